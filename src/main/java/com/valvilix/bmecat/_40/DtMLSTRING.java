package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for dtMLSTRING complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="dtMLSTRING">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.etim-international.com/bmecat/4.0>StrUpperCase">
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dtMLSTRING", propOrder = {
    "value"
})
@XmlSeeAlso({
    // Lists the subclasses so that a JAXB context built from this base type also knows every
    // derived element type and can bind them polymorphically.
    TypeMLSTRING00255 .class,
    TypeMLSTRING04000 .class,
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
    TypeMLSTRING00250 .class,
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

    // The element's character content. It is null when never set, and the text is not normalised.
    @XmlValue
    protected String value;
    // An optional language tag that is null when absent. No language is assumed for an untagged
    // value.
    @XmlAttribute(name = "lang")
    protected String lang;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the lang property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
