package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 								A=(N*K+L)+Multi+A1+A2+...
 * 							(with A1, A2, ... singular surfaces)
 *                 
 * 
 * <p>Java class for Formel380 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Formel380"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="n" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="k" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="l" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *         &lt;element name="Multi" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element name="Gerade"&gt;
 *             &lt;complexType&gt;
 *               &lt;complexContent&gt;
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                   &lt;sequence&gt;
 *                     &lt;element name="x" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                     &lt;element name="y" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                   &lt;/sequence&gt;
 *                 &lt;/restriction&gt;
 *               &lt;/complexContent&gt;
 *             &lt;/complexType&gt;
 *           &lt;/element&gt;
 *           &lt;element name="Kreissegment"&gt;
 *             &lt;complexType&gt;
 *               &lt;complexContent&gt;
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                   &lt;sequence&gt;
 *                     &lt;element name="x" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                     &lt;element name="y" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                     &lt;element name="Xm" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *                     &lt;element name="Ym" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *                     &lt;element name="KZS" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                     &lt;element name="KZK" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                     &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
 *                     &lt;element name="KZM" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;/sequence&gt;
 *                 &lt;/restriction&gt;
 *               &lt;/complexContent&gt;
 *             &lt;/complexType&gt;
 *           &lt;/element&gt;
 *           &lt;element name="Parabelsegment"&gt;
 *             &lt;complexType&gt;
 *               &lt;complexContent&gt;
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                   &lt;sequence&gt;
 *                     &lt;element name="x" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                     &lt;element name="y" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                     &lt;element name="KZS" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                     &lt;element name="KZP" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                     &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
 *                   &lt;/sequence&gt;
 *                 &lt;/restriction&gt;
 *               &lt;/complexContent&gt;
 *             &lt;/complexType&gt;
 *           &lt;/element&gt;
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
@XmlType(name = "Formel380", propOrder = {
    "n",
    "k",
    "l",
    "multi",
    "geradeOrKreissegmentOrParabelsegment"
})
public class Formel380 {

    // Output order is n, k, l, Multi, then the repeated segment entries, all fixed by propOrder.
    // The required flags on n, k and l have effect only under schema validation. By the formula in
    // the class comment, N=5, K=2, L=1 give 5*2+1 = 11, before Multi and any singular surfaces are
    // added.
    @XmlElement(required = true)
    protected FormelwertType n;
    @XmlElement(required = true)
    protected FormelwertType k;
    @XmlElement(required = true)
    protected FormelwertType l;
    // Multi is optional. A null field writes nothing, and an absent element stays null.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;
    // One list holds the whole repeating choice. The element name for each entry is chosen by its
    // runtime class: Gerade is written as "Gerade", Kreissegment as "Kreissegment" and
    // Parabelsegment as "Parabelsegment". Entries stay in document order, so a mixed run of
    // segment kinds keeps its sequence through unmarshalling and marshalling. An object of any
    // other class has no element name in this mapping to be written under.
    @XmlElements({
        // The space in "Formel380 .Gerade" is legal Java and names the nested class.
        @XmlElement(name = "Gerade", type = Formel380 .Gerade.class),
        @XmlElement(name = "Kreissegment", type = Formel380 .Kreissegment.class),
        @XmlElement(name = "Parabelsegment", type = Formel380 .Parabelsegment.class)
    })
    protected List<Object> geradeOrKreissegmentOrParabelsegment;

