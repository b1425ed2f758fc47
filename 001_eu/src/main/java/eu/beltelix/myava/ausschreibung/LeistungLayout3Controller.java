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

	PreisanalyseLayoutController prevPreisanalyseLayoutController;
	MarktpreisErhebungLayoutController prevPreiserhebungLayoutController;

	private Leistung3 leistungRoot;

	// Shortcuts
	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

	// Row factories
	final Callback<TableView<Leistung3>, TableRow<Leistung3>> tblLeistungsverzeichnisRowFactory = tableView -> _lambda$new$0(tableView);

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
			node.parentProperty().addListener((obs, oldParent, newParent) -> _lambda$setOwnerParent$0(node, obs, oldParent, newParent));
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
	 * Options for user-defined numbers
	 */
	public static class UserdefinedNrsOptions extends HashMap<String, ObjectProperty<Object>> {
		private static final long serialVersionUID = -5338867113751585554L;

		public static final String PREFIX = "PREFIX";
		public static final String START_NUMBER = "NUMBER";
		public static final String SUFFIX = "SUFFIX";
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

}
