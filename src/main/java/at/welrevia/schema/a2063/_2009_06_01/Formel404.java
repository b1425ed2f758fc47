package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 								-Summe über alle Elemente (den vorherigen Punkt statt)
 * 														0,5*(Xn+Xn-1)*(Yn+Yn-1))-1/2 a*b*SIN phi
 * 							
 *                 
 * 
 * <p>Java class for Formel404 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel404"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="xa" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="ya" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;element name="Phi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}winkelwertType" minOccurs="0"/&gt;
 *         &lt;element name="Punkte"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="n" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                   &lt;sequence maxOccurs="unbounded"&gt;
 *                     &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/&gt;
 *                     &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/&gt;
 *                   &lt;/sequence&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel404", propOrder = {
    "xa",
    "ya",
    "phi",
    "punkte"
})
public class Formel404 {

    // xa and ya have no annotation. Under field access their element names default to "xa" and
    // "ya", matching the schema, and both are optional. A rename of either field renames its
    // element.
    protected FormelwertType xa;
    protected FormelwertType ya;
    // The field is named phi but maps to element "Phi". It is optional and null when absent. By
    // the triangle term in the class comment, a=4, b=3 and phi=30° give 1/2*4*3*sin 30° = 3.
    @XmlElement(name = "Phi")
    protected WinkelwertType phi;
    // Punkte is the only required element of this type. It is written last, after xa, ya and Phi.
    @XmlElement(name = "Punkte", required = true)
    protected Formel404 .Punkte punkte;

    /**
     * 
     *                                       Side a of the smallest triangle between xa and ya
     *                                    
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getXa() {
        return xa;
    }

    /**
     * 
     *                                       Side a of the smallest triangle between xa and ya
     *                                    
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setXa(FormelwertType value) {
        this.xa = value;
    }

    /**
     * 
     *                                       Side b of the smallest triangle between xa and ya
     *                                    
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getYa() {
        return ya;
    }

    /**
     * 
     *                                       Side b of the smallest triangle between xa and ya
     *                                    
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setYa(FormelwertType value) {
        this.ya = value;
    }

    /**
     * Angle between a and b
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
     * Angle between a and b
     * 
     * @param value
     *     allowed object is
     *     {@link WinkelwertType }
     *     
     */
    public void setPhi(WinkelwertType value) {
        this.phi = value;
    }

    /**
     * Sorted polygon coordinates
     * 
     * @return
     *     possible object is
     *     {@link Formel404 .Punkte }
     *     
     */
    public Formel404 .Punkte getPunkte() {
        return punkte;
    }

    /**
     * Sorted polygon coordinates
     * 
     * @param value
     *     allowed object is
     *     {@link Formel404 .Punkte }
     *     
     */
    public void setPunkte(Formel404 .Punkte value) {
        this.punkte = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="n" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
     *         &lt;sequence maxOccurs="unbounded"&gt;
     *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/&gt;
     *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/&gt;
     *         &lt;/sequence&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "n",
        "xAndY"
    })
    public static class Punkte {

        // n is stored apart from the coordinate list. Nothing here checks it against the number of
        // x and y entries.
        @XmlElement(required = true)
        protected FormelwertType n;
        // x and y both hold FormelwertType, so only getName() on each JAXBElement tells an x from
        // a y. The list keeps document order. The schema repeats x then y, so entries added here
        // must keep that alternation for the output to match the schema.
        @XmlElementRefs({
            @XmlElementRef(name = "x", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "y", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> xAndY;

        /**
         * Number of points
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
         * Number of points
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
         * Gets the value of the xAndY property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the xAndY property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getXAndY().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * 
         * 
         */
        public List<JAXBElement<FormelwertType>> getXAndY() {
            // The list is created on the first call and returned live, so additions go straight
            // into this object. A null field and an empty list both marshal no x or y elements.
            if (xAndY == null) {
                xAndY = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.xAndY;
        }

    }

}
