package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for mebe-hilfsberechnungen.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mebe-hilfsberechnungen.type", propOrder = {
    "kOrH"
})
public class MebeHilfsberechnungenType {

    // Elements k and h are mixed in one list in document order, so the order of the list decides
    // output order on marshal.
    @XmlElementRefs({
        // Each item is a JAXBElement; its QName local part, "k" or "h", tells the kind, since the
        // value alone may not.
        @XmlElementRef(name = "k", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "h", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> kOrH;

    /**
     * Gets the value of the kOrH property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the kOrH property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getKOrH().add(newItem);
     * </pre>
     * 
     * 
     */
    public List<JAXBElement<?>> getKOrH() {
        // Created lazily, so a missing element and an empty one both read as an empty list.
        if (kOrH == null) {
            kOrH = new ArrayList<JAXBElement<?>>();
        }
        return this.kOrH;
    }

}
