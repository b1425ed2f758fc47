package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * This class has no ID attribute, unlike the item classes. The five child elements are written in
 * propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "speseUtili", "speseGenerali", "utiliImpresa", "oneriAccessoriSc", "confQuantita" })
@XmlRootElement(name = "PweDGAnalisi")
public class PweDGAnalisi {

  // The three Spese/Utili values are BigInteger, so a fractional percentage cannot be stored in
  // them.
  @XmlElement(name = "SpeseUtili", required = true)
  protected BigInteger speseUtili;
  @XmlElement(name = "SpeseGenerali", required = true)
  protected BigInteger speseGenerali;
  @XmlElement(name = "UtiliImpresa", required = true)
  protected BigInteger utiliImpresa;
  // OneriAccessoriSc is likewise an integer type.
  @XmlElement(name = "OneriAccessoriSc", required = true)
  protected BigInteger oneriAccessoriSc;
  // ConfQuantita is held as text, and the code does not parse it.
  @XmlElement(name = "ConfQuantita", required = true)
  protected String confQuantita;

  /**
   * Recupera il valore della proprietà speseUtili.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getSpeseUtili() {
    return speseUtili;
  }

  /**
   * Imposta il valore della proprietà speseUtili.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setSpeseUtili(BigInteger value) {
    this.speseUtili = value;
  }

  /**
   * Recupera il valore della proprietà speseGenerali.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getSpeseGenerali() {
    return speseGenerali;
  }

  /**
   * Imposta il valore della proprietà speseGenerali.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setSpeseGenerali(BigInteger value) {
    this.speseGenerali = value;
  }

  /**
   * Recupera il valore della proprietà utiliImpresa.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getUtiliImpresa() {
    return utiliImpresa;
  }

  /**
   * Imposta il valore della proprietà utiliImpresa.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setUtiliImpresa(BigInteger value) {
    this.utiliImpresa = value;
  }

  /**
   * Recupera il valore della proprietà oneriAccessoriSc.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getOneriAccessoriSc() {
    return oneriAccessoriSc;
  }

  /**
   * Imposta il valore della proprietà oneriAccessoriSc.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setOneriAccessoriSc(BigInteger value) {
    this.oneriAccessoriSc = value;
  }

  /**
   * Recupera il valore della proprietà confQuantita.
   *
   * @return possible object is {@link String }
   *
   */
  public String getConfQuantita() {
    return confQuantita;
  }

  /**
   * Imposta il valore della proprietà confQuantita.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setConfQuantita(String value) {
    this.confQuantita = value;
  }

}
