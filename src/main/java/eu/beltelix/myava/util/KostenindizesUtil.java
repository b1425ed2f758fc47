/*
 * Reads and writes per-TOL cost index values in a project's `Kostenindizes` list. Lookup returns
 * the first entry whose TOL matches, or null, with no default. Updating changes that entry in
 * place or appends a new one.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Information;

import java.math.BigDecimal;

public class KostenindizesUtil {

	public static BigDecimal getDecimal(Information.Kostenindizes kostenindizes, String tol) {
		for (Information.Kostenindizes.Decimal d : kostenindizes.getDecimal()) {
			if (d.getTol().equals(tol)) {
				return d.getValue();
			}
		}
		return null;
	}


	public static void updateOrSetDecimal(Information.Kostenindizes kostenindizes, String tol, BigDecimal bd) {
		for (Information.Kostenindizes.Decimal d : kostenindizes.getDecimal()) {
			if (d.getTol().equals(tol)) {
				d.setValue(bd);
				return;
			}
		}
		Information.Kostenindizes.Decimal d = new Information.Kostenindizes.Decimal();
		d.setTol(tol);
		d.setValue(bd);
		kostenindizes.getDecimal().add(d);
	}

}
