package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "remarkOrPerfDescrOrItem"
})
@XmlSeeAlso({
    TgItemlist.class
})
public class OriginalTgItemlist {

    // One list keeps remarks, descriptions, items and markup items interleaved in document order.
    // On write, the element name is chosen from each object's class. An object of any other type
    // has no element name to map to.
    @XmlElements({
        @XmlElement(name = "Remark", type = TgRemark.class),
        @XmlElement(name = "PerfDescr", type = TgPerfDescr.class),
        @XmlElement(name = "Item", type = TgItem.class),
        @XmlElement(name = "MarkupItem", type = TgMarkupItem.class)
    })
    protected List<Object> remarkOrPerfDescrOrItem;

    /**
     * Gets the value of the remarkOrPerfDescrOrItem property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the remarkOrPerfDescrOrItem property.
     * Objects of the following type(s) are allowed in the list
     * {@link TgRemark }
     * {@link TgPerfDescr }
     * {@link TgItem }
     * {@link TgMarkupItem }
     */
    public List<Object> getRemarkOrPerfDescrOrItem() {
        if (remarkOrPerfDescrOrItem == null) {
            remarkOrPerfDescrOrItem = new ArrayList<Object>();
        }
        return this.remarkOrPerfDescrOrItem;
    }

}
