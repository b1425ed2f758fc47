package eu.beltelix.myava.license;

/**
 * The answers of the license server to a sign-in; INVALID_RESPONSE stands for an answer the client
 * could not read.
 */
public enum LogonResponseType {
	OK,
	INVALID_CREDENTIALS,
	USER_COLLISION,
	INVALID_RESPONSE,
	LICENSE_EXPIRED,
	SOFTWARE_VERSION_SUPPORT_EXPIRED,
	/**
	 * The client also uses FAILURE for any HTTP status other than 200.
	 */
	FAILURE
}
