package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.math.BigInteger;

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
 *       &lt;attribute name="percentuale" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="valore" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "utileimpresa")
public class Utileimpresa {

    /**
     * percentuale is xs:integer here, so a fractional value such as 10.5 fails conversion, unlike
     * the decimal percentuale in Spesegenerali and Onerisicurezza.
     */
    @XmlAttribute(name = "percentuale", required = true)
    protected BigInteger percentuale;
    @XmlAttribute(name = "valore", required = true)
    protected BigDecimal valore;

    /**
     * Recupera il valore della proprietà percentuale.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getPercentuale() {
        return percentuale;
    }

    /**
     * Imposta il valore della proprietà percentuale.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setPercentuale(BigInteger value) {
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
