/*
 * Row for an offer report. Each bean carries a position's type, code, quantity and unit, with unit
 * price and amount both from the offer and from the tender, plus the inherited short descriptions.
 * The static getGesamtbetrag sums only the offer amounts over a list of rows.
 */
package eu.beltelix.myava.reports;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class AngebotBean extends AbstractBeschreibungBean {


    private String typ;

    private String kategorie;
    private String nr;
    private String kodex;
    private String kodexSeparator;
    private BigDecimal masse;
    private String masseinheit;

    /**
     * Offer and tender values sit side by side in one row; nothing here computes one from the
     * other.
     */
    private BigDecimal einheitspreisAngebot;
    private BigDecimal einheitspreisAusschreibung;

    private BigDecimal betragAngebot;
    private BigDecimal betragAusschreibung;

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    /**
     * Same rule as in AbstractMassenBean. For example, "B.01.01" with separator "-" gives
     * "B-01-01", and null inputs or a code of exactly "." come back as stored.
     */
    public String getKodex() {
        if (kodex != null && kodexSeparator != null && !kodex.equals(".")) {
            return kodex.replace(".", kodexSeparator);
        }

        return kodex;
    }

    /**
     * Stores both values as given: no null check and no suffix, unlike the quantity rows.
     */
    public void setKodex(String kodex, String kodexSeparator) {
        this.kodex = kodex;
        this.kodexSeparator = kodexSeparator;
    }

    public String getKategorie() {
        return kategorie;
    }

    public void setMasse(BigDecimal masse) {
        this.masse = masse;
    }

    public BigDecimal getMasse() {
        return masse;
    }

    /**
     * Same merge as AbstractMassenBean: a blank second unit gives the first, a blank first gives
     * the second, equal units give one, and different units are joined by a newline.
     */
    public void setMasseinheit1_2(String me1, String me2) {
        if (me2 == null || me2.trim().isEmpty()) {
            masseinheit = me1;

        } else {
            if (me1 == null || me1.trim().isEmpty()) {
                masseinheit = me2;

            } else if (Objects.equals(me1, me2)) {
                masseinheit = me1;

            } else {
                masseinheit = me1 + "\n" + me2;
            }
        }
    }

    public String getMasseinheit() {
        return masseinheit;
    }

    public void setEinheitspreisAngebot(BigDecimal einheitspreis) {
        this.einheitspreisAngebot = einheitspreis;
    }

    public BigDecimal getEinheitspreisAngebot() {
        return einheitspreisAngebot;
    }

    public void setEinheitspreisAusschreibung(BigDecimal einheitspreis) {
        this.einheitspreisAusschreibung = einheitspreis;
    }

    public BigDecimal getEinheitspreisAusschreibung() {
        return einheitspreisAusschreibung;
    }

    public BigDecimal getBetragAngebot() {
        return betragAngebot;
    }

    public void setBetragAngebot(BigDecimal betrag) {
        this.betragAngebot = betrag;
    }

    public BigDecimal getBetragAusschreibung() {
        return betragAusschreibung;
    }

    public void setBetragAusschreibung(BigDecimal betrag) {
        this.betragAusschreibung = betrag;
    }

    /**
     * Null or empty input becomes "#" here, where the quantity rows use "" instead.
     */
    public void setKategorie(String kategorie) {
        if (kategorie == null || kategorie.isEmpty()) {
            kategorie = "#";
        }

        this.kategorie = kategorie;
    }

    /**
     * Only betragAngebot is summed, and null amounts are skipped. An empty list gives zero, and a
     * null list or null element throws NullPointerException. For example, 10.50, null and 4.25
     * give 14.75.
     */
    public static BigDecimal getGesamtbetrag(List<AngebotBean> dataBeanList) {
        BigDecimal bd = BigDecimal.ZERO;

        for (AngebotBean mab : dataBeanList) {
            if (mab.getBetragAngebot() != null) {
                bd = bd.add(mab.getBetragAngebot());
            }
        }

        return bd;
    }

}
