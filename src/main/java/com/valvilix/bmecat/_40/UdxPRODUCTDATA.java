package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for udxPRODUCTDATA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="udxPRODUCTDATA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.MIME_INFO" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.MANUFACTURER_ACRONYM" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.DESCRIPTION_VERY_SHORT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.BRAND_NAME" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.TENDER_TEXT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.VALID_FROM" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.EXPIRATION_DATE" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_SERIES" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_VARIATION" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.COUNTRY_BRANCH_NUMBERS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_ETIM_DYNAMIC" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_FEATURES_MC" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_CHARACTERISTICS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "udxPRODUCTDATA", propOrder = { "udxedxfmimeinfo", "udxedxfmanufactureracronym", "udxedxfdescriptionveryshort", "udxedxfbrandname",
    "udxedxftendertext", "udxedxfvalidfrom", "udxedxfexpirationdate", "udxedxfproductseries", "udxedxfproductvariation", "udxedxfcountrybranchnumbers",
    "udxedxfcountrybranchsupplierids", "udxedxfproductetimdynamic", "udxedxfproductfeaturesmc", "udxedxfproductcharacteristics" })
public class UdxPRODUCTDATA {

  // Field access applies here, so JAXB uses the fields and not the accessors. This type carries a
  // subset of the product extension elements in the order given by propOrder. A new field needs an
  // entry there.
  @XmlElement(name = "UDX.EDXF.MIME_INFO")
  protected UDXEDXFMIMEINFO udxedxfmimeinfo;
  @XmlElement(name = "UDX.EDXF.MANUFACTURER_ACRONYM")
  protected String          udxedxfmanufactureracronym;
  // This field is null until the getter or the unmarshaller sets it.
  @XmlElement(name = "UDX.EDXF.DESCRIPTION_VERY_SHORT")
  protected List<UDXEDXFDESCRIPTIONVERYSHORT> udxedxfdescriptionveryshort;
  @XmlElement(name = "UDX.EDXF.BRAND_NAME")
  protected String                    udxedxfbrandname;
  @XmlElement(name = "UDX.EDXF.TENDER_TEXT")
  protected List<UDXEDXFTENDERTEXT> udxedxftendertext;
  // The date is stored as unchecked text. Null means the element is left out.
  @XmlElement(name = "UDX.EDXF.VALID_FROM")
  protected String             udxedxfvalidfrom;
  // This is free text with no parsing. Its relation to the valid-from value is not checked.
  @XmlElement(name = "UDX.EDXF.EXPIRATION_DATE")
  protected String             udxedxfexpirationdate;
  @XmlElement(name = "UDX.EDXF.PRODUCT_SERIES")
  protected List<UDXEDXFPRODUCTSERIES> udxedxfproductseries;
  @XmlElement(name = "UDX.EDXF.PRODUCT_VARIATION")
  protected List<UDXEDXFPRODUCTVARIATION> udxedxfproductvariation;
  @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBERS")
  protected UDXEDXFCOUNTRYBRANCHNUMBERS udxedxfcountrybranchnumbers;
  @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS")
  protected UDXEDXFCOUNTRYBRANCHSUPPLIERIDS udxedxfcountrybranchsupplierids;
  @XmlElement(name = "UDX.EDXF.PRODUCT_ETIM_DYNAMIC")
  protected UDXEDXFPRODUCTETIMDYNAMIC udxedxfproductetimdynamic;
  @XmlElement(name = "UDX.EDXF.PRODUCT_FEATURES_MC")
  protected List<UDXEDXFPRODUCTFEATURESMC> udxedxfproductfeaturesmc;
  // This is the final element in the sequence, and it is written after all the others.
  @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTICS")
  protected UDXEDXFPRODUCTCHARACTERISTICS udxedxfproductcharacteristics;

  /**
   * Gets the value of the udxedxfmimeinfo property.
   * 
   * @return possible object is {@link UDXEDXFMIMEINFO }
   * 
   */
  public UDXEDXFMIMEINFO getUDXEDXFMIMEINFO() {
    // This returns null when the element was absent or never set.
    return udxedxfmimeinfo;
  }

