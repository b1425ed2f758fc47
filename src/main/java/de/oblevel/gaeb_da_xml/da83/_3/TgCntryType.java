/*
 * Maps the two XML tokens of schema type tgCntryType to enum constants and converts between each
 * constant and its token text.
 */
package de.oblevel.gaeb_da_xml.da83._3;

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
     * Compares case-sensitively, so "eea" throws IllegalArgumentException rather than returning
     * EEA.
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
