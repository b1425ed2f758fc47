/*
 * Single-value enum for the tgCertific schema type, whose only accepted text is Available.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgCertific")
@XmlEnum
public enum TgCertific {

 @XmlEnumValue("Available")
 AVAILABLE("Available");
    private final String value;

    TgCertific(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns AVAILABLE only for the exact string Available. Any other input, including null,
     * throws IllegalArgumentException.
     */
    public static TgCertific fromValue(String v) {
        for (TgCertific c: TgCertific.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
