/*
 * Holds the HEADER element of a catalogue as a JAXB-bound object with five children: generator
 * info, catalogue, buyer, supplier and user-defined extensions. Unmarshalling fills the fields
 * from the matching child elements, and marshalling writes them back in the order given by
 * propOrder. Each get/set pair only reads or replaces its field and checks nothing, so a null
 * child is simply left out of the output.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly, so any logic added to these
 * getters or setters will not run during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generatorinfo",
    "catalog",
    "buyer",
    "supplier",
    "userdefinedextensions"
})
@XmlRootElement(name = "HEADER")
public class HEADER { 

    // GENERATOR_INFO is the only child here not marked required, and it is held as a plain String.
    @XmlElement(name = "GENERATOR_INFO")
    protected String generatorinfo;
    @XmlElement(name = "CATALOG", required = true)
    protected CATALOG catalog;
    @XmlElement(name = "BUYER", required = true)
    protected BUYER buyer;
    @XmlElement(name = "SUPPLIER", required = true)
    protected SUPPLIER supplier;
    // The extensions block has its own UdxHEADER type rather than a generic holder, so its content
    // is fixed by that class.
    @XmlElement(name = "USER_DEFINED_EXTENSIONS", required = true)
    protected UdxHEADER userdefinedextensions;

    public String getGENERATORINFO() {
        return generatorinfo;
    }
    
    public void setGENERATORINFO(String value) {
        this.generatorinfo = value;
    }
    
    public CATALOG getCATALOG() {
        return catalog;
    }

    public void setCATALOG(CATALOG value) {
        this.catalog = value;
    }

    public BUYER getBUYER() {
        return buyer;
    }

    public void setBUYER(BUYER value) {
        this.buyer = value;
    }

    public SUPPLIER getSUPPLIER() {
        return supplier;
    }

    public void setSUPPLIER(SUPPLIER value) {
        this.supplier = value;
    }

    public UdxHEADER getUSERDEFINEDEXTENSIONS() {
        return userdefinedextensions;
    }
    
    public void setUSERDEFINEDEXTENSIONS(UdxHEADER value) {
        this.userdefinedextensions = value;
    }
}
