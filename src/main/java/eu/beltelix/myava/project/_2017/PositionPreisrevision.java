package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Preisänderung einer basis-Position im Rahmen der Preisanpassung.
 *
 * <p>Java-Klasse für PositionPreisrevision complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="PositionPreisrevision"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="einheitspreis" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}compensatedMonetaryAmount"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PositionPreisrevision", propOrder = "einheitspreis")
public class PositionPreisrevision {

  /**
   * Required element, so a null value breaks validity.
   */
  @XmlElement(required = true)
  protected BigDecimal einheitspreis;

  /**
   * Required attribute. Nothing here links ref to an existing Position.
   */
  @XmlAttribute(name = "ref", required = true)
  protected String ref;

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
   * Ruft den Wert der ref-Eigenschaft ab.
   *
   * @return possible object is {@link String }
   */
  public String getRef() {
    return ref;
  }

  /**
   * Legt den Wert der ref-Eigenschaft fest.
   *
   * @param value allowed object is {@link String }
   */
  public void setRef(String value) {
    this.ref = value;
  }
}
