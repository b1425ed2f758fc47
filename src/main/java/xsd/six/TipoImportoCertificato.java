package xsd.six;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Tipo di importo del certificato
 *             
 * 
 * <p>Java class for TipoImportoCertificato.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="TipoImportoCertificato"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Vari"/&gt;
 *     &lt;enumeration value="Liberi"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TipoImportoCertificato")
@XmlEnum
public enum TipoImportoCertificato {

    /**
     * Keep the annotation literal equal to the constructor argument, since marshalling reads one
     * and fromValue reads the other.
     */
    @XmlEnumValue("Vari")
    VARI("Vari"),
    @XmlEnumValue("Liberi")
    LIBERI("Liberi");
    private final String value;

    TipoImportoCertificato(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact strings "Vari" and "Liberi" are accepted. Null or other spellings throw
     * IllegalArgumentException.
     */
    public static TipoImportoCertificato fromValue(String v) {
        for (TipoImportoCertificato c: TipoImportoCertificato.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message carries the rejected input, which may be null.
        throw new IllegalArgumentException(v);
    }

}
