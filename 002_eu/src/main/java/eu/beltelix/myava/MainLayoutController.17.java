package eu.beltelix.myava;

import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.util.Callback;
import org.controlsfx.control.PropertySheet;
import org.kordamp.ikonli.javafx.FontIcon;

public class MainLayoutController extends BorderPane implements Initializable {

	private ResourceBundleHelper resourceBundleHelper;

	private MainScene mainScene;

	/**
	 * Shows the import dialog for billing entries (new entries and existing
	 * measurements) and runs the import when the user applies it.
	 */
	protected void handleImportAbrechnungen(
			Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen,
			LocalDate from, LocalDate to) {

		try {
			BorderPane bpImport = new BorderPane();

			ButtonType okButton = ButtonType.OK;
			ButtonType applyButton = ButtonType.APPLY;
			ButtonType cancelButton = ButtonType.CANCEL;

			boolean hasIssueWarning = false;
			boolean hasIssueError = false;
			List<AbrechnungProperty> list = new ArrayList<>();

			String sTimeRange = "";
			if (from != null && to != null) {
				sTimeRange = "\n(" + from + " ... " + to + ")";
			}
			if (from == null) {
				from = LocalDate.now();
			}
			if (to == null) {
				to = LocalDate.now();
			}

			Project.Abrechnung abrechnungX = ProjectUtil.getAbrechnung(mainScene
					.getProject());
			List<MassbuchPosition> massbuch = abrechnungX.getMassbuch();

			ProjectCache projectCache = new ProjectCache(mainScene.getProject());
			makeSureMassbuchPositionExists(massbuch, null,
					projectCache.getLeistungenAllSortedAbrechnung());

			Alert alert;
			if (abrechnungen.isEmpty()) {
				alert = new Alert(Alert.AlertType.INFORMATION);
				alert.setTitle(resourceBundleHelper
						.getResourceString("dlg.import.title"));
				alert.setHeaderText(resourceBundleHelper
						.getResourceString("dlg.import.headerText.no")
						+ sTimeRange);
				alert.getButtonTypes().setAll(okButton);

			} else {
				alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper
						.getResourceString("dlg.import.title"));
				alert.setHeaderText(resourceBundleHelper
						.getResourceString("dlg.import.headerText.yes")
						+ sTimeRange);
				alert.getButtonTypes().setAll(cancelButton, applyButton);
				alert.setResizable(true);
				alert.getDialogPane().setPrefSize(850.d, 650.d);

				TableView<AbrechnungProperty> tableAbrechnungImport = new TableView<>();
				tableAbrechnungImport.setTableMenuButtonVisible(true);

				ObservableList<TableColumn<AbrechnungProperty, ?>> ff = tableAbrechnungImport
						.getColumns();

				// -------------
				// Info (checking)
				// -------------
				TableColumn<AbrechnungProperty, String> infoCol;
				infoCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.info"));
				infoCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$0(given0));
				infoCol.setPrefWidth(80);
				ff.add(infoCol);

				infoCol.setCellFactory(new Callback<TableColumn<AbrechnungProperty, String>, TableCell<AbrechnungProperty, String>>() {
					@Override
					public TableCell<AbrechnungProperty, String> call(
							TableColumn<AbrechnungProperty, String> param) {
						final TableCell<AbrechnungProperty, String> cell = new TableCell<AbrechnungProperty, String>() {
							@Override
							public void updateItem(String item, boolean empty) {
								super.updateItem(item, empty);
								if (empty) {
									setGraphic(null);
								} else {
									AbrechnungProperty p = getTableView()
											.getItems().get(getIndex());
									Label LabelInfo = p.getTextFieldInfo();
									setGraphic(LabelInfo);
								}
							}
						};
						return cell;
					}
				});

				// -------------
				// Auswahl
				// -------------
				// table.column.auswahl
				TableColumn<AbrechnungProperty, MassbuchPositionAuswahl> auswahlCol;
				auswahlCol = new TableColumn<>(
						resourceBundleHelper
								.getResourceString("table.column.auswahl"));
				auswahlCol.setPrefWidth(120);
				ff.add(auswahlCol);

				auswahlCol
						.setCellFactory(new Callback<TableColumn<AbrechnungProperty, MassbuchPositionAuswahl>, TableCell<AbrechnungProperty, MassbuchPositionAuswahl>>() {
							@Override
							public TableCell<AbrechnungProperty, MassbuchPositionAuswahl> call(
									TableColumn<AbrechnungProperty, MassbuchPositionAuswahl> param) {
								final TableCell<AbrechnungProperty, MassbuchPositionAuswahl> cell = new TableCell<AbrechnungProperty, MassbuchPositionAuswahl>() {
									@Override
									public void updateItem(
											MassbuchPositionAuswahl item,
											boolean empty) {
										super.updateItem(item, empty);
										if (empty) {
											setGraphic(null);
										} else {
											AbrechnungProperty p = getTableView()
													.getItems().get(getIndex());
											ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl = p
													.getComboBoxAuswahl();

											// only show the selection when there is a choice
											if (comboBoxAuswahl.getItems()
													.size() > 1) {
												comboBoxAuswahl
														.prefWidthProperty()
														.bind((ObservableValue<? extends Number>) auswahlCol
																.widthProperty()
																.subtract(6));

												setGraphic(comboBoxAuswahl);
											} else {
												setGraphic(null);
											}
										}
									}
								};
								return cell;
							}

						});

				// --------------
				// Kodex
				// --------------
				TableColumn<AbrechnungProperty, String> kodexCol;
				kodexCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.kodex"));
				kodexCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$1(given0));
				kodexCol.setPrefWidth(100);
				ff.add(kodexCol);

