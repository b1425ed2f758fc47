/*
 * Makes a TextField act as a read-only, right-aligned label whose width follows its text:
 * initCopyableLabel sets the look and calls resizeToTextLength, which locks min and max width to
 * the preferred width and recomputes it whenever the text changes.
 */
package eu.beltelix.myava.javafx.util;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.TextField;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public class TextFieldUtil {
	
	public static void initCopyableLabel(TextField tf) {
		if (tf==null)
			return;
		
		tf.setAlignment(Pos.CENTER_RIGHT);
		tf.setEditable(false);
		tf.getStyleClass().add("copyable-label");
		resizeToTextLength(tf);
	}
	
	public static void resizeToTextLength(TextField tf) {
		if (tf==null)
			return;
		
		tf.setMinWidth(Region.USE_PREF_SIZE);
		tf.setMaxWidth(Region.USE_PREF_SIZE);
		tf.textProperty().addListener((observable, prevText, currText) -> {
			Platform.runLater(() -> {
				Text text = new Text(currText);
				text.setFont(tf.getFont());
				// Text measured in the field's font plus left and right padding plus 2, e.g. 80
				// text with 7 padding each side gives 96; text set before the listener exists is
				// not measured.
				double width = text.getLayoutBounds().getWidth() 
						+ tf.getPadding().getLeft() 
						+ tf.getPadding().getRight()
						+ 2d;
				tf.setPrefWidth(width);
				tf.positionCaret(tf.getCaretPosition());
			});
		});
	}

}
