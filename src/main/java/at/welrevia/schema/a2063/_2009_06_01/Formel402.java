package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								(r*r*((phi*PI)/180)-a*(r-H))+Multi
 * 							
 *                 
 * 
 * <p>Java class for Formel402 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel402"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="r" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="h" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="a" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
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
@XmlType(name = "Formel402", propOrder = {
    "r",
    "h",
    "a",
    "phi"
})
public class Formel402 {

    // Output order is r, h, a, Phi. By the formula in the class comment, phi in degrees is turned
    // into radians by PI/180. With r=2, phi=90, a=1 and H=1, that gives 4*(π/2) - 1*(2-1) = 2π - 1
    // ≈ 5.28.
    @XmlElement(required = true)
    protected FormelwertType r;
    @XmlElement(required = true)
    protected FormelwertType h;
    @XmlElement(required = true)
    protected FormelwertType a;
    // Phi is optional and uses the angle type. It is null when the element was absent.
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

    /**
     * Distance of the base line to the pitch of the circle segment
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
     * Distance of the base line to the pitch of the circle segment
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
     * Length from starting point to representing normal to the pitch of the circle segment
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
     * Length from starting point to representing normal to the pitch of the circle segment
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setA(FormelwertType value) {
        this.a = value;
    }

    // This returns null when the optional Phi element was absent.
    public WinkelwertType getPhi() {
        return phi;
    }

    /**
     * Angle of the measured sector in the center of the circle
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