				// --------------
				// Neupreis
				// --------------
				TableColumn<AbrechnungProperty, String> neupreisCol;
				neupreisCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.neupreis"));
				neupreisCol
						.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$2(given0));
				neupreisCol.setPrefWidth(30);
				ff.add(neupreisCol);

				// --------------
				// SOA
				// --------------
				TableColumn<AbrechnungProperty, String> saoCol;
				saoCol = new TableColumn<>("SOA");
				saoCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$3(given0));
				saoCol.setPrefWidth(40);
				ff.add(saoCol);

				// ---------------
				// Datum
				// ---------------
				TableColumn<AbrechnungProperty, LocalDate> datumCol;
				datumCol = new TableColumn<>(
						resourceBundleHelper.getResourceString("table.column.datum"));
				datumCol
						.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$4(given0));
				datumCol.setPrefWidth(80);
				ff.add(datumCol);

				// -----------------
				// Beschreibung
				// -----------------
				TableColumn<AbrechnungProperty, String> beschreibungCol;
				beschreibungCol = new TableColumn<>(
						resourceBundleHelper
								.getResourceString("table.column.beschreibung"));
				beschreibungCol
						.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$5(given0));
				beschreibungCol.setPrefWidth(150);
				ff.add(beschreibungCol);

				// -----------------
				// A
				// -----------------
				TableColumn<AbrechnungProperty, String> aCol;
				aCol = new TableColumn<>("A");
				aCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$6(given0));
				aCol.setPrefWidth(50);
				ff.add(aCol);

				// -----------------
				// B
				// -----------------
				TableColumn<AbrechnungProperty, String> bCol;
				bCol = new TableColumn<>("B");
				bCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$7(given0));
				bCol.setPrefWidth(50);
				ff.add(bCol);

				// -----------------
				// C
				// -----------------
				TableColumn<AbrechnungProperty, String> cCol;
				cCol = new TableColumn<>("C");
				cCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$8(given0));
				cCol.setPrefWidth(50);
				ff.add(cCol);

				// -----------------
				// D
				// -----------------
				TableColumn<AbrechnungProperty, String> dCol;
				dCol = new TableColumn<>("D");
				dCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$9(given0));
				dCol.setPrefWidth(50);
				ff.add(dCol);

				// -----------------
				// E
				// -----------------
				TableColumn<AbrechnungProperty, String> eCol;
				eCol = new TableColumn<>("E");
				eCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$10(given0));
				eCol.setPrefWidth(50);
				ff.add(eCol);

				// -----------------
				// F
				// -----------------
				TableColumn<AbrechnungProperty, String> fCol;
				fCol = new TableColumn<>("F");
				fCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$11(given0));
				fCol.setPrefWidth(50);
				ff.add(fCol);

				for (LeistungPositionUtil.LeistungUID luid : abrechnungen.keySet()) {

					List<MassbuchPosition> mbps;
					if (luid instanceof LeistungPositionUtil.LeistungUIDGruppen) {
						List<PositionGruppe> gruppen = ((LeistungPositionUtil.LeistungUIDGruppen) luid)
								.getGruppen();
						MassbuchPosition mp = MassbuchUtil
								.getMassbuchPosition(massbuch, luid.idComposed,
										luid.neupreis, luid.ltyp,
										luid.arbeitskategorie, gruppen);
						mbps = new ArrayList<>();
						if (mp != null) {
							mbps.add(mp);
						}
					} else {
						mbps = MassbuchUtil.getMassbuchPositionenOhneGruppe(
								massbuch, luid.idComposed, luid.neupreis,
								luid.ltyp, luid.arbeitskategorie);
					}

					List<MasseBaufortschritt> bfs = abrechnungen.get(luid);
					if (bfs != null) {
						for (MasseBaufortschritt bf : bfs) {
							AbrechnungProperty abrechnungProperty = new AbrechnungProperty(
									mainScene.getProject(), mbps, bf,
									luid.idComposed,
									luid.neupreis ? "*" : null,
									luid.arbeitskategorie,
									TimeUtil.toLocalDate(bf.getDatum()),
									bf.getBeschreibung(), bf.getA(), bf.getB(),
									bf.getC(), bf.getD(), bf.getE(), bf.getF());
							if (abrechnungProperty.hasIssueWarning()) {
								hasIssueWarning = true;
							}
							if (abrechnungProperty.hasIssueError()) {
								hasIssueError = true;
							}
							list.add(abrechnungProperty);
						}
					}
				}
				if (!hasIssueWarning && !hasIssueError) {
					ff.remove(infoCol);
					ff.remove(auswahlCol);
				}
				if (!hasIssueWarning) {
					ff.remove(auswahlCol);
				}

				ObservableList<AbrechnungProperty> data = FXCollections
						.observableArrayList(list);

				tableAbrechnungImport.setItems(data);
				TableUtil.autoResizeColumns(tableAbrechnungImport, kodexCol);

				TableFilter2<AbrechnungProperty> tfAbrechnung = new TableFilter2<>(
						tableAbrechnungImport, false);

				// Tabelle nach dieser Spalte sortieren
				tableAbrechnungImport.getSortOrder().add(kodexCol);

				// ----------------------
				// buttons TOP
				// ----------------------
				Button bExcelImport = new Button("Excel");
				bExcelImport.setGraphic(new FontIcon("mdi2m-microsoft-excel"));
				bpImport.setTop(new ToolBar(bExcelImport));

				// ---------------------
				// button events
				// ---------------------
				bExcelImport.setOnAction(given0 -> _lambda$handleImportAbrechnungen$12(
						tfAbrechnung, given0));

				bpImport.setCenter(tableAbrechnungImport);

			}

			BorderPane bp = new BorderPane();
			TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
			bp.setCenter(tabPane);

			// --------------------------------
			Tab tabImport = new Tab(resourceBundleHelper
					.getResourceString("tab.abrechnung.import"));
			tabPane.getTabs().add(tabImport);
			tabImport.setContent(bpImport);

			// --------------------------------
			Tab tabExisting = new Tab(
					resourceBundleHelper
							.getResourceString("tab.abrechnung.bestehendeMassen"));
			tabPane.getTabs().add(tabExisting);

			// **********************************************************************
			TableView<AbrechnungProperty> tableAbrechnungExisting = new TableView<>();
			tableAbrechnungExisting.setTableMenuButtonVisible(true);

			ObservableList<TableColumn<AbrechnungProperty, ?>> ff = tableAbrechnungExisting
					.getColumns();

			// -------------
			// Info (checking)
			// -------------
			TableColumn<AbrechnungProperty, String> infoCol;
			infoCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.info"));
			infoCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$13(given0));
			infoCol.setPrefWidth(80);
			ff.add(infoCol);

			infoCol.setCellFactory(new Callback<TableColumn<AbrechnungProperty, String>, TableCell<AbrechnungProperty, String>>() {
				@Override
				public TableCell<AbrechnungProperty, String> call(
						TableColumn<AbrechnungProperty, String> param) {
					final TableCell<AbrechnungProperty, String> cell = new TableCell<AbrechnungProperty, String>() {
						@Override
						public void updateItem(String item, boolean empty) {
							super.updateItem(item, empty);
							if (empty) {
								setGraphic(null);
							} else {
								AbrechnungProperty p = getTableView()
										.getItems().get(getIndex());
								Label LabelInfo = p.getTextFieldInfo();
								setGraphic(LabelInfo);
							}
						}
					};
					return cell;
				}
			});

			// --------------
			// Kodex
			// --------------
			TableColumn<AbrechnungProperty, String> kodexCol;
			kodexCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.kodex"));
			kodexCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$14(given0));
			kodexCol.setPrefWidth(80);
			ff.add(kodexCol);

			// --------------
			// Neupreis
			// --------------
			TableColumn<AbrechnungProperty, String> neupreisCol;
			neupreisCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.neupreis"));
			neupreisCol
					.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$15(given0));
			neupreisCol.setPrefWidth(30);
			ff.add(neupreisCol);

			// --------------
			// SOA
			// --------------
			TableColumn<AbrechnungProperty, String> saoCol;
			saoCol = new TableColumn<>("SOA");
			saoCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$16(given0));
			saoCol.setPrefWidth(40);
			ff.add(saoCol);

			// ---------------
			// Datum
			// ---------------
			TableColumn<AbrechnungProperty, LocalDate> datumCol;
			datumCol = new TableColumn<>(
					resourceBundleHelper.getResourceString("table.column.datum"));
			datumCol
					.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$17(given0));
			datumCol.setPrefWidth(80);
			ff.add(datumCol);

			// -----------------
			// Beschreibung
			// -----------------
			TableColumn<AbrechnungProperty, String> beschreibungCol;
			beschreibungCol = new TableColumn<>(
					resourceBundleHelper
							.getResourceString("table.column.beschreibung"));
			beschreibungCol
					.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$18(given0));
			beschreibungCol.setPrefWidth(150);
			ff.add(beschreibungCol);

			// -----------------
			// A
			// -----------------
			TableColumn<AbrechnungProperty, String> aCol;
			aCol = new TableColumn<>("A");
			aCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$19(given0));
			aCol.setPrefWidth(50);
			ff.add(aCol);

			// -----------------
			// B
			// -----------------
			TableColumn<AbrechnungProperty, String> bCol;
			bCol = new TableColumn<>("B");
			bCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$20(given0));
			bCol.setPrefWidth(50);
			ff.add(bCol);

			// -----------------
			// C
			// -----------------
			TableColumn<AbrechnungProperty, String> cCol;
			cCol = new TableColumn<>("C");
			cCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$21(given0));
			cCol.setPrefWidth(50);
			ff.add(cCol);

			// -----------------
			// D
			// -----------------
			TableColumn<AbrechnungProperty, String> dCol;
			dCol = new TableColumn<>("D");
			dCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$22(given0));
			dCol.setPrefWidth(50);
			ff.add(dCol);

			// -----------------
			// E
			// -----------------
			TableColumn<AbrechnungProperty, String> eCol;
			eCol = new TableColumn<>("E");
			eCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$23(given0));
			eCol.setPrefWidth(50);
			ff.add(eCol);

			// -----------------
			// F
			// -----------------
			TableColumn<AbrechnungProperty, String> fCol;
			fCol = new TableColumn<>("F");
			fCol.setCellValueFactory(given0 -> _lambda$handleImportAbrechnungen$24(given0));
			fCol.setPrefWidth(50);
			ff.add(fCol);

			// -----------------------------------------------------------------
			List<AbrechnungProperty> list2 = new ArrayList<>();
			Project projCopy = ProjectUtil.getExportAbrechnung(
					mainScene.getProject(), from, to, false);
			Project.Abrechnung abrechnungCopy = ProjectUtil.getAbrechnung(projCopy);
			List<MassbuchPosition> mbps1 = new ArrayList<>();
			mbps1.add(new MassbuchPosition());
			boolean hasBlockedDates = false;
			for (MassbuchPosition mp : abrechnungCopy.getMassbuch()) {
				if (!mp.getMasseBaufortschritt().isEmpty()) {
					for(MasseBaufortschritt mbf : mp.getMasseBaufortschritt()){
						String snp = mp.isNeupreis() ? "*" : null;
						LocalDate ld = TimeUtil.toLocalDate(mbf
								.getDatum());
						AbrechnungProperty ap = new AbrechnungProperty(
								mainScene.getProject(), mbps1, mbf, mp
										.getLeistungId(), snp, mp
										.getArbeitskategorie(), ld,
								mbf.getBeschreibung(), mbf.getA(), mbf
										.getB(), mbf.getC(), mbf.getD(),
								mbf.getE(), mbf.getF());
						if (ap.hasIssueError()) {
							hasBlockedDates = true;
						}
						list2.add(ap);
					}
				}
			}
			if (!hasBlockedDates) {
				ff.remove(infoCol);
			}

			ObservableList<AbrechnungProperty> data2 = FXCollections
					.observableArrayList(list2);
			tableAbrechnungExisting.setItems(data2);
			TableUtil.autoResizeColumns(tableAbrechnungExisting, kodexCol);

			TableFilter2<AbrechnungProperty> tfAbrechnungExisting = new TableFilter2<>(
					tableAbrechnungExisting, false);

			// Tabelle nach dieser Spalte sortieren
			tableAbrechnungExisting.getSortOrder().add(kodexCol);

			// ----------------------
			// buttons TOP
			// ----------------------
			Button bExcelExisting = new Button("Excel");
			bExcelExisting.setGraphic(new FontIcon("mdi2m-microsoft-excel"));

			// ----------------------
			// button Events
			// ----------------------
			bExcelExisting.setOnAction(given0 -> _lambda$handleImportAbrechnungen$25(
					tfAbrechnungExisting, given0));

			// -----------------------------------------------------------------
			BorderPane bpExisting = new BorderPane();
			bpExisting.setTop(new ToolBar(bExcelExisting));
			bpExisting.setCenter(tableAbrechnungExisting);

			tabExisting.setContent(bpExisting);
			// **********************************************************************

			// --------------------------------
			PropertySheet propertySheet = new PropertySheet();
			propertySheet.setModeSwitcherVisible(false);
			propertySheet.setSearchBoxVisible(false);

			ExportUtil exportUtil = new ExportUtil();
			ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

			exportOptions.put("BESTEHENDE_MASSEN",
					new SimpleObjectProperty<>(
							ExportUtil.AktionBestehendeMassen.Loeschen));

			propertySheet.getItems().add(
					exportUtil.new ExportItem(
							"dlg.export.bestehendeMassen",
							exportOptions.get("BESTEHENDE_MASSEN")));
			bp.setBottom(propertySheet);

			alert.getDialogPane().setContent(bp);

			if (this.getOwner() != null) {
				alert.initOwner(this.getOwner());
			}
			Optional<ButtonType> result = alert.showAndWait();
			if (result.isPresent() && result.get() == applyButton) {
				// wenn kritische Probleme gibt Hinweis anzeigen

				ExportUtil.AktionBestehendeMassen aktionBM = (ExportUtil.AktionBestehendeMassen) exportOptions
						.get("BESTEHENDE_MASSEN").getValue();

				if (hasIssueError) {
					Optional<ButtonType> resultd = DialogUtil
							.showConfirmationDialog(
									resourceBundleHelper
											.getResourceString("dlg.import.title"),
									resourceBundleHelper
											.getResourceString("dlg.import.issue.headerText"),
									resourceBundleHelper
											.getResourceString("dlg.import.issue.contentText"),
									this.getOwner());
					if (resultd.isPresent() && resultd.get() == ButtonType.OK) {
						doImportAbrechnungen(list, aktionBM, from, to);
					}
				} else {
					doImportAbrechnungen(list, aktionBM, from, to);
				}
			}

		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, this.getOwner());
		}
	}

}
