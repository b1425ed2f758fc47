package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Both children are optional here, so either, both or neither may be set; nothing in this class
 * enforces that only one is used.
 */
@XmlRootElement(name = "LocalRepresentation")
@XmlType(name = "", propOrder = {
    "enumeration",
    "textFormat"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class LocalRepresentation {

    // When both are set, Enumeration is written before TextFormat, as fixed by propOrder.
    @XmlElement(name = "Enumeration")
    protected Enumeration enumeration;
    @XmlElement(name = "TextFormat")
    protected TextFormat textFormat;

    /**
     * Obtiene el valor de la propiedad enumeration.
     *
     * @return possible object is {@link Enumeration }
     */
    public Enumeration getEnumeration() {
        return enumeration;
    }

    /**
     * Define el valor de la propiedad enumeration.
     *
     * @param value allowed object is {@link Enumeration }
     */
    public void setEnumeration(Enumeration value) {
        this.enumeration = value;
    }

    /**
     * Obtiene el valor de la propiedad textFormat.
     *
     * @return possible object is {@link TextFormat }
     */
    public TextFormat getTextFormat() {
        return textFormat;
    }

    /**
     * Define el valor de la propiedad textFormat.
     *
     * @param value allowed object is {@link TextFormat }
     */
    public void setTextFormat(TextFormat value) {
        this.textFormat = value;
    }

}
