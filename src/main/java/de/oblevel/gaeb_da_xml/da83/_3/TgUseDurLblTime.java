package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgUseDurLblTime.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tgUseDurLblTime"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}normalizedString"&gt;
 *     &lt;enumeration value="minute"/&gt;
 *     &lt;enumeration value="hour"/&gt;
 *     &lt;enumeration value="day"/&gt;
 *     &lt;enumeration value="week"/&gt;
 *     &lt;enumeration value="month"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "tgUseDurLblTime")
@XmlEnum
public enum TgUseDurLblTime {

    @XmlEnumValue("minute")
    MINUTE("minute"),
    @XmlEnumValue("hour")
    HOUR("hour"),
    @XmlEnumValue("day")
    DAY("day"),
    @XmlEnumValue("week")
    WEEK("week"),
    @XmlEnumValue("month")
    MONTH("month");
    private final String value;

    TgUseDurLblTime(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Turns a unit string from the document into a constant, e.g. "week" into WEEK.
     */
    public static TgUseDurLblTime fromValue(String v) {
        for (TgUseDurLblTime c: TgUseDurLblTime.values()) {
            // The schema strings are lower case and compared exactly, so "Week" or "HOUR" do not
            // match.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown strings and null both throw, with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
