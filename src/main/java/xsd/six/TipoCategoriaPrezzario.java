package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di categoria per parte corpo di un prezzario
 *             
 * 
 * <p>Java class for TipoCategoriaPrezzario.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCategoriaPrezzario"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Listino"/&gt;
 *     &lt;enumeration value="EPU"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCategoriaPrezzario")
@XmlEnum
public enum TipoCategoriaPrezzario {

    @XmlEnumValue("Listino")
    LISTINO("Listino"),
    EPU("EPU");
    private final String value;

    TipoCategoriaPrezzario(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact comparison against "Listino" and "EPU". Null or any other spelling throws
     * IllegalArgumentException.
     */
    public static TipoCategoriaPrezzario fromValue(String v) {
        for (TipoCategoriaPrezzario c: TipoCategoriaPrezzario.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
