package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. NominalValue is its third attribute.
 */
public interface IfcPropertySingleValue extends IfcProperty {
	default IfcValue getNominalValue() {
		return Attr.get(this, 2, IfcValue.class);
	}

	final class Instance extends Entity implements IfcPropertySingleValue {
	}
}
