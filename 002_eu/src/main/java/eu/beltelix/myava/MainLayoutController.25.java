package eu.beltelix.myava;
import eu.beltelix.myava.allgemein.AllgemeinPaneLayoutController;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;

import java.awt.Desktop;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class MainLayoutController extends BorderPane implements Initializable
{
    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    // ---   Objekt-Variablen   ------------------------------------------------------------------

    private ResourceBundleHelper resourceBundleHelper;

    // ---   Funktionen für Info Dialog   --------------------------------------------------------

    public static class AboutProperty
    {
        private final SimpleStringProperty name; // NOSONAR
        private final SimpleStringProperty value; // NOSONAR

        private AboutProperty()
        {
            this(null, null);
        }

        private AboutProperty(String name, String value)
        {
            this.name = new SimpleStringProperty(name);
            this.value = new SimpleStringProperty(value);
        }

        public StringProperty getNameProperty()
        {
            return name;
        }

        public StringProperty getValueProperty()
        {
            return value;
        }
    }

    // ---   Funktionen für Tastaturkurzbefehle   ------------------------------------------------

    /**
     * Tastaturkurzbefehle aufrufen
     */
    @FXML
    protected void handleTastaturkurzbefehleMenuAction()
    {
        try
        {
            LOGGER.info("Load Tastaturkurzbefehle");

            WebView wv = new WebView();

            WebEngine webEngine = wv.getEngine();
            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY)
            {
                if ("https://vendor-site.example/help/index_it.html" != null && Resources.HELP_TASTATURKURZBEFEHLE_IT != null)
                {
                    webEngine.load(Resources.HELP_TASTATURKURZBEFEHLE_IT.toExternalForm());
                }
            }
            else
            {
                if ("https://vendor-site.example/help/index_de.html" != null && Resources.HELP_TASTATURKURZBEFEHLE_DE != null)
                {
                    webEngine.load(Resources.HELP_TASTATURKURZBEFEHLE_DE.toExternalForm());
                }
            }

            StackPane root = new StackPane();
            root.getChildren().add(wv);

            Scene scene = new Scene(root, 1024, 700);

            Stage stage = new Stage();
            stage.setTitle(
                    "myAVA " + resourceBundleHelper.getResourceString("menu.tastaturkurzbefehle") + " - Copyright © Sample Vendor");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            if (getOwner() != null)
            {
                stage.initOwner(getOwner());
            }
            stage.show();
            stage.setOnCloseRequest(evt -> _lambda$handleTastaturkurzbefehleMenuAction$0(wv, evt));
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für TipsAndTricks   ------------------------------------------------------

    /**
     * TipsAndTricks aufrufen
     */
    @FXML
    protected void handleTipsAndTricksMenuAction()
    {
        try
        {
            LOGGER.info("Load tips and tricks");

            WebView wv = new WebView();

            WebEngine webEngine = wv.getEngine();
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            sb.append("<head>");
            sb.append("<title>myAVA - ").append(resourceBundleHelper.getResourceString("menu.tipsAndTricks")).append("</title>");
            sb.append(
                    "<link rel=\"stylesheet\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.3.1/css/bootstrap.min.css\" />");
            sb.append("</head>");
            sb.append("<body>");
            sb.append("<div id=\"wrapper\">");
            sb.append("<div class=\"container\">");
            sb.append("<h4>").append(resourceBundleHelper.getResourceString("menu.tipsAndTricks")).append("</h4>");
            sb.append("<ul>");

            ResourceBundle resourceBundleAllgemein = ResourceBundle.getBundle(
                    "eu/beltelix/myava/allgemein/AllgemeinPaneLayout");
            ResourceBundle resourceBundleAbstract = ResourceBundle.getBundle(
                    "eu/beltelix/myava/AbstractPaneLayout");

            CombinedResourceBundle combinedResourceBundle = new CombinedResourceBundle(Arrays.asList(
                    resourceBundleAllgemein, resourceBundleAbstract));

            FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/allgemein/AllgemeinPaneLayout.fxml"),
                    combinedResourceBundle);
            fxmlLoader.load();
            AllgemeinPaneLayoutController layoutController = fxmlLoader.getController();
            for (String tat : layoutController.getAllTips())
            {
                sb.append("<li>");
                sb.append(tat);
                sb.append("</li>");
            }


            sb.append("</ul>");
            sb.append("</div>");
            sb.append("</div>");
            sb.append("</body>");
            sb.append("</html>");
            webEngine.loadContent(sb.toString());

            StackPane root = new StackPane();
            root.getChildren().add(wv);
            Scene scene = new Scene(root, 1024, 600);

            Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundleHelper.getResourceString("menu.tipsAndTricks") + " - Copyright © Sample Vendor");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            stage.show();
            stage.setOnCloseRequest(evt -> _lambda$handleTipsAndTricksMenuAction$0(wv, evt));
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für FAQ   ----------------------------------------------------------------

    /**
     * FAQ aufrufen
     */
    @FXML
    protected void handleFAQMenuAction()
    {
        try
        {
            LOGGER.info("Load FAQ");

            WebView wv = new WebView();

            WebEngine webEngine = wv.getEngine();
            Locale locale = LanguageResourceBundle.getLocalee();
            if (locale == Locale.ITALY)
            {
                webEngine.load("http://www.vendor-site.example/it/faq.html");
            }
            else
            {
                webEngine.load("http://www.vendor-site.example/de/faq.html");
            }

            StackPane root = new StackPane();
            root.getChildren().add(wv);

            Scene scene = new Scene(root, 1024, 600);

            Stage stage = new Stage();
            stage.setTitle("myAVA FAQ");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            if (getOwner() != null)
            {
                stage.initOwner(getOwner());
            }
            stage.show();
            stage.setOnCloseRequest(evt -> _lambda$handleFAQMenuAction$0(wv, evt));

        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für Support   ------------------------------------------------------------

    /**
     * Support-Ticket von bestehendem Mailprogramm erstellen
     */
    @FXML
    protected void handleSupportTicketMenuAction()
    {
        try
        {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("menu.supportTicket"));
            alert.setHeaderText(resourceBundleHelper.getResourceString("menu.supportTicketErstellen"));
            if (getOwner() != null)
            {
                alert.initOwner(getOwner());
            }

            Optional<ButtonType> result = alert.showAndWait();

            if (result.isPresent() && result.get() == ButtonType.OK)
            {
                boolean mailSupported = false;
                if (Desktop.isDesktopSupported())
                {
                    Desktop desktop = Desktop.getDesktop();
                    if (desktop.isSupported(Desktop.Action.MAIL))
                    {
                        mailSupported = true;
                        String sSubject = "Support-Ticket";
                        Locale locale = LanguageResourceBundle.getLocalee();
                        StringBuilder sbBody = new StringBuilder();
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Descrizione del problema: prego compilare");
                        }
                        else
                        {
                            sbBody.append("Beschreibung des Problems: bitte ausfüllen");
                        }
                        sbBody.append("\n");
                        sbBody.append("\n");
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Sistema operativo: ").append(System.getProperty("os.name"));
                        }
                        else
                        {
                            sbBody.append("Betriebssystem: ").append(System.getProperty("os.name"));
                        }
                        sbBody.append("\n");
                        sbBody.append("myAVA Version: 2026.07.06");
                        sbBody.append("\n");
                        sbBody.append("myAVA License Holder: ").append(LicenseRuntime.getLicenseUsername());
                        sbBody.append("\n");
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Come possiamo contattarvi: Telefono  +39 XXX XXX, email , ...");
                        }
                        else
                        {
                            sbBody.append("Wie können wir Sie kontaktieren: Telefon +39 XXX XXX, email , ...");
                        }
                        sbBody.append("\n");
                        sbBody.append("\n");
                        if (locale == Locale.ITALY)
                        {
                            sbBody.append("Si prega di allegare screenshot o file avax per aiutarvi a capire il problema.");
                        }
                        else
                        {
                            sbBody.append("Bitte hängen Sie auch Screenshots bzw. avax Dateien an die helfen das Problem nachzuvollziehen.");
                        }
                        sbBody.append("\n");

                        String sBody = sbBody.toString();
                        sBody = sBody.replaceAll("\\r\\n|\\r|\\n", "%0A");
                        sBody = sBody.replaceAll("\\s+", "%20");

                        URI mailto = new URI("mailto:info@vendor-site.example?subject=" + sSubject + "&body=" + sBody);
                        desktop.mail(mailto);
                    }
                }
                if (!mailSupported)
                {
                    DialogUtil.showAlertDialog(new Exception("No Email Action supported. Please write email to info@vendor-site.example!"), getOwner());
                }
            }
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, "No Email Action supported. Please write email to info@vendor-site.example!", getOwner());
        }
    }

    /**
     * Telefonsupport anzeigen
     */
    @FXML
    protected void handleTelefonSupportMenuAction()
    {
        try
        {
            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setHeaderText(resourceBundleHelper.getResourceString("menu.telefonSupport") + "\n+39 0000 000000");

            if (getOwner() != null)
            {
                alert.initOwner(getOwner());
            }

            alert.showAndWait();
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    // ---   Funktionen für Promo   --------------------------------------------------------------

    /**
     * PromoCode anfordern/versenden von bestehendem Mailprogramm erstellen
     */
    @FXML
    protected void handlePromoCodeMenuAction()
    {
        try
        {
            boolean mailSupported = false;
            if (Desktop.isDesktopSupported())
            {
                Desktop desktop = Desktop.getDesktop();
                if (desktop.isSupported(Desktop.Action.MAIL))
                {
                    mailSupported = true;
                    String sSubject = "myAVA-Promo-Code";
                    Locale locale = LanguageResourceBundle.getLocalee();
                    StringBuilder sbBody = new StringBuilder();
                    if (locale == Locale.ITALY)
                    {
                        sbBody.append("Si prega di inviare l'e-mail compilata a info@vendor-site.example in modo da potervi inviare un codice promozionale. ");
                    }
                    else
                    {
                        sbBody.append("Bitte schicken sie die ausgefüllte Email an info@vendor-site.example damit wir Ihnen einen Promo Code zuschicken können.");
                    }

                    sbBody.append("\n");
                    sbBody.append("\n");

                    if (locale == Locale.ITALY)
                    {
                        sbBody.append("Nome: ").append("John").append("\n");
                        sbBody.append("Cognome: ").append("Doe").append("\n");
                    }
                    else
                    {
                        sbBody.append("Vorname: ").append("Max").append("\n");
                        sbBody.append("Nachname: ").append("Mustermann").append("\n");
                    }

                    sbBody.append("\n");
                    sbBody.append("\n");


                    if (locale == Locale.ITALY)
                    {
                        sbBody.append("--- Procedura ---").append("\n");
                        sbBody.append("1. Dopo aver ricevuto la vostra e-mail vi invieremo un codice promozionale XXXXXXXXXX-XXXXXXXXXX").append("\n");
                        sbBody.append("2. Potete comunicare questo codice promozionale a nuovi clienti interessati").append("\n");
                        sbBody.append(
                                "3. Per ogni nuovo cliente riceverete un voucher di 250€ (il nuovo cliente riceve uno sconto del 20 percento sui costi di licenza di myAVA nel 1° anno)").append(
                                "\n");
                    }
                    else
                    {
                        sbBody.append("--- Ablauf ---").append("\n");
                        sbBody.append("1. Nach Erhalt ihrer Email schicken wir Ihnen einen Promo-Code XXXXXXXX-XXXXXXXX zu").append("\n");
                        sbBody.append("2. Diesen Promo Code können sie an Interessierte Neukunden weitergeben").append("\n");
                        sbBody.append(
                                "3. Für jeden Neukunden der mit ihrem Promo-Code myAVA erwirbt  erhalten Sie einen 250€ Gutschein (der Neukunde erhält 20 Prozent Rabatt auf die Lizenzkosten von myAVA im 1. Jahr)").append(
                                "\n");
                    }

                    sbBody.append("\n");

                    String sBody = sbBody.toString();
                    sBody = sBody.replaceAll("\\r\\n|\\r|\\n", "%0A");
                    sBody = sBody.replaceAll("\\s+", "%20");

                    URI mailto = new URI("mailto:info@vendor-site.example?subject=" + sSubject + "&body=" + sBody);
                    desktop.mail(mailto);
                }
            }
            if (!mailSupported)
            {
                DialogUtil.showAlertDialog(new Exception("No Email Action supported. Please write email to info@vendor-site.example!"), getOwner());
            }
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, "No Email Action supported. Please write email to info@vendor-site.example!", getOwner());
        }
    }

    // ---   Funktionen für Info/About   ---------------------------------------------------------

    /**
     * Info über myAVA anzeigen
     */
    @SuppressWarnings("unchecked")
    @FXML
    protected void handleInfoMenuAction()
    {
        try
        {
            LOGGER.info("About to load info");

            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setTitle(resourceBundleHelper.getResourceString("menu.info"));
            alert.setHeaderText("myAVA " + resourceBundleHelper.getResourceString("desc.properties"));

            Label labelCopyright = new Label("Copyright © Sample Vendor");

            TableView<AboutProperty> tableAbout = new TableView<>();

            ObservableList<TableColumn<AboutProperty, ?>> columns = tableAbout.getColumns();

            TableColumn<AboutProperty, String> propertyCol = new TableColumn<>(
                    resourceBundleHelper.getResourceString("table.column.property"));
            propertyCol.setCellValueFactory(evt -> _lambda$handleInfoMenuAction$0(evt));
            propertyCol.setPrefWidth(200);
            columns.add(propertyCol);
            TableColumn<AboutProperty, String> valueCol = new TableColumn<>(
                    resourceBundleHelper.getResourceString("table.column.value"));
            valueCol.setCellValueFactory(evt -> _lambda$handleInfoMenuAction$1(evt));
            valueCol.setPrefWidth(450);
            columns.add(valueCol);

            List<AboutProperty> aboutList = new ArrayList<>();
            aboutList.add(new AboutProperty("myAVA Version", "2026.07.06"));
            aboutList.add(new AboutProperty("myAVA Licence Holder ", LicenseRuntime.getLicenseOwner()));
            aboutList.add(new AboutProperty("myAVA License Validity", String.valueOf(LicenseRuntime.getLicenseExpire())));
            aboutList.add(new AboutProperty("myAVA License User", LicenseRuntime.getLicenseUsername()));
            if (LicenseRuntime.getLicenseModules() != null && !LicenseRuntime.getLicenseModules().isEmpty())
            {
                aboutList.add(new AboutProperty("myAVA License Module", String.join(",", LicenseRuntime.getLicenseModules())));
            }
            String loggingName = "myAVA Logging";
            if (Logging.LOGGER_FILE != null)
            {
                aboutList.add(new AboutProperty(loggingName, Logging.LOGGER_FILE.toString()));
            }
            tableAbout.setOnMousePressed(evt -> _lambda$handleInfoMenuAction$2(tableAbout, loggingName, evt));
            tableAbout.setOnKeyPressed(new EventHandler<KeyEvent>()
            {
                final KeyCodeCombination copyKeyCodeCompination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_ANY);

                @Override
                public void handle(final KeyEvent event)
                {
                    if (copyKeyCodeCompination.match(event))
                    {
                        try
                        {
                            ObservableList<AboutProperty> selectedItems = tableAbout.getSelectionModel().getSelectedItems();
                            if (selectedItems != null && !selectedItems.isEmpty())
                            {
                                StringBuilder sb = new StringBuilder();
                                for (AboutProperty tva : selectedItems)
                                {
                                    sb.append(tva.getNameProperty().get());
                                    sb.append("\t");
                                    sb.append(tva.getValueProperty().get());
                                }

                                ClipboardContent clipboardContent = new ClipboardContent();
                                clipboardContent.putString(sb.toString());
                                Clipboard.getSystemClipboard().setContent(clipboardContent);
                            }
                        }
                        catch (Exception e)
                        {
                            DialogUtil.showAlertDialog(e, getOwner());
                        }
                    }
                }
            });

            aboutList.add(new AboutProperty("Java home", System.getProperty("java.home")));
            aboutList.add(new AboutProperty("Java vendor", System.getProperty("java.vendor")));
            RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
            List<String> jvmArgs = runtimeMXBean.getInputArguments();
            if (jvmArgs != null)
            {
                String sJvmArgs = String.join(" ", jvmArgs);
                if (!sJvmArgs.trim().isEmpty())
                {
                    aboutList.add(new AboutProperty("Java VM arguments ", sJvmArgs.trim()));
                }
            }
            aboutList.add(new AboutProperty("Java version", System.getProperty("java.version")));
            aboutList.add(new AboutProperty("JavaFX version", System.getProperty("javafx.version")));
            aboutList.add(new AboutProperty("Operating system architecture", System.getProperty("os.arch")));
            aboutList.add(new AboutProperty("Operating system name", System.getProperty("os.name")));
            aboutList.add(new AboutProperty("Operating system version", System.getProperty("os.version")));
            aboutList.add(new AboutProperty("User directory", System.getProperty("user.dir")));
            aboutList.add(new AboutProperty("User home", System.getProperty("user.home")));
            aboutList.add(new AboutProperty("User name", System.getProperty("user.name")));

            DecimalFormat df = new DecimalFormat("#,###,###,##0");
            LOGGER.info("totalMemory=" + Runtime.getRuntime().totalMemory() + "\tmaxMemory=" + Runtime.getRuntime().maxMemory() + "\tfreeMemory=" +
                    Runtime.getRuntime().freeMemory());
            aboutList.add(new AboutProperty("Memory Java Max", df.format(Runtime.getRuntime().maxMemory())));
            aboutList.add(new AboutProperty("Memory Java Total ", df.format(Runtime.getRuntime().totalMemory())));
            aboutList.add(new AboutProperty("Memory Java Free", df.format(Runtime.getRuntime().freeMemory())));

            // Sprache
            aboutList.add(new AboutProperty("Locale", LanguageResourceBundle.getLocalee().getDisplayLanguage()));

            // Screen
            Screen primarySceen = Screen.getPrimary();
            Rectangle2D primaryScreenBounds = primarySceen.getVisualBounds();
            aboutList.add(new AboutProperty("Screen", primaryScreenBounds.getWidth() + " × " + primaryScreenBounds.getHeight()));


            ObservableList<AboutProperty> aboutData = FXCollections.observableArrayList(aboutList);
            tableAbout.setItems(aboutData);

            VBox vbox = new VBox();
            vbox.setSpacing(5);
            vbox.setPadding(new Insets(10, 0, 0, 10));
            vbox.getChildren().addAll(labelCopyright, tableAbout);

            alert.setResizable(true);
            alert.getDialogPane().setPrefSize(700, 400);

            if (Resources.IMAGE_MYAVA_ICO!=null)
            {
                ((Stage) alert.getDialogPane().getScene().getWindow()).getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }

            alert.getDialogPane().setContent(vbox);

            if (getOwner() != null)
            {
                alert.initOwner(getOwner());
            }

            alert.showAndWait();
        }
        catch (Exception e)
        {
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }
}
