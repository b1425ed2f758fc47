package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for lv-lg.type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="lv-lg.type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ueberschrift" type="{http://www.w3.org/2001/XMLSchema}normalizedString"/>
 *         &lt;element name="vorbemerkung" type="{http://www.welrevia.at/schema/A2063/2009-06-01}langtext.type" minOccurs="0"/>
 *         &lt;element name="herkunftskennzeichen" type="{http://www.welrevia.at/schema/A2063/2009-06-01}herkunftskennzeichen.list" minOccurs="0"/>
 *         &lt;element name="vorbemerkungskennzeichen" type="{http://www.welrevia.at/schema/A2063/2009-06-01}vorbemerkungskennzeichen.type" minOccurs="0"/>
 *         &lt;element name="grafiklinks" type="{http://www.welrevia.at/schema/A2063/2009-06-01}ek-element-eigenschaften.type.grafiklinks" minOccurs="0"/>
 *         &lt;element name="notiz" type="{http://www.welrevia.at/schema/A2063/2009-06-01}notiz.type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lv-lg.type", propOrder = {
    "ueberschrift",
    "vorbemerkung",
    "herkunftskennzeichen",
    "vorbemerkungskennzeichen",
    "grafiklinks",
    "notiz"
})
public class LvLgType {

    // The only required element of this type. NormalizedStringAdapter replaces tabs and line
    // breaks with spaces on unmarshal.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String ueberschrift;
    protected LangtextType vorbemerkung;
    // Mapped to a plain String although the schema type is a list type. Several list items arrive
    // as one space-separated string, and nothing here splits them.
    protected String herkunftskennzeichen;
    // The enum is bound with schema type string. Unknown values in the input do not map to a
    // constant and are read as null.
    @XmlSchemaType(name = "string")
    protected VorbemerkungskennzeichenType vorbemerkungskennzeichen;
    // Reuses the nested Grafiklinks class of EkElementEigenschaftenType, so changes to that class
    // affect this element too.
    protected EkElementEigenschaftenType.Grafiklinks grafiklinks;
    protected NotizType notiz;

    /**
     * Gets the value of the ueberschrift property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUeberschrift() {
        return ueberschrift;
    }

    /**
     * Sets the value of the ueberschrift property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUeberschrift(String value) {
        this.ueberschrift = value;
    }

    /**
     * Gets the value of the vorbemerkung property.
     * 
     * @return
     *     possible object is
     *     {@link LangtextType }
     *     
     */
    public LangtextType getVorbemerkung() {
        return vorbemerkung;
    }

    /**
     * Sets the value of the vorbemerkung property.
     * 
     * @param value
     *     allowed object is
     *     {@link LangtextType }
     *     
     */
    public void setVorbemerkung(LangtextType value) {
        this.vorbemerkung = value;
    }

    /**
     * Gets the value of the herkunftskennzeichen property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHerkunftskennzeichen() {
        return herkunftskennzeichen;
    }

    /**
     * Sets the value of the herkunftskennzeichen property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHerkunftskennzeichen(String value) {
        this.herkunftskennzeichen = value;
    }

    /**
     * Gets the value of the vorbemerkungskennzeichen property.
     * 
     * @return
     *     possible object is
     *     {@link VorbemerkungskennzeichenType }
     *     
     */
    public VorbemerkungskennzeichenType getVorbemerkungskennzeichen() {
        return vorbemerkungskennzeichen;
    }

    /**
     * Sets the value of the vorbemerkungskennzeichen property.
     * 
     * @param value
     *     allowed object is
     *     {@link VorbemerkungskennzeichenType }
     *     
     */
    public void setVorbemerkungskennzeichen(VorbemerkungskennzeichenType value) {
        this.vorbemerkungskennzeichen = value;
    }

    /**
     * Gets the value of the grafiklinks property.
     * 
     * @return
     *     possible object is
     *     {@link EkElementEigenschaftenType.Grafiklinks }
     *     
     */
    public EkElementEigenschaftenType.Grafiklinks getGrafiklinks() {
        return grafiklinks;
    }

    /**
     * Sets the value of the grafiklinks property.
     * 
     * @param value
     *     allowed object is
     *     {@link EkElementEigenschaftenType.Grafiklinks }
     *     
     */
    public void setGrafiklinks(EkElementEigenschaftenType.Grafiklinks value) {
        this.grafiklinks = value;
    }

    /**
     * Gets the value of the notiz property.
     * 
     * @return
     *     possible object is
     *     {@link NotizType }
     *     
     */
    public NotizType getNotiz() {
        return notiz;
    }

    /**
     * Sets the value of the notiz property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotizType }
     *     
     */
    public void setNotiz(NotizType value) {
        this.notiz = value;
    }

}
