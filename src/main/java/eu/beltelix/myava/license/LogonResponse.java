package eu.beltelix.myava.license;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * The license server's answer to one sign-in. The server answers with lines of key=value
 * (java.util.Properties form): response (a LogonResponseType name), validTill (yyyy-MM-dd),
 * owner, module (module names separated by single spaces) and test (true/false).
 */
public class LogonResponse {
	/**
	 * A new SimpleDateFormat is created for each parse, because the class keeps state between
	 * calls.
	 */
	static final String DATE_FORMAT = "yyyy-MM-dd";

	public final LogonResponseType logonResponseType;
	private final Date validTill;
	private final String owner;
	private final String module;
	private final boolean testLicense;

	/**
	 * logonResponseType is set on every path. The other values stay null or false when the answer
	 * carried no license data.
	 */
	LogonResponse(LogonResponseType logonResponseType, Date validTill, String owner, String module, boolean testLicense) {
		this.logonResponseType = logonResponseType;
		this.validTill = validTill;
		this.owner = owner;
		this.module = module;
		this.testLicense = testLicense;
	}

	/**
	 * Reads the server's answer. A missing or unknown response value, or a validTill that is not a
	 * date, gives INVALID_RESPONSE without any license data.
	 */
	static LogonResponse parse(String text) {
		Properties props = new Properties();
		try {
			// Null or empty text loads nothing. The empty response value then fails valueOf, so
			// the result is INVALID_RESPONSE.
			props.load(new StringReader(text == null ? "" : text));
			// valueOf is case-sensitive. Surrounding spaces are trimmed, but "ok" in lower case is
			// an unknown name.
			LogonResponseType type = LogonResponseType.valueOf(props.getProperty("response", "").trim());
			Date validTill = null;
			String sValidTill = props.getProperty("validTill");
			if (sValidTill != null && !sValidTill.isBlank()) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
				// Non-lenient parsing rejects a day that does not exist in its month instead of
				// rolling it into the next month.
				sdf.setLenient(false);
				// The date is read as midnight of that day in the default time zone.
				validTill = sdf.parse(sValidTill.trim());
			}
			// A missing owner or module stays null. test is true only for the text "true", with
			// case ignored; anything else gives false.
			return new LogonResponse(type, validTill, props.getProperty("owner"), props.getProperty("module"),
					Boolean.parseBoolean(props.getProperty("test")));
		} catch (IllegalArgumentException | IOException | ParseException e) {
			// IOException cannot come from a StringReader, but Properties.load declares it.
			return new LogonResponse(LogonResponseType.INVALID_RESPONSE, null, null, null, false);
		}
	}

	/**
	 * Null when the answer had no validTill or only a blank one.
	 */
	public Date getValidTill() {
		return validTill;
	}

	public String getOwner() {
		return owner;
	}

	public String getModule() {
		return module;
	}

	public boolean isTestLicense() {
		return testLicense;
	}

	@Override
	public String toString() {
		return "LogonResponse[" + logonResponseType + ", validTill=" + validTill + ", owner=" + owner + ", module=" + module
				+ ", test=" + testLicense + "]";
	}
}
