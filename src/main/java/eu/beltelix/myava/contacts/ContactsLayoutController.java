/*
 * Backs a JavaFX contacts screen: a filterable, sortable table of Contact2 rows in a master-detail
 * pane, with a contact editor loaded from ContactLayout.fxml beside it and handlers to add,
 * delete, save, cancel, refresh, import and export. Rows are loaded by a background Task from one
 * of three sources picked by the selected tab: numbered .cntx resources on the classpath, .vcf
 * files in the first configured contacts folder, or .cntx files in a folder. Each row reaches the
 * FX thread through addContact2Detail into detailData, which feeds filteredData and a SortedList
 * bound to the table's comparator. updateData must run after FXML injection and initialize,
 * because it loads the Configuration into conf, which most handlers read. When contactToUpdate is
 * set, the screen acts as a picker: isToImport shows the import button, which copies the selected
 * contact into that editor and closes the stage.
 */
package eu.beltelix.myava.contacts;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Contact2;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ContactSerDes;
import eu.beltelix.myava.util.AffiliationTypeText;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.Equality;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.contacts.ExcelContacts;
import eu.beltelix.myava.util.mdb.ContactImporter;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.MenuBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.xml.transform.TransformerFactoryConfigurationError;

import org.controlsfx.control.MasterDetailPane;
import org.controlsfx.control.PropertySheet;

public class ContactsLayoutController implements Initializable {
	/**
	 * Classpath path of the FXML layout and base name of its bundle; getResourceBundle loads the
	 * same base name as the last of the three bundles it combines.
	 */
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/contacts/ContactsLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/contacts/ContactsLayout";

    // MENU KEYS
    public static final String RESOURCE_KEY_MENU_CONTACTS = "menu.contacts";

    // Dialog keys
    public static final String RESOURCE_KEY_DLG_SPEICHERN_TITLE = "dlg.speichern.title";
    /**
     * Header key of the save-or-discard confirmation that the table's selection listener shows
     * when the previously selected contact differs from its file.
     */
    public static final String RESOURCE_KEY_DLG_SPEICHERN_HEADERTEXT = "dlg.speichern.headerText";
    public static final String RESOURCE_KEY_DLG_SPEICHERN_CONTENTTEXT = "dlg.speichern.contentText";

    public static final String RESOURCE_KEY_DLG_LOESCHEN_TITLE = "dlg.loeschen.title";
    /**
     * The delete header is formatted with the number of selected rows, passed as an argument to
     * getResourceString in handleButtonDelete.
     */
    public static final String RESOURCE_KEY_DLG_LOESCHEN_HEADERTEXT = "dlg.loeschen.headerText";
    public static final String RESOURCE_KEY_DLG_LOESCHEN_CONTENTTEXT = "dlg.loeschen.contentText";

    public static final String RESOURCE_KEY_DLG_IMPORT_TITLE = "dlg.import.title";
    /**
     * Formatted with the number of contacts read from the file after a vCard or legacy import.
     */
    public static final String RESOURCE_KEY_DLG_IMPORT_HEADERTEXT = "dlg.import.headerText";

    // Alerts
    public static final String RESOURCE_KEY_LBL_KEIN_KONTAKTEORDNER_GESETZT = "lbl.keinKontakteordnerGesetzt";
    /**
     * Shown once for each contact whose file ContactUtil.deleteContact reports as not deleted.
     */
    public static final String RESOURCE_KEY_LBL_LOESCHEN_NICHT_ERFOLGREICH = "lbl.loeschenNichtErfolgreich";

    /**
     * Package-private keys for the Excel column-mapping dialog: its header text and the info label
     * placed above the property sheet.
     */
    static final String RESOURCE_KEY_DLG_IMPORT_EXCEL_OPTIONEN = "dlg.import.excel.optionen";
    static final String RESOURCE_KEY_DLG_IMPORT_EXCEL_INFO = "dlg.import.excel.info";


    /**
     * Marker values that updateDetails compares with equals: the first is also the classpath
     * prefix of the numbered .cntx resources, the second selects vCard loading from the first
     * configured contacts folder instead of being used as a path.
     */
    static final String RESOURCE_CONTACTS_ADRESSEN_GEMEINDEN = "/contacts/AdressenGemeinden/";
    static final String RESOURCE_CONTACTS_VCARDS = "/contacts/VCARDS/";
    /**
     * Inclusive range of resource numbers read for the first marker, 116 resources in all; for i =
     * 1 the path is /contacts/AdressenGemeinden/1.cntx. Each must exist, since a missing one fails
     * Objects.requireNonNull and ends that load.
     */
    static final int CONTACTS_ADRESSEN_GEMEINDEN_FROM = 1;
    static final int CONTACTS_ADRESSEN_GEMEINDEN_TO = 116;

    /**
     * True in picker mode and on the two source tabs; initialize binds the import button to it and
     * the edit buttons to its negation, and updateDetailsContact passes it to the editor.
     */
    final BooleanProperty isToImport = new SimpleBooleanProperty();

    private static final Logger LOGGER = Logger.getLogger(ContactsLayoutController.class.getName());

    static {
    	try {
	        // Attaches the shared file handler only when Logging provides one; a SecurityException
	        // from addHandler is caught so loading this class does not fail on it.
	        if(Logging.LOGGER_FILE_HANDLER!=null) {
	        	LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
	        } 
    	} catch (SecurityException e) {
            // Ignore
        }
    }

    /**
     * Merges the Contact2Layout, ContactLayout and ContactsLayout bundles in that order, so keys
     * from any of the three resolve through one bundle; which bundle wins for a duplicate key is
     * decided by CombinedResourceBundle.
     */
    public static ResourceBundle getResourceBundle() {
    	final ResourceBundle contact2Bundle = ResourceBundle.getBundle("eu/beltelix/myava/contacts/Contact2Layout");
		final ResourceBundle contactBundle = ResourceBundle.getBundle("eu/beltelix/myava/contacts/ContactLayout");
		final ResourceBundle contactsBundle = ResourceBundle.getBundle("eu/beltelix/myava/contacts/ContactsLayout");
		return new CombinedResourceBundle(Arrays.asList(contact2Bundle, contactBundle, contactsBundle));
    }

