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
@XmlRootElement(name = "prezzo")
public class Prezzo {

    // The text body maps to content while valore is an optional attribute, so either may be null;
    // the body text is not parsed as a number.
    @XmlValue
    protected String content;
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
