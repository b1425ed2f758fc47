package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. IFC4 and IFC4x3 only: the project is a context, defined by property relations.
 */
public interface IfcContext extends IfcObjectDefinition {
	default SET<IfcRelDefinesByProperties> getIsDefinedBy_Inverse() {
		return Attr.inverse(this, "IsDefinedBy", IfcRelDefinesByProperties.class);
	}
}
