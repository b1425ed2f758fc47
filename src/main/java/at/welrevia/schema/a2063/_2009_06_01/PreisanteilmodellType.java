package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preisanteilmodell.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preisanteilmodell.type", propOrder = {
    "keinepreisanteile"
})
public class PreisanteilmodellType {

    // This is the only bound content of the type. A null value leaves the element out when
    // marshalling.
    protected String keinepreisanteile;

    /**
     * Gets the value of the keinepreisanteile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeinepreisanteile() {
        return keinepreisanteile;
    }

    /**
     * Sets the value of the keinepreisanteile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeinepreisanteile(String value) {
        // The value is stored as given, with no check. Passing null clears it.
        this.keinepreisanteile = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Preisanteile {


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Preisanteilbez {


        }

    }

}
