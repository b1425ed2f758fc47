package org.w3._2005.atom;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for categoryType complex type. Only the term attribute is read, for example "update".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "categoryType")
public class CategoryType {

    /**
     * required is not checked when unmarshalling without a Schema. A category element without a
     * term attribute leaves term null.
     */
    @XmlAttribute(name = "term", required = true)
    protected String term;

    /**
     * Gets the value of the term property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getTerm() {
        return term;
    }

}
