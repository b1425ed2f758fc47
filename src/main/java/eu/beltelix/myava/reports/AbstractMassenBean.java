/*
 * Base row for quantity reports. It extends the Baulos/Gewerk/Teilabschnitt row with a position's
 * type, code, running number, quantities, unit, texts, a calculation string and seven image slots.
 * Several setters change their input before storing it: a null LeistungTyp falls back to a
 * default, the code is built from id and suffix, two units are merged, and dots in the calculation
 * become commas. Getters prepare values for the report: the code separator is applied on read, and
 * images are handed out as fresh streams.
 */
package eu.beltelix.myava.reports;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.util.ImageUtil;
import eu.beltelix.myava.util.markdown.MarkdownUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Objects;

public abstract class AbstractMassenBean extends BaulosGewerkTeilabschnittBean {

    /**
     * Package-private, so other classes in this package can read these fields directly.
     */
    LeistungTyp lt;
    String typ; // abgeleitet aus Position.Lang
    String composedIdOnly; // mit "." dazwischen
    /**
     * Holds the code with its dots. The separator is applied only in getKodex.
     */
    String kodex; // kann verschieden als composedId sein als z.B. "B 01-01"
    String kodexSeparator;

    String nr; // laufende Nummer

    /*
     * MetaMix
     */
    private String kategorie; // Kategorie, nur wenn in metamix group in Zwischenebene

    protected BigDecimal masse; // nach MasseBETRAG 1.1.1.1.16.M (kann aber als Einzelmasse in Masseeinheiten angewendet werden)
    /**
     * Protected, so subclasses can set these directly. MassenAbrechnungBean's static sum reads
     * gesamtbetrag through its getter.
     */
    protected BigDecimal gesamtmasse;
    protected BigDecimal gesamtbetrag;
    private String masseinheit; // TODO as ComboBox !!!
    private String langtext1;
    private String langtext2;
    private String zusatzinfo1;
    private String zusatzinfo2;
    private String massenbeschreibung1;
    private String massenbeschreibung2;

    private String massenberechnung;

    /**
     * Seven fixed image slots, each null until its setter runs.
     */
    private byte[] bild1 = null;
    private byte[] bild2 = null;
    private byte[] bild3 = null;
    private byte[] bild4 = null;
    private byte[] bild5 = null;
    private byte[] bild6 = null;
    private byte[] bild7 = null;

    public AbstractMassenBean() {
    }

    /**
     * A null type is replaced by NACH_MASS before it is stored, so typ is always derived from a
     * non-null type. The label itself comes from PrintManager.getTyp for the two given languages.
     */
    public void setLeistungTyp(LeistungTyp lt, Language.Language1 language1, Language.Language2 language2) {
        if (lt == null) {
            lt = LeistungTyp.NACH_MASS;
        }
        this.lt = lt;
        this.setTyp(PrintManager.getTyp(lt, language1, language2));
    }

