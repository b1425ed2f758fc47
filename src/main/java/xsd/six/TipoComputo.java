package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di stima
 *             
 * 
 * <p>Java class for TipoComputo.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoComputo"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="StimaOriginale"/&gt;
 *     &lt;enumeration value="Perizia"/&gt;
 *     &lt;enumeration value="Altro"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoComputo")
@XmlEnum
public enum TipoComputo {

    /**
     * Shares the literal "Altro" with TipoCategoriaCertificato. Each enum resolves it only within
     * its own type.
     */
    @XmlEnumValue("StimaOriginale")
    STIMA_ORIGINALE("StimaOriginale"),
    @XmlEnumValue("Perizia")
    PERIZIA("Perizia"),
    @XmlEnumValue("Altro")
    ALTRO("Altro");
    private final String value;

    TipoComputo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the literal. For example, "StimaOriginale" returns STIMA_ORIGINALE.
     */
    public static TipoComputo fromValue(String v) {
        for (TipoComputo c: TipoComputo.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or any unknown string throws here, carrying the input.
        throw new IllegalArgumentException(v);
    }

}
