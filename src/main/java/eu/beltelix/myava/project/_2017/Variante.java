package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für Variante complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="Variante">
 *   <complexContent>
 *     <extension base="{http://www.dolomiten-software.eu/myava/project/2017}Infos">
 *       <sequence>
 *         <element name="endstand" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="neupreisComposedIDs"/>
 *       </sequence>
 *       <attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Variante", propOrder = {
    "endstand",
    "neupreisComposedIDs"
})
public class Variante
    extends Infos
{

    // Primitive boolean, so a missing endstand element reads as false.
    protected boolean endstand;
    // @XmlList writes all entries whitespace-separated inside one element. An ID that contains
    // whitespace would come back as several entries after a round trip.
    @XmlList
    @XmlElement(required = true)
    protected List<String> neupreisComposedIDs;
    // The id attribute has no namespace and is written unqualified, unlike the qualified
    // formatVersion attributes.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Ruft den Wert der endstand-Eigenschaft ab.
     *
     */
    public boolean isEndstand() {
        return endstand;
    }

    /**
     * Legt den Wert der endstand-Eigenschaft fest.
     *
     */
    public void setEndstand(boolean value) {
        this.endstand = value;
    }

    /**
     * Gets the value of the neupreisComposedIDs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the neupreisComposedIDs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNeupreisComposedIDs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     * @return
     *     The value of the neupreisComposedIDs property.
     */
    public List<String> getNeupreisComposedIDs() {
        // The field is required in the schema. An empty list is written as one empty element
        // rather than being left out.
        if (neupreisComposedIDs == null) {
            neupreisComposedIDs = new ArrayList<String>();
        }
        return this.neupreisComposedIDs;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

}
