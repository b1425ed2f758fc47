package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Typ zum Annotieren einer Neupreis bzgl. der Genehmigung durch den Auftraggeber
 *
 * <p>Java-Klasse für NeupreisProtokoll complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="NeupreisProtokoll"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.buildingsmart-tech.org/AVA/projects/2015}Infos"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="genehmigt" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="neupreisComposedIDs" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "NeupreisProtokoll",
  propOrder = { "genehmigt", "neupreisComposedIDs" }
)
public class NeupreisProtokoll extends Infos {

  // Primitive boolean and always marshalled, with false as the default.
  protected boolean genehmigt;

  // Because of XmlList, all entries are written space-separated inside one element. An entry that
  // contains whitespace therefore splits into several IDs on the next unmarshal. The element is
  // required, and an empty list still writes an empty element.
  @XmlList
  @XmlElement(required = true)
  protected List<String> neupreisComposedIDs;

  // Required attribute, so a null id breaks validity. It is separate from anything the Infos base
  // class defines.
  @XmlAttribute(name = "id", required = true)
  protected String id;

  /**
   * Ruft den Wert der genehmigt-Eigenschaft ab.
   */
  public boolean isGenehmigt() {
    return genehmigt;
  }

  /**
   * Legt den Wert der genehmigt-Eigenschaft fest.
   */
  public void setGenehmigt(boolean value) {
    this.genehmigt = value;
  }

  /**
   * Gets the value of the neupreisComposedIDs property.
   *
   * <p>This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list will be
   * present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the neupreisComposedIDs property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getNeupreisComposedIDs().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String
   * }
   */
  public List<String> getNeupreisComposedIDs() {
    // The getter creates the list on first call, which also makes the required element appear as
    // empty content when marshalled.
    if (neupreisComposedIDs == null) {
      neupreisComposedIDs = new ArrayList<String>();
    }
    return this.neupreisComposedIDs;
  }

  /**
   * Ruft den Wert der id-Eigenschaft ab.
   *
   * @return possible object is {@link String}
   */
  public String getId() {
    return id;
  }

  /**
   * Legt den Wert der id-Eigenschaft fest.
   *
   * @param value allowed object is {@link String}
   */
  public void setId(String value) {
    this.id = value;
  }
}
