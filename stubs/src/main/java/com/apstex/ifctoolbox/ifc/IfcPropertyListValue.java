package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.LIST;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. ListValues is its third attribute.
 */
public interface IfcPropertyListValue extends IfcProperty {
	default LIST<IfcValue> getListValues() {
		return Attr.list(this, 2, IfcValue.class);
	}

	final class Instance extends Entity implements IfcPropertyListValue {
	}
}
