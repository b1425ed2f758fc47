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
 *         <element name="information" type="{http://www.dolomiten-software.eu/myava/project/2017}Information"/>
 *         <element name="bauteil" type="{http://www.dolomiten-software.eu/myava/project/2017}Bauteil" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="leistung" type="{http://www.dolomiten-software.eu/myava/project/2017}LeistungPosition" maxOccurs="unbounded"/>
 *         <element name="angebot" type="{http://www.dolomiten-software.eu/myava/project/2017}Angebot" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="abrechnung" type="{http://www.dolomiten-software.eu/myava/project/2017}Abrechnung"/>
 *       </sequence>
 *       <attribute name="formatVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="lastUser" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "information",
    "bauteil",
    "leistung",
    "angebot",
    "abrechnung"
})
@XmlRootElement(name = "project")
public class Project {

    // required=true shapes the schema and how null is handled on output. JAXB does not reject a
    // document missing this element unless a Schema is set on the unmarshaller.
    @XmlElement(required = true)
    protected Information information;
    protected List<Bauteil> bauteil;
    // The schema demands at least one leistung entry (maxOccurs unbounded with no minOccurs), but
    // an empty list still marshals without error when no validation is configured.
    @XmlElement(required = true)
    protected List<LeistungPosition> leistung;
    protected List<Angebot> angebot;
    @XmlElement(required = true)
    protected Abrechnung abrechnung;
    // Only this attribute is required. lastUser may be null and is then left out of the output.
    @XmlAttribute(name = "formatVersion", namespace = "http://www.dolomiten-software.eu/myava/project/2017", required = true)
    protected String formatVersion;
    @XmlAttribute(name = "lastUser", namespace = "http://www.dolomiten-software.eu/myava/project/2017")
    protected String lastUser;

    /**
     * Ruft den Wert der information-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Information }
     *
     */
    public Information getInformation() {
        return information;
    }

    /**
     * Legt den Wert der information-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Information }
     *
     */
    public void setInformation(Information value) {
        this.information = value;
    }

