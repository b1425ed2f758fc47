package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. The value is its fourth attribute.
 */
public interface IfcQuantityArea extends IfcPhysicalQuantity {
	default DOUBLE getAreaValue() {
		return Attr.real(this, 3);
	}

	final class Instance extends Entity implements IfcQuantityArea {
	}
}
