package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. HasProperties is its fifth attribute.
 */
public interface IfcPropertySet extends IfcPropertySetDefinition {
	default SET<IfcProperty> getHasProperties() {
		return Attr.set(this, 4, IfcProperty.class);
	}

	final class Instance extends Entity implements IfcPropertySet {
	}
}
