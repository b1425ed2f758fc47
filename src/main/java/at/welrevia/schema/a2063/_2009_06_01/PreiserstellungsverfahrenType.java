package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preiserstellungsverfahren.type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="preiserstellungsverfahren.type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Preisangebotsverfahren"/>
 *     &lt;enumeration value="Preisaufschlags- und -nachlassverfahren"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "preiserstellungsverfahren.type")
@XmlEnum
public enum PreiserstellungsverfahrenType {

    @XmlEnumValue("Preisangebotsverfahren")
    PREISANGEBOTSVERFAHREN("Preisangebotsverfahren"),
    @XmlEnumValue("Preisaufschlags- und -nachlassverfahren")
    PREISAUFSCHLAGS_UND_NACHLASSVERFAHREN("Preisaufschlags- und -nachlassverfahren");
    private final String value;

    PreiserstellungsverfahrenType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML text, case included, by a linear scan over all constants. A null or
     * unknown string falls through to the IllegalArgumentException, whose message is the rejected
     * value.
     */
    public static PreiserstellungsverfahrenType fromValue(String v) {
        for (PreiserstellungsverfahrenType c: PreiserstellungsverfahrenType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
