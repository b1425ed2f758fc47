package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.BlockedAutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.logging.Logger;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.Toggle;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.util.converter.DefaultStringConverter;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable,
    RichtpreisAddable, MassenUpdatable {

    private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

    @FXML
    TableView<Leistung3> tblLeistungsverzeichnis;

    @FXML
    Tab tabEinheitspreisBerechnung;

    @FXML
    Tab tabPreisanalyse;

    @FXML
    Tab tabPreiserhebung;

    final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

    @SuppressWarnings("unused")
    private void onUpAction(ActionEvent event) {
        handleButtonUp();
    }

    @SuppressWarnings("unused")
    private void onDownAction(ActionEvent event) {
        handleButtonDown();
    }

    @SuppressWarnings("unused")
    private void onSubAction(ActionEvent event) {
        handleButtonSub();
    }

    @SuppressWarnings("unused")
    private void onDuplicateAction(ActionEvent event) {
        handleButtonDuplicate();
    }

    @SuppressWarnings("unused")
    private void onSearchAction(ActionEvent event) {
        handleButtonSearch();
    }

    @SuppressWarnings("unused")
    private void onDeleteAction(ActionEvent event) {
        handleButtonDelete(false);
    }

    @SuppressWarnings("unused")
    private void onPasteAsAction(ActionEvent event) {
        handleButtonPasteAs();
    }

    @SuppressWarnings("unused")
    private void onPasteAction(ActionEvent event) {
        handleButtonPaste();
    }

    @SuppressWarnings("unused")
    private void onCopyMassenAction(ActionEvent event) {
        handleButtonCopy(true);
    }

    @SuppressWarnings("unused")
    private void onCopyAction(ActionEvent event) {
        handleButtonCopy(false);
    }

    @SuppressWarnings("unused")
    private void onDeleteCopyAction(ActionEvent event) {
        handleButtonDelete(true);
    }

    @SuppressWarnings("unused")
    private void onUserdefinedNrsAction(ActionEvent event) {
        handleButtonUserdefinedNrs();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void onTeilabschnittEdited(TableColumn.CellEditEvent t) {
        Teilabschnitt newT = (Teilabschnitt) t.getNewValue();
        ObservableList<Masse3Leistung> items = t.getTableView().getItems();
        TablePosition<Masse3Leistung, Teilabschnitt> tablePosition = t.getTablePosition();
        Masse3Leistung fieldRow = items.get(tablePosition.getRow());
        fieldRow.setTeilabschnitt(newT);
    }

    @SuppressWarnings({"unchecked", "Duplicates"})
    private TableCell createTeilabschnittCell(final ObservableList teilabschnitte, TableColumn column) {
        return new BlockedAutoShowComboBoxTableCell<Masse3Leistung, Teilabschnitt>(i -> Bindings.valueAt(editableBlocked, i).isNull(),
            Teilabschnitt.getTeilabschnittConverter(teilabschnitte), teilabschnitte) {
            // empty by intent
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ObservableValue gruppeCellValue(Gruppe g, TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).gruppeProperty(g.getId());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private TableCell createWarningCell(TableColumn column) {
        return new EditCell<Leistung3, String>(new DefaultStringConverter(), true) {
            @Override
            public void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                getStyleClass().remove("warningCell");
                getStyleClass().remove("inputCell");
                if (getTableRow() != null) {
                    int row = getTableRow().getIndex();
                    ObservableList obsLVAs = getTableView().getItems();
                    if (obsLVAs != null && indexExists(obsLVAs, row)) {
                        Leistung3 lva = getTableView().getItems().get(row);
                        // only rows with a masse get styled
                        if (lva != null && lva.getMasse() != null) {
                            if (item != null && !empty && !item.isEmpty()) {
                                setText(item);
                                getStyleClass().add("inputCell");
                            } else {
                                setText(null);
                                getStyleClass().add("warningCell");
                            }
                        }
                    }
                }
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes", "Duplicates"})
    private TableCell createZwischensummeCell(final ProjectCache.Precision precision, TableColumn column) {
        return new EditCell<Masse3Leistung, BigDecimal>(new MyBigDecimalStringConverter(precision.precision)) {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                // clean up
                getStyleClass().remove("zwischensummeCell");
                getStyleClass().remove("massenReferenzCell");
                if (getTableRow() != null) {
                    int row = getTableRow().getIndex();
                    ObservableList obsLVAs = getTableView().getItems();
                    if (obsLVAs != null && indexExists(obsLVAs, row)) {
                        Masse3Leistung lva = getTableView().getItems().get(row);
                        if (lva != null) {
                            if (lva.isZwischensumme()) {
                                getStyleClass().add("zwischensummeCell");
                            }
                            if (lva.isMassenReferenz()) {
                                getStyleClass().add("massenReferenzCell");
                            }
                        }
                    }
                }
            }
        };
    }

    @SuppressWarnings("unused")
    private void onDetailsViewOnlyChanged(Leistung3 l3, boolean fDoViewOnly, boolean doViewOnly, ObservableValue observable,
        Boolean oldValue, Boolean newValue) {
        updatePropertySheets(l3, fDoViewOnly);
        updateEinheitspreisBerechnungTab(l3, doViewOnly);
        updatePreisanalyseTab(l3, fDoViewOnly);
        updatePreiserhebungTab(l3, doViewOnly);
    }

    @SuppressWarnings({"Duplicates", "unused"})
    private void onDetailsTabChanged(Leistung3 l3, boolean fDoViewOnly, boolean doViewOnly, ObservableValue ov, Tab tOld, Tab tNew) {
        LOGGER.info("Tab Selection changed from " + tOld + " --> " + tNew);
        if (tOld == tabEinheitspreisBerechnung || tOld == tabPreisanalyse || tOld == tabPreiserhebung) {
            updatePropertySheets(l3, fDoViewOnly);
            if (tOld != tabEinheitspreisBerechnung) {
                updateEinheitspreisBerechnungTab(l3, doViewOnly);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onArbeitskategorieAction(String ak, ActionEvent event) {
        updateArbeitskategorie(ak);
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails((Leistung3) tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    @SuppressWarnings("unchecked")
    private void onGruppeWertAction(Gruppe g, Gruppe.Wert w, ActionEvent event) {
        updateGruppe(g, w.getName());
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails((Leistung3) tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    @SuppressWarnings("unchecked")
    private void onGruppeClearAction(Gruppe g, ActionEvent event) {
        updateGruppe(g, "");
        if (tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty() != null) {
            updateDetails((Leistung3) tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get());
        }
    }

    @SuppressWarnings("unused")
    private void onSumsChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
        updateSums(newValue);
    }

    @SuppressWarnings("unused")
    private void onMasseWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableMasseWidthChange(newValue);
    }

    @SuppressWarnings("rawtypes")
    private TableCell createMasseSumCell(TableColumn column) {
        return new TableCell<Masse3Leistung, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20ac");
                } else {
                    setText(null);
                }
                // clean up
                getStyleClass().remove("zwischensummeCell");
                getStyleClass().remove("massenReferenzCell");
                if (getTableRow() != null) {
                    int row = getTableRow().getIndex();
                    ObservableList obsLVAs = getTableView().getItems();
                    if (obsLVAs != null && indexExists(obsLVAs, row)) {
                        Masse3Leistung lva = getTableView().getItems().get(row);
                        if (lva != null) {
                            if (lva.isZwischensumme()) {
                                getStyleClass().add("zwischensummeCell");
                            }
                            if (lva.isMassenReferenz()) {
                                getStyleClass().add("massenReferenzCell");
                            }
                        }
                    }
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseBetragValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).betragProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseErgebnisValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).ergebnisProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseFormelValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).formelProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseFValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).fProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseEValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).eProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseDValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).dProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseCValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).cProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseBValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).bProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseAValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).aProperty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ObservableValue masseMassenReferenzValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).massenReferenzProperty();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void onBeschreibungItEdited(TableColumn.CellEditEvent t) {
        ((Masse3Leistung) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungIt((String) t.getNewValue());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ObservableValue beschreibungItValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).beschreibungItProperty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void onBeschreibungDeEdited(TableColumn.CellEditEvent t) {
        ((Masse3Leistung) t.getTableView().getItems().get(t.getTablePosition().getRow())).setBeschreibungDe((String) t.getNewValue());
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue beschreibungDeValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).beschreibungDeProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseTeilabschnittValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).teilabschnittProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseIdValue(TableColumn.CellDataFeatures param) {
        return ((Masse3Leistung) param.getValue()).idProperty();
    }

    @SuppressWarnings("unused")
    private void onSearchClicked(ActionEvent event) {
        handleButtonSearch();
    }

    @SuppressWarnings("unused")
    private void onPasteAsClicked(ActionEvent event) {
        handleButtonPasteAs();
    }

    @SuppressWarnings("unused")
    private void onPasteClicked(ActionEvent event) {
        handleButtonPaste();
    }

    @SuppressWarnings("unused")
    private static void onTableMouseClicked(MouseEvent t) {
        if (t.getButton() == MouseButton.PRIMARY) {
            if (t.getClickCount() >= 2) {
                // swallow primary double clicks
                t.consume();
            }
        }
    }

    @SuppressWarnings("unused")
    private void onTableWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
        handleTableLeistungsverzeichnisWidthChange(newValue);
    }

    @SuppressWarnings({"unchecked"})
    private void onSelectionChanged(ObservableValue observable, Leistung3 oldValue, Leistung3 newValue) {
        if (newValue != null && tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue);
        } else {
            updateDetails(null);
        }
        updateSumSelection();
    }

    @SuppressWarnings("unused")
    private void onToggleChanged(ObservableValue ov, Toggle oldToggle, Toggle newToggle) {
        LOGGER.info("Toggle changed to " + newToggle);
        filter();
    }

    @SuppressWarnings("unused")
    private static Observable[] idComposedObservables(Leistung3 l3) {
        return new Observable[] {l3.idComposedProperty()};
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue leafValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).leafProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue leistungBetragValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).betragProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue massenReferenzInOutValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).massenReferenzInOutProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createMasseDeltaCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    String pfx;
                    if (item.compareTo(BigDecimal.ZERO) < 0) {
                        //negative sign already included
                        pfx = "";
                    } else {
                        pfx = "+";
                    }
                    setText(pfx + NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseDeltaValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseDeltaProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createEinheitspreisWithDeltaCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20ac");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue einheitspreisWithDeltaValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).getEinheitspreisWithDeltaProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createEinheitspreisCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    setText(NumberToFormat.format2(item) + " \u20ac");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue einheitspreisValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).einheitspreisProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createEinheitspreisDeltaCell(TableColumn column) {
        return new TableCell<Leistung3, BigDecimal>() {
            @Override
            protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    String pfx;
                    if (item.compareTo(BigDecimal.ZERO) < 0) {
                        //negative sign already included
                        pfx = "";
                    } else {
                        pfx = "+";
                    }
                    setText(pfx + NumberToFormat.format2(item) + " %");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue einheitspreisDeltaValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).einheitspreisDeltaProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseinheitItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseinheitItProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue masseinheitDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).masseinheitDeProperty();
    }

    @SuppressWarnings("rawtypes")
    private TableCell createBildCell(TableColumn column) {
        return new TableCell<Leistung3, Boolean>() {
            @Override
            protected void updateItem(Boolean item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && item && !empty) {
                    setText("\uD83D\uDDBC");
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue bildValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).bildProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue descriptionShortItValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).descriptionShortItProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue descriptionShortDeValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).descriptionShortDeProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue arbeitskategorieValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).arbeitskategorieProperty();
    }

    @SuppressWarnings("unchecked")
    private TableCell createTypCell(TableColumn column) {
        return new TableCell<Leistung3, LeistungTyp>() {
            @Override
            protected void updateItem(LeistungTyp item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && !empty) {
                    switch (item) {
                        case NACH_MASS:
                            setText("  ");
                            break;
                        case PAUSCHAL:
                            setText("P ");
                            break;
                        case SICHERHEIT:
                            setText("S ");
                            break;
                        default:
                            // other types keep the text
                            break;
                    }
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ObservableValue typValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).typProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue eventualPositionInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).eventualPositionInfoProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue neupreisInfoValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).neupreisInfoProperty();
    }

    @SuppressWarnings({"unused", "rawtypes"})
    private TableCell createIdComposedCell(TableColumn column) {
        return new TableCell<Leistung3, String>() {
            @Override
            @SuppressWarnings("deprecation")
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && column != null) {
                    Text text = new Text(item + "  ");
                    double textWidth = text.getLayoutBounds().getWidth();
                    if (column.getWidth() < textWidth) {
                        // add 10 as margin
                        double widthExtension = textWidth - column.getWidth() + 10;
                        column.setPrefWidth(column.getWidth() + widthExtension);
                        reloadTableLeistungsverzeichnisWidthChange();
                        LOGGER.fine("ComposedID column increased by "
                            + widthExtension);
                    }
                }
                setGraphic(null);
                if (item != null && !empty) {
                    setText(item);
                    int index = item.indexOf('_');
                    if (index > 0) {
                        String pfx = item.substring(0, index + 1);
                        String rest = item.substring(index + 1);
                        Label lPfx = new Label(pfx);
                        lPfx.setStyle("-fx-text-fill: silver");
                        setGraphic(lPfx);
                        setText(rest);
                    }
                } else {
                    setText(null);
                }
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ObservableValue idComposedValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).idComposedProperty();
    }

    @SuppressWarnings("rawtypes")
    private static ObservableValue levelValue(TableColumn.CellDataFeatures param) {
        return ((Leistung3) param.getValue()).levelProperty().asString();
    }
}
