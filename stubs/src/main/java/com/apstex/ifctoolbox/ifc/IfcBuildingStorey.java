package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Elevation is its tenth attribute.
 */
public interface IfcBuildingStorey extends IfcSpatialStructureElement {
	default DOUBLE getElevation() {
		return Attr.real(this, 9);
	}

	interface Ifc2x3 extends IfcBuildingStorey, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcBuildingStorey.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcBuildingStorey, IfcObject.Ifc4 {
		final class Instance extends Entity implements IfcBuildingStorey.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcBuildingStorey, IfcObject.Ifc4x3 {
		final class Instance extends Entity implements IfcBuildingStorey.Ifc4x3 {
		}
	}
}
