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
 * <p>Definition of the java class for the "Formel126" complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel126", propOrder = {
    "k",
    "l",
    "m",
    "punkte",
    "hk",
    "hl",
    "hm"
})
public class Formel126 {

    // All seven elements of this type are required and there is no "Multi"; "k" is written first.
    @XmlElement(required = true)
    protected FormelwertType k;
    // Required element "l", written after "k".
    @XmlElement(required = true)
    protected FormelwertType l;
    // Required element "m", written before "Punkte".
    @XmlElement(required = true)
    protected FormelwertType m;
    // Uses this class's own nested Punkte, not the one from Formel129 that the other types use.
    @XmlElement(name = "Punkte", required = true)
    protected Punkte punkte;
    // Mapped to "Hk" with a capital letter, unlike the lower-case "k", "l" and "m" elements.
    @XmlElement(name = "Hk", required = true)
    protected FormelwertType hk;
    // Mapped to "Hl", unlike the other types in this package, which map their hl field to "H".
    @XmlElement(name = "Hl", required = true)
    protected FormelwertType hl;
    // Required element "Hm", the last in propOrder.
    @XmlElement(name = "Hm", required = true)
    protected FormelwertType hm;

    /**
     * Gets the value of the k property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getK() {
        // Returns null until set or unmarshalled.
        return k;
    }

    /**
     * Sets the value of the k property.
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
     * Gets the value of the l property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getL() {
        return l;
    }

    /**
     * Sets the value of the l property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setL(FormelwertType value) {
        this.l = value;
    }

    /**
     * Gets the value of the m property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getM() {
        return m;
    }

    /**
     * Sets the value of the m property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setM(FormelwertType value) {
        this.m = value;
    }

    /**
     * Gets the value of the punkte property.
     * 
     * @return
     *     possible object is
     *     {@link Punkte }
     *     
     */
    public Punkte getPunkte() {
        // Returns the nested Punkte object itself, so changes to it show up in this object.
        return punkte;
    }

    /**
     * Sets the value of the punkte property.
     * 
     * @param value
     *     allowed object is
     *     {@link Punkte }
     *     
     */
    public void setPunkte(Punkte value) {
        // Stores the given reference without copying it; no null check.
        this.punkte = value;
    }

    /**
     * Gets the value of the hk property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getHk() {
        return hk;
    }

    /**
     * Sets the value of the hk property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setHk(FormelwertType value) {
        this.hk = value;
    }

    /**
     * Gets the value of the hl property.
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
     * Sets the value of the hl property.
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
     * Gets the value of the hm property.
     * 
     * @return
     *     possible object is
     *     {@link FormelwertType }
     *     
     */
    public FormelwertType getHm() {
        return hm;
    }

    /**
     * Sets the value of the hm property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelwertType }
     *     
     */
    public void setHm(FormelwertType value) {
        // No null check; required elements are enforced only by schema validation.
        this.hm = value;
    }


    /**
     * <p>Definition of the java class for the anonymous type of the "Punkte" element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "n",
        "xAndY"
    })
    public static class Punkte {

        // Required element "n", written before all the x and y entries.
        @XmlElement(required = true)
        protected FormelwertType n;
        // x and y entries share one list, so their order and interleaving are kept on round trip;
        // for example x, y, x, y stays in that order.
        @XmlElementRefs({
            // Each entry's element name, x or y, is held in its JAXBElement wrapper, since both
            // carry FormelwertType.
            @XmlElementRef(name = "x", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "y", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> xAndY;

        /**
         * Gets the value of the n property.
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
         * Sets the value of the n property.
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
         * returned list will be present inside the Jakarta XML Binding object.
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
            // Created lazily, so an unmarshalled object with no x or y entries returns an empty
            // list, never null.
            if (xAndY == null) {
                xAndY = new ArrayList<JAXBElement<FormelwertType>>();
            }
            // Returns the live list itself; callers add to or change it directly because there is
            // no setter.
            return this.xAndY;
        }

    }

}
