package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * There are 21 child elements, written in propOrder order, with ID carried as an attribute. Fields
 * are bound directly, so adding a field also means adding its name to propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tipoEP", "tariffa", "articolo", "desRidotta", "desEstesa", "desBreve", "unMisura",
    "prezzo1", "prezzo2", "prezzo3", "prezzo4", "prezzo5", "idSpCap", "idCap", "idSbCap", "flags", "data",
    "adrInternet", "incMAT", "incATTR", "pweEPAnalisi" })
@XmlRootElement(name = "EPItem")
public class EPItem {

  // Required applies only to the schema; any element missing from the input leaves its field null.
  @XmlElement(name = "TipoEP", required = true)
  protected BigInteger tipoEP;
  @XmlElement(name = "Tariffa", required = true)
  protected String tariffa;
  @XmlElement(name = "Articolo", required = true)
  protected String articolo;
  @XmlElement(name = "DesRidotta", required = true)
  protected String desRidotta;
  @XmlElement(name = "DesEstesa", required = true)
  protected String desEstesa;
  @XmlElement(name = "DesBreve", required = true)
  protected String desBreve;
  @XmlElement(name = "UnMisura", required = true)
  protected String unMisura;
  // Only Prezzo1 is a BigDecimal. Prezzo2 through Prezzo5 are BigInteger, so a decimal value such
  // as 1.50 would not fit those fields.
  @XmlElement(name = "Prezzo1", required = true)
  protected BigDecimal prezzo1;
  @XmlElement(name = "Prezzo2", required = true)
  protected BigInteger prezzo2;
  @XmlElement(name = "Prezzo3", required = true)
  protected BigInteger prezzo3;
  @XmlElement(name = "Prezzo4", required = true)
  protected BigInteger prezzo4;
  @XmlElement(name = "Prezzo5", required = true)
  protected BigInteger prezzo5;
  // IDSpCap, IDCap and IDSbCap are plain numbers; nothing in the code links them to an item's ID.
  @XmlElement(name = "IDSpCap", required = true)
  protected BigInteger idSpCap;
  @XmlElement(name = "IDCap", required = true)
  protected BigInteger idCap;
  @XmlElement(name = "IDSbCap", required = true)
  protected BigInteger idSbCap;
  // Flags is held as one BigInteger; no bit meanings are defined in this class.
  @XmlElement(name = "Flags", required = true)
  protected BigInteger flags;
  // Data is kept as raw text, and the code does no date parsing.
  @XmlElement(name = "Data", required = true)
  protected String data;
  @XmlElement(name = "AdrInternet", required = true)
  protected String adrInternet;
  // IncMAT and IncATTR are whole-number BigInteger fields, so fractional values cannot be stored.
  @XmlElement(name = "IncMAT", required = true)
  protected BigInteger incMAT;
  @XmlElement(name = "IncATTR", required = true)
  protected BigInteger incATTR;
  // PweEPAnalisi is bound as plain String content, not as a nested typed element.
  @XmlElement(name = "PweEPAnalisi", required = true)
  protected String pweEPAnalisi;
  // ID is an attribute and is not listed in propOrder.
  @XmlAttribute(name = "ID", required = true)
  protected BigInteger id;

  /**
   * Recupera il valore della proprietà tipoEP.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getTipoEP() {
    return tipoEP;
  }

  /**
   * Imposta il valore della proprietà tipoEP.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setTipoEP(BigInteger value) {
    this.tipoEP = value;
  }

  /**
   * Recupera il valore della proprietà tariffa.
   *
   * @return possible object is {@link String }
   *
   */
  public String getTariffa() {
    return tariffa;
  }

  /**
   * Imposta il valore della proprietà tariffa.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setTariffa(String value) {
    this.tariffa = value;
  }

  /**
   * Recupera il valore della proprietà articolo.
   *
   * @return possible object is {@link String }
   *
   */
  public String getArticolo() {
    return articolo;
  }

  /**
   * Imposta il valore della proprietà articolo.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setArticolo(String value) {
    this.articolo = value;
  }

  /**
   * Recupera il valore della proprietà desRidotta.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDesRidotta() {
    return desRidotta;
  }

  /**
   * Imposta il valore della proprietà desRidotta.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setDesRidotta(String value) {
    this.desRidotta = value;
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
   * Recupera il valore della proprietà desBreve.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDesBreve() {
    return desBreve;
  }

  /**
   * Imposta il valore della proprietà desBreve.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setDesBreve(String value) {
    this.desBreve = value;
  }

  /**
   * Recupera il valore della proprietà unMisura.
   *
   * @return possible object is {@link String }
   *
   */
  public String getUnMisura() {
    return unMisura;
  }

