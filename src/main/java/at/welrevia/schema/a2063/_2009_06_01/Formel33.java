package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								1/2*H*(A+B+2*(C+D))+Multi
 * 							
 *                 
 * 
 * <p>Java class for Formel33 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel33"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="H" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="c" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="d" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="a2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="b2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="c2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="d2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel33", propOrder = {
    "hl",
    "a",
    "b",
    "c",
    "d",
    "a2",
    "b2",
    "c2",
    "d2"
})
public class Formel33 {

    // Output order is H, a, b, c, d, then the optional a2, b2, c2, d2, with H held in hl. With
    // H=2, A=3, B=5, C=1 and D=1, the formula in the class comment gives 1/2*2*(3+5+2*(1+1)) = 12.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // The required flags on a, b, c and d are not enforced at runtime without schema validation,
    // so any of them can be null after unmarshalling.
    @XmlElement(required = true)
    protected FormelwertType a;
    @XmlElement(required = true)
    protected FormelwertType b;
    @XmlElement(required = true)
    protected FormelwertType c;
    @XmlElement(required = true)
    protected FormelwertType d;
    // This field has no annotation. Under field access the element name defaults to the field name
    // "a2", which matches the schema, and the element is treated as optional. The same holds for
    // b2, c2 and d2. Renaming any of these fields renames its element unless a name is added.
    protected FormelwertType a2;
    protected FormelwertType b2;
    protected FormelwertType c2;
    protected FormelwertType d2;

    /**
     * 
     * Length cross sectional area of the cover bodies.
     *                                 
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getHl() {
        return hl;
    }

    /**
     * 
     * Length cross sectional area of the cover bodies.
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
     * Top of the A sideline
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
     * Top of the A sideline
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
     * Bottom of the B sideline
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
     * Bottom of the B sideline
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
     * C side length
     *                                 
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
     * 
     * C side length
     *                                 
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
     * 
     * Length of the d-side
     *                                 
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getD() {
        return d;
    }

    /**
     * 
     * Length of the d-side
     *                                 
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setD(FormelwertType value) {
        this.d = value;
    }

    // This returns null when the optional a2 element was absent. It reads the same field setA2
    // writes.
    public FormelwertType getA2() {
        return a2;
    }

    /**
     * Base line length of the A sideline
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setA2(FormelwertType value) {
        this.a2 = value;
    }

    /**
     * Base line length of the B sideline
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getB2() {
        return b2;
    }

    /**
     * Base line length of the B sideline
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setB2(FormelwertType value) {
        this.b2 = value;
    }

    /**
     * 
     * The C side baseline
     *                                 
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getC2() {
        return c2;
    }

    /**
     * 
     * The C side baseline
     *                                 
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setC2(FormelwertType value) {
        this.c2 = value;
    }

    /**
     * 
     * Base length of the d-side
     *                                 
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getD2() {
        return d2;
    }

    /**
     * 
     * Base length of the d-side
     *                                 
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setD2(FormelwertType value) {
        this.d2 = value;
    }

}
