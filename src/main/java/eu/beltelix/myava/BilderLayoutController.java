/*
 * Shows a list of image byte arrays as tabs in a TabPane, one tab per list entry, and each tab
 * holds its own BildLayout view loaded from FXML. The list is kept in the bilder field and changed
 * in place. updateBilder clears every tab and rebuilds them from that list. The close, move-left
 * and move-right actions change the list first and then call updateBilder, so tab positions and
 * list positions stay equal. handleAddBild appends one empty image, and handleAddPdf appends one
 * image for each page of a chosen PDF, with each new image getting a tab at the end.
 */
package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.ImageUtil;
import eu.beltelix.myava.util.pdf.PdfUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Window;

import org.kordamp.ikonli.javafx.FontIcon;
import org.kordamp.ikonli.materialdesign2.MaterialDesignF;

public class BilderLayoutController implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/BilderLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/BilderLayout";

	public static final String RESOURCE_KEY_BILD = "bild";
	static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.bild.loeschen.title";
	static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.bild.loeschen.msg";
	static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.bild.loeschen.content";
	static final String RESOURCE_KEY_MENU_ITEM_LINKS = "menu.item.links";
	static final String RESOURCE_KEY_MENU_ITEM_RECHTS = "menu.item.rechts";

	private static final Logger LOGGER = Logger.getLogger(BilderLayoutController.class.getName());
	static {
		// Attaches the shared file handler only when one is configured, and ignores a
		// SecurityException from addHandler so that loading the class does not fail.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}

		} catch (SecurityException ignore) {
		}
	}

	@FXML
	TabPane tabPane;

	/**
	 * Backing list shared with the caller: tab i shows entry i, and the handlers below add, remove
	 * and swap entries directly in it.
	 */
	List<SimpleObjectProperty<byte[]>> bilder;

	@FXML
	Button buttonPdf;

	private ResourceBundleHelper resourceBundleHelper;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");

		resourceBundleHelper = new ResourceBundleHelper(resources);

		buttonPdf.setGraphic(new FontIcon(MaterialDesignF.FILE_PDF_BOX));
	}

	/**
	 * Returns null while the tab pane is not yet in a scene; the dialogs use the result as their
	 * owner window.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tabPane != null && tabPane.getScene() != null) {
			owner = tabPane.getScene().getWindow();
		}
		return owner;
	}

	/**
	 * Tab titles are the "bild" resource text plus the 1-based position, so the entry at index 2
	 * gets the number 3. Errors are shown in an alert dialog instead of being thrown.
	 */
	public void updateBilder(List<SimpleObjectProperty<byte[]>> bilder) {
		try {
			this.bilder = bilder;

			if (tabPane != null) {
				tabPane.getTabs().clear();
				for (int i = 0; i < bilder.size(); i++) {
					addBild(bilder, i);
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}

	}

	@FXML
	protected void handleAddBild() {
		try {
			// An index of -1 makes addBild append a new empty entry, so the new tab is always the
			// last one.
			addBild(bilder, -1);
			tabPane.getSelectionModel().selectLast();
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleAddPdf() {
		try {

			File f = FileChooserUtil.getFileChooserPDF(null).showOpenDialog(getOwner());
			if (f != null) {
				FileChooserUtil.setInitialDirectory(f);
				List<byte[]> images = PdfUtil.loadPdfAsImages(f);
				for (byte[] img : images) {
					// The index is read before the add, so it points at the entry appended next;
					// addBild then finds it in range and reuses it instead of appending a second
					// entry.
					int index = bilder.size();
					bilder.add(new SimpleObjectProperty<byte[]>(ImageUtil.getImage(img)));
					addBild(bilder, index);
					tabPane.getSelectionModel().selectLast();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	void addBild(List<SimpleObjectProperty<byte[]>> lbilder, int index) throws IOException {
		final SimpleObjectProperty<byte[]> bild;
		// Only an index inside the list reuses an existing entry; any other index, such as -1 or
		// one equal to the size, appends a new empty entry. Example: with 3 entries and index -1,
		// the new entry goes to index 3 and its tab is numbered 4.
		if (index >= 0 && (index + 1) <= lbilder.size()) {
			bild = lbilder.get(index);
		} else {
			bild = new SimpleObjectProperty<byte[]>(new byte[0]);
			index = lbilder.size();
			lbilder.add(bild);
		}

		// bild tab add
		Tab tab = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_BILD) + " " + (index + 1));
		tabPane.getTabs().add(tab);

		// load fxml
		ResourceBundle bundleBild = ResourceBundle.getBundle("eu/beltelix/myava/BildLayout");

		FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BildLayout.fxml"), bundleBild);
		Node node = fxmlLoader.load();
		final BildLayoutController bildController = fxmlLoader.getController();
		tab.setContent(node);

		final int finalIndex = index;
		// listener for change the bild
		bild.addListener((observable, oldValue, newValue) -> {
			// The contains check makes listeners of tabs dropped by a rebuild do nothing, because
			// their captured index may no longer match their entry. A live tab's listener replaces
			// its list entry with a new property holding the new bytes.
			if (tabPane.getTabs().contains(tab)) {
				lbilder.set(finalIndex, new SimpleObjectProperty<>(newValue));
			}
		});

		// set bild to ui
		bildController.updateBild(bild, bundleBild.getString("lbl.bild"));

		// on remove tab
		tab.setOnCloseRequest(e -> {
			LOGGER.info("Try to close " + tab.getId());

			SimpleObjectProperty<byte[]> cbild = lbilder.get(finalIndex);

			Optional<ButtonType> result;
			if (cbild.get() == null || cbild.get().length == 0) { // no confirmation required on empty image
				result = Optional.of(ButtonType.OK);
			} else {
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
				alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG));
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT));

				if (getOwner() != null) {
					alert.initOwner(getOwner());
				}

				result = alert.showAndWait();
			}

			// On OK the entry is removed and all tabs are rebuilt. The same position is then
			// selected again, or the last tab if the removed tab was the last one; removing index
			// 2 of 3 leaves two tabs and selects the second.
			if (result.isPresent() && result.get() == ButtonType.OK) {
				lbilder.remove(finalIndex);
				updateBilder(bilder);
				if (finalIndex < tabPane.getTabs().size()) {
					tabPane.getSelectionModel().select(finalIndex);
				} else {
					tabPane.getSelectionModel().selectLast();
				}
			} else {
				// Consuming the event keeps the tab open when the dialog is cancelled or closed
				// without OK.
				e.consume();
			}
		});

		// contextmenu add
		ContextMenu contextMenu = new ContextMenu();
		// Offset between a tab index and its list index; with 0 the two are the same.
		int fixedTabs = 0;
		{ // left
			MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_MENU_ITEM_LINKS));
			upMenuItem.setMnemonicParsing(false);
			upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT));
			contextMenu.getItems().add(upMenuItem);
			upMenuItem.setOnAction(e -> {
				int i = tabPane.getTabs().indexOf(tab);
				// The first tab cannot move left. Any other tab swaps its entry with the one
				// before it, rebuilds all tabs and selects the moved image at its new position.
				if (i > fixedTabs) {
					Collections.swap(lbilder, i - fixedTabs, (i - fixedTabs) - 1);
					updateBilder(bilder);
					tabPane.getSelectionModel().select(i - 1);
				}
			});
		}

		{ // right
			MenuItem downMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_MENU_ITEM_RECHTS));
			downMenuItem.setMnemonicParsing(false);
			downMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT));
			contextMenu.getItems().add(downMenuItem);
			downMenuItem.setOnAction(e -> {
				int i = tabPane.getTabs().indexOf(tab);
				// The last tab cannot move right. Any other tab swaps its entry with the next one,
				// rebuilds all tabs and selects the moved image at its new position.
				if (i < tabPane.getTabs().size() - 1) {
					Collections.swap(lbilder, i - fixedTabs, (i - fixedTabs) + 1);
					updateBilder(bilder);
					tabPane.getSelectionModel().select(i + 1);
				}
			});
		}

		tab.setContextMenu(contextMenu);
	}

}
