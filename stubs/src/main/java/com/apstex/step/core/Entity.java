package com.apstex.step.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Common base of the entity instances that IfcModel reads: the instance name, the
 * attribute values in file order (references already resolved to entities) and the inverse
 * relations that point at the instance.
 */
public abstract class Entity implements ClassInterface {
	private int stepLineNumber;
	private String className;
	private String stepLine;
	private Object[] attributes = new Object[0];
	private final Map<String, SET<Object>> inverses = new HashMap<>();

	/** Called once by the reader, before any getter. */
	public void init(int stepLineNumber, String className, String stepLine, Object[] attributes) {
		this.stepLineNumber = stepLineNumber;
		this.className = className;
		this.stepLine = stepLine;
		this.attributes = attributes;
	}

	/** The attribute at index (0 = first in the file), null when unset ($) or missing. */
	public Object getAttribute(int index) {
		return index < attributes.length ? attributes[index] : null;
	}

	/** The instances that point at this one through the named inverse relation. */
	public SET<Object> getInverse(String name) {
		return inverses.computeIfAbsent(name, _ -> new SET<>());
	}

	@Override
	public String getClassName() {
		return className;
	}

	@Override
	public String getStepLine() {
		return stepLine;
	}

	@Override
	public int getStepLineNumber() {
		return stepLineNumber;
	}

	@Override
	public String toString() {
		return stepLine;
	}
}
