package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.BINARY;
import com.apstex.step.core.BOOLEAN;
import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.INTEGER;
import com.apstex.step.core.LOGICAL;
import com.apstex.step.core.STRING;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A typed value such as IFCLABEL('x') or IFCREAL(1.5); the nested classes hold
 * the simple kinds, the class name is the type as written in the file.
 */
public interface IfcValue {
	String getClassName();

	final class Text extends STRING implements IfcValue {
		private final String className;

		public Text(String className, String value) {
			super(value);
			this.className = className;
		}

		@Override
		public String getClassName() {
			return className;
		}
	}

	final class Real extends DOUBLE implements IfcValue {
		private final String className;

		public Real(String className, double value) {
			super(value);
			this.className = className;
		}

		@Override
		public String getClassName() {
			return className;
		}
	}

	final class Int extends INTEGER implements IfcValue {
		private final String className;

		public Int(String className, int value) {
			super(value);
			this.className = className;
		}

		@Override
		public String getClassName() {
			return className;
		}
	}

	final class Bool extends BOOLEAN implements IfcValue {
		private final String className;

		public Bool(String className, boolean value) {
			super(value);
			this.className = className;
		}

		@Override
		public String getClassName() {
			return className;
		}
	}

	final class Logical extends LOGICAL implements IfcValue {
		private final String className;

		public Logical(String className, Boolean value) {
			super(value);
			this.className = className;
		}

		@Override
		public String getClassName() {
			return className;
		}
	}

	final class Binary extends BINARY implements IfcValue {
		private final String className;

		public Binary(String className, String value) {
			super(value);
			this.className = className;
		}

		@Override
		public String getClassName() {
			return className;
		}
	}
}
