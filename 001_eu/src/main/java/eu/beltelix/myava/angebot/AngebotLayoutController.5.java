package eu.beltelix.myava.angebot;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

public class AngebotLayoutController implements Initializable, Cleanable {


	@FXML
	BorderPane borderPaneCenter;
	private ResourceBundleHelper resourceBundleHelper;
	
	@FXML
	TableView<Leistung3Angebot> tblLeistungsverzeichnis;
	ObservableList<Leistung3Angebot> detailData = FXCollections.observableArrayList();
	SortedList<Leistung3Angebot> sortedList;
	Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);

    TableFilter2<Leistung3Angebot> tableFilter;

	@FXML
	TableColumn<Leistung3Angebot, String> colNr;
	Map<LeistungPositionUtil.LeistungUID, String> nrs;
	@FXML
	TableColumn<Leistung3Angebot, String> colId;
	@FXML
	TableColumn<Leistung3Angebot, LeistungTyp> colTyp;
	@FXML
	TableColumn<Leistung3Angebot, String> colNeupreis;
	@FXML
	TableColumn<Leistung3Angebot, String> colEventualPosition;
	@FXML
	TableColumn<Leistung3Angebot, String> colArbeitskategorie;
	@FXML
	TableColumn<Leistung3Angebot, String> colDescriptionShortDe;
	@FXML
	TableColumn<Leistung3Angebot, String> colDescriptionShortIt;
	@FXML
	TableColumn<Leistung3Angebot, String> colMasseinheitDe;
	@FXML
	TableColumn<Leistung3Angebot, String> colMasseinheitIt;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAusschreibung;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotOhneS_AGS_UG;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebot;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotDelta;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotWithDelta;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colMasse;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAusschreibung;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebotOhneS_AGS_UG;
	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebot;

	@FXML
	ProgressBar progressBar;
		
    ProjectCache projectCache;
    File fileProj;
	Angebot angebot;
	StringProperty tabText;
	Properties props;
	private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());
	
	Window owner;

	/**
	 * Filter whose column filters cover every nested column, each wrapped in
	 * ColumnFilter2Leistung3Angebot.
	 */
	public class TableFilter2Leistung3Angebot extends TableFilter2<Leistung3Angebot> {
		
		TableFilter2Leistung3Angebot(TableView<Leistung3Angebot> tableView, boolean isLazy) {
			super(tableView, isLazy);
		}
		
		@Override
		public void applyForAllColumns() {
	        columnFilters.setAll((Collection) tableView.getColumns().stream()
	        		.flatMap(this::extractNestedColumns)
					.map(c -> {
						return new ColumnFilter2Leistung3Angebot<>(this, c);
					})
					.collect(Collectors.toList()));			
		}
	}
	
	@FXML
	protected void handleExportTable() {
		
		try {
			LOGGER.info("Export");
	    	
	    	ExportUtil.ExportOptions exportOptions = new ExportUtil.ExportOptions();
	    	exportOptions.put("POSITIONEN", new SimpleObjectProperty<ExportUtil.Positionen>(ExportUtil.Positionen.AktuelleAnsichtFilter));
	    	
            ExportUtil exportUtil = new ExportUtil();
            boolean isOK = exportUtil.showExportOptionsDialog(projectCache.getInformation(), owner, exportOptions);
	    	
	    	if (isOK) {
		    	// Defaults to the filtered view if the dialog leaves no Positionen value in the
		    	// options map.
		    	ExportUtil.Positionen positionenAuswahl = ExportUtil.Positionen.AktuelleAnsichtFilter;
		    	if (exportOptions.containsKey("POSITIONEN") && (exportOptions.get("POSITIONEN").getValue() instanceof ExportUtil.Positionen p)) {
		    		positionenAuswahl = p;
		    	}
		    	
				// Headers and dataFormats are built pairwise, one format per header, so each add
				// to one list needs a matching add to the other.
				List<String> headers = new ArrayList<>();
				List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
				headers.add(colNr.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colId.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colNeupreis.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colDescriptionShortDe.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colDescriptionShortIt.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colTyp.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colArbeitskategorie.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colEinheitspreisAusschreibung.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				
				// Optional columns are added to headers only when visible, and the row loop below
				// checks the same visibility in the same order; both lists must change together or
				// cells shift under the wrong headers.
				if (colEinheitspreisAngebotOhneS_AGS_UG.isVisible()) {
					headers.add(colEinheitspreisAngebotOhneS_AGS_UG.getText());
					dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				}
				headers.add(colEinheitspreisAngebot.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				headers.add(colEinheitspreisAngebotDelta.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
				headers.add(colEinheitspreisAngebotWithDelta.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		
				headers.add(colMasse.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.NUMBER);
				headers.add(colMasseinheitDe.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colMasseinheitIt.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
				headers.add(colBetragAusschreibung.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				if (colBetragAngebotOhneS_AGS_UG.isVisible()) {
					headers.add(colBetragAngebotOhneS_AGS_UG.getText());
					dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				}
				headers.add(colBetragAngebot.getText());
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		
		        List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();
		    	
				List<Leistung3Angebot> leistungenOfInterest = new ArrayList<Leistung3Angebot>();
		        // Alle exports the whole backing list, ignoring the filter; Selektiert takes the
		        // selection in selection order rather than table order.
		        if (positionenAuswahl == ExportUtil.Positionen.Alle) {
		        	leistungenOfInterest.addAll(tableFilter.getBackingList());
		        } else if (positionenAuswahl == ExportUtil.Positionen.AktuelleAnsichtFilter) {
		        	leistungenOfInterest.addAll(tableFilter.getFilteredList());
		        } else if (positionenAuswahl == ExportUtil.Positionen.Selektiert) {
		        	leistungenOfInterest.addAll(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
		        }

		        for (Leistung3Angebot lvg : leistungenOfInterest) {
					List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
					data.add(datai);
					FormsManager.ExcelDataCell.Options options = FormsManager.newInstanceOptionsBuilder(lvg).build();
					datai.add(new FormsManager.ExcelDataCell(lvg.getNr(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.getIdComposed(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.neupreisInfoAngebotProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortDeProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.descriptionShortItProperty().get(), options));
					LeistungTyp lt = lvg.typProperty().get();
					String lts = null;
					if (lt != null) {
						// Each type maps to a two-character code, padded with a space, so the
						// exported column has a uniform width; a null type gives an empty cell.
						lts = switch (lt) {
							case NACH_MASS -> "  ";
							case PAUSCHAL -> "P ";
							case SICHERHEIT -> "S ";
						};
					}
					datai.add(new FormsManager.ExcelDataCell(lts, options));
					datai.add(new FormsManager.ExcelDataCell(lvg.arbeitskategorieProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisProperty().get(), options));
					if (colEinheitspreisAngebotOhneS_AGS_UG.isVisible()) {
						datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotWithoutDeltaOhneS_AGS_UGProperty().get(), options));
					}
					datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotWithoutDeltaProperty().get(), options));
					
					// The delta is exported as a percentage via BigDecimalUtil.getPercentage,
					// matching the PERCENTAGE format given to its header; a null delta still adds
					// an empty cell so the row keeps the same column count as the headers.
					BigDecimal d = lvg.einheitspreisAngebotDeltaProperty().get();
					if (d != null) {
						datai.add(new FormsManager.ExcelDataCell(BigDecimalUtil.getPercentage(d), options));
					} else {
						datai.add(new FormsManager.ExcelDataCell((BigDecimal)null, options));
					}

					datai.add(new FormsManager.ExcelDataCell(lvg.einheitspreisAngebotProperty().get(), options));
					
					datai.add(new FormsManager.ExcelDataCell(lvg.masseProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitDeProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.masseinheitItProperty().get(), options));
					datai.add(new FormsManager.ExcelDataCell(lvg.betragProperty().get(), options));

					if (colBetragAngebotOhneS_AGS_UG.isVisible()) {
						datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotOhneS_AGS_UGProperty().get(), options));
					}
					datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotProperty().get(), options));

		        }
		        
				// Export runs only after the options dialog is confirmed; any failure is logged
				// and shown to the user instead of being thrown.
				FormsManager.exportTable("Werte", headers, dataFormats, data);
		        
	    	}
	    	
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	
	/**
	 * Rebuilds the whole view from the project: caches, column visibility, filter, persisted
	 * layout and rows. Called again after an import, so each step must tolerate running twice.
	 */
	public void updateData(Project proj, File fileProj, Angebot angebot, StringProperty tabText, Properties props) {

		projectCache = new ProjectCache(proj);
		this.fileProj = fileProj;
		this.angebot = angebot;
		this.tabText = tabText;
		this.props = props;
		
		updatePropertySheet(angebot, tabText);
		
		Information information = projectCache.getInformation();
		Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
		// Only one language column of description and unit is shown: Italian when the project
		// locale is Locale.ITALY, German otherwise.
		if (localeCurrent == Locale.ITALY) {
			colDescriptionShortDe.setVisible(false);
			colMasseinheitDe.setVisible(false);
		} else {
			colDescriptionShortIt.setVisible(false);
			colMasseinheitIt.setVisible(false);
		}
		
		
		// Rows are loaded only for unit-price tenders; for other types the table keeps its
		// previous content.
		if (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
			
			nrs = projectCache.getLeistungenAllMergedAndSortedNumbers();
			
			detailData.clear();
			
			ProjectCache.Precision precision = projectCache.getMassenPrecision();
			if (colMasse != null) {
				colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(precision.precision)));
			}
			
			if (sortedList != null) {
				sortedList
					.comparatorProperty()
					.set(new Position3View.Position3Comparator<Leistung3Angebot>(detailData, ProjectUtil.isKodexSortingNumeric(information), null));
			}
			if (tblLeistungsverzeichnis != null) {
		        // A new filter is created on each call, so a reset reopens every row's children
		        // before the filter on colId is cleared.
		        tableFilter = new TableFilter2Leistung3Angebot(tblLeistungsverzeichnis, false);
		        tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());
		        tableFilter.setResetFilterCallable(() -> {
		        	for (Leistung3Angebot l3 : tableFilter.getBackingList()) {
		        		l3.showingChildrenProperty().set(true);
		        	}
		        	return null;
		        }, colId);
		        updateToolTip();
			}
			// Column widths, visibility and order are restored and then tracked under the
			// "TBL_ANGEBOT_" key prefix in props.
			if (props != null) {
				TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_ANGEBOT_");
				TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_ANGEBOT_");
			}
			
			// The root is cleared before reuse so repeated calls do not append a second copy of
			// the tree.
			leistungRoot.getSubLeistungen().clear();
			leistungRoot.setProjectAngebot(proj.getInformation().getAusschreibungTyp(), angebot);
			
			List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();
			
			if (tblLeistungsverzeichnis != null) {
				// The placeholder differs between an empty project and one whose rows are still
				// being added later on the FX thread.
				if (leistungen.isEmpty()) {
					tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("lbl.keineEintraege")));
				} else {
					tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("lbl.datenWerdenGeladen")));
				}
			}
			if (progressBar != null) {
				progressBar.setVisible(true);
			}
			// Rows are added in a later FX pulse so the placeholder and progress bar can show
			// first; totals are computed only after the whole tree exists, because the root sums
			// its children.
			Platform.runLater(() -> {
				addLeistungen(leistungen, leistungRoot);//adds to detailData & leistungRoot
				
				leistungRoot.updateBetrag();
				leistungRoot.forceUpdateBetragAngebotChildren();
				
				if (progressBar != null) {
					progressBar.setVisible(false);
				}
				// The eventual-position column is shown only if at least one row has that flag set
				// to true; null counts as false.
				boolean isEventualPosition = false;
				for (Leistung3Angebot l3 : detailData) {
					if (isEventualPosition == false) {
						if (l3.getEventualPosition() != null && l3.getEventualPosition() == true) {
							isEventualPosition = true;
						}
					}
				}
				if (colEventualPosition != null) {
					colEventualPosition.setVisible(isEventualPosition);
				}

				reloadTableLeistungsverzeichnisWidthChange();
			});
		}
	}
	
	/**
	 * Walks the position tree depth-first, so detailData holds every node in pre-order with
	 * parents before their children, and each node is also linked under its parent.
	 */
	void addLeistungen(List<LeistungPosition> rps, Leistung3Angebot parent) {
		for (LeistungPosition rp : rps) {
			Leistung3Angebot rp3 = new Leistung3Angebot(parent, rp, projectCache, angebot);
			
			// Numbers are looked up only for leaves, those without sub-positions, keyed by
			// composed id, type, neupreis flag and work category; a key not in nrs leaves the
			// number null.
			if (colNr != null && colNr.isVisible() && (rp.getLeistung().isEmpty())) {//only at leaf level
				LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(rp3.getIdComposed(), rp.getTyp(), rp.isNeupreis(), rp.getArbeitskategorie());
				String i = nrs.get(luid);
				rp3.setNr(i);
			}
			// The delta column is switched on once any row has a delta and is never switched off
			// here.
			if ((colEinheitspreisAngebotDelta != null && !colEinheitspreisAngebotDelta.isVisible()) && rp3.einheitspreisAngebotDeltaProperty().get() != null) {
				colEinheitspreisAngebotDelta.setVisible(true);
			}
			detailData.add(rp3);
			if (parent != null) {
				parent.getSubLeistungenAngebot().add(rp3);
			}

			addLeistungen(rp.getLeistung(), rp3);
		}
	}

	/**
	 * Hides the centre pane when the offer is a discount type (isAbschlag true).
	 */
	public void setAngebotAbschlagTyp(boolean isAbschlag) {
		borderPaneCenter.setVisible(isAbschlag == false);
	}
	
	@FXML
	protected void handleAnlageC1Import() {

		try {
			LOGGER.info("Trying to load Anlage C1 Angebot");
			File f = FileChooserUtil.getFileChooserExcel(fileProj).showOpenDialog(getOwner());
			if (f != null) {
				
				String sNein = resourceBundleHelper.getResourceString("lbl.arbeitskategorieIgnorierenNein");
				String sJa = resourceBundleHelper.getResourceString("lbl.arbeitskategorieIgnorierenJa");
				ChoiceDialog<String> dialog = new ChoiceDialog<>(sNein, Arrays.asList(sNein, sJa));
				dialog.setContentText(resourceBundleHelper.getResourceString("lbl.arbeitskategorieIgnorieren")+":");
				if (owner != null) {
					dialog.initOwner(owner);
				}
				
				Optional<String> result = dialog.showAndWait();
				// Cancelling the choice dialog aborts the import; choosing the "yes" label means
				// the work category is ignored during matching.
				if (result.isPresent()) {
					boolean ignoreSOA = sJa.equals(result.get());
					Project proj = projectCache.getProject();
					FormsManager.AnlageC1Result anlageC1Result = FormsManager.importAnlageC1Angebot(f, angebot, proj, ignoreSOA);
					// The table is rebuilt from the project before results are shown, so the grid
					// reflects the imported prices.
					updateData(proj, fileProj, angebot, tabText, props);
					if (anlageC1Result.unmatchedNrs().isEmpty() && anlageC1Result.roundingIssues().isEmpty()) {
						
						DialogUtil.showInformationDialog(
						   resourceBundleHelper.getResourceString("dlg.importAnlageC1.title"),
						   resourceBundleHelper.getResourceString("dlg.importAnlageC1.headerText"),
						   resourceBundleHelper.getResourceString("dlg.importAnlageC1.contentTextOK"),
						   owner);
						
					} else {
						
						String contentText = "";
						String sbIssues = "";
						StringBuilder sbUnmatched = new StringBuilder();
						// Unmatched keys and rounding issues are sorted so the report lists them
						// in a stable order; a rounding entry with no value prints only its key.
						List<LeistungPositionUtil.LeistungUID> sortedList = new ArrayList<>(anlageC1Result.unmatchedNrs());
						Collections.sort(sortedList);
						for (LeistungPositionUtil.LeistungUID luid : sortedList) {
							sbUnmatched.append(luid.toString());
							sbUnmatched.append("\n");
						}
						
						StringBuilder sbRounding = new StringBuilder();
						List<LeistungPositionUtil.LeistungUID> sortedList1 = new ArrayList<>(anlageC1Result.roundingIssues().keySet());
						Collections.sort(sortedList1);
						for (LeistungPositionUtil.LeistungUID luid : sortedList1) {
							sbRounding.append(luid.toString());
							BigDecimal bd = anlageC1Result.roundingIssues().get(luid);
							if (bd != null) {
								sbRounding.append(" -> ").append(bd.toPlainString());
							}
							sbRounding.append("\n");
						}

						if (!anlageC1Result.unmatchedNrs().isEmpty()) {
							contentText = contentText + resourceBundleHelper.getResourceString("dlg.importAnlageC1.contentTextNOK");
							sbIssues = sbIssues + sbUnmatched.toString();							
						}
						if (!anlageC1Result.roundingIssues().isEmpty()) {
							// The separator appears only when both kinds of issue are reported.
							if (!anlageC1Result.unmatchedNrs().isEmpty()) {
								//insert separator
								contentText = contentText + "\n### \n";
								sbIssues = sbIssues + "\n### \n";
							}
							contentText = contentText + resourceBundleHelper.getResourceString("dlg.importAnlageC1.contentTextNOK2");
							sbIssues = sbIssues + sbRounding.toString();							
						}
						DialogUtil.showInformationDialog(
					    	   resourceBundleHelper.getResourceString("dlg.importAnlageC1.title"),
					    	   resourceBundleHelper.getResourceString("dlg.importAnlageC1.headerText"),
					    	   contentText, sbIssues, owner);
					}
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
}
