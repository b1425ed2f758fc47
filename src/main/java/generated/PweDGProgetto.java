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
 *         <element ref="{}PweDGDatiGenerali"/>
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
    "pweDGDatiGenerali"
})
@XmlRootElement(name = "PweDGProgetto")
public class PweDGProgetto {

    // Required element; the field is null after unmarshalling only if the input lacked it and
    // validation was off.
    @XmlElement(name = "PweDGDatiGenerali", required = true)
    protected PweDGDatiGenerali pweDGDatiGenerali;

    /**
     * Recupera il valore della proprietÃ  pweDGDatiGenerali.
     * 
     * @return
     *     possible object is
     *     {@link PweDGDatiGenerali }
     *     
     */
    public PweDGDatiGenerali getPweDGDatiGenerali() {
        return pweDGDatiGenerali;
    }

    /**
     * Imposta il valore della proprietÃ  pweDGDatiGenerali.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGDatiGenerali }
     *     
     */
    public void setPweDGDatiGenerali(PweDGDatiGenerali value) {
        this.pweDGDatiGenerali = value;
    }

}
