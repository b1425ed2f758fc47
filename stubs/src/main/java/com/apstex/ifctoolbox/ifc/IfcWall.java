package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Walls, standard-case walls included.
 */
public interface IfcWall extends IfcProduct {

	interface Ifc2x3 extends IfcWall, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcWall.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcWall, IfcObject.Ifc4 {
		final class Instance extends Entity implements IfcWall.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcWall, IfcObject.Ifc4x3 {
		final class Instance extends Entity implements IfcWall.Ifc4x3 {
		}
	}
}
