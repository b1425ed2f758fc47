/*
 * Row for a quantity billing report. It extends the shared quantity row with a billing quantity,
 * an info text on the total quantity, the unit price as a number and as two strings, a date
 * string, a Massbuch info text and a Bietergemeinschaft number. The static getGesamtbetrag totals
 * the inherited gesamtbetrag of a list of rows.
 */
package eu.beltelix.myava.reports;

import java.math.BigDecimal;
import java.util.List;

public class MassenAbrechnungBean extends AbstractMassenBean {

    /*
     * Abrechnung
     */
    private BigDecimal masseBetrag;
    private String gesamtmasseInfo; // "Info (Berechnungen und Ableitungen)"
    private BigDecimal einheitspreis;
    /**
     * Text forms of the unit price, kept separate from the numeric einheitspreis; nothing keeps
     * them in step.
     */
    private String einheitspreis1;
    private String einheitspreis2;
    /**
     * Held as text; no parsing or formatting happens here.
     */
    private String datum;
    private String massbuchInfo;
    /**
     * Package-private and boxed, so it may be null and is readable within the package.
     */
    Integer bietergemeinschaft;

    /**
     * Sums getGesamtbetrag of each row and skips nulls. An empty list gives zero, and a null list
     * or element throws NullPointerException. For example, 12.00, null and 3.5 give 15.50.
     */
    public static BigDecimal getGesamtbetrag(List<MassenAbrechnungBean> dataBeanList) {
        BigDecimal bd = BigDecimal.ZERO;

        for (MassenAbrechnungBean mab : dataBeanList) {
            if (mab.getGesamtbetrag() != null) {
                bd = bd.add(mab.getGesamtbetrag());
            }
        }

        return bd;
    }

    public void setMasseBetrag(BigDecimal masseBetrag) {
        this.masseBetrag = masseBetrag;
    }

    public BigDecimal getMasseBetrag() {
        return masseBetrag;
    }

    public void setGesamtmasseInfo(String gesamtmasseInfo) {
        this.gesamtmasseInfo = gesamtmasseInfo;
    }

    public String getGesamtmasseInfo() {
        return gesamtmasseInfo;
    }

    public void setEinheitspreis(BigDecimal einheitspreis) {
        this.einheitspreis = einheitspreis;
    }

    public BigDecimal getEinheitspreis() {
        return einheitspreis;
    }

    public void setEinheitspreis1(String ep) {
        this.einheitspreis1 = ep;
    }

    public String getEinheitspreis1() {
        return einheitspreis1;
    }

    public void setEinheitspreis2(String ep) {
        this.einheitspreis2 = ep;
    }

    public String getEinheitspreis2() {
        return einheitspreis2;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getDatum() {
        return datum;
    }

    public void setMassbuchInfo(String massbuchInfo) {
        this.massbuchInfo = massbuchInfo;
    }

    public String getMassbuchInfo() {
        return massbuchInfo;
    }

    public void setBietergemeinschaft(Integer bietergemeinschaft) {
        this.bietergemeinschaft = bietergemeinschaft;
    }

    public Integer getBietergemeinschaft() {
        return bietergemeinschaft;
    }

}
