package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Eine Alternativmenge, basierend auf einer Kalkulationsmenge.
 *
 * <p>Java-Klasse für MasseVariante complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="MasseVariante"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.buildingsmart-tech.org/AVA/projects/2015}Masse"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="variante" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MasseVariante", propOrder = "variante")
public class MasseVariante extends Masse {

  /**
   * Null omits the optional element. The range of 0 to 65535 is expected but not checked.
   */
  @XmlSchemaType(name = "unsignedShort")
  protected Integer variante;

  /**
   * Ruft den Wert der variante-Eigenschaft ab.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getVariante() {
    return variante;
  }

  /**
   * Legt den Wert der variante-Eigenschaft fest.
   *
   * @param value allowed object is {@link Integer}
   */
  public void setVariante(Integer value) {
    this.variante = value;
  }
}
