package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds tgQuotation; the propOrder list fixes the element sequence from Kind through WeigthPart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tgQuotation",
    propOrder = {
        "kind",
        "priceFrom",
        "priceTo",
        "cur",
        "curLbl",
        "conversionRate",
        "weight",
        "uw",
        "weigthPart"
    }
)
public class TgQuotation {

    // Required element whose content is only an ID attribute, held by the nested Kind class.
    @XmlElement(name = "Kind", required = true)
    protected TgQuotation.Kind kind;
    // PriceFrom is required and PriceTo optional; no code here checks that PriceTo is not less
    // than PriceFrom.
    @XmlElement(name = "PriceFrom", required = true)
    protected BigDecimal priceFrom;
    // Optional, so this stays null when the element is absent, and a null value is left out when
    // writing.
    @XmlElement(name = "PriceTo")
    protected BigDecimal priceTo;
    // Cur is an enum type here, while CurLbl stays free text, so an unknown currency code cannot
    // be bound to this field.
    @XmlElement(name = "Cur")
    protected TgISOCur cur;
    // Normalized on reading: tabs and line breaks become spaces, but runs of spaces and leading
    // spaces stay, unlike the collapsed Kind ID.
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // Kept as an exact BigDecimal; nothing in this class applies the rate to the prices.
    @XmlElement(name = "ConversionRate")
    protected BigDecimal conversionRate;
    // The required flag describes the element only; the field itself can still be null, as it is
    // on a new object.
    @XmlElement(name = "Weight", required = true)
    protected BigDecimal weight;
    // Required string, adapted as a normalized string so that line breaks become spaces when it is
    // read.
    @XmlElement(name = "UW", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String uw;
    // The field and accessor spelling WeigthPart follows the XML element name and must stay as it
    // is to bind.
    @XmlElement(name = "WeigthPart")
    protected List<TgWeightPart> weigthPart;

    /**
     * Gets the value of the kind property.
     *
     * @return possible object is {@link TgQuotation.Kind }
     */
    public TgQuotation.Kind getKind() {
        // Null until Kind is set or read; no default instance is created.
        return kind;
    }

    /**
     * Sets the value of the kind property.
     *
     * @param value allowed object is {@link TgQuotation.Kind }
     */
    public void setKind(TgQuotation.Kind value) {
        this.kind = value;
    }

    /**
     * Gets the value of the priceFrom property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getPriceFrom() {
        return priceFrom;
    }

    /**
     * Sets the value of the priceFrom property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setPriceFrom(BigDecimal value) {
        // Stored as given, scale included, so 10.50 and 10.5 are written as different text.
        this.priceFrom = value;
    }

    /**
     * Gets the value of the priceTo property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getPriceTo() {
        return priceTo;
    }

    /**
     * Sets the value of the priceTo property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setPriceTo(BigDecimal value) {
        // Passing null clears PriceTo, which is then left out of the output.
        this.priceTo = value;
    }

    /**
     * Gets the value of the cur property.
     *
     * @return possible object is {@link TgISOCur }
     */
    public TgISOCur getCur() {
        return cur;
    }

    /**
     * Sets the value of the cur property.
     *
     * @param value allowed object is {@link TgISOCur }
     */
    public void setCur(TgISOCur value) {
        // Passing null removes Cur from the output; CurLbl is a separate field and is not changed.
        this.cur = value;
    }

    /**
     * Gets the value of the curLbl property.
     *
     * @return possible object is {@link String }
     */
    public String getCurLbl() {
        return curLbl;
    }

    /**
     * Sets the value of the curLbl property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCurLbl(String value) {
        this.curLbl = value;
    }

    /**
     * Gets the value of the conversionRate property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    /**
     * Sets the value of the conversionRate property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setConversionRate(BigDecimal value) {
        this.conversionRate = value;
    }

    /**
     * Gets the value of the weight property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Gets the value of the uw property.
     *
     * @return possible object is {@link String }
     * {@link String }
     */
    public String getUW() {
        // The accessor spells UW in capitals while the field is uw. The XML name comes from the
        // annotation, so renaming either does not change the element.
        return uw;
    }

    /**
     * Sets the value of the uw property.
     *
     * @param value allowed object is {@link String }
     * {@link String }
     */
    public void setUW(String value) {
        this.uw = value;
    }

    /**
     * Gets the value of the weigthPart property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the weigthPart property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWeigthPart().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgWeightPart }
     */
    public List<TgWeightPart> getWeigthPart() {
        // Lazily created live list; items added through the getter are what gets marshalled.
        if (weigthPart == null) {
            // Items are written in list order, so the order of additions is the order of
            // WeigthPart elements.
            weigthPart = new ArrayList<>();
        }
        return this.weigthPart;
    }

    // An anonymous nested type (empty name), bound only as the content of the Kind element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Kind {

        /**
         * As an XmlID the value must be unique across the document so that IDREF fields elsewhere
         * can resolve to this object; CollapsedStringAdapter trims it and collapses runs of
         * whitespace.
         */
        @XmlAttribute(name = "ID")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlID
        @XmlSchemaType(name = "ID")
        protected String id;

        /**
         * Gets the value of the id property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getID() {
            // Null until set or read. A value that was read is already collapsed, e.g. "  a  b "
            // becomes "a b".
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         * @param value allowed object is
         * {@link String }
         */
        public void setID(String value) {
            // Stored and written as passed; whitespace is collapsed only when a document is read.
            this.id = value;
        }
    }
}
