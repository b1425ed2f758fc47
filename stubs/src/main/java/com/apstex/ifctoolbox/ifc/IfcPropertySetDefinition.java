package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Property set definitions the stand-in does not model otherwise are read as this.
 */
public interface IfcPropertySetDefinition extends IfcRoot, IfcPropertySetDefinitionSelect {

	final class Instance extends Entity implements IfcPropertySetDefinition {
	}
}
