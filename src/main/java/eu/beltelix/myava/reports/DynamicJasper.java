/*
 * Turns the project's position tree into a JasperReports print. Each leaf position becomes a row
 * with its amounts, and a subreport under it lists its Preisanalyse entries. An optional second
 * report of per-category totals is appended page by page. Two recursive walks flatten the
 * LeistungPosition tree, building dotted kodex paths from parent ids: one fills PositionBean rows,
 * each holding PreisanalyseBean rows, and the other accumulates SummaryBean rows keyed by
 * category. When an Angebot is given, prices and analyses come from its matching Preis instead of
 * from the position itself. The beans are read by property name, so their getter names must match
 * the column properties set in the builders.
 */
package eu.beltelix.myava.reports;

import ar.com.fdvs.dj.core.DJConstants;
import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.core.layout.HorizontalBandAlignment;
import ar.com.fdvs.dj.domain.AutoText;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;
import ar.com.fdvs.dj.domain.builders.SubReportBuilder;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.GroupLayout;
import ar.com.fdvs.dj.domain.constants.HorizontalTextAlign;
import ar.com.fdvs.dj.domain.constants.Page;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalTextAlign;
import ar.com.fdvs.dj.domain.entities.Subreport;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

@SuppressWarnings({"OptionalUsedAsFieldOrParameterType"})
public class DynamicJasper {
    // Font family of every Font built here; cloned styles inherit it from the style they copy.
    static final String _FONT_DEJA_VU_SANS = "DejaVu Sans";
    // Day.month.year pattern for the Datum column of the subreport; this one shared instance
    // formats every letzteAenderung.
    static final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");

