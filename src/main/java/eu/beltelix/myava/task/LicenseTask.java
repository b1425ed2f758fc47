/*
 * Re-checks the license by logging on with the stored credentials, at most once a minute. Failures
 * are counted in a static counter shared by all instances. Three in a row set LicenseRuntime's
 * licenseCheckFailing property. A successful logon resets the count and clears the property.
 */
package eu.beltelix.myava.task;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.LicenseRuntime;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.license.LogonManager;
import eu.beltelix.myava.license.LogonResponse;
import eu.beltelix.myava.license.LogonResponseType;

import java.util.TimerTask;
import java.util.logging.Logger;

public class LicenseTask extends TimerTask {

    private final static Logger LOGGER = Logger.getLogger(LicenseTask.class.getName());

    static {

        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // don't log
        }
    }

    final String username;
    final byte[] passwordHash;
    /**
     * Static, so the one-minute throttle and the error count hold across every LicenseTask
     * instance, not per object.
     */
    static long lastRun = 0;
    static int errors = 0;
    static boolean lastLicenseCheckFailing;

    public LicenseTask(String username, byte[] passwordHash) {
        this.username = username;
        this.passwordHash = passwordHash;
    }

    @Override
    public void run() {
        final long curTime = System.currentTimeMillis();
        if (curTime - lastRun > (60 * 1000)) {
            lastRun = curTime;
            // If the property was true after the last run but has since been cleared elsewhere,
            // counting restarts from 0, so three fresh failures are needed before it is set again.
            if (LicenseTask.lastLicenseCheckFailing && LicenseRuntime.licenseCheckFailingProperty().get() == false) {
                errors = 0;
            }
            try {
                LogonResponse resp = LogonManager.logon(username, passwordHash, Constants.getVersionShort());
                LOGGER.info("LicenseTask response: " + resp);
                if (resp.logonResponseType != LogonResponseType.OK) {
                    errors++;
                    LOGGER.severe("LicenseTask Error #" + errors + ": " + resp);
                } else {
                    errors = 0;
                    if (LicenseRuntime.licenseCheckFailingProperty().get())
                    {
                        LicenseRuntime.licenseCheckFailingProperty().set(false);
                    }
                }
            } catch (Exception e) {
                errors++;
                LOGGER.severe("LicenseTask Error #" + errors + ": " + e.getMessage());
            }
            // Example: failures on three consecutive checks bring errors to 3 and set the flag; a
            // fourth failure makes 4 and leaves it set.
            if (errors >= 3)
            {
                LOGGER.severe("LicenseCheck failed, block myAVA?");
                if (!LicenseRuntime.licenseCheckFailingProperty().get())
                {
                    LicenseRuntime.licenseCheckFailingProperty().set(true);
                }
            }
            LicenseTask.lastLicenseCheckFailing = LicenseRuntime.licenseCheckFailingProperty().get();
        }
    }

}
