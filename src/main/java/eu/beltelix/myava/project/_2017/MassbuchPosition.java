package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Positionssatz des Massbuchs.
 *
 * <p>Java-Klasse für MassbuchPosition complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="MassbuchPosition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="leistungId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="neupreis" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="typ" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}leistungTyp"/&gt;
 *         &lt;element name="arbeitskategorie" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="gruppe" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}PositionGruppe" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="weitervergabe" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}Weitervergabe" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="subunternehmer" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}bictBIC" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="bietergemeinschaft" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/&gt;
 *         &lt;element name="masseBaufortschritt" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}MasseBaufortschritt" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="masseVariante" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}MasseVariante" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="preisrevision" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}PositionPreisrevision" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "MassbuchPosition",
  propOrder = { "leistungId", "neupreis", "typ", "arbeitskategorie", "gruppe",
    "weitervergabe", "subunternehmer", "bietergemeinschaft",
    "masseBaufortschritt", "masseVariante", "preisrevision" }
)
public class MassbuchPosition {

  // Required element, so a null here fails schema validation on marshal and is never produced by a
  // valid unmarshal. It is the first element of the propOrder sequence.
  @XmlElement(required = true)
  protected String leistungId;

  // Primitive boolean with no minOccurs in the schema, so it is always written. An unset instance
  // marshals as false rather than omitting the element.
  protected boolean neupreis;

  // Written as the enum's string value. A null typ leaves out a required element.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected LeistungTyp typ;

  // Required element. It is kept as a plain String, with no enum binding.
  @XmlElement(required = true)
  protected String arbeitskategorie;

  // Null until getGruppe is first called. An empty list and a null field both marshal to no gruppe
  // elements.
  protected List<PositionGruppe> gruppe;

  protected List<Weitervergabe> weitervergabe;

  // These are decimal numbers rather than references or objects. Each entry becomes one
  // subunternehmer element, in list order.
  protected List<BigDecimal> subunternehmer;

  // Boxed so that null means the optional element is absent. Nothing here checks the unsignedShort
  // range of 0 to 65535, so a value such as 70000 or -1 is held as is.
  @XmlSchemaType(name = "unsignedShort")
  protected Integer bietergemeinschaft;

  // Holds only MasseBaufortschritt. The subtype's datum, unternehmen and weitervergabe are written
  // after the inherited Masse and Massenberechnung elements.
  protected List<MasseBaufortschritt> masseBaufortschritt;

  protected List<MasseVariante> masseVariante;

  // Each entry carries its own ref attribute and a required einheitspreis.
  protected List<PositionPreisrevision> preisrevision;

  /**
   * Ruft den Wert der leistungId-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getLeistungId() {
    return leistungId;
  }

  /**
   * Legt den Wert der leistungId-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setLeistungId(String value) {
    this.leistungId = value;
  }

  /**
   * Ruft den Wert der neupreis-Eigenschaft ab.
   */
  public boolean isNeupreis() {
    return neupreis;
  }

  /**
   * Legt den Wert der neupreis-Eigenschaft fest.
   */
  public void setNeupreis(boolean value) {
    this.neupreis = value;
  }

  /**
   * Ruft den Wert der typ-Eigenschaft ab.
   *
   * @return possible object is {@link LeistungTyp }
   */
  public LeistungTyp getTyp() {
    return typ;
  }

  /**
   * Legt den Wert der typ-Eigenschaft fest.
   *
   * @param value allowed object is {@link LeistungTyp }
   */
  public void setTyp(LeistungTyp value) {
    this.typ = value;
  }

  /**
   * Ruft den Wert der arbeitskategorie-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getArbeitskategorie() {
    return arbeitskategorie;
  }

  /**
   * Legt den Wert der arbeitskategorie-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setArbeitskategorie(String value) {
    this.arbeitskategorie = value;
  }

  /**
   * Gets the value of the gruppe property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the gruppe property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getGruppe().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link PositionGruppe }
   */
  public List<PositionGruppe> getGruppe() {
    // Lazy creation means callers never see null, and only a call to this getter allocates the
    // list. After it, changes go straight into the marshalled content.
    if (gruppe == null) {
      gruppe = new ArrayList<PositionGruppe>();
    }
    return this.gruppe;
  }

  /**
   * Gets the value of the weitervergabe property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the weitervergabe property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getWeitervergabe().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link Weitervergabe }
   */
  public List<Weitervergabe> getWeitervergabe() {
    if (weitervergabe == null) {
      weitervergabe = new ArrayList<Weitervergabe>();
    }
    return this.weitervergabe;
  }

  /**
   * Gets the value of the subunternehmer property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the subunternehmer property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getSubunternehmer().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link BigDecimal }
   */
  public List<BigDecimal> getSubunternehmer() {
    if (subunternehmer == null) {
      subunternehmer = new ArrayList<BigDecimal>();
    }
    return this.subunternehmer;
  }

  /**
   * Ruft den Wert der bietergemeinschaft-Eigenschaft ab.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getBietergemeinschaft() {
    return bietergemeinschaft;
  }

  /**
   * Legt den Wert der bietergemeinschaft-Eigenschaft fest.
   *
   * @param value allowed object is {@link Integer}
   */
  public void setBietergemeinschaft(Integer value) {
    this.bietergemeinschaft = value;
  }

  /**
   * Gets the value of the masseBaufortschritt property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the masseBaufortschritt property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getMasseBaufortschritt().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link MasseBaufortschritt }
   */
  public List<MasseBaufortschritt> getMasseBaufortschritt() {
    if (masseBaufortschritt == null) {
      masseBaufortschritt = new ArrayList<MasseBaufortschritt>();
    }
    return this.masseBaufortschritt;
  }

  /**
   * Gets the value of the masseVariante property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the masseVariante property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getMasseVariante().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link MasseVariante }
   */
  public List<MasseVariante> getMasseVariante() {
    if (masseVariante == null) {
      masseVariante = new ArrayList<MasseVariante>();
    }
    return this.masseVariante;
  }

  /**
   * Gets the value of the preisrevision property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the preisrevision property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getPreisrevision().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link PositionPreisrevision }
   */
  public List<PositionPreisrevision> getPreisrevision() {
    // Without a setter, the only way to replace the contents is to clear this live list and then
    // add to it.
    if (preisrevision == null) {
      preisrevision = new ArrayList<PositionPreisrevision>();
    }
    return this.preisrevision;
  }
}
