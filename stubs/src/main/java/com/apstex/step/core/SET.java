package com.apstex.step.core;

import java.util.LinkedHashSet;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A STEP SET value; it keeps the order of the file.
 */
public class SET<E> extends LinkedHashSet<E> {
	private static final long serialVersionUID = 1L;
}
