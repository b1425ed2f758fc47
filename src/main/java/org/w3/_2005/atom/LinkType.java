package org.w3._2005.atom;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for linkType complex type. Only the href attribute is read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linkType")
public class LinkType {

    /**
     * anyURI is not checked, so href holds the attribute text as written. It is null when the
     * attribute is missing, because required is not enforced without a Schema.
     */
    @XmlAttribute(name = "href", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String href;

    /**
     * Gets the value of the href property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getHref() {
        return href;
    }

}
