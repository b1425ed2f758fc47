/*
 * Drives a JavaFX window that shows a price list (RichtpreisVerzeichnis) as a flat, filterable
 * table next to a tree of its groups, with detail tabs for the row under the cursor. `initialize`
 * wires cells, filters, sorting, context menus and drag support but loads nothing. `updateData`
 * then flattens the positions into `detailData` and the tree behind a work indicator, and only
 * when that work ends is the tree-selection filter listener attached. Rows ticked in the table can
 * be handed to a `RichtpreisAddable` target, copied to the clipboard, dragged out as tab-separated
 * text, or the whole list saved as a new `.rpvx` file. `doClose` stores the window geometry in
 * static fields that the next `showStage` reuses, and then releases the controller's references.
 */
package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextViewLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.Richtpreis3;
import eu.beltelix.myava.beans.Richtpreis3View;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Callback;

import javax.xml.stream.XMLStreamException;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;

public class RichtpreiseLayout3Controller
		implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/RichtpreiseLayout3.fxml";

	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/RichtpreiseLayout3";
	public static final String RESOURCE_KEY_TITLE_RICHTPREISE = "title.richtpreise";
	public static final String RESOURCE_KEY_LBL_GELADEN = "lbl.geladen";
	public static final String RESOURCE_KEY_LBL_ALLE_AUFHEBEN = "lbl.alleAufheben";
	public static final String RESOURCE_KEY_LBL_AUSWAHL_AUFHEBEN = "lbl.auswahlAufheben";
	public static final String RESOURCE_KEY_LBL_AUSWAHL_SELEKTIEREN = "lbl.auswahlSelektieren";

	static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";

	public static final String RESOURCE_KEY_DIALOG_SPEICHERN_TITLE = "dialog.speichern.title";
	public static final String RESOURCE_KEY_DIALOG_SPEICHERN_HEADER_TEXT = "dialog.speichern.headerText";
	public static final String RESOURCE_KEY_DIALOG_SPEICHERN_CONTENT_TEXT = "dialog.speichern.contentText";

	public static final String RESOURCE_KEY_DIALOG_SPEICHERN_UEBERSCHREIBEN = "dialog.speichern.ueberschreiben";

	/**
	 * Property keys under which the five option checkbox states are written in `addSelected` and
	 * read back in `updateData`, so the choices survive between windows sharing the same
	 * `Properties`.
	 */
	private static final String USE_SELECTED_GROUPS = "USE_SELECTED_GROUPS";
	private static final String USE_CODEX_AS_PREFIX = "USE_CODEX_AS_PREFIX";
	private static final String ADD_ENTRY_AS_PREISANALYSE = "ADD_ENTRY_AS_PREISANALYSE";
	private static final String ADD_ENTRY_AS_SUBPOSITION = "ADD_ENTRY_AS_SUBPOSITION";
	private static final String USE_PREISANALYSE_PERCENTAGES = "USE_PREISANALYSE_PERCENTAGES";

	private static final Logger LOGGER = Logger.getLogger(RichtpreiseLayout3Controller.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ex) {
			// ignore
		}
	}

	/**
	 * The list being shown; it is replaced on every load and is what `saveToFile` serializes and
	 * whose meta information goes into add options and clipboard exports.
	 */
	RichtpreisVerzeichnis rpv;
	/**
	 * Free text used only to build the default file name offered by `handleButtonCopyRPV`.
	 */
	String hint;

	Stage stage;

	/**
	 * Optional store for the option checkboxes; null means the states are neither restored nor
	 * saved.
	 */
	Properties props;

	RichtpreiseMetaInformation richtpreiseMetaInformation;

	@FXML
	MasterDetailPane mdp;
	@FXML
	ToolBar toolBarAdd;

	@FXML
	ToolBar toolBarAddNP;

	/**
	 * Receiver of added positions; when it is null `setLeistungAddable` hides the add toolbar and
	 * removes the selection column, and new table rows get no select/unselect menu entries.
	 */
	RichtpreisAddable lvc;

	Window owner;

	@FXML
	SplitPane splitPane;
	@FXML
	BorderPane splitPaneLeft;

	@FXML
	protected TitledPane titledPaneMetaInformation;
	@FXML
	protected PropertySheet propertySheetMetaInformation;

	@FXML
	TreeView<String> treeView;
	/**
	 * Filters the table by the chosen tree node; it is registered only at the end of a load and
	 * removed in `freeMemory`.
	 */
	ChangeListener<TreeItem<String>> treeViewChangeListener;

	@FXML
	CheckBox checkboxUseSelectedGroups;
	@FXML
	CheckBox checkboxPreisanalyseWithPercentages;
	@FXML
	CheckBox checkboxUseCodexAsPrefix;
	@FXML
	CheckBox checkboxAsPreisanalyse;
	@FXML
	CheckBox checkboxAsSubposition;

	/**
	 * The data chain is `detailData` (every row) wrapped by `filteredData` (tree and text
	 * filters), wrapped by a `SortedList` that the table shows.
	 */
	FilteredList<Richtpreis3View> filteredData;
	ObservableList<Richtpreis3View> detailData;
	/**
	 * Synthetic top of the view hierarchy with no position; each top-level row gets it as parent,
	 * and the upward walks in selection and copying stop at it.
	 */
	Richtpreis3View richtpreisRoot = new Richtpreis3View(null, null);

	@FXML
	TabPane tabPane;
	@FXML
	Tab tabDetails;
	@FXML
	Tab tabEinheitspreisBerechnung;
	@FXML
	private EinheitspreisBerechnungLayoutController preisBerechnungController;
	@FXML
	Tab tabPreisanalyse;
	@FXML
	private PreisanalyseLayoutController preisanalyseController;
	@FXML
	Tab tabPreiserhebung;
	@FXML
	private MarktpreisErhebungLayoutController preiserhebungController;
	@FXML
	private LeistungDetailsLayoutController leistungDetailsController;

	@FXML
	Tab tabLangtext;
	@FXML
	private LeistungTextViewLayoutController leistungTextController;
	@FXML
	Tab tabZusatzinfo;
	@FXML
	private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

	@FXML
	TextField filterField;
	@FXML
	Button buttonFilterSettings;
	PopOver filterSettingsPopOver;
	PropertySheet propertySheetFilterSettings;
	FontAwesomeIconView slidesBlack;
	FontAwesomeIconView slidesHighlight;

	@FXML
	Label labelDragDrop;
	@FXML
	CheckBox checkboxDragDrop;

	@FXML
	TableView<Richtpreis3View> tblRichtpreisverzeichnis;
	@FXML
	TableColumn<Richtpreis3View, String> colLevel;
	@FXML
	TableColumn<Richtpreis3View, Boolean> colSelection;
	@FXML
	TableColumn<Richtpreis3View, String> colId;
	@FXML
	TableColumn<Richtpreis3View, String> colNeupreis;
	@FXML
	TableColumn<Richtpreis3View, String> colDescriptionShortDe;
	@FXML
	TableColumn<Richtpreis3View, String> colDescriptionShortIt;
	@FXML
	TableColumn<Richtpreis3View, String> colMasseinheitDe;
	@FXML
	TableColumn<Richtpreis3View, String> colMasseinheitIt;
	@FXML
	TableColumn<Richtpreis3View, BigDecimal> colEinheitspreis;
	@FXML
	TableColumn<Richtpreis3View, BigDecimal> colEinheitspreisDelta;

	TreeItem<String> rootItem;

	/**
	 * Chosen once per instance from the locale; the filter and the tree listener compare node
	 * values against this exact text to recognize the "show all" node.
	 */
	final String TREE_VIEW_ROOT = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Prezzario Completo"
			: "Gesamtes Richtpreisverzeichnis";

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Ctrl+C, shown as the accelerator of each row's copy menu item.
	 */
	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C,
			KeyCombination.CONTROL_DOWN);

	/**
	 * Set by `avoidTreeView()`; while true no tree items are built and the tree listener is never
	 * attached, so it must be set before `updateData`.
	 */
	boolean avoidTreeView = false;

	/**
	 * Non-null only while a load is running; the tree listener returns early during that time so
	 * that tree changes made by the load cannot reset the filter.
	 */
	WorkIndicatorDialog<String> wd = null;

	final boolean addAsAWhole = true;

	/**
	 * Merges the bundles of this window and of the nested detail and price controllers into one,
	 * so that a single FXML load with this bundle can resolve the keys of the included layouts as
	 * well.
	 */
	public static ResourceBundle getResourceBundle() {
		ResourceBundle resourceBundleText = ResourceBundle
				.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
		ResourceBundle resourceBundleZusatzinfo = ResourceBundle
				.getBundle("eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout");
		ResourceBundle resourceBundleDetails = ResourceBundle
				.getBundle("eu/beltelix/myava/ausschreibung/LeistungDetailsLayout");
		ResourceBundle resourceBundleEinheitspreisBerechnung = ResourceBundle
				.getBundle("eu/beltelix/myava/EinheitspreisBerechnungLayout");
		ResourceBundle resourceBundlePreisanalyse = ResourceBundle
				.getBundle("eu/beltelix/myava/PreisanalyseLayout");
		ResourceBundle resourceBundle = ResourceBundle.getBundle(RichtpreiseLayout3Controller.RESOURCE_BUNDLE);
		return new CombinedResourceBundle(Arrays.asList(resourceBundleText, resourceBundleZusatzinfo,
				resourceBundleDetails, resourceBundleEinheitspreisBerechnung, resourceBundlePreisanalyse, resourceBundle));
	}

	/**
	 * Opens the filter-settings popover under its button, rebuilding the wrapper pane each time; a
	 * call while it is already showing does nothing.
	 */
	@FXML
	protected void handleFilterSettings() {
		try {
			LOGGER.info("handleFilterSettings");
			if (filterSettingsPopOver != null && !filterSettingsPopOver.isShowing()) {
				BorderPane bp = new BorderPane();
				bp.setCenter(propertySheetFilterSettings);
				filterSettingsPopOver.setContentNode(bp);
				filterSettingsPopOver.show(buttonFilterSettings);
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Saves a copy of the whole list under a name the user confirms. The suggestion is "P " plus
	 * the current millis, or the hint plus " (Copy)" when a hint exists. Cancelling stops here, an
	 * empty answer becomes the millis, and ".rpvx" is appended unless already present, e.g. "Rome"
	 * becomes "Rome.rpvx". The file goes into the first configured price-list folder; with no
	 * folder configured nothing is saved and no message appears.
	 */
	@FXML
	protected void handleButtonCopyRPV() {
		try {
			LOGGER.info("Copy RPV pushed");

			String sFileName = "P " + System.currentTimeMillis();
			if (hint != null && !hint.trim().isEmpty()) {
				sFileName = hint + " (Copy)";
			}

			TextInputDialog dialog = new TextInputDialog(sFileName);
			dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_SPEICHERN_TITLE));
			dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_SPEICHERN_HEADER_TEXT));
			dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_SPEICHERN_CONTENT_TEXT));
			if (getOwner() != null) {
				dialog.initOwner(getOwner());
			}
			Optional<String> result = dialog.showAndWait();
			if (!result.isPresent()) {
				return;
			}

			String resName = result.get();

			LOGGER.info("File name: " + result.get());
			if (resName == null || resName.isEmpty()) {
				resName = String.valueOf(System.currentTimeMillis());
			}
			if (!resName.endsWith(".rpvx")) {
				resName = resName + ".rpvx";
			}

			Configuration cnf = ConfigurationUtil.loadConfiguration(ConfigurationUtil.getConfigurationLocation());
			if (!cnf.getRpvsFolder().isEmpty()) {
				String rpvFolder = cnf.getRpvsFolder().getFirst();
				File f = new File(rpvFolder + File.separator + resName);
				saveToFile(f);
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Writes `rpv` to the file after creating missing parent folders. If the file exists, anything
	 * but OK in the confirmation, including closing the dialog, returns without saving and without
	 * an error.
	 */
	private void saveToFile(File f) throws JAXBException, IOException, XMLStreamException {
		LOGGER.info("Save file " + f);
		if (f != null) {
			// May throw exception
			f.getParentFile().mkdirs();

			if (f.exists()) {
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_SPEICHERN_UEBERSCHREIBEN));
				alert.initOwner(getOwner());
				Optional<ButtonType> result = alert.showAndWait();

				if (result.isEmpty() || result.get() != ButtonType.OK) {
					// throw no exception
					return;
				}
			}

			RPVSerDes.save(rpv, f);
		}
	}

	/**
	 * Works in two passes over `detailData`: the first ticks every ancestor of each ticked row,
	 * and the second adds all ticked rows. Because `addRichtpreise` fills the list with each row
	 * before its subtree, a parent always reaches the target before its children.
	 */
	@FXML
	protected void handleButtonAdd() {
		try {
			LOGGER.info("Add pushed");
			for (Richtpreis3View rp3 : detailData) {
				if (rp3.getSelected()) {
					checkSelectedParent(rp3);
				}
			}
			for (Richtpreis3View rp3 : detailData) {
				if (rp3.getSelected()) {
					addSelected(rp3);
				}
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Climbs the parent chain recursively, ticking each ancestor, and stops at the first parent
	 * whose id is null or empty or that is not a `Richtpreis3View`.
	 */
	void checkSelectedParent(Richtpreis3View rp3) {
		if (rp3.parent instanceof Richtpreis3View && rp3.parent instanceof Richtpreis3View parent) {
			if (parent.getId() != null && !parent.getId().isEmpty()) {
				parent.setSelected(Boolean.TRUE);
				checkSelectedParent(parent);
			}
		}
	}

	/**
	 * Hands one ticked row to `lvc` with its parent's composed id, parent position and grandparent
	 * position (null for top-level rows and their direct children). The option flags apply only to
	 * leaf rows, so group rows are always added with every option false. The checkbox states are
	 * stored in `props` on each call, whatever the row kind. The tick is cleared after adding; a
	 * row whose parent is not a `Richtpreis3View` is skipped and stays ticked.
	 */
	void addSelected(Richtpreis3View rp3) {
		if (rp3.getSelected()) {
			final boolean useCurrentGroup = checkboxUseSelectedGroups.isSelected() && rp3.isLeaf();
			final boolean useCodexAsPrefix = checkboxUseCodexAsPrefix.isSelected() && rp3.isLeaf();
			final boolean asPreisanalyse = checkboxAsPreisanalyse.isSelected() && rp3.isLeaf();
			final boolean asSubposition = checkboxAsSubposition.isSelected() && rp3.isLeaf();
			final boolean usePreisanalysePercentages = checkboxPreisanalyseWithPercentages.isSelected() && rp3.isLeaf();

			if (props != null) {
				props.setProperty(USE_SELECTED_GROUPS, String.valueOf(checkboxUseSelectedGroups.isSelected()));
				props.setProperty(USE_CODEX_AS_PREFIX, String.valueOf(checkboxUseCodexAsPrefix.isSelected()));
				props.setProperty(ADD_ENTRY_AS_PREISANALYSE, String.valueOf(checkboxAsPreisanalyse.isSelected()));
				props.setProperty(ADD_ENTRY_AS_SUBPOSITION, String.valueOf(checkboxAsSubposition.isSelected()));
				props.setProperty(USE_PREISANALYSE_PERCENTAGES,
						String.valueOf(checkboxPreisanalyseWithPercentages.isSelected()));
			}

			if (rp3.parent instanceof Richtpreis3View parent) {
				String parentId = parent.getIdComposed();
				RichtpreisPosition parentOfParent = null;
				if (parent.parent instanceof Richtpreis3View parentOfP) {
					parentOfParent = parentOfP.rp;
				}

				RichtpreisAddable.Options options = new RichtpreisAddable.Options(rpv.getMetaInformation(),
						parentOfParent, useCurrentGroup, useCodexAsPrefix, asPreisanalyse, usePreisanalysePercentages,
						asSubposition);

				lvc.add(parentId, parent.rp, rp3.rp, options);
				rp3.setSelected(false);
			}
		}
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		resourceBundleHelper = new ResourceBundleHelper(resources);

		propertySheetMetaInformation.getStylesheets().add("styles/disabledLighter.css");
		richtpreiseMetaInformation = new RichtpreiseMetaInformation(resourceBundleHelper);

		treeView.getStylesheets().add("styles/treeTableView.css");
		// Tree cells show level-1 nodes in bold and, below the root, split a short prefix (an
		// underscore at positions 1 to 9) into a grey label. For example, "AB_12 Walls" shows grey
		// "AB_" followed by "12 Walls".
		treeView.setCellFactory(view -> {
			return new TreeCell<String>() {
				@Override
				public void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					if (empty) {
						setText(null);
						setGraphic(null);
					} else {
						setText(item);
						setGraphic(null);
					}

					if (treeView.getTreeItemLevel(getTreeItem()) == 1) {
						setStyle("-fx-font-weight: bold");
					} else {
						setStyle("-fx-font-weight: normal");
					}

					if (treeView.getTreeItemLevel(getTreeItem()) != 0) {
						if (item != null) {
							int index = item.indexOf('_');
							if (index > 0 && index < 10) {
								String pfx = item.substring(0, index + 1);
								String rest = item.substring(index + 1);
								Label lPfx = new Label(pfx);
								lPfx.setStyle("-fx-text-fill: silver");
								setGraphic(lPfx);
								setText(rest);
							}
						}
					}
				}
			};
		});

		// selection
		colSelection.setCellValueFactory(cellData -> cellData.getValue().selectedProperty());
		// The checkbox cells write straight into each row's `selected` property, which is what
		// `handleButtonAdd` and the context menu read; this only works because the table is made
		// editable further down.
		colSelection.setCellFactory(CheckBoxTableCell.forTableColumn(colSelection));
		colSelection.setEditable(true);

		colLevel.setCellValueFactory(new PropertyValueFactory<>("levelAsString"));
		colLevel.setCellFactory(column -> {
			return new TableCell<Richtpreis3View, String>() {
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					Position3CellUtil.updateItemCellLevel(item, empty, this);
				}
			};
		});
		colId.setCellValueFactory(new PropertyValueFactory<>("idComposed"));
		colId.setCellFactory(column -> {
			return new TableCell<Richtpreis3View, String>() {
				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);

					// Worked example: with a column width of 80 and a measured text width of 120,
					// the extension is 120 - 80 + 10 = 50 and the preferred width becomes 130; the
					// remaining columns are then redistributed for the new width.
					if (item != null && column != null) {
						// grow the column so that the composed id fits
						Text text = new Text(item + "  ");
						double textWidth = text.getLayoutBounds().getWidth();
						if (column.getWidth() < textWidth) {
							double widthExtension = textWidth - column.getWidth() + 10;
							column.setPrefWidth(column.getWidth() + widthExtension);
							reloadTableRichtpreisverzeichnisWidthChange();
							LOGGER.fine("ComposedID column increased by " + widthExtension);
						}
					}

					setGraphic(null);
					if (item == null || empty) {
						setText(null);
					} else {
						setText(item);
						// Unlike the tree cells, any underscore after the first character splits
						// off a grey prefix here, with no limit on its length.
						int index = item.indexOf('_');
						if (index > 0) {
							String pfx = item.substring(0, index + 1);
							String rest = item.substring(index + 1);
							Label lPfx = new Label(pfx);
							lPfx.setStyle("-fx-text-fill: silver");
							setGraphic(lPfx);
							setText(rest);
						}
					}
				}
			};
		});
		colNeupreis.setCellValueFactory(new PropertyValueFactory<>("neupreisInfo"));
		// normally use qualified cell value factory (with 'de' or 'it' postfix)
		Locale localeCurrent = LanguageResourceBundle.getLocalee();
		// Only the language of the current locale is visible at start; the hidden column can still
		// be shown through the table menu button enabled below.
		if (localeCurrent != Locale.GERMANY) {
			colDescriptionShortDe.setVisible(false);
		}
		colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
		colDescriptionShortDe.setCellValueFactory(new PropertyValueFactory<>("descriptionShortDe"));

		colDescriptionShortDe.setCellFactory(new Callback<>() {
			@Override
			public TableCell<Richtpreis3View, String> call(TableColumn<Richtpreis3View, String> tableColumn) {

				final TableCell<Richtpreis3View, String> cell = new TableCell<>() {
					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						setText(item);
						Position3CellUtil.updateTooltip(this);
					}
				};

				// The tooltip is refreshed when truncation changes (for example on a column
				// resize), not only when the cell gets a new item.
				cell.textTruncatedProperty()
						.addListener((observable, from, to) -> Position3CellUtil.updateTooltip(cell));

				return cell;
			}
		});
		// normally use qualified cell value factory (with 'de' or 'it' postfix)
		if (localeCurrent != Locale.ITALY) {
			colDescriptionShortIt.setVisible(false);
		}
		colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
		colDescriptionShortIt.setCellValueFactory(new PropertyValueFactory<>("descriptionShortIt"));
		colDescriptionShortIt.setCellFactory(new Callback<>() {
			@Override
			public TableCell<Richtpreis3View, String> call(TableColumn<Richtpreis3View, String> tableColumn) {

				final TableCell<Richtpreis3View, String> cell = new TableCell<>() {
					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						setText(item);
						Position3CellUtil.updateTooltip(this);
					}
				};

				cell.textTruncatedProperty()
						.addListener((observable, from, to) -> Position3CellUtil.updateTooltip(cell));

				return cell;
			}
		});
		// normally use qualified cell value factory (with 'de' or 'it' postfix)
		if (localeCurrent != Locale.GERMANY) {
			colMasseinheitDe.setVisible(false);
		}
		colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
		colMasseinheitDe.setCellValueFactory(new PropertyValueFactory<>("masseinheitDe"));
		// normally use qualified cell value factory (with 'de' or 'it' postfix)
		if (localeCurrent != Locale.ITALY) {
			colMasseinheitIt.setVisible(false);
		}
		colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
		colMasseinheitIt.setCellValueFactory(new PropertyValueFactory<>("masseinheitIt"));
		colEinheitspreis.setCellValueFactory(new PropertyValueFactory<>("einheitspreis"));
		colEinheitspreis.setCellFactory(column -> {
			return new TableCell<Richtpreis3View, BigDecimal>() {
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
		});
		colEinheitspreisDelta.setCellValueFactory(new PropertyValueFactory<>("einheitspreisDelta"));
		colEinheitspreisDelta.setCellFactory(column -> {
			return new TableCell<Richtpreis3View, BigDecimal>() {
				@Override
				protected void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);
					if (item != null && !empty) {
						String pfx;
						// Negative values already carry their minus sign from formatting, so only
						// zero and positive values get an explicit "+".
						if (item.compareTo(BigDecimal.ZERO) < 0) {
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
		});

		detailData = FXCollections.observableArrayList();
		// Starts with a pass-all predicate; it is replaced by the tree listener and by
		// `RichtpreiseViewFilter` on text changes.
		filteredData = new FilteredList<>(detailData, p -> true);

		// options
		final AbstractRichtpreiseFilter.FilterOptions filterOptions = new AbstractRichtpreiseFilter.FilterOptions(
				AbstractRichtpreiseFilter.SearchType.SINGLE_TERMS, true, true, true, true, false);

		// One filter object serves both text typing and popover changes, and it reads the same
		// `filterOptions` instance that the popover edits.
		RichtpreiseViewFilter rpViewFilter = new RichtpreiseViewFilter(treeView, TREE_VIEW_ROOT, filteredData,
				filterOptions);

		filterField.textProperty().addListener(rpViewFilter);

		// options
		filterSettingsPopOver = new PopOver();
		filterSettingsPopOver.setDetachable(false);
		slidesBlack = new FontAwesomeIconView(FontAwesomeIcon.SLIDERS);
		slidesBlack.setFill(Color.BLACK);
		slidesHighlight = new FontAwesomeIconView(FontAwesomeIcon.SLIDERS);
		slidesHighlight.setFill(Color.DARKRED);
		propertySheetFilterSettings = new PropertySheet();
		// no search
		propertySheetFilterSettings.setSearchBoxVisible(false);
		propertySheetFilterSettings.setModeSwitcherVisible(false);
		// editor factory
		propertySheetFilterSettings.setPropertyEditorFactory(new AbstractRichtpreiseFilter.FilterSettingsPropertyEditorFactory());
		// add items
		propertySheetFilterSettings.getItems().clear();
		propertySheetFilterSettings.getItems().add(new AbstractRichtpreiseFilter.FilterSettingsItem(filterOptions, "Basic",
				"SEARCH_TYPE"));
		propertySheetFilterSettings.getItems().add(new AbstractRichtpreiseFilter.FilterSettingsItem(filterOptions, "Basic",
				"SEARCH_POSITION"));
		propertySheetFilterSettings.getItems().add(new AbstractRichtpreiseFilter.FilterSettingsItem(filterOptions, "Basic",
				"SEARCH_PREISANALYSE"));
		propertySheetFilterSettings.getItems().add(new AbstractRichtpreiseFilter.FilterSettingsItem(filterOptions, "Basic",
				"SEARCH_MARKTPREISERHEBUNG"));
		propertySheetFilterSettings.getItems().add(new AbstractRichtpreiseFilter.FilterSettingsItem(filterOptions, "Basic",
				"CHECK_PARENTS"));
		propertySheetFilterSettings.getItems().add(new AbstractRichtpreiseFilter.FilterSettingsItem(filterOptions, "Basic",
				"SHOW_PARENTS"));
		// filter settings listener
		filterSettingsPopOver.showingProperty().addListener((observableValue, from, to) -> {
			if (to != null && !to) {
				// The slider icon stays black only when the options match this exact combination;
				// any other setting turns it dark red so that a non-default filter is visible, and
				// the current text is filtered again with the new options.
				if (filterOptions.getSearchType() == AbstractRichtpreiseFilter.SearchType.SINGLE_TERMS && filterOptions.isSearchPosition()
						&& filterOptions.isSearchPreisanalyse() && filterOptions.isSearchMarktpreiserhebung()
						&& filterOptions.isCheckParents() && !filterOptions.isShowParents()) {
					buttonFilterSettings.setGraphic(slidesBlack);
				} else {
					buttonFilterSettings.setGraphic(slidesHighlight);
				}
				rpViewFilter.executeFilter(filterField.getText());
			}
		});

		SortedList<Richtpreis3View> sortedList = new SortedList<>(filteredData);
		// set comparator or right sorting
		sortedList.comparatorProperty().set(new Position3View.Position3Comparator(filteredData));

		tblRichtpreisverzeichnis.setItems(sortedList);
		tblRichtpreisverzeichnis.setEditable(true);
		tblRichtpreisverzeichnis.getSortOrder().add(colId);
		tblRichtpreisverzeichnis.setTableMenuButtonVisible(true);
		tblRichtpreisverzeichnis.getStylesheets().add("styles/treeTableView.css");
		tblRichtpreisverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// disable sorting on table
		for (TableColumn<Richtpreis3View, ?> c : tblRichtpreisverzeichnis.getColumns()) {
			c.setSortable(false);
		}

		// Every selection change refreshes the detail tabs, and a null selection hides them.
		tblRichtpreisverzeichnis.getSelectionModel().selectedItemProperty()
				.addListener((observable, oldValue, newValue) -> updateDetails(newValue));

		// Showing or hiding a column redistributes the widths just as a table resize does.
		tblRichtpreisverzeichnis.getVisibleLeafColumns()
				.addListener((ListChangeListener<TableColumn<Richtpreis3View, ?>>) c -> reloadTableRichtpreisverzeichnisWidthChange());
		tblRichtpreisverzeichnis.widthProperty()
				.addListener((observable, oldValue, newValue) -> handleTableRichtpreisverzeichnisWidthChange(newValue));

		// row factory
		tblRichtpreisverzeichnis.setRowFactory(tableView -> {
			TableRow<Richtpreis3View> row = new TableRow<>();
			ContextMenu contextMenu = new ContextMenu();
			if (lvc != null) {
				MenuItem unselectAllMenuItem = new MenuItem(
						resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ALLE_AUFHEBEN));
				unselectAllMenuItem.setMnemonicParsing(false);
				unselectAllMenuItem.setOnAction(event -> {
					for (Richtpreis3View rp3 : detailData) {
						if (rp3.getSelected()) {
							rp3.setSelected(Boolean.FALSE);
						}
					}
				});
				MenuItem unselectMenuItem = new MenuItem(
						resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_AUFHEBEN));
				unselectMenuItem.setMnemonicParsing(false);
				unselectMenuItem.setOnAction(event -> {
					// Ticking or unticking more than 2,500 highlighted rows is refused with a
					// warning unless extended mode is on.
					if (!Constants.EXTENDED_MODE.get()
							&& tblRichtpreisverzeichnis.getSelectionModel().getSelectedItems().size() > 2500) {
						Alert alert = new Alert(Alert.AlertType.WARNING);
						alert.setHeaderText("Max. 2.500 Selection");
						if (owner != null) {
							alert.initOwner(owner);
						}
						alert.showAndWait();
					} else {
						for (Richtpreis3View rp3 : tblRichtpreisverzeichnis.getSelectionModel().getSelectedItems()) {
							if (rp3.getSelected()) {
								rp3.setSelected(Boolean.FALSE);
							}
						}
					}
				});
				MenuItem selectMenuItem = new MenuItem(
						resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_SELEKTIEREN));
				selectMenuItem.setMnemonicParsing(false);
				selectMenuItem.setOnAction(event1 -> {
					if (!Constants.EXTENDED_MODE.get()
							&& tblRichtpreisverzeichnis.getSelectionModel().getSelectedItems().size() > 2500) {
						Alert alert = new Alert(Alert.AlertType.WARNING);
						alert.setHeaderText("Max. 2.500 Selection");
						if (owner != null) {
							alert.initOwner(owner);
						}
						alert.showAndWait();
					} else {
						for (Richtpreis3View rp3 : tblRichtpreisverzeichnis.getSelectionModel().getSelectedItems()) {
							if (!rp3.getSelected()) {
								rp3.setSelected(Boolean.TRUE);
							}
						}
					}
				});
				contextMenu.getItems().add(unselectAllMenuItem);
				contextMenu.getItems().add(unselectMenuItem);
				contextMenu.getItems().add(selectMenuItem);
				contextMenu.getItems().add(new SeparatorMenuItem());
			}
			// copy
			MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
			copyMenuItem.setMnemonicParsing(false);
			copyMenuItem.setAccelerator(copyKeyCodeCombination);
			contextMenu.getItems().add(copyMenuItem);
			copyMenuItem.setOnAction(event1 -> handleButtonCopy());
			// set contextmenu
			row.contextMenuProperty().bind(
					Bindings.when(row.emptyProperty()).then((ContextMenu) null).otherwise(contextMenu));
			// Each new row stores its menu as the table's user data, where `ShortcutHandler` can
			// find the menus; all rows build the same items.
			tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
			return row;
		});

		rootItem = new TreeItem<>(TREE_VIEW_ROOT);
		rootItem.setExpanded(true);
		treeView.setRoot(rootItem);

		// filters the table by the node selected in the tree view
		treeViewChangeListener = (observable, oldValue, newValue) -> {
			LOGGER.info("TreeView new selected " + newValue);
			// ignore tree selection changes while the data is being loaded
			if (wd != null) {
				return;
			}
			filterField.setText("");
			if (newValue != null) {
				String sv = newValue.getValue();
				if (sv != null) {
					if (TREE_VIEW_ROOT.equals(sv)) {
						LOGGER.info("Show all (no filter)");
						filteredData.setPredicate(richtpreis -> true); // for root, show all
					} else {
						// Node values are built as composed id + " " + description, so a space is
						// always present and the id part is cut out. For example, "A.01 Walls"
						// keeps rows whose composed id starts with "A.01", which includes the node
						// itself and all its descendants.
						String sel = getSelectedIdTreeView(sv);
						LOGGER.info("colId selects " + sel);
						filteredData.setPredicate(richtpreis -> {
							// no filtering by code, when the tree node has no value
							if (newValue.getValue() == null || newValue.getValue().isEmpty()) {
								// keep showing all if there is no value for the tree node
								return true;
							}
							// filter dataTable by tree node string
							// compare only the composed id
							return richtpreis.getIdComposed().startsWith(sel);
						});
					}
				}
				// Selecting the first visible row also refreshes the detail tabs for the new
				// filter result.
				tblRichtpreisverzeichnis.scrollTo(0);
				tblRichtpreisverzeichnis.getSelectionModel().clearAndSelect(0);
			}
		};
		// Only sets the initial tree selection; `initialize` does not register the filter
		// listener, so this does not filter.
		Platform.runLater(() -> treeView.getSelectionModel().select(rootItem));

		// drag and drop
		tblRichtpreisverzeichnis.setOnDragDetected(event -> {
			if (checkboxDragDrop.isSelected()) {
				Richtpreis3View rp3 = tblRichtpreisverzeichnis.getSelectionModel().getSelectedItem();
				if (rp3 != null) {
					Dragboard db = tblRichtpreisverzeichnis.startDragAndDrop(TransferMode.ANY);
					ClipboardContent content = new ClipboardContent();
					StringBuilder sb = new StringBuilder();
					sb.append(rp3.getIdComposed());
					sb.append("\t");

					String descrizione = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? rp3.getDescriptionShortIt()
							: rp3.getDescriptionShortDe();
					if (descrizione == null) {
						descrizione = "";
					}
					sb.append(descrizione);
					sb.append("\t");

					sb.append(" ");
					sb.append("\t");

					String descrizioneEstesa = (LanguageResourceBundle.getLocalee() == Locale.ITALY)
							? rp3.getDescriptionLongIt()
							: rp3.getDescriptionLongDe();
					if (descrizioneEstesa == null) {
						descrizioneEstesa = "";
					} else {
						// remove any linebreak
						descrizioneEstesa = eu.beltelix.myava.util.StringUtil.replaceAnyLineBreak(descrizioneEstesa);
						// replace any tab
						descrizioneEstesa = eu.beltelix.myava.util.StringUtil.replaceAnyTab(descrizioneEstesa, " ");
						// trim string
						descrizioneEstesa = descrizioneEstesa.trim();
					}
					sb.append(descrizioneEstesa);
					sb.append("\t");

					String um = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? rp3.getMasseinheitIt()
							: rp3.getMasseinheitDe();
					if (um == null) {
						um = "";
					}
					sb.append(um);
					sb.append("\t");

					sb.append((rp3.getEinheitspreis() == null) ? "" : rp3.getEinheitspreis().toPlainString());
					content.putString(sb.toString());
					db.setContent(content);
				}
			}
		});
		// Drag detection is requested only while the drag checkbox is ticked; otherwise mouse
		// drags just extend the selection.
		tblRichtpreisverzeichnis.setOnMouseDragged(event -> {
			if (checkboxDragDrop.isSelected()) {
				event.setDragDetect(true);
			}
		});
	}

	protected void reloadTableRichtpreisverzeichnisWidthChange() {
		handleTableRichtpreisverzeichnisWidthChange(tblRichtpreisverzeichnis.widthProperty().get());
	}

	/**
	 * Delegates to `TableUtil`, passing 150.0 and the two description columns along with the new
	 * table width.
	 */
	protected void handleTableRichtpreisverzeichnisWidthChange(Number newTablewWidthValue) {
		if (tblRichtpreisverzeichnis != null) {
			eu.beltelix.myava.javafx.util.TableUtil.adjustColumnsToGrow(this.tblRichtpreisverzeichnis, newTablewWidthValue,
					150.0, colDescriptionShortDe, colDescriptionShortIt);
		}
	}

	/**
	 * Builds the clipboard export from the highlighted rows together with all their ancestors up
	 * to the synthetic root, so that pasted rows keep their group context. Each entry pairs a
	 * position with the parent id taken from its composed id; equal pairs are added only once, and
	 * the list is sorted before export.
	 */
	protected void handleButtonCopy() {
		try {
			LOGGER.info("handleButtonCopy");

			ObservableList<Richtpreis3View> selectedItems = tblRichtpreisverzeichnis.getSelectionModel()
					.getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// get parent ids for the items
				List<ClipboardUtil.ParentIdRichtpreis> richtpreise2Export = new ArrayList<>();

				for (Richtpreis3View l3 : selectedItems) {

					// get parents
					if (l3.parent instanceof Richtpreis3View && l3.parent instanceof Richtpreis3View parent) {
						while (parent != null && parent.rp != null) {
							String parentParentId = ClipboardUtil.getParentId(parent.getIdComposed());
							ClipboardUtil.ParentIdRichtpreis pil = new ClipboardUtil.ParentIdRichtpreis(parentParentId,
									parent.rp);
							if (!richtpreise2Export.contains(pil)) {
								richtpreise2Export.add(pil);
							}
							// Top-level rows have `richtpreisRoot` as parent, whose null position
							// ends this loop.
							parent = (Richtpreis3View) parent.parent;
						}
					}

					RichtpreisPosition rp = l3.rp;
					String parentId = ClipboardUtil.getParentId(l3.getIdComposed());
					ClipboardUtil.ParentIdRichtpreis pil = new ClipboardUtil.ParentIdRichtpreis(parentId, rp);
					if (!richtpreise2Export.contains(pil)) {
						richtpreise2Export.add(pil);
					}
				}
				Collections.sort(richtpreise2Export);

				ClipboardUtil.exportRichtpreise(richtpreise2Export, rpv.getMetaInformation());
			}
		} catch (Exception ex) {
			DialogUtil.showAlertDialog(ex, owner);
		}
	}

	/**
	 * Restituisce l'id selezionato di treeview
	 *
	 * @param sv nodo selezionato di treeview
	 * @return id ('P H 01','P H' etc)
	 */
	String getSelectedIdTreeView(String sv) {
		if (sv != null) {
			int index = sv.indexOf(" ");
			if (index != -1) {
				return sv.substring(0, index);
			}
		}
		return null;
	}

	/**
	 * update Details tab
	 *
	 * @param newValue the new Value
	 */
	void updateDetails(Richtpreis3View newValue) {
		if (newValue != null && mdp != null) {
			tabPane.setVisible(true);
			leistungTextController.updateText(newValue);
			Richtpreis3 rp3New = new Richtpreis3(null, newValue.rp);
			leistungZusatzinfoController.updateText(rp3New, true);
			leistungDetailsController.updateDetails(rp3New, null, true, null);
			preisBerechnungController.updateData(rp3New, null, true);
			preisanalyseController.updateData(rp3New, PreisanalyseUtil.getPreisanalyseProzentsaetzeFromConfiguration(), null,
					true);
			preiserhebungController.updateData(rp3New, null, props, true);

			if ((tabPreisanalyse.isSelected() || tabPreiserhebung.isSelected())
					&& PositionUtil.hasEinheitspreisBerechnung(newValue.rp)) {
				tabPane.getSelectionModel().select(tabEinheitspreisBerechnung);
			} else if ((tabEinheitspreisBerechnung.isSelected() || tabPreisanalyse.isSelected())
					&& PositionUtil.hasMarktpreisErhebung(newValue.rp)) {
				tabPane.getSelectionModel().select(tabPreiserhebung);
			} else if ((tabEinheitspreisBerechnung.isSelected() || tabPreiserhebung.isSelected())
					&& PositionUtil.hasPreisanalyse(newValue.rp)) {
				tabPane.getSelectionModel().select(tabPreisanalyse);
			}
		} else {
			tabPane.setVisible(false);
		}
	}

	/**
	 * Exactly one of the two options is visible and managed: group use for normal lists,
	 * percentages for price analysis.
	 */
	public void setForPreisanalyse(boolean forPreisanalyse) {
		checkboxUseSelectedGroups.setVisible(!forPreisanalyse);
		checkboxUseSelectedGroups.setManaged(!forPreisanalyse);

		checkboxPreisanalyseWithPercentages.setVisible(forPreisanalyse);
		checkboxPreisanalyseWithPercentages.setManaged(forPreisanalyse);
	}

	public void hideDragAndDrop() {
		if (labelDragDrop != null) {
			labelDragDrop.setVisible(false);
			labelDragDrop.setManaged(false);
		}
		if (checkboxDragDrop != null) {
			checkboxDragDrop.setVisible(false);
			checkboxDragDrop.setManaged(false);
		}
	}

	/**
	 * Must be called before `updateData` to take effect on loading, since tree items and the tree
	 * listener depend on the flag. The left pane is collapsed to zero width as well.
	 */
	public void avoidTreeView() {
		avoidTreeView = true;
		if (treeView != null) {
			treeView.setVisible(false);
			treeView.setManaged(false);
		}
		if (splitPaneLeft != null) {
			splitPaneLeft.setMaxWidth(0);
		}
	}

	public void setLeistungAddable(RichtpreisAddable lvc) {
		setLeistungAddable(lvc, false);
	}

	/**
	 * With a null target, the add toolbar and the selection column are removed. With a target and
	 * `showNpOptions`, the code-as-prefix option is pre-ticked and the extra toolbar is shown,
	 * though a later `updateData` with stored properties can overwrite that tick.
	 */
	public void setLeistungAddable(RichtpreisAddable lvc, boolean showNpOptions) {
		this.lvc = lvc;
		if (lvc == null) {
			// hide controls to add
			toolBarAdd.setVisible(false);
			toolBarAdd.setManaged(false);

			tblRichtpreisverzeichnis.getColumns().remove(colSelection);
		} else if (showNpOptions) {
			checkboxUseCodexAsPrefix.setSelected(true);

			toolBarAddNP.setVisible(true);
			toolBarAddNP.setManaged(true);
		}
	}

	public void setOwner(Window owner) {
		this.owner = owner;
	}

	/**
	 * Detaches the tree listener and drops the views, data and owner references; afterwards the
	 * fields used by loading are null, so the instance cannot load again.
	 */
	void freeMemory() {
		if (treeView != null) {
			treeView.getSelectionModel().selectedItemProperty().removeListener(treeViewChangeListener);
		}
		treeView = null;
		treeViewChangeListener = null;

		rpv = null;
		tblRichtpreisverzeichnis = null;
		filteredData = null;
		if (detailData != null) {
		}
		detailData = null;
		richtpreisRoot = null;
		rootItem = null;
		lvc = null;

		rX.clear();
		listTreeRoot.clear();

		wd = null;
		stage = null;
		owner = null;
	}

	/**
	 * Stores the geometry of a visible stage in the static fields, closes it, then frees memory.
	 * Coordinates just off screen (between -15 and 0) snap to 0, e.g. y = -8 becomes 0 while x =
	 * -20 is kept. Errors are only logged.
	 */
	public void doClose() {
		try {
			LOGGER.info("handle close event");

			if (stage != null && stage.isShowing()) {
				richtpreiseStageWidth = stage.getWidth();
				richtpreiseStageHeight = stage.getHeight();
				richtpreiseStageX = stage.getX();
				richtpreiseStageY = stage.getY();
				richtpreiseStageIsMaximized = stage.isMaximized();
				LOGGER.info("Stage for RichtpreiseLayout3Controller is closing -> storing location (w="
						+ richtpreiseStageWidth + ", h=" + richtpreiseStageHeight + ")[x=" + richtpreiseStageX + ", y="
						+ richtpreiseStageY + "], max=" + richtpreiseStageIsMaximized);

				// snap slightly negative coordinates to 0
				if (richtpreiseStageY < 0 && richtpreiseStageY > -15) {
					richtpreiseStageY = 0D;
				}
				if (richtpreiseStageX < 0 && richtpreiseStageX > -15) {
					richtpreiseStageX = 0D;
				}

				stage.close();
			}

			freeMemory();

		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
		}
	}

	/**
	 * Geometry of the last closed window, shared by all instances in this JVM and null until the
	 * first close.
	 */
	static Double richtpreiseStageWidth;
	static Double richtpreiseStageHeight;
	static Double richtpreiseStageX;
	static Double richtpreiseStageY;
	static boolean richtpreiseStageIsMaximized;

	/**
	 * Sizes the stage from the saved geometry when both sides exceed 100, otherwise to half the
	 * reference width and full height, or 1024x600 without a reference. A saved position is
	 * reused, with its maximized state, only if some screen still contains that point. With a
	 * reference and no saved size, the size becomes reference width - 400 by reference height -
	 * 20, and the position, if not restored, is 400 right and 10 down. For example, a 1600x900
	 * reference at (0,0) gives 1200x880 at (400,10). Close requests are consumed and handled by
	 * `doClose`, which closes the stage itself.
	 */
	public void showStage(Stage s, Window reference) {
		this.stage = s;
		if (s != null) {

			double width = 1024;
			double height = 600;
			boolean widthHeightSet = false;

			if (richtpreiseStageWidth != null && richtpreiseStageWidth > 100
					&& richtpreiseStageHeight != null && richtpreiseStageHeight > 100) {
				width = richtpreiseStageWidth;
				height = richtpreiseStageHeight;
				widthHeightSet = true;
			} else if (reference != null) {
				width = reference.getWidth() / 2;
				height = reference.getHeight();
			}

			// set size
			s.setWidth(width);
			s.setHeight(height);

			// set coordinate
			boolean xySet = false;
			if (richtpreiseStageX != null && richtpreiseStageY != null) {
				boolean stillValid = !Screen.getScreensForRectangle(richtpreiseStageX, richtpreiseStageY, 1, 1).isEmpty();
				if (stillValid) {
					s.setX(richtpreiseStageX);
					s.setY(richtpreiseStageY);
					xySet = true;
					s.setMaximized(richtpreiseStageIsMaximized);
				}
			}

			// place relative to the reference window
			if (reference != null) {
				double spaceLeft = 400;
				// set size
				if (!widthHeightSet) {
					double heightReduction = 20;
					s.setWidth(reference.getWidth() - spaceLeft);
					s.setHeight(reference.getHeight() - heightReduction);
				}
				// set coordinate
				if (!xySet) {
					s.setX(reference.getX() + spaceLeft);
					s.setY(reference.getY() + 10);
				}
			}

			// show
			s.show();
			s.setOnCloseRequest(event -> {
				doClose();
				event.consume();
			});
			new ShortcutHandler(s);
		}
	}

	/**
	 * Uses the tree's window rather than the `owner` field; this is null before the scene is shown
	 * and after `freeMemory`.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (treeView != null && treeView.getScene() != null) {
			owner = treeView.getScene().getWindow();
		}
		return owner;
	}

	/**
	 * Deferred to the FX thread's next pulse, so it applies after pending layout work.
	 */
	public void setDividerPosition(int i, double v) {
		if (splitPane != null) {
			Platform.runLater(() -> splitPane.setDividerPosition(i, v));
		}
	}

	public void updateData(RichtpreisVerzeichnis rpv, String hint) {
		updateData(rpv, hint, null);
	}

	/**
	 * Requires a non-null list, and restores each option checkbox whose key is present in `props`;
	 * `Boolean.parseBoolean` treats anything other than "true" (in any case) as false. The visible
	 * work runs on the FX thread: it builds the meta sheet, creating empty `Infos` when missing,
	 * and loads rows behind `wd`. The end notification clears `wd`, attaches the tree listener
	 * unless the tree is avoided, and selects the first row.
	 */
	public void updateData(RichtpreisVerzeichnis rpv, String hint, Properties props) {
		this.rpv = Objects.requireNonNull(rpv);
		this.hint = hint;

		this.props = props;
		if (props != null) {
			String propertyUseSelectedGroups = props.getProperty(USE_SELECTED_GROUPS);
			if (propertyUseSelectedGroups != null) {
				try {
					boolean useSelectedGroups = Boolean.parseBoolean(propertyUseSelectedGroups);
					checkboxUseSelectedGroups.setSelected(useSelectedGroups);
				} catch (Exception e) {
					// ignore
				}
			}

			String propertyUseCodexAsPrefix = props.getProperty(USE_CODEX_AS_PREFIX);
			if (propertyUseCodexAsPrefix != null) {
				try {
					boolean useCodexAsPrefix = Boolean.parseBoolean(propertyUseCodexAsPrefix);
					checkboxUseCodexAsPrefix.setSelected(useCodexAsPrefix);
				} catch (Exception e) {
					// ignore
				}
			}

			String propertyAddEntryAsPreisanalyse = props.getProperty(ADD_ENTRY_AS_PREISANALYSE);
			if (propertyAddEntryAsPreisanalyse != null) {
				try {
					boolean addEntryAsPreisanalyse = Boolean.parseBoolean(propertyAddEntryAsPreisanalyse);
					checkboxAsPreisanalyse.setSelected(addEntryAsPreisanalyse);
				} catch (Exception e) {
					// ignore
				}
			}

			String propertyAddEntryAsSubposition = props.getProperty(ADD_ENTRY_AS_SUBPOSITION);
			if (propertyAddEntryAsSubposition != null) {
				try {
					boolean addEntryAsSubposition = Boolean.parseBoolean(propertyAddEntryAsSubposition);
					checkboxAsSubposition.setSelected(addEntryAsSubposition);
				} catch (Exception e) {
					// ignore
				}
			}

			String propertyUsePreisanalysePercentages = props.getProperty(USE_PREISANALYSE_PERCENTAGES);
			if (propertyUsePreisanalysePercentages != null) {
				try {
					boolean usePreisanalysePercentages = Boolean.parseBoolean(propertyUsePreisanalysePercentages);
					checkboxPreisanalyseWithPercentages.setSelected(usePreisanalysePercentages);
				} catch (Exception e) {
					// ignore
				}
			}
		}

		// run on fx thread
		Platform.runLater(() -> {
			LOGGER.info(">> Start updating data");
			wd = new WorkIndicatorDialog<>(owner, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GELADEN));

			wd.addTaskEndNotification(resultY -> {
				wd = null;
				LOGGER.info("<< End updating data");
				if (!avoidTreeView) {
					treeView.getSelectionModel().selectedItemProperty().addListener(treeViewChangeListener);
				}

				// set selected column
				tblRichtpreisverzeichnis.getSelectionModel().clearAndSelect(0);
			});
			propertySheetMetaInformation.getItems().clear();
			if (this.rpv.getMetaInformation() == null) {
				this.rpv.setMetaInformation(new Infos());
			}
			propertySheetMetaInformation.getItems().add(richtpreiseMetaInformation.new MetaInformationItem(
					this.rpv.getMetaInformation(), "Basic", "meta.herausgeber"));
			propertySheetMetaInformation.getItems().add(richtpreiseMetaInformation.new MetaInformationItem(
					this.rpv.getMetaInformation(), "Basic", "meta.steuernummer"));
			propertySheetMetaInformation.getItems().add(richtpreiseMetaInformation.new MetaInformationItem(
					this.rpv.getMetaInformation(), "Basic", "meta.version"));
			wd.exec("123", inputParam -> {
				try {
					updateData(this.rpv, rootItem);
				} catch (Exception e) {
					LOGGER.warning(e.getMessage());
					// The alert is posted with `runLater` so it opens on the FX thread whichever
					// thread runs the task.
					Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
				}
				return 1;
			});
		});
	}

	/**
	 * Builds all rows and tree items into the staging lists `rX` and `listTreeRoot`, then swaps
	 * them into `detailData` and the root's children in one FX-thread step. The staging lists are
	 * copied first, so that a later clear of them (by `freeMemory` or another load) cannot change
	 * what the deferred step adds; the null check inside covers a `freeMemory` that ran in
	 * between.
	 */
	void updateData(RichtpreisVerzeichnis rpv, TreeItem<String> rootItem) {
		this.rpv = rpv;

		if (detailData != null) {
			richtpreisRoot = new Richtpreis3View(null, null);

			rX.clear();
			listTreeRoot.clear();

			addRichtpreise(rpv.getRichtpreis(), richtpreisRoot, rootItem);

			final List<Richtpreis3View> rows = new ArrayList<>(rX);
			final List<TreeItem<String>> treeRoots = new ArrayList<>(listTreeRoot);
			Platform.runLater(() -> {
			if (detailData != null) {
				detailData.clear();
				rootItem.getChildren().clear();
				detailData.addAll(rows);

				// The delta column is only ever switched on here, when at least one row has a
				// non-zero delta; it is never hidden again.
				if (colEinheitspreisDelta != null && !colEinheitspreisDelta.isVisible()) {
					boolean isDeltaEP = false;
					for (Richtpreis3View rp3 : rows) {
						if (rp3.getEinheitspreisDelta() != null
								&& rp3.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
							isDeltaEP = true;
							break;
						}
					}
					if (isDeltaEP) {
						colEinheitspreisDelta.setVisible(true);
					}
				}

				rootItem.getChildren().addAll(treeRoots);
				// Values are compared as plain strings, so "A.10 x" sorts before "A.2 x".
				FXCollections.sort(rootItem.getChildren(), Comparator.comparing(TreeItem::getValue));
			}
			});
		}

		tblRichtpreisverzeichnis.setPlaceholder(null);
	}

	/**
	 * Every row of a load in depth-first order, each row before its subtree; `handleButtonAdd`
	 * relies on this order.
	 */
	final List<Richtpreis3View> rX = new ArrayList<>();
	final List<TreeItem<String>> listTreeRoot = new ArrayList<>();
	/**
	 * Being true, every row, leaves included, gets a tree node.
	 */
	final boolean showLeafNodesInTree = true;

	/**
	 * Recursively wraps each position in a view row, links it into its parent's sub-list and
	 * mirrors it as a tree node under `treeItemParent`. Top-level nodes go to `listTreeRoot`
	 * instead of the live root. A null tree parent (tree avoided) is passed down, so no nodes are
	 * built for that whole subtree. The text of each node's value is fixed when the node is
	 * created, and the children of every non-root node are sorted by value once its level is
	 * complete.
	 */
	void addRichtpreise(List<RichtpreisPosition> rps, Richtpreis3View parent, TreeItem<String> treeItemParent) {
		for (RichtpreisPosition rp : rps) {
			Richtpreis3View rp3 = new Richtpreis3View(parent, rp);
			rX.add(rp3);
			if (parent != null) {
				parent.getSubRichtpreise().add(rp3);
			}

			TreeItem<String> treeItem = null;
			if (treeItemParent != null && !avoidTreeView && (showLeafNodesInTree || (!showLeafNodesInTree && !rp3.isLeaf()))) {
				treeItem = new TreeItem<>();
				String desc = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? rp3.getDescriptionShortIt()
						: rp3.getDescriptionShortDe();
				if (desc == null) {
					desc = "";
				}
				treeItem.valueProperty().bind(Bindings.concat(rp3.getIdComposed(), " ", desc));
				if (rootItem == treeItemParent) {
					listTreeRoot.add(treeItem);
				} else {
					treeItemParent.getChildren().add(treeItem);
				}
			}
			addRichtpreise(rp.getRichtpreis(), rp3, treeItem);
		}
		if (treeItemParent != null && treeItemParent != rootItem) {
			FXCollections.sort(treeItemParent.getChildren(), Comparator.comparing(TreeItem::getValue));
		}
	}
}
