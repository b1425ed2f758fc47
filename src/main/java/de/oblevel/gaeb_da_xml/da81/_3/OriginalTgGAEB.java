package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         GAEB DA XML Dateien
 *       
 * 
 * <p>Java class for anonymous complex type.
 * 
 * 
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
    // Registers the subclass with a JAXB context built from this class, so the subclass can be
    // bound too.
    TgGAEB.class
})
public class OriginalTgGAEB {

    // Marked required, but a null value is not rejected here. On marshalling, it is simply left
    // out.
    @XmlElement(name = "GAEBInfo", required = true)
    protected TgGAEBInfo gaebInfo;
    // The optional blocks below are written in propOrder after GAEBInfo whenever they are
    // non-null.
    @XmlElement(name = "PrjInfo")
    protected TgPrjInfo prjInfo;
    @XmlElement(name = "Award")
    protected TgAward award;
    @XmlElement(name = "Invoice")
    protected TgInvoice invoice;
    // Repeating element; null after unmarshalling when no Order element was present.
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
        // May be null despite the required flag, for example after new or on input without the
        // element.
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
        // Null is accepted and leads to output without GAEBInfo.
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the order property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getOrder().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgOrder }
     * 
     * 
     */
    public List<TgOrder> getOrder() {
        // Lazily created so callers can add items without a null check. Reading alone creates the
        // empty list, which marshals to nothing.
        if (order == null) {
            order = new ArrayList<TgOrder>();
        }
        return this.order;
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
     */
    public List<TgAddText> getAddText() {
        // Same lazy rule as the order list; changes to the returned list are live.
        if (addText == null) {
            addText = new ArrayList<TgAddText>();
        }
        return this.addText;
    }

}
