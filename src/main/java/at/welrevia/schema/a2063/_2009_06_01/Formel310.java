package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								Area of the cyclic parabola:
 * 									((a+b)*n) + Multi
 * 							
 *                 
 * 
 * <p>Java class for Formel310 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel310"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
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
@XmlType(name = "Formel310", propOrder = {
    "a",
    "b",
    "n",
    "multi"
})
public class Formel310 {

    // Access is by field, so JAXB reads and writes these fields directly, and each name in
    // propOrder must match a Java field name. propOrder makes output come out as a, b, N, Multi.
    // The required flag only shapes a generated schema. Unless the unmarshaller has a schema set
    // for validation, a missing a or b leaves the field null.
    @XmlElement(required = true)
    protected FormelwertType a;
    // By the formula in the class comment, a=2, b=3, N=4 and no Multi give (2+3)*4 = 20.
    @XmlElement(required = true)
    protected FormelwertType b;
    // The field is named n but maps to the XML element "N". Renaming the field means changing the
    // "n" entry in propOrder as well, or the JAXB context fails to build.
    @XmlElement(name = "N")
    protected FormelwertType n;
    // Multi is optional. A null field is left out when marshalling, and an absent element leaves
    // it null.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Base length of the segment a which is enclosed by the chord and the axis
of symmetry of the parabola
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
     * Base length of the segment a which is enclosed by the chord and the axis
of symmetry of the parabola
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
     * Minimal distance b which is enclosed by the axis of symmetry of the
parabola and the curve.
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
     * Minimal distance b which is enclosed by the axis of symmetry of the
parabola and the curve.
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
