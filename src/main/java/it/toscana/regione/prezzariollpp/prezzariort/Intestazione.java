package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}dettaglio"/>
 *         &lt;element ref="{}copyright"/>
 *       &lt;/sequence>
 *       &lt;attribute name="autore" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="versione" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dettaglio",
    "copyright"
})
@XmlRootElement(name = "intestazione")
public class Intestazione {

    @XmlElement(required = true)
    protected Dettaglio dettaglio;
    @XmlElement(required = true)
    protected Copyright copyright;
    // autore is untyped text. versione is a decimal, so a value such as "1.10" keeps its scale and
    // is not equal() to "1.1".
    @XmlAttribute(name = "autore", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String autore;
    @XmlAttribute(name = "versione", required = true)
    protected BigDecimal versione;

    /**
     * Recupera il valore della proprietà dettaglio.
     * 
     * @return
     *     possible object is
     *     {@link Dettaglio }
     *     
     */
    public Dettaglio getDettaglio() {
        // May be null. Check before reading anno or area.
        return dettaglio;
    }

    /**
     * Imposta il valore della proprietà dettaglio.
     * 
     * @param value
     *     allowed object is
     *     {@link Dettaglio }
     *     
     */
    public void setDettaglio(Dettaglio value) {
        this.dettaglio = value;
    }

    /**
     * Recupera il valore della proprietà copyright.
     * 
     * @return
     *     possible object is
     *     {@link Copyright }
     *     
     */
    public Copyright getCopyright() {
        // May be null when the element is missing.
        return copyright;
    }

    /**
     * Imposta il valore della proprietà copyright.
     * 
     * @param value
     *     allowed object is
     *     {@link Copyright }
     *     
     */
    public void setCopyright(Copyright value) {
        this.copyright = value;
    }

    /**
     * Recupera il valore della proprietà autore.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutore() {
        return autore;
    }

    /**
     * Imposta il valore della proprietà autore.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutore(String value) {
        this.autore = value;
    }

    /**
     * Recupera il valore della proprietà versione.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVersione() {
        // May be null. Compare versions with compareTo(), not equals(), because equals() also
        // compares scale.
        return versione;
    }

    /**
     * Imposta il valore della proprietà versione.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVersione(BigDecimal value) {
        this.versione = value;
    }

}
