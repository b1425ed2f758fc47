package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for vorbemerkungskennzeichen.type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="vorbemerkungskennzeichen.type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="V"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "vorbemerkungskennzeichen.type")
@XmlEnum
public enum VorbemerkungskennzeichenType {


    /**
     * Vorbemerkung
     * 
     */
    V;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf is exact and case-sensitive. "v" throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static VorbemerkungskennzeichenType fromValue(String v) {
        return valueOf(v);
    }

}
