package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.FileChooserUtil;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Logger;
import javafx.beans.property.ObjectProperty;
import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.stage.Window;
import org.controlsfx.property.editor.PropertyEditor;

public abstract class AbstractPaneLayoutController implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(AbstractPaneLayoutController.class.getName());

    protected File file;
    public Window window;

    // spezieller PropertyEditor für Jasper-Report Vorlage (.jrxml),
    // niemals .jasper!
    public class FileLocationPropertyEditor implements PropertyEditor<String> {
        final HBox hbox = new HBox();
        final TextField tf;
        final ObjectProperty<Object> property;

        public FileLocationPropertyEditor(ObjectProperty<Object> property) {
            this.property = property;
            tf = new TextField();
            tf.setPromptText("Standard");
            tf.setEditable(false);
            tf.setOnMouseClicked((MouseEvent mouseEvent) -> {
                if (mouseEvent.getButton().equals(MouseButton.PRIMARY) && mouseEvent.getClickCount() == 2) {
                    // A double primary click opens the folder that contains the shown file, not
                    // the file itself; a bare file name or an empty field has no parent, so
                    // nothing happens.
                    File file = new File(tf.getText());
                    File parent = file.getParentFile();
                    if (parent == null) {
                        return;
                    }
                    Desktop desktop = Desktop.getDesktop();
                    try {
                        desktop.open(parent);
                    } catch (IOException ignored) {
                    }
                }
            });
            hbox.getChildren().add(tf);
            HBox.setHgrow(tf, Priority.ALWAYS);

            Button buttonNew = new Button();
            buttonNew.setTooltip(new Tooltip("Neu erstellen an Hand Vorlage"));
            buttonNew.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILE));
            hbox.getChildren().add(buttonNew);
            buttonNew.setOnAction((ActionEvent event) -> {
                // The dialog's initial location comes from the outer controller's file, and the
                // dialog has no owner window, unlike the select dialog.
                File f = FileChooserUtil.getFileChooserJRXML(file).showSaveDialog(null);
                if (f != null) {
                    FileChooserUtil.setInitialDirectory(f);
                    // Writes a copy of the built-in title page template to the chosen file; the
                    // new file is neither shown in the text field nor set on the property.
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        // requireNonNull turns a missing template resource into a
                        // NullPointerException here, which the IOException handler does not catch.
                        copyStream(Objects.requireNonNull(PrintManager.REPORT_TITELBLATT_JRXML).openStream(), fos);

                    } catch (IOException e) {
                        LOGGER.warning(e.getMessage());

                        DialogUtil.showAlertDialog(e, window);
                    }
                }

            });

            Button buttonSelect = new Button();
            buttonSelect.setTooltip(new Tooltip("JasperReport w\u00e4hlen"));
            buttonSelect.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER_OPEN));
            hbox.getChildren().add(buttonSelect);
            buttonSelect.setOnAction((ActionEvent event) -> {
                File f = FileChooserUtil.getFileChooserJRXML(file).showOpenDialog(window);
                if (f != null) {
                    FileChooserUtil.setInitialDirectory(f);

                    // The text field shows the path immediately, even if the URL conversion below
                    // fails and the property keeps its old value.
                    tf.setText(f.toString());
                    try {
                        // The property holds a file URL built from the path, not the String this
                        // editor is typed for.
                        property.set(Paths.get(f.toString()).toUri().toURL());
                    } catch (MalformedURLException e) {
                        LOGGER.warning(e.getMessage());

                        DialogUtil.showAlertDialog(e, window);
                    }
                }
            });
        }

        @Override
        public Node getEditor() {
            return hbox;
        }

        @Override
        public String getValue() {
            return tf.getText();
        }

        @Override
        public void setValue(String value) {
            tf.setText(value);
        }
    }

    // Bauteil mit bzw. ohne MassenBauteil
    public static class BauteilWahl {
        public final Bauteil bauteil;
        public final boolean mitMassenBauteil;

        public BauteilWahl(Bauteil bauteil, boolean mitMassenBauteil) {
            this.bauteil = bauteil;
            this.mitMassenBauteil = mitMassenBauteil;
        }

        @Override
        public String toString() {
            // An empty choice renders as an empty label.
            if (bauteil == null) {
                return "";
            }

            Locale locale = LanguageResourceBundle.getLocalee();
            if (mitMassenBauteil) {
                // Compared by identity, so only the exact Locale.ITALY constant yields the Italian
                // text; every other locale falls back to German.
                if (locale == Locale.ITALY) {
                    return bauteil.getId() + " (con computo metrico elemento)";
                }
                return bauteil.getId() + " (mit Masseneingabe Bauteil)";
            }

            if (locale == Locale.ITALY) {
                return bauteil.getId() + " (senza computo metrico elemento)";
            }
            return bauteil.getId() + " (ohne Masseneingabe Bauteil)";
        }
    }
}