    /**
     * Returns the window that holds the tab pane, or null before the pane is in a scene; the
     * dialogs below call initOwner only when this is non-null.
     */
    protected Window getOwner() {
        Window owner = null;
        if(tabPane != null && tabPane.getScene() != null) {
        	owner = tabPane.getScene().getWindow();
        }
        return owner;
    }

    @FXML
    TabPane tabPane;

    @FXML
    Tab tabGemeindenSuedtirol;

    @FXML
    Tab tabVCards;

    @FXML
    MasterDetailPane mdpContacts;

    @FXML
    TextField filterField;

    @FXML
    TableView<Contact2> tblContacts;

    @FXML
    Tab tabUserDetail;

    @FXML
    BorderPane tabUserDetailBorderPane;

    /**
     * View over detailData; its predicate starts by accepting every row and is replaced each time
     * the filter text changes.
     */
    FilteredList<Contact2> filteredData;

    /**
     * Backing list of the rows loaded for the current source; it is cleared at the start of each
     * load and changed on the FX thread, through Platform.runLater or from FX event handlers.
     */
    ObservableList<Contact2> detailData;

    @FXML
    TableColumn<Contact2, String> colContact;

    @FXML
    TableColumn<Contact2, AffiliationTypeText> colTyp;

    @FXML
    TableColumn<Contact2, String> colDescriptionDe;

    @FXML
    TableColumn<Contact2, String> colDescriptionIt;

    @FXML
    TableColumn<Contact2, String> colLastName;

    @FXML
    TableColumn<Contact2, String> colFirstName;

    @FXML
    TableColumn<Contact2, String> colId;

    @FXML
    TableColumn<Contact2, String> colContactFolder;

    @FXML
    MenuBar menuBar;

    @FXML
    ToolBar toolBarBottom;

    @FXML
    Button buttonDelete;

    @FXML
    Button buttonAdd;

    @FXML
    Button buttonRefresh;

    @FXML
    Button buttonCancel;

    @FXML
    Button buttonSave;

    @FXML
    Button buttonImport;

    /**
     * Editor of the project contact that the import button writes into; null when the screen is
     * opened as a plain contact manager.
     */
    ContactLayoutController contactToUpdate;

    /**
     * Closed after a successful import into contactToUpdate; the close is skipped when it is null.
     */
    Stage stage;

    /**
     * Handlers call getContactsFolder() on it, so they expect the task started by updateData to
     * have assigned it.
     */
    Configuration conf;

    /**
     * Stop flag for a running load: updateDetails sets it true at once so an earlier task returns
     * at its next check, then clears it on the FX thread before starting the new task.
     */
    boolean stopLoading = false;

    /**
     * Source of the latest load request; addContact2Detail drops rows whose contact folder
     * differs, so rows from an earlier source that arrive late are not mixed in.
     */
    String lastContactFolder = null;

    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Matching lower-cases both sides, so DATA.CNTX and a.VCF are accepted too; .cntx is also
     * stripped from file names to form row ids.
     */
    final String EXT_USER_CONTACT =".cntx";
    final String EXT_VCF_CONTACT =".vcf";

    /**
     * Row most recently passed to the editor; Save and Cancel act on it, and clearing the editor
     * with null leaves it unchanged.
     */
    Contact2 lastDetailContact;