    /**
     * Number of grid units from the multiples of the beam distances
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
     * Number of grid units from the multiples of the beam distances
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
     * Omitted beam distance (number of beam spacing)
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
     * Omitted beam distance (number of beam spacing)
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
     * Big / small beam distance
     *                                 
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
     * 
     * Big / small beam distance
     *                                 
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
     * Gets the value of the geradeOrKreissegmentOrParabelsegment property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the geradeOrKreissegmentOrParabelsegment property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGeradeOrKreissegmentOrParabelsegment().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Formel380 .Gerade }
     * {@link Formel380 .Kreissegment }
     * {@link Formel380 .Parabelsegment }
     * 
     * 
     */
    public List<Object> getGeradeOrKreissegmentOrParabelsegment() {
        // The list is created on the first call, so this getter never returns null, while the
        // field itself stays null until then. A null field and an empty list both marshal to no
        // segment elements. Callers get the live list, so every change to it changes this object,
        // and repeated calls return the same list.
        if (geradeOrKreissegmentOrParabelsegment == null) {
            geradeOrKreissegmentOrParabelsegment = new ArrayList<Object>();
        }
        return this.geradeOrKreissegmentOrParabelsegment;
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
     *         &lt;element name="x" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
     *         &lt;element name="y" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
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
        "x",
        "y"
    })
    public static class Gerade {

        // A straight segment holds just x and y, written in that order. Both are required only in
        // the schema sense and can be null without validation.
        @XmlElement(required = true)
        protected FormelwertType x;
        @XmlElement(required = true)
        protected FormelwertType y;

        /**
         * Coordinate from collective beginning
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getX() {
            return x;
        }

        /**
         * Coordinate from collective beginning
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setX(FormelwertType value) {
            this.x = value;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getY() {
            return y;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setY(FormelwertType value) {
            this.y = value;
        }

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
     *         &lt;element name="x" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
     *         &lt;element name="y" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
     *         &lt;element name="Xm" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
     *         &lt;element name="Ym" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
     *         &lt;element name="KZS" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="KZK" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType" minOccurs="0"/&gt;
     *         &lt;element name="KZM" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
        "x",
        "y",
        "xm",
        "ym",
        "kzs",
        "kzk",
        "b",
        "kzm"
    })
    public static class Kreissegment {

        // Output order is x, y, Xm, Ym, KZS, KZK, b, KZM. Xm, Ym and b are optional. The three KZ
        // codes are required and are kept as plain strings, with no check of their content here.
        @XmlElement(required = true)
        protected FormelwertType x;
        @XmlElement(required = true)
        protected FormelwertType y;
        // The field is named xm but maps to element "Xm". XML names are case-sensitive, so "xm" in
        // a document would not bind here. Ym maps the same way.
        @XmlElement(name = "Xm")
        protected FormelwertType xm;
        @XmlElement(name = "Ym")
        protected FormelwertType ym;
        // An empty KZS element gives an empty string, while a missing one leaves null. The same
        // holds for KZK and KZM.
        @XmlElement(name = "KZS", required = true)
        protected String kzs;
        @XmlElement(name = "KZK", required = true)
        protected String kzk;
        // This field has no annotation, so its element name defaults to "b" and it is optional
        // here. In Parabelsegment, b is required.
        protected FormelwertType b;
        @XmlElement(name = "KZM", required = true)
        protected String kzm;

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getX() {
            return x;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setX(FormelwertType value) {
            this.x = value;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getY() {
            return y;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setY(FormelwertType value) {
            this.y = value;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getXm() {
            // This returns null when the optional Xm element was absent. getYm behaves the same
            // for Ym.
            return xm;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setXm(FormelwertType value) {
            this.xm = value;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getYm() {
            return ym;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setYm(FormelwertType value) {
            this.ym = value;
        }

        /**
         * Type code for the start point of the section
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKZS() {
            return kzs;
        }

        /**
         * Type code for the start point of the section
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKZS(String value) {
            this.kzs = value;
        }

        /**
         * Type harness for the end point of the section
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKZK() {
            return kzk;
        }

        /**
         * Type harness for the end point of the section
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKZK(String value) {
            this.kzk = value;
        }

        /**
         * dimension perpendicular to the end of the beginning-section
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
         * dimension perpendicular to the end of the beginning-section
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
         * Type code whether it inside or outside a section
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKZM() {
            return kzm;
        }

        /**
         * Type code whether it inside or outside a section
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKZM(String value) {
            this.kzm = value;
        }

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
     *         &lt;element name="x" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
     *         &lt;element name="y" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
     *         &lt;element name="KZS" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="KZP" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="b" type="{http://www.welrevia.at/schema/A2063/2009-06-01}formelwertType"/&gt;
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
        "x",
        "y",
        "kzs",
        "kzp",
        "b"
    })
    public static class Parabelsegment {

        // Output order is x, y, KZS, KZP, b. Unlike Kreissegment, this type has no Xm, Ym, KZK or
        // KZM, and it carries the code KZP instead.
        @XmlElement(required = true)
        protected FormelwertType x;
        @XmlElement(required = true)
        protected FormelwertType y;
        // KZS and KZP are plain strings. Any text is accepted and stored as is.
        @XmlElement(name = "KZS", required = true)
        protected String kzs;
        @XmlElement(name = "KZP", required = true)
        protected String kzp;
        // b is required here, whereas in Kreissegment it may be absent. Code that handles both
        // segment kinds must not assume b is present on a circle segment.
        @XmlElement(required = true)
        protected FormelwertType b;

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getX() {
            return x;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setX(FormelwertType value) {
            this.x = value;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @return
         *     possible object is
         *     {@link FormelwertType }
         *     
         */
        public FormelwertType getY() {
            return y;
        }

        /**
         * 
         * Coordinate from collective beginning
         *                                             
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setY(FormelwertType value) {
            this.y = value;
        }

        /**
         * 
         * Detail code of the section
         *                                                 
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKZS() {
            return kzs;
        }

        /**
         * 
         * Detail code of the section
         *                                                 
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKZS(String value) {
            this.kzs = value;
        }

        /**
         * 
         * Code specifying whether the parabola contains a high or low point.
         *                                                 
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKZP() {
            return kzp;
        }

        /**
         * 
         * Code specifying whether the parabola contains a high or low point.
         *                                                 
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKZP(String value) {
            this.kzp = value;
        }

        /**
         * dimension perpendicular to the end of the beginning-section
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
         * dimension perpendicular to the end of the beginning-section
         * 
         * @param value
         *     allowed object is
         *     {@link FormelwertType }
         *     
         */
        public void setB(FormelwertType value) {
            this.b = value;
        }

    }

}
