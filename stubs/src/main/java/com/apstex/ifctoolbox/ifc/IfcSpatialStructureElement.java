package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A site, building, storey or space; site and building are read as this.
 */
public interface IfcSpatialStructureElement extends IfcProduct {
	default SET<IfcRelContainedInSpatialStructure> getContainsElements_Inverse() {
		return Attr.inverse(this, "ContainsElements", IfcRelContainedInSpatialStructure.class);
	}

	interface Ifc2x3 extends IfcSpatialStructureElement, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcSpatialStructureElement.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcSpatialStructureElement, IfcObject.Ifc4 {
		final class Instance extends Entity implements IfcSpatialStructureElement.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcSpatialStructureElement, IfcObject.Ifc4x3 {
		final class Instance extends Entity implements IfcSpatialStructureElement.Ifc4x3 {
		}
	}
}
