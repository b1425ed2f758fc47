package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;
import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A type of objects; HasPropertySets is its sixth attribute.
 */
public interface IfcTypeObject extends IfcObjectDefinition {
	default SET<IfcPropertySetDefinition> getHasPropertySets() {
		return Attr.set(this, 5, IfcPropertySetDefinition.class);
	}

	interface Ifc2x3 extends IfcTypeObject, IfcObjectDefinition.Ifc2x3 {
		final class Instance extends Entity implements IfcTypeObject.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcTypeObject, IfcObjectDefinition.Ifc4 {
		final class Instance extends Entity implements IfcTypeObject.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcTypeObject, IfcObjectDefinition.Ifc4x3 {
		final class Instance extends Entity implements IfcTypeObject.Ifc4x3 {
		}
	}
}
