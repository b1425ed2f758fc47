package eu.beltelix.myava.filelock;

/**
 * Thrown when a file cannot be locked because another user or program holds its lock.
 */
public class LockException extends Exception {

	private static final long serialVersionUID = 1L;

	public LockException(String message) {
		super(message);
	}
}
