/*
 * Cost row for a Leistungsgruppe. It adds a type, an soa code, a kategorie and an unterkategorie,
 * each of the last three with two descriptions, and one amount to the inherited Baulos, Gewerk and
 * Teilabschnitt fields. The static getBetrag totals a list of rows, and toString gives a
 * tab-separated line of the key fields.
 */
package eu.beltelix.myava.reports;

import java.math.BigDecimal;
import java.util.List;

public class KostenLeistungsgruppeBean extends BaulosGewerkTeilabschnittBean {

    private String typ;

    /**
     * Three code levels, each with two description texts, stored unchanged by their setters.
     */
    private String soa;
    private String soaBeschreibung1;
    private String soaBeschreibung2;

    private String kategorie;
    private String kategorieBeschreibung1;
    private String kategorieBeschreibung2;

    private String unterkategorie;
    private String unterkategorieBeschreibung1;
    private String unterkategorieBeschreibung2;

    private BigDecimal betrag;

    /**
     * Columns in order are typ, soa, baulos, gewerk, kategorie, unterkategorie and betrag. Baulos
     * and gewerk are read straight from the inherited package-private fields, and null values
     * print as "null". The Teilabschnitt and all descriptions are left out.
     */
    @Override
    public String toString() {
        return typ + "\t" + soa + "\t" + baulos + "\t" + gewerk + "\t" + kategorie + "\t" + unterkategorie + "\t" + betrag;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getSoa() {
        return soa;
    }

    public void setSoa(String soa) {
        this.soa = soa;
    }

    public String getSoaBeschreibung1() {
        return soaBeschreibung1;
    }

    public void setSoaBeschreibung1(String soaBeschreibung1) {
        this.soaBeschreibung1 = soaBeschreibung1;
    }

    public String getSoaBeschreibung2() {
        return soaBeschreibung2;
    }

    public void setSoaBeschreibung2(String soaBeschreibung2) {
        this.soaBeschreibung2 = soaBeschreibung2;
    }

    public String getKategorie() {
        return kategorie;
    }

    public void setKategorie(String kategorie) {
        this.kategorie = kategorie;
    }

    public String getKategorieBeschreibung1() {
        return kategorieBeschreibung1;
    }

    public void setKategorieBeschreibung1(String kategorieBeschreibung1) {
        this.kategorieBeschreibung1 = kategorieBeschreibung1;
    }

    public String getKategorieBeschreibung2() {
        return kategorieBeschreibung2;
    }

    /**
     * This setter writes kategorieBeschreibung2, which getKategorieBeschreibung2 returns.
     */
    public void setkategorieBeschreibung2(String kategorieBeschreibung2) {
        this.kategorieBeschreibung2 = kategorieBeschreibung2;
    }

    public String getUnterkategorie() {
        return unterkategorie;
    }

    public void setUnterkategorie(String unterkategorie) {
        this.unterkategorie = unterkategorie;
    }

    public String getUnterkategorieBeschreibung1() {
        return unterkategorieBeschreibung1;
    }

    public void setUnterkategorieBeschreibung1(String unterkategorieBeschreibung1) {
        this.unterkategorieBeschreibung1 = unterkategorieBeschreibung1;
    }

    public String getUnterkategorieBeschreibung2() {
        return unterkategorieBeschreibung2;
    }

    public void setUnterkategorieBeschreibung2(String unterkategorieBeschreibung2) {
        this.unterkategorieBeschreibung2 = unterkategorieBeschreibung2;
    }

    public BigDecimal getBetrag() {
        return betrag;
    }

    public void setBetrag(BigDecimal bd) {
        this.betrag = bd;
    }

    /**
     * Static method sharing its name with the instance getter. Null amounts are skipped and an
     * empty list gives zero, while a null list or null element throws NullPointerException. For
     * example, 100.00, null and 25.5 give 125.50.
     */
    public static BigDecimal getBetrag(List<KostenLeistungsgruppeBean> kostenLeistungsgruppeBean) {
        BigDecimal bd = BigDecimal.ZERO;

        for (KostenLeistungsgruppeBean mab : kostenLeistungsgruppeBean) {
            if (mab.getBetrag() != null) {
                bd = bd.add(mab.getBetrag());
            }
        }

        return bd;
    }

}
