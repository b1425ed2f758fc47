package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Einzelne Berechnungen (Zeile, Formel mit Einheit).
 *
 * <p>Java-Klasse für Massenberechnung complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Massenberechnung"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="a" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="b" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="c" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="d" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="e" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="f" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="zwischensumme" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="massenReferenzId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="massenReferenzSection" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "Massenberechnung",
  propOrder = { "a", "b", "c", "d", "e", "f" }
)
@XmlSeeAlso({ Masse.class })
public class Massenberechnung {

  // Field names are the XML element names (a to f)
  protected String a;

  // Each of a to f is optional, so a null value omits that element. When present they are written
  // in the fixed order a, b, c, d, e, f, before any subclass elements.
  protected String b;

  protected String c;

  protected String d;

  protected String e;

  protected String f;

  // Boxed Boolean, so null leaves the attribute out. The absent case differs from false.
  @XmlAttribute(name = "zwischensumme")
  protected Boolean zwischensumme;

  // Optional attribute, and nothing here checks that it points to an existing entry.
  @XmlAttribute(name = "massenReferenzId")
  protected String massenReferenzId;

  // Optional and independent of massenReferenzId, so either one can be set without the other.
  @XmlAttribute(name = "massenReferenzSection")
  protected String massenReferenzSection;

  /**
   * Ruft den Wert der a-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getA() {
    return a;
  }

  /**
   * Legt den Wert der a-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setA(String value) {
    this.a = value;
  }

  /**
   * Ruft den Wert der b-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getB() {
    return b;
  }

  /**
   * Legt den Wert der b-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setB(String value) {
    this.b = value;
  }

  /**
   * Ruft den Wert der c-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getC() {
    return c;
  }

  /**
   * Legt den Wert der c-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setC(String value) {
    this.c = value;
  }

  /**
   * Ruft den Wert der d-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getD() {
    return d;
  }

  /**
   * Legt den Wert der d-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setD(String value) {
    this.d = value;
  }

  /**
   * Ruft den Wert der e-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getE() {
    return e;
  }

  /**
   * Legt den Wert der e-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setE(String value) {
    this.e = value;
  }

  /**
   * Ruft den Wert der f-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getF() {
    return f;
  }

  /**
   * Legt den Wert der f-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setF(String value) {
    this.f = value;
  }

  /**
   * Ruft den Wert der zwischensumme-Eigenschaft ab.
   *
   * @return possible object is {@link Boolean}
   */
  public Boolean isZwischensumme() {
    // Returns null when the attribute is absent, so unboxing the result directly can throw a
    // NullPointerException.
    return zwischensumme;
  }

  /**
   * Legt den Wert der zwischensumme-Eigenschaft fest.
   *
   * @param value allowed object is {@link Boolean}
   */
  public void setZwischensumme(Boolean value) {
    this.zwischensumme = value;
  }

  /**
   * Ruft den Wert der massenReferenzId-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getMassenReferenzId() {
    return massenReferenzId;
  }

  /**
   * Legt den Wert der massenReferenzId-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setMassenReferenzId(String value) {
    this.massenReferenzId = value;
  }

  /**
   * Ruft den Wert der massenReferenzSection-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getMassenReferenzSection() {
    return massenReferenzSection;
  }

  /**
   * Legt den Wert der massenReferenzSection-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setMassenReferenzSection(String value) {
    this.massenReferenzSection = value;
  }
}
