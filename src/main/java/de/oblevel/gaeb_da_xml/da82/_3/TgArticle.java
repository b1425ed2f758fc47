package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgArticle complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgArticle", propOrder = {
    "brand",
    "artNo",
    "qty",
    "qu",
    "artOutline",
    "addText"
})
public class TgArticle {

    // Element order on output follows propOrder, not field order, so reordering the list changes
    // the XML written.
    @XmlElement(name = "Brand")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String brand;
    @XmlElement(name = "ArtNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String artNo;
    // BigDecimal keeps the scale as written, so "2.50" stays distinct from "2.5" under equals.
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    @XmlElement(name = "QU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String qu;
    @XmlElement(name = "ArtOutline")
    protected TgMLText artOutline;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

    /**
	 * Gets the value of the brand property.
	 *
	 */
    public String getBrand() {
        return brand;
    }

    /**
	 * Sets the value of the brand property.
	 *
	 */
    public void setBrand(String value) {
        this.brand = value;
    }

    /**
	 * Gets the value of the artNo property.
	 *
	 */
    public String getArtNo() {
        return artNo;
    }

    /**
	 * Sets the value of the artNo property.
	 *
	 */
    public void setArtNo(String value) {
        this.artNo = value;
    }

    /**
	 * Gets the value of the qty property.
	 *
	 */
    public BigDecimal getQty() {
        return qty;
    }

    /**
	 * Sets the value of the qty property.
	 *
	 */
    public void setQty(BigDecimal value) {
        this.qty = value;
    }

    /**
	 * Gets the value of the qu property.
	 *
	 */
    public String getQU() {
        return qu;
    }

    /**
	 * Sets the value of the qu property.
	 *
	 */
    public void setQU(String value) {
        this.qu = value;
    }

    /**
	 * Gets the value of the artOutline property.
	 *
	 */
    public TgMLText getArtOutline() {
        return artOutline;
    }

    /**
	 * Sets the value of the artOutline property.
	 *
	 */
    public void setArtOutline(TgMLText value) {
        this.artOutline = value;
    }

    /**
	 * Gets the value of the addText property.
	 *
	 */
    public List<TgAddText> getAddText() {
        // The list is created on first access and never returned as null. There is no setter, so
        // callers add to the returned live list. An empty list writes no AddText elements.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

}