    /**
     * Gets the value of the bauteil property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bauteil property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBauteil().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Bauteil }
     *
     *
     * @return
     *     The value of the bauteil property.
     */
    public List<Bauteil> getBauteil() {
        if (bauteil == null) {
            bauteil = new ArrayList<Bauteil>();
        }
        return this.bauteil;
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
     * {@link LeistungPosition }
     *
     *
     * @return
     *     The value of the leistung property.
     */
    public List<LeistungPosition> getLeistung() {
        // The list is created lazily. Under field access an untouched null list marshals as no
        // elements, never as an empty wrapper.
        if (leistung == null) {
            leistung = new ArrayList<LeistungPosition>();
        }
        return this.leistung;
    }

    /**
     * Gets the value of the angebot property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the angebot property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAngebot().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Angebot }
     *
     *
     * @return
     *     The value of the angebot property.
     */
    public List<Angebot> getAngebot() {
        if (angebot == null) {
            angebot = new ArrayList<Angebot>();
        }
        return this.angebot;
    }

    /**
     * Ruft den Wert der abrechnung-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Abrechnung }
     *
     */
    public Abrechnung getAbrechnung() {
        return abrechnung;
    }

    /**
     * Legt den Wert der abrechnung-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Abrechnung }
     *
     */
    public void setAbrechnung(Abrechnung value) {
        this.abrechnung = value;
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

    /**
     * Ruft den Wert der lastUser-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLastUser() {
        return lastUser;
    }

    /**
     * Legt den Wert der lastUser-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLastUser(String value) {
        this.lastUser = value;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <extension base="{http://www.dolomiten-software.eu/myava/project/2017}Infos">
     *       <sequence>
     *         <element name="projectContact" type="{http://www.dolomiten-software.eu/myava/project/2017}ProjectContact" maxOccurs="unbounded"/>
     *         <element name="neupreis" type="{http://www.dolomiten-software.eu/myava/project/2017}LeistungPosition" maxOccurs="unbounded"/>
     *         <element name="neupreisProtokoll" type="{http://www.dolomiten-software.eu/myava/project/2017}NeupreisProtokoll" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="variante" type="{http://www.dolomiten-software.eu/myava/project/2017}Variante" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="massbuch" type="{http://www.dolomiten-software.eu/myava/project/2017}MassbuchPosition" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="regieliste" type="{http://www.dolomiten-software.eu/myava/project/2017}Regieliste" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="vorschuss" type="{http://www.dolomiten-software.eu/myava/project/2017}ZusatzAbzug" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="baufortschritt" type="{http://www.dolomiten-software.eu/myava/project/2017}Baufortschritt" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="preisrevision" type="{http://www.dolomiten-software.eu/myava/project/2017}Preisrevision" maxOccurs="unbounded" minOccurs="0"/>
     *         <element name="dokument" type="{http://www.dolomiten-software.eu/myava/project/2017}Dokument" maxOccurs="unbounded" minOccurs="0"/>
     *       </sequence>
     *     </extension>
     *   </complexContent>
     * </complexType>
     * }</pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "projectContact",
        "neupreis",
        "neupreisProtokoll",
        "variante",
        "massbuch",
        "regieliste",
        "vorschuss",
        "baufortschritt",
        "preisrevision",
        "dokument"
    })
    public static class Abrechnung
        extends Infos
    {

        // Abrechnung extends Infos, so the inherited Infos elements are written before this
        // sequence. propOrder lists only the fields declared here.
        @XmlElement(required = true)
        protected List<ProjectContact> projectContact;
        // The required lists projectContact and neupreis need at least one item to satisfy the
        // schema. An empty list is still written without complaint when validation is off.
        @XmlElement(required = true)
        protected List<LeistungPosition> neupreis;
        protected List<NeupreisProtokoll> neupreisProtokoll;
        protected List<Variante> variante;
        protected List<MassbuchPosition> massbuch;
        protected List<Regieliste> regieliste;
        // The vorschuss element is mapped to ZusatzAbzug items; the element name and the Java type
        // differ on purpose, so renaming one does not rename the other.
        protected List<ZusatzAbzug> vorschuss;
        protected List<Baufortschritt> baufortschritt;
        protected List<Preisrevision> preisrevision;
        protected List<Dokument> dokument;

        /**
         * Gets the value of the projectContact property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the projectContact property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getProjectContact().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProjectContact }
         *
         *
         * @return
         *     The value of the projectContact property.
         */
        public List<ProjectContact> getProjectContact() {
            // Each getter returns the live backing list. Callers must mutate through it because
            // there is no setter for list properties.
            if (projectContact == null) {
                projectContact = new ArrayList<ProjectContact>();
            }
            return this.projectContact;
        }

        /**
         * Gets the value of the neupreis property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the neupreis property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getNeupreis().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LeistungPosition }
         *
         *
         * @return
         *     The value of the neupreis property.
         */
        public List<LeistungPosition> getNeupreis() {
            if (neupreis == null) {
                neupreis = new ArrayList<LeistungPosition>();
            }
            return this.neupreis;
        }

        /**
         * Gets the value of the neupreisProtokoll property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the neupreisProtokoll property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getNeupreisProtokoll().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link NeupreisProtokoll }
         *
         *
         * @return
         *     The value of the neupreisProtokoll property.
         */
        public List<NeupreisProtokoll> getNeupreisProtokoll() {
            if (neupreisProtokoll == null) {
                neupreisProtokoll = new ArrayList<NeupreisProtokoll>();
            }
            return this.neupreisProtokoll;
        }

        /**
         * Gets the value of the variante property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the variante property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVariante().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Variante }
         *
         *
         * @return
         *     The value of the variante property.
         */
        public List<Variante> getVariante() {
            if (variante == null) {
                variante = new ArrayList<Variante>();
            }
            return this.variante;
        }

        /**
         * Gets the value of the massbuch property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the massbuch property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getMassbuch().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link MassbuchPosition }
         *
         *
         * @return
         *     The value of the massbuch property.
         */
        public List<MassbuchPosition> getMassbuch() {
            if (massbuch == null) {
                massbuch = new ArrayList<MassbuchPosition>();
            }
            return this.massbuch;
        }

        /**
         * Gets the value of the regieliste property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the regieliste property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getRegieliste().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Regieliste }
         *
         *
         * @return
         *     The value of the regieliste property.
         */
        public List<Regieliste> getRegieliste() {
            if (regieliste == null) {
                regieliste = new ArrayList<Regieliste>();
            }
            return this.regieliste;
        }

        /**
         * Gets the value of the vorschuss property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the vorschuss property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVorschuss().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ZusatzAbzug }
         *
         *
         * @return
         *     The value of the vorschuss property.
         */
        public List<ZusatzAbzug> getVorschuss() {
            if (vorschuss == null) {
                vorschuss = new ArrayList<ZusatzAbzug>();
            }
            return this.vorschuss;
        }

        /**
         * Gets the value of the baufortschritt property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the baufortschritt property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBaufortschritt().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Baufortschritt }
         *
         *
         * @return
         *     The value of the baufortschritt property.
         */
        public List<Baufortschritt> getBaufortschritt() {
            if (baufortschritt == null) {
                baufortschritt = new ArrayList<Baufortschritt>();
            }
            return this.baufortschritt;
        }

        /**
         * Gets the value of the preisrevision property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the preisrevision property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPreisrevision().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Preisrevision }
         *
         *
         * @return
         *     The value of the preisrevision property.
         */
        public List<Preisrevision> getPreisrevision() {
            if (preisrevision == null) {
                preisrevision = new ArrayList<Preisrevision>();
            }
            return this.preisrevision;
        }

        /**
         * Gets the value of the dokument property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the dokument property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDokument().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Dokument }
         *
         *
         * @return
         *     The value of the dokument property.
         */
        public List<Dokument> getDokument() {
            if (dokument == null) {
                dokument = new ArrayList<Dokument>();
            }
            return this.dokument;
        }

    }

}
