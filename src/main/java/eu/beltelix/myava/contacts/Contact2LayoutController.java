/*
 * JavaFX controller for a contact tab that wraps an embedded contact editor and adds import and
 * save actions. updateData must run before saving, because it stores the ProjectContact that
 * handleSave reads, makes sure it carries a Contact, and hands both on to the embedded controller.
 * Import delegates to ContactUtil with the embedded controller as its target. Save asks for
 * confirmation in a dialog built from the combined resource bundle and, on OK, stores the contact
 * in the first configured contacts folder on a background daemon thread.
 */
package eu.beltelix.myava.contacts;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.ContactUtil;

import java.net.URL;
import java.util.Arrays;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.StringProperty;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

public class Contact2LayoutController implements Initializable {

    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/contacts/Contact2Layout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/contacts/Contact2Layout";
    static final String RESOURCE_KEY_DLG_SAVE_TITLE = "dlg.save.title";
    static final String RESOURCE_KEY_DLG_SAVE_HEADERTEXT = "dlg.save.headerText";
    static final String RESOURCE_KEY_DLG_SAVE_CONTENTTEXT = "dlg.save.contentText";
    /**
     * FXML injects nested controllers into a field named after the include's fx:id plus
     * "Controller", so this name must stay in step with the layout file.
     */
    @FXML
    private ContactLayoutController embeddedContactController;
    private final static Logger LOGGER = Logger.getLogger(Contact2LayoutController.class.getName());

    static {
        // Attaching the shared file handler can throw SecurityException; it is swallowed so
        // loading this class never fails, and logging then uses only the default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * Merges this layout's bundle with the embedded ContactLayout bundle so one helper can resolve
     * both the save-dialog keys and the embedded editor's texts; both bundles are looked up anew
     * on each call.
     */
    public static ResourceBundle getResourceBundle() {
        ResourceBundle contact2LayoutBundle = ResourceBundle.getBundle("eu/beltelix/myava/contacts/Contact2Layout");
        ResourceBundle contactLayoutBundle = ResourceBundle.getBundle("eu/beltelix/myava/contacts/ContactLayout");
        return new CombinedResourceBundle(Arrays.asList(contact2LayoutBundle, contactLayoutBundle));

    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    ProjectContact contact;

    public void updateData(ProjectContact contact, StringProperty tabText) {
        this.contact = contact;
        // A missing Contact is replaced by an empty one, so neither the embedded editor nor a
        // later save ever sees null here.
        if (contact.getContact() == null) {
            contact.setContact(new Contact());
        }
        embeddedContactController.updateData(contact, tabText);
    }

    @FXML
    protected void handleImport() {
        // owner stays null, so the dialogs opened from this handler are not tied to any window.
        Window owner = null;

        try {
            ContactUtil.showContacts(embeddedContactController, owner);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    @FXML
    protected void handleSave() {
        Window owner = null;

        try {
            // The task body runs off the JavaFX thread and reloads the configuration from disk on
            // each save, so a changed contacts folder takes effect without restarting.
            Task<Void> task = new Task<Void>() {

                @Override
                protected Void call() {

                    try {
                        Configuration conf = ConfigurationUtil.loadConfiguration(ConfigurationUtil.getConfigurationLocation());
                        // A fresh random UUID is passed as the store id for every confirmed save.
                        String id = UUID.randomUUID().toString();
                        // getFirst throws NoSuchElementException when no contacts folder is
                        // configured; the catch below logs it and shows it as an alert.
                        String contactFolder = conf.getContactsFolder().getFirst();
                        ContactUtil.storeContact(contact.getContact(), contactFolder, id);
                    } catch (Exception e) {
                        LOGGER.warning(e.getMessage());
                        // Dialogs may only be shown on the JavaFX application thread, so the
                        // worker posts the alert through runLater.
                        Platform.runLater(() -> {
                            DialogUtil.showAlertDialog(e, owner);
                        });
                    }
                    return null;
                }

            };
            ResourceBundleHelper resourceBundleHelper = new ResourceBundleHelper(getResourceBundle());

            resourceBundleHelper.getResourceString("");
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_SAVE_TITLE));
            alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_SAVE_HEADERTEXT));
            // The contact is rendered with the two language arguments and inserted as the argument
            // of the content-text pattern, giving the user a summary of what will be stored.
            String sc = ContactUtil.toString(contact.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch);
            alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_SAVE_CONTENTTEXT, sc));
            if (owner != null) {
                alert.initOwner(owner);
            }
            Optional<ButtonType> result = alert.showAndWait();
            // Cancelling or closing the dialog gives an empty or non-OK result, and then nothing
            // is started or stored.
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // A daemon thread does not keep the JVM alive on exit; each confirmation starts
                // the task exactly once.
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();
            }

        } catch (Exception e) {
            // This catch covers failures while building the dialog, such as a missing resource
            // key, but not failures inside the task, which are reported by the task itself.
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }
}
