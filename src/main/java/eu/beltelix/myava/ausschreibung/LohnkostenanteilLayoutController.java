/*
 * Shows, per group of a project's work positions, the amount of work, the standard and the actual
 * labor-cost share and the resulting amount, and lets the user edit the actual share. updateData
 * must run first: it builds one row per group, numbered from 1, and adds a summary row when there
 * is at least one group. All rows share one timestamp property. Editing a share writes it back
 * into the project's Lohnkostenanteil and sets a new timestamp, so every row recomputes its amount
 * and the summary row recomputes the project total. handleExportTable writes the same rows to a
 * spreadsheet.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.forms.FormsManager.ExcelDataFormat;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LohnkostenanteilUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;

/**
 * A controller for <code>LohnkostenanteilLayout.fxml</code><br>
 *
 * This controller is responsible for managing the Lohnkostenanteil (labor
 * proportion).
 *
 * To initialize this controller please call the method <code>updateData(Project)</code>
 *
 */
public class LohnkostenanteilLayoutController implements Initializable {

   /** The resource location. Can be used as an input argument for <code>FXMLLoader.load()</code> */
   public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout.fxml";

   /** The resource bundle location. Can be used as an input argument for <code>FXMLLoader.load()</code> */
   public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout";

   /**
    * Gets the file handler from Logging in the static block below when that handler exists.
    */
   private static final Logger LOGGER = Logger.getLogger(LohnkostenanteilLayoutController.class.getName());

   static {
      // A SecurityException while adding the handler is ignored, so loading the class never fails
      // because of logging.
      try {
         if (Logging.LOGGER_FILE_HANDLER != null) {
            LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
         }
      } catch (java.lang.SecurityException ex) {
         // Nothing to do
      }
   }

   /**
    * Replaced on every updateData call and handed to the SOA grouping, so rows always reflect the
    * project passed last.
    */
   ProjectCache projectCache;

   /**
    * The table and column fields are injected by the FXML loader and stay null until the layout
    * has been loaded.
    */
   @FXML
   TableView<LohnkostenanteilProperty> tblLohnkostenanteil;

   @FXML
   TableColumn<LohnkostenanteilProperty, Integer> colNr;

   @FXML
   TableColumn<LohnkostenanteilProperty, String> colLeistungsgruppe;

   @FXML
   TableColumn<LohnkostenanteilProperty, String> colSOA;

   @FXML
   TableColumn<LohnkostenanteilProperty, BigDecimal> colBetragArbeiten;

   @FXML
   TableColumn<LohnkostenanteilProperty, BigDecimal> colStandardAnteilLK;

   /**
    * The only column made editable; its cells are EditCells set up in updateData.
    */
   @FXML
   TableColumn<LohnkostenanteilProperty, BigDecimal> colAnteilLK;

   @FXML
   TableColumn<LohnkostenanteilProperty, BigDecimal> colBetrag;

   /**
    * Rows in creation order, with the summary row last. Export reads this list rather than the
    * table items, so sorting in the table does not change the exported order.
    */
   List<LohnkostenanteilProperty> list2;

   /**
    * Built in initialize from the bundle that the FXML loader supplies.
    */
   private ResourceBundleHelper resourceBundleHelper;

   /**
    * Initializes the controller with the given resource bundle.
    */
   @Override
   public void initialize(final URL location, final ResourceBundle resources) {
      LOGGER.info("Init called");
      resourceBundleHelper = new ResourceBundleHelper(resources);
   }

   /**
    * Returns null while the table is not yet part of a scene, so dialogs then open without an
    * owner.
    */
   protected Window getOwner() {
      Window owner = null;
      if ((tblLohnkostenanteil != null)
            && (tblLohnkostenanteil.getScene() != null)) {
         owner = tblLohnkostenanteil.getScene().getWindow();
      }
      return owner;
   }

   /**
    * True only for 0 to size-1: with size 3, index 3 and -1 give false, and an empty list always
    * gives false.
    */
   public boolean indexExists(final List<?> list, final int index) {
      return (index >= 0) && (index < list.size());
   }

