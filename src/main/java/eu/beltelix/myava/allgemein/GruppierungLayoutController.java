/*
 * Builds and maintains the tab pane for a project's grouping settings. initialize sets up the add
 * menu and the work-category table, and updateData fills the tabs from a Project in a fixed order:
 * the first tab from the layout, a read-only cost-category tab, one fixed tab each for the
 * component label and the section group, then one movable tab per free group. Each group tab gets
 * its own loaded GruppeLayoutController. For free group tabs, the context-menu moves keep the
 * project's group list in the same order as the tabs. Closing a free group tab removes the group
 * from the project only after confirmation.
 */
package eu.beltelix.myava.allgemein;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Kategorie;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;

public class GruppierungLayoutController implements Initializable {

    /**
     * Public locations of this controller's own layout and bundle; nothing in this class reads
     * them.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/GruppierungLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/GruppierungLayout";
    static final String RESOURCE_KEY_KOSTEN_KATEGORIE = "kostenkategorie";
    static final String RESOURCE_KEY_KOSTEN_KATEGORIE_BESCHREIBUNG = "kostenkategorieBeschreibung";

    static final String RESOURCE_KEY_BAUTEIL_LABEL = "bauteilLabel";
    static final String RESOURCE_KEY_BAUTEIL_LABEL_BESCHREIBUNG = "bauteilLabelBeschreibung";

    static final String RESOURCE_KEY_TEILABSCHNITT = "teilabschnitt";
    static final String RESOURCE_KEY_TEILABSCHNITT_BESCHREIBUNG = "teilabschnittBeschreibung";
    /**
     * The message for this key is filled with two arguments: the group name and the total
     * reference count of its values.
     */
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.gruppe.loeschen.title";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.gruppe.loeschen.msg";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.wert.loeschen.content";
    static final String RESOURCE_KEY_MENU_ITEM_LINKS = "menu.item.links";
    static final String RESOURCE_KEY_MENU_ITEM_RECHTS = "menu.item.rechts";
    /**
     * The static block below attaches the shared file handler when one exists. A SecurityException
     * is swallowed, so logging then goes only to the default handlers.
     */
    private static final Logger LOGGER = Logger.getLogger(GruppierungLayoutController.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // logging to the file handler is optional
        }
    }

    /**
     * Set by updateData; the add handlers and close handlers all read and change this project, so
     * updateData must run before any of them act.
     */
    Project proj;
    @FXML
    TabPane tabPane;
    @FXML
    protected SplitMenuButton splitMenuButtonAdd;
    @FXML
    Tab tabArbeitskategorie;
    @FXML
    TableView<Kategorie> tblArbeitskategorie;
    @FXML
    TableColumn<Kategorie, String> colSOA;
    @FXML
    TableColumn<Kategorie, String> colBeschreibungDe;
    @FXML
    TableColumn<Kategorie, String> colBeschreibungIt;
    @FXML
    TableColumn<Kategorie, BigDecimal> colLohnkostenanteil;

    /**
     * Backing list for the work-category table; the table shows it through a SortedList created in
     * initialize, so this list is created there and is null before initialize.
     */
    ObservableList<Kategorie> detailData;

    /**
     * Created in initialize from the injected bundle; addGruppe and updateData use it for tab
     * titles, menu labels and dialog texts.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Returns null while the tab pane is not yet in a scene or window; dialogs are then shown
     * without an owner.
     */
    protected Window getOwner() {
        Window owner = null;
        if (tabPane != null && tabPane.getScene() != null) {
            owner = tabPane.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Create a new, empty 'Gruppe' and a new tab for it in the tabpane.
     */
    @FXML
    protected void handleAddGruppe() {
        // Any failure while creating or adding the group, including a layout load error, is
        // reported in an alert instead of propagating to the FX event handler.
        try {
            Gruppe g = ProjectUtil.createGruppe();
            _addGruppe(g);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Appends g to the project's free groups, creating the Information holder if needed, then
     * opens its tab and selects it.
     */
    void _addGruppe(Gruppe g) throws IOException {
        if (proj.getInformation() == null) {
            proj.setInformation(new Information());
        }
        // The group is appended to the list before its tab is appended to the pane, so the new
        // tab's position minus the four leading tabs equals the group's list index, which the move
        // actions rely on.
        proj.getInformation().getGruppe().add(g);

        Tab t = addGruppe(g, proj.getInformation().getGruppe());
        tabPane.getSelectionModel().select(t);
    }

    Tab addGruppe(Gruppe g, List<Gruppe> lgruppe) throws IOException {
        return addGruppe(g, lgruppe, null, null);
    }

    /**
     * Add a new group gui tab.
     *
     * @param lgruppe the {@link List} of groups containing {@link Gruppe} <em>g</em>, or null for a fixed tab
     * @param g       the 'Gruppe' shown in the tab
     * @throws IOException if the group layout cannot be loaded
     */
    Tab addGruppe(Gruppe g, List<Gruppe> lgruppe, String fixedTabName, String desc) throws IOException {
        // A fresh FXML load per call gives every tab its own GruppeLayoutController bound to one
        // Gruppe. When lgruppe is non-null it must be the list that contains g, so the close and
        // move handlers can act on it.
        Tab tab = new Tab();

        StringProperty tabTextProperty = new SimpleStringProperty();

        ResourceBundle resourceBundle =  ResourceBundle.getBundle("eu/beltelix/myava/allgemein/GruppeLayout");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/GruppeLayout.fxml"),resourceBundle);
        Node node = (Node)fxmlLoader.load();
        GruppeLayoutController layoutController =  (GruppeLayoutController)fxmlLoader.getController();

        // The group controller is handed tabTextProperty to fill; because the tab text is bound to
        // it below, later changes there update the tab title directly.
        layoutController.updateData(proj, g, tabTextProperty, fixedTabName, desc);
        tab.setContent(node);
        tab.textProperty().bind(tabTextProperty);
        tabPane.getTabs().add(tab);

        if (lgruppe == null) {// if lgruppe is null fix the group tab - e.g. for Teilabschnitt
            tab.setClosable(false);
        } else { // if lgruppe is NOT null support changing order and removing the group
            tab.setOnCloseRequest(e -> {
                LOGGER.info("Try to close "+tab.getId());
                Optional<ButtonType> result;
                // A group without values has nothing that could be referenced, so the tab closes
                // without asking.
                if (g.getWert().isEmpty()) {
                    // no value stored: just close it
                    result = Optional.of(ButtonType.OK);
                } else { // warn if need be
                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));

                    // Header Text: "Are you sure you want to delete the [<group name>] group? <number of references> reference(s) to this group will be deleted."
                    int cnt = 0;
                    // Sums the references to every value of the group across the project so the
                    // header can state how many will be lost, for example 2 values referenced 3
                    // and 1 times give 4.
                    for (Gruppe.Wert gw : g.getWert()) {  // count references of all values
                        cnt += GruppenUtil.getReferenceCount(proj, gw);
                    }
                    String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG, g.getName(), cnt);
                    alert.setHeaderText(msg);

                    alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT));
                    if (getOwner() != null) {
                        alert.initOwner(getOwner());
                    }
                    result = alert.showAndWait();
                }

                // An absent result means the dialog was dismissed without a button; consuming the
                // close event keeps the tab and leaves the project unchanged.
                if (!result.isPresent() || result.get() != ButtonType.OK) {
                    e.consume(); // do NOT close, consume event
                } else { // if just about to close tab -> remove value first to release references
                    // Runs while the close is still pending, so the group is taken out of the
                    // project before JavaFX removes the tab.
                    GruppenUtil.removeGruppe(proj, g);
                }
            });

            ContextMenu contextMenu = new ContextMenu();
            int fixedTabs = 4; // number of tabs in front of the movable group tabs
            // Moves this tab one place left and swaps the matching entries in lgruppe so project
            // order follows tab order.
            MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_MENU_ITEM_LINKS));
            upMenuItem.setMnemonicParsing(false);
            upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT));
            contextMenu.getItems().add(upMenuItem);
            upMenuItem.setOnAction(event -> {
                int i = tabPane.getTabs().indexOf(tab);
                // The condition stops the first movable tab from passing the fixed tabs. Example:
                // a tab at index 6 swaps list entries 2 and 1 and moves to index 5. A tab at index
                // 4 is not moved.
                if (i > fixedTabs) { // only if not first
                    Collections.swap(lgruppe, i - fixedTabs, i - fixedTabs - 1);
                    // The tab is removed and reinserted instead of swapped, and then the tab at
                    // the new index is selected so focus stays on the moved tab.
                    Tab tt = tabPane.getTabs().remove(i);
                    tabPane.getTabs().add(i - 1, tt);
                    tabPane.getSelectionModel().select(i - 1);
                }
            });
            // Moves this tab one place right; the mirror of the left move.
            MenuItem downMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_MENU_ITEM_RECHTS));
            downMenuItem.setMnemonicParsing(false);
            downMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT));
            contextMenu.getItems().add(downMenuItem);
            downMenuItem.setOnAction(event -> {
                int i = tabPane.getTabs().indexOf(tab);
                // The last tab in the pane is also the last group, so this bound keeps i -
                // fixedTabs + 1 inside lgruppe. Example: with 7 tabs, a tab at index 5 swaps list
                // entries 1 and 2 and moves to index 6.
                if (i < tabPane.getTabs().size() - 1) { // only if not last
                    Collections.swap(lgruppe, i - fixedTabs, i - fixedTabs + 1);
                    Tab tt = tabPane.getTabs().remove(i);
                    tabPane.getTabs().add(i + 1, tt);
                    tabPane.getSelectionModel().select(i + 1);
                }
            });

            tab.setContextMenu(contextMenu);
        }

        return tab;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        // Must be created first, because the menu items and dialogs built later in this class read
        // their texts through it.
        resourceBundleHelper = new ResourceBundleHelper(resources);
        tabPane.getStylesheets().add("styles/tabPanePadding.css");
        tabPane.getStyleClass().add("contentAusschreibung");

        // The menu label is chosen from the current UI locale; any locale other than Locale.ITALY
        // gets the German text.
        MenuItem miEmpty = new MenuItem((LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Aggiungi un modello di gruppo vuoto" : "Leere Gruppenvorlage hinzufügen");
        splitMenuButtonAdd.getItems().add(miEmpty);
        miEmpty.setOnAction(event -> handleAddGruppe());

        MenuItem miTOL = new MenuItem("TOL - Tipologie Omogenee di Lavorazioni ");
        String descDE = "Kostenindizes für homogene Arten von Arbeitsleistungen";
        String descIT = "Indici di costo per le tipologie omogenee di lavorazioni";
        splitMenuButtonAdd.getItems().add(miTOL);
        // Adds a predefined group named TOL filled with one value per entry of
        // Constants.KOSTENINDIZES, each with German and Italian descriptions.
        miTOL.setOnAction(event -> {
            try {
                String gTolName = "TOL";
                if (proj.getInformation() != null) {
                    for (Gruppe g : proj.getInformation().getGruppe()) {
                        // A group whose name compares equal to TOL already exists; a warning is
                        // shown and nothing is added, so at most one such group is created here.
                        if (StringUtil.compare(gTolName, g.getName()) == 0) {
                            String msg = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Il gruppo '" + gTolName + "' esiste già." : "Die Gruppe '" + gTolName + "' existiert bereits.";
                            DialogUtil.showWarningDialog(msg, getOwner());
                            return;
                        }
                    }
                }

                Gruppe g = ProjectUtil.createGruppe();
                g.setName(gTolName);
                LanguageStringUtil.retrieveOrInitLanguageString(g.getDescription(), "de").setValue(descDE);
                LanguageStringUtil.retrieveOrInitLanguageString(g.getDescription(), "it").setValue(descIT);

                for (Kategorie kategorie : Constants.KOSTENINDIZES) {
                    Gruppe.Wert wert = ProjectUtil.createGruppeWert();
                    wert.setName(kategorie.getName());
                    LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "de").setValue(kategorie.getBeschreibungDe());
                    LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(), "it").setValue(kategorie.getBeschreibungIt());
                    g.getWert().add(wert);
                }

                // Goes through the same path as an empty group, so the new TOL group is appended,
                // gets a movable tab and is selected.
                _addGruppe(g);
            } catch (Exception e) {
                DialogUtil.showAlertDialog(e, getOwner());
            }
        });

        /*
         * Define how the cols are populated with data
         */
        colSOA.setCellValueFactory(param -> ((Kategorie) param.getValue()).nameProperty());
        colBeschreibungDe.setCellValueFactory(param -> ((Kategorie) param.getValue()).beschreibungDeProperty());
        colBeschreibungIt.setCellValueFactory(param -> ((Kategorie) param.getValue()).beschreibungItProperty());

        colLohnkostenanteil.setCellValueFactory(param -> ((Kategorie) param.getValue()).wertProperty());
        // Shows the labour cost share formatted by NumberToFormat.format2 with a percent sign
        // appended. Empty cells and null values are set to null text so reused cells do not keep
        // an old number.
        colLohnkostenanteil.setCellFactory(column -> new TableCell<Kategorie, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if (item == null || empty) {
                    setText(null);
                } else {
                    setText(NumberToFormat.format2(item) + " %");
                }
            }
        });

        // for Italian ensure the correct order of columns, i.e. Beschreibung It comes before Beschreibung De
        Locale locale = LanguageResourceBundle.getLocalee();
        // The German description column is removed and reinserted one place further right.
        // Example: with columns SOA, De, It, Share, removing De at index 1 and adding it at index
        // 2 gives SOA, It, De, Share.
        if (locale == Locale.ITALY) {
            int i = tblArbeitskategorie.getColumns().indexOf(colBeschreibungDe);
            tblArbeitskategorie.getColumns().add(i + 1, tblArbeitskategorie.getColumns().remove(i));
        }

        // Wrap the ObservableList in a SortedList.
        this.detailData = FXCollections.observableArrayList();
        // Sorting by clicking a column header only reorders this view, because the comparator is
        // bound to the table's; detailData itself keeps its insertion order.
        SortedList<Kategorie> sortedList = new SortedList<>(detailData);

        // Bind the SortedList comparator to the TableView comparator.
        tblArbeitskategorie.setItems(sortedList);
        sortedList.comparatorProperty().bind(tblArbeitskategorie.comparatorProperty());

        // disable highlighting of empty no-data rows in table
        tblArbeitskategorie.getStylesheets().add("styles/noAlternateRowHighlightingInEmptyRows.css");
        tblArbeitskategorie.setTableMenuButtonVisible(true);

    }

    /**
     * Update the whole GUI by basically populating the GUI with data from the given {@link Project}.
     *
     * @param proj the {@link Project} instance to be used
     */
    public void updateData(Project proj) {
        // Rebuilds everything from scratch on each call: the table data is reloaded and every tab
        // after the first is dropped before the tabs are added again.
        this.proj = proj;
        try {
            detailData.clear();
            detailData.addAll(Constants.ARBEITSKATEGORIEN);

            // keep only the first tab
            while (tabPane.getTabs().size() > 1) {
                tabPane.getTabs().removeLast();
            }

            // Tab layout after this method, by index: 0 from the layout, 1 cost category, 2
            // component label, 3 section group, 4 onward the project's free groups. The move
            // handlers' fixedTabs value depends on this order.
            Information information = ProjectUtil.getInformation(proj);

            Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
            // The description column is chosen by the project's own language here, whereas
            // initialize ordered the columns by the UI locale.
            if (localeCurrent == Locale.ITALY) {
                colBeschreibungDe.setVisible(false);
                colBeschreibungIt.setVisible(true);
            } else {
                colBeschreibungIt.setVisible(false);
                colBeschreibungDe.setVisible(true);
            }
            Tab tab = new Tab();
            tab.setClosable(false);
            StringProperty tabTextProperty = new SimpleStringProperty();
            tabTextProperty.setValue(resourceBundleHelper.getResourceString(RESOURCE_KEY_KOSTEN_KATEGORIE));

            tab.textProperty().bind(tabTextProperty);
            // The cost categories come from the application configuration rather than the project,
            // and the tab is set read-only through disableEditing.
            Configuration configuration = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
            eu.beltelix.myava.project._2017.Kategorie kategorie = configuration.getKostenkategorie();

            ResourceBundle resourceBundle =  ResourceBundle.getBundle("eu/beltelix/myava/allgemein/KategorieLayout");
            FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/KategorieLayout.fxml"),resourceBundle);
            Node node = (Node)fxmlLoader.load();
            KategorieLayoutController layoutController =  (KategorieLayoutController)fxmlLoader.getController();
            layoutController.disableEditing();
            layoutController.updateData(kategorie, resourceBundleHelper.getResourceString(RESOURCE_KEY_KOSTEN_KATEGORIE_BESCHREIBUNG));
            tab.setContent(node);
            tabPane.getTabs().add(tab);

            // Passing null as the list makes these two tabs fixed: they cannot be closed and get
            // no move menu, and they show the given title and description.
            addGruppe(information.getBauteilLabel(), null, resourceBundleHelper.getResourceString(RESOURCE_KEY_BAUTEIL_LABEL), resourceBundleHelper.getResourceString(RESOURCE_KEY_BAUTEIL_LABEL_BESCHREIBUNG));
            addGruppe(information.getTeilabschnitt(), null, resourceBundleHelper.getResourceString(RESOURCE_KEY_TEILABSCHNITT), resourceBundleHelper.getResourceString(RESOURCE_KEY_TEILABSCHNITT_BESCHREIBUNG));

            if (!information.getGruppe().isEmpty()) {
                List<Gruppe> lgruppe = proj.getInformation().getGruppe();
                // Indexes run in list order, so each tab is appended at position 4 plus its index
                // in lgruppe, matching the mapping used by the move actions.
                for (int i = 0; i < lgruppe.size(); i++) {
                    Gruppe g = lgruppe.get(i);
                    addGruppe(g, lgruppe);
                }
            }
        } catch (Exception e) {
            // A failure partway through leaves the tabs built so far in place and reports the
            // error in an alert.
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
