package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ConsistencyUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Window;
import javafx.util.Pair;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {
	
	protected Window owner;

	ProjectCache projectCache;
	
    @FXML
    TextField labelSum;

    @FXML
    TextField labelSumMasseSelectedBetrag;
    
	protected void updateMassenReferenz(String massenReferenzId) {
		if (massenReferenzId != null && !massenReferenzId.isEmpty()) {
			for (Leistung3 l3 : tableFilter.getBackingList()) {
				if (l3.isLeaf()) {
					boolean containsRelatedMassenReferenzId = false;
					if (l3.l != null) {
						if ((!l3.l.getMasse().isEmpty())) {
							for (Masse m : l3.l.getMasse()) {
								if ((MassenUtil.isMassenReferenz(m))
										&& (StringUtil.compare(massenReferenzId, m.getMassenReferenzId()) == 0)) {
									containsRelatedMassenReferenzId = true;
									break;
								}
							}
						}
					}
					if (containsRelatedMassenReferenzId) {
						l3.updateBetrag();
						tblLeistungsverzeichnis.refresh();
						
						if (l3.l != null) {
							if ((l3.l.getMassenReferenzId() != null) && (!l3.l.getMassenReferenzId().isEmpty())) {
								updateMassenReferenz(l3.l.getMassenReferenzId());
							}
						}
					}
				}
			}
		}
	}

	@FXML
	TableView<Leistung3> tblLeistungsverzeichnis;

	@FXML
	ToggleGroup filterToggleGroup;
	@FXML
	ToggleButton toggleButtonFilterAll;
	@FXML
	ToggleButton toggleButtonFilterKategorienEndposition;
	@FXML
	ToggleButton toggleButtonFilterEndposition;
	@FXML
	ToggleButton toggleButtonFilterKategorien;

	ObservableList<Leistung3> detailData = FXCollections.observableArrayList();
	TableFilter2<Leistung3> tableFilter;

	@FXML
	TableColumn<Leistung3, String> colLevel;
	@FXML
	TableColumn<Leistung3, Boolean> colLeaf;
	
    @FXML
    TextField labelSumSelected;

	@FXML
	TableView<Masse3Leistung> tblMasse;

    @FXML
    TextField labelSumMasseSelected;
    
	protected void filter() {
		final Toggle newToggle = filterToggleGroup.getSelectedToggle();
		
    	Platform.runLater(() -> {
        	if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
        		TableUtil.scrollTo(tblLeistungsverzeichnis, tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex());
        	}
    	});
    	
		if ((newToggle == null) || (newToggle == toggleButtonFilterAll)) {
			tableFilter.selectAllValues(colLeaf);
			tableFilter.selectAllValues(colLevel);
			tableFilter.executeFilter();
			if (!toggleButtonFilterAll.isSelected()) {
				toggleButtonFilterAll.setSelected(true);
			}
		} else if (newToggle == toggleButtonFilterKategorienEndposition) {
			tableFilter.selectAllValues(colLeaf);
			tableFilter.unSelectAllValues(colLevel);
			tableFilter.selectValue(colLevel, "1");
			tableFilter.selectValue(colLevel, "4");
			tableFilter.selectValue(colLevel, "5");
			tableFilter.selectValue(colLevel, "6");
			tableFilter.selectValue(colLevel, "7");
			tableFilter.executeFilter();
		} else if (newToggle == toggleButtonFilterEndposition) {
			tableFilter.selectAllValues(colLevel);
			tableFilter.unSelectAllValues(colLeaf);
			tableFilter.selectValue(colLeaf, Boolean.TRUE);
			tableFilter.executeFilter();
		} else if (newToggle == toggleButtonFilterKategorien) {
			tableFilter.selectAllValues(colLeaf);
			tableFilter.unSelectAllValues(colLevel);
			tableFilter.selectValue(colLevel, "1");
			tableFilter.executeFilter();
		}
		
		reloadTableLeistungsverzeichnisWidthChange();
	}

	private void handleSetSternchenposition(boolean yes, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setNeupreis(yes);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetSternchenposition(yes, l3Sub);
			}
		}
	}
	
	protected void handleSetSternchenposition(boolean yes) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
				handleSetSternchenposition(yes, l3);
			}
		}
	}

	private void handleSetEinheitspreisDelta(BigDecimal bd, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setEinheitspreisDelta(bd);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetEinheitspreisDelta(bd, l3Sub);
			}
		}
	}
	
	protected void handleSetEinheitspreisDelta() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			final String initialValue;
			{
				String tmpValue = "-10,0";
				if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
					Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
					if (l3.getEinheitspreisDelta() != null) {
						tmpValue = NumberToFormat.format2(l3.getEinheitspreisDelta());
					}
				}
				initialValue = tmpValue;
			}				
			TextInputDialog dialog = new TextInputDialog(initialValue);
			
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.headerText"));
			dialog.setTitle(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.contentText"));
			
			if (owner != null) {
				dialog.initOwner(owner);
			}
			
			Optional<String> result = dialog.showAndWait();
			if (result.isPresent()) {
				Pair<Boolean, BigDecimal> boolBigDecimal = BigDecimalUtil.parsePercentage(result.get());
				if (boolBigDecimal.getKey()) {
					for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
						handleSetEinheitspreisDelta(boolBigDecimal.getValue(), l3);
					}
				}
			}
		}
	}

	private void handleSetEventualPosition(boolean yes, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setEventualPosition(yes);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetEventualPosition(yes, l3Sub);
			}
		}
	}
	
	protected void handleSetEventualPosition(boolean yes) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
				handleSetEventualPosition(yes, l3);
			}
		}
	}
	
	private void handleSetMasseDelta(BigDecimal bd, Leistung3 l3) {
		if (l3.isLeaf()) {
			if (containedInFilteredList(l3)) {
				l3.setMasseDelta(bd);
			}
		} else {
			for (Leistung3 l3Sub : l3.getSubLeistungen()) {
				handleSetMasseDelta(bd, l3Sub);
			}
		}
	}
	
	protected void handleSetMasseDelta() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			final String initialValue;
			{
				String tmpValue = "10,0";
				if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
					Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
					if (l3.getMasseDelta() != null) {
						tmpValue = NumberToFormat.format2(l3.getMasseDelta());
					}
				}
				initialValue = tmpValue;
			}				
			TextInputDialog dialog = new TextInputDialog(initialValue);
			
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.massenDelta.headerText"));
			dialog.setTitle(resourceBundleHelper.getResourceString("lbl.massenDeltaSetzen"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.massenDelta.contentText"));
			
			if (owner != null) {
				dialog.initOwner(owner);
			}
			
			Optional<String> result = dialog.showAndWait();
			if (result.isPresent()) {
				MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
				
				boolean success = false;
				BigDecimal bd = null;
				
				// an empty input clears the delta
				if (result.get().trim().isEmpty()) {
					success = true;
				} else {
					bd = lbdc.fromString(result.get());
					if (bd != null) {
						bd = BigDecimalUtil.round2(bd);
						success = true;
					}
				}
				
				if (success) {
					for (Leistung3 l3 : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
						handleSetMasseDelta(bd, l3);
					}
				}
			}
		}
	}
	
	protected void handleAngleichenPositionen() {
		if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
			Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst();
			
			String kodex = l3.getIdComposed();
			
			Project proj = projectCache.getProject();
			List<LeistungPosition> matches = ConsistencyUtil.getMatchingPositions(proj, kodex);
			
			if (matches.size() > 1) {
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				
				alert.setContentText(resourceBundleHelper.getResourceString("dlg.positionenAngleichen.mehrfach.contentText", kodex, matches.size()));
				
				if (owner != null) {
					alert.initOwner(owner);
				}
				
				Optional<ButtonType> result = alert.showAndWait();
				if (result.isPresent()) {
					if (result.get() == ButtonType.OK){	
						ConsistencyUtil.updateMatchingPositions(proj, kodex, l3.l);
						
						for (Leistung3 l3Other : detailData) {
							if (l3Other != l3) {
								if (l3.getIdComposed().equals(l3Other.getIdComposed())) {
									l3Other.setNeupreis(l3.getNeupreis());
									l3Other.updateNeupreisInfo();
									
									l3Other.setEinheitspreis(l3.getEinheitspreis());
									l3Other.setEinheitspreisDelta(l3.getEinheitspreisDelta());
									l3Other.setMasseinheitDe(l3.getMasseinheitDe());
									l3Other.setMasseinheitIt(l3.getMasseinheitIt());
									l3Other.setEventualPosition(l3.getEventualPosition());
									
									l3Other.setDescriptionShortDe(l3.getDescriptionShortDe());
									l3Other.setDescriptionShortIt(l3.getDescriptionShortIt());
									l3Other.descriptionLongDeProperty().set(l3.descriptionLongDeProperty().get());
									l3Other.descriptionLongItProperty().set(l3.descriptionLongItProperty().get());
									l3Other.zusatzinfoDeProperty().set(l3.zusatzinfoDeProperty().get());
									l3Other.zusatzinfoItProperty().set(l3.zusatzinfoItProperty().get());
								}
							}
						}						
					}
				}
			} else {
				Alert alert = new Alert(Alert.AlertType.INFORMATION);
				
				alert.setContentText(resourceBundleHelper.getResourceString("dlg.positionenAngleichen.einmal.contentText", kodex));
				
				if (owner != null) {
					alert.initOwner(owner);
				}
				
				alert.showAndWait();
			}
		}
	}

	void setContextMenuGruppe(Menu gruppeMenu, final Gruppe g) {
		final MenuItem menuItemEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
		menuItemEmpty.setMnemonicParsing(false);
        gruppeMenu.getItems().add(menuItemEmpty);
        menuItemEmpty.setOnAction((event) -> _lambda$setContextMenuGruppe$0(g, event));
        
        for (final Gruppe.Wert w : g.getWert()) {
        	final MenuItem menuItem = new MenuItem(w.getName());
    		menuItem.setMnemonicParsing(false);
            gruppeMenu.getItems().add(menuItem);
            menuItem.setOnAction((event) -> _lambda$setContextMenuGruppe$1(g, w, event));
        }
	}
	
	void setSOAHandler(MenuItem menuItem, final String ak) {
		menuItem.setOnAction((event) -> _lambda$setSOAHandler$0(ak, event));
	}

	void updateSums(BigDecimal newValue) {
		if (labelSum != null) {
			if (newValue == null) {
				newValue = BigDecimal.ZERO;
			}
			labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + ": "
					+ NumberToFormat.format2(newValue) + " \u20ac");
			updateSumSelection();
		}
	}

	void updateSumSelection() {
		int preispositionCount = 0;
		BigDecimal bdSelect = BigDecimal.ZERO;
		if (tblLeistungsverzeichnis != null) {
			for (Leistung3 ti : tblLeistungsverzeichnis.getSelectionModel()
					.getSelectedItems()) {
				if (ti != null) {
					if (ti.isLeaf()) {
						if (ti.getBetrag() != null) {
							bdSelect = bdSelect.add(ti.getBetrag());
						}
						if ((ti.getEinheitspreis() != null) || (ti.getMasse() != null)) {
							preispositionCount++;
						}
					}
				}
			}
			
			Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItem();			
			if (l3 != null) {
				if (l3.l != null) {
					if ((l3.isLeaf()) && ((l3.l.getMassenReferenzId() != null) && (!l3.l.getMassenReferenzId().isEmpty()))) {
						updateMassenReferenz(l3.l.getMassenReferenzId());
					}
				}
			}
		}
		if (labelSumSelected != null) {
			labelSumSelected
					.setText("\u2211 "
							+ resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + ": "
							+ NumberToFormat.format2(bdSelect)
							+ " \u20ac");
		}
		
		updateSumMasseSelection();
	}

	void updateSumMasseSelection() {
		BigDecimal bdSelectMasse = BigDecimal.ZERO;
		BigDecimal bdZwischensummeMasse = BigDecimal.ZERO;
		if (tblMasse != null) {
			for (Masse3Leistung mb : tblMasse.getSelectionModel()
					.getSelectedItems()) {
				if (mb.getErgebnis() != null) {
					if (!mb.isZwischensumme()) {
						bdSelectMasse = bdSelectMasse.add(mb
								.getErgebnis());
					}
				}
			}
			
			// each Zwischensumme row gets the sum of the rows since the previous one
			for (Masse3Leistung mb : tblMasse.getItems()) {
				if (mb.isZwischensumme()) {
					mb.ergebnisProperty().set(bdZwischensummeMasse);
					bdZwischensummeMasse = BigDecimal.ZERO;
				} else {
					if (mb.getErgebnis() != null) {		
						bdZwischensummeMasse = bdZwischensummeMasse.add(mb
								.getErgebnis());
					}
				}
			}
		}
		
		BigDecimal bdSelectBetrag = BigDecimal.ZERO;
		BigDecimal bdZwischensummeBetrag = BigDecimal.ZERO;
		if (tblMasse != null) {
			for (Masse3Leistung mb : tblMasse.getSelectionModel()
					.getSelectedItems()) {
				if (mb.getBetrag() != null) {
					if (!mb.isZwischensumme()) {
						bdSelectBetrag = bdSelectBetrag.add(mb
								.getBetrag());
					}
				}
			}
			
			for (Masse3Leistung mb : tblMasse.getItems()) {
				if (mb.isZwischensumme()) {
					mb.betragProperty().set(bdZwischensummeBetrag);
					bdZwischensummeBetrag = BigDecimal.ZERO;
				} else {
					if (mb.getBetrag() != null) {		
						bdZwischensummeBetrag = bdZwischensummeBetrag.add(mb
								.getBetrag());
					}
				}
			}
		}

		if (labelSumMasseSelected != null) {
			labelSumMasseSelected.setText("\u2211 "
					+ resourceBundleHelper.getResourceString("lbl.auswahlMasse") + ": "
					+ NumberToFormat.format2(bdSelectMasse));
		}
		if (labelSumMasseSelectedBetrag != null) {
			labelSumMasseSelectedBetrag.setText("\u2211 "
					+ resourceBundleHelper.getResourceString("lbl.auswahlBetrag") + ": "
					+ NumberToFormat.format2(bdSelectBetrag) + " \u20ac");
		}
	}

	void updateToolTip() {
		TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
		TableUtil.updateHeaderToolTip(tblMasse);
	}	

}
