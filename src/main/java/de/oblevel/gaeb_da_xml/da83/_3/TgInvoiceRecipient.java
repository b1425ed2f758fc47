package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java-Klasse für tgInvoiceRecipient complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgInvoiceRecipient", propOrder = {
    "address",
    "taxNo"
})
public class TgInvoiceRecipient {

    // Marked required, so a schema-validating marshaller rejects a recipient whose address is
    // null; the setter itself accepts null.
    @XmlElement(name = "Address", required = true)
    protected TgAddress address;
    // Optional element; when null the TaxNo element is left out. NormalizedStringAdapter turns
    // tabs and line breaks into spaces on read.
    @XmlElement(name = "TaxNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String taxNo;

    /**
     * Ruft den Wert der address-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgAddress }
     *     
     */
    public TgAddress getAddress() {
        return address;
    }

    /**
     * Legt den Wert der address-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAddress }
     *     
     */
    public void setAddress(TgAddress value) {
        this.address = value;
    }

    /**
     * Ruft den Wert der taxNo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaxNo() {
        return taxNo;
    }

    /**
     * Legt den Wert der taxNo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaxNo(String value) {
        this.taxNo = value;
    }

}
