package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								(r*r*((phi*PI)/180)-b*(h-r))+Multi
 * 							
 *                 
 * 
 * <p>Java class for Formel403 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel403"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="r" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="h" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="Phi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}winkelwertType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel403", propOrder = {
    "r",
    "h",
    "b",
    "phi"
})
public class Formel403 {

    // Output order is r, h, b, Phi. This formula subtracts b*(h-r), whereas Formel402 subtracts
    // a*(r-H). With r=2, phi=90, b=1 and h=3, it gives 2π - 1*(3-2) ≈ 5.28.
    @XmlElement(required = true)
    protected FormelwertType r;
    @XmlElement(required = true)
    protected FormelwertType h;
    @XmlElement(required = true)
    protected FormelwertType b;
    // Phi is optional and uses the angle type. It is null when absent.
    @XmlElement(name = "Phi")
    protected WinkelwertType phi;

    /**
     * 
     * Radius of the circle segment to the center of the
                                    circle
                                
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
     * 
     * Radius of the circle segment to the center of the
                                    circle
                                
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setR(FormelwertType value) {
        this.r = value;
    }

    // This reads the value setH stores. It is null until set or unmarshalled.
    public FormelwertType getH() {
        return h;
    }

    /**
     * dimension perpendicular to the radius-chord and from the circle up
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setH(FormelwertType value) {
        this.h = value;
    }

    // This reads the value setB stores. It is null until set or unmarshalled.
    public FormelwertType getB() {
        return b;
    }

    /**
     * dimension perpendicular to the radius-chord and below the circle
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
     * Angle of the center of gravity measured sector incl. Circular Segment
                                    to the intersection point of the fictitious extended baseline of
                                    the
                                
     * 
     * @return
     *     possible object is
     *     {@link WinkelwertType }
     *     
     */
    public WinkelwertType getPhi() {
        return phi;
    }

    /**
     * 
     * Angle of the center of gravity measured sector incl. Circular Segment
                                    to the intersection point of the fictitious extended baseline of
                                    the
                                
     * 
     * @param value
     *     allowed object is
     *     {@link WinkelwertType }
     *     
     */
    public void setPhi(WinkelwertType value) {
        this.phi = value;
    }

}
