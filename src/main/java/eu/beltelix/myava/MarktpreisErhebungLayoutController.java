/*
 * Edits the list of market price surveys (Preiserhebung) of one MarktpreisErhebung in a JavaFX
 * table, together with its three percentage surcharges shown in a PopOver property sheet.
 * initialize, called by the FXML loader, must run first: it creates the row list, the columns, the
 * PopOver and the sheet that every updateData overload relies on. updateData then binds a model,
 * wraps each Preiserhebung in a Preiserhebung2 row, builds the context menus and restores the
 * table layout from Properties. Rows arrive from the toolbar, the context menu, a clipboard paste
 * and a separate price list window, and all of them pass through addPreiserhebung. The model list
 * and the row list are always changed together at the same indices, and each change ends in
 * updateAll, which recomputes pa2, runs the updateBetrag callback and rewrites the summary field.
 */
package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.beans.Preisanalyse2;
import eu.beltelix.myava.beans.Preiserhebung2;
import eu.beltelix.myava.javafx.AutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.BigDecimalPropertyEditor;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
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
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class MarktpreisErhebungLayoutController implements Initializable {

	/**
	 * Classpath location of the FXML layout that this controller is bound to.
	 */
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/MarktpreisErhebungLayout.fxml";
	/**
	 * Base name of this view's own bundle; initialize combines it with the bundle passed in by the
	 * FXML loader, so keys are resolved from both.
	 */
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/MarktpreisErhebungLayout";

	public static final String RESOURCE_KEY_TBL_COLUMN_LETZTE_AENDERUNG = "tbl.column.letzteAenderung";
	public static final String RESOURCE_KEY_TBL_COLUMN_GRUPPE = "tbl.column.gruppe";
	public static final String RESOURCE_KEY_TBL_COLUMN_UNTERNEHMEN = "tbl.column.unternehmen";
	public static final String RESOURCE_KEY_TBL_COLUMN_STEUERNUMMER = "tbl.column.steuernummer";
	public static final String RESOURCE_KEY_TBL_COLUMN_KODEX = "tbl.column.kodex";
	public static final String RESOURCE_KEY_TBL_COLUMN_VERSION = "tbl.column.version";

	public static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG_DE = "tbl.column.beschreibungDe";
	public static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG_IT = "tbl.column.beschreibungIt";
	public static final String RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS = "tbl.column.einheitspreis";
	public static final String RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT_DE = "tbl.column.masseinheitDe";
	public static final String RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT_IT = "tbl.column.masseinheitIt";
	public static final String RESOURCE_KEY_TBL_COLUMN_FAKTOR = "tbl.column.faktor";
	public static final String RESOURCE_KEY_TBL_COLUMN_EINHEITSPREIS_DELTA = "tbl.column.einheitspreisDelta";
	public static final String RESOURCE_KEY_TBL_COLUMN_BEMERKUNG = "tbl.column.bemerkung";
	public static final String RESOURCE_KEY_TBL_COLUMN_IGNORIEREN = "tbl.column.ignorieren";

	public static final String RESOURCE_KEY_TBL_COLUMN_SICHERHEIT = "tbl.column.sicherheit";
	public static final String RESOURCE_KEY_TBL_COLUMN_ALLGEMEINSPESEN = "tbl.column.allgemeinspesen";
	public static final String RESOURCE_KEY_TBL_COLUMN_UNTERNEHMERGEWINN = "tbl.column.unternehmergewinn";

	static final String RESOURCE_KEY_LBL_LOESCHE = "lbl.loesche";
	static final String RESOURCE_KEY_LBL_LOESCHE_POSITIONEN = "lbl.loeschePositionen";
	static final String RESOURCE_KEY_LBL_FORTFAHREN = "lbl.fortfahren";
	static final String RESOURCE_KEY_LBL_NUR_ZUSAMMENHAENGENDE_ZEILEN_WAEHLEN = "lbl.nurZusammenhaengendeZeilenWaehlen";
	static final String RESOURCE_KEY_LBL_PREISERHEBUNG_NUR_BEI_PREISPOSITION = "lbl.preiserhebungNurBeiPreisposition";
	static final String RESOURCE_KEY_LBL_WERT = "lbl.wert";
	static final String RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN = "lbl.leerZumNullstellen";
	static final String RESOURCE_KEY_LBL_DATUM = "lbl.datum";
	static final String RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN = "lbl.datumAenderungZuweisen";
	static final String RESOURCE_KEY_LBL_GRUPPE_ZUWEISEN = "lbl.gruppeZuweisen";
	static final String RESOURCE_KEY_LBL_GRUPPE_AUFHEBEN = "lbl.gruppeAufheben";
	static final String RESOURCE_KEY_LBL_DATUM_VERSION_ZUWEISEN = "lbl.datumVersionZuweisen";
	static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN = "lbl.EinheitspreisDeltaSetzen";
	static final String RESOURCE_KEY_LBL_AUFTEILEN_SI_AGS_UG = "lbl.aufteilenSiAgsUg";

	static final String RESOURCE_KEY_LBL_KOPIEREN = "lbl.kopieren";
	static final String RESOURCE_KEY_LBL_EINFUEGEN = "lbl.einfuegen";
	static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";

	static final String RESOURCE_KEY_LBL_IGNORIEREN = "lbl.ignorieren";
	static final String RESOURCE_KEY_LBL_IGNORIEREN_JA = "lbl.ignorierenJa";
	static final String RESOURCE_KEY_LBL_IGNORIEREN_NEIN = "lbl.ignorierenNein";

	static final String RESOURCE_KEY_DLG_NOT_ADDABLE_TITLE = "dlg.notAddable.title";
	static final String RESOURCE_KEY_DLG_NOT_ADDABLE_HEADERT_TEXT = "dlg.notAddable.headerText";
	static final String RESOURCE_KEY_DLG_NOT_ADDABLE_CONTENT_TEXT = "dlg.notAddable.contentText";

	/**
	 * Stores table width, visibility and column order under the "TBL_PE_" prefix; it is set by
	 * updateData and may be null, in which case no layout is restored.
	 */
	Properties props;
	/**
	 * When true, every editing handler returns early, the toolbars are hidden and the table and
	 * context menu items are disabled.
	 */
	boolean viewOnly;
	boolean isInSelection;
	/**
	 * Default surcharge percentages from updateS_AGS_UG; initPercentages applies them only while
	 * the survey list is still empty.
	 */
	PreisanalyseUtil.S_AGS_UG defaultsMPE;

	/**
	 * These combinations are shown as accelerators on the row context menu; Ctrl+X is bound to
	 * removal, which copies the selection to the clipboard before deleting it, so it acts like
	 * cut.
	 */
	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination deleteKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);

	/**
	 * The table shows a SortedList over dataPreiserhebung, but every column is made unsortable in
	 * initialize, so table order equals list order and the move handlers can work with plain
	 * indices.
	 */
	@FXML
	TableView<Preiserhebung2> tblPreiserhebung;
	/**
	 * Row wrappers in the same order as marktpreisErhebung.getPreiserhebung(); every add, remove
	 * and swap is applied to both lists so that index i refers to the same survey in each.
	 */
	ObservableList<Preiserhebung2> dataPreiserhebung;

	@FXML
	TableColumn<Preiserhebung2, LocalDate> colPreiserhebungLetzteAenderung;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungGruppe;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungUnternehmen;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungUnternehmenSteuernummer;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungKodex;
	@FXML
	TableColumn<Preiserhebung2, LocalDate> colPreiserhebungVersion;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungBeschreibungDe;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungBeschreibungIt;
	@FXML
	TableColumn<Preiserhebung2, BigDecimal> colPreiserhebungEinheitspreis;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungMasseinheitDe;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungMasseinheitIt;
	@FXML
	TableColumn<Preiserhebung2, BigDecimal> colPreiserhebungFaktor;
	@FXML
	TableColumn<Preiserhebung2, BigDecimal> colPreiserhebungEinheitspreisDelta;
	@FXML
	TableColumn<Preiserhebung2, BigDecimal> colPreiserhebungErgebnis;
	@FXML
	TableColumn<Preiserhebung2, String> colPreiserhebungBemerkung;
	@FXML
	TableColumn<Preiserhebung2, Boolean> colPreiserhebungIgnorieren;

	@FXML
	ToolBar toolbarPreiserhebungLeft;
	@FXML
	ToolBar toolbarPreiserhebungRight;

	@FXML
	MenuButton mbPreiserhebung;

	/**
	 * Read-only text field whose content is rebuilt by updateSum after each change.
	 */
	@FXML
	TextField labelSum;

	@FXML
	Button buttonPercentages;
	/**
	 * Created once in initialize; handlePercentages fills it with propertySheetPercentages each
	 * time it is opened.
	 */
	PopOver percentagesPopOver;
	PropertySheet propertySheetPercentages;

	/**
	 * Model being edited; null until updateData is called, and most handlers return early while it
	 * is null.
	 */
	MarktpreisErhebung marktpreisErhebung;
	/**
	 * Price analysis whose result is recomputed by updateAll; new rows from addPreiserhebung
	 * receive it, while rows built in updateData get null instead.
	 */
	Preisanalyse2 pa2;

	/**
	 * Callback supplied by the caller (position3::updateBetrag in the Position3 overload); it is
	 * run by updateAll and also handed to each Preiserhebung2.
	 */
	Runnable updateBetrag;

	private ResourceBundleHelper resourceBundleHelper;

	private static final Logger LOGGER = Logger.getLogger(MarktpreisErhebungLayoutController.class.getName());

	/**
	 * Open price list editors; handleRichtpreise closes and clears the earlier ones before adding
	 * a new one, so the list holds at most one entry after each call.
	 */
	final List<RichtpreiseLayout3Controller> richtpreisEditors = new ArrayList<>();

	/**
	 * Owning position; if it has a unit price calculation or a price analysis, addPreiserhebung
	 * refuses new surveys and shows an information dialog instead.
	 */
	Position3 position3;

	static {
		// Attaches the shared file handler when one is configured; a SecurityException is
		// swallowed so that loading the class never fails because of logging.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null){
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	/**
	 * Adapts one of the three surcharge fields of a MarktpreisErhebung to a PropertySheet row; the
	 * key decides which getter and setter are used, and any other key matches no case.
	 */
	public class PercentageItem implements PropertySheet.Item {

		public static final String CATEGORY_BASIC = "Basic";
		public static final String KEY_SICHERHEIT = "SICHERHEIT";
		public static final String KEY_ALLGEMEINSPESEN = "ALLGEMEINSPESEN";
		public static final String KEY_UNTERNEHMERGEWINN = "UNTERNEHMERGEWINN";

		private final MarktpreisErhebung marktpreisErhebung;
		private final String category;
		private final String key;
		/**
		 * Value edited by the BigDecimalPropertyEditor; its listener writes each new value into
		 * the model.
		 */
		final SimpleObjectProperty<BigDecimal> sop;

		public PercentageItem(MarktpreisErhebung marktpreisErhebung, String category, String key) {
			this.marktpreisErhebung = marktpreisErhebung;
			this.category = category;
			this.key = key;
			sop = new SimpleObjectProperty<>();

			// With a null model the property stays empty and gets no listener, so edits in the
			// sheet are not stored anywhere.
			if (marktpreisErhebung != null) {
				switch (key) {
				case KEY_SICHERHEIT:
					sop.set(marktpreisErhebung.getSicherheit());
					// Writes the edited percentage into the model and calls updateAll at once, so
					// the summary and the analysis result follow every keystroke that commits a
					// value.
					sop.addListener((observable, oldValue, newValue) -> {
						marktpreisErhebung.setSicherheit(newValue);
						updateAll();
					});
					break;
				case KEY_ALLGEMEINSPESEN:
					sop.set(marktpreisErhebung.getAllgemeinspesen());
					sop.addListener((observable, oldValue, newValue) -> {
						marktpreisErhebung.setAllgemeinspesen(newValue);
						updateAll();
					});
					break;
				case KEY_UNTERNEHMERGEWINN:
					sop.set(marktpreisErhebung.getUnternehmergewinn());
					sop.addListener((observable, oldValue, newValue) -> {
						marktpreisErhebung.setUnternehmergewinn(newValue);
						updateAll();
					});
					break;
				}
			}
		}

		@Override
		public Class<?> getType() {
			return BigDecimal.class;
		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			return getDescription();
		}

		@Override
		public String getDescription() {
			// The locale is compared by identity with Locale.ITALY; every other locale, including
			// an Italian one built separately, gets the German abbreviations. An unknown key
			// yields "??".
			Locale locale = LanguageResourceBundle.getLocalee();
			if (locale == Locale.ITALY) {
				switch (key) {
				case KEY_SICHERHEIT:
					return "S (%)";
				case KEY_ALLGEMEINSPESEN:
					return "SA (%)";
				case KEY_UNTERNEHMERGEWINN:
					return "UI (%)";
				}
			} else {
				switch (key) {
				case KEY_SICHERHEIT:
					return "S (%)";
				case KEY_ALLGEMEINSPESEN:
					return "AGS (%)";
				case KEY_UNTERNEHMERGEWINN:
					return "UG (%)";
				}
			}
			return "??";
		}

		@Override
		public Object getValue() {
			// Reads straight from the model rather than from sop, so a value set elsewhere on the
			// model is shown as it stands.
			switch (key) {
			case KEY_SICHERHEIT:
				return marktpreisErhebung.getSicherheit();
			case KEY_ALLGEMEINSPESEN:
				return marktpreisErhebung.getAllgemeinspesen();
			case KEY_UNTERNEHMERGEWINN:
				return marktpreisErhebung.getUnternehmergewinn();
			}
			return null;
		}

		@Override
		public void setValue(Object value) {
			// A null clears the field, a BigDecimal is stored, and any other type is silently
			// ignored; this path does not touch sop, so it triggers no updateAll.
			switch (key) {
			case KEY_SICHERHEIT:
				if (value == null) {
					marktpreisErhebung.setSicherheit(null);
				} else {
					if (value instanceof BigDecimal) {
						marktpreisErhebung.setSicherheit((BigDecimal)value);
					}
				}
				break;
			case KEY_ALLGEMEINSPESEN:
				if (value == null) {
					marktpreisErhebung.setAllgemeinspesen(null);
				} else {
					if (value instanceof BigDecimal) {
						marktpreisErhebung.setAllgemeinspesen((BigDecimal)value);
					}
				}
				break;
			case KEY_UNTERNEHMERGEWINN:
				if (value == null) {
					marktpreisErhebung.setUnternehmergewinn(null);
				} else {
					if (value instanceof BigDecimal) {
						marktpreisErhebung.setUnternehmergewinn((BigDecimal)value);
					}
				}
				break;
			}
		}

		@Override
		public Optional<ObservableValue<?>> getObservableValue() {
			return Optional.<ObservableValue<?>>of(sop);
		}
	}

	/**
	 * Routes percentage items to a BigDecimal editor with 2 decimal places bound to the item's
	 * sop; all other items fall back to the default editors.
	 */
	public class PercentagePropertyEditorFactory extends DefaultPropertyEditorFactory {
		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {
			if(item instanceof PercentageItem percentageItem
					&& (
							percentageItem.key.startsWith(PercentageItem.KEY_SICHERHEIT) ||
							percentageItem.key.startsWith(PercentageItem.KEY_ALLGEMEINSPESEN) ||
							percentageItem.key.startsWith(PercentageItem.KEY_UNTERNEHMERGEWINN)
							)
					) {
				ObservableValue<?> o = item.getObservableValue()
						.get();
				// The cast holds because getObservableValue returns the SimpleObjectProperty sop,
				// so the editor writes into sop and its listener reaches the model.
				return new BigDecimalPropertyEditor((ObjectProperty<BigDecimal>) o, 2);
			}
			return super.call(item);
		}
	}

	@FXML
	protected void handlePercentages() {
		try {
			LOGGER.info("Trying to show Percentages");
			if (percentagesPopOver != null && !percentagesPopOver.isShowing()) {
				BorderPane bp = new BorderPane();
				bp.setCenter(propertySheetPercentages);
				percentagesPopOver.setContentNode(bp);
				percentagesPopOver.show(buttonPercentages);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Applies the defaults only to a survey list that is still empty, so percentages that existing
	 * surveys were calculated with are never overwritten.
	 */
	void initPercentages() {
		if (marktpreisErhebung != null && marktpreisErhebung.getPreiserhebung().isEmpty()) {
			if (defaultsMPE != null) {
				marktpreisErhebung.setSicherheit(defaultsMPE.sicherheit());
				marktpreisErhebung.setAllgemeinspesen(defaultsMPE.allgemeinspesen());
				marktpreisErhebung.setUnternehmergewinn(defaultsMPE.unternehmergewinn());
			}
		}
	}

	@FXML
	protected void handlePreiserhebungPlus() {
		try {
			if (!viewOnly)
			{
				initPercentages();
				Preiserhebung pe = new Preiserhebung();
				pe.setUnternehmen("Company XYZ");
				if (marktpreisErhebung != null) {
					if (marktpreisErhebung.getPreiserhebung().isEmpty() && pa2 != null) {
						pe.setEinheitspreis(pa2.getEinheitspreis());						
					}
				}
				addPreiserhebung(pe);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	private void handlePreiserhebungMoveUp() {
		if (!viewOnly) {
			try {
				List<Preiserhebung2> selectedItems = new ArrayList<>(tblPreiserhebung.getSelectionModel().getSelectedItems());
				if (!selectedItems.isEmpty()) {
					List<Integer> listIndices = getPreiserhebungSelectedIndices(selectedItems);
					// The indices come back sorted, so the first and last entries bound the
					// selection; a selection that starts at row 0 is only logged.
					int firstIndex = listIndices.getFirst();
					if (firstIndex > 0) {
						int lastIndex = listIndices.getLast();
						// Contiguity check: [2,3,4] gives 4-2+1 = 3, which equals the size, while
						// [1,3] gives 3 against a size of 2 and shows the alert instead.
						if (lastIndex - firstIndex + 1 == selectedItems.size()) {
							LOGGER.info("Selection is a proper range: " + listIndices);
							// Ascending order matters: each row moves into the slot that the row
							// above it has just vacated.
							for (Integer index : listIndices) {
								int newIndex = index - 1;
								// The same swap on the model list and the row list keeps both in
								// the same order.
								Collections.swap(marktpreisErhebung.getPreiserhebung(), index, newIndex);
								Collections.swap(dataPreiserhebung, index, newIndex);
							}
							TableUtil.scrollToAndSelect(tblPreiserhebung, listIndices, TableUtil.Direction.BEFORE);
						} else {
							Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_ZUSAMMENHAENGENDE_ZEILEN_WAEHLEN));
							if (getOwner() != null) {
								alert.initOwner(getOwner());
							}
							alert.showAndWait();
						}
					} else {
						LOGGER.info("Selection reached top of list: " + listIndices);
					}
				}
			} catch (Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * Maps the selected rows to their positions in dataPreiserhebung and sorts them ascending,
	 * because the selection model returns items in click order.
	 */
	private List<Integer> getPreiserhebungSelectedIndices(List<Preiserhebung2> selectedItems) {
		List<Integer> listIndices = new ArrayList<>();
		for (Preiserhebung2 pe : selectedItems) {
			int index = dataPreiserhebung.indexOf(pe);
			listIndices.add(index);
		}
		Collections.sort(listIndices);
		return listIndices;
	}

	@FXML
	private void handlePreiserhebungMoveDown() {
		if (!viewOnly) {
			try {
				List<Preiserhebung2> selectedItems = new ArrayList<>(tblPreiserhebung.getSelectionModel().getSelectedItems());
				if (!selectedItems.isEmpty()) {
					List<Integer> listIndices = getPreiserhebungSelectedIndices(selectedItems);
					int lastIndex = listIndices.getLast();
					// The last index equal to size - 1 means the block already touches the bottom,
					// and the handler only logs.
					if (lastIndex != dataPreiserhebung.size() - 1) {
						int firstIndex = listIndices.getFirst();
						if (lastIndex - firstIndex + 1 == selectedItems.size()) {
							LOGGER.info("Selection is a proper range: " + listIndices);
							// Descending order so each row moves into the slot that the row below
							// it has just vacated.
							for (int i = listIndices.size() - 1; i >= 0; i--) {
								int index = listIndices.get(i);
								int newIndex = index + 1;
								Collections.swap(marktpreisErhebung.getPreiserhebung(), index, newIndex);
								Collections.swap(dataPreiserhebung, index, newIndex);
							}
							TableUtil.scrollToAndSelect(tblPreiserhebung, listIndices, TableUtil.Direction.AFTER);
						} else {
							Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NUR_ZUSAMMENHAENGENDE_ZEILEN_WAEHLEN));
							if (getOwner() != null) {
								alert.initOwner(getOwner());
							}
							alert.showAndWait();
						}
					} else {
						LOGGER.info("Selection reached bottom of list: " + listIndices);
					}
				}
			} catch (Exception e) {
				DialogUtil.showAlertDialog(e, getOwner());
			}
		}
	}

	/**
	 * The single entry point for new surveys from the toolbar, a paste, the price list window and
	 * the edit cell callback; it appends to the model and to the rows, then selects the new last
	 * row.
	 */
	void addPreiserhebung(Preiserhebung pe) {
		try {
			if (viewOnly) {
				return;
			}
			if (marktpreisErhebung == null) {
				return;
			}
			// Surveys are accepted only when there is no position, or the position has neither a
			// unit price calculation nor a price analysis.
			if (position3 == null || (!position3.hasEinheitspreisBerechnung() && !position3.hasPreisanalyse())) {
				marktpreisErhebung.getPreiserhebung().add(pe);
				Preiserhebung2 pe2 = new Preiserhebung2(pe, pa2, updateBetrag);
				dataPreiserhebung.add(pe2);
				// Each row's result listener refreshes the summary when that row's computed result
				// changes.
				pe2.ergebnisProperty().addListener((observable, oldValue, newValue) -> updateSum());
				TableUtil.scrollToAndSelect(tblPreiserhebung, dataPreiserhebung.size() - 1);
				updateAll();
			} else {
				String title = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NOT_ADDABLE_TITLE);
				String headerText = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NOT_ADDABLE_HEADERT_TEXT);
				String contentText = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_NOT_ADDABLE_CONTENT_TEXT);
				DialogUtil.showInformationDialog(title, headerText, contentText, getOwner());
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handlePreiserhebungMinus() {
		if (viewOnly) {
			return;
		}
		if (marktpreisErhebung == null) {
			return;
		}
		try {
			// The selection is copied first because removing rows changes the live selection list
			// while it is being walked.
			List<Preiserhebung2> selectedItems = new ArrayList<>(tblPreiserhebung.getSelectionModel().getSelectedItems());
			if (!selectedItems.isEmpty()) {
				boolean allEmpty = false;
				for (Preiserhebung2 preiserhebung : selectedItems) {
				}
				if (!allEmpty) {
					Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
					alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE));
					String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHE_POSITIONEN, selectedItems.size());
					alert.setHeaderText(msg);
					alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));
					if (getOwner() != null) {
						alert.initOwner(getOwner());
					}
					Optional<ButtonType> result = alert.showAndWait();
					if (!result.isPresent() || !(result.get() == ButtonType.OK)) {
						return;
					}
					// The rows are put on the clipboard before they are removed, so a deletion can
					// be undone by pasting.
					handleCopyPreiserhebung();
				}
				for (Preiserhebung2 pe2 : selectedItems) {
					// Removal is by object from the model list and by wrapper from the row list,
					// which keeps both lists aligned.
					marktpreisErhebung.getPreiserhebung().remove(pe2.pe);
					dataPreiserhebung.remove(pe2);
				}
				updateAll();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleCopyPreiserhebung() {
		try {
			ObservableList<Preiserhebung2> selectedItems = tblPreiserhebung.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<Preiserhebung> pas = new ArrayList<>();
				for (Preiserhebung2 pa2 : selectedItems) {
					pas.add(pa2.pe);
				}
				ClipboardUtil.exportPreiserhebungen(pas);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handlePastePreiserhebung() {
		if (viewOnly) {
			return;
		}
		try {
			List<Preiserhebung> pas = null;
			Exception exPE = null;
			try {
				pas = ClipboardUtil.importPreiserhebungen();
			} catch (Exception exPEx) {
				// do not throw directly, perhaps RichtpreiseListe is in clipboard? 
				exPE = exPEx;
			}
			if (exPE != null) {
				// check for Richtpreise ...
				try {
					// Builds a full id for each entry and the set of parent ids; entries
					// (null,"01") and ("01","A") give ids "01" and "01.A" with parent ids
					// {null,"01"}.
					List<ClipboardUtil.ParentIdRichtpreis> rps = ClipboardUtil.importRichtpreise();

					Set<String> parentIds = new HashSet<>();
					Map<String, RichtpreisPosition> rp4id = new HashMap<>();

					for (ClipboardUtil.ParentIdRichtpreis rp : rps) {
						parentIds.add(rp.parentId);

						String thisId = rp.parentId == null ? rp.richtpreis.getId() : rp.parentId + '.' + rp.richtpreis.getId();
						rp4id.put(thisId, rp.richtpreis);
					}
					// An entry is a leaf when no other entry names its id as parent; in the
					// example "01" is a parent and is skipped, and only "01.A" becomes a survey.
					for (ClipboardUtil.ParentIdRichtpreis rp : rps) {

						String thisId = rp.parentId == null ? rp.richtpreis.getId() : rp.parentId + '.' + rp.richtpreis.getId();
						if (!parentIds.contains(thisId)) {
							// The parent is looked up by the leaf's parentId, which is the full id
							// built for the parent entry in the first loop.
							RichtpreisPosition parent = rp4id.get(rp.parentId);
							Infos metaInformation = ClipboardUtil.importRichtpreiseMetaInformation();
							Preiserhebung pe = PreisanalyseUtil.createPreiserhebung(rp.parentId, parent, rp.richtpreis, metaInformation);
							// Surveys created from price list entries get today's date as their
							// last change date.
							pe.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
							if (pas == null) {
								pas = new ArrayList<>();
							}
							pas.add(pe);
						}
					}
				} catch (Exception exRP) {
					// empty on purpose.
				}
			}
			// When neither format could be read, the error from the survey import is shown rather
			// than the one from the price list import.
			if (pas == null && exPE != null) {
				DialogUtil.showAlertDialog(exPE, getOwner());
			} else if (pas.isEmpty() == false) {
				for (Preiserhebung pe : pas) {
					addPreiserhebung(pe);
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleGruppeZuweisen(String groupValue) {
		if (viewOnly) {
			return;
		}
		if (marktpreisErhebung == null) {
			return;
		}
		try {
			List<Preiserhebung2> selectedItems = new ArrayList<>(tblPreiserhebung.getSelectionModel().getSelectedItems());
			if (!selectedItems.isEmpty()) {
				for (Preiserhebung2 pe2 : selectedItems) {
					pe2.gruppeProperty().set(groupValue);
				}
				updateAll();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleGruppeAufheben() {
		if (viewOnly) {
			return;
		}
		if (marktpreisErhebung == null) {
			return;
		}
		try {
			List<Preiserhebung2> selectedItems = new ArrayList<>(tblPreiserhebung.getSelectionModel().getSelectedItems());
			if (!selectedItems.isEmpty()) {
				boolean allEmpty = true;
				for (Preiserhebung2 pe2 : selectedItems) {
					if (pe2.gruppeProperty().get() != null && !pe2.gruppeProperty().get().trim().isEmpty()) {
						allEmpty = false;
						break;
					}
				}
				if (!allEmpty) {
					Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
					alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_FORTFAHREN));
					if (getOwner() != null) {
						alert.initOwner(getOwner());
					}
					Optional<ButtonType> result = alert.showAndWait();
					if (result.isPresent()) {
						if (!(result.get() == ButtonType.OK)) {
							return;
						}
					}
					for (Preiserhebung2 pe2 : selectedItems) {
						// Clearing stores null rather than an empty string.
						pe2.gruppeProperty().set(null);
					}
					updateAll();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	// delta

	protected void handleMultipleDeltaPreiserhebung() {
		// The preset value uses a comma as decimal separator for MyBigDecimalStringConverter.
		TextInputDialog dialog = new TextInputDialog("-10,0");
		String sAdd = "\n(" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN) + ")";
		dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN) + sAdd);
		dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));

		if (getOwner() != null) {
			dialog.initOwner(getOwner());
		}

		Optional<String> result = dialog.showAndWait();
		if (result.isPresent()) {
			MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
			BigDecimal bd;
			boolean success = false;
			if (result.get().trim().isEmpty()) {
				bd = null;
				success = true;
			} else {
				bd = lbdc.fromString(result.get());
				if (bd != null) {
					success = true;
				}
			}
			if (success) {
				ObservableList<Preiserhebung2> selectedItems = tblPreiserhebung.getSelectionModel().getSelectedItems();
				if (selectedItems != null && !selectedItems.isEmpty()) {
					for (Preiserhebung2 pa2 : selectedItems) {
						pa2.einheitspreisDeltaProperty().set(bd);
					}
				}
				// The delta column is made visible so that the newly set values can be seen even
				// if the user had hidden it.
				colPreiserhebungEinheitspreisDelta.setVisible(true);
			}
		}
	}

	// ignore
	
	@FXML
	protected void handleMultipleIgnorierenPreiserhebung(boolean ignore) {
		if (viewOnly) {
			return;
		}
		try {
			ObservableList<Preiserhebung2> selectedItems = tblPreiserhebung.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Preiserhebung2 pa2 : selectedItems) {
					pa2.ignorierenProperty().set(ignore);
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		try {
			LOGGER.info("Init called");
			resourceBundleHelper = new ResourceBundleHelper(new CombinedResourceBundle(Arrays.asList(resources, ResourceBundle.getBundle(RESOURCE_BUNDLE))));
				
			percentagesPopOver = new PopOver(); 
			percentagesPopOver.setDetachable(false);
			
			propertySheetPercentages = new PropertySheet();
			propertySheetPercentages.setSearchBoxVisible(false);
			propertySheetPercentages.setModeSwitcherVisible(false);
			propertySheetPercentages.setPropertyEditorFactory(new PercentagePropertyEditorFactory());
			
			// Label
			labelSum.getStylesheets().add("styles/copyable-text.css");
			TextFieldUtil.initCopyableLabel(labelSum);

			
			// Each entry opens a separate price list window for the given source; a chosen leaf
			// entry comes back as a new survey through preiserhebungAddable.
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisePreiserhebung(rpr.url(), rpr.toString()));
				mbPreiserhebung.getItems()
						.add(mi);
			}
			// provinz alt bz
			Menu mProvinzBZAltRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_BZ_ALT));
			mProvinzBZAltRPV.setMnemonicParsing(false);
			mbPreiserhebung.getItems().add(mProvinzBZAltRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisePreiserhebung(rpr.url(), rpr.toString()));
				mProvinzBZAltRPV.getItems().add(mi);
			}
			// provinz tn
			Menu mProvinzTNRPV = new Menu(Resources.getGroupName(Resources.GROUP.PROVINZ_TN));
			mProvinzTNRPV.setMnemonicParsing(false);
			mbPreiserhebung.getItems().add(mProvinzTNRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisePreiserhebung(rpr.url(), rpr.toString()));
				mProvinzTNRPV.getItems().add(mi);
			}
			// Hersteller
			Menu mHerstellerRPV = new Menu(Resources.getGroupName(Resources.GROUP.HERSTELLER));
			mHerstellerRPV.setMnemonicParsing(false);
			mbPreiserhebung.getItems().add(mHerstellerRPV);
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString());
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> handleRichtpreisePreiserhebung(rpr.url(), rpr.toString()));
				mHerstellerRPV.getItems().add(mi);
			}
			// Benutzer
			Menu mUserRPV = new Menu(Resources.getGroupName(Resources.GROUP.BENUTZER_RPV));
			mUserRPV.setMnemonicParsing(false);
			mbPreiserhebung.getItems().add(mUserRPV);
			ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
			// RichtpreisUtil fills this submenu with the user's own price lists; the callback
			// opens the chosen one the same way and returns null to satisfy its function type.
			RichtpreisUtil.refreshMenuBenutzerRichtpreise(mUserRPV, rpvInfos -> {
				handleRichtpreisePreiserhebung(rpvInfos.url(), rpvInfos.hint());
				return null;
			}, resourceBundleRPV, true, getOwner());

			tblPreiserhebung.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
			tblPreiserhebung.setEditable(true);
			Locale locale = LanguageResourceBundle.getLocalee();
			// Handed to every EditCell; calling it runs handlePreiserhebungPlus and so adds a new
			// survey.
			CallableAddPreiserhebung callableAddPreiserhebung = new CallableAddPreiserhebung();

			// COLUMN Preiserhebung Letzte Aenderung
			colPreiserhebungLetzteAenderung.setCellValueFactory(param -> param.getValue().letzteAenderungProperty());
			// Shows dates as dd.MM.yyyy; the column is read-only here and is set through the
			// context menu date dialog.
			colPreiserhebungLetzteAenderung.setCellFactory(column -> new TableCell<>() {
				private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
				@Override
				protected void updateItem(LocalDate item, boolean empty) {
					super.updateItem(item, empty);
					if(item != null && !empty) {
						setText(item.format(formatter));
					} else {
						setText(null);
					}
				}
			});
			// Marks the column with EditCell.NOT_TRAVERSABLE, which the edit cells read when
			// moving between cells.
			colPreiserhebungLetzteAenderung.setUserData(EditCell.NOT_TRAVERSABLE);

			// COLUMN Preiserhebung Gruppe
			colPreiserhebungGruppe.setCellValueFactory(param -> param.getValue().gruppeProperty());

			// COLUMN Preiserhebung Unternehmen
			colPreiserhebungUnternehmen.setCellValueFactory(param -> param.getValue().unternehmenProperty());
			colPreiserhebungUnternehmen.setCellFactory(column -> EditCell.createStringEditCell(true, callableAddPreiserhebung));
			colPreiserhebungUnternehmen.setOnEditCommit(
					t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).unternehmenProperty().set(t.getNewValue()));

			colPreiserhebungUnternehmenSteuernummer.setCellValueFactory(param -> param.getValue().unternehmenSteuernummerProperty());
			colPreiserhebungUnternehmenSteuernummer.setCellFactory(column -> EditCell.createStringEditCell(true, callableAddPreiserhebung));
			colPreiserhebungUnternehmenSteuernummer.setOnEditCommit(t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow()))
					.unternehmenSteuernummerProperty().set(t.getNewValue()));

			// COLUMN Preiserhebung Kodex
			colPreiserhebungKodex.setCellValueFactory(param -> param.getValue().kodexProperty());
	        // match column width to text width
	        colPreiserhebungKodex.setCellFactory(column -> new EditCell<Preiserhebung2, String>(EditCell.IDENTITY_CONVERTER, true, callableAddPreiserhebung) {
	            @Override
	            protected void updateItem(String item, boolean empty) {
	                super.updateItem(item, empty);
	                // Widens the column when the text plus two spaces is wider; a column of 80
	                // with text of 100 gets an extension of 30 and a preferred width of 110, and
	                // the description columns are then resized.
	                if (item != null && column != null) {
	                    Text text = new Text(item + "  ");
	                    double textWidth = text.getLayoutBounds().getWidth();
	                    if (column.getWidth() < textWidth) {
	                        double widthExtension = textWidth - column.getWidth() + 10;
	                        column.setPrefWidth(column.getWidth() + widthExtension);
	                        handleTablePreiserhebungWidthChange();
	                        LOGGER.fine("Kodex column increased by " + widthExtension);
	                    }
	                }
	                if (item != null && !empty) {
	                    setText(item);
	                } else {
	                    setText(null);
	                }
	            }
	        });
			colPreiserhebungKodex.setOnEditCommit(t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).kodexProperty().set(t.getNewValue()));

			colPreiserhebungVersion.setCellValueFactory(param -> param.getValue().versionProperty());
			colPreiserhebungVersion.setCellFactory(column -> new TableCell<>() {
				private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
					@Override
					protected void updateItem(LocalDate item, boolean empty) {
						super.updateItem(item, empty);
						if(item != null && !empty) {
							setText(item.format(formatter));
						} else {
							setText(null);
						}
					}
				});
			colPreiserhebungVersion.setUserData(EditCell.NOT_TRAVERSABLE);

			// Beschreibungen
			if (locale != Locale.GERMANY) {
				colPreiserhebungBeschreibungDe.setVisible(false);
			}
			colPreiserhebungBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
			colPreiserhebungBeschreibungDe.setCellFactory(column -> EditCell.createStringEditCell(true, callableAddPreiserhebung));
			colPreiserhebungBeschreibungDe.setOnEditCommit(
					t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungDe(t.getNewValue()));

			if (locale != Locale.ITALY) {
				colPreiserhebungBeschreibungIt.setVisible(false);
			}
			colPreiserhebungBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
			colPreiserhebungBeschreibungIt.setCellFactory(column -> EditCell.createStringEditCell(true, callableAddPreiserhebung));
			colPreiserhebungBeschreibungIt.setOnEditCommit(
					t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungIt(t.getNewValue()));

			// COLUMN Preiserhebung Einheitspreis
			colPreiserhebungEinheitspreis.setCellValueFactory(param -> param.getValue().einheitspreisProperty());
			colPreiserhebungEinheitspreis.setCellFactory(column -> new EditCell<Preiserhebung2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAddPreiserhebung) {

				@Override
				public void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);

					if (item != null && !empty) {
						setText(NumberToFormat.format2(item) + " \u20ac");
					} else {
						setText(null);
					}
					// updateAll runs on every redraw of a price cell, so totals follow edits
					// without a separate commit listener, at the cost of recalculating on each
					// render.
					updateAll();
				}

			});
			colPreiserhebungEinheitspreis
					.setOnEditCommit(t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).einheitspreisProperty().setValue(t.getNewValue()));

			// COLUMN Preiserhebung Masseeinheit
			if (locale != Locale.GERMANY) {
				colPreiserhebungMasseinheitDe.setVisible(false);
			}
			colPreiserhebungMasseinheitDe.setCellValueFactory(param -> param.getValue().masseinheitDeProperty());
			colPreiserhebungMasseinheitDe.setCellFactory(column -> {
				AutoShowComboBoxTableCell<Preiserhebung2, String> ct = new AutoShowComboBoxTableCell<>(Constants.obsMasseinheitenDe);
				ct.setComboBoxEditable(true);
				return ct;
			});
			if (locale != Locale.ITALY) {
				colPreiserhebungMasseinheitIt.setVisible(false);
			}
			colPreiserhebungMasseinheitIt.setCellValueFactory(param -> param.getValue().masseinheitItProperty());
			colPreiserhebungMasseinheitIt.setCellFactory(column -> {
				AutoShowComboBoxTableCell<Preiserhebung2, String> ct = new AutoShowComboBoxTableCell<>(Constants.obsMasseinheitenIt);
				ct.setComboBoxEditable(true);
				return ct;
			});

			colPreiserhebungFaktor.setCellValueFactory(param -> param.getValue().faktorProperty());
			colPreiserhebungFaktor.setCellFactory(column -> new EditCell<Preiserhebung2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAddPreiserhebung) {

				@Override
				public void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);

					if (item != null && !empty) {
						// The factor is shown as a multiplier, for example 1.5 as "* 1.5", using
						// toPlainString so that no exponent notation appears.
						setText("* " + item.toPlainString());
					} else {
						setText(null);
					}
					updateAll();
				}

			});
			colPreiserhebungFaktor
					.setOnEditCommit(t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).faktorProperty().setValue(t.getNewValue()));

			// COLUMN Preiserhebung Delta
			colPreiserhebungEinheitspreisDelta.setCellValueFactory(param -> param.getValue().einheitspreisDeltaProperty());
			colPreiserhebungEinheitspreisDelta.setCellFactory(column -> new EditCell<Preiserhebung2, BigDecimal>(new MyBigDecimalStringConverter(), true, callableAddPreiserhebung) {

				@Override
				public void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);

					if (item != null && !empty) {
						setText(NumberToFormat.format2(item) + " %");
					} else {
						setText(null);
					}
					updateAll();
				}

			});
			colPreiserhebungEinheitspreisDelta
					.setOnEditCommit(t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).einheitspreisDeltaProperty().setValue(t.getNewValue()));

			// COLUMN Preiserhebung Ergebnis
			colPreiserhebungErgebnis.setCellValueFactory(param -> param.getValue().ergebnisProperty());
			colPreiserhebungErgebnis.setEditable(false);
			colPreiserhebungErgebnis.setCellFactory(column -> new TableCell<Preiserhebung2, BigDecimal>() {

				@Override
				protected void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);

					if (item != null && !empty) {
						setText(NumberToFormat.format2(item) + " \u20ac");
					} else {
						setText(null);
					}
					updateItemCellIgnorePreiserhebung(this);
				}

			});

			// COLUMN Preiserhebung Bemerkung
			colPreiserhebungBemerkung.setCellValueFactory(param -> param.getValue().bemerkungProperty());
			colPreiserhebungBemerkung.setCellFactory(column -> EditCell.createStringEditCell(true, callableAddPreiserhebung));
			colPreiserhebungBemerkung
					.setOnEditCommit(t -> ((Preiserhebung2) t.getTableView().getItems().get(t.getTablePosition().getRow())).bemerkungProperty().set(t.getNewValue()));

			// ignorieren
			colPreiserhebungIgnorieren.setCellValueFactory(param -> param.getValue().ignorierenProperty());
			colPreiserhebungIgnorieren.setEditable(false);
			// Read-only marker column; a null value counts as not ignored, and only ignored rows
			// get the marker text.
			colPreiserhebungIgnorieren.setCellFactory(column -> new TableCell<Preiserhebung2, Boolean>() {

				@Override
				protected void updateItem(Boolean item, boolean empty) {
					super.updateItem(item, empty);

					boolean ignore;
					if (item != null && !empty) {
						ignore = item.booleanValue();
					} else {
						ignore = false;
					}
					if (ignore) {
						setText("\u274c");
					} else {
						setText(null);
					}
					updateItemCellIgnorePreiserhebung(this);
					updateAll();
				}

			});

			// Data
			dataPreiserhebung = FXCollections.observableArrayList();

			// Sorted
			SortedList<Preiserhebung2> sortedListPreiserhebung = new SortedList<>(dataPreiserhebung);
			tblPreiserhebung.setItems(sortedListPreiserhebung);
			sortedListPreiserhebung.comparatorProperty().bind(tblPreiserhebung.comparatorProperty());
			
			tblPreiserhebung.setEditable(true);

			if (locale == Locale.ITALY) {
				// move the German description and unit columns behind the following (Italian) ones
				int i = tblPreiserhebung.getColumns().indexOf(colPreiserhebungBeschreibungDe);
				tblPreiserhebung.getColumns().add(i + 1, tblPreiserhebung.getColumns().remove(i));
				int i1 = tblPreiserhebung.getColumns().indexOf(colPreiserhebungMasseinheitDe);
				tblPreiserhebung.getColumns().add(i1 + 1, tblPreiserhebung.getColumns().remove(i1));
			}

			// no sort at all
			for (TableColumn<Preiserhebung2, ?> c : tblPreiserhebung.getColumns()) {
				c.setSortable(false);
			}

			tblPreiserhebung.setTableMenuButtonVisible(true);

			tblPreiserhebung.getStylesheets().add("styles/treeTableView.css");

			// Adapt description columns to table width
			tblPreiserhebung.widthProperty()
					.addListener((observable, oldValue, newValue) -> handleTablePreiserhebungWidthChange(newValue));

			// Adapt description columns to number of visible columns
			tblPreiserhebung.getVisibleLeafColumns().addListener((ListChangeListener<TableColumn<Preiserhebung2, ?>>) c -> {
				handleTablePreiserhebungWidthChange();
				updateSum();
			});
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}

	}

	/**
	 * Looks up the row's item by index in the table's own items; empty rows have index -1 or one
	 * past the end and are skipped.
	 */
	void updateItemCellIgnorePreiserhebung(TableCell<Preiserhebung2, ?> cell) {
		int rowIndex = -1;

		// react on tablerow emptyness and item emptyness
		if (cell.getTableRow() != null) {
			rowIndex = cell.getTableRow().getIndex();
		}
		ObservableList<Preiserhebung2> items = ((TableView<Preiserhebung2>) cell.tableViewProperty().get()).getItems();
		if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
			Preiserhebung2 pe2 = items.get(rowIndex);

			TableRow<?> currentRow = cell.getTableRow();
			if (currentRow != null) {
				// The class is removed before it is added back, so it appears at most once, and a
				// reused row that now shows a non-ignored item loses the styling.
				currentRow.getStyleClass().remove("ignore");
				if (pe2.ignorierenProperty().get()) {
					currentRow.getStyleClass().add("ignore");
				}
			}
		}
	}

	public void showSummaryLine(boolean show) {
		// Turning managed off as well as visible makes the layout reclaim the field's space.
		labelSum.visibleProperty().set(show);
		labelSum.managedProperty().set(show);
	}

	/**
	 * Must run after the table exists and after viewOnly is set, since the disable state of the
	 * menu items is fixed when the menus are built; updateData calls it on every rebind.
	 */
	void initContextMenus() {

		tblPreiserhebung.setRowFactory(tableView -> {
			TableRow<Preiserhebung2> row = new TableRow<>();

			// A new menu is built for each row, and creating a row also installs that row's menu
			// as the table's context menu, replacing the paste-only menu set below.
			ContextMenu contextMenu = new ContextMenu();
			tblPreiserhebung.setContextMenu(contextMenu);

			MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KOPIEREN));
			copyMenuItem.setMnemonicParsing(false);
			copyMenuItem.setAccelerator(copyKeyCodeCombination);
			copyMenuItem.setOnAction(event -> handleCopyPreiserhebung());
			contextMenu.getItems().add(copyMenuItem);

			MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
			pasteMenuItem.setDisable(viewOnly);
			pasteMenuItem.setMnemonicParsing(false);
			pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
			pasteMenuItem.setOnAction(event -> handlePastePreiserhebung());
			contextMenu.getItems().add(pasteMenuItem);

			MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
			removeMenuItem.setDisable(viewOnly);
			removeMenuItem.setMnemonicParsing(false);
			removeMenuItem.setAccelerator(deleteKeyCodeCombination);
			removeMenuItem.setOnAction(event -> handlePreiserhebungMinus());
			contextMenu.getItems().add(removeMenuItem);

			contextMenu.getItems().add(new SeparatorMenuItem());

			Menu groupMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GRUPPE_ZUWEISEN));
			groupMenu.setDisable(viewOnly);
			groupMenu.setMnemonicParsing(false);
			groupMenu.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.OBJECT_GROUP));
			contextMenu.getItems().add(groupMenu);
			// Offers the fixed group labels "1" to "6".
			for (int i = 1; i <= 6; i++) {
				final String groupValue = "" + i;
				MenuItem groupSelectionMenuItem = new MenuItem("  " + groupValue);
				groupSelectionMenuItem.setDisable(viewOnly);
				groupSelectionMenuItem.setMnemonicParsing(false);
				groupSelectionMenuItem.setOnAction(event -> handleGruppeZuweisen(groupValue));
				groupMenu.getItems().add(groupSelectionMenuItem);
			}
			MenuItem ungroupMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GRUPPE_AUFHEBEN));
			ungroupMenuItem.setDisable(viewOnly);
			ungroupMenuItem.setMnemonicParsing(false);
			ungroupMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.OBJECT_UNGROUP));
			ungroupMenuItem.setOnAction(event -> handleGruppeAufheben());
			contextMenu.getItems().add(ungroupMenuItem);

			contextMenu.getItems().add(new SeparatorMenuItem());

			// delta
			MenuItem deltaMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
			deltaMenuItem.setDisable(viewOnly);
			deltaMenuItem.setMnemonicParsing(false);
			deltaMenuItem.setOnAction(e -> handleMultipleDeltaPreiserhebung());
			contextMenu.getItems().add(deltaMenuItem);

			// ignorieren
			Menu ignorienMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_IGNORIEREN));
			ignorienMenu.setDisable(viewOnly);
			ignorienMenu.setMnemonicParsing(false);
			contextMenu.getItems().add(ignorienMenu);

			MenuItem ignorienJaMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_IGNORIEREN_JA));
			ignorienJaMenuItem.setDisable(viewOnly);
			ignorienJaMenuItem.setMnemonicParsing(false);
			ignorienJaMenuItem.setOnAction(event -> handleMultipleIgnorierenPreiserhebung(true));
			ignorienMenu.getItems().add(ignorienJaMenuItem);

			MenuItem ignorienNeinMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_IGNORIEREN_NEIN));
			ignorienNeinMenuItem.setDisable(viewOnly);
			ignorienNeinMenuItem.setMnemonicParsing(false);
			ignorienNeinMenuItem.setOnAction(event -> handleMultipleIgnorierenPreiserhebung(false));
			ignorienMenu.getItems().add(ignorienNeinMenuItem);

			// letzteAenderung

			MenuItem datumAenderungMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN));
			datumAenderungMenuItem.setDisable(viewOnly);
			datumAenderungMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(datumAenderungMenuItem);
			datumAenderungMenuItem.setOnAction(event -> handleMultipleLetzteAenderungPreiserhebung());

			// Version

			MenuItem datumVersionMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM_VERSION_ZUWEISEN));
			datumVersionMenuItem.setDisable(viewOnly);
			datumVersionMenuItem.setMnemonicParsing(false);
			contextMenu.getItems().add(datumVersionMenuItem);
			datumVersionMenuItem.setOnAction(event -> handleMultipleVersionPreiserhebung());

			// Empty rows get no menu of their own, so a right click there falls through to the
			// table's context menu.
			row.contextMenuProperty().bind(Bindings.when(row.emptyProperty()).then(((ContextMenu) null)).otherwise(contextMenu));

			tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));

			return row;
		});
		
		// Kontext Menu für Preiserhebung...
		ContextMenu contextMenu = new ContextMenu();
		tblPreiserhebung.setContextMenu(contextMenu);

		MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINFUEGEN));
		pasteMenuItem.setDisable(viewOnly);
		pasteMenuItem.setMnemonicParsing(false);
		pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
		pasteMenuItem.setOnAction(event -> handlePastePreiserhebung());
		contextMenu.getItems().add(pasteMenuItem);
	}

	/**
	 * Returns null until the table is attached to a shown scene; every caller checks for null
	 * before calling initOwner.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tblPreiserhebung != null) {
			if (tblPreiserhebung.getScene() != null){
				owner = tblPreiserhebung.getScene().getWindow();
			}
		}
		return owner;
	}

	/**
	 * Returns an empty Optional on cancel, and LocalDate.MIN when OK is pressed with the picker
	 * cleared.
	 */
	private Optional<LocalDate> getSelectedDate(LocalDate ldInit) {
		Dialog<LocalDate> dialog = new Dialog<>();
		DialogPane dialogPane = dialog.getDialogPane();
		dialogPane.getButtonTypes()
				.addAll(ButtonType.OK, ButtonType.CANCEL);

		DatePicker datePicker = new DatePicker();
		datePicker.setValue(ldInit != null ? ldInit : LocalDate.now());
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM) + ":"), 0, 0);
		grid.add(datePicker, 1, 0);

		dialogPane.setContent(grid);

		// Focus is requested later so it takes effect after the dialog is shown.
		Platform.runLater(datePicker::requestFocus);

		dialog.setResultConverter(button -> {
			if (button == ButtonType.OK) {
				// commitValue takes text the user typed into the picker but has not yet confirmed
				// with Enter.
				datePicker.commitValue();
				if (datePicker.getValue() == null) {
					return LocalDate.MIN;
				} else {
					return datePicker.getValue();
				}
			}
			return null;
		});
		if (getOwner() != null) {
			dialog.initOwner(getOwner());
		}
		return dialog.showAndWait();
	}

	protected void handleMultipleLetzteAenderungPreiserhebung() {
		// The picker starts at the row's own date only when exactly one row is selected; with
		// several rows it starts at today.
		if (!tblPreiserhebung.getSelectionModel().getSelectedItems().isEmpty()) {
			LocalDate ldInit = null;
			if (tblPreiserhebung.getSelectionModel().getSelectedItems().size() == 1) {
				ldInit = tblPreiserhebung.getSelectionModel().getSelectedItems().getFirst().letzteAenderungProperty().get();
			}

			Optional<LocalDate> optionalResult = getSelectedDate(ldInit);
			optionalResult.ifPresent((LocalDate localDate) -> {
				for (Preiserhebung2 pe2 : tblPreiserhebung.getSelectionModel().getSelectedItems()) {
					pe2.setLetzteAenderung(localDate);
				}
				// The column is made visible so that the dates just assigned can be seen.
				colPreiserhebungLetzteAenderung.setVisible(true);
			});
		}
	}

	protected void handleMultipleVersionPreiserhebung() {
		if (!tblPreiserhebung.getSelectionModel().getSelectedItems().isEmpty()) {
			LocalDate ldInit = null;
			if (tblPreiserhebung.getSelectionModel().getSelectedItems().size() == 1) {
				ldInit = tblPreiserhebung.getSelectionModel().getSelectedItems().getFirst().versionProperty().get();
			}

			Optional<LocalDate> optionalResult = getSelectedDate(ldInit);
			optionalResult.ifPresent((LocalDate localDate) -> {
				for (Preiserhebung2 pe2 : tblPreiserhebung.getSelectionModel().getSelectedItems()) {
					pe2.versionProperty().set(localDate);
				}
				colPreiserhebungVersion.setVisible(true);
			});
		}
	}

	/**
	 * Adds up the widths of the visible columns in the list.
	 */
	private double getWidth(ObservableList<TableColumn<Preisanalyse2, ?>> columns) {
		double columnsWidth = 0;
		for (TableColumn<?, ?> tc : columns) {
			if (tc.isVisible()) {
				columnsWidth += tc.widthProperty().doubleValue();
			}
		}
		return columnsWidth;
	}

	private int getVisibleColumnCount(ObservableList<TableColumn<Preisanalyse2, ?>> columns) {
		int cntVisibleColumns = 0;
		for (TableColumn<?, ?> tc : columns) {
			if (tc.isVisible()) {
				cntVisibleColumns++;
			}
		}
		return cntVisibleColumns;
	}

	/**
	 * Free width after a right margin of 10 plus 2 per visible column; a 1000 wide table with 10
	 * visible columns totalling 800 gives 1000 - 30 - 800 = 170.
	 */
	private double getSpaceWidthChange(int cntVisibleColumns, double columnsWidth, Number newTablewWidthValue) {
		// fixed space on the right
		double rightSpace = 10;
		// 2 px per visible column
		rightSpace += cntVisibleColumns * 2;
		return newTablewWidthValue.doubleValue() - rightSpace - columnsWidth;
	}

	private void handleTablePreiserhebungWidthChange() {
		if (tblPreiserhebung != null) {
			handleTablePreiserhebungWidthChange(tblPreiserhebung.widthProperty().get());
		}
	}

	private void handleTablePreiserhebungWidthChange(Number newTablewWidthValue) {
		if (tblPreiserhebung != null) {
			TableUtil.adjustColumnsToGrow(tblPreiserhebung, newTablewWidthValue, 120, colPreiserhebungBeschreibungDe, colPreiserhebungBeschreibungIt);
		}
	}

	/**
	 * Closes every open price list window and forgets it; called before a new window opens and on
	 * each updateData.
	 */
	public void cleanupRichtpreisEditors() {
		for (RichtpreiseLayout3Controller re : richtpreisEditors) {
			if (re != null) {
				re.doClose();
			}
		}
		richtpreisEditors.clear();
	}

	/**
	 * Only entries without sub-entries (an empty getRichtpreis list) become surveys, dated today
	 * and passed to addPreiserhebung, which still applies its viewOnly and position checks.
	 */
	final RichtpreisAddable preiserhebungAddable = (parentId, parent, rp, options) -> {
		if (rp.getRichtpreis().isEmpty()) {
			Preiserhebung pe = PreisanalyseUtil.createPreiserhebung(parentId, parent, rp, options.metaInformation());
			pe.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
			addPreiserhebung(pe);
		}
	};

	/**
	 * Opens a price list window in its own stage, wires preisAddable as the callback for chosen
	 * entries, then loads the list on a daemon thread while the stage is shown at once.
	 */
	private void handleRichtpreise(URL urlRP, String hint, RichtpreisAddable preisAddable) throws Exception {
		StackPane root = new StackPane();
		Scene scene = new Scene(root);
		ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
		Stage stage = new Stage();
		stage.setTitle("myAVA" + ' ' + resourceBundle.getString("title.richtpreise"));
		if (hint != null && !hint.trim().isEmpty()) {
			stage.setTitle(stage.getTitle() + ' ' + hint);
		}
		stage.setScene(scene);
		if (Resources.IMAGE_MYAVA_ICO != null) {
			stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
		}
		FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
		Node node = (Node) fxmlLoader.load();
		RichtpreiseLayout3Controller layoutController = (RichtpreiseLayout3Controller) fxmlLoader.getController();
		// The earlier editor is closed before the new one is registered.
		cleanupRichtpreisEditors();
		richtpreisEditors.add(layoutController);
		layoutController.setLeistungAddable(preisAddable);
		layoutController.setForPreisanalyse(true);
		layoutController.setOwner(stage);
		root.getChildren().add(node);
		Task<Void> task = new Task<>() {
			@Override
			protected Void call() throws Exception {
				// Loading runs off the FX thread; Task runs failed() on the FX thread, so the
				// alert there can touch the UI.
				RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
				LOGGER.info("Load RPV: " + rpv);
				layoutController.updateData(rpv, hint);
				return null;
			}

			@Override
			protected void failed() {
				LOGGER.warning("handleRichtpreise() failed with " + getException());
				DialogUtil.showAlertDialog(getException(), getOwner());
			}
		};
		Thread th = new Thread(task);
		// As a daemon, the loader thread does not keep the application alive on exit.
		th.setDaemon(true);
		th.start();

		layoutController.showStage(stage, getOwner());
	}

	private void handleRichtpreisePreiserhebung(URL urlRP, String hint) {
		try {
			LOGGER.info("Trying to load Richtpreise (for Preiserhebung)");
			handleRichtpreise(urlRP, hint, preiserhebungAddable);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Order matters: the analysis result is recomputed first, then the callback runs, and the
	 * summary last reads the updated values.
	 */
	void updateAll() {
		if (pa2 != null) {
			pa2.updateErgebnis();
		}
		if (updateBetrag != null) {
			updateBetrag.run();
		}
		updateSum();
	}

	void updateSum() {
		// sumMit includes the surcharges, while sumOhne is computed with the second argument true
		// and excludes them; a null from either is treated as zero.
		BigDecimal sumMit = PreisanalyseUtil.getMarktpreisErhebung(marktpreisErhebung);
		if (sumMit == null) {
			sumMit = BigDecimal.ZERO;
		}
		BigDecimal sumOhne = PreisanalyseUtil.getMarktpreisErhebung(marktpreisErhebung, true);
		if (sumOhne == null) {
			sumOhne = BigDecimal.ZERO;
		}
		String sAddition = "";
		// The part without surcharges appears only when the two sums differ and it is not zero;
		// with 120 and 100 the text shows 120 followed by 100 labelled as without the surcharges.
		if (sumMit.compareTo(sumOhne) != 0 && sumOhne.compareTo(BigDecimal.ZERO) != 0) {
			sAddition = " (" + NumberToFormat.format2(sumOhne) + " \u20ac ";
			Locale locale = LanguageResourceBundle.getLocalee();
			if (locale == Locale.ITALY) {
				sAddition += "senza S+SA+UI)";
			} else {
				sAddition += "ohne S+AGS+UG)";
			}
		}

		// Any extra info from PreisanalyseUtil is appended after " = ", and blank info is dropped.
		String sInfos = PreisanalyseUtil.getMarktpreisErhebungInfos(marktpreisErhebung);
		if (sInfos != null && !sInfos.trim().isEmpty()) {
			sInfos = " = " + sInfos;
		} else {
			sInfos = "";
		}

		labelSum.setText("\u2300 " + NumberToFormat.format2(sumMit) + " \u20ac" + sAddition + sInfos);
	}

	/**
	 * Convenience overload that binds in editable mode.
	 */
	public void updateData(Position3 position3, Preisanalyse2 pa2, Properties props) {
		updateData(position3, pa2, props, false);
	}
	
	/**
	 * Stores the position, which gates addPreiserhebung, and binds its survey with
	 * position3::updateBetrag as the callback; a null position only clears the field and binds
	 * nothing.
	 */
	public void updateData(Position3 position3, Preisanalyse2 pa2, Properties props, boolean viewOnly) {
		this.position3 = position3;
		if (position3 != null) {
			updateData(position3.getMarktpreisErhebung(), pa2, props, position3::updateBetrag, viewOnly);
		}
	}
	
	/**
	 * Overload for callers without a position, so addPreiserhebung never refuses on position
	 * grounds.
	 */
	public void updateData(MarktpreisErhebung marktpreisErhebung, Preisanalyse2 pa2, Properties props, Runnable updateBetrag) {
		updateData(marktpreisErhebung, pa2, props, updateBetrag, false);
	}

	public void updateData(MarktpreisErhebung marktpreisErhebung, Preisanalyse2 pa2, Properties props, Runnable updateBetrag, boolean viewOnly) {
		updateData(marktpreisErhebung, pa2, props, updateBetrag, viewOnly, false);
	}
	
	/**
	 * Main bind: stores the state, applies the default percentages, rebuilds the sheet, menus and
	 * rows, closes price list windows and restores the saved table layout.
	 */
	public void updateData(MarktpreisErhebung marktpreisErhebung, Preisanalyse2 pa2, Properties props, Runnable updateBetrag, boolean viewOnly, boolean isInSelection) {

		this.marktpreisErhebung = marktpreisErhebung;
		this.pa2 = pa2;
		this.props = props;
		this.viewOnly = viewOnly;
		this.isInSelection = isInSelection;

		// Runs before the sheet items are created so that they show any defaults just applied.
		initPercentages();

		if (marktpreisErhebung != null) {
			// The sheet is rebuilt for each model, so the listeners of the previous items no
			// longer reach the sheet.
			propertySheetPercentages.getItems().clear();
			propertySheetPercentages.getItems().add(new PercentageItem(marktpreisErhebung, PercentageItem.CATEGORY_BASIC, PercentageItem.KEY_SICHERHEIT));
			propertySheetPercentages.getItems().add(new PercentageItem(marktpreisErhebung, PercentageItem.CATEGORY_BASIC, PercentageItem.KEY_ALLGEMEINSPESEN));
			propertySheetPercentages.getItems().add(new PercentageItem(marktpreisErhebung, PercentageItem.CATEGORY_BASIC, PercentageItem.KEY_UNTERNEHMERGEWINN));
		}
		
		toolbarPreiserhebungLeft.setVisible(!viewOnly);
		toolbarPreiserhebungRight.setVisible(!viewOnly);
		toolbarPreiserhebungLeft.setManaged(!viewOnly);
		toolbarPreiserhebungRight.setManaged(!viewOnly);
		tblPreiserhebung.setEditable(!viewOnly);
		
		// Menus are rebuilt after viewOnly is stored so their disable state matches this binding.
		initContextMenus();
		
		cleanupRichtpreisEditors();

		// Assigned before the rows are built, because each Preiserhebung2 receives this callback.
		this.updateBetrag = updateBetrag;

		// Clearing the rows drops the old wrappers, whose listeners stay attached to the old
		// results.
		dataPreiserhebung.clear();
		if (marktpreisErhebung != null && marktpreisErhebung.getPreiserhebung().isEmpty() == false) {
			tblPreiserhebung.setPlaceholder(null);
			for (Preiserhebung pe : this.marktpreisErhebung.getPreiserhebung()) {
				Preiserhebung2 pe2 = new Preiserhebung2(pe, null, this.updateBetrag);
				pe2.ergebnisProperty().addListener((observable, oldValue, newValue) -> updateSum());
				dataPreiserhebung.add(pe2);
			}
			updateAll();
		} else {
			// With no surveys the table shows a placeholder message from the bundle instead.
			tblPreiserhebung.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISERHEBUNG_NUR_BEI_PREISPOSITION)));
		}

		if (props != null && tblPreiserhebung != null) {
			// Restores the saved layout and then keeps listening so later changes to width,
			// visibility and order are written back to props.
			TableUtil.restoreTableWidthVisibilityPosition(tblPreiserhebung, props, "TBL_PE_");
			TableUtil.listenTableWidthVisibilityPosition(tblPreiserhebung, props, "TBL_PE_");
		}
		// In editable mode with a position, the first row is selected so keyboard actions have a
		// target.
		if (this.viewOnly == false && position3 != null) {
			if (tblPreiserhebung != null && !tblPreiserhebung.getItems().isEmpty()) {
				tblPreiserhebung.getSelectionModel().clearAndSelect(0);
			}
		}

	}

	/**
	 * Must be called before updateData or handlePreiserhebungPlus for the defaults to apply there;
	 * it changes nothing by itself.
	 */
	public void updateS_AGS_UG(PreisanalyseUtil.S_AGS_UG defaultsMPE) {
		this.defaultsMPE = defaultsMPE;
	}

	/**
	 * Adapter that lets edit cells add a new survey through handlePreiserhebungPlus.
	 */
	class CallableAddPreiserhebung implements Callable<Void> {

		@Override
		public Void call() {
			handlePreiserhebungPlus();
			return null;
		}

	}

}
