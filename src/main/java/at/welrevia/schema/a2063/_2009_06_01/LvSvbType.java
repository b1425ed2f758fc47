package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for lv-svb.type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="lv-svb.type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
@XmlType(name = "lv-svb.type", propOrder = {
    "vorbemerkung",
    "herkunftskennzeichen",
    "vorbemerkungskennzeichen",
    "grafiklinks",
    "notiz"
})
public class LvSvbType {

    // Every element here is optional, so an instance with all fields null is valid and marshals to
    // an empty element.
    protected LangtextType vorbemerkung;
    // A list type held as one String; multiple values stay space-separated in this single field.
    protected String herkunftskennzeichen;
    // Unrecognized enum text is read as null rather than causing an error.
    @XmlSchemaType(name = "string")
    protected VorbemerkungskennzeichenType vorbemerkungskennzeichen;
    protected EkElementEigenschaftenType.Grafiklinks grafiklinks;
    protected NotizType notiz;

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
