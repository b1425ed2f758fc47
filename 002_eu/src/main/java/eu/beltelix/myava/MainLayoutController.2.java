package eu.beltelix.myava;

import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.task.VersionTask;
import eu.beltelix.myava.util.RichtpreisUtil;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import org.controlsfx.control.HyperlinkLabel;

public class MainLayoutController extends BorderPane implements Initializable {

	public record Navigation(String name, boolean borderBottom) {
		public Navigation(String name) {
			this(name, false);
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());
	@FXML
	protected SplitMenuButton splitMenuButtonUndo, splitMenuButtonRedo;
	@FXML
	HyperlinkLabel hyperlinkUpdate;
	@FXML
	protected Menu menuLanguage;
	@FXML
	protected BorderPane content;
	@FXML
	protected SplitPane mainSplitPane;
	@FXML
	protected ListView<Navigation> listViewAllgemein, listViewAusschreibung, listViewAngebot, listViewVariante, listViewAbrechnung;
	@FXML
	TitledPane titlePaneAllgemein, titlePaneAusschreibung, titlePaneAngebot, titlePaneVariante, titlePaneAbrechnung;

	@FXML
	Menu menuLandesRichtpreise;
	@FXML
	Menu menuHerstellerRichtpreise;
	@FXML
	Menu menuBenutzerRichtpreiseOpen;
	@FXML
	Menu menuBenutzerRichtpreiseEdit;
	@FXML
	Menu menuAlignLandesRichtpreise;
	@FXML
	Menu menuAlignHerstellerRichtpreise;
	@FXML
	Menu menuAlignBenutzerRichtpreise;

	@FXML
	Menu menuAlignPreisanalysenLandesRichtpreise;
	@FXML
	Menu menuAlignPreisanalysenHerstellerRichtpreise;
	@FXML
	Menu menuAlignPreisanalysenBenutzerRichtpreise;
	@FXML
	Menu menuAlignPreiserhebungenHerstellerRichtpreise;
	@FXML
	Menu menuAlignPreiserhebungenBenutzerRichtpreise;
	@FXML
	MenuItem menuItemPromoCode;
	@FXML
	SeparatorMenuItem separatorExtended;
	@FXML
	Menu menuExtended;
	@FXML
	MenuItem menuItemDevToolsFX;

	private ResourceBundleHelper resourceBundleHelper;
	@FXML
	private Pane logoPane;
	@FXML
	private MenuItem menuItemExtended;
	@FXML
	private MenuItem menuItemIFC;


	public void initialize(URL location, ResourceBundle resources) {
		resourceBundleHelper = new ResourceBundleHelper(resources);
		LOGGER.info("Init called");
		splitMenuButtonUndo.setVisible(false);
		splitMenuButtonUndo.setManaged(false);
		splitMenuButtonRedo.setVisible(false);
		splitMenuButtonRedo.setManaged(false);

		if (logoPane != null) {
			String styleExtendedMode = "-fx-background-color:#f9f3c520;";
			logoPane.setOnMouseClicked(ev -> _lambda$initialize$0(styleExtendedMode, ev));
			if (menuItemExtended != null) {
				menuItemExtended.visibleProperty().bind(Constants.EXTENDED_MODE);

				if (Constants.EXTENDED_MODE.get()) {
					addStyle(logoPane, styleExtendedMode);
				}
			}
			if (menuItemIFC != null) {
				BooleanProperty bpIFC = new SimpleBooleanProperty(LicenseRuntime.hasLicenseModule("ifc"));
				menuItemIFC.disableProperty().bind(Bindings.or(bpIFC, Constants.EXTENDED_MODE).not());
			}
		}
		BooleanProperty bpExtended = new SimpleBooleanProperty(LicenseRuntime.hasLicenseModule("extended-richtpreise"));
		if (separatorExtended != null) {
			separatorExtended.visibleProperty().bind(Bindings.or(Constants.EXTENDED_MODE, bpExtended));
		}
		if (menuExtended != null) {
			menuExtended.visibleProperty().bind(Bindings.or(Constants.EXTENDED_MODE, bpExtended));
		}
		if (menuItemDevToolsFX != null) {
			menuItemDevToolsFX.visibleProperty().bind(Constants.EXTENDED_MODE);
		}
		LicenseRuntime.licenseCheckFailingProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$1(observable, oldValue, newValue));
		menuItemPromoCode.setDisable(LicenseRuntime.isLicenseTest());
		updateRecentFiles();

