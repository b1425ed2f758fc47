package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>Java class for mebe-formelergebnis.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mebe-formelergebnis.type", propOrder = {
    "rechenansatz",
    "formel",
    "ergebnis",
    "variable"
})
public class MebeFormelergebnisType {

    // Optional explanation of how the result was obtained; it comes before formel in element
    // order.
    protected MebeRechenansatzType rechenansatz;
    protected FormelType formel;
    // The only required element; formel and rechenansatz may both be missing, leaving just the
    // number.
    @XmlElement(required = true)
    protected BigDecimal ergebnis;
    // CollapsedStringAdapter trims the value and squeezes inner whitespace, so " a  b " is read as
    // "a b".
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String variable;

    /**
     * Gets the value of the rechenansatz property.
     * 
     * @return
     *     possible object is
     *     {@link MebeRechenansatzType }
     *     
     */
    public MebeRechenansatzType getRechenansatz() {
        return rechenansatz;
    }

    /**
     * Sets the value of the rechenansatz property.
     * 
     * @param value
     *     allowed object is
     *     {@link MebeRechenansatzType }
     *     
     */
    public void setRechenansatz(MebeRechenansatzType value) {
        this.rechenansatz = value;
    }

    /**
     * Gets the value of the formel property.
     * 
     * @return
     *     possible object is
     *     {@link FormelType }
     *     
     */
    public FormelType getFormel() {
        return formel;
    }

    /**
     * Sets the value of the formel property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormelType }
     *     
     */
    public void setFormel(FormelType value) {
        this.formel = value;
    }

    /**
     * Gets the value of the ergebnis property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getErgebnis() {
        return ergebnis;
    }

    /**
     * Sets the value of the ergebnis property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setErgebnis(BigDecimal value) {
        this.ergebnis = value;
    }

    /**
     * Gets the value of the variable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariable() {
        return variable;
    }

    /**
     * Sets the value of the variable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariable(String value) {
        this.variable = value;
    }

}
