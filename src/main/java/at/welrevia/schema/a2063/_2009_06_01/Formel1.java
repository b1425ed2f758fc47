package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Definition of the java class for the "Formel1" complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel1", propOrder = {
    "x1",
    "x2",
    "x3",
    "x4",
    "multi"
})
public class Formel1 {

    // Mapped to the element "X1" and required, so a schema-validating marshal or unmarshal reports
    // it when it is null; the other four values are optional.
    @XmlElement(name = "X1", required = true)
    protected FormelwertType x1;
    // Optional element "X2"; null leaves it out of the output.
    @XmlElement(name = "X2")
    protected FormelwertType x2;
    // Optional element "X3"; null leaves it out of the output.
    @XmlElement(name = "X3")
    protected FormelwertType x3;
    // Optional element "X4"; null leaves it out of the output.
    @XmlElement(name = "X4")
    protected FormelwertType x4;
    // Optional element "Multi", the last in propOrder; null leaves it out.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the x1 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getX1() {
        // Returns null until set or unmarshalled, even though X1 is required.
        return x1;
    }

    /**
     * Sets the value of the x1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setX1(FormelwertType value) {
        // Accepts null without a check; a required element is only enforced by schema validation.
        this.x1 = value;
    }

    /**
     * Gets the value of the x2 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getX2() {
        return x2;
    }

    /**
     * Sets the value of the x2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setX2(FormelwertType value) {
        this.x2 = value;
    }

    /**
     * Gets the value of the x3 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getX3() {
        return x3;
    }

    /**
     * Sets the value of the x3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setX3(FormelwertType value) {
        this.x3 = value;
    }

    /**
     * Gets the value of the x4 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getX4() {
        return x4;
    }

    /**
     * Sets the value of the x4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setX4(FormelwertType value) {
        this.x4 = value;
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
