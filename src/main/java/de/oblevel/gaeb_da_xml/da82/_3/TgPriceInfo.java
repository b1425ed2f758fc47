package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für tgPriceInfo.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <simpleType name="tgPriceInfo">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="scope"/>
 *     <enumeration value="to"/>
 *     <enumeration value="approx"/>
 *     <enumeration value="lump"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 *
 */
@XmlType(name = "tgPriceInfo")
@XmlEnum
public enum TgPriceInfo {


    /**
     * Lohnpreis nach Nachweis
     *
     */
    @XmlEnumValue("scope")
    SCOPE("scope"),

    /**
     * Maximaler Einheitspreis ohne Gewähr
     *
     */
    @XmlEnumValue("to")
    TO("to"),

    /**
     * Zirka-Preis ohne Gewähr
     *
     */
    @XmlEnumValue("approx")
    APPROX("approx"),

    /**
     * Pauschale-Einheitspreis
     *
     */
    @XmlEnumValue("lump")
    LUMP("lump");
    private final String value;

    TgPriceInfo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "Lump" is rejected; a null argument also ends in
     * the exception, because no constant's value equals null.
     */
    public static TgPriceInfo fromValue(String v) {
        for (TgPriceInfo c: TgPriceInfo.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any string outside the four listed values throws, with the bad value as the message.
        throw new IllegalArgumentException(v);
    }

}
