package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Where a product is placed (local or grid placement).
 */
public interface IfcObjectPlacement extends ClassInterface {

	final class Instance extends Entity implements IfcObjectPlacement {
	}
}
