package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Basis für Positions-Mengen-Berechnungen.
 *
 * <p>Java-Klasse für Masse complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Masse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.buildingsmart-tech.org/AVA/projects/2015}Massenberechnung"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="teilabschnitt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="beschreibung" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}LanguageString" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="infos" type="{http://www.buildingsmart-tech.org/AVA/projects/2015}Infos"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "Masse",
  propOrder = { "teilabschnitt", "beschreibung", "infos" }
)
@XmlSeeAlso({ MasseVariante.class, MasseBaufortschritt.class,
  MasseRegieliste.class })
public class Masse extends Massenberechnung {

  // Optional element, so a null value is simply not written. It comes after the inherited a to f
  // elements of Massenberechnung.
  protected String teilabschnitt;

  // Null until first accessed. Duplicates and order are kept exactly as added.
  protected List<LanguageString> beschreibung;

  // Required element, so a subclass instance with a null infos breaks schema validity. The field
  // is typed as Infos, which means a subclass of Infos, such as NeupreisProtokoll, can also be
  // stored here.
  @XmlElement(required = true)
  protected Infos infos;

  /**
   * Ruft den Wert der teilabschnitt-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getTeilabschnitt() {
    return teilabschnitt;
  }

  /**
   * Legt den Wert der teilabschnitt-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setTeilabschnitt(String value) {
    this.teilabschnitt = value;
  }

  /**
   * Gets the value of the beschreibung property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the beschreibung property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getBeschreibung().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list
   * {@link LanguageString }
   */
  public List<LanguageString> getBeschreibung() {
    // The getter creates the list on first call, so it never returns null.
    if (beschreibung == null) {
      beschreibung = new ArrayList<LanguageString>();
    }
    return this.beschreibung;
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
}
