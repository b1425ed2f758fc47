package com.apstex.ifctoolbox.ifc;

import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.Entity;
import com.apstex.step.core.INTEGER;
import com.apstex.step.core.LIST;
import com.apstex.step.core.SET;

import java.util.Collection;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. Reads the attributes of an entity for the getters of the IFC types; a value of
 * another type than the getter's reads as null, and collections keep only the members of the
 * getter's element type.
 */
final class Attr {

	private Attr() {
	}

	static <T> T get(Object self, int index, Class<T> type) {
		Object value = ((Entity) self).getAttribute(index);
		return type.isInstance(value) ? type.cast(value) : null;
	}

	/** A REAL attribute; an INTEGER written where a REAL belongs (e.g. 3 for 3.) reads as REAL. */
	static DOUBLE real(Object self, int index) {
		Object value = ((Entity) self).getAttribute(index);
		if (value instanceof INTEGER i) {
			return new DOUBLE(i.getValue());
		}
		return value instanceof DOUBLE d ? d : null;
	}

	static <T> SET<T> set(Object self, int index, Class<T> type) {
		return collect(((Entity) self).getAttribute(index), type, new SET<>());
	}

	static <T> LIST<T> list(Object self, int index, Class<T> type) {
		return collect(((Entity) self).getAttribute(index), type, new LIST<>());
	}

	static <T> SET<T> inverse(Object self, String name, Class<T> type) {
		return collect(((Entity) self).getInverse(name), type, new SET<>());
	}

	private static <T, C extends Collection<T>> C collect(Object value, Class<T> type, C result) {
		if (value instanceof Collection<?> values) {
			for (Object v : values) {
				if (type.isInstance(v)) {
					result.add(type.cast(v));
				}
			}
		}
		return result;
	}
}
