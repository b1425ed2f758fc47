/*
 * Shows price analysis entries in a sortable, filterable table and lets the user bulk-edit, export
 * or delete them. Data comes from one of three sources: the project tender, an offer, or a guide
 * price directory. Each update method records which source it used, so refresh() can replay it.
 * updateData wraps each PreisanalyseContainer in an AnalysePreisanalyse row inside detailData,
 * which reaches the table through a SortedList. Context-menu handlers read the current selection
 * and build one checkbox per position of every selected row. Each handler then writes either the
 * whole row or only the checked positions, and a partial write is followed by a full refresh().
 * initialize must run before any update method, because it creates detailData,
 * resourceBundleHelper and the context menu.
 */
package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.beans.AnalysePreisanalyse;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.TextFieldUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToolBar;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Window;
import javafx.util.Callback;

public class AnalyseLayoutController implements Initializable {
  /**
   * FXML location and bundle base name for this view, kept as constants so callers that load the
   * layout use the same paths as the bundle lookups below.
   */
  public static final String RESOURCE_LOCATION = "eu/beltelix/myava/AnalyseLayout.fxml";
  public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/AnalyseLayout";

  /**
   * Keys for the two messages updateData shows instead of the table: one when an offer's tender
   * type permits no analysis, one when there are no entries at all.
   */
  static final String RESOURCE_KEY_LBL_KEINE_ANAYLSE_AUF_ABGEBOT = "lbl.keineAnaylseAufAbgebot";
  static final String RESOURCE_KEY_LBL_KEINE_ANAYLSE_POSITIONEN = "lbl.keineAnaylsePositionen";

  /**
   * Keys for the bottom sum fields, the context-menu entries and their dialog headers; every key
   * is resolved through resourceBundleHelper at the moment the text is built.
   */
  static final String RESOURCE_KEY_LBL_AUSWAHL_MASSE = "lbl.auswahlMasse";
  static final String RESOURCE_KEY_LBL_AUSWAHL_BETRAG = "lbl.auswahlBetrag";
  static final String RESOURCE_KEY_LBL_KODEX_SETZEN = "lbl.kodexSetzen";
  static final String RESOURCE_KEY_LBL_KATEGORIE_SETZEN = "lbl.kategorieSetzen";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_DE_SETZEN = "lbl.beschreibungDeSetzen";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_IT_SETZEN = "lbl.beschreibungItSetzen";
  static final String RESOURCE_KEY_LBL_BEMERKUNG_SETZEN = "lbl.bemerkungSetzen";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_DE_IT_TAUSCHEN = "lbl.beschreibungDeItTauschen";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_DE_BEMERKUNG_TAUSCHEN = "lbl.beschreibungDeBemerkungTauschen";
  static final String RESOURCE_KEY_LBL_BESCHREIBUNG_IT_BEMERKUNG_TAUSCHEN = "lbl.beschreibungItBemerkungTauschen";
  static final String RESOURCE_KEY_LBL_EINHEITSPREIS_SETZEN = "lbl.einheitspreisSetzen";
  static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN = "lbl.einheitspreisDeltaSetzen";
  static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN = "lbl.einheitspreisDeltaInEinheitspreisIntegrieren";
  static final String RESOURCE_KEY_LBL_SICHERHEIT_SETZEN = "lbl.sicherheitSetzen";
  static final String RESOURCE_KEY_LBL_ALLGEMEINSPESEN_SETZEN = "lbl.allgemeinspesenSetzen";
  static final String RESOURCE_KEY_LBL_UNTERNEHMERGEWINN_SETZEN = "lbl.unternehmergewinnSetzen";
  static final String RESOURCE_KEY_LBL_ARTIKEL_IN_FOLGENDEN_POSITIONEN = "lbl.artikelInFolgendenPositionen";
  static final String RESOURCE_KEY_LBL_ARTIKEL_LOESCHEN = "lbl.artikelLoeschen";

  /**
   * Shared by all value dialogs: the input label, and the hint appended to each header that an
   * empty input clears the value.
   */
  static final String RESOURCE_KEY_LBL_WERT = "lbl.wert";
  static final String RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN = "lbl.leerZumNullstellen";

  private static final Logger LOGGER = Logger.getLogger(AnalyseLayoutController.class.getName());

