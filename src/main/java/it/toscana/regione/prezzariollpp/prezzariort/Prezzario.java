package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd}intestazione"/>
 *         &lt;element ref="{http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd}Contenuto"/>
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
    "intestazione",
    "contenuto"
})
@XmlRootElement(name = "Prezzario")
public class Prezzario {

    // Fields bind by direct access, and propOrder fixes intestazione before Contenuto on output,
    // matching the schema sequence.
    @XmlElement(required = true)
    protected Intestazione intestazione;
    // The element name has a capital C, unlike the field; the explicit name keeps the XML name
    // "Contenuto".
    @XmlElement(name = "Contenuto", required = true)
    protected Contenuto contenuto;

    /**
     * Recupera il valore della proprietà intestazione.
     *
     * @return possible object is {@link Intestazione }
     *
     */
    public Intestazione getIntestazione() {
        return intestazione;
    }

    /**
     * Imposta il valore della proprietà intestazione.
     *
     * @param value allowed object is {@link Intestazione }
     *
     */
    public void setIntestazione(Intestazione value) {
        this.intestazione = value;
    }

    /**
     * Recupera il valore della proprietà contenuto.
     *
     * @return possible object is {@link Contenuto }
     *
     */
    public Contenuto getContenuto() {
        return contenuto;
    }

    /**
     * Imposta il valore della proprietà contenuto.
     *
     * @param value allowed object is {@link Contenuto }
     *
     */
    public void setContenuto(Contenuto value) {
        this.contenuto = value;
    }

}
