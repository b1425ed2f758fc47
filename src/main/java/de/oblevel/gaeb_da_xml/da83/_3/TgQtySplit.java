package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds tgQtySplit; the output order is QtyPcnt, Qty, then the CtlgAssign elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tgQtySplit",
    propOrder = {
        "qtyPcnt",
        "qty",
        "ctlgAssign"
    }
)
public class TgQtySplit {

    // Both QtyPcnt and Qty are optional and independent; no code here derives one from the other
    // or checks that they agree.
    @XmlElement(name = "QtyPcnt")
    protected BigDecimal qtyPcnt;
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    // Required in the schema, but an empty list produces no CtlgAssign element, so a caller must
    // add at least one entry to get valid output.
    @XmlElement(name = "CtlgAssign", required = true)
    protected List<TgCtlgAssign> ctlgAssign;

    /**
     * Gets the value of the qtyPcnt property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getQtyPcnt() {
        return qtyPcnt;
    }

    /**
     * Sets the value of the qtyPcnt property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setQtyPcnt(BigDecimal value) {
        this.qtyPcnt = value;
    }

    /**
     * Gets the value of the qty property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Sets the value of the qty property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setQty(BigDecimal value) {
        this.qty = value;
    }

    /**
     * Gets the value of the ctlgAssign property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ctlgAssign property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCtlgAssign().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgCtlgAssign }
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Lazy creation keeps the field null until first use; the returned list is the one that
        // gets marshalled.
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<>();
        }
        return this.ctlgAssign;
    }
}
