package eu.beltelix.myava;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.util.Callback;

public class MainLayoutController extends BorderPane implements Initializable {
    private ResourceBundleHelper resourceBundleHelper;

    private MainScene mainScene;

    protected void handleImportVarianten(Map<LeistungPositionUtil.LeistungUID, List<MasseVariante>> varianten) {
        try {
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(mainScene.getProject());
            List<MassbuchPosition> massbuch = abrechnung.getMassbuch();
            ProjectCache projectCache = new ProjectCache(mainScene.getProject());

            BorderPane bpImport = new BorderPane();

            boolean hasIssueWarning = false;
            boolean hasIssueError = false;
            List<VarianteProperty> list2 = new ArrayList<>();
            TableView<VarianteProperty> tableVariante = new TableView<>();
            final ObservableList<TableColumn<VarianteProperty, ?>> ff = tableVariante.getColumns();
            TableColumn<VarianteProperty, String> infoCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.info"));
            infoCol.setCellValueFactory(param -> _lambda$handleImportVarianten$0(param));
            infoCol.setPrefWidth(80);
            ff.add(infoCol);
            infoCol.setCellFactory(new Callback<TableColumn<VarianteProperty, String>, TableCell<VarianteProperty, String>>() {
                @Override
                public TableCell<VarianteProperty, String> call(TableColumn<VarianteProperty, String> param) {
                    return new TableCell<VarianteProperty, String>() {
                        @Override
                        public void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            if (empty) {
                                setGraphic(null);
                            } else {

                                final Label LabelInfo = getTableView().getItems().get(getIndex()).getTextFieldInfo();
                                setGraphic(LabelInfo);
                            }
                        }
                    };
                }
            });
            final TableColumn<VarianteProperty, MassbuchPositionAuswahl> auswahlCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.auswahl"));
            auswahlCol.setPrefWidth(120);
            ff.add(auswahlCol);
            auswahlCol.setCellFactory(new Callback<TableColumn<VarianteProperty, MassbuchPositionAuswahl>, TableCell<VarianteProperty, MassbuchPositionAuswahl>>() {
                @Override
                public TableCell<VarianteProperty, MassbuchPositionAuswahl> call(TableColumn<VarianteProperty, MassbuchPositionAuswahl> param) {
                    return new TableCell<VarianteProperty, MassbuchPositionAuswahl>() {
                        @Override
                        public void updateItem(MassbuchPositionAuswahl item, boolean empty) {
                            super.updateItem(item, empty);
                            if (empty) {
                                setGraphic(null);
                            } else {
                                final ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl = getTableView().getItems().get(getIndex()).getComboBoxAuswahl();
                                // a selection is only offered when there is more than one candidate
                                if (comboBoxAuswahl.getItems().size() > 1) {
                                    comboBoxAuswahl.prefWidthProperty().bind(auswahlCol.widthProperty().subtract(6));
                                    setGraphic(comboBoxAuswahl);
                                } else {
                                    setGraphic(null);
                                }
                            }
                        }
                    };
                }
            });
            TableColumn<VarianteProperty, String> kodexCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.kodex"));
            kodexCol.setCellValueFactory(param -> _lambda$handleImportVarianten$1(param));
            kodexCol.setPrefWidth(100);
            ff.add(kodexCol);
            TableColumn<VarianteProperty, String> neupreisCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.neupreis"));
            neupreisCol.setCellValueFactory(param -> _lambda$handleImportVarianten$2(param));
            neupreisCol.setPrefWidth(30);
            ff.add(neupreisCol);
            TableColumn<VarianteProperty, String> saoCol = new TableColumn<>("SOA");
            saoCol.setCellValueFactory(param -> _lambda$handleImportVarianten$3(param));
            saoCol.setPrefWidth(40);
            ff.add(saoCol);
            TableColumn<VarianteProperty, Integer> varianteCol = new TableColumn<>("Variante");
            varianteCol.setCellValueFactory(param -> _lambda$handleImportVarianten$4(param));
            varianteCol.setPrefWidth(50);
            ff.add(varianteCol);
            TableColumn<VarianteProperty, String> beschreibungCol = new TableColumn<>(resourceBundleHelper.getResourceString("table.column.beschreibung"));
            beschreibungCol.setCellValueFactory(param -> _lambda$handleImportVarianten$5(param));
            beschreibungCol.setPrefWidth(150);
            ff.add(beschreibungCol);
            TableColumn<VarianteProperty, String> aCol = new TableColumn<>("A");
            aCol.setCellValueFactory(param -> _lambda$handleImportVarianten$6(param));
            aCol.setPrefWidth(50);
            ff.add(aCol);
            TableColumn<VarianteProperty, String> bCol = new TableColumn<>("B");
            bCol.setCellValueFactory(param -> _lambda$handleImportVarianten$7(param));
            bCol.setPrefWidth(50);
            ff.add(bCol);
            TableColumn<VarianteProperty, String> cCol = new TableColumn<>("C");
            cCol.setCellValueFactory(param -> _lambda$handleImportVarianten$8(param));
            cCol.setPrefWidth(50);
            ff.add(cCol);
            TableColumn<VarianteProperty, String> dCol = new TableColumn<>("D");
            dCol.setCellValueFactory(param -> _lambda$handleImportVarianten$9(param));
            dCol.setPrefWidth(50);
            ff.add(dCol);
            TableColumn<VarianteProperty, String> eCol = new TableColumn<>("E");
            eCol.setCellValueFactory(param -> _lambda$handleImportVarianten$10(param));
            eCol.setPrefWidth(50);
            ff.add(eCol);
            TableColumn<VarianteProperty, String> fCol = new TableColumn<>("F");
            fCol.setCellValueFactory(param -> _lambda$handleImportVarianten$11(param));
            fCol.setPrefWidth(50);
            ff.add(fCol);

            for (LeistungPositionUtil.LeistungUID luid : varianten.keySet()) {
                List<MassbuchPosition> mbps;
                if (luid instanceof LeistungPositionUtil.LeistungUIDGruppen) {
                    List<PositionGruppe> gruppen = ((LeistungPositionUtil.LeistungUIDGruppen) luid).getGruppen();

                    MassbuchPosition mp = MassbuchUtil.getMassbuchPosition(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie, gruppen);
                    mbps = new ArrayList<>(); // <> wg. bpList.size()>1 im CellFactory
                    if (mp != null) {
                        mbps.add(mp);
                    } else {
                        mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie);
                    }
                } else {
                    mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie);
                }

