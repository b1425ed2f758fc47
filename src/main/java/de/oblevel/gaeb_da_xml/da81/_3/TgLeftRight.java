/*
 * Maps the XML strings left and right to two constants; fromValue finds a constant by an exact,
 * case-sensitive match on its string.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgLeftRight")
@XmlEnum
public enum TgLeftRight {

    @XmlEnumValue("left")
    LEFT("left"),
    @XmlEnumValue("right")
    RIGHT("right");
    private final String value;

    TgLeftRight(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TgLeftRight fromValue(String v) {
        for (TgLeftRight c: TgLeftRight.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any other input, including null or another letter case, is rejected here.
        throw new IllegalArgumentException(v);
    }

}
