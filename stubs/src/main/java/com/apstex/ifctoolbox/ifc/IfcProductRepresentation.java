package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.Entity;
import com.apstex.step.core.LIST;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. The shapes of a product; Representations is its third attribute.
 */
public interface IfcProductRepresentation extends ClassInterface {
	default LIST<IfcRepresentation> getRepresentations() {
		return Attr.list(this, 2, IfcRepresentation.class);
	}

	final class Instance extends Entity implements IfcProductRepresentation {
	}
}
