/*
 * Holds one service-list group as JavaFX properties: its number, name, German and Italian
 * descriptions, and three price inputs (lump-sum, by measurement, safety) with derived totals. Any
 * change to a price input reruns udpateBetraegeArbeiten, which keeps the subtotal without safety
 * and the grand total in step. The derived totals have no setters and are written only by that
 * method. gesamtPreisProzent is set only when a caller passes an overall total to
 * setGesamtPreisTotal, and it is not refreshed when the prices change later.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.util.BigDecimalUtil;

import java.math.BigDecimal;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class LeistungsverzeichnisGruppe
{
    private final SimpleObjectProperty<Integer> nr = new SimpleObjectProperty<Integer>();
    private final StringProperty name;
    private final StringProperty beschreibungDe = new SimpleStringProperty();
    private final StringProperty beschreibungIt = new SimpleStringProperty();
    private final SimpleObjectProperty<BigDecimal> pauschalPreis = new SimpleObjectProperty<BigDecimal>();
    private final SimpleObjectProperty<BigDecimal> aufMassPreis = new SimpleObjectProperty<BigDecimal>();
    private final SimpleObjectProperty<BigDecimal> sicherheitsPreis;
    private final SimpleObjectProperty<BigDecimal> gesamtOhneSicherheitPreis;
    private final SimpleObjectProperty<BigDecimal> gesamtPreis = new SimpleObjectProperty<BigDecimal>();
    private final SimpleObjectProperty<BigDecimal> gesamtPreisProzent;

    public LeistungsverzeichnisGruppe()
    {
        sicherheitsPreis = new SimpleObjectProperty<BigDecimal>();
        gesamtOhneSicherheitPreis = new SimpleObjectProperty<BigDecimal>();
        gesamtPreisProzent = new SimpleObjectProperty<BigDecimal>();

        name = new SimpleStringProperty();

        // All three price inputs share one recalculation, so the totals always reflect the latest
        // value of each input.
        pauschalPreis.addListener((observable, oldValue, newValue) -> {
            udpateBetraegeArbeiten();
        });
        aufMassPreis.addListener((observable, oldValue, newValue) -> {
            udpateBetraegeArbeiten();
        });
        sicherheitsPreis.addListener((observable, oldValue, newValue) -> {
            udpateBetraegeArbeiten();
        });

        // Needed because the listeners fire only on change; with all inputs null, both totals
        // start at 0 instead of null.
        udpateBetraegeArbeiten();
    }

    public Integer getNr()
    {
        return nr.get();
    }

    public SimpleObjectProperty<Integer> nrProperty()
    {
        return nr;
    }

    public void setNr(final Integer nr)
    {
        this.nr.set(nr);
    }

    public String getName()
    {
        return name.get();
    }

    public StringProperty nameProperty()
    {
        return name;
    }

    public void setName(final String n)
    {
        name.set(n);
    }

    public String getBeschreibungDe()
    {
        return beschreibungDe.get();
    }

    public StringProperty beschreibungDeProperty()
    {
        return beschreibungDe;
    }

    public void setBeschreibungDe(String beschreibung)
    {
        beschreibungDe.set(beschreibung);
    }

    public String getBeschreibungIt()
    {
        return beschreibungIt.get();
    }

    public StringProperty beschreibungItProperty()
    {
        return beschreibungIt;
    }

    public void setBeschreibungIt(String beschreibung)
    {
        beschreibungIt.set(beschreibung);
    }

    public BigDecimal getPauschalPreis()
    {
        return pauschalPreis.get();
    }

    public SimpleObjectProperty<BigDecimal> pauschalPreisProperty()
    {
        return pauschalPreis;
    }

    public void setPauschalPreis(BigDecimal p)
    {
        pauschalPreis.set(p);
    }

    public BigDecimal getAufMassPreis()
    {
        return aufMassPreis.get();
    }

    public SimpleObjectProperty<BigDecimal> aufMassPreisProperty()
    {
        return aufMassPreis;
    }

    public void setAufMassPreis(BigDecimal p)
    {
        aufMassPreis.set(p);
    }

    public BigDecimal getSicherheitsPreis()
    {
        return sicherheitsPreis.get();
    }

    public SimpleObjectProperty<BigDecimal> sicherheitsPreisProperty()
    {
        return sicherheitsPreis;
    }

    public void setSicherheitsPreis(BigDecimal p)
    {
        sicherheitsPreis.set(p);
    }

    /**
     * Null inputs count as zero. Example: a lump-sum price of 1000, no measured price and a safety
     * price of 50 give a subtotal of 1000 and a total of 1050.
     */
    void udpateBetraegeArbeiten()
    {
        final BigDecimal p = pauschalPreis.get() == null ? BigDecimal.ZERO : pauschalPreis.get();
        final BigDecimal m = aufMassPreis.get() == null ? BigDecimal.ZERO : aufMassPreis.get();
        final BigDecimal s = sicherheitsPreis.get() == null ? BigDecimal.ZERO : sicherheitsPreis.get();
        final BigDecimal gos = p.add(m);

        gesamtOhneSicherheitPreis.set(gos);
        gesamtPreis.set(gos.add(s));
    }

    public BigDecimal getGesamtPreis()
    {
        return gesamtPreis.get();
    }

    public SimpleObjectProperty<BigDecimal> gesamtPreisProperty()
    {
        return gesamtPreis;
    }

    public BigDecimal getGesamtOhneSicherheitPreis()
    {
        return gesamtOhneSicherheitPreis.get();
    }

    public SimpleObjectProperty<BigDecimal> gesamtOhneSicherheitPreisProperty()
    {
        return gesamtOhneSicherheitPreis;
    }

    /**
     * The percentage is 100 plus whatever BigDecimalUtil.getDelta returns for the given overall
     * total and this group's current total. It is computed only at call time, so a later price
     * change leaves it stale until this method is called again.
     */
    public void setGesamtPreisTotal(BigDecimal bdGesamt)
    {
        final BigDecimal delta = BigDecimalUtil.getDelta(bdGesamt, gesamtPreis.get());
        gesamtPreisProzent.set(BigDecimalUtil.BIG_DECIMAL_100.add(delta));
    }

    public BigDecimal getGesamtPreisProzent()
    {
        return gesamtPreisProzent.get();
    }

    public SimpleObjectProperty<BigDecimal> gesamtPreisProzentProperty()
    {
        return gesamtPreisProzent;
    }
}
