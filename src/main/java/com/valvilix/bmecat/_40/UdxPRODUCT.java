package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for udxPRODUCT complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="udxPRODUCT">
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
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.DISCOUNT_GROUP" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.BONUS_GROUP_SUPPLIER" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.ADDITIONAL_FACTORS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_TO_STOCK" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_SERIES" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_VARIATION" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.COUNTRY_BRANCH_NUMBERS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PACKING_UNITS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.PRODUCT_LOGISTIC_DETAILS" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.REACH" minOccurs="0"/>
 *         &lt;element ref="{https://www.etim-international.com/bmecat/40}UDX.EDXF.SURCHARGE_LIST" minOccurs="0"/>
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
@XmlType(name = "udxPRODUCT", propOrder = { "udxedxfmimeinfo", "udxedxfmanufactureracronym", "udxedxfdescriptionveryshort", "udxedxfbrandname",
    "udxedxftendertext", "udxedxfvalidfrom", "udxedxfexpirationdate", "udxedxfdiscountgroup", "udxedxfbonusgroupsupplier", "udxedxfadditionalfactors",
    "udxedxfproducttostock", "udxedxfproductseries", "udxedxfproductvariation", "udxedxfcountrybranchnumbers", "udxedxfcountrybranchsupplierids",
    "udxedxfpackingunits", "udxedxfproductlogisticdetails", "udxedxfreach", "udxedxfsurchargelist", "udxedxfproductetimdynamic",
    "udxedxfproductfeaturesmc", "udxedxfproductcharacteristics" })
public class UdxPRODUCT {

  // Because the class uses field access, JAXB reads and writes these fields directly and never
  // calls the accessors. The propOrder list on the class fixes the element order on output, so a
  // new field must be added to that list too.
  @XmlElement(name = "UDX.EDXF.MIME_INFO")
  protected UDXEDXFMIMEINFO udxedxfmimeinfo;
  // A null value here, as with every single-valued field, means the element is left out when
  // marshalling, which fits minOccurs="0".
  @XmlElement(name = "UDX.EDXF.MANUFACTURER_ACRONYM")
  protected String          udxedxfmanufactureracronym;
  // This field stays null until the getter or the unmarshaller fills it. Code inside this class
  // must not assume it is non-null.
  @XmlElement(name = "UDX.EDXF.DESCRIPTION_VERY_SHORT")
  protected List<UDXEDXFDESCRIPTIONVERYSHORT> udxedxfdescriptionveryshort;
  @XmlElement(name = "UDX.EDXF.BRAND_NAME")
  protected String                    udxedxfbrandname;
  @XmlElement(name = "UDX.EDXF.TENDER_TEXT")
  protected List<UDXEDXFTENDERTEXT> udxedxftendertext;
  // The date is kept as plain text. Nothing here checks its format, so any string set through the
  // setter is written out unchanged.
  @XmlElement(name = "UDX.EDXF.VALID_FROM")
  protected String             udxedxfvalidfrom;
  // Like the valid-from value, this is unparsed text. Any ordering between the two dates is
  // neither checked nor enforced here.
  @XmlElement(name = "UDX.EDXF.EXPIRATION_DATE")
  protected String             udxedxfexpirationdate;
  @XmlElement(name = "UDX.EDXF.DISCOUNT_GROUP")
  protected UDXEDXFDISCOUNTGROUP udxedxfdiscountgroup;
  @XmlElement(name = "UDX.EDXF.BONUS_GROUP_SUPPLIER")
  protected String                     udxedxfbonusgroupsupplier;
  @XmlElement(name = "UDX.EDXF.ADDITIONAL_FACTORS")
  protected UDXEDXFADDITIONALFACTORS udxedxfadditionalfactors;
  @XmlElement(name = "UDX.EDXF.PRODUCT_TO_STOCK")
  protected String             udxedxfproducttostock;
  @XmlElement(name = "UDX.EDXF.PRODUCT_SERIES")
  protected List<UDXEDXFPRODUCTSERIES> udxedxfproductseries;
  @XmlElement(name = "UDX.EDXF.PRODUCT_VARIATION")
  protected List<UDXEDXFPRODUCTVARIATION> udxedxfproductvariation;
  @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_NUMBERS")
  protected UDXEDXFCOUNTRYBRANCHNUMBERS udxedxfcountrybranchnumbers;
  @XmlElement(name = "UDX.EDXF.COUNTRY_BRANCH_SUPPLIER_IDS")
  protected UDXEDXFCOUNTRYBRANCHSUPPLIERIDS udxedxfcountrybranchsupplierids;
  @XmlElement(name = "UDX.EDXF.PACKING_UNITS")
  protected UDXEDXFPACKINGUNITS        udxedxfpackingunits;
  @XmlElement(name = "UDX.EDXF.PRODUCT_LOGISTIC_DETAILS")
  protected UDXEDXFPRODUCTLOGISTICDETAILS udxedxfproductlogisticdetails;
  @XmlElement(name = "UDX.EDXF.REACH")
  protected UDXEDXFREACH               udxedxfreach;
  @XmlElement(name = "UDX.EDXF.SURCHARGE_LIST")
  protected UDXEDXFSURCHARGELIST udxedxfsurchargelist;
  @XmlElement(name = "UDX.EDXF.PRODUCT_ETIM_DYNAMIC")
  protected UDXEDXFPRODUCTETIMDYNAMIC udxedxfproductetimdynamic;
  // This is a repeating element with no upper bound. Each list entry becomes one element, in list
  // order.
  @XmlElement(name = "UDX.EDXF.PRODUCT_FEATURES_MC")
  protected List<UDXEDXFPRODUCTFEATURESMC> udxedxfproductfeaturesmc;
  // This is the last entry in propOrder, so it is always written after every other child element.
  @XmlElement(name = "UDX.EDXF.PRODUCT_CHARACTERISTICS")
  protected UDXEDXFPRODUCTCHARACTERISTICS udxedxfproductcharacteristics;

