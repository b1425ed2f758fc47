/*
 * Builds the export dialogs and runs the exports they configure: a flat Excel table of all
 * positions, an AVAX project file, a Preisanalyse workbook and the Anlage C1 form. Option dialogs
 * are ControlsFX property sheets whose rows are ExportItem objects. Each row wraps an
 * ObjectProperty kept in an ExportOptions map, so after OK the chosen values are read back from
 * that map by key. Two editor factories supply choice lists taken from the project, such as
 * groups, Teilabschnitt values, variants and regie lists. The Preisanalyse and Anlage C1 exports
 * run as a JavaFX Task on a daemon thread and report failures through DialogUtil.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language.Language1;
import eu.beltelix.myava.Language.Language2;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.forms.FormsManager.ExcelDataFormat;
import eu.beltelix.myava.javafx.PropertyEditorHelper;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AvaxUtil.GruppeWertContainer;
import eu.beltelix.myava.util.AvaxUtil.MODIFICATION_TYPE;
import eu.beltelix.myava.util.ConsistencyUtil.ConsistencyIssue;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWahl;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWertWahl;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.variante.VariantePaneLayoutController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class ExportUtil {
    private static final Logger LOGGER = Logger.getLogger(ExportUtil.class.getName());

    static {
        try {
            // The shared file handler is attached only when Logging has created one. A
            // SecurityException from addHandler is swallowed, so loading this class does not fail
            // over logging setup.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        }
        catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * Base name of the bundle for every label, title and row description used here. The
     * constructor loads it with ResourceBundle.getBundle, so it is loaded for the default locale.
     */
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/util/ExportUtil";
    /**
     * These constants serve twice. They are keys into the bundle and, through the ExportItem.KEY
     * aliases, they identify a property-sheet row. Changing one therefore changes both the label
     * lookup and the editor type chosen for that row.
     */
    static final String RESOURCE_KEY_DLG_EXPORT_SPRACHE = "dlg.export.sprache";
    static final String RESOURCE_KEY_DLG_EXPORT_SPRACHE_1 = "dlg.export.sprache1";
    static final String RESOURCE_KEY_DLG_EXPORT_SPRACHE_2 = "dlg.export.sprache2";
    static final String RESOURCE_KEY_DLG_EXPORT_MIT_BILDERN = "dlg.export.mitBildern";
    static final String RESOURCE_KEY_DLG_EXPORT_MIT_BEMERKUNG = "dlg.export.mitBemerkung";
    static final String RESOURCE_KEY_DLG_EXPORT_NUR_STERNCHENPOSITIONEN = "dlg.export.nurSternchenpositionen";
    static final String RESOURCE_KEY_DLG_EXPORT_MIT_DELTA_INFO = "dlg.export.mitDeltaInfo";
    static final String RESOURCE_KEY_DLG_EXPORT_BESTEHENDE_MASSEN = "dlg.export.bestehendeMassen";
    static final String RESOURCE_KEY_DLG_EXPORT_MIT_EINHEITSPREIS = "dlg.export.mitEinheitspreis";
    static final String RESOURCE_KEY_DLG_EXPORT_SOA_IGNORIEREN = "dlg.export.soaIgnorieren";
    static final String RESOURCE_KEY_DLG_EXPORT_MIT_GRUPPIERUNG = "dlg.export.mitGruppierung";
    static final String RESOURCE_KEY_DLG_EXPORT_SPERRPASSWORT = "dlg.export.sperrpasswort";
    static final String RESOURCE_KEY_LBL_DIGITAL = "digital";
    static final String RESOURCE_KEY_LBL_DRINGLICH = "dringlich";
    static final String RESOURCE_KEY_LBL_VON_DATUM_INKL = "vonDatumInkl";
    static final String RESOURCE_KEY_LBL_BIS_DATUM_INKL = "bisDatumInkl";
    static final String RESOURCE_KEY_LBL_DATUM = "datum";
    static final String RESOURCE_KEY_LBL_VON_VARIANTE_INKL = "vonVarianteInkl";
    static final String RESOURCE_KEY_LBL_BIS_VARIANTE_INKL = "bisVarianteInkl";
    static final String RESOURCE_KEY_LBL_TEILABSCHNITT = "teilabschnitt";
    static final String RESOURCE_KEY_LBL_REGIELISTEN = "regielisten";

    /**
     * Keys for the AVAX export dialog: the warning header, the three tab titles and the texts
     * inside the second and third tab.
     */
    static final String RESOURCE_KEY_LBL_EXPORT_WARNING = "exportWarning";
    static final String RESOURCE_KEY_LBL_EXPORT_1 = "export1";
    static final String RESOURCE_KEY_LBL_EXPORT_2 = "export2";
    static final String RESOURCE_KEY_LBL_EXPORT_3 = "export3";
    static final String RESOURCE_KEY_LBL_EXPORT_2_INFO_A = "export2InfoA";
    static final String RESOURCE_KEY_LBL_EXPORT_2_INFO_B = "export2InfoB";
    static final String RESOURCE_KEY_LBL_EXPORT_3_INFO = "export3Info";

    /**
     * Keys for rows and choices of the other dialogs. The four Preisanalyse Auswahl keys are typed
     * Boolean in ExportItem.getType, and two of them are read-only there.
     */
    static final String RESOURCE_KEY_LBL_AUSWAHL_TYP = "auswahlTyp";
    static final String RESOURCE_KEY_LBL_AUSWAHL_EXPORTIEREN = "auswahlExportieren";
    static final String RESOURCE_KEY_LBL_AUSWAHL_ENTFERNEN = "auswahlEntfernen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_ENTFERNEN = "preisanalyseEntfernen";
    static final String RESOURCE_KEY_LBL_LANGTEXT_ENTFERNEN = "langtextEntfernen";
    static final String RESOURCE_KEY_LBL_ZUSATZINFO_ENTFERNEN = "zusatzinfoEntfernen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_BEARBEITUNG = "preisanalyseBearbeitung";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_DATUM = "preisanalyseDatum";
    static final String RESOURCE_KEY_LBL_POSITIONEN = "positionen";
    static final String RESOURCE_KEY_LBL_MIT_MASSENZEILEN = "mitMassenzeilen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_AUSSCHREIBUNG = "preisanalyseAuswahlAusschreibung";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_ANGEBOTE = "preisanalyseAuswahlAngebote";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_VARIANTE = "preisanalyseAuswahlVariante";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_ABRECHNUNG = "preisanalyseAuswahlAbrechnung";

    /**
     * Looks up every text this class shows. ExportItem is an inner class and reaches this field
     * through its outer instance when it builds row labels.
     */
    protected ResourceBundleHelper resourceBundleHelper;

    public ExportUtil() {
        // getBundle throws MissingResourceException when no bundle exists for the base name, so a
        // missing bundle fails at construction rather than at the first label lookup.
        ResourceBundle resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
        resourceBundleHelper = new ResourceBundleHelper(resourceBundle);
    }

    /**
     * Editor factory for rows whose choices come from a project: the regie-list row and the
     * from/to variant rows. Any other key, or any item that is not an ExportItem, falls back to
     * the ControlsFX default editor chosen by the item's type.
     */
    public static class ExportPropertyEditorFactory extends DefaultPropertyEditorFactory {
        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof ExportItem ei) {
                Class<?> type = item.getType();
                String key = ei.key;

                // ExportItem.getType returns ObservableList only for KEY_REGIELISTEN, so this
                // branch builds the regie-list check-combo. It dereferences ei.proj, so the item
                // must have been created with the three-argument constructor.
                if (type == ObservableList.class) {
                    ProjectCache projectCache = new ProjectCache(ei.proj);
                    List<RegielisteUtil.RegielisteWahl> regielisten = new ArrayList<>();
                    // Regie lists are numbered from 1 in project order; for example, the third
                    // list in the Abrechnung gets number 3 in its RegielisteWahl.
                    int cnt = 1;
                    for (Regieliste rl : ei.proj.getAbrechnung().getRegieliste()) {
                        regielisten.add(new RegielisteUtil.RegielisteWahl(rl, projectCache, cnt, true));
                        cnt++;
                    }
                    return PropertyEditorHelper.createCheckComboBoxEditor(item, regielisten);
                } else if (RESOURCE_KEY_LBL_VON_VARIANTE_INKL.equals(key) || RESOURCE_KEY_LBL_BIS_VARIANTE_INKL.equals(key)) {
                    ProjectCache projectCache = new ProjectCache(ei.proj);
                    ObservableList<VariantePaneLayoutController.VarianteWahl> list = FXCollections.observableArrayList();
                    Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                    // Variant fix in case of missing variants
                    if (abrechnung.getVariante().isEmpty()) {
                        // The new variant is added to the list held by the cache's Abrechnung.
                        // This way the choice list built below has at least one entry, and both
                        // selectFirst and selectLast have something to pick.
                        abrechnung.getVariante().add(VarianteUtil.createVariante());
                    }
                    for (int i = 0; i < abrechnung.getVariante().size(); i++) {
                        Variante v = abrechnung.getVariante().get(i);
                        // Each entry pairs the variant with the id that VarianteUtil gives it
                        // within this Abrechnung. The choice editor lists these VarianteWahl
                        // objects in Abrechnung order.
                        Integer vId = VarianteUtil.getVarianteId(abrechnung, v);
                        list.add(new VariantePaneLayoutController.VarianteWahl(v, vId));
                    }
                    PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
                    if (pe.getEditor() instanceof ComboBox<?> cb) {
                        // Clearing the cell factory makes the drop-down list use the ComboBox's
                        // own default cells.
                        cb.setCellFactory(null);
                        // The "from" row starts on the first variant and the "to" row on the last
                        // one, so a pair the user leaves untouched spans the whole list.
                        if (RESOURCE_KEY_LBL_VON_VARIANTE_INKL.equals(key)) {
                            cb.getSelectionModel().selectFirst();
                        }
                        else {
                            cb.getSelectionModel().selectLast();
                        }
                    }
                    return pe;
                }
            }

            return super.call(item);
        }
    }

    /**
     * Editor factory for the grouping row and the Teilabschnitt row, whose choices come from the
     * given Information. All other rows get the ControlsFX default editor for their type.
     */
    public static class ExportItemFactory extends DefaultPropertyEditorFactory {
        /**
         * Source of the group list and the Teilabschnitt values offered as choices. It is read
         * again each time an editor is created.
         */
        final Information information;

        public ExportItemFactory(Information information) {
            this.information = information;
        }

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof ExportItem exportItem) {
                if (exportItem.key.equals(ExportItem.KEY_GRUPPIERUNG)) {
                    ObservableList<GruppenWahl> list = FXCollections.observableArrayList();
                    // The leading GruppenWahl with a null group is the "no grouping" choice;
                    // exportAnlageC1 turns it into a null Gruppe when reading the result.
                    list.add(new GruppenWahl(null));
                    for (Gruppe gruppe : information.getGruppe()) {
                        list.add(new GruppenWahl(gruppe));
                    }
                    PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
                    if (pe.getEditor() instanceof ComboBox<?> cb) {
                        cb.setCellFactory(null);
                    }
                    return pe;
                }
                else if (exportItem.key.equals(RESOURCE_KEY_LBL_TEILABSCHNITT)) {
                    ObservableList<GruppenWertWahl> list = FXCollections.observableArrayList();
                    // Likewise, a null value comes first so the row can be left without a
                    // Teilabschnitt value.
                    list.add(new GruppenWertWahl(null));
                    for (Gruppe.Wert gw : information.getTeilabschnitt().getWert()) {
                        list.add(new GruppenWertWahl(gw));
                    }
                    PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
                    if (pe.getEditor() instanceof ComboBox<?> cb) {
                        cb.setCellFactory(null);
                    }
                    return pe;
                }
            }
            return super.call(item);
        }
    }

    /**
     * Maps an option name to its value holder and is shared between the caller and the dialog.
     * Each ExportItem wraps one of these properties, so the user's pick lands here and is read
     * back by key after OK. A key that is absent means the option is not offered.
     */
    public static class ExportOptions extends HashMap<String, ObjectProperty<Object>> {
        /**
         * Needed because HashMap is Serializable.
         */
        private static final long serialVersionUID = -5338867113751585554L;
        public static final String SPRACHE = "SPRACHE";
        public static final String SPRACHE_1 = "SPRACHE_1";
        public static final String SPRACHE_2 = "SPRACHE_2";
        public static final String WITH_IMAGES = "WITH_IMAGES";
        public static final String WITH_BEMERKUNG = "WITH_BEMERKUNG";
        public static final String NUR_STERNCHENPOSITIONEN = "NUR_STERNCHENPOSITIONEN";
        public static final String WITH_DELTA_INFO = "WITH_DELTA_INFO";
        public static final String BESTEHENDE_MASSEN = "BESTEHENDE_MASSEN";
        public static final String DIGITAL = "DIGITAL";
        public static final String DATUM_VON = "DATUM_VON";
        public static final String DATUM_BIS = "DATUM_BIS";
        public static final String DATUM = "DATUM";
        public static final String VARIANTE_VON = "VARIANTE_VON";
        public static final String VARIANTE_BIS = "VARIANTE_BIS";
        public static final String TEILABSCHNITT = "TEILABSCHNITT";
        public static final String EINHEITSPREIS = "EINHEITSPREIS";
        public static final String SOA_IGNORIEREN = "SOA_IGNORIEREN";
        public static final String GRUPPIERUNG = "GRUPPIERUNG";
        public static final String SPERRPASSWORT = "SPERRPASSWORT";
        public static final String REGIELISTEN = "REGIELISTEN";
        public static final String PREISANALYSE_BEARBEITUNG = "PREISANALYSE_BEARBEITUNG";
        public static final String PREISANALYSE_DATUM = "PREISANALYSE_DATUM";
        public static final String POSITIONEN = "POSITIONEN";
        public static final String MIT_MASSENZEILEN = "MIT_MASSENZEILEN";
        public static final String PREISANALYSE_AUSWAHL_AUSSCHREIBUNG = "PREISANALYSE_AUSWAHL_AUSSCHREIBUNG";
        public static final String PREISANALYSE_AUSWAHL_ANGEBOTE = "PREISANALYSE_AUSWAHL_ANGEBOTE";
        public static final String PREISANALYSE_AUSWAHL_VARIANTE = "PREISANALYSE_AUSWAHL_VARIANTE";
        public static final String PREISANALYSE_AUSWAHL_ABRECHNUNG = "PREISANALYSE_AUSWAHL_ABRECHNUNG";
    }

    /**
     * Choices for which positions an export covers. toString supplies the text shown for each
     * choice.
     */
    public enum Positionen {
        AktuelleAnsichtFilter,
        Selektiert,
        Alle;

        @Override
        public String toString() {
            // The Italian labels appear only when getLocalee returns the Locale.ITALY constant
            // itself, because the test uses ==. Any other locale gets the German labels.
            Locale locale = LanguageResourceBundle.getLocalee();

            switch (this) {
            case AktuelleAnsichtFilter:
                if (locale == Locale.ITALY) {
                    return "Vista attuale / filtro";
                }
                return "Aktuelle Ansicht / Filter";

            case Selektiert:
                if (locale == Locale.ITALY) {
                    return "Posizioni selezionate";
                }
                return "Selektierte Positionen";

            case Alle:
                if (locale == Locale.ITALY) {
                    return "Tutte le posizioni";
                }
                return "Alle Positionen";
            }

            // Not reached for the three constants, since each case returns. It is required because
            // a switch statement over an enum does not count as covering every path to the
            // method's end.
            return super.toString();
        }
    }

    /**
     * Choices for existing quantities. The loeschen flag is true only for Loeschen and carries the
     * choice as a boolean.
     */
    public enum AktionBestehendeMassen {
        Loeschen(true),
        Beibehalten(false);

        public final boolean loeschen;

        AktionBestehendeMassen(boolean loeschen) {
            this.loeschen = loeschen;
        }

        @Override
        public String toString() {
            // Uses the same locale rule as Positionen.toString.
            Locale locale = LanguageResourceBundle.getLocalee();

            switch (this) {
            case Loeschen:
                if (locale == Locale.ITALY) {
                    return "rimuovere";
                }
                return "Löschen";

            case Beibehalten:
                if (locale == Locale.ITALY) {
                    return "mantenere";
                }
                return "Beibehalten";
            }

            return super.toString();
        }
    }

    /**
     * Shared modal frame for the property-sheet dialogs. It returns the pressed button, or an
     * empty Optional if the dialog closed without one. Callers check for OK_DONE themselves.
     */
    private Optional<ButtonType> showExportDialog(PropertySheet propertySheet, Window owner) {
        // The sheet is shown as a plain list of rows, without the category switcher and the search
        // field.
        propertySheet.setModeSwitcherVisible(false);
        propertySheet.setSearchBoxVisible(false);

        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString("dlg.export.title"));
        dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.export.headerText"));
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(propertySheet);
        dialog.getDialogPane().setContent(borderPane);

        // An owner ties the dialog's modality and placement to that window; a null owner leaves
        // the dialog unowned.
        if (owner != null) {
            dialog.initOwner(owner);
        }

        return dialog.showAndWait();
    }


    /**
     * Appends one row of 13 cells per position to data, depth first. A position's row comes before
     * the rows of its sub-positions (getLeistung), which the recursive call handles with the
     * composed id. The cell order must match the header and format lists built in
     * exportExcel(Project).
     */
    private void exportExcel(String parentId, List<LeistungPosition> lps, List<List<ExcelDataCell>> data, ProjectCache projectCache) {
        for (LeistungPosition lp : lps) {
            List<ExcelDataCell> datai = new ArrayList<>();
            // The row is added to data before it is filled. This fixes its place ahead of the
            // child rows that the recursion appends at the end.
            data.add(datai);

            // Ids are dotted paths from the top level. For example, a child "3" under a position
            // whose composed id is "02.1" gets "02.1.3". Top-level positions keep their own id
            // because parentId is null.
            String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            datai.add(new ExcelDataCell(id));

            // isNeupreis is a Boolean that may be null. Null and false both give an empty cell;
            // only true gives "*".
            datai.add(new ExcelDataCell((lp.isNeupreis() != null && lp.isNeupreis() ? "*" : "")));

            // Both language descriptions are fetched once and used for the short-text and
            // long-text cells. A missing language yields null cells, so the columns do not shift.
            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de");
            Position.Beschreibung bIt = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "it");

            if (bDe == null) {
                datai.add(new ExcelDataCell(null));
            }
            else {
                datai.add(new ExcelDataCell(bDe.getKurztext()));
            }

            if (bIt == null) {
                datai.add(new ExcelDataCell(null));
            }
            else {
                datai.add(new ExcelDataCell(bIt.getKurztext()));
            }

            if (bDe == null) {
                datai.add(new ExcelDataCell(null));
            }
            else {
                datai.add(new ExcelDataCell(bDe.getLangtext()));
            }

            if (bIt == null) {
                datai.add(new ExcelDataCell(null));
            }
            else {
                datai.add(new ExcelDataCell(bIt.getLangtext()));
            }

            // Each type marker is two characters wide ("  ", "P ", "S "). A position without a type
            // gives an empty cell.
            switch (lp.getTyp()) {
            case NACH_MASS:
                datai.add(new ExcelDataCell("  "));
                break;
            case PAUSCHAL:
                datai.add(new ExcelDataCell("P "));
                break;
            case SICHERHEIT:
                datai.add(new ExcelDataCell("S "));
                break;
            // Without the null label, the switch would throw a NullPointerException for a null
            // type.
            case null, default:
                datai.add(new ExcelDataCell(null));
            }

            // Unit price and quantity are passed as raw values; the CURRENCY and NUMBER formats
            // for these columns are set alongside the headers.
            datai.add(new ExcelDataCell(lp.getArbeitskategorie()));
            datai.add(new ExcelDataCell(lp.getEinheitspreis()));

            // The quantity is derived by MassenUtil from lp.getMasse() together with the project
            // cache.
            BigDecimal masse = MassenUtil.getMasse(lp.getMasse(), projectCache);
            datai.add(new ExcelDataCell(masse));

            Masseinheit me = lp.getMasseinheit();
            // Both unit columns are filled in every case, with two nulls when there is no unit, so
            // the row keeps its 13 cells.
            if (me == null) {
                datai.add(new ExcelDataCell(null));
                datai.add(new ExcelDataCell(null));
            }
            else {
                Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "de");
                if (meDe == null) {
                    datai.add(new ExcelDataCell(null));
                }
                else {
                    datai.add(new ExcelDataCell(meDe.getValue()));
                }

                Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "it");
                if (meIt == null) {
                    datai.add(new ExcelDataCell(null));
                }
                else {
                    datai.add(new ExcelDataCell(meIt.getValue()));
                }
            }

            // Only leaf positions get an amount. A position with sub-positions gets an empty
            // amount cell, and its children carry their own amounts.
            if (lp.getLeistung().isEmpty()) {
                BigDecimal betrag = PositionUtil.getBetrag(lp, projectCache);
                datai.add(new ExcelDataCell(betrag));
            } else {
                datai.add(new ExcelDataCell(null));
            }

            // Recurses with this row's composed id, so the children are numbered below it.
            if (!lp.getLeistung().isEmpty()) {
                exportExcel(id, lp.getLeistung(), data, projectCache);
            }
        }
    }

    /**
     * Builds 13 headers and their Excel formats in the same order as the cells written by the
     * recursive exportExcel, collects all rows and hands them to FormsManager.exportTable. Adding
     * a column means adding a header, a format and a cell at the same position.
     */
    public void exportExcel(Project proj) throws Exception {
        LOGGER.info("About to export Excel ");
        List<String> headers = new ArrayList<>();
        List<ExcelDataFormat> dataFormats = new ArrayList<>();

        // Header texts come from this class's bundle. The format is DEFAULT for text, CURRENCY for
        // unit price and amount, and NUMBER for quantity.
        headers.add(resourceBundleHelper.getResourceString("tbl.column.id"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.neupreis"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.beschreibungDE"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.beschreibungIT"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.langtextDE"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.langtextIT"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.typ"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.arbeitskategorie"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.einheitspreis"));
        dataFormats.add(ExcelDataFormat.CURRENCY);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.masse"));
        dataFormats.add(ExcelDataFormat.NUMBER);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.masseinheitDE"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.masseinheitIT"));
        dataFormats.add(ExcelDataFormat.DEFAULT);

        headers.add(resourceBundleHelper.getResourceString("tbl.column.betrag"));
        dataFormats.add(ExcelDataFormat.CURRENCY);

        List<List<ExcelDataCell>> data = new ArrayList<>();

        ProjectCache projectCache = new ProjectCache(proj);

        // Starts at the top level with a null parent id. The cache's merged and sorted Leistungen
        // set the row order.
        exportExcel(null, projectCache.getLeistungenAllMergedAndSorted(), data, projectCache);

        FormsManager.exportTable("Export", headers, dataFormats, data);
    }

    /**
     * Offers only the POSITIONEN and MIT_MASSENZEILEN rows, and only those the caller put into
     * exportOptions; the rows edit the caller's own properties. Returns true only when the dialog
     * ended with an OK_DONE button, so cancelling or closing the dialog both give false.
     */
    public boolean showExportOptionsDialog(Information information, Window owner, ExportOptions exportOptions) {
        LOGGER.info("Showing ExportOptions dialog");

        PropertySheet propertySheet = new PropertySheet();
        // ExportItemFactory customises only the grouping and Teilabschnitt rows. These two rows
        // therefore get default editors for their types, the Positionen enum and Boolean.
        propertySheet.setPropertyEditorFactory(new ExportItemFactory(information));

        if (exportOptions.containsKey(ExportOptions.POSITIONEN)) {
            propertySheet.getItems().add(new ExportItem(ExportItem.KEY_POSITIONEN, exportOptions.get(ExportOptions.POSITIONEN)));
        }

        if (exportOptions.containsKey(ExportOptions.MIT_MASSENZEILEN)) {
            propertySheet.getItems().add(new ExportItem(ExportItem.KEY_MIT_MASSENZEILEN, exportOptions.get(ExportOptions.MIT_MASSENZEILEN)));
        }

        Optional<ButtonType> result = showExportDialog(propertySheet, owner);

        return result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE;
    }

    /**
     * Radio button for a whole group, or for the Teilabschnitt, in the first AVAX tab. g links a
     * selection back to its Gruppe.
     */
    static class GruppeRadioButton extends RadioButton {
        public final Gruppe g;

        public GruppeRadioButton(String text, Gruppe g) {
            super(text);

            this.g = g;
        }
    }

    /**
     * Radio button for one group value, where a null value is the "not set" choice.
     * isTeilabschnitt is passed on to the GruppeWertContainer built on OK.
     */
    static class GruppeWertRadioButton extends RadioButton {
        public final Gruppe.Wert gw;
        public final boolean isTeilabschnitt;

        public GruppeWertRadioButton(Gruppe.Wert gw, boolean isTeilabschnitt) {
            super(gw == null ? "* not set *" : gw.getName());
            this.gw = gw;
            this.isTeilabschnitt = isTeilabschnitt;
        }
    }

    /**
     * Lays out one choice per value of g, one below the other in column col, starting at row,
     * after a leading "not set" choice. All of them share a fresh ToggleGroup, so each group has
     * its own single selection. The buttons are also appended to radioButtons under g. Returns the
     * next free row: starting at row 2 with 3 values, it fills rows 2 to 5 and returns 6.
     */
    int updateGridPaneForWerte(GridPane gridPane, int col, int row, Map<Gruppe, List<GruppeWertRadioButton>> radioButtons, Gruppe g, boolean isTeilabschnitt) {
        // computeIfAbsent reuses an existing list, so a group laid out twice would collect the
        // buttons of both layouts.
        List<GruppeWertRadioButton> gws = radioButtons.computeIfAbsent(g, k -> new ArrayList<>());

        ToggleGroup group = new ToggleGroup();

        GruppeWertRadioButton cbGruppeWertEmpty = new GruppeWertRadioButton(null, isTeilabschnitt);
        cbGruppeWertEmpty.setToggleGroup(group);
        gws.add(cbGruppeWertEmpty);
        gridPane.add(cbGruppeWertEmpty, col, row);
        row++;

        for (Gruppe.Wert gw : g.getWert()) {
            GruppeWertRadioButton cbGruppeWert = new GruppeWertRadioButton(gw, isTeilabschnitt);
            cbGruppeWert.setToggleGroup(group);
            gws.add(cbGruppeWert);
            gridPane.add(cbGruppeWert, col, row);
            row++;
        }

        // Preselects the "not set" button, which was added first and so is the first toggle.
        group.getToggles().getFirst().setSelected(true);

        return row;
    }

    /**
     * Lets the user pick one of three modifications in tabs, applies the one on the selected tab
     * to projToExport after OK, then asks for a target file and writes the project to it. The file
     * dialog and the writing run later on the FX thread through Platform.runLater, after this
     * method has returned. Cancel skips all of this.
     */
    public void exportAvax(Project proj, File fileProj, Window owner) {
        LOGGER.info("Trying to export Avax");
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle("Export");

        BorderPane borderPane = new BorderPane();

        TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        // Every change below is made to projToExport, the result of ProjectSerDes.deepCopyJAXB.
        // proj itself is only read for the working-mode check.
        Project projToExport = ProjectSerDes.deepCopyJAXB(proj);

        Information projToExportInformation = ProjectUtil.getInformation(projToExport);

        // Stays null when the project has neither groups nor Teilabschnitt values. The OK handling
        // then falls back to REMOVE with no value filter.
        ComboBox<String> comboBoxType = null;

        // radioButtons maps each group to its value buttons, and gruppeButtons maps it to its
        // group button. Both are filled while building the first tab and are read by the listener
        // and on OK.
        Map<Gruppe, List<GruppeWertRadioButton>> radioButtons = new HashMap<>();
        Map<Gruppe, GruppeRadioButton> gruppeButtons = new HashMap<>();

        // In Angebot or Abrechnung mode a warning is shown first. It only informs: the export
        // dialog follows whatever the user clicks.
        if (WorkingModeUtil.isInAngebot(proj) || WorkingModeUtil.isInAbrechnung(proj)) {
            Alert alert = new Alert(Alert.AlertType.WARNING);
            alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_WARNING));

            if (owner != null) {
                alert.initOwner(owner);
            }

            alert.showAndWait();
        }

        // Tab order matters, because the OK handling identifies the action by the selected tab
        // index: 1 for tab2, 2 for tab3, and anything else for tab1.
        Tab tab1 = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_1));
        Tab tab2 = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_2));
        Tab tab3 = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_3));
        tabPane.getTabs().add(tab1);
        tabPane.getTabs().add(tab2);
        tabPane.getTabs().add(tab3);
        borderPane.setCenter(tabPane);

        Insets insets = new Insets(10, 10, 10, 10);

        ToggleGroup groupTaGruppe = new ToggleGroup();
        // rb1 is the default. Choosing rb2 enables the group choices below it through their
        // disable bindings.
        RadioButton rb1 = new RadioButton(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_2_INFO_A));
        rb1.setToggleGroup(groupTaGruppe);
        rb1.setSelected(true);
        RadioButton rb2 = new RadioButton(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_2_INFO_B));
        rb2.setToggleGroup(groupTaGruppe);
        VBox vbox2 = new VBox(10, rb1, rb2);
        vbox2.setPadding(insets);

        // The first group is preselected, so whenever at least one group exists, groupGruppen has
        // a selected toggle to read on OK.
        ToggleGroup groupGruppen = new ToggleGroup();
        boolean first = true;
        for (Gruppe g : projToExportInformation.getGruppe()) {
            FlowPane fp = new FlowPane();
            vbox2.getChildren().add(fp);

            Pane separator = new Pane();
            separator.setMinWidth(25);
            fp.getChildren().add(separator);

            RadioButton rb = new RadioButton(g.getName());
            // Bound rather than set once, so the group buttons follow rb2 as the user switches
            // between rb1 and rb2.
            rb.disableProperty().bind(rb2.selectedProperty().not());
            // The user data carries the Gruppe that is read back on OK.
            rb.setUserData(g);
            rb.setToggleGroup(groupGruppen);
            fp.getChildren().add(rb);

            if (first) {
                rb.setSelected(true);
                first = false;
            }
        }
        BorderPane bp2 = new BorderPane(vbox2);
        bp2.setPadding(insets);
        tab2.setContent(new ScrollPane(bp2));

        Label lInfo3 = new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EXPORT_3_INFO));
        lInfo3.setWrapText(true);
        BorderPane bp3 = new BorderPane(lInfo3);
        bp3.setPadding(insets);
        tab3.setContent(new ScrollPane(bp3));

        // The first tab gets content only when there is something to filter by; otherwise it stays
        // empty.
        if (!projToExportInformation.getTeilabschnitt().getWert().isEmpty() ||
            !projToExportInformation.getGruppe().isEmpty()) {

            GridPane gridPane1 = new GridPane();
            gridPane1.setPadding(insets);
            ScrollPane sp = new ScrollPane(gridPane1);
            sp.setMaxHeight(600);
            sp.setMaxWidth(800);
            tab1.setContent(sp);

            gridPane1.setHgap(10);
            gridPane1.setVgap(10);

            int row = 0;

            ObservableList<String> options = FXCollections.observableArrayList(
                    resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_EXPORTIEREN),
                    resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_ENTFERNEN));

            // Index 0 means export the chosen value and index 1 means remove it. The OK handling
            // maps this index to MODIFICATION_TYPE.
            comboBoxType = new ComboBox<>(options);
            comboBoxType.getSelectionModel().select(0);

            gridPane1.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_TYP)), 0, row);
            gridPane1.add(comboBoxType, 1, row);
            row++;

            // The second increment leaves an empty grid row between the type selector and the
            // groups.
            row++;

            // One toggle group spans the Teilabschnitt button and all group buttons, so only one
            // of them is active at a time. Each of them has its own value buttons.
            ToggleGroup group = new ToggleGroup();

            // The Teilabschnitt is listed first, with isTeilabschnitt true. Each layout call
            // returns the row below its last value button, so the next group starts there.
            if (!projToExportInformation.getTeilabschnitt().getWert().isEmpty()) {
                Gruppe gTeilabschnitt = projToExportInformation.getTeilabschnitt();
                GruppeRadioButton rb = new GruppeRadioButton(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_TEILABSCHNITT), gTeilabschnitt);
                gruppeButtons.put(gTeilabschnitt, rb);
                rb.setToggleGroup(group);
                gridPane1.add(rb, 0, row);
                row = updateGridPaneForWerte(gridPane1, 1, row, radioButtons, gTeilabschnitt, true);
            }

            if (!projToExportInformation.getGruppe().isEmpty()) {
                for (Gruppe g : projToExportInformation.getGruppe()) {
                    GruppeRadioButton rb = new GruppeRadioButton(g.getName(), g);
                    gruppeButtons.put(g, rb);
                    rb.setToggleGroup(group);
                    gridPane1.add(rb, 0, row);
                    row = updateGridPaneForWerte(gridPane1, 1, row, radioButtons, g, false);
                }
            }

            // When a group button is selected, every value button that does not belong to that
            // group is disabled. The OK handling skips disabled buttons.
            group.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
                System.out.println(newValue);
                if (newValue instanceof GruppeRadioButton grb) {
                    for (Gruppe g : radioButtons.keySet()) {
                        List<GruppeWertRadioButton> lcbs = radioButtons.get(g);
                        if (lcbs != null) {
                            for (GruppeWertRadioButton gwcb : lcbs) {
                                gwcb.setDisable(g != grb.g);
                            }
                        }
                    }
                }
            });

            // Selecting the first button after the listener is registered makes the listener fire
            // once, so the disabled state is set before the dialog opens. The first button is the
            // Teilabschnitt when it has values, otherwise the first group.
            group.getToggles().getFirst().setSelected(true);
        }

        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        dialog.getDialogPane().setContent(borderPane);

        if (owner != null) {
            dialog.initOwner(owner);
        }

        Optional<ButtonType> result = dialog.showAndWait();

        // The dialog offers only OK and Cancel, so in practice this branch runs on OK.
        if (result.isPresent() && (ButtonType.OK == result.get() || ButtonType.APPLY == result.get())) {
            if (tabPane.getSelectionModel().isSelected(1)) {
                if (rb1.isSelected()) {
                    // The returned project replaces projToExport.
                    projToExport = AvaxUtil.updateProjectTeilabschnittAsGroup(projToExport);
                }
                else {
                    Gruppe gruppe = (Gruppe)groupGruppen.getSelectedToggle().getUserData();
                    // Called for its effect on projToExport. The group comes from the user data of
                    // the selected button.
                    AvaxUtil.updateProjectGroupAsTeilabschnitt(projToExport, gruppe);
                }
            }
            else if (tabPane.getSelectionModel().isSelected(2)) {
                AvaxUtil.updateProjectBauteileAsLeistungen(projToExport);
            }
            else {
                // Defaults to REMOVE; only an existing type combo set to index 0 switches this to
                // EXPORT.
                MODIFICATION_TYPE type = MODIFICATION_TYPE.REMOVE;
                if ((comboBoxType != null) && (comboBoxType.getSelectionModel().getSelectedIndex() == 0)) {
                    type = MODIFICATION_TYPE.EXPORT;
                }
                GruppeWertContainer gwContainer = null;
                // Looks for the selected group button, then for its first enabled and selected
                // value button. Only one group button can be selected, so at most one container is
                // made, and the loop stops once it is. If none is found, gwContainer stays null
                // for updateProject. Choosing "not set" gives a container with a null value.
                for (Gruppe g : radioButtons.keySet()) {
                    GruppeRadioButton gwrb = gruppeButtons.get(g);
                    if (gwrb != null) {
                        if (gwrb.isSelected()) {
                            for (GruppeWertRadioButton gwcb : radioButtons.get(g)) {
                                if (!gwcb.isDisabled() && gwcb.isSelected()) {
                                    gwContainer = new GruppeWertContainer(g, gwcb.gw, gwcb.isTeilabschnitt);
                                    break;
                                }
                            }
                        }
                    }

                    if (gwContainer != null) {
                        break;
                    }
                }

                AvaxUtil.updateProject(projToExport, type, gwContainer);
            }

            // The chooser is prepared from the source file, which may be null, and the suggested
            // name below is derived from it as well.
            FileChooser fc = FileChooserUtil.getFileChooserAVAX(fileProj);

            String prevFileName;
            if (fileProj == null) {
                prevFileName = null;
            }
            else {
                // The suggested name is cut at the first dot, so "Bau.v2.xml" gives "Bau_Export".
                // A name that has no dot, or starts with one, is kept whole, so ".proj" gives
                // ".proj_Export". With no source file the name is "Export".
                int indexDot = fileProj.getName().indexOf(".");
                if (indexDot > 0) {
                    prevFileName = fileProj.getName().substring(0, indexDot);
                }
                else {
                    prevFileName = fileProj.getName();
                }
            }
            String initialFileName = prevFileName == null ? "Export" : prevFileName + "_Export";

            fc.setInitialFileName(initialFileName);

            // Effectively final copies for the lambda, needed because projToExport is reassigned
            // above.
            FileChooser ffc = fc;

            Project finalProjToExport = projToExport;

            // The save dialog opens after the current event has finished. Because null is passed,
            // it has no owner window.
            Platform.runLater(() -> {
                try {
                    File f = ffc.showSaveDialog(null);
                    if (f != null) {
                        // Missing parent directories and the file itself are created first. An
                        // existing file is written over by the FileOutputStream.
                        if (!f.exists()) {
                            if (f.getParentFile() != null) {
                                f.getParentFile().mkdirs();
                            }
                            f.createNewFile();
                        }

                        try (OutputStream os = new FileOutputStream(f)) {
                            ProjectSerDes.marshalProject(finalProjToExport, os);
                        }
                    }
                }
                catch (Exception e) {
                    // Any failure while choosing, creating or writing the file is shown to the
                    // user instead of escaping the runnable.
                    DialogUtil.showAlertDialog(e, owner);
                }
            });
        }
    }

    /**
     * Collects the Preisanalyse options in a property-sheet dialog. On OK it builds the workbook
     * in a background Task, writes it to a new temporary .xlsx file and opens that file. The
     * template decides which FormsManager form is filled.
     */
    public void exportPreisanalyseExcel(Information information, List<PreisanalyseUtil.PreisanalyseLeistung> pas, PreisanalyseUtil.PreisanalyseVorlage paVorlage, Window owner) {
        LOGGER.info("Trying to export PreisanalyseExcel");
        PropertySheet propertySheet = new PropertySheet();
        propertySheet.setPropertyEditorFactory(new ExportItemFactory(information));

        ExportOptions exportOptions = new ExportOptions();

        // Defaults: empty Bearbeitung and date texts, German and Italian as the two languages,
        // images, remarks and delta info off, and only starred positions on. Each option is stored
        // in exportOptions and its property is handed to an ExportItem row, so the row edits the
        // map's value.
        exportOptions.put(ExportOptions.PREISANALYSE_BEARBEITUNG, new SimpleObjectProperty<>(""));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_PREISANALYSE_BEARBEITUNG, exportOptions.get(ExportOptions.PREISANALYSE_BEARBEITUNG)));

        exportOptions.put(ExportOptions.PREISANALYSE_DATUM, new SimpleObjectProperty<>(""));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_PREISANALYSE_DATUM, exportOptions.get(ExportOptions.PREISANALYSE_DATUM)));

        exportOptions.put(ExportOptions.SPRACHE_1, new SimpleObjectProperty<>(Language1.Deutsch));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_SPRACHE_1, exportOptions.get(ExportOptions.SPRACHE_1)));

        exportOptions.put(ExportOptions.SPRACHE_2, new SimpleObjectProperty<>(Language2.Italienisch));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_SPRACHE_2, exportOptions.get(ExportOptions.SPRACHE_2)));

        exportOptions.put(ExportOptions.WITH_IMAGES, new SimpleObjectProperty<>(Boolean.FALSE));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_IMAGES, exportOptions.get(ExportOptions.WITH_IMAGES)));

        exportOptions.put(ExportOptions.WITH_BEMERKUNG, new SimpleObjectProperty<>(Boolean.FALSE));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_BEMERKUNG, exportOptions.get(ExportOptions.WITH_BEMERKUNG)));

        exportOptions.put(ExportOptions.NUR_STERNCHENPOSITIONEN, new SimpleObjectProperty<>(Boolean.TRUE));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_NUR_STERNCHENPOSITIONEN, exportOptions.get(ExportOptions.NUR_STERNCHENPOSITIONEN)));

        exportOptions.put(ExportOptions.WITH_DELTA_INFO, new SimpleObjectProperty<>(Boolean.FALSE));
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_DELTA_INFO, exportOptions.get(ExportOptions.WITH_DELTA_INFO)));

        Optional<ButtonType> result = showExportDialog(propertySheet, owner);
        // Each option is read back with a type check. A missing key or a value of another type
        // keeps the local default, which for nurSternchenpositionen is false, unlike its preset of
        // true.
        if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
            String bearbeitung = "";
            if (exportOptions.containsKey(ExportOptions.PREISANALYSE_BEARBEITUNG)) {
                if (exportOptions.get(ExportOptions.PREISANALYSE_BEARBEITUNG).getValue() instanceof String sb) {
                    bearbeitung = sb;
                }
            }

            String datum = "";
            if (exportOptions.containsKey(ExportOptions.PREISANALYSE_DATUM)) {
                if (exportOptions.get(ExportOptions.PREISANALYSE_DATUM).getValue() instanceof String sd) {
                    datum = sd;
                }
            }

            Language1 lang1 = Language1.Deutsch;
            if (exportOptions.containsKey(ExportOptions.SPRACHE_1)) {
                if (exportOptions.get(ExportOptions.SPRACHE_1).getValue() instanceof Language1 l1) {
                    lang1 = l1;
                }
            }

            Language2 lang2 = Language2.Italienisch;
            if (exportOptions.containsKey(ExportOptions.SPRACHE_2)) {
                if (exportOptions.get(ExportOptions.SPRACHE_2).getValue() instanceof Language2 l2) {
                    lang2 = l2;
                }
            }

            boolean withImages = false;
            if (exportOptions.containsKey(ExportOptions.WITH_IMAGES)) {
                if (exportOptions.get(ExportOptions.WITH_IMAGES).getValue() instanceof Boolean bi) {
                    withImages = bi;
                }
            }

            boolean withBemerkung = false;
            if (exportOptions.containsKey(ExportOptions.WITH_BEMERKUNG)) {
                if (exportOptions.get(ExportOptions.WITH_BEMERKUNG).getValue() instanceof Boolean bb) {
                    withBemerkung = bb;
                }
            }

            boolean nurSternchenpositionen = false;
            if (exportOptions.containsKey(ExportOptions.NUR_STERNCHENPOSITIONEN)) {
                if (exportOptions.get(ExportOptions.NUR_STERNCHENPOSITIONEN).getValue() instanceof Boolean bb) {
                    nurSternchenpositionen = bb;
                }
            }

            boolean withDeltaInfo = false;
            if (exportOptions.containsKey(ExportOptions.WITH_DELTA_INFO)) {
                if (exportOptions.get(ExportOptions.WITH_DELTA_INFO).getValue() instanceof Boolean bd) {
                    withDeltaInfo = bd;
                }
            }

            // Effectively final copies for the anonymous Task below.
            String finalBearbeitung = bearbeitung;
            String finalDatum = datum;
            Language1 finalLang1 = lang1;
            Language2 finalLang2 = lang2;
            boolean finalImages = withImages;
            boolean finalBemerkung = withBemerkung;
            boolean finalNurSternchenpositionen = nurSternchenpositionen;
            boolean finalDeltaInfo = withDeltaInfo;

            // The Task runs on a daemon thread, so the FX thread stays responsive and the thread
            // does not keep the application alive. failed() is called on the FX thread, where
            // showing the alert is allowed.
            Task<Void> task = new Task<>() {
                @Override
                protected Void call() throws Exception {
                    File f;
                    // Any template other than GENERISCH uses the Provinz form.
                    if (paVorlage == PreisanalyseUtil.PreisanalyseVorlage.GENERISCH) {
                        // Each export gets a new temporary file. FileOperations.openFile runs only
                        // after the form was written without an exception.
                        f = File.createTempFile("preisanalyseGenerisch", ".xlsx");
                        FormsManager.exportFormblattGenerischPreisanalyse(pas, f, finalBearbeitung, finalDatum, finalLang1, finalLang2, finalImages, finalBemerkung, finalNurSternchenpositionen, finalDeltaInfo);
                    }
                    else {
                        f = File.createTempFile("preisanalyse2021", ".xlsx");
                        FormsManager.exportFormblattProvinzPreisanalyse(pas, f, finalBearbeitung, finalDatum, finalLang1, finalLang2, finalImages, finalBemerkung, finalNurSternchenpositionen, finalDeltaInfo);
                    }
                    FileOperations.openFile(f);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("exportPreisanalyseExcel() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), owner);
                }
            };

            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        }
    }

    /**
     * Refuses to run while the Ausschreibung has issues that are not all ignorable. Otherwise it
     * asks for language, unit prices, SOA handling, grouping and lock password, and on OK builds
     * the form in a background Task.
     */
    public void exportAnlageC1(Project proj, Window owner) {
        LOGGER.info("Trying to export Anlage C1");

        List<ConsistencyIssue> issues = ConsistencyUtil.getIssuesAusschreibung(proj);
        // An empty issue list, or one with only ignorable issues, lets the export continue.
        // Otherwise the warning is shown and the method returns.
        if (!issues.isEmpty() && !ConsistencyUtil.isOnlyIgnorableIssues(issues)) {
            Alert alert = new Alert(Alert.AlertType.WARNING);
            alert.setTitle(resourceBundleHelper.getResourceString("dlg.consistency.title"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.consistency.headerText"));
            alert.setContentText(resourceBundleHelper.getResourceString("dlg.consistency.contextText"));
            if (owner != null) {
                alert.initOwner(owner);
            }

            alert.showAndWait();
            return;
        }

        PropertySheet propertySheet = new PropertySheet();
        propertySheet.setPropertyEditorFactory(new ExportItemFactory(ProjectUtil.getInformation(proj)));

        Information information = ProjectUtil.getInformation(proj);

        // The default language follows the project's own language: Italian when its locale is the
        // Locale.ITALY constant, German otherwise.
        Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());

        ExportOptions exportOptions = new ExportOptions();

        if (localeCurrent == Locale.ITALY) {
            exportOptions.put(ExportOptions.SPRACHE, new SimpleObjectProperty<>(Language1.Italienisch));
        }
        else {
            exportOptions.put(ExportOptions.SPRACHE, new SimpleObjectProperty<>(Language1.Deutsch));
        }
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_SPRACHE, exportOptions.get(ExportOptions.SPRACHE)));

        // At this point the map holds only SPRACHE and the test uses the bundle key, so the
        // condition holds and the default is stored. The same applies to the three tests below.
        if (!exportOptions.containsKey(ExportUtil.RESOURCE_KEY_DLG_EXPORT_MIT_EINHEITSPREIS)) {
            exportOptions.put(ExportOptions.EINHEITSPREIS, new SimpleObjectProperty<>(Boolean.FALSE));
        }
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_EINHEITSPREIS, exportOptions.get(ExportOptions.EINHEITSPREIS)));

        if (!exportOptions.containsKey(ExportUtil.RESOURCE_KEY_DLG_EXPORT_SOA_IGNORIEREN)) {
            exportOptions.put(ExportOptions.SOA_IGNORIEREN, new SimpleObjectProperty<>(Boolean.FALSE));
        }
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_SOA_IGNORIEREN, exportOptions.get(ExportOptions.SOA_IGNORIEREN)));

        if (!exportOptions.containsKey(ExportUtil.RESOURCE_KEY_DLG_EXPORT_MIT_GRUPPIERUNG)) {
            // A null value here, and the null "no grouping" choice, both mean no grouping on
            // read-back.
            exportOptions.put(ExportOptions.GRUPPIERUNG, new SimpleObjectProperty<>(null));
        }
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_GRUPPIERUNG, exportOptions.get(ExportOptions.GRUPPIERUNG)));

        if (!exportOptions.containsKey(ExportUtil.RESOURCE_KEY_DLG_EXPORT_SPERRPASSWORT)) {
            exportOptions.put(ExportOptions.SPERRPASSWORT, new SimpleObjectProperty<>(""));
        }
        propertySheet.getItems().add(new ExportItem(ExportItem.KEY_SPERRPASSWORT, exportOptions.get(ExportOptions.SPERRPASSWORT)));

        Optional<ButtonType> result = showExportDialog(propertySheet, owner);
        if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
            // Read-back follows the same rule as in the Preisanalyse export: a missing key, a null
            // value or a value of the wrong type keeps the default.
            Language1 lang = Language1.Deutsch;
            if (exportOptions.containsKey(ExportOptions.SPRACHE) && exportOptions.get(ExportOptions.SPRACHE).getValue() != null && exportOptions.get(ExportOptions.SPRACHE).getValue() instanceof Language1) {
                lang = (Language1)exportOptions.get(ExportOptions.SPRACHE).getValue();
            }
            Language1 flang = lang;

            boolean withEinheitspreise = false;
            if (exportOptions.containsKey(ExportOptions.EINHEITSPREIS) && exportOptions.get(ExportOptions.EINHEITSPREIS).getValue() != null && exportOptions.get(ExportOptions.EINHEITSPREIS).getValue() instanceof Boolean) {
                withEinheitspreise = (Boolean)exportOptions.get(ExportOptions.EINHEITSPREIS).getValue();
            }
            boolean fwithEinheitspreise = withEinheitspreise;

            boolean soaIgnorieren = false;
            if (exportOptions.containsKey(ExportOptions.SOA_IGNORIEREN) && exportOptions.get(ExportOptions.SOA_IGNORIEREN).getValue() != null && exportOptions.get(ExportOptions.SOA_IGNORIEREN).getValue() instanceof Boolean) {
                soaIgnorieren = (Boolean)exportOptions.get(ExportOptions.SOA_IGNORIEREN).getValue();
            }
            boolean fsoaIgnorieren = soaIgnorieren;

            // Both a null value and the "no grouping" GruppenWahl yield a null Gruppe. The
            // variable is assigned on every path, so the Task can capture it without a copy.
            Gruppe gruppe;
            if (exportOptions.containsKey(ExportOptions.GRUPPIERUNG) && exportOptions.get(ExportOptions.GRUPPIERUNG).getValue() != null && exportOptions.get(ExportOptions.GRUPPIERUNG).getValue() instanceof GruppenWahl gw) {
                gruppe = gw.gruppe();
            } else {
                gruppe = null;
            }

            String sperrpasswort = "";
            if (exportOptions.containsKey(ExportOptions.SPERRPASSWORT) && exportOptions.get(ExportOptions.SPERRPASSWORT).getValue() != null && exportOptions.get(ExportOptions.SPERRPASSWORT).getValue() instanceof String) {
                sperrpasswort = (String)exportOptions.get(ExportOptions.SPERRPASSWORT).getValue();
            }
            String fsperrpasswort = sperrpasswort;

            Task<Void> task = new Task<>() {
                @Override
                protected Void call() throws Exception {
                    // flang.lang passes the language's own lang value to FormsManager rather than
                    // the enum constant.
                    FormsManager.exportAnlageC1(proj, flang.lang, fwithEinheitspreise, fsoaIgnorieren, gruppe, fsperrpasswort);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("exportAnlageC1() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), owner);
                }
            };

            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        }
    }

    /**
     * One row of a property sheet. key selects the editor type, editability and label, while the
     * value lives in the wrapped ObjectProperty shared with an ExportOptions map. It is an inner
     * class, so its label lookup uses the outer ExportUtil's bundle helper.
     */
    public class ExportItem implements PropertySheet.Item {
        /**
         * Row keys are the resource keys themselves, so a key is also the bundle lookup for the
         * row's label.
         */
        public static final String KEY_SPRACHE = RESOURCE_KEY_DLG_EXPORT_SPRACHE;
        public static final String KEY_SPRACHE_1 = RESOURCE_KEY_DLG_EXPORT_SPRACHE_1;
        public static final String KEY_SPRACHE_2 = RESOURCE_KEY_DLG_EXPORT_SPRACHE_2;
        public static final String KEY_IMAGES = RESOURCE_KEY_DLG_EXPORT_MIT_BILDERN;
        public static final String KEY_BEMERKUNG = RESOURCE_KEY_DLG_EXPORT_MIT_BEMERKUNG;
        public static final String KEY_NUR_STERNCHENPOSITIONEN = RESOURCE_KEY_DLG_EXPORT_NUR_STERNCHENPOSITIONEN;
        public static final String KEY_DELTA_INFO = RESOURCE_KEY_DLG_EXPORT_MIT_DELTA_INFO;
        public static final String KEY_EINHEITSPREIS = RESOURCE_KEY_DLG_EXPORT_MIT_EINHEITSPREIS;
        public static final String KEY_SOA_IGNORIEREN = RESOURCE_KEY_DLG_EXPORT_SOA_IGNORIEREN;
        public static final String KEY_GRUPPIERUNG = RESOURCE_KEY_DLG_EXPORT_MIT_GRUPPIERUNG;
        public static final String KEY_SPERRPASSWORT = RESOURCE_KEY_DLG_EXPORT_SPERRPASSWORT;
        public static final String KEY_BESTEHENDE_MASSEN = RESOURCE_KEY_DLG_EXPORT_BESTEHENDE_MASSEN;
        public static final String KEY_DIGITAL = RESOURCE_KEY_LBL_DIGITAL;
        public static final String KEY_DRINGLICH = RESOURCE_KEY_LBL_DRINGLICH;
        public static final String KEY_DATUM_VON = RESOURCE_KEY_LBL_VON_DATUM_INKL;
        public static final String KEY_DATUM_BIS = RESOURCE_KEY_LBL_BIS_DATUM_INKL;
        public static final String KEY_DATUM = RESOURCE_KEY_LBL_DATUM;
        public static final String KEY_TEILABSCHNITT = RESOURCE_KEY_LBL_TEILABSCHNITT;
        public static final String KEY_VARIANTE_VON = RESOURCE_KEY_LBL_VON_VARIANTE_INKL;
        public static final String KEY_VARIANTE_BIS = RESOURCE_KEY_LBL_BIS_VARIANTE_INKL;
        public static final String KEY_REGIELISTEN = RESOURCE_KEY_LBL_REGIELISTEN;
        public static final String KEY_PREISANALYSE_ENTFERNEN = RESOURCE_KEY_LBL_PREISANALYSE_ENTFERNEN;
        public static final String KEY_LANGTEXT_ENTFERNEN = RESOURCE_KEY_LBL_LANGTEXT_ENTFERNEN;
        public static final String KEY_ZUSATZINFO_ENTFERNEN = RESOURCE_KEY_LBL_ZUSATZINFO_ENTFERNEN;
        public static final String KEY_PREISANALYSE_BEARBEITUNG = RESOURCE_KEY_LBL_PREISANALYSE_BEARBEITUNG;
        public static final String KEY_PREISANALYSE_DATUM = RESOURCE_KEY_LBL_PREISANALYSE_DATUM;
        public static final String KEY_POSITIONEN = RESOURCE_KEY_LBL_POSITIONEN;
        public static final String KEY_MIT_MASSENZEILEN = RESOURCE_KEY_LBL_MIT_MASSENZEILEN;
        public static final String KEY_PREISANALYSE_AUSWAHL_AUSSCHREIBUNG = RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_AUSSCHREIBUNG;
        public static final String KEY_PREISANALYSE_AUSWAHL_ANGEBOTE = RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_ANGEBOTE;
        public static final String KEY_PREISANALYSE_AUSWAHL_VARIANTE = RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_VARIANTE;
        public static final String KEY_PREISANALYSE_AUSWAHL_ABRECHNUNG = RESOURCE_KEY_LBL_PREISANALYSE_AUSWAHL_ABRECHNUNG;

        final String key;
        /**
         * When set, it is appended to the looked-up label; null leaves the label as it is.
         */
        String descriptionSuffix;
        private final ObjectProperty<Object> property;
        /**
         * Only ExportPropertyEditorFactory reads it, for the regie-list and variant rows. It is
         * null for items made with the two-argument constructor.
         */
        private final Project proj;

        public ExportItem(String key, ObjectProperty<Object> property) {
            this(key, property, null);
        }

        public ExportItem(String key, ObjectProperty<Object> property, Project proj) {
            this.key = key;
            this.property = property;
            this.proj = proj;
        }

        @Override
        public Class<?> getType() {
            // The ControlsFX default factory picks its editor from this type. The variant rows
            // (Enum) and the regie-list row (ObservableList) are handled by
            // ExportPropertyEditorFactory instead, and any key not listed becomes a String row.
            return switch (key) {
                case KEY_SPRACHE, KEY_SPRACHE_1 -> Language1.class;
                case KEY_SPRACHE_2 -> Language2.class;
                case KEY_IMAGES, KEY_BEMERKUNG, KEY_NUR_STERNCHENPOSITIONEN, KEY_DELTA_INFO, KEY_EINHEITSPREIS,
                        KEY_SOA_IGNORIEREN, KEY_DIGITAL, KEY_DRINGLICH, KEY_PREISANALYSE_ENTFERNEN,
                        KEY_LANGTEXT_ENTFERNEN, KEY_ZUSATZINFO_ENTFERNEN, KEY_MIT_MASSENZEILEN,
                        KEY_PREISANALYSE_AUSWAHL_AUSSCHREIBUNG, KEY_PREISANALYSE_AUSWAHL_ANGEBOTE,
                        KEY_PREISANALYSE_AUSWAHL_VARIANTE, KEY_PREISANALYSE_AUSWAHL_ABRECHNUNG -> Boolean.class;
                case KEY_BESTEHENDE_MASSEN -> AktionBestehendeMassen.class;
                case KEY_DATUM_VON, KEY_DATUM_BIS, KEY_DATUM -> LocalDate.class;
                case KEY_POSITIONEN -> Positionen.class;
                case KEY_VARIANTE_VON, KEY_VARIANTE_BIS -> Enum.class;
                case KEY_REGIELISTEN -> ObservableList.class;
                default -> String.class;
            };
        }

        @Override
        public boolean isEditable() {
            // These four rows are shown read-only.
            return switch (key) {
                case KEY_DIGITAL, KEY_DRINGLICH, KEY_PREISANALYSE_AUSWAHL_VARIANTE, KEY_PREISANALYSE_AUSWAHL_ABRECHNUNG -> false;
                default -> true;
            };
        }

        @Override
        public String getCategory() {
            // All rows share the empty category.
            return "";
        }

        @Override
        public String getName() {
            // A row's name and its description are the same text.
            return getDescription();
        }

        @Override
        public String getDescription() {
            String desc;
            // A null or empty key gives an empty label, still followed by the suffix. Otherwise
            // the label is the bundle text for the key; for example, key "datum" with suffix "
            // (2)" yields the "datum" text followed by " (2)".
            if ((key == null) || (key.isEmpty())) {
                desc = "";
            }
            else {
                desc = resourceBundleHelper.getResourceString(key);
            }

            if (descriptionSuffix != null) {
                desc += descriptionSuffix;
            }

            return desc;
        }

        public void setDescriptionSuffix(String descriptionSuffix) {
            this.descriptionSuffix = descriptionSuffix;
        }

        @Override
        public Object getValue() {
            // Reads and writes go straight to the wrapped property, so the ExportOptions map
            // holding the same property sees the new value.
            return property.get();
        }

        @Override
        public void setValue(Object value) {
            property.set(value);
        }

        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            // Exposes the property itself, so the sheet can observe changes to the value.
            return Optional.of(property);
        }
    }
}
