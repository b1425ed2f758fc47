/*
 * Builds the shared print workflow for pane controllers: a tabbed dialog of property sheets bound
 * to a PrintManager.PrintOptions map, whose result starts a report job inside a
 * WorkIndicatorDialog task. The FXML loader must call initialize first, because nearly every
 * dialog reads resourceBundleHelper; updateData then supplies the proj, information and file
 * fields that several handlers read. Each print handler builds a ToolBarCallable that fills
 * missing option keys with defaults and adds one DruckItem per option to the sheets. It snapshots
 * the first options seen per PrintChoice into the static defPrintOptions and hands itself to
 * updatePrintOptionsToolbar, whose buttons save, restore, rename and delete named option sets kept
 * in the project's Information. PrintPropertyEditorFactory picks a choice list or custom editor by
 * DruckItem key, and the consistency helpers show issue tables with Excel export and warning
 * labels for the print dialogs.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;
import org.kordamp.ikonli.javafx.FontIcon;
import org.kordamp.ikonli.materialdesign2.MaterialDesignF;
import org.kordamp.ikonli.materialdesign2.MaterialDesignM;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.allgemein.ProjektparameterLayoutController.ParameterItem;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController.AngebotWahl;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Infos.InfoInfos;
import eu.beltelix.myava.reports.PrintManager.PrintOptions;
import eu.beltelix.myava.reports.PrintManager.PrintOptionsKey;
import eu.beltelix.myava.reports.PrintManager.PrintType;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.AngebotUtil.AngebotSummary;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.InfosUtil;
import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Separator;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import org.controlsfx.control.PropertySheet;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Orientation;
import javafx.scene.control.Alert;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.scene.control.TextInputDialog;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.util.Locale;
import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.*;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.util.FileChooserUtil;
import java.awt.Desktop;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.nio.file.Paths;
import java.util.Objects;
import javafx.beans.property.ObjectProperty;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import org.controlsfx.property.editor.PropertyEditor;
import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.javafx.ComboBoxUtil;
import eu.beltelix.myava.javafx.HyperlinkLabelPropertyEditor;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.StringUtil;
import javafx.scene.control.ComboBox;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ListChangeListener;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.TreeItem;
import org.controlsfx.control.CheckTreeView;
import org.controlsfx.control.PopOver;

/**
 * Abstract base for pane controllers. DruckItem, PrintPropertyEditorFactory,
 * FileLocationPropertyEditor and the ToolBarCallable implementations are inner, non-static classes
 * because they read the controller's resourceBundleHelper, window and file, so they can only be
 * created through a controller instance.
 */
public abstract class AbstractPaneLayoutController implements Initializable {

    /**
     * Bundle base name in slash-separated resource-path form. initialize does not load it; it
     * wraps whatever bundle the FXML loader passes in.
     */
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/AbstractPaneLayout";

    private static final Logger LOGGER = Logger.getLogger(AbstractPaneLayoutController.class.getName());

