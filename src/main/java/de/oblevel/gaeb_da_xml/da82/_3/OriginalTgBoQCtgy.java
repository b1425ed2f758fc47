package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "lblTx",
    "boQBody"
})
@XmlSeeAlso({
    // TgBoQCtgy is added to the JAXB context along with this type, so it is known even when only
    // this class is passed to JAXBContext.newInstance.
    TgBoQCtgy.class
})
public class OriginalTgBoQCtgy {

    // propOrder writes LblTx before BoQBody. "required" is schema metadata only: plain
    // unmarshalling does not reject a missing LblTx, and a null field is left out on marshal.
    @XmlElement(name = "LblTx", required = true)
    protected TgMLText lblTx;
    // Optional element; null means no BoQBody is written.
    @XmlElement(name = "BoQBody")
    protected TgBoQBody boQBody;
    // As an XmlID this value must be unique in the document, since IDREF properties resolve to it.
    // The collapsing adapter trims it and squeezes inner whitespace, so " A  1 " reads as "A 1".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // The normalizing adapter turns each tab, CR and LF into a space but does not trim, so "1\t2"
    // reads as "1 2".
    @XmlAttribute(name = "RNoPart", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String rNoPart;

    /**
     * Gets the value of the lblTx property.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getLblTx() {
        return lblTx;
    }

    /**
     * Sets the value of the lblTx property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setLblTx(TgMLText value) {
        this.lblTx = value;
    }

    /**
     * Gets the value of the boQBody property.
     * 
     * @return
     *     possible object is
     *     {@link TgBoQBody }
     *     
     */
    public TgBoQBody getBoQBody() {
        return boQBody;
    }

    /**
     * Sets the value of the boQBody property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgBoQBody }
     *     
     */
    public void setBoQBody(TgBoQBody value) {
        this.boQBody = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the rNoPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRNoPart() {
        return rNoPart;
    }

    /**
     * Sets the value of the rNoPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRNoPart(String value) {
        this.rNoPart = value;
    }

}