  /**
   * Imposta il valore della proprietà unMisura.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setUnMisura(String value) {
    this.unMisura = value;
  }

  /**
   * Recupera il valore della proprietà prezzo1.
   *
   * @return possible object is {@link BigDecimal }
   *
   */
  public BigDecimal getPrezzo1() {
    return prezzo1;
  }

  /**
   * Imposta il valore della proprietà prezzo1.
   *
   * @param value
   *        allowed object is {@link BigDecimal }
   *
   */
  public void setPrezzo1(BigDecimal value) {
    this.prezzo1 = value;
  }

  /**
   * Recupera il valore della proprietà prezzo2.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getPrezzo2() {
    return prezzo2;
  }

  /**
   * Imposta il valore della proprietà prezzo2.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setPrezzo2(BigInteger value) {
    this.prezzo2 = value;
  }

  /**
   * Recupera il valore della proprietà prezzo3.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getPrezzo3() {
    return prezzo3;
  }

  /**
   * Imposta il valore della proprietà prezzo3.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setPrezzo3(BigInteger value) {
    this.prezzo3 = value;
  }

  /**
   * Recupera il valore della proprietà prezzo4.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getPrezzo4() {
    return prezzo4;
  }

  /**
   * Imposta il valore della proprietà prezzo4.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setPrezzo4(BigInteger value) {
    this.prezzo4 = value;
  }

  /**
   * Recupera il valore della proprietà prezzo5.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getPrezzo5() {
    return prezzo5;
  }

  /**
   * Imposta il valore della proprietà prezzo5.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setPrezzo5(BigInteger value) {
    this.prezzo5 = value;
  }

  /**
   * Recupera il valore della proprietà idSpCap.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getIDSpCap() {
    return idSpCap;
  }

  /**
   * Imposta il valore della proprietà idSpCap.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setIDSpCap(BigInteger value) {
    this.idSpCap = value;
  }

  /**
   * Recupera il valore della proprietà idCap.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getIDCap() {
    return idCap;
  }

  /**
   * Imposta il valore della proprietà idCap.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setIDCap(BigInteger value) {
    this.idCap = value;
  }

  /**
   * Recupera il valore della proprietà idSbCap.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getIDSbCap() {
    return idSbCap;
  }

  /**
   * Imposta il valore della proprietà idSbCap.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setIDSbCap(BigInteger value) {
    this.idSbCap = value;
  }

  /**
   * Recupera il valore della proprietà flags.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getFlags() {
    return flags;
  }

  /**
   * Imposta il valore della proprietà flags.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setFlags(BigInteger value) {
    this.flags = value;
  }

  /**
   * Recupera il valore della proprietà data.
   *
   * @return possible object is {@link String }
   *
   */
  public String getData() {
    return data;
  }

  /**
   * Imposta il valore della proprietà data.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setData(String value) {
    this.data = value;
  }

  /**
   * Recupera il valore della proprietà adrInternet.
   *
   * @return possible object is {@link String }
   *
   */
  public String getAdrInternet() {
    return adrInternet;
  }

  /**
   * Imposta il valore della proprietà adrInternet.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setAdrInternet(String value) {
    this.adrInternet = value;
  }

  /**
   * Recupera il valore della proprietà incMAT.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getIncMAT() {
    return incMAT;
  }

  /**
   * Imposta il valore della proprietà incMAT.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setIncMAT(BigInteger value) {
    this.incMAT = value;
  }

  /**
   * Recupera il valore della proprietà incATTR.
   *
   * @return possible object is {@link BigInteger }
   *
   */
  public BigInteger getIncATTR() {
    return incATTR;
  }

  /**
   * Imposta il valore della proprietà incATTR.
   *
   * @param value
   *        allowed object is {@link BigInteger }
   *
   */
  public void setIncATTR(BigInteger value) {
    this.incATTR = value;
  }

  /**
   * Recupera il valore della proprietà pweEPAnalisi.
   *
   * @return possible object is {@link String }
   *
   */
  public String getPweEPAnalisi() {
    return pweEPAnalisi;
  }

  /**
   * Imposta il valore della proprietà pweEPAnalisi.
   *
   * @param value
   *        allowed object is {@link String }
   *
   */
  public void setPweEPAnalisi(String value) {
    this.pweEPAnalisi = value;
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
