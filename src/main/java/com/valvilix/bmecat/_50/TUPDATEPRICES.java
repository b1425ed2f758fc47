package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "product" })
@XmlRootElement(name = "T_UPDATE_PRICES")
public class TUPDATEPRICES {

    @XmlElement(name = "PRODUCT", required = true)
    protected List<PRODUCT> product;
    // The prev_version attribute is required; getPrevVersion returns null if it was never set, and
    // the attribute is then omitted.
    @XmlAttribute(name = "prev_version", required = true)
    protected BigInteger prevVersion;

    /**
     * Gets the value of the product property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the product property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPRODUCT().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link PRODUCT }
     *
     */
    public List<PRODUCT> getPRODUCT() {
        // Never returns null; the created list is stored in the field so additions are kept.
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        return this.product;
    }

    /**
     * Gets the value of the prevVersion property.
     *
     * @return
     * possible object is
     * {@link BigInteger }
     *
     */
    public BigInteger getPrevVersion() {
        return prevVersion;
    }

    /**
     * Sets the value of the prevVersion property.
     *
     * @param value allowed object is
     * {@link BigInteger }
     *
     */
    public void setPrevVersion(BigInteger value) {
        this.prevVersion = value;
    }

    /**
     * <p>Java class for anonymous complex type. 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "supplierpid", "productpricedetails", "userdefinedextensions" })
    public static class PRODUCT {

        // A price update carries only the product identifier, price details and optional
        // extensions; other product data is not part of this element.
        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        @XmlElement(name = "PRODUCT_PRICE_DETAILS", required = true)
        protected List<PRODUCTPRICEDETAILS> productpricedetails;
        @XmlElement(name = "USER_DEFINED_EXTENSIONS")
        protected UdxPRODUCT userdefinedextensions;
        @XmlAttribute(name = "mode")
        protected String mode;

        /**
         * Gets the value of the supplierpid property.
         *
         * @return
         * possible object is
         * {@link String }
         *
         */
        public String getSUPPLIERPID() {
            return supplierpid;
        }

        /**
         * Sets the value of the supplierpid property.
         *
         * @param value allowed object is
         * {@link String }
         *
         */
        public void setSUPPLIERPID(String value) {
            this.supplierpid = value;
        }

        /**
         * Gets the value of the productpricedetails property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productpricedetails property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getPRODUCTPRICEDETAILS().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link PRODUCTPRICEDETAILS }
         *
         */
        public List<PRODUCTPRICEDETAILS> getPRODUCTPRICEDETAILS() {
            // Price details are required, yet an empty list is accepted here and marshals to no
            // PRODUCT_PRICE_DETAILS elements.
            if (productpricedetails == null) {
                productpricedetails = new ArrayList<PRODUCTPRICEDETAILS>();
            }
            return this.productpricedetails;
        }

        /**
         * Gets the value of the userdefinedextensions property.
         *
         * @return
         * possible object is
         * {@link UdxPRODUCT }
         *
         */
        public UdxPRODUCT getUSERDEFINEDEXTENSIONS() {
            return userdefinedextensions;
        }

        /**
         * Sets the value of the userdefinedextensions property.
         *
         * @param value allowed object is
         * {@link UdxPRODUCT }
         *
         */
        public void setUSERDEFINEDEXTENSIONS(UdxPRODUCT value) {
            this.userdefinedextensions = value;
        }

        /**
         * Gets the value of the mode property.
         *
         * @return
         * possible object is
         * {@link String }
         *
         */
        public String getMode() {
            // A null mode reads as "update", unlike the "new" default in the new-catalog and
            // new-product-data transactions.
            if (mode == null) {
                return "update";
            } else {
                return mode;
            }
        }

        /**
         * Sets the value of the mode property.
         *
         * @param value allowed object is
         * {@link String }
         *
         */
        public void setMode(String value) {
            this.mode = value;
        }

    }

}
