/*
 * Checked exception that carries only a message text.
 */
package eu.beltelix.myava.reports;

public class JasperReportVersionException extends Exception {
    public JasperReportVersionException(String message) {
        super(message);
    }
}
