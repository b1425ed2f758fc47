package eu.beltelix.myava.variante;

import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.BlockedEditCell;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.MyExpressionConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.IconUtil;
import eu.beltelix.myava.util.PopOverUtil;
import eu.beltelix.myava.util.Position3CellUtil;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.Callback;
import javafx.util.converter.DefaultStringConverter;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PopOver;

/**
 * Controller for the variant quantities screen.
 */
@SuppressWarnings("unchecked")
public class VarianteMasseLayoutController implements Initializable, Cleanable {

	@FXML
	MasterDetailPane masterDetailPane;

	@FXML
	TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
	@FXML
	Button bFilterKodex;
	PopOver filterPopOver;
	@FXML
	ToggleGroup filterToggleGroup;
	@FXML
	ToggleButton toggleButtonFilterKategorien;

	ObservableList<Leistung3AngebotVariante> detailData = FXCollections.observableArrayList();

	SortedList<Leistung3AngebotVariante> sortedList;

	/**
	 * Root node for the tree of rows, built with the flag set to true. Its amount properties feed
	 * the sums below.
	 */
	final Leistung3AngebotVariante leistungRoot = new Leistung3AngebotVariante(null, null, null, null, null, true);
	TableFilter2<Leistung3AngebotVariante> tableFilter;

	@FXML
	TableColumn<Leistung3AngebotVariante, String> colLevel;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colId;
	@FXML
	TableColumn<Leistung3AngebotVariante, LeistungTyp> colTyp;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colNeupreis;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colArbeitskategorie;

	@FXML
	TableColumn<Leistung3AngebotVariante, String> colDescriptionShortDe;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colDescriptionShortIt;

	@FXML
	TableColumn<Leistung3AngebotVariante, String> colMasseinheitDe;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colMasseinheitIt;

	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colEinheitspreis;
	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAusschreibung;

	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseVariante;

	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colMasseAbrechnung;

	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragAngebot;
	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragVariante;
	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colBetragDelta;
	@FXML
	TableColumn<Leistung3AngebotVariante, BigDecimal> colDifferenzVariante;

	@FXML
	TableColumn<Leistung3, Boolean> colLeaf;

	/**
	 * Initialised by BaufortschrittUtil in initialize before the table columns are set up.
	 */
	final LeistungPosition lpRoot = new LeistungPosition();

	@FXML
	TextField labelSum;
	@FXML
	TextField labelSumSelected;
	@FXML
	TextField labelSumMasseSelectedBetrag;
	@FXML
	TextField labelSumMasseSelected;

	@FXML
	TableView<Masse3Variante> tblMasse;

	ObservableList<Masse3Variante> detailDataMassen;

	@FXML
	TableColumn<Masse3Variante, Integer> colVariante;
	@FXML
	TableColumn<Masse3Variante, Teilabschnitt> colTeilabschnitt;

	@FXML
	TableColumn<Masse3Variante, String> colBeschreibungDe;
	@FXML
	TableColumn<Masse3Variante, String> colBeschreibungIt;

	@FXML
	TableColumn<Masse3Variante, String> colA;
	@FXML
	TableColumn<Masse3Variante, String> colB;
	@FXML
	TableColumn<Masse3Variante, String> colC;
	@FXML
	TableColumn<Masse3Variante, String> colD;
	@FXML
	TableColumn<Masse3Variante, String> colE;
	@FXML
	TableColumn<Masse3Variante, String> colF;

	@FXML
	TableColumn<Masse3Variante, String> colFormel;
	@FXML
	TableColumn<Masse3Variante, BigDecimal> colErgebnis;
	@FXML
	TableColumn<Masse3Variante, BigDecimal> colMasseBetrag;

	@FXML
	TabPane tabPaneMasseneingabe;

	private final static Logger LOGGER = Logger.getLogger( VarianteMasseLayoutController.class.getName() );


	/**
	 * ObservableHashMap for disabling / enabling Edit capability of TableCells.
	 */
	final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();


	private ResourceBundleHelper resourceBundleHelper;


