package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The propOrder fixes the element order on output: Address, then AddText, then Article.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tgProduct",
    propOrder = {
        "address",
        "addText",
        "article"
    }
)
public class TgProduct {

    @XmlElement(name = "Address")
    protected TgAddress address;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    // Marked required in the schema, yet the field may still be null or empty in Java; nothing
    // here checks it before marshalling.
    @XmlElement(name = "Article", required = true)
    protected List<TgArticle> article;

    /**
     * Gets the value of the address property.
     *
     * @return possible object is {@link TgAddress }
     */
    public TgAddress getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is {@link TgAddress }
     */
    public void setAddress(TgAddress value) {
        this.address = value;
    }

    /**
     * Gets the value of the addText property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addText property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     */
    public List<TgAddText> getAddText() {
        // Lazily created so that the live list can be changed in place; replacing it is possible
        // only through the field.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the article property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the article property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArticle().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgArticle }
     */
    public List<TgArticle> getArticle() {
        // Same lazy creation; an empty Article list marshals to no Article element even though the
        // element is required.
        if (article == null) {
            article = new ArrayList<>();
        }
        return this.article;
    }
}
