package de.oblevel.gaeb_da_xml.da81._3;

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
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"perfNo", "perfLbl", "description", "coNo", "alterBidStatus"})
@XmlSeeAlso({TgPerfDescr.class})
public class OriginalTgPerfDescr {

    // Declared as a primitive int, so an absent PerfNo reads back as 0 and cannot be told apart
    // from an explicit zero. The schema type allows only values of 0 and up, but no check here
    // enforces that.
    @XmlElement(name = "PerfNo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected int perfNo;
    // The normalizedString adapter turns tabs, carriage returns and line feeds into spaces when
    // the label is read. Runs of spaces are kept, not collapsed.
    @XmlElement(name = "PerfLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String perfLbl;
    // Stays null until getDescription is first called or JAXB fills it. Code in this class should
    // go through the getter, not read the field directly.
    @XmlElement(name = "Description")
    protected List<TgDescription> description;
    // Boxed Integer, so null means the CONo element is absent and is left out on output. This
    // differs from perfNo, which always has a value.
    @XmlElement(name = "CONo")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer coNo;
    @XmlElement(name = "AlterBidStatus")
    @XmlSchemaType(name = "normalizedString")
    protected TgAlterBidStatus alterBidStatus;
    // Required and marked @XmlID, so the value must be unique among IDs in the document for
    // references to resolve. The collapsed adapter trims it and folds inner whitespace, so " a  b
    // " becomes "a b".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the perfNo property.
     *
     */
    public int getPerfNo() {
        return perfNo;
    }

    /**
     * Sets the value of the perfNo property.
     *
     */
    public void setPerfNo(int value) {
        this.perfNo = value;
    }

    /**
     * Gets the value of the perfLbl property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPerfLbl() {
        return perfLbl;
    }

    /**
     * Sets the value of the perfLbl property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPerfLbl(String value) {
        this.perfLbl = value;
    }

    /**
     * Gets the value of the description property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the description
     * property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     * getDescription().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link TgDescription }
     *
     *
     */
    public List<TgDescription> getDescription() {
        // Creates the list lazily, so this getter never returns null. An object that was never
        // touched still gets an empty list here, and that list is the one later additions go into.
        if (description == null) {
            description = new ArrayList<TgDescription>();
        }
        return this.description;
    }

    /**
     * Gets the value of the coNo property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCONo() {
        return coNo;
    }

    /**
     * Sets the value of the coNo property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCONo(Integer value) {
        this.coNo = value;
    }

    /**
     * Gets the value of the alterBidStatus property.
     *
     * @return possible object is {@link TgAlterBidStatus }
     *
     */
    public TgAlterBidStatus getAlterBidStatus() {
        return alterBidStatus;
    }

    /**
     * Sets the value of the alterBidStatus property.
     *
     * @param value allowed object is {@link TgAlterBidStatus }
     *
     */
    public void setAlterBidStatus(TgAlterBidStatus value) {
        this.alterBidStatus = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setID(String value) {
        this.id = value;
    }

}
