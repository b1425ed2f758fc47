package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.Entity;
import com.apstex.step.core.STRING;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Name is its first attribute; properties the stand-in does not model otherwise are
 * read as this.
 */
public interface IfcProperty extends ClassInterface {
	default STRING getName() {
		return Attr.get(this, 0, STRING.class);
	}

	final class Instance extends Entity implements IfcProperty {
	}
}
