/*
 * Binds PRODUCT_REFERENCE, a link to another product named by PROD_ID_TO. The link can be
 * qualified by CATALOG_ID and CATALOG_VERSION and described by REFERENCE_DESCR entries. The type
 * attribute and the optional quantity attribute are XML attributes, while the other fields are
 * child elements written in propOrder.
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
    "prodidto",
    "catalogid",
    "catalogversion",
    "referencedescr"
})
@XmlRootElement(name = "PRODUCT_REFERENCE")
public class PRODUCTREFERENCE {

    @XmlElement(name = "PROD_ID_TO", required = true)
    protected String prodidto;
    @XmlElement(name = "CATALOG_ID")
    protected String catalogid;
    @XmlElement(name = "CATALOG_VERSION")
    protected String catalogversion;
    // Created by its getter on first call and returned live. Callers add REFERENCEDESCR items to
    // that list, since there is no setter to replace it.
    @XmlElement(name = "REFERENCE_DESCR")
    protected List<REFERENCEDESCR> referencedescr;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // BigInteger holds any whole count without overflow. While it is null the attribute is absent
    // and is not written on marshalling.
    @XmlAttribute(name = "quantity")
    protected BigInteger quantity;

    public String getPRODIDTO() {
        return prodidto;
    }

    public void setPRODIDTO(String value) {
        this.prodidto = value;
    }

    public String getCATALOGID() {
        return catalogid;
    }

    public void setCATALOGID(String value) {
        this.catalogid = value;
    }

    public String getCATALOGVERSION() {
        return catalogversion;
    }

    public void setCATALOGVERSION(String value) {
        this.catalogversion = value;
    }

    public List<REFERENCEDESCR> getREFERENCEDESCR() {
        if (referencedescr == null) {
            referencedescr = new ArrayList<REFERENCEDESCR>();
        }
        return this.referencedescr;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public BigInteger getQuantity() {
        return quantity;
    }

    public void setQuantity(BigInteger value) {
        this.quantity = value;
    }

}
