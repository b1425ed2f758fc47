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
 *         <element ref="{}PweDGConfigNumeri"/>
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
    "pweDGConfigNumeri"
})
@XmlRootElement(name = "PweDGConfigurazione")
public class PweDGConfigurazione {

    // Required by the schema, yet the field stays null when the element is missing and no
    // validation schema is set on the unmarshaller.
    @XmlElement(name = "PweDGConfigNumeri", required = true)
    protected PweDGConfigNumeri pweDGConfigNumeri;

    /**
     * Recupera il valore della proprietà pweDGConfigNumeri.
     * 
     * @return
     *     possible object is
     *     {@link PweDGConfigNumeri }
     *     
     */
    public PweDGConfigNumeri getPweDGConfigNumeri() {
        return pweDGConfigNumeri;
    }

    /**
     * Imposta il valore della proprietà pweDGConfigNumeri.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDGConfigNumeri }
     *     
     */
    public void setPweDGConfigNumeri(PweDGConfigNumeri value) {
        this.pweDGConfigNumeri = value;
    }

}
