package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für Regieliste complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="Regieliste">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="beschreibung" type="{http://www.dolomiten-software.eu/myava/project/2017}LanguageString" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="unternehmen" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/>
 *         <element name="leistung" type="{http://www.dolomiten-software.eu/myava/project/2017}RegielistePosition" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Regieliste", propOrder = {
    "beschreibung",
    "unternehmen",
    "leistung"
})
public class Regieliste {

    // Every element here is optional, so a Regieliste may hold only its id attribute.
    protected List<LanguageString> beschreibung;
    // xs:unsignedShort spans 0 to 65535, which does not fit a Java short, hence Integer. The
    // setter does no range check, so out-of-range values are written as they are.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer unternehmen;
    // The leistung list is typed RegielistePosition, which is not the LeistungPosition type that
    // Project uses under the same element name.
    protected List<RegielistePosition> leistung;
    // The id attribute has no namespace, so it is written unqualified. It is required by the
    // schema but not enforced without validation.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the beschreibung property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the beschreibung property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBeschreibung().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LanguageString }
     *
     *
     * @return
     *     The value of the beschreibung property.
     */
    public List<LanguageString> getBeschreibung() {
        if (beschreibung == null) {
            beschreibung = new ArrayList<LanguageString>();
        }
        return this.beschreibung;
    }

    /**
     * Ruft den Wert der unternehmen-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getUnternehmen() {
        return unternehmen;
    }

    /**
     * Legt den Wert der unternehmen-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setUnternehmen(Integer value) {
        this.unternehmen = value;
    }

    /**
     * Gets the value of the leistung property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the leistung property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLeistung().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RegielistePosition }
     *
     *
     * @return
     *     The value of the leistung property.
     */
    public List<RegielistePosition> getLeistung() {
        if (leistung == null) {
            leistung = new ArrayList<RegielistePosition>();
        }
        return this.leistung;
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
