package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.mdb.LVImporter;
import eu.beltelix.myava.util.pdf.ExportImportPDF;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3>
        implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

  protected Window owner;
  boolean viewOnly;

  private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());
  ProjectCache projectCache;
  File fileProj;
  List<LeistungPosition> leistungen;
  Properties props;

  @FXML
  TableView<Leistung3> tblLeistungsverzeichnis;

  ObservableList<Leistung3> detailData = FXCollections.observableArrayList();
  @FXML
  TableColumn<Leistung3, String> colDescriptionShortDe;
  @FXML
  TableColumn<Leistung3, String> colDescriptionShortIt;
  @FXML
  TableColumn<Leistung3, BigDecimal> colEinheitspreisDelta;

  @FXML
  TableView<Masse3Leistung> tblMasse;
  @FXML
  TableColumn<Masse3Leistung, String> colBeschreibungDe;
  @FXML
  TableColumn<Masse3Leistung, String> colBeschreibungIt;

  protected void handleButtonUp() {
    try {
      LOGGER.info("handleButtonUp");
      if (viewOnly) {
        return;
      }
      ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
      List<Leistung3> selected = new ArrayList<>();
      Leistung3 oldParent = null;
      for (Leistung3 l3 : selectedItems) {
        selected.add(l3);

        if (oldParent != null) {
          if (oldParent.getIdComposed().equals(l3.getParent().getIdComposed()) == false) {
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setContentText(resourceBundleHelper.getResourceString("lbl.verschiebenFehler"));
            alert.initOwner(getOwner());
            alert.showAndWait();
            return;
          }
        } else {
          if (l3.getParent() instanceof Leistung3) {
            Leistung3 l3Parent = (Leistung3) l3.getParent();
            oldParent = l3Parent;
          }
        }
      }
      if ((oldParent != null) && oldParent.getIdComposed().isEmpty() == false) {
        removeLeistungen(selected);

        int indexDot = oldParent.getIdComposed().lastIndexOf('.');
        String newParentId = indexDot > 0 ? oldParent.getIdComposed().substring(0, indexDot) : null;
        for (Leistung3 sel : selected) {
          addEntryWithChildren(newParentId, sel.l);
        }

        oldParent.updateBetrag();
        getLeistungRoot().updateBetrag();
        tblLeistungsverzeichnis.refresh();
      }
    } catch (Exception e) {
      DialogUtil.showAlertDialog(e, getOwner());
    }
  }

  private List<String> getListOfSiblings(LeistungPosition parent) {
    List<LeistungPosition> siblings;
    if (parent == null) {
      siblings = leistungen;
    } else {
      siblings = parent.getLeistung();
    }
    List<String> ssiblings = new ArrayList<String>(siblings.size());
    for (LeistungPosition lp : siblings) {
      ssiblings.add(lp.getId());
    }
    return ssiblings;
  }

  LeistungPosition createLeistung(LeistungPosition parent, LeistungPosition selected, int level) {
    List<String> ssiblings = getListOfSiblings(parent);
    String selectedId = selected != null ? selected.getId() : null;
    String id = PositionUtil.getNextId(ssiblings, selectedId, level);

    LeistungPosition rp = new LeistungPosition();
    String kurztextDe;
    String kurztextIt;
    switch (level) {
      case 1:
        kurztextDe = "Kategorie";
        kurztextIt = "Categoria";
        break;
      case 2:
        kurztextDe = "Unterkategorie";
        kurztextIt = "Sottocategoria";
        break;
      case 3:
        kurztextDe = "Hauptposition";
        kurztextIt = "Posizione Principale";
        break;
      case 5:
        kurztextDe = "Unterposition";
        kurztextIt = "Sottoposizione";
        break;
      default:
        kurztextDe = "Position";
        kurztextIt = "Posizione";
        break;
    }

    rp.setId(id);
    Position.Beschreibung bDe = new Position.Beschreibung();
    bDe.setLang("de");
    bDe.setKurztext(kurztextDe);
    rp.getBeschreibung().add(bDe);
    Position.Beschreibung bIt = new Position.Beschreibung();
    bIt.setLang("it");
    bIt.setKurztext(kurztextIt);
    rp.getBeschreibung().add(bIt);
    rp.setNeupreis(true);

    return rp;
  }

  Leistung3 addPositionToParent(Leistung3 parent, LeistungPosition rp) {
    if (parent == getLeistungRoot()) {
      leistungen.add(rp);
    } else {
      parent.l.getLeistung().add(rp);
    }

    Leistung3 rp3 = new Leistung3(parent, rp, projectCache);
    parent.getSubLeistungen().add(rp3);

    if (colEinheitspreisDelta != null) {
      if (colEinheitspreisDelta.isVisible() == false) {
        if (rp3.getEinheitspreisDelta() != null && rp3.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
          colEinheitspreisDelta.setVisible(true);
        }
      }
    }

    detailData.add(rp3);
    return rp3;
  }

  // Recalculate column layout and tell to layout when table width changes
  protected void reloadTableMasseWidthChange() {
    handleTableMasseWidthChange(tblMasse.widthProperty().get());
  }

  protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
    if (tblMasse != null) {
      TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120.0, colBeschreibungDe, colBeschreibungIt);
    }
  }

  // Recalculate column layout and tell to layout when table width changes
  protected void reloadTableLeistungsverzeichnisWidthChange() {
    handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
  }

  protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
    if (tblLeistungsverzeichnis != null) {
      TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);
    }
  }

  final Map<Gruppe, ComboBox<AvaxUtil.GruppeWahl>> gSettings = new HashMap<Gruppe, ComboBox<AvaxUtil.GruppeWahl>>();
  final Map<Gruppe.Wert, ComboBox<AvaxUtil.GruppeWertWahl>> gwSettings = new HashMap<Gruppe.Wert, ComboBox<AvaxUtil.GruppeWertWahl>>();

  ComboBox<AvaxUtil.GruppeWertWahl> createComboBoxTeilabschnitte(List<Gruppe.Wert> gws) {
    ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWert = new ComboBox<AvaxUtil.GruppeWertWahl>();
    cbGruppeWert.getItems().add(AvaxUtil.GruppeWertWahl.NEW);
    cbGruppeWert.getItems().add(AvaxUtil.GruppeWertWahl.NOT_SET);
    for (Gruppe.Wert gw : gws) {
      cbGruppeWert.getItems().add(new AvaxUtil.GruppeWertWahl(gw));
    }
    cbGruppeWert.getSelectionModel().select(0);
    return cbGruppeWert;
  }

  ComboBox<AvaxUtil.GruppeWahl> createComboBoxGruppen(List<Gruppe> gs) {
    ComboBox<AvaxUtil.GruppeWahl> cbGruppen = new ComboBox<AvaxUtil.GruppeWahl>();
    cbGruppen.getItems().add(AvaxUtil.GruppeWahl.NEW);
    cbGruppen.getItems().add(AvaxUtil.GruppeWahl.NOT_SET);
    for (Gruppe g : gs) {
      cbGruppen.getItems().add(new AvaxUtil.GruppeWahl(g));
    }
    cbGruppen.getSelectionModel().select(0);
    return cbGruppen;
  }

  int updateGridPaneForWerte(GridPane gridPane, int col, int row, List<Gruppe.Wert> gws,
                             List<Gruppe.Wert> gwsExisting) {
    for (Gruppe.Wert gw : gws) {
      gridPane.add(new Label(gw.getName()), col, row);
      gridPane.add(new Label(" \u2192 "), col + 1, row);

      ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWert = createComboBoxTeilabschnitte(gwsExisting);
      gwSettings.put(gw, cbGruppeWert);
      gridPane.add(cbGruppeWert, col + 2, row);

      row++;
    }
    return row;
  }

  int updateWithSeparator(GridPane gridPane, int row) {
    String sepString = " \u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014 ";
    gridPane.add(new Label(sepString), 0, row);
    gridPane.add(new Label(sepString), 2, row);
    gridPane.add(new Label(sepString), 3, row);
    gridPane.add(new Label(sepString), 5, row);
    row++;
    return row;
  }

  public void handleImportAvax() {
    try {
      LOGGER.info("About to start importing Avax");
      Information projInformation = projectCache.getInformation();

      File f = FileChooserUtil.getFileChooserAVAX(fileProj).showOpenDialog(getOwner());
      gSettings.clear();
      gwSettings.clear();
      Dialog<ButtonType> dialog = new Dialog<ButtonType>();
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        try (FileInputStream fis = new FileInputStream(f)) {
          Project projToImport = ProjectSerDes.unmarshalProject(fis);

          Information projToImportInformation = ProjectUtil.getInformation(projToImport);
          BorderPane borderPane = new BorderPane();
          boolean hasGruppenImport = false;
          if (projToImportInformation.getTeilabschnitt().getWert().isEmpty() == false) {
            hasGruppenImport = true;
          } else if (projToImportInformation.getGruppe().isEmpty() == false) {
            hasGruppenImport = true;
          }
          boolean hasGruppenThis = false;
          if (projInformation.getTeilabschnitt().getWert().isEmpty() == false) {
            hasGruppenThis = true;
          } else if (projInformation.getGruppe().isEmpty() == false) {
            hasGruppenThis = true;
          }
          if ((hasGruppenImport == false) && hasGruppenThis) {
            // Create empty AVAX group to which all positions should belong (single group)
            Gruppe gEmpty = ProjectUtil.createGruppe();
            gEmpty.setName("G");
            Gruppe.Wert w = ProjectUtil.createGruppeWert();
            w.setName("Default");
            gEmpty.getWert().add(w);

            projToImportInformation.getGruppe().add(gEmpty);
            hasGruppenImport = true;

            // Sets group and group-value to all leistungs and subleistung
            ProjectUtil.setGruppeWert(projToImport.getLeistung(), gEmpty, w);
            for (Bauteil bt : projToImport.getBauteil()) {
              ProjectUtil.setGruppeWert(bt.getLeistung(), gEmpty, w);
            }
          }
          if (hasGruppenImport) {
            Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importGruppierungen"));
            labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
            borderPane.setTop(labelInfo);
            GridPane gridPane = new GridPane();
            ScrollPane scrollPane = new ScrollPane(gridPane);
            scrollPane.setPrefHeight(600.0);
            scrollPane.setPrefWidth(800.0);
            borderPane.setCenter(scrollPane);
            gridPane.setHgap(10);
            gridPane.setVgap(10);

            int row = 0;
            Label l0 = new Label(resourceBundleHelper.getResourceString("lbl.importGruppeZuImportierendesProjekt"));
            l0.setStyle("-fx-font-weight: bold;");
            Label l2 = new Label(resourceBundleHelper.getResourceString("lbl.importGruppeExistierendesProjekt"));
            l2.setStyle("-fx-font-weight: bold;");
            Label l3 =
                new Label(resourceBundleHelper.getResourceString("lbl.importWertGruppeZuImportierendesProjekt"));
            l3.setStyle("-fx-font-weight: bold;");
            Label l5 = new Label(resourceBundleHelper.getResourceString("lbl.importWertGruppeExistierendesProjekt"));
            l5.setStyle("-fx-font-weight: bold;");
            gridPane.add(l0, 0, row);
            gridPane.add(l2, 2, row);
            gridPane.add(l3, 3, row);
            gridPane.add(l5, 5, row);
            row++;

            // Teilabschnitt-Gruppen
            if (projToImportInformation.getTeilabschnitt().getWert().isEmpty() == false) {
              row = updateWithSeparator(gridPane, row);

              gridPane.add(
                  new Label(resourceBundleHelper.getResourceString("lbl.importTeilabschnitt")),
                  0, row);
              gridPane.add(new Label(" → "), 1, row);

              ComboBox<String> cbTA = new ComboBox<String>();
              cbTA.getItems().add(resourceBundleHelper.getResourceString("lbl.importTeilabschnitt"));
              cbTA.getSelectionModel().select(0);
              cbTA.setDisable(true);

              gridPane.add(cbTA, 2, row);
              row =
                  updateGridPaneForWerte(gridPane, 3, row, projToImportInformation.getTeilabschnitt().getWert(),
                      projInformation.getTeilabschnitt().getWert());
            }

            // Gruppen
            if (projToImportInformation.getGruppe().isEmpty() == false) {
              for (Gruppe g : projToImportInformation.getGruppe()) {
                row = updateWithSeparator(gridPane, row);
                gridPane.add(new Label(g.getName()), 0, row);
                gridPane.add(new Label(" → "), 1, row);
                ComboBox<AvaxUtil.GruppeWahl> cbGruppen = createComboBoxGruppen(projInformation.getGruppe());
                gSettings.put(g, cbGruppen);
                gridPane.add(cbGruppen, 2, row);

                int frow = row;
                cbGruppen.getSelectionModel().selectedItemProperty()
                    .addListener((observable, oldItem, newItem) -> _lambda$handleImportAvax$0(projInformation,
                        gridPane, frow, g, dialog, observable, oldItem, newItem));
                row = row + g.getWert().size();
              }
            }
          } else {
            Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importNoGruppierungen"));
            borderPane.setTop(labelInfo);
          }

          dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
          dialog.getDialogPane().setContent(borderPane);
          dialog.setResizable(true);
          if (owner != null) {
            dialog.initOwner(owner);
          }
          Optional<ButtonType> result = dialog.showAndWait();
          result.ifPresent(buttonType -> {
            if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
              doImportAvax(projToImport, f);
            }
          });
        }
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

  public void handleImportAvaxPDF() {
    try {
      LOGGER.info("About to start importing Avax PDF");

      File f = FileChooserUtil.getFileChooserPDF(fileProj).showOpenDialog(getOwner());
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        Project projToImport = ExportImportPDF.getProjectFromPDF(f);
        Project proj = projectCache.getProject();
        AvaxUtil.importProject(proj, projToImport);
        Platform.runLater(() -> updateData(proj, f, proj.getLeistung(), props));
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

  WorkIndicatorDialog<String> wd = null;

  void doImportAvax(Project projToImport, File f) {
    wd = new WorkIndicatorDialog<String>(owner, resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
    wd.addTaskEndNotification(result -> {
      wd = null;
    });
    wd.exec("123", inputParam -> {
      try {
        Information projToImportInformation = ProjectUtil.getInformation(projToImport);
        if (projToImportInformation.getTeilabschnitt().getWert().isEmpty() == false) {
          Map<Gruppe.Wert, AvaxUtil.GruppeWertWahl> gwSettingsX = new HashMap<Gruppe.Wert, AvaxUtil.GruppeWertWahl>();
          for (Gruppe.Wert gw : projToImportInformation.getTeilabschnitt().getWert()) {
            ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWerte = gwSettings.get(gw);
            if (cbGruppeWerte != null) // no changes when null
            {
              AvaxUtil.GruppeWertWahl gww = (AvaxUtil.GruppeWertWahl) cbGruppeWerte.getSelectionModel().getSelectedItem();
              gwSettingsX.put(gw, gww);
            }
          }

          List<Gruppe.Wert> existingWerte = projectCache.getInformation().getTeilabschnitt().getWert();
          AvaxUtil.updateTeilabschnitt(existingWerte, projToImport, gwSettingsX);
        }

        if (projToImportInformation.getGruppe().isEmpty() == false) {
          Map<Gruppe, AvaxUtil.GruppeWahl> gSettingsX = new HashMap<Gruppe, AvaxUtil.GruppeWahl>();
          Map<Gruppe.Wert, AvaxUtil.GruppeWertWahl> gwSettingsX = new HashMap<Gruppe.Wert, AvaxUtil.GruppeWertWahl>();
          for (Gruppe g : projToImportInformation.getGruppe()) {
            ComboBox<AvaxUtil.GruppeWahl> cbGruppe = gSettings.get(g);
            if (cbGruppe != null) // no changes when null
            {
              AvaxUtil.GruppeWahl gw = (AvaxUtil.GruppeWahl) cbGruppe.getSelectionModel().getSelectedItem();
              gSettingsX.put(g, gw);
            }
            for (Gruppe.Wert gw : g.getWert()) {
              ComboBox<AvaxUtil.GruppeWertWahl> cbGruppeWerte = gwSettings.get(gw);
              if (cbGruppeWerte != null) // no changes when null
              {
                AvaxUtil.GruppeWertWahl gww = (AvaxUtil.GruppeWertWahl) cbGruppeWerte.getSelectionModel().getSelectedItem();
                gwSettingsX.put(gw, gww);
              }
            }
          }

          List<Gruppe> existingGruppen = projectCache.getInformation().getGruppe();
          AvaxUtil.updateGruppe(existingGruppen, projToImport, gSettingsX, gwSettingsX);
        }

        Project proj = projectCache.getProject();
        AvaxUtil.importProject(proj, projToImport);
        Platform.runLater(() -> updateData(proj, f, proj.getLeistung(), props));
      } catch (Exception e) {
        LOGGER.warning(e.getMessage());
        Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
      }
      return 1;
    });
  }

  public void handleImportLV() {
    try {
      LOGGER.info("About to start importing LVs");

      File f = FileChooserUtil.getFileChooserLV(fileProj).showOpenDialog(getOwner());
      if (f != null) {
        FileChooserUtil.setInitialDirectory(f);
        List<LeistungPosition> leistungen = LVImporter.getLeistungen(f);
        importLeistungen(leistungen);
      }
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
      DialogUtil.showAlertDialog(e, owner);
    }
  }

}
