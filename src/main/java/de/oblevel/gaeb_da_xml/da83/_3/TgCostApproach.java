package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>
 * Java class for tgCostApproach complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCostApproach", propOrder = {
		"costApproachQty",
		"costApproachQU",
		"performance",
		"value"
})
public class TgCostApproach {

	// Element order on output follows propOrder, so renaming a field here requires the same change
	// in propOrder or the context fails to build.
	@XmlElement(name = "CostApproachQty", required = true)
	protected BigDecimal costApproachQty;
	// NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces when
	// reading, so "m\t2" arrives as "m 2"; runs of spaces are kept.
	@XmlElement(name = "CostApproachQU")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	@XmlSchemaType(name = "normalizedString")
	protected String costApproachQU;
	// Optional element; when absent on input the field stays null, and a null field is left out on
	// output.
	@XmlElement(name = "Performance")
	protected BigDecimal performance;
	// Marked required for schema generation only; unmarshalling does not reject a missing Value,
	// it just leaves null here.
	@XmlElement(name = "Value", required = true)
	protected BigDecimal value;
	// The key is an attribute, not a child element, so it takes no place in propOrder.
	@XmlAttribute(name = "Key", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String key;

	/**
	 * Gets the value of the costApproachQty property.
	 *
	 * @return possible object is
	 *         {@link BigDecimal }
	 */
	public BigDecimal getCostApproachQty() {
		return costApproachQty;
	}

	/**
	 * Sets the value of the costApproachQty property.
	 *
	 * @param value allowed object is
	 *              {@link BigDecimal }
	 */
	public void setCostApproachQty(BigDecimal value) {
		this.costApproachQty = value;
	}

	/**
	 * Gets the value of the costApproachQU property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getCostApproachQU() {
		return costApproachQU;
	}

	/**
	 * Sets the value of the costApproachQU property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setCostApproachQU(String value) {
		this.costApproachQU = value;
	}

	/**
	 * Gets the value of the performance property.
	 *
	 * @return possible object is
	 *         {@link BigDecimal }
	 */
	public BigDecimal getPerformance() {
		return performance;
	}

	/**
	 * Sets the value of the performance property.
	 *
	 * @param value allowed object is
	 *              {@link BigDecimal }
	 */
	public void setPerformance(BigDecimal value) {
		this.performance = value;
	}

	/**
	 * Gets the value of the value property.
	 *
	 * @return possible object is
	 *         {@link BigDecimal }
	 */
	public BigDecimal getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value allowed object is
	 *              {@link BigDecimal }
	 */
	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	 * Gets the value of the key property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the value of the key property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setKey(String value) {
		this.key = value;
	}

}
