package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di calcolo applicazione del ribasso e dell'aumento alla lista economia
 *             
 * 
 * <p>Java class for TipoCalcoloRibassoAumentoListaInEconomia.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCalcoloRibassoAumentoListaInEconomia"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="TotaleLista"/&gt;
 *     &lt;enumeration value="UtileDImpresa"/&gt;
 *     &lt;enumeration value="UtileDImpresaESpeseGenerali"/&gt;
 *     &lt;enumeration value="UtileDImpresaEMezziDOpera"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCalcoloRibassoAumentoListaInEconomia")
@XmlEnum
public enum TipoCalcoloRibassoAumentoListaInEconomia {

    /**
     * The annotation literal and the constructor argument must stay identical, because marshalling
     * and fromValue each read a different one.
     */
    @XmlEnumValue("TotaleLista")
    TOTALE_LISTA("TotaleLista"),
    @XmlEnumValue("UtileDImpresa")
    UTILE_D_IMPRESA("UtileDImpresa"),
    @XmlEnumValue("UtileDImpresaESpeseGenerali")
    UTILE_D_IMPRESA_E_SPESE_GENERALI("UtileDImpresaESpeseGenerali"),
    @XmlEnumValue("UtileDImpresaEMezziDOpera")
    UTILE_D_IMPRESA_E_MEZZI_D_OPERA("UtileDImpresaEMezziDOpera");
    private final String value;

    TipoCalcoloRibassoAumentoListaInEconomia(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares exact strings. A value differing only
     * in case, such as "totalelista", is not found.
     */
    public static TipoCalcoloRibassoAumentoListaInEconomia fromValue(String v) {
        for (TipoCalcoloRibassoAumentoListaInEconomia c: TipoCalcoloRibassoAumentoListaInEconomia.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or null input ends here. The message carries the input as given.
        throw new IllegalArgumentException(v);
    }

}
