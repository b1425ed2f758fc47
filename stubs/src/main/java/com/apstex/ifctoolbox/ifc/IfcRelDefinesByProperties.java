package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Relates objects (fifth attribute) with a property set definition (sixth), which in IFC4
 * and IFC4x3 may be a set of them.
 */
public interface IfcRelDefinesByProperties extends IfcRelDefines {

	interface Ifc2x3 extends IfcRelDefinesByProperties {
		default IfcPropertySetDefinition getRelatingPropertyDefinition() {
			return Attr.get(this, 5, IfcPropertySetDefinition.class);
		}

		final class Instance extends Entity implements IfcRelDefinesByProperties.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcRelDefinesByProperties {
		default IfcPropertySetDefinitionSelect getRelatingPropertyDefinition() {
			return Attr.get(this, 5, IfcPropertySetDefinitionSelect.class);
		}

		final class Instance extends Entity implements IfcRelDefinesByProperties.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcRelDefinesByProperties {
		default IfcPropertySetDefinitionSelect getRelatingPropertyDefinition() {
			return Attr.get(this, 5, IfcPropertySetDefinitionSelect.class);
		}

		final class Instance extends Entity implements IfcRelDefinesByProperties.Ifc4x3 {
		}
	}
}
