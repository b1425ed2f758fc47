/*
 * Edits the list of values of a category in an editable table. Each Kategorie.Wert is wrapped in a
 * KategorieWert2 row in detailData. Every add, remove and move changes kategorie.getWert() and
 * detailData together, so both lists keep the same order and indices. initialize must run first
 * because it creates detailData and binds it to the table. updateData then sets the category and
 * refills the rows. The toolbar handlers work on both lists and show any exception through
 * DialogUtil.
 */
package eu.beltelix.myava.allgemein;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.KategorieWert2;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConfigurationUtil;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.stage.Window;

public class KategorieLayoutController implements Initializable {
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/KategorieLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/KategorieLayout";

	static final String RESOURCE_KEY_KATEGORIE_BEZEICHNUNG = "kategorieBezeichnung";
	static final String RESOURCE_KEY_KATEGORIE_BESCHREIBUNG = "kategorieBeschreibung";

	static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.wert.loeschen.title";

	static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.wert.loeschen.msg";

	static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.wert.loeschen.content";

	static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG_FAIL = "dialog.wert.loeschen.msgFail";

	static final String RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL = "dialog.info.moveFail";
	/**
	 * Adds the shared file handler when one exists. A SecurityException is ignored, so the logger
	 * keeps only its default handlers.
	 */
	private static final Logger LOGGER = Logger.getLogger(KategorieLayoutController.class.getName());
	static {
		try {
			if (null != Logging.LOGGER_FILE_HANDLER)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {

		}
	}

	/**
	 * Set only by updateData and null before that; the handlers dereference it, so a call without
	 * data ends in a caught exception and an alert dialog.
	 */
	Kategorie kategorie;
	@FXML
	Label label;
	@FXML
	ToolBar toolbar;
	@FXML
	ToolBar toolbarTemplates;
	@FXML
	TableView<KategorieWert2> tblGroups;
	@FXML
	TableColumn<KategorieWert2, String> colKodex;
	@FXML
	TableColumn<KategorieWert2, String> colBeschreibungDe;
	@FXML
	TableColumn<KategorieWert2, String> colBeschreibungIt;

	/**
	 * Created in initialize and shown through a SortedList; its positions match
	 * kategorie.getWert() one to one, which the move handlers rely on.
	 */
	ObservableList<KategorieWert2> detailData;

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Uses the label's window as the dialog owner, or null while the label is not yet in a scene
	 * with a window.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (label != null && label.getScene() != null) {
			owner = label.getScene().getWindow();
		}
		return owner;
	}

