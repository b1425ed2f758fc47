/*
 * Keeps a JavaFX text input and a StringProperty in step: updateValue binds a property and pushes
 * its value into the control, and each input event passed to handle copies the control's text back
 * into that property.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;

import java.util.logging.Logger;

import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.InputEvent;

/** Handle and synchronize an JavaFX TextInputControl with a given StringProperty. */
public class TextEventHandler implements EventHandler<InputEvent> {

    final TextInputControl textInput;

    private static final Logger LOGGER = Logger.getLogger(TextEventHandler.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Property currently attached; input events are ignored while it is null.
     */
    StringProperty sp;

    public TextEventHandler(TextInputControl textInput) {
        this.textInput = textInput;
    }

    /** Bring the attached StringProperty and the current value of the text input control to sync. */
    public void updateValue(StringProperty sp) {
        this.sp = sp;
        if (sp != null) {
            // A null value is first replaced by "" in the property itself, so both the control and
            // the property end up with empty text.
            if (sp.get() == null) {
                sp.set("");
            }
            LOGGER.info("changed Text from '" + textInput.getText() + "' to '" + sp.get() + "'");
            textInput.setText(sp.get());
        }
    }

    @Override
    public void handle(InputEvent event) {
        // Nothing is written until updateValue has attached a property.
        if (sp != null && textInput != null) {
            sp.set(textInput.getText());
        }
    }
}
