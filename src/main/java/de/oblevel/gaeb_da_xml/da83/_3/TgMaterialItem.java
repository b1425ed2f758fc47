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

import java.math.BigDecimal;

/**
 * <p>Java class for tgMaterialItem complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMaterialItem", propOrder = {
    "predIT",
    "description",
    "bidUpDownPct"
})
public class TgMaterialItem {

    // Field access means JAXB reads and writes these fields directly, so renaming a field or
    // changing its type alters the XML mapping even though the getters and setters stay the same.
    @XmlElement(name = "PredIT")
    protected BigDecimal predIT;
    @XmlElement(name = "Description")
    protected TgDescription description;
    @XmlElement(name = "BidUpDownPct")
    protected BigDecimal bidUpDownPct;
    // The ID is required and is registered as an XML ID, so it must be unique within the document
    // and a valid XML name; duplicates can break IDREF resolution elsewhere.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // RNoPart is a required attribute, yet nothing here stops it from being null; a null value
    // leaves the attribute out, and the output no longer matches the schema.
    @XmlAttribute(name = "RNoPart", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoPart;
    // RNoIndex is optional, so null simply leaves the attribute out of the output.
    @XmlAttribute(name = "RNoIndex")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoIndex;

    /**
     * Gets the value of the predIT property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPredIT() {
        return predIT;
    }

    /**
     * Sets the value of the predIT property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPredIT(BigDecimal value) {
        this.predIT = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link TgDescription }
     *     
     */
    public TgDescription getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgDescription }
     *     
     */
    public void setDescription(TgDescription value) {
        this.description = value;
    }

    /**
     * Gets the value of the bidUpDownPct property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBidUpDownPct() {
        return bidUpDownPct;
    }

    /**
     * Sets the value of the bidUpDownPct property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBidUpDownPct(BigDecimal value) {
        this.bidUpDownPct = value;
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
        this.id = value;
    }

    /**
     * Gets the value of the rNoPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNoPart() {
        return rNoPart;
    }

    /**
     * Sets the value of the rNoPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNoPart(String value) {
        this.rNoPart = value;
    }

    /**
     * Gets the value of the rNoIndex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNoIndex() {
        return rNoIndex;
    }

    /**
     * Sets the value of the rNoIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNoIndex(String value) {
        this.rNoIndex = value;
    }

}
