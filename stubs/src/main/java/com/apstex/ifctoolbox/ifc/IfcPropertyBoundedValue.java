package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Shown as its STEP line.
 */
public interface IfcPropertyBoundedValue extends IfcProperty {

	final class Instance extends Entity implements IfcPropertyBoundedValue {
	}
}
