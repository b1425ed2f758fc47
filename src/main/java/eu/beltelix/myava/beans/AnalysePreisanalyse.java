/*
 * Shows a PreisanalyseUtil container, which can group several Preisanalyse entries, as JavaFX
 * properties for one table row. Text fields are read from the first entry and numbers from the
 * container's own getters. Setters update both the container and the matching property. Each
 * numeric change then recomputes both amount properties from the container, so the displayed
 * totals follow every edit.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Objects;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class AnalysePreisanalyse
{
	/**
	 * Must hold at least one Preisanalyse, because the constructor reads the first one with
	 * getFirst, which throws on an empty list.
	 */
	public final PreisanalyseUtil.PreisanalyseContainer pac;

	private final StringProperty positionen;
	private final StringProperty kodex;
	private final StringProperty kategorie;
	private final StringProperty beschreibungDe;
	private final StringProperty beschreibungIt;
	private final StringProperty bemerkung;

	private final SimpleObjectProperty<BigDecimal> einheitspreis;
	private final SimpleObjectProperty<BigDecimal> einheitspreisDelta;
	private final SimpleObjectProperty<BigDecimal> sicherheit;
	private final SimpleObjectProperty<BigDecimal> allgemeinspesen;
	private final SimpleObjectProperty<BigDecimal> unternehmergewinn;

	private final SimpleObjectProperty<BigDecimal> masse;
	private final StringProperty masseinheitDe;
	private final StringProperty masseinheitIt;

	private final SimpleObjectProperty<BigDecimal> betragOhneS_AGS_UG;
	private final SimpleObjectProperty<BigDecimal> betrag;

	public AnalysePreisanalyse(PreisanalyseUtil.PreisanalyseContainer pac)
	{
		this.pac = Objects.requireNonNull(pac);
		this.positionen = new SimpleStringProperty();
		// Shows the positions as a bracketed list: two positions 1 and 2 become "[1, 2]".
		this.positionen.set(Arrays.toString(pac.getPositions().toArray()));
		this.kodex = new SimpleStringProperty();

		this.kodex.set(((Preisanalyse) pac.getPreisanalysen().getFirst()).getKodex());
		this.kategorie = new SimpleStringProperty();
		this.kategorie.set(((Preisanalyse) pac.getPreisanalysen().getFirst()).getKategorie());
		this.beschreibungDe = new SimpleStringProperty();
		this.beschreibungIt = new SimpleStringProperty();
		// The description for each language stays null when no string is found for that language
		// code.
		LanguageString bDe = LanguageStringUtil
				.retrieveLanguageString(((Preisanalyse) pac.getPreisanalysen().getFirst()).getBeschreibung(), "de");
		if (bDe != null)
			this.beschreibungDe.setValue(bDe.getValue());
		LanguageString bIt = LanguageStringUtil
				.retrieveLanguageString(((Preisanalyse) pac.getPreisanalysen().getFirst()).getBeschreibung(), "it");
		if (bIt != null)
			this.beschreibungIt.setValue(bIt.getValue());
		this.bemerkung = new SimpleStringProperty();
		this.bemerkung.set(((Preisanalyse) pac.getPreisanalysen().getFirst()).getBemerkung());

		this.einheitspreis = new SimpleObjectProperty<>();
		this.einheitspreis.set(pac.getEinheitspreis());

		this.einheitspreisDelta = new SimpleObjectProperty<>();
		// Derived values are read through the same update methods the setters use, so the
		// constructor and later edits fill the properties the same way.
		this.updateEinheitspreisDelta();

		this.sicherheit = new SimpleObjectProperty<>();
		this.updateSicherheit();

		this.allgemeinspesen = new SimpleObjectProperty<>();
		this.updateAllgemeinspesen();

		this.unternehmergewinn = new SimpleObjectProperty<>();
		this.updateUnternehmergewinn();

		this.masse = new SimpleObjectProperty<>();
		this.masse.set(pac.getMasse());

		this.masseinheitDe = new SimpleStringProperty();
		this.masseinheitIt = new SimpleStringProperty();
		// Without a unit, both unit texts stay null.
		Masseinheit me = ((Preisanalyse) pac.getPreisanalysen().getFirst()).getMasseinheit();
		if (me != null)
		{
			Masseinheit.Beschreibung meDe;
			meDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "de");
			if (meDe != null)
				this.masseinheitDe.set(meDe.getValue());
			Masseinheit.Beschreibung meIt;
			meIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "it");
			if (meIt != null)
				this.masseinheitIt.set(meIt.getValue());
		}

		this.betrag = new SimpleObjectProperty<>();
		this.betragOhneS_AGS_UG = new SimpleObjectProperty<>();

		// Runs last, once both amount properties exist, because it fills them together.
		this.updateBetrag();
	}

	void updateEinheitspreisDelta()
	{
		this.einheitspreisDelta.set(pac.getEinheitspreisDelta());
	}

	void updateSicherheit()
	{
		this.sicherheit.set(pac.getSicherheit());
	}

	void updateAllgemeinspesen()
	{
		this.allgemeinspesen.set(pac.getAllgemeinspesen());
	}

	void updateUnternehmergewinn()
	{
		this.unternehmergewinn.set(pac.getUnternehmergewinn());
	}

	void updateBetrag()
	{
		// The flag selects the variant: false fills betrag and true fills betragOhneS_AGS_UG.
		betrag.set(pac.getBetrag(false));
		betragOhneS_AGS_UG.set(pac.getBetrag(true));
	}

	public StringProperty positionenProperty()
	{
		return positionen;
	}

	public StringProperty kodexProperty()
	{
		return kodex;
	}

	public StringProperty kategorieProperty()
	{
		return kategorie;
	}

	public StringProperty beschreibungDeProperty()
	{
		return beschreibungDe;
	}

	public StringProperty beschreibungItProperty()
	{
		return beschreibungIt;
	}

	public StringProperty bemerkungProperty()
	{
		return bemerkung;
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisProperty()
	{
		return einheitspreis;
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisDeltaProperty()
	{
		return einheitspreisDelta;
	}

	public SimpleObjectProperty<BigDecimal> sicherheitProperty()
	{
		return sicherheit;
	}

	public SimpleObjectProperty<BigDecimal> allgemeinspesenProperty()
	{
		return allgemeinspesen;
	}

	public SimpleObjectProperty<BigDecimal> unternehmergewinnProperty()
	{
		return unternehmergewinn;
	}

	public SimpleObjectProperty<BigDecimal> masseProperty()
	{
		return masse;
	}

	public StringProperty masseinheitDeProperty()
	{
		return masseinheitDe;
	}

	public StringProperty masseinheitItProperty()
	{
		return masseinheitIt;
	}

	public SimpleObjectProperty<BigDecimal> betragProperty()
	{
		return betrag;
	}

	public SimpleObjectProperty<BigDecimal> betragOhneS_AGS_UGProperty()
	{
		return betragOhneS_AGS_UG;
	}

	/**
	 * Text setters write both the property and the container. The At variants change only the
	 * given index in the container, but they still overwrite the single displayed value.
	 */
	public void setKodex(String k)
	{
		kodex.set(k);
		pac.setKodex(k);
	}

	public void setKodexAt(String k, int index)
	{
		kodex.set(k);
		pac.setKodexAt(k, index);
	}

	public void setKategorie(String k)
	{
		kategorie.set(k);
		pac.setKategorie(k);
	}

	public void setKategorieAt(String k, int index)
	{
		kategorie.set(k);
		pac.setKategorieAt(k, index);
	}

	public void setBeschreibungDe(String b)
	{
		beschreibungDe.set(b);
		pac.setBeschreibungDe(b);
	}

	public void setBeschreibungDeAt(String b, int index)
	{
		beschreibungDe.set(b);
		pac.setBeschreibungDeAt(b, index);
	}

	public void setBeschreibungIt(String b)
	{
		beschreibungIt.set(b);
		pac.setBeschreibungIt(b);
	}

	public void setBeschreibungItAt(String b, int index)
	{
		beschreibungIt.set(b);
		pac.setBeschreibungItAt(b, index);
	}

	public void setBemerkung(String k)
	{
		bemerkung.set(k);
		pac.setBemerkung(k);
	}

	public void setBemerkungAt(String k, int index)
	{
		bemerkung.set(k);
		pac.setBemerkungAt(k, index);
	}

	public boolean setEinheitspreis(BigDecimal bd)
	{
		// The property is set before the container is asked, so it shows bd even when the
		// container reports failure. The amounts are recomputed in either case.
		einheitspreis.set(bd);
		boolean success = pac.setEinheitspreis(bd);
		updateBetrag();
		return (success);
	}

	/**
	 * Same order as setEinheitspreis, for one index. The shared property shows bd whichever entry
	 * was changed.
	 */
	public boolean setEinheitspreisAt(BigDecimal bd, int index)
	{
		einheitspreis.set(bd);
		boolean success = pac.setEinheitspreisAt(bd, index);
		updateBetrag();
		return (success);
	}

	public void setEinheitspreisDelta(BigDecimal bd)
	{
		// The container is written first and the property is then read back from it, so the
		// property shows what the container holds rather than the raw input. The Sicherheit,
		// Allgemeinspesen and Unternehmergewinn setters follow the same order.
		pac.setEinheitspreisDelta(bd);
		updateEinheitspreisDelta();
		updateBetrag();
	}

	public boolean setEinheitspreisDeltaInEinheitspreis()
	{
		// Only passes the call on to the container. No property is refreshed here, so displayed
		// prices and amounts stay as they were until an update method runs.
		return (pac.setEinheitspreisDeltaInEinheitspreis());
	}

	public void setEinheitspreisDeltaAt(BigDecimal bd, int index)
	{
		pac.setEinheitspreisDeltaAt(bd, index);
		updateEinheitspreisDelta();
		updateBetrag();
	}

	public boolean setEinheitspreisDeltaInEinheitspreisAt(int index)
	{
		// Same as above for one index: nothing on display is refreshed.
		return (pac.setEinheitspreisDeltaInEinheitspreisAt(index));
	}

	public void setSicherheit(BigDecimal bd)
	{
		pac.setSicherheit(bd);
		updateSicherheit();
		updateBetrag();
	}

	public void setSicherheitAt(BigDecimal bd, int index)
	{
		pac.setSicherheitAt(bd, index);
		updateSicherheit();
		updateBetrag();
	}

	public void setAllgemeinspesen(BigDecimal bd)
	{
		pac.setAllgemeinspesen(bd);
		updateAllgemeinspesen();
		updateBetrag();
	}

	public void setAllgemeinspesenAt(BigDecimal bd, int index)
	{
		pac.setAllgemeinspesenAt(bd, index);
		updateAllgemeinspesen();
		updateBetrag();
	}

	public void setUnternehmergewinn(BigDecimal bd)
	{
		pac.setUnternehmergewinn(bd);
		updateUnternehmergewinn();
		updateBetrag();
	}

	public void setUnternehmergewinnAt(BigDecimal bd, int index)
	{
		pac.setUnternehmergewinnAt(bd, index);
		updateUnternehmergewinn();
		updateBetrag();
	}
}
