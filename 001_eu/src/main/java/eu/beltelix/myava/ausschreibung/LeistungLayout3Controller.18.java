package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.table.ColumnFilter2;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Dialog;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.GridPane;
import org.controlsfx.control.PropertySheet;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

  private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

  ProjectCache projectCache;
  
  TableFilter2<Leistung3> tableFilter;
  
  @FXML
  TableColumn<Leistung3, LeistungTyp> colTyp;
  @FXML
  TableColumn<Leistung3, String> colEventualPosition;
  @FXML
  TableColumn<Leistung3, String> colArbeitskategorie;

  final List<TableColumn<Leistung3, String>> colGroups = new ArrayList<>();

  // Rebuilds the value cells of a group's rows when another group is chosen.
  private void onGruppeWahlChanged(final Information projInformation, GridPane gridPane, int frow, Gruppe g, final Dialog dialog,
      ObservableValue<? extends AvaxUtil.GruppeWahl> observable, AvaxUtil.GruppeWahl oldValue, AvaxUtil.GruppeWahl newValue) {
    Gruppe gNew = null;
    for (Gruppe gx : projInformation.getGruppe()) {
      if (newValue != null && newValue.g == gx) {
        gNew = gx;
      }
    }
    List<Node> toRemove = new ArrayList<>();
    for (Node node : gridPane.getChildren()) {
      int ci = GridPane.getColumnIndex(node);
      int ri = GridPane.getRowIndex(node);
      if (ci >= 3 && ri >= frow && ri < frow + g.getWert().size()) {
        GridPane.clearConstraints(node);
        toRemove.add(node);
      }
    }
    gridPane.getChildren().removeAll(toRemove);
    if (gNew != null) {
      updateGridPaneForWerte(gridPane, 3, frow, g.getWert(), gNew.getWert());
    }
    dialog.getDialogPane().getScene().getWindow().sizeToScene();
  }

  // Cleans up the editors and the search window once the owner pane is removed.
  private void onOwnerParentChanged(Node node, ObservableValue obs, Parent oldParent, Parent newParent) {
    if (newParent == null) {
      LOGGER.info("Owner Pane closed: " + node);
      cleanupRichtpreisEditors();
      cleanupSearchWindow();
    }
  }

  /**
   * Nested class, which allows apply a filter for Hierarchy tables
   * (with uses Leistung/LeistungTyp and their parents/childs!).
   */
  public class TableFilter2Leistung3 extends TableFilter2<Leistung3> {

    TableFilter2Leistung3(TableView<Leistung3> tableView, boolean isLazy) {
      super(tableView, isLazy);
    }

    @Override
    public void applyForAllColumns() {
      columnFilters.setAll((Collection)
              tableView.getColumns()
                      .stream()
                      .flatMap(this::extractNestedColumns)
                      .map(c -> new ColumnFilter2Leistung3<>(this, c))
                      .collect(Collectors.toList())
      );
    }
  }

  /**
   * Special nested class, which allows to apply a filter for hierarchical
   * tables ({@link Leistung3} with parent/child structure).
   *
   * @param <R> The value type of the filtered column
   */
  public class ColumnFilter2Leistung3<R> extends ColumnFilter2<Leistung3, R> {

    public ColumnFilter2Leistung3(TableFilter2<Leistung3> tableFilter, TableColumn<Leistung3, R> tableColumn) {
      super(tableFilter, tableColumn);
    }

    @Override
    public boolean evaluate(Leistung3 item) {
      if (colTyp != getTableColumn() && colEventualPosition != getTableColumn() && colArbeitskategorie != getTableColumn() && !colGroups.contains(getTableColumn()) || item.isLeaf()) {
        return super.evaluate(item);
      } else {
        // For type, eventual position, work category and group columns of a non-leaf item:
        // the column evaluates ok in case one of the sub items evaluates to true.
        for (Leistung3 l3Sub : item.getSubLeistungen()) {
          boolean bSub = evaluate(l3Sub);
          if (bSub) {
            return true;
          }
        }
        return false;
      }
    }
  }

  /**
   * Holds userdefined numbering options as key/value-Pair ({@link
   * ObjectProperty}).
   *
   */
  public static class UserdefinedNrsOptions extends HashMap<String, ObjectProperty<Object>> {

    private static final long serialVersionUID = -5338867113751585554L;

    public static final String PREFIX = "PREFIX";
    public static final String START_NUMBER = "NUMBER";
    public static final String SUFFIX = "SUFFIX";
  }

  public class UserdefinedNrItem implements PropertySheet.Item {

    public static final String KEY_PREFIX = "PREFIX";
    public static final String KEY_START_NUMBER = "NUMBER";
    public static final String KEY_SUFFIX = "SUFFIX";

    final String key;

    private final ObjectProperty<Object> property;

    public UserdefinedNrItem(String key, ObjectProperty<Object> property) {
      this.key = key;
      this.property = property;

    }

    @Override
    public Class<?> getType() {
      Class c;
      switch (key) {
        case KEY_START_NUMBER:
          c = Integer.class;
          break;
        default:
          c = String.class;
          break;
      }
      return c;
    }

    @Override
    public String getCategory() {
      return "";
    }

    @Override
    public String getName() {
      return getDescription();
    }

    @Override
    public String getDescription() {
      String desc;
      if (key != null && !key.isEmpty()) {
        desc = resourceBundleHelper.getResourceString(key);
      } else {
        desc = "";
      }
      return desc;
    }

    @Override
    public Object getValue() {
      return property.get();
    }

    @Override
    public void setValue(Object value) {
      property.set(value);
    }

    @Override
    public Optional<ObservableValue<?>> getObservableValue() {
      return Optional.of(property);
    }
  }

  class CallableAdd implements Callable<Void> {

    @Override
    public Void call() {
      handleAddMasse();
      return null;
    }
  }

  static final class CodexName {

    final Leistung3 l3;
    final String idComposed;

    public CodexName(Leistung3 l3) {
      this.l3 = l3;
      this.idComposed = l3.getIdComposed();
    }

    @Override
    public String toString() {
      String desc;
      if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
        desc = l3.getDescriptionShortIt();
      } else {
        desc = l3.getDescriptionShortDe();
      }
      if (desc != null && !desc.isEmpty()) {
        int newLen = Math.min(100, desc.length());
        if (newLen != desc.length()) {
          desc = desc.substring(0, newLen) + "...";
        }
      }
      String s = idComposed + (desc == null ? "" : " " + desc);
      if (l3.isLeaf()) {
        if (l3.getEinheitspreis() != null) {
          s += " (€)";
        } else {
          s += " (🍁)";
        }
      }
      return s;
    }
  }

  public enum BIMUpdateType {
    DELETE,
    UPDATE,
    NEW;
  }

  /**
   * Helper class to store one difference entry: its type, the code and the two
   * compared values, plus a hint whether the values are equal.
   */
  public static class BIMUpdateProperty {

    private final SimpleObjectProperty<BIMUpdateType> type;
    private final SimpleStringProperty kodex;
    private final SimpleStringProperty value1;
    private final SimpleStringProperty value2;

    private final SimpleStringProperty hint;

    public BIMUpdateProperty(BIMUpdateType type, String kodex, String value1, String value2) {
      this.type = new SimpleObjectProperty(type);
      this.kodex = new SimpleStringProperty(kodex);
      this.value1 = new SimpleStringProperty(value1);
      this.value2 = new SimpleStringProperty(value2);
      this.hint = new SimpleStringProperty();
      if (type == LeistungLayout3Controller.BIMUpdateType.UPDATE) {
        this.hint.set(StringUtil.compare(value1, value2) == 0 ? " = " : " ≠ ");
      }
    }

    public BIMUpdateType getType() {
      return type.get();
    }

    public SimpleObjectProperty<BIMUpdateType> typeProperty() {
      return type;
    }

    public String getKodex() {
      return kodex.get();
    }

    public SimpleStringProperty kodexProperty() {
      return kodex;
    }

    public String getValue1() {
      return value1.get();
    }

    public SimpleStringProperty value1Property() {
      return value1;
    }

    public String getValue2() {
      return value2.get();
    }

    public SimpleStringProperty value2Property() {
      return value2;
    }

    public String getHint() {
      return hint.get();
    }

    public SimpleStringProperty hintProperty() {
      return hint;
    }
  }

  class Leistung3TreeItem {

    public final Leistung3 lp;
    public final String parentId;

    public Leistung3TreeItem(Leistung3 lp, String parentId) {
      this.lp = lp;
      this.parentId = parentId;
    }

    final String TREE_VIEW_ROOT = (LanguageResourceBundle.getLocalee() == Locale.ITALY) ? "Tutti Codici" : "Alle Kodexe";

    @Override
    public String toString() {
      if (lp == null) {
        return TREE_VIEW_ROOT;
      }
      String cId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
      String sDesc;
      if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
        sDesc = lp.getDescriptionShortIt();
      } else {
        sDesc = lp.getDescriptionShortDe();
      }
      if (sDesc == null) {
        sDesc = "";
      }

      if (lp.getSubLeistungen().isEmpty()) {
        String sGruppen = getGruppenInfos(lp.l);
        if (sGruppen != null && !sGruppen.isEmpty()) {
          sDesc += " " + sGruppen;
        }
        BigDecimal bdMasse = MassenUtil.getMasse(lp.l.getMasse(), projectCache);
        if (bdMasse == null) {
          bdMasse = BigDecimal.ZERO;
        }
        sDesc += " (" + bdMasse.toPlainString() + ")";
      }

      return cId + " " + sDesc;
    }
  }
}
