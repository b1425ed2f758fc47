package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for indexwarenkorbzuordnung.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indexwarenkorbzuordnung.type", propOrder = {
    "warenkorb"
})
public class IndexwarenkorbzuordnungType {

    // Optional, and typed as the nested Warenkorb class. Renaming the field also needs the
    // matching propOrder entry, or building the JAXBContext fails.
    protected IndexwarenkorbzuordnungType.Warenkorb warenkorb;

    /**
     * Gets the value of the warenkorb property.
     * 
     * @return
     *     possible object is
     *     {@link IndexwarenkorbzuordnungType.Warenkorb }
     *     
     */
    public IndexwarenkorbzuordnungType.Warenkorb getWarenkorb() {
        return warenkorb;
    }

    /**
     * Sets the value of the warenkorb property.
     * 
     * @param value
     *     allowed object is
     *     {@link IndexwarenkorbzuordnungType.Warenkorb }
     *     
     */
    public void setWarenkorb(IndexwarenkorbzuordnungType.Warenkorb value) {
        this.warenkorb = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Index {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "bezeichnung"
    })
    public static class Warenkorb {

        // On unmarshal the adapter replaces tabs, carriage returns and line feeds with spaces. On
        // marshal the string is written unchanged, so a value set here keeps its line breaks.
        // Required is not enforced without schema validation.
        @XmlElement(required = true)
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String bezeichnung;

        /**
         * Gets the value of the bezeichnung property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBezeichnung() {
            return bezeichnung;
        }

        /**
         * Sets the value of the bezeichnung property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBezeichnung(String value) {
            this.bezeichnung = value;
        }

    }

}
