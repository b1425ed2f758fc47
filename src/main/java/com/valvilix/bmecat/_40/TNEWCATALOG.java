/*
 * Binds T_NEW_CATALOG, a container for one or more PRODUCT entries. Each nested PRODUCT gathers
 * the supplier product id, details, features, order details, price details and user-defined
 * extensions, plus optional references and logistic details, written in propOrder. Multi-valued
 * parts are lists that their getters create on demand and return live, while single parts use
 * plain setters. The mode attribute reads as "new" only through its getter.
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
@XmlRootElement(name = "T_NEW_CATALOG")
public class TNEWCATALOG {

    // Created on the first call to getPRODUCT and returned live, so callers add products to that
    // list.
    @XmlElement(name = "PRODUCT", required = true)
    protected List<PRODUCT> product;

    public List<PRODUCT> getPRODUCT() {
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        return this.product;
    }

    // Holds more parts than the PRODUCT classes nested in TNEWPRODUCTDATA and TUPDATEPRICES,
    // including order details and logistic details.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "supplierpid",
        "productdetails",
        "productfeatures",
        "productorderdetails",
        "productpricedetails",
        "userdefinedextensions",
        "productreference",
        "productlogisticdetails"
    })
    public static class PRODUCT {

        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        @XmlElement(name = "PRODUCT_DETAILS", required = true)
        protected PRODUCTDETAILS productdetails;
        // Nothing in this class enforces the required flag. The list starts null and may stay
        // empty until callers add to it through getPRODUCTFEATURES.
        @XmlElement(name = "PRODUCT_FEATURES", required = true)
        protected List<PRODUCTFEATURES> productfeatures;
        @XmlElement(name = "PRODUCT_ORDER_DETAILS", required = true)
        protected PRODUCTORDERDETAILS productorderdetails;
        @XmlElement(name = "PRODUCT_PRICE_DETAILS", required = true)
        protected List<PRODUCTPRICEDETAILS> productpricedetails;
        // Typed as UdxPRODUCT, as in TUPDATEPRICES, whereas TNEWPRODUCTDATA uses UdxPRODUCTDATA
        // for the same element.
        @XmlElement(name = "USER_DEFINED_EXTENSIONS", required = true)
        protected UdxPRODUCT userdefinedextensions;
        @XmlElement(name = "PRODUCT_REFERENCE")
        protected List<PRODUCTREFERENCE> productreference;
        @XmlElement(name = "PRODUCT_LOGISTIC_DETAILS")
        protected PRODUCTLOGISTICDETAILS productlogisticdetails;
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

        public List<PRODUCTFEATURES> getPRODUCTFEATURES() {
            if (productfeatures == null) {
                productfeatures = new ArrayList<PRODUCTFEATURES>();
            }
            return this.productfeatures;
        }

        public PRODUCTORDERDETAILS getPRODUCTORDERDETAILS() {
            return productorderdetails;
        }

        public void setPRODUCTORDERDETAILS(PRODUCTORDERDETAILS value) {
            this.productorderdetails = value;
        }

        public List<PRODUCTPRICEDETAILS> getPRODUCTPRICEDETAILS() {
            if (productpricedetails == null) {
                productpricedetails = new ArrayList<PRODUCTPRICEDETAILS>();
            }
            return this.productpricedetails;
        }

        public UdxPRODUCT getUSERDEFINEDEXTENSIONS() {
            return userdefinedextensions;
        }

        public void setUSERDEFINEDEXTENSIONS(UdxPRODUCT value) {
            this.userdefinedextensions = value;
        }

        public List<PRODUCTREFERENCE> getPRODUCTREFERENCE() {
            if (productreference == null) {
                productreference = new ArrayList<PRODUCTREFERENCE>();
            }
            return this.productreference;
        }

        public PRODUCTLOGISTICDETAILS getPRODUCTLOGISTICDETAILS() {
            return productlogisticdetails;
        }

        public void setPRODUCTLOGISTICDETAILS(PRODUCTLOGISTICDETAILS value) {
            this.productlogisticdetails = value;
        }

        // Returns "new" when no mode was set or it was set to null, so callers always get a value.
        // The raw field stays null, though, so with field access the attribute is left out on
        // marshalling. For example, a freshly built PRODUCT reports "new" yet marshals with no
        // mode attribute.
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
