package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.BilderLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.MarktpreisErhebungLayoutController;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.stage.Window;

public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

	protected Window owner;

	private static final Logger LOGGER = Logger.getLogger(LeistungLayout3Controller.class.getName());

	boolean viewOnly;

	ProjectCache projectCache;
	List<LeistungPosition> leistungen;
	Properties props;
	String bauteilUUID;
	
	@FXML
	private LeistungTextLayoutController leistungTextController;

	@FXML
	private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

	BilderLayoutController bilderController;
	ResourceBundle resourceBundleBilder;

	final ContextMenu tblLeistungsverzeichnisContextMenu = new ContextMenu();

	final BooleanProperty bpNrsUserDefined = new SimpleBooleanProperty(false);

	@FXML
	TableColumn<Leistung3,String> colMassenReferenzInOut;
	@FXML
	TableView<Masse3Leistung> tblMasse;
	@FXML
	ToolBar toolBarMasse1;
	@FXML
	ToolBar toolBarMasse2;
	@FXML
	TableColumn<Masse3Leistung,String> colMassenReferenz;
	@FXML
	TabPane tabPaneMasseneingabe;
	@FXML
	Tab tabDetails;
	@FXML
	private LeistungDetailsLayoutController leistungDetailsController;

	@FXML
	Tab tabEinheitspreisBerechnung;
	@FXML
	Tab tabPreisanalyse;
	@FXML
	Tab tabPreiserhebung;
	@FXML
	Tab tabLangtext;
	@FXML
	Tab tabBild;

	// For Masseneingabe
	ObservableList<Masse3Leistung> detailDataMassen;
	final ObservableMap<Integer, Boolean> editableBlocked = FXCollections.<Integer, Boolean>observableHashMap();

	PreisanalyseLayoutController prevPreisanalyseLayoutController;
	MarktpreisErhebungLayoutController prevPreiserhebungLayoutController;

	final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
	final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);

	
	private void updatePreisanalyseTab(Leistung3 l3, boolean doViewOnly) {
		tabPreisanalyse.setDisable(! l3.isLeaf());
		
		if (this.prevPreisanalyseLayoutController != null)
			this.prevPreisanalyseLayoutController.cleanupRichtpreisEditors();

		if (l3.isLeaf()) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"), resourceBundle);
				Node node = fxmlLoader.load();

				PreisanalyseLayoutController layoutController = fxmlLoader.getController();
				this.prevPreisanalyseLayoutController = layoutController;

				// PreisanalyseLayoutController refers only to leaf
				boolean viewOnly = false;
				if (node != null && (doViewOnly || l3.getNeupreis() == null || l3.getNeupreis() == false))
					viewOnly = true;
				
				layoutController.updateData(l3, this.projectCache.getPreisanalyseDefaults(), this.props, viewOnly);
				tabPreisanalyse.setContent(node);
			} catch (IOException e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, owner);
			}	
		}
		else {
			tabPreisanalyse.setContent(null);
		}
	}

	private void updatePreiserhebungTab(Leistung3 l3, boolean doViewOnly) {
		tabPreiserhebung.setDisable(! l3.isLeaf());
		
		if (this.prevPreiserhebungLayoutController != null)
			this.prevPreiserhebungLayoutController.cleanupRichtpreisEditors();

		if (l3.isLeaf()) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/MarktpreisErhebungLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/MarktpreisErhebungLayout.fxml"), resourceBundle);
				Node node = fxmlLoader.load();

				MarktpreisErhebungLayoutController marktpreisErhebungController = fxmlLoader.getController();
				this.prevPreiserhebungLayoutController = marktpreisErhebungController;

				// MarktpreisErhebungLayoutController refers only to leaf
				boolean viewOnly = false;
				if (node != null && (doViewOnly || l3.getNeupreis() == null || l3.getNeupreis() == false))
					viewOnly = true;
				
				marktpreisErhebungController.updateData(l3, null, this.props, viewOnly);
				tabPreiserhebung.setContent(node);
			} catch (IOException e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, owner);
			}	
		}
		else {
			tabPreiserhebung.setContent(null);
		}
	}

	private void updatePropertySheets(Leistung3 l3, boolean doViewOnly) {
		Project proj = this.projectCache.getProject();
		this.leistungDetailsController.updateDetails(l3, proj, doViewOnly, this);
	}	

	@Override
	public void updateDetailsMasseneingabe(Position3 p3) {
		Leistung3 l3 = null;
		if (p3 instanceof Leistung3) {
			l3 = (Leistung3) p3;
		}
		else {
			return;
		}

		this.detailDataMassen.clear();
		this.editableBlocked.clear();

		// enable all menu items in context menu
		if (this.tblMasse.getContextMenu() != null) {
			for(MenuItem mi : this.tblMasse.getContextMenu().getItems()) {
				mi.setDisable(false);
			}
		}

		if (l3.isLeaf()) {
			this.tblMasse.setEditable(true);
			this.toolBarMasse1.setDisable(false);
			for (Node n : this.toolBarMasse1.getItems())
				n.setDisable(false);
			this.toolBarMasse2.setDisable(false);
			for (Node n : this.toolBarMasse2.getItems())
				n.setDisable(false);

			// Ensure at least one Masse, then wrap each Masse in a Masse3Leistung
			if (l3.l.getMasse().isEmpty()) {
				Masse m = new Masse();
				l3.l.getMasse().add(m);
			}
			for (Masse m : l3.l.getMasse()) {
				this.detailDataMassen.add(new Masse3Leistung(m, l3, projectCache.getInformation().getTeilabschnitt(), projectCache));
			}

			if (this.viewOnly) {
				// Zeilen in detailDataMassen blockieren, da Detailansicht im Viewmodus
				for (int i=0; i<detailDataMassen.size(); i++) {
					this.editableBlocked.put(i, true);
				}
				
				this.tblMasse.setEditable(false);

				this.toolBarMasse1.setDisable(true);
				for (Node n : this.toolBarMasse1.getItems())
					n.setDisable(true);
				this.toolBarMasse2.setDisable(true);
				for (Node n : this.toolBarMasse2.getItems())
					n.setDisable(true);

				// disable menu items in context menu
				if (this.tblMasse.getContextMenu() != null) {
					for(MenuItem mi : this.tblMasse.getContextMenu().getItems()) {
						// keep copy and search enabled
						if (mi.getAccelerator() == this.copyKeyCodeCombination ||
								mi.getAccelerator() == this.searchKeyCodeCombination) {
							continue;
						}
						mi.setDisable(this.viewOnly);
					}
				}
			}
			tblMasse.scrollTo(detailDataMassen.size() - 1);
		}
		else {
			this.tblMasse.setEditable(false);
			this.toolBarMasse1.setDisable(true);
			for (Node n : this.toolBarMasse1.getItems())
				n.setDisable(true);
			this.toolBarMasse2.setDisable(true);
			for (Node n : this.toolBarMasse2.getItems())
				n.setDisable(true);

			// set placeholder for masseneingabe
			tblMasse.setPlaceholder(new Label(this.resourceBundleHelper.getResourceString("tbl.placeholder.masseingabeNurBlattpositionen")));
		}
	}

	@Override
	protected void updateDetails(Leistung3 l3) {
		// activate/deactivate all MenuItems in tblLeistungsverzeichnisContextMenu
		if (this.viewOnly) {
			int i = 0;
			if (this.bpNrsUserDefined.get())
				i -= 2;
			for (MenuItem mi : this.tblLeistungsverzeichnisContextMenu.getItems()) {
				// keep specific menu items enabled
				if ((i == 0 || i > 2) && (mi.getAccelerator() != this.searchKeyCodeCombination))
					mi.setDisable(viewOnly);
				i++;
			}
		}
		else {
			for (MenuItem mi : this.tblLeistungsverzeichnisContextMenu.getItems())
				mi.setDisable(false);
		}

		updateSumMasseSelection();

		// Details
		if (l3 != null) {
			boolean doViewOnly = this.viewOnly;
			final boolean fDoViewOnly = doViewOnly;

			this.tabDetails.setDisable(false);
			this.tabLangtext.setDisable(false);
			this.tabBild.setDisable(false);

			this.tabEinheitspreisBerechnung.setDisable(! l3.isLeaf());
			this.tabPreisanalyse.setDisable(! l3.isLeaf());
			this.tabPreiserhebung.setDisable(! l3.isLeaf());

			// tab einheitspreisberechnung, preisanalyse, preiserhebung switch if available
			if ((this.tabPreisanalyse.isSelected() || this.tabPreiserhebung.isSelected()) && PositionUtil.hasEinheitspreisBerechnung(l3.p))
				this.tabPaneMasseneingabe.getSelectionModel().select(this.tabEinheitspreisBerechnung);
			else if ((this.tabEinheitspreisBerechnung.isSelected() || this.tabPreisanalyse.isSelected()) && PositionUtil.hasMarktpreisErhebung(l3.p))
				this.tabPaneMasseneingabe.getSelectionModel().select(this.tabPreiserhebung);
			else if ((this.tabEinheitspreisBerechnung.isSelected() || this.tabPreiserhebung.isSelected()) && PositionUtil.hasPreisanalyse(l3.p))
				this.tabPaneMasseneingabe.getSelectionModel().select(this.tabPreisanalyse);

			// tab switch
			this.tabPaneMasseneingabe.getSelectionModel().selectedItemProperty().addListener(
			    (ObservableValue<? extends Tab> ov, Tab tOld, Tab tNew) -> _lambda$updateDetails$0(l3, fDoViewOnly, doViewOnly, ov, tOld, tNew)
			);
			updateDetailsMasseneingabe(l3);
			updatePropertySheets(l3, doViewOnly);

			l3.neupreisProperty().addListener(
				    (ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> _lambda$updateDetails$1(l3, fDoViewOnly, doViewOnly, observable, oldValue, newValue)
			);

			// Einheitspreisberechnung
			updateEinheitspreisBerechnungTab(l3, doViewOnly);

			// Preisanalyse
			updatePreisanalyseTab(l3, doViewOnly);

			// Preiserhebung
			updatePreiserhebungTab(l3, doViewOnly);

			// Langtext
			this.leistungTextController.updateText(l3, doViewOnly);

			// Zusatzinfo
			this.leistungZusatzinfoController.updateText(l3, doViewOnly);

			// Bild
			if (this.bilderController == null) {
				try {
					this.resourceBundleBilder = ResourceBundle.getBundle("eu/beltelix/myava/BilderLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/BilderLayout.fxml"), this.resourceBundleBilder);
					Node node = fxmlLoader.load();
					this.bilderController = fxmlLoader.getController();
					this.tabBild.setContent(node);
				} catch (IOException e) {
					LOGGER.warning(e.getMessage());
					DialogUtil.showAlertDialog(e, owner);
				}
			}
			if (l3.bildProperty() != null && this.bilderController != null)
				this.bilderController.updateBilder(l3.getBilder());
			this.tabBild.getContent().setDisable(doViewOnly);
		}
		else {
			this.tblMasse.setEditable(false);
			this.toolBarMasse1.setDisable(true);
			for (Node n : this.toolBarMasse1.getItems())
				n.setDisable(true);
			this.toolBarMasse2.setDisable(true);
			for (Node n : this.toolBarMasse2.getItems())
				n.setDisable(true);
			this.tabDetails.setDisable(true);
			this.tabEinheitspreisBerechnung.setDisable(true);
			this.tabEinheitspreisBerechnung.setContent(null);
			this.tabPreisanalyse.setDisable(true);
			this.tabPreisanalyse.setContent(null);
			this.tabPreiserhebung.setDisable(true);
			this.tabPreiserhebung.setContent(null);
			this.tabLangtext.setDisable(true);
			this.tabBild.setDisable(true);
		}
	}

	public boolean indexExists(List<?> list, int index) {
		return index >= 0 && index < list.size();
	}

	public void updateData(Project proj, File fileProj, List<LeistungPosition> leistungen, Properties props) {
		updateData(proj, fileProj, leistungen, props, null);
	}

	private void makeSureMassenReferenzColumnsAreVisible() {
		if (projectCache != null && (bauteilUUID == null || bauteilUUID.isEmpty())) {
			boolean hasMR = ProjectUtil.hasMassenReferenz(this.projectCache.getProject(), bauteilUUID);
			if (hasMR) {
				if (this.colMassenReferenzInOut != null && ! this.colMassenReferenzInOut.isVisible())
					this.colMassenReferenzInOut.setVisible(true);
				if (this.colMassenReferenz != null && ! this.colMassenReferenz.isVisible())
					this.colMassenReferenz.setVisible(true);
			}
		}
	}
}
