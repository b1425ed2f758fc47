package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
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
    "name",
    "lblBoQ",
    "outlCompl",
    "boQBkdn"
})
@XmlSeeAlso({
    // TgBoQInfo is added to the JAXB context along with this type, so it can be bound when only
    // this class is registered.
    TgBoQInfo.class
})
public class OriginalTgBoQInfo {

    // Tabs and line breaks in the name become single spaces on unmarshal; leading and trailing
    // spaces are kept.
    @XmlElement(name = "Name", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String name;
    @XmlElement(name = "LblBoQ", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblBoQ;
    // Elements are written in propOrder sequence: Name, LblBoQ, OutlCompl, BoQBkdn.
    @XmlElement(name = "OutlCompl", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgOutlCompl outlCompl;
    // Each list entry becomes one BoQBkdn element, in list order. An empty list writes none, even
    // though the element is marked required.
    @XmlElement(name = "BoQBkdn", required = true)
    protected List<TgBoQBkdn> boQBkdn;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the lblBoQ property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLblBoQ() {
        return lblBoQ;
    }

    /**
     * Sets the value of the lblBoQ property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLblBoQ(String value) {
        this.lblBoQ = value;
    }

    /**
     * Gets the value of the outlCompl property.
     * 
     * @return
     *     possible object is
     *     {@link TgOutlCompl }
     *     
     */
    public TgOutlCompl getOutlCompl() {
        return outlCompl;
    }

    /**
     * Sets the value of the outlCompl property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgOutlCompl }
     *     
     */
    public void setOutlCompl(TgOutlCompl value) {
        this.outlCompl = value;
    }

    /**
     * Gets the value of the boQBkdn property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the boQBkdn property.
     * Objects of the following type(s) are allowed in the list
     * {@link TgBoQBkdn }
     */
    public List<TgBoQBkdn> getBoQBkdn() {
        // Created on first access, so callers never get null. Add entries to the returned list,
        // because there is no setter.
        if (boQBkdn == null) {
            boQBkdn = new ArrayList<TgBoQBkdn>();
        }
        return this.boQBkdn;
    }

}
