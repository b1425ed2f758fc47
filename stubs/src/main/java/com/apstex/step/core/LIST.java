package com.apstex.step.core;

import java.util.ArrayList;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A STEP LIST value.
 */
public class LIST<E> extends ArrayList<E> {
	private static final long serialVersionUID = 1L;
}
