package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgBoQBody complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgBoQBody", propOrder = {
    "remarkOrPerfDescrOrBoQCtgy",
    "itemlist"
})
public class TgBoQBody {

    // Remark, PerfDescr and BoQCtgy share one list so that their order in the document survives a
    // round trip when they are interleaved. On read, the element name picks the Java type. On
    // write, the runtime class of each entry picks the element name, so only these three classes
    // have a name to be written under.
    @XmlElements({
        @XmlElement(name = "Remark", type = TgRemark.class),
        @XmlElement(name = "PerfDescr", type = TgPerfDescr.class),
        @XmlElement(name = "BoQCtgy", type = TgBoQCtgy.class)
    })
    protected List<Object> remarkOrPerfDescrOrBoQCtgy;
    // Because of propOrder, Itemlist is always written after every entry of the mixed list,
    // whatever order the caller filled them in.
    @XmlElement(name = "Itemlist")
    protected TgItemlist itemlist;

    /**
     * Gets the value of the remarkOrPerfDescrOrBoQCtgy property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the remarkOrPerfDescrOrBoQCtgy property.
     * Objects of the following type(s) are allowed in the list
     * {@link TgRemark }
     * {@link TgPerfDescr }
     * {@link TgBoQCtgy }
     */
    public List<Object> getRemarkOrPerfDescrOrBoQCtgy() {
        // A null field only means no such elements were read or added. This getter never returns
        // null, and the returned list is the one marshalled, so callers add and remove entries
        // through it.
        if (remarkOrPerfDescrOrBoQCtgy == null) {
            remarkOrPerfDescrOrBoQCtgy = new ArrayList<Object>();
        }
        return this.remarkOrPerfDescrOrBoQCtgy;
    }

    /**
     * Gets the value of the itemlist property.
     * 
     * @return
     *     possible object is
     *     {@link TgItemlist }
     *     
     */
    public TgItemlist getItemlist() {
        return itemlist;
    }

    /**
     * Sets the value of the itemlist property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgItemlist }
     *     
     */
    public void setItemlist(TgItemlist value) {
        this.itemlist = value;
    }

}
