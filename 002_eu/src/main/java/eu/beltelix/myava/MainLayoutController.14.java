package eu.beltelix.myava;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.FormatException;
import eu.beltelix.myava.util.LeistungPositionUtil;
import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {

	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	private ResourceBundleHelper resourceBundleHelper;

	private MainScene mainScene;

	public enum ImportTyp {
		AVAX, AVAX_PDF, LV_2017, ARCHITEXT, KOSTEN32, XML_SIX, XML_PWE, WELREVIA, GAEB32X81, GAEB32X82,
		EXCEL_LEISTUNGEN, EXCEL_MASSEN, EXCEL_PRIMUS, ANLAGE_C1, XCA, ARCHVISION, IFC
	}

	private Map<String, String> getUmkodierungMap(String text) throws FormatException {
		Map<String, String> map = new HashMap<>();

		String[] lines = ClipboardUtil.getLines(text);

		for (String l : lines) {
			String[] tokens = l.split("\t", -1);

			if (tokens.length != 2) {
				throw new FormatException(tokens.length + " != 2 entries for: " + l);
			}

			map.put(tokens[0], tokens[1]);
		}

		return map;
	}

	@FXML
	protected void handleImportAvax() {
		try {
			LOGGER.info("About to start importing Avax");
			switchToLeistungen(ImportTyp.AVAX);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportAvaxPDF() {
		try {
			LOGGER.info("About to start importing Avax PDF");
			switchToLeistungen(ImportTyp.AVAX_PDF);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleExportAvax() {
		try {
			LOGGER.info("About to export Avax");

			ExportUtil exportUtil = new ExportUtil();
			exportUtil.exportAvax(mainScene.getProject(), mainScene.getProjectFile(), getOwner());
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportLV() {
		try {
			LOGGER.info("About to start importing LVs");
			switchToLeistungen(ImportTyp.LV_2017);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportArchitext() {
		try {
			LOGGER.info("About to start importing Architext");
			switchToLeistungen(ImportTyp.ARCHITEXT);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportKosten32() {
		try {
			LOGGER.info("About to start importing Kosten32");
			switchToLeistungen(ImportTyp.KOSTEN32);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportXMLSIX() {
		try {
			LOGGER.info("About to start importing XML SIX LVs");
			switchToLeistungen(ImportTyp.XML_SIX);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportXMLPwe() {
		try {
			LOGGER.info("About to start importing XML Pwe LVs");
			switchToLeistungen(ImportTyp.XML_PWE);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportGaeb32x81() {
		try {
			LOGGER.info("About to start importing Gaeb 3.2 x81 LVs");
			switchToLeistungen(ImportTyp.GAEB32X81);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportGaeb32x82() {
		try {
			LOGGER.info("About to start importing Gaeb 3.2 x82 LVs");
			switchToLeistungen(ImportTyp.GAEB32X82);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportWelrevia() {
		try {
			LOGGER.info("About to start importing \u00d6Norm LVs");
			switchToLeistungen(ImportTyp.WELREVIA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportXca() {
		try {
			LOGGER.info("About to start importing XCA");
			switchToLeistungen(ImportTyp.XCA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportArchVision() {
		try {
			LOGGER.info("About to start importing ArchVision");
			switchToLeistungen(ImportTyp.ARCHVISION);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportIFC() {
		try {
			LOGGER.info("About to start importing IFC");
			switchToLeistungen(ImportTyp.IFC);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportExcelLeistungen() {
		try {
			LOGGER.info("About to start importing Excel Leistungen");
			switchToLeistungen(ImportTyp.EXCEL_LEISTUNGEN);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportExcelMassen() {
		try {
			LOGGER.info("About to start importing Excel Massen");
			switchToLeistungen(ImportTyp.EXCEL_MASSEN);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportExcelPriMus() {
		try {
			LOGGER.info("About to start importing Excel PriMus");
			switchToLeistungen(ImportTyp.EXCEL_PRIMUS);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML
	protected void handleImportAbrechnungExcelVorlage() {
		try {
			LOGGER.info("About to start importing Excel Vorlage Abrechnung");

			final File f = FileChooserUtil.getFileChooserExcel(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				final ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();

				final PropertySheet propertySheetFromTo = getAbrechnungPropertySheetFromTo(exportOptions);

				final PropertySheet propertySheetExcel = new PropertySheet();
				propertySheetExcel.setModeSwitcherVisible(false);
				propertySheetExcel.setSearchBoxVisible(false);
				propertySheetExcel.setPropertyEditorFactory(new ImportItemEditorFactory());
				final ObjectProperty<Object> sopKodex = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(0));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kodex", sopKodex));
				final ObjectProperty<Object> sopNeupreis = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(1));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.sternchenposition", sopNeupreis));

				final ObjectProperty<Object> sopArbeitskategorie = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(4));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.arbeitskategorie", sopArbeitskategorie));

				final ObjectProperty<Object> sopDatum = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(5));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.datum", sopDatum));

				final ObjectProperty<Object> sopBeschreibungDe = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(6));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungDe", sopBeschreibungDe));

				final ObjectProperty<Object> sopBeschreibungIt = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(7));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.kurzbeschreibungIt", sopBeschreibungIt));

				final ObjectProperty<Object> sopA = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(8));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.a", sopA));

				final ObjectProperty<Object> sopB = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(9));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.b", sopB));

				final ObjectProperty<Object> sopC = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(10));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.c", sopC));

				final ObjectProperty<Object> sopD = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(11));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.d", sopD));

				final ObjectProperty<Object> sopE = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(12));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.e", sopE));

				final ObjectProperty<Object> sopF = new SimpleObjectProperty<>(
						new ImportItemEditorFactory.SpalteWahl(13));
				propertySheetExcel.getItems().add(new ImportItemEditorFactory.ImportItem("lbl.import.f", sopF));

				final BorderPane bpExcel = new BorderPane();
				final Label labelInfo = new Label(resourceBundleHelper.getResourceString("dlg.import.excel.info"));
				labelInfo.setWrapText(true);
				labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
				bpExcel.setTop(labelInfo);
				bpExcel.setCenter(propertySheetExcel);

				final BorderPane bp = new BorderPane();
				bp.setTop(propertySheetFromTo);
				bp.setCenter(bpExcel);

				final Optional<ButtonType> result = showExportDialog(bp);

				final int kodexCol = ((ImportItemEditorFactory.SpalteWahl) sopKodex.get()).col();
				final int gruppenCol = -1;
				final int neupreisCol = ((ImportItemEditorFactory.SpalteWahl) sopNeupreis.get()).col();
				final int arbeitskategorieCol = ((ImportItemEditorFactory.SpalteWahl) sopArbeitskategorie.get()).col();
				final int datumCol = ((ImportItemEditorFactory.SpalteWahl) sopDatum.get()).col();
				final int beschreibungDeCol = ((ImportItemEditorFactory.SpalteWahl) sopBeschreibungDe.get()).col();
				final int beschreibungItCol = ((ImportItemEditorFactory.SpalteWahl) sopBeschreibungIt.get()).col();
				final int aCol = ((ImportItemEditorFactory.SpalteWahl) sopA.get()).col();
				final int bCol = ((ImportItemEditorFactory.SpalteWahl) sopB.get()).col();
				final int cCol = ((ImportItemEditorFactory.SpalteWahl) sopC.get()).col();
				final int dCol = ((ImportItemEditorFactory.SpalteWahl) sopD.get()).col();
				final int eCol = ((ImportItemEditorFactory.SpalteWahl) sopE.get()).col();
				final int fCol = ((ImportItemEditorFactory.SpalteWahl) sopF.get()).col();

				if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
					final Task<Void> task = new Task<Void>() {
						@Override
						protected Void call() throws Exception {
							final LocalDate from = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_VON"))
									.getValue();
							final LocalDate to = (LocalDate) ((ObjectProperty) exportOptions.get("DATUM_BIS"))
									.getValue();

							Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen = FormsManager.importAbrechnung0(
									f, kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol,
									beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);

							// try to align proper ids for abrechnung
							tryToAlignProperIdsForAbrechnung(abrechnungen);

							// can't update UI from a task
							Platform.runLater(() -> handleImportAbrechnungen(abrechnungen, from, to));

							return null;
						}

						@Override
						protected void failed() {
							LOGGER.warning("handleImportAbrechnungExcelVorlage() failed with " + getException());
							DialogUtil.showAlertDialog(getException(), getOwner());
						}
					};
					final Thread th = new Thread(task);
					th.setDaemon(true);
					th.start();
				}
			}
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

}
