/*
 * Holds the descriptive block of a product: text lists, identifiers, manufacturer data, delivery
 * time, special treatment classes, keywords, remarks, status and type. Repeatable children are
 * lists that their getters create lazily, and they are edited in place because no list has a
 * setter. Single-valued children have plain get/set pairs. On output, the element order comes only
 * from propOrder, not from the order in which the fields are declared.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * propOrder must name each bound field exactly once. If a field is added without being listed
 * here, creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "descriptionshort",
    "descriptionlong",
    "internationalpid",
    "supplieraltpid",
    "buyerpid",
    "manufacturerpid",
    "manufacturername",
    "manufacturertypedescr",
    "deliverytime",
    "specialtreatmentclass",
    "keyword",
    "remarks",
    "productstatus",
    "producttype"
})
@XmlRootElement(name = "PRODUCT_DETAILS")
public class PRODUCTDETAILS {

    // DESCRIPTION_SHORT is the only child marked required. Its getter still returns an empty list
    // when nothing was set, so an empty list is not caught before marshalling.
    @XmlElement(name = "DESCRIPTION_SHORT", required = true)
    protected List<DESCRIPTIONSHORT> descriptionshort;
    @XmlElement(name = "DESCRIPTION_LONG")
    protected List<DESCRIPTIONLONG> descriptionlong;
    @XmlElement(name = "INTERNATIONAL_PID")
    protected List<INTERNATIONALPID> internationalpid;
    // The supplier alternative id, manufacturer id and manufacturer name are bare strings, while
    // BUYER_PID has its own BUYERPID type.
    @XmlElement(name = "SUPPLIER_ALT_PID")
    protected String supplieraltpid;
    @XmlElement(name = "BUYER_PID")
    protected BUYERPID buyerpid;
    @XmlElement(name = "MANUFACTURER_PID")
    protected String manufacturerpid;
    @XmlElement(name = "MANUFACTURER_NAME")
    protected String manufacturername;
    @XmlElement(name = "MANUFACTURER_TYPE_DESCR")
    protected List<MANUFACTURERTYPEDESCR> manufacturertypedescr;
    // DELIVERY_TIME is a BigDecimal, so a value such as 2.5 is kept exactly as written, without
    // floating-point rounding.
    @XmlElement(name = "DELIVERY_TIME")
    protected BigDecimal deliverytime;
    @XmlElement(name = "SPECIAL_TREATMENT_CLASS")
    protected List<SPECIALTREATMENTCLASS> specialtreatmentclass;
    @XmlElement(name = "KEYWORD")
    protected List<KEYWORD> keyword;
    @XmlElement(name = "REMARKS")
    protected List<REMARKS> remarks;
    @XmlElement(name = "PRODUCT_STATUS")
    protected List<PRODUCTSTATUS> productstatus;
    // PRODUCT_TYPE is a free String, and nothing in this class limits which values it may take.
    @XmlElement(name = "PRODUCT_TYPE")
    protected String producttype;

    // Creates the list on first access so it is never null. Callers add or remove entries on the
    // returned live list, and those entries are exactly what gets marshalled.
    public List<DESCRIPTIONSHORT> getDESCRIPTIONSHORT() {
        if (descriptionshort == null) {
            descriptionshort = new ArrayList<DESCRIPTIONSHORT>();
        }
        return this.descriptionshort;
    }

    public List<DESCRIPTIONLONG> getDESCRIPTIONLONG() {
        if (descriptionlong == null) {
            descriptionlong = new ArrayList<DESCRIPTIONLONG>();
        }
        return this.descriptionlong;
    }

    public List<INTERNATIONALPID> getINTERNATIONALPID() {
        if (internationalpid == null) {
            internationalpid = new ArrayList<INTERNATIONALPID>();
        }
        return this.internationalpid;
    }

    // Returns null when the element was absent; unlike the list getters, it substitutes nothing.
    public String getSUPPLIERALTPID() {
        return supplieraltpid;
    }

    public void setSUPPLIERALTPID(String value) {
        this.supplieraltpid = value;
    }

    public BUYERPID getBUYERPID() {
        return buyerpid;
    }

    public void setBUYERPID(BUYERPID value) {
        this.buyerpid = value;
    }

    public String getMANUFACTURERPID() {
        return manufacturerpid;
    }

    public void setMANUFACTURERPID(String value) {
        this.manufacturerpid = value;
    }

    public String getMANUFACTURERNAME() {
        return manufacturername;
    }

    public void setMANUFACTURERNAME(String value) {
        this.manufacturername = value;
    }

    // Uses the same lazy-list pattern as the other getters; several entries are kept in insertion
    // order, duplicates included.
    public List<MANUFACTURERTYPEDESCR> getMANUFACTURERTYPEDESCR() {
        if (manufacturertypedescr == null) {
            manufacturertypedescr = new ArrayList<MANUFACTURERTYPEDESCR>();
        }
        return this.manufacturertypedescr;
    }

    // Returns null when DELIVERY_TIME was absent, so callers must check it before doing
    // arithmetic.
    public BigDecimal getDELIVERYTIME() {
        return deliverytime;
    }

    public void setDELIVERYTIME(BigDecimal value) {
        this.deliverytime = value;
    }

    public List<SPECIALTREATMENTCLASS> getSPECIALTREATMENTCLASS() {
        if (specialtreatmentclass == null) {
            specialtreatmentclass = new ArrayList<SPECIALTREATMENTCLASS>();
        }
        return this.specialtreatmentclass;
    }

    // Each keyword is a separate KEYWORD element, and the list order is the order in which the
    // elements are written.
    public List<KEYWORD> getKEYWORD() {
        if (keyword == null) {
            keyword = new ArrayList<KEYWORD>();
        }
        return this.keyword;
    }

    public List<REMARKS> getREMARKS() {
        if (remarks == null) {
            remarks = new ArrayList<REMARKS>();
        }
        return this.remarks;
    }

    // PRODUCT_STATUS is repeatable, so a product may carry several status entries in this list.
    public List<PRODUCTSTATUS> getPRODUCTSTATUS() {
        if (productstatus == null) {
            productstatus = new ArrayList<PRODUCTSTATUS>();
        }
        return this.productstatus;
    }

    public String getPRODUCTTYPE() {
        return producttype;
    }

    public void setPRODUCTTYPE(String value) {
        this.producttype = value;
    }

}
