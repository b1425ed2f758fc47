/*
 * Shows the short and long descriptions of a Position3View read-only in two language columns, with
 * a preview pop-over for each long text. initialize reorders the columns for the Italian locale
 * and creates the pop-overs. updateText copies the view's four strings into the controls, and the
 * preview handlers render the long-text areas into the pop-overs.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.resource.LanguageResourceBundle;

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
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;

public class LeistungTextViewLayoutController extends MarkdownLayoutController implements Initializable {

  // language-resource-begin [resource]
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/LeistungTextViewLayout.fxml";
  /**
   * Points to the same bundle base name as the editable text layout, so both layouts take their
   * labels from it.
   */
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LeistungTextLayout";
  // language-resource-end [resource]

  private static final Logger LOGGER = Logger.getLogger(LeistungTextViewLayoutController.class.getName());

  static {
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

  @FXML
  TextField textFieldKurzbeschreibungIt;

  @FXML
  TextArea textAreaLangtextDe;

  @FXML
  TextArea textAreaLangtextIt;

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
  Button buttonPreviewDe;

  PopOver previewDe;

  @FXML
  Button buttonPreviewIt;

  PopOver previewIt;

  @Override
  public void initialize(URL location, ResourceBundle resources) {

    LOGGER.info("Init called");

    // with the Italian locale the Italian column is shown first
    Locale locale = LanguageResourceBundle.getLocalee();
    // Same reordering as the editable layout: with [German, Italian], the Italian node is removed
    // from index 1 and reinserted at 0. The size check guards remove(1).
    if (locale == Locale.ITALY && hbox.getChildren().size() >= 2) {
      hbox.getChildren().addFirst(hbox.getChildren().remove(1));
    }

    this.previewDe = new PopOver();
    this.previewIt = new PopOver();

  }

  @Override
  protected Window getOwner() {
    Window owner = null;
    // Null until the German short-description field sits in a scene that has a window.
    if (this.textFieldKurzbeschreibungDe != null && this.textFieldKurzbeschreibungDe.getScene() != null) {
      owner = this.textFieldKurzbeschreibungDe.getScene().getWindow();
    }
    return owner;
  }

  public void updateText(Position3View position) {

    if (position != null) {

      // The strings are copied once, not bound, so later changes to the position show only after
      // another call.
      this.textFieldKurzbeschreibungDe.setText(position.getDescriptionShortDe());
      this.textFieldKurzbeschreibungIt.setText(position.getDescriptionShortIt());
      this.textAreaLangtextDe.setText(position.getDescriptionLongDe());
      this.textAreaLangtextIt.setText(position.getDescriptionLongIt());

    } else {

      // A null position clears all four controls.
      this.textFieldKurzbeschreibungDe.setText(null);
      this.textFieldKurzbeschreibungIt.setText(null);
      this.textAreaLangtextDe.setText(null);
      this.textAreaLangtextIt.setText(null);

    }

  }

  @FXML
  protected void handleButtonPreviewDe() {
    try {
      // Rebuilds the preview from the area's current text on each click and anchors it at the
      // preview button. A failure is shown as an alert.
      this.previewDe.setContentNode(getWebView(this.textAreaLangtextDe));
      this.previewDe.show(this.buttonPreviewDe);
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