  /**
   * Sets the value of the udxedxfmimeinfo property.
   * 
   * @param value allowed object is {@link UDXEDXFMIMEINFO }
   * 
   */
  public void setUDXEDXFMIMEINFO(final UDXEDXFMIMEINFO value) {
    // Null clears the value, and the element is then not marshalled.
    this.udxedxfmimeinfo = value;
  }

  /**
   * Gets the value of the udxedxfmanufactureracronym property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFMANUFACTURERACRONYM() {
    return udxedxfmanufactureracronym;
  }

  /**
   * Sets the value of the udxedxfmanufactureracronym property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFMANUFACTURERACRONYM(final String value) {
    this.udxedxfmanufactureracronym = value;
  }

  /**
   * Gets the value of the udxedxfdescriptionveryshort property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the udxedxfdescriptionveryshort property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUDXEDXFDESCRIPTIONVERYSHORT().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link UDXEDXFDESCRIPTIONVERYSHORT }
   * 
   * 
   */
  public List<UDXEDXFDESCRIPTIONVERYSHORT> getUDXEDXFDESCRIPTIONVERYSHORT() {
    // The list is created on first access so callers can add without a null check. An empty list
    // writes nothing.
    if (udxedxfdescriptionveryshort == null) {
      udxedxfdescriptionveryshort = new ArrayList<UDXEDXFDESCRIPTIONVERYSHORT>();
    }
    // This is the live list. Changes to it are reflected in the output.
    return this.udxedxfdescriptionveryshort;
  }

  /**
   * Gets the value of the udxedxfbrandname property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFBRANDNAME() {
    return udxedxfbrandname;
  }

  /**
   * Sets the value of the udxedxfbrandname property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFBRANDNAME(final String value) {
    this.udxedxfbrandname = value;
  }

  /**
   * Gets the value of the udxedxftendertext property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the udxedxftendertext property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUDXEDXFTENDERTEXT().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link UDXEDXFTENDERTEXT }
   * 
   * 
   */
  public List<UDXEDXFTENDERTEXT> getUDXEDXFTENDERTEXT() {
    // Lazy creation follows the same rule as the other list getters.
    if (udxedxftendertext == null) {
      udxedxftendertext = new ArrayList<UDXEDXFTENDERTEXT>();
    }
    // This returns the stored list, not a copy.
    return this.udxedxftendertext;
  }

  /**
   * Gets the value of the udxedxfvalidfrom property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFVALIDFROM() {
    return udxedxfvalidfrom;
  }

  /**
   * Sets the value of the udxedxfvalidfrom property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFVALIDFROM(final String value) {
    this.udxedxfvalidfrom = value;
  }

  /**
   * Gets the value of the udxedxfexpirationdate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFEXPIRATIONDATE() {
    return udxedxfexpirationdate;
  }

  /**
   * Sets the value of the udxedxfexpirationdate property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFEXPIRATIONDATE(final String value) {
    this.udxedxfexpirationdate = value;
  }

  /**
   * Gets the value of the udxedxfproductseries property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the udxedxfproductseries property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUDXEDXFPRODUCTSERIES().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link UDXEDXFPRODUCTSERIES }
   * 
   * 
   */
  public List<UDXEDXFPRODUCTSERIES> getUDXEDXFPRODUCTSERIES() {
    // The list is created on demand, so it is never null after the call.
    if (udxedxfproductseries == null) {
      udxedxfproductseries = new ArrayList<UDXEDXFPRODUCTSERIES>();
    }
    // This is the live list. Entries are marshalled in list order.
    return this.udxedxfproductseries;
  }

  /**
   * Gets the value of the udxedxfproductvariation property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the udxedxfproductvariation property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUDXEDXFPRODUCTVARIATION().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link UDXEDXFPRODUCTVARIATION }
   * 
   * 
   */
  public List<UDXEDXFPRODUCTVARIATION> getUDXEDXFPRODUCTVARIATION() {
    // The list is created on first access.
    if (udxedxfproductvariation == null) {
      udxedxfproductvariation = new ArrayList<UDXEDXFPRODUCTVARIATION>();
    }
    // This returns the live list, and there is no setter for it.
    return this.udxedxfproductvariation;
  }

