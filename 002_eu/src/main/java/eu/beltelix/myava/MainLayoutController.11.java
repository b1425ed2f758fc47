package eu.beltelix.myava;

import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.MassenAbrechnungBean;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.BorderPane;

public class MainLayoutController extends BorderPane implements Initializable {
    
	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	private MainScene mainScene;	
	
	abstract static class MyTask extends Task<Void> {
        public abstract void doUpdateProgress(long workDone, long max);
    }
	
	
	/* ------------------------
	 * MENU VERGLEICH AUSSCHREIBUNG
	 * ------------------------ */
	
	@FXML
    protected void handleMenuVergleichAusschreibung() {   
    		
		try {

			LOGGER.info("About to start Vergleich Ausschreibung");
			
			
			boolean ignoreFirstLevelKodexTillUnderscore = true;
			
			File f = FileChooserUtil.getFileChooserAVAX(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {
				
				FileChooserUtil.setInitialDirectory(f);

				String rpvToCompareName = f.getName();
				String thisName = this.getProjectName();
				
				try (FileInputStream fis = new FileInputStream(f)) {
					Project projToCompare = ProjectSerDes.unmarshalProject(fis);
					this.handleVergleich(thisName, this.mainScene.getProject(), rpvToCompareName, projToCompare, ignoreFirstLevelKodexTillUnderscore);
				}				
			}
		} catch (Exception e) {
			
			LOGGER.warning(e.getMessage());
			
			DialogUtil.showAlertDialog(e, this.getOwner());
		}		
    }	
	

		
	protected void handleVergleich(String projThisName, Project projThis, String projToCompareName, Project projToCompare, boolean ignoreFirstLevelKodexTillUnderscore) throws Exception {
		
		if (projThis == null || projToCompare == null) {
        	
        	LOGGER.warning("Projects empty "+projThis+", "+projToCompare);
        	
        } else {        	

			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungLayout3");
			
    		List<String> headers = new ArrayList<String>();
    		List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<FormsManager.ExcelDataFormat>();
			
			headers.add("⇄");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.id")+ " ("+ignoreFirstLevelKodexTillUnderscore+")");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.neupreis"));
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.typ"));
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add(resourceBundle.getString("tbl.column.arbeitskategorie"));
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);				
			
