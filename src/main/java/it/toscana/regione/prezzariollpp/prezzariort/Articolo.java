package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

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
 *         &lt;element ref="{}tipo"/>
 *         &lt;element ref="{}capitolo"/>
 *         &lt;element ref="{}voce"/>
 *         &lt;element ref="{}articolo"/>
 *         &lt;element ref="{}um"/>
 *         &lt;element ref="{}prezzo"/>
 *         &lt;element ref="{}Analisi" minOccurs="0"/>
 *         &lt;element name="prezzosenzasgutil" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element ref="{}spesegenerali" minOccurs="0"/>
 *         &lt;element name="utilidiimpresa" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="codice" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tipo",
    "capitolo",
    "voce",
    "articolo",
    "um",
    "prezzo",
    "analisi",
    "prezzosenzasgutil",
    "spesegenerali",
    "utilidiimpresa"
})
@XmlRootElement(name = "Articolo")
public class Articolo {

    // Field access applies, and the required flags on these fields are not checked on read without
    // a schema, so any of them may be null.
    @XmlElement(required = true)
    protected String tipo;
    @XmlElement(required = true)
    protected String capitolo;
    @XmlElement(required = true)
    protected String voce;
    @XmlElement(required = true)
    protected String articolo;
    @XmlElement(required = true)
    protected String um;
    // Required by the schema, yet null when absent from unvalidated input. Check before use.
    @XmlElement(required = true)
    protected Prezzo prezzo;
    // Optional. It is null for articles that have no price analysis.
    @XmlElement(name = "Analisi")
    protected Analisi analisi;
    // These three fields have no @XmlElement annotation. The field names themselves become the
    // element names, so renaming a field changes the XML produced.
    protected BigDecimal prezzosenzasgutil;
    // This shares the Spesegenerali type with Analisi. The two are separate objects and may differ
    // or be null independently.
    protected Spesegenerali spesegenerali;
    // Optional decimal. BigDecimal keeps the scale written in the file, so "1.50" and "1.5" are
    // not equal() even though compareTo() returns 0.
    protected BigDecimal utilidiimpresa;
    // CollapsedStringAdapter trims the code and collapses inner whitespace runs on read. For
    // example, " A  1 " becomes "A 1". The NCName type is not checked unless a schema is used.
    @XmlAttribute(name = "codice", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String codice;

    /**
     * Recupera il valore della proprietà tipo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipo() {
        return tipo;
    }

    /**
     * Imposta il valore della proprietà tipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipo(String value) {
        this.tipo = value;
    }

    /**
     * Recupera il valore della proprietà capitolo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCapitolo() {
        return capitolo;
    }

    /**
     * Imposta il valore della proprietà capitolo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCapitolo(String value) {
        this.capitolo = value;
    }

    /**
     * Recupera il valore della proprietà voce.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVoce() {
        return voce;
    }

    /**
     * Imposta il valore della proprietà voce.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVoce(String value) {
        this.voce = value;
    }

    /**
     * Recupera il valore della proprietà articolo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArticolo() {
        return articolo;
    }

    /**
     * Imposta il valore della proprietà articolo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArticolo(String value) {
        this.articolo = value;
    }

    /**
     * Recupera il valore della proprietà um.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUm() {
        return um;
    }

    /**
     * Imposta il valore della proprietà um.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUm(String value) {
        this.um = value;
    }

    /**
     * Recupera il valore della proprietà prezzo.
     * 
     * @return
     *     possible object is
     *     {@link Prezzo }
     *     
     */
    public Prezzo getPrezzo() {
        return prezzo;
    }

    /**
     * Imposta il valore della proprietà prezzo.
     * 
     * @param value
     *     allowed object is
     *     {@link Prezzo }
     *     
     */
    public void setPrezzo(Prezzo value) {
        this.prezzo = value;
    }

    /**
     * Recupera il valore della proprietà analisi.
     * 
     * @return
     *     possible object is
     *     {@link Analisi }
     *     
     */
    public Analisi getAnalisi() {
        // Null when the article carries no analysis. Check before reading its fields.
        return analisi;
    }

    /**
     * Imposta il valore della proprietà analisi.
     * 
     * @param value
     *     allowed object is
     *     {@link Analisi }
     *     
     */
    public void setAnalisi(Analisi value) {
        this.analisi = value;
    }

    /**
     * Recupera il valore della proprietà prezzosenzasgutil.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPrezzosenzasgutil() {
        // May be null because the element is optional.
        return prezzosenzasgutil;
    }

    /**
     * Imposta il valore della proprietà prezzosenzasgutil.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPrezzosenzasgutil(BigDecimal value) {
        this.prezzosenzasgutil = value;
    }

    /**
     * Recupera il valore della proprietà spesegenerali.
     * 
     * @return
     *     possible object is
     *     {@link Spesegenerali }
     *     
     */
    public Spesegenerali getSpesegenerali() {
        return spesegenerali;
    }

    /**
     * Imposta il valore della proprietà spesegenerali.
     * 
     * @param value
     *     allowed object is
     *     {@link Spesegenerali }
     *     
     */
    public void setSpesegenerali(Spesegenerali value) {
        this.spesegenerali = value;
    }

    /**
     * Recupera il valore della proprietà utilidiimpresa.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUtilidiimpresa() {
        return utilidiimpresa;
    }

    /**
     * Imposta il valore della proprietà utilidiimpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUtilidiimpresa(BigDecimal value) {
        this.utilidiimpresa = value;
    }

    /**
     * Recupera il valore della proprietà codice.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodice() {
        // Returns the collapsed form, so it may differ in whitespace from the raw attribute text.
        return codice;
    }

    /**
     * Imposta il valore della proprietà codice.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodice(String value) {
        this.codice = value;
    }

}
