/*
 * Checks LogonManager and LogonResponse. A logon runs against a local HTTP server, whose URL is
 * passed through a system property that is cleared again afterwards. Other tests cover parsing
 * key=value responses, counting calendar days and hashing with URL-safe text encoding.
 */
package eu.beltelix.myava.license;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.HexFormat;

import stubs.license.LicenseServerStandIn;

import org.junit.jupiter.api.Test;

class LogonManagerTest {

	@Test
	void logonAtTheStandInIsRefused() throws Exception {
		// Port 0 lets the system choose a free port; the real port is read back from the server's
		// address.
		HttpServer server = LicenseServerStandIn.start(0);
		try {
			// LogonManager reads the server URL from this property; it is cleared in finally so
			// later tests do not see it.
			System.setProperty(LogonManager.PROPERTY_LICENSE_SERVER_URL,
					"http://localhost:" + server.getAddress().getPort() + "/license/GET");
			LogonResponse resp = LogonManager.logon("user", LogonManager.hash("secret"), "2026.05.18");
			assertEquals(LogonResponseType.INVALID_CREDENTIALS, resp.logonResponseType);
			assertNull(resp.getValidTill());
		} finally {
			System.clearProperty(LogonManager.PROPERTY_LICENSE_SERVER_URL);
			server.stop(0);
		}
	}

	@Test
	void parseReadsTheFieldsAndRejectsWhatItCannotRead() throws Exception {
		// The response is read as key=value lines; the module value keeps its spaces.
		LogonResponse ok = LogonResponse.parse("response=OK\nvalidTill=2026-12-31\nowner=Firma Muster\nmodule=a b ifc\ntest=true\n");
		assertEquals(LogonResponseType.OK, ok.logonResponseType);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-31"), ok.getValidTill());
		assertEquals("Firma Muster", ok.getOwner());
		assertEquals("a b ifc", ok.getModule());
		assertTrue(ok.isTestLicense());
		assertEquals(LogonResponseType.LICENSE_EXPIRED, LogonResponse.parse("response=LICENSE_EXPIRED").logonResponseType);
		// An unknown response value and text without key=value lines both give INVALID_RESPONSE.
		assertEquals(LogonResponseType.INVALID_RESPONSE, LogonResponse.parse("response=YES").logonResponseType);
		assertEquals(LogonResponseType.INVALID_RESPONSE, LogonResponse.parse("<html>error</html>").logonResponseType);
		// A day that does not exist in that month makes the whole response invalid, so date
		// parsing is strict.
		LogonResponse badDate = LogonResponse.parse("response=OK\nvalidTill=2026-02-30");
		assertEquals(LogonResponseType.INVALID_RESPONSE, badDate.logonResponseType);
		assertNull(badDate.getOwner());
	}

	@Test
	void daysBetweenCountsCalendarDays() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Two hours apart but across midnight counts as 1 day, 22 hours within one day counts as
		// 0, and an end date before the start gives a negative count.
		assertEquals(1, LogonManager.daysBetween(f.parse("2026-05-18 23:00"), f.parse("2026-05-19 01:00")));
		assertEquals(0, LogonManager.daysBetween(f.parse("2026-05-18 01:00"), f.parse("2026-05-18 23:00")));
		assertEquals(-14, LogonManager.daysBetween(f.parse("2026-06-01 12:00"), f.parse("2026-05-18 12:00")));
	}

	@Test
	void hashAndUrlEncodeRoundTrip() {
		// Non-ASCII input still hashes to a 32-byte digest.
		byte[] hash = LogonManager.hash("äbc");
		assertEquals(32, hash.length);
		// A null input hashes to this fixed value rather than failing.
		assertArrayEquals(HexFormat.of().parseHex("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855"),
				LogonManager.hash(null));
		String text = LogonManager.bytesToUrlEncode(hash);
		// The encoded text uses only letters, digits, "_" and "-", so it can go into a URL
		// unescaped.
		assertTrue(text.matches("[A-Za-z0-9_-]+"), text);
		assertArrayEquals(hash, LogonManager.urlEncodeToBytes(text));
		// Text that cannot be decoded gives null instead of an exception.
		assertNull(LogonManager.urlEncodeToBytes("not base64!"));
	}
}
