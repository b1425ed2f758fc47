package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.stage.Window;

public class MassbuchLayoutController
implements Initializable, Cleanable {

	@FXML
	Tab tabBild;
	BilderLayoutController bilderController;
	ResourceBundle resourceBundleBilder;

	@FXML
	Tab tabPreisanalyse;
	Window owner;

	ProjectCache projectCache;
	Properties props;
	boolean buchhaltungsregisterDisabled;

	@FXML
	TableView<Masse3Baufortschritt> tblMasse;
	@FXML
	ToolBar toolBarMasse;
	ObservableList<Masse3Baufortschritt> detailDataMassen;


	private static final Logger LOGGER = Logger.getLogger(MassbuchLayoutController.class.getName());

	final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.observableHashMap();

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Setzt das Datum der Masse: das Datum der ausgewählten Zeile, sonst das zuletzt
	 * gewählte Datum, jeweils nur wenn gültig, sonst das heutige Datum.
	 */
	void updateDateMasseBaufortschritt(MasseBaufortschritt mb){
		RangeDatePicker.DateRange dr = BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung());
		LocalDate ldValid = null;
		// Only an exact single-row selection supplies the date; with no selection or several rows
		// the last picked date is used instead.
		if(tblMasse.getSelectionModel().getSelectedItems().size()==1){
			Masse3Baufortschritt m3bf = tblMasse.getSelectionModel().getSelectedItem();
			final LocalDate ldSelected =  TimeUtil.toLocalDate(m3bf.datumProperty().get());
			if(isValidDate(dr, ldSelected)){
				ldValid = ldSelected;
			}else{
				//wird außerhalb der Abrechnungsperiode eine Massenzeile eingefügt, wird ein gültiges
				//LAST_SELECTED gesucht.
			}
		}

		// LAST_SELECTED is shared across all pickers and is used only when it lies inside the
		// current billing range.
		if(ldValid == null && RangeDatePicker.LAST_SELECTED != null && isValidDate(dr, RangeDatePicker.LAST_SELECTED)){
			ldValid = RangeDatePicker.LAST_SELECTED;
		}

		// Today is the fallback even if it lies outside the billing range.
		if(ldValid==null){
			ldValid = LocalDate.now();
		}
		mb.setDatum(TimeUtil.toXMLGregorianCalendar(ldValid));
	}

	void updateBildTab(Leistung3 l3){
		if (l3 != null) {
			if(bilderController==null){
				try {
					this.resourceBundleBilder = ResourceBundle.getBundle("eu/beltelix/myava/BilderLayout");
					FXMLLoader fxmlLoader = new	FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BilderLayout.fxml"), resourceBundleBilder);
					Node node = fxmlLoader.load();
					this.bilderController = fxmlLoader.getController();
					tabBild.setContent(node);
				} catch (IOException e) {
					LOGGER.warning(e.getMessage());
					DialogUtil.showAlertDialog(e, owner);
				}
			}
			if(l3.bildProperty()!=null){
				if(this.bilderController!=null){
					bilderController.updateBilder(l3.getBilder());
				}
			}

			// The picture tab is shown read-only; its content is disabled after every update,
			// including when loading failed and the old content remains.
			tabBild.getContent().setDisable(true);
		}
	}

	void updatePreisanalyseTab(Leistung3AngebotVarianteBaufortschritt l3){
		// Only leaf positions have a price analysis; anything else empties the tab. A fresh layout
		// and controller are loaded on every call.
		if (l3!=null && l3.isLeaf()) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
				FXMLLoader fxmlLoader = new	FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"), resourceBundle);
				Node node = (Node) fxmlLoader.load();
				PreisanalyseLayoutController layoutController = (PreisanalyseLayoutController) fxmlLoader.getController();
				layoutController.updateData(l3.getPreisanalyse(), projectCache.getPreisanalyseDefaults(), props, null, true);
				tabPreisanalyse.setContent(node);
			} catch (IOException e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, owner);
			}
		} else {
			tabPreisanalyse.setContent(null);
		}
	}

	/**
	 * Liefert die Massen der Leistung.<br>
	 * Ist die Weitervergabe -1, dann alle Massen.<br>
	 * Sonst nur die Massen dieser Weitervergabe bzw. ohne Weitervergabe.<br>
	 * Gibt es keine, wird eine neue Masse angelegt.
	 *
	 * @param l3a
	 * @return Liste der Massen
	 */
	List<MasseBaufortschritt> getMasseBaufortschritte1(Leistung3AngebotVarianteBaufortschritt l3a){
		//Massenbaufortschritte sortieren
		if(l3a != null && l3a.bf != null){
			// Sorting happens in place on the stored list, so the order also changes for every
			// other view of these quantities.
			LOGGER.info("Sort Massen of "+l3a.getIdComposed());
			MassbuchUtil.sortMasseBaufortschritte(l3a.bf.getMasseBaufortschritt());
		}
		if(l3a==null)
			return Collections.emptyList();

		List<MasseBaufortschritt> mbfs;
		// With -1 the stored list itself is returned, so adding to it changes the project data
		// directly.
		if(l3a.getWeitervergabeId()!=null && l3a.getWeitervergabeId()==-1){
			mbfs=l3a.bf.getMasseBaufortschritt();
			// The new quantity is added to the stored list, which mbfs also refers to, so it is
			// returned as well.
			if(mbfs.isEmpty()){
				MasseBaufortschritt mbf = new MasseBaufortschritt();
				updateDateMasseBaufortschritt(mbf);
				l3a.bf.getMasseBaufortschritt().add(mbf);
			}
		}else{
			mbfs = new ArrayList<>();
			// A null id on the position matches only quantities without a subcontract; otherwise
			// the ids must be equal.
			for (MasseBaufortschritt mbf: l3a.bf.getMasseBaufortschritt()) {
				if(mbf.getWeitervergabe()==null && l3a.getWeitervergabeId()==null){
					mbfs.add(mbf);
				}else if(mbf.getWeitervergabe()!=null && mbf.getWeitervergabe().equals(l3a.getWeitervergabeId())){
					mbfs.add(mbf);
				}
			}
			// A new empty quantity gets the position's subcontract id, so it shows up in this
			// filtered view next time.
			if(mbfs.isEmpty()){
				MasseBaufortschritt mbf = new MasseBaufortschritt();
				mbf.setWeitervergabe(l3a.getWeitervergabeId());
				updateDateMasseBaufortschritt(mbf);
				l3a.bf.getMasseBaufortschritt().add(mbf);
				mbfs.add(mbf);
			}
		}
		return mbfs;
	}

	/**
	 * Updated die detaillierte Darstellung der Massen
	 *
	 * @param l3a
	 *            Leistung
	 */
	void updateDetailsMasseneingabe(Leistung3AngebotVarianteBaufortschritt l3a){
		// The blocked map is keyed by row index, so it has to be cleared together with the rows,
		// otherwise old indices would block new rows.
		if (detailDataMassen != null)
			detailDataMassen.clear();
		editableBlocked.clear();

		if (l3a == null){
			toolBarMasse.setDisable(true);
			for (Node n : toolBarMasse.getItems()) {
				n.setDisable(true);
			}

		}else if(l3a.isLeaf()){
			tblMasse.setEditable(true);
			toolBarMasse.setDisable(false);
			for (Node n : toolBarMasse.getItems()) {
				n.setDisable(false);
			}
			if (l3a.bf != null) {
				List<MasseBaufortschritt> mbfs = getMasseBaufortschritte1(l3a);
				for (MasseBaufortschritt m : mbfs) {
					Masse3Baufortschritt m3b = new Masse3Baufortschritt(m, l3a, projectCache.getProject(), projectCache, false);
					detailDataMassen.add(m3b);
					if(m3b.isEditableBlocked()){
						// The index is the row just added; for example the third row gets the key
						// 2.
						editableBlocked.put(detailDataMassen.size()-1, Boolean.TRUE);
					}
				}
				// Runs after all rows are built, so the total includes any quantity created above.
				l3a.updateBetragAngebotBaufortschritt();

			}
			//Buchhaltungsregister gesperrt: es können keine Eintragungen getätigt werden
			if(buchhaltungsregisterDisabled){
				// Every row is marked blocked, not just the ones the quantities report, so no cell
				// can be edited.
				for (int i = 0; i < detailDataMassen.size(); i++) {
					editableBlocked.put(i, Boolean.TRUE);
				}
				tblMasse.setEditable(false);
				toolBarMasse.setDisable(true);
				for (Node n : toolBarMasse.getItems()) {
					n.setDisable(true);
				}
			}
			// Moves to the last row, the newest quantity after sorting; with an empty list the
			// index is -1.
			tblMasse.scrollTo(detailDataMassen.size()-1);
		}else{
			tblMasse.setEditable(false);
			toolBarMasse.setDisable(true);
			for (Node n : toolBarMasse.getItems()) {
				n.setDisable(true);
			}
			// The placeholder is set only here, so for leaf positions it keeps whatever text it
			// had before.
			tblMasse.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.placeholder.masseingabeNurBlattpositionen")));
		}
	}

	/**
	 * Prüft, ob der Index existiert
	 *
	 * @param list
	 *            Liste, die überprüft wird
	 * @param index
	 *            Index
	 * @return <i>true</i> Es existiert, <i>false</i> es gibt den Index nicht
	 */
	public boolean indexExists(List<?> list, int index) {
		return index >= 0 && index < list.size();
	}

	public void updateData(final ProjectCache projectCache, Properties props) {
		// Defaults to an editable accounting register.
		updateData(projectCache, props, false);
	}

	public void updateData(ProjectCache projectCache, Properties props, boolean buchhaltungsregisterDisabled) {
		// The extra false is passed to the four-argument overload.
		updateData(projectCache, props, buchhaltungsregisterDisabled, false);
	}


}
