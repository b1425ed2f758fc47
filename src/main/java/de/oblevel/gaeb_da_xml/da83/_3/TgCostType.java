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
 * Java class for tgCostType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgCostType", propOrder = {
		"costDescription",
		"costTypeUnit",
		"markup"
})
public class TgCostType {

	// Description, unit and markup are all optional and may each be null after reading.
	@XmlElement(name = "CostDescription")
	protected TgpMLText costDescription;
	@XmlElement(name = "CostTypeUnit")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	@XmlSchemaType(name = "normalizedString")
	protected String costTypeUnit;
	// Markup is kept as BigDecimal so the scale written in the document survives a read and write
	// cycle.
	@XmlElement(name = "Markup")
	protected BigDecimal markup;
	// Key is the only required member; the adapter normalises whitespace inside it but does not
	// trim it.
	@XmlAttribute(name = "Key", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String key;

	/**
	 * Gets the value of the costDescription property.
	 *
	 * @return possible object is
	 *         {@link TgpMLText }
	 */
	public TgpMLText getCostDescription() {
		return costDescription;
	}

	/**
	 * Sets the value of the costDescription property.
	 *
	 * @param value allowed object is
	 *              {@link TgpMLText }
	 */
	public void setCostDescription(TgpMLText value) {
		this.costDescription = value;
	}

	/**
	 * Gets the value of the costTypeUnit property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getCostTypeUnit() {
		return costTypeUnit;
	}

	/**
	 * Sets the value of the costTypeUnit property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setCostTypeUnit(String value) {
		this.costTypeUnit = value;
	}

	/**
	 * Gets the value of the markup property.
	 *
	 * @return possible object is
	 *         {@link BigDecimal }
	 */
	public BigDecimal getMarkup() {
		return markup;
	}

	/**
	 * Sets the value of the markup property.
	 *
	 * @param value allowed object is
	 *              {@link BigDecimal }
	 */
	public void setMarkup(BigDecimal value) {
		this.markup = value;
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
