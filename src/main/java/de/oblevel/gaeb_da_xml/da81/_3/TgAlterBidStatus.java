/*
 * Maps the four allowed text values of tgAlterBidStatus to constants. JAXB uses the @XmlEnumValue
 * strings, and fromValue does the same lookup by exact, case-sensitive match.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAlterBidStatus
 *
 */
@XmlType(name = "tgAlterBidStatus")
@XmlEnum
public enum TgAlterBidStatus {

    @XmlEnumValue("Identical")
    IDENTICAL("Identical"),
    @XmlEnumValue("N/A")
    N_A("N/A"),
    @XmlEnumValue("Modified")
    MODIFIED("Modified"),
    @XmlEnumValue("New")
    NEW("New");
    private final String value;

    TgAlterBidStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TgAlterBidStatus fromValue(String v) {
        for (TgAlterBidStatus c: TgAlterBidStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or differently cased text, such as "new", throws an exception with that text as
        // its message. A null argument ends here too, because equals(null) is false for every
        // constant.
        throw new IllegalArgumentException(v);
    }

}