	@FXML
	protected void handleTemplateSimple(ActionEvent event) {
		try {
			LOGGER.info("Open simple template " + event.getSource());
			addTemplate(ConfigurationUtil.KOSTEN_KATEGORIE_TEMPLATE_SIMPLE);

		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Appends one new value per code with only its kodex set, to the model and to the table. Codes
	 * already present are added again.
	 */
	void addTemplate(List<String> tCodices) {
		for (String kodex : tCodices) {
			Kategorie.Wert w = new Kategorie.Wert();
			w.setKodex(kodex);
			kategorie.getWert().add(w);
			detailData.add(new KategorieWert2(w));
		}
	}

	@FXML
	protected void handleTemplateComplex(ActionEvent event) {
		try {
			LOGGER.info("Open complex template " + event.getSource());
			addTemplate(ConfigurationUtil.KOSTEN_KATEGORIE_TEMPLATE_COMPLEX);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * A null kodex is never found; otherwise the list is scanned in order, comparing with equals.
	 */
	private static boolean containsKodex(List<Kategorie.Wert> werte, final String kodex) {
		if (null != kodex) {
			for (Kategorie.Wert kw : werte) {
				if (kodex.equals(kw.getKodex()))
					return true;
			}
		}
		return false;
	}

	@FXML
	protected void handleAddWert() {
		try {
			Kategorie.Wert w = new Kategorie.Wert();

			// Example: with three values A, B, D, i starts at 3, so 'D' is tried and found, and
			// then 'E' (69) is used. Beyond 26 values the codes continue past 'Z' with the
			// following characters.
			int i = kategorie.getWert().size();
			// first unused single character code, starting at the current count (A == dezimal 65)
			String kodex;
			do {
				kodex = String.valueOf((char) (i + 65));
				i++;
			} while (containsKodex(kategorie.getWert(), kodex));
			w.setKodex(kodex);

			kategorie.getWert().add(w);
			detailData.add(new KategorieWert2(w));

		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleRemoveWert() {
		try {
			// Null when nothing is selected, which removeWert ignores.
			KategorieWert2 w2 = tblGroups.getSelectionModel().selectedItemProperty().getValue();
			removeWert(w2);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	void removeWert(KategorieWert2 w2) {
		if (w2 != null) {
			// Removes the same Wert from the model and its row from the table, keeping both lists
			// parallel.
			kategorie.getWert().remove(w2.wert);
			detailData.remove(w2);
		}
	}

	@FXML
	protected void handleWertMoveUp() {
		try {
			ObservableList<KategorieWert2> selectedItems = tblGroups.getSelectionModel().getSelectedItems();
			if (selectedItems == null || selectedItems.isEmpty()) {
				return;
			}
			if (selectedItems.size() == 1) {
				KategorieWert2 ti = (KategorieWert2) selectedItems.getFirst();
				// The index found in the model also addresses detailData because both lists are
				// kept in the same order.
				int index = kategorie.getWert().indexOf(ti.wert);
				// Index 0 is already on top, and -1 (not found) is skipped as well.
				if (index > 0) {
					Collections.swap(kategorie.getWert(), index, index - 1);
					Collections.swap(detailData, index, index - 1);
					// The row object is selected again after the swap so the highlight follows the
					// moved value and further clicks keep moving it.
					tblGroups.getSelectionModel().clearSelection();
					tblGroups.getSelectionModel().select(ti);
				}
			} else {
				// With more than one row selected nothing is moved and only an information dialog
				// is shown.
				Alert alert = new Alert(Alert.AlertType.INFORMATION,
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL));
				if (getOwner() != null)
					alert.initOwner(getOwner());
				alert.showAndWait();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleWertMoveDown() {
		try {
			ObservableList<KategorieWert2> selectedItems = tblGroups.getSelectionModel().getSelectedItems();
			if (selectedItems == null || selectedItems.isEmpty()) {
				return;
			}
			if (selectedItems.size() == 1) {
				KategorieWert2 ti = (KategorieWert2) selectedItems.getFirst();
				int index = kategorie.getWert().indexOf(ti.wert);
				// Example: with four rows, index 3 is the last one and stays where it is.
				if (index != detailData.size() - 1) {
					Collections.swap(kategorie.getWert(), index, index + 1);
					Collections.swap(detailData, index, index + 1);
					tblGroups.getSelectionModel().clearSelection();
					tblGroups.getSelectionModel().select(ti);
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION,
						resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_INFO_MOVE_FAIL));
				if (getOwner() != null)
					alert.initOwner(getOwner());
				alert.showAndWait();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");

		// Wraps the bundle passed by the FXML loader; the move handlers read their dialog text
		// through it.
		resourceBundleHelper = new ResourceBundleHelper(resources);

		// Initialize the table with its three editable columns.
		tblGroups.setEditable(true);
		// Shows the row's name property; a commit writes the new text back through setKodex on the
		// row at the edited position.
		colKodex.setCellValueFactory(param -> param.getValue().nameProperty());
		colKodex.setCellFactory(column -> {
			return EditCell.createStringEditCell(true);
		});
		colKodex.setOnEditCommit(t -> {
			t.getTableView().getItems().get(t.getTablePosition().getRow()).setKodex(t.getNewValue());
		});
		// With sorting off, the table comparator stays unset, so the sorted list keeps
		// detailData's order, which the index-based moves depend on.
		colKodex.setSortable(false);

		colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
		colBeschreibungDe.setCellFactory(column -> {
			return EditCell.createStringEditCell(true);
		});
		colBeschreibungDe.setOnEditCommit(t -> {
			t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungDe(t.getNewValue());
		});
		colBeschreibungDe.setSortable(false);

		colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
		colBeschreibungIt.setCellFactory(column -> {
			return EditCell.createStringEditCell(true);
		});
		colBeschreibungIt.setOnEditCommit(t -> {
			t.getTableView().getItems().get(t.getTablePosition().getRow()).setBeschreibungIt(t.getNewValue());
		});
		colBeschreibungIt.setSortable(false);

		//swap german and italian text
		Locale locale = LanguageResourceBundle.getLocalee();
		// Compared by identity with the constant. Example: columns [Kodex, De, It]; De is at 1, is
		// removed and reinserted at 2, giving [Kodex, It, De].
		if (locale == Locale.ITALY) {
			int i = tblGroups.getColumns().indexOf(colBeschreibungDe);
			tblGroups.getColumns().add(i + 1, tblGroups.getColumns().remove(i));
		}

		// Must exist before updateData or any handler runs; they all add to or clear this list.
		detailData = FXCollections.observableArrayList();

		// 1. Wrap the ObservableList in a SortedList.
		SortedList<KategorieWert2> sortedList = new SortedList<KategorieWert2>(detailData);

		// 2. Bind the SortedList comparator to the TableView comparator.
		tblGroups.setItems(sortedList);
		// Binding the comparator lets clicked column headers sort the view without reordering
		// detailData.
		sortedList.comparatorProperty().bind(tblGroups.comparatorProperty());

		tblGroups.setEditable(true);
		tblGroups.getStylesheets().add("styles/treeTableView.css");

	}

	/**
	 * setManaged(false) also removes the toolbars from layout, so they leave no empty space.
	 */
	public void disableEditing() {
		toolbar.setVisible(false);
		toolbar.setManaged(false);
		toolbarTemplates.setVisible(false);
		toolbarTemplates.setManaged(false);
		tblGroups.setEditable(false);
	}

	public void updateData(Kategorie kategorie) {
		updateData(kategorie, null);
	}

	/**
	 * Rebuilds every row from the given category. The label changes only when desc is non-null,
	 * otherwise it keeps its earlier text and visibility. A null category leaves the table empty.
	 */
	public void updateData(Kategorie kategorie, String desc) {
		this.kategorie = kategorie;
		detailData.clear();

		if (desc != null) {
			label.setText(desc);
			label.setVisible(true);
			label.setManaged(true);
		}

		if (kategorie != null)
			for (Kategorie.Wert w : kategorie.getWert())
				detailData.add(new KategorieWert2(w));

	}
}
