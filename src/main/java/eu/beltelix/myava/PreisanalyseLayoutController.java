/*
 * Drives the price-analysis table of one position: each model Preisanalyse in the shared list
 * preisanalyse is wrapped in a Preisanalyse2 row kept in detailData, and the table shows
 * detailData through a SortedList. initialize wires the columns, the price-list menus and the
 * selection listeners; a caller then calls one of the updateData overloads, which stores the
 * defaults, properties and view-only flag, rebuilds the rows, installs the context menus and
 * restores the saved column layout. Row edits, bulk dialogs, clipboard copy and paste, moves and
 * deletions change the model list and detailData together, so both stay in the same order.
 * Selecting exactly one row feeds its market price survey into the embedded detail controller, and
 * any change to a row's result recomputes the sum line. Price-list windows opened from the menu
 * hand chosen entries back through add and addPreisanalyse.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.beans.Preisanalyse2;
import eu.beltelix.myava.beans.Preiserhebung2;
import eu.beltelix.myava.javafx.AutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToolBar;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.StringConverter;

import org.controlsfx.control.MasterDetailPane;

/**
 * Implements both adding interfaces so that a price-list window can push entries straight into
 * this table; both paths end in _addPreisanalyse, which appends to the model list and to
 * detailData.
 */
public class PreisanalyseLayoutController implements Initializable, RichtpreisAddable, PreisanalyseAddable {

	/**
	 * Classpath location of the FXML layout that this controller is bound to.
	 */
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/PreisanalyseLayout.fxml";
	/**
	 * Base name of the resource bundle whose keys are the RESOURCE_KEY_* constants below.
	 */
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/PreisanalyseLayout";

	/**
	 * Column header keys; the public ones are reused as dialog labels in handleAgsUgAufteilen.
	 */
	public static final String RESOURCE_KEY_TBL_COLUMN_LETZTE_AENDERUNG = "tbl.column.letzteAenderung";
	public static final String RESOURCE_KEY_TBL_COLUMN_TYP = "tbl.column.typ";
	public static final String RESOURCE_KEY_TBL_COLUMN_KATEGORIE = "tbl.column.kategorie";
	public static final String RESOURCE_KEY_TBL_COLUMN_KODEX = "tbl.column.kodex";
	public static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG_DE = "tbl.column.beschreibungDe";
	public static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG_IT = "tbl.column.beschreibungIt";
	public static final String RESOURCE_KEY_TBL_COLUMN_BEMERKUNG = "tbl.column.bemerkung";
	public static final String RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS = "tbl.column.einheitspreis";
	public static final String RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS_DELTA = "tbl.column.einheitspreisDelta";
	public static final String RESOURCE_KEY_TBL_COLUMN_MASSE = "tbl.column.masse";
	public static final String RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT_DE = "tbl.column.masseinheitDe";
	public static final String RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT_IT = "tbl.column.masseinheitIt";
	public static final String RESOURCE_KEY_TBL_COLUMN_SICHERHEIT = "tbl.column.sicherheit";
	public static final String RESOURCE_KEY_TBL_COLUMN_ALLGEMEINSPESEN = "tbl.column.allgemeinspesen";
	public static final String RESOURCE_KEY_TBL_COLUMN_UNTERNEHMERGEWINN = "tbl.column.unternehmergewinn";

	/**
	 * Keys for dialog titles, prompts and context-menu texts, resolved through
	 * resourceBundleHelper.
	 */
	static final String RESOURCE_KEY_LBL_LOESCHE = "lbl.loesche";
	static final String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN = "lbl.loeschePositionen";
	static final String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
	static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
	static final String RESOURCE_KEY_LBL_GESAMT_MIT_OHNE = "lbl.gesamtMitOhne";
	static final String RESOURCE_KEY_LBL_NUR_ZUSAMMENHAENGENDE_ZEILEN_WAEHLEN = "lbl.nurZusammenhaengendeZeilenWaehlen";
	static final String RESOURCE_KEY_LBL_PREISANALYSE_NUR_BEI_PREISPOSITION = "lbl.preisanalyseNurBeiPreisposition";
	static final String RESOURCE_KEY_LBL_WERT = "lbl.wert";
	static final String RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN = "lbl.leerZumNullstellen";
	static final String RESOURCE_KEY_LBL_SICHERHEIT_SETZEN = "lbl.sicherheitSetzen";
	static final String RESOURCE_KEY_LBL_ALLGEMEINSPESEN_SETZEN = "lbl.allgemeinspesenSetzen";
	static final String RESOURCE_KEY_LBL_UNTERNEHMERGEWINN_SETZEN = "lbl.unternehmergewinnSetzen";
	static final String RESOURCE_KEY_LBL_DATUM = "lbl.datum";
	static final String RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN = "lbl.datumAenderungZuweisen";
	static final String RESOURCE_KEY_LBL_DATUM_VERSION_ZUWEISEN = "lbl.datumVersionZuweisen";
	static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN = "lbl.EinheitspreisDeltaSetzen";
	static final String RESOURCE_KEY_LBL_AUFTEILEN_SI_AGS_UG = "lbl.aufteilenSiAgsUg";
	static final String RESOURCE_KEY_LBL_MARKTPREIS_ERHEBUNG_ENTFERNEN = "lbl.marktpreisErhebungEntfernen";

	static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
	static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
	static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
	static final String RESOURCE_KEY_LBL_IGNORIEREN = "lbl.ignorieren";
	static final String RESOURCE_KEY_LBL_IGNORIEREN_JA = "lbl.ignorierenJa";
	static final String RESOURCE_KEY_LBL_IGNORIEREN_NEIN = "lbl.ignorierenNein";

	/**
	 * Keys for the information dialog shown when a row cannot be added to the current position.
	 */
	static final String RESOURCE_KEY_DLG_NOT_ADDABLE_TITLE = "dlg.notAddable.title";
	static final String RESOURCE_KEY_DLG_NOT_ADDABLE_HEADERT_TEXT = "dlg.notAddable.headerText";
	static final String RESOURCE_KEY_DLG_NOT_ADDABLE_CONTENT_TEXT = "dlg.notAddable.contentText";

	/**
	 * Bound to the detail pane's visibility in initialize, so pressing it shows or hides the
	 * market price survey editor.
	 */
	@FXML
	ToggleButton togglePreiserhebung;
	@FXML
	MasterDetailPane mdpPreisanalyse;
	@FXML
	TableView<Preisanalyse2> tblKostenanalyse;
	@FXML
	MarktpreisErhebungLayoutController marktpreisErhebungController;

	/**
	 * Default percentages for the three surcharges; they fill new rows and pre-fill the bulk
	 * dialogs, so updateData must have set them before any of those run.
	 */
	PreisanalyseUtil.S_AGS_UG defaults;
	/**
	 * Table layout properties; passed on to the detail controller and used to save and restore
	 * column widths under the prefix TBL_PA_.
	 */
	Properties props;
	/**
	 * When true, toolbars are hidden, editing is off and every handler that changes data returns
	 * early; context menu items are created disabled.
	 */
	boolean viewOnly;
	/**
	 * Stored by updateData; while true, only the checkbox column is editable and a table filter is
	 * applied.
	 */
	boolean isInSelection;

	/**
	 * One wrapper per entry of preisanalyse, in the same order; move and remove rely on an index
	 * in one list naming the same entry in the other.
	 */
	ObservableList<Preisanalyse2> detailData;

