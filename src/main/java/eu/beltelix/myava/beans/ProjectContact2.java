/*
 * Exposes a ProjectContact as JavaFX properties so views can observe and edit it. Each property is
 * seeded once in the constructor from the contact: relation comes from the ProjectContact itself,
 * every other value from its nested contact, and the description, street and town are split into
 * separate German ("de") and Italian ("it") values obtained through LanguageStringUtil. Every
 * setter first sets the property and then writes the same value into the model. No listeners link
 * the two sides, so values written directly through a property object, or model changes made
 * elsewhere, are not mirrored.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LegalType;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.util.LanguageStringUtil;

import java.math.BigInteger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Observable wrapper around a ProjectContact.
 *
 */
public class ProjectContact2 {

    /**
     * The model that the setters write into; the constructor dereferences it and its nested
     * contact at once, so neither may be null.
     */
    private final ProjectContact contact;

    /**
     * These properties hold copies taken in the constructor and are not refreshed from the model
     * afterwards; a new wrapper is needed to pick up outside changes.
     */
    private final StringProperty relation;
    private final SimpleObjectProperty<AffiliationType> affiliation;
    private final SimpleObjectProperty<LegalType> legal;
    private final StringProperty descriptionDe;
    private final StringProperty descriptionIt;
    private final StringProperty title;
    private final StringProperty lastName;
    private final StringProperty firstName;
    private final StringProperty addressStreetDe;
    private final StringProperty addressStreetIt;
    private final StringProperty addressTownDe;
    private final StringProperty addressTownIt;
    private final SimpleObjectProperty<BigInteger> addressPostalCode;
    private final StringProperty addressCountry;
    private final StringProperty pecEmail;
    private final StringProperty taxNumber;
    private final StringProperty taxNumberCompany;
    private final SimpleObjectProperty<XMLGregorianCalendar> birthDate;
    private final StringProperty birthPlace;
    private final StringProperty birthCountry;
    private final StringProperty inps;
    private final StringProperty inail;
    private final StringProperty bauarbeiterkasseNr;
    private final SimpleObjectProperty<XMLGregorianCalendar> bauarbeiterkasseEintragung;

    /**
     * Holds the same Infos object that the constructor guarantees on the nested contact; no setter
     * exists for it.
     */
    private final SimpleObjectProperty<Infos> infos;

