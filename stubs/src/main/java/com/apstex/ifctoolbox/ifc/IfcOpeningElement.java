package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. An opening in a wall or slab.
 */
public interface IfcOpeningElement extends IfcProduct {

	interface Ifc2x3 extends IfcOpeningElement, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcOpeningElement.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcOpeningElement, IfcObject.Ifc4 {
		final class Instance extends Entity implements IfcOpeningElement.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcOpeningElement, IfcObject.Ifc4x3 {
		final class Instance extends Entity implements IfcOpeningElement.Ifc4x3 {
		}
	}
}
