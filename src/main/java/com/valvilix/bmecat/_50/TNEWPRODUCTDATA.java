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
@XmlRootElement(name = "T_NEW_PRODUCTDATA")
public class TNEWPRODUCTDATA {

    // At least one PRODUCT is expected, but nothing here checks that the list is non-empty.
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
        // Returns the stored list and creates it if absent, so the getter never yields null.
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        return this.product;
    }

    /**
     * <p>Java class for anonymous complex type. 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "supplierpid", "productdetails", "productfeatures", "userdefinedextensions", "productreference" })
    public static class PRODUCT {

        // In this transaction only SUPPLIER_PID and PRODUCT_DETAILS are required; features,
        // extensions and references are optional.
        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        @XmlElement(name = "PRODUCT_DETAILS", required = true)
        protected PRODUCTDETAILS productdetails;
        @XmlElement(name = "PRODUCT_FEATURES")
        protected List<PRODUCTFEATURES> productfeatures;
        // The extension type here is UdxPRODUCTDATA, not the UdxPRODUCT used by the catalog and
        // update transactions, so the two are not interchangeable.
        @XmlElement(name = "USER_DEFINED_EXTENSIONS")
        protected UdxPRODUCTDATA userdefinedextensions;
        @XmlElement(name = "PRODUCT_REFERENCE")
        protected List<PRODUCTREFERENCE> productreference;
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
            // Lazy creation; an empty list and a null field marshal the same way, both producing
            // no PRODUCT_FEATURES elements.
            if (productfeatures == null) {
                productfeatures = new ArrayList<PRODUCTFEATURES>();
            }
            return this.productfeatures;
        }

        /**
         * Gets the value of the userdefinedextensions property.
         *
         * @return
         * possible object is
         * {@link UdxPRODUCTDATA }
         *
         */
        public UdxPRODUCTDATA getUSERDEFINEDEXTENSIONS() {
            return userdefinedextensions;
        }

        /**
         * Sets the value of the userdefinedextensions property.
         *
         * @param value allowed object is
         * {@link UdxPRODUCTDATA }
         *
         */
        public void setUSERDEFINEDEXTENSIONS(UdxPRODUCTDATA value) {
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
            // Returns the live list, so changes through it persist in this product.
            if (productreference == null) {
                productreference = new ArrayList<PRODUCTREFERENCE>();
            }
            return this.productreference;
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
            // A missing mode reads as "new", the same default as in TNEWCATALOG.PRODUCT.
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
