package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.LIST;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A list value: real and imaginary part.
 */
public class IfcComplexNumber extends LIST<DOUBLE> implements IfcValue {
	private static final long serialVersionUID = 1L;

	@Override
	public String getClassName() {
		return "IfcComplexNumber";
	}
}
