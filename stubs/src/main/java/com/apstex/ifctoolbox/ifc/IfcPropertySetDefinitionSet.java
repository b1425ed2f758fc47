package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.SET;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. IFC4 and IFC4x3: a set of property set definitions, written
 * IFCPROPERTYSETDEFINITIONSET((#1,#2)).
 */
public interface IfcPropertySetDefinitionSet extends IfcPropertySetDefinitionSelect {

	final class Ifc4 extends SET<IfcPropertySetDefinition> implements IfcPropertySetDefinitionSet {
		private static final long serialVersionUID = 1L;
	}

	final class Ifc4x3 extends SET<IfcPropertySetDefinition> implements IfcPropertySetDefinitionSet {
		private static final long serialVersionUID = 1L;
	}
}
