/*
 * Creates price revisions with a random ID and a time-stamped name, and computes revised unit
 * prices. For SICHERHEIT positions the new guide price is taken directly. Otherwise an offer above
 * the new guide price is kept as it is, and a lower offer scales the new guide price by the ratio
 * of offer to tender price, capped at that guide price.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Preisrevision;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;
import java.util.logging.Logger;

public class PreisrevisionUtil {

	private static final Logger LOGGER = Logger.getLogger(PreisrevisionUtil.class.getName());

	static {
		// Adds the shared file handler if one exists; a SecurityException is ignored, and the
		// logger then keeps only its default handlers.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}
	
	public static Preisrevision createPreisrevision(LocalDate from, LocalDate to) {
		Preisrevision pr = new Preisrevision();
		pr.setId(UUID.randomUUID().toString());
		// The name embeds the creation time in milliseconds, so it can serve as a default label.
		pr.setName("PR "+System.currentTimeMillis());
		pr.setVon(TimeUtil.toXMLGregorianCalendar(from));
		pr.setBis(TimeUtil.toXMLGregorianCalendar(to));
		return pr;
	}
	
	public static BigDecimal getNewPreisEinheitspreis(LeistungTyp leistungTyp, BigDecimal bdAusschreibung, BigDecimal bdAngebot, BigDecimal bdRichtpreisNeu) {
		BigDecimal bdNewPreis;
		if (leistungTyp == LeistungTyp.SICHERHEIT) {
			bdNewPreis = bdRichtpreisNeu;
		} else {
			// Fall A: (Angebot ist größer als neuer Richtpreis) dann nehme Angebot ungepreist
			if (bdAngebot.compareTo(bdRichtpreisNeu)> 0) {
				bdNewPreis = bdAngebot;
			} else {
				// Fall B:
				// gepreiste Richtpreis = neuer Richtpreis * Angebotsprozentsatz im LB, höchstens neuer Richtpreis
				BigDecimal bdFactor = BigDecimalUtil.divide(bdAngebot, bdAusschreibung);
				bdNewPreis = BigDecimalUtil.multiply2(bdRichtpreisNeu, bdFactor);
				if (bdNewPreis.compareTo(bdRichtpreisNeu) > 0) {
					bdNewPreis = bdRichtpreisNeu;
				}
			}
		}
		return bdNewPreis;
	}
	
	public static BigDecimal getNewPreisAufAb(BigDecimal bdRichtpreisNeu) {
		return bdRichtpreisNeu;
	}
}
