package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Label of information fields
 * 
 * <p>
 * Java class for tgLblUpComp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgLblUpComp", propOrder = {
    "value"
})
public class TgLblUpComp {

    // The adapter trims nothing but turns each tab, carriage return and line feed in the element
    // text into a space when reading, so the label text never holds line breaks after
    // unmarshalling.
    @XmlValue
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String value;
    // Required in the schema, but JAXB does not enforce it on marshalling; a null type simply
    // omits the Type attribute.
    @XmlAttribute(name = "Type", required = true)
    protected TgUpCompType type;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link TgUpCompType }
     * 
     */
    public TgUpCompType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link TgUpCompType }
     * 
     */
    public void setType(TgUpCompType value) {
        this.type = value;
    }

}
