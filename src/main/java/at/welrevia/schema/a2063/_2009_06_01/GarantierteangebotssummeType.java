/*
 * Enum for garantierteangebotssumme.type with the single constant G, which is also its XML text.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for garantierteangebotssumme.type.
 * 
 * 
 */
@XmlType(name = "garantierteangebotssumme.type")
@XmlEnum
public enum GarantierteangebotssummeType {


    G;

    public String value() {
        return name();
    }

    /**
     * valueOf rejects unknown text with IllegalArgumentException and null with
     * NullPointerException.
     */
    public static GarantierteangebotssummeType fromValue(String v) {
        return valueOf(v);
    }

}
