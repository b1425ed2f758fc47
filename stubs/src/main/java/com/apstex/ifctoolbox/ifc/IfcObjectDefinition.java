package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. The schema variants tell which relations decompose an object: IfcRelDecomposes in
 * IFC2x3, IfcRelAggregates in IFC4 and IFC4x3.
 */
public interface IfcObjectDefinition extends IfcRoot {

	interface Ifc2x3 extends IfcObjectDefinition {
		default SET<IfcRelDecomposes.Ifc2x3> getIsDecomposedBy_Inverse() {
			return Attr.inverse(this, "IsDecomposedBy", IfcRelDecomposes.Ifc2x3.class);
		}
	}

	interface Ifc4 extends IfcObjectDefinition {
		default SET<IfcRelAggregates.Ifc4> getIsDecomposedBy_Inverse() {
			return Attr.inverse(this, "IsDecomposedBy", IfcRelAggregates.Ifc4.class);
		}
	}

	interface Ifc4x3 extends IfcObjectDefinition {
		default SET<IfcRelAggregates.Ifc4x3> getIsDecomposedBy_Inverse() {
			return Attr.inverse(this, "IsDecomposedBy", IfcRelAggregates.Ifc4x3.class);
		}
	}
}
