package com.valvilix.bmecat._50;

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
 * Both discount group kinds share a single content list, so their relative order in the document
 * is kept.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "UDX.EDXF.DISCOUNT_GROUP")
public class UDXEDXFDISCOUNTGROUP {

    // Element references let each entry carry its own element name, which is the only way the two
    // kinds can be told apart.
    @XmlElementRefs({
        // Entries must be JAXBElement wrappers in this namespace; a bare String cannot be added
        // because it has no element name.
        @XmlElementRef(name = "UDX.EDXF.DISCOUNT_GROUP_MANUFACTURER", namespace = "https://www.etim-international.com/bmecat/50", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UDX.EDXF.DISCOUNT_GROUP_SUPPLIER", namespace = "https://www.etim-international.com/bmecat/50", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<String>> content;

    /**
     * Gets the value of the content property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * 
     */
    public List<JAXBElement<String>> getContent() {
        // Lazy creation means the getter never returns null; the caller distinguishes entries by
        // checking each element's QName.
        if (content == null) {
            content = new ArrayList<JAXBElement<String>>();
        }
        return this.content;
    }

}
