package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di calcolo scorporo della lista
 *             
 * 
 * <p>Java class for TipoCalcoloImporto.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCalcoloImporto"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Nessuno"/&gt;
 *     &lt;enumeration value="RitenuteDiGaranzia"/&gt;
 *     &lt;enumeration value="RecuperoAnticipo"/&gt;
 *     &lt;enumeration value="RitenuteDiGaranziaERecuperoAnticipo"/&gt;
 *     &lt;enumeration value="RitenuteInfortuni"/&gt;
 *     &lt;enumeration value="RitenuteInfortuniEGaranzia"/&gt;
 *     &lt;enumeration value="RitenuteInfortuniEGaranziaERecuperoAnticipo"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCalcoloImporto")
@XmlEnum
public enum TipoCalcoloImporto {

    /**
     * Each XML literal is stated twice, in the annotation and in the constructor argument. JAXB
     * uses the annotation and fromValue uses the argument, so both must change together or the two
     * paths disagree.
     */
    @XmlEnumValue("Nessuno")
    NESSUNO("Nessuno"),
    @XmlEnumValue("RitenuteDiGaranzia")
    RITENUTE_DI_GARANZIA("RitenuteDiGaranzia"),
    @XmlEnumValue("RecuperoAnticipo")
    RECUPERO_ANTICIPO("RecuperoAnticipo"),
    @XmlEnumValue("RitenuteDiGaranziaERecuperoAnticipo")
    RITENUTE_DI_GARANZIA_E_RECUPERO_ANTICIPO("RitenuteDiGaranziaERecuperoAnticipo"),
    @XmlEnumValue("RitenuteInfortuni")
    RITENUTE_INFORTUNI("RitenuteInfortuni"),
    @XmlEnumValue("RitenuteInfortuniEGaranzia")
    RITENUTE_INFORTUNI_E_GARANZIA("RitenuteInfortuniEGaranzia"),
    @XmlEnumValue("RitenuteInfortuniEGaranziaERecuperoAnticipo")
    RITENUTE_INFORTUNI_E_GARANZIA_E_RECUPERO_ANTICIPO("RitenuteInfortuniEGaranziaERecuperoAnticipo");
    /**
     * Holds the exact schema literal, not the constant name. For example, "RitenuteDiGaranzia"
     * maps to RITENUTE_DI_GARANZIA.
     */
    private final String value;

    TipoCalcoloImporto(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and is case-sensitive, so "nessuno" is rejected. A null argument matches
     * nothing and ends in IllegalArgumentException, not NullPointerException.
     */
    public static TipoCalcoloImporto fromValue(String v) {
        for (TipoCalcoloImporto c: TipoCalcoloImporto.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The exception message is the rejected input string, which is null when null was passed.
        throw new IllegalArgumentException(v);
    }

}
