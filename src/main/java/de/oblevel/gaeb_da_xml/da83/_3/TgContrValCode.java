package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Multiple execution
 *
 *
 *
 * <p>Java class for tgContrValCode complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgContrValCode", propOrder = {
    "percent",
    "number"
})
public class TgContrValCode {

    // Required, but it can still be null when unmarshalling without validation. The value is kept
    // exactly as written, so a percent of 12.5 stays 12.5 and is not scaled.
    @XmlElement(name = "Percent", required = true)
    protected BigDecimal percent;
    // Being a primitive int, this reads as 0 when Number is absent, so an absent element and an
    // explicit 0 cannot be told apart.
    @XmlElement(name = "Number")
    protected int number;

    /**
     * Gets the value of the percent property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getPercent() {
        return percent;
    }

    /**
     * Sets the value of the percent property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setPercent(BigDecimal value) {
        this.percent = value;
    }

    /**
     * Gets the value of the number property.
     *
     */
    public int getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     *
     */
    public void setNumber(int value) {
        this.number = value;
    }

}
