package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.Entity;
import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. One shape of a product; Items is its fourth attribute.
 */
public interface IfcRepresentation extends ClassInterface {
	default SET<IfcRepresentationItem> getItems() {
		return Attr.set(this, 3, IfcRepresentationItem.class);
	}

	final class Instance extends Entity implements IfcRepresentation {
	}
}
