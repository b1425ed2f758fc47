package de.oblevel.gaeb_da_xml.da81._3;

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
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgMarkupItemCTR complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMarkupItemCTR", propOrder = {
    "refItem",
    "markup",
    "description",
    "ctlgAssign"
})
public class TgMarkupItemCTR {

    // Zero or more RefItem elements in document order; the list stays null until first read or
    // unmarshalled.
    @XmlElement(name = "RefItem")
    protected List<TgRefItem> refItem;
    @XmlElement(name = "Markup")
    protected BigDecimal markup;
    @XmlElement(name = "Description")
    protected TgDescription description;
    @XmlElement(name = "CtlgAssign")
    protected List<TgCtlgAssign> ctlgAssign;
    // Declared as an XML ID, so it must be unique within the document and usable as an IDREF
    // target; whitespace is collapsed on read.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Required by the schema but not checked here; a null value is left out on output.
    @XmlAttribute(name = "RNoPart", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoPart;
    @XmlAttribute(name = "RNoIndex")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String rNoIndex;

    /**
     * Gets the value of the refItem property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the refItem property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRefItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgRefItem }
     * 
     * 
     */
    public List<TgRefItem> getRefItem() {
        // Lazily creates the list so callers never see null and an empty list writes no elements.
        if (this.refItem == null) {
            this.refItem = new ArrayList<TgRefItem>();
        }
        return this.refItem;
    }

    /**
     * Gets the value of the markup property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getMarkup() {
        // Null means no Markup element; BigDecimal keeps the decimal scale as read.
        return markup;
    }

    /**
     * Sets the value of the markup property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setMarkup(BigDecimal value) {
        this.markup = value;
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
     * Gets the value of the ctlgAssign property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ctlgAssign property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCtlgAssign().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCtlgAssign }
     * 
     * 
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Same lazy creation as getRefItem; an untouched list produces no CtlgAssign elements.
        if (this.ctlgAssign == null) {
            this.ctlgAssign = new ArrayList<TgCtlgAssign>();
        }
        return this.ctlgAssign;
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
