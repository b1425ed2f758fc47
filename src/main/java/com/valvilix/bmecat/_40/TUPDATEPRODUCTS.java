package com.valvilix.bmecat._40;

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
 * Each instance maps the T_UPDATE_PRODUCTS root element, which holds one or more PRODUCT entries
 * and a required prev_version attribute. Fields are bound directly because of FIELD access, so the
 * getters and setters are not used by JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "product")
@XmlRootElement(name = "T_UPDATE_PRODUCTS")
public class TUPDATEPRODUCTS {

    /**
     * Marked required, but nothing here enforces it. An empty list marshals with no PRODUCT
     * elements at all.
     */
    @XmlElement(name = "PRODUCT", required = true)
    protected List<PRODUCT> product;
    /**
     * This is a BigInteger, so any size of version number round-trips without overflow. It stays
     * null until it is set or read from XML.
     */
    @XmlAttribute(name = "prev_version", required = true)
    protected BigInteger prevVersion;

    /**
     * Gets the value of the product property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the product property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPRODUCT().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TUPDATEPRODUCTS.PRODUCT }
     */
    public List<PRODUCT> getPRODUCT() {
        // The list is created lazily, so callers never get null back. A list that stays empty
        // writes no elements.
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        // This returns the live list. Changes to it change what gets marshalled.
        return this.product;
    }

    /**
     * Gets the value of the prevVersion property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getPrevVersion() {
        return prevVersion;
    }

    /**
     * Sets the value of the prevVersion property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setPrevVersion(BigInteger value) {
        this.prevVersion = value;
    }

    /**
     * The propOrder fixes the order of the child elements on output. Reordering it changes the XML
     * that is produced.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"supplierpid", "productdetails", "productfeatures", "productorderdetails",
            "productpricedetails", "userdefinedextensions", "productreference",
            "productlogisticdetails"})
    public static class PRODUCT {

        // Required by the schema, but it can still be null here. JAXB would then leave out the
        // element on output.
        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        @XmlElement(name = "PRODUCT_DETAILS", required = true)
        protected PRODUCTDETAILS productdetails;
        // This list is optional and repeatable. Absent elements leave the field null until the
        // getter is called.
        @XmlElement(name = "PRODUCT_FEATURES")
        protected List<PRODUCTFEATURES> productfeatures;
        @XmlElement(name = "PRODUCT_ORDER_DETAILS", required = true)
        protected PRODUCTORDERDETAILS productorderdetails;
        // Required, yet it is stored as a list. The getter creates it empty when no elements have
        // been read.
        @XmlElement(name = "PRODUCT_PRICE_DETAILS", required = true)
        protected List<PRODUCTPRICEDETAILS> productpricedetails;
        @XmlElement(name = "USER_DEFINED_EXTENSIONS")
        protected UdxPRODUCT userdefinedextensions;
        @XmlElement(name = "PRODUCT_REFERENCE")
        protected List<PRODUCTREFERENCE> productreference;
        @XmlElement(name = "PRODUCT_LOGISTIC_DETAILS")
        protected PRODUCTLOGISTICDETAILS productlogisticdetails;
        // Mode is kept as a free String, so no value check happens on set or unmarshal.
        @XmlAttribute(name = "mode", required = true)
        protected String mode;

        /**
         * Gets the value of the supplierpid property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getSUPPLIERPID() {
            return supplierpid;
        }

        /**
         * Sets the value of the supplierpid property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setSUPPLIERPID(String value) {
            this.supplierpid = value;
        }

        /**
         * Gets the value of the productdetails property.
         *
         * @return possible object is
         * {@link PRODUCTDETAILS }
         */
        public PRODUCTDETAILS getPRODUCTDETAILS() {
            return productdetails;
        }

        /**
         * Sets the value of the productdetails property.
         *
         * @param value allowed object is
         *              {@link PRODUCTDETAILS }
         */
        public void setPRODUCTDETAILS(PRODUCTDETAILS value) {
            this.productdetails = value;
        }

        /**
         * Gets the value of the productfeatures property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productfeatures property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPRODUCTFEATURES().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link PRODUCTFEATURES }
         */
        public List<PRODUCTFEATURES> getPRODUCTFEATURES() {
            // Lazy creation means that reading this property on a fresh object allocates an empty
            // list.
            if (productfeatures == null) {
                productfeatures = new ArrayList<PRODUCTFEATURES>();
            }
            return this.productfeatures;
        }

        /**
         * Gets the value of the productorderdetails property.
         *
         * @return possible object is
         * {@link PRODUCTORDERDETAILS }
         */
        public PRODUCTORDERDETAILS getPRODUCTORDERDETAILS() {
            return productorderdetails;
        }

        /**
         * Sets the value of the productorderdetails property.
         *
         * @param value allowed object is
         *              {@link PRODUCTORDERDETAILS }
         */
        public void setPRODUCTORDERDETAILS(PRODUCTORDERDETAILS value) {
            this.productorderdetails = value;
        }

        /**
         * Gets the value of the productpricedetails property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productpricedetails property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPRODUCTPRICEDETAILS().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link PRODUCTPRICEDETAILS }
         */
        public List<PRODUCTPRICEDETAILS> getPRODUCTPRICEDETAILS() {
            // An empty list is created on first access, even though the element is required.
            if (productpricedetails == null) {
                productpricedetails = new ArrayList<PRODUCTPRICEDETAILS>();
            }
            return this.productpricedetails;
        }

        /**
         * Gets the value of the userdefinedextensions property.
         *
         * @return possible object is
         * {@link UdxPRODUCT }
         */
        public UdxPRODUCT getUSERDEFINEDEXTENSIONS() {
            return userdefinedextensions;
        }

        /**
         * Sets the value of the userdefinedextensions property.
         *
         * @param value allowed object is
         *              {@link UdxPRODUCT }
         */
        public void setUSERDEFINEDEXTENSIONS(UdxPRODUCT value) {
            this.userdefinedextensions = value;
        }

        /**
         * Gets the value of the productreference property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productreference property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPRODUCTREFERENCE().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link PRODUCTREFERENCE }
         */
        public List<PRODUCTREFERENCE> getPRODUCTREFERENCE() {
            // Lazy creation avoids null for callers. An absent list and an empty list marshal the
            // same way.
            if (productreference == null) {
                productreference = new ArrayList<PRODUCTREFERENCE>();
            }
            return this.productreference;
        }

        /**
         * Gets the value of the productlogisticdetails property.
         *
         * @return possible object is
         * {@link PRODUCTLOGISTICDETAILS }
         */
        public PRODUCTLOGISTICDETAILS getPRODUCTLOGISTICDETAILS() {
            return productlogisticdetails;
        }

        /**
         * Sets the value of the productlogisticdetails property.
         *
         * @param value allowed object is
         *              {@link PRODUCTLOGISTICDETAILS }
         */
        public void setPRODUCTLOGISTICDETAILS(PRODUCTLOGISTICDETAILS value) {
            this.productlogisticdetails = value;
        }

        /**
         * Gets the value of the mode property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getMode() {
            return mode;
        }

        /**
         * Sets the value of the mode property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setMode(String value) {
            this.mode = value;
        }

    }

}
