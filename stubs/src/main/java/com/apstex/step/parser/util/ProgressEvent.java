package com.apstex.step.parser.util;

import java.util.EventObject;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * LeistungLayout3Controller. The source is the IfcModel that reads; the percent runs from 0 to 100.
 */
public class ProgressEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final int percent;

	public ProgressEvent(Object source, int percent) {
		super(source);
		this.percent = percent;
	}

	public int getPercent() {
		return percent;
	}
}
