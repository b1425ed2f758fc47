package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Basismuster für LV-Positionen.
 *
 *
 *          <p>Java-Klasse für Position complex type.
 *
 *          <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 *          Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Position"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="beschreibung" maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="kurztext" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="langtext" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="zusatzinfo" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="zusatzvermerk" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                 &lt;/sequence&gt;
 *                 &lt;attribute name="lang" use="required" type="{http://www.w3.org/XML/1998/namespace}lang" /&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="masseinheit" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}Masseinheit" minOccurs="0"/&gt;
 *         &lt;element name="einheitspreis" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}compensatedMonetaryAmount" minOccurs="0"/&gt;
 *         &lt;element name="einheitspreisDelta" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}compensatedMonetaryAmount" minOccurs="0"/&gt;
 *         &lt;element name="neupreis" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="bild" type="{http://www.w3.org/2001/XMLSchema}base64Binary" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="einheitspreisBerechnung" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}EinheitspreisBerechnung" minOccurs="0"/&gt;
 *         &lt;element name="preisanalyse" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}Preisanalyse" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="marktpreisErhebung" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}MarktpreisErhebung" minOccurs="0"/&gt;
 *         &lt;element name="infos" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}Infos"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Position", propOrder = { "beschreibung", "masseinheit", "einheitspreis", "einheitspreisDelta",
    "neupreis", "bild", "einheitspreisBerechnung", "preisanalyse", "marktpreisErhebung", "infos" })
@XmlSeeAlso({ LeistungPosition.class, RichtpreisPosition.class, RegielistePosition.class })
public abstract class Position {

  // In this class every element field is left unannotated except infos, so the FIELD access type
  // maps them by field name. All of these elements are optional.
  protected List<Beschreibung> beschreibung;
  protected Masseinheit masseinheit;
  protected BigDecimal einheitspreis;
  protected BigDecimal einheitspreisDelta;
  // Boxed Boolean, so null omits the element. This differs from the primitive neupreis in
  // MassbuchPosition.
  protected Boolean neupreis;
  // Each byte array is one base64Binary element. The list holds the arrays that callers add, and
  // its entries may be changed through the live list.
  protected List<byte[]> bild;
  protected EinheitspreisBerechnung einheitspreisBerechnung;
  protected List<Preisanalyse> preisanalyse;
  protected MarktpreisErhebung marktpreisErhebung;
  // infos is required and is the last element in the sequence.
  @XmlElement(required = true)
  protected Infos infos;
  // Required attribute that every concrete subclass inherits. A null id breaks schema validity.
  @XmlAttribute(name = "id", required = true)
  protected String id;

  /**
   * Gets the value of the beschreibung property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore
   * any modification you make to the returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the beschreibung property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBeschreibung().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Beschreibung }
   *
   *
   */
  public List<Beschreibung> getBeschreibung() {
    // The getter creates the list on first call, so an unused getter leaves the field null, and a
    // null field is not marshalled.
    if (beschreibung == null) {
      beschreibung = new ArrayList<>();
    }
    return this.beschreibung;
  }

  /**
   * Ruft den Wert der masseinheit-Eigenschaft ab.
   *
   * @return possible object is {@link Masseinheit }
   */
  public Masseinheit getMasseinheit() {
    return masseinheit;
  }

  /**
   * Legt den Wert der masseinheit-Eigenschaft fest.
   *
   * @param value allowed object is {@link Masseinheit }
   */
  public void setMasseinheit(Masseinheit value) {
    this.masseinheit = value;
  }

  /**
   * Ruft den Wert der einheitspreis-Eigenschaft ab.
   *
   * @return possible object is {@link BigDecimal }
   */
  public BigDecimal getEinheitspreis() {
    return einheitspreis;
  }

  /**
   * Legt den Wert der einheitspreis-Eigenschaft fest.
   *
   * @param value allowed object is {@link BigDecimal }
   */
  public void setEinheitspreis(BigDecimal value) {
    this.einheitspreis = value;
  }

  /**
   * Ruft den Wert der einheitspreisDelta-Eigenschaft ab.
   *
   * @return possible object is {@link BigDecimal }
   */
  public BigDecimal getEinheitspreisDelta() {
    return einheitspreisDelta;
  }

  /**
   * Legt den Wert der einheitspreisDelta-Eigenschaft fest.
   *
   * @param value allowed object is {@link BigDecimal }
   */
  public void setEinheitspreisDelta(BigDecimal value) {
    this.einheitspreisDelta = value;
  }

  /**
   * Ruft den Wert der neupreis-Eigenschaft ab.
   *
   * @return possible object is {@link Boolean }
   */
  public Boolean isNeupreis() {
    return neupreis;
  }

