/*
 * Wraps a BauteilMenge and its Bauteil in JavaFX properties so a table can edit the quantity, the
 * German and Italian descriptions and the section. The constructor copies model values into the
 * properties and adds listeners that write edits back: the descriptions go into their language
 * entries, and the quantity goes into the model while a new timestamp is put on sumUpdate so
 * observers can recompute totals. ergebnis is derived from the quantity text by parsing it as an
 * expression and is refreshed only by the constructor and setMenge. The section has no listener;
 * setTeilabschnitt writes the model id itself.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;

import java.math.BigDecimal;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class BauteilMenge2
{
    public final Bauteil bauteil;
    public final BauteilMenge bauteilMenge;

    /**
     * Holds the wrapper for the group value whose id matches the model's section id, or null when
     * none matches.
     */
    private final SimpleObjectProperty<Teilabschnitt> teilabschnitt;
    private final StringProperty beschreibungDe;
    private final StringProperty beschreibungIt;
    private final SimpleObjectProperty<String> menge;
    private final SimpleObjectProperty<BigDecimal> ergebnis;

    public final Gruppe teilabschnittGruppe;

    public BauteilMenge2(Bauteil bauteil, BauteilMenge bauteilMenge, ObjectProperty<Long> sumUpdate, Gruppe teilabschnittGruppe)
    {
        this.bauteil = bauteil;
        this.bauteilMenge = bauteilMenge;
        this.teilabschnittGruppe = teilabschnittGruppe;

        teilabschnitt = new SimpleObjectProperty<>();
        // Linear search over the group's values; the first Wert whose id equals the stored id
        // wins, and if none matches the property stays null.
        for(Gruppe.Wert w : teilabschnittGruppe.getWert())
        {
            if (w.getId().equals(bauteilMenge.getTeilabschnitt()))
            {
                teilabschnitt.set(new Teilabschnitt(w));
                break;
            }
        }

        beschreibungDe = new SimpleStringProperty();
        // The returned entry is captured by the listener below, so every later edit writes into
        // this same LanguageString object.
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(bauteilMenge.getBeschreibung(), "de");
        beschreibungDe.setValue(lsDe.getValue());
        // The third lambda argument is the new value, so v, not n, is written to the model.
        beschreibungDe.addListener((o, n, v) -> lsDe.setValue(v));

        beschreibungIt = new SimpleStringProperty();
        LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(bauteilMenge.getBeschreibung(), "it");
        beschreibungIt.setValue(lsIt.getValue());
        beschreibungIt.addListener((o, n, v) -> lsIt.setValue(v));

        menge = new SimpleObjectProperty<>(bauteilMenge.getMenge());
        // Each change writes the raw text to the model and puts the current time on sumUpdate;
        // listeners fire only when the value actually differs.
        menge.addListener((o, n, v) ->
        {
            bauteilMenge.setMenge(v);
            sumUpdate.set(System.currentTimeMillis());
        });

        ergebnis = new SimpleObjectProperty<>();
        // Computes the initial result from the quantity stored in the model.
        updateErgebnis();
    }

    public Teilabschnitt getTeilabschnitt()
    {
        return teilabschnitt.get();
    }

    public SimpleObjectProperty<Teilabschnitt> teilabschnittProperty()
    {
        return teilabschnitt;
    }

    /**
     * Sets the property first and then the model; a null wrapper, or a wrapper without a wert,
     * clears the model's section id.
     */
    public void setTeilabschnitt(Teilabschnitt teilabschnitt)
    {
        this.teilabschnitt.set(teilabschnitt);

        if (teilabschnitt == null || teilabschnitt.wert == null)
            bauteilMenge.setTeilabschnitt(null);
        else
            bauteilMenge.setTeilabschnitt(teilabschnitt.wert.getId());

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
    }

    public String getMenge()
    {
        return menge.get();
    }

    public SimpleObjectProperty<String> mengeProperty()
    {
        return menge;
    }

    /**
     * Empty or unparseable input becomes null before it is stored. For example, "" gives null,
     * while text that parseExpression accepts is kept unchanged as text, not as the parsed number.
     */
    public void setMenge(String m)
    {
        if (m == null || m.isEmpty())
        {
            m = null;
        }
        else
        {
            BigDecimal bd = BigDecimalUtil.parseExpression(m);
            if (bd == null)
                m = null;
        }


        // Fires the menge listener (model write and sumUpdate timestamp) only if the value
        // changed; ergebnis is recomputed next in either case.
        menge.set(m);

        updateErgebnis();
    }

    void updateErgebnis()
    {
        // Null or whitespace-only text gives a null result; any other text is parsed again, and
        // the result may still be null if parseExpression rejects it.
        if (menge.getValue() == null || menge.getValue().trim().isEmpty())
        {
            ergebnis.set(null);
        }
        else
        {
            ergebnis.set(BigDecimalUtil.parseExpression(menge.getValue()));
        }
    }

    public BigDecimal getErgebnis()
    {
        return ergebnis.get();
    }

    public SimpleObjectProperty<BigDecimal> ergebnisProperty()
    {
        return ergebnis;
    }
}
