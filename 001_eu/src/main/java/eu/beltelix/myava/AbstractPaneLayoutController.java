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

public abstract class AbstractPaneLayoutController implements Initializable {

    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/AbstractPaneLayout";

    private static final Logger LOGGER = Logger.getLogger(AbstractPaneLayoutController.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // the file handler is optional; logging continues without it
        }
    }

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

    static final String RESOURCE_KEY_DLG_DRUCKEN_TITLE = "dlg.drucken.title";
    static final String RESOURCE_KEY_DLG_DRUCKEN_HEADER_TEXT = "dlg.drucken.headerText";
    static final String RESOURCE_KEY_DLG_DRUCKEN_BUTTON_PREVIEW = "dlg.drucken.buttonPreview";
    static final String RESOURCE_KEY_DLG_DRUCKEN_BUTTON_DEFAULT = "dlg.drucken.buttonDefault";
    static final String RESOURCE_KEY_DLG_DRUCKEN_BUTTON_LAST = "dlg.drucken.buttonLast";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_BEZEICHNUNG = "dlg.drucken.lbl.bezeichnung";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_BEZEICHNUNG_WERT = "dlg.drucken.lbl.bezeichnungWert";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_ENTFERNEN = "dlg.drucken.lbl.entfernen";
    static final String RESOURCE_KEY_DLG_DRUCKEN_LBL_UMBENENNEN = "dlg.drucken.lbl.umbenennen";

    protected static final String RESOURCE_KEY_TAB_ALLGEMEIN = "tab.allgemein";
    protected static final String RESOURCE_KEY_TAB_WEITERE = "tab.weitere";
    protected static final String RESOURCE_KEY_TAB_FILTER_GRUPPIERUNG = "tab.filterGruppierung";
    protected static final String RESOURCE_KEY_TAB_PARAMETER = "tab.parameter";

    /**
     * Selects which part of the project a print covers. LV is the default used by the
     * four-argument handlePrintLeistungsverzeichnis.
     */
    public enum PrintArea {
        LV,
        ANGEBOT,
        VARIANTE
    }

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
     * Tip keys shown per area. Lists may overlap; getAllTips merges them without duplicates.
     * Arrays.asList gives fixed-size lists, so add or remove would throw.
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

    public Project proj;
    protected Information information;
    protected File file;

    @FXML
    public ToolBar toolBar;
    public Window window;
    public WorkIndicatorDialog<String> wd = null;

    protected ResourceBundleHelper resourceBundleHelper;

    /**
     * Returns one element chosen uniformly at random, or null for a null or empty list. Callers
     * must handle null.
     */
    public String getRandomOf(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        final Random rand = new Random();
        // nextInt(size) yields 0..size-1, so the index is always in range once the empty case is
        // excluded.
        return list.get(rand.nextInt((list.size())));
    }

    /**
     * Collects every tip key from the five per-area lists, keeping the order of first appearance.
     * Keys shared by several lists, such as tipp100 or tipp101, appear only once. With a resource
     * bundle the keys are turned into their resource strings. Without one the bare keys are
     * returned.
     */
    public List<String> getAllTips() {

        final List<List<String>> listOfList = new ArrayList<>();
        listOfList.add(listAllgemein);
        listOfList.add(listAusschreibung);
        listOfList.add(listAngebote);
        listOfList.add(listVariante);
        listOfList.add(listAbrechnung);

        final List<String> listWithoutDuplicates = new ArrayList<>();

        // The contains check keeps the first occurrence of each key. This is quadratic, which is
        // fine for these short fixed lists.
        for(var list : listOfList) {
            for(var le : list) {
                if(!listWithoutDuplicates.contains(le)) {
                    listWithoutDuplicates.add(le);
                }
            }
        }

        List<String> all = new ArrayList<>();
        // resourceBundleHelper is set only in initialize. Before that call the result is the key
        // list itself rather than display text.
        if (resourceBundleHelper != null) {
            for (String key : listWithoutDuplicates) {
                all.add(resourceBundleHelper.getResourceString(key));
            }
        } else {
            all = listWithoutDuplicates;
        }
        return all;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        // Must run before showPrintDialog or any other lookup that uses resourceBundleHelper.
        this.resourceBundleHelper = new ResourceBundleHelper(resources);
    }

    /**
     * Replaces the current project and file. information is derived from proj here, so it is only
     * as current as the last call.
     */
    public void updateData(Project proj, File file) {
        this.proj = proj;
        this.file = file;
        this.information = ProjectUtil.getInformation(proj);
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    /**
     * Shows a modal print dialog with the given node as its content and blocks until it is closed.
     * The Optional holds the PrintType chosen by resolvePrintType for the clicked button. It is
     * empty if the dialog closes without a result. Needs initialize to have run, because
     * resourceBundleHelper is dereferenced here.
     */
    public Optional<PrintManager.PrintType> showPrintDialog(Node node) {
        final Dialog<PrintManager.PrintType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DRUCKEN_TITLE));
        dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DRUCKEN_HEADER_TEXT));

        final ButtonType previewButtonType = new ButtonType(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_DRUCKEN_BUTTON_PREVIEW), ButtonBar.ButtonData.OK_DONE);
        // All four output buttons share OK_DONE, so the button data cannot tell them apart. The
        // result converter compares the ButtonType instances themselves instead.
        final ButtonType pdfButtonType = new ButtonType("PDF", ButtonBar.ButtonData.OK_DONE);
        final ButtonType wordButtonType = new ButtonType("Word", ButtonBar.ButtonData.OK_DONE);
        final ButtonType excelButtonType = new ButtonType("Excel", ButtonBar.ButtonData.OK_DONE);
        dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, pdfButtonType, wordButtonType, excelButtonType, ButtonType.CANCEL);

        // lookupButton returns a Node. The instanceof check guards the cast before the icon is
        // set.
        if (dialog.getDialogPane().lookupButton(pdfButtonType) instanceof Button) {
            ((Button) dialog.getDialogPane().lookupButton(pdfButtonType)).setGraphic(new FontIcon(MaterialDesignF.FILE_PDF_BOX));
        }
        if (dialog.getDialogPane().lookupButton(wordButtonType) instanceof Button) {
            ((Button) dialog.getDialogPane().lookupButton(wordButtonType)).setGraphic(new FontIcon(MaterialDesignM.MICROSOFT_WORD));
        }
        if (dialog.getDialogPane().lookupButton(excelButtonType) instanceof Button) {
            ((Button) dialog.getDialogPane().lookupButton(excelButtonType)).setGraphic(new FontIcon(MaterialDesignM.MICROSOFT_EXCEL));
        }

        // Wrapping the node in a BorderPane centers it inside the dialog pane.
        final BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        dialog.getDialogPane().setContent(borderPane);

        dialog.setResultConverter(clickedButton -> resolvePrintType(previewButtonType, pdfButtonType, wordButtonType, excelButtonType, clickedButton));

        dialog.getDialogPane().setPrefWidth(600);
        // Without a window the dialog has no owner, so it is not tied to or centered over the main
        // stage.
        if (window != null) {
            dialog.initOwner(window);
        }

        return dialog.showAndWait();
    }

    protected void handlePrintLeistungsverzeichnis(
            ProjectCache projectCache,
            PrintManager.PrintOptions printOptions,
            PrintChoice choice,
            String initialFileName
    ) {
        // Defaults the print area to LV.
        handlePrintLeistungsverzeichnis(projectCache, printOptions, choice, initialFileName, PrintArea.LV);
    }

    /**
     * Shared by all subclasses and instances. HashMap is not synchronized, so access should stay
     * on one thread, such as the JavaFX application thread.
     */
    protected static final Map<PrintChoice, Infos> defPrintOptions = new HashMap<>();

    /**
     * True only when the option under gKey exists, is non-null and holds a GruppenWahl whose
     * gruppe() is BAUTEIL. A missing key, a null value or a value of another type gives false,
     * never an exception.
     */
    private static boolean containsGruppenWahlBauteil(PrintManager.PrintOptions printOptions, PrintManager.PrintOptionsKey gKey) {
        if (printOptions.containsKey(gKey) && printOptions.get(gKey).getValue() != null
                && printOptions.get(gKey).getValue() instanceof LeistungPositionUtil.GruppenWahl gruppierung) {
            return gruppierung.gruppe() == LeistungPositionUtil.GruppenWahl.BAUTEIL;
        }
        return false;
    }

    /**
     * Same check as containsGruppenWahlBauteil, but for TEILABSCHNITT. A missing, null or
     * differently typed value gives false.
     */
    protected static boolean containsGruppenWahlTeilabschnitt(PrintManager.PrintOptions printOptions, PrintManager.PrintOptionsKey gKey) {
        if (printOptions.containsKey(gKey) && printOptions.get(gKey).getValue() != null
                && printOptions.get(gKey).getValue() instanceof LeistungPositionUtil.GruppenWahl gruppierung) {
            return gruppierung.gruppe() == LeistungPositionUtil.GruppenWahl.TEILABSCHNITT;
        }
        return false;
    }

    /**
     * Turns a possibly blank name into a usable one. Null, empty or whitespace-only input falls
     * back to the current time in milliseconds as digits, such as "1700000000000", so the result
     * is never empty. Other input is returned with leading and trailing whitespace removed, so "
     * Plan A " becomes "Plan A".
     */
    private String getTextInputDialogResult(String name) {
        if (name == null || name.trim().isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // The fallback is only digits and has nothing to trim, so this trim only changes names the
        // caller passed in.
        name = name.trim();
        return name;
    }
}
