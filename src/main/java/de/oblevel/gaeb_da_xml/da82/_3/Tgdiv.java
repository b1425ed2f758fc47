package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgdiv complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgdiv", propOrder = {
    "spanOrBr"
})
public class Tgdiv {

    // Items are JAXBElement wrappers whose element name, span or br, decides what is written. The
    // list preserves their interleaved document order.
    @XmlElementRefs({
        @XmlElementRef(name = "span", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "br", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> spanOrBr;

    /**
     * Gets the value of the spanOrBr property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the spanOrBr property.
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement  }
     */
    public List<JAXBElement<?>> getSpanOrBr() {
        // Created on first call, so a new or empty div returns an empty list, never null.
        if (spanOrBr == null) {
            spanOrBr = new ArrayList<JAXBElement<?>>();
        }
        return this.spanOrBr;
    }

}
