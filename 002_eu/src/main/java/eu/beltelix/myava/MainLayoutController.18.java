package eu.beltelix.myava;

import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.LocalDate;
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
import javafx.scene.layout.BorderPane;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {

	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	/**
	 * Adds copies of the imported Abrechnung-Massen without errors to their chosen Massbuch positions.
	 * If existing Massen are to be deleted, those in the given date range are removed first.
	 * 
	 * @param list2 the imported Abrechnungen
	 * @param aktionBM what to do with existing Massen
	 * @param from start of the date range
	 * @param to end of the date range
	 */
	protected void doImportAbrechnungen(List<AbrechnungProperty> list2, ExportUtil.AktionBestehendeMassen aktionBM, LocalDate from, LocalDate to) {
		int cntRemoved = 0;
		if (ExportUtil.AktionBestehendeMassen.Loeschen == aktionBM) {
			List<MasseBaufortschritt> removed = ProjectUtil.clearAbrechnungMassenInRange(mainScene.getProject(), from, to); 
			cntRemoved = removed.size();
		}
		int cnt = 0;
		for (AbrechnungProperty abrechnungProperty : list2) {
			if (!abrechnungProperty.hasIssueError()) {
				MassbuchPosition mbp;
				Integer weitervergabe;
				if (abrechnungProperty.mbps.size() == 1) {
					mbp = abrechnungProperty.mbps.getFirst();
					weitervergabe = null;
					if (abrechnungProperty.getComboBoxAuswahl() != null && abrechnungProperty.getComboBoxAuswahl().getSelectionModel() != null &&
						abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem() != null) {
						weitervergabe = abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem().weitervergabe;
					}
				}
				else {
					mbp = abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem().mbp;
					weitervergabe = abrechnungProperty.getComboBoxAuswahl().getSelectionModel().getSelectedItem().weitervergabe;
				}
				MasseBaufortschritt mbf = ProjectSerDes.deepCopyJAXB(abrechnungProperty.mbf);
				if (mbf.getWeitervergabe() != null && mbf.getWeitervergabe() >= mbp.getWeitervergabe().size()) {
					mbf.setWeitervergabe(weitervergabe);
				}
				++cnt;
				mbp.getMasseBaufortschritt().add(mbf);
				MassbuchUtil.sortMasseBaufortschritte(mbp.getMasseBaufortschritt());
			}
		}
		handleAccordion(true);
		DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.import.title"), 
				resourceBundleHelper.getResourceString("dlg.import.title"),
				resourceBundleHelper.getResourceString("dlg.import.success", cnt, cntRemoved), getOwner());
	}
	
	/**
	 * Returns a PropertySheet for choosing a range of Varianten of the imported project
	 * 
	 * @param exportOptions
	 * @param projImport
	 * @return the complete PropertySheet
	 */
	PropertySheet getVariantePropertySheetFromTo(ExportUtil.ExportOptions exportOptions, Project projImport) {
		PropertySheet propertySheet = new PropertySheet();
		propertySheet.setModeSwitcherVisible(false);
		propertySheet.setSearchBoxVisible(false);
		propertySheet.setPropertyEditorFactory(new ExportUtil.ExportPropertyEditorFactory());
		
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(projImport);
		int currId = VarianteUtil.getCurrentVarianteId(abrechnung);
		List<Variante> varianten = abrechnung.getVariante(); 
		
		ExportUtil exportUtil = new ExportUtil();
		if (!exportOptions.containsKey("vonVarianteInkl")) {
			exportOptions.put("VARIANTE_VON", new SimpleObjectProperty(new VariantePaneLayoutController.VarianteWahl(varianten.getFirst(), 0)));
		}
		propertySheet.getItems().add(exportUtil.new ExportItem("vonVarianteInkl", exportOptions.get("VARIANTE_VON"), projImport));
		if (!exportOptions.containsKey("bisVarianteInkl")) {
			exportOptions.put("VARIANTE_BIS", new SimpleObjectProperty(new VariantePaneLayoutController.VarianteWahl(varianten.getLast(), currId)));
		}
		propertySheet.getItems().add(exportUtil.new ExportItem("bisVarianteInkl", exportOptions.get("VARIANTE_BIS"), projImport));
		return propertySheet;
	}
	
	/**
	 * Returns a PropertySheet with all Abrechnungen over dates, initial dates will be broad as possible.
	 * @param exportOptions 
	 * @return the PropertySheet
	 */
	PropertySheet getAbrechnungPropertySheetFromTo(ExportUtil.ExportOptions exportOptions) {
		PropertySheet propertySheet = new PropertySheet();
		propertySheet.setModeSwitcherVisible(false);
		propertySheet.setSearchBoxVisible(false);

		RangeDatePicker.DateRange dr = BaufortschrittUtil.getMinMaxRange(mainScene.getProject());
		ExportUtil exportUtil = new ExportUtil();
		if (!exportOptions.containsKey("vonDatumInkl")) {
			exportOptions.put("DATUM_VON", new SimpleObjectProperty(dr.getInitialDate()));
		}
		propertySheet.getItems().add(exportUtil.new ExportItem("vonDatumInkl", exportOptions.get("DATUM_VON")));
		if (!exportOptions.containsKey("bisDatumInkl")) {
			exportOptions.put("DATUM_BIS", new SimpleObjectProperty(dr.getEndDate()));
		}		
		propertySheet.getItems().add(exportUtil.new ExportItem("bisDatumInkl", exportOptions.get("DATUM_BIS")));
		return propertySheet;
	}	
	
	/**
	 * Import Menu Callback
	 * 
	 */
	@FXML
	protected void handleImportVarianteAvax() {
		try { 
			LOGGER.info("About to start importing Avax Variante");
			File f = FileChooserUtil.getFileChooserAVAXExport(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				try (InputStream is = new FileInputStream(f)) {
					Project projImport = ProjectSerDes.unmarshalProject(is);
					ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions(); 
					PropertySheet propertySheet = getVariantePropertySheetFromTo(exportOptions, projImport);
					final Optional<ButtonType> result = showExportDialog(propertySheet);
					if (result.isPresent() && result.get().getButtonData() == ButtonBar.ButtonData.OK_DONE) {
						Task<Void> task = new Task<Void>() {
							@Override protected Void call() {
								VariantePaneLayoutController.VarianteWahl from = ((ObjectProperty<VariantePaneLayoutController.VarianteWahl>)exportOptions.get("VARIANTE_VON")).getValue();
								VariantePaneLayoutController.VarianteWahl to = ((ObjectProperty<VariantePaneLayoutController.VarianteWahl>)exportOptions.get("VARIANTE_BIS")).getValue();
								Map<LeistungPositionUtil.LeistungUID, List<MasseVariante>> varianten = VarianteUtil.getMassenFromTo(ProjectUtil.getAbrechnung(projImport), from.vId, to.vId);
								Platform.runLater(() -> handleImportVarianten(varianten));
								return null;
							}
						    @Override protected void failed() {
						    	LOGGER.warning("handleImportVarianteAvax() failed with " + getException());
						    	DialogUtil.showAlertDialog(getException(), getOwner());						    	
						    }
					    };
						Thread th = new Thread(task);
					    th.setDaemon(true);
					    th.start();	    
					}
				}
			}
		}
		catch (Exception e) {
			LOGGER.warning(e.getMessage());
		    DialogUtil.showAlertDialog(e, getOwner());			
		}
	}

	@FXML
	protected void handleImportVarianteExcel() {
		try {
			LOGGER.info("About to start importing Excel Variante");
			File f = FileChooserUtil.getFileChooserExcel(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				FileChooserUtil.setInitialDirectory(f);
				handleImportExcelVarianteMassen(f);
			}
		}
		catch (Exception e) {
			LOGGER.warning(e.getMessage());
		    DialogUtil.showAlertDialog(e, getOwner());			
		}
	}

	private ResourceBundleHelper resourceBundleHelper;
	private MainScene mainScene;

}
