package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "product" })
@XmlRootElement(name = "T_NEW_CATALOG")
public class TNEWCATALOG {

    // The list order is the order of PRODUCT elements in the document; at least one product is
    // required, but an empty list is not rejected here.
    @XmlElement(name = "PRODUCT", required = true)
    protected List<PRODUCT> product;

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
        // Never returns null; the list created here becomes the field, so products added through
        // it are written when marshalling.
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        return this.product;
    }

    /**
     * <p>Java class for anonymous complex type. 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "supplierpid", "productdetails", "productfeatures", "productorderdetails", "productpricedetails", "userdefinedextensions", "productreference", "productlogisticdetails" })
    public static class PRODUCT {

        // The element order in propOrder is the sequence written to XML; reordering these fields
        // does not change output, but editing propOrder does.
        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        @XmlElement(name = "PRODUCT_DETAILS", required = true)
        protected PRODUCTDETAILS productdetails;
        // Marked required although held as a list; an empty list writes no PRODUCT_FEATURES
        // element, so validation against the schema would then fail.
        @XmlElement(name = "PRODUCT_FEATURES", required = true)
        protected List<PRODUCTFEATURES> productfeatures;
        @XmlElement(name = "PRODUCT_ORDER_DETAILS", required = true)
        protected PRODUCTORDERDETAILS productorderdetails;
        @XmlElement(name = "PRODUCT_PRICE_DETAILS", required = true)
        protected List<PRODUCTPRICEDETAILS> productpricedetails;
        @XmlElement(name = "USER_DEFINED_EXTENSIONS", required = true)
        protected UdxPRODUCT userdefinedextensions;
        @XmlElement(name = "PRODUCT_REFERENCE")
        protected List<PRODUCTREFERENCE> productreference;
        @XmlElement(name = "PRODUCT_LOGISTIC_DETAILS")
        protected PRODUCTLOGISTICDETAILS productlogisticdetails;
        // Optional attribute; when null it is omitted on output while getMode still reports "new".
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
         * Gets the value of the productdetails property.
         *
         * @return
         * possible object is
         * {@link PRODUCTDETAILS }
         *
         */
        public PRODUCTDETAILS getPRODUCTDETAILS() {
            return productdetails;
        }

        /**
         * Sets the value of the productdetails property.
         *
         * @param value
         * allowed object is
         * {@link PRODUCTDETAILS }
         *
         */
        public void setPRODUCTDETAILS(PRODUCTDETAILS value) {
            this.productdetails = value;
        }

        /**
         * Gets the value of the productfeatures property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productfeatures property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getPRODUCTFEATURES().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link PRODUCTFEATURES }
         *
         */
        public List<PRODUCTFEATURES> getPRODUCTFEATURES() {
            // Lazy creation on first read; the same list instance is returned on every later call.
            if (productfeatures == null) {
                productfeatures = new ArrayList<PRODUCTFEATURES>();
            }
            return this.productfeatures;
        }

        /**
         * Gets the value of the productorderdetails property.
         *
         * @return
         * possible object is
         * {@link PRODUCTORDERDETAILS }
         *
         */
        public PRODUCTORDERDETAILS getPRODUCTORDERDETAILS() {
            return productorderdetails;
        }

        /**
         * Sets the value of the productorderdetails property.
         *
         * @param value
         * allowed object is
         * {@link PRODUCTORDERDETAILS }
         *
         */
        public void setPRODUCTORDERDETAILS(PRODUCTORDERDETAILS value) {
            this.productorderdetails = value;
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
            // Like the other list getters, this returns the live field, so clearing the returned
            // list removes all price details from the object.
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
         * Gets the value of the productreference property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the productreference property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getPRODUCTREFERENCE().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link PRODUCTREFERENCE }
         *
         */
        public List<PRODUCTREFERENCE> getPRODUCTREFERENCE() {
            // Product references are optional here, so an empty or never-created list simply
            // produces no PRODUCT_REFERENCE elements.
            if (productreference == null) {
                productreference = new ArrayList<PRODUCTREFERENCE>();
            }
            return this.productreference;
        }

        /**
         * Gets the value of the productlogisticdetails property.
         *
         * @return
         * possible object is
         * {@link PRODUCTLOGISTICDETAILS }
         *
         */
        public PRODUCTLOGISTICDETAILS getPRODUCTLOGISTICDETAILS() {
            return productlogisticdetails;
        }

        /**
         * Sets the value of the productlogisticdetails property.
         *
         * @param value allowed object is
         * {@link PRODUCTLOGISTICDETAILS }
         *
         */
        public void setPRODUCTLOGISTICDETAILS(PRODUCTLOGISTICDETAILS value) {
            this.productlogisticdetails = value;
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
            // A null mode reads as "new", matching a new-catalog transaction; setting it to null
            // again restores that default and drops the attribute.
            if (mode == null) {
                return "new";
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
