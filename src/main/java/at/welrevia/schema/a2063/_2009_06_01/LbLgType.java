package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for lb-lg.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lb-lg.type", propOrder = {
    "ueberschrift",
    "vorbemerkung",
    "kommentar"
})
public class LbLgType {

    // Required in the schema only, so a document without ueberschrift unmarshals to null unless a
    // schema is set. Tabs and line breaks in the input become spaces.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String ueberschrift;
    // Optional, and uses the plain LangtextType rather than the ALBL variant that LbWvbPosType
    // declares for its langtext.
    protected LangtextType vorbemerkung;
    // Optional, and written after vorbemerkung as fixed by propOrder.
    protected LbKommentarType kommentar;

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

}
