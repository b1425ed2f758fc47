package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="relation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="infos" type="{http://www.dolomiten-software.eu/myava/project/2017}Infos"/>
 *         <element name="contact" type="{http://www.dolomiten-software.eu/myava/project/2017}Contact"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "relation",
    "infos",
    "contact"
})
@XmlRootElement(name = "projectContact")
public class ProjectContact {

    // All three elements are required and must appear in the order relation, infos, contact, as
    // fixed by propOrder.
    @XmlElement(required = true)
    protected String relation;
    // infos is typed as the Infos class itself. A subclass instance such as Variante assigned here
    // would be written with an xsi:type marker, if JAXB knows that subclass.
    @XmlElement(required = true)
    protected Infos infos;
    @XmlElement(required = true)
    protected Contact contact;

    /**
     * Ruft den Wert der relation-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRelation() {
        return relation;
    }

    /**
     * Legt den Wert der relation-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRelation(String value) {
        this.relation = value;
    }

    /**
     * Ruft den Wert der infos-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Infos }
     *
     */
    public Infos getInfos() {
        return infos;
    }

    /**
     * Legt den Wert der infos-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Infos }
     *
     */
    public void setInfos(Infos value) {
        this.infos = value;
    }

    /**
     * Ruft den Wert der contact-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Contact }
     *
     */
    public Contact getContact() {
        return contact;
    }

    /**
     * Legt den Wert der contact-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Contact }
     *
     */
    public void setContact(Contact value) {
        this.contact = value;
    }

}
