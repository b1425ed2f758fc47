package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Classe Java per anonymous complex type.</p>
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.</p>
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}PercPrezzi"/>
 *         <element ref="{}Comune"/>
 *         <element ref="{}Provincia"/>
 *         <element ref="{}Oggetto"/>
 *         <element ref="{}Committente"/>
 *         <element ref="{}Impresa"/>
 *         <element ref="{}ParteOpera"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "percPrezzi",
    "comune",
    "provincia",
    "oggetto",
    "committente",
    "impresa",
    "parteOpera"
})
@XmlRootElement(name = "PweDGDatiGenerali")
public class PweDGDatiGenerali {

    // BigInteger, so values are whole numbers only; a decimal value in the XML fails conversion
    // rather than being rounded.
    @XmlElement(name = "PercPrezzi", required = true)
    protected BigInteger percPrezzi;
    // The text fields below have no whitespace adapter, so values keep any line breaks and padding
    // found in the source document.
    @XmlElement(name = "Comune", required = true)
    protected String comune;
    // Every element here is required and written in propOrder sequence; a null field marshals
    // without the element and breaks validation.
    @XmlElement(name = "Provincia", required = true)
    protected String provincia;
    @XmlElement(name = "Oggetto", required = true)
    protected String oggetto;
    @XmlElement(name = "Committente", required = true)
    protected String committente;
    @XmlElement(name = "Impresa", required = true)
    protected String impresa;
    // Last element of the sequence, so it is always written after Impresa.
    @XmlElement(name = "ParteOpera", required = true)
    protected String parteOpera;

    /**
     * Recupera il valore della proprietÃ  percPrezzi.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPercPrezzi() {
        return percPrezzi;
    }

    /**
     * Imposta il valore della proprietÃ  percPrezzi.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPercPrezzi(BigInteger value) {
        this.percPrezzi = value;
    }

    /**
     * Recupera il valore della proprietÃ  comune.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComune() {
        return comune;
    }

    /**
     * Imposta il valore della proprietÃ  comune.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComune(String value) {
        this.comune = value;
    }

    /**
     * Recupera il valore della proprietÃ  provincia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvincia() {
        return provincia;
    }

    /**
     * Imposta il valore della proprietÃ  provincia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvincia(String value) {
        this.provincia = value;
    }

    /**
     * Recupera il valore della proprietÃ  oggetto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOggetto() {
        return oggetto;
    }

    /**
     * Imposta il valore della proprietÃ  oggetto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOggetto(String value) {
        this.oggetto = value;
    }

    /**
     * Recupera il valore della proprietÃ  committente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommittente() {
        return committente;
    }

    /**
     * Imposta il valore della proprietÃ  committente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommittente(String value) {
        this.committente = value;
    }

    /**
     * Recupera il valore della proprietÃ  impresa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpresa() {
        return impresa;
    }

    /**
     * Imposta il valore della proprietÃ  impresa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpresa(String value) {
        this.impresa = value;
    }

    /**
     * Recupera il valore della proprietÃ  parteOpera.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParteOpera() {
        return parteOpera;
    }

    /**
     * Imposta il valore della proprietÃ  parteOpera.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParteOpera(String value) {
        this.parteOpera = value;
    }

}
