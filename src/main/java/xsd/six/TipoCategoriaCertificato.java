package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di categoria del certificato
 *             
 * 
 * <p>Java class for TipoCategoriaCertificato.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCategoriaCertificato"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Altro"/&gt;
 *     &lt;enumeration value="Bis"/&gt;
 *     &lt;enumeration value="LavoriAMisura"/&gt;
 *     &lt;enumeration value="RecuperoGaranzie"/&gt;
 *     &lt;enumeration value="RevisionePrezzi"/&gt;
 *     &lt;enumeration value="NonPartecipa"/&gt;
 *     &lt;enumeration value="RecuperoInfortuni"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCategoriaCertificato")
@XmlEnum
public enum TipoCategoriaCertificato {

    /**
     * This enum and TipoComputo both have an ALTRO constant with the literal "Altro". The
     * enclosing element type decides which enum applies.
     */
    @XmlEnumValue("Altro")
    ALTRO("Altro"),
    @XmlEnumValue("Bis")
    BIS("Bis"),
    @XmlEnumValue("LavoriAMisura")
    LAVORI_A_MISURA("LavoriAMisura"),
    @XmlEnumValue("RecuperoGaranzie")
    RECUPERO_GARANZIE("RecuperoGaranzie"),
    @XmlEnumValue("RevisionePrezzi")
    REVISIONE_PREZZI("RevisionePrezzi"),
    @XmlEnumValue("NonPartecipa")
    NON_PARTECIPA("NonPartecipa"),
    @XmlEnumValue("RecuperoInfortuni")
    RECUPERO_INFORTUNI("RecuperoInfortuni");
    private final String value;

    TipoCategoriaCertificato(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The linear search compares the stored literal, not name(). For example, "LavoriAMisura"
     * returns LAVORI_A_MISURA, but "LAVORI_A_MISURA" throws.
     */
    public static TipoCategoriaCertificato fromValue(String v) {
        for (TipoCategoriaCertificato c: TipoCategoriaCertificato.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unrecognised input ends here, with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