    /**
     * Reloads the table for one source. The stop flag and lastContactFolder are set on the calling
     * thread, so older tasks stop and their late rows are filtered out; clearing the list,
     * resetting the editor and starting the task happen on the FX thread, so this can be called
     * from a background thread as updateData does.
     */
    void updateDetails(String contactFolder) {
    	stopLoading = true;
    	lastContactFolder = contactFolder;
        Platform.runLater(() -> {
                try {
                    // Refresh stays disabled while this load runs and is re-enabled by the
                    // succeeded handler below.
                    buttonRefresh.setDisable(true);
                    detailData.clear();

                    // Shows an empty editor before new rows arrive; updateDetailsContact(null)
                    // loads a fresh layout without data.
                    updateDetailsContact(null);
                    // Cleared here, after the old rows are gone, so the new task runs to the end
                    // unless another updateDetails call sets the flag again.
                    stopLoading = false;
                    LOGGER.info("ContactFolder: " + contactFolder);

                    Task<Void> task = new Task<>() {
                        @Override
                        protected Void call() throws JAXBException, IOException {
                        	// Classpath source: each resource is read through Resources.class; the
                        	// row gets an empty id and the marker as its folder, and the marker is
                        	// what addContact2Detail compares with lastContactFolder.
                        	if(RESOURCE_CONTACTS_ADRESSEN_GEMEINDEN.equals(contactFolder)) {
                        		for(int i=CONTACTS_ADRESSEN_GEMEINDEN_FROM; i<=CONTACTS_ADRESSEN_GEMEINDEN_TO;i++) {

                                    URL uContact = Resources.class.getResource(RESOURCE_CONTACTS_ADRESSEN_GEMEINDEN + i+ EXT_USER_CONTACT);
                                    Contact cnt = ContactSerDes.unmarshal(Objects.requireNonNull(uContact).openStream());
                                    Contact2 c2 = new Contact2("",contactFolder, cnt, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());
                                    LOGGER.info("Add Contact: "+c2);
                                    // Checked after each parse, so a newer request stops this loop
                                    // before it adds another row.
                                    if(stopLoading)
                            			return null;
                                    addContact2Detail(c2);

                            	}
                        	}else {
                        		File dcf;
                        		// The vCard marker reads from the first configured contacts
                        		// folder; any other value is used directly as a directory path.
                        		if(RESOURCE_CONTACTS_VCARDS.equals(contactFolder)) {
                        			dcf = new File(conf.getContactsFolder().getFirst());
                        		}else {
                        			dcf = new File(contactFolder);
                        		}
                                // listFiles returns null when the path is not a readable
                                // directory, and the null check then leaves the table empty; file
                                // order comes from the file system, while display order comes from
                                // the table sort.
                                File[] files = dcf.listFiles();
                                if(stopLoading)
                        			return null;
                                if (files != null ) {

                                    for (File f : files) {
                                        if(RESOURCE_CONTACTS_VCARDS.equals(contactFolder)) {
                                        	// vCard mode reads only .vcf files, and one file may
                                        	// yield several contacts; every contact from that file
                                        	// gets the file name as its id and the marker as its
                                        	// folder.
                                        	if (f.getName().toLowerCase().endsWith(EXT_VCF_CONTACT.toLowerCase())) {
                                        		LOGGER.info("VCF: "+f.getName());
                                        		List<Contact> contacts = ContactUtil.parseVCF(new FileInputStream(f));
                                        		if(stopLoading)
                                        			return null;
                                        		for(Contact contact:contacts) {
                                                    // The .cntx replace changes a .vcf name only if that
                                                    // name contains .cntx, so the id here is normally
                                                    // the full file name, such as cards.vcf.
                                                    Contact2 c2 = new Contact2(f.getName().replace(EXT_USER_CONTACT, ""),contactFolder, contact, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());
                                                    LOGGER.info("Add Contact: "+c2);
                                                    if(stopLoading)
                                            			return null;
                                                    addContact2Detail(c2);

                                        		}
                                        	}
                                        }else {
                                        	// Folder mode reads only .cntx files; the id is the
                                        	// file name without the extension, so abc.cntx gives
                                        	// id abc. The id and folder are what
                                        	// ContactUtil.getFile, updateContact and deleteContact
                                        	// later receive.
                                        	if (f.getName().toLowerCase().endsWith(EXT_USER_CONTACT.toLowerCase())) {
                                            	LOGGER.info("Unmarshall Contact: "+f);
                                                // try-with-resources closes each stream after
                                                // unmarshalling, including when ContactSerDes
                                                // throws.
                                                try (FileInputStream fis = new FileInputStream(f)){
                                                    Contact cnt = ContactSerDes.unmarshal(fis);
                                                    Contact2 c2 = new Contact2(f.getName().replace(EXT_USER_CONTACT, ""),contactFolder, cnt, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());
                                                    LOGGER.info("Add Contact: "+c2);
                                                    if(stopLoading)
                                            			return null;
                                                    addContact2Detail(c2);

                                                }
                                            }
                                        }
                                    }
                                }
                        	}
                        	return null;
                        }
                    };

                    // Runs only when call returns normally, which includes an early return after
                    // the stop flag was set.
                    task.setOnSucceeded(event -> Platform.runLater(() -> buttonRefresh.setDisable(false)));

                    // A daemon thread, so a running load does not keep the JVM alive after the
                    // last non-daemon thread ends.
                    Thread th = new Thread(task);
                    th.setDaemon(true);
                    th.start();

                }catch(Exception e) {
                    // Catches failures while preparing the load, such as loading the editor
                    // layout; exceptions thrown inside the task's call are not caught here.
                    LOGGER.warning(e.getMessage());
                    Platform.runLater(() -> DialogUtil.showAlertDialog(e, getOwner()));
                }
        		});
    }

    /**
     * Adds a row without selecting it.
     */
    protected void addContact2Detail(Contact2 c2) {
		addContact2Detail(c2,false);
	}

    /**
     * Queues the add on the FX thread, so the folder check runs there at the moment of adding,
     * against the latest lastContactFolder. With select true the new row becomes the selection,
     * which fires the table's selection listener.
     */
    protected void addContact2Detail(Contact2 c2, boolean select) {
		Platform.runLater(() -> {
			if(lastContactFolder!=null && lastContactFolder.equals(c2.getContactFolder())) {
				detailData.add(c2);
				if(select) {
					tblContacts.getSelectionModel().select(c2);
				}
			}
		});
	}

