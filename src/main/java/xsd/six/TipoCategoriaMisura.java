package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di categoria per la misura a corpo
 *             
 * 
 * <p>Java class for TipoCategoriaMisura.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoCategoriaMisura"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Fattori"/&gt;
 *     &lt;enumeration value="Formula"/&gt;
 *     &lt;enumeration value="Ferro"/&gt;
 *     &lt;enumeration value="MovimentoTerra"/&gt;
 *     &lt;enumeration value="PianoDiPosa"/&gt;
 *     &lt;enumeration value="Intonaco"/&gt;
 *     &lt;enumeration value="Rivestimento"/&gt;
 *     &lt;enumeration value="ReteElettrosaldata"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoCategoriaMisura")
@XmlEnum
public enum TipoCategoriaMisura {

    /**
     * Annotation and constructor literals must match. Renaming a constant is harmless only while
     * both literals stay the same.
     */
    @XmlEnumValue("Fattori")
    FATTORI("Fattori"),
    @XmlEnumValue("Formula")
    FORMULA("Formula"),
    @XmlEnumValue("Ferro")
    FERRO("Ferro"),
    @XmlEnumValue("MovimentoTerra")
    MOVIMENTO_TERRA("MovimentoTerra"),
    @XmlEnumValue("PianoDiPosa")
    PIANO_DI_POSA("PianoDiPosa"),
    @XmlEnumValue("Intonaco")
    INTONACO("Intonaco"),
    @XmlEnumValue("Rivestimento")
    RIVESTIMENTO("Rivestimento"),
    @XmlEnumValue("ReteElettrosaldata")
    RETE_ELETTROSALDATA("ReteElettrosaldata");
    private final String value;

    TipoCategoriaMisura(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the schema literal. For example, "MovimentoTerra" returns
     * MOVIMENTO_TERRA, while "movimentoterra" throws.
     */
    public static TipoCategoriaMisura fromValue(String v) {
        for (TipoCategoriaMisura c: TipoCategoriaMisura.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null or any string outside the eight literals. The message is that input.
        throw new IllegalArgumentException(v);
    }

}
