package eu.beltelix.myava.license;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Signs in at the license server. The server is Constants.LICENSE_SERVER_URL unless the system
 * property myava.license.url names another address. The request is a GET with the parameters
 * user, password (the url-encoded hash, never the password itself) and version; the answer is
 * read by LogonResponse.
 */
public class LogonManager {

	/**
	 * The property is read on every call to getServerUrl, so setting it at run time affects the
	 * next sign-in.
	 */
	public static final String PROPERTY_LICENSE_SERVER_URL = "myava.license.url";
	/**
	 * Used for both the connect timeout and the read timeout. Each phase may wait up to 20 seconds
	 * before a SocketTimeoutException.
	 */
	static final int TIMEOUT_MILLIS = 20000;

	private static final Logger LOGGER = Logger.getLogger(LogonManager.class.getName());
	static {
		// A file handler is added only when Logging has one. A SecurityException from addHandler
		// is swallowed, so loading this class never fails because of logging.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			// don't log
		}
	}

	static String getServerUrl() {
		return System.getProperty(PROPERTY_LICENSE_SERVER_URL, Constants.LICENSE_SERVER_URL);
	}

	/**
	 * Asks the license server. An HTTP status other than 200 gives FAILURE; network errors are
	 * thrown to the caller (SocketTimeoutException, UnknownHostException and other IOExceptions).
	 */
	public static LogonResponse logon(String user, byte[] passwordHash, String version) throws IOException {
		// A null user or version is sent as an empty value. The hash is already URL-safe Base64,
		// so it is not encoded again.
		String query = "user=" + URLEncoder.encode(user == null ? "" : user, StandardCharsets.UTF_8)
				+ "&password=" + bytesToUrlEncode(passwordHash)
				+ "&version=" + URLEncoder.encode(version == null ? "" : version, StandardCharsets.UTF_8);
		// The query is joined with '?', so the server address must not carry a query of its own.
		HttpURLConnection connection = (HttpURLConnection) URI.create(getServerUrl() + "?" + query).toURL().openConnection();
		connection.setConnectTimeout(TIMEOUT_MILLIS);
		connection.setReadTimeout(TIMEOUT_MILLIS);
		try {
			// getResponseCode sends the request. A 4xx or 5xx status comes back as a code rather
			// than an exception, which is why the status is checked before the stream is opened.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LOGGER.warning("License server answered HTTP " + connection.getResponseCode());
				return new LogonResponse(LogonResponseType.FAILURE, null, null, null, false);
			}
			// The stream is closed before disconnect runs in the finally block.
			try (InputStream is = connection.getInputStream()) {
				return LogonResponse.parse(new String(is.readAllBytes(), StandardCharsets.UTF_8));
			}
		} finally {
			// Runs on every path, including the non-200 return and any exception from reading.
			connection.disconnect();
		}
	}

	/**
	 * SHA-256 of the UTF-8 bytes of the password; null counts as the empty password.
	 */
	public static byte[] hash(String password) {
		try {
			return MessageDigest.getInstance("SHA-256").digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			// SHA-256 must exist on every Java platform, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whole calendar days from one date to the other in the default time zone; negative when to
	 * lies before from. For example, from 2026-05-18 23:00 to 2026-05-19 01:00 is 1 day.
	 */
	public static int daysBetween(Date from, Date to) {
		// Neither date may be null. Only the calendar day counts, not the time of day.
		LocalDate dFrom = from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate dTo = to.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		return (int) ChronoUnit.DAYS.between(dFrom, dTo);
	}

	/**
	 * The bytes as URL-safe Base64 without padding, so the text can go into a URL or the
	 * preferences as is.
	 */
	public static String bytesToUrlEncode(byte[] bytes) {
		// Null gives the same result as no bytes, which is the empty string.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes == null ? new byte[0] : bytes);
	}

	/**
	 * Reverses bytesToUrlEncode; text that is not URL-safe Base64 gives null.
	 */
	public static byte[] urlEncodeToBytes(String text) {
		try {
			// The URL decoder accepts text with or without '=' padding. Null text is not caught
			// here and throws NullPointerException.
			return Base64.getUrlDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
