package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgSTLBBau complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBau", propOrder = {
    "stlbBauCtlg",
    "stlbBauID"
})
public class TgSTLBBau {

    // required = true here only affects schema generation and validation. Unmarshalling a document
    // without STLBBauCtlg still leaves this field null.
    @XmlElement(name = "STLBBauCtlg", required = true)
    protected TgSTLBBauCtlg stlbBauCtlg;
    // Each repeated STLBBauID element becomes one list entry in document order. When none are
    // present, the field stays null until the getter first runs.
    @XmlElement(name = "STLBBauID")
    protected List<TgSTLBBauID> stlbBauID;

    /**
     * Gets the value of the stlbBauCtlg property.
     * 
     * @return
     *     possible object is
     *     {@link TgSTLBBauCtlg }
     *     
     */
    public TgSTLBBauCtlg getSTLBBauCtlg() {
        return stlbBauCtlg;
    }

    /**
     * Sets the value of the stlbBauCtlg property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgSTLBBauCtlg }
     *     
     */
    public void setSTLBBauCtlg(TgSTLBBauCtlg value) {
        this.stlbBauCtlg = value;
    }

    /**
     * Gets the value of the stlbBauID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stlbBauID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSTLBBauID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgSTLBBauID }
     * 
     * 
     * @return
     *     The value of the stlbBauID property.
     */
    public List<TgSTLBBauID> getSTLBBauID() {
        // Lazy creation means callers never see null. Calling the getter on an object built
        // without IDs creates an empty list, and that empty list marshals to no elements.
        if (stlbBauID == null) {
            stlbBauID = new ArrayList<TgSTLBBauID>();
        }
        return this.stlbBauID;
    }

}
