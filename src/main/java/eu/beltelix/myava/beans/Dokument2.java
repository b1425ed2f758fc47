/*
 * Exposes a Dokument's type, model, date and other info values, keyed by string id, as JavaFX
 * properties. The type is parsed from the Dokument's type string, and the model is derived once
 * from that type. Info properties are created lazily per id, cached in one map per value kind, and
 * write every change back through InfosUtil, with LocalDate converted to XMLGregorianCalendar for
 * dates.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigInteger;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.xml.datatype.XMLGregorianCalendar;

public class Dokument2
{
    private final SimpleObjectProperty<DokumentUtil.DokumentTyp> dokumentTyp;
    private final SimpleObjectProperty<DokumentUtil.DokumentModell> modell;
    private final SimpleObjectProperty<LocalDate> datum;

    public final Dokument dokument;

    private final Map<String, StringProperty> strings;
    private final Map<String, SimpleObjectProperty<LocalDate>> dates;
    private final Map<String, SimpleObjectProperty<BigInteger>> integers;

    public Dokument2(Dokument dokument)
    {
        this.dokument = dokument;

        dokumentTyp = new SimpleObjectProperty<>();
        // Enum valueOf throws if the stored type string is null or names no DokumentTyp constant,
        // so construction fails for such a Dokument.
        dokumentTyp.set(DokumentUtil.DokumentTyp.valueOf(dokument.getType()));

        // Computed once here; nothing updates modell if dokumentTyp is set later.
        modell = new SimpleObjectProperty<>(DokumentUtil.getModell(dokumentTyp.get()));

        datum = new SimpleObjectProperty<>();
        XMLGregorianCalendar xgc = InfosUtil.getDate(dokument, DokumentUtil.DokumentValueID.DATUM.name());
        if (xgc != null)
            datum.set(TimeUtil.toLocalDate(xgc));

        // A null date clears the DATUM entry; otherwise the date is converted before being stored.
        datum.addListener((o, old, nu) -> {
            if (nu == null)
            {
                InfosUtil.setDate(dokument, DokumentUtil.DokumentValueID.DATUM.name(), null);
            }
            else
            {
                XMLGregorianCalendar xgc1 = TimeUtil.toXMLGregorianCalendar(nu);
                InfosUtil.setDate(dokument, DokumentUtil.DokumentValueID.DATUM.name(), xgc1);
            }
        });

        strings = new HashMap<>();
        dates = new HashMap<>();
        integers = new HashMap<>();
    }

    public SimpleObjectProperty<DokumentUtil.DokumentTyp> dokumentTypProperty()
    {
        return dokumentTyp;
    }

    public SimpleObjectProperty<DokumentUtil.DokumentModell> modellProperty()
    {
        return modell;
    }

    public SimpleObjectProperty<LocalDate> datumProperty()
    {
        return datum;
    }

    /**
     * The first call for an id reads its current value and attaches a write-back listener. Later
     * calls return the cached property, so all callers share one instance and the value is not
     * re-read from the Dokument.
     */
    public StringProperty getString(String id)
    {
        StringProperty sp = strings.get(id);
        if (sp == null)
        {
            sp = new SimpleStringProperty();
            strings.put(id, sp);

            String s = InfosUtil.getString(dokument, id);
            sp.setValue(s);
            sp.addListener((o, old, nu) -> InfosUtil.setString(dokument, id, nu));
        }
        return sp;
    }

    /**
     * Cached separately from datum, so getDate with the DATUM id yields a second property on the
     * same entry that does not see changes made through datumProperty.
     */
    public SimpleObjectProperty<LocalDate> getDate(String id)
    {
        SimpleObjectProperty<LocalDate> sp = dates.get(id);
        if (sp == null)
        {
            sp = new SimpleObjectProperty<>();
            dates.put(id, sp);

            XMLGregorianCalendar d = InfosUtil.getDate(dokument, id);
            sp.setValue(d == null ? null : TimeUtil.toLocalDate(d));
            sp.addListener((o, old, nu) ->
            {
                if (nu == null)
                {
                    InfosUtil.setDate(dokument, id, null);
                }
                else
                {
                    InfosUtil.setDate(dokument, id, TimeUtil.toXMLGregorianCalendar(nu));
                }
            });
        }
        return sp;
    }

    public SimpleObjectProperty<BigInteger> getInteger(String id)
    {
        SimpleObjectProperty<BigInteger> sop = integers.get(id);
        if (sop == null)
        {
            sop = new SimpleObjectProperty<>();
            integers.put(id, sop);

            BigInteger bi = InfosUtil.getInteger(dokument, id);
            sop.setValue(bi);
            // The third lambda argument is the new value; a null value is passed to setInteger
            // unchanged.
            sop.addListener((o, n, v) -> InfosUtil.setInteger(dokument, id, v));
        }
        return sop;
    }
}
