package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Relates a whole (fifth attribute) with its parts (sixth).
 */
public interface IfcRelAggregates extends IfcRelDecomposes {

	interface Ifc2x3 extends IfcRelAggregates, IfcRelDecomposes.Ifc2x3 {
		final class Instance extends Entity implements IfcRelAggregates.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcRelAggregates {
		final class Instance extends Entity implements IfcRelAggregates.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcRelAggregates {
		final class Instance extends Entity implements IfcRelAggregates.Ifc4x3 {
		}
	}
}
