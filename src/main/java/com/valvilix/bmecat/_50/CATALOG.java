package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * CATALOG element; propOrder sets output order, with LANGUAGE first and MIME_ROOT last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "language",
                "catalogid",
                "catalogversion",
                "catalogname",
                "datetime",
                "territory",
                "currency",
                "mimeroot"
})
@XmlRootElement(name = "CATALOG")
public class CATALOG {

        // Marked required, yet an empty list still marshals with no LANGUAGE element at all.
        @XmlElement(name = "LANGUAGE", required = true)
        protected List<LANGUAGE> language;
        @XmlElement(name = "CATALOG_ID", required = true)
        protected String catalogid;
        @XmlElement(name = "CATALOG_VERSION", required = true)
        protected String catalogversion;
        @XmlElement(name = "CATALOG_NAME", required = true)
        protected List<CATALOGNAME> catalogname;
        @XmlElement(name = "DATETIME", required = true)
        protected DATETIME datetime;
        // Each string becomes one TERRITORY element, in list order.
        @XmlElement(name = "TERRITORY")
        protected List<String> territory;
        // Written as the enum constant name, for example EUR becomes the text EUR.
        @XmlElement(name = "CURRENCY")
        @XmlSchemaType(name = "string")
        protected DtCURRENCIES currency;
        @XmlElement(name = "MIME_ROOT")
        protected List<MIMEROOT> mimeroot;

        /**
         * Gets the value of the language property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the language property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getLANGUAGE().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LANGUAGE }
         * 
         * 
         */
        public List<LANGUAGE> getLANGUAGE() {
                // Lazy creation gives a live list that is never null; edits go straight into this
                // object.
                if (language == null) {
                        language = new ArrayList<LANGUAGE>();
                }
                return this.language;
        }

        /**
         * Identificación del catálogo
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCATALOGID() {
                return catalogid;
        }

        /**
         * Define el valor de la propiedad catalogid.
         * 
         * @param value
         *              allowed object is
         *              {@link String }
         * 
         */
        public void setCATALOGID(String value) {
                this.catalogid = value;
        }

        /**
         * Obtiene el valor de la propiedad catalogversion.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCATALOGVERSION() {
                return catalogversion;
        }

        /**
         * Define el valor de la propiedad catalogversion.
         * 
         * @param value
         *              allowed object is
         *              {@link String }
         * 
         */
        public void setCATALOGVERSION(String value) {
                this.catalogversion = value;
        }

        // Same live-list rule as the other list getters: add names here, there is no setter.
        public List<CATALOGNAME> getCATALOGNAME() {
                if (catalogname == null) {
                        catalogname = new ArrayList<CATALOGNAME>();
                }
                return this.catalogname;
        }

        /**
         * Obtiene el valor de la propiedad datetime.
         * 
         * @return possible object is
         *         {@link DATETIME }
         * 
         */
        public DATETIME getDATETIME() {
                return datetime;
        }

        /**
         * Define el valor de la propiedad datetime.
         * 
         * @param value
         *              allowed object is
         *              {@link DATETIME }
         * 
         */
        public void setDATETIME(DATETIME value) {
                this.datetime = value;
        }

        /**
         * Gets the value of the territory property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the territory property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getTERRITORY().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getTERRITORY() {
                if (territory == null) {
                        territory = new ArrayList<String>();
                }
                return this.territory;
        }

        /**
         * Indicación de la moneda para la información de precios
         * 
         * @return possible object is
         *         {@link DtCURRENCIES }
         * 
         */
        public DtCURRENCIES getCURRENCY() {
                return currency;
        }

        /**
         * Define el valor de la propiedad currency.
         * 
         * @param value
         *              allowed object is
         *              {@link DtCURRENCIES }
         * 
         */
        public void setCURRENCY(DtCURRENCIES value) {
                this.currency = value;
        }

        /**
         * Gets the value of the mimeroot property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the mimeroot property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getMIMEROOT().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link MIMEROOT }
         * 
         * 
         */
        public List<MIMEROOT> getMIMEROOT() {
                if (mimeroot == null) {
                        mimeroot = new ArrayList<MIMEROOT>();
                }
                return this.mimeroot;
        }

        // DATETIME carries the date fields of TypeDATE plus a required type attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DATETIME
                        extends TypeDATE {

                @XmlAttribute(name = "type", required = true)
                protected String type;

                /**
                 * A missing type reads as "generation_date", but the field stays null, so
                 * marshalling omits the attribute.
                 */
                public String getType() {
                        if (type == null) {
                                return "generation_date";
                        } else {
                                return type;
                        }
                }

                /**
                 * Define el valor de la propiedad type.
                 * 
                 * @param value
                 *              allowed object is
                 *              {@link String }
                 * 
                 */
                public void setType(String value) {
                        this.type = value;
                }

        }

}
