package eu.beltelix.myava;

import eu.beltelix.myava.angebot.AngeboteLayoutController;
import eu.beltelix.myava.angebot.AngebotsverfahrenLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungsverzeichnisGruppenLayoutController;
import eu.beltelix.myava.ausschreibung.LohnkostenanteilLayoutController;
import eu.beltelix.myava.ausschreibung.ProjektkostenLayoutController;
import eu.beltelix.myava.ausschreibung.VertragsbedingungenLayoutController;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TOLUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;

public class MainLayoutController extends BorderPane implements Initializable {
	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	private File fileChooserFile = null;

	private ResourceBundleHelper resourceBundleHelper;

	private MainScene mainScene;
	
	final List<Cleanable> cleanables = new ArrayList<>();

	
	private static final String STYLECLASS_CONTENTAUSSCHREIBUNG = "contentAusschreibung";
	private static final String STYLECLASS_CONTENTANGEBOT = "contentAngebot";
	
	protected void showGruppen(final ProjectCache projectCache,
			final TabPane tabPane,
			final BigDecimal bdFaktorOhneSicherheit,
			boolean showBauteile) {
		Tab t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.arbeitskategorie"));
		tabPane.getTabs().add(t);
		Platform.runLater(() -> {
			try {
				BorderPane bp = new BorderPane();
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
				Node node = (Node) fxmlLoader.load();
				LeistungsverzeichnisGruppenLayoutController controllerArbeitskategorien = fxmlLoader.getController();
				bp.setCenter(node);
				t.setContent(bp);
				controllerArbeitskategorien.updateData(projectCache, null, bdFaktorOhneSicherheit);
				controllerArbeitskategorien.refreshData();
			} catch (Exception e) {
				LOGGER.warning(e.getMessage());
				DialogUtil.showAlertDialog(e, getOwner());
			}
		});
		tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) -> _lambda$showGruppen$1(ov, tOld, tNew));
		
		final Tab t1 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.kostenkategorie"));
		tabPane.getTabs().add(t1);
		Task<Void> taskKK = new Task<Void>() {
			@Override protected Void call() throws IOException {
				BorderPane bp = new BorderPane();
				ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
				FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
				Node node = (Node) fxmlLoader.load();
				LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader.getController();
				lvgController.updateData(projectCache, LeistungsverzeichnisGruppenLayoutController.KOSTENKATEGORIE, bdFaktorOhneSicherheit);
				lvgController.refreshData();
				bp.setCenter(node);
				t1.setContent(bp);
				return null;
			}
			@Override protected void failed() {
				LOGGER.warning("showGruppen() failed with " + getException());
				DialogUtil.showAlertDialog(getException(), getOwner());		
			}
		};
		t1.setUserData(taskKK);
		
		Gruppe gruppeTeilabschnitt = ProjectUtil.getInformation(projectCache.getProject()).getTeilabschnitt();
		if (!gruppeTeilabschnitt.getWert().isEmpty()) {
			Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen.tab.teilabschnitt"));
			tabPane.getTabs().add(t2);
			Task<Void> taskTA = new Task<Void>() {
				@Override protected Void call() throws IOException {
					BorderPane bp = new BorderPane();
					ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
					Node node = (Node) fxmlLoader.load();
					LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader.getController();
					lvgController.updateData(projectCache, gruppeTeilabschnitt, bdFaktorOhneSicherheit);
					lvgController.refreshData();
					bp.setCenter(node);
					t2.setContent(bp);
					return null;
				}
				@Override protected void failed() {
					LOGGER.warning("showGruppen() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), getOwner());		
				}
			};
			t2.setUserData(taskTA);
		}
		
		for (final Gruppe gruppe : ProjectUtil.getInformation(projectCache.getProject()).getGruppe()) {
			final Tab t2 = new Tab(gruppe.getName());
			tabPane.getTabs().add(t2);
			Task<Void> taskG = new Task<Void>() {
				@Override protected Void call() throws IOException {
					BorderPane bp = new BorderPane();
					ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
					Node node = (Node) fxmlLoader.load();
					LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader.getController();
					lvgController.updateData(projectCache, gruppe, bdFaktorOhneSicherheit);
					lvgController.refreshData();
					bp.setCenter(node);
					t2.setContent(bp);
					return null;
				}
				@Override protected void failed() {
					LOGGER.warning("showGruppen() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), getOwner());		
				}
			};
			t2.setUserData(taskG);
		}
		
		if (showBauteile) {
			Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungen") + " & " + resourceBundleHelper.getResourceString("nav.ausschreibung.bauteile"));
			tabPane.getTabs().add(t2);
			Task<Void> taskLB = new Task<Void>() {
				@Override protected Void call() throws IOException {
					BorderPane bp = new BorderPane();
					ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
					FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"),resourceBundle);
					Node node = (Node) fxmlLoader.load();
					LeistungsverzeichnisGruppenLayoutController controllerArbeitskategorien = fxmlLoader.getController();
					bp.setCenter(node);
					List<LeistungsverzeichnisGruppe> lbs = new ArrayList<>();
					Project projLeistungen = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
					projLeistungen.getBauteil().clear();
					ProjectCache projectCacheLeistungen = new ProjectCache(projLeistungen);
					List<LeistungPosition> leistungen = projectCacheLeistungen.getLeistungenAllSorted();
					LeistungsverzeichnisGruppe lg = getLeistungsverzeichnisGruppe(leistungen, projectCache, "Leistungen", "Prestazioni");
					lbs.add(lg);
					for (int i = 0; i < projectCache.getProject().getBauteil().size(); i++) {
						Project projBauteil = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
						Bauteil bt = projBauteil.getBauteil().get(i);
						projBauteil.getBauteil().clear();
						projBauteil.getBauteil().add(bt);
						projBauteil.getLeistung().clear();
						ProjectCache projectCacheBauteil = new ProjectCache(projBauteil);
						List<LeistungPosition> leistungenBauteil = projectCacheBauteil.getLeistungenAllSorted();
						String btDe = "Bauteil: ";
						String btIt = "Elemento d'opera: ";
						LeistungsverzeichnisGruppe lg1 = getLeistungsverzeichnisGruppe(leistungenBauteil, projectCache, btDe + bt.getId(), btIt + bt.getId());
						lbs.add(lg1);
					}
					controllerArbeitskategorien.updateData(projectCache, null, bdFaktorOhneSicherheit);
					controllerArbeitskategorien.refreshData(lbs);
					t2.setContent(bp);
					return null;
				}
				@Override protected void failed() {
					LOGGER.warning("showGruppen() failed with " + getException());
					DialogUtil.showAlertDialog(getException(), getOwner());		
				}
			};
			t2.setUserData(taskLB);
		}
	}
	
	private LeistungsverzeichnisGruppe getLeistungsverzeichnisGruppe(List<LeistungPosition> leistungen, ProjectCache projectCache, String nameDe, String nameIt) {
		List<LeistungsverzeichnisGruppe> lbs = LeistungPositionUtil.getLeistungsbeschreibungenSOA(leistungen, projectCache);
		LeistungPositionUtil.LeistungenTyp leistungenTyp = LeistungPositionUtil.getLeistungenTyp(lbs);
		LeistungsverzeichnisGruppe lg = new LeistungsverzeichnisGruppe();
		lg.setBeschreibungDe(nameDe);
    	lg.setBeschreibungIt(nameIt);
		lg.setAufMassPreis(leistungenTyp.nachMass());
		lg.setPauschalPreis(leistungenTyp.pauschal());
		lg.setSicherheitsPreis(leistungenTyp.sicherheit());
		return lg;
	}
	
	@FXML protected void handleNavAusschreibungAnalyse() {
		try {
			BorderPane bpA = getAuschreibungPane();
			TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	        tabPane.getStyleClass().add(STYLECLASS_CONTENTAUSSCHREIBUNG);
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/AnalyseLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/AnalyseLayout.fxml"),resourceBundle);
			Node node = (Node) fxmlLoader.load();
			AnalyseLayoutController layoutController = fxmlLoader.getController();
			final Project proj = mainScene.getProject();
			layoutController.updateDataForProject(new ProjectCache(proj));
			Tab tab = new Tab();
			tab.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse.tabPreisanalyse"));
			tab.setContent(node);
			tabPane.getTabs().add(tab);
			bpA.setCenter(tabPane);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}
	
	@FXML protected void handleNavAusschreibungVertragsbedingungen() {
		try {
			BorderPane bpA = getAuschreibungPane();
			final TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	        tabPane.getStyleClass().add("contentAusschreibung");
	        
			final ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout");
			final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout.fxml"), resourceBundle);
			final Node node = fxmlLoader.load();
			final VertragsbedingungenLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateData(mainScene.getProject());
			
			final Tab tab = new Tab();
			tab.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen.tab.vertragsbedingungen"));
			tab.setContent(node);
			tabPane.getTabs().add(tab);
			
			// Tab Lohnkostenanteil
			final ResourceBundle resourceBundle1 = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout");
			final FXMLLoader fxmlLoader1 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout.fxml"), resourceBundle1);
			final Node node1 = fxmlLoader1.load();
			final LohnkostenanteilLayoutController layoutController1 = fxmlLoader1.getController();
			layoutController1.updateData(mainScene.getProject());
			
			final Tab tab1 = new Tab();
			tab1.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen.tab.lohnkostenanteil"));
			tab1.setContent(node1);
			tabPane.getTabs().add(tab1);

			// Tab TOL
			ProjectCache projectCache = new ProjectCache(mainScene.getProject());
			Gruppe gruppeTOL = TOLUtil.getGruppeTOL(projectCache.getProject());
			Node node2;
			if (gruppeTOL == null) {
				BorderPane bp = new BorderPane();
				Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
				bp.setCenter(new Label(localeCurrent == Locale.ITALY?"Non \u00e8 stato definito alcun gruppo per gli indici dei costi (TOL)":"Keine Gruppe f\u00fcr Kostenindizes (TOL) hinterlegt"));
				node2 = bp;
			} else {
				final ResourceBundle resourceBundle2 = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout");
				final FXMLLoader fxmlLoader2 = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml"), resourceBundle2);
				node2 = fxmlLoader2.load();
				LeistungsverzeichnisGruppenLayoutController lvgController = fxmlLoader2.getController();
				lvgController.updateData(projectCache, gruppeTOL, BigDecimal.ONE);
				lvgController.refreshData();
			}
			
			final Tab tab2 = new Tab();
			tab2.setText(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen.tab.kostenindizes"));
			tab2.setContent(node2);
			tabPane.getTabs().add(tab2);

			bpA.setCenter(tabPane);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}	

	
	@FXML protected void handleNavAusschreibungProjektkosten() {
		try {
			BorderPane bpA = getAuschreibungPane();
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/ProjektkostenLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/ProjektkostenLayout.fxml"), resourceBundle);
			Node node = (Node) fxmlLoader.load();
			ProjektkostenLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateData(mainScene.getProject());
			bpA.setCenter(node);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML protected void handleNavAngebotAngebotsverfahren() {
		try {
			BorderPane bpA = getAngebotPane();
			final Project proj = mainScene.getProject();
			TabPane tabPane = new TabPane();
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
	        tabPane.getStyleClass().add(STYLECLASS_CONTENTANGEBOT);
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngebotsverfahrenLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngebotsverfahrenLayout.fxml"),resourceBundle);
			Node node = (Node) fxmlLoader.load();
			AngebotsverfahrenLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateData(proj);
			Tab tab = new Tab();
			tab.setText(resourceBundleHelper.getResourceString("nav.angebot.angebotsverfahren"));
			tab.setContent(node);
			tabPane.getTabs().add(tab);
            bpA.setCenter(tabPane);
            updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	@FXML protected void handleNavAngebotEingeben() {
		try {
			BorderPane bpA = getAngebotPane();
			final Project proj = mainScene.getProject();
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/angebot/AngeboteLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/angebot/AngeboteLayout.fxml"), resourceBundle);
			Node node = (Node) fxmlLoader.load();
			AngeboteLayoutController layoutController = fxmlLoader.getController();
			layoutController.setOwner(getOwner());
			layoutController.updateData(proj, fileChooserFile, getPropertiesTable(proj.getInformation()));
			cleanables.add(layoutController);
			bpA.setCenter(node);
			updatePane(bpA);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}	

}
