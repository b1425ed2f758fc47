package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access binding: the XML is read from and written to these fields, bypassing the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "gaebInfo",
    "prjInfo",
    "award",
    "invoice",
    "order",
    "addText"
})
@XmlSeeAlso({
    // Lets a JAXB context built from this class also bind TgGAEB.
    TgGAEB.class
})
public class OriginalTgGAEB {

    // Required by the schema, but nothing here enforces it; a null value marshals with the element
    // simply left out.
    @XmlElement(name = "GAEBInfo", required = true)
    protected TgGAEBInfo gaebInfo;
    @XmlElement(name = "PrjInfo")
    protected TgPrjInfo prjInfo;
    @XmlElement(name = "Award")
    protected TgAward award;
    @XmlElement(name = "Invoice")
    protected TgInvoice invoice;
    // Repeated Order elements map to this list in document order; there is no setter, so the list
    // is changed only through the returned live reference.
    @XmlElement(name = "Order")
    protected List<TgOrder> order;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    /**
     * Gets the value of the gaebInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgGAEBInfo }
     *     
     */
    public TgGAEBInfo getGAEBInfo() {
        return gaebInfo;
    }

    /**
     * Sets the value of the gaebInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgGAEBInfo }
     *     
     */
    public void setGAEBInfo(TgGAEBInfo value) {
        this.gaebInfo = value;
    }

    /**
     * Gets the value of the prjInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgPrjInfo }
     *     
     */
    public TgPrjInfo getPrjInfo() {
        return prjInfo;
    }

    /**
     * Sets the value of the prjInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgPrjInfo }
     *     
     */
    public void setPrjInfo(TgPrjInfo value) {
        this.prjInfo = value;
    }

    /**
     * Gets the value of the award property.
     * 
     * @return
     *     possible object is
     *     {@link TgAward }
     *     
     */
    public TgAward getAward() {
        return award;
    }

    /**
     * Sets the value of the award property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAward }
     *     
     */
    public void setAward(TgAward value) {
        this.award = value;
    }

    /**
     * Gets the value of the invoice property.
     * 
     * @return
     *     possible object is
     *     {@link TgInvoice }
     *     
     */
    public TgInvoice getInvoice() {
        return invoice;
    }

    /**
     * Sets the value of the invoice property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgInvoice }
     *     
     */
    public void setInvoice(TgInvoice value) {
        this.invoice = value;
    }

    /**
     * Gets the value of the order property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the order property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOrder().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgOrder }
     * 
     * 
     */
    public List<TgOrder> getOrder() {
        // Lazy creation keeps this getter from returning null; an empty list and a null list
        // marshal the same way.
        if (order == null) {
            order = new ArrayList<TgOrder>();
        }
        return this.order;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     * 
     * 
     */
    public List<TgAddText> getAddText() {
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
