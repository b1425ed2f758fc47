package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel145 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel145">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="b" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *         <element name="m" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *         <element name="n" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel145", propOrder = {
    "b",
    "m",
    "n",
    "h",
    "multi"
})
public class Formel145 {

    // b, m, n and H are all required and are written in this order.
    @XmlElement(required = true)
    protected FormelwertType b;
    @XmlElement(required = true)
    protected FormelwertType m;
    @XmlElement(required = true)
    protected FormelwertType n;
    // H is required here, unlike in Formel141 to Formel144, though the field can still hold null
    // after unmarshalling incomplete input.
    @XmlElement(name = "H", required = true)
    protected FormelwertType h;
    // Multi is optional; null omits it.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the b property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getB() {
        return b;
    }

    /**
     * Sets the value of the b property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setB(FormelwertType value) {
        this.b = value;
    }

    /**
     * Gets the value of the m property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getM() {
        return m;
    }

    /**
     * Sets the value of the m property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setM(FormelwertType value) {
        this.m = value;
    }

    /**
     * Gets the value of the n property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getN() {
        return n;
    }

    /**
     * Sets the value of the n property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setN(FormelwertType value) {
        this.n = value;
    }

    /**
     * Gets the value of the h property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getH() {
        return h;
    }

    /**
     * Sets the value of the h property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setH(FormelwertType value) {
        this.h = value;
    }

    /**
     * Gets the value of the multi property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getMulti() {
        return multi;
    }

    /**
     * Sets the value of the multi property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
