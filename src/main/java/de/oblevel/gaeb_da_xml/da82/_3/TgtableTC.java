package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The same layout as Tgtable, except that the rows are TgtrTC. A change made in one class usually
 * needs to be mirrored in the other to keep the two in step.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgtableTC", propOrder = {
    "tr"
})
public class TgtableTC {

    // Required by the schema, yet it may be null after construction. Use getTr(), which creates
    // the list, and not the raw field.
    @XmlElement(required = true)
    protected List<TgtrTC> tr;
    // The field is named clazz because class is a Java keyword, and the annotation maps it back to
    // the class attribute.
    @XmlAttribute(name = "class")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String clazz;
    @XmlAttribute(name = "style")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String style;
    // align, frame and org are enum attributes, and an unset field (null) leaves the attribute out
    // of the output.
    @XmlAttribute(name = "align")
    protected TgAttAlignTable align;
    // A BigInteger border cannot overflow the way an int could, whatever size of integer the
    // document holds.
    @XmlAttribute(name = "border")
    protected BigInteger border;
    // Normalized strings, whose tabs and line breaks are turned into spaces; their content is not
    // checked beyond that.
    @XmlAttribute(name = "cellpadding")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String cellpadding;
    @XmlAttribute(name = "frame")
    protected TgAttFrame frame;
    @XmlAttribute(name = "height")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String height;
    @XmlAttribute(name = "width")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String width;
    @XmlAttribute(name = "org")
    protected TgAttOrg org;

    /**
     * Gets the value of the tr property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tr property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTr().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgtrTC }
     * 
     * 
     */
    public List<TgtrTC> getTr() {
        // Created on first access, so getTr() never returns null and changes made to the returned
        // list stay in this object.
        if (tr == null) {
            tr = new ArrayList<TgtrTC>();
        }
        return this.tr;
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    /**
     * Gets the value of the style property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStyle() {
        return style;
    }

    /**
     * Sets the value of the style property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStyle(String value) {
        this.style = value;
    }

    /**
     * Gets the value of the align property.
     * 
     * @return
     *     possible object is
     *     {@link TgAttAlignTable }
     *     
     */
    public TgAttAlignTable getAlign() {
        return align;
    }

    /**
     * Sets the value of the align property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAttAlignTable }
     *     
     */
    public void setAlign(TgAttAlignTable value) {
        this.align = value;
    }

    /**
     * Gets the value of the border property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getBorder() {
        return border;
    }

    /**
     * Sets the value of the border property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setBorder(BigInteger value) {
        this.border = value;
    }

    /**
     * Gets the value of the cellpadding property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCellpadding() {
        return cellpadding;
    }

    /**
     * Sets the value of the cellpadding property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCellpadding(String value) {
        this.cellpadding = value;
    }

    /**
     * Gets the value of the frame property.
     * 
     * @return
     *     possible object is
     *     {@link TgAttFrame }
     *     
     */
    public TgAttFrame getFrame() {
        return frame;
    }

    /**
     * Sets the value of the frame property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAttFrame }
     *     
     */
    public void setFrame(TgAttFrame value) {
        this.frame = value;
    }

    /**
     * Gets the value of the height property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeight(String value) {
        this.height = value;
    }

    /**
     * Gets the value of the width property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWidth(String value) {
        this.width = value;
    }

    /**
     * Gets the value of the org property.
     * 
     * @return
     *     possible object is
     *     {@link TgAttOrg }
     *     
     */
    public TgAttOrg getOrg() {
        return org;
    }

    /**
     * Sets the value of the org property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAttOrg }
     *     
     */
    public void setOrg(TgAttOrg value) {
        this.org = value;
    }

}
