package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di valuta utilizzata
 *             
 * 
 * <p>Java class for TipoValuta.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoValuta"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="EUR"/&gt;
 *     &lt;enumeration value="USD"/&gt;
 *     &lt;enumeration value="GBP"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoValuta")
@XmlEnum
public enum TipoValuta {

    /**
     * These constants have no separate literal, so the constant names are the XML values. Renaming
     * one changes the accepted and written form.
     */
    EUR,
    USD,
    GBP;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name such as "eur", but
     * NullPointerException for null, unlike the other enums here.
     */
    public static TipoValuta fromValue(String v) {
        return valueOf(v);
    }

}