   /**
    * Update the data of this Layout and initialize the table.
    *
    * @param proj The project.
    */
   public void updateData(final Project proj) {

      // A fresh cache per call, so data from a project shown earlier is not reused.
      projectCache = new ProjectCache(proj);

      // The summary row's number stays null, so its cell is blank.
      colNr.setCellValueFactory(cellData -> cellData.getValue().nrProperty());

      // For the summary row this property getter returns null, and the column then shows an empty
      // cell.
      colLeistungsgruppe
            .setCellValueFactory(cellData -> cellData.getValue().leistungsgruppeProperty());

      colSOA.setCellValueFactory(cellData -> cellData.getValue().soaProperty());

      colBetragArbeiten
            .setCellValueFactory(cellData -> cellData.getValue().betragArbeitenProperty());
      // Cells are reused across rows, so an empty or null cell must clear its text, or it would
      // keep the text of the row it showed before.
      colBetragArbeiten.setCellFactory((final TableColumn<LohnkostenanteilProperty, BigDecimal> column) -> new TableCell<LohnkostenanteilProperty, BigDecimal>() {
         @Override
         protected void updateItem(final BigDecimal item,
               final boolean empty) {
            super.updateItem(item, empty);
            if ((item != null) && !empty) {
               setText(NumberToFormat.format2(item) + " €");
            } else {
               setText(null);
            }
         }
      });

      colStandardAnteilLK.setCellValueFactory(
            cellData -> cellData.getValue().standardAnteilLohnkostenProperty());
      // Shows the default share as a percentage with two decimals.
      colStandardAnteilLK.setCellFactory(
            (final TableColumn<LohnkostenanteilProperty, BigDecimal> column) -> new TableCell<LohnkostenanteilProperty, BigDecimal>() {
               @Override
               protected void updateItem(final BigDecimal item,
                     final boolean empty) {
                  super.updateItem(item, empty);
                  if ((item != null) && !empty) {
                     setText(NumberToFormat.format2(item) + " %");
                  } else {
                     setText(null);
                  }
               }
            });

      colAnteilLK.setCellValueFactory(cellData -> cellData.getValue().anteilLohnkostenProperty());
      // Editing also needs the table itself to be editable, which is set at the end of updateData.
      colAnteilLK.setEditable(true);
      colAnteilLK
            .setCellFactory((final TableColumn<LohnkostenanteilProperty, BigDecimal> column) -> new EditCell<LohnkostenanteilProperty, BigDecimal>(
                  new MyBigDecimalStringConverter(), true) {
               @Override
               public void updateItem(final BigDecimal item, final boolean empty) {
                  super.updateItem(item, empty);
                  // Removed first because a recycled cell may still carry the style from an
                  // editable row it showed before. It is added again below only when needed.
                  getStyleClass().remove("inputCell");

                  if ((item != null) && !empty) {
                     setText(NumberToFormat.format2(item) + " %");
                  } else {
                     setText(null);
                  }

                  /**
                   * Set the Style
                   */
                  if (getTableRow() != null) {
                     // Filler rows below the data can have an index of -1 or one past the end of
                     // the items, which is why the index is checked first.
                     final int row = getTableRow().getIndex();
                     final ObservableList<LohnkostenanteilProperty> obsLVAs = getTableView()
                           .getItems();
                     if ((obsLVAs != null)
                           && LohnkostenanteilLayoutController.this.indexExists(obsLVAs, row)) {
                        final LohnkostenanteilProperty lva = getTableView().getItems().get(row);
                        // Only rows with a group are editable, so the summary row never gets the
                        // input style.
                        if ((lva != null) && lva.anteilLohnkostenEditable) {
                           getStyleClass().add("inputCell");
                        }
                     }
                  }
               }
            });

      // The edited row is found by its table position. setAnteilLohnkosten ignores the summary
      // row, and refresh redraws all visible cells, including the summary row's total.
      colAnteilLK.setOnEditCommit(event -> {
         final LohnkostenanteilProperty vp = event.getTableView().getItems()
               .get(event.getTablePosition().getRow());
         final BigDecimal newValue = event.getNewValue();
         vp.setAnteilLohnkosten(newValue);
         tblLohnkostenanteil.refresh();
      });

      colBetrag.setCellValueFactory(cellData -> cellData.getValue().betragProperty());
      colBetrag.setCellFactory((final TableColumn<LohnkostenanteilProperty, BigDecimal> column) -> new TableCell<LohnkostenanteilProperty, BigDecimal>() {
         @Override
         protected void updateItem(final BigDecimal item,
               final boolean empty) {
            super.updateItem(item, empty);
            if ((item != null) && !empty) {
               setText(NumberToFormat.format2(item) + " €");
            } else {
               setText(null);
            }
         }
      });

      // Rebuilds the rows. The timestamp property is passed to every row, and each row recomputes
      // its amount when the timestamp changes to a different value.
      list2 = new ArrayList<>();
      final ObjectProperty<Long> berechnungUpdate = new SimpleObjectProperty<>();
      berechnungUpdate.set(System.currentTimeMillis());

      final List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(proj);
      final List<LeistungsverzeichnisGruppe> soas = LeistungPositionUtil
            .getLeistungsbeschreibungenSOA(lAll, projectCache);

      // Rows are numbered 1, 2, 3 in the order the SOA groups are returned.
      int cnt = 1;
      for (final LeistungsverzeichnisGruppe lvSOA : soas) {
         list2.add(new LohnkostenanteilProperty(proj, cnt++, lvSOA, berechnungUpdate));
      }

      /**
       * Add the last line
       */
      if (!soas.isEmpty()) {
         // With -1 the row's number stays empty, and the null group makes the row read-only with
         // the project total as its amount. For a project without groups the table stays empty.
         list2.add(new LohnkostenanteilProperty(proj, -1, null, berechnungUpdate));
      }

      final ObservableList<LohnkostenanteilProperty> data2 = FXCollections.observableArrayList(list2);

      tblLohnkostenanteil.setEditable(true);
      tblLohnkostenanteil.setItems(data2);
      tblLohnkostenanteil.getStylesheets().add("styles/treeTableView.css");
   }

