/*
 * Binds the affiliationType XML enumeration; XML text equals the constant name, so fromValue
 * throws IllegalArgumentException for any other spelling.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "affiliationType")
@XmlEnum
public enum AffiliationType {

    NOT_SET,
    AMT,
    GEMEINDE,
    FIRMA,
    PERSON;

    public String value() {
        return name();
    }

    public static AffiliationType fromValue(String v) {
        return valueOf(v);
    }

}
