/*
 * Names the three values of LeistungPosition.typ, written to XML as the constant name; fromValue
 * throws IllegalArgumentException for any other text.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "leistungTyp")
@XmlEnum
public enum LeistungTyp {

    NACH_MASS,
    PAUSCHAL,
    SICHERHEIT;

    public String value() {
        return name();
    }

    public static LeistungTyp fromValue(String v) {
        return valueOf(v);
    }
}
