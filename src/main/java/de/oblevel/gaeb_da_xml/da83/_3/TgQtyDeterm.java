package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds tgQtyDeterm with Qty written before the QDetermItem elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tgQtyDeterm",
    propOrder = {
        "qty",
        "qDetermItem"
    }
)
public class TgQtyDeterm {

    // BigDecimal keeps the decimal digits from the XML exactly; a value such as 1.50 keeps its
    // scale of 2.
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    @XmlElement(name = "QDetermItem")
    protected List<TgQDetermItem> qDetermItem;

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
     * Gets the value of the qDetermItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the qDetermItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQDetermItem().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgQDetermItem }
     */
    public List<TgQDetermItem> getQDetermItem() {
        // Lazily created live list; without a call here the field stays null and no QDetermItem is
        // written.
        if (qDetermItem == null) {
            qDetermItem = new ArrayList<>();
        }
        return this.qDetermItem;
    }
}
