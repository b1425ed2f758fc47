package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für RegielistePosition complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="RegielistePosition">
 *   <complexContent>
 *     <extension base="{http://www.dolomiten-software.eu/myava/project/2017}Position">
 *       <sequence>
 *         <element name="arbeitskategorie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="masse" type="{http://www.dolomiten-software.eu/myava/project/2017}MasseRegieliste" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegielistePosition", propOrder = {
    "arbeitskategorie",
    "masse"
})
public class RegielistePosition
    extends Position
{

    // arbeitskategorie and masse follow the inherited Position content in the output, since the
    // type extends Position.
    protected String arbeitskategorie;
    // masse holds MasseRegieliste items here, unlike the single string masse in Preisanalyse.
    protected List<MasseRegieliste> masse;

    /**
     * Ruft den Wert der arbeitskategorie-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getArbeitskategorie() {
        return arbeitskategorie;
    }

    /**
     * Legt den Wert der arbeitskategorie-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setArbeitskategorie(String value) {
        this.arbeitskategorie = value;
    }

    /**
     * Gets the value of the masse property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the masse property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMasse().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MasseRegieliste }
     *
     *
     * @return
     *     The value of the masse property.
     */
    public List<MasseRegieliste> getMasse() {
        if (masse == null) {
            masse = new ArrayList<MasseRegieliste>();
        }
        return this.masse;
    }

}
