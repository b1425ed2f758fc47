/*
 * Binds T_UPDATE_PRICES, which carries price details keyed by supplier product id. The required
 * prev_version attribute sits on the container. Each nested PRODUCT holds only a supplier product
 * id, one or more PRODUCTPRICEDETAILS and optional extensions. Product and price lists are created
 * lazily and returned live by their getters.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "product"
})
@XmlRootElement(name = "T_UPDATE_PRICES")
public class TUPDATEPRICES {

    @XmlElement(name = "PRODUCT", required = true)
    protected List<PRODUCT> product;
    // A BigInteger, so any whole version number fits. It stays null until it is set or read from
    // the attribute.
    @XmlAttribute(name = "prev_version", required = true)
    protected BigInteger prevVersion;

    public List<PRODUCT> getPRODUCT() {
        if (product == null) {
            product = new ArrayList<PRODUCT>();
        }
        return this.product;
    }

    public BigInteger getPrevVersion() {
        return prevVersion;
    }

    public void setPrevVersion(BigInteger value) {
        this.prevVersion = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "supplierpid",
        "productpricedetails",
        "userdefinedextensions"
    })
    public static class PRODUCT {

        @XmlElement(name = "SUPPLIER_PID", required = true)
        protected String supplierpid;
        // A product's prices sit in one or more PRODUCTPRICEDETAILS groups, and each group can
        // hold several PRODUCTPRICE entries.
        @XmlElement(name = "PRODUCT_PRICE_DETAILS", required = true)
        protected List<PRODUCTPRICEDETAILS> productpricedetails;
        @XmlElement(name = "USER_DEFINED_EXTENSIONS")
        protected UdxPRODUCT userdefinedextensions;
        @XmlAttribute(name = "mode")
        protected String mode;

        public String getSUPPLIERPID() {
            return supplierpid;
        }

        public void setSUPPLIERPID(String value) {
            this.supplierpid = value;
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

        // Defaults to "update" instead of the "new" used by the other PRODUCT types. As there,
        // only the getter applies the default, and a null field marshals with no mode attribute.
        public String getMode() {
            if (mode == null) {
                return "update";
            } else {
                return mode;
            }
        }

        public void setMode(String value) {
            this.mode = value;
        }

    }

}