   /**
    * Takes the headers from the column captions, so the export uses the same texts as the screen.
    * It adds one format per header in column order, and each row must supply its seven cells in
    * that same order.
    */
   @FXML
   protected void handleExportTable() {

      try {
         LOGGER.info("Export");
         final List<String> headers = new ArrayList<>();
         final List<ExcelDataFormat> dataFormats = new ArrayList<>();
         headers.add(colNr.getText());
         dataFormats.add(ExcelDataFormat.DEFAULT);

         headers.add(colLeistungsgruppe.getText());
         dataFormats.add(ExcelDataFormat.DEFAULT);

         headers.add(colSOA.getText());
         dataFormats.add(ExcelDataFormat.DEFAULT);

         headers.add(colBetragArbeiten.getText());
         dataFormats.add(ExcelDataFormat.CURRENCY);

         headers.add(colStandardAnteilLK.getText());
         dataFormats.add(ExcelDataFormat.PERCENTAGE);

         headers.add(colAnteilLK.getText());
         dataFormats.add(ExcelDataFormat.PERCENTAGE);

         headers.add(colBetrag.getText());
         dataFormats.add(ExcelDataFormat.CURRENCY);

         final List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

         for (final LohnkostenanteilProperty lvg : list2) {
            final List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
            data.add(datai);

            datai.add(new ExcelDataCell(lvg.getNr()));
            datai.add(new ExcelDataCell(lvg.getLeistungsgruppe()));
            datai.add(new ExcelDataCell(lvg.getSoa()));
            datai.add(new ExcelDataCell(lvg.getBetragArbeiten()));

            // Shares pass through BigDecimalUtil.getPercentage, the same conversion updateBetrag
            // applies before multiplying. A null share becomes an empty cell.
            BigDecimal d = lvg.standardAnteilLohnkostenProperty().get();
            if (d != null) {
               datai.add(new ExcelDataCell(BigDecimalUtil.getPercentage(d)));
            } else {
               datai.add(new ExcelDataCell(null));
            }

            d = lvg.anteilLohnkostenProperty().get();
            if (d != null) {
               datai.add(new ExcelDataCell(BigDecimalUtil.getPercentage(d)));
            } else {
               datai.add(new ExcelDataCell(null));
            }

            datai.add(new ExcelDataCell(lvg.getBetrag()));
         }

         // Any failure is logged and shown in an alert owned by the table's window. This includes
         // calling the export before updateData has filled list2.
         FormsManager.exportTable("Werte", headers, dataFormats, data);
      } catch (final Exception e) {
         LOGGER.warning(e.getMessage());
         DialogUtil.showAlertDialog(e, getOwner());
      }
   }

   /**
    * One table row. It wraps one group, or none for the summary row, together with the project's
    * Lohnkostenanteil, where edited shares are stored by group name.
    */
   public static class LohnkostenanteilProperty {

      final Project proj;

      final Information.Lohnkostenanteil lka;
      final LeistungsverzeichnisGruppe lvSOA;
      private final ObjectProperty<Integer> nr;
      private final ObjectProperty<BigDecimal> standardAnteilLohnkosten;
      private final ObjectProperty<BigDecimal> anteilLohnkosten;
      private final ObjectProperty<BigDecimal> betrag;

      /**
       * True only for rows with a group, so only those rows accept edits and get the input style.
       */
      private final boolean anteilLohnkostenEditable;

      private final ObjectProperty<Long> berechnungUpdate;

