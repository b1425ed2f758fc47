package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for lb-grundtext.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lb-grundtext.type", propOrder = {
    "langtext",
    "kommentar"
})
public class LbGrundtextType {

    // Both elements are optional. When present they are marshalled with langtext before kommentar,
    // as fixed by propOrder.
    protected LangtextType langtext;
    // LbKommentarType and LangtextType both extend FormatmemoType but are distinct, so one cannot
    // be assigned where the other is declared.
    protected LbKommentarType kommentar;

    /**
     * Gets the value of the langtext property.
     * 
     * @return
     *     possible object is
     *     {@link LangtextType }
     *     
     */
    public LangtextType getLangtext() {
        return langtext;
    }

    /**
     * Sets the value of the langtext property.
     * 
     * @param value
     *     allowed object is
     *     {@link LangtextType }
     *     
     */
    public void setLangtext(LangtextType value) {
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

}