  /**
   * Gets the value of the udxedxfcountrybranchnumbers property.
   * 
   * @return possible object is {@link UDXEDXFCOUNTRYBRANCHNUMBERS }
   * 
   */
  public UDXEDXFCOUNTRYBRANCHNUMBERS getUDXEDXFCOUNTRYBRANCHNUMBERS() {
    return udxedxfcountrybranchnumbers;
  }

  /**
   * Sets the value of the udxedxfcountrybranchnumbers property.
   * 
   * @param value allowed object is {@link UDXEDXFCOUNTRYBRANCHNUMBERS }
   * 
   */
  public void setUDXEDXFCOUNTRYBRANCHNUMBERS(final UDXEDXFCOUNTRYBRANCHNUMBERS value) {
    this.udxedxfcountrybranchnumbers = value;
  }

  /**
   * Gets the value of the udxedxfcountrybranchsupplierids property.
   * 
   * @return possible object is {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS }
   * 
   */
  public UDXEDXFCOUNTRYBRANCHSUPPLIERIDS getUDXEDXFCOUNTRYBRANCHSUPPLIERIDS() {
    return udxedxfcountrybranchsupplierids;
  }

  /**
   * Sets the value of the udxedxfcountrybranchsupplierids property.
   * 
   * @param value allowed object is {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS }
   * 
   */
  public void setUDXEDXFCOUNTRYBRANCHSUPPLIERIDS(final UDXEDXFCOUNTRYBRANCHSUPPLIERIDS value) {
    this.udxedxfcountrybranchsupplierids = value;
  }

  /**
   * Gets the value of the udxedxfproductetimdynamic property.
   * 
   * @return possible object is {@link UDXEDXFPRODUCTETIMDYNAMIC }
   * 
   */
  public UDXEDXFPRODUCTETIMDYNAMIC getUDXEDXFPRODUCTETIMDYNAMIC() {
    return udxedxfproductetimdynamic;
  }

  /**
   * Sets the value of the udxedxfproductetimdynamic property.
   * 
   * @param value allowed object is {@link UDXEDXFPRODUCTETIMDYNAMIC }
   * 
   */
  public void setUDXEDXFPRODUCTETIMDYNAMIC(final UDXEDXFPRODUCTETIMDYNAMIC value) {
    this.udxedxfproductetimdynamic = value;
  }

  /**
   * Gets the value of the udxedxfproductfeaturesmc property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the udxedxfproductfeaturesmc property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUDXEDXFPRODUCTFEATURESMC().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link UDXEDXFPRODUCTFEATURESMC }
   * 
   * 
   */
  public List<UDXEDXFPRODUCTFEATURESMC> getUDXEDXFPRODUCTFEATURESMC() {
    // The list is created on demand. An empty list emits no elements.
    if (udxedxfproductfeaturesmc == null) {
      udxedxfproductfeaturesmc = new ArrayList<UDXEDXFPRODUCTFEATURESMC>();
    }
    // This returns the live list. Its order is kept on output.
    return this.udxedxfproductfeaturesmc;
  }

  /**
   * Gets the value of the udxedxfproductcharacteristics property.
   * 
   * @return possible object is {@link UDXEDXFPRODUCTCHARACTERISTICS }
   * 
   */
  public UDXEDXFPRODUCTCHARACTERISTICS getUDXEDXFPRODUCTCHARACTERISTICS() {
    return udxedxfproductcharacteristics;
  }

  /**
   * Sets the value of the udxedxfproductcharacteristics property.
   * 
   * @param value allowed object is {@link UDXEDXFPRODUCTCHARACTERISTICS }
   * 
   */
  public void setUDXEDXFPRODUCTCHARACTERISTICS(final UDXEDXFPRODUCTCHARACTERISTICS value) {
    this.udxedxfproductcharacteristics = value;
  }

}
