package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the schema type tgPrjInfo by field access, so JAXB reads and writes the fields directly and
 * the getters and setters play no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tgPrjInfo",
    propOrder = {
        "namePrj",
        "lblPrj",
        "descrip",
        "cur",
        "curLbl",
        "bidCommPerm",
        "alterBidPerm",
        "addText",
        "upFracDig"
    }
)
public class TgPrjInfo {

    // Each NormalizedStringAdapter field has tabs, carriage returns and line feeds replaced by
    // spaces when unmarshalled, so a value read back may differ from one set in code.
    @XmlElement(name = "NamePrj")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String namePrj;
    @XmlElement(name = "LblPrj")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String lblPrj;
    @XmlElement(name = "Descrip")
    protected TgFText descrip;
    @XmlElement(name = "Cur")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String cur;
    @XmlElement(name = "CurLbl")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String curLbl;
    // The enum type is bound through its XmlEnumValue strings; an element text matching none of
    // them is not turned into a constant.
    @XmlElement(name = "BidCommPerm")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo bidCommPerm;
    @XmlElement(name = "AlterBidPerm")
    @XmlSchemaType(name = "normalizedString")
    protected TgYes alterBidPerm;
    // Stays null until getAddText is first called; with the list null or empty, no AddText element
    // is written.
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;
    // Boxed so that null can mean the UPFracDig element is absent, which a primitive int could not
    // express.
    @XmlElement(name = "UPFracDig")
    @XmlSchemaType(name = "integer")
    protected Integer upFracDig;

    /**
     * Gets the value of the namePrj property.
     *
     * @return possible object is {@link String }
     */
    public String getNamePrj() {
        return namePrj;
    }

    /**
     * Sets the value of the namePrj property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNamePrj(String value) {
        this.namePrj = value;
    }

    /**
     * Gets the value of the lblPrj property.
     *
     * @return possible object is {@link String }
     */
    public String getLblPrj() {
        return lblPrj;
    }

    /**
     * Sets the value of the lblPrj property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLblPrj(String value) {
        this.lblPrj = value;
    }

    /**
     * Gets the value of the descrip property.
     *
     * @return possible object is {@link TgFText }
     */
    public TgFText getDescrip() {
        return descrip;
    }

    /**
     * Sets the value of the descrip property.
     *
     * @param value allowed object is {@link TgFText }
     */
    public void setDescrip(TgFText value) {
        this.descrip = value;
    }

    /**
     * Gets the value of the cur property.
     *
     * @return possible object is {@link String }
     */
    public String getCur() {
        return cur;
    }

    /**
     * Sets the value of the cur property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCur(String value) {
        this.cur = value;
    }

    /**
     * Gets the value of the curLbl property.
     *
     * @return possible object is {@link String }
     */
    public String getCurLbl() {
        return curLbl;
    }

    /**
     * Sets the value of the curLbl property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCurLbl(String value) {
        this.curLbl = value;
    }

    /**
     * Gets the value of the bidCommPerm property.
     *
     * @return possible object is {@link TgYesNo }
     */
    public TgYesNo getBidCommPerm() {
        return bidCommPerm;
    }

    /**
     * Sets the value of the bidCommPerm property.
     *
     * @param value allowed object is {@link TgYesNo }
     */
    public void setBidCommPerm(TgYesNo value) {
        this.bidCommPerm = value;
    }

    /**
     * Gets the value of the alterBidPerm property.
     *
     * @return possible object is {@link TgYes }
     */
    public TgYes getAlterBidPerm() {
        return alterBidPerm;
    }

    /**
     * Sets the value of the alterBidPerm property.
     *
     * @param value allowed object is {@link TgYes }
     */
    public void setAlterBidPerm(TgYes value) {
        this.alterBidPerm = value;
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
        // Creating the list lazily lets callers add items without a setter, and the same list
        // instance is returned on every later call.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }

    /**
     * Gets the value of the upFracDig property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getUPFracDig() {
        return upFracDig;
    }

    /**
     * Sets the value of the upFracDig property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setUPFracDig(Integer value) {
        this.upFracDig = value;
    }
}
