package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for lv-element-simple.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lv-element-simple.type", propOrder = {
    "stichwort"
})
public class LvElementSimpleType {

    // The sole element. It is required only under schema validation, so plain unmarshalling can
    // leave it null. Tabs and line breaks in the input are turned into spaces.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String stichwort;

    /**
     * Gets the value of the stichwort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStichwort() {
        return stichwort;
    }

    /**
     * Sets the value of the stichwort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStichwort(String value) {
        this.stichwort = value;
    }

}
