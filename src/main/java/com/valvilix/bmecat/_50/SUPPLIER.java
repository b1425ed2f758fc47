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
@XmlType(name = "", propOrder = { "supplierid", "suppliername", "address", "mimeinfo" })
@XmlRootElement(name = "SUPPLIER")
public class SUPPLIER {

    // Held as a list because SUPPLIER_ID may repeat; it is created lazily by getSUPPLIERID, so a
    // supplier with no identifiers keeps this field null.
    @XmlElement(name = "SUPPLIER_ID")
    protected List<TypePARTYID> supplierid;
    // Required per the annotation, but the setter accepts null, and a null name is simply omitted
    // when marshalling.
    @XmlElement(name = "SUPPLIER_NAME", required = true)
    protected String suppliername;
    @XmlElement(name = "ADDRESS")
    protected ADDRESS address;
    @XmlElement(name = "MIME_INFO")
    protected MIMEINFO mimeinfo;

    /**
     * Gets the value of the supplierid property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the supplierid property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSUPPLIERID().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TypePARTYID }
     *
     */
    public List<TypePARTYID> getSUPPLIERID() {
        // Creating the list on first access lets callers add identifiers without a null check; the
        // returned list is the stored field, not a copy.
        if (supplierid == null) {
            supplierid = new ArrayList<TypePARTYID>();
        }
        return this.supplierid;
    }

    /**
     * Gets the value of the suppliername property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getSUPPLIERNAME() {
        return suppliername;
    }

    /**
     * Sets the value of the suppliername property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setSUPPLIERNAME(String value) {
        this.suppliername = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return
     * possible object is
     * {@link ADDRESS }
     *
     */
    public ADDRESS getADDRESS() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value
     * allowed object is
     * {@link ADDRESS }
     *
     */
    public void setADDRESS(ADDRESS value) {
        this.address = value;
    }

    /**
     * Gets the value of the mimeinfo property.
     *
     * @return
     * possible object is
     * {@link MIMEINFO }
     *
     */
    public MIMEINFO getMIMEINFO() {
        return mimeinfo;
    }

    /**
     * Sets the value of the mimeinfo property.
     *
     * @param value
     * allowed object is
     * {@link MIMEINFO }
     *
     */
    public void setMIMEINFO(MIMEINFO value) {
        this.mimeinfo = value;
    }

    /**
     * <p>Java class for anonymous complex type. 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "" )
    public static class ADDRESS
        extends TypeADDRESS {

        /**
         * Only the raw field is serialised, so when it is null the attribute is left out of the
         * output even though getType reports a default.
         */
        @XmlAttribute(name = "type", required = true)
        protected String type;

        /**
         * Gets the value of the type property.
         *
         * @return
         * possible object is
         * {@link String }
         *
         */
        public String getType() {
            // A missing type reads back as "supplier"; callers cannot tell a defaulted value from
            // one set explicitly to "supplier" except by inspecting the field.
            if (type == null) {
                return "supplier";
            } else {
                return type;
            }
        }

        /**
         * Sets the value of the type property.
         *
         * @param value allowed object is
         * {@link String }
         *
         */
        public void setType(String value) {
            this.type = value;
        }

    }

}
