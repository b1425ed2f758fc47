/*
 * Binds the schema type tgCntryType to two constants, EEA and OTHER, for JAXB, with fromValue
 * mapping a token back to its constant.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgCntryType")
@XmlEnum
public enum TgCntryType {

    EEA("EEA"),
    @XmlEnumValue("Other")
    OTHER("Other");
    private final String value;

    TgCntryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the token; "Other" gives OTHER, while "other" or null throws
     * IllegalArgumentException.
     */
    public static TgCntryType fromValue(String v) {
        for (TgCntryType c: TgCntryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
