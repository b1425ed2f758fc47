package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java-Klasse für tgIndivAgrInfo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgIndivAgrInfo", propOrder = {
    "infoPerson",
    "attestPerson",
    "cnstSiteLoc"
})
public class TgIndivAgrInfo {

    // The names below are normalized on unmarshal, so line breaks inside them arrive as spaces.
    @XmlElement(name = "InfoPerson")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String infoPerson;
    @XmlElement(name = "AttestPerson")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String attestPerson;
    // Unlike the two plain strings, the site location is a TgMLText object and is not normalized
    // by an adapter.
    @XmlElement(name = "CnstSiteLoc")
    protected TgMLText cnstSiteLoc;

    /**
     * Ruft den Wert der infoPerson-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInfoPerson() {
        return infoPerson;
    }

    /**
     * Legt den Wert der infoPerson-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInfoPerson(String value) {
        this.infoPerson = value;
    }

    /**
     * Ruft den Wert der attestPerson-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAttestPerson() {
        return attestPerson;
    }

    /**
     * Legt den Wert der attestPerson-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAttestPerson(String value) {
        this.attestPerson = value;
    }

    /**
     * Ruft den Wert der cnstSiteLoc-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TgMLText }
     *     
     */
    public TgMLText getCnstSiteLoc() {
        return cnstSiteLoc;
    }

    /**
     * Legt den Wert der cnstSiteLoc-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TgMLText }
     *     
     */
    public void setCnstSiteLoc(TgMLText value) {
        this.cnstSiteLoc = value;
    }

}
