/*
 * Binds schema type tgCertific, which allows only the single token "Available", to one enum
 * constant for JAXB.
 */
package de.oblevel.gaeb_da_xml.da83._3;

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
     * Only the exact text "Available" converts; any other string, including null, throws
     * IllegalArgumentException.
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
