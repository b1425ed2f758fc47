/*
 * Binds the ausschreibungTyp XML enumeration by constant name; fromValue rejects null and unknown
 * text with the exceptions of valueOf.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ausschreibungTyp")
@XmlEnum
public enum AusschreibungTyp {

    EINHEITSPREIS,
    AUF_ABGEBOT;

    public String value() {
        return name();
    }

    public static AusschreibungTyp fromValue(String v) {
        return valueOf(v);
    }

}