    static {
        // Runs once when the class loads, so messages from every controller instance also reach
        // the shared file handler when it is configured; a SecurityException raised by addHandler
        // is caught below and logging carries on with the default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // the file handler is optional; logging continues without it
        }
    }

    /**
     * Resource bundle keys for the labels of print option items. Many methods below pass the same
     * key strings as literals, and DruckItem repeats them as its own constants, so renaming a key
     * here does not rename those other uses.
     */
    protected static final String RESOURCE_KEY_MSG_DRUCKLAYOUT_VORBEREITEN = "msg.drucklayoutVorbereiten";
    static final String RESOURCE_KEY_LBL_REPORT_TITLE_DE = "lbl.reportTitleDE";
    static final String RESOURCE_KEY_LBL_REPORT_TITLE_IT = "lbl.reportTitleIT";
    static final String RESOURCE_KEY_LBL_REPORT_FIRST_PAGE_NUMBER = "lbl.reportFirstPageNumber";
    static final String RESOURCE_KEY_LBL_REPORT_FIRST_MASSBUCH_PAGE_NUMBER = "lbl.reportFirstMassbuchPageNumber";
    static final String RESOURCE_KEY_LBL_SPRACHE_1 = "lbl.sprache1";
    static final String RESOURCE_KEY_LBL_SPRACHE_2 = "lbl.sprache2";
    static final String RESOURCE_KEY_LBL_BAUTEIL_FILTER = "lbl.bauteilFilter";
    static final String RESOURCE_KEY_LBL_LEISTUNG_FILTER = "lbl.leistungFilter";
    static final String RESOURCE_KEY_LBL_POSITION_FILTER = "lbl.positionFilter";
    static final String RESOURCE_KEY_LBL_KODEX_FILTER = "lbl.kodexFilter";
    static final String RESOURCE_KEY_LBL_KODEX_SEPARATOR = "lbl.kodexSeparator";
    static final String RESOURCE_KEY_LBL_GRUPPE_FILTER = "lbl.gruppeFilter";
    static final String RESOURCE_KEY_LBL_GRUPPIERUNG = "lbl.gruppierung";
    static final String RESOURCE_KEY_LBL_UNTERNEHMER_FILTER = "lbl.unternehmerFilter";
    static final String RESOURCE_KEY_LBL_UNTERAUFTRAGNEHMER_FILTER = "lbl.unterauftragnehmerFilter";
    static final String RESOURCE_KEY_LBL_MIT_GESAMTBETRAG = "lbl.mitGesamtbetrag";
    static final String RESOURCE_KEY_LBL_MIT_EINHEIT = "lbl.mitEinheit";
    static final String RESOURCE_KEY_LBL_MIT_EINHEITSPREIS = "lbl.mitEinheitspreis";
    static final String RESOURCE_KEY_LBL_MIT_EINHEITSPREIS_AUSGESCHRIEBEN = "lbl.mitEinheitspreisAusgeschrieben";
    static final String RESOURCE_KEY_LBL_MIT_EINHEITSPREIS_DELTA_INFO = "lbl.mitEinheitspreisDeltaInfo";
    static final String RESOURCE_KEY_LBL_MIT_ANGEBOT_EINGABEFELDER = "lbl.mitAngebotEingabefelder";
    static final String RESOURCE_KEY_LBL_MIT_TITELBLATT = "lbl.mitTitelblatt";
    static final String RESOURCE_KEY_LBL_MIT_PREISANALYSE_DELTA_EINHEITSPREIS = "lbl.mitPreisanalyseDeltaEinheitspreis";
    static final String RESOURCE_KEY_LBL_MIT_PREISANALYSE_S_AGS_UG = "lbl.mitPreisanalyseS_AGS_UG";
    static final String RESOURCE_KEY_LBL_MIT_PREISANALYSE_ERGEBNIS = "lbl.mitPreisanalyseErgebnis";
    static final String RESOURCE_KEY_LBL_MIT_ZUSAMMENFASSUNG = "lbl.mitZusammenfassung";
    static final String RESOURCE_KEY_LBL_MIT_GESAMTMASSE = "lbl.mitGesamtmasse";
    static final String RESOURCE_KEY_LBL_MIT_MASSENBERECHNUNG = "lbl.mitMassenberechnung";
    static final String RESOURCE_KEY_LBL_MIT_MASSENBERECHNUNG_BETRAG = "lbl.mitMassenberechnungBetrag";
    static final String RESOURCE_KEY_LBL_MIT_ZWISCHENSUMME = "lbl.mitZwischensumme";
    static final String RESOURCE_KEY_LBL_MIT_TEILABSCHNITT_BEI_MASSENBERECHNUNG = "lbl.mitTeilabschnittBeiMassenberechnung";
    static final String RESOURCE_KEY_LBL_LEISTUNGSGRUPPEN_DETAILS1 = "lbl.leistungsgruppenDetails1";
    static final String RESOURCE_KEY_LBL_LEISTUNGSGRUPPEN_DETAILS2 = "lbl.leistungsgruppenDetails2";
    static final String RESOURCE_KEY_LBL_AUFLISTUNG_GRUPPE_1 = "lbl.auflistungGruppe1";
    static final String RESOURCE_KEY_LBL_AUFLISTUNG_GRUPPE_1_1 = "lbl.auflistungGruppe11";
    static final String RESOURCE_KEY_LBL_AUFLISTUNG_GRUPPE_1_1_1 = "lbl.auflistungGruppe111";
    static final String RESOURCE_KEY_LBL_MIT_PROJEKTKOSTEN = "lbl.mitProjektkosten";
    static final String RESOURCE_KEY_LBL_MIT_BILDERN = "lbl.mitBildern";
    static final String RESOURCE_KEY_LBL_MIT_BEMERKUNG = "lbl.mitBemerkung";
    static final String RESOURCE_KEY_LBL_MIT_LANGTEXT = "lbl.mitLangtext";
    static final String RESOURCE_KEY_LBL_MIT_ZUSATZINFO = "lbl.mitZusatzinfo";
    static final String RESOURCE_KEY_LBL_MIT_ZUSATZVERMERK = "lbl.mitZusatzvermerk";
    static final String RESOURCE_KEY_LBL_MIT_FORTLAUFENDER_NR = "lbl.mitFortlaufenderNr";
    static final String RESOURCE_KEY_LBL_MIT_AUFMASSDATUM = "lbl.mitAufmassdatum";
    static final String RESOURCE_KEY_LBL_MIT_TEILABSCHNITT = "lbl.mitTeilabschnitt";
    static final String RESOURCE_KEY_LBL_MIT_UNTERNEHMEN = "lbl.mitUnternehmen";
    static final String RESOURCE_KEY_LBL_OHNE_VORTEXTE = "lbl.ohneVortexte";
    static final String RESOURCE_KEY_LBL_ARBEITSKATEGORIE_IGNORIEREN = "lbl.arbeitskategorieIgnorieren";
    static final String RESOURCE_KEY_LBL_POSITIONEN_OHNE_MASSE = "lbl.positionenOhneMasse";
    static final String RESOURCE_KEY_LBL_PROZENT_AN_GESAMTMASSE = "lbl.prozentAnGesamtmasse";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_NUR_STERNCHENPOSITIONEN = "lbl.nurSternchenpositionen";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_WITH_DELTA = "lbl.mitDeltaInformation";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_WITH_DESCRIPTION_PARENT = "lbl.mitMutterBeschreibung";
    static final String RESOURCE_KEY_LBL_KOSTEN_LAUT_AUSSCHREIBUNG = "lbl.kostenLautAusschreibung";
    static final String RESOURCE_KEY_LBL_NEUPREIS_PROTOKOLL = "lbl.neupreisProtokoll";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_PROVINZ_XLSX = "lbl.preisanalyseProvinzXlsx";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_PROVINZ_XLSX_REQUIREMENTS = "lbl.preisanalyseProvinzXlsxRequirements";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_PROVINZ_XLSX_ISSUE_SICHERHEIT_PERCENTAGE = "lbl.preisanalyseProvinzXlsxIssueSicherheitPercentage";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_PROVINZ_XLSX_ISSUE_SICHERHEIT_POSITION = "lbl.preisanalyseProvinzXlsxIssueSicherheitPosition";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_PROVINZ_XLSX_ISSUE_MIT_KODEX = "lbl.preisanalyseProvinzXlsxIssueMitKodex";
    static final String RESOURCE_KEY_LBL_PREISANALYSE_PROVINZ_XLSX_ISSUE_OHNE_KODEX = "lbl.preisanalyseProvinzXlsxIssueOhneKodex";
    static final String RESOURCE_KEY_LBL_PROJEKTANT = "lbl.projektant";
    static final String RESOURCE_KEY_LBL_ORT_DE = "lbl.ortDE";
    static final String RESOURCE_KEY_LBL_ORT_IT = "lbl.ortIT";
    static final String RESOURCE_KEY_LBL_DATUM = "lbl.Datum";
    static final String RESOURCE_KEY_LBL_KOSTENGLIEDERUNG = "lbl.kostengliederung";
    static final String RESOURCE_KEY_LBL_ANGEBOT = "lbl.angebot";
    static final String RESOURCE_KEY_LBL_VARIANTE = "lbl.variante";
    static final String RESOURCE_KEY_LBL_VERGLEICH_AUF_BASIS_VON = "lbl.vergleichAufBasisVon";
    static final String RESOURCE_KEY_LBL_BAUFORTSCHRITT = "lbl.baufortschritt";
    static final String RESOURCE_KEY_LBL_ZUSAMMENFASSUNG = "lbl.zusammenfassung";
    static final String RESOURCE_KEY_LBL_REGIELISTE = "lbl.regieliste";
    static final String RESOURCE_KEY_LBL_WITH_REGIELISTEN = "lbl.withRegielisten";
    static final String RESOURCE_KEY_LBL_TITELBLATT = "lbl.titelblatt";
    static final String RESOURCE_KEY_LBL_JASPER_REPORTS_TOOL = "lbl.jasperReportsTool";

    /**
     * Keys for the print dialog and its option toolbar. updatePrintOptionsToolbar,
     * storePrintOptions and renamePrintOptions use equal literal strings, not these constants.
     */
    static final String RESOURCE_KEY_DLG_DRUCKEN_TITLE = "dlg.drucken.title";
    static final String RESOURCE_KEY_DLG_DRUCKEN_HEADER_TEXT = "dlg.drucken.headerText";
    static final String RESOURCE_KEY_DLG_DRUCKEN_BUTTON_PREVIEW = "dlg.drucken.buttonPreview";
    static final String RESOURCE_KEY_DLG_DRUCKEN_BUTTON_DEFAULT = "dlg.drucken.buttonDefault";
    static final String RESOURCE_KEY_DLG_DRUCKEN_BUTTON_LAST = "dlg.drucken.buttonLast";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_BEZEICHNUNG = "dlg.drucken.lbl.bezeichnung";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_BEZEICHNUNG_WERT = "dlg.drucken.lbl.bezeichnungWert";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_ENTFERNEN = "dlg.drucken.lbl.entfernen";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_UMBENENNEN = "dlg.drucken.lbl.umbenennen";

    /**
     * Tab captions of the print dialog; the handlers pass the same strings as literals when they
     * build their TabPane.
     */
    protected static final String RESOURCE_KEY_TAB_ALLGEMEIN = "tab.allgemein";
    protected static final String RESOURCE_KEY_TAB_WEITERE = "tab.weitere";
    protected static final String RESOURCE_KEY_TAB_FILTER_GRUPPIERUNG = "tab.filterGruppierung";
    protected static final String RESOURCE_KEY_TAB_PARAMETER = "tab.parameter";

    /**
     * Selects which part of the project a print covers. LV is the default used by the
     * four-argument handlePrintLeistungsverzeichnis. It also selects which extra controls the
     * print dialog shows: VARIANTE and ANGEBOT add a selector to the first sheet, and only LV gets
     * the Bauteil filter.
     */
    public enum PrintArea {
        LV,
        ANGEBOT,
        VARIANTE
    }

    /**
     * Keys of tip texts in the bundle; the per-area lists below group them, and getAllTips turns
     * every distinct key into its text.
     */
    protected static final String RESOURCE_KEY_TIPP_100 = "tipp100";
    protected static final String RESOURCE_KEY_TIPP_101 = "tipp101";
    protected static final String RESOURCE_KEY_TIPP_102 = "tipp102";
    protected static final String RESOURCE_KEY_TIPP_103 = "tipp103";
    protected static final String RESOURCE_KEY_TIPP_104 = "tipp104";
    protected static final String RESOURCE_KEY_TIPP_106 = "tipp106";
    protected static final String RESOURCE_KEY_TIPP_107 = "tipp107";
    protected static final String RESOURCE_KEY_TIPP_108 = "tipp108";
    protected static final String RESOURCE_KEY_TIPP_200 = "tipp200";
    protected static final String RESOURCE_KEY_TIPP_201 = "tipp201";
    protected static final String RESOURCE_KEY_TIPP_300 = "tipp300";
    protected static final String RESOURCE_KEY_TIPP_400 = "tipp400";
    protected static final String RESOURCE_KEY_TIPP_401 = "tipp401";
    protected static final String RESOURCE_KEY_TIPP_402 = "tipp402";
    protected static final String RESOURCE_KEY_TIPP_403 = "tipp403";
    protected static final String RESOURCE_KEY_TIPP_404 = "tipp404";
    protected static final String RESOURCE_KEY_TIPP_405 = "tipp405";
    protected static final String RESOURCE_KEY_TIPP_500 = "tipp500";
    protected static final String RESOURCE_KEY_TIPP_501 = "tipp501";

    /**
     * Tip key lists per work area. Each comes from Arrays.asList, so it is fixed-size: add or
     * remove throws UnsupportedOperationException, though set works. The lists overlap heavily,
     * which is why getAllTips removes duplicates before translating.
     */
    protected static final List<String> listAllgemein = Arrays.asList(RESOURCE_KEY_TIPP_101, RESOURCE_KEY_TIPP_102, RESOURCE_KEY_TIPP_103, RESOURCE_KEY_TIPP_104, RESOURCE_KEY_TIPP_106,
            RESOURCE_KEY_TIPP_200, RESOURCE_KEY_TIPP_201, RESOURCE_KEY_TIPP_300, RESOURCE_KEY_TIPP_400, RESOURCE_KEY_TIPP_401, RESOURCE_KEY_TIPP_402, RESOURCE_KEY_TIPP_403, RESOURCE_KEY_TIPP_404, RESOURCE_KEY_TIPP_405);
    protected static final List<String> listAusschreibung = Arrays.asList(RESOURCE_KEY_TIPP_100, RESOURCE_KEY_TIPP_101, RESOURCE_KEY_TIPP_102, RESOURCE_KEY_TIPP_103, RESOURCE_KEY_TIPP_104, RESOURCE_KEY_TIPP_107,
            RESOURCE_KEY_TIPP_108, RESOURCE_KEY_TIPP_200, RESOURCE_KEY_TIPP_201);
    protected static final List<String> listAngebote = Arrays.asList(RESOURCE_KEY_TIPP_100, RESOURCE_KEY_TIPP_101, RESOURCE_KEY_TIPP_102, RESOURCE_KEY_TIPP_103, RESOURCE_KEY_TIPP_104, RESOURCE_KEY_TIPP_107,
            RESOURCE_KEY_TIPP_108, RESOURCE_KEY_TIPP_200, RESOURCE_KEY_TIPP_201);
    protected static final List<String> listVariante = Arrays.asList(RESOURCE_KEY_TIPP_100, RESOURCE_KEY_TIPP_101, RESOURCE_KEY_TIPP_102, RESOURCE_KEY_TIPP_103, RESOURCE_KEY_TIPP_104, RESOURCE_KEY_TIPP_107,
            RESOURCE_KEY_TIPP_108, RESOURCE_KEY_TIPP_200, RESOURCE_KEY_TIPP_201, RESOURCE_KEY_TIPP_500);
    protected static final List<String> listAbrechnung = Arrays.asList(RESOURCE_KEY_TIPP_100, RESOURCE_KEY_TIPP_101, RESOURCE_KEY_TIPP_102, RESOURCE_KEY_TIPP_103, RESOURCE_KEY_TIPP_104, RESOURCE_KEY_TIPP_107,
            RESOURCE_KEY_TIPP_108, RESOURCE_KEY_TIPP_200, RESOURCE_KEY_TIPP_201, RESOURCE_KEY_TIPP_501);

    /**
     * Project currently shown; set by updateData and read by the consistency warnings and the
     * Provinz Excel export.
     */
    public Project proj;
    /**
     * Information block of proj, derived by ProjectUtil.getInformation in updateData;
     * handlePrintPreisanalyseGesamtmassen stores its print options here.
     */
    protected Information information;
    /**
     * File of the current project, passed on to PrintManager and used by
     * FileLocationPropertyEditor to start its file chooser.
     */
    protected File file;

    /**
     * Injected by the FXML loader from the controller's layout, so it stays null when the
     * controller is created without FXML.
     */
    @FXML
    public ToolBar toolBar;
    /**
     * Owner for dialogs. It may be null: the dialogs built here call initOwner only when it is
     * set, while WorkIndicatorDialog and DialogUtil receive it as it is.
     */
    public Window window;
    // Shared progress dialog; reset to null when its task ends
    public WorkIndicatorDialog<String> wd = null;

    /**
     * Null until initialize runs; getAllTips checks for that, but the dialogs and
     * DruckItem.getDescription call it directly.
     */
    protected ResourceBundleHelper resourceBundleHelper;

    /**
     * Returns null for a null or empty list, otherwise one element chosen uniformly; nextInt(size)
     * yields 0 to size-1, so a list of 9 keys gives an index from 0 to 8.
     */
    public String getRandomOf(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // A fresh Random per call keeps the method free of shared state; the picks are still
        // independent from call to call.
        final Random rand = new Random();
        return list.get(rand.nextInt((list.size())));
    }

    /**
     * Returns every distinct tip, translated when the bundle helper is set and otherwise as raw
     * keys, in first-seen order over the five lists.
     */
    public List<String> getAllTips() {

        // Order matters: keys are kept where they first appear. Traced, listAllgemein gives 14
        // keys, listAusschreibung adds 100, 107 and 108, listAngebote adds nothing, listVariante
        // adds 500 and listAbrechnung adds 501, for 19 keys in all.
        final List<List<String>> listOfList = new ArrayList<>();
        listOfList.add(listAllgemein);
        listOfList.add(listAusschreibung);
        listOfList.add(listAngebote);
        listOfList.add(listVariante);
        listOfList.add(listAbrechnung);

        final List<String> listWithoutDuplicates = new ArrayList<>();

        // contains on an ArrayList scans linearly, which keeps the order stable and is cheap for
        // lists of this size.
        for(var list : listOfList) {
            for(var le : list) {
                if(!listWithoutDuplicates.contains(le)) {
                    listWithoutDuplicates.add(le);
                }
            }
        }

        // Without a helper, before initialize, the caller gets the keys themselves rather than
        // texts.
        List<String> all = new ArrayList<>();
        if (resourceBundleHelper != null) {
            for (String key : listWithoutDuplicates) {
                all.add(resourceBundleHelper.getResourceString(key));
            }
        } else {
            all = listWithoutDuplicates;
        }
        return all;
    }

    /**
     * Called by the FXML loader with the bundle named in the loader; it must run before any dialog
     * method, since they all read resourceBundleHelper.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        this.resourceBundleHelper = new ResourceBundleHelper(resources);
    }

    /**
     * Sets the project, its file and its derived Information together, so the three fields always
     * describe the same project; call it before printing or checking consistency.
     */
    public void updateData(Project proj, File file) {
        this.proj = proj;
        this.file = file;
        this.information = ProjectUtil.getInformation(proj);
    }

    /**
     * Owner window for the dialogs opened from this controller; set it after the stage exists so
     * dialogs center over it.
     */
    public void setWindow(Window window) {
        this.window = window;
    }

    /**
     * Shows a dialog with the given content and returns the chosen output format. The result
     * converter maps the clicked button to a PrintType; Cancel maps to null, so the returned
     * Optional is empty and the handlers skip printing.
     */
    public Optional<PrintManager.PrintType> showPrintDialog(Node node) {
        final Dialog<PrintManager.PrintType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DRUCKEN_TITLE));
        dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DRUCKEN_HEADER_TEXT));

        // All four output buttons share ButtonData.OK_DONE, so the button bar groups them
        // together; resolvePrintType tells them apart by identity, not by their data.
        final ButtonType previewButtonType = new ButtonType(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DRUCKEN_BUTTON_PREVIEW), ButtonBar.ButtonData.OK_DONE);
        final ButtonType pdfButtonType = new ButtonType("PDF", ButtonBar.ButtonData.OK_DONE);
        final ButtonType wordButtonType = new ButtonType("Word", ButtonBar.ButtonData.OK_DONE);
        final ButtonType excelButtonType = new ButtonType("Excel", ButtonBar.ButtonData.OK_DONE);
        dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, pdfButtonType, wordButtonType, excelButtonType, ButtonType.CANCEL);

        // lookupButton returns a Node, so each icon is set only after checking that the node
        // really is a Button.
        if (dialog.getDialogPane().lookupButton(pdfButtonType) instanceof Button) {
            ((Button) dialog.getDialogPane().lookupButton(pdfButtonType)).setGraphic(new FontIcon(MaterialDesignF.FILE_PDF_BOX));
        }
        if (dialog.getDialogPane().lookupButton(wordButtonType) instanceof Button) {
            ((Button) dialog.getDialogPane().lookupButton(wordButtonType)).setGraphic(new FontIcon(MaterialDesignM.MICROSOFT_WORD));
        }
        if (dialog.getDialogPane().lookupButton(excelButtonType) instanceof Button) {
            ((Button) dialog.getDialogPane().lookupButton(excelButtonType)).setGraphic(new FontIcon(MaterialDesignM.MICROSOFT_EXCEL));
        }

        // Wrapping the caller's node in a BorderPane center lets it stretch with the dialog pane.
        final BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        dialog.getDialogPane().setContent(borderPane);

        // The lambda captures these four ButtonType instances, so only clicks on exactly these
        // objects map to a PrintType.
        dialog.setResultConverter(clickedButton -> resolvePrintType(previewButtonType, pdfButtonType, wordButtonType, excelButtonType, clickedButton));

        // Fixed preferred width of 600 so the property sheets get room for labels and editors.
        dialog.getDialogPane().setPrefWidth(600);
        if (window != null) {
            dialog.initOwner(window);
        }

        // Blocks the calling FX thread until the dialog closes.
        return dialog.showAndWait();
    }

    protected void handlePrintLeistungsverzeichnis(
            ProjectCache projectCache,
            PrintManager.PrintOptions printOptions,
            PrintChoice choice,
            String initialFileName
    ) {
        handlePrintLeistungsverzeichnis(projectCache, printOptions, choice, initialFileName, PrintArea.LV);
    }

    /**
     * Shared by all subclasses and instances. HashMap is not synchronized, so access should stay
     * on one thread, such as the JavaFX application thread.
     * Keyed by print choice; resetPrintOptionsToDefault reads the defaults for the current choice
     * from here.
     */
    protected static final Map<PrintChoice, Infos> defPrintOptions = new HashMap<>();

    /**
     * True only when the option exists, holds a GruppenWahl, and its gruppe() is the very BAUTEIL
     * marker object; == compares references, so an equal but separate Gruppe does not match. Any
     * other value type returns false.
     */
    private static boolean containsGruppenWahlBauteil(PrintManager.PrintOptions printOptions, PrintManager.PrintOptionsKey gKey) {
        if (printOptions.containsKey(gKey) && printOptions.get(gKey).getValue() != null
                && printOptions.get(gKey).getValue() instanceof LeistungPositionUtil.GruppenWahl gruppierung) {
            return gruppierung.gruppe() == LeistungPositionUtil.GruppenWahl.BAUTEIL;
        }
        return false;
    }

    /**
     * Same test as containsGruppenWahlBauteil but for the TEILABSCHNITT marker; protected so
     * subclasses with their own print flows can rewrite Teilabschnitt groupings the same way.
     */
    protected static boolean containsGruppenWahlTeilabschnitt(PrintManager.PrintOptions printOptions, PrintManager.PrintOptionsKey gKey) {
        if (printOptions.containsKey(gKey) && printOptions.get(gKey).getValue() != null
                && printOptions.get(gKey).getValue() instanceof LeistungPositionUtil.GruppenWahl gruppierung) {
            return gruppierung.gruppe() == LeistungPositionUtil.GruppenWahl.TEILABSCHNITT;
        }
        return false;
    }

    /**
     * Turns dialog input into the name suffix of a stored option set: null or blank input becomes
     * the current time in milliseconds as digits, anything else is trimmed, so "  Entwurf "
     * becomes "Entwurf".
     */
    private String getTextInputDialogResult(String name) {
        if (name == null || name.trim().isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        name = name.trim();
        return name;
    }


	/**
	 * Interface designed for call back call from AbstractPaneLayout Controller implementationes.
	 * Allows access to the toolbar of the print dialog.
	 */
	protected interface ToolBarCallable {
		/**
		 * Gives the shared toolbar code access to one dialog's state; each implementation binds
		 * one PrintOptions map, one PrintChoice and its own property sheets.
		 */
		ToolBar getToolBar();
		ProjectCache getProjectCache();
		PrintOptions getPrintOptions();
		PrintChoice getPrintChoice();
		/**
		 * Rebuilds the sheet items from the current PrintOptions; called after an option set is
		 * loaded so the editors show the new values.
		 */
		void updatePropertySheets();
		/**
		 * Rebuilds the saved-settings toolbar; called after saving, renaming or deleting a set so
		 * its buttons match the stored entries.
		 */
		void updateToolBar();
	}

	/**
	 * Update toolbar above print options at print dialog.
	 */
	protected void updatePrintOptionsToolbar(ToolBarCallable tbCallable) {
		// Clearing first lets this method be called again after every change without duplicating
		// buttons.
		tbCallable.getToolBar().getItems().clear();
		// The cache's Information, not the controller's field, is the store that every button
		// below reads from and writes to.
		Information information = tbCallable.getProjectCache().getInformation();
		
		// Same key as RESOURCE_KEY_DLG_DRUCKEN_BUTTON_DEFAULT; the button reloads the snapshot
		// kept in defPrintOptions for this choice.
		Button defSettings = new Button(resourceBundleHelper.getResourceString("dlg.drucken.buttonDefault"));
		defSettings.setOnAction(event -> resetPrintOptionsToDefault(tbCallable, event));
		
		Button saveSettings = new Button();
		saveSettings.setGraphic(
				new FontAwesomeIconView(FontAwesomeIcon.SAVE));
		saveSettings.setOnAction(event -> storePrintOptions(information, tbCallable, event));
		// Toolbar order: save, separator, default, then the optional last-print button, a
		// separator, and one split button per named set.
		tbCallable.getToolBar().getItems().addAll(saveSettings, new Separator(), defSettings);

		// get previous print options
		Infos prevPrintOptionsLeistungsverzeichnis = InfosUtil // NOSONAR
				.getInfos(information.getPrintOptions(), tbCallable.getPrintChoice().name());
		// The entry stored under the bare choice name is the one each print handler writes just
		// before printing, so this button brings back the options of the last print of this
		// choice; without such an entry no button is shown.
		if (prevPrintOptionsLeistungsverzeichnis != null) {
			Button prevSettings = new Button(resourceBundleHelper.getResourceString("dlg.drucken.buttonLast"));
			prevSettings.setOnAction(event -> restorePrintOptionsFromPrevious(tbCallable,
					prevPrintOptionsLeistungsverzeichnis, event));
			tbCallable.getToolBar().getItems().add(prevSettings);
		}
		tbCallable.getToolBar().getItems().add(new Separator());
		
		// loop all possibilities
		List<InfoInfos> savedPrintOptions = InfosUtil
				.getInfoInfos(information.getPrintOptions(), tbCallable.getPrintChoice().name());
		// Each id is read as the choice name followed by the user-given suffix. The entry whose id
		// equals the bare name is the last-print entry already offered above, so it is skipped.
		for (InfoInfos ii : savedPrintOptions) {
			if (ii.getId().equals(tbCallable.getPrintChoice().name())) {
				continue;
			}

			// Delete removes the stored entry and rebuilds the toolbar; rename re-stores the same
			// value under a new suffix.
			MenuItem choiceDelete = new MenuItem(resourceBundleHelper.getResourceString("dlg.drucken.lbl.entfernen"),
					new FontAwesomeIconView(FontAwesomeIcon.TRASH));
			// Mnemonic parsing is off so an underscore in the text shows as written instead of
			// marking an accelerator key.
			choiceDelete.setMnemonicParsing(false);
			MenuItem choiceRename = new MenuItem(resourceBundleHelper.getResourceString("dlg.drucken.lbl.umbenennen"),
					new FontAwesomeIconView(FontAwesomeIcon.PENCIL));
			choiceRename.setMnemonicParsing(false);

			// Clicking the main part of the split button applies the set; the arrow opens delete
			// and rename.
			SplitMenuButton splitMenuButton = new SplitMenuButton(choiceDelete, choiceRename);
			// The shown name is the id with the choice name cut off: choice ANGEBOT_VERGLEICH and
			// id ANGEBOT_VERGLEICHEntwurf give the label Entwurf.
			String name = ii.getId().substring(tbCallable.getPrintChoice().name().length());
			splitMenuButton.setText(name);
			// Each lambda captures its own InfoInfos, so every button acts on its own stored
			// entry.
			splitMenuButton.setOnAction(event -> updatePrintOptionsFromInfo(tbCallable, ii, event));
			choiceDelete.setOnAction(event -> deletePrintOptions(information, ii, tbCallable, event));
			choiceRename.setOnAction(event -> renamePrintOptions(name, information, ii, tbCallable,
					event));
			tbCallable.getToolBar().getItems().add(splitMenuButton);
		}
	}

	/**
	 * Overload without a warning label; null makes the dialog's bottom area empty.
	 */
	protected void handlePrintLeistungsverzeichnis(ProjectCache projectCache, PrintOptions printOptions, PrintChoice choice,
			String initialFileName, PrintArea type) {
		handlePrintLeistungsverzeichnis(projectCache, printOptions, choice, initialFileName, type, null);
	}
	
	/**
	 * Prepare print of leistungsverzeichnis like documents. It use the previous
	 * saved settings. Creation of toolbar above for modifing start to print
	 * depending on number of possible tabs.
	 */
	protected void handlePrintLeistungsverzeichnis(ProjectCache projectCache, PrintOptions printOptions, PrintChoice choice,
			String initialFileName, PrintArea type, Label lWarning) {
		// The three option sheets get separate factories with the same settings. The phase flag
		// decides whether the Kodex filter lists Abrechnung positions or merged Ausschreibung
		// positions, and the two-argument constructor leaves both Baufortschritt flags false.
		PropertySheet propertySheet1 = new PropertySheet();
		propertySheet1.setModeSwitcherVisible(false);
		propertySheet1.setSearchBoxVisible(false);
		propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, choice.isAbrechungOrVariante()));
		PropertySheet propertySheet2 = new PropertySheet();
		propertySheet2.setModeSwitcherVisible(false);
		propertySheet2.setSearchBoxVisible(false);
		propertySheet2.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, choice.isAbrechungOrVariante()));
		PropertySheet propertySheet3 = new PropertySheet();
		propertySheet3.setModeSwitcherVisible(false);
		propertySheet3.setSearchBoxVisible(false);
		propertySheet3.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, choice.isAbrechungOrVariante()));
		PropertySheet propertySheet4 = new PropertySheet();
		// The parameter sheet is filled here and again at the end of updatePropertySheets; both
		// calls also put PARAMETER into printOptions.
		updatePropertySheetParameter(propertySheet4, printOptions);

		ToolBar tb = new ToolBar();
		// The callable ties the toolbar, the cache, the options map, the choice and all four
		// sheets together, so toolbar buttons can reload options and redraw the sheets.
		ToolBarCallable tbCallable = new LeistungsverzeichnisToolBarCallable(tb, projectCache, printOptions,
				choice, type, propertySheet1, propertySheet2, propertySheet3, propertySheet4);
		// Must run before the defPrintOptions snapshot below, so the snapshot already contains
		// every default filled in for missing keys.
		tbCallable.updatePropertySheets();

		// Only the first dialog per choice in the running application records the defaults; the
		// map is static, so later dialogs for the same choice keep that first snapshot, and the
		// Default button always returns to it.
		if (!defPrintOptions.containsKey(choice)) {
			defPrintOptions.put(choice, printOptions.toInfos());
		}

		// Tabs cannot be closed, so all four sheets stay reachable and their options are always
		// part of the print.
		TabPane tabPane = new TabPane();
		tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

		Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
		tab1.setContent(propertySheet1);
		tabPane.getTabs().add(tab1);

		Tab tab2 = new Tab(resourceBundleHelper.getResourceString("tab.weitere"));
		tab2.setContent(propertySheet2);
		tabPane.getTabs().add(tab2);

		Tab tab3 = new Tab(resourceBundleHelper.getResourceString("tab.filterGruppierung"));
		tab3.setContent(propertySheet3);
		tabPane.getTabs().add(tab3);
		// The Richtpreis list gets no filter or grouping choice; the tab is disabled, though its
		// options are still filled and sent to the print.
		if (choice == PrintChoice.RICHTPREIS_VERZEICHNIS) {
			tab3.setDisable(true);
		}

		Tab tab4 = new Tab(resourceBundleHelper.getResourceString("tab.parameter"));
		tab4.setContent(propertySheet4);
		tabPane.getTabs().add(tab4);

		BorderPane bp = new BorderPane();
		bp.setCenter(tabPane);
		bp.setTop(tb);
		// lWarning may be null, which leaves the bottom empty.
		bp.setBottom(lWarning);

		// Creates the option store before the toolbar reads it and before the print task writes
		// the last-print entry into it.
		Information information = projectCache.getInformation();
		if (information.getPrintOptions() == null) {
			information.setPrintOptions(new Infos());
		}
		// Called only after the store exists, because updatePrintOptionsToolbar reads entries from
		// it.
		tbCallable.updateToolBar();
		
		// An empty result, from Cancel, ends the method without printing or storing anything.
		Optional<PrintType> result = this.showPrintDialog(bp);
		result.ifPresent(printType -> {
			// The progress dialog is kept in the shared field so other code can see that a job is
			// running; the end notification clears it again.
			this.wd = new WorkIndicatorDialog<>(this.window,
					this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
			this.wd.addTaskEndNotification(resultY -> {
				wd = null;
			});
			// Errors inside the task are logged and shown through Platform.runLater, so the alert
			// is created on the FX thread whichever thread runs the task; the task always returns
			// 1.
			wd.exec("123", inputParam -> { // NOSONAR
				try {
					// Starts as the caller's cache and is rebound to new caches built from derived
					// projects below, so later steps always work on the most recent derived
					// project.
					ProjectCache projectCacheX = projectCache;
					// Stays null unless an offer is printed for a tender that is not
					// EINHEITSPREIS; PrintManager receives it as is.
					AngebotSummary as = null;
					// The VARIANTE branch reads the option without a check; updatePropertySheets
					// puts a VARIANTE option for this area, so the key exists by then.
					if (type == PrintArea.VARIANTE) {
						printOptions.put(PrintOptionsKey.FILTER, 
								new SimpleObjectProperty<>(
										printOptions.get(PrintOptionsKey.VARIANTE).getValue().toString()));
					} else if (type == PrintArea.ANGEBOT) {
						// Only an AngebotWahl selection changes anything; any other value prints
						// with unchanged options.
						Object selected = printOptions.get(PrintOptionsKey.ANGEBOT).getValue();
						if (selected instanceof AngebotWahl aw) {
							printOptions.put(PrintOptionsKey.FILTER, new SimpleObjectProperty<>(
									aw.toString()));
							// For EINHEITSPREIS tenders the print uses a project derived with only
							// the chosen offer; for other tender types the original cache stays
							// and an offer summary is computed instead.
							if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
								// create a filtered Angebot proj
								int index = 0;
								// Finds the offer by identity. With three offers and the second
								// chosen, index becomes 1; if none matches, index stays 0 and the
								// first offer is used.
								for (int i = 0; i < projectCache.getProject().getAngebot().size(); i++) {
									Angebot a = projectCache.getProject().getAngebot().get(i);
									if (a == aw.angebot()) {
										index = i;
										break;
									}
								}
								// The derived project replaces the cache for the rest of this
								// task, including the Bauteil and Teilabschnitt steps below.
								Project projX = AngebotUtil.createCopyOfProjectWithAngebot(projectCache.getProject(), index); 
								projectCacheX = new ProjectCache(projX);
							} else {
								as = AngebotUtil.getAngebotSummary(projectCacheX, aw.angebot());
							}
						}
					}
					// check if print options contain a group for Bauteil; if so print
					// from a project copy with Bauteil groups
					PrintOptionsKey gKey1 = PrintOptionsKey.GRUPPIERUNG;
					// The four grouping options checked below; the general grouping and the three
					// cost-group levels can each ask for Bauteil or Teilabschnitt.
					PrintOptionsKey gKey2 = PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1;
					PrintOptionsKey gKey3 = PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2;
					PrintOptionsKey gKey4 = PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3;
					// When any grouping asks for the BAUTEIL marker, the report works on a project
					// rebuilt with Bauteil groups, and each marker is replaced by the real group
					// object of that project.
					if (containsGruppenWahlBauteil(printOptions, gKey1) || 
							containsGruppenWahlBauteil(printOptions, gKey2) ||
							containsGruppenWahlBauteil(printOptions, gKey3) ||
							containsGruppenWahlBauteil(printOptions, gKey4)) {
						// Built from projectCacheX, so a project already reduced to one offer
						// keeps that reduction.
						Project projX = ProjectUtil.getProjectWithBauteilGruppen(projectCacheX.getProject());
						projectCacheX = new ProjectCache(projX);

						// After each call the key holds a concrete Gruppe instead of the marker,
						// so it no longer tests as Bauteil; keys holding other values are left
						// alone.
						updateGruppenWahlBauteil(projX, printOptions, gKey1);
						updateGruppenWahlBauteil(projX, printOptions, gKey2);
						updateGruppenWahlBauteil(projX, printOptions, gKey3);
						updateGruppenWahlBauteil(projX, printOptions, gKey4);
					}
					// do it here before the print options are stored
					if (containsGruppenWahlTeilabschnitt(printOptions, gKey1) || 
							containsGruppenWahlTeilabschnitt(printOptions, gKey2) ||
							containsGruppenWahlTeilabschnitt(printOptions, gKey3) ||
							containsGruppenWahlTeilabschnitt(printOptions, gKey4)) {
						// grouping by Teilabschnitt is not supported for these Variante reports
						if (choice == PrintChoice.VARIANTE_MASSENBERECHNUNG ||
								choice == PrintChoice.VARIANTE_KOSTEN_MASSENBERECHNUNG ||
								choice == PrintChoice.VARIANTE_LEISTUNGS_PREISVERZEICHNIS) {
							// Thrown before anything is stored or printed; the catch below logs it
							// and shows it as an alert.
							throw new RuntimeException("Print group settings not supported");
						}
						// add Teilabschnitt as group to a project copy
						Project projectCopy = ProjectSerDes.deepCopyJAXB(projectCacheX.getProject());
						// The return value is used from here on; it receives the marker string as
						// the group identifier, and the following calls point every Teilabschnitt
						// grouping at the last group of this project.
						projectCopy = AvaxUtil.updateProjectTeilabschnittAsGroup(
								projectCopy, "$TEILABSCHNITT$");
						// replace the content
						projectCacheX = new ProjectCache(projectCopy);

						// do to all keys that needs it
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey1);
						// Keys without the TEILABSCHNITT marker are left untouched by these calls.
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey2);
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey3);
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey4);
					}
					// Stored under the bare choice name, which the toolbar's last-print button
					// reads. It runs after the FILTER and grouping keys were rewritten, so the
					// stored entry holds the rewritten values.
					InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos()); // NOSONAR
					// Receives the derived cache and the possibly null summary; the options map
					// has been modified in place by the steps above.
					PrintManager.printLeistungen(window, projectCacheX, printType, initialFileName, file,
							printOptions, as); // NOSONAR
				} catch (Exception e) {
					// Only the message is logged; the full exception goes to the alert.
					LOGGER.warning(e.getMessage());
					Platform.runLater(() -> {
						DialogUtil.showAlertDialog(e, window);
					});
				}
				// Constant return value; the task's result carries no meaning here.
				return 1;
			});
		});
	}

	/**
	 * Same dialog and task flow as the Leistungsverzeichnis print, reduced to one tab of options.
	 * The option store is taken from the information field set by updateData, so updateData must
	 * have run first.
	 */
	protected void handlePrintPreisanalyseGesamtmassen(ProjectCache projectCache, PrintOptions printOptions,
			String initialFileName, PrintChoice choice, boolean withAngebotAuswahl) {
		PropertySheet propertySheet1 = new PropertySheet();
		propertySheet1.setModeSwitcherVisible(false);
		propertySheet1.setSearchBoxVisible(false);
		// The one-argument factory sets the Abrechnung/Variante flag to false, so a Kodex filter
		// here would list merged Ausschreibung positions.
		propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));

		ToolBar tb = new ToolBar();
		// withAngebotAuswahl decides whether the sheet offers an offer selection.
		ToolBarCallable tbCallable = new PreisanalyseGesamtmassenToolBarCallable(tb, 
				projectCache, printOptions, choice, propertySheet1, withAngebotAuswahl);
		tbCallable.updatePropertySheets();
		// Records the first option state per choice for the Default button, as in the other
		// handlers.
		if (!defPrintOptions.containsKey(choice)) {
			defPrintOptions.put(choice, printOptions.toInfos());
		}

		TabPane tabPane = new TabPane();
		tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

		Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
		tab1.setContent(propertySheet1);
		tabPane.getTabs().add(tab1);

		BorderPane bp = new BorderPane();
		bp.setCenter(tabPane);
		bp.setTop(tb);
		// The warning label may be null, in which case no warning is shown.
		bp.setBottom(getPossiblePreviousWarningsForAngebot());

		// Ensures the store exists before the toolbar and the print task use it.
		if (information.getPrintOptions() == null) {
			information.setPrintOptions(new Infos());
		}
		tbCallable.updateToolBar();
		
		Optional<PrintType> result = this.showPrintDialog(bp);
		result.ifPresent(printType -> {

			this.wd = new WorkIndicatorDialog<>(this.window,
					this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
			this.wd.addTaskEndNotification(resultY -> {
				this.wd = null;
			});
			wd.exec("123", inputParam -> { // NOSONAR
				try {
					// Remembers these options as the last print of this choice before the report
					// runs, so they are kept even when the print fails.
					InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos()); // NOSONAR
					PrintManager.printPreisanalyseGesamtmassen(window, projectCache, printType, initialFileName, 
							file, printOptions); // NOSONAR
				} catch (Exception e) {
					LOGGER.warning(e.getMessage());
					Platform.runLater(() -> {
						DialogUtil.showAlertDialog(e, window);
					});
				}
				return 1;
			});
		});
	}
	
	/**
	 * Update group selection to Bauteil (last gruppe). 
	 */
	private static void updateGruppenWahlBauteil(Project proj, PrintOptions printOptions, 
			PrintOptionsKey gKey) {
		// Relies on the Bauteil group being the last group of the project returned by
		// getProjectWithBauteilGruppen; getLast throws NoSuchElementException on an empty list,
		// which the print task's catch turns into an alert.
		if (containsGruppenWahlBauteil(printOptions, gKey)) {
			List<Gruppe> gruppen = proj.getInformation().getGruppe();
			// The marker is replaced by a new GruppenWahl wrapping the concrete group, set into
			// the existing property so every holder of that property sees the change.
			Gruppe lastGruppeIsBauteil = gruppen.getLast();
			printOptions.get(gKey).set(new LeistungPositionUtil.GruppenWahl(lastGruppeIsBauteil)); 
		}
	}

	/**
	 * Update group selection to Teilabschnitt (last gruppe). 
	 */
	protected static void updateGruppenWahlTeilabschnitt(Project proj, PrintOptions printOptions, 
			PrintOptionsKey gKey) {
		// Same rewrite as updateGruppenWahlBauteil, relying on the Teilabschnitt group being
		// appended last by updateProjectTeilabschnittAsGroup.
		if (containsGruppenWahlTeilabschnitt(printOptions, gKey)) {
			List<Gruppe> gruppen = proj.getInformation().getGruppe();
			Gruppe lastGruppeIsTeilabschnitt = gruppen.getLast();
			printOptions.get(gKey).set(new LeistungPositionUtil.GruppenWahl(lastGruppeIsTeilabschnitt)); 
		}
	}
	
	/**
	 * Fill the editor for parameter (project dependent settings). 
	 */
	protected void updatePropertySheetParameter(PropertySheet propertySheet4, PrintOptions printOptions) {
		// A null sheet leaves printOptions untouched, so PARAMETER is only guaranteed after a call
		// with a real sheet.
		if (propertySheet4 == null) {
			return;
		}
		propertySheet4.setModeSwitcherVisible(false);
		propertySheet4.setSearchBoxVisible(false);

		// Cleared first because the method runs again every time the sheets are rebuilt.
		propertySheet4.getItems().clear();
		// Reuses the Infos already under PARAMETER so its entries survive a rebuild; otherwise an
		// empty Infos is used.
		Infos parameter = new Infos();
		if (printOptions.containsKey(PrintOptionsKey.PARAMETER)
				&& (printOptions.get(PrintOptionsKey.PARAMETER).get() instanceof Infos parameters)) {
			parameter = parameters;
		}
		// Five fixed text parameters in the Basic category, all backed by the same Infos object.
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText1")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText2")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText3")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText4")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText5")); // NOSONAR
		// Put back under a new property, so after the call PARAMETER always exists and holds the
		// Infos the items were built on.
		printOptions.put(PrintOptionsKey.PARAMETER, new SimpleObjectProperty<>(parameter));
	}
		


    /**
     * Builds a fresh options map on every call, so a price analysis dialog starts from the preset
     * titles and defaults unless the user loads a saved set from the toolbar.
     */
    protected void handlePrintPreisanalyse(ProjectCache projectCache, PreisanalyseUtil.PreisanalyseTyp paTyp) {
        try {
            LOGGER.info("Trying to print Preisanalyse");

            PropertySheet propertySheet1 = new PropertySheet();
            propertySheet1.setModeSwitcherVisible(false);
            propertySheet1.setSearchBoxVisible(false);
            propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));

            // The two titles must be put here: PreisanalyseToolBarCallable adds their items
            // without creating the keys.
            PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
            printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty<>("Preisanalyse"));
            printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty<>("Analisi prezzi"));

            PropertySheet propertySheet2 = new PropertySheet();
            // Fills the parameter tab and adds PARAMETER to the map before the defaults snapshot
            // is taken.
            updatePropertySheetParameter(propertySheet2, printOptions);

            ToolBar tb = new ToolBar();
            // Only RICHTPREISE maps to RICHTPREIS_PREISANALYSE; all other types, including
            // VARIANTE and REGIELISTE, share the AUSSCHREIBUNG_PREISANALYSE slot for stored and
            // default options.
            final PrintChoice choice = paTyp == PreisanalyseUtil.PreisanalyseTyp.RICHTPREISE ? PrintChoice.RICHTPREIS_PREISANALYSE : PrintChoice.AUSSCHREIBUNG_PREISANALYSE;
            ToolBarCallable tbCallable = new PreisanalyseToolBarCallable(tb, projectCache, printOptions, choice, paTyp, propertySheet1, propertySheet2);
            tbCallable.updatePropertySheets();
            // The snapshot is taken after updatePropertySheets, so it includes the defaults it
            // filled in.
            if (!defPrintOptions.containsKey(choice)) {
                defPrintOptions.put(choice, printOptions.toInfos());
            }

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab1 = new Tab(this.resourceBundleHelper.getResourceString("tab.allgemein"));
            tab1.setContent(propertySheet1);
            tabPane.getTabs().add(tab1);

            Tab tab2 = new Tab(this.resourceBundleHelper.getResourceString("tab.parameter"));
            tab2.setContent(propertySheet2);
            tabPane.getTabs().add(tab2);

            BorderPane bp = new BorderPane();
            bp.setCenter(tabPane);
            bp.setTop(tb);

            // Only the Variante and Regieliste analyses show a warning about earlier
            // inconsistencies.
            if (paTyp == PreisanalyseUtil.PreisanalyseTyp.VARIANTE || paTyp == PreisanalyseUtil.PreisanalyseTyp.REGIELISTE) {
                bp.setBottom(getPossiblePreviousWarningsForVarianteAbrechnung());
            }

            // Ensures the option store exists before the toolbar reads it.
            Information information = projectCache.getInformation();
            if (information.getPrintOptions() == null) {
                information.setPrintOptions(new Infos());
            }
            tbCallable.updateToolBar();

            // Empty on Cancel, so nothing is stored or printed.
            Optional<PrintManager.PrintType> result = showPrintDialog(bp);
            result.ifPresent(printType -> {
                this.wd = new WorkIndicatorDialog<>(this.window, this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
                this.wd.addTaskEndNotification(taskResult -> this.wd = null);
                this.wd.exec("123", inputParam -> {
                    try {
                        InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos());
                        PrintManager.printPreisanalyse(this.window, projectCache, printType, file, printOptions, paTyp);
                    } catch (Exception e) {
                        LOGGER.warning(e.getMessage());
                        Platform.runLater(() -> DialogUtil.showAlertDialog(e, this.window));
                    }
                    return 1;
                });
            });

        } catch (Exception e) {
            // Catches failures while building or showing the dialog; failures inside the task are
            // handled in the task itself.
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Uses the controller's current project.
     */
    protected void handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp paTyp, PreisanalyseUtil.PreisanalyseVorlage paVorlage) {
        handlePrintPreisanalyseProvinzXlsx(paTyp, paVorlage, this.proj);
    }

    /**
     * No option dialog: the task runs at once. It collects the price analyses, and for any
     * template other than GENERISCH checks each one; any failing check shows an error list and
     * blocks the Excel export, otherwise the export runs.
     */
    protected void handlePrintPreisanalyseProvinzXlsx(PreisanalyseUtil.PreisanalyseTyp paTyp, PreisanalyseUtil.PreisanalyseVorlage paVorlage, Project proj) {
        try {
            LOGGER.info("Trying to print Preisanalyse Provinz");

            // The progress dialog clears the shared field when its task ends.
            this.wd = new WorkIndicatorDialog<>(this.window, this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
            this.wd.addTaskEndNotification(taskResult -> this.wd = null);
            this.wd.exec("123", inputParam -> {

                // An empty result ends the task silently, with neither an error list nor an
                // export.
                List<PreisanalyseUtil.PreisanalyseLeistung> pas = PreisanalyseUtil.collectPreisanalyseLeistungen(proj, paTyp);

                // cntIssues stays 0 for the GENERISCH template because the validation block is
                // skipped.
                if (!pas.isEmpty()) {

                    int cntIssues = 0;

                    if (paVorlage != PreisanalyseUtil.PreisanalyseVorlage.GENERISCH) {

                        StringBuilder exceptionText = new StringBuilder();

                        for (PreisanalyseUtil.PreisanalyseLeistung pa : pas) {

                            // Reassigning the loop variable only affects the check; pas keeps the
                            // original entries, and those are exported.
                            pa = PreisanalyseUtil.createCopyForBerechnungsausgleich(pa);

                            // OK counts as valid; any other value, including null, counts as one
                            // issue.
                            PreisanalyseUtil.PreisanalyseProvinzValidity validity = PreisanalyseUtil.checkValidityPreisanalyseProvinz(pa);

                            if (validity != PreisanalyseUtil.PreisanalyseProvinzValidity.OK) {

                                // A null result adds just the Kodex, for example the line "01.02".
                                if (validity == null) {
                                    exceptionText.append(pa.kodex).append("\n");
                                } else {

                                    // Known issues are mapped to their bundle texts, giving lines
                                    // like "01.02 -> text"; any other value uses its enum name.
                                    String error = switch (validity) {
                                        case ISSUE_SICHERHEIT_PERCENTAGE ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPercentage");
                                        case ISSUE_SICHERHEIT_POSITION ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPosition");
                                        case ISSUE_RP_CONTAINS_AGS_OR_UG ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueMitKodex");
                                        case ISSUE_NO_AGS_OR_UG_OR_MISMATCH ->
                                                this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueOhneKodex");
                                        default -> validity.toString();
                                    };
                                    exceptionText.append(pa.kodex).append(" -> ").append(error).append("\n");
                                }
                                // Counts each failing analysis once.
                                cntIssues++;
                            }
                        }

                        if (cntIssues > 0) {

                            // Copied into an effectively final variable so the runLater lambda can
                            // capture it.
                            String finalExceptionText = exceptionText.toString();
                            // Built on the FX thread: the alert lists the four requirements on top
                            // and the failing Kodex lines in a text area below.
                            Platform.runLater(() -> {
                                Alert alert = new Alert(Alert.AlertType.ERROR);
                                alert.setHeaderText(this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsx"));

                                BorderPane bp = new BorderPane();

                                String infoText = this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxRequirements");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPercentage");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueSicherheitPosition");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueMitKodex");
                                infoText += "\n * " + this.resourceBundleHelper.getResourceString("lbl.preisanalyseProvinzXlsxIssueOhneKodex");
                                infoText += "\n";
                                bp.setTop(new Label(infoText));

                                TextArea textArea = new TextArea(finalExceptionText);
                                bp.setCenter(textArea);

                                alert.getDialogPane().setContent(bp);

                                // The alert only gets an owner when a window is set.
                                if (window != null)
                                    alert.initOwner(window);

                                alert.showAndWait();
                            });

                        }

                    }

                    // Also reached for GENERISCH; the export runs on the FX thread because it
                    // opens dialogs owned by window.
                    if (cntIssues == 0) {
                        Platform.runLater(() -> {
                            // Uses the Information of the project passed in, not the controller's
                            // information field.
                            ExportUtil exportUtil = new ExportUtil();
                            exportUtil.exportPreisanalyseExcel(ProjectUtil.getInformation(proj), pas, paVorlage, window);

                        });
                    }
                }
                return 1;
            });

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Copies until read returns -1, in 1024-byte chunks; 2500 bytes are written as 1024, 1024 and
     * 452. Neither stream is closed here, so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Asks whether to continue despite consistency issues. It returns YES when there are no issues
     * or when the user picks NEXT, and CANCEL otherwise; the Optional is never empty.
     */
    protected Optional<ButtonType> checkConsistencyProcess(List<ConsistencyUtil.ConsistencyIssue> issues) {

        Optional<ButtonType> result;
        if (!issues.isEmpty()) {

            // NEXT is offered only when every issue is ignorable; otherwise the alert has just OK,
            // which leads to CANCEL.
            boolean onlyIgnorableIssues = ConsistencyUtil.isOnlyIgnorableIssues(issues);
            ButtonType btOk = ButtonType.OK;
            ButtonType btNext = ButtonType.NEXT;
            Alert alert;
            if (onlyIgnorableIssues) {
                alert = new Alert(Alert.AlertType.WARNING, this.resourceBundleHelper.getResourceString("dlg.consistency.contextText"), btOk, btNext);
            } else {
                alert = new Alert(Alert.AlertType.WARNING, this.resourceBundleHelper.getResourceString("dlg.consistency.contextText"), btOk);
            }

            alert.setTitle(this.resourceBundleHelper.getResourceString("dlg.consistency.title"));
            alert.setHeaderText(this.resourceBundleHelper.getResourceString("dlg.consistency.headerText"));
            if (window != null)
                alert.initOwner(window);

            // With ignorable issues, pressing OK or closing the alert also yields CANCEL; only
            // NEXT lets the caller go on.
            result = alert.showAndWait();
            if (result != null && result.isPresent() && result.get().equals(btNext)) {
                result = Optional.of(ButtonType.YES);
            } else {
                result = Optional.of(ButtonType.CANCEL);
            }
        } else {
            // No issues means YES without showing a dialog.
            result = Optional.of(ButtonType.YES);
        }

        return result;

    }

    /**
     * Uses this controller's bundle helper and owner window.
     */
    protected void showConsistencyDialog(List<ConsistencyUtil.ConsistencyIssue> issues) {
        showConsistencyDialog(issues, this.resourceBundleHelper, this.window);
    }

    /**
     * Shows every issue in a filterable table with an Excel export button, or an information alert
     * with empty content when the list is empty. Static so code without a controller instance can
     * call it.
     */
    public static void showConsistencyDialog(List<ConsistencyUtil.ConsistencyIssue> issues, ResourceBundleHelper resourceBundleHelper, Window window) {
        try {

            // Columns are bound to the row's string properties through the static adapter methods
            // below.
            TableView<ConsistencyProperty> tableConsistency = new TableView<>();

            ObservableList<TableColumn<ConsistencyProperty, ?>> ff = tableConsistency.getColumns();

            TableColumn<ConsistencyProperty, String> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.fehlerTyp"));
            // Each adapter casts the row to ConsistencyProperty and returns its live property, so
            // the cell follows later changes of that property.
            typCol.setCellValueFactory(cellData -> consistencyTypValue(cellData));
            typCol.setPrefWidth(180);
            ff.add(typCol);

            TableColumn<ConsistencyProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.kodex"));
            kodexCol.setCellValueFactory(cellData -> consistencyKodexValue(cellData));
            kodexCol.setPrefWidth(80);
            ff.add(kodexCol);

            TableColumn<ConsistencyProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.wert1"));
            value1Col.setCellValueFactory(cellData -> consistencyValue1Value(cellData));
            value1Col.setPrefWidth(190);
            ff.add(value1Col);

            TableColumn<ConsistencyProperty, String> value2Col = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.wert2"));
            value2Col.setCellValueFactory(cellData -> consistencyValue2Value(cellData));
            value2Col.setPrefWidth(190);
            ff.add(value2Col);

            TableColumn<ConsistencyProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("lbl.hinweis"));
            hintCol.setCellValueFactory(cellData -> consistencyHintValue(cellData));
            hintCol.setPrefWidth(120);
            ff.add(hintCol);

            List<ConsistencyProperty> list2 = new ArrayList<>();
            int cntIssues = 0;
            // One row per issue; afterwards cntIssues equals the list size and chooses between the
            // OK and the NOK alert.
            for (ConsistencyUtil.ConsistencyIssue ci : issues) {
                cntIssues++;
                // Null data stays null so the cell shows empty instead of the text "null".
                String value1 = ci.getData1() == null ? null : ci.getData1().toString();
                String value2 = ci.getData2() == null ? null : ci.getData2().toString();
                list2.add(new ConsistencyProperty( ConsistencyUtil.ConsistencyIssueType.getLocaleText(ci.type), ci.idComposed, value1, value2, ci.getHint()));
            }
            ObservableList<ConsistencyProperty> data2 = FXCollections.observableArrayList(list2);

            tableConsistency.setItems(data2);
            // The filter wraps the table; the Excel export reads its filtered list, so only the
            // rows the user currently sees are exported.
            TableFilter2<ConsistencyProperty> tableFilter = new TableFilter2<>(tableConsistency, false);

            Alert alert;
            // No issues: an information alert with a header only and no table.
            if (cntIssues == 0) {
                alert = new Alert(Alert.AlertType.INFORMATION);
                alert.setTitle(resourceBundleHelper.getResourceString("dlg.consistencyCheck.title"));
                alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.consistencyCheck.headerTextOK"));

            } else {
                alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.setTitle(resourceBundleHelper.getResourceString("dlg.consistencyCheck.title"));
                alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.consistencyCheck.headerTextNOK"));
                alert.setResizable(true);
                alert.getDialogPane().setPrefSize(830, 600);
            }

            ButtonType okButton = ButtonType.OK;
            // Replaces the default buttons, so both alert types show only OK.
            alert.getButtonTypes().setAll(okButton);

            BorderPane bp = new BorderPane();

            // The table and the export button are added only when there are rows to show.
            if (cntIssues != 0) {

                Button bExcel = new Button();
                bExcel.setTooltip(new Tooltip("Excel"));
                FontIcon fontExcel = new FontIcon("mdi2m-microsoft-excel");
                bExcel.setGraphic(fontExcel);
                bExcel.setOnAction(event -> exportConsistencyIssuesToExcel(typCol, kodexCol, value1Col, value2Col,
                        hintCol, tableFilter, window, event));

                // A spacer at least 15 high above the button in the vertical toolbar.
                Region r = new Region();
                r.setMinHeight(15);
                ToolBar tbExcel = new ToolBar(r, bExcel);
                tbExcel.setOrientation(Orientation.VERTICAL);

                bp.setLeft(tbExcel);
                bp.setCenter(tableConsistency);

            }

            alert.getDialogPane().setContent(bp);

            // Non-modal and always on top, so the user can work in the main window with the list
            // visible; showAndWait still blocks the caller until it closes.
            alert.initModality(Modality.NONE);
            // The dialog pane's scene belongs to the alert's own stage, so this cast reaches the
            // window to keep on top.
            Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
            stage.setAlwaysOnTop(true);

            // Owner only when a window exists.
            if (window != null)
                alert.initOwner(window);
            alert.showAndWait();

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Returns a warning label when the tender of proj has at least one issue of the six listed
     * price-related types, otherwise null; the first matching issue ends the scan.
     */
    protected Label getPossiblePreviousWarningsForAngebot() {

        List<ConsistencyUtil.ConsistencyIssue> issuesAusschreibung = ConsistencyUtil.getIssuesAusschreibung(this.proj);
        if (!issuesAusschreibung.isEmpty()) {
            for (ConsistencyUtil.ConsistencyIssue ci : issuesAusschreibung) {
                // Only these price-related types trigger the warning; all other issue types are
                // ignored here.
                if (ci.type == ConsistencyUtil.ConsistencyIssueType.MUTTER_VS_PREISPOSITION ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.STERNCHENPOSITION ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.STERNCHENPOSITION_PREISANALYSE ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.EINHEITSPREIS ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.EINHEITSPREIS_ANGEBOT ||
                        ci.type == ConsistencyUtil.ConsistencyIssueType.EINHEITSPREIS_DELTA) {

                    Label lWarning = new Label(this.resourceBundleHelper.getResourceString("dlg.consistencyForAngebot"));
                    // Translucent yellow background with 5-pixel padding marks the label as a
                    // warning.
                    lWarning.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
                    return lWarning;

                }
            }
        }

        return null;
    }

    /**
     * Returns the tender warning when there is one; otherwise a label when the offers of proj have
     * any issue at all; otherwise null.
     */
    protected Label getPossiblePreviousWarningsForVarianteAbrechnung() {

        // The tender warning wins, so only one label is ever returned.
        Label lW = getPossiblePreviousWarningsForAngebot();
        if (lW != null)
            return lW;

        // Any offer issue counts here, without a type filter.
        List<ConsistencyUtil.ConsistencyIssue> issuesAngebot = ConsistencyUtil.getIssuesAngebot(this.proj);
        if (!issuesAngebot.isEmpty()) {
            Label lWarning = new Label(this.resourceBundleHelper.getResourceString("dlg.consistencyForVarianteAbrechnung"));
            lWarning.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
            return lWarning;
        }

        return null;
    }

    // Exports the filtered consistency table to Excel
    private static void exportConsistencyIssuesToExcel(TableColumn typCol, TableColumn kodexCol, TableColumn value1Col,
            TableColumn value2Col, TableColumn hintCol, TableFilter2 tableFilter, Window window,
            ActionEvent actionEvent) {
        // Runs on a button click, so the error alert can be shown directly on the FX thread.
        try {
            LOGGER.info("Export to Excel");

            // Headers come from the column captions in display order, each with the DEFAULT cell
            // format.
            List<String> headers = new ArrayList<>();
            List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

            headers.add(typCol.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(kodexCol.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(value1Col.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(value2Col.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add(hintCol.getText());
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

            // Copies the filter's current list and writes one row per entry, in the same
            // five-column order as the headers.
            List<ConsistencyProperty> sortedFilteredData = new ArrayList<>(tableFilter.getFilteredList());

            for (ConsistencyProperty cp : sortedFilteredData) {
                List<FormsManager.ExcelDataCell> row = new ArrayList<>();
                data.add(row);
                row.add(new FormsManager.ExcelDataCell(cp.getTyp()));
                row.add(new FormsManager.ExcelDataCell(cp.getKodex()));
                row.add(new FormsManager.ExcelDataCell(cp.getValue1()));
                row.add(new FormsManager.ExcelDataCell(cp.getValue2()));
                row.add(new FormsManager.ExcelDataCell(cp.getHint()));
            }

            // The fixed name is passed to FormsManager together with headers, formats and rows.
            FormsManager.exportTable("Consistency", headers, dataFormats, data);

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, window);
        }
    }

    /**
     * Five adapters used as cell value factories; each returns one live property of the row.
     */
    private static ObservableValue consistencyHintValue(TableColumn.CellDataFeatures param) {
        return ((ConsistencyProperty) param.getValue()).hintProperty();
    }

    private static ObservableValue consistencyValue2Value(TableColumn.CellDataFeatures param) {
        return ((ConsistencyProperty) param.getValue()).value2Property();
    }

    private static ObservableValue consistencyValue1Value(TableColumn.CellDataFeatures param) {
        return ((ConsistencyProperty) param.getValue()).value1Property();
    }

    @SuppressWarnings("unchecked")
    private static ObservableValue consistencyKodexValue(TableColumn.CellDataFeatures param) {
	return ((ConsistencyProperty) param.getValue()).kodexProperty();
    }

    @SuppressWarnings("unchecked")
    private static ObservableValue consistencyTypValue(TableColumn.CellDataFeatures param) {
	return ((ConsistencyProperty) param.getValue()).typProperty();
    }

    /**
     * Prefills the dialog with the current suffix. Cancel changes nothing; otherwise the old entry
     * is removed and its stored value is put under the choice name plus the new suffix.
     */
    private void renamePrintOptions(String name, Information information, Infos.InfoInfos ii,
	    ToolBarCallable tbCallable, ActionEvent e) {
	// Blank input becomes a millisecond timestamp through getTextInputDialogResult, so the new id
	// never equals the bare choice name unless the user types nothing else.
	TextInputDialog dialog = new TextInputDialog(name);
	dialog.setContentText(resourceBundleHelper.getResourceString("dlg.drucken.lbl.bezeichnung"));
	if (window != null)
	    dialog.initOwner(window);
	Optional<String> result = dialog.showAndWait();
	if (result.isPresent()) {
	    String newName = this.getTextInputDialogResult(result.orElse(null));
	    // Removal happens before storing, so renaming to the same suffix leaves one entry.
	    InfosUtil.removeInfos(information.getPrintOptions(), ii.getId());
	    InfosUtil.setInfos(information.getPrintOptions(),
		    tbCallable.getPrintChoice().name() + newName, ii.getValue());
	    LOGGER.info("PrintOptions renamed to '" + tbCallable.getPrintChoice().name() + newName + "'");
	    tbCallable.updateToolBar();
	}
    }

    /**
     * Removes the stored set and rebuilds the toolbar so its button disappears; the options
     * currently in the sheets are not changed.
     */
    private static void deletePrintOptions(Information information, Infos.InfoInfos ii, ToolBarCallable tbCallable,
	    ActionEvent e) {
	InfosUtil.removeInfos(information.getPrintOptions(), ii.getId());
	tbCallable.updateToolBar();
    }

    /**
     * Applies the stored print options of the given entry and refreshes the
     * property sheets.
     */
    private static void updatePrintOptionsFromInfo(ToolBarCallable tbCallback, Infos.InfoInfos ii, ActionEvent e) {
	// Loads the stored values into the existing map through update, then redraws the sheets so the
	// editors reflect them.
	tbCallback.getPrintOptions().update(ii.getValue(), tbCallback.getProjectCache());
	tbCallback.updatePropertySheets();
    }

    /**
     * Uses the last-print entry as it was when the toolbar was last built, since the lambda
     * captured that object.
     */
    private static void restorePrintOptionsFromPrevious(ToolBarCallable tbCallback,
	    Infos prevPrintOptionsLeistungsverzeichnis, ActionEvent event) {
	// Same two steps as loading a named set: update the map, then redraw the sheets.
	tbCallback.getPrintOptions().update(prevPrintOptionsLeistungsverzeichnis, tbCallback.getProjectCache());
	tbCallback.updatePropertySheets();
    }

    /**
     * Stores a snapshot of the current options under the choice name plus a user-given suffix and
     * rebuilds the toolbar so the new set appears as a button.
     */
    private void storePrintOptions(Information information, ToolBarCallable tbCallback, ActionEvent event) {
	// The dialog starts with a suggested name from the bundle.
	TextInputDialog dialog = new TextInputDialog(
		resourceBundleHelper.getResourceString("dlg.drucken.lbl.bezeichnungWert"));
	dialog.setContentText(resourceBundleHelper.getResourceString("dlg.drucken.lbl.bezeichnung"));
	if (window != null)
	    dialog.initOwner(window);
	Optional<String> result = dialog.showAndWait();
	if (result.isPresent()) {
	    // Blank input becomes a timestamp suffix.
	    String name = this.getTextInputDialogResult(result.orElse(null));
	    // toInfos takes the snapshot, so later edits in the sheets do not change the stored set.
	    InfosUtil.setInfos(information.getPrintOptions(), tbCallback.getPrintChoice().name() + name,
		    tbCallback.getPrintOptions().toInfos());
	    LOGGER.info("PrintOptions stored under '" + tbCallback.getPrintChoice().name() + name + "'");
	    // Rebuilt so the new set shows up at once.
	    tbCallback.updateToolBar();
	}
    }

    /**
     * Reloads the snapshot recorded when the first dialog for this choice was built; the handlers
     * record it before the dialog is shown.
     */
    private static void resetPrintOptionsToDefault(ToolBarCallable tbCallback, ActionEvent event) {
	tbCallback.getPrintOptions().update(defPrintOptions.get(tbCallback.getPrintChoice()),
		tbCallback.getProjectCache());
	tbCallback.updatePropertySheets();
    }

    /**
     * Maps the clicked dialog button to the matching PrintType, or null if none
     * matches.
     */
    private static PrintManager.PrintType resolvePrintType(ButtonType previewButtonType, ButtonType pdfButtonType,
	    ButtonType wordButtonType, ButtonType excelButtonType, ButtonType dialogButton) {
	// Identity comparison with the captured instances. Cancel matches none and yields null, so
	// showAndWait returns an empty Optional.
	if (dialogButton == previewButtonType) {
	    return PrintManager.PrintType.PREVIEW;
	} else if (dialogButton == pdfButtonType) {
	    return PrintManager.PrintType.PDF;
	} else if (dialogButton == wordButtonType) {
	    return PrintManager.PrintType.WORD;
	} else if (dialogButton == excelButtonType) {
	    return PrintManager.PrintType.EXCEL;
	}

	return null;
    }

    /**
     * Each constant names one report; name() is the key of its last-print entry, the prefix of its
     * named sets and the key in defPrintOptions, so renaming a constant detaches the sets already
     * stored for it.
     */
    public enum PrintChoice {
	RICHTPREIS_VERZEICHNIS, RICHTPREIS_PREISANALYSE, AUSSCHREIBUNG_LEISTUNGSVERZEICHNIS,
	AUSSCHREIBUNG_LEISTUNGS_PREISVERZEICHNIS, AUSSCHREIBUNG_MASSENBERECHNUNG,
	AUSSCHREIBUNG_KOSTEN_MASSENBERECHNUNG, AUSSCHREIBUNG_KOSTENBERECHNUNG, AUSSCHREIBUNG_PREISANALYSE,
	AUSSCHREIBUNG_PREISANALYSE_GESAMTMASSEN, AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN, AUSSCHREIBUNG_PROJEKTKOSTEN,
	AUSSCHREIBUNG_LOHNKOSTENANTEIL, ANGEBOT_VERGLEICH, ANGEBOT_PREISANALYSE_GESAMTMASSEN,
	ANGEBOT_KOSTEN_MASSENBERECHNUNG, ANGEBOT_KOSTENBERECHNUNG, VARIANTE_VERGLEICHSTABELLE_DIFFERENZ,
	VARIANTE_VERGLEICHSTABELLE_HONORAR, VARIANTE_LEISTUNGSVERZEICHNIS, VARIANTE_LEISTUNGS_PREISVERZEICHNIS,
	VARIANTE_MASSENBERECHNUNG, VARIANTE_KOSTEN_MASSENBERECHNUNG, VARIANTE_KOSTENBERECHNUNG, ABRECHNUNG_MASSBUCH,
	ABRECHNUNG_BUCHHALTUNGSREGISTER, ABRECHNUNG_PREISREVISION, ABRECHNUNG_ABRISS_BUCHHALTUNGSREGISTER,
	ABRECHNUNG_BAUFORTSCHRITT, ABRECHNUNG_BAUFORTSCHRITT_FILTER, ABRECHNUNG_ENDSTAND, ABRECHNUNG_WEITERVERGABE,
	ABRECHNUNG_REGIELISTE;

	/**
	 * True for every VARIANTE_ and ABRECHNUNG_ constant and false for the RICHTPREIS_,
	 * AUSSCHREIBUNG_ and ANGEBOT_ ones. The callables use it to pick the Bauleitung contact
	 * instead of the Projektant, and the editor factory uses it to pick the Kodex list.
	 */
	public boolean isAbrechungOrVariante() {
	    return this == VARIANTE_VERGLEICHSTABELLE_DIFFERENZ || this == VARIANTE_VERGLEICHSTABELLE_HONORAR
		    || this == VARIANTE_LEISTUNGSVERZEICHNIS || this == VARIANTE_LEISTUNGS_PREISVERZEICHNIS
		    || this == VARIANTE_MASSENBERECHNUNG || this == VARIANTE_KOSTEN_MASSENBERECHNUNG
		    || this == VARIANTE_KOSTENBERECHNUNG || this == ABRECHNUNG_MASSBUCH
		    || this == ABRECHNUNG_BUCHHALTUNGSREGISTER || this == ABRECHNUNG_PREISREVISION
		    || this == ABRECHNUNG_ABRISS_BUCHHALTUNGSREGISTER || this == ABRECHNUNG_BAUFORTSCHRITT
		    || this == ABRECHNUNG_BAUFORTSCHRITT_FILTER || this == ABRECHNUNG_ENDSTAND
		    || this == ABRECHNUNG_WEITERVERGABE || this == ABRECHNUNG_REGIELISTE;
	}
    }


    /**
     * Holds the four values every callable shares; subclasses add their property sheets and decide
     * which options they show.
     */
    protected static abstract class AbstractToolBarCallable implements ToolBarCallable {
	protected final ToolBar toolBar;
	protected final ProjectCache projectCache;
	protected final PrintManager.PrintOptions printOptions;
	protected final PrintChoice printChoice;

	/**
	 * Also hides the toolbar for the two Richtpreis choices, for which saved option sets are not
	 * offered.
	 */
	public AbstractToolBarCallable(ToolBar toolBar, ProjectCache projectCache,
		PrintManager.PrintOptions printOptions, PrintChoice printChoice) {
	    this.toolBar = toolBar;
	    this.projectCache = projectCache;
	    this.printOptions = printOptions;
	    this.printChoice = printChoice;

	    // The toolbar is hidden for the Richtpreis print choices
	    if (this.toolBar != null
		    && (printChoice == PrintChoice.RICHTPREIS_VERZEICHNIS
			    || printChoice == PrintChoice.RICHTPREIS_PREISANALYSE)) {
		this.toolBar.setVisible(false);
		// Not managed means the hidden toolbar also takes no space in the BorderPane layout.
		this.toolBar.setManaged(false);
	    }
	}

	@Override
	public ToolBar getToolBar() {
	    return this.toolBar;
	}

	@Override
	public ProjectCache getProjectCache() {
	    return this.projectCache;
	}

	@Override
	public PrintManager.PrintOptions getPrintOptions() {
	    return this.printOptions;
	}

	@Override
	public PrintChoice getPrintChoice() {
	    return this.printChoice;
	}

    }

    /**
     * Detail level for the cost-group listing; DruckItem maps its key to this enum, and the
     * Leistungsverzeichnis sheet defaults it to OHNE.
     */
    public enum LeistungsgruppenDetails2 {
        OHNE,
        KATEGORIE,
        KATEGORIE_UNTERKATEGORIE;
        
        @Override 
        public String toString() {
            // Locales are compared with ==, so the Italian text appears only when getLocalee
            // returns the Locale.ITALY object itself; every other locale gets German.
            Locale locale = LanguageResourceBundle.getLocalee();
            switch(this) {
                case OHNE:
                    if (locale == Locale.ITALY)
                        return "senza";
                    return "ohne";
                case KATEGORIE:
                    if (locale == Locale.ITALY)
                        return "Categoria";
                    return "Kategorie";
                 case KATEGORIE_UNTERKATEGORIE:
                    if (locale == Locale.ITALY)
                        return "Categoria e sottocategoria";
                    return "Kategorie und Unterkategorie";
            }
            return super.toString();
        }
    }
    
    /**
     * Fills four property sheets from printOptions, a map that keeps the user's choices across
     * calls, so most entries are created only when their key is still missing. An inner class so
     * updateToolBar can reach the enclosing controller's toolbar logic; it therefore needs a
     * controller instance to be created.
     */
    class LeistungsverzeichnisToolBarCallable extends AbstractToolBarCallable {
        /**
         * PrintArea decides whether an offer or variant selector appears on the first sheet and
         * whether the Bauteil filter is offered.
         */
        final PrintArea type;
        final PropertySheet propertySheet1;
        final PropertySheet propertySheet2;
        final PropertySheet propertySheet3;
        final PropertySheet propertySheet4;
    
	/**
	 * Takes all four sheets, since updatePropertySheets fills the first three and hands the fourth
	 * to the parameter builder.
	 */
	public LeistungsverzeichnisToolBarCallable(ToolBar toolBar, ProjectCache projectCache,
		PrintManager.PrintOptions printOptions, PrintChoice printChoice, PrintArea type,
		PropertySheet propertySheet1, PropertySheet propertySheet2, PropertySheet propertySheet3,
		PropertySheet propertySheet4) {
	    super(toolBar, projectCache, printOptions, printChoice);
	    this.type = type;
	    this.propertySheet1 = propertySheet1;
	    this.propertySheet2 = propertySheet2;
	    this.propertySheet3 = propertySheet3;
	    this.propertySheet4 = propertySheet4;
	}

	@Override
	public void updateToolBar() {
	    // Explicit outer-instance call to the controller's toolbar builder.
	    AbstractPaneLayoutController.this.updatePrintOptionsToolbar(this);
	}

        @Override 
        public void updatePropertySheets() {
            // The parameter sheet is not cleared here; updatePropertySheetParameter clears it
            // itself.
            propertySheet1.getItems().clear();
            propertySheet2.getItems().clear();
            propertySheet3.getItems().clear();
            
            // Only when the key is missing; a variant loaded from a saved set is kept.
            if (type == PrintArea.VARIANTE) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.VARIANTE)) {
                    Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                    // Adds a new variant to the project when none exists, so there is always one
                    // to select; this changes the project itself.
                    if (abrechnung.getVariante().isEmpty()) {
                        abrechnung.getVariante().add(VarianteUtil.createVariante());
                    }
                    // Defaults to the newest variant: with three variants, the third is selected
                    // together with its id from VarianteUtil.
                    Variante lastVar = abrechnung.getVariante().getLast();
                    Integer vId = VarianteUtil.getVarianteId(abrechnung, lastVar);
                    VariantePaneLayoutController.VarianteWahl bfw = new VariantePaneLayoutController.VarianteWahl(lastVar, vId);
                    printOptions.put(PrintManager.PrintOptionsKey.VARIANTE, new SimpleObjectProperty(bfw));
                }

                propertySheet1.getItems().add(new DruckItem("lbl.variante", printOptions.get(PrintManager.PrintOptionsKey.VARIANTE)));
            } else if (type == PrintArea.ANGEBOT) {
                // makeSureAngebotExists runs before getFirst, which would otherwise fail on an
                // empty list.
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.ANGEBOT)) {
                    AngebotUtil.makeSureAngebotExists(projectCache.getProject());
                    AngebotPaneLayoutController.AngebotWahl aw = new AngebotPaneLayoutController.AngebotWahl(projectCache.getProject().getAngebot().getFirst());
                    printOptions.put(PrintManager.PrintOptionsKey.ANGEBOT, new SimpleObjectProperty(aw));
                }

                propertySheet1.getItems().add(new DruckItem("lbl.angebot", printOptions.get(PrintManager.PrintOptionsKey.ANGEBOT)));
            }

            // The project language may be null; the locale derived from it orders the language
            // fields and sets the language defaults.
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            // Titles start empty when missing, so both title fields always exist.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.TITLE_DE)) {
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty(""));
            }
            DruckItem diReportDe = new DruckItem("lbl.reportTitleDE", printOptions.get(PrintManager.PrintOptionsKey.TITLE_DE));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.TITLE_IT)) {
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty(""));
            }
            DruckItem diReportIt = new DruckItem("lbl.reportTitleIT", printOptions.get(PrintManager.PrintOptionsKey.TITLE_IT));
            
            // Place and date are overwritten on every rebuild, even after loading a saved set, so
            // they always come from the current contacts: the Bauleitung for Abrechnung and
            // Variante choices, the Projektant otherwise.
            String relation = printChoice.isAbrechungOrVariante() ? "Bauleitung" : "Projektant";
            printOptions.put(PrintManager.PrintOptionsKey.ORT_DE, new SimpleObjectProperty(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "de")));
            DruckItem diOrtDe = new DruckItem("lbl.ortDE", printOptions.get(PrintManager.PrintOptionsKey.ORT_DE));
            
            printOptions.put(PrintManager.PrintOptionsKey.ORT_IT, new SimpleObjectProperty(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "it")));
            DruckItem diOrtIt = new DruckItem("lbl.ortIT", printOptions.get(PrintManager.PrintOptionsKey.ORT_IT));
            
            // With an Italian locale the Italian title and place come first.
            if (localeCurrent == Locale.ITALY) {
                propertySheet1.getItems().add(diReportIt);
                propertySheet1.getItems().add(diReportDe);
                propertySheet1.getItems().add(diOrtIt);
                propertySheet1.getItems().add(diOrtDe);
            } else {
                propertySheet1.getItems().add(diReportDe);
                propertySheet1.getItems().add(diReportIt);
                propertySheet1.getItems().add(diOrtDe);
                propertySheet1.getItems().add(diOrtIt);
            }
            
            printOptions.put(PrintManager.PrintOptionsKey.DATUM, new SimpleObjectProperty(ContactUtil.getProjektantAm()));
            propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(PrintManager.PrintOptionsKey.DATUM)));

            // First language follows the locale: Italienisch for Italian, otherwise Deutsch.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LANGUAGE_1)) {
                if (localeCurrent == Locale.ITALY)
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty(Language.Language1.Italienisch));
                else
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty(Language.Language1.Deutsch));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(PrintManager.PrintOptionsKey.LANGUAGE_1)));
            
            // Second language defaults to Keine when the project has a language. Without one it is
            // the other language: with a German locale and no project language the default is
            // Italienisch.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LANGUAGE_2)) {
                if (projSprache != null) {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty(Language.Language2.Keine));
                }
                else if (localeCurrent == Locale.ITALY) {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty(Language.Language2.Deutsch));
                } else {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty(Language.Language2.Italienisch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(PrintManager.PrintOptionsKey.LANGUAGE_2)));
            
            // Sheet 2 booleans default to FALSE except title page, unit and running number, which
            // start TRUE.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_TITELBLATT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_TITELBLATT, new SimpleObjectProperty(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(PrintManager.PrintOptionsKey.WITH_TITELBLATT)));

            // Page numbering starts at 1; DruckItem types this key as Integer.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER)) {
                printOptions.put(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER, new SimpleObjectProperty(1));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.reportFirstPageNumber", printOptions.get(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitGesamtmasse", printOptions.get(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheitspreis", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheitspreisAusgeschrieben", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheitspreisDeltaInfo", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitAngebotEingabefelder", printOptions.get(PrintManager.PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitGesamtbetrag", printOptions.get(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEIT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEIT, new SimpleObjectProperty(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheit", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEIT)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitMassenberechnung", printOptions.get(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ZWISCHENSUMME)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ZWISCHENSUMME, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitZwischensumme", printOptions.get(PrintManager.PrintOptionsKey.WITH_ZWISCHENSUMME)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitTeilabschnittBeiMassenberechnung", printOptions.get(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_IMAGE)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_IMAGE, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitBildern", printOptions.get(PrintManager.PrintOptionsKey.WITH_IMAGE)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_LANGTEXT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_LANGTEXT, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitLangtext", printOptions.get(PrintManager.PrintOptionsKey.WITH_LANGTEXT)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ZUSATZINFO)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ZUSATZINFO, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitZusatzinfo", printOptions.get(PrintManager.PrintOptionsKey.WITH_ZUSATZINFO)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ZUSATZVERMERK)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ZUSATZVERMERK, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitZusatzvermerk", printOptions.get(PrintManager.PrintOptionsKey.WITH_ZUSATZVERMERK)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR, new SimpleObjectProperty(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitFortlaufenderNr", printOptions.get(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.ohneVortexte", printOptions.get(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.IGNORE_SOA)) {
                printOptions.put(PrintManager.PrintOptionsKey.IGNORE_SOA, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.arbeitskategorieIgnorieren", printOptions.get(PrintManager.PrintOptionsKey.IGNORE_SOA)));
            
            // Detail level starts at OHNE.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2, new SimpleObjectProperty(LeistungsgruppenDetails2.OHNE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.leistungsgruppenDetails2", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2)));
            
            // Project costs are not offered for variant prints, and no default is put into the
            // map.
            if (type != PrintArea.VARIANTE) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_PROJEKTKOSTEN)) {
                    printOptions.put(PrintManager.PrintOptionsKey.WITH_PROJEKTKOSTEN, new SimpleObjectProperty(Boolean.FALSE));
                }
                propertySheet2.getItems().add(new DruckItem("lbl.mitProjektkosten", printOptions.get(PrintManager.PrintOptionsKey.WITH_PROJEKTKOSTEN)));
            }
           
            // Kodex separator defaults to a dot and is edited as plain text, since its key falls
            // to the String type.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KODEX_SEPARATOR)) {
                printOptions.put(PrintManager.PrintOptionsKey.KODEX_SEPARATOR, new SimpleObjectProperty("."));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.kodexSeparator", printOptions.get(PrintManager.PrintOptionsKey.KODEX_SEPARATOR)));
            
            // Bauteil filter only for the plain Leistungsverzeichnis; null means no filter and
            // matches the empty first entry of the editor list.
            if (type == PrintArea.LV) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.BAUTEIL_FILTER)) {
                    printOptions.put(PrintManager.PrintOptionsKey.BAUTEIL_FILTER, new SimpleObjectProperty(null));
                }
                propertySheet3.getItems().add(new DruckItem("lbl.bauteilFilter", printOptions.get(PrintManager.PrintOptionsKey.BAUTEIL_FILTER)));
            }
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LEISTUNG_FILTER)) {
                printOptions.put(PrintManager.PrintOptionsKey.LEISTUNG_FILTER, new SimpleObjectProperty(null));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.leistungFilter", printOptions.get(PrintManager.PrintOptionsKey.LEISTUNG_FILTER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.POSITION_FILTER)) {
                printOptions.put(PrintManager.PrintOptionsKey.POSITION_FILTER, new SimpleObjectProperty(null));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.positionFilter", printOptions.get(PrintManager.PrintOptionsKey.POSITION_FILTER)));
            
            // Starts as an empty list, meaning no Kodex restriction.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KODEX_FILTER)) {
                ObservableList<String> ol = FXCollections.observableArrayList();
                printOptions.put(PrintManager.PrintOptionsKey.KODEX_FILTER, new SimpleObjectProperty(ol));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.kodexFilter", printOptions.get(PrintManager.PrintOptionsKey.KODEX_FILTER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.GRUPPE_FILTER)) {
                // GruppenWert(null, null) matches the first entry of the group filter editor,
                // meaning no filter.
                printOptions.put(PrintManager.PrintOptionsKey.GRUPPE_FILTER, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWert(null, null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.gruppeFilter", printOptions.get(PrintManager.PrintOptionsKey.GRUPPE_FILTER)));
            
            // GruppenWahl(null) means no grouping; only the BAUTEIL and TEILABSCHNITT markers
            // chosen in the editor make the print task rebuild the project.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.GRUPPIERUNG)) {
                printOptions.put(PrintManager.PrintOptionsKey.GRUPPIERUNG, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.gruppierung", printOptions.get(PrintManager.PrintOptionsKey.GRUPPIERUNG)));
            
            // The three cost-group levels use the same choice list and defaults as the general
            // grouping.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.auflistungGruppe1", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.auflistungGruppe11", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.auflistungGruppe111", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)));

            // Refills the parameter tab as well, so a loaded set also shows its parameter texts.
            AbstractPaneLayoutController.this.updatePropertySheetParameter(propertySheet4, printOptions);
        }
    }

    /**
     * Fills one sheet for the whole-quantity price analysis: title page and titles, first
     * language, an optional offer choice and four report parts that all default to true.
     */
    class PreisanalyseGesamtmassenToolBarCallable extends AbstractToolBarCallable {
        final PropertySheet propertySheet1;
        final boolean withAngebotAuswahl;
        public PreisanalyseGesamtmassenToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintManager.PrintOptions printOptions, PrintChoice printChoice, PropertySheet propertySheet1, boolean withAngebotAuswahl) {
            super(toolBar, projectCache, printOptions, printChoice);
            this.propertySheet1 = propertySheet1;
            this.withAngebotAuswahl = withAngebotAuswahl;
        }
        @Override
        public void updateToolBar() {
            updatePrintOptionsToolbar(this);
        }
        /**
         * Clears and refills on every call; keys already present keep their values.
         */
        @Override
        public void updatePropertySheets() {
            propertySheet1.getItems().clear();
            // The static imports of PrintOptionsKey let the keys be written without their class
            // name here.
            if (!printOptions.containsKey(WITH_TITELBLATT))
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(WITH_TITELBLATT)));
            if (!printOptions.containsKey(TITLE_DE))
                printOptions.put(TITLE_DE, new SimpleObjectProperty<String>(""));
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE", printOptions.get(TITLE_DE)));
            if (!printOptions.containsKey(TITLE_IT))
                printOptions.put(TITLE_IT, new SimpleObjectProperty<String>(""));
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT", printOptions.get(TITLE_IT)));
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            // First language from the project locale when missing; no second language is offered
            // for this report.
            if (!printOptions.containsKey(LANGUAGE_1)) {
                if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Italienisch));
                } else {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(LANGUAGE_1)));
            // Adds the offer selector only when the handler asked for it; otherwise
            // ANGEBOT_AUSWAHL is neither created nor shown.
            if (withAngebotAuswahl) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL)) {
                    // Only the first time: set a default initial object for the combo box.
                    AngebotUtil.makeSureAngebotExists(projectCache.getProject());
                    AngebotPaneLayoutController.AngebotWahl aw = new AngebotPaneLayoutController.AngebotWahl((Angebot) projectCache.getProject().getAngebot().getFirst());
                    printOptions.put(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL, new SimpleObjectProperty<AngebotPaneLayoutController.AngebotWahl>(aw));
                }
                propertySheet1.getItems().add(new DruckItem("lbl.angebot", printOptions.get(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL)));
            }
            // The four report parts default to true, so a first print contains all of them.
            if (!printOptions.containsKey(WITH_PREISANALYSE_DELTA_EINHEITSPREIS))
                printOptions.put(WITH_PREISANALYSE_DELTA_EINHEITSPREIS, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitPreisanalyseDeltaEinheitspreis", printOptions.get(WITH_PREISANALYSE_DELTA_EINHEITSPREIS)));
            if (!printOptions.containsKey(WITH_PREISANALYSE_S_AGS_UG))
                printOptions.put(WITH_PREISANALYSE_S_AGS_UG, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitPreisanalyseS_AGS_UG", printOptions.get(WITH_PREISANALYSE_S_AGS_UG)));
            if (!printOptions.containsKey(WITH_PREISANALYSE_ERGEBNIS))
                printOptions.put(WITH_PREISANALYSE_ERGEBNIS, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitPreisanalyseErgebnis", printOptions.get(WITH_PREISANALYSE_ERGEBNIS)));
            if (!printOptions.containsKey(WITH_ZUSAMMENFASSUNG))
                printOptions.put(WITH_ZUSAMMENFASSUNG, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitZusammenfassung", printOptions.get(WITH_ZUSAMMENFASSUNG)));
        }
    }
    
    /**
     * Fills the price analysis sheet. It expects TITLE_DE and TITLE_IT to be present, puts the
     * contact and date fields fresh on every call, and adds type-specific options depending on the
     * analysis type.
     */
    class PreisanalyseToolBarCallable extends AbstractToolBarCallable {
        final PreisanalyseUtil.PreisanalyseTyp paTyp;
        final PropertySheet propertySheet1;
        final PropertySheet propertySheet2;
        public PreisanalyseToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintManager.PrintOptions printOptions, PrintChoice printChoice, PreisanalyseUtil.PreisanalyseTyp paTyp,
                PropertySheet propertySheet1, PropertySheet propertySheet2) {
            super(toolBar, projectCache, printOptions, printChoice);
            this.paTyp = paTyp;
            this.propertySheet1 = propertySheet1;
            this.propertySheet2 = propertySheet2;
        }

        @Override
        public void updateToolBar() {
        	updatePrintOptionsToolbar(this);
        }
        @Override
        public void updatePropertySheets() {
            propertySheet1.getItems().clear();
            
            // No defaults are put for the titles; handlePrintPreisanalyse sets them before this
            // runs.
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE", printOptions.get(TITLE_DE)));
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT", printOptions.get(TITLE_IT)));
            
            // The name always comes from the Projektant contact, while the places below depend on
            // the phase of the choice.
            printOptions.put(PROJEKTANT_NAME, new SimpleObjectProperty<String>(ContactUtil.getName(projectCache.getProject(), "Projektant")));
            propertySheet1.getItems().add(new DruckItem("lbl.projektant", printOptions.get(PROJEKTANT_NAME)));
            // Same relation rule as the Leistungsverzeichnis sheet; place and date are overwritten
            // on each rebuild.
            String relation = printChoice.isAbrechungOrVariante() ? "Bauleitung" : "Projektant";
            printOptions.put(ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "de"))); 
            propertySheet1.getItems().add(new DruckItem("lbl.ortDE", printOptions.get(ORT_DE)));
            printOptions.put(ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "it"))); 
            propertySheet1.getItems().add(new DruckItem("lbl.ortIT", printOptions.get(ORT_IT)));
            printOptions.put(DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
            propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(DATUM)));
            
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            if (!printOptions.containsKey(LANGUAGE_1)) {
                if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Italienisch));
                } else {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(LANGUAGE_1)));
            // Same second-language rule as the Leistungsverzeichnis sheet: Keine when the project
            // has a language, otherwise the other language.
            if (!printOptions.containsKey(LANGUAGE_2)) {
                if (projSprache != null) {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<Object>(Language.Language2.Keine));
                } else if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<Object>(Language.Language2.Deutsch));
                } else {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<Object>(Language.Language2.Italienisch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(LANGUAGE_2)));

            if (!printOptions.containsKey(WITH_ZUSATZINFO))
                printOptions.put(WITH_ZUSATZINFO, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitZusatzinfo", printOptions.get(WITH_ZUSATZINFO)));
            if (!printOptions.containsKey(WITH_ZUSATZVERMERK))
                printOptions.put(WITH_ZUSATZVERMERK, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitZusatzvermerk", printOptions.get(WITH_ZUSATZVERMERK)));

            // Delta information starts off, parent description on, images and remarks off, and
            // only-asterisk positions on.
            if (!printOptions.containsKey(PREISANALYSE_WITH_DELTA))
                printOptions.put(PREISANALYSE_WITH_DELTA, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitDeltaInformation", printOptions.get(PREISANALYSE_WITH_DELTA)));
            
            if (!printOptions.containsKey(PREISANALYSE_WITH_DESCRIPTION_PARENT))
                printOptions.put(PREISANALYSE_WITH_DESCRIPTION_PARENT, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitMutterBeschreibung", printOptions.get(PREISANALYSE_WITH_DESCRIPTION_PARENT)));

            if (!printOptions.containsKey(WITH_IMAGE))
                printOptions.put(WITH_IMAGE, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitBildern", printOptions.get(WITH_IMAGE)));

            if (!printOptions.containsKey(WITH_BEMERKUNG))
                printOptions.put(WITH_BEMERKUNG, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitBemerkung", printOptions.get(WITH_BEMERKUNG)));

            if (!printOptions.containsKey(PREISANALYSE_NUR_STERNCHENPOSITIONEN))
                printOptions.put(PREISANALYSE_NUR_STERNCHENPOSITIONEN, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.nurSternchenpositionen", printOptions.get(PREISANALYSE_NUR_STERNCHENPOSITIONEN)));

            // Per analysis type: VARIANTE forces tender costs off and offers a price protocol
            // choice; RICHTPREISE forces tender costs and title page off on every rebuild;
            // REGIELISTE forces tender costs off and offers a list choice; all other types offer
            // tender costs, defaulting to true.
            if (paTyp == PreisanalyseUtil.PreisanalyseTyp.VARIANTE) {
                // keine Auswahl: "Kosten laut Ausschreibung"
                printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(false));
                
                if (!printOptions.containsKey(PREISANALYSE_NEUPREIS_PROTOKOLL))
                    printOptions.put(PREISANALYSE_NEUPREIS_PROTOKOLL, new SimpleObjectProperty<VariantePaneLayoutController.NeupreisProtokollWahl>(new VariantePaneLayoutController.NeupreisProtokollWahl( null, -1 )));
                propertySheet1.getItems().add(new DruckItem("lbl.neupreisProtokoll", printOptions.get(PREISANALYSE_NEUPREIS_PROTOKOLL)));
            }
            else if (paTyp == PreisanalyseUtil.PreisanalyseTyp.RICHTPREISE) {
                // Because the title page is put here, the containsKey check below finds it, and
                // the item shows false.
                printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(false));
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<Boolean>(false));
            }
            else if (paTyp == PreisanalyseUtil.PreisanalyseTyp.REGIELISTE) {
                printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(false));
                // Starts empty; the editor selects the last list when it is built.
                if (!printOptions.containsKey(ABRECHNUNG_REGIELISTE))
                    printOptions.put(ABRECHNUNG_REGIELISTE, new SimpleObjectProperty<>());
                propertySheet1.getItems().add(new DruckItem("lbl.regieliste", printOptions.get(ABRECHNUNG_REGIELISTE)));
            }
            else {
                // Only here can the user switch tender costs, since the other branches overwrite
                // the value.
                if (!printOptions.containsKey(PREISANALYSE_KOSTEN_AUSSCHREIBUNG))
                    printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(true));
                propertySheet1.getItems().add(new DruckItem("lbl.kostenLautAusschreibung", printOptions.get(PREISANALYSE_KOSTEN_AUSSCHREIBUNG)));
            }
            
            // Defaults to true unless a branch above already put a value.
            if (!printOptions.containsKey(WITH_TITELBLATT))
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(WITH_TITELBLATT)));
            
            // Page numbering starts at 1 unless already set.
            if (!printOptions.containsKey(FIRST_PAGE_NUMBER))
                printOptions.put(FIRST_PAGE_NUMBER, new SimpleObjectProperty<Integer>(1));
            propertySheet1.getItems().add(new DruckItem("lbl.reportFirstPageNumber", printOptions.get(FIRST_PAGE_NUMBER)));

            // The parameter sheet is filled last, so PARAMETER is present in the map for the
            // print.
            updatePropertySheetParameter(propertySheet2, printOptions);
        }
    }


    // spezieller PropertyEditor für Jasper-Report Vorlage (.jrxml),
    // niemals .jasper!
    public class FileLocationPropertyEditor implements PropertyEditor<String> {
        /**
         * The box holds a read-only path field and two buttons; the field grows to fill the row.
         */
        final HBox hbox = new HBox();
        final TextField tf;
        final ObjectProperty<Object> property;

        /**
         * The property receives a URL when a file is selected, while the editor's own value is the
         * displayed path string.
         */
        public FileLocationPropertyEditor(ObjectProperty<Object> property) {
            this.property = property;
            tf = new TextField();
            tf.setPromptText("Standard");
            tf.setEditable(false);
            // A double primary click opens the folder of the shown path in the desktop file
            // manager; with an empty field the parent is null and nothing happens, and an
            // IOException from opening is ignored.
            tf.setOnMouseClicked((MouseEvent mouseEvent) -> {
                if (mouseEvent.getButton().equals(MouseButton.PRIMARY) && mouseEvent.getClickCount() == 2) {
                    File file = new File(tf.getText());
                    File parent = file.getParentFile();
                    if (parent == null) {
                        return;
                    }
                    Desktop desktop = Desktop.getDesktop();
                    try {
                        desktop.open(parent);
                    } catch (IOException ignored) {
                    }
                }
            });
            hbox.getChildren().add(tf);
            HBox.setHgrow(tf, Priority.ALWAYS);

            // Saves a copy of the bundled title-page template to a file the user chooses; it does
            // not fill the field or the property, so the copy still has to be chosen with the
            // select button.
            Button buttonNew = new Button();
            buttonNew.setTooltip(new Tooltip("Neu erstellen an Hand Vorlage"));
            buttonNew.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILE));
            hbox.getChildren().add(buttonNew);
            buttonNew.setOnAction((ActionEvent event) -> {
                // file here is the controller's project file, used to start the chooser; the save
                // dialog has no owner window.
                File f = FileChooserUtil.getFileChooserJRXML(file).showSaveDialog(null);
                if (f != null) {
                    FileChooserUtil.setInitialDirectory(f);
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        // The stream from openStream is not closed by copyStream, and only the
                        // output stream is in the try-with-resources.
                        copyStream(Objects.requireNonNull(PrintManager.REPORT_TITELBLATT_JRXML).openStream(), fos);

                    } catch (IOException e) {
                        LOGGER.warning(e.getMessage());

                        DialogUtil.showAlertDialog(e, window);
                    }
                }

            });

            // Lets the user pick an existing template; the field shows its path and the property
            // gets the file's URL.
            Button buttonSelect = new Button();
            buttonSelect.setTooltip(new Tooltip("JasperReport w\u00e4hlen"));
            buttonSelect.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
            hbox.getChildren().add(buttonSelect);
            buttonSelect.setOnAction((ActionEvent event) -> {
                // Chooses with the controller's window as owner and remembers the folder for the
                // next chooser.
                File f = FileChooserUtil.getFileChooserJRXML(file).showOpenDialog(window);
                if (f != null) {
                    FileChooserUtil.setInitialDirectory(f);

                    tf.setText(f.toString());
                    try {
                        // Path to URI to URL gives a file: URL; a MalformedURLException is logged
                        // and shown.
                        property.set(Paths.get(f.toString()).toUri().toURL());
                    } catch (MalformedURLException e) {
                        LOGGER.warning(e.getMessage());

                        DialogUtil.showAlertDialog(e, window);
                    }
                }
            });
        }

        @Override
        public Node getEditor() {
            return hbox;
        }

        /**
         * Returns the shown path text, not the URL in the property.
         */
        @Override
        public String getValue() {
            return tf.getText();
        }

        /**
         * Only sets the text; the bound property is not touched.
         */
        @Override
        public void setValue(String value) {
            tf.setText(value);
        }
    }

	/**
	 * Combo box entry for a project contact with its position in the Abrechnung contact list; pc
	 * null is the empty no-filter entry.
	 */
	public static class ProjectContactWert {
		public final ProjectContact pc;
		public final int index;
		public ProjectContactWert(ProjectContact pc, int index) {
			this.pc = pc;
			this.index = index;
		}
		/**
		 * Builds a one-line label: the contact text with line breaks turned into spaces, prefixed
		 * by role and 1-based index, cut to 49 characters plus "..." when longer than 50, so a
		 * 60-character label becomes 52 characters.
		 */
		public String toString() {
			if(pc == null)
				return "";
			String s = ContactUtil.toString(pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch);
			// replace line breaks by blanks
			s = s.replaceAll("\\r?\\n", " ");

			// The relation is compared exactly here; any other relation, including null, counts as
			// main contractor.
			if("Subunternehmer".equals(pc.getRelation())) {
				s = "Subauftrag " + (index+1) + ": " + s;
			}
			else {
				s = "Hauptunternehmen " + (index+1) + ": " + s;
			}
			// finally limit length of string
			final int MAX = 50;
			// Only labels longer than 50 are cut, so exactly 50 characters stay whole.
			if(s.length() > MAX)
				s = s.substring(0, MAX-1) + "...";
			return s;
		}
	}

	/**
	 * Bauteil filter entry; each Bauteil appears twice, with and without its own quantity input,
	 * and bauteil null is the empty no-filter entry.
	 */
	public static class BauteilWahl {
		public final Bauteil bauteil;
		public final boolean mitMassenBauteil;
		public BauteilWahl(Bauteil bauteil, boolean mitMassenBauteil) {
			this.bauteil = bauteil;
			this.mitMassenBauteil = mitMassenBauteil;
		}
		/**
		 * Label is the Bauteil id plus a suffix chosen by mitMassenBauteil and by whether the
		 * locale is exactly Locale.ITALY.
		 */
		public String toString() {
			if(bauteil == null)
				return "";
			Locale locale = LanguageResourceBundle.getLocalee();
			if(mitMassenBauteil) {
				if(locale == Locale.ITALY) {
					return bauteil.getId() + " (con computo metrico elemento)";
				}
				else {
					return bauteil.getId() + " (mit Masseneingabe Bauteil)";
				}
			}
			else {
				if(locale == Locale.ITALY) {
					return bauteil.getId() + " (senza computo metrico elemento)";
				}
				else {
					return bauteil.getId() + " (ohne Masseneingabe Bauteil)";
				}
			}
		}
	}
	/**
	 * Basis for comparing a variant, either the offer or the tender; its toString gives the combo
	 * box labels in Italian or German.
	 */
	public enum VarianteVergeichBasis {
		Angebot,
		Ausschreibung;
		public String toString() {
			Locale locale = LanguageResourceBundle.getLocalee();
			switch (this) {
				case Angebot:
					if(locale == Locale.ITALY)
						return "Offerta";
					return "Angebot";
				case Ausschreibung:
					if(locale == Locale.ITALY)
						return "Progetto";
					return "Ausschreibung";
				default:
					return "??";
			}
		}
	}

	
	/**
	 * Wraps the three LeistungTyp values so combo boxes show their converted display text.
	 */
	public enum LeistungTypI18N {
		NACH_MASS(LeistungTyp.NACH_MASS),
		PAUSCHAL(LeistungTyp.PAUSCHAL),
		SICHERHEIT(LeistungTyp.SICHERHEIT);
		public final LeistungTyp lt;
		LeistungTypI18N(LeistungTyp lt) {
			this.lt = lt;
		}
		public String toString() {
			return LeistungTypConverter.getString(lt);
		}
	}
	
	/**
	 * Chooses the editor for each DruckItem by its key: choice lists built from the current
	 * project, a check combo box, a Kodex tree selector, a file selector or a hyperlink. Other
	 * items use the default editor for their type.
	 */
	public class PrintPropertyEditorFactory extends DefaultPropertyEditorFactory {

		/**
		 * The cache the choice lists are built from; some cases also add missing Variante,
		 * Baufortschritt or Regieliste entries to its project.
		 */
		final ProjectCache projectCache;
		final boolean inAbrechnungOrVariantePhase;
		final boolean noBaufortschrittWahl;
		final boolean noBaufortschrittOffen;
		
		public PrintPropertyEditorFactory(ProjectCache projectCache) {
			this(projectCache, false);
		}
		/**
		 * Without a PrintChoice both Baufortschritt flags are false; the handlers in this class
		 * use only the one- and two-argument constructors.
		 */
		public PrintPropertyEditorFactory(ProjectCache projectCache, boolean inAbrechnungOrVariantePhase) {
			this(projectCache, inAbrechnungOrVariantePhase, null);
		}
		/**
		 * Only two choices change behaviour: the Baufortschritt filter print gets the default
		 * editor for Baufortschritt, and the price revision gets no open Baufortschritt entry.
		 */
		public PrintPropertyEditorFactory(ProjectCache projectCache, boolean inAbrechnungOrVariantePhase, PrintChoice choice) {
			this.projectCache = projectCache;
			this.inAbrechnungOrVariantePhase = inAbrechnungOrVariantePhase;
			this.noBaufortschrittWahl = (choice == PrintChoice.ABRECHNUNG_BAUFORTSCHRITT_FILTER);
			this.noBaufortschrittOffen = (choice == PrintChoice.ABRECHNUNG_PREISREVISION);
		}

		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {
			// Keys without a case below fall through to the default factory.
			if(item instanceof DruckItem) {
				DruckItem druckItem = (DruckItem) item;
				switch (druckItem.key) {
					// Lists the no-filter entry, the Teilabschnitt group header and values when it
					// has values, then each group header followed by its values. A Teilabschnitt
					// with 2 values and one group with 3 values give 1 + 3 + 4 = 8 entries.
					case "lbl.gruppeFilter": {
						ObservableList<LeistungPositionUtil.GruppenWert> list = FXCollections.observableArrayList();
						list.add(new LeistungPositionUtil.GruppenWert(null, null));
						// The Teilabschnitt descriptions are set to fixed German and Italian texts
						// each time this editor is created, which changes the project's
						// Information.
						final Gruppe teilabschnitt = projectCache.getInformation().getTeilabschnitt(); 
							LanguageStringUtil.retrieveOrInitLanguageString(teilabschnitt.getDescription(), "de").setValue("Teilabschnitt");
							LanguageStringUtil.retrieveOrInitLanguageString(teilabschnitt.getDescription(), "it").setValue("Settore parziale");
						if(!teilabschnitt.getWert().isEmpty()) {
							list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, null));
							for(Gruppe.Wert w : teilabschnitt.getWert()) {
								list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, w));
							}
						}
						for(Gruppe gruppe : projectCache.getInformation().getGruppe()) {
							list.add(new LeistungPositionUtil.GruppenWert(gruppe, null));
							for(Gruppe.Wert w : gruppe.getWert()) {
								list.add(new LeistungPositionUtil.GruppenWert(gruppe, w));
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							// Removes any cell factory the editor set, so the list falls back to
							// JavaFX default cells, which display each entry's toString.
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Every contact of the Abrechnung, after an empty no-filter entry.
					case "lbl.unternehmerFilter": {
						ObservableList<ProjectContactWert> list = FXCollections.observableArrayList();
						list.add(new ProjectContactWert(null, -1));
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						for(int i=0; i<abrechnung.getProjectContact().size(); ++i) {
							ProjectContact pc = abrechnung.getProjectContact().get(i);
							list.add(new ProjectContactWert(pc, i));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Only subcontractor contacts, with no empty entry; the index stays the
					// position in the full list, so contacts [main, sub, sub] are labelled
					// Subauftrag 2 and Subauftrag 3.
					case "lbl.unterauftragnehmerFilter": {
						ObservableList<ProjectContactWert> list = FXCollections.observableArrayList();
						boolean subExists = false;
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						for(int i=0; i<abrechnung.getProjectContact().size(); ++i) {
							ProjectContact pc = abrechnung.getProjectContact().get(i);
							if(StringUtil.compare(pc.getRelation(), "Subunternehmer", true) == 0) {
								list.add(new ProjectContactWert(pc, i));
								subExists = true;
							}
						}
						// Without subcontractors the box is disabled; otherwise the first one is
						// preselected.
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							if(!subExists) {
								cb.setDisable(true);
							}
							else {
								cb.getSelectionModel().selectFirst();
							}
						}
						return pe;
					}
					// Offers the values of the group named by the project cost reference: the
					// Teilabschnitt when the reference is its id or the word TEILABSCHNITT,
					// otherwise every group with that id, each header followed by its values.
					case "lbl.kostengliederung": {
						ObservableList<LeistungPositionUtil.GruppenWert> list = FXCollections.observableArrayList();
						list.add(new LeistungPositionUtil.GruppenWert(null, null));
						Information info = projectCache.getInformation();
						if(info.getProjektkostenGruppeRef().equals(info.getTeilabschnitt().getId()) ||
								info.getProjektkostenGruppeRef().equals("TEILABSCHNITT") ) {
							final Gruppe teilabschnitt = projectCache.getInformation().getTeilabschnitt();
							if(!teilabschnitt.getWert().isEmpty()) {
								list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, null));
								for(Gruppe.Wert w : teilabschnitt.getWert()) {
									list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, w));
								}
							}
						}
						else {
							// Groups with a null id are skipped.
							for(Gruppe g : info.getGruppe()) {
								if(g.getId() != null && g.getId().equals(info.getProjektkostenGruppeRef())) {
									list.add(new LeistungPositionUtil.GruppenWert(g, null));
									for(Gruppe.Wert w : g.getWert()) {
										list.add(new LeistungPositionUtil.GruppenWert(g, w));
									}
								}
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Each Bauteil that has services appears twice, without and with its own
					// quantity input; two such Bauteile give five entries including the empty one.
					case "lbl.bauteilFilter": {
						ObservableList<BauteilWahl> list = FXCollections.observableArrayList();
						list.add(new BauteilWahl(null, false));
						for(Bauteil bt : projectCache.getProject().getBauteil()) {
							if(!bt.getLeistung().isEmpty()) {
								list.add(new BauteilWahl(bt, false));
								list.add(new BauteilWahl(bt, true));
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// null first means no filter on the service type.
					case "lbl.leistungFilter": {
						ObservableList<LeistungTypI18N> list = FXCollections.observableArrayList();
						list.add(null);
						list.add(LeistungTypI18N.NACH_MASS);
						list.add(LeistungTypI18N.PAUSCHAL);
						list.add(LeistungTypI18N.SICHERHEIT);
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// null first means no position filter, followed by the three asterisk
					// variants.
					case "lbl.positionFilter": {
						ObservableList<PrintManager.InfoType> list = FXCollections.observableArrayList();
						list.add(null);
						list.add(PrintManager.InfoType.STERNCHENPOSITION);
						list.add(PrintManager.InfoType.STERNCHENPOSITION_WITH_PREISANALYSE);
						list.add(PrintManager.InfoType.STERNCHENPOSITION_WITHOUT_PREISANALYSE);
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							@SuppressWarnings("unchecked")
							ComboBox<PrintManager.InfoType> cb = (ComboBox<PrintManager.InfoType>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// In Abrechnung or Variante phase the tree is built from the Abrechnung
					// positions, otherwise from merged Ausschreibung positions.
					case "lbl.kodexFilter": {
						List<LeistungPosition> lps = inAbrechnungOrVariantePhase ? projectCache.getLeistungenAllSortedAbrechnung() : projectCache.getLeistungenAllMergedAndSorted();
						return new KodexSelectionPropertyEditor(lps);
					}
					// Both options share one check combo box over the three service types.
					case "lbl.positionenOhneMasse":
					case "lbl.prozentAnGesamtmasse": {
						List<LeistungTypI18N> l = new ArrayList<LeistungTypI18N>();
						l.add(LeistungTypI18N.NACH_MASS);
						l.add(LeistungTypI18N.PAUSCHAL);
						l.add(LeistungTypI18N.SICHERHEIT);
						return ComboBoxUtil.createCheckComboBoxEditor(item, l);
					}
					// Offers no grouping, then the BAUTEIL marker, then the TEILABSCHNITT marker,
					// then every project group. The markers are the objects the print task tests
					// for before rebuilding the project.
					case "lbl.auflistungGruppe1":
					case "lbl.auflistungGruppe11":
					case "lbl.auflistungGruppe111":
					case "lbl.gruppierung": {
						ObservableList<LeistungPositionUtil.GruppenWahl> list = FXCollections.observableArrayList();
						list.add(new LeistungPositionUtil.GruppenWahl(null));
						Information information = projectCache.getInformation();
						boolean containsBauteilLeistungen = false;
						// The Bauteil marker is offered only outside the Abrechnung and Variante
						// phase and only when some Bauteil has services.
						if(!inAbrechnungOrVariantePhase) {
							for(Bauteil bt : projectCache.getProject().getBauteil()) {
								if(!bt.getLeistung().isEmpty()) {
									containsBauteilLeistungen = true;
								}
							}
						}
						if(containsBauteilLeistungen) {
							list.add(new LeistungPositionUtil.GruppenWahl(LeistungPositionUtil.GruppenWahl.BAUTEIL));
						}
						// The Teilabschnitt marker needs at least one Teilabschnitt value.
						if(information.getTeilabschnitt() != null && !information.getTeilabschnitt().getWert().isEmpty()) {
							list.add(new LeistungPositionUtil.GruppenWahl(LeistungPositionUtil.GruppenWahl.TEILABSCHNITT));
						}
						for(Gruppe gruppe : information.getGruppe()) {
							list.add(new LeistungPositionUtil.GruppenWahl(gruppe));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Creates an offer first if the project has none, so the list is never empty.
					case "lbl.angebot": {
						ObservableList<AngebotPaneLayoutController.AngebotWahl> list = FXCollections.observableArrayList();
						AngebotUtil.makeSureAngebotExists(projectCache.getProject());
						for(Angebot angebot : projectCache.getProject().getAngebot()) {
							list.add(new AngebotPaneLayoutController.AngebotWahl(angebot));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Adds a variant when none exists, lists all of them with their ids, and
					// selects the last one in the combo box.
					case "lbl.variante": {
						ObservableList<VariantePaneLayoutController.VarianteWahl> list = FXCollections.observableArrayList();
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						if(abrechnung.getVariante().isEmpty()) {
							abrechnung.getVariante().add(VarianteUtil.createVariante());
						}
						for(int i=0; i<abrechnung.getVariante().size(); ++i) {
							Variante v = abrechnung.getVariante().get(i);
							Integer vId = VarianteUtil.getVarianteId(abrechnung, v);
							list.add(new VariantePaneLayoutController.VarianteWahl(v, vId));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							// Selecting the last entry makes the newest variant the visible choice
							// whenever the editor is built.
							cb.getSelectionModel().selectLast();
						}
						return pe;
					}
					// Two entries without a protocol, with index -1 first and Integer.MAX_VALUE
					// last, surround the real protocols; PreisanalyseToolBarCallable defaults to
					// an entry with index -1.
					case "lbl.neupreisProtokoll": {
						ObservableList<VariantePaneLayoutController.NeupreisProtokollWahl> list = FXCollections.observableArrayList();
						list.add(new VariantePaneLayoutController.NeupreisProtokollWahl(null, -1));
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						for(int i=0; i<abrechnung.getNeupreisProtokoll().size(); ++i) {
							NeupreisProtokoll npp = abrechnung.getNeupreisProtokoll().get(i);
							list.add(new VariantePaneLayoutController.NeupreisProtokollWahl(npp, i));
						}
						// Added after all real protocols, so it is always the last entry.
						list.add(new VariantePaneLayoutController.NeupreisProtokollWahl(null, Integer.MAX_VALUE));
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Both comparison bases, in declaration order.
					case "lbl.vergleichAufBasisVon": {
						ObservableList<VarianteVergeichBasis> list = FXCollections.observableArrayList();
						list.addAll(VarianteVergeichBasis.values());
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					// Lists every Baufortschritt, creating one when none exists, plus an open
					// entry with null values when allowed, and selects the last entry.
					case "lbl.baufortschritt": {
						// For the Baufortschritt filter print the default editor is used instead
						// of this list.
						if(noBaufortschrittWahl) {
							return super.call(item);
						}
						ObservableList<AbrechnungPaneLayoutController.BaufortschrittWahl> list = FXCollections.observableArrayList();
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						if(abrechnung.getBaufortschritt().isEmpty()) {
							abrechnung.getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
						}
						for(int i=0; i<abrechnung.getBaufortschritt().size(); ++i) {
							Baufortschritt bf = abrechnung.getBaufortschritt().get(i);
							Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
							list.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(bf, bfId));
						}
						// add a selection to print the Baufortschritt but with an empty/non-entered/open BG
						// we will exclude that if there is nothing open
						// and also for print choices where that selection does not make sense
						if(!noBaufortschrittOffen) {
							// The open entry is added only when the project copy built for an open
							// Baufortschritt still has Abrechnung positions; the local cache
							// shadows the field within this block.
							Project projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
							ProjectCache projectCache = new ProjectCache(projCopy); 
							if(!projectCache.getLeistungenAllSortedAbrechnung().isEmpty()) {
								list.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(null, null));
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							// Selects the open entry when present, otherwise the newest
							// Baufortschritt.
							cb.getSelectionModel().selectLast();
						}
						return pe;
					}
					// Creates a list when none exists, numbers the entries from 1 and selects the
					// last.
					case "lbl.regieliste": {
						ObservableList<RegielisteUtil.RegielisteWahl> list = FXCollections.observableArrayList();
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						if(abrechnung.getRegieliste().isEmpty()) {
							RegielisteUtil.createAndAddRegieliste(projectCache.getProject());
						}
						for(int i=0; i<abrechnung.getRegieliste().size(); ++i) {
							Regieliste rf = abrechnung.getRegieliste().get(i);
							// The third argument is the 1-based number used in the entry.
							list.add(new RegielisteUtil.RegielisteWahl(rf, projectCache, i+1));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							cb.getSelectionModel().selectLast();
						}
						return pe;
					}
					// The file editor writes the chosen template's URL into the item's own
					// property.
					case "lbl.titelblatt": {
						return new FileLocationPropertyEditor(druckItem.property);
					}
					// Shows a fixed web address as a link for fetching the report design tool.
					case "lbl.jasperReportsTool": {
						return new HyperlinkLabelPropertyEditor("https://community.jaspersoft.com/downloads/community-edition/");
					}
				}
			}
			// Default editor chosen from DruckItem.getType.
			return super.call(item);
		}

	}

     /**
      * Read-only field plus a button that opens a PopOver with a check tree of all positions.
      * Every change of the checked items recomputes the selected Kodex list, where a fully checked
      * subtree is represented by its parent alone.
      */
     public static class KodexSelectionPropertyEditor implements PropertyEditor<ObservableList<String>> {

         final HBox hbox;
         final TextField tf;
         /**
          * Not final: setValue replaces it, and the tree listener then fills the new list.
          */
         ObservableList<String> selectedKodexe;
         /**
          * Created once and reused; its content is built on the first click only.
          */
         final PopOver popOverTree;
         boolean popOverTreeInitialzed;
         CheckBoxTreeItem<String> root;

         /**
          * Children of each tree item in insertion order; processNode walks this map instead of
          * the items' own child lists.
          */
         private final Map<CheckBoxTreeItem<?>, List<CheckBoxTreeItem<?>>> nodes =
                 new HashMap<>();

         /**
          * The positions are only read when the button is first clicked, not when the editor is
          * created.
          */
         public KodexSelectionPropertyEditor(final List<LeistungPosition> lps) {
             selectedKodexe = FXCollections.observableArrayList();
             this.popOverTree = new PopOver();
             this.popOverTree.setDetachable(false);

             hbox = new HBox();
             tf = new TextField();
             HBox.setHgrow(tf, Priority.ALWAYS);
             tf.setEditable(false);
             hbox.getChildren().add(tf);
             Button b = new Button();
             b.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.SITEMAP));
             // The first click builds the tree; later clicks only show the existing pop-over
             // again.
             b.setOnAction(event -> {
                 if (!popOverTreeInitialzed) {
                     BorderPane bp = new BorderPane();
                     // The root value is never shown, because setShowRoot(false) hides the root,
                     // and never selected, because processNode only adds children.
                     String sRoot = "####ROOT#####";
                     root = new CheckBoxTreeItem<>(sRoot);
                     root.setExpanded(true);
                     init(root, null, lps);
                     CheckTreeView<String> checkTreeView = new CheckTreeView<>(root);
                     checkTreeView.setShowRoot(false);
                     // Recomputes the whole selection on each change instead of applying the
                     // change, so parent collapsing stays consistent.
                     checkTreeView.getCheckModel().getCheckedItems().addListener((ListChangeListener<TreeItem<String>>) change -> {
                         selectedKodexe.clear();
                         Set<CheckBoxTreeItem<?>> setOfSelected = new HashSet<>();
                         processNode(root, setOfSelected);
                         for (CheckBoxTreeItem<?> checkBoxTreeItem : setOfSelected) {
                             selectedKodexe.add(checkBoxTreeItem.getValue().toString());
                         }
                         if (selectedKodexe.isEmpty()) {
                             tf.setText(null);
                         } else {
                             // Sorted as plain strings, so "01.10" comes before "01.2".
                             Collections.sort(selectedKodexe);
                             // The field shows the list in bracket form, such as [01, 02.3]; an
                             // empty selection clears it.
                             tf.setText(Arrays.toString(selectedKodexe.toArray()));
                         }
                     });
                     bp.setCenter(checkTreeView);
                     this.popOverTree.setContentNode(bp);
                     popOverTreeInitialzed = true;
                 }

                 if (!this.popOverTree.isShowing()) {
                     this.popOverTree.show(b);
                 }
             });
             hbox.getChildren().add(b);
         }

         // Collects the selected items; a fully selected subtree is represented by its parent item only.
         private boolean processNode(final CheckBoxTreeItem<?> currentNode, final Set<CheckBoxTreeItem<?>> setOfSelected) {
             // Example: parent 01 with leaves 01.1 and 01.2 both checked adds both, returns true
             // and removes them again, and its caller adds 01, giving [01]. With only 01.1 checked
             // the result is [01.1].
             List<CheckBoxTreeItem<?>> children = nodes.get(currentNode);
             boolean allChildrenSelected = true;
             for (CheckBoxTreeItem<?> child: children) {
                 if (child.isLeaf()) {
                     if (child.isSelected()) {
                         setOfSelected.add(child);
                     } else {
                         allChildrenSelected = false;
                     }
                 } else {
                     boolean allSel = processNode(child, setOfSelected);
                     if (allSel) {
                         setOfSelected.add(child);
                     } else {
                         allChildrenSelected = false;
                     }
                 }
             }
             // At root level the children stay in the set, since there is no parent above the root
             // to stand for them.
             if (currentNode != root && allChildrenSelected) {
                 for (CheckBoxTreeItem<?> child: children) {
                     setOfSelected.remove(child);
                 }
             }
             return allChildrenSelected;
         }

         /**
          * Builds the tree recursively, joining ids with a dot: parent 01 and child 2 become 01.2.
          * Only items with children get an entry in nodes.
          */
         private void init(CheckBoxTreeItem<String> parent, String parentId, List<LeistungPosition> lps) {
             if (!nodes.containsKey(parent)) {
                 nodes.put(parent, new ArrayList<>());
             }
             for (LeistungPosition lp: lps) {
                 String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
                 CheckBoxTreeItem<String> cbti = new CheckBoxTreeItem<>(id);
                 nodes.get(parent).add(cbti);
                 parent.getChildren().add(cbti);
                 // Positions without sub-positions become leaves, which processNode checks
                 // directly.
                 if (!lp.getLeistung().isEmpty()) {
                     init(cbti, id, lp.getLeistung());
                 }
             }

         }

         @Override
         public Node getEditor() {
             return hbox;
         }

         @Override
         public ObservableList<String> getValue() {
             return selectedKodexe;
         }

         @Override
         public void setValue(ObservableList<String> value) {
             // Only replaces the list object; the field text and the tree checks are not updated.
             selectedKodexe = value;
         }
     }

     /**
      * Wraps the InfoTyp values of LeistungPositionUtil with Italian or German labels, chosen by
      * comparing the current locale with Locale.ITALY.
      */
     public enum InfoTypI18N {
         NUR_STERNCHENPOSITION(LeistungPositionUtil.InfoTyp.STERNCHENPOSITION),
         STERNCHENPOSITION_MIT_PREISANALYSE(LeistungPositionUtil.InfoTyp.STERNCHENPOSITION_MIT_PREISANALYSE),
         NUR_PREISANALYSE(LeistungPositionUtil.InfoTyp.NUR_PREISANALYSE),
         STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG(LeistungPositionUtil.InfoTyp.STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG),
         NUR_MARKTPREISERHEBUNG(LeistungPositionUtil.InfoTyp.NUR_MARKTPREISERHEBUNG);

         public final LeistungPositionUtil.InfoTyp npt;

         InfoTypI18N(LeistungPositionUtil.InfoTyp npt) {
             this.npt  = npt;
         }

         @Override
         public String toString() {
             Locale locale = LanguageResourceBundle.getLocalee();
             return switch (this) {
                 case NUR_STERNCHENPOSITION -> locale == Locale.ITALY ? "Solo voce asterisco" : "Nur Sternchenposition";
                 case STERNCHENPOSITION_MIT_PREISANALYSE ->
                         locale == Locale.ITALY ? "Voce asterisco con analisi prezzo" : "Sternchenposition mit Preisanalyse";
                 case NUR_PREISANALYSE -> locale == Locale.ITALY ? "Solo analisi prezzo" : "Nur Preisanalyse";
                 case STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG ->
                         locale == Locale.ITALY ? "Voce asterisco con sondaggio mercato" : "Sternchenposition mit Marktpreis Erhebung";
                 case NUR_MARKTPREISERHEBUNG ->
                         locale == Locale.ITALY ? "Solo sondaggio mercato" : "Nur Marktpreis Erhebung";
             };
         }
     }

     /**
      * Two-level detail choice; its toString is chosen by comparing the locale with Locale.ITALY.
      */
     public enum LeistungsgruppenDetails1 {
         KATEGORIE,
         KATEGORIE_UNTERKATEGORIE;

         @Override
         public String toString() {
             Locale locale = LanguageResourceBundle.getLocalee();
             return switch (this) {
                 case KATEGORIE -> locale == Locale.ITALY ? "Categoria" : "Kategorie";
                 case KATEGORIE_UNTERKATEGORIE ->
                         locale == Locale.ITALY ? "Categoria e sottocategoria" : "Kategorie und Unterkategorie";
                 default -> super.toString();
             };
         }
     }

     /**
      * One row in a property sheet. Its key is at once the bundle key for the label, the switch
      * key for getType and the switch key in PrintPropertyEditorFactory; its value lives in the
      * option map's property.
      */
     public class DruckItem implements PropertySheet.Item {

         /**
          * Compile-time constants so they can be switch labels in getType; they repeat the key
          * strings declared at the top of the controller.
          */
         public static final String KEY_REPORT_TITLE_DE = "lbl.reportTitleDE";
         public static final String KEY_REPORT_TITLE_IT = "lbl.reportTitleIT";
         public static final String KEY_REPORT_FIRST_PAGE_NUMBER = "lbl.reportFirstPageNumber";
         public static final String KEY_REPORT_FIRST_MASBUCH_PAGE_NUMBER = "lbl.reportFirstMassbuchPageNumber";
         public static final String KEY_SPRACHE1 = "lbl.sprache1";
         public static final String KEY_SPRACHE2 = "lbl.sprache2";
         public static final String KEY_BAUTEIL_FILTER = "lbl.bauteilFilter";
         public static final String KEY_LEISTUNG_FILTER = "lbl.leistungFilter";
         public static final String KEY_POSITION_FILTER = "lbl.positionFilter";
         public static final String KEY_KODEX_FILTER = "lbl.kodexFilter";
         public static final String KEY_KODEX_SEPARATOR = "lbl.kodexSeparator";
         public static final String KEY_GRUPPE_FILTER = "lbl.gruppeFilter";
         public static final String KEY_GRUPPIERUNG = "lbl.gruppierung";
         public static final String KEY_UNTERNEHMER_FILTER = "lbl.unternehmerFilter";
         public static final String KEY_UNTERAUFTRAGNEHMER_FILTER = "lbl.unterauftragnehmerFilter";
         public static final String KEY_GESAMTBETRAG = "lbl.mitGesamtbetrag";
         public static final String KEY_EINHEIT = "lbl.mitEinheit";
         public static final String KEY_EINHEITSPREIS = "lbl.mitEinheitspreis";
         public static final String KEY_EINHEITSPREIS_AUSGESCHRIEBEN = "lbl.mitEinheitspreisAusgeschrieben";
         public static final String KEY_EINHEITSPREIS_DELTA_INFO = "lbl.mitEinheitspreisDeltaInfo";
         public static final String KEY_ANGEBOT_EINGABEFELDER = "lbl.mitAngebotEingabefelder";
         public static final String KEY_TITELBLATT = "lbl.mitTitelblatt";
         public static final String KEY_WITH_PREISANALYSE_DELTA_EINHEITSPREIS = "lbl.mitPreisanalyseDeltaEinheitspreis";
         public static final String KEY_WITH_PREISANALYSE_S_AGS_UG = "lbl.mitPreisanalyseS_AGS_UG";
         public static final String KEY_WITH_PREISANALYSE_ERGEBNIS = "lbl.mitPreisanalyseErgebnis";
         public static final String KEY_WITH_ZUSAMMENFASSUNG = "lbl.mitZusammenfassung";
         public static final String KEY_GESAMTMASSE = "lbl.mitGesamtmasse";
         public static final String KEY_MASSENBERECHNUNG = "lbl.mitMassenberechnung";
         public static final String KEY_MASSENBERECHNUNG_BETRAG = "lbl.mitMassenberechnungBetrag";
         public static final String KEY_ZWISCHENSUMME = "lbl.mitZwischensumme";
         public static final String KEY_MASSENBERECHNUNG_TEILABSCHNITT = "lbl.mitTeilabschnittBeiMassenberechnung";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_DETAILS1 = "lbl.leistungsgruppenDetails1";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_DETAILS2 = "lbl.leistungsgruppenDetails2";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1 = "lbl.auflistungGruppe1";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2 = "lbl.auflistungGruppe11";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3 = "lbl.auflistungGruppe111";
         public static final String KEY_PROJEKTKOSTEN = "lbl.mitProjektkosten";
         public static final String KEY_BILD = "lbl.mitBildern";
         public static final String KEY_BEMERKUNG = "lbl.mitBemerkung";
         public static final String KEY_LANGTEXT = "lbl.mitLangtext";
         public static final String KEY_ZUSATZINFO = "lbl.mitZusatzinfo";
         public static final String KEY_ZUSATZVERMERK = "lbl.mitZusatzvermerk";
         public static final String KEY_FORTLAUFENDE_NR = "lbl.mitFortlaufenderNr";
         public static final String KEY_WITHOUT_VORTEXTE = "lbl.ohneVortexte";
         public static final String KEY_IGNORE_SOA = "lbl.arbeitskategorieIgnorieren";
         public static final String KEY_POSITIONEN_OHNE_MASSE = "lbl.positionenOhneMasse";
         public static final String KEY_PROZENT_AN_GESAMTMASSE = "lbl.prozentAnGesamtmasse";
         public static final String KEY_PREISANALYSE_NUR_STERNCHENPOSIIONEN = "lbl.nurSternchenpositionen";
         public static final String KEY_PREISANALYSE_WITH_DELTA = "lbl.mitDeltaInformation";
         public static final String KEY_PREISANALYSE_WITH_DESCRIPTION_PARENT = "lbl.mitMutterBeschreibung";
         public static final String KEY_PREISANALYSE_KOSTEN_AUSSCHREIBUNG = "lbl.kostenLautAusschreibung";
         public static final String KEY_PREISANALYSE_NEUPREIS_PROTOKOLL = "lbl.neupreisProtokoll";
         public static final String KEY_PROJEKTANT = "lbl.projektant";

         public static final String KEY_ORT_DE = "lbl.ortDE";
         public static final String KEY_ORT_IT = "lbl.ortIT";

         public static final String KEY_DATUM = "lbl.Datum";
         public static final String KEY_KOSTENGLIEDERUNG = "lbl.kostengliederung";
         public static final String ANGEBOT = "lbl.angebot";
         public static final String VARIANTE = "lbl.variante";
         public static final String VARIANTE_VERGLEICH_BASIS = "lbl.vergleichAufBasisVon";
         public static final String BAUFORTSCHRITT = "lbl.baufortschritt";

        public static final String ZUSAMMENFASSUNG = "lbl.zusammenfassung";
        public static final String AUFMASSDATUM = "lbl.mitAufmassdatum";
         public static final String TEILABSCHNITT = "lbl.mitTeilabschnitt";
         public static final String UNTERNEHMEN = "lbl.mitUnternehmen";
         public static final String REGIELISTE = "lbl.regieliste";
         public static final String WITH_REGIELISTEN = "lbl.withRegielisten";

         public static final String KEY_TITELBLATT_BENUTZER = "lbl.titelblatt";
         public static final String KEY_JASPER_REPORTS = "lbl.jasperReportsTool";

         /**
          * Must equal one of the constants to get a specific type; any other key is edited as a
          * String.
          */
         final String key;
         /**
          * The same property object the PrintOptions map holds, so sheet edits change the print
          * options directly.
          */
         private final ObjectProperty<Object> property;

         public DruckItem(String key, ObjectProperty<Object> property) {
             this.key = key;
             this.property = property;
         }

         @Override
         public Class<?> getType() {
             // Boolean keys get a check box and Integer keys a number field in the default
             // factory; Enum and ObservableList keys also have cases in
             // PrintPropertyEditorFactory, and all other keys default to String.
             Class c = switch (key) {
                 case KEY_LANGTEXT, KEY_BEMERKUNG, KEY_BILD, KEY_ZUSATZINFO, KEY_ZUSATZVERMERK, KEY_FORTLAUFENDE_NR, KEY_WITHOUT_VORTEXTE, KEY_IGNORE_SOA,
                         KEY_TITELBLATT,
                         KEY_WITH_PREISANALYSE_DELTA_EINHEITSPREIS, KEY_WITH_PREISANALYSE_S_AGS_UG, KEY_WITH_PREISANALYSE_ERGEBNIS,
                         KEY_WITH_ZUSAMMENFASSUNG, KEY_GESAMTMASSE, KEY_EINHEITSPREIS, KEY_EINHEITSPREIS_AUSGESCHRIEBEN, KEY_EINHEITSPREIS_DELTA_INFO, KEY_ANGEBOT_EINGABEFELDER,
                         KEY_GESAMTBETRAG, KEY_EINHEIT, KEY_MASSENBERECHNUNG, KEY_MASSENBERECHNUNG_BETRAG, KEY_ZWISCHENSUMME, KEY_MASSENBERECHNUNG_TEILABSCHNITT,
                         KEY_PROJEKTKOSTEN, KEY_PREISANALYSE_WITH_DELTA, KEY_PREISANALYSE_NUR_STERNCHENPOSIIONEN, KEY_PREISANALYSE_WITH_DESCRIPTION_PARENT, KEY_PREISANALYSE_KOSTEN_AUSSCHREIBUNG,
                         ZUSAMMENFASSUNG, AUFMASSDATUM, TEILABSCHNITT, UNTERNEHMEN, WITH_REGIELISTEN -> Boolean.class;

                 case KEY_REPORT_FIRST_PAGE_NUMBER, KEY_REPORT_FIRST_MASBUCH_PAGE_NUMBER -> Integer.class;
                 case KOSTEN_LEISTUNGSGRUPPEN_DETAILS1 -> LeistungsgruppenDetails1.class;
                 case KOSTEN_LEISTUNGSGRUPPEN_DETAILS2 -> LeistungsgruppenDetails2.class;
                 case KEY_SPRACHE1 -> Language.Language1.class;
                 case KEY_SPRACHE2 -> Language.Language2.class;
                 case KEY_GRUPPE_FILTER, KEY_GRUPPIERUNG, KEY_UNTERNEHMER_FILTER, KEY_BAUTEIL_FILTER,
                         KEY_LEISTUNG_FILTER, KEY_POSITION_FILTER, KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2,
                         KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3, ANGEBOT, VARIANTE, VARIANTE_VERGLEICH_BASIS,
                         KEY_PREISANALYSE_NEUPREIS_PROTOKOLL, BAUFORTSCHRITT, REGIELISTE, KEY_KOSTENGLIEDERUNG -> Enum.class;
                 case KEY_POSITIONEN_OHNE_MASSE, KEY_PROZENT_AN_GESAMTMASSE, KEY_KODEX_FILTER -> ObservableList.class;
                 default -> String.class;
             };
             return c;
         }

         /**
          * The same empty category for every item, so the sheet does not group them.
          */
         public String getCategory() {
             return "";
         }

         @Override
         public String getName() {
             // Name and description are the same translated bundle text.
             return getDescription();
         }

         @Override
         public String getDescription() {
             // Resolved on each call through the outer controller's helper, so it needs initialize
             // to have run.
             return AbstractPaneLayoutController.this.resourceBundleHelper.getResourceString(key);
         }

         public Object getValue() {
             return property.get();
         }

         public void setValue(Object value) {
             property.set(value);
         }

         @Override
         public Optional<ObservableValue<?>> getObservableValue() {
             // Exposes the property itself, so the sheet sees value changes made elsewhere.
             return Optional.of(property);
         }
     }

     /**
      * Row model for the consistency table: five read-only text columns plus an apply flag and
      * value kept for callers.
      */
     public static class ConsistencyProperty {

         /**
          * Starts as true for every row.
          */
         private final SimpleBooleanProperty apply = new SimpleBooleanProperty(true);
         private Object applyValue;
         private final SimpleStringProperty typ;
         private final SimpleStringProperty kodex;
         private final SimpleStringProperty value1;
         private final SimpleStringProperty value2;
         private final SimpleStringProperty hint;

         /**
          * Null arguments are allowed and show as empty cells.
          */
         public ConsistencyProperty(final String typ, final String kodex, final String value1, final String value2, final String hint) {
             this.typ = new SimpleStringProperty(typ);
             this.kodex = new SimpleStringProperty(kodex);
             this.value1 = new SimpleStringProperty(value1);
             this.value2 = new SimpleStringProperty(value2);
             this.hint = new SimpleStringProperty(hint);
         }

         public SimpleBooleanProperty applyProperty() {
             return this.apply;
         }

         public String getTyp() {
             return typ.get();
         }

         public SimpleStringProperty typProperty() {
             return typ;
         }

         public String getKodex() {
             return kodex.get();
         }

         public SimpleStringProperty kodexProperty() {
             return kodex;
         }

         public String getValue1() {
             return value1.get();
         }

         public SimpleStringProperty value1Property() {
             return value1;
         }

         public String getValue2() {
             return value2.get();
         }

         public SimpleStringProperty value2Property() {
             return value2;
         }

         public String getHint() {
             return hint.get();
         }

         public SimpleStringProperty hintProperty() {
             return hint;
         }

         public void setApplyValue(Object value) {
             this.applyValue = value;
         }

         public Object getApplyValue() {
             return this.applyValue;
        }
    }

}
