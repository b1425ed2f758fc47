package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								net + multiplications + (A-(H*B))+N*
 * 							
 *                 
 * 
 * <p>Java class for Formel311 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel311"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="N" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel311", propOrder = {
    "hl",
    "a",
    "b",
    "n",
    "multi"
})
public class Formel311 {

    // Element "H" is held in the field hl, and propOrder lists hl first, so H is written before a
    // and b. A rename has to touch both the field and its propOrder entry, because propOrder uses
    // Java names, not XML names.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // Like H and b, a is required only in the schema sense. Without schema validation, an input
    // lacking it unmarshals with a null here.
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType b;
    // N and Multi are optional. A null value is omitted on output, and an absent element stays
    // null on input.
    @XmlElement(name = "N")
    protected FormelwertType n;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * 
     * Height of the trapezoid shell.
     *                                 
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getHl() {
        // This returns the value of XML element "H". The getter name follows the field hl, not the
        // element name.
        return hl;
    }

    /**
     * 
     * Height of the trapezoid shell.
     *                                 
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
     * The width of the upper side of the roof / fold roof.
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
     * 
     * The width of the upper side of the roof / fold roof.
     *                                 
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
     * 
     * Width of the underside of the roof / fold roof.
     *                                 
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
     * 
     * Width of the underside of the roof / fold roof.
     *                                 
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
     * 
     * Length of the set of sections of the outer contour.
     *                                 
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getN() {
        return n;
    }

    /**
     * 
     * Length of the set of sections of the outer contour.
     *                                 
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setN(FormelwertType value) {
        this.n = value;
    }

    /**
     * 
     *                                     may contain a multiplication term
     *                                 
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
     * 
     *                                     may contain a multiplication term
     *                                 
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
