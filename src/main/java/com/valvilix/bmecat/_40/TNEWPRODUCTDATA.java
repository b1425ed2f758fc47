/*
 * Binds T_NEW_PRODUCTDATA, a list of PRODUCT entries that carry product data only. Each entry has
 * a supplier product id and details, plus optional features, extensions and references, with no
 * order, price or logistic parts. Lists are created lazily and returned live by their getters. The
 * mode attribute reads as "new" when unset.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "product"
})
@XmlRootElement(name = "T_NEW_PRODUCTDATA")
public class TNEWPRODUCTDATA {

    @XmlElement(name = "PRODUCT", required = true)
    protected List<PRODUCT> product;

    public List<PRODUCT> getPRODUCT() {
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        return this.product;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "supplierpid",
        "productdetails",
        "productfeatures",
        "userdefinedextensions",
        "productreference"
    })
    public static class PRODUCT {

        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        @XmlElement(name = "PRODUCT_DETAILS", required = true)
        protected PRODUCTDETAILS productdetails;
        // Optional here, while TNEWCATALOG.PRODUCT marks the same element as required.
        @XmlElement(name = "PRODUCT_FEATURES")
        protected List<PRODUCTFEATURES> productfeatures;
        // Typed as UdxPRODUCTDATA, whereas TNEWCATALOG and TUPDATEPRICES take UdxPRODUCT for this
        // element.
        @XmlElement(name = "USER_DEFINED_EXTENSIONS")
        protected UdxPRODUCTDATA userdefinedextensions;
        @XmlElement(name = "PRODUCT_REFERENCE")
        protected List<PRODUCTREFERENCE> productreference;
        @XmlAttribute(name = "mode")
        protected String mode;

        public String getSUPPLIERPID() {
            return supplierpid;
        }

        public void setSUPPLIERPID(String value) {
            this.supplierpid = value;
        }

        public PRODUCTDETAILS getPRODUCTDETAILS() {
            return productdetails;
        }

        public void setPRODUCTDETAILS(PRODUCTDETAILS value) {
            this.productdetails = value;
        }

        // A plain read turns a null field into an empty list. With field access an empty list
        // writes no PRODUCT_FEATURES elements, so the marshalled output does not change.
        public List<PRODUCTFEATURES> getPRODUCTFEATURES() {
            if (productfeatures == null) {
                productfeatures = new ArrayList<PRODUCTFEATURES>();
            }
            return this.productfeatures;
        }

        public UdxPRODUCTDATA getUSERDEFINEDEXTENSIONS() {
            return userdefinedextensions;
        }

        public void setUSERDEFINEDEXTENSIONS(UdxPRODUCTDATA value) {
            this.userdefinedextensions = value;
        }

        public List<PRODUCTREFERENCE> getPRODUCTREFERENCE() {
            if (productreference == null) {
                productreference = new ArrayList<PRODUCTREFERENCE>();
            }
            return this.productreference;
        }

        // Null falls back to "new", as in TNEWCATALOG. The marshalled attribute still follows the
        // raw field, so an unset mode is not written.
        public String getMode() {
            if (mode == null) {
                return "new";
            } else {
                return mode;
            }
        }

        public void setMode(String value) {
            this.mode = value;
        }

    }

}
