package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for gruppensumme.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gruppensumme.type", propOrder = {
    "summe",
    "summeInklNa"
})
public class GruppensummeType {

    // Required only in the schema sense. Unmarshalling without validation leaves summe null when
    // the element is missing.
    @XmlElement(required = true)
    protected BetragmitpreisanteilenType summe;
    // The explicit name maps the hyphenated XML element. Without it JAXB would expect an element
    // named summeInklNa and never fill this field.
    @XmlElement(name = "summe-inkl-na")
    protected BetragmitpreisanteilenType summeInklNa;

    /**
     * Gets the value of the summe property.
     * 
     * @return
     *     possible object is
     *     {@link BetragmitpreisanteilenType }
     *     
     */
    public BetragmitpreisanteilenType getSumme() {
        return summe;
    }

    /**
     * Sets the value of the summe property.
     * 
     * @param value
     *     allowed object is
     *     {@link BetragmitpreisanteilenType }
     *     
     */
    public void setSumme(BetragmitpreisanteilenType value) {
        this.summe = value;
    }

    /**
     * Gets the value of the summeInklNa property.
     * 
     * @return
     *     possible object is
     *     {@link BetragmitpreisanteilenType }
     *     
     */
    public BetragmitpreisanteilenType getSummeInklNa() {
        return summeInklNa;
    }

    /**
     * Sets the value of the summeInklNa property.
     * 
     * @param value
     *     allowed object is
     *     {@link BetragmitpreisanteilenType }
     *     
     */
    public void setSummeInklNa(BetragmitpreisanteilenType value) {
        this.summeInklNa = value;
    }

}
