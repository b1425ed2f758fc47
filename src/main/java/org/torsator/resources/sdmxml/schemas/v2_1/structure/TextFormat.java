package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Carries only an attribute, so it marshals as an empty element with textType set.
 */
@XmlRootElement(name = "TextFormat")
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
public class TextFormat {

    /**
     * The value is whitespace-collapsed on read; it stays a free string, so no check limits it to
     * known type names.
     */
    @XmlAttribute(name = "textType", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String textType;

    /**
     * Obtiene el valor de la propiedad textType.
     *
     * @return possible object is {@link String }
     */
    public String getTextType() {
        return textType;
    }

    /**
     * Define el valor de la propiedad textType.
     *
     * @param value allowed object is {@link String }
     */
    public void setTextType(String value) {
        this.textType = value;
    }

}
