/*
 * Shows each Bauteil of a Project as one tab in a TabPane and keeps the project's Bauteil list in
 * step with the tab order. updateData stores the project, its file and two Properties objects,
 * then calls reloadTabs. reloadTabs rebuilds the tabs, restores the stored selected index and,
 * when the project defines Bauteil labels, shows a CheckComboBox that filters which tabs appear. A
 * tab's content is built by loadBauteil only the first time that tab is selected. The FXML fields
 * must be injected and initialize must run before updateData, because the tab listeners read proj
 * and tabPane; clean releases child controllers and drops every reference.
 */
package eu.beltelix.myava.ausschreibung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BauteilUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.Tooltip;
import javafx.stage.Window;

import org.controlsfx.control.CheckComboBox;

/**
 * Initializable lets FXMLLoader call initialize after tabPane and comboBoxBauteilGruppen are
 * injected; Cleanable lets the owner release the loaded child controllers.
 */
public class BauteileLayoutController implements Initializable, Cleanable {
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/BauteileLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/BauteileLayout";
    /**
     * Keys looked up through resourceBundleHelper; the message key also receives the Bauteil id as
     * an argument.
     */
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.bauteil.loeschen.title";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.bauteil.loeschen.msg";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.bauteil.loeschen.content";
    static final String RESOURCE_KEY_LBL_LINKS = "lbl.links";
    static final String RESOURCE_KEY_LBL_RECHTS = "lbl.rechts";
    static final String RESOURCE_KEY_LBL_DUPLIZIEREN = "lbl.duplizieren";
    static final String RESOURCE_KEY_LBL_BAUTEILE_SORTIEREN = "lbl.bauteileSortieren";

    private static final Logger LOGGER = Logger.getLogger(BauteileLayoutController.class.getName());

