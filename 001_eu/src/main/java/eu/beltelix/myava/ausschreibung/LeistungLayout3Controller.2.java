package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TableView;
import javafx.stage.Window;
import org.controlsfx.control.PopOver;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements
		Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

	protected Window owner;

	boolean viewOnly;

	private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

	ProjectCache projectCache;

	List<LeistungPosition> leistungen;

	// Leistungsverzeichnis
	// Table

	@FXML
	TableView<Leistung3> tblLeistungsverzeichnis;

	// Data

	ObservableList<Leistung3> detailData = FXCollections.observableArrayList();

	TableFilter2<Leistung3> tableFilter;

	// Masse
	// Table

	@FXML
	TableView<Masse3Leistung> tblMasse;

	@FXML
	Button bMassenReferenz;

	final PopOver massenReferenzPopOver = new PopOver();

	LeistungSearchStage<Leistung3> searchStage = null;

	// Methoden

	protected void handleButtonCopy(boolean exportMassen) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<ClipboardUtil.ParentIdLeistung> leistungen2Export = new ArrayList<>();
				for (Leistung3 l3 : selectedItems) {
					// export all parents up to the root as well
					if (l3.getParent() instanceof Leistung3 parent) {
						while (parent != null && parent != getLeistungRoot()) {
							String parentParentId = ClipboardUtil.getParentId(parent.getIdComposed());
							ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentParentId,
								parent.l);
							if (!leistungen2Export.contains(pil)) {
								leistungen2Export.add(pil);
							}
							if (parent.getParent() instanceof Leistung3) {
								parent = (Leistung3) parent.getParent();
								continue;
							}
							parent = null;
						}
					}
					LeistungPosition l = l3.l;
					String parentId = ClipboardUtil.getParentId(l3.getIdComposed());
					ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentId, l);
					leistungen2Export.add(pil);
				}
				Collections.sort(leistungen2Export);
				ClipboardUtil.exportLeistungen(leistungen2Export, exportMassen);
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleButtonPaste() {
		try {
			if (!viewOnly) {
				List<ClipboardUtil.ParentIdLeistung> leistungen2Import = ClipboardUtil.importLeistungen();
				for (ClipboardUtil.ParentIdLeistung l : leistungen2Import) {
					addEntry(l.parentId(), l.leistung());
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleButtonPasteAs() {
		try {
			if (!viewOnly) {
				List<Masse> massen = null;
				List<ClipboardUtil.ParentIdLeistung> leistungen2Import = ClipboardUtil.importLeistungen();
				if (!leistungen2Import.isEmpty()) {
					ClipboardUtil.ParentIdLeistung toImport = leistungen2Import.getLast(); // get last entry
					massen = toImport.leistung().getMasse();
				}
				List<ClipboardUtil.ParentIdRichtpreis> richtpreise2Import = ClipboardUtil.importRichtpreise();
				if (!richtpreise2Import.isEmpty()) {
					ClipboardUtil.ParentIdRichtpreis toImport = richtpreise2Import.getLast(); // get last entry
					String id = toImport.parentId == null ? toImport.richtpreis.getId() : toImport.parentId + "."
						+ toImport.richtpreis.getId();
					RichtpreisPosition rp = ProjectSerDes.deepCopyJAXB(toImport.richtpreis);
					rp.setId(getInitialKodex(id));
					rp.setNeupreis(Boolean.TRUE);
					handleAddPreisposition(rp, massen);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleButtonSearch() {
		try {
			if (searchStage == null || !searchStage.isShowing()) {
				List<Leistung3> sortedFilteredData = new ArrayList<>();
				for (Leistung3 lvg : tableFilter.getFilteredList()) {
					if (containedInFilteredList(lvg)) {
						sortedFilteredData.add(lvg);
					}
				}
				sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList(),
					ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
				searchStage = new LeistungSearchStage<>();
				searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner, projectCache
					.getInformation());
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleButtonDelete(boolean copy) {
		if (!viewOnly) {
			if (copy) {
				handleButtonCopy(false);
			}
			removeLeistung();
		}
	}

	@FXML
	protected void handleButtonDuplicate() {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();

			if (selectedItems != null && !selectedItems.isEmpty()) {
				boolean allLeafs = true;
				List<Leistung3> selectedItemsNow = new ArrayList<>();
				for (Leistung3 l3 : selectedItems) {
					if (!l3.isLeaf()) {
						allLeafs = false;
						continue;
					}
					selectedItemsNow.add(l3);
				}
				if (allLeafs) {
					for (Leistung3 l3 : selectedItemsNow) {
						LeistungPosition lp = ProjectSerDes.deepCopyJAXB(l3.l);
						lp.setMassenReferenzId(null);
						addEntry(l3.getParent().getIdComposed(), lp);
					}
				} else {
					DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString("dlg.duplizieren.title"),
						resourceBundleHelper.getResourceString("dlg.duplizieren.headerText"), resourceBundleHelper
							.getResourceString("dlg.duplizieren.contentText"), owner);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	// Masse

	@FXML
	protected void handleAddMasse() {
		try {
			if (!viewOnly) {
				Masse newMasse = new Masse();
				addMasse(newMasse);
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	private void addMasse(Masse newMasse) {
		addMasse(newMasse, false);
	}

	private void addMasse(Masse newMasse, boolean removeFirstEmpty) {
		Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
		int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
		if (selIndex >= 0 && selIndex < l3.l.getMasse().size() - 1) {
			l3.l.getMasse().add(selIndex + 1, newMasse);
			TableUtil.scrollToAndSelect(tblMasse, selIndex + 1);
		} else {
			if (removeFirstEmpty && l3.l.getMasse().size() == 1 && MassenUtil.isAllUnset(l3.l.getMasse().getFirst())) {
				l3.l.getMasse().clear();
			}
			l3.l.getMasse().add(newMasse);
			TableUtil.scrollToAndSelect(tblMasse, l3.l.getMasse().size() - 1);
		}
		updateDetails(l3);
	}

	@FXML
	protected void handleAddZwischensumme() {
		try {
			if (!viewOnly) {
				Masse newMasse = new Masse();
				newMasse.setZwischensumme(Boolean.TRUE);
				addMasse(newMasse);
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleAddMassenReferenz() {
		try {
			if (!viewOnly) {
				LOGGER.info("Try to add Massenreferenz");
				if (leistungen != null && !leistungen.isEmpty() && !massenReferenzPopOver.isShowing()) {
					updateMassenReferenzPopOver();
					massenReferenzPopOver.show(bMassenReferenz);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleCopyMasse() {
		try {
			ObservableList<Masse3Leistung> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<Masse> massen = new ArrayList<>();
				boolean isMassenReferenz = false;
				for (Masse3Leistung m3 : selectedItems) {
					massen.add(m3.m);
					if (MassenUtil.isMassenReferenz(m3.m)) {
						isMassenReferenz = true;
					}
				}
				if (isMassenReferenz) {
					Alert alert = new Alert(Alert.AlertType.INFORMATION);
					alert.setHeaderText(resourceBundleHelper.getResourceString("lbl.kopierenMassenReferenzInfo"));
	
					if (owner != null) {
						alert.initOwner(owner);
					}
	
					alert.showAndWait();
				}
				ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handlePasteMasse() {
		try {
			if (!viewOnly) {
				List<Masse> massen = ClipboardUtil.importMassen(projectCache.getInformation().getTeilabschnitt());
				List<Leistung3> selItems = tblLeistungsverzeichnis.getSelectionModel()
					.getSelectedItems();
				if (selItems != null && selItems.size() == 1 && !massen.isEmpty()) {
					Leistung3 l3 = selItems.getFirst();
					int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
					if (selIndex >= 0 && selIndex < l3.l.getMasse().size() - 1) {
						if (MassenUtil.isAllUnset(l3.l.getMasse().get(selIndex))) {
							l3.l.getMasse().remove(selIndex);
						} else {
							selIndex++;
						}
						l3.l.getMasse().addAll(selIndex, massen);
						TableUtil.scrollToAndSelect(tblMasse, selIndex + massen.size() - 1);
					} else {
						if (!l3.l.getMasse().isEmpty()) {
							// a trailing unset Masse gets replaced
							int lastIndex = l3.l.getMasse().size() - 1;
							if (MassenUtil.isAllUnset(l3.l.getMasse().get(lastIndex))) {
								l3.l.getMasse().remove(lastIndex);
							}
						}
						l3.l.getMasse().addAll(massen);
						TableUtil.scrollToAndSelect(tblMasse, l3.l.getMasse().size() - 1);
					}
					updateDetails(l3);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	protected void handleDeleteMasse(boolean copy) {
		try {
			if (!viewOnly) {
				ObservableList<Masse3Leistung> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
				if (selectedItems != null && !selectedItems.isEmpty()) {
					int cntUnsets = 0;
					for (Masse3Leistung m3 : selectedItems) {
						if (MassenUtil.isAllUnset(m3.m)) {
							cntUnsets++;
						}
					}
					if (cntUnsets != selectedItems.size()) {
						Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
						alert.setTitle(resourceBundleHelper.getResourceString("lbl.loeschen"));
						String msg = resourceBundleHelper.getResourceString("lbl.loeschePositionen", selectedItems
							.size());
						alert.setHeaderText(msg);
						alert.setContentText(resourceBundleHelper.getResourceString("lbl.fortfahren"));
	
						if (owner != null) {
							alert.initOwner(owner);
						}
	
						Optional<ButtonType> result = alert.showAndWait();
	
						if (!(result.isPresent() && result.get() == ButtonType.OK)) {
							return; // abort
						}
	
						if (copy) {
							handleCopyMasse();
						}
					}
					int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
					Leistung3 l3MassenReferenz = null;
					for (Masse3Leistung m3 : selectedItems) {
						m3.l3.l.getMasse().remove(m3.m);
						if (MassenUtil.isMassenReferenz(m3.m)) {
							l3MassenReferenz = m3.l3;
						}
					}
					if (l3MassenReferenz != null) {
						ProjectUtil.doCleanUpMassenReferenzen(projectCache.getProject());
						l3MassenReferenz.updateBetrag();
						updateMassenReferenz(l3MassenReferenz.l.getMassenReferenzId());
						for (Leistung3 l3 : detailData) {
							l3.updateMassenReferenzInfo();
						}
					}
					updateDetails(selectedItems.getFirst().l3);
					if (selIndex >= 0) {
						tblMasse.getSelectionModel().select(selIndex);
						tblMasse.scrollTo(selIndex);
					}
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	@FXML
	protected void handleRemoveMasse() {
		handleDeleteMasse(false);
	}

	void updateArbeitskategorie(String arbeitskategorie, Leistung3 ti) {
		if (ti.isLeaf()) {
			if (containedInFilteredList(ti)) {
				ti.setArbeitskategorie(arbeitskategorie);
			}
		} else {
			for (Leistung3 child : ti.getSubLeistungen()) {
				updateArbeitskategorie(arbeitskategorie, child);
			}
		}
	}

	void updateArbeitskategorie(String arbeitskategorie) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel()
				.getSelectedItems();

			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Leistung3 ti : selectedItems) {
					updateArbeitskategorie(arbeitskategorie, ti);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	private boolean containedInFilteredList(Leistung3 l3) {
		// ensure search within visible items
		return tableFilter.getFilteredList().contains(l3);
	}

	private void updateTyp(LeistungTyp lt, Leistung3 ti) {
		if (ti.isLeaf()) {
			if (containedInFilteredList(ti)) {
				ti.setTyp(lt);
			}
		} else {
			for (Leistung3 child : ti.getSubLeistungen()) {
				updateTyp(lt, child);
			}
		}
	}

	void updateTyp(LeistungTyp lt) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Leistung3 ti : selectedItems) {
					updateTyp(lt, ti);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	private void updateGruppe(Gruppe g, String wert, Leistung3 ti) {
		if (ti.isLeaf()) {
			if (containedInFilteredList(ti)) {
				String gruppeId = g.getId();
				ti.setGruppe(gruppeId, wert);
			}
		} else {
			for (Leistung3 child : ti.getSubLeistungen()) {
				updateGruppe(g, wert, child);
			}
		}
	}

	void updateGruppe(Gruppe g, String wert) {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel()
				.getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				for (Leistung3 ti : selectedItems) {
					updateGruppe(g, wert, ti);
				}
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	void removeLeistung() {
		try {
			ObservableList<Leistung3> selectedItems = tblLeistungsverzeichnis.getSelectionModel()
				.getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				boolean hasDependentMassenReferenzen = false;
				for (Leistung3 l3 : selectedItems) {
					if (l3.l != null && l3.l.getMassenReferenzId() != null &&
						!l3.l.getMassenReferenzId().isEmpty()) {
						hasDependentMassenReferenzen = true;
						break;
					}
				}
				if (hasDependentMassenReferenzen) {
					Alert alert = new Alert(Alert.AlertType.WARNING);
	
					alert.setHeaderText(resourceBundleHelper
						.getResourceString("lbl.loeschenNichtMoeglichMassenReferenz"));
					if (owner != null) {
						alert.initOwner(owner);
					}
	
					alert.showAndWait();
					return;
				}
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString("lbl.loeschen"));
				String msg = resourceBundleHelper.getResourceString("lbl.loeschePositionen", selectedItems
					.size());
				boolean notLeaf = false;
				for (Leistung3 ti : selectedItems) {
					if (!ti.isLeaf()) {
						notLeaf = true;
					}
				}
				if (notLeaf) {
					msg += "\n(" + resourceBundleHelper.getResourceString("lbl.loeschePositionenSub") + ")";
				}
				alert.setHeaderText(msg);
				alert.setContentText(resourceBundleHelper.getResourceString("lbl.fortfahren"));
	
				if (owner != null) {
					alert.initOwner(owner);
				}
	
				Optional<ButtonType> result = alert.showAndWait();
	
				if (result.isPresent() && result.get() == ButtonType.OK) {
					List<Leistung3> til = new ArrayList<>(selectedItems);
					removeLeistungen(til);
					ProjectUtil.doCleanUpMassenReferenzen(projectCache.getProject());
					for (Leistung3 l3 : detailData) {
						l3.updateMassenReferenzInfo();
					}
					tblLeistungsverzeichnis.getSelectionModel().clearSelection();
					tblLeistungsverzeichnis.refresh();
				} // else cancel
			}
		} catch (Exception ce) {
			DialogUtil.showAlertDialog(ce, owner);
		}
	}

	void removeLeistungen(List<Leistung3> til) {
		for (Leistung3 ti : til) {
			if (ti.getParent() != null) {
				removeLeistungUI(ti);
				if (ti.getParent().p == null) {
					leistungen.remove(ti.l);
				} else if (ti.getParent() instanceof Leistung3 l3p) {
					l3p.l.getLeistung().remove(ti.l);
				}
				if (ti.getParent() instanceof Leistung3 l3p) {
					l3p.getSubLeistungen().remove(ti);
				}
				ti.getParent().updateBetrag();
				ti.updateBetrag();
			}
		}
	}

	void removeLeistungUI(Leistung3 l3) {
		if (!l3.getSubLeistungen().isEmpty()) {
			for (Leistung3 sub : l3.getSubLeistungen()) {
				removeLeistungUI(sub);
			}
		}
		detailData.remove(l3);
	}

	LeistungPosition getChildEntry(List<LeistungPosition> leistungen, LeistungPosition l) {
		if (leistungen == null || l == null) {
			return null;
		}

		for (LeistungPosition ll : leistungen) {
			if (ll.getId().equals(l.getId())) {
				return ll;
			}
		}
		return null;
	}

	Leistung3 findLeistung(String id) {
		// search from bottom
		int i = detailData.size();
		while (i-- > 0) {
			Leistung3 l3 = detailData.get(i);
			if (l3.getIdComposed().equals(id)) {
				return l3;
			}
		}

		return null;
	}

	@Override
	public void add(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, RichtpreisAddable.Options options) {
		add(parentId, parent, rp, options, false);
	}

}
