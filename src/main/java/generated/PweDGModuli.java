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
 *         <element ref="{}PweDGAnalisi"/>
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
    "pweDGAnalisi"
})
@XmlRootElement(name = "PweDGModuli")
public class PweDGModuli {

    // Required element; the field is null after unmarshalling only if the input lacked it and
    // validation was off.
    @XmlElement(name = "PweDGAnalisi", required = true)
    protected PweDGAnalisi pweDGAnalisi;

    /**
     * Recupera il valore della proprietÃ  pweDGAnalisi.
     * 
     * @return
     *     possible object is
     *     {@link PweDGAnalisi }
     *     
     */
    public PweDGAnalisi getPweDGAnalisi() {
        return pweDGAnalisi;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGAnalisi.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGAnalisi }
     *     
     */
    public void setPweDGAnalisi(PweDGAnalisi value) {
        this.pweDGAnalisi = value;
    }

}
