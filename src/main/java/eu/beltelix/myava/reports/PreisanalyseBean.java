/*
 * Carries one row of a price analysis report: code and descriptions, up to seven images,
 * quantities with units, price parts and remarks. Setters store the values, and some normalise
 * them first: images pass through ImageUtil.checkImage, quantity expressions are parsed, and two
 * unit strings are merged into one. Getters hand images out as streams and descriptions as styled
 * text for the report.
 */
package eu.beltelix.myava.reports;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ImageUtil;
import eu.beltelix.myava.util.markdown.MarkdownUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.logging.Logger;

public class PreisanalyseBean {
    private static final Logger LOGGER = Logger.getLogger(PreisanalyseBean.class.getName());

    static {
        try {
            if(Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch(SecurityException e) {
            // ignore
        }
    }



    private String kodex;
    private String kodexBeschreibung1;
    private String kodexBeschreibung2;
    /**
     * The seven image fields default to null, and their getters return null for both null and
     * empty arrays.
     */
    private byte[] bild1 = null;
    private byte[] bild2 = null;
    private byte[] bild3 = null;
    private byte[] bild4 = null;
    private byte[] bild5 = null;
    private byte[] bild6 = null;
    private byte[] bild7 = null;
    private BigDecimal kodexMasse;
    private String kodexMasseEinheit;
    private String obergruppe;
    private String gruppe;
    private BigDecimal einheitspreis;
    private BigDecimal masse;
    private String massenberechnung;
    private String masseEinheit;
    private BigDecimal allgemeinspesen;
    private BigDecimal unternehmergewinn;
    private BigDecimal sicherheit;
    private BigDecimal berechnung;
    private String beschreibung1;
    private String beschreibung2;
    private String bemerkung;


    public void setKodex(String k) {
        kodex = k;
    }

    public String getKodex() {
        return kodex;
    }

    public void setKodexBeschreibung1(String b) {
        kodexBeschreibung1 = b;
    }

    public String getKodexBeschreibung1() {
        return kodexBeschreibung1;
    }

    /**
     * Converts the markdown text with MarkdownUtil.toJasperreports on every call; the raw text
     * stays available through getKodexBeschreibung1.
     */
    public String getKodexBeschreibung1Styled() {
        return MarkdownUtil.toJasperreports(kodexBeschreibung1);
    }

    public void setKodexBeschreibung2(String b) {
        kodexBeschreibung2 = b;
    }

    public String getKodexBeschreibung2() {
        return kodexBeschreibung2;
    }

    public String getKodexBeschreibung2Styled() {
        return MarkdownUtil.toJasperreports(kodexBeschreibung2);
    }

    public void setBild1(byte[] bild1) {
        this.bild1 = ImageUtil.checkImage(bild1);
    }

    /**
     * Each call returns a new ByteArrayInputStream over the stored bytes, so the report can read
     * the image more than once without sharing a stream position.
     */
    public InputStream getBild1() {
        if(bild1 == null || bild1.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild1);
        }
    }

    public void setBild2(byte[] bild2) {
        this.bild2 = ImageUtil.checkImage(bild2);
    }

    public InputStream getBild2() {
        if(bild2 == null || bild2.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild2);
        }
    }

    public void setBild3(byte[] bild3) {
        this.bild3 = ImageUtil.checkImage(bild3);
    }

    public InputStream getBild3() {
        if(bild3 == null || bild3.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild3);
        }
    }

    public void setBild4(byte[] bild4) {
        this.bild4 = ImageUtil.checkImage(bild4);
    }

    public InputStream getBild4() {
        if(bild4 == null || bild4.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild4);
        }
    }

    public void setBild5(byte[] bild5) {
        this.bild5 = ImageUtil.checkImage(bild5);
    }

    public InputStream getBild5() {
        if(bild5 == null || bild5.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild5);
        }
    }

    public void setBild6(byte[] bild6) {
        this.bild6 = ImageUtil.checkImage(bild6);
    }

    public InputStream getBild6() {
        if(bild6 == null || bild6.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild6);
        }
    }

    public void setBild7(byte[] bild7) {
        this.bild7 = ImageUtil.checkImage(bild7);
    }

    public InputStream getBild7() {
        if(bild7 == null || bild7.length == 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bild7);
        }
    }


    public BigDecimal getKodexMasse() {
        return kodexMasse;
    }

    public void setKodexMasse(BigDecimal m) {
        kodexMasse = m;
    }

    public String getKodexMasseEinheit() {
        return kodexMasseEinheit;
    }

    /**
     * A unit counts as blank when it is null or only whitespace. If the second unit is blank the
     * first is used, even if it is blank too. A blank first unit gives the second, equal units
     * give one copy, and different units are joined by a newline, so "m2" and "m3" give "m2\nm3".
     */
    public void setKodexMasseEinheit1_2(String me1, String me2) {
        if(me2 == null || me2.trim().isEmpty()) {
            kodexMasseEinheit = me1;
        } else {
            if(me1 == null || me1.trim().isEmpty()) {
                kodexMasseEinheit = me2;
            } else {
                if(Objects.equals(me1, me2)) {
                    kodexMasseEinheit = me1;
                } else {
                    kodexMasseEinheit = me1 + "\n" + me2;
                }
            }
        }
    }

    public void setObergruppe(String obergruppe) {
        this.obergruppe = obergruppe;
    }

    public String getObergruppe() {
        return obergruppe;
    }

    public void setGruppe(String gruppe) {
        this.gruppe = gruppe;
    }

    public String getGruppe() {
        return gruppe;
    }

    public BigDecimal getEinheitspreis() {
        return einheitspreis;
    }

    public void setEinheitpreis(BigDecimal einheitspreis) {
        this.einheitspreis = einheitspreis;
    }

    public BigDecimal getMasse() {
        return masse;
    }

    /**
     * masse is parsed from the text as passed in, before the dots are replaced. Only the stored
     * display text changes, so "2.5*3" is kept as "2,5*3" while masse still comes from the dotted
     * form.
     */
    public void setMassenberechnung(String mb) {
        massenberechnung = mb;

        masse = BigDecimalUtil.parseExpression(mb);
        if(massenberechnung != null)
            massenberechnung = massenberechnung.replace('.', ',');
    }

    public String getMassenberechnung() {
        return massenberechnung;
    }

    public String getMasseEinheit() {
        return masseEinheit;
    }

    /**
     * Applies the same merge rule as setKodexMasseEinheit1_2 to the quantity unit; the equality
     * check is exact and case-sensitive.
     */
    public void setMasseEinheit1_2(String me1, String me2) {
        if(me2 == null || me2.trim().isEmpty()) {
            masseEinheit = me1;
        } else {
            if(me1 == null || me1.trim().isEmpty()) {
                masseEinheit = me2;
            } else {
                if(Objects.equals(me1, me2)) {
                    masseEinheit = me1;
                } else {
                    masseEinheit = me1 + "\n" + me2;
                }
            }
        }
    }

    public void setAllgemeinspesen(BigDecimal ags) {
        allgemeinspesen = ags;
    }

    public BigDecimal getAllgemeinspesen() {
        return allgemeinspesen;
    }

    public void setUnternehmergewinn(BigDecimal ug) {
        unternehmergewinn = ug;
    }

    public BigDecimal getUnternehmergewinn() {
        return unternehmergewinn;
    }

    public void setSicherheit(BigDecimal s) {
        sicherheit = s;
    }

    public BigDecimal getSicherheit() {
        return sicherheit;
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

    public void setBemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
    }

    public String getBemerkung() {
        return bemerkung;
    }
}
