package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.STRING;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Common supertype of objects, relations and property set definitions: GlobalId, Name and
 * Description are its first, third and fourth attributes.
 */
public interface IfcRoot extends ClassInterface {
	default STRING getGlobalId() {
		return Attr.get(this, 0, STRING.class);
	}

	default STRING getName() {
		return Attr.get(this, 2, STRING.class);
	}

	default STRING getDescription() {
		return Attr.get(this, 3, STRING.class);
	}
}
