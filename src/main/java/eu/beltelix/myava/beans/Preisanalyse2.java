/*
 * Wraps one Preisanalyse record as a set of JavaFX properties for an editable table row. The
 * constructor copies the record's values into the properties. Most setters write both the property
 * and the record, and they stamp the change date only when the new value differs from the stored
 * one. Listeners on several properties write edits straight into the record and recompute the
 * totals. updateErgebnis derives both totals and the survey flag from the record, then notifies
 * the owner through the updateBetrag callback.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;

import javax.xml.datatype.XMLGregorianCalendar;

public class Preisanalyse2 {

	/**
	 * The backing record: setters write through to it, and updateErgebnis reads every total from
	 * it rather than from the properties.
	 */
	public final Preisanalyse pa;

	/**
	 * Optional callback run at the end of every updateErgebnis; null is allowed and is simply
	 * skipped.
	 */
	final Runnable updateBetrag;

	private final BooleanProperty selected;
	private final SimpleObjectProperty<LocalDate> letzteAenderung;
	private final SimpleObjectProperty<String> typ;
	private final SimpleObjectProperty<String> kategorie;
	private final StringProperty kodex;

	private final StringProperty beschreibungDe;
	private final StringProperty beschreibungIt;
	private final StringProperty bemerkung;

	private final SimpleObjectProperty<String> masse;

	private final StringProperty masseinheitDe;
	private final StringProperty masseinheitIt;

	/**
	 * True only while the record holds a non-empty list of price surveys; set solely by
	 * updateErgebnis.
	 */
	private final SimpleObjectProperty<Boolean> preiserhebung;

	private final SimpleObjectProperty<BigDecimal> einheitspreis;
	private final SimpleObjectProperty<BigDecimal> einheitspreisDelta;
	private final SimpleObjectProperty<BigDecimal> sicherheit;
	private final SimpleObjectProperty<BigDecimal> allgemeinspesen;
	private final SimpleObjectProperty<BigDecimal> unternehmergewinn;

	/**
	 * Derived totals: they are never written back to pa and change only through updateErgebnis.
	 */
	private final SimpleObjectProperty<BigDecimal> ergebnisOhneS_AGS_UG;
	private final SimpleObjectProperty<BigDecimal> ergebnis;

	public Preisanalyse2(Preisanalyse pa, Runnable updateBetrag) {
		this.pa = pa;
		this.updateBetrag = updateBetrag;

		selected = new SimpleBooleanProperty();

		letzteAenderung = new SimpleObjectProperty<>();
		if (pa.getLetzteAenderung() != null) {
			letzteAenderung.set(TimeUtil.toLocalDate(pa.getLetzteAenderung()));
		} else {
			letzteAenderung.set(null);
		}

		// Runs before typ is read, so the property starts from the value that initTyp leaves on
		// the record.
		PreisanalyseUtil.initTyp(pa);
		typ = new SimpleObjectProperty<>();
		typ.set(pa.getTyp());

		kategorie = new SimpleObjectProperty<>();
		kategorie.set(pa.getKategorie());

		kodex = new SimpleStringProperty(pa.getKodex());
		// Edits made through the bound property reach the record here without a date stamp;
		// setKodex is the path that stamps.
		kodex.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			pa.setKodex(newValue);
		});

		// These have no listener, so edits bound to the property stay out of the record until
		// setBeschreibungDe or setBeschreibungIt writes them through the same lookup.
		beschreibungDe = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de").getValue());
		beschreibungIt = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it").getValue());

		bemerkung = new SimpleStringProperty(pa.getBemerkung());

		masse = new SimpleObjectProperty<>(pa.getMasse());
		// Recomputes only; the listener never copies the new text into pa, so the total it
		// computes still uses the record's old value.
		masse.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			updateErgebnis();
		});

		masseinheitDe = new SimpleStringProperty();
		masseinheitIt = new SimpleStringProperty();

		masseinheitDe.set(MasseinheitUtil.getMassheinheit(pa.getMasseinheit(), "de"));
		// Stores the German text on the record, then mirrors it only while the UI locale is
		// Locale.GERMANY. Example: a value at index 3 of obsMasseinheitenDe sets the Italian field
		// to index 3 of obsMasseinheitenIt. That set triggers the Italian listener, which skips
		// its own mirroring under the German locale, so the update does not bounce back.
		masseinheitDe.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			setMasseinheit(newValue, "de");
			Locale localeCurrent = LanguageResourceBundle.getLocalee();
			if (localeCurrent == Locale.GERMANY) {
				int indexDe = Constants.obsMasseinheitenDe.indexOf(newValue);
				// indexOf returns -1 for text that is not in the list, and the two lists may
				// differ in length; either case leaves the other language untouched.
				if (indexDe >= 0 && indexDe < Constants.obsMasseinheitenIt.size()) {
					masseinheitIt.set(Constants.obsMasseinheitenIt.get(indexDe));
				}
			}
		});

		masseinheitIt.set(MasseinheitUtil.getMassheinheit(pa.getMasseinheit(), "it"));
		masseinheitIt.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			setMasseinheit(newValue, "it");
			Locale localeCurrent = LanguageResourceBundle.getLocalee();
			if (localeCurrent == Locale.ITALY) {
				int indexIt = Constants.obsMasseinheitenIt.indexOf(newValue);
				if (indexIt >= 0 && indexIt < Constants.obsMasseinheitenDe.size()) {
					masseinheitDe.set(Constants.obsMasseinheitenDe.get(indexIt));
				}
			}
		});

		preiserhebung = new SimpleObjectProperty<>();

		einheitspreis = new SimpleObjectProperty<>();
		// Holds the price without its delta, because the delta has its own property.
		einheitspreis.setValue(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa));
		// Fires on any value change, including calls to setEinheitspreis with ignoreUpdate true,
		// so updateErgebnis can still run from here.
		einheitspreis.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			pa.setEinheitspreis(newValue);
			updateErgebnis();
		});

		einheitspreisDelta = new SimpleObjectProperty<>();
		einheitspreisDelta.setValue(pa.getEinheitspreisDelta());
		einheitspreisDelta.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			pa.setEinheitspreisDelta(newValue);
			updateErgebnis();
		});

		sicherheit = new SimpleObjectProperty<>();
		sicherheit.setValue(pa.getSicherheit());
		sicherheit.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			pa.setSicherheit(newValue);
			updateErgebnis();
		});

		allgemeinspesen = new SimpleObjectProperty<>();
		allgemeinspesen.setValue(pa.getAllgemeinspesen());
		allgemeinspesen.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			pa.setAllgemeinspesen(newValue);
			updateErgebnis();
		});

		unternehmergewinn = new SimpleObjectProperty<>();
		unternehmergewinn.setValue(pa.getUnternehmergewinn());
		unternehmergewinn.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			pa.setUnternehmergewinn(newValue);
			updateErgebnis();
		});

		ergebnisOhneS_AGS_UG = new SimpleObjectProperty<>();
		ergebnis = new SimpleObjectProperty<>();

		// Must come after the property assignments above, because updateErgebnis sets the
		// preiserhebung, einheitspreis and result properties; it also runs updateBetrag once
		// during construction.
		updateErgebnis();
	}

	/**
	 * Recomputes both totals from the record and refreshes the survey flag. When surveys exist, it
	 * also reloads the unit price from the record.
	 */
	public void updateErgebnis() {
		ergebnisOhneS_AGS_UG.set(PreisanalyseUtil.getBetrag(pa, true));
		ergebnis.set(PreisanalyseUtil.getBetrag(pa));

		if (pa.getEinheitspreisMarktpreisErhebung() != null
				&& !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
			preiserhebung.set(true);
			// Passes true so this path makes no explicit recursive call; only the einheitspreis
			// listener reacts, and only if the price actually changed.
			setEinheitspreis(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa), true);
		} else {
			preiserhebung.set(false);
		}

		if (updateBetrag != null) {
			updateBetrag.run();
		}
	}

	public BooleanProperty selectedProperty() {
		return selected;
	}

	public void setLetzteAenderung(LocalDate date) {
		updateAenderung(date);
	}

	public SimpleObjectProperty<LocalDate> letzteAenderungProperty() {
		return letzteAenderung;
	}

	/**
	 * Stamps today's date on both the property and the record.
	 */
	void updateAenderung() {
		updateAenderung(LocalDate.now());
	}

	/**
	 * A null date clears both the property and the record's XML calendar instead of converting.
	 */
	void updateAenderung(LocalDate ld) {
		letzteAenderung.set(ld);

		XMLGregorianCalendar xgc = null;
		if (ld != null) {
			xgc = TimeUtil.toXMLGregorianCalendar(ld);
		}
		pa.setLetzteAenderung(xgc);
	}

	public SimpleObjectProperty<String> typProperty() {
		return typ;
	}

	public void setTyp(String ltyp) {
		// The comparison runs before the record is written; otherwise it would always see equal
		// values and never stamp.
		if (StringUtil.compare(ltyp, pa.getTyp()) != 0) {
			updateAenderung();
		}
		typ.set(ltyp);
		pa.setTyp(ltyp);
	}

	public SimpleObjectProperty<String> kategorieProperty() {
		return kategorie;
	}

	public void setKategorie(String kategorie) {
		// Blank text becomes null, so "  " and null count as the same category.
		if (kategorie != null && kategorie.trim().isEmpty()) {
			kategorie = null;
		}
		if (StringUtil.compare(kategorie, pa.getKategorie()) != 0) {
			updateAenderung();
		}
		this.kategorie.set(kategorie);
		pa.setKategorie(kategorie);
	}

	public String getKategorie() {
		return kategorie.get();
	}

	public String getKodex() {
		return kodex.get();
	}

	public StringProperty kodexProperty() {
		return kodex;
	}

	public void setKodex(String kodex) {
		if (StringUtil.compare(kodex, pa.getKodex()) != 0) {
			updateAenderung();
		}
		this.kodex.set(kodex);
		pa.setKodex(kodex);
	}

	public String getMasse() {
		return masse.get();
	}

	public SimpleObjectProperty<String> masseProperty() {
		return masse;
	}

	public void setMasse(String masse) {
		// Keeps the text only if parseExpression yields a number. Unparseable or empty input is
		// stored as null, which removes the quantity.
		if (masse != null && !masse.isEmpty()) {
			BigDecimal bd = BigDecimalUtil.parseExpression(masse);
			if (bd == null) {
				masse = null;
			}
		} else {
			masse = null;
		}
		if (StringUtil.compare(masse, pa.getMasse()) != 0) {
			updateAenderung();
		}
		this.masse.set(masse);
		pa.setMasse(masse);
		// Needed because the masse listener fires before pa.setMasse runs and so computes with the
		// old quantity.
		updateErgebnis();
	}

	/**
	 * Creates the unit on demand and looks for a description whose language code starts with lang.
	 * With no break in the loop, the last match wins. Adding a new description always stamps the
	 * date, even when descr is null.
	 */
	void setMasseinheit(String descr, String lang) {
		if (pa.getMasseinheit() == null) {
			pa.setMasseinheit(new Masseinheit());
		}
		Masseinheit lm = pa.getMasseinheit();
		Masseinheit.Beschreibung lmbLang = null;
		for (Masseinheit.Beschreibung lmb : lm.getBeschreibung()) {
			// Prefix match, so lang "de" also finds an entry tagged with a longer code beginning
			// with "de".
			if (lmb.getLang().startsWith(lang)) {
				lmbLang = lmb;
			}
		}
		if (lmbLang == null) {
			lmbLang = new Masseinheit.Beschreibung();
			lmbLang.setLang(lang);
			lmbLang.setValue(descr);
			pa.getMasseinheit().getBeschreibung().add(lmbLang);
			updateAenderung();
		} else {
			if (StringUtil.compare(descr, lmbLang.getValue()) != 0) {
				updateAenderung();
			}
			lmbLang.setValue(descr);
		}
	}

	public String getMasseinheitDe() {
		return masseinheitDe.get();
	}

	public StringProperty masseinheitDeProperty() {
		return masseinheitDe;
	}

	public void setMasseinheitDe(String m) {
		masseinheitDe.set(m);
	}

	public String getMasseinheitIt() {
		return masseinheitIt.get();
	}

	public StringProperty masseinheitItProperty() {
		return masseinheitIt;
	}

	/**
	 * Does nothing without a survey container. After clearing, updateErgebnis turns the
	 * preiserhebung flag to false.
	 */
	public void clearPreiserhebung() {
		if (pa != null && pa.getEinheitspreisMarktpreisErhebung() != null) {
			pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().clear();
			updateErgebnis();
		}
	}

	public SimpleObjectProperty<Boolean> preiserhebungProperty() {
		return preiserhebung;
	}

	public void setMasseinheitIt(String m) {
		masseinheitIt.set(m);
	}

	public BigDecimal getEinheitspreis() {
		return einheitspreis.get();
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisProperty() {
		return einheitspreis;
	}

	public void setEinheitspreis(BigDecimal ep) {
		setEinheitspreis(ep, false);
	}

	public void setEinheitspreis(BigDecimal ep, boolean ignoreUpdate) {
		// Compares against the price without the delta, the same value the einheitspreis property
		// holds.
		if (BigDecimalUtil.compare(ep, PreisanalyseUtil.getEinheitspreisWithoutDelta(pa)) != 0) {
			updateAenderung();
		}
		einheitspreis.set(ep);
		pa.setEinheitspreis(ep);
		// Skipping this only removes the explicit call; the einheitspreis listener still
		// recomputes when the value changed.
		if (!ignoreUpdate) {
			updateErgebnis();
		}
	}

	public BigDecimal getEinheitspreisDelta() {
		return einheitspreisDelta.get();
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisDeltaProperty() {
		return einheitspreisDelta;
	}

	public void setEinheitspreisDelta(BigDecimal ep) {
		if (BigDecimalUtil.compare(ep, pa.getEinheitspreisDelta()) != 0) {
			updateAenderung();
		}
		einheitspreisDelta.set(ep);
		pa.setEinheitspreisDelta(ep);
		updateErgebnis();
	}

	public BigDecimal getSicherheit() {
		return sicherheit.get();
	}

	public SimpleObjectProperty<BigDecimal> sicherheitProperty() {
		return sicherheit;
	}

	public void setSicherheit(BigDecimal s) {
		if (BigDecimalUtil.compare(s, pa.getSicherheit()) != 0) {
			updateAenderung();
		}
		sicherheit.set(s);
		pa.setSicherheit(s);
		updateErgebnis();
	}

	public BigDecimal getAllgemeinspesen() {
		return allgemeinspesen.get();
	}

	public SimpleObjectProperty<BigDecimal> allgemeinspesenProperty() {
		return allgemeinspesen;
	}

	public void setAllgemeinspesen(BigDecimal as) {
		if (BigDecimalUtil.compare(as, pa.getAllgemeinspesen()) != 0) {
			updateAenderung();
		}
		allgemeinspesen.set(as);
		pa.setAllgemeinspesen(as);
		updateErgebnis();
	}

	public BigDecimal getUnternehmergewinn() {
		return unternehmergewinn.get();
	}

	public SimpleObjectProperty<BigDecimal> unternehmergewinnProperty() {
		return unternehmergewinn;
	}

	public void setUnternehmergewinn(BigDecimal ug) {
		if (BigDecimalUtil.compare(ug, pa.getUnternehmergewinn()) != 0) {
			updateAenderung();
		}
		unternehmergewinn.set(ug);
		pa.setUnternehmergewinn(ug);
		updateErgebnis();
	}

	public BigDecimal getErgebnisOhneS_AGS_UG() {
		return ergebnisOhneS_AGS_UG.get();
	}

	public SimpleObjectProperty<BigDecimal> ergebnisOhneS_AGS_UGProperty() {
		return ergebnisOhneS_AGS_UG;
	}

	public BigDecimal getErgebnis() {
		return ergebnis.get();
	}

	public SimpleObjectProperty<BigDecimal> ergebnisProperty() {
		return ergebnis;
	}

	public String getBeschreibungDe() {
		return beschreibungDe.get();
	}

	public StringProperty beschreibungDeProperty() {
		return beschreibungDe;
	}

	public void setBeschreibungDe(String beschreibungDe) {
		// Compares against the property rather than the record, because the record holds the text
		// inside a per-language list.
		if (StringUtil.compare(beschreibungDe, this.beschreibungDe.get()) != 0) {
			updateAenderung();
		}
		this.beschreibungDe.set(beschreibungDe);
		LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de").setValue(beschreibungDe);
	}

	public String getBeschreibungIt() {
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty() {
		return beschreibungIt;
	}

	public void setBeschreibungIt(String beschreibungIt) {
		if (StringUtil.compare(beschreibungIt, this.beschreibungIt.get()) != 0) {
			updateAenderung();
		}
		this.beschreibungIt.set(beschreibungIt);
		LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it").setValue(beschreibungIt);
	}

	public String getBemerkung() {
		return bemerkung.get();
	}

	public StringProperty bemerkungProperty() {
		return bemerkung;
	}

	/**
	 * No listener exists on bemerkung, so this setter is the only path that writes the remark to
	 * the record.
	 */
	public void setBemerkung(String bemerkung) {
		if (StringUtil.compare(bemerkung, pa.getBemerkung()) != 0) {
			updateAenderung();
		}
		this.bemerkung.set(bemerkung);
		pa.setBemerkung(bemerkung);
	}

}
