/*
 * Binds the SUPPLIER element: a required name, any number of TypePARTYID identifiers, and an
 * optional address and MIME_INFO. The nested ADDRESS subclass lets the supplier's address carry a
 * type attribute on top of the TypeADDRESS content.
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
    "supplierid",
    "suppliername",
    "address",
    "mimeinfo"
})
@XmlRootElement(name = "SUPPLIER")
public class SUPPLIER {

    @XmlElement(name = "SUPPLIER_ID")
    protected List<TypePARTYID> supplierid;
    @XmlElement(name = "SUPPLIER_NAME", required = true)
    protected String suppliername;
    @XmlElement(name = "ADDRESS")
    protected ADDRESS address;
    @XmlElement(name = "MIME_INFO")
    protected MIMEINFO mimeinfo;

    // Creates the list on first call and returns it live. Identifiers are added through this
    // getter, because no setter exists.
    public List<TypePARTYID> getSUPPLIERID() {
        if (supplierid == null) {
            supplierid = new ArrayList<TypePARTYID>();
        }
        return this.supplierid;
    }

    public String getSUPPLIERNAME() {
        return suppliername;
    }

    public void setSUPPLIERNAME(String value) {
        this.suppliername = value;
    }

    public ADDRESS getADDRESS() {
        return address;
    }

    public void setADDRESS(ADDRESS value) {
        this.address = value;
    }

    public MIMEINFO getMIMEINFO() {
        return mimeinfo;
    }

    public void setMIMEINFO(MIMEINFO value) {
        this.mimeinfo = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ADDRESS
        extends TypeADDRESS
    {

        @XmlAttribute(name = "type", required = true)
        protected String type;

        /**
         * Falls back to "supplier" when the attribute was never set or was set to null. Field
         * access marshals the raw field, so such an address is written without a type attribute
         * even though this getter reports "supplier".
         */
        public String getType() {
            if (type == null) {
                return "supplier";
            } else {
                return type;
            }
        }

        public void setType(String value) {
            this.type = value;
        }

    }

}
