package eu.beltelix.myava.angebot;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;
import javafx.util.Callback;

import org.controlsfx.control.PopOver;

/**
 * Controller for the offer price table: it wires columns, filtering, fold/unfold of codex groups,
 * context-menu price imports and sum fields. Cleanable marks it as releasable by its owner.
 */
public class AngebotLayoutController implements Initializable, Cleanable {

	@FXML
	BorderPane borderPaneCenter;

	@FXML
	TabPane tabPanePreisanalyse;

	private ResourceBundleHelper resourceBundleHelper;

	@FXML
	TableView<Leistung3Angebot> tblLeistungsverzeichnis;
	@FXML
	Button bFilterKodex;

	PopOver filterPopOver;

	@FXML
	ToggleGroup filterToggleGroup;

	@FXML
	ToggleButton toggleButtonFilterKategorien;

	ObservableList<Leistung3Angebot> detailData = FXCollections.observableArrayList();

	SortedList<Leistung3Angebot> sortedList;

	Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);
	TableFilter2<Leistung3Angebot> tableFilter;

	@FXML
	TableColumn<Leistung3Angebot, String> colNr;

	@FXML
	TableColumn<Leistung3Angebot, String> colLevel;

	@FXML
	TableColumn<Leistung3Angebot, String> colId;

	@FXML
	TableColumn<Leistung3Angebot, LeistungTyp> colTyp;

	@FXML
	TableColumn<Leistung3Angebot, String> colNeupreis;

	@FXML
	TableColumn<Leistung3Angebot, String> colEventualPosition;

	@FXML
	TableColumn<Leistung3Angebot, String> colArbeitskategorie;

	@FXML
	TableColumn<Leistung3Angebot, String> colDescriptionShortDe;

	@FXML
	TableColumn<Leistung3Angebot, String> colDescriptionShortIt;

	@FXML
	TableColumn<Leistung3Angebot, String> colMasseinheitDe;

	@FXML
	TableColumn<Leistung3Angebot, String> colMasseinheitIt;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAusschreibung;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotOhneS_AGS_UG;

	/** static option: when set, the column is shown on initialization */
	static boolean colEinheitspreisAngebotOhneS_AGS_UGvisible = false;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebot;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotDelta;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotWithDelta;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colMasse;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAusschreibung;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebotOhneS_AGS_UG;

	/** static option: when set, the column is shown on initialization */
	static boolean colBetragAngebotOhneS_AGS_UGvisible = false;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebot;

	@FXML
	TableColumn<Leistung3, Boolean> colLeaf;

	@FXML
	TextField labelSum;

	@FXML
	TextField labelSumSelected;

	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);

	final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);
	
	private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());

	Window owner;

	@Override
	public void initialize(URL location, final ResourceBundle resources) {

		LOGGER.info("Init called");

		resourceBundleHelper = new ResourceBundleHelper(resources);

		tabPanePreisanalyse.getStylesheets().add("styles/disabledLighter.css");

		borderPaneCenter.getStylesheets().add("styles/copyable-text.css");

		TextFieldUtil.initCopyableLabel(labelSumSelected);
		TextFieldUtil.initCopyableLabel(labelSum);

		toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

		// The static flags carry the column visibility into the next controller instance; the
		// listener registered after keeps the flag in step when the user toggles the column.
		if (colEinheitspreisAngebotOhneS_AGS_UGvisible) {
			colEinheitspreisAngebotOhneS_AGS_UG.setVisible(true);
		}
		colEinheitspreisAngebotOhneS_AGS_UG.visibleProperty()
				.addListener((observable, oldValue, newValue) -> _lambda$initialize$0(observable, oldValue, newValue));

		if (colBetragAngebotOhneS_AGS_UGvisible) {
			colBetragAngebotOhneS_AGS_UG.setVisible(true);
		}
		colBetragAngebotOhneS_AGS_UG.visibleProperty()
				.addListener((observable, oldValue, newValue) -> _lambda$initialize$1(observable, oldValue, newValue));

		try {
			filterPopOver = new PopOver();

			bFilterKodex.setOnAction(event -> _lambda$initialize$2(event));

			colNr.setCellValueFactory(cellData -> _lambda$initialize$3(cellData));

			colLevel.setCellValueFactory(cellData -> _lambda$initialize$4(cellData));

			// Shared by every cell the factory creates; an AtomicReference lets the lambdas inside
			// the anonymous class replace the value while holding a final reference.
			AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();
			colLevel.setCellFactory(new Callback<TableColumn<Leistung3Angebot, String>, TableCell<Leistung3Angebot, String>>() {

				@Override
				public TableCell<Leistung3Angebot, String> call(TableColumn<Leistung3Angebot, String> tableColumn) {

					TableCell<Leistung3Angebot, String> cell = new TableCell<Leistung3Angebot, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);

							Position3CellUtil.updateItemCellLevel(item, empty, this, true);

						}
					};

					PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);

					// a primary click on a non-leaf row folds or unfolds its children
					cell.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
						// Any open copy popover is hidden on every press, so at most one stays
						// visible; the shared AtomicReference holds the popover currently shown
						// across all level cells.
						if (currentCopyPopOver.get() != null) {
							currentCopyPopOver.get().hide();
						}
						if (MouseButton.PRIMARY.equals(e.getButton()) && cell.getTableRow() != null && cell.getTableView() != null) {
							int row = cell.getTableRow().getIndex();

							ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
							// Guards against a click on an empty filler row below the data, whose
							// index lies outside the item list.
							if (obsLVAs == null || !indexExists(obsLVAs, row)) {
								return;
							}

							PositionAbstract3 lva = cell.getTableView().getItems().get(row);
							String codexClicked = lva.getIdComposed();
							// Rows without a composed id or leaf rows have nothing to fold, so the
							// click only closes the copy popover.
							if (codexClicked == null || lva.isLeaf()) {
								return;
							}

							LOGGER.info("Fold/unfold codex tree for " + codexClicked);

							boolean isShowingChildrenBefore = lva.isShowingChildren();
							boolean isShowingChildrenAfter = !isShowingChildrenBefore;

							Leistung3 l3;
							// Folding walks the filter's backing list, not the table items,
							// because hidden children are absent from the visible list and must
							// still be found to show them again.
							for (Iterator<?> iterator = tableFilter.getBackingList().iterator(); iterator.hasNext();) {
								l3 = (Leistung3) iterator.next();

								// Only strict descendants match: the id must start with the
								// clicked codex and differ from it, so the clicked row itself is
								// never filtered out. A prefix test also matches every deeper
								// level, not just direct children.
								if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked) && !l3.getIdComposed().equals(codexClicked)) {
									// On unfold, a child is shown only if it reports itself
									// visible relative to the clicked row; this keeps nested
									// groups that were folded before still folded. On fold, every
									// descendant is unselected regardless of depth.
									if (isShowingChildrenAfter && l3.isVisible(lva)) {
										tableFilter.selectValue(colId, l3.getIdComposed());
									} else {
										tableFilter.unselectValue(colId, l3.getIdComposed());
									}
								}
							}
							// The filter is run once after all select/unselect calls, so the table
							// is refiltered a single time per click rather than once per child.
							tableFilter.executeFilter();

							// The flag is flipped only after the filter has run; the next click
							// reads it to decide the direction, so the two must stay in this
							// order.
							lva.showingChildrenProperty().set(isShowingChildrenAfter);
						}
					});

					return cell;
				}
			});

			colId.setCellValueFactory(cellData -> _lambda$initialize$5(cellData));

			colId.setCellFactory(column -> _lambda$initialize$6(column));

			colNeupreis.setCellValueFactory(cellData -> _lambda$initialize$7(cellData));

			colEventualPosition.setCellValueFactory(cellData -> _lambda$initialize$8(cellData));

			colTyp.setCellValueFactory(cellData -> _lambda$initialize$9(cellData));

			colTyp.setCellFactory(column -> _lambda$initialize$10(column));

			colArbeitskategorie.setCellValueFactory(cellData -> _lambda$initialize$11(cellData));

			// The language suffix is appended to the FXML header text, so calling initialize twice
			// on the same columns would append it twice.
			colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
			colDescriptionShortDe.setCellValueFactory(cellData -> _lambda$initialize$12(cellData));
			colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3Angebot, String>, TableCell<Leistung3Angebot, String>>() {
				@Override
				public TableCell<Leistung3Angebot, String> call(TableColumn<Leistung3Angebot, String> tableColumn) {

					TableCell<Leistung3Angebot, String> cell = new TableCell<Leistung3Angebot, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);

							setText(item);
							Position3CellUtil.updateTooltip(this);
						}
					};
					// The tooltip also depends on whether the text is cut off, which can change on
					// resize without a new item, so it is refreshed on that change too.
					cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
						Position3CellUtil.updateTooltip(cell);
					});

					return cell;
				}
			});

			colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
			colDescriptionShortIt.setCellValueFactory(cellData -> _lambda$initialize$13(cellData));
			colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3Angebot, String>, TableCell<Leistung3Angebot, String>>() {
				@Override
				public TableCell<Leistung3Angebot, String> call(TableColumn<Leistung3Angebot, String> tableColumn) {

					TableCell<Leistung3Angebot, String> cell = new TableCell<Leistung3Angebot, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);
							setText(item);
							Position3CellUtil.updateTooltip(this);
						}
					};
					cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
						Position3CellUtil.updateTooltip(cell);
					});

					return cell;
				}
			});

			colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
			colMasseinheitDe.setCellValueFactory(cellData -> _lambda$initialize$14(cellData));

			colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
			colMasseinheitIt.setCellValueFactory(cellData -> _lambda$initialize$15(cellData));

			colEinheitspreisAusschreibung.setCellValueFactory(cellData -> _lambda$initialize$16(cellData));

			colEinheitspreisAusschreibung.setCellFactory(column -> _lambda$initialize$17(column));

			colEinheitspreisAngebotOhneS_AGS_UG.setCellValueFactory(cellData -> _lambda$initialize$18(cellData));
			// Derived price and amount columns are read-only; only the offer unit price column is
			// made editable.
			colEinheitspreisAngebotOhneS_AGS_UG.setEditable(false);
			// Shows values with two decimals and a euro suffix, for example 1234.5 as "1234.50 €"
			// as far as the converter formats it.
			colEinheitspreisAngebotOhneS_AGS_UG.setCellFactory(
					TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colEinheitspreisAngebot.setCellValueFactory(cellData -> _lambda$initialize$19(cellData));
			colEinheitspreisAngebot.setEditable(true);
			colEinheitspreisAngebot.setCellFactory(column -> _lambda$initialize$20(column));

			colEinheitspreisAngebotDelta.setCellValueFactory(cellData -> _lambda$initialize$21(cellData));
			colEinheitspreisAngebotDelta.setCellFactory(column -> _lambda$initialize$22(column));

			colEinheitspreisAngebotWithDelta.setCellValueFactory(cellData -> _lambda$initialize$23(cellData));
			colEinheitspreisAngebotWithDelta.setCellFactory(column -> _lambda$initialize$24(column));

			colMasse.setEditable(false);
			colMasse.setCellValueFactory(cellData -> _lambda$initialize$25(cellData));

			colBetragAusschreibung.setEditable(false);
			colBetragAusschreibung.setCellValueFactory(cellData -> _lambda$initialize$26(cellData));
			colBetragAusschreibung
					.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colBetragAngebotOhneS_AGS_UG.setEditable(false);
			colBetragAngebotOhneS_AGS_UG.setCellValueFactory(cellData -> _lambda$initialize$27(cellData));
			colBetragAngebotOhneS_AGS_UG
					.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colBetragAngebot.setEditable(false);
			colBetragAngebot.setCellValueFactory(cellData -> _lambda$initialize$28(cellData));
			colBetragAngebot
					.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

			colLeaf.setEditable(false);
			colLeaf.setCellValueFactory(cellData -> _lambda$initialize$29(cellData));
			colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));

			// extractor: the list reports updates when these observables of an item change
			Callback<Leistung3Angebot, Observable[]> cb = item -> _lambda$initialize$30(item);

			// detailData is replaced here by a list built with the extractor, so the field
			// initializer's list is never the one shown. Items added later must go into this list,
			// or the sorted view and the table will not see them.
			detailData = FXCollections.observableArrayList(cb);
			// The table shows a SortedList over detailData; indices from the table's selection
			// refer to the sorted view, not to detailData.
			sortedList = new SortedList<>(detailData);

			tblLeistungsverzeichnis.setItems(sortedList);

			final ChangeListener<? super Toggle> filterPopoverToggleGroupListener = (observable, oldValue,
					newValue) -> _lambda$initialize$31(observable, oldValue, newValue);

			filterToggleGroup.selectedToggleProperty().addListener(filterPopoverToggleGroupListener);

			tblLeistungsverzeichnis.setEditable(true);

			// colId is put into the sort order before every column is made unsortable below, so
			// rows stay ordered by id while the user cannot re-sort by header clicks.
			tblLeistungsverzeichnis.getSortOrder().add(colId);

			tblLeistungsverzeichnis.setTableMenuButtonVisible(true);

			tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");

			tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

			// Only top-level columns are touched; nested child columns, if any, keep their own
			// sortable setting.
			for (TableColumn<Leistung3Angebot, ?> c : tblLeistungsverzeichnis.getColumns()) {
				c.setSortable(false);
			}
			// With zero or several rows selected the detail pane is cleared; the single-selection
			// case is left to the selected-item listener registered next.
			tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Leistung3Angebot>) c1 -> {
				if (tblLeistungsverzeichnis != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() != 1) {
					updateDetails(null);
					updateSumSelection();
				}
			});

			final ChangeListener<? super Leistung3Angebot> selectedItemListener = (observable, oldValue,
					newValue) -> _lambda$initialize$33(observable, oldValue, newValue);
			tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener(selectedItemListener);

			// Starts with an empty detail pane, since nothing is selected yet.
			updateDetails(null);

			// This second listener recomputes the selection sum on every change, including single
			// selections that the listener above skips.
			final ListChangeListener<Leistung3Angebot> selectedItemsListener = change -> updateSumSelection();
			tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener(selectedItemsListener);

			ContextMenu contextMenu = new ContextMenu();
			tblLeistungsverzeichnis.setContextMenu(contextMenu);

			MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
			copyMenuItem.setMnemonicParsing(false);
			copyMenuItem.setAccelerator(copyKeyCodeCombination);

			contextMenu.getItems().add(copyMenuItem);

			copyMenuItem.setOnAction(event -> _lambda$initialize$35(event));

			MenuItem copyWithMassenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopierenMitMassen"));
			copyWithMassenMenuItem.setMnemonicParsing(false);

			contextMenu.getItems().add(copyWithMassenMenuItem);

			copyWithMassenMenuItem.setOnAction(event -> _lambda$initialize$36(event));

			MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
			searchMenuItem.setMnemonicParsing(false);
			searchMenuItem.setAccelerator(searchKeyCodeCombination);

			contextMenu.getItems().add(searchMenuItem);

			searchMenuItem.setOnAction(event -> _lambda$initialize$37(event));

			contextMenu.getItems().add(new SeparatorMenuItem());

			MenuItem ausschreibungsPreisMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisVonAusschreibungUebernehmen"));
			ausschreibungsPreisMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(ausschreibungsPreisMenuItem);

			ausschreibungsPreisMenuItem.setOnAction(event -> _lambda$initialize$38(event));

			MenuItem ausschreibungsPreisPreisanalyseMenuItem = new MenuItem(
					resourceBundleHelper.getResourceString("lbl.einheitspreisPreisanalyseVonAusschreibungUebernehmen"));
			ausschreibungsPreisPreisanalyseMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(ausschreibungsPreisPreisanalyseMenuItem);

			ausschreibungsPreisPreisanalyseMenuItem.setOnAction(event -> _lambda$initialize$39(event));

			Menu rpvPreisMenu = new Menu(resourceBundleHelper.getResourceString("lbl.einheitspreisPreisanalyseVonRPVUebernehmen"));
			rpvPreisMenu.setMnemonicParsing(false);
			contextMenu.getItems().add(rpvPreisMenu);
			// The same source groups are built twice: this menu fills only the unit price, the
			// later preisanalyse menu passes true to also take the price analysis. Each item
			// captures its own resource through the loop variable.
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$40(rpr, event));
				rpvPreisMenu.getItems().add(mi);
			}
			Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
			mProvinzBZAltRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mProvinzBZAltRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$41(rpr, event));
				mProvinzBZAltRPV.getItems().add(mi);
			}
			Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
			mProvinzTNRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mProvinzTNRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$42(rpr, event));
				mProvinzTNRPV.getItems().add(mi);
			}
			Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
			mHerstellerRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mHerstellerRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$43(rpr, event));
				mHerstellerRPV.getItems().add(mi);
			}
			Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
			mUserRPV.setMnemonicParsing(false);
			rpvPreisMenu.getItems().add(mUserRPV);
			// The user price-list menu is filled from a separate bundle, so its labels come from
			// the editor's texts rather than this controller's bundle.
			ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout"); // $NON-NLS-1$

			// owner is read here while initialize runs; if it is still null at this point, the
			// callee receives null.
			RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
				// The false flag takes only the unit price from the chosen list; the preisanalyse
				// menu below passes true for the same action.
				handleSetEinheitspreisWieRPV(rpvInfos.url(), false);
				return null;
			}, resourceBundleRPV, true, owner);

			// preisanalyse

			Menu rpvPreisanalyseMenu = new Menu(resourceBundleHelper.getResourceString("lbl.preisanalyseVonRPVUebernehmen"));
			rpvPreisanalyseMenu.setMnemonicParsing(false);
			contextMenu.getItems().add(rpvPreisanalyseMenu);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$45(rpr, event));
				rpvPreisanalyseMenu.getItems().add(mi);
			}
			Menu mProvinzBZAltRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
			mProvinzBZAltRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mProvinzBZAltRPV1);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$46(rpr, event));
				mProvinzBZAltRPV1.getItems().add(mi);
			}
			Menu mProvinzTNRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
			mProvinzTNRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mProvinzTNRPV1);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$47(rpr, event));
				mProvinzTNRPV1.getItems().add(mi);
			}
			Menu mHerstellerRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
			mHerstellerRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mHerstellerRPV1);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$48(rpr, event));
				mHerstellerRPV1.getItems().add(mi);
			}
			Menu mUserRPV1 = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
			mUserRPV1.setMnemonicParsing(false);
			rpvPreisanalyseMenu.getItems().add(mUserRPV1);
			ResourceBundle resourceBundleRPV1 = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout"); // $NON-NLS-1$

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV1, rpvInfos -> {
				handleSetEinheitspreisWieRPV(rpvInfos.url(), true);
				return null;
			}, resourceBundleRPV1, true, owner);

			MenuItem epFaktorMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
			epFaktorMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(epFaktorMenuItem);

			epFaktorMenuItem.setOnAction(event -> _lambda$initialize$50(event));

			contextMenu.getItems().add(new SeparatorMenuItem());
			// The price-analysis entries are appended after a separator, so they always follow the
			// import entries in the menu.
			addPreisanalyseContextMenu(contextMenu, tblLeistungsverzeichnis);

			// Repeats the multiple-selection setting made above; the copy and sum actions rely on
			// multi-row selection.
			tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

			final ChangeListener<? super Number> locWidthListener = (observable, oldValue, newValue) -> _lambda$initialize$51(observable,
					oldValue, newValue);
			tblLeistungsverzeichnis.widthProperty().addListener(locWidthListener);

			// Adding, hiding or showing columns changes layout, the selected sum and tooltips, so
			// all three are redone together.
			tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3Angebot, ?>>) c1 -> {
				reloadTableLeistungsverzeichnisWidthChange();
				updateSumSelection();
				updateToolTip();
			});

			final ChangeListener<? super BigDecimal> totalVBChangeListener = (observable, oldValue, newValue) -> _lambda$initialize$53(observable,
					oldValue, newValue);

			// The root item holds the totals; its amount properties drive the sum fields whenever
			// any value changes.
			leistungRoot.betragProperty().addListener(totalVBChangeListener);

			final ChangeListener<? super BigDecimal> totalApChangeListener = (observable, oldValue, newValue) -> _lambda$initialize$54(observable,
					oldValue, newValue);
			leistungRoot.betragAngebotProperty().addListener(totalApChangeListener);

			// Shows zero sums before any data is loaded, so the fields are never blank.
			updateSums(BigDecimal.ZERO, BigDecimal.ZERO);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}
}
