package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Quantities is its sixth attribute.
 */
public interface IfcElementQuantity extends IfcPropertySetDefinition {
	default SET<IfcPhysicalQuantity> getQuantities() {
		return Attr.set(this, 5, IfcPhysicalQuantity.class);
	}

	final class Instance extends Entity implements IfcElementQuantity {
	}
}
