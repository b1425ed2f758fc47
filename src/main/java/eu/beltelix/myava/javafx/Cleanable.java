package eu.beltelix.myava.javafx;

/**
 * A layout controller that holds project data, listeners or child controllers which must be let
 * go when its view is closed or replaced; the owner calls {@link #clean()} before it drops it.
 */
public interface Cleanable {

	/**
	 * Called once, when the view is closed or replaced, before the owner drops the controller.
	 */
	void clean();
}
