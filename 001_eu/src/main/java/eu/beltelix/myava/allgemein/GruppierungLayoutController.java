/*
 * JavaFX controller for a tab pane that shows a project's groupings. The first tab, from the FXML,
 * holds a sortable table of the fixed work categories. updateData rebuilds every later tab: a
 * read-only cost-category tab taken from the configuration, two fixed project groups, then one
 * closable tab per user group in the project's Information. Each user-group tab sits four places
 * after its index in that group list, so closing or moving a tab updates the list in step.
 * FXMLLoader must call initialize before updateData, because initialize creates the bundle helper
 * and the table's backing list. Groups can only be added after updateData has set the project.
 */
package eu.beltelix.myava.allgemein;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Arbeitskategorie;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Gruppe.Wert;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ConfigurationUtil;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Window;

/**
 * Controller for Information / Allgemein / Gruppierung Details
 */
public class GruppierungLayoutController implements Initializable {
    /** The path to the FXML file */
    static public final String RESOURCE_LOCATION = "eu/beltelix/myava/allgemein/GruppierungLayout.fxml";

    /** Resource bundle */
    static public final String RESOURCE_BUNDLE = "eu/beltelix/myava/allgemein/GruppierungLayout";

    // Resource Keys
    static final String RESOURCE_KEY_KOSTEN_KATEGORIE = "kostenkategorie";
    /**
     * Resource keys for the tab titles and descriptions of the cost-category, Bauteil-label and
     * Teilabschnitt tabs that updateData builds.
     */
    static final String RESOURCE_KEY_KOSTEN_KATEGORIE_BESCHREIBUNG = "kostenkategorieBeschreibung";

    static final String RESOURCE_KEY_BAUTEIL_LABEL = "bauteilLabel";
    static final String RESOURCE_KEY_BAUTEIL_LABEL_BESCHREIBUNG = "bauteilLabelBeschreibung";

    static final String RESOURCE_KEY_TEILABSCHNITT = "teilabschnitt";
    static final String RESOURCE_KEY_TEILABSCHNITT_BESCHREIBUNG = "teilabschnittBeschreibung";

    /**
     * Keys for the confirmation shown when a non-empty group tab is closed. The message key is
     * formatted with the group name and the summed reference count.
     */
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_TITLE = "dialog.gruppe.loeschen.title";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_MSG = "dialog.gruppe.loeschen.msg";
    static final String RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT = "dialog.wert.loeschen.content";

    /**
     * Labels for the context-menu items that move a group tab one place left or right.
     */
    static final String RESOURCE_KEY_MENU_ITEM_LINKS = "menu.item.links";
    static final String RESOURCE_KEY_MENU_ITEM_RECHTS = "menu.item.rechts";

    private static final Logger LOGGER = Logger.getLogger(GruppierungLayoutController.class.getName());

