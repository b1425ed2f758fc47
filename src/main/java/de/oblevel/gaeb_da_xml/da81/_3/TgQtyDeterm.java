package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgQtyDeterm complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgQtyDeterm", propOrder = {
    "qty",
    "qDetermItem"
})
public class TgQtyDeterm {

    // BigDecimal keeps the scale as written, so "1.50" and "1.5" stay different values and are not
    // equal under equals().
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    // Created on first access; an empty list writes nothing. Items are written in list order.
    @XmlElement(name = "QDetermItem")
    protected List<TgQDetermItem> qDetermItem;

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
     * Gets the value of the qDetermItem property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the qDetermItem property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getQDetermItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgQDetermItem }
     * 
     * 
     * @return
     *     The value of the qDetermItem property.
     */
    public List<TgQDetermItem> getQDetermItem() {
        if (qDetermItem == null) {
            qDetermItem = new ArrayList<>();
        }
        return this.qDetermItem;
    }

}
