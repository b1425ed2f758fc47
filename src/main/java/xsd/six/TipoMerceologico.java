package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di elemento merceologico
 *             
 * 
 * <p>Java class for TipoMerceologico.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoMerceologico"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Materiale"/&gt;
 *     &lt;enumeration value="Nolo"/&gt;
 *     &lt;enumeration value="Trasporto"/&gt;
 *     &lt;enumeration value="Manodopera"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoMerceologico")
@XmlEnum
public enum TipoMerceologico {

    /**
     * The annotation literal and constructor argument must match, or JAXB and fromValue map
     * different strings.
     */
    @XmlEnumValue("Materiale")
    MATERIALE("Materiale"),
    @XmlEnumValue("Nolo")
    NOLO("Nolo"),
    @XmlEnumValue("Trasporto")
    TRASPORTO("Trasporto"),
    @XmlEnumValue("Manodopera")
    MANODOPERA("Manodopera");
    private final String value;

    TipoMerceologico(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup over the four literals. For example, "Nolo" returns NOLO, while
     * "NOLO" throws.
     */
    public static TipoMerceologico fromValue(String v) {
        for (TipoMerceologico c: TipoMerceologico.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unknown input ends here, with that input as the message.
        throw new IllegalArgumentException(v);
    }

}
