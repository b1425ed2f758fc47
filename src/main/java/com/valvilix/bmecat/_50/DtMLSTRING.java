package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * Base type for language-tagged strings; XmlSeeAlso lets the JAXB context know about every
 * subclass listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dtMLSTRING", propOrder = {
        "value"
})
@XmlSeeAlso({
        TypeMLSTRING00255.class,
        TypeMLSTRING04000.class,
        UDXEDXFTENDERTEXT.class,
        UDXEDXFPRODUCTVARIATION.class,
        UDXEDXFPRODUCTSERIES.class,
        UDXEDXFPACKINGUNITNAME.class,
        UDXEDXFMATERIALBASISSURCHARGETABLE.class,
        UDXEDXFDESCRIPTIONVERYSHORT.class,
        UDXEDXFADDITIONALFACTORINFO.class,
        UDXEDXFMIMEDESIGNATION.class,
        UDXEDXFMIMEALT.class,
        UDXEDXFMIMESOURCE.class,
        ZIP.class,
        STREET.class,
        REFERENCEDESCR.class,
        TypeMLSTRING00250.class,
        REMARKS.class,
        MANUFACTURERTYPEDESCR.class,
        KEYWORD.class,
        FVALUEDETAILS.class,
        FVALUE.class,
        FNAME.class,
        DESCRIPTIONSHORT.class,
        DESCRIPTIONLONG.class,
        COUNTRY.class,
        CONTACT.class,
        CITY.class,
        ADDRESSREMARKS.class,
        MIMEALT.class,
        MIMEDESCR.class,
        MIMESOURCE.class,
        MIMEROOT.class,
        CATALOGNAME.class
})
public class DtMLSTRING {

    // Element text content; since XmlValue is used, this type can have attributes but no child
    // elements.
    @XmlValue
    protected String value;
    // Optional lang attribute; null leaves it out of the output.
    @XmlAttribute(name = "lang")
    protected String lang;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *              allowed object is
     *              {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the lang property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * 
     * @param value
     *              allowed object is
     *              {@link String }
     * 
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
