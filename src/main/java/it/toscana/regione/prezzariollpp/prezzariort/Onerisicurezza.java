package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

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
 *       &lt;attribute name="percentuale" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *       &lt;attribute name="valore" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "onerisicurezza")
public class Onerisicurezza {

    /**
     * Both attributes are required by the schema, but required = true only affects generated
     * schemas and validation; a missing attribute unmarshals to null.
     */
    @XmlAttribute(name = "percentuale", required = true)
    protected BigDecimal percentuale;
    /**
     * Typed as anySimpleType, so valore is kept as raw text rather than a number, unlike
     * percentuale; any numeric handling must parse it.
     */
    @XmlAttribute(name = "valore", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String valore;

    /**
     * Recupera il valore della proprietà percentuale.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getPercentuale() {
        return percentuale;
    }

    /**
     * Imposta il valore della proprietà percentuale.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setPercentuale(BigDecimal value) {
        this.percentuale = value;
    }

    /**
     * Recupera il valore della proprietà valore.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValore() {
        return valore;
    }

    /**
     * Imposta il valore della proprietà valore.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValore(String value) {
        this.valore = value;
    }

}
