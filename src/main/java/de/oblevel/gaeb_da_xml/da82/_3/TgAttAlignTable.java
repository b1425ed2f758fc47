package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAttAlignTable.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgAttAlignTable"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="left"/&gt;
 *     &lt;enumeration value="center"/&gt;
 *     &lt;enumeration value="right"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgAttAlignTable")
@XmlEnum
public enum TgAttAlignTable {

    /**
     * The XML text is lowercase while the constant name is uppercase. Binding uses the
     * XmlEnumValue text, not name().
     */
    @XmlEnumValue("left")
    LEFT("left"),
    @XmlEnumValue("center")
    CENTER("center"),
    @XmlEnumValue("right")
    RIGHT("right");
    private final String value;

    TgAttAlignTable(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "Left" throws IllegalArgumentException. A null
     * argument also throws IllegalArgumentException rather than NullPointerException.
     */
    public static TgAttAlignTable fromValue(String v) {
        for (TgAttAlignTable c: TgAttAlignTable.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
