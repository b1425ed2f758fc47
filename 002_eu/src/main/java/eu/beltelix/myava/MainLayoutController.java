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

}
