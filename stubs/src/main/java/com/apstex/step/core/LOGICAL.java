package com.apstex.step.core;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A STEP LOGICAL value (.T., .F. or .U.); unknown is null.
 */
public class LOGICAL {
	private final Boolean value;

	public LOGICAL(Boolean value) {
		this.value = value;
	}

	public Boolean getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value == null ? "unknown" : value.toString();
	}
}
