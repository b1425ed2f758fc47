/*
 * Shows each Regieliste of a project's Abrechnung as a closable tab, and loads a tab's content
 * only when that tab is first selected. Once FXML loading has run initialize, updateData stores
 * the project, its Abrechnung and properties, and builds one tab per list. Each tab keeps its
 * Regieliste as user data, and the move actions reorder the project's list and the tabs together,
 * so tab index matches list index. Closing a tab removes its list from the project unless a
 * Baufortschritt refers to it or the user declines.
 */
package eu.beltelix.myava.abrechnung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RegielisteUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

public class RegiearbeitenLayoutController implements Initializable {
    /**
     * Classpath location of this controller's FXML and base name of its bundle, for whoever loads
     * this layout.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/RegiearbeitenLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/RegiearbeitenLayout";
    static final String RESOURCE_KEY_LBL_REGIELISTE = "lbl.regieliste";
    static final String RESOURCE_KEY_LBL_LINKS = "lbl.links";
    static final String RESOURCE_KEY_LBL_RECHTS = "lbl.rechts";
    static final String RESOURCE_KEY_LBL_DUPLIZIEREN = "lbl.duplizieren";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.loeschen.title";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.loeschen.msg";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.loeschen.content";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG_FAILED = "dialog.loeschen.msgFailed";

    private static final Logger LOGGER =
            Logger.getLogger(RegiearbeitenLayoutController.class.getName());

    static {
        // The file handler is attached only if one exists, and a SecurityException is ignored so
        // that loading this class never fails over logging.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Set by updateData and null before it; every tab action and handler dereferences it.
     */
    Project proj;
    /**
     * Taken from ProjectUtil and used only for the Baufortschritt reference checks, while list
     * edits go through proj.getAbrechnung().
     */
    Project.Abrechnung abrechnung;
    Properties props;

    /**
     * Passed to alert dialogs and to every loaded RegielisteLayoutController; may be null.
     */
    Window owner;
    Node ownerParent;

    @FXML
    TabPane tabPane;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Any exception from creating the list or its tab is shown in a dialog rather than escaping
     * the FX event handler; selecting the new tab triggers its lazy load.
     */
    @FXML
    protected void handleAddRegieliste() {
        try {
            LOGGER.info("Trying to add Regieliste");
            Regieliste rl = RegielisteUtil.createAndAddRegieliste(proj);
            Tab tab = addRegielisteTab(rl);
            tabPane.getSelectionModel().select(tab);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Runs while FXML is loaded, before updateData, so it only prepares styling and label lookup.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);

        tabPane.getStylesheets().add("styles/tabPanePadding.css");
        tabPane.getStyleClass().add("contentAbrechnung");
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    public void setOwnerParent(Node node) {
        this.ownerParent = node;
    }

    /**
     * A list is shown disabled if any Baufortschritt lists its ID; for example a Baufortschritt
     * with IDs [A, B] disables list A, which gets the lighter stylesheet and disable=true in its
     * controller.
     */
    BorderPane loadRegieliste(Regieliste rl) throws IOException {
        BorderPane bp = new BorderPane();

        boolean disable = false;
        for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
            if (bf.getRegielisteIDs().contains(rl.getId())) {
                disable = true;
                break;
            }
        }

        if (disable) {
            bp.getStylesheets().add("styles/disabledLighter.css");
        }

        // The nested layout uses RegielisteLayoutController's own bundle, not this controller's.
        ResourceBundle resourceBundle = RegielisteLayoutController.getResourceBundle();

        //Load Regieliste
        FXMLLoader fxmlLoader = new FXMLLoader(
                Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/RegielisteLayout.fxml"), resourceBundle);

        // getController returns a usable controller only after load has run.
        Node node = fxmlLoader.load();
        RegielisteLayoutController layoutController = fxmlLoader.getController();

        layoutController.setOwner(owner);

        layoutController.updateData(proj, rl, props, disable);
        layoutController.setOwnerParent(ownerParent);

        bp.setCenter(node);

        return bp;
    }

    /**
     * Creates the tab but does not add rl to the project; callers do that. The title counts
     * existing tabs, so with two tabs the new one is titled with the label and 3.
     */
    Tab addRegielisteTab(Regieliste rl) {
        Tab tab = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_REGIELISTE) + " " + (tabPane.getTabs().size() + 1));