	/**
	 * Ctrl+F opens the search. It is attached as the accelerator of the context-menu search entry.
	 */
	final KeyCodeCombination searchKeyCodeCombination =
			new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);


	/**
	 * Adapter that lets the quantity cells add a new quantity row through handleAddMasse. It
	 * returns null because the result type is Void.
	 */
	class CallableAdd implements Callable<Void> {
		@Override
		public Void call() {
			handleAddMasse();
			return null;
		}
	}


	@Override
	public void initialize(URL location, ResourceBundle resources) {

		LOGGER.info("Init called");

		resourceBundleHelper = new ResourceBundleHelper(resources);

		toggleButtonFilterKategorien.setGraphic(IconUtil.getIconFilterKategorien());

		// Gives disabled controls in the quantity tab a lighter style.
		tabPaneMasseneingabe.getStylesheets().add("styles/disabledLighter.css");

		masterDetailPane.getStylesheets().add("styles/copyable-text.css");

		// These sum fields use the copyable-label setup so their text can be selected and copied.
		TextFieldUtil.initCopyableLabel(labelSum);
		TextFieldUtil.initCopyableLabel(labelSumSelected);
		TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
		TextFieldUtil.initCopyableLabel(labelSumMasseSelected);

		BaufortschrittUtil.initRootLeistungPosition(lpRoot);

		Locale locale = LanguageResourceBundle.getLocalee();
		// The locale is compared by reference, so this branch runs only when the returned object
		// is the Locale.ITALY constant itself.
		if (locale == Locale.ITALY) {
			// change order of DE and IT descriptions
			int i = tblMasse.getColumns().indexOf(colBeschreibungDe);
			// This moves the DE description one place to the right. After remove(i) the list is
			// one shorter, so index i + 1 lands just after the column that followed it. For
			// example, [De, It] becomes [It] after the removal and [It, De] after the add. It
			// needs colBeschreibungDe to be in tblMasse and not the last column; otherwise
			// remove(-1) or add(size + 1) throws.
			tblMasse.getColumns().add(i + 1, tblMasse.getColumns().remove(i));
		}


		filterPopOver = new PopOver();

		bFilterKodex.setOnAction(e -> _lambda$initialize$0(e));


		colLevel.setCellValueFactory(cellData -> _lambda$initialize$1(cellData));

		final AtomicReference<PopOver> currentCopyPopOver = new AtomicReference<>();

		colLevel.setCellFactory(new Callback<TableColumn<Leistung3AngebotVariante, String>, TableCell<Leistung3AngebotVariante, String>>() {
			@Override
			public TableCell<Leistung3AngebotVariante, String> call(TableColumn<Leistung3AngebotVariante, String> param) {
				final TableCell<Leistung3AngebotVariante, String> cell = new TableCell<Leistung3AngebotVariante, String>() {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateItemCellLevel(item, empty, this, true);

					}
				};

				// Add copy support and fold/unfold children on click
				PopOverUtil.initPopOverCopy(cell, currentCopyPopOver);
				cell.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
					// Any press hides a copy pop-over that is already open, even when the press
					// does not fold or unfold.
					if (currentCopyPopOver.get() != null) {
						currentCopyPopOver.get().hide();
					}

					if (MouseButton.PRIMARY.equals(event.getButton())) {
						// Cells in rows past the end of the data still get presses. The row index
						// is therefore checked against the current items before any item is read.
						if (cell.getTableRow() != null && cell.getTableView() != null) {
							int row = cell.getTableRow().getIndex();
							ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
							if (obsLVAs != null && indexExists(obsLVAs, row)) {
								PositionAbstract3 lva = cell.getTableView().getItems().get(row);
								final String codexClicked = lva.getIdComposed();
								// Only non-leaf rows with a composed id fold or unfold. Clicks on
								// leaves or rows without an id only close the pop-over.
								if (codexClicked != null && !lva.isLeaf()) {
									LOGGER.info("Fold/unfold codex tree for " + codexClicked);

									boolean isShowingChildrenBefore = lva.isShowingChildren();
									boolean isShowingChildrenAfter = !isShowingChildrenBefore;

									for (Leistung3 l3 :	tableFilter.getBackingList()) {
										// Descendants are all rows in the unfiltered backing list
										// whose composed id starts with the clicked id. The
										// clicked row itself is excluded, so it never hides
										// itself.
										if (l3.getIdComposed() != null && l3.getIdComposed().startsWith(codexClicked) && !l3.getIdComposed().equals(codexClicked)) {
											// On unfold, a descendant is shown only if it is
											// visible relative to the clicked row, so deeper
											// levels under folded children stay hidden. On fold,
											// every descendant at any depth is unselected.
											if (isShowingChildrenAfter && l3.isVisible(lva)) {
												tableFilter.selectValue(colId, l3.getIdComposed());
											} else {
												tableFilter.unselectValue(colId, l3.getIdComposed());
											}
										}
									}
									// The filter runs once, after all selections have changed,
									// rather than once per descendant.
									tableFilter.executeFilter();

									// The showing-children flag is flipped only after the filter
									// has run. It is read as the "before" state on the next click,
									// so both must change together.
									lva.showingChildrenProperty().set(isShowingChildrenAfter);
								}
							}
						}
					}
				});
				return cell;
			}
		});


		colId.setCellValueFactory(cellData -> _lambda$initialize$2(cellData));
		colId.setCellFactory(column -> _lambda$initialize$3(column));

		colNeupreis.setCellValueFactory(cellData -> _lambda$initialize$4(cellData));

		colTyp.setCellValueFactory(cellData -> _lambda$initialize$5(cellData));
		colTyp.setCellFactory(column -> _lambda$initialize$6(column));

		colArbeitskategorie.setCellValueFactory(cellData -> _lambda$initialize$7(cellData));


		// The suffix is appended to the current text, so running this setup twice would show it
		// twice.
		colDescriptionShortDe.setText(colDescriptionShortDe.getText() + " (de)");
		colDescriptionShortDe.setCellValueFactory(cellData -> _lambda$initialize$8(cellData));
		colDescriptionShortDe.setCellFactory(new Callback<TableColumn<Leistung3AngebotVariante, String>, TableCell<Leistung3AngebotVariante, String>>() {
			@Override
			public TableCell<Leistung3AngebotVariante, String> call(TableColumn<Leistung3AngebotVariante, String> param) {
				final TableCell<Leistung3AngebotVariante, String> cell = new TableCell<Leistung3AngebotVariante, String>() {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);
						setText(item);
						Position3CellUtil.updateTooltip(this);
					}
				};
				// Truncation can change with the column width while the text stays the same, so
				// the tooltip is refreshed on that change as well.
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
						Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});

		// The suffix is appended to the current text, so running this setup twice would show it
		// twice.
		colDescriptionShortIt.setText(colDescriptionShortIt.getText() + " (it)");
		colDescriptionShortIt.setCellValueFactory(cellData -> _lambda$initialize$9(cellData));
		colDescriptionShortIt.setCellFactory(new Callback<TableColumn<Leistung3AngebotVariante, String>, TableCell<Leistung3AngebotVariante, String>>() {
			@Override
			public TableCell<Leistung3AngebotVariante, String> call(TableColumn<Leistung3AngebotVariante, String> param) {
				final TableCell<Leistung3AngebotVariante, String> cell = new TableCell<Leistung3AngebotVariante, String>() {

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

        // The suffix is appended to the current text, so running this setup twice would show it
        // twice.
        colMasseinheitDe.setText(colMasseinheitDe.getText() + " (de)");
        colMasseinheitDe.setCellValueFactory(cellData -> _lambda$initialize$10(cellData));
        colMasseinheitIt.setText(colMasseinheitIt.getText() + " (it)");
        colMasseinheitIt.setCellValueFactory(cellData -> _lambda$initialize$11(cellData));


		colEinheitspreis.setCellValueFactory(cellData -> _lambda$initialize$12(cellData));
		colEinheitspreis.setCellFactory(column -> _lambda$initialize$13(column));

		colMasseAusschreibung.setEditable(false);
		colMasseAusschreibung.setCellValueFactory(cellData -> _lambda$initialize$14(cellData));
		colMasseAusschreibung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter()));


		colMasseVariante.setEditable(false);
		colMasseVariante.setCellValueFactory(cellData -> _lambda$initialize$15(cellData));
		colMasseVariante.setCellFactory(column -> _lambda$initialize$16(column));

		colMasseAbrechnung.setEditable(false);
		// This column starts hidden. The table menu button lets the user show it.
		colMasseAbrechnung.setVisible(false);
		colMasseAbrechnung.setCellValueFactory(cellData -> _lambda$initialize$17(cellData));
		colMasseAbrechnung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter()));

		colBetragAngebot.setEditable(false);
		colBetragAngebot.setCellValueFactory(cellData -> _lambda$initialize$18(cellData));
		colBetragAngebot.setCellFactory(TextFieldTableCell
				.forTableColumn(new MyBigDecimalStringConverter(" \u20ac", 2)));

		colBetragVariante.setEditable(false);
		colBetragVariante.setCellValueFactory(cellData -> _lambda$initialize$19(cellData));
		colBetragVariante.setCellFactory(column -> _lambda$initialize$20(column));

		colBetragDelta.setEditable(false);
		colBetragDelta.setCellValueFactory(cellData -> _lambda$initialize$21(cellData));
		colBetragDelta.setCellFactory(column -> _lambda$initialize$22(column));

		colDifferenzVariante.setEditable(false);
		colDifferenzVariante.setCellValueFactory(cellData -> _lambda$initialize$23(cellData));
		colDifferenzVariante.setCellFactory(column -> _lambda$initialize$24(column));

		colLeaf.setEditable(false);
		colLeaf.setCellValueFactory(cellData -> _lambda$initialize$25(cellData));
		colLeaf.setCellFactory(CheckBoxTableCell.forTableColumn(colLeaf));


		// The extractor makes detailData report an update whenever one of the Observables it
		// returns for an item changes, not only when items are added or removed.
		Callback<Leistung3AngebotVariante, Observable[]> cb = item -> _lambda$initialize$26(item);
		// This replaces the list created in the field initializer. sortedList and the table must
		// be built after this line, or they would wrap the old list.
		detailData = FXCollections.observableArrayList(cb);

		sortedList = new SortedList<Leistung3AngebotVariante>(detailData);

		tblLeistungsverzeichnis.setItems(sortedList);


		filterToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$27(observable, oldValue, newValue));



		tblLeistungsverzeichnis.setEditable(false);
		tblLeistungsverzeichnis.getSortOrder().add(colId);
		// The menu button lets the user show or hide columns. A change in visible columns triggers
		// a width reload.
		tblLeistungsverzeichnis.setTableMenuButtonVisible(true);

		tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");
		tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		// Header sorting is turned off for every column of this table, so the rows keep their
		// order.
		for (TableColumn<Leistung3AngebotVariante, ?> c : tblLeistungsverzeichnis.getColumns()) {
			c.setSortable(false);
		}

		tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().addListener((ListChangeListener<Leistung3AngebotVariante>) c -> {
			// Clears the details and refreshes the selection sum only when zero or several rows
			// are selected. Exactly one selected row is handled by the selectedItemProperty
			// listener below.
			if ( tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() != 1 ) {
				updateDetails(null);
				updateSumSelection();
			}
		});

		tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$29(observable, oldValue, newValue));

		// Starts with no row shown in the details.
		updateDetails(null);


		tblLeistungsverzeichnis.widthProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$30(observable, oldValue, newValue));

		// Showing or hiding a column changes the widths, so the table is laid out again.
		tblLeistungsverzeichnis.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Leistung3AngebotVariante, ?>>) c -> {
			reloadTableLeistungsverzeichnisWidthChange();
		});


		tblLeistungsverzeichnis.setRowFactory(table -> _lambda$initialize$32(table));



		tblMasse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		for (TableColumn<Masse3Variante, ?> c : tblMasse.getColumns()) {
			c.setSortable(false);
		}


		CallableAdd callableAdd = new CallableAdd();

		colVariante.setCellValueFactory(cellData -> _lambda$initialize$42(cellData));
		colVariante.setCellFactory(column -> _lambda$initialize$43(column));

		colVariante.setEditable(false);


		colTeilabschnitt.setCellValueFactory(cellData -> _lambda$initialize$44(cellData));


		colBeschreibungDe.setCellValueFactory(cellData -> _lambda$initialize$45(cellData));
		colBeschreibungDe.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// A row is editable only while editableBlocked has no entry for its index. Any
				// entry, true or false, blocks editing, because only isNull is tested. callableAdd
				// lets the cell add a new quantity row.
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
							i -> Bindings.valueAt(editableBlocked, i).isNull(),
							BlockedEditCell.IDENTITY_CONVERTER,
							true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
					}
				};
				// Truncation can change with the column width while the text stays the same, so
				// the tooltip is refreshed on that change as well.
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});
		colBeschreibungDe.setOnEditCommit(event -> _lambda$initialize$46(event));



		colBeschreibungIt.setCellValueFactory(cellData -> _lambda$initialize$47(cellData));
		colBeschreibungIt.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// Same blocking rule as the DE description: any key present in editableBlocked for
				// this index disables editing.
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						BlockedEditCell.IDENTITY_CONVERTER,
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});
		colBeschreibungIt.setOnEditCommit(event -> _lambda$initialize$48(event));



		colA.setCellValueFactory(cellData -> _lambda$initialize$49(cellData));
		colA.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// Dimension values are converted by MyExpressionConverter. Blocking follows the
				// same editableBlocked rule as the description columns.
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					// The error check runs again after the commit, because the committed value can
					// differ from the one shown by the last updateItem.
					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});


		colB.setCellValueFactory(cellData -> _lambda$initialize$50(cellData));
		colB.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});


		colC.setCellValueFactory(cellData -> _lambda$initialize$51(cellData));
		colC.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});


		colD.setCellValueFactory(cellData -> _lambda$initialize$52(cellData));
		colD.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});


		colE.setCellValueFactory(cellData -> _lambda$initialize$53(cellData));
		colE.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});


		colF.setCellValueFactory(cellData -> _lambda$initialize$54(cellData));
		colF.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				final TableCell<Masse3Variante, String> cell = new BlockedEditCell<Masse3Variante, String>(
						i -> Bindings.valueAt(editableBlocked, i).isNull(),
						new MyExpressionConverter(),
						true, callableAdd) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
						Position3CellUtil.informAboutPossibleError(this);
					}

					@Override
					public void commitEdit(String newValue) {
						super.commitEdit(newValue);
						Position3CellUtil.informAboutPossibleError(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});


		colFormel.setCellValueFactory(cellData -> _lambda$initialize$55(cellData));
		colFormel.setCellFactory(new Callback<TableColumn<Masse3Variante, String>, TableCell<Masse3Variante, String>>() {
			@Override
			public TableCell<Masse3Variante, String> call(TableColumn<Masse3Variante, String> param) {
				// The formula column uses a plain EditCell with a string converter. Editing is
				// then switched off for the column below, so this cell only displays.
				final TableCell<Masse3Variante, String> cell = new EditCell<Masse3Variante, String>(
						new DefaultStringConverter()) {

					@Override
					public void updateItem(String item, boolean empty) {
						super.updateItem(item, empty);

						Position3CellUtil.updateTooltip(this);
					}
				};
				cell.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
					Position3CellUtil.updateTooltip(cell);
				});
				return cell;
			}
		});
		colFormel.setEditable(false);


		colErgebnis.setCellValueFactory(cellData -> _lambda$initialize$56(cellData));
		colErgebnis.setEditable(false);


		colMasseBetrag.setCellValueFactory(cellData -> _lambda$initialize$57(cellData));
		colMasseBetrag.setCellFactory(column -> _lambda$initialize$58(column));

		colMasseBetrag.setEditable(false);


		// Must exist before the SortedList below is built on it.
		detailDataMassen = FXCollections.observableArrayList();

		// Showing or hiding a quantity column triggers a width reload, as for the main table.
		tblMasse.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Masse3Variante, ?>>) c -> {
			reloadTableMasseWidthChange();
		});

		tblMasse.widthProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$60(observable, oldValue, newValue));

		tblMasse.setRowFactory(tv -> _lambda$initialize$61(tv));


		SortedList<Masse3Variante> sortedListMassen = new SortedList<Masse3Variante>(detailDataMassen);
		tblMasse.setItems(sortedListMassen);
		// Binding the comparator makes the visible order follow the table's sort state.
		sortedListMassen.comparatorProperty().bind(tblMasse.comparatorProperty());

		// Only tblMasse allows editing, and only in columns not switched off above.
		// tblLeistungsverzeichnis stays read-only.
		tblMasse.setEditable(true);
		tblMasse.setTableMenuButtonVisible(true);

		tblMasse.getStyleClass().add("noAlternatingHighlighting");
		tblMasse.getStylesheets().add("styles/treeTableView.css");


		// Any change in the quantity selection recomputes the selected quantity sums.
		tblMasse.getSelectionModel().getSelectedItems().addListener( (ListChangeListener.Change<? extends Masse3Variante> newValue) -> {
			updateSumMasseSelection();
		});


		// register for "object" changes, to get sums work...
		leistungRoot.betragAngebotVarianteProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$69(observable, oldValue, newValue));
		// Together with the listener above, this keeps the sum fields in step with the root's
		// offer and difference amounts.
		leistungRoot.betragDifferenzVarianteProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$70(observable, oldValue, newValue));

		// Fills the sum fields with zero before any data is loaded.
		updateSums(BigDecimal.ZERO, BigDecimal.ZERO);


		// The context menu starts with only the search entry.
		ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();

		// Add "Search" at beginning
		tblLeistungsverzeichnis.setContextMenu(tblLeistungsverzeichnisContextMenuEmpty);

		MenuItem searchMenuItem =
				new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
		// The label is taken from the resource bundle unchanged, so underscores in it stay
		// literal.
		searchMenuItem.setMnemonicParsing(false);
		searchMenuItem.setAccelerator(searchKeyCodeCombination);
		tblLeistungsverzeichnisContextMenuEmpty.getItems().add(searchMenuItem);

		searchMenuItem.setOnAction(e -> _lambda$initialize$71(e));

	}

}
