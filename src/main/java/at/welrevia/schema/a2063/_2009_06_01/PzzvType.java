package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for pzzv.type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="pzzv.type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="normalposition" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="normalposition_einer_variante" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
 *                 &lt;sequence>
 *                   &lt;element name="zz" type="{http://www.welrevia.at/schema/A2063/2009-06-01}ordnungszahl.type"/>
 *                   &lt;element name="variantennummer" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *                 &lt;/sequence>
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="wahlposition" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
 *                 &lt;sequence>
 *                   &lt;element name="zz" type="{http://www.welrevia.at/schema/A2063/2009-06-01}ordnungszahl.type"/>
 *                   &lt;element name="variantennummer" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *                 &lt;/sequence>
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="eventualposition" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pzzv.type", propOrder = {
    "normalposition",
    "normalpositionEinerVariante",
    "wahlposition",
    "eventualposition"
})
public class PzzvType {

    // The schema allows only one of these four alternatives, each repeated any number of times, but
    // the class keeps four independent lists. Nothing here stops several from being filled at once.
    protected List<PzzvType.Normalposition> normalposition;
    // The Java name drops the underscores, so the XML element name has to be given here. Otherwise
    // JAXB would expect an element called normalpositionEinerVariante.
    @XmlElement(name = "normalposition_einer_variante")
    protected List<PzzvType.NormalpositionEinerVariante> normalpositionEinerVariante;
    protected List<PzzvType.Wahlposition> wahlposition;
    protected List<PzzvType.Eventualposition> eventualposition;

    /**
     * Gets the value of the normalposition property.
     * 
     * @return
     *     possible object is
     *     a list of {@link PzzvType.Normalposition }
     *     
     */
    public List<PzzvType.Normalposition> getNormalposition() {
        if (normalposition == null) {
            normalposition = new ArrayList<PzzvType.Normalposition>();
        }
        return normalposition;
    }

    /**
     * Sets the value of the normalposition property.
     * 
     * @param value
     *     allowed object is
     *     a list of {@link PzzvType.Normalposition }
     *     
     */
    public void setNormalposition(List<PzzvType.Normalposition> value) {
        this.normalposition = value;
    }

    /**
     * Gets the value of the normalpositionEinerVariante property.
     * 
     * @return
     *     possible object is
     *     a list of {@link PzzvType.NormalpositionEinerVariante }
     *     
     */
    public List<PzzvType.NormalpositionEinerVariante> getNormalpositionEinerVariante() {
        if (normalpositionEinerVariante == null) {
            normalpositionEinerVariante = new ArrayList<PzzvType.NormalpositionEinerVariante>();
        }
        return normalpositionEinerVariante;
    }

    /**
     * Sets the value of the normalpositionEinerVariante property.
     * 
     * @param value
     *     allowed object is
     *     a list of {@link PzzvType.NormalpositionEinerVariante }
     *     
     */
    public void setNormalpositionEinerVariante(List<PzzvType.NormalpositionEinerVariante> value) {
        this.normalpositionEinerVariante = value;
    }

    /**
     * Gets the value of the wahlposition property.
     * 
     * @return
     *     possible object is
     *     a list of {@link PzzvType.Wahlposition }
     *     
     */
    public List<PzzvType.Wahlposition> getWahlposition() {
        if (wahlposition == null) {
            wahlposition = new ArrayList<PzzvType.Wahlposition>();
        }
        return wahlposition;
    }

    /**
     * Sets the value of the wahlposition property.
     * 
     * @param value
     *     allowed object is
     *     a list of {@link PzzvType.Wahlposition }
     *     
     */
    public void setWahlposition(List<PzzvType.Wahlposition> value) {
        this.wahlposition = value;
    }

    /**
     * Gets the value of the eventualposition property.
     * 
     * @return
     *     possible object is
     *     a list of {@link PzzvType.Eventualposition }
     *     
     */
    public List<PzzvType.Eventualposition> getEventualposition() {
        if (eventualposition == null) {
            eventualposition = new ArrayList<PzzvType.Eventualposition>();
        }
        return eventualposition;
    }

    /**
     * Sets the value of the eventualposition property.
     * 
     * @param value
     *     allowed object is
     *     a list of {@link PzzvType.Eventualposition }
     *     
     */
    public void setEventualposition(List<PzzvType.Eventualposition> value) {
        this.eventualposition = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "zz"
    })
    public static class Eventualposition {

        // On unmarshal, CollapsedStringAdapter trims leading and trailing whitespace and turns
        // each inner run of whitespace into one space. For example, "  01 .  02 " becomes "01 .
        // 02". The setter applies no such normalisation.
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String zz;

        /**
         * Gets the value of the zz property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZz() {
            return zz;
        }

        /**
         * Sets the value of the zz property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZz(String value) {
            this.zz = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "zz"
    })
    public static class Normalposition {

        // Collapsed on read like the other zz fields, so values that differ only in whitespace
        // compare equal after unmarshalling.
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String zz;

        /**
         * Gets the value of the zz property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZz() {
            return zz;
        }

        /**
         * Sets the value of the zz property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZz(String value) {
            this.zz = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
     *       &lt;sequence>
     *         &lt;element name="zz" type="{http://www.welrevia.at/schema/A2063/2009-06-01}ordnungszahl.type"/>
     *         &lt;element name="variantennummer" type="{http://www.w3.org/2001/XMLSchema}integer"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "zz",
        "variantennummer"
    })
    public static class NormalpositionEinerVariante {

        // required=true only marks the element as mandatory in the schema. The field can still be
        // null if it was never set.
        @XmlElement(required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String zz;
        // A primitive int reads 0 when the element is absent or was never set, so a real 0 cannot
        // be told apart from a missing value. The xs:integer values it carries must fit the int
        // range.
        @XmlSchemaType(name = "integer")
        protected int variantennummer;

        /**
         * Gets the value of the zz property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZz() {
            return zz;
        }

        /**
         * Sets the value of the zz property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZz(String value) {
            this.zz = value;
        }

        /**
         * Gets the value of the variantennummer property.
         * 
         */
        public int getVariantennummer() {
            return variantennummer;
        }

        /**
         * Sets the value of the variantennummer property.
         * 
         */
        public void setVariantennummer(int value) {
            this.variantennummer = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.welrevia.at/schema/A2063/2009-06-01>ordnungszahl.type">
     *       &lt;sequence>
     *         &lt;element name="zz" type="{http://www.welrevia.at/schema/A2063/2009-06-01}ordnungszahl.type"/>
     *         &lt;element name="variantennummer" type="{http://www.w3.org/2001/XMLSchema}integer"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "zz",
        "variantennummer"
    })
    public static class Wahlposition {

        // Same rule as the other variant type: zz is mandatory per the schema, but nothing in this
        // class enforces it.
        @XmlElement(required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String zz;
        // Defaults to 0 when unset, and holds only int-range values even though xs:integer itself
        // is unbounded.
        @XmlSchemaType(name = "integer")
        protected int variantennummer;

        /**
         * Gets the value of the zz property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZz() {
            return zz;
        }

        /**
         * Sets the value of the zz property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZz(String value) {
            this.zz = value;
        }

        /**
         * Gets the value of the variantennummer property.
         * 
         */
        public int getVariantennummer() {
            return variantennummer;
        }

        /**
         * Sets the value of the variantennummer property.
         * 
         */
        public void setVariantennummer(int value) {
            this.variantennummer = value;
        }

    }

}