    // Builds and fills the position report, then, if withZusammenfassung is set, fills a separate
    // category summary and appends its pages to the same JasperPrint. The three show flags decide
    // which optional subreport columns exist, and the delta flag also changes how the unit price
    // is filled. Each localized title here uses German for Deutsch and Italian for any other
    // language. CloneNotSupportedException comes from the Style.clone calls used to derive styles.
    public static JasperPrint printPositionenUndPreisanalyse(ProjectCache projectCache,
                                                             Angebot angebot,
                                                             Language.Language1 printLanguage1,
                                                             boolean showPreisanalyseDeltaEinheitspreis,
                                                             boolean showPreisanalyseS_AGS_UG,
                                                             boolean showPreisanalyseErgebnis,
                                                             boolean withZusammenfassung) throws JRException, CloneNotSupportedException {
        // Jasper Styles Position >>
        Style headerStyle = new Style("headerStyle");
        // Header cells use 5-point, non-bold text with a dotted underline.
        headerStyle.setFont(new Font(5, _FONT_DEJA_VU_SANS, false));
        headerStyle.setBorderBottom(Border.DOTTED());

        // No bottom border, unlike the other header styles; used for the unlabeled padding columns
        // of the subreport.
        Style headerStyleEmpty = new Style("headerStyleEmpty");
        headerStyleEmpty.setFont(new Font(5, _FONT_DEJA_VU_SANS, false));
        headerStyleEmpty.getFont().setItalic(true);

        // Header style of the summary report's Kategorie column.
        Style headerStyleBlackWhite = new Style("headerStyleBlackWhite");
        headerStyleBlackWhite.setFont(new Font(5, _FONT_DEJA_VU_SANS, false));
        headerStyleBlackWhite.setBorderBottom(Border.DOTTED());

        Style headerRightStyle = new Style("headerRightStyle");
        headerRightStyle.setFont(new Font(5, _FONT_DEJA_VU_SANS, false));
        headerRightStyle.setBorderBottom(Border.DOTTED());
        headerRightStyle.setHorizontalTextAlign(HorizontalTextAlign.RIGHT);

        // very light gray #e8e8e8
        Color veryLightGray = new Color(232, 232, 232);
        // White bottom border for the gray-background styles, leaving a white gap between
        // consecutive shaded rows.
        Border b = Border.PEN_4_POINT();
        b.setColor(Color.WHITE);

        Style titleStyle = new Style("titleStyle");
        titleStyle.setFont(new Font(6, _FONT_DEJA_VU_SANS, true));
        titleStyle.setVerticalTextAlign(VerticalTextAlign.TOP);

        // Derived styles are cloned from a base and then renamed, so each keeps a name of its own
        // in the report.
        Style titleStyleBackground = (Style) titleStyle.clone();
        titleStyleBackground.setName("titleStyleBackground");
        titleStyleBackground.setBackgroundColor(veryLightGray);
        titleStyleBackground.setTransparency(Transparency.OPAQUE);
        titleStyleBackground.setBorderBottom(b);

        Style titleRightStyle = (Style) titleStyle.clone();
        titleRightStyle.setName("titleRightStyle");
        titleRightStyle.setHorizontalTextAlign(HorizontalTextAlign.RIGHT);

        Style titleRightItalicStyle = (Style) titleRightStyle.clone();
        titleRightItalicStyle.setName("titleRightItalicStyle");
        titleRightItalicStyle.getFont().setItalic(true);

        Style titleRightItalicSoftStyle = (Style) titleRightItalicStyle.clone();
        titleRightItalicSoftStyle.setName("titleRightItalicSoftStyle");
        titleRightItalicSoftStyle.getFont().setBold(false);

        Style titleRightStyleBackground = (Style) titleRightStyle.clone();
        titleRightStyleBackground.setName("titleRightStyleBackground");
        titleRightStyleBackground.setBackgroundColor(veryLightGray);
        titleRightStyleBackground.setTransparency(Transparency.OPAQUE);
        titleRightStyleBackground.setBorderBottom(b);

        Style smallStyle = new Style("smallStyle");
        smallStyle.setFont(new Font(5, _FONT_DEJA_VU_SANS, false));
        smallStyle.setVerticalTextAlign(VerticalTextAlign.TOP);

        Style smallRightStyle = (Style) smallStyle.clone();
        smallRightStyle.setName("smallRightStyle");
        smallRightStyle.setHorizontalTextAlign(HorizontalTextAlign.RIGHT);

        Style smallRightItalicStyle = (Style) smallRightStyle.clone();
        smallRightItalicStyle.setName("smallRightItalicStyle");
        smallRightItalicStyle.getFont().setItalic(true);
        // Jasper Styles Position <<

        FastReportBuilder rbPosition = new FastReportBuilder();
        // A4 landscape; the summary report sets the same page size on its own builder.
        rbPosition.setPageSizeAndOrientation(Page.Page_A4_Landscape());

        // DynamicReport - TITLE
        String sTitle = "";
        // The title is the project id and the localized name, each followed by a space and each
        // left out when null; for id P1 and name Bau it becomes "P1 Bau ".
        if (projectCache.getInformation().getId() != null)
            sTitle += projectCache.getInformation().getId() + " ";
        // The name is taken in the print language; a null value leaves it out of the title.
        String name = LanguageStringUtil.retrieveOrInitLanguageString(projectCache.getInformation().getName(), printLanguage1.lang).getValue();
        if (name != null)
            sTitle += name + " ";

        String sSubtitle = "";
        // The subtitle is the Angebot name, or empty when the print is built from the positions
        // alone.
        if (angebot != null)
            sSubtitle += angebot.getName();

        // The same margins are reused by the summary report, so both parts line up on the page.
        final int leftMargin = 35;
        final int rightMargin = 35;
        rbPosition.setTitle(sTitle).setSubtitle(sSubtitle).setLeftMargin(leftMargin).setRightMargin(rightMargin).setUseFullPageWidth(true);

        // DynamicReport - PageXY
        AutoText autoTextPage = new AutoText((byte) 1, (byte) 0, HorizontalBandAlignment.buildAligment((byte) 3));
        autoTextPage.setStyle(smallStyle);
        rbPosition.addAutoText(autoTextPage);

        // DynamicReport - Copyright
        AutoText autoTextCopyright = new AutoText(PrintManager.getCopyright() + "  •  " + PrintManager.getLicenseOwner(), (byte) 0, HorizontalBandAlignment.buildAligment((byte) 1), 400);
        autoTextCopyright.setStyle(smallStyle);
        rbPosition.addAutoText(autoTextCopyright);

        // DynamicReport - COLUMNS
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("kodex", String.class.getName()).
                setTitle("XXX Kodex HIDING").
                setWidth(50).
                setStyle(titleStyleBackground).
                setHeaderStyle(headerStyle).
                build());
        // A second column bound to kodex; the first kodex column is the one the report groups on.
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("kodex", String.class.getName()).
                setTitle(printLanguage1 == Language.Language1.Deutsch ? "Kodex" : "Codice").
                setWidth(75).
                setStyle(titleStyleBackground).
                setHeaderStyle(headerStyle).
                build());
        // Untitled; shows the Arbeitskategorie only when the position has a non-empty one.
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("arbeitskategorie", String.class.getName()).
                setTitle("").
                setWidth(40).
                setStyle(titleStyleBackground).
                setHeaderStyle(headerStyle).
                build());
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("kurztext", String.class.getName()).
                setTitle(printLanguage1 == Language.Language1.Deutsch ? "Kurztext" : "Descrizione").
                setWidth(400).
                setStyle(titleStyleBackground).
                setHeaderStyle(headerStyle).
                build());
        // Grouped thousands and always two decimals, using the report locale's separators.
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("masse", BigDecimal.class.getName()).
                setTitle(printLanguage1 == Language.Language1.Deutsch ? "Masse" : "Massa").
                setWidth(85).
                setPattern("###,##0.00").
                setStyle(titleRightStyleBackground).
                setHeaderStyle(headerRightStyle).
                build());
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("einheit", String.class.getName()).
                setTitle("").
                setWidth(35).
                setStyle(titleRightStyleBackground).
                setHeaderStyle(headerRightStyle).
                build());
        // Prints "*" only when the row has an einheitspreis, through PositionBean.getMultiplySign,
        // so a line reads masse einheit * einheitspreis = betrag.
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("multiplySign", String.class.getName()).
                setTitle("").
                setWidth(10).
                setStyle(titleStyleBackground).
                setHeaderStyle(headerRightStyle).
                build());
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("einheitspreis", BigDecimal.class.getName()).
                setTitle(printLanguage1 == Language.Language1.Deutsch ? "Einheitspreis" : "Prezzo unitario").
                setWidth(75).
                setPattern("###,##0.00 €").
                setStyle(titleRightStyleBackground).
                setHeaderStyle(headerRightStyle).
                build());
        // The "=" sign appears under the same condition as the "*" sign.
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("equalSign", String.class.getName()).
                setTitle("").
                setWidth(10).
                setStyle(titleStyleBackground).
                setHeaderStyle(headerRightStyle).
                build());

        // For the final ∑ row this holds the sum of all position amounts in the list.
        rbPosition.addColumn(ColumnBuilder.getNew().
                setColumnProperty("betrag", BigDecimal.class.getName()).
                setTitle(printLanguage1 == Language.Language1.Deutsch ? "Betrag" : "Importo").
                setWidth(75).
                setPattern("###,##0.00 €").
                setStyle(titleRightStyleBackground).
                setHeaderStyle(headerRightStyle).
                build());

        // Rows are grouped on the first, kodex-bound column. The Preisanalyse subreport is added
        // to this group's footer, so it prints after each run of rows with the same kodex. The
        // "preisanalysen" field registered just after this must exist on the main report for the
        // subreport to take its data from it.
        GroupLayout gLayoutHidingColumn = new GroupLayout(false, false, false, true, false);
        rbPosition.addGroups(1, gLayoutHidingColumn);

        // add a new Field to the report
        rbPosition.addField("preisanalysen", List.class.getName());

        // Preisanalyse ->>
        FastReportBuilder rbPreisanalyse = new FastReportBuilder();
        // Subreport layout: 25-wide padding columns at both ends are bound to
        // PreisanalyseBean.getEmpty. Column names are not printed. setWhenNoDataNoPages makes a
        // position without analyses, or the ∑ row, print nothing below it.
        rbPreisanalyse.
                addColumn("", "empty", String.class.getName(), 25, smallStyle, headerStyleEmpty).
                addColumn("Kategorie", "kategorie", String.class.getName(), 150, smallStyle, headerStyle).
                addColumn("Datum", "letzteAenderung", String.class.getName(), 80, smallStyle, headerStyle).
                addColumn("Kodex", "kodex", String.class.getName(), 80, smallStyle, headerStyle).
                addColumn("Beschreibung", "beschreibung", String.class.getName(), 300, smallStyle, headerStyle).
                addColumn("Bemerkung", "bemerkung", String.class.getName(), 110, smallStyle, headerStyle).
                setUseFullPageWidth(true).
                setWhenNoDataNoPages().
                setPrintColumnNames(false).
                setTopMargin(0);

        // Unit price of the analysis; with the delta flag off it already includes the delta.
        rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                setColumnProperty("einheitspreis", BigDecimal.class.getName()).
                setTitle("Einheitspreis").
                setWidth(80).
                setPattern("###,##0.00 €").
                setStyle(smallRightStyle).
                setHeaderStyle(headerRightStyle).
                build());
        // Optional delta column. The % in the pattern makes the number formatter multiply the
        // value by 100 before printing it.
        if (showPreisanalyseDeltaEinheitspreis)
            rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("einheitspreisDelta", BigDecimal.class.getName()).
                    setTitle("Einheitspreis Δ").
                    setWidth(55).
                    setPattern("###,##0.00 %").
                    setStyle(smallRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
        // Read through PreisanalyseBean.getMasse, which parses the masse expression on first
        // access.
        rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                setColumnProperty("masse", BigDecimal.class.getName()).
                setTitle("Masse").
                setWidth(75).
                setPattern("###,##0.00").
                setStyle(smallRightStyle).
                setHeaderStyle(headerRightStyle).
                build());
        // Einheit text in the print language; blank when the analysis has no Masseinheit or no
        // description in that language.
        rbPreisanalyse.addColumn("Einheit", "einheit", String.class.getName(), 35, smallStyle, headerStyle);

        // Per-unit result before S, AGS and UG. Parentheses are not pattern symbols, so they print
        // literally around the amount.
        rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                setColumnProperty("ergebnisOhneS_AGS_UG", BigDecimal.class.getName()).
                setTitle("Ergebnis (ohne S+AGS+UG)").
                setWidth(85).
                setPattern("(###,##0.00 €)").
                setStyle(smallRightItalicStyle).
                setHeaderStyle(headerRightStyle).
                build());
        // Position masse times the per-unit result, set only when both are present; the square
        // brackets also print literally.
        rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                setColumnProperty("ergebnisOhneS_AGS_UGTotal", BigDecimal.class.getName()).
                setTitle("Ergebnis Total (ohne S+AGS+UG)").
                setWidth(90).
                setPattern("[###,##0.00 €]").
                setStyle(smallRightItalicStyle).
                setHeaderStyle(headerRightStyle).
                build());

        // Percentage columns, filled only where the analysis has a non-null, non-zero value;
        // otherwise the cell stays empty.
        if (showPreisanalyseS_AGS_UG) {
            rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("sicherheit", BigDecimal.class.getName()).
                    setTitle("S").
                    setWidth(55).
                    setPattern("###,##0.00 %").
                    setStyle(smallRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
            rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("allgemeinspesen", BigDecimal.class.getName()).
                    setTitle("AGS").
                    setWidth(55).
                    setPattern("###,##0.00 %").
                    setStyle(smallRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
            rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("unternehmergewinn", BigDecimal.class.getName()).
                    setTitle("UG").
                    setWidth(55).
                    setPattern("###,##0.00 %").
                    setStyle(smallRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
        }
        // Results including S, AGS and UG, per unit and multiplied by the position masse.
        if (showPreisanalyseErgebnis) {
            rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("ergebnis", BigDecimal.class.getName()).
                    setTitle("Ergebnis (mit S+AGS+UG").
                    setWidth(85).
                    setPattern("###,##0.00 €").
                    setStyle(smallRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
            rbPreisanalyse.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("ergebnisTotal", BigDecimal.class.getName()).
                    setTitle("Ergebnis Total (mit S+AGS+UG)").
                    setWidth(90).
                    setPattern("[###,##0.00 €]").
                    setStyle(smallRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
        }
        // Trailing padding column, matching the leading one.
        rbPreisanalyse.addColumn("", "empty", String.class.getName(), 25, smallStyle, headerStyleEmpty);

        // The subreport is built as its own DynamicReport and then wrapped as a Subreport.
        DynamicReport drSub = rbPreisanalyse.build();
        SubReportBuilder srb = new SubReportBuilder();
        // Each main row feeds the subreport from its own "preisanalysen" property, read as a
        // collection; PositionBean exposes it through getPreisanalysen.
        srb.setDynamicReport(drSub, new ClassicLayoutManager()).setDataSource(DJConstants.DATA_SOURCE_ORIGIN_FIELD, DJConstants.DATA_SOURCE_TYPE_COLLECTION, "preisanalysen");
        Subreport sr = srb.build();
        // Group 1 is the kodex group, so each position's analyses print right after its row.
        rbPosition.addSubreportInGroupFooter(1, sr);
        // Preisanalyse <<
        DynamicReport dr = rbPosition.build();
        // One bean per leaf position, followed by the ∑ row when the list is not empty.
        JRDataSource ds = new JRBeanCollectionDataSource(
                getPositionenPreisanalyse(projectCache, angebot, printLanguage1.lang, showPreisanalyseDeltaEinheitspreis));
        // The main report is filled first; summary pages, if any, are appended after its last
        // page.
        JasperPrint jp = DynamicJasperHelper.generateJasperPrint(dr, new ClassicLayoutManager(), ds);

        if (withZusammenfassung) {
            // Footnote text for the "(*)" marker on the summary's ∑ row. Totals there are summed
            // from rounded analysis amounts, so they can differ from the position totals.
            String sInfoRundungsfehler = printLanguage1 == Language.Language1.Deutsch
                    ? "Rundungsfehler in Bezug auf Gesamtbetrag möglich (aufgrund der unterschiedlichen Berechnung der einzelnen Preisanalyse-Positionen)"
                    : "Sono possibili errori di arrotondamento rispetto all'importo totale (a causa del diverso calcolo delle singole voci dell'analisi dei prezzi)";

            // Summary report: odd rows get a background, and the footnote is added as auto text
            // 800 wide in the small style.
            FastReportBuilder rbSummary = new FastReportBuilder();
            rbSummary.setTitle(sTitle + " - " + (printLanguage1 == Language.Language1.Deutsch ? "Kategorien Preisanalyse" : "Categorie analisi prezzi"))
                    .setSubtitle(sSubtitle)
                    .setPrintBackgroundOnOddRows(true)
                    .setLeftMargin(leftMargin).setRightMargin(rightMargin)
                    .addAutoText("(*) " + sInfoRundungsfehler, (byte) 0, (byte) 1, 800, smallStyle)
                    .setUseFullPageWidth(true);
            rbSummary.setPageSizeAndOrientation(Page.Page_A4_Landscape());

            // One row per Preisanalyse category, plus the two fallback buckets and the ∑ row.
            rbSummary.addColumn(ColumnBuilder.getNew()
                    .setColumnProperty("kategorie", String.class.getName())
                    .setTitle(printLanguage1 == Language.Language1.Deutsch ? "Kategorie" : "Categoria")
                    .setWidth(80)
                    .setStyle(titleStyle)
                    .setHeaderStyle(headerStyleBlackWhite)
                    .build());
            // Sum of the analysis results before S, AGS and UG, printed in parentheses like the
            // subreport's per-unit column.
            rbSummary.addColumn(ColumnBuilder.getNew()
                    .setColumnProperty("betragOhneS_AGS_UG", BigDecimal.class.getName())
                    .setTitle(printLanguage1 == Language.Language1.Deutsch
                            ? "Betrag (ohne S+AGS+UG)"
                            : "Importo (senza S+SA+UI)")
                    .setWidth(80)
                    .setPattern("(###,##0.00 €)")
                    .setStyle(titleRightItalicStyle)
                    .setHeaderStyle(headerRightStyle)
                    .build());
            // Bean introspection keeps the name's case when its first two letters are uppercase.
            // So getS maps to property "s", while getAGS and getUG map to "AGS" and "UG", which is
            // why these property strings differ in case.
            rbSummary.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("s", BigDecimal.class.getName()).
                    setTitle("S").
                    setWidth(80).
                    setPattern("###,##0.00 €").
                    setStyle(titleRightItalicSoftStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
            // Share added by allgemeinspesen; the Italian label is SA.
            rbSummary.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("AGS", BigDecimal.class.getName()).
                    setTitle(printLanguage1 == Language.Language1.Deutsch
                            ? "AGS"
                            : "SA").
                    setWidth(80).
                    setPattern("###,##0.00 €").
                    setStyle(titleRightItalicSoftStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
            // Share added by unternehmergewinn; the Italian label is UI.
            rbSummary.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("UG", BigDecimal.class.getName()).
                    setTitle(printLanguage1 == Language.Language1.Deutsch
                            ? "UG"
                            : "UI").
                    setWidth(80).
                    setPattern("###,##0.00 €").
                    setStyle(titleRightItalicSoftStyle).
                    setHeaderStyle(headerRightStyle).
                    build());
            // Full amount per category; rows with a zero or null amount here never reach the
            // report.
            rbSummary.addColumn(ColumnBuilder.getNew().
                    setColumnProperty("betrag", BigDecimal.class.getName()).
                    setTitle(printLanguage1 == Language.Language1.Deutsch ? "Betrag" : "Importo").
                    setWidth(80).
                    setPattern("###,##0.00 €").
                    setStyle(titleRightStyle).
                    setHeaderStyle(headerRightStyle).
                    build());


            DynamicReport drSummary = rbSummary.build();

            JRDataSource dsSummary =
                    new JRBeanCollectionDataSource(getPositionenSummary(projectCache, angebot, printLanguage1));

            JasperPrint jpSummary = DynamicJasperHelper.generateJasperPrint(drSummary, new ClassicLayoutManager(), dsSummary);

            // Pages are moved one by one into jp; only jp is returned, with the summary pages at
            // its end.
            for (JRPrintPage pageSummary : jpSummary.getPages()) {
                jp.addPage(pageSummary);
            }
        }

        return jp;
    }

    // Collects one SummaryBean per category over all leaf positions. It drops rows whose amount is
    // null or zero, sorts the rest by category and appends a ∑ row. An empty result yields no rows
    // and no ∑ row.
    private static List<DynamicJasper.SummaryBean> getPositionenSummary(ProjectCache projectCache, Angebot angebot, Language.Language1 printLanguage1) {
        List<DynamicJasper.SummaryBean> sbs = new ArrayList<>();

        List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();
        // A null parentId marks the top level, so top-level kodex values are plain ids.
        addSummarPreisanalyse(projectCache, angebot, printLanguage1, sbs, leistungen, null);

        List<DynamicJasper.SummaryBean> sbs2Remove = new ArrayList<>();
        for (DynamicJasper.SummaryBean sb: sbs) {
            // compareTo treats 0.00 as equal to zero, so a bucket that only ever got null amounts,
            // or amounts that cancel out, is removed as well.
            if (sb.getBetrag() != null && BigDecimal.ZERO.compareTo(sb.getBetrag()) != 0)
                continue;

            sbs2Remove.add(sb);
        }
        // SummaryBean does not override equals, so removeAll drops exactly the collected
        // instances.
        sbs.removeAll(sbs2Remove);

        // Plain String order with null as empty. "# …" and "$ …" buckets sort before categories
        // that start with a letter or a digit, with "#" ahead of "$".
        sbs.sort((sb1, sb2) -> {
            String s1 = Objects.requireNonNullElse(sb1.getKategorie(), "");
            String s2 = Objects.requireNonNullElse(sb2.getKategorie(), "");

            return s1.compareTo(s2);
        });
        // add sum row
        if (!sbs.isEmpty()) {
            BigDecimal bdSumOhne = BigDecimal.ZERO;
            BigDecimal bdSumS = BigDecimal.ZERO;
            BigDecimal bdSumAGS = BigDecimal.ZERO;
            BigDecimal bdSumUG = BigDecimal.ZERO;
            BigDecimal bdSumMit = BigDecimal.ZERO;
            for (DynamicJasper.SummaryBean sb: sbs) {
                if (sb.getBetragOhneS_AGS_UG() != null)
                    bdSumOhne = bdSumOhne.add(sb.getBetragOhneS_AGS_UG());
                if (sb.getS() != null)
                    bdSumS = bdSumS.add(sb.getS());
                if (sb.getAGS() != null)
                    bdSumAGS = bdSumAGS.add(sb.getAGS());
                if (sb.getUG() != null)
                    bdSumUG = bdSumUG.add(sb.getUG());
                if (sb.getBetrag() != null)
                    bdSumMit = bdSumMit.add(sb.getBetrag());
            }

            DynamicJasper.SummaryBean sb = new DynamicJasper.SummaryBean();
            // "(*)" points to the rounding footnote in the summary's auto text.
            sb.setKategorie("∑ (*)");
            sb.setBetragOhneS_AGS_UG(bdSumOhne);
            sb.setS(bdSumS);
            sb.setAGS(bdSumAGS);
            sb.setUG(bdSumUG);
            sb.setBetrag(bdSumMit);
            sbs.add(sb);
        }
        return sbs;
    }

    // Recursive walk that adds each leaf position's amounts into the category rows of sbs,
    // creating rows as new categories appear. Child lists are walked with the current kodex as
    // parent, so the same sbs accumulates across the whole tree.
    private static void addSummarPreisanalyse(ProjectCache projectCache, Angebot angebot, Language.Language1 printLanguage1, List<DynamicJasper.SummaryBean> sbs, List<LeistungPosition> leistungen, String parentId) {
        for (LeistungPosition lp : leistungen) {
            // Kodex paths are joined with dots; parent "01.02" and id "003" give "01.02.003".
            String lpKodex = parentId == null ? lp.getId() : parentId + '.' + lp.getId();
            // Only positions without child Leistung entries are leaves and get summed; the others
            // recurse at the end of the loop.
            if (lp.getLeistung().isEmpty()) {
                // leere Positionen verstecken ...
                if (   lp.getEinheitspreis() == null
                        && lp.getMasse().isEmpty())
                    continue;

                // EVENTUALPOSITION muss nicht mitverrechnet werden!!!
                if (lp.isEventualPosition() != null) {
                    // Eventual positions are left out of the summary; a null flag counts as not
                    // eventual.
                    if (lp.isEventualPosition()) {
                        continue;
                    }
                }

                // A position whose computed masse is null or zero adds nothing and is skipped.
                BigDecimal bdMasse = MassenUtil.getMasse(lp.getMasse(), projectCache);
                if (bdMasse == null || BigDecimal.ZERO.compareTo(bdMasse) == 0) {
                    continue;
                }

                List<Preisanalyse> preisanalysen = null;
                BigDecimal bdBetrag;
                // Without an Angebot, the amount and analyses come from the position. With one,
                // they come from the Preis matched by kodex, neupreis, typ and arbeitskategorie. A
                // missing Preis or an empty analysis list leaves preisanalysen null, which routes
                // the amount to the "ohne Preisanalyse" bucket.
                if (angebot == null) {
                    bdBetrag = PositionUtil.getBetrag(lp, projectCache);
                    preisanalysen = lp.getPreisanalyse();
                } else {
                    Angebot.Preis preis = AngebotUtil.getPreis(angebot, lpKodex, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                    bdBetrag = AngebotUtil.getPreisBetrag(lp, angebot, lpKodex, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), projectCache.getInformation().getAusschreibungTyp(), projectCache);

                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        preisanalysen = preis.getPreisanalyse();
                    }
                }
                if (preisanalysen != null && !preisanalysen.isEmpty()) {
                    for (Preisanalyse pa : preisanalysen) {
                        DynamicJasper.SummaryBean sbRightKategorie = null;
                        // Category key is the trimmed kategorie; null or blank becomes "$ OHNE
                        // KATEGORIE $".
                        String sKategorie = Objects.requireNonNullElse(pa.getKategorie(), "")
                                .trim();
                        if (sKategorie.isEmpty())
                            sKategorie = "$ OHNE KATEGORIE $";
                        // Rows are matched with StringUtil.compare; the spelling of the first
                        // analysis seen in a category stays as the row label.
                        for (DynamicJasper.SummaryBean sb: sbs) {
                            if (StringUtil.compare(sKategorie, sb.getKategorie(), true) == 0) {
                                sbRightKategorie = sb;
                                break;
                            }
                        }
                        // A new row starts its betrag at zero so the add below never hits null.
                        // betragOhneS_AGS_UG stays null until a non-null amount arrives.
                        if (sbRightKategorie == null) {
                            sbRightKategorie = new DynamicJasper.SummaryBean();
                            sbRightKategorie.setKategorie(sKategorie);
                            sbRightKategorie.setBetrag(BigDecimal.ZERO);
                            sbs.add(sbRightKategorie);
                        }

                        // Per-unit result before S, AGS and UG, converted for the position's masse
                        // with PositionUtil.getBetragSingleMasse.
                        BigDecimal bdOhne = PreisanalyseUtil.getBetrag(pa, true);
                        if (bdOhne != null) {
                            bdOhne = PositionUtil.getBetragSingleMasse(bdOhne, lp.getMasse(), projectCache);
                            if (sbRightKategorie.getBetragOhneS_AGS_UG() != null)
                                sbRightKategorie.setBetragOhneS_AGS_UG(sbRightKategorie.getBetragOhneS_AGS_UG().add(bdOhne));
                            else
                                sbRightKategorie.setBetragOhneS_AGS_UG(bdOhne);
                        }
                        // Full result, converted the same way and added to the category amount.
                        BigDecimal bdMit = PreisanalyseUtil.getBetrag(pa, false);
                        if (bdMit != null) {
                            bdMit = PositionUtil.getBetragSingleMasse(bdMit, lp.getMasse(), projectCache);
                            sbRightKategorie.setBetrag(sbRightKategorie.getBetrag().add(bdMit));
                        }

                        // Each surcharge share is the difference between two converted amounts.
                        // Suppose ohne is 100, the amount with only S is 103, the amount with S
                        // and AGS is 113, and mit is 124. Then S is 3, AGS is 10 and UG is 11, and
                        // the four parts add back to 124. A share whose percentage is null stays
                        // zero.
                        BigDecimal bdS = BigDecimal.ZERO;
                        if (pa.getSicherheit() != null) {
                            // The percentages are nulled on a deep copy so the project's own
                            // Preisanalyse keeps its values.
                            Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
                            paCopy.setAllgemeinspesen(null);
                            paCopy.setUnternehmergewinn(null);

                            bdS = Objects.requireNonNullElse(PreisanalyseUtil.getBetrag(paCopy, false), BigDecimal.ZERO);
                            bdS = PositionUtil.getBetragSingleMasse(bdS, lp.getMasse(), projectCache);
                            bdS = bdS.subtract(Objects.requireNonNullElse(bdOhne, BigDecimal.ZERO));
                        }
                        BigDecimal bdAGS = BigDecimal.ZERO;
                        // The copy keeps sicherheit, so S is subtracted along with ohne to leave
                        // only the AGS part.
                        if (pa.getAllgemeinspesen() != null) {
                            Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
                            paCopy.setUnternehmergewinn(null);

                            bdAGS = Objects.requireNonNullElse(PreisanalyseUtil.getBetrag(paCopy, false), BigDecimal.ZERO);
                            bdAGS = PositionUtil.getBetragSingleMasse(bdAGS, lp.getMasse(), projectCache);
                            bdAGS = bdAGS.subtract(Objects.requireNonNullElse(bdOhne, BigDecimal.ZERO));
                            bdAGS = bdAGS.subtract(Objects.requireNonNullElse(bdS, BigDecimal.ZERO));
                        }
                        BigDecimal bdUG = BigDecimal.ZERO;
                        // UG needs no copy: it is the full converted amount minus ohne, S and AGS.
                        if (pa.getUnternehmergewinn() != null) {
                            bdUG = Objects.requireNonNullElse(bdMit, BigDecimal.ZERO);
                            bdUG = bdUG.subtract(Objects.requireNonNullElse(bdOhne, BigDecimal.ZERO));
                            bdUG = bdUG.subtract(Objects.requireNonNullElse(bdS, BigDecimal.ZERO));
                            bdUG = bdUG.subtract(Objects.requireNonNullElse(bdAGS, BigDecimal.ZERO));
                        }

                        // Shares accumulate per category, with a null running value treated as
                        // zero.
                        sbRightKategorie.setS(Objects.requireNonNullElse(sbRightKategorie.getS(), BigDecimal.ZERO).add(bdS));
                        sbRightKategorie.setAGS(Objects.requireNonNullElse(sbRightKategorie.getAGS(), BigDecimal.ZERO).add(bdAGS));
                        sbRightKategorie.setUG(Objects.requireNonNullElse(sbRightKategorie.getUG(), BigDecimal.ZERO).add(bdUG));
                    }
                } else {
                    // Leaves without analyses are pooled under a localized "# OHNE PREISANALYSE #"
                    // or "# SENZA ANALISI PREZZO #" bucket.
                    String sOhnePreisanalyse = "# " + (printLanguage1 == Language.Language1.Deutsch
                            ? "OHNE PREISANALYSE"
                            : "SENZA ANALISI PREZZO") + " #";

                    DynamicJasper.SummaryBean sbNoPreisanalyse = null;
                    for (DynamicJasper.SummaryBean sb: sbs) {
                        // Exact equals here, unlike the StringUtil.compare lookup used for
                        // categories.
                        if (sOhnePreisanalyse.equals(sb.getKategorie())) {
                            sbNoPreisanalyse = sb;
                            break;
                        }
                    }
                    if (sbNoPreisanalyse == null) {
                        sbNoPreisanalyse = new DynamicJasper.SummaryBean();
                        sbNoPreisanalyse.setKategorie(sOhnePreisanalyse);
                        sbNoPreisanalyse.setBetrag(BigDecimal.ZERO);
                        sbs.add(sbNoPreisanalyse);
                    }

                    // A null amount still creates the bucket at zero; getPositionenSummary later
                    // drops it if nothing else was added.
                    if (bdBetrag != null)
                        sbNoPreisanalyse.setBetrag(sbNoPreisanalyse.getBetrag().add(bdBetrag));
                }
            } else {
                // Group positions pass their own kodex down as the parent for their children.
                addSummarPreisanalyse(projectCache, angebot, printLanguage1, sbs, lp.getLeistung(), lpKodex);
            }
        }
    }

    // Flattens the tree into PositionBean rows in tree order and appends a ∑ row. That row holds
    // only einheit "∑" and the sum of all non-null row amounts. Its kodex and preisanalysen stay
    // empty, so no subreport prints under it.
    private static List<PositionBean> getPositionenPreisanalyse(ProjectCache projectCache, Angebot angebot, String slang, boolean showPreisanalyseDeltaEinheitspreis) {
        List<PositionBean> pas = new ArrayList<>();

        List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();
        addPositionenPreisanalyse(projectCache, angebot, slang, pas, leistungen, null, showPreisanalyseDeltaEinheitspreis);

        if (!pas.isEmpty()) {
            BigDecimal bdBetragSum = BigDecimal.ZERO;
            for (PositionBean pa: pas) {
                if (pa.getBetrag() != null)
                    bdBetragSum = bdBetragSum.add(pa.getBetrag());
            }
            pas.add(new PositionBean().setEinheit("∑").setBetrag(bdBetragSum));
        }
        return pas;
    }

    private static void addPositionenPreisanalyse(ProjectCache projectCache,
                                                  Angebot angebot,
                                                  String slang,
                                                  List<PositionBean> pas,
                                                  List<LeistungPosition> leistungen, String parentId,
                                                  boolean showPreisanalyseDeltaEinheitspreis) {
        // Same walk and kodex building as addSummarPreisanalyse. Here eventual positions and
        // positions with zero masse are still listed, and their betrag counts in the ∑ row.
        for (LeistungPosition lp : leistungen) {
            String lpKodex = parentId == null ? lp.getId() : parentId + '.' + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                // leere Positionen verstecken ...
                if (   lp.getEinheitspreis() == null
                        && lp.getMasse().isEmpty())
                    continue;

                PositionBean pb = new PositionBean();

                pb.setKodex(lpKodex);
                // Markers are appended in order, so a neupreis eventual position 01.003 shows as
                // "01.003* [EV]"; null flags add nothing.
                if (lp.isNeupreis() != null) {
                    if (lp.isNeupreis()) {
                        pb.setKodex(pb.getKodex() + "*");
                    }
                }
                if (lp.isEventualPosition() != null) {
                    if (lp.isEventualPosition()) {
                        pb.setKodex(pb.getKodex() + " [EV]");
                    }
                }

                if (lp.getArbeitskategorie() != null) {
                    if (!lp.getArbeitskategorie().isEmpty())
                        pb.setArbeitskategorie(lp.getArbeitskategorie());
                }

                // The masse may be null; it is kept for the row and used below to compute the
                // analysis totals, which are skipped when it is null.
                BigDecimal bdMassePosition = MassenUtil.getMasse(lp.getMasse(), projectCache);
                pb.setMasse(bdMassePosition);

                // Unit text in the print language, set only when the description has a non-empty
                // value.
                if (lp.getMasseinheit() != null) {
                    Masseinheit.Beschreibung meb = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), slang);

                    if (meb.getValue() != null) {
                        if (!meb.getValue().isEmpty())
                            pb.setEinheit(meb.getValue());
                    }
                }

                List<Preisanalyse> preisanalysen = null;
                BigDecimal bdBetrag;
                // Without an Angebot the unit price is the position's price including its delta.
                // With one, the unit price, the amount and the analyses come from the matching
                // Preis, as in the summary walk.
                if (angebot == null) {
                    pb.setEinheitspreis(PositionUtil.getEinheitspreisIncludingDelta(lp));
                    bdBetrag = PositionUtil.getBetrag(lp, projectCache);
                    preisanalysen = lp.getPreisanalyse();
                } else {
                    Angebot.Preis preis = AngebotUtil.getPreis(angebot, lpKodex, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                    pb.setEinheitspreis(AngebotUtil.getPreisEinheitspreis(lp, angebot, lpKodex, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), projectCache.getInformation().getAusschreibungTyp()));
                    bdBetrag = AngebotUtil.getPreisBetrag(lp, angebot, lpKodex, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), projectCache.getInformation().getAusschreibungTyp(), projectCache);

                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        preisanalysen = preis.getPreisanalyse();
                    }
                }
                pb.setBetrag(bdBetrag);

                LanguageString ls;
                // The kurztext stays null when the position has no description in the print
                // language.
                Position.Beschreibung posBesch = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), slang);
                String sKurztext = null;
                if (posBesch != null) {
                    if (posBesch.getKurztext() != null)
                        sKurztext = posBesch.getKurztext();
                }
                pb.setKurztext(sKurztext);


                // Each analysis becomes one subreport row, in list order.
                if (preisanalysen != null && !preisanalysen.isEmpty()) {
                    for (Preisanalyse pa : preisanalysen) {
                        PreisanalyseBean pab = new PreisanalyseBean();
                        // letzteAenderung is converted with TimeUtil.asDate and formatted with the
                        // shared pattern; if it is null, the Datum cell stays empty.
                        if (pa.getLetzteAenderung() != null) {
                            pab.setLetzteAenderung(format.format(TimeUtil.asDate(pa.getLetzteAenderung())));
                        }
                        pab.setKategorie(pa.getKategorie());
                        pab.setKodex(pa.getKodex());


                        // If no description exists in the print language, the beschreibung stays
                        // null.
                        ls = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), slang);
                        if (ls != null) {
                            pab.setBeschreibung(ls.getValue());
                        }

                        pab.setBemerkung(pa.getBemerkung());

                        // With the delta flag, the base price and the delta percentage are shown
                        // side by side. Without it, the delta is folded into the price: if
                        // getPercentage yields 0.10, the factor is 1.10 and a base of 50 becomes
                        // 55. A null base price stays null either way.
                        if (showPreisanalyseDeltaEinheitspreis) {
                            pab.setEinheitspreis(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa));
                            if (pa.getEinheitspreisDelta() != null)
                                pab.setEinheitspreisDelta(BigDecimalUtil.getPercentage(pa.getEinheitspreisDelta()));
                        } else {
                            BigDecimal ep = PreisanalyseUtil.getEinheitspreisWithoutDelta(pa);
                            if (ep != null && pa.getEinheitspreisDelta() != null) {
                                BigDecimal bdFaktor = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(pa.getEinheitspreisDelta()));
                                ep = BigDecimalUtil.multiply2(ep, bdFaktor);
                            }
                            pab.setEinheitspreis(ep);
                        }
                        // The masse expression is stored as text; PreisanalyseBean parses it only
                        // when the column reads it.
                        pab.setMassenberechnung(pa.getMasse());

                        if (pa.getMasseinheit() != null) {
                            Masseinheit.Beschreibung meb = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), slang);
                            if (meb != null) {
                                pab.setEinheit(meb.getValue());
                            }
                        }

                        // The per-unit result before S, AGS and UG. The total is the position
                        // masse times it, set only when both are non-null.
                        BigDecimal paBetragOhne = PreisanalyseUtil.getBetrag(pa, true);
                        pab.setErgebnisOhneS_AGS_UG(paBetragOhne);

                        if (bdMassePosition != null && paBetragOhne != null)
                            pab.setErgebnisOhneS_AGS_UGTotal(BigDecimalUtil.multiply2(bdMassePosition, paBetragOhne));

                        // Zero percentages are left unset so their cells print blank rather than
                        // 0.00 %.
                        if (pa.getSicherheit() != null)
                            if (pa.getSicherheit().compareTo(BigDecimal.ZERO) != 0)
                                pab.setSicherheit(BigDecimalUtil.getPercentage(pa.getSicherheit()));
                        if (pa.getAllgemeinspesen() != null)
                            if (pa.getAllgemeinspesen().compareTo(BigDecimal.ZERO) != 0)
                                pab.setAllgemeinspesen(BigDecimalUtil.getPercentage(pa.getAllgemeinspesen()));
                        if (pa.getUnternehmergewinn() != null)
                            if (pa.getUnternehmergewinn().compareTo(BigDecimal.ZERO) != 0)
                                pab.setUnternehmergewinn(BigDecimalUtil.getPercentage(pa.getUnternehmergewinn()));

                        // The result including S, AGS and UG, with its total computed from the
                        // position masse the same way.
                        BigDecimal paBetrag = PreisanalyseUtil.getBetrag(pa);
                        pab.setErgebnis(paBetrag);
                        if (bdMassePosition != null && paBetrag != null)
                            pab.setErgebnisTotal(BigDecimalUtil.multiply2(bdMassePosition, paBetrag));

                        pb.addPreisanalyse(pab);
                    }

                    // A ∑ row is added only when there are at least two analyses. A single
                    // analysis already shows its own totals.
                    if (pb.getPreisanalysen().size() > 1) {
                        // summarize preisanalysen (∑)
                        PreisanalyseBean pab = new PreisanalyseBean();
                        pab.setEinheit("∑");

                        BigDecimal bdOhne = BigDecimal.ZERO;
                        BigDecimal bdOhneTotal = BigDecimal.ZERO;
                        BigDecimal bdMit = BigDecimal.ZERO;
                        BigDecimal bdMitTotal = BigDecimal.ZERO;
                        // The loop runs before the ∑ bean is added, so the sums cover only the
                        // real analyses; null results are skipped.
                        for (PreisanalyseBean pa: pb.getPreisanalysen()) {
                            if (pa.getErgebnisOhneS_AGS_UG() != null)
                                bdOhne = bdOhne.add(pa.getErgebnisOhneS_AGS_UG());
                            if (pa.getErgebnisOhneS_AGS_UGTotal() != null)
                                bdOhneTotal = bdOhneTotal.add(pa.getErgebnisOhneS_AGS_UGTotal());

                            if (pa.getErgebnis() != null)
                                bdMit = bdMit.add(pa.getErgebnis());
                            if (pa.getErgebnisTotal() != null)
                                bdMitTotal = bdMitTotal.add(pa.getErgebnisTotal());
                        }

                        pab.setErgebnisOhneS_AGS_UG(bdOhne);
                        pab.setErgebnisOhneS_AGS_UGTotal(bdOhneTotal);
                        pab.setErgebnis(bdMit);
                        pab.setErgebnisTotal(bdMitTotal);

                        pb.addPreisanalyse(pab);
                    }
                }
                // Every printed leaf gets a row, even one with no analyses.
                pas.add(pb);
            } else {
                addPositionenPreisanalyse(projectCache, angebot, slang, pas, lp.getLeistung(), lpKodex, showPreisanalyseDeltaEinheitspreis);
            }
        }
    }

    // One row of the category summary. Setters return this for chaining. Getter names fix the
    // property names the summary columns bind to: kategorie, betragOhneS_AGS_UG, s, AGS, UG and
    // betrag.
    public static class SummaryBean {
        private String kategorie;

        private BigDecimal betragOhneS_AGS_UG;
        private BigDecimal s, ags, ug;
        private BigDecimal betrag;

        public String getKategorie() { return kategorie; }
        public DynamicJasper.SummaryBean setKategorie(String kategorie) {
            this.kategorie = kategorie;
            return this;
        }

        public BigDecimal getBetragOhneS_AGS_UG() { return betragOhneS_AGS_UG; }
        public DynamicJasper.SummaryBean setBetragOhneS_AGS_UG(BigDecimal ergebnisOhne) {
            this.betragOhneS_AGS_UG = ergebnisOhne;
            return this;
        }

        public BigDecimal getS() { return s; }
        public DynamicJasper.SummaryBean setS(BigDecimal s) {
            this.s = s;
            return this;
        }

        public BigDecimal getAGS() { return ags; }
        public DynamicJasper.SummaryBean setAGS(BigDecimal ags) {
            this.ags = ags;
            return this;
        }

        public BigDecimal getUG() { return ug; }
        public DynamicJasper.SummaryBean setUG(BigDecimal ug) {
            this.ug = ug;
            return this;
        }

        public BigDecimal getBetrag() { return betrag; }
        public DynamicJasper.SummaryBean setBetrag(BigDecimal betrag) {
            this.betrag = betrag;
            return this;
        }
    }

    // One row of the position report. Its analysis list feeds the subreport through the
    // "preisanalysen" property. The sign getters are computed and bound like plain properties.
    public static class PositionBean {
        private String kodex;
        private String arbeitskategorie;
        private String kurztext;
        private BigDecimal masse;
        private String einheit;
        private BigDecimal einheitspreis;
        private BigDecimal betrag;

        /**
         * Final, so rows only grow through addPreisanalyse; getPreisanalysen hands out this same
         * list.
         */
        public final ArrayList<PreisanalyseBean> preisanalysen = new ArrayList<>();

        /**
         * Both signs depend only on einheitspreis. The ∑ row, with no unit price, shows its
         * einheit and betrag without "*" or "=".
         */
        public String getEqualSign() {
            return getEinheitspreis() != null ? "=" : "";
        }

        public String getMultiplySign() {
            return getEinheitspreis() != null ? "*" : "";
        }

        public String getKodex() {
            return kodex;
        }
        public DynamicJasper.PositionBean setKodex(String kodex) {
            this.kodex = kodex;
            return this;
        }

        public String getArbeitskategorie() {
            return arbeitskategorie;
        }
        public DynamicJasper.PositionBean setArbeitskategorie(String soa) {
            this.arbeitskategorie = soa;
            return this;
        }

        public String getKurztext() {
            return kurztext;
        }
        public DynamicJasper.PositionBean setKurztext(String kurztext) {
            this.kurztext = kurztext;
            return this;
        }

        public BigDecimal getMasse() {
            return masse;
        }
        public DynamicJasper.PositionBean setMasse(BigDecimal masse) {
            this.masse = masse;
            return this;
        }

        public String getEinheit() {
            return einheit;
        }
        public DynamicJasper.PositionBean setEinheit(String einheit) {
            this.einheit = einheit;
            return this;
        }

        public BigDecimal getEinheitspreis() {
            return einheitspreis;
        }
        public DynamicJasper.PositionBean setEinheitspreis(BigDecimal einheitspreis) {
            this.einheitspreis = einheitspreis;
            return this;
        }

        public BigDecimal getBetrag() {
            return betrag;
        }
        public DynamicJasper.PositionBean setBetrag(BigDecimal betrag) {
            this.betrag = betrag;
            return this;
        }

        public ArrayList<PreisanalyseBean> getPreisanalysen() {
            return preisanalysen;
        }
        public DynamicJasper.PositionBean addPreisanalyse(PreisanalyseBean pa) {
            preisanalysen.add(pa);
            return this;
        }
    }

    // One subreport row for a single Preisanalyse, or the per-position ∑ row. Formatted text such
    // as the date is stored ready to print, and percentages are stored as given by
    // BigDecimalUtil.getPercentage.
    public static class PreisanalyseBean {
        private String kategorie;
        private String letzteAenderung;
        private String kodex;
        private String beschreibung;
        private String bemerkung;
        private BigDecimal einheitspreis;
        private BigDecimal einheitspreisDelta;

        private String massenberechnung;
        /**
         * Has no setter: it is filled only by getMasse from massenberechnung.
         */
        private BigDecimal masse;

        private String einheit;

        private BigDecimal ergebnisOhneS_AGS_UG;
        private BigDecimal ergebnisOhneS_AGS_UGTotal;

        private BigDecimal sicherheit;
        private BigDecimal allgemeinspesen;
        private BigDecimal unternehmergewinn;
        private BigDecimal ergebnis;

        private BigDecimal ergebnisTotal;

        /**
         * Supplies "" for the padding columns bound to "empty".
         */
        public String getEmpty() { return ""; }

        public String getKategorie() { return kategorie; }
        public DynamicJasper.PreisanalyseBean setKategorie(String kategorie) {
            this.kategorie = kategorie;
            return this;
        }

        public String getLetzteAenderung() { return letzteAenderung; }
        public DynamicJasper.PreisanalyseBean setLetzteAenderung(String letzteAenderung) {
            this.letzteAenderung = letzteAenderung;
            return this;
        }

        public String getKodex() { return kodex; }
        public DynamicJasper.PreisanalyseBean setKodex(String kodex) {
            this.kodex = kodex;
            return this;
        }

        public String getBeschreibung() { return beschreibung; }
        public DynamicJasper.PreisanalyseBean setBeschreibung(String beschreibung) {
            this.beschreibung = beschreibung;
            return this;
        }

        public String getBemerkung() { return bemerkung; }
        public DynamicJasper.PreisanalyseBean setBemerkung(String bemerkung) {
            this.bemerkung = bemerkung;
            return this;
        }

        public BigDecimal getEinheitspreis() { return einheitspreis; }
        public DynamicJasper.PreisanalyseBean setEinheitspreis(BigDecimal einheitspreis) {
            this.einheitspreis = einheitspreis;
            return this;
        }
        public BigDecimal getEinheitspreisDelta() { return einheitspreisDelta; }
        public DynamicJasper.PreisanalyseBean setEinheitspreisDelta(BigDecimal einheitspreisDelta) {
            this.einheitspreisDelta = einheitspreisDelta;
            return this;
        }

        public String getMassenberechnung() { return massenberechnung; }
        /**
         * Parses massenberechnung with BigDecimalUtil.parseExpression on first access and caches
         * the result. A null or empty expression returns null. A null parse result is retried on
         * the next call, and once a value is cached, later setMassenberechnung calls do not change
         * it.
         */
        public BigDecimal getMasse() {
            if (masse == null) {
                if (getMassenberechnung() != null && !getMassenberechnung().isEmpty()) {
                    masse = BigDecimalUtil.parseExpression(getMassenberechnung());
                }
            }
            return masse;
        }
        public DynamicJasper.PreisanalyseBean setMassenberechnung(String massenberechnung) {
            this.massenberechnung = massenberechnung;
            return this;
        }

        public String getEinheit() { return einheit; }
        public DynamicJasper.PreisanalyseBean setEinheit(String einheit) {
            this.einheit = einheit;
            return this;
        }

        public BigDecimal getErgebnisOhneS_AGS_UG() { return ergebnisOhneS_AGS_UG; }
        public DynamicJasper.PreisanalyseBean setErgebnisOhneS_AGS_UG(BigDecimal ergebnisOhne) {
            this.ergebnisOhneS_AGS_UG = ergebnisOhne;
            return this;
        }
        public BigDecimal getErgebnisOhneS_AGS_UGTotal() { return ergebnisOhneS_AGS_UGTotal; }
        public DynamicJasper.PreisanalyseBean setErgebnisOhneS_AGS_UGTotal(BigDecimal ergebnisOhneTotal) {
            this.ergebnisOhneS_AGS_UGTotal = ergebnisOhneTotal;
            return this;
        }

        public BigDecimal getSicherheit() { return sicherheit; }
        public DynamicJasper.PreisanalyseBean setSicherheit(BigDecimal sicherheit) {
            this.sicherheit = sicherheit;
            return this;
        }

        public BigDecimal getAllgemeinspesen() { return allgemeinspesen; }
        public DynamicJasper.PreisanalyseBean setAllgemeinspesen(BigDecimal allgemeinspesen) {
            this.allgemeinspesen = allgemeinspesen;
            return this;
        }

        public BigDecimal getUnternehmergewinn() { return unternehmergewinn; }
        public DynamicJasper.PreisanalyseBean setUnternehmergewinn(BigDecimal unternehmergewinn) {
            this.unternehmergewinn = unternehmergewinn;
            return this;
        }

        public BigDecimal getErgebnis() { return ergebnis; }
        public DynamicJasper.PreisanalyseBean setErgebnis(BigDecimal ergebnis) {
            this.ergebnis = ergebnis;
            return this;
        }
        public BigDecimal getErgebnisTotal() { return ergebnisTotal; }
        public DynamicJasper.PreisanalyseBean setErgebnisTotal(BigDecimal ergebnisTotal) {
            this.ergebnisTotal = ergebnisTotal;
            return this;
        }
    }
}
