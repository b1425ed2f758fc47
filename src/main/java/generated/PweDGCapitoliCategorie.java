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
 *         <element ref="{}PweDGSuperCapitoli" minOccurs="0"/>
 *         <element ref="{}PweDGCapitoli" minOccurs="0"/>
 *         <element ref="{}PweDGSubCapitoli" minOccurs="0"/>
 *         <element ref="{}PweDGSuperCategorie" minOccurs="0"/>
 *         <element ref="{}PweDGCategorie" minOccurs="0"/>
 *         <element ref="{}PweDGSubCategorie" minOccurs="0"/>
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
    "pweDGSuperCapitoli",
    "pweDGCapitoli",
    "pweDGSubCapitoli",
    "pweDGSuperCategorie",
    "pweDGCategorie",
    "pweDGSubCategorie"
})
@XmlRootElement(name = "PweDGCapitoliCategorie")
public class PweDGCapitoliCategorie {

    // The schema marks every child here as optional, so after unmarshalling any of these six
    // fields may be null when its element was absent; callers must null-check each getter.
    @XmlElement(name = "PweDGSuperCapitoli")
    protected PweDGSuperCapitoli pweDGSuperCapitoli;
    // Field order is fixed by propOrder, not by declaration; JAXB writes the children in that
    // listed sequence, which must match the schema sequence for output to validate.
    @XmlElement(name = "PweDGCapitoli")
    protected PweDGCapitoli pweDGCapitoli;
    // Setting a field to null drops the element from marshalled output, which the minOccurs="0"
    // schema allows.
    @XmlElement(name = "PweDGSubCapitoli")
    protected PweDGSubCapitoli pweDGSubCapitoli;
    // The category branch mirrors the chapter branch; each of the three levels is held in its own
    // wrapper object rather than in a single list.
    @XmlElement(name = "PweDGSuperCategorie")
    protected PweDGSuperCategorie pweDGSuperCategorie;
    // Only one PweDGCategorie element is allowed here, since the schema gives no maxOccurs above
    // one.
    @XmlElement(name = "PweDGCategorie")
    protected PweDGCategorie pweDGCategorie;
    // Renaming a field without updating propOrder makes the JAXB context fail to build, because
    // propOrder lists Java field names.
    @XmlElement(name = "PweDGSubCategorie")
    protected PweDGSubCategorie pweDGSubCategorie;

    /**
     * Recupera il valore della proprietà pweDGSuperCapitoli.
     * 
     * @return
     *     possible object is
     *     {@link PweDGSuperCapitoli }
     *     
     */
    public PweDGSuperCapitoli getPweDGSuperCapitoli() {
        return pweDGSuperCapitoli;
    }

    /**
     * Imposta il valore della proprietà pweDGSuperCapitoli.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGSuperCapitoli }
     *     
     */
    public void setPweDGSuperCapitoli(PweDGSuperCapitoli value) {
        this.pweDGSuperCapitoli = value;
    }

    /**
     * Recupera il valore della proprietà pweDGCapitoli.
     * 
     * @return
     *     possible object is
     *     {@link PweDGCapitoli }
     *     
     */
    public PweDGCapitoli getPweDGCapitoli() {
        return pweDGCapitoli;
    }

    /**
     * Imposta il valore della proprietà pweDGCapitoli.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGCapitoli }
     *     
     */
    public void setPweDGCapitoli(PweDGCapitoli value) {
        this.pweDGCapitoli = value;
    }

    /**
     * Recupera il valore della proprietà pweDGSubCapitoli.
     * 
     * @return
     *     possible object is
     *     {@link PweDGSubCapitoli }
     *     
     */
    public PweDGSubCapitoli getPweDGSubCapitoli() {
        return pweDGSubCapitoli;
    }

    /**
     * Imposta il valore della proprietà pweDGSubCapitoli.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGSubCapitoli }
     *     
     */
    public void setPweDGSubCapitoli(PweDGSubCapitoli value) {
        this.pweDGSubCapitoli = value;
    }

    /**
     * Recupera il valore della proprietà pweDGSuperCategorie.
     * 
     * @return
     *     possible object is
     *     {@link PweDGSuperCategorie }
     *     
     */
    public PweDGSuperCategorie getPweDGSuperCategorie() {
        return pweDGSuperCategorie;
    }

    /**
     * Imposta il valore della proprietà pweDGSuperCategorie.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGSuperCategorie }
     *     
     */
    public void setPweDGSuperCategorie(PweDGSuperCategorie value) {
        this.pweDGSuperCategorie = value;
    }

    /**
     * Recupera il valore della proprietà pweDGCategorie.
     * 
     * @return
     *     possible object is
     *     {@link PweDGCategorie }
     *     
     */
    public PweDGCategorie getPweDGCategorie() {
        return pweDGCategorie;
    }

    /**
     * Imposta il valore della proprietà pweDGCategorie.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGCategorie }
     *     
     */
    public void setPweDGCategorie(PweDGCategorie value) {
        this.pweDGCategorie = value;
    }

    /**
     * Recupera il valore della proprietà pweDGSubCategorie.
     * 
     * @return
     *     possible object is
     *     {@link PweDGSubCategorie }
     *     
     */
    public PweDGSubCategorie getPweDGSubCategorie() {
        return pweDGSubCategorie;
    }

    /**
     * Imposta il valore della proprietà pweDGSubCategorie.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGSubCategorie }
     *     
     */
    public void setPweDGSubCategorie(PweDGSubCategorie value) {
        this.pweDGSubCategorie = value;
    }

}
