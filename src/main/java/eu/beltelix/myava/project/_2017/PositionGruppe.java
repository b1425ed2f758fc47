package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Verweis auf eine Untergruppe plus Auswahldaten.
 *
 * <p>Java-Klasse für PositionGruppe complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="PositionGruppe"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="wertRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PositionGruppe")
public class PositionGruppe {

  /**
   * Both attributes are required, so a null value for either one breaks validity. Nothing here
   * checks that ref or wertRef match an existing Gruppe or Wert.
   */
  @XmlAttribute(name = "ref", required = true)
  protected String ref;

  @XmlAttribute(name = "wertRef", required = true)
  protected String wertRef;

  /**
   * Ruft den Wert der ref-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getRef() {
    return ref;
  }

  /**
   * Legt den Wert der ref-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setRef(String value) {
    this.ref = value;
  }

  /**
   * Ruft den Wert der wertRef-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getWertRef() {
    return wertRef;
  }

  /**
   * Legt den Wert der wertRef-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setWertRef(String value) {
    this.wertRef = value;
  }
}
