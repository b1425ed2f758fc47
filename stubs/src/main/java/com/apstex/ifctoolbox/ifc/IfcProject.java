package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.Entity;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. The root of the spatial structure; an IfcObject in IFC2x3, an IfcContext later.
 */
public interface IfcProject extends IfcObjectDefinition {

	interface Ifc2x3 extends IfcProject, IfcObject.Ifc2x3 {
		final class Instance extends Entity implements IfcProject.Ifc2x3 {
		}
	}

	interface Ifc4 extends IfcProject, IfcContext, IfcObjectDefinition.Ifc4 {
		final class Instance extends Entity implements IfcProject.Ifc4 {
		}
	}

	interface Ifc4x3 extends IfcProject, IfcContext, IfcObjectDefinition.Ifc4x3 {
		final class Instance extends Entity implements IfcProject.Ifc4x3 {
		}
	}
}
