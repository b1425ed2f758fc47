/*
 * JAXB value type with field access and no child elements, so its propOrder holds only the text;
 * lookups by language, as in PrintManager.text, pick one entry from a list of these by its lang
 * code, such as "de" or "it".
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * A text in one language: the text is the element content, the language its xml:lang attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LanguageString", propOrder = {"value"})
public class LanguageString {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace", required = true)
    protected String lang;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }
}
