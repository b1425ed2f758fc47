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
 * <p>Java-Klasse für Preisanalyse complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="Preisanalyse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="typ" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="kategorie" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="kodex" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="beschreibung" type="{http://www.dolomiten-software.eu/myava/project/2017}LanguageString" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="bemerkung" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="masse" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="masseinheit" type="{http://www.dolomiten-software.eu/myava/project/2017}Masseinheit"/>
 *         <element name="einheitspreis" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="einheitspreisMarktpreisErhebung" type="{http://www.dolomiten-software.eu/myava/project/2017}MarktpreisErhebung"/>
 *         <group ref="{http://www.dolomiten-software.eu/myava/project/2017}analysenwerte" minOccurs="0"/>
 *         <element name="einheitspreisDelta" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="letzteAenderung" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Preisanalyse", propOrder = {
    "typ",
    "kategorie",
    "kodex",
    "beschreibung",
    "bemerkung",
    "masse",
    "masseinheit",
    "einheitspreis",
    "einheitspreisMarktpreisErhebung",
    "sicherheit",
    "allgemeinspesen",
    "unternehmergewinn",
    "einheitspreisDelta",
    "letzteAenderung"
})
public class Preisanalyse {

    // Field access means JAXB reads and writes these fields directly, so setters and the lazy list
    // getters are bypassed during marshalling and unmarshalling.
    @XmlElement(required = true)
    protected String typ;
    @XmlElement(required = true)
    protected String kategorie;
    @XmlElement(required = true)
    protected String kodex;
    // A null list and an empty list both marshal to no beschreibung elements, so callers cannot
    // tell the two apart after a round trip.
    protected List<LanguageString> beschreibung;
    @XmlElement(required = true)
    protected String bemerkung;
    @XmlElement(required = true)
    protected String masse;
    @XmlElement(required = true)
    protected Masseinheit masseinheit;
    // BigDecimal keeps the scale of the parsed text, so "12.50" and "12.5" are not equal under
    // equals() even though compareTo() returns 0.
    @XmlElement(required = true)
    protected BigDecimal einheitspreis;
    @XmlElement(required = true)
    protected MarktpreisErhebung einheitspreisMarktpreisErhebung;
    // These three fields come from the optional analysenwerte group and stay null when the group
    // is absent. They sit between einheitspreisMarktpreisErhebung and einheitspreisDelta in
    // propOrder, which must match the schema sequence.
    protected BigDecimal sicherheit;
    protected BigDecimal allgemeinspesen;
    protected BigDecimal unternehmergewinn;
    // Optional in the schema, so null means the element was absent rather than a zero delta.
    protected BigDecimal einheitspreisDelta;
    // @XmlSchemaType(date) makes the calendar print in xs:date form, so any time-of-day fields are
    // not written out.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar letzteAenderung;

    /**
     * Ruft den Wert der typ-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTyp() {
        return typ;
    }

    /**
     * Legt den Wert der typ-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTyp(String value) {
        this.typ = value;
    }

    /**
     * Ruft den Wert der kategorie-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKategorie() {
        return kategorie;
    }

    /**
     * Legt den Wert der kategorie-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKategorie(String value) {
        this.kategorie = value;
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
        // The list is created only on first access; a freshly unmarshalled object with no
        // beschreibung elements keeps a null field until then.
        if (beschreibung == null) {
            beschreibung = new ArrayList<LanguageString>();
        }
        return this.beschreibung;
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
     * Ruft den Wert der masse-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMasse() {
        return masse;
    }

    /**
     * Legt den Wert der masse-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMasse(String value) {
        this.masse = value;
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
     * Ruft den Wert der einheitspreisMarktpreisErhebung-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link MarktpreisErhebung }
     *
     */
    public MarktpreisErhebung getEinheitspreisMarktpreisErhebung() {
        return einheitspreisMarktpreisErhebung;
    }

    /**
     * Legt den Wert der einheitspreisMarktpreisErhebung-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link MarktpreisErhebung }
     *
     */
    public void setEinheitspreisMarktpreisErhebung(MarktpreisErhebung value) {
        this.einheitspreisMarktpreisErhebung = value;
    }

    /**
     * Ruft den Wert der sicherheit-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getSicherheit() {
        return sicherheit;
    }

    /**
     * Legt den Wert der sicherheit-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setSicherheit(BigDecimal value) {
        this.sicherheit = value;
    }

    /**
     * Ruft den Wert der allgemeinspesen-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getAllgemeinspesen() {
        return allgemeinspesen;
    }

    /**
     * Legt den Wert der allgemeinspesen-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setAllgemeinspesen(BigDecimal value) {
        this.allgemeinspesen = value;
    }

    /**
     * Ruft den Wert der unternehmergewinn-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getUnternehmergewinn() {
        return unternehmergewinn;
    }

    /**
     * Legt den Wert der unternehmergewinn-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setUnternehmergewinn(BigDecimal value) {
        this.unternehmergewinn = value;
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

}
