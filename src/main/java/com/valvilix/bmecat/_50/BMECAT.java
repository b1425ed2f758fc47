package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element; propOrder fixes child order when marshalling, so reordering it changes the emitted
 * XML sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "header",
        "tnewcatalog",
        "tupdateproducts",
        "tupdateprices",
        "tnewproductdata"
})
@XmlRootElement(name = "BMECAT")
public class BMECAT {

    // Required by the schema binding, but nothing here stops marshalling with a null header.
    @XmlElement(name = "HEADER", required = true)
    protected HEADER header;
    // The four transaction elements are each optional; nothing in this class enforces that only
    // one is set.
    @XmlElement(name = "T_NEW_CATALOG")
    protected TNEWCATALOG tnewcatalog;
    @XmlElement(name = "T_UPDATE_PRODUCTS")
    protected TUPDATEPRODUCTS tupdateproducts;
    @XmlElement(name = "T_UPDATE_PRICES")
    protected TUPDATEPRICES tupdateprices;
    @XmlElement(name = "T_NEW_PRODUCTDATA")
    protected TNEWPRODUCTDATA tnewproductdata;
    // Required attribute; a null value is simply left out on marshal, with no exception from this
    // class.
    @XmlAttribute(name = "version", required = true)
    protected String version;

    /**
     * Orden Base: 1
     *
     * @return possible object is
     *         {@link HEADER }
     */
    public HEADER getHEADER() {
        // Returns the same object held by this instance, so changes to it show up when marshalled.
        return header;
    }

    /**
     * Define el valor de la propiedad header.
     *
     * @param value allowed object is
     *              {@link HEADER }
     */
    public void setHEADER(HEADER value) {
        this.header = value;
    }

    /**
     * Orden Base: 2
     *
     * @return possible object is
     *         {@link TNEWCATALOG }
     */
    public TNEWCATALOG getTNEWCATALOG() {
        return tnewcatalog;
    }

    /**
     * Define el valor de la propiedad tnewcatalog.
     *
     * @param value allowed object is
     *              {@link TNEWCATALOG }
     */
    public void setTNEWCATALOG(TNEWCATALOG value) {
        this.tnewcatalog = value;
    }

    /**
     * Orden Base: 3
     *
     * @return possible object is
     *         {@link TUPDATEPRODUCTS }
     */
    public TUPDATEPRODUCTS getTUPDATEPRODUCTS() {
        return tupdateproducts;
    }

    /**
     * Define el valor de la propiedad tupdateproducts.
     *
     * @param value allowed object is
     *              {@link TUPDATEPRODUCTS }
     */
    public void setTUPDATEPRODUCTS(TUPDATEPRODUCTS value) {
        this.tupdateproducts = value;
    }

    /**
     * Orden Base: 4
     *
     * @return possible object is
     *         {@link TUPDATEPRICES }
     */
    public TUPDATEPRICES getTUPDATEPRICES() {
        return tupdateprices;
    }

    /**
     * Define el valor de la propiedad tupdateprices.
     *
     * @param value allowed object is
     *              {@link TUPDATEPRICES }
     */
    public void setTUPDATEPRICES(TUPDATEPRICES value) {
        this.tupdateprices = value;
    }

    /**
     * Orden Base: 5
     *
     * @return possible object is
     *         {@link TNEWPRODUCTDATA }
     */
    public TNEWPRODUCTDATA getTNEWPRODUCTDATA() {
        return tnewproductdata;
    }

    /**
     * Define el valor de la propiedad tnewproductdata.
     *
     * @param value allowed object is
     *              {@link TNEWPRODUCTDATA }
     */
    public void setTNEWPRODUCTDATA(TNEWPRODUCTDATA value) {
        this.tnewproductdata = value;
    }

    /**
     * Obtiene el valor de la propiedad version.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Define el valor de la propiedad version.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }
}
