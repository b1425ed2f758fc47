/*
 * Binds four XML status strings to enum constants for JAXB, converting both ways through value()
 * and fromValue().
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgAlterBidStatus.
 */
@XmlType(name = "tgAlterBidStatus")
@XmlEnum
public enum TgAlterBidStatus {

    @XmlEnumValue("Identical")
    IDENTICAL("Identical"),
    /**
     * A slash cannot appear in a Java name, so the constant is N_A while its stored text keeps
     * "N/A".
     */
    @XmlEnumValue("N/A")
    N_A("N/A"),
    @XmlEnumValue("Modified")
    MODIFIED("Modified"),
    @XmlEnumValue("New")
    NEW("New");
    private final String value;

    TgAlterBidStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "Modified" returns MODIFIED, but "modified" throws IllegalArgumentException.
     */
    public static TgAlterBidStatus fromValue(String v) {
        for (TgAlterBidStatus c: TgAlterBidStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
