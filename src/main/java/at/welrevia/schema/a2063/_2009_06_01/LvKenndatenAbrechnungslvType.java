package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for lv-kenndaten-abrechnungslv.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lv-kenndaten-abrechnungslv.type", propOrder = {
    "lvcode",
    "vorhaben",
    "lvbezeichnung",
    "auftraggeber",
    "preisanteilmodell",
    "wkz",
    "angebotsfrist",
    "bieterAuftragnehmer",
    "bieternummer",
    "auftragcode"
})
public class LvKenndatenAbrechnungslvType {

    // JAXB reads and writes the fields, not the accessors, and propOrder fixes the output order of
    // the elements. Every mapped field must appear in propOrder, so an added or renamed field
    // needs a matching entry there.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lvcode;
    // This uses the same normalisation as lvcode. Line breaks inside the text come back as single
    // spaces, not as breaks.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String vorhaben;
    // Line breaks are read as spaces, as for lvcode. Leading and trailing blanks are kept.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lvbezeichnung;
    @XmlElement(required = true)
    protected KontaktType auftraggeber;
    @XmlElement(required = true)
    protected PreisanteilmodellType preisanteilmodell;
    // CollapsedStringAdapter trims the value and collapses each whitespace run into one space on
    // reading, so " A  B " becomes "A B". Unlike the normalizedString fields, outer blanks are
    // lost.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String wkz;
    // This element is optional because it has no @XmlElement. Null means the element is absent.
    // The value is written in xs:dateTime form, with the timezone only if the calendar has one
    // set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar angebotsfrist;
    // The XML name uses an underscore and differs from the Java field name, so the explicit name
    // must stay if the field is renamed.
    @XmlElement(name = "bieter_auftragnehmer", required = true)
    protected KontaktType bieterAuftragnehmer;
    // xs:integer is unbounded, but this field is an Integer, so it can only hold -2147483648 to
    // 2147483647. The wrapper type lets null stand for an absent, optional element.
    @XmlSchemaType(name = "integer")
    protected Integer bieternummer;
    // Tabs and line breaks are read as spaces here too. Required has the same schema-only effect
    // as on lvcode.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String auftragcode;

    /**
     * Gets the value of the lvcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLvcode() {
        return lvcode;
    }

    /**
     * Sets the value of the lvcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLvcode(String value) {
        this.lvcode = value;
    }

    /**
     * Gets the value of the vorhaben property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVorhaben() {
        return vorhaben;
    }

    /**
     * Sets the value of the vorhaben property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVorhaben(String value) {
        this.vorhaben = value;
    }

    /**
     * Gets the value of the lvbezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLvbezeichnung() {
        return lvbezeichnung;
    }

    /**
     * Sets the value of the lvbezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLvbezeichnung(String value) {
        this.lvbezeichnung = value;
    }

    /**
     * Gets the value of the auftraggeber property.
     * 
     * @return
     *     possible object is
     *     {@link KontaktType }
     *     
     */
    public KontaktType getAuftraggeber() {
        return auftraggeber;
    }

    /**
     * Sets the value of the auftraggeber property.
     * 
     * @param value
     *     allowed object is
     *     {@link KontaktType }
     *     
     */
    public void setAuftraggeber(KontaktType value) {
        this.auftraggeber = value;
    }

    /**
     * Gets the value of the preisanteilmodell property.
     * 
     * @return
     *     possible object is
     *     {@link PreisanteilmodellType }
     *     
     */
    public PreisanteilmodellType getPreisanteilmodell() {
        return preisanteilmodell;
    }

    /**
     * Sets the value of the preisanteilmodell property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreisanteilmodellType }
     *     
     */
    public void setPreisanteilmodell(PreisanteilmodellType value) {
        this.preisanteilmodell = value;
    }

    /**
     * Gets the value of the wkz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWkz() {
        return wkz;
    }

    /**
     * Sets the value of the wkz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWkz(String value) {
        this.wkz = value;
    }

    /**
     * Gets the value of the angebotsfrist property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getAngebotsfrist() {
        return angebotsfrist;
    }

    /**
     * Sets the value of the angebotsfrist property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setAngebotsfrist(XMLGregorianCalendar value) {
        this.angebotsfrist = value;
    }

    /**
     * Gets the value of the bieterAuftragnehmer property.
     * 
     * @return
     *     possible object is
     *     {@link KontaktType }
     *     
     */
    public KontaktType getBieterAuftragnehmer() {
        return bieterAuftragnehmer;
    }

    /**
     * Sets the value of the bieterAuftragnehmer property.
     * 
     * @param value
     *     allowed object is
     *     {@link KontaktType }
     *     
     */
    public void setBieterAuftragnehmer(KontaktType value) {
        this.bieterAuftragnehmer = value;
    }

    /**
     * Gets the value of the bieternummer property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBieternummer() {
        return bieternummer;
    }

    /**
     * Sets the value of the bieternummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBieternummer(Integer value) {
        this.bieternummer = value;
    }

    /**
     * Gets the value of the auftragcode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuftragcode() {
        return auftragcode;
    }

    /**
     * Sets the value of the auftragcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuftragcode(String value) {
        this.auftragcode = value;
    }

}