    /**
     * Wires the tab listener, button bindings, column factories, text filter, sorted view and
     * row-selection listener. No data is loaded here; loading starts with updateData or a tab
     * change.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

    	// The bundle handed over by FXMLLoader supplies every dialog text in this class through
    	// this helper.
    	resourceBundleHelper = new ResourceBundleHelper(resources);

    	Locale locale = LanguageResourceBundle.getLocalee();

    	try {

			// Each tab change clears the filter and reloads that tab's source. The two source tabs
			// turn on the import button and show the bottom toolbar only in picker mode; any other
			// tab shows the toolbar, turns Import on only in picker mode and reloads the first
			// configured folder if one exists.
			tabPane.getSelectionModel().selectedItemProperty().addListener((ov, told, tNew)-> {

					System.out.println("Tab Selection changed to "+tNew);

					// Setting the text fires the filter listener, so rows of the new source are
					// not hidden by the previous filter.
					filterField.setText("");

					if(tabGemeindenSuedtirol == tNew) {
						isToImport.setValue(true);
						if(contactToUpdate!=null) {
							toolBarBottom.setVisible(true);
					        toolBarBottom.setManaged(true);
                        } else {
					        toolBarBottom.setVisible(false);
					        toolBarBottom.setManaged(false);
                        }
						updateDetails(RESOURCE_CONTACTS_ADRESSEN_GEMEINDEN);
					}else if(tabVCards == tNew) {
						isToImport.setValue(true);
                        if (contactToUpdate != null) {
					        toolBarBottom.setVisible(true);
					        toolBarBottom.setManaged(true);
                        } else {
					        toolBarBottom.setVisible(false);
					        toolBarBottom.setManaged(false);
                        }
						updateDetails(RESOURCE_CONTACTS_VCARDS);
					}else {
						isToImport.setValue(contactToUpdate != null);
				        toolBarBottom.setVisible(true);
				        toolBarBottom.setManaged(true);
						if(!conf.getContactsFolder().isEmpty()) {
							updateDetails(conf.getContactsFolder().getFirst());
						}
					}
			});

        	// Import is visible and laid out only while isToImport is true; the other buttons are
        	// visible only while it is false, but keep their layout space, because only their
        	// visibility is bound.
        	buttonImport.visibleProperty().bind(isToImport);
        	buttonImport.managedProperty().bind(isToImport);
        	buttonDelete.visibleProperty().bind(isToImport.not());
        	buttonAdd.visibleProperty().bind(isToImport.not());
        	buttonRefresh.visibleProperty().bind(isToImport.not());
        	buttonCancel.visibleProperty().bind(isToImport.not());
        	buttonSave.visibleProperty().bind(isToImport.not());

    		// Cell value factories return observable properties of Contact2, which the table
    		// listens to, so changes to them repaint the cell.
    		colContact.setCellValueFactory(param -> ((Contact2) param.getValue()).combiProperty());

    		colTyp.setCellValueFactory(param -> ((Contact2) param.getValue()).affiliationTextProperty());

    		colDescriptionDe.setCellValueFactory(param -> ((Contact2) param.getValue()).descriptionDeProperty());
			// Only one description column is shown: the Italian one when the locale is
			// Locale.ITALY, the German one otherwise. Both tests compare references with ==.
			if(Locale.ITALY==locale) {
       			colDescriptionDe.setVisible(false);
       		}
			colDescriptionIt.setCellValueFactory(param -> ((Contact2) param.getValue()).descriptionItProperty());
			if(Locale.ITALY!=locale) {
       			colDescriptionIt.setVisible(false);
       		}
    		colLastName.setCellValueFactory(param -> param.getValue().lastNameProperty());
    		colFirstName.setCellValueFactory(param -> param.getValue().firstNameProperty());

    		// Id and folder columns are hidden but can be switched on through the table menu
    		// button enabled below.
    		colId.setCellValueFactory(param -> ((Contact2) param.getValue()).idProperty());
    		colId.setVisible(false);

    		colContactFolder.setCellValueFactory(param -> ((Contact2) param.getValue()).contactFolderProperty());
    		colContactFolder.setVisible(false);

            // detailData feeds filteredData, which feeds the SortedList set as the table's items,
            // so rows are added to detailData and never to the table directly.
            detailData = FXCollections.observableArrayList();

            filteredData = new FilteredList<>(detailData, dE -> true);

        	// A row matches when the lower-cased filter text is a substring of any of nine fields,
        	// with null fields taken as empty. For example, filter text "mer" matches a row whose
        	// German town is "Meran" even if no name contains it. The combined description is
        	// always built with German and Italian, whatever the locale.
        	filterField.textProperty().addListener((observable, oldValue, newValue) ->
             filteredData.setPredicate(contact -> {
                 // If filter text is empty, display all contacts.
                 if (newValue == null || newValue.isEmpty()) {
                     return true;
                 }

                 // Compare names, descriptions, towns and PEC e-mail of every contact with filter text.
                 String lowerCaseFilter = newValue.toLowerCase();

                // A town with no entry for the language gives null, which the checks below turn
                // into an empty string.
                LanguageString lsTownDe=LanguageStringUtil.retrieveLanguageString(contact.contact.getAddressTown(), "de");
                LanguageString lsTownIt=LanguageStringUtil.retrieveLanguageString(contact.contact.getAddressTown(), "it");

                String s1 = (contact.getCombi()==null) ? "" : contact.getCombi();
                String s2 = (contact.getCombiDescription(Language.Language1.Deutsch, Language.Language2.Italienisch)==null) ? "" : contact.getCombiDescription(Language.Language1.Deutsch, Language.Language2.Italienisch);
                String s3 = (contact.getFirstName()==null) ? "" : contact.getFirstName();
                String s4 = (contact.getLastName()==null) ? "" : contact.getLastName();
                String s5 = (contact.getDescriptionDe()==null) ? "" : contact.getDescriptionDe();
                String s6 = (contact.getDescriptionIt()==null) ? "" : contact.getDescriptionIt();

                String s7 = (lsTownDe==null || lsTownDe.getValue()==null) ? "" : lsTownDe.getValue();
                String s8 = (lsTownIt==null || lsTownIt.getValue()==null) ? "" : lsTownIt.getValue();
                String s9 = (contact.getContact().getPecEmail()==null) ? "" : contact.getContact().getPecEmail();

                 return  s1.toLowerCase().contains(lowerCaseFilter)
                 || s2.toLowerCase().contains(lowerCaseFilter)
                 || s3.toLowerCase().contains(lowerCaseFilter)
                 || s4.toLowerCase().contains(lowerCaseFilter)
                 || s5.toLowerCase().contains(lowerCaseFilter)
                 || s6.toLowerCase().contains(lowerCaseFilter)
                 || s7.toLowerCase().contains(lowerCaseFilter)
                 || s8.toLowerCase().contains(lowerCaseFilter)
                 || s9.toLowerCase().contains(lowerCaseFilter);
             }));

			// Binding the comparator makes header clicks sort the view; the type column is the
			// initial sort key.
			SortedList<Contact2> sortedList = new SortedList<>(filteredData);
			tblContacts.setItems(sortedList);
			sortedList.comparatorProperty().bind(tblContacts.comparatorProperty());
	        tblContacts.setTableMenuButtonVisible(true);
	        tblContacts.getSortOrder().add(colTyp);
	        tblContacts.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
	        tblContacts.getStylesheets().add("styles/noAlternateRowHighlightingInEmptyRows.css");

	        // Built for its effect on the table; no reference to it is kept.
	        new TableFilter2<>(tblContacts, false);

            // With exactly one row selected, the previous row is checked first: outside import
            // mode and off tabGemeindenSuedtirol, its in-memory contact is compared with its file,
            // and if they differ the user chooses between storing and discarding. Then the editor
            // shows the new row. No selection or several selected rows clear the editor.
            tblContacts.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
                    try {

                        if(newValue != null && tblContacts.getSelectionModel().getSelectedItems().size()==1) {
                            if(oldValue != null && !isToImport.get() && tabPane.getSelectionModel().getSelectedItem() != tabGemeindenSuedtirol) {
                                File oldContactFile = ContactUtil.getFile(oldValue.getId(), oldValue.getContactFolder());

                                boolean equal = Equality.checkXMLContactEquality(oldValue.getContact(), oldContactFile);
                                LOGGER.info("Contact equal: " + equal);
                                if(!equal) {
                                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                                    alert.getButtonTypes().clear();

                                    alert.getButtonTypes().addAll(ButtonType.YES, ButtonType.NO);

                                    alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_SPEICHERN_TITLE));
                                    alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_SPEICHERN_HEADERTEXT));
                                    if(getOwner() != null) {
                                        alert.initOwner(getOwner());
                                    }
                                    Optional<ButtonType> result = alert.showAndWait();

                                    // The alert offers only Yes and No, so OK cannot come back
                                    // here; any answer other than Yes reloads the saved file and
                                    // drops the edits.
                                    if (result.isPresent() && (result.get() == ButtonType.OK || result.get() == ButtonType.YES)) {
                                        storeUpdate(oldValue);
                                    }else {
                                        cancelUpdate(oldValue);
                                    }
                                }
                            }
                            updateDetailsContact(newValue);
                        } else {
                            updateDetailsContact(null);
                        }
                    } catch (IOException | JAXBException | TransformerFactoryConfigurationError e) {
                        // File and XML errors are only logged; when one occurs before the last
                        // step, the editor keeps the earlier contact.
                        LOGGER.severe(e.getMessage());
                    }
            });
        }catch (Exception e) {
            // Failures while wiring the controls are logged and shown; the screen may then be
            // partly set up.
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }



    /**
     * Replaces the row with a new Contact2 built from the same id, folder and contact, so the
     * table and filter see the changed values. indexOf relies on Contact2.equals; when the row is
     * not in the list, index is -1, nothing is replaced and a warning is logged.
     */
    void updateMaster(Contact2 oldValue) {
        Contact cold = oldValue.getContact();
        int index = detailData.indexOf(oldValue);
        if(index>=0 && index<detailData.size()) {
            Contact2 c2 = new Contact2(oldValue.getId(), oldValue.getContactFolder(), cold, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());
            detailData.set(index, c2);
        } else {
        	LOGGER.warning("updateMaster with valid index: " + index);
        }
    }

