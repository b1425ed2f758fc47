package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{}vocedettaglio" maxOccurs="unbounded"/>
 *         &lt;element ref="{}totaleparziale"/>
 *         &lt;element ref="{}spesegenerali"/>
 *         &lt;element ref="{}onerisicurezza"/>
 *         &lt;element ref="{}utileimpresa"/>
 *         &lt;element ref="{}prezzo"/>
 *         &lt;element ref="{}incidenzamanodopera"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "vocedettaglio",
    "totaleparziale",
    "spesegenerali",
    "onerisicurezza",
    "utileimpresa",
    "prezzo",
    "incidenzamanodopera"
})
@XmlRootElement(name = "Analisi")
public class Analisi {

    // The schema requires at least one vocedettaglio. JAXB leaves the field null when none is read
    // and does not reject the document without validation.
    @XmlElement(required = true)
    protected List<Vocedettaglio> vocedettaglio;
    // The summary elements are all required by the schema, but each still comes back null if it is
    // missing from unvalidated input. The propOrder fixes their output order after the detail
    // lines: totaleparziale, spesegenerali, onerisicurezza, utileimpresa, prezzo,
    // incidenzamanodopera.
    @XmlElement(required = true)
    protected Totaleparziale totaleparziale;
    @XmlElement(required = true)
    protected Spesegenerali spesegenerali;
    @XmlElement(required = true)
    protected Onerisicurezza onerisicurezza;
    @XmlElement(required = true)
    protected Utileimpresa utileimpresa;
    // This is the same Prezzo type as the one on Articolo, and it is written as a separate
    // element. Nothing here keeps the two values equal.
    @XmlElement(required = true)
    protected Prezzo prezzo;
    // The percentage and the value are stored independently. Neither is derived from the other or
    // from the total in this class.
    @XmlElement(required = true)
    protected Incidenzamanodopera incidenzamanodopera;

    /**
     * Gets the value of the vocedettaglio property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vocedettaglio property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVocedettaglio().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Vocedettaglio }
     * 
     * 
     * @return
     *     The value of the vocedettaglio property.
     */
    public List<Vocedettaglio> getVocedettaglio() {
        // Lazy initialisation means this getter never returns null.
        if (vocedettaglio == null) {
            vocedettaglio = new ArrayList<Vocedettaglio>();
        }
        // The live list is returned. Items appended here appear in the output in list order.
        return this.vocedettaglio;
    }

    /**
     * Recupera il valore della proprietà totaleparziale.
     * 
     * @return
     *     possible object is
     *     {@link Totaleparziale }
     *     
     */
    public Totaleparziale getTotaleparziale() {
        // May be null when the element is missing and input was not validated.
        return totaleparziale;
    }

    /**
     * Imposta il valore della proprietà totaleparziale.
     * 
     * @param value
     *     allowed object is
     *     {@link Totaleparziale }
     *     
     */
    public void setTotaleparziale(Totaleparziale value) {
        this.totaleparziale = value;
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
     * Recupera il valore della proprietà onerisicurezza.
     * 
     * @return
     *     possible object is
     *     {@link Onerisicurezza }
     *     
     */
    public Onerisicurezza getOnerisicurezza() {
        return onerisicurezza;
    }

    /**
     * Imposta il valore della proprietà onerisicurezza.
     * 
     * @param value
     *     allowed object is
     *     {@link Onerisicurezza }
     *     
     */
    public void setOnerisicurezza(Onerisicurezza value) {
        this.onerisicurezza = value;
    }

    /**
     * Recupera il valore della proprietà utileimpresa.
     * 
     * @return
     *     possible object is
     *     {@link Utileimpresa }
     *     
     */
    public Utileimpresa getUtileimpresa() {
        return utileimpresa;
    }

    /**
     * Imposta il valore della proprietà utileimpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link Utileimpresa }
     *     
     */
    public void setUtileimpresa(Utileimpresa value) {
        this.utileimpresa = value;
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
        // May be null. This value is not computed from the other fields.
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
     * Recupera il valore della proprietà incidenzamanodopera.
     * 
     * @return
     *     possible object is
     *     {@link Incidenzamanodopera }
     *     
     */
    public Incidenzamanodopera getIncidenzamanodopera() {
        return incidenzamanodopera;
    }

    /**
     * Imposta il valore della proprietà incidenzamanodopera.
     * 
     * @param value
     *     allowed object is
     *     {@link Incidenzamanodopera }
     *     
     */
    public void setIncidenzamanodopera(Incidenzamanodopera value) {
        this.incidenzamanodopera = value;
    }

}
