/*
 * Base for text-editor controllers that toggle Markdown markers around the selection in a text
 * area and render its text as HTML in a web view. handle removes markers when the selection
 * contains them or is enclosed by them; otherwise it wraps the selection in the markers. In every
 * case the original text stays selected, and the given text handler is then notified. Subclasses
 * supply the window that owns their dialogs.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.util.TextEventHandler;
import eu.beltelix.myava.util.markdown.MarkdownUtil;

import java.util.logging.Logger;

import javafx.scene.control.IndexRange;
import javafx.scene.control.TextArea;
import javafx.scene.input.InputEvent;
import javafx.scene.web.WebView;
import javafx.stage.Window;

public abstract class MarkdownLayoutController {

   /**
    * Gets the file handler from Logging in the static block below when that handler exists.
    */
   private static final Logger LOGGER = Logger.getLogger(MarkdownLayoutController.class.getName());

   static {
      // A SecurityException is ignored, so logging setup cannot stop the class from loading.
      try {
         if (Logging.LOGGER_FILE_HANDLER != null) {
            LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
         }
      } catch (java.lang.SecurityException ex) {
         // Nothing to do
      }
   }

   /**
    * Returns without change on any null argument or an empty selection. With begin and end "**", a
    * selected "**bold**" becomes "bold", a "bold" enclosed by "**" loses those markers, and
    * otherwise "bold" becomes "**bold**".
    */
   protected void handle(final TextArea textArea, final TextEventHandler textEventHandler,
         final String begin, final String end)
         throws RuntimeException {

      if ((textArea == null) || (textEventHandler == null) || (begin == null) || (end == null)) {
         return;
      }

      final IndexRange indexRange = textArea.getSelection();

      final String selectedText = textArea.getSelectedText();

      if ((indexRange == null) || (selectedText == null) || selectedText.isEmpty()) {
         return;
      }

      boolean markRemoved = false;
      // The length check keeps a short selection such as "*" from counting as both markers when
      // begin and end are each "*".
      if ((selectedText.length() >= (begin.length() + end.length())) &&
            selectedText.startsWith(begin) &&
            selectedText.endsWith(end)) {

         final String newText = selectedText.substring(begin.length(),
               selectedText.length() - end.length());
         textArea.replaceText(indexRange, newText);

         final int anchor = indexRange.getStart();
         textArea.selectRange(anchor, anchor + newText.length());

         markRemoved = true;
      }

      // Check if the selection is surrounded by begin and end:
      if (!markRemoved) {
         // Guards against a negative start index when the selection begins closer to the start of
         // the text than the length of begin.
         if (indexRange.getStart() >= begin.length()) {

            final int start1 = indexRange.getStart() - begin.length();
            final int end1 = indexRange.getStart();
            final String before = textArea.getText(start1, end1);

            if (begin.equals(before)) {

               final int start2 = indexRange.getEnd();
               final int end2 = start2 + end.length();
               // Beyond the end of the text, after stays null, and the equals check below then
               // fails.
               final String after = (end2 <= textArea.getLength()) ? textArea.getText(start2, end2)
                     : null;

               if (end.equals(after)) {

                  final int anchor = indexRange.getStart() - begin.length();

                  // Replaces the markers together with the enclosed text by the plain text, then
                  // selects that text at the marker's old position.
                  textArea.replaceText(new IndexRange(anchor, indexRange.getEnd() + end.length()),
                        selectedText);

                  textArea.selectRange(anchor, anchor + selectedText.length());

                  markRemoved = true;
               }
            }
         }
      }

      if (!markRemoved) {
         textArea.replaceText(indexRange, begin + selectedText + end);

         // Shifted by the length of begin, so the selection covers the original text and not the
         // markers.
         final int anchor = indexRange.getStart() + begin.length();
         textArea.selectRange(anchor, anchor + selectedText.length());
      }

      // Called with a null event, so the handler must not depend on the event.
      textEventHandler.handle((InputEvent) null);

   }

   /**
    * The window that owns the alert dialogs of the text editor.
    */
   protected abstract Window getOwner();

   /**
    * Creates a new view on each call, 70% as wide as the text area and as tall, showing its
    * current text converted to HTML with a 12px Arial font.
    */
   protected WebView getWebView(final TextArea textArea) {

      final WebView webView = new WebView();
      webView.getEngine().setUserStyleSheetLocation("data:,body { font: 12px Arial; }");

      webView.setPrefSize(textArea.getWidth() * 0.7, textArea.getHeight());
      webView.getEngine().loadContent(MarkdownUtil.toHtml(textArea.getText()));

      return webView;
   }
}
