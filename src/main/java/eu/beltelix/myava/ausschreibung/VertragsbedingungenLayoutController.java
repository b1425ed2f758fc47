/*
 * Builds a contract-conditions screen for a Project: a ControlsFX PropertySheet with three link
 * rows above a TableView of article and paragraph values. updateData must run after initialize,
 * because initialize stores the resource helper that every label lookup in this class uses. Each
 * InformationItem carries a link text and an action, and the nested editor factory turns that into
 * a HyperlinkPropertyEditor whose clicks run the action (a FormsManager call or opening a web page
 * in the browser). Table rows are VertragsbedingungenProperty objects. Rows backed by a
 * Vertragsbedingungen3 can be edited in the value column, and committed edits are written through
 * to that object, while header and blank rows are bold and read-only.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Vertragsbedingungen3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ProjectUtil;

import java.awt.Desktop;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.stage.Window;

import org.controlsfx.control.HyperlinkLabel;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

/**
 * FXML Controller class
 */
public class VertragsbedingungenLayoutController implements Initializable {

    /**
     * Location of the FXML layout and the base name of its resource bundle, for code that loads
     * this controller.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout";

    /**
     * Resource keys for link-row labels and table texts, resolved through resourceBundleHelper;
     * the first three also serve as InformationItem keys.
     */
    static final String RESOURCE_KEY_LBL_VERTRAGSBEDINGUNGEN_TEIL1 = "lbl.vertragsbedingungenTeil1";
    static final String RESOURCE_KEY_LBL_VERTRAGSBEDINGUNGEN_TEIL2 = "lbl.vertragsbedingungenTeil2";
    static final String RESOURCE_KEY_LBL_VORDRUCKE_VERTRAGSUNTERLAGEN = "lbl.vordruckeVertragsunterlagen";
    static final String RESOURCE_KEY_LBL_PDF_OEFFNEN = "lbl.pdfOeffnen";
    static final String RESOURCE_KEY_LBL_WORD_DOKUMENT_ERSTELLEN = "lbl.wordDokumentErstellen";
    static final String RESOURCE_KEY_TBL_VALUE_VERSICHERUNGSSUMME = "tbl.value.versicherungssumme";
    static final String RESOURCE_KEY_TBL_VALUE_SICHERHEIT_IM_AUSMASS = "tbl.value.sicherheitImAusmass";
    static final String RESOURCE_KEY_TBL_VALUE_BAUWERKE_UND_ANLAGEN = "tbl.value.bauwerkeUndAnlagen";
    static final String RESOURCE_KEY_TBL_VALUE_BESTEHENDE_BAUWERKE_UND_ANLAGEN = "tbl.value.bestehendeBauwerkeUndAnlagen";
    static final String RESOURCE_KEY_TBL_VALUE_ABBRUCH_UND_RAEUMUNGSKOSTEN = "tbl.value.abbruchUndRaeumungskosten";
    static final String RESOURCE_KEY_TBL_VALUE_FERTIGSTELLUNG_DER_ARBEITEN = "tbl.value.fertigstellungDerArbeiten";
    static final String RESOURCE_KEY_TBL_VALUE_FRIST_FERTIGSTELLUNG = "tbl.value.fristFertigstellung";
    static final String RESOURCE_KEY_TBL_VALUE_VERZUGSSTRAFE = "tbl.value.verzugsstrafe";
    static final String RESOURCE_KEY_TBL_VALUE_ANZAHLUNGEN = "tbl.value.anzahlungen";
    static final String RESOURCE_KEY_TBL_VALUE_FRIST = "tbl.value.frist";
    static final String RESOURCE_KEY_TBL_VALUE_VERSPAETETE_AUSSTELLUNG = "tbl.value.verspaeteteAusstellung";
    static final String RESOURCE_KEY_TBL_VALUE_PREISVORAUSZAHLUNG = "tbl.value.preisvorauszahlung";
    static final String RESOURCE_KEY_TBL_VALUE_PREISVORAUSZAHLUNG_AUSMASS = "tbl.value.preisvorauszahlungAusmass";
    static final String RESOURCE_KEY_TBL_VALUE_ENDABRECHUNG = "tbl.value.endabrechung";
    static final String RESOURCE_KEY_TBL_VALUE_FRIST_AB_FERTIGSTELLUNG = "tbl.value.fristAbFertigstellung";
    static final String RESOURCE_KEY_TBL_VALUE_RESTBETRAG = "tbl.value.restbetrag";
    static final String RESOURCE_KEY_TBL_VALUE_TAGE = "tbl.value.tage";
    static final String RESOURCE_KEY_TBL_VALUE_WENN_LEER_VERTRAGSPREIS = "tbl.value.wennLeerVertragspreis";
    private final static Logger LOGGER = Logger.getLogger(VertragsbedingungenLayoutController.class.getName());

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        LOGGER.info("Init called");
        this.resourceBundleHelper = new ResourceBundleHelper(rb);
    }

    static {
        // Attaches the shared file handler only when one exists; a SecurityException from
        // addHandler is swallowed, so class loading never fails because of logging.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
        }
    }

    /**
     * Injected by the FXML loader; these fields are null until loading has finished, so updateData
     * cannot run before that.
     */
    @FXML
    PropertySheet propertySheet;
    @FXML
    TableView<VertragsbedingungenProperty> tblVertragsbedingungen;
    @FXML
    TableColumn<VertragsbedingungenProperty, String> colArt;
    @FXML
    TableColumn<VertragsbedingungenProperty, String> colSubinfo;
    @FXML
    TableColumn<VertragsbedingungenProperty, BigDecimal> colWert;
    @FXML
    TableColumn<VertragsbedingungenProperty, String> colEinheit;
    @FXML
    TableColumn<VertragsbedingungenProperty, String> colBemerkung;

    /**
     * Set in initialize and read by updateData, the editor factory and
     * InformationItem.getDescription, so all of them depend on initialize having run first.
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Returns null when the sheet is not yet in a scene or window; dialogs and forms then open
     * without an owner.
     */
    protected Window getOwner() {
        Window owner = null;
        if (propertySheet != null && propertySheet.getScene() != null) {
            owner = (propertySheet.getScene().getWindow());
        }
        return owner;
    }

    /**
     * Bounds check used by the cell factories, which get a row index from a possibly reused or
     * empty TableRow, for example -1 or an index past the end of the list.
     */
    public boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Opens the URL in the system browser; a malformed URI or a failing browse call is shown in an
     * alert dialog instead of being thrown.
     */
    protected void handleHyperlink(final String sUrl) {
        try {
            Desktop d = Desktop.getDesktop();
            d.browse(new URI(sUrl));
        } catch (Exception ex) {
            DialogUtil.showAlertDialog(ex, getOwner());
        }
    }

    /**
     * Fills both controls from scratch: the sheet items are cleared and the table items are
     * replaced with a new list, so a repeated call shows only the data of the given project.
     */
    public void updateData(final Project proj) {
        propertySheet.getItems().clear();
        propertySheet.setPropertyEditorFactory(new VertragsbedingungenPropertyEditorFactory());

        // The two form links capture proj and call FormsManager lazily, so nothing is loaded or
        // created until the link is clicked.
        InformationItem item = new InformationItem(InformationItem.CATEGORY_BASIC, InformationItem.KEY_VertragsbedingungenTeil1);
        item.setLink(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PDF_OEFFNEN), () -> {
            FormsManager.loadBesondereVertragsbedingungenTeilI(getOwner());
            return null;
        });
        propertySheet.getItems().add(item);

        item = new InformationItem(InformationItem.CATEGORY_BASIC, InformationItem.KEY_VertragsbedingungenTeil2);
        item.setLink(this.resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WORD_DOKUMENT_ERSTELLEN), () -> {
            FormsManager.createBesondereVertragsbedingungenTeilII(proj, getOwner());
            return null;
        });
        propertySheet.getItems().add(item);

        item = new InformationItem(InformationItem.CATEGORY_BASIC, InformationItem.KEY_VordruckeVertragsunterlagen);
        // The web link and its displayed text depend on the active locale: Locale.ITALY gets the
        // Italian page, and every other locale gets the German one.
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
            item.setLink("https://contratti-pubblici.provincia.bz.it/it/appalti/gare-lavori", () -> {
                handleHyperlink("https://contratti-pubblici.provincia.bz.it/it/appalti/gare-lavori");
                return null;
            });
        } else {
            item.setLink("https://oeffentliche-vertraege.provinz.bz.it/de/ausschreibungen/bauleistungen", () -> {
                handleHyperlink("https://oeffentliche-vertraege.provinz.bz.it/de/ausschreibungen/bauleistungen");
                return null;
            });
        }
        propertySheet.getItems().add(item);

        // Name column; its cells also style the whole row, because this cell can see the backing
        // property.
        colArt.setCellValueFactory((TableColumn.CellDataFeatures<VertragsbedingungenProperty, String> p) -> {
            return p.getValue().nameProperty();
        });
        colArt.setCellFactory(column -> {
            return new TableCell<VertragsbedingungenProperty, String>() {
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    // Cells are reused, so an empty or null item must clear the text that is left
                    // over from earlier use.
                    if ((item == null) || empty) {
                        setText(null);

                    } else {
                        setText(item);
                    }
                    // Rows whose property is not editable (headers and blank separators) are bold.
                    // The style is reset to empty otherwise, because a reused TableRow may still
                    // carry bold from an earlier item.
                    if (getTableRow() != null) {
                        final int row = getTableRow().getIndex();
                        final ObservableList<VertragsbedingungenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            final VertragsbedingungenProperty lva = getTableView().getItems().get(row);
                            if (lva != null) {
                                final TableRow<?> currentRow = getTableRow();
                                if (!lva.valueEditable) {
                                    currentRow.setStyle("-fx-font-weight: bold;");
                                } else {
                                    currentRow.setStyle("");
                                }
                            }
                        }
                    }
                }
            };
        });
        colSubinfo.setCellValueFactory((TableColumn.CellDataFeatures<VertragsbedingungenProperty, String> p) -> {
            return p.getValue().subInfoProperty();
        });
        // For rows without a Vertragsbedingungen3, valueProperty returns null, so their value cell
        // stays empty.
        colWert.setCellValueFactory((TableColumn.CellDataFeatures<VertragsbedingungenProperty, BigDecimal> p) -> {
            return p.getValue().valueProperty();
        });
        colWert.setEditable(true);
        // Value column editor: MyBigDecimalStringConverter parses typed text, while display text
        // is formatted by NumberToFormat.format2.
        colWert.setCellFactory((col) -> {
            return new EditCell<VertragsbedingungenProperty, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                @Override
                public void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);

                    // The inputCell class is removed first and added back only for editable rows,
                    // so a reused cell neither keeps the class from an earlier row nor gathers
                    // duplicates.
                    getStyleClass().remove("inputCell");

                    if ((item == null) || empty) {
                        setText(null);

                    } else {
                        setText(NumberToFormat.format2(item));
                    }

                    if (getTableRow() != null) {
                        final int row = getTableRow().getIndex();
                        final ObservableList<VertragsbedingungenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            final VertragsbedingungenProperty lva = getTableView().getItems().get(row);
                            if (lva != null && lva.valueEditable) {
                                getStyleClass().add("inputCell");
                            }
                        }
                    }
                }
            };
        });
        // Finds the edited row by its position in the table and passes the parsed value to it; the
        // property itself ignores the write for rows that are not editable.
        colWert.setOnEditCommit((event) -> {
            VertragsbedingungenProperty vp = event.getTableView().getItems().get(event.getTablePosition().getRow());
            BigDecimal newValue = event.getNewValue();
            vp.setValue(newValue);

            // Refresh redraws the table so that all cells, including the edited one, show the
            // stored value in its formatted form.
            tblVertragsbedingungen.refresh();
        });
        colEinheit.setCellValueFactory((TableColumn.CellDataFeatures<VertragsbedingungenProperty, String> p) -> {
            return p.getValue().einheitProperty();
        });
        colBemerkung.setCellValueFactory((TableColumn.CellDataFeatures<VertragsbedingungenProperty, String> p) -> {
            return p.getValue().bemerkungProperty();
        });

        // The contract conditions of the project; every editable row below wraps this object with
        // a field key such as "Art19_Abs2".
        Information.Vertragsbedingungen vertragsbedingungen = ProjectUtil.getVertragsbedingungen(proj);

        // Paragraph prefix for the sub-info column: for example, "Abs. " + "2" shows "Abs. 2", or
        // "comma 2" under Locale.ITALY.
        final Locale locale = LanguageResourceBundle.getLocalee();
        final String sAbsatz;
        if (locale == Locale.ITALY) {
            sAbsatz = "comma ";
        } else {
            sAbsatz = "Abs. ";
        }

        // Rows come in four groups (Art. 19, 20, 21, 23). Each group starts with a read-only
        // header row that has no Vertragsbedingungen3, and groups are separated by blank rows.
        List<VertragsbedingungenProperty> properties = new ArrayList<>();
        properties.add(new VertragsbedingungenProperty(null, this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_VERSICHERUNGSSUMME), "Art. 19"));
        // An editable row: field key, label, paragraph "2" and unit "%", with valueEditable true;
        // the row below also sets a remark text.
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art19_Abs2"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_SICHERHEIT_IM_AUSMASS), sAbsatz + "2", "%", true));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art19_Abs9a"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_BAUWERKE_UND_ANLAGEN), sAbsatz + "9a", "€", true, this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_WENN_LEER_VERTRAGSPREIS)));
        // Blank separator row; with no backing object it is read-only and therefore bold, although
        // it shows no text.
        properties.add(new VertragsbedingungenProperty(null, "", ""));
        properties.add(new VertragsbedingungenProperty(null, this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_FERTIGSTELLUNG_DER_ARBEITEN), "Art. 20"));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art20_Abs1"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_FRIST_FERTIGSTELLUNG), sAbsatz + "1", this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_TAGE), true));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art20_Abs2"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_VERZUGSSTRAFE), sAbsatz + "2", "‰", true));
        properties.add(new VertragsbedingungenProperty(null, "", ""));
        properties.add(new VertragsbedingungenProperty(null, this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_ANZAHLUNGEN), "Art. 21"));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art21_Abs5"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_FRIST), sAbsatz + "5", this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_TAGE), true));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art21_Abs8"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_VERSPAETETE_AUSSTELLUNG), sAbsatz + "8", this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_TAGE), true));
        properties.add(new VertragsbedingungenProperty(null, "", ""));
        properties.add(new VertragsbedingungenProperty(null, this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_ENDABRECHUNG), "Art. 23"));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art23_Abs1"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_FRIST_AB_FERTIGSTELLUNG), sAbsatz + "1", this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_TAGE), true));
        properties.add(new VertragsbedingungenProperty(new Vertragsbedingungen3(vertragsbedingungen, "Art23_Abs4"), this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_RESTBETRAG), sAbsatz + "4", this.resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_VALUE_TAGE), true));

        final ObservableList<VertragsbedingungenProperty> data = FXCollections.observableArrayList(properties);

        tblVertragsbedingungen.setEditable(true);
        tblVertragsbedingungen.setItems(data);
        // Adds the stylesheet each time updateData runs, so repeated calls append the same path to
        // the list again.
        tblVertragsbedingungen.getStylesheets().add("styles/treeTableView.css");
    }

    /**
     * Inner class so it can read the controller's resourceBundleHelper; it gives the three link
     * items a hyperlink editor and leaves every other item to the default editors.
     */
    public class VertragsbedingungenPropertyEditorFactory extends DefaultPropertyEditorFactory {

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if (item instanceof InformationItem) {
                InformationItem citem = (InformationItem) item;
                final String desc1 = VertragsbedingungenLayoutController.this.resourceBundleHelper.getResourceString(InformationItem.KEY_VertragsbedingungenTeil1);
                final String desc2 = VertragsbedingungenLayoutController.this.resourceBundleHelper.getResourceString(InformationItem.KEY_VertragsbedingungenTeil2);
                final String desc3 = VertragsbedingungenLayoutController.this.resourceBundleHelper.getResourceString(InformationItem.KEY_VordruckeVertragsunterlagen);
                // Matching is by displayed name, i.e. the resolved label for each key. An item
                // built with a lang suffix gets " (lang)" appended to its name, so it would not
                // match and falls through to the default editor.
                if (item.getName().equals(desc1) || item.getName().equals(desc2) || item.getName().equals(desc3)) {
                    return new HyperlinkPropertyEditor(citem.getLinkText(), citem.getLinkCallable());
                }
            }

            return super.call(item);
        }
    }

    /**
     * Read-only editor that shows a clickable ControlsFX HyperlinkLabel; the square brackets added
     * around the text mark it as the link part.
     */
    public static class HyperlinkPropertyEditor implements PropertyEditor<String> {

        final HyperlinkLabel hyperlinkLabel;

        /**
         * Time of the last accepted click in milliseconds, or null before the first click.
         */
        Long lastClick = null;
        private static final long CLICK_DELAY = 250;

        public HyperlinkPropertyEditor(String linkText, Callable<Void> callable) {
            hyperlinkLabel = new HyperlinkLabel("[" + linkText + "]");
            hyperlinkLabel.setOnAction((evt) -> {
                try {
                    // Ignores clicks that come within 250 ms of the last accepted one: an accepted
                    // click at 1000 ms blocks a click at 1200 ms (200 is not above 250), but a
                    // click at 1300 ms runs the action. Exceptions from the action are swallowed
                    // here.
                    if (lastClick == null || ((System.currentTimeMillis() - lastClick) > CLICK_DELAY)) {
                        lastClick = System.currentTimeMillis();
                        callable.call();
                    }
                } catch (Exception ex) {
                }
            });
        }

        @Override

        public Node getEditor() {

            return hyperlinkLabel;

        }

        @Override

        public String getValue() {

            // Returns the label text including the brackets; setValue below ignores input, so the
            // editor never changes the item.
            return hyperlinkLabel.getText();

        }

        @Override

        public void setValue(String value) {
        }
    }

    /**
     * Sheet entry whose label comes from a resource key and whose optional link (text plus action)
     * is set afterwards through setLink. It holds no value of its own.
     */
    public class InformationItem implements PropertySheet.Item {

        String linkText;
        Callable<Void> linkCallable;

        public static final String CATEGORY_BASIC = "Basic";
        public static final String KEY_VertragsbedingungenTeil1 = RESOURCE_KEY_LBL_VERTRAGSBEDINGUNGEN_TEIL1;
        public static final String KEY_VertragsbedingungenTeil2 = RESOURCE_KEY_LBL_VERTRAGSBEDINGUNGEN_TEIL2;
        public static final String KEY_VordruckeVertragsunterlagen = RESOURCE_KEY_LBL_VORDRUCKE_VERTRAGSUNTERLAGEN;

        private final String key;
        private final String category;
        /**
         * Optional language tag; when non-empty, it is appended to the description, for example
         * "label (it)".
         */
        private final String lang;

        /**
         * Without a language tag, and with no link until setLink is called.
         */
        public InformationItem(final String category, final String key) {
            this(category, key, null);
        }

        public InformationItem(final String category, final String key, final String lang) {
            this.key = key;
            this.category = category;
            this.linkText = null;
            this.linkCallable = null;
            this.lang = lang;
        }

        public void setLink(final String linkText, final Callable<Void> linkCallable) {
            this.linkText = linkText;
            this.linkCallable = linkCallable;
        }

        public String getLinkText() {
            return linkText;
        }

        public Callable<Void> getLinkCallable() {
            return linkCallable;
        }

        /**
         * Returns String.class for every key.
         */
        @Override
        public Class<?> getType() {
            switch (this.key) {
                case KEY_VertragsbedingungenTeil1:
                case KEY_VertragsbedingungenTeil2:
                    return String.class;
                default:
                    break;
            }

            return String.class;
        }

        @Override
        public String getCategory() {
            return category;
        }

        /**
         * The name equals the description, which is what the editor factory compares against when
         * it picks the hyperlink editor.
         */
        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            // Resolved on every call rather than stored, so it uses the resource bundle given to
            // initialize.
            String desc = VertragsbedingungenLayoutController.this.resourceBundleHelper.getResourceString(key);
            if (this.lang != null && !this.lang.isEmpty()) {
                desc += " (" + this.lang + ")";
            }

            return desc;
        }

        /**
         * No value and no observable value; these items only carry a link, and setValue ignores
         * writes.
         */
        @Override
        public Object getValue() {
            return null;
        }

        @Override
        public void setValue(Object value) {
        }

        /**
         * Returns an empty Optional for every key.
         */
        @Override
        public Optional<ObservableValue<?>> getObservableValue() {
            switch (this.key) {
                case KEY_VertragsbedingungenTeil1:
                case KEY_VertragsbedingungenTeil2:
                case KEY_VordruckeVertragsunterlagen:
                    return Optional.empty();
                default:
                    break;
            }

            return Optional.empty();
        }
    }

    /**
     * Row model for the table. The value lives in the wrapped Vertragsbedingungen3 (null for
     * header and blank rows), and the text columns use their own string properties.
     */
    public static class VertragsbedingungenProperty {

        final Vertragsbedingungen3 vertragsbedingungen3;

        private final SimpleStringProperty name;

        private final SimpleStringProperty subinfo;
        private final SimpleStringProperty einheit;
        private final SimpleStringProperty bemerkung;

        /**
         * Fixed at construction, and forced to false when there is no Vertragsbedingungen3, so no
         * row can be both editable and unbacked.
         */
        private final boolean valueEditable;

        /**
         * Shorter constructors chain into the full one: this form gives unit "", not editable, and
         * a null remark.
         */
        private VertragsbedingungenProperty(final Vertragsbedingungen3 vertragsbedingungen3, final String name, final String subinfo) {
            this(vertragsbedingungen3, name, subinfo, "");
        }

        private VertragsbedingungenProperty(final Vertragsbedingungen3 vertragsbedingungen3, final String name, final String subinfo, String einheit) {
            this(vertragsbedingungen3, name, subinfo, einheit, false);
        }

        private VertragsbedingungenProperty(final Vertragsbedingungen3 vertragsbedingungen3, final String name, final String subinfo, String einheit, final boolean valueEditable) {
            this(vertragsbedingungen3, name, subinfo, einheit, valueEditable, null);
        }

        private VertragsbedingungenProperty(final Vertragsbedingungen3 vertragsbedingungen3, final String name, final String subinfo, String einheit, final boolean valueEditable, String bemerkung) {
            this.vertragsbedingungen3 = vertragsbedingungen3;
            this.name = new SimpleStringProperty(name);
            this.subinfo = new SimpleStringProperty(subinfo);
            this.einheit = new SimpleStringProperty(einheit);
            this.bemerkung = new SimpleStringProperty(bemerkung);
            if (vertragsbedingungen3 == null) {
                this.valueEditable = false;
            } else {
                this.valueEditable = valueEditable;
            }
        }

        public SimpleStringProperty nameProperty() {
            return name;
        }

        public SimpleStringProperty subInfoProperty() {
            return subinfo;
        }

        /**
         * Writes only to editable, backed rows; for other rows the value is dropped silently.
         */
        public void setValue(BigDecimal bd) {
            if (valueEditable && vertragsbedingungen3 != null) {
                vertragsbedingungen3.setValue(bd);
            }
        }

        /**
         * Exposes the wrapped object's own property, so the table cell reflects that object's
         * value directly; returns null for unbacked rows.
         */
        public ObjectProperty<BigDecimal> valueProperty() {
            if (vertragsbedingungen3 != null) {
                return vertragsbedingungen3.valueProperty();
            }
            return null;
        }

        public SimpleStringProperty einheitProperty() {
            return einheit;
        }

        public SimpleStringProperty bemerkungProperty() {
            return bemerkung;
        }
    }
}
