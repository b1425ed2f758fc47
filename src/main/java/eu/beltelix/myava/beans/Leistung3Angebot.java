/*
 * Wraps a position for a single offer and keeps its offered unit price, its delta and the
 * resulting amount as editable JavaFX properties. Edits to the unit price without delta, or to the
 * delta, are written back into the offer through AngebotUtil, and updateBetragAngebot then
 * recomputes the amount. A changed amount is pushed to the parent, which re-sums its children, so
 * an edit ripples up toward the root. Nodes with a null position act as summary nodes that only
 * add up their children. SICHERHEIT positions are fixed, and their prices are not written back.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class Leistung3Angebot extends Leistung3 {

	private static final Logger LOGGER = Logger.getLogger(Leistung3Angebot.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ex) {
		}
	}

	Angebot angebot;
	AusschreibungTyp ausschreibungTyp;
	/**
	 * True only for SICHERHEIT positions. It blocks writing prices back into the offer and keeps
	 * setEinheitspreisAngebot from changing the value.
	 */
	boolean isFixed = false;

	public void setProjectAngebot(AusschreibungTyp ausschreibungTyp, Angebot angebot) {
		this.angebot = angebot;
		// Summary nodes without a position get a null type.
		this.ausschreibungTyp = (l == null) ? null : ausschreibungTyp;
	}

	public Angebot getAngebot() {
		return angebot;
	}

	ObjectProperty<Leistung3Angebot> parentAngebotProperty;
	final ObservableList<Leistung3Angebot> subLeistungenAngebot = FXCollections.observableArrayList();

	final SimpleObjectProperty<BigDecimal> einheitspreisAngebot;
	private final SimpleObjectProperty<BigDecimal> einheitspreisAngebotWithoutDelta;
	private final SimpleObjectProperty<BigDecimal> einheitspreisAngebotWithoutDeltaOhneS_AGS_UG;

	private final SimpleObjectProperty<BigDecimal> einheitspreisAngebotDelta;

	private final SimpleObjectProperty<BigDecimal> betragAngebotOhneS_AGS_UG;
	private final SimpleObjectProperty<BigDecimal> betragAngebot;

	private final StringProperty neupreisInfoAngebot;

	public Leistung3Angebot(Leistung3Angebot parent, LeistungPosition l, ProjectCache projectCache, Angebot angebot) {
		super(parent, l, projectCache);

		parentAngebotProperty = new SimpleObjectProperty(parent);

		einheitspreisAngebot = new SimpleObjectProperty();
		einheitspreisAngebotWithoutDelta = new SimpleObjectProperty();
		einheitspreisAngebotWithoutDeltaOhneS_AGS_UG = new SimpleObjectProperty();
		einheitspreisAngebotDelta = new SimpleObjectProperty();
		betragAngebotOhneS_AGS_UG = new SimpleObjectProperty();
		betragAngebot = new SimpleObjectProperty();

		neupreisInfoAngebot = new SimpleStringProperty();

		// Must run before _updateEinheitspreisX, because every PositionUtil lookup needs the offer
		// and the tender type.
		setProjectAngebot((projectCache == null) ? null : projectCache.getInformation().getAusschreibungTyp(), angebot);
		if (l != null) {

			LeistungTyp typ = getTyp();
			// Initial prices are loaded before the listeners are attached, so loading never writes
			// back into the offer.
			_updateEinheitspreisX();
			isFixed = (typ == LeistungTyp.SICHERHEIT);

			einheitspreisAngebotWithoutDelta.addListener(new ChangeListener<BigDecimal>() {
				@Override
				public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
						BigDecimal newValue) {
					// Only editable leaf positions, those with no sub-Leistung list and not fixed,
					// take the typed value into the offer.
					if (!isFixed && l.getLeistung().isEmpty()) {

						// Wenn der obige EP verändert wird, muss dieser auch in der Preisermittlung hochgerechnet werden!
						boolean np = getNeupreis() != null && getNeupreis();

						Angebot.Preis preis = AngebotUtil.getPreis(angebot, getIdComposed(), np, getTyp(),
								getArbeitskategorie());
						// Without a price analysis, the typed value is passed through
						// BigDecimalUtil.round2 before it is stored.
						if (preis == null || preis.getPreisanalyse().isEmpty()) {
							newValue = BigDecimalUtil.round2(newValue);
						} else {
							// When the price has a Preisanalyse, the typed value is replaced by
							// the analysis total, so the unit price always follows the analysis.
							newValue = PreisanalyseUtil.getBetrag(preis.getPreisanalyse());
						}

						einheitspreisAngebotWithoutDelta.set(newValue);
						// Den Einheitspreis in den Preis eintragen! Jedoch bei Fixpositionen nicht modifizieren!
						AngebotUtil.setPreis(angebot,
								newValue, getIdComposed(), np, getTyp(), getArbeitskategorie());

					} else {

						// Fixed or non-leaf positions are reset to the value computed from the
						// offer, so edits there do not stick.
						einheitspreisAngebotWithoutDelta.set(PositionUtil.getEinheitspreisAngebot(ausschreibungTyp,
								angebot, l, getIdComposed(), true, false));
					}
					updateBetragAngebot();
				}
			});

			einheitspreisAngebotDelta.addListener(new ChangeListener<BigDecimal>() {
				@Override
				public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
						BigDecimal newValue) {
					// A delta entered on a fixed position is neither stored nor used to refresh
					// the amount.
					if (!isFixed) {
						boolean np = getNeupreis() != null && getNeupreis();
						AngebotUtil.setPreisDelta(angebot, newValue, getIdComposed(), np, getTyp(), getArbeitskategorie());
						updateBetragAngebot();
					}
				}
			});

			// Computes the initial amount once the prices are loaded.
			updateBetragAngebot();
		}

		// Mirrors every added child into the base class's sub list, as Leistung3Analyse does.
		subLeistungenAngebot.addListener(new ListChangeListener() {
			@Override
			public void onChanged(Change c) {
				while (c.next()) {
					if (c.wasAdded()) {
						for (Leistung3Angebot l3a : (List<Leistung3Angebot>) c.getAddedSubList()) {
							getSubLeistungen().add(l3a);
						}
					}
				}
			}
		});
	}

	/**
	 * Reloads the four price properties from the offer. The three unit-price variants differ only
	 * in the boolean flags passed to PositionUtil.
	 */
	void _updateEinheitspreisX() {
		einheitspreisAngebot.set(PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, l, getIdComposed()));
		einheitspreisAngebotWithoutDelta.set(PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, l,
				getIdComposed(), true, false));
		einheitspreisAngebotWithoutDeltaOhneS_AGS_UG
				.set(PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, l, getIdComposed(), true, true));

		einheitspreisAngebotDelta
				.set(PositionUtil.getEinheitspreisAngebotDelta(ausschreibungTyp, angebot, l, getIdComposed()));
	}

	/**
	 * Shows the base class's Neupreis info and appends "$" when the offer's price for this
	 * position carries a Preisanalyse. For example, base "N" with an analysis yields "N$", and no
	 * base and no analysis yields "".
	 */
	public void updateNeupreisInfoAngebot() {
		StringProperty sp = super.neupreisInfoProperty();
		String base = "";
		if (sp != null && sp.get() != null && !sp.get().isEmpty()) {
			base = sp.get();
		}
		String add = "";
		Angebot.Preis preis = AngebotUtil.getPreis(angebot, getIdComposed(), getNeupreis(), getTyp(),
				getArbeitskategorie());

		if (preis != null && !preis.getPreisanalyse().isEmpty()) {
			add += "$";
		}
		neupreisInfoAngebot.set(base + add);
	}

	public StringProperty neupreisInfoAngebotProperty() {
		return neupreisInfoAngebot;
	}

	public ObjectProperty<Leistung3Angebot> parentAngebotProperty() {
		return parentAngebotProperty;
	}

	public Leistung3Angebot getParentAngebot() {
		return parentAngebotProperty.get();
	}

	public ObservableList<Leistung3Angebot> getSubLeistungenAngebot() {
		return subLeistungenAngebot;
	}

	/**
	 * Refreshes this node and then each subtree, top-down. Each setBetragAngebot that changes a
	 * value also re-triggers the parent's update.
	 */
	public void forceUpdateBetragAngebotChildren() {
		updateBetragAngebot();
		for (Leistung3Angebot l3a : subLeistungenAngebot) {
			l3a.forceUpdateBetragAngebotChildren();
		}
	}

	/**
	 * Summary nodes and branches sum their children, while leaves read their amount from the offer
	 * and reload their unit prices.
	 */
	public void updateBetragAngebot() {
		updateNeupreisInfoAngebot();
		if (l == null) {
			setBetragAngebot(_getBetragAngebot(subLeistungenAngebot));
		} else if (isLeaf()) {
			setBetragAngebot(_getBetragAngebot());
			setBetragAngebotOhneS_AGS_UG(_getBetragAngebotOhneS_AGS_UG());
			_updateEinheitspreisX();

		} else {
			setBetragAngebot(_getBetragAngebot(subLeistungenAngebot));
			// Branches show no unit price of their own. A fixed branch keeps its value through
			// setEinheitspreisAngebot.
			setEinheitspreisAngebot(null);
		}
	}

	BigDecimal _getBetragAngebot() {
		return PositionUtil.getBetragAngebot(ausschreibungTyp, angebot, l, getIdComposed(), projectCache);
	}

	/**
	 * Also refreshes einheitspreisAngebotWithoutDeltaOhneS_AGS_UG as a side effect, so the unit
	 * price and the amount shown for this variant stay in step.
	 */
	BigDecimal _getBetragAngebotOhneS_AGS_UG() {
		einheitspreisAngebotWithoutDeltaOhneS_AGS_UG
				.set(PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, l, getIdComposed(), true, true));

		return PositionUtil.getBetragAngebot(ausschreibungTyp, angebot, l, getIdComposed(), projectCache, true);
	}

	/**
	 * Adds the children's non-null amounts: children with 10, null and 5.50 give 15.50. An empty
	 * list, or one whose sum stays BigDecimal.ZERO, yields null, so the view shows a blank instead
	 * of 0,00.
	 */
	BigDecimal _getBetragAngebot(ObservableList<Leistung3Angebot> leistungen3) {
		if (leistungen3.isEmpty()) {
			return null;
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (Leistung3Angebot l3 : leistungen3) {
			BigDecimal uf = l3.getBetragAngebot();
			if (uf != null) {
				sum = sum.add(uf);
			}
		}
		// Avoid 0,00 Summery
		return (sum.equals(BigDecimal.ZERO)) ? null : sum;
	}

	public BigDecimal getEinheitspreisAngebot() {
		return einheitspreisAngebot.get();
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisAngebotProperty() {
		return einheitspreisAngebot;
	}

	/**
	 * On fixed positions, ep is ignored. Setting null and then the previous value fires change
	 * listeners twice, so bound views refresh while the stored value stays the same.
	 */
	public void setEinheitspreisAngebot(BigDecimal ep) {
		if (isFixed) {
			// Bei Fixpositionen Einheitspreis wieder auf eigenen Wert statt "null" setzen.
			BigDecimal bdPrev = einheitspreisAngebot.get();
			einheitspreisAngebot.set(null);
			einheitspreisAngebot.set(bdPrev);
		} else {
			einheitspreisAngebot.set(ep);
		}
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisAngebotWithoutDeltaProperty() {
		return einheitspreisAngebotWithoutDelta;
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisAngebotWithoutDeltaOhneS_AGS_UGProperty() {
		return einheitspreisAngebotWithoutDeltaOhneS_AGS_UG;
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisAngebotDeltaProperty() {
		return einheitspreisAngebotDelta;
	}

	public BigDecimal getBetragAngebotOhneS_AGS_UG() {
		return betragAngebotOhneS_AGS_UG.get();
	}

	public SimpleObjectProperty<BigDecimal> betragAngebotOhneS_AGS_UGProperty() {
		return betragAngebotOhneS_AGS_UG;
	}

	public BigDecimal getBetragAngebot() {
		return betragAngebot.get();
	}

	public SimpleObjectProperty<BigDecimal> betragAngebotProperty() {
		return betragAngebot;
	}

	void setBetragAngebot(BigDecimal b) {
		b = BigDecimalUtil.round2(b);
		// Acts only on a real change: exactly one side is null, or both differ by compareTo, so
		// 5.0 and 5.00 count as equal. This check is what stops the update chain at an unchanged
		// ancestor.
		if ((b != null || betragAngebot.get() != null) && (b == null || betragAngebot.get() == null
				|| b.compareTo(betragAngebot.get()) != 0)) {

			betragAngebot.set(b);
			// Summary nodes without a position do not push upward. Otherwise the parent re-sums
			// its children, including this new amount.
			if (l != null && parentAngebotProperty.get() != null) {
				parentAngebotProperty.get().updateBetragAngebot();
			}
		}
	}

	/**
	 * Same change check as setBetragAngebot, but this amount is never propagated to the parent.
	 */
	void setBetragAngebotOhneS_AGS_UG(BigDecimal b) {
		b = BigDecimalUtil.round2(b);
		if ((b != null || betragAngebotOhneS_AGS_UG.get() != null)
				&& (b == null || betragAngebotOhneS_AGS_UG.get() == null
						|| b.compareTo(betragAngebotOhneS_AGS_UG.get()) != 0)) {

			betragAngebotOhneS_AGS_UG.set(b);
		}
	}
}
