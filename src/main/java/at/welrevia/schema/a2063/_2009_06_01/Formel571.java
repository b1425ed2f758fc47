package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel571 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel571"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="r" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel571", propOrder = {
    "r",
    "multi"
})
public class Formel571 {

    // With FIELD access JAXB sets r and multi directly, so the setters are not called during
    // unmarshalling. The propOrder names must stay equal to these field names. Renaming a field
    // without updating propOrder makes JAXB context creation fail.
    @XmlElement(required = true)
    protected FormelwertType r;
    // Binds to the capitalised element "Multi". It is optional, so it may be null.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the r property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getR() {
        return r;
    }

    /**
     * Sets the value of the r property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setR(FormelwertType value) {
        this.r = value;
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
