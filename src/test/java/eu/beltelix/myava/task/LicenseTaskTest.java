/*
 * Runs LicenseTask three times against a local license server that refuses it, and checks the
 * static error counter and the global failing flag after each run.
 */
package eu.beltelix.myava.task;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import eu.beltelix.myava.LicenseRuntime;
import eu.beltelix.myava.license.LogonManager;

import stubs.license.LicenseServerStandIn;

import org.junit.jupiter.api.Test;

class LicenseTaskTest {

	@Test
	void threeRefusalsSetTheFailingFlag() throws Exception {
		HttpServer server = LicenseServerStandIn.start(0);
		try {
			// The task reads the server URL from this system property; the port is the one the
			// started server actually bound.
			System.setProperty(LogonManager.PROPERTY_LICENSE_SERVER_URL,
					"http://localhost:" + server.getAddress().getPort() + "/license/GET");
			LicenseTask task = new LicenseTask("user", LogonManager.hash("secret"));
			for (int i = 1; i <= 3; i++) {
				// lastRun is reset before each run so that no call is skipped; errors is expected
				// to grow by one per run, and the flag to turn true only on the third.
				LicenseTask.lastRun = 0;
				task.run();
				assertEquals(i, LicenseTask.errors);
				assertEquals(i == 3, LicenseRuntime.licenseCheckFailingProperty().get());
			}
		} finally {
			// The property and the flag are static state, so they are restored for later tests
			// even when an assertion fails.
			System.clearProperty(LogonManager.PROPERTY_LICENSE_SERVER_URL);
			LicenseRuntime.licenseCheckFailingProperty().set(false);
			server.stop(0);
		}
	}
}
