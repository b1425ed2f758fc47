package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "gaebInfo",
    "award"
})
@XmlSeeAlso({
    // TgGAEB is added to the JAXB context along with this type.
    TgGAEB.class
})
public class OriginalTgGAEB {

    // GAEBInfo is written before Award. A null value is omitted, not rejected.
    @XmlElement(name = "GAEBInfo", required = true)
    protected TgGAEBInfo gaebInfo;
    // Optional; null leaves Award out of the output.
    @XmlElement(name = "Award")
    protected TgAward award;

    /**
     * Gets the value of the gaebInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TgGAEBInfo }
     *     
     */
    public TgGAEBInfo getGAEBInfo() {
        return gaebInfo;
    }

    /**
     * Sets the value of the gaebInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgGAEBInfo }
     *     
     */
    public void setGAEBInfo(TgGAEBInfo value) {
        this.gaebInfo = value;
    }

    /**
     * Gets the value of the award property.
     * 
     * @return
     *     possible object is
     *     {@link TgAward }
     *     
     */
    public TgAward getAward() {
        return award;
    }

    /**
     * Sets the value of the award property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAward }
     *     
     */
    public void setAward(TgAward value) {
        this.award = value;
    }

}
