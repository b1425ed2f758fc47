package com.apstex.step.core;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A STEP BINARY value, written "0ABC" (first digit: unused bits, then hex digits).
 */
public class BINARY {
	private final String value;

	public BINARY(String value) {
		this.value = value;
	}

	/** The hex digits as a number, e.g. "0FF" gives 255; beyond 32 bits they are cut to the last 32. */
	public Integer getValue() {
		String hex = value.length() > 1 ? value.substring(1) : "0";
		if (hex.length() > 8) {
			hex = hex.substring(hex.length() - 8);
		}
		return Integer.parseUnsignedInt(hex, 16);
	}

	@Override
	public String toString() {
		return value;
	}
}
