package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for onre-positionsteilergebnis.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "onre-positionsteilergebnis.type", propOrder = {
    "posnr",
    "stichwort",
    "eh",
    "lz",
    "akz",
    "berechnung",
    "ergebnis"
})
public class OnrePositionsteilergebnisType {

    // posnr and ergebnis are the two elements the schema requires. No setter checks for null, so
    // only schema validation enforces them. The fields are written in propOrder sequence, not
    // field order.
    @XmlElement(required = true)
    protected LvPosnrRefType posnr;
    // NormalizedStringAdapter turns each tab, CR and LF into a space on unmarshal, but it neither
    // trims nor merges runs. For example "a\tb\n" becomes "a b ".
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String stichwort;
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String eh;
    // Mapped to xsd:date, so only the date fields and an optional timezone belong in this value. A
    // null value leaves the element out.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar lz;
    // CollapsedStringAdapter trims the value and collapses each run of whitespace into one space
    // on unmarshal. For example "  A   B " becomes "A B".
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String akz;
    // Optional. A null value means the element is absent, not empty.
    protected MebeMengenberechnungType berechnung;
    // BigDecimal keeps the scale it was given, so 1.50 and 1.5 are unequal under equals(). Use
    // compareTo when comparing results.
    @XmlElement(required = true)
    protected BigDecimal ergebnis;

    /**
     * Gets the value of the posnr property.
     * 
     * @return
     *     possible object is
     *     {@link LvPosnrRefType }
     *     
     */
    public LvPosnrRefType getPosnr() {
        return posnr;
    }

    /**
     * Sets the value of the posnr property.
     * 
     * @param value
     *     allowed object is
     *     {@link LvPosnrRefType }
     *     
     */
    public void setPosnr(LvPosnrRefType value) {
        this.posnr = value;
    }

    /**
     * Gets the value of the stichwort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStichwort() {
        return stichwort;
    }

    /**
     * Sets the value of the stichwort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStichwort(String value) {
        this.stichwort = value;
    }

    /**
     * Gets the value of the eh property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEh() {
        return eh;
    }

    /**
     * Sets the value of the eh property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEh(String value) {
        this.eh = value;
    }

    /**
     * Gets the value of the lz property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLz() {
        return lz;
    }

    /**
     * Sets the value of the lz property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLz(XMLGregorianCalendar value) {
        this.lz = value;
    }

    /**
     * Gets the value of the akz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAkz() {
        return akz;
    }

    /**
     * Sets the value of the akz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAkz(String value) {
        this.akz = value;
    }

    /**
     * Gets the value of the berechnung property.
     * 
     * @return
     *     possible object is
     *     {@link MebeMengenberechnungType }
     *     
     */
    public MebeMengenberechnungType getBerechnung() {
        return berechnung;
    }

    /**
     * Sets the value of the berechnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link MebeMengenberechnungType }
     *     
     */
    public void setBerechnung(MebeMengenberechnungType value) {
        this.berechnung = value;
    }

    /**
     * Gets the value of the ergebnis property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getErgebnis() {
        return ergebnis;
    }

    /**
     * Sets the value of the ergebnis property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setErgebnis(BigDecimal value) {
        this.ergebnis = value;
    }

}