	/**
	 * Accelerators shown on the context-menu items for copy, paste and delete.
	 */
	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCodeCombination.CONTROL_DOWN);
	final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCodeCombination.CONTROL_DOWN);
	final KeyCodeCombination deleteKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCodeCombination.CONTROL_DOWN);

	@FXML
	TableColumn<Preisanalyse2, Boolean> colSelection;
	@FXML
	TableColumn<Preisanalyse2, LocalDate> colLetzteAenderung;
	@FXML
	TableColumn<Preisanalyse2, String> colTyp;
	@FXML
	TableColumn<Preisanalyse2, String> colKategorie;
	@FXML
	TableColumn<Preisanalyse2, String> colKodex;
	@FXML
	TableColumn<Preisanalyse2, String> colBeschreibungDe;
	@FXML
	TableColumn<Preisanalyse2, String> colBeschreibungIt;
	@FXML
	TableColumn<Preisanalyse2, String> colBemerkung;
	@FXML
	TableColumn<Preisanalyse2, String> colMasse;
	@FXML
	TableColumn<Preisanalyse2, String> colMasseinheitDe;
	@FXML
	TableColumn<Preisanalyse2, String> colMasseinheitIt;
	@FXML
	TableColumn<Preisanalyse2, Boolean> colPreiserhebung;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colEinheitspreis;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colEinheitspreisDelta;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colSicherheit;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colAGS;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colUG;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colErgebnisOhneS_AGS_UG;
	@FXML
	TableColumn<Preisanalyse2, BigDecimal> colErgebnis;

	@FXML
	ToolBar toolbarRight;
	@FXML
	ToolBar toolbarLeft;

	@FXML
	MenuButton mbRichtpreise;

	@FXML
	MenuButton mbPreiserhebung;

	@FXML
	TextField labelSum;

	/**
	 * The model list owned by the caller (for example a position's list); rows are added, removed
	 * and swapped in place, so the caller sees every change.
	 */
	List<Preisanalyse> preisanalyse;
	/**
	 * Callback handed to each row wrapper and run after loading, used to recompute the owning
	 * position's amount.
	 */
	Runnable updateBetrag;

	private ResourceBundleHelper resourceBundleHelper;

	private final static Logger LOGGER = Logger.getLogger(PreisanalyseLayoutController.class.getName());

	/**
	 * Open price-list editor controllers; handleRichtpreise closes all of them before registering
	 * the new one, so at most one stays open.
	 */
	final List<RichtpreiseLayout3Controller> richtpreisEditors = new ArrayList<>();

	/**
	 * Position whose analysis is shown; when it already has a unit-price calculation or a market
	 * price survey, _addPreisanalyse refuses new rows.
	 */
	Position3 position3;

	static {
		// Attaches the shared file handler when one exists; a SecurityException is ignored, so
		// logging then goes only to the default handlers.
		try {
			if(Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (final SecurityException e) {
		}
	}

	/**
	 * Shows pa2's survey in the detail pane or, for null, disables the pane; a missing
	 * MarktpreisErhebung is created first, so the detail editor always gets an object to edit and
	 * its edits land in the model.
	 */
	protected void updatePreiserhebungDetails(final Preisanalyse2 pa2) {
		if(pa2 != null && pa2.pa != null) {
			if(pa2.pa.getEinheitspreisMarktpreisErhebung() == null) {
				pa2.pa.setEinheitspreisMarktpreisErhebung(new MarktpreisErhebung());
			}
			// Passes updateBetrag along, so edits in the detail editor also refresh the position's
			// amount; the detail editor's own sum line is hidden.
			marktpreisErhebungController.updateData(pa2.pa.getEinheitspreisMarktpreisErhebung(), pa2, props, updateBetrag);
			marktpreisErhebungController.showSummaryLine(false);
		}
		mdpPreisanalyse.getDetailNode().setDisable(pa2 == null);
	}

	/**
	 * Runs once after FXML injection and must finish before updateData is called; any exception is
	 * logged and shown in an alert rather than propagated.
	 */
	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		try {
			LOGGER.info("Init called");

			resourceBundleHelper = new ResourceBundleHelper(resources);

			labelSum.getStylesheets().add("styles/copyable-text.css");
			TextFieldUtil.initCopyableLabel(labelSum);

			// Fills the price-list menu: the first group directly, later groups as submenus, and
			// each item opens its price list through handleRichtpreise with its own name as hint.
			for(final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				final MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
				mbRichtpreise.getItems().add(mi);
			}

			final Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
			mProvinzBZAltRPV.setMnemonicParsing(false);
			mbRichtpreise.getItems().add(mProvinzBZAltRPV);
			for(final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				final MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
				mProvinzBZAltRPV.getItems().add(mi);
			}

			final Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
			mProvinzTNRPV.setMnemonicParsing(false);
			mbRichtpreise.getItems().add(mProvinzTNRPV);
			for(final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				final MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
				mProvinzTNRPV.getItems().add(mi);
			}

			final Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
			mHerstellerRPV.setMnemonicParsing(false);
			mbRichtpreise.getItems().add(mHerstellerRPV);
			for(final Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				final MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreise(rpr.url(), rpr.toString()));
				mHerstellerRPV.getItems().add(mi);
			}

			// The user price-list submenu is filled by RichtpreisUtil from the editor's bundle;
			// its callback opens the chosen list and returns null because only the side effect is
			// needed.
			final Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
			mUserRPV.setMnemonicParsing(false);
			mbRichtpreise.getItems().add(mUserRPV);

			final ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
			RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
				handleRichtpreise(rpvInfos.url(), rpvInfos.hint());
				return null;
			}, resourceBundleRPV, true, getOwner());

			tblKostenanalyse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
			tblKostenanalyse.setEditable(true);

			final Locale locale = LanguageResourceBundle.getLocalee();

			// For the Italian locale, swaps each German column with the column right after it, so
			// a layout [..., BeschreibungDe, BeschreibungIt, ...] becomes [..., BeschreibungIt,
			// BeschreibungDe, ...].
			if(locale == Locale.ITALY) {
				int i = tblKostenanalyse.getColumns().indexOf(colBeschreibungDe);
				tblKostenanalyse.getColumns().add(i + 1, tblKostenanalyse.getColumns().remove(i));
				i = tblKostenanalyse.getColumns().indexOf(colMasseinheitDe);
				tblKostenanalyse.getColumns().add(i + 1, tblKostenanalyse.getColumns().remove(i));
			}

			// Sorting is off by default so that the table order matches the list order that move
			// up and move down change; updateData turns it back on only in view-only mode.
			for(final TableColumn<Preisanalyse2, ?> c : tblKostenanalyse.getColumns()) {
				c.setSortable(false);
			}

			// Shared by the editable cells, letting an EditCell add a new row by calling
			// handleAddPreisanalyse.
			final CallableAdd callableAdd = new CallableAdd();

			colSelection.setCellValueFactory(cellData -> cellData.getValue().selectedProperty());
			colSelection.setCellFactory(CheckBoxTableCell.forTableColumn(colSelection));

			colLetzteAenderung.setCellValueFactory(cellData -> cellData.getValue().letzteAenderungProperty());
			// Shows the date as day.month.year and leaves empty rows blank; the column is marked
			// not traversable for EditCell navigation.
			colLetzteAenderung.setCellFactory(column -> new TableCell<>() {
				private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy"); // Define the format

				@Override
				protected void updateItem(final LocalDate item, final boolean empty) {
					super.updateItem(item, empty);
					if(empty || item == null) {
						setText(null);
					} else {
						setText(item.format(formatter)); // Format the LocalDate as a string
					}
				}
			});
			colLetzteAenderung.setUserData(EditCell.NOT_TRAVERSABLE);

			colTyp.setCellValueFactory(cellData -> cellData.getValue().typProperty());
			// Localized type names; the row stores the canonical value and the two lists are
			// matched by index.
			final ObservableList<String> PREISANALYSE_TYPES_LANG;
			if(locale == Locale.ITALY) {
				PREISANALYSE_TYPES_LANG = Constants.PREISANALYSE_TYPES_IT;
			} else {
				PREISANALYSE_TYPES_LANG = Constants.PREISANALYSE_TYPES_DE;
			}
			// Converts between canonical and localized type by position: canonical entry 2 shows
			// as localized entry 2 and back; a value in neither list, or past the other list's
			// end, becomes null.
			final StringConverter<String> typConverter = new StringConverter<>() {

				@Override
				public String toString(final String item) {
					final int index = Constants.PREISANALYSE_TYPES.indexOf(item);
					if(index >= 0 && index < PREISANALYSE_TYPES_LANG.size()) {
						return PREISANALYSE_TYPES_LANG.get(index);
					}
					return null;
				}

				@Override
				public String fromString(final String item) {
					final int index = PREISANALYSE_TYPES_LANG.indexOf(item);
					if(index >= 0 && index < Constants.PREISANALYSE_TYPES.size()) {
						return Constants.PREISANALYSE_TYPES.get(index);
					}
					return null;
				}
			};
			colTyp.setCellFactory(column -> new AutoShowComboBoxTableCell<Preisanalyse2, String>(typConverter, Constants.PREISANALYSE_TYPES) {
			});
			// Commits look up the row by its index in the table items and store the new canonical
			// type on it.
			colTyp.setOnEditCommit(event -> {
				final String newT = event.getNewValue();

				final ObservableList<Preisanalyse2> items = event.getTableView().getItems();
				final TablePosition<Preisanalyse2, String> tablePosition = event.getTablePosition();
				final Preisanalyse2 fieldRow = items.get(tablePosition.getRow());
				fieldRow.setTyp(newT);
			});

			colKategorie.setCellValueFactory(cellData -> cellData.getValue().kategorieProperty());
			// Starts with an empty string so a blank category can be chosen; the combo box is
			// editable, so codes outside the configured leaf list can be typed.
			final ObservableList<String> KOSTEN_KATEGORIEN = FXCollections.observableArrayList("");
			for(final Kategorie.Wert kw : ConfigurationUtil.getKostenKategorienLeafOnly()) {
				KOSTEN_KATEGORIEN.add(kw.getKodex());
			}
			colKategorie.setCellFactory(column -> {
				final AutoShowComboBoxTableCell<Preisanalyse2, String> ct = new AutoShowComboBoxTableCell<>(KOSTEN_KATEGORIEN);
				ct.setComboBoxEditable(true);
				return ct;
			});
			colKategorie.setOnEditCommit(event -> {
				final String newT = event.getNewValue();

				final ObservableList<Preisanalyse2> items = event.getTableView().getItems();
				final TablePosition<Preisanalyse2, String> tablePosition = event.getTablePosition();
				final Preisanalyse2 fieldRow = items.get(tablePosition.getRow());
				fieldRow.setKategorie(newT);
			});

			colKodex.setCellValueFactory(cellData -> cellData.getValue().kodexProperty());
			// Kodex cells are text edit cells that also widen their column whenever a value does
			// not fit.
			colKodex.setCellFactory(column -> new EditCell<Preisanalyse2, String>(EditCell.IDENTITY_CONVERTER, true, callableAdd) {
				@Override
				protected void updateItem(final String item, final boolean empty) {
					super.updateItem(item, empty);
					// widen the column so that the whole code stays readable
					if(item != null && column != null) {
						// Measures the value with two padding spaces; the new preferred width is
						// textWidth + 10, e.g. text 150 wide in a 100 wide column gives an
						// extension of 60 and a width of 160, after which the growable columns are
						// recomputed.
						final Text text = new Text(item + "  ");
						final double textWidth = text.getLayoutBounds().getWidth();
						if(column.getWidth() < textWidth) {
							final double widthExtension = ((textWidth - column.getWidth()) + 10);
							column.setPrefWidth(column.getWidth() + widthExtension);
							PreisanalyseLayoutController.this.handleTableWidthChange();
							LOGGER.fine("Kodex column increased by " + widthExtension);
						}
					}
					if(item != null && !empty) {
						setText(item);
					} else {
						setText(null);
					}
				}
			});
			colKodex.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setKodex(event.getNewValue());
			});

			colBeschreibungDe.setCellValueFactory(cellData -> cellData.getValue().beschreibungDeProperty());
			colBeschreibungDe.setCellFactory(column -> EditCell.createStringEditCell(true, callableAdd));
			colBeschreibungDe.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setBeschreibungDe(event.getNewValue());
			});

			colBeschreibungIt.setCellValueFactory(cellData -> cellData.getValue().beschreibungItProperty());
			colBeschreibungIt.setCellFactory(column -> EditCell.createStringEditCell(true, callableAdd));
			colBeschreibungIt.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setBeschreibungIt(event.getNewValue());
			});

			colBemerkung.setCellValueFactory(cellData -> cellData.getValue().bemerkungProperty());
			colBemerkung.setCellFactory(column -> EditCell.createStringEditCell(true, callableAdd));
			colBemerkung.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setBemerkung(event.getNewValue());
			});

			// Masse is edited as an expression through MyExpressionConverter and stored as a
			// string.
			colMasse.setCellValueFactory(cellData -> cellData.getValue().masseProperty());
			colMasse.setCellFactory(column -> new EditCell<>(new MyExpressionConverter(), true, callableAdd));
			colMasse.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setMasse(event.getNewValue());
			});

			// Only the unit column that matches the locale stays visible; for a locale other than
			// GERMANY or ITALY both unit columns are hidden.
			if(locale != Locale.GERMANY) {
				colMasseinheitDe.setVisible(false);
			}
			colMasseinheitDe.setCellValueFactory(cellData -> cellData.getValue().masseinheitDeProperty());
			colMasseinheitDe.setCellFactory(column -> {
				final AutoShowComboBoxTableCell<Preisanalyse2, String> ct = new AutoShowComboBoxTableCell<>(Constants.obsMasseinheitenDe);
				ct.setComboBoxEditable(true);
				return ct;
			});

			if(locale != Locale.ITALY) {
				colMasseinheitIt.setVisible(false);
			}
			colMasseinheitIt.setCellValueFactory(cellData -> cellData.getValue().masseinheitItProperty());
			colMasseinheitIt.setCellFactory(column -> {
				final AutoShowComboBoxTableCell<Preisanalyse2, String> ct = new AutoShowComboBoxTableCell<>(Constants.obsMasseinheitenIt);
				ct.setComboBoxEditable(true);
				return ct;
			});

			colPreiserhebung.setCellValueFactory(cellData -> cellData.getValue().preiserhebungProperty());
			// Read-only marker column: a row with a market price survey shows a fixed symbol,
			// every other row stays blank.
			colPreiserhebung.setEditable(false);
			colPreiserhebung.setCellFactory(column -> new TableCell<>() {
				@Override
				protected void updateItem(final Boolean item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && item && !empty) {
						setText("\uD83D\uDCCA");
					} else {
						setText(null);
					}
				}
			});

			// The price and percentage columns share one pattern: a BigDecimal edit cell that
			// shows the value with two decimals and a unit suffix, blank for null, and writes the
			// committed value back through the matching setter.
			colEinheitspreis.setCellValueFactory(cellData -> cellData.getValue().einheitspreisProperty());
			colEinheitspreis.setCellFactory(column -> new EditCell<Preisanalyse2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAdd) {
				@Override
				public void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " \u20ac");
					} else {
						setText(null);
					}
				}
			});
			colEinheitspreis.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setEinheitspreis(event.getNewValue());
			});

			colEinheitspreisDelta.setCellValueFactory(cellData -> cellData.getValue().einheitspreisDeltaProperty());
			colEinheitspreisDelta.setCellFactory(column -> new EditCell<Preisanalyse2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAdd) {
				@Override
				public void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " %");
					} else {
						setText(null);
					}
				}
			});
			colEinheitspreisDelta.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setEinheitspreisDelta(event.getNewValue());
			});

			colSicherheit.setCellValueFactory(cellData -> cellData.getValue().sicherheitProperty());
			colSicherheit.setCellFactory(column -> new EditCell<Preisanalyse2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAdd) {
				@Override
				public void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " %");
					} else {
						setText(null);
					}
				}
			});
			colSicherheit.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setSicherheit(event.getNewValue());
			});
			colAGS.setCellValueFactory(cellData -> cellData.getValue().allgemeinspesenProperty());
			colAGS.setCellFactory(column -> new EditCell<Preisanalyse2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAdd) {
				@Override
				public void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " %");
					} else {
						setText(null);
					}
				}
			});
			colAGS.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setAllgemeinspesen(event.getNewValue());
			});
			colUG.setCellValueFactory(cellData -> cellData.getValue().unternehmergewinnProperty());
			colUG.setCellFactory(column -> new EditCell<Preisanalyse2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAdd) {
				@Override
				public void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " %");
					} else {
						setText(null);
					}
				}
			});
			colUG.setOnEditCommit(event -> {
				event.getTableView().getItems().get(event.getTablePosition().getRow()).setUnternehmergewinn(event.getNewValue());
			});

			// The two result columns are computed by the row wrapper and cannot be edited.
			colErgebnisOhneS_AGS_UG.setCellValueFactory(cellData -> cellData.getValue().ergebnisOhneS_AGS_UGProperty());
			colErgebnisOhneS_AGS_UG.setEditable(false);
			colErgebnisOhneS_AGS_UG.setCellFactory(column -> new TableCell<>() {
				@Override
				protected void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " \u20ac");
					} else {
						setText(null);
					}
				}
			});
			colErgebnis.setCellValueFactory(cellData -> cellData.getValue().ergebnisProperty());
			colErgebnis.setEditable(false);
			colErgebnis.setCellFactory(column -> new TableCell<>() {
				@Override
				protected void updateItem(final BigDecimal item, final boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(NumberToFormat.format2(item) + " \u20ac");
					} else {
						setText(null);
					}
				}
			});

			// The table never holds detailData directly but a SortedList over it, whose comparator
			// follows the table's sort state, so in view-only mode sorting changes only the view
			// and not the model order.
			detailData = FXCollections.observableArrayList();
			final SortedList<Preisanalyse2> sortedListMassen = new SortedList<>(detailData);
			tblKostenanalyse.setItems(sortedListMassen);
			sortedListMassen.comparatorProperty().bind(tblKostenanalyse.comparatorProperty());
			tblKostenanalyse.setEditable(true);

			tblKostenanalyse.setTableMenuButtonVisible(true);

			tblKostenanalyse.getStylesheets().add("styles/treeTableView.css");

			// Width changes and column show/hide both recompute the growable column widths; a
			// visibility change also refreshes the sum line, since its format depends on the
			// result-without-surcharges column, and the header tooltips.
			tblKostenanalyse.widthProperty().addListener((observable, oldValue, newValue) -> {
				handleTableWidthChange(newValue);
			});
			tblKostenanalyse.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Preisanalyse2, ?>>)c -> {
				handleTableWidthChange();
				updateSum();
				updateToolTip();
			});
			updateToolTip();

			// The detail pane is shown exactly when the toggle button is selected.
			mdpPreisanalyse.showDetailNodeProperty().bind(togglePreiserhebung.selectedProperty());

			// Two listeners keep the detail pane in step with the selection: any multi-row or
			// empty selection clears it, and only a single selected row is shown in it.
			tblKostenanalyse.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Preisanalyse2>)c -> {
				if(tblKostenanalyse != null && tblKostenanalyse.getSelectionModel().getSelectedItems().size() != 1) {
					updatePreiserhebungDetails(null);
				}
			});
			tblKostenanalyse.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Preisanalyse2>)(observable, oldValue, newValue) -> {
				if(newValue != null && tblKostenanalyse.getSelectionModel().getSelectedItems().size() == 1) {
					updatePreiserhebungDetails(newValue);
				} else {
					updatePreiserhebungDetails(null);
				}
			});
		} catch (final Exception e) {
			// Errors during setup leave the controller partly wired; they are logged and shown to
			// the user.
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Marks the table row of a survey entry with the style class ignore when its ignore flag is
	 * set; the class is removed first, so a reused row never keeps the mark of an earlier item,
	 * and cells without a valid row index are skipped.
	 */
	@SuppressWarnings("unchecked")
	void updateItemCellIgnorePreiserhebung(final TableCell<Preiserhebung2, ?> cell) {
		int rowIndex = -1;
		if(cell.getTableRow() != null) {
			rowIndex = cell.getTableRow().getIndex();
		}
		final ObservableList<Preiserhebung2> items = (ObservableList<Preiserhebung2>)((TableView<?>)cell.tableViewProperty().get()).getItems();
		if(items != null && rowIndex >= 0 && rowIndex < items.size()) {
			final Preiserhebung2 pe2 = items.get(rowIndex);
			final TableRow<?> currentRow = cell.getTableRow();
			if(currentRow != null) {
				currentRow.getStyleClass().remove("ignore");
				if(pe2.ignorierenProperty().get()) {
					currentRow.getStyleClass().add("ignore");
				}
			}
		}
	}

	/**
	 * Returns deep copies of all rows ticked in the selection column and unticks them, so the
	 * caller gets detached objects and the next call starts empty.
	 */
	public List<Preisanalyse> getSelectedPreisanalysenAndReset() {
		final List<Preisanalyse> pas = new ArrayList<>();
		for(final Preisanalyse2 pa : detailData) {
			if(pa.selectedProperty().get()) {
				pas.add(ProjectSerDes.deepCopyJAXB(pa.pa));
				pa.selectedProperty().set(false);
			}
		}
		return pas;
	}

	/**
	 * Selects the toggle button, which through its binding shows or hides the detail pane.
	 */
	public void showPreiserhebung(final boolean show) {
		togglePreiserhebung.setSelected(show);
	}

	/**
	 * Hides the sum field and also takes it out of layout, so no empty space is left.
	 */
	public void showSummaryLine(final boolean show) {
		labelSum.visibleProperty().set(show);
		labelSum.managedProperty().set(show);
	}

	/**
	 * Called from every updateData, so menus always reflect the current viewOnly flag; items that
	 * change data are created disabled in view-only mode.
	 */
	void initContextMenus() {
		// Each created row gets its own context menu, which is also set on the table and stored in
		// the table's user data for ShortcutHandler.
		tblKostenanalyse.setRowFactory(tableView -> {
			final TableRow<Preisanalyse2> row = new TableRow<>();

			final ContextMenu contextMenu = new ContextMenu();
			tblKostenanalyse.setContextMenu(contextMenu);

			final MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
			copyMenuItem.setMnemonicParsing(false);
			copyMenuItem.setAccelerator(copyKeyCodeCombination);
			copyMenuItem.setOnAction(event -> {
				handleCopyPreisanalyse();
			});
			contextMenu.getItems().add(copyMenuItem);

			final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
			pasteMenuItem.setDisable(viewOnly);
			pasteMenuItem.setMnemonicParsing(false);
			pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
			pasteMenuItem.setOnAction(event -> {
				handlePastePreisanalyse();
			});
			contextMenu.getItems().add(pasteMenuItem);

			final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
			removeMenuItem.setDisable(viewOnly);
			removeMenuItem.setMnemonicParsing(false);
			removeMenuItem.setAccelerator(deleteKeyCodeCombination);
			removeMenuItem.setOnAction(event -> {
				handleRemovePreisanalyse();
			});
			contextMenu.getItems().add(removeMenuItem);

			contextMenu.getItems().add(new SeparatorMenuItem());

			final MenuItem deltaMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
			deltaMenuItem.setDisable(viewOnly);
			deltaMenuItem.setMnemonicParsing(false);
			deltaMenuItem.setOnAction(event -> {
				handleMultipleDelta();
			});
			contextMenu.getItems().add(deltaMenuItem);

			final MenuItem sicherheitMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SICHERHEIT_SETZEN));
			sicherheitMenuItem.setDisable(viewOnly);
			sicherheitMenuItem.setMnemonicParsing(false);
			sicherheitMenuItem.setOnAction(event -> {
				handleMultipleSet(Typ.Sicherheit);
			});
			contextMenu.getItems().add(sicherheitMenuItem);

			final MenuItem allgemeinspesenMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ALLGEMEINSPESEN_SETZEN));
			allgemeinspesenMenuItem.setDisable(viewOnly);
			allgemeinspesenMenuItem.setMnemonicParsing(false);
			allgemeinspesenMenuItem.setOnAction(event -> {
				handleMultipleSet(Typ.Allgemeinspesen);
			});
			contextMenu.getItems().add(allgemeinspesenMenuItem);

			final MenuItem unternehmergewinnMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERNEHMERGEWINN_SETZEN));
			unternehmergewinnMenuItem.setDisable(viewOnly);
			unternehmergewinnMenuItem.setMnemonicParsing(false);
			unternehmergewinnMenuItem.setOnAction(event -> {
				handleMultipleSet(Typ.Unternehmergewinn);
			});
			contextMenu.getItems().add(unternehmergewinnMenuItem);

			final MenuItem datumMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN));
			datumMenuItem.setDisable(viewOnly);
			datumMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(datumMenuItem);
			datumMenuItem.setOnAction(event -> {
				handleMultipleLetzteAenderung();
			});

			contextMenu.getItems().add(new SeparatorMenuItem());

			final MenuItem aufteilenAgsUgMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUFTEILEN_SI_AGS_UG));
			aufteilenAgsUgMenuItem.setDisable(viewOnly);
			aufteilenAgsUgMenuItem.setMnemonicParsing(false);
			aufteilenAgsUgMenuItem.setOnAction(event -> {
				handleAgsUgAufteilen();
			});
			contextMenu.getItems().add(aufteilenAgsUgMenuItem);

			contextMenu.getItems().add(new SeparatorMenuItem());

			final MenuItem marktpreisErhebungEntfernenMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_MARKTPREIS_ERHEBUNG_ENTFERNEN));
			marktpreisErhebungEntfernenMenuItem.setDisable(viewOnly);
			marktpreisErhebungEntfernenMenuItem.setMnemonicParsing(false);
			marktpreisErhebungEntfernenMenuItem.setOnAction(event -> {
				handleMarktpreisErhebungEntfernen();
			});
			contextMenu.getItems().add(marktpreisErhebungEntfernenMenuItem);

			// Empty rows get no context menu of their own.
			row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then((ContextMenu)null).otherwise(contextMenu));

			tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));

			return row;
		});
		// Table-level menu offering only paste.
		final ContextMenu contextMenu = new ContextMenu();
		tblKostenanalyse.setContextMenu(contextMenu);

		final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
		pasteMenuItem.setDisable(viewOnly);
		pasteMenuItem.setMnemonicParsing(false);
		pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
		contextMenu.getItems().add(pasteMenuItem);
		pasteMenuItem.setOnAction(event -> {
			handlePastePreisanalyse();
		});
	}

	/**
	 * Window of the table's scene, or null before the table is shown; dialogs are owned by it only
	 * when it exists.
	 */
	protected Window getOwner() {
		Window owner = null;
		if(tblKostenanalyse != null && tblKostenanalyse.getScene() != null) {
			owner = tblKostenanalyse.getScene().getWindow();
		}
		return owner;
	}

	/**
	 * Sets one date on all selected rows; with exactly one row selected its current date pre-fills
	 * the picker, otherwise today's date is used; on OK the date column is shown.
	 */
	protected void handleMultipleLetzteAenderung() {
		if(!tblKostenanalyse.getSelectionModel().getSelectedItems().isEmpty()) {
			LocalDate ldInit = null;
			if(tblKostenanalyse.getSelectionModel().getSelectedItems().size() == 1) {
				ldInit = tblKostenanalyse.getSelectionModel().getSelectedItems().getFirst().letzteAenderungProperty().get();
			}
			final Optional<LocalDate> optionalResult = getSelectedDate(ldInit);
			optionalResult.ifPresent(localDate -> {
				for(final Preisanalyse2 pa2 : tblKostenanalyse.getSelectionModel().getSelectedItems()) {
					pa2.setLetzteAenderung(localDate);
				}
				colLetzteAenderung.setVisible(true);
			});
		}
	}

	/**
	 * Asks for a date and returns it; Cancel or closing gives an empty Optional, while OK with a
	 * cleared picker gives LocalDate.MIN.
	 */
	private Optional<LocalDate> getSelectedDate(final LocalDate ldInit) {
		final Dialog<LocalDate> dialog = new Dialog<>();
		final DialogPane dialogPane = dialog.getDialogPane();
		dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

		final DatePicker datePicker = new DatePicker();
		datePicker.setValue(ldInit != null ? ldInit : LocalDate.now());

		final GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM) + ":"), 0, 0);
		grid.add(datePicker, 1, 0);
		dialogPane.setContent(grid);

		Platform.runLater(datePicker::requestFocus);
		// commitValue parses any text still typed in the editor, so OK takes the typed date even
		// when focus never left the field.
		dialog.setResultConverter(button -> {
			if(button == ButtonType.OK) {
				datePicker.commitValue();
				if(datePicker.getValue() == null) {
					return LocalDate.MIN;
				}
				return datePicker.getValue();
			}
			return null;
		});
		if(getOwner() != null) {
			dialog.initOwner(getOwner());
		}

		return dialog.showAndWait();
	}

	/**
	 * Sets the unit price delta on all selected rows; a blank entry clears it to null, text the
	 * converter turns into null changes nothing, and a typed zero is stored as zero.
	 */
	protected void handleMultipleDelta() {
		final TextInputDialog dialog = new TextInputDialog("-10,0");
		String sAdd = "\n(" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN) + ")";
		dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN) + sAdd);
		dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
		if(getOwner() != null) {
			dialog.initOwner(getOwner());
		}

		final Optional<String> result = dialog.showAndWait();
		if(result.isPresent()) {
			BigDecimal bd;
			final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
			boolean success = false;
			if(result.get().trim().isEmpty()) {
				bd = null;
				success = true;
			} else {
				bd = lbdc.fromString(result.get());
				if(bd != null) {
					success = true;
				}
			}
			if(success) {
				for(final Preisanalyse2 pa2 : tblKostenanalyse.getSelectionModel().getSelectedItems()) {
					pa2.setEinheitspreisDelta(bd);
				}
				colEinheitspreisDelta.setVisible(true);
			}
		}
	}

	/**
	 * Bulk setter for one of the three percentages, pre-filled with that percentage's default;
	 * blank clears, text the converter turns into null changes nothing.
	 */
	protected void handleMultipleSet(final Typ typ) {
		final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
		final String sDefault;
		switch (typ) {
		case Sicherheit:
			sDefault = lbdc.toString(defaults.sicherheit());
			break;
		case Allgemeinspesen:
			sDefault = lbdc.toString(defaults.allgemeinspesen());
			break;
		default:
			sDefault = lbdc.toString(defaults.unternehmergewinn());
			break;
		}

		final TextInputDialog dialog = new TextInputDialog(sDefault);
		String sAdd = "\n(" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN) + ")";
		switch (typ) {
		case Sicherheit:
			dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SICHERHEIT_SETZEN) + sAdd);
			break;
		case Allgemeinspesen:
			dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ALLGEMEINSPESEN_SETZEN) + sAdd);
			break;
		default:
			dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERNEHMERGEWINN_SETZEN) + sAdd);
			break;
		}
		dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
		if(getOwner() != null) {
			dialog.initOwner(getOwner());
		}

		final Optional<String> result = dialog.showAndWait();
		if(result.isPresent()) {
			BigDecimal bd;
			boolean success = false;
			if(result.get().trim().isEmpty()) {
				bd = null;
				success = true;
			} else {
				bd = lbdc.fromString(result.get());
				if(bd != null) {
					success = true;
				}
			}
			if(success) {
				// Iterates over a snapshot copy of the selected items rather than the live
				// selection list.
				final List<Preisanalyse2> pa2s = new ArrayList<>(tblKostenanalyse.getSelectionModel().getSelectedItems());
				// Zero is stored as null, so a column shows blank instead of 0,00 for a cleared
				// percentage.
				bd = toNullIfZero(bd);
				for(final Preisanalyse2 pa2 : pa2s) {
					switch (typ) {
					case Sicherheit:
						pa2.setSicherheit(bd);
						break;
					case Allgemeinspesen:
						pa2.setAllgemeinspesen(bd);
						break;
					default:
						pa2.setUnternehmergewinn(bd);
						break;
					}
				}
			}
		}
	}

	/**
	 * Backs the three percentages out of the unit price of every selected row that has none yet,
	 * so the stored price times the surcharges gives the price that was entered.
	 */
	protected void handleAgsUgAufteilen() {
		final Dialog<PreisanalyseUtil.S_AGS_UG> dialog = new Dialog<>();
		dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

		final GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(10, 10, 10, 10));
		final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
		final TextField si = new TextField();
		si.setText(lbdc.toString(defaults.sicherheit()));
		final TextField ags = new TextField();
		ags.setText(lbdc.toString(defaults.allgemeinspesen()));
		final TextField ug = new TextField();
		ug.setText(lbdc.toString(defaults.unternehmergewinn()));
		grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_SICHERHEIT) + " %:"), 0, 0);
		grid.add(si, 1, 0);
		grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_ALLGEMEINSPESEN) + " %:"), 0, 1);
		grid.add(ags, 1, 1);
		grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_UNTERNEHMERGEWINN) + " %:"), 0, 2);
		grid.add(ug, 1, 2);

		dialog.getDialogPane().setContent(grid);

		Platform.runLater(si::requestFocus);
		// Any non-cancel button builds a result; blank fields count as zero, and if any field
		// fails to parse, the whole result is null and no row changes.
		dialog.setResultConverter(dialogButton -> {
			if(!dialogButton.getButtonData().isCancelButton()) {
				BigDecimal bdSi = null;
				BigDecimal bdAgs = null;
				BigDecimal bdUg = null;
				String sSi = si.getText();
				if(sSi != null) {
					sSi = sSi.trim();
					if(sSi.isEmpty()) {
						bdSi = BigDecimal.ZERO;
					} else {
						try {
							bdSi = lbdc.fromString(sSi);
						} catch (@SuppressWarnings("unused") final Exception e) {
						}
					}
				}
				String sAgs = ags.getText();
				if(sAgs != null) {
					sAgs = sAgs.trim();
					if(sAgs.isEmpty()) {
						bdAgs = BigDecimal.ZERO;
					} else {
						try {
							bdAgs = lbdc.fromString(sAgs);
						} catch (@SuppressWarnings("unused") final Exception e) {
						}
					}
				}
				String sUg = ug.getText();
				if(sUg != null) {
					sUg = sUg.trim();
					if(sUg.isEmpty()) {
						bdUg = BigDecimal.ZERO;
					} else {
						try {
							bdUg = lbdc.fromString(sUg);
						} catch (@SuppressWarnings("unused") final Exception e) {
						}
					}
				}
				if(bdSi != null && bdAgs != null && bdUg != null) {
					return new PreisanalyseUtil.S_AGS_UG(bdSi, bdAgs, bdUg);
				}
			}
			return null;

		});
		if(getOwner() != null) {
			dialog.initOwner(getOwner());
		}
		final Optional<PreisanalyseUtil.S_AGS_UG> result = dialog.showAndWait();
		result.ifPresent(sAgsUg -> {
			// Logs the chosen values before applying them to a snapshot of the selection.
			if(sAgsUg.sicherheit() != null && sAgsUg.allgemeinspesen() != null && sAgsUg.unternehmergewinn() != null) {
				LOGGER.info("S=" + sAgsUg.sicherheit() + ", AGS=" + sAgsUg.allgemeinspesen() + ", UG=" + sAgsUg.unternehmergewinn());
				final List<Preisanalyse2> pa2s = new ArrayList<>(tblKostenanalyse.getSelectionModel().getSelectedItems());
				for(final Preisanalyse2 pa2 : pa2s) {
					// only rows without any percentage yet are split
					if((pa2.getSicherheit() == null || pa2.getSicherheit().compareTo(BigDecimal.ZERO) == 0) && (pa2.getAllgemeinspesen() == null || pa2.getAllgemeinspesen().compareTo(BigDecimal.ZERO) == 0)
							&& (pa2.getUnternehmergewinn() == null || pa2.getUnternehmergewinn().compareTo(BigDecimal.ZERO) == 0)) {
						// The kodex is moved into the remark, appended after a space if a remark
						// exists, and the kodex itself is cleared.
						if(pa2.getKodex() != null) {
							String kodex = pa2.getKodex();
							kodex = kodex.trim();
							if(pa2.getBemerkung() == null || pa2.getBemerkung().trim().isEmpty()) {
								pa2.setBemerkung(kodex);
							} else {
								pa2.setBemerkung(pa2.getBemerkung() + " " + kodex);
							}
							pa2.setKodex(null);
						}
						// Zero percentages are stored as null, but the division below still uses
						// the dialog values.
						pa2.setSicherheit(toNullIfZero(sAgsUg.sicherheit()));
						pa2.setAllgemeinspesen(toNullIfZero(sAgsUg.allgemeinspesen()));
						pa2.setUnternehmergewinn(toNullIfZero(sAgsUg.unternehmergewinn()));
						// Divides by each factor in turn, e.g. price 130 with S 10, AGS 15, UG 10:
						// 130 / 1.1 = 118.18, / 1.15 = 102.77, / 1.1 = 93.42 after round2.
						final BigDecimal bd100 = BigDecimal.valueOf(100);
						if(pa2.getEinheitspreis() != null) {
							BigDecimal bd = pa2.getEinheitspreis();
							final BigDecimal divS = BigDecimalUtil.divide(sAgsUg.sicherheit().add(bd100), bd100);
							final BigDecimal divAGS = BigDecimalUtil.divide(sAgsUg.allgemeinspesen().add(bd100), bd100);
							final BigDecimal divUG = BigDecimalUtil.divide(sAgsUg.unternehmergewinn().add(bd100), bd100);
							bd = BigDecimalUtil.divide(bd, divS);
							bd = BigDecimalUtil.divide(bd, divAGS);
							bd = BigDecimalUtil.divide(bd, divUG);
							pa2.setEinheitspreis(BigDecimalUtil.round2(bd));
						}
					}
				}
			}
		});
	}

	/**
	 * Removes the market price survey from the selected rows after confirmation; the detail pane
	 * is refreshed whether or not the user confirmed.
	 */
	protected void handleMarktpreisErhebungEntfernen() {
		if(!viewOnly) {
			try {
				final ObservableList<Preisanalyse2> selectedItems = tblKostenanalyse.getSelectionModel().getSelectedItems();
				if(selectedItems != null && !selectedItems.isEmpty()) {
					final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
					alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE));
					alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_MARKTPREIS_ERHEBUNG_ENTFERNEN));
					alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));
					if(getOwner() != null) {
						alert.initOwner(getOwner());
					}
					final Optional<ButtonType> result = alert.showAndWait();
					if(result.isPresent() && result.get() == ButtonType.OK) {
						for(final Preisanalyse2 pa2 : selectedItems) {
							pa2.clearPreiserhebung();
						}
					}
					if(tblKostenanalyse.getSelectionModel().getSelectedItems().size() == 1) {
						updatePreiserhebungDetails(tblKostenanalyse.getSelectionModel().getSelectedItems().getFirst());
					} else {
						updatePreiserhebungDetails(null);
					}
				}
			} catch (final Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	private double getWidth(final ObservableList<TableColumn<Preisanalyse2, ?>> columns) {
		double columnsWidth = 0;
		for(final TableColumn<?, ?> tc : columns) {
			if(tc.isVisible()) {
				columnsWidth += tc.widthProperty().doubleValue();
			}
		}
		return columnsWidth;
	}

	private int getVisibleColumnCount(final ObservableList<TableColumn<Preisanalyse2, ?>> columns) {
		int cntVisibleColumns = 0;
		for(final TableColumn<?, ?> tc : columns) {
			if(tc.isVisible()) {
				cntVisibleColumns++;
			}
		}
		return cntVisibleColumns;
	}

	private double getSpaceWidthChange(final int cntVisibleColumns, final double columnsWidth, final Number newTablewWidthValue) {
		double rightSpace = 10;
		rightSpace += cntVisibleColumns * 2;
		return newTablewWidthValue.doubleValue() - rightSpace - columnsWidth;
	}

	/**
	 * Recomputes the growable column widths with the current table width.
	 */
	private void handleTableWidthChange() {
		if(tblKostenanalyse != null) {
			handleTableWidthChange(tblKostenanalyse.widthProperty().get());
		}
	}

	/**
	 * Lets TableUtil share free width among the two description columns, passing 120 as the
	 * maximum width value.
	 */
	private void handleTableWidthChange(final Number newTablewWidthValue) {
		if(tblKostenanalyse != null) {
			final Double maxW = Double.valueOf(120);
			TableUtil.adjustColumnsToGrow(tblKostenanalyse, newTablewWidthValue, maxW, colBeschreibungDe, colBeschreibungIt);
		}
	}

	/**
	 * Refreshes the header tooltips after the visible columns change.
	 */
	void updateToolTip() {
		TableUtil.updateHeaderToolTip(tblKostenanalyse);
	}

	/**
	 * Closes every open price-list editor and empties the list; null entries are skipped.
	 */
	public void cleanupRichtpreisEditors() {
		for(final RichtpreiseLayout3Controller re : richtpreisEditors) {
			if(re != null) {
				re.doClose();
			}
		}
		richtpreisEditors.clear();
	}

	/**
	 * Opens a price list for this table; exceptions from loading the window are shown as an alert.
	 */
	private void handleRichtpreise(final URL urlRP, final String hint) {
		try {
			LOGGER.info("Trying to load Richtpreise (for Preisanalyse)");
			handleRichtpreise(urlRP, hint, this);
		} catch (final Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Opens a new window with the price-list editor, keeps only this editor open, and loads the
	 * list on a daemon thread so the window appears at once while the data is still loading.
	 */
	private void handleRichtpreise(final URL urlRP, final String hint, final RichtpreisAddable preisAddable) throws Exception {
		StackPane root;
		root = new StackPane();
		final Scene scene = new Scene(root);

		final ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();

		final Stage stage = new Stage();
		stage.setTitle("myAVA " + resourceBundle.getString("title.richtpreise"));
		if(hint != null && !hint.trim().isEmpty()) {
			stage.setTitle(stage.getTitle() + " " + hint);
		}
		stage.setScene(scene);
		if(Resources.IMAGE_MYAVA_ICO != null) {
			stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
		}
		final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
		final Node node = fxmlLoader.load();
		final RichtpreiseLayout3Controller layoutController = fxmlLoader.getController();
		// Closing earlier editors before adding this one keeps richtpreisEditors at one entry.
		cleanupRichtpreisEditors();
		richtpreisEditors.add(layoutController);
		layoutController.setLeistungAddable(preisAddable);
		layoutController.setForPreisanalyse(true);
		layoutController.setOwner(stage);

		root.getChildren().add(node);

		// The background task reads the list read-only and hands it to the editor; on failure,
		// Task.failed runs on the JavaFX thread and shows the exception.
		final Task<Void> task = new Task<>() {
			@Override
			protected Void call() throws Exception {
				final RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
				LOGGER.info("Load RPV: " + rpv);
				layoutController.updateData(rpv, hint);
				return null;
			}

			@Override
			protected void failed() {
				LOGGER.warning("handleRichtpreise() failed with " + String.valueOf(getException()));
				DialogUtil.showAlertDialog(getException(), getOwner());
			}
		};
		final Thread th = new Thread(task);
		th.setDaemon(true);
		th.start();

		// The window is shown right after the thread starts, with this table's window as owner
		// when there is one.
		layoutController.showStage(stage, getOwner());
	}

	/**
	 * Wraps a model entry and makes any change to its result recompute the sum line.
	 */
	Preisanalyse2 createPreisanalyse2(final Preisanalyse pa) {
		final Preisanalyse2 pa2 = new Preisanalyse2(pa, updateBetrag);
		pa2.ergebnisProperty().addListener((ChangeListener<BigDecimal>)(observable, oldValue, newValue) -> {
			updateSum();
		});
		return pa2;
	}

	/**
	 * Maps a value equal to zero at any scale (0 or 0.00) to null; null and non-zero values pass
	 * unchanged.
	 */
	private BigDecimal toNullIfZero(final BigDecimal bd) {
		BigDecimal bdr = bd;
		if(bd != null && (BigDecimal.ZERO.compareTo(bd) == 0)) {
			bdr = null;
		}
		return bdr;
	}

	/**
	 * Creates a row dated today with the default percentages, zeros stored as null, and adds it
	 * through _addPreisanalyse.
	 */
	@FXML
	private void handleAddPreisanalyse() {
		if(!viewOnly) {
			try {
				final Preisanalyse pa = new Preisanalyse();
				pa.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
				pa.setSicherheit(toNullIfZero(defaults.sicherheit()));
				pa.setAllgemeinspesen(toNullIfZero(defaults.allgemeinspesen()));
				pa.setUnternehmergewinn(toNullIfZero(defaults.unternehmergewinn()));

				_addPreisanalyse(pa);
			} catch (final Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * Single entry point for new rows: refused with an information dialog when the position
	 * already has a unit-price calculation or a market price survey, otherwise appended to the
	 * model and to detailData, then scrolled to and selected.
	 */
	private void _addPreisanalyse(final Preisanalyse pa) {
		if(!viewOnly) {
			if(position3 != null && (position3.hasEinheitspreisBerechnung() || position3.hasMarktpreisErhebung())) {
				final String title = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NOT_ADDABLE_TITLE);
				final String headerText = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NOT_ADDABLE_HEADERT_TEXT);
				final String contentText = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NOT_ADDABLE_CONTENT_TEXT);
				DialogUtil.showInformationDialog(title, headerText, contentText, getOwner());
				return;
			}
			preisanalyse.add(pa);
			final Preisanalyse2 pa2 = createPreisanalyse2(pa);
			detailData.add(pa2);

			// Reveals the delta column when the new row carries a non-zero delta.
			if(colEinheitspreisDelta != null && !colEinheitspreisDelta.isVisible()) {
				if(pa2.getEinheitspreisDelta() != null && pa2.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
					colEinheitspreisDelta.setVisible(true);
				}
			}

			TableUtil.scrollToAndSelect(tblKostenanalyse, detailData.size() - 1);
		}
	}

	/**
	 * Exports the model objects of the selected rows to the clipboard in selection order; the
	 * remove handler calls this before deleting rows that hold data.
	 */
	@FXML
	private void handleCopyPreisanalyse() {
		try {
			final ObservableList<Preisanalyse2> selectedItems = tblKostenanalyse.getSelectionModel().getSelectedItems();
			if(selectedItems != null && !selectedItems.isEmpty()) {
				final List<Preisanalyse> pas = new ArrayList<>();
				for(final Preisanalyse2 pa2 : selectedItems) {
					pas.add(pa2.pa);
				}
				ClipboardUtil.exportPreisanalysen(pas);
			}
		} catch (final Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Imports entries from the clipboard and adds each one; each entry still passes the position
	 * check in _addPreisanalyse, and the delta column is revealed by any non-zero delta.
	 */
	@FXML
	private void handlePastePreisanalyse() {
		if(!viewOnly) {
			try {
				final List<Preisanalyse> pas = ClipboardUtil.importPreisanalysen();
				for(final Preisanalyse pa : pas) {
					_addPreisanalyse(pa);
					if(!colEinheitspreisDelta.isVisible()) {
						if(pa.getEinheitspreisDelta() != null && pa.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
							colEinheitspreisDelta.setVisible(true);
						}
					}
				}
			} catch (final Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * Deletes the selected rows; rows with no data are removed without asking, otherwise the user
	 * must confirm and the rows are copied to the clipboard first.
	 */
	@FXML
	private void handleRemovePreisanalyse() {
		if(!viewOnly) {
			try {
				final ObservableList<Preisanalyse2> selectedItems = tblKostenanalyse.getSelectionModel().getSelectedItems();
				if(selectedItems != null && !selectedItems.isEmpty()) {
					// A row counts as holding data if kodex, either description, remark or Masse
					// compares unequal to an empty string through StringUtil.compare, or if it has
					// a unit price; rows without a model object are skipped.
					boolean allEmpty = true;
					for(final Preisanalyse2 pa2 : selectedItems) {
						if(pa2.pa != null) {
							boolean isEmpty = true;
							if(StringUtil.compare(pa2.getKodex(), "", true) != 0 || StringUtil.compare(pa2.getBeschreibungDe(), "", true) != 0 || StringUtil.compare(pa2.getBeschreibungIt(), "", true) != 0
									|| StringUtil.compare(pa2.getBemerkung(), "", true) != 0 || pa2.getEinheitspreis() != null || StringUtil.compare(pa2.getMasse(), "", true) != 0) {
								isEmpty = false;
							}
							if(!isEmpty) {
								allEmpty = false;
								break;
							}
						}
					}
					if(!allEmpty) {
						final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
						alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE));
						final String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN, selectedItems.size());
						alert.setHeaderText(msg);
						alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));
						if(getOwner() != null) {
							alert.initOwner(getOwner());
						}
						final Optional<ButtonType> result = alert.showAndWait();
						if(!result.isPresent() || result.get() != ButtonType.OK) {
							return;
						}
						// Copying before removal leaves the deleted rows in the clipboard, so they
						// can be pasted back.
						handleCopyPreisanalyse();
					}
					// Removes from the model only; updateData then rebuilds detailData from the
					// shortened list.
					for(final Preisanalyse2 pa2 : selectedItems) {
						preisanalyse.remove(pa2.pa);
					}
					updateData(preisanalyse, defaults, props, updateBetrag);
				}
			} catch (final Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * Moves a contiguous selection up by one; nothing happens when it already starts at the top,
	 * and a non-contiguous selection only shows an information alert.
	 */
	@FXML
	private void handlePreisanalyseMoveUp() {
		if(!viewOnly) {
			try {
				final ObservableList<Preisanalyse2> selectedItems = tblKostenanalyse.getSelectionModel().getSelectedItems();
				if(selectedItems != null && !selectedItems.isEmpty()) {
					final List<Integer> listIndices = getSelectedIndices(selectedItems);
					final int firstIndex = listIndices.getFirst();
					if(firstIndex > 0) {
						final int lastIndex = listIndices.getLast();
						// Contiguity check: indices [2, 4] have a span of 3 but only 2 items, so
						// they are rejected.
						if((lastIndex - firstIndex + 1) == selectedItems.size()) {
							LOGGER.info("Selection is a proper range: " + listIndices);
							// Swaps in ascending order, so [3, 4, 5] moves to [2, 3, 4]: 3 swaps
							// with 2, then 4 with 3, then 5 with 4; the same swaps on both lists
							// keep them aligned.
							for(final Integer index : listIndices) {
								final int newIndex = index - 1;
								Collections.swap(preisanalyse, index, newIndex);
								Collections.swap(detailData, index, newIndex);
							}
							TableUtil.scrollToAndSelect(tblKostenanalyse, listIndices, TableUtil.Direction.BEFORE);
						} else {
							final Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_ZUSAMMENHAENGENDE_ZEILEN_WAEHLEN));
							if(getOwner() != null) {
								alert.initOwner(getOwner());
							}
							alert.showAndWait();
						}
					} else {
						LOGGER.info("Selection reached top of list: " + listIndices);
					}
				}
			} catch (final Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * Maps the selected rows to their positions in the model list, sorted ascending; correct only
	 * while detailData has the same order as preisanalyse.
	 */
	private List<Integer> getSelectedIndices(final ObservableList<Preisanalyse2> selectedItems) {
		final List<Integer> listIndices = new ArrayList<>();
		for(final Preisanalyse2 pa : selectedItems) {
			final int index = preisanalyse.indexOf(pa.pa);
			listIndices.add(index);
		}
		Collections.sort(listIndices);
		return listIndices;
	}

	/**
	 * Mirror image of move up: nothing happens when the selection ends at the last row, and a
	 * non-contiguous selection only shows an information alert.
	 */
	@FXML
	private void handlePreisanalyseMoveDown() {
		if(!viewOnly) {
			try {
				final ObservableList<Preisanalyse2> selectedItems = tblKostenanalyse.getSelectionModel().getSelectedItems();
				if(selectedItems != null && !selectedItems.isEmpty()) {
					final List<Integer> listIndices = getSelectedIndices(selectedItems);
					final int lastIndex = listIndices.getLast();
					if(lastIndex != (preisanalyse.size() - 1)) {
						final int firstIndex = listIndices.getFirst();
						if((lastIndex - firstIndex + 1) == selectedItems.size()) {
							LOGGER.info("Selection is a proper range: " + listIndices);
							// Swaps from the last index down, so [3, 4, 5] moves to [4, 5, 6]: 5
							// swaps with 6 first, then 4 with 5, then 3 with 4.
							for(int i = listIndices.size() - 1; i >= 0; i--) {
								final int index = listIndices.get(i);
								final int newIndex = index + 1;
								Collections.swap(preisanalyse, index, newIndex);
								Collections.swap(detailData, index, newIndex);
							}
							TableUtil.scrollToAndSelect(tblKostenanalyse, listIndices, TableUtil.Direction.AFTER);
						} else {
							final Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_ZUSAMMENHAENGENDE_ZEILEN_WAEHLEN));
							if(getOwner() != null) {
								alert.initOwner(getOwner());
							}
							alert.showAndWait();
						}
					} else {
						LOGGER.info("Selection reached bottom of list: " + listIndices);
					}
				}
			} catch (final Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * Writes the total of all entries into the sum field; when the result-without-surcharges
	 * column is visible, both totals are shown, the one without surcharges first.
	 */
	void updateSum() {
		final BigDecimal sumMit = PreisanalyseUtil.getBetrag(preisanalyse, false);
		if(colErgebnisOhneS_AGS_UG.isVisible()) {
			final BigDecimal sumOhne = PreisanalyseUtil.getBetrag(preisanalyse, true);
			labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT_MIT_OHNE) + ": " + NumberToFormat.format2(sumOhne) + " \u20ac" + " / "
					+ NumberToFormat.format2(sumMit) + " \u20ac");
		} else {
			labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT) + ": " + NumberToFormat.format2(sumMit) + " \u20ac");
		}
	}

	/**
	 * Convenience overload: editable mode.
	 */
	public void updateData(final Position3 position3, final PreisanalyseUtil.S_AGS_UG defaults, final Properties props) {
		updateData(position3, defaults, props, false);
	}

	/**
	 * Remembers the position and, when it is not null, shows its list with the position's own
	 * amount update as callback; for a null position only the field changes.
	 */
	public void updateData(final Position3 position3, final PreisanalyseUtil.S_AGS_UG defaults, final Properties props, final boolean viewOnly) {
		this.position3 = position3;
		if(position3 != null) {
			updateData(position3.getPreisanalyse(), defaults, props, position3::updateBetrag, viewOnly);
		}
	}

	/**
	 * Convenience overloads that default viewOnly and isInSelection to false.
	 */
	public void updateData(final List<Preisanalyse> preisanalyse, final PreisanalyseUtil.S_AGS_UG defaults, final Properties props, final Runnable updateBetrag) {
		updateData(preisanalyse, defaults, props, updateBetrag, false);
	}

	public void updateData(final List<Preisanalyse> preisanalyse, final PreisanalyseUtil.S_AGS_UG defaults, final Properties props, final Runnable updateBetrag, final boolean viewOnly) {
		updateData(preisanalyse, defaults, props, updateBetrag, viewOnly, false);
	}

	/**
	 * Main loader; initialize must have run, since it uses the injected columns, detailData and
	 * resourceBundleHelper.
	 */
	public void updateData(final List<Preisanalyse> preisanalyse, final PreisanalyseUtil.S_AGS_UG defaults, final Properties props, final Runnable updateBetrag, final boolean viewOnly, final boolean isInSelection) {
		this.defaults = defaults;
		this.props = props;
		this.viewOnly = viewOnly;
		this.isInSelection = isInSelection;

		// Toolbars are hidden and also removed from layout in view-only mode.
		toolbarLeft.setVisible(!viewOnly);
		toolbarRight.setVisible(!viewOnly);

		toolbarLeft.setManaged(!viewOnly);
		toolbarRight.setManaged(!viewOnly);

		tblKostenanalyse.setEditable(!viewOnly);

		if(viewOnly) {
			tblKostenanalyse.getColumns().forEach(column -> column.setSortable(true));
		}

		// Rebuilding the menus here lets their disabled state follow the new viewOnly flag.
		initContextMenus();

		// A null list means the position cannot have an analysis: only a placeholder text is shown
		// and the previous list and rows stay in place.
		if(preisanalyse == null) {
			tblKostenanalyse.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_NUR_BEI_PREISPOSITION)));
		} else {
			tblKostenanalyse.setPlaceholder(null);

			// Closes open price-list editors, since they would add to the previous list.
			cleanupRichtpreisEditors();
			this.preisanalyse = preisanalyse;
			this.updateBetrag = updateBetrag;
			detailData.clear();
			for(final Preisanalyse pa : this.preisanalyse) {
				final Preisanalyse2 pa2 = createPreisanalyse2(pa);
				detailData.add(pa2);
			}

			// Runs the amount update once after loading so the owning position matches its
			// analysis.
			if(updateBetrag != null) {
				updateBetrag.run();
			}
			updateSum();
		}
		// The category column is shown when categories are configured or when any loaded row has
		// one.
		boolean setColKategorieVisible = false;
		if(!ConfigurationUtil.getKostenKategorienLeafOnly().isEmpty()) {
			setColKategorieVisible = true;
		} else {
			for(final Preisanalyse2 pa2 : detailData) {
				if(pa2.getKategorie() != null && !pa2.getKategorie().isEmpty()) {
					setColKategorieVisible = true;
					break;
				}
			}
		}
		colKategorie.setVisible(setColKategorieVisible);
		// The delta column is shown when any row has a delta, including zero.
		boolean setColDeltaEinheitspreisVisible = false;
		for(final Preisanalyse2 pa2 : detailData) {
			if(pa2.getEinheitspreisDelta() != null) {
				setColDeltaEinheitspreisVisible = true;
				break;
			}
		}
		colEinheitspreisDelta.setVisible(setColDeltaEinheitspreisVisible);

		if(props != null && tblKostenanalyse != null) { // may be, that props == null
			TableUtil.restoreTableWidthVisibilityPosition(tblKostenanalyse, props, "TBL_PA_");
			TableUtil.listenTableWidthVisibilityPosition(tblKostenanalyse, props, "TBL_PA_");
		}
		// For an editable new-price position with rows, selects the first row; otherwise the
		// detail pane is cleared.
		if(!this.viewOnly && position3 != null && position3.neupreisProperty().get() && tblKostenanalyse != null && !tblKostenanalyse.getItems().isEmpty()) {
			tblKostenanalyse.getSelectionModel().clearAndSelect(0); // also updates detail row
		} else {
			updatePreiserhebungDetails(null);
		}

		// Selection mode turns the table into a picker: only the checkbox column stays editable
		// and a filter is applied; outside it the checkbox column is removed from the table.
		if(isInSelection) {
			colSelection.setVisible(true);
			tblKostenanalyse.setEditable(true);
			for(final TableColumn<Preisanalyse2, ?> tc : tblKostenanalyse.getColumns()) {
				tc.setEditable(tc == colSelection);
			}
			TableFilter2.forTableView(tblKostenanalyse).apply();
		} else {
			tblKostenanalyse.getColumns().remove(colSelection);
		}
	}

	/**
	 * Called by a price-list editor for a chosen entry; only entries whose price list is empty
	 * become a row here.
	 */
	@Override
	public void add(final String parentId, final RichtpreisPosition parent, final RichtpreisPosition rp, final RichtpreisAddable.Options options) {
		if(rp.getRichtpreis().isEmpty()) {
			final Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(parentId, parent, rp);
			pa.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
			// With the percentage option, the kodex moves into the remark and the default
			// percentages are set as they are, zeros included.
			if(options != null && options.usePreisanalysePercentages()) {
				pa.setBemerkung(pa.getKodex());
				pa.setKodex(null);
				pa.setSicherheit(defaults.sicherheit());
				pa.setAllgemeinspesen(defaults.allgemeinspesen());
				pa.setUnternehmergewinn(defaults.unternehmergewinn());
			}
			_addPreisanalyse(pa);
		}
	}

	/**
	 * Adds a deep copy dated today, so the new row never shares the object passed in.
	 */
	@Override
	public void addPreisanalyse(final Preisanalyse pa) {
		final Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
		paCopy.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
		_addPreisanalyse(paCopy);
	}

	/**
	 * Callback given to the edit cells; it adds one new row with default values.
	 */
	class CallableAdd implements Callable<Void> {
		@Override
		public Void call() {
			handleAddPreisanalyse();
			return null;
		}
	}

	/**
	 * Chooses which percentage handleMultipleSet changes; any value other than the first two is
	 * handled as Unternehmergewinn.
	 */
	public enum Typ {
		Sicherheit, Allgemeinspesen, Unternehmergewinn
	}
}
