/*
 * Shows the cost breakdown of a project, or of one group value of it, in an editable JavaFX table,
 * and exports that table to a spreadsheet. updateData stores the project and its Information and
 * then calls updateTable. updateTable wires a cell factory and a commit handler for each column,
 * works out from the GruppenWert which amount and VAT cells may be edited, and builds the fixed
 * list of rows for sections A to D. Each row is a ProjektkostenProperty that wraps a
 * Projektkosten3 holding the stored amount expression and the VAT rate. All rows share the
 * berechnungUpdate property: every accepted edit writes a new timestamp into it, and each row's
 * listener then recomputes that row's calculated value.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Projektkosten3;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.forms.FormsManager.ExcelDataFormat;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.ExpressionUtil.VariableValuePair;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.ProjektkostenUtil;
import eu.beltelix.myava.util.ProjektkostenUtil.ProjektkostenFixed;

import static eu.beltelix.myava.util.ProjektkostenUtil.A1_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.A2_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.A_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.B_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.C_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.D_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.GESAMT_AND_MWSTR_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.GESAMT_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.MWSTR_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.SUM_AND_MWSTR_DESC;
import static eu.beltelix.myava.util.ProjektkostenUtil.SUM_DESC;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellDataFeatures;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.stage.Window;
import javafx.util.converter.DefaultStringConverter;

/**
 * JavaFX controller for the FXML and bundle named below; the table stays empty until updateData is
 * called.
 */
public class ProjektkostenTableLayoutController implements Initializable {

    /**
     * Classpath locations of the FXML layout and its resource bundle, for code that loads this
     * controller.
     */
    public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout.fxml";
    public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout";
    private final static Logger LOGGER = Logger.getLogger(ProjektkostenTableLayoutController.class.getName());

