/*
 * A ControlsFX property editor that displays a read-only hyperlink label and, when the link is
 * clicked, opens the given link in the desktop browser. setValue ignores its argument, so the
 * shown text is fixed at construction. getValue returns the label text with its brackets.
 */
package eu.beltelix.myava.javafx;

import eu.beltelix.myava.Logging;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Logger;

import javafx.scene.Node;
import javafx.scene.control.Hyperlink;

import org.controlsfx.control.HyperlinkLabel;
import org.controlsfx.property.editor.PropertyEditor;

public class HyperlinkLabelPropertyEditor implements PropertyEditor<String> {
	
	private static final Logger LOGGER = Logger.getLogger(HyperlinkLabelPropertyEditor.class.getName());
	static {
		try {
			if(Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		}
		catch (java.lang.SecurityException e) {
			// ignore;
		}
	}	
		
	final HyperlinkLabel hLabel;

	public HyperlinkLabelPropertyEditor(String textAndlink) {
		this(textAndlink, textAndlink);
	}
	public HyperlinkLabelPropertyEditor(String text, String link) {
		// HyperlinkLabel renders bracketed text as a link, so missing brackets are added: "Docs"
		// becomes "[Docs]". Null text is passed through unchanged.
		if (text != null) {
			if (!text.startsWith("["))
				text = "[" + text;
			if (!text.endsWith("]"))
				text = text + "]";
		}
		hLabel = new HyperlinkLabel(text);
		hLabel.setOnAction(event -> {
			if (event != null && event.getSource() instanceof Hyperlink) {
				try {
					// A null link is browsed as an empty URI. IOException and URISyntaxException
					// are only logged.
					String str = (link == null) ? "" : link;
					Desktop.getDesktop().browse(new URI(str));
				} 
				catch (IOException | URISyntaxException e) {
					LOGGER.warning(e.getMessage());
				}
			}
		});
	}

	@Override
	public Node getEditor() {
		return hLabel;
	}

	@Override
	public String getValue() {
		return hLabel.getText();
	}

	@Override
	public void setValue(String value) {
	}
}
