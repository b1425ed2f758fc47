package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>Java-Klasse für tgInvoiceShare complex type.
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

    // Required element; a null value yields output that fails schema validation.
    @XmlElement(name = "InvoiceShareType", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgInvoiceShareType invoiceShareType;
    // Required even though free text; the adapter turns tabs and line breaks into spaces, so
    // multi-line descriptions come back on one line.
    @XmlElement(name = "Description", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String description;
    // Total and Percent are independent optional elements; nothing here keeps them consistent with
    // each other.
    @XmlElement(name = "Total")
    protected BigDecimal total;
    @XmlElement(name = "Percent")
    protected BigDecimal percent;
    // Only the TgYes value can be given; leaving it null omits the element.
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