  /**
   * Gets the value of the udxedxfmimeinfo property.
   * 
   * @return possible object is {@link UDXEDXFMIMEINFO }
   * 
   */
  public UDXEDXFMIMEINFO getUDXEDXFMIMEINFO() {
    // This returns null when the element was absent on input or was never set.
    return udxedxfmimeinfo;
  }

  /**
   * Sets the value of the udxedxfmimeinfo property.
   * 
   * @param value allowed object is {@link UDXEDXFMIMEINFO }
   * 
   */
  public void setUDXEDXFMIMEINFO(final UDXEDXFMIMEINFO value) {
    // Passing null clears the value, and the element is then omitted on output.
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
    // The list is created on first access so callers never receive null and can add to it
    // directly. A getter call alone leaves an empty list, which still writes no elements.
    if (udxedxfdescriptionveryshort == null) {
      udxedxfdescriptionveryshort = new ArrayList<UDXEDXFDESCRIPTIONVERYSHORT>();
    }
    // This returns the stored list itself, not a copy. Changes to it are what gets marshalled, and
    // this is the only way to change the list.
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
    // Lazy creation works the same way as the other list getters. The first call replaces null
    // with an empty, mutable list.
    if (udxedxftendertext == null) {
      udxedxftendertext = new ArrayList<UDXEDXFTENDERTEXT>();
    }
    // The returned list is the live field. Clearing it removes every tender text element from the
    // output.
    return this.udxedxftendertext;
  }

  /**
   * Gets the value of the udxedxfvalidfrom property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFVALIDFROM() {
    // This returns the raw string, or null when absent. Callers must parse and check it
    // themselves.
    return udxedxfvalidfrom;
  }

  /**
   * Sets the value of the udxedxfvalidfrom property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFVALIDFROM(final String value) {
    // No format check is made, and null removes the element.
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
   * Gets the value of the udxedxfdiscountgroup property.
   * 
   * @return possible object is {@link UDXEDXFDISCOUNTGROUP }
   * 
   */
  public UDXEDXFDISCOUNTGROUP getUDXEDXFDISCOUNTGROUP() {
    return udxedxfdiscountgroup;
  }

  /**
   * Sets the value of the udxedxfdiscountgroup property.
   * 
   * @param value allowed object is {@link UDXEDXFDISCOUNTGROUP }
   * 
   */
  public void setUDXEDXFDISCOUNTGROUP(final UDXEDXFDISCOUNTGROUP value) {
    this.udxedxfdiscountgroup = value;
  }

  /**
   * Gets the value of the udxedxfbonusgroupsupplier property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFBONUSGROUPSUPPLIER() {
    return udxedxfbonusgroupsupplier;
  }

  /**
   * Sets the value of the udxedxfbonusgroupsupplier property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFBONUSGROUPSUPPLIER(final String value) {
    this.udxedxfbonusgroupsupplier = value;
  }

  /**
   * Gets the value of the udxedxfadditionalfactors property.
   * 
   * @return possible object is {@link UDXEDXFADDITIONALFACTORS }
   * 
   */
  public UDXEDXFADDITIONALFACTORS getUDXEDXFADDITIONALFACTORS() {
    return udxedxfadditionalfactors;
  }

  /**
   * Sets the value of the udxedxfadditionalfactors property.
   * 
   * @param value allowed object is {@link UDXEDXFADDITIONALFACTORS }
   * 
   */
  public void setUDXEDXFADDITIONALFACTORS(final UDXEDXFADDITIONALFACTORS value) {
    this.udxedxfadditionalfactors = value;
  }

