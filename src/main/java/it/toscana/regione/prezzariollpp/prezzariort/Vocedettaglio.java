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
import java.math.BigInteger;

/**
 * <p>
 * Java classe per anonymous complex type.
 *
 * <p>
 * Il seguente frammento di schema specifica il contenuto come previsto nella
 * classe.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd}descrizione"/>
 *       &lt;/sequence>
 *       &lt;attribute name="codice" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="importo" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="ordine" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="prezzo" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="quantita" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="tipo" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="udm" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "descrizione"
})
@XmlRootElement(name = "vocedettaglio")
public class Vocedettaglio {

    // The description is a child element, while every other property is an attribute; propOrder
    // lists only this element.
    @XmlElement(required = true)
    protected String descrizione;
    // CollapsedStringAdapter trims and collapses internal whitespace on unmarshal, so "  A  B "
    // becomes "A B" before it is stored.
    @XmlAttribute(name = "codice", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String codice;
    // importo, prezzo and quantita are separate attributes; the code stores them as read and never
    // computes one from the others.
    @XmlAttribute(name = "importo", required = true)
    protected BigDecimal importo;
    // ordine uses BigInteger to cover the unbounded xs:integer range without overflow.
    @XmlAttribute(name = "ordine", required = true)
    protected BigInteger ordine;
    @XmlAttribute(name = "prezzo", required = true)
    protected BigDecimal prezzo;
    @XmlAttribute(name = "quantita", required = true)
    protected BigDecimal quantita;
    // tipo is collapsed the same way as codice, so whitespace around it is dropped on input.
    @XmlAttribute(name = "tipo", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String tipo;
    // udm is anySimpleType and has no adapter, so its whitespace is kept exactly as written.
    @XmlAttribute(name = "udm", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String udm;

    /**
     * Recupera il valore della proprietà descrizione.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescrizione() {
        return descrizione;
    }

    /**
     * Imposta il valore della proprietà descrizione.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescrizione(String value) {
        this.descrizione = value;
    }

    /**
     * Recupera il valore della proprietà codice.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCodice() {
        return codice;
    }

    /**
     * Imposta il valore della proprietà codice.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCodice(String value) {
        this.codice = value;
    }

    /**
     * Recupera il valore della proprietà importo.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImporto() {
        return importo;
    }

    /**
     * Imposta il valore della proprietà importo.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImporto(BigDecimal value) {
        this.importo = value;
    }

    /**
     * Recupera il valore della proprietà ordine.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getOrdine() {
        return ordine;
    }

    /**
     * Imposta il valore della proprietà ordine.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setOrdine(BigInteger value) {
        this.ordine = value;
    }

    /**
     * Recupera il valore della proprietà prezzo.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getPrezzo() {
        return prezzo;
    }

    /**
     * Imposta il valore della proprietà prezzo.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setPrezzo(BigDecimal value) {
        this.prezzo = value;
    }

    /**
     * Recupera il valore della proprietà quantita.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getQuantita() {
        return quantita;
    }

    /**
     * Imposta il valore della proprietà quantita.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setQuantita(BigDecimal value) {
        this.quantita = value;
    }

    /**
     * Recupera il valore della proprietà tipo.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTipo() {
        return tipo;
    }

    /**
     * Imposta il valore della proprietà tipo.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTipo(String value) {
        this.tipo = value;
    }

    /**
     * Recupera il valore della proprietà udm.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUdm() {
        return udm;
    }

    /**
     * Imposta il valore della proprietà udm.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUdm(String value) {
        this.udm = value;
    }

}
