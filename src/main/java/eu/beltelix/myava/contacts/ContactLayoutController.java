/*
 * Shows one project contact in a ControlsFX PropertySheet and writes the user's edits back into
 * it. The caller first triggers initialize, which sets up the resource helper, and then calls
 * updateData. updatePropertySheet wraps the contact in a ProjectContact2 and adds one ContactItem
 * per visible field; which fields appear depends on the affiliation type. ContactItem converts
 * values between the contact's types and what the editors show. ContactPropertyEditorFactory
 * supplies choice editors built from localized lists and from static South Tyrol town tables. A
 * change of affiliation rebuilds the whole sheet.
 */
package eu.beltelix.myava.contacts;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.ProjectContact2;
import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LegalType;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.math.BigInteger;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

/**
 * This class controls the entering of contacts.
 * 
 * <p>
 * For better understanding of the data structure:<br>
 * A contact consists of {@link Contact} plus {@link Infos}.
 */
public class ContactLayoutController implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/contacts/ContactLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/contacts/ContactLayout";

	/**
	 * These key strings have the same values as the ContactItem.KEY_ constants, so the labels that
	 * ContactItem.getDescription looks up come from the same bundle entries.
	 */
	static final String RESOURCE_KEY_TYP = "typ";
	static final String RESOURCE_KEY_TYP_AMT = "typAmt";
	static final String RESOURCE_KEY_TYP_GEMEINDE = "typGemeinde";
	static final String RESOURCE_KEY_TYP_FIRMA = "typFirma";
	static final String RESOURCE_KEY_TYP_PERSON = "typPerson";
	static final String RESOURCE_KEY_RECHTSFAEHIGKEIT = "rechtsfaehigkeit";
	static final String RESOURCE_KEY_RECHTSFAEHIGKEIT_NATUERLICHE_PERSON = "rechtsfaehigkeitNatuerlichePerson";
	static final String RESOURCE_KEY_RECHTSFAEHIGKEIT_JURISTISCHE_PERSON = "rechtsfaehigkeitJuristischePerson";
	static final String RESOURCE_KEY_BEZEICHNUNG = "bezeichnung";
	static final String RESOURCE_KEY_TITEL = "titel";
	static final String RESOURCE_KEY_NACHNAME = "nachname";
	static final String RESOURCE_KEY_VORNAME = "vorname";
	static final String RESOURCE_KEY_ADRESSE = "adresse";
	static final String RESOURCE_KEY_ORT = "ort";
	static final String RESOURCE_KEY_POSTLEITZAHL = "postleitzahl";
	static final String RESOURCE_KEY_LAND = "land";
	static final String RESOURCE_KEY_PEC_EMAIL = "pecEmail";
	static final String RESOURCE_KEY_TELEFONNUMMER = "telefonnummer";
	static final String RESOURCE_KEY_STEUERNUMMER = "steuernummer";
	static final String RESOURCE_KEY_MWSTNUMMER = "mwstNummer";
	static final String RESOURCE_KEY_GEBURTSDATUM = "geburtsdatum";
	static final String RESOURCE_KEY_GEBURTSORT = "geburtsort";
	static final String RESOURCE_KEY_GEBURTSLAND = "geburtsland";
	static final String RESOURCE_KEY_INPS_MATRIKELNUMMER = "inpsMatrikelnummer";
	static final String RESOURCE_KEY_INAIL_MATRIKELNUMMER = "inailMatrikelnummer";
	static final String RESOURCE_KEY_BAUARBEITERKASSE_NUMMER = "bauarbeiterkasseNummer";
	static final String RESOURCE_KEY_BAUARBEITERKASSE_EINTRAGUNG = "bauarbeiterkasseEintragung";

	private static final Logger LOGGER = Logger.getLogger(ContactLayoutController.class.getName());

	/**
	 * Set by updateData and read by updatePropertySheet, which wraps it in a new ProjectContact2
	 * on every rebuild.
	 */
	ProjectContact contact;
	StringProperty tabText;

	@FXML
	PropertySheet propertySheet;

	/**
	 * Created in initialize and used by the lazy list getters and by ContactItem.getDescription,
	 * so none of those may run before initialize.
	 */
	private ResourceBundleHelper resourceBundleHelper;
	/**
	 * Lazy caches built on first use from the resource bundle. After that they stay fixed for the
	 * life of this controller.
	 */
	List<String> listRechtsfaehigkeit = null;
	List<String> listAffiliations = null;
	/**
	 * Both lists are sorted case-insensitively in the static block, each on its own. Index i in
	 * the German list therefore does not generally match index i in the Italian list.
	 */
	static final List<String> listGemeindeDe;
	static final List<String> listGemeindeIt;
	/**
	 * Postal codes in the unsorted insertion order of the German names. getPLZforDe pairs this
	 * list with listGemeindeDePlzOrder by index.
	 */
	static final List<BigInteger> listPlz;
	// German town names in the same (unsorted) order as listPlz
	private static final List<String> listGemeindeDePlzOrder;
	/**
	 * Values offered by the country editors. The combo box is made editable, so other codes can
	 * still be typed in.
	 */
	final List<String> listCountries = Arrays.asList("DE", "IT", "AT");

	/**
	 * Maps a German relation label to its resource key, for example "SiKo Planung" becomes
	 * "personRelationSiKoPlanung". Any other label is returned unchanged and used as the key
	 * itself. A null argument makes the string switch throw NullPointerException.
	 */
	public static String getResourceKeyForRelation(String personRelation) {
		return switch (personRelation) {
		case "Auftraggeber" -> "personRelationAuftraggeber";
		case "RUP Verfahrensverantwortlicher" -> "personRelationRupVerfahrensverantwortlicher";
		case "Projektant" -> "personRelationProjektant";
		case "SiKo Planung" -> "personRelationSiKoPlanung";
		case "Projektprüfer" -> "personRelationProjektpruefer";
		case "Bauleitung" -> "personRelationBauleitung";
		case "SiKo Bauleitung" -> "personRelationSiKoBauleitung";
		case "Abnahmeprüfer" -> "personRelationAbnahmepruefer";
		case "Technisches Amt" -> "personRelationTechnischesAmt";
		case "TU" -> "personRelationTU";
		default -> personRelation;
		};
	}

	static {

		// Attaches the shared file handler when one exists. A SecurityException from the logger is
		// swallowed so that class loading does not fail.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			// silenty ignore error in 'Logger'
		}
		// German and Italian names are added in pairs, so both temporary lists share the same
		// order, and listPlz follows that order too.
		List<String> listTmpDe = new ArrayList<>();
		List<String> listTmpIt = new ArrayList<>();
		listTmpDe.add("Abtei");
		listTmpIt.add("Badia");
		listTmpDe.add("Ahrntal");
		listTmpIt.add("Valle Aurina");
		listTmpDe.add("Aldein");
		listTmpIt.add("Aldino");
		listTmpDe.add("Algund");
		listTmpIt.add("Lagundo");
		listTmpDe.add("Altrei");
		listTmpIt.add("Anterivo");
		listTmpDe.add("Andrian");
		listTmpIt.add("Andriano");
		listTmpDe.add("Auer");
		listTmpIt.add("Ora");
		listTmpDe.add("Barbian");
		listTmpIt.add("Barbiano");
		listTmpDe.add("Bozen");
		listTmpIt.add("Bolzano");
		listTmpDe.add("Branzoll");
		listTmpIt.add("Bronzolo");
		listTmpDe.add("Brenner");
		listTmpIt.add("Brennero");
		listTmpDe.add("Brixen");
		listTmpIt.add("Bressanone");
		listTmpDe.add("Bruneck");
		listTmpIt.add("Brunico");
		listTmpDe.add("Burgstall");
		listTmpIt.add("Postal");
		listTmpDe.add("Corvara");
		listTmpIt.add("Corvara in Badia");
		listTmpDe.add("Deutschnofen");
		listTmpIt.add("Nova Ponente");
		listTmpDe.add("Enneberg");
		listTmpIt.add("Marebbe");
		listTmpDe.add("Eppan a.d.W.");
		listTmpIt.add("Appiano");
		listTmpDe.add("Feldthurns");
		listTmpIt.add("Velturno");
		listTmpDe.add("Franzensfeste");
		listTmpIt.add("Fortezza");
		listTmpDe.add("Freienfeld");
		listTmpIt.add("Campo di Trens");
		listTmpDe.add("Gais");
		listTmpIt.add("Gais");
		listTmpDe.add("Gargazon");
		listTmpIt.add("Gargazzone");
		listTmpDe.add("Glurns");
		listTmpIt.add("Glorenza");
		listTmpDe.add("Graun");
		listTmpIt.add("Curon");
		listTmpDe.add("Gsies");
		listTmpIt.add("Valle di Casies");
		listTmpDe.add("Hafling");
		listTmpIt.add("Avelengo");
		listTmpDe.add("Innichen");
		listTmpIt.add("San Candido");
		listTmpDe.add("Jenesien");
		listTmpIt.add("San Genesio");
		listTmpDe.add("Kaltern");
		listTmpIt.add("Caldaro");
		listTmpDe.add("Karneid");
		listTmpIt.add("Cornedo all'Isarco");
		listTmpDe.add("Kastelbell-Tschars");
		listTmpIt.add("Castelbello-Ciardes");
		listTmpDe.add("Kastelruth");
		listTmpIt.add("Castelrotto");
		listTmpDe.add("Kiens");
		listTmpIt.add("Chienes");
		listTmpDe.add("Klausen");
		listTmpIt.add("Chiusa");
		listTmpDe.add("Kuens");
		listTmpIt.add("Caines");
		listTmpDe.add("Kurtatsch a.d.W.");
		listTmpIt.add("Cortaccia s.S.d.V.");
		listTmpDe.add("Kurtinig a.d.W.");
		listTmpIt.add("Cortina s.S.d.V.");
		listTmpDe.add("Laas");
		listTmpIt.add("Lasa");
		listTmpDe.add("Lajen");
		listTmpIt.add("Laion");
		listTmpDe.add("Lana");
		listTmpIt.add("Lana");
		listTmpDe.add("Latsch");
		listTmpIt.add("Laces");
		listTmpDe.add("Laurein");
		listTmpIt.add("Lauregno");
		listTmpDe.add("Leifers");
		listTmpIt.add("Laives");
		listTmpDe.add("Lüsen");
		listTmpIt.add("Luson");
		listTmpDe.add("Mals im Vinschgau");
		listTmpIt.add("Malles Venosta");
		listTmpDe.add("Margreid a.d.W.");
		listTmpIt.add("Magrè s.S.d.V.");
		listTmpDe.add("Marling");
		listTmpIt.add("Marlengo");
		listTmpDe.add("Martell");
		listTmpIt.add("Martello");
		listTmpDe.add("Meran");
		listTmpIt.add("Merano");
		listTmpDe.add("Mölten");
		listTmpIt.add("Meltina");
		listTmpDe.add("Montan");
		listTmpIt.add("Montagna");
		listTmpDe.add("Moos in Passeier");
		listTmpIt.add("Moso in Passiria");
		listTmpDe.add("Mühlbach");
		listTmpIt.add("Rio di Pusteria");
		listTmpDe.add("Mühlwald");
		listTmpIt.add("Selva dei Molini");
		listTmpDe.add("Nals");
		listTmpIt.add("Nalles");
		listTmpDe.add("Naturns");
		listTmpIt.add("Naturno");
		listTmpDe.add("Natz-Schabs");
		listTmpIt.add("Naz-Sciaves");
		listTmpDe.add("Neumarkt");
		listTmpIt.add("Egna");
		listTmpDe.add("Niederdorf");
		listTmpIt.add("Villa Bassa");
		listTmpDe.add("Olang");
		listTmpIt.add("Valdaora");
		listTmpDe.add("Partschins");
		listTmpIt.add("Parcines");
		listTmpDe.add("Percha");
		listTmpIt.add("Perca");
		listTmpDe.add("Pfalzen");
		listTmpIt.add("Falzes");
		listTmpDe.add("Pfatten");
		listTmpIt.add("Vadena");
		listTmpDe.add("Pfitsch");
		listTmpIt.add("Val di Vizze");
		listTmpDe.add("Plaus");
		listTmpIt.add("Plaus");
		listTmpDe.add("Prad am Stilfserjoch");
		listTmpIt.add("Prato allo Stelvio");
		listTmpDe.add("Prags");
		listTmpIt.add("Braies");
		listTmpDe.add("Prettau");
		listTmpIt.add("Predoi");
		listTmpDe.add("Proveis");
		listTmpIt.add("Proves");
		listTmpDe.add("Rasen-Antholz");
		listTmpIt.add("Rasun-Anterselva");
		listTmpDe.add("Ratschings");
		listTmpIt.add("Racines");
		listTmpDe.add("Riffian");
		listTmpIt.add("Rifiano");
		listTmpDe.add("Ritten");
		listTmpIt.add("Renon");
		listTmpDe.add("Rodeneck");
		listTmpIt.add("Rodengo");
		listTmpDe.add("Salurn");
		listTmpIt.add("Salorno");
		listTmpDe.add("Sand in Taufers");
		listTmpIt.add("Campo Tures");
		listTmpDe.add("Sarntal");
		listTmpIt.add("Sarentino");
		listTmpDe.add("Schenna");
		listTmpIt.add("Scena");
		listTmpDe.add("Schlanders");
		listTmpIt.add("Silandro");
		listTmpDe.add("Schluderns");
		listTmpIt.add("Sluderno");
		listTmpDe.add("Schnals");
		listTmpIt.add("Senales");
		listTmpDe.add("Sexten");
		listTmpIt.add("Sesto");
		listTmpDe.add("St. Christina in Gröden");
		listTmpIt.add("S. Cristina Val Gardena");
		listTmpDe.add("St. Leonhard in Passeier");
		listTmpIt.add("S. Leonardo in Passiria");
		listTmpDe.add("St. Lorenzen");
		listTmpIt.add("S. Lorenzo di Sebato");
		listTmpDe.add("St. Martin in Passeier");
		listTmpIt.add("S. Martino in Passiria");
		listTmpDe.add("St. Martin in Thurn");
		listTmpIt.add("S. Martino in Badia");
		listTmpDe.add("St. Pankraz");
		listTmpIt.add("S. Pancrazio");
		listTmpDe.add("St. Ulrich in Gröden");
		listTmpIt.add("Ortisei");
		listTmpDe.add("Sterzing");
		listTmpIt.add("Vipiteno");
		listTmpDe.add("Stilfs");
		listTmpIt.add("Stelvio");
		listTmpDe.add("Taufers im Münstertal");
		listTmpIt.add("Tubre");
		listTmpDe.add("Terenten");
		listTmpIt.add("Terento");
		listTmpDe.add("Terlan");
		listTmpIt.add("Terlano");
		listTmpDe.add("Tiers");
		listTmpIt.add("Tires");
		listTmpDe.add("Tirol");
		listTmpIt.add("Tirolo");
		listTmpDe.add("Tisens");
		listTmpIt.add("Tesimo");
		listTmpDe.add("Toblach");
		listTmpIt.add("Dobbiaco");
		listTmpDe.add("Tramin a. d. W.");
		listTmpIt.add("Termeno s.S.d.V.");
		listTmpDe.add("Truden im Naturpark");
		listTmpIt.add("Trodena nel parco naturale");
		listTmpDe.add("Tscherms");
		listTmpIt.add("Cermes");
		listTmpDe.add("U. l. Frau - St. Felix");
		listTmpIt.add("Senale - San Felice");
		listTmpDe.add("Ulten");
		listTmpIt.add("Ultimo");
		listTmpDe.add("Vahrn");
		listTmpIt.add("Varna");
		listTmpDe.add("Villanders");
		listTmpIt.add("Villandro");
		listTmpDe.add("Villnöss");
		listTmpIt.add("Funes");
		listTmpDe.add("Vintl");
		listTmpIt.add("Vandoies");
		listTmpDe.add("Völs am Schlern");
		listTmpIt.add("Fiè allo Sciliar");
		listTmpDe.add("Vöran");
		listTmpIt.add("Verano");
		listTmpDe.add("Waidbruck");
		listTmpIt.add("Ponte Gardena");
		listTmpDe.add("Welsberg-Taisten");
		listTmpIt.add("Monguelfo-Tesido");
		listTmpDe.add("Welschnofen");
		listTmpIt.add("Nova Levante");
		listTmpDe.add("Wengen");
		listTmpIt.add("La Valle");
		listTmpDe.add("Wolkenstein in G.");
		listTmpIt.add("Selva di Val Gardena");
		// Arrays.asList over a copied array gives a fixed-size list that can still be sorted in
		// place. A copy is needed because listTmpDe is captured before sorting.
		listGemeindeDe = Arrays.asList(listTmpDe.toArray(new String[0]));
		listGemeindeIt = Arrays.asList(listTmpIt.toArray(new String[0]));
		// The immutable copy keeps the insertion order. It must be taken before the sort below, or
		// the index pairing with listPlz would be lost.
		listGemeindeDePlzOrder = List.copyOf(listTmpDe);
		listGemeindeDe.sort(String.CASE_INSENSITIVE_ORDER);
		listGemeindeIt.sort(String.CASE_INSENSITIVE_ORDER);
		// Each entry sits at the same index as its town in listGemeindeDePlzOrder. Inserting or
		// removing a town therefore needs a matching change here at the same position.
		listPlz = Arrays.asList(
				BigInteger.valueOf(39036), // Abtei, Badia
				BigInteger.valueOf(39030), // Ahrntal, Valle Aurina
				BigInteger.valueOf(39040), // Aldein, Aldino
				BigInteger.valueOf(39022), // Algund, Lagundo
				BigInteger.valueOf(39040), // Altrei, Anterivo
				BigInteger.valueOf(39010), // Andrian, Andriano
				BigInteger.valueOf(39040), // Auer, Ora
				BigInteger.valueOf(39040), // Barbian, Barbiano
				BigInteger.valueOf(39100), // Bozen, Bolzano
				BigInteger.valueOf(39051), // Branzoll, Bronzolo
				BigInteger.valueOf(39041), // Brenner, Brennero
				BigInteger.valueOf(39042), // Brixen, Bressanone
				BigInteger.valueOf(39031), // Bruneck, Brunico
				BigInteger.valueOf(39014), // Burgstall, Postal
				BigInteger.valueOf(39033), // Corvara, Corvara in Badia
				BigInteger.valueOf(39050), // Deutschnofen, Nova Ponente
				BigInteger.valueOf(39030), // Enneberg, Marebbe
				BigInteger.valueOf(39057), // Eppan a.d.W., Appiano
				BigInteger.valueOf(39040), // Feldthurns, Velturno
				BigInteger.valueOf(39045), // Franzensfeste, Fortezza
				BigInteger.valueOf(39040), // Freienfeld, Campo di Trens
				BigInteger.valueOf(39030), // Gais, Gais
				BigInteger.valueOf(39010), // Gargazon, Gargazzone
				BigInteger.valueOf(39020), // Glurns, Glorenza
				BigInteger.valueOf(39027), // Graun, Curon
				BigInteger.valueOf(39030), // Gsies, Valle di Casies
				BigInteger.valueOf(39010), // Hafling, Avelengo
				BigInteger.valueOf(39038), // Innichen, San Candido
				BigInteger.valueOf(39050), // Jenesien, San Genesio
				BigInteger.valueOf(39052), // Kaltern, Caldaro
				BigInteger.valueOf(39053), // Karneid, Cornedo all'Isarco
				BigInteger.valueOf(39020), // Kastelbell-Tschars, Castelbello-Ciardes
				BigInteger.valueOf(39040), // Kastelruth, Castelrotto
				BigInteger.valueOf(39030), // Kiens, Chienes
				BigInteger.valueOf(39043), // Klausen, Chiusa
				BigInteger.valueOf(39010), // Kuens, Caines
				BigInteger.valueOf(39040), // Kurtatsch a.d.W., CortacciaS.S.d.V.
				BigInteger.valueOf(39040), // Kurtinig a.d.W., CortinaS.S.d.V.
				BigInteger.valueOf(39023), // Laas, Lasa
				BigInteger.valueOf(39040), // Lajen, Laion
				BigInteger.valueOf(39011), // Lana, Lana
				BigInteger.valueOf(39021), // Latsch, Laces
				BigInteger.valueOf(39040), // Laurein, Lauregno
				BigInteger.valueOf(39055), // Leifers, Laives
				BigInteger.valueOf(39040), // Lüsen, Luson
				BigInteger.valueOf(39024), // Mals im Vinschgau, Malles Venosta
				BigInteger.valueOf(39040), // Margreid a.d.W., MagrèS.S.d.V.
				BigInteger.valueOf(39020), // Marling, Marlengo
				BigInteger.valueOf(39020), // Martell, Martello
				BigInteger.valueOf(39012), // Meran, Merano
				BigInteger.valueOf(39010), // Mölten, Meltina
				BigInteger.valueOf(39040), // Montan, Montagna
				BigInteger.valueOf(39013), // Moos in Passeier, Moso inPassiria
				BigInteger.valueOf(39037), // Mühlbach, Rio di Pusteria
				BigInteger.valueOf(39030), // Mühlwald, Selva dei Molini
				BigInteger.valueOf(39010), // Nals, Nalles
				BigInteger.valueOf(39025), // Naturns, Naturno
				BigInteger.valueOf(39040), // Natz-Schabs, Naz-Sciaves
				BigInteger.valueOf(39044), // Neumarkt, Egna
				BigInteger.valueOf(39039), // Niederdorf, Villa Bassa
				BigInteger.valueOf(39030), // Olang, Valdaora
				BigInteger.valueOf(39020), // Partschins, Parcines
				BigInteger.valueOf(39030), // Percha, Perca
				BigInteger.valueOf(39030), // Pfalzen, Falzes
				BigInteger.valueOf(39051), // Pfatten, Vadena
				BigInteger.valueOf(39049), // Pfitsch, Val di Vizze
				BigInteger.valueOf(39025), // Plaus, Plaus
				BigInteger.valueOf(39026), // Prad am Stilfserjoch, Prato allo Stelvio
				BigInteger.valueOf(39030), // Prags, Braies
				BigInteger.valueOf(39030), // Prettau, Predoi
				BigInteger.valueOf(39040), // Proveis, Proves
				BigInteger.valueOf(39030), // Rasen-Antholz, Rasun-Anterselva
				BigInteger.valueOf(39040), // Ratschings, Racines
				BigInteger.valueOf(39010), // Riffian, Rifiano
				BigInteger.valueOf(39054), // Ritten, Renon
				BigInteger.valueOf(39030), // Rodeneck, Rodengo
				BigInteger.valueOf(39040), // Salurn, Salorno
				BigInteger.valueOf(39032), // Sand in Taufers, Campo Tures
				BigInteger.valueOf(39058), // Sarntal, Sarentino
				BigInteger.valueOf(39017), // Schenna, Scena
				BigInteger.valueOf(39028), // Schlanders, Silandro
				BigInteger.valueOf(39020), // Schluderns, Sluderno
				BigInteger.valueOf(39020), // Schnals, Senales
				BigInteger.valueOf(39030), // Sexten, Sesto
				BigInteger.valueOf(39047), // St. Christina in Gröden, S. Cristina Val Gardena
				BigInteger.valueOf(39015), // St. Leonhard in Passeier, S. Leonardo in Passiria
				BigInteger.valueOf(39030), // St. Lorenzen, S. Lorenzo di Sebato
				BigInteger.valueOf(39010), // St. Martin in Passeier, S. Martino in Passiria
				BigInteger.valueOf(39030), // St. Martin in Thurn, S. Martino in Badia
				BigInteger.valueOf(39010), // St. Pankraz, S. Pancrazio
				BigInteger.valueOf(39046), // St. Ulrich in Gröden, Ortisei
				BigInteger.valueOf(39049), // Sterzing, Vipiteno
				BigInteger.valueOf(39020), // Stilfs, Stelvio
				BigInteger.valueOf(39020), // Taufers im Münstertal, Tubre
				BigInteger.valueOf(39030), // Terenten, Terento
				BigInteger.valueOf(39018), // Terlan, Terlano
				BigInteger.valueOf(39050), // Tiers, Tires
				BigInteger.valueOf(39019), // Tirol, Tirolo
				BigInteger.valueOf(39010), // Tisens, Tesimo
				BigInteger.valueOf(39034), // Toblach, Dobbiaco
				BigInteger.valueOf(39040), // Tramin a. d. W., TermenoS.S.d.V.
				BigInteger.valueOf(39040), // Truden im Naturpark, Trodena nel parco naturale
				BigInteger.valueOf(39010), // Tscherms, Cermes
				BigInteger.valueOf(39010), // U. l. Frau - St. Felix, Senale - San Felice
				BigInteger.valueOf(39016), // Ulten, Ultimo
				BigInteger.valueOf(39040), // Vahrn, Varna
				BigInteger.valueOf(39040), // Villanders, Villandro
				BigInteger.valueOf(39040), // Villnöss, Funes
				BigInteger.valueOf(39030), // Vintl, Vandoies
				BigInteger.valueOf(39050), // Völs am Schlern, Fiè allo Sciliar
				BigInteger.valueOf(39010), // Vöran, Verano
				BigInteger.valueOf(39040), // Waidbruck, Ponte Gardena
				BigInteger.valueOf(39035), // Welsberg-Taisten, Monguelfo-Tesido
				BigInteger.valueOf(39056), // Welschnofen, Nova Levante
				BigInteger.valueOf(39030), // Wengen, La Valle
				BigInteger.valueOf(39048) // Wolkenstein in G., Selva di Val Gardena
		);
	}

	/**
	 * Called by the FXML loader with the controller's bundle. It must finish before any label or
	 * list lookup, because those use resourceBundleHelper.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		resourceBundleHelper = new ResourceBundleHelper(resources);
		LOGGER.info("Init called");
		LOGGER.info("Size listGemeindeDe: " + listGemeindeDe.size());
		LOGGER.info("Size listGemeindeIt: " + listGemeindeIt.size());
		LOGGER.info("Size listPlz: " + listPlz.size());
		// The stylesheet is added to the sheet, so it also covers the editors created later for
		// each item.
		propertySheet.getStylesheets().add("styles/disabledLighter.css");
	}

	/**
	 * This method updates the PropertySheet by the given ProjectContact.<br>
	 * The values are editable; {@link BooleanProperty} isDisabled is set to false.
	 * @param contact Used to show its values in the PropertySheet and for updating its values
	 */
	public void updateData(ProjectContact contact, StringProperty tabText) {
		// The two-argument form always opens the sheet editable by passing a false flag to the
		// three-argument form.
		BooleanProperty isDisabled = new SimpleBooleanProperty();
		isDisabled.setValue(false);
		updateData(contact, tabText, isDisabled);
	}

	/**
	 * This method updates the PropertySheet by the given ProjectContact.<br>
	 * The items are enabled (isDisabled == false) or disabled (isDisabled == true)
	 * according to the given {@link BooleanProperty}.
	 * @param contact Used to show its values in the PropertySheet and for updating its values
	 * @param isDisabled Whether the items are read-only.
	 */
	public void updateData(ProjectContact contact, StringProperty tabText, BooleanProperty isDisabled) {

		// Stores the contact and tab text for later rebuilds. An empty Contact is created first,
		// so the ProjectContact2 wrapper built in updatePropertySheet never sees a null contact.
		this.contact = contact;
		if (contact.getContact() == null) {
			contact.setContact(new Contact());
		}
		this.tabText = tabText;
		updatePropertySheet(isDisabled);
	}

	/**
	 * This method clears the propertySheet, adds all items to the propertySheet
	 * and adds the listener for changes of the affiliation property.
	 */
	void updatePropertySheet(BooleanProperty isDisabled) {

		// Picks the order of the paired language fields. When the current locale is Locale.ITALY
		// the Italian field comes first; in every other case German comes first.
		Locale localeCurrent = LanguageResourceBundle.getLocalee();
		String lang1 = "de";
		String lang2 = "it";

		if (localeCurrent == Locale.ITALY) {
			lang1 = "it";
			lang2 = "de";
		}

		// Each rebuild starts from an empty sheet and sets a fresh editor factory before any item
		// is added.
		propertySheet.getItems().clear();
		propertySheet.setPropertyEditorFactory(new ContactPropertyEditorFactory());

		// One wrapper is shared by all items of this rebuild, so every editor reads and writes the
		// same object.
		ProjectContact2 projectContact2 = new ProjectContact2(contact);

		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_AFFILIATION));
		ContactItem ciLegal = new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_LEGAL);
		propertySheet.getItems().add(ciLegal);
		// An office, municipality or firm forces the legal type to JURISTISCH, and a person forces
		// NATUERLICH. In both cases the legal item is locked, so the user cannot choose a
		// conflicting type. With NOT_SET or null affiliation the legal item stays editable.
		if (projectContact2.getAffiliation() == AffiliationType.AMT ||
			projectContact2.getAffiliation() == AffiliationType.GEMEINDE ||
			projectContact2.getAffiliation() == AffiliationType.FIRMA) {
			projectContact2.setLegal(LegalType.JURISTISCH);
			ciLegal.setEditable(false);
		}
		else if (projectContact2.getAffiliation() == AffiliationType.PERSON) {
			projectContact2.setLegal(LegalType.NATUERLICH);
			ciLegal.setEditable(false);
		}
		// Bilingual descriptions appear for organisations and while the type is still unset or
		// null. An unset type therefore shows the union of all field groups.
		if (
			projectContact2.getAffiliation() == null ||
			projectContact2.getAffiliation() == AffiliationType.NOT_SET ||
			projectContact2.getAffiliation() == AffiliationType.AMT ||
			projectContact2.getAffiliation() == AffiliationType.GEMEINDE ||
			projectContact2.getAffiliation() == AffiliationType.FIRMA) {
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_DESCRIPTION, lang1));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_DESCRIPTION, lang2));

		}
		// Title and names appear only for persons or while the type is unset.
		if (
			projectContact2.getAffiliation() == null ||
			projectContact2.getAffiliation() == AffiliationType.NOT_SET ||
			projectContact2.getAffiliation() == AffiliationType.PERSON) {
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_TITLE));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_LAST_NAME));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_FIRST_NAME));
		}
		// Address, town, postal code, country, PEC email, phone and tax number appear for every
		// affiliation.
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_ADDRESS, lang1));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_ADDRESS, lang2));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_TOWN, lang1));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_TOWN, lang2));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_POSTAL_CODE));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_ADDRESS_COUNTRY));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_PEC_EMAIL));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_PEC_TELEFONNUMMER));
		propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_TAX_NUMBER));
		// The company tax number is hidden only for PERSON. Null, NOT_SET, AMT, GEMEINDE and FIRMA
		// all show it.
		if (projectContact2.getAffiliation() == null || projectContact2.getAffiliation() != AffiliationType.PERSON) {
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_TAX_NUMBER_COMPANY));
		}

		if (
			projectContact2.getAffiliation() == null ||
			projectContact2.getAffiliation() == AffiliationType.NOT_SET ||
			projectContact2.getAffiliation() == AffiliationType.PERSON) {
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_BIRTH_DATE));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_BIRTH_PLACE));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_BIRTH_COUNTRY));
		}
		// Social security and construction fund fields appear only for firms or while the type is
		// unset.
		if (
			projectContact2.getAffiliation() == null ||
			projectContact2.getAffiliation() == AffiliationType.NOT_SET ||
			projectContact2.getAffiliation() == AffiliationType.FIRMA) {
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_INPS));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_INAIL));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_BAUARBEITERKASSE_NR));
			propertySheet.getItems().add(new ContactItem(projectContact2, ContactItem.CATEGORY_BASIC, ContactItem.KEY_BAUARBEITERKASSE_EINTRAGUNG));
		}

		// Applies the disabled flag to all items. A legal item that was locked above stays locked
		// even when the sheet is enabled. Otherwise it follows the flag like every other item.
		propertySheet.getItems().forEach(i -> {
			if (i instanceof ContactItem) {
				ContactItem ci = (ContactItem)i;
				if (i == ciLegal) {
					if (ci.isEditable()) {
						ci.setEditable(isDisabled.not().get());
					}
				}
				else {
					ci.setEditable(isDisabled.not().get());
				}
			}
		});

		// When the affiliation changes, the sheet is rebuilt with the same disabled flag.
		// Platform.runLater defers the rebuild until the current FX event has finished, so the
		// item list is not replaced while the editor that caused the change is still handling it.
		projectContact2.affiliationProperty().addListener((observable, oldValue, newValue) -> {
			LOGGER.info("AffiliationType changed to " + newValue);
			Platform.runLater(() -> {updatePropertySheet(isDisabled);});
		});

	}

	/**
	 * Index 0 is the empty entry standing for NOT_SET, 1 is natural person and 2 is legal person.
	 * ContactItem.getValue and setValue rely on exactly these positions.
	 */
	List<String> getListRechtsfaehigkeit() {
		if (listRechtsfaehigkeit == null) {
			listRechtsfaehigkeit = Arrays.asList(
				"",
				resourceBundleHelper.getResourceString(RESOURCE_KEY_RECHTSFAEHIGKEIT_NATUERLICHE_PERSON),
				resourceBundleHelper.getResourceString(RESOURCE_KEY_RECHTSFAEHIGKEIT_JURISTISCHE_PERSON)
			);
		}
		return listRechtsfaehigkeit;
	}
	/**
	 * Positions 1 to 4 map to AMT, GEMEINDE, FIRMA and PERSON, and position 0 to NOT_SET.
	 * ContactItem converts between enum and text by these indexes.
	 */
	List<String> getListAffiliations() {
		if (listAffiliations == null) {
			listAffiliations = Arrays.asList(
				"",
				resourceBundleHelper.getResourceString(RESOURCE_KEY_TYP_AMT),
				resourceBundleHelper.getResourceString(RESOURCE_KEY_TYP_GEMEINDE),
				resourceBundleHelper.getResourceString(RESOURCE_KEY_TYP_FIRMA),
				resourceBundleHelper.getResourceString(RESOURCE_KEY_TYP_PERSON)
			);
		}
		return listAffiliations;
	}

	/**
	 * Looks up a postal code by German town name. The input is trimmed and then compared
	 * case-sensitively against the unsorted list, and the code at the same index is returned. For
	 * example, "Bozen " trims to "Bozen", found at index 8, giving 39100. Null input, or a name
	 * not in the list such as "bozen", returns null.
	 */
	public static BigInteger getPLZforDe(String gemeindeDe) {
		if (gemeindeDe == null) {
			return null;
		}
		else {
			for (int i = 0; i < listGemeindeDePlzOrder.size(); i++) {
				String gem = listGemeindeDePlzOrder.get(i);
				if (gem.equals(gemeindeDe.trim())) {
					return listPlz.get(i);
				}
			}
			return null;
		}
	}


	/**
	 * Chooses editors by item key. Keys it does not handle, and town items whose language is
	 * neither "de" nor "it", fall back to the ControlsFX default factory.
	 */
	public class ContactPropertyEditorFactory extends DefaultPropertyEditorFactory {

		/**
		 * Makes the combo box accept free text. When the combo loses focus, the typed editor text
		 * is copied into its value, so a name that is not in the list is still committed to the
		 * item.
		 */
		private void setEditableComboxBox(ComboBox<String> cb) {
			cb.setEditable(true);
			cb.focusedProperty().addListener((observable, oldValue, newValue) -> {
				if (newValue instanceof Boolean && !(Boolean) newValue) {
					LOGGER.info("Focus lost " + cb.getValue() + " " + newValue + " " + cb.getEditor().getText());
					cb.setValue(cb.getEditor().getText());
				}
			});
		}

		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {


			if (item instanceof ContactItem) {
				ContactItem contactItem = (ContactItem) item;
				// The legal and affiliation items use choice editors over the localized lists.
				// Their values are the display strings that ContactItem maps to and from the
				// enums.
				if (contactItem.key.equals(ContactItem.KEY_LEGAL)) {
					return Editors.createChoiceEditor(contactItem, getListRechtsfaehigkeit());
				}
				else if (contactItem.key.equals(ContactItem.KEY_AFFILIATION)) {
					return Editors.createChoiceEditor(contactItem, getListAffiliations());
				}
				else if (contactItem.key.startsWith(ContactItem.KEY_TOWN)) {
					PropertyEditor<?> pe = null;
					if ("de".equals(contactItem.lang)) {
						pe  = Editors.createChoiceEditor(contactItem, listGemeindeDe);
					}
					else if ("it".equals(contactItem.lang)) {
						pe  = Editors.createChoiceEditor(contactItem, listGemeindeIt);
					}
					if (pe != null) {
						if (pe.getEditor() instanceof ComboBox<?>) {
							setEditableComboxBox((ComboBox<String>)pe.getEditor());
							return pe;
						}
					}

				}
				else if (contactItem.key.equals(ContactItem.KEY_ADDRESS_COUNTRY) || contactItem.key.equals(ContactItem.KEY_BIRTH_COUNTRY)) {
					// Address and birth country share one editable country list. The editor is
					// returned whether or not it turned out to be a ComboBox.
					PropertyEditor<?> pe = Editors.createChoiceEditor(contactItem, listCountries);
					if (pe.getEditor() instanceof ComboBox) {
						setEditableComboxBox((ComboBox<String>)pe.getEditor());
					}
					return pe;
				}
			}

			return super.call(item);
		}

	}

	/**
	 * Adapts one field of the shared ProjectContact2 for the PropertySheet. The key selects the
	 * field, and the lang ("de", "it" or null) selects the language variant for paired fields.
	 * Because this is an inner class, it uses the controller's resource helper and lazy lists.
	 */
	public class ContactItem implements PropertySheet.Item {

		public static final String CATEGORY_BASIC = "Basic";
		public static final String KEY_RELATION = "Verhältnis";
		public static final String KEY_AFFILIATION = "typ";
		public static final String KEY_LEGAL = "rechtsfaehigkeit";
		public static final String KEY_DESCRIPTION = "bezeichnung";
		public static final String KEY_TITLE = "titel";
		public static final String KEY_LAST_NAME = "nachname";
		public static final String KEY_FIRST_NAME = "vorname";
		public static final String KEY_ADDRESS = "adresse";
		public static final String KEY_TOWN = "ort";
		public static final String KEY_POSTAL_CODE = "postleitzahl";
		public static final String KEY_ADDRESS_COUNTRY = "land";
		public static final String KEY_PEC_EMAIL = "pecEmail";
		public static final String KEY_PEC_TELEFONNUMMER = "telefonnummer";
		public static final String KEY_TAX_NUMBER = "steuernummer";
		public static final String KEY_TAX_NUMBER_COMPANY = "mwstNummer";
		public static final String KEY_BIRTH_DATE = "geburtsdatum";
		public static final String KEY_BIRTH_PLACE = "geburtsort";
		public static final String KEY_BIRTH_COUNTRY = "geburtsland";
		public static final String KEY_INPS = "inpsMatrikelnummer";
		public static final String KEY_INAIL = "inailMatrikelnummer";
		public static final String KEY_BAUARBEITERKASSE_NR = "bauarbeiterkasseNummer";
		public static final String KEY_BAUARBEITERKASSE_EINTRAGUNG = "bauarbeiterkasseEintragung";

		/**
		 * Shared with every other item of the same rebuild. Writes made through setValue change
		 * this wrapper directly.
		 */
		final ProjectContact2 contact;
		/**
		 * The item's own property, started from the contact's relation. Only the relation item
		 * exposes it, through getObservableValue.
		 */
		final StringProperty tabText;
		private final String key;
		private final String category;
		private final String lang;
		/**
		 * Defaults to true. updatePropertySheet overrides it after all items have been built.
		 */
		private boolean editable = true;

		public ContactItem(ProjectContact2 contact, String category, String key) {
			this(contact, category, key, null);
		}

		/**
		 * Creating an item has side effects on the contact. A missing postal code becomes 39100,
		 * and a null or empty country becomes "IT". Only the legal item replaces a null legal type
		 * with NOT_SET. Because these defaults run on every rebuild, a postal code cleared to null
		 * is set back to 39100 at the next rebuild.
		 */
		public ContactItem(ProjectContact2 contact, String category, String key, String lang) {
			this.contact = contact;
			this.tabText = new SimpleStringProperty(contact.getRelation());
			this.key = key;
			this.category = category;
			this.lang = lang;
			if (contact.getAddressPostalCode() == null) {
				contact.setAddressPostalCode(BigInteger.valueOf(39100));
			}
			if (contact.getAddressCountry() == null || contact.getAddressCountry().isEmpty()) {
				contact.setAddressCountry("IT");
			}
			if (Objects.equals(key, KEY_LEGAL) && contact.getLegal() == null) {
				contact.setLegal(LegalType.NOT_SET);
			}
		}

		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		@Override
		public boolean isEditable() {
			// The relation item is always read-only, whatever setEditable was given.
			if (Objects.equals(key, KEY_RELATION)) {
				return false;
			}
			else {
				return editable;
			}
		}

		@Override
		public Class<?> getType() {
			// The type guides the default editor factory. LocalDate keys are handled as dates, and
			// the postal code as a BigInteger. The enum-backed keys are caught earlier by
			// ContactPropertyEditorFactory, and every other key is treated as a string.
			return switch (key) {
				case KEY_AFFILIATION, KEY_LEGAL -> Enum.class;
				case KEY_BIRTH_DATE, KEY_BAUARBEITERKASSE_EINTRAGUNG -> LocalDate.class;
				case KEY_POSTAL_CODE -> BigInteger.class;
				default -> String.class;
			};
		}

		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			return getDescription();
		}

		@Override
		public String getDescription() {
			// The label is the resource text for the key, with the language appended for paired
			// fields. For example, key "ort" with lang "it" yields the town label followed by "
			// (it)".
			String desc = resourceBundleHelper.getResourceString(key);
			if (lang != null && !lang.isEmpty()) {
				desc += " (" + lang + ")";
			}
			return desc;
	   }

		/**
		 * Converts through GregorianCalendar and ZonedDateTime, so the date is taken in the
		 * calendar's own zone. A null calendar returns null.
		 */
		private LocalDate getLocalDate(XMLGregorianCalendar xcal) {
			if (xcal == null) {
				return null;
			}
			LocalDate localDate = xcal.toGregorianCalendar().toZonedDateTime().toLocalDate();
			return localDate;
		}
		private XMLGregorianCalendar getXMLGregorianCalendar(LocalDate date) {

			if (date == null) { return null; }

			XMLGregorianCalendar xcal;
			try {
				// The date is taken at midnight in the system default zone and converted to an
				// XMLGregorianCalendar, which is then passed to TimeUtil.ignoreTime. If no
				// DatatypeFactory can be created, a warning is logged and null is returned.
				GregorianCalendar gcal = GregorianCalendar.from(date.atStartOfDay(ZoneId.systemDefault()));
				xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
				TimeUtil.ignoreTime(xcal);
			} catch (DatatypeConfigurationException e) {
				LOGGER.warning(e.getMessage());
				return null;
			}
			return xcal;
		}

		@Override
		public Object getValue() {
		   if (key.equals(KEY_RELATION)) {
		      return contact.getRelation();
		   }
			else if (key.equals(KEY_AFFILIATION)) {
            // The enum is mapped to the display string at the matching list index. NOT_SET, null
            // and any other value all yield the empty entry at index 0.
            AffiliationType at = contact.getAffiliation();
				if (at == AffiliationType.AMT) {
					return getListAffiliations().get(1);
				}
				else if (at == AffiliationType.GEMEINDE) {
					return getListAffiliations().get(2);
				}
				else if (at == AffiliationType.FIRMA) {
					return getListAffiliations().get(3);
				}
				else if (at == AffiliationType.PERSON) {
					return getListAffiliations().get(4);
				}
				return getListAffiliations().get(0);
			}
			else if (key.equals(KEY_LEGAL)) {
            // NATUERLICH and JURISTISCH map to indexes 1 and 2. Anything else, including null,
            // shows the empty entry.
            LegalType lt = contact.getLegal();
				if (lt == LegalType.NATUERLICH) {
					return getListRechtsfaehigkeit().get(1);
				}
				else if (lt == LegalType.JURISTISCH) {
					return getListRechtsfaehigkeit().get(2);
				}
				return getListRechtsfaehigkeit().get(0);
			}
         else if (key.equals(KEY_DESCRIPTION)) {
				// Paired fields return the variant for this item's lang. If lang is neither "de"
				// nor "it", the branch ends without returning and the method yields null at the
				// bottom.
				if ("de".equals(lang)) {
					return contact.getDescriptionDe();
				}
				else if ("it".equals(lang)) {
					return contact.getDescriptionIt();
				}
        }
			else if (key.equals(KEY_TITLE)) {
				return contact.getTitle();
			}
			else if (key.equals(KEY_LAST_NAME)) {
				return contact.getLastName();
			}
			else if (key.equals(KEY_FIRST_NAME)) {
				return contact.getFirstName();
			}
			else if (key.equals(KEY_ADDRESS)) {
				if ("de".equals(lang)) {
					return contact.getAddressStreetDe();
				}
				else if ("it".equals(lang)) {
					return contact.getAddressStreetIt();
				}
         }
			else if (key.equals(KEY_TOWN)) {
				if ("de".equals(lang)) {
					return contact.getAddressTownDe();
				}
				else if ("it".equals(lang)) {
					return contact.getAddressTownIt();
				}
         }
			else if (key.equals(KEY_POSTAL_CODE)) {
				return contact.getAddressPostalCode();
			}
			else if (key.equals(KEY_ADDRESS_COUNTRY)) {
				return contact.getAddressCountry();

			}
			else if (key.equals(KEY_PEC_EMAIL)) {
				return contact.getPecEmail();
			}
			else if (key.equals(KEY_PEC_TELEFONNUMMER)) {
				// The phone number is not a direct property. It is read from the contact's Infos
				// under the "telefonnummer" key.
				return InfosUtil.getString(contact.infosProperty().get(), "telefonnummer");
			}
			else if (key.equals(KEY_TAX_NUMBER)) {
				return contact.getTaxNumber();
			}
			else if (key.equals(KEY_TAX_NUMBER_COMPANY)) {
				return contact.getTaxNumberCompany();
			}
			else if (key.equals(KEY_BIRTH_DATE)) {
				// Stored dates are XMLGregorianCalendar values and are converted to LocalDate for
				// the date editor.
				return getLocalDate(contact.getBirthDate());
			}
			else if (key.equals(KEY_BIRTH_PLACE)) {
				return contact.getBirthPlace();
			}
			else if (key.equals(KEY_BIRTH_COUNTRY)) {
				return contact.getBirthCountry();
			}
			else if (key.equals(KEY_INPS)) {
				return contact.getInps();
			}
			else if (key.equals(KEY_INAIL)) {
				return contact.getInail();
			}
			else if (key.equals(KEY_BAUARBEITERKASSE_NR)) {
				return contact.getBauarbeiterkasseNr();
			}
			else if (key.equals(KEY_BAUARBEITERKASSE_EINTRAGUNG)) {
				return getLocalDate(contact.getBauarbeiterkasseEintragung());
			}
		   // Reached for unknown keys and for paired keys with an unmatched lang.
		   return null;
		}

		public void setValue(Object value) {
			// Every value is reduced to its toString form first, and null stays null. The date
			// cases below use the original value instead.
			String svalue;
			if (value == null) {
				svalue = null;
			}
			else {
				svalue = value.toString();
			}
			switch (key) {
					case KEY_RELATION:
						contact.setRelation(svalue);
						// The relation text is also pushed into the item's observable tabText, so
						// the sheet's display follows the new value.
						this.tabText.set(contact.getRelation());
						break;
					case KEY_AFFILIATION:
						// The chosen display text is mapped back to the enum by its position in
						// the localized list. An empty or unknown text gives index 0 or -1, which
						// both become NOT_SET. Setting the affiliation fires the listener
						// registered in updatePropertySheet, which rebuilds the sheet.
						int ia = getListAffiliations().indexOf(svalue);
						if (ia == 1) {
							contact.setAffiliation(AffiliationType.AMT);
						}
						else if (ia == 2) {
							contact.setAffiliation(AffiliationType.GEMEINDE);
						}
						else if (ia == 3) {
							contact.setAffiliation(AffiliationType.FIRMA);
						}
						else if (ia == 4) {
							contact.setAffiliation(AffiliationType.PERSON);
						}
						else {
							contact.setAffiliation(AffiliationType.NOT_SET);
						}
						break;
					case KEY_LEGAL:
						// Text at index 1 becomes NATUERLICH and at index 2 JURISTISCH. Any other
						// text becomes NOT_SET.
						int il = getListRechtsfaehigkeit().indexOf(svalue);
						if (il == 1) {
							contact.setLegal(LegalType.NATUERLICH);
						}
						else if (il == 2) {
							contact.setLegal(LegalType.JURISTISCH);
						}
						else {
							contact.setLegal(LegalType.NOT_SET);
						}
						break;
					case KEY_DESCRIPTION:
						if ("de".equals(lang)) {
							contact.setDescriptionDe(svalue);
						}
						else if ("it".equals(lang)) {
							contact.setDescriptionIt(svalue);
						}
						break;
					case KEY_TITLE:
						contact.setTitle(svalue);
						break;
					case KEY_LAST_NAME:
						contact.setLastName(svalue);
						break;
					case KEY_FIRST_NAME:
						contact.setFirstName(svalue);
						break;
					case KEY_ADDRESS:
						if ("de".equals(lang)) {
							contact.setAddressStreetDe(svalue);
						}
						else if ("it".equals(lang)) {
							contact.setAddressStreetIt(svalue);
						}
						break;
					case KEY_TOWN:
						if ("de".equals(lang)) {
							contact.setAddressTownDe(svalue);
						}
						else if ("it".equals(lang)) {
							contact.setAddressTownIt(svalue);
						}
						break;
					case KEY_POSTAL_CODE:
						// The text is parsed as an integer. For example, "39100" becomes 39100,
						// while "Bozen" or a null value stores null.
						BigInteger bi = null;
						if (svalue != null) {
							try {
								bi = new BigInteger(svalue);
							}
							catch (Exception ex) {
								bi = null;
							}
						}
						contact.setAddressPostalCode(bi);
						break;
					case KEY_ADDRESS_COUNTRY:
						contact.setAddressCountry(svalue);
						break;
					case KEY_PEC_EMAIL:
						contact.setPecEmail(svalue);
						break;
					case KEY_PEC_TELEFONNUMMER:
						// Written into the contact's Infos under the same "telefonnummer" key that
						// getValue reads.
						InfosUtil.setString(contact.infosProperty().get(), "telefonnummer", svalue);
						break;
					case KEY_TAX_NUMBER:
						contact.setTaxNumber(svalue);
						break;
					case KEY_TAX_NUMBER_COMPANY:
						contact.setTaxNumberCompany(svalue);
						break;
					case KEY_BIRTH_DATE:
						// Only a LocalDate is converted. Any other value, including null, clears
						// the stored birth date.
						XMLGregorianCalendar xgcBD = null;
						if (value instanceof LocalDate) {
							xgcBD = getXMLGregorianCalendar((LocalDate)value);
						}
						contact.setBirthDate(xgcBD);
						break;
					case KEY_BIRTH_PLACE:
						contact.setBirthPlace(svalue);
						break;
					case KEY_BIRTH_COUNTRY:
						contact.setBirthCountry(svalue);
						break;
					case KEY_INPS:
						contact.setInps(svalue);
						break;
					case KEY_INAIL:
						contact.setInail(svalue);
						break;
					case KEY_BAUARBEITERKASSE_NR:
						contact.setBauarbeiterkasseNr(svalue);
						break;
					case KEY_BAUARBEITERKASSE_EINTRAGUNG:
						// Handled like the birth date: anything that is not a LocalDate stores
						// null.
						XMLGregorianCalendar xgcBAE = null;
						if (value instanceof LocalDate) {
							xgcBAE = getXMLGregorianCalendar((LocalDate)value);
						}
						contact.setBauarbeiterkasseEintragung(xgcBAE);
				}
		}

		@Override
		public Optional<ObservableValue<?>> getObservableValue() {
			// Only the relation item returns an observable value. The other items report none and
			// are read through getValue.
			if (Objects.equals(key, KEY_RELATION)) {
				return Optional.of(tabText);
			} else {
				return Optional.empty();
			}
		}

	}
}
