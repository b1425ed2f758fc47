/*
 * Flat report row with a number, a Leistungsgruppe label, an soa label and three amounts. It has
 * no base class and no logic beyond plain accessors.
 */
package eu.beltelix.myava.reports;

import java.math.BigDecimal;

/**
 * Bean für Report mit Lohnkostenanteil.
 */
public class LohnkostenanteilBean {

    private String nr;
    private String leistungsgruppe;
    private String soa;
    /**
     * No code here derives betrag from betragArbeiten and anteilLohnkosten. Each of the three
     * values is set independently and may be null.
     */
    private BigDecimal betragArbeiten;
    private BigDecimal anteilLohnkosten;
    private BigDecimal betrag;

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getLeistungsgruppe() {
        return leistungsgruppe;
    }

    public void setLeistungsgruppe(String leistungsgruppe) {
        this.leistungsgruppe = leistungsgruppe;
    }

    public String getSoa() {
        return soa;
    }

    public void setSoa(String soa) {
        this.soa = soa;
    }

    public BigDecimal getBetragArbeiten() {
        return betragArbeiten;
    }

    public void setBetragArbeiten(BigDecimal bd) {
        betragArbeiten = bd;
    }

    public BigDecimal getAnteilLohnkosten() {
        return anteilLohnkosten;
    }

    public void setAnteilLohnkosten(BigDecimal bd) {
        anteilLohnkosten = bd;
    }

    public BigDecimal getBetrag() {
        return betrag;
    }

    public void setBetrag(BigDecimal bd) {
        betrag = bd;
    }
}
