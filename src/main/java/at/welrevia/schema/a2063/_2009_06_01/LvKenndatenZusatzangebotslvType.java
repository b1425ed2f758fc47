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
 * <p>Java class for lv-kenndaten-zusatzangebotslv.type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="lv-kenndaten-zusatzangebotslv.type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="lvcode" type="{http://www.w3.org/2001/XMLSchema}normalizedString"/>
 *         &lt;element name="vorhaben" type="{http://www.w3.org/2001/XMLSchema}normalizedString"/>
 *         &lt;element name="lvbezeichnung" type="{http://www.w3.org/2001/XMLSchema}normalizedString"/>
 *         &lt;element name="auftraggeber" type="{http://www.welrevia.at/schema/A2063/2009-06-01}kontakt.type"/>
 *         &lt;element name="vergebendestelle" type="{http://www.welrevia.at/schema/A2063/2009-06-01}kontakt.type" minOccurs="0"/>
 *         &lt;element name="lversteller" type="{http://www.welrevia.at/schema/A2063/2009-06-01}kontakt.type" minOccurs="0"/>
 *         &lt;element name="bearbeitungsstand" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="preisanteilmodell" type="{http://www.welrevia.at/schema/A2063/2009-06-01}preisanteilmodell.type"/>
 *         &lt;element name="wkz" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="preisbasis" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="angebotsfrist" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="bieter_auftragnehmer" type="{http://www.welrevia.at/schema/A2063/2009-06-01}kontakt.type"/>
 *         &lt;element name="auftragcode" type="{http://www.w3.org/2001/XMLSchema}normalizedString"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lv-kenndaten-zusatzangebotslv.type", propOrder = {
    "lvcode",
    "vorhaben",
    "lvbezeichnung",
    "auftraggeber",
    "vergebendestelle",
    "lversteller",
    "bearbeitungsstand",
    "preisanteilmodell",
    "wkz",
    "preisbasis",
    "angebotsfrist",
    "bieterAuftragnehmer",
    "auftragcode"
})
public class LvKenndatenZusatzangebotslvType {

    // The field set matches the Vertrags variant except that there is no bieternummer. Normalized
    // strings lose tabs and line breaks on unmarshal.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lvcode;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String vorhaben;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lvbezeichnung;
    @XmlElement(required = true)
    protected KontaktType auftraggeber;
    protected KontaktType vergebendestelle;
    protected KontaktType lversteller;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar bearbeitungsstand;
    @XmlElement(required = true)
    protected PreisanteilmodellType preisanteilmodell;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String wkz;
    // Optional date; null omits the element.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar preisbasis;
    // dateTime, so the time and timezone, if set, are kept when written.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar angebotsfrist;
    // The name attribute maps the underscored XML element; renaming the field does not change the
    // XML name.
    @XmlElement(name = "bieter_auftragnehmer", required = true)
    protected KontaktType bieterAuftragnehmer;
    // Required normalizedString written after bieter_auftragnehmer, following the order set in
    // propOrder.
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
     * Gets the value of the vergebendestelle property.
     * 
     * @return
     *     possible object is
     *     {@link KontaktType }
     *     
     */
    public KontaktType getVergebendestelle() {
        return vergebendestelle;
    }

    /**
     * Sets the value of the vergebendestelle property.
     * 
     * @param value
     *     allowed object is
     *     {@link KontaktType }
     *     
     */
    public void setVergebendestelle(KontaktType value) {
        this.vergebendestelle = value;
    }

    /**
     * Gets the value of the lversteller property.
     * 
     * @return
     *     possible object is
     *     {@link KontaktType }
     *     
     */
    public KontaktType getLversteller() {
        return lversteller;
    }

    /**
     * Sets the value of the lversteller property.
     * 
     * @param value
     *     allowed object is
     *     {@link KontaktType }
     *     
     */
    public void setLversteller(KontaktType value) {
        this.lversteller = value;
    }

    /**
     * Gets the value of the bearbeitungsstand property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getBearbeitungsstand() {
        return bearbeitungsstand;
    }

    /**
     * Sets the value of the bearbeitungsstand property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setBearbeitungsstand(XMLGregorianCalendar value) {
        this.bearbeitungsstand = value;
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
     * Gets the value of the preisbasis property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPreisbasis() {
        return preisbasis;
    }

    /**
     * Sets the value of the preisbasis property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPreisbasis(XMLGregorianCalendar value) {
        this.preisbasis = value;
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
