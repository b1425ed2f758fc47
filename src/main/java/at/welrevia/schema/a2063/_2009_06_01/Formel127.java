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
 * <p>Java class for Formel127 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel127">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="H" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *         <element name="Grundfläche">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="n" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *                   <choice maxOccurs="unbounded" minOccurs="3">
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/>
 *                   </choice>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="Deckfläche">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="m" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *                   <choice maxOccurs="unbounded" minOccurs="3">
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x_"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y_"/>
 *                   </choice>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="Kanten">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="N" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *                   <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}K1" maxOccurs="unbounded" minOccurs="0"/>
 *                   <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}K_" maxOccurs="unbounded" minOccurs="3"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel127", propOrder = {
    "hl",
    "grundfläche",
    "deckfläche",
    "kanten",
    "multi"
})
public class Formel127 {

    // The Java field is named hl but binds to the XML element "H"; renaming the field without
    // keeping this name changes nothing on the wire, while changing this name breaks every
    // document that uses H.
    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    // required = true is only reflected in generated schema and validation; JAXB itself still
    // leaves the field null when the element is absent on unmarshal.
    @XmlElement(name = "Grundfläche", required = true)
    protected Grundflue4che grundfläche;
    @XmlElement(name = "Deckfläche", required = true)
    protected Deckflue4che deckfläche;
    // Kanten holds N followed by a single mixed list of K1 and K_ elements; the order of that list
    // is the order written to XML.
    @XmlElement(name = "Kanten", required = true)
    protected Kanten kanten;
    // Multi is optional, so null here means the element is omitted when marshalling.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the hl property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getHl() {
        return hl;
    }

    /**
     * Sets the value of the hl property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setHl(FormelwertType value) {
        this.hl = value;
    }

    /**
     * Gets the value of the grundfläche property.
     *
     * @return possible object is
     *         {@link Grundflue4che }
     *
     */
    public Grundflue4che getGrundfläche() {
        return grundfläche;
    }

    /**
     * Sets the value of the grundfläche property.
     *
     * @param value allowed object is
     *         {@link Grundflue4che }
     *
     */
    public void setGrundfläche(Grundflue4che value) {
        this.grundfläche = value;
    }

    /**
     * Gets the value of the deckfläche property.
     *
     * @return possible object is
     *         {@link Deckflue4che }
     *
     */
    public Deckflue4che getDeckfläche() {
        return deckfläche;
    }

    /**
     * Sets the value of the deckfläche property.
     *
     * @param value allowed object is
     *         {@link Deckflue4che }
     *
     */
    public void setDeckfläche(Deckflue4che value) {
        this.deckfläche = value;
    }

    /**
     * Gets the value of the kanten property.
     *
     * @return possible object is
     *         {@link Kanten }
     *
     */
    public Kanten getKanten() {
        return kanten;
    }

    /**
     * Sets the value of the kanten property.
     *
     * @param value allowed object is
     *         {@link Kanten }
     *
     */
    public void setKanten(Kanten value) {
        this.kanten = value;
    }

    /**
     * Gets the value of the multi property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getMulti() {
        return multi;
    }

    /**
     * Sets the value of the multi property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setMulti(FormelwertType value) {
        this.multi = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="m" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
     *         <choice maxOccurs="unbounded" minOccurs="3">
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x_"/>
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y_"/>
     *         </choice>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "m",
        "xAndY"
    })
    public static class Deckflue4che {

        // The element name is taken from the field name, so m must stay lower case to match the
        // schema.
        @XmlElement(required = true)
        protected FormelwertType m;
        // x_ and y_ share one list because they come from a repeating choice; each entry keeps its
        // own element name in the JAXBElement, so the x_ and y_ order survives a round trip.
        @XmlElementRefs({
            // Items added to the list must be JAXBElement instances whose QName is x_ or y_ in
            // this namespace; any other name has no matching mapping here.
            @XmlElementRef(name = "x_", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "y_", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> xAndY;

        /**
         * Gets the value of the m property.
         *
         * @return possible object is
         *         {@link FormelwertType }
         *
         */
        public FormelwertType getM() {
            return m;
        }

        /**
         * Sets the value of the m property.
         *
         * @param value allowed object is
         *         {@link FormelwertType }
         *
         */
        public void setM(FormelwertType value) {
            this.m = value;
        }

        /**
         * Gets the value of the xAndY property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the xAndY property.
         *
         * <p>For example, to add a new item, do as follows:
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
            // The list is created lazily, so a freshly built or unmarshalled object with no x_ or
            // y_ elements still returns an empty list rather than null.
            if (xAndY == null) {
                // The schema asks for at least three choice entries, but nothing here enforces
                // that; an empty or short list is marshalled as it stands.
                xAndY = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.xAndY;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="n" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
     *         <choice maxOccurs="unbounded" minOccurs="3">
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/>
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/>
     *         </choice>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "n",
        "xAndY"
    })
    public static class Grundflue4che {

        // The element name "n" comes from the field name, lower case as in the schema.
        @XmlElement(required = true)
        protected FormelwertType n;
        // x and y entries are kept in one ordered list, and the element name of each JAXBElement
        // tells them apart; for example x, y, x, y holds two coordinate pairs in document order.
        @XmlElementRefs({
            @XmlElementRef(name = "x", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "y", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> xAndY;

        /**
         * Gets the value of the n property.
         *
         * @return possible object is
         *         {@link FormelwertType }
         *
         */
        public FormelwertType getN() {
            return n;
        }

        /**
         * Sets the value of the n property.
         *
         * @param value allowed object is
         *         {@link FormelwertType }
         *
         */
        public void setN(FormelwertType value) {
            this.n = value;
        }

        /**
         * Gets the value of the xAndY property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the xAndY property.
         *
         * <p>For example, to add a new item, do as follows:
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
            // A null field means no x or y element has been seen yet; it is replaced by an empty
            // list on first access and then returned live.
            if (xAndY == null) {
                xAndY = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.xAndY;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="N" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
     *         <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}K1" maxOccurs="unbounded" minOccurs="0"/>
     *         <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}K_" maxOccurs="unbounded" minOccurs="3"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "n",
        "k1AndK"
    })
    public static class Kanten {

        // The element is the capital "N", while the field is lower case n; the name attribute
        // keeps the two apart.
        @XmlElement(name = "N", required = true)
        protected FormelwertType n;
        // K1 (zero or more) and K_ (three or more) form separate sequences in the schema but share
        // one list here; callers must keep all K1 entries before the K_ entries, because the list
        // is written in its own order.
        @XmlElementRefs({
            @XmlElementRef(name = "K1", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "K_", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> k1AndK;

        /**
         * Gets the value of the n property.
         *
         * @return possible object is
         *         {@link FormelwertType }
         *
         */
        public FormelwertType getN() {
            return n;
        }

        /**
         * Sets the value of the n property.
         *
         * @param value allowed object is
         *         {@link FormelwertType }
         *
         */
        public void setN(FormelwertType value) {
            this.n = value;
        }

        /**
         * Gets the value of the k1AndK property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the k1AndK property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getK1AndK().add(newItem);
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
        public List<JAXBElement<FormelwertType>> getK1AndK() {
            // The list is created on first access and is never null afterwards; callers add to it
            // directly, since there is no setter.
            if (k1AndK == null) {
                k1AndK = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.k1AndK;
        }

    }

}
