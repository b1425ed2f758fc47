package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgProduct complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgProduct", propOrder = {
    "address",
    "addText",
    "article"
})
public class TgProduct {

    @XmlElement(name = "Address")
    protected TgAddress address;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    // The required flag only marks the schema; an empty list is still written, with no Article
    // elements and no error.
    @XmlElement(name = "Article", required = true)
    protected List<TgArticle> article;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link TgAddress }
     *     
     */
    public TgAddress getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgAddress }
     *     
     */
    public void setAddress(TgAddress value) {
        this.address = value;
    }

    /**
     * Gets the value of the addText property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the addText property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAddText().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgAddText }
     * 
     * 
     * @return
     *     The value of the addText property.
     */
    public List<TgAddText> getAddText() {
        // The list is created lazily, so a product that never had this getter called keeps a null
        // field and writes no AddText.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the article property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the article property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getArticle().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgArticle }
     * 
     * 
     * @return
     *     The value of the article property.
     */
    public List<TgArticle> getArticle() {
        // Callers must add at least one article themselves to make a document that passes the
        // schema.
        if (article == null) {
            article = new ArrayList<>();
        }
        return this.article;
    }

}
