package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * The layout is the same as the other DG*Item classes, under the DGSuperCapitoliItem root. JAXB
 * binds the fields directly, and the element order follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "desSintetica", "desEstesa", "dataInit", "durata", "codFase", "percentuale",
    "codice" })
@XmlRootElement(name = "DGSuperCapitoliItem")
public class DGSuperCapitoliItem {

  // The required flag shapes the schema only; when the element is missing, the field unmarshals as
  // null.
  @XmlElement(name = "DesSintetica", required = true)
  protected String desSintetica;
  @XmlElement(name = "DesEstesa", required = true)
  protected String desEstesa;
  @XmlElement(name = "DataInit", required = true)
  protected String dataInit;
  // Durata is integral, held as a BigInteger.
  @XmlElement(name = "Durata", required = true)
  protected BigInteger durata;
  @XmlElement(name = "CodFase", required = true)
  protected String codFase;
  @XmlElement(name = "Percentuale", required = true)
  protected BigInteger percentuale;
  @XmlElement(name = "Codice", required = true)
  protected String codice;
  // ID is an attribute, so it is not part of the element order in propOrder.
  @XmlAttribute(name = "ID", required = true)
  protected BigInteger id;

  /**
   * Recupera il valore della proprietà desSintetica.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDesSintetica() {
    return desSintetica;
  }

  /**
   * Imposta il valore della proprietà desSintetica.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setDesSintetica(String value) {
    this.desSintetica = value;
  }

  /**
   * Recupera il valore della proprietà desEstesa.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDesEstesa() {
    return desEstesa;
  }

  /**
   * Imposta il valore della proprietà desEstesa.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setDesEstesa(String value) {
    this.desEstesa = value;
  }

  /**
   * Recupera il valore della proprietà dataInit.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDataInit() {
    return dataInit;
  }

  /**
   * Imposta il valore della proprietà dataInit.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setDataInit(String value) {
    this.dataInit = value;
  }

  /**
   * Recupera il valore della proprietà durata.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getDurata() {
    return durata;
  }

  /**
   * Imposta il valore della proprietà durata.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setDurata(BigInteger value) {
    this.durata = value;
  }

  /**
   * Recupera il valore della proprietà codFase.
   *
   * @return possible object is {@link String }
   *
   */
  public String getCodFase() {
    return codFase;
  }

  /**
   * Imposta il valore della proprietà codFase.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setCodFase(String value) {
    this.codFase = value;
  }

  /**
   * Recupera il valore della proprietà percentuale.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getPercentuale() {
    return percentuale;
  }

  /**
   * Imposta il valore della proprietà percentuale.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setPercentuale(BigInteger value) {
    this.percentuale = value;
  }

  /**
   * Recupera il valore della proprietà codice.
   *
   * @return possible object is {@link String }
   *
   */
  public String getCodice() {
    return codice;
  }

  /**
   * Imposta il valore della proprietà codice.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setCodice(String value) {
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