			headers.add("");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);			

			headers.add(resourceBundle.getString("tbl.column.einheitspreis")+"\n("+projToCompareName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);				
			
			headers.add(resourceBundle.getString("tbl.column.masse")+"\n("+projToCompareName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);	
			
			headers.add("");
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);			

			headers.add(resourceBundle.getString("tbl.column.einheitspreis")+"\n("+projThisName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);	
			
			headers.add(resourceBundle.getString("tbl.column.masse")+"\n("+projThisName+")");
			dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);			
    		
			ProjectCache projectCacheThis = new ProjectCache(projThis);
			ProjectCache projectCacheToCompare = new ProjectCache(projToCompare);
			
    		List<LeistungPosition> lpsThis = projectCacheThis.getLeistungenAllSorted();
    		List<LeistungPosition> lpsToCompare = projectCacheToCompare.getLeistungenAllSorted();
        	
    		List<List<FormsManager.ExcelDataCell>> data = new ArrayList<List<FormsManager.ExcelDataCell>>();
    		
    		this.addVergleichAusschreibung(data,null,lpsToCompare,lpsThis, ignoreFirstLevelKodexTillUnderscore);

    		FormsManager.exportTable("W", headers, dataFormats, data);	 		  
    		
        }        
	}

	private void addKodexNeupreisTypSOA(List<ExcelDataCell> datai, ExcelDataCell.Options options, String cId, LeistungPosition lp) {
		
		datai.add(new ExcelDataCell(cId, options));	
		
		datai.add(new ExcelDataCell(PositionUtil.isNeupreis(lp) ? "*" : "", options));

		if (lp.getTyp() == LeistungTyp.PAUSCHAL) {
			datai.add(new ExcelDataCell("P", options));;
		} else if (lp.getTyp() == LeistungTyp.SICHERHEIT) {
			datai.add(new ExcelDataCell("S", options));;
		} else {
			datai.add(new ExcelDataCell("", options));;
		}

		if (lp.getArbeitskategorie()!=null && !lp.getArbeitskategorie().trim().isEmpty()) {
			datai.add(new ExcelDataCell(lp.getArbeitskategorie().trim(), options));;
		} else {
			datai.add(new ExcelDataCell("", options));;	
		}		
	}	
	
	private void addEinheitspreisMasse(List<ExcelDataCell> datai, ExcelDataCell.Options optionsEP, ExcelDataCell.Options optionsM, LeistungPosition lp) {
		
		if (lp!=null && lp.getLeistung().isEmpty()) {
			
			datai.add(new ExcelDataCell(PositionUtil.getEinheitspreisIncludingDelta(lp), optionsEP));	
			
			ProjectCache projectCache = new ProjectCache(this.mainScene.getProject());
    		datai.add(new ExcelDataCell(MassenUtil.getMasse(lp.getMasse(), projectCache), optionsM));
    		
		} else {
			
			// lp == null or leistung not empty
			datai.add(new ExcelDataCell(null, optionsEP));	
    		datai.add(new ExcelDataCell(null, optionsM));
		
		}
		
	}
	
	private boolean isTheSame(LeistungPosition lpFrom, LeistungPosition lpTo) {
		
		if (lpFrom==null || lpTo==null) {
			
			return false;
			
		} else {
			
			if (!lpFrom.getLeistung().isEmpty() && !lpTo.getLeistung().isEmpty()) {
				
				return true; // only consider difference of SOA, not of any children leistungen
				
			} else {
				
				// do we have the same EP?
				if (!this.isTheSameEinheitspreis(lpFrom, lpTo)) {
					
					return false;
					
				} else {		

					return this.isTheSameMasse(lpFrom, lpTo);

				}	
			}							
		}		
	}
	
	
	
	private boolean isTheSameEinheitspreis(Position lpFrom, Position lpTo) {
		
		if (lpFrom==null || lpTo==null) {		
			return false;
		} else {
			BigDecimal epFrom = PositionUtil.getEinheitspreisIncludingDelta(lpFrom);
			BigDecimal epTo = PositionUtil.getEinheitspreisIncludingDelta(lpTo);
			return BigDecimalUtil.compare(epFrom,epTo)==0;
		}
	}
	
	private boolean isTheSameMasse(LeistungPosition lpFrom, LeistungPosition lpTo) {
		
		if (lpFrom==null || lpTo==null) {		
			return false;
		} else {
			ProjectCache projectCache = new ProjectCache(this.mainScene.getProject());
			
			BigDecimal mFrom = MassenUtil.getMasse(lpFrom.getMasse(), projectCache);
			BigDecimal mTo = MassenUtil.getMasse(lpTo.getMasse(), projectCache);
			
			return BigDecimalUtil.compare(mFrom,mTo)==0;
		}
	}
	
	/**
	 * all lps are on the same level
	 */
	void addVergleichAusschreibung(List<List<FormsManager.ExcelDataCell>> data, 
			String parentId, List<LeistungPosition> lpsFrom, List<LeistungPosition> lpsTo,
			boolean ignoreFirstLevelKodexTillUnderscore) {			
		
		List<LeistungPosition> lpsCopyFrom = new ArrayList<LeistungPosition>();
		if (lpsFrom!=null) lpsCopyFrom.addAll(lpsFrom);

		List<LeistungPosition> lpsCopyTo = new ArrayList<LeistungPosition>();
		if (lpsTo!=null) lpsCopyTo.addAll(lpsTo);
		

		while (!lpsCopyFrom.isEmpty() || !lpsCopyTo.isEmpty()) {

			LeistungPosition lpNextFrom = null;
			LeistungPosition lpNextTo = null;
			
			if (!lpsCopyFrom.isEmpty()) {
				lpNextFrom = lpsCopyFrom.get(0);
			}
			
			if (!lpsCopyTo.isEmpty()) {
				lpNextTo = lpsCopyTo.get(0);
			}
			
			String thisId = "";
    		if (lpNextFrom!=null) {
    			thisId = parentId==null?lpNextFrom.getId():(parentId+"."+lpNextFrom.getId());
    		}
    		String thisIdTo = "";
    		if (lpNextTo!=null) {
    			thisIdTo = parentId==null?lpNextTo.getId():(parentId+"."+lpNextTo.getId());
    		}
    		
			int compare;			
			
			if (lpNextFrom!=null && lpNextTo==null) {
				
				// just delete from
				compare=-1;
			
			} else if (lpNextFrom==null && lpNextTo!=null) {
				
				// just add to
				compare=1;
				
			} else {
				
    			if (parentId == null && ignoreFirstLevelKodexTillUnderscore) {
    				thisId = RichtpreisUtil.removePossibleUnderscorePrefix(thisId);
    				thisIdTo = RichtpreisUtil.removePossibleUnderscorePrefix(thisIdTo);
    			}			
				
				compare = StringUtil.compare(thisId,thisIdTo,true);
				
				if (compare==0) {
					compare = Boolean.compare(PositionUtil.isNeupreis(lpNextFrom),PositionUtil.isNeupreis(lpNextTo));					
					if (compare==0) {
						compare = StringUtil.compare(lpNextFrom.getArbeitskategorie(),lpNextTo.getArbeitskategorie(),true);
					}
				}
			}
			
			if (compare == 0) {
				
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
					
				data.add(datai);
				
				int level = (int) (thisId.chars().filter(num -> num == 46).count() + 1);
				final ExcelDataCell.Options optionsLevel = FormsManager.newInstanceOptionsBuilder(level).build();
				final ExcelDataCell.Options optionsOrange = FormsManager.newInstanceOptionsBuilder(level).fillForegroundColor(FormsManager.RGB_ORANGE_LIGHT).build();
					
				boolean isSame = this.isTheSame(lpNextFrom, lpNextTo);
				boolean isTheSameEinheitspreis = this.isTheSameEinheitspreis(lpNextFrom, lpNextTo);
				boolean isTheSameMasse = this.isTheSameMasse(lpNextFrom, lpNextTo);
				
				
				datai.add(new ExcelDataCell(isSame ? "=" : "~", isSame ? optionsLevel : optionsOrange));	
					
				// both lps are present at same id, neupreis and typ ...
				this.addKodexNeupreisTypSOA(datai, optionsLevel, thisId, lpNextFrom);
					
				datai.add(new ExcelDataCell("|", optionsLevel));	
					
				this.addEinheitspreisMasse(datai, isTheSameEinheitspreis ? optionsLevel : optionsOrange,  isTheSameMasse ?optionsLevel : optionsOrange, lpNextFrom);
					
				datai.add(new ExcelDataCell(">>", optionsLevel));
					
				this.addEinheitspreisMasse(datai, isTheSameEinheitspreis ? optionsLevel : optionsOrange,  isTheSameMasse ?optionsLevel : optionsOrange, lpNextTo);
					
				lpsCopyFrom.remove(0);
				lpsCopyTo.remove(0);
					
				// are series?
				if (!(lpNextFrom.getLeistung().isEmpty() && lpNextTo.getLeistung().isEmpty())) {
					this.addVergleichAusschreibung(data,thisId,lpNextFrom.getLeistung(),lpNextTo.getLeistung(), ignoreFirstLevelKodexTillUnderscore);
				}
					
			} else if (compare < 0) {
				
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
					
				data.add(datai);
				
				int level = (int) (thisId.chars().filter(num -> num == 46).count() + 1);
				final ExcelDataCell.Options optionsLevel = FormsManager.newInstanceOptionsBuilder(level).build();
				final ExcelDataCell.Options optionsRed = FormsManager.newInstanceOptionsBuilder(level).fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
				
				// just delete
					
				datai.add(new ExcelDataCell("-", optionsRed));	
					
				this.addKodexNeupreisTypSOA(datai, optionsLevel, thisId, lpNextFrom);
					
				datai.add(new ExcelDataCell("|", optionsLevel));	
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, lpNextFrom);
					
				datai.add(new ExcelDataCell(">>", optionsLevel));
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, null);
					
				lpsCopyFrom.remove(0);
										
				// are series?
				if (lpNextFrom!=null && !lpNextFrom.getLeistung().isEmpty()) {
					this.addVergleichAusschreibung(data,thisId,lpNextFrom.getLeistung(),null, ignoreFirstLevelKodexTillUnderscore);
				}
					
			} else { // compare > 0
				
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
					
				data.add(datai);
				
				int level = (int) (thisIdTo.chars().filter(num -> num == 46).count() + 1);
				final ExcelDataCell.Options optionsLevel = FormsManager.newInstanceOptionsBuilder(level).build();
				final ExcelDataCell.Options optionsGreen = FormsManager.newInstanceOptionsBuilder(level).fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
				
				// just add
					
				datai.add(new ExcelDataCell("+", optionsGreen));	
					
				this.addKodexNeupreisTypSOA(datai, optionsLevel, thisIdTo, lpNextTo);
					
				datai.add(new ExcelDataCell("|", optionsLevel));	
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, null);
					
				datai.add(new ExcelDataCell(">>", optionsLevel));
					
				this.addEinheitspreisMasse(datai, optionsLevel,  optionsLevel, lpNextTo);
					
				lpsCopyTo.remove(0);
					
				// are series?
				if (lpNextTo!=null && !lpNextTo.getLeistung().isEmpty()) {
					this.addVergleichAusschreibung(data,thisIdTo,null,lpNextTo.getLeistung(), ignoreFirstLevelKodexTillUnderscore);
				}
				
			}
				
		}
				
	}	
	
	
	/* ------------------------
	 * MENU VERGLEICH ABRECHNUNG
	 * ------------------------ */
	
	@FXML
    protected void handleMenuVergleichAbrechnung() {   
    		
		try {

			LOGGER.info("About to start Vergleich Abrechnung");
			
			boolean ignoreFirstLevelKodexTillUnderscore = true;
			
			File f = FileChooserUtil.getFileChooserAVAX(mainScene.getProjectFile()).showOpenDialog(getOwner());
			if (f != null) {

				FileChooserUtil.setInitialDirectory(f);
												
				String rpvToCompareName = f.getName();
				String thisName = this.getProjectName();
				
				try (FileInputStream fis = new FileInputStream(f)) {
					Project projToCompare = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, ProjectSerDes.unmarshalProject(fis));
					Project project = ProjectUtil.getExportAlsAusschreibung(ProjectUtil.ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, this.mainScene.getProject());
					this.handleVergleich(thisName, project, rpvToCompareName, projToCompare, ignoreFirstLevelKodexTillUnderscore);
				}
				
			}
		} catch (Exception e) {

			LOGGER.warning(e.getMessage());
			
			DialogUtil.showAlertDialog(e, this.getOwner());
		}		
    }		

	private long analyze(final File folder, MyTask task, ObservableList<AnalysisProperty> list, long curr, long max, String filePrefix, int folderLevel) {
											
		if (task.isCancelled()) {
			return 0;
		}
		
		// first handle all files, then descend into the sub folders
		File[] files = folder.listFiles();
		if (files != null) {
			for (final File file : files) {
				if (task.isCancelled()) {
					return 0;
				}

				if (file.isFile()) {
					
					curr++;
					
					System.out.println(curr+" -> "+max);
					
					task.doUpdateProgress(curr,max);				
					
					if (file.getName().endsWith(".avax")) {		
						
						String fName = file.getAbsolutePath().substring(filePrefix.length());
						
						try (FileInputStream fis = new FileInputStream(file)) {
							Project project = ProjectSerDes.unmarshalProject(fis);
							ProjectCache projectCache = new ProjectCache(project);
							
							WorkingModeUtil.Type type = WorkingModeUtil.getType(project);
							
							final AusschreibungTyp typ = 
									switch (type) {
									case ANGEBOT,
											ABRECHNUNG,
											ABRECHNUNG_ENDSTAND -> {
												yield projectCache.getAngebotSummary().typ;
											}
									default -> null;
									};
									
							final BigDecimal bdAngebot = 
									switch (type) {
									case ANGEBOT,
									ABRECHNUNG,
									ABRECHNUNG_ENDSTAND -> {
										yield projectCache.getAngebotSummary().sumGesamt;
									}
									default -> null;
									};
							
							
							final BigDecimal bdAbrechnung = 
									switch (type) {
									case ANGEBOT -> {
										yield null;
									}
									case ABRECHNUNG,
											ABRECHNUNG_ENDSTAND -> {
										
										boolean summingUp = true;
										Baufortschritt baufortschritt = null;
										Map<String, Object> parameters = PrintManager.getDefaultParameters(projectCache.getProject(), new PrintManager.PrintOptions(), Language.Language1.Deutsch, Language.Language2.Italienisch);
										final List<MassenAbrechnungBean> dataBeanListAfter = PrintManager.prepareAbrechnung0(parameters, projectCache, null, summingUp, false, false, false, null, Language.Language1.Deutsch, Language.Language2.Italienisch, true, true, false, false, false, false, false, false, false, null, baufortschritt);
										yield MassenAbrechnungBean.getGesamtbetrag(dataBeanListAfter);																			
									}
									default -> null;
									};
							

							list.add(new AnalysisProperty(file, fName, type, folderLevel, projectCache.getSumAllMergedSorted(), typ, bdAngebot, bdAbrechnung));	
						} catch (Exception e) {
							
							LOGGER.warning(e.getMessage());
							list.add(new AnalysisProperty(file, fName, WorkingModeUtil.Type.ERROR, folderLevel, null, null, null, null));	
						}	
						
						FXCollections.sort(list, analysisComparator);
					}					
				}
			}
		}		
		
		if (files != null) {
			for (final File file : files) {
				if (task.isCancelled()) {
					return 0;
				}

				if (file.isDirectory()) {
					curr = this.analyze(file, task, list, curr, max, filePrefix, folderLevel + 1); // recursion
				}
			}
		}
		return curr;
	}	
	
	final AnalysisComparator analysisComparator = new AnalysisComparator();
	
}
