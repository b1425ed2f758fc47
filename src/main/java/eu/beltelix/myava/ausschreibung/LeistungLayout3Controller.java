package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.MarktpreisErhebungLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.RichtpreiseLayout3Controller;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Callback;
import org.controlsfx.control.PropertySheet;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import org.controlsfx.control.PopOver;
import eu.beltelix.myava.beans.Richtpreis3;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.layout.VBox;
import javafx.util.Pair;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.mdb.LVImporter;
import eu.beltelix.myava.util.pdf.ExportImportPDF;
import java.io.File;
import java.io.FileInputStream;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.GridPane;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.bim.xca.XCAImporter;
import eu.beltelix.myava.util.bim.xca.XCALine;
import eu.beltelix.myava.util.excel.Kosten32Importer;
import eu.beltelix.myava.util.mdb.ArchitextImporter;
import eu.beltelix.myava.util.rpv.WelreviaA2063;
import eu.beltelix.myava.util.rpv.XMLPwe;
import eu.beltelix.myava.util.rpv.XMLSIX;
import java.util.HashSet;
import java.util.Set;
import javafx.beans.property.SimpleStringProperty;
import javafx.stage.Modality;
import xsd.six.Documento;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinition;
import com.apstex.ifctoolbox.ifcmodel.IfcModel;
import com.apstex.step.parser.util.ProgressEvent;
import com.apstex.step.parser.util.StepParserProgressListener;
import eu.beltelix.myava.util.bim.archvision.ArchVisionImporter;
import eu.beltelix.myava.util.bim.archvision.ArchVisionLine;
import eu.beltelix.myava.util.bim.ifc.apstex.PropertySets;
import eu.beltelix.myava.util.bim.ifc.apstex.structureviewer.IfcSpatialStructureReader;
import eu.beltelix.myava.util.bim.ifc.apstex.structureviewer.IfcStructureItem;
import eu.beltelix.myava.util.gaeb.Gaeb32x81;
import eu.beltelix.myava.util.gaeb.Gaeb32x82;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.stage.FileChooser;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.rpv.ExcelRpv;
import eu.beltelix.myava.util.rpv.ExcelRpv.PositionSortierung;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import eu.beltelix.myava.util.excel.PriMusImporter;
import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.ExcelFileSelector;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.geometry.HPos;
import javafx.scene.control.TabPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.Priority;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.converter.DefaultStringConverter;
import org.controlsfx.control.MasterDetailPane;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ConsistencyUtil;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Toggle;
import eu.beltelix.myava.EinheitspreisBerechnungLayoutController;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.beans.Position3;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ToolBar;
import eu.beltelix.myava.Constants;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.util.WorkingModeUtil;
import java.util.Objects;
import javafx.scene.control.SeparatorMenuItem;
import eu.beltelix.myava.project._2017.InfoPositionMerged;
import eu.beltelix.myava.util.InfoPositionMergedUtil;
import eu.beltelix.myava.util.SearchStrategy;
import java.util.Collection;
import java.util.stream.Collectors;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ProgressBar;
import eu.beltelix.myava.javafx.BlockedAutoShowComboBoxTableCell;
import javafx.scene.control.TablePosition;
import javafx.scene.text.Text;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import javafx.scene.Parent;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

	// Log
	private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());
	static {
		try {
			// Set log to console and file
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException se) {
		}
	}
	
	// Properties
	Properties props;

	//
	// TabLeistung
	//

	@FXML
	TableView<Leistung3> tblLeistungsverzeichnis;

	@FXML
	TableColumn<Leistung3, String> colNr;
	// Number of this position (only used for show/hide)
	Map<LeistungPositionUtil.LeistungUID, String> nrs;
	// Tells if the Nr Column is currently visible
	boolean columnNrVisible;
	// Tells if the Nrs are user-defined
	final BooleanProperty bpNrsUserDefined = new SimpleBooleanProperty(false);

	@FXML
	MenuButton mbRichtpreise;

	@FXML
	Button buttonAddPreisposition;

	//
	// TabMasseneingabe
	//

	@FXML
	TableView<Masse3Leistung> tblMasse;

	// Context Menu for TabMasseneingabe
	ContextMenu tblMasseContextMenu;

	//
	// TabDetails
	//

	@FXML
	Tab tabDetails;
	
	@FXML
	Button buttonAddKategorie;

	@FXML
	Button buttonAddUnterkategorie;

	@FXML
	Button buttonAddHauptposition;

	@FXML
	Button buttonAddPosition;

	@FXML
	Button buttonAddUnterposition;

	//
	// Members
	//

	// Richtpreise structures
	final List<RichtpreiseLayout3Controller> richtpreisEditors = new ArrayList<RichtpreiseLayout3Controller>();

	// Leistungsverzeichnis Search Stage
	LeistungSearchStage<Leistung3> searchStage = null;

	// Window Owner
	protected Window owner;

	// Reference to previous column sizes in order to maintain adjusted columns
	// sizes

	static Integer prevDatenAbZeile = null;

	// TabLeistung
	static Integer prevKodex = null;
	static Integer prevKurzDe = null;
	static Integer prevKurzIt = null;
	static Integer prevLangDe = null;
	static Integer prevLangIt = null;
	static Integer prevEinheitspreis = null;
	static Integer prevEinheitspreisDelta = null;
	static Integer prevEinheitDe = null;
	static Integer prevEinheitIt = null;
	static Integer prevNeupreis = null;
	static Integer prevEventualPosition = null;
	static Integer prevGruppe = null;

	// TabMasseneingabe
	static Integer prevMasseA = null;
	static Integer prevMasseB = null;
	static Integer prevMasseC = null;
	static Integer prevMasseD = null;
	static Integer prevMasseE = null;
	static Integer prevMasseF = null;
	// column choices of the last mass import, reused as defaults for the next one
	static Integer prevMasseDatenAbZeile = null;
	static Integer prevMasseKodex = null;
	static Integer prevMasseKurzDe = null;
	static Integer prevMasseKurzIt = null;
	static Integer prevMasseBerechnungA = null;
	static Integer prevMasseBerechnungB = null;
	static Integer prevMasseBerechnungC = null;
	static Integer prevMasseBerechnungD = null;
	static Integer prevMasseBerechnungE = null;
	static Integer prevMasseBerechnungF = null;
	static Integer prevMasseTeilabschnitt = null;

	// Groups should not be enabled
	boolean noGroups;
	// View only (i.e. prevent further editing)
	boolean viewOnly;

	// Editable block : Map of Leistung index, tells if index there is blocked
	// (true) or not (false).
	final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

  // previously used controllers whose richtpreis editors are cleaned up together with this one
	PreisanalyseLayoutController prevPreisanalyseLayoutController;
	MarktpreisErhebungLayoutController prevPreiserhebungLayoutController;

	private Leistung3 leistungRoot;

	// Shortcuts
	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

	// Row factories
	final Callback<TableView<Leistung3>, TableRow<Leistung3>> tblLeistungsverzeichnisRowFactory = tableView -> createTableRow(tableView);

	final Callback<TableView<Masse3Leistung>, TableRow<Masse3Leistung>> tblMasseRowFactory = new Callback<TableView<Masse3Leistung>, TableRow<Masse3Leistung>>() {
		@Override
		public TableRow<Masse3Leistung> call(TableView<Masse3Leistung> tableView) {
			TableRow<Masse3Leistung> row = new TableRow<>();
			// Context menu only for non-empty rows
			row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(tblMasseContextMenu));
			tableView.setUserData(new ShortcutHandler.ContextMenus(null, tblMasseContextMenu));
			return row;
		}
	};

	/**
	 * Create ResourceBundle that combines the different layouts
	 */
	public static ResourceBundle getResourceBundle() {
		ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
		ResourceBundle resourceBundleZusatzinfo = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout");
		ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
		ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungLayout3");
		return new CombinedResourceBundle(Arrays.asList(resourceBundleText, resourceBundleZusatzinfo, resourceBundleDetails, resourceBundle));
	}

	/**
	 * Update the layout depending on current config
	 */
	public void setViewOnly(boolean viewOnly) {
		//
		// viewOnly
		//
		this.viewOnly = viewOnly;
		if (buttonAddKategorie != null) {
			buttonAddKategorie.setVisible(!viewOnly);
			buttonAddUnterkategorie.setVisible(!viewOnly);
			buttonAddHauptposition.setVisible(!viewOnly);
			buttonAddPosition.setVisible(!viewOnly);
			buttonAddUnterposition.setVisible(!viewOnly);
			buttonAddKategorie.setManaged(!viewOnly);
			buttonAddUnterkategorie.setManaged(!viewOnly);
			buttonAddHauptposition.setManaged(!viewOnly);
			buttonAddPosition.setManaged(!viewOnly);
			buttonAddUnterposition.setManaged(!viewOnly);

			mbRichtpreise.setVisible(!viewOnly);
			mbRichtpreise.setManaged(!viewOnly);
			
			buttonAddPreisposition.setVisible(!viewOnly);
			buttonAddPreisposition.setManaged(!viewOnly);

			tabDetails.setDisable(viewOnly);
		}
	}

	/**
	 * Set whether groups are disabled
	 */
	public void setNoGroups(boolean noGroups) {
		this.noGroups = noGroups;
	}

	// Indices of Gruppen
	int indexGruppenStart = -1;
	int indexGruppenCount = -1;

	/**
	 * Configure nr column
	 */
	public void setColumnNrVisibile(boolean visible, Map<LeistungPositionUtil.LeistungUID, String> nrs, boolean nrsUserDefined) {
		// Display
		this.columnNrVisible = visible;
		this.bpNrsUserDefined.set(nrsUserDefined);
		colNr.setVisible(visible);
		// Numbers
		this.nrs = nrs;
	}

	/**
	 * Setup the owner
	 */
	public void setOwner(Window owner) {
		this.owner = owner;
	}

	@Override
	protected Window getOwner() {
		return owner;
	}

	/**
	 * Cleanup RichtpreiseEditors that are connected
	 */
	void cleanupRichtpreisEditors() {
		for (RichtpreiseLayout3Controller re : richtpreisEditors) {
			if (re != null) {
				re.doClose(); // Close
			}
		}
		richtpreisEditors.clear();
	}

	/**
	 * Cleanup if necessary and close search stage
	 */
	void cleanupSearchWindow() {
		if (searchStage != null) {
			searchStage.close();
		}
		searchStage = null;
	}

	/**
	 * Listen for changes of the node's parent
	 */
	public void setOwnerParent(Node node) {
		if (node != null) {
			node.parentProperty().addListener((obs, oldParent, newParent) -> onOwnerParentChanged(node, obs, oldParent, newParent));
		}
	}

	/**
	 * Move Selected item up if possible.
	 */
	@FXML
	protected void handleMasseMoveUp() {
		try {
			ObservableList<Masse3Leistung> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				if (selectedItems.size() == 1) {
					// Only one element ..
					Masse3Leistung ti = selectedItems.getFirst();
					int index = ti.l3.l.getMasse().indexOf(ti.m);
					if (index > 0) {
						// Is not topmost element (therefore can be moved up)
						Collections.swap(ti.l3.l.getMasse(), index, index - 1);
						if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
							updateDetailsMasseneingabe(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
						} else {
							updateDetailsMasseneingabe(null);
						}
						TableUtil.scrollToAndSelect(tblMasse, index - 1);
					}
				} else {
					Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileWaehlen"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					alert.showAndWait();
				}
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Move Selected item down if possible.
	 */
	@FXML
	protected void handleMasseMoveDown() {
		try {
			ObservableList<Masse3Leistung> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				if (selectedItems.size() == 1) {
					// Only one element ..
					Masse3Leistung ti = selectedItems.getFirst();
					int index = ti.l3.l.getMasse().indexOf(ti.m);
					if (index != ti.l3.l.getMasse().size() - 1) {
						// Is not currently the bottom element (i.e. can be
						// moved down)
						Collections.swap(ti.l3.l.getMasse(), index, index + 1);
						if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
							updateDetailsMasseneingabe(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
						} else {
							updateDetailsMasseneingabe(null);
						}
						TableUtil.scrollToAndSelect(tblMasse, index + 1);
					}
				} else {
					Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileWaehlen"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					alert.showAndWait();
				}
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Open Richtpreise. Show Richtpreise Layout
	 */
	protected void handleRichtpreise(URL urlRP, String hint) {
		try {
			LOGGER.info("Trying to load Richtpreise");
			// Create ResourceBundle that combines different layouts
			ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
			Node node = fxmlLoader.load();
			RichtpreiseLayout3Controller layoutController = fxmlLoader.getController();
			layoutController.setLeistungAddable(this);
			// StackPane as root
			StackPane root = new StackPane();
			Scene scene = new Scene(root);
			Stage stage = new Stage();
			stage.setTitle("myAVA " + resourceBundle.getString("title.richtpreise"));
			if (hint != null && !hint.trim().isEmpty()) {
				stage.setTitle(stage.getTitle() + " " + hint);
			}
			stage.setScene(scene);
			// Add Icons
			if (Resources.IMAGE_MYAVA_ICO != null) {
				stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
			}
			cleanupRichtpreisEditors();
			richtpreisEditors.add(layoutController);
			root.getChildren().add(node);
			// Load data async
			Task<Void> task = new Task<Void>() {
				@Override
				protected Void call() throws Exception {
					RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
					LOGGER.info("Load RPV: " + rpv);
					// Richtpreise and leistungsverzeichniss
					layoutController.updateData(rpv, hint, props);
					return null;
				}

				@Override
				protected void failed() {
					LOGGER.warning("handleRichtpreise() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), owner);
				}
			};
			Thread th = new Thread(task);
			th.setDaemon(true);
			th.start();
			layoutController.showStage(stage, owner);
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Load individual richtpreis verzeichnis and compare
	 */
	protected void handleRichtpreiseVergleich(URL urlRP, String name) {
		try {
			LOGGER.info("Trying to load Richtpreise vergleich");
			// Load data async
			Task<Void> task = new Task<Void>() {
				@Override
				protected Void call() throws Exception {
					RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
					LOGGER.info("Load RPV: " + rpv);
					boolean ignoreKodexPrefix = true;
					final Map<String, RichtpreisPosition> rpMap = RichtpreisUtil.getRichtpreisPositionMap(rpv, ignoreKodexPrefix);
					// Add Manually (but visible per default)
					Platform.runLater(() -> {
						ObservableList<TableColumn<Leistung3, ?>> columns = LeistungLayout3Controller.this.tblLeistungsverzeichnis.getColumns();
						TableColumn<Leistung3, String> colVergleich = new TableColumn<Leistung3, String>(name);
						colVergleich.setId("col" + name);
						colVergleich.setPrefWidth(50.0);						
						columns.addFirst(colVergleich);
						colVergleich.setSortable(false);
						colVergleich.setCellValueFactory(cellData -> cellData.getValue().rpvVergleichProperty(rpMap, ignoreKodexPrefix));
						// Update filter
						LeistungLayout3Controller.this.updateTableFilter();
					});
					return null;
				}

				@Override
				protected void failed() {
					LOGGER.warning("handleRichtpreiseVergleich() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), owner);
				}
			};
			Thread th = new Thread(task);
			th.setDaemon(true);
			th.start();
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Assign user-defined numbers to the selected leaf items
	 */
	protected void handleButtonUserdefinedNrs() {
		try {
			final ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				PropertySheet propertySheet = new PropertySheet();

				propertySheet.setModeSwitcherVisible(false);
				propertySheet.setSearchBoxVisible(false);

				final UserdefinedNrsOptions udo = new UserdefinedNrsOptions();
				udo.put(UserdefinedNrsOptions.PREFIX, new SimpleObjectProperty<>(""));
				udo.put(UserdefinedNrsOptions.START_NUMBER, new SimpleObjectProperty<>(1));
				udo.put(UserdefinedNrsOptions.SUFFIX, new SimpleObjectProperty<>(""));

				// Set items
				propertySheet.getItems().add(new UserdefinedNrItem(UserdefinedNrsOptions.PREFIX, udo.get(UserdefinedNrsOptions.PREFIX)));
				propertySheet.getItems().add(new UserdefinedNrItem(UserdefinedNrsOptions.START_NUMBER, udo.get(UserdefinedNrsOptions.START_NUMBER)));
				propertySheet.getItems().add(new UserdefinedNrItem(UserdefinedNrsOptions.SUFFIX, udo.get(UserdefinedNrsOptions.SUFFIX)));

				// Edit
				Optional<ButtonType> result = showDialog(propertySheet);
				result.ifPresent(bt -> {
					if (ButtonType.OK == bt || ButtonType.APPLY == bt) {
						// Update selected elements
						String prefix = (String) udo.get(UserdefinedNrsOptions.PREFIX).getValue();
						if (prefix == null) {
							prefix = "";
						} else {
							prefix = prefix.trim();
						}
						Integer number = (Integer) udo.get(UserdefinedNrsOptions.START_NUMBER).getValue();
						int nr = 1;
						if (number != null) {
							nr = number;
						}
						String suffix = (String) udo.get(UserdefinedNrsOptions.SUFFIX).getValue();
						if (suffix == null) {
							suffix = "";
						} else {
							suffix = suffix.trim();
						}

						for (Leistung3 l3 : selectedItems) {
							// Only leaf elements
							if (l3.isLeaf()) {
								l3.setNr(prefix + nr + suffix);
								nr += 1;
							}
						}

					}
				});
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Show Dialogs for editing
	 */
	private Optional<ButtonType> showDialog(Node node) {
		Dialog<ButtonType> dialog = new Dialog<>();
		dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
		BorderPane bp = new BorderPane();
		bp.setCenter(node);
		dialog.getDialogPane().setContent(bp);
		if (owner != null) {
			dialog.initOwner(owner);
		}
		return dialog.showAndWait();
	}

  // current project cache object
	ProjectCache projectCache;

	List<LeistungPosition> leistungen;

	// Data

	ObservableList<Leistung3> detailData = FXCollections.observableArrayList();

	TableFilter2<Leistung3> tableFilter;

	@FXML
	Button bMassenReferenz;

	final PopOver massenReferenzPopOver = new PopOver();

	// Methoden

	protected void handleButtonCopy(boolean exportMassen) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<ClipboardUtil.ParentIdLeistung> leistungen2Export = new ArrayList<>();
				for (Leistung3 l3 : selectedItems) {
					// export all parents up to the root as well
					if (l3.getParent() instanceof Leistung3 parent) {
						while (parent != null && parent != getLeistungRoot()) {
							String parentParentId = ClipboardUtil.getParentId(parent.getIdComposed());
							ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentParentId,
								parent.l);
							if (!leistungen2Export.contains(pil)) {
								leistungen2Export.add(pil);
							}
							if (parent.getParent() instanceof Leistung3) {
								parent = (Leistung3) parent.getParent();
								continue;
							}
							parent = null;
						}
					}
					LeistungPosition l = l3.l;
					String parentId = ClipboardUtil.getParentId(l3.getIdComposed());
					ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentId, l);
					leistungen2Export.add(pil);
				}
				Collections.sort(leistungen2Export);
				ClipboardUtil.exportLeistungen(leistungen2Export, exportMassen);
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleButtonPaste() {
		try {
			if (!viewOnly) {
				List<ClipboardUtil.ParentIdLeistung> leistungen2Import = ClipboardUtil.importLeistungen();
				for (ClipboardUtil.ParentIdLeistung l : leistungen2Import) {
					addEntry(l.parentId(), l.leistung());
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleButtonPasteAs() {
		try {
			if (!viewOnly) {
				List<Masse> massen = null;
				List<ClipboardUtil.ParentIdLeistung> leistungen2Import = ClipboardUtil.importLeistungen();
				if (!leistungen2Import.isEmpty()) {
					ClipboardUtil.ParentIdLeistung toImport = leistungen2Import.getLast(); // get last entry
					massen = toImport.leistung().getMasse();
				}
				List<ClipboardUtil.ParentIdRichtpreis> richtpreise2Import = ClipboardUtil.importRichtpreise();
				if (!richtpreise2Import.isEmpty()) {
					ClipboardUtil.ParentIdRichtpreis toImport = richtpreise2Import.getLast(); // get last entry
					String id = toImport.parentId == null ? toImport.richtpreis.getId() : toImport.parentId + "."
						+ toImport.richtpreis.getId();
					RichtpreisPosition rp = ProjectSerDes.deepCopyJAXB(toImport.richtpreis);
					rp.setId(getInitialKodex(id));
					rp.setNeupreis(Boolean.TRUE);
					handleAddPreisposition(rp, massen);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleButtonSearch() {
		try {
			if (searchStage == null || !searchStage.isShowing()) {
				List<Leistung3> sortedFilteredData = new ArrayList<>();
				for (Leistung3 lvg : tableFilter.getFilteredList()) {
					if (containedInFilteredList(lvg)) {
						sortedFilteredData.add(lvg);
					}
				}
				sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList(),
					ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
				searchStage = new LeistungSearchStage<>();
				searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache
					.getInformation());
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleButtonDelete(boolean copy) {
		if (!viewOnly) {
			if (copy) {
				handleButtonCopy(false);
			}
			removeLeistung();
		}
	}

	@FXML
	protected void handleButtonDuplicate() {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();

			if (selectedItems != null && !selectedItems.isEmpty()) {
				boolean allLeafs = true;
				List<Leistung3> selectedItemsNow = new ArrayList<>();
				for (Leistung3 l3 : selectedItems) {
					if (!l3.isLeaf()) {
						allLeafs = false;
						continue;
					}
					selectedItemsNow.add(l3);
				}
				if (allLeafs) {
					for (Leistung3 l3 : selectedItemsNow) {
						LeistungPosition lp = ProjectSerDes.deepCopyJAXB(l3.l);
						lp.setMassenReferenzId(null);
						addEntry(l3.getParent().getIdComposed(), lp);
					}
				} else {
					DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.duplizieren.title"),
						resourceBundleHelper.getResourceString("dlg.duplizieren.headerText"), resourceBundleHelper
							.getResourceString("dlg.duplizieren.contentText"), owner);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	// Masse

	@FXML
	protected void handleAddMasse() {
		try {
			if (!viewOnly) {
				Masse newMasse = new Masse();
				addMasse(newMasse);
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	private void addMasse(Masse newMasse) {
		addMasse(newMasse, false);
	}

	private void addMasse(Masse newMasse, boolean removeFirstEmpty) {
		Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
		int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
		if (selIndex >= 0 && selIndex < l3.l.getMasse().size() - 1) {
			l3.l.getMasse().add(selIndex + 1, newMasse);
			TableUtil.scrollToAndSelect(tblMasse, selIndex + 1);
		} else {
			if (removeFirstEmpty && l3.l.getMasse().size() == 1 && MassenUtil.isAllUnset(l3.l.getMasse().getFirst())) {
				l3.l.getMasse().clear();
			}
			l3.l.getMasse().add(newMasse);
			TableUtil.scrollToAndSelect(tblMasse, l3.l.getMasse().size() - 1);
		}
		updateDetails(l3);
	}

	@FXML
	protected void handleAddZwischensumme() {
		try {
			if (!viewOnly) {
				Masse newMasse = new Masse();
				newMasse.setZwischensumme(Boolean.TRUE);
				addMasse(newMasse);
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleAddMassenReferenz() {
		try {
			if (!viewOnly) {
				LOGGER.info("Try to add Massenreferenz");
				if (leistungen != null && !leistungen.isEmpty() && !massenReferenzPopOver.isShowing()) {
					updateMassenReferenzPopOver();
					massenReferenzPopOver.show(bMassenReferenz);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleCopyMasse() {
		try {
			ObservableList<Masse3Leistung> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<Masse> massen = new ArrayList<>();
				boolean isMassenReferenz = false;
				for (Masse3Leistung m3 : selectedItems) {
					massen.add(m3.m);
					if (MassenUtil.isMassenReferenz(m3.m)) {
						isMassenReferenz = true;
					}
				}
				if (isMassenReferenz) {
					Alert alert = new Alert(Alert.AlertType.INFORMATION);
					alert.setHeaderText(resourceBundleHelper.getResourceString("lbl.kopierenMassenReferenzInfo"));
	
					if (owner != null) {
						alert.initOwner(owner);
					}
	
					alert.showAndWait();
				}
				ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handlePasteMasse() {
		try {
			if (!viewOnly) {
				List<Masse> massen = ClipboardUtil.importMassen(projectCache.getInformation().getTeilabschnitt());
				List<Leistung3> selItems = tblLeistungsverzeichnis.getSelectionModel()
					.getSelectedItems();
				if (selItems != null && selItems.size() == 1 && !massen.isEmpty()) {
					Leistung3 l3 = selItems.getFirst();
					int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
					if (selIndex >= 0 && selIndex < l3.l.getMasse().size() - 1) {
						if (MassenUtil.isAllUnset(l3.l.getMasse().get(selIndex))) {
							l3.l.getMasse().remove(selIndex);
						} else {
							selIndex++;
						}
						l3.l.getMasse().addAll(selIndex, massen);
						TableUtil.scrollToAndSelect(tblMasse, selIndex + massen.size() - 1);
					} else {
						if (!l3.l.getMasse().isEmpty()) {
							// a trailing unset Masse gets replaced
							int lastIndex = l3.l.getMasse().size() - 1;
							if (MassenUtil.isAllUnset(l3.l.getMasse().get(lastIndex))) {
								l3.l.getMasse().remove(lastIndex);
							}
						}
						l3.l.getMasse().addAll(massen);
						TableUtil.scrollToAndSelect(tblMasse, l3.l.getMasse().size() - 1);
					}
					updateDetails(l3);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleDeleteMasse(boolean copy) {
		try {
			if (!viewOnly) {
				ObservableList<Masse3Leistung> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
				if (selectedItems != null && !selectedItems.isEmpty()) {
					int cntUnsets = 0;
					for (Masse3Leistung m3 : selectedItems) {
						if (MassenUtil.isAllUnset(m3.m)) {
							cntUnsets++;
						}
					}
					if (cntUnsets != selectedItems.size()) {
						Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
						alert.setTitle(resourceBundleHelper.getResourceString("lbl.loeschen"));
						String msg = resourceBundleHelper.getResourceString("lbl.loeschePositionen", selectedItems
							.size());
						alert.setHeaderText(msg);
						alert.setContentText(resourceBundleHelper.getResourceString("lbl.fortfahren"));
	
						if (owner != null) {
							alert.initOwner(owner);
						}
	
						Optional<ButtonType> result = alert.showAndWait();
	
						if (!(result.isPresent() && result.get() == ButtonType.OK)) {
							return; // abort
						}
	
						if (copy) {
							handleCopyMasse();
						}
					}
					int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
					Leistung3 l3MassenReferenz = null;
					for (Masse3Leistung m3 : selectedItems) {
						m3.l3.l.getMasse().remove(m3.m);
						if (MassenUtil.isMassenReferenz(m3.m)) {
							l3MassenReferenz = m3.l3;
						}
					}
					if (l3MassenReferenz != null) {
						ProjectUtil.doCleanUpMassenReferenzen(projectCache.getProject());
						l3MassenReferenz.updateBetrag();
						updateMassenReferenz(l3MassenReferenz.l.getMassenReferenzId());
						for (Leistung3 l3 : detailData) {
							l3.updateMassenReferenzInfo();
						}
					}
					updateDetails(selectedItems.getFirst().l3);
					if (selIndex >= 0) {
						tblMasse.getSelectionModel().select(selIndex);
						tblMasse.scrollTo(selIndex);
					}
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleRemoveMasse() {
		handleDeleteMasse(false);
	}

	void updateArbeitskategorie(String arbeitskategorie, Leistung3 ti) {
		if (ti.isLeaf()) {
			if (containedInFilteredList(ti)) {
				ti.setArbeitskategorie(arbeitskategorie);
			}
		} else {
			for (Leistung3 child : ti.getSubLeistungen()) {
				updateArbeitskategorie(arbeitskategorie, child);
			}
		}
	}

	void updateArbeitskategorie(String arbeitskategorie) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel()
				.getSelectedItems();

			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Leistung3 ti : selectedItems) {
					updateArbeitskategorie(arbeitskategorie, ti);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	private boolean containedInFilteredList(Leistung3 l3) {
		// ensure search within visible items
		return tableFilter.getFilteredList().contains(l3);
	}

	private void updateTyp(LeistungTyp lt, Leistung3 ti) {
		if (ti.isLeaf()) {
			if (containedInFilteredList(ti)) {
				ti.setTyp(lt);
			}
		} else {
			for (Leistung3 child : ti.getSubLeistungen()) {
				updateTyp(lt, child);
			}
		}
	}

	void updateTyp(LeistungTyp lt) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Leistung3 ti : selectedItems) {
					updateTyp(lt, ti);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	private void updateGruppe(Gruppe g, String wert, Leistung3 ti) {
		if (ti.isLeaf()) {
			if (containedInFilteredList(ti)) {
				String gruppeId = g.getId();
				ti.setGruppe(gruppeId, wert);
			}
		} else {
			for (Leistung3 child : ti.getSubLeistungen()) {
				updateGruppe(g, wert, child);
			}
		}
	}

	void updateGruppe(Gruppe g, String wert) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel()
				.getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Leistung3 ti : selectedItems) {
					updateGruppe(g, wert, ti);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	void removeLeistung() {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel()
				.getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				boolean hasDependentMassenReferenzen = false;
				for (Leistung3 l3 : selectedItems) {
					if (l3.l != null && l3.l.getMassenReferenzId() != null &&
						!l3.l.getMassenReferenzId().isEmpty()) {
						hasDependentMassenReferenzen = true;
						break;
					}
				}
				if (hasDependentMassenReferenzen) {
					Alert alert = new Alert(Alert.AlertType.WARNING);
	
					alert.setHeaderText(resourceBundleHelper
						.getResourceString("lbl.loeschenNichtMoeglichMassenReferenz"));
					if (owner != null) {
						alert.initOwner(owner);
					}
	
					alert.showAndWait();
					return;
				}
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString("lbl.loeschen"));
				String msg = resourceBundleHelper.getResourceString("lbl.loeschePositionen", selectedItems
					.size());
				boolean notLeaf = false;
				for (Leistung3 ti : selectedItems) {
					if (!ti.isLeaf()) {
						notLeaf = true;
					}
				}
				if (notLeaf) {
					msg += "\n(" + resourceBundleHelper.getResourceString("lbl.loeschePositionenSub") + ")";
				}
				alert.setHeaderText(msg);
				alert.setContentText(resourceBundleHelper.getResourceString("lbl.fortfahren"));
	
				if (owner != null) {
					alert.initOwner(owner);
				}
	
				Optional<ButtonType> result = alert.showAndWait();
	
				if (result.isPresent() && result.get() == ButtonType.OK) {
					List<Leistung3> til = new ArrayList<>(selectedItems);
					removeLeistungen(til);
					ProjectUtil.doCleanUpMassenReferenzen(projectCache.getProject());
					for (Leistung3 l3 : detailData) {
						l3.updateMassenReferenzInfo();
					}
					tblLeistungsverzeichnis.getSelectionModel().clearSelection();
					tblLeistungsverzeichnis.refresh();
				} // else cancel
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	void removeLeistungen(List<Leistung3> til) {
		for (Leistung3 ti : til) {
			if (ti.getParent() != null) {
				removeLeistungUI(ti);
				if (ti.getParent().p == null) {
					leistungen.remove(ti.l);
				} else if (ti.getParent() instanceof Leistung3 l3p) {
					l3p.l.getLeistung().remove(ti.l);
				}
				if (ti.getParent() instanceof Leistung3 l3p) {
					l3p.getSubLeistungen().remove(ti);
				}
				ti.getParent().updateBetrag();
				ti.updateBetrag();
			}
		}
	}

	void removeLeistungUI(Leistung3 l3) {
		if (!l3.getSubLeistungen().isEmpty()) {
			for (Leistung3 sub : l3.getSubLeistungen()) {
				removeLeistungUI(sub);
			}
		}
		detailData.remove(l3);
	}

	LeistungPosition getChildEntry(List<LeistungPosition> leistungen, LeistungPosition l) {
		if (leistungen == null || l == null) {
			return null;
		}

		for (LeistungPosition ll : leistungen) {
			if (ll.getId().equals(l.getId())) {
				return ll;
			}
		}
		return null;
	}

	Leistung3 findLeistung(String id) {
		// search from bottom
		int i = detailData.size();
		while (i-- > 0) {
			Leistung3 l3 = detailData.get(i);
			if (l3.getIdComposed().equals(id)) {
				return l3;
			}
		}

		return null;
	}

	@Override
	public void add(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, RichtpreisAddable.Options options) {
		add(parentId, parent, rp, options, false);
	}

    public Leistung3 add(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, RichtpreisAddable.Options options, boolean onlyIfChildDoesNotExists) {
        LeistungPosition l = RichtpreisUtil.toLeistungPosition(rp);

        if (options != null && options.useCurrentGroups()) {
            ObservableList<Leistung3> sel = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (sel != null && sel.size() == 1) {
                Leistung3 l3 = sel.getFirst();
                if (l3.getTyp() != null) {
                    l.setTyp(l3.getTyp());
                }
                if (l3.getArbeitskategorie() != null) {
                    l.setArbeitskategorie(l3.getArbeitskategorie());
                }
                for (Gruppe gr : projectCache.getInformation().getGruppe()) {
                    String gruppe = l3.getGruppe(gr.getId());
                    if (gruppe != null && !gruppe.isEmpty()) {
                        PositionGruppe lg = new PositionGruppe();
                        lg.setRef(gr.getId());
                        String wertRef = null;
                        for (Gruppe.Wert w : gr.getWert()) {
                            if (gruppe.equals(w.getName())) {
                                wertRef = w.getId();
                            }
                        }
                        if (wertRef != null) {
                            lg.setWertRef(wertRef);
                            l.getGruppe().add(lg);
                        }
                    }
                }
            }
        }
        return addEntry(parentId, l, onlyIfChildDoesNotExists);
    }

    public void addEntryWithChildren(String parentId, LeistungPosition l) {
        Leistung3 l3Added = null;
        if (parentId == null || parentId.isEmpty()) {
            // Kategorie
            l3Added = addEntry(getLeistungRoot(), l, false, true);
        } else {
            l3Added = addEntry(parentId, l);
        }
        if (!l.getLeistung().isEmpty()) {
            List<LeistungPosition> children = new ArrayList<>(l.getLeistung());
            l.getLeistung().clear();
            for (LeistungPosition lChild : children) {
                addEntryWithChildren(l3Added == null ? null : l3Added.getIdComposed(), lChild);
            }
        }
    }

    public Leistung3 addEntry(String parentId, LeistungPosition l) {
        return addEntry(parentId, l, false);
    }

    public Leistung3 addEntry(String parentId, LeistungPosition l, boolean onlyIfChildDoesNotExists) {
        LOGGER.info("Find Item for: " + parentId);
        Leistung3 parent = null;
        if (parentId == null || parentId.isEmpty()) {
            parent = getLeistungRoot();
        } else {
            parent = findLeistung(parentId);
        }
        if (parent != null) {
            return addEntry(parent, l, onlyIfChildDoesNotExists);
        } else {
            return null;
        }
    }

    private boolean childDoesNotExist(LeistungPosition parent, String childId) {
        if (parent != null) {
            for (LeistungPosition lp: parent.getLeistung()) {
                if (StringUtil.compare(lp.getId(), childId) == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public Leistung3 addEntry(Leistung3 parent, LeistungPosition l, boolean onlyIfChildDoesNotExists) {
        return addEntry(parent, l, onlyIfChildDoesNotExists, false);
    }

    public Leistung3 addEntry(Leistung3 parent, LeistungPosition l, boolean onlyIfChildDoesNotExists, boolean forceAddingIt) {
        Leistung3 l3Added = null;
        if (parent != null) {
            LeistungPosition prev = null;
            if (parent == getLeistungRoot()) {
                prev = getChildEntry(leistungen, l);
            } else {
                prev = getChildEntry(parent.l.getLeistung(), l);
            }
            if (prev == null) {
                if (onlyIfChildDoesNotExists) {
                    if (childDoesNotExist(parent.l, l.getId())) {
                        l3Added = addPositionToParent(parent, l);
                    }
                } else {
                    l3Added = addPositionToParent(parent, l);
                }
            } else if (prev.getLeistung().isEmpty() && parent != getLeistungRoot()) {
                if (onlyIfChildDoesNotExists) {
                    if (childDoesNotExist(parent.l, l.getId())) {
                        l3Added = addPositionToParent(parent, l);
                    }
                } else {
                    l3Added = addPositionToParent(parent, l);
                }
            } else {
                boolean thisLeaf = prev.getLeistung().isEmpty();
                boolean insertedLeaf = l.getLeistung().isEmpty();
                if (forceAddingIt || (thisLeaf && insertedLeaf)) {
                    l3Added = addPositionToParent(parent, l);
                }
            }
        }
        if (l3Added != null) {
            int index = tableFilter.getFilteredList().indexOf(l3Added);
            TableUtil.scrollTo(tblLeistungsverzeichnis, index);
            l3Added.recentlyAdded = true;
            Timer myTimer = new Timer();
            Leistung3 finalL3Added = l3Added;
            myTimer.schedule(new TimerTask() {
                         @Override
                         public void run() {
                             Platform.runLater(() -> {
                                 finalL3Added.recentlyAdded = false;
                                 // null once the screen was left within the two seconds
                                 if (tblLeistungsverzeichnis != null) {
                                     tblLeistungsverzeichnis.refresh();
                                 }
                             });
                         }
                     }
                    , 2000);
        }
        return l3Added;
    }

    protected Pair<LeistungPosition, Leistung3> getSelectedParent(int thisLevel) {
        LeistungPosition selected = null;
        Leistung3 parent = null;
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems.size() == 1 && selectedItems.getFirst().getLevel() == thisLevel - 1) {
            parent = selectedItems.getFirst();
        } else if (selectedItems.size() == 1 && selectedItems.getFirst().getLevel() == thisLevel) {
            Leistung3 rp3ToInsert = selectedItems.getFirst();
            selected = rp3ToInsert.l;
            if (rp3ToInsert.getParent() instanceof Leistung3) {
                parent = (Leistung3) rp3ToInsert.getParent();
            }
        } else if (thisLevel == 2 && leistungen.size() == 1 && !tblLeistungsverzeichnis.getItems().isEmpty()) {
            parent = tblLeistungsverzeichnis.getItems().getFirst();
        } else {
            DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.positionEinfuegen.title"), resourceBundleHelper.getResourceString("dlg.positionEinfuegen.headerText"), resourceBundleHelper.getResourceString("dlg.positionEinfuegen.contentText"), owner);
        }
        return new Pair<>(selected, parent);
    }

    @FXML
    protected void handleButtonKategorie() {
        try {
            LOGGER.info("handleButtonKategorie");
            int thisLevel = 1;
            LeistungPosition selected = null;
            ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
            if (selectedItems.size() == 1 && selectedItems.getFirst().getLevel() == thisLevel) {
                selected = selectedItems.getFirst().l;
            }
            addEntry(getLeistungRoot(), createLeistung(null, selected, thisLevel), false);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleButtonUnterkategorie() {
        try {
            LOGGER.info("handleButtonUnterkategorie");
            int thisLevel = 2;
            Pair<LeistungPosition, Leistung3> selectedParent = getSelectedParent(thisLevel);
            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel), false);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleButtonHauptposition() {
        try {
            LOGGER.info("handleButtonHauptposition");
            int thisLevel = 3;
            Pair<LeistungPosition, Leistung3> selectedParent = getSelectedParent(thisLevel);
            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel), false);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleButtonPosition() {
        try {
            LOGGER.info("handleButtonPosition");
            int thisLevel = 4;
            Pair<LeistungPosition, Leistung3> selectedParent = getSelectedParent(thisLevel);
            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel), false);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleButtonUnterposition() {
        try {
            LOGGER.info("handleButtonUnterposition");
            int thisLevel = 5;
            Pair<LeistungPosition, Leistung3> selectedParent = getSelectedParent(thisLevel);
            if (selectedParent != null && selectedParent.getValue() != null) {
                addEntry(selectedParent.getValue(), createLeistung(selectedParent.getValue().l, selectedParent.getKey(), thisLevel), false);
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleButtonPreisposition() {
        try {
            LOGGER.info("handleButtonPreisposition");
            RichtpreisPosition rp = new RichtpreisPosition();
            rp.setId(getInitialKodex("01.01.01"));
            rp.setNeupreis(true);

            handleAddPreisposition(rp, null);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    String getInitialKodex(String def) {
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        String initialId = def;
        if (selectedItems.size() == 1) {
            Leistung3 l3 = selectedItems.getFirst();
            int level = l3.getLevel();

            LeistungPosition parent = null;
            String idPrefix = null;
            if (l3.getParent() instanceof Leistung3) {
                Leistung3 l3Parent = (Leistung3) l3.getParent();
                idPrefix = l3Parent.getIdComposed();
                parent = l3Parent.l;
            }
            List<String> ssiblings = getListOfSiblings(parent);
            initialId = PositionUtil.getNextId(ssiblings, l3.getId(), level);
            if (idPrefix != null && !idPrefix.trim().isEmpty()) {
                initialId = idPrefix + "." + initialId;
            }
        }
        return initialId;
    }

    void handleAddPreisposition(RichtpreisPosition rp, List<Masse> massen) throws IOException {
        Dialog<ButtonType> dialog = new Dialog<ButtonType>();
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        ResourceBundle resourceBundleDetails = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
        FXMLLoader fxmlLoaderDetails = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml"), resourceBundleDetails);
        Node nodeDetails = fxmlLoaderDetails.load();
        LeistungDetailsLayoutController layoutControllerDetails = fxmlLoaderDetails.getController();

        ResourceBundle resourceBundleText = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
        FXMLLoader fxmlLoaderText = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungTextLayout.fxml"), resourceBundleText);
        Node nodeText = fxmlLoaderText.load();
        LeistungTextLayoutController layoutControllerText = fxmlLoaderText.getController();

        BorderPane bp = new BorderPane();
        bp.setTop(nodeDetails);

        VBox vbox = new VBox();
        vbox.setPadding(new Insets(10, 10, 0, 10));
        vbox.getChildren().add(nodeText);
        bp.setCenter(vbox);

        CheckBox checkBoxMassen = new CheckBox();
        if (massen != null && !massen.isEmpty()) {
            BigDecimal bdMasse = MassenUtil.getMasse(massen, projectCache);
            if (bdMasse != null) {
                VBox vboxMassen = new VBox();
                vboxMassen.setPadding(new Insets(10, 10, 0, 10));
                checkBoxMassen.setText(resourceBundleHelper.getResourceString("lbl.mitMassen") + ": " + bdMasse.toPlainString());
                checkBoxMassen.setSelected(true);
                vboxMassen.getChildren().add(checkBoxMassen);
                bp.setBottom(vboxMassen);
            }
        }

        Richtpreis3 p3 = new Richtpreis3(null, rp);
        layoutControllerDetails.setForbiddenChars(null);
        layoutControllerDetails.updateDetails(p3, null, false, null);
        layoutControllerText.updateText(p3, false);

        dialog.getDialogPane().setContent(bp);
        Platform.runLater(() -> {
            if (layoutControllerDetails.kodexEditor != null) {
               layoutControllerDetails.kodexEditor.requestFocus();
            }
        });
        if (owner != null) {
            dialog.initOwner(owner);
        }
        Optional<ButtonType> result = dialog.showAndWait();
        result.ifPresent(buttonType -> {
                    if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                        if (rp.getId() != null && !rp.getId().trim().isEmpty()) {
                            String composedId = rp.getId().trim();
                            String[] ids = composedId.split(Pattern.quote("."));
                            List<String> lids = new ArrayList<>();
                            for (String id : ids) {
                                id = id.trim();
                                if (!id.isEmpty()) {
                                    lids.add(id);
                                }
                            }
                            String parentId = null;
                            RichtpreisPosition parent = null;
                            for (int i = 0; i < lids.size() - 1; i++) {
                                String id = lids.get(i);
                                RichtpreisPosition rpi = new RichtpreisPosition();
                                rpi.setId(id);
                                rpi.setNeupreis(true);
                                add(parentId, parent, rpi, new  RichtpreisAddable.Options(), true);

                                parent = rpi;
                                parentId = parentId == null ? id : parentId + "." + id;
                            }
                            rp.setId(lids.getLast());
                            Leistung3 l3 = add(parentId, parent, rp, new RichtpreisAddable.Options(), false);

                            if (l3 != null && checkBoxMassen.isSelected()) {
                                if (massen != null)
                                     l3.l.getMasse().addAll(massen);
                                l3.updateBetrag();
                            }
                        }
                    }
                }
        );
    }

    protected void handleButtonSub()
    {
        LOGGER.info("handleButtonSub");
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();

        if (selectedItems.size() == 1) {
            Leistung3 parent = selectedItems.getFirst();
            int level = parent.getLevel() + 1;
            addEntry(parent, createLeistung(parent.l, null, level), false);
        }
    }

    static final class CodexName {
        final Leistung3 l3;
        final String idComposed;

        public CodexName(Leistung3 l3) {
            this.l3 = l3;
            this.idComposed = l3.getIdComposed();
        }

        @Override
        public String toString() {
            String desc;
            if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                desc = l3.getDescriptionShortIt();
            } else {
                desc = l3.getDescriptionShortDe();
            }
            if (desc != null && !desc.isEmpty()) {
                int newLen = Math.min(100, desc.length());
                if (newLen != desc.length()) {
                    desc = desc.substring(0, newLen) + "...";
                }
            }
            String s = idComposed + (desc == null ? "" : " " + desc);

            if (l3.isLeaf()) {
                if (l3.getEinheitspreis() != null) {
                    s += " (€)";
                } else {
                    s += " (\uD83C\uDF41)";
                }
            }
            return s;
        }
    }

    List<CodexName> getPossibleNewParents( List<String> composedIdsToMove) {
        List<CodexName> newParents = new ArrayList<>();
        for (Leistung3 l3: detailData) {
            CodexName cn = new CodexName(l3);
            boolean inSubHierarchy = false;
            for (String composedIdToMove: composedIdsToMove) {
                if (cn.idComposed.startsWith(composedIdToMove)) {
                    inSubHierarchy = true;
                    break;
                }
            }
            if (!inSubHierarchy) {
                newParents.add(cn);
            }
        }
        newParents.sort((a, b) -> {
            if (a == null || b == null) {
                return 0;
            } else {
                return a.idComposed.compareTo(b.idComposed);
            }
        });
        return newParents;
    }

    protected void handleButtonDown() {
        try {
            LOGGER.info("handleButtonDown");
            if (viewOnly) {
                return;
            }
            ObservableList <Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();

            List <Leistung3> selected = new ArrayList<>();
            List <String> composedIdsToMove = new ArrayList<>();
            Leistung3 oldParent = null;
            for (Leistung3 l3 : selectedItems) {
                selected.add(l3);
                composedIdsToMove.add(l3.getIdComposed());
                if (oldParent == null) {
                    if (l3.getParent() instanceof Leistung3) {
                        oldParent = (Leistung3) l3.getParent();
                    }
                } else {
                    if (! oldParent.getIdComposed().equals(l3.getParent().getIdComposed())) {
                        Alert alert = new Alert(Alert.AlertType.ERROR);
                        alert.setContentText(resourceBundleHelper.getResourceString("lbl.verschiebenFehler"));
                        alert.initOwner(getOwner());
                        alert.showAndWait();
                        return;
                    }
                }
            }
            ChoiceDialog<CodexName> dialog = new ChoiceDialog<>(null, getPossibleNewParents(composedIdsToMove));
            if (getOwner() != null)
                dialog.initOwner(getOwner());
            Optional<CodexName> result = dialog.showAndWait();
            if (result.isPresent()) {
                String newParentID = result.get().idComposed;
                if (newParentID != null && oldParent != null) {
                    removeLeistungen(selected);
                    for (Leistung3 sel: selected) {
                        addEntryWithChildren(newParentID, sel.l);
                    }
                    oldParent.updateBetrag();
                    getLeistungRoot().updateBetrag();
                    tblLeistungsverzeichnis.refresh();
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e,getOwner());
        }
    }

  File fileProj;

  @FXML
  TableColumn<Leistung3, String> colDescriptionShortDe;
  @FXML
  TableColumn<Leistung3, String> colDescriptionShortIt;
  @FXML
  TableColumn<Leistung3, BigDecimal> colEinheitspreisDelta;

  @FXML
  TableColumn<Masse3Leistung, String> colBeschreibungDe;
  @FXML
  TableColumn<Masse3Leistung, String> colBeschreibungIt;

  protected void handleButtonUp() {
    try {
      LOGGER.info("handleButtonUp");
      if (viewOnly) {
        return;
      }
      ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
      List<Leistung3> selected = new ArrayList<>();
      Leistung3 oldParent = null;
      for (Leistung3 l3 : selectedItems) {
        selected.add(l3);

        if (oldParent != null) {
          if (oldParent.getIdComposed().equals(l3.getParent().getIdComposed()) == false) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setContentText(resourceBundleHelper.getResourceString("lbl.verschiebenFehler"));
            alert.initOwner(getOwner());
            alert.showAndWait();
            return;
          }
        } else {
          if (l3.getParent() instanceof Leistung3) {
            Leistung3 l3Parent = (Leistung3) l3.getParent();
            oldParent = l3Parent;
          }
        }
      }
      if ((oldParent != null) && oldParent.getIdComposed().isEmpty() == false) {
        removeLeistungen(selected);

        int indexDot = oldParent.getIdComposed().lastIndexOf('.');
        String newParentId = indexDot > 0 ? oldParent.getIdComposed().substring(0, indexDot) : null;
        for (Leistung3 sel : selected) {
          addEntryWithChildren(newParentId, sel.l);
        }

        oldParent.updateBetrag();
        getLeistungRoot().updateBetrag();
        tblLeistungsverzeichnis.refresh();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  private List<String> getListOfSiblings(LeistungPosition parent) {
    List<LeistungPosition> siblings;
    if (parent == null) {
      siblings = leistungen;
    } else {
      siblings = parent.getLeistung();
    }
    List<String> ssiblings = new ArrayList<String>(siblings.size());
    for (LeistungPosition lp : siblings) {
      ssiblings.add(lp.getId());
    }
    return ssiblings;
  }

  LeistungPosition createLeistung(LeistungPosition parent, LeistungPosition selected, int level) {
    List<String> ssiblings = getListOfSiblings(parent);
    String selectedId = selected != null ? selected.getId() : null;
    String id = PositionUtil.getNextId(ssiblings, selectedId, level);

    LeistungPosition rp = new LeistungPosition();
    String kurztextDe;
    String kurztextIt;
    switch (level) {
      case 1:
        kurztextDe = "Kategorie";
        kurztextIt = "Categoria";
        break;
      case 2:
        kurztextDe = "Unterkategorie";
        kurztextIt = "Sottocategoria";
        break;
      case 3:
        kurztextDe = "Hauptposition";
        kurztextIt = "Posizione Principale";
        break;
      case 5:
        kurztextDe = "Unterposition";
        kurztextIt = "Sottoposizione";
        break;
      default:
        kurztextDe = "Position";
        kurztextIt = "Posizione";
        break;
    }

    rp.setId(id);
    Position.Beschreibung bDe = new Position.Beschreibung();
    bDe.setLang("de");
    bDe.setKurztext(kurztextDe);
    rp.getBeschreibung().add(bDe);
    Position.Beschreibung bIt = new Position.Beschreibung();
    bIt.setLang("it");
    bIt.setKurztext(kurztextIt);
    rp.getBeschreibung().add(bIt);
    rp.setNeupreis(true);

    return rp;
  }

  Leistung3 addPositionToParent(Leistung3 parent, LeistungPosition rp) {
    if (parent == getLeistungRoot()) {
      leistungen.add(rp);
    } else {
      parent.l.getLeistung().add(rp);
    }

    Leistung3 rp3 = new Leistung3(parent, rp, projectCache);
    parent.getSubLeistungen().add(rp3);

    if (colEinheitspreisDelta != null) {
      if (colEinheitspreisDelta.isVisible() == false) {
        if (rp3.getEinheitspreisDelta() != null && rp3.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
          colEinheitspreisDelta.setVisible(true);
        }
      }
    }

    detailData.add(rp3);
    return rp3;
  }

  // Recalculate column layout and tell to layout when table width changes
  protected void reloadTableMasseWidthChange() {
    handleTableMasseWidthChange(tblMasse.widthProperty().get());
  }

  protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
    if (tblMasse != null) {
      TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120.0, colBeschreibungDe, colBeschreibungIt);
    }
  }

  // Recalculate column layout and tell to layout when table width changes
  protected void reloadTableLeistungsverzeichnisWidthChange() {
    handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
  }

  protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
    if (tblLeistungsverzeichnis != null) {
      TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);
    }
  }

  final Map<Gruppe, ComboBox<AvaxUtil.GruppeWahl>> gSettings = new HashMap<Gruppe, ComboBox<AvaxUtil.GruppeWahl>>();
  final Map<Gruppe.Wert, ComboBox<AvaxUtil.GruppeWertWahl>> gwSettings = new HashMap<Gruppe.Wert, ComboBox<AvaxUtil.GruppeWertWahl>>();

  ComboBox<AvaxUtil.GruppeWertWahl> createComboBoxTeilabschnitte(List<Gruppe.Wert> gws) {
    ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWert = new ComboBox<AvaxUtil.GruppeWertWahl>();
    cbGruppeWert.getItems().add(AvaxUtil.GruppeWertWahl.NEW);
    cbGruppeWert.getItems().add(AvaxUtil.GruppeWertWahl.NOT_SET);
    for (Gruppe.Wert gw : gws) {
      cbGruppeWert.getItems().add(new AvaxUtil.GruppeWertWahl(gw));
    }
    cbGruppeWert.getSelectionModel().select(0);
    return cbGruppeWert;
  }

  ComboBox<AvaxUtil.GruppeWahl> createComboBoxGruppen(List<Gruppe> gs) {
    ComboBox<AvaxUtil.GruppeWahl> cbGruppen = new ComboBox<AvaxUtil.GruppeWahl>();
    cbGruppen.getItems().add(AvaxUtil.GruppeWahl.NEW);
    cbGruppen.getItems().add(AvaxUtil.GruppeWahl.NOT_SET);
    for (Gruppe g : gs) {
      cbGruppen.getItems().add(new AvaxUtil.GruppeWahl(g));
    }
    cbGruppen.getSelectionModel().select(0);
    return cbGruppen;
  }

  int updateGridPaneForWerte(GridPane gridPane, int col, int row, List<Gruppe.Wert> gws,
                             List<Gruppe.Wert> gwsExisting) {
    for (Gruppe.Wert gw : gws) {
      gridPane.add(new Label(gw.getName()), col, row);
      gridPane.add(new Label(" \u2192 "), col + 1, row);

      ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWert = createComboBoxTeilabschnitte(gwsExisting);
      gwSettings.put(gw, cbGruppeWert);
      gridPane.add(cbGruppeWert, col + 2, row);

      row++;
    }
    return row;
  }

  int updateWithSeparator(GridPane gridPane, int row) {
    String sepString = " \u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014 ";
    gridPane.add(new Label(sepString), 0, row);
    gridPane.add(new Label(sepString), 2, row);
    gridPane.add(new Label(sepString), 3, row);
    gridPane.add(new Label(sepString), 5, row);
    row++;
    return row;
  }

  public void handleImportAvax() {
    try {
      LOGGER.info("About to start importing Avax");
      Information projInformation = projectCache.getInformation();

      File f = FileChooserUtil.getFileChooserAVAX(fileProj).showOpenDialog(getOwner());
      gSettings.clear();
      gwSettings.clear();
      Dialog<ButtonType> dialog = new Dialog<ButtonType>();
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        try (FileInputStream fis = new FileInputStream(f)) {
          Project projToImport = ProjectSerDes.unmarshalProject(fis);

          Information projToImportInformation = ProjectUtil.getInformation(projToImport);
          BorderPane borderPane = new BorderPane();
          boolean hasGruppenImport = false;
          if (projToImportInformation.getTeilabschnitt().getWert().isEmpty() == false) {
            hasGruppenImport = true;
          } else if (projToImportInformation.getGruppe().isEmpty() == false) {
            hasGruppenImport = true;
          }
          boolean hasGruppenThis = false;
          if (projInformation.getTeilabschnitt().getWert().isEmpty() == false) {
            hasGruppenThis = true;
          } else if (projInformation.getGruppe().isEmpty() == false) {
            hasGruppenThis = true;
          }
          if ((hasGruppenImport == false) && hasGruppenThis) {
            // Create empty AVAX group to which all positions should belong (single group)
            Gruppe gEmpty = ProjectUtil.createGruppe();
            gEmpty.setName("G");
            Gruppe.Wert w = ProjectUtil.createGruppeWert();
            w.setName("Default");
            gEmpty.getWert().add(w);

            projToImportInformation.getGruppe().add(gEmpty);
            hasGruppenImport = true;

            // Sets group and group-value to all leistungs and subleistung
            ProjectUtil.setGruppeWert(projToImport.getLeistung(), gEmpty, w);
            for (Bauteil bt : projToImport.getBauteil()) {
              ProjectUtil.setGruppeWert(bt.getLeistung(), gEmpty, w);
            }
          }
          if (hasGruppenImport) {
            Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importGruppierungen"));
            labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
            borderPane.setTop(labelInfo);
            GridPane gridPane = new GridPane();
            ScrollPane scrollPane = new ScrollPane(gridPane);
            scrollPane.setPrefHeight(600.0);
            scrollPane.setPrefWidth(800.0);
            borderPane.setCenter(scrollPane);
            gridPane.setHgap(10);
            gridPane.setVgap(10);

            int row = 0;
            Label l0 = new Label(resourceBundleHelper.getResourceString("lbl.importGruppeZuImportierendesProjekt"));
            l0.setStyle("-fx-font-weight: bold;");
            Label l2 = new Label(resourceBundleHelper.getResourceString("lbl.importGruppeExistierendesProjekt"));
            l2.setStyle("-fx-font-weight: bold;");
            Label l3 =
                new Label(resourceBundleHelper.getResourceString("lbl.importWertGruppeZuImportierendesProjekt"));
            l3.setStyle("-fx-font-weight: bold;");
            Label l5 = new Label(resourceBundleHelper.getResourceString("lbl.importWertGruppeExistierendesProjekt"));
            l5.setStyle("-fx-font-weight: bold;");
            gridPane.add(l0, 0, row);
            gridPane.add(l2, 2, row);
            gridPane.add(l3, 3, row);
            gridPane.add(l5, 5, row);
            row++;

            // Teilabschnitt-Gruppen
            if (projToImportInformation.getTeilabschnitt().getWert().isEmpty() == false) {
              row = updateWithSeparator(gridPane, row);

              gridPane.add(
                  new Label(resourceBundleHelper.getResourceString("lbl.importTeilabschnitt")),
                  0, row);
              gridPane.add(new Label(" → "), 1, row);

              ComboBox<String> cbTA = new ComboBox<String>();
              cbTA.getItems().add(resourceBundleHelper.getResourceString("lbl.importTeilabschnitt"));
              cbTA.getSelectionModel().select(0);
              cbTA.setDisable(true);

              gridPane.add(cbTA, 2, row);
              row =
                  updateGridPaneForWerte(gridPane, 3, row, projToImportInformation.getTeilabschnitt().getWert(),
                      projInformation.getTeilabschnitt().getWert());
            }

            // Gruppen
            if (projToImportInformation.getGruppe().isEmpty() == false) {
              for (Gruppe g : projToImportInformation.getGruppe()) {
                row = updateWithSeparator(gridPane, row);
                gridPane.add(new Label(g.getName()), 0, row);
                gridPane.add(new Label(" → "), 1, row);
                ComboBox<AvaxUtil.GruppeWahl> cbGruppen = createComboBoxGruppen(projInformation.getGruppe());
                gSettings.put(g, cbGruppen);
                gridPane.add(cbGruppen, 2, row);

                int frow = row;
                cbGruppen.getSelectionModel().selectedItemProperty()
                    .addListener((observable, oldItem, newItem) -> onGruppeWahlChanged(projInformation,
                        gridPane, frow, g, dialog, observable, oldItem, newItem));
                row = row + g.getWert().size();
              }
            }
          } else {
            Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importNoGruppierungen"));
            borderPane.setTop(labelInfo);
          }

          dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
          dialog.getDialogPane().setContent(borderPane);
          dialog.setResizable(true);
          if (owner != null) {
            dialog.initOwner(owner);
          }
          Optional<ButtonType> result = dialog.showAndWait();
          result.ifPresent(buttonType -> {
            if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
              doImportAvax(projToImport, f);
            }
          });
        }
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

  public void handleImportAvaxPDF() {
    try {
      LOGGER.info("About to start importing Avax PDF");

      File f = FileChooserUtil.getFileChooserPDF(fileProj).showOpenDialog(getOwner());
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        Project projToImport = ExportImportPDF.getProjectFromPDF(f);
        Project proj = projectCache.getProject();
        AvaxUtil.importProject(proj, projToImport);
        Platform.runLater(() -> updateData(proj, f, proj.getLeistung(), props));
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

  WorkIndicatorDialog<String> wd = null;

  void doImportAvax(Project projToImport, File f) {
    wd = new WorkIndicatorDialog<String>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
    wd.addTaskEndNotification(result -> {
      wd = null;
    });
    wd.exec("123", inputParam -> {
      try {
        Information projToImportInformation = ProjectUtil.getInformation(projToImport);
        if (projToImportInformation.getTeilabschnitt().getWert().isEmpty() == false) {
          Map<Gruppe.Wert, AvaxUtil.GruppeWertWahl> gwSettingsX = new HashMap<Gruppe.Wert, AvaxUtil.GruppeWertWahl>();
          for (Gruppe.Wert gw : projToImportInformation.getTeilabschnitt().getWert()) {
            ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWerte = gwSettings.get(gw);
            if (cbGruppeWerte != null) // no changes when null
            {
              AvaxUtil.GruppeWertWahl gww = (AvaxUtil.GruppeWertWahl) cbGruppeWerte.getSelectionModel().getSelectedItem();
              gwSettingsX.put(gw, gww);
            }
          }

          List<Gruppe.Wert> existingWerte = projectCache.getInformation().getTeilabschnitt().getWert();
          AvaxUtil.updateTeilabschnitt(existingWerte, projToImport, gwSettingsX);
        }

        if (projToImportInformation.getGruppe().isEmpty() == false) {
          Map<Gruppe, AvaxUtil.GruppeWahl> gSettingsX = new HashMap<Gruppe, AvaxUtil.GruppeWahl>();
          Map<Gruppe.Wert, AvaxUtil.GruppeWertWahl> gwSettingsX = new HashMap<Gruppe.Wert, AvaxUtil.GruppeWertWahl>();
          for (Gruppe g : projToImportInformation.getGruppe()) {
            ComboBox<AvaxUtil.GruppeWahl> cbGruppe = gSettings.get(g);
            if (cbGruppe != null) // no changes when null
            {
              AvaxUtil.GruppeWahl gw = (AvaxUtil.GruppeWahl) cbGruppe.getSelectionModel().getSelectedItem();
              gSettingsX.put(g, gw);
            }
            for (Gruppe.Wert gw : g.getWert()) {
              ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWerte = gwSettings.get(gw);
              if (cbGruppeWerte != null) // no changes when null
              {
                AvaxUtil.GruppeWertWahl gww = (AvaxUtil.GruppeWertWahl) cbGruppeWerte.getSelectionModel().getSelectedItem();
                gwSettingsX.put(gw, gww);
              }
            }
          }

          List<Gruppe> existingGruppen = projectCache.getInformation().getGruppe();
          AvaxUtil.updateGruppe(existingGruppen, projToImport, gSettingsX, gwSettingsX);
        }

        Project proj = projectCache.getProject();
        AvaxUtil.importProject(proj, projToImport);
        Platform.runLater(() -> updateData(proj, f, proj.getLeistung(), props));
      } catch (Exception e) {
        LOGGER.warning(e.getMessage());
        Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
      }
      return 1;
    });
  }

  public void handleImportLV() {
    try {
      LOGGER.info("About to start importing LVs");

      File f = FileChooserUtil.getFileChooserLV(fileProj).showOpenDialog(getOwner());
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        List<LeistungPosition> leistungen = LVImporter.getLeistungen(f);
        importLeistungen(leistungen);
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

    String bauteilUUID;

    @FXML
    TableColumn<Masse3Leistung, Teilabschnitt> colTeilabschnitt;

    public void handleImportArchitext() {
        try {
            LOGGER.info("About to start importing Architext");

            File f = FileChooserUtil.getFileChooserMDB(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                List<LeistungPosition> leistungen = ArchitextImporter.getLeistungen(f);

                importLeistungen(leistungen);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportKosten32() {
        try {
            LOGGER.info("About to start importing Kosten32");

            File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());
            if (f != null) {

                FileChooserUtil.setInitialDirectory(f);

                Kosten32Importer.LeitungenWithGruppen leistungenWithGruppen = Kosten32Importer.getLeistungen(f);

                if (!leistungenWithGruppen.gruppen().isEmpty()) {
                    if (projectCache.getInformation().getTeilabschnitt() == null) {
                        Gruppe g = new Gruppe();
                        projectCache.getInformation().setTeilabschnitt(g);
                    }
                    for (var gw : leistungenWithGruppen.gruppen().values()) {
                        projectCache.getInformation().getTeilabschnitt().getWert().add(gw);
                    }
                }

                importLeistungen(leistungenWithGruppen.leistungen());

                if (!leistungenWithGruppen.gruppen().isEmpty()) {
                    if (!tblMasse.getColumns().contains(colTeilabschnitt)) {
                        tblMasse.getColumns().addFirst(colTeilabschnitt);
                        colTeilabschnitt.setVisible(true);
                        TableUtil.setColumnVisibility(colTeilabschnitt, true, props, "TBL_MASSE_");
                        colTeilabschnitt.setCellValueFactory(cellData -> Bindings.createObjectBinding(() -> {
                            String gruppeId = cellData.getValue().m.getTeilabschnitt();
                            // most specific parent group first, otherwise the exact match
                            return projectCache.getFilteredTeilabschnittList().stream()
                                    .filter(tlst -> gruppeId.startsWith(tlst.getKey() + "."))
                                    .max((t1, t2) -> Integer.compare(t1.getKey().length(), t2.getKey().length()))
                                    .orElseGet(() -> projectCache.getFilteredTeilabschnittList().stream()
                                            .filter(tlst -> gruppeId.equals(tlst.getKey()))
                                            .findFirst()
                                            .get()
                                    );
                        }));
                    }
                    updateData(projectCache.getProject(), fileProj, leistungen, props, bauteilUUID);
                }
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportXMLSIX() {
        try {
            LOGGER.info("About to start importing XML SIX");

            File f = FileChooserUtil.getFileChooserXML(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                Documento doc = XMLSIX.loadDocumento(new FileInputStream(f));

                // Prezzario ermitteln
                Documento.Prezzario prezzario;
                if (doc.getPrezzario().size() > 1) {
                    List<XMLSIX.PrezzarioDescrizione> prezzarionDescrizione = XMLSIX.getPrezzarioDescrizione(doc.getPrezzario());
                    ChoiceDialog<XMLSIX.PrezzarioDescrizione> dialog = new ChoiceDialog<>(
                            prezzarionDescrizione.getFirst(),
                            prezzarionDescrizione);
                    dialog.setHeaderText("XML SIX");
                    dialog.setContentText("Prezzario:");
                    if (owner != null)
                        dialog.initOwner(owner);

                    Optional<XMLSIX.PrezzarioDescrizione> result = dialog.showAndWait();
                    if (result.isEmpty()) {
                        return;
                    }
                    XMLSIX.PrezzarioDescrizione pz = result.get();
                    prezzario = pz.prezzario;
                    System.out.println("Your choice: " + prezzario);
                } else {
                    prezzario = doc.getPrezzario().getFirst();
                }
                Documento.Progetto progetto = doc.getProgetto().isEmpty() ? null : doc.getProgetto().getFirst();

                // listaQuotazione ermitteln
                List<Documento.Prezzario.ListaQuotazione> listaQuotazione = XMLSIX.getListaQuotazione(prezzario);

                String listaQuotazioneId = null;

                if (listaQuotazione.size() > 1) {
                    List<XMLSIX.ListaQuotazioneDescrizione> listaQuotazioneDescrizione = XMLSIX.getListaQuotazioneDescrizione(listaQuotazione);
                    ChoiceDialog<XMLSIX.ListaQuotazioneDescrizione> dialog = new ChoiceDialog<>(listaQuotazioneDescrizione.getFirst(), listaQuotazioneDescrizione);
                    dialog.setHeaderText("XML SIX");
                    dialog.setContentText("ListaQuotazione:");
                    if (owner != null)
                        dialog.initOwner(owner);

                    Optional<XMLSIX.ListaQuotazioneDescrizione> result = dialog.showAndWait();
                    if (result.isEmpty()) {
                        return;
                    }
                    XMLSIX.ListaQuotazioneDescrizione lq = result.get();
                    listaQuotazioneId = lq.listaQuotazione.getListaQuotazioneId();
                    System.out.println("Your choice: " + lq);
                }

                List<LeistungPosition> leistungen = XMLSIX.importLeistungen(prezzario, progetto, listaQuotazioneId);

                this.leistungen.addAll(leistungen);

                Project proj = projectCache.getProject();

                updateData(proj, f, this.leistungen, props);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportXMLPwe() {
        try {
            LOGGER.info("About to start importing XML Pwe");

            File f = FileChooserUtil.getFileChooserXMLpwe(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                List<String> languages = Arrays.asList("IT§DE", "DE§IT");
                ChoiceDialog<String> dialog = new ChoiceDialog<>(languages.getFirst(), languages);
                Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
                if (localeCurrent == Locale.ITALY) {
                    dialog.setHeaderText("Lingua");
                    dialog.setContentText("Ordine:");
                } else {
                    dialog.setHeaderText("Sprache");
                    dialog.setContentText("Reihenfolge:");
                }
                dialog.initOwner(owner);

                Optional<String> result = dialog.showAndWait();

                if (result.isPresent()) {

                    List<LeistungPosition> lpsFlat = XMLPwe.importLeistungen(new FileInputStream(f), result.get());

                    importFlat(lpsFlat);

                    Project proj = projectCache.getProject();

                    updateData(proj, f, leistungen, props);
                }
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportWelrevia() {
        try {
            LOGGER.info("About to start importing \u00d6Norm");

            File f = FileChooserUtil.getFileChooserONLV(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<LeistungPosition> leistungen = WelreviaA2063.importLeistungen(new FileInputStream(f));

                this.leistungen.addAll(leistungen);

                Project proj = projectCache.getProject();

                updateData(proj, f, this.leistungen, props);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportXCA() {
        try {
            LOGGER.info("About to start importing XCA");

            File f = FileChooserUtil.getFileChooserXCA(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                List<XCALine> xcaLines = XCAImporter.importMassen(new FileInputStream(f));

                wd = new WorkIndicatorDialog<>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));

                wd.addTaskEndNotification(taskResult -> wd = null);

                wd.exec("123", input -> {
                    try {
                        XCAImporter.XCAUpdateResult xcaUpdateResult = XCAImporter.updateProject(projectCache.getProject(), xcaLines, new ArrayList<>(), false, Collections.emptySet(), false);

                            Platform.runLater(() -> {

                            PropertySheet propertySheet = new PropertySheet();
                            propertySheet.setModeSwitcherVisible(false);
                            propertySheet.setSearchBoxVisible(false);

                            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());

                            // Richtpreisverzeichnis
                            ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs = FXCollections.observableArrayList();
                            for (var rr : Resources.RICHTPREISE_PROVINZ_BZ_DEFAULTS) {
                                String name = LanguageResourceBundle.getLocalee() == Locale.ITALY ? rr.nameIT() : rr.nameDE();
                                listRPVs.add(new ImportItemEditorFactory.RichtpreisWahl(rr.url(), name));
                            }
                            ObjectProperty<Object> sopRichtpreise = new SimpleObjectProperty<>(listRPVs);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.richtpreise", sopRichtpreise));

                            // Neue Position je Masse?
                            ObjectProperty<Object> sopNeuePosition = new SimpleObjectProperty<>(false);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.newPositionForEachMasse", sopNeuePosition));

                            ObjectProperty<Object> sopBeschreibungMasseNomeOggetto = new SimpleObjectProperty<>(true);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.masseNomeOggetto", sopBeschreibungMasseNomeOggetto));

                            ObjectProperty<Object> sopBeschreibungMasseNome = new SimpleObjectProperty<>(false);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.masseNome", sopBeschreibungMasseNome));

                            ObjectProperty<Object> sopBeschreibungMasseAllrightCompId = new SimpleObjectProperty<>(false);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.masseAllrightCompId", sopBeschreibungMasseAllrightCompId));

                            TableView<BIMUpdateProperty> table = new TableView();
                            ObservableList<TableColumn<BIMUpdateProperty, ?>> ff = table.getColumns();

                            TableColumn<BIMUpdateProperty, BIMUpdateType> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.typ"));
                            typCol.setCellValueFactory(cellData -> cellData.getValue().typeProperty());
                            typCol.setPrefWidth(100);
                            ff.add(typCol);

                            TableColumn<BIMUpdateProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.kodex"));
                            kodexCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getKodex()));
                            kodexCol.setPrefWidth(140);
                            ff.add(kodexCol);

                            TableColumn<BIMUpdateProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.alt"));
                            value1Col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getValue1()));
                            value1Col.setPrefWidth(235);
                            ff.add(value1Col);

                            TableColumn<BIMUpdateProperty, String> value2Col = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.neu"));
                            value2Col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getValue2()));
                            value2Col.setPrefWidth(235);
                            ff.add(value2Col);

                            TableColumn<BIMUpdateProperty, String> hintCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.hinweis"));
                            hintCol.setCellValueFactory(cellData -> cellData.getValue().hintProperty());
                            hintCol.setPrefWidth(50);
                            ff.add(hintCol);

                            List<BIMUpdateProperty> list2 = new ArrayList<>();
                            for (String k : xcaUpdateResult.allrightCompIdsDeleted.keySet()) {
                                List<Masse> massen = xcaUpdateResult.allrightCompIdsDeleted.get(k);
                                List<String> sMassen = new ArrayList<>();
                                for (Masse m : massen) {
                                    sMassen.add(MassenUtil.getFormel(m, projectCache));
                                }
                                BIMUpdateProperty xca = new BIMUpdateProperty(BIMUpdateType.DELETE, k, String.join(", ", sMassen), null);
                                list2.add(xca);
                            }

                            for (String k : xcaUpdateResult.allrightCompIdsUpdated.keySet()) {
                                List<XCAImporter.XCAChange> changes = xcaUpdateResult.allrightCompIdsUpdated.get(k);
                                for (XCAImporter.XCAChange change : changes) {
                                    BIMUpdateProperty xca = new BIMUpdateProperty(BIMUpdateType.UPDATE, change.xcaLine.codetext, MassenUtil.getFormel(change.m1, projectCache), MassenUtil.getFormel(change.m2, projectCache));
                                    list2.add(xca);
                                }
                            }

                            for (XCALine xcal : xcaUpdateResult.allrightCompIdsNew) {
                                BIMUpdateProperty xca = new BIMUpdateProperty(BIMUpdateType.NEW, xcal.codetext, null, xcal.getMasseExpression());
                                list2.add(xca);
                            }

                            ObservableList<BIMUpdateProperty> data2 = FXCollections.observableArrayList(list2);
                            table.setItems(data2);
                            table.getSortOrder().add(typCol);
                            table.getSortOrder().add(kodexCol);

                            new TableFilter2<>(table, false);

                            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                            alert.setTitle(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.title"));
                            alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.headerText"));

                            alert.setResizable(true);
                            alert.getDialogPane().setPrefSize(800, 600);

                            BorderPane bp = new BorderPane();
                            bp.setTop(propertySheet);
                            bp.setCenter(table);

                            alert.getDialogPane().setContent(bp);

                            alert.initModality(Modality.NONE); // Don't block the UI
                            Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
                            stage.setAlwaysOnTop(true);

                            if (owner != null) {
                                alert.initOwner(owner);
                            }

                            // Dialog anzeigen und auf Benutzerinteraktion warten
                            alert.showAndWait()
                                    .filter(ButtonType.OK::equals)
                                    .ifPresent(b -> {
                                        try {
                                            List<RichtpreisVerzeichnis> rpvs = new ArrayList<>();

                                            Object o1 = sopRichtpreise.getValue();
                                            if (o1 instanceof ObservableList){
                                                ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs2 = (ObservableList<ImportItemEditorFactory.RichtpreisWahl>)o1;
                                                for (ImportItemEditorFactory.RichtpreisWahl rpw : listRPVs2) {
                                                    if (rpw.getURL() != null) {
                                                        RichtpreisVerzeichnis rv = RPVSerDes.unmarshal(rpw.getURL().openStream());
                                                        rpvs.add(rv);
                                                    }
                                                }
                                            }

                                            boolean createNewPositionForEachMasse = false;
                                            Object neuePositionValue = sopNeuePosition.getValue();
                                            if (neuePositionValue instanceof Boolean){
                                                createNewPositionForEachMasse = (Boolean)neuePositionValue;
                                            }

                                            Set<String> setBeschreibungen = new HashSet<>();
                                            Object masseNomeOggettoValue = sopBeschreibungMasseNomeOggetto.getValue();
                                            if (masseNomeOggettoValue instanceof Boolean && (Boolean)masseNomeOggettoValue){
                                                setBeschreibungen.add("MASSE_NOME_OGGETTO");
                                            }
                                            Object masseNomeValue = sopBeschreibungMasseNome.getValue();
                                            if (masseNomeValue instanceof Boolean && (Boolean)masseNomeValue){
                                                setBeschreibungen.add("MASSE_NOME");
                                            }
                                            Object allrightCompIdValue = sopBeschreibungMasseAllrightCompId.getValue();
                                            if (allrightCompIdValue instanceof Boolean && (Boolean)allrightCompIdValue){
                                                setBeschreibungen.add("MASSE_ALLRIGHT_COMP_ID");
                                            }

                                            Project proj = projectCache.getProject();

                                            XCAImporter.updateProject(proj, xcaLines, rpvs, createNewPositionForEachMasse, setBeschreibungen, true);

                                            Platform.runLater(() ->updateData(proj, fileProj, leistungen, props));
                                        } catch (Exception e) {
                                            LOGGER.warning(e.getMessage());
                                            Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
                                        }
                                    });
                        });

                    } catch (Exception e) {
                        LOGGER.warning(e.getMessage());
                        Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));

                    }
                    return 1;
                });
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public enum BIMUpdateType {
        DELETE,
        UPDATE,
        NEW
    }

    public void handleImportArchVision() {
        try {
            LOGGER.info("About to start importing ArchVision");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserExcel(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<ArchVisionLine> avLines = ArchVisionImporter.importMassen(new FileInputStream(f));
                wd = new WorkIndicatorDialog<String>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
                wd.addTaskEndNotification(result -> {
                    wd = null;
                });

                wd.exec("123", task -> {
                    try {
                        Project proj = projectCache.getProject();
                        final ArchVisionImporter.ArchVisionUpdateResult avUpdateResult = ArchVisionImporter.updateProject(proj, avLines, new ArrayList<>(), false, false);

                        Platform.runLater(() -> {

                            final PropertySheet propertySheet = new PropertySheet();
                            propertySheet.setModeSwitcherVisible(false);
                            propertySheet.setSearchBoxVisible(false);
                            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());

                            ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs = FXCollections.observableArrayList();
                            for (Resources.RichtpreisResource rr : Resources.RICHTPREISE_PROVINZ_BZ_DEFAULTS) {
                                final String name = LanguageResourceBundle.getLocalee() == Locale.ITALY ? rr.nameIT() : rr.nameDE();
                                listRPVs.add(new ImportItemEditorFactory.RichtpreisWahl(rr.url(), name));
                            }
                            ObjectProperty<Object> sopRichtpreise = new SimpleObjectProperty<>(listRPVs);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.richtpreise", sopRichtpreise));

                            ObjectProperty<Object> sopNeuePosition = new SimpleObjectProperty<>(Boolean.FALSE);
                            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.newPositionForEachMasse", sopNeuePosition));

                            final TableView<BIMUpdateProperty> table = new TableView<>();
                            final ObservableList<TableColumn<BIMUpdateProperty, ?>> ff = table.getColumns();

                            TableColumn<BIMUpdateProperty, BIMUpdateType> typCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.typ"));
                            typCol.setCellValueFactory(cellData -> cellData.getValue().typeProperty());
                            typCol.setPrefWidth(100);
                            ff.add(typCol);

                            TableColumn<BIMUpdateProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.kodex"));
                            kodexCol.setCellValueFactory(cellData -> cellData.getValue().kodexProperty());
                            kodexCol.setPrefWidth(140);
                            ff.add(kodexCol);

                            TableColumn<BIMUpdateProperty, String> value1Col = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.alt"));
                            value1Col.setCellValueFactory(cellData -> cellData.getValue().value1Property());
                            value1Col.setPrefWidth(235);
                            ff.add(value1Col);

                            TableColumn<BIMUpdateProperty, String> value2Col   = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.neu"));
                            value2Col.setCellValueFactory(cellData -> cellData.getValue().value2Property());
                            value2Col.setPrefWidth(235);
                            ff.add(value2Col);

                            TableColumn<BIMUpdateProperty, String> hintCol     = new TableColumn<>(resourceBundleHelper.getResourceString("dlg.import.bim.tbl.column.hinweis"));
                            hintCol.setCellValueFactory(cellData -> new SimpleStringProperty());
                            hintCol.setPrefWidth(50);
                            ff.add(hintCol);

                            List<Masse> massen;
                            List<BIMUpdateProperty> list2 = new ArrayList<>();
                            for (String k : avUpdateResult.archvisionIdsDeleted.keySet()) {
                                massen = avUpdateResult.archvisionIdsDeleted.get(k);
                                final List<String> sMassen = new ArrayList<>();
                                for (Masse m : massen) {
                                    sMassen.add(MassenUtil.getFormel(m, projectCache));
                                }
                                BIMUpdateProperty bim = new BIMUpdateProperty(BIMUpdateType.DELETE, k, String.join(", ", sMassen), null);
                                list2.add(bim);
                            }
                            for (String k : avUpdateResult.archvisionIdsUpdated.keySet()) {
                                List<ArchVisionImporter.ArchVisionChange> changes;
                                changes = avUpdateResult.archvisionIdsUpdated.get(k);
                                for (ArchVisionImporter.ArchVisionChange change : changes) {
                                    BIMUpdateProperty bim = new BIMUpdateProperty(BIMUpdateType.UPDATE, change.avLine.tariffa, MassenUtil.getFormel(change.m1, projectCache), MassenUtil.getFormel(change.m2, projectCache));
                                    list2.add(bim);
                                }
                            }
                            for (ArchVisionLine avl : avUpdateResult.archvisionIdsNew) {
                                BIMUpdateProperty bim = new BIMUpdateProperty(BIMUpdateType.NEW, avl.tariffa, null, MassenUtil.getFormel(avl.quantita, projectCache));
                                list2.add(bim);
                            }

                            final ObservableList<BIMUpdateProperty> data2 = FXCollections.observableArrayList(list2);
                            table.setItems(data2);

                            table.getSortOrder().add(typCol);
                            table.getSortOrder().add(kodexCol);
                            new TableFilter2<>(table, false);

                            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                            alert.setTitle(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.title"));
                            alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.import.bim.dialog.headerText"));
                            alert.setResizable(true);
                            alert.getDialogPane().setPrefSize(800, 600);

                            final BorderPane bp = new BorderPane();
                            bp.setTop(propertySheet);
                            bp.setCenter(table);
                            alert.getDialogPane().setContent(bp);
                            alert.initModality(Modality.NONE);
                            Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
                            stage.setAlwaysOnTop(true);
                            if (owner != null) alert.initOwner(owner);

                            Optional<ButtonType> result = alert.showAndWait().filter(ButtonType.OK::equals);
                            result.ifPresent(choice -> {
                                try {
                                    List<RichtpreisVerzeichnis> rpvs = new ArrayList<>();
                                    Object o1 = sopRichtpreise.getValue();
                                    if (o1 instanceof ObservableList<?>) {
                                        @SuppressWarnings ("unchecked")
                                        final ObservableList<ImportItemEditorFactory.RichtpreisWahl> listRPVs2 = (ObservableList<ImportItemEditorFactory.RichtpreisWahl>) o1;
                                        for (ImportItemEditorFactory.RichtpreisWahl rpw : listRPVs2) {
                                            if (rpw.getURL() != null) {
                                                final RichtpreisVerzeichnis rv = RPVSerDes.unmarshal(rpw.getURL().openStream());
                                                rpvs.add(rv);
                                            }
                                        }
                                    }
                                    final boolean createNewPositionForEachMasse;
                                    Object o2 = sopNeuePosition.getValue();
                                    if (o2 instanceof Boolean) {
                                        createNewPositionForEachMasse = (Boolean) o2;
                                    } else {
                                        createNewPositionForEachMasse = false;
                                    }

                                    ArchVisionImporter.updateProject(proj, avLines, rpvs, createNewPositionForEachMasse, true);

                                    Platform.runLater(() -> updateData(proj, fileProj, leistungen, props));
                                } catch (Exception updateError) {
                                    LOGGER.warning(updateError.getMessage());
                                    Platform.runLater(() -> DialogUtil.showAlertDialog(updateError, owner));
                                }

                            });

                        });
                    } catch (Exception taskError) {
                        LOGGER.warning(taskError.getMessage());
                        Platform.runLater(() -> DialogUtil.showAlertDialog(taskError, owner));
                    }
                    return 1;
                });
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportIFC() {
        try {
            LOGGER.info("About to start importing IFC");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserIFC(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);

                IfcModel ifcModel = new IfcModel();
                ifcModel.addStepParserProgressListener(new StepParserProgressListener() {
                    public void progressActionPerformed(ProgressEvent e) {
                    }
                });

                wd = new WorkIndicatorDialog<String>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
                wd.addTaskEndNotification(result -> {
                    wd = null;
                });

                wd.exec("123", task -> {
                    try {
                        long startTime = System.currentTimeMillis();
                        if (f.getAbsolutePath().toUpperCase().endsWith("IFC")) {
                            ifcModel.readStepFile(f);
                        } else {
                            ifcModel.readZipFile(f);
                        }
                        long endTime = System.currentTimeMillis();

                        final IfcSpatialStructureReader spatialStructureReader = new IfcSpatialStructureReader(ifcModel);

                        Platform.runLater(() -> {
                            try {
                                final Stage stage = new Stage();
                                stage.setTitle("IFC Structure Viewer");

                                final Node ifcView = spatialStructureReader.getIfcView(false, 4);
                                final SplitPane splitPane = new SplitPane();

                                final TextArea textArea = new TextArea();
                                textArea.setEditable(false);
                                textArea.setText(String.join("*************************\n",
                                		"File:\n",
                                		f.getName() + "\nVersion: " + ifcModel.getFile_SchemaString() + "\n\n",
                                		"Loading time:\n",
                                		(endTime - startTime) / 1000 + " seconds\n\n",
                                		"Number of elements:\n",
                                		ifcModel.getNumberOfElements() + "\n",
                                		"*************************\n\n"));
                                splitPane.getItems().add(textArea);

                                splitPane.getItems().add(ifcView);
                                splitPane.setDividerPosition(0, 0.2);

                                final BorderPane borderPaneMain = new BorderPane(splitPane);

                                final GridPane gpImport = new GridPane();
                                gpImport.setHgap(10);
                                gpImport.setVgap(10);
                                gpImport.setPadding(new Insets(10, 10, 10, 10));
                                int col = 0;
                                gpImport.add(new Label("Kodex (e.g., 01.02.03.04.05)"), col, 0);
                                final TextField tfKodex = new TextField("Richtpreis");
                                gpImport.add(tfKodex, col, 1);
                                col++;
                                gpImport.add(new Label("Menge (e.g., 12.34)"), col, 0);
                                final TextField tfPositionen = new TextField("Position");
                                gpImport.add(tfPositionen, col, 1);
                                col++;
                                final Button buttonImport = new Button("Import");
                                gpImport.add(buttonImport, col, 1);
                                buttonImport.setOnAction((event) -> {
                                    // search the shown IFC structure for property sets matching the entered code
                                    onImportIfc(spatialStructureReader, ifcView, tfKodex, event);
                                });

                                borderPaneMain.setBottom(gpImport);

                                final Scene scene = new Scene(borderPaneMain, 800, 600);
                                stage.setScene(scene);
                                stage.initOwner(owner);
                                stage.show();
                            } catch (Exception viewError) {
                                DialogUtil.showAlertDialog(viewError, owner);
                            }
                        });
                    } catch (Exception taskError) {
                        DialogUtil.showAlertDialog(taskError, owner);
                    }
                    return 1;
                });

            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    void addIfc(TreeItem<IfcStructureItem> root, String kodexSearch) {
        if (root != null) {
            IfcStructureItem item = root.getValue();
            if (root.getChildren().isEmpty()) {
                if (item.ifcObjectDefinition != null) {
                    List<IfcPropertySetDefinition> propertySetDefinitions = PropertySets.getPropertySets(item.ifcObjectDefinition);
                    for (IfcPropertySetDefinition propertySetDefinition : propertySetDefinitions) {
                        if (propertySetDefinition != null && propertySetDefinition.getName() != null
                                && propertySetDefinition.getName().getDecodedValue() != null) {
                            final String name = propertySetDefinition.getName().getDecodedValue();
                            if (StringUtil.containsIgnoreCase(name, kodexSearch)) {
                                System.out.println("Found Kodex match for '" + kodexSearch + "' in  '" + name + "'");
                            }
                        }
                    }
                }
            } else {
                for (TreeItem<IfcStructureItem> child : root.getChildren())
                    addIfc(child, kodexSearch);
            }
        }
    }

    public void handleImportGaeb32x81() {
        try {
            LOGGER.info("About to start importing Gaeb32x81");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserX81(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<LeistungPosition> leistungen = Gaeb32x81.importLeistungen(new FileInputStream(f));
                this.leistungen.addAll(leistungen);
                Project proj = projectCache.getProject();
                updateData(proj, f, this.leistungen, props);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportGaeb32x82() {
        try {
            LOGGER.info("About to start importing Gaeb32x82");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserX82(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                List<LeistungPosition> leistungen = Gaeb32x82.importLeistungen(new FileInputStream(f));
                this.leistungen.addAll(leistungen);
                Project proj = projectCache.getProject();
                updateData(proj, f, this.leistungen, props);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    public void handleImportExcelLeistungen() {
        try {
            LOGGER.info("About to start importing Excel Leistungen");
            final FileChooser fileChooser = FileChooserUtil.getFileChooserExcel(fileProj);
            File f = fileChooser.showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                handleImportExcelLeistungen(f);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    static PositionSortierung prevPositionReihenfolge = null;

    /**
     * Import aus Excel in ein bestehendes Bauteil aus dem Exceltemplate der
     * Version 3
     */
    public void handleImportExcelLeistungen(File f) throws IOException {

        if (f != null) {

            PropertySheet propertySheet = new PropertySheet();
            propertySheet.setModeSwitcherVisible(false);
            propertySheet.setSearchBoxVisible(false);
            propertySheet.setPropertyEditorFactory(new ImportItemEditorFactory());

            int initialSheetIndex = 0;
            XSSFWorkbook workbook = ExcelUtil.readExcel(f);

            List<String> sheets = ExcelUtil.getExcelSheets(workbook);
            ObjectProperty<Object> sopTabellenblatt = new SimpleObjectProperty(initialSheetIndex);
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.tabellenblatt", sopTabellenblatt, sheets));

            int initialRowDescription = ExcelRpv.guessRowDescription(workbook, initialSheetIndex);
            int initialRowData = initialRowDescription < 0 ? 1 : initialRowDescription + 1;
            ObjectProperty<Object> sopDatenAbZeile = new SimpleObjectProperty(new ImportItemEditorFactory.ZeileWahl(initialRowData));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.datenAbZeile", sopDatenAbZeile));

            ObjectProperty<Object> sopKodex
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kodex", sopKodex));

            ObjectProperty<Object> sopPositionReihenfolge
                    = new SimpleObjectProperty(new ImportItemEditorFactory.PositionSortierungWahl(PositionSortierung.KODEX));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.positionReihenfolge", sopPositionReihenfolge));

            ObjectProperty<Object> sopKurzDe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungDe(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungDe", sopKurzDe));

            ObjectProperty<Object> sopKurzIt
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungIt(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungIt", sopKurzIt));

            ObjectProperty<Object> sopLangDe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextDe(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.langtextDe", sopLangDe));

            ObjectProperty<Object> sopLangIt
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextIt(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.langtextIt", sopLangIt));

            ObjectProperty<Object> sopEinheitspreis
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreis(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitspreis", sopEinheitspreis));

            ObjectProperty<Object> sopEinheitspreisDelta
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreisDelta(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitspreisDelta", sopEinheitspreisDelta));

            ObjectProperty<Object> sopEinheitDe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitDe(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitDe", sopEinheitDe));

            ObjectProperty<Object> sopEinheitIt
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitIt(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.einheitIt", sopEinheitIt));

            ObjectProperty<Object> sopNeupreis
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.sternchenposition", sopNeupreis));

            ObjectProperty<Object> sopEventual
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEventual(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.eventualPosition", sopEventual));

            ObjectProperty<Object> sopGruppe
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(-1));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.gruppe", sopGruppe));

            ObjectProperty<Object> sopMasseA
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.a", sopMasseA));

            ObjectProperty<Object> sopMasseB
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.b", sopMasseB));

            ObjectProperty<Object> sopMasseC
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.c", sopMasseC));

            ObjectProperty<Object> sopMasseD
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.d", sopMasseD));

            ObjectProperty<Object> sopMasseE
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.e", sopMasseE));

            ObjectProperty<Object> sopMasseF
                    = new SimpleObjectProperty(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, initialSheetIndex, initialRowDescription)));
            propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.f", sopMasseF));

            // Info-Label und Auswahlschaltflächen
            Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importInfo"));
            labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");

            BorderPane borderPane = new BorderPane();
            borderPane.setTop(labelInfo);
            borderPane.setCenter(propertySheet);

            Button buttonColumnGuess = new Button(resourceBundleHelper.getResourceString("lbl.importZeilenSpaltenAutomatischErkennen"));
            buttonColumnGuess.setOnAction((event) -> {

                int ts = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();
                int dz = ExcelRpv.guessRowDescription(workbook, ts);
                if (dz < 0) {
                    sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(1));
                } else {
                    sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(dz + 1));
                }

                sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, ts, dz)));
                sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungDe(workbook, ts, dz)));
                sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungIt(workbook, ts, dz)));
                sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextDe(workbook, ts, dz)));
                sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextIt(workbook, ts, dz)));
                sopEinheitDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitDe(workbook, ts, dz)));
                sopEinheitIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitIt(workbook, ts, dz)));
                sopEinheitspreis.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreis(workbook, ts, dz)));
                sopEinheitspreisDelta.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreisDelta(workbook, ts, dz)));
                sopNeupreis.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, ts, dz)));
                sopEventual.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEventual(workbook, ts, dz)));

                sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, ts, dz)));
                sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, ts, dz)));
                sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, ts, dz)));
                sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, ts, dz)));
                sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, ts, dz)));
                sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, ts, dz)));
            });
            buttonColumnGuess.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.QUESTION_CIRCLE));
            buttonColumnGuess.setMaxWidth(Double.MAX_VALUE);

            Button buttonColumnPrevious = new Button(resourceBundleHelper.getResourceString("lbl.importZeilenSpaltenVonDavor"));
            buttonColumnPrevious.setOnAction((event) -> {
                sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(prevDatenAbZeile));
                sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(prevKodex));
                sopPositionReihenfolge.setValue(new ImportItemEditorFactory.PositionSortierungWahl(prevPositionReihenfolge));
                sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzDe));
                sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzIt));
                sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangDe));
                sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangIt));
                sopEinheitDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitDe));
                sopEinheitIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitIt));
                sopEinheitspreis.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreis));
                sopEinheitspreisDelta.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreisDelta));
                sopNeupreis.setValue(new ImportItemEditorFactory.SpalteWahl(prevNeupreis));
                sopEventual.setValue(new ImportItemEditorFactory.SpalteWahl(prevEventualPosition));
                sopGruppe.setValue(new ImportItemEditorFactory.SpalteWahl(prevGruppe));

                sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseA));
                sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseB));
                sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseC));
                sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseD));
                sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseE));
                sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseF));
            });
            buttonColumnPrevious.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.HISTORY));
            buttonColumnPrevious.setMaxWidth(Double.MAX_VALUE);
            if (prevKodex == null) {
                buttonColumnPrevious.setDisable(true);
            }

            VBox vbox = new VBox(buttonColumnGuess, buttonColumnPrevious);
            borderPane.setBottom(vbox);

            Optional<ButtonType> result = showDialog(borderPane);
            int datenAbZeile = ((ImportItemEditorFactory.ZeileWahl) sopDatenAbZeile.get()).row();
            int kodexCol = ((ImportItemEditorFactory.SpalteWahl) sopKodex.get()).col();
            PositionSortierung positionReihenfolge = ((ImportItemEditorFactory.PositionSortierungWahl) sopPositionReihenfolge.get()).wahl();
            int kurzbeschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzDe.get()).col();
            int kurzbeschreibungItCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzIt.get()).col();
            int langtextDeCol = ((ImportItemEditorFactory.SpalteWahl) sopLangDe.get()).col();
            int langtextItCol = ((ImportItemEditorFactory.SpalteWahl) sopLangIt.get()).col();
            int einheitDeCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitDe.get()).col();
            int einheitItCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitIt.get()).col();
            int einheitspreisCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitspreis.get()).col();
            int einheitspreisDeltaCol = ((ImportItemEditorFactory.SpalteWahl) sopEinheitspreisDelta.get()).col();
            int neupreisCol = ((ImportItemEditorFactory.SpalteWahl) sopNeupreis.get()).col();
            int eventualCol = ((ImportItemEditorFactory.SpalteWahl) sopEventual.get()).col();
            int gruppeCol = ((ImportItemEditorFactory.SpalteWahl) sopGruppe.get()).col();

            int masseACol = ((ImportItemEditorFactory.SpalteWahl) sopMasseA.get()).col();
            int masseBCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseB.get()).col();
            int masseCCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseC.get()).col();
            int masseDCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseD.get()).col();
            int masseECol = ((ImportItemEditorFactory.SpalteWahl) sopMasseE.get()).col();
            int masseFCol = ((ImportItemEditorFactory.SpalteWahl) sopMasseF.get()).col();

            result.ifPresent((ButtonType buttonType) -> {

                if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
                    System.out.println(buttonType);
                    wd = new WorkIndicatorDialog<>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
                    wd.addTaskEndNotification(result1 -> {
                        wd = null;
                    });

                    prevDatenAbZeile = datenAbZeile;
                    prevKodex = kodexCol;
                    prevPositionReihenfolge = positionReihenfolge;
                    prevKurzDe = kurzbeschreibungDeCol;
                    prevKurzIt = kurzbeschreibungItCol;
                    prevLangDe = langtextDeCol;
                    prevLangIt = langtextItCol;
                    prevEinheitDe = einheitDeCol;
                    prevEinheitIt = einheitItCol;
                    prevEinheitspreis = einheitspreisCol;
                    prevEinheitspreisDelta = einheitspreisDeltaCol;
                    prevNeupreis = neupreisCol;
                    prevEventualPosition = eventualCol;
                    prevGruppe = gruppeCol;

                    prevMasseA = masseACol;
                    prevMasseB = masseBCol;
                    prevMasseC = masseCCol;
                    prevMasseD = masseDCol;
                    prevMasseE = masseECol;
                    prevMasseF = masseFCol;

                    wd.exec("123", (String inputParam) -> {
                        try (FileInputStream fis = new FileInputStream(f);) {
                            int sheetIndex = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();

                            List<LeistungPosition> lpsFlat = ExcelRpv.importLeistungenComposed(
                                    fis, sheetIndex,
                                    datenAbZeile,
                                    kodexCol, positionReihenfolge, neupreisCol, eventualCol,
                                    kurzbeschreibungDeCol, kurzbeschreibungItCol, langtextDeCol, langtextItCol,
                                    einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol,
                                    gruppeCol, projectCache.getInformation().getGruppe(),
                                    masseACol, masseBCol, masseCCol, masseDCol, masseECol, masseFCol);

                            importFlat(lpsFlat);

                            if (gruppeCol >= 0) {
                                updateData(projectCache.getProject(), fileProj, leistungen, props, bauteilUUID);

                            }
                        } catch (Exception e) {
                            LOGGER.warning(e.getMessage());
                            Platform.runLater(() -> {
                                DialogUtil.showAlertDialog(e, owner);
                            });
                        }

                        return 1;
                    });
                }
            });

        }

    }

    public void handleImportExcelMassen() {
        try {

            LOGGER.info("About to start importing Excel Massen");
            File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());
            if (f != null) {
                FileChooserUtil.setInitialDirectory(f);
                handleImportExcelMassen(f);
            }

        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }

    }

	@FXML
	TableColumn<Leistung3, String> colEventualPosition;

	public void handleImportExcelMassen(File f) throws IOException {
		if (f != null) {

			final PropertySheet propertySheet = new PropertySheet();
			propertySheet.setModeSwitcherVisible(false);
			propertySheet.setSearchBoxVisible(false);
			propertySheet.setPropertyEditorFactory(new eu.beltelix.myava.ImportItemEditorFactory());

			// extract pre-set values from first book
			int initialSheetIndex = 0;
			XSSFWorkbook workbook = ExcelUtil.readExcel(f);

			List<String> sheets = ExcelUtil.getExcelSheets(workbook);

			var sopTabellenblatt = new SimpleObjectProperty<>((Object) 0);
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem(
					"lbl.import.tabellenblatt", sopTabellenblatt,
					sheets
			));
			int initialRowDescription = ExcelRpv.guessRowDescription(workbook, initialSheetIndex);

			var sopDatenAbZeile = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.ZeileWahl(
					prevMasseDatenAbZeile == null
							? 1
							: prevMasseDatenAbZeile
			));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.datenAbZeile", sopDatenAbZeile));

			var sopKodex = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseKodex == null
							? ExcelRpv.guessColumnKodex(workbook, initialSheetIndex, initialRowDescription)
							: prevMasseKodex
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kodex", sopKodex));
			var sopKurzDe = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseKurzDe == null
							?
									ExcelRpv.guessColumnKurzbeschreibungDe(workbook, initialSheetIndex,
											initialRowDescription)
							:
									prevMasseKurzDe
			));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungDe", sopKurzDe));
			var sopKurzIt = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseKurzIt == null
							?
									ExcelRpv.guessColumnKurzbeschreibungIt(workbook, initialSheetIndex,
											initialRowDescription)
							:
									prevMasseKurzIt
			));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungIt", sopKurzIt));

			var sopBerechnungA = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungA == null
							?
									ExcelRpv.guessColumnMasseA(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungA
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.a", sopBerechnungA));
			var sopBerechnungB = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungB == null
							?
									ExcelRpv.guessColumnMasseB(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungB
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.b", sopBerechnungB));
			var sopBerechnungC = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungC == null
							?
									ExcelRpv.guessColumnMasseC(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungC
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.c", sopBerechnungC));
			var sopBerechnungD = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungD == null
							?
									ExcelRpv.guessColumnMasseD(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungD
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.d", sopBerechnungD));
			var sopBerechnungE = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungE == null
							?
									ExcelRpv.guessColumnMasseE(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungE
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.e", sopBerechnungE));
			var sopBerechnungF = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungF == null
							?
									ExcelRpv.guessColumnMasseF(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungF
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.f", sopBerechnungF));
			var sopTeilabschnitt = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseTeilabschnitt == null
							? -1
							: prevMasseTeilabschnitt));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.teilabschnitt", sopTeilabschnitt));

			// information
			Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importInfo"));
			labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");

			BorderPane borderPane = new BorderPane();
			borderPane.setTop(labelInfo);
			borderPane.setCenter(propertySheet);

			// execute
			Optional<ButtonType> result = showDialog(borderPane);
			int datenAbZeile = ((ImportItemEditorFactory.ZeileWahl) sopDatenAbZeile.get()).row();
			int kodexCol = ((ImportItemEditorFactory.SpalteWahl) sopKodex.get()).col();
			int kurzbeschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzDe.get()).col();
			int kurzbeschreibungItCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzIt.get()).col();
			int berechnungACol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungA.get()).col();
			int berechnungBCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungB.get()).col();
			int berechnungCCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungC.get()).col();
			int berechnungDCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungD.get()).col();
			int berechnungECol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungE.get()).col();
			int berechnungFCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungF.get()).col();
			int teilabschnittCol = ((ImportItemEditorFactory.SpalteWahl) sopTeilabschnitt.get()).col();

			result.ifPresent(buttonType -> {
				if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
					System.out.println(buttonType);

					wd = new WorkIndicatorDialog<>(owner,
							resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
					wd.addTaskEndNotification(result1 -> {
						wd = null;
					});

					// update previous settings
					prevMasseDatenAbZeile = datenAbZeile;

					prevMasseKodex = kodexCol;
					prevMasseKurzDe = kurzbeschreibungDeCol;
					prevMasseKurzIt = kurzbeschreibungItCol;
					prevMasseBerechnungA = berechnungACol;
					prevMasseBerechnungB = berechnungBCol;
					prevMasseBerechnungC = berechnungCCol;
					prevMasseBerechnungD = berechnungDCol;
					prevMasseBerechnungE = berechnungECol;
					prevMasseBerechnungF = berechnungFCol;
					prevMasseTeilabschnitt = teilabschnittCol;

					wd.exec("123", inputParam -> {

						try (FileInputStream fis = new FileInputStream(f)) {
							int sheetIndex =
									((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get())
											.index();

							int gruppenCol = -1;
							Map<ExcelRpv.PositionId, List<Masse>> lpsFlat =
									ExcelRpv.importMassen(
											fis,
											sheetIndex,
											datenAbZeile,
											kodexCol,
											gruppenCol,
											teilabschnittCol,
											kurzbeschreibungDeCol,
											kurzbeschreibungItCol,
											berechnungACol,
											berechnungBCol,
											berechnungCCol,
											berechnungDCol,
											berechnungECol,
											berechnungFCol);
							Platform.runLater(() -> {
								Project proj = projectCache.getProject();
								List<String> notFound = ExcelRpv.addMassenAndAlignTeilabschnitte(
										lpsFlat, proj.getLeistung(), projectCache.getInformation());

								if (!notFound.isEmpty()) {
									Platform.runLater(() -> {
										DialogUtil.showAlertDialog(
												new Exception(
														"Kodex nicht gefunden: " + String.join(", ", notFound)),
												owner);
									});
								}

								if (!tblMasse.getColumns().contains(colTeilabschnitt)) {
									boolean makeTaVisible = false;
									for (ExcelRpv.PositionId positionId : lpsFlat.keySet()) {
										List<Masse> massen = lpsFlat.get(positionId);
										for (Masse m : massen) {
											if (m.getTeilabschnitt() != null
													&& !m.getTeilabschnitt().trim().isEmpty()) {
												makeTaVisible = true;
												break;
											}
										}
										if (makeTaVisible)
											break;
									}
									if (makeTaVisible) {
										tblMasse.getColumns().addFirst(colTeilabschnitt);
									}
								}

								updateData(proj, fileProj, leistungen, props, null);
							});
						} catch (Exception e) {
							LOGGER.warning(e.getMessage());
							Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
						}

						return 1;
					});
				}
			});
		}
	}

	public void handleImportExcelPriMus() {
		try {
			LOGGER.info("About to start importing Excel PriMus");
			File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());

			if (f != null) {
				FileChooserUtil.setInitialDirectory(f);

				List<String> languages = Arrays.asList("IT§DE", "DE§IT");

				ChoiceDialog<String> dialog = new ChoiceDialog<>(languages.getFirst(), languages);

				Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
				if (localeCurrent == Locale.ITALY) {
					dialog.setHeaderText("Lingua");
					dialog.setContentText("Ordine:");
				} else {
					dialog.setHeaderText("Sprache");
					dialog.setContentText("Reihenfolge:");
				}
				dialog.initOwner(owner);

				Optional<String> result = dialog.showAndWait();
				if (result.isPresent()) {
					List<LeistungPosition> leistungen = null;
					try {
						leistungen = PriMusImporter.getLeistungen(f, result.get());
						importLeistungen(leistungen);
					} catch (PriMusImporter.PriMusException pe) {
						LOGGER.warning(pe.getMessage());

						String msg;
						if (LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang()) == Locale.ITALY) {
							msg =
									"""
											Il file XLSX in questione non può essere aperto perché presenta strutture di dati errate.
											Questo problema si verifica occasionalmente quando si creano file con PriMus.
											
											Microsoft Office dispone di funzioni per la correzione automatica degli errori all'apertura di documenti danneggiati.
											Si prega quindi di eseguire i seguenti passaggi:
											
											1. Aprire il file XLSX direttamente in Microsoft Office.
											2. Salvare il file con un nuovo nome.
											3. Riavviare il processo di importazione in myAVA con il file appena salvato.
											""";
						} else {
							msg =
									"""
											Die betreffende XLSX-Datei kann nicht geöffnet werden, da sie fehlerhafte Datenstrukturen aufweist.
											Dies tritt gelegentlich auf, wenn Dateien mit PriMus erstellt werden.
											
											Microsoft Office verfügt über Funktionen zur automatischen Fehlerkorrektur beim Öffnen beschädigter Dokumente.
											Bitte führen Sie daher folgende Schritte durch:
											
											1. Öffnen Sie die XLSX-Datei direkt in Microsoft Office.
											2. Speichern Sie die Datei unter einem neuen Namen ab.
											3. Starten Sie den Importvorgang in myAVA mit der neu gespeicherten Datei erneut.
											""";
						}

						DialogUtil.showAlertDialog(pe, msg, owner);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	public void importFlat(List<LeistungPosition> leistungenFlat) {
		// split leistungen into groups, write flat information
		var isEventualPosition = false;
		for (LeistungPosition rp : leistungenFlat) {
			String parentId = null;
			if (rp.getId().contains(".")) {
				String id = rp.getId();
				int index = id.lastIndexOf('.');
				parentId = id.substring(0, index);
				id = id.substring(index + 1);
				rp.setId(id);
			}

			// check if an eventual Position is found
			if (rp.isEventualPosition() != null && rp.isEventualPosition()) {
				isEventualPosition = true;
			}
			addEntry(parentId, rp);
		}

		// toggle column visibility
		if (colEventualPosition != null && isEventualPosition) {
			if (!colEventualPosition.isVisible())
				colEventualPosition.setVisible(true);
		}
	}

  @FXML
  private LeistungTextLayoutController leistungTextController;
  @FXML
  private LeistungZusatzinfoLayoutController leistungZusatzinfoController;
  BilderLayoutController bilderController;

  SortedList<Leistung3> sortedList;
  final ContextMenu tblLeistungsverzeichnisContextMenu = new ContextMenu();
  final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();

  final List<TableColumn<Leistung3, String>> colGroups = new ArrayList<>();
  final Map<TableColumn<Leistung3, String>, String> colGroupsId = new HashMap<>();
  PopOver filterPopOver;

  @FXML private LeistungDetailsLayoutController leistungDetailsController;
	// For Masseneingabe
  ObservableList<Masse3Leistung> detailDataMassen;

  public void handleImportAnlageC1() {
    try {
      LOGGER.info("About to start importing Anlage C1");

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      ColumnConstraints column1 = new ColumnConstraints(100);
      column1.setHalignment(HPos.RIGHT);
      ColumnConstraints column2 = new ColumnConstraints();
      column2.setHgrow(Priority.ALWAYS);

      // use 2 language layout or only 1?
      Locale localeCurrent = LanguageResourceBundle.getLocalee();

      // one language only
      Tab tab1 = new Tab(
          localeCurrent == Locale.ITALY ? "1 lingua" : "1 Sprache");
      final ExcelFileSelector fileSelector1 = new ExcelFileSelector(fileProj);
      tabPane.getTabs().add(tab1);
      fileSelector1.setOwner(getOwner());
      GridPane grid = new GridPane();
      grid.getColumnConstraints().addAll(column1, column2);
      grid.setHgap(10);
      grid.setVgap(10);
      grid.setPadding(new Insets(10, 10, 10, 10));
      grid.add(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE),
          0, 0);
      grid.add(new Label(
          localeCurrent == Locale.ITALY ? "Le descrizioni vengono utilizzate per entrambe le lingue"
              : "Beschreibungen werden für beide Sprachen verwendet"),
          1, 0);
      grid.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1:"
              : "Anlage C1:"), 0, 1);
      grid.add(fileSelector1, 1, 1);
      tab1.setContent(grid);

      // two languages
      Tab tab2 = new Tab(
          localeCurrent == Locale.ITALY ? "Bilingue" : "2-Sprachig");
      final ExcelFileSelector fileSelector2De = new ExcelFileSelector(fileProj);
      final ExcelFileSelector fileSelector2It = new ExcelFileSelector(fileProj);
      tabPane.getTabs().add(tab2);
      fileSelector2De.setOwner(getOwner());
      fileSelector2It.setOwner(getOwner());
      GridPane grid1 = new GridPane();
      grid1.getColumnConstraints().addAll(column1, column2);
      grid1.setHgap(10);
      grid1.setVgap(10);
      grid1.setPadding(new Insets(10, 10, 10, 10));
      grid1.add(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE),
          0, 0);
      grid1.add(new Label(
          localeCurrent == Locale.ITALY ? "Le descrizioni vengono utilizzate in base alla selezione della lingua"
              : "Beschreibungen werden entsprechend der Sprachauswahl verwendet"),
          1, 0);
      grid1.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1 (de):"
              : "Anlage C1 (de):"), 0, 1);
      grid1.add(fileSelector2De, 1, 1);
      grid1.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1 (it):"
              : "Anlage C1 (it):"), 0, 2);
      grid1.add(fileSelector2It, 1, 2);

      tab2.setContent(grid1);

      // only update 2nd language
      Tab tab3 = new Tab(
          localeCurrent == Locale.ITALY ? "Aggiornare la seconda lingua" : "2. Sprache aktualisieren");
      final ExcelFileSelector fileSelector3 = new ExcelFileSelector(fileProj);
      final ComboBox<Language.Language1> comboBoxLang3 = new ComboBox<>();
      tabPane.getTabs().add(tab3);
      fileSelector3.setOwner(getOwner());
      GridPane grid2 = new GridPane();
      grid2.getColumnConstraints().addAll(column1, column2);
      grid2.setHgap(10);
      grid2.setVgap(10);
      grid2.setPadding(new Insets(10, 10, 10, 10));
      grid2.add(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE),
          0, 0);
      grid2.add(new Label(
          localeCurrent == Locale.ITALY ? "Aggiornamento delle descrizioni del progetto esistente"
              : "Bei existierendem Projekt werden Beschreibungen aktualisiert"),
          1, 0);
      grid2.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1:"
              : "Anlage C1:"), 0, 1);
      grid2.add(fileSelector3, 1, 1);
      grid2.add(new Label(
          localeCurrent == Locale.ITALY ? "Lingua:"
              : "Sprache:"), 0, 2);
      comboBoxLang3.getItems().addAll(Language.Language1.Italienisch, Language.Language1.Deutsch);
      comboBoxLang3.getSelectionModel().select(0);
      comboBoxLang3.setMaxWidth(Double.MAX_VALUE);
      grid2.add(comboBoxLang3, 1, 2);
      tab3.setContent(grid2);

      Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
      final Button btOk = (Button)alert.getDialogPane().lookupButton( ButtonType.OK );
      btOk.addEventFilter(ActionEvent.ACTION, actionEvent -> {
        boolean consume = false;

        // keep the dialog open while only one of the two language files is selected
        if(tabPane.getSelectionModel().getSelectedIndex() == 1) {

          if(fileSelector2De.getSelectedFile() == null && fileSelector2It.getSelectedFile() == null) {
            consume = false;
          } else {
            consume = (fileSelector2De.getSelectedFile() == null || fileSelector2It.getSelectedFile() == null);
          }

        }

        if(consume) {
          actionEvent.consume();
        }
      });

      alert.setHeaderText(
          localeCurrent == Locale.ITALY ? "Scegliere tra le opzioni"
              : "Wähle aus den Möglichkeiten");
      alert.getDialogPane().setContent(tabPane);
      alert.setResizable(true);
      alert.getDialogPane().setPrefSize(520, 320);
      if(owner != null ) {
        alert.initOwner(owner);
      }
      Optional<ButtonType> result = alert.showAndWait();
      if(result.isPresent() && result.get()==ButtonType.OK) {
        // Check show selected tab and handle accordingly
        if(tabPane.getSelectionModel().getSelectedIndex() == 1) {
          File fDe = fileSelector2De.getSelectedFile();
          File fIt = fileSelector2It.getSelectedFile();
          if(fDe!=null && fIt!=null) {
            List<LeistungPosition> leistungen = FormsManager.importAnlageC1(fDe, fIt);
            importLeistungen(leistungen);
          }
        } else if(tabPane.getSelectionModel().getSelectedIndex() == 2) {
          File f = fileSelector3.getSelectedFile();
          Language.Language1 lang = comboBoxLang3.getSelectionModel().getSelectedItem();
          if(f!=null) {
            List<LeistungPosition> leistungen = FormsManager.importAnlageC1(f);
            for(LeistungPosition lp: leistungen) {
              int i = detailData.size();
              while (i-- > 0) {
                Leistung3 l3 = detailData.get(i);
                if(l3.getIdComposed().equals(lp.getId())) {
                  // this LP shall be updated: firstly the description of Position
                  Position.Beschreibung pBesch = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), lang.lang);
                  if(lp.getMasseinheit()==null) {
                    lp.setMasseinheit(new Masseinheit());
                  }
                  Masseinheit.Beschreibung me = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), lang.lang);

                  if(lang == Language.Language1.Italienisch) {
                    l3.descriptionShortItProperty().set(pBesch.getKurztext());
                    l3.descriptionLongItProperty().set(pBesch.getLangtext());
                    l3.masseinheitItProperty().set(me.getValue());
                  } else {
                    l3.descriptionShortDeProperty().set(pBesch.getKurztext());
                    l3.descriptionLongDeProperty().set(pBesch.getLangtext());
                    l3.masseinheitDeProperty().set(me.getValue());
                  }
                }
              }

            }
          }
        } else {
          File f = fileSelector1.getSelectedFile();
          if(f!=null) {
            List<LeistungPosition> leistungen = FormsManager.importAnlageC1(f);
            importLeistungen(leistungen);
          }
        }
      }
    } catch(Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

  void importLeistungen(List<LeistungPosition> leistungen) {
    if(leistungen!=null && !leistungen.isEmpty()) {
      // firstly check any of them is any "eventualPosition"
      boolean isEventualPosition = false;
      for(LeistungPosition l : leistungen) {
        String parentId = null;

        // parse if id requires retrieval of parentId, e.g. 4.5 shall be 4 (parentId) / 5
        if(l.getId().contains(".")) {
          String id = l.getId();
          int index = id.lastIndexOf('.');
          parentId = id.substring(0, index);
          id = id.substring(index + 1);
          l.setId(id);
        }

        if(l.isEventualPosition()!=null && l.isEventualPosition()) {
          isEventualPosition = true;
        }

        // log the Massen formulas and add to UI
        for(Masse m : l.getMasse()) {
          LOGGER.info(parentId + "." + l.getId() + " " + MassenUtil.getFormel(m, projectCache));
        }
        addEntry(parentId, l);
      }
      // do we have/import eventualPosition and colEventualPosition?
      if(colEventualPosition != null) {
        colEventualPosition.setVisible(isEventualPosition);
      }
    } else {
      String msg;
      if (LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang()) == Locale.ITALY) {
        msg = "Non è stato possibile importare alcun dato.";
      } else {
        msg = "Es konnten keine Daten importiert werden.";
      }
      DialogUtil.showInformationDialog(null, msg, null, owner);
    }
  }

  /**
   * (Re-)populate treeView with a TreeView.Leistung3TreeItem instance
   */
  private void updateFilterPopOver() {
    if(filterPopOver!=null && leistungen!=null) {
      final TreeView<Leistung3TreeItem> treeView = new TreeView<>();
      TreeItem<Leistung3TreeItem> treeRoot = new TreeItem<>(new Leistung3TreeItem(null, null)); // empty container as top item
      treeView.setRoot(treeRoot);
      treeRoot.setExpanded(true);
      // add sub Leistung
      updateTreeView(treeRoot, null, sortedList, 1, false);
      treeView.getSelectionModel().selectedItemProperty()
          .addListener((observable, oldValue, newValue) -> onFilterKodexSelected(observable, oldValue, newValue));

      BorderPane bp = new BorderPane();
      bp.setCenter(treeView);
      final Button bResetAll = new Button(resourceBundleHelper.getResourceString("button.filter.resetall"));
      final Button bCollapseMain =  new Button(resourceBundleHelper.getResourceString("button.filter.collapsemain"));
      BorderPane bpBottom = new BorderPane();
      bpBottom.setPadding(new Insets(10, 10, 10, 10));
      bpBottom.setLeft(bResetAll);
      bpBottom.setRight(bCollapseMain);
      bp.setBottom(bpBottom);

      bResetAll.setOnAction(actionEvent -> onResetFilter(actionEvent));

      bCollapseMain.setOnAction(actionEvent -> onCollapseAll(actionEvent));

      filterPopOver.setContentNode(bp);
    }
  }

  /*
   * Test for circular Massen references
   */
  private boolean isCircularDependent(Leistung3 from, Leistung3 to, Set<Leistung3> dependencies) {
    dependencies.add(to);

    if(dependencies.contains(from)) {
      return true;
    }

    if(to.l != null) {
      for(Masse m : to.l.getMasse()) {
        if(m.getMassenReferenzId()!=null && !m.getMassenReferenzId().isEmpty()) {
          Leistung3 to2 = null;
          for(Leistung3 t : tableFilter.getBackingList()) {
            if(t.l != null && t.isLeaf()) {
              if(StringUtil.compare(m.getMassenReferenzId(), t.l.getMassenReferenzId())==0) {
                to2 = t;
                break;
              }
            }
          }

          // a reference without a matching Leistung cannot close a cycle
          boolean dep2 = to2 != null && isCircularDependent(from, to2, dependencies);
          if(dep2) {
            return true;
          }
        }
      }
    }

    return false;
  }

  private String getGruppenInfos(LeistungPosition lp) {
    if(lp!=null) {
      List<String> sGruppen = new ArrayList<>();
      for(Gruppe g : projectCache.getInformation().getGruppe()) {
        String wertRef = GruppenUtil.getGruppeWertRef(lp.getGruppe(), g.getId());
        if(wertRef!=null) {
          Gruppe.Wert gw = GruppenUtil.getWert(g, wertRef);
          if(gw != null) {
            sGruppen.add(gw.getName());
          }
        }
      }

      if(!sGruppen.isEmpty()) {
        return "[" + String.join(",", sGruppen) + "]";
      }
    }
    return "";
  }

  /**
   * (Re-)populate treeView with a TreeView.Leistung3TreeItem instance
   */
  private void updateMassenReferenzPopOver() {
    if(massenReferenzPopOver!=null && leistungen!=null) {
      final TreeView<Leistung3TreeItem> treeView = new TreeView<>();
      TreeItem<Leistung3TreeItem> treeRoot = new TreeItem<>(new Leistung3TreeItem(null, null)); // empty container as top item
      treeView.setRoot(treeRoot); // only sub Leistungen
      treeView.setShowRoot(false);
      treeRoot.setExpanded(true);
      // add sub Leistung
      updateTreeView(treeRoot, null, sortedList, 1, true);
      treeView.getSelectionModel().selectedItemProperty()
              .addListener((observable, oldValue, newValue) -> onMassenReferenzSelected(observable, oldValue, newValue));

      BorderPane bp = new BorderPane();
      bp.setCenter(treeView);
      if(owner != null) {
        bp.setPrefWidth(owner.getWidth()/2 - 100);
      } else {
        bp.setPrefWidth(400);
      }
      massenReferenzPopOver.setContentNode(bp);
    }
  }

  private void updateTreeView(TreeItem<Leistung3TreeItem> treeParent, String parentId, List<Leistung3> lps, int level, boolean showAll) {
    for(Leistung3 lp : lps){
      if(lp.getLevel() == level) {
        if(showAll || !lp.getSubLeistungen().isEmpty() ) {
          // leafs and positions with children will be added
          TreeItem<Leistung3TreeItem> treeItem = new TreeItem<>(new Leistung3TreeItem(lp, parentId));
          treeParent.getChildren().add(treeItem);
          // recurse with hopping to next level down
          List<Leistung3> sortedSublist = new ArrayList<>(lp.getSubLeistungen());
          sortedSublist.sort(new Position3View.Position3Comparator(lp.getSubLeistungen(), ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
          updateTreeView(treeItem, lp.getIdComposed(), sortedSublist, level+1, showAll);
        }
      }
    }
  }

  @Override
  public void clean() {
    LOGGER.info("Clean called");
    owner = null;
    projectCache = null;
    fileProj = null;
    leistungen = null;
    props = null;
    leistungTextController = null;
    leistungZusatzinfoController = null;
    bilderController = null;
    tblLeistungsverzeichnis = null;
    sortedList = null;
    tblLeistungsverzeichnisContextMenu.getItems().clear();
    tblLeistungsverzeichnisContextMenuEmpty.getItems().clear();
    detailData.clear();
    tableFilter = null;
    nrs = null;
    colGroups.clear();
    colGroupsId.clear();
    tblMasse = null;
    tblMasseContextMenu = null;
    leistungDetailsController = null;
    detailDataMassen = null;
    cleanupRichtpreisEditors();
    richtpreisEditors.clear();
    if(prevPreisanalyseLayoutController!=null) {
      prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
    }
    if (prevPreiserhebungLayoutController != null) {
      prevPreiserhebungLayoutController.cleanupRichtpreisEditors();
    }
    searchStage = null;
    gSettings.clear();
    gwSettings.clear();
    wd = null;
    editableBlocked.clear();
  }

    @FXML MasterDetailPane mdpLeistungsverzeichnis;
    @FXML ToggleGroup filterToggleGroup;
    @FXML TableColumn<Leistung3, String> colId;
    @FXML TableColumn<Leistung3, LeistungTyp> colTyp;
    @FXML TableColumn<Leistung3, String> colNeupreis;
    @FXML TableColumn<Leistung3, String> colArbeitskategorie;
    @FXML Button bFilterKodex;
    @FXML TableColumn<Leistung3, String> colLevel;
    @FXML TableColumn<Leistung3, Boolean> colBild;
    @FXML TableColumn<Leistung3, String> colMasseinheitDe;
    @FXML TableColumn<Leistung3, String> colMasseinheitIt;
    @FXML TableColumn<Leistung3, BigDecimal> colEinheitspreis;
    @FXML TableColumn<Leistung3, BigDecimal> colEinheitspreisWithDelta;
    @FXML TableColumn<Leistung3, BigDecimal> colMasseDelta;
    @FXML TableColumn<Leistung3, BigDecimal> colMasse;
    @FXML TableColumn<Leistung3, String> colMassenReferenzInOut;
    @FXML TableColumn<Leistung3, BigDecimal> colBetrag;
    @FXML TableColumn<Leistung3, Boolean> colLeaf;
    @FXML MenuButton mbRichtpreiseVergleich;
    @FXML TabPane tabPaneMasseneingabe;

    @FXML TableColumn<Masse3Leistung, String> colMassenReferenz;
    @FXML TableColumn<Masse3Leistung, String> colID;
    @FXML TableColumn<Masse3Leistung, String> colA;
    @FXML TableColumn<Masse3Leistung, String> colB;
    @FXML TableColumn<Masse3Leistung, String> colC;
    @FXML TableColumn<Masse3Leistung, String> colD;
    @FXML TableColumn<Masse3Leistung, String> colE;
    @FXML TableColumn<Masse3Leistung, String> colF;
    @FXML TableColumn<Masse3Leistung, String> colFormel;
    @FXML TableColumn<Masse3Leistung, BigDecimal> colErgebnis;
    @FXML TableColumn<Masse3Leistung, BigDecimal> colMasseBetrag;
    // other
    @FXML TextField labelSumSelected;
    @FXML TextField labelSum;
    @FXML TextField labelSumMasseSelectedBetrag;
    @FXML TextField labelSumMasseSelected;
    @FXML ToggleButton toggleButtonFilterKategorien;

    // wrap add
    class CallableAdd implements Callable<Void> {
        @Override
        public Void call() {
            handleAddMasse();
            return null;
        }
    }

    /**
     * Initializes the controller class.
     * @param location the URL location of the FXML file
     * @param resources the resources
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);

        this.toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());
        this.tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");
        
        this.mdpLeistungsverzeichnis.getStylesheets().add("styles/copyable-text.css");
        TextFieldUtil.initCopyableLabel(labelSum);
        TextFieldUtil.initCopyableLabel(labelSumSelected);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
        TextFieldUtil.initCopyableLabel(labelSumMasseSelected);

        // reorder columns if lang is italia
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            final int i = tblMasse.getColumns().indexOf(colBeschreibungDe);
            tblMasse.getColumns().add(i + 1, tblMasse.getColumns().remove(i));
        }

        this.mbRichtpreiseVergleich.setVisible(true);
        this.mbRichtpreiseVergleich.setManaged(true);
        
        // richtpreise Linie 1
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreise1(rpr, event));
            this.mbRichtpreise.getItems().add(mi);
        }
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreiseVergleich1(rpr, event));
            this.mbRichtpreiseVergleich.getItems().add(mi);
        }
        Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
        mProvinzBZAltRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mProvinzBZAltRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreise2(rpr, event));
            mProvinzBZAltRPV.getItems().add(mi);
        }
        Menu mProvinzBZAltRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
        mProvinzBZAltRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mProvinzBZAltRPVVergleich);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreiseVergleich2(rpr, event));
            mProvinzBZAltRPVVergleich.getItems().add(mi);
        }
        
        // richtpreise Linie 2
        Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
        mProvinzTNRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mProvinzTNRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreise3(rpr, event));
            mProvinzTNRPV.getItems().add(mi);
        }
        Menu mProvinzTNRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
        mProvinzTNRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mProvinzTNRPVVergleich);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreiseVergleich3(rpr, event));
            mProvinzTNRPVVergleich.getItems().add(mi);
        }
        
        // richtpreise Linie 3
        Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
        mHerstellerRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mHerstellerRPV);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreise4(rpr, event));
            mHerstellerRPV.getItems().add(mi);
        }
        Menu mHerstellerRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
        mHerstellerRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mHerstellerRPVVergleich);
        for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
            MenuItem mi = new MenuItem(rpr.toString());
            mi.setMnemonicParsing(false);
            mi.setOnAction(event -> onRichtpreiseVergleich4(rpr, event));
            mHerstellerRPVVergleich.getItems().add(mi);
        }
        
        // richtpreise Benutzer
        Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
        mUserRPV.setMnemonicParsing(false);
        this.mbRichtpreise.getItems().add(mUserRPV);
        ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
        RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
            handleRichtpreise(rpvInfos.url(), rpvInfos.hint());
            return null;
        }, resourceBundleRPV, true, owner);
        Menu mUserRPVVergleich = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
        mUserRPVVergleich.setMnemonicParsing(false);
        this.mbRichtpreiseVergleich.getItems().add(mUserRPVVergleich);
        ResourceBundle resourceBundleRPVVergleich = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
        RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPVVergleich, rpvInfos -> {
            handleRichtpreiseVergleich(rpvInfos.url(), RichtpreisUtil.getUrlName(rpvInfos.url()));
            return null;
        }, resourceBundleRPVVergleich, true, owner);

        this.filterPopOver = new PopOver();
        bFilterKodex.setOnAction(event -> onFilterKodex(event));

        this.colNr.setCellValueFactory(p -> nrCellValue(p));
        this.colNr.setVisible(false);

        this.colLevel.setCellValueFactory(p -> levelValue(p));
        final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
        this.colLevel.setCellFactory(new Callback<TableColumn<Leistung3, String>, TableCell<Leistung3, String>>() {
            @Override
            public TableCell<Leistung3, String> call(TableColumn<Leistung3, String> tableColumn) {
                TableCell<Leistung3, String> cell = new TableCell<Leistung3, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        Position3CellUtil.updateItemCellLevel(item, empty, this, true);
                    }
                };

                // OPEN closeOnClick
                PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
                // CLOSE closeOnClick

                cell.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
                    // OPEN closeOnClick
                    if (currentCopyPopOver.get() != null) {
                        currentCopyPopOver.get().hide();
                    }
                    // CLOSE closeOnClick

                    // expand/collapse leistungsverz
                    if (MouseButton.PRIMARY.equals(event.getButton())) {
                        if (cell.getTableRow() != null && cell.getTableView() != null) {
                            int row = cell.getTableRow().getIndex();
                            ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
                            if (obsLVAs != null && indexExists(obsLVAs, row)) {
                                PositionAbstract3 lva = cell.getTableView().getItems().get(row);

                                String codexClicked = lva.getIdComposed();
                                if (codexClicked != null && !lva.isLeaf()) {
                                    LOGGER.info("Fold/unfold codex tree for " + codexClicked);

                                    boolean isShowingChildrenBefore = lva.isShowingChildren();
                                    boolean isShowingChildrenAfter = !isShowingChildrenBefore;

                                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                                        if (l3.getIdComposed() != null && 
                                            l3.getIdComposed().startsWith(codexClicked + ".") &&
                                            !l3.getIdComposed().equals(codexClicked))
                                        {
                                            if (isShowingChildrenAfter && l3.isVisible(lva)) {
                                                tableFilter.selectValue(colId, l3.getIdComposed());
                                            } else {
                                                tableFilter.unselectValue(colId, l3.getIdComposed());
                                            }
                                        }
                                    }
                                    tableFilter.executeFilter();

                                    lva.showingChildrenProperty().set(isShowingChildrenAfter);
                                }
                            }
                        }
                    }
                });
                return cell;
            }
        });

        this.colId.setCellValueFactory(p -> idComposedValue(p));
        this.colId.setCellFactory(column -> createIdComposedCell(column));

        this.colNeupreis.setCellValueFactory(p -> neupreisInfoValue(p));

        this.colEventualPosition.setCellValueFactory(p -> eventualPositionInfoValue(p));

        this.colTyp.setCellValueFactory(p -> typValue(p));
        this.colTyp.setCellFactory(column -> createTypCell(column));

        this.colArbeitskategorie.setCellValueFactory(p -> arbeitskategorieValue(p));

        this.colDescriptionShortDe.setText(this.colDescriptionShortDe.getText() + " (de)");
        this.colDescriptionShortDe.setCellValueFactory(p -> descriptionShortDeValue(p));
        this.colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3, String>, TableCell<Leistung3, String>>() {
            @Override
            public TableCell<Leistung3, String> call(TableColumn<Leistung3, String> tableColumn) {
                TableCell<Leistung3, String> cell = new TableCell<Leistung3, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        this.setText(item);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        this.colDescriptionShortIt.setText(this.colDescriptionShortIt.getText() + " (it)");
        this.colDescriptionShortIt.setCellValueFactory(p -> descriptionShortItValue(p));
        this.colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3, String>, TableCell<Leistung3, String>>() {
            @Override
            public TableCell<Leistung3, String> call(TableColumn<Leistung3, String> tableColumn) {
                TableCell<Leistung3, String> cell = new TableCell<Leistung3, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        this.setText(item);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                    }
                };
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });

        this.colBild.setCellValueFactory(p -> bildValue(p));
        this.colBild.setCellFactory(column -> createBildCell(column));

        this.colMasseinheitDe.setText(this.colMasseinheitDe.getText() + " (de)");
        this.colMasseinheitDe.setCellValueFactory(p -> masseinheitDeValue(p));
        this.colMasseinheitIt.setText(this.colMasseinheitIt.getText() + " (it)");
        this.colMasseinheitIt.setCellValueFactory(p -> masseinheitItValue(p));

        this.colEinheitspreisDelta.setCellValueFactory(p -> einheitspreisDeltaValue(p));
        this.colEinheitspreisDelta.setCellFactory(column -> createEinheitspreisDeltaCell(column));

        this.colEinheitspreis.setCellValueFactory(p -> einheitspreisValue(p));
        this.colEinheitspreis.setCellFactory(column -> createEinheitspreisCell(column));

        this.colEinheitspreisWithDelta.setCellValueFactory(p -> einheitspreisWithDeltaValue(p));
        this.colEinheitspreisWithDelta.setCellFactory(column -> createEinheitspreisWithDeltaCell(column));

        this.colMasseDelta.setCellValueFactory(p -> masseDeltaValue(p));
        this.colMasseDelta.setCellFactory(column -> createMasseDeltaCell(column));

        this.colMasse.setEditable(false);
        this.colMasse.setCellValueFactory(p -> masseValue(p));

        this.colMassenReferenzInOut.setCellValueFactory(p -> massenReferenzInOutValue(p));

        this.colBetrag.setEditable(false);
        this.colBetrag.setCellValueFactory(p -> leistungBetragValue(p));
        this.colBetrag.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

        this.colLeaf.setEditable(false);
        this.colLeaf.setCellValueFactory(p -> leafValue(p));
        this.colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(this.colLeaf));

        Callback<Leistung3, Observable[]> cb = p -> idComposedObservables(p);
        this.detailData = FXCollections.observableArrayList(cb);

        this.sortedList = new SortedList<>(this.detailData);
        this.tblLeistungsverzeichnis.setItems(this.sortedList);

        filterToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> onToggleChanged(observable, oldValue, newValue));

        this.tblLeistungsverzeichnis.setEditable(false);
        this.tblLeistungsverzeichnis.getSortOrder().add(colId);
        this.tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
        this.tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
        this.tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (TableColumn<Leistung3, ?> c : tblLeistungsverzeichnis.getColumns()) {
            c.setSortable(false);
        }

        this.tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener) change -> {
            if (tblLeistungsverzeichnis != null && this.tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() != 1) {
                updateDetails(null);
                updateSumSelection();
            }
        });

        this.tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> onSelectionChanged(observable, oldValue, newValue));

        updateDetails(null);

        this.tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener) change -> {
            reloadTableLeistungsverzeichnisWidthChange();
            updateToolTip();
        });
        this.tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> onTableWidthChanged(observable, oldValue, newValue));

        tblLeistungsverzeichnis.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> onTableMouseClicked(event));

        tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);
        MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
        pasteMenuItem.setMnemonicParsing(false);
        pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(pasteMenuItem);
        pasteMenuItem.setOnAction(event -> onPasteClicked(event));
        MenuItem pasteAsMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegenAls"));
        pasteAsMenuItem.setMnemonicParsing(false);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(pasteAsMenuItem);
        pasteAsMenuItem.setOnAction(event -> onPasteAsClicked(event));
        MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
        searchMenuItem.setMnemonicParsing(false);
        searchMenuItem.setAccelerator(searchKeyCodeCombination);
        tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);
        searchMenuItem.setOnAction(event -> onSearchClicked(event));

        // MASSENLISTE
        this.tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        for (TableColumn<Masse3Leistung, ?> c : tblMasse.getColumns()) {
            c.setSortable(false);
        }
        
        CallableAdd callableAdd = new CallableAdd();
        
        colID.setCellValueFactory(p -> masseIdValue(p));
        colID.setUserData(EditCell.NOT_TRAVERSABLE);
        colTeilabschnitt.setCellValueFactory(p -> masseTeilabschnittValue(p));
        colBeschreibungDe.setCellValueFactory(p -> beschreibungDeValue(p));
        colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);               
                        // tooltip
                        Position3CellUtil.updateTooltip(this);      
                        Position3CellUtil.informAbout(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAbout(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colBeschreibungDe.setOnEditCommit(t -> onBeschreibungDeEdited(t));
        colBeschreibungIt.setCellValueFactory(p -> beschreibungItValue(p));
        colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    BlockedEditCell.IDENTITY_CONVERTER, true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);                
                        // tooltip
                        Position3CellUtil.updateTooltip(this);                
                        Position3CellUtil.informAbout(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAbout(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colBeschreibungIt.setOnEditCommit(t -> onBeschreibungItEdited(t));
        colMassenReferenz.setCellValueFactory(p -> masseMassenReferenzValue(p));
        colMassenReferenz.setEditable(false);
        colA.setCellValueFactory(p -> masseAValue(p));
        colA.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);                      
                        // tooltip
                        Position3CellUtil.updateTooltip(this);              
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colB.setCellValueFactory(p -> masseBValue(p));
        colB.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colC.setCellValueFactory(p -> masseCValue(p));
        colC.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colD.setCellValueFactory(p -> masseDValue(p));
        colD.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colE.setCellValueFactory(p -> masseEValue(p));
        colE.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colF.setCellValueFactory(p -> masseFValue(p));
        colF.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new BlockedEditCell<Masse3Leistung, String>(
                    rowIndex -> Bindings.valueAt(editableBlocked, rowIndex).isNull(),
                    new MyExpressionConverter(), true, callableAdd)
                {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                    @Override
                    public void commitEdit(String item) {
                        super.commitEdit(item);
                        Position3CellUtil.informAboutPossibleError(this);
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colFormel.setCellValueFactory(p -> masseFormelValue(p));
        colFormel.setCellFactory(new Callback<TableColumn<Masse3Leistung, String>, TableCell<Masse3Leistung, String>>() {
            @Override
            public TableCell<Masse3Leistung, String> call(TableColumn<Masse3Leistung, String> tableColumn) {
                TableCell<Masse3Leistung, String> cell = new EditCell<Masse3Leistung, String>(new DefaultStringConverter()) {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // tooltip
                        Position3CellUtil.updateTooltip(this);
                        this.getStyleClass().remove("zwischensummeCell");
                        this.getStyleClass().remove("massenReferenzCell");
                        if (this.getTableRow() != null) {
                            int row = this.getTableRow().getIndex();
                            ObservableList<Masse3Leistung> obsLVAs = this.getTableView().getItems();
                            if (obsLVAs != null && indexExists(obsLVAs, row)) {
                                Masse3Leistung lva = this.getTableView().getItems().get(row);
                                if (lva != null) {
                                    if (lva.isZwischensumme()) {
                                        this.getStyleClass().add("zwischensummeCell");
                                    }
                                    if (lva.isMassenReferenz()) {
                                        this.getStyleClass().add("massenReferenzCell");
                                    }
                                }
                            }
                        }
                    }
                };
                // tooltip
                cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> Position3CellUtil.updateTooltip(cell));
                return cell;
            }
        });
        colFormel.setEditable(false);
        colErgebnis.setCellValueFactory(p -> masseErgebnisValue(p));
        colErgebnis.setEditable(false);
        colMasseBetrag.setCellValueFactory(p -> masseBetragValue(p));
        colMasseBetrag.setCellFactory(column -> createMasseSumCell(column));
        colMasseBetrag.setEditable(false);

        this.detailDataMassen = FXCollections.observableArrayList();
        this.tblMasse.getVisibleLeafColumns().addListener((ListChangeListener) change -> {
            reloadTableMasseWidthChange();
            updateToolTip();
        });
        this.tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> onMasseWidthChanged(observable, oldValue, newValue));

        this.tblMasse.setRowFactory(this.tblMasseRowFactory);
        SortedList<Masse3Leistung> sortedListMassen = new SortedList<>(this.detailDataMassen);
        this.tblMasse.setItems(sortedListMassen);
        sortedListMassen.comparatorProperty().bind(this.tblMasse.comparatorProperty());
        this.tblMasse.setEditable(true);
        this.tblMasse.setTableMenuButtonVisible(true);
        this.tblMasse.getStylesheets().add("styles/treeTableView.css");

        // listen to selection changes
        this.tblMasse.getSelectionModel().getSelectedItems().addListener((ListChangeListener) (c) -> {
            updateSumMasseSelection();
        });
        
        this.getLeistungRoot().betragProperty().addListener((observable, oldValue, newValue) -> onSumsChanged(observable, oldValue, newValue));
        updateSums(BigDecimal.ZERO);
    }

	protected void updateMassenReferenz(String massenReferenzId) {
		if (massenReferenzId != null && !massenReferenzId.isEmpty()) {
			for (Leistung3 l3 : tableFilter.getBackingList()) {
				if (l3.isLeaf()) {
					boolean containsRelatedMassenReferenzId = false;
					if (l3.l != null) {
						if ((!l3.l.getMasse().isEmpty())) {
							for (Masse m : l3.l.getMasse()) {
								if ((MassenUtil.isMassenReferenz(m))
										&& (StringUtil.compare(massenReferenzId, m.getMassenReferenzId()) == 0)) {
									containsRelatedMassenReferenzId = true;
									break;
								}
							}
						}
					}
					if (containsRelatedMassenReferenzId) {
						l3.updateBetrag();
						tblLeistungsverzeichnis.refresh();
						
						if (l3.l != null) {
							if ((l3.l.getMassenReferenzId() != null) && (!l3.l.getMassenReferenzId().isEmpty())) {
								updateMassenReferenz(l3.l.getMassenReferenzId());
							}
						}
					}
				}
			}
		}
	}

	@FXML
	ToggleButton toggleButtonFilterAll;
	@FXML
	ToggleButton toggleButtonFilterKategorienEndposition;
	@FXML
	ToggleButton toggleButtonFilterEndposition;

	protected void filter() {
		final Toggle newToggle = filterToggleGroup.getSelectedToggle();
		
    	Platform.runLater(() -> {
        	if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
        		TableUtil.scrollTo(tblLeistungsverzeichnis, tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex());
        	}
    	});
    	
		if ((newToggle == null) || (newToggle == toggleButtonFilterAll)) {
			tableFilter.selectAllValues(colLeaf);
			tableFilter.selectAllValues(colLevel);
			tableFilter.executeFilter();
			if (!toggleButtonFilterAll.isSelected()) {
				toggleButtonFilterAll.setSelected(true);
			}
		} else if (newToggle == toggleButtonFilterKategorienEndposition) {
			tableFilter.selectAllValues(colLeaf);
			tableFilter.unSelectAllValues(colLevel);
			tableFilter.selectValue(colLevel, "1");
			tableFilter.selectValue(colLevel, "4");
			tableFilter.selectValue(colLevel, "5");
			tableFilter.selectValue(colLevel, "6");
			tableFilter.selectValue(colLevel, "7");
			tableFilter.executeFilter();
		} else if (newToggle == toggleButtonFilterEndposition) {
			tableFilter.selectAllValues(colLevel);
			tableFilter.unSelectAllValues(colLeaf);
			tableFilter.selectValue(colLeaf, Boolean.TRUE);
			tableFilter.executeFilter();
		} else if (newToggle == toggleButtonFilterKategorien) {
			tableFilter.selectAllValues(colLeaf);
			tableFilter.unSelectAllValues(colLevel);
			tableFilter.selectValue(colLevel, "1");
			tableFilter.executeFilter();
		}
		
		reloadTableLeistungsverzeichnisWidthChange();
	}

	private void handleSetSternchenposition(boolean yes, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setNeupreis(yes);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetSternchenposition(yes, l3Sub);
			}
		}
	}
	
	protected void handleSetSternchenposition(boolean yes) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
				handleSetSternchenposition(yes, l3);
			}
		}
	}

	private void handleSetEinheitspreisDelta(BigDecimal bd, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setEinheitspreisDelta(bd);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetEinheitspreisDelta(bd, l3Sub);
			}
		}
	}
	
	protected void handleSetEinheitspreisDelta() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			final String initialValue;
			{
				String tmpValue = "-10,0";
				if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
					Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
					if (l3.getEinheitspreisDelta() != null) {
						tmpValue = NumberToFormat.format2(l3.getEinheitspreisDelta());
					}
				}
				initialValue = tmpValue;
			}				
			TextInputDialog dialog = new TextInputDialog(initialValue);
			
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.headerText"));
			dialog.setTitle(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.contentText"));
			
			if (owner != null) {
				dialog.initOwner(owner);
			}
			
			Optional<String> result = dialog.showAndWait();
			if (result.isPresent()) {
				Pair<Boolean, BigDecimal> boolBigDecimal = BigDecimalUtil.parsePercentage(result.get());
				if (boolBigDecimal.getKey()) {
					for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
						handleSetEinheitspreisDelta(boolBigDecimal.getValue(), l3);
					}
				}
			}
		}
	}

	private void handleSetEventualPosition(boolean yes, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setEventualPosition(yes);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetEventualPosition(yes, l3Sub);
			}
		}
	}
	
	protected void handleSetEventualPosition(boolean yes) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
				handleSetEventualPosition(yes, l3);
			}
		}
	}
	
	private void handleSetMasseDelta(BigDecimal bd, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setMasseDelta(bd);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetMasseDelta(bd, l3Sub);
			}
		}
	}
	
	protected void handleSetMasseDelta() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			final String initialValue;
			{
				String tmpValue = "10,0";
				if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
					Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
					if (l3.getMasseDelta() != null) {
						tmpValue = NumberToFormat.format2(l3.getMasseDelta());
					}
				}
				initialValue = tmpValue;
			}				
			TextInputDialog dialog = new TextInputDialog(initialValue);
			
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.massenDelta.headerText"));
			dialog.setTitle(resourceBundleHelper.getResourceString("lbl.massenDeltaSetzen"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.massenDelta.contentText"));
			
			if (owner != null) {
				dialog.initOwner(owner);
			}
			
			Optional<String> result = dialog.showAndWait();
			if (result.isPresent()) {
				MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
				
				boolean success = false;
				BigDecimal bd = null;
				
				// an empty input clears the delta
				if (result.get().trim().isEmpty()) {
					success = true;
				} else {
					bd = lbdc.fromString(result.get());
					if (bd != null) {
						bd = BigDecimalUtil.round2(bd);
						success = true;
					}
				}
				
				if (success) {
					for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
						handleSetMasseDelta(bd, l3);
					}
				}
			}
		}
	}
	
	protected void handleAngleichenPositionen() {
		if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
			Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
			
			String kodex = l3.getIdComposed();
			
			Project proj = projectCache.getProject();
			List<LeistungPosition> matches = ConsistencyUtil.getMatchingPositions(proj, kodex);
			
			if (matches.size() > 1) {
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				
				alert.setContentText(resourceBundleHelper.getResourceString("dlg.positionenAngleichen.mehrfach.contentText", kodex, matches.size()));
				
				if (owner != null) {
					alert.initOwner(owner);
				}
				
				Optional<ButtonType> result = alert.showAndWait();
				if (result.isPresent()) {
					if (result.get() == ButtonType.OK){	
						ConsistencyUtil.updateMatchingPositions(proj, kodex, l3.l);
						
						for (Leistung3 l3Other : detailData) {
							if (l3Other != l3) {
								if (l3.getIdComposed().equals(l3Other.getIdComposed())) {
									l3Other.setNeupreis(l3.getNeupreis());
									l3Other.updateNeupreisInfo();
									
									l3Other.setEinheitspreis(l3.getEinheitspreis());
									l3Other.setEinheitspreisDelta(l3.getEinheitspreisDelta());
									l3Other.setMasseinheitDe(l3.getMasseinheitDe());
									l3Other.setMasseinheitIt(l3.getMasseinheitIt());
									l3Other.setEventualPosition(l3.getEventualPosition());
									
									l3Other.setDescriptionShortDe(l3.getDescriptionShortDe());
									l3Other.setDescriptionShortIt(l3.getDescriptionShortIt());
									l3Other.descriptionLongDeProperty().set(l3.descriptionLongDeProperty().get());
									l3Other.descriptionLongItProperty().set(l3.descriptionLongItProperty().get());
									l3Other.zusatzinfoDeProperty().set(l3.zusatzinfoDeProperty().get());
									l3Other.zusatzinfoItProperty().set(l3.zusatzinfoItProperty().get());
								}
							}
						}						
					}
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION);
				
				alert.setContentText(resourceBundleHelper.getResourceString("dlg.positionenAngleichen.einmal.contentText", kodex));
				
				if (owner != null) {
					alert.initOwner(owner);
				}
				
				alert.showAndWait();
			}
		}
	}

	void setContextMenuGruppe(Menu gruppeMenu, final Gruppe g) {
		final MenuItem menuItemEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
		menuItemEmpty.setMnemonicParsing(false);
        gruppeMenu.getItems().add(menuItemEmpty);
        menuItemEmpty.setOnAction((event) -> onGruppeClearAction(g, event));
        
        for (final Gruppe.Wert w : g.getWert()) {
        	final MenuItem menuItem = new MenuItem(w.getName());
    		menuItem.setMnemonicParsing(false);
            gruppeMenu.getItems().add(menuItem);
            menuItem.setOnAction((event) -> onGruppeWertAction(g, w, event));
        }
	}
	
	void setSOAHandler(MenuItem menuItem, final String ak) {
		menuItem.setOnAction((event) -> onArbeitskategorieAction(ak, event));
	}

	void updateSums(BigDecimal newValue) {
		if (labelSum != null) {
			if (newValue == null) {
				newValue = BigDecimal.ZERO;
			}
			labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + ": "
					+ NumberToFormat.format2(newValue) + " \u20ac");
			updateSumSelection();
		}
	}

	void updateSumSelection() {
		int preispositionCount = 0;
		BigDecimal bdSelect = BigDecimal.ZERO;
		if (tblLeistungsverzeichnis != null) {
			for (Leistung3 ti : tblLeistungsverzeichnis.getSelectionModel()
					.getSelectedItems()) {
				if (ti != null) {
					if (ti.isLeaf()) {
						if (ti.getBetrag() != null) {
							bdSelect = bdSelect.add(ti.getBetrag());
						}
						if ((ti.getEinheitspreis() != null) || (ti.getMasse() != null)) {
							preispositionCount++;
						}
					}
				}
			}
			
			Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItem();			
			if (l3 != null) {
				if (l3.l != null) {
					if ((l3.isLeaf()) && ((l3.l.getMassenReferenzId() != null) && (!l3.l.getMassenReferenzId().isEmpty()))) {
						updateMassenReferenz(l3.l.getMassenReferenzId());
					}
				}
			}
		}
		if (labelSumSelected != null) {
			labelSumSelected
					.setText("\u2211 "
							+ resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + ": "
							+ NumberToFormat.format2(bdSelect)
							+ " \u20ac");
		}
		
		updateSumMasseSelection();
	}

	void updateSumMasseSelection() {
		BigDecimal bdSelectMasse = BigDecimal.ZERO;
		BigDecimal bdZwischensummeMasse = BigDecimal.ZERO;
		if (tblMasse != null) {
			for (Masse3Leistung mb : tblMasse.getSelectionModel()
					.getSelectedItems()) {
				if (mb.getErgebnis() != null) {
					if (!mb.isZwischensumme()) {
						bdSelectMasse = bdSelectMasse.add(mb
								.getErgebnis());
					}
				}
			}
			
			// each Zwischensumme row gets the sum of the rows since the previous one
			for (Masse3Leistung mb : tblMasse.getItems()) {
				if (mb.isZwischensumme()) {
					mb.ergebnisProperty().set(bdZwischensummeMasse);
					bdZwischensummeMasse = BigDecimal.ZERO;
				} else {
					if (mb.getErgebnis() != null) {		
						bdZwischensummeMasse = bdZwischensummeMasse.add(mb
								.getErgebnis());
					}
				}
			}
		}
		
		BigDecimal bdSelectBetrag = BigDecimal.ZERO;
		BigDecimal bdZwischensummeBetrag = BigDecimal.ZERO;
		if (tblMasse != null) {
			for (Masse3Leistung mb : tblMasse.getSelectionModel()
					.getSelectedItems()) {
				if (mb.getBetrag() != null) {
					if (!mb.isZwischensumme()) {
						bdSelectBetrag = bdSelectBetrag.add(mb
								.getBetrag());
					}
				}
			}
			
			for (Masse3Leistung mb : tblMasse.getItems()) {
				if (mb.isZwischensumme()) {
					mb.betragProperty().set(bdZwischensummeBetrag);
					bdZwischensummeBetrag = BigDecimal.ZERO;
				} else {
					if (mb.getBetrag() != null) {		
						bdZwischensummeBetrag = bdZwischensummeBetrag.add(mb
								.getBetrag());
					}
				}
			}
		}

		if (labelSumMasseSelected != null) {
			labelSumMasseSelected.setText("\u2211 "
					+ resourceBundleHelper.getResourceString("lbl.auswahlMasse") + ": "
					+ NumberToFormat.format2(bdSelectMasse));
		}
		if (labelSumMasseSelectedBetrag != null) {
			labelSumMasseSelectedBetrag.setText("\u2211 "
					+ resourceBundleHelper.getResourceString("lbl.auswahlBetrag") + ": "
					+ NumberToFormat.format2(bdSelectBetrag) + " \u20ac");
		}
	}

	void updateToolTip() {
		TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
		TableUtil.updateHeaderToolTip(tblMasse);
	}	

    @FXML
    Tab tabEinheitspreisBerechnung;

    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");

            ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
            exportOptions.
                    put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
            exportOptions.
                    put("MIT_MASSENZEILEN", new SimpleObjectProperty<>(Boolean.FALSE));
            ExportUtil exportUtil = new ExportUtil();
            boolean proceed = exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions);
            if (proceed) {
                boolean withEinheitspreisDelta = false;
                boolean withZusatzinfo = false;
                boolean withZusatzvermerk = false;
                boolean withMassen = false;

                ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
                if (exportOptions.containsKey("POSITIONEN") &&
                        exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p){
                    positionenAuswahl = p;
                }
                List<Leistung3> leistungenOfInterest = new ArrayList<>();
                if (positionenAuswahl == ExportUtil.Positionen.Alle) {
                    leistungenOfInterest.addAll(tableFilter.getBackingList());
                } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
                    leistungenOfInterest.addAll(tableFilter.getFilteredList());
                } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
                    leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
                }
                leistungenOfInterest.sort(
                        new Position3View.Position3Comparator(tableFilter.getBackingList(), ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));

                for (Leistung3 lvg : leistungenOfInterest) {
                    if (lvg != null) {
                        if (lvg.getEinheitspreisDelta() != null) {
                            withEinheitspreisDelta = true;
                        }
                        if (lvg.l != null) {
                            Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "de");
                            if (pbDe != null) {
                                if (pbDe.getZusatzinfo() != null && !pbDe.getZusatzinfo().trim().isEmpty()) {
                                    withZusatzinfo = true;
                                }
                                if (pbDe.getZusatzvermerk() != null && !pbDe.getZusatzvermerk().trim().isEmpty()) {
                                    withZusatzvermerk = true;
                                }
                            }
                            Position.Beschreibung pbIt = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "it");
                            if (pbIt != null) {
                                if (pbIt.getZusatzinfo() != null && !pbIt.getZusatzinfo().trim().isEmpty()) {
                                    withZusatzinfo = true;
                                }
                                if (pbIt.getZusatzvermerk() != null && !pbIt.getZusatzvermerk().trim().isEmpty()) {
                                    withZusatzvermerk = true;
                                }
                            }
                        }
                    }
                }
                if (exportOptions.containsKey("MIT_MASSENZEILEN") &&
                        exportOptions.get("MIT_MASSENZEILEN").getValue() instanceof Boolean mitMassenzeilen) {
                    withMassen = mitMassenzeilen;
                }

                List<String> headers = new ArrayList<>();
                List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
                if (colNr.isVisible()) {
                    headers.add(colNr.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colId.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colNeupreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                if (colEventualPosition.isVisible()) {
                    headers.add(colEventualPosition.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colDescriptionShortDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colDescriptionShortIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(resourceBundleHelper.getResourceString("tbl.column.langtextDE"));
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(resourceBundleHelper.getResourceString("tbl.column.langtextIT"));
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                if (withZusatzinfo) {
                    headers.add(resourceBundleHelper.getResourceString("zusatzinfoDE"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(resourceBundleHelper.getResourceString("zusatzinfoIT"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                if (withZusatzvermerk) {
                    headers.add(resourceBundleHelper.getResourceString("zusatzvermerkDE"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(resourceBundleHelper.getResourceString("zusatzvermerkIT"));
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colTyp.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colArbeitskategorie.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                for (TableColumn<?, ?> cg : colGroups) {
                    headers.add(cg.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                }
                headers.add(colEinheitspreis.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                if (withEinheitspreisDelta) {
                    headers.add(colEinheitspreisDelta.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                    headers.add(colEinheitspreisWithDelta.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
                }
                if (withMassen) {
                    headers.add(colBeschreibungDe.getText());
                    dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                    headers.add(colBeschreibungIt.getText());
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
                    headers.add("=");
                    dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                }
                headers.add(colMasse.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
                headers.add(colMasseinheitDe.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseinheitIt.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
                headers.add(colMasseDelta.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
                headers.add(colBetrag.getText());
                dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

                //data
                List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
                for (Leistung3 lvg : leistungenOfInterest) {
                    List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
                    data.add(datai);
                    FormsManager.ExcelDataCell.Options options = FormsManager.newInstanceOptionsBuilder(lvg).build();

                    if (colNr.isVisible()) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.getNr(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoProperty().get(), options));
                    if (colEventualPosition.isVisible()) {
                        datai.add(new FormsManager.ExcelDataCell(lvg.eventualPositionInfoProperty().get(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionLongDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.descriptionLongItProperty().get(), options));
                    if (withZusatzinfo || withZusatzvermerk) {
                        String zusatzinfoDe = "", zusatzinfoIt = "", zusatzvermerkDe = "", zusatzvermerkIt = "";
                        if (lvg.l != null) {
                            Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "de");
                            Position.Beschreibung pbIt = LanguageStringUtil.retrieveBeschreibung(lvg.l.getBeschreibung(), "it");
                            if (pbDe != null) {
                                if (pbDe.getZusatzinfo() != null && !pbDe.getZusatzinfo().trim().isEmpty()) {
                                    zusatzinfoDe = pbDe.getZusatzinfo().trim();
                                }
                                if (pbDe.getZusatzvermerk() != null && !pbDe.getZusatzvermerk().trim().isEmpty()) {
                                    zusatzvermerkDe = pbDe.getZusatzvermerk().trim();
                                }
                            }
                            if (pbIt != null) {
                                if (pbIt.getZusatzinfo() != null && !pbIt.getZusatzinfo().trim().isEmpty()) {
                                    zusatzinfoIt = pbIt.getZusatzinfo().trim();
                                }
                                if (pbIt.getZusatzvermerk() != null && !pbIt.getZusatzvermerk().trim().isEmpty()) {
                                    zusatzvermerkIt = pbIt.getZusatzvermerk().trim();
                                }
                            }
                        }

                        if (withZusatzinfo) {
                            datai.add(new FormsManager.ExcelDataCell(zusatzinfoDe, options));
                            datai.add(new FormsManager.ExcelDataCell(zusatzinfoIt, options));
                        }
                        if (withZusatzvermerk) {
                            datai.add(new FormsManager.ExcelDataCell(zusatzvermerkDe, options));
                            datai.add(new FormsManager.ExcelDataCell(zusatzvermerkIt, options));
                        }
                    }
                    LeistungTyp lt = lvg.typProperty().get();
                    String lts = null;
                    if (lt != null) {
                        lts = switch (lt) {
                            case NACH_MASS -> "  ";
                            case PAUSCHAL -> "P ";
                            case SICHERHEIT -> "S ";
                        };
                    }
                    datai.add(new FormsManager.ExcelDataCell(lts, options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
                    for (TableColumn<?, ?> cg : colGroups) {
                        String gId = colGroupsId.get(cg);
                        datai.add(new FormsManager.ExcelDataCell(lvg.gruppeProperty(gId).get(), options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
                    if (withEinheitspreisDelta) {
                        BigDecimal d = lvg.einheitspreisDeltaProperty().get();
                        if (d != null) {
                            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                        } else {
                            datai.add(new FormsManager.ExcelDataCell((String) null, options));
                        }
                        datai.add(new FormsManager.ExcelDataCell(lvg.getEinheitspreisWithDeltaProperty().get(), options));
                    }
                    int indexMassen = datai.size();
                    if (withMassen) {
                        for (int i = 0; i < 9; i++) {
                            datai.add(new FormsManager.ExcelDataCell((String) null, options));
                        }
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                    datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
                    BigDecimal d = lvg.masseDeltaProperty().get();
                    if (d != null) {
                        datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
                    } else {
                        datai.add(new FormsManager.ExcelDataCell((String) null, options));
                    }
                    datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get(), options));

                    if (withMassen && lvg.l!=null) {
                        for (Masse m : lvg.l.getMasse()) {
                            if (m.isZwischensumme()!=null && m.isZwischensumme()) {
                                continue;
                            }
                            List<FormsManager.ExcelDataCell> datam = new ArrayList<>();
                            data.add(datam);
                            for (int i=0;i<indexMassen;i++) {
                                datam.add(new FormsManager.ExcelDataCell((String) null, options));
                            }
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
                            datam.add(new FormsManager.ExcelDataCell(lsDe==null ? "" : lsDe.getValue(), options));
                            datam.add(new FormsManager.ExcelDataCell(lsIt==null ? "" : lsIt.getValue(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getA(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getB(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getC(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getD(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getE(), options));
                            datam.add(new FormsManager.ExcelDataCell(m.getF(), options));
                            datam.add(new FormsManager.ExcelDataCell(MassenUtil.getMasse(m, projectCache), options));
                            datam.add(new FormsManager.ExcelDataCell((String) null, options));
                            datam.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
                            datam.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
                        }
                    }

                }

                FormsManager.exportTable("Werte", headers, dataFormats, data);
            }
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    private void updateEinheitspreisBerechnungTab(Leistung3 l3, boolean doViewOnly) {
        tabEinheitspreisBerechnung.setDisable(!l3.isLeaf());
        if (l3.isLeaf()) {
            try {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/EinheitspreisBerechnungLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/EinheitspreisBerechnungLayout.fxml"), resourceBundle);
                Node node = fxmlLoader.load();
                EinheitspreisBerechnungLayoutController layoutController = fxmlLoader.getController();
                boolean viewOnly = false;
                if (node != null) {
                    if (!doViewOnly && l3.getNeupreis()!=null && l3.getNeupreis()) {
                        viewOnly = false;
                    } else {
                        viewOnly = true;
                    }
                }
                layoutController.updateData(l3, props, viewOnly);
                tabEinheitspreisBerechnung.setContent(node);
            } catch (
                    IOException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, owner);
            }
        }

        else {
            tabEinheitspreisBerechnung.setContent(null);
        }
    }

	ResourceBundle resourceBundleBilder;

	@FXML
	ToolBar toolBarMasse1;
	@FXML
	ToolBar toolBarMasse2;

	@FXML
	Tab tabPreisanalyse;
	@FXML
	Tab tabPreiserhebung;
	@FXML
	Tab tabLangtext;
	@FXML
	Tab tabBild;

	private void updatePreisanalyseTab(Leistung3 l3, boolean doViewOnly) {
		tabPreisanalyse.setDisable(! l3.isLeaf());
		
		if (this.prevPreisanalyseLayoutController != null)
			this.prevPreisanalyseLayoutController.cleanupRichtpreisEditors();

		if (l3.isLeaf()) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"), resourceBundle);
				Node node = fxmlLoader.load();

				PreisanalyseLayoutController layoutController = fxmlLoader.getController();
				this.prevPreisanalyseLayoutController = layoutController;

				// PreisanalyseLayoutController refers only to leaf
				boolean viewOnly = false;
				if (node != null && (doViewOnly || l3.getNeupreis() == null || l3.getNeupreis() == false))
					viewOnly = true;
				
				layoutController.updateData(l3, this.projectCache.getPreisanalyseDefaults(), this.props, viewOnly);
				tabPreisanalyse.setContent(node);
			} catch (IOException e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, owner);
			}	
		}
		else {
			tabPreisanalyse.setContent(null);
		}
	}

	private void updatePreiserhebungTab(Leistung3 l3, boolean doViewOnly) {
		tabPreiserhebung.setDisable(! l3.isLeaf());
		
		if (this.prevPreiserhebungLayoutController != null)
			this.prevPreiserhebungLayoutController.cleanupRichtpreisEditors();

		if (l3.isLeaf()) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MarktpreisErhebungLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MarktpreisErhebungLayout.fxml"), resourceBundle);
				Node node = fxmlLoader.load();

				MarktpreisErhebungLayoutController marktpreisErhebungController = fxmlLoader.getController();
				this.prevPreiserhebungLayoutController = marktpreisErhebungController;

				// MarktpreisErhebungLayoutController refers only to leaf
				boolean viewOnly = false;
				if (node != null && (doViewOnly || l3.getNeupreis() == null || l3.getNeupreis() == false))
					viewOnly = true;
				
				marktpreisErhebungController.updateData(l3, null, this.props, viewOnly);
				tabPreiserhebung.setContent(node);
			} catch (IOException e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, owner);
			}	
		}
		else {
			tabPreiserhebung.setContent(null);
		}
	}

	private void updatePropertySheets(Leistung3 l3, boolean doViewOnly) {
		Project proj = this.projectCache.getProject();
		this.leistungDetailsController.updateDetails(l3, proj, doViewOnly, this);
	}	

	@Override
	public void updateDetailsMasseneingabe(Position3 p3) {
		Leistung3 l3 = null;
		if (p3 instanceof Leistung3) {
			l3 = (Leistung3) p3;
		}
		else {
			return;
		}

		this.detailDataMassen.clear();
		this.editableBlocked.clear();

		// enable all menu items in context menu
		if (this.tblMasse.getContextMenu() != null) {
			for(MenuItem mi : this.tblMasse.getContextMenu().getItems()) {
				mi.setDisable(false);
			}
		}

		if (l3.isLeaf()) {
			this.tblMasse.setEditable(true);
			this.toolBarMasse1.setDisable(false);
			for (Node n : this.toolBarMasse1.getItems())
				n.setDisable(false);
			this.toolBarMasse2.setDisable(false);
			for (Node n : this.toolBarMasse2.getItems())
				n.setDisable(false);

			// Ensure at least one Masse, then wrap each Masse in a Masse3Leistung
			if (l3.l.getMasse().isEmpty()) {
				Masse m = new Masse();
				l3.l.getMasse().add(m);
			}
			for (Masse m : l3.l.getMasse()) {
				this.detailDataMassen.add(new Masse3Leistung(m, l3, projectCache.getInformation().getTeilabschnitt(), projectCache));
			}

			if (this.viewOnly) {
				// Zeilen in detailDataMassen blockieren, da Detailansicht im Viewmodus
				for (int i=0; i<detailDataMassen.size(); i++) {
					this.editableBlocked.put(i, true);
				}
				
				this.tblMasse.setEditable(false);

				this.toolBarMasse1.setDisable(true);
				for (Node n : this.toolBarMasse1.getItems())
					n.setDisable(true);
				this.toolBarMasse2.setDisable(true);
				for (Node n : this.toolBarMasse2.getItems())
					n.setDisable(true);

				// disable menu items in context menu
				if (this.tblMasse.getContextMenu() != null) {
					for(MenuItem mi : this.tblMasse.getContextMenu().getItems()) {
						// keep copy and search enabled
						if (mi.getAccelerator() == this.copyKeyCodeCombination ||
								mi.getAccelerator() == this.searchKeyCodeCombination) {
							continue;
						}
						mi.setDisable(this.viewOnly);
					}
				}
			}
			tblMasse.scrollTo(detailDataMassen.size() - 1);
		}
		else {
			this.tblMasse.setEditable(false);
			this.toolBarMasse1.setDisable(true);
			for (Node n : this.toolBarMasse1.getItems())
				n.setDisable(true);
			this.toolBarMasse2.setDisable(true);
			for (Node n : this.toolBarMasse2.getItems())
				n.setDisable(true);

			// set placeholder for masseneingabe
			tblMasse.setPlaceholder(new Label(this.resourceBundleHelper.getResourceString("tbl.placeholder.masseingabeNurBlattpositionen")));
		}
	}

	@Override
	protected void updateDetails(Leistung3 l3) {
		// activate/deactivate all MenuItems in tblLeistungsverzeichnisContextMenu
		if (this.viewOnly) {
			int i = 0;
			if (this.bpNrsUserDefined.get())
				i -= 2;
			for (MenuItem mi : this.tblLeistungsverzeichnisContextMenu.getItems()) {
				// keep specific menu items enabled
				if ((i == 0 || i > 2) && (mi.getAccelerator() != this.searchKeyCodeCombination))
					mi.setDisable(viewOnly);
				i++;
			}
		}
		else {
			for (MenuItem mi : this.tblLeistungsverzeichnisContextMenu.getItems())
				mi.setDisable(false);
		}

		updateSumMasseSelection();

		// Details
		if (l3 != null) {
			boolean doViewOnly = this.viewOnly;
			final boolean fDoViewOnly = doViewOnly;

			this.tabDetails.setDisable(false);
			this.tabLangtext.setDisable(false);
			this.tabBild.setDisable(false);

			this.tabEinheitspreisBerechnung.setDisable(! l3.isLeaf());
			this.tabPreisanalyse.setDisable(! l3.isLeaf());
			this.tabPreiserhebung.setDisable(! l3.isLeaf());

			// tab einheitspreisberechnung, preisanalyse, preiserhebung switch if available
			if ((this.tabPreisanalyse.isSelected() || this.tabPreiserhebung.isSelected()) && PositionUtil.hasEinheitspreisBerechnung(l3.p))
				this.tabPaneMasseneingabe.getSelectionModel().select(this.tabEinheitspreisBerechnung);
			else if ((this.tabEinheitspreisBerechnung.isSelected() || this.tabPreisanalyse.isSelected()) && PositionUtil.hasMarktpreisErhebung(l3.p))
				this.tabPaneMasseneingabe.getSelectionModel().select(this.tabPreiserhebung);
			else if ((this.tabEinheitspreisBerechnung.isSelected() || this.tabPreiserhebung.isSelected()) && PositionUtil.hasPreisanalyse(l3.p))
				this.tabPaneMasseneingabe.getSelectionModel().select(this.tabPreisanalyse);

			// tab switch
			this.tabPaneMasseneingabe.getSelectionModel().selectedItemProperty().addListener(
			    (ObservableValue<? extends Tab> ov, Tab tOld, Tab tNew) -> onDetailsTabChanged(l3, fDoViewOnly, doViewOnly, ov, tOld, tNew)
			);
			updateDetailsMasseneingabe(l3);
			updatePropertySheets(l3, doViewOnly);

			l3.neupreisProperty().addListener(
				    (ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> onDetailsViewOnlyChanged(l3, fDoViewOnly, doViewOnly, observable, oldValue, newValue)
			);

			// Einheitspreisberechnung
			updateEinheitspreisBerechnungTab(l3, doViewOnly);

			// Preisanalyse
			updatePreisanalyseTab(l3, doViewOnly);

			// Preiserhebung
			updatePreiserhebungTab(l3, doViewOnly);

			// Langtext
			this.leistungTextController.updateText(l3, doViewOnly);

			// Zusatzinfo
			this.leistungZusatzinfoController.updateText(l3, doViewOnly);

			// Bild
			if (this.bilderController == null) {
				try {
					this.resourceBundleBilder = ResourceBundle.getBundle("eu/beltelix/myava/BilderLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BilderLayout.fxml"), this.resourceBundleBilder);
					Node node = fxmlLoader.load();
					this.bilderController = fxmlLoader.getController();
					this.tabBild.setContent(node);
				} catch (IOException e) {
					LOGGER.warning(e.getMessage());
					DialogUtil.showAlertDialog(e, owner);
				}
			}
			if (l3.bildProperty() != null && this.bilderController != null)
				this.bilderController.updateBilder(l3.getBilder());
			this.tabBild.getContent().setDisable(doViewOnly);
		}
		else {
			this.tblMasse.setEditable(false);
			this.toolBarMasse1.setDisable(true);
			for (Node n : this.toolBarMasse1.getItems())
				n.setDisable(true);
			this.toolBarMasse2.setDisable(true);
			for (Node n : this.toolBarMasse2.getItems())
				n.setDisable(true);
			this.tabDetails.setDisable(true);
			this.tabEinheitspreisBerechnung.setDisable(true);
			this.tabEinheitspreisBerechnung.setContent(null);
			this.tabPreisanalyse.setDisable(true);
			this.tabPreisanalyse.setContent(null);
			this.tabPreiserhebung.setDisable(true);
			this.tabPreiserhebung.setContent(null);
			this.tabLangtext.setDisable(true);
			this.tabBild.setDisable(true);
		}
	}

	public boolean indexExists(List<?> list, int index) {
		return index >= 0 && index < list.size();
	}

	public void updateData(Project proj, File fileProj, List<LeistungPosition> leistungen, Properties props) {
		updateData(proj, fileProj, leistungen, props, null);
	}

	private void makeSureMassenReferenzColumnsAreVisible() {
		if (projectCache != null && (bauteilUUID == null || bauteilUUID.isEmpty())) {
			boolean hasMR = ProjectUtil.hasMassenReferenz(this.projectCache.getProject(), bauteilUUID);
			if (hasMR) {
				if (this.colMassenReferenzInOut != null && ! this.colMassenReferenzInOut.isVisible())
					this.colMassenReferenzInOut.setVisible(true);
				if (this.colMassenReferenz != null && ! this.colMassenReferenz.isVisible())
					this.colMassenReferenz.setVisible(true);
			}
		}
	}

    private String labelWarningMsg;

    public void updateData(final Project proj, final File fileProj, final List<LeistungPosition> leistungen, final Properties props, String bauteilUUID) {
        projectCache = new ProjectCache(proj);
        this.fileProj = fileProj;
        this.leistungen = leistungen;
        this.props = props;
        getLeistungRoot()._updateProject(projectCache);

        if (bauteilUUID != null && bauteilUUID.trim().isEmpty()) bauteilUUID = null;
        this.bauteilUUID = bauteilUUID;

        detailData.clear();
        final ProjectCache.Precision precision = projectCache.getMassenPrecision();
        if (colMasse != null) {
            colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(precision.precision)));
        }
        if (colErgebnis != null) {
            colErgebnis.setCellFactory(column -> createZwischensummeCell(precision, column));
        }
        if (bauteilUUID != null) {
            bMassenReferenz.setVisible(false);
        }

        if (sortedList != null) {
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
        }

        if (tblMasse != null) {
            if (bauteilUUID == null && !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                TableUtil.setColumnVisibility(colTeilabschnitt, true, props, "TBL_MASSE_");
            } else {
                tblMasse.getColumns().remove(colTeilabschnitt);
            }
        }

        // The group columns of the last call are removed by identity, so a changed column order
        // does not matter.
        if (indexGruppenStart >= 0) {
            tblLeistungsverzeichnis.getColumns().removeAll(colGroups);
        }
        colGroups.clear();
        colGroupsId.clear();

        if (colDescriptionShortDe != null && colDescriptionShortIt != null) {
            final Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
            if (localeCurrent == Locale.ITALY) {
                colDescriptionShortDe.setVisible(false);
                colMasseinheitDe.setVisible(false);
            } else {
                colDescriptionShortIt.setVisible(false);
                colMasseinheitIt.setVisible(false);
            }
        }

        final List<Gruppe> gruppen = projectCache.getInformation().getGruppe();
        if (colNr != null && columnNrVisible) {
            final Boolean b = projectCache.getInformation().isUserdefinedNumbers();
            if (b != null && b) {
                colNr.setEditable(true);
                colNr.setCellFactory(column -> createWarningCell(column));
                tblLeistungsverzeichnis.setEditable(true);
            }
        }

        // columns for Gruppe
        if (tblLeistungsverzeichnis != null) {
            if (!noGroups) {
                final ObservableList<TableColumn<Leistung3, ?>> columns = tblLeistungsverzeichnis.getColumns();
                int indexNext = columns.indexOf(colArbeitskategorie);
                indexNext++;
                indexGruppenStart = indexNext;
                indexGruppenCount = gruppen.size();
                for (final Gruppe g : gruppen) {
                    final String name = g.getName();
                    final TableColumn<Leistung3, String> colGroup = new TableColumn<>(name);
                    colGroup.setId("col" + name);
                    colGroup.setPrefWidth(50);
                    columns.add(indexNext++, colGroup);
                    colGroups.add(colGroup);
                    colGroup.setSortable(false);
                    colGroup.setCellValueFactory(features -> gruppeCellValue(g, features));
                    colGroupsId.put(colGroup, g.getId());
                }
            }

            final ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
            teilabschnitte.add(null);
            for (final Gruppe.Wert w : projectCache.getInformation().getTeilabschnitt().getWert()) {
                teilabschnitte.add(new Teilabschnitt(w));
            }
            colTeilabschnitt.setCellFactory(column -> createTeilabschnittCell(teilabschnitte, column));
            colTeilabschnitt.setOnEditCommit(edit -> onTeilabschnittEdited(edit));
            if (projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt.setVisible(false);
            }

            updateTableFilter();
            updateToolTip();
        }

        if (props != null && tblMasse != null) {
            final String sfx = Objects.requireNonNullElse(this.bauteilUUID, "");
            TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_LV_" + sfx + "_");
            TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_LV_" + sfx + "_");
            TableUtil.restoreTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
            TableUtil.listenTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
        }

        makeSureMassenReferenzColumnsAreVisible();

        getLeistungRoot().getSubLeistungen().clear();
        if (tblLeistungsverzeichnis != null) {
            if (leistungen.isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.keineEintraege")));
            } else {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.datenWerdenGeladen")));
            }
        }

        if (!viewOnly) {
            labelWarningMsg = WorkingModeUtil.getMessage(proj);
            if (labelWarningMsg != null) {
                updateLabelWarningMessage();
            } else {
                setViewOnly(false);
            }
        } else {
            setViewOnly(true);
        }

        if (tblLeistungsverzeichnis != null) {
            tblLeistungsverzeichnisContextMenu.getItems().clear();

            tblLeistungsverzeichnis.setRowFactory(tblLeistungsverzeichnisRowFactory);

            if (bpNrsUserDefined.get()) {
                final MenuItem nrsUserdefinedMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.nrsUserdefined"));
                nrsUserdefinedMenuItem.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(nrsUserdefinedMenuItem);
                nrsUserdefinedMenuItem.setOnAction(event -> onUserdefinedNrsAction(event));
                tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            }

            final MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
            cutMenuItem.setMnemonicParsing(false);
            cutMenuItem.setAccelerator(cutKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(cutMenuItem);
            cutMenuItem.setOnAction(event -> onDeleteCopyAction(event));
            final MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> onCopyAction(event));

            final MenuItem copyWithMassenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopierenMitMassen"));
            copyWithMassenMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(copyWithMassenMenuItem);
            copyWithMassenMenuItem.setOnAction(event -> onCopyMassenAction(event));

            final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(pasteMenuItem);
            pasteMenuItem.setOnAction(event -> onPasteAction(event));
            final MenuItem pasteAsMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegenAls"));
            pasteAsMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(pasteAsMenuItem);
            pasteAsMenuItem.setOnAction(event -> onPasteAsAction(event));
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
            removeMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(removeMenuItem);
            removeMenuItem.setOnAction(event -> onDeleteAction(event));
            final MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
            searchMenuItem.setMnemonicParsing(false);
            searchMenuItem.setAccelerator(searchKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(searchMenuItem);
            searchMenuItem.setOnAction(event -> onSearchAction(event));
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem duplicateMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.duplizieren"));
            duplicateMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(duplicateMenuItem);
            duplicateMenuItem.setOnAction(event -> onDuplicateAction(event));
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            final MenuItem subpositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.subpositionEinfuegen"));
            subpositionMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(subpositionMenuItem);
            subpositionMenuItem.setOnAction(event -> onSubAction(event));

            final Menu moveMenu = new Menu(resourceBundleHelper.getResourceString("lbl.verschieben"));
            moveMenu.setMnemonicParsing(false);
            moveMenu.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROWS_ALT));
            tblLeistungsverzeichnisContextMenu.getItems().add(moveMenu);
            final MenuItem moveMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.verschiebenUnter"));
            moveMenuItem.setMnemonicParsing(false);
            moveMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.EXTERNAL_LINK));
            moveMenu.getItems().add(moveMenuItem);
            moveMenuItem.setOnAction(event -> onDownAction(event));

            final MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.verschiebenEbeneNachOben"));
            upMenuItem.setMnemonicParsing(false);
            upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.LEVEL_UP));
            moveMenu.getItems().add(upMenuItem);
            upMenuItem.setOnAction(event -> onUpAction(event));

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            final Menu mSternchenpositionMenu = new Menu(resourceBundleHelper.getResourceString("lbl.sternchenpositionZuweisen"));
            mSternchenpositionMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mSternchenpositionMenu);
            // add "Ja"
            final MenuItem mSternchenpositionYesMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ja"));
            mSternchenpositionYesMenuItem.setMnemonicParsing(false);
            mSternchenpositionMenu.getItems().add(mSternchenpositionYesMenuItem);
            mSternchenpositionYesMenuItem.setOnAction(event -> setSternchenpositionYes(event));
            // add "Nein"
            final MenuItem mSternchenpositionNoMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.nein"));
            mSternchenpositionNoMenuItem.setMnemonicParsing(false);
            mSternchenpositionMenu.getItems().add(mSternchenpositionNoMenuItem);
            mSternchenpositionNoMenuItem.setOnAction(event -> setSternchenpositionNo(event));

            final Menu typMenu = new Menu(resourceBundleHelper.getResourceString("lbl.typZuweisen"));
            typMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(typMenu);
            for (final LeistungTyp lt : LeistungTyp.values()) {
                final MenuItem menuItem = new MenuItem(LeistungTypConverter.getString(lt));
                menuItem.setMnemonicParsing(false);
                typMenu.getItems().add(menuItem);
                menuItem.setOnAction(event -> changeTyp(lt, event));
            }

            // SOA/Arbeitskategorie
            final Menu arbeitskategorieMenu = new Menu(resourceBundleHelper.getResourceString("lbl.arbeitskategorieZuweisen"));
            arbeitskategorieMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(arbeitskategorieMenu);

            // leeres SOA
            final MenuItem menuItemSOAEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
            menuItemSOAEmpty.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(menuItemSOAEmpty);
            setSOAHandler(menuItemSOAEmpty, "");

            // benuterdefiniert
            final MenuItem menuItemSOABenutzerdefiniert = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.benutzerdefiniert") + ">");
            menuItemSOABenutzerdefiniert.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(menuItemSOABenutzerdefiniert);
            menuItemSOABenutzerdefiniert.setOnAction(event -> changeArbeitskategorieDialog(event));

            // OG
            final Menu arbeitskategorieOGMenu = new Menu("OG");
            arbeitskategorieOGMenu.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(arbeitskategorieOGMenu);
            for (final String ak : Constants.SOAS_OG) {
                final MenuItem menuItem = new MenuItem(ak);
                menuItem.setMnemonicParsing(false);
                arbeitskategorieOGMenu.getItems().add(menuItem);
                setSOAHandler(menuItem, ak);
            }

            // OS
            final Menu arbeitskategorieOSMenu = new Menu("OS");
            arbeitskategorieOSMenu.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(arbeitskategorieOSMenu);
            for (final String ak : Constants.SOAS_OS) {
                final MenuItem menuItem = new MenuItem(ak);
                menuItem.setMnemonicParsing(false);
                arbeitskategorieOSMenu.getItems().add(menuItem);
                setSOAHandler(menuItem, ak);
            }

            // Teilabschnitt
            if (!projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                final MenuItem teilabschnittAendernMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.teilabschnittAendernMassen"));
                teilabschnittAendernMenuItem.setMnemonicParsing(false);
                teilabschnittAendernMenuItem.setDisable(true);
                tblLeistungsverzeichnisContextMenu.getItems().add(teilabschnittAendernMenuItem);
                teilabschnittAendernMenuItem.setOnAction(event -> changeTeilabschnittDialog(event));

                final Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisenAlleMassen"));
                teilabschnittMenu.setMnemonicParsing(false);

                final MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
                taLeerMenuItem.setMnemonicParsing(false);
                taLeerMenuItem.setOnAction(event -> clearTeilabschnittForSelection(event));
                teilabschnittMenu.getItems().add(taLeerMenuItem);

                for (final Gruppe.Wert wert : projectCache.getInformation().getTeilabschnitt().getWert()) {
                    final MenuItem taMenuItem = new MenuItem(wert.getName());
                    taMenuItem.setMnemonicParsing(false);
                    taMenuItem.setOnAction(event -> setTeilabschnittForSelection(wert, event));
                    teilabschnittMenu.getItems().add(taMenuItem);
                }
                tblLeistungsverzeichnisContextMenu.getItems().add(teilabschnittMenu);
            }

            // Gruppen
            for (final Gruppe g : gruppen) {
                final Menu gruppeMenu = new Menu(resourceBundleHelper.getResourceString("lbl.gruppeZuweisen") + " " + g.getName());
                gruppeMenu.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(gruppeMenu);
                setContextMenuGruppe(gruppeMenu, g);
            }

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            addPreisanalyseContextMenu(tblLeistungsverzeichnisContextMenu, tblLeistungsverzeichnis);
            addMarktpreisErhebungContextMenu(tblLeistungsverzeichnisContextMenu, tblLeistungsverzeichnis);

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem epFaktorMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
            epFaktorMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(epFaktorMenuItem);
            epFaktorMenuItem.setOnAction(event -> setEinheitspreisDeltaAction(event));

            final MenuItem mDeltaMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenDeltaSetzen"));
            mDeltaMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mDeltaMenuItem);
            mDeltaMenuItem.setOnAction(event -> setMasseDeltaAction(event));

            // Eventualposition
            final Menu mEventualPositionMenu = new Menu(resourceBundleHelper.getResourceString("lbl.eventualPositionSetzen"));
            mEventualPositionMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mEventualPositionMenu);
            // add "Ja"
            final MenuItem mEventualPositionYesMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ja"));
            mEventualPositionYesMenuItem.setMnemonicParsing(false);
            mEventualPositionMenu.getItems().add(mEventualPositionYesMenuItem);
            mEventualPositionYesMenuItem.setOnAction(event -> setEventualPositionYes(event));
            // add "Nein"
            final MenuItem mEventualPositionNoMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.nein"));
            mEventualPositionNoMenuItem.setMnemonicParsing(false);
            mEventualPositionMenu.getItems().add(mEventualPositionNoMenuItem);
            mEventualPositionNoMenuItem.setOnAction(event -> setEventualPositionNo(event));

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem mAngleichenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.positionenAngleichen"));
            mAngleichenMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mAngleichenMenuItem);
            mAngleichenMenuItem.setOnAction(event -> angleichenPositionen(event));

            if (bauteilUUID == null) {
                tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
                final MenuItem mrMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenReferenzIn"));
                mrMenuItem.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(mrMenuItem);
                mrMenuItem.setOnAction(event -> showMassenReferences(event));
            }

            // only shown in extended mode
            final SeparatorMenuItem separatorMenuItemExtended = new SeparatorMenuItem();
            separatorMenuItemExtended.visibleProperty().bind(Constants.EXTENDED_MODE);
            tblLeistungsverzeichnisContextMenu.getItems().add(separatorMenuItemExtended);
            final Menu menuExtended = new Menu("Extended");
            menuExtended.visibleProperty().bind(Constants.EXTENDED_MODE);
            tblLeistungsverzeichnisContextMenu.getItems().add(menuExtended);
            final MenuItem mMoveNeupreiseVariante = new MenuItem("Move NP/Variante");
            mMoveNeupreiseVariante.setMnemonicParsing(false);
            menuExtended.getItems().add(mMoveNeupreiseVariante);
            mMoveNeupreiseVariante.setOnAction(event -> moveLeistungToNeupreis(event));
        }

        // Massen
        if (tblMasse != null) {
            tblMasseContextMenu = new ContextMenu();
            tblMasse.setContextMenu(tblMasseContextMenu);
            final MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
            cutMenuItem.setMnemonicParsing(false);
            cutMenuItem.setAccelerator(cutKeyCodeCombination);
            cutMenuItem.setOnAction(event -> cutMasse(event));
            tblMasseContextMenu.getItems().add(cutMenuItem);
            final MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            copyMenuItem.setOnAction(event -> copyMasse(event));
            tblMasseContextMenu.getItems().add(copyMenuItem);
            final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            pasteMenuItem.setOnAction(event -> pasteMasse(event));
            tblMasseContextMenu.getItems().add(pasteMenuItem);
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setOnAction(event -> deleteMasse(event));
            tblMasseContextMenu.getItems().add(removeMenuItem);

            // Teilabschnitt
            if (!projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                tblMasseContextMenu.getItems().add(new SeparatorMenuItem());
                final Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisen"));
                teilabschnittMenu.setMnemonicParsing(false);
                final MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
                taLeerMenuItem.setMnemonicParsing(false);
                taLeerMenuItem.setOnAction(event -> clearTeilabschnittForSelectedMassen(event));
                teilabschnittMenu.getItems().add(taLeerMenuItem);
                for (final Gruppe.Wert wert : projectCache.getInformation().getTeilabschnitt().getWert()) {
                    final MenuItem taMenuItem = new MenuItem(wert.getName());
                    taMenuItem.setMnemonicParsing(false);
                    taMenuItem.setOnAction(event -> setTeilabschnittForSelectedMassen(wert, event));
                    teilabschnittMenu.getItems().add(taMenuItem);
                }
                tblMasseContextMenu.getItems().add(teilabschnittMenu);
            }

            if (bauteilUUID == null) {
                tblMasseContextMenu.getItems().add(new SeparatorMenuItem());
                final MenuItem mrWoMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenReferenzOut"));
                mrWoMenuItem.setMnemonicParsing(false);
                mrWoMenuItem.setOnAction(event -> showMassenReferenzInfo(event));
                tblMasseContextMenu.getItems().add(mrWoMenuItem);
            }
        }

        updateDetailData();
    }

    @FXML
    Label labelWarning;

    private int labelWarningClicksLeft = 5;

    @FXML
    ProgressBar progressBar;

    @Override
    protected ProjectCache getProjectCache() {
        return projectCache;
    }

    void updateTableFilter() {
        if (tableFilter == null) {
            tableFilter = new TableFilter2Leistung3(tblLeistungsverzeichnis, false);
            tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
            tableFilter.setResetFilterCallable(() -> {
                tableFilter.getBackingList().forEach(l3 -> l3.showingChildrenProperty().set(true));
                return null;
            }, colId);
        }
    }

    public void updateFilter() {
        LOGGER.info("Update Filter so that Erweiterter Filter works if selectec");
        tableFilter.selectAllValues(colId);
        tableFilter.resetAllFilters();
        tableFilter.executeFilter();
        Platform.runLater(this::filter);
    }

    void updateDetailData() {
        detailData.clear();
        if (progressBar != null) {
            progressBar.setVisible(true);
        }
        Platform.runLater(() -> {
            // an import calls updateData again before this runs: only the last queued step's rows stay
            detailData.clear();
            getLeistungRoot().getSubLeistungen().clear();
            addLeistungen(leistungen, getLeistungRoot());
            getLeistungRoot().updateBetrag();
            boolean isEventualPosition = false;
            boolean isEinheitspreisFestNotDefault = false;
            boolean isEPDelta = false, isMDelta = false;
            for (Leistung3 l3 : detailData) {
                if (isEPDelta && isMDelta && isEventualPosition) {
                    break;
                }
                if (l3.getEinheitspreisDelta() != null) {
                    isEPDelta = true;
                }
                if (l3.getMasseDelta() != null) {
                    isMDelta = true;
                }
                if (l3.getEventualPosition() != null && l3.getEventualPosition()) {
                    isEventualPosition = true;
                }
                //einheitspreis fest
                if (l3.getTyp() == LeistungTyp.SICHERHEIT) {
                    if (l3.getEinheitspreisFest() != null && !l3.getEinheitspreisFest()) {
                        isEinheitspreisFestNotDefault = true;
                    }
                } else {
                    if (l3.getEinheitspreisFest() != null && l3.getEinheitspreisFest()) {
                        isEinheitspreisFestNotDefault = true;
                    }
                }
            }
            if (colEinheitspreisDelta != null) {
                colEinheitspreisDelta.setVisible(isEPDelta);
            }
            if (colMasseDelta != null) {
                colMasseDelta.setVisible(isMDelta);
            }
            if (colEventualPosition != null) {
                colEventualPosition.setVisible(isEventualPosition);
            }
            if (progressBar != null) {
                progressBar.setVisible(false);
            }
        });
    }

    void updateLabelWarningMessage() {
        if (labelWarningClicksLeft <= 0) {

            labelWarning.setManaged(false);
            labelWarning.setVisible(false);

            setViewOnly(false);
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        } else {

            labelWarning.setManaged(true);
            labelWarning.setVisible(true);

            setViewOnly(true);
            labelWarning.setText(WorkingModeUtil.getClicksMessage(labelWarningMsg, labelWarningClicksLeft));
        }
    }

    @FXML
    protected void handleLabelWarningClicked() {
        try {
            LOGGER.info("handleLabelWarningClicked");
            labelWarningClicksLeft--;
            updateLabelWarningMessage();
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    void addLeistungen(List<LeistungPosition> rps, Leistung3 parent) {
        if (rps == null) {
            return;
        }
        for (LeistungPosition rp : rps) {
            Leistung3 rp3 = new Leistung3(parent, rp, projectCache);
            if (colNr != null && colNr.isVisible()) {
                if (rp.getLeistung().isEmpty()) {
                    LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(rp3.getIdComposed(), rp.getTyp(), rp.isNeupreis(), rp.getArbeitskategorie());
                    if (bpNrsUserDefined.get()) {
                        Information information = projectCache.getInformation();
                        List<InfoPositionMerged> infoPositions = information.getInfoPositionMerged();
                        InfoPositionMerged ipm = InfoPositionMergedUtil.getOrCreateInfoPosition(infoPositions, luid);
                        rp3.setNrUserdefined(ipm);
                    } else {
                        String i = nrs.get(luid);
                        rp3.setNr(i);
                    }
                } else {
                    if (bpNrsUserDefined.get()) {
                        rp3.setNrUserdefined(null);
                    }
                }
            }
            detailData.add(rp3);
            if (parent != null) {
                parent.getSubLeistungen().add(rp3);
            }
            addLeistungen(rp.getLeistung(), rp3);
        }
    }

    public Leistung3 getLeistungRoot() {
        if (leistungRoot == null) {
            leistungRoot = new Leistung3(null, null, projectCache);
        }
        return leistungRoot;
    }

    private TableRow createTableRow(final TableView tableView) {
        TableRow<Leistung3> row = new TableRow<Leistung3>() {

            @Override
            protected void updateItem(Leistung3 item, boolean empty) {
                super.updateItem(item, empty);
                ObservableList<String> classes = getStyleClass();
                classes.removeAll("empty-row", "typ-ba", "typ-einheitspreis", "typ-titel");

                // The types of a Leistung (NACH_MASS, PAUSCHAL, SICHERHEIT) get no row style of their
                // own; only a row without a type is marked.
                if (!empty && item.getTyp() == null) {
                    classes.add("empty-row");
                }
            }
        };
        // Contextmenu aka Rightclick
        row.contextMenuProperty().bind(
                Bindings.when(row.emptyProperty())
                        .then(tblLeistungsverzeichnisContextMenuEmpty)
                        .otherwise(tblLeistungsverzeichnisContextMenu));
        tableView.setUserData(new ShortcutHandler.ContextMenus(tblLeistungsverzeichnisContextMenuEmpty, tblLeistungsverzeichnisContextMenu));
        return row;
    }

    private void showMassenReferenzInfo(javafx.event.ActionEvent e) {
        if (tblMasse.getSelectionModel().getSelectedItems().size() == 1) {
            Masse3Leistung m3 = tblMasse.getSelectionModel().getSelectedItems().getFirst();
            if (m3.isMassenReferenz()) {
                Leistung3 l3MR = null;
                for (Leistung3 l3 : detailData) {
                    if (l3.l.getMassenReferenzId() != null) {
                        if (l3.l.getMassenReferenzId().equals(m3.m.getMassenReferenzId())) {
                            l3MR = l3;
                            break;
                        }
                    }
                }
                if (l3MR != null) {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION);
                    alert.setHeaderText(l3MR.getIdComposed() + " " + getGruppenInfos(l3MR.l));
                    if (owner != null) {
                        alert.initOwner(owner);
                    }
                    alert.showAndWait();
                }
            }
        }
    }

    private void setTeilabschnittForSelectedMassen(Gruppe.Wert wert, javafx.event.ActionEvent e) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Leistung m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                m3l.setTeilabschnitt(new Teilabschnitt(wert));
            }
        }
    }

    private void clearTeilabschnittForSelectedMassen(javafx.event.ActionEvent e) {
        if (!tblMasse.getSelectionModel().getSelectedItems().isEmpty()) {
            for (Masse3Leistung m3l : tblMasse.getSelectionModel().getSelectedItems()) {
                m3l.setTeilabschnitt(null);
            }
        }
    }

    private void deleteMasse(javafx.event.ActionEvent e) {
        handleDeleteMasse(false);
    }

    private void pasteMasse(javafx.event.ActionEvent e) {
        handlePasteMasse();
    }

    private void copyMasse(javafx.event.ActionEvent e) {
        handleCopyMasse();
    }

    private void cutMasse(javafx.event.ActionEvent e) {
        handleDeleteMasse(true);
    }

    private void moveLeistungToNeupreis(javafx.event.ActionEvent e) {
        String errorMsg = null;
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            if (l3 != null && l3.isLeaf()) {
                LeistungPosition lpCopy = RPVSerDes.deepCopyJAXB(l3.l);
                //add to NP
                Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                if (abrechnung.getNeupreis().size() == 1) {
                    abrechnung.getNeupreis().get(0).getLeistung().add(lpCopy);
                    //remove from tree
                    if (l3.getParent() != null) {
                        Leistung3 l3Parent = (Leistung3) l3.getParent();
                        l3Parent.l.getLeistung().remove(l3.l);
                        l3Parent.getSubLeistungen().remove(l3);
                        detailData.remove(l3);
                    } else {
                        errorMsg = "Could not remove from parent";
                    }
                } else {
                    errorMsg = "NP size != 1";
                }
                abrechnung.getNeupreis();
            } else {
                errorMsg = "select null or not leaf";
            }
        } else {
            errorMsg = "select 1 only!";
        }

        if (errorMsg != null) {
            DialogUtil.showAlertDialog(new RuntimeException(errorMsg), getOwner());
        }
    }

    private void showMassenReferences(javafx.event.ActionEvent e) {
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
            Set<String> referencesTo = new HashSet<>();
            if (l3.l.getMassenReferenzId() != null && !l3.l.getMassenReferenzId().isEmpty()) {
                String mrId = l3.l.getMassenReferenzId();
                for (Leistung3 l : detailData) {
                    for (Masse m : l.l.getMasse()) {
                        if (MassenUtil.isMassenReferenz(m)) {
                            if (mrId.equals(m.getMassenReferenzId())) {
                                String info = l.getIdComposed() + " " + getGruppenInfos(l.l);
                                referencesTo.add(info);
                            }
                        }
                    }
                }
            }
            String sAllReferences;
            if (referencesTo.isEmpty()) {
                sAllReferences = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang()) == Locale.ITALY ? "Nessun" : "Keine";
            } else {
                sAllReferences = referencesTo.stream().collect(Collectors.joining("\n"));
            }
            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setContentText(sAllReferences);
            alert.initOwner(owner);
            alert.showAndWait();
        } else {
            Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileWaehlen"), new ButtonType[]{});
            alert.initOwner(owner);
            alert.showAndWait();
        }
    }

    private void angleichenPositionen(javafx.event.ActionEvent e) {
        handleAngleichenPositionen();
    }

    private void setEventualPositionNo(javafx.event.ActionEvent e) {
        handleSetEventualPosition(false);
        if (!colEventualPosition.isVisible()) {
            colEventualPosition.setVisible(true);
        }
    }

    private void setEventualPositionYes(javafx.event.ActionEvent e) {
        handleSetEventualPosition(true);
        if (!colEventualPosition.isVisible()) {
            colEventualPosition.setVisible(true);
        }
    }

    private void setMasseDeltaAction(javafx.event.ActionEvent e) {
        handleSetMasseDelta();
        if (!colMasseDelta.isVisible()) {
            colMasseDelta.setVisible(true);
        }
    }

    private void setEinheitspreisDeltaAction(javafx.event.ActionEvent e) {
        handleSetEinheitspreisDelta();
        if (!colEinheitspreisDelta.isVisible()) {
            colEinheitspreisDelta.setVisible(true);
        }
    }

    private void setTeilabschnittForSelection(Gruppe.Wert wert, javafx.event.ActionEvent e) {
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {

            for (Leistung3 ti : selectedItems) {

                for (Masse m : ti.l.getMasse()) {
                    m.setTeilabschnitt(wert.getId());
                }
            }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    private void clearTeilabschnittForSelection(javafx.event.ActionEvent e) {
        ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {

            for (Leistung3 ti : selectedItems) {

                for (Masse m : ti.l.getMasse()) {
                    m.setTeilabschnitt(null);
                }
            }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    private void changeTeilabschnittDialog(javafx.event.ActionEvent e) {

        ExportUtil exportUtil = new ExportUtil();
        ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
        PropertySheet propertySheet = new PropertySheet();
        propertySheet.setPropertyEditorFactory(new ExportUtil.ExportItemFactory(projectCache.getInformation()));
        propertySheet.setModeSwitcherVisible(false);
        propertySheet.setSearchBoxVisible(false);
        {
            String s = "TEILABSCHNITT_VON";
            exportOptions.put(s, new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWertWahl(null)));
            ExportUtil.ExportItem psiVon = exportUtil.new ExportItem("teilabschnitt", exportOptions.get(s));
            psiVon.setDescriptionSuffix(" " + resourceBundleHelper.getResourceString("lbl.teilabschnittAendernMassenVon"));
            propertySheet.getItems().add(psiVon);
        }
        {
            String s = "TEILABSCHNITT_NACH";
            exportOptions.put(s, new SimpleObjectProperty<>(new LeistungPositionUtil.GruppenWertWahl(null)));
            ExportUtil.ExportItem psiNach = exportUtil.new ExportItem("teilabschnitt", exportOptions.get(s));
            psiNach.setDescriptionSuffix(" " + resourceBundleHelper.getResourceString("lbl.teilabschnittAendernMassenNach"));
            propertySheet.getItems().add(psiNach);
        }
        Optional<ButtonType> result = showDialog(propertySheet);
        if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {

            String sTeilabschnittVon = "TEILABSCHNITT_VON";
            String sTeilabschnittNach = "TEILABSCHNITT_NACH";
            LeistungPositionUtil.GruppenWertWahl gwwVon = (LeistungPositionUtil.GruppenWertWahl) exportOptions.get(sTeilabschnittVon).getValue();
            LeistungPositionUtil.GruppenWertWahl gwwNach = (LeistungPositionUtil.GruppenWertWahl) exportOptions.get(sTeilabschnittNach).getValue();

            if (gwwVon != null && gwwNach != null) {

                ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
                if (selectedItems != null && !selectedItems.isEmpty()) {

                    for (Leistung3 ti : selectedItems) {

                        for (Masse m : ti.l.getMasse()) {
                            String von = m.getTeilabschnitt();
                            if (StringUtil.compare(von, gwwVon.gw() == null ? null : gwwVon.gw().getId(),
                                    true) == 0) {
                                m.setTeilabschnitt(gwwNach.gw() == null ? null : gwwNach.gw().getId());
                            }
                        }
                    }
                }
            }
        }
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    private void changeArbeitskategorieDialog(javafx.event.ActionEvent e) {
        String defValue = tblLeistungsverzeichnis.getSelectionModel().getSelectedItem().getArbeitskategorie();
        if (defValue == null) {
            defValue = "";
        }
        TextInputDialog dialog = new TextInputDialog(defValue);
        if (owner != null) {
            dialog.initOwner(owner);
        }

        Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
            updateArbeitskategorie(result.get());
            if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
                updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
            }
        }
    }

    private void changeTyp(LeistungTyp lt, javafx.event.ActionEvent e) {
        updateTyp(lt);
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails(tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    private void setSternchenpositionNo(javafx.event.ActionEvent e) {
        handleSetSternchenposition(false);
    }

    private void setSternchenpositionYes(javafx.event.ActionEvent e) {
        handleSetSternchenposition(true);
    }

    @SuppressWarnings("unused")
    private void onUpAction(ActionEvent event) {
        handleButtonUp();
    }

    @SuppressWarnings("unused")
    private void onDownAction(ActionEvent event) {
        handleButtonDown();
    }

    @SuppressWarnings("unused")
    private void onSubAction(ActionEvent event) {
        handleButtonSub();
    }

    @SuppressWarnings("unused")
    private void onDuplicateAction(ActionEvent event) {
        handleButtonDuplicate();
    }

    @SuppressWarnings("unused")
    private void onSearchAction(ActionEvent event) {
        handleButtonSearch();
    }

    @SuppressWarnings("unused")
    private void onDeleteAction(ActionEvent event) {
        handleButtonDelete(false);
    }

    @SuppressWarnings("unused")
    private void onPasteAsAction(ActionEvent event) {
        handleButtonPasteAs();
    }

    @SuppressWarnings("unused")
    private void onPasteAction(ActionEvent event) {
        handleButtonPaste();
    }

    @SuppressWarnings("unused")
    private void onCopyMassenAction(ActionEvent event) {
        handleButtonCopy(true);
    }

    @SuppressWarnings("unused")
    private void onCopyAction(ActionEvent event) {
        handleButtonCopy(false);
    }

    @SuppressWarnings("unused")
    private void onDeleteCopyAction(ActionEvent event) {
        handleButtonDelete(true);
    }

    @SuppressWarnings("unused")
    private void onUserdefinedNrsAction(ActionEvent event) {
        handleButtonUserdefinedNrs();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void onTeilabschnittEdited(TableColumn.CellEditEvent t) {
        Teilabschnitt newT = (Teilabschnitt) t.getNewValue();
        ObservableList<Masse3Leistung> items = t.getTableView().getItems();
        TablePosition<Masse3Leistung, Teilabschnitt> tablePosition = t.getTablePosition();
        Masse3Leistung fieldRow = items.get(tablePosition.getRow());
        fieldRow.setTeilabschnitt(newT);
    }

    @SuppressWarnings({"unchecked", "Duplicates"})
    private TableCell createTeilabschnittCell(final ObservableList teilabschnitte, TableColumn column) {
        return new BlockedAutoShowComboBoxTableCell<Masse3Leistung, Teilabschnitt>(i -> Bindings.valueAt(editableBlocked, i).isNull(),
            Teilabschnitt.getTeilabschnittConverter(teilabschnitte), teilabschnitte) {
            // empty by intent
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ObservableValue gruppeCellValue(Gruppe g, TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).gruppeProperty(g.getId());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private TableCell createWarningCell(TableColumn column) {
        return new EditCell<Leistung3, String>(new DefaultStringConverter(), true) {
            @Override
            public void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                getStyleClass().remove("warningCell");
                getStyleClass().remove("inputCell");
                if (getTableRow() != null) {
                    int row = getTableRow().getIndex();
                    ObservableList obsLVAs = getTableView().getItems();
                    if (obsLVAs != null && indexExists(obsLVAs, row)) {
                        Leistung3 lva = getTableView().getItems().get(row);
                        // only rows with a masse get styled
                        if (lva != null && lva.getMasse() != null) {
                            if (item != null && !empty && !item.isEmpty()) {
                                setText(item);
                                getStyleClass().add("inputCell");
                            } else {
                                setText(null);
                                getStyleClass().add("warningCell");
                            }
                        }
                    }
                }
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes", "Duplicates"})
    private TableCell createZwischensummeCell(final ProjectCache.Precision precision, TableColumn column) {
        return new EditCell<Masse3Leistung, BigDecimal>(new MyBigDecimalStringConverter(precision.precision)) {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                // clean up
                getStyleClass().remove("zwischensummeCell");
                getStyleClass().remove("massenReferenzCell");
                if (getTableRow() != null) {
                    int row = getTableRow().getIndex();
                    ObservableList obsLVAs = getTableView().getItems();
                    if (obsLVAs != null && indexExists(obsLVAs, row)) {
                        Masse3Leistung lva = getTableView().getItems().get(row);
                        if (lva != null) {
                            if (lva.isZwischensumme()) {
                                getStyleClass().add("zwischensummeCell");
                            }
                            if (lva.isMassenReferenz()) {
                                getStyleClass().add("massenReferenzCell");
                            }
                        }
                    }
                }
            }
        };
    }

    @SuppressWarnings("unused")
    private void onDetailsViewOnlyChanged(Leistung3 l3, boolean fDoViewOnly, boolean doViewOnly, ObservableValue observable,
        Boolean oldValue, Boolean newValue) {
        updatePropertySheets(l3, fDoViewOnly);
        updateEinheitspreisBerechnungTab(l3, doViewOnly);
        updatePreisanalyseTab(l3, fDoViewOnly);
        updatePreiserhebungTab(l3, doViewOnly);
    }

    @SuppressWarnings({"Duplicates", "unused"})
    private void onDetailsTabChanged(Leistung3 l3, boolean fDoViewOnly, boolean doViewOnly, ObservableValue ov, Tab tOld, Tab tNew) {
        LOGGER.info("Tab Selection changed from " + tOld + " --> " + tNew);
        if (tOld == tabEinheitspreisBerechnung || tOld == tabPreisanalyse || tOld == tabPreiserhebung) {
            updatePropertySheets(l3, fDoViewOnly);
            if (tOld != tabEinheitspreisBerechnung) {
                updateEinheitspreisBerechnungTab(l3, doViewOnly);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onArbeitskategorieAction(String ak, ActionEvent event) {
        updateArbeitskategorie(ak);
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails((Leistung3) tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    @SuppressWarnings("unchecked")
    private void onGruppeWertAction(Gruppe g, Gruppe.Wert w, ActionEvent event) {
        updateGruppe(g, w.getName());
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails((Leistung3) tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    @SuppressWarnings("unchecked")
    private void onGruppeClearAction(Gruppe g, ActionEvent event) {
        updateGruppe(g, "");
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails((Leistung3) tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    @SuppressWarnings("unused")
    private void onSumsChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(newValue);
    }

    @SuppressWarnings("unused")
    private void onMasseWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableMasseWidthChange(newValue);
    }

    @SuppressWarnings("rawtypes")
    private TableCell createMasseSumCell(TableColumn column) {
        return new TableCell<Masse3Leistung, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20ac");
                } else {
                    setText(null);
                }
                // clean up
                getStyleClass().remove("zwischensummeCell");
                getStyleClass().remove("massenReferenzCell");
                if (getTableRow() != null) {
                    int row = getTableRow().getIndex();
                    ObservableList obsLVAs = getTableView().getItems();
                    if (obsLVAs != null && indexExists(obsLVAs, row)) {
                        Masse3Leistung lva = getTableView().getItems().get(row);
                        if (lva != null) {
                            if (lva.isZwischensumme()) {
                                getStyleClass().add("zwischensummeCell");
                            }
                            if (lva.isMassenReferenz()) {
                                getStyleClass().add("massenReferenzCell");
                            }
                        }
                    }
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseBetragValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).betragProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseErgebnisValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).ergebnisProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseFormelValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).formelProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseFValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).fProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseEValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).eProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseDValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).dProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseCValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).cProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseBValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).bProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseAValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).aProperty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ObservableValue masseMassenReferenzValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).massenReferenzProperty();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void onBeschreibungItEdited(TableColumn.CellEditEvent t) {
        ((Masse3Leistung) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungIt((String) t.getNewValue());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ObservableValue beschreibungItValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).beschreibungItProperty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void onBeschreibungDeEdited(TableColumn.CellEditEvent t) {
        ((Masse3Leistung) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungDe((String) t.getNewValue());
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue beschreibungDeValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).beschreibungDeProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseTeilabschnittValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).teilabschnittProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseIdValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).idProperty();
    }

    @SuppressWarnings("unused")
    private void onSearchClicked(ActionEvent event) {
        handleButtonSearch();
    }

    @SuppressWarnings("unused")
    private void onPasteAsClicked(ActionEvent event) {
        handleButtonPasteAs();
    }

    @SuppressWarnings("unused")
    private void onPasteClicked(ActionEvent event) {
        handleButtonPaste();
    }

    @SuppressWarnings("unused")
    private static void onTableMouseClicked(MouseEvent t) {
        if (t.getButton() == MouseButton.PRIMARY) {
            if (t.getClickCount() >= 2) {
                // swallow primary double clicks
                t.consume();
            }
        }
    }

    @SuppressWarnings("unused")
    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableLeistungsverzeichnisWidthChange(newValue);
    }

    @SuppressWarnings({"unchecked"})
    private void onSelectionChanged(ObservableValue observable, Leistung3 oldValue, Leistung3 newValue) {
        if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue);
        } else {
            updateDetails(null);
        }
        updateSumSelection();
    }

    @SuppressWarnings("unused")
    private void onToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {
        LOGGER.info("Toggle changed to " + newToggle);
        filter();
    }

    @SuppressWarnings("unused")
    private static Observable[] idComposedObservables(Leistung3 l3) {
        return new Observable[] {l3.idComposedProperty()};
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue leafValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).leafProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue leistungBetragValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).betragProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue massenReferenzInOutValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).massenReferenzInOutProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createMasseDeltaCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    String pfx;
                    if (item.compareTo(BigDecimal.ZERO) < 0) {
                        //negative sign already included
                        pfx = "";
                    } else {
                        pfx = "+";
                    }
                    setText(pfx + NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseDeltaValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseDeltaProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createEinheitspreisWithDeltaCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20ac");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue einheitspreisWithDeltaValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).getEinheitspreisWithDeltaProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createEinheitspreisCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20ac");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue einheitspreisValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).einheitspreisProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createEinheitspreisDeltaCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    String pfx;
                    if (item.compareTo(BigDecimal.ZERO) < 0) {
                        //negative sign already included
                        pfx = "";
                    } else {
                        pfx = "+";
                    }
                    setText(pfx + NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue einheitspreisDeltaValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).einheitspreisDeltaProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseinheitItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseinheitItProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseinheitDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseinheitDeProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createBildCell(TableColumn column) {
        return new TableCell<Leistung3, Boolean>() {
            @Override
            protected void updateItem(Boolean item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && item && !empty) {
                    setText("\uD83D\uDDBC");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue bildValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).bildProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue descriptionShortItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).descriptionShortItProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue descriptionShortDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).descriptionShortDeProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue arbeitskategorieValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).arbeitskategorieProperty();
    }

    @SuppressWarnings("unchecked")
    private TableCell createTypCell(TableColumn column) {
        return new TableCell<Leistung3, LeistungTyp>() {
            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    switch (item) {
                        case NACH_MASS:
                            setText("  ");
                            break;
                        case PAUSCHAL:
                            setText("P ");
                            break;
                        case SICHERHEIT:
                            setText("S ");
                            break;
                        default:
                            // other types keep the text
                            break;
                    }
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ObservableValue typValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).typProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue eventualPositionInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).eventualPositionInfoProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue neupreisInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).neupreisInfoProperty();
    }

    @SuppressWarnings({"unused", "rawtypes"})
    private TableCell createIdComposedCell(TableColumn column) {
        return new TableCell<Leistung3, String>() {
            @Override
            @SuppressWarnings("deprecation")
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && column != null) {
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();
                    if (column.getWidth() < textWidth) {
                        // add 10 as margin
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by "
                            + widthExtension);
                    }
                }
                setGraphic(null);
                if (item != null && !empty) {
                    setText(item);
                    int index = item.indexOf('_');
                    if (index > 0) {
                        String pfx = item.substring(0, index + 1);
                        String rest = item.substring(index + 1);
                        Label lPfx = new Label(pfx);
                        lPfx.setStyle("-fx-text-fill: silver");
                        setGraphic(lPfx);
                        setText(rest);
                    }
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ObservableValue idComposedValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).idComposedProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue levelValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).levelProperty().asString();
    }

    private static ObservableValue nrCellValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).nrProperty();
    }

    private void onFilterKodex(ActionEvent event) {
        if (leistungen != null && !leistungen.isEmpty() && !filterPopOver.isShowing()) {
            updateFilterPopOver();
            filterPopOver.show(bFilterKodex);
        }
    }

    private void onRichtpreiseVergleich4(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise4(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    private void onRichtpreiseVergleich3(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise3(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    private void onRichtpreiseVergleich2(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise2(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    private void onRichtpreiseVergleich1(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreiseVergleich(rpr.url(), rpr.toString());
    }

    private void onRichtpreise1(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRichtpreise(rpr.url(), rpr.toString());
    }

    // adds a Masse that references the chosen position, unless that would create a circular reference
    private void onMassenReferenzSelected(ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        Leistung3TreeItem sv = newValue == null ? null : (Leistung3TreeItem) newValue.getValue();
        TreeItem<Leistung3TreeItem> ti = (TreeItem) observable.getValue();
        if (ti != null && sv != null) {
            if (ti.getChildren().isEmpty()) {
                Leistung3 to = sv.lp;
                Leistung3 from = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
                if (isCircularDependent(from, to, new HashSet<>())) {
                    Alert alert = new Alert(Alert.AlertType.ERROR);
                    Locale localeCurrent = LanguageResourceBundle.getLocalee();
                    if (localeCurrent == Locale.ITALY) {
                        alert.setHeaderText("Riferimento circolare");
                    } else {
                        alert.setHeaderText("Zirkul\u00e4re Abh\u00e4ngigkeit.");
                    }
                    if (owner != null) {
                        alert.initOwner(owner);
                    }
                    alert.showAndWait();
                    return;
                }
                LOGGER.info("Select Codex " + to.getIdComposed());
                Masse newMasse = new Masse();
                String section = bauteilUUID;
                MassenUtil.setupMassenReferenzId(projectCache, to.l, section, newMasse);
                LanguageStringUtil.retrieveOrInitLanguageString(newMasse.getBeschreibung(), "de")
                        .setValue("Siehe Position " + to.getIdComposed());
                LanguageStringUtil.retrieveOrInitLanguageString(newMasse.getBeschreibung(), "it")
                        .setValue("Vedi voce " + to.getIdComposed());
                addMasse(newMasse, true);
                massenReferenzPopOver.hide();
                makeSureMassenReferenzColumnsAreVisible();
                from.updateMassenReferenzInfo();
                to.updateMassenReferenzInfo();
                reloadTableLeistungsverzeichnisWidthChange();
            } else if (!ti.isExpanded()) {
                ti.setExpanded(true);
            }
        }
    }

    // collapses every first-level position and hides its children
    private void onCollapseAll(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        String codexFirstLevel = null;
        for (Leistung3 l3 : tableFilter.getBackingList()) {
            if (l3.getLevel() == 1) {
                l3.showingChildrenProperty().set(false);
                codexFirstLevel = l3.getId();
                continue;
            }
            if (codexFirstLevel != null && l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexFirstLevel)) {
                tableFilter.unselectValue(colId, l3.getIdComposed());
            }
        }
        tableFilter.executeFilter();
        filterPopOver.hide();
    }

    private void onResetFilter(ActionEvent actionEvent) {
        tableFilter.resetAllFilters();
        toggleButtonFilterAll.setSelected(true);
        filterPopOver.hide();
    }

    // filters the table to the positions below the chosen code
    private void onFilterKodexSelected(ObservableValue observable, TreeItem oldValue, TreeItem newValue) {
        LOGGER.info("TreeView new selected " + newValue);
        if (newValue != null) {
            Leistung3TreeItem sv = (Leistung3TreeItem) newValue.getValue();
            if (sv != null) {
                if (sv.lp == null) {
                    LOGGER.info("Show all (no filter)");
                    tableFilter.selectAllValues(colId);
                    tableFilter.executeFilter();
                } else {
                    String sel = sv.lp.getIdComposed();
                    LOGGER.info("Select Codex " + sel);
                    tableFilter.unSelectAllValues(colId);
                    for (Leistung3 l3 : tableFilter.getBackingList()) {
                        if (l3.getIdComposed().startsWith(sel)) {
                            tableFilter.selectValue(colId, l3.getIdComposed());
                        }
                    }
                    tableFilter.executeFilter();
                }
                filterPopOver.hide();
                reloadTableLeistungsverzeichnisWidthChange();
            }
        }
    }

    private static void preventClosingWithoutFiles(TabPane tabPane, ExcelFileSelector fileSelector2De, ExcelFileSelector fileSelector2It,
                                                   ExcelFileSelector fileSelector3,
                                                   ExcelFileSelector fileSelector1, ActionEvent event) {

        boolean preventClosing;
        if (tabPane.getSelectionModel().getSelectedIndex() == 1) {
            preventClosing = fileSelector2De.getSelectedFile() == null
                    || fileSelector2It.getSelectedFile() == null;
        } else if (tabPane.getSelectionModel().getSelectedIndex() == 2) {
            preventClosing = fileSelector3.getSelectedFile() == null;
        } else {
            preventClosing = fileSelector1.getSelectedFile() == null;
        }
        if (preventClosing) {
            event.consume();
        }
    }

    private static void presetExcelColumnChoices(ObjectProperty  sopDatenAbZeile, ObjectProperty  sopKodex, ObjectProperty  sopPositionReihenfolge,
                                                 ObjectProperty  sopKurzDe, ObjectProperty  sopKurzIt,
                                                 ObjectProperty  sopLangDe, ObjectProperty  sopLangIt,
                                                 ObjectProperty  sopEinheitspreisA, ObjectProperty  sopEinheitspreisDeltaA,  ObjectProperty sopEinheitDeA,
                                                 ObjectProperty  sopEinheitItA,
                                                 ObjectProperty  sopNeupreisA, ObjectProperty  sopEventualA, ObjectProperty  sopGruppeA,
                                                 ObjectProperty  sopMasseA, ObjectProperty  sopMasseB, ObjectProperty  sopMasseC,
                                                 ObjectProperty  sopMasseD, ObjectProperty  sopMasseE, ObjectProperty  sopMasseF,
                                                  ActionEvent actionEvent) {
        sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(prevDatenAbZeile != null ? prevDatenAbZeile : -1));
        sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(prevKodex != null ? prevKodex : -1));
        sopPositionReihenfolge.setValue(new ImportItemEditorFactory.PositionSortierungWahl(
                prevPositionReihenfolge != null ? prevPositionReihenfolge : ExcelRpv.PositionSortierung.KODEX));
        sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzDe != null ? prevKurzDe : -1));
        sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevKurzIt != null ? prevKurzIt : -1));
        sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangDe != null ? prevLangDe : -1));
        sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(prevLangIt != null ? prevLangIt : -1));
        sopEinheitspreisA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreis != null ? prevEinheitspreis : -1));
        sopEinheitspreisDeltaA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitspreisDelta != null ? prevEinheitspreisDelta : -1));
        sopEinheitDeA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitDe != null ? prevEinheitDe : -1));
        sopEinheitItA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEinheitIt != null ? prevEinheitIt : -1));
        sopNeupreisA.setValue(new ImportItemEditorFactory.SpalteWahl(prevNeupreis != null ? prevNeupreis : -1));
        sopEventualA.setValue(new ImportItemEditorFactory.SpalteWahl(prevEventualPosition != null ? prevEventualPosition : -1));
        sopGruppeA.setValue(new ImportItemEditorFactory.SpalteWahl(prevGruppe != null ? prevGruppe : -1));
        sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseA != null ? prevMasseA : -1));
        sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseB != null ? prevMasseB : -1));
        sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseC != null ? prevMasseC : -1));
        sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseD != null ? prevMasseD : -1));
        sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseE != null ? prevMasseE : -1));
        sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(prevMasseF != null ? prevMasseF : -1));
    }

    private static void guessExcelColumnChoices(ObjectProperty sopTabellenblatt, XSSFWorkbook workbook, ObjectProperty sopDatenAbZeile,
                                                ObjectProperty sopKodex,
                                                ObjectProperty sopKurzDe, ObjectProperty sopKurzIt,
                                                ObjectProperty  sopLangDe, ObjectProperty  sopLangIt,
                                                ObjectProperty sopEinheitspreisA, ObjectProperty  sopEinheitspreisDeltaA,
                                                ObjectProperty  sopEinheitDeA, ObjectProperty  sopEinheitItA,
                                                ObjectProperty  sopNeupreisA, ObjectProperty  sopEventualA,
                                                ObjectProperty  sopMasseA, ObjectProperty  sopMasseB, ObjectProperty  sopMasseC,
                                                ObjectProperty  sopMasseD, ObjectProperty  sopMasseE,
                                                ObjectProperty  sopMasseF,
                                                ActionEvent actionEvent) {
        int sheetIndex = ((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get()).index();
        int rowDescription = ExcelRpv.guessRowDescription(workbook, sheetIndex);
        if (rowDescription < 0) {
            rowDescription = 0;
        }
        int datenAbZeile = rowDescription + 1;
        sopDatenAbZeile.setValue(new ImportItemEditorFactory.ZeileWahl(datenAbZeile));
        sopKodex.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKodex(workbook, sheetIndex, rowDescription)));
        sopKurzDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungDe(workbook, sheetIndex, rowDescription)));
        sopKurzIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnKurzbeschreibungIt(workbook, sheetIndex, rowDescription)));
        sopLangDe.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextDe(workbook, sheetIndex, rowDescription)));
        sopLangIt.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnLangtextIt(workbook, sheetIndex, rowDescription)));
        sopEinheitspreisA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreis(workbook, sheetIndex, rowDescription)));
        sopEinheitspreisDeltaA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitspreisDelta(workbook, sheetIndex, rowDescription)));
        sopEinheitDeA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitDe(workbook, sheetIndex, rowDescription)));
        sopEinheitItA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEinheitIt(workbook, sheetIndex, rowDescription)));
        sopNeupreisA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnNeupreis(workbook, sheetIndex, rowDescription)));
        sopEventualA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnEventual(workbook, sheetIndex, rowDescription)));
        sopMasseA.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseA(workbook, sheetIndex, rowDescription)));
        sopMasseB.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseB(workbook, sheetIndex, rowDescription)));
        sopMasseC.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseC(workbook, sheetIndex, rowDescription)));
        sopMasseD.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseD(workbook, sheetIndex, rowDescription)));
        sopMasseE.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseE(workbook, sheetIndex, rowDescription)));
        sopMasseF.setValue(new ImportItemEditorFactory.SpalteWahl(ExcelRpv.guessColumnMasseF(workbook, sheetIndex, rowDescription)));
    }

    private void onImportIfc(IfcSpatialStructureReader spatialStructureReader, Node ifcView, TextField tfKodex , ActionEvent event) {
        System.out.println("Import");
        TreeItem<IfcStructureItem> root = spatialStructureReader.getStructureViewTree(ifcView);
        if (root != null) {
            addIfc(root, tfKodex.getText());
        }
    }

    private static ObservableValue archVisionHintCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).hintProperty();
    }

    private static ObservableValue archVisionValue2CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value2Property();
    }

    private static ObservableValue archVisionValue1CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value1Property();
    }

    private static ObservableValue archVisionKodexCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).kodexProperty();
    }

    private static ObservableValue archVisionTypeCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).typeProperty();
    }

    private static ObservableValue xcaHintCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).hintProperty();
    }

    private static ObservableValue xcaValue2CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value2Property();
    }

    private static ObservableValue xcaValue1CellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).value1Property();
    }

    private static ObservableValue xcaKodexCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).kodexProperty();
    }

    private static ObservableValue xcaTypeCellValue(TableColumn.CellDataFeatures param) {
        return ((BIMUpdateProperty) param.getValue()).typeProperty();
    }

    private static ObservableValue teilabschnittCellValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).teilabschnittProperty();
    }

  // Rebuilds the value cells of a group's rows when another group is chosen.
  private void onGruppeWahlChanged(final Information projInformation, GridPane gridPane, int frow, Gruppe g, final Dialog dialog,
      ObservableValue<? extends AvaxUtil.GruppeWahl> observable, AvaxUtil.GruppeWahl oldValue, AvaxUtil.GruppeWahl newValue) {
    Gruppe gNew = null;
    for (Gruppe gx : projInformation.getGruppe()) {
      if (newValue != null && newValue.g == gx) {
        gNew = gx;
      }
    }
    List<Node> toRemove = new ArrayList<>();
    for (Node node : gridPane.getChildren()) {
      int ci = GridPane.getColumnIndex(node);
      int ri = GridPane.getRowIndex(node);
      if (ci >= 3 && ri >= frow && ri < frow + g.getWert().size()) {
        GridPane.clearConstraints(node);
        toRemove.add(node);
      }
    }
    gridPane.getChildren().removeAll(toRemove);
    if (gNew != null) {
      updateGridPaneForWerte(gridPane, 3, frow, g.getWert(), gNew.getWert());
    }
    dialog.getDialogPane().getScene().getWindow().sizeToScene();
  }

  // Cleans up the editors and the search window once the owner pane is removed.
  private void onOwnerParentChanged(Node node, ObservableValue obs, Parent oldParent, Parent newParent) {
    if (newParent == null) {
      LOGGER.info("Owner Pane closed: " + node);
      cleanupRichtpreisEditors();
      cleanupSearchWindow();
    }
  }

  /**
   * Nested class, which allows apply a filter for Hierarchy tables
   * (with uses Leistung/LeistungTyp and their parents/childs!).
   */
  public class TableFilter2Leistung3 extends TableFilter2<Leistung3> {

    TableFilter2Leistung3(TableView<Leistung3> tableView, boolean isLazy) {
      super(tableView, isLazy);
    }

    @Override
    public void applyForAllColumns() {
      columnFilters.setAll((Collection)
              tableView.getColumns()
                      .stream()
                      .flatMap(this::extractNestedColumns)
                      .map(c -> new ColumnFilter2Leistung3<>(this, c))
                      .collect(Collectors.toList())
      );
    }
  }

  /**
   * Special nested class, which allows to apply a filter for hierarchical
   * tables ({@link Leistung3} with parent/child structure).
   *
   * @param <R> The value type of the filtered column
   */
  public class ColumnFilter2Leistung3<R> extends ColumnFilter2<Leistung3, R> {

    public ColumnFilter2Leistung3(TableFilter2<Leistung3> tableFilter, TableColumn<Leistung3, R> tableColumn) {
      super(tableFilter, tableColumn);
    }

    @Override
    public boolean evaluate(Leistung3 item) {
      if (colTyp != getTableColumn() && colEventualPosition != getTableColumn() && colArbeitskategorie != getTableColumn() && !colGroups.contains(getTableColumn()) || item.isLeaf()) {
        return super.evaluate(item);
      } else {
        // For type, eventual position, work category and group columns of a non-leaf item:
        // the column evaluates ok in case one of the sub items evaluates to true.
        for (Leistung3 l3Sub : item.getSubLeistungen()) {
          boolean bSub = evaluate(l3Sub);
          if (bSub) {
            return true;
          }
        }
        return false;
      }
    }
  }

  /**
   * Holds userdefined numbering options as key/value-Pair ({@link
   * ObjectProperty}).
   *
   */
  public static class UserdefinedNrsOptions extends HashMap<String, ObjectProperty<Object>> {

    private static final long serialVersionUID = -5338867113751585554L;

    public static final String PREFIX = "PREFIX";
    public static final String START_NUMBER = "NUMBER";
    public static final String SUFFIX = "SUFFIX";
  }

  public class UserdefinedNrItem implements PropertySheet.Item {

    public static final String KEY_PREFIX = "PREFIX";
    public static final String KEY_START_NUMBER = "NUMBER";
    public static final String KEY_SUFFIX = "SUFFIX";

    final String key;

    private final ObjectProperty<Object> property;

    public UserdefinedNrItem(String key, ObjectProperty<Object> property) {
      this.key = key;
      this.property = property;

    }

    @Override
    public Class<?> getType() {
      Class c;
      switch (key) {
        case KEY_START_NUMBER:
          c = Integer.class;
          break;
        default:
          c = String.class;
          break;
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
      String desc;
      if (key != null && !key.isEmpty()) {
        desc = resourceBundleHelper.getResourceString(key);
      } else {
        desc = "";
      }
      return desc;
    }

    @Override
    public Object getValue() {
      return property.get();
    }

    @Override
    public void setValue(Object value) {
      property.set(value);
    }

    @Override
    public Optional<ObservableValue<?>> getObservableValue() {
      return Optional.of(property);
    }
  }

  /**
   * Helper class to store one difference entry: its type, the code and the two
   * compared values, plus a hint whether the values are equal.
   */
  public static class BIMUpdateProperty {

    private final SimpleObjectProperty<BIMUpdateType> type;
    private final SimpleStringProperty kodex;
    private final SimpleStringProperty value1;
    private final SimpleStringProperty value2;

    private final SimpleStringProperty hint;

    public BIMUpdateProperty(BIMUpdateType type, String kodex, String value1, String value2) {
      this.type = new SimpleObjectProperty(type);
      this.kodex = new SimpleStringProperty(kodex);
      this.value1 = new SimpleStringProperty(value1);
      this.value2 = new SimpleStringProperty(value2);
      this.hint = new SimpleStringProperty();
      if (type == LeistungLayout3Controller.BIMUpdateType.UPDATE) {
        this.hint.set(StringUtil.compare(value1, value2) == 0 ? " = " : " ≠ ");
      }
    }

    public BIMUpdateType getType() {
      return type.get();
    }

    public SimpleObjectProperty<BIMUpdateType> typeProperty() {
      return type;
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
  }

  class Leistung3TreeItem {

    public final Leistung3 lp;
    public final String parentId;

    public Leistung3TreeItem(Leistung3 lp, String parentId) {
      this.lp = lp;
      this.parentId = parentId;
    }

    final String TREE_VIEW_ROOT = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Tutti Codici" : "Alle Kodexe";

    @Override
    public String toString() {
      if (lp == null) {
        return TREE_VIEW_ROOT;
      }
      String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
      String sDesc;
      if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
        sDesc = lp.getDescriptionShortIt();
      } else {
        sDesc = lp.getDescriptionShortDe();
      }
      if (sDesc == null) {
        sDesc = "";
      }

      if (lp.getSubLeistungen().isEmpty()) {
        String sGruppen = getGruppenInfos(lp.l);
        if (sGruppen != null && !sGruppen.isEmpty()) {
          sDesc += " " + sGruppen;
        }
        BigDecimal bdMasse = MassenUtil.getMasse(lp.l.getMasse(), projectCache);
        if (bdMasse == null) {
          bdMasse = BigDecimal.ZERO;
        }
        sDesc += " (" + bdMasse.toPlainString() + ")";
      }

      return cId + " " + sDesc;
    }
  }

}
