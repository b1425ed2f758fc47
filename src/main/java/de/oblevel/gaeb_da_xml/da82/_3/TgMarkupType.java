package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgMarkupType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgMarkupType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="IdentAsMark"/&gt;
 *     &lt;enumeration value="AllInCat"/&gt;
 *     &lt;enumeration value="ListInSubQty"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgMarkupType")
@XmlEnum
public enum TgMarkupType {

    /**
     * The string in XmlEnumValue is the document form. Changing it breaks reading files that use
     * the old text, while renaming the constant does not.
     */
    @XmlEnumValue("IdentAsMark")
    IDENT_AS_MARK("IdentAsMark"),
    @XmlEnumValue("AllInCat")
    ALL_IN_CAT("AllInCat"),
    @XmlEnumValue("ListInSubQty")
    LIST_IN_SUB_QTY("ListInSubQty");
    private final String value;

    TgMarkupType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. "identasmark", a padded string or null all end in
     * IllegalArgumentException carrying the input as message.
     */
    public static TgMarkupType fromValue(String v) {
        for (TgMarkupType c: TgMarkupType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