    /**
     * Discards unsaved edits by re-reading the file found from id and folder into the row, then
     * refreshing it; a null row is ignored. A missing file makes FileInputStream throw
     * FileNotFoundException to the caller.
     */
    void cancelUpdate(Contact2 oldValue) throws JAXBException, IOException {
        if(oldValue != null) {
            File oldContactFile = ContactUtil.getFile(oldValue.getId(), oldValue.getContactFolder());
            try (FileInputStream fis = new FileInputStream(oldContactFile)){
                Contact cold = ContactSerDes.unmarshal(fis);
                oldValue.setContact(cold);

                updateMaster(oldValue);
            }
        }
    }

    /**
     * Writes the row's current contact with ContactUtil.updateContact and then refreshes the row;
     * it needs a non-null row, and handleButtonSave passes lastDetailContact, which stays null
     * until a row has been shown.
     */
    void storeUpdate(Contact2 oldValue) throws JAXBException, TransformerFactoryConfigurationError, IOException {
        Contact cold = oldValue.getContact();
        ContactUtil.updateContact(cold, oldValue.getId(), oldValue.getContactFolder());

        updateMaster(oldValue);
    }

    /**
     * Loads a new ContactLayout.fxml with its own bundle on every call and puts it in the detail
     * pane. With a row, the row's Contact goes to the editor inside a new ProjectContact together
     * with isToImport, and the row becomes lastDetailContact; with null an empty editor is shown.
     */
    void updateDetailsContact(Contact2 c2) throws IOException {

        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/contacts/ContactLayout");
        FXMLLoader fxmlLoader = new FXMLLoader(
            Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/contacts/ContactLayout.fxml"),
            resourceBundle);
        Node node = fxmlLoader.load();

        ContactLayoutController layoutController = fxmlLoader.getController();

        if(c2 != null) {
            ProjectContact pj=new ProjectContact();
            pj.setContact(c2.getContact());
            layoutController.updateData(pj, new SimpleStringProperty(), isToImport);
            lastDetailContact = c2;
        }
        tabUserDetailBorderPane.setCenter(node);
    }

    /**
     * Reloads the first configured contacts folder and does nothing when none is configured; the
     * Excel import also calls it through Platform.runLater after storing its contacts.
     */
    @FXML
    protected void handleButtonRefresh() {
        try {
            if(!conf.getContactsFolder().isEmpty()) {
            	updateDetails(conf.getContactsFolder().getFirst());
            }
        } catch(Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Writes the contact last shown in the editor, then shows an empty editor; the row stays in
     * the table.
     */
    @FXML
    protected void handleButtonSave() {
        try {
            storeUpdate(lastDetailContact);
            updateDetailsContact(null);
        } catch(Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Reloads the last shown contact from its file, dropping edits, then shows an empty editor.
     */
    @FXML
    protected void handleButtonCancel() {
        try {
            cancelUpdate(lastDetailContact);
            updateDetailsContact(null);
        } catch(Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Exports every loaded row in detailData, including rows hidden by the filter, with language
     * it for Locale.ITALY and de otherwise.
     */
    @FXML
    protected void handleExportToExcelContacts() {
        try {
            String lang = "de";
            Locale locale = LanguageResourceBundle.getLocalee();
            if(Locale.ITALY == locale) {
                lang = "it";
            }
            List<Contact> cnts = new ArrayList<>();
            for(Contact2 cnt2 : detailData) {
                cnts.add(cnt2.getContact());
            }
            ExcelContacts.exportContacts(cnts, lang);
        } catch(Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Asks for an Excel file and shows a property sheet mapping 24 contact fields to column
     * numbers, with defaults 0 to 23 in the order listed. The chosen numbers are read into finals
     * after the dialog closes, so the background task can capture them. Only OK_DONE starts the
     * import; each contact is stored by addContact in the first configured folder, and the table
     * is then refreshed.
     */
    @FXML
    protected void handleImportExcelContacts() {
    	final int kodexTyp;
    	final int kodexRechtsfaehigkeit;
    	final int kodexBezeichnungDe;
    	final int kodexBezeichnungIt;
    	final int kodexTitle;
    	final int kodexLastname;
    	final int kodexFirstname;
    	final int kodexAdresseDe;
    	final int kodexAdresseIt;
    	final int kodexOrtDe;
    	final int kodexOrtIt;
    	final int kodexPostleitzahl;
  		final int kodexLand;
  		final int kodexPecEmail;
  		final int kodexTelefonnummer;
    	final int kodexSteuernummer;
    	final int kodexMwstNummer;
    	final int kodexGeburtsdatum;
    	final int kodexGeburtsort;
    	final int kodexGeburtsland;
    	final int kodexInpsMatrikelnummer;
    	final int kodexInailMatrikelnummer;
    	final int kodexBauarbeiterkasseNummer;
    	final int kodexBauarbeiterkasseEintragung;


		try {
            LOGGER.info("About to start importing Excel Contacts");
			// A null file means the chooser was cancelled, and the method ends without any dialog.
			File f = FileChooserUtil.getFileChooserExcel(null).showOpenDialog(getOwner());
			if (f != null) {
				PropertySheet propertySheetExcel = new PropertySheet();
				propertySheetExcel.setModeSwitcherVisible(false);
				propertySheetExcel.setSearchBoxVisible(false);
				propertySheetExcel.setPropertyEditorFactory(new ImportItemEditorFactory());

                // Each property starts with its default SpalteWahl; the editor factory edits the
                // value, and the property holds the user's choice.
                ObjectProperty<Object> sopTyp = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(0));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.typ", sopTyp));

				ObjectProperty<Object> sopRechtsfaehigkeit = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(1));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.rechtsfaehigkeit", sopRechtsfaehigkeit));

                ObjectProperty<Object> sopBezeichnungDe = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(2));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.bezeichnungDe", sopBezeichnungDe));

                ObjectProperty<Object> sopBezeichnungIt = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(3));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.bezeichnungIt", sopBezeichnungIt));

				ObjectProperty<Object> sopTitle = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(4));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.title", sopTitle));

				ObjectProperty<Object> sopLastname = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(5));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.lastname", sopLastname));

				ObjectProperty<Object> sopFirstname = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(6));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.firstname", sopFirstname));

				ObjectProperty<Object> sopAdresseDe = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(7));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.adresseDe", sopAdresseDe));

				ObjectProperty<Object> sopAdresseIt = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(8));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.adresseIt", sopAdresseIt));

				ObjectProperty<Object> sopOrtDe = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(9));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.ortDe", sopOrtDe));

				ObjectProperty<Object> sopOrtIt = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(10));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.ortIt", sopOrtIt));

