/*
 * Edits the Zusatzinfo text areas and Zusatzvermerk fields of a Position3 in German and Italian
 * columns loaded from FXML. initialize puts the Italian column first for the Italian locale,
 * attaches a TextEventHandler as an input filter to each of the four text controls and creates the
 * preview pop-overs, so it must run before updateText. updateText sets editability and button
 * state from the view mode alone, without binding, and hands each handler the matching position
 * property. The formatting and preview handlers act only on the two Zusatzinfo areas.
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

public class LeistungZusatzinfoLayoutController extends MarkdownLayoutController implements Initializable {

  // language-resource-begin [resource]
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout";
  // language-resource-end [resource]

  private static final Logger LOGGER = Logger.getLogger(LeistungZusatzinfoLayoutController.class.getName());

  static {
    // A missing file handler is skipped and a SecurityException is swallowed, so logging setup
    // does not stop the class from loading.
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
  TextArea textAreaZusatzinfoDe;

  /**
   * Set in initialize and null before it. updateText and the bold and strikethrough handlers use
   * it.
   */
  TextEventHandler textAreaZusatzinfoDeEventHandler;

  @FXML
  TextArea textAreaZusatzinfoIt;

  TextEventHandler textAreaZusatzinfoItEventHandler;

  @FXML
  TextField textFieldZusatzvermerkDe;

  TextEventHandler textFieldZusatzvermerkDeEventHandler;

  @FXML
  TextField textFieldZusatzvermerkIt;

  TextEventHandler textFieldZusatzvermerkItEventHandler;

  // language-bean-end [bean]

  // language-precond-begin [precond]
  @FXML
  BorderPane paneZusatzinfoDe;

  @FXML
  TitledPane paneZusatzvermerkDe;

  @FXML
  BorderPane paneZusatzinfoIt;

  @FXML
  TitledPane paneZusatzvermerkIt;

  // language-precond-end [precond]

  @FXML
  Button buttonBoldDe;

  @FXML
  Button buttonStrikethroughDe;

  @FXML
  Button buttonPreviewDe;

  /**
   * Created once in initialize; each preview click replaces its content.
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
    // remove(1) takes the second child and addFirst reinserts it at index 0, so [German, Italian]
    // becomes [Italian, German]. With fewer than two children nothing moves.
    if (locale == Locale.ITALY && hbox.getChildren().size() >= 2) {
      hbox.getChildren().addFirst(hbox.getChildren().remove(1));
    }

    this.textAreaZusatzinfoDeEventHandler = new TextEventHandler(this.textAreaZusatzinfoDe);
    this.textAreaZusatzinfoItEventHandler = new TextEventHandler(this.textAreaZusatzinfoIt);
    // Each filter sees every InputEvent aimed at its control during the capture phase, ahead of
    // the control's own handlers.
    this.textAreaZusatzinfoDe.addEventFilter(InputEvent.ANY, this.textAreaZusatzinfoDeEventHandler);
    this.textAreaZusatzinfoIt.addEventFilter(InputEvent.ANY, this.textAreaZusatzinfoItEventHandler);

    this.textFieldZusatzvermerkDeEventHandler = new TextEventHandler(this.textFieldZusatzvermerkDe);
    this.textFieldZusatzvermerkItEventHandler = new TextEventHandler(this.textFieldZusatzvermerkIt);
    this.textFieldZusatzvermerkDe.addEventFilter(InputEvent.ANY, this.textFieldZusatzvermerkDeEventHandler);
    this.textFieldZusatzvermerkIt.addEventFilter(InputEvent.ANY, this.textFieldZusatzvermerkItEventHandler);

    this.previewDe = new PopOver();
    this.previewIt = new PopOver();
  }

  @Override
  protected Window getOwner() {
    // Uses the German Zusatzinfo area to find the window. Returns null until that area is in a
    // scene with a window, which leaves alert dialogs without an owner.
    Window owner = null;
    if (this.textAreaZusatzinfoDe != null && this.textAreaZusatzinfoDe.getScene() != null) {
      owner = this.textAreaZusatzinfoDe.getScene().getWindow();
    }
    return owner;
  }

  public void updateText(Position3 position, boolean viewOnly) {

    // Unlike the text layout, editability here is set directly from viewOnly and does not depend
    // on neupreis or isEditableAlways. It and the disable state change even when position is null.
    // Example: viewOnly true makes all four controls read-only and disables the four formatting
    // buttons.
    this.textAreaZusatzinfoDe.setEditable(!viewOnly);
    this.textAreaZusatzinfoIt.setEditable(!viewOnly);
    this.textFieldZusatzvermerkDe.setEditable(!viewOnly);
    this.textFieldZusatzvermerkIt.setEditable(!viewOnly);

    this.buttonBoldDe.setDisable(viewOnly);
    this.buttonStrikethroughDe.setDisable(viewOnly);
    this.buttonBoldIt.setDisable(viewOnly);
    this.buttonStrikethroughIt.setDisable(viewOnly);

    if (position != null) {

      // Visibility changes only when there is a position, so a null position leaves the buttons as
      // they were shown before.
      this.buttonBoldDe.setVisible(!viewOnly);
      this.buttonStrikethroughDe.setVisible(!viewOnly);
      this.buttonBoldIt.setVisible(!viewOnly);
      this.buttonStrikethroughIt.setVisible(!viewOnly);

      // Each handler gets the matching property of the new position. A null position leaves the
      // handlers on the previous one.
      this.textAreaZusatzinfoDeEventHandler.updateValue(position.zusatzinfoDeProperty());
      this.textAreaZusatzinfoItEventHandler.updateValue(position.zusatzinfoItProperty());

      this.textFieldZusatzvermerkDeEventHandler.updateValue(position.zusatzvermerkDeProperty());
      this.textFieldZusatzvermerkItEventHandler.updateValue(position.zusatzvermerkItProperty());

    }

  }

  @FXML
  protected void handleButtonBoldDe() {
    try {
      // Passes the German Zusatzinfo area, its handler and the Markdown bold marker as both prefix
      // and suffix to the inherited handle. Any exception becomes an alert dialog.
      handle(this.textAreaZusatzinfoDe, this.textAreaZusatzinfoDeEventHandler, "**", "**");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonStrikethroughDe() {
    try {
      handle(this.textAreaZusatzinfoDe, this.textAreaZusatzinfoDeEventHandler, "~~", "~~");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonPreviewDe() {
    try {
      // The preview is rebuilt from the area on each click and anchored at its button.
      this.previewDe.setContentNode(getWebView(this.textAreaZusatzinfoDe));
      this.previewDe.show(this.buttonPreviewDe);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonBoldIt() {
    try {
      handle(this.textAreaZusatzinfoIt, this.textAreaZusatzinfoItEventHandler, "**", "**");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonStrikethroughIt() {
    try {
      // Strikethrough uses the Markdown ~~ marker as prefix and suffix on the Italian Zusatzinfo
      // area.
      handle(this.textAreaZusatzinfoIt, this.textAreaZusatzinfoItEventHandler, "~~", "~~");
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  @FXML
  protected void handleButtonPreviewIt() {
    try {
      this.previewIt.setContentNode(getWebView(this.textAreaZusatzinfoIt));
      this.previewIt.show(this.buttonPreviewIt);
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

}
