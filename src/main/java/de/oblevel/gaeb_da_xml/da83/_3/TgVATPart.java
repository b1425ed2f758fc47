package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for tgVATPart complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgVATPart", propOrder = {
    "totalNetPart",
    "vatAmount"
})
public class TgVATPart {

    // Both child elements are required, but the fields are still null on a freshly constructed
    // object until they are set.
    @XmlElement(name = "TotalNetPart", required = true)
    protected BigDecimal totalNetPart;
    @XmlElement(name = "VATAmount", required = true)
    protected BigDecimal vatAmount;
    // VATPcnt is read from an attribute, not an element, so it is not listed in propOrder. It is
    // optional and may be null. Nothing here checks that VATAmount equals TotalNetPart times the
    // percentage.
    @XmlAttribute(name = "VATPcnt")
    protected BigDecimal vatPcnt;

    /**
     * Gets the value of the totalNetPart property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotalNetPart() {
        return totalNetPart;
    }

    /**
     * Sets the value of the totalNetPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotalNetPart(BigDecimal value) {
        // The value is stored as given, with no null, sign or scale check.
        this.totalNetPart = value;
    }

    /**
     * Gets the value of the vatAmount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVATAmount() {
        // This is null until set, or when the element was missing from a document read without
        // schema validation.
        return vatAmount;
    }

    /**
     * Sets the value of the vatAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVATAmount(BigDecimal value) {
        this.vatAmount = value;
    }

    /**
     * Gets the value of the vatPcnt property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVATPcnt() {
        // Compare these values with compareTo, not equals. BigDecimal equals also compares scale,
        // so 19 and 19.00 are unequal.
        return vatPcnt;
    }

    /**
     * Sets the value of the vatPcnt property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVATPcnt(BigDecimal value) {
        // Passing null leaves the VATPcnt attribute out of the marshalled output.
        this.vatPcnt = value;
    }

}
