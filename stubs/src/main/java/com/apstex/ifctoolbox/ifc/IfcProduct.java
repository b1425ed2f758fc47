package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A placed object with a shape (ObjectPlacement and Representation are its sixth and
 * seventh attributes); products the stand-in does not model otherwise are read as this.
 */
public interface IfcProduct extends IfcObject {
	default IfcObjectPlacement getObjectPlacement() {
		return Attr.get(this, 5, IfcObjectPlacement.class);
	}

	default IfcProductRepresentation getRepresentation() {
		return Attr.get(this, 6, IfcProductRepresentation.class);
	}

	interface Ifc2x3 extends IfcProduct, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcProduct.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcProduct, IfcObject.Ifc4 {
		final class Instance extends Entity implements IfcProduct.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcProduct, IfcObject.Ifc4x3 {
		final class Instance extends Entity implements IfcProduct.Ifc4x3 {
		}
	}
}
