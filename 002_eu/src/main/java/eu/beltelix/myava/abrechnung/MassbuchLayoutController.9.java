package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.BlockedAutoShowComboBoxTableCell;
import eu.beltelix.myava.javafx.BlockedComboBoxTableCell;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.DatePickerCell;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Optional;
import java.util.ResourceBundle;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;

public class MassbuchLayoutController implements Initializable, Cleanable {

  Window owner;
  final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();
  boolean buchhaltungsregisterDisabled;
  private ResourceBundleHelper resourceBundleHelper;
  final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(
    KeyCode.F,
    KeyCombination.CONTROL_DOWN
  );
  /**
   * Row indexes present in this map mark rows whose cells must not be edited. The cell factories
   * below treat a row as editable only while its key is absent, because they check for a null
   * value.
   */
  final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

  @FXML
  TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

  /**
   * Builds a table row together with the shared context menu. The menu is also set on the whole
   * table and recorded in the table's user data for the shortcut handler, so each new row replaces
   * the menu that the previous call registered.
   */
  private TableRow createRow(TableView tableView) {
    TableRow<Leistung3AngebotVarianteBaufortschritt> row = new TableRow<>();
    final ContextMenu contextMenu = new ContextMenu();
    tblLeistungsverzeichnis.setContextMenu(contextMenu);
    // SUCHEN MenuItem
    MenuItem menuItemLabel10 = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
    menuItemLabel10.setMnemonicParsing(false);
    menuItemLabel10.setAccelerator(searchKeyCodeCombination);
    contextMenu.getItems().add(menuItemLabel10);
    menuItemLabel10.setOnAction(event -> {
      onSearchMenuAction(event);
    });
    // The editing entries are only offered when the Buchhaltungsregister is enabled. Otherwise the
    // menu holds just the search item.
    if (!buchhaltungsregisterDisabled) {
      contextMenu.getItems().add(new SeparatorMenuItem());
      // AUSSCHREIBUNG Menu einsetzen
      MenuItem menuItem1 = new MenuItem(resourceBundleHelper.getResourceString("lbl.masseAusschreibung"));
      menuItem1.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem1);
      menuItem1.setOnAction(event -> {
        onMasseAusschreibungAction(event);
      });
      // MASSE_SOLL_LINE Menu einsetzen
      MenuItem menuItem2 = new MenuItem(resourceBundleHelper.getResourceString("lbl.masseSoll"));
      menuItem2.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem2);
      menuItem2.setOnAction(event -> {
        onMasseSollAction(event);
      });
      // MASSE_LOESCHEN_LINE Menu einsetzen
      MenuItem menuItem3 = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenLoeschen"));
      menuItem3.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem3);
      menuItem3.setOnAction(event -> {
        onMassenLoeschenAction(event);
      });
      contextMenu.getItems().add(new SeparatorMenuItem());
      // AUFMASDATUM SETZEN Menu einsetzen

      MenuItem menuItem5 = new MenuItem(resourceBundleHelper.getResourceString("lbl.aufmassdatumSetzen"));
      menuItem5.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem5);
      menuItem5.setOnAction(event -> {
        onAufmassdatumSetzenAction(event);
      });
      // TEILABSCHNITT SETZEN Menu einsetzen

      MenuItem menuItem6 = new MenuItem(resourceBundleHelper.getResourceString("lbl.teilabschnittSetzen"));
      menuItem6.setMnemonicParsing(false);
      contextMenu.getItems().add(menuItem6);
      menuItem6.setOnAction(event -> {
        onTeilabschnittSetzenAction(event);
      });
    }
    // Empty rows get no context menu, so the actions below never run for a click outside the data
    // rows.
    row
      .contextMenuProperty()
      .bind(
        Bindings
          .when(row.emptyProperty())
          .then((ContextMenu) null)
          .otherwise(contextMenu)
      );
    // The keyboard shortcut handling reads the menu from the table's user data, so this must point
    // at the same menu the rows show.
    tableView.setUserData(new ShortcutHandler.ContextMenus(null, contextMenu));
    return row;
  }

  /**
   * Sets the chosen Teilabschnitt on every quantity entry of the selected positions. An empty
   * Optional from the dialog, meaning it was cancelled or failed, changes nothing. A present value
   * holding null clears the Teilabschnitt.
   */
  private void onTeilabschnittSetzenAction(ActionEvent event) {
    if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
      Optional<StringProperty> oTeilabschnitt = getTeilabschnitt();
      if (oTeilabschnitt.isPresent()) {
        final StringProperty teilabschnitt = oTeilabschnitt.get();
        for (Leistung3AngebotVarianteBaufortschritt l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
          // A selected position without bf has no quantity entries and is skipped.
          if (l3av.bf != null) {
            for (MasseBaufortschritt mbf : l3av.bf.getMasseBaufortschritt()) {
              final Integer id = BaufortschrittUtil.getBaufortschrittId(
                projectCache.getAbrechnung(),
                mbf
              );
              // only entries not yet booked into a Baufortschritt are changed
              if (id == null) {
                mbf.setTeilabschnitt(teilabschnitt.getValue());
              }
            }
          }
        }
        // The detail pane only shows a single selection, so it is refreshed only when exactly one
        // row is selected.
        if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
          updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
        }
      }
    }
  }

  /**
   * Sets the Aufmass date on the unbooked quantity entries of the selected positions. Nothing
   * changes unless a date was picked and it lies inside the range allowed by the current
   * Abrechnung.
   */
  private void onAufmassdatumSetzenAction(ActionEvent event) {
    if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
      LocalDate ld = getDatum();
      // Range
      RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(
        projectCache.getAbrechnung()
      );
      // Both ends of the range are inclusive. A date equal to the initial date or to the end date
      // is accepted; one day outside either end is ignored without a message.
      if (
        (ld != null) && (!dr.getInitialDate().isAfter(ld)) && (!dr.getEndDate().isBefore(ld))
      ) {
        for (Leistung3AngebotVarianteBaufortschritt l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
          if (l3av.bf != null) {
            for (MasseBaufortschritt mbf : l3av.bf.getMasseBaufortschritt()) {
              final Integer id = BaufortschrittUtil.getBaufortschrittId(
                projectCache.getAbrechnung(),
                mbf
              );
              if (id == null) {
                // A position without a Weitervergabe id only updates entries that have no
                // Weitervergabe either. Entries assigned to a Weitervergabe keep their date.
                if (l3av.getWeitervergabeId() == null) {
                  if (mbf.getWeitervergabe() == null) {
                    mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
                  }
                } else {
                  // A position with a Weitervergabe id only updates entries whose Weitervergabe
                  // equals that id, and only when the id is zero or greater. A negative id updates
                  // nothing.
                  if (
                    l3av.getWeitervergabeId().intValue() >= 0 &&
                    l3av.getWeitervergabeId().equals(mbf.getWeitervergabe())
                  ) {
                    mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
                  }
                }
              }
            }
          }
        }
      }
      // The details are refreshed even when the date was rejected, so a single selected row always
      // shows its current state.
      if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
        updateDetails(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
      }
    }
  }

  ProjectCache projectCache;

  /**
   * Asks the user for a Teilabschnitt in a property sheet dialog. The result is empty on cancel,
   * on closing the dialog, or on any exception, which is shown as an alert. After OK it holds the
   * chosen group value's id, or null when nothing was chosen.
   */
  protected Optional<StringProperty> getTeilabschnitt() {
    try {
      AbrechnungPaneLayoutController aplc = new AbrechnungPaneLayoutController();
      ResourceBundle resourceBundleAbrechnung = ResourceBundle.getBundle(
        "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout"
      );
      ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle(
        "eu/beltelix/myava/AbstractPaneLayout"
      );
      CombinedResourceBundle combinedResourceBundle =
        new CombinedResourceBundle(
          Arrays.asList(resourceBundleAbrechnung, resourceBundleAbstract)
        );
      aplc.initialize(
        Thread
          .currentThread()
          .getContextClassLoader()
          .getResource(
            "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml"
          ),
        combinedResourceBundle
      );
      ExportUtil exportUtil = new ExportUtil();
      ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
      PropertySheet propertySheet = new PropertySheet();
      propertySheet.setPropertyEditorFactory(
        new ExportUtil.ExportItemFactory(projectCache.getInformation())
      );
      propertySheet.setModeSwitcherVisible(false);
      propertySheet.setSearchBoxVisible(false);
      // The option starts as null, so confirming without a choice yields a null Teilabschnitt
      // rather than a previous value.
      exportOptions.put("TEILABSCHNITT", new SimpleObjectProperty(null));
      propertySheet
        .getItems()
        .add(exportUtil.new ExportItem("teilabschnitt", exportOptions.get("TEILABSCHNITT")));
      Optional<ButtonType> result = showDialog(propertySheet);
      if (result.isPresent()) {
        if (result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
          LeistungPositionUtil.GruppenWertWahl taw =
            (LeistungPositionUtil.GruppenWertWahl) exportOptions.get("TEILABSCHNITT").getValue();
          String teilabschnitt = null;
          // Either the selection or its group value may be missing. Both cases produce a null id.
          if (taw != null && taw.gw() != null) {
            teilabschnitt = taw.gw().getId();
          }
          return Optional.of(new SimpleStringProperty(teilabschnitt));
        }
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, owner);
    }
    return Optional.empty();
  }

  /**
   * Shows the node in a modal dialog with OK and Cancel and waits for the answer. Only the OK
   * button carries OK_DONE, which callers check for.
   */
  private Optional<ButtonType> showDialog(Node node) {
    // Create the custom dialog.
    Dialog<ButtonType> dialog = new Dialog<>();
    dialog.setTitle(resourceBundleHelper.getResourceString("lbl.optionen"));
    ButtonType previewButtonType = new ButtonType("OK", ButtonBar.ButtonData.OK_DONE);
    dialog
      .getDialogPane()
      .getButtonTypes()
      .addAll(previewButtonType, ButtonType.CANCEL);
    BorderPane borderPane = new BorderPane();
    borderPane.setCenter(node);
    dialog.getDialogPane().setContent(borderPane);
    // Without an owner the dialog opens unowned instead of failing.
    if (owner != null) {
      dialog.initOwner(owner);
    }
    return dialog.showAndWait();
  }

  /**
   * Stores the index of the chosen company entry on the edited quantity row, not the entry object
   * itself.
   */
  private static void onUnternehmenEditCommit(TableColumn.CellEditEvent event) {
    TablePosition<Masse3Baufortschritt, Masse3Baufortschritt.UnternehmenEntry> pos = event.getTablePosition();
    int row = pos.getRow();
    Masse3Baufortschritt person = (Masse3Baufortschritt) event.getTableView().getItems().get(row);
    Masse3Baufortschritt.UnternehmenEntry ue = (Masse3Baufortschritt.UnternehmenEntry) event.getNewValue();
    person.setUnternehmen(ue.index());
  }

  /**
   * Company selection cells are disabled for rows listed in editableBlocked.
   */
  private TableCell createUnternehmenCell(ObservableList unternehmenList, TableColumn column) {
    // cells of blocked rows are not editable
    return new BlockedComboBoxTableCell<>(
      i -> (ObservableValue) Bindings.valueAt(editableBlocked, i).isNull(),
      unternehmenList
    );
  }

  private static ObservableValue unternehmenInfoValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).unternehmenInfoProperty();
  }

  /**
   * The column index selects which Baufortschritt quantity of the position the column shows.
   */
  private static ObservableValue masseBaufortschrittValue(Integer finalI, TableColumn.CellDataFeatures param) {
    return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).masseBaufortschrittProperty(finalI);
  }

  /**
   * Amounts are shown with two decimals and a euro sign. Empty cells and null amounts show no
   * text.
   */
  private TableCell createBetragCell(TableColumn column) {
    return new TableCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>() {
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

  private static ObservableValue unternehmerValue(int fi, TableColumn.CellDataFeatures param) {
    return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).unternehmerProperty(fi);
  }

  private static ObservableValue bietergemeinschaftInfoValue(TableColumn.CellDataFeatures param) {
    return ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).bietergemeinschaftInfoProperty();
  }

  private static void onTeilabschnittEditCommit(TableColumn.CellEditEvent t) {
    Teilabschnitt newT = (Teilabschnitt) t.getNewValue();
    ObservableList<Masse3Baufortschritt> items = t.getTableView().getItems();
    TablePosition<Masse3Baufortschritt, Teilabschnitt> tablePosition = t.getTablePosition();
    Masse3Leistung fieldRow = (Masse3Leistung) items.get(tablePosition.getRow());
    fieldRow.setTeilabschnitt(newT);
  }

  private TableCell createTeilabschnittCell(ObservableList teilabschnitte, TableColumn column) {
    return new BlockedAutoShowComboBoxTableCell<Masse3Baufortschritt, Teilabschnitt>(
      i -> (ObservableValue) Bindings.valueAt(editableBlocked, i).isNull(),
      Teilabschnitt.getTeilabschnittConverter(teilabschnitte),
      teilabschnitte
    ) {};
  }

  private static ObservableValue gruppeValue(Gruppe g, TableColumn.CellDataFeatures param) {
    return (ObservableValue) ((Leistung3AngebotVarianteBaufortschritt) param.getValue()).gruppeProperty(g.getId());
  }

  /**
   * The converter uses the project's quantity precision, so input is parsed at the same number of
   * decimals that is displayed.
   */
  private static TableCell createMasseEditCell(ProjectCache.Precision precision, TableColumn column) {
    return new EditCell<>(new MyBigDecimalStringConverter(precision.precision));
  }

  /**
   * Displays the actual quantity, rounded to the project precision. When the Buchhaltungsregister
   * is enabled, the cell is also coloured by how far the actual quantity deviates from the planned
   * one.
   */
  private TableCell createMasseBaufortschrittCell(
    ProjectCache.Precision precision,
    boolean buchhaltungsregisterDisabled,
    TableColumn column
  ) {
    return new EditCell<Leistung3AngebotVarianteBaufortschritt, BigDecimal>(
      new MyBigDecimalStringConverter(precision.precision),
      false
    ) {
      @Override
      public void updateItem(BigDecimal item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
          setText(NumberToFormat.format(item, precision.precision));
        } else {
          setText(null);
        }
        if (!buchhaltungsregisterDisabled) {
          // Cells are reused for other rows, so the previous deviation style is removed first. A
          // cell with no computable delta is then left uncoloured.
          MassbuchLayoutController.this.removeProContraStyle(getStyleClass());
          int rowIndex = -1;
          if (getTableRow() != null) {
            rowIndex = getTableRow().getIndex();
          }
          ObservableList<Leistung3AngebotVarianteBaufortschritt> items =
            ((TableView) tableViewProperty().get()).getItems();
          // Reused or empty cells can have index -1 or an index past the end of the list. Such
          // cells get no style.
          if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
            Leistung3AngebotVarianteBaufortschritt lv = (Leistung3AngebotVarianteBaufortschritt) items.get(rowIndex);
            BigDecimal masseIst = (BigDecimal) lv.masseBaufortschrittProperty().get();
            BigDecimal masseSoll = (BigDecimal) lv.masseVarianteProperty().get();
            // highlight the deviation of the actual from the planned quantity
            BigDecimal bdDelta = BigDecimalUtil.getDelta(masseSoll, masseIst);
            // A null delta, for example when either quantity is missing, leaves the cell unstyled.
            if (bdDelta != null) {
              MassbuchLayoutController.this.setProContraStyle(getStyleClass(), bdDelta);
            }
          }
        }
      }
    };
  }

  private void onSearchButtonAction(ActionEvent event) {
    handleButtonSearch();
  }

  private void onSummeChanged(ObservableValue observable, BigDecimal oldValue, BigDecimal newValue) {
    updateSums(newValue);
  }

  private void onTableMasseWidthChanged(ObservableValue observable, Number oldValue, Number newValue) {
    handleTableMasseWidthChange(newValue);
  }

  /**
   * Same formatting as the position amounts: two decimals with a euro sign, and blank for null or
   * empty cells.
   */
  private TableCell createMasseBetragCell(TableColumn column) {
    return new TableCell<Masse3Baufortschritt, BigDecimal>() {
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

  private static ObservableValue betragBaufortschrittValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).betragBaufortschrittProperty();
  }

  private static ObservableValue ergebnisValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).ergebnisProperty();
  }

  private static ObservableValue formelValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).formelProperty();
  }

  private static ObservableValue fValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).fProperty();
  }

  private static ObservableValue eValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).eProperty();
  }

  private static ObservableValue dValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).dProperty();
  }

  private static ObservableValue cValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).cProperty();
  }

  private static ObservableValue bValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).bProperty();
  }

  private static ObservableValue aValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).aProperty();
  }

  private static void onBeschreibungItEditCommit(TableColumn.CellEditEvent t) {
    ((Masse3Baufortschritt) t.getTableView().getItems().get(t.getTablePosition().getRow()))
      .setBeschreibungIt((String) t.getNewValue());
  }

  private static ObservableValue beschreibungItValue(TableColumn.CellDataFeatures param) {
    return (ObservableValue) ((Masse3Baufortschritt) param.getValue()).beschreibungItProperty();
  }

  private static void onBeschreibungDeEditCommit(TableColumn.CellEditEvent t) {
    ((Masse3Baufortschritt) t.getTableView().getItems().get(t.getTablePosition().getRow()))
      .setBeschreibungDe((String) t.getNewValue());
  }

  private static ObservableValue beschreibungDeValue(TableColumn.CellDataFeatures param) {
    return (ObservableValue) ((Masse3Baufortschritt) param.getValue()).beschreibungDeProperty();
  }

  private static ObservableValue masseTeilabschnittValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).teilabschnittProperty();
  }

  /**
   * Date cells are blocked for rows in editableBlocked. Selectable dates are restricted to the
   * ranges in rangeEnable.
   */
  private TableCell createDatumCell(TableColumn column) {
    return new DatePickerCell<>(
      i -> (ObservableValue) Bindings.valueAt(editableBlocked, i).isNull(),
      rangeEnable,
      false
    );
  }

  private static ObservableValue datumValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).datumProperty();
  }

  /**
   * Shows the Baufortschritt text and marks the whole row as non-editable when its entry is
   * blocked.
   */
  private TableCell createBaufortschrittCell(TableColumn column) {
    return new TableCell<Masse3Baufortschritt, String>() {
      @Override
      protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
          setText(item);
        } else {
          setText(null);
        }
        int rowIndex = -1;
        if (getTableRow() != null) {
          rowIndex = getTableRow().getIndex();
        }
        ObservableList<Masse3Baufortschritt> items = ((TableView) tableViewProperty().get()).getItems();
        // Only cells attached to a valid row index touch the row style. Cells of empty rows are
        // left alone.
        if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
          Masse3Baufortschritt lv = (Masse3Baufortschritt) items.get(rowIndex);
          TableRow<?> currentRow = getTableRow();
          if (currentRow != null) {
            // mark rows that can no longer be edited
            currentRow.getStyleClass().remove("nonEditableRow");
            if (lv.isEditableBlocked()) {
              currentRow.getStyleClass().add("nonEditableRow");
            }
            // Clears any inline style on the cell so it cannot override the row's style class.
            setStyle("");
          }
        }
      }
    };
  }

  private static ObservableValue baufortschrittValue(TableColumn.CellDataFeatures param) {
    return ((Masse3Baufortschritt) param.getValue()).baufortschrittProperty();
  }
}
