package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.RichtpreisUtil;

import java.awt.Desktop;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class MainLayoutController extends BorderPane implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());
    private static final Set<Stage> rpvEditorStages;
    private ResourceBundleHelper resourceBundleHelper;
    private MainScene mainScene;

    protected void handleRPVEditor(URL url, boolean readOnly, String rpvHint, List<RichtpreisUtil.AdditionalRPV> additionalRPVs, Properties properties) {
        try {
            LOGGER.info("About to start RPV Editor for " + url + " // readOnly == " + readOnly);

            if (additionalRPVs == null) {
                LOGGER.info("AdditionalRPV -> none!");
            } else {
                LOGGER.info("AdditionalRPV (size=" + additionalRPVs.size() + "): " + Arrays.toString(additionalRPVs.toArray()));
            }

            if (!readOnly) {
                FileLock.LockInformation li = RPVEditorLayoutController.isLocked(url);
                if (li.isLocked()) {
                    final Optional<ButtonType> result = DialogUtil.showYesNoDialog(null, resourceBundleHelper.getResourceString("dialog.dateiBereitsGeoeffnetLesemodus", li.file(), li.lockUsername()), null, getOwner());
                    if (!result.isPresent() || result.get() != ButtonType.YES) {
                        return;
                    }
                    readOnly = true;
                }
            }

            if (readOnly) {
                // Read-Only -> simple Stage with Layout 3

                final ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
                final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                        .getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
                final Node node = fxmlLoader.<Node> load();
                final RichtpreiseLayout3Controller rpvLayoutController = fxmlLoader.getController();

                rpvLayoutController.setLeistungAddable(null);

                final StackPane root = new StackPane();
                final Scene scene = new Scene(root);
                final Stage stage = new Stage();

                stage.setTitle("myAVA " + resourceBundle.getString("title.richtpreise"));
                if (rpvHint != null && !rpvHint.trim().isEmpty()) {
                    stage.setTitle(stage.getTitle() + " " + rpvHint);
                }

                stage.setScene(scene);
                if (Resources.IMAGE_MYAVA_ICO != null) {
                    stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                }

                root.getChildren().add(node);

                final Task<Void> task = new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        final RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(url);
                        rpvLayoutController.updateData(rpv, rpvHint);
                        return null;
                    }

                    @Override
                    protected void failed() {
                        LOGGER.warning("Failed to open " + url);
                        stage.close();
                        DialogUtil.showAlertDialog(getException(), "Failed to open " + url, getOwner());
                    }
                };
                Thread th = new Thread(task);
                th.setDaemon(true);
                th.start();

                rpvLayoutController.showStage(stage, getOwner());

            } else {
                // Editor, optionally with a window for the AdditionalRPV

                final ResourceBundle resourceBundle = RPVEditorLayoutController.getResourceBundle();
                final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                        .getResource("eu/beltelix/myava/RPVEditorLayout.fxml"), resourceBundle);
                final Node node = fxmlLoader.<Node> load();
                final RPVEditorLayoutController layoutController = fxmlLoader.getController();
                final Scene scene = new Scene((Parent) node);
                final Stage stage = new Stage();

                if (mainScene != null && mainScene.stage != null) {
                    stage.setWidth(mainScene.stage.getWidth() - 50);
                    stage.setHeight(mainScene.stage.getHeight() - 50);
                    stage.setMaximized(mainScene.stage.isMaximized());
                    stage.setX(mainScene.stage.getX() + 25);
                    stage.setY(mainScene.stage.getY() + 25);
                }

                stage.setScene(scene);
                if (Resources.IMAGE_MYAVA_ICO != null) {
                    stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                }

                Stage stageAdditional = null;
                boolean fillscreen = false;
                double fillscreenMain = 0.7;
                boolean showWindow = true;

                if (additionalRPVs != null && !additionalRPVs.isEmpty()) {

                    layoutController.setDividerPosition(0, 0.1);

                    LOGGER.info("AdditionalRPV, starting");

                    if (properties != null) {

                        layoutController.setNewPositionNoNP(Boolean.parseBoolean(properties.getProperty("newPosition.noNP")));

                        BigDecimal sicherheit = null;
                        BigDecimal allgemeinspesen = null;
                        BigDecimal unternehmergewinn = null;

                        try {
                            sicherheit = new BigDecimal(properties.getProperty("marktpreisErhebung.s"));
                        } catch (Exception ignore) {
                        }
                        try {
                            allgemeinspesen = new BigDecimal(properties.getProperty("marktpreisErhebung.ags"));
                        } catch (Exception ignore) {
                        }
                        try {
                            unternehmergewinn = new BigDecimal(properties.getProperty("marktpreisErhebung.ug"));
                        } catch (Exception ignore) {
                        }

                        PreisanalyseUtil.S_AGS_UG defaults = null;

                        if (sicherheit != null || (allgemeinspesen != null && unternehmergewinn != null)) {
                            defaults = new PreisanalyseUtil.S_AGS_UG(sicherheit, allgemeinspesen, unternehmergewinn);
                        }

                        layoutController.setMarktpreisErhebungS_AGS_UG(defaults);
                    }

                    stageAdditional = new Stage();
                    layoutController.setAdditionalInformation(stageAdditional, additionalRPVs);

                    // Create Stage for AdditionalRPV
                    final TabPane tabPane = new TabPane();
                    tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabPane.setStyle("-fx-opacity: 0.9; -fx-background-color: WhiteSmoke;");

                    final Scene sceneAdditional = new Scene(tabPane);

                    stageAdditional.setScene(sceneAdditional);
                    if (Resources.IMAGE_MYAVA_ICO != null) {
                        stageAdditional.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
                    }

                    // get info from properties for additionalRPV.info
                    Tab tabInfo = new Tab("INFO");
                    tabPane.getTabs().add(tabInfo);

                    // prepare additionalRPV.info html/text
                    if (properties != null) {
                        String title = properties.getProperty("additionalRPV.title");
                        if (title != null) {
                            stageAdditional.setTitle(title);
                        }

                        String infoDe = properties.getProperty("additionalRPV.info.de");
                        String infoIt = properties.getProperty("additionalRPV.info.it");

                        fillscreen = Boolean.parseBoolean(properties.getProperty("additionalRPV.fillscreen"));

                        try {
                            fillscreenMain = Double.parseDouble(properties.getProperty("additionalRPV.fillscreen.main"));
                        } catch (Exception ign) {
                            LOGGER.warning(ign.getMessage());
                        }

                        showWindow = Boolean.parseBoolean(properties.getProperty("additionalRPV.showWindow"));

                        String info;
                        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                            info = infoIt;
                            if (info == null || info.trim().isEmpty()) {
                                info = infoDe;
                            }
                        } else {
                            info = infoDe;
                            if (info == null || info.trim().isEmpty()) {
                                info = infoIt;
                            }
                        }

                        if (info != null && !info.trim().isEmpty()) {
                            info = info.trim();
                            if (info.startsWith("<")) {
                                setWebView(tabInfo, info);
                            } else {
                                final Label labelInfo = new Label();
                                labelInfo.setPadding(new Insets(10));
                                labelInfo.setFont(new Font(16));
                                labelInfo.setWrapText(true);
                                labelInfo.setText(info);
                                tabInfo.setContent(labelInfo);
                            }
                        }
                    }

                    // Prepare Tabs for AdditionalRPV
                    List<String> favorites = getAdditionalRPVsFavorites();

                    // Add all Richtpreise tabs
                    for (RichtpreisUtil.AdditionalRPV additionalRPV : additionalRPVs) {
                        if (additionalRPV.richtpreise()) {
                            LOGGER.info("Add Richtpreise tab for " + additionalRPV.name() + " --> " + additionalRPV.url());
                            tabPane.getTabs().add(createAdditionalRpvTab(additionalRPV, false, null, null));
                        }
                    }

                    TabPane tabPaneOthers = new TabPane();
                    TabPane tabPaneFavorites = new TabPane();

                    // Add TabPane for placing favorites
                    final Tab tabFavorites = new Tab(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Listini (preferiti)" : "Preislisten (Favoriten)");
                    tabPane.getTabs().add(tabFavorites);
                    tabPaneFavorites.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabFavorites.setContent(tabPaneFavorites);

                    // Add favorite Tabs
                    for (RichtpreisUtil.AdditionalRPV additionalRPV : additionalRPVs) {
                        if (!additionalRPV.richtpreise()) {
                            if (favorites.contains(additionalRPV.name())) {
                                LOGGER.info("Add Favorite tab for " + additionalRPV.name() + " --> " + additionalRPV.url());
                                tabPaneFavorites.getTabs().add(createAdditionalRpvTab(additionalRPV, true, tabPaneFavorites, tabPaneOthers));
                            }
                        }
                    }

                    // Add TabPane for placing remaining non-favorites
                    final Tab tabOthers = new Tab(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Listini (altri)" : "Preislisten (Weitere)");
                    tabPane.getTabs().add(tabOthers);
                    tabPaneOthers.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
                    tabOthers.setContent(tabPaneOthers);

                    // Add non-Favorite Tabs
                    for (RichtpreisUtil.AdditionalRPV additionalRPV : additionalRPVs) {
                        if (!additionalRPV.richtpreise()) {
                            if (!favorites.contains(additionalRPV.name())) {
                                LOGGER.info("Add Non-Favorite tab for " + additionalRPV.name() + " --> " + additionalRPV.url());
                                tabPaneOthers.getTabs().add(createAdditionalRpvTab(additionalRPV, false, tabPaneFavorites, tabPaneOthers));
                            }
                        }
                    }

                    // Register Listener for lazy load of tabs
                    tabPane.getSelectionModel().selectedItemProperty().addListener(new DelayedChangeListener());
                    tabPaneFavorites.getSelectionModel().selectedItemProperty().addListener(new DelayedChangeListener());
                    tabPaneOthers.getSelectionModel().selectedItemProperty().addListener(new DelayedChangeListener());

                    LOGGER.info("AdditionalRPV, fillscreen: " + fillscreen);

                    if (fillscreen) {
                        // keep only RPV-Editor together with additionalRPV window
                        stage.setMaximized(false);
                        Screen screen = getScreenForStage(mainScene.stage);
                        if (screen == null) {
                            screen = Screen.getPrimary();
                        }
                        if (fillscreenMain < 0.1 || fillscreenMain > 0.95) {
                            fillscreenMain = 0.7;
                        }
                        final Rectangle2D screenBounds = screen.getVisualBounds();
                        stage.setX(screenBounds.getMinX());
                        stage.setY(screenBounds.getMinY());
                        stage.setWidth(screenBounds.getWidth() * fillscreenMain);
                        stage.setHeight(screenBounds.getHeight());

                        // use rest of screen for additionalRPV window
                        stageAdditional.setY(screenBounds.getMinY());
                        stageAdditional.setX(stage.getX() + stage.getWidth());
                        stageAdditional.setWidth(screenBounds.getWidth() * (1.0d - fillscreenMain));
                        stageAdditional.setHeight(screenBounds.getHeight());
                    }
                }

                stage.show();
                rpvEditorStages.add(stage);

                layoutController.openURL(url, readOnly, stage, rpvEditorStages);

                if (stageAdditional != null) {
                    if (!fillscreen) {
                        stageAdditional.setX(stage.getX() + stage.getWidth() - 50);
                    }
                    LOGGER.info("AdditionalRPV, stageAdditional X/Y width/height: " + stageAdditional.getX() + "/" + stageAdditional.getY() + "  " + stageAdditional.getWidth() + "/"
                            + stageAdditional.getHeight());
                    if (showWindow) {
                        stageAdditional.show();
                    }
                }
            }
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    List<String> getAdditionalRPVsFavorites() {
        List<String> list = new ArrayList<>();
        final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        if (prefs != null) {
            String additionalRPVsFavorites = prefs.get("additionalRPVsFavorites", null);
            if (additionalRPVsFavorites != null) {
                list.addAll(Arrays.asList(additionalRPVsFavorites.split("#")));
            }
        }
        return list;
    }

    void setAdditionalRPVsFavorites(List<String> list) {
        final Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        if (prefs != null && list != null) {
            prefs.put("additionalRPVsFavorites", String.join("#", list));
        }
    }

    private void setWebView(Tab tabInfo, String info) {
        WebView webView = new WebView();

        // Simple styling for WebView (looks similar to label)
        webView.getEngine().setUserStyleSheetLocation("data:,body { font: 14px Arial; padding:10; }");
        // set content
        webView.getEngine().loadContent(info);
        // disable context menu
        webView.setContextMenuEnabled(false);

        // Listener for location changes
        webView.getEngine().locationProperty().addListener((observable, oldValue, newValue) -> _lambda$setWebView$0(tabInfo, info, observable, oldValue, newValue));

        tabInfo.setContent(webView);
    }

    public static Screen getScreenForStage(Stage stage) {
        if (stage != null) {
            double minX = stage.getX();
            double minY = stage.getY();
            double maxX = 1; // minimal Point needed actually
            double maxY = 1; // minimal Point needed actually

            double add = 0;
            if (stage.isMaximized()) {
                add += 10;
            }

            for (Screen screen : Screen.getScreensForRectangle(minX + add, minY + add, maxX, maxY)) {
                return screen;
            }
        }
        return null;
    }

    Tab createAdditionalRpvTab(RichtpreisUtil.AdditionalRPV additionalRPV, boolean favorite, TabPane tabPaneFavorites, TabPane tabPaneOthers) {
        String tabName = additionalRPV.name().replaceAll("_", " ");

        final Tab tab = new Tab(tabName);

        final ResourceBundle resourceBundle = RichtpreiseLayout3Controller.getResourceBundle();
        final FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                .getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"), resourceBundle);
        tab.setUserData(new RpvLoadingTask(additionalRPV, tab, fxmlLoader));

        // add Context Menu with Refresh option
        resetContextMenuTab(tab, resourceBundle, additionalRPV, favorite, tabPaneFavorites, tabPaneOthers);

        return tab;
    }

    void resetContextMenuTab(Tab tab, final ResourceBundle resourceBundle, final RichtpreisUtil.AdditionalRPV additionalRPV, boolean fav, TabPane tabPaneFavorites, TabPane tabPaneOthers) {
        final ContextMenu contextMenu = new ContextMenu();
        final MenuItem refreshMenuItem = new MenuItem(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Aggiorna" : "Aktualisieren");
        refreshMenuItem.setMnemonicParsing(false);
        refreshMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REFRESH));
        contextMenu.getItems().add(refreshMenuItem);

        refreshMenuItem.setOnAction(event -> _lambda$resetContextMenuTab$0(resourceBundle, additionalRPV, tab, event));

        if (!additionalRPV.richtpreise() && tabPaneFavorites != null && tabPaneOthers != null) {
            if (!fav) {
                final MenuItem move = new MenuItem(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Aggiungi ai preferiti" : "Zu Favoriten hinzufügen");
                move.setMnemonicParsing(false);
                move.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.PLUS_CIRCLE));
                contextMenu.getItems().add(move);

                move.setOnAction(event -> _lambda$resetContextMenuTab$1(tabPaneOthers, tab, resourceBundle, additionalRPV, fav, tabPaneFavorites, event));
            }
        }

        if (!additionalRPV.richtpreise() && tabPaneFavorites != null && tabPaneOthers != null) {
            if (fav) {
                final MenuItem move = new MenuItem(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Rimuovere come preferito" : "Als Favorit entfernen");
                move.setMnemonicParsing(false);
                move.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.MINUS_CIRCLE));
                contextMenu.getItems().add(move);

                move.setOnAction(event -> _lambda$resetContextMenuTab$2(tabPaneFavorites, tab, resourceBundle, additionalRPV, fav, tabPaneOthers, event));
            }
        }

        tab.setContextMenu(contextMenu);
    }

    @FXML
    protected void handleVideosMenuAction() {
        try {
            LOGGER.info("Load Videos");
            try {
                Desktop.getDesktop().browse(new URI("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
            } catch (IOException | URISyntaxException ignore) {
            }
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    @FXML
    protected void handleDocumentationMenuAction() {
        try {
            LOGGER.info("Load Documentation");

            final WebView wv = new WebView();
            final WebEngine webEngine = wv.getEngine();

            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY) {
                webEngine.load("https://docs.vendor.example/help/index_it.html");
            } else {
                webEngine.load("https://docs.vendor.example/help/index_de.html");
            }

            final StackPane root = new StackPane();
            root.getChildren().add(wv);

            final Scene scene = new Scene(root, 1024, 600);
            final Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.dokumentation") + " - Copyright \u00a9 Example Vendor");

            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            if (getOwner() != null) {
                stage.initOwner(getOwner());
            }
            stage.show();

            stage.setOnCloseRequest(event -> _lambda$handleDocumentationMenuAction$0(wv, event));
        } catch (final Exception e) {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
