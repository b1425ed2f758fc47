package com.apstex.step.core;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. An entity instance of a STEP file.
 */
public interface ClassInterface {
	/** The entity's IFC name, e.g. IfcWall; entities this stand-in does not model give the name as written in the file. */
	String getClassName();

	/** The instance as written in the file, e.g. #12=IFCWALL(...); */
	String getStepLine();

	/** The entity instance name, the number after #. */
	int getStepLineNumber();
}
