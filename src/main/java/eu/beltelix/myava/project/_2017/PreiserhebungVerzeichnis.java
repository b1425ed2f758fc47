package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="preisanalyse" type="{http://www.dolomiten-software.eu/myava/project/2017}Preisanalyse" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="formatVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preisanalyse"
})
@XmlRootElement(name = "preiserhebungVerzeichnis")
public class PreiserhebungVerzeichnis {

    // There is no minimum count, so a directory with zero preisanalyse entries is valid and
    // marshals as an empty root element.
    protected List<Preisanalyse> preisanalyse;
    // The attribute carries the package namespace and is written as a prefixed, qualified
    // attribute. The id attributes in Regieliste and Variante have no namespace and are written
    // unqualified.
    @XmlAttribute(name = "formatVersion", namespace = "http://www.dolomiten-software.eu/myava/project/2017", required = true)
    protected String formatVersion;

    /**
     * Gets the value of the preisanalyse property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the preisanalyse property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPreisanalyse().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Preisanalyse }
     *
     *
     * @return
     *     The value of the preisanalyse property.
     */
    public List<Preisanalyse> getPreisanalyse() {
        if (preisanalyse == null) {
            preisanalyse = new ArrayList<Preisanalyse>();
        }
        return this.preisanalyse;
    }

    /**
     * Ruft den Wert der formatVersion-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFormatVersion() {
        return formatVersion;
    }

    /**
     * Legt den Wert der formatVersion-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFormatVersion(String value) {
        this.formatVersion = value;
    }

}
