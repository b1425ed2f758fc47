package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il frammento di schema seguente specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="IDEP"/>
 *         &lt;element ref="Quantita"/>
 *         &lt;element ref="DataMis"/>
 *         &lt;element ref="Flags"/>
 *         &lt;element ref="IDSpCat"/>
 *         &lt;element ref="IDCat"/>
 *         &lt;element ref="IDSbCat"/>
 *         &lt;element ref="CodiceWBS" minOccurs="0"/>
 *         &lt;element ref="PweVCMisure" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="ID" use="required"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "idep",
    "quantita",
    "dataMis",
    "flags",
    "idSpCat",
    "idCat",
    "idSbCat",
    "codiceWBS",
    "pweVCMisure"
})
@XmlRootElement(name = "VCItem")
public class VCItem {

    // All BigInteger fields take arbitrary-size integers and are null when their element is
    // missing from unvalidated input.
    @XmlElement(name = "IDEP", required = true)
    protected BigInteger idep;
    // Quantita and DataMis are plain strings. No number or date parsing happens here, so their
    // format is whatever the file contains.
    @XmlElement(name = "Quantita", required = true)
    protected String quantita;
    @XmlElement(name = "DataMis", required = true)
    protected String dataMis;
    @XmlElement(name = "Flags", required = true)
    protected BigInteger flags;
    @XmlElement(name = "IDSpCat", required = true)
    protected BigInteger idSpCat;
    @XmlElement(name = "IDCat", required = true)
    protected BigInteger idCat;
    @XmlElement(name = "IDSbCat", required = true)
    protected BigInteger idSbCat;
    // CodiceWBS is optional (minOccurs 0). A null value writes no element.
    @XmlElement(name = "CodiceWBS")
    protected String codiceWBS;
    // The measurements block is optional. When present, its RGItem list lives inside it, so
    // callers must null-check this field before calling getRGItem().
    @XmlElement(name = "PweVCMisure")
    protected PweVCMisure pweVCMisure;
    // An attribute, so it stays outside the propOrder sequence.
    @XmlAttribute(name = "ID", required = true)
    protected BigInteger id;

    /**
     * Recupera il valore della proprietà idep.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIDEP() {
        return idep;
    }

    /**
     * Imposta il valore della proprietà idep.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIDEP(BigInteger value) {
        this.idep = value;
    }

    /**
     * Recupera il valore della proprietà quantita.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuantita() {
        return quantita;
    }

    /**
     * Imposta il valore della proprietà quantita.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuantita(String value) {
        this.quantita = value;
    }

    /**
     * Recupera il valore della proprietà dataMis.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataMis() {
        // This is raw text, not a date type. Comparing two of these values as strings is only
        // chronological if the file's format sorts that way.
        return dataMis;
    }

    /**
     * Imposta il valore della proprietà dataMis.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataMis(String value) {
        this.dataMis = value;
    }

    /**
     * Recupera il valore della proprietà flags.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFlags() {
        // May be null. Use equals() or compareTo() for comparisons.
        return flags;
    }

    /**
     * Imposta il valore della proprietà flags.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFlags(BigInteger value) {
        this.flags = value;
    }

    /**
     * Recupera il valore della proprietà idSpCat.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIDSpCat() {
        return idSpCat;
    }

    /**
     * Imposta il valore della proprietà idSpCat.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIDSpCat(BigInteger value) {
        this.idSpCat = value;
    }

    /**
     * Recupera il valore della proprietà idCat.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIDCat() {
        return idCat;
    }

    /**
     * Imposta il valore della proprietà idCat.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIDCat(BigInteger value) {
        this.idCat = value;
    }

    /**
     * Recupera il valore della proprietà idSbCat.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIDSbCat() {
        return idSbCat;
    }

    /**
     * Imposta il valore della proprietà idSbCat.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIDSbCat(BigInteger value) {
        this.idSbCat = value;
    }

    /**
     * Recupera il valore della proprietà codiceWBS.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodiceWBS() {
        // Returns null when the element is absent, which is distinct from an empty element.
        return codiceWBS;
    }

    /**
     * Imposta il valore della proprietà codiceWBS.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodiceWBS(String value) {
        this.codiceWBS = value;
    }

    /**
     * Recupera il valore della proprietà pweVCMisure.
     * 
     * @return
     *     possible object is
     *     {@link PweVCMisure }
     *     
     */
    public PweVCMisure getPweVCMisure() {
        // Returns null when the item has no measurement rows.
        return pweVCMisure;
    }

    /**
     * Imposta il valore della proprietà pweVCMisure.
     * 
     * @param value
     *     allowed object is
     *     {@link PweVCMisure }
     *     
     */
    public void setPweVCMisure(PweVCMisure value) {
        this.pweVCMisure = value;
    }

    /**
     * Recupera il valore della proprietà id.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getID() {
        return id;
    }

    /**
     * Imposta il valore della proprietà id.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setID(BigInteger value) {
        this.id = value;
    }

}
