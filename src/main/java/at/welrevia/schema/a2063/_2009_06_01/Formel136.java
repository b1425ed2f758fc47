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
 * <p>Java class for Formel136 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel136">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Punkte">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="n" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *                   <choice maxOccurs="unbounded" minOccurs="3">
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}z"/>
 *                   </choice>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="Prismen">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="m" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *                   <choice maxOccurs="2" minOccurs="2">
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Kj1"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Kj2"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Kj3"/>
 *                   </choice>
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
@XmlType(name = "Formel136", propOrder = {
    "punkte",
    "prismen",
    "multi"
})
public class Formel136 {

    // This Punkte is the nested type of Formel136 with x, y and z entries, and it is a different
    // type from Formel129.Punkte.
    @XmlElement(name = "Punkte", required = true)
    protected Punkte punkte;
    // Prismen carries m plus exactly two Kj entries, per the schema choice.
    @XmlElement(name = "Prismen", required = true)
    protected Prismen prismen;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the punkte property.
     *
     * @return possible object is
     *         {@link Punkte }
     *
     */
    public Punkte getPunkte() {
        return punkte;
    }

    /**
     * Sets the value of the punkte property.
     *
     * @param value allowed object is
     *         {@link Punkte }
     *
     */
    public void setPunkte(Punkte value) {
        this.punkte = value;
    }

    /**
     * Gets the value of the prismen property.
     *
     * @return possible object is
     *         {@link Prismen }
     *
     */
    public Prismen getPrismen() {
        return prismen;
    }

    /**
     * Sets the value of the prismen property.
     *
     * @param value allowed object is
     *         {@link Prismen }
     *
     */
    public void setPrismen(Prismen value) {
        this.prismen = value;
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
     *         <choice maxOccurs="2" minOccurs="2">
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Kj1"/>
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Kj2"/>
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}Kj3"/>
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
        "kj1AndKj2AndKj3"
    })
    public static class Prismen {

        // The element name m comes from the field name.
        @XmlElement(required = true)
        protected FormelwertType m;
        // The choice has minOccurs and maxOccurs of 2, so a valid document carries exactly two
        // entries drawn from Kj1, Kj2 and Kj3, for example Kj1 and Kj3; the list itself does not
        // limit its size.
        @XmlElementRefs({
            // Each list entry must be a JAXBElement named Kj1, Kj2 or Kj3 in this namespace so
            // that its element name is preserved.
            @XmlElementRef(name = "Kj1", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "Kj2", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "Kj3", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> kj1AndKj2AndKj3;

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
         * Gets the value of the kj1AndKj2AndKj3 property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the kj1AndKj2AndKj3 property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getKj1AndKj2AndKj3().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         *
         *
         */
        public List<JAXBElement<FormelwertType>> getKj1AndKj2AndKj3() {
            // The list is created lazily and stays empty when no Kj elements are present.
            if (kj1AndKj2AndKj3 == null) {
                kj1AndKj2AndKj3 = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.kj1AndKj2AndKj3;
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
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}z"/>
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
        "xAndYAndZ"
    })
    public static class Punkte {

        @XmlElement(required = true)
        protected FormelwertType n;
        // x, y and z share one ordered list, and each entry's element name gives the axis; for
        // example x, y, z, x, y, z holds two points. The schema minimum of three entries is not
        // checked here.
        @XmlElementRefs({
            @XmlElementRef(name = "x", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "y", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "z", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> xAndYAndZ;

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
         * Gets the value of the xAndYAndZ property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the xAndYAndZ property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getXAndYAndZ().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         *
         *
         */
        public List<JAXBElement<FormelwertType>> getXAndYAndZ() {
            // The list is created on first access and returned live, so adding to it changes this
            // object.
            if (xAndYAndZ == null) {
                xAndYAndZ = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.xAndYAndZ;
        }

    }

}
