package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Supertype of the whole/part relations; RelatedObjects is the sixth attribute.
 */
public interface IfcRelDecomposes extends IfcRoot {
	default SET<IfcObjectDefinition> getRelatedObjects() {
		return Attr.set(this, 5, IfcObjectDefinition.class);
	}

	interface Ifc2x3 extends IfcRelDecomposes {
	}
}
