package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.ImportItemEditorFactory;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.excel.PriMusImporter;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.controlsfx.control.PropertySheet;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3>
		implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

	protected Window owner;
	private final static Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

	ProjectCache projectCache;
	File fileProj;
	List<LeistungPosition> leistungen;
	Properties props;

	@FXML
	TableColumn<Leistung3, String> colEventualPosition;

	@FXML
	TableView<Masse3Leistung> tblMasse;

	@FXML
	TableColumn<Masse3Leistung, Teilabschnitt> colTeilabschnitt;

	WorkIndicatorDialog<String> wd = null;

	// column choices of the last mass import, reused as defaults for the next one
	static Integer prevMasseDatenAbZeile;
	static Integer prevMasseKodex;
	static Integer prevMasseKurzDe;
	static Integer prevMasseKurzIt;
	static Integer prevMasseBerechnungA;
	static Integer prevMasseBerechnungB;
	static Integer prevMasseBerechnungC;
	static Integer prevMasseBerechnungD;
	static Integer prevMasseBerechnungE;
	static Integer prevMasseBerechnungF;
	static Integer prevMasseTeilabschnitt;

	public void handleImportExcelMassen(File f) throws IOException {
		if (f != null) {

			final PropertySheet propertySheet = new PropertySheet();
			propertySheet.setModeSwitcherVisible(false);
			propertySheet.setSearchBoxVisible(false);
			propertySheet.setPropertyEditorFactory(new eu.beltelix.myava.ImportItemEditorFactory());

			// extract pre-set values from first book
			int initialSheetIndex = 0;
			XSSFWorkbook workbook = ExcelUtil.readExcel(f);

			List<String> sheets = ExcelUtil.getExcelSheets(workbook);

			var sopTabellenblatt = new SimpleObjectProperty<>((Object) 0);
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem(
					"lbl.import.tabellenblatt", sopTabellenblatt,
					sheets
			));
			int initialRowDescription = ExcelRpv.guessRowDescription(workbook, initialSheetIndex);

			var sopDatenAbZeile = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.ZeileWahl(
					prevMasseDatenAbZeile == null
							? 1
							: prevMasseDatenAbZeile
			));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.datenAbZeile", sopDatenAbZeile));

			var sopKodex = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseKodex == null
							? ExcelRpv.guessColumnKodex(workbook, initialSheetIndex, initialRowDescription)
							: prevMasseKodex
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kodex", sopKodex));
			var sopKurzDe = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseKurzDe == null
							?
									ExcelRpv.guessColumnKurzbeschreibungDe(workbook, initialSheetIndex,
											initialRowDescription)
							:
									prevMasseKurzDe
			));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungDe", sopKurzDe));
			var sopKurzIt = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseKurzIt == null
							?
									ExcelRpv.guessColumnKurzbeschreibungIt(workbook, initialSheetIndex,
											initialRowDescription)
							:
									prevMasseKurzIt
			));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungIt", sopKurzIt));

			var sopBerechnungA = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungA == null
							?
									ExcelRpv.guessColumnMasseA(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungA
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.a", sopBerechnungA));
			var sopBerechnungB = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungB == null
							?
									ExcelRpv.guessColumnMasseB(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungB
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.b", sopBerechnungB));
			var sopBerechnungC = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungC == null
							?
									ExcelRpv.guessColumnMasseC(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungC
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.c", sopBerechnungC));
			var sopBerechnungD = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungD == null
							?
									ExcelRpv.guessColumnMasseD(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungD
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.d", sopBerechnungD));
			var sopBerechnungE = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungE == null
							?
									ExcelRpv.guessColumnMasseE(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungE
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.e", sopBerechnungE));
			var sopBerechnungF = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseBerechnungF == null
							?
									ExcelRpv.guessColumnMasseF(workbook, initialSheetIndex, initialRowDescription)
							:
									prevMasseBerechnungF
			));
			propertySheet.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.f", sopBerechnungF));
			var sopTeilabschnitt = new SimpleObjectProperty<>((Object) new ImportItemEditorFactory.SpalteWahl(
					prevMasseTeilabschnitt == null
							? -1
							: prevMasseTeilabschnitt));
			propertySheet.getItems()
					.add(new ImportItemEditorFactory.ImportItem("lbl.import.teilabschnitt", sopTeilabschnitt));

			// information
			Label labelInfo = new Label(resourceBundleHelper.getResourceString("lbl.importInfo"));
			labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");

			BorderPane borderPane = new BorderPane();
			borderPane.setTop(labelInfo);
			borderPane.setCenter(propertySheet);

			// execute
			Optional<ButtonType> result = showDialog(borderPane);
			int datenAbZeile = ((ImportItemEditorFactory.ZeileWahl) sopDatenAbZeile.get()).row();
			int kodexCol = ((ImportItemEditorFactory.SpalteWahl) sopKodex.get()).col();
			int kurzbeschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzDe.get()).col();
			int kurzbeschreibungItCol = ((ImportItemEditorFactory.SpalteWahl) sopKurzIt.get()).col();
			int berechnungACol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungA.get()).col();
			int berechnungBCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungB.get()).col();
			int berechnungCCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungC.get()).col();
			int berechnungDCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungD.get()).col();
			int berechnungECol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungE.get()).col();
			int berechnungFCol = ((ImportItemEditorFactory.SpalteWahl) sopBerechnungF.get()).col();
			int teilabschnittCol = ((ImportItemEditorFactory.SpalteWahl) sopTeilabschnitt.get()).col();

			result.ifPresent(buttonType -> {
				if (ButtonType.OK == buttonType || ButtonType.APPLY == buttonType) {
					System.out.println(buttonType);

					wd = new WorkIndicatorDialog<>(owner,
							resourceBundleHelper.getResourceString("lbl.importWirdVerarbeitet"));
					wd.addTaskEndNotification(result1 -> {
						wd = null;
					});

					// update previous settings
					prevMasseDatenAbZeile = datenAbZeile;

					prevMasseKodex = kodexCol;
					prevMasseKurzDe = kurzbeschreibungDeCol;
					prevMasseKurzIt = kurzbeschreibungItCol;
					prevMasseBerechnungA = berechnungACol;
					prevMasseBerechnungB = berechnungBCol;
					prevMasseBerechnungC = berechnungCCol;
					prevMasseBerechnungD = berechnungDCol;
					prevMasseBerechnungE = berechnungECol;
					prevMasseBerechnungF = berechnungFCol;
					prevMasseTeilabschnitt = teilabschnittCol;

					wd.exec("123", inputParam -> {

						try (FileInputStream fis = new FileInputStream(f)) {
							int sheetIndex =
									((ImportItemEditorFactory.TabellenblattWahl) sopTabellenblatt.get())
											.index();

							int gruppenCol = -1;
							Map<ExcelRpv.PositionId, List<Masse>> lpsFlat =
									ExcelRpv.importMassen(
											fis,
											sheetIndex,
											datenAbZeile,
											kodexCol,
											gruppenCol,
											teilabschnittCol,
											kurzbeschreibungDeCol,
											kurzbeschreibungItCol,
											berechnungACol,
											berechnungBCol,
											berechnungCCol,
											berechnungDCol,
											berechnungECol,
											berechnungFCol);
							Platform.runLater(() -> {
								Project proj = projectCache.getProject();
								List<String> notFound = ExcelRpv.addMassenAndAlignTeilabschnitte(
										lpsFlat, proj.getLeistung(), projectCache.getInformation());

								if (!notFound.isEmpty()) {
									Platform.runLater(() -> {
										DialogUtil.showAlertDialog(
												new Exception(
														"Kodex nicht gefunden: " + String.join(", ", notFound)),
												owner);
									});
								}

								if (!tblMasse.getColumns().contains(colTeilabschnitt)) {
									boolean makeTaVisible = false;
									for (ExcelRpv.PositionId positionId : lpsFlat.keySet()) {
										List<Masse> massen = lpsFlat.get(positionId);
										for (Masse m : massen) {
											if (m.getTeilabschnitt() != null
													&& !m.getTeilabschnitt().trim().isEmpty()) {
												makeTaVisible = true;
												break;
											}
										}
										if (makeTaVisible)
											break;
									}
									if (makeTaVisible) {
										tblMasse.getColumns().addFirst(colTeilabschnitt);
									}
								}

								updateData(proj, fileProj, leistungen, props, null);
							});
						} catch (Exception e) {
							LOGGER.warning(e.getMessage());
							Platform.runLater(() -> DialogUtil.showAlertDialog(e, owner));
						}

						return 1;
					});
				}
			});
		}
	}

	public void handleImportExcelPriMus() {
		try {
			LOGGER.info("About to start importing Excel PriMus");
			File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());

			if (f != null) {
				FileChooserUtil.setInitialDirectory(f);

				List<String> languages = Arrays.asList("IT§DE", "DE§IT");

				ChoiceDialog<String> dialog = new ChoiceDialog<>(languages.getFirst(), languages);

				Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
				if (localeCurrent == Locale.ITALY) {
					dialog.setHeaderText("Lingua");
					dialog.setContentText("Ordine:");
				} else {
					dialog.setHeaderText("Sprache");
					dialog.setContentText("Reihenfolge:");
				}
				dialog.initOwner(owner);

				Optional<String> result = dialog.showAndWait();
				if (result.isPresent()) {
					List<LeistungPosition> leistungen = null;
					try {
						leistungen = PriMusImporter.getLeistungen(f, result.get());
						importLeistungen(leistungen);
					} catch (PriMusImporter.PriMusException pe) {
						LOGGER.warning(pe.getMessage());

						String msg;
						if (LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang()) == Locale.ITALY) {
							msg =
									"""
											Il file XLSX in questione non può essere aperto perché presenta strutture di dati errate.
											Questo problema si verifica occasionalmente quando si creano file con PriMus.
											
											Microsoft Office dispone di funzioni per la correzione automatica degli errori all'apertura di documenti danneggiati.
											Si prega quindi di eseguire i seguenti passaggi:
											
											1. Aprire il file XLSX direttamente in Microsoft Office.
											2. Salvare il file con un nuovo nome.
											3. Riavviare il processo di importazione in myAVA con il file appena salvato.
											""";
						} else {
							msg =
									"""
											Die betreffende XLSX-Datei kann nicht geöffnet werden, da sie fehlerhafte Datenstrukturen aufweist.
											Dies tritt gelegentlich auf, wenn Dateien mit PriMus erstellt werden.
											
											Microsoft Office verfügt über Funktionen zur automatischen Fehlerkorrektur beim Öffnen beschädigter Dokumente.
											Bitte führen Sie daher folgende Schritte durch:
											
											1. Öffnen Sie die XLSX-Datei direkt in Microsoft Office.
											2. Speichern Sie die Datei unter einem neuen Namen ab.
											3. Starten Sie den Importvorgang in myAVA mit der neu gespeicherten Datei erneut.
											""";
						}

						DialogUtil.showAlertDialog(pe, msg, owner);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	public void importFlat(List<LeistungPosition> leistungenFlat) {
		// split leistungen into groups, write flat information
		var isEventualPosition = false;
		for (LeistungPosition rp : leistungenFlat) {
			String parentId = null;
			if (rp.getId().contains(".")) {
				String id = rp.getId();
				int index = id.lastIndexOf('.');
				parentId = id.substring(0, index);
				id = id.substring(index + 1);
				rp.setId(id);
			}

			// check if an eventual Position is found
			if (rp.isEventualPosition() != null && rp.isEventualPosition()) {
				isEventualPosition = true;
			}
			addEntry(parentId, rp);
		}

		// toggle column visibility
		if (colEventualPosition != null && isEventualPosition) {
			if (!colEventualPosition.isVisible())
				colEventualPosition.setVisible(true);
		}
	}

}
