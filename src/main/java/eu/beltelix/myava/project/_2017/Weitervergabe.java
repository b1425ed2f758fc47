package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für Weitervergabe complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="Weitervergabe">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="bietergemeinschaft" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/>
 *         <element name="masse" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="subunternehmer" type="{http://www.w3.org/2001/XMLSchema}decimal" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Weitervergabe", propOrder = {
    "bietergemeinschaft",
    "masse",
    "subunternehmer"
})
public class Weitervergabe {

    // unsignedShort is mapped to Integer for the same reason as in Regieliste, and no range check
    // is done here either.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer bietergemeinschaft;
    // This masse is a decimal, not the string used in Preisanalyse, and is null when the element
    // is absent.
    protected BigDecimal masse;
    // Each subunternehmer value is written as its own repeated element, in list order.
    protected List<BigDecimal> subunternehmer;

    /**
     * Ruft den Wert der bietergemeinschaft-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getBietergemeinschaft() {
        return bietergemeinschaft;
    }

    /**
     * Legt den Wert der bietergemeinschaft-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setBietergemeinschaft(Integer value) {
        this.bietergemeinschaft = value;
    }

    /**
     * Ruft den Wert der masse-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getMasse() {
        return masse;
    }

    /**
     * Legt den Wert der masse-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setMasse(BigDecimal value) {
        this.masse = value;
    }

    /**
     * Gets the value of the subunternehmer property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subunternehmer property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubunternehmer().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BigDecimal }
     *
     *
     * @return
     *     The value of the subunternehmer property.
     */
    public List<BigDecimal> getSubunternehmer() {
        if (subunternehmer == null) {
            subunternehmer = new ArrayList<BigDecimal>();
        }
        return this.subunternehmer;
    }

}
