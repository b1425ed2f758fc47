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
 * Binds tgRequester; the output order is Address, RequestIDNo, RequestName, AddText.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "tgRequester",
    propOrder = {
        "address",
        "requestIDNo",
        "requestName",
        "addText"
    }
)
public class TgRequester {

    @XmlElement(name = "Address")
    protected TgAddress address;
    // Normalized string, so tabs and line breaks in the identifier become spaces when it is read.
    @XmlElement(name = "RequestIDNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String requestIDNo;
    @XmlElement(name = "RequestName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String requestName;
    @XmlElement(name = "AddText")
    protected List<TgAddText> addText;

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
     * Gets the value of the requestIDNo property.
     *
     * @return possible object is {@link String }
     */
    public String getRequestIDNo() {
        return requestIDNo;
    }

    /**
     * Sets the value of the requestIDNo property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRequestIDNo(String value) {
        this.requestIDNo = value;
    }

    /**
     * Gets the value of the requestName property.
     *
     * @return possible object is {@link String }
     */
    public String getRequestName() {
        return requestName;
    }

    /**
     * Sets the value of the requestName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRequestName(String value) {
        this.requestName = value;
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
        // Lazily created live list; the same instance is returned on every call and is what gets
        // marshalled.
        if (addText == null) {
            addText = new ArrayList<>();
        }
        return this.addText;
    }
}
