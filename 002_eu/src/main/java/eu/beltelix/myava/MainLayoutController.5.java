package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.ausschreibung.AusschreibungPaneLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import org.controlsfx.control.PropertySheet;

public class MainLayoutController extends BorderPane implements Initializable {
	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	private File fileChooserFile = null;
	private ResourceBundleHelper resourceBundleHelper;

	private MainScene mainScene;

	final List<Cleanable> cleanables = new ArrayList<>();

	public abstract static class FilterCallback<T> implements Callable<Void> {
		T input;

		void setInput(T input) {
			this.input = input;
		}

		@Override
		public abstract Void call();
	}

	@FXML
	protected void handleNavAusschreibungZusammenfassung() {
		try {
			LOGGER.info("Load Zusammenfassung Leistungen & Bauteile");

			// We build ausschreibung in a tab, the whole as TabPane
			BorderPane bpA = getAuschreibungPane();

			TabPane tabPane = new TabPane();
			bpA.setCenter(tabPane);
			tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE); // no permanent tab
			tabPane.getStyleClass().add("contentAusschreibung");
			updatePane(bpA);

			ProjectCache projectCache = new ProjectCache(mainScene.getProject());

			// ausschreibungZusammenfassung
			Tab t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.zusammenfassung.tab"));
			tabPane.getTabs().add(t);

			BorderPane bpFilter = getAuschreibungPane();
			t.setContent(bpFilter);

			// Use loader to get resource bundle and initialize controller too
			ResourceBundle resourceBundle = LeistungLayout3Controller.getResourceBundle();
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
					.getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), resourceBundle);
			Node node = fxmlLoader.load();
			LeistungLayout3Controller controllerLeistungenBauteile = fxmlLoader.getController();
			controllerLeistungenBauteile.setViewOnly(true);
			controllerLeistungenBauteile.setOwner(this.getOwner());
			controllerLeistungenBauteile.updateData(mainScene.getProject(), mainScene.getProjectFile(),
					projectCache.getLeistungenAllSorted(),
					getPropertiesTable(mainScene.getProject().getInformation()));
			cleanables.add(controllerLeistungenBauteile);

			bpFilter.setCenter(node);

			// Handle button actions
			ResourceBundle resourceBundleAusschreibung = ResourceBundle
					.getBundle("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout");

			ResourceBundle resourceBundleAbstract = ResourceBundle
					.getBundle("eu/beltelix/myava/AbstractPaneLayout");
			CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(
					Arrays.asList(resourceBundleAusschreibung, resourceBundleAbstract));

			fxmlLoader = new FXMLLoader(
					Thread.currentThread().getContextClassLoader()
							.getResource("eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout.fxml"),
					combinedResourceBundle);
			fxmlLoader.load();

			final AusschreibungPaneLayoutController layoutControllerFilterButtons = fxmlLoader.getController();

			// FilterCallback
			FilterCallback<Project> cb = new FilterCallback<Project>() {
				@Override
				public Void call() {
					layoutControllerFilterButtons.updateData(input, mainScene.getProjectFile());

					// Update Leistung table
					ProjectCache projectCacheCopy = new ProjectCache(input);
					controllerLeistungenBauteile.updateData(input, mainScene.getProjectFile(),
							projectCacheCopy.getLeistungenAllSorted(),
							getPropertiesTable(input.getInformation()));
					controllerLeistungenBauteile.updateFilter();
					return null;
				}
			};

			Node p = getFilterPane(projectCache, layoutControllerFilterButtons, cb, false);

			bpFilter.setTop(p);

			// Warn when the summed total differs from the total of the Leistungsverzeichnis
			Platform.runLater(() -> {
				BigDecimal bdSum = projectCache.getSumAllMergedSorted();
				BigDecimal bdGesamt = controllerLeistungenBauteile.getLeistungRoot().getBetrag();
				if (bdSum != null && bdGesamt != null && bdGesamt.compareTo(bdSum) != 0) {
					Label labelWarning = new Label();
					labelWarning.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");

					BigDecimal roundingIssue = bdSum.subtract(bdGesamt);
					Locale locale = LanguageResourceBundle.getLocalee();

					String sIssues;
					if (projectCache.getMassenAmountPrecision() != ProjectCache.Precision.PRECISION_2) {
						if (locale == Locale.ITALY) {
							sIssues = "\n"
									+ "Questo può essere dovuto all'aggiustamento dell'arrotondamento. Tuttavia, si raccomanda di effettuare anche il controllo di consistenza!";
						} else {
							sIssues = "\n"
									+ "Dieser kann dem gewählten Rundungsausleich geschuldet sein. Es wird jedoch empfohlen auch die Konsistenzprüfung durchzuführen!";
						}
					} else {
						if (locale == Locale.ITALY) {
							sIssues = "\n"
									+ "Si raccomanda di risolvere il problema con l'aiuto del controllo di consistenza!";
						} else {
							sIssues = "\n"
									+ "Es wird empfohlen das Problem mit Hilfe der Konsistenzprüfung zu lösen!";
						}
					}

					labelWarning.setText(((locale == Locale.ITALY) ? "Attenzione errore di "
							: "Achtung Fehler gegenüber Leistungsverzeichnis von ")
									+ NumberToFormat.format2(roundingIssue) + " €."
									+ sIssues);
					bpFilter.setTop(labelWarning);

				}

			});

			tabPane.getSelectionModel().selectedItemProperty()
					.addListener((ov, tOld, tNew) -> _lambda$handleNavAusschreibungZusammenfassung$1(projectCache,
							ov, tOld, tNew));

			// leistungsverzeichnis
			t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis"));

			tabPane.getTabs().add(t);
			t.setUserData(AusschreibungTab.Leistungsverzeichnis);
			// Gruppen
			t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.gruppen"));
			tabPane.getTabs().add(t);
			t.setUserData(AusschreibungTab.Gruppen);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, this.getOwner());
		}
	}

	/**
	 * Returns the Pane to adjust the filter options for the Leistungsverzeichnis
	 */
	Node getFilterPane(ProjectCache projectCache, final AbstractPaneLayoutController layoutControllerFilterButtons,
							  final FilterCallback<Project> cb, final boolean isAbrechnung) {
		// BorderPane
		BorderPane bpTop = new BorderPane();

		TitledPane titledPane = new TitledPane(
				resourceBundleHelper.getResourceString("lbl.filterErweiterteMoeglichkeiten"), bpTop);
		titledPane.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILTER));
		titledPane.setExpanded(false);
		titledPane.setAnimated(false);

		PropertySheet ps1 = new PropertySheet();
		ps1.setModeSwitcherVisible(false);
		ps1.setSearchBoxVisible(false);
		ps1.setPropertyEditorFactory(new FilterPropertyEditorFactory(projectCache, isAbrechnung));
		PropertySheet ps2 = new PropertySheet();
		ps2.setModeSwitcherVisible(false);
		ps2.setSearchBoxVisible(false);
		ps2.setPropertyEditorFactory(new FilterPropertyEditorFactory(projectCache, isAbrechnung));

		HBox hbox = new HBox();
		ps1.setPrefWidth(10000);
		ps2.setPrefWidth(10000);
		hbox.getChildren().add(ps1);

		bpTop.setCenter(hbox);

		Map<String, ObjectProperty<List<?>>> filterOptions = new HashMap<>();

		// 1. column (search)
		if (!filterOptions.containsKey("lbl.filterKodex")) {
			ObservableList<String> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterKodex", new SimpleObjectProperty<List<?>>(ol));
		}
		ps1.getItems().add(new FilterItem("lbl.filterKodex", filterOptions.get("lbl.filterKodex")));

		if (!filterOptions.containsKey("lbl.filterPosition")) {
			ObservableList<AbstractPaneLayoutController.InfoTypI18N> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterPosition", new SimpleObjectProperty<List<?>>(ol));
		}
		ps1.getItems().add(new FilterItem("lbl.filterPosition", filterOptions.get("lbl.filterPosition")));

		if (!filterOptions.containsKey("lbl.filterLeistung")) {
			ObservableList<AbstractPaneLayoutController.LeistungTypI18N> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterLeistung", new SimpleObjectProperty<List<?>>(ol));
		}
		ps1.getItems().add(new FilterItem("lbl.filterLeistung", filterOptions.get("lbl.filterLeistung")));

		if (isAbrechnung) {
			if (!filterOptions.containsKey("lbl.filterBaufortschritt")) {
				ObservableList<Integer> ol = FXCollections.observableArrayList();
				filterOptions.put("lbl.filterBaufortschritt", new SimpleObjectProperty<List<?>>(ol));
			}
			ps1.getItems().add(new FilterItem("lbl.filterBaufortschritt", filterOptions.get("lbl.filterBaufortschritt")));
		} else {
			if (!filterOptions.containsKey("lbl.filterBauteil")) {
				ObservableList<String> ol = FXCollections.observableArrayList();
				filterOptions.put("lbl.filterBauteil", new SimpleObjectProperty<List<?>>(ol));
			}
			ps1.getItems().add(new FilterItem("lbl.filterBauteil", filterOptions.get("lbl.filterBauteil")));
		}

		// 2. column (groups)
		if (!filterOptions.containsKey("lbl.filterArbeitskategorie")) {
			ObservableList<String> ol = FXCollections.observableArrayList();
			filterOptions.put("lbl.filterArbeitskategorie", new SimpleObjectProperty<List<?>>(ol));
		}
		ps2.getItems()
				.add(new FilterItem("lbl.filterArbeitskategorie", filterOptions.get("lbl.filterArbeitskategorie")));

		// Append Filter from Teilabschnitt
		if (projectCache.getInformation().getTeilabschnitt() != null
				&& !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
			if (!filterOptions.containsKey("lbl.filterTeilabschnitt")) {
				ObservableList<LeistungPositionUtil.GruppenWertWahl> ol = FXCollections.observableArrayList();
				filterOptions.put("lbl.filterTeilabschnitt", new SimpleObjectProperty<List<?>>(ol));
			}
			ps2.getItems()
					.add(new FilterItem("lbl.filterTeilabschnitt", filterOptions.get("lbl.filterTeilabschnitt")));
		}
		// Append filter from Gruppe
		for (Gruppe g : projectCache.getInformation().getGruppe()) {
			String gid = "lbl.filterGruppe" + g.getId();
			if (!filterOptions.containsKey(gid)) {
				ObservableList<LeistungPositionUtil.GruppenWahl> ol = FXCollections.observableArrayList();
				filterOptions.put(gid, new SimpleObjectProperty<List<?>>(ol));
			}
			ps2.getItems().add(new FilterItem(gid, filterOptions.get(gid), g));
		}
		if (!ps2.getItems().isEmpty()) {
			hbox.getChildren().add(ps2);
		}

		ToolBar toolBar = new ToolBar();
		bpTop.setBottom(toolBar);
		toolBar.setOrientation(Orientation.HORIZONTAL);

		// addPlaceholder to align right
		Pane paneStretch = new Pane();
		toolBar.getItems().add(paneStretch);
		HBox.setHgrow(paneStretch, Priority.ALWAYS);

		Project proj = mainScene.getProject();
		layoutControllerFilterButtons.updateData(proj, fileChooserFile);

		layoutControllerFilterButtons.setWindow(this.getOwner());
		for (Node n : layoutControllerFilterButtons.toolBar.getItems()) {
			if (n instanceof MenuButton) {
				MenuButton mb = (MenuButton) n;
				if (isAbrechnung) {
					// Use a plain 'Drucken' button instead
					Button bDrucken = new Button(resourceBundleHelper.getResourceString("lbl.filterDrucken"));
					bDrucken.setGraphic(mb.getGraphic());
					toolBar.getItems().add(bDrucken);

					bDrucken.setOnAction(event -> _lambda$getFilterPane$0(layoutControllerFilterButtons, proj, event));
				} else {
					mb.setText(resourceBundleHelper.getResourceString("lbl.filterDrucken"));
					toolBar.getItems().add(mb);
				}
			}
		}

		Button bFilter = new Button(resourceBundleHelper.getResourceString("lbl.filterAnwenden"));
		bFilter.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FILTER));
		toolBar.getItems().add(bFilter);

		bFilter.setOnAction(event -> _lambda$getFilterPane$1(projectCache, filterOptions, isAbrechnung, cb, event));

		return titledPane;
	}


	protected enum AusschreibungTab {
		Leistungsverzeichnis,
		Gruppen
	}

}
