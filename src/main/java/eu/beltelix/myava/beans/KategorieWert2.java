/*
 * Wraps a Kategorie.Wert with properties for its code and its German and Italian descriptions. The
 * properties are filled once from the model and have no listeners, so changes reach the Wert only
 * through the setters, which set the property first and then the model.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.util.LanguageStringUtil;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class KategorieWert2
{
    public final Kategorie.Wert wert;

    private final StringProperty kodex;
    private final StringProperty beschreibungDe;
    private final StringProperty beschreibungIt;

    public KategorieWert2(Kategorie.Wert wert)
    {
        this.wert = wert;

        kodex = new SimpleStringProperty();
        kodex.set(wert.getKodex());

        // Reads each language entry once; later edits to the Wert made outside this wrapper are
        // not reflected.
        beschreibungDe = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "de").getValue());
        beschreibungIt = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "it").getValue());
    }

    public String getKodex()
    {
        return kodex.get();
    }

    /**
     * Despite its name, this returns the kodex property.
     */
    public StringProperty nameProperty()
    {
        return kodex;
    }

    public void setKodex(String kodex)
    {
        this.kodex.set(kodex);
        wert.setKodex(kodex);
    }

    public String getBeschreibungDe()
    {
        return beschreibungDe.get();
    }

    public StringProperty beschreibungDeProperty()
    {
        return beschreibungDe;
    }

    public void setBeschreibungDe(String beschreibungDe)
    {
        this.beschreibungDe.set(beschreibungDe);
        // Looks up the "de" entry again on each call rather than keeping a reference from the
        // constructor.
        LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "de").setValue(beschreibungDe);
    }

    public String getBeschreibungIt()
    {
        return beschreibungIt.get();
    }

    public StringProperty beschreibungItProperty()
    {
        return beschreibungIt;
    }

    public void setBeschreibungIt(String beschreibungIt)
    {
        this.beschreibungIt.set(beschreibungIt);
        LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "it").setValue(beschreibungIt);
    }
}