  /**
   * Legt den Wert der neupreis-Eigenschaft fest.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setNeupreis(Boolean value) {
    this.neupreis = value;
  }

  /**
   * Gets the value of the bild property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore
   * any modification you make to the returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the bild property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBild().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link byte[] }
   *
   *
   */
  public List<byte[]> getBild() {
    // Callers add raw bytes here, and the base64 encoding happens only when marshalled.
    if (bild == null) {
      bild = new ArrayList<>();
    }
    return this.bild;
  }

  /**
   * Ruft den Wert der einheitspreisBerechnung-Eigenschaft ab.
   *
   * @return possible object is {@link EinheitspreisBerechnung }
   */
  public EinheitspreisBerechnung getEinheitspreisBerechnung() {
    return einheitspreisBerechnung;
  }

  /**
   * Legt den Wert der einheitspreisBerechnung-Eigenschaft fest.
   *
   * @param value allowed object is {@link EinheitspreisBerechnung }
   */
  public void setEinheitspreisBerechnung(EinheitspreisBerechnung value) {
    this.einheitspreisBerechnung = value;
  }

  /**
   * Gets the value of the preisanalyse property.
   *
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore
   * any modification you make to the returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the preisanalyse property.
   *
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getPreisanalyse().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Preisanalyse }
   *
   *
   */
  public List<Preisanalyse> getPreisanalyse() {
    if (preisanalyse == null) {
      preisanalyse = new ArrayList<>();
    }
    return this.preisanalyse;
  }

  /**
   * Ruft den Wert der marktpreisErhebung-Eigenschaft ab.
   *
   * @return possible object is {@link MarktpreisErhebung }
   */
  public MarktpreisErhebung getMarktpreisErhebung() {
    return marktpreisErhebung;
  }

  /**
   * Legt den Wert der marktpreisErhebung-Eigenschaft fest.
   *
   * @param value allowed object is {@link MarktpreisErhebung }
   */
  public void setMarktpreisErhebung(MarktpreisErhebung value) {
    this.marktpreisErhebung = value;
  }

  /**
   * Ruft den Wert der infos-Eigenschaft ab.
   *
   * @return possible object is {@link Infos }
   */
  public Infos getInfos() {
    return infos;
  }

  /**
   * Legt den Wert der infos-Eigenschaft fest.
   *
   * @param value allowed object is {@link Infos }
   */
  public void setInfos(Infos value) {
    this.infos = value;
  }

  /**
   * Ruft den Wert der id-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Legt den Wert der id-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   *
   * Text und Beschreibung.
   *
   *
   *          <p>Java-Klasse für anonymous complex type.
   *
   *          <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
   *          Klasse enthalten ist.
   *
   *          <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *       &lt;sequence>
   *         &lt;element name="kurztext" type="{http://www.w3.org/2001/XMLSchema}string"/>
   *         &lt;element name="langtext" type="{http://www.w3.org/2001/XMLSchema}string"/>
   *         &lt;element name="zusatzinfo" type="{http://www.w3.org/2001/XMLSchema}string"/>
   *         &lt;element name="zusatzvermerk" type="{http://www.w3.org/2001/XMLSchema}string"/>
   *       &lt;/sequence>
   *       &lt;attribute name="lang" use="required" type="{http://www.w3.org/XML/1998/namespace}lang" />
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   *
   *
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "kurztext", "langtext", "zusatzinfo", "zusatzvermerk" })
  public static class Beschreibung {

    // All four text elements are required, so each null one breaks validity. An empty string is a
    // valid value.
    @XmlElement(required = true)
    protected String kurztext;
    @XmlElement(required = true)
    protected String langtext;
    @XmlElement(required = true)
    protected String zusatzinfo;
    @XmlElement(required = true)
    protected String zusatzvermerk;
    // Bound to the xml:lang attribute in the XML namespace, not to a plain lang attribute. Entries
    // for different languages are told apart only by this value.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace", required = true)
    protected String lang;

    /**
     * Ruft den Wert der kurztext-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getKurztext() {
      return kurztext;
    }

    /**
     * Legt den Wert der kurztext-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setKurztext(String value) {
      this.kurztext = value;
    }

    /**
     * Ruft den Wert der langtext-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getLangtext() {
      return langtext;
    }

    /**
     * Legt den Wert der langtext-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setLangtext(String value) {
      this.langtext = value;
    }

    /**
     * Ruft den Wert der zusatzinfo-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getZusatzinfo() {
      return zusatzinfo;
    }

    /**
     * Legt den Wert der zusatzinfo-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setZusatzinfo(String value) {
      this.zusatzinfo = value;
    }

    /**
     * Ruft den Wert der zusatzvermerk-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getZusatzvermerk() {
      return zusatzvermerk;
    }

    /**
     * Legt den Wert der zusatzvermerk-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setZusatzvermerk(String value) {
      this.zusatzvermerk = value;
    }

    /**
     * Ruft den Wert der lang-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getLang() {
      return lang;
    }

    /**
     * Legt den Wert der lang-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setLang(String value) {
      this.lang = value;
    }

  }

}
