package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Eine Menge für eine Regieposition.
 *
 * <p>Java-Klasse für MasseRegieliste complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="MasseRegieliste"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.buildingsmart-tech.org/AVA/projects/2015}Masse"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="datum" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MasseRegieliste", propOrder = "datum")
public class MasseRegieliste extends Masse {

  /**
   * Required date, declared separately from the datum in MasseBaufortschritt because the two
   * classes do not share a common parent field.
   */
  @XmlElement(required = true)
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar datum;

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
}
