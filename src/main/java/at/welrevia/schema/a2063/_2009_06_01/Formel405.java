package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 								rm*r*PI*(phi/180)+Multi
 * 							
 *                 
 * 
 * <p>Java class for Formel405 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel405"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="rm" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="r" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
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
@XmlType(name = "Formel405", propOrder = {
    "rm",
    "r",
    "phi"
})
public class Formel405 {

    // Output order is rm, r, Phi. By the formula in the class comment, rm=1, r=2 and phi=90 give
    // 1*2*π*(90/180) = π ≈ 3.14.
    @XmlElement(required = true)
    protected FormelwertType rm;
    // The required flags on rm and r are enforced only when a schema is used for validation.
    @XmlElement(required = true)
    protected FormelwertType r;
    // Phi is optional and uses the angle type. It is null when the element was absent.
    @XmlElement(name = "Phi")
    protected WinkelwertType phi;

    /**
     * 
     * Height above the horizontal line from the ridge / eaves
                                    measured to the base height
                                
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getRm() {
        return rm;
    }

    /**
     * 
     * Height above the horizontal line from the ridge / eaves
                                    measured to the base height
                                
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setRm(FormelwertType value) {
        this.rm = value;
    }

    /**
     * 
     * Distance between the horizontal line of the ridge / eaves and the foot height
popachse r=0.06... h-h1 (sidewall height)
                                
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
     * Distance between the horizontal line of the ridge / eaves and the foot height
popachse r=0.06... h-h1 (sidewall height)
                                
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
     * Pitch angle of the roof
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
     * Pitch angle of the roof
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
