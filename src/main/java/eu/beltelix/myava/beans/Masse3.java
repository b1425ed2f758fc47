/*
 * Wraps a Masse model entry as JavaFX properties for table editing: an id, a marker for entries
 * that are mass references, the six input columns a to f, the German and Italian descriptions, and
 * the derived formula and result. Each of a to f has a listener that sends every change through
 * its updateX method. That method normalises the text, records whether it parses, writes it into m
 * and recomputes formel and ergebnis through updateErgebnis. Entering f clears a to e, and
 * entering any of a to e clears f, so m holds either the five factors or one direct expression.
 * Entries for which isZwischensumme is true show a fixed placeholder in all six columns and are
 * never recomputed. Subclasses override updateErgebnis and the updateX methods, and the
 * constructor already calls the overridden updateErgebnis.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.util.Pair;

public class Masse3 {
	final SimpleObjectProperty<String> id;
	final SimpleObjectProperty<String> massenReferenz;
	final SimpleObjectProperty<String> a;
	/**
	 * Set from parseExpression: true only when the text is non-blank and
	 * BigDecimalUtil.parseExpression returns null for it. The other xInvalid flags follow the same
	 * rule.
	 */
	boolean aInvalid;
	final SimpleObjectProperty<String> b;
	boolean bInvalid;
	final SimpleObjectProperty<String> c;
	boolean cInvalid;
	final SimpleObjectProperty<String> d;
	boolean dInvalid;
	final SimpleObjectProperty<String> e;
	boolean eInvalid;
	final SimpleObjectProperty<String> f;
	boolean fInvalid;
	final SimpleObjectProperty<String> formel;
	final SimpleObjectProperty<BigDecimal> ergebnis;
	final StringProperty beschreibungDe, beschreibungIt;
	/**
	 * The backing model entry: the column update methods and the description setters write through
	 * to it, so this bean and m stay paired.
	 */
	public final Masse m;
	final ProjectCache projectCache;

	public boolean isZwischensumme() {
		return MassenUtil.isZwischensumme(m);
	}

	public boolean isMassenReferenz() {
		return MassenUtil.isMassenReferenz(m);
	}

	public Masse3(final Masse m, final Integer id, final ProjectCache projectCache) {
		this.m = m;
		this.projectCache = projectCache;

		// A null id leaves the property null, and id 7 gives "$7". A non-blank info value under
		// the key below replaces it, trimmed.
		this.id = new SimpleObjectProperty<String>(id == null ? null : "$" + id);
		final String idAllplan = InfosUtil.getString(m.getInfos(), "Allright_Comp_ID");
		if (idAllplan != null && !idAllplan.trim().isEmpty()) {
			this.id.set(idAllplan.trim());
		}
		// The marker string is shown only for entries that MassenUtil treats as references; all
		// others get an empty string.
		this.massenReferenz = new SimpleObjectProperty<String>(MassenUtil.isMassenReferenz(m) ? "\uD83E\uDC7D" : "");
		// For isZwischensumme entries the column shows a fixed placeholder instead of m's value.
		// The validity flag is still computed from m's stored text.
		this.a = new SimpleObjectProperty<String>(isZwischensumme() ? "\u268c\u268c\u268c\u268c\u268c" : m.getA());
		this.aInvalid = parseExpression(m.getA()).getValue();
		// The listener fires after the property has changed. updateA may then set the property
		// again, which re-enters the listener once with the normalised value (for example, blank
		// text becomes null) and stops when nothing changes.
		this.a.addListener((final ObservableValue<? extends String> observable,final String oldValue,final String newValue) -> {
			updateA(newValue);
		});
		this.b = new SimpleObjectProperty<String>(isZwischensumme() ? "\u268c\u268c\u268c\u268c\u268c" : m.getB());
		this.bInvalid = parseExpression(m.getB()).getValue();
		this.b.addListener((ObservableValue<? extends String> observable,String oldValue,String newValue) -> {
			updateB(newValue);
		});
		this.c =  new SimpleObjectProperty<String>(isZwischensumme() ? "\u268c\u268c\u268c\u268c\u268c" : m.getC());
		this.cInvalid = parseExpression(m.getC()).getValue();
		this.c.addListener((ObservableValue<? extends String> observable,String oldValue,String newValue) -> {
			updateC(newValue);
		});
		this.d = new SimpleObjectProperty<String>(isZwischensumme() ? "\u268c\u268c\u268c\u268c\u268c" : m.getD());
		this.dInvalid = parseExpression(m.getD()).getValue();
		this.d.addListener((ObservableValue<? extends String> observable,String oldValue,String newValue) -> {
			updateD(newValue);
		});
		this.e = new SimpleObjectProperty<String>(isZwischensumme() ? "\u268c\u268c\u268c\u268c\u268c" : m.getE());
		this.eInvalid = parseExpression(m.getE()).getValue();
		this.e.addListener((ObservableValue<? extends String> observable,String oldValue,String newValue) -> {
			updateE(newValue);
		});
		this.f = new SimpleObjectProperty<String>(isZwischensumme() ? "\u268c\u268c\u268c\u268c\u268c" : m.getF());
		this.fInvalid = parseExpression(m.getF()).getValue();
		this.f.addListener((ObservableValue<? extends String> observable,String oldValue,String newValue) -> {
			updateF(newValue);
		});
		this.formel = new SimpleObjectProperty<String>();
		this.ergebnis = new SimpleObjectProperty<BigDecimal>();
		// Both description properties start from the de and it entries of m's description, the
		// same entries the setters below update.
		this.beschreibungDe = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(),"de").getValue());
		this.beschreibungIt = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(),"it").getValue());
		// Runs last because it reads f and writes formel and ergebnis, which must all exist by
		// then. In subclasses this dispatches to their override before their own fields are
		// assigned.
		updateErgebnis();
	}

	/**
	 * Recomputes formel and ergebnis from m by one of three paths. For isZwischensumme entries
	 * nothing is touched, so both stay null after construction.
	 */
	void updateErgebnis() {
		if(!isZwischensumme()) {
			if(isMassenReferenz()) {
				// Reference entries take their formula from MassenUtil and evaluate it against the
				// project cache, ignoring f.
				final String formel = MassenUtil.getFormel(m, projectCache);
				this.formel.set(formel);
				ergebnis.set(MassenUtil.getMasse(formel,projectCache));
			} else if(f.getValue() != null && !f.getValue().isEmpty()) {
				// display value of m:F (the formula is conserved)
				BigDecimal bdMasseErgebnis = ExpressionUtil.eval(f.getValue());
				// The direct expression in f is evaluated and rounded to the project cache's mass
				// precision. The formula shown is f's own text.
				bdMasseErgebnis = BigDecimalUtil.round(projectCache.getMassenPrecision(),bdMasseErgebnis);
				ergebnis.set(bdMasseErgebnis);
				this.formel.set(f.getValue());
			} else {
				// Without f, MassenUtil builds the formula from m, whose A to E fields the update
				// methods keep in sync with the columns.
				final String formel = MassenUtil.getFormel(m,projectCache);
				ergebnis.set(MassenUtil.getMasse(formel,projectCache));
				this.formel.set(formel);
			}
		}
	}

	/**
	 * Returns the pair (normalised text, invalid). Null or blank input gives (null, false), so
	 * empty cells are never flagged. Non-blank text keeps its original spacing in the key and is
	 * flagged only when BigDecimalUtil.parseExpression yields null.
	 */
	Pair<String,Boolean> parseExpression(String newValue) {
		Boolean invalid = false;
		if(newValue == null || newValue.trim().isEmpty()) {
			newValue = null;
		} else {
			final BigDecimal bd = BigDecimalUtil.parseExpression(newValue);
			if(bd == null) {
				invalid = true;
			}
		}
		return new Pair<>(newValue, invalid);
	}

	public SimpleObjectProperty<String> idProperty() {
		return id;
	}

	public SimpleObjectProperty<String> massenReferenzProperty() {
		return massenReferenz;
	}

	public String getA() {
		return a.get();
	}

	public SimpleObjectProperty<String> aProperty() {
		return a;
	}

	public boolean isaInvalid() {
		return aInvalid;
	}

	void updateA(String newValue) {
		// Editing a on an isZwischensumme entry only restores the placeholder, so m is never
		// changed.
		if(isZwischensumme()) {
			a.set("\u268c\u268c\u268c\u268c\u268c");
		} else {
			final Pair<String,Boolean> value = parseExpression(newValue);
			aInvalid = value.getValue();
			a.set(value.getKey());
			// m receives the normalised value, so blank input clears m's A.
			m.setA(value.getKey());
			// A non-null factor clears f. f's listener then writes null to m's F and recomputes as
			// well. Clearing a leaves f as it is.
			if(value.getKey() != null) {
				f.set(null);
			}
			updateErgebnis();
		}
	}

	public String getB() {
		return b.get();
	}

	public SimpleObjectProperty<String> bProperty() {
		return b;
	}

	public boolean isbInvalid() {
		return bInvalid;
	}

	/**
	 * Same steps as updateA for column b; updateC, updateD and updateE follow the same pattern for
	 * their columns.
	 */
	void updateB(String newValue) {
		if(isZwischensumme()) {
			b.set("\u268c\u268c\u268c\u268c\u268c");
		} else {
			final Pair<String,Boolean> value = parseExpression(newValue);
			bInvalid = value.getValue();
			b.set(value.getKey());
			m.setB(value.getKey());
			if(value.getKey() != null) {
				f.set(null);
			}
			updateErgebnis();
		}
	}

	public String getC() {
		return c.get();
	}

	public SimpleObjectProperty<String> cProperty() {
		return c;
	}

	public boolean iscInvalid() {
		return cInvalid;
	}

	void updateC(String newValue) {
		if(isZwischensumme()) {
			c.set("\u268c\u268c\u268c\u268c\u268c");
		} else {
			final Pair<String,Boolean> value = parseExpression(newValue);
			cInvalid = value.getValue();
			c.set(value.getKey());
			m.setC(value.getKey());
			if(value.getKey() != null) {
				f.set(null);
			}
			updateErgebnis();
		}
	}

	public String getD() {
		return d.get();
	}

	public SimpleObjectProperty<String> dProperty() {
		return d;
	}

	public boolean isdInvalid() {
		return dInvalid;
	}

	void updateD(String newValue) {
		if(isZwischensumme()) {
			d.set("\u268c\u268c\u268c\u268c\u268c");
		} else {
			final Pair<String,Boolean> value = parseExpression(newValue);
			dInvalid = value.getValue();
			d.set(value.getKey());
			m.setD(value.getKey());
			if(value.getKey() != null) {
				f.set(null);
			}
			updateErgebnis();
		}
	}

	public String getE() {
		return e.get();
	}

	public SimpleObjectProperty<String> eProperty() {
		return e;
	}

	public boolean iseInvalid() {
		return eInvalid;
	}

	void updateE(String newValue) {
		if(isZwischensumme()) {
			e.set("\u268c\u268c\u268c\u268c\u268c");
		} else {
			final Pair<String,Boolean> value = parseExpression(newValue);
			eInvalid = value.getValue();
			e.set(value.getKey());
			m.setE(value.getKey());
			if(value.getKey() != null) {
				f.set(null);
			}
			updateErgebnis();
		}
	}

	public String getF() {
		return f.get();
	}

	public SimpleObjectProperty<String> fProperty() {
		return f;
	}

	public boolean isfInvalid() {
		return fInvalid;
	}

	/**
	 * Mirror of the factor methods: a non-null direct expression clears a to e first.
	 */
	void updateF(String newValue) {
		if(isZwischensumme()) {
			f.set("\u268c\u268c\u268c\u268c\u268c");
		} else {
			final Pair<String,Boolean> value = parseExpression(newValue);
			fInvalid = value.getValue();
			if(value.getKey() != null) {
				// Each set fires that column's listener for every column that was not already
				// null. The listener nulls m's field and recomputes, with f already holding its
				// new value.
				a.set(null);
				b.set(null);
				c.set(null);
				d.set(null);
				e.set(null);
			}
			// Stored after the clearing, so m ends up with only F set when f is non-null.
			f.set(value.getKey());
			m.setF(value.getKey());
			updateErgebnis();
		}
	}

	public String getFormel() {
		return formel.get();
	}

	public SimpleObjectProperty<String> formelProperty() {
		return formel;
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

	/**
	 * Writes both the property and the de entry of m's description; setBeschreibungIt does the
	 * same for the it entry.
	 */
	public void setBeschreibungDe(final String beschreibungDe) {
		this.beschreibungDe.set(beschreibungDe);
		final LanguageString ls = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(),"de");
		ls.setValue(beschreibungDe);
	}

	public String getBeschreibungIt() {
		return beschreibungIt.get();
	}

	public StringProperty beschreibungItProperty() {
		return beschreibungIt;
	}

	public void setBeschreibungIt(final String beschreibungIt) {
		this.beschreibungIt.set(beschreibungIt);
		final LanguageString ls = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(),"it");
		ls.setValue(beschreibungIt);
	}
}
