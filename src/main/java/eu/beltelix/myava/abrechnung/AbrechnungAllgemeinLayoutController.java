/*
 * Builds a tab pane for one billing model. It adds a surcharge tab and a contracts tab, each
 * loaded from its own FXML, and one tab per entry of the billing's project contact list; each
 * contact tab holds property sheets for contract type and short code, plus two contact editors for
 * the company and its legal representative. FXMLLoader calls initialize first, which sets up the
 * resource helper that every label lookup needs; updateData must come next, because it stores the
 * ProjectCache that all handlers read. The inner item and editor-factory classes link
 * PropertySheet edits to a contact's relation and Infos, and relabel that contact's tab when the
 * relation changes.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.contacts.Contact2LayoutController;
import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class AbrechnungAllgemeinLayoutController implements Initializable {
    public static final String RESOURCE_LOCATION
            = "eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout.fxml";
    public static final String RESOURCE_BUNDLE
            = "eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout";
    /**
     * Keys looked up through resourceBundleHelper; the item class reuses lbl.vertragTyp and
     * lbl.kuerzel as its item keys, so one string both selects the property and gives its
     * displayed name.
     */
    final static String RESOURCE_KEY_TAB_ZUSCHLAG = "tab.zuschlag";
    final static String RESOURCE_KEY_TAB_VERTRAEGE = "tab.vertraege";
    final static String RESOURCE_KEY_LBL_UNTERAUFTRAG = "lbl.unterauftrag";
    final static String RESOURCE_KEY_LBL_HAUPTVERTRAG = "lbl.hauptvertrag";
    final static String RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN = "lbl.hauptunternehmen";
    final static String RESOURCE_KEY_LBL_VERTRAG_TYP = "lbl.vertragTyp";
    final static String RESOURCE_KEY_LBL_KUERZEL = "lbl.kuerzel";
    final static String RESOURCE_KEY_TP_UNTERNEHMEN = "tp.unternehmen";
    final static String RESOURCE_KEY_TP_GESETZLICHER_VERTRETER = "tp.gesetzlicherVertreter";
    final static String RESOURCE_KEY_DLG_ENTFERNE_UNTERNEHMEN_TITLE = "dlg.entferneUnternehmen.title";
    final static String RESOURCE_KEY_DLG_ENTFERNE_UNTERNEHMEN_HEADER_TEXT = "dlg.entferneUnternehmen.headerText";
    final static String RESOURCE_KEY_DLG_ENTFERNE_UNTERNEHMEN_CONTENT_TEXT = "dlg.entferneUnternehmen.contentText";
    private static final Logger LOGGER = Logger.getLogger(AbrechnungAllgemeinLayoutController.class.getName());
    /**
     * Set only by updateData; until then every handler that reaches projectCache fails.
     */
    ProjectCache projectCache;
    /**
     * Links each contact to its tab, so an edited contract type can relabel the right tab;
     * updateData clears it before rebuilding.
     */
    final Map<ProjectContact, Tab> uTabs = new HashMap<>();
    /**
     * Choice options for a read-only contract type; the null-relation entry lets a main contractor
     * be shown.
     */
    final List<VertragTyp> listVertragTypsAll = new ArrayList<>();
    /**
     * Choice options for an editable contract type; because VertragTyp.equals treats null and
     * "Teilnehmend" alike, a main-contract value still matches the first entry here.
     */
    final List<VertragTyp> listVertragTypsEditable = new ArrayList<>();
    private ResourceBundleHelper resourceBundleHelper;
    @FXML
    TabPane tabPane;

    static {
        // Attaches the shared file handler when one exists; a SecurityException from addHandler is
        // ignored, so class loading never fails on it.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException err) {
        }
    }

    /**
     * VertragTyp is an inner class and needs this instance; its toString reads
     * resourceBundleHelper, so the labels only resolve once initialize has run.
     */
    public AbrechnungAllgemeinLayoutController() {
        listVertragTypsAll.add(new VertragTyp(null));
        listVertragTypsAll.add(new VertragTyp("Teilnehmend"));
        listVertragTypsAll.add(new VertragTyp("Subunternehmer"));
        listVertragTypsEditable.add(new VertragTyp("Teilnehmend"));
        listVertragTypsEditable.add(new VertragTyp("Subunternehmer"));
    }

    /**
     * Returns null while tabPane is not injected or not yet in a scene, so callers must accept a
     * missing owner.
     */
    protected Window getOwner() {
        Window owner = null;
        if (this.tabPane != null && this.tabPane.getScene() != null) {
            owner = this.tabPane.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Appends a new subcontractor with an empty Contact to the billing's list and opens a tab for
     * it; any exception is shown in an alert instead of escaping the FXML handler.
     */
    @FXML
    protected void handleAddUnternehmen() {
        try {
            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            ProjectContact pc = new ProjectContact();
            pc.setRelation("Subunternehmer");
            pc.setContact(new Contact());
            abrechnung.getProjectContact().add(pc);
            // The new entry's list position; with two existing contacts it is 2, so the tab
            // becomes closable, its type editable, and it is labelled with the subcontract text
            // plus " 3". With an empty list it would be 0 and be treated as the fixed main
            // contractor.
            int index = abrechnung.getProjectContact().size() - 1;
            Tab t = addUnternehmer(pc, index);
            this.tabPane.getSelectionModel().select(t);
        } catch (Exception err) {
            DialogUtil.showAlertDialog(err, getOwner());
        }
    }

    /**
     * Finds pcX by identity (==), not equals, and numbers the tab by its 1-based list position,
     * with the label key chosen by relation. For example, a contact at position 0 with a null
     * relation gets the main-company text plus " 1". "???" marks a contact no longer in the list.
     */
    void setTabText(Tab tab, ProjectContact pcX) {
        for (int i = 0; i < projectCache.getAbrechnung().getProjectContact().size(); i++) {
            ProjectContact pc = projectCache.getAbrechnung().getProjectContact().get(i);
            if (pc == pcX) {
                if ("Subunternehmer".equals(pc.getRelation())) {
                    tab.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERAUFTRAG) + " " + (i + 1));
                } else {
                    tab.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_HAUPTUNTERNEHMEN) + " " + (i + 1));
                }
                return;
            }
        }
        tab.setText("???");
    }

    /**
     * Creates and selects the contact's tab before filling it; index decides both whether the
     * contract type is editable and whether the tab can be closed, and 0 marks the main
     * contractor.
     */
    Tab addUnternehmer(ProjectContact pc, int index) throws IOException {
        Tab tab = new Tab();
        uTabs.put(pc, tab);
        setTabText(tab, pc);
        this.tabPane.getTabs().add(tab);
        this.tabPane.getSelectionModel().select(tab);
        BorderPane bp = new BorderPane();

        PropertySheet propertySheetL = new PropertySheet();
        propertySheetL.setPropertyEditorFactory(new AbrechnungUnternehmenPropertyEditorFactory());
        propertySheetL.setSearchBoxVisible(false);
        propertySheetL.setModeSwitcherVisible(false);
        // The contract type is read-only only for index 0; the editor factory then offers
        // listVertragTypsAll, which can show a null relation.
        propertySheetL.getItems().add(new AbrechnungUnternehmenItem(pc, index != 0, AbrechnungUnternehmenItem.CATEGORY_BASIC, AbrechnungUnternehmenItem.KEY_VERTRAG_TYP));

        PropertySheet propertySheetR = new PropertySheet();
        propertySheetR.setPropertyEditorFactory(new AbrechnungUnternehmenPropertyEditorFactory());
        propertySheetR.setSearchBoxVisible(false);
        propertySheetR.setModeSwitcherVisible(false);
        // The short-code sheet is always editable, whatever the index.
        propertySheetR.getItems().add(new AbrechnungUnternehmenItem(pc, true, AbrechnungUnternehmenItem.CATEGORY_BASIC, AbrechnungUnternehmenItem.KEY_KUERZEL));

        HBox hboxPS = new HBox();
        propertySheetL.setPrefWidth(10000);
        propertySheetR.setPrefWidth(10000);
        hboxPS.getChildren().add(propertySheetL);
        hboxPS.getChildren().add(propertySheetR);

        bp.setTop(hboxPS);

        HBox hbox = new HBox();
        hbox.setPadding(new Insets(0, 10, 10, 10));
        bp.setCenter(hbox);

        TitledPane tp = new TitledPane();
        hbox.getChildren().add(tp);
        tp.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_TP_UNTERNEHMEN));
        tp.setCollapsible(false);
        tp.setPrefWidth(10000);
        tp.setPrefHeight(10000);

        // Loads a fresh contact editor through the context class loader and binds it to the
        // company contact itself.
        FXMLLoader fxmlLoader = new FXMLLoader(
                Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/contacts/Contact2Layout.fxml"),
                Contact2LayoutController.getResourceBundle());
        Node node = fxmlLoader.load();
        Contact2LayoutController layoutController = fxmlLoader.getController();
        layoutController.updateData(pc, null);
        tp.setContent(node);

        TitledPane tpGesetzlicherVertreter = new TitledPane();
        hbox.getChildren().add(tpGesetzlicherVertreter);
        tpGesetzlicherVertreter.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_TP_GESETZLICHER_VERTRETER));
        tpGesetzlicherVertreter.setCollapsible(false);
        tpGesetzlicherVertreter.setPrefWidth(10000);
        tpGesetzlicherVertreter.setPrefHeight(10000);

        // If the contact has no nested legal representative, a sample person contact is created
        // and attached, so the second editor always has data; this changes the project model even
        // if the user never edits that field.
        if (pc.getContact().getProjectContact() == null) {
            Contact c = ContactUtil.createSampleContact();
            c.setAffiliation(AffiliationType.PERSON);
            ProjectContact pcGesver = new ProjectContact();
            pcGesver.setContact(c);
            pc.getContact().setProjectContact(pcGesver);
        }
        FXMLLoader fxmlLoaderGesetzlicherVertreter = new FXMLLoader(
                Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/contacts/Contact2Layout.fxml"),
                Contact2LayoutController.getResourceBundle());
        Node nodeGesetzlicherVertreter = fxmlLoaderGesetzlicherVertreter.load();
        Contact2LayoutController layoutControllerGesetzlicherVertreter = fxmlLoaderGesetzlicherVertreter.getController();
        // The second editor instance is bound to the nested representative entry, not to pc.
        layoutControllerGesetzlicherVertreter.updateData(pc.getContact().getProjectContact(), null);
        tpGesetzlicherVertreter.setContent(nodeGesetzlicherVertreter);

        tab.setContent(bp);
        // Only tabs after the first get a close handler that asks for confirmation. OK removes the
        // contact; any other answer consumes the event, which keeps the tab open.
        if (index > 0) {
            tab.setOnCloseRequest((Event e) -> {
                LOGGER.info("Try to close " + tab.getId());
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_ENTFERNE_UNTERNEHMEN_TITLE));
                alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_ENTFERNE_UNTERNEHMEN_HEADER_TEXT, ContactUtil.toString(
                        pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch)));
                alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_ENTFERNE_UNTERNEHMEN_CONTENT_TEXT));
                if (getOwner() != null) {
                    alert.initOwner(getOwner());
                }
                Optional<ButtonType> result = alert.showAndWait();
                if (result.isPresent() && result.get() == ButtonType.OK) {
                    // Löschen des Unternehmers und seiner Einträge in den Massbuch-Positionen
                    Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                    // The index is looked up again at close time, because earlier removals may
                    // have shifted this contact's position since its tab was built.
                    int removeIndex = abrechnung.getProjectContact().indexOf(pc);
                    ProjectContact removePC = abrechnung.getProjectContact().remove(removeIndex);
                    if (removePC != null) {
                        // Each Massbuch position's subcontractor list is kept parallel to the
                        // contact list. With contacts A, B, C, closing B removes index 1 from the
                        // contacts and from every position list holding at least two entries.
                        for (MassbuchPosition mbp : abrechnung.getMassbuch()) {
                            // Shorter position lists have no entry for this contact and are left
                            // unchanged.
                            if (mbp.getSubunternehmer().size() > removeIndex) {
                                mbp.getSubunternehmer().remove(removeIndex);
                            }
                        }
                    }
                } else {
                    e.consume();
                }
            });
        } else {
            tab.setClosable(false);
        }

        return tab;
    }

    /**
     * FXMLLoader calls this after field injection, passing the bundle it was created with; the
     * helper built here supplies all tab, pane and dialog texts.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");
        resourceBundleHelper = new ResourceBundleHelper(resources);
        tabPane.getStylesheets().add("styles/tabPanePadding.css");
        tabPane.getStyleClass().add("contentAbrechnung");
    }

    /**
     * Appends the surcharge tab, the contracts tab, then one tab per contact, in that order. It
     * never clears tabPane, so it expects an empty pane; a second call would add tabs and another
     * selection listener. Errors end the build and are shown in an alert.
     */
    public void updateData(ProjectCache projectCache) {
        this.projectCache = projectCache;
        try {
            // The same property instance, starting at 0, goes to both the surcharge and the
            // contracts controllers, so they share it.
            ObjectProperty<Long> berechnungUpdate = new SimpleObjectProperty<>();
            berechnungUpdate.set(0L);
            {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungZuschlagLayout");
                FXMLLoader fxmlLoader = new FXMLLoader(
                        Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungZuschlagLayout.fxml"),
                        resourceBundle);
                Node node = fxmlLoader.load();
                AbrechnungZuschlagLayoutController controller = fxmlLoader.getController();
                Project project = projectCache.getProject();
                // Runs before the surcharge controller receives the cache.
                AngebotUtil.makeSureAngebotExistsAndIsSelected(project);
                controller.updateData(projectCache, berechnungUpdate);
                Tab tab = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_ZUSCHLAG));
                tab.setClosable(false);
                tab.setContent(node);
                tabPane.getTabs().add(tab);
                // Verträge-Tab wird erst bei der ersten Auswahl geladen
                tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {
                    // Only the contracts tab carries String user data, and its content stays null
                    // until loading succeeds, so it is loaded on first selection only. After a
                    // failure the content is still null, and the next selection tries again.
                    if (tNew != null && tNew.getContent() == null && tNew.getUserData() != null && tNew.getUserData() instanceof String) {
                        try {
                            ResourceBundle vertraegeBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/AbrechnungVertraegeLayout");
                            FXMLLoader fxmlLoaderVertraege = new FXMLLoader(
                                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/AbrechnungVertraegeLayout.fxml"),
                                    vertraegeBundle);
                            Node nodeVertraege = fxmlLoaderVertraege.load();
                            AbrechnungVertraegeLayoutController controllerVertraege = fxmlLoaderVertraege.getController();
                            controllerVertraege.updateData(projectCache, berechnungUpdate);
                            tNew.setContent(nodeVertraege);
                        } catch (Exception err) {
                            // Load errors are logged and shown here, because an exception from a
                            // listener would not reach updateData's catch.
                            LOGGER.warning(err.getMessage());
                            DialogUtil.showAlertDialog(err, getOwner());
                        }
                    }
                });
                Tab tabVertraege = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_VERTRAEGE));
                tabVertraege.setClosable(false);
                tabVertraege.setUserData("Verträge");
                tabPane.getTabs().add(tabVertraege);
            }

            // Rebuilds the contact map, passing each list position as index, so the first contact
            // becomes the fixed, non-closable main contractor.
            uTabs.clear();
            for (int i = 0; i < projectCache.getAbrechnung().getProjectContact().size(); i++) {
                ProjectContact pc = projectCache.getAbrechnung().getProjectContact().get(i);
                addUnternehmer(pc, i);
            }
            // addUnternehmer selected each contact tab as it was added; this switches back to the
            // surcharge tab at position 0, which does not trigger the lazy contracts load.
            tabPane.getSelectionModel().select(0);
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, getOwner());
        }
    }

    /**
     * Any relation other than "Subunternehmer" maps to a null-relation type. So "Teilnehmend"
     * yields VertragTyp(null), which shows the main-contract label and still equals the
     * "Teilnehmend" choice.
     */
    public VertragTyp getUnternehmenTyp(String relation) {
        if ("Subunternehmer".equals(relation)) {
            return new VertragTyp(relation);
        } else {
            return new VertragTyp(null);
        }
    }

    /**
     * Contract type of a {@link ProjectContact}, shown as choice in the PropertySheet.
     */
    public class VertragTyp {
        /**
         * Null or a relation string; only "Subunternehmer" is told apart from everything else.
         */
        final String relation;

        public VertragTyp(String relation) {
            this.relation = relation;
        }

        /**
         * Gives the text shown in the choice editor; every relation other than "Subunternehmer"
         * shows the main-contract label.
         */
        @Override
        public String toString() {
            if ("Subunternehmer".equals(relation)) {
                return resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_UNTERAUFTRAG);
            } else {
                return resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_HAUPTVERTRAG);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o == this) {
                return true;
            }
            if (o instanceof VertragTyp other) {
                if (relation == null && other.relation == null) {
                    return true;
                }
                if (relation == null) {
                    return !"Subunternehmer".equals(other.relation);
                }
                if (other.relation == null) {
                    return !"Subunternehmer".equals(relation);
                }
                boolean b1Sub = "Subunternehmer".equals(relation);
                boolean b2Sub = "Subunternehmer".equals(other.relation);
                return b1Sub == b2Sub;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the appropriate editor for the given {@link PropertySheet.Item}. If there is no
     * special editor for this particular property type, the default editor is returned.
     */
    public class AbrechnungUnternehmenPropertyEditorFactory extends DefaultPropertyEditorFactory {
        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof AbrechnungUnternehmenItem aui) {
                if (aui.key.equals(AbrechnungUnternehmenItem.KEY_VERTRAG_TYP)) {
                    PropertyEditor<?> pe;
                    if (item.isEditable()) {
                        pe = Editors.createChoiceEditor(item, listVertragTypsEditable);
                    } else {
                        pe = Editors.createChoiceEditor(item, listVertragTypsAll);
                    }
                    return pe;
                }
            }
            return super.call(item);
        }
    }

    /**
     * This PropertySheet.Item implementation is ProjectContact specific and links
     * values to properties of the project contact.
     */
    public class AbrechnungUnternehmenItem implements PropertySheet.Item {
        public static final String CATEGORY_BASIC = "Basic";
        public static final String KEY_VERTRAG_TYP = RESOURCE_KEY_LBL_VERTRAG_TYP;
        public static final String KEY_KUERZEL = RESOURCE_KEY_LBL_KUERZEL;

        private final String key;
        private final String category;

        final ProjectContact pc;
        final boolean editable;

        /**
         * Creates an empty Infos on the contact when missing, so the short code always has a place
         * to be read and written.
         */
        public AbrechnungUnternehmenItem(ProjectContact pc, boolean editable, String category, String key) {
            this.pc = pc;
            this.editable = editable;
            this.key = key;
            this.category = category;
            if (pc.getInfos() == null) {
                pc.setInfos(new Infos());
            }
        }

        /**
         * The contract type reports Enum.class although its values are VertragTyp; the editor
         * factory handles it by key before the type matters. Everything else is String.
         */
        @Override
        public Class<?> getType() {
            Class<?> type;
            switch (key) {
                case KEY_VERTRAG_TYP: {
                    type = Enum.class;
                    break;
                }
                default: {
                    type = String.class;
                }
            }
            return type;
        }

        @Override
        public String getCategory() {
            return category;
        }

        /**
         * Name and description are the same localized text for the key.
         */
        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public boolean isEditable() {
            return editable;
        }

        /**
         * The contract type comes from the contact's relation; the short code is read from the
         * contact's Infos under "KontaktKuerzel"; unknown keys give null.
         */
        @Override
        public Object getValue() {
            Object value;
            switch (key) {
                case KEY_VERTRAG_TYP: {
                    value = getUnternehmenTyp(pc.getRelation());
                    break;
                }
                case KEY_KUERZEL: {
                    value = InfosUtil.getString(pc.getInfos(), "KontaktKuerzel");
                    break;
                }
                default: {
                    value = null;
                    break;
                }
            }
            return value;
        }

        /**
         * A null value becomes a null string, which is passed on for the short code.
         */
        @Override
        public void setValue(Object value) {
            String svalue;
            if (value == null) {
                svalue = null;
            } else {
                svalue = value.toString();
            }
            switch (key) {
                case KEY_VERTRAG_TYP: {
                    // Only VertragTyp values are applied. The chosen relation is stored as is (for
                    // example "Teilnehmend"), and the tab label is recomputed so it switches
                    // between the subcontract and main-company texts.
                    if (value instanceof AbrechnungAllgemeinLayoutController.VertragTyp ut) {
                        pc.setRelation(ut.relation);
                        Tab tab = uTabs.get(pc);
                        if (tab != null) {
                            setTabText(tab, pc);
                        }
                    }
                    break;
                }
                case KEY_KUERZEL: {
                    InfosUtil.setString(pc.getInfos(), "KontaktKuerzel", svalue);
                    break;
                }
            }
        }

        /**
         * Always empty; the sheet gets values only through getValue.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            return Optional.empty();
        }
    }
}
