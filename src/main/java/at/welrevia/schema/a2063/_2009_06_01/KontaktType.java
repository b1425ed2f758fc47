package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for kontakt.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kontakt.type", propOrder = {
    "firma"
})
public class KontaktType {

    // Optional, and stays null when no firma element is present. It is the only property written,
    // since propOrder lists just firma.
    protected KontaktFirmaType firma;

    /**
     * Gets the value of the firma property.
     * 
     * @return
     *     possible object is
     *     {@link KontaktFirmaType }
     *     
     */
    public KontaktFirmaType getFirma() {
        return firma;
    }

    /**
     * Sets the value of the firma property.
     * 
     * @param value
     *     allowed object is
     *     {@link KontaktFirmaType }
     *     
     */
    public void setFirma(KontaktFirmaType value) {
        this.firma = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Person {


    }

}
