package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for nachlass.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nachlass.type", propOrder = {
    "pa1Prozent",
    "pa2Prozent",
    "summeProzent",
    "ergebnis"
})
public class NachlassType {

    // The XML name is fixed by the annotation; the field name can change without affecting the
    // document.
    @XmlElement(name = "pa1-prozent")
    protected BigDecimal pa1Prozent;
    @XmlElement(name = "pa2-prozent")
    protected BigDecimal pa2Prozent;
    // Stored separately from pa1 and pa2; it is not derived from them here, so a caller can set
    // values that disagree.
    @XmlElement(name = "summe-prozent")
    protected BigDecimal summeProzent;
    // The only required element; the percentage fields are optional.
    @XmlElement(required = true)
    protected BetragmitpreisanteilenType ergebnis;

    /**
     * Gets the value of the pa1Prozent property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPa1Prozent() {
        return pa1Prozent;
    }

    /**
     * Sets the value of the pa1Prozent property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPa1Prozent(BigDecimal value) {
        this.pa1Prozent = value;
    }

    /**
     * Gets the value of the pa2Prozent property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPa2Prozent() {
        return pa2Prozent;
    }

    /**
     * Sets the value of the pa2Prozent property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPa2Prozent(BigDecimal value) {
        this.pa2Prozent = value;
    }

    /**
     * Gets the value of the summeProzent property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSummeProzent() {
        return summeProzent;
    }

    /**
     * Sets the value of the summeProzent property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSummeProzent(BigDecimal value) {
        this.summeProzent = value;
    }

    /**
     * Gets the value of the ergebnis property.
     * 
     * @return
     *     possible object is
     *     {@link BetragmitpreisanteilenType }
     *     
     */
    public BetragmitpreisanteilenType getErgebnis() {
        return ergebnis;
    }

    /**
     * Sets the value of the ergebnis property.
     * 
     * @param value
     *     allowed object is
     *     {@link BetragmitpreisanteilenType }
     *     
     */
    public void setErgebnis(BetragmitpreisanteilenType value) {
        this.ergebnis = value;
    }

}
