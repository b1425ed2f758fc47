package eu.beltelix.myava.ausschreibung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.MarktpreisErhebungLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.RichtpreiseLayout3Controller;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.ExcelFileSelector;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.stage.Window;
import org.controlsfx.control.PopOver;

public class LeistungLayout3Controller
    extends AbstractPositionLayoutController<Leistung3>
    implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {
  protected Window owner;

  // current project cache object
  ProjectCache projectCache;
  File fileProj;
  List<LeistungPosition> leistungen;
  Properties props;

  private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

  @FXML
  private LeistungTextLayoutController leistungTextController;
  @FXML
  private LeistungZusatzinfoLayoutController leistungZusatzinfoController;
  BilderLayoutController bilderController;

  @FXML
  TableView<Leistung3> tblLeistungsverzeichnis;
  SortedList<Leistung3> sortedList;
  final ContextMenu tblLeistungsverzeichnisContextMenu = new ContextMenu();
  final ContextMenu tblLeistungsverzeichnisContextMenuEmpty = new ContextMenu();
  ObservableList<Leistung3> detailData = FXCollections.observableArrayList();

  TableFilter2<Leistung3> tableFilter;
  Map<LeistungPositionUtil.LeistungUID, String> nrs;
  @FXML TableColumn<Leistung3, String> colEventualPosition;
  final List<TableColumn<Leistung3, String>> colGroups = new ArrayList<>();
  final Map<TableColumn<Leistung3, String>, String> colGroupsId = new HashMap<>();
  PopOver filterPopOver;

  @FXML TableView<Masse3Leistung> tblMasse;
  ContextMenu tblMasseContextMenu;
  final PopOver massenReferenzPopOver = new PopOver();

  @FXML private LeistungDetailsLayoutController leistungDetailsController;
  ObservableList<Masse3Leistung> detailDataMassen;

  // richtpreis editors kept to be cleaned up later
  final List<RichtpreiseLayout3Controller> richtpreisEditors = new ArrayList<>();

  LeistungSearchStage<Leistung3> searchStage = null;

  final Map<Gruppe, ComboBox<AvaxUtil.GruppeWahl>> gSettings = new HashMap<>();
  final Map<Gruppe.Wert, ComboBox<AvaxUtil.GruppeWertWahl>> gwSettings = new HashMap<>();

  WorkIndicatorDialog<String> wd = null;

  final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();
  // previously used controllers whose richtpreis editors are cleaned up together with this one
  PreisanalyseLayoutController prevPreisanalyseLayoutController;
  MarktpreisErhebungLayoutController prevPreiserhebungLayoutController;

  public void handleImportAnlageC1() {
    try {
      LOGGER.info("About to start importing Anlage C1");

      TabPane tabPane = new TabPane();
      tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
      ColumnConstraints column1 = new ColumnConstraints(100);
      column1.setHalignment(HPos.RIGHT);
      ColumnConstraints column2 = new ColumnConstraints();
      column2.setHgrow(Priority.ALWAYS);

      // use 2 language layout or only 1?
      Locale localeCurrent = LanguageResourceBundle.getLocalee();

      // one language only
      Tab tab1 = new Tab(
          localeCurrent == Locale.ITALY ? "1 lingua" : "1 Sprache");
      final ExcelFileSelector fileSelector1 = new ExcelFileSelector(fileProj);
      tabPane.getTabs().add(tab1);
      fileSelector1.setOwner(getOwner());
      GridPane grid = new GridPane();
      grid.getColumnConstraints().addAll(column1, column2);
      grid.setHgap(10);
      grid.setVgap(10);
      grid.setPadding(new Insets(10, 10, 10, 10));
      grid.add(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE),
          0, 0);
      grid.add(new Label(
          localeCurrent == Locale.ITALY ? "Le descrizioni vengono utilizzate per entrambe le lingue"
              : "Beschreibungen werden für beide Sprachen verwendet"),
          1, 0);
      grid.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1:"
              : "Anlage C1:"), 0, 1);
      grid.add(fileSelector1, 1, 1);
      tab1.setContent(grid);

      // two languages
      Tab tab2 = new Tab(
          localeCurrent == Locale.ITALY ? "Bilingue" : "2-Sprachig");
      final ExcelFileSelector fileSelector2De = new ExcelFileSelector(fileProj);
      final ExcelFileSelector fileSelector2It = new ExcelFileSelector(fileProj);
      tabPane.getTabs().add(tab2);
      fileSelector2De.setOwner(getOwner());
      fileSelector2It.setOwner(getOwner());
      GridPane grid1 = new GridPane();
      grid1.getColumnConstraints().addAll(column1, column2);
      grid1.setHgap(10);
      grid1.setVgap(10);
      grid1.setPadding(new Insets(10, 10, 10, 10));
      grid1.add(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE),
          0, 0);
      grid1.add(new Label(
          localeCurrent == Locale.ITALY ? "Le descrizioni vengono utilizzate in base alla selezione della lingua"
              : "Beschreibungen werden entsprechend der Sprachauswahl verwendet"),
          1, 0);
      grid1.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1 (de):"
              : "Anlage C1 (de):"), 0, 1);
      grid1.add(fileSelector2De, 1, 1);
      grid1.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1 (it):"
              : "Anlage C1 (it):"), 0, 2);
      grid1.add(fileSelector2It, 1, 2);

      tab2.setContent(grid1);

      // only update 2nd language
      Tab tab3 = new Tab(
          localeCurrent == Locale.ITALY ? "Aggiornare la seconda lingua" : "2. Sprache aktualisieren");
      final ExcelFileSelector fileSelector3 = new ExcelFileSelector(fileProj);
      final ComboBox<Language.Language1> comboBoxLang3 = new ComboBox<>();
      tabPane.getTabs().add(tab3);
      fileSelector3.setOwner(getOwner());
      GridPane grid2 = new GridPane();
      grid2.getColumnConstraints().addAll(column1, column2);
      grid2.setHgap(10);
      grid2.setVgap(10);
      grid2.setPadding(new Insets(10, 10, 10, 10));
      grid2.add(new FontAwesomeIconView(FontAwesomeIcon.INFO_CIRCLE),
          0, 0);
      grid2.add(new Label(
          localeCurrent == Locale.ITALY ? "Aggiornamento delle descrizioni del progetto esistente"
              : "Bei existierendem Projekt werden Beschreibungen aktualisiert"),
          1, 0);
      grid2.add(new Label(
          localeCurrent == Locale.ITALY ? "Allegato C1:"
              : "Anlage C1:"), 0, 1);
      grid2.add(fileSelector3, 1, 1);
      grid2.add(new Label(
          localeCurrent == Locale.ITALY ? "Lingua:"
              : "Sprache:"), 0, 2);
      comboBoxLang3.getItems().addAll(Language.Language1.Italienisch, Language.Language1.Deutsch);
      comboBoxLang3.getSelectionModel().select(0);
      comboBoxLang3.setMaxWidth(Double.MAX_VALUE);
      grid2.add(comboBoxLang3, 1, 2);
      tab3.setContent(grid2);

      Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
      final Button btOk = (Button)alert.getDialogPane().lookupButton( ButtonType.OK );
      btOk.addEventFilter(ActionEvent.ACTION, actionEvent -> {
        boolean consume = false;

        // keep the dialog open while only one of the two language files is selected
        if(tabPane.getSelectionModel().getSelectedIndex() == 1) {

          if(fileSelector2De.getSelectedFile() == null && fileSelector2It.getSelectedFile() == null) {
            consume = false;
          } else {
            consume = (fileSelector2De.getSelectedFile() == null || fileSelector2It.getSelectedFile() == null);
          }

        }

        if(consume) {
          actionEvent.consume();
        }
      });

      alert.setHeaderText(
          localeCurrent == Locale.ITALY ? "Scegliere tra le opzioni"
              : "Wähle aus den Möglichkeiten");
      alert.getDialogPane().setContent(tabPane);
      alert.setResizable(true);
      alert.getDialogPane().setPrefSize(520, 320);
      if(owner != null ) {
        alert.initOwner(owner);
      }
      Optional<ButtonType> result = alert.showAndWait();
      if(result.isPresent() && result.get()==ButtonType.OK) {
        // Check show selected tab and handle accordingly
        if(tabPane.getSelectionModel().getSelectedIndex() == 1) {
          File fDe = fileSelector2De.getSelectedFile();
          File fIt = fileSelector2It.getSelectedFile();
          if(fDe!=null && fIt!=null) {
            List<LeistungPosition> leistungen = FormsManager.importAnlageC1(fDe, fIt);
            importLeistungen(leistungen);
          }
        } else if(tabPane.getSelectionModel().getSelectedIndex() == 2) {
          File f = fileSelector3.getSelectedFile();
          Language.Language1 lang = comboBoxLang3.getSelectionModel().getSelectedItem();
          if(f!=null) {
            List<LeistungPosition> leistungen = FormsManager.importAnlageC1(f);
            for(LeistungPosition lp: leistungen) {
              int i = detailData.size();
              while (i-- > 0) {
                Leistung3 l3 = detailData.get(i);
                if(l3.getIdComposed().equals(lp.getId())) {
                  // this LP shall be updated: firstly the description of Position
                  Position.Beschreibung pBesch = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), lang.lang);
                  if(lp.getMasseinheit()==null) {
                    lp.setMasseinheit(new Masseinheit());
                  }
                  Masseinheit.Beschreibung me = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), lang.lang);

                  if(lang == Language.Language1.Italienisch) {
                    l3.descriptionShortItProperty().set(pBesch.getKurztext());
                    l3.descriptionLongItProperty().set(pBesch.getLangtext());
                    l3.masseinheitItProperty().set(me.getValue());
                  } else {
                    l3.descriptionShortDeProperty().set(pBesch.getKurztext());
                    l3.descriptionLongDeProperty().set(pBesch.getLangtext());
                    l3.masseinheitDeProperty().set(me.getValue());
                  }
                }
              }

            }
          }
        } else {
          File f = fileSelector1.getSelectedFile();
          if(f!=null) {
            List<LeistungPosition> leistungen = FormsManager.importAnlageC1(f);
            importLeistungen(leistungen);
          }
        }
      }
    } catch(Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

  void importLeistungen(List<LeistungPosition> leistungen) {
    if(leistungen!=null && !leistungen.isEmpty()) {
      // firstly check any of them is any "eventualPosition"
      boolean isEventualPosition = false;
      for(LeistungPosition l : leistungen) {
        String parentId = null;

        // parse if id requires retrieval of parentId, e.g. 4.5 shall be 4 (parentId) / 5
        if(l.getId().contains(".")) {
          String id = l.getId();
          int index = id.lastIndexOf('.');
          parentId = id.substring(0, index);
          id = id.substring(index + 1);
          l.setId(id);
        }

        if(l.isEventualPosition()!=null && l.isEventualPosition()) {
          isEventualPosition = true;
        }

        // log the Massen formulas and add to UI
        for(Masse m : l.getMasse()) {
          LOGGER.info(parentId + "." + l.getId() + " " + MassenUtil.getFormel(m, projectCache));
        }
        addEntry(parentId, l);
      }
      // do we have/import eventualPosition and colEventualPosition?
      if(colEventualPosition != null) {
        colEventualPosition.setVisible(isEventualPosition);
      }
    } else {
      String msg;
      if (LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang()) == Locale.ITALY) {
        msg = "Non è stato possibile importare alcun dato.";
      } else {
        msg = "Es konnten keine Daten importiert werden.";
      }
      DialogUtil.showInformationDialog(null, msg, null, owner);
    }
  }

  /**
   * (Re-)populate treeView with a TreeView.Leistung3TreeItem instance
   */
  private void updateFilterPopOver() {
    if(filterPopOver!=null && leistungen!=null) {
      final TreeView<Leistung3TreeItem> treeView = new TreeView<>();
      TreeItem<Leistung3TreeItem> treeRoot = new TreeItem<>(new Leistung3TreeItem(null, null)); // empty container as top item
      treeView.setRoot(treeRoot);
      treeRoot.setExpanded(true);
      // add sub Leistung
      updateTreeView(treeRoot, null, sortedList, 1, false);
      treeView.getSelectionModel().selectedItemProperty()
          .addListener((observable, oldValue, newValue) -> _lambda$updateFilterPopOver$0(observable, oldValue, newValue));

      BorderPane bp = new BorderPane();
      bp.setCenter(treeView);
      final Button bResetAll = new Button(resourceBundleHelper.getResourceString("button.filter.resetall"));
      final Button bCollapseMain =  new Button(resourceBundleHelper.getResourceString("button.filter.collapsemain"));
      BorderPane bpBottom = new BorderPane();
      bpBottom.setPadding(new Insets(10, 10, 10, 10));
      bpBottom.setLeft(bResetAll);
      bpBottom.setRight(bCollapseMain);
      bp.setBottom(bpBottom);

      bResetAll.setOnAction(actionEvent -> _lambda$updateFilterPopOver$1(actionEvent));

      bCollapseMain.setOnAction(actionEvent -> _lambda$updateFilterPopOver$2(actionEvent));

      filterPopOver.setContentNode(bp);
    }
  }

  /*
   * Test for circular Massen references
   */
  private boolean isCircularDependent(Leistung3 from, Leistung3 to, Set<Leistung3> dependencies) {
    dependencies.add(to);

    if(dependencies.contains(from)) {
      return true;
    }

    if(to.l != null) {
      for(Masse m : to.l.getMasse()) {
        if(m.getMassenReferenzId()!=null && !m.getMassenReferenzId().isEmpty()) {
          Leistung3 to2 = null;
          for(Leistung3 t : tableFilter.getBackingList()) {
            if(t.l != null && t.isLeaf()) {
              if(StringUtil.compare(m.getMassenReferenzId(), t.l.getMassenReferenzId())==0) {
                to2 = t;
                break;
              }
            }
          }

          // a reference without a matching Leistung cannot close a cycle
          boolean dep2 = to2 != null && isCircularDependent(from, to2, dependencies);
          if(dep2) {
            return true;
          }
        }
      }
    }

    return false;
  }

  private String getGruppenInfos(LeistungPosition lp) {
    if(lp!=null) {
      List<String> sGruppen = new ArrayList<>();
      for(Gruppe g : projectCache.getInformation().getGruppe()) {
        String wertRef = GruppenUtil.getGruppeWertRef(lp.getGruppe(), g.getId());
        if(wertRef!=null) {
          Gruppe.Wert gw = GruppenUtil.getWert(g, wertRef);
          if(gw != null) {
            sGruppen.add(gw.getName());
          }
        }
      }

      if(!sGruppen.isEmpty()) {
        return "[" + String.join(",", sGruppen) + "]";
      }
    }
    return "";
  }

  /**
   * (Re-)populate treeView with a TreeView.Leistung3TreeItem instance
   */
  private void updateMassenReferenzPopOver() {
    if(massenReferenzPopOver!=null && leistungen!=null) {
      final TreeView<Leistung3TreeItem> treeView = new TreeView<>();
      TreeItem<Leistung3TreeItem> treeRoot = new TreeItem<>(new Leistung3TreeItem(null, null)); // empty container as top item
      treeView.setRoot(treeRoot); // only sub Leistungen
      treeView.setShowRoot(false);
      treeRoot.setExpanded(true);
      // add sub Leistung
      updateTreeView(treeRoot, null, sortedList, 1, true);
      treeView.getSelectionModel().selectedItemProperty()
              .addListener((observable, oldValue, newValue) -> _lambda$updateMassenReferenzPopOver$0(observable, oldValue, newValue));

      BorderPane bp = new BorderPane();
      bp.setCenter(treeView);
      if(owner != null) {
        bp.setPrefWidth(owner.getWidth()/2 - 100);
      } else {
        bp.setPrefWidth(400);
      }
      massenReferenzPopOver.setContentNode(bp);
    }
  }

  private void updateTreeView(TreeItem<Leistung3TreeItem> treeParent, String parentId, List<Leistung3> lps, int level, boolean showAll) {
    for(Leistung3 lp : lps){
      if(lp.getLevel() == level) {
        if(showAll || !lp.getSubLeistungen().isEmpty() ) {
          // leafs and positions with children will be added
          TreeItem<Leistung3TreeItem> treeItem = new TreeItem<>(new Leistung3TreeItem(lp, parentId));
          treeParent.getChildren().add(treeItem);
          // recurse with hopping to next level down
          List<Leistung3> sortedSublist = new ArrayList<>(lp.getSubLeistungen());
          sortedSublist.sort(new Position3View.Position3Comparator(lp.getSubLeistungen(), ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
          updateTreeView(treeItem, lp.getIdComposed(), sortedSublist, level+1, showAll);
        }
      }
    }
  }

  @Override
  public void clean() {
    LOGGER.info("Clean called");
    owner = null;
    projectCache = null;
    fileProj = null;
    leistungen = null;
    props = null;
    leistungTextController = null;
    leistungZusatzinfoController = null;
    bilderController = null;
    tblLeistungsverzeichnis = null;
    sortedList = null;
    tblLeistungsverzeichnisContextMenu.getItems().clear();
    tblLeistungsverzeichnisContextMenuEmpty.getItems().clear();
    detailData.clear();
    tableFilter = null;
    nrs = null;
    colGroups.clear();
    colGroupsId.clear();
    tblMasse = null;
    tblMasseContextMenu = null;
    leistungDetailsController = null;
    detailDataMassen = null;
    cleanupRichtpreisEditors();
    richtpreisEditors.clear();
    if(prevPreisanalyseLayoutController!=null) {
      prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
    }
    if (prevPreiserhebungLayoutController != null) {
      prevPreiserhebungLayoutController.cleanupRichtpreisEditors();
    }
    searchStage = null;
    gSettings.clear();
    gwSettings.clear();
    wd = null;
    editableBlocked.clear();
  }

}
