package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.LIST;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. DefinedValues is its fourth attribute.
 */
public interface IfcPropertyTableValue extends IfcProperty {
	default LIST<IfcValue> getDefinedValues() {
		return Attr.list(this, 3, IfcValue.class);
	}

	final class Instance extends Entity implements IfcPropertyTableValue {
	}
}
