/*
 * Provides TOL-related helpers for a project. It lazily loads and caches the SDMX TOL time series,
 * and finds the project's information group named "TOL". It builds service-specification groups
 * for that group and sums their total prices weighted by the stored cost-index percentages.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.sdmx.SDMX;

import jakarta.xml.bind.JAXBException;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public class TOLUtil {

	/**
	 * Filled on the first successful `getTOLs()` call and never cleared; a failed load leaves it
	 * null, so the next call retries.
	 */
	static Map<String, List<SDMX.YearMonthValue>> tols;

	/**
	 * Get TOLs from SDMX
	 */
	public static Map<String, List<SDMX.YearMonthValue>> getTOLs() throws JAXBException, URISyntaxException, IOException {
		if (tols == null) {
			tols = SDMX.loadTOL();
		}
		return tols;
	}

	public static Gruppe getGruppeTOL(Project project) {
		Gruppe gruppeTOL = null;
		if (project != null && project.getInformation() != null) {
			for (Gruppe gruppe : project.getInformation().getGruppe()) {
				// The name match ignores case, and only the first matching group is used.
				if (gruppe.getName().equalsIgnoreCase("TOL")) {
					gruppeTOL = gruppe;
					break;
				}
			}
		}
		return gruppeTOL;
	}

	public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenTOL(Project project) {
		return getLeistungsbeschreibungenTOL(new ProjectCache(project));
	}

	public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenTOL(ProjectCache projectCache) {
		List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(projectCache.getProject());
		Gruppe gruppeTOL = getGruppeTOL(projectCache.getProject());
		if (gruppeTOL == null) {
			// Callers must expect null here when the project has no TOL group; `getBetragTOL`
			// treats that as a zero sum.
			return null;
		}
		return LeistungPositionUtil.getLeistungsbeschreibungenTOL(lAll, projectCache, gruppeTOL);
	}

	public static BigDecimal getBetragTOL(Project proj) {
		BigDecimal sum = BigDecimal.ZERO;
		List<LeistungsverzeichnisGruppe> lvgs = TOLUtil.getLeistungsbeschreibungenTOL(proj);
		Information.Kostenindizes kis = ProjectUtil.getKostenindizes(proj);
		if (lvgs != null) {
			for (LeistungsverzeichnisGruppe lv : lvgs) {
				// Groups without a stored index are skipped rather than defaulted.
				BigDecimal bdPerc = KostenindizesUtil.getDecimal(kis, lv.getName());
				if (bdPerc != null) {
					BigDecimal bdx = BigDecimalUtil.multiply2(lv.getGesamtPreis(), BigDecimalUtil.getPercentage(bdPerc));
					// A null product from `multiply2` is ignored, so it adds nothing to the sum.
					if (bdx != null) {
						sum = sum.add(bdx);
					}
				}
			}
		}
		return sum;
	}

}