		ResourceBundle resourceBundleRPV = ResourceBundle.getBundle("eu/beltelix/myava/RPVEditorLayout");
		Platform.runLater(() -> {
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$4(rpr, event));
				menuLandesRichtpreise.getItems().add(mi);

				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> _lambda$initialize$5(rpr, event));
				menuAlignLandesRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> _lambda$initialize$6(rpr, event));
				menuAlignPreisanalysenLandesRichtpreise.getItems().add(mi2);

			}
			menuLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignPreisanalysenLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$7(rpr, event));
				menuLandesRichtpreise.getItems().add(mi);

				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> _lambda$initialize$8(rpr, event));
				menuAlignLandesRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> _lambda$initialize$9(rpr, event));
				menuAlignPreisanalysenLandesRichtpreise.getItems().add(mi2);

			}
			menuLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			menuAlignPreisanalysenLandesRichtpreise.getItems().add(new SeparatorMenuItem());
			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$10(rpr, event));
				menuLandesRichtpreise.getItems().add(mi);

				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> _lambda$initialize$11(rpr, event));
				menuAlignLandesRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> _lambda$initialize$12(rpr, event));
				menuAlignPreisanalysenLandesRichtpreise.getItems().add(mi2);

			}

			for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
				MenuItem mi = new MenuItem(rpr.toString() + " " + resourceBundleRPV.getString("lbl.lesemodus"));
				mi.setMnemonicParsing(false);
				mi.setOnAction(event -> _lambda$initialize$13(rpr, event));
				menuHerstellerRichtpreise.getItems().add(mi);
				MenuItem mi1 = new MenuItem(rpr.toString());
				mi1.setMnemonicParsing(false);
				mi1.setOnAction(event -> _lambda$initialize$14(rpr, event));
				menuAlignHerstellerRichtpreise.getItems().add(mi1);

				MenuItem mi2 = new MenuItem(rpr.toString());
				mi2.setMnemonicParsing(false);
				mi2.setOnAction(event -> _lambda$initialize$15(rpr, event));
				menuAlignPreisanalysenHerstellerRichtpreise.getItems().add(mi2);

				MenuItem mi3 = new MenuItem(rpr.toString());
				mi3.setMnemonicParsing(false);
				mi3.setOnAction(event -> _lambda$initialize$16(rpr, event));
				menuAlignPreiserhebungenHerstellerRichtpreise.getItems().add(mi3);

			}

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuBenutzerRichtpreiseOpen, rpvInfos -> {
				handleRPVEditor(rpvInfos.url(), true, rpvInfos.hint());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuBenutzerRichtpreiseEdit, rpvInfos -> {
				handleRPVEditor(rpvInfos.url(), false, rpvInfos.hint(), rpvInfos.additionalRPVs(), rpvInfos.properties());
				return null;
			}, resourceBundleRPV, false, this.getOwner(), true);

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuAlignBenutzerRichtpreise, rpvInfos -> {
				handleAlignRPV(rpvInfos.url());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuAlignPreisanalysenBenutzerRichtpreise, rpvInfos -> {
				handleAlignPA(rpvInfos.url());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

			RichtpreisUtil.refreshMenuBenutzerRichtpreise(menuAlignPreiserhebungenBenutzerRichtpreise, rpvInfos -> {
				handleAlignPreiserhebungen(rpvInfos.url());
				return null;
			}, resourceBundleRPV, true, this.getOwner());

		});

		hyperlinkUpdate.textProperty().bind(VersionTask.versionStringProperty);
		hyperlinkUpdate.styleProperty().bind(VersionTask.versionStyleProperty);


		ToggleGroup languageToggleGroup = new ToggleGroup();
		Locale localeCurrent = LanguageResourceBundle.getLocalee();
		for (Locale l : LanguageResourceBundle.getAvailableLocales()) {
			RadioMenuItem rmi = new RadioMenuItem(l.getDisplayLanguage());
			rmi.setToggleGroup(languageToggleGroup);
			if (l.equals(localeCurrent)) {
				rmi.setSelected(true);
			}
			rmi.setOnAction(event -> _lambda$initialize$22(l, event));
			menuLanguage.getItems().add(rmi);
		}

		mainSplitPane.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAllgemein.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAllgemein.getStyleClass().add("allgemein");

		listViewAllgemein.setCellFactory(l -> _lambda$initialize$23(l));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.projektdaten")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.personen")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.gruppierung")));
		listViewAllgemein.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.allgemein.projekteinstellungen")));
		listViewAllgemein.setPrefHeight(listViewAllgemein.getItems().size() * 28);
		listViewAllgemein.getStylesheets().add("styles/listViewHighlighting.css");
		listViewAllgemein.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$24(observable, oldValue, newValue));

		titlePaneAusschreibung.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAusschreibung.getStyleClass().add("ausschreibung");
		listViewAusschreibung.setCellFactory(p -> _lambda$initialize$25(p));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungen")));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.bauteile")));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.zusammenfassung"), true));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse"), true));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.vertragsbedingungen"), true));
		listViewAusschreibung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.projektkosten")));
		listViewAusschreibung.setPrefHeight(2 + listViewAusschreibung.getItems().size() * 28);
		listViewAusschreibung.getStylesheets().add("styles/listViewHighlighting.css");

		listViewAusschreibung.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$26(observable, oldValue, newValue));

		titlePaneAngebot.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAngebot.getStyleClass().add("angebot");
		listViewAngebot.setCellFactory(p -> _lambda$initialize$27(p));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.angebotsverfahren")));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.eingeben")));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.analyse")));
		listViewAngebot.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.angebot.vergleichen")));
		listViewAngebot.setPrefHeight(listViewAngebot.getItems().size() * 28);
		listViewAngebot.getStylesheets().add("styles/listViewHighlighting.css");
		listViewAngebot.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$28(observable, oldValue, newValue));

		titlePaneVariante.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneVariante.getStyleClass().add("variante");
		listViewVariante.setCellFactory(p -> _lambda$initialize$29(p));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.neupreise")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.neupreisProtokoll")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.varianteErstellen")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.varianteGenehmigen")));
		listViewVariante.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.variante.differenzVariante")));
		listViewVariante.setPrefHeight(listViewVariante.getItems().size() * 28);
		listViewVariante.getStylesheets().add("styles/listViewHighlighting.css");
		listViewVariante.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$30(observable, oldValue, newValue));

		titlePaneAbrechnung.getStylesheets().add("styles/listViewHighlighting.css");
		titlePaneAbrechnung.getStyleClass().add("abrechnung");
		listViewAbrechnung.setCellFactory(p -> _lambda$initialize$31(p));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.allgemein")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.weitervergabe")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.masseneingabe")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.regiearbeiten")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.baufortschritt")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.buchhaltungsregister")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.ausschreibung.analyse")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.preisrevision")));
		listViewAbrechnung.getItems().add(new Navigation(resourceBundleHelper.getResourceString("nav.abrechnung.dokumente")));
		listViewAbrechnung.setPrefHeight(listViewAbrechnung.getItems().size() * 28);
		listViewAbrechnung.getStylesheets().add("styles/listViewHighlighting.css");
		listViewAbrechnung.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> _lambda$initialize$32(observable, oldValue, newValue));

		setAccordionDefault();

		// resize the navigation lists to the real cell height once they are laid out
		Platform.runLater(() -> {
			listViewAusschreibung.requestFocus();
			double h = getListCellHeight(listViewAllgemein);
			listViewAllgemein.setPrefHeight(1 + listViewAllgemein.getItems().size() * h);
			listViewAusschreibung.setPrefHeight(4 + listViewAusschreibung.getItems().size() * h);
			listViewAngebot.setPrefHeight(1 + listViewAngebot.getItems().size() * h);
			listViewVariante.setPrefHeight(1 + listViewVariante.getItems().size() * h);
			listViewAbrechnung.setPrefHeight(1 + listViewAbrechnung.getItems().size() * h);
		});

	}

	double getListCellHeight(ListView<Navigation> listView) {
		Double hh = _getListCellHeight(listView);
		return ((Number) Objects.requireNonNullElse(hh, 28)).doubleValue();
	}

	Double _getListCellHeight(Node n) {
		if (n instanceof ListCell<?> lc) {
			return lc.getHeight();
		}
		if (n instanceof Parent p) {
			for (Node nn : p.getChildrenUnmodifiable()) {
				Double hh = _getListCellHeight(nn);
				if (hh != null) {
					return hh;
				}
			}
		}
		return null;
	}

	private void updatePane(Node newCenterNode) {
		Node prev = content.getCenter();
		content.getChildren().clear();
		content.setCenter(newCenterNode);
		LOGGER.info("update pane from " + prev + " to " + newCenterNode);
	}


}