    public LeistungTyp getLeistungTyp() {
        return lt;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getTyp() {
        return typ;
    }

    /**
     * The separator is applied at read time, so the stored code keeps its dots. For example, kodex
     * "01.02.03A" with separator "-" gives "01-02-03A". A null code, a null separator, or a code
     * of exactly "." is returned as stored.
     */
    public String getKodex() {
        if (kodex != null && kodexSeparator != null && !kodex.equals(".")) {
            return kodex.replace(".", kodexSeparator);
        }

        return kodex;
    }

    /**
     * A null composedIdOnly throws NullPointerException. The suffix is appended only if it has
     * non-whitespace content, and it is appended untrimmed. For example, "01.02" with suffix "a"
     * gives "01.02a", while suffix "  " leaves "01.02". Dots inside the suffix are also replaced
     * later by getKodex.
     */
    public void setKodex(String composedIdOnly, String suffix, String kodexSeparator) {
        Objects.requireNonNull(composedIdOnly);
        this.composedIdOnly = composedIdOnly;
        kodex = composedIdOnly;

        if (suffix != null && !suffix.trim().isEmpty()) {
            kodex = composedIdOnly + suffix;
        }

        this.kodexSeparator = kodexSeparator;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getKategorie() {
        return kategorie;
    }

    /**
     * Null or empty input becomes "", so after this call the getter never returns null.
     * Whitespace-only input is kept as is, and the field stays null until this setter runs.
     */
    public void setKategorie(String kategorie) {
        if (kategorie == null || kategorie.isEmpty()) {
            kategorie = "";
        }

        this.kategorie = kategorie;
    }

    public void setMasse(BigDecimal masse) {
        this.masse = masse;
    }

    public BigDecimal getMasse() {
        return masse;
    }

    public void setGesamtmasse(BigDecimal gesamtmasse) {
        this.gesamtmasse = gesamtmasse;
    }

    public BigDecimal getGesamtmasse() {
        return gesamtmasse;
    }

    public BigDecimal getGesamtbetrag() {
        return gesamtbetrag;
    }

    public void setGesamtbetrag(BigDecimal gesamtbetrag) {
        this.gesamtbetrag = gesamtbetrag;
    }

    /**
     * Merges two units into one display string. If the second unit is blank, the first is used
     * even when it is null or blank. If only the first is blank, the second is used. Identical
     * strings give one copy; otherwise both are joined on two lines, so "m2" and "m3" give
     * "m2\nm3". The equality check is exact, so "m" and "m " are joined.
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

    public void setLangtext1(String langtext1) {
        this.langtext1 = langtext1;
    }

    public String getLangtext1() {
        return langtext1;
    }

    /**
     * Converted through MarkdownUtil.toJasperreports on every call, as are the other Styled
     * getters; getLangtext1 returns the stored text.
     */
    public String getLangtext1Styled() {
        return MarkdownUtil.toJasperreports(langtext1);
    }

    public void setLangtext2(String langtext2) {
        this.langtext2 = langtext2;
    }

    public String getLangtext2() {
        return langtext2;
    }

    public String getLangtext2Styled() {
        return MarkdownUtil.toJasperreports(langtext2);
    }

    public void setZusatzinfo1(String zusatzinfo1) {
        this.zusatzinfo1 = zusatzinfo1;
    }

    public String getZusatzinfo1() {
        return zusatzinfo1;
    }

    public String getZusatzinfo1Styled() {
        return MarkdownUtil.toJasperreports(zusatzinfo1);
    }

    public void setZusatzinfo2(String zusatzinfo2) {
        this.zusatzinfo2 = zusatzinfo2;
    }

    public String getZusatzinfo2() {
        return zusatzinfo2;
    }

    public String getZusatzinfo2Styled() {
        return MarkdownUtil.toJasperreports(zusatzinfo2);
    }

    public void setMassenbeschreibung1(String massenbeschreibung1) {
        this.massenbeschreibung1 = massenbeschreibung1;
    }

    public String getMassenbeschreibung1() {
        return massenbeschreibung1;
    }

    public void setMassenbeschreibung2(String massenbeschreibung2) {
        this.massenbeschreibung2 = massenbeschreibung2;
    }

    public String getMassenbeschreibung2() {
        return massenbeschreibung2;
    }

    /**
     * Every dot becomes a comma, so "2.5*3.0" is stored as "2,5*3,0". The getter returns only the
     * converted text.
     */
    public void setMassenberechnung(String massenberechnung) {
        this.massenberechnung = massenberechnung;

        // Berechnung mit " . " -> entfernen für Jasper
        if (this.massenberechnung != null) {
            this.massenberechnung = this.massenberechnung.replace('.', ',');
        }
    }

    public String getMassenberechnung() {
        return massenberechnung;
    }

    /**
     * Stores whatever ImageUtil.checkImage returns for the given bytes; the other six image
     * setters do the same.
     */
    public void setBild1(byte[] bild1) {
        this.bild1 = ImageUtil.checkImage(bild1);
    }

    /**
     * Null or zero-length content gives null. Otherwise each call returns a new stream over the
     * same stored array, so one reader does not use up another's stream.
     */
    public InputStream getBild1() {
        if (bild1 == null || bild1.length == 0) {
            return null;
        }

        return new ByteArrayInputStream(bild1);
    }

    public void setBild2(byte[] bild2) {
        this.bild2 = ImageUtil.checkImage(bild2);
    }

    public InputStream getBild2() {
        if (bild2 == null || bild2.length == 0) {
            return null;
        }
        return new ByteArrayInputStream(bild2);
    }

    public void setBild3(byte[] bild3) {
        this.bild3 = ImageUtil.checkImage(bild3);
    }

    public InputStream getBild3() {
        if (bild3 == null || bild3.length == 0) {
            return null;
        }

        return new ByteArrayInputStream(bild3);
    }

    public void setBild4(byte[] bild4) {
        this.bild4 = ImageUtil.checkImage(bild4);
    }

    public InputStream getBild4() {
        if (bild4 == null || bild4.length == 0) {
            return null;
        }

        return new ByteArrayInputStream(bild4);
    }

    public void setBild5(byte[] bild5) {
        this.bild5 = ImageUtil.checkImage(bild5);
    }

    public InputStream getBild5() {
        if (bild5 == null || bild5.length == 0) {
            return null;
        }

        return new ByteArrayInputStream(bild5);
    }

    public void setBild6(byte[] bild6) {
        this.bild6 = ImageUtil.checkImage(bild6);
    }

    public InputStream getBild6() {
        if (bild6 == null || bild6.length == 0) {
            return null;
        }

        return new ByteArrayInputStream(bild6);
    }

    public void setBild7(byte[] bild7) {
        this.bild7 = ImageUtil.checkImage(bild7);
    }

    public InputStream getBild7() {
        if (bild7 == null || bild7.length == 0) {
            return null;
        }

        return new ByteArrayInputStream(bild7);
    }
}
