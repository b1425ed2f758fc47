/*
 * Builds a tree node that keeps, beside the base position data, one observable unit price, amount
 * and delta for each offer of the cached project, so offers can be compared side by side. The
 * constructor fills the three maps once through AngebotUtil. Later,
 * forceUpdateCalculationsChildren rolls child amounts up the tree. Children are added through
 * subLeistungenAnalyse, whose listener also appends each added node to the base class's sub list.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class Leistung3Analyse extends Leistung3 {

	private static final Logger LOGGER = Logger.getLogger(Leistung3Analyse.class.getName());
	static {
		// Attaches the shared file handler when one is configured. A SecurityException is
		// swallowed so that logging setup cannot stop the class from loading.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ex) {
		}
	}

	ObjectProperty<Leistung3Analyse> parentAnalyseProperty;
	final ObservableList<Leistung3Analyse> subLeistungenAnalyse = FXCollections.observableArrayList();

	/**
	 * HashMaps keyed by Angebot. The constructor puts one entry for each offer the project holds
	 * at that moment, so a lookup for any other offer returns null.
	 */
	Map<Angebot, SimpleObjectProperty<BigDecimal>> einheitspreisAngebote;
	Map<Angebot, SimpleObjectProperty<BigDecimal>> betragAngebote;
	Map<Angebot, SimpleObjectProperty<BigDecimal>> deltaAngebote;

	public Leistung3Analyse(Leistung3Analyse parent, LeistungPosition l, ProjectCache projectCache) {
		super(parent, l, projectCache);

		parentAnalyseProperty = new SimpleObjectProperty(parent);

		einheitspreisAngebote = new HashMap<Angebot, SimpleObjectProperty<BigDecimal>>();
		betragAngebote = new HashMap<Angebot, SimpleObjectProperty<BigDecimal>>();
		deltaAngebote = new HashMap<Angebot, SimpleObjectProperty<BigDecimal>>();
		// Without a project cache the maps stay empty, and every per-offer accessor below returns
		// null.
		if (projectCache != null) {

			Project proj = projectCache.getProject();
			// Einheitspreis, Betrag, Delta für jedes Angebot:
			for (Angebot a : proj.getAngebot()) {

				BigDecimal bdEinheitspreis = null;
				BigDecimal bdBetrag = null;
				BigDecimal bdDelta = null;
				getBetrag();
				// All three lookups pass AusschreibungTyp.EINHEITSPREIS, whatever type the project
				// itself uses.
				bdEinheitspreis = AngebotUtil.getPreisEinheitspreis(l, a, getIdComposed(),
						getNeupreis(), getTyp(), getArbeitskategorie(), AusschreibungTyp.EINHEITSPREIS);
				bdBetrag = AngebotUtil.getPreisBetrag(l, a, getIdComposed(),
						getNeupreis(), getTyp(), getArbeitskategorie(), AusschreibungTyp.EINHEITSPREIS, projectCache);

				bdDelta = AngebotUtil.getPreisDelta(l, a, getIdComposed(), getNeupreis(), getTyp(),
						getArbeitskategorie(), AusschreibungTyp.EINHEITSPREIS, projectCache);

				einheitspreisAngebote.put(a, new SimpleObjectProperty(bdEinheitspreis));
				betragAngebote.put(a, new SimpleObjectProperty(bdBetrag));
				deltaAngebote.put(a, new SimpleObjectProperty(bdDelta));
			}
		}

		// Keeps the base class's sub list in step with this typed list: each entry added here is
		// appended there as well.
		subLeistungenAnalyse.addListener(new ListChangeListener() {
			@Override
			public void onChanged(Change c) {
				while (c.next()) {
					if (c.wasAdded()) {
						for (Leistung3Analyse l3a : (List<Leistung3Analyse>) c.getAddedSubList()) {
							getSubLeistungen().add(l3a);
						}
					}
				}
			}
		});
	}

	public ObjectProperty<Leistung3Analyse> parentAnalyseProperty() {
		return parentAnalyseProperty;
	}

	public Leistung3Analyse getParentAngebot() {
		return parentAnalyseProperty.get();
	}

	public ObservableList<Leistung3Analyse> getSubLeistungenAnalyse() {
		return subLeistungenAnalyse;
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisAngebotProperty(Angebot a) {
		return einheitspreisAngebote.get(a);
	}

	public SimpleObjectProperty<BigDecimal> betragAngebotProperty(Angebot a) {
		return betragAngebote.get(a);
	}

	public SimpleObjectProperty<BigDecimal> deltaAngebotProperty(Angebot a) {
		return deltaAngebote.get(a);
	}

	/**
	 * Averages the non-null amounts of all offers and compares the given offer's amount to that
	 * average through BigDecimalUtil.getDelta. Returns null when the maps are empty, the average
	 * is null, or the offer has no amount.
	 */
	public BigDecimal getPercentageAngebotOnAverageBetrag(Angebot a) {
		if (betragAngebote != null && !betragAngebote.isEmpty()) {
			BigDecimal sum = BigDecimal.ZERO;
			int cnt = 0;
			for (SimpleObjectProperty<BigDecimal> sop : betragAngebote.values()) {
				if (sop != null && sop.get() != null) {
					sum = sum.add(sop.get());
					cnt++;
				}
			}
			// For example, amounts 100 and 200 plus one null give sum 300 and cnt 2, so avg is
			// 150. Offers without an amount do not lower the average.
			BigDecimal avg = BigDecimalUtil.divide(sum, BigDecimal.valueOf(cnt));
			SimpleObjectProperty<BigDecimal> sopAngebot = betragAngebote.get(a);
			if (avg != null && sopAngebot != null && sopAngebot.get() != null) {
				return BigDecimalUtil.getDelta(avg, sopAngebot.get());
			}
		}
		return null;
	}

	public void forceUpdateCalculationsChildren() {
		// Nodes on the root project cache hold no per-offer values of their own, so they only
		// forward the call to their children.
		if (projectCache != null && projectCache != ROOT_PROJECT_CACHE) {

			Project proj = projectCache.getProject();
			// Betrag und Delta für jedes Angebot aus den Unterleistungen summieren:
			for (Angebot a : proj.getAngebot()) {

				// Leaves keep the values computed in the constructor.
				if (isLeaf()) {

				} else {

					// Children are updated first, so the sum below reads their refreshed amounts.
					for (Leistung3Analyse l3a : subLeistungenAnalyse) {
						l3a.forceUpdateCalculationsChildren();
					}

					BigDecimal sum = BigDecimal.ZERO;
					for (Leistung3Analyse l3a : subLeistungenAnalyse) {
						SimpleObjectProperty<BigDecimal> sop = l3a.betragAngebotProperty(a);
						if (sop != null && sop.get() != null) {
							sum = sum.add(sop.get());
						}
					}
					// A zero sum leaves the previous amount and delta untouched.
					// betragAngebote.get(a) is non-null here for every offer that existed when
					// this node was built.
					if (!sum.equals(BigDecimal.ZERO)) {

						betragAngebote.get(a).set(sum);

						// The delta compares this node's own base amount with the summed offer
						// amount.
						BigDecimal bdDelta = BigDecimalUtil.getDelta(getBetrag(), sum);
						deltaAngebote.get(a).set(bdDelta);
					}
				}
			}
		} else {
			for (Leistung3Analyse l3a : subLeistungenAnalyse) {
				l3a.forceUpdateCalculationsChildren();
			}
		}
	}

}
