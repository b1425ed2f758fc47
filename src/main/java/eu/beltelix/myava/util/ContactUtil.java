package eu.beltelix.myava.util;

import com.ibm.icu.text.SimpleDateFormat;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.beans.Contact2;
import eu.beltelix.myava.contacts.ContactLayoutController;
import eu.beltelix.myava.contacts.ContactsLayoutController;
import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LegalType;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.serdes.ContactSerDes;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Address;
import ezvcard.property.Birthday;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.FileSystems;
import java.time.LocalDate;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.TransformerFactoryConfigurationError;

/**
 * Hilfsfunktionen für die Kontakte.
 */
public class ContactUtil {

    /**
     * Dateiseparator
     */
    static final String fs = FileSystems.getDefault().getSeparator();
    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(ContactUtil.class.getName());

    static {
        try {
            // The file handler is optional; without it this logger only uses the default handlers.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (final SecurityException e) {
            // Do nothing
        }
    }

    /**
     * Datumsformat
     */
    static final String DATE_PATTERN = "dd.MM.yyyy";
    /**
     * Formatierer für das Datumsformat.
     */
    static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);

    /*
     * Prüft ob in der übergebenen Liste ein Kontakt mit einer bestimmten Zuordnung enhalten ist.
     */
    /**
     * Prüft ob in der übergebenen Liste ein Kontakt mit einer bestimmten Zuordnung enhalten ist.
     *
     * @param contacts Liste mit Kontakten
     * @param relation Zuordnung
     * @return true, wenn Kontakt MIT Zuordnung in der Liste vorhanden ist, sonst false.
     */
    public static boolean containsRelation(List<ProjectContact> contacts, String relation) {
        // A null relation means "not present" instead of an exception; the empty-list case also
        // returns false.
        if (relation == null) {
            return false;
        }
        for (ProjectContact pc : contacts) {
            if (relation.equals(pc.getRelation())) {
                return true;
            }
        }
        return false;
    }

    /*
     * Ermittelt den Namen eines Kontaktes.
     */
    /**
     * Ermittelt den Namen eines Kontaktes.
     *
     * @param contact Der Kontakt für den der Name ermittelt werden soll.
     * @param lang    Sprache des gewünschten Namen (bei juristischen Personen).
     * @return Der Namen des Kontaktes (oder ein leerer String, falls es keinen Kontakt gibt).
     */
    public static String getName(Contact contact, String lang) {
        String name = "";
        if (contact != null) {
            // Amt, Gemeinde, Firma => Description
            if ((contact.getAffiliation() == AffiliationType.AMT)
                || (contact.getAffiliation() == AffiliationType.GEMEINDE)
                || (contact.getAffiliation() == AffiliationType.FIRMA)) {
                // Legal entities use the description in the requested language; if none exists for
                // that language the name stays empty.
                LanguageString ls = LanguageStringUtil.retrieveLanguageString(contact.getDescription(), lang);
                if ((ls != null) && (ls.getValue() != null)) {
                    name = ls.getValue();
                }
            }
            // Person => Titel, Vorname, Nachname
            else {
                String st = contact.getTitle();
                String fn = contact.getFirstName();
                String ln = contact.getLastName();
                // A title is only followed by a space when some name part follows, e.g. title
                // "Dr." with no first or last name gives "Dr." with no trailing blank.
                if ((st != null) && (!st.isEmpty())) {
                    name = name + st;
                    if ((ln != null) || (fn != null)) {
                        name = name + " ";
                    }
                }
                if (fn != null) {
                    name = name + fn;
                }
                // The separating space is left out when the first name is empty, so first name ""
                // and last name "Rossi" gives "Rossi" and not " Rossi".
                if ((ln != null) && (fn != null)) {
                    if (!fn.isEmpty()) {
                        name = name + " ";
                    }
                    name = name + ln;
                }
                else if (ln != null) {
                    name = name + ln;
                }
            }
        }
        return name;
    }

    /**
     * Ermittelt Namen und PEC eines Kontaktes (falls eine PEC vorhanden ist).
     *
     * @param contact Der Kontakt für den Namen und PEC ermittelt werden sollen.
     * @param lang    Sprache des gewünschten Namen.
     * @return Namen und PEC des Kontaktes.
     */
    public static String getNameAndPEC(Contact contact, String lang) {
        String sNameAndPEC = getName(contact, lang);
        // Unlike getName, this dereferences the contact directly, so a null contact throws here
        // instead of returning an empty string.
        if ((contact.getPecEmail() != null) && (!contact.getPecEmail().trim().isEmpty())) {
            sNameAndPEC = sNameAndPEC + " (" + contact.getPecEmail() + ")";
        }
        return sNameAndPEC;
    }

    /*
     * Ermittelt das Geburtsdatum und den Geburtsort.
     */
    /**
     * Ermittelt das Geburtsdatum und den Geburtsort.
     *
     * @param contact Der Kontakt für den das Geburtsdatum/der Geburtsort ermittelt werden soll.
     * @param lang    Sprache der gewünschten Eigenschaft (bei juristischen Personen).
     * @return Das Geburtsdatum und den Geburtsort (oder null, falls es keinen Kontakt gibt).
     */
    public static String getGebDatumAndOrt(Contact contact, String lang) {
        if (contact != null) {
            // Without a birth date the pattern text itself is returned as a placeholder, giving
            // e.g. "dd.MM.yyyy, ???" when both fields are missing.
            String sGebDatum = "dd.MM.yyyy";
            final XMLGregorianCalendar xgc = contact.getBirthDate();
            if (xgc != null) {
                // The shared formatter is a static instance used by every caller.
                sGebDatum = SIMPLE_DATE_FORMAT.format(TimeUtil.asDate(xgc));
            }
            String sGebOrt = "???";
            if ((contact.getBirthPlace() != null) && (!contact.getBirthPlace().trim().isEmpty())) {
                sGebOrt = contact.getBirthPlace().trim();
            }
            return sGebDatum + ", " + sGebOrt;
        }
        return null;
    }

    /**
     * Ermittelt den Ort von einem Kontakt.
     *
     * @param contact Der Kontakt für den der Ort aus der Adresse ermittelt werden soll.
     * @param lang    Sprache der Adresse.
     * @return Der Ort aus der Adresse oder null, falls nichts gefunden wird.
     */
    public static String getAdressTown(Contact contact, String lang) {
        if (contact != null) {
            LanguageString lsOrt = LanguageStringUtil.retrieveLanguageString(contact.getAddressTown(), lang);
            if ((lsOrt != null) && (lsOrt.getValue() != null) && (!lsOrt.getValue().trim().isEmpty())) {
                return lsOrt.getValue().trim();
            }
        }
        return null;
    }

    /**
     * Ermittelt die Adresse von einem Kontakt.
     *
     * @param contact Der Kontakt für den die Adresse ermittelt werden soll.
     * @param lang    Sprache der Adresse.
     * @return Die Adresse aus der Straßenfeld oder null, falls nichts gefunden wird.
     */
    public static String getAdressStreet(Contact contact, String lang) {
        if (contact != null) {
            LanguageString lsStrasse = LanguageStringUtil.retrieveLanguageString(contact.getAddressStreet(), lang);
            if ((lsStrasse != null) && (lsStrasse.getValue() != null) && (!lsStrasse.getValue().trim().isEmpty())) {
                return lsStrasse.getValue().trim();
            }
        }
        return null;
    }

    /*
     * Ermittelt den Namen des Kontaktes für eine bestimmte Zuordnung.
     */
    /**
     * Ermittelt den Namen des Kontaktes für eine bestimmte Zuordnung im Projekt in deutscher Sprache (bei juristischen
     * Personen).
     *
     * @param proj          Das Projekt.
     * @param personRelation Die gewünschte Zuordnung.
     * @return Der Name des Kontaktes - oder "", wenn ein solcher Kontakt nicht gefunden wird.
     */
    public static String getName(Project proj, String personRelation) {
        return getName(proj, personRelation, "de");
    }

    /*
     * Ermittelt den Namen des Kontaktes für eine bestimmte Zuordnung.
     */
    /**
     * Ermittelt den Namen des Kontaktes für eine bestimmte Zuordnung im Projekt.
     *
     * @param proj          Das Projekt.
     * @param personRelation Die gewünschte Zuordnung.
     * @param lang          Sprache des gewünschten Namen (bei juristischen Personen).
     * @return Der Name des Kontaktes - oder "", wenn ein solcher Kontakt nicht gefunden wird.
     */
    public static String getName(Project proj, String personRelation, String lang) {
        String sName = "";
        // The containsRelation check comes first so that getContact, which does not guard against
        // a null relation, is only reached with a relation that matched.
        final List<ProjectContact> contacts = ProjectUtil.getProjectContacts(proj);
        if (containsRelation(contacts, personRelation)) {
            ProjectContact pr = getContact(contacts, personRelation);
            if (pr != null) {
                final Contact c = pr.getContact();
                sName = getName(c, lang);
            }
        }
        return sName;
    }

    /*
     * Ermittelt die PEC des Kontaktes für eine bestimmte Zuordnung im Projekt.
     */
    /**
     * Ermittelt die PEC des Kontaktes für eine bestimmte Zuordnung im Projekt.
     *
     * @param proj          Das Projekt.
     * @param personRelation Die gewünschte Zuordnung.
     * @param lang          Sprache (wird derzeit nicht verwendet).
     * @return Die PEC des Kontaktes - oder "", wenn ein solcher Kontakt nicht gefunden wird.
     */
    public static String getPEC(Project proj, String personRelation, String lang) {
        String sPEC = "";
        final List<ProjectContact> contacts = ProjectUtil.getProjectContacts(proj);
        if (containsRelation(contacts, personRelation)) {
            ProjectContact pr = getContact(contacts, personRelation);
            if (pr != null) {
                final Contact c = pr.getContact();
                if ((c.getPecEmail() != null) && (!c.getPecEmail().trim().isEmpty())) {
                    sPEC = c.getPecEmail();
                }
            }
        }
        return sPEC;
    }

    /*
     * Ermittelt den Namen und die PEC des Kontaktes für eine bestimmte Zuordnung im Projekt.
     */
    /**
     * Ermittelt den Namen und die PEC des Kontaktes für eine bestimmte Zuordnung im Projekt.
     *
     * @param proj          Das Projekt.
     * @param personRelation Die gewünschte Zuordnung.
     * @param lang          Sprache des gewünschten Namen (bei juristischen Personen).
     * @return Name und PEC des Kontaktes (ggf. nur der Name, falls eine PEC nicht vorhanden ist) - oder "", wenn ein
     *         solcher Kontakt nicht gefunden wird.
     */
    public static String getNameAndPEC(Project proj, String personRelation, String lang) {
        String sNameAndPEC = getName(proj, personRelation, lang);

        // The lookup is repeated after getName so that the PEC can be appended in parentheses to
        // the name found for the same relation.
        final List<ProjectContact> contacts = ProjectUtil.getProjectContacts(proj);
        if (containsRelation(contacts, personRelation)) {
            ProjectContact pr = getContact(contacts, personRelation);
            if (pr != null) {
                final Contact c = pr.getContact();
                if ((c.getPecEmail() != null) && (!c.getPecEmail().trim().isEmpty())) {
                    sNameAndPEC = sNameAndPEC + " (" + c.getPecEmail() + ")";
                }
            }
        }

        return sNameAndPEC;
    }

    /*
     * Ermittelt den Ort des Kontaktes mit dazugehöriger relation.
     */
    /**
     * Ermittelt den Ort des Kontaktes mit dazugehöriger relation. Falls dieser nicht vorhanden ist,
     * dann wird ein Default-Ort zurückgegeben.
     *
     * @param relation      Der gewünschte Beziehungstyp.
     * @param proj          Das Projekt.
     * @param lang          Sprache des Ortes.
     * @return Der Ort des Kontaktes - oder ein vordefinierter Text, wenn ein solcher Kontakt nicht
     *         gefunden wird.
     */
    public static String getOrtForRelationWithDefault(String relation, Project proj, String lang) {
        // Vordefinierter Text in Deutsch
        String sOrt = "Bozen";
        // Any language other than "it", including null, falls back to the German default.
        if ("it".equals(lang)) {
            // Vordefinierter Text in Italienisch
            sOrt = "Bolzano";
        }
        final List<ProjectContact> contacts = ProjectUtil.getProjectContacts(proj);
        if (containsRelation(contacts, relation)) {
            ProjectContact pr = getContact(contacts, relation);
            if (pr != null) {
                final Contact c = pr.getContact();
                final LanguageString lsOrtDe = LanguageStringUtil.retrieveLanguageString(c.getAddressTown(), lang);
                // An empty but non-null town value overrides the default, so the result can be an
                // empty string.
                if ((lsOrtDe != null) && (lsOrtDe.getValue() != null)) {
                    sOrt = lsOrtDe.getValue();
                }
            }
        }
        return sOrt;
    }

    /**
     * Ermittelt das Tagesdatum im Datumsformat.
     *
     * @return Das Tagesdatum im Datumsformat.
     */
    public static String getProjektantAm() {
        final Date now = new Date();
        return SIMPLE_DATE_FORMAT.format(now);
    }

    /**
     * Ermittelt den Ort des Kontaktes mit Zuordnung "Projektant" (inkl. dem aktuellen Datum).
     *
     * @param proj          Das Projekt.
     * @param lang          Sprache des Ortes.
     * @return Der Ort des Kontaktes (inkl. dem aktuellen Datum) - oder ein vordefinierter Text, wenn ein
     *         solcher Kontakt nicht gefunden wird.
     */
    public static String getProjektantOrtAm(Project proj, String lang) {
        final String sOrt = getOrtForRelationWithDefault("Projektant", proj, lang);
        final String sDatum = getProjektantAm();
        String sod = "";
        // The town and today's date are joined with ", " only when both are non-blank, e.g.
        // "Bozen, 05.03.2024".
        if ((sOrt != null) && (!sOrt.trim().isEmpty())) {
            sod = sod + sOrt;
        }
        if (!sDatum.trim().isEmpty()) {
            if (!sod.isEmpty()) {
                sod = sod + ", ";
            }
            sod = sod + sDatum;
        }
        return sod;
    }

    /**
     * Ermittelt den Kontakt mit der gewünschten Zuordnung.
     *
     * @param contacts Liste mit Kontakten in denen der Kontakt mit der gewünschten Zuordnung gesucht werden muss.
     * @param relation Gewünschte Zuordnung.
     * @return Der gefundene Kontakt oder null, falls das Ergebnis leer bleibt.
     */
    public static ProjectContact getContact(List<ProjectContact> contacts, String relation) {
        // Returns the first match only; a later contact with the same relation is never found.
        // Unlike containsRelation, a null relation throws a NullPointerException here.
        for (ProjectContact pc : contacts) {
            if (relation.equals(pc.getRelation())) {
                return pc;
            }
        }
        return null;
    }

    /**
     * Ermittelt den Sitz eines Kontaktes aus der Anschrift.
     *
     * @param contact Der Kontakt für den der Sitz ermittelt werden soll.
     * @param lang    Sprache der gewünschten Eigenschaft (bei juristischen Personen).
     * @return Der Sitz
     */
    public static String getSitz(Contact contact, String lang) {
        // The contact must not be null; unlike getName, there is no null check here.
        String sitz = "";
        // Pieces are joined as country-postcode town, street, e.g. "I-39100 Bozen, Hauptstraße 1";
        // each separator is added only when something precedes it.
        if (contact.getAddressCountry() != null) {
            sitz = sitz + contact.getAddressCountry();
        }
        if (contact.getAddressPostalCode() != null) {
            if (!sitz.isEmpty()) {
                sitz = sitz + "-";
            }
            sitz = sitz + contact.getAddressPostalCode();
        }
        final LanguageString lsTown = LanguageStringUtil.retrieveLanguageString(contact.getAddressTown(), lang);
        if ((lsTown != null) && (lsTown.getValue() != null)) {
            if (!sitz.isEmpty()) {
                sitz = sitz + " ";
            }
            sitz = sitz + lsTown.getValue();
        }
        final LanguageString lsStreet = LanguageStringUtil.retrieveLanguageString(contact.getAddressStreet(), lang);
        if ((lsStreet != null) && (lsStreet.getValue() != null)) {
            if (!sitz.isEmpty()) {
                sitz = sitz + ", ";
            }
            sitz = sitz + lsStreet.getValue();
        }
        return sitz;
    }

    /*
     * Erzeugt eine Repräsentation eines Kontaktes als String.
     */
    /**
     * Erzeugt eine Repräsentation eines Kontaktes als String.
     *
     * @param contact   Der Kontakt.
     * @param language1 Sprache 1.
     * @param language2 Sprache 2.
     * @return String zur Repräsentation des Kontaktes.
     */
    public static String toString(Contact contact, Language.Language1 language1, Language.Language2 language2) {
        // Vernünftige Eingabewerte?
        if ((contact == null) || (language1 == null) || (language2 == null)) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        // Contact2
        final Contact2 contact2 = new Contact2("", "", contact, language1, language2);
        // Amt, Gemeinde, Firma: Nur Bezeichnung
        if ((contact.getAffiliation() == AffiliationType.AMT) || (contact.getAffiliation() == AffiliationType.GEMEINDE)
            || (contact.getAffiliation() == AffiliationType.FIRMA)) {
            // Affiliations other than the named ones, such as NOT_SET, fall through to the branch
            // below that shows both description and name.
            String bezeichnung = contact2.getCombiDescription(language1, language2);
            if (!bezeichnung.isEmpty()) {
                sb.append(bezeichnung);
                sb.append("\n");
            }
        }
        // Person: Nur Name (Titel und Vorname/Nachname)
        else if (contact.getAffiliation() == AffiliationType.PERSON) {
            String name = contact2.getCombiName();
            if (!name.isEmpty()) {
                sb.append(name);
                sb.append("\n");
            }
        }
        // Sonstige Affiliation: Beides
        else {
            String d = contact2.getCombiDescription(language1, language2);
            String n = contact2.getCombiName();
            String c;
            if ((!d.isEmpty()) && (!n.isEmpty())) {
                c = d + "\n" + n;
            }
            else if (!d.isEmpty()) {
                c = d;
            }
            else {
                c = n;
            }
            if (!c.isEmpty()) {
                sb.append(c);
                sb.append("\n");
            }
        }
        // Adresse - Straße
        // 1. Sprache
        final LanguageString lsa = LanguageStringUtil.retrieveLanguageString(contact.getAddressStreet(),
                                                                             language1.lang);
        // The second-language street is only appended when a first-language street exists; a
        // contact with only a second-language street gets no street line.
        if ((lsa != null) && (lsa.getValue() != null) && (!lsa.getValue().isEmpty())) {
            sb.append(lsa.getValue());
            // 2. Sprache
            if (language2 != Language.Language2.Keine) {
                final LanguageString lsa2 = LanguageStringUtil.retrieveLanguageString(contact.getAddressStreet(),
                                                                                      language2.lang);
                if ((lsa2 != null) && (lsa2.getValue() != null) && (!lsa2.getValue().isEmpty())) {
                    sb.append(" / ");
                    sb.append(lsa2.getValue());
                }
            }
            sb.append("\n");
        }
        // Adresse - Ort (deutsch)
        final LanguageString lsOrtDe = LanguageStringUtil.retrieveLanguageString(contact.getAddressTown(),
                                                                                 language1.lang);
        String ss = "";
        // Country and postcode are printed only when a town exists in the first language, so an
        // address with only a second-language town shows that town without them.
        if ((lsOrtDe != null) && (lsOrtDe.getValue() != null) && (!lsOrtDe.getValue().isEmpty())) {
            // Staat
            final String country = contact.getAddressCountry();
            if (country != null) {
                ss = ss + country + " - ";
            }
            // Postleitzahl
            final BigInteger plz = contact.getAddressPostalCode();
            if (plz != null) {
                ss = ss + plz + " ";
            }
        }
        boolean isDe = false;
        if ((lsOrtDe != null) && (lsOrtDe.getValue() != null) && (!lsOrtDe.getValue().isEmpty())) {
            // Ort
            ss = ss + lsOrtDe.getValue();
            isDe = true;
        }
        // Adresse - Ort (italienisch)
        final LanguageString lsOrtIt = LanguageStringUtil.retrieveLanguageString(contact.getAddressTown(),
                                                                                 language2.lang);
        if ((lsOrtIt != null) && (lsOrtIt.getValue() != null) && (!lsOrtIt.getValue().isEmpty())) {
            if (isDe) {
                ss = ss + " / ";
            }
            ss = ss + lsOrtIt.getValue();
        }
        if (!ss.isEmpty()) {
            sb.append(ss);
            sb.append("\n");
        }
        // Trimming removes the final line break, so the result has no trailing newline.
        return sb.toString().trim();
    }

    /**
     * Erzeugt einen Beispiel-Contact mit Bezeichnung.
     *
     * @return Ein Beispiel-Contact
     */
    public static Contact createSampleContact() {
        final Contact cnt = new Contact();
        // Bezeichnung
        final LanguageString lsCompany = new LanguageString();
        lsCompany.setLang("de");
        lsCompany.setValue("Firma OHG");
        cnt.getDescription().add(lsCompany);
        final LanguageString lsCompany1 = new LanguageString();
        lsCompany1.setLang("it");
        lsCompany1.setValue("Ditta s.n.c.");
        cnt.getDescription().add(lsCompany1);
        // Affiliation
        cnt.setLegal(LegalType.NOT_SET);
        cnt.setAffiliation(AffiliationType.NOT_SET);
        // Return
        return cnt;
    }

    /**
     * Speichert einen Contact unter id.cntx im angegebenen Verzeichnis (das Verzeichnis wird ggf. angelegt).
     *
     * @param cnt            Der Contact
     * @param contactFolder  Verzeichnis der Kontakte
     * @param id             ID
     * @throws IOException                        IO
     * @throws JAXBException                      JAXB
     * @throws TransformerFactoryConfigurationError
     *                                            XML
     */
    public static void storeContact(Contact cnt, String contactFolder, String id) throws IOException, JAXBException,
            TransformerFactoryConfigurationError {
        // File
        final File contactTest = new File(contactFolder + ContactUtil.fs + id + ".cntx");
        // Directory
        if (contactTest.getParentFile() != null) {
            // Creates missing parent folders; the return value is ignored, so if creation fails
            // the error surfaces only when the stream is opened.
            contactTest.getParentFile().mkdirs();
        }
        // Datei erstellen
        contactTest.createNewFile();
        // Werte eintragen
        try (FileOutputStream fos = new FileOutputStream(contactTest)) {
            ContactSerDes.marshal(cnt, fos);
        }
    }

    /**
     * Speichert einen Contact unter id.cntx im angegebenen Verzeichnis.
     *
     * @param cnt            Der Contact.
     * @param id             Die id.
     * @param contactFolder  Verzeichnis der Kontakte
     * @throws JAXBException                      JAXB
     * @throws TransformerFactoryConfigurationError
     *                                            Trafo
     * @throws IOException                        IO
     */
    public static void updateContact(Contact cnt, String id, String contactFolder) throws JAXBException,
            TransformerFactoryConfigurationError, IOException {
        // File
        final File contactTest = new File(contactFolder + fs + id + ".cntx");
        // Werte eintragen
        try (FileOutputStream fos = new FileOutputStream(contactTest)) {
            ContactSerDes.marshal(cnt, fos);
        }
    }

    /*
     * Ermittelt das File für einen contactId
     */
    public static File getFile(String contactId, String contactFolder) {
        // File
        return new File(contactFolder + fs + contactId + ".cntx");
    }

    /*
     * Löscht einen Contact
     */
    public static boolean deleteContact(String contactId, String contactFolder) {
        final File contactFile = getFile(contactId, contactFolder);
        if (contactFile.exists()) {
            // Returns false both when the file does not exist and when deletion fails.
            return contactFile.delete();
        }
        return false;
    }

    /**
     * Zeigt die Kontakte an.
     *
     * @param contactToUpdate Controller des Kontakts, der aktualisiert werden soll.
     * @param owner           Owner-Window (optional).
     */
    public static void showContacts(ContactLayoutController contactToUpdate, Window owner) {
        try {
            LOGGER.info("About to start contacts");
            final ResourceBundle resourceBundle = ContactsLayoutController.getResourceBundle();
            final FXMLLoader fxmlLoader = new FXMLLoader(
                    Thread.currentThread().getContextClassLoader()
                            .getResource("eu/beltelix/myava/contacts/ContactsLayout.fxml"),
                    resourceBundle);
            // The FXML is resolved through the context class loader; if the resource is missing,
            // load() throws and the error is handled in the catch block below.
            final Parent root = fxmlLoader.load();
            final Scene scene = new Scene(root, 1024, 600);
            final ContactsLayoutController layoutController = fxmlLoader.getController();
            final Stage stage = new Stage();
            stage.setTitle("myAVA " + resourceBundle.getString("menu.contacts")
                           + " - Copyright \u00a9 Example Vendor");
            stage.setScene(scene);
            if (Resources.IMAGE_MYAVA_ICO != null) {
                stage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
            }
            // Modality must be set before the stage is shown, otherwise JavaFX throws an
            // IllegalStateException.
            stage.initModality(Modality.APPLICATION_MODAL);
            if (owner != null) {
                // The owner must also be set before show(); a null owner leaves the window without
                // a parent.
                stage.initOwner(owner);
            }
            stage.show();
            // Update data
            layoutController.updateData(contactToUpdate, stage);
        } catch (Exception e) {
            // Any failure, including a missing resource key, is logged and shown in a dialog
            // instead of being passed on to the caller.
            LOGGER.warning(e.getMessage());
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Liest Contacts aus der Vcard und erzeugt Contacts.
     *
     * @param inputStream Input-Stream (z.B. vom Clipboard oder vCard-File)
     * @return Die Liste mit Contacts
     * @throws IOException
     *                      IO
     */
    public static List<Contact> parseVCF(InputStream inputStream) throws IOException {
        final List<Contact> contacts = new ArrayList<>();

        final List<VCard> vcards = Ezvcard.parse(inputStream).all();
        for (VCard vcard : vcards) {
            // The contact is added to the result before its fields are filled, so a vCard with no
            // usable properties still yields an empty contact.
            final Contact contact = new Contact();
            contacts.add(contact);
            if (vcard.getFormattedName() != null) {
                vcard.getFormattedName();
                LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "de")
                        .setValue(vcard.getFormattedName().getValue());
                LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "it")
                        .setValue(vcard.getFormattedName().getValue());
            }
            if (vcard.getOrganization() != null) {
                // Organization values such as name and unit are joined with single spaces; an
                // organization with only blank values leaves the description unchanged.
                String sOrg = String.join(" ", vcard.getOrganization().getValues());
                if (!sOrg.trim().isEmpty()) {
                    sOrg = sOrg.trim();
                    LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(),
                                                                                          "de");
                    // Runs after the formatted name was written, so with both present the result
                    // reads "Name (Organization)"; without a formatted name the organization alone
                    // becomes the description.
                    if ((lsDe.getValue() != null) && (!lsDe.getValue().trim().isEmpty())) {
                        lsDe.setValue(lsDe.getValue() + " (" + sOrg + ")");
                    }
                    else {
                        lsDe.setValue(sOrg);
                    }
                    LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(),
                                                                                          "it");
                    if ((lsIt.getValue() != null) && (!lsIt.getValue().trim().isEmpty())) {
                        lsIt.setValue(lsIt.getValue() + " (" + sOrg + ")");
                    }
                    else {
                        lsIt.setValue(sOrg);
                    }
                }
            }
            vcard.getOrganizations();

            if (vcard.getStructuredName() != null) {
                contact.setLastName(vcard.getStructuredName().getFamily());
                contact.setFirstName(vcard.getStructuredName().getGiven());
            }
            if (!vcard.getEmails().isEmpty()) {
                // Bevorzugt eine Adresse, die "pec" enthält, sonst die erste
                String pecMail = null;
                for (Email em : vcard.getEmails()) {
                    // Scans every e-mail address and keeps the last one whose value contains "pec"
                    // in any case, so with several matches the later one wins; without any match
                    // the first address is used.
                    if ((em.getValue() != null) && (em.getValue().toLowerCase().contains("pec"))) {
                        pecMail = em.getValue();
                    }
                }
                if (pecMail != null) {
                    contact.setPecEmail(pecMail);
                }
                else {
                    // Reached only when no address matched, and the list is known to be non-empty
                    // here, so getFirst() cannot fail on an empty list; its value may still be
                    // null.
                    contact.setPecEmail(vcard.getEmails().getFirst().getValue());
                }
            }
            if (!vcard.getAddresses().isEmpty()) {
                final Address address = vcard.getAddresses().getFirst();

                // Each vCard is single-language, so the same locality and street go into both the
                // German and Italian entries.
                LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressTown(), "de")
                        .setValue(address.getLocality());
                LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressTown(), "it")
                        .setValue(address.getLocality());

                LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressStreet(), "de")
                        .setValue(address.getStreetAddress());
                LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressStreet(), "it")
                        .setValue(address.getStreetAddress());

                contact.setAddressCountry(address.getCountry());
                final String postalCode = address.getPostalCode();
                if (postalCode != null) {
                    try {
                        // Only pure decimal digits parse, so a code with letters, spaces or a dash
                        // fails here and is logged; a code with leading zeros loses them, e.g.
                        // "01234" is stored as 1234.
                        BigInteger biPostalCode = new BigInteger(postalCode);
                        contact.setAddressPostalCode(biPostalCode);
                    } catch (Exception ignore_) {
                        LOGGER.warning("Could not parse postal code: " + postalCode);
                    }
                }
            }
            if (!vcard.getTelephoneNumbers().isEmpty()) {
                if (contact.getInfos() == null) {
                    contact.setInfos(new Infos());
                }
                // The first number is also kept as the "telefonnummer" info value, while the loop
                // below adds every number, so the first one is stored twice in different places.
                InfosUtil.setString(contact.getInfos(), "telefonnummer",
                                    vcard.getTelephoneNumbers().getFirst().getText());

                for (Telephone telephone : vcard.getTelephoneNumbers()) {
                    contact.getTelephone().add(telephone.getText());
                }
            }
            if (vcard.getBirthday() != null) {
                final Birthday birthday = vcard.getBirthday();
                try {
                    final Temporal temporal = birthday.getDate();
                    if (temporal != null) {
                        // LocalDate.from needs a temporal carrying a full year-month-day date; a
                        // partial birthday such as one without a year throws and is only logged,
                        // leaving the birth date unset.
                        final LocalDate ld = LocalDate.from(temporal);
                        contact.setBirthDate(TimeUtil.toXMLGregorianCalendar(ld));
                    }
                } catch (Exception ignore_) {
                    LOGGER.warning("Could not parse birthday: " + birthday);
                }
            }

            vcard.getKind();
        }
        return contacts;
    }
}
