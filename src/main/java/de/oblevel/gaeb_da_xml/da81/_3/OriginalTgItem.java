/*
 * Binds an XML element of anonymous type in the DA81 3.2 namespace to Java through JAXB field
 * access. Its child elements are kept as JAXBElement wrappers in one ordered list, so each entry
 * keeps its element name and the children's interleaving survives a read and a write. Two required
 * attributes sit beside the list: an XML ID, which other elements can refer to, and RNoPart. Only
 * the content getter does any work: it creates the list lazily and hands out the live list. The ID
 * and RNoPart accessors just read and write their fields.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlSeeAlso({
    // Any JAXBContext built from this class also binds TgItem, so documents that carry that type
    // can be read without listing it separately.
    TgItem.class
})
public class OriginalTgItem {

    // Each child is matched by local name and namespace against the element declarations the JAXB
    // context knows. A matching child is unmarshalled as a JAXBElement and appended in document
    // order. On marshal the list order is the output order, so callers that insert entries control
    // the sequence written. required=false marks every element here as optional.
    @XmlElementRefs({
        // The namespace must match the document exactly, character for character. A child with the
        // same local name in another namespace does not bind to any entry of this list.
        @XmlElementRef(name = "ALNGroupNo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ALNSerNo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Accepted", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Provis", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ProvisAccpt", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "LumpSumItem", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "NotAppl", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "NotOffered", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "HourIt", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "KeyIt", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPBkdn", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "MarkupIt", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CONo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "COStatus", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "RefDescr", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "RefRNo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "RefPerfNo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "HoldOutType", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UseDur", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UseDurLblTime", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "RefBaseItem", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "QtyTBD", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Qty", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "QtySplit", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "PredQty", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "BillQty", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "QU", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CtlgAssign", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UP", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UP110", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPComp1", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPComp2", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPComp3", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPComp4", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPComp5", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPComp6", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "DiscountPcnt", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPFrom", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPAvg", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPTo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPWgFrom", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPWgAvg", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "UPWgTo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "IT", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "VAT", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "PriceInfo", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "TimeQu", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Description", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "BidComm", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "SumDescr", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "SubDescr", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Product", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "AlterBidStatus", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CostApproach", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CheckNote", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "QtyDeterm", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "BidUpDownReq", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "BidUpDownPct", namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> content;
    // Whitespace is collapsed only on unmarshal, for example "  A   1 " becomes "A 1". @XmlID
    // makes this value the key that IDREF fields elsewhere resolve against, so it should be unique
    // within a document. The required flag shapes a generated schema; JAXB checks it only when a
    // schema is set on the unmarshaller.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // NormalizedStringAdapter replaces each tab, CR and LF with a space but neither trims nor
    // merges runs. For example "0\t1 " becomes "0 1 ", keeping its trailing space.
    @XmlAttribute(name = "RNoPart", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String rNoPart;

    /**
     * Gets the value of the content property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the content property.
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement  }
     */
    public List<JAXBElement<?>> getContent() {
        // The field stays null until the first getter call or until unmarshalling adds a child.
        // Code that reads the field directly must therefore handle null, while this getter never
        // returns null.
        if (content == null) {
            // Creating the list here means an element without children still marshals with no
            // content and never fails on a null list.
            content = new ArrayList<JAXBElement<?>>();
        }
        // The live list is returned, not a copy, so adds and removes by the caller change what is
        // marshalled next. There is no setter for this property, so changes go through this list.
        return this.content;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        // Returns null when the attribute was absent in the input or was never set.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        // The value is stored as given; the collapsing adapter works only during unmarshal, so
        // spaces set here are written out unchanged. Changing the ID of an object that IDREF
        // fields already point to does not update those fields.
        this.id = value;
    }

    /**
     * Gets the value of the rNoPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNoPart() {
        // Returns the attribute text after tab and line-break normalisation, or null if none was
        // read or set.
        return rNoPart;
    }

    /**
     * Sets the value of the rNoPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNoPart(String value) {
        // No normalisation happens here; a tab set through this method is written as is on
        // marshal.
        this.rNoPart = value;
    }

}
