package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                                 (g+h*(g+h))+Multi
 *                             
 *                 
 * 
 * <p>Java class for Formel40 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel40"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="g" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="h" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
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
@XmlType(name = "Formel40", propOrder = {
    "g",
    "h",
    "multi"
})
public class Formel40 {

    // Output order is g, h, Multi. By the formula in the class comment, h multiplies the sum
    // (g+h): g=2, h=3 give 2+3*(2+3) = 17, before Multi.
    @XmlElement(required = true)
    protected FormelwertType g;
    // The required flags on g and h take effect only under schema validation. Otherwise either can
    // be null after unmarshalling.
    @XmlElement(required = true)
    protected FormelwertType h;
    // Multi is optional. Null means the element is not written.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Net length without multiplications and deductions
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getG() {
        return g;
    }

    /**
     * Net length without multiplications and deductions
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setG(FormelwertType value) {
        this.g = value;
    }

    /**
     * 
     * Length of the protruding rear trusses.
                                    may contain a multiplication term.
                                
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getH() {
        return h;
    }

    /**
     * 
     * Length of the protruding rear trusses.
                                    may contain a multiplication term.
                                
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setH(FormelwertType value) {
        this.h = value;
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
