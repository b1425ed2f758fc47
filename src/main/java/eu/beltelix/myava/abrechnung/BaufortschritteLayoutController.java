/*
 * Shows a project's billing as tabs: one fixed advance-payment tab plus one tab for each
 * Baufortschritt entry in the billing's list, kept in the same order. The FXML loader calls
 * initialize first; updateData must follow with the ProjectCache, which every handler reads.
 * updateData adds the tabs, and a selection listener loads each entry's own layout and controller
 * only when its tab is selected. New entries are appended by handleAddBaufortschritt, and closing
 * a tab removes its entry. updateTabSetting keeps only the last entry tab closable and, outside
 * extended mode, blocks editing in the earlier ones.
 */
package eu.beltelix.myava.abrechnung;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Window;

public class BaufortschritteLayoutController  implements Initializable{
	
	/*
	 * Resource Keys 
	 */
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/abrechnung/BaufortschritteLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/abrechnung/BaufortschritteLayout";
	static final String RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK = "lbl.baufortschrittHinzuNOK";
	static final String RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK_ABSCHLUSS = "lbl.baufortschrittHinzuNOK.abschluss";
	static final String RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK_ENDSTAND = "lbl.baufortschrittHinzuNOK.endstand";
	static final String RESOURCE_KEY_LBL_BAUFORTSCHRITT = "lbl.baufortschritt";
	
	static final String RESOURCE_KEY_DLG_ENTFERNE_BAUFORTSCHRITT_TITLE = "dlg.entferneBaufortschritt.title";
	static final String RESOURCE_KEY_DLG_ENTFERNE_BAUFORTSCHRITT_HEADER_TEXT = "dlg.entferneBaufortschritt.headerText";
	static final String RESOURCE_KEY_DLG_ENTFERNE_BAUFORTSCHRITT_CONTENT_TEXT = "dlg.entferneBaufortschrittn.contentText";
	
