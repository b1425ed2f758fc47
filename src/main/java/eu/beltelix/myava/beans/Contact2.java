/*
 * Presents a Contact as JavaFX properties and builds one display string, combi, from its
 * affiliation, descriptions and name parts. Setters write both the property and the model. A
 * listener on affiliation refreshes affiliationText and combi using the language pair given at
 * construction. combi is recomputed only in the constructor and on affiliation changes, so name or
 * description edits leave it unchanged until the affiliation next changes. id and contactFolder
 * are set once from the constructor arguments.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.util.AffiliationTypeText;
import eu.beltelix.myava.util.LanguageStringUtil;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Contact2
{
    private final StringProperty id;
    private final StringProperty contactFolder;
    /**
     * Starts as the folder name and is overwritten at once by updateCombi at the end of the
     * constructor.
     */
    private final StringProperty combi;

    private final SimpleObjectProperty<AffiliationType> affiliation;
    private final SimpleObjectProperty<AffiliationTypeText> affiliationText;
    private final StringProperty title;
    private final StringProperty firstName;
    private final StringProperty lastName;
    private final StringProperty descriptionDe;
    private final StringProperty descriptionIt;

    /**
     * Replacing it with setContact leaves all properties holding the old contact's values, while
     * later setters write to the new one.
     */
    public Contact contact;

    /**
     * The language pair is captured by the affiliation listener and used for every later combi
     * recomputation of this instance.
     */
    public Contact2(String id, String contactFolder, Contact contact, Language.Language1 language1, Language.Language2 language2)
    {
        this.contact = contact;
        this.id = new SimpleStringProperty(id);
        this.contactFolder = new SimpleStringProperty(contactFolder);
        this.combi = new SimpleStringProperty(contactFolder);

        affiliation = new SimpleObjectProperty<>(contact.getAffiliation());
        affiliationText = new SimpleObjectProperty<>(AffiliationTypeText.getAffiliationTypeText(contact.getAffiliation()));
        // Each description is read once; these properties have no listeners, so only
        // setDescriptionDe and setDescriptionIt write back to the model.
        descriptionDe = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "de").getValue());
        descriptionIt = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "it").getValue());

        title = new SimpleStringProperty(contact.getTitle());
        firstName = new SimpleStringProperty(contact.getFirstName());
        lastName = new SimpleStringProperty(contact.getLastName());

        // Fires only when the affiliation value differs; the text label is refreshed before combi
        // so both reflect the same value.
        affiliation.addListener((o, old, nu) ->
        {
            affiliationText.set(AffiliationTypeText.getAffiliationTypeText(nu));
            updateCombi(language1, language2);
        });
        updateCombi(language1, language2);
    }

    /**
     * The primary text comes from language1 (German for Deutsch, otherwise Italian), and the
     * secondary text from language2 unless it is Keine. Both are trimmed, blanks are skipped, and
     * they are joined by a newline. Example: language1 Deutsch, language2 another value, German "
     * Amt " and Italian "Ufficio" give "Amt\nUfficio". If both languages select German, the German
     * text appears twice.
     */
    public String getCombiDescription(Language.Language1 language1, Language.Language2 language2)
    {
        String d = "";
        if (language1 == Language.Language1.Deutsch)
        {
            if (!getDescriptionDe().trim().isEmpty())
                d += getDescriptionDe().trim();
        }
        else
        {
            if (!getDescriptionIt().trim().isEmpty())
                d += getDescriptionIt().trim();
        }

        if (language2 != Language.Language2.Keine)
        {
            if (language2 == Language.Language2.Deutsch)
            {
                if (!getDescriptionDe().trim().isEmpty())
                {
                    if (!d.isEmpty()) d += "\n";
                    d += getDescriptionDe().trim();
                }
            }
            else
            {
                if (!getDescriptionIt().trim().isEmpty())
                {
                    if (!d.isEmpty()) d += "\n";
                    d += getDescriptionIt().trim();
                }
            }
        }

        return d;
    }

    /**
     * Joins title, first and last name with single spaces, trimming each and skipping null or
     * blank parts; e.g. " Dr. ", null, "X" gives "Dr. X", and all parts missing gives "".
     */
    public String getCombiName()
    {
        String n = "";

        if ((getTitle() != null) && !getTitle().trim().isEmpty())
        {
            n += getTitle().trim();
        }
        if ((getFirstName() != null) && !getFirstName().trim().isEmpty())
        {
            if (!n.isEmpty()) n += " ";
            n += getFirstName().trim();
        }
        if ((getLastName() != null) && !getLastName().trim().isEmpty())
        {
            if (!n.isEmpty()) n += " ";
            n += getLastName().trim();
        }

        return n;
    }

    /**
     * AMT, GEMEINDE and FIRMA show only the description, and PERSON only the name. Any other
     * value, including null, shows description, a space, then name; for example "Büro" and "Dr. X"
     * give "Büro Dr. X", and an empty description gives just the name.
     */
    private void updateCombi(Language.Language1 language1, Language.Language2 language2)
    {
        // Reads the affiliation from the model, not from the property; setAffiliation sets the
        // model before the property, so the listener sees the new model value.
        if (contact.getAffiliation() == AffiliationType.AMT ||
                contact.getAffiliation() == AffiliationType.GEMEINDE ||
                contact.getAffiliation() == AffiliationType.FIRMA)
        {
            combi.set(getCombiDescription(language1, language2));
        }
        else if (contact.getAffiliation() == AffiliationType.PERSON)
        {
            combi.set(getCombiName());
        }
        else
        {
            String d = getCombiDescription(language1, language2);
            String n = getCombiName();

            String c = !d.isEmpty() ? (d + " " + n) : n;
            combi.set(c);
        }
    }

    public String getCombi()
    {
        return combi.get();
    }

    public StringProperty combiProperty()
    {
        return combi;
    }

    public void setContact(Contact cnt)
    {
        this.contact = cnt;
    }

    public Contact getContact()
    {
        return contact;
    }

    public String getId()
    {
        return id.get();
    }

    public StringProperty idProperty()
    {
        return id;
    }

    public String getContactFolder()
    {
        return contactFolder.get();
    }

    public StringProperty contactFolderProperty()
    {
        return contactFolder;
    }

    public AffiliationType getAffiliation()
    {
        return affiliation.get();
    }

    public SimpleObjectProperty<AffiliationType> affiliationProperty()
    {
        return affiliation;
    }

    public void setAffiliation(AffiliationType affiliation)
    {
        contact.setAffiliation(affiliation);
        this.affiliation.set(affiliation);
    }

    public AffiliationTypeText getAffiliationText()
    {
        return affiliationText.get();
    }

    public SimpleObjectProperty<AffiliationTypeText> affiliationTextProperty()
    {
        return affiliationText;
    }

    public String getDescriptionDe()
    {
        return descriptionDe.get();
    }

    public StringProperty descriptionDeProperty()
    {
        return descriptionDe;
    }

    /**
     * Fetches the "de" entry from the model again on each call and overwrites its value after
     * updating the property.
     */
    public void setDescriptionDe(String descriptionDe)
    {
        this.descriptionDe.set(descriptionDe);
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "de");
        lsDe.setValue(descriptionDe);
    }

    public String getDescriptionIt()
    {
        return descriptionIt.get();
    }

    public StringProperty descriptionItProperty()
    {
        return descriptionIt;
    }

    public void setDescriptionIt(String descriptionIt)
    {
        this.descriptionIt.set(descriptionIt);
        LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "it");
        lsIt.setValue(descriptionIt);
    }

    public String getTitle()
    {
        return title.get();
    }

    public StringProperty titleProperty()
    {
        return title;
    }

    /**
     * Updates the property first and then the model; combi is not recomputed here.
     */
    public void setTitle(String title)
    {
        this.title.set(title);
        contact.setTitle(title);
    }

    public String getFirstName()
    {
        return firstName.get();
    }

    public StringProperty firstNameProperty()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName.set(firstName);
        contact.setFirstName(firstName);
    }

    public String getLastName()
    {
        return lastName.get();
    }

    public StringProperty lastNameProperty()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName.set(lastName);
        contact.setLastName(lastName);
    }
}
