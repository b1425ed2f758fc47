package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         <element name="metaInformation" type="{http://www.dolomiten-software.eu/myava/project/2017}Infos"/>
 *         <element name="richtpreis" type="{http://www.dolomiten-software.eu/myava/project/2017}RichtpreisPosition" maxOccurs="unbounded"/>
 *       </sequence>
 *       <attribute name="formatVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "metaInformation",
    "richtpreis"
})
@XmlRootElement(name = "richtpreisVerzeichnis")
public class RichtpreisVerzeichnis {

    // metaInformation is typed Infos, so an instance of a subclass would be written with an
    // xsi:type marker.
    @XmlElement(required = true)
    protected Infos metaInformation;
    // The schema requires at least one top-level richtpreis. Nested entries hang below these roots
    // through RichtpreisPosition.getRichtpreis().
    @XmlElement(required = true)
    protected List<RichtpreisPosition> richtpreis;
    // Qualified with the package namespace like the other formatVersion attributes; required by
    // the schema only.
    @XmlAttribute(name = "formatVersion", namespace = "http://www.dolomiten-software.eu/myava/project/2017", required = true)
    protected String formatVersion;

    /**
     * Ruft den Wert der metaInformation-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Infos }
     *
     */
    public Infos getMetaInformation() {
        return metaInformation;
    }

    /**
     * Legt den Wert der metaInformation-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Infos }
     *
     */
    public void setMetaInformation(Infos value) {
        this.metaInformation = value;
    }

    /**
     * Gets the value of the richtpreis property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the richtpreis property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRichtpreis().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RichtpreisPosition }
     *
     *
     * @return
     *     The value of the richtpreis property.
     */
    public List<RichtpreisPosition> getRichtpreis() {
        if (richtpreis == null) {
            richtpreis = new ArrayList<RichtpreisPosition>();
        }
        return this.richtpreis;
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
