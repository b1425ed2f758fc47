package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgOutlCompl.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgOutlCompl"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="AllTxt"/&gt;
 *     &lt;enumeration value="OutTxt"/&gt;
 *     &lt;enumeration value="DetailTxt"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgOutlCompl")
@XmlEnum
public enum TgOutlCompl {

    @XmlEnumValue("AllTxt")
    ALL_TXT("AllTxt"),
    @XmlEnumValue("OutTxt")
    OUT_TXT("OutTxt"),
    @XmlEnumValue("DetailTxt")
    DETAIL_TXT("DetailTxt");
    private final String value;

    TgOutlCompl(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up the constant whose schema string equals v, e.g. "OutTxt" gives OUT_TXT.
     */
    public static TgOutlCompl fromValue(String v) {
        for (TgOutlCompl c: TgOutlCompl.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any other string, a differently cased one, or null ends here, with the input as the
        // message.
        throw new IllegalArgumentException(v);
    }

}