                List<MasseVariante> mvs = varianten.get(luid);
                for (MasseVariante mv : mvs) {
                    VarianteProperty varianteProperty = new VarianteProperty(mainScene.getProject(), mbps, mv, luid.idComposed, luid.neupreis ? "*" : null, luid.arbeitskategorie, mv.getVariante(), mv.getBeschreibung(), mv.getA(), mv.getB(), mv.getC(), mv.getD(), mv.getE(), mv.getF());
                    if (varianteProperty.hasIssueWarning())
                        hasIssueWarning = true;
                    if (varianteProperty.hasIssueError())
                        hasIssueError = true;
                    list2.add(varianteProperty);
                }
            }
            // info and selection columns are only shown when there are issues
            if (!hasIssueWarning && !hasIssueError) {
                ff.remove(infoCol);
                ff.remove(auswahlCol);
            }
            if (!hasIssueWarning) {
                ff.remove(auswahlCol);
            }
            ObservableList<VarianteProperty> data2 = FXCollections.observableArrayList(list2);
            tableVariante.setItems(data2);

            new TableFilter2<>(tableVariante, false);
            tableVariante.getSortOrder().add(kodexCol);

            bpImport.setCenter(tableVariante);

            BorderPane bp = new BorderPane();
            TabPane tabPane = new TabPane();
            tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
            bp.setCenter(tabPane);
            Tab tabImport = new Tab(resourceBundleHelper.getResourceString("tab.abrechnung.import"));
            tabPane.getTabs().add(tabImport);
            tabImport.setContent(bpImport);

            int vId = VarianteUtil.getCurrentVarianteId(abrechnung);

            // Initialize the dialog
            Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
            dialog.setHeaderText("Variante " + (vId + 1));

            dialog.getDialogPane().setContent(bp);

            dialog.initOwner(getOwner());
            Optional<ButtonType> result = dialog.showAndWait();

            if (!result.isPresent())
                return;
            if (result.get() != ButtonType.APPLY && result.get() != ButtonType.OK)
                return;

            makeSureMassbuchPositionExists(massbuch, null, projectCache.getLeistungenAllSortedAbrechnung());

            int cnt = 0;
            for (LeistungPositionUtil.LeistungUID luid : varianten.keySet()) {
                List<MasseVariante> mvs = varianten.get(luid);

                List<MassbuchPosition> mbps;
                if (luid instanceof LeistungPositionUtil.LeistungUIDGruppen) {
                    List<PositionGruppe> gruppen = ((LeistungPositionUtil.LeistungUIDGruppen) luid).getGruppen();

                    MassbuchPosition mp = MassbuchUtil.getMassbuchPosition(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie, gruppen);
                    mbps = new ArrayList<>();
                    if (mp != null)
                        mbps.add(mp);
                } else {
                    mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(massbuch, luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie);
                }
                if (mbps != null && mbps.size() == 1) {
                    MassbuchPosition mbp = mbps.getFirst();
                    for (MasseVariante mv : mvs) {
                        // modify original
                        mv.setVariante(vId);
                        mbp.getMasseVariante().add(mv);
                        cnt++;
                    }
                } else {
                    throw new RuntimeException("No position (or not unique position) for " + luid.idComposed);
                }
            }
            handleAccordion(true);

            DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.import.title"), resourceBundleHelper.getResourceString("dlg.import.title"), resourceBundleHelper.getResourceString("dlg.import.successVariante", cnt), getOwner());
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
