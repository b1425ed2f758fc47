package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * XML element names here are upper case: CU, CUParent, TITOLO and CODICE. This differs from the
 * mixed-case names in the other item classes. The accessor names follow these XML names, while the
 * field names stay lower case.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cu", "cuParent", "titolo", "codice" })
@XmlRootElement(name = "DGWBSItem")
public class DGWBSItem {

  @XmlElement(name = "CU", required = true)
  protected String cu;
  // CUParent is a String, just like CU; the code itself does no lookup or validation between them.
  @XmlElement(name = "CUParent", required = true)
  protected String cuParent;
  @XmlElement(name = "TITOLO", required = true)
  protected String titolo;
  @XmlElement(name = "CODICE", required = true)
  protected String codice;
  // ID is an attribute and is therefore excluded from propOrder.
  @XmlAttribute(name = "ID", required = true)
  protected BigInteger id;

  /**
   * Recupera il valore della proprietà cu.
   *
   * @return possible object is {@link String }
   *
   */
  public String getCU() {
    return cu;
  }

  /**
   * Imposta il valore della proprietà cu.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setCU(String value) {
    this.cu = value;
  }

  /**
   * Recupera il valore della proprietà cuParent.
   *
   * @return possible object is {@link String }
   *
   */
  public String getCUParent() {
    return cuParent;
  }

  /**
   * Imposta il valore della proprietà cuParent.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setCUParent(String value) {
    this.cuParent = value;
  }

  /**
   * Recupera il valore della proprietà titolo.
   *
   * @return possible object is {@link String }
   *
   */
  public String getTITOLO() {
    return titolo;
  }

  /**
   * Imposta il valore della proprietà titolo.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setTITOLO(String value) {
    this.titolo = value;
  }

  /**
   * Recupera il valore della proprietà codice.
   *
   * @return possible object is {@link String }
   *
   */
  public String getCODICE() {
    return codice;
  }

  /**
   * Imposta il valore della proprietà codice.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setCODICE(String value) {
    this.codice = value;
  }

  /**
   * Recupera il valore della proprietà id.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getID() {
    return id;
  }

  /**
   * Imposta il valore della proprietà id.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setID(BigInteger value) {
    this.id = value;
  }

}
