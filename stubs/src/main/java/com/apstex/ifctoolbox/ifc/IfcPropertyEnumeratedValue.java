package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.LIST;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. EnumerationValues is its third attribute.
 */
public interface IfcPropertyEnumeratedValue extends IfcProperty {
	default LIST<IfcValue> getEnumerationValues() {
		return Attr.list(this, 2, IfcValue.class);
	}

	final class Instance extends Entity implements IfcPropertyEnumeratedValue {
	}
}
