/*
 * Edits the short and long descriptions of a Position3 in two columns, German and Italian, loaded
 * from FXML. initialize puts the Italian column first for the Italian locale, attaches a
 * TextEventHandler as an input filter to each of the four text controls and creates the two
 * preview pop-overs. updateText must run after initialize because it uses those handlers. It ties
 * editability and the formatting buttons to the position and the view mode. The button handlers
 * pass Markdown bold or strikethrough markers for a long-text area to the inherited handle, or
 * show a preview.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.TextEventHandler;

import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.InputEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;

public class LeistungTextLayoutController extends MarkdownLayoutController implements Initializable {

  // language-resource-begin [resource]
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/LeistungTextLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LeistungTextLayout";
  // language-resource-end [resource]

  private static final Logger LOGGER = Logger.getLogger(LeistungTextLayoutController.class.getName());

  static {
    // Attaches the shared file handler only when one exists. A SecurityException from addHandler
    // is swallowed, so logging setup does not stop the class from loading.
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException e) {
      // do nothing
    }
  }

  // language-bean-begin [bean]
  @FXML
  HBox hbox;

  @FXML
  TextField textFieldKurzbeschreibungDe;

  /**
   * Created in initialize and null before it. updateText hands it the position's property, and the
   * bold and strikethrough handlers pass it to handle.
   */
  TextEventHandler textFieldKurzbeschreibungDeEventHandler;

  @FXML
  TextField textFieldKurzbeschreibungIt;

  TextEventHandler textFieldKurzbeschreibungItEventHandler;

  @FXML
  TextArea textAreaLangtextDe;

  TextEventHandler textAreaLangtextDeEventHandler;

  @FXML
  TextArea textAreaLangtextIt;

  TextEventHandler textAreaLangtextItEventHandler;

  // language-bean-end [bean]

  // language-precond-begin [precond]
  @FXML
  TitledPane paneKurzbeschreibungDe;

  @FXML
  BorderPane paneLangtextDe;

  @FXML
  TitledPane paneKurzbeschreibungIt;

  @FXML
  BorderPane paneLangtextIt;

  // language-precond-end [precond]

  @FXML
  Button buttonBoldDe;

  @FXML
  Button buttonStrikethroughDe;

  @FXML
  Button buttonPreviewDe;

  /**
   * Created once in initialize and reused for every preview; each click replaces its content.
   */
  PopOver previewDe;

  @FXML
  Button buttonBoldIt;

  @FXML
  Button buttonStrikethroughIt;

  @FXML
  Button buttonPreviewIt;

  PopOver previewIt;

  @Override
  public void initialize(URL location, ResourceBundle resources) {

    LOGGER.info("Init called");

    // with the Italian locale the Italian column is shown first
    Locale locale = LanguageResourceBundle.getLocalee();
    // The size check keeps remove(1) from throwing when there are fewer than two children. With
    // children [German, Italian], remove(1) takes the Italian node and addFirst puts it at index
    // 0, giving [Italian, German].
    if (locale == Locale.ITALY && hbox.getChildren().size() >= 2) {
      hbox.getChildren().addFirst(hbox.getChildren().remove(1));
    }

    this.textFieldKurzbeschreibungDeEventHandler = new TextEventHandler(this.textFieldKurzbeschreibungDe);
    this.textFieldKurzbeschreibungItEventHandler = new TextEventHandler(this.textFieldKurzbeschreibungIt);
    // Filters for InputEvent.ANY run in the capture phase, before the control's own handlers, for
    // every key, mouse and other input event aimed at the control.
    this.textFieldKurzbeschreibungDe.addEventFilter(InputEvent.ANY, this.textFieldKurzbeschreibungDeEventHandler);
    this.textFieldKurzbeschreibungIt.addEventFilter(InputEvent.ANY, this.textFieldKurzbeschreibungItEventHandler);

    this.textAreaLangtextDeEventHandler = new TextEventHandler(this.textAreaLangtextDe);
    this.textAreaLangtextItEventHandler = new TextEventHandler(this.textAreaLangtextIt);
    this.textAreaLangtextDe.addEventFilter(InputEvent.ANY, this.textAreaLangtextDeEventHandler);
    this.textAreaLangtextIt.addEventFilter(InputEvent.ANY, this.textAreaLangtextItEventHandler);

    this.previewDe = new PopOver();
    this.previewIt = new PopOver();

  }

  @Override
  protected Window getOwner() {
    // Returns null while the German short-description field is not yet in a scene or the scene has
    // no window; the alert dialogs then get no owner.
    Window owner = null;
    if (this.textFieldKurzbeschreibungDe != null && this.textFieldKurzbeschreibungDe.getScene() != null) {
      owner = this.textFieldKurzbeschreibungDe.getScene().getWindow();
    }
    return owner;
  }

  public void updateText(Position3 position, boolean viewOnly) {

    // The disable state follows viewOnly even when position is null. Everything below runs only
    // for a position.
    this.buttonBoldDe.setDisable(viewOnly);
    this.buttonStrikethroughDe.setDisable(viewOnly);
    this.buttonBoldIt.setDisable(viewOnly);
    this.buttonStrikethroughIt.setDisable(viewOnly);

    if (position != null) {

      final BooleanBinding bbText;
      // For an always-editable position the binding reduces to the constant !viewOnly. Otherwise
      // it follows neupreis live: with viewOnly false, the fields become editable and the buttons
      // appear as soon as neupreis turns true, and they lock again when it turns false.
      if (position.isEditableAlways()) {
        bbText = Bindings.and(new SimpleBooleanProperty(true), new SimpleBooleanProperty(!viewOnly));
      } else {
        bbText = Bindings.and(position.neupreisProperty(), new SimpleBooleanProperty(!viewOnly));
      }

      // bind replaces any binding from an earlier call, so switching positions moves the controls
      // onto the new binding. While bound, these properties cannot be set directly.
      this.buttonBoldDe.visibleProperty().bind(bbText);
      this.buttonStrikethroughDe.visibleProperty().bind(bbText);
      this.buttonBoldIt.visibleProperty().bind(bbText);
      this.buttonStrikethroughIt.visibleProperty().bind(bbText);

      this.textFieldKurzbeschreibungDe.editableProperty().bind(bbText);
      this.textFieldKurzbeschreibungIt.editableProperty().bind(bbText);
      this.textAreaLangtextDe.editableProperty().bind(bbText);
      this.textAreaLangtextIt.editableProperty().bind(bbText);

      // Each handler receives the property of the position it now edits. With a null position the
      // handlers keep the previous one.
      this.textFieldKurzbeschreibungDeEventHandler.updateValue(position.descriptionShortDeProperty());
      this.textFieldKurzbeschreibungItEventHandler.updateValue(position.descriptionShortItProperty());

      this.textAreaLangtextDeEventHandler.updateValue(position.descriptionLongDeProperty());
      this.textAreaLangtextItEventHandler.updateValue(position.descriptionLongItProperty());

    }

  }

  @FXML
  protected void handleButtonBoldDe() {
    try {
      // The German long-text area and its handler go to the inherited handle with the Markdown
      // bold marker as both prefix and suffix. Any exception is shown as an alert owned by
      // getOwner's window.
      handle(this.textAreaLangtextDe, this.textAreaLangtextDeEventHandler, "**", "**");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonStrikethroughDe() {
    try {
      handle(this.textAreaLangtextDe, this.textAreaLangtextDeEventHandler, "~~", "~~");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonPreviewDe() {
    try {
      // The web view is rebuilt from the area's current content on every click, and the pop-over
      // is anchored at the preview button.
      this.previewDe.setContentNode(getWebView(this.textAreaLangtextDe));
      this.previewDe.show(this.buttonPreviewDe);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonBoldIt() {
    try {
      // Same as the German bold handler, but on the Italian long-text area and its handler.
      handle(this.textAreaLangtextIt, this.textAreaLangtextItEventHandler, "**", "**");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonStrikethroughIt() {
    try {
      handle(this.textAreaLangtextIt, this.textAreaLangtextItEventHandler, "~~", "~~");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonPreviewIt() {
    try {
      this.previewIt.setContentNode(getWebView(this.textAreaLangtextIt));
      this.previewIt.show(this.buttonPreviewIt);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

}
