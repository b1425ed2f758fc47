package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Fields are bound directly, so JAXB reads and writes them without going through the getters and
 * setters. The propOrder fixes the child element order on marshalling; renaming a field means
 * updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "desSintetica", "desEstesa", "dataInit", "durata", "codFase", "percentuale",
    "codice" })
@XmlRootElement(name = "DGCapitoliItem")
public class DGCapitoliItem {

  // Every element is marked required, but that only affects the schema JAXB generates.
  // Unmarshalling input that lacks the element leaves the field null, so callers must handle null.
  @XmlElement(name = "DesSintetica", required = true)
  protected String desSintetica;
  @XmlElement(name = "DesEstesa", required = true)
  protected String desEstesa;
  @XmlElement(name = "DataInit", required = true)
  protected String dataInit;
  // Durata is a BigInteger, so a fractional value in the XML cannot be held here without changing
  // the type.
  @XmlElement(name = "Durata", required = true)
  protected BigInteger durata;
  @XmlElement(name = "CodFase", required = true)
  protected String codFase;
  // Percentuale is a whole number; a value such as 12.5 will not fit this type.
  @XmlElement(name = "Percentuale", required = true)
  protected BigInteger percentuale;
  @XmlElement(name = "Codice", required = true)
  protected String codice;
  // ID is an XML attribute on the element rather than a child element, so it does not appear in
  // propOrder.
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
