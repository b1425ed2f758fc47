package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Definition of the java class for the "Formel121" complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel121", propOrder = {
    "hl",
    "punkte",
    "multi"
})
public class Formel121 {

    // The field is named hl but maps to the element "H", which comes before "Punkte".
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // Reuses Formel129.Punkte, so this element follows that class's structure.
    @XmlElement(name = "Punkte", required = true)
    protected Formel129.Punkte punkte;
    // Optional element "Multi"; null leaves it out of the output.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the hl property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getHl() {
        // Returns null until set or unmarshalled.
        return hl;
    }

    /**
     * Sets the value of the hl property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setHl(FormelwertType value) {
        this.hl = value;
    }

    /**
     * Gets the value of the punkte property.
     * 
     * @return
     *     possible object is
     *     {@link Formel129.Punkte }
     *     
     */
    public Formel129.Punkte getPunkte() {
        return punkte;
    }

    /**
     * Sets the value of the punkte property.
     * 
     * @param value
     *     allowed object is
     *     {@link Formel129.Punkte }
     *     
     */
    public void setPunkte(Formel129.Punkte value) {
        // Stores the given reference without copying it; no null check.
        this.punkte = value;
    }

    /**
     * Gets the value of the multi property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getMulti() {
        return multi;
    }

    /**
     * Sets the value of the multi property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
