package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wesentlicheposition.type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="wesentlicheposition.type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="W"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "wesentlicheposition.type")
@XmlEnum
public enum WesentlichepositionType {


    /**
     * Wesentlich
     * 
     */
    W;

    /**
     * The XML text equals the constant name, so "W" is returned as is.
     */
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive lookup. Unknown text throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static WesentlichepositionType fromValue(String v) {
        return valueOf(v);
    }

}
