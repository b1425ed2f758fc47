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
 * 								A = 2*n*k* ((sin(alpha)/cos(alpha))^0,5)
 * 							
 *                 
 * 
 * <p>Java class for Formel390 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel390"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="n" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="k" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="Neigung" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="Alpha" type="{http://www.welrevia.at/schema/A2063/2009-06-01}winkelwertType" minOccurs="0"/&gt;
 *         &lt;element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Nr"/&gt;
 *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Typ"/&gt;
 *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}r"/&gt;
 *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Azimut"/&gt;
 *           &lt;element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Zenit"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel390", propOrder = {
    "n",
    "k",
    "neigung",
    "alpha",
    "multi",
    "nrAndTypAndR"
})
public class Formel390 {

    // Output order is n, k, Neigung, Alpha, Multi, then the repeating list. The exponent 0,5 in
    // the class comment is one half, so the term is the square root of tan(alpha). For example,
    // alpha=45° gives tan 1 and root 1, so n=3 and k=2 give A = 2*3*2*1 = 12.
    @XmlElement(required = true)
    protected FormelwertType n;
    @XmlElement(required = true)
    protected FormelwertType k;
    // Neigung is required and is kept as a String, with no parsing into a number or angle here.
    @XmlElement(name = "Neigung", required = true)
    protected String neigung;
    // Alpha is optional and uses the angle type, not the formula-value type used by n and k. It is
    // null when absent.
    @XmlElement(name = "Alpha")
    protected WinkelwertType alpha;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;
    // Each list entry is a JAXBElement whose QName chooses the element, and the namespace must
    // match exactly. Nr and Typ both hold String, and Azimut and Zenit both hold WinkelwertType,
    // so the value type cannot tell them apart. Read getName() on each entry instead. Entries keep
    // document order.
    @XmlElementRefs({
        @XmlElementRef(name = "Nr", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
        @XmlElementRef(name = "Typ", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
        @XmlElementRef(name = "r", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
        @XmlElementRef(name = "Azimut", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
        @XmlElementRef(name = "Zenit", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> nrAndTypAndR;

    /**
     * Height level of the planes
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
     * Height level of the planes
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
     * Distance between the planes
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getK() {
        return k;
    }

    /**
     * Distance between the planes
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setK(FormelwertType value) {
        this.k = value;
    }

    /**
     * 
     * Height level of the triangle apex, gets the slope
                                    measured from the horizontal
                                
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNeigung() {
        return neigung;
    }

    /**
     * 
     * Height level of the triangle apex, gets the slope
                                    measured from the horizontal
                                
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNeigung(String value) {
        this.neigung = value;
    }

    /**
     * Angles of the inclined planes against the horizontal
     * 
     * @return
     *     possible object is
     *     {@link WinkelwertType }
     *     
     */
    public WinkelwertType getAlpha() {
        return alpha;
    }

    /**
     * Angles of the inclined planes against the horizontal
     * 
     * @param value
     *     allowed object is
     *     {@link WinkelwertType }
     *     
     */
    public void setAlpha(WinkelwertType value) {
        this.alpha = value;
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

    /**
     * Gets the value of the nrAndTypAndR property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nrAndTypAndR property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNrAndTypAndR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
     * {@link JAXBElement }{@code <}{@link WinkelwertType }{@code >}
     * {@link JAXBElement }{@code <}{@link WinkelwertType }{@code >}
     * 
     * 
     */
    public List<JAXBElement<?>> getNrAndTypAndR() {
        // The list is created on the first call and returned live. A null field and an empty list
        // both marshal to nothing.
        if (nrAndTypAndR == null) {
            nrAndTypAndR = new ArrayList<JAXBElement<?>>();
        }
        return this.nrAndTypAndR;
    }

}
