/*
 * Carries one row of a project cost report: group labels, an amount, a VAT amount and percentage,
 * a calculation value and two descriptions. The setters store values unchanged and the getters
 * return them. Nothing is derived, so the VAT amount and percentage must be filled in consistently
 * by the caller.
 */
package eu.beltelix.myava.reports;

import java.math.BigDecimal;

public class ProjektkostenBean {
    private String obergruppe;
    private String obergruppeBeschreibung;
    private String gruppe;
    private BigDecimal betrag;
    /**
     * Set independently of mwstrPercentage and betrag; no field is computed from the others.
     */
    private BigDecimal mwstr;
    private BigDecimal mwstrPercentage;
    private BigDecimal berechnung;
    private String beschreibung1;
    private String beschreibung2;

    public void setObergruppe(String obergruppe) {
        this.obergruppe = obergruppe;
    }

    public String getObergruppe() {
        return obergruppe;
    }

    public void setObergruppeBeschreibung(String obergruppeBeschreibung) {
        this.obergruppeBeschreibung = obergruppeBeschreibung;
    }

    public String getObergruppeBeschreibung() {
        return obergruppeBeschreibung;
    }

    public void setGruppe(String gruppe) {
        this.gruppe = gruppe;
    }

    public String getGruppe() {
        return gruppe;
    }

    public BigDecimal getBetrag() {
        return betrag;
    }

    public void setBetrag(BigDecimal betrag) {
        this.betrag = betrag;
    }

    public BigDecimal getMwstr() {
        return mwstr;
    }

    public void setMwstr(BigDecimal mwstr) {
        this.mwstr = mwstr;
    }

    public void setMwstrPercentage(BigDecimal mwstrPercentage) {
        this.mwstrPercentage = mwstrPercentage;
    }

    public BigDecimal getMwstrPercentage() {
        return mwstrPercentage;
    }

    public BigDecimal getBerechnung() {
        return berechnung;
    }

    public void setBerechnung(BigDecimal berechnung) {
        this.berechnung = berechnung;
    }

    public void setBeschreibung1(String beschreibung1) {
        this.beschreibung1 = beschreibung1;
    }

    public String getBeschreibung1() {
        return beschreibung1;
    }

    public void setBeschreibung2(String beschreibung2) {
        this.beschreibung2 = beschreibung2;
    }

    public String getBeschreibung2() {
        return beschreibung2;
    }
}