    static {
        // Adds the shared file handler when one exists; a SecurityException is swallowed so that
        // logging setup cannot make class initialisation fail.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Set by updateData before updateTable runs. updateTable reads info for the group reference,
     * so it needs updateData to have run first.
     */
    Project proj;
    Information info;

    @FXML
    TableView<ProjektkostenProperty> tblProjektkosten;

    @FXML
    TableColumn<ProjektkostenProperty, String> colKodex;
    @FXML
    TableColumn<ProjektkostenProperty, String> colPositionDe;
    @FXML
    TableColumn<ProjektkostenProperty, String> colPositionIt;

    @FXML
    TableColumn<ProjektkostenProperty, String> colBetrag;
    @FXML
    TableColumn<ProjektkostenProperty, String> colBetragEinheit;

    @FXML
    TableColumn<ProjektkostenProperty, BigDecimal> colMwstr;
    @FXML
    TableColumn<ProjektkostenProperty, String> colMwstrEinheit;

    @FXML
    TableColumn<ProjektkostenProperty, BigDecimal> colBerechnung;
    @FXML
    TableColumn<ProjektkostenProperty, String> colBerechnungEinheit;

    /**
     * Rows built by the latest updateTable. The table's items list copies these references, so
     * handleExportTable reads the same row objects that the user edited.
     */
    List<ProjektkostenProperty> list2;

    private ResourceBundleHelper resourceBundleHelper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        resourceBundleHelper = new ResourceBundleHelper(resources);

        // The comparison is by identity, so only a locale that is the Locale.ITALY constant itself
        // moves the column.
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            // Removes colPositionDe and inserts it again one index later, so it swaps places with
            // the column that followed it. For example, the order [Kodex, De, It, ...] with De at
            // index 1 becomes [Kodex, It, De, ...].
            int i = tblProjektkosten.getColumns().indexOf(colPositionDe);
            tblProjektkosten.getColumns().add(i + 1, tblProjektkosten.getColumns().remove(i));
        }
    }

    /**
     * Owner for dialogs: the window of the table's scene, or null while the table is not yet in a
     * scene.
     */
    protected Window getOwner() {
        Window owner = null;
        if (tblProjektkosten != null && tblProjektkosten.getScene() != null) {
            owner = tblProjektkosten.getScene().getWindow();
        }
        return owner;
    }

    /**
     * True only for 0 <= index < size. The cell factories use it because a cell's row index can be
     * -1 or lie past the end of the items for empty filler rows.
     */
    public boolean indexExists(final List<?> list, final int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * The order matters: proj and info must be stored before updateTable reads them. gw selects a
     * group value, or null for the whole project. berechnungUpdate is the shared recalculation
     * trigger handed to every row.
     */
    public void updateData(final Project proj, final LeistungPositionUtil.GruppenWert gw, final ObjectProperty<Long> berechnungUpdate) {
        this.proj = proj;
        this.info = ProjectUtil.getInformation(proj);
        updateTable(gw, berechnungUpdate);
    }

    /**
     * Rebuilds the column wiring and all 39 rows for the current proj and gw. The cell factories
     * and commit handlers are set again on each call. The Betrag cells and every row capture pkf
     * as it stands at that moment.
     */
    void updateTable(final LeistungPositionUtil.GruppenWert gw, final ObjectProperty<Long> berechnungUpdate) {

        // Fixed figures for this project and group value. They include betragA1 and betragA2,
        // which feed the a1 and a2 rows and the Betrag display variables.
        final ProjektkostenFixed pkf = ProjektkostenUtil.getProjektkostenFixed(proj, gw);

        colKodex.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().kodexProperty());
        // Besides showing the code, this cell styles its whole row. A code of exactly one
        // character, which here means the section headers A to D, makes the row bold. Any other
        // code clears the style, including the empty code of sum and separator rows. The style is
        // set on every update because rows are reused for different items.
        colKodex.setCellFactory(column -> {
            return new TableCell<ProjektkostenProperty, String>() {
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (item != null && !empty) {
                        setText(item);
                    } else {
                        setText(null);
                    }

                    // getTableRow can be null while the cell is not attached. The index is checked
                    // against the items because empty rows carry indexes outside the list.
                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<ProjektkostenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            ProjektkostenProperty lva = getTableView().getItems().get(row);
                            if (lva != null) {
                                TableRow<?> currentRow = getTableRow();
                                if (lva.getKodex() != null && lva.getKodex().length() == 1) {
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

        colPositionDe.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().positionDeProperty());
        colPositionDe.setEditable(true);
        // Editable text cell. The inputCell style class marks the rows whose description may be
        // changed, which are the rows built as extra masters (positionEditable).
        colPositionDe.setCellFactory(column -> {
            return new EditCell<ProjektkostenProperty, String>(new DefaultStringConverter(), true) {
                @Override
                public void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    // Cells are reused across rows, so the marker is removed first. Without this
                    // step, a cell moved to a read-only row would keep the marker, and repeated
                    // updates would add it more than once.
                    getStyleClass().remove("inputCell");

                    if (item != null && !empty) {
                        setText(item);
                    } else {
                        setText(null);
                    }

                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<ProjektkostenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            ProjektkostenProperty lva = getTableView().getItems().get(row);
                            if (lva != null && lva.positionEditable) {
                                getStyleClass().add("inputCell");
                            }
                        }
                    }
                }
            };
        });
        // Writes the edit through setPositionDe, which ignores it unless the row's description is
        // editable. refresh then redraws every cell, so an ignored edit shows the old text again.
        colPositionDe.setOnEditCommit((TableColumn.CellEditEvent<ProjektkostenProperty, String> t) -> {
            ProjektkostenProperty vp = t.getTableView().getItems().get(t.getTablePosition().getRow());
            String newValue = t.getNewValue();
            vp.setPositionDe(newValue);
            tblProjektkosten.refresh();
        });

        colPositionIt.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().positionItProperty());
        colPositionIt.setEditable(true);
        colPositionIt.setCellFactory(column -> {
            return new EditCell<ProjektkostenProperty, String>(new DefaultStringConverter(), true) {
                @Override
                public void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    getStyleClass().remove("inputCell");

                    if (item != null && !empty) {
                        setText(item);
                    } else {
                        setText(null);
                    }

                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<ProjektkostenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            ProjektkostenProperty lva = getTableView().getItems().get(row);
                            if (lva != null && lva.positionEditable) {
                                getStyleClass().add("inputCell");
                            }
                        }
                    }
                }
            };
        });
        // Same flow as the German column, going through setPositionIt and its editability check.
        colPositionIt.setOnEditCommit((TableColumn.CellEditEvent<ProjektkostenProperty, String> t) -> {
            ProjektkostenProperty vp = t.getTableView().getItems().get(t.getTablePosition().getRow());
            String newValue = t.getNewValue();
            vp.setPositionIt(newValue);
            tblProjektkosten.refresh();
        });

        // The cell value is the stored amount expression, a string rather than a number; it is
        // evaluated only for display.
        colBetrag.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().betragProperty());
        colBetrag.setEditable(true);
        // Formats the displayed amounts with 2 decimal places.
        final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter(2);
        // Variables a1 and a2 for the displayed expressions take their values from pkf when this
        // method runs, and a missing amount is given as "0". Every Betrag cell captures this list,
        // and the list is rebuilt only by the next updateTable.
        List<VariableValuePair> variables = new ArrayList<>();
        variables.add(new VariableValuePair("a1", pkf.betragA1 == null ? "0" : pkf.betragA1.toPlainString()));
        variables.add(new VariableValuePair("a2", pkf.betragA2 == null ? "0" : pkf.betragA2.toPlainString()));
        colBetrag.setCellFactory(column -> {
            return new EditCell<ProjektkostenProperty, String>(new DefaultStringConverter(), true) {
                @Override
                public void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    getStyleClass().remove("inputCell");

                    if (item != null && !empty) {
                        // Evaluates the expression with the a1/a2 variables and shows the result
                        // through lbdc. An entry of a1 therefore shows the formatted value of
                        // pkf.betragA1, not the text a1.
                        BigDecimal bd = ExpressionUtil.eval(item, variables);
                        setText(lbdc.toString(bd));
                    } else {
                        setText(null);
                    }

                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<ProjektkostenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            ProjektkostenProperty lva = getTableView().getItems().get(row);
                            // The input marker goes only on rows built with betragEditable, for
                            // example b1 when rootProjektkostenIf1OrOther is true.
                            if (lva != null && lva.betragEditable) {
                                getStyleClass().add("inputCell");
                            }
                        }
                    }
                }
            };
        });
        // setBetrag checks the text and may store null in its place. refresh redraws the cells so
        // the shown amount follows what was actually stored.
        colBetrag.setOnEditCommit((TableColumn.CellEditEvent<ProjektkostenProperty, String> t) -> {
            ProjektkostenProperty vp = t.getTableView().getItems().get(t.getTablePosition().getRow());
            String newValue = t.getNewValue();
            vp.setBetrag(newValue);
            tblProjektkosten.refresh();
        });

        colBetragEinheit.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().betragEinheitProperty());

        colMwstr.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, BigDecimal> p) -> p.getValue().mwstrProperty());
        colMwstr.setEditable(true);
        // Rate cells parse input with MyBigDecimalStringConverter and display the value through
        // NumberToFormat.format2.
        colMwstr.setCellFactory(column -> {
            return new EditCell<ProjektkostenProperty, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                @Override
                public void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);

                    getStyleClass().remove("inputCell");

                    if (item != null && !empty) {
                        setText(NumberToFormat.format2(item));
                    } else {
                        setText(null);
                    }

                    if (getTableRow() != null) {
                        int row = getTableRow().getIndex();
                        ObservableList<ProjektkostenProperty> obsLVAs = getTableView().getItems();
                        if (obsLVAs != null && indexExists(obsLVAs, row)) {
                            ProjektkostenProperty lva = getTableView().getItems().get(row);
                            if (lva != null && lva.mwstrEditable) {
                                getStyleClass().add("inputCell");
                            }
                        }
                    }
                }
            };
        });
        // setMwstr stores the rate only on rows built with mwstrEditable, and then triggers
        // recalculation of all rows.
        colMwstr.setOnEditCommit((TableColumn.CellEditEvent<ProjektkostenProperty, BigDecimal> t) -> {
            ProjektkostenProperty vp = t.getTableView().getItems().get(t.getTablePosition().getRow());
            BigDecimal newValue = t.getNewValue();
            vp.setMwstr(newValue);
            tblProjektkosten.refresh();
        });

        colMwstrEinheit.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().mwstrEinheitProperty());

        colBerechnung.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, BigDecimal> p) -> p.getValue().berechnungProperty());
        // Calculated values are read-only; this cell only formats what updateBerechnung puts into
        // the berechnung property.
        colBerechnung.setEditable(false);
        colBerechnung.setCellFactory(column -> {
            return new EditCell<ProjektkostenProperty, BigDecimal>(new MyBigDecimalStringConverter(), true) {
                @Override
                public void updateItem(BigDecimal item, boolean empty) {
                    super.updateItem(item, empty);

                    if (item != null && !empty) {
                        setText(NumberToFormat.format2(item));
                    } else {
                        setText(null);
                    }
                }
            };
        });

        colBerechnungEinheit.setCellValueFactory((CellDataFeatures<ProjektkostenProperty, String> p) -> p.getValue().berechnungEinheitProperty());

        // The cost record the rows read and write. It is the project's own record when gw is null;
        // otherwise it is the record for the group reference and group value, created if absent.
        final Information.Projektkosten pk;

        // flags deciding which Betrag and MwSt cells of the rows below are editable
        boolean rootProjektkosten;
        boolean rootProjektkostenIf1OrOther;
        // Example: gw null with a blank group reference makes both flags true, so the b and c
        // amounts and all € rates are editable. With a group reference set, root stays true and
        // the other flag is false, so only the rates, a1's rate and the % amounts are editable.
        if (gw == null) {
            pk = ProjectUtil.getProjektkosten(proj);
            rootProjektkosten = true;
            rootProjektkostenIf1OrOther = info.getProjektkostenGruppeRef() == null || info.getProjektkostenGruppeRef().trim().isEmpty();
        } else {
            // gruppeWertRef is null when gw carries no value or when the value has no id.
            String gruppeWertRef = gw.wert == null ? null : gw.wert.getId();
            // A present group value with a blank id counts as root: rates are editable and €
            // amounts are not. A null gw.wert gives root false. A real id, say W1, also gives root
            // false, so € amounts are editable while rates and % amounts are not.
            if (gruppeWertRef == null || gruppeWertRef.trim().isEmpty()) {
                rootProjektkosten = gw.wert != null;
            } else {
                rootProjektkosten = false;
            }
            rootProjektkostenIf1OrOther = !rootProjektkosten;
            pk = ProjectUtil.getOrCreateProjektkosten(proj, info.getProjektkostenGruppeRef(), gruppeWertRef);
        }

        // Fixed layout. Each of A to C has a header row, its item rows, then sum, VAT and
        // sum-plus-VAT rows and an empty-code separator; D has only its header and three totals.
        // Rows with code "" and a BerechnungTyp show calculated values.
        list2 = new ArrayList<>();
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "A"), A_DESC));
        // The a1 and a2 amounts are never editable, and their constructor copies pkf.betragA1 and
        // pkf.betragA2 into the record. Only a1's rate can be edited, and only when
        // rootProjektkosten is true.
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "a1"), A1_DESC, "€", false, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "a2"), A2_DESC, "€", false, false, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), SUM_DESC, BerechnungTyp.A_SUM, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), MWSTR_DESC, BerechnungTyp.A_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), SUM_AND_MWSTR_DESC, BerechnungTyp.A_SUM_AND_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), Collections.emptyList()));

        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "B"), B_DESC));
        // Amounts in € are editable when rootProjektkostenIf1OrOther is true, rates when
        // rootProjektkosten is true. For extra codes the constructor may take the descriptions
        // from ProjektkostenUtil instead of the empty list.
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b1"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b2"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b3"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b4"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b5"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b6"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "b7"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "bExtra1"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "bExtra2"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "bExtra3"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "bExtra4"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "bExtra5"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), SUM_DESC, BerechnungTyp.B_SUM, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), MWSTR_DESC, BerechnungTyp.B_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), SUM_AND_MWSTR_DESC, BerechnungTyp.B_SUM_AND_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), Collections.emptyList()));

        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "C"), C_DESC));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "c1"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        // Percent rows: the amount is a percentage that is editable only when rootProjektkosten is
        // true, and the rate is never editable.
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "c2"), Collections.emptyList(), "%", rootProjektkosten, false, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "c3"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "c4"), Collections.emptyList(), "%", rootProjektkosten, false, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "c5"), Collections.emptyList(), "€", rootProjektkostenIf1OrOther, rootProjektkosten, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "c6"), Collections.emptyList(), "%", rootProjektkosten, false, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), SUM_DESC, BerechnungTyp.C_SUM, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), MWSTR_DESC, BerechnungTyp.C_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), SUM_AND_MWSTR_DESC, BerechnungTyp.C_SUM_AND_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), Collections.emptyList()));

        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, "D"), D_DESC));
        // Totals of section D use the GESAMT descriptions, and their calculations take both pkf
        // and pk.
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), GESAMT_DESC, BerechnungTyp.D_SUM, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), MWSTR_DESC, BerechnungTyp.D_MWSTR, berechnungUpdate));
        list2.add(new ProjektkostenProperty(pkf, new Projektkosten3(pkf, pk, ""), GESAMT_AND_MWSTR_DESC, BerechnungTyp.D_SUM_AND_MWSTR, berechnungUpdate));

        // The observable list copies the references, so edits reach the same row objects that
        // list2 and the export use.
        ObservableList<ProjektkostenProperty> data2 = FXCollections.observableArrayList(list2);

        // Column and cell editing can start only when the table itself is editable, even for
        // columns marked editable above.
        tblProjektkosten.setEditable(true);
        tblProjektkosten.setItems(data2);
        tblProjektkosten.getStylesheets().add("styles/treeTableView.css");
    }

    /**
     * Exports Kodex, both descriptions, Betrag with its unit, rate and calculated value; the rate
     * and calculation unit columns are left out. It needs updateTable to have filled list2. Any
     * failure here, including an unfilled list, is logged and shown in an alert owned by the
     * table's window.
     */
    @FXML
    protected void handleExportTable() {
        try {
            LOGGER.info("Export");
            List<String> headers = new ArrayList<>();
            List<ExcelDataFormat> dataFormats = new ArrayList<>();

            // headers and dataFormats are filled in pairs, in the same order as the cells added
            // per row below. Adding a column means changing all three places together.
            headers.add(colKodex.getText());
            dataFormats.add(ExcelDataFormat.DEFAULT);
            headers.add(colPositionDe.getText());
            dataFormats.add(ExcelDataFormat.DEFAULT);
            headers.add(colPositionIt.getText());
            dataFormats.add(ExcelDataFormat.DEFAULT);
            headers.add(colBetrag.getText());
            // Betrag is exported as the stored expression text in the FORMULA format, not as the
            // evaluated number shown in the table.
            dataFormats.add(ExcelDataFormat.FORMULA);
            headers.add(colBetragEinheit.getText());
            dataFormats.add(ExcelDataFormat.DEFAULT);
            headers.add(colMwstr.getText());
            dataFormats.add(ExcelDataFormat.PERCENTAGE);
            headers.add(colBerechnung.getText());
            dataFormats.add(ExcelDataFormat.CURRENCY);

            List<List<ExcelDataCell>> data = new ArrayList<>();
            for (ProjektkostenProperty lvg : list2) {
                List<ExcelDataCell> datai = new ArrayList<>();
                data.add(datai);

                datai.add(new ExcelDataCell(lvg.getKodex()));
                datai.add(new ExcelDataCell(lvg.getPositionDe()));
                datai.add(new ExcelDataCell(lvg.getPositionIt()));
                datai.add(new ExcelDataCell(lvg.getBetrag()));
                datai.add(new ExcelDataCell(lvg.getBetragEinheit()));
                // Rates are converted with BigDecimalUtil.getPercentage. A missing rate still adds
                // a null cell so the columns stay aligned.
                BigDecimal d = lvg.getMwstr();
                if (d != null) {
                    datai.add(new ExcelDataCell(BigDecimalUtil.getPercentage(d)));
                } else {
                    datai.add(new ExcelDataCell(null));
                }
                datai.add(new ExcelDataCell(lvg.getBerechnung()));
            }

            // The exported sheet is named Werte.
            FormsManager.exportTable("Werte", headers, dataFormats, data);
        } catch (Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    /**
     * Chooses which aggregate updateBerechnung computes for a calculated row: the section letter
     * plus sum, VAT, or sum plus VAT.
     */
    enum BerechnungTyp {
        A_SUM, A_MWSTR, A_SUM_AND_MWSTR, B_SUM, B_MWSTR, B_SUM_AND_MWSTR, C_SUM, C_MWSTR, C_SUM_AND_MWSTR, D_SUM, D_MWSTR, D_SUM_AND_MWSTR
    };

    /**
     * Row model for one table line. Display texts live in the row's own properties, while amount
     * and rate are read and written through the wrapped Projektkosten3, so accepted edits go into
     * the project's cost record. The three editable flags are fixed at construction.
     */
    public static class ProjektkostenProperty {

        final ProjektkostenFixed pkf;
        final Projektkosten3 projektkosten3;
        /**
         * Set only on calculated rows; null on header, item and separator rows.
         */
        BerechnungTyp berechnungTyp;
        /**
         * Shared trigger whose changes make this row recompute; null on header and separator rows.
         */
        ObjectProperty<Long> berechnungUpdate;
        private final SimpleStringProperty kodex;
        private final SimpleStringProperty positionDe;
        private final SimpleStringProperty positionIt;
        private final SimpleStringProperty betragEinheit;
        private final SimpleStringProperty mwstrEinheit;
        private final SimpleStringProperty berechnungEinheit;
        private final ObjectProperty<BigDecimal> berechnung;

        /**
         * Descriptions for de and it. For extra codes they come from ProjektkostenUtil instead of
         * the argument, and setPositionDe/It change the entries in place.
         */
        private final List<LanguageString> ls;

        private final boolean positionEditable;
        private final boolean betragEditable;
        private final boolean mwstrEditable;

        /**
         * Header or separator row: no unit, nothing editable and no trigger.
         */
        private ProjektkostenProperty(final ProjektkostenFixed pkf, final Projektkosten3 projektkosten3, final List<LanguageString> ls) {
            this(pkf, projektkosten3, ls, "");
        }

        /**
         * Calculated row. The delegated constructor has already called setBerechnungUpdate(null)
         * while berechnungTyp was still null. So berechnungTyp is set first, and
         * setBerechnungUpdate is then called again to compute the value and register the listener.
         */
        private ProjektkostenProperty(final ProjektkostenFixed pkf, final Projektkosten3 projektkosten3, final List<LanguageString> ls, final BerechnungTyp berechnungTyp, final ObjectProperty<Long> berechnungUpdate) {
            this(pkf, projektkosten3, ls, "");
            this.berechnungTyp = berechnungTyp;
            setBerechnungUpdate(berechnungUpdate);
        }

        private ProjektkostenProperty(final ProjektkostenFixed pkf, final Projektkosten3 projektkosten3, final List<LanguageString> ls, final String betragEinheit) {
            this(pkf, projektkosten3, ls, betragEinheit, false, false, null);
        }

        /**
         * Main constructor; every other constructor ends here.
         */
        private ProjektkostenProperty(final ProjektkostenFixed pkf, final Projektkosten3 projektkosten3, final List<LanguageString> ls, final String betragEinheit, final boolean betragEditable, final boolean mwstrEditable, final ObjectProperty<Long> berechnungUpdate) {
            this.pkf = pkf;
            this.projektkosten3 = projektkosten3;
            this.kodex = new SimpleStringProperty();
            this.kodex.set(projektkosten3.id);

            // Extra master rows get editable descriptions. Other extra codes use the same lookup
            // but stay read-only. All remaining rows use the given list.
            if (ProjektkostenUtil.isExtraMaster(pkf.getInformation(), projektkosten3.projektkosten, projektkosten3.id)) {
                positionEditable = true;
                this.ls = ProjektkostenUtil.getExtraLanguageString(pkf.getInformation(), projektkosten3.projektkosten, projektkosten3.id);
            } else {
                positionEditable = false;
                if (ProjektkostenUtil.isExtra(projektkosten3.id)) {
                    this.ls = ProjektkostenUtil.getExtraLanguageString(pkf.getInformation(), projektkosten3.projektkosten, projektkosten3.id);
                } else {
                    this.ls = ls;
                }
            }

            this.positionDe = new SimpleStringProperty();
            // A missing language entry or value leaves the text null.
            final LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(this.ls, "de");
            if (lsDe != null && lsDe.getValue() != null) {
                positionDe.set(lsDe.getValue());
            }
            this.positionIt = new SimpleStringProperty();
            final LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(this.ls, "it");
            if (lsIt != null && lsIt.getValue() != null) {
                positionIt.set(lsIt.getValue());
            }
            this.betragEinheit = new SimpleStringProperty(betragEinheit);
            this.mwstrEinheit = new SimpleStringProperty();
            this.berechnungEinheit = new SimpleStringProperty();
            this.berechnung = new SimpleObjectProperty();
            this.betragEditable = betragEditable;
            this.mwstrEditable = mwstrEditable;

            // Computes berechnung once and, when a trigger is given, subscribes to it.
            setBerechnungUpdate(berechnungUpdate);

            // Only rows with an editable rate show the % unit.
            if (this.mwstrEditable) {
                this.mwstrEinheit.set("%");
            }

            // For non-editable a1 and a2 rows, the stored amount is overwritten from the fixed
            // values on every construction, with "0" when a value is absent. For example, a
            // betragA1 of 1250.50 is stored as the text 1250.50.
            if (!this.betragEditable && kodex.get() != null) {
                if (kodex.get().equals("a1")) {
                    projektkosten3.setBetrag(pkf.betragA1 == null ? "0" : pkf.betragA1.toPlainString());
                } else if (kodex.get().equals("a2")) {
                    projektkosten3.setBetrag(pkf.betragA2 == null ? "0" : pkf.betragA2.toPlainString());
                }
            }
        }

        /**
         * Stores the trigger, recalculates at once, then adds a listener that recalculates on
         * every change. Each call with a non-null trigger adds one more listener.
         */
        void setBerechnungUpdate(final ObjectProperty<Long> berechnungUpdate) {
            this.berechnungUpdate = berechnungUpdate;
            updateBerechnung();
            if (berechnungUpdate != null) {
                berechnungUpdate.addListener((ChangeListener<Long>) (ObservableValue<? extends Long> observable, Long oldValue, Long newValue) -> {
                    updateBerechnung();
                });
            }
        }

        /**
         * Lets Projektkosten3 refresh its rate and amount first. Rows with a BerechnungTyp then
         * get a calculated value, always in €. Rows without a type but with an extra code re-read
         * their texts from ls, so changes to those shared entries appear; a missing entry keeps
         * the old text.
         */
        void updateBerechnung() {
            final Information.Projektkosten pk = projektkosten3.projektkosten;
            projektkosten3.updateMwstr();
            projektkosten3.updateBetrag();
            if (berechnungTyp != null) {
                berechnungEinheit.set("€");
                switch (berechnungTyp) {
                    case A_SUM:
                        // Section A totals need only the fixed values, while B and C use both the
                        // cost record and the fixed values.
                        berechnung.set(ProjektkostenUtil.getSumA(pkf));
                        break;
                    case A_MWSTR:
                        berechnung.set(ProjektkostenUtil.getMwstrA(pkf));
                        break;
                    case A_SUM_AND_MWSTR:
                        berechnung.set(ProjektkostenUtil.getSumAndMwstrA(pkf));
                        break;
                    case B_SUM:
                        berechnung.set(ProjektkostenUtil.getSumB(pk, pkf));
                        break;
                    case B_MWSTR:
                        berechnung.set(ProjektkostenUtil.getMwstrB(pk, pkf));
                        break;
                    case B_SUM_AND_MWSTR:
                        berechnung.set(ProjektkostenUtil.getSumAndMwstrB(pk, pkf));
                        break;
                    case C_SUM:
                        berechnung.set(ProjektkostenUtil.getSumC(pk, pkf));
                        break;
                    case C_MWSTR:
                        berechnung.set(ProjektkostenUtil.getMwstrC(pk, pkf));
                        break;
                    case C_SUM_AND_MWSTR:
                        berechnung.set(ProjektkostenUtil.getSumAndMwstrC(pk, pkf));
                        break;
                    case D_SUM:
                        berechnung.set(ProjektkostenUtil.getSumD(pkf, pk));
                        break;
                    case D_MWSTR:
                        berechnung.set(ProjektkostenUtil.getMwstrD(pkf, pk));
                        break;
                    case D_SUM_AND_MWSTR:
                        berechnung.set(ProjektkostenUtil.getSumAndMwstrD(pkf, pk));
                        break;
                }
            } else if (ProjektkostenUtil.isExtra(projektkosten3.id)) {
                final LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(this.ls, "de");
                if (lsDe != null && lsDe.getValue() != null) {
                    positionDe.set(lsDe.getValue());
                }
                final LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(this.ls, "it");
                if (lsIt != null && lsIt.getValue() != null) {
                    positionIt.set(lsIt.getValue());
                }
            }
        }

        public String getKodex() {
            return kodex.get();
        }

        public SimpleStringProperty kodexProperty() {
            return kodex;
        }

        public String getPositionDe() {
            return positionDe.get();
        }

        public SimpleStringProperty positionDeProperty() {
            return positionDe;
        }

        /**
         * Ignored unless the row was built as an extra master with a description list. Otherwise
         * the de entry is created if missing, updated and shown, and the trigger is bumped so all
         * rows recompute.
         */
        public void setPositionDe(final String besch) {
            if (positionEditable && ls != null) {
                final LanguageString l = LanguageStringUtil.retrieveOrInitLanguageString(ls, "de");
                l.setValue(besch);
                positionDe.set(besch);
                if (berechnungUpdate != null) {
                    // A new timestamp changes the trigger's value, which runs updateBerechnung in
                    // every row listening to it.
                    berechnungUpdate.set(System.currentTimeMillis());
                }
            }
        }

        public String getPositionIt() {
            return positionIt.get();
        }

        public SimpleStringProperty positionItProperty() {
            return positionIt;
        }

        /**
         * Same rules as setPositionDe, applied to the it entry.
         */
        public void setPositionIt(final String besch) {
            if (positionEditable && ls != null) {
                final LanguageString l = LanguageStringUtil.retrieveOrInitLanguageString(ls, "it");
                l.setValue(besch);
                positionIt.set(besch);
                if (berechnungUpdate != null) {
                    berechnungUpdate.set(System.currentTimeMillis());
                }
            }
        }

        /**
         * Returns the stored expression text, not its evaluated value.
         */
        public String getBetrag() {
            if (projektkosten3 != null) {
                return projektkosten3.getBetrag();
            }
            return null;
        }

        /**
         * Accepted only on rows built with betragEditable. The text is checked against
         * pkf.variables. When parseExpression returns null, the property is cleared and null is
         * stored; otherwise the text itself is stored, not the parsed number.
         */
        public void setBetrag(String exp) {
            if (betragEditable && projektkosten3 != null) {
                BigDecimal bd = BigDecimalUtil.parseExpression(exp, pkf.variables);
                if (bd == null) {
                    betragProperty().set(null);
                    exp = null;
                }
                this.projektkosten3.setBetrag(exp);

                if (berechnungUpdate != null) {
                    berechnungUpdate.set(System.currentTimeMillis());
                }
            }
        }

        /**
         * The property object held by Projektkosten3 itself, so the Betrag column reflects any
         * change made there.
         */
        public ObjectProperty<String> betragProperty() {
            if (projektkosten3 != null) {
                return projektkosten3.betragProperty();
            }
            return null;
        }

        public String getBetragEinheit() {
            return betragEinheit.get();
        }

        public SimpleStringProperty betragEinheitProperty() {
            return betragEinheit;
        }

        public BigDecimal getBerechnung() {
            return berechnung.get();
        }

        public ObjectProperty<BigDecimal> berechnungProperty() {
            return berechnung;
        }

        public SimpleStringProperty mwstrEinheitProperty() {
            return mwstrEinheit;
        }

        /**
         * The rate as stored in Projektkosten3; the export converts it through getPercentage.
         */
        public BigDecimal getMwstr() {
            if (projektkosten3 != null) {
                return projektkosten3.getMwstr();
            }
            return null;
        }

        /**
         * Accepted only on rows built with mwstrEditable; the value, null included, is passed to
         * the record as given.
         */
        public void setMwstr(final BigDecimal bd) {
            if (mwstrEditable && projektkosten3 != null) {
                this.projektkosten3.setMwstr(bd);

                if (berechnungUpdate != null) {
                    berechnungUpdate.set(System.currentTimeMillis());
                }
            }
        }

        public ObjectProperty<BigDecimal> mwstrProperty() {
            if (projektkosten3 != null) {
                return projektkosten3.mwstrProperty();
            }
            return null;
        }

        public SimpleStringProperty berechnungEinheitProperty() {
            return berechnungEinheit;
        }
    }
}