      public LohnkostenanteilProperty(final Project proj, final int nr,
            final LeistungsverzeichnisGruppe lvSOA, final ObjectProperty<Long> berechnungUpdate) {
         this.proj = proj;
         // Every row looks up the same project's labor-cost data, which the listener below writes
         // to.
         lka = ProjectUtil.getLohnkostenanteil(proj);
         this.lvSOA = lvSOA;

         this.nr = new SimpleObjectProperty<>();
         // A number of 0 or less leaves the property null; the summary row uses this.
         if (nr > 0) {
            this.nr.set(nr);
         }

         anteilLohnkostenEditable = lvSOA != null;

         // The default is looked up by group name. For the summary row the name is null.
         standardAnteilLohnkosten = new SimpleObjectProperty<>(
               LohnkostenanteilUtil.getDefaultDecimal(getSoa()));
         anteilLohnkosten = new SimpleObjectProperty<>();
         betrag = new SimpleObjectProperty<>();

         // Stored value for this group, read before the listener is attached.
         final BigDecimal d = LohnkostenanteilUtil.getDecimal(lka, getSoa());
         anteilLohnkosten.addListener((ChangeListener<BigDecimal>) (observable, oldValue,
               newValue) -> {
            updateBetrag();

            LohnkostenanteilUtil.updateOrSetDecimal(lka, getSoa(), newValue);
         });
         // The listener is already attached, so this call writes the loaded value back through
         // updateOrSetDecimal and recomputes the amount. If the value is null, the property does
         // not change and no event fires, which is why updateBetrag is called again next.
         anteilLohnkosten.set(d);
         updateBetrag();

         this.berechnungUpdate = berechnungUpdate;

         // A null timestamp property is allowed. The row then computes its amount only on its own
         // changes.
         if (berechnungUpdate != null) {
            berechnungUpdate.addListener((ChangeListener<Long>) (observable, oldValue,
                  newValue) -> updateBetrag());
         }
      }

      public Integer getNr() {
         return nr.get();
      }

      public ObjectProperty<Integer> nrProperty() {
         return nr;
      }

      /**
       * Returns the group name, which also serves as the key for default and stored shares.
       * Returns null for the summary row.
       */
      public String getSoa() {
         if (lvSOA != null) {
            return lvSOA.getName();
         }
         return null;
      }

      public StringProperty soaProperty() {
         if (lvSOA != null) {
            return lvSOA.nameProperty();
         }
         return null;
      }

      public String getLeistungsgruppe() {
         if (lvSOA != null) {
            return lvSOA.getBeschreibungIt();
         }
         return null;
      }

      public StringProperty leistungsgruppeProperty() {
         if (lvSOA != null) {
            return lvSOA.beschreibungItProperty();
         }
         return null;
      }

      /**
       * Total price of the group without the security amount. Returns null for the summary row.
       */
      public BigDecimal getBetragArbeiten() {
         if (lvSOA != null) {
            return lvSOA.getGesamtOhneSicherheitPreis();
         }
         return null;
      }

      public ObjectProperty<BigDecimal> betragArbeitenProperty() {
         if (lvSOA != null) {
            return lvSOA.gesamtOhneSicherheitPreisProperty();
         }
         return null;
      }

      public ObjectProperty<BigDecimal> standardAnteilLohnkostenProperty() {
         return standardAnteilLohnkosten;
      }

      public BigDecimal getAnteilLohnkosten() {
         return anteilLohnkosten.get();
      }

      /**
       * Does nothing on the summary row. Otherwise the new share is stored first, and then a new
       * timestamp makes every row, including the summary row, recompute after the value is in the
       * project data.
       */
      public void setAnteilLohnkosten(final BigDecimal bd) {
         if (anteilLohnkostenEditable) {
            anteilLohnkosten.set(bd);
            if (berechnungUpdate != null) {
               berechnungUpdate.set(System.currentTimeMillis());
            }
         }
      }

      public ObjectProperty<BigDecimal> anteilLohnkostenProperty() {
         return anteilLohnkosten;
      }

      /**
       * A group row multiplies its amount of work by its converted share, using
       * BigDecimalUtil.multiply2, and treats a missing amount of work as zero. The summary row
       * takes the project's total from LohnkostenanteilUtil.getSumLohnkosten.
       */
      void updateBetrag() {
         if (lvSOA != null) {
            final BigDecimal ba = (getBetragArbeiten() == null) ? BigDecimal.ZERO
                  : getBetragArbeiten();
            final BigDecimal alk = BigDecimalUtil.getPercentage(getAnteilLohnkosten());

            betrag.set(BigDecimalUtil.multiply2(ba, alk));

         } else {
            betrag.set(LohnkostenanteilUtil.getSumLohnkosten(proj));
         }
      }

      public BigDecimal getBetrag() {
         return betrag.get();
      }

      public ObjectProperty<BigDecimal> betragProperty() {
         return betrag;
      }
   }

}
