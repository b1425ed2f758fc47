package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;

public class MassbuchLayoutController implements Initializable, Cleanable {

	// Details
	@FXML
	// fx:id="leistungDetailsController"
	private LeistungDetailsLayoutController leistungDetailsController;

	// LeistungText
	@FXML
	// fx:id="leistungTextController"
	private LeistungTextLayoutController leistungTextController;

	// LeistungTextZusatzinfo
	@FXML
	// fx:id="leistungZusatzinfoController"
	private LeistungZusatzinfoLayoutController leistungZusatzinfoController;
	
	//Leistungsverzeichnis
	@FXML
	TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;
	TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

	Window owner;

	@FXML
	TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortDe;
	@FXML
	TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortIt;
	
	ProjectCache projectCache;
	
    MassenStage<Leistung3AngebotVarianteBaufortschritt> massenStage;
	
	@FXML
	// fx:id="tblMasse"
	TableView<Masse3Baufortschritt> tblMasse;
	ObservableList<Masse3Baufortschritt> detailDataMassen;
	
	@FXML
	// fx:id="colBeschreibungDe"
	TableColumn<Masse3Baufortschritt, String> colBeschreibungDe;
	@FXML
	// fx:id="colBeschreibungIt"
	TableColumn<Masse3Baufortschritt, String> colBeschreibungIt;

	
	private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());
	private ResourceBundleHelper resourceBundleHelper;
	
	/**
	 * Only refreshes while the mass window is open. Exactly one selected Leistung is passed on;
	 * any other selection count passes null.
	 */
	protected void updateMassenStage() {
		if (massenStage!=null && massenStage.isShowing()) {
			if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size()==1) {
				Leistung3AngebotVarianteBaufortschritt l3a = (Leistung3AngebotVarianteBaufortschritt)tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();	
				massenStage.updatenMassen(l3a, tblLeistungsverzeichnis, owner);
			} else {
				massenStage.updatenMassen(null, tblLeistungsverzeichnis, owner);
			}
		}
	}
	
	/**
	 * Call this before setProContraStyle, so a reused cell does not keep the class from its
	 * previous item.
	 */
	void removeProContraStyle(ObservableList<String> css) {
		css.remove("analysisEqCell");
		css.remove("analysisPro1Cell");
		css.remove("analysisPro2Cell");
		css.remove("analysisContra1Cell");
		css.remove("analysisContra2Cell");
	}
	
	/**
	 * Maps a percentage to a style class. Zero gives Eq, above zero gives Contra, and below zero
	 * gives Pro; beyond plus or minus 20 the level 2 class is used. For example, 25 gives Contra2,
	 * 20 gives Contra1 and -5 gives Pro1. A null percentage adds nothing.
	 */
	void setProContraStyle(ObservableList<String> css, BigDecimal perc) {
		if (perc!=null) {
			if (perc.compareTo(BigDecimal.ZERO)==0) {
				css.add("analysisEqCell");
			} else if (perc.compareTo(BigDecimal.ZERO)>0) {
				if (perc.compareTo(BigDecimal.valueOf(20))>0) {
					css.add("analysisContra2Cell");
				} else {
					css.add("analysisContra1Cell");
				}
			} else { //perc<0
				if (perc.compareTo(BigDecimal.valueOf(-20))<0) {
					css.add("analysisPro2Cell");
				} else {
					css.add("analysisPro1Cell");
				}
			}
		}
	}
	
	private boolean containedInFilteredList(Leistung3AngebotVarianteBaufortschritt l3) {
		return tableFilter.getFilteredList().contains(l3);
	}
	
	@FXML
	protected void handleButtonSearch() {
		try {
			List<Leistung3AngebotVarianteBaufortschritt> sortedFilteredData = new ArrayList<Leistung3AngebotVarianteBaufortschritt>();
			// Only entries still present in the filtered list are collected before sorting them
			// into position order.
			for (Leistung3AngebotVarianteBaufortschritt lvg : tableFilter.getFilteredList()) {
				if (containedInFilteredList(lvg))
					sortedFilteredData.add(lvg);
			}
			sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));
			LeistungSearchStage<Leistung3AngebotVarianteBaufortschritt> searchStage = new LeistungSearchStage<Leistung3AngebotVarianteBaufortschritt>();
			searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache.getInformation());
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	@FXML
	protected void handleAddMasse() {
		try {
			MasseBaufortschritt mb = new MasseBaufortschritt();
			handleAddMasse(mb);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	/**
	 * Returns true when mass entry must be refused and a dialog has already been shown. That
	 * happens when the last Baufortschritt is marked as Endstand, or when the possible date range
	 * is empty, meaning its start lies after its end.
	 */
	private boolean doAbortCheck() {
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		if (!abrechnung.getBaufortschritt().isEmpty()) {
			Baufortschritt bfLast = abrechnung.getBaufortschritt().getLast();
			if (bfLast.isEndstand()) {
				DialogUtil.showInformationDialog(
						resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.title"),
						resourceBundleHelper.getResourceString("dlg.masseneingabeNOKBeendet.headerText"),
						resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.contentText"), 
						owner);
				return true;
			}

		}
		
		RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung());
		if (dr.getInitialDate().isAfter(dr.getEndDate())) {
			DialogUtil.showInformationDialog(
					resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.title"),
					resourceBundleHelper.getResourceString("dlg.masseneingabeNOKDatumsbegrenzung.headerText"),
					resourceBundleHelper.getResourceString("dlg.masseneingabeNOK.contentText"), 
					owner);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Does nothing without a selected Leistung. The mass gets the current date handling and the
	 * Weitervergabe of the Leistung before insertion.
	 */
	protected void handleAddMasse(MasseBaufortschritt mb) {
		try {
			Leistung3AngebotVarianteBaufortschritt l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
			
			if (l3==null) {
				return;
			}

			if (!doAbortCheck()) {
				updateDateMasseBaufortschritt(mb);
				
				//set Weitervergabe ID
				mb.setWeitervergabe(l3.getWeitervergabeId());

				int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
				// Appends at the end when no mass row is selected, when the last row is selected,
				// or when the selected row is blocked; otherwise the new entry goes directly after
				// the selected row.
				if (selIndex<0 || selIndex>=detailDataMassen.size()-1 || detailDataMassen.get(selIndex).isEditableBlocked()) {
					l3.bf.getMasseBaufortschritt().add(mb);
					TableUtil.scrollToAndSelect(tblMasse, detailDataMassen.size());
				} else {
					// The new mass takes over the date of the selected row, so its date position
					// among its neighbours stays consistent.
					MasseBaufortschritt mbfSel = detailDataMassen.get(selIndex).bm;
					mb.setDatum(mbfSel.getDatum());
					int selIndex2 = l3.bf.getMasseBaufortschritt().indexOf(mbfSel);
					// If the selected mass is not in the Leistung's list, the new entry is
					// appended at the end.
					if (selIndex2<0) {
						l3.bf.getMasseBaufortschritt().add(mb);
					} else {
						l3.bf.getMasseBaufortschritt().add(selIndex2+1, mb);
					}
					TableUtil.scrollToAndSelect(tblMasse, selIndex+1);
				}
				updateDetails(l3);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleCopyMasse() {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}
			
			List<Masse> massen = new ArrayList<Masse>();
			for (Masse3Baufortschritt m3 : selectedItems) {
				massen.add(m3.m);
			}
			
			ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());

		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	@FXML
	protected void handlePasteMasse() {
		try {
			List<Masse> massen = ClipboardUtil.importMassenWithoutZwischensummen(projectCache.getInformation().getTeilabschnitt());
			handlePasteMasse(massen);
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}		
	}
	
	/**
	 * Only the description, Teilabschnitt and A to F are copied from each source mass. The date is
	 * not copied; it is set freshly by updateDateMasseBaufortschritt. An empty input gives an
	 * empty list.
	 */
	protected List<MasseBaufortschritt> getMasseBaufortschritt(List<Masse> massen, Integer getWeitervergabeId) {
		List<MasseBaufortschritt> mbfs = new ArrayList<MasseBaufortschritt>();
		for (Masse m : massen) {
			MasseBaufortschritt mbf = new MasseBaufortschritt();
			mbf.getBeschreibung().addAll(m.getBeschreibung());
			mbf.setTeilabschnitt(m.getTeilabschnitt());
			mbf.setA(m.getA());
			mbf.setB(m.getB());
			mbf.setC(m.getC());
			mbf.setD(m.getD());
			mbf.setE(m.getE());
			mbf.setF(m.getF());
			mbf.setWeitervergabe(getWeitervergabeId);
			updateDateMasseBaufortschritt(mbf);
			mbfs.add(mbf);
		}
		return mbfs;
	}
	
	protected void handlePasteMasse(List<Masse> massen) {
		try {
			List<Leistung3AngebotVarianteBaufortschritt> selItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			// Pasting needs exactly one selected Leistung. Nothing is pasted if the clipboard
			// holds no masses.
			if (selItems==null || selItems.size()!=1) {
				return;
			}
			
			if (!doAbortCheck()) {
				Leistung3AngebotVarianteBaufortschritt l3 = selItems.getFirst();
				
				List<MasseBaufortschritt> mbfs = getMasseBaufortschritt(massen, l3.getWeitervergabeId());
				
				if (!mbfs.isEmpty()) {
					int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
					// Same placement rule as in handleAddMasse: no selection, last row or blocked
					// row means append at the end.
					if (selIndex<0 || selIndex>=detailDataMassen.size()-1 || detailDataMassen.get(selIndex).isEditableBlocked()) {
						// A trailing all-unset entry is dropped before appending, so pasting fills
						// the empty row instead of leaving it behind.
						if (!l3.bf.getMasseBaufortschritt().isEmpty()) {
							int lastIndex = l3.bf.getMasseBaufortschritt().size() - 1;
							if (MassenUtil.isAllUnset(l3.bf.getMasseBaufortschritt().get(lastIndex))) {
								l3.bf.getMasseBaufortschritt().remove(lastIndex);
							}
						}
						l3.bf.getMasseBaufortschritt().addAll(mbfs);
						TableUtil.scrollToAndSelect(tblMasse, l3.bf.getMasseBaufortschritt().size()-1);
					} else {
						// Every pasted mass takes the date of the selected row.
						for (MasseBaufortschritt mb : mbfs) {
							mb.setDatum(detailDataMassen.get(selIndex).bm.getDatum());
						}

						// selIndex is a row index of tblMasse but is used here as a position in
						// the Leistung's list, so this relies on the table rows being in the same
						// order as that list.
						if (MassenUtil.isAllUnset(l3.bf.getMasseBaufortschritt().get(selIndex))) {
							//remove all-unset entry
							l3.bf.getMasseBaufortschritt().remove(selIndex);
						} else {
							//insert after current selection
							selIndex++;
						}
						
						l3.bf.getMasseBaufortschritt().addAll(selIndex, mbfs);			
						TableUtil.scrollToAndSelect(tblMasse, selIndex+mbfs.size()-1);
					}
					updateDetails(l3);	
				}
				
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}		
	}
	
	@FXML
	protected void handleRemoveMasse() {
		handleDeleteMasse(false);
	}
	
	protected void handleDeleteMasse(boolean copy) {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}

			//count the empty Massen to determine, if confirmation is really necessary
			int cntUnsets = 0;
			for (Masse3Leistung m3 : selectedItems) {
				if (MassenUtil.isAllUnset(m3.m)) {
					cntUnsets++;
				}
			}

			// The confirmation is skipped when every selected mass is all-unset. When it is shown,
			// the copy to the clipboard happens only after the user confirms.
			if (cntUnsets!=selectedItems.size()) {
				//there is one element that is not really empty => a yes/no question has to be presented
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString("dlg.loeschen.title"));
				alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.loeschen.headerText", selectedItems.size()));
				alert.setContentText(resourceBundleHelper.getResourceString("dlg.loeschen.contentText"));
				if (owner!=null) {
					alert.initOwner(owner);
				}
				
				Optional<ButtonType> result = alert.showAndWait();
				if (!result.isPresent() || result.get() != ButtonType.OK) {
					//do not delete
					return;
				}
				if (copy) {
					this.handleCopyMasse();
				}
			}
			
			boolean deleteBlocked = false;
			
			// The index is taken before removal, and the same row index is reselected afterwards,
			// which then points at the row that moved up into it.
			int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
			// Blocked masses are skipped rather than aborting the whole delete; the user is
			// informed once afterwards.
			for (Masse3Baufortschritt m3 : selectedItems) {
				if (m3.isEditableBlocked()) {
					deleteBlocked = true;
					continue;
				}
				m3.l3ab.bf.getMasseBaufortschritt().remove(m3.bm);
			}
		
			// Details are refreshed for the Leistung of the first selected mass only.
			updateDetails(selectedItems.getFirst().l3ab);
			if (selIndex>=0) {
				tblMasse.getSelectionModel().select(selIndex);
				tblMasse.scrollTo(selIndex);
			}
			if (deleteBlocked) {
				DialogUtil.showInformationDialog(
						resourceBundleHelper.getResourceString("dlg.loeschen.title"),
						resourceBundleHelper.getResourceString("dlg.blocked.headerText"),
						resourceBundleHelper.getResourceString("dlg.blocked.contentText"), 
						owner);
			}
			
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleMasseMoveUp() {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}

			// Moving is allowed for a single row only; a multi-row selection just shows a hint.
			if (selectedItems.size()==1) {
				Masse3Baufortschritt ti = selectedItems.getFirst(); 
				int indexSel = tblMasse.getSelectionModel().getSelectedIndex();
				if (!ti.isEditableBlocked()) {
					if (indexSel>0) {
						Masse3Baufortschritt mbfBefore = detailDataMassen.get(indexSel-1);
						//Check date
						LocalDate ldBefore = TimeUtil.toLocalDate(mbfBefore.bm.getDatum());
						LocalDate ldSelected = TimeUtil.toLocalDate(ti.bm.getDatum());
						int compareSelectedBefore = ldSelected.compareTo(ldBefore);
						
	                    LOGGER.info("Compare Selected with Before Date: "+compareSelectedBefore+" ("+ldSelected+" vs. "+ldBefore+")");
						// Moving up is allowed only if the row above is not blocked and the
						// selected date is not later than the date above it, so dates never fall
						// out of ascending order.
						if (!mbfBefore.isEditableBlocked() && compareSelectedBefore<=0) {
							// The swap is done on the Leistung's list by identity of the masses,
							// not by table index; the table is then rebuilt from that list.
							int indexMBF = ti.l3ab.bf.getMasseBaufortschritt().indexOf(ti.m);
							int indexMBFBefore = ti.l3ab.bf.getMasseBaufortschritt().indexOf(mbfBefore.m);
							Collections.swap(ti.l3ab.bf.getMasseBaufortschritt(), indexMBF, indexMBFBefore);
							if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size()==1) {
								updateDetailsMasseneingabe(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());		
							} else {
								updateDetailsMasseneingabe(null);
							}
							TableUtil.scrollToAndSelect(tblMasse, indexSel-1);
						}
					}
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
				if (owner!=null) {
					alert.initOwner(owner);
				}
				alert.showAndWait();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}
	
	@FXML
	protected void handleMasseMoveDown() {
		try {
			ObservableList<Masse3Baufortschritt> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems==null || selectedItems.isEmpty()) {
				return;
			}

			if (selectedItems.size()==1) {
				Masse3Baufortschritt ti = selectedItems.getFirst();
				
				if (!ti.isEditableBlocked()) {
					int indexSel = tblMasse.getSelectionModel().getSelectedIndex();
					// The last row cannot move down; on an empty table, selectedItems is already
					// empty and the method returned earlier.
					if (indexSel!=detailDataMassen.size()-1) {
						//Check date
						LocalDate ldSelected = TimeUtil.toLocalDate(ti.bm.getDatum());
						Masse3Baufortschritt mbfAfter = detailDataMassen.get(indexSel+1);
						LocalDate ldAfter = TimeUtil.toLocalDate(mbfAfter.bm.getDatum());
						
						int compareSelectedAfter = ldSelected.compareTo(ldAfter);
	                    LOGGER.info("compare Selected with After Date: "+compareSelectedAfter+" ("+ldSelected+" vs. "+ldAfter+")");
						
						// Moving down requires the selected date to be the same as or later than
						// the date of the row below.
						if (compareSelectedAfter>=0) {
							int indexMBF = ti.l3ab.bf.getMasseBaufortschritt().indexOf(ti.m);
							int indexMBFAfter = ti.l3ab.bf.getMasseBaufortschritt().indexOf(mbfAfter.m);
							Collections.swap(ti.l3ab.bf.getMasseBaufortschritt(), indexMBF, indexMBFAfter);
							if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size()==1) {
								updateDetailsMasseneingabe(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());						
							} else {
								updateDetailsMasseneingabe(null);
							}
							TableUtil.scrollToAndSelect(tblMasse, indexSel+1);
						}
					}
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION, resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
				if (owner!=null) {
					alert.initOwner(owner);
				}
				alert.showAndWait();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}	
	}
	
	protected void reloadTableMasseWidthChange() {
		handleTableMasseWidthChange(tblMasse.widthProperty().get());
	}

	protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
		if (tblMasse!=null) {
			// The description columns take up the extra width, and 120 is passed as their size
			// limit.
			TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120.0, colBeschreibungDe, colBeschreibungIt);
		}
	}
	
    protected void reloadTableLeistungsverzeichnisWidthChange() {
    	handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
    }
    
    protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
    	if (tblLeistungsverzeichnis!=null) {
    		TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe, colDescriptionShortIt);
    	}
    }

	/**
	 * Refreshes the sum first and the mass table before the detail tabs, so the tabs show the
	 * updated masses. A null projectCache passes a null project.
	 */
	void updateDetails(Leistung3AngebotVarianteBaufortschritt l3a) {
		updateSumMasseSelection();
		updateDetailsMasseneingabe(l3a);
		updateMassenStage();
		Project proj = projectCache==null ? null : projectCache.getProject();
		leistungDetailsController.updateDetails(l3a, proj, true, null);
		leistungTextController.updateText(l3a, true);
		leistungZusatzinfoController.updateText(l3a, true);
		updatePreisanalyseTab(l3a);
		updateBildTab(l3a);
	}
	
	/**
	 * Both ends of the range count as valid. A null range or null date is never valid.
	 */
	boolean isValidDate(RangeDatePicker.DateRange dr, LocalDate date) {
		if (dr==null || date==null) {
			return false;
		}
		
		// For example, for the range 1 to 31 of a month, both day 1 and day 31 pass.
		return ((date.isAfter(dr.getInitialDate()) || date.isEqual(dr.getInitialDate())) && date.isBefore(dr.getEndDate()) ||
				date.isEqual(dr.getEndDate()));
	}	
}
