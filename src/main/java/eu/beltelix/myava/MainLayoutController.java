package eu.beltelix.myava;

import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.task.BackupTask;
import eu.beltelix.myava.util.ProjectUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import org.controlsfx.control.HyperlinkLabel;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.task.VersionTask;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Parent;
import javafx.scene.control.ListCell;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ToggleGroup;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.allgemein.AllgemeinPaneLayoutController;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.ausschreibung.AusschreibungPaneLayoutController;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.io.IOException;
import java.util.Arrays;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.layout.StackPane;
import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.allgemein.GruppierungLayoutController;
import eu.beltelix.myava.allgemein.ProjektdatenLayoutController;
import eu.beltelix.myava.allgemein.ProjekteinstellungenLayoutController;
import eu.beltelix.myava.allgemein.ProjektparameterLayoutController;
import eu.beltelix.myava.ausschreibung.BauteileLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.contacts.Contact2LayoutController;
import eu.beltelix.myava.contacts.ContactLayoutController;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.task.ConfigurationTask;
import eu.beltelix.myava.util.BauteilUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.InfosConfigurationUtil;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.control.Button;
import javafx.scene.control.MenuButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import org.controlsfx.control.PropertySheet;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import javafx.beans.value.ChangeListener;
import eu.beltelix.myava.angebot.AngeboteLayoutController;
import eu.beltelix.myava.angebot.AngebotsverfahrenLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungsverzeichnisGruppenLayoutController;
import eu.beltelix.myava.ausschreibung.LohnkostenanteilLayoutController;
import eu.beltelix.myava.ausschreibung.KostenindizesLayoutController;
import eu.beltelix.myava.ausschreibung.ProjektkostenLayoutController;
import eu.beltelix.myava.ausschreibung.VertragsbedingungenLayoutController;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.util.TOLUtil;
import javafx.concurrent.Task;
import eu.beltelix.myava.abrechnung.AbrechnungAllgemeinLayoutController;
import eu.beltelix.myava.angebot.AngebotAnalyseAufAbgebotLayoutController;
import eu.beltelix.myava.angebot.AngebotAnalyseEinheitspreisLayout3Controller;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.variante.LeistungNeupreisLayout3Controller;
import eu.beltelix.myava.variante.NeupreisProtokolleLayoutController;
import eu.beltelix.myava.variante.VarianteMasseLayoutController;
import eu.beltelix.myava.variante.VariantenLayoutController;
import eu.beltelix.myava.abrechnung.AbrechnungDokumenteLayoutController;
import eu.beltelix.myava.abrechnung.BaufortschritteLayoutController;
import eu.beltelix.myava.abrechnung.MassbuchLayoutController;
import eu.beltelix.myava.abrechnung.PreisrevisionenLayoutController;
import eu.beltelix.myava.abrechnung.RegiearbeitenLayoutController;
import eu.beltelix.myava.abrechnung.WeitervergabeAufteilungLayoutController;
import eu.beltelix.myava.abrechnung.WeitervergabeLayoutController;
import eu.beltelix.myava.util.RegielisteUtil;
import javafx.geometry.Side;
import devtoolsfx.gui.GUI;
import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.filelock.LockException;
import eu.beltelix.myava.util.Equality;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.Richtpreise;
import jakarta.xml.bind.JAXBException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Optional;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Window;
import javax.xml.stream.XMLStreamException;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.reports.MassenAbrechnungBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.FolderChooserPropertyEditor;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.rpv.RPVUtil;
import java.io.FileOutputStream;
import javafx.geometry.Pos;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.VBox;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import org.kordamp.ikonli.javafx.FontIcon;
import eu.beltelix.myava.util.rpv.BulkOperations;
import java.time.LocalDate;
import java.util.Date;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FormatException;
import javafx.scene.control.ButtonBar;
import eu.beltelix.myava.ImportItemEditorFactory.ImportItem;
import eu.beltelix.myava.ImportItemEditorFactory.SpalteWahl;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUID;
import eu.beltelix.myava.util.LeistungPositionUtil.LeistungUIDGruppen;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import eu.beltelix.myava.util.rpv.WelreviaA2063;
import eu.beltelix.myava.util.rpv.XMLPwe;
import java.io.StringWriter;
import javafx.scene.control.ChoiceDialog;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import eu.beltelix.myava.project._2017.MasseVariante;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableCell;
import javafx.util.Callback;
import eu.beltelix.myava.javafx.util.TableUtil;
import javafx.beans.value.ObservableValue;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.util.AbrechnungUtil;
import javafx.scene.control.Dialog;
import eu.beltelix.myava.util.gaeb.GAEB32_TYP;
import eu.beltelix.myava.util.gaeb.Gaeb32x81;
import eu.beltelix.myava.util.gaeb.Gaeb32x82;
import java.io.OutputStream;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import eu.beltelix.myava.util.ImageUtil;
import eu.beltelix.myava.util.MiscellaneousUtil;
import java.util.HashSet;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.SelectionMode;
import javafx.scene.layout.Region;
import eu.beltelix.myava.util.PreisanalyseUtil;
import java.awt.Desktop;
import java.net.URI;
import java.net.URISyntaxException;
import javafx.geometry.Rectangle2D;
import javafx.scene.text.Font;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Screen;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.text.DecimalFormat;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import eu.beltelix.myava.javafx.ShortcutHandler;
import java.io.ByteArrayOutputStream;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableRow;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.input.MouseEvent;
import javafx.stage.WindowEvent;
import javax.swing.JOptionPane;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.util.FileOperations;
import java.nio.file.Paths;
import eu.beltelix.myava.javafx.ComboBoxUtil;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.StreamSupport;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.util.LanguageStringUtil;

public class MainLayoutController extends BorderPane implements Initializable {

	enum Section {
		ALLGEMEIN,
		AUSSCHREIBUNG,
		ANGEBOT,
		VARIANTE,
		ABRECHHNUNG
	}

	public record Navigation(String name, boolean borderBottom) {
		public Navigation(final String name) {
			this(name, false);
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static final String RESOURCE_KEY_LBL_AUSWAHL_SELEKTIEREN = "lbl.auswahlSelektieren";

	final int ROW_HEIGHT = 28;

	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (final SecurityException e) {
			// NOP
		}
	}

	final Properties propsBauteilActive = new Properties();
	Properties propsTable;

	@FXML
	protected Menu menuRecent;

	@FXML
	ToolBar toolBarTop;

	@FXML
	Label labelLanguage;

	@FXML
	protected SplitMenuButton splitMenuButtonOpen;

	@FXML
	protected SplitMenuButton splitMenuButtonUndo;

	@FXML
	protected SplitMenuButton splitMenuButtonRedo;

	@FXML
	HyperlinkLabel hyperlinkUpdate;

	@FXML
	protected Menu menuLanguage;

	@FXML
	protected BorderPane content; // MenuBar und Content (Dokument) + Navigationsspalte

	@FXML
	protected SplitPane mainSplitPane; // Navi | Dokument

	@FXML
	protected ListView<Navigation> listViewAllgemein;

	@FXML
	protected ListView<Navigation> listViewAusschreibung;

	@FXML
	protected ListView<Navigation> listViewAngebot;

	@FXML
	protected ListView<Navigation> listViewVariante;

	@FXML
	protected ListView<Navigation> listViewAbrechnung;

	@FXML
	TitledPane titlePaneAllgemein;

	@FXML
	TitledPane titlePaneAusschreibung;

	@FXML
	TitledPane titlePaneAngebot;

	@FXML
	TitledPane titlePaneVariante;

	@FXML
	TitledPane titlePaneAbrechnung;

	@FXML
	Menu menuLandesRichtpreise;

	@FXML
	Menu menuHerstellerRichtpreise;

	@FXML
	Menu menuBenutzerRichtpreiseOpen;

	@FXML
	Menu menuBenutzerRichtpreiseEdit;

	@FXML
	Menu menuAlignLandesRichtpreise;

	@FXML
	Menu menuAlignHerstellerRichtpreise;

	@FXML
	Menu menuAlignBenutzerRichtpreise;

	@FXML
	Menu menuAlignPreisanalysenLandesRichtpreise;

	@FXML
	Menu menuAlignPreisanalysenHerstellerRichtpreise;

	@FXML
	Menu menuAlignPreisanalysenBenutzerRichtpreise;

	@FXML
	Menu menuAlignPreiserhebungenHerstellerRichtpreise;

	@FXML
	Menu menuAlignPreiserhebungenBenutzerRichtpreise;

	@FXML
	MenuItem menuItemPromoCode;

	@FXML
	SeparatorMenuItem separatorExtended;

	@FXML
	Menu menuExtended;

	@FXML
	MenuItem menuItemDevToolsFX;

	private static final List<MainScene> openScenes = new ArrayList<>();
	private static final Set<Stage> rpvEditorStages = ConcurrentHashMap.newKeySet();

	// FileChooser
	private File fileChooserFile = null;

	private ResourceBundleHelper resourceBundleHelper;
	private MainScene mainScene;

	// Maximale Speichermenge für die zuletzt geöffneten Dateipfade.
	static final int MAX_RECENT_FILE_ENTRIES = 9;
	static final String RECENT_FILE_PREFIX = "recentFile";

	@FXML
	private Accordion accordionNavi;

	@FXML
	private Pane bottomNaviPane;

	@FXML
	private Pane logoPane;
	private int logoPaneClicks = 0;

	@FXML
	private MenuItem menuItemExtended;

	@FXML
	private MenuItem menuItemIFC;

	final List<Cleanable> cleanables = new ArrayList<>();

	TitledPane prevTitlePane;
	int prevTitlePaneIndex = Integer.MIN_VALUE;
	boolean prevAllTitlePanesNotExpanded = false;

	Timer timerBackup;
	BackupTask backupTask;

	final AnalysisComparator analysisComparator = new AnalysisComparator();

	WorkIndicatorDialog<String> wd = null;

	// Merker für die Spalten in der Leistungsposition Tabelle ein - und ausblenden
	// Ändert sich der Wert in allen Scenen gleichzeitig
	static Integer prevMasseDatenAbZeile = null;
	static Integer prevMasseKodex = null;
	static Integer prevMasseGruppen = null;
	static Integer prevMasseKurzDe = null;
	static Integer prevMasseKurzIt = null;
	static Integer prevMasseBerechnungA = null;
	static Integer prevMasseBerechnungB = null;
	static Integer prevMasseBerechnungC = null;
	static Integer prevMasseBerechnungD = null;
	static Integer prevMasseBerechnungE = null;
	static Integer prevMasseBerechnungF = null;

	static final String KEY_ADDITIONAL_RPVS_FAVORITES = "additionalRPVsFavorites";
	static final String KEY_ADDITIONAL_RPVS_FAVORITES_DELIMITER = "#";

	long lastWebView;

	public void setMainScene(final MainScene mainScene) {
		this.mainScene = mainScene;

		this.handleNavAllgemeinProjektdaten();
		lockModule(Section.ALLGEMEIN);

		if (!openScenes.contains(mainScene)) {
			openScenes.add(mainScene);
		}
		startBackupTask(this.mainScene.getProject(), null);
	}

	public void setFileChooserFile(final File fileChooserFile) {
		if (this.fileChooserFile == null) {
			stopBackupTask();
		}
		this.fileChooserFile = fileChooserFile;
		this.mainScene.setProjectFile(fileChooserFile);
		addRecentFile(fileChooserFile);
	}

	/**
	 * Fügt die übergebende Datei als neusten Eintrag ein. Bereits vorhandene Einträge in der Liste werden an die
	 * erste Position verschoben. Alle Einträge in den Preferences werden entsprechend der Liste neu gesetzt.
	 *
	 * @param f nichtNull
	 */
	void addRecentFile(final File f) {
		final List<File> recentFiles = getRecentFiles();

		recentFiles.remove(f);
		recentFiles.addFirst(f);

		final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
		for (int i = 0; i < MAX_RECENT_FILE_ENTRIES && i < recentFiles.size(); i++) {
			prefs.put(RECENT_FILE_PREFIX + i, recentFiles.get(i).toString());
		}

		updateRecentFiles();
	}

	// Es werden alle Filepfade aus den Systemeinstellungen geholt
	List<File> getRecentFiles() {
		final Preferences prefs = Preferences.userNodeForPackage(MyAVAApp.class);
		final List<File> files = new ArrayList<>();
		for (int i = 0; i < MAX_RECENT_FILE_ENTRIES; i++) {
			final String filePath = prefs.get(RECENT_FILE_PREFIX + i, null);
			if (filePath != null) {
				files.add(new File(filePath));
			}
		}
		return files;
	}

	// Zuletzt geöffnet-Datei-Menüeintrag aktualisieren
	void updateRecentFiles() {
		// Diese Aktion muss manuell im Hauptthread erfolgen.
		Platform.runLater(() -> {
			menuRecent.getItems().clear();
			splitMenuButtonOpen.getItems().clear();

			final List<File> recentFiles = getRecentFiles();

			for (final File f : recentFiles) {
				final MenuItem mi1 = new MenuItem(f.getAbsolutePath());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction((final ActionEvent event) -> openRecentFileFromMenu(f, event));
				menuRecent.getItems().add(mi1);

				final MenuItem mi2 = new MenuItem(f.getAbsolutePath());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction((final ActionEvent event) -> openRecentFileFromSplitButton(f, event));
				splitMenuButtonOpen.getItems().add(mi2);
			}

			menuRecent.setVisible(!recentFiles.isEmpty());
		});
	}

	private void setPropertiesTable(final Information information) {
		propsTable = ProjectUtil.getTableProperties(information);
		if (propsTable == null) {
			propsTable = new Properties();
		}
	}

	private Properties getPropertiesTable(final Information information) {
		if (propsTable == null) {
			propsTable = ProjectUtil.getTableProperties(information);
			if (propsTable == null) {
				propsTable = new Properties();
			}
		}
		return propsTable;
	}

	private void setAccordionDefault() {
		accordionNavi.setExpandedPane(titlePaneAllgemein);
		listViewAllgemein.getSelectionModel().select(0);
		listViewAusschreibung.getSelectionModel().select(0);
		listViewAngebot.getSelectionModel().select(0);
		listViewVariante.getSelectionModel().select(0);
		listViewAbrechnung.getSelectionModel().select(0);

		this.prevTitlePane = null;
		this.prevTitlePaneIndex = Integer.MIN_VALUE;
		this.prevAllTitlePanesNotExpanded = false;
	}

	void addStyle(final Node node, final String newStyle) {
		if (node != null && newStyle != null) {
			String oldStyle = node.getStyle();
			if (oldStyle == null) {
				oldStyle = "";
			}
			if (!oldStyle.contains(newStyle)) {
				node.setStyle(newStyle + oldStyle);
			}
		}
	}






	public void initialize(URL location, ResourceBundle resources) {
		resourceBundleHelper = new ResourceBundleHelper(resources);
		LOGGER.info("Init called");
		splitMenuButtonUndo.setVisible(false);
		splitMenuButtonUndo.setManaged(false);
		splitMenuButtonRedo.setVisible(false);
		splitMenuButtonRedo.setManaged(false);

		if (logoPane != null) {
			String styleExtendedMode = "-fx-background-color:#f9f3c520;";
			logoPane.setOnMouseClicked(ev -> _lambda$initialize$0(styleExtendedMode, ev));
			if (menuItemExtended != null) {
				menuItemExtended.visibleProperty().bind(Constants.EXTENDED_MODE);

				if (Constants.EXTENDED_MODE.get()) {
					addStyle(logoPane, styleExtendedMode);
				}
			}
			if (menuItemIFC != null) {
				BooleanProperty bpIFC = new SimpleBooleanProperty(LicenseRuntime.hasLicenseModule("ifc"));
				menuItemIFC.disableProperty().bind(Bindings.or(bpIFC, Constants.EXTENDED_MODE).not());
			}
		}
		BooleanProperty bpExtended = new SimpleBooleanProperty(LicenseRuntime.hasLicenseModule("extended-richtpreise"));
		if (separatorExtended != null) {
			separatorExtended.visibleProperty().bind(Bindings.or(Constants.EXTENDED_MODE, bpExtended));
		}
		if (menuExtended != null) {
			menuExtended.visibleProperty().bind(Bindings.or(Constants.EXTENDED_MODE, bpExtended));
		}
		if (menuItemDevToolsFX != null) {
			menuItemDevToolsFX.visibleProperty().bind(Constants.EXTENDED_MODE);
		}
		LicenseRuntime.licenseCheckFailingProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$1(observable, oldValue, newValue));
		menuItemPromoCode.setDisable(LicenseRuntime.isLicenseTest());
		updateRecentFiles();

		ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
		Platform.runLater(() -> {
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRPVEditor(rpr.url(), true, rpr.toString()));
				menuLandesRichtpreise.getItems().add(mi);

				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> handleAlignRPV(rpr.url()));
				menuAlignLandesRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> handleAlignPA(rpr.url()));
				menuAlignPreisanalysenLandesRichtpreise.getItems().add(mi2);

			}
			menuLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignPreisanalysenLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRPVEditor(rpr.url(), true, rpr.toString()));
				menuLandesRichtpreise.getItems().add(mi);

				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> handleAlignRPV(rpr.url()));
				menuAlignLandesRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> handleAlignPA(rpr.url()));
				menuAlignPreisanalysenLandesRichtpreise.getItems().add(mi2);

			}
			menuLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignPreisanalysenLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRPVEditor(rpr.url(), true, rpr.toString()));
				menuLandesRichtpreise.getItems().add(mi);

				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> handleAlignRPV(rpr.url()));
				menuAlignLandesRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> handleAlignPA(rpr.url()));
				menuAlignPreisanalysenLandesRichtpreise.getItems().add(mi2);

			}

			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRPVEditor(rpr.url(), true, rpr.toString()));
				menuHerstellerRichtpreise.getItems().add(mi);
				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> handleAlignRPV(rpr.url()));
				menuAlignHerstellerRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> handleAlignPA(rpr.url()));
				menuAlignPreisanalysenHerstellerRichtpreise.getItems().add(mi2);

				MenuItem mi3 = new MenuItem(rpr.toString());
				mi3.setMnemonicParsing(false);
				mi3.setOnAction(event -> onRichtpreisSelected(rpr, event));
				menuAlignPreiserhebungenHerstellerRichtpreise.getItems().add(mi3);

			}

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuBenutzerRichtpreiseOpen, rpvInfos -> {
				handleRPVEditor(rpvInfos.url(), true, rpvInfos.hint());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuBenutzerRichtpreiseEdit, rpvInfos -> {
				handleRPVEditor(rpvInfos.url(), false, rpvInfos.hint(), rpvInfos.additionalRPVs(), rpvInfos.properties());
				return null;
			}, resourceBundleRPV, false, this.getOwner(), true);

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuAlignBenutzerRichtpreise, rpvInfos -> {
				handleAlignRPV(rpvInfos.url());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuAlignPreisanalysenBenutzerRichtpreise, rpvInfos -> {
				handleAlignPA(rpvInfos.url());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuAlignPreiserhebungenBenutzerRichtpreise, rpvInfos -> {
				handleAlignPreiserhebungen(rpvInfos.url());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

		});

		hyperlinkUpdate.textProperty().bind(VersionTask.versionStringProperty);
		hyperlinkUpdate.styleProperty().bind(VersionTask.versionStyleProperty);

		ToggleGroup languageToggleGroup = new ToggleGroup();
		Locale localeCurrent = LanguageResourceBundle.getLocalee();
		for (Locale l : LanguageResourceBundle.getAvailableLocales()) {
			RadioMenuItem rmi = new RadioMenuItem(l.getDisplayLanguage());
			rmi.setToggleGroup(languageToggleGroup);
			if (l.equals(localeCurrent)) {
				rmi.setSelected(true);
			}
			rmi.setOnAction(event -> onLocaleChanged(l, event));
			menuLanguage.getItems().add(rmi);
		}

		mainSplitPane.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAllgemein.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAllgemein.getStyleClass().add("allgemein");

		listViewAllgemein.setCellFactory(l -> createNavigationCell1(l));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.projektdaten")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.personen")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.gruppierung")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.projekteinstellungen")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.masseReferenz")));
		listViewAllgemein.setPrefHeight(listViewAllgemein.getItems().size() * 28);
		listViewAllgemein.getStylesheets().add("styles/listViewHighlighting.css");
		listViewAllgemein.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onNavigationChanged1(observable, oldValue, newValue));

		titlePaneAusschreibung.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAusschreibung.getStyleClass().add("ausschreibung");
		listViewAusschreibung.setCellFactory(p -> createBorderedNavigationCell(p));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungen")));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.bauteile")));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.zusammenfassung"), true));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse"), true));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen"), true));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.projektkosten")));
		listViewAusschreibung.setPrefHeight(2 + listViewAusschreibung.getItems().size() * 28);
		listViewAusschreibung.getStylesheets().add("styles/listViewHighlighting.css");

		listViewAusschreibung.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onNavigationChanged2(observable, oldValue, newValue));

		titlePaneAngebot.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAngebot.getStyleClass().add("angebot");
		listViewAngebot.setCellFactory(p -> createNavigationCell2(p));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.angebotsverfahren")));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.eingeben")));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.analyse")));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.vergleichen")));
		listViewAngebot.setPrefHeight(listViewAngebot.getItems().size() * 28);
		listViewAngebot.getStylesheets().add("styles/listViewHighlighting.css");
		listViewAngebot.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onNavigationChanged3(observable, oldValue, newValue));

		titlePaneVariante.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneVariante.getStyleClass().add("variante");
		listViewVariante.setCellFactory(p -> createNavigationCell3(p));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.neupreise")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.neupreisProtokoll")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.varianteErstellen")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.varianteGenehmigen")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.differenzVariante")));
		listViewVariante.setPrefHeight(listViewVariante.getItems().size() * 28);
		listViewVariante.getStylesheets().add("styles/listViewHighlighting.css");
		listViewVariante.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onNavigationChanged4(observable, oldValue, newValue));

		titlePaneAbrechnung.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAbrechnung.getStyleClass().add("abrechnung");
		listViewAbrechnung.setCellFactory(p -> createNavigationCell4(p));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.allgemein")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.weitervergabe")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.masseneingabe")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.regiearbeiten")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.baufortschritt")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.preisrevision")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.dokumente")));
		listViewAbrechnung.setPrefHeight(listViewAbrechnung.getItems().size() * 28);
		listViewAbrechnung.getStylesheets().add("styles/listViewHighlighting.css");
		listViewAbrechnung.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onNavigationChanged5(observable, oldValue, newValue));

		setAccordionDefault();

		// resize the navigation lists to the real cell height once they are laid out
		Platform.runLater(() -> {
			listViewAusschreibung.requestFocus();
			double h = getListCellHeight(listViewAllgemein);
			listViewAllgemein.setPrefHeight(1 + listViewAllgemein.getItems().size() * h);
			listViewAusschreibung.setPrefHeight(4 + listViewAusschreibung.getItems().size() * h);
			listViewAngebot.setPrefHeight(1 + listViewAngebot.getItems().size() * h);
			listViewVariante.setPrefHeight(1 + listViewVariante.getItems().size() * h);
			listViewAbrechnung.setPrefHeight(1 + listViewAbrechnung.getItems().size() * h);
		});

	}

	double getListCellHeight(ListView<Navigation> listView) {
		Double hh = _getListCellHeight(listView);
		return ((Number) Objects.requireNonNullElse(hh, 28)).doubleValue();
	}

	Double _getListCellHeight(Node n) {
		if (n instanceof ListCell<?> lc) {
			return lc.getHeight();
		}
		if (n instanceof Parent p) {
			for (Node nn : p.getChildrenUnmodifiable()) {
				Double hh = _getListCellHeight(nn);
				if (hh != null) {
					return hh;
				}
			}
		}
		return null;
	}

	private void updatePane(Node newCenterNode) {
		Node prev = content.getCenter();
		content.getChildren().clear();
		content.setCenter(newCenterNode);
		LOGGER.info("update pane from " + prev + " to " + newCenterNode);
	}












    Label createLabel(String msg) {
        Label label = new Label(msg);
        label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE));
        label.setStyle("-fx-padding: 10 10 10 10; -fx-font-size: large");
        return label;
    }

    Label createNotReadyLabel() {
        return createLabel("Nicht freigeschaltet");
    }

    @FXML
    protected void handleLabelLanguageClicked() {
        try {
            LOGGER.info("handleLabelLanguageClicked");
            labelLanguage.setManaged(false);
            labelLanguage.setVisible(false);

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    void lockModule(Section section) {

        boolean hasModuleA = LicenseRuntime.hasLicenseModule("a");
        //noinspection SpellCheckingInspection
        boolean hasModuleB = LicenseRuntime.hasLicenseModule("b");
        boolean hasModuleP = LicenseRuntime.hasLicenseModule("p");
        boolean isFullMode = !hasModuleA && !hasModuleB && !hasModuleP;

        if (isFullMode && !LicenseRuntime.licenseCheckFailingProperty().get()) return;

        boolean doLock = false;
        switch (section) {
            case ALLGEMEIN, ANGEBOT -> {
                doLock = hasModuleP;
            }
            case AUSSCHREIBUNG -> {
                doLock = !hasModuleA;
            }
            case VARIANTE, ABRECHHNUNG -> {
                doLock = !hasModuleB;
            }
        }

        Locale locale = LanguageResourceBundle.getLocalee();
        if (LicenseRuntime.licenseCheckFailingProperty().get()) {
            // a license error occurred

            StackPane stackPane = new StackPane();
            Node n = content.getCenter();
            stackPane.getChildren().add(n);
            n.setDisable(true);

            String m;
            if (locale == Locale.ITALY) {
                m = "Si è verificato un errore di licenza e il software è stato bloccato!";
                m += "\n\nSi prega di salvare il lavoro \no\nattendere fino a quando la licenza potrà essere nuovamente verificata.";

            } else {
                m = "Ein Lizenzfehler ist aufgetreten und die Software wurde blockiert.";
                m += "\n\nBitte sichern Sie Ihre Arbeiten \noder\nwarten Sie bis die Lizenz wieder verifiziert werden kann.";
            }
            Label label = new Label(m);
            label.setWrapText(true);
            label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.LOCK));
            label.setStyle("-fx-background-color: RGB(255,0,0, 0.5); -fx-border-color: #ff0000; -fx-font-weight: bold;");
            label.setPadding(new Insets(20, 20, 20, 20));
            stackPane.getChildren().add(label);
            content.setCenter(stackPane);

        } else if(!isFullMode && doLock) {

            StackPane stackPane = new StackPane();
            Node n = content.getCenter();
            stackPane.getChildren().add(n);
            n.setDisable(true);

            String m;
            if (locale== Locale.ITALY) {
                m = "La Sua licenza non include questa sezione.";
            } else {
                m = "Ihre Lizenz beinhaltet diesen Bereich nicht.";
            }
            Label label = new Label(m);
            label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.LOCK));
            label.setStyle("-fx-background-color: RGB(255,255,0, 0.5); -fx-border-color: #ffff00; -fx-font-weight: bold;");
            label.setPadding(new Insets(20, 20, 20, 20));
            stackPane.getChildren().add(label);
            content.setCenter(stackPane);
        }
    }

    private void clearStyle() {
        mainSplitPane.getStyleClass().remove("dividerAllgemein");
        mainSplitPane.getStyleClass().remove("dividerAusschreibung");
        mainSplitPane.getStyleClass().remove("dividerAngebot");
        mainSplitPane.getStyleClass().remove("dividerVariante");
        mainSplitPane.getStyleClass().remove("dividerAbrechnung");

        bottomNaviPane.getStyleClass().remove("dividerAllgemein");
        bottomNaviPane.getStyleClass().remove("dividerAusschreibung");
        bottomNaviPane.getStyleClass().remove("dividerAngebot");
        bottomNaviPane.getStyleClass().remove("dividerVariante");
        bottomNaviPane.getStyleClass().remove("dividerAbrechnung");
    }

    @FXML
    public void handleAccordion() {
        handleAccordion(false);
    }

    public void handleAccordion(boolean forceReload) {
        LOGGER.info("Accordion change");

        boolean allTitlePanesNotExpanded =
                !titlePaneAllgemein.isExpanded() && !titlePaneAusschreibung.isExpanded()
                        && !titlePaneAngebot.isExpanded() && !titlePaneVariante.isExpanded()
                        && !titlePaneAbrechnung.isExpanded();

        if (forceReload && allTitlePanesNotExpanded) {
            titlePaneAusschreibung.setExpanded(true);
        }

        // keep the current view when no pane is open or the open pane and its selected entry are unchanged
        if (!forceReload && (allTitlePanesNotExpanded ||
                (titlePaneAllgemein.isExpanded() && prevTitlePane == titlePaneAllgemein && listViewAllgemein.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneAusschreibung.isExpanded() && prevTitlePane == titlePaneAusschreibung && listViewAusschreibung.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneAngebot.isExpanded() && prevTitlePane == titlePaneAngebot && listViewAngebot.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneVariante.isExpanded() && prevTitlePane == titlePaneVariante && listViewVariante.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex) ||
                (titlePaneAbrechnung.isExpanded() && prevTitlePane == titlePaneAbrechnung && listViewAbrechnung.getSelectionModel().getSelectedIndex() == prevTitlePaneIndex))
        ) {
            LOGGER.info("Keep TitlePane (and main window) as is");
        } else {

            // clear all nodes from previous tasks
            for (Cleanable controller : cleanables) {
                controller.clean();
            }
            cleanables.clear();

            clearStyle();

            if (titlePaneAllgemein.isExpanded()) {

                //noinspection SpellCheckingInspection
                mainSplitPane.getStyleClass().add("dividerAllgemein");
                bottomNaviPane.getStyleClass().add("dividerAllgemein");

                if (listViewAllgemein.getSelectionModel().getSelectedIndex() < 0)
                    listViewAllgemein.getSelectionModel().select(0);

                if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAllgemeinProjektdaten();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAllgemeinPersonen();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAllgemeinGruppierung();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAllgemeinProjekteinstellungen();

                } else if (listViewAllgemein.getSelectionModel().getSelectedIndex() == 4) {

                    handleNavAllgemeinMasseReferenz();

                }

                lockModule(Section.ALLGEMEIN);

                prevTitlePane = titlePaneAllgemein;
                prevTitlePaneIndex = listViewAllgemein.getSelectionModel().getSelectedIndex();

            } else if (titlePaneAusschreibung.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerAusschreibung");
                bottomNaviPane.getStyleClass().add("dividerAusschreibung");

                LOGGER.info("Ausschreibung open");
                if (listViewAusschreibung.getSelectionModel().getSelectedIndex() < 0)
                    listViewAusschreibung.getSelectionModel().select(0);

                if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAusschreibungLeistungen();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAusschreibungBauteile();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAusschreibungZusammenfassung();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAusschreibungAnalyse();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 4) {
                    handleNavAusschreibungVertragsbedingungen();

                } else if (listViewAusschreibung.getSelectionModel().getSelectedIndex() == 5) {
                    handleNavAusschreibungProjektkosten();
                }

                lockModule(Section.AUSSCHREIBUNG);

                prevTitlePane = titlePaneAusschreibung;
                prevTitlePaneIndex = listViewAusschreibung.getSelectionModel().getSelectedIndex();

            } else if (titlePaneAngebot.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerAngebot");
                bottomNaviPane.getStyleClass().add("dividerAngebot");

                LOGGER.info("Vergleich open");
                if (listViewAngebot.getSelectionModel().getSelectedIndex() < 0)
                    listViewAngebot.getSelectionModel().select(0);

                if (listViewAngebot.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAngebotAngebotsverfahren();

                } else if (listViewAngebot.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAngebotEingeben();

                } else if (listViewAngebot.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAngebotAnalyse();

                } else if (listViewAngebot.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAngebotVergleichen();
                }

                lockModule(Section.ANGEBOT);

                prevTitlePane = titlePaneAngebot;
                prevTitlePaneIndex = listViewAngebot.getSelectionModel().getSelectedIndex();

            } else if (titlePaneVariante.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerVariante");
                bottomNaviPane.getStyleClass().add("dividerVariante");

                LOGGER.info("Variante open");
                if (listViewVariante.getSelectionModel().getSelectedIndex() < 0)
                    listViewVariante.getSelectionModel().select(0);

                if (listViewVariante.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavVarianteNeupreise();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavVarianteNeupreisProtokoll();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavVarianteErstellen();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavVarianteGenehmigen();

                } else if (listViewVariante.getSelectionModel().getSelectedIndex() == 4) {

                    handleNavVarianteDifferenz();
                }

                lockModule(Section.VARIANTE);

                prevTitlePane = titlePaneVariante;
                prevTitlePaneIndex = listViewVariante.getSelectionModel().getSelectedIndex();

            } else if (titlePaneAbrechnung.isExpanded()) {

                mainSplitPane.getStyleClass().add("dividerAbrechnung");
                bottomNaviPane.getStyleClass().add("dividerAbrechnung");

                LOGGER.info("Lists open");
                if (listViewAbrechnung.getSelectionModel().getSelectedIndex() < 0)
                    listViewAbrechnung.getSelectionModel().select(0);

                if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 0) {

                    handleNavAbrechnungAllgemein();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 1) {

                    handleNavAbrechnungWeitervergabe();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 2) {

                    handleNavAbrechnungMasseneingabe();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 3) {

                    handleNavAbrechnungRegiearbeiten();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 4) {

                    handleNavAbrechnungBaufortschritt();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 5) {

                    handleNavAbrechnungBuchhaltungsregister();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 6) {

                    handleNavAbrechnungAnalyse();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 7) {

                    handleNavAbrechnungPreisrevision();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 8) {

                    handleNavAbrechnungDokumente();

                } else if (listViewAbrechnung.getSelectionModel().getSelectedIndex() == 9) {

                    handleNavAbrechnungGruppen();
                }

                lockModule(Section.ABRECHHNUNG);

                prevTitlePane = titlePaneAbrechnung;
                prevTitlePaneIndex = listViewAbrechnung.getSelectionModel().getSelectedIndex();

            } else {
                LOGGER.info("none open");
            }
        }

        prevAllTitlePanesNotExpanded = allTitlePanesNotExpanded;
    }

    void resetToolBarTop() {
        while (toolBarTop.getItems().size() > 6)
            toolBarTop.getItems().remove(toolBarTop.getItems().size() - 1);
    }

    BorderPane getAllgemeinPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAllgemein = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/AllgemeinPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleAllgemein, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/AllgemeinPaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        AllgemeinPaneLayoutController layoutController = (AllgemeinPaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

    BorderPane getAuschreibungPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAusschreibung = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleAusschreibung, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        AusschreibungPaneLayoutController layoutController = (AusschreibungPaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

    BorderPane getAngebotPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAngebot = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleAngebot, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotPaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        AngebotPaneLayoutController layoutController = (AngebotPaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }

    BorderPane getVariantePane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleVariante = ResourceBundle.getBundle("eu/beltelix/myava/variante/VariantePaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                resourceBundleVariante, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VariantePaneLayout.fxml"),
                combinedResourceBundle);
        fxmlLoader.load();

        VariantePaneLayoutController layoutController = (VariantePaneLayoutController) fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(this.getOwner());

        for (Node n : layoutController.toolBar.getItems())
            toolBarTop.getItems().add(n);

        return new BorderPane();
    }



    public enum ImportTyp {
        AVAX,
        AVAX_PDF,
        LV_2017, ARCHITEXT, KOSTEN32, XML_SIX, XML_PWE, WELREVIA, GAEB32X81, GAEB32X82, EXCEL_LEISTUNGEN, EXCEL_MASSEN, EXCEL_PRIMUS, ANLAGE_C1, XCA, ARCHVISION,
        IFC
    }













    BorderPane getAbrechnungPane() throws IOException {

        resetToolBarTop();

        ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");

        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(
                Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"), combinedResourceBundle);
        fxmlLoader.load();
        AbrechnungPaneLayoutController layoutController = fxmlLoader.getController();
        Project proj = mainScene.getProject();
        layoutController.updateData(proj, fileChooserFile);
        layoutController.setWindow(getOwner());

        // Toolbar von Abrechnung übernehmen
        for (Node n : layoutController.toolBar.getItems()) {
            toolBarTop.getItems().add(n);
        }

        return new BorderPane();
    }


    @FXML
    protected void handleNavAllgemeinProjektdaten() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            // Projektdaten
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjektdatenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/ProjektdatenLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            ProjektdatenLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            Tab tab = new Tab();
            tab.setText(resourceBundleHelper.getResourceString("nav.allgemein.projektdaten"));
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    BorderPane loadContact(final ProjectContact pj, Tab t) throws IOException {

        BorderPane bp = new BorderPane();

        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/contacts/Contact2Layout.fxml"), Contact2LayoutController.getResourceBundle());
        final Node node = fxmlLoader.load();
        Contact2LayoutController layoutController = fxmlLoader.getController();
        layoutController.updateData(pj, t.textProperty());

        bp.setCenter(node);

        return bp;
    }

    @FXML
    protected void handleNavAllgemeinPersonen() {
        try {
            if(mainScene == null)
                return;
            ResourceBundle rb = Contact2LayoutController.getResourceBundle();

            BorderPane bpA = getAllgemeinPane();

            // Personen
            final Project proj = mainScene.getProject();
            final List<ProjectContact> constacts = ProjectUtil.getProjectContacts(proj);

            List<String> pRelations = new ArrayList<>(Constants.PERSONEN_RELATIONS);
            if(ConfigurationTask.configuration != null) {
                final String p1 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson1");
                if((p1 != null && !p1.trim().isEmpty()) || pRelations.contains("projPerson1"))
                    pRelations.add("projPerson1");
                final String p2 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson2");
                if((p2 != null && !p2.trim().isEmpty()) || pRelations.contains("projPerson2"))
                    pRelations.add("projPerson2");
            }
            for (String p : pRelations) {
                if (!ContactUtil.containsRelation(constacts, p)) {
                    ProjectContact pc = new ProjectContact();
                    pc.setRelation(p);
                    pc.setContact(new Contact());
                    constacts.add(pc);
                }
            }

            TabPane tabPanePersonen = new TabPane();
            tabPanePersonen.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            tabPanePersonen.getSelectionModel().selectedItemProperty()
                    .addListener((ov, tOld, tNew) -> onPersonSelected(ov, tOld, tNew));

            for (ProjectContact pj : constacts) {

                String key = ContactLayoutController.getResourceKeyForRelation(pj.getRelation());
                String name = key;
                try {
                    name = rb.getString(key);
                } catch (Exception e) {
                    if(ConfigurationTask.configuration != null) {
                        if("projPerson1".equals(key)) {
                            final String p1 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson1");
                            if(p1 != null && !p1.trim().isEmpty())
                                name = p1;
                        }
                        if("projPerson2".equals(key)) {
                            final String p2 = InfosConfigurationUtil.getString(ConfigurationTask.configuration.getReportOptions(), "projPerson2");
                            if(p2 != null && !p2.trim().isEmpty())
                                name = p2;
                        }
                    }
                }

                Tab t = new Tab(name);
                t.setUserData(pj);

                tabPanePersonen.getTabs().add(t);
            }

            bpA.setCenter(tabPanePersonen);

            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAllgemeinProjekteinstellungen() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            // Projekteinstellungen
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjekteinstellungenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/ProjekteinstellungenLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            ProjekteinstellungenLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            Tab tab = new Tab();
            tab.setText(resourceBundleHelper.getResourceString("nav.allgemein.projekteinstellungen"));
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            // Projektparameter
            ResourceBundle resourceBundle1 = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/ProjektparameterLayout");
            FXMLLoader fxmlLoader1 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/ProjektparameterLayout.fxml"), resourceBundle1);
            Node node1 = fxmlLoader1.load();
            ProjektparameterLayoutController layoutController1 = fxmlLoader1.getController();
            layoutController1.updateData(mainScene.getProject());

            Tab tab1 = new Tab();
            tab1.setText(resourceBundleHelper.getResourceString("nav.allgemein.projektparameter"));
            tab1.setContent(node1);

            tabPane.getTabs().add(tab1);

            bpA.setCenter(tabPane);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAllgemeinMasseReferenz() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            // Masse-Referenz
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MasseReferenzLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MasseReferenzLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            MasseReferenzLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            Tab tab = new Tab();
            tab.setText("Masse-Referenz");
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAllgemeinGruppierung() {
        try {
            if(mainScene == null)
                return;
            BorderPane bpA = getAllgemeinPane();

            // Gruppierung
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/GruppierungLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/GruppierungLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            GruppierungLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject());

            bpA.setCenter(node);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

        @FXML
    protected void handleNavAusschreibungLeistungen() {
        try {
            LOGGER.info("Load Leistungen");

            switchToLeistungen(null);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    void switchToLeistungen(final ImportTyp importTyp) throws Exception {

        final Project proj = mainScene.getProject();

        if(importTyp != null) {
            if(!titlePaneAusschreibung.isExpanded())
                titlePaneAusschreibung.setExpanded(true);
            listViewAusschreibung.getSelectionModel().clearAndSelect(0);
        }

        prevTitlePane = null;
        prevTitlePaneIndex = Integer.MIN_VALUE;
        prevAllTitlePanesNotExpanded = false;

        BorderPane bpA = getAuschreibungPane();
        updatePane(bpA);

        TabPane tabPane = new TabPane();
        tabPane.getStyleClass().add("contentAusschreibung");

        Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungen.tab"));
        tab.setClosable(false);
        tabPane.getTabs().add(tab);

        ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        LeistungLayout3Controller layoutController = fxmlLoader.getController();
        layoutController.updateData(proj, mainScene.getProjectFile(), proj.getLeistung(), getPropertiesTable(proj.getInformation()));
        layoutController.setOwner(getOwner());
        layoutController.setOwnerParent(bpA);
        cleanables.add(layoutController);

        tab.setContent(node);

        bpA.setCenter(tabPane);

        clearStyle();
        mainSplitPane.getStyleClass().add("dividerAusschreibung");
        bottomNaviPane.getStyleClass().add("dividerAusschreibung");

        if(importTyp != null) {
            switch (importTyp) {
                case AVAX -> layoutController.handleImportAvax();
                case AVAX_PDF -> layoutController.handleImportAvaxPDF();
                case LV_2017 -> layoutController.handleImportLV();
                case ARCHITEXT -> layoutController.handleImportArchitext();
                case KOSTEN32 -> layoutController.handleImportKosten32();
                case XML_SIX -> layoutController.handleImportXMLSIX();
                case XML_PWE -> layoutController.handleImportXMLPwe();
                case WELREVIA -> layoutController.handleImportWelrevia();
                case GAEB32X81 -> layoutController.handleImportGaeb32x81();
                case GAEB32X82 -> layoutController.handleImportGaeb32x82();
                case EXCEL_LEISTUNGEN -> layoutController.handleImportExcelLeistungen();
                case EXCEL_MASSEN -> layoutController.handleImportExcelMassen();
                case EXCEL_PRIMUS -> layoutController.handleImportExcelPriMus();
                case ANLAGE_C1 -> layoutController.handleImportAnlageC1();
                case XCA -> layoutController.handleImportXCA();
                case ARCHVISION -> layoutController.handleImportArchVision();
                case IFC -> layoutController.handleImportIFC();
                default -> {
                }
            }
        }

        lockModule(Section.AUSSCHREIBUNG);
    }

    @FXML
    protected void handleNavAusschreibungBauteile() {
        try {
            final Project proj = mainScene.getProject();
            LOGGER.info("Load Bauteile");

            BorderPane bpA = getAuschreibungPane();

            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/BauteileLayout");
            FXMLLoader loader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/BauteileLayout.fxml"), resourceBundle);
            Node node = loader.load();
            BauteileLayoutController blc = loader.getController();
            cleanables.add(blc);

            if (proj.getBauteil().isEmpty()) {
                BauteilUtil.createAndAddBauteil(proj, "Bauteil 1");
            }

            blc.setOwner(getOwner());
            blc.setOwnerParent(bpA);
            blc.updateData(proj, mainScene.getProjectFile(), propsBauteilActive, getPropertiesTable(proj.getInformation()));

            bpA.setCenter(node);
            updatePane(bpA);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }





	public abstract static class FilterCallback<T> implements Callable<Void> {
		T input;

		void setInput(T input) {
			this.input = input;
		}

		@Override
		public abstract Void call();
	}

	@FXML
	protected void handleNavAusschreibungZusammenfassung() {
		try {
			LOGGER.info("Load Zusammenfassung Leistungen & Bauteile");

			// We build ausschreibung in a tab, the whole as TabPane
			BorderPane bpA = getAuschreibungPane();

			TabPane tabPane = new TabPane();
			bpA.setCenter(tabPane);
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE); // no permanent tab
			tabPane.getStyleClass().add("contentAusschreibung");
			updatePane(bpA);

			ProjectCache projectCache = new ProjectCache(mainScene.getProject());

			// ausschreibungZusammenfassung
			Tab t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.zusammenfassung.tab"));
			tabPane.getTabs().add(t);

			BorderPane bpFilter = getAuschreibungPane();
			t.setContent(bpFilter);

			// Use loader to get resource bundle and initialize controller too
			ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
					.getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
			Node node = fxmlLoader.load();
			LeistungLayout3Controller controllerLeistungenBauteile = fxmlLoader.getController();
			controllerLeistungenBauteile.setViewOnly(true);
			controllerLeistungenBauteile.setOwner(this.getOwner());
			controllerLeistungenBauteile.updateData(mainScene.getProject(), mainScene.getProjectFile(),
					projectCache.getLeistungenAllSorted(),
					getPropertiesTable(mainScene.getProject().getInformation()));
			cleanables.add(controllerLeistungenBauteile);

			bpFilter.setCenter(node);

			// Handle button actions
			ResourceBundle resourceBundleAusschreibung = ResourceBundle
					.getBundle("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout");

			ResourceBundle resourceBundleAbstract = ResourceBundle
					.getBundle("eu/beltelix/myava/AbstractPaneLayout");
			CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(
					Arrays.asList(resourceBundleAusschreibung, resourceBundleAbstract));

			fxmlLoader = new FXMLLoader(
					Thread.currentThread().getContextClassLoader()
							.getResource("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout.fxml"),
					combinedResourceBundle);
			fxmlLoader.load();

			final AusschreibungPaneLayoutController layoutControllerFilterButtons = fxmlLoader.getController();

			// FilterCallback
			FilterCallback<Project> cb = new FilterCallback<Project>() {
				@Override
				public Void call() {
					layoutControllerFilterButtons.updateData(input, mainScene.getProjectFile());

					// Update Leistung table
					ProjectCache projectCacheCopy = new ProjectCache(input);
					controllerLeistungenBauteile.updateData(input, mainScene.getProjectFile(),
							projectCacheCopy.getLeistungenAllSorted(),
							getPropertiesTable(input.getInformation()));
					controllerLeistungenBauteile.updateFilter();
					return null;
				}
			};

			Node p = getFilterPane(projectCache, layoutControllerFilterButtons, cb, false);

			bpFilter.setTop(p);

			// Warn when the summed total differs from the total of the Leistungsverzeichnis
			Platform.runLater(() -> {
				BigDecimal bdSum = projectCache.getSumAllMergedSorted();
				BigDecimal bdGesamt = controllerLeistungenBauteile.getLeistungRoot().getBetrag();
				if (bdSum != null && bdGesamt != null && bdGesamt.compareTo(bdSum) != 0) {
					Label labelWarning = new Label();
					labelWarning.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");

					BigDecimal roundingIssue = bdSum.subtract(bdGesamt);
					Locale locale = LanguageResourceBundle.getLocalee();

					String sIssues;
					if (projectCache.getMassenAmountPrecision() != ProjectCache.Precision.PRECISION_2) {
						if (locale == Locale.ITALY) {
							sIssues = "\n"
									+ "Questo può essere dovuto all'aggiustamento dell'arrotondamento. Tuttavia, si raccomanda di effettuare anche il controllo di consistenza!";
						} else {
							sIssues = "\n"
									+ "Dieser kann dem gewählten Rundungsausleich geschuldet sein. Es wird jedoch empfohlen auch die Konsistenzprüfung durchzuführen!";
						}
					} else {
						if (locale == Locale.ITALY) {
							sIssues = "\n"
									+ "Si raccomanda di risolvere il problema con l'aiuto del controllo di consistenza!";
						} else {
							sIssues = "\n"
									+ "Es wird empfohlen das Problem mit Hilfe der Konsistenzprüfung zu lösen!";
						}
					}

					labelWarning.setText(((locale == Locale.ITALY) ? "Attenzione errore di "
							: "Achtung Fehler gegenüber Leistungsverzeichnis von ")
									+ NumberToFormat.format2(roundingIssue) + " €."
									+ sIssues);
					bpFilter.setTop(labelWarning);

				}

			});

			tabPane.getSelectionModel().selectedItemProperty()
					.addListener((ov, tOld, tNew) -> onAusschreibungTabSelected(projectCache,
							ov, tOld, tNew));

			// leistungsverzeichnis
			t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis"));

			tabPane.getTabs().add(t);
			t.setUserData(AusschreibungTab.Leistungsverzeichnis);
			// Gruppen
			t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen"));
			tabPane.getTabs().add(t);
			t.setUserData(AusschreibungTab.Gruppen);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, this.getOwner());
		}
	}

	/**
	 * Returns the Pane to adjust the filter options for the Leistungsverzeichnis
	 */
	Node getFilterPane(ProjectCache projectCache, final AbstractPaneLayoutController layoutControllerFilterButtons,
							  final FilterCallback<Project> cb, final boolean isAbrechnung) {
		// BorderPane
		BorderPane bpTop = new BorderPane();

		TitledPane titledPane = new TitledPane(
				resourceBundleHelper.getResourceString("lbl.filterErweiterteMoeglichkeiten"), bpTop);
		titledPane.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILTER));
		titledPane.setExpanded(false);
		titledPane.setAnimated(false);

		PropertySheet ps1 = new PropertySheet();
		ps1.setModeSwitcherVisible(false);
		ps1.setSearchBoxVisible(false);
		ps1.setPropertyEditorFactory(new FilterPropertyEditorFactory(projectCache, isAbrechnung));
		PropertySheet ps2 = new PropertySheet();
		ps2.setModeSwitcherVisible(false);
		ps2.setSearchBoxVisible(false);
		ps2.setPropertyEditorFactory(new FilterPropertyEditorFactory(projectCache, isAbrechnung));

		HBox hbox = new HBox();
		ps1.setPrefWidth(10000);
		ps2.setPrefWidth(10000);
		hbox.getChildren().add(ps1);

		bpTop.setCenter(hbox);

		Map<String, ObjectProperty<List<?>>> filterOptions = new HashMap<>();

		// 1. column (search)
		if (!filterOptions.containsKey("lbl.filterKodex")) {
			ObservableList<String> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterKodex", new SimpleObjectProperty<List<?>>(ol));
		}
		ps1.getItems().add(new FilterItem("lbl.filterKodex", filterOptions.get("lbl.filterKodex")));

		if (!filterOptions.containsKey("lbl.filterPosition")) {
			ObservableList<AbstractPaneLayoutController.InfoTypI18N> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterPosition", new SimpleObjectProperty<List<?>>(ol));
		}
		ps1.getItems().add(new FilterItem("lbl.filterPosition", filterOptions.get("lbl.filterPosition")));

		if (!filterOptions.containsKey("lbl.filterLeistung")) {
			ObservableList<AbstractPaneLayoutController.LeistungTypI18N> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterLeistung", new SimpleObjectProperty<List<?>>(ol));
		}
		ps1.getItems().add(new FilterItem("lbl.filterLeistung", filterOptions.get("lbl.filterLeistung")));

		if (isAbrechnung) {
			if (!filterOptions.containsKey("lbl.filterBaufortschritt")) {
				ObservableList<Integer> ol = FXCollections.observableArrayList();
				filterOptions.put("lbl.filterBaufortschritt", new SimpleObjectProperty<List<?>>(ol));
			}
			ps1.getItems().add(new FilterItem("lbl.filterBaufortschritt", filterOptions.get("lbl.filterBaufortschritt")));
		} else {
			if (!filterOptions.containsKey("lbl.filterBauteil")) {
				ObservableList<String> ol = FXCollections.observableArrayList();
				filterOptions.put("lbl.filterBauteil", new SimpleObjectProperty<List<?>>(ol));
			}
			ps1.getItems().add(new FilterItem("lbl.filterBauteil", filterOptions.get("lbl.filterBauteil")));
		}

		// 2. column (groups)
		if (!filterOptions.containsKey("lbl.filterArbeitskategorie")) {
			ObservableList<String> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterArbeitskategorie", new SimpleObjectProperty<List<?>>(ol));
		}
		ps2.getItems()
				.add(new FilterItem("lbl.filterArbeitskategorie", filterOptions.get("lbl.filterArbeitskategorie")));

		// Append Filter from Teilabschnitt
		if (projectCache.getInformation().getTeilabschnitt() != null
				&& !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
			if (!filterOptions.containsKey("lbl.filterTeilabschnitt")) {
				ObservableList<LeistungPositionUtil.GruppenWertWahl> ol = FXCollections.observableArrayList();
				filterOptions.put("lbl.filterTeilabschnitt", new SimpleObjectProperty<List<?>>(ol));
			}
			ps2.getItems()
					.add(new FilterItem("lbl.filterTeilabschnitt", filterOptions.get("lbl.filterTeilabschnitt")));
		}
		// Append filter from Gruppe
		for (Gruppe g : projectCache.getInformation().getGruppe()) {
			String gid = "lbl.filterGruppe" + g.getId();
			if (!filterOptions.containsKey(gid)) {
				ObservableList<LeistungPositionUtil.GruppenWahl> ol = FXCollections.observableArrayList();
				filterOptions.put(gid, new SimpleObjectProperty<List<?>>(ol));
			}
			ps2.getItems().add(new FilterItem(gid, filterOptions.get(gid), g));
		}
		if (!ps2.getItems().isEmpty()) {
			hbox.getChildren().add(ps2);
		}

		ToolBar toolBar = new ToolBar();
		bpTop.setBottom(toolBar);
		toolBar.setOrientation(Orientation.HORIZONTAL);

		// addPlaceholder to align right
		Pane paneStretch = new Pane();
		toolBar.getItems().add(paneStretch);
		HBox.setHgrow(paneStretch, Priority.ALWAYS);

		Project proj = mainScene.getProject();
		layoutControllerFilterButtons.updateData(proj, fileChooserFile);

		layoutControllerFilterButtons.setWindow(this.getOwner());
		for (Node n : layoutControllerFilterButtons.toolBar.getItems()) {
			if (n instanceof MenuButton) {
				MenuButton mb = (MenuButton) n;
				if (isAbrechnung) {
					// Use a plain 'Drucken' button instead
					Button bDrucken = new Button(resourceBundleHelper.getResourceString("lbl.filterDrucken"));
					bDrucken.setGraphic(mb.getGraphic());
					toolBar.getItems().add(bDrucken);

					bDrucken.setOnAction(event -> printFilteredAbrechnung(layoutControllerFilterButtons, proj, event));
				} else {
					mb.setText(resourceBundleHelper.getResourceString("lbl.filterDrucken"));
					toolBar.getItems().add(mb);
				}
			}
		}

		Button bFilter = new Button(resourceBundleHelper.getResourceString("lbl.filterAnwenden"));
		bFilter.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILTER));
		toolBar.getItems().add(bFilter);

		bFilter.setOnAction(event -> runFilter(projectCache, filterOptions, isAbrechnung, cb, event));

		return titledPane;
	}

	protected enum AusschreibungTab {
		Leistungsverzeichnis,
		Gruppen
	}



    private Project filterProject(ProjectCache projectCache, Map<String, ObjectProperty<List<?>>> filterOptions, boolean isAbrechnung) {
        LOGGER.info("Execute Filter");
        LOGGER.info("\tBT: " + filterOptions.get("lbl.filterBauteil"));
        LOGGER.info("\tBF: " + filterOptions.get("lbl.filterBaufortschritt"));
        LOGGER.info("\tNP : " + filterOptions.get("lbl.filterPosition"));
        LOGGER.info("\tL : " + filterOptions.get("lbl.filterLeistung"));
        LOGGER.info("\tK : " + filterOptions.get("lbl.filterKodex"));
        LOGGER.info("\tAK: " + filterOptions.get("lbl.filterArbeitskategorie"));
        if (projectCache.getInformation().getTeilabschnitt() != null &&
                !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
            LOGGER.info("\tTA: " + filterOptions.get("lbl.filterTeilabschnitt"));
        }
        for (Gruppe g: projectCache.getInformation().getGruppe()) {
            String gid = "lbl.filterGruppe" + g.getId();
            LOGGER.info("\tGR: " + filterOptions.get(gid));
        }
        Project projCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
        //Filter Bauteil
        if (!isAbrechnung && !filterOptions.get("lbl.filterBauteil").get().isEmpty()) {
            if (!(filterOptions.get("lbl.filterBauteil").get()).contains("-")) {
                projCopy.getLeistung().clear();
            }

            List<Bauteil> bt2Remove = new ArrayList<>();
            for (Bauteil bt : projCopy.getBauteil()) {
                if (!(filterOptions.get("lbl.filterBauteil").get()).contains(bt.getId())) {
                    bt2Remove.add(bt);
                }
            }
            projCopy.getBauteil().removeAll(bt2Remove);
        }

        //Filter Baufortschritt
        if (isAbrechnung && !filterOptions.get("lbl.filterBaufortschritt").get().isEmpty()) {
            List<Baufortschritt> bfs = new ArrayList<>();

            List<AbrechnungPaneLayoutController.BaufortschrittWahl> bfsIds = (List<AbrechnungPaneLayoutController.BaufortschrittWahl>) filterOptions.get("lbl.filterBaufortschritt").get();
            for (AbrechnungPaneLayoutController.BaufortschrittWahl bfw : bfsIds) {
                if (bfw.baufortschritt() == null || bfw.bfId() == null) {
                    bfs.add(null);
                } else {
                    Baufortschritt bf = projCopy.getAbrechnung().getBaufortschritt().get(bfw.bfId() - 1);
                    bfs.add(bf);
                }
            }
            projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritte(new ProjectCache(projCopy), bfs, false);
        }

        //Filter Position
        if (!filterOptions.get("lbl.filterPosition").get().isEmpty()) {
            List<AbstractPaneLayoutController.InfoTypI18N> listTypes = (List<AbstractPaneLayoutController.InfoTypI18N>) filterOptions.get("lbl.filterPosition").get();
            LeistungPositionUtil.InfoTyp[] npts = new LeistungPositionUtil.InfoTyp[listTypes.size()];
            for(int i=0;i<listTypes.size(); i++) {
                npts[i] = listTypes.get(i).npt;
            }
            //Leistung
            ProjectCache projectCacheCopyTypes = new ProjectCache(projCopy);
            List<LeistungPosition> lAll = projectCacheCopyTypes.getLeistungenAllMergedAndSorted();
            List<LeistungPosition> lFilter = new ArrayList<>();
            for (LeistungPosition lp : lAll) {
                LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                lFilter.add(lpCopy);
            }
            LeistungPositionUtil.filterNeupreis(lFilter, npts);
            projCopy.getLeistung().clear();
            projCopy.getBauteil().clear();
            projCopy.getLeistung().addAll(lFilter);
            if (isAbrechnung) {
                //Abrechnung
                List<LeistungPosition> lFilterNPs = new ArrayList<>();
                for (LeistungPosition lp : projCopy.getAbrechnung().getNeupreis()) {
                    LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                    lFilterNPs.add(lpCopy);
                }
                LeistungPositionUtil.filterNeupreis(lFilterNPs, npts);
                projCopy.getAbrechnung().getNeupreis().clear();
                projCopy.getAbrechnung().getNeupreis().addAll(lFilterNPs);
            }
        }

        //Filter Typ
        if (!filterOptions.get("lbl.filterLeistung").get().isEmpty()) {
            List<AbstractPaneLayoutController.LeistungTypI18N> listTypes = (List<AbstractPaneLayoutController.LeistungTypI18N>) filterOptions.get("lbl.filterLeistung").get();
            LeistungTyp[] lts = new LeistungTyp[listTypes.size()];
            for(int i=0;i<listTypes.size(); i++) {
                lts[i] = listTypes.get(i).lt;
            }
            //Leistung
            ProjectCache projectCacheCopyTypes = new ProjectCache(projCopy);
            List<LeistungPosition> lAll = projectCacheCopyTypes.getLeistungenAllMergedAndSorted();
            List<LeistungPosition> lFilter = new ArrayList<>();
            for (LeistungPosition lp : lAll) {
                LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                lFilter.add(lpCopy);
            }
            LeistungPositionUtil.filterTyp(lFilter, lts);
            projCopy.getLeistung().clear();
            projCopy.getBauteil().clear();
            projCopy.getLeistung().addAll(lFilter);
            if (isAbrechnung) {
                //Abrechnung
                List<LeistungPosition> lFilterNPs = new ArrayList<>();
                for (LeistungPosition lp : projCopy.getAbrechnung().getNeupreis()) {
                    LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                    lFilterNPs.add(lpCopy);
                }
                LeistungPositionUtil.filterTyp(lFilterNPs, lts);
                projCopy.getAbrechnung().getNeupreis().clear();
                projCopy.getAbrechnung().getNeupreis().addAll(lFilterNPs);
            }
        }

        //Filter Kodexe
        if (!filterOptions.get("lbl.filterKodex").get().isEmpty()) {
            List<String> listKodexe = (List<String>) filterOptions.get("lbl.filterKodex").get();
            if (listKodexe != null && !listKodexe.isEmpty()) {
                ProjectCache projectCacheCopyKodexe = new ProjectCache(projCopy);
                List<LeistungPosition> leistungenKodexe = LeistungPositionUtil.filterKodexe(projectCacheCopyKodexe.getLeistungenAllSorted(), listKodexe);

                projCopy.getLeistung().clear();
                projCopy.getBauteil().clear();
                projCopy.getLeistung().addAll(leistungenKodexe);
                if (isAbrechnung) {
                    List<LeistungPosition> leistungenKodexeNPs = LeistungPositionUtil.filterKodexe(projCopy.getAbrechnung().getNeupreis(), listKodexe);
                    projCopy.getAbrechnung().getNeupreis().clear();
                    projCopy.getAbrechnung().getNeupreis().addAll(leistungenKodexeNPs);
                }
            }
        }

        //Filter SOAs
        if (!filterOptions.get("lbl.filterArbeitskategorie").get().isEmpty()) {
            List<String> listSOAs = (List<String>) filterOptions.get("lbl.filterArbeitskategorie").get();
            if (listSOAs != null && !listSOAs.isEmpty()) {
                ProjectCache projectCacheCopyKodexe = new ProjectCache(projCopy);
                List<LeistungPosition> leistungenKodexe = LeistungPositionUtil.filterArbeitskategorie(projectCacheCopyKodexe.getLeistungenAllSorted(), listSOAs);

                projCopy.getLeistung().clear();
                projCopy.getBauteil().clear();
                projCopy.getLeistung().addAll(leistungenKodexe);
                if (isAbrechnung) {
                    LeistungPositionUtil.filterArbeitskategorie(projCopy.getAbrechnung().getNeupreis(), listSOAs);
                }
            }
        }

        //Filter Teilabschnitte
        if (projectCache.getInformation().getTeilabschnitt() != null &&
                !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty() &&
                !filterOptions.get("lbl.filterTeilabschnitt").get().isEmpty()) {
            List<LeistungPositionUtil.GruppenWertWahl> listTeilabschnitte = (List<LeistungPositionUtil.GruppenWertWahl>) filterOptions.get("lbl.filterTeilabschnitt").get();
            filterGruppenWerte(projCopy, projCopy.getInformation().getTeilabschnitt(), listTeilabschnitte, true, isAbrechnung);
        }

        //Filter Gruppen Werte
        for (Gruppe g: projectCache.getInformation().getGruppe()) {
            String gid = "lbl.filterGruppe" + g.getId();
            if (!filterOptions.get(gid).get().isEmpty()) {
                List<LeistungPositionUtil.GruppenWertWahl> listGruppenWerte = (List<LeistungPositionUtil.GruppenWertWahl>) filterOptions.get(gid).get();
                filterGruppenWerte(projCopy, g, listGruppenWerte, false, isAbrechnung);
            }
        }

        return projCopy;
    }

    private void filterGruppenWerte(Project projCopy, Gruppe gruppe, List<LeistungPositionUtil.GruppenWertWahl> listGruppenWerte, boolean isTeilabschnitt, boolean isAbrechnung) {
        // null stands for the selection "no value of this group"
        List<Gruppe.Wert> lTasToRemove = new ArrayList<>();
        lTasToRemove.add(null);
        lTasToRemove.addAll(gruppe.getWert());

        for (LeistungPositionUtil.GruppenWertWahl taw : listGruppenWerte) {
            if (taw.gw() == null) {
                lTasToRemove.remove(null);
                continue;
            }
            List<Gruppe.Wert> toDel = new ArrayList<>();
            for (Gruppe.Wert gw : lTasToRemove) {
                if (gw != null && gw.getId().equals(taw.gw().getId())) {
                    toDel.add(gw);
                }
            }
            lTasToRemove.removeAll(toDel);
        }
        AvaxUtil.MODIFICATION_TYPE type = AvaxUtil.MODIFICATION_TYPE.REMOVE;
        for (Gruppe.Wert gw : lTasToRemove) {
            AvaxUtil.GruppeWertContainer gwContainer = new AvaxUtil.GruppeWertContainer(gruppe, gw, isTeilabschnitt);
            AvaxUtil.updateProject(projCopy, type, gwContainer, isAbrechnung);
        }
    }

    protected TabPane getAusschreibungTabPaneLeistungsverzeichnis(ProjectCache projectCache) {
        final TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        Information information = ProjectUtil.getInformation(projectCache.getProject());

        tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) ->
                onLeistungsverzeichnisSelected(information, projectCache, ov, tOld, tNew));

        Tab t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.gesamt"));
        t.setUserData(null);
        tabPane.getTabs().add(t);

        Tab t1 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.nachMass"));
        t1.setUserData(LeistungTyp.NACH_MASS);
        tabPane.getTabs().add(t1);

        Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.pauschal"));
        t2.setUserData(LeistungTyp.PAUSCHAL);
        tabPane.getTabs().add(t2);

        Tab t3 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.sicherheit"));
        t3.setUserData(LeistungTyp.SICHERHEIT);
        tabPane.getTabs().add(t3);

        return tabPane;
    }

    protected TabPane getAusschreibungTabPaneGruppen(ProjectCache projectCache) {
        final TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        showGruppen(projectCache, tabPane, null);

        return tabPane;
    }

    protected void showGruppen(ProjectCache projectCache, TabPane tabPane, BigDecimal bdFaktorOhneSicherheit) {
        showGruppen(projectCache, tabPane, bdFaktorOhneSicherheit, true);
    }




	

	
	private static final String STYLECLASS_CONTENTAUSSCHREIBUNG = "contentAusschreibung";
	private static final String STYLECLASS_CONTENTANGEBOT = "contentAngebot";
	
	protected void showGruppen(final ProjectCache projectCache,
			final TabPane tabPane,
			final BigDecimal bdFaktorOhneSicherheit,
			boolean showBauteile) {
		Tab t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.arbeitskategorie"));
		tabPane.getTabs().add(t);
		Platform.runLater(() -> {
			try {
				BorderPane bp = new BorderPane();
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
				Node node = (Node) fxmlLoader.load();
				LeistungsverzeichnisGruppenLayoutController controllerArbeitskategorien = fxmlLoader.getController();
				bp.setCenter(node);
				t.setContent(bp);
				controllerArbeitskategorien.updateData(projectCache, null, bdFaktorOhneSicherheit);
				controllerArbeitskategorien.refreshData();
			} catch (Exception e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, getOwner());
			}
		});
		tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> onGruppenSelected(ov, tOld, tNew));
		
		final Tab t1 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.kostenkategorie"));
		tabPane.getTabs().add(t1);
		Task<Void> taskKK = new Task<Void>() {
			@Override protected Void call() throws IOException {
				BorderPane bp = new BorderPane();
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
				Node node = (Node) fxmlLoader.load();
				LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader.getController();
				lvgController.updateData(projectCache, LeistungsverzeichnisGruppenLayoutController.KOSTENKATEGORIE, bdFaktorOhneSicherheit);
				lvgController.refreshData();
				bp.setCenter(node);
				t1.setContent(bp);
				return null;
			}
			@Override protected void failed() {
				LOGGER.warning("showGruppen() failed with " + getException());
				DialogUtil.showAlertDialog(getException(), getOwner());		
			}
		};
		t1.setUserData(taskKK);
		
		Gruppe gruppeTeilabschnitt = ProjectUtil.getInformation(projectCache.getProject()).getTeilabschnitt();
		if (!gruppeTeilabschnitt.getWert().isEmpty()) {
			Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.teilabschnitt"));
			tabPane.getTabs().add(t2);
			Task<Void> taskTA = new Task<Void>() {
				@Override protected Void call() throws IOException {
					BorderPane bp = new BorderPane();
					ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
					Node node = (Node) fxmlLoader.load();
					LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader.getController();
					lvgController.updateData(projectCache, gruppeTeilabschnitt, bdFaktorOhneSicherheit);
					lvgController.refreshData();
					bp.setCenter(node);
					t2.setContent(bp);
					return null;
				}
				@Override protected void failed() {
					LOGGER.warning("showGruppen() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), getOwner());		
				}
			};
			t2.setUserData(taskTA);
		}
		
		for (final Gruppe gruppe : ProjectUtil.getInformation(projectCache.getProject()).getGruppe()) {
			final Tab t2 = new Tab(gruppe.getName());
			tabPane.getTabs().add(t2);
			Task<Void> taskG = new Task<Void>() {
				@Override protected Void call() throws IOException {
					BorderPane bp = new BorderPane();
					ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
					Node node = (Node) fxmlLoader.load();
					LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader.getController();
					lvgController.updateData(projectCache, gruppe, bdFaktorOhneSicherheit);
					lvgController.refreshData();
					bp.setCenter(node);
					t2.setContent(bp);
					return null;
				}
				@Override protected void failed() {
					LOGGER.warning("showGruppen() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), getOwner());		
				}
			};
			t2.setUserData(taskG);
		}
		
		if (showBauteile) {
			Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungen") + " & " + resourceBundleHelper.getResourceString("nav.ausschreibung.bauteile"));
			tabPane.getTabs().add(t2);
			Task<Void> taskLB = new Task<Void>() {
				@Override protected Void call() throws IOException {
					BorderPane bp = new BorderPane();
					ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
					Node node = (Node) fxmlLoader.load();
					LeistungsverzeichnisGruppenLayoutController controllerArbeitskategorien = fxmlLoader.getController();
					bp.setCenter(node);
					List<LeistungsverzeichnisGruppe> lbs = new ArrayList<>();
					Project projLeistungen = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
					projLeistungen.getBauteil().clear();
					ProjectCache projectCacheLeistungen = new ProjectCache(projLeistungen);
					List<LeistungPosition> leistungen = projectCacheLeistungen.getLeistungenAllSorted();
					LeistungsverzeichnisGruppe lg = getLeistungsverzeichnisGruppe(leistungen, projectCache, "Leistungen", "Prestazioni");
					lbs.add(lg);
					for (int i = 0; i < projectCache.getProject().getBauteil().size(); i++) {
						Project projBauteil = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
						Bauteil bt = projBauteil.getBauteil().get(i);
						projBauteil.getBauteil().clear();
						projBauteil.getBauteil().add(bt);
						projBauteil.getLeistung().clear();
						ProjectCache projectCacheBauteil = new ProjectCache(projBauteil);
						List<LeistungPosition> leistungenBauteil = projectCacheBauteil.getLeistungenAllSorted();
						String btDe = "Bauteil: ";
						String btIt = "Elemento d'opera: ";
						LeistungsverzeichnisGruppe lg1 = getLeistungsverzeichnisGruppe(leistungenBauteil, projectCache, btDe + bt.getId(), btIt + bt.getId());
						lbs.add(lg1);
					}
					controllerArbeitskategorien.updateData(projectCache, null, bdFaktorOhneSicherheit);
					controllerArbeitskategorien.refreshData(lbs);
					t2.setContent(bp);
					return null;
				}
				@Override protected void failed() {
					LOGGER.warning("showGruppen() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), getOwner());		
				}
			};
			t2.setUserData(taskLB);
		}
	}
	
	private LeistungsverzeichnisGruppe getLeistungsverzeichnisGruppe(List<LeistungPosition> leistungen, ProjectCache projectCache, String nameDe, String nameIt) {
		List<LeistungsverzeichnisGruppe> lbs = LeistungPositionUtil.getLeistungsbeschreibungenSOA(leistungen, projectCache);
		LeistungPositionUtil.LeistungenTyp leistungenTyp = LeistungPositionUtil.getLeistungenTyp(lbs);
		LeistungsverzeichnisGruppe lg = new LeistungsverzeichnisGruppe();
		lg.setBeschreibungDe(nameDe);
    	lg.setBeschreibungIt(nameIt);
		lg.setAufMassPreis(leistungenTyp.nachMass());
		lg.setPauschalPreis(leistungenTyp.pauschal());
		lg.setSicherheitsPreis(leistungenTyp.sicherheit());
		return lg;
	}
	
	@FXML protected void handleNavAusschreibungAnalyse() {
		try {
			BorderPane bpA = getAuschreibungPane();
			TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	        tabPane.getStyleClass().add(STYLECLASS_CONTENTAUSSCHREIBUNG);
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/AnalyseLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/AnalyseLayout.fxml"),resourceBundle);
			Node node = (Node) fxmlLoader.load();
			AnalyseLayoutController layoutController = fxmlLoader.getController();
			final Project proj = mainScene.getProject();
			layoutController.updateDataForProject(new ProjectCache(proj));
			Tab tab = new Tab();
			tab.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse.tabPreisanalyse"));
			tab.setContent(node);
			tabPane.getTabs().add(tab);
			bpA.setCenter(tabPane);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}
	
	@FXML protected void handleNavAusschreibungVertragsbedingungen() {
		try {
			BorderPane bpA = getAuschreibungPane();
			final TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	        tabPane.getStyleClass().add("contentAusschreibung");
	        
			final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout");
			final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout.fxml"), resourceBundle);
			final Node node = fxmlLoader.load();
			final VertragsbedingungenLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateData(mainScene.getProject());
			
			final Tab tab = new Tab();
			tab.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen.tab.vertragsbedingungen"));
			tab.setContent(node);
			tabPane.getTabs().add(tab);
			
			// Tab Lohnkostenanteil
			final ResourceBundle resourceBundle1 = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout");
			final FXMLLoader fxmlLoader1 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout.fxml"), resourceBundle1);
			final Node node1 = fxmlLoader1.load();
			final LohnkostenanteilLayoutController layoutController1 = fxmlLoader1.getController();
			layoutController1.updateData(mainScene.getProject());
			
			final Tab tab1 = new Tab();
			tab1.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen.tab.lohnkostenanteil"));
			tab1.setContent(node1);
			tabPane.getTabs().add(tab1);

			// Tab TOL
			ProjectCache projectCache = new ProjectCache(mainScene.getProject());
			Gruppe gruppeTOL = TOLUtil.getGruppeTOL(projectCache.getProject());
			Node node2;
			if (gruppeTOL == null) {
				BorderPane bp = new BorderPane();
				Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
				bp.setCenter(new Label(localeCurrent == Locale.ITALY?"Non \u00e8 stato definito alcun gruppo per gli indici dei costi (TOL)":"Keine Gruppe f\u00fcr Kostenindizes (TOL) hinterlegt"));
				node2 = bp;
			} else {
				final ResourceBundle resourceBundle2 = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
				final FXMLLoader fxmlLoader2 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"), resourceBundle2);
				Node nodeLvg = fxmlLoader2.load();
				LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader2.getController();
				lvgController.updateData(projectCache, gruppeTOL, BigDecimal.ONE);
				lvgController.refreshData();
				// the cost indices of the TOL groups (month, ISTAT values, amounts) above the groups
				final FXMLLoader fxmlLoader3 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource(KostenindizesLayoutController.RESOURCE_LOCATION), ResourceBundle.getBundle(KostenindizesLayoutController.RESOURCE_BUNDLE));
				final Node nodeKostenindizes = fxmlLoader3.load();
				fxmlLoader3.<KostenindizesLayoutController>getController().updateData(mainScene.getProject());
				SplitPane splitPaneTOL = new SplitPane(nodeKostenindizes, nodeLvg);
				splitPaneTOL.setOrientation(Orientation.VERTICAL);
				node2 = splitPaneTOL;
			}
			
			final Tab tab2 = new Tab();
			tab2.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen.tab.kostenindizes"));
			tab2.setContent(node2);
			tabPane.getTabs().add(tab2);

			bpA.setCenter(tabPane);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}	

	
	@FXML protected void handleNavAusschreibungProjektkosten() {
		try {
			BorderPane bpA = getAuschreibungPane();
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/ProjektkostenLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/ProjektkostenLayout.fxml"), resourceBundle);
			Node node = (Node) fxmlLoader.load();
			ProjektkostenLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateData(mainScene.getProject());
			bpA.setCenter(node);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML protected void handleNavAngebotAngebotsverfahren() {
		try {
			BorderPane bpA = getAngebotPane();
			final Project proj = mainScene.getProject();
			TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	        tabPane.getStyleClass().add(STYLECLASS_CONTENTANGEBOT);
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotsverfahrenLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotsverfahrenLayout.fxml"),resourceBundle);
			Node node = (Node) fxmlLoader.load();
			AngebotsverfahrenLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateData(proj);
			Tab tab = new Tab();
			tab.setText(resourceBundleHelper.getResourceString("nav.angebot.angebotsverfahren"));
			tab.setContent(node);
			tabPane.getTabs().add(tab);
            bpA.setCenter(tabPane);
            updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML protected void handleNavAngebotEingeben() {
		try {
			BorderPane bpA = getAngebotPane();
			final Project proj = mainScene.getProject();
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngeboteLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngeboteLayout.fxml"), resourceBundle);
			Node node = (Node) fxmlLoader.load();
			AngeboteLayoutController layoutController = fxmlLoader.getController();
			layoutController.setOwner(getOwner());
			layoutController.updateData(proj, fileChooserFile, getPropertiesTable(proj.getInformation()));
			cleanables.add(layoutController);
			bpA.setCenter(node);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}	




  /**
   * Navigation/Angebot/Analyse
   */
  @FXML
  protected void handleNavAngebotAnalyse()
  {
    try
    {
      BorderPane bpA = getAngebotPane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      bpA.setCenter(tabPane);

      Project proj = mainScene.getProject();
      ProjectCache projectCache = new ProjectCache(proj);

      Tab firstTab = null;

      AngebotUtil.makeSureAngebotExists(proj);

      if (!proj.getAngebot().isEmpty())
      {
        for (int i = 0; i < proj.getAngebot().size(); i++)
        {
          Angebot angebot = proj.getAngebot().get(i);
          Tab tabAngebot = new Tab(angebot.getName() + " (" + resourceBundleHelper.getResourceString("nav.angebot.analyse.tabPreisanalyse") + ")");
          tabAngebot.setUserData(i);
          if (firstTab == null)
          {
            firstTab = tabAngebot;
          }
          tabPane.getTabs().add(tabAngebot);
        }
      }

      tabPane.getSelectionModel().selectedItemProperty().addListener(
        (ov, tOld, tNew) -> onAngebotAnalyseSelected(projectCache, ov, tOld, tNew)
      );

      tabPane.getSelectionModel().select(firstTab);
      if (firstTab != null && firstTab.getContent() == null)
      {
        loadAngebotAnalyse((int) firstTab.getUserData(), firstTab, projectCache);
      }

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  void loadAngebotAnalyse(int i, Tab tabAngebot, ProjectCache projectCache) throws IOException
  {
    if (!(i < 0 || i >= projectCache.getProject().getAngebot().size()))
    {
      Angebot angebot = projectCache.getProject().getAngebot().get(i);

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/AnalyseLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/AnalyseLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      AnalyseLayoutController layoutController = fxmlLoader.getController();
      layoutController.updateDataForAngebot(projectCache, angebot);
      tabAngebot.setContent(node);
    }
  }

  /**
   * Navigation/Angebot/Vergleichen
   */
  @FXML
  protected void handleNavAngebotVergleichen()
  {
    try
    {
      BorderPane bpA = getAngebotPane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

      Tab tab = new Tab();
      tabPane.getTabs().add(tab);
      bpA.setCenter(tabPane);

      Project proj = mainScene.getProject();
      ProjectCache projectCache = new ProjectCache(proj);
      Information inf = ProjectUtil.getInformation(proj);
      if (inf.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)
      {
        tab.setText(resourceBundleHelper.getResourceString("nav.angebot.vergleichen.tab.einheitspreis"));

        BorderPane bpFilter = new BorderPane();
        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        AngebotAnalyseEinheitspreisLayout3Controller layoutController = fxmlLoader.getController();
        layoutController.setOwner(getOwner());
        layoutController.updateData(projectCache);
        cleanables.add(layoutController);
        bpFilter.setCenter(node);

        ResourceBundle resourceBundleAngebot = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotPaneLayout");
        ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle("eu/beltelix/myava/AbstractPaneLayout");
        CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAngebot, resourceBundleAbstract));
        FXMLLoader fxmlLoaderX = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotPaneLayout.fxml"), combinedResourceBundle);
        fxmlLoaderX.load();
        AngebotPaneLayoutController layoutControllerFilterButtons = fxmlLoaderX.getController();
        FilterCallback<Project> cb = new FilterCallback<Project>()
        {
          @Override
          public Void call()
          {
            layoutControllerFilterButtons.updateData(input, mainScene.getProjectFile());
            ProjectCache projectCacheCopy = new ProjectCache(input);
            layoutController.updateData(projectCacheCopy);
            return null;
          }
        };
        bpFilter.setTop(getFilterPane(projectCache, layoutControllerFilterButtons, cb, false));

        tab.setContent(bpFilter);
      }
      else
      {
        tab.setText(resourceBundleHelper.getResourceString("nav.angebot.vergleichen.tab.aufAbgebot"));

        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        AngebotAnalyseAufAbgebotLayoutController layoutController = fxmlLoader.getController();
        layoutController.updateData(proj);
        cleanables.add(layoutController);
        tab.setContent(node);
      }

      tabPane.getSelectionModel().selectedItemProperty().addListener(
        (ov, tOld, tNew) -> onAngebotVergleichenSelected(ov, tOld, tNew)
      );

      if (!mainScene.getProject().getAngebot().isEmpty())
      {
        for (int i = 0; i < mainScene.getProject().getAngebot().size(); i++)
        {
          Angebot angebot = mainScene.getProject().getAngebot().get(i);
          Tab tabAngebot = new Tab(angebot.getName() + " (" + resourceBundleHelper.getResourceString("nav.angebot.vergleichen.gruppen") + ")");
          tabAngebot.setUserData(i);
          tabPane.getTabs().add(tabAngebot);
        }
      }

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  void loadAngebotVergleich(int i, Tab tabAngebot)
  {
    Information inf = ProjectUtil.getInformation(mainScene.getProject());

    Project projCopy;
    BigDecimal bdFaktorOhneSicherheit;
    if (inf.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)
    {
      bdFaktorOhneSicherheit = null;
      projCopy = AngebotUtil.createCopyOfProjectWithAngebot(mainScene.getProject(), i);
    }
    else
    {
      projCopy = mainScene.getProject();
      Angebot angebot = projCopy.getAngebot().get(i);
      AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(new ProjectCache(projCopy), angebot);
      bdFaktorOhneSicherheit = BigDecimalUtil.BIG_DECIMAL_100.add(as.deltaOhneSicherheit);
      bdFaktorOhneSicherheit = BigDecimalUtil.divide(bdFaktorOhneSicherheit, BigDecimalUtil.BIG_DECIMAL_100);
    }

    TabPane tabPaneAngebot = new TabPane();
    tabPaneAngebot.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
    tabPaneAngebot.getStyleClass().add("floating");
    tabAngebot.setContent(tabPaneAngebot);
    showGruppen(new ProjectCache(projCopy), tabPaneAngebot, bdFaktorOhneSicherheit);
  }

  /**
   * Navigation/Varianten/Neupreise
   */
  @FXML
  protected void handleNavVarianteNeupreise()
  {
    try
    {
      BorderPane bpA = getVariantePane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      bpA.setCenter(tabPane);

      Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.variante.neupreise"));
      tabPane.getTabs().add(tab);

      Project proj = mainScene.getProject();
      Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);

      ResourceBundle resourceBundle = LeistungNeupreisLayout3Controller.getResourceBundle();
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/LeistungNeupreisLayout3.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      LeistungNeupreisLayout3Controller controllerLeistungen = fxmlLoader.getController();
      tab.setContent(node);
      controllerLeistungen.setOwner(getOwner());
      controllerLeistungen.updateData(proj, abrechnung.getNeupreis(), getPropertiesTable(proj.getInformation()));
      cleanables.add(controllerLeistungen);

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Navigation/Varianten/Neupreise Protokoll
   */
  @FXML
  protected void handleNavVarianteNeupreisProtokoll()
  {
    try
    {
      VarianteUtil.clearEmptyNeupreisProtokolle(mainScene.getProject());
      BorderPane bpA = getVariantePane();

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/variante/NeupreisProtokolleLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/NeupreisProtokolleLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      NeupreisProtokolleLayoutController layoutController = fxmlLoader.getController();
      layoutController.updateData(mainScene.getProject());
      bpA.setCenter(node);
      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Navigation/Varianten/Genehmigen
   */
  @FXML
  protected void handleNavVarianteGenehmigen()
  {
    try
    {
      VarianteUtil.clearEmptyVarianten(mainScene.getProject());
      BorderPane bpA = getVariantePane();

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/variante/VariantenLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VariantenLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      VariantenLayoutController layoutController = fxmlLoader.getController();
      layoutController.updateData(mainScene.getProject());
      cleanables.add(layoutController);
      bpA.setCenter(node);
      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Navigation/Varianten/Erstellen
   */
  @FXML
  protected void handleNavVarianteErstellen()
  {
    try
    {
      BorderPane bpA = getVariantePane();

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

      Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.variante.masseVariante.tab.masseneingabe"));
      tabPane.getTabs().add(tab);
      bpA.setCenter(tabPane);

      Project proj = mainScene.getProject();
      ProjectCache projectCache = new ProjectCache(proj);

      BorderPane bp = new BorderPane();

      ResourceBundle resourceBundle = VarianteMasseLayoutController.getResourceBundle();
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VarianteMasseLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      VarianteMasseLayoutController controller = fxmlLoader.getController();
      controller.setOwner(getOwner());
      controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()));
      cleanables.add(controller);
      bp.setCenter(node);
      tab.setContent(bp);

      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  private void setVarianteContent(Tab tab, Project proj, Variante v) throws IOException
  {
    Project projCopy = VarianteUtil.getProjectCopyForVariante(proj, v);
    ProjectCache projectCache = new ProjectCache(projCopy);
    BorderPane bp = new BorderPane();
    ResourceBundle resourceBundle = VarianteMasseLayoutController.getResourceBundle();
    FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/variante/VarianteMasseLayout.fxml"), resourceBundle);
    Node node = fxmlLoader.load();
    VarianteMasseLayoutController controller = fxmlLoader.getController();
    controller.setOwner(getOwner());
    controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()), true);
    cleanables.add(controller);
    bp.setCenter(node);
    tab.setContent(bp);
  }

  /**
   * Navigation/Varianten/Differenz
   */
  @FXML
  protected void handleNavVarianteDifferenz()
  {
    try
    {
      VarianteUtil.clearEmptyVarianten(mainScene.getProject());

      BorderPane bpA = getVariantePane();
      TabPane tabPane = new TabPane();
      bpA.setCenter(tabPane);
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      updatePane(bpA);

      Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());

      // Erzeuge die leeren Tabs
      Tab lastTab = null;
      for (int i = 0; i < abrechnung.getVariante().size(); i++)
      {
        Variante variante = abrechnung.getVariante().get(i);
        Tab tabVariante = new Tab((i + 1) + ". Variante");
        tabVariante.setUserData(variante);
        tabPane.getTabs().add(tabVariante);
        lastTab = tabVariante;
      }

      Tab tabOverview = new Tab(resourceBundleHelper.getResourceString("nav.variante.differenzVariante.tab.overview"));
      tabOverview.setUserData(null);
      tabPane.getTabs().add(tabOverview);

      // Fülle das Tab, das gerade angewählt ist ...
      tabPane.getSelectionModel().selectedItemProperty().addListener(
        (ov, tOld, tNew) -> onVarianteDifferenzSelected(ov, tOld, tNew)
      );

      tabPane.getSelectionModel().select(lastTab);
      if (lastTab != null && lastTab.getContent() == null)
      {
        loadVarianteVergleich(mainScene.getProject(), (Variante) lastTab.getUserData(), lastTab);
      }
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  void loadVarianteVergleich(Project proj, Variante variante, Tab tabVariante) throws IOException
  {
    Project projCopy = VarianteUtil.getProjectCopyUpdateFromVariante(proj, variante);

    TabPane tabPaneVariante = new TabPane();
    tabPaneVariante.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
    tabPaneVariante.getStyleClass().add("floating");
    tabVariante.setContent(tabPaneVariante);

    Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.positionen"));
    tabPaneVariante.getTabs().add(tab);

    setVarianteContent(tab, proj, variante);

    showGruppen(new ProjectCache(projCopy), tabPaneVariante, null, false);
  }

  /**
   * Navigation/Abrechnungen/Allgemein
   */
  @FXML
  protected void handleNavAbrechnungAllgemein()
  {
    try
    {
      BorderPane bpA = getAbrechnungPane();

      ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout");
      FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout.fxml"), resourceBundle);
      Node node = fxmlLoader.load();
      AbrechnungAllgemeinLayoutController controller = fxmlLoader.getController();
      ProjectCache projectCache = new ProjectCache(mainScene.getProject());
      controller.updateData(projectCache);
      bpA.setCenter(node);
      updatePane(bpA);
    }
    catch (Exception e)
    {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }






    @FXML
    protected void handleNavAbrechnungWeitervergabe() {
        try {
            BorderPane bpA = getAbrechnungPane();
            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/WeitervergabeLayout");

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab = new Tab(resourceBundle.getString("lbl.vergabe"));

            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);

            Project proj = mainScene.getProject();

            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            if ( abrechnung.getProjectContact().size() > 1 )
            {
                ProjectCache projectCache = new ProjectCache(proj);

                BorderPane bp = new BorderPane();

                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                        .getContextClassLoader()
                        .getResource("eu/beltelix/myava/abrechnung/WeitervergabeLayout.fxml"),
                        resourceBundle);

                Node node = fxmlLoader.load();
                WeitervergabeLayoutController controller = fxmlLoader.getController();
                controller.setOwner(getOwner());
                controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()));
                cleanables.add(controller);

                bp.setCenter(node);

                tab.setContent(bp);

                ResourceBundle resourceBundleAufteilung = ResourceBundle
                        .getBundle("eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout");

                FXMLLoader fxmlLoaderAufteilung = new FXMLLoader(Thread.currentThread()
                        .getContextClassLoader()
                        .getResource("eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout.fxml"),
                        resourceBundleAufteilung);

                Node nodeAufteilung = fxmlLoaderAufteilung.load();
                WeitervergabeAufteilungLayoutController controllerAufteilung
                        = fxmlLoaderAufteilung.getController();

                Tab tabAufteilung = new Tab(resourceBundleAufteilung.getString("lbl.vergabeAufteilung"));
                tabAufteilung.setContent(nodeAufteilung);

                tabPane.getTabs().add(tabAufteilung);

                tabPane.getSelectionModel().selectedItemProperty().addListener(
                                (ChangeListener<Tab>) (ov, t, tNew) -> onWeitervergabeSelected(tabAufteilung,
                                        controllerAufteilung, projectCache, ov, t, tNew)
                );
            }
            else
            {
                String sWarnung = resourceBundle.getString("warnung.weitervergabeNichtMoeglich");
                tab.setContent(createLabel(sWarnung));
            }

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungMasseneingabe() {
        try {
            BorderPane bpA = getAbrechnungPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.abrechnung.masseneingabe"));
            tabPane.getTabs().add(tab);

            bpA.setCenter(tabPane);

            Project proj = mainScene.getProject();
            ProjectCache projectCache = new ProjectCache(proj);

            BorderPane bp = new BorderPane();
            ResourceBundle resourceBundle = MassbuchLayoutController.getResourceBundle();
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/MassbuchLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            MassbuchLayoutController controller = fxmlLoader.getController();
            controller.setOwner(getOwner());

            boolean endstand = false;
            if (!projectCache.getAbrechnung().getBaufortschritt().isEmpty())
            {
                Baufortschritt bfLast = projectCache.getAbrechnung().getBaufortschritt().getLast();
                endstand = bfLast.isEndstand();
                if (endstand)
                {
                    controller.setInfo(resourceBundleHelper.getResourceString("phaseAbrechnungEndstand"));
                }
            }

            controller.updateData(projectCache, getPropertiesTable(projectCache.getProject().getInformation()), endstand);
            cleanables.add(controller);
            bp.setCenter(node);

            tab.setContent(bp);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungRegiearbeiten() {
        try {
            BorderPane bpA = getAbrechnungPane();

            Project proj = mainScene.getProject();

            LOGGER.info("Load Regiearbeiten");

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/RegiearbeitenLayout");

            FXMLLoader loader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/RegiearbeitenLayout.fxml"), resourceBundle);

            Node node = loader.load();
            RegiearbeitenLayoutController blc = loader.getController();

            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            if (abrechnung.getRegieliste().isEmpty())
            {
                RegielisteUtil.createAndAddRegieliste(proj);
            }

            blc.setOwner(getOwner());
            blc.setOwnerParent(bpA);
            blc.updateData(proj, getPropertiesTable(proj.getInformation()));
            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungBaufortschritt() {
        try {
            BorderPane bpA = getAbrechnungPane();

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/BaufortschritteLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/BaufortschritteLayout.fxml"),
                    resourceBundle);

            Node node = fxmlLoader.load();
            BaufortschritteLayoutController layoutController = fxmlLoader.getController();
            ProjectCache projectCache = new ProjectCache(mainScene.getProject());
            layoutController.updateData(projectCache);

            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private ProjectCache setBaufortschrittContent(Tab tab, ProjectCache projectCache, Integer bfId) throws IOException {
        Project projCopy;
        boolean showBFs = false;
        if ( bfId == null ) // entweder "Gesamtmengen"
        {
            projCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
            showBFs = true;
        }
        else if ( bfId < 0 ) // oder "offen"
        {
            projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
        }
        else
        {
            Baufortschritt bf = projectCache.getAbrechnung().getBaufortschritt().get(bfId);
            projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, bf, false);
        }

        ProjectCache projectCacheCopy = new ProjectCache(projCopy);

        BorderPane bp = new BorderPane();
        ResourceBundle resourceBundle = MassbuchLayoutController.getResourceBundle();
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/MassbuchLayout.fxml"), resourceBundle);
        Node node = fxmlLoader.load();
        MassbuchLayoutController controller = fxmlLoader.getController();
        controller.setOwner(getOwner());

        controller.updateData(projectCacheCopy, getPropertiesTable(projectCacheCopy.getProject().getInformation()), true, showBFs);
        cleanables.add(controller);
        bp.setCenter(node);

        if ( bfId == null ) // nur für "Gesamtmengen"
        {
            ResourceBundle resourceBundleAbrechnung = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle
                    .getBundle("eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract));

            FXMLLoader fxmlLoaderX = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"),
                    combinedResourceBundle);

            fxmlLoaderX.load();
            final AbrechnungPaneLayoutController layoutControllerFilterButtons = fxmlLoaderX.getController();

            FilterCallback<Project> cb = new FilterCallback<Project>()
            {
                @Override
                public Void call()
                {
                    layoutControllerFilterButtons.updateData(input, mainScene.getProjectFile());
                    controller.updateData(new ProjectCache(input), getPropertiesTable(input.getInformation()), true);

                    return null;
                }
            };

            Node filterPane = getFilterPane(projectCacheCopy, layoutControllerFilterButtons, cb, true);

            bp.setTop(filterPane);
        }
        tab.setContent(bp);

        return projectCacheCopy;
    }

    protected void handleNavAbrechnungBuchhaltungsregister() {
        try {
            BorderPane bpA = getAbrechnungPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            bpA.setCenter(tabPane);

            Project proj = mainScene.getProject();
            ProjectCache projectCache = new ProjectCache(proj);

            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            if (abrechnung.getBaufortschritt().isEmpty())
            {
                abrechnung.getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
            }

            Tab lastTab = null;
            for(int i = 0; i < abrechnung.getBaufortschritt().size(); i++)
            {
                Integer bdId = i+1;
                Tab tab = new Tab(bdId + ". " + resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschritt"));
                tab.setUserData(i);
                tabPane.getTabs().add(tab);
                lastTab = tab;
            }
            int bdId = -1;
            Tab tab = new Tab(resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschrittOffen"));
            ProjectCache projectCacheCopy = setBaufortschrittContent(tab, projectCache, bdId);
            if ( !projectCacheCopy.getLeistungenAllSortedAbrechnung().isEmpty() )
            {
                tab.setUserData(bdId);
                tabPane.getTabs().add(tab);
                lastTab = tab;
            }
            if ( !abrechnung.getMassbuch().isEmpty() )
            {
                Tab tab1 = new Tab(resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschrittGesamt"));
                tab1.setUserData(null);
                tabPane.getTabs().add(tab1);
            }

            tabPane.getSelectionModel().selectedItemProperty().addListener(
                    (ChangeListener<Tab>) (ov, tOld, tNew) -> onBuchhaltungsregisterSelected(projectCache,
                            ov, tOld, tNew)
            );

            tabPane.getSelectionModel().select(lastTab);

            // load the selected tab's content if it is still empty
            if ( lastTab != null )
            {
                if ( lastTab.getContent() == null )
                {
                    setBaufortschrittContent(lastTab, projectCache, (Integer) lastTab.getUserData());
                }
            }
            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleNavAbrechnungAnalyse() {
        try {
            BorderPane bpA = getAbrechnungPane();

            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            bpA.setCenter(tabPane);

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/AnalyseLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/AnalyseLayout.fxml"),
                    resourceBundle);

            Node node = fxmlLoader.load();
            AnalyseLayoutController layoutController = fxmlLoader.getController();

            Project projAbrechnung = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, mainScene.getProject());

            layoutController.updateDataForProject(new ProjectCache(projAbrechnung), true);

            Tab tab = new Tab();
            tab.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse.tabPreisanalyse"));
            tab.setContent(node);

            tabPane.getTabs().add(tab);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleNavAbrechnungDokumente()
    {
        try
        {
            BorderPane bpA = getAbrechnungPane();

            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout.fxml"), resourceBundle);

            Node node = fxmlLoader.load();
            AbrechnungDokumenteLayoutController layoutController = fxmlLoader.getController();
            layoutController.updateData(mainScene.getProject(), fileChooserFile);

            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleNavAbrechnungPreisrevision() {
        try {
            BorderPane bpA = getAbrechnungPane();

            Project proj = mainScene.getProject();

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle("eu/beltelix/myava/abrechnung/PreisrevisionenLayout");

            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
                    .getContextClassLoader()
                    .getResource("eu/beltelix/myava/abrechnung/PreisrevisionenLayout.fxml"),
                    resourceBundle);

            Node node = fxmlLoader.load();
            PreisrevisionenLayoutController layoutController = fxmlLoader.getController();
            layoutController.setOwner(getOwner());
            layoutController.updateData(new ProjectCache(proj));
            cleanables.add(layoutController);
            bpA.setCenter(node);

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleNavAbrechnungGruppen() {
        try {
            BorderPane bpA = getAbrechnungPane();

            ProjectCache projectCache = new ProjectCache(mainScene.getProject());

            if (projectCache.getAbrechnung().getBaufortschritt().isEmpty())
            {
                projectCache.getAbrechnung().getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
            }

            TabPane tabPane = new TabPane();
            bpA.setCenter(tabPane);
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            updatePane(bpA);

            tabPane.setSide(Side.BOTTOM);

            tabPane.getSelectionModel().selectedItemProperty().addListener(
                    (ChangeListener<Tab>) (ov, tOld, tNew) -> onAbrechnungGruppenSelected(projectCache,
                            ov, tOld, tNew)
            );

            for (int i = 0; i < projectCache.getAbrechnung().getBaufortschritt().size(); i++)
            {
                Baufortschritt bf = projectCache.getAbrechnung().getBaufortschritt().get(i);

                Integer bdId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
                Tab tab = new Tab(bdId + ". " + resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister.tab.baufortschritt"));
                tab.setUserData(bf);
                tabPane.getTabs().add(tab);
            }

            updatePane(bpA);
        }
        catch(Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }







    void loadBaufortschrittGruppen (Tab root, ProjectCache ds, Baufortschritt bf) throws Exception {
        Integer bdId = BaufortschrittUtil.getBaufortschrittId(ds.getAbrechnung(), bf);

        TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        root.setContent(tabPane);

        Tab t = new Tab("XXX Unternehmen");
        tabPane.getTabs().add(t);
        SplitPane splitPane = new SplitPane();
        splitPane.setOrientation(Orientation.VERTICAL);

        for (int i = 0; i < 2; i++) {
            BorderPane bp = new BorderPane();
            String text = i == 0 ? "BFS" : "BHR";
            Label label = new Label("SOA " + bdId + "(" + text + ")");
            ToolBar toolBar = new ToolBar(label);
            bp.setTop(toolBar);
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                    resourceBundle);
            Node node = fxmlLoader.load();
            LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
            bp.setCenter(node);
            controller.updateData(ds, null, null);
            controller.refreshData();
            splitPane.getItems().add(bp);
        }
        t.setContent(splitPane);

        Tab t1 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.arbeitskategorie"));
        tabPane.getTabs().add(t1);

        SplitPane splitPane1 = new SplitPane();
        splitPane1.setOrientation(Orientation.VERTICAL);

        for (int i = 0; i < 2; i++) {
            BorderPane bp = new BorderPane();
            String text = i == 0 ? "BFS" : "BHR";
            Label label = new Label("SOA " + bdId + "(" + text + ")");
            ToolBar toolBar = new ToolBar(label);
            bp.setTop(toolBar);
            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                    resourceBundle);
            Node node = fxmlLoader.load();
            LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
            bp.setCenter(node);
            controller.updateData(ds, null, null);
            controller.refreshData();
            splitPane1.getItems().add(bp);
        }
        t1.setContent(splitPane1);

        Gruppe gruppeTeilabschnitt = ds.getInformation().getTeilabschnitt();
        if (!gruppeTeilabschnitt.getWert().isEmpty()) {
            Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.teilabschnitt"));
            tabPane.getTabs().add(t2);

            SplitPane splitPane2 = new SplitPane();
            splitPane2.setOrientation(Orientation.VERTICAL);

            for (int i = 0; i < 2; i++) {
                BorderPane bp = new BorderPane();
                String text = i == 0 ? "BFS" : "BHR";
                Label label = new Label("Teilabschnitt " + bdId + "(" + text + ")");
                ToolBar toolBar = new ToolBar(label);
                bp.setTop(toolBar);
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(
                        Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                        resourceBundle);
                Node node = fxmlLoader.load();
                LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
                bp.setCenter(node);
                controller.updateData(ds, null, null);
                controller.refreshData();
                splitPane2.getItems().add(bp);
            }
            t2.setContent(splitPane2);
        }

        for (Gruppe gruppe : ds.getInformation().getGruppe()) {
            Tab t2 = new Tab(gruppe.getName());
            tabPane.getTabs().add(t2);

            SplitPane splitPane2 = new SplitPane();
            splitPane2.setOrientation(Orientation.VERTICAL);

            for (int i = 0; i < 2; i++) {
                BorderPane bp = new BorderPane();
                String text = i == 0 ? "BFS" : "BHR";
                Label label = new Label("Gruppe " + bdId + "(" + text + ")");
                ToolBar toolBar = new ToolBar(label);
                bp.setTop(toolBar);
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(
                        Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),
                        resourceBundle);
                Node node = fxmlLoader.load();
                LeistungsverzeichnisGruppenLayoutController controller = (LeistungsverzeichnisGruppenLayoutController) fxmlLoader.getController();
                bp.setCenter(node);
                controller.updateData(ds, null, null);
                controller.refreshData();
                splitPane2.getItems().add(bp);
            }
            t2.setContent(splitPane2);
        }
    }

    MainScene openNewWindow() throws IOException {
        return openNewWindow(-1.0, -1.0);
    }

    MainScene openNewWindow(double width, double height) throws IOException {
        final MyAVAApp.Resource res = MyAVAApp.getMainResource();
        Stage stage = new Stage();
        MainScene ms = new MainScene(res, stage, null);
        stage.setScene(ms);
        if (width > 0) {
            stage.setWidth(width);
        }
        if (height > 0) {
            stage.setHeight(height);
        }
        try {
            stage.show();
        } catch (RuntimeException re) {
            openScenes.remove(ms);
            throw re;
        }
        return ms;
    }

    /* Action/Event Handler ========================================================================================= */

    @FXML
    protected void handleNewMenuAction() throws Exception {
        LOGGER.info("about to create new project");
        if (fileChooserFile == null) {
            if (ProjectUtil.isEmpty(mainScene.getProject())) {
                LOGGER.info("Project is empty --> do nothing");
            } else {
                LOGGER.info("Project is NOT empty --> create new scene");
                openNewWindow();
            }
        } else {
            openNewWindow();
        }
    }

    void open(File f) throws JAXBException, IOException, LockException {
        final FileLock.LockInformation li = FileLock.getInstance().isFileLocked(f);
        if (li.isLocked()) {
            showFileLockMessage(f, li.lockUsername());
        } else {
            final File fileBackup = BackupTask.getFileBackup(f);
            if ((fileBackup != null) && fileBackup.exists()) {
                Project projBackup = null;
                Project projFile = null;
                try (InputStream is = new FileInputStream(fileBackup)) {
                    projBackup = ProjectSerDes.unmarshalProject(is);
                } catch (Exception ignored) {}

                try (InputStream is = new FileInputStream(f)) {
                    projFile = ProjectSerDes.unmarshalProject(is);
                } catch (Exception ignored) {}

                if ((projBackup != null) && ((projFile == null) || !Equality.checkXMLProjectEquality(projBackup, f))) {
                    // found possible backup --> ask for backup file, when existing
                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle(resourceBundleHelper.getResourceString("dialog.backup.title"));
                    alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.backup.header") + "\n(" + fileBackup + ")");
                    alert.setContentText(resourceBundleHelper.getResourceString("dialog.backup.contentText"));

                    alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO, ButtonType.CANCEL);
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }

                    Optional<ButtonType> result = alert.showAndWait();
                    if (result.isPresent() && (result.get() == ButtonType.YES)) {
                        final MainScene ms = openNewWindow();
                        ms.getController().loadProject(projBackup, null);
                        if ((ms.getController().mainScene != null) && (ms.getController().mainScene.stage != null)) {
                            ms.getController().mainScene.stage.setTitle("Backup");
                        }
                        BackupTask.cleanUpBackupFile(fileBackup);
                        return; // do not open original File,
                    } else if (result.isPresent() && (result.get() == ButtonType.NO)) {
                        // continue opening
                    } else {
                        return;
                    }
                }
            }
            if (ProjectUtil.isEmpty(mainScene.getProject())) {
                if (fileChooserFile != null) {
                    FileLock.getInstance().releaseLock(fileChooserFile); // release lock from old file, now open new file
                }
                loadFile(f);
            } else {
                final MainScene ms = openNewWindow();
                ms.getController().loadFile(f);
            }
        }
    }

    private void showFileLockMessage (File f, String username) {
        final String msg = resourceBundleHelper.getResourceString("dialog.dateiBereitsGeoeffnet",
                f, username);
        DialogUtil.showInformationDialog(
                resourceBundleHelper.getResourceString("dialog.dateiOeffnenFehlgeschlagen"),
                null, msg, getOwner());
    }

    private void startBackupTask(Project proj, File f) {
        LOGGER.info("startBackupTask for " + f);
        if (backupTask != null) {
            stopBackupTask();
        }

        timerBackup = new Timer(true);
        long delayMs = 3000L;
        long periodMs = 10 * 60 * 1000L; // backup every 10 minutes
        backupTask = new BackupTask(proj, f);
        timerBackup.schedule(backupTask, delayMs, periodMs);
    }

    private void stopBackupTask() {
        LOGGER.info("stopBackupTask");
        if (timerBackup != null) {
            timerBackup.cancel();
            timerBackup.purge();
        }
        if (backupTask != null) {
            backupTask.cancel();
        }
        timerBackup = null;
        backupTask = null;
    }

    void loadFile(File f) throws JAXBException, IOException, LockException {
        if (f != null) {
            LOGGER.info("Load file " + f);
            try (InputStream is = new FileInputStream(f)) {
                final Project proj = ProjectSerDes.unmarshalProject(is);
                final boolean writable = Files.isWritable(f.toPath());
                if (writable) {
                    FileLock.getInstance().acquireLock(f);
                }
                loadProject(proj, f);
                startBackupTask(proj, f);
            }
        }
    }

    void loadProject(Project proj, File f) {
        if (f != null) {
            setFileChooserFile(f);
        }
        mainScene.setProject(proj);
        mainScene.setProjectFile(fileChooserFile);
        setPropertiesTable(proj.getInformation());
        setAccordionDefault();
        handleAccordion();
    }

    @FXML
    protected void handleOpenMenuAction(ActionEvent event) {
        try {
            LOGGER.info("about to open new project " + event.getSource());
            final File f = FileChooserUtil.getFileChooserAVAX(fileChooserFile)
                    .showOpenDialog(mainScene.getStage());
            if (f != null) {
                open(f);
                addRecentFile(f);
            }
        } catch (JAXBException | IOException | LockException e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleSaveMenuAction() {
        try {
            LOGGER.info("about to save project");
            if (fileChooserFile == null) {
                handleSaveAsMenuAction();
            } else {
                saveToFile(fileChooserFile);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleUndoAction(ActionEvent event) {
        try {
            LOGGER.info("about to undo " + event.getSource());
            final Project proj = mainScene.getProject();
            //todo undo project

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleRedoAction(ActionEvent event) {
        try {
            LOGGER.info("about to redo " + event.getSource());
            //todo redo

        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private boolean saveToFile(File f) throws JAXBException, IOException, XMLStreamException {
        LOGGER.info("Save file " + f);
        ProjectUtil.setTableProperties(mainScene.getProject().getInformation(), getPropertiesTable(mainScene.getProject().getInformation()));
        ProjectSerDes.saveProject(mainScene.getProject(), f);
        setFileChooserFile(f);
        return true;
    }

    @FXML
    protected void handleSaveAsMenuAction() throws Exception {
        saveAs();
    }

    boolean saveAs() throws Exception {
        LOGGER.info("about to saveAs project");
        File f = FileChooserUtil.getFileChooserAVAX(fileChooserFile)
                .showSaveDialog(mainScene.getStage());
        if (f != null) {
            if (!f.exists()) {
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            }
        }
        if (f != null) {
            if (fileChooserFile != null) {
                FileLock.getInstance().releaseLock(fileChooserFile);
            }
            stopBackupTask();
            final FileLock.LockInformation li = FileLock.getInstance().isFileLocked(f);
            if (!li.isLocked()) {
                final boolean isSaved = saveToFile(f);
                if (isSaved) {
                    FileLock.getInstance().acquireLock(f);
                    startBackupTask(mainScene.getProject(), f);
                }
                return isSaved;
            } else {
                showFileLockMessage(f, li.lockUsername());
            }
        }
        return false;
    }

    private String getProjectName() {
        String projectName;
        if (fileChooserFile == null) {
            projectName = "New";
        } else {
            projectName = fileChooserFile.getName();
        }
        return projectName;
    }

    protected Window getOwner() {
        javafx.stage.Window owner = null;
        if (mainScene != null && mainScene.getWindow() != null) {
            owner = mainScene.getWindow();
        }
        return owner;
    }

    @FXML
    public void handleCloseMenuAction() {
        try {
            LOGGER.info("about to close app, open scenes " + openScenes.size());
            if ((fileChooserFile != null) && Equality.checkXMLProjectEquality(mainScene.getProject(), fileChooserFile)) { // nothing to save
                FileLock.getInstance().releaseLock(fileChooserFile);
                stopBackupTask();
                if (openScenes.size() == 1) { // only one open scene --> exit
                    doExit();
                } else {
                    openScenes.remove(mainScene);
                    mainScene.getStage().close();
                }
            } else if ((fileChooserFile == null) && ProjectUtil.isEmpty(mainScene.getProject())) {
                if (backupTask != null) {
                    stopBackupTask();
                }
                if (openScenes.size() == 1) { // only one open scene --> exit
                    doExit();
                } else {
                    openScenes.remove(mainScene);
                    mainScene.getStage().close();
                }
            } else {
                Optional<ButtonType> result = DialogUtil.showYesNoCancelDialog(
                        resourceBundleHelper.getResourceString("dialog.schliessen"),
                        resourceBundleHelper.getResourceString("dialog.nichtGesicherteAenderungen"),
                        resourceBundleHelper.getResourceString("dialog.aenderungenSpeichern", getProjectName()),
                        getOwner());
                if (result.isPresent() && result.get() == ButtonType.NO) {
                    if (fileChooserFile != null) {
                        FileLock.getInstance().releaseLock(fileChooserFile);
                    }
                    stopBackupTask();
                    if (openScenes.size() == 1) { // only one open scene --> exit
                        doExit();
                    } else {
                        openScenes.remove(mainScene);
                        mainScene.getStage().close();
                    }
                } else if (result.isPresent() && result.get() == ButtonType.YES) {
                    boolean isSaved;
                    if (fileChooserFile == null) {
                        isSaved = saveAs();
                    } else {
                        isSaved = saveToFile(fileChooserFile);
                    }
                    if (isSaved) {
                        if (fileChooserFile != null) {
                            FileLock.getInstance().releaseLock(fileChooserFile);
                        }
                        stopBackupTask();
                        if (openScenes.size() == 1) { // only one open scene --> exit
                            doExit();
                        } else {
                            openScenes.remove(mainScene);
                            mainScene.getStage().close();
                        }
                    }
                } else {
                    mainScene.getStage().requestFocus();
                }
            }
            LOGGER.info("about to close end, open scenes " + openScenes.size());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private void doExit() {
        for (final Stage rpvStage : rpvEditorStages) {
            if (rpvStage.isShowing()) {
                Alert alert = new Alert(Alert.AlertType.INFORMATION);
                alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.richtpreiseOffen"));
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                alert.showAndWait();
                return;
            }
        }
        Richtpreise.getInstance().stopWatchTask();
        System.exit(0);
    }

    @FXML
    protected void handleMenuConfiguration() {
        try {
            LOGGER.info("About to start configuration");

            ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ConfigurationLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().
                    getResource("eu/beltelix/myava/ConfigurationLayout.fxml"), resourceBundle);
            Node node = fxmlLoader.load();
            ConfigurationLayoutController layoutController = fxmlLoader.getController();

            Scene scene = new Scene((Parent) node, 800, 650);
            Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.konfiguration") + " - Copyright © Northwind Works");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            stage.initModality(Modality.APPLICATION_MODAL);
            if (getOwner() != null) {
                stage.initOwner(getOwner());
            }

            stage.setOnCloseRequest(event -> onConfigurationClosing(layoutController, event));

            stage.show();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMenuDevToolsFX() {
        try {
            LOGGER.info("About to start DevToolsFX ");

            if ((mainScene != null) && (mainScene.stage != null)) {
                devtoolsfx.gui.GUI.openToolStage(mainScene.stage, mainScene.getHostServices());
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    

	
	abstract static class MyTask extends Task<Void> {
        public abstract void doUpdateProgress(long workDone, long max);
    }
	
	
	/* ------------------------
	 * MENU VERGLEICH AUSSCHREIBUNG
	 * ------------------------ */
	
	@FXML
    protected void handleMenuVergleichAusschreibung() {   
    		
		try {

			LOGGER.info("About to start Vergleich Ausschreibung");
			
			
			boolean ignoreFirstLevelKodexTillUnderscore = true;
			
			File f = FileChooserUtil.getFileChooserAVAX(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				
				FileChooserUtil.setInitialDirectory(f);

				String rpvToCompareName = f.getName();
				String thisName = this.getProjectName();
				
				try (FileInputStream fis = new FileInputStream(f)) {
					Project projToCompare = ProjectSerDes.unmarshalProject(fis);
					this.handleVergleich(thisName, this.mainScene.getProject(), rpvToCompareName, projToCompare, ignoreFirstLevelKodexTillUnderscore);
				}				
			}
		} catch (Exception e) {
			
			LOGGER.warning(e.getMessage());
			
			DialogUtil.showAlertDialog(e, this.getOwner());
		}		
    }	
	

		
	protected void handleVergleich(String projThisName, Project projThis, String projToCompareName, Project projToCompare, boolean ignoreFirstLevelKodexTillUnderscore) throws Exception {
		
		if (projThis == null || projToCompare == null) {
        	
        	LOGGER.warning("Projects empty "+projThis+", "+projToCompare);
        	
        } else {        	

			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungLayout3");
			
    		List<String> headers = new ArrayList<String>();
    		List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<FormsManager.ExcelDataFormat>();
			
			headers.add("⇄");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.id")+ " ("+ignoreFirstLevelKodexTillUnderscore+")");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.neupreis"));
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.typ"));
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.arbeitskategorie"));
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add("");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);			

			headers.add(resourceBundle.getString("tbl.column.einheitspreis")+"\n("+projToCompareName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);				
			
			headers.add(resourceBundle.getString("tbl.column.masse")+"\n("+projToCompareName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);	
			
			headers.add("");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);			

			headers.add(resourceBundle.getString("tbl.column.einheitspreis")+"\n("+projThisName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);	
			
			headers.add(resourceBundle.getString("tbl.column.masse")+"\n("+projThisName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);			
    		
			ProjectCache projectCacheThis = new ProjectCache(projThis);
			ProjectCache projectCacheToCompare = new ProjectCache(projToCompare);
			
    		List<LeistungPosition> lpsThis = projectCacheThis.getLeistungenAllSorted();
    		List<LeistungPosition> lpsToCompare = projectCacheToCompare.getLeistungenAllSorted();
        	
    		List<List<FormsManager.ExcelDataCell>> data = new ArrayList<List<FormsManager.ExcelDataCell>>();
    		
    		this.addVergleichAusschreibung(data,null,lpsToCompare,lpsThis, ignoreFirstLevelKodexTillUnderscore);

    		FormsManager.exportTable("W", headers, dataFormats, data);	 		  
    		
        }        
	}

	private void addKodexNeupreisTypSOA(List<ExcelDataCell> datai, ExcelDataCell.Options options, String cId, LeistungPosition lp) {
		
		datai.add(new ExcelDataCell(cId, options));	
		
		datai.add(new ExcelDataCell(PositionUtil.isNeupreis(lp) ? "*" : "", options));

		if (lp.getTyp() == LeistungTyp.PAUSCHAL) {
			datai.add(new ExcelDataCell("P", options));;
		} else if (lp.getTyp() == LeistungTyp.SICHERHEIT) {
			datai.add(new ExcelDataCell("S", options));;
		} else {
			datai.add(new ExcelDataCell("", options));;
		}

		if (lp.getArbeitskategorie()!=null && !lp.getArbeitskategorie().trim().isEmpty()) {
			datai.add(new ExcelDataCell(lp.getArbeitskategorie().trim(), options));;
		} else {
			datai.add(new ExcelDataCell("", options));;	
		}		
	}	
	
	private void addEinheitspreisMasse(List<ExcelDataCell> datai, ExcelDataCell.Options optionsEP, ExcelDataCell.Options optionsM, LeistungPosition lp) {
		
		if (lp!=null && lp.getLeistung().isEmpty()) {
			
			datai.add(new ExcelDataCell(PositionUtil.getEinheitspreisIncludingDelta(lp), optionsEP));	
			
			ProjectCache projectCache = new ProjectCache(this.mainScene.getProject());
    		datai.add(new ExcelDataCell(MassenUtil.getMasse(lp.getMasse(), projectCache), optionsM));
    		
		} else {
			
			// lp == null or leistung not empty
			datai.add(new ExcelDataCell(null, optionsEP));	
    		datai.add(new ExcelDataCell(null, optionsM));
		
		}
		
	}
	
	private boolean isTheSame(LeistungPosition lpFrom, LeistungPosition lpTo) {
		
		if (lpFrom==null || lpTo==null) {
			
			return false;
			
		} else {
			
			if (!lpFrom.getLeistung().isEmpty() && !lpTo.getLeistung().isEmpty()) {
				
				return true; // only consider difference of SOA, not of any children leistungen
				
			} else {
				
				// do we have the same EP?
				if (!this.isTheSameEinheitspreis(lpFrom, lpTo)) {
					
					return false;
					
				} else {		

					return this.isTheSameMasse(lpFrom, lpTo);

				}	
			}							
		}		
	}
	
	
	
	private boolean isTheSameEinheitspreis(Position lpFrom, Position lpTo) {
		
		if (lpFrom==null || lpTo==null) {		
			return false;
		} else {
			BigDecimal epFrom = PositionUtil.getEinheitspreisIncludingDelta(lpFrom);
			BigDecimal epTo = PositionUtil.getEinheitspreisIncludingDelta(lpTo);
			return BigDecimalUtil.compare(epFrom,epTo)==0;
		}
	}
	
	private boolean isTheSameMasse(LeistungPosition lpFrom, LeistungPosition lpTo) {
		
		if (lpFrom==null || lpTo==null) {		
			return false;
		} else {
			ProjectCache projectCache = new ProjectCache(this.mainScene.getProject());
			
			BigDecimal mFrom = MassenUtil.getMasse(lpFrom.getMasse(), projectCache);
			BigDecimal mTo = MassenUtil.getMasse(lpTo.getMasse(), projectCache);
			
			return BigDecimalUtil.compare(mFrom,mTo)==0;
		}
	}
	
	/**
	 * all lps are on the same level
	 */
	void addVergleichAusschreibung(List<List<FormsManager.ExcelDataCell>> data, 
			String parentId, List<LeistungPosition> lpsFrom, List<LeistungPosition> lpsTo,
			boolean ignoreFirstLevelKodexTillUnderscore) {			
		
		List<LeistungPosition> lpsCopyFrom = new ArrayList<LeistungPosition>();
		if (lpsFrom!=null) lpsCopyFrom.addAll(lpsFrom);

		List<LeistungPosition> lpsCopyTo = new ArrayList<LeistungPosition>();
		if (lpsTo!=null) lpsCopyTo.addAll(lpsTo);
		

		while (!lpsCopyFrom.isEmpty() || !lpsCopyTo.isEmpty()) {

			LeistungPosition lpNextFrom = null;
			LeistungPosition lpNextTo = null;
			
			if (!lpsCopyFrom.isEmpty()) {
				lpNextFrom = lpsCopyFrom.get(0);
			}
			
			if (!lpsCopyTo.isEmpty()) {
				lpNextTo = lpsCopyTo.get(0);
			}
			
			String thisId = "";
    		if (lpNextFrom!=null) {
    			thisId = parentId==null?lpNextFrom.getId():(parentId+"."+lpNextFrom.getId());
    		}
    		String thisIdTo = "";
    		if (lpNextTo!=null) {
    			thisIdTo = parentId==null?lpNextTo.getId():(parentId+"."+lpNextTo.getId());
    		}
    		
			int compare;			
			
			if (lpNextFrom!=null && lpNextTo==null) {
				
				// just delete from
				compare=-1;
			
			} else if (lpNextFrom==null && lpNextTo!=null) {
				
				// just add to
				compare=1;
				
			} else {
				
    			if (parentId == null && ignoreFirstLevelKodexTillUnderscore) {
    				thisId = RichtpreisUtil.removePossibleUnderscorePrefix(thisId);
    				thisIdTo = RichtpreisUtil.removePossibleUnderscorePrefix(thisIdTo);
    			}			
				
				compare = StringUtil.compare(thisId,thisIdTo,true);
				
				if (compare==0) {
					compare = Boolean.compare(PositionUtil.isNeupreis(lpNextFrom),PositionUtil.isNeupreis(lpNextTo));					
					if (compare==0) {
						compare = StringUtil.compare(lpNextFrom.getArbeitskategorie(),lpNextTo.getArbeitskategorie(),true);
					}
				}
			}
			
			if (compare == 0) {
				
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
					
				data.add(datai);
				
				int level = (int) (thisId.chars().filter(num -> num == '.').count() + 1);
				final ExcelDataCell.Options optionsLevel = FormsManager.newInstanceOptionsBuilder(level).build();
				final ExcelDataCell.Options optionsOrange = FormsManager.newInstanceOptionsBuilder(level).fillForegroundColor(FormsManager.RGB_ORANGE_LIGHT).build();
					
				boolean isSame = this.isTheSame(lpNextFrom, lpNextTo);
				boolean isTheSameEinheitspreis = this.isTheSameEinheitspreis(lpNextFrom, lpNextTo);
				boolean isTheSameMasse = this.isTheSameMasse(lpNextFrom, lpNextTo);
				
				
				datai.add(new ExcelDataCell(isSame ? "=" : "~", isSame ? optionsLevel : optionsOrange));	
					
				// both lps are present at same id, neupreis and typ ...
				this.addKodexNeupreisTypSOA(datai, optionsLevel, thisId, lpNextFrom);
					
				datai.add(new ExcelDataCell("|", optionsLevel));	
					
				this.addEinheitspreisMasse(datai, isTheSameEinheitspreis ? optionsLevel : optionsOrange,  isTheSameMasse ?optionsLevel : optionsOrange, lpNextFrom);
					
				datai.add(new ExcelDataCell(">>", optionsLevel));
					
				this.addEinheitspreisMasse(datai, isTheSameEinheitspreis ? optionsLevel : optionsOrange,  isTheSameMasse ?optionsLevel : optionsOrange, lpNextTo);
					
				lpsCopyFrom.remove(0);
				lpsCopyTo.remove(0);
					
				// are series?
				if (!(lpNextFrom.getLeistung().isEmpty() && lpNextTo.getLeistung().isEmpty())) {
					this.addVergleichAusschreibung(data,thisId,lpNextFrom.getLeistung(),lpNextTo.getLeistung(), ignoreFirstLevelKodexTillUnderscore);
				}
					
			} else if (compare < 0) {
				
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
					
				data.add(datai);
				
				int level = (int) (thisId.chars().filter(num -> num == '.').count() + 1);
				final ExcelDataCell.Options optionsLevel = FormsManager.newInstanceOptionsBuilder(level).build();
				final ExcelDataCell.Options optionsRed = FormsManager.newInstanceOptionsBuilder(level).fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
				
				// just delete
					
				datai.add(new ExcelDataCell("-", optionsRed));	
					
				this.addKodexNeupreisTypSOA(datai, optionsLevel, thisId, lpNextFrom);
					
				datai.add(new ExcelDataCell("|", optionsLevel));	
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, lpNextFrom);
					
				datai.add(new ExcelDataCell(">>", optionsLevel));
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, null);
					
				lpsCopyFrom.remove(0);
										
				// are series?
				if (lpNextFrom!=null && !lpNextFrom.getLeistung().isEmpty()) {
					this.addVergleichAusschreibung(data,thisId,lpNextFrom.getLeistung(),null, ignoreFirstLevelKodexTillUnderscore);
				}
					
			} else { // compare > 0
				
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
					
				data.add(datai);
				
				int level = (int) (thisIdTo.chars().filter(num -> num == '.').count() + 1);
				final ExcelDataCell.Options optionsLevel = FormsManager.newInstanceOptionsBuilder(level).build();
				final ExcelDataCell.Options optionsGreen = FormsManager.newInstanceOptionsBuilder(level).fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
				
				// just add
					
				datai.add(new ExcelDataCell("+", optionsGreen));	
					
				this.addKodexNeupreisTypSOA(datai, optionsLevel, thisIdTo, lpNextTo);
					
				datai.add(new ExcelDataCell("|", optionsLevel));	
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, null);
					
				datai.add(new ExcelDataCell(">>", optionsLevel));
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, lpNextTo);
					
				lpsCopyTo.remove(0);
					
				// are series?
				if (lpNextTo!=null && !lpNextTo.getLeistung().isEmpty()) {
					this.addVergleichAusschreibung(data,thisIdTo,null,lpNextTo.getLeistung(), ignoreFirstLevelKodexTillUnderscore);
				}
				
			}
				
		}
				
	}	
	
	
	/* ------------------------
	 * MENU VERGLEICH ABRECHNUNG
	 * ------------------------ */
	
	@FXML
    protected void handleMenuVergleichAbrechnung() {   
    		
		try {

			LOGGER.info("About to start Vergleich Abrechnung");
			
			boolean ignoreFirstLevelKodexTillUnderscore = true;
			
			File f = FileChooserUtil.getFileChooserAVAX(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {

				FileChooserUtil.setInitialDirectory(f);
												
				String rpvToCompareName = f.getName();
				String thisName = this.getProjectName();
				
				try (FileInputStream fis = new FileInputStream(f)) {
					Project projToCompare = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, ProjectSerDes.unmarshalProject(fis));
					Project project = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, this.mainScene.getProject());
					this.handleVergleich(thisName, project, rpvToCompareName, projToCompare, ignoreFirstLevelKodexTillUnderscore);
				}
				
			}
		} catch (Exception e) {

			LOGGER.warning(e.getMessage());
			
			DialogUtil.showAlertDialog(e, this.getOwner());
		}		
    }		

	private long analyze(final File folder, MyTask task, ObservableList<AnalysisProperty> list, long curr, long max, String filePrefix, int folderLevel) {
											
		if (task.isCancelled()) {
			return 0;
		}
		
		// first handle all files, then descend into the sub folders
		File[] files = folder.listFiles();
		if (files != null) {
			for (final File file : files) {
				if (task.isCancelled()) {
					return 0;
				}

				if (file.isFile()) {
					
					curr++;
					
					System.out.println(curr+" -> "+max);
					
					task.doUpdateProgress(curr,max);				
					
					if (file.getName().endsWith(".avax")) {		
						
						String fName = file.getAbsolutePath().substring(filePrefix.length());
						
						try (FileInputStream fis = new FileInputStream(file)) {
							Project project = ProjectSerDes.unmarshalProject(fis);
							ProjectCache projectCache = new ProjectCache(project);
							
							WorkingModeUtil.Type type = WorkingModeUtil.getType(project);
							
							final AusschreibungTyp typ = 
									switch (type) {
									case ANGEBOT,
											ABRECHNUNG,
											ABRECHNUNG_ENDSTAND -> {
												yield projectCache.getAngebotSummary().typ;
											}
									default -> null;
									};
									
							final BigDecimal bdAngebot = 
									switch (type) {
									case ANGEBOT,
									ABRECHNUNG,
									ABRECHNUNG_ENDSTAND -> {
										yield projectCache.getAngebotSummary().sumGesamt;
									}
									default -> null;
									};
							
							
							final BigDecimal bdAbrechnung = 
									switch (type) {
									case ANGEBOT -> {
										yield null;
									}
									case ABRECHNUNG,
											ABRECHNUNG_ENDSTAND -> {
										
										boolean summingUp = true;
										Baufortschritt baufortschritt = null;
										Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(), new PrintManager.PrintOptions(), Language.Language1.Deutsch, Language.Language2.Italienisch);
										final List<MassenAbrechnungBean> dataBeanListAfter = PrintManager.prepareAbrechnung0(parameters, projectCache, null, summingUp, false, false, false, null, Language.Language1.Deutsch, Language.Language2.Italienisch, true, true, false, false, false, false, false, false, false, null, baufortschritt);
										yield MassenAbrechnungBean.getGesamtbetrag(dataBeanListAfter);																			
									}
									default -> null;
									};
							

							list.add(new AnalysisProperty(file, fName, type, folderLevel, projectCache.getSumAllMergedSorted(), typ, bdAngebot, bdAbrechnung));	
						} catch (Exception e) {
							
							LOGGER.warning(e.getMessage());
							list.add(new AnalysisProperty(file, fName, WorkingModeUtil.Type.ERROR, folderLevel, null, null, null, null));	
						}	
						
						FXCollections.sort(list, analysisComparator);
					}					
				}
			}
		}		
		
		if (files != null) {
			for (final File file : files) {
				if (task.isCancelled()) {
					return 0;
				}

				if (file.isDirectory()) {
					curr = this.analyze(file, task, list, curr, max, filePrefix, folderLevel + 1); // recursion
				}
			}
		}
		return curr;
	}	
	
	



    @FXML
    protected void handleMenuAnalysis() {
        try {
            LOGGER.info("About to start Analysis");

            BooleanProperty isAnalyzing = new SimpleBooleanProperty();

            ProgressBar progressBar = new ProgressBar();
            Button bCancel = new Button(resourceBundleHelper.getResourceString("button.cancel"));
            ObservableList<AnalysisProperty> data = FXCollections.observableArrayList();
            final Task[] taskRunning = {null};

            BorderPane borderPane = new BorderPane();
            borderPane.setPadding(new Insets(10, 10, 10, 10));

            BorderPane bpTop = new BorderPane();
            borderPane.setTop(bpTop);

            String initialDirectory = "";            //choose Projects folder as default, if set and exist
            Configuration cnf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
            if (cnf != null && cnf.getProjectsFolder() != null && !cnf.getProjectsFolder().isEmpty()) {
                String pd = cnf.getProjectsFolder().getFirst();
                File fpd = new File(pd);
                if (pd != null && !pd.isEmpty() && fpd.exists() && fpd.isDirectory()) {
                    initialDirectory = pd;
                }
            }

            FolderChooserPropertyEditor peFolder = new FolderChooserPropertyEditor();
            peFolder.setValue(initialDirectory);

            Pane pTop = new HBox();
            pTop.setPadding(new Insets(5, 0, 5, 0));

            VBox vBoxDescr = new VBox(new Label(resourceBundleHelper.getResourceString("projekteOrdner") + ": "));
            vBoxDescr.alignmentProperty().set(Pos.CENTER);
            pTop.getChildren().add(vBoxDescr);

            Node folderEditor = peFolder.getEditor();
            pTop.getChildren().add(folderEditor);
            HBox.setHgrow(folderEditor, Priority.ALWAYS);

            bpTop.setTop(pTop);

            Button bstart = new Button(resourceBundleHelper.getResourceString("button.startAnalysis"));
            bstart.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.BAR_CHART));
            bstart.disableProperty().bind(isAnalyzing);
            bstart.setPrefWidth(Double.MAX_VALUE);

            bstart.setOnAction(event -> startAnalysis(isAnalyzing, data, peFolder, taskRunning,
                    progressBar, bCancel, event));

            bpTop.setCenter(bstart);

            BorderPane bpTask = new BorderPane();
            bpTop.setBottom(bpTask);

            progressBar.disableProperty().bind(isAnalyzing.not());
            progressBar.visibleProperty().bind(isAnalyzing);
            bCancel.disableProperty().bind(isAnalyzing.not());
            bCancel.visibleProperty().bind(isAnalyzing);

            bpTask.setPadding(new Insets(5, 5, 5, 5));
            bpTask.setCenter(progressBar);
            progressBar.setPrefWidth(Double.MAX_VALUE);
            progressBar.setPadding(new Insets(0, 5, 0, 0));

            bpTask.setRight(bCancel);

            TableView<AnalysisProperty> tableAnalysis = new TableView<>();
            tableAnalysis.getStylesheets().add("styles/treeTableView.css");

            borderPane.setCenter(tableAnalysis);

            ObservableList<TableColumn<AnalysisProperty, ?>> ff = tableAnalysis.getColumns();

            TableColumn<AnalysisProperty, String> fileCol = new TableColumn(resourceBundleHelper.getResourceString("table.column.file"));
            fileCol.setCellValueFactory(param -> analysisFileNameValue(param));
            fileCol.setPrefWidth(500);
            ff.add(fileCol);

            TableColumn<AnalysisProperty, String> phaseCol = new TableColumn(resourceBundleHelper.getResourceString("table.column.phase"));
            phaseCol.setCellValueFactory(param -> typeValue(param));
            phaseCol.setCellFactory(column -> createAnalysisCell(column));
            phaseCol.setPrefWidth(120);
            ff.add(phaseCol);

            TableColumn<AnalysisProperty, BigDecimal> betragAusschreibungCol = new TableColumn(resourceBundleHelper.getResourceString("table.column.betragAusschreibung"));
            betragAusschreibungCol.setStyle("-fx-alignment: CENTER-RIGHT;");
            betragAusschreibungCol.setCellValueFactory(param -> betragAusschreibungValue(param));
            betragAusschreibungCol.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20AC", 2)));
            betragAusschreibungCol.setPrefWidth(100);
            ff.add(betragAusschreibungCol);

            TableColumn<AnalysisProperty, String> angebotsverfahrenCol = new TableColumn(resourceBundleHelper.getResourceString("table.column.angebotsverfahren"));
            angebotsverfahrenCol.setCellValueFactory(param -> angebotsverfahrenValue(param));
            angebotsverfahrenCol.setPrefWidth(25);
            ff.add(angebotsverfahrenCol);

            TableColumn<AnalysisProperty, BigDecimal> betragAngebotCol = new TableColumn(resourceBundleHelper.getResourceString("table.column.betragAngebot"));
            betragAngebotCol.setStyle("-fx-alignment: CENTER-RIGHT;");
            betragAngebotCol.setCellValueFactory(param -> betragAngebotValue(param));
            betragAngebotCol.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20AC", 2)));
            betragAngebotCol.setPrefWidth(100);
            ff.add(betragAngebotCol);

            TableColumn<AnalysisProperty, BigDecimal> betragAbrechnungCol = new TableColumn(resourceBundleHelper.getResourceString("table.column.betragAbrechnung"));
            betragAbrechnungCol.setStyle("-fx-alignment: CENTER-RIGHT;");
            betragAbrechnungCol.setCellValueFactory(param -> betragAbrechnungValue(param));
            betragAbrechnungCol.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20AC", 2)));
            betragAbrechnungCol.setPrefWidth(100);
            ff.add(betragAbrechnungCol);

            tableAnalysis.setItems(data);
            TableFilter2<AnalysisProperty> tableFilterAnalysis = new TableFilter2<>(tableAnalysis, false);

            MenuItem mi1 = new MenuItem(resourceBundleHelper.getResourceString("menu.oeffnen"));

            mi1.setOnAction(event -> openSelectedAnalysis(tableAnalysis, event));

            ContextMenu menu = new ContextMenu();
            menu.getItems().add(mi1);
            tableAnalysis.setContextMenu(menu);

            Button bExcel = new Button();
            bExcel.setTooltip(new Tooltip("Excel"));
            bExcel.setGraphic(new FontIcon("mdi2m-microsoft-excel"));

            ToolBar toolBar = new ToolBar();
            toolBar.setOrientation(Orientation.VERTICAL);
            toolBar.getItems().add(bExcel);

            borderPane.setLeft(toolBar);

            TableFilter2<AnalysisProperty> finalTableFilterAnalysis = tableFilterAnalysis;
            bExcel.setOnAction(event -> exportAnalysis(finalTableFilterAnalysis, event));

            Scene scene = new Scene(borderPane, 800, 600);

            Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.analysis") + " - Copyright \u00a9 Acme Tools");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            if (getOwner() != null) {
                stage.initOwner(getOwner());
            }
            stage.setOnCloseRequest(closeEvent -> onAnalysisStageClosing(taskRunning, closeEvent));
            stage.show();

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExtendedRpvFromLocation() {
        try {
            LOGGER.info("About to start RPV Editor from Location");

            FileChooser fc = FileChooserUtil.getFileChooserRPVX();
            File f = fc.showOpenDialog(getOwner());

            if (f != null) {
                handleRPVEditor(f.toURI().toURL(), false, f.getName());
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExtendedRpvFromFolder() {
        try {
            LOGGER.info("About to start RPV from Folder");

            DirectoryChooser directoryChooser = new DirectoryChooser();

            Configuration conf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
            if (conf != null && !conf.getRpvsFolder().isEmpty()) {
                directoryChooser.setInitialDirectory(new File(conf.getRpvsFolder().getFirst()));
            }

            File selectedDirectory = directoryChooser.showDialog(getOwner());

            if (selectedDirectory != null) {
                RichtpreisVerzeichnis rpv = RPVUtil.createRpvFromFolder(selectedDirectory);

                File fTmp = File.createTempFile("RpvMerged", ".rpvx");

                fTmp.deleteOnExit();

                RPVSerDes.marshal(rpv, new FileOutputStream(fTmp));

                handleRPVEditor(fTmp.toURI().toURL(), true, selectedDirectory.getName());
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    File getSelectedRpvFolder() {
        DirectoryChooser directoryChooser = new DirectoryChooser();

        boolean setInitialDirectory = false;

        //try to select last used folder
        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        String rpvFolder = prefs.get("rpvFolder", null);

        if (rpvFolder != null) {
            File dRpvFolder = new File(rpvFolder);
            if (dRpvFolder.isDirectory()) {
                directoryChooser.setInitialDirectory(dRpvFolder);
                setInitialDirectory = true;
            }
        }

        if (!setInitialDirectory) {
            Configuration conf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
            if (conf != null && !conf.getRpvsFolder().isEmpty()) {
                directoryChooser.setInitialDirectory(new File(conf.getRpvsFolder().getFirst()));
            }
        }
        return directoryChooser.showDialog(getOwner());
    }


    /**
     * Opens a separate window offering bulk RPV actions for the selected folder.
     */
    @FXML
    protected void handleExtendedRpvActionsForFolder() {
        try {
            LOGGER.info("About to start RPV Actions for Folder");
            File selectedDirectory = getSelectedRpvFolder();
            if (selectedDirectory != null) {
                BorderPane bp = new BorderPane();
                bp.setPadding(new Insets(10));

                Scene secondScene = new Scene(bp, 1000, 600);

                Stage newWindow = new Stage();
                newWindow.setTitle("RPV Actions for Folder");
                newWindow.setScene(secondScene);

                if (getOwner() != null) {
                    newWindow.setX(getOwner().getX() + 200);
                    newWindow.setY(getOwner().getY() + 100);
                }

                TextField tfDirectory = new TextField(selectedDirectory.getAbsolutePath());
                HBox.setHgrow(tfDirectory, Priority.ALWAYS);
                tfDirectory.setEditable(false);
                HBox hBoxTop = new HBox(tfDirectory);
                bp.setTop(hBoxTop);

                TabPane tabPane = new TabPane();
                tabPane.setPadding(new Insets(10));
                tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                bp.setCenter(tabPane);
                // primary tabs:
                // Info, Allgemein, Preisanalyse, Marktpreis-Erhebung, BOLxx
                { // start Info
                    Tab tabInfo = new Tab("Info");
                    tabPane.getTabs().add(tabInfo);

                    TabPane tabPaneInfo = new TabPane();
                    tabPaneInfo.setPadding(new Insets(10));
                    tabPaneInfo.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabInfo.setContent(tabPaneInfo);
                    // tabs analyze, search, changes
                    {
                        // analyze
                        Tab tabInfoAnalyze = new Tab("Analyse");
                        tabPaneInfo.getTabs().add(tabInfoAnalyze);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpAnalyze = new BorderPane();
                        Button bAnalyze = new Button("Analysieren");
                        bpAnalyze.setCenter(textArea);
                        bpAnalyze.setBottom(bAnalyze);

                        tabInfoAnalyze.setContent(bpAnalyze);

                        bAnalyze.setOnAction((event) -> showLockAndKodexReport(textArea,
                                selectedDirectory, event));
                    } // end tabInfoAnalyze
                    {
                        // Search
                        Tab tabInfoSearch = new Tab("Suche");
                        tabPaneInfo.getTabs().add(tabInfoSearch);

                        TextField textField = new TextField();
                        textField.setPromptText("Geben Sie den Suchbegriff ein");
                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpSearch = new BorderPane();
                        Button bSearch = new Button("Suche");
                        bpSearch.setTop(textField);
                        bpSearch.setCenter(textArea);
                        bpSearch.setBottom(bSearch);

                        tabInfoSearch.setContent(bpSearch);

                        bSearch.setOnAction((event) -> searchFiles(textField, textArea,
                                selectedDirectory, event));
                    } // end tabInfoSearch
                    {
                        // Changes
                        Tab tabInfoChanges = new Tab("Letzte Änderungen");
                        tabPaneInfo.getTabs().add(tabInfoChanges);

                        TableView<BulkOperations.FileChanges> tableChanges = new TableView<>();
                        tableChanges.setEditable(false);
                        TableColumn<BulkOperations.FileChanges, String> colFileName = new TableColumn<>("Dateiname");
                        colFileName.setCellValueFactory((event) -> folderFileNameValue(
                                selectedDirectory, event));
                        colFileName.setPrefWidth(700);
                        tableChanges.getColumns().add(colFileName);

                        TableColumn<BulkOperations.FileChanges, Date> colLastModified = new TableColumn<>(
                                "Letzte Änderung");
                        colLastModified.setCellValueFactory((event) -> lastModifiedValue(event));
                        colLastModified.setPrefWidth(200);
                        tableChanges.getColumns().add(colLastModified);

                        BorderPane bpAnalyze = new BorderPane();
                        Button bAnalyze = new Button("Auf Änderungen prüfen");
                        bpAnalyze.setCenter(tableChanges);
                        bpAnalyze.setBottom(bAnalyze);

                        tabInfoChanges.setContent(bpAnalyze);

                        bAnalyze.setOnAction((event) -> reloadFileChanges(tableChanges,
                                selectedDirectory, event));
                    } // end tabInfoChanges
                } // end Info
                { // start Allgemein
                    Tab tabAllgemein = new Tab("Allgemein");
                    tabPane.getTabs().add(tabAllgemein);

                    TabPane tabPaneAllgemein = new TabPane();
                    tabPaneAllgemein.setPadding(new Insets(10));
                    tabPaneAllgemein.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabAllgemein.setContent(tabPaneAllgemein);

                    { // start allgemein Masseinheit
                        Tab tabAllgemeinMasseinheit = new Tab("Masseinheit");
                        tabPaneAllgemein.getTabs().add(tabAllgemeinMasseinheit);

                        GridPane grid = new GridPane();
                        grid.setHgap(10);
                        grid.setVgap(10);
                        grid.setPadding(new Insets(20, 150, 10, 10));

                        RadioButton rbMasseinheitDe = new RadioButton("Masseinheit (de)");
                        RadioButton rbMasseinheitIt = new RadioButton("Masseinheit (it)");
                        RadioButton rbPreisanalyseMasseinheitDe = new RadioButton("Preisanalyse - Masseinheit (de)");
                        RadioButton rbPreisanalyseMasseinheitIt = new RadioButton("Preisanalyse - Masseinheit (it)");

                        final ToggleGroup radioGroup = new ToggleGroup();
                        rbMasseinheitDe.setToggleGroup(radioGroup);
                        rbMasseinheitDe.setSelected(true);
                        rbMasseinheitIt.setToggleGroup(radioGroup);
                        rbPreisanalyseMasseinheitDe.setToggleGroup(radioGroup);
                        rbPreisanalyseMasseinheitIt.setToggleGroup(radioGroup);

                        VBox vboxTypeChange = new VBox(rbMasseinheitDe, rbMasseinheitIt, rbPreisanalyseMasseinheitDe, rbPreisanalyseMasseinheitIt);

                        TextField from = new TextField();
                        from.setText("lfm");
                        TextField to = new TextField();
                        to.setText("m");

                        grid.add(new Label("Typ:"), 0, 0);
                        grid.add(vboxTypeChange, 1, 0);
                        grid.add(new Label("Von:"), 0, 1);
                        grid.add(from, 1, 1);
                        grid.add(new Label("Nach:"), 0, 2);
                        grid.add(to, 1, 2);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setTop(grid);
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabAllgemeinMasseinheit.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> updateMasseinheit(textArea,
                                radioGroup, rbMasseinheitDe, rbMasseinheitIt, rbPreisanalyseMasseinheitDe,
                                rbPreisanalyseMasseinheitIt, from, to, selectedDirectory, newWindow, event));
                        bUpdateDoChange.setOnAction((event) -> confirmAndUpdateMasseinheit(newWindow,
                                textArea, radioGroup, rbMasseinheitDe, rbMasseinheitIt, rbPreisanalyseMasseinheitDe,
                                rbPreisanalyseMasseinheitIt, from, to, selectedDirectory, event));
                    }  // end tabAllgemeinMasseinheit

                    { // start tabAllgemeinSternchen
                        Tab tabAllgemeinSternchen = new Tab("Sternchen Positionen");
                        tabAllgemeinSternchen.setTooltip(new Tooltip("Sternchen Positionen entfernen"));
                        tabPaneAllgemein.getTabs().add(tabAllgemeinSternchen);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabAllgemeinSternchen.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> removeNeupreisFlag(textArea,
                                selectedDirectory, newWindow, event));
                        bUpdateDoChange.setOnAction((event) -> confirmAndRemoveNeupreisFlag(newWindow,
                                textArea, selectedDirectory, event));
                    } // end tabAllgemeinSternchen

                    { // start tabAllgemeinKodexUmkodierung
                        Tab tabAllgemeinKodexUmkodierung = new Tab("Kodex Umkodierung");
                        tabPaneAllgemein.getTabs().add(tabAllgemeinKodexUmkodierung);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUmkodierungPreview = new Button("Umkodierung - Vorschau");
                        bUmkodierungPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUmkodierungDoChange = new Button("Umkodierung - Änderung durchführen");
                        bUmkodierungDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textAreaInput = new TextArea();
                        textAreaInput.setPromptText("Einfügen: VonKodex ⇥ ZuKodex Zeilen");
                        TextArea textAreaResult = new TextArea();
                        textAreaResult.setEditable(false);
                        bpUpdate.setCenter(new VBox(textAreaInput, textAreaResult));
                        bpUpdate.setBottom(new FlowPane(bUmkodierungPreview, bUmkodierungDoChange));

                        tabAllgemeinKodexUmkodierung.setContent(bpUpdate);

                        bUmkodierungPreview.setOnAction((event) -> recodeKodexeAndAlign(
                                textAreaResult, textAreaInput, selectedDirectory, newWindow, event));

                        bUmkodierungDoChange.setOnAction((event) -> confirmAndRecodeKodexe(
                                newWindow, textAreaResult, textAreaInput, selectedDirectory, event));
                    } // end Kodex Umkodierung
                } // end allgemein

                { // start Preisanalyse
                    Tab tabPreisanalyse = new Tab("Preisanalyse");
                    tabPane.getTabs().add(tabPreisanalyse);

                    TabPane tabPanePreisanalyse = new TabPane();
                    tabPanePreisanalyse.setPadding(new Insets(10));
                    tabPanePreisanalyse.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabPreisanalyse.setContent(tabPanePreisanalyse);

                    { // start Preisanalyse Typ
                        Tab tabPreisanalyseTyp = new Tab("Typ");
                        tabPanePreisanalyse.getTabs().add(tabPreisanalyseTyp);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabPreisanalyseTyp.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> sortTypRpvs(textArea,
                                selectedDirectory, newWindow, event));
                        bUpdateDoChange.setOnAction((event) -> confirmSortTypPreview(newWindow,
                                textArea, selectedDirectory, event));
                    } // end Preisanalyse Typ

                    { // start Preisanalyse Sort
                        Tab tabPreisanalyseSort = new Tab("Sortierung Kodex");
                        tabPanePreisanalyse.getTabs().add(tabPreisanalyseSort);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabPreisanalyseSort.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> sortKodexRpvs(textArea,
                                selectedDirectory, newWindow, event));

                        bUpdateDoChange.setOnAction((event) -> confirmSortKodexPreview(newWindow,
                                textArea, selectedDirectory, event));
                    } // end Preisanalyse Sort

                    { // start tab Preisanalyse Angleichen
                        Tab tabPreisanalyseAngleichen = new Tab("Angleichen Preisanalyse");
                        tabPanePreisanalyse.getTabs().add(tabPreisanalyseAngleichen);

                        Label labelRPV = new Label();
                        Button bRpvChooser = new Button("Wählen Sie RPV");

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreisanalysePreview = new Button("Angleichen Preisanalyse - Vorschau");
                        bUpdatePreisanalysePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdatePreisanalyseDoChange = new Button("Angleichen Preisanalyse - Änderung durchführen");
                        bUpdatePreisanalyseDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        bpUpdate.setTop(new FlowPane(bRpvChooser, labelRPV));
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreisanalysePreview, bUpdatePreisanalyseDoChange));

                        tabPreisanalyseAngleichen.setContent(bpUpdate);

                        bRpvChooser.setOnAction((event) -> chooseComparisonRpvFile(newWindow,
                                labelRPV, event));

                        bUpdatePreisanalysePreview.setOnAction((event) -> compareRpvFile(
                                labelRPV, textArea, selectedDirectory, newWindow, event));

                        bUpdatePreisanalyseDoChange.setOnAction((event) -> confirmCompareRpvPreview(
                                newWindow, labelRPV, textArea, selectedDirectory, event));
                    } // end tab Preisanalyse Angleichen
                } // end Preisanalyse

                { // start Marktpreis-Erhebung
                    Tab tabPreiserhebung = new Tab("Marktpreis-Erhebung");
                    tabPane.getTabs().add(tabPreiserhebung);

                    TabPane tabPanePreiserhebung = new TabPane();
                    tabPanePreiserhebung.setPadding(new Insets(10));
                    tabPanePreiserhebung.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabPreiserhebung.setContent(tabPanePreiserhebung);

                    // sub tabs Unternehmen, Marktpreis Angleichen, Version Analyse
                    { // start Unternehmen
                        Tab tabPreiserhebungUnternehmen = new Tab("Unternehmen");
                        tabPanePreiserhebung.getTabs().add(tabPreiserhebungUnternehmen);

                        GridPane grid = new GridPane();
                        grid.setHgap(10);
                        grid.setVgap(10);
                        grid.setPadding(new Insets(20, 150, 10, 10));

                        RadioButton rbPreisanalyseUnternehmenBezeichnung = new RadioButton("Marktpreis Erhebung - Unternehmen Bezeichnung (von/nach Bezeichnung)\n'Brandoni' → 'BRANDONI S.P.A.'");
                        RadioButton rbPreisanalyseUnternehmenSteuernummer = new RadioButton("Marktpreis Erhebung - Unternehmen Steuernummer (ausgehen von Bezeichnung die Steuernummer setzen)\n'BRANDONI S.P.A.' → '12345678'");

                        final ToggleGroup radioGroup = new ToggleGroup();
                        rbPreisanalyseUnternehmenBezeichnung.setToggleGroup(radioGroup);
                        rbPreisanalyseUnternehmenBezeichnung.setSelected(true);
                        rbPreisanalyseUnternehmenSteuernummer.setToggleGroup(radioGroup);

                        VBox vboxTypeChange = new VBox(rbPreisanalyseUnternehmenBezeichnung, new Label(" "), rbPreisanalyseUnternehmenSteuernummer);

                        TextField from = new TextField();
                        from.setText("Brandoni");
                        TextField to = new TextField();
                        to.setText("BRANDONI S.P.A.");

                        grid.add(new Label("Typ:"), 0, 0);
                        grid.add(vboxTypeChange, 1, 0);
                        grid.add(new Label("Von:"), 0, 1);
                        grid.add(from, 1, 1);
                        grid.add(new Label("Zu:"), 0, 2);
                        grid.add(to, 1, 2);

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        bpUpdate.setTop(grid);
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabPreiserhebungUnternehmen.setContent(bpUpdate);

                        bUpdatePreview.setOnAction((event) -> updateRpvRange(textArea,
                                radioGroup, rbPreisanalyseUnternehmenBezeichnung, rbPreisanalyseUnternehmenSteuernummer,
                                from, to, selectedDirectory, newWindow, event));

                        bUpdateDoChange.setOnAction((event) -> confirmUpdateRpvRangePreview(newWindow,
                                textArea, radioGroup, rbPreisanalyseUnternehmenBezeichnung,
                                rbPreisanalyseUnternehmenSteuernummer, from, to, selectedDirectory, event));
                    } // end Unternehmen

                    { // start tab Marktpreis Angleichen
                        final Tab tabPreiserhebungAngleichen = new Tab("Angleichen Marktpreis-Erhebung");
                        tabPanePreiserhebung.getTabs().add(tabPreiserhebungAngleichen);

                        final TabPane subMP = new TabPane();
                        subMP.setPadding(new Insets(10));
                        subMP.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                        tabPreiserhebungAngleichen.setContent(subMP);

                        final Tab tabAngleichenBulk = new Tab("Massenbearbeitung");
                        subMP.getTabs().add(tabAngleichenBulk);

                        final Tab tabAngleichenSingle = new Tab("Einzeloperation");
                        subMP.getTabs().add(tabAngleichenSingle);

                        // start Massenbearbeitung
                        {
                            Label labelPreislistenDir = new Label();
                            Button bRpvChooser = new Button("Wählen Sie das Preislisten Verzeichnis");

                            BorderPane bpUpdate = new BorderPane();
                            Button bUpdateMarktpreisPreview = new Button("Angleichen Marktpreis - Vorschau");
                            bUpdateMarktpreisPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                            Button bUpdateMarktpreisDoChange = new Button("Angleichen Marktpreis - Änderung durchführen");
                            bUpdateMarktpreisDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                            TextArea textArea = new TextArea();
                            textArea.setEditable(false);

                            bpUpdate.setTop(new FlowPane(bRpvChooser, labelPreislistenDir));
                            bpUpdate.setCenter(textArea);
                            bpUpdate.setBottom(new FlowPane(bUpdateMarktpreisPreview, bUpdateMarktpreisDoChange));

                            tabAngleichenBulk.setContent(bpUpdate);

                            bRpvChooser.setOnAction((event) -> chooseRpvDirectory(
                                    labelPreislistenDir, newWindow, event));
                            bUpdateMarktpreisPreview.setOnAction((event) -> alignRpvDirectory(
                                    labelPreislistenDir, textArea, selectedDirectory, newWindow, event));
                            bUpdateMarktpreisDoChange.setOnAction((event) -> confirmAlignDirectoryPreview(
                                    newWindow, labelPreislistenDir, textArea, selectedDirectory, event));
                        } // end Massenbearbeitung

                        // start Einzeloperation
                        {
                            Label labelPreisliste = new Label();
                            Button bRpvChooser = new Button("Wählen Sie die Preisliste");

                            BorderPane bpUpdate = new BorderPane();
                            Button bUpdateMarktpreisPreview = new Button("Angleichen Marktpreis - Vorschau");
                            bUpdateMarktpreisPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                            Button bUpdateMarktpreisDoChange = new Button("Angleichen Marktpreis - Änderung durchführen");
                            bUpdateMarktpreisDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                            TextArea textArea = new TextArea();
                            textArea.setEditable(false);

                            bpUpdate.setTop(new FlowPane(bRpvChooser, labelPreisliste));
                            bpUpdate.setCenter(textArea);
                            bpUpdate.setBottom(new FlowPane(bUpdateMarktpreisPreview, bUpdateMarktpreisDoChange));

                            tabAngleichenSingle.setContent(bpUpdate);

                            bRpvChooser.setOnAction((event) -> chooseRpvxFile(newWindow,
                                    labelPreisliste, event));
                            bUpdateMarktpreisPreview.setOnAction((event) -> alignRpvFile(
                                    labelPreisliste, textArea, selectedDirectory, newWindow, event));
                            bUpdateMarktpreisDoChange.setOnAction((event) -> confirmAlignRpvPreview(
                                    newWindow, labelPreisliste, textArea, selectedDirectory, event));
                        } // end Einzeloperation
                    } // end tab Marktpreis Angleichen

                    { // start tab Version Analyse
                        Tab tabPreiserhebungAnalyse = new Tab("Marktpreis-Erhebung Version Analyse");
                        tabPanePreiserhebung.getTabs().add(tabPreiserhebungAnalyse);

                        BorderPane bpAnalyse = new BorderPane();
                        tabPreiserhebungAnalyse.setContent(bpAnalyse);

                        DatePicker datePicker = new DatePicker();
                        datePicker.valueProperty().set(LocalDate.now().minusMonths(12));
                        HBox hbox = new HBox(new Label("Stichtag: "), datePicker);
                        bpAnalyse.setTop(hbox);
                        hbox.setPadding(new Insets(10));

                        Button bAnalyse = new Button("Excel Mit Marktpreis Analyse erstellen");
                        bpAnalyse.setBottom(bAnalyse);

                        bAnalyse.setOnAction((event) -> exportMarktpreisStatistics(datePicker,
                                selectedDirectory, event));
                    } // end tab Version Analyse
                } // end Marktpreis-Erhebung

                { // start BOLxx
                    Tab tabBOL = new Tab("BOLxx");
                    tabPane.getTabs().add(tabBOL);

                    TabPane tabPaneBOL = new TabPane();
                    tabPaneBOL.setPadding(new Insets(10));
                    tabPaneBOL.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabBOL.setContent(tabPaneBOL);

                    { // mark kodexes in RPV as deleted or delete them
                        Tab tabRpvLoeschen = new Tab("1. Position Löschen");
                        tabPaneBOL.getTabs().add(tabRpvLoeschen);

                        BorderPane bpUpdate = new BorderPane();
                        Button bPreview = new Button("Vorschau");
                        bPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bDoChange = new Button("Änderung durchführen");
                        bDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textAreaKodexesToDelete = new TextArea();
                        textAreaKodexesToDelete.setPromptText("Füge Zeile für Zeile sortiert die Kodexe ein die gelöscht werden sollen");

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpTop = new BorderPane();
                        FlowPane flowPaneType = new FlowPane();

                        final ToggleGroup toggleGroup = new ToggleGroup();
                        final RadioButton radioButtonMark = new RadioButton("Gelöscht markieren");
                        radioButtonMark.setSelected(true);
                        radioButtonMark.setToggleGroup(toggleGroup);
                        final RadioButton radioButtonDelete = new RadioButton("Effektiv löschen");
                        radioButtonDelete.setToggleGroup(toggleGroup);

                        flowPaneType.getChildren().addAll(radioButtonMark, radioButtonDelete);

                        bpTop.setTop(flowPaneType);
                        bpTop.setCenter(textAreaKodexesToDelete);
                        bpUpdate.setTop(bpTop);

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bPreview, bDoChange));

                        tabRpvLoeschen.setContent(bpUpdate);

                        bPreview.setOnAction((event) -> deleteKodexes(textArea,
                                textAreaKodexesToDelete, selectedDirectory, radioButtonDelete, newWindow, event));
                        bDoChange.setOnAction((event) -> confirmDeleteKodexes(newWindow,
                                textArea, textAreaKodexesToDelete, selectedDirectory, radioButtonDelete, event));

                    } // end tab Position Löschen

                    { // add new positions to RPV
                        Tab tabRpvNeuePositionen = new Tab("2. Neue Position von RPV übernehmen");
                        tabPaneBOL.getTabs().add(tabRpvNeuePositionen);

                        Label labelRPV = new Label();
                        Button bRpvChooser = new Button("Wählen Sie RPV (mit 'BOLxx_' Prefix !!)");

                        BorderPane bpUpdate = new BorderPane();
                        Button bPreview = new Button("Vorschau");
                        bPreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bDoChange = new Button("Änderung durchführen");
                        bDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textAreaKodexesToImport = new TextArea();
                        textAreaKodexesToImport.setPromptText("Füge Zeile für Zeile sortiert die Kodexe ein die hinzugefügt werden sollen");

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        BorderPane bpTop = new BorderPane();
                        bpTop.setTop(new FlowPane(bRpvChooser, labelRPV));
                        bpTop.setCenter(textAreaKodexesToImport);
                        bpUpdate.setTop(bpTop);

                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bPreview, bDoChange));

                        tabRpvNeuePositionen.setContent(bpUpdate);

                        bRpvChooser.setOnAction((event) -> chooseRpvFileAlt(newWindow,
                                labelRPV, event));
                        bPreview.setOnAction((event) -> importRpvFolder(labelRPV, textArea,
                                textAreaKodexesToImport, selectedDirectory, newWindow, event));
                        bDoChange.setOnAction((event) -> confirmImportRpv(newWindow,
                                labelRPV, textArea, textAreaKodexesToImport, selectedDirectory, event));
                    } // end tab Neue Position

                    { // align with RPV
                        Tab tabRpvAngleichen = new Tab("3. Angleichen");
                        tabPaneBOL.getTabs().add(tabRpvAngleichen);

                        Label labelRPV = new Label();
                        Button bRpvChooser = new Button("Wählen Sie RPV");

                        BorderPane bpUpdate = new BorderPane();
                        Button bUpdatePreview = new Button("Angleichen BOLxx RPV - Vorschau");
                        bUpdatePreview.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HOURGLASS_START));
                        Button bUpdateDoChange = new Button("Angleichen BOLxx RPV - Änderung durchführen");
                        bUpdateDoChange.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);

                        bpUpdate.setTop(new FlowPane(bRpvChooser, labelRPV));
                        bpUpdate.setCenter(textArea);
                        bpUpdate.setBottom(new FlowPane(bUpdatePreview, bUpdateDoChange));

                        tabRpvAngleichen.setContent(bpUpdate);

                        bRpvChooser.setOnAction((event) -> chooseRpvFile(newWindow,
                                labelRPV, event));
                        bUpdatePreview.setOnAction((event) -> alignRpvFolder(labelRPV,
                                textArea, selectedDirectory, newWindow, event));

                        bUpdateDoChange.setOnAction((event) -> confirmAlignRpv(newWindow,
                                labelRPV, textArea, selectedDirectory, event));
                    } // end tab Angleichen

                    { // info
                        Tab tabRpvInfos = new Tab("4. INFOs");
                        tabRpvInfos.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO));
                        tabPaneBOL.getTabs().add(tabRpvInfos);
                        TextArea textArea = new TextArea();
                        textArea.setEditable(false);
                        textArea.setWrapText(true);
                        textArea.setText(
                                "Dokumentation\n"
                                + "\n"
                                + "0. Aus BOL25 muss ein RPV erstellt werden wo überall BOL25 mit BOLxx getauscht wurde und\n"
                                + "   der Berechnungsausgleich entfernt wurde.\n"
                                + "\n"
                                + "1. Dateien/Positionen löschen die es *nicht* mehr gibt\n"
                                + "\n"
                                + "   DIFF der Kodexe MUSS zwischen offiziellem BOL24/1 und BOL25 gemacht werden damit man nicht Positionen löscht,\n"
                                + "   die im BOLxx_ neu erstellt wurden!!!!\n"
                                + "\n"
                                + "   Achtung, manche Dateien müssen manuell gelöscht werden!! Es gibt dann auch Mother Probleme,\n"
                                + "   also im Lesemodus zum Test öffnen.\n"
                                + "\n"
                                + "2. Neue Positionen hinzufügen\n"
                                + "   DIFF der Kodexe zum Hinzufügen muss zwischen BOLxx und BOL25 gemacht werden damit nicht bereits bekannte Positionen,\n"
                                + "   hinzugefügt werden!\n"
                                + "   Dazu z.B. BOL25 RPV den Prefix von Positionen *und* Preisanalysen auf BOLxx ändern und dann einfach importieren?\n"
                                + "   Achtung: BOLxx muss ohne Rundungsausgleich sein!\n"
                                + "   Achtung: BOLxx muss auch in den Preisanalysen sein und nicht BOL25_ oder so!\n"
                                + "   Achtung wenn Kodexe Wurzel sind, wie BOLxx_88 -> muss Datei manuell angelegt werden!!!\n"
                                + "   15.90 .. Diff mit Kodexen muss basierend auf BOLxx RPV gemacht werden ansonsten scheint z.B. 15.90 als neu auf, obwohl es das gibt.\n"
                                + "   Issues Manually=9, gibt es auch, wenn Dateien manuell angelegt werden müssen:\n"
                                + "   01.02.20, 01.04.22, 01.04.35, 01.04.73, 01.04.82, 01.10, 15.91, 59.10, 88\n"
                                + "\n"
                                + "3. Align Positionen Mit Positionen aus z.B. BOL25 mit PA aber ohne Ausgleich\n"
                                + "   - neu Texte etc übernehmen\n"
                                + "   - bei Konflikten? Preisanalysen existieren in beiden.. was ist aktueller!! weniger INOFFIZIELLE POSITIONEN!??! etc\n"
                                + "\n"
                                + "4. Angleichen Marktpreise mit zeigen auf Ordner aller Preislisten (SEL, GIOV etc)\n"
                                + "\n"
                                + "5. Danach Angleichen der Preisanalysen, weil Marktpreis sich geändert haben kann\n"
                                + "   - Dafür derzeitigen Stand als RPV abspeichern und mehrfach testen ob die *große* Konsistenzprüfung nicht\n"
                                + "     sagt dass ein Position in der Preisanalyse noch den falschen/alten Preis hat.\n"
                                + "   - z.B. Fehler Typ \"Position vs. Preisanalyse\" BOLxx_01.01.01.01A.01\t44,39€\tvs. 44,40€\t€ PA BOLxx_01.02.05.10.A\n"
                                + "\n");
                        tabRpvInfos.setContent(textArea);
                    }
                } // end BOLxx

                newWindow.show();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }





	private Map<String, String> getUmkodierungMap(String text) throws FormatException {
		Map<String, String> map = new HashMap<>();

		String[] lines = ClipboardUtil.getLines(text);

		for (String l : lines) {
			String[] tokens = l.split("\t", -1);

			if (tokens.length != 2) {
				throw new FormatException(tokens.length + " != 2 entries for: " + l);
			}

			map.put(tokens[0], tokens[1]);
		}

		return map;
	}

	@FXML
	protected void handleImportAvax() {
		try {
			LOGGER.info("About to start importing Avax");
			switchToLeistungen(ImportTyp.AVAX);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportAvaxPDF() {
		try {
			LOGGER.info("About to start importing Avax PDF");
			switchToLeistungen(ImportTyp.AVAX_PDF);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleExportAvax() {
		try {
			LOGGER.info("About to export Avax");

			ExportUtil exportUtil = new ExportUtil();
			exportUtil.exportAvax(mainScene.getProject(), mainScene.getProjectFile(), getOwner());
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportLV() {
		try {
			LOGGER.info("About to start importing LVs");
			switchToLeistungen(ImportTyp.LV_2017);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportArchitext() {
		try {
			LOGGER.info("About to start importing Architext");
			switchToLeistungen(ImportTyp.ARCHITEXT);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportKosten32() {
		try {
			LOGGER.info("About to start importing Kosten32");
			switchToLeistungen(ImportTyp.KOSTEN32);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportXMLSIX() {
		try {
			LOGGER.info("About to start importing XML SIX LVs");
			switchToLeistungen(ImportTyp.XML_SIX);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportXMLPwe() {
		try {
			LOGGER.info("About to start importing XML Pwe LVs");
			switchToLeistungen(ImportTyp.XML_PWE);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportGaeb32x81() {
		try {
			LOGGER.info("About to start importing Gaeb 3.2 x81 LVs");
			switchToLeistungen(ImportTyp.GAEB32X81);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportGaeb32x82() {
		try {
			LOGGER.info("About to start importing Gaeb 3.2 x82 LVs");
			switchToLeistungen(ImportTyp.GAEB32X82);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportWelrevia() {
		try {
			LOGGER.info("About to start importing \u00d6Norm LVs");
			switchToLeistungen(ImportTyp.WELREVIA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportXca() {
		try {
			LOGGER.info("About to start importing XCA");
			switchToLeistungen(ImportTyp.XCA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportArchVision() {
		try {
			LOGGER.info("About to start importing ArchVision");
			switchToLeistungen(ImportTyp.ARCHVISION);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportIFC() {
		try {
			LOGGER.info("About to start importing IFC");
			switchToLeistungen(ImportTyp.IFC);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportExcelLeistungen() {
		try {
			LOGGER.info("About to start importing Excel Leistungen");
			switchToLeistungen(ImportTyp.EXCEL_LEISTUNGEN);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportExcelMassen() {
		try {
			LOGGER.info("About to start importing Excel Massen");
			switchToLeistungen(ImportTyp.EXCEL_MASSEN);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportExcelPriMus() {
		try {
			LOGGER.info("About to start importing Excel PriMus");
			switchToLeistungen(ImportTyp.EXCEL_PRIMUS);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportAbrechnungExcelVorlage() {
		try {
			LOGGER.info("About to start importing Excel Vorlage Abrechnung");

			final File f = FileChooserUtil.getFileChooserExcel(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				final ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

				final PropertySheet propertySheetFromTo = getAbrechnungPropertySheetFromTo(exportOptions);

				final PropertySheet propertySheetExcel = new PropertySheet();
				propertySheetExcel.setModeSwitcherVisible(false);
				propertySheetExcel.setSearchBoxVisible(false);
				propertySheetExcel.setPropertyEditorFactory(new ImportItemEditorFactory());
				final ObjectProperty<Object> sopKodex = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(0));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kodex", sopKodex));
				final ObjectProperty<Object> sopNeupreis = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(1));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.sternchenposition", sopNeupreis));

				final ObjectProperty<Object> sopArbeitskategorie = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(4));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.arbeitskategorie", sopArbeitskategorie));

				final ObjectProperty<Object> sopDatum = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(5));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.datum", sopDatum));

				final ObjectProperty<Object> sopBeschreibungDe = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(6));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungDe", sopBeschreibungDe));

				final ObjectProperty<Object> sopBeschreibungIt = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(7));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungIt", sopBeschreibungIt));

				final ObjectProperty<Object> sopA = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(8));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.a", sopA));

				final ObjectProperty<Object> sopB = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(9));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.b", sopB));

				final ObjectProperty<Object> sopC = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(10));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.c", sopC));

				final ObjectProperty<Object> sopD = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(11));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.d", sopD));

				final ObjectProperty<Object> sopE = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(12));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.e", sopE));

				final ObjectProperty<Object> sopF = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(13));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.f", sopF));

				final BorderPane bpExcel = new BorderPane();
				final Label labelInfo = new Label(resourceBundleHelper.getResourceString("dlg.import.excel.info"));
				labelInfo.setWrapText(true);
				labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
				bpExcel.setTop(labelInfo);
				bpExcel.setCenter(propertySheetExcel);

				final BorderPane bp = new BorderPane();
				bp.setTop(propertySheetFromTo);
				bp.setCenter(bpExcel);

				final Optional<ButtonType> result = showExportDialog(bp);

				final int kodexCol = ((ImportItemEditorFactory.SpalteWahl) sopKodex.get()).col();
				final int gruppenCol = -1;
				final int neupreisCol = ((ImportItemEditorFactory.SpalteWahl) sopNeupreis.get()).col();
				final int arbeitskategorieCol = ((ImportItemEditorFactory.SpalteWahl) sopArbeitskategorie.get()).col();
				final int datumCol = ((ImportItemEditorFactory.SpalteWahl) sopDatum.get()).col();
				final int beschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl) sopBeschreibungDe.get()).col();
				final int beschreibungItCol = ((ImportItemEditorFactory.SpalteWahl) sopBeschreibungIt.get()).col();
				final int aCol = ((ImportItemEditorFactory.SpalteWahl) sopA.get()).col();
				final int bCol = ((ImportItemEditorFactory.SpalteWahl) sopB.get()).col();
				final int cCol = ((ImportItemEditorFactory.SpalteWahl) sopC.get()).col();
				final int dCol = ((ImportItemEditorFactory.SpalteWahl) sopD.get()).col();
				final int eCol = ((ImportItemEditorFactory.SpalteWahl) sopE.get()).col();
				final int fCol = ((ImportItemEditorFactory.SpalteWahl) sopF.get()).col();

				if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
					final Task<Void> task = new Task<Void>() {
						@Override
						protected Void call() throws Exception {
							final LocalDate from = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_VON"))
									.getValue();
							final LocalDate to = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_BIS"))
									.getValue();

							Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen = FormsManager.importAbrechnung0(
									f, kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol,
									beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);

							// try to align proper ids for abrechnung
							tryToAlignProperIdsForAbrechnung(abrechnungen);

							// can't update UI from a task
							Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, from, to));

							return null;
						}

						@Override
						protected void failed() {
							LOGGER.warning("handleImportAbrechnungExcelVorlage() failed with " + getException());
							DialogUtil.showAlertDialog(getException(), getOwner());
						}
					};
					final Thread th = new Thread(task);
					th.setDaemon(true);
					th.start();
				}
			}
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}


  void tryToAlignProperIdsForAbrechnung(final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen) {
    final ProjectCache projectCache = new ProjectCache(mainScene.getProject());
    final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();

    final Map<String, List<LeistungPosition>> lMap = new HashMap<>();
    addLeafToMap(lMap, null, leistungen);

    // keys which were found exactly once in projectCache
    final Map<LeistungUID, LeistungUID> mapSwitch = new HashMap<>();
    for (final LeistungUID luid : abrechnungen.keySet()) {
      final List<LeistungPosition> possibleLeistungen = lMap.get(luid.idComposed);
      if (possibleLeistungen != null) {
        if (possibleLeistungen.size() == 1) {
          final LeistungPosition lp = possibleLeistungen.getFirst();
          final LeistungUID luidNew = new LeistungUID(luid.idComposed, lp.getTyp(), lp.isNeupreis(),
              lp.getArbeitskategorie());
          LOGGER.info("Replace " + luid + " with " + luidNew);
          mapSwitch.put(luid, luidNew);
        }
      }
    }
    for (final LeistungUID luidFrom : mapSwitch.keySet()) {
      final LeistungUID luidTo = mapSwitch.get(luidFrom);
      final List<MasseBaufortschritt> mbfs = abrechnungen.remove(luidFrom);
      abrechnungen.put(luidTo, mbfs);
    }
  }


  @FXML
  protected void handleImportAbrechnungExcelGenerisch() {
    try {
      LOGGER.info("About to start importing Excel Generisch Abrechnung");

      final File f = FileChooserUtil.getFileChooserExcel(mainScene.getProjectFile()).showOpenDialog(getOwner());
      if (f != null) {
        try (XSSFWorkbook workbook = ExcelUtil.readExcel(new FileInputStream(f))) {

          final int sheetIndex = 0;
          final int rowDescription = 0;

          // choose import options
          final PropertySheet propertySheetExcel = new PropertySheet();
          propertySheetExcel.setModeSwitcherVisible(false);
          propertySheetExcel.setSearchBoxVisible(false);
          propertySheetExcel.setPropertyEditorFactory(new ImportItemEditorFactory());

          final ObjectProperty<Object> sopKodex = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnKodex(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.kodex", sopKodex));

          final ObjectProperty<Object> sopGruppen = new SimpleObjectProperty<>(new SpalteWahl(-1));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.gruppe", sopGruppen));

          final ObjectProperty<Object> sopNeupreis = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.sternchenposition", sopNeupreis)); // additional price

          final ObjectProperty<Object> sopArbeitskategorie = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnKategorie(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.arbeitskategorie", sopArbeitskategorie)); // category

          final ObjectProperty<Object> sopDatum = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseDatum(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.datum", sopDatum)); // Datum

          final ObjectProperty<Object> sopBeschreibungDe = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.kurzbeschreibungDe", sopBeschreibungDe)); // describe

          final ObjectProperty<Object> sopBeschreibungIt = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.kurzbeschreibungIt", sopBeschreibungIt)); // describe

          final ObjectProperty<Object> sopA = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.a", sopA)); // mass

          final ObjectProperty<Object> sopB = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.b", sopB)); // mass

          final ObjectProperty<Object> sopC = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.c", sopC)); // mass

          final ObjectProperty<Object> sopD = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.d", sopD)); // mass

          final ObjectProperty<Object> sopE = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.e", sopE)); // mass

          final ObjectProperty<Object> sopF = new SimpleObjectProperty<>(
              new SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, sheetIndex, rowDescription)));
          propertySheetExcel.getItems().add(new ImportItem("lbl.import.f", sopF)); // mass

          final BorderPane bpExcel = new BorderPane();
          bpExcel.setCenter(propertySheetExcel);
          final Button buttonColumnGuess = new Button(
              (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Riconoscere le colonne per Ergo/Infominds"
                                                                    : "Spalten für Ergo/Infominds erkennen");
          bpExcel.setBottom(buttonColumnGuess);
          buttonColumnGuess.setOnAction(event -> guessColumnsGenerisch(sopKodex, workbook, sheetIndex, rowDescription,
              sopNeupreis, sopArbeitskategorie, sopDatum, sopBeschreibungDe, sopBeschreibungIt, sopA, sopB, sopC, sopD,
              sopE, sopF, event));
          buttonColumnGuess.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.QUESTION_CIRCLE));
          buttonColumnGuess.setMaxWidth(Double.MAX_VALUE);

          final BorderPane bp = new BorderPane();
          bp.setCenter(bpExcel);
          final Optional<ButtonType> result = showExportDialog(bp);

          final int kodexCol = ((SpalteWahl) sopKodex.get()).col();

          final int gruppenCol = ((SpalteWahl) sopGruppen.get()).col();

          final int neupreisCol = ((SpalteWahl) sopNeupreis.get()).col();

          final int arbeitskategorieCol = ((SpalteWahl) sopArbeitskategorie.get()).col();

          final int datumCol = ((SpalteWahl) sopDatum.get()).col();

          final int beschreibungDeCol = ((SpalteWahl) sopBeschreibungDe.get()).col();
          final int beschreibungItCol = ((SpalteWahl) sopBeschreibungIt.get()).col();

          final int aCol = ((SpalteWahl) sopA.get()).col();
          final int bCol = ((SpalteWahl) sopB.get()).col();
          final int cCol = ((SpalteWahl) sopC.get()).col();
          final int dCol = ((SpalteWahl) sopD.get()).col();
          final int eCol = ((SpalteWahl) sopE.get()).col();
          final int fCol = ((SpalteWahl) sopF.get()).col();

          if (result.isPresent()) {
            if (result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
              final Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                  Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen = FormsManager.importAbrechnung0(workbook,
                      kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol,
                      beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);
                  // if we already have a leistung with using Id and TYP
                  // switch Leistung with Id only to Leistung with Id und TYP
                  tryToAlignProperIdsForAbrechnung(abrechnungen);

                  final LocalDate NOW = LocalDate.now();
                  LocalDate from = NOW;
                  LocalDate to = NOW.minusYears(10);
                  for (final List<MasseBaufortschritt> bfs : abrechnungen.values()) {
                    for (final MasseBaufortschritt mbf : bfs) {
                      final LocalDate ld = (mbf.getDatum() == null) ? NOW : TimeUtil.toLocalDate(mbf.getDatum());
                      if (ld.isBefore(from)) {
                        from = ld;
                      }
                      if (ld.isAfter(to)) {
                        to = ld;
                      }
                    }
                  }
                  if (gruppenCol >= 0) {
                    final ProjectCache projectCache = new ProjectCache(mainScene.getProject());
                    final List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
                    final Map<String, List<LeistungPosition>> lMap = new HashMap<>();
                    addLeafToMap(lMap, null, leistungen);
                    final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungenWithGruppen = new HashMap<>();
                    for (final LeistungUID luid : abrechnungen.keySet()) {
                      boolean added = false;
                      if (luid instanceof LeistungUIDGruppen luidg
                          && ((luidg.getGruppen() != null) && !luidg.getGruppen().isEmpty())) {
                        final String sGruppe = luidg.getGruppen().getFirst().getRef();
                        final String kodex = luidg.idComposed;
                        if (lMap.containsKey(kodex)) {
                          final List<LeistungPosition> lps = lMap.get(kodex);
                          LeistungPosition lpX = null;
                          if (lps.size() != 1) {
                            for (final LeistungPosition lp : lps) {
                              final List<PositionGruppe> pgs = lp.getGruppe();
                              final List<Gruppe> availableGroups = projectCache.getInformation().getGruppe();
                              if (GruppenUtil.matchesGruppe(sGruppe, pgs, availableGroups)) {
                                lpX = lp;
                                break;
                              }
                            }
                          }
                          if (lpX == null) {
                            lpX = lps.getFirst();
                            LOGGER.warning("notUnique for " + kodex + ", gruppe: " + sGruppe);
                          }
                          final List<MasseBaufortschritt> lbfs = abrechnungen.get(luidg);
                          final LeistungUIDGruppen luidgNew = new LeistungUIDGruppen(luidg.idComposed, lpX.getTyp(),
                              lpX.isNeupreis(), lpX.getArbeitskategorie(), lpX.getGruppe());
                          abrechnungenWithGruppen.put(luidgNew, lbfs);
                          added = true;
                        }
                      }
                      if (!added) {
                        abrechnungenWithGruppen.put(luid, abrechnungen.get(luid));
                      }
                    }
                    abrechnungen = abrechnungenWithGruppen;
                  }
                  final LocalDate finalFrom = from;
                  final LocalDate finalTo = to;
                  final Map<LeistungUID, List<MasseBaufortschritt>> finalAbrechnungen = abrechnungen;
                  Platform.runLater(() -> handleImportAbrechnungen(finalAbrechnungen, finalFrom, finalTo));
                  return null;
                }

                @Override
                protected void failed() {
                  LOGGER.warning("handleImportAbrechnungExcelGenerisch() failed with " + getException());
                  DialogUtil.showAlertDialog(getException(), getOwner());
                }
              };
              final Thread th = new Thread(task);
              th.setDaemon(true);
              th.start();
            }
          }
        }
      }
    } catch (final Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleImportAbrechnungXMLpwe() {
    try {
      LOGGER.info("About to start importing XML pwe Abrechnung");

      final ProjectCache projectCache = new ProjectCache(mainScene.getProject());

      final File f = FileChooserUtil.getFileChooserXMLpwe(mainScene.getProjectFile()).showOpenDialog(getOwner());
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        final List<String> languages = Arrays.asList("IT§DE", "DE§IT");

        final ChoiceDialog<String> dialog = new ChoiceDialog<>(languages.getFirst(), languages);
        final Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
        if (localeCurrent == Locale.ITALY) {
          dialog.setHeaderText("Lingua");
          dialog.setContentText("Ordine:");
        } else {
          dialog.setHeaderText("Sprache");
          dialog.setContentText("Reihenfolge:");
        }
        dialog.initOwner(getOwner());
        final Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
          final List<LeistungPosition> lpsFlat = XMLPwe.importLeistungen(new FileInputStream(f), result.get());
          final LocalDate NOW = LocalDate.now();
          final LocalDate from = NOW;
          final LocalDate to = NOW;
          final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen = new HashMap<>();
          for (final LeistungPosition lp : lpsFlat) {
            final LeistungUID luid = new LeistungUID(lp.getId(), lp.getTyp(), lp.isNeupreis(),
                lp.getArbeitskategorie());
            final List<MasseBaufortschritt> mbfs = new ArrayList<>();
            for (final Masse m : lp.getMasse()) {
              final StringWriter sw = new StringWriter();
              ProjectSerDes.marshal(m, sw);
              final MasseBaufortschritt mbf = ProjectSerDes.unmarshal(sw.toString(), MasseBaufortschritt.class);
              mbf.setDatum(TimeUtil.toXMLGregorianCalendar(NOW));
              mbfs.add(mbf);
            }
            abrechnungen.put(luid, mbfs);
          }
          // if we already have a leistung with using Id and TYP
          // switch Leistung with Id only to Leistung with Id und TYP
          tryToAlignProperIdsForAbrechnung(abrechnungen);

          Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, from, to));
        }
      }
    } catch (final Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleImportAbrechnungWelrevia() {
    try {
      LOGGER.info("About to start importing ÖNORM Abrechnung");

      final File f = FileChooserUtil.getFileChooserONRE(mainScene.getProjectFile()).showOpenDialog(getOwner());
      if (f != null) {
        try (FileInputStream fis = new FileInputStream(f)) {
          final Map<LeistungUID, List<MasseBaufortschritt>> abrechnungen = WelreviaA2063.importAbrechnungMengen(fis);

          final LocalDate now = LocalDate.now();
          LocalDate from = now;
          LocalDate to = now.minusYears(10);
          for (final LeistungUID luid : abrechnungen.keySet()) {
            final List<MasseBaufortschritt> massen = abrechnungen.get(luid);
            for (final MasseBaufortschritt mbf : massen) {
              if (mbf.getDatum() != null) {
                final LocalDate ld = TimeUtil.toLocalDate(mbf.getDatum());
                if (ld.isAfter(to)) {
                  to = ld;
                }
                if (ld.isBefore(from)) {
                  from = ld;
                }
                mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
              } else {
                mbf.setDatum(TimeUtil.toXMLGregorianCalendar(now));
              }
            }
          }
          final LocalDate ffrom = from;
          final LocalDate fto = to;

          Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, ffrom, fto));
        }
      }
    } catch (final Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  private void makeSureMassbuchPositionExists(final List<MassbuchPosition> massbuch, final String parent,
      final List<LeistungPosition> lps) {
    for (final LeistungPosition lp : lps) {
      final String idComposed = (parent == null) ? lp.getId() : (parent + "." + lp.getId());
      if (lp.getLeistung().isEmpty()) {
        final LeistungTyp typ = (lp.getTyp() == null) ? LeistungTyp.NACH_MASS : lp.getTyp();
        MassbuchUtil.getOrCreateMassbuchPosition(massbuch, idComposed, lp.isNeupreis(), typ, lp.getArbeitskategorie(),
            lp.getGruppe());
      } else {
        makeSureMassbuchPositionExists(massbuch, idComposed, lp.getLeistung());
      }
    }
  }



    protected void handleImportVarianten(Map<LeistungPositionUtil.LeistungUID, List<MasseVariante>> varianten) {
        try {
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());
            List<MassbuchPosition> massbuch = abrechnung.getMassbuch();
            ProjectCache projectCache = new ProjectCache(mainScene.getProject());

            BorderPane bpImport = new BorderPane();

            boolean hasIssueWarning = false;
            boolean hasIssueError = false;
            List<VarianteProperty> list2 = new ArrayList<>();
            TableView<VarianteProperty> tableVariante = new TableView<>();
            final ObservableList<TableColumn<VarianteProperty, ?>> ff = tableVariante.getColumns();
            TableColumn<VarianteProperty, String> infoCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.info"));
            infoCol.setCellValueFactory(param -> varianteInfoCell(param));
            infoCol.setPrefWidth(80);
            ff.add(infoCol);
            infoCol.setCellFactory(new Callback<TableColumn<VarianteProperty, String>, TableCell<VarianteProperty, String>>() {
                @Override
                public TableCell<VarianteProperty, String> call(TableColumn<VarianteProperty, String> param) {
                    return new TableCell<VarianteProperty, String>() {
                        @Override
                        public void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            if (empty) {
                                setGraphic(null);
                            } else {

                                final Label LabelInfo = getTableView().getItems().get(getIndex()).getTextFieldInfo();
                                setGraphic(LabelInfo);
                            }
                        }
                    };
                }
            });
            final TableColumn<VarianteProperty, MassbuchPositionAuswahl> auswahlCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.auswahl"));
            auswahlCol.setPrefWidth(120);
            ff.add(auswahlCol);
            auswahlCol.setCellFactory(new Callback<TableColumn<VarianteProperty, MassbuchPositionAuswahl>, TableCell<VarianteProperty, MassbuchPositionAuswahl>>() {
                @Override
                public TableCell<VarianteProperty, MassbuchPositionAuswahl> call(TableColumn<VarianteProperty, MassbuchPositionAuswahl> param) {
                    return new TableCell<VarianteProperty, MassbuchPositionAuswahl>() {
                        @Override
                        public void updateItem(MassbuchPositionAuswahl item, boolean empty) {
                            super.updateItem(item, empty);
                            if (empty) {
                                setGraphic(null);
                            } else {
                                final ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl = getTableView().getItems().get(getIndex()).getComboBoxAuswahl();
                                // a selection is only offered when there is more than one candidate
                                if (comboBoxAuswahl.getItems().size() > 1) {
                                    comboBoxAuswahl.prefWidthProperty().bind(auswahlCol.widthProperty().subtract(6));
                                    setGraphic(comboBoxAuswahl);
                                } else {
                                    setGraphic(null);
                                }
                            }
                        }
                    };
                }
            });
            TableColumn<VarianteProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.kodex"));
            kodexCol.setCellValueFactory(param -> varianteKodexCell(param));
            kodexCol.setPrefWidth(100);
            ff.add(kodexCol);
            TableColumn<VarianteProperty, String> neupreisCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.neupreis"));
            neupreisCol.setCellValueFactory(param -> varianteNeupreisCell(param));
            neupreisCol.setPrefWidth(30);
            ff.add(neupreisCol);
            TableColumn<VarianteProperty, String> saoCol = new TableColumn<>("SOA");
            saoCol.setCellValueFactory(param -> varianteSoaCell(param));
            saoCol.setPrefWidth(40);
            ff.add(saoCol);
            TableColumn<VarianteProperty, Integer> varianteCol = new TableColumn<>("Variante");
            varianteCol.setCellValueFactory(param -> varianteVarianteCell(param));
            varianteCol.setPrefWidth(50);
            ff.add(varianteCol);
            TableColumn<VarianteProperty, String> beschreibungCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.beschreibung"));
            beschreibungCol.setCellValueFactory(param -> varianteBeschreibungCell(param));
            beschreibungCol.setPrefWidth(150);
            ff.add(beschreibungCol);
            TableColumn<VarianteProperty, String> aCol = new TableColumn<>("A");
            aCol.setCellValueFactory(param -> varianteACell(param));
            aCol.setPrefWidth(50);
            ff.add(aCol);
            TableColumn<VarianteProperty, String> bCol = new TableColumn<>("B");
            bCol.setCellValueFactory(param -> varianteBCell(param));
            bCol.setPrefWidth(50);
            ff.add(bCol);
            TableColumn<VarianteProperty, String> cCol = new TableColumn<>("C");
            cCol.setCellValueFactory(param -> varianteCCell(param));
            cCol.setPrefWidth(50);
            ff.add(cCol);
            TableColumn<VarianteProperty, String> dCol = new TableColumn<>("D");
            dCol.setCellValueFactory(param -> varianteDCell(param));
            dCol.setPrefWidth(50);
            ff.add(dCol);
            TableColumn<VarianteProperty, String> eCol = new TableColumn<>("E");
            eCol.setCellValueFactory(param -> varianteECell(param));
            eCol.setPrefWidth(50);
            ff.add(eCol);
            TableColumn<VarianteProperty, String> fCol = new TableColumn<>("F");
            fCol.setCellValueFactory(param -> varianteFCell(param));
            fCol.setPrefWidth(50);
            ff.add(fCol);

            for (LeistungPositionUtil.LeistungUID luid : varianten.keySet()) {
                List<MassbuchPosition> mbps;
                if (luid instanceof LeistungPositionUtil.LeistungUIDGruppen) {
                    List<PositionGruppe> gruppen = ((LeistungPositionUtil.LeistungUIDGruppen) luid).getGruppen();

                    MassbuchPosition mp = MassbuchUtil.getMassbuchPosition(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie, gruppen);
                    mbps = new ArrayList<>(); // <> wg. bpList.size()>1 im CellFactory
                    if (mp != null) {
                        mbps.add(mp);
                    } else {
                        mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie);
                    }
                } else {
                    mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie);
                }

                List<MasseVariante> mvs = varianten.get(luid);
                for (MasseVariante mv : mvs) {
                    VarianteProperty varianteProperty = new VarianteProperty(mainScene.getProject(), mbps, mv, luid.idComposed, luid.neupreis ? "*" : null, luid.arbeitskategorie, mv.getVariante(), mv.getBeschreibung(), mv.getA(), mv.getB(), mv.getC(), mv.getD(), mv.getE(), mv.getF());
                    if (varianteProperty.hasIssueWarning())
                        hasIssueWarning = true;
                    if (varianteProperty.hasIssueError())
                        hasIssueError = true;
                    list2.add(varianteProperty);
                }
            }
            // info and selection columns are only shown when there are issues
            if (!hasIssueWarning && !hasIssueError) {
                ff.remove(infoCol);
                ff.remove(auswahlCol);
            }
            if (!hasIssueWarning) {
                ff.remove(auswahlCol);
            }
            ObservableList<VarianteProperty> data2 = FXCollections.observableArrayList(list2);
            tableVariante.setItems(data2);

            new TableFilter2<>(tableVariante, false);
            tableVariante.getSortOrder().add(kodexCol);

            bpImport.setCenter(tableVariante);

            BorderPane bp = new BorderPane();
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
            bp.setCenter(tabPane);
            Tab tabImport = new Tab(resourceBundleHelper.getResourceString("tab.abrechnung.import"));
            tabPane.getTabs().add(tabImport);
            tabImport.setContent(bpImport);

            int vId = VarianteUtil.getCurrentVarianteId(abrechnung);

            // Initialize the dialog
            Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
            dialog.setHeaderText("Variante " + (vId + 1));

            dialog.getDialogPane().setContent(bp);

            dialog.initOwner(getOwner());
            Optional<ButtonType> result = dialog.showAndWait();

            if (!result.isPresent())
                return;
            if (result.get() != ButtonType.APPLY && result.get() != ButtonType.OK)
                return;

            makeSureMassbuchPositionExists(massbuch, null, projectCache.getLeistungenAllSortedAbrechnung());

            int cnt = 0;
            for (LeistungPositionUtil.LeistungUID luid : varianten.keySet()) {
                List<MasseVariante> mvs = varianten.get(luid);

                List<MassbuchPosition> mbps;
                if (luid instanceof LeistungPositionUtil.LeistungUIDGruppen) {
                    List<PositionGruppe> gruppen = ((LeistungPositionUtil.LeistungUIDGruppen) luid).getGruppen();

                    MassbuchPosition mp = MassbuchUtil.getMassbuchPosition(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie, gruppen);
                    mbps = new ArrayList<>();
                    if (mp != null)
                        mbps.add(mp);
                } else {
                    mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie);
                }
                if (mbps != null && mbps.size() == 1) {
                    MassbuchPosition mbp = mbps.getFirst();
                    for (MasseVariante mv : mvs) {
                        // modify original
                        mv.setVariante(vId);
                        mbp.getMasseVariante().add(mv);
                        cnt++;
                    }
                } else {
                    throw new RuntimeException("No position (or not unique position) for " + luid.idComposed);
                }
            }
            handleAccordion(true);

            DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.import.title"), resourceBundleHelper.getResourceString("dlg.import.title"), resourceBundleHelper.getResourceString("dlg.import.successVariante", cnt), getOwner());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }



	/**
	 * Shows the import dialog for billing entries (new entries and existing
	 * measurements) and runs the import when the user applies it.
	 */
	protected void handleImportAbrechnungen(
			Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen,
			LocalDate from, LocalDate to) {

		try {
			BorderPane bpImport = new BorderPane();

			ButtonType okButton = ButtonType.OK;
			ButtonType applyButton = ButtonType.APPLY;
			ButtonType cancelButton = ButtonType.CANCEL;

			boolean hasIssueWarning = false;
			boolean hasIssueError = false;
			List<AbrechnungProperty> list = new ArrayList<>();

			String sTimeRange = "";
			if (from != null && to != null) {
				sTimeRange = "\n(" + from + " ... " + to + ")";
			}
			if (from == null) {
				from = LocalDate.now();
			}
			if (to == null) {
				to = LocalDate.now();
			}

			Project.Abrechnung abrechnungX = ProjectUtil.getAbrechnung(mainScene
					.getProject());
			List<MassbuchPosition> massbuch = abrechnungX.getMassbuch();

			ProjectCache projectCache = new ProjectCache(mainScene.getProject());
			makeSureMassbuchPositionExists(massbuch, null,
					projectCache.getLeistungenAllSortedAbrechnung());

			Alert alert;
			if (abrechnungen.isEmpty()) {
				alert = new Alert(Alert.AlertType.INFORMATION);
				alert.setTitle(resourceBundleHelper
						.getResourceString("dlg.import.title"));
				alert.setHeaderText(resourceBundleHelper
						.getResourceString("dlg.import.headerText.no")
						+ sTimeRange);
				alert.getButtonTypes().setAll(okButton);

			} else {
				alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper
						.getResourceString("dlg.import.title"));
				alert.setHeaderText(resourceBundleHelper
						.getResourceString("dlg.import.headerText.yes")
						+ sTimeRange);
				alert.getButtonTypes().setAll(cancelButton, applyButton);
				alert.setResizable(true);
				alert.getDialogPane().setPrefSize(850.d, 650.d);

				TableView<AbrechnungProperty> tableAbrechnungImport = new TableView<>();
				tableAbrechnungImport.setTableMenuButtonVisible(true);

				ObservableList<TableColumn<AbrechnungProperty, ?>> ff = tableAbrechnungImport
						.getColumns();

				// -------------
				// Info (checking)
				// -------------
				TableColumn<AbrechnungProperty, String> infoCol;
				infoCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.info"));
				infoCol.setCellValueFactory(given0 -> abrechnungInfoAltCell(given0));
				infoCol.setPrefWidth(80);
				ff.add(infoCol);

				infoCol.setCellFactory(new Callback<TableColumn<AbrechnungProperty, String>, TableCell<AbrechnungProperty, String>>() {
					@Override
					public TableCell<AbrechnungProperty, String> call(
							TableColumn<AbrechnungProperty, String> param) {
						final TableCell<AbrechnungProperty, String> cell = new TableCell<AbrechnungProperty, String>() {
							@Override
							public void updateItem(String item, boolean empty) {
								super.updateItem(item, empty);
								if (empty) {
									setGraphic(null);
								} else {
									AbrechnungProperty p = getTableView()
											.getItems().get(getIndex());
									Label LabelInfo = p.getTextFieldInfo();
									setGraphic(LabelInfo);
								}
							}
						};
						return cell;
					}
				});

				// -------------
				// Auswahl
				// -------------
				// table.column.auswahl
				TableColumn<AbrechnungProperty, MassbuchPositionAuswahl> auswahlCol;
				auswahlCol = new TableColumn<>(
						resourceBundleHelper
								.getResourceString("table.column.auswahl"));
				auswahlCol.setPrefWidth(120);
				ff.add(auswahlCol);

				auswahlCol
						.setCellFactory(new Callback<TableColumn<AbrechnungProperty, MassbuchPositionAuswahl>, TableCell<AbrechnungProperty, MassbuchPositionAuswahl>>() {
							@Override
							public TableCell<AbrechnungProperty, MassbuchPositionAuswahl> call(
									TableColumn<AbrechnungProperty, MassbuchPositionAuswahl> param) {
								final TableCell<AbrechnungProperty, MassbuchPositionAuswahl> cell = new TableCell<AbrechnungProperty, MassbuchPositionAuswahl>() {
									@Override
									public void updateItem(
											MassbuchPositionAuswahl item,
											boolean empty) {
										super.updateItem(item, empty);
										if (empty) {
											setGraphic(null);
										} else {
											AbrechnungProperty p = getTableView()
													.getItems().get(getIndex());
											ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl = p
													.getComboBoxAuswahl();

											// only show the selection when there is a choice
											if (comboBoxAuswahl.getItems()
													.size() > 1) {
												comboBoxAuswahl
														.prefWidthProperty()
														.bind((ObservableValue<? extends Number>) auswahlCol
																.widthProperty()
																.subtract(6));

												setGraphic(comboBoxAuswahl);
											} else {
												setGraphic(null);
											}
										}
									}
								};
								return cell;
							}

						});

				// --------------
				// Kodex
				// --------------
				TableColumn<AbrechnungProperty, String> kodexCol;
				kodexCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.kodex"));
				kodexCol.setCellValueFactory(given0 -> abrechnungKodexAltCell(given0));
				kodexCol.setPrefWidth(100);
				ff.add(kodexCol);

				// --------------
				// Neupreis
				// --------------
				TableColumn<AbrechnungProperty, String> neupreisCol;
				neupreisCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.neupreis"));
				neupreisCol
						.setCellValueFactory(given0 -> abrechnungNeupreisAltCell(given0));
				neupreisCol.setPrefWidth(30);
				ff.add(neupreisCol);

				// --------------
				// SOA
				// --------------
				TableColumn<AbrechnungProperty, String> saoCol;
				saoCol = new TableColumn<>("SOA");
				saoCol.setCellValueFactory(given0 -> abrechnungSoaAltCell(given0));
				saoCol.setPrefWidth(40);
				ff.add(saoCol);

				// ---------------
				// Datum
				// ---------------
				TableColumn<AbrechnungProperty, LocalDate> datumCol;
				datumCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.datum"));
				datumCol
						.setCellValueFactory(given0 -> abrechnungDatumAltCell(given0));
				datumCol.setPrefWidth(80);
				ff.add(datumCol);

				// -----------------
				// Beschreibung
				// -----------------
				TableColumn<AbrechnungProperty, String> beschreibungCol;
				beschreibungCol = new TableColumn<>(
						resourceBundleHelper
								.getResourceString("table.column.beschreibung"));
				beschreibungCol
						.setCellValueFactory(given0 -> abrechnungBeschreibungAltCell(given0));
				beschreibungCol.setPrefWidth(150);
				ff.add(beschreibungCol);

				// -----------------
				// A
				// -----------------
				TableColumn<AbrechnungProperty, String> aCol;
				aCol = new TableColumn<>("A");
				aCol.setCellValueFactory(given0 -> abrechnungACell(given0));
				aCol.setPrefWidth(50);
				ff.add(aCol);

				// -----------------
				// B
				// -----------------
				TableColumn<AbrechnungProperty, String> bCol;
				bCol = new TableColumn<>("B");
				bCol.setCellValueFactory(given0 -> abrechnungBCell(given0));
				bCol.setPrefWidth(50);
				ff.add(bCol);

				// -----------------
				// C
				// -----------------
				TableColumn<AbrechnungProperty, String> cCol;
				cCol = new TableColumn<>("C");
				cCol.setCellValueFactory(given0 -> abrechnungCCell(given0));
				cCol.setPrefWidth(50);
				ff.add(cCol);

				// -----------------
				// D
				// -----------------
				TableColumn<AbrechnungProperty, String> dCol;
				dCol = new TableColumn<>("D");
				dCol.setCellValueFactory(given0 -> abrechnungDCell(given0));
				dCol.setPrefWidth(50);
				ff.add(dCol);

				// -----------------
				// E
				// -----------------
				TableColumn<AbrechnungProperty, String> eCol;
				eCol = new TableColumn<>("E");
				eCol.setCellValueFactory(given0 -> abrechnungECell(given0));
				eCol.setPrefWidth(50);
				ff.add(eCol);

				// -----------------
				// F
				// -----------------
				TableColumn<AbrechnungProperty, String> fCol;
				fCol = new TableColumn<>("F");
				fCol.setCellValueFactory(given0 -> abrechnungFCell(given0));
				fCol.setPrefWidth(50);
				ff.add(fCol);

				for (LeistungPositionUtil.LeistungUID luid : abrechnungen.keySet()) {

					List<MassbuchPosition> mbps;
					if (luid instanceof LeistungPositionUtil.LeistungUIDGruppen) {
						List<PositionGruppe> gruppen = ((LeistungPositionUtil.LeistungUIDGruppen) luid)
								.getGruppen();
						MassbuchPosition mp = MassbuchUtil
								.getMassbuchPosition(massbuch, luid.idComposed,
										luid.neupreis, luid.ltyp,
										luid.arbeitskategorie, gruppen);
						mbps = new ArrayList<>();
						if (mp != null) {
							mbps.add(mp);
						}
					} else {
						mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(
								massbuch, luid.idComposed, luid.neupreis,
								luid.ltyp, luid.arbeitskategorie);
					}

					List<MasseBaufortschritt> bfs = abrechnungen.get(luid);
					if (bfs != null) {
						for (MasseBaufortschritt bf : bfs) {
							AbrechnungProperty abrechnungProperty = new AbrechnungProperty(
									mainScene.getProject(), mbps, bf,
									luid.idComposed,
									luid.neupreis ? "*" : null,
									luid.arbeitskategorie,
									TimeUtil.toLocalDate(bf.getDatum()),
									bf.getBeschreibung(), bf.getA(), bf.getB(),
									bf.getC(), bf.getD(), bf.getE(), bf.getF());
							if (abrechnungProperty.hasIssueWarning()) {
								hasIssueWarning = true;
							}
							if (abrechnungProperty.hasIssueError()) {
								hasIssueError = true;
							}
							list.add(abrechnungProperty);
						}
					}
				}
				if (!hasIssueWarning && !hasIssueError) {
					ff.remove(infoCol);
					ff.remove(auswahlCol);
				}
				if (!hasIssueWarning) {
					ff.remove(auswahlCol);
				}

				ObservableList<AbrechnungProperty> data = FXCollections
						.observableArrayList(list);

				tableAbrechnungImport.setItems(data);
				TableUtil.autoResizeColumns(tableAbrechnungImport, kodexCol);

				TableFilter2<AbrechnungProperty> tfAbrechnung = new TableFilter2<>(
						tableAbrechnungImport, false);

				// Tabelle nach dieser Spalte sortieren
				tableAbrechnungImport.getSortOrder().add(kodexCol);

				// ----------------------
				// buttons TOP
				// ----------------------
				Button bExcelImport = new Button("Excel");
				bExcelImport.setGraphic(new FontIcon("mdi2m-microsoft-excel"));
				bpImport.setTop(new ToolBar(bExcelImport));

				// ---------------------
				// button events
				// ---------------------
				bExcelImport.setOnAction(given0 -> exportAbrechnungenTable(
						tfAbrechnung, given0));

				bpImport.setCenter(tableAbrechnungImport);

			}

			BorderPane bp = new BorderPane();
			TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
			bp.setCenter(tabPane);

			// --------------------------------
			Tab tabImport = new Tab(resourceBundleHelper
					.getResourceString("tab.abrechnung.import"));
			tabPane.getTabs().add(tabImport);
			tabImport.setContent(bpImport);

			// --------------------------------
			Tab tabExisting = new Tab(
					resourceBundleHelper
							.getResourceString("tab.abrechnung.bestehendeMassen"));
			tabPane.getTabs().add(tabExisting);

			// **********************************************************************
			TableView<AbrechnungProperty> tableAbrechnungExisting = new TableView<>();
			tableAbrechnungExisting.setTableMenuButtonVisible(true);

			ObservableList<TableColumn<AbrechnungProperty, ?>> ff = tableAbrechnungExisting
					.getColumns();

			// -------------
			// Info (checking)
			// -------------
			TableColumn<AbrechnungProperty, String> infoCol;
			infoCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.info"));
			infoCol.setCellValueFactory(given0 -> abrechnungInfoCell(given0));
			infoCol.setPrefWidth(80);
			ff.add(infoCol);

			infoCol.setCellFactory(new Callback<TableColumn<AbrechnungProperty, String>, TableCell<AbrechnungProperty, String>>() {
				@Override
				public TableCell<AbrechnungProperty, String> call(
						TableColumn<AbrechnungProperty, String> param) {
					final TableCell<AbrechnungProperty, String> cell = new TableCell<AbrechnungProperty, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);
							if (empty) {
								setGraphic(null);
							} else {
								AbrechnungProperty p = getTableView()
										.getItems().get(getIndex());
								Label LabelInfo = p.getTextFieldInfo();
								setGraphic(LabelInfo);
							}
						}
					};
					return cell;
				}
			});

			// --------------
			// Kodex
			// --------------
			TableColumn<AbrechnungProperty, String> kodexCol;
			kodexCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.kodex"));
			kodexCol.setCellValueFactory(given0 -> abrechnungKodexCell(given0));
			kodexCol.setPrefWidth(80);
			ff.add(kodexCol);

			// --------------
			// Neupreis
			// --------------
			TableColumn<AbrechnungProperty, String> neupreisCol;
			neupreisCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.neupreis"));
			neupreisCol
					.setCellValueFactory(given0 -> abrechnungNeupreisCell(given0));
			neupreisCol.setPrefWidth(30);
			ff.add(neupreisCol);

			// --------------
			// SOA
			// --------------
			TableColumn<AbrechnungProperty, String> saoCol;
			saoCol = new TableColumn<>("SOA");
			saoCol.setCellValueFactory(given0 -> abrechnungSoaCell(given0));
			saoCol.setPrefWidth(40);
			ff.add(saoCol);

			// ---------------
			// Datum
			// ---------------
			TableColumn<AbrechnungProperty, LocalDate> datumCol;
			datumCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.datum"));
			datumCol
					.setCellValueFactory(given0 -> abrechnungDatumCell(given0));
			datumCol.setPrefWidth(80);
			ff.add(datumCol);

			// -----------------
			// Beschreibung
			// -----------------
			TableColumn<AbrechnungProperty, String> beschreibungCol;
			beschreibungCol = new TableColumn<>(
					resourceBundleHelper
							.getResourceString("table.column.beschreibung"));
			beschreibungCol
					.setCellValueFactory(given0 -> abrechnungBeschreibungCell(given0));
			beschreibungCol.setPrefWidth(150);
			ff.add(beschreibungCol);

			// -----------------
			// A
			// -----------------
			TableColumn<AbrechnungProperty, String> aCol;
			aCol = new TableColumn<>("A");
			aCol.setCellValueFactory(given0 -> abrechnungAValue(given0));
			aCol.setPrefWidth(50);
			ff.add(aCol);

			// -----------------
			// B
			// -----------------
			TableColumn<AbrechnungProperty, String> bCol;
			bCol = new TableColumn<>("B");
			bCol.setCellValueFactory(given0 -> abrechnungBValue(given0));
			bCol.setPrefWidth(50);
			ff.add(bCol);

			// -----------------
			// C
			// -----------------
			TableColumn<AbrechnungProperty, String> cCol;
			cCol = new TableColumn<>("C");
			cCol.setCellValueFactory(given0 -> abrechnungCValue(given0));
			cCol.setPrefWidth(50);
			ff.add(cCol);

			// -----------------
			// D
			// -----------------
			TableColumn<AbrechnungProperty, String> dCol;
			dCol = new TableColumn<>("D");
			dCol.setCellValueFactory(given0 -> abrechnungDValue(given0));
			dCol.setPrefWidth(50);
			ff.add(dCol);

			// -----------------
			// E
			// -----------------
			TableColumn<AbrechnungProperty, String> eCol;
			eCol = new TableColumn<>("E");
			eCol.setCellValueFactory(given0 -> abrechnungEValue(given0));
			eCol.setPrefWidth(50);
			ff.add(eCol);

			// -----------------
			// F
			// -----------------
			TableColumn<AbrechnungProperty, String> fCol;
			fCol = new TableColumn<>("F");
			fCol.setCellValueFactory(given0 -> abrechnungFValue(given0));
			fCol.setPrefWidth(50);
			ff.add(fCol);

			// -----------------------------------------------------------------
			List<AbrechnungProperty> list2 = new ArrayList<>();
			Project projCopy = ProjectUtil.getExportAbrechnung(
					mainScene.getProject(), from, to, false);
			Project.Abrechnung abrechnungCopy = ProjectUtil.getAbrechnung(projCopy);
			List<MassbuchPosition> mbps1 = new ArrayList<>();
			mbps1.add(new MassbuchPosition());
			boolean hasBlockedDates = false;
			for (MassbuchPosition mp : abrechnungCopy.getMassbuch()) {
				if (!mp.getMasseBaufortschritt().isEmpty()) {
					for(MasseBaufortschritt mbf : mp.getMasseBaufortschritt()){
						String snp = mp.isNeupreis() ? "*" : null;
						LocalDate ld = TimeUtil.toLocalDate(mbf
								.getDatum());
						AbrechnungProperty ap = new AbrechnungProperty(
								mainScene.getProject(), mbps1, mbf, mp
										.getLeistungId(), snp, mp
										.getArbeitskategorie(), ld,
								mbf.getBeschreibung(), mbf.getA(), mbf
										.getB(), mbf.getC(), mbf.getD(),
								mbf.getE(), mbf.getF());
						if (ap.hasIssueError()) {
							hasBlockedDates = true;
						}
						list2.add(ap);
					}
				}
			}
			if (!hasBlockedDates) {
				ff.remove(infoCol);
			}

			ObservableList<AbrechnungProperty> data2 = FXCollections
					.observableArrayList(list2);
			tableAbrechnungExisting.setItems(data2);
			TableUtil.autoResizeColumns(tableAbrechnungExisting, kodexCol);

			TableFilter2<AbrechnungProperty> tfAbrechnungExisting = new TableFilter2<>(
					tableAbrechnungExisting, false);

			// Tabelle nach dieser Spalte sortieren
			tableAbrechnungExisting.getSortOrder().add(kodexCol);

			// ----------------------
			// buttons TOP
			// ----------------------
			Button bExcelExisting = new Button("Excel");
			bExcelExisting.setGraphic(new FontIcon("mdi2m-microsoft-excel"));

			// ----------------------
			// button Events
			// ----------------------
			bExcelExisting.setOnAction(given0 -> exportImportTable(
					tfAbrechnungExisting, given0));

			// -----------------------------------------------------------------
			BorderPane bpExisting = new BorderPane();
			bpExisting.setTop(new ToolBar(bExcelExisting));
			bpExisting.setCenter(tableAbrechnungExisting);

			tabExisting.setContent(bpExisting);
			// **********************************************************************

			// --------------------------------
			PropertySheet propertySheet = new PropertySheet();
			propertySheet.setModeSwitcherVisible(false);
			propertySheet.setSearchBoxVisible(false);

			ExportUtil exportUtil = new ExportUtil();
			ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

			exportOptions.put("BESTEHENDE_MASSEN",
					new SimpleObjectProperty<>(
							ExportUtil.AktionBestehendeMassen.Loeschen));

			propertySheet.getItems().add(
					exportUtil.new ExportItem(
							"dlg.export.bestehendeMassen",
							exportOptions.get("BESTEHENDE_MASSEN")));
			bp.setBottom(propertySheet);

			alert.getDialogPane().setContent(bp);

			if (this.getOwner() != null) {
				alert.initOwner(this.getOwner());
			}
			Optional<ButtonType> result = alert.showAndWait();
			if (result.isPresent() && result.get() == applyButton) {
				// wenn kritische Probleme gibt Hinweis anzeigen

				ExportUtil.AktionBestehendeMassen aktionBM = (ExportUtil.AktionBestehendeMassen) exportOptions
						.get("BESTEHENDE_MASSEN").getValue();

				if (hasIssueError) {
					Optional<ButtonType> resultd = DialogUtil
							.showConfirmationDialog(
									resourceBundleHelper
											.getResourceString("dlg.import.title"),
									resourceBundleHelper
											.getResourceString("dlg.import.issue.headerText"),
									resourceBundleHelper
											.getResourceString("dlg.import.issue.contentText"),
									this.getOwner());
					if (resultd.isPresent() && resultd.get() == ButtonType.OK) {
						doImportAbrechnungen(list, aktionBM, from, to);
					}
				} else {
					doImportAbrechnungen(list, aktionBM, from, to);
				}
			}

		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, this.getOwner());
		}
	}


	/**
	 * Adds copies of the imported Abrechnung-Massen without errors to their chosen Massbuch positions.
	 * If existing Massen are to be deleted, those in the given date range are removed first.
	 * 
	 * @param list2 the imported Abrechnungen
	 * @param aktionBM what to do with existing Massen
	 * @param from start of the date range
	 * @param to end of the date range
	 */
	protected void doImportAbrechnungen(List<AbrechnungProperty> list2, ExportUtil.AktionBestehendeMassen aktionBM, LocalDate from, LocalDate to) {
		int cntRemoved = 0;
		if (ExportUtil.AktionBestehendeMassen.Loeschen == aktionBM) {
			List<MasseBaufortschritt> removed = ProjectUtil.clearAbrechnungMassenInRange(mainScene.getProject(), from, to); 
			cntRemoved = removed.size();
		}
		int cnt = 0;
		for (AbrechnungProperty abrechnungProperty : list2) {
			if (!abrechnungProperty.hasIssueError()) {
				MassbuchPosition mbp;
				Integer weitervergabe;
				if (abrechnungProperty.mbps.size() == 1) {
					mbp = abrechnungProperty.mbps.getFirst();
					weitervergabe = null;
					if (abrechnungProperty.getComboBoxAuswahl() != null && abrechnungProperty.getComboBoxAuswahl().getSelectionModel() != null &&
						abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem() != null) {
						weitervergabe = abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem().weitervergabe;
					}
				}
				else {
					mbp = abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem().mbp;
					weitervergabe = abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem().weitervergabe;
				}
				MasseBaufortschritt mbf = ProjectSerDes.deepCopyJAXB(abrechnungProperty.mbf);
				if (mbf.getWeitervergabe() != null && mbf.getWeitervergabe() >= mbp.getWeitervergabe().size()) {
					mbf.setWeitervergabe(weitervergabe);
				}
				++cnt;
				mbp.getMasseBaufortschritt().add(mbf);
				MassbuchUtil.sortMasseBaufortschritte(mbp.getMasseBaufortschritt());
			}
		}
		handleAccordion(true);
		DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.import.title"), 
				resourceBundleHelper.getResourceString("dlg.import.title"),
				resourceBundleHelper.getResourceString("dlg.import.success", cnt, cntRemoved), getOwner());
	}
	
	/**
	 * Returns a PropertySheet for choosing a range of Varianten of the imported project
	 * 
	 * @param exportOptions
	 * @param projImport
	 * @return the complete PropertySheet
	 */
	PropertySheet getVariantePropertySheetFromTo(ExportUtil.ExportOptions exportOptions, Project projImport) {
		PropertySheet propertySheet = new PropertySheet();
		propertySheet.setModeSwitcherVisible(false);
		propertySheet.setSearchBoxVisible(false);
		propertySheet.setPropertyEditorFactory(new ExportUtil.ExportPropertyEditorFactory());
		
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(projImport);
		int currId = VarianteUtil.getCurrentVarianteId(abrechnung);
		List<Variante> varianten = abrechnung.getVariante(); 
		
		ExportUtil exportUtil = new ExportUtil();
		if (!exportOptions.containsKey("vonVarianteInkl")) {
			exportOptions.put("VARIANTE_VON", new SimpleObjectProperty(new VariantePaneLayoutController.VarianteWahl(varianten.getFirst(), 0)));
		}
		propertySheet.getItems().add(exportUtil.new ExportItem("vonVarianteInkl", exportOptions.get("VARIANTE_VON"), projImport));
		if (!exportOptions.containsKey("bisVarianteInkl")) {
			exportOptions.put("VARIANTE_BIS", new SimpleObjectProperty(new VariantePaneLayoutController.VarianteWahl(varianten.getLast(), currId)));
		}
		propertySheet.getItems().add(exportUtil.new ExportItem("bisVarianteInkl", exportOptions.get("VARIANTE_BIS"), projImport));
		return propertySheet;
	}
	
	/**
	 * Returns a PropertySheet with all Abrechnungen over dates, initial dates will be broad as possible.
	 * @param exportOptions 
	 * @return the PropertySheet
	 */
	PropertySheet getAbrechnungPropertySheetFromTo(ExportUtil.ExportOptions exportOptions) {
		PropertySheet propertySheet = new PropertySheet();
		propertySheet.setModeSwitcherVisible(false);
		propertySheet.setSearchBoxVisible(false);

		RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
		ExportUtil exportUtil = new ExportUtil();
		if (!exportOptions.containsKey("vonDatumInkl")) {
			exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
		}
		propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
		if (!exportOptions.containsKey("bisDatumInkl")) {
			exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
		}		
		propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));
		return propertySheet;
	}	
	
	/**
	 * Import Menu Callback
	 * 
	 */
	@FXML
	protected void handleImportVarianteAvax() {
		try { 
			LOGGER.info("About to start importing Avax Variante");
			File f = FileChooserUtil.getFileChooserAVAXExport(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				try (InputStream is = new FileInputStream(f)) {
					Project projImport = ProjectSerDes.unmarshalProject(is);
					ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions(); 
					PropertySheet propertySheet = getVariantePropertySheetFromTo(exportOptions, projImport);
					final Optional<ButtonType> result = showExportDialog(propertySheet);
					if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
						Task<Void> task = new Task<Void>() {
							@Override protected Void call() {
								VariantePaneLayoutController.VarianteWahl from = ((ObjectProperty<VariantePaneLayoutController.VarianteWahl>) (ObjectProperty<?>) exportOptions.get("VARIANTE_VON")).getValue();
								VariantePaneLayoutController.VarianteWahl to = ((ObjectProperty<VariantePaneLayoutController.VarianteWahl>) (ObjectProperty<?>) exportOptions.get("VARIANTE_BIS")).getValue();
								Map<LeistungPositionUtil.LeistungUID, List<MasseVariante>> varianten = VarianteUtil.getMassenFromTo(ProjectUtil.getAbrechnung(projImport), from.vId, to.vId);
								Platform.runLater(() -> handleImportVarianten(varianten));
								return null;
							}
						    @Override protected void failed() {
						    	LOGGER.warning("handleImportVarianteAvax() failed with " + getException());
						    	DialogUtil.showAlertDialog(getException(), getOwner());						    	
						    }
					    };
						Thread th = new Thread(task);
					    th.setDaemon(true);
					    th.start();	    
					}
				}
			}
		}
		catch (Exception e) {
			LOGGER.warning(e.getMessage());
		    DialogUtil.showAlertDialog(e, getOwner());			
		}
	}

	@FXML
	protected void handleImportVarianteExcel() {
		try {
			LOGGER.info("About to start importing Excel Variante");
			File f = FileChooserUtil.getFileChooserExcel(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				FileChooserUtil.setInitialDirectory(f);
				handleImportExcelVarianteMassen(f);
			}
		}
		catch (Exception e) {
			LOGGER.warning(e.getMessage());
		    DialogUtil.showAlertDialog(e, getOwner());			
		}
	}





    
    
    @SuppressWarnings("unchecked")
    public void handleImportExcelVarianteMassen(File f) throws IOException {
        if(f != null) {

            // init GUI
            PropertySheet propertySheetA = new PropertySheet();
            PropertySheet propertySheetA1 = propertySheetA;
            propertySheetA1.setModeSwitcherVisible(false);
            propertySheetA1.setSearchBoxVisible(false);
            propertySheetA1.setPropertyEditorFactory(new ImportItemEditorFactory());

            int initialSheetIndex = 0;
            XSSFWorkbook workbook = ExcelUtil.readExcel(f);
            List<String> sheets = ExcelUtil.getExcelSheets(workbook);
            ObjectProperty<Object> sopTabellenblatt = new SimpleObjectProperty(0);
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                            "lbl.import.tabellenblatt",
                            sopTabellenblatt,
                            sheets));

            int initialRowDescription = ExcelRpv.guessRowDescription(workbook, initialSheetIndex);

            ObjectProperty<Object> sopDatenAbZeile = new SimpleObjectProperty(new ImportItemEditorFactory.ZeileWahl(prevMasseDatenAbZeile==null ? 1 : prevMasseDatenAbZeile));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.datenAbZeile",
                    sopDatenAbZeile));

            ObjectProperty<Object> sopKodex = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(prevMasseKodex==null ? ExcelRpv.guessColumnKodex(workbook, initialSheetIndex, initialRowDescription) : prevMasseKodex));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.kodex",
                    sopKodex));

            ObjectProperty<Object> sopGruppen = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseGruppen==null ? -1 : prevMasseGruppen));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.gruppe",
                    sopGruppen));

            ObjectProperty<Object> sopKurzDe = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseKurzDe==null ? ExcelRpv.guessColumnKurzbeschreibungDe(workbook, initialSheetIndex, initialRowDescription) : prevMasseKurzDe));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.kurzbeschreibungDe",
                    sopKurzDe));

            ObjectProperty<Object> sopKurzIt = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseKurzIt==null ? ExcelRpv.guessColumnKurzbeschreibungIt(workbook, initialSheetIndex, initialRowDescription) : prevMasseKurzIt));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.kurzbeschreibungIt",
                    sopKurzIt));

            ObjectProperty<Object> sopBerechnungA = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungA==null ? ExcelRpv.guessColumnMasseA(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungA));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.a",
                    sopBerechnungA));

            ObjectProperty<Object> sopBerechnungB = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungB==null ? ExcelRpv.guessColumnMasseB(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungB));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.b",
                    sopBerechnungB));

            ObjectProperty<Object> sopBerechnungC = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungC==null ? ExcelRpv.guessColumnMasseC(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungC));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.c",
                    sopBerechnungC));

            ObjectProperty<Object> sopBerechnungD = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungD==null ? ExcelRpv.guessColumnMasseD(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungD));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.d",
                    sopBerechnungD));

            ObjectProperty<Object> sopBerechnungE = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungE==null ? ExcelRpv.guessColumnMasseE(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungE));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.e",
                    sopBerechnungE));

            ObjectProperty<Object> sopBerechnungF = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(prevMasseBerechnungF==null ? ExcelRpv.guessColumnMasseF(workbook, initialSheetIndex, initialRowDescription) : prevMasseBerechnungF));
            propertySheetA1.getItems().add(new ImportItemEditorFactory.ImportItem(
                    "lbl.import.f",
                    sopBerechnungF));

            BorderPane borderPane = new BorderPane();
            borderPane.setCenter(propertySheetA);
            Optional<ButtonType> result = showDialog(borderPane);

            int datenAbZeile = ((ImportItemEditorFactory.ZeileWahl)sopDatenAbZeile.get()).row();
            int kodexCol = ((ImportItemEditorFactory.SpalteWahl)sopKodex.get()).col();
            int kodexGruppen = ((ImportItemEditorFactory.SpalteWahl)sopGruppen.get()).col();
            int kurzbeschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl)sopKurzDe.get()).col();
            int kurzbeschreibungItCol = ((ImportItemEditorFactory.SpalteWahl)sopKurzIt.get()).col();
            int berechnungACol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungA.get()).col();
            int berechnungBCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungB.get()).col();
            int berechnungCCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungC.get()).col();
            int berechnungDCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungD.get()).col();
            int berechnungECol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungE.get()).col();
            int berechnungFCol = ((ImportItemEditorFactory.SpalteWahl)sopBerechnungF.get()).col();
            int teilabschnittCol = -1;

            result.ifPresent(buttonType -> {
                // OK was pressed
                if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                    System.out.println(buttonType);
                    wd = new WorkIndicatorDialog<String>(getOwner(), null);
                    wd.addTaskEndNotification(resultY ->
                    {
                        wd = null;

                    });

                    prevMasseDatenAbZeile = datenAbZeile;
                    prevMasseKodex = kodexCol;
                    prevMasseGruppen = kodexGruppen;
                    prevMasseKurzDe= kurzbeschreibungDeCol;
                    prevMasseKurzIt= kurzbeschreibungItCol;
                    prevMasseBerechnungA= berechnungACol;
                    prevMasseBerechnungB= berechnungBCol;
                    prevMasseBerechnungC= berechnungCCol;
                    prevMasseBerechnungD= berechnungDCol;
                    prevMasseBerechnungE= berechnungECol;
                    prevMasseBerechnungF= berechnungFCol;

                    wd.exec("123", inputParam ->
                    {
                        try (FileInputStream fis = new FileInputStream(f)) {
                            int sheetIndex = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();
                            Map<ExcelRpv.PositionId, List<Masse>> lpsFlat = ExcelRpv.importMassen(fis, sheetIndex, datenAbZeile,
                                    kodexCol,
                                    kodexGruppen,
                                    teilabschnittCol,
                                    kurzbeschreibungDeCol,
                                    kurzbeschreibungItCol,
                                    berechnungACol,
                                    berechnungBCol,
                                    berechnungCCol,
                                    berechnungDCol,
                                    berechnungECol,
                                    berechnungFCol
                                );
                            Platform.runLater(() -> {

                                Project proj = mainScene.getProject();
                                ProjectCache projectCache = new ProjectCache(proj);

                                List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
                                Map<String, List<LeistungPosition>> lMap = new HashMap<>();
                                addLeafToMap(lMap, null, leistungen);

                                List<String> notFound = new ArrayList<>();
                                List<String> notUnique = new ArrayList<>();

                                for (ExcelRpv.PositionId positionId : lpsFlat.keySet()) {
                                    List<Masse> massen = lpsFlat.get(positionId);

                                    boolean nothingToAdd = true;
                                    for (Masse m : massen) {
                                        // sanity
                                        if(MassenUtil.isAllUnset(m)) {
                                            continue;
                                        }

                                        BigDecimal bd = MassenUtil.getMasse(m, projectCache);

                                        if (bd != null && BigDecimal.ZERO.compareTo(bd) != 0) {
                                            nothingToAdd = false;
                                            break;
                                        }
                                    }
                                    if(nothingToAdd)
                                        continue;

                                    String kodex = positionId.composedId();
                                    if (lMap.containsKey(kodex)) {
                                        List<LeistungPosition> lps = lMap.get(kodex);
                                        LeistungPosition lpX = null;
                                        if (lps.size() == 1 ) {
                                            lpX = lps.getFirst();
                                        } else {
                                            for (LeistungPosition lp : lps) {
                                                List<PositionGruppe> pgs = lp.getGruppe();
                                                List<Gruppe> availableGroups = projectCache.getInformation().getGruppe();
                                                if(GruppenUtil.matchesGruppe(positionId.gruppen(), pgs, availableGroups)) {
                                                    lpX = lp;
                                                    break;
                                                }
                                            }
                                        }
                                        if (lpX == null) {
                                            lpX = lps.getFirst();

                                            notUnique.add(kodex);
                                            System.err.println("notUnique for " + kodex + ", gruppe: " + positionId.gruppen());
                                        }

                                        MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(projectCache.getAbrechnung().getMassbuch(), kodex, lpX.isNeupreis(), lpX.getTyp(), lpX.getArbeitskategorie(), lpX.getGruppe());
                                        for (Masse m : massen) {
                                            MasseVariante mv = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
                                            mv.getBeschreibung().addAll(m.getBeschreibung());
                                            mv.setA(m.getA());
                                            mv.setB(m.getB());
                                            mv.setC(m.getC());
                                            mv.setD(m.getD());
                                            mv.setE(m.getE());
                                            mv.setF(m.getF());
                                            mbp.getMasseVariante().add(mv);
                                        }
                                    } else {
                                        notFound.add(kodex);
                                    }
                                }
                                if (!notFound.isEmpty() || !notUnique.isEmpty()) {
                                    String msg = "";
                                    if (!notFound.isEmpty()) {
                                        msg = "Codex not found: " + String.join(", ", notFound);
                                    }
                                    if (!notUnique.isEmpty()) {
                                        if (!msg.isEmpty()) {
                                            msg += "\n";
                                        }
                                        msg += "Codex not unique: " + String.join(", ", notUnique);
                                    }
                                    String finalMsg = msg;
                                    Platform.runLater(() -> {
                                        DialogUtil.showAlertDialog(new Exception(finalMsg), getOwner());
                                    });
                                }

                                handleAccordion(true);

                            });
                        } catch (Exception e) {
                            LOGGER.warning(e.getMessage());
                            Platform.runLater(() -> DialogUtil.showAlertDialog(e, getOwner()));

                        }
                        return 1;
                    });
                }
            });
        }
    }

    // collects the leaf positions under their dot-joined composed id
    private void addLeafToMap(Map<String, List<LeistungPosition>> lMap, String parentId, List<LeistungPosition> leistungen)
    {
        for (LeistungPosition lp : leistungen) {
            String composedId = parentId==null ? lp.getId() : parentId + "." + lp.getId();
            if(lp.getLeistung().isEmpty()) {
                lMap.computeIfAbsent(composedId, k -> new ArrayList<>());
                lMap.get(composedId).add(lp);
            } else {
                addLeafToMap(lMap, composedId, lp.getLeistung());
            }
        }
    }

    private Optional<ButtonType> showDialog(Node node) {
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        dialog.getDialogPane().setContent(borderPane);
        if(getOwner() != null) {
            dialog.initOwner(getOwner());
        }

        return dialog.showAndWait();
    }

    
    @FXML
    protected void handleImportAbrechnungAvax() {
        try {
            LOGGER.info("About to start importing Avax Abrechnung");

            File f = FileChooserUtil.getFileChooserAVAXExport(mainScene.getProjectFile()).
                    showOpenDialog(getOwner());
            if (f != null) {
                try (InputStream is = new FileInputStream(f)) {
                    Project projImport = ProjectSerDes.unmarshalProject(is);

                    ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
                    PropertySheet propertySheet = getAbrechnungPropertySheetFromTo(exportOptions);

                    Optional<ButtonType> result = showExportDialog(propertySheet);
                    if(result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {

                        Task<Void> task = new Task<>() {
                            @Override
                            protected Void call() {

                                LocalDate from = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_VON")).getValue();
                                LocalDate to = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_BIS")).getValue();

                                Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen = AbrechnungUtil.getMassenFromTo(
                                        ProjectUtil.getAbrechnung(projImport),
                                        from,
                                        to
                                );
                                Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, from, to));
                                return null;
                            }

                            @Override
                            protected void failed() {
                                LOGGER.warning("handleImportAbrechnungAvax() failed with " + getException());
                                DialogUtil.showAlertDialog(getException(), getOwner());
                            }
                        };

                        Thread th = new Thread(task);
                        th.setDaemon(true);
                        th.start();
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

     @FXML
    protected void handleImportRegielistenAvax() {
        try {
            LOGGER.info("About to start importing Avax Regielisten");

            File f = FileChooserUtil.getFileChooserAVAXExport(mainScene.getProjectFile()).
                    showOpenDialog(getOwner());

            if (f != null) {
                try (InputStream is = new FileInputStream(f)) {
                    Project projImport = ProjectSerDes.unmarshalProject(is);
                    Project.Abrechnung abrechnungToImport = ProjectUtil.getAbrechnung(projImport);
                    Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());

                    for(Regieliste rl : abrechnungToImport.getRegieliste()) {
                        RegielisteUtil.setRandomID(rl);
                        abrechnung.getRegieliste().add(rl);
                    }

                    Platform.runLater(this::handleAccordion);

                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportExcel() {
        try {
            LOGGER.info("About to export Excel");
            ExportUtil exportUtil = new ExportUtil();
            exportUtil.exportExcel(mainScene.getProject());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportXMLPwe() {
        try{
            LOGGER.info("About to export XML pwe");
            File f = FileChooserUtil.getFileChooserXMLpwe(mainScene.getProjectFile()).
                    showSaveDialog(null);
            if (f != null) {
                try(FileOutputStream fos = new FileOutputStream(f);) {
                    XMLPwe.exportLeistungen(mainScene.getProject(), fos);
                }
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    @FXML
    protected void handleExportGaeb32() {
        try {
            LOGGER.info("About to export Gaeb 3.2");
            List<GAEB32_TYP> choices = new ArrayList<>(Arrays.asList(new GAEB32_TYP[]{GAEB32_TYP.X81, GAEB32_TYP.X82}));
            ChoiceDialog<GAEB32_TYP> dialog = new ChoiceDialog<>(choices.getFirst(), choices);
            dialog.setTitle("Gaeb 3.2");
            dialog.setHeaderText("Gaeb 3.2");
            dialog.setContentText("W\u00e4hle Export Typ:");
            if (getOwner() != null) {
                dialog.initOwner(getOwner());
            }
            Optional<GAEB32_TYP> result = dialog.showAndWait();
            if (result.isPresent()) {
                if (result.get() == GAEB32_TYP.X81) {
                    File f = FileChooserUtil.getFileChooserX81(mainScene.getProjectFile()).showSaveDialog(null);
                    if (f != null) {
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            Gaeb32x81.exportLeistungen(mainScene.getProject(), fos);
                        }
                    }
                } else if (result.get() == GAEB32_TYP.X82) {
                    File f = FileChooserUtil.getFileChooserX82(mainScene.getProjectFile()).showSaveDialog(null);
                    if (f != null) {
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            Gaeb32x82.exportLeistungen(mainScene.getProject(), fos);
                        }
                    }
                } else {
                    throw new RuntimeException("TODO " + result.get());
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportWelrevia() {
        try {
            LOGGER.info("About to export \u00d6NORM");
            List<WelreviaA2063.LV_TYPE> choices = new ArrayList<>(Arrays.asList(WelreviaA2063.LV_TYPE.values()));
            ChoiceDialog<WelreviaA2063.LV_TYPE> dialog = new ChoiceDialog<>(choices.getFirst(), choices);
            dialog.setTitle("\u00d6NORM LV Typ");
            dialog.setHeaderText("\u00d6NORM LV Typ");
            dialog.setContentText("W\u00e4hle Export LV-Typ:");
            if (getOwner() != null) {
                dialog.initOwner(getOwner());
            }
            Optional<WelreviaA2063.LV_TYPE> result = dialog.showAndWait();
            if (result.isPresent()) {
                File f = FileChooserUtil.getFileChooserONLV(mainScene.getProjectFile()).showSaveDialog(null);
                if (f != null) {
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        WelreviaA2063.exportLeistungen(mainScene.getProject(), result.get(), fos);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private Optional<ButtonType> showExportDialog(Node node) {
        Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle(resourceBundleHelper.getResourceString("dlg.export.title"));
        dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.export.headerText"));
        ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
        dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, ButtonType.CANCEL);
        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(node);
        dialog.getDialogPane().setContent(borderPane);
        if (getOwner() != null) {
            dialog.initOwner(getOwner());
        }
        return dialog.showAndWait();
    }

    @FXML
    protected void handleExportAbrechnungExcel() {
        try {
            LOGGER.info("About to export Excel Abrechnung");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
            ExportUtil exportUtil = new ExportUtil();
            exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
            propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
            if (!exportOptions.containsKey("bisDatumInkl")) {
                exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
            }
            propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        LocalDate from = ((ObjectProperty<LocalDate>) (ObjectProperty<?>) exportOptions.get("DATUM_VON")).getValue();
                        LocalDate to = ((ObjectProperty<LocalDate>) (ObjectProperty<?>) exportOptions.get("DATUM_BIS")).getValue();
                        String lang = "de";
                        Locale locale = LanguageResourceBundle.getLocalee();
                        if (locale == Locale.ITALY) {
                            lang = "it";
                        }
                        FormsManager.exportAbrechnung(mainScene.getProject(), from, to, false, lang);
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungExcel() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungVorlageExcel() {
        try {
            LOGGER.info("About to export Abrechnung Vorlage Excel");
            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    LocalDate now = LocalDate.now();
                    String lang = "de";
                    Locale locale = LanguageResourceBundle.getLocalee();
                    if (locale == Locale.ITALY) {
                        lang = "it";
                    }
                    FormsManager.exportAbrechnung(mainScene.getProject(), now, now, true, lang);
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleExportAbrechnungVorlageExcel() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), getOwner());
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungAvax() {
        try {
            LOGGER.info("About to export Abrechnung Avax");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
            ExportUtil exportUtil = new ExportUtil();
            exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
            propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
            if (!exportOptions.containsKey("bisDatumInkl")) {
                exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
            }
            propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        LocalDate from = ((ObjectProperty<LocalDate>) (ObjectProperty<?>) exportOptions.get("DATUM_VON")).getValue();
                        LocalDate to = ((ObjectProperty<LocalDate>) (ObjectProperty<?>) exportOptions.get("DATUM_BIS")).getValue();
                        ProjectUtil.exportAbrechnung(mainScene.getProject(), from, to, false, getOwner());
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungAvax() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungWelrevia() {
        try {
            LOGGER.info("About to export Abrechnung \u00d6Norm");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
            ExportUtil exportUtil = new ExportUtil();
            exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
            propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
            if (!exportOptions.containsKey("bisDatumInkl")) {
                exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
            }
            propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        LocalDate from = ((ObjectProperty<LocalDate>) (ObjectProperty<?>) exportOptions.get("DATUM_VON")).getValue();
                        LocalDate to = ((ObjectProperty<LocalDate>) (ObjectProperty<?>) exportOptions.get("DATUM_BIS")).getValue();
                        FileChooser ffc = FileChooserUtil.getFileChooserONRE(null);
                        Platform.runLater(() -> {
                            try {
                                File f = ffc.showSaveDialog(null);
                                if (f != null) {
                                    if (!f.exists()) {
                                        if (f.getParentFile() != null) {
                                            f.getParentFile().mkdirs();
                                        }
                                        f.createNewFile();
                                    }
                                    try (OutputStream os = new FileOutputStream(f)) {
                                        WelreviaA2063.exportAbrechnungMengen(mainScene.getProject(), from, to, os);
                                    }
                                }
                            } catch (Exception e) {
                                DialogUtil.showAlertDialog(e, getOwner());
                            }
                        });
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungWelrevia() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportRegielistenAvax() {
        try {
            LOGGER.info("About to export Abrechnung Regielisten");
            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setPropertyEditorFactory(new ExportUtil.ExportPropertyEditorFactory());
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            ExportUtil exportUtil = new ExportUtil();

            ListProperty<RegielisteUtil.RegielisteWahl> regielisten = new SimpleListProperty(FXCollections.observableArrayList());
            ProjectCache projectCache = new ProjectCache(mainScene.getProject());
            int cnt = 1;
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());
            for (Regieliste rl : abrechnung.getRegieliste()) {
                regielisten.add(new RegielisteUtil.RegielisteWahl(rl, projectCache, cnt, true));
                ++cnt;
            }
            exportOptions.put("REGIELISTEN", new SimpleObjectProperty(FXCollections.observableArrayList()));
            propertySheet.getItems().add(exportUtil.new ExportItem("regielisten", exportOptions.get("REGIELISTEN"), mainScene.getProject()));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        if ((((ObjectProperty) exportOptions.get("REGIELISTEN")).getValue()) instanceof List) {
                            List<RegielisteUtil.RegielisteWahl> l = ((List<RegielisteUtil.RegielisteWahl>) ((ObjectProperty) exportOptions.get("REGIELISTEN")).getValue());
                            if (!l.isEmpty()) {
                              List<String> regielistenIDs = new ArrayList<>();
                              for (RegielisteUtil.RegielisteWahl rlw : l) {
                                regielistenIDs.add(rlw.regieliste.getId());
                              }
                                ProjectUtil.exportRegielisten(mainScene.getProject(), regielistenIDs, getOwner());
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportRegielistenAvax() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportVarianteAlsAusschreibungAvax() {
        try {
            LOGGER.info("About to export Variante als Ausschreibung");

            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() {
                    ProjectUtil.exportVarianteAlsAusschreibung(mainScene.getProject(), getOwner());
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleExportVarianteAlsAusschreibungAvax() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), getOwner());
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechungAlsAusschreibungAvax() {
        try {
            LOGGER.info("About to export Abrechnung als Ausschreibung");

            Task<Void> task = new Task<Void>() {
                @Override
                protected Void call() {
                    ProjectUtil.exportAbrechnungAlsAusschreibung(mainScene.getProject(), getOwner());
                    return null;
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleExportAbrechungAlsAusschreibungAvax() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), getOwner());
                }
            };
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAbrechnungVorlageAvax() {
        try {
            LOGGER.info("About to export Vorlage AbrechnungAvax");
            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setPropertyEditorFactory(new ExportUtil.ExportPropertyEditorFactory());
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            ExportUtil exportUtil = new ExportUtil();
            ObjectProperty<Object> bpPreisanalyse = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseEntfernen", bpPreisanalyse, mainScene.getProject()));
            ObjectProperty<Object> bpLangtext = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(exportUtil.new ExportItem("langtextEntfernen", bpLangtext, mainScene.getProject()));
            ObjectProperty<Object> bpZusatzinfo = new SimpleObjectProperty(Boolean.FALSE);
            propertySheet.getItems().add(exportUtil.new ExportItem("zusatzinfoEntfernen", bpZusatzinfo, mainScene.getProject()));

            Optional<ButtonType> result = showExportDialog(propertySheet);

            if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
                Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() {
                        LocalDate now = LocalDate.now();
                        boolean deletePreisanalyse = bpPreisanalyse.get() != null && bpPreisanalyse.get() instanceof Boolean && (boolean) bpPreisanalyse.get();
                        boolean deleteLangtext = bpLangtext.get() != null && bpLangtext.get() instanceof Boolean && (boolean) bpLangtext.get();
                        boolean deleteZusatzinfo = bpZusatzinfo.get() != null && bpZusatzinfo.get() instanceof Boolean && (boolean) bpZusatzinfo.get();
                        ProjectUtil.exportAbrechnung(mainScene.getProject(), now, now, true, deletePreisanalyse, deleteLangtext, deleteZusatzinfo, getOwner());
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("handleExportAbrechnungVorlageAvax() failed with " + getException());
                        DialogUtil.showAlertDialog(getException(), getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    public record AlignUpdates(Optional<ButtonType> buttonType, ObservableList<AbstractPaneLayoutController.ConsistencyProperty> listIssues) { }




    // Handlers for Import/Export

    @FXML
    protected void handleImportAnlageC1() {
        try {
            LOGGER.info("About to start importing Anlage C1");
            switchToLeistungen(ImportTyp.ANLAGE_C1);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExportAnlageC1() {
        try {
            LOGGER.info("About to export Anlage C1");
            ExportUtil exportUtil = new ExportUtil();
            exportUtil.exportAnlageC1(mainScene.getProject(), getOwner());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleReduceImageSizes() {
        try {
            LOGGER.info("About to reduce images");
            TextInputDialog dialog = new TextInputDialog ("500000");
            dialog.setTitle(resourceBundleHelper.getResourceString("dialog.bildgroesse"));
            dialog.setHeaderText(resourceBundleHelper.getResourceString("dialog.bildgroesse"));
            dialog.setContentText(resourceBundleHelper.getResourceString("dialog.bildgroesseMaximal") + ":");
            if (getOwner() != null)
                dialog.initOwner(getOwner());
            Optional<String> result = dialog.showAndWait();
            if (result.isPresent()) {
                String s = result.get().trim();
                int maxBytes = Integer.parseInt(s);
                LOGGER.info("Max Bytes: " + maxBytes);

                if (mainScene.getProject() != null) {
                    int cnt = ImageUtil.reduceImage(mainScene.getProject(), maxBytes);

                    DialogUtil.showInformationDialog(
                            resourceBundleHelper.getResourceString("dialog.bildgroesse"),
                            resourceBundleHelper.getResourceString("dialog.bildgroesse"),
                            cnt + " " + resourceBundleHelper.getResourceString("dialog.bildgroesseReduziert"),
                            getOwner());
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleRemoveImages() {
        try {
            LOGGER.info("About to remove images");
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.bildloeschen"));
            alert.setContentText(resourceBundleHelper.getResourceString("dialog.bildloeschenFortfahren"));
            if (getOwner() != null)
                alert.initOwner(getOwner());
            Optional<ButtonType> result = alert.showAndWait();

            if (result.isPresent() && result.get() == ButtonType.OK) {
                if (mainScene.getProject() != null) {
                    int cnt = ImageUtil.removeAllImages(mainScene.getProject());
                    LOGGER.info("Remove " + cnt + " images");
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMiscellaneous() {
        try {
            LOGGER.info("About to handle Miscellaneous");
            MiscellaneousUtil miscUtil = new MiscellaneousUtil();
            miscUtil.showDialog(mainScene.getProject(), getOwner());
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleExtended() {
        try {
            LOGGER.info("About to handle Extended");
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

            Tab tabXML = new Tab("XML");
            tabPane.getTabs().add(tabXML);

            Button buttonXML = new Button("XML to Clipboard");
            buttonXML.setOnAction(event -> copyProjectToClipboard(event));
            tabXML.setContent(buttonXML);

            // Massbuch
            Tab tabMassbuchPositionen = new Tab("Massbuch");
            tabPane.getTabs().add(tabMassbuchPositionen);
            VBox vBox = new VBox();
            tabMassbuchPositionen.setContent(vBox);

            Button buttonPreview = new Button("Check Massbuch Kollisionen");
            vBox.getChildren().add(buttonPreview);
            buttonPreview.setOnAction(event -> showMassbuchConflicts(event));

            Button buttonExecute = new Button("Fix Massbuch Kollisionen");
            vBox.getChildren().add(buttonExecute);
            buttonExecute.setOnAction(event -> applyMassbuchFix(event));

            StackPane secondaryLayout = new StackPane();
            secondaryLayout.getChildren().add(tabPane);

            Scene secondScene = new Scene(secondaryLayout, 230, 100);

            // New window (Stage)
            Stage newWindow = new Stage();
            newWindow.setTitle("Extended Stage");
            newWindow.setScene(secondScene);
            newWindow.setAlwaysOnTop(true);

            if (getOwner() != null) {
                newWindow.setX(getOwner().getX() + 200);
                newWindow.setY(getOwner().getY() + 100);
            }

            newWindow.show();
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAusschreibungBauteileToLeistungen() {
        try {
            LOGGER.info("handleDangerAusschreibungBauteileToLeistungen");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(null,
                    resourceBundleHelper.getResourceString("dialog.bauteileZuLeistungenAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                AvaxUtil.updateProjectBauteileAsLeistungen(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungEinheitspreis() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungEinheitspreis");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenEinheitspreisAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungEinheitspreis(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassenAll() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassenAll");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibungAll"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.ALL);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassen0() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassen0");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibung0"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.MENGE_0);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassenNull() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassenNull");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibungNull"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.MENGE_NULL);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungMassenZwischensumme() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungMassenZwischensumme");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenAusschreibungZwischensumme"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungMassen(mainScene.getProject(), ProjectUtil.MASSEN_DELETE.ZWISCHENSUMME);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateMassenReferenzen() {
        try {
            LOGGER.info("handleDangerEliminateMassenReferenzen");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenMassenReferenzen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doRemoveMassenReferenzen(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAlignMassenReferenzenDescriptions() {
        try {
            LOGGER.info("handleDangerAlignMassenReferenzenDescriptions");

            if (mainScene.getProject() != null) {
                List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignDescriptionMassenReferenzen(mainScene.getProject(), null);
                AlignUpdates aus = handleAlign(alignUpdates, getOwner());
                if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {
                    Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();
                    for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                        if (! cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                            LOGGER.info("Do not change for " + au.kodex);
                            doNotChangeFor.add(au);
                        }
                    }

                    RichtpreisUtil.alignDescriptionMassenReferenzen(mainScene.getProject(), doNotChangeFor);

                    handleAccordion(true);
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungSOA() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungSOA");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenSOAAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungSOA(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibungProjektkosten() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibungProjektkosten");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    null,
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibungProjektkosten(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAusschreibungMergeNodes() {
        try {
            LOGGER.info("handleDangerAusschreibungMergeNodes");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(null,
                    resourceBundleHelper.getResourceString("menu.dangerAusschreibungMergeNodes"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                Project proj = mainScene.getProject();

                LeistungPositionUtil.mergeLeafNodes(proj.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH);
                for (Bauteil bt : proj.getBauteil())
                    LeistungPositionUtil.mergeLeafNodes(bt.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH);

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAusschreibungRemoveNodesWithEmptyMassen() {
        try {
            LOGGER.info("handleDangerAusschreibungRemoveNodesWithEmptyMassen");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(null,
                    resourceBundleHelper.getResourceString("menu.dangerAusschreibungRemoveNodesWithEmptyMassen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                Project proj = mainScene.getProject();

                LeistungPositionUtil.deleteNodesWithEmptyMassen(proj.getLeistung());
                for (Bauteil bt : proj.getBauteil())
                    LeistungPositionUtil.deleteNodesWithEmptyMassen(bt.getLeistung());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAusschreibung() {
        try {
            LOGGER.info("handleDangerEliminateAusschreibung");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenAusschreibung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAusschreibung(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAngebot() {
        try {
            LOGGER.info("handleDangerEliminateAngebot");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenAngebote"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAngebot(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateAbrechnungVariante() {
        try {
            LOGGER.info("handleDangerEliminateAbrechnungVariante");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenAbrechnung"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                ProjectUtil.doDeleteAbrechnungVariante(mainScene.getProject());

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerAbrechnungAnAusschreibungUndVariante() {
        try {
            LOGGER.info("handleDangerAbrechnungAnAusschreibungUndVariante");

            Optional<ButtonType> result = DialogUtil.showConfirmationDialog(
                    null,
                    resourceBundleHelper.getResourceString("menu.dangerAbrechnungMassen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"),
                    getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                MassbuchUtil.updateMassbuchWithAllExpectedMassen(new ProjectCache(mainScene.getProject()));

                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    @FXML
    protected void handleDangerEliminatePreisanalysen() {
        try {
            LOGGER.info("handleDangerEliminatePreisanalysen");
            java.util.Optional<ButtonType> result = eu.beltelix.myava.DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenPreisanalysen"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeletePreisanalyse(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateEinheitspreisBerechnung() {
        try {
            LOGGER.info("handleDangerEliminateEinheitspreisBerechnung");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    null, resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteEinheitspreisBerechnung(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateLangtexte() {
        try {
            LOGGER.info("handleDangerEliminateLangtexte");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenLangtexte"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteLangtext(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateZusatzinfos() {
        try {
            LOGGER.info("handleDangerEliminateZusatzinfos");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenZusatzinfos"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteZusatzinfo(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDangerEliminateZusatzvermerk() {
        try {
            LOGGER.info("handleDangerEliminateZusatzvermerk");
            java.util.Optional<ButtonType> result = DialogUtil.showConfirmationDialog(resourceBundleHelper.getResourceString("dialog.loeschen"),
                    resourceBundleHelper.getResourceString("dialog.loeschenZusatzvermerk"), resourceBundleHelper.getResourceString("dialog.loeschenFortfahren"), getOwner());
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Löschen erwünscht
                eu.beltelix.myava.util.ProjectUtil.doDeleteZusatzvermerk(mainScene.getProject());
                handleAccordion(true);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleMenuContacts() {
        eu.beltelix.myava.util.ContactUtil.showContacts(null, getOwner());
    }    

    @FXML
    protected void handleRichtpreisNeu() {
        try {
            handleRPVEditor(null, false, null);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            eu.beltelix.myava.DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    public static AlignUpdates handleAlign(List<RichtpreisUtil.AlignUpdate> alignUpdates, Window owner) {
        ResourceBundle resources = ResourceBundle.getBundle("eu/beltelix/myava/MainLayout");
        ResourceBundleHelper resourceBundleHelper = new ResourceBundleHelper(resources);

        // Tabelle mit Angleichung
        TableView<AbstractPaneLayoutController.ConsistencyProperty> tableIssues = new TableView<>();
        tableIssues.setEditable(true);
        tableIssues.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        ObservableList<TableColumn<AbstractPaneLayoutController.ConsistencyProperty, ?>> colsIssues = tableIssues.getColumns();
        {
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, Boolean> applyCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.anwenden"));
            applyCol.setCellValueFactory(features -> applyCellValue(features));
            applyCol.setCellFactory(column -> checkBoxCell(column));
            applyCol.setPrefWidth(50);
            applyCol.setEditable(true);
            colsIssues.add(applyCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.unterschiedTyp"));
            typCol.setCellValueFactory(features -> typCellValue(features));
            typCol.setPrefWidth(180);
            colsIssues.add(typCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.kodex"));
            kodexCol.setCellValueFactory(features -> issuesKodexValue(features));
            kodexCol.setPrefWidth(80);
            colsIssues.add(kodexCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.wertJetzt"));
            value1Col.setCellValueFactory(features -> value1CellValue(features));
            value1Col.setPrefWidth(230);
            colsIssues.add(value1Col);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> value2Col = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.wertNeu"));
            value2Col.setCellValueFactory(features -> value2CellValue(features));
            value2Col.setPrefWidth(230);
            colsIssues.add(value2Col);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.hinweis"));
            hintCol.setCellValueFactory(features -> selectableHintValue(features));
            hintCol.setPrefWidth(100);
            colsIssues.add(hintCol);
            tableIssues.setRowFactory(view -> createAlignRow(resourceBundleHelper, tableIssues, view));
        }

        // Nicht gefunden
        TableView<AbstractPaneLayoutController.ConsistencyProperty> tableNotFound = new TableView<>();
        ObservableList<TableColumn<AbstractPaneLayoutController.ConsistencyProperty, ?>> colsNotFound = tableNotFound.getColumns();
        {
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.kodex"));
            kodexCol.setCellValueFactory(features -> notFoundKodexValue(features));
            kodexCol.setPrefWidth(180);
            colsNotFound.add(kodexCol);
            TableColumn<AbstractPaneLayoutController.ConsistencyProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.hinweis"));
            hintCol.setCellValueFactory(features -> notFoundHintValue(features));
            hintCol.setPrefWidth(230);
            colsNotFound.add(hintCol);
        }

        // Laden der möglichen Änderungen
        List<AbstractPaneLayoutController.ConsistencyProperty> listIssues = new ArrayList<>();
        List<AbstractPaneLayoutController.ConsistencyProperty> listNotFound = new ArrayList<>();
        for (RichtpreisUtil.AlignUpdate au: alignUpdates) {
            if (au.type == RichtpreisUtil.AlignUpdateType.NOT_FOUND) {
                String d1 = (au.getData1() == null) ? "" : au.getData1().toString();
                String d2 = (au.getData2() == null) ? "" : au.getData2().toString();
                String hint = d1.trim().isEmpty() ? "" : d1.trim();
                if (!d2.trim().isEmpty()) {
                    if (!hint.isEmpty()) {
                        hint += ", ";
                    }
                    hint += d2.trim();
                }
                listNotFound.add(new AbstractPaneLayoutController.ConsistencyProperty(RichtpreisUtil.AlignUpdateType.getLocaleText(au.type),
                        au.kodex, null, null, hint));
            } else {
                String d1 = (au.getData1() == null) ? null : au.getData1().toString();
                String d2 = (au.getData2() == null) ? null : au.getData2().toString();
                AbstractPaneLayoutController.ConsistencyProperty cp = new AbstractPaneLayoutController.ConsistencyProperty(RichtpreisUtil.AlignUpdateType.getLocaleText(au.type),
                        au.kodex, d1, d2, au.info);
                cp.setApplyValue(au);
                listIssues.add(cp);
            }
        }

        // Laden in Table
        tableIssues.setItems(FXCollections.observableArrayList(listIssues));
        tableNotFound.setItems(FXCollections.observableArrayList(listNotFound));

        // TableFilters
        TableFilter2<AbstractPaneLayoutController.ConsistencyProperty> tfIssues = new TableFilter2<>(tableIssues, false);
        TableFilter2<AbstractPaneLayoutController.ConsistencyProperty> tfNotFound = new TableFilter2<>(tableNotFound, false);

        // Hauptdialog
        Alert alert;
        if (listIssues.isEmpty()) {
            alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("dialog.angleichen.title"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.angleichen.keineAnpassungen"));
            ButtonType okButton = ButtonType.OK;
            alert.getButtonTypes().setAll(okButton);
        } else {
            alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("dialog.angleichen.title"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("dialog.angleichen.folgendeAngleichungen"));
            ButtonType okButton = ButtonType.YES;
            ButtonType noButton = ButtonType.NO;
            alert.getButtonTypes().setAll(okButton, noButton);
        }
        alert.setResizable(true);
        alert.getDialogPane().setPrefSize(880, 600);
        if (!listIssues.isEmpty() || !listNotFound.isEmpty()) {
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
            if (!listIssues.isEmpty()) {
                Tab tabChanges = new Tab(resourceBundleHelper.getResourceString("dialog.angleichen.angleichungen"));
                tabPane.getTabs().add(tabChanges);
                Button bExcel = new Button("Excel");
                bExcel.setGraphic(new FontIcon("mdi2m-microsoft-excel"));
                bExcel.setOnAction(event -> exportIssuesTable(resourceBundleHelper, tfIssues, owner, event));
                MenuButton menuButton = new MenuButton(resourceBundleHelper.getResourceString("lbl.auswahl"));
                menuButton.setTooltip(new Tooltip(resourceBundleHelper.getResourceString("lbl.auswahl")));
                menuButton.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.CHECK_SQUARE_ALT));
                MenuItem miAll = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAlle"));
                miAll.setOnAction(event -> selectAllIssues(tfIssues, event));
                MenuItem miNone = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlKeine"));
                miNone.setOnAction(event -> deselectAllIssues(tfIssues, event));
                menuButton.getItems().addAll(miAll, miNone);
                Region regionSep = new Region();
                regionSep.setMinWidth(30);
                regionSep.setMinHeight(12);
                BorderPane bp = new BorderPane();
                bp.setTop(new ToolBar(bExcel, regionSep, menuButton));
                bp.setCenter(tableIssues);
                tabChanges.setContent(bp);
            }
            if (!listNotFound.isEmpty()) {
                Tab tabNotFound = new Tab(resourceBundleHelper.getResourceString("dialog.angleichen.nichtGefunden"));
                tabPane.getTabs().add(tabNotFound);
                Button bExcel = new Button("Excel");
                bExcel.setGraphic(new FontIcon("mdi2m-microsoft-excel"));
                bExcel.setOnAction(event -> exportNotFoundTable(resourceBundleHelper, tfNotFound, owner, event));
                BorderPane bp = new BorderPane();
                bp.setTop(new ToolBar(bExcel));
                bp.setCenter(tableNotFound);
                tabNotFound.setContent(bp);
            }
            alert.getDialogPane().setContent(tabPane);
        }
        if (owner != null) {
            alert.initOwner(owner);
        }

        return new AlignUpdates(alert.showAndWait(), tableIssues.getItems());
    }

    public static void showUmkodierungDialog(Window owner) {
        String title, headerText, contentTextInfo, contentTextWarning;
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
            title = "Ricodifica dei codici dell'elenco prezzi 2023 nei codici dell'elenco prezzi 2024";
            headerText = title;
            contentTextInfo = "Tutti gli articoli degli EP 2023 sono elencati nella colonna \"Codice - Codice 2023\". Nella colonna \"Codice - Codice 2024\" si trova il codice corrispondente del Prezzario 2024 (la voce 01.01.01.01A.01 del Prezzario 2024 corrisponde, ad esempio, alla voce 01.01.01.01 del EP 2023). In alcuni casi, con l'accorpamento degli EP edile e non edile, diverse voci degli EP 2023 sono state accorporate in un'unica voce del Prezzario (esempio: le voci 01.01.01.02 e 51.01.01.02 del EP 2023 corrispondono entrambe al codice 01.01.01.01A.02 del Prezzario 2024. In questo caso, il codice 01.01.01.01A.02 è indicato nella colonna \"Codice - Codice 2024\" per entrambe le voci). Se nella colonna \"Codice - Codice 2024\" compare la dicitura \"#gelöscht/cancellato#\" nella riga di una voce del EP 2023, la voce corrispondente è stata eliminata dal Prezzario 2024 (cioè non è stata accorpata o ricodificata). Le note introduttive corrispondenti nel EP 2023 al capitolo 00 e 50 per l'anno 2024 sono state riscritte e pubblicate in un PDF separato.";
            contentTextWarning = "Vengono ricodificati solo i codici. Gli aggiornamenti (ad es. descrizioni, prezzi unitari, ecc.) devono essere effettuati in aggiunta!";
        } else {
            title = "Umkodierung der Kodexe des Richtpreisverzeichnisses 2023 in die Kodexe des Richtpreisverzeichnisses 2024";
            headerText = title;
            contentTextInfo = "In der Spalte \"Kodex - Codice 2023\" sind alle Positionen des RPV 2023 aufgelistet. In der Spalte \"Kodex - Codice 2024\" findet man den Entsprechenden Kodex im RPV 2024 (die Position 01.01.01.01A.01 aus dem RPV 2024 entspricht z.B. der Position 01.01.01.01 aus dem RPV 2023). In einigen Fällen sind durch die Zusammenlegung der RPV für Hoch- und Tiefbau mehrere Positionen aus dem RPV 2023 im RPV zu einer einzigen Position zusammengefügt worden (Beispiel: die Positionen 01.01.01.02 und 51.01.01.02 aus dem RPV 2023 entsprechen im RPV  2024 beide dem Kodex 01.01.01.01A.02. In diesem Fall ist in der Spalte \"Kodex - Codice 2024\" bei beiden Positionen der selbe Kodex 01.01.01.01A.02 angegeben). Wenn in der Spalte \"Kodex - Codice 2024\" in der Zeile einer Position aus dem RPV 2023 \"#gelöscht/cancellato#\" aufscheint wurde die entsprechende Position aus dem RPV 2024 entfernt (also nicht zusammengelegt oder umkodiert). Die Einleitenden Hinweise aus dem RPV 2023 die den Kapiteln 00 und 50 entsprachen, wurden für das Jahr 2024 neu verfasst und in einem separaten PDF veröffentlicht.";
            contentTextWarning = "Es werden lediglich die Kodexe umkodiert. Angleichungen (z.B., Beschreibungen, Einheitspreis etc) müssen danach zusätzlich durchgeführt werden!";
        }

        var lInfo = new Label(contentTextInfo);
        lInfo.setWrapText(true);
        lInfo.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE));
        var lWarning = new Label(contentTextWarning);
        lWarning.setWrapText(true);
        lWarning.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.WARNING));

        var alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        var vBox = new VBox(lWarning, new Label(" "), lInfo);
        vBox.setPrefWidth(400);
        alert.getDialogPane().setContent(vBox);
        alert.initOwner(owner);
        alert.showAndWait();
    }




    @FXML
    protected void handleConvertBZ_2023_2024() {

        try {
            LOGGER.info("About to convert LV 2023 to 2024");

            showUmkodierungDialog(getOwner());

            Callable<Map<String, String>> umkodierungMap = RichtpreisUtil::getProvinzUmkodierung2023To2024;

            List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.recodeProject(umkodierungMap,
                    mainScene.getProject(),
                    null);

            AlignUpdates aus = handleAlign(alignUpdates, getOwner());

            if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                    if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                        LOGGER.info("Do not change for " + au.kodex);
                        doNotChangeFor.add(au);
                    }
                }

                // 2024 umkodierung
                // summarize all UpdateValues before
                BigDecimal bdSumBefore = new ProjectCache(mainScene.getProject()).getSumAllMergedSorted();

                RichtpreisUtil.recodeProject(umkodierungMap, mainScene.getProject(), doNotChangeFor);

                // summarize all UpdateValues after
                BigDecimal bdSumAfter = new ProjectCache(mainScene.getProject()).getSumAllMergedSorted();

                // check that the project sum stayed equal
                if (bdSumBefore.compareTo(bdSumAfter) != 0) {
                    DialogUtil.showAlertDialog(new Exception("Projekt Summe vor ("
                                    + bdSumBefore
                                    + ") und nach ("
                                    + bdSumAfter
                                    + ") der Umwandlung stimmen nicht überein. Kontaktieren Sie den myAVA Support mit der avax Datei!"),
                            getOwner());
                }

                handleAccordion(true);

            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleAlignRPV(URL url) {

        try {
            LOGGER.info("About to align RPV " + url);

            RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);

            LOGGER.info("Load RPV: " + rpv);

            if (mainScene.getProject() != null) {

                List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignProject(mainScene.getProject(),
                        rpv.getRichtpreis(),
                        null);

                boolean hasMR = ProjectUtil.hasMassenReferenz(mainScene.getProject(), null);

                // if we got a MassenReferenz update as well, else do not
                if (hasMR) {

                    // work on a deep copy so the project itself stays unchanged
                    Project projCopy = ProjectSerDes.deepCopyJAXB(mainScene.getProject());

                    // apply updates to copy
                    RichtpreisUtil.alignProject(projCopy, rpv.getRichtpreis(), new HashSet<>());

                    List<RichtpreisUtil.AlignUpdate> alignUpdatesMR = RichtpreisUtil.alignDescriptionMassenReferenzen(projCopy, null);
                    alignUpdates.addAll(alignUpdatesMR);
                }

                AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                    Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                    for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                        if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                            LOGGER.info("Do not change for " + au.kodex);
                            doNotChangeFor.add(au);
                        }
                    }

                    RichtpreisUtil.alignProject(mainScene.getProject(), rpv.getRichtpreis(), doNotChangeFor);

                    if (hasMR) {
                        RichtpreisUtil.alignDescriptionMassenReferenzen(mainScene.getProject(), doNotChangeFor);
                    }

                    handleAccordion(true);
                }
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleConvertPreisanalysenBZ_2023_2024() {

        try {
            LOGGER.info("About to convert Preisanalysen 2023 to 2024");

            if (mainScene.getProject() != null) {

                showUmkodierungDialog(getOwner());

                Project proj = mainScene.getProject();

                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                PropertySheet propertySheet = new PropertySheet();
                propertySheet.setModeSwitcherVisible(false);
                propertySheet.setSearchBoxVisible(false);

                ExportUtil exportUtil = new ExportUtil();
                ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

                exportOptions.put("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG", new SimpleObjectProperty<>(Boolean.TRUE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAusschreibung", exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ANGEBOTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAngebote", exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE")));

                BorderPane bp = new BorderPane();
                bp.setCenter(propertySheet);

                String headerText;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    headerText = "Aggiornare analisi prezzo per";
                } else {
                    headerText = "Preisanalysen angleichen bei";
                }

                alert.setHeaderText(headerText);
                alert.getDialogPane().setContent(bp);

                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {

                    Boolean forAusschreibung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG").getValue();
                    Boolean forAngebote = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE").getValue();

                    Callable<Map<String, String>> umkodierungMap = RichtpreisUtil::getProvinzUmkodierung2023To2024;

                    List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.recodePreisanalyse(umkodierungMap, "BOL24_", proj, null, forAusschreibung, forAngebote);
                    AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                    if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                        Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                        for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                            if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                                LOGGER.info("Do not change for " + au.kodex);
                                doNotChangeFor.add(au);
                            }
                        }

                        RichtpreisUtil.recodePreisanalyse(umkodierungMap, "BOL24_", proj, doNotChangeFor, forAusschreibung, forAngebote);
                        handleAccordion(true);

                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    protected void handleAlignPA(URL url) {

        try {
            LOGGER.info("About to align Preisanalysen " + url);

            RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);

            LOGGER.info("Load RPV: " + rpv);

            if (mainScene.getProject() != null) {

                Project proj = mainScene.getProject();

                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                PropertySheet propertySheet = new PropertySheet();
                propertySheet.setModeSwitcherVisible(false);
                propertySheet.setSearchBoxVisible(false);

                ExportUtil exportUtil = new ExportUtil();
                ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

                exportOptions.put("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG", new SimpleObjectProperty<>(Boolean.TRUE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAusschreibung", exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ANGEBOTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAngebote", exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_VARIANTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlVariante", exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ABRECHNUNG", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAbrechnung", exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG")));

                BorderPane bp = new BorderPane();
                bp.setCenter(propertySheet);

                String headerText;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    headerText = "Aggiornare analisi prezzo per";
                } else {
                    headerText = "Preisanalysen angleichen bei";
                }

                alert.setHeaderText(headerText);
                alert.getDialogPane().setContent(bp);

                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {

                    Boolean forAusschreibung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG").getValue();
                    Boolean forAngebote = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE").getValue();
                    Boolean forVariante = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE").getValue();
                    Boolean forAbrechnung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG").getValue();

                    List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignPALeistungen(proj, rpv, null, forAusschreibung, forAngebote);
                    AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                    if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                        Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                        for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                            if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                                LOGGER.info("Do not change for " + au.kodex);
                                doNotChangeFor.add(au);
                            }
                        }

                        RichtpreisUtil.alignPALeistungen(proj, rpv, doNotChangeFor, forAusschreibung, forAngebote);

                        handleAccordion(true);

                    }
                }

            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }

    }

    protected void handleAlignPreiserhebungen(URL url) {

        try {
            LOGGER.info("About to align Marktpreis Erhebungen " + url);

            RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);

            LOGGER.info("Load RPV: " + rpv);

            if (mainScene.getProject() != null) {

                Project proj = mainScene.getProject();

                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                PropertySheet propertySheet = new PropertySheet();
                propertySheet.setModeSwitcherVisible(false);
                propertySheet.setSearchBoxVisible(false);

                ExportUtil exportUtil = new ExportUtil();
                ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

                exportOptions.put("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG", new SimpleObjectProperty<>(Boolean.TRUE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAusschreibung", exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ANGEBOTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAngebote", exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_VARIANTE", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlVariante", exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE")));

                exportOptions.put("PREISANALYSE_AUSWAHL_ABRECHNUNG", new SimpleObjectProperty<>(Boolean.FALSE));
                propertySheet.getItems().add(exportUtil.new ExportItem("preisanalyseAuswahlAbrechnung", exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG")));

                BorderPane bp = new BorderPane();
                bp.setCenter(propertySheet);

                String headerText;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    headerText = "Aggiornare analisi prezzo per";
                } else {
                    headerText = "Preisanalysen angleichen bei";
                }

                alert.setHeaderText(headerText);
                alert.getDialogPane().setContent(bp);

                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }

                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {

                    Boolean forAusschreibung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_AUSSCHREIBUNG").getValue();
                    Boolean forAngebote = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ANGEBOTE").getValue();
                    Boolean forVariante = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_VARIANTE").getValue();
                    Boolean forAbrechnung = (Boolean) exportOptions.get("PREISANALYSE_AUSWAHL_ABRECHNUNG").getValue();

                    List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.alignPreiserhebungenLeistungen(proj, rpv,
                            null, forAusschreibung, forAngebote);
                    AlignUpdates aus = handleAlign(alignUpdates, getOwner());

                    if (aus.buttonType.isPresent() && aus.buttonType.get() == ButtonType.YES) {

                        Set<RichtpreisUtil.AlignUpdate> doNotChangeFor = new HashSet<>();

                        for (AbstractPaneLayoutController.ConsistencyProperty cp : aus.listIssues) {
                            if (!cp.applyProperty().get() && cp.getApplyValue() instanceof RichtpreisUtil.AlignUpdate au) {
                                LOGGER.info("Do not change for " + au.kodex);
                                doNotChangeFor.add(au);
                            }
                        }

                        RichtpreisUtil.alignPreiserhebungenLeistungen(proj, rpv, doNotChangeFor, forAusschreibung, forAngebote);

                        handleAccordion(true);

                    }
                }

            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }

    }

    protected void handleRPVEditor(URL url, boolean readOnly, String rpvHint) {
        handleRPVEditor(url, readOnly, rpvHint, null, null);
    }


    protected void handleRPVEditor(URL url, boolean readOnly, String rpvHint, List<RichtpreisUtil.AdditionalRPV> additionalRPVs, Properties properties) {
        try {
            LOGGER.info("About to start RPV Editor for " + url + " // readOnly == " + readOnly);

            if (additionalRPVs == null) {
                LOGGER.info("AdditionalRPV -> none!");
            } else {
                LOGGER.info("AdditionalRPV (size=" + additionalRPVs.size() + "): " + Arrays.toString(additionalRPVs.toArray()));
            }

            if (!readOnly) {
                FileLock.LockInformation li = RPVEditorLayoutController.isLocked(url);
                if (li.isLocked()) {
                    final Optional<ButtonType> result = DialogUtil.showYesNoDialog(null, resourceBundleHelper.getResourceString("dialog.dateiBereitsGeoeffnetLesemodus", li.file(), li.lockUsername()), null, getOwner());
                    if (!result.isPresent() || result.get() != ButtonType.YES) {
                        return;
                    }
                    readOnly = true;
                }
            }

            if (readOnly) {
                // Read-Only -> simple Stage with Layout 3

                final ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
                final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                        .getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
                final Node node = fxmlLoader.<Node> load();
                final RichtpreiseLayout3Controller rpvLayoutController = fxmlLoader.getController();

                rpvLayoutController.setLeistungAddable(null);

                final StackPane root = new StackPane();
                final Scene scene = new Scene(root);
                final Stage stage = new Stage();

                stage.setTitle("myAVA " + resourceBundle.getString("title.richtpreise"));
                if (rpvHint != null && !rpvHint.trim().isEmpty()) {
                    stage.setTitle(stage.getTitle() + " " + rpvHint);
                }

                stage.setScene(scene);
                if (Resources.IMAGE_MYAVA_ICO != null) {
                    stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                }

                root.getChildren().add(node);

                final Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        final RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);
                        rpvLayoutController.updateData(rpv, rpvHint);
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("Failed to open " + url);
                        stage.close();
                        DialogUtil.showAlertDialog(getException(), "Failed to open " + url, getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();

                rpvLayoutController.showStage(stage, getOwner());

            } else {
                // Editor, optionally with a window for the AdditionalRPV

                final ResourceBundle resourceBundle = RPVEditorLayoutController.getResourceBundle();
                final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                        .getResource("eu/beltelix/myava/RPVEditorLayout.fxml"), resourceBundle);
                final Node node = fxmlLoader.<Node> load();
                final RPVEditorLayoutController layoutController = fxmlLoader.getController();
                final Scene scene = new Scene((Parent) node);
                final Stage stage = new Stage();

                if (mainScene != null && mainScene.stage != null) {
                    stage.setWidth(mainScene.stage.getWidth() - 50);
                    stage.setHeight(mainScene.stage.getHeight() - 50);
                    stage.setMaximized(mainScene.stage.isMaximized());
                    stage.setX(mainScene.stage.getX() + 25);
                    stage.setY(mainScene.stage.getY() + 25);
                }

                stage.setScene(scene);
                if (Resources.IMAGE_MYAVA_ICO != null) {
                    stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                }

                Stage stageAdditional = null;
                boolean fillscreen = false;
                double fillscreenMain = 0.7;
                boolean showWindow = true;

                if (additionalRPVs != null && !additionalRPVs.isEmpty()) {

                    layoutController.setDividerPosition(0, 0.1);

                    LOGGER.info("AdditionalRPV, starting");

                    if (properties != null) {

                        layoutController.setNewPositionNoNP(Boolean.parseBoolean(properties.getProperty("newPosition.noNP")));

                        BigDecimal sicherheit = null;
                        BigDecimal allgemeinspesen = null;
                        BigDecimal unternehmergewinn = null;

                        try {
                            sicherheit = new BigDecimal(properties.getProperty("marktpreisErhebung.s"));
                        } catch (Exception ignore) {
                        }
                        try {
                            allgemeinspesen = new BigDecimal(properties.getProperty("marktpreisErhebung.ags"));
                        } catch (Exception ignore) {
                        }
                        try {
                            unternehmergewinn = new BigDecimal(properties.getProperty("marktpreisErhebung.ug"));
                        } catch (Exception ignore) {
                        }

                        PreisanalyseUtil.S_AGS_UG defaults = null;

                        if (sicherheit != null || (allgemeinspesen != null && unternehmergewinn != null)) {
                            defaults = new PreisanalyseUtil.S_AGS_UG(sicherheit, allgemeinspesen, unternehmergewinn);
                        }

                        layoutController.setMarktpreisErhebungS_AGS_UG(defaults);
                    }

                    stageAdditional = new Stage();
                    layoutController.setAdditionalInformation(stageAdditional, additionalRPVs);

                    // Create Stage for AdditionalRPV
                    final TabPane tabPane = new TabPane();
                    tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabPane.setStyle("-fx-opacity: 0.9; -fx-background-color: WhiteSmoke;");

                    final Scene sceneAdditional = new Scene(tabPane);

                    stageAdditional.setScene(sceneAdditional);
                    if (Resources.IMAGE_MYAVA_ICO != null) {
                        stageAdditional.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                    }

                    // get info from properties for additionalRPV.info
                    Tab tabInfo = new Tab("INFO");
                    tabPane.getTabs().add(tabInfo);

                    // prepare additionalRPV.info html/text
                    if (properties != null) {
                        String title = properties.getProperty("additionalRPV.title");
                        if (title != null) {
                            stageAdditional.setTitle(title);
                        }

                        String infoDe = properties.getProperty("additionalRPV.info.de");
                        String infoIt = properties.getProperty("additionalRPV.info.it");

                        fillscreen = Boolean.parseBoolean(properties.getProperty("additionalRPV.fillscreen"));

                        try {
                            fillscreenMain = Double.parseDouble(properties.getProperty("additionalRPV.fillscreen.main"));
                        } catch (Exception ign) {
                            LOGGER.warning(ign.getMessage());
                        }

                        showWindow = Boolean.parseBoolean(properties.getProperty("additionalRPV.showWindow"));

                        String info;
                        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                            info = infoIt;
                            if (info == null || info.trim().isEmpty()) {
                                info = infoDe;
                            }
                        } else {
                            info = infoDe;
                            if (info == null || info.trim().isEmpty()) {
                                info = infoIt;
                            }
                        }

                        if (info != null && !info.trim().isEmpty()) {
                            info = info.trim();
                            if (info.startsWith("<")) {
                                setWebView(tabInfo, info);
                            } else {
                                final Label labelInfo = new Label();
                                labelInfo.setPadding(new Insets(10));
                                labelInfo.setFont(new Font(16));
                                labelInfo.setWrapText(true);
                                labelInfo.setText(info);
                                tabInfo.setContent(labelInfo);
                            }
                        }
                    }

                    // Prepare Tabs for AdditionalRPV
                    List<String> favorites = getAdditionalRPVsFavorites();

                    // Add all Richtpreise tabs
                    for (RichtpreisUtil.AdditionalRPV additionalRPV : additionalRPVs) {
                        if (additionalRPV.richtpreise()) {
                            LOGGER.info("Add Richtpreise tab for " + additionalRPV.name() + " --> " + additionalRPV.url());
                            tabPane.getTabs().add(createAdditionalRpvTab(additionalRPV, false, null, null));
                        }
                    }

                    TabPane tabPaneOthers = new TabPane();
                    TabPane tabPaneFavorites = new TabPane();

                    // Add TabPane for placing favorites
                    final Tab tabFavorites = new Tab(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Listini (preferiti)" : "Preislisten (Favoriten)");
                    tabPane.getTabs().add(tabFavorites);
                    tabPaneFavorites.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabFavorites.setContent(tabPaneFavorites);

                    // Add favorite Tabs
                    for (RichtpreisUtil.AdditionalRPV additionalRPV : additionalRPVs) {
                        if (!additionalRPV.richtpreise()) {
                            if (favorites.contains(additionalRPV.name())) {
                                LOGGER.info("Add Favorite tab for " + additionalRPV.name() + " --> " + additionalRPV.url());
                                tabPaneFavorites.getTabs().add(createAdditionalRpvTab(additionalRPV, true, tabPaneFavorites, tabPaneOthers));
                            }
                        }
                    }

                    // Add TabPane for placing remaining non-favorites
                    final Tab tabOthers = new Tab(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Listini (altri)" : "Preislisten (Weitere)");
                    tabPane.getTabs().add(tabOthers);
                    tabPaneOthers.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabOthers.setContent(tabPaneOthers);

                    // Add non-Favorite Tabs
                    for (RichtpreisUtil.AdditionalRPV additionalRPV : additionalRPVs) {
                        if (!additionalRPV.richtpreise()) {
                            if (!favorites.contains(additionalRPV.name())) {
                                LOGGER.info("Add Non-Favorite tab for " + additionalRPV.name() + " --> " + additionalRPV.url());
                                tabPaneOthers.getTabs().add(createAdditionalRpvTab(additionalRPV, false, tabPaneFavorites, tabPaneOthers));
                            }
                        }
                    }

                    // Register Listener for lazy load of tabs
                    tabPane.getSelectionModel().selectedItemProperty().addListener(new DelayedChangeListener());
                    tabPaneFavorites.getSelectionModel().selectedItemProperty().addListener(new DelayedChangeListener());
                    tabPaneOthers.getSelectionModel().selectedItemProperty().addListener(new DelayedChangeListener());

                    LOGGER.info("AdditionalRPV, fillscreen: " + fillscreen);

                    if (fillscreen) {
                        // keep only RPV-Editor together with additionalRPV window
                        stage.setMaximized(false);
                        Screen screen = getScreenForStage(mainScene.stage);
                        if (screen == null) {
                            screen = Screen.getPrimary();
                        }
                        if (fillscreenMain < 0.1 || fillscreenMain > 0.95) {
                            fillscreenMain = 0.7;
                        }
                        final Rectangle2D screenBounds = screen.getVisualBounds();
                        stage.setX(screenBounds.getMinX());
                        stage.setY(screenBounds.getMinY());
                        stage.setWidth(screenBounds.getWidth() * fillscreenMain);
                        stage.setHeight(screenBounds.getHeight());

                        // use rest of screen for additionalRPV window
                        stageAdditional.setY(screenBounds.getMinY());
                        stageAdditional.setX(stage.getX() + stage.getWidth());
                        stageAdditional.setWidth(screenBounds.getWidth() * (1.0d - fillscreenMain));
                        stageAdditional.setHeight(screenBounds.getHeight());
                    }
                }

                stage.show();
                rpvEditorStages.add(stage);

                layoutController.openURL(url, readOnly, stage, rpvEditorStages);

                if (stageAdditional != null) {
                    if (!fillscreen) {
                        stageAdditional.setX(stage.getX() + stage.getWidth() - 50);
                    }
                    LOGGER.info("AdditionalRPV, stageAdditional X/Y width/height: " + stageAdditional.getX() + "/" + stageAdditional.getY() + "  " + stageAdditional.getWidth() + "/"
                            + stageAdditional.getHeight());
                    if (showWindow) {
                        stageAdditional.show();
                    }
                }
            }
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    List<String> getAdditionalRPVsFavorites() {
        List<String> list = new ArrayList<>();
        final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        if (prefs != null) {
            String additionalRPVsFavorites = prefs.get("additionalRPVsFavorites", null);
            if (additionalRPVsFavorites != null) {
                list.addAll(Arrays.asList(additionalRPVsFavorites.split("#")));
            }
        }
        return list;
    }

    void setAdditionalRPVsFavorites(List<String> list) {
        final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        if (prefs != null && list != null) {
            prefs.put("additionalRPVsFavorites", String.join("#", list));
        }
    }

    private void setWebView(Tab tabInfo, String info) {
        WebView webView = new WebView();

        // Simple styling for WebView (looks similar to label)
        webView.getEngine().setUserStyleSheetLocation("data:,body { font: 14px Arial; padding:10; }");
        // set content
        webView.getEngine().loadContent(info);
        // disable context menu
        webView.setContextMenuEnabled(false);

        // Listener for location changes
        webView.getEngine().locationProperty().addListener((observable, oldValue, newValue) -> openWebViewLinkOnChange(tabInfo, info, observable, oldValue, newValue));

        tabInfo.setContent(webView);
    }

    public static Screen getScreenForStage(Stage stage) {
        if (stage != null) {
            double minX = stage.getX();
            double minY = stage.getY();
            double maxX = 1; // minimal Point needed actually
            double maxY = 1; // minimal Point needed actually

            double add = 0;
            if (stage.isMaximized()) {
                add += 10;
            }

            for (Screen screen : Screen.getScreensForRectangle(minX + add, minY + add, maxX, maxY)) {
                return screen;
            }
        }
        return null;
    }

    Tab createAdditionalRpvTab(RichtpreisUtil.AdditionalRPV additionalRPV, boolean favorite, TabPane tabPaneFavorites, TabPane tabPaneOthers) {
        String tabName = additionalRPV.name().replaceAll("_", " ");

        final Tab tab = new Tab(tabName);

        final ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
        final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                .getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
        tab.setUserData(new RpvLoadingTask(additionalRPV, tab, fxmlLoader));

        // add Context Menu with Refresh option
        resetContextMenuTab(tab, resourceBundle, additionalRPV, favorite, tabPaneFavorites, tabPaneOthers);

        return tab;
    }

    void resetContextMenuTab(Tab tab, final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, boolean fav, TabPane tabPaneFavorites, TabPane tabPaneOthers) {
        final ContextMenu contextMenu = new ContextMenu();
        final MenuItem refreshMenuItem = new MenuItem(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Aggiorna" : "Aktualisieren");
        refreshMenuItem.setMnemonicParsing(false);
        refreshMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REFRESH));
        contextMenu.getItems().add(refreshMenuItem);

        refreshMenuItem.setOnAction(event -> loadRpvTabInBackground(resourceBundle, additionalRPV, tab, event));

        if (!additionalRPV.richtpreise() && tabPaneFavorites != null && tabPaneOthers != null) {
            if (!fav) {
                final MenuItem move = new MenuItem(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Aggiungi ai preferiti" : "Zu Favoriten hinzufügen");
                move.setMnemonicParsing(false);
                move.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.PLUS_CIRCLE));
                contextMenu.getItems().add(move);

                move.setOnAction(event -> moveTabFromOthers(tabPaneOthers, tab, resourceBundle, additionalRPV, fav, tabPaneFavorites, event));
            }
        }

        if (!additionalRPV.richtpreise() && tabPaneFavorites != null && tabPaneOthers != null) {
            if (fav) {
                final MenuItem move = new MenuItem(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Rimuovere come preferito" : "Als Favorit entfernen");
                move.setMnemonicParsing(false);
                move.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.MINUS_CIRCLE));
                contextMenu.getItems().add(move);

                move.setOnAction(event -> moveTabFromFavorites(tabPaneFavorites, tab, resourceBundle, additionalRPV, fav, tabPaneOthers, event));
            }
        }

        tab.setContextMenu(contextMenu);
    }

    @FXML
    protected void handleVideosMenuAction() {
        try {
            LOGGER.info("Load Videos");
            try {
                Desktop.getDesktop().browse(new URI("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
            } catch (IOException | URISyntaxException ignore) {
            }
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDocumentationMenuAction() {
        try {
            LOGGER.info("Load Documentation");

            final WebView wv = new WebView();
            final WebEngine webEngine = wv.getEngine();

            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY) {
                webEngine.load("https://docs.vendor.example/help/index_it.html");
            } else {
                webEngine.load("https://docs.vendor.example/help/index_de.html");
            }

            final StackPane root = new StackPane();
            root.getChildren().add(wv);

            final Scene scene = new Scene(root, 1024, 600);
            final Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.dokumentation") + " - Copyright \u00a9 Example Vendor");

            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            if (getOwner() != null) {
                stage.initOwner(getOwner());
            }
            stage.show();

            stage.setOnCloseRequest(event -> clearDocumentationWebViewOnClose(wv, event));
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }


    // ---   Objekt-Variablen   ------------------------------------------------------------------


    // ---   Funktionen für Info Dialog   --------------------------------------------------------

    public static class AboutProperty
    {
        private final SimpleStringProperty name; // NOSONAR
        private final SimpleStringProperty value; // NOSONAR

        private AboutProperty()
        {
            this(null, null);
        }

        private AboutProperty(String name, String value)
        {
            this.name = new SimpleStringProperty(name);
            this.value = new SimpleStringProperty(value);
        }

        public StringProperty getNameProperty()
        {
            return name;
        }

        public StringProperty getValueProperty()
        {
            return value;
        }
    }

    // ---   Funktionen für Tastaturkurzbefehle   ------------------------------------------------

    /**
     * Tastaturkurzbefehle aufrufen
     */
    @FXML
    protected void handleTastaturkurzbefehleMenuAction()
    {
        try
        {
            LOGGER.info("Load Tastaturkurzbefehle");

            WebView wv = new WebView();

            WebEngine webEngine = wv.getEngine();
            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY)
            {
                if ("https://vendor-site.example/help/index_it.html" != null && Resources.HELP_TASTATURKURZBEFEHLE_IT != null)
                {
                    webEngine.load(Resources.HELP_TASTATURKURZBEFEHLE_IT.toExternalForm());
                }
            }
            else
            {
                if ("https://vendor-site.example/help/index_de.html" != null && Resources.HELP_TASTATURKURZBEFEHLE_DE != null)
                {
                    webEngine.load(Resources.HELP_TASTATURKURZBEFEHLE_DE.toExternalForm());
                }
            }

            StackPane root = new StackPane();
            root.getChildren().add(wv);

            Scene scene = new Scene(root, 1024, 700);

            Stage stage = new Stage();
            stage.setTitle(
                    "myAVA " + resourceBundleHelper.getResourceString("menu.tastaturkurzbefehle") + " - Copyright © Sample Vendor");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            if (getOwner() != null)
            {
                stage.initOwner(getOwner());
            }
            stage.show();
            stage.setOnCloseRequest(evt -> clearShortcutsWebViewOnClose(wv, evt));
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für TipsAndTricks   ------------------------------------------------------

    /**
     * TipsAndTricks aufrufen
     */
    @FXML
    protected void handleTipsAndTricksMenuAction()
    {
        try
        {
            LOGGER.info("Load tips and tricks");

            WebView wv = new WebView();

            WebEngine webEngine = wv.getEngine();
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            sb.append("<head>");
            sb.append("<title>myAVA - ").append(resourceBundleHelper.getResourceString("menu.tipsAndTricks")).append("</title>");
            sb.append(
                    "<link rel=\"stylesheet\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.3.1/css/bootstrap.min.css\" />");
            sb.append("</head>");
            sb.append("<body>");
            sb.append("<div id=\"wrapper\">");
            sb.append("<div class=\"container\">");
            sb.append("<h4>").append(resourceBundleHelper.getResourceString("menu.tipsAndTricks")).append("</h4>");
            sb.append("<ul>");

            ResourceBundle resourceBundleAllgemein = ResourceBundle.getBundle(
                    "eu/beltelix/myava/allgemein/AllgemeinPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle(
                    "eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                    resourceBundleAllgemein, resourceBundleAbstract));

            FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/AllgemeinPaneLayout.fxml"),
                    combinedResourceBundle);
            fxmlLoader.load();
            AllgemeinPaneLayoutController layoutController = fxmlLoader.getController();
            for (String tat : layoutController.getAllTips())
            {
                sb.append("<li>");
                sb.append(tat);
                sb.append("</li>");
            }

            sb.append("</ul>");
            sb.append("</div>");
            sb.append("</div>");
            sb.append("</body>");
            sb.append("</html>");
            webEngine.loadContent(sb.toString());

            StackPane root = new StackPane();
            root.getChildren().add(wv);
            Scene scene = new Scene(root, 1024, 600);

            Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.tipsAndTricks") + " - Copyright © Sample Vendor");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            stage.show();
            stage.setOnCloseRequest(evt -> clearTipsAndTricksWebViewOnClose(wv, evt));
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für FAQ   ----------------------------------------------------------------

    /**
     * FAQ aufrufen
     */
    @FXML
    protected void handleFAQMenuAction()
    {
        try
        {
            LOGGER.info("Load FAQ");

            WebView wv = new WebView();

            WebEngine webEngine = wv.getEngine();
            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY)
            {
                webEngine.load("http://www.vendor-site.example/it/faq.html");
            }
            else
            {
                webEngine.load("http://www.vendor-site.example/de/faq.html");
            }

            StackPane root = new StackPane();
            root.getChildren().add(wv);

            Scene scene = new Scene(root, 1024, 600);

            Stage stage = new Stage();
            stage.setTitle("myAVA FAQ");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            if (getOwner() != null)
            {
                stage.initOwner(getOwner());
            }
            stage.show();
            stage.setOnCloseRequest(evt -> clearFaqWebViewOnClose(wv, evt));

        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für Support   ------------------------------------------------------------

    /**
     * Support-Ticket von bestehendem Mailprogramm erstellen
     */
    @FXML
    protected void handleSupportTicketMenuAction()
    {
        try
        {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("menu.supportTicket"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("menu.supportTicketErstellen"));
            if (getOwner() != null)
            {
                alert.initOwner(getOwner());
            }

            Optional<ButtonType> result = alert.showAndWait();

            if (result.isPresent() && result.get() == ButtonType.OK)
            {
                boolean mailSupported = false;
                if (Desktop.isDesktopSupported())
                {
                    Desktop desktop = Desktop.getDesktop();
                    if (desktop.isSupported(Desktop.Action.MAIL))
                    {
                        mailSupported = true;
                        String sSubject = "Support-Ticket";
                        Locale locale = LanguageResourceBundle.getLocalee();
                        StringBuilder sbBody = new StringBuilder();
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Descrizione del problema: prego compilare");
                        }
                        else
                        {
                            sbBody.append("Beschreibung des Problems: bitte ausfüllen");
                        }
                        sbBody.append("\n");
                        sbBody.append("\n");
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Sistema operativo: ").append(System.getProperty("os.name"));
                        }
                        else
                        {
                            sbBody.append("Betriebssystem: ").append(System.getProperty("os.name"));
                        }
                        sbBody.append("\n");
                        sbBody.append("myAVA Version: 2026.07.06");
                        sbBody.append("\n");
                        sbBody.append("myAVA License Holder: ").append(LicenseRuntime.getLicenseUsername());
                        sbBody.append("\n");
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Come possiamo contattarvi: Telefono  +39 XXX XXX, email , ...");
                        }
                        else
                        {
                            sbBody.append("Wie können wir Sie kontaktieren: Telefon +39 XXX XXX, email , ...");
                        }
                        sbBody.append("\n");
                        sbBody.append("\n");
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Si prega di allegare screenshot o file avax per aiutarvi a capire il problema.");
                        }
                        else
                        {
                            sbBody.append("Bitte hängen Sie auch Screenshots bzw. avax Dateien an die helfen das Problem nachzuvollziehen.");
                        }
                        sbBody.append("\n");

                        String sBody = sbBody.toString();
                        sBody = sBody.replaceAll("\\r\\n|\\r|\\n", "%0A");
                        sBody = sBody.replaceAll("\\s+", "%20");

                        URI mailto = new URI("mailto:info@vendor-site.example?subject=" + sSubject + "&body=" + sBody);
                        desktop.mail(mailto);
                    }
                }
                if (!mailSupported)
                {
                    DialogUtil.showAlertDialog(new Exception("No Email Action supported. Please write email to info@vendor-site.example!"), getOwner());
                }
            }
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, "No Email Action supported. Please write email to info@vendor-site.example!", getOwner());
        }
    }

    /**
     * Telefonsupport anzeigen
     */
    @FXML
    protected void handleTelefonSupportMenuAction()
    {
        try
        {
            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setHeaderText(resourceBundleHelper.getResourceString("menu.telefonSupport") + "\n+39 0000 000000");

            if (getOwner() != null)
            {
                alert.initOwner(getOwner());
            }

            alert.showAndWait();
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für Promo   --------------------------------------------------------------

    /**
     * PromoCode anfordern/versenden von bestehendem Mailprogramm erstellen
     */
    @FXML
    protected void handlePromoCodeMenuAction()
    {
        try
        {
            boolean mailSupported = false;
            if (Desktop.isDesktopSupported())
            {
                Desktop desktop = Desktop.getDesktop();
                if (desktop.isSupported(Desktop.Action.MAIL))
                {
                    mailSupported = true;
                    String sSubject = "myAVA-Promo-Code";
                    Locale locale = LanguageResourceBundle.getLocalee();
                    StringBuilder sbBody = new StringBuilder();
                    if (locale == Locale.ITALY)
                    {
                        sbBody.append("Si prega di inviare l'e-mail compilata a info@vendor-site.example in modo da potervi inviare un codice promozionale. ");
                    }
                    else
                    {
                        sbBody.append("Bitte schicken sie die ausgefüllte Email an info@vendor-site.example damit wir Ihnen einen Promo Code zuschicken können.");
                    }

                    sbBody.append("\n");
                    sbBody.append("\n");

                    if (locale == Locale.ITALY)
                    {
                        sbBody.append("Nome: ").append("John").append("\n");
                        sbBody.append("Cognome: ").append("Doe").append("\n");
                    }
                    else
                    {
                        sbBody.append("Vorname: ").append("Max").append("\n");
                        sbBody.append("Nachname: ").append("Mustermann").append("\n");
                    }

                    sbBody.append("\n");
                    sbBody.append("\n");

                    if (locale == Locale.ITALY)
                    {
                        sbBody.append("--- Procedura ---").append("\n");
                        sbBody.append("1. Dopo aver ricevuto la vostra e-mail vi invieremo un codice promozionale XXXXXXXXXX-XXXXXXXXXX").append("\n");
                        sbBody.append("2. Potete comunicare questo codice promozionale a nuovi clienti interessati").append("\n");
                        sbBody.append(
                                "3. Per ogni nuovo cliente riceverete un voucher di 250€ (il nuovo cliente riceve uno sconto del 20 percento sui costi di licenza di myAVA nel 1° anno)").append(
                                "\n");
                    }
                    else
                    {
                        sbBody.append("--- Ablauf ---").append("\n");
                        sbBody.append("1. Nach Erhalt ihrer Email schicken wir Ihnen einen Promo-Code XXXXXXXX-XXXXXXXX zu").append("\n");
                        sbBody.append("2. Diesen Promo Code können sie an Interessierte Neukunden weitergeben").append("\n");
                        sbBody.append(
                                "3. Für jeden Neukunden der mit ihrem Promo-Code myAVA erwirbt  erhalten Sie einen 250€ Gutschein (der Neukunde erhält 20 Prozent Rabatt auf die Lizenzkosten von myAVA im 1. Jahr)").append(
                                "\n");
                    }

                    sbBody.append("\n");

                    String sBody = sbBody.toString();
                    sBody = sBody.replaceAll("\\r\\n|\\r|\\n", "%0A");
                    sBody = sBody.replaceAll("\\s+", "%20");

                    URI mailto = new URI("mailto:info@vendor-site.example?subject=" + sSubject + "&body=" + sBody);
                    desktop.mail(mailto);
                }
            }
            if (!mailSupported)
            {
                DialogUtil.showAlertDialog(new Exception("No Email Action supported. Please write email to info@vendor-site.example!"), getOwner());
            }
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, "No Email Action supported. Please write email to info@vendor-site.example!", getOwner());
        }
    }

    // ---   Funktionen für Info/About   ---------------------------------------------------------

    /**
     * Info über myAVA anzeigen
     */
    @SuppressWarnings("unchecked")
    @FXML
    protected void handleInfoMenuAction()
    {
        try
        {
            LOGGER.info("About to load info");

            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("menu.info"));
            alert.setHeaderText("myAVA " + resourceBundleHelper.getResourceString("desc.properties"));

            Label labelCopyright = new Label("Copyright © Sample Vendor");

            TableView<AboutProperty> tableAbout = new TableView<>();

            ObservableList<TableColumn<AboutProperty, ?>> columns = tableAbout.getColumns();

            TableColumn<AboutProperty, String> propertyCol = new TableColumn<>(
                    resourceBundleHelper.getResourceString("table.column.property"));
            propertyCol.setCellValueFactory(evt -> aboutNameCellValue(evt));
            propertyCol.setPrefWidth(200);
            columns.add(propertyCol);
            TableColumn<AboutProperty, String> valueCol = new TableColumn<>(
                    resourceBundleHelper.getResourceString("table.column.value"));
            valueCol.setCellValueFactory(evt -> aboutValueCellValue(evt));
            valueCol.setPrefWidth(450);
            columns.add(valueCol);

            List<AboutProperty> aboutList = new ArrayList<>();
            aboutList.add(new AboutProperty("myAVA Version", "2026.07.06"));
            aboutList.add(new AboutProperty("myAVA Licence Holder ", LicenseRuntime.getLicenseOwner()));
            aboutList.add(new AboutProperty("myAVA License Validity", String.valueOf(LicenseRuntime.getLicenseExpire())));
            aboutList.add(new AboutProperty("myAVA License User", LicenseRuntime.getLicenseUsername()));
            if (LicenseRuntime.getLicenseModules() != null && !LicenseRuntime.getLicenseModules().isEmpty())
            {
                aboutList.add(new AboutProperty("myAVA License Module", String.join(",", LicenseRuntime.getLicenseModules())));
            }
            String loggingName = "myAVA Logging";
            if (Logging.LOGGER_FILE != null)
            {
                aboutList.add(new AboutProperty(loggingName, Logging.LOGGER_FILE.toString()));
            }
            tableAbout.setOnMousePressed(evt -> openLoggingFileOnDoubleClick(tableAbout, loggingName, evt));
            tableAbout.setOnKeyPressed(new EventHandler<KeyEvent>()
            {
                final KeyCodeCombination copyKeyCodeCompination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_ANY);

                @Override
                public void handle(final KeyEvent event)
                {
                    if (copyKeyCodeCompination.match(event))
                    {
                        try
                        {
                            ObservableList<AboutProperty> selectedItems = tableAbout.getSelectionModel().getSelectedItems();
                            if (selectedItems != null && !selectedItems.isEmpty())
                            {
                                StringBuilder sb = new StringBuilder();
                                for (AboutProperty tva : selectedItems)
                                {
                                    sb.append(tva.getNameProperty().get());
                                    sb.append("\t");
                                    sb.append(tva.getValueProperty().get());
                                }

                                ClipboardContent clipboardContent = new ClipboardContent();
                                clipboardContent.putString(sb.toString());
                                Clipboard.getSystemClipboard().setContent(clipboardContent);
                            }
                        }
                        catch (Exception e)
                        {
                            DialogUtil.showAlertDialog(e, getOwner());
                        }
                    }
                }
            });

            aboutList.add(new AboutProperty("Java home", System.getProperty("java.home")));
            aboutList.add(new AboutProperty("Java vendor", System.getProperty("java.vendor")));
            RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
            List<String> jvmArgs = runtimeMXBean.getInputArguments();
            if (jvmArgs != null)
            {
                String sJvmArgs = String.join(" ", jvmArgs);
                if (!sJvmArgs.trim().isEmpty())
                {
                    aboutList.add(new AboutProperty("Java VM arguments ", sJvmArgs.trim()));
                }
            }
            aboutList.add(new AboutProperty("Java version", System.getProperty("java.version")));
            aboutList.add(new AboutProperty("JavaFX version", System.getProperty("javafx.version")));
            aboutList.add(new AboutProperty("Operating system architecture", System.getProperty("os.arch")));
            aboutList.add(new AboutProperty("Operating system name", System.getProperty("os.name")));
            aboutList.add(new AboutProperty("Operating system version", System.getProperty("os.version")));
            aboutList.add(new AboutProperty("User directory", System.getProperty("user.dir")));
            aboutList.add(new AboutProperty("User home", System.getProperty("user.home")));
            aboutList.add(new AboutProperty("User name", System.getProperty("user.name")));

            DecimalFormat df = new DecimalFormat("#,###,###,##0");
            LOGGER.info("totalMemory=" + Runtime.getRuntime().totalMemory() + "\tmaxMemory=" + Runtime.getRuntime().maxMemory() + "\tfreeMemory=" +
                    Runtime.getRuntime().freeMemory());
            aboutList.add(new AboutProperty("Memory Java Max", df.format(Runtime.getRuntime().maxMemory())));
            aboutList.add(new AboutProperty("Memory Java Total ", df.format(Runtime.getRuntime().totalMemory())));
            aboutList.add(new AboutProperty("Memory Java Free", df.format(Runtime.getRuntime().freeMemory())));

            // Sprache
            aboutList.add(new AboutProperty("Locale", LanguageResourceBundle.getLocalee().getDisplayLanguage()));

            // Screen
            Screen primarySceen = Screen.getPrimary();
            Rectangle2D primaryScreenBounds = primarySceen.getVisualBounds();
            aboutList.add(new AboutProperty("Screen", primaryScreenBounds.getWidth() + " × " + primaryScreenBounds.getHeight()));

            ObservableList<AboutProperty> aboutData = FXCollections.observableArrayList(aboutList);
            tableAbout.setItems(aboutData);

            VBox vbox = new VBox();
            vbox.setSpacing(5);
            vbox.setPadding(new Insets(10, 0, 0, 10));
            vbox.getChildren().addAll(labelCopyright, tableAbout);

            alert.setResizable(true);
            alert.getDialogPane().setPrefSize(700, 400);

            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                ((Stage) alert.getDialogPane().getScene().getWindow()).getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            alert.getDialogPane().setContent(vbox);

            if (getOwner() != null)
            {
                alert.initOwner(getOwner());
            }

            alert.showAndWait();
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }






    @FXML
    protected void handleHyperlink(ActionEvent event) {
        if(event != null && event.getSource() instanceof Hyperlink) {
            Hyperlink link = (Hyperlink)event.getSource();
            String str = link.getText();
            switch(str) {
                case "vendor-site.example":
                    try {
                        java.awt.Desktop.getDesktop().browse(new URI("https://www.vendor-site.example"));
                    } catch(IOException | URISyntaxException e) {
                    }
                    break;
                case "myAVA":
                    try {
                        java.awt.Desktop.getDesktop().browse(new URI("https://www.product-site.example"));
                    } catch(IOException | URISyntaxException e) {
                    }
                    break;
                case "Update":
                    try {
                        java.awt.Desktop.getDesktop().browse(new URI(VersionTask.versionUpdateLinkProperty.get()));
                    } catch(IOException | URISyntaxException e) {
                    }
                    break;
            }
        }
    }

    private static void openLoggingFileOnDoubleClick(final TableView tableAbout, final String loggingName, final MouseEvent event) {
        if (event.isPrimaryButtonDown() && event.getClickCount() == 2 && ((String)((
                AboutProperty)tableAbout.getSelectionModel().getSelectedItem()).getNameProperty().get()).equals(loggingName)) {
            LOGGER.info("Try to load logging file");
            if (Desktop.isDesktopSupported()) {
                try {
                    File f = new File((String) ((AboutProperty) tableAbout.getSelectionModel().getSelectedItem()).getValueProperty().get());
                    Desktop.getDesktop().open(f);
                }
                catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, "Error opening logging file:", "Opening Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private static ObservableValue aboutValueCellValue(TableColumn.CellDataFeatures param) {
        return ((AboutProperty)param.getValue()).getValueProperty();
    }

    private static ObservableValue aboutNameCellValue(TableColumn.CellDataFeatures param) {
        return ((AboutProperty)param.getValue()).getNameProperty();
    }

    private static void clearFaqWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Documentation stage is closing");
    }

    private static void clearTipsAndTricksWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Documentation stage is closing");
    }

    private static void clearShortcutsWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Tastaturkurzbefehle stage is closing");
    }

    private static void clearDocumentationWebViewOnClose(final WebView webView, final WindowEvent event) {
        webView.getEngine().load("");
        LOGGER.info("Documentation stage is closing");
    }

    private void moveTabFromFavorites(final TabPane tabPaneFavorites, final Tab tab, final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, final boolean favorite, final TabPane tabPaneOthers, final ActionEvent event) {
        tabPaneFavorites.getTabs().remove(tab);
        resetContextMenuTab(tab, resourceBundle, additionalRPV, !favorite, tabPaneFavorites, tabPaneOthers);
        tabPaneOthers.getTabs().add(tab);
        List<String> favorites = new ArrayList<>();
        for (final Tab t : tabPaneFavorites.getTabs()) {
            favorites.add(t.getText());
        }
        setAdditionalRPVsFavorites(favorites);
    }

    private void moveTabFromOthers(final TabPane tabPaneOthers, final Tab tab, final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, final boolean favorite, final TabPane tabPaneFavorites, final ActionEvent event) {
        tabPaneOthers.getTabs().remove(tab);
        resetContextMenuTab(tab, resourceBundle, additionalRPV, !favorite, tabPaneFavorites, tabPaneOthers);
        tabPaneFavorites.getTabs().add(tab);
        List<String> favorites = new ArrayList<>();
        for (final Tab t : tabPaneFavorites.getTabs()) {
            favorites.add(t.getText());
        }
        setAdditionalRPVsFavorites(favorites);
    }

    private void loadRpvTabInBackground(final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, final Tab tab, final ActionEvent event) {
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);

        Thread th = new Thread(new RpvLoadingTask(additionalRPV, tab, fxmlLoader));
        th.setDaemon(true);
        th.start();
    }

    private void openWebViewLinkOnChange(final Tab tabInfo, final String info, final ObservableValue observable, final String oldValue, final String newValue) {
        long diff = System.currentTimeMillis() - lastWebView;
        if(diff > (2 * 1000)) {
            lastWebView = System.currentTimeMillis();
            LOGGER.info("WebView Clicked " + newValue + "(at " + diff + " ms diff)");

            //open in external browser
            if (Desktop.isDesktopSupported()) {
                try {
                    URI uri = new URI(newValue);
                    Desktop.getDesktop().browse(uri);
                } catch (Throwable e) {
                    String msg = "Error on opening link '" + newValue + "' in system browser.";
                    LOGGER.warning(msg);
                    DialogUtil.showAlertDialog(new RuntimeException(msg), getOwner());
                }
            }
            else {
                String msg = "OS does not support desktop operations like browsing. Cannot open link '" + newValue + "'.";
                LOGGER.warning(msg);
                DialogUtil.showAlertDialog(new RuntimeException(msg), getOwner());
            }

            Platform.runLater(() -> setWebView(tabInfo, info));
        }
    }

    private static void exportNotFoundTable(final ResourceBundleHelper resourceBundleHelper, final TableFilter2 tfNotFound, final Window owner, final ActionEvent event) {
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.hinweis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfNotFound.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.hintProperty().getValue()));
        }

        try {
            FormsManager.exportTable("NotFound", headers, dataFormats, data);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    private static void deselectAllIssues(final TableFilter2 tfIssues, final ActionEvent event){
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfIssues.getBackingList()) {
            cp.applyProperty().set(false);
        }
    }

    private static void selectAllIssues(final TableFilter2 tfIssues, final ActionEvent event) {
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfIssues.getBackingList()) {
            cp.applyProperty().set(true);
        }
    }

    private static void exportIssuesTable(final ResourceBundleHelper resourceBundleHelper, final TableFilter2 tfIssues, final Window owner, final ActionEvent event) {
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.unterschiedTyp"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.wertJetzt"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.wertNeu"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.hinweis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tfIssues.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.typProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.value1Property().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.value2Property().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.hintProperty().getValue()));
        }

        try {
            FormsManager.exportTable("Align", headers, dataFormats, data);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    private static ObservableValue notFoundHintValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).hintProperty();
    }

    private static ObservableValue notFoundKodexValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).kodexProperty();
    }

    private static TableRow createAlignRow(final ResourceBundleHelper resourceBundleHelper, final TableView tableIssues, final TableView tableView) {
        TableRow<AbstractPaneLayoutController.ConsistencyProperty> row = new TableRow();
        ContextMenu contextMenu = new ContextMenu();
        MenuItem unselectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlAufheben"));
        contextMenu.getItems().add(unselectMenuItem);
        unselectMenuItem.setMnemonicParsing(false);
        unselectMenuItem.setOnAction(event -> unselectSelectedIssues(tableIssues, event));
        MenuItem selectMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.auswahlSelektieren"));
        contextMenu.getItems().add(selectMenuItem);
        selectMenuItem.setMnemonicParsing(false);
        selectMenuItem.setOnAction(event -> selectSelectedIssues(tableIssues, event));
        row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
        return row;
    }

    private static void selectSelectedIssues(final TableView tableIssues, final ActionEvent event) {
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tableIssues.getSelectionModel().getSelectedItems()) {
            cp.applyProperty().set(true);
        }
    }

    private static void unselectSelectedIssues(final TableView tableIssues, final ActionEvent event) {
        for(AbstractPaneLayoutController.ConsistencyProperty cp : (List<AbstractPaneLayoutController.ConsistencyProperty>)tableIssues.getSelectionModel().getSelectedItems()) {
            cp.applyProperty().set(false);
        }
    }

    private static ObservableValue selectableHintValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).hintProperty();
    }

    private static ObservableValue value2CellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).value2Property();
    }

    private static ObservableValue value1CellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).value1Property();
    }

    private static ObservableValue issuesKodexValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).kodexProperty();
    }

    private static ObservableValue typCellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).typProperty();
    }

    private static TableCell checkBoxCell(TableColumn tc) {
        return (TableCell) new CheckBoxTableCell();
    }

    private static ObservableValue applyCellValue(TableColumn.CellDataFeatures param) {
        return ((AbstractPaneLayoutController.ConsistencyProperty)param.getValue()).applyProperty();
    }

    private void applyMassbuchFix(final ActionEvent ev) {
        ProjectUtil.doFixMassbuchPosition(mainScene.getProject(), true);
    }

    private void showMassbuchConflicts(final ActionEvent ev) {
        List<MassbuchPosition> conflicts = ProjectUtil.doFixMassbuchPosition(mainScene.getProject(), false);
        StringBuilder veryLongText = new StringBuilder();
        for(MassbuchPosition mbp : conflicts) {
            veryLongText.append(mbp.getLeistungId()).append(" ").append(mbp.isNeupreis()).append(" ").
                    append(mbp.getTyp()).append(" ").append(mbp.getArbeitskategorie());
            mbp.getGruppe();
            veryLongText.append("\n");
        }
        DialogUtil.showInformationDialog("Massbuch Conflicts", "Number of conflicts: " + conflicts.size(), veryLongText.toString(), getOwner());
    }

    private void copyProjectToClipboard(final ActionEvent ev) {
        try {
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            final ClipboardContent content = new ClipboardContent();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ProjectSerDes.marshalProject(mainScene.getProject(), baos, false);
            content.putString(baos.toString());
            clipboard.setContent(content);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private void exportImportTable(final TableFilter2 tfAbrechnungExisting, final ActionEvent event) {
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.info"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.neupreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("SOA");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.datum"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.beschreibung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("A");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("B");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("C");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("D");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("E");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("F");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for(AbrechnungProperty cp : (List<AbrechnungProperty>)tfAbrechnungExisting.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.infoProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.neupreisProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.soaProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.datumProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.beschreibungProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.aProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.bProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.cProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.dProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.eProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.fProperty().getValue()));
        }

        try {
            FormsManager.exportTable("Import", headers, dataFormats, data);
        } catch(Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private static ObservableValue abrechnungFValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).fProperty();
    }

    private static ObservableValue abrechnungEValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).eProperty();
    }

    private static ObservableValue abrechnungDValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).dProperty();
    }

    private static ObservableValue abrechnungCValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).cProperty();
    }

    private static ObservableValue abrechnungBValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).bProperty();
    }

    private static ObservableValue abrechnungAValue(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty)param.getValue()).aProperty();
    }


    private static ObservableValue abrechnungBeschreibungCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).beschreibungProperty());
    }

    private static ObservableValue abrechnungDatumCell(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty) param.getValue()).datumProperty();
    }

    private static ObservableValue abrechnungSoaCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).soaProperty());
    }

    private static ObservableValue abrechnungNeupreisCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).neupreisProperty());
    }

    private static ObservableValue abrechnungKodexCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).kodexProperty());
    }

    private static ObservableValue abrechnungInfoCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).infoProperty());
    }

    private void exportAbrechnungenTable(TableFilter2<AbrechnungProperty> tfAbrechnung, ActionEvent event) {
        new ExportUtil.ExportOptions();
        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        headers.add(resourceBundleHelper.getResourceString("table.column.info"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.kodex"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.neupreis"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("SOA");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.datum"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(resourceBundleHelper.getResourceString("table.column.beschreibung"));
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("A");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("B");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("C");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("D");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("E");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add("F");
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        for (AbrechnungProperty cp : tfAbrechnung.getFilteredList()) {
            List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);
            datai.add(new FormsManager.ExcelDataCell(cp.infoProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.kodexProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.neupreisProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.soaProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.datumProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.beschreibungProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.aProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.bProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.cProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.dProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.eProperty().getValue()));
            datai.add(new FormsManager.ExcelDataCell(cp.fProperty().getValue()));
        }
        try {
            FormsManager.exportTable("Import", headers, dataFormats, data);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private static ObservableValue abrechnungFCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).fProperty());
    }

    private static ObservableValue abrechnungECell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).eProperty());
    }

    private static ObservableValue abrechnungDCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).dProperty());
    }

    private static ObservableValue abrechnungCCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).cProperty());
    }

    private static ObservableValue abrechnungBCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).bProperty());
    }

    private static ObservableValue abrechnungACell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).aProperty());
    }

    private static ObservableValue abrechnungBeschreibungAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).beschreibungProperty());
    }

    private static ObservableValue abrechnungDatumAltCell(TableColumn.CellDataFeatures param) {
        return ((AbrechnungProperty) param.getValue()).datumProperty();
    }

    private static ObservableValue abrechnungSoaAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).soaProperty());
    }

    private static ObservableValue abrechnungNeupreisAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).neupreisProperty());
    }

    private static ObservableValue abrechnungKodexAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).kodexProperty());
    }

    private static ObservableValue abrechnungInfoAltCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((AbrechnungProperty) param.getValue()).infoProperty());
    }

    private static ObservableValue varianteFCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).fProperty());
    }

    private static ObservableValue varianteECell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).eProperty());
    }

    private static ObservableValue varianteDCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).dProperty());
    }

    private static ObservableValue varianteCCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).cProperty());
    }

    private static ObservableValue varianteBCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).bProperty());
    }

    private static ObservableValue varianteACell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).aProperty());
    }

    private static ObservableValue varianteBeschreibungCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).beschreibungProperty());
    }

    private static ObservableValue varianteVarianteCell(TableColumn.CellDataFeatures param) {
        return ((VarianteProperty) param.getValue()).varianteProperty();
    }

    private static ObservableValue varianteSoaCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).soaProperty());
    }

    private static ObservableValue varianteNeupreisCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).neupreisProperty());
    }

    private static ObservableValue varianteKodexCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).kodexProperty());
    }

    private static ObservableValue varianteInfoCell(TableColumn.CellDataFeatures param) {
        return (ObservableValue) (((VarianteProperty) param.getValue()).infoProperty());
    }

    private static void guessColumnsGenerisch(ObjectProperty sopKodex, XSSFWorkbook workbook, int sheetIndex, int rowDescription, ObjectProperty sopNeupreis, ObjectProperty sopArbeitskategorie, ObjectProperty sopDatum, ObjectProperty sopBeschreibungDe, ObjectProperty sopBeschreibungIt, ObjectProperty sopA, ObjectProperty sopB, ObjectProperty sopC, ObjectProperty sopD, ObjectProperty sopE, ObjectProperty sopF, ActionEvent actionEvent) {
        sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, sheetIndex, rowDescription)));
        sopNeupreis.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
        sopArbeitskategorie.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
        sopDatum.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseDatum(workbook, sheetIndex, rowDescription)));
        sopBeschreibungDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
        sopBeschreibungIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseBeschreibung(workbook, sheetIndex, rowDescription)));
        sopA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnAnzahl(workbook, sheetIndex, rowDescription)));
        sopB.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLaenge(workbook, sheetIndex, rowDescription)));
        sopC.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnBreite(workbook, sheetIndex, rowDescription)));
        sopD.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnHoeheGewicht(workbook, sheetIndex, rowDescription)));
        sopE.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
        sopF.setValue(new ImportItemEditorFactory.SpalteWahl(-1));
    }

    private static void confirmAlignRpv(Stage newWindow, Label labelRPV, TextArea textArea, File selectedDirectory, ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(newWindow);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            try {
                File f = new File(labelRPV.getText());
                if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                    textArea.setText("Keine gültige RPV-Datei...");
                } else {
                    textArea.setText("Wird bearbeitet...");
                    URL url = f.toURI().toURL();
                    RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignBOLxxRPV(selectedDirectory, rpvToCompare, true);
                    textArea.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void alignRpvFolder(Label labelRPV, TextArea textArea, File selectedDirectory, Stage newWindow, ActionEvent actionEvent) {
        try {
            File f = new File(labelRPV.getText());
            if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                textArea.setText("Keine gültige RPV-Datei...");
            } else {
                textArea.setText("Wird bearbeitet...");
                URL url = f.toURI().toURL();
                RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignBOLxxRPV(selectedDirectory, rpvToCompare, false);
                textArea.setText(bulkUpdate.sUpdates());
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for (File fc : bulkUpdate.filesChanged().keySet()) {
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvFile(Stage newWindow, Label labelRPV, ActionEvent actionEvent) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelRPV.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void confirmImportRpv(Stage newWindow, Label labelRPV, TextArea textArea, TextArea textAreaKodexesToImport, File selectedDirectory, ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(newWindow);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            try {
                File f = new File(labelRPV.getText());
                if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                    textArea.setText("Keine gültige RPV-Datei...");
                } else {
                    textArea.setText("Wird bearbeitet...");
                    URL url = f.toURI().toURL();
                    RichtpreisVerzeichnis rpvToImport = RichtpreisUtil.loadRichtpreisReadOnly(url);
                    String[] kodexesToImport = textAreaKodexesToImport.getText().split("\n");
                    String sUpdates = BulkOperations.importBOLxxRPV(selectedDirectory, rpvToImport, kodexesToImport, true);
                    textArea.setText(sUpdates);
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void importRpvFolder(Label labelRPV, TextArea textArea, TextArea textAreaKodexesToImport, File selectedDirectory, Stage newWindow, ActionEvent actionEvent) {
        try {
            File f = new File(labelRPV.getText());
            if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                textArea.setText("Keine gültige RPV-Datei...");
            } else {
                textArea.setText("Wird bearbeitet...");
                URL url = f.toURI().toURL();
                RichtpreisVerzeichnis rpvToImport = RichtpreisUtil.loadRichtpreisReadOnly(url);
                String[] kodexesToImport = textAreaKodexesToImport.getText().split("\n");
                String sUpdates = BulkOperations.importBOLxxRPV(selectedDirectory, rpvToImport, kodexesToImport, false);
                textArea.setText(sUpdates);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvFileAlt(Stage newWindow, Label labelRPV, ActionEvent actionEvent) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelRPV.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void confirmDeleteKodexes(Stage newWindow, TextArea textArea, TextArea textAreaKodexesToDelete, File selectedDirectory, RadioButton radioButtonDelete, ActionEvent actionEvent) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(newWindow);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            try {
                textArea.setText("Wird bearbeitet...");
                String[] kodexesToDelete = textAreaKodexesToDelete.getText().split("\n");
                String sUpdates = BulkOperations.deleteBOLxxRPV(selectedDirectory, kodexesToDelete, radioButtonDelete.isSelected(), true);
                textArea.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void deleteKodexes(TextArea textArea, TextArea textAreaKodexesToDelete, File selectedDirectory, RadioButton radioButtonDelete, Stage newWindow, ActionEvent actionEvent) {
        try {
            textArea.setText("Wird bearbeitet...");
            String[] kodexesToDelete = textAreaKodexesToDelete.getText().split("\n");
            String sUpdates = BulkOperations.deleteBOLxxRPV(selectedDirectory, kodexesToDelete, radioButtonDelete.isSelected(), false);
            textArea.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }


    private void exportMarktpreisStatistics(DatePicker datePicker, File selectedDirectory, ActionEvent actionEvent) {
        try {
            //Get Selected values:
            // date that splits the survey versions into older and newer ones
            LocalDate selectedDate = datePicker.getValue();
            // rpv folder
            RichtpreisVerzeichnis rpv = RPVUtil.createRpvFromFolder(selectedDirectory);
            // market prices of all RPV files in the folder
            List<PreisanalyseUtil.Marktpreis> marktpreise = PreisanalyseUtil.getMarktpreise(rpv);

            //Create Export table
            List<String> headers = new ArrayList<>();
            List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
            List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

            headers.add("Kodex mit Marktpreis Erhebung");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Anzahl Gesamt");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version Unbekannt (Anzahl)");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version < " + selectedDate + " (Anzahl)");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version ≥ " + selectedDate + " (Anzahl)");
            dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
            headers.add("Version Unbekannt (Kodexe)");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Version < " + selectedDate + " (Kodexe)");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Version ≥ " + selectedDate + " (Kodexe)");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
            headers.add("Marktpreis verwendet in");
            dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);

            for (PreisanalyseUtil.Marktpreis marktpreis : marktpreise) {
                if (marktpreis.marktpreisErhebung() != null) {
                    if (!marktpreis.marktpreisErhebung().getPreiserhebung().isEmpty()) {
                        //one row per Kodex with a non-empty market price survey

                        FormsManager.ExcelDataCell.Options options = null;
                        List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                        data.add(datai);
                        datai.add(new FormsManager.ExcelDataCell(marktpreis.kodex(), options));
                        datai.add(new FormsManager.ExcelDataCell(marktpreis.marktpreisErhebung().getPreiserhebung().size(), options));

                        List<String> unknown = new ArrayList<>();
                        List<String> olds = new ArrayList<>();
                        List<String> news = new ArrayList<>();

                        for (Preiserhebung pe : marktpreis.marktpreisErhebung().getPreiserhebung()) {
                            String peKodex = pe.getKodex();
                            if (peKodex == null || peKodex.trim().isEmpty()) {
                                peKodex = "<Not-Set>";
                            }
                            if (pe.getVersion() == null) {
                                unknown.add(peKodex);
                            } else {
                                LocalDate ldPE = TimeUtil.toLocalDate(pe.getVersion());
                                if (ldPE != null && !ldPE.isBefore(selectedDate)) {
                                    news.add(peKodex);
                                } else {
                                    olds.add(peKodex);
                                }
                            }
                        }

                        datai.add(new FormsManager.ExcelDataCell(unknown.size(), options));
                        datai.add(new FormsManager.ExcelDataCell(olds.size(), options));
                        datai.add(new FormsManager.ExcelDataCell(news.size(), options));

                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", unknown), options));
                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", olds), options));
                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", news), options));

                        datai.add(new FormsManager.ExcelDataCell(String.join(", ", marktpreis.usedBy()), options));
                    }
                }
            }
            //Create Excel table, export
            FormsManager.exportTable("D_" + selectedDate, headers, dataFormats, data);

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    //Preiserhebung
    private static void confirmAlignRpvPreview(Stage newWindow, Label labelPreisliste, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                File fRPV = new File(labelPreisliste.getText());
                if (labelPreisliste.getText().trim().isEmpty() || !fRPV.exists() || !fRPV.isFile()) {
                    tfTester.setText("Kein RPV ausgewählt...");
                } else {
                    tfTester.setText("Wird bearbeitet...");
                    List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                    listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fRPV)));
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, true);
                    tfTester.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void alignRpvFile(Label labelPreisliste, TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            File fRPV = new File(labelPreisliste.getText());
            if (labelPreisliste.getText().trim().isEmpty() || !fRPV.exists() || !fRPV.isFile()) {
                tfTester.setText("Kein RPV ausgewählt...");
            } else {
                tfTester.setText("Wird bearbeitet...");
                List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fRPV)));
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, false);
                tfTester.setText(bulkUpdate.sUpdates());

                //show dialog
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for(File fc : bulkUpdate.filesChanged().keySet()){
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);

            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvxFile(Stage newWindow, Label labelPreisliste, ActionEvent event) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelPreisliste.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //Dir
    private static void confirmAlignDirectoryPreview(Stage newWindow, Label labelPreislistenDir, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                File dir = new File(labelPreislistenDir.getText());
                if (labelPreislistenDir.getText().trim().isEmpty() || !dir.exists() || !dir.isDirectory()) {
                    tfTester.setText("Kein gültiges Verzeichnis...");
                } else {
                    tfTester.setText("Wird bearbeitet...");
                    List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                    for (File fPreisliste : Objects.requireNonNull(dir.listFiles())) {
                        if (fPreisliste.getName().toLowerCase().endsWith(".rpvx".toLowerCase())) {
                            listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fPreisliste)));
                        }
                    }
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, true);
                    tfTester.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void alignRpvDirectory(Label labelPreislistenDir, TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            File dir = new File(labelPreislistenDir.getText());
            if (labelPreislistenDir.getText().trim().isEmpty() || !dir.exists() || !dir.isDirectory()) {
                tfTester.setText("Kein gültiges Verzeichnis...");
            } else {
                tfTester.setText("Wird bearbeitet...");
                List<RichtpreisVerzeichnis> listenHersteller = new ArrayList<>();
                for (File fPreisliste : Objects.requireNonNull(dir.listFiles())) {
                    if (fPreisliste.getName().toLowerCase().endsWith(".rpvx".toLowerCase())) {
                        listenHersteller.add(RPVSerDes.unmarshal(new FileInputStream(fPreisliste)));
                    }
                }
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPreiserhebungen(selectedDirectory, listenHersteller, false);
                tfTester.setText(bulkUpdate.sUpdates());

                //show dialog
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for(File fc : bulkUpdate.filesChanged().keySet()){
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseRpvDirectory(Label labelPreislistenDir, Stage newWindow, ActionEvent event) {
        try {
            DirectoryChooser directoryChooser = new DirectoryChooser();
            File preislistenDirectory = directoryChooser.showDialog(null);
            if (preislistenDirectory != null) {
                labelPreislistenDir.setText(preislistenDirectory.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //Marktpreis Unternehmen
    private static void confirmUpdateRpvRangePreview(Stage newWindow, TextArea tfTester, ToggleGroup radioGroup, RadioButton rbPreisanalyseUnternehmenBezeichnung, RadioButton rbPreisanalyseUnternehmenSteuernummer, TextField from, TextField to, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                tfTester.setText("Wird bearbeitet...");
                RichtpreisUtil.UPDATE_TYPE updateType;
                if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenBezeichnung) {
                    updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG;
                } else if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenSteuernummer) {
                    updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_STEUERNUMMER;
                } else {
                    throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
                }
                RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
                LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
                String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
                tfTester.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void updateRpvRange(TextArea tfTester, ToggleGroup radioGroup, RadioButton rbPreisanalyseUnternehmenBezeichnung, RadioButton rbPreisanalyseUnternehmenSteuernummer, TextField from, TextField to, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            tfTester.setText("Wird bearbeitet...");
            RichtpreisUtil.UPDATE_TYPE updateType;
            if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenBezeichnung) {
                updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG;
            } else if (radioGroup.getSelectedToggle() == rbPreisanalyseUnternehmenSteuernummer) {
                updateType = RichtpreisUtil.UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_STEUERNUMMER;
            } else {
                throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
            }
            RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
            LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
            String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
            tfTester.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //align PA
    private static void confirmCompareRpvPreview(Stage newWindow, Label labelRPV, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                File f = new File(labelRPV.getText());
                if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                    tfTester.setText("Keine gültige RPV-Datei...");
                } else {
                    tfTester.setText("Wird bearbeitet...");
                    URL url = f.toURI().toURL();
                    RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                    BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPA(selectedDirectory, rpvToCompare, true);
                    tfTester.setText(bulkUpdate.sUpdates());
                }
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void compareRpvFile(Label labelRPV, TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            File f = new File(labelRPV.getText());
            if (labelRPV.getText().trim().isEmpty() || !f.exists() || f.isDirectory()) {
                tfTester.setText("Keine gültige RPV-Datei...");
            } else {
                tfTester.setText("Wird bearbeitet...");
                URL url = f.toURI().toURL();
                RichtpreisVerzeichnis rpvToCompare = RichtpreisUtil.loadRichtpreisReadOnly(url);
                BulkOperations.BulkUpdate bulkUpdate = BulkOperations.alignPA(selectedDirectory, rpvToCompare, false);
                tfTester.setText(bulkUpdate.sUpdates());

                //show dialog
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                for(File fc : bulkUpdate.filesChanged().keySet()){
                    List<RichtpreisUtil.AlignUpdate> updates = bulkUpdate.filesChanged().get(fc);
                    alignUpdates.addAll(updates);
                }
                handleAlign(alignUpdates, newWindow);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void chooseComparisonRpvFile(Stage newWindow, Label labelRPV, ActionEvent event) {
        try {
            File f = FileChooserUtil.getFileChooserRPVX().showOpenDialog(newWindow);
            if (f != null) {
                labelRPV.setText(f.getAbsolutePath());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    //Sort
    private static void confirmSortKodexPreview(Stage newWindow, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                tfTester.setText("Wird bearbeitet...");
                RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_SORT_KODEX;
                RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
                String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
                tfTester.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void sortKodexRpvs(TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            tfTester.setText("Wird bearbeitet...");
            RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_SORT_KODEX;
            RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
            String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
            tfTester.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }

    private static void confirmSortTypPreview(Stage newWindow, TextArea tfTester, File selectedDirectory, ActionEvent event) {
        Alert confirm = new Alert(Alert.AlertType.CONFIRMATION);
        confirm.initOwner(newWindow);
        Optional<ButtonType> confirmResult = confirm.showAndWait();
        if (confirmResult.isPresent() && confirmResult.get() == ButtonType.OK) {
            try {
                tfTester.setText("Wird bearbeitet...");
                RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_TYP;
                RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
                String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
                tfTester.setText(sUpdates);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, newWindow);
            }
        }
    }

    private static void sortTypRpvs(TextArea tfTester, File selectedDirectory, Stage newWindow, ActionEvent event) {
        try {
            tfTester.setText("Wird bearbeitet...");
            RichtpreisUtil.UPDATE_TYPE updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_TYP;
            RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, null, null);
            String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
            tfTester.setText(sUpdates);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, newWindow);
        }
    }



	/**
	 * Action event: Alle Kodexe Umkodieren
	 *
	 * @param newWindow           Window
	 * @param textAreaResult      Textarea for result
	 * @param textAreaInput       Text area for input
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private void confirmAndRecodeKodexe(Stage newWindow, TextArea textAreaResult, TextArea textAreaInput, File selectedDirectory, ActionEvent actionEvent)
	{
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(newWindow);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.isPresent() && result.get() == ButtonType.OK)
		{
			try
			{
				textAreaResult.setText("Wird bearbeitet...");
				Map<String, String> map = getUmkodierungMap(textAreaInput.getText());
				Callable<Map<String, String>> umkodierungMap = new Callable<Map<String, String>>()
				{

					@Override
					public Map<String, String> call() throws Exception
					{
						return map;
					}
				};
				BulkOperations.BulkUpdate bulkUpdate = BulkOperations.recodeKodexe(selectedDirectory, umkodierungMap, true);
				textAreaResult.setText(bulkUpdate.sUpdates());
			}
			catch (Exception e)
			{
				DialogUtil.showAlertDialog(e, newWindow);
			}
		}
	}

	/**
	 * Action event: Alle Kodexe Umkodieren
	 *
	 * @param textAreaResult      Textarea for result
	 * @param textAreaInput       Text area for input
	 * @param selectedDirectory   Directory for changes
	 * @param newWindow           Window
	 * @param actionEvent         Trigger action
	 */
	private void recodeKodexeAndAlign(TextArea textAreaResult, TextArea textAreaInput, File selectedDirectory, Stage newWindow,
	                                  ActionEvent actionEvent)
	{
		try
		{
			textAreaResult.setText("Wird bearbeitet...");
			Map<String, String> map = getUmkodierungMap(textAreaInput.getText());
			Callable<Map<String, String>> umkodierungMap = new Callable<Map<String, String>>()
			{

				@Override
				public Map<String, String> call() throws Exception
				{
					return map;
				}
			};
			BulkOperations.BulkUpdate bulkUpdate = BulkOperations.recodeKodexe(selectedDirectory, umkodierungMap, false);
			textAreaResult.setText(bulkUpdate.sUpdates());

			List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
			for (File fc : bulkUpdate.filesChanged().keySet())
			{
				List<RichtpreisUtil.AlignUpdate> updates = (List<RichtpreisUtil.AlignUpdate>) bulkUpdate.filesChanged().get(fc);
				alignUpdates.addAll(updates);
			}
			handleAlign(alignUpdates, newWindow);
		}
		catch (Exception e)
		{
			DialogUtil.showAlertDialog(e, newWindow);
		}
	}

	/**
	 * Action event: Neupreisflag entfernen
	 *
	 * @param newWindow             Window
	 * @param textArea              Textarea
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent           Trigger action
	 */
	private static void confirmAndRemoveNeupreisFlag(Stage newWindow, TextArea textArea, File selectedDirectory, ActionEvent actionEvent)
	{
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(newWindow);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.isPresent() && result.get() == ButtonType.OK)
		{
			try
			{
				textArea.setText("Wird bearbeitet...");
				RichtpreisUtil.Update update = new RichtpreisUtil.Update(RichtpreisUtil.UPDATE_TYPE.NEUPREIS_FLAG_ENTFERNEN, null, null);
				String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
				textArea.setText(sUpdates);
			}
			catch (Exception e)
			{
				DialogUtil.showAlertDialog(e, newWindow);
			}
		}
	}

	/**
	 * Action event: Neupreisflag entfernen
	 *
	 * @param textArea            Textarea
	 * @param selectedDirectory   Directory for changes
	 * @param newWindow           Window
	 * @param actionEvent         Trigger action
	 */
	private static void removeNeupreisFlag(TextArea textArea, File selectedDirectory, Stage newWindow, ActionEvent actionEvent)
	{
		try
		{
			textArea.setText("Wird bearbeitet...");
			RichtpreisUtil.Update update = new RichtpreisUtil.Update(RichtpreisUtil.UPDATE_TYPE.NEUPREIS_FLAG_ENTFERNEN, null, null);
			String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
			textArea.setText(sUpdates);
		}
		catch (Exception e)
		{
			DialogUtil.showAlertDialog(e, newWindow);
		}
	}

	/**
	 * Action event: Masseinheit ändern
	 *
	 * @param newWindow                     Window
	 * @param textArea                      Textarea
	 * @param radioGroup                    Radio group for Mengeneinheit
	 * @param rbMasseinheitDe               Radio button Mengeneinheit DE
	 * @param rbMasseinheitIt               Radio button Mengeneinheit IT
	 * @param rbPreisanalyseMasseinheitDe   Radio button Mengeneinheit PA DE
	 * @param rbPreisanalyseMasseinheitIt   Radio button Mengeneinheit PA IT
	 * @param from                          Text field for from value
	 * @param to                            Text field for to value
	 * @param selectedDirectory           Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private static void confirmAndUpdateMasseinheit(Stage newWindow, TextArea textArea, ToggleGroup radioGroup, RadioButton rbMasseinheitDe,
	                                                RadioButton rbMasseinheitIt, RadioButton rbPreisanalyseMasseinheitDe, RadioButton rbPreisanalyseMasseinheitIt,
	                                                TextField from, TextField to, File selectedDirectory, ActionEvent actionEvent)
	{
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(newWindow);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.isPresent() && result.get() == ButtonType.OK)
		{
			try
			{
				textArea.setText("Wird bearbeitet...");
				RichtpreisUtil.UPDATE_TYPE updateType;
				if (radioGroup.getSelectedToggle() == rbMasseinheitDe)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_DE;
				}
				else if (radioGroup.getSelectedToggle() == rbMasseinheitIt)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_IT;
				}
				else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitDe)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_DE;
				}
				else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitIt)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_IT;
				}
				else
				{
					throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
				}
				RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
				LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
				String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
				textArea.setText(sUpdates);
			}
			catch (Exception e)
			{
				DialogUtil.showAlertDialog(e, newWindow);
			}
		}
	}

	/**
	 * Action event: Masseinheit ändern
	 *
	 * @param textArea                      Textarea
	 * @param radioGroup                    Radio group for Mengeneinheit
	 * @param rbMasseinheitDe               Radio button Mengeneinheit DE
	 * @param rbMasseinheitIt               Radio button Mengeneinheit IT
	 * @param rbPreisanalyseMasseinheitDe   Radio button Mengeneinheit PA DE
	 * @param rbPreisanalyseMasseinheitIt   Radio button Mengeneinheit PA IT
	 * @param from                          Text field for from value
	 * @param to                            Text field for to value
	 * @param selectedDirectory   Directory for changes
	 * @param newWindow           New window
	 * @param actionEvent         Trigger action
	 */
	private static void updateMasseinheit(TextArea textArea, ToggleGroup radioGroup, RadioButton rbMasseinheitDe, RadioButton rbMasseinheitIt,
	                                      RadioButton rbPreisanalyseMasseinheitDe, RadioButton rbPreisanalyseMasseinheitIt, TextField from, TextField to,
	                                      File selectedDirectory, Stage newWindow, ActionEvent actionEvent)
	{
		try
		{
			textArea.setText("Wird bearbeitet...");
			RichtpreisUtil.UPDATE_TYPE updateType;
			if (radioGroup.getSelectedToggle() == rbMasseinheitDe)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_DE;
			}
			else if (radioGroup.getSelectedToggle() == rbMasseinheitIt)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_IT;
			}
			else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitDe)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_DE;
			}
			else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitIt)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_IT;
			}
			else
			{
				throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
			}
			RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
			LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
			String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
			textArea.setText(sUpdates);
		}
		catch (Exception e)
		{
			DialogUtil.showAlertDialog(e, newWindow);
		}
	}

	/**
	 * Event-handler reload table
	 *
	 * @param tableChanges       Table wanted for changes
	 * @param selectedDirectory  Selected directory
	 * @param actionEvent        Trigger action
	 */
	private static void reloadFileChanges(TableView tableChanges, File selectedDirectory, ActionEvent actionEvent)
	{
		tableChanges.getItems().clear();
		List<BulkOperations.FileChanges> list2 = BulkOperations.getFileInformation(selectedDirectory);
		ObservableList<BulkOperations.FileChanges> data2 = FXCollections.observableArrayList(list2);
		tableChanges.setItems(data2);
	}

	/**
	 * File changes last modified factory
	 *
	 * @param param Parameter
	 * @return      Observable value
	 */
	private static ObservableValue lastModifiedValue(TableColumn.CellDataFeatures param)
	{
		return ((BulkOperations.FileChanges) param.getValue()).getLastModifiedProperty();
	}

	/**
	 * File changes file name factory
	 *
	 * @param selectedDirectory     Selected directory
	 * @param param Parameter
	 * @return      Observable value
	 */
	private static ObservableValue folderFileNameValue(File selectedDirectory, TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((BulkOperations.FileChanges) param.getValue()).getFileNameProperty(selectedDirectory);
	}

	/**
	 * Search for files
	 *
	 * @param textField           Text field
	 * @param textArea            Text area
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private static void searchFiles(TextField textField, TextArea textArea, File selectedDirectory, ActionEvent actionEvent)
	{
		try
		{
			String search = textField.getText();
			if (search == null || search.trim().isEmpty())
			{
				textArea.setText("Leere Suche!");
				return;
			}
			else
			{
				search = search.trim();
			}
			textArea.setText("Wird bearbeitet...");
			List<File> filesMatch = BulkOperations.getFilesForSearch(selectedDirectory, search);
			StringBuilder sb = new StringBuilder();
			sb.append("Dateien mit Übereinstimmung:");
			sb.append("\n");
			sb.append("\n");
			for (File f : filesMatch)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, f));
				sb.append("\n");
			}
			textArea.setText(sb.toString());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Show files and Kodex problems
	 *
	 * @param textArea            Text area
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private static void showLockAndKodexReport(TextArea textArea, File selectedDirectory, ActionEvent actionEvent)
	{
		try
		{
			textArea.setText("Wird bearbeitet....");
			List<File> lockedFiles = BulkOperations.getFilesForExtension(selectedDirectory, ".lock");
			List<File> newFiles = BulkOperations.getFilesForExtension(selectedDirectory, ".new");
			List<File> oldFiles = BulkOperations.getFilesForExtension(selectedDirectory, ".old");
			Map<File, List<String>> kodexIssues = BulkOperations.getIssuesWithKodexMismatch(selectedDirectory);

			StringBuilder sb = new StringBuilder();
			sb.append(lockedFiles.size()).append(" .lock Dateien, ")
			  .append(newFiles.size()).append(" .new Dateien, ").append(oldFiles.size()).append(" .old Dateien");

			sb.append("\n");
			sb.append("\n");
			sb.append("# .lock Dateien");
			sb.append("\n");
			for (File lf : lockedFiles)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, lf));
				Properties prop = new Properties();
				prop.loadFromXML(new FileInputStream(lf));
				sb.append(" -> ").append("licenseUsername").append("=").append(prop.getProperty("licenseUsername")).append(", ")
				  .append("time").append("=").append(prop.getProperty("time"));
				sb.append("\n");
			}
			sb.append("\n");
			sb.append("# .new Dateien");
			sb.append("\n");
			for (File lf : newFiles)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, lf));
				sb.append("\n");
			}
			sb.append("\n");
			sb.append("# .old Dateien");
			sb.append("\n");
			for (File lf : oldFiles)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, lf));
				sb.append("\n");
			}
			sb.append("\n");
			sb.append("# Kodex Probleme");
			sb.append("\n");
			for (File file : kodexIssues.keySet())
			{
				List<String> kodexe = kodexIssues.get(file);
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, file));
				sb.append(": ");
				sb.append(String.join(", ", kodexe));
				sb.append("\n");
			}
			textArea.setText(sb.toString());
		}
		catch (IOException | JAXBException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Event-handler
	 *
	 * Closing Stage for Analysis
	 *
	 * @param taskRunning  Task running
	 * @param event        Trigger event
	 */
	private static void onAnalysisStageClosing(Task[] taskRunning, WindowEvent event)
	{
		if (taskRunning != null && taskRunning[0] != null)
		{
			taskRunning[0].cancel();
		}
		LOGGER.fine("Stage Analysis is closing");
	}

	/**
	 * Export AnalysisProperties
	 *
	 * @param finalTableFilterAnalysis Table filter
	 * @param event                    Trigger event
	 */
	private void exportAnalysis(TableFilter2 finalTableFilterAnalysis, ActionEvent event)
	{
		new ExportUtil.ExportOptions();

		List<String> headers = new ArrayList<>();
		List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

		headers.add(resourceBundleHelper.getResourceString("table.column.file"));
		dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
		headers.add(resourceBundleHelper.getResourceString("table.column.phase"));
		dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
		headers.add(resourceBundleHelper.getResourceString("table.column.betragAusschreibung"));
		dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		headers.add(resourceBundleHelper.getResourceString("table.column.angebotsverfahren"));
		dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
		headers.add(resourceBundleHelper.getResourceString("table.column.betragAngebot"));
		dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		headers.add(resourceBundleHelper.getResourceString("table.column.betragAbrechnung"));
		dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

		List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

		List<AnalysisProperty> tabledata = finalTableFilterAnalysis.getFilteredList();
		for (AnalysisProperty ap : tabledata)
		{
			List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
			data.add(datai);
			datai.add(new FormsManager.ExcelDataCell(ap.getFileNameProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getTypeProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getBetragAusschreibungProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getAngebotsverfahrenProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getBetragAngebotProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getBetragAbrechnungProperty().get()));
		}
		try
		{
			FormsManager.exportTable("Analysis", headers, dataFormats, data);
		}
		catch (Exception e)
		{
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}

	}

	/**
	 * Open selected files in AVA
	 *
	 * Opens the avas for the selected AnalysisProperties
	 *
	 * @param tableAnalysis Table contains analysis data
	 * @param event         Trigger event
	 */
	private void openSelectedAnalysis(TableView tableAnalysis, ActionEvent event)
	{
		List<AnalysisProperty> selectedItems = tableAnalysis.getSelectionModel().getSelectedItems();
		for (AnalysisProperty ap : selectedItems)
		{
			if (ap.file != null)
			{
				try
				{
					open(ap.file);
				}
				catch (Exception e)
				{
					DialogUtil.showAlertDialog(e, getOwner());
				}
			}
		}
	}

	/**
	 * Columns factory for betragAbrechnung
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue betragAbrechnungValue(TableColumn.CellDataFeatures param)
	{
		return ((AnalysisProperty) param.getValue()).getBetragAbrechnungProperty();
	}

	/**
	 * Columns factory for betragAngebot
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue betragAngebotValue(TableColumn.CellDataFeatures param)
	{
		return ((AnalysisProperty) param.getValue()).getBetragAngebotProperty();
	}

	/**
	 * Columns factory for angebotsverfahren
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue angebotsverfahrenValue(TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((AnalysisProperty) param.getValue()).getAngebotsverfahrenProperty();
	}

	/**
	 * Columns factory for betragAusschreibung
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue betragAusschreibungValue(TableColumn.CellDataFeatures param)
	{
		return ((AnalysisProperty) param.getValue()).getBetragAusschreibungProperty();
	}

	/*
	 * Create cell for MyAva Analysis
	 *
	 * Colors the cell according to the phase of the row
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private TableCell createAnalysisCell(TableColumn column)
	{
		TableCell createdCellLeft = new TableCell<AnalysisProperty, String>()
		{
			@Override
			protected void updateItem(String item, boolean empty)
			{
				super.updateItem(item, empty);
				boolean colorCellOnly = true;

				setGraphic(null);
				if (item != null && !empty)
				{
					setText(item);
				}
				else
				{
					setText(null);
				}

				// add CSS that alters the TableCell appearance for the different phase types

				int rowIndex = -1;

				if (getTableRow() != null)
				{
					rowIndex = getTableRow().getIndex();
				}

				setStyle("-fx-background-color: -fx-background;");
				ObservableList<AnalysisProperty> items = ((TableView) tableViewProperty().get()).getItems();
				if (items != null && rowIndex >= 0 && rowIndex < items.size())
				{
					AnalysisProperty analysisProperty = items.get(rowIndex);

					if (colorCellOnly)
					{
						switch (analysisProperty.type)
						{
							case AUSSCHREIBUNG:
								setStyle("-fx-background-color: rgba(80,116,47, 0.3);-fx-font-weight: bold;");
								break;
							case ANGEBOT:
								setStyle("-fx-background-color: rgba(169,205,233, 0.3);-fx-font-weight: bold;");
								break;
							case ABRECHNUNG:
								setStyle("-fx-background-color: rgba(222,112,0, 0.3);-fx-font-weight: bold;");
								break;
							case ABRECHNUNG_ENDSTAND:
								setStyle("-fx-background-color: rgba(152,152,152, 0.3);-fx-font-weight: bold;");
								break;
							case ERROR:
								setStyle("-fx-background-color: rgba(139, 0, 0, 0.3);-fx-font-weight: bold;");
								break;
							default:
								break;
						}
					}
					else
					{
						TableRow<?> currentRow = getTableRow();
						if (currentRow != null)
						{
							currentRow.getStyleClass().remove("phaseAusschreibung");
							currentRow.getStyleClass().remove("phaseAngebot");
							currentRow.getStyleClass().remove("phaseAbrechnung");
							currentRow.getStyleClass().remove("phaseAbrechnungEndstand");
							currentRow.getStyleClass().remove("phaseError");
	
							switch (analysisProperty.type)
							{
								case AUSSCHREIBUNG:
									currentRow.getStyleClass().add("phaseAusschreibung");
									break;
								case ANGEBOT:
									currentRow.getStyleClass().add("phaseAngebot");
									break;
								case ABRECHNUNG:
									currentRow.getStyleClass().add("phaseAbrechnung");
									break;
								case ABRECHNUNG_ENDSTAND:
									currentRow.getStyleClass().add("phaseAbrechnungEndstand");
									break;
								case ERROR:
									currentRow.getStyleClass().add("phaseError");
									break;
								default:
									break;
							}
						}
					}
				}
			}
		};

		return createdCellLeft;
	}

	/**
	 * Columns factory for Analysis type
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue typeValue(TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((AnalysisProperty) param.getValue()).getTypeProperty();
	}

	/**
	 * Columns factory for Analysis File name
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue analysisFileNameValue(TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((AnalysisProperty) param.getValue()).getFileNameProperty();
	}








    private void startAnalysis(BooleanProperty isAnalyzing, final ObservableList<AnalysisProperty> data,
            FolderChooserPropertyEditor peFolder, Task[] taskRunning,
            ProgressBar progressBar, Button bCancel, ActionEvent event) {
        isAnalyzing.set(true);
        data.clear();
        try {
            final long filesCount = FileOperations.fileCount(Paths.get(peFolder.getValue()));
            final long[] filesAnalyzed = new long[]{0L};

            final Task<?> task = new MyTask() {

                @Override
                public void doUpdateProgress(long workDone, long max) {
                    updateProgress(workDone, max);
                }

                @Override
                public Void call() {
                    taskRunning[0] = this;
                    final File folder = new File(peFolder.getValue());

                    final String filePrefix = folder.getAbsolutePath();

                    analyze(folder, this, data, 0, filesCount, filePrefix, 0);
                    return null;
                }

                void stopUI() {
                    isAnalyzing.set(false);
                }

                @Override
                protected void succeeded() {
                    // Last event for the task with a normal end.
                    // Should be called by the JavaFX Application Thread.
                    super.succeeded();
                    stopUI();
                }

                @Override
                protected void cancelled() {
                    // Last event for the task with an interruption from the
                    // user. Should be called by the JavaFX Application Thread.
                    super.cancelled();
                    stopUI();
                }

                @Override
                protected void failed() {
                    LOGGER.warning("handleMenuAnalysis() failed with " + getException());
                    // Last event for the task with an unhandled exception in the
                    // business logic. Should be called by the JavaFX
                    // Application Thread.
                    super.failed();
                    stopUI();
                }
            };

            progressBar.progressProperty().bind(task.progressProperty());

            bCancel.setOnAction((ev) -> cancelAnalysis(task, isAnalyzing, ev));

            new Thread(task).start();
        } catch (IOException e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private static void cancelAnalysis(Task task, BooleanProperty isAnalyzing, ActionEvent ev) {
        // event from the JavaFX Application Thread
        task.cancel();
        // reset the UI state right away
        isAnalyzing.set(false);
    }

    /**
     * Must be called by the JavaFX Application Thread.
     */
    private static void onConfigurationClosing(ConfigurationLayoutController layoutController, WindowEvent event) {
        LOGGER.info("Configuration stage is closing");
        boolean doClose = layoutController.closing();
        if (!doClose) {
            event.consume();
        }
    }

    private void onAbrechnungGruppenSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {
            try {
                Baufortschritt bf = (Baufortschritt) tNew.getUserData();
                LOGGER.info("Load Baufortschritt: " + bf.getId());

                loadBaufortschrittGruppen(tNew, projectCache, bf);
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onBuchhaltungsregisterSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {

            try {
                LOGGER.info("Load BHR: " + tNew.getUserData());

                setBaufortschrittContent(tNew, projectCache, (Integer) tNew.getUserData());
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private static void onWeitervergabeSelected(Tab tabAufteilung,
            WeitervergabeAufteilungLayoutController controllerAufteilung, ProjectCache projectCache,
            ObservableValue ov, Tab t, final Tab tNew) {
        LOGGER.info("Tab Weitervergabe Selection changed " + tNew.textProperty());
        if (tNew == tabAufteilung) {
            controllerAufteilung.updateData(projectCache);
        }
    }

    private void onVarianteDifferenzSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {
            try {
                Object userData = tNew.getUserData();

                if (userData instanceof Variante) {
                    Variante v = (Variante) userData;
                    LOGGER.info("Load Variante: " + v);

                    loadVarianteVergleich(mainScene.getProject(), v, tNew);

                } else {
                    LOGGER.info("Load Variante Overview");
                    Project proj = mainScene.getProject();
                    ProjectCache projectCache = new ProjectCache(proj);

                    BorderPane bp = new BorderPane();
                    ResourceBundle resourceBundle = VarianteMasseLayoutController.getResourceBundle();
                    FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                            .getResource("eu/beltelix/myava/variante/VarianteMasseLayout.fxml"),
                            resourceBundle);
                    Node node = fxmlLoader.load();
                    VarianteMasseLayoutController controller = fxmlLoader.getController();
                    controller.setOwner(getOwner());
                    controller.updateDataOverview(projectCache);

                    cleanables.add(controller);
                    bp.setCenter(node);
                    tNew.setContent(bp);
                }

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onAngebotVergleichenSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null) {
            try {

                LOGGER.info("Load Angebot: " + tNew.getUserData());

                loadAngebotVergleich((Integer) tNew.getUserData(), tNew);

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onAngebotAnalyseSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null) {
            try {

                LOGGER.info("Load Angebot Analyse: " + tNew.getUserData());

                loadAngebotAnalyse((Integer) tNew.getUserData(), tNew, projectCache);

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onGruppenSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() instanceof Task) {
            try {
                // the tab's user data is the task that loads its content
                Platform.runLater(() -> ((Task) tNew.getUserData()).run());
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onLeistungsverzeichnisSelected(Information information, ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {

        boolean doReloadAlways = information.isUserdefinedNumbers() != null &&
                information.isUserdefinedNumbers();

        if (tNew != null && (tNew.getContent() == null || doReloadAlways)) {
            try {

                LeistungTyp lt;
                if (tNew.getUserData() != null && tNew.getUserData() instanceof LeistungTyp) {
                    lt = (LeistungTyp) tNew.getUserData();
                } else {
                    lt = null;
                }

                ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();

                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                        .getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                LeistungLayout3Controller controllerLeistungenBauteileGesamt = fxmlLoader.getController();
                controllerLeistungenBauteileGesamt.setOwner(getOwner());
                controllerLeistungenBauteileGesamt.setViewOnly(true);
                controllerLeistungenBauteileGesamt.setNoGroups(true);

                cleanables.add(controllerLeistungenBauteileGesamt);

                boolean nrsUserDefined = false;
                Boolean b = information.isUserdefinedNumbers();
                if (b != null && b) {

                    nrsUserDefined = true;
                }
                controllerLeistungenBauteileGesamt.setColumnNrVisibile(true, projectCache.getLeistungenAllMergedAndSortedNumbers(),
                        nrsUserDefined);

                if (lt == null) {
                    controllerLeistungenBauteileGesamt.updateData(mainScene.getProject(),
                            mainScene.getProjectFile(),
                            projectCache.getLeistungenAllMergedAndSorted(),
                            getPropertiesTable(mainScene.getProject().getInformation()));
                } else {
                    controllerLeistungenBauteileGesamt.updateData(mainScene.getProject(),
                            mainScene.getProjectFile(),
                            projectCache.getLeistungenAllMergedAndSorted(lt),
                            getPropertiesTable(mainScene.getProject().getInformation()));
                }

                BorderPane bpTab = getAuschreibungPane();
                bpTab.setCenter(node);

                tNew.setContent(bpTab);
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void runFilter(ProjectCache projectCache, Map filterOptions,
            boolean isAbrechnung, FilterCallback cb, ActionEvent event) {
        Project projCopy = filterProject(projectCache, filterOptions, isAbrechnung);

        // set projCopy as input for Callable
        cb.setInput(projCopy);
        cb.call();
    }

    private void printFilteredAbrechnung(AbstractPaneLayoutController layoutControllerFilterButtons,
            Project proj, ActionEvent event) {

        try {

            if (layoutControllerFilterButtons instanceof AbrechnungPaneLayoutController aplc) {
                LOGGER.info("Trying to print Baufortschritt");

                PrintManager.PrintOptions printOptions = new PrintManager.PrintOptions();
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty("Baufortschritt (Filter)"));
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty("Stato avanzamento lavori (Filtro)"));

                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty(Boolean.TRUE));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty(Boolean.TRUE));
                // Print Massenberechnung = false
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG, new SimpleObjectProperty(false));

                printOptions.put(PrintManager.PrintOptionsKey.ABRECHNUNG_AUFMASSDATUM, new SimpleObjectProperty(false));
                printOptions.put(PrintManager.PrintOptionsKey.ABRECHNUNG_ZUSAMMENFASSUNG, new SimpleObjectProperty(false));
                printOptions.put(PrintManager.PrintOptionsKey.WITH_REGIELISTEN, new SimpleObjectProperty(false));

                printOptions.put(PrintManager.PrintOptionsKey.ABRECHNUNG_BAUFORTSCHRITT, new SimpleObjectProperty(
                        new AbrechnungPaneLayoutController.BaufortschrittWahl(null, null)));

                String initialFileName = PrintManager.getFileName(proj, "de", "Baufortschritt");

                aplc.handlePrintAbrechnung(printOptions, initialFileName, true, false, false,
                        false, false, AbstractPaneLayoutController.PrintChoice.ABRECHNUNG_BAUFORTSCHRITT_FILTER);

            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Lazily creates the content of an Ausschreibung tab.
     */
    private void onAusschreibungTabSelected(ProjectCache projectCache, ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null) {
            try {

                LOGGER.info("Load Tab" + tNew.getUserData());

                Object userData = tNew.getUserData();
                if (userData instanceof AusschreibungTab at) {
                    if (at == AusschreibungTab.Leistungsverzeichnis) {
                        TabPane tabLV = getAusschreibungTabPaneLeistungsverzeichnis(projectCache);
                        tabLV.getStyleClass().add("floating");
                        tNew.setContent(tabLV);
                    } else if (at == AusschreibungTab.Gruppen) {
                        TabPane tabG = getAusschreibungTabPaneGruppen(projectCache);
                        tabG.getStyleClass().add("floating");
                        tNew.setContent(tabG);
                    }
                }
            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onPersonSelected(ObservableValue ov, Tab tOld, Tab tNew) {
        if (tNew != null && tNew.getContent() == null) {
            try {

                tNew.setContent(loadContact((ProjectContact) tNew.getUserData(), tNew));

            } catch (Exception e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
            }
        }
    }

    private void onNavigationChanged1(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell1(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    private void onNavigationChanged2(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell2(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    private void onNavigationChanged3(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell3(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    private void onNavigationChanged4(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createBorderedNavigationCell(ListView lv) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation n, boolean empty) {
                super.updateItem(n, empty);
                getStyleClass().remove("border-bottom");
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(n.toString());
                    if (n.borderBottom) {
                        getStyleClass().add("border-bottom");
                    }
                }
            }
        };
    }

    private void onNavigationChanged5(ObservableValue observable, Navigation oldValue, Navigation newValue) {
        handleAccordion();
    }

    private ListCell createNavigationCell4(ListView l) {
        return new ListCell<Navigation>() {
            {
                setPrefWidth(0);
            }

            @Override
            protected void updateItem(Navigation item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setStyle("");
                } else {
                    setText(item.toString());
                }
            }
        };
    }

    /**
     * Switches the locale and reopens the current project in a new window.
     */
    private void onLocaleChanged(Locale l, ActionEvent e) {

        LanguageResourceBundle.setLocale(l);

        try {

            if (mainScene.getStage().isMaximized()) {

                boolean unsetMaximized = true;

                final List<Screen> screens = Screen.getScreens();
                if (!screens.isEmpty()) {
                    final Screen mainScreen = screens.get(0);
                    final Rectangle2D mainScreenBounds = mainScreen.getBounds();

                    double x = Math.max(0, mainScene.getStage().getX()) + 20.0;
                    double y = Math.max(0, mainScene.getStage().getY()) + 20.0;

                    // use same state if on the main screen, otherwise reset maximized state
                    if (mainScreenBounds.contains(x, y)) {
                        unsetMaximized = false;
                    }
                }
                LOGGER.info("Screen is maximized. New setMaximized==" + !unsetMaximized);

                mainScene.getStage().setMaximized(!unsetMaximized);
            }

            MainScene msNew = openNewWindow(mainScene.getWidth(), mainScene.getHeight());
            msNew.getController().loadProject(mainScene.getProject(), fileChooserFile);

            if (mainScene.getController().titlePaneAllgemein.isExpanded()) {
                msNew.getController().titlePaneAllgemein.setExpanded(true);

                int oldId = mainScene.getController().listViewAllgemein.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAllgemein.getSelectionModel().clearAndSelect(oldId);

            } else if (mainScene.getController().titlePaneAusschreibung.isExpanded()) {
                msNew.getController().titlePaneAusschreibung.setExpanded(true);

                int oldId = mainScene.getController().listViewAusschreibung.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAusschreibung.getSelectionModel().clearAndSelect(oldId);
            } else if (mainScene.getController().titlePaneAngebot.isExpanded()) {
                msNew.getController().titlePaneAngebot.setExpanded(true);

                int oldId = mainScene.getController().listViewAngebot.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAngebot.getSelectionModel().clearAndSelect(oldId);
            } else if (mainScene.getController().titlePaneVariante.isExpanded()) {
                msNew.getController().titlePaneVariante.setExpanded(true);

                int oldId = mainScene.getController().listViewVariante.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewVariante.getSelectionModel().clearAndSelect(oldId);
            } else if (mainScene.getController().titlePaneAbrechnung.isExpanded()) {
                msNew.getController().titlePaneAbrechnung.setExpanded(true);

                int oldId = mainScene.getController().listViewAbrechnung.getSelectionModel().getSelectedIndex();
                msNew.getController().listViewAbrechnung.getSelectionModel().clearAndSelect(oldId);
            }

            msNew.getController().handleAccordion();

            // reset location of new Window
            msNew.getStage().setX(mainScene.getStage().getX());
            msNew.getStage().setY(mainScene.getStage().getY());

            mainScene.getStage().close();
            openScenes.remove(mainScene);
        } catch (IOException e1) {
            DialogUtil.showAlertDialog(e1, getOwner());
        }
    }

    private void onRichtpreisSelected(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignPreiserhebungen(rpr.url());
    }








    public class AnalysisProperty {
        private final File file;
        private final SimpleStringProperty fname;
        private final ObjectProperty<BigDecimal> betragAusschreibung;
        private final SimpleStringProperty angebotsverfahren;
        private final ObjectProperty<BigDecimal> betragAngebot;
        private final ObjectProperty<BigDecimal> betragAbrechnung;

        final String[] fnameSplit = null;

        private final WorkingModeUtil.Type type;

        private final SimpleStringProperty value;

        private AnalysisProperty(File file, String fname, WorkingModeUtil.Type type,
                int folderLevel, BigDecimal betragAusschreibung,
                AusschreibungTyp angebotsverfahren, BigDecimal betragAngebot,
                BigDecimal betragAbrechnung) {
            this.file = file;
            this.fname = new SimpleStringProperty(fname);
            this.angebotsverfahren = new SimpleStringProperty();
            if(angebotsverfahren == AusschreibungTyp.EINHEITSPREIS)
                this.angebotsverfahren.set("€");
            else
                if(angebotsverfahren == AusschreibungTyp.AUF_ABGEBOT)
                    this.angebotsverfahren.set("↑↓");
            this.betragAusschreibung = new SimpleObjectProperty(betragAusschreibung);
            this.betragAngebot = new SimpleObjectProperty(betragAngebot);
            this.betragAbrechnung = new SimpleObjectProperty(betragAbrechnung);
            if(type == null)
                type = WorkingModeUtil.Type.ERROR;
            this.type = type;
            switch(type) {
                case AUSSCHREIBUNG:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAusschreibung"));
                    break;
                case ANGEBOT:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAngebot"));
                    break;
                case ABRECHNUNG:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAbrechnung"));
                    break;
                case ABRECHNUNG_ENDSTAND:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAbrechnungEndstand"));
                    break;
                default:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseError"));
            }
        }

        public StringProperty getFileNameProperty() {
            return fname;
        }

        public StringProperty getTypeProperty() {
            return value;
        }

        public ObjectProperty<BigDecimal> getBetragAusschreibungProperty() {
            return betragAusschreibung;
        }

        public StringProperty getAngebotsverfahrenProperty() {
            return angebotsverfahren;
        }

        public ObjectProperty<BigDecimal> getBetragAngebotProperty() {
            return betragAngebot;
        }

        public ObjectProperty<BigDecimal> getBetragAbrechnungProperty() {
            return betragAbrechnung;
        }

        String[] getFileSeparated() {
            if(fnameSplit == null) {
                Path path = Paths.get(fname.get());
                return StreamSupport.stream(path.spliterator(), false).map(Path::toString)
                    .toArray(String[]::new);
            }
            else
                return fnameSplit;
        }

    }

    private void _lambda$initialize$1(ObservableValue value1, Boolean b1, Boolean b2) {
        Platform.runLater(() -> handleAccordion(true));
    }

    private void _lambda$initialize$0(String styleExtendedMode, MouseEvent ev) {
        logoPaneClicks++;
        if(logoPaneClicks > 10) {
            if(menuItemExtended != null) {
                LOGGER.info("DEBUGGING switched on");
                Constants.EXTENDED_MODE.set(true);
                addStyle(logoPane, styleExtendedMode);
            }
        }
    }

    private void openRecentFileFromSplitButton(File f, ActionEvent t) {
        try {
            open(f);
        } catch(JAXBException | IOException | LockException e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private void openRecentFileFromMenu(File f, ActionEvent t) {
        try {
            open(f);
        } catch(JAXBException | IOException | LockException e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }



    public static class MassbuchPositionAuswahl {
        final Project proj;
        final MassbuchPosition mbp;
        final Integer weitervergabe;

        public MassbuchPositionAuswahl(Project proj, MassbuchPosition mbp) {
            this(proj, mbp, null);
        }

        public MassbuchPositionAuswahl(Project proj, MassbuchPosition mbp, Integer weitervergabe) {
            this.proj = proj;
            this.mbp = mbp;
            this.weitervergabe = weitervergabe;
        }

        String s = null;

        @Override
        public String toString() {
            if(s == null) {
                StringBuilder sb = new StringBuilder();
                if(weitervergabe != null) {
                    sb.append("WV=");
                    sb.append(weitervergabe);
                    sb.append(", ");
                }
                Information information = ProjectUtil.getInformation(proj);
                for(PositionGruppe g : mbp.getGruppe())
                    for(Gruppe gg : information.getGruppe()) {
                        if(gg.getId().equals(g.getRef())) {
                            sb.append("[");
                            sb.append(gg.getName());
                            sb.append("=");
                            for(Gruppe.Wert w : gg.getWert()) {
                                if(w.getId().equals(g.getWertRef())) {
                                    sb.append(w.getName());
                                }
                            }
                            sb.append("]");
                        }
                    }
                s = sb.toString();
            }
            return s;
        }

    }

    public class FilterItem implements PropertySheet.Item {

        public static final String KEY_FILTER_BAUTEIL = "lbl.filterBauteil",
                KEY_FILTER_BAUFORTSCHRITT = "lbl.filterBaufortschritt",
                KEY_FILTER_LEISTUNG = "lbl.filterLeistung",
                KEY_FILTER_POSITION = "lbl.filterPosition",
                KEY_FILTER_KODEX = "lbl.filterKodex",
                KEY_FILTER_ARBEITSKATEGORIE = "lbl.filterArbeitskategorie",
                KEY_FILTER_TEILABSCHNITT = "lbl.filterTeilabschnitt",
                KEY_FILTER_GRUPPE = "lbl.filterGruppe";

        final String key;

        private final ObjectProperty<List<?>> property;

        private final Gruppe gruppe;

        public FilterItem(String key, ObjectProperty<List<?>> property) {
            this(key, property, null);
        }

        public FilterItem(String key, ObjectProperty<List<?>> property, Gruppe gruppe) {
            this.key = key;
            this.property = property;
            this.gruppe = gruppe;
        }

        @Override
        public Class<?> getType() {
            Class c;
            switch(key) {
                case KEY_FILTER_BAUTEIL,
                        KEY_FILTER_LEISTUNG,
                        KEY_FILTER_KODEX,
                        KEY_FILTER_TEILABSCHNITT,
                        KEY_FILTER_GRUPPE ->
                    c = ObservableList.class;
                default ->
                    c = String.class;
            }
            return c;
        }

        @Override
        public String getCategory() {
            return "";
        }

        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            if(key != null && key.startsWith(KEY_FILTER_GRUPPE) && gruppe != null)
                return resourceBundleHelper.getResourceString(KEY_FILTER_GRUPPE)+" "+gruppe.getName();
            return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public Object getValue() {
            return property.get();
        }

        @Override
        public void setValue(Object value) {
            if(value instanceof List<?> lvalue)
                this.property.set(lvalue);
        }

        @Override
        public Optional<ObservableValue<? extends Object>> getObservableValue() {
            return Optional.of(property);
        }

    }

    public class FilterPropertyEditorFactory extends DefaultPropertyEditorFactory {

        final ProjectCache projectCache;
        final boolean isAbrechnung;

        public FilterPropertyEditorFactory(ProjectCache projectCache, boolean isAbrechnung) {
            this.projectCache = projectCache;
            this.isAbrechnung = isAbrechnung;
        }

        void updateSOAs(List<String> soas, List<LeistungPosition> lps) {
            if(soas != null && lps != null)
                for(LeistungPosition lp : lps)
                    if(lp.getLeistung().isEmpty()) {
                        String ak = lp.getArbeitskategorie();
                        if(ak == null)
                            ak = "";
                        if(!soas.contains(ak))
                            soas.add(ak);
                    }
                    else
                        updateSOAs(soas, lp.getLeistung());
        }

        public static final String FILTER_BAUTEIL_LEISTUNGEN = "-";

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if(item instanceof FilterItem filterItem) {
                switch(filterItem.key) {
                    case FilterItem.KEY_FILTER_BAUTEIL -> {
                        List<String> l = new ArrayList<>();
                        List<Bauteil> bts = projectCache.getProject().getBauteil();
                        if(!bts.isEmpty()) {
                            l.add(FILTER_BAUTEIL_LEISTUNGEN);
                            for(Bauteil bt : bts)
                                l.add(bt.getId());
                        }
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_BAUFORTSCHRITT -> {
                        List<AbrechnungPaneLayoutController.BaufortschrittWahl> l = new ArrayList<>();
                        List<Baufortschritt> bfs = projectCache.getAbrechnung().getBaufortschritt();
                        if(!bfs.isEmpty()) {
                            for(Baufortschritt bf : bfs) {
                                Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
                                l.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(bf, bfId));
                            }
                        }
                        l.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(null, null));
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_LEISTUNG -> {
                        List<AbstractPaneLayoutController.LeistungTypI18N> l = new ArrayList<>();
                        l.add(AbstractPaneLayoutController.LeistungTypI18N.NACH_MASS);
                        l.add(AbstractPaneLayoutController.LeistungTypI18N.PAUSCHAL);
                        l.add(AbstractPaneLayoutController.LeistungTypI18N.SICHERHEIT);
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_POSITION -> {
                        List<AbstractPaneLayoutController.InfoTypI18N> l = new ArrayList<>();
                        l.add(AbstractPaneLayoutController.InfoTypI18N.NUR_STERNCHENPOSITION);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.STERNCHENPOSITION_MIT_PREISANALYSE);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.NUR_PREISANALYSE);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.NUR_MARKTPREISERHEBUNG);
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_KODEX -> {
                        List<String> l = new ArrayList<>();
                        List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();
                        for(LeistungPosition lp1 : lps) {
                            l.add(lp1.getId());
                            for(LeistungPosition lp2 : lp1.getLeistung()) {
                                l.add(lp1.getId()+"."+lp2.getId());
                                for(LeistungPosition lp3 : lp2.getLeistung())
                                    l.add(lp1.getId()+"."+lp2.getId()+"."+lp3.getId());
                            }
                        }
                        if(isAbrechnung) {
                            for(LeistungPosition lp1 : projectCache.getAbrechnung().getNeupreis()) {
                                l.add(lp1.getId());
                                for(LeistungPosition lp2 : lp1.getLeistung()) {
                                    l.add(lp1.getId()+"."+lp2.getId());
                                    for(LeistungPosition lp3 : lp2.getLeistung())
                                        l.add(lp1.getId()+"."+lp2.getId()+"."+lp3.getId());
                                }
                            }
                        }
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_ARBEITSKATEGORIE -> {
                        List<String> soas = new ArrayList<>();
                        updateSOAs(soas, projectCache.getLeistungenAllMergedAndSorted());
                        if(isAbrechnung)
                            updateSOAs(soas, projectCache.getAbrechnung().getNeupreis());
                        Collections.sort(soas);
                        return ComboBoxUtil.createCheckComboBoxEditor(item, soas);
                    }
                    case FilterItem.KEY_FILTER_TEILABSCHNITT -> {
                        if(projectCache.getInformation().getTeilabschnitt() != null &&
                                !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                            List<LeistungPositionUtil.GruppenWertWahl> l = new ArrayList<>();
                            l.add(new LeistungPositionUtil.GruppenWertWahl(null));
                            for(Gruppe.Wert w : projectCache.getInformation().getTeilabschnitt().getWert())
                                l.add(new LeistungPositionUtil.GruppenWertWahl(w));
                            return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                        }
                    }
                }
                if(filterItem.gruppe != null) {
                    if(filterItem.key != null && filterItem.key.startsWith(FilterItem.KEY_FILTER_GRUPPE)) {
                        List<LeistungPositionUtil.GruppenWertWahl> l = new ArrayList<>();
                        l.add(new LeistungPositionUtil.GruppenWertWahl(null));
                        for(Gruppe.Wert w : filterItem.gruppe.getWert())
                            l.add(new LeistungPositionUtil.GruppenWertWahl(w));
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                }
            }
            return super.call(item);
        }

    }

    class AnalysisComparator implements Comparator<AnalysisProperty>
    {
        @Override
        public int compare(AnalysisProperty first, AnalysisProperty second) {
            if(first == null || second == null)
                return 0;
            else {
                String[] fnamesA = first.getFileSeparated();
                String[] fnamesB = second.getFileSeparated();
                if(fnamesA.length == fnamesB.length) {
                    for(int i = 0; i < fnamesA.length; i++) {
                        String a = fnamesA[i];
                        String b = fnamesB[i];
                        int cmp = a.compareToIgnoreCase(b);
                        if(cmp != 0)
                            return cmp;
                    }
                }
                else {
                    int minLength = Math.min(fnamesA.length, fnamesB.length);
                    for(int i = 0; i < minLength; i++) {
                        String a = fnamesA[i];
                        String b = fnamesB[i];
                        int cmp = a.compareToIgnoreCase(b);
                        if(cmp != 0) {
                            if(i == fnamesA.length-1)
                                return -1;
                            if(i == fnamesB.length-1)
                                return 1;
                            return cmp;
                        }
                    }
                }
                return 0;
            }
        }
    }



    public static class AbrechnungProperty {

        final List<MassbuchPosition> mbps;

        final MasseBaufortschritt mbf;

        final ObservableList<MassbuchPositionAuswahl> l;

        final ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl;

        final Label labelInfo;

        final private SimpleStringProperty info;
        final private SimpleStringProperty kodex;
        final private SimpleStringProperty neupreis;
        final private SimpleStringProperty soa;
        final private ObjectProperty<LocalDate> datum;
        final private SimpleStringProperty beschreibung;
        final private SimpleStringProperty a;
        final private SimpleStringProperty b;
        final private SimpleStringProperty c;
        final private SimpleStringProperty d;
        final private SimpleStringProperty e;
        final private SimpleStringProperty f;

        final private RangeDatePicker.DateRange dateRange;

        public AbrechnungProperty(Project proj, List<MassbuchPosition> mbps, MasseBaufortschritt mbf, String kodex, String neupreis, String soa,
                LocalDate datum, List<LanguageString> lsBeschreibung, String a, String b, String c, String d, String e, String f) {
            this.mbps = mbps;
            this.mbf = mbf;
            this.info = new SimpleStringProperty();
            this.kodex = new SimpleStringProperty(kodex);
            this.neupreis = new SimpleStringProperty(neupreis);
            this.soa = new SimpleStringProperty(soa);
            this.datum = new SimpleObjectProperty<>(datum);
            this.beschreibung = new SimpleStringProperty();
            this.a = new SimpleStringProperty(a);
            this.b = new SimpleStringProperty(b);
            this.c = new SimpleStringProperty(c);
            this.d = new SimpleStringProperty(d);
            this.e = new SimpleStringProperty(e);
            this.f = new SimpleStringProperty(f);
            
            final Locale locale = LanguageResourceBundle.getLocalee();
            String slang;
            if (locale == Locale.ITALY) {
                slang = "it";
            } else {
                slang = "de";
            }
            LanguageString ls = LanguageStringUtil.retrieveLanguageString(lsBeschreibung, slang);
            if (ls != null) {
                this.beschreibung.set(ls.getValue());
            }
            
            final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            this.dateRange = BaufortschrittUtil.getPossibleRange(abrechnung);

            this.l = FXCollections.observableArrayList();
            for (MassbuchPosition mbp : mbps) {
                if (mbf.getWeitervergabe() != null) {
                    if (mbf.getWeitervergabe() < mbp.getWeitervergabe().size()) {
                        l.add(new MassbuchPositionAuswahl(proj, mbp, mbf.getWeitervergabe()));
                    } else {
                        l.add(new MassbuchPositionAuswahl(proj, mbp, null));
                        int iwv = 0;
                        for (Weitervergabe wv : mbp.getWeitervergabe()) {
                            l.add(new MassbuchPositionAuswahl(proj, mbp, iwv));
                            iwv++;
                        }
                    }
                } else {
                    l.add(new MassbuchPositionAuswahl(proj, mbp));
                }
            }
            
            this.comboBoxAuswahl = new ComboBox<>();
            this.comboBoxAuswahl.setItems(l);
    		if ((l.size() <= 1)) {
        		this.comboBoxAuswahl.setDisable(true);
    		} else {
        		this.comboBoxAuswahl.getSelectionModel().select(0);
    		}

            this.labelInfo = new Label();
            String info;
            if (mbps.size() == 1) {
                info = null;
            } else {
                if (mbps.isEmpty()) {
                    if (locale == Locale.ITALY) {
                        info = "La voce non esiste (o non univoco da SOA, nuovo prezzo, ...)";
                    } else {
                        info = "Position nicht vorhanden (bzw. nicht eindeutig durch SOA, Neupreis, ...)";
                    }
                } else {
                    if (locale == Locale.ITALY) {
                        info = "Assegnare la posizione";
                    } else {
                        info = "Position zuordnen";
                    }
                }
            }
            final String sD;
            if (!isValidDatum()) {
                if (locale == Locale.ITALY) {
                    sD = "Data nell'intervallo bloccato";
                } else {
                    sD = "Datum nicht im erlaubten Bereich";
                }
                if (info == null) {
                    info = sD;
                } else {
                    info += ", " + sD;
                }
            }
            this.info.set(info);
            this.labelInfo.setText(info);

            if (l.isEmpty() || !isValidDatum()) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,0,0, 0.1);");
            } else if (l.size() > 1) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1);");
            }
        }

        private boolean isValidDatum() {
            LocalDate ld = this.datum.get();
            if (ld != null) {
                if (ld.isBefore(this.dateRange.getInitialDate())) {
                    return false;
                }
                if (ld.isAfter(this.dateRange.getEndDate())) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }

        public boolean hasIssueWarning() {
            return l.size() > 1;
        }
        
        public boolean hasIssueError() {
            return l.isEmpty() || !isValidDatum();
        }
        
        public ComboBox<MassbuchPositionAuswahl> getComboBoxAuswahl() {
            return comboBoxAuswahl;
        }

        public Label getTextFieldInfo() {
            return labelInfo;
        }

        public ObservableList<MassbuchPositionAuswahl> getAuswahl() {
            return l;
        }

        public SimpleStringProperty infoProperty() {
            return info;
        }

        public SimpleStringProperty kodexProperty() {
            return kodex;
        }

        public SimpleStringProperty neupreisProperty() {
            return neupreis;
        }

        public SimpleStringProperty soaProperty() {
            return soa;
        }

        public ObjectProperty<LocalDate> datumProperty() {
            return datum;
        }

        public SimpleStringProperty beschreibungProperty() {
            return beschreibung;
        }

        public SimpleStringProperty aProperty() {
            return a;
        }

        public SimpleStringProperty bProperty() {
            return b;
        }

        public SimpleStringProperty cProperty() {
            return c;
        }

        public SimpleStringProperty dProperty() {
            return d;
        }

        public SimpleStringProperty eProperty() {
            return e;
        }
        
        public SimpleStringProperty fProperty() {
            return f;
        }
    }

	public static class VarianteProperty {

		final List<MassbuchPosition> mbps;

		final MasseVariante mv;

        final ObservableList<MassbuchPositionAuswahl> l;

        final ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl;

        final Label labelInfo;

        final private SimpleStringProperty info;
        final private SimpleStringProperty kodex;
        final private SimpleStringProperty neupreis;
        final private SimpleStringProperty soa;
        final private ObjectProperty<Integer> variante;
        final private SimpleStringProperty beschreibung;
        final private SimpleStringProperty a;
        final private SimpleStringProperty b;
        final private SimpleStringProperty c;
        final private SimpleStringProperty d;
        final private SimpleStringProperty e;
        final private SimpleStringProperty f;

		public VarianteProperty(Project proj, List<MassbuchPosition> mbps, MasseVariante mv, String kodex,
				String neupreis, String soa, int variante, List<LanguageString> lsBeschreibung, String a, String b, String c, String d, String e, String f) {
			this.mbps = mbps;
			this.mv = mv;
			this.info = new SimpleStringProperty();
			this.kodex = new SimpleStringProperty(kodex);
			this.neupreis = new SimpleStringProperty(neupreis);
			this.soa = new SimpleStringProperty(soa);
			// shown one-based
			this.variante = new SimpleObjectProperty<>(Integer.valueOf(variante + 1));
			this.beschreibung = new SimpleStringProperty();
			this.a = new SimpleStringProperty(a);
			this.b = new SimpleStringProperty(b);
			this.c = new SimpleStringProperty(c);
			this.d = new SimpleStringProperty(d);
			this.e = new SimpleStringProperty(e);
			this.f = new SimpleStringProperty(f);

            final Locale locale = LanguageResourceBundle.getLocalee();
            String slang;
            if (locale == Locale.ITALY) {
                slang = "it";
            } else {
                slang = "de";
            }
            LanguageString ls = LanguageStringUtil.retrieveLanguageString(lsBeschreibung, slang);
            if (ls != null) {
            	this.beschreibung.set(ls.getValue());
            }

			this.l = FXCollections.observableArrayList();
			for (MassbuchPosition mbp : mbps) {
				l.add(new MassbuchPositionAuswahl(proj, mbp));
			}

			this.comboBoxAuswahl = new ComboBox<>();
			this.comboBoxAuswahl.setItems(l);
			if ((l.size() <= 1)) {
        		this.comboBoxAuswahl.setDisable(true);
    		} else {
        		this.comboBoxAuswahl.getSelectionModel().select(0);
    		}

            this.labelInfo = new Label();
            String info;
            if (mbps.size() == 1) {
                info = null;
            } else {
                if (mbps.isEmpty()) {
                    if (locale == Locale.ITALY) {
                        info = "La voce non esiste (o non univoco da SOA, nuovo prezzo, ...)";
                    } else {
                        info = "Position nicht vorhanden (bzw. nicht eindeutig durch SOA, Neupreis, ...)";
                    }
                } else {
                    if (locale == Locale.ITALY) {
                        info = "Assegnare la posizione";
                    } else {
                        info = "Position zuordnen";
                    }
                }
            }
            this.info.set(info);
            this.labelInfo.setText(info);

            if (l.isEmpty()) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,0,0, 0.1);");
            } else if (l.size() > 1) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1);");
            }
		}

        public boolean hasIssueWarning() {
            return l.size() > 1;
        }

        public boolean hasIssueError() {
            return l.isEmpty();
        }
        
        public ComboBox<MassbuchPositionAuswahl> getComboBoxAuswahl() {
            return comboBoxAuswahl;
        }

        public Label getTextFieldInfo() {
            return labelInfo;
        }

        public ObservableList<MassbuchPositionAuswahl> getAuswahl() {
            return l;
        }

        public SimpleStringProperty infoProperty() {
            return info;
        }

        public SimpleStringProperty kodexProperty() {
            return kodex;
        }

        public SimpleStringProperty neupreisProperty() {
            return neupreis;
        }

        public SimpleStringProperty soaProperty() {
            return soa;
        }

        public ObjectProperty<Integer> varianteProperty() {
            return variante;
        }

        public SimpleStringProperty beschreibungProperty() {
            return beschreibung;
        }

        public SimpleStringProperty aProperty() {
            return a;
        }

        public SimpleStringProperty bProperty() {
            return b;
        }

        public SimpleStringProperty cProperty() {
            return c;
        }

        public SimpleStringProperty dProperty() {
            return d;
        }

        public SimpleStringProperty eProperty() {
            return e;
        }
        
        public SimpleStringProperty fProperty() {
            return f;
        }
        
	}


    class DelayedChangeListener implements ChangeListener<Tab> {
        @Override
        public void changed(ObservableValue<? extends Tab> observableValue, Tab tOld, Tab tNew) {
            if (tOld != null && tOld.getUserData() instanceof RpvLoadingTask task) {
                // on low memory the content of the left tab is dropped and reloaded on its next selection
                long maxMemory = Runtime.getRuntime().maxMemory();
                if (maxMemory < 2500000000l || maxMemory < 5000000000l && task.additionalRPV.heavyMemory()) {
                    LOGGER.info("Free tab " + tOld.getText());
                    task.tab.setContent(null);
                    System.gc();

                    // Internationalization
                    ResourceBundle resourceBundleX = RichtpreiseLayout3Controller.getResourceBundle();
                    FXMLLoader fxmlLoader2 = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                            .getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"),
                            resourceBundleX);
                    tOld.setUserData(new RpvLoadingTask(task.additionalRPV, task.tab, fxmlLoader2));
                }
            }
            if (tNew != null) {
                if (tNew.getUserData() instanceof RpvLoadingTask task) {
                    Thread th = new Thread(task);
                    th.setDaemon(true);
                    th.start();
                }
                if (tNew.getContent() instanceof TabPane) {
                    TabPane tabPane = (TabPane) tNew.getContent();
                    int selIndex = tabPane.getSelectionModel().getSelectedIndex();
                    tabPane.getSelectionModel().clearSelection();
                    tabPane.getSelectionModel().select(selIndex);
                }
            }
        }
    }

    class RpvLoadingTask extends Task<Void> {

        final RichtpreisUtil.AdditionalRPV additionalRPV;

        final Tab tab;

        final FXMLLoader fxmlLoader;

        RichtpreisVerzeichnis rpv;

        public RpvLoadingTask(RichtpreisUtil.AdditionalRPV additionalRPV, Tab tab, FXMLLoader fxmlLoader) {
            this.additionalRPV = additionalRPV;
            this.tab = tab;
            this.fxmlLoader = fxmlLoader;
        }

        RichtpreisVerzeichnis getRichtpreisVerzeichnis() throws Exception {
            if (rpv == null) {
                File fDir = FileOperations.getFileFromURL(additionalRPV.url());
                if (fDir != null && fDir.isDirectory()) {
                    rpv = RPVUtil.createRpvFromFolder(fDir);
                } else {
                    rpv = RichtpreisUtil.loadRichtpreisReadOnly(additionalRPV.url());
                }
            }
            return rpv;
        }

        @Override
        protected Void call() throws Exception {
            Node node = fxmlLoader.load();
            RichtpreiseLayout3Controller rpvLayoutController = ((RichtpreiseLayout3Controller) fxmlLoader.getController());
            rpvLayoutController.setLeistungAddable(null);
            rpvLayoutController.hideDragAndDrop();
            if (!additionalRPV.treeView()) {
                rpvLayoutController.avoidTreeView();
                rpvLayoutController.setDividerPosition(0, 0d);
            } else {
                rpvLayoutController.setDividerPosition(0, 0.2d);
            }
            Platform.runLater(() -> {
                tab.setContent(node);
            });
            rpvLayoutController.updateData(getRichtpreisVerzeichnis(), tab.getText());
            return null;
        }

        @Override
        protected void failed() {
            LOGGER.warning("RpvLoadingTask failed with " + getException());
            DialogUtil.showAlertDialog(getException(), MainLayoutController.this.getOwner());
        }
    }


}
