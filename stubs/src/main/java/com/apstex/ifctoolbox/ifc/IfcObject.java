package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. The schema variants give the relations that define an object: every IfcRelDefines in
 * IFC2x3, only IfcRelDefinesByProperties in IFC4 and IFC4x3.
 */
public interface IfcObject extends IfcObjectDefinition {

	interface Ifc2x3 extends IfcObject, IfcObjectDefinition.Ifc2x3 {
		default SET<IfcRelDefines> getIsDefinedBy_Inverse() {
			return Attr.inverse(this, "IsDefinedBy", IfcRelDefines.class);
		}
	}

	interface Ifc4 extends IfcObject, IfcObjectDefinition.Ifc4 {
		default SET<IfcRelDefinesByProperties> getIsDefinedBy_Inverse() {
			return Attr.inverse(this, "IsDefinedBy", IfcRelDefinesByProperties.class);
		}
	}

	interface Ifc4x3 extends IfcObject, IfcObjectDefinition.Ifc4x3 {
		default SET<IfcRelDefinesByProperties> getIsDefinedBy_Inverse() {
			return Attr.inverse(this, "IsDefinedBy", IfcRelDefinesByProperties.class);
		}
	}
}
