package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di calcolo della somma a disposizione
 *             
 * 
 * <p>Java class for TipoCalcoloSommaADisposizione.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCalcoloSommaADisposizione"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Valore"/&gt;
 *     &lt;enumeration value="PercentualeTotalePreventivo"/&gt;
 *     &lt;enumeration value="PercentualeTotaleGruppo"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCalcoloSommaADisposizione")
@XmlEnum
public enum TipoCalcoloSommaADisposizione {

    /**
     * Keep the annotation literal equal to the constructor argument, or XML binding and fromValue
     * will map different strings.
     */
    @XmlEnumValue("Valore")
    VALORE("Valore"),
    @XmlEnumValue("PercentualeTotalePreventivo")
    PERCENTUALE_TOTALE_PREVENTIVO("PercentualeTotalePreventivo"),
    @XmlEnumValue("PercentualeTotaleGruppo")
    PERCENTUALE_TOTALE_GRUPPO("PercentualeTotaleGruppo");
    private final String value;

    TipoCalcoloSommaADisposizione(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup over the three literals. Null compares unequal to every value
     * and falls through to the exception.
     */
    public static TipoCalcoloSommaADisposizione fromValue(String v) {
        for (TipoCalcoloSommaADisposizione c: TipoCalcoloSommaADisposizione.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the unmatched input, which can be null.
        throw new IllegalArgumentException(v);
    }

}
