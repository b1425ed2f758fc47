package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.INTEGER;
import com.apstex.step.core.LIST;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A list value: degrees, minutes, seconds (and millionths).
 */
public class IfcCompoundPlaneAngleMeasure extends LIST<INTEGER> implements IfcValue {
	private static final long serialVersionUID = 1L;

	@Override
	public String getClassName() {
		return "IfcCompoundPlaneAngleMeasure";
	}
}
