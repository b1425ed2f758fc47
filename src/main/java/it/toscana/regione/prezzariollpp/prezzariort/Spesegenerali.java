package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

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
 *       &lt;simpleContent>
 *         &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *           &lt;attribute name="percentuale" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *           &lt;attribute name="valore" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *         &lt;/extension>
 *       &lt;/simpleContent>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "spesegenerali")
public class Spesegenerali {

    // Text body and two optional decimal attributes; both percentuale and valore can be absent and
    // then read back as null.
    @XmlValue
    protected String content;
    // percentuale here is a decimal, so fractional values such as 12.5 are accepted.
    @XmlAttribute(name = "percentuale")
    protected BigDecimal percentuale;
    @XmlAttribute(name = "valore")
    protected BigDecimal valore;

    /**
     * Recupera il valore della proprietà content.
     *
     * @return possible object is {@link String }
     *
     */
    public String getContent() {
        return content;
    }

    /**
     * Imposta il valore della proprietà content.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setContent(String value) {
        this.content = value;
    }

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
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getValore() {
        return valore;
    }

    /**
     * Imposta il valore della proprietà valore.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setValore(BigDecimal value) {
        this.valore = value;
    }

}
