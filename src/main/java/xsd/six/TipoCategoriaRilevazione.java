package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di categoria di rilevazione
 *             
 * 
 * <p>Java class for TipoCategoriaRilevazione.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCategoriaRilevazione"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Misura"/&gt;
 *     &lt;enumeration value="Corpo"/&gt;
 *     &lt;enumeration value="Economia"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCategoriaRilevazione")
@XmlEnum
public enum TipoCategoriaRilevazione {

    /**
     * Keep each annotation literal equal to its constructor argument so that JAXB and fromValue
     * agree.
     */
    @XmlEnumValue("Misura")
    MISURA("Misura"),
    @XmlEnumValue("Corpo")
    CORPO("Corpo"),
    @XmlEnumValue("Economia")
    ECONOMIA("Economia");
    private final String value;

    TipoCategoriaRilevazione(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Null matches nothing and falls through to the exception.
     */
    public static TipoCategoriaRilevazione fromValue(String v) {
        for (TipoCategoriaRilevazione c: TipoCategoriaRilevazione.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the rejected input, possibly null.
        throw new IllegalArgumentException(v);
    }

}
