package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder fixes the element order on marshalling: the catalogue comes first, then any number
 * of ID entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBau", propOrder = {
    "stlbBauCtlg",
    "stlbBauID"
})
public class TgSTLBBau {

    @XmlElement(name = "STLBBauCtlg", required = true)
    protected TgSTLBBauCtlg stlbBauCtlg;
    // This list may be empty or absent in XML. The getter creates it lazily, so callers never see
    // null.
    @XmlElement(name = "STLBBauID")
    protected List<TgSTLBBauID> stlbBauID;

    /**
     * Ruft den Wert der stlbBauCtlg-Eigenschaft ab.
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
     * Legt den Wert der stlbBauCtlg-Eigenschaft fest.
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
     */
    public List<TgSTLBBauID> getSTLBBauID() {
        // The list is created on first access and then returned live. Changes made through it go
        // straight into this object, and there is no setter.
        if (stlbBauID == null) {
            stlbBauID = new ArrayList<TgSTLBBauID>();
        }
        return this.stlbBauID;
    }

}
