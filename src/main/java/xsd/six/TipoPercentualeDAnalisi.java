package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di percentuale per l'analisi
 *             
 * 
 * <p>Java class for TipoPercentualeDAnalisi.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoPercentualeDAnalisi"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Sicurezza"/&gt;
 *     &lt;enumeration value="SpeseGenerali"/&gt;
 *     &lt;enumeration value="UtileDImpresa"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoPercentualeDAnalisi")
@XmlEnum
public enum TipoPercentualeDAnalisi {

    /**
     * The literal "UtileDImpresa" also appears in TipoCalcoloRibassoAumentoListaInEconomia. Each
     * enum parses it independently.
     */
    @XmlEnumValue("Sicurezza")
    SICUREZZA("Sicurezza"),
    @XmlEnumValue("SpeseGenerali")
    SPESE_GENERALI("SpeseGenerali"),
    @XmlEnumValue("UtileDImpresa")
    UTILE_D_IMPRESA("UtileDImpresa");
    private final String value;

    TipoPercentualeDAnalisi(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the literal. For example, "SpeseGenerali" returns SPESE_GENERALI.
     */
    public static TipoPercentualeDAnalisi fromValue(String v) {
        for (TipoPercentualeDAnalisi c: TipoPercentualeDAnalisi.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the rejected input, possibly null.
        throw new IllegalArgumentException(v);
    }

}