        /* Implement the on close request event, if the regieliste is not empty
         * a confirm dialog window will ask if the regieliste should be deleted.*/
        tab.setOnCloseRequest(e -> {

            LOGGER.info("Try to close " + tab.getId());

            java.util.Optional<ButtonType> result;
            // An empty, unreferenced list is removed without asking. A non-empty list is only
            // removed after confirmation, and no list is removed while a Baufortschritt refers to it.
            boolean referenceExists = false;
            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                if (bf.getRegielisteIDs().contains(rl.getId())) {
                    referenceExists = true;
                    break;
                }
            }
            // A referenced list only gets a warning, and the result is forced to CANCEL so the
            // close request is consumed and the tab stays.
            if (referenceExists) {
                //Alert Dialog wenn Regieliste in Baufortschritt referenziert ist
                Alert alert = new Alert(Alert.AlertType.WARNING);
                alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
                String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG_FAILED);
                alert.setHeaderText(msg);
                if (owner != null) {
                    alert.initOwner(owner);
                }
                alert.showAndWait();
                result = Optional.of(ButtonType.CANCEL);
            } else if (!rl.getLeistung().isEmpty()) {
                //Confirmation Dialog wenn regieliste nicht verwendet wird und gelöscht werden kann.
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
                String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG, rl.getId());
                alert.setHeaderText(msg);
                alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT));
                if (owner != null) {
                    alert.initOwner(owner);
                }
                result = alert.showAndWait();
            } else {
                // A list with no Leistung and no reference closes without asking.
                result = Optional.of(ButtonType.OK);
            }

            // Only an explicit OK removes the list and lets the tab close; CANCEL or a dismissed
            // dialog consumes the event. Remaining tabs keep their titles here.
            if (result.isPresent() && result.get() == ButtonType.OK) {
                proj.getAbrechnung().getRegieliste().remove(rl);
            } else {
                e.consume();
            }
        });

        //Context menu with the left/right swap and duplicate items
        ContextMenu contextMenu = new ContextMenu();

        // context menu "left" item
        MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LINKS));
        upMenuItem.setMnemonicParsing(false);
        upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT));
        contextMenu.getItems().add(upMenuItem);

        // Item 0 event -> swap positions
        upMenuItem.setOnAction(event -> {

            // Example: tabs and list [A, B, C], moving C (i=2): B's list index 1 is read first,
            // removing C gives [A, B], inserting at 1 gives [A, C, B], and the tabs are swapped
            // the same way.
            int i = tabPane.getTabs().indexOf(tab);

            if (i > 0 && tabPane.getTabs().size() > 1) {

                //swap order of opposite tab userData (Regieliste) items
                Tab leftTab = tabPane.getTabs().get(i - 1);

                int indexOfLeftRegieliste = proj.getAbrechnung().getRegieliste().indexOf(leftTab.getUserData());

                proj.getAbrechnung().getRegieliste().remove(tab.getUserData());
                proj.getAbrechnung().getRegieliste().add(indexOfLeftRegieliste, ((Regieliste) tab.getUserData()));

                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i - 1, tt);
                tabPane.getSelectionModel().select(i - 1);

                // Titles are numbered by position, so they must be rebuilt after any reorder.
                renameTabs();

            }
        });

        // context menu "right" item
        MenuItem downMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_RECHTS));
        downMenuItem.setMnemonicParsing(false);
        downMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT));
        contextMenu.getItems().add(downMenuItem);

        // Item 1 event -> swap positions
        downMenuItem.setOnAction(event -> {
            int i = tabPane.getTabs().indexOf(tab);

            // The right neighbour's index is read before removal; removing the current list shifts
            // the neighbour down one, so inserting at its old index puts the current list after
            // it. Example: [A, B, C], moving A: index 1, remove gives [B, C], insert gives [B, A,
            // C].
            if (i < tabPane.getTabs().size() - 1 && tabPane.getTabs().size() > 1) {

                //swap order of opposite tab userData (Regieliste) items
                Tab rightTab = tabPane.getTabs().get(i + 1);

                int indexOfRightRegieliste = proj.getAbrechnung().getRegieliste().indexOf(rightTab.getUserData());

                proj.getAbrechnung().getRegieliste().remove(tab.getUserData());
                proj.getAbrechnung().getRegieliste().add(indexOfRightRegieliste, ((Regieliste) tab.getUserData()));

                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i + 1, tt);
                tabPane.getSelectionModel().select(i + 1);

                renameTabs();

            }
        });

        // duplicate menu item
        MenuItem duplicateMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DUPLIZIEREN));
        duplicateMenuItem.setMnemonicParsing(false);
        duplicateMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.COPY));
        contextMenu.getItems().add(duplicateMenuItem);

        duplicateMenuItem.setOnAction(event -> {

            // The list is looked up by tab index, which relies on tab order matching list order;
            // an out-of-range index only logs a warning.
            int i = tabPane.getTabs().indexOf(tab);
            if (i >= 0 && i < proj.getAbrechnung().getRegieliste().size()) {
                Regieliste regieliste = proj.getAbrechnung().getRegieliste().get(i);

                //Create a 'deep-copy' clone and give it a new random ID
                Regieliste rlCopy = ProjectSerDes.deepCopyJAXB(regieliste);

                RegielisteUtil.setRandomID(rlCopy);

                try {
                    // The copy is appended at the end of both the project's list and the tab pane.
                    addRegielisteAndLoadTab(rlCopy);
                } catch (Exception e) {
                    DialogUtil.showAlertDialog(e, owner);
                }
            } else {
                LOGGER.warning("Duplicating Regieliste failed, wrong index:" + i);
            }
        });

        tab.setContextMenu(contextMenu);

        // User data is how the move actions and the lazy load find this tab's Regieliste.
        tab.setUserData(rl);

        // A new listener is added for every tab created, so with three tabs three listeners run on
        // each selection change; the first sets the content and the others see it non-null and do
        // nothing.
        tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {

            //Lazy Load the Regieliste from the selected Tab
            if (tNew != null && tNew.getContent() == null) {
                try {
                    tNew.setContent(loadRegieliste((Regieliste) tNew.getUserData()));
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    DialogUtil.showAlertDialog(e, owner);

                }
            }
        });

        tabPane.getTabs().add(tab);

        return tab;
    }

    /**
     * Numbers tabs from 1 in their current order, e.g. after a move the titles read 1, 2, 3 again.
     */
    protected void renameTabs() {

        int cnt = 1;
        for (Tab t : tabPane.getTabs()) {
            t.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_REGIELISTE) + " " + (cnt));

            cnt++;
        }
    }

    protected void addRegielisteAndLoadTab(Regieliste rl) {
        // The list is added to the project before its tab, keeping list and tab indices aligned.
        proj.getAbrechnung().getRegieliste().add(rl);
        Tab tab = addRegielisteTab(rl);
        tabPane.getSelectionModel().select(tab);
    }

    /**
     * Builds tabs from the project's existing lists without adding them again; existing tabs are
     * not cleared first.
     */
    public void updateData(Project proj, Properties props) {

        this.proj = proj;

        this.abrechnung = ProjectUtil.getAbrechnung(this.proj);

        this.props = props;
        for (Regieliste rl : proj.getAbrechnung().getRegieliste()) {
            addRegielisteTab(rl);
        }

        // Selecting the last tab loads only that tab's content; the others load when first
        // selected, and with no lists nothing is selected.
        tabPane.getSelectionModel().selectLast();

    }
}
