package com.valvilix.bmecat._40;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This keeps manufacturer and supplier discount group elements in a single mixed list, so their
 * document order is preserved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "UDX.EDXF.DISCOUNT_GROUP")
public class UDXEDXFDISCOUNTGROUP {

    // With element refs, each entry is a JAXBElement whose name tells which of the two elements it
    // is. The elements must be created through the object factory, or with a matching QName.
    @XmlElementRefs({
            @XmlElementRef(name = "UDX.EDXF.DISCOUNT_GROUP_MANUFACTURER", namespace = "https://www.etim-international.com/bmecat/40", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "UDX.EDXF.DISCOUNT_GROUP_SUPPLIER", namespace = "https://www.etim-international.com/bmecat/40", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<String>> content;

    /**
     * Gets the value of the content property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public List<JAXBElement<String>> getContent() {
        // The list is created lazily. An empty list writes neither element.
        if (content == null) {
            content = new ArrayList<JAXBElement<String>>();
        }
        return this.content;
    }

}
