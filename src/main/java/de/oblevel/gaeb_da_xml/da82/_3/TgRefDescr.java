/*
 * Binds the two XML strings "Ref" and "Rep" to enum constants, converting each way through value()
 * and fromValue().
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgRefDescr.
 * 
 */
@XmlType(name = "tgRefDescr")
@XmlEnum
public enum TgRefDescr {

    @XmlEnumValue("Ref")
    REF("Ref"),
    @XmlEnumValue("Rep")
    REP("Rep");
    private final String value;

    TgRefDescr(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TgRefDescr fromValue(String v) {
        for (TgRefDescr c: TgRefDescr.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any string matching neither constant, null included, lands here, with the rejected input
        // as the message.
        throw new IllegalArgumentException(v);
    }

}
