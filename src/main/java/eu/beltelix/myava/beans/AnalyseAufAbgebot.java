/*
 * Builds one analysis row for a single LeistungTyp and compares the tender total for that type
 * with each offer's value. The tender total and the per-offer amounts and deltas are all computed
 * once, in the constructor. They are exposed as JavaFX properties, with the per-offer ones kept in
 * maps keyed by Angebot.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class AnalyseAufAbgebot
{
	private static final Logger LOGGER = Logger.getLogger(AnalyseAufAbgebot.class.getName());

	static
	{
		// Adds the shared file handler when one exists. A SecurityException from this step is
		// swallowed, leaving only the logger's default handlers.
		try
		{
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException ex)
		{
		}
	}

	final StringProperty styp;
	SimpleObjectProperty<BigDecimal> betragAusschreibung;
	Map<Angebot, SimpleObjectProperty<BigDecimal>> betragAngebote;
	Map<Angebot, SimpleObjectProperty<BigDecimal>> deltaAngebote;

	public final ProjectCache.Precision aufAbschlagPrecision;

	public AnalyseAufAbgebot(final ProjectCache projectCache, LeistungTyp ltyp)
	{
		// Rounding precision for every delta computed below.
		aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(projectCache.getInformation());

		styp = new SimpleStringProperty();
		styp.set(LeistungTypConverter.getStringSimple(ltyp));

		this.betragAusschreibung = new SimpleObjectProperty<>();
		BigDecimal b = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(ltyp), projectCache);
		// The property stays null when no total is returned.
		if (b != null)
			this.betragAusschreibung.set(b);

		betragAngebote = new HashMap<>();
		deltaAngebote = new HashMap<>();

		// Without a project both maps stay empty, and the per-offer accessors then return null.
		if (projectCache.getProject() != null)
			for (Angebot a : projectCache.getProject().getAngebot())
				switch (ltyp)
				{
				// The offer's AufAbgebot Pauschal value is compared with the total of all PAUSCHAL
				// positions.
				case PAUSCHAL:
					BigDecimal bdSumPauschal;
					bdSumPauschal = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(),
							LeistungTyp.PAUSCHAL, projectCache);
					Angebot.AufAbgebot aap = AngebotUtil.getAufAbgebot(a);
					betragAngebote.put(a, new SimpleObjectProperty<>(aap.getPauschal()));
					deltaAngebote.put(a, new SimpleObjectProperty<>(
							BigDecimalUtil.getDelta(bdSumPauschal, aap.getPauschal(), aufAbschlagPrecision)));
					break;

				// Offers are not compared for this type: each one gets the tender total of this
				// type and a delta of zero.
				case SICHERHEIT:
					List<LeistungPosition> lS = projectCache.getLeistungenAllMergedAndSorted(ltyp);
					BigDecimal bdSicherheit = LeistungPositionUtil.getGesamtsumme(lS, projectCache);
					betragAngebote.put(a, new SimpleObjectProperty<>(bdSicherheit));
					deltaAngebote.put(a, new SimpleObjectProperty<>(BigDecimal.ZERO));
					break;

				case NACH_MASS:
				// Any other type is handled like NACH_MASS, using the offer's NachMass value
				// against the NACH_MASS total.
				default:
					BigDecimal bdSumMass = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(),
							LeistungTyp.NACH_MASS, projectCache);
					Angebot.AufAbgebot aa = AngebotUtil.getAufAbgebot(a);
					betragAngebote.put(a, new SimpleObjectProperty<>(aa.getNachMass()));
					deltaAngebote.put(a, new SimpleObjectProperty<>(
							BigDecimalUtil.getDelta(bdSumMass, aa.getNachMass(), aufAbschlagPrecision)));
					break;
				}
	}

	public StringProperty typProperty()
	{
		return styp;
	}

	public SimpleObjectProperty<BigDecimal> betragAusschreibungProperty()
	{
		return betragAusschreibung;
	}

	public SimpleObjectProperty<BigDecimal> betragAngebotProperty(Angebot a)
	{
		// A HashMap lookup, which yields null for an offer that was not in the project when this
		// object was built.
		return betragAngebote.get(a);
	}

	public SimpleObjectProperty<BigDecimal> deltaAngebotProperty(Angebot a)
	{
		return deltaAngebote.get(a);
	}
}
