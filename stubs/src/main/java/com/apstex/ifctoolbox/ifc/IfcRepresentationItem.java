package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A geometric item of a shape; every entity in the items of a representation is read
 * as this.
 */
public interface IfcRepresentationItem extends ClassInterface {

	final class Instance extends Entity implements IfcRepresentationItem {
	}
}
