package eu.beltelix.myava.license;

/**
 * Checked exception for a sign-in that cannot go on, carrying only a message.
 */
public class LogonException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the message is kept. No cause is attached, so callers see just the text.
	 */
	public LogonException(String message) {
		super(message);
	}
}
