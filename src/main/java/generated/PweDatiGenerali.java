package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         <element ref="{}PweDGProgetto" minOccurs="0"/>
 *         <element ref="{}PweDGCapitoliCategorie" minOccurs="0"/>
 *         <element ref="{}PweDGWBS" minOccurs="0"/>
 *         <element ref="{}PweDGModuli" minOccurs="0"/>
 *         <element ref="{}PweDGConfigurazione" minOccurs="0"/>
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
    "pweDGProgetto",
    "pweDGCapitoliCategorie",
    "pweDGWBS",
    "pweDGModuli",
    "pweDGConfigurazione"
})
@XmlRootElement(name = "PweDatiGenerali")
public class PweDatiGenerali {

    // All five sections are optional, so any getter may return null after unmarshalling a document
    // that omits that section.
    @XmlElement(name = "PweDGProgetto")
    protected PweDGProgetto pweDGProgetto;
    // Output order follows propOrder; reordering that list changes the element sequence and may
    // break validation against the schema.
    @XmlElement(name = "PweDGCapitoliCategorie")
    protected PweDGCapitoliCategorie pweDGCapitoliCategorie;
    @XmlElement(name = "PweDGWBS")
    protected PweDGWBS pweDGWBS;
    // The required markers inside child types are only enforced when the child itself is present.
    @XmlElement(name = "PweDGModuli")
    protected PweDGModuli pweDGModuli;
    @XmlElement(name = "PweDGConfigurazione")
    protected PweDGConfigurazione pweDGConfigurazione;

    /**
     * Recupera il valore della proprietÃ  pweDGProgetto.
     * 
     * @return
     *     possible object is
     *     {@link PweDGProgetto }
     *     
     */
    public PweDGProgetto getPweDGProgetto() {
        return pweDGProgetto;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGProgetto.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGProgetto }
     *     
     */
    public void setPweDGProgetto(PweDGProgetto value) {
        this.pweDGProgetto = value;
    }

    /**
     * Recupera il valore della proprietÃ  pweDGCapitoliCategorie.
     * 
     * @return
     *     possible object is
     *     {@link PweDGCapitoliCategorie }
     *     
     */
    public PweDGCapitoliCategorie getPweDGCapitoliCategorie() {
        return pweDGCapitoliCategorie;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGCapitoliCategorie.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGCapitoliCategorie }
     *     
     */
    public void setPweDGCapitoliCategorie(PweDGCapitoliCategorie value) {
        this.pweDGCapitoliCategorie = value;
    }

    /**
     * Recupera il valore della proprietÃ  pweDGWBS.
     * 
     * @return
     *     possible object is
     *     {@link PweDGWBS }
     *     
     */
    public PweDGWBS getPweDGWBS() {
        return pweDGWBS;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGWBS.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGWBS }
     *     
     */
    public void setPweDGWBS(PweDGWBS value) {
        this.pweDGWBS = value;
    }

    /**
     * Recupera il valore della proprietÃ  pweDGModuli.
     * 
     * @return
     *     possible object is
     *     {@link PweDGModuli }
     *     
     */
    public PweDGModuli getPweDGModuli() {
        return pweDGModuli;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGModuli.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGModuli }
     *     
     */
    public void setPweDGModuli(PweDGModuli value) {
        this.pweDGModuli = value;
    }

    /**
     * Recupera il valore della proprietÃ  pweDGConfigurazione.
     * 
     * @return
     *     possible object is
     *     {@link PweDGConfigurazione }
     *     
     */
    public PweDGConfigurazione getPweDGConfigurazione() {
        return pweDGConfigurazione;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGConfigurazione.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGConfigurazione }
     *     
     */
    public void setPweDGConfigurazione(PweDGConfigurazione value) {
        this.pweDGConfigurazione = value;
    }

}
