package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgPrjInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPrjInfo", propOrder = {
    "namePrj",
    "lblPrj",
    "descrip",
    "cur",
    "curLbl",
    "bidCommPerm",
    "alterBidPerm",
    "addText",
    "upFracDig"
})
public class TgPrjInfo {

    // The JAXB adapter runs on read and write and turns each tab, carriage return and line feed
    // into a space, so line breaks in the name are lost.
    @XmlElement(name = "NamePrj")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String namePrj;
    @XmlElement(name = "LblPrj")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblPrj;
    // Unlike the label fields, this is a structured text element, so no whitespace adapter applies
    // to it.
    @XmlElement(name = "Descrip")
    protected TgFText descrip;
    @XmlElement(name = "Cur")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cur;
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // Only one of the two generated yes/no types allows a "no" value; that type is used here.
    @XmlElement(name = "BidCommPerm")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo bidCommPerm;
    // This field uses the yes-only type, so the element either carries its single value or is left
    // out (null).
    @XmlElement(name = "AlterBidPerm")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes alterBidPerm;
    // The list stays null until getAddText() is first called; an untouched list and an empty list
    // both write no AddText elements.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    // Null means the element is left out on write. Any int is accepted here, because the schema's
    // integer type is narrowed to a Java Integer.
    @XmlElement(name = "UPFracDig")
    @XmlSchemaType(name = "integer")
    protected Integer upFracDig;

    /**
     * Gets the value of the namePrj property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamePrj() {
        return namePrj;
    }

    /**
     * Sets the value of the namePrj property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamePrj(String value) {
        this.namePrj = value;
    }

    /**
     * Gets the value of the lblPrj property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLblPrj() {
        return lblPrj;
    }

    /**
     * Sets the value of the lblPrj property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLblPrj(String value) {
        this.lblPrj = value;
    }

    /**
     * Gets the value of the descrip property.
     * 
     * @return
     *     possible object is
     *     {@link TgFText }
     *     
     */
    public TgFText getDescrip() {
        return descrip;
    }

    /**
     * Sets the value of the descrip property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgFText }
     *     
     */
    public void setDescrip(TgFText value) {
        this.descrip = value;
    }

    /**
     * Gets the value of the cur property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCur() {
        return cur;
    }

    /**
     * Sets the value of the cur property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCur(String value) {
        this.cur = value;
    }

    /**
     * Gets the value of the curLbl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurLbl() {
        return curLbl;
    }

    /**
     * Sets the value of the curLbl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurLbl(String value) {
        this.curLbl = value;
    }

    /**
     * Gets the value of the bidCommPerm property.
     * 
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *     
     */
    public TgYesNo getBidCommPerm() {
        return bidCommPerm;
    }

    /**
     * Sets the value of the bidCommPerm property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *     
     */
    public void setBidCommPerm(TgYesNo value) {
        this.bidCommPerm = value;
    }

    /**
     * Gets the value of the alterBidPerm property.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getAlterBidPerm() {
        return alterBidPerm;
    }

    /**
     * Sets the value of the alterBidPerm property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYes }
     *     
     */
    public void setAlterBidPerm(TgYes value) {
        this.alterBidPerm = value;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the addText property.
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
     * @return
     *     The value of the addText property.
     */
    public List<TgAddText> getAddText() {
        // The list is created on first access so callers can add to it at once; JAXB also fills
        // this same field when it reads a document.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the upFracDig property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getUPFracDig() {
        // This returns null when the element was absent. Callers that unbox the value must check
        // for null first.
        return upFracDig;
    }

    /**
     * Sets the value of the upFracDig property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setUPFracDig(Integer value) {
        this.upFracDig = value;
    }

}
