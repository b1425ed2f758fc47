package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								(X1/2) * (X2+X3+(X4/3))+ Multi:
 * 										Some missing dimensions
 * 												X1 = Length Building #
 * 													X2 = B Building#
 * 													X3 = Length Terrace#
 * 													X4 = B Terrace #
 * 												
 * 							
 *                 
 * 
 * <p>Java class for Formel4 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel4"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="X1" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="X2" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="X3" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="X4" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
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
@XmlType(name = "Formel4", propOrder = {
    "x1",
    "x2",
    "x3",
    "x4",
    "multi"
})
public class Formel4 {

    // Output order is X1, X2, X3, X4, Multi. Only X1 and X3 are required, and even that is
    // enforced only under schema validation. The fields are lower-case x1 to x4, while the
    // elements are upper-case. By the formula in the class comment, X1=4, X2=1, X3=2, X4=3 give
    // (4/2)*(1+2+3/3) = 2*4 = 8.
    @XmlElement(name = "X1", required = true)
    protected FormelwertType x1;
    // X2 is optional. A null field writes nothing, and an absent element leaves null.
    @XmlElement(name = "X2")
    protected FormelwertType x2;
    @XmlElement(name = "X3", required = true)
    protected FormelwertType x3;
    // X4 is optional in the same way as X2.
    @XmlElement(name = "X4")
    protected FormelwertType x4;
    // Multi is optional. Null means the element is omitted.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * 
     *                                 X1 = Building length (which does not appear in the arrangement!)
may contain a multiplication term
     *                             
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getX1() {
        return x1;
    }

    /**
     * 
     *                                 X1 = Building length (which does not appear in the arrangement!)
may contain a multiplication term
     *                             
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setX1(FormelwertType value) {
        this.x1 = value;
    }

    /**
     * 
     *                                 X2 = B Building
     *                                 The width of a trapezoidal facade strip must be determined.
     *                             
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
     * 
     *                                 X2 = B Building
     *                                 The width of a trapezoidal facade strip must be determined.
     *                             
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
     * 
     *                                 X3 = Terrace length
     *                             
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
     * 
     *                                 X3 = Terrace length
     *                             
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
     * 
     *                                 x4 = B Balcony
     *                             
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
     * 
     *                                 x4 = B Balcony
     *                             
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
