package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * FEATURE element; names, values, unit and details must come out in this propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "fname",
                "fvalue",
                "funit",
                "fvaluedetails"
})
@XmlRootElement(name = "FEATURE")
public class FEATURE {

        // Several FNAME entries, for example one per language; required, but an empty list is not
        // rejected here.
        @XmlElement(name = "FNAME", required = true)
        protected List<FNAME> fname;
        // Several FVALUE entries may hold multiple values or language variants of one value.
        @XmlElement(name = "FVALUE", required = true)
        protected List<FVALUE> fvalue;
        // Plain string rather than DtUNIT, so any unit text is accepted without checking.
        @XmlElement(name = "FUNIT")
        protected String funit;
        @XmlElement(name = "FVALUE_DETAILS")
        protected List<FVALUEDETAILS> fvaluedetails;

        /**
         * Gets the value of the fname property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fname property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getFNAME().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FNAME }
         * 
         * 
         */
        public List<FNAME> getFNAME() {
                // Lazy creation means the getter never returns null and hands back the live list.
                if (fname == null) {
                        fname = new ArrayList<FNAME>();
                }
                return this.fname;
        }

        /**
         * Gets the value of the fvalue property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fvalue property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getFVALUE().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FVALUE }
         * 
         * 
         */
        public List<FVALUE> getFVALUE() {
                // Live list: added values are marshalled in insertion order.
                if (fvalue == null) {
                        fvalue = new ArrayList<FVALUE>();
                }
                return this.fvalue;
        }

        /**
         * Obtiene el valor de la propiedad funit.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getFUNIT() {
                return funit;
        }

        /**
         * Define el valor de la propiedad funit.
         * 
         * @param value
         *              allowed object is
         *              {@link String }
         * 
         */
        public void setFUNIT(String value) {
                this.funit = value;
        }

        /**
         * Gets the value of the fvaluedetails property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fvaluedetails property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getFVALUEDETAILS().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FVALUEDETAILS }
         * 
         * 
         */
        public List<FVALUEDETAILS> getFVALUEDETAILS() {
                // Stays empty unless filled; an empty list writes no FVALUE_DETAILS elements.
                if (fvaluedetails == null) {
                        fvaluedetails = new ArrayList<FVALUEDETAILS>();
                }
                return this.fvaluedetails;
        }

}
