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
 *         &lt;element ref="IDVV"/>
 *         &lt;element ref="Descrizione"/>
 *         &lt;element ref="PartiUguali"/>
 *         &lt;element ref="Lunghezza"/>
 *         &lt;element ref="Larghezza"/>
 *         &lt;element ref="HPeso"/>
 *         &lt;element ref="Quantita"/>
 *         &lt;element ref="Flags"/>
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
    "idvv",
    "descrizione",
    "partiUguali",
    "lunghezza",
    "larghezza",
    "hPeso",
    "quantita",
    "flags"
})
@XmlRootElement(name = "RGItem")
public class RGItem {

    // With field access, JAXB bypasses the setters. Every element is marked required, but a
    // missing element still leaves its field null unless the document is validated.
    @XmlElement(name = "IDVV", required = true)
    protected BigInteger idvv;
    @XmlElement(name = "Descrizione", required = true)
    protected String descrizione;
    // The measurement values are kept as raw text, so the exact decimal notation in the file
    // survives a round trip. Parse them before doing arithmetic; an empty or non-numeric string
    // will fail to parse.
    @XmlElement(name = "PartiUguali", required = true)
    protected String partiUguali;
    @XmlElement(name = "Lunghezza", required = true)
    protected String lunghezza;
    @XmlElement(name = "Larghezza", required = true)
    protected String larghezza;
    // The Java name is hPeso, but the XML element is HPeso. The name attribute of the annotation,
    // not the field name, decides the element name.
    @XmlElement(name = "HPeso", required = true)
    protected String hPeso;
    @XmlElement(name = "Quantita", required = true)
    protected String quantita;
    // BigInteger has no upper bound, so any xs:integer value fits without overflow. Use
    // intValueExact() or a similar method if you need a primitive.
    @XmlElement(name = "Flags", required = true)
    protected BigInteger flags;
    // ID is written as an attribute, not as a child element, so it takes no part in propOrder. It
    // is null if absent from an unvalidated input.
    @XmlAttribute(name = "ID", required = true)
    protected BigInteger id;

    /**
     * Recupera il valore della proprietà idvv.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIDVV() {
        // May be null when the IDVV element was absent and the document was not validated.
        return idvv;
    }

    /**
     * Imposta il valore della proprietà idvv.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIDVV(BigInteger value) {
        this.idvv = value;
    }

    /**
     * Recupera il valore della proprietà descrizione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescrizione() {
        return descrizione;
    }

    /**
     * Imposta il valore della proprietà descrizione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescrizione(String value) {
        this.descrizione = value;
    }

    /**
     * Recupera il valore della proprietà partiUguali.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPartiUguali() {
        return partiUguali;
    }

    /**
     * Imposta il valore della proprietà partiUguali.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPartiUguali(String value) {
        this.partiUguali = value;
    }

    /**
     * Recupera il valore della proprietà lunghezza.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLunghezza() {
        return lunghezza;
    }

    /**
     * Imposta il valore della proprietà lunghezza.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLunghezza(String value) {
        this.lunghezza = value;
    }

    /**
     * Recupera il valore della proprietà larghezza.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLarghezza() {
        return larghezza;
    }

    /**
     * Imposta il valore della proprietà larghezza.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLarghezza(String value) {
        this.larghezza = value;
    }

    /**
     * Recupera il valore della proprietà hPeso.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHPeso() {
        return hPeso;
    }

    /**
     * Imposta il valore della proprietà hPeso.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHPeso(String value) {
        this.hPeso = value;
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
        // Returns the text exactly as read. It is not computed from the other measurement fields.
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
     * Recupera il valore della proprietà flags.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFlags() {
        // May be null. Compare with BigInteger.equals() or compareTo(), not with ==.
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
