package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * BUYER element; BUYER_ID entries must come before BUYER_NAME because of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "buyerid",
                "buyername"
})
@XmlRootElement(name = "BUYER")
public class BUYER {

        // Stays null until the getter or unmarshalling fills it; an empty list marshals no
        // BUYER_ID elements.
        @XmlElement(name = "BUYER_ID")
        protected List<TypePARTYID> buyerid;
        @XmlElement(name = "BUYER_NAME", required = true)
        protected String buyername;

        /**
         * Gets the value of the buyerid property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the buyerid property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getBUYERID().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TypePARTYID }
         * 
         * 
         */
        public List<TypePARTYID> getBUYERID() {
                // Lazy creation means callers always get a non-null live list and should add to
                // it, not replace it.
                if (buyerid == null) {
                        buyerid = new ArrayList<TypePARTYID>();
                }
                return this.buyerid;
        }

        /**
         * Nombre del comprador
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getBUYERNAME() {
                return buyername;
        }

        /**
         * Define el valor de la propiedad buyername.
         * 
         * @param value
         *              allowed object is
         *              {@link String }
         * 
         */
        public void setBUYERNAME(String value) {
                this.buyername = value;
        }

}
