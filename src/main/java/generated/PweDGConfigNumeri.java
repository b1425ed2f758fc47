package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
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
 *         <element ref="{}Divisa"/>
 *         <element ref="{}ConversioniIN"/>
 *         <element ref="{}FattoreConversione"/>
 *         <element ref="{}Cambio"/>
 *         <element ref="{}PartiUguali"/>
 *         <element ref="{}Lunghezza"/>
 *         <element ref="{}Larghezza"/>
 *         <element ref="{}HPeso"/>
 *         <element ref="{}Quantita"/>
 *         <element ref="{}Prezzi"/>
 *         <element ref="{}PrezziTotale"/>
 *         <element ref="{}ConvPrezzi"/>
 *         <element ref="{}ConvPrezziTotale"/>
 *         <element ref="{}IncidenzaPercentuale"/>
 *         <element ref="{}Aliquote"/>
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
    "divisa",
    "conversioniIN",
    "fattoreConversione",
    "cambio",
    "partiUguali",
    "lunghezza",
    "larghezza",
    "hPeso",
    "quantita",
    "prezzi",
    "prezziTotale",
    "convPrezzi",
    "convPrezziTotale",
    "incidenzaPercentuale",
    "aliquote"
})
@XmlRootElement(name = "PweDGConfigNumeri")
public class PweDGConfigNumeri {

    // Every child here is required and must appear in propOrder sequence; a missing value marshals
    // without the element and fails schema validation.
    @XmlElement(name = "Divisa", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String divisa;
    // The NCName schema type forbids spaces and a leading digit; the adapter normalises whitespace
    // but does not enforce that rule.
    @XmlElement(name = "ConversioniIN", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String conversioniIN;
    // BigDecimal keeps the scale read from XML, so "1.50" and "1.5" stay distinct and equals()
    // compares them as unequal.
    @XmlElement(name = "FattoreConversione", required = true)
    protected BigDecimal fattoreConversione;
    // BigInteger accepts any length of integer, so no overflow occurs on unmarshal; a fractional
    // value in the XML is a conversion error instead.
    @XmlElement(name = "Cambio", required = true)
    protected BigInteger cambio;
    // The following count fields are plain strings with no adapter, so surrounding whitespace is
    // kept exactly as read and must be trimmed before parsing as numbers.
    @XmlElement(name = "PartiUguali", required = true)
    protected String partiUguali;
    @XmlElement(name = "Lunghezza", required = true)
    protected String lunghezza;
    @XmlElement(name = "Larghezza", required = true)
    protected String larghezza;
    // The field is hPeso but the getter is getHPeso; JAXB maps by field under FIELD access, so
    // renaming the getter does not change the XML.
    @XmlElement(name = "HPeso", required = true)
    protected String hPeso;
    @XmlElement(name = "Quantita", required = true)
    protected String quantita;
    @XmlElement(name = "Prezzi", required = true)
    protected String prezzi;
    @XmlElement(name = "PrezziTotale", required = true)
    protected String prezziTotale;
    @XmlElement(name = "ConvPrezzi", required = true)
    protected String convPrezzi;
    @XmlElement(name = "ConvPrezziTotale", required = true)
    protected String convPrezziTotale;
    @XmlElement(name = "IncidenzaPercentuale", required = true)
    protected String incidenzaPercentuale;
    // Last in propOrder, so it is always written after IncidenzaPercentuale when marshalling.
    @XmlElement(name = "Aliquote", required = true)
    protected String aliquote;

    /**
     * Recupera il valore della proprietÃ  divisa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDivisa() {
        return divisa;
    }

    /**
     * Imposta il valore della proprietÃ  divisa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDivisa(String value) {
        this.divisa = value;
    }

    /**
     * Recupera il valore della proprietÃ  conversioniIN.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConversioniIN() {
        return conversioniIN;
    }

    /**
     * Imposta il valore della proprietÃ  conversioniIN.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConversioniIN(String value) {
        this.conversioniIN = value;
    }

    /**
     * Recupera il valore della proprietÃ  fattoreConversione.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getFattoreConversione() {
        return fattoreConversione;
    }

    /**
     * Imposta il valore della proprietÃ  fattoreConversione.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setFattoreConversione(BigDecimal value) {
        this.fattoreConversione = value;
    }

    /**
     * Recupera il valore della proprietÃ  cambio.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCambio() {
        return cambio;
    }

    /**
     * Imposta il valore della proprietÃ  cambio.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCambio(BigInteger value) {
        this.cambio = value;
    }

    /**
     * Recupera il valore della proprietÃ  partiUguali.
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
     * Imposta il valore della proprietÃ  partiUguali.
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
     * Recupera il valore della proprietÃ  lunghezza.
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
     * Imposta il valore della proprietÃ  lunghezza.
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
     * Recupera il valore della proprietÃ  larghezza.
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
     * Imposta il valore della proprietÃ  larghezza.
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
     * Recupera il valore della proprietÃ  hPeso.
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
     * Imposta il valore della proprietÃ  hPeso.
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
     * Recupera il valore della proprietÃ  quantita.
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
     * Imposta il valore della proprietÃ  quantita.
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
     * Recupera il valore della proprietÃ  prezzi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrezzi() {
        return prezzi;
    }

    /**
     * Imposta il valore della proprietÃ  prezzi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrezzi(String value) {
        this.prezzi = value;
    }

    /**
     * Recupera il valore della proprietÃ  prezziTotale.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrezziTotale() {
        return prezziTotale;
    }

    /**
     * Imposta il valore della proprietÃ  prezziTotale.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrezziTotale(String value) {
        this.prezziTotale = value;
    }

    /**
     * Recupera il valore della proprietÃ  convPrezzi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConvPrezzi() {
        return convPrezzi;
    }

    /**
     * Imposta il valore della proprietÃ  convPrezzi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConvPrezzi(String value) {
        this.convPrezzi = value;
    }

    /**
     * Recupera il valore della proprietÃ  convPrezziTotale.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConvPrezziTotale() {
        return convPrezziTotale;
    }

    /**
     * Imposta il valore della proprietÃ  convPrezziTotale.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConvPrezziTotale(String value) {
        this.convPrezziTotale = value;
    }

    /**
     * Recupera il valore della proprietÃ  incidenzaPercentuale.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncidenzaPercentuale() {
        return incidenzaPercentuale;
    }

    /**
     * Imposta il valore della proprietÃ  incidenzaPercentuale.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncidenzaPercentuale(String value) {
        this.incidenzaPercentuale = value;
    }

    /**
     * Recupera il valore della proprietÃ  aliquote.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAliquote() {
        return aliquote;
    }

    /**
     * Imposta il valore della proprietÃ  aliquote.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAliquote(String value) {
        this.aliquote = value;
    }

}
