package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Relates products (fifth attribute) with the spatial element that holds them (sixth).
 */
public interface IfcRelContainedInSpatialStructure extends IfcRoot {
	default SET<IfcProduct> getRelatedElements() {
		return Attr.set(this, 4, IfcProduct.class);
	}

	final class Instance extends Entity implements IfcRelContainedInSpatialStructure {
	}
}