  /**
   * Gets the value of the udxedxfproducttostock property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUDXEDXFPRODUCTTOSTOCK() {
    return udxedxfproducttostock;
  }

  /**
   * Sets the value of the udxedxfproducttostock property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setUDXEDXFPRODUCTTOSTOCK(final String value) {
    this.udxedxfproducttostock = value;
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
    // The list is created on demand. An empty list and a null field marshal the same way.
    if (udxedxfproductseries == null) {
      udxedxfproductseries = new ArrayList<UDXEDXFPRODUCTSERIES>();
    }
    // This returns the live list. Entries are written in the order they appear.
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
    // The list is created on first access, so it is never null after this call.
    if (udxedxfproductvariation == null) {
      udxedxfproductvariation = new ArrayList<UDXEDXFPRODUCTVARIATION>();
    }
    // This returns the live list, not a snapshot.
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
   * Gets the value of the udxedxfpackingunits property.
   * 
   * @return possible object is {@link UDXEDXFPACKINGUNITS }
   * 
   */
  public UDXEDXFPACKINGUNITS getUDXEDXFPACKINGUNITS() {
    return udxedxfpackingunits;
  }

  /**
   * Sets the value of the udxedxfpackingunits property.
   * 
   * @param value allowed object is {@link UDXEDXFPACKINGUNITS }
   * 
   */
  public void setUDXEDXFPACKINGUNITS(final UDXEDXFPACKINGUNITS value) {
    this.udxedxfpackingunits = value;
  }

  /**
   * Gets the value of the udxedxfproductlogisticdetails property.
   * 
   * @return possible object is {@link UDXEDXFPRODUCTLOGISTICDETAILS }
   * 
   */
  public UDXEDXFPRODUCTLOGISTICDETAILS getUDXEDXFPRODUCTLOGISTICDETAILS() {
    return udxedxfproductlogisticdetails;
  }

  /**
   * Sets the value of the udxedxfproductlogisticdetails property.
   * 
   * @param value allowed object is {@link UDXEDXFPRODUCTLOGISTICDETAILS }
   * 
   */
  public void setUDXEDXFPRODUCTLOGISTICDETAILS(final UDXEDXFPRODUCTLOGISTICDETAILS value) {
    this.udxedxfproductlogisticdetails = value;
  }

  /**
   * Gets the value of the udxedxfreach property.
   * 
   * @return possible object is {@link UDXEDXFREACH }
   * 
   */
  public UDXEDXFREACH getUDXEDXFREACH() {
    return udxedxfreach;
  }

  /**
   * Sets the value of the udxedxfreach property.
   * 
   * @param value allowed object is {@link UDXEDXFREACH }
   * 
   */
  public void setUDXEDXFREACH(final UDXEDXFREACH value) {
    this.udxedxfreach = value;
  }

  /**
   * Gets the value of the udxedxfsurchargelist property.
   * 
   * @return possible object is {@link UDXEDXFSURCHARGELIST }
   * 
   */
  public UDXEDXFSURCHARGELIST getUDXEDXFSURCHARGELIST() {
    return udxedxfsurchargelist;
  }

  /**
   * Sets the value of the udxedxfsurchargelist property.
   * 
   * @param value allowed object is {@link UDXEDXFSURCHARGELIST }
   * 
   */
  public void setUDXEDXFSURCHARGELIST(final UDXEDXFSURCHARGELIST value) {
    this.udxedxfsurchargelist = value;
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
    // The list is created on demand. Adding to the returned list is the only way to supply these
    // elements.
    if (udxedxfproductfeaturesmc == null) {
      udxedxfproductfeaturesmc = new ArrayList<UDXEDXFPRODUCTFEATURESMC>();
    }
    // This returns the live list. Its order is kept when marshalling.
    return this.udxedxfproductfeaturesmc;
  }

  /**
   * Gets the value of the udxedxfproductcharacteristics property.
   * 
   * @return possible object is {@link UDXEDXFPRODUCTCHARACTERISTICS }
   * 
   */
  public UDXEDXFPRODUCTCHARACTERISTICS getUDXEDXFPRODUCTCHARACTERISTICS() {
    // This returns null when the element is absent.
    return udxedxfproductcharacteristics;
  }

  /**
   * Sets the value of the udxedxfproductcharacteristics property.
   * 
   * @param value allowed object is {@link UDXEDXFPRODUCTCHARACTERISTICS }
   * 
   */
  public void setUDXEDXFPRODUCTCHARACTERISTICS(final UDXEDXFPRODUCTCHARACTERISTICS value) {
    // Null clears the value and omits the element.
    this.udxedxfproductcharacteristics = value;
  }

}
