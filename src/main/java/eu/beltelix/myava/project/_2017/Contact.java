/*
 * Binds the contact root element, so a Contact can be marshalled or unmarshalled as a document of
 * its own, with child elements in the fixed propOrder sequence. The affiliation and legal
 * enumeration values lead, followed by name fields, LanguageString lists for description and
 * address, string lists for telephone and email, single strings and two dates, then a nested Infos
 * and an optional ProjectContact. Fields are bound directly; list fields are reached only through
 * getters that create them on first call, while every other field has a plain getter and setter.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Element names default to the field names because no annotation gives one, so renaming any field
 * renames its XML element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "affiliation",
    "legal",
    "description",
    "title",
    "lastName",
    "firstName",
    "addressStreet",
    "addressTown",
    "addressPostalCode",
    "addressCountry",
    "telephone",
    "email",
    "pecEmail",
    "taxNumber",
    "taxNumberCompany",
    "birthDate",
    "birthPlace",
    "birthCountry",
    "inps",
    "inail",
    "bauarbeiterkasseNr",
    "bauarbeiterkasseEintragung",
    "infos",
    "projectContact"
})
@XmlRootElement(name = "contact")
public class Contact {

    // Written as the constant's name, for example FIRMA for AffiliationType.FIRMA.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AffiliationType affiliation;
    // Bound like affiliation: the LegalType constant is written as string text.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected LegalType legal;
    // Optional repeating element; each LanguageString becomes its own description element in list
    // order.
    protected List<LanguageString> description;
    // title, lastName and firstName are single required strings, unlike description, which is a
    // list of LanguageString.
    @XmlElement(required = true)
    protected String title;
    @XmlElement(required = true)
    protected String lastName;
    @XmlElement(required = true)
    protected String firstName;
    protected List<LanguageString> addressStreet;
    protected List<LanguageString> addressTown;
    // Bound as xs:positiveInteger and stored as a BigInteger, so a code read as 01234 is held as
    // 1234 and written back without the leading zero.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger addressPostalCode;
    @XmlElement(required = true)
    protected String addressCountry;
    // Plain string lists; each entry becomes one telephone or email element, and an empty list
    // writes none.
    protected List<String> telephone;
    protected List<String> email;
    // Single required element, separate from the email list.
    @XmlElement(required = true)
    protected String pecEmail;
    // Both tax numbers are kept as free text; nothing here checks their format.
    @XmlElement(required = true)
    protected String taxNumber;
    @XmlElement(required = true)
    protected String taxNumberCompany;
    // Both dates are bound as xs:date, written as year-month-day with an optional time zone.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar birthDate;
    @XmlElement(required = true)
    protected String birthPlace;
    @XmlElement(required = true)
    protected String birthCountry;
    // Free-text identifiers, like bauarbeiterkasseNr below; no format is checked when set or
    // bound.
    @XmlElement(required = true)
    protected String inps;
    @XmlElement(required = true)
    protected String inail;
    @XmlElement(required = true)
    protected String bauarbeiterkasseNr;
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar bauarbeiterkasseEintragung;
    @XmlElement(required = true)
    protected Infos infos;
    // Optional, unlike infos; null means the projectContact element is omitted.
    protected ProjectContact projectContact;
    // Namespace-qualified attribute, written with the project namespace prefix.
    @XmlAttribute(name = "formatVersion", namespace = "http://www.vendor.example/myava/project/2017", required = true)
    protected String formatVersion;

    public AffiliationType getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(AffiliationType value) {
        this.affiliation = value;
    }

    public LegalType getLegal() {
        return legal;
    }

    public void setLegal(LegalType value) {
        this.legal = value;
    }

    // Returns the live list, never null; add entries to it directly since there is no setter. The
    // same holds for addressStreet, addressTown, telephone and email.
    public List<LanguageString> getDescription() {
        if (description == null) {
            description = new ArrayList<LanguageString>();
        }
        return this.description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public List<LanguageString> getAddressStreet() {
        if (addressStreet == null) {
            addressStreet = new ArrayList<LanguageString>();
        }
        return this.addressStreet;
    }

    public List<LanguageString> getAddressTown() {
        if (addressTown == null) {
            addressTown = new ArrayList<LanguageString>();
        }
        return this.addressTown;
    }

    public BigInteger getAddressPostalCode() {
        return addressPostalCode;
    }

    public void setAddressPostalCode(BigInteger value) {
        this.addressPostalCode = value;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String value) {
        this.addressCountry = value;
    }

    public List<String> getTelephone() {
        if (telephone == null) {
            telephone = new ArrayList<String>();
        }
        return this.telephone;
    }

    public List<String> getEmail() {
        if (email == null) {
            email = new ArrayList<String>();
        }
        return this.email;
    }

    public String getPecEmail() {
        return pecEmail;
    }

    public void setPecEmail(String value) {
        this.pecEmail = value;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String value) {
        this.taxNumber = value;
    }

    public String getTaxNumberCompany() {
        return taxNumberCompany;
    }

    public void setTaxNumberCompany(String value) {
        this.taxNumberCompany = value;
    }

    // Returns the stored calendar object itself, so changing it changes this contact.
    public XMLGregorianCalendar getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(XMLGregorianCalendar value) {
        this.birthDate = value;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String value) {
        this.birthPlace = value;
    }

    public String getBirthCountry() {
        return birthCountry;
    }

    public void setBirthCountry(String value) {
        this.birthCountry = value;
    }

    public String getInps() {
        return inps;
    }

    public void setInps(String value) {
        this.inps = value;
    }

    public String getInail() {
        return inail;
    }

    public void setInail(String value) {
        this.inail = value;
    }

    public String getBauarbeiterkasseNr() {
        return bauarbeiterkasseNr;
    }

    public void setBauarbeiterkasseNr(String value) {
        this.bauarbeiterkasseNr = value;
    }

    public XMLGregorianCalendar getBauarbeiterkasseEintragung() {
        return bauarbeiterkasseEintragung;
    }

    public void setBauarbeiterkasseEintragung(XMLGregorianCalendar value) {
        this.bauarbeiterkasseEintragung = value;
    }

    public Infos getInfos() {
        return infos;
    }

    public void setInfos(Infos value) {
        this.infos = value;
    }

    public ProjectContact getProjectContact() {
        return projectContact;
    }

    public void setProjectContact(ProjectContact value) {
        this.projectContact = value;
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    public void setFormatVersion(String value) {
        this.formatVersion = value;
    }

}
