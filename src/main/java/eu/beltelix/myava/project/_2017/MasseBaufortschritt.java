package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Eine Baufortschrittsmenge, basierend auf einer Kalkulationsmenge.
 *
 * <p>Java-Klasse für MasseBaufortschritt complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="MasseBaufortschritt"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.buildingsmart-tech.org/AVA/projects/2015}Masse"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="datum" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="unternehmen" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/&gt;
 *         &lt;element name="weitervergabe" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "MasseBaufortschritt",
  propOrder = { "datum", "unternehmen", "weitervergabe" }
)
public class MasseBaufortschritt extends Masse {

  // Required and bound as xsd:date. A calendar that carries time fields may produce a value that
  // is not a plain date.
  @XmlElement(required = true)
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar datum;

  // Null means the optional element is absent. The unsignedShort limit of 0 to 65535 is not
  // enforced here.
  @XmlSchemaType(name = "unsignedShort")
  protected Integer unternehmen;

  // This is a single number, unlike the list of the same name in MassbuchPosition. Null leaves it
  // out.
  @XmlSchemaType(name = "unsignedShort")
  protected Integer weitervergabe;

  /**
   * Ruft den Wert der datum-Eigenschaft ab.
   *
   * @return possible object is {@link XMLGregorianCalendar}
   */
  public XMLGregorianCalendar getDatum() {
    return datum;
  }

  /**
   * Legt den Wert der datum-Eigenschaft fest.
   *
   * @param value allowed object is {@link XMLGregorianCalendar}
   */
  public void setDatum(XMLGregorianCalendar value) {
    this.datum = value;
  }

  /**
   * Ruft den Wert der unternehmen-Eigenschaft ab.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getUnternehmen() {
    return unternehmen;
  }

  /**
   * Legt den Wert der unternehmen-Eigenschaft fest.
   *
   * @param value allowed object is {@link Integer}
   */
  public void setUnternehmen(Integer value) {
    this.unternehmen = value;
  }

  /**
   * Ruft den Wert der weitervergabe-Eigenschaft ab.
   *
   * @return possible object is {@link Integer}
   */
  public Integer getWeitervergabe() {
    return weitervergabe;
  }

  /**
   * Legt den Wert der weitervergabe-Eigenschaft fest.
   *
   * @param value allowed object is {@link Integer}
   */
  public void setWeitervergabe(Integer value) {
    this.weitervergabe = value;
  }
}