    static {
        // A SecurityException while adding the handler is swallowed so that class initialisation
        // still succeeds and logging stays console-only.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }


    /**
     * Set by updateData and nulled by clean; the tab listeners and menu actions dereference it
     * without a check.
     */
    Project proj;
    File fileProj;
    /**
     * Holds LABEL_ACTIVE_BAUTEIL_INDEX as a decimal string, for example "2", which is the selected
     * tab position.
     */
    Properties propsBauteilActive;
    /**
     * Not used here beyond being passed to each LeistungLayout3Controller in loadBauteil.
     */
    Properties propsTableMasse;
    Window owner;

    Node ownerParent;

    @FXML
    TabPane tabPane;

    @FXML
    CheckComboBox<BauteilLabel> comboBoxBauteilGruppen;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Keeps the selection listener to a single registration for the controller's lifetime; clean
     * does not reset it, so a reused controller keeps the first listener.
     */
    private boolean tabSelectionListenerAdded;

    /**
     * Kept so reloadTabs can detach the previous filter listener before it rebuilds the combo
     * items.
     */
    private ListChangeListener<BauteilLabel> checkedItemsListener;

    @FXML
    protected void handleAddBauteil() {
        try {
            LOGGER.info("Trying to add Bauteil");
            // The returned Bauteil gets its own tab, and selecting that tab triggers the lazy
            // content load in the selection listener.
            Bauteil bt = BauteilUtil.createAndAddBauteil(proj, null);

            Tab tab = addBauteilTab(bt);
            tabPane.getSelectionModel().select(tab);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    final String LABEL_ACTIVE_BAUTEIL_INDEX = "ACTIVE_BAUTEIL_INDEX";

    /**
     * Filled by loadBauteil with one LeistungLayout3Controller per loaded tab and emptied only by
     * clean.
     */
    final List<Cleanable> cleanables = new ArrayList<>();

    public void clean() {
        LOGGER.info("Clean called");
        // Child controllers are cleaned first, while they can still reach their data, then the
        // references here are dropped.
        for (Cleanable lc : cleanables) {
            lc.clean();
        }
        cleanables.clear();
        proj = null;
        fileProj = null;
        propsBauteilActive = null;
        propsTableMasse = null;
        owner = null;
        ownerParent = null;
        // Clearing tabs after proj is nulled does not dereference it: the tab list listener only
        // acts on permutations, and updateSelectedBauteilTab skips a null propsBauteilActive.
        tabPane.getTabs().clear();
    }


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);
        tabPane.getStylesheets().add("styles/tabPanePadding.css");
        tabPane.getStyleClass().add("contentAusschreibung");

        tabPane.setTabDragPolicy(TabPane.TabDragPolicy.REORDER);
        // On a permutation the project's Bauteil list is rewritten in tab order, using each tab's
        // userData. The move menu actions use remove and add, which are not permutations, so they
        // update the project themselves.
        tabPane.getTabs().addListener((ListChangeListener<Tab>) c -> {
            while (c.next()) {
                if (c.wasPermutated()) {
                    LOGGER.info("Permutated from " + c.getFrom() + " to " + c.getTo());

                    List<? extends Tab> currList = c.getList();
                    // With a label filter active fewer tabs than Bauteile exist, for example 3
                    // tabs for 5 Bauteile, and rebuilding from the tabs would drop the 2 hidden
                    // Bauteile from the project.
                    if (currList.size() != proj.getBauteil().size()) {
                        LOGGER.warning("Bauteil Filter -> no reordering to avoid issues");
                    } else {
                        proj.getBauteil().clear();
                        for (Tab tab : currList) {
                            Bauteil bt = (Bauteil) tab.getUserData();
                            proj.getBauteil().add(bt);
                        }
                    }
                    // Positions have shifted, so the stored index is refreshed.
                    updateSelectedBauteilTab();
                }
            }
        });
        tabPane.setTabMaxWidth(200.0);
        comboBoxBauteilGruppen.getStylesheets().add("styles/checkComboBox.css");
    }

    public void setOwner(Window owner) {
        this.owner = owner;

    }

    public void setOwnerParent(Node node) {
        this.ownerParent = node;
    }

    /**
     * Builds a vertical SplitPane with the Bauteil details on top and its Leistung view below; the
     * divider at 0.25 gives the top a quarter of the height at first.
     */
    SplitPane loadBauteil(Bauteil bt, Tab tab) throws IOException {
        SplitPane splitPane = new SplitPane();

        splitPane.setDividerPositions(0.25);
        splitPane.setOrientation(Orientation.VERTICAL);

        //load the template
        ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();
        // The bottom view is loaded first because the top controller's updateData needs the bottom
        // controller's betragProperty.
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
        Node nodeBottom = (Node)fxmlLoader.load();
        LeistungLayout3Controller leistungLayout3Controller = (LeistungLayout3Controller)fxmlLoader.getController();
        // The Bauteil UUID is handed to the Leistung controller, so it must be non-blank; the
        // assert checks this only when assertions are enabled.
        assert(bt.getUuid()!=null && !bt.getUuid().trim().isEmpty());
        leistungLayout3Controller.updateData(proj, fileProj, bt.getLeistung(), propsTableMasse, bt.getUuid());
        leistungLayout3Controller.setOwner(owner);
        leistungLayout3Controller.setOwnerParent(ownerParent);
        cleanables.add(leistungLayout3Controller);

        // Stored as userData so the selection listener can find this controller on the old tab and
        // clean up its Richtpreis editors.
        nodeBottom.setUserData(leistungLayout3Controller);

        //load the template
        ResourceBundle resourceBundle1 = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/BauteilDetailsLayout");
        FXMLLoader fxmlLoader1 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/BauteilDetailsLayout.fxml"), resourceBundle1);
        Node nodeTop = (Node)fxmlLoader1.load();
        BauteilDetailsLayoutController layoutController = (BauteilDetailsLayoutController)fxmlLoader1.getController();
        layoutController.updateData(proj, this, leistungLayout3Controller.getLeistungRoot().betragProperty(), bt, tab);

        // When the window resizes, only the Leistung view grows or shrinks and the details pane
        // keeps its height.
        SplitPane.setResizableWithParent(nodeTop, Boolean.FALSE);
        SplitPane.setResizableWithParent(nodeBottom, Boolean.TRUE);

        splitPane.getItems().addAll(nodeTop, nodeBottom);

        return splitPane;
    }

    /**
     * Creates and appends a tab for bt without adding bt to the project, and leaves its content
     * null until the tab is first selected. The tab's userData is the only link the handlers use
     * to get from a tab to its Bauteil.
     */
    Tab addBauteilTab(Bauteil bt) {
        Tab tab = new Tab(bt.getId());
        // A disabled tab shows empty text; otherwise it shows the id as read when the tab is
        // created.
        tab.textProperty().bind(Bindings.when(tab.disableProperty()).then(Bindings.concat("")).
                                        otherwise(Bindings.concat(bt.getId())));
        // The tooltip is recomputed whenever the tab text changes.
        tab.tooltipProperty().bind(new TooltipBinding(tab.textProperty()));

        tab.setOnCloseRequest(e -> {
            LOGGER.info("Try to close " + tab.getId());

            Optional<ButtonType> result;
            // A Bauteil without Leistungen closes without a prompt.
            if (bt.getLeistung().isEmpty()) {
                result = Optional.of(ButtonType.OK);
            } else {
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.setTitle(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
                String msg = this.resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG, bt.getId());
                alert.setHeaderText(msg);
                alert.setContentText(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT));
                if (owner != null) {
                    alert.initOwner(owner);
                }
                result = alert.showAndWait();
            }

            // Only OK removes the Bauteil from the project; Cancel or a dismissed dialog, which
            // gives an empty Optional, consumes the event so the tab stays open.
            if (result.isPresent() && result.get() == ButtonType.OK) {
                this.proj.getBauteil().remove(bt);
            } else {
                e.consume();
            }
        });

        ContextMenu contextMenu = new ContextMenu();

        MenuItem upMenuItem = new MenuItem(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LINKS));
        upMenuItem.setMnemonicParsing(false);
        upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT));

        contextMenu.getItems().add(upMenuItem);

        upMenuItem.setOnAction(event -> {
            // The project list is reordered relative to the neighbouring tab's Bauteil rather than
            // by tab index, because a filter can hide Bauteile. Example: project [A,B,C,D] with
            // tabs [A,C,D]; moving D left finds C at 2, removal gives [A,B,C], and inserting at 2
            // gives [A,B,D,C].
            int i = tabPane.getTabs().indexOf(tab);

            if (i>0 && tabPane.getTabs().size()>1) {
                Tab leftTab = tabPane.getTabs().get(i-1);
                int indexOfLeftBauteil = proj.getBauteil().indexOf(leftTab.getUserData());

                proj.getBauteil().remove(tab.getUserData());
                proj.getBauteil().add(indexOfLeftBauteil, (Bauteil) tab.getUserData());

                // The tab is moved by remove and add, and select reselects it at its new position.
                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i-1, tt);

                tabPane.getSelectionModel().select(i-1);
            }
        });

        MenuItem downMenuItem = new MenuItem(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_RECHTS));
        downMenuItem.setMnemonicParsing(false);
        downMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT));

        contextMenu.getItems().add(downMenuItem);

        downMenuItem.setOnAction(event -> {
            int i = tabPane.getTabs().indexOf(tab);

            if (i<tabPane.getTabs().size()-1 && tabPane.getTabs().size()>1) {
                Tab rightTab = tabPane.getTabs().get(i+1);
                // Example: project [A,B,C,D] with tabs [A,C,D]; moving A right finds C at 2,
                // removal gives [B,C,D], and inserting at 2 gives [B,C,A,D], so A lands just after
                // C because the removal shifted the neighbour's index down by one.
                int indexOfRightBauteil = proj.getBauteil().indexOf(rightTab.getUserData());

                proj.getBauteil().remove(tab.getUserData());
                proj.getBauteil().add(indexOfRightBauteil, (Bauteil) tab.getUserData());

                Tab tt = tabPane.getTabs().remove(i);
                tabPane.getTabs().add(i+1, tt);

                tabPane.getSelectionModel().select(i+1);
            }
        });

        MenuItem duplicateMenuItem = new MenuItem(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DUPLIZIEREN));
        duplicateMenuItem.setMnemonicParsing(false);
        duplicateMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.COPY));

        contextMenu.getItems().add(duplicateMenuItem);

        duplicateMenuItem.setOnAction(event -> {
            int i = tabPane.getTabs().indexOf(tab);
            Tab thisTab = tabPane.getTabs().get(i);
            if (thisTab != null) {
                Object userData = thisTab.getUserData();
                if (userData instanceof Bauteil) {
                    Bauteil bauteil = (Bauteil) userData;

                    // The copy is a JAXB deep copy; its id gets the prefix "Copy " and it is
                    // appended to the end of both the project and the tab pane.
                    Bauteil btCopy = ProjectSerDes.deepCopyJAXB(bauteil);
                    btCopy.setId("Copy " + btCopy.getId());

                    try {
                        addBauteilAndLoadTab(btCopy);
                    } catch (Exception e) {
                        DialogUtil.showAlertDialog(e, owner);
                    }
                    // Returning here skips the failure warning below, which is reached only when
                    // the tab or its userData cannot be used.
                    return;
                }
            }

            LOGGER.warning("Duplicating Bauteil failed, wrong index:" + i);
        });

        contextMenu.getItems().add(new SeparatorMenuItem());

        MenuItem sortMenuItem = new MenuItem(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUTEILE_SORTIEREN));
        sortMenuItem.setMnemonicParsing(false);
        sortMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.SORT_ALPHA_ASC));

        contextMenu.getItems().add(sortMenuItem);

        sortMenuItem.setOnAction(event -> {
            // Null entries sort first and the rest sort by id through StringUtil.compare.
            proj.getBauteil().sort((o1, o2) -> {
                if (o1 == null && o2 == null) {
                    return 0;
                } else {
                    if (o1 == null) {
                        return -1;
                    } else if (o2 == null) {
                        return 1;
                    } else {
                        return StringUtil.compare(o1.getId(), o2.getId());
                    }
                }
            });

            // A full reload rebuilds every tab in the new order and resets the label filter to all
            // checked.
            reloadTabs();
        });



        tab.setContextMenu(contextMenu);
        tab.setUserData(bt);

        // The shared selection model gets a single listener, registered with the first tab
        // created. The content check loads each tab's content only once.
        if (!tabSelectionListenerAdded) {
            tabSelectionListenerAdded = true;
        tabPane.getSelectionModel().selectedItemProperty()
                .addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {
                    // Null content marks a tab that has not been loaded yet; if loading fails, an
                    // error dialog is shown, the content stays null, and the load is tried again
                    // on the next selection.
                    if (tNew != null && tNew.getContent() == null) {
                        try {
                            tNew.setContent(loadBauteil((Bauteil)tNew.getUserData(), tNew));
                        } catch (Exception e) {
                            LOGGER.warning(e.getMessage());
                            DialogUtil.showAlertDialog(e, owner);
                        }
                    }

                    // The index is stored only when a previous tab existed, so the very first
                    // selection is not written to the properties.
                    if (tOld != null) {
                        updateSelectedBauteilTab();

                        // cleanup richtpreis editor
                        Node content = tOld.getContent();
                        if (content instanceof SplitPane) {
                            SplitPane splitPane = (SplitPane)content;
                            for (Node child : splitPane.getItems()) {
                                Object childData = child.getUserData();
                                if (childData instanceof LeistungLayout3Controller) {
                                    LeistungLayout3Controller ll3c = (LeistungLayout3Controller)childData;
                                    ll3c.cleanupRichtpreisEditors();
                                }
                            }
                        }
                    }
                });
        }
        tabPane.getTabs().add(tab);

        return tab;
    }

    protected void updateSelectedBauteilTab() {
        // The index counts visible tabs, so with a filter active it is a position in the filtered
        // list; -1 is stored when nothing is selected.
        String selIndex = "" + tabPane.getSelectionModel().getSelectedIndex();
        LOGGER.info("Change Property " + LABEL_ACTIVE_BAUTEIL_INDEX + " to " + selIndex);
        if (propsBauteilActive != null) {
            propsBauteilActive.setProperty(LABEL_ACTIVE_BAUTEIL_INDEX, selIndex);
        }
    }

    protected void addBauteilAndLoadTab(Bauteil bt) {
        // The Bauteil and its tab are both appended at the end, so the two orders stay aligned.
        this.proj.getBauteil().add(bt);

        Tab tab = addBauteilTab(bt);
        tabPane.getSelectionModel().select(tab);
    }

    /**
     * Rebuilds every tab from the project and resets the label filter.
     */
    void reloadTabs() {
        // Clearing the tabs here only removes them; their controllers stay in cleanables until
        // clean is called.
        tabPane.getTabs().clear();
        // plusSignPadding is the default style; plusSignPaddingExtra replaces it below when the
        // filter combo is shown.
        if (!tabPane.getStyleClass().contains("plusSignPadding")) {
            tabPane.getStyleClass().add("plusSignPadding");
        }
        tabPane.getStyleClass().remove("plusSignPaddingExtra");

        comboBoxBauteilGruppen.setVisible(false);
        comboBoxBauteilGruppen.setManaged(false);
        // The old listener is detached before the items are cleared, so clearing them does not
        // start a filtered rebuild.
        if (checkedItemsListener != null) {
            comboBoxBauteilGruppen.getCheckModel().getCheckedItems().removeListener(checkedItemsListener);
            checkedItemsListener = null;
        }
        comboBoxBauteilGruppen.getItems().clear();

        for (Bauteil bt : proj.getBauteil()) {
            addBauteilTab(bt);
        }
        try {
            // A missing property gives parseInt a null argument, which throws
            // NumberFormatException and is caught below.
            int selIndex = Integer.parseInt(propsBauteilActive.getProperty(LABEL_ACTIVE_BAUTEIL_INDEX));
            // only apply if it is changing
            if (tabPane.getSelectionModel().getSelectedIndex() != selIndex) {
                LOGGER.info("Set Tab Index of Property " + LABEL_ACTIVE_BAUTEIL_INDEX + ": " + selIndex);
                tabPane.getSelectionModel().select(selIndex);
            }
        } catch (NumberFormatException e) {
            // no valid stored index, keep the current selection
        }

        Information information = ProjectUtil.getInformation(proj);
        // The filter combo appears only when the project's information defines at least one
        // Bauteil label.
        if (!information.getBauteilLabel().getWert().isEmpty()) {
            tabPane.getStyleClass().remove("plusSignPadding");
            tabPane.getStyleClass().add("plusSignPaddingExtra");
            comboBoxBauteilGruppen.setVisible(true);
            comboBoxBauteilGruppen.setManaged(true);

            List<BauteilLabel> labels = new ArrayList<>();
            labels.add(null);

            for (Gruppe.Wert wert : information.getBauteilLabel().getWert()) {
                BauteilLabel btl = new BauteilLabel(wert);
                // BauteilLabel.equals compares the ids, so repeated label ids are added once;
                // comparing against the leading null entry returns false.
                if (!labels.contains(btl)) {
                    labels.add(btl);
                }
            }

            comboBoxBauteilGruppen.getItems().addAll(labels);
            // Everything is checked before the listener is attached, so this initial check does
            // not trigger a rebuild.
            comboBoxBauteilGruppen.getCheckModel().checkAll();

            // A listener is added on every reload; the previous one is removed before the items
            // are cleared. The rebuild is deferred with runLater so it runs after the check
            // change has finished.
            checkedItemsListener = c -> {
                LOGGER.info("Indices: " + comboBoxBauteilGruppen.getCheckModel().getCheckedIndices());

                Platform.runLater(() -> {
                    tabPane.getTabs().clear();

                    for (Bauteil bt : proj.getBauteil()) {
                        boolean hit = false;
                        // The label list includes the null entry, so with 2 distinct labels all
                        // items are checked when 3 are checked, and then every Bauteil is shown.
                        if (labels.size() == comboBoxBauteilGruppen.getCheckModel().getCheckedItems().size()) {
                            // all labels checked
                            hit = true;
                        } else {
                            for (BauteilLabel ci : comboBoxBauteilGruppen.getCheckModel().getCheckedItems()) {
                                // The null entry matches Bauteile that have no label ids or that
                                // contain a null id.
                                if (ci == null && (bt.getBauteilLabelIDs().isEmpty() || bt.getBauteilLabelIDs().contains(null))) {
                                    hit = true;
                                } else if (ci != null && bt.getBauteilLabelIDs().contains(ci.wert.getId())) {
                                    hit = true;
                                }
                            }
                        }

                        if (hit) {
                            addBauteilTab(bt);
                        }
                    }
                });
            };
            comboBoxBauteilGruppen.getCheckModel().getCheckedItems().addListener(checkedItemsListener);
        }

    }

    /**
     * Entry point after FXML loading: it replaces the project and properties and rebuilds all
     * tabs. Controllers from earlier loads are not cleaned here.
     */
    public void updateData(Project proj, File fileProj, Properties propsBauteilActive, Properties propsTableMasse) {
        this.proj = proj;
        this.fileProj = fileProj;

        this.propsBauteilActive = propsBauteilActive;
        this.propsTableMasse = propsTableMasse;

        reloadTabs();
    }

    /**
     * A combo item wrapping one label value; the combo displays its name, and equality depends
     * only on the value's id.
     */
    record BauteilLabel(Gruppe.Wert wert) {
        @Override
        public String toString() {
            return wert.getName();
        }

        @Override
        public boolean equals(Object o) {
            // Pattern matching in switch compares ids only when o is a BauteilLabel; null and
            // every other type give false.
            return switch (o) {
                case BauteilLabel(Gruppe.Wert wert1) -> this.wert.getId().equals(wert1.getId());
                case null, default -> false;
            };

        }
    }

    /**
     * Gives a new Tooltip from the bound text each time the text property invalidates; the Tooltip
     * is built lazily when the tooltip property is read.
     */
    private static class TooltipBinding extends ObjectBinding<Tooltip> {

        final StringProperty text;

        public TooltipBinding(StringProperty text) {
            super.bind(text);
            this.text = text;
        }

        @Override
        protected Tooltip computeValue() {
            Tooltip toolTip = new Tooltip(text.get());
            return toolTip;
        }
    }

}
