/*
 * Carries one line of a title page report: a type, category, subcategory and position with
 * descriptions, plus left, middle and right values. All fields are plain strings that the setters
 * store unchanged. toString gives a tab-separated summary of part of the line.
 */
package eu.beltelix.myava.reports;

public class TitelblattBean {
    private String typ;
    /**
     * Kept separately from typ; setTypRechts fills only this field, and toString does not include
     * it.
     */
    private String typRechts;
    private String kategorie;
    private String kategorieBeschreibung;
    private String unterkategorie;
    private String unterkategorieBeschreibung;
    private String position;
    private String positionBeschreibung;
    private String wertLinks;
    private String wertMitte;
    private String wertRechts;

    @Override
    public String toString() {
        // Joins six fields with tabs and leaves out typRechts, the three descriptions and
        // wertLinks; null fields appear as the text "null".
        return typ + "\t" + kategorie + "\t" + unterkategorie + "\t" + position + "\t" + wertMitte + "\t" + wertRechts;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getTypRechts() {
        return typRechts;
    }

    public void setTypRechts(String typ) {
        this.typRechts = typ;
    }

    public String getKategorie() {
        return kategorie;
    }

    public void setKategorie(String kategorie) {
        this.kategorie = kategorie;
    }

    public String getKategorieBeschreibung() {
        return kategorieBeschreibung;
    }

    public void setKategorieBeschreibung(String kategorieBeschreibung) {
        this.kategorieBeschreibung = kategorieBeschreibung;
    }

    public String getUnterkategorie() {
        return unterkategorie;
    }

    public void setUnterkategorie(String unterkategorie) {
        this.unterkategorie = unterkategorie;
    }

    public String getUnterkategorieBeschreibung() {
        return unterkategorieBeschreibung;
    }

    public void setUnterkategorieBeschreibung(String unterkategorieBeschreibung) {
        this.unterkategorieBeschreibung = unterkategorieBeschreibung;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String p) {
        this.position = p;
    }

    public String getPositionBeschreibung() {
        return positionBeschreibung;
    }

    public void setPositionBeschreibung(String pBeschreibung) {
        this.positionBeschreibung = pBeschreibung;
    }

    public String getWertLinks() {
        return wertLinks;
    }

    public void setWertLinks(String w) {
        wertLinks = w;
    }

    public String getWertMitte() {
        return wertMitte;
    }

    public void setWertMitte(String w) {
        wertMitte = w;
    }

    public String getWertRechts() {
        return wertRechts;
    }

    public void setWertRechts(String w) {
        wertRechts = w;
    }
}