  				ObjectProperty<Object> sopPostleitzahl = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(11));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.postleitzahl", sopPostleitzahl));

				ObjectProperty<Object> sopLand = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(12));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.land", sopLand));

        		ObjectProperty<Object> sopPecEmail = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(13));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.pecEmail", sopPecEmail));

        		ObjectProperty<Object> sopTelefonnummer = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(14));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.telefonnummer", sopTelefonnummer));

				ObjectProperty<Object> sopSteuernummer = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(15));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.steuernummer", sopSteuernummer));

				ObjectProperty<Object> sopMwstNummer = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(16));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.mwstNummer", sopMwstNummer));

				ObjectProperty<Object> sopGeburtsdatum = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(17));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.geburtsdatum", sopGeburtsdatum));

				ObjectProperty<Object> sopGeburtsort = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(18));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.geburtsort", sopGeburtsort));

				ObjectProperty<Object> sopGeburtsland = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(19));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.geburtsland", sopGeburtsland));

				ObjectProperty<Object> sopInpsMatrikelnummer = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(20));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.inpsMatrikelnummer", sopInpsMatrikelnummer));

				ObjectProperty<Object> sopInailMatrikelnummer = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(21));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.inailMatrikelnummer", sopInailMatrikelnummer));

				ObjectProperty<Object> sopBauarbeiterkasseNummer = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(22));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.bauarbeiterkasseNummer", sopBauarbeiterkasseNummer));

				ObjectProperty<Object> sopBauarbeiterkasseEintragung = new SimpleObjectProperty<>(new ImportItemEditorFactory.SpalteWahl(23));
                propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.bauarbeiterkasseEintragung", sopBauarbeiterkasseEintragung));

                // The info text sits above the sheet, wrapped, on a translucent yellow background.
                BorderPane bpExcel = new BorderPane();
                Label labelInfo = new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_EXCEL_INFO));
                labelInfo.setWrapText(true);
                labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
                bpExcel.setTop(labelInfo);
				bpExcel.setCenter(propertySheetExcel);

				BorderPane bp = new BorderPane();
				bp.setCenter(bpExcel);

				// Blocks until the mapping dialog is closed.
				Optional<ButtonType> result = showExportDialog(bp);

				// The casts expect each property to still hold a SpalteWahl; they run even when
				// the user cancels, before the result is tested.
				kodexTyp = ((ImportItemEditorFactory.SpalteWahl)sopTyp.get()).col();
				kodexRechtsfaehigkeit = ((ImportItemEditorFactory.SpalteWahl)sopRechtsfaehigkeit.get()).col();
				kodexBezeichnungDe = ((ImportItemEditorFactory.SpalteWahl)sopBezeichnungDe.get()).col();
				kodexBezeichnungIt = ((ImportItemEditorFactory.SpalteWahl)sopBezeichnungIt.get()).col();
				kodexTitle = ((ImportItemEditorFactory.SpalteWahl)sopTitle.get()).col();
				kodexLastname = ((ImportItemEditorFactory.SpalteWahl)sopLastname.get()).col();
				kodexFirstname = ((ImportItemEditorFactory.SpalteWahl)sopFirstname.get()).col();
				kodexAdresseDe = ((ImportItemEditorFactory.SpalteWahl)sopAdresseDe.get()).col();
				kodexAdresseIt = ((ImportItemEditorFactory.SpalteWahl)sopAdresseIt.get()).col();
				kodexOrtDe = ((ImportItemEditorFactory.SpalteWahl)sopOrtDe.get()).col();
				kodexOrtIt = ((ImportItemEditorFactory.SpalteWahl)sopOrtIt.get()).col();
				kodexPostleitzahl = ((ImportItemEditorFactory.SpalteWahl)sopPostleitzahl.get()).col();
				kodexLand = ((ImportItemEditorFactory.SpalteWahl)sopLand.get()).col();
				kodexPecEmail = ((ImportItemEditorFactory.SpalteWahl)sopPecEmail.get()).col();
				kodexTelefonnummer = ((ImportItemEditorFactory.SpalteWahl)sopTelefonnummer.get()).col();
				kodexSteuernummer = ((ImportItemEditorFactory.SpalteWahl)sopSteuernummer.get()).col();
				kodexMwstNummer = ((ImportItemEditorFactory.SpalteWahl)sopMwstNummer.get()).col();
				kodexGeburtsdatum = ((ImportItemEditorFactory.SpalteWahl)sopGeburtsdatum.get()).col();
				kodexGeburtsort = ((ImportItemEditorFactory.SpalteWahl)sopGeburtsort.get()).col();
				kodexGeburtsland = ((ImportItemEditorFactory.SpalteWahl)sopGeburtsland.get()).col();
				kodexInpsMatrikelnummer = ((ImportItemEditorFactory.SpalteWahl)sopInpsMatrikelnummer.get()).col();
				kodexInailMatrikelnummer = ((ImportItemEditorFactory.SpalteWahl)sopInailMatrikelnummer.get()).col();
				kodexBauarbeiterkasseNummer = ((ImportItemEditorFactory.SpalteWahl)sopBauarbeiterkasseNummer.get()).col();
				kodexBauarbeiterkasseEintragung = ((ImportItemEditorFactory.SpalteWahl)sopBauarbeiterkasseEintragung.get()).col();

				// Cancel, or any button without OK_DONE data, skips the import; the column numbers
				// read above are then unused.
				if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {

					Task<Void> task = new Task<>() {
						@Override
						protected Void call() throws Exception{
				        	// From row 1: row 0 holds the header that exportContacts0 writes.
				        	List<Contact> cnts =ExcelContacts.importContacts(f, 1,
                            kodexTyp,kodexRechtsfaehigkeit,kodexBezeichnungDe,kodexBezeichnungIt,kodexTitle,kodexLastname,kodexFirstname,
				        			kodexAdresseDe,kodexAdresseIt,kodexOrtDe,kodexOrtIt,kodexPostleitzahl,kodexLand,kodexPecEmail,kodexTelefonnummer,kodexSteuernummer,kodexMwstNummer,kodexGeburtsdatum, kodexGeburtsort, kodexGeburtsland,
                            kodexInpsMatrikelnummer, kodexInailMatrikelnummer, kodexBauarbeiterkasseNummer, kodexBauarbeiterkasseEintragung);
				        	// Each contact is written to its own file under a new random id; when
				        	// no folder is configured, addContact throws and the task fails.
				        	for(Contact cnt: cnts) {
                                addContact(cnt);
				        	}
				        	// The refresh is queued on the FX thread after all files are written,
				        	// so the reload finds them.
				        	Platform.runLater(ContactsLayoutController.this::handleButtonRefresh);
							return null;
						}

						@Override
						protected void failed() {
			                // Task.failed runs on the FX thread, so the dialog can be shown
			                // directly here.
			                LOGGER.warning("handleImportExcelContacts() failed with " + getException());
							DialogUtil.showAlertDialog(getException(), getOwner());
						}
					};
					// Not a daemon thread, so an import in progress keeps the JVM running until it
					// ends.
					new Thread(task).start();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

    /**
     * Wraps the given node in a modal dialog with an OK_DONE button and Cancel and waits for the
     * answer; the Excel import uses it.
     */
    private Optional<ButtonType> showExportDialog(Node node) {
		Dialog<ButtonType> dialog = new Dialog<>();
		dialog.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_TITLE));
		dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_EXCEL_OPTIONEN));

		// The caller tests the button data, not this instance, so any button with OK_DONE data
		// counts as confirmation.
		ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
		dialog.getDialogPane().getButtonTypes().addAll(previewButtonType, ButtonType.CANCEL);


		BorderPane borderPane = new BorderPane();
		borderPane.setCenter(node);

		dialog.getDialogPane().setContent(borderPane);
		if(getOwner()!=null) {
			dialog.initOwner(getOwner());
		}

 		// An empty Optional or ButtonType.CANCEL comes back when the user cancels.
 		return dialog.showAndWait();
	}

    /**
     * Parses one .vcf file and, for each contact, shows it in the editor, stores it under a new
     * random id in the first configured folder and queues its row. The alert reports how many
     * contacts were parsed; with no configured folder, getFirst throws and the error dialog is
     * shown instead.
     */
    @FXML
    protected void handleImportVCards() {
		try {
            LOGGER.info("About to start importing VCards Contacts");
			File f = FileChooserUtil.getFileChooserVCF(null).showOpenDialog(getOwner());
			if (f != null) {
				// One file may contain several vCards, and each becomes its own contact.
				List<Contact> contacts = ContactUtil.parseVCF(new FileInputStream(f));
				for(Contact cnt: contacts) {
					String id = UUID.randomUUID().toString();
					String cntFolder = conf.getContactsFolder().getFirst();
					Contact2 cnt2 = new Contact2(id,cntFolder, cnt, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());

					// Loading the editor before storing means a failure there ends the loop before
					// this contact is written; the editor ends up showing the last imported
					// contact.
					updateDetailsContact(cnt2);

					// Writes the contact under the same id that the row carries, so later saves
					// and deletes find this file.
					ContactUtil.storeContact(cnt, cntFolder, id);

					// The row appears only while the table shows that same folder; otherwise the
					// file is stored but not listed until that folder is loaded.
					addContact2Detail(cnt2);
				}

		        Alert alert = new Alert(Alert.AlertType.INFORMATION);
		        alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_TITLE));
		        alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_HEADERTEXT, contacts.size()));

				if(getOwner()!=null) {
					alert.initOwner(getOwner());
				}
		        alert.showAndWait();

			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

    /**
     * Same flow as the vCard import, but ContactImporter reads the contacts from the chosen file,
     * whatever its type.
     */
    @FXML
    protected void handleImportOldMyavaContacts() {
		try {
			File f = FileChooserUtil.getFileChooserAll(null).showOpenDialog(getOwner());
			if (f != null) {
				// The count in the alert below is the size of this list, which is only reached
				// when every contact was stored without an exception.
				List<Contact> contacts = ContactImporter.getContacts(f);


				for(Contact cnt: contacts) {
					String id = UUID.randomUUID().toString();
					String cntFolder = this.conf.getContactsFolder().getFirst();
					Contact2 cnt2 = new Contact2(id,cntFolder, cnt, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());

					updateDetailsContact(cnt2);

					ContactUtil.storeContact(cnt, cntFolder, id);

					addContact2Detail(cnt2);
				}

		        Alert alert = new Alert(Alert.AlertType.INFORMATION);
		        alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_TITLE));
		        alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_IMPORT_HEADERTEXT, contacts.size()));

				if(getOwner()!=null) {
					alert.initOwner(getOwner());
				}
		        alert.showAndWait();

			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

    /**
     * Creates a sample contact, stores it under a new id, shows it in the editor and adds its row
     * already selected.
     */
    @FXML
    protected void handleButtonAdd() {
        try {
            Contact cnt = ContactUtil.createSampleContact();
            Contact2 cnt2  = addContact(cnt);

            updateDetailsContact(cnt2);

            // Selecting the row fires the selection listener, which may first ask about unsaved
            // changes of the previous row and then reloads the editor for this one.
            addContact2Detail(cnt2,true);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Stores the contact in the first configured folder under a random UUID id and returns its row
     * without adding it to the table; with no folder it throws an Exception carrying the localized
     * message, and nothing is written.
     */
    Contact2 addContact(Contact cnt) throws Exception {
        if(!conf.getContactsFolder().isEmpty()) {
            String id = UUID.randomUUID().toString();
            String cntFolder = conf.getContactsFolder().getFirst();
            Contact2 cnt2  = new Contact2(id,cntFolder, cnt, LanguageResourceBundle.getLocaleeLanguage1(), LanguageResourceBundle.getLocaleeLanguage2());
            ContactUtil.storeContact(cnt, cntFolder, id);
            return cnt2;
        } else {
        	throw new Exception(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KEIN_KONTAKTEORDNER_GESETZT));
        }
    }

    /**
     * Acts only in picker mode with exactly one selected row: the picked contact replaces the
     * editor's contact while the editor's existing ProjectContact link is kept, then the picker
     * stage closes. With no row or several rows selected it does nothing.
     */
    @FXML
    protected void handleButtonImport() {
        try {
        	if(contactToUpdate != null) {
                Contact2 c2 = tblContacts.getSelectionModel().selectedItemProperty().getValue();
                if(tblContacts.getSelectionModel().getSelectedItems().size()==1 && c2 != null) {

                	//Keep the original project contact of the contact to update
                	ProjectContact pcGesVertreter=contactToUpdate.contact.getContact().getProjectContact();

                    // From here on contactToUpdate.contact holds the picked row's Contact; the
                    // editor is refreshed before the saved ProjectContact is put back on it.
                    contactToUpdate.contact.setContact(c2.getContact());
                    contactToUpdate.updateData(contactToUpdate.contact, contactToUpdate.tabText);

                    //Restore the original project contact on the updated contact
                    contactToUpdate.contact.getContact().setProjectContact(pcGesVertreter);

                    if(stage!=null) {
                    	stage.close();
                    }
                }
            }
        } catch(Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Asks for confirmation with the number of selected rows, deletes each row's file, then
     * reloads the first configured folder, which rebuilds the table instead of removing rows one
     * at a time.
     */
    @FXML
    protected void handleButtonDelete() {
        try {
        	int cnt = tblContacts.getSelectionModel().getSelectedItems().size();
            if(cnt==0) {
                return;
            }

            //Check if user wants to continue
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_TITLE));
            alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_HEADERTEXT, cnt));
            alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN_CONTENTTEXT));
			if(getOwner()!=null) {
				alert.initOwner(getOwner());
			}
            Optional<ButtonType> result = alert.showAndWait();

            // Cancel, closing the alert or any answer other than OK leaves everything unchanged.
            if (result.isEmpty() || result.get() != ButtonType.OK) {
                return;
            }

            // ... user chose OK
            for(Contact2 c2:tblContacts.getSelectionModel().getSelectedItems()) {
                // Deleting files leaves detailData untouched, so the selection list being iterated
                // does not change until the reload below; a failed delete shows a non-blocking
                // alert and the loop goes on.
                boolean success = ContactUtil.deleteContact(c2.getId(),c2.getContactFolder());
                if(!success) {
                    Alert info = new Alert(Alert.AlertType.INFORMATION);
                    info.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN_NICHT_ERFOLGREICH));
                    info.show();
                }
            }

            // The reload runs after the loop even if some deletes failed, so the table matches the
            // files on disk.
            if(!conf.getContactsFolder().isEmpty()) {
            	updateDetails(conf.getContactsFolder().getFirst());
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Entry point after the FXML load: sets picker mode from contactToUpdate, hides the menu bar
     * in picker mode, then loads the configuration on a daemon thread and starts the first reload
     * from there. Calling updateDetails from that thread works because it changes the scene only
     * inside Platform.runLater.
     */
    public void updateData(ContactLayoutController contactToUpdate, Stage stage) {

    	this.contactToUpdate = contactToUpdate;

    	this.stage = stage;

    	// Sets the import bindings immediately, before any tab change fires the tab listener.
    	isToImport.setValue(this.contactToUpdate != null);
        menuBar.visibleProperty().set(this.contactToUpdate == null);
        menuBar.managedProperty().set(this.contactToUpdate == null);

        Task<Void> task = new Task<>() {
            @Override
            protected Void call() {
                try {
                    // conf is assigned on this background thread and later read by handlers on the
                    // FX thread.
                    conf=ConfigurationUtil.loadConfiguration(ConfigurationUtil.getConfigurationLocation());
                    if(!conf.getContactsFolder().isEmpty()) {
                        updateDetails(conf.getContactsFolder().getFirst());
                    }
                } catch (Exception e) {
                    LOGGER.warning(e.getMessage());
                    // The error dialog is queued on the FX thread, because this code runs outside
                    // it.
                    Platform.runLater(()->DialogUtil.showAlertDialog(e, getOwner()));
                }
                return null;
            }
        };

        Thread th = new Thread(task);
        th.setDaemon(true);
        th.start();
    }

}
