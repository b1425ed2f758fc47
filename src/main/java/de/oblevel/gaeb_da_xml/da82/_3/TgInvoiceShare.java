package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>
 * Java-Klasse für tgInvoiceShare complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgInvoiceShare", propOrder = {
    "invoiceShareType",
    "description",
    "total",
    "percent",
    "counterClaim"
})
public class TgInvoiceShare {

    // The share type is required and is an enum mapped from a normalized string; an unknown value
    // unmarshals as null.
    @XmlElement(name = "InvoiceShareType", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgInvoiceShareType invoiceShareType;
    @XmlElement(name = "Description", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String description;
    // Total and Percent are both optional and independent, so a share can carry either, both or
    // neither. Nothing here computes one from the other; for example, a percent of 10 does not
    // fill in any total.
    @XmlElement(name = "Total")
    protected BigDecimal total;
    @XmlElement(name = "Percent")
    protected BigDecimal percent;
    // CounterClaim uses TgYes, so only its presence carries meaning; a null field omits the
    // element.
    @XmlElement(name = "CounterClaim")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes counterClaim;

    /**
     * Ruft den Wert der invoiceShareType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgInvoiceShareType }
     *     
     */
    public TgInvoiceShareType getInvoiceShareType() {
        return invoiceShareType;
    }

    /**
     * Legt den Wert der invoiceShareType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgInvoiceShareType }
     *     
     */
    public void setInvoiceShareType(TgInvoiceShareType value) {
        this.invoiceShareType = value;
    }

    /**
     * Ruft den Wert der description-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Legt den Wert der description-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Ruft den Wert der total-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Legt den Wert der total-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setTotal(BigDecimal value) {
        this.total = value;
    }

    /**
     * Ruft den Wert der percent-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPercent() {
        return percent;
    }

    /**
     * Legt den Wert der percent-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPercent(BigDecimal value) {
        this.percent = value;
    }

    /**
     * Ruft den Wert der counterClaim-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgYes }
     *     
     */
    public TgYes getCounterClaim() {
        return counterClaim;
    }

    /**
     * Legt den Wert der counterClaim-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgYes }
     *     
     */
    public void setCounterClaim(TgYes value) {
        this.counterClaim = value;
    }

}
