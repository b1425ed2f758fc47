package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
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
 * Field access binding; the ID attribute is outside propOrder because it is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "lotGrNo",
    "refLotNo",
    "totals"
})
@XmlSeeAlso({
    // Registers TgLotGrp with any JAXB context that includes this class.
    TgLotGrp.class
})
public class OriginalTgLotGrp {

    @XmlElement(name = "LotGrNo", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lotGrNo;
    @XmlElement(name = "RefLotNo")
    protected List<TgRefBoQCtgy> refLotNo;
    @XmlElement(name = "Totals")
    protected TgTotals totals;
    // XmlID makes this the key other elements' IDREFs point at, so it must be unique within one
    // document and is required; CollapsedStringAdapter trims it and collapses inner whitespace, so
    // " L  1 " becomes "L 1".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the lotGrNo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLotGrNo() {
        return lotGrNo;
    }

    /**
     * Sets the value of the lotGrNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLotGrNo(String value) {
        this.lotGrNo = value;
    }

    /**
     * Gets the value of the refLotNo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the refLotNo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRefLotNo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgRefBoQCtgy }
     * 
     * 
     */
    public List<TgRefBoQCtgy> getRefLotNo() {
        // Created on first access, so this getter never returns null; the entries are kept in
        // document order.
        if (refLotNo == null) {
            refLotNo = new ArrayList<TgRefBoQCtgy>();
        }
        return this.refLotNo;
    }

    /**
     * Gets the value of the totals property.
     * 
     * @return
     *     possible object is
     *     {@link TgTotals }
     *     
     */
    public TgTotals getTotals() {
        return totals;
    }

    /**
     * Sets the value of the totals property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgTotals }
     *     
     */
    public void setTotals(TgTotals value) {
        this.totals = value;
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
        this.id = value;
    }

}
