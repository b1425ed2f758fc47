package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tgBoQ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgBoQ", propOrder = {
    "boQInfo",
    "boQBody"
})
public class TgBoQ {

    // BoQInfo is written before BoQBody because propOrder lists it first. Reordering propOrder
    // changes the element order in the output.
    @XmlElement(name = "BoQInfo", required = true)
    protected TgBoQInfo boQInfo;
    @XmlElement(name = "BoQBody", required = true)
    protected TgBoQBody boQBody;
    // @XmlID makes this the key that IDREF references in the same document resolve to, so it must
    // be unique there. CollapsedStringAdapter trims and collapses whitespace on unmarshal, so "  B
    // 1 " is read as "B 1".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the boQInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgBoQInfo }
     *     
     */
    public TgBoQInfo getBoQInfo() {
        return boQInfo;
    }

    /**
     * Sets the value of the boQInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgBoQInfo }
     *     
     */
    public void setBoQInfo(TgBoQInfo value) {
        this.boQInfo = value;
    }

    /**
     * Gets the value of the boQBody property.
     * 
     * @return
     *     possible object is
     *     {@link TgBoQBody }
     *     
     */
    public TgBoQBody getBoQBody() {
        return boQBody;
    }

    /**
     * Sets the value of the boQBody property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgBoQBody }
     *     
     */
    public void setBoQBody(TgBoQBody value) {
        this.boQBody = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        // Stored as given. Whitespace collapsing happens only when reading XML, not here.
        this.id = value;
    }

}
