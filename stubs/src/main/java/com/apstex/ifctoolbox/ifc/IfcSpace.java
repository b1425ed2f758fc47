package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A room or area.
 */
public interface IfcSpace extends IfcSpatialStructureElement {

	interface Ifc2x3 extends IfcSpace, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcSpace.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcSpace, IfcObject.Ifc4 {
		final class Instance extends Entity implements IfcSpace.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcSpace, IfcObject.Ifc4x3 {
		final class Instance extends Entity implements IfcSpace.Ifc4x3 {
		}
	}
}
