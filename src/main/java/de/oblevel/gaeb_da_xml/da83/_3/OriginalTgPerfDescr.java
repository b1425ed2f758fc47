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
 * <p>Java class for OriginalTgPerfDescr complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "perfNo",
    "perfLbl",
    "description",
    "coNo",
    "alterBidStatus"
})
@XmlSeeAlso({
    // Allows TgPerfDescr instances to appear where this type is expected.
    TgPerfDescr.class
})
public class OriginalTgPerfDescr {

    // Primitive int, so a missing element reads as 0 and is always written; the schema limits it
    // to zero or more.
    @XmlElement(name = "PerfNo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected int perfNo;
    // NormalizedStringAdapter turns tabs and line breaks into spaces but keeps leading and
    // trailing blanks, unlike the collapsing adapter on ID.
    @XmlElement(name = "PerfLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String perfLbl;
    // Unlike the markup item, Description repeats here, hence a list with no setter.
    @XmlElement(name = "Description")
    protected List<TgDescription> description;
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer coNo;
    @XmlElement(name = "AlterBidStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgAlterBidStatus alterBidStatus;
    // Must be unique across the whole document because of XmlID.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the perfNo property.
     */
    public int getPerfNo() {
        return perfNo;
    }

    /**
     * Sets the value of the perfNo property.
     */
    public void setPerfNo(int value) {
        this.perfNo = value;
    }

    /**
     * Gets the value of the perfLbl property.
     */
    public String getPerfLbl() {
        return perfLbl;
    }

    /**
     * Sets the value of the perfLbl property.
     */
    public void setPerfLbl(String value) {
        this.perfLbl = value;
    }

    /**
     * Gets the value of the description property.
     */
    public List<TgDescription> getDescription() {
        // Returns the stored list, created empty on first use; never null.
        if (description == null) {
            description = new ArrayList<>();
        }
        return description;
    }

    /**
     * Gets the value of the coNo property.
     */
    public Integer getCONo() {
        return coNo;
    }

    /**
     * Sets the value of the coNo property.
     */
    public void setCONo(Integer value) {
        this.coNo = value;
    }

    /**
     * Gets the value of the alterBidStatus property.
     */
    public TgAlterBidStatus getAlterBidStatus() {
        return alterBidStatus;
    }

    /**
     * Sets the value of the alterBidStatus property.
     */
    public void setAlterBidStatus(TgAlterBidStatus value) {
        this.alterBidStatus = value;
    }

    /**
     * Gets the value of the id property.
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     */
    public void setID(String value) {
        this.id = value;
    }

}
