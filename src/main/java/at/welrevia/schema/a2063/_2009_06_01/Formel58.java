package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel58 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel58"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="c" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z1" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z3" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z_1" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z_2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
 *         &lt;element name="z_3" type="{http://www.welrevia.at/schema/A2063/2009-06-01}FormelwertType"/&gt;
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
@XmlType(name = "Formel58", propOrder = {
    "a",
    "b",
    "c",
    "z1",
    "z2",
    "z3",
    "zu1",
    "zu2",
    "zu3",
    "multi"
})
public class Formel58 {

    // FIELD access binds all ten fields directly, so JAXB bypasses these accessors. The propOrder
    // lists Java field names in the schema sequence order a, b, c, z1, z2, z3, z_1, z_2, z_3,
    // Multi. Reordering the list changes the element order on marshalling, and the output then no
    // longer matches the sequence. Every element except Multi is required by the schema, yet
    // nothing here rejects null.
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType b;
    @XmlElement(required = true)
    protected FormelwertType c;
    // z1, z2 and z3 bind to elements of the same names. They are separate from zu1, zu2 and zu3
    // below.
    @XmlElement(required = true)
    protected FormelwertType z1;
    @XmlElement(required = true)
    protected FormelwertType z2;
    @XmlElement(required = true)
    protected FormelwertType z3;
    // Field zu1 binds to element "z_1", not "zu1". Dropping the name would make JAXB look for
    // "zu1" and leave this field null on input, so keep the explicit name when renaming the field.
    @XmlElement(name = "z_1", required = true)
    protected FormelwertType zu1;
    // Field zu2 binds to element "z_2". It follows the same rule as zu1.
    @XmlElement(name = "z_2", required = true)
    protected FormelwertType zu2;
    // Field zu3 binds to element "z_3". It follows the same rule as zu1.
    @XmlElement(name = "z_3", required = true)
    protected FormelwertType zu3;
    // Binds to the optional element "Multi". A null value here means the element is omitted on
    // output.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the a property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getA() {
        return a;
    }

    /**
     * Sets the value of the a property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setA(FormelwertType value) {
        this.a = value;
    }

    /**
     * Gets the value of the b property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getB() {
        return b;
    }

    /**
     * Sets the value of the b property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setB(FormelwertType value) {
        this.b = value;
    }

    /**
     * Gets the value of the c property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getC() {
        return c;
    }

    /**
     * Sets the value of the c property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setC(FormelwertType value) {
        this.c = value;
    }

    /**
     * Gets the value of the z1 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getZ1() {
        // Returns the value read from element "z1". getZu1 returns the one read from "z_1".
        return z1;
    }

    /**
     * Sets the value of the z1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setZ1(FormelwertType value) {
        this.z1 = value;
    }

    /**
     * Gets the value of the z2 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getZ2() {
        return z2;
    }

    /**
     * Sets the value of the z2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setZ2(FormelwertType value) {
        this.z2 = value;
    }

    /**
     * Gets the value of the z3 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getZ3() {
        return z3;
    }

    /**
     * Sets the value of the z3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setZ3(FormelwertType value) {
        this.z3 = value;
    }

    /**
     * Gets the value of the zu1 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getZu1() {
        // Returns the value read from element "z_1". getZ1 returns the one read from "z1".
        return zu1;
    }

    /**
     * Sets the value of the zu1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setZu1(FormelwertType value) {
        // Sets what is written as element "z_1". Null is accepted even though the schema requires
        // z_1.
        this.zu1 = value;
    }

    /**
     * Gets the value of the zu2 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getZu2() {
        return zu2;
    }

    /**
     * Sets the value of the zu2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setZu2(FormelwertType value) {
        this.zu2 = value;
    }

    /**
     * Gets the value of the zu3 property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getZu3() {
        // Returns the value read from element "z_3", not "z3".
        return zu3;
    }

    /**
     * Sets the value of the zu3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setZu3(FormelwertType value) {
        this.zu3 = value;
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
