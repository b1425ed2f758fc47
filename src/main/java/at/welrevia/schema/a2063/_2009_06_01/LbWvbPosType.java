package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for lb-wvb-pos.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lb-wvb-pos.type", propOrder = {
    "stichwort",
    "stichwortKurz",
    "stichwortLuecke",
    "langtext",
    "kommentar",
    "einheit"
})
public class LbWvbPosType {

    // stichwort is the only required element here, and only under schema validation; missing input
    // leaves it null. Tabs and line breaks in the input are normalized to spaces.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String stichwort;
    // The hyphenated names must be given explicitly for both short-form fields. The defaults would
    // be the camel-case field names and would never match the document.
    @XmlElement(name = "stichwort-kurz")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String stichwortKurz;
    @XmlElement(name = "stichwort-luecke")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String stichwortLuecke;
    // The declared type is LangtextAlblType, so a LangtextType like the one LbGrundtextType holds
    // cannot be set here.
    protected LangtextAlblType langtext;
    // Optional, and marshalled between langtext and einheit as fixed by propOrder.
    protected LbKommentarType kommentar;
    // No adapter is applied, so einheit keeps tabs and line breaks exactly as read, unlike the
    // three stichwort fields.
    protected String einheit;

    /**
     * Gets the value of the stichwort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStichwort() {
        return stichwort;
    }

    /**
     * Sets the value of the stichwort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStichwort(String value) {
        this.stichwort = value;
    }

    /**
     * Gets the value of the stichwortKurz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStichwortKurz() {
        return stichwortKurz;
    }

    /**
     * Sets the value of the stichwortKurz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStichwortKurz(String value) {
        this.stichwortKurz = value;
    }

    /**
     * Gets the value of the stichwortLuecke property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStichwortLuecke() {
        return stichwortLuecke;
    }

    /**
     * Sets the value of the stichwortLuecke property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStichwortLuecke(String value) {
        this.stichwortLuecke = value;
    }

    /**
     * Gets the value of the langtext property.
     * 
     * @return
     *     possible object is
     *     {@link LangtextAlblType }
     *     
     */
    public LangtextAlblType getLangtext() {
        return langtext;
    }

    /**
     * Sets the value of the langtext property.
     * 
     * @param value
     *     allowed object is
     *     {@link LangtextAlblType }
     *     
     */
    public void setLangtext(LangtextAlblType value) {
        this.langtext = value;
    }

    /**
     * Gets the value of the kommentar property.
     * 
     * @return
     *     possible object is
     *     {@link LbKommentarType }
     *     
     */
    public LbKommentarType getKommentar() {
        return kommentar;
    }

    /**
     * Sets the value of the kommentar property.
     * 
     * @param value
     *     allowed object is
     *     {@link LbKommentarType }
     *     
     */
    public void setKommentar(LbKommentarType value) {
        this.kommentar = value;
    }

    /**
     * Gets the value of the einheit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEinheit() {
        return einheit;
    }

    /**
     * Sets the value of the einheit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEinheit(String value) {
        this.einheit = value;
    }

}
