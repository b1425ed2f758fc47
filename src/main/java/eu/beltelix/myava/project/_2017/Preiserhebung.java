package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für Preiserhebung complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="Preiserhebung">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="letzteAenderung" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         <element name="gruppe" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="unternehmen" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="unternehmenSteuernummer" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="kodex" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="version" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         <element name="beschreibung" type="{http://www.dolomiten-software.eu/myava/project/2017}LanguageString" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="einheitspreis" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="masseinheit" type="{http://www.dolomiten-software.eu/myava/project/2017}Masseinheit"/>
 *         <element name="faktor" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="einheitspreisDelta" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="bemerkung" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="ignorieren" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Preiserhebung", propOrder = {
    "letzteAenderung",
    "gruppe",
    "unternehmen",
    "unternehmenSteuernummer",
    "kodex",
    "version",
    "beschreibung",
    "einheitspreis",
    "masseinheit",
    "faktor",
    "einheitspreisDelta",
    "bemerkung",
    "ignorieren"
})
public class Preiserhebung {

    // letzteAenderung comes first in propOrder here but last in Preisanalyse; each class follows
    // its own schema sequence.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar letzteAenderung;
    @XmlElement(required = true)
    protected String gruppe;
    @XmlElement(required = true)
    protected String unternehmen;
    @XmlElement(required = true)
    protected String unternehmenSteuernummer;
    @XmlElement(required = true)
    protected String kodex;
    // version is a date, not a string, and is written in xs:date form like letzteAenderung.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar version;
    protected List<LanguageString> beschreibung;
    @XmlElement(required = true)
    protected BigDecimal einheitspreis;
    @XmlElement(required = true)
    protected Masseinheit masseinheit;
    // Optional, so null means faktor was absent, which is different from a factor of zero or one.
    protected BigDecimal faktor;
    protected BigDecimal einheitspreisDelta;
    @XmlElement(required = true)
    protected String bemerkung;
    // A primitive boolean cannot be null, so a missing ignorieren element reads as false. Absence
    // and an explicit false cannot be told apart.
    protected boolean ignorieren;

    /**
     * Ruft den Wert der letzteAenderung-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getLetzteAenderung() {
        return letzteAenderung;
    }

    /**
     * Legt den Wert der letzteAenderung-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setLetzteAenderung(XMLGregorianCalendar value) {
        this.letzteAenderung = value;
    }

    /**
     * Ruft den Wert der gruppe-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGruppe() {
        return gruppe;
    }

    /**
     * Legt den Wert der gruppe-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGruppe(String value) {
        this.gruppe = value;
    }

    /**
     * Ruft den Wert der unternehmen-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUnternehmen() {
        return unternehmen;
    }

    /**
     * Legt den Wert der unternehmen-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUnternehmen(String value) {
        this.unternehmen = value;
    }

    /**
     * Ruft den Wert der unternehmenSteuernummer-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUnternehmenSteuernummer() {
        return unternehmenSteuernummer;
    }

    /**
     * Legt den Wert der unternehmenSteuernummer-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUnternehmenSteuernummer(String value) {
        this.unternehmenSteuernummer = value;
    }

    /**
     * Ruft den Wert der kodex-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKodex() {
        return kodex;
    }

    /**
     * Legt den Wert der kodex-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKodex(String value) {
        this.kodex = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setVersion(XMLGregorianCalendar value) {
        this.version = value;
    }

    /**
     * Gets the value of the beschreibung property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the beschreibung property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBeschreibung().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LanguageString }
     *
     *
     * @return
     *     The value of the beschreibung property.
     */
    public List<LanguageString> getBeschreibung() {
        // The list is created on first access and returned live, so additions through the getter
        // go straight into the object that is marshalled.
        if (beschreibung == null) {
            beschreibung = new ArrayList<LanguageString>();
        }
        return this.beschreibung;
    }

    /**
     * Ruft den Wert der einheitspreis-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getEinheitspreis() {
        return einheitspreis;
    }

    /**
     * Legt den Wert der einheitspreis-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setEinheitspreis(BigDecimal value) {
        this.einheitspreis = value;
    }

    /**
     * Ruft den Wert der masseinheit-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Masseinheit }
     *
     */
    public Masseinheit getMasseinheit() {
        return masseinheit;
    }

    /**
     * Legt den Wert der masseinheit-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Masseinheit }
     *
     */
    public void setMasseinheit(Masseinheit value) {
        this.masseinheit = value;
    }

    /**
     * Ruft den Wert der faktor-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getFaktor() {
        return faktor;
    }

    /**
     * Legt den Wert der faktor-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setFaktor(BigDecimal value) {
        this.faktor = value;
    }

    /**
     * Ruft den Wert der einheitspreisDelta-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getEinheitspreisDelta() {
        return einheitspreisDelta;
    }

    /**
     * Legt den Wert der einheitspreisDelta-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setEinheitspreisDelta(BigDecimal value) {
        this.einheitspreisDelta = value;
    }

    /**
     * Ruft den Wert der bemerkung-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBemerkung() {
        return bemerkung;
    }

    /**
     * Legt den Wert der bemerkung-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBemerkung(String value) {
        this.bemerkung = value;
    }

    /**
     * Ruft den Wert der ignorieren-Eigenschaft ab.
     *
     */
    public boolean isIgnorieren() {
        return ignorieren;
    }

    /**
     * Legt den Wert der ignorieren-Eigenschaft fest.
     *
     */
    public void setIgnorieren(boolean value) {
        this.ignorieren = value;
    }

}
