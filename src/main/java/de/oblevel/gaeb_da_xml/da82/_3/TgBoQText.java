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
 * <p>Java class for tgBoQText complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgBoQText", propOrder = {
    "textOrTextComplementOrAttachment"
})
public class TgBoQText {

    // Entries are wrapped in JAXBElement so each keeps its element name (Text, TextComplement or
    // attachment) beside its value, in document order. Code that reads only getValue() without
    // checking getName() cannot tell which of the three an entry was. Names match only in the
    // namespace given here.
    @XmlElementRefs({
        @XmlElementRef(name = "Text", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "TextComplement", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "attachment", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> textOrTextComplementOrAttachment;

    /**
     * Gets the value of the textOrTextComplementOrAttachment property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the textOrTextComplementOrAttachment property.
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement  }
     */
    public List<JAXBElement<?>> getTextOrTextComplementOrAttachment() {
        // Never returns null. An empty list and an absent field both marshal to no child elements.
        if (textOrTextComplementOrAttachment == null) {
            textOrTextComplementOrAttachment = new ArrayList<JAXBElement<?>>();
        }
        return this.textOrTextComplementOrAttachment;
    }

}
