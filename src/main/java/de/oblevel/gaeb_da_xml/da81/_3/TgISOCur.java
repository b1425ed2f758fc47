package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java-Klasse für tgISOCur complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgISOCur", propOrder = {
    "content"
})
public class TgISOCur {

    // The element's character data maps here and the ISO attribute below, so this type has text
    // content and no child elements.
    @XmlValue
    protected String content;
    // The adapter collapses tabs, line breaks and carriage returns in the attribute to spaces when
    // reading; nothing checks that the result is a valid currency code.
    @XmlAttribute(name = "ISO")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String iso;

    /**
     * Ruft den Wert der content-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent() {
        // The text content is not adapted, so whitespace and line breaks inside the element are
        // kept as read.
        return content;
    }

    /**
     * Legt den Wert der content-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Ruft den Wert der iso-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getISO() {
        return iso;
    }

    /**
     * Legt den Wert der iso-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setISO(String value) {
        // The adapter only changes values on read. A value set here is written out unchanged, even
        // if it contains tabs or line breaks.
        this.iso = value;
    }

}
