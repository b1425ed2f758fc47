/*
 * Drives the sign-in window. initialize fills the language box, restores a remembered user name
 * and password hash from user preferences, and starts background version and configuration checks.
 * A sign-in, whether from the button or from openFile, first offers any pending update. It then
 * hashes the password or reuses the stored hash and runs the remote logon on a daemon thread while
 * the form is disabled. Results return to the JavaFX thread: success records license data,
 * replaces this window with the main scene and starts license, cleanup and memory watchers, and
 * each failure type shows a message in lblMessage.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.filelock.LockException;
import eu.beltelix.myava.license.LogonException;
import eu.beltelix.myava.license.LogonManager;
import eu.beltelix.myava.license.LogonResponse;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.task.CleanupTempTask;
import eu.beltelix.myava.task.ConfigurationTask;
import eu.beltelix.myava.task.LicenseTask;
import eu.beltelix.myava.task.VersionTask;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.memory.MemoryWarningSystem;

import jakarta.xml.bind.JAXBException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.HyperlinkLabel;

/**
 * Serves as both the BorderPane root and the FXML controller. The OK path calls
 * logonScene.getStage() with no null check, so setLogonScene must be called before a logon can
 * succeed.
 */
public class LogonLayoutController extends BorderPane implements Initializable {
	
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/LogonLayout.fxml";
  /**
   * Base name that handleLanguageChange reloads with ResourceBundle.getBundle, which picks the
   * bundle for the JVM default locale at that moment.
   */
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/LogonLayout";
    
  /**
   * Keys looked up through resourceBundleHelper. The dialog and label texts are fetched when they
   * are shown, so they follow whichever language is active then.
   */
  static final String RESOURCE_KEY_LABEL_USER = "label.user";
  static final String RESOURCE_KEY_LABEL_PASSWORD = "label.password";
  static final String RESOURCE_KEY_LABEL_LANGUAGE = "label.language";
  static final String RESOURCE_KEY_TEXTFIELD_PROMPT_USER = "textfield.prompt.user";
  static final String RESOURCE_KEY_TEXTFIELD_PROMPT_PASSWORD = "textfield.prompt.password";
  static final String RESOURCE_KEY_CHECKBOX_REMEMBERCREDENTIALS = "checkbox.rememberCredentials";
  static final String RESOURCE_KEY_BUTTON_CANCEL = "button.cancel";
  static final String RESOURCE_KEY_BUTTON_SIGNIN = "button.signIn";
  static final String RESOURCE_KEY_DIALOG_UPDATE_TITLE = "dialog.update.title";
  static final String RESOURCE_KEY_DIALOG_UPDATE_HEADER = "dialog.update.header";
  static final String RESOURCE_KEY_DIALOG_UPDATE_CONTENT = "dialog.update.content";
  static final String RESOURCE_KEY_DIALOG_UPDATE_BUTTONOK = "dialog.update.buttonOK";
  static final String RESOURCE_KEY_DIALOG_UPDATE_BUTTONCANCEL = "dialog.update.buttonCancel";
  static final String RESOURCE_KEY_DIALOG_MEMORY_HEADER = "dialog.memory.header";
  static final String RESOURCE_KEY_DIALOG_MEMORY_CONTENT = "dialog.memory.content";
  static final String RESOURCE_KEY_DIALOG_LICENSEEXPIRED_TITLE = "dialog.licenseExpired.title";
  static final String RESOURCE_KEY_DIALOG_LICENSEEXPIRED_HEADER = "dialog.licenseExpired.header";
  static final String RESOURCE_KEY_DIALOG_LICENSEEXPIRED_CONTENT = "dialog.licenseExpired.content";
  static final String RESOURCE_KEY_LABEL_INVALIDCREDENTIALS = "label.invalidCredentials";
  static final String RESOURCE_KEY_LABEL_USERCOLLISION = "label.userCollision";
  static final String RESOURCE_KEY_LABEL_INVALIDRESPONSE = "label.invalidResponse";
  static final String RESOURCE_KEY_LABEL_LICENSEEXPIRED = "label.licenseExpired";
  static final String RESOURCE_KEY_LABEL_SOFTWAREVERSIONSUPPORTEXPIRED = "label.softwareVersionSupportExpired";
  static final String RESOURCE_KEY_LABEL_FAILURE = "label.failure";
  static final String RESOURCE_KEY_LABEL_TIMEOUT = "label.timeout";
  
