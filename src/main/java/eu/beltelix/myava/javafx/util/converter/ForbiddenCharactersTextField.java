/*
 * A TextField bound to a string property that accepts only text the converter leaves unchanged,
 * meaning text with no forbidden characters and no leading or trailing whitespace. Each committed
 * change that passes is written to the property. The TextFormatter filter blanks inserted text
 * that would fail this check.
 */
package eu.beltelix.myava.javafx.util.converter;

import java.util.function.UnaryOperator;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

public class ForbiddenCharactersTextField extends TextField {

  final ForbiddenCharactersStringConverter fcsc;
  final SimpleStringProperty value;

  public ForbiddenCharactersTextField(final SimpleStringProperty value, final char[] forbiddenChars) {
    super();
    this.fcsc = new ForbiddenCharactersStringConverter(forbiddenChars);

    // The initial text is cleaned, but the property keeps its raw value; the listener is added
    // afterwards, so this setText does not write back.
    setText(fcsc.toString(value.get()));
    textProperty().addListener((ChangeListener<String>) (obs, oldValue, newValue) -> {
      System.out.println("Text change from " + oldValue + " to " + newValue);
      updatedChange(newValue);
    });
    this.value = value;

    // Failed insertions are emptied and the caret and anchor move back by the dropped length.
    // Edits without added text are always kept.
    UnaryOperator<TextFormatter.Change> filter = change -> {
      String newText = change.getControlNewText();
      if (change.isAdded()) {
        String addedText = change.getText();

        System.out.println("\tadded text: " + addedText + " (change ==" + newText + ")");

        if (updatedChange(newText))
          return change;
        else {
          int length = addedText.length();
          addedText = "";
          change.setText(addedText);

          int delta = addedText.length() - length;
          change.setCaretPosition(change.getCaretPosition() + delta);
          change.setAnchor(change.getAnchor() + delta);
        }
      } else {
        // A deletion can leave text that fails the check, such as "a b" becoming "a "; the change
        // is kept, but the property is not updated.
        if (updatedChange(newText))
          return change;
      }
      return change;
    };

    setTextFormatter(new TextFormatter<>(filter));
  }


  /**
   * The text is valid only if cleaning it changes nothing. Typing a space right after "a" gives "a
   * ", which trims to "a", so the space is dropped; an inner space can only be inserted between
   * existing characters. Empty text passes and sets "".
   */
  private boolean updatedChange(String newText) {
    if (newText != null) {

      String converted = fcsc.fromString(newText);
      if (!converted.equals(newText))
        return false;

      // ... Otherwise the text is valid: update value property
      value.set(newText);
      return true;
    }

    return false;
  }

  public SimpleStringProperty valueProperty() {
    return this.value;
  }


}
