package com.apstex.ifctoolbox.ifc;


/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A property set definition or, in IFC4 and IFC4x3, a set of them.
 */
public interface IfcPropertySetDefinitionSelect {
}