  /**
   * Password hash restored from preferences. While it is non-null, sign-in sends it instead of
   * hashing the field text, and any edit to the password field sets it back to null.
   */
  byte[] storedPassword = null;
  /**
   * File handed in through openFile. After a successful logon it is opened in the main scene and
   * added to its recent files, but only if it still exists.
   */
  File toOpen = null;
  
  private static final Logger LOGGER = Logger.getLogger(LogonLayoutController.class.getName());
  
  /**
   * Static, so it is shared by all instances. The listener added below makes each change also set
   * the JVM default locale, which getBundle and the Locale.getDefault check on saving rely on.
   * Setting it to an equal value fires no change.
   */
  private static final ObjectProperty<Locale> locale = new SimpleObjectProperty(Locale.getDefault());
  static {
    // Attaches the shared file handler when one exists. A SecurityException is swallowed so class
    // initialisation still completes.
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException e) {
      
    }
    locale.addListener((ChangeListener<Locale>)(observable, oldValue, newValue) -> Locale.setDefault(newValue));
  }
  
  /**
   * A null f is ignored. A non-null f is stored in toOpen even when it does not exist, but only an
   * existing file posts an immediate sign-in to the FX thread. That sign-in uses the remembered or
   * typed credentials, and any exception from it is only logged.
   */
  public void openFile(File f) {
    if (f != null) {
      toOpen = f;
      if (toOpen.exists()) {
        LOGGER.info("Trying to launch file and login directly for " + toOpen);
        Platform.runLater(() -> {
          try {
            handleButtonSignIn();  
          } catch (Exception e) {
            LOGGER.warning(e.getLocalizedMessage());  
          }
        });
                
      }
    }
  }
  
  /**
   * Read by the memory listener and set before a warning dialog is posted. The FX thread clears it
   * once the dialog closes, so later warnings can show again.
   */
  static boolean memoryDialogShowing = false;  
    
  @FXML
  private TextField textfieldUser;
  
  @FXML
  private TextField textfieldPassword;
  
  @FXML
  private Label labelUser;
  
  @FXML
  private Label labelPassword;
  
  @FXML
  private Label labelLanguage;
  
  @FXML
  private Label lblMessage;
  
  @FXML
  private ImageView imageLogo;
  
  @FXML
  private ComboBox<LocalDisplayLanguage> comboBoxLanguage;
  
  @FXML
  private Button buttonSignIn;
  
  @FXML
  private Button buttonCancel;
  
  @FXML
  private CheckBox checkboxRememberCredentials;
  
  /**
   * Replaced in initialize and on each language change. The logon result handlers read it when
   * they run, so their texts use the language current at that time.
   */
  private ResourceBundleHelper resourceBundleHelper;
  
  /**
   * Its text and style are bound in initialize to properties that the version check updates.
   */
  @FXML
  HyperlinkLabel hyperlinkUpdate;
    
  private LogonScene logonScene;
  
  public void setLogonScene(LogonScene logonScene) {
    this.logonScene = logonScene;
  }
  
  /**
   * Returns null until setLogonScene is called or while the scene has no window. Every caller
   * checks for null before passing the result to initOwner.
   */
  protected Window getOwner() {
    Window owner = null;
    if (logonScene != null)
      owner = logonScene.getWindow();
    return owner;
  }
    
  /**
   * Relies on an item being selected. initialize selects the first entry, so a selection exists
   * from then on.
   */
  Locale getSelectedLanguage() {
    return comboBoxLanguage.getSelectionModel().getSelectedItem().locale;
  }
  
  /**
   * Toggles every input of the form together. Sign-in disables them before starting the logon
   * thread.
   */
  void disableControls(boolean disable) {
    buttonSignIn.setDisable(disable);
    buttonCancel.setDisable(disable);
    textfieldUser.setDisable(disable);
    textfieldPassword.setDisable(disable);
    comboBoxLanguage.setDisable(disable);
    checkboxRememberCredentials.setDisable(disable);
  }

  @FXML
  protected void handleButtonSignIn() {
    try {
      LOGGER.info("Logon pushed");
      // When the version check found an update, the user may download it instead of logging on.
      // Accepting calls handleHyperlink, which opens the download page and exits the JVM, so the
      // return below is never followed by a logon.
      if (VersionTask.updateAvailable.get()) {
        Alert alert = new Alert(AlertType.CONFIRMATION);
        alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_UPDATE_TITLE));
        alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_UPDATE_HEADER));
        alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_UPDATE_CONTENT));
        ButtonType buttonTypeOk = new ButtonType(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_UPDATE_BUTTONOK), ButtonData.OK_DONE);
        ButtonType buttonTypeCancel = new ButtonType(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_UPDATE_BUTTONCANCEL), ButtonData.CANCEL_CLOSE);
        alert.getButtonTypes().setAll(buttonTypeOk, buttonTypeCancel);
        if (getOwner() != null) {
          alert.initOwner(getOwner());
        }
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == buttonTypeOk) {
          handleHyperlink("Update");
          return;
        }
      }
      // A null field becomes an empty name. Surrounding whitespace is trimmed, so the same name is
      // sent, stored and passed to LicenseTask.
      String username = textfieldUser.getText() == null ? "" : textfieldUser.getText().trim();
      byte[] passwordHash;
      // storedPassword holds the restored hash. The field listener resets it on any text change,
      // so a password the user typed is hashed here.
      if (storedPassword == null) {
        String password = textfieldPassword.getText();
        passwordHash = LogonManager.hash(password);
      }
      else {
        passwordHash = storedPassword;
      }
      
      // Only the network logon runs on the worker thread. Every UI change, the whole success path
      // included, is posted back with Platform.runLater.
      Task<Void> task = new Task<Void>() {          
        @Override protected Void call() {
          try {
            // The controls are disabled on the FX thread before the task starts, and enabled
            // again there after call() posts its result, whether the logon worked or failed.
            LogonResponse resp = LogonManager.logon(username, passwordHash, Constants.getVersionShort());
            Platform.runLater(() -> {
              try {
                switch  (resp.logonResponseType) {
                  case OK -> {
                      Locale locSelected = getSelectedLanguage();
                      LanguageResourceBundle.setLocale(locSelected);
                      Date expire = resp.getValidTill();
                      Date now = new Date();
                      if (expire != null) {
                        // days runs from now to the expiry date. For example, 10 days left shows
                        // the notice with 10 put into the header, while 15 or more shows nothing.
                        // A null expiry skips the check.
                        int days = LogonManager.daysBetween(now, expire);
                        if (days < 15) {
                          Alert alert = new Alert(AlertType.INFORMATION);
                          alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LICENSEEXPIRED_TITLE));
                          alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LICENSEEXPIRED_HEADER, days));
                          alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LICENSEEXPIRED_CONTENT));
                          if (getOwner() != null) {
                            alert.initOwner(getOwner());
                          }
                          alert.showAndWait();
                        }
                      }
                      // License data is handed to LicenseRuntime before the main scene is built.
                      LicenseRuntime.setLicenseOwner(resp.getOwner());
                      LicenseRuntime.setLicenseExpire(resp.getValidTill());
                      LicenseRuntime.setLicenseUsername(username);
                      if (resp.getModule() == null) {
                        LicenseRuntime.setLicenseModules(null);
                      }
                      else {
                        // The module string is split on single spaces, so "A B" gives the list [A,
                        // B]. A null module leaves the module list null.
                        LicenseRuntime.setLicenseModules(List.of(resp.getModule().split(" ")));                                
                      }                            
                      LicenseRuntime.setLicenseTest(resp.isTestLicense());                          
                      // pass user name and software version on to the file based lock
                      FileLock.getInstance().putKey("licenseUsername", username);
                      FileLock.getInstance().putKey("softwareVersion", Constants.getVersionShort());
                      
                      logonScene.getStage().close();
                      MyAVAApp.Resource res = MyAVAApp.getMainResource();
                      Stage stage = new Stage();     
                      Screen initScreen = null;                 
                      // With an owner, the new stage is owned by it and gets the first screen that
                      // overlaps the owner's bounds. Otherwise initScreen stays null.
                      if (getOwner() != null) {
                        stage.initOwner(getOwner());
                        ObservableList<Screen> currentScreens = Screen.getScreensForRectangle(getOwner().getX(), getOwner().getY(), getOwner().getWidth(), getOwner().getHeight());
                        if (!currentScreens.isEmpty()) {
                          initScreen = currentScreens.getFirst();                                
                        }
                      }
                      MainScene ms = new MainScene(res, stage, initScreen);
                      stage.setScene(ms);
                      stage.show();
                      // exists is checked again here because the file may have been removed since
                      // openFile.
                      if (toOpen != null && toOpen.exists()) {
                        // open the file contained in toOpen
                        ms.getController().open(toOpen);
                        ms.getController().addRecentFile(toOpen);
                      }
                      // Saves the name, the URL-encoded hash rather than the typed text, and a
                      // language code. Only Locale.ITALY as the default locale gives "it"; every
                      // other locale is stored as "de", which initialize reads back.
                      if (checkboxRememberCredentials.isSelected()) {
                        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
                        prefs.put("username", username);
                        prefs.put("password", LogonManager.bytesToUrlEncode(passwordHash));
                        String lang = "de";
                        if (Locale.getDefault().equals(Locale.ITALY)) {
                          lang = "it";
                        }
                        prefs.put("language", lang);
                      }
                      // Both timers use daemon threads, so they do not keep the JVM alive. Each
                      // task first runs after one interval and then once per interval. LicenseTask
                      // repeats the check with the same name and hash as this logon.
                      Timer timerLicense = new Timer(true);
                      long licenseInterval = 180000; // 3 min
                      timerLicense.scheduleAtFixedRate(new LicenseTask(username, passwordHash), licenseInterval, licenseInterval);
                      Timer timerCleanUp = new Timer(true);
                      long cleanupInterval = 300000; // 5 min
                      timerCleanUp.scheduleAtFixedRate(new CleanupTempTask(), cleanupInterval, cleanupInterval);
                                          
                      // Sets the starting threshold for the memory warning to the fraction 0.9.
                      MemoryWarningSystem.setPercentageUsageThreshold(0.9);
                      MemoryWarningSystem mws = new MemoryWarningSystem();
                      mws.addListener((usedMemory, maxMemory) -> {
                        // For example, 900 used of 1000 gives 0.9 used and 0.1 free. With at least
                        // one fraction digit, the percent format shows 0.1 as something like
                        // 10.0%, depending on the default locale.
                        double percentageUsed = (double)usedMemory/maxMemory;
                        double percentageFree = 1 - percentageUsed;
                        NumberFormat percFormat = NumberFormat.getPercentInstance();
                        percFormat.setMinimumFractionDigits(1);
                        String sPercentageFree = percFormat.format(percentageFree);
                        
                        if (!memoryDialogShowing) {
                          memoryDialogShowing = true;
                          Platform.runLater(() -> {
                            String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_MEMORY_CONTENT, sPercentageFree);
                            Alert alert = new Alert(AlertType.WARNING);
                            // Modality.NONE keeps the main window usable while the warning is
                            // open.
                            alert.initModality(Modality.NONE);
                            alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_MEMORY_HEADER));
                            alert.setContentText(msg);
                            System.gc();
                            if (getOwner() != null) {
                              alert.initOwner(getOwner());
                            }
                            alert.showAndWait();
                            memoryDialogShowing = false;
                          });
                        }
                        LOGGER.warning("Memory usage low!!! Used " + usedMemory + " vs. " + maxMemory + " (" + percentageUsed + " %)");
                        // Each warning adds 0.01 to currentPercentage and makes that the new
                        // threshold, so 0.90 becomes 0.91. A result above 0.999 is set to 0.99
                        // instead.
                        double newPercentage = MemoryWarningSystem.currentPercentage + 0.01;
                        if (newPercentage > 0.999) {
                          newPercentage = 0.99;
                        }
                        MemoryWarningSystem.setPercentageUsageThreshold(newPercentage);
                        System.gc();
                      });
                    }
                    // Each failure type shows its localized text in the label, limited to 180
                    // characters through StringUtil.limitToLength with "..." as the marker. The
                    // logon window stays open for another try.
                    case INVALID_CREDENTIALS -> {
                      lblMessage.setText(StringUtil.limitToLength(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_INVALIDCREDENTIALS), 180, "..."));
                    }
                    case USER_COLLISION -> {
                      lblMessage.setText(StringUtil.limitToLength(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_USERCOLLISION), 180, "..."));
                    }
                    case INVALID_RESPONSE -> {
                      lblMessage.setText(StringUtil.limitToLength(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_INVALIDRESPONSE), 180, "..."));
                    }
                    case LICENSE_EXPIRED -> {
                      lblMessage.setText(StringUtil.limitToLength(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_LICENSEEXPIRED), 180, "..."));
                    }
                    case SOFTWARE_VERSION_SUPPORT_EXPIRED -> {
                      lblMessage.setText(StringUtil.limitToLength(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_SOFTWAREVERSIONSUPPORTEXPIRED), 180, "..."));
                    }
                    case FAILURE -> {
                      lblMessage.setText(StringUtil.limitToLength(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_FAILURE), 180, "..."));
                    }
                    // Response types not listed above open an error dialog that contains the
                    // response text.
                    default -> {
                       DialogUtil.showAlertDialog(new LogonException("Unexpected response: " + resp), getOwner());
                    }                        
                }
              } catch (IOException | JAXBException | LockException e) {
                LOGGER.warning(e.getMessage());
                DialogUtil.showAlertDialog(e, getOwner());
              }                  
            }); // end lambda
          } catch (Exception e) {
            Platform.runLater(() -> {  
              if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                lblMessage.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_TIMEOUT));
              }
              else {
                DialogUtil.showAlertDialog(e, getOwner());
              }
            });
          }
          // Posted after the result handler, so it runs once that handler has returned on the FX
          // thread.
          Platform.runLater(() -> disableControls(false));
          return null;
        }          
      }; // end task class      
      // The form is disabled before the thread starts, so a second press cannot start a parallel
      // logon.
      disableControls(true);
      Thread taskThread = new Thread(task);
      // Daemon, so a pending logon does not keep the JVM from exiting.
      taskThread.setDaemon(true);
      taskThread.start();
      
    } catch (Exception e) {
      // Catches failures before the thread starts, for example while building the update dialog or
      // hashing the password.
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }
  
  @FXML
  protected void handleCloseMenuAction() {
    LOGGER.info("about to close logon scene ");
    // Ends the JVM with status 0 directly, without closing any stage first.
    System.exit(0);
  }
  
  @FXML
  protected void handleLanguageChange() {
    // Order matters here. locale.set changes the JVM default through the static listener before
    // getBundle loads the bundle for that default, and only then are the texts reset. The tooltips
    // must come from the FXML, because getTooltip is used without a null check.
    Locale locSelected = getSelectedLanguage();
    LOGGER.info("language changed to " + locSelected);
    LanguageResourceBundle.setLocale(locSelected);
    locale.set(locSelected);
    resourceBundleHelper = new ResourceBundleHelper(ResourceBundle.getBundle(RESOURCE_BUNDLE));
    labelUser.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_USER));
    labelPassword.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_PASSWORD));
    labelLanguage.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LABEL_LANGUAGE));
    textfieldUser.setPromptText(resourceBundleHelper.getResourceString(RESOURCE_KEY_TEXTFIELD_PROMPT_USER));
    textfieldPassword.setPromptText(resourceBundleHelper.getResourceString(RESOURCE_KEY_TEXTFIELD_PROMPT_PASSWORD));
    checkboxRememberCredentials.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_CHECKBOX_REMEMBERCREDENTIALS));
    buttonCancel.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_CANCEL));
    buttonCancel.getTooltip().setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_CANCEL));
    buttonSignIn.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_SIGNIN));
    buttonSignIn.getTooltip().setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_BUTTON_SIGNIN));
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    LOGGER.info("Init called");
    resourceBundleHelper = new ResourceBundleHelper(resources);
    // Items follow the order of getAvailableLocales, and the Italian branches below select index
    // 1. So Italian must be second in that list, with index 0 as the other default.
    for (Locale l : LanguageResourceBundle.getAvailableLocales()) {
      comboBoxLanguage.getItems().add(new LocalDisplayLanguage(l));
    }
    comboBoxLanguage.getSelectionModel().select(0);
    // fetch the preferred language
    Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
    // A saved "it" takes priority. Otherwise the OS user language chooses between Italian at index
    // 1 and German at index 0, which was selected above. Both branches post handleLanguageChange,
    // which runs after initialize returns and therefore sees the final selection.
    String lang = prefs.get("language", "de");
    if (lang != null && lang.equals("it")) {
      LanguageResourceBundle.setLocale(Locale.ITALY);
      Platform.runLater(this::handleLanguageChange);
      comboBoxLanguage.getSelectionModel().select(1);
    }
    else {        
      if (StringUtil.compare("it", System.getProperty("user.language"), true) == 0) {
        LanguageResourceBundle.setLocale(Locale.ITALY);
        comboBoxLanguage.getSelectionModel().select(1);
      }
      else {
        LanguageResourceBundle.setLocale(Locale.GERMANY);
      }
      Platform.runLater(this::handleLanguageChange);
    }    
    Platform.runLater(() -> buttonSignIn.requestFocus());
    try {
      // A missing or unreadable logo is ignored, and the image view stays empty.
      if (Resources.IMAGE_BELTELIX != null) {
        imageLogo.setImage(new Image(Resources.IMAGE_BELTELIX.openStream()));
      }
    }
    catch (Exception e) {}
    
    String username = prefs.get("username", null);
    String password = prefs.get("password", null);
    
    if (username != null) {
      textfieldUser.setText(username);
    }
    // Only the hash is restored. The field gets filler text so it looks filled. The listener is
    // added after this setText, so the filler does not clear the hash just restored, while any
    // later edit does.
    if (password != null) {
      storedPassword = LogonManager.urlEncodeToBytes(password);
      textfieldPassword.setText("12345");
    }
    textfieldPassword.textProperty().addListener((observable, oldValue, newValue) -> {
      storedPassword = null; 
    });
    hyperlinkUpdate.textProperty().bind(VersionTask.versionStringProperty);
    hyperlinkUpdate.styleProperty().bind(VersionTask.versionStyleProperty);
    
    // The version and configuration checks run on daemon threads while the user types. Sign-in
    // reads the version result through VersionTask.updateAvailable.
    Thread versionThread = new Thread(new VersionTask());
    versionThread.setDaemon(true);
    versionThread.start();
    Thread configurationThread = new Thread(new ConfigurationTask());
    configurationThread.setDaemon(true);
    configurationThread.start();
  }  
  
  @FXML
  protected void handleHyperlink(ActionEvent event) {
    // Handles clicks on links inside the HyperlinkLabel. The clicked link's text chooses the
    // action, and other event sources are ignored.
    if (event != null && event.getSource() instanceof Hyperlink) {
      Hyperlink link = (Hyperlink)event.getSource();
      String text = link.getText();
      handleHyperlink(text);
    }
  }
  
  protected void handleHyperlink(String text) {
    // Only "Update" opens a browser, using the link found by the version check or a fixed download
    // page when that link is null or blank. Browse failures are ignored. Whatever the text, the
    // method then waits 250 ms and exits the JVM.
    switch (text) {
      case "Update" -> {
          try {
            String link = VersionTask.versionUpdateLinkProperty.get();
            if (link == null || link.trim().isEmpty()) {
              link = "https://www.product-site.example/#download";
            }
            Desktop.getDesktop().browse(new URI(link));
          } catch (IOException | URISyntaxException e) {
            
          }
        }
      }
    try {
      Thread.sleep(250);
    } catch (InterruptedException e) {
        
    }   
    System.exit(0);
  }
  
  // shows the name of each language in that language itself
  record LocalDisplayLanguage (Locale locale) {
    @Override
    public String toString() {
      // Shows the language name in its own language, for example "italiano" for Locale.ITALY and
      // "Deutsch" for Locale.GERMANY. This is the text the combo box displays.
      return locale.getDisplayLanguage(locale);
    }
  }
   
}
