package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgtd complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgtd", propOrder = {
    "pOrDivOrSpan"
})
public class Tgtd {

    // Every kind of cell content shares one list, so order within the cell is kept; since table is
    // allowed, cells can hold nested tables. The order of these annotations does not affect list
    // order.
    @XmlElementRefs({
        @XmlElementRef(name = "p", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "div", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "span", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "br", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "table", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ol", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ul", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> pOrDivOrSpan;

    /**
     * Gets the value of the pOrDivOrSpan property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the pOrDivOrSpan property.
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement  }
     */
    public List<JAXBElement<?>> getPOrDivOrSpan() {
        // Created on first access so the getter never returns null; an empty cell and an untouched
        // one both give an empty list, and edits change this cell.
        if (pOrDivOrSpan == null) {
            pOrDivOrSpan = new ArrayList<JAXBElement<?>>();
        }
        return this.pOrDivOrSpan;
    }

}
