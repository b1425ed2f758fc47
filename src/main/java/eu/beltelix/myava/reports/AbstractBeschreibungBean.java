/*
 * Base for report rows that carry two short description texts. Each text is available raw, or
 * converted for Jasper output through MarkdownUtil.toJasperreports.
 */
package eu.beltelix.myava.reports;

import eu.beltelix.myava.util.markdown.MarkdownUtil;

public abstract class AbstractBeschreibungBean {

    private String kurzbeschreibung1;
    private String kurzbeschreibung2;

    public String getKurzbeschreibung1() {
        return kurzbeschreibung1;
    }

    /**
     * The conversion runs on every call and is not cached. The plain getter returns the stored
     * text unchanged.
     */
    public String getKurzbeschreibung1Styled() {
        return MarkdownUtil.toJasperreports(kurzbeschreibung1);
    }

    public void setKurzbeschreibung1(String kurzbeschreibung1) {
        this.kurzbeschreibung1 = kurzbeschreibung1;
    }

    public String getKurzbeschreibung2() {
        return kurzbeschreibung2;
    }

    public String getKurzbeschreibung2Styled() {
        return MarkdownUtil.toJasperreports(kurzbeschreibung2);
    }

    public void setKurzbeschreibung2(String kurzbeschreibung2) {
        this.kurzbeschreibung2 = kurzbeschreibung2;
    }
}