    public ProjectContact2(ProjectContact contact) {
        this.contact = contact;

        // Fills in an empty Infos before the infos property is created at the end of the
        // constructor, so infosProperty never starts out null and the model carries the same Infos
        // instance.
        if (this.contact.getContact().getInfos() == null) {
            this.contact.getContact().setInfos(new Infos());
        }

        relation = new SimpleStringProperty(contact.getRelation());
        // The object properties are created as raw types, so their type arguments come only from
        // the field declarations.
        affiliation = new SimpleObjectProperty(contact.getContact().getAffiliation());
        legal = new SimpleObjectProperty(contact.getContact().getLegal());
        // The German and Italian parts of the description each go through
        // retrieveOrInitLanguageString with their language code, and only the value of the
        // returned LanguageString is copied into the property.
        descriptionDe = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getDescription(), "de").getValue());
        descriptionIt = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getDescription(), "it").getValue());
        title = new SimpleStringProperty(contact.getContact().getTitle());
        lastName = new SimpleStringProperty(contact.getContact().getLastName());
        firstName = new SimpleStringProperty(contact.getContact().getFirstName());
        addressStreetDe = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressStreet(), "de").getValue());
        addressStreetIt = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressStreet(), "it").getValue());
        addressTownDe = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressTown(), "de").getValue());
        addressTownIt = new SimpleStringProperty(LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressTown(), "it").getValue());
        addressPostalCode = new SimpleObjectProperty(contact.getContact().getAddressPostalCode());
        addressCountry = new SimpleStringProperty(contact.getContact().getAddressCountry());
        pecEmail = new SimpleStringProperty(contact.getContact().getPecEmail());
        taxNumber = new SimpleStringProperty(contact.getContact().getTaxNumber());
        taxNumberCompany = new SimpleStringProperty(contact.getContact().getTaxNumberCompany());
        birthDate = new SimpleObjectProperty(contact.getContact().getBirthDate());
        birthPlace = new SimpleStringProperty(contact.getContact().getBirthPlace());
        birthCountry = new SimpleStringProperty(contact.getContact().getBirthCountry());
        inps = new SimpleStringProperty(contact.getContact().getInps());
        inail = new SimpleStringProperty(contact.getContact().getInail());
        bauarbeiterkasseNr = new SimpleStringProperty(contact.getContact().getBauarbeiterkasseNr());
        bauarbeiterkasseEintragung = new SimpleObjectProperty(contact.getContact().getBauarbeiterkasseEintragung());

        // Created last, after the null check above has run, so it captures the contact's Infos and
        // never a null.
        infos = new SimpleObjectProperty(contact.getContact().getInfos());
    }

    public String getRelation() {
        return relation.get();
    }

    /**
     * Setting a value through this returned property changes only the wrapper; the ProjectContact
     * keeps its old relation unless setRelation is used.
     */
    public StringProperty relationProperty() {
        return relation;
    }

    /**
     * Relation is stored on the ProjectContact itself, not on its nested contact like the other
     * fields.
     */
    public void setRelation(String relation) {
        // The property changes before the model, so a listener on relation that reads the contact
        // still sees the previous relation.
        this.relation.set(relation);
        contact.setRelation(relation);
    }

    public AffiliationType getAffiliation() {
        return affiliation.get();
    }

    public SimpleObjectProperty<AffiliationType> affiliationProperty() {
        return affiliation;
    }

    /**
     * The enum-typed affiliation and legal values follow the same order as the string setters:
     * property first, then the nested contact.
     */
    public void setAffiliation(AffiliationType affiliation) {
        this.affiliation.set(affiliation);
        contact.getContact().setAffiliation(affiliation);
    }

    public LegalType getLegal() {
        return legal.get();
    }

    public SimpleObjectProperty<LegalType> legalProperty() {
        return legal;
    }

    public void setLegal(LegalType legal) {
        this.legal.set(legal);
        contact.getContact().setLegal(legal);
    }

    public String getDescriptionDe() {
        return descriptionDe.get();
    }

    public StringProperty descriptionDeProperty() {
        return descriptionDe;
    }

    /**
     * The LanguageString for "de" is looked up again on each call rather than kept from
     * construction, and the new text is stored into whatever object that lookup returns.
     */
    public void setDescriptionDe(String descriptionDe) {
        this.descriptionDe.set(descriptionDe);
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getDescription(), "de");
        lsDe.setValue(descriptionDe);
    }

    public String getDescriptionIt() {
        return descriptionIt.get();
    }

    public StringProperty descriptionItProperty() {
        return descriptionIt;
    }

    /**
     * Mirrors setDescriptionDe with the "it" entry; the two languages are edited independently, so
     * setting one leaves the other unchanged.
     */
    public void setDescriptionIt(String descriptionIt) {
        this.descriptionIt.set(descriptionIt);
        LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getDescription(), "it");
        lsIt.setValue(descriptionIt);
    }

    public String getTitle() {
        return title.get();
    }

    public StringProperty titleProperty() {
        return title;
    }

    public void setTitle(String title) {
        this.title.set(title);
        contact.getContact().setTitle(title);
    }

    public String getLastName() {
        return lastName.get();
    }

    public StringProperty lastNameProperty() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName.set(lastName);
        contact.getContact().setLastName(lastName);
    }

    public String getFirstName() {
        return firstName.get();
    }

    public StringProperty firstNameProperty() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName.set(firstName);
        contact.getContact().setFirstName(firstName);
    }

    public String getAddressStreetDe() {
        return addressStreetDe.get();
    }

    public StringProperty addressStreetDeProperty() {
        return addressStreetDe;
    }

    /**
     * The street text goes into the LanguageString that the lookup returns for "de" within the
     * contact's street entries.
     */
    public void setAddressStreetDe(String addressStreetDe) {
        this.addressStreetDe.set(addressStreetDe);
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressStreet(), "de");
        lsDe.setValue(addressStreetDe);
    }

    public String getAddressStreetIt() {
        return addressStreetIt.get();
    }

    public StringProperty addressStreetItProperty() {
        return addressStreetIt;
    }

    /**
     * Same pattern as the German street, with the "it" entry of the street entries.
     */
    public void setAddressStreetIt(String addressStreetIt) {
        this.addressStreetIt.set(addressStreetIt);
        LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressStreet(), "it");
        lsIt.setValue(addressStreetIt);
    }

    public String getAddressTownDe() {
        return addressTownDe.get();
    }

    public StringProperty addressTownDeProperty() {
        return addressTownDe;
    }

    /**
     * Stores the German town name into the "de" entry of the contact's town entries.
     */
    public void setAddressTownDe(String addressTownDe) {
        this.addressTownDe.set(addressTownDe);
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressTown(), "de");
        lsDe.setValue(addressTownDe);
    }

    public String getAddressTownIt() {
        return addressTownIt.get();
    }

    public StringProperty addressTownItProperty() {
        return addressTownIt;
    }

    /**
     * Stores the Italian town name into the "it" entry of the town entries.
     */
    public void setAddressTownIt(String addressTownIt) {
        this.addressTownIt.set(addressTownIt);
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getContact().getAddressTown(), "it");
        lsDe.setValue(addressTownIt);
    }

    public BigInteger getAddressPostalCode() {
        return addressPostalCode.get();
    }

    public SimpleObjectProperty<BigInteger> addressPostalCodeProperty() {
        return addressPostalCode;
    }

    /**
     * The postal code is a BigInteger, so any leading zeros of a written code are not kept by this
     * value.
     */
    public void setAddressPostalCode(BigInteger addressPostalCode) {
        this.addressPostalCode.set(addressPostalCode);
        contact.getContact().setAddressPostalCode(addressPostalCode);
    }

    public String getAddressCountry() {
        return addressCountry.get();
    }

    public StringProperty addressCountryProperty() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry.set(addressCountry);
        contact.getContact().setAddressCountry(addressCountry);
    }

    public String getPecEmail() {
        return pecEmail.get();
    }

    public StringProperty pecEmailProperty() {
        return pecEmail;
    }

    public void setPecEmail(String pecEmail) {
        this.pecEmail.set(pecEmail);
        contact.getContact().setPecEmail(pecEmail);
    }

    public String getTaxNumber() {
        return taxNumber.get();
    }

    public StringProperty taxNumberProperty() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber.set(taxNumber);
        contact.getContact().setTaxNumber(taxNumber);
    }

    public String getTaxNumberCompany() {
        return taxNumberCompany.get();
    }

    public StringProperty taxNumberCompanyProperty() {
        return taxNumberCompany;
    }

    public void setTaxNumberCompany(String taxNumberCompany) {
        this.taxNumberCompany.set(taxNumberCompany);
        contact.getContact().setTaxNumberCompany(taxNumberCompany);
    }

    public XMLGregorianCalendar getBirthDate() {
        return birthDate.get();
    }

    public SimpleObjectProperty<XMLGregorianCalendar> birthDateProperty() {
        return birthDate;
    }

    /**
     * The XMLGregorianCalendar is handed to the contact as the same object the property holds, not
     * as a copy.
     */
    public void setBirthDate(XMLGregorianCalendar birthDate) {
        this.birthDate.set(birthDate);
        contact.getContact().setBirthDate(birthDate);
    }

    public String getBirthPlace() {
        return birthPlace.get();
    }

    public StringProperty birthPlaceProperty() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace.set(birthPlace);
        contact.getContact().setBirthPlace(birthPlace);
    }

    public String getBirthCountry() {
        return birthCountry.get();
    }

    public StringProperty birthCountryProperty() {
        return birthCountry;
    }

    public void setBirthCountry(String birthCountry) {
        this.birthCountry.set(birthCountry);
        contact.getContact().setBirthCountry(birthCountry);
    }

    public String getInps() {
        return inps.get();
    }

    public StringProperty inpsProperty() {
        return inps;
    }

    public void setInps(String inps) {
        this.inps.set(inps);
        contact.getContact().setInps(inps);
    }

    public String getInail() {
        return inail.get();
    }

    public StringProperty inailProperty() {
        return inail;
    }

    public void setInail(String inail) {
        this.inail.set(inail);
        contact.getContact().setInail(inail);
    }

    public String getBauarbeiterkasseNr() {
        return bauarbeiterkasseNr.get();
    }

    public StringProperty bauarbeiterkasseNrProperty() {
        return bauarbeiterkasseNr;
    }

    public void setBauarbeiterkasseNr(String bauarbeiterkasseNr) {
        this.bauarbeiterkasseNr.set(bauarbeiterkasseNr);
        contact.getContact().setBauarbeiterkasseNr(bauarbeiterkasseNr);
    }

    public XMLGregorianCalendar getBauarbeiterkasseEintragung() {
        return bauarbeiterkasseEintragung.get();
    }

    public SimpleObjectProperty<XMLGregorianCalendar> bauarbeiterkasseEintragungProperty() {
        return bauarbeiterkasseEintragung;
    }

    /**
     * Like birthDate, the registration date is passed to the model as the same calendar object.
     */
    public void setBauarbeiterkasseEintragung(XMLGregorianCalendar bauarbeiterkasseEintragung) {
        this.bauarbeiterkasseEintragung.set(bauarbeiterkasseEintragung);
        contact.getContact().setBauarbeiterkasseEintragung(bauarbeiterkasseEintragung);
    }

    /**
     * Only the property is exposed; replacing its value does not reach the contact, whereas
     * changing the Infos object it holds changes the model's Infos.
     */
    public SimpleObjectProperty<Infos> infosProperty() {
        return infos;
    }

}
