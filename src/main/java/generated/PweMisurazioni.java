package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="PweElencoPrezzi" minOccurs="0"/>
 *         &lt;element ref="PweVociComputo" minOccurs="0"/>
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
    "pweElencoPrezzi",
    "pweVociComputo"
})
@XmlRootElement(name = "PweMisurazioni")
public class PweMisurazioni {

    // Both children are optional (minOccurs 0). A getter returns null when the element was absent,
    // and a null field is simply not written on marshal.
    @XmlElement(name = "PweElencoPrezzi")
    protected PweElencoPrezzi pweElencoPrezzi;
    // The propOrder on the class writes PweElencoPrezzi before PweVociComputo, whatever order the
    // setters were called in.
    @XmlElement(name = "PweVociComputo")
    protected PweVociComputo pweVociComputo;

    /**
     * Recupera il valore della proprietà pweElencoPrezzi.
     * 
     * @return
     *     possible object is
     *     {@link PweElencoPrezzi }
     *     
     */
    public PweElencoPrezzi getPweElencoPrezzi() {
        // May be null. Check before calling getEPItem() on the result.
        return pweElencoPrezzi;
    }

    /**
     * Imposta il valore della proprietà pweElencoPrezzi.
     * 
     * @param value
     *     allowed object is
     *     {@link PweElencoPrezzi }
     *     
     */
    public void setPweElencoPrezzi(PweElencoPrezzi value) {
        this.pweElencoPrezzi = value;
    }

    /**
     * Recupera il valore della proprietà pweVociComputo.
     * 
     * @return
     *     possible object is
     *     {@link PweVociComputo }
     *     
     */
    public PweVociComputo getPweVociComputo() {
        // May be null when the document has no PweVociComputo element. Check before reading its
        // items.
        return pweVociComputo;
    }

    /**
     * Imposta il valore della proprietà pweVociComputo.
     * 
     * @param value
     *     allowed object is
     *     {@link PweVociComputo }
     *     
     */
    public void setPweVociComputo(PweVociComputo value) {
        this.pweVociComputo = value;
    }

}