	/**
	 * The file handler is attached only when one exists; a SecurityException is ignored, so the
	 * logger then keeps its default handlers.
	 */
	private static final Logger LOGGER = Logger.getLogger( BaufortschritteLayoutController.class.getName() );
	static {
		try {
			if(Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e1) {
		}
	}

	/**
	 * Null until updateData runs, so the add handler, addTab and loadBaufortschritt all depend on
	 * updateData having been called.
	 */
	ProjectCache projectCache;
	
	@FXML
	TabPane tabPane;
	
	@FXML
	Tab tabVorschuss;
	
	private ResourceBundleHelper resourceBundleHelper;
	
	
	
	// -----------------------------------------------------------------------------
	// --- Baufortschritt dialogs
	
	protected Window getOwner() {
		// Null before the tab pane is part of a window; the dialogs are then shown without an
		// owner.
		Window owner = null;
		if(tabPane!=null && tabPane.getScene() != null) {
			owner = tabPane.getScene().getWindow();
		}
		return owner;
	}
	
	@FXML
	protected void handleAddBaufortschritt() {
		try {
			Project.Abrechnung abrechnung = projectCache.getAbrechnung();
			Baufortschritt lastBF = abrechnung.getBaufortschritt().isEmpty() ? null : abrechnung.getBaufortschritt().getLast();
			// Adding is refused in two cases: the last entry has no Abschluss, or it is marked as
			// Endstand. An empty list skips both checks and always allows the first entry.
			if(lastBF!=null && lastBF.getAbschluss()==null) {
				// Letzter Baufortschritt ist nicht abgeschlossen
				DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT), 
				   				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK), 
				   				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK_ABSCHLUSS), getOwner());
			} else if(lastBF!=null && lastBF.isEndstand()) {
				DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT), 
		   				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK), 
		   				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT_HINZU_NOK_ENDSTAND), getOwner());
			} else {
				Baufortschritt bf = BaufortschrittUtil.createBaufortschritt();		
				// The entry is added to the model before its tab, because addTab computes the tab
				// number from the billing that now holds it.
				abrechnung.getBaufortschritt().add(bf);			
				Tab t = addTab(bf);			
				// Selecting the new tab fires the listener from updateData, which loads the tab's
				// content.
				tabPane.getSelectionModel().select(t);
				
			}
		} catch (Exception e1) {
			DialogUtil.showAlertDialog(e1,getOwner());
		}
		
	}
	
	// -----------------------------------------------------------------------------

	// -----------------------------------------------------------------------------
	// --- Tab management
	void updateTabSetting() {
		// Only the last tab may be closed (the first tab is skipped)
		for(int i = 1; i<tabPane.getTabs().size(); i++) {
			Tab t = tabPane.getTabs().get(i);
			// Example: with tabs [advance, 1, 2, 3] the size is 4, so only index 3 is closable and
			// tabs 1 and 2 are blocked.
			boolean lastTab = i == tabPane.getTabs().size()-1;
			t.setClosable(lastTab);
			if(t.getUserData() != null) {
				Object userData = t.getUserData();
				if(userData instanceof BaufortschrittTab) {
					BaufortschrittTab bfTab = (BaufortschrittTab)t.getUserData();
					if(bfTab.layoutController != null) {					
						// In extended mode the blocked state is left as it was, so earlier entries
						// stay editable.
						if(!Constants.EXTENDED_MODE.get()) {
							bfTab.layoutController.setBlocked(!lastTab);
						} 
					}
				}
			}
		}
	}	
	
	
	/**
	 * Tab user data linking an entry to its controller; layoutController stays null until the tab
	 * is first selected and loaded.
	 */
	static class BaufortschrittTab {
		final Baufortschritt bf;
		BaufortschrittLayoutController layoutController;
		
		public BaufortschrittTab(Baufortschritt bf) {
			this.bf = bf;
		}
	}
	
	/**
	 * Creates only the title and user data; the content is filled in later by loadBaufortschritt
	 * when the tab is selected.
	 */
	Tab addTab(Baufortschritt bf) {
		Tab tab = new Tab();		
		
		// Ermittle ID
		Integer bdId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
		
		// Setze Title
		tab.setText(bdId + ". " + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BAUFORTSCHRITT));
		
		tabPane.getTabs().add(tab);
		
		// Set user data
		tab.setUserData(new BaufortschrittTab(bf));
		
		return tab;
	}
	
	/**
	 * Runs on each selection of the tab, so it loads a fresh layout and controller every time and
	 * replaces the old content.
	 */
	void loadBaufortschritt(Tab tab, BaufortschrittTab bfTab) throws IOException {
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/BaufortschrittLayout");
		FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
				.getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/BaufortschrittLayout.fxml"),
				resourceBundle);
		Node node = fxmlLoader.load();
		BaufortschrittLayoutController layoutController = fxmlLoader.getController();
		layoutController.updateData(projectCache,bfTab.bf);
		// Stored before updateTabSetting runs, so the new controller gets the right blocked state
		// at once.
		bfTab.layoutController = layoutController;
		tab.setContent(node);
		updateTabSetting();
		
		// Bestätigung vor dem Schließen des Tabs, falls der Baufortschritt abgeschlossen ist
		tab.setOnCloseRequest(e -> {
			LOGGER.info("Try to close " +tab.getId());
			Optional<ButtonType> result;
			// An entry without an Abschluss is removed without asking; only a closed entry needs
			// the user to confirm.
			if(bfTab.bf.getAbschluss()==null) {
				// Baufortschritt ist noch nicht abgeschlossen
				 result = Optional.of(ButtonType.OK);
			}else{			 
				Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_ENTFERNE_BAUFORTSCHRITT_TITLE));				
				Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bfTab.bf);
				String sAbschluss = "";
				if(bfTab.bf.getAbschluss()!=null) {
					sAbschluss = TimeUtil.toLocalDate(bfTab.bf.getAbschluss()).toString();
				}
				// The header gets the entry's number and its Abschluss date, converted to a
				// LocalDate.
				alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_ENTFERNE_BAUFORTSCHRITT_HEADER_TEXT, bfId,sAbschluss));
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_ENTFERNE_BAUFORTSCHRITT_CONTENT_TEXT));
				
				if(getOwner()!=null) {
					alert.initOwner(getOwner());
				}
				
				result = alert.showAndWait();	
			}
			// A dismissed dialog gives an empty Optional and, like Cancel, keeps the tab.
			if (result.isPresent() && result.get() == ButtonType.OK){
				// Remove baufortschritt	
				abrechnung.getBaufortschritt().remove(bfTab.bf);
				
				// Update tabs after removal
				Platform.runLater(this::updateTabSetting);
			}else{			 
				// Consuming the event stops the tab from closing, and the entry stays in the
				// model.
				e.consume();
			}
		});
	}
	
	// -----------------------------------------------------------------------------
	
	// -----------------------------------------------------------------------------
	// --- Initialize	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		// Wraps the bundle injected by the FXMLLoader; all dialog and tab titles in this
		// controller are read through it.
		resourceBundleHelper = new ResourceBundleHelper(resources);
		

		// Padding der Tabs
		tabPane.getStylesheets().add("styles/tabPanePadding.css");
		tabPane.getStyleClass().add("contentAbrechnung");
				
		// Custom css for disabled elements to make them lighter
		tabPane.getStylesheets().add(
				"styles/disabledLighter.css");	
	}
	
	// -----------------------------------------------------------------------------
	

	public void updateData(ProjectCache projectCache) {
		this.projectCache = projectCache;
		try {
			
			// The advance-payment tab is loaded at once, unlike the entry tabs, which are loaded
			// only when selected.
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/abrechnung/BaufortschrittVorschussLayout");	
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread()
					.getContextClassLoader().getResource("eu/beltelix/myava/abrechnung/BaufortschrittVorschussLayout.fxml"),
					resourceBundle);
			Node node = fxmlLoader.load();
			BaufortschrittVorschussLayoutController controller = fxmlLoader.getController();
			controller.updateData(projectCache);	
			tabVorschuss.setContent(node);

			Project.Abrechnung abrechnung = projectCache.getAbrechnung();
			// Makes sure the list is never empty here, so the loop below always creates at least
			// one tab.
			if(abrechnung.getBaufortschritt().isEmpty()) {
				// Wenn noch kein Baufortschritt vorhanden, wird automatisch der erste Baufortschritt angelegt
				abrechnung.getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
			}
			// Registered before the tabs are added, so selecting the last tab below already
			// triggers its loading. Tabs without BaufortschrittTab data, such as the advance tab,
			// are ignored.
			tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> {
			   if(tNew!=null) {
				   if(tNew.getUserData()!=null) {
					   Object userData = tNew.getUserData();
					   if(userData instanceof BaufortschrittTab) {
						   BaufortschrittTab bfTab = (BaufortschrittTab)userData;
						   // Loading is postponed until the selection change has finished; errors
						   // are logged and shown as an alert, and the tab stays empty.
						   Platform.runLater(() -> {
							   try {
								   loadBaufortschritt(tNew,bfTab);
							   } catch (Exception e1) {
								   LOGGER.warning(e1.getMessage());
								   DialogUtil.showAlertDialog(e1,getOwner());
							   }
						   });
					   }
				   }
			   }
			});
									


			Tab lastTab = null;
			// Tabs are added in list order, so tab titles follow the order of entries in the
			// billing.
			for(int i = 0; i< abrechnung.getBaufortschritt().size(); i++) {
				Baufortschritt bf = abrechnung.getBaufortschritt().get(i);	
				lastTab = addTab(bf);				
			}	
			if(lastTab!=null) {
				// select the last added tab
				tabPane.getSelectionModel().select(lastTab);
			}

			
		} catch (Exception e1) {
			DialogUtil.showAlertDialog(e1,getOwner());
		}
		
	}
}
