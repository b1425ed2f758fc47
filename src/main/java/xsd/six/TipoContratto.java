package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di contratto
 *             
 * 
 * <p>Java class for TipoContratto.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoContratto"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Attivo"/&gt;
 *     &lt;enumeration value="Passivo"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoContratto")
@XmlEnum
public enum TipoContratto {

    /**
     * Each annotation literal and constructor argument must stay identical for XML binding and
     * fromValue to agree.
     */
    @XmlEnumValue("Attivo")
    ATTIVO("Attivo"),
    @XmlEnumValue("Passivo")
    PASSIVO("Passivo");
    private final String value;

    TipoContratto(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only "Attivo" and "Passivo" are accepted, with exact case. Null throws
     * IllegalArgumentException.
     */
    public static TipoContratto fromValue(String v) {
        for (TipoContratto c: TipoContratto.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the unmatched input.
        throw new IllegalArgumentException(v);
    }

}
