package com.apstex.ifctoolbox.ifc;


/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Supertype of the relations that define objects.
 */
public interface IfcRelDefines extends IfcRoot {
}
