package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tgBoQBkdn complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgBoQBkdn", propOrder = {
    "type",
    "lblBoQBkdn",
    "length",
    "num",
    "alignment"
})
public class TgBoQBkdn {

    // Type and Num are required in the schema, but null is still accepted by their setters.
    @XmlElement(name = "Type", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgBoQBkdnType type;
    @XmlElement(name = "LblBoQBkdn")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblBoQBkdn;
    // Length is a primitive int, so a missing element leaves 0 and 0 is still written on output.
    // positiveInteger allows only values from 1 upward.
    @XmlElement(name = "Length")
    @XmlSchemaType(name = "positiveInteger")
    protected int length;
    // Num is a yes/no enum rather than a boolean, so it stays null until set.
    @XmlElement(name = "Num", required = true)
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo num;
    // Alignment is optional and remains null unless present in the input or set.
    @XmlElement(name = "Alignment")
    @XmlSchemaType(name = "normalizedString")
    protected TgLeftRight alignment;

    /**
	 * Gets the value of the type property.
	 *
	 */
    public TgBoQBkdnType getType() {
        return type;
    }

    /**
	 * Sets the value of the type property.
	 *
	 */
    public void setType(TgBoQBkdnType value) {
        this.type = value;
    }

    /**
	 * Gets the value of the lblBoQBkdn property.
	 *
	 */
    public String getLblBoQBkdn() {
        return lblBoQBkdn;
    }

    /**
	 * Sets the value of the lblBoQBkdn property.
	 *
	 */
    public void setLblBoQBkdn(String value) {
        this.lblBoQBkdn = value;
    }

    /**
	 * Gets the value of the length property.
	 *
	 */
    public int getLength() {
        return length;
    }

    /**
	 * Sets the value of the length property.
	 *
	 */
    public void setLength(int value) {
        this.length = value;
    }

    /**
	 * Gets the value of the num property.
	 *
	 */
    public TgYesNo getNum() {
        return num;
    }

    /**
	 * Sets the value of the num property.
	 *
	 */
    public void setNum(TgYesNo value) {
        this.num = value;
    }

    /**
	 * Gets the value of the alignment property.
	 *
	 */
    public TgLeftRight getAlignment() {
        return alignment;
    }

    /**
	 * Sets the value of the alignment property.
	 *
	 */
    public void setAlignment(TgLeftRight value) {
        this.alignment = value;
    }

}
