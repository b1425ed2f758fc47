package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgQtySplit complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgQtySplit", propOrder = {
    "qtyPcnt",
    "qty",
    "ctlgAssign"
})
public class TgQtySplit {

    // No rule in this class links the percentage to qty; both may be set, or neither, at the same
    // time.
    @XmlElement(name = "QtyPcnt")
    protected BigDecimal qtyPcnt;
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    // Required by the schema, but an empty list is written as no elements and gives no error here.
    @XmlElement(name = "CtlgAssign", required = true)
    protected List<TgCtlgAssign> ctlgAssign;

    /**
     * Gets the value of the qtyPcnt property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getQtyPcnt() {
        return qtyPcnt;
    }

    /**
     * Sets the value of the qtyPcnt property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setQtyPcnt(BigDecimal value) {
        this.qtyPcnt = value;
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
     * Gets the value of the ctlgAssign property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the ctlgAssign property.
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
     * @return
     *     The value of the ctlgAssign property.
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Created on first access so callers can add directly.
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<>();
        }
        return this.ctlgAssign;
    }

}
