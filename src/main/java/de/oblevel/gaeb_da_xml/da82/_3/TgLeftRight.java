/*
 * Maps the XML tokens left and right to enum constants: value() gives the token to write, and
 * fromValue() gives the constant for a read token.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Left or right tabulator
 * 
 * <p>
 * Java class for tgLeftRight.
 * 
 */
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
        for (TgLeftRight c : TgLeftRight.values()) {
            // Exact, case-sensitive match, so "Left" or null finds nothing.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched tokens, null included, end here.
        throw new IllegalArgumentException(v);
    }

}
