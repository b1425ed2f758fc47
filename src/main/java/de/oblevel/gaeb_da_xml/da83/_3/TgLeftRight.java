/*
 * Maps the XML strings "left" and "right" to the two enum constants; value() gives back the text,
 * and fromValue looks a constant up from its text.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für tgLeftRight.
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

    /**
     * Compares each constant's text exactly, so case matters: "Left" matches nothing.
     */
    public static TgLeftRight fromValue(String v) {
        for (TgLeftRight c: TgLeftRight.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Input that matches no constant, null included, ends here, with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
