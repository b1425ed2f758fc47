/*
 * Binds PRICE_BASE, which pairs a required unit with an optional factor; propOrder writes the unit
 * before the factor.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "priceunit",
    "priceunitfactor"
})
@XmlRootElement(name = "PRICE_BASE")
public class PRICEBASE {

    // The schema type string makes the DtUNIT value appear as plain text in the XML.
    @XmlElement(name = "PRICE_UNIT", required = true)
    @XmlSchemaType(name = "string")
    protected DtUNIT priceunit;
    // The default of 1 lives only in the schema metadata. When the element is absent the field
    // stays null, so callers must treat null as 1 themselves.
    @XmlElement(name = "PRICE_UNIT_FACTOR", defaultValue = "1")
    protected Float priceunitfactor;

    public DtUNIT getPRICEUNIT() {
        return priceunit;
    }

    public void setPRICEUNIT(DtUNIT value) {
        this.priceunit = value;
    }

    public Float getPRICEUNITFACTOR() {
        return priceunitfactor;
    }
    
    public void setPRICEUNITFACTOR(Float value) {
        this.priceunitfactor = value;
    }

}
