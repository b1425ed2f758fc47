package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A property that refers to another object.
 */
public interface IfcPropertyReferenceValue extends IfcProperty {

	final class Instance extends Entity implements IfcPropertyReferenceValue {
	}
}
