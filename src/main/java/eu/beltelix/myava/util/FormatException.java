package eu.beltelix.myava.util;

/**
 * Thrown when pasted or imported text does not fit the expected scheme (e.g. the wrong number of
 * tab-separated values in a line).
 */
public class FormatException extends Exception {

	/**
	 * Fixed version ID for Java serialization of this exception.
	 */
	private static final long serialVersionUID = 1L;

	public FormatException(String message) {
		super(message);
	}
}