  static {
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException ignored) {
    }
  }

  @FXML
  BorderPane root;
  @FXML
  VBox vboxTop;

  @FXML
  Label labelTop;

  @FXML
  ToolBar toolbar;
  @FXML
  Button buttonRefresh;

  @FXML
  HBox hboxBottom;
  @FXML
  TableView<AnalysePreisanalyse> tblAnalyse;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colPositionen;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colKodex;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colKategorie;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colBeschreibungDe;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colBeschreibungIt;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colBemerkung;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colEinheitspreis;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colEinheitspreisDelta;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colMasse;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colMasseinheitDe;
  @FXML
  TableColumn<AnalysePreisanalyse, String> colMasseinheitIt;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colBetragOhneS_AGS_UG;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colSicherheit;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colAGS;

  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colUG;
  @FXML
  TableColumn<AnalysePreisanalyse, BigDecimal> colBetrag;

  /**
   * Created once in initialize. It is installed on the table itself and handed to every non-empty
   * row by tblRowFactory, so every row shows the same menu instance.
   */
  ContextMenu tblContextMenu;
  /**
   * Bound to the disable state of the refresh button and of most menu entries. Only
   * updateDataForProject(projectCache, readOnly) sets it, so the offer and guide-price loads keep
   * whatever value was set last.
   */
  final BooleanProperty readOnly = new SimpleBooleanProperty(false);

  @FXML
  ProgressBar progressBar;
  @FXML
  TextField labelSumMasseSelected;
  @FXML
  TextField labelSumMasseSelectedBetrag;

  /**
   * Remembered source of the last load (cache, offer or directory), so refresh() and the bulk
   * handlers can work against it again; projectCache is also read for language, defaults and
   * export information.
   */
  ProjectCache projectCache;
  Angebot angebot;
  RichtpreisVerzeichnis rpv;

  /**
   * Set by each public update method and read by refresh() to choose which load to repeat; while
   * it is null, refresh() does nothing.
   */
  ANALYSE_TYPE analyseType;

  /**
   * Backing list of all loaded rows. The table shows a SortedList wrapping it, so adding or
   * removing here changes what the table shows, while sorting never reorders this list.
   */
  ObservableList<AnalysePreisanalyse> detailData;
  TableFilter2<AnalysePreisanalyse> tableFilter;

  private ResourceBundleHelper resourceBundleHelper;

  /**
   * One converter shared by the numeric dialogs: it parses typed input with fromString, where a
   * null result means the text was rejected, and formats a common current value with toString as
   * the dialog default.
   */
  final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

  /**
   * Each row gets the shared context menu only while it holds an item. The binding switches the
   * menu to null for empty filler rows, so right-clicking below the data shows no row menu. Every
   * call also stores the same ContextMenus holder in the table's user data, where ShortcutHandler
   * can find it.
   */
  final Callback<TableView<AnalysePreisanalyse>, TableRow<AnalysePreisanalyse>> tblRowFactory =
      new Callback<>() {
        @Override
        public TableRow<AnalysePreisanalyse> call(TableView<AnalysePreisanalyse> tableView) {
          final TableRow<AnalysePreisanalyse> row = new TableRow<>();
          row.contextMenuProperty()
              .bind(
                  Bindings.when(row.emptyProperty())
                      .then((ContextMenu) null)
                      .otherwise(tblContextMenu));
          tableView.setUserData(new ShortcutHandler.ContextMenus(null, tblContextMenu));

          return row;
        }
      };

  /**
   * Returns null until the toolbar is attached to a scene; dialogs given a null owner simply open
   * without a parent window.
   */
  protected Window getOwner() {
    Window owner = null;
    if (toolbar != null && toolbar.getScene() != null) {
      owner = toolbar.getScene().getWindow();
    }
    return owner;
  }

  /**
   * Order matters here: resourceBundleHelper must exist before the menu labels are built, and
   * detailData must exist before it is wrapped in the SortedList. The table is kept non-editable
   * while the columns are configured and switched to editable afterwards.
   */
  @Override
  public void initialize(URL location, ResourceBundle resources) {

    LOGGER.info("Init called");
    resourceBundleHelper = new ResourceBundleHelper(resources);

    hboxBottom.getStylesheets().add("styles/copyable-text.css");
    TextFieldUtil.initCopyableLabel(labelSumMasseSelected);
    TextFieldUtil.initCopyableLabel(labelSumMasseSelectedBetrag);
    buttonRefresh.disableProperty().bind(readOnly);

    tblAnalyse.setEditable(false);

    colPositionen.setCellValueFactory(param -> param.getValue().positionenProperty());
    colKodex.setCellValueFactory(param -> param.getValue().kodexProperty());
    colKodex.setCellFactory(
        (TableColumn<AnalysePreisanalyse, String> column) ->
            new TableCell<>() {
              @Override
              protected void updateItem(String item, boolean empty) {
                // super.updateItem must run first so the cell's empty and item state are current
                // before text and graphic are replaced.
                super.updateItem(item, empty);

                // Measure and compare displayed text width if
                // column width needs adjustment.
                if ((item != null) && (column != null)) {
                  // Create Text object to measure text width using current font.
                  Text text = new Text(item + "  ");
                  // Get width of text in it's pref width.
                  double textWidth = text.getLayoutBounds().getWidth();
                  // Difference between text pref width and current column width.
                  if (column.getWidth() < textWidth) {
                    double widthExtension = textWidth - column.getWidth() + 10.0;
                    column.setPrefWidth(column.getWidth() + widthExtension);
                    reloadTableWidthChange();
                    LOGGER.fine("Kodex column increased by " + widthExtension);
                  }
                }

                // The graphic is cleared first because cells are reused: a cell that earlier
                // showed a prefix label must not keep it for a value without one.
                setGraphic(null);
                if (item == null || empty) {
                  setText(null);
                } else {
                  setText(item);
                  // Splits at the first underscore, so that part is shown grey and the remainder
                  // as normal text. Example: "AB_12_3" gives index 2, prefix "AB_" and rest
                  // "12_3". When the underscore is the first character (index 0) or there is none
                  // (-1), the value is shown whole.
                  int index = item.indexOf('_');
                  if (index > 0) {
                    String pfx = item.substring(0, index + 1);
                    String rest = item.substring(index + 1);
                    Label lPfx = new Label(pfx);
                    lPfx.setStyle("-fx-text-fill: silver");
                    setGraphic(lPfx);
                    setText(rest);
                  }
                }
              }
            });
    colKategorie.setCellValueFactory(param -> param.getValue().kategorieProperty());
    colBeschreibungDe.setCellValueFactory(param -> param.getValue().beschreibungDeProperty());
    colBeschreibungIt.setCellValueFactory(param -> param.getValue().beschreibungItProperty());
    // For the Italian UI locale, the German description column is moved one place to the right,
    // past the column that follows it. The locale is compared by reference with Locale.ITALY.
    Locale locale = LanguageResourceBundle.getLocalee();
    if (locale == Locale.ITALY) {
      // swap
      int i = tblAnalyse.getColumns().indexOf(colBeschreibungDe);
      tblAnalyse.getColumns().add(i + 1, tblAnalyse.getColumns().remove(i));
    }
    colBemerkung.setCellValueFactory(param -> param.getValue().bemerkungProperty());

    colEinheitspreis.setCellValueFactory(param -> param.getValue().einheitspreisProperty());
    colEinheitspreis.setCellFactory(
        new Callback<
            TableColumn<AnalysePreisanalyse, BigDecimal>, TableCell<AnalysePreisanalyse, BigDecimal>>() {
          @Override
          public TableCell<AnalysePreisanalyse, BigDecimal> call(
              TableColumn<AnalysePreisanalyse, BigDecimal> column) {
            return new TableCell<>() {
              @Override
              protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if ((item == null) || empty) {
                  setText(null);
                } else {
                  // Unit price is shown as the two-decimal formatted value followed by a euro
                  // sign; null or empty cells show nothing.
                  setText(NumberToFormat.format2(item) + " €");
                }
              }
            };
          }
        });
    colEinheitspreisDelta.setCellValueFactory(param -> param.getValue().einheitspreisDeltaProperty());
    colEinheitspreisDelta.setCellFactory(
        new Callback<
            TableColumn<AnalysePreisanalyse, BigDecimal>, TableCell<AnalysePreisanalyse, BigDecimal>>() {
          @Override
          public TableCell<AnalysePreisanalyse, BigDecimal> call(
              TableColumn<AnalysePreisanalyse, BigDecimal> column) {
            return new TableCell<>() {
              @Override
              protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if ((item == null) || empty) {
                  setText(null);
                } else {
                  // Negative values already carry their own minus sign, so only zero and positive
                  // values get an explicit "+". Example: -5 shows as the formatted -5 with " %",
                  // and 5 as "+" plus the formatted 5 with " %".
                  String pfx;
                  if (item.compareTo(BigDecimal.ZERO) < 0) {
                    pfx = "";
                  } else {
                    pfx = "+";
                  }
                  setText(pfx + NumberToFormat.format2(item) + " %");
                }
              }
            };
          }
        });
    colMasse.setCellValueFactory(param -> param.getValue().masseProperty());
    colMasse.setEditable(false);
    // Mass and the two amount columns use stock text-field cells with this project's converter;
    // because the columns are marked non-editable, these cells only display the values.
    colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(4)));
    colMasseinheitDe.setCellValueFactory(param -> param.getValue().masseinheitDeProperty());
    colMasseinheitDe.setEditable(false);
    colMasseinheitIt.setCellValueFactory(param -> param.getValue().masseinheitItProperty());
    colMasseinheitIt.setEditable(false);
    // Same swap as for the descriptions: under the Italian locale the German unit column moves one
    // place to the right.
    if (locale == Locale.ITALY) {
      // swap
      int i = tblAnalyse.getColumns().indexOf(colMasseinheitDe);
      tblAnalyse.getColumns().add(i + 1, tblAnalyse.getColumns().remove(i));
    }
    colBetragOhneS_AGS_UG.setCellValueFactory(param -> param.getValue().betragOhneS_AGS_UGProperty());
    colBetragOhneS_AGS_UG.setEditable(false);
    colBetragOhneS_AGS_UG.setCellFactory(
        TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));
    // Security, general expenses and profit are all shown as plain percentages without the "+"
    // sign used for the price delta.
    colSicherheit.setCellValueFactory(param -> param.getValue().sicherheitProperty());
    colSicherheit.setCellFactory(
        new Callback<
            TableColumn<AnalysePreisanalyse, BigDecimal>, TableCell<AnalysePreisanalyse, BigDecimal>>() {
          @Override
          public TableCell<AnalysePreisanalyse, BigDecimal> call(
              TableColumn<AnalysePreisanalyse, BigDecimal> column) {
            return new TableCell<>() {
              @Override
              protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if ((item == null) || empty) {
                  setText(null);
                } else {
                  setText(NumberToFormat.format2(item) + " %");
                }
              }
            };
          }
        });
    colAGS.setCellValueFactory(param -> param.getValue().allgemeinspesenProperty());
    colAGS.setCellFactory(
        new Callback<
            TableColumn<AnalysePreisanalyse, BigDecimal>, TableCell<AnalysePreisanalyse, BigDecimal>>() {
          @Override
          public TableCell<AnalysePreisanalyse, BigDecimal> call(
              TableColumn<AnalysePreisanalyse, BigDecimal> column) {
            return new TableCell<>() {
              @Override
              protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if ((item == null) || empty) {
                  setText(null);
                } else {
                  setText(NumberToFormat.format2(item) + " %");
                }
              }
            };
          }
        });
    colUG.setCellValueFactory(param -> param.getValue().unternehmergewinnProperty());
    colUG.setCellFactory(
        new Callback<
            TableColumn<AnalysePreisanalyse, BigDecimal>, TableCell<AnalysePreisanalyse, BigDecimal>>() {
          @Override
          public TableCell<AnalysePreisanalyse, BigDecimal> call(
              TableColumn<AnalysePreisanalyse, BigDecimal> column) {
            return new TableCell<>() {
              @Override
              protected void updateItem(BigDecimal item, boolean empty) {
                super.updateItem(item, empty);

                if ((item == null) || empty) {
                  setText(null);
                } else {
                  setText(NumberToFormat.format2(item) + " %");
                }
              }
            };
          }
        });

    colBetrag.setCellValueFactory(param -> param.getValue().betragProperty());
    colBetrag.setEditable(false);
    colBetrag.setCellFactory(
        TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" €", 2)));

    detailData = FXCollections.observableArrayList();

    // When the user shows or hides columns through the table menu button, the description columns
    // are resized to the new set of visible columns and the header tooltips are rebuilt.
    tblAnalyse
        .getVisibleLeafColumns()
        .addListener(
            (ListChangeListener<TableColumn>)
                c -> {
                  reloadTableWidthChange();
                  updateToolTip();
                });

    // listener to adjust the description columns whenever the table width changes
    tblAnalyse
        .widthProperty()
        .addListener(
            (observable, oldValue, newValue) -> handleTableWidthChange(newValue));

    tblAnalyse.setRowFactory(tblRowFactory);

    // Binding the SortedList comparator to the table's comparator makes clicks on column headers
    // sort the view, while detailData keeps its load order.
    SortedList<AnalysePreisanalyse> sortedList = new SortedList<>(detailData);
    tblAnalyse.setItems(sortedList);

    sortedList.comparatorProperty().bind(tblAnalyse.comparatorProperty());
    tblAnalyse.setEditable(true);

    tblAnalyse.getStylesheets().add("styles/treeTableView.css");
    tblAnalyse.setTableMenuButtonVisible(true);
    // Multiple selection drives every bulk handler. Any change to the selected items recomputes
    // the sums shown in the bottom fields.
    tblAnalyse.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
    tblAnalyse
        .getSelectionModel()
        .getSelectedItems()
        .addListener((ListChangeListener<AnalysePreisanalyse>) newValue -> updateSumMasseSelection());

    // context menu
    if (tblAnalyse != null) {
      tblContextMenu = new ContextMenu();
      tblAnalyse.setContextMenu(tblContextMenu);
      {
        MenuItem kodexMenuItem =
            new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KODEX_SETZEN));
        kodexMenuItem.setMnemonicParsing(false);
        kodexMenuItem.setOnAction(event -> handleMultipleKodex());
        kodexMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(kodexMenuItem);
      }
      {
        MenuItem kategorieMenuItem =
            new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KATEGORIE_SETZEN));
        kategorieMenuItem.setMnemonicParsing(false);
        kategorieMenuItem.setOnAction(event -> handleMultipleKategorie());
        kategorieMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(kategorieMenuItem);
      }
      {
        MenuItem beschreibungDeMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_DE_SETZEN));
        beschreibungDeMenuItem.setMnemonicParsing(false);
        beschreibungDeMenuItem.setOnAction(event -> handleMultipleBeschreibungDe());
        beschreibungDeMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(beschreibungDeMenuItem);
      }
      {
        MenuItem beschreibungItMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_IT_SETZEN));
        beschreibungItMenuItem.setMnemonicParsing(false);
        beschreibungItMenuItem.setOnAction(event -> handleMultipleBeschreibungIt());
        beschreibungItMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(beschreibungItMenuItem);
      }
      {
        MenuItem bemerkungMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BEMERKUNG_SETZEN));
        bemerkungMenuItem.setMnemonicParsing(false);
        bemerkungMenuItem.setOnAction(event -> handleMultipleBemerkung());
        bemerkungMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(bemerkungMenuItem);
      }
      {
        MenuItem einheitspreisMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_SETZEN));
        einheitspreisMenuItem.setMnemonicParsing(false);
        einheitspreisMenuItem.setOnAction(event -> handleMultipleEinheitspreis());
        einheitspreisMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(einheitspreisMenuItem);
      }
      {
        MenuItem einheitspreisDeltaMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN));
        einheitspreisDeltaMenuItem.setMnemonicParsing(false);
        einheitspreisDeltaMenuItem.setOnAction(event -> handleMultipleEinheitspreisDelta());
        einheitspreisDeltaMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(einheitspreisDeltaMenuItem);
      }
      {
        MenuItem einheitspreisDeltaInEinheitspreisMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(
                    RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN));
        einheitspreisDeltaInEinheitspreisMenuItem.setMnemonicParsing(false);
        einheitspreisDeltaInEinheitspreisMenuItem.setOnAction(
            event -> handleMultipleEinheitspreisDeltaInEinheitspreis());
        einheitspreisDeltaInEinheitspreisMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(einheitspreisDeltaInEinheitspreisMenuItem);
      }
      {
        MenuItem sicherheitMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(
                    RESOURCE_KEY_LBL_SICHERHEIT_SETZEN));
        sicherheitMenuItem.setMnemonicParsing(false);
        // The three surcharge entries share handleMultipleSet and differ only in the Typ value
        // they pass.
        sicherheitMenuItem.setOnAction(
            event -> handleMultipleSet(PreisanalyseLayoutController.Typ.Sicherheit));
        sicherheitMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(sicherheitMenuItem);
      }
      {
        MenuItem allgemeinspesenMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(
                    RESOURCE_KEY_LBL_ALLGEMEINSPESEN_SETZEN));
        allgemeinspesenMenuItem.setMnemonicParsing(false);
        allgemeinspesenMenuItem.setOnAction(
            event -> handleMultipleSet(PreisanalyseLayoutController.Typ.Allgemeinspesen));
        allgemeinspesenMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(allgemeinspesenMenuItem);
      }
      {
        MenuItem unternehmergewinnMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(
                    RESOURCE_KEY_LBL_UNTERNEHMERGEWINN_SETZEN));
        unternehmergewinnMenuItem.setMnemonicParsing(false);
        unternehmergewinnMenuItem.setOnAction(
            event -> handleMultipleSet(PreisanalyseLayoutController.Typ.Unternehmergewinn));
        unternehmergewinnMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(unternehmergewinnMenuItem);
      }
      {
        // The submenu label is fixed text rather than a bundle key. Only the submenu itself is
        // bound to readOnly, which also blocks its three swap entries.
        Menu miscellaneousMenu = new Menu("Miscellaneous");
        miscellaneousMenu.setMnemonicParsing(false);
        miscellaneousMenu.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(miscellaneousMenu);
        {
          MenuItem beschDeItMenuItem =
              new MenuItem(
                  resourceBundleHelper.getResourceString(
                      RESOURCE_KEY_LBL_BESCHREIBUNG_DE_IT_TAUSCHEN));
          beschDeItMenuItem.setMnemonicParsing(false);
          beschDeItMenuItem.setOnAction(event -> handleMultipleBeschreibungDeItTauschen());
          miscellaneousMenu.getItems().add(beschDeItMenuItem);
        }
        {
          MenuItem beschDeBemerkungMenuItem =
              new MenuItem(
                  resourceBundleHelper.getResourceString(
                      RESOURCE_KEY_LBL_BESCHREIBUNG_DE_BEMERKUNG_TAUSCHEN));
          beschDeBemerkungMenuItem.setMnemonicParsing(false);
          beschDeBemerkungMenuItem.setOnAction(
              event -> handleMultipleBeschreibungDeBemerkungTauschen());
          miscellaneousMenu.getItems().add(beschDeBemerkungMenuItem);
        }
        {
          MenuItem beschItBemerkungMenuItem =
              new MenuItem(
                  resourceBundleHelper.getResourceString(
                      RESOURCE_KEY_LBL_BESCHREIBUNG_IT_BEMERKUNG_TAUSCHEN));
          beschItBemerkungMenuItem.setMnemonicParsing(false);
          beschItBemerkungMenuItem.setOnAction(
              event -> handleMultipleBeschreibungItBemerkungTauschen());
          miscellaneousMenu.getItems().add(beschItBemerkungMenuItem);
        }
      }
      tblContextMenu.getItems().add(new SeparatorMenuItem());
      {
        MenuItem positionenMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(
                    RESOURCE_KEY_LBL_ARTIKEL_IN_FOLGENDEN_POSITIONEN));
        positionenMenuItem.setMnemonicParsing(false);
        positionenMenuItem.setOnAction(event -> handlePositionen());
        tblContextMenu.getItems().add(positionenMenuItem);
      }
      {
        MenuItem loeschenMenuItem =
            new MenuItem(
                resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ARTIKEL_LOESCHEN));
        loeschenMenuItem.setMnemonicParsing(false);
        loeschenMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.TRASH));
        loeschenMenuItem.setOnAction(event -> handleLoeschen());
        loeschenMenuItem.disableProperty().bind(readOnly);
        tblContextMenu.getItems().add(loeschenMenuItem);
      }
    }
  }

  /**
   * Reapplies the column distribution for the current width; used after a column was widened or
   * the visible columns changed.
   */
  protected void reloadTableWidthChange() {
    handleTableWidthChange(tblAnalyse.widthProperty().get());
  }

  /**
   * Delegates to TableUtil to grow the German and Italian description columns into the table
   * width, passing 100 px as the minimum extra space.
   */
  protected void handleTableWidthChange(Number newTablewWidthValue) {
    if (tblAnalyse != null) {
      // add width to extra columns
      final double minExtra = 100.0;
      TableUtil.adjustColumnsToGrow(
          tblAnalyse, newTablewWidthValue, minExtra, colBeschreibungDe, colBeschreibungIt);
    }
  }

  /**
   * The filter is created lazily on the first load that produces rows, using a leading-match
   * search, and then kept for later loads. Export reads its backing and filtered lists.
   */
  void updateTableFilter() {
    if (tableFilter == null) {
      tableFilter = new TableFilter2<>(tblAnalyse, false);
      tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
    }
  }

  /**
   * Sums mass, the amount without surcharges and the amount with surcharges over the selected
   * rows, skipping null values. Example: with two rows of mass 2.5 and null and amounts 100 and
   * 50, the mass sum is 2.5 and the amount sum is 150. The amount field shows the value without
   * surcharges first, then the value with them.
   */
  void updateSumMasseSelection() {
    BigDecimal bdSelectMasse = BigDecimal.ZERO;
    BigDecimal bdSelectBetragMit = BigDecimal.ZERO;
    BigDecimal bdSelectBetragOhne = BigDecimal.ZERO;
    if (tblAnalyse != null) {
      for (AnalysePreisanalyse aw : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (aw.masseProperty().get() != null) {
          bdSelectMasse = bdSelectMasse.add(aw.masseProperty().get());
        }
        if (aw.betragProperty().get() != null) {
          bdSelectBetragMit = bdSelectBetragMit.add(aw.betragProperty().get());
        }
        if (aw.betragOhneS_AGS_UGProperty().get() != null) {
          bdSelectBetragOhne = bdSelectBetragOhne.add(aw.betragOhneS_AGS_UGProperty().get());
        }
      }
    }
    if (labelSumMasseSelected != null) {
      labelSumMasseSelected.setText(
          "∑ "
              + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_MASSE)
              + ": "
              + NumberToFormat.format2(bdSelectMasse));
    }
    if (labelSumMasseSelectedBetrag != null) {
      labelSumMasseSelectedBetrag.setText(
          "∑ "
              + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_AUSWAHL_BETRAG)
              + ": "
              + NumberToFormat.format2(bdSelectBetragOhne)
              + " € / "
              + NumberToFormat.format2(bdSelectBetragMit)
              + " €");
    }
  }

  @FXML
  protected void handleExportTable() {
    try {
      LOGGER.info("Export");
      ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
      exportOptions.put("POSITIONEN", new SimpleObjectProperty<>(ExportUtil.Positionen.AktuelleAnsichtFilter));
      ExportUtil exportUtil = new ExportUtil();
      if (exportUtil.showExportOptionsDialog(projectCache.getInformation(), getOwner(), exportOptions)) {

        ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
        // The dialog may replace the preselected option; the pattern match accepts only a
        // Positionen value and otherwise keeps the filtered-view default.
        if (exportOptions.containsKey("POSITIONEN")
            && exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p) {
          positionenAuswahl = p;
        }

        // Determine Headers
        List<String> headers = new ArrayList<>();
        List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
        // The positions column is exported only while visible. The same check appears in the row
        // loop, so the header, format and data lists stay the same length and the columns stay
        // aligned.
        if (colPositionen.isVisible()) {
          headers.add(colPositionen.getText());
          dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        }
        headers.add(colKodex.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colKategorie.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colBeschreibungDe.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colBeschreibungIt.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colBemerkung.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colEinheitspreis.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
        headers.add(colEinheitspreisDelta.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(colMasse.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
        headers.add(colMasseinheitDe.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colMasseinheitIt.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
        headers.add(colBetragOhneS_AGS_UG.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
        headers.add(colSicherheit.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(colAGS.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(colUG.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
        headers.add(colBetrag.getText());
        dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
        List<AnalysePreisanalyse> leistungenOfInterest = new ArrayList<>();
        // Alle takes every loaded row, AktuelleAnsichtFilter only those passing the current
        // filter, and Selektiert only the selected rows.
        if (positionenAuswahl == ExportUtil.Positionen.Alle) {
          leistungenOfInterest.addAll(tableFilter.getBackingList());
        } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
          leistungenOfInterest.addAll(tableFilter.getFilteredList());
        } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
          leistungenOfInterest.addAll(tblAnalyse.getSelectionModel().getSelectedItems());
        }

        for (AnalysePreisanalyse lvg : leistungenOfInterest) {
          List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
          data.add(datai);

          FormsManager.ExcelDataCell.Options options = null;

          if (colPositionen.isVisible()) {
            datai.add(new FormsManager.ExcelDataCell(lvg.positionenProperty().get(), options));
          }
          datai.add(new FormsManager.ExcelDataCell(lvg.kodexProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.kategorieProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.beschreibungDeProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.beschreibungItProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.bemerkungProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
          // Delta, security, general expenses and profit pass through BigDecimalUtil.getPercentage
          // before export, which matches their PERCENTAGE format. A null value becomes an empty
          // cell, which keeps later columns in place.
          BigDecimal d = lvg.einheitspreisDeltaProperty().get();
          if (d != null) {
            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
          } else {
            datai.add(new FormsManager.ExcelDataCell(null, options));
          }
          datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
          datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
          datai.add(
              new FormsManager.ExcelDataCell(lvg.betragOhneS_AGS_UGProperty().get(), options));
          BigDecimal d1 = lvg.sicherheitProperty().get();
          if (d1 != null) {
            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d1), options));
          } else {
            datai.add(new FormsManager.ExcelDataCell(null, options));
          }
          BigDecimal d2 = lvg.allgemeinspesenProperty().get();
          if (d2 != null) {
            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d2), options));
          } else {
            datai.add(new FormsManager.ExcelDataCell(null, options));
          }
          BigDecimal d3 = lvg.unternehmergewinnProperty().get();
          if (d3 != null) {
            datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d3), options));
          } else {
            datai.add(new FormsManager.ExcelDataCell(null, options));
          }
          datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get(), options));
        }
        FormsManager.exportTable("Werte", headers, dataFormats, data);
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Records which source the last load used, so that refresh() can repeat it.
   */
  enum ANALYSE_TYPE {
    AUSSCHREIBUNG,
    ANGEBOT,
    RICHTPREISE
  }

  /**
   * Loads the tender analysis in editable mode.
   */
  public void updateDataForProject(ProjectCache projectCache) {
    updateDataForProject(projectCache, false);
  }

  /**
   * Tender analyses are the only load that sets the read-only flag; false is passed to updateData
   * because the tender-type check applies only to offers.
   */
  public void updateDataForProject(ProjectCache projectCache, boolean readOnly) {
    analyseType = ANALYSE_TYPE.AUSSCHREIBUNG;
    this.readOnly.set(readOnly);
    List<PreisanalyseUtil.PreisanalyseContainer> preisanalysen =
        PreisanalyseUtil.getPreisanalysenAusschreibung(projectCache);
    updateData(projectCache, preisanalysen, false);
  }

  /**
   * The assert runs only when assertions are enabled. With assertions off, a null offer reaches
   * PreisanalyseUtil directly.
   */
  public void updateDataForAngebot(ProjectCache projectCache, Angebot angebot) {
    assert angebot != null;
    this.angebot = angebot;
    analyseType = ANALYSE_TYPE.ANGEBOT;
    List<PreisanalyseUtil.PreisanalyseContainer> preisanalysen =
        PreisanalyseUtil.getPreisanalysenAngebot(projectCache, angebot);
    updateData(projectCache, preisanalysen, true);
  }

  /**
   * A guide price directory has no project, so an empty ProjectCache around a new Project stands
   * in for it. The top area is hidden and unmanaged so that it takes no layout space.
   */
  public void updateDataForRPV(RichtpreisVerzeichnis rpv) {
    assert rpv != null;
    this.rpv = rpv;
    analyseType = ANALYSE_TYPE.RICHTPREISE;
    ProjectCache projectCache = new ProjectCache(new Project());
    List<PreisanalyseUtil.PreisanalyseContainer> preisanalysen =
        PreisanalyseUtil.getPreisanalysenRichtpreise(rpv);
    vboxTop.setManaged(false);
    vboxTop.setVisible(false);
    updateData(projectCache, preisanalysen, false);
  }

  /**
   * Replays the last load with the stored source. A tender load goes through the one-argument
   * overload, which sets readOnly back to false.
   */
  @FXML
  public void refresh() {
    if (analyseType != null) {
      switch (analyseType) {
        case AUSSCHREIBUNG -> updateDataForProject(projectCache);
        case ANGEBOT -> updateDataForAngebot(projectCache, angebot);
        case RICHTPREISE -> updateDataForRPV(rpv);
      }
    }
  }

  private void updateData(
      ProjectCache projectCache,
      List<PreisanalyseUtil.PreisanalyseContainer> preisanalysen,
      boolean forAngebot) {
    try {
      LOGGER.info("Update Data");

      // The cache is stored before the early returns, so later handlers and refresh() use it even
      // when nothing was shown.
      this.projectCache = projectCache;

      // With no entries, everything inside root, the table included, is replaced by an information
      // label. Nothing in this controller adds those children back on a later load.
      if (preisanalysen == null || preisanalysen.isEmpty()) {
        root.getChildren().clear();
        root.setTop(createLabel(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KEINE_ANAYLSE_POSITIONEN)));
        return;
      }
      // Offer analyses are shown only for tenders of type EINHEITSPREIS. For any other type, the
      // label explains why and the toolbar, table and bottom bar are hidden and unmanaged, so they
      // also release their layout space.
      if (forAngebot
          && projectCache.getInformation().getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
        labelTop.setText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KEINE_ANAYLSE_AUF_ABGEBOT));
        toolbar.setVisible(false);
        toolbar.setManaged(false);
        tblAnalyse.setVisible(false);
        tblAnalyse.setManaged(false);
        hboxBottom.setVisible(false);
        hboxBottom.setManaged(false);
        updateToolTip();
        return;
      }

      if (progressBar != null) {
        progressBar.setVisible(true);
      }

      // Rows are rebuilt from scratch, one per container, so earlier row objects and their
      // selection are discarded on every load.
      detailData.clear();
      for (PreisanalyseUtil.PreisanalyseContainer pc : preisanalysen) {
        AnalysePreisanalyse aw = new AnalysePreisanalyse(pc);
        detailData.add(aw);
      }

      // Sums are reset to match the new, empty selection, and the filter is created on the first
      // load.
      updateSumMasseSelection();
      updateTableFilter();

      if (progressBar != null) {
        progressBar.setVisible(false);
      }

      updateToolTip();

    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  /**
   * Information label with an info icon, padding and a larger font, used as the top of root when
   * there is nothing to analyse.
   */
  Label createLabel(String msg) {
    Label label = new Label(msg);
    label.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE));
    label.setStyle("-fx-padding: 10 10 10 10; -fx-font-size: large");
    return label;
  }

  void updateToolTip() {
    TableUtil.updateHeaderToolTip(tblAnalyse);
  }

  /**
   * Builds one checkbox per position of each selected row. The text is the position, a tab, and in
   * brackets the formatted mass and the unit in the project's language; the text is trimmed before
   * the closing bracket so a missing unit leaves no trailing space. Example: position "3.1" with
   * no unit gives "3.1 \t(" + formatted mass + ")". Each box starts checked and carries a
   * UserSelection with its row and position index.
   */
  List<CheckBox> getListOfSelection() {
    List<CheckBox> listSelection = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      for (int i = 0; i < pa.pac.getPositions().size(); i++) {
        String pos = pa.pac.getPositions().get(i);
        BigDecimal bd = pa.pac.getMasseAt(i);
        String sCheckBox = pos + " \t(" + NumberToFormat.format2(bd) + " ";

        Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());

        if (localeCurrent == Locale.ITALY) {
          sCheckBox += Objects.requireNonNullElse(pa.masseinheitItProperty().get(), "");
        } else {
          sCheckBox += Objects.requireNonNullElse(pa.masseinheitDeProperty().get(), "");
        }
        sCheckBox = sCheckBox.trim();
        sCheckBox += ")";
        CheckBox checkBox = new CheckBox(sCheckBox);
        checkBox.setUserData(new UserSelection(pa, i));
        checkBox.setSelected(true);
        listSelection.add(checkBox);
      }
    }
    // With zero or one box the list is disabled, so allSelected stays true and the handlers write
    // through the whole-row setters.
    if (listSelection.size() < 2) {
      for (CheckBox cb : listSelection) {
        cb.setDisable(true);
      }
    }
    return listSelection;
  }

  /**
   * An empty list counts as all selected, so without any boxes the handlers use the whole-row
   * setters.
   */
  boolean allSelected(List<CheckBox> listSelection) {
    boolean allSelected = true;
    for (CheckBox cb : listSelection) {
      if (!cb.isSelected()) {
        allSelected = false;
        break;
      }
    }
    return allSelected;
  }

  /**
   * Puts the checkboxes in a grid three columns wide, inside a scroll pane at most 450 px high,
   * below the dialog's existing content. Example: seven boxes fill rows 0 and 1 and put one box in
   * row 2. For a TextInputDialog, the existing content holds the label and the input field, which
   * move into the center of the new border pane.
   */
  void wrapContentAndAddSelectionList(Dialog<?> dialog, List<CheckBox> listSelection) {
    BorderPane bp = new BorderPane();

    GridPane gridPane = new GridPane();
    gridPane.setPadding(new Insets(10, 10, 10, 10));
    gridPane.setVgap(5);
    gridPane.setHgap(35);

    int columnIndex = 0;
    int rowIndex = 0;
    for (CheckBox checkBox : listSelection) {
      gridPane.add(checkBox, columnIndex, rowIndex);
      columnIndex++;
      if (columnIndex > 2) {
        columnIndex = 0;
        rowIndex++;
      }
    }
    ScrollPane scrollPane = new ScrollPane(gridPane);
    scrollPane.setMaxHeight(450);
    bp.setBottom(scrollPane);

    Node oldContent = dialog.getDialogPane().getContent();
    bp.setCenter(oldContent);

    dialog.getDialogPane().setContent(bp);
  }

  /**
   * Offers the common Kodex of the selected rows as the default, or "" when the values differ. Any
   * confirmed text, empty included, is written unchanged to the whole row or, when boxes were
   * unchecked, to each checked position through setKodexAt. A partial write is followed by
   * refresh(), which rebuilds all rows from the source.
   */
  protected void handleMultipleKodex() {
    List<String> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.kodexProperty().get());
    }
    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueString("", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KODEX_SETZEN) + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean allSelected = allSelected(listSelection);
      // For a partial selection, each row scans the whole checkbox list and acts only on boxes
      // whose UserSelection points to this exact row object.
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (allSelected) {
          pa.setKodex(result.get());
        } else {
          for (CheckBox cb : listSelection) {
            if (cb.isSelected()) {
              UserSelection us = (UserSelection) cb.getUserData();
              if (us.ap == pa) {
                pa.setKodexAt(result.get(), us.index);
              }
            }
          }
        }
      }
      if (!allSelected) {
        refresh();
      }
    }
  }

  /**
   * Same flow as Kodex, applied to the category: common value as the default, a whole-row or
   * per-position write, and refresh() after a partial write.
   */
  protected void handleMultipleKategorie() {
    List<String> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.kategorieProperty().get());
    }
    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueString("", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KATEGORIE_SETZEN) + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean allSelected = allSelected(listSelection);
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (allSelected) {
          pa.setKategorie(result.get());
        } else {
          for (CheckBox cb : listSelection) {
            if (cb.isSelected()) {
              UserSelection us = (UserSelection) cb.getUserData();
              if (us.ap == pa) {
                pa.setKategorieAt(result.get(), us.index);
              }
            }
          }
        }
      }
      if (!allSelected) {
        refresh();
      }
    }
  }

  /**
   * Same flow for the German description, through setBeschreibungDe or setBeschreibungDeAt.
   */
  protected void handleMultipleBeschreibungDe() {
    List<String> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.beschreibungDeProperty().get());
    }
    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueString("", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_DE_SETZEN)
            + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean allSelected = allSelected(listSelection);
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (allSelected) {
          pa.setBeschreibungDe(result.get());
        } else {
          for (CheckBox cb : listSelection) {
            if (cb.isSelected()) {
              UserSelection us = (UserSelection) cb.getUserData();
              if (us.ap == pa) {
                pa.setBeschreibungDeAt(result.get(), us.index);
              }
            }
          }
        }
      }
      if (!allSelected) {
        refresh();
      }
    }
  }

  /**
   * Same flow for the Italian description, through setBeschreibungIt or setBeschreibungItAt.
   */
  protected void handleMultipleBeschreibungIt() {
    List<String> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.beschreibungItProperty().get());
    }

    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueString("", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_IT_SETZEN)
            + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean allSelected = allSelected(listSelection);
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (allSelected) {
          pa.setBeschreibungIt(result.get());
        } else {
          for (CheckBox cb : listSelection) {
            if (cb.isSelected()) {
              UserSelection us = (UserSelection) cb.getUserData();
              if (us.ap == pa) {
                pa.setBeschreibungItAt(result.get(), us.index);
              }
            }
          }
        }
      }
      if (!allSelected) {
        refresh();
      }
    }
  }

  /**
   * Same flow for the remark, through setBemerkung or setBemerkungAt.
   */
  protected void handleMultipleBemerkung() {
    List<String> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.bemerkungProperty().get());
    }

    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueString("", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BEMERKUNG_SETZEN) + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean allSelected = allSelected(listSelection);
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (allSelected) {
          pa.setBemerkung(result.get());
        } else {
          for (CheckBox cb : listSelection) {
            if (cb.isSelected()) {
              UserSelection us = (UserSelection) cb.getUserData();
              if (us.ap == pa) {
                pa.setBemerkungAt(result.get(), us.index);
              }
            }
          }
        }
      }
      if (!allSelected) {
        refresh();
      }
    }
  }

  /**
   * Sets the unit price. When the selected rows differ, the default shown is the sample "123,45".
   * Blank input clears the price with null. Text that lbdc cannot parse makes fromString return
   * null, and the method then ends without writing anything or reporting it.
   */
  protected void handleMultipleEinheitspreis() {
    List<BigDecimal> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.einheitspreisProperty().get());
    }

    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueBigDecimal("123,45", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_SETZEN)
            + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean success = false;
      BigDecimal bd;
      if (result.get().trim().isEmpty()) {
        bd = null;
        success = true;
      } else {
        bd = lbdc.fromString(result.get());
        if (bd != null) {
          success = true;
        }
      }
      if (success) {
        boolean allSelected = allSelected(listSelection);
        // The setters return false when a price could not be set, and the message shown blames
        // prices that come from a market price survey. Any single failure triggers one alert after
        // the loop and a refresh(), so the table shows the values that were actually kept.
        boolean successSet = true;
        for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
          if (allSelected) {
            if (!pa.setEinheitspreis(bd)) {
              successSet = false;
            }
          } else {
            for (CheckBox cb : listSelection) {
              if (cb.isSelected()) {
                UserSelection us = (UserSelection) cb.getUserData();
                if (us.ap == pa) {
                  if (!pa.setEinheitspreisAt(bd, us.index)) {
                    successSet = false;
                  }
                }
              }
            }
          }
        }
        updateSumMasseSelection();
        if (!allSelected) {
          refresh();
        }

        if (!successSet) {
          Alert dialogInfo = new Alert(Alert.AlertType.INFORMATION);
          String msg;
          if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
            msg =
                "Non è stato possibile impostare tutti i prezzi unitari, poiché provengono da un sondaggio prezzi mercato";
          } else {
            msg =
                "Es konnten nicht alle Einheitspreis gesetzt werden, da sie aus einer Marktpreis Erhebung stammen.";
          }
          dialogInfo.setHeaderText(msg);
          dialogInfo.showAndWait();
          refresh();
        }
      }
    }
  }

  /**
   * Sets the unit price delta, with "-10,0" as the sample default when the selected values differ.
   * Blank input clears it and unparsable input is ignored. The delta column is made visible
   * afterwards so the change can be seen even if the user had hidden it.
   */
  protected void handleMultipleEinheitspreisDelta() {
    List<BigDecimal> listValues = new ArrayList<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      listValues.add(pa.einheitspreisDeltaProperty().get());
    }

    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueBigDecimal("-10,0", listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_SETZEN)
            + sAdd);
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean success = false;
      BigDecimal bd;
      if (result.get().trim().isEmpty()) {
        bd = null;
        success = true;
      } else {
        bd = lbdc.fromString(result.get());
        if (bd != null) {
          success = true;
        }
      }
      if (success) {
        boolean allSelected = allSelected(listSelection);
        for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
          if (allSelected) {
            pa.setEinheitspreisDelta(bd);
          } else {
            for (CheckBox cb : listSelection) {
              if (cb.isSelected()) {
                UserSelection us = (UserSelection) cb.getUserData();
                if (us.ap == pa) {
                  pa.setEinheitspreisDeltaAt(bd, us.index);
                }
              }
            }
          }
        }
        colEinheitspreisDelta.setVisible(true);
        updateSumMasseSelection();
        if (!allSelected) {
          refresh();
        }
      }
    }
  }

  /**
   * After confirmation, merges the delta into the unit price for whole rows or for the checked
   * positions. Failures are counted as in the unit price handler. Unlike the other handlers, this
   * one always calls refresh() at the end, partial or not.
   */
  protected void handleMultipleEinheitspreisDeltaInEinheitspreis() {
    Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(
            RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN));
    dialog.initOwner(getOwner());

    List<CheckBox> listSelection = getListOfSelection();

    wrapContentAndAddSelectionList(dialog, listSelection);

    Optional<ButtonType> result = dialog.showAndWait();
    if (result.isPresent() && result.get() == ButtonType.OK) {

      boolean allSelected = allSelected(listSelection);
      boolean successSet = true;
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        if (allSelected) {
          if (!pa.setEinheitspreisDeltaInEinheitspreis()) {
            successSet = false;
          }
        } else {
          for (CheckBox cb : listSelection) {
            if (cb.isSelected()) {
              UserSelection us = (UserSelection) cb.getUserData();
              if (us.ap == pa) {
                if (!pa.setEinheitspreisDeltaInEinheitspreisAt(us.index)) {
                  successSet = false;
                }
              }
            }
          }
        }
      }
      colEinheitspreisDelta.setVisible(true);
      updateSumMasseSelection();
      if (!successSet) {
        Alert dialogInfo = new Alert(Alert.AlertType.INFORMATION);
        String msg;
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
          msg =
              "Non è stato possibile impostare tutti i prezzi unitari, poiché provengono da un sondaggio prezzi mercato";
        } else {
          msg =
              "Es konnten nicht alle Einheitspreise gesetzt werden, da sie aus einer Marktpreis Erhebung stammen.";
        }
        dialogInfo.setHeaderText(msg);
        dialogInfo.showAndWait();
      }
      refresh();
    }
  }

  /**
   * Returns the single value shared by all entries, or the given fallback. Example: ["A", "A",
   * "B"] takes "A", meets "B", resets to null and stops, so the fallback is returned. An empty
   * list, or one whose shared value is null, also gives the fallback.
   */
  String getDefaultValueString(String defValueIfNotSet, List<String> listValues) {
    String initValue = null;
    boolean initValueSet = false;
    for (String bd : listValues) {
      if (!initValueSet) {
        initValue = bd;
        initValueSet = true;
      } else {
        if (StringUtil.compare(initValue, bd) != 0) {
          initValue = null;
          break;
        }
      }
    }
    String defaultValue = defValueIfNotSet;
    if (initValue != null) {
      defaultValue = initValue;
    }
    return defaultValue;
  }

  /**
   * Same rule for numbers, compared with BigDecimalUtil.compare; a shared value is formatted with
   * lbdc. Example: [5, 5] returns lbdc's text for 5, while [5, 7] returns the fallback.
   */
  String getDefaultValueBigDecimal(String defValueIfNotSet, List<BigDecimal> listValues) {
    BigDecimal initValue = null;
    boolean initValueSet = false;
    for (BigDecimal bd : listValues) {
      if (!initValueSet) {
        initValue = bd;
        initValueSet = true;
      } else {
        if (BigDecimalUtil.compare(initValue, bd) != 0) {
          initValue = null;
          break;
        }
      }
    }
    String defaultValue = defValueIfNotSet;
    if (initValue != null) {
      defaultValue = lbdc.toString(initValue);
    }
    return defaultValue;
  }

  /**
   * After confirmation, swaps the German and Italian descriptions of each selected row through the
   * whole-row setters. No position checkboxes are offered and no refresh follows.
   */
  protected void handleMultipleBeschreibungDeItTauschen() {
    Dialog<ButtonType> dialog = new Alert(Alert.AlertType.CONFIRMATION);
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_DE_IT_TAUSCHEN));
    dialog.initOwner(getOwner());
    Optional<ButtonType> result = dialog.showAndWait();
    if (result.isPresent() && result.get() == ButtonType.OK) {
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        String valTemp = pa.beschreibungDeProperty().get();
        pa.setBeschreibungDe(pa.beschreibungItProperty().get());
        pa.setBeschreibungIt(valTemp);
      }
    }
  }

  /**
   * Swaps the remark and the German description of each selected row; the remark is saved in a
   * temporary first because it is overwritten before the description is set.
   */
  protected void handleMultipleBeschreibungDeBemerkungTauschen() {
    Dialog<ButtonType> dialog = new Alert(Alert.AlertType.CONFIRMATION);
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_DE_BEMERKUNG_TAUSCHEN));
    dialog.initOwner(getOwner());
    Optional<ButtonType> result = dialog.showAndWait();
    if (result.isPresent() && result.get() == ButtonType.OK) {
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        String valTemp = pa.bemerkungProperty().get();
        pa.setBemerkung(pa.beschreibungDeProperty().get());
        pa.setBeschreibungDe(valTemp);
      }
    }
  }

  /**
   * Swaps the remark and the Italian description of each selected row, saving the remark first for
   * the same reason.
   */
  protected void handleMultipleBeschreibungItBemerkungTauschen() {
    Dialog<ButtonType> dialog = new Alert(Alert.AlertType.CONFIRMATION);
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BESCHREIBUNG_IT_BEMERKUNG_TAUSCHEN));
    dialog.initOwner(getOwner());
    Optional<ButtonType> result = dialog.showAndWait();
    if (result.isPresent() && result.get() == ButtonType.OK) {
      for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
        String valTemp = pa.bemerkungProperty().get();
        pa.setBemerkung(pa.beschreibungItProperty().get());
        pa.setBeschreibungIt(valTemp);
      }
    }
  }

  /**
   * Shared handler for security, general expenses and profit; the case is chosen by typ, and any
   * value other than Sicherheit or Allgemeinspesen falls to profit. The fallback default comes
   * from the project's analysis defaults, written plainly with a comma separator. Example: a
   * default of 22.5 becomes "22,5". With no selection the loop never runs and the fallback stays
   * "".
   */
  protected void handleMultipleSet(PreisanalyseLayoutController.Typ typ) {
    List<BigDecimal> listValues = new ArrayList<>();
    String defValue = "";
    PreisanalyseUtil.S_AGS_UG sAgsUg = projectCache.getPreisanalyseDefaults();

    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      switch (typ) {
        case Sicherheit -> {
          listValues.add(pa.sicherheitProperty().get());
          defValue =
              sAgsUg.sicherheit() == null ? "" : sAgsUg.sicherheit().toPlainString().replace(".", ",");
        }
        case Allgemeinspesen -> {
          listValues.add(pa.allgemeinspesenProperty().get());
          defValue =
              sAgsUg.allgemeinspesen() == null
                  ? ""
                  : sAgsUg.allgemeinspesen().toPlainString().replace(".", ",");
        }
        default -> {
          listValues.add(pa.unternehmergewinnProperty().get());
          defValue =
              sAgsUg.unternehmergewinn() == null
                  ? ""
                  : sAgsUg.unternehmergewinn().toPlainString().replace(".", ",");
        }
      }
    }

    List<CheckBox> listSelection = getListOfSelection();

    String defaultValue = getDefaultValueBigDecimal(defValue, listValues);

    TextInputDialog dialog = new TextInputDialog(defaultValue);
    final String sAdd =
        "\n("
            + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LEER_ZUM_NULLSTELLEN)
            + ")";
    // The header key is chosen by the same typ switch as the values, again with profit as the
    // default case.
    switch (typ) {
      case Sicherheit -> dialog.setHeaderText(
          resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SICHERHEIT_SETZEN) + sAdd);
      case Allgemeinspesen -> dialog.setHeaderText(
          resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ALLGEMEINSPESEN_SETZEN) + sAdd);
      default -> dialog.setHeaderText(
          resourceBundleHelper.getResourceString(
                  RESOURCE_KEY_LBL_UNTERNEHMERGEWINN_SETZEN)
              + sAdd);
    }
    dialog.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_WERT));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    Optional<String> result = dialog.showAndWait();
    if (result.isPresent()) {
      boolean success = false;
      BigDecimal bd;
      if (result.get().trim().isEmpty()) {
        bd = null;
        success = true;
      } else {
        bd = lbdc.fromString(result.get());
        if (bd != null) {
          success = true;
        }
      }
      if (success) {
        boolean allSelected = allSelected(listSelection);
        // The loop works on a copy of the selection, so changes to the live selected list while
        // the setters run cannot disturb the iteration.
        List<AnalysePreisanalyse> aw2s =
            new ArrayList<>(tblAnalyse.getSelectionModel().getSelectedItems());
        for (AnalysePreisanalyse aw2 : aw2s) {
          if (allSelected) {
            switch (typ) {
              case Sicherheit -> aw2.setSicherheit(bd);
              case Allgemeinspesen -> aw2.setAllgemeinspesen(bd);
              default -> aw2.setUnternehmergewinn(bd);
            }
          } else {
            for (CheckBox cb : listSelection) {
              if (cb.isSelected()) {
                UserSelection us = (UserSelection) cb.getUserData();
                if (us.ap == aw2) {
                  switch (typ) {
                    case Sicherheit -> aw2.setSicherheitAt(bd, us.index);
                    case Allgemeinspesen -> aw2.setAllgemeinspesenAt(bd, us.index);
                    default -> aw2.setUnternehmergewinnAt(bd, us.index);
                  }
                }
              }
            }
          }
        }
        updateSumMasseSelection();
        if (!allSelected) {
          refresh();
        }
      }
    }
  }

  /**
   * Gathers the distinct positions of all selected rows in a TreeSet, which sorts them and drops
   * duplicates, and shows them as one bracketed list. Every checkbox is disabled, so the list
   * below only displays the per-position masses.
   */
  protected void handlePositionen() {
    Set<String> positions = new TreeSet<>();
    for (AnalysePreisanalyse pa : tblAnalyse.getSelectionModel().getSelectedItems()) {
      positions.addAll(pa.pac.getUniquePositions());
    }

    List<CheckBox> listSelection = getListOfSelection();

    // disable all checkboxes
    for (CheckBox cb : listSelection) {
      cb.setDisable(true);
    }

    Alert dialog = new Alert(Alert.AlertType.INFORMATION);
    dialog.setHeaderText(
        resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ARTIKEL_IN_FOLGENDEN_POSITIONEN));
    dialog.setContentText(Arrays.toString(positions.toArray()));
    wrapContentAndAddSelectionList(dialog, listSelection);
    dialog.initOwner(getOwner());
    dialog.showAndWait();
  }

  /**
   * The selection is copied before the dialog opens, so the rows to delete are fixed even if the
   * selection changes later. The checkboxes are disabled because deletion always covers whole
   * rows.
   */
  protected void handleLoeschen() {
    List<AnalysePreisanalyse> positions =
        new ArrayList<>(tblAnalyse.getSelectionModel().getSelectedItems());

    Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
    dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_ARTIKEL_LOESCHEN) + "?");

    List<CheckBox> listSelection = getListOfSelection();

    // disable all checkboxes
    for (CheckBox cb : listSelection) {
      cb.setDisable(true);
    }

    wrapContentAndAddSelectionList(dialog, listSelection);

    Optional<ButtonType> resultd = dialog.showAndWait();
    if (resultd.isPresent() && resultd.get() == ButtonType.OK) {
      // Each container's entries are removed from the last index down, so removing one never
      // shifts an index still to be visited. The row is then dropped from detailData, which
      // removes it from the table and the filter.
      for (AnalysePreisanalyse pa : positions) {
        // remove them from the end
        for (int index = pa.pac.getPreisanalysen().size() - 1; index >= 0; index--) {
          pa.pac.removePreisanalyseAt(index);
        }
        detailData.remove(pa);
      }
      updateSumMasseSelection();
    }
  }

  /**
   * Ties a checkbox to its row and to a position index within that row's container, so that
   * handlers can route per-position writes through identity comparison with the row.
   */
  record UserSelection(AnalysePreisanalyse ap, int index) {
  }
}
