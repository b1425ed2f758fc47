/*
 * Binds the XML enumeration tgYesNo to YES and NO, each carrying the text JAXB reads and writes.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tgYesNo")
@XmlEnum
public enum TgYesNo {

    @XmlEnumValue("Yes")
    YES("Yes"),
    @XmlEnumValue("No")
    NO("No");
    private final String value;

    TgYesNo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup: "Yes" yields YES, while "yes" or null throws.
     */
    public static TgYesNo fromValue(String v) {
        for (TgYesNo c: TgYesNo.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
