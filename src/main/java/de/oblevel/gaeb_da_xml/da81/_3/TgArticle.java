package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 Artikelnummernangaben
 *               
 * 
 * <p>Java class for tgArticle complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgArticle", propOrder = {
    "brand",
    "artNo",
    "qty",
    "qu",
    "artOutline",
    "addText"
})
public class TgArticle {

    // Field order here has to match the propOrder list on the class, because JAXB writes the child
    // elements in that order when marshalling.
    @XmlElement(name = "Brand")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String brand;
    // NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces when
    // unmarshalling, so an article number read back never holds line breaks.
    @XmlElement(name = "ArtNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String artNo;
    // BigDecimal keeps the decimal quantity exactly as written, so 2.50 is not rounded the way a
    // double could be.
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    // The getter and setter are spelled getQU and setQU, not getQu and setQu, so bean tools that
    // derive names from the field will not find them.
    @XmlElement(name = "QU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String qu;
    // Left null when the element is absent; nothing here creates an empty outline on demand.
    @XmlElement(name = "ArtOutline")
    protected TgMLText artOutline;
    // Stays null until getAddText is first called, so an object that was never touched marshals
    // with no AddText elements.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    /**
     * Gets the value of the brand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Sets the value of the brand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBrand(String value) {
        this.brand = value;
    }

    /**
     * Gets the value of the artNo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArtNo() {
        return artNo;
    }

    /**
     * Sets the value of the artNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArtNo(String value) {
        this.artNo = value;
    }

    /**
     * Gets the value of the qty property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Sets the value of the qty property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setQty(BigDecimal value) {
        this.qty = value;
    }

    /**
     * Gets the value of the qu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQU() {
        return qu;
    }

    /**
     * Sets the value of the qu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQU(String value) {
        this.qu = value;
    }

    /**
     * Gets the value of the artOutline property.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getArtOutline() {
        return artOutline;
    }

    /**
     * Sets the value of the artOutline property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setArtOutline(TgMLText value) {
        this.artOutline = value;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     * 
     * 
     */
    public List<TgAddText> getAddText() {
        // The list is created lazily, which is why there is no setter; callers must add items
        // through the returned list.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

}
