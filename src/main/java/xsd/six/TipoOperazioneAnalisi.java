package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di operazione per l'analisi
 *             
 * 
 * <p>Java class for TipoOperazioneAnalisi.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoOperazioneAnalisi"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Resa"/&gt;
 *     &lt;enumeration value="PercentualeQuantita"/&gt;
 *     &lt;enumeration value="PercentualeImporto"/&gt;
 *     &lt;enumeration value="Percentuale"/&gt;
 *     &lt;enumeration value="Ammortamento"/&gt;
 *     &lt;enumeration value="PercentualeRighe"/&gt;
 *     &lt;enumeration value="Commento"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoOperazioneAnalisi")
@XmlEnum
public enum TipoOperazioneAnalisi {

    /**
     * PERCENTUALE is a distinct literal, not a prefix match. "Percentuale" never resolves to
     * PERCENTUALE_QUANTITA or the other longer names.
     */
    @XmlEnumValue("Resa")
    RESA("Resa"),
    @XmlEnumValue("PercentualeQuantita")
    PERCENTUALE_QUANTITA("PercentualeQuantita"),
    @XmlEnumValue("PercentualeImporto")
    PERCENTUALE_IMPORTO("PercentualeImporto"),
    @XmlEnumValue("Percentuale")
    PERCENTUALE("Percentuale"),
    @XmlEnumValue("Ammortamento")
    AMMORTAMENTO("Ammortamento"),
    @XmlEnumValue("PercentualeRighe")
    PERCENTUALE_RIGHE("PercentualeRighe"),
    @XmlEnumValue("Commento")
    COMMENTO("Commento");
    private final String value;

    TipoOperazioneAnalisi(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Uses whole-string equality, so the order of the constants does not affect which one matches.
     * "PercentualeRighe" returns only PERCENTUALE_RIGHE.
     */
    public static TipoOperazioneAnalisi fromValue(String v) {
        for (TipoOperazioneAnalisi c: TipoOperazioneAnalisi.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null or any string outside the seven literals. The message is that input.
        throw new IllegalArgumentException(v);
    }

}
