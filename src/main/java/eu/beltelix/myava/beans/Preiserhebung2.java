/*
 * Wraps a Preiserhebung record in JavaFX properties so that edits made through the properties are
 * written back into the record. Most listeners compare the new value with the record's current
 * value, stamp today's date as the last change when they differ, and then copy the value into the
 * record. Price, factor, delta and the ignore flag also recompute the result through
 * PreisanalyseUtil, which then notifies the owning Preisanalyse2 and the updateBetrag callback.
 * The German and Italian unit properties keep each other in step by list position in Constants.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Preiserhebung;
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
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;

import javax.xml.datatype.XMLGregorianCalendar;

public class Preiserhebung2 {

	/**
	 * The wrapped record; every listener and setter writes into it, and the result is computed
	 * from it.
	 */
	public final Preiserhebung pe;

	/**
	 * May be null; updateErgebnis skips the notification then.
	 */
	final Preisanalyse2 pa2;
	/**
	 * Run after each result recomputation when not null.
	 */
	final Runnable updateBetrag;

	/**
	 * Set only at construction and by updateAenderung.
	 */
	private final SimpleObjectProperty<LocalDate> letzteAenderung;
	private final StringProperty gruppe;
	private final StringProperty unternehmen;
	private final ObjectProperty<BigDecimal> einheitspreis;
	private final StringProperty masseinheitDe;
	private final StringProperty masseinheitIt;
	private final ObjectProperty<BigDecimal> faktor;
	private final ObjectProperty<BigDecimal> einheitspreisDelta;
	private final StringProperty unternehmenSteuernummer;
	private final StringProperty kodex;
	private final SimpleObjectProperty<LocalDate> version;
	private final StringProperty beschreibungDe;
	private final StringProperty beschreibungIt;
	private final StringProperty bemerkung;

	private final ObjectProperty<Boolean> ignorieren;

	/**
	 * Derived from pe by updateErgebnis; it has no listener that writes back.
	 */
	private final SimpleObjectProperty<BigDecimal> ergebnis;

	private final static Logger LOGGER = Logger.getLogger(Preiserhebung2.class.getName());
	static{
		try {
			if(Logging.LOGGER_FILE_HANDLER != null){
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {}
	}

	/**
	 * Each property gets its initial value from pe before its listener is attached, so building
	 * the object does not stamp a change date.
	 */
	@SuppressWarnings("unchecked")
	public Preiserhebung2(final Preiserhebung pe, final Preisanalyse2 pa2,
			final Runnable updateBetrag) {
		this.pe = pe;
		this.pa2 = pa2;
		this.updateBetrag = updateBetrag;

		this.letzteAenderung = new SimpleObjectProperty<>();
		if (pe.getLetzteAenderung() != null) {
			this.letzteAenderung.set(TimeUtil.toLocalDate(pe.getLetzteAenderung()));
		} else {
			this.letzteAenderung.set(null);
		}

		this.gruppe = new SimpleStringProperty(pe.getGruppe());
		gruppe.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			// Compares against the record rather than oldValue, so the date is stamped only when
			// the record really changes.
			if(StringUtil.compare(pe.getGruppe(), newValue) != 0){
				this.updateAenderung();
			}
			pe.setGruppe(newValue);
		});

		this.unternehmen = new SimpleStringProperty(pe.getUnternehmen());
		unternehmen.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			if(StringUtil.compare(pe.getUnternehmen(), newValue) != 0){
				updateAenderung();
			}
			pe.setUnternehmen(newValue);
		});

		this.unternehmenSteuernummer = new SimpleStringProperty(pe.getUnternehmenSteuernummer());
		unternehmenSteuernummer.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			if(StringUtil.compare(pe.getUnternehmenSteuernummer(), newValue) != 0){
				updateAenderung();
			}
			pe.setUnternehmenSteuernummer(newValue);
		});

		this.kodex = new SimpleStringProperty(pe.getKodex());
		kodex.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			if(StringUtil.compare(pe.getKodex(), newValue) != 0){
				updateAenderung();
			}
			pe.setKodex(newValue);
		});

		this.version = new SimpleObjectProperty<>();
		version.set(pe.getVersion() != null ? TimeUtil.toLocalDate(pe.getVersion()) : null);
	    version.addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
			// Stamps on any change between null and a date, or between two different dates; null
			// to null or an equal date leaves the stamp alone.
			if(newValue != null && (oldValue == null || !newValue.isEqual(oldValue))){
				updateAenderung();
			}else if(newValue == null && oldValue != null){
				updateAenderung();
			}
			pe.setVersion(TimeUtil.toXMLGregorianCalendar(newValue));
		});

		this.einheitspreis = new SimpleObjectProperty<BigDecimal>();
		einheitspreis.setValue(pe.getEinheitspreis());
		einheitspreis.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			// The comparison uses the unrounded input, and only the record receives the rounded
			// value; the property keeps what was entered.
			if(BigDecimalUtil.compare(newValue, pe.getEinheitspreis()) != 0){
				updateAenderung();
			}
			if(newValue != null){
				newValue = BigDecimalUtil.round2(newValue);
			}
			pe.setEinheitspreis(newValue);
			// Must follow the write to pe, because the result is read from the record.
			updateErgebnis();
		});

		this.masseinheitDe = new SimpleStringProperty();
		this.masseinheitIt = new SimpleStringProperty();

		// a unit chosen in the current locale's language also selects the matching unit of the other language
		masseinheitDe.set(MasseinheitUtil.getMassheinheit(pe.getMasseinheit(), "de"));
		masseinheitDe.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			setMasseinheit(newValue, "de");
			final Locale localeCurrent = LanguageResourceBundle.getLocalee();
			// Locale is compared by identity, so only the Locale.GERMANY constant itself matches.
			if (localeCurrent == Locale.GERMANY) {
				final int index = Constants.obsMasseinheitenDe.indexOf(newValue);
				// The Italian unit at the same position is chosen; an unknown unit gives index -1
				// and is skipped, as is a position beyond the Italian list.
				if (index >= 0 && index < Constants.obsMasseinheitenIt.size()) {
					masseinheitIt.set(Constants.obsMasseinheitenIt.get(index));
				}
			}
		});

		masseinheitIt.set(MasseinheitUtil.getMassheinheit(pe.getMasseinheit(), "it"));
		masseinheitIt.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			setMasseinheit(newValue, "it");
			final Locale localeCurrent = LanguageResourceBundle.getLocalee();
			if (localeCurrent == Locale.ITALY) {
				final int index = Constants.obsMasseinheitenIt.indexOf(newValue);
				if (index >= 0 && index < Constants.obsMasseinheitenDe.size()) {
					masseinheitDe.set(Constants.obsMasseinheitenDe.get(index));
				}
			}
		});

		this.faktor = new SimpleObjectProperty<BigDecimal>();
		faktor.setValue(pe.getFaktor());
		faktor.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			if(BigDecimalUtil.compare(newValue, pe.getFaktor()) != 0){
				updateAenderung();
			}
			pe.setFaktor(newValue);
			updateErgebnis();
		});

		this.einheitspreisDelta = new SimpleObjectProperty<BigDecimal>();
		einheitspreisDelta.setValue(pe.getEinheitspreisDelta());
		einheitspreisDelta.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
			if(BigDecimalUtil.compare(newValue, pe.getEinheitspreisDelta()) != 0){
				updateAenderung();
			}
			if(newValue != null){
				newValue = BigDecimalUtil.round2(newValue);
			}
			pe.setEinheitspreisDelta(newValue);
			updateErgebnis();
		});

		// The description properties have no listeners; changes reach pe only through
		// setBeschreibungDe and setBeschreibungIt.
		this.beschreibungDe = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(pe.getBeschreibung(), "de").getValue());

		this.beschreibungIt = new SimpleStringProperty(
				LanguageStringUtil.retrieveOrInitLanguageString(pe.getBeschreibung(), "it").getValue());

		this.bemerkung = new SimpleStringProperty(pe.getBemerkung());
		bemerkung.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			if(StringUtil.compare(newValue, pe.getBemerkung()) != 0){
				updateAenderung();
			}
			pe.setBemerkung(newValue);
		});

		this.ignorieren = new SimpleObjectProperty<Boolean>(pe.isIgnorieren());
		ignorieren.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			LOGGER.info("Ignore Preiserhebung: " + newValue);
			// A null value counts as false, so the record always receives a plain boolean.
			final boolean bNewValue = newValue != null && newValue;
			if(bNewValue != pe.isIgnorieren()){
				updateAenderung();
			}
			pe.setIgnorieren(bNewValue);
			updateErgebnis();
		});

		this.ergebnis = new SimpleObjectProperty<>();
		// Computes the first result; this also notifies pa2 and updateBetrag while the object is
		// still being built.
		updateErgebnis();
	}

	/**
	 * Recomputes the result from pe, then lets pa2 refresh its own result and finally runs the
	 * callback, in that order.
	 */
	void updateErgebnis() {
		ergebnis.set(PreisanalyseUtil.getPreiserhebung(pe));
		if (pa2 != null) {
			pa2.updateErgebnis();
		}
		if (updateBetrag != null) {
			updateBetrag.run();
		}
	}

	public StringProperty gruppeProperty() {
		return this.gruppe;
	}

	public StringProperty unternehmenProperty() {
		return this.unternehmen;
	}

	public StringProperty unternehmenSteuernummerProperty() {
		return this.unternehmenSteuernummer;
	}

	public StringProperty kodexProperty() {
		return this.kodex;
	}

	public ObjectProperty<BigDecimal> einheitspreisProperty() {
		return this.einheitspreis;
	}

	public ObjectProperty<BigDecimal> faktorProperty() {
		return this.faktor;
	}

	public ObjectProperty<BigDecimal> einheitspreisDeltaProperty() {
		return this.einheitspreisDelta;
	}

	/**
	 * Creates the unit on first use and then finds the description whose language code starts with
	 * lang; if several match, the last one wins. A missing description is added and always stamps
	 * a change; an existing one stamps only when its text differs.
	 */
	void setMasseinheit(final String descr, final String lang) {
		if (pe.getMasseinheit() == null) {
			pe.setMasseinheit(new Masseinheit());
		}
		final Masseinheit lm = pe.getMasseinheit();
		Masseinheit.Beschreibung lmbLang = null;
		for (final Masseinheit.Beschreibung lmb : lm.getBeschreibung()) {
			if (lmb.getLang().startsWith(lang)) {
				lmbLang = lmb;
			}
		}
		if (lmbLang == null) {
			lmbLang = new Masseinheit.Beschreibung();
			lmbLang.setLang(lang);
			lmbLang.setValue(descr);
			pe.getMasseinheit().getBeschreibung().add(lmbLang);
			updateAenderung();
		} else {
			if(StringUtil.compare(descr, lmbLang.getValue()) != 0){
				updateAenderung();
			}
			lmbLang.setValue(descr);
		}
	}

	public String getMasseinheitDe() {
		return masseinheitDe.get();
	}

	public StringProperty masseinheitDeProperty() {
	    return this.masseinheitDe;
	}

	/**
	 * Goes through the property, so the listener writes the unit into pe and may also set the
	 * Italian unit.
	 */
	public void setMasseinheitDe(final String m) {
		this.masseinheitDe.set(m);
	}

	public String getMasseinheitIt() {
		return masseinheitIt.get();
	}

	public StringProperty masseinheitItProperty() {
	    return this.masseinheitIt;
	}

	public ObjectProperty<BigDecimal> ergebnisProperty() {
		return this.ergebnis;
	}

	public String getBeschreibungDe() {
		return beschreibungDe.get();
	}

	public StringProperty beschreibungDeProperty() {
		return this.beschreibungDe;
	}

	/**
	 * Compares with the property's value before setting it, then updates both the property and the
	 * German entry of pe's description.
	 */
	public void setBeschreibungDe(final String beschreibungDe) {
		if(StringUtil.compare(beschreibungDe, this.beschreibungDe.get()) != 0){
			updateAenderung();
		}
		this.beschreibungDe.set(beschreibungDe);
		LanguageStringUtil.retrieveOrInitLanguageString(pe.getBeschreibung(), "de").setValue(beschreibungDe);
	}

	public String getBeschreibungIt() {
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty() {
		return this.beschreibungIt;
	}

	/**
	 * Same steps as setBeschreibungDe, for the Italian entry.
	 */
	public void setBeschreibungIt(final String beschreibungIt) {
		if(StringUtil.compare(beschreibungIt, this.beschreibungIt.get()) != 0){
			updateAenderung();
		}
		this.beschreibungIt.set(beschreibungIt);
		LanguageStringUtil.retrieveOrInitLanguageString(pe.getBeschreibung(), "it").setValue(beschreibungIt);
	}

	public StringProperty bemerkungProperty() {
		return this.bemerkung;
	}

	public ObjectProperty<Boolean> ignorierenProperty() {
		return this.ignorieren;
	}

	public SimpleObjectProperty<LocalDate> versionProperty() {
		return this.version;
	}

	/**
	 * Sets an explicit date instead of today; null clears both the property and the record's date.
	 */
	public void setLetzteAenderung(final LocalDate date) {
		updateAenderung(date);
	}

	public SimpleObjectProperty<LocalDate> letzteAenderungProperty() {
		return this.letzteAenderung;
	}

	/**
	 * Uses today's date from the system clock in the default time zone.
	 */
	void updateAenderung(){
		updateAenderung(LocalDate.now());
	}

	/**
	 * Keeps the property and the record in step; a null date stores null in pe without conversion.
	 */
	void updateAenderung(final LocalDate ld){
		letzteAenderung.set(ld);
		XMLGregorianCalendar xgc = null;
		if (ld != null) {
			xgc = TimeUtil.toXMLGregorianCalendar(ld);
		}
		pe.setLetzteAenderung(xgc);
	}

}