    /**
     * Sends this logger's output to the shared file handler when one exists. A SecurityException
     * only costs that file output, so the class still loads.
     */
    static
    {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
            // ignore issues to not add file handler
        }
    }
    
    /**
     * The project being shown. It is set by updateData and is null until then. Adding a group
     * earlier throws a NullPointerException, which the callers catch and show in an alert.
     */
    Project proj;

    @FXML
    TabPane tabPane;
    
    @FXML
    protected SplitMenuButton splitMenuButtonAdd;

    @FXML
    Tab tabArbeitskategorie;

    @FXML
    TableView<Arbeitskategorie> tblArbeitskategorie;

    @FXML
    TableColumn<Arbeitskategorie, String> colSOA;

    @FXML
    TableColumn<Arbeitskategorie, String> colBeschreibungDe;

    @FXML
    TableColumn<Arbeitskategorie, String> colBeschreibungIt;

    @FXML
    TableColumn<Arbeitskategorie, BigDecimal> colLohnkostenanteil;

    /**
     * Backing list for the work-category table, created in initialize and refilled by updateData.
     * The table itself shows a SortedList view of it.
     */
    ObservableList<Arbeitskategorie> detailData;

    /**
     * Resource bundle helper
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Get the current stage window
     *
     * @return the window
     */
    protected Window getOwner() {
        // Returns null while the tab pane is not yet in a scene, or its scene has no window;
        // alerts then open without an owner.
        Window owner = null;
        if ((tabPane != null) && (tabPane.getScene() != null)) {
            owner = tabPane.getScene().getWindow();
        }
        return owner;
    }

    /**
     * Handler for adding an empty group; initialize also wires it to the first split-menu item.
     * Any failure, including a missing project, is shown in an alert instead of being thrown.
     */
    @FXML
    protected void handleAddGruppe() {
        try {
			Gruppe g = ProjectUtil.createGruppe();
			_addGruppe(g);
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

	/**
	 * Registers a new group on the project and opens its tab. Information is created on demand for
	 * projects that have none.
	 */
	void _addGruppe(Gruppe g) throws IOException {
		if (proj.getInformation()==null)
			proj.setInformation(new Information());
		// The group is appended before its tab is. Both then sit at the end of their lists, so the
		// offset of four between tab index and list index still holds.
		proj.getInformation().getGruppe().add(g);
		Tab t=addGruppe(g, proj.getInformation().getGruppe());
		// Switches to the new tab so the user can edit the group at once.
		tabPane.getSelectionModel().select(t);
	}
    
    /**
     * Opens a user-group tab: no fixed title or description, closable and movable because a group
     * list is passed.
     */
    Tab addGruppe(Gruppe g, List<Gruppe> lgruppe) throws IOException {
    	return addGruppe(g, lgruppe, null, null);
    }
        
    /**
     * Builds one group tab from GruppeLayout.fxml and appends it to the tab pane. When lgruppe is
     * null the tab is fixed: it cannot be closed and has no context menu. This is used for the
     * Bauteil and Teilabschnitt groups. Otherwise the tab belongs to lgruppe, the list that
     * closing removes from and that the move actions reorder. fixedTabName and desc are handed to
     * the group controller unchanged.
     */
    Tab addGruppe(Gruppe g, List<Gruppe> lgruppe, String fixedTabName, String desc) throws IOException {
        // Add tab to tab list
        Tab tab = new Tab();

        // Set name with binding
        StringProperty tabTextProperty = new SimpleStringProperty();

        // Set content to tab
        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/GruppeLayout");
        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                .getResource("eu/beltelix/myava/allgemein/GruppeLayout.fxml"), resourceBundle);
        // A fresh loader per tab, so every group gets its own controller instance and node tree.
        Node node = fxmlLoader.load();
        GruppeLayoutController layoutController = (GruppeLayoutController) fxmlLoader.getController();
        // The tab title is bound to tabTextProperty, so it shows whatever the group controller
        // writes there.
        layoutController.updateData(proj, g, tabTextProperty, fixedTabName, desc);
        tab.setContent(node);
        tab.textProperty().bind(tabTextProperty);
        tabPane.getTabs().add(tab);
        if (lgruppe==null)
            tab.setClosable(false);
        else {      
			// Closing a group with no values removes it without asking. Otherwise the dialog
			// reports how often its values are referenced in the project.
			tab.setOnCloseRequest(e->{
				LOGGER.info("Try to close "+tab.getId());
				Optional<ButtonType> result;
				if (g.getWert().isEmpty())
					result=Optional.of(ButtonType.OK);
				else {
					// Show confirmation dialog
					Alert alert = new Alert(AlertType.CONFIRMATION);
					alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_TITLE));
					int cnt=0;
					// Adds up the references of every value of the group. For example, three
					// values used 2, 0 and 5 times give 7 in the message.
					for (Wert gw:g.getWert())
						cnt+=GruppenUtil.getReferenceCount(proj, gw);
					String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_MSG, g.getName(), cnt);
					alert.setHeaderText(msg);
					alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DIALOG_LOESCHEN_CONTENT));
					if (getOwner() != null)
						alert.initOwner(getOwner());
					result = alert.showAndWait();
				}
				// Only an explicit OK deletes the group from the project. Cancel or a dismissed
				// dialog consumes the event, so the tab stays open.
				if (result.isPresent() && result.get() == ButtonType.OK) {
					GruppenUtil.removeGruppe(proj, g);
				} else
					e.consume();
			});

			ContextMenu contextMenu = new ContextMenu();
			// number of tabs in front of the user defined groups
			int fixedTabs=4;
			{
				MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_MENU_ITEM_LINKS));
				upMenuItem.setMnemonicParsing(false);
				FontAwesomeIconView fa = new FontAwesomeIconView(FontAwesomeIcon.ARROW_LEFT);
				upMenuItem.setGraphic(fa);
				contextMenu.getItems().add(upMenuItem);
				// The tab is looked up again on each click because earlier moves may have shifted
				// it.
				upMenuItem.setOnAction(event->{
					int i=tabPane.getTabs().indexOf(tab);
					// Tab 4 is the first user group and cannot move left past the fixed tabs. For
					// tab 6, list entries 2 and 1 are swapped and the tab moves to index 5.
					if (i>fixedTabs) {
						Collections.swap(lgruppe, i-fixedTabs, i-fixedTabs-1);
						// The list swap and the tab move are done together so that list order
						// keeps matching tab order.
						Tab tt=tabPane.getTabs().remove(i);
						tabPane.getTabs().add(i-1, tt);
						// Selects the tab at its new place so repeated clicks keep moving the same
						// group.
						tabPane.getSelectionModel().select(i-1);
					}
				});
			}
			{
				MenuItem downMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_MENU_ITEM_RECHTS));
				downMenuItem.setMnemonicParsing(false);
				FontAwesomeIconView fac = new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT);
				downMenuItem.setGraphic(fac);
				contextMenu.getItems().add(downMenuItem);
				downMenuItem.setOnAction(event->{
					int i=tabPane.getTabs().indexOf(tab);
					// The last tab cannot move right. For tab 5 of 8, list entries 1 and 2 are
					// swapped and the tab moves to index 6.
					if (i<tabPane.getTabs().size()-1) {
						Collections.swap(lgruppe, i-fixedTabs, i-fixedTabs+1);
						Tab tt=tabPane.getTabs().remove(i);
						tabPane.getTabs().add(i+1, tt);
						tabPane.getSelectionModel().select(i+1);
					}
				});
			}
			tab.setContextMenu(contextMenu);
        }
        return tab;
    }
  
    /**
     * {@inheritDoc}
     */
    public void initialize(URL location, ResourceBundle resources) {
        LOGGER.info("Init called");

        // Wraps the bundle injected by FXMLLoader; addGruppe and updateData read their dialog,
        // menu and tab texts through it.
        resourceBundleHelper = new ResourceBundleHelper(resources);
        
		tabPane.getStylesheets().add("styles/tabPanePadding.css");
		tabPane.getStyleClass().add("contentAusschreibung");

		// The menu text comes from the UI locale: Italian for Locale.ITALY, German for any other
		// locale.
		MenuItem miEmpty=new MenuItem(LanguageResourceBundle.getLocalee()==Locale.ITALY?"Aggiungi un modello di gruppo vuoto":"Leere Gruppenvorlage hinzufügen");
		splitMenuButtonAdd.getItems().add(miEmpty);
		miEmpty.setOnAction(event -> { handleAddGruppe(); });
		
		// Second menu item: adds a ready-made TOL group with twenty predefined values, TOL.1 to
		// TOL.20.
		MenuItem miTOL=new MenuItem("TOL - Tipologie Omogenee di Lavorazioni ");
		String descDE="Kostenindizes für homogene Arten von Arbeitsleistungen";
		String descIT="Indici di costo per le tipologie omogenee di lavorazioni";
		// Only used for choosing a language. The group itself receives both descDE and descIT.
		String descTOL=LanguageResourceBundle.getLocalee()==Locale.ITALY?descIT:descDE;
		splitMenuButtonAdd.getItems().add(miTOL);
		miTOL.setOnAction(event->{
			try {
				// The template is built fully before _addGruppe, so the tab opens with all values
				// present.
				Gruppe g = ProjectUtil.createGruppe();
				g.setName("TOL");
				// Each language entry is looked up or created by language code and then filled, so
				// the group carries a German and an Italian description.
				LanguageStringUtil.retrieveOrInitLanguageString(g.getDescription(),"de").setValue(descDE);
				LanguageStringUtil.retrieveOrInitLanguageString(g.getDescription(),"it").setValue(descIT);
				{
					// Each value is created the same way: a new value, its TOL name, a de and an
					// it description, then appended. The list order sets the order TOL.1 to
					// TOL.20.
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.1");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Opere edili su edifici e manufatti non soggetti a tutela dei beni culturali");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Opere edili su edifici e manufatti non soggetti a tutela dei beni culturali");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.2");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Opere edili su edifici e manufatti soggetti a tutela dei beni culturali");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Opere edili su edifici e manufatti soggetti a tutela dei beni culturali");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.3");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Scavi archeologici, restauri specialistici di beni del patrimonio culturale e di interesse storico");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Scavi archeologici, restauri specialistici di beni del patrimonio culturale e di interesse storico");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.4");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Lavori di movimento terra, demolizioni, opere di protezione ambientale, ingegneria naturalistica e opere a verde");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Lavori di movimento terra, demolizioni, opere di protezione ambientale, ingegneria naturalistica e opere a verde");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.5");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Pavimentazioni in conglomerato bituminoso");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Pavimentazioni in conglomerato bituminoso");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.6");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Strutture, opere di ingegneria e manufatti in acciaio");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Strutture, opere di ingegneria e manufatti in acciaio");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.7");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Strutture, opere di ingegneria e manufatti in calcestruzzo armato, anche prefabbricato");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Strutture, opere di ingegneria e manufatti in calcestruzzo armato, anche prefabbricato");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.8");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Strutture, opere di ingegneria e manufatti in legno");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Strutture, opere di ingegneria e manufatti in legno");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.9");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Gallerie e opere d'arte nel sottosuolo realizzate con metodo tradizionale");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Gallerie e opere d'arte nel sottosuolo realizzate con metodo tradizionale");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.10");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Gallerie e opere d'arte nel sottosuolo realizzate con metodo meccanizzato");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Gallerie e opere d'arte nel sottosuolo realizzate con metodo meccanizzato");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.11");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Acquedotti, gasdotti, opere di irrigazione e fognature");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Acquedotti, gasdotti, opere di irrigazione e fognature");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.12");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Opere marittime e lavori di dragaggio, opere fluviali e di difesa del suolo");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Opere marittime e lavori di dragaggio, opere fluviali e di difesa del suolo");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.13");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Impianti per la produzione, trasformazione e distribuzione di energia elettrica in alta e media tensione per la trazione elettrica e l'illuminazione pubblica");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Impianti per la produzione, trasformazione e distribuzione di energia elettrica in alta e media tensione per la trazione elettrica e l'illuminazione pubblica");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.14");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Impianti elettrici, tecnologici, radiotelefonici e antintrusione");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Impianti elettrici, tecnologici, radiotelefonici e antintrusione");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.15");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Impianti meccanici, termici, di condizionamento, idrico sanitari e trasportatori");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Impianti meccanici, termici, di condizionamento, idrico sanitari e trasportatori");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.16");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Impianti di potabilizzazione e depurazione");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Impianti di potabilizzazione e depurazione");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.17");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Impianti di segnalamento, sicurezza del traffico e telecomunicazioni");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Impianti di segnalamento, sicurezza del traffico e telecomunicazioni");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.18");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Armamento ferroviario");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Armamento ferroviario");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.19");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Opere di fondazione speciale, indagini geologiche e geotecniche");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Opere di fondazione speciale, indagini geologiche e geotecniche");
					g.getWert().add(wert);
				}
				{
					Wert wert = ProjectUtil.createGruppeWert();
					wert.setName("TOL.20");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"de").setValue("Conferimento rifiuti a impianto di smaltimento o recupero");
					LanguageStringUtil.retrieveOrInitLanguageString(wert.getBeschreibung(),"it").setValue("Conferimento rifiuti a impianto di smaltimento o recupero");
					g.getWert().add(wert);
				}
				// Goes through the same path as an empty group: attach to the project, open the
				// tab, select it.
				_addGruppe(g);
			} catch (Exception e) {
				// Any failure while building or attaching the template is shown in an alert, and
				// no tab is added.
				DialogUtil.showAlertDialog(e, getOwner());
			}
		});
		
		// Each column reads a property of the work-category bean, so the cells follow changes to
		// those properties.
		colSOA.setCellValueFactory(
				(param)->param.getValue().soaProperty());
		
		colBeschreibungDe.setCellValueFactory(
				(param)->param.getValue().beschreibungDeProperty());

		colBeschreibungIt.setCellValueFactory(
				(param)->param.getValue().beschreibungItProperty());

		colLohnkostenanteil.setCellValueFactory(
				(param)->param.getValue().lohnkostenanteilProperty());
		// Shows the labour share with NumberToFormat.format2 and a percent sign. Empty rows and
		// null values show no text, so reused cells do not keep old numbers.
		colLohnkostenanteil.setCellFactory((column)->new TableCell<Arbeitskategorie, BigDecimal>() {
			@Override
			protected void updateItem(BigDecimal item, boolean empty) {
				super.updateItem(item, empty);

				if ((item != null) && (empty == false)) {
					setText(NumberToFormat.format2(item)+" %");
				} else {
					setText(null);
				}
			}
		});
		// Umordnen für Italienisch
		{
			// Under an Italian UI locale the German column is removed and put back one place
			// later, which swaps it with its right neighbour. With the order SOA, De, It, the
			// result is SOA, It, De.
			Locale locale = LanguageResourceBundle.getLocalee();
			if (locale==Locale.ITALY) {
				int i=tblArbeitskategorie.getColumns().indexOf(colBeschreibungDe);
				tblArbeitskategorie.getColumns().add(i+1, tblArbeitskategorie.getColumns().remove(i));
			}
		}
		
		detailData = FXCollections.observableArrayList();
		// The table shows a sorted view of detailData. Binding the view's comparator to the
		// table's means a click on a header sorts the view only and leaves detailData in its
		// order.
		SortedList<Arbeitskategorie> sortedList = new SortedList<Arbeitskategorie>(detailData);
		tblArbeitskategorie.setItems(sortedList);
		sortedList.comparatorProperty().bind(tblArbeitskategorie.comparatorProperty());

		// The table menu button lets the user show or hide columns.
		tblArbeitskategorie.getStylesheets().add("styles/noAlternateRowHighlightingInEmptyRows.css");
		tblArbeitskategorie.setTableMenuButtonVisible(true);

	}

    /**
     * Rebuilds the whole view for a project. Calling it again for another project drops the old
     * group tabs and creates new ones. Any exception stops the rebuild and is shown in an alert,
     * so the tabs built before the failure stay in place.
     */
    public void updateData(Project proj) {
    	this.proj = proj;

    	try {
	        detailData.clear();
	        // The work-category rows are the fixed entries from Constants; they do not depend on
	        // the project.
	        detailData.addAll(Constants.ARBEITSKATEGORIEN);

			// Remove all tabs except the first one
	        while (tabPane.getTabs().size() > 1) {
	            // Keeps only the FXML tab at index 0. Every other tab is created again below, so
	            // this loop stops tabs from doubling.
	            tabPane.getTabs().removeLast();
	        }

			Information information = ProjectUtil.getInformation(proj);
			// The project's language is used here, not the UI locale used in initialize.
			Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
			// Only one description column is shown, chosen by the project language and not the UI
			// locale. The other column is made visible again, so a later call with the other
			// language shows the matching column.
			if (localeCurrent == Locale.ITALY) {
				colBeschreibungDe.setVisible(false);
				colBeschreibungIt.setVisible(true);
			} else {
				colBeschreibungIt.setVisible(false);
				colBeschreibungDe.setVisible(true);
			}

			{
		        // Add second tab for Kostenkategorie
		        Tab tab = new Tab();
		        // The cost-category tab is reference data and cannot be closed.
		        tab.setClosable(false);

		        // Set name with binding
		        StringProperty tabTextProperty = new SimpleStringProperty();
		        tabTextProperty.setValue(resourceBundleHelper.getResourceString(RESOURCE_KEY_KOSTEN_KATEGORIE));
		        tab.textProperty().bind(tabTextProperty);

				// Kostenkategorie
				Configuration configuration = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
				// If the configuration could not be loaded, the loading call reports nothing here;
				// its return value is used as is.
				Kategorie kategorie = configuration.getKostenkategorie();

		        // Set content to tab
		        ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/allgemein/KategorieLayout");
		        FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
		                .getResource("eu/beltelix/myava/allgemein/KategorieLayout.fxml"), resourceBundle);
		        Node node = fxmlLoader.load();
		        KategorieLayoutController layoutController = (KategorieLayoutController) fxmlLoader.getController();
				// Editing is switched off before the data is set, so the configuration's cost
				// categories are shown read-only inside the project view.
				layoutController.disableEditing();
		        layoutController.updateData(kategorie, resourceBundleHelper.getResourceString(RESOURCE_KEY_KOSTEN_KATEGORIE_BESCHREIBUNG));
				tab.setContent(node);
		        
		        // Appended as index 1, right after the work-category tab, as the offset of four in
		        // addGruppe expects.
		        tabPane.getTabs().add(tab);
	        }
	        
				// Weitere Gruppen
			addGruppe(information.getBauteilLabel(), null, resourceBundleHelper.getResourceString(RESOURCE_KEY_BAUTEIL_LABEL), resourceBundleHelper.getResourceString(RESOURCE_KEY_BAUTEIL_LABEL_BESCHREIBUNG));
			
			// The Bauteil-label group, added just above, and this Teilabschnitt group become tabs
			// 2 and 3. A null list makes both fixed, and they get their titles and descriptions
			// from resource keys.
			addGruppe(information.getTeilabschnitt(), null, resourceBundleHelper.getResourceString(RESOURCE_KEY_TEILABSCHNITT), resourceBundleHelper.getResourceString(RESOURCE_KEY_TEILABSCHNITT_BESCHREIBUNG));

			// User groups follow from index 4, in list order, each closable and movable because
			// the live list is passed.
			if (!information.getGruppe().isEmpty()) {
				List<Gruppe> lgruppe = proj.getInformation().getGruppe();
				// The loop runs by index over the live list, which is the same list the close and
				// move actions change later.
				for (int i=0;i<lgruppe.size();i++) {
					Gruppe g=lgruppe.get(i);
					addGruppe(g, lgruppe);
				}
			}
			
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

}
