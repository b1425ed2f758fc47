package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Hilfs-Typ
 * <p>
 * Java-Klasse für tgOrderItem complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code
 * <complexType name="tgOrderItem">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ItemChara" type="{}tgItemChara" minOccurs="0"/>
 *         <element name="ItemType" type="{}tgItemType" minOccurs="0"/>
 *         <element name="RepOrder" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="RefItems" type="{}tgRefItems" minOccurs="0"/>
 *         <element name="DeliveryChara" type="{}tgDeliveryChara" minOccurs="0"/>
 *         <element name="Service" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="EAN" minOccurs="0">
 *           <simpleType>
 *             <restriction base="{http://www.w3.org/2001/XMLSchema}decimal">
 *               <totalDigits value="13"/>
 *             </restriction>
 *           </simpleType>
 *         </element>
 *         <element name="ArtNoID" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="ArtNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="SupplierArtNoID" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="SupplierArtNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="CustomerArtNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="CatalogArtNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="CatalogNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="Qty" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="QU" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="StorageGoods" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="Description" type="{}tgDescription" minOccurs="0"/>
 *         <element name="BidComm" type="{}tgMLText" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="OfferPrice" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="NetPrice" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="PriceBasis" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="AQU" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="Address" type="{}tgAddress" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="ModeOfShipment" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="KindOfDate" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         <element name="DeliveryDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         <element name="DeliveryTime" type="{http://www.w3.org/2001/XMLSchema}time" minOccurs="0"/>
 *         <element name="DeliveryWeek" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         <element name="PriceModification" type="{}tgPriceModification" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="PriceChara" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="VAT" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="ProvisionDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         <element name="UserValue" type="{}tgUserValue" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="Dimension" type="{}tgDimension" minOccurs="0"/>
 *         <element name="Weight" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         <element name="UW" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="TechnClarification" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="OrderPosNo" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="CountryOfOrigin" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="Discountable" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         <element name="MetalResources" type="{}tgMetalResources" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOrderItem", propOrder = {
    "itemChara",
    "itemType",
    "repOrder",
    "refItems",
    "deliveryChara",
    "service",
    "ean",
    "artNoID",
    "artNo",
    "supplierArtNoID",
    "supplierArtNo",
    "customerArtNo",
    "catalogArtNo",
    "catalogNo",
    "qty",
    "qu",
    "storageGoods",
    "description",
    "bidComm",
    "offerPrice",
    "netPrice",
    "priceBasis",
    "aqu",
    "address",
    "modeOfShipment",
    "kindOfDate",
    "deliveryDate",
    "deliveryTime",
    "deliveryWeek",
    "priceModification",
    "priceChara",
    "vat",
    "provisionDate",
    "userValue",
    "dimension",
    "weight",
    "uw",
    "technClarification",
    "orderPosNo",
    "countryOfOrigin",
    "discountable",
    "metalResources"
})
public class TgOrderItem {

    // ItemChara is bound to a plain String run through NormalizedStringAdapter, so tabs and line
    // breaks in the element text become spaces on read; no other check is made on the value.
    @XmlElement(name = "ItemChara")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String itemChara;
    // ItemType, like ItemChara, is held as a normalized String rather than a typed value, so any
    // text is accepted here.
    @XmlElement(name = "ItemType")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String itemType;
    // XML whitespace normalization happens on both read and write through the adapter, so a value
    // set with an embedded newline is written out with a space in its place.
    @XmlElement(name = "RepOrder")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String repOrder;
    // RefItems is a nested object; null means the element is left out when writing.
    @XmlElement(name = "RefItems")
    protected TgRefItems refItems;
    // DeliveryChara is also kept as a normalized String, so its value is not limited to a fixed
    // set in this class.
    @XmlElement(name = "DeliveryChara")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String deliveryChara;
    // Service maps to the TgYesNo enum, so on read a value outside that enum's constants cannot be
    // held as a constant of it.
    @XmlElement(name = "Service")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo service;
    // The schema allows at most 13 total digits for EAN, but BigDecimal accepts any size, and
    // nothing in this class checks the limit.
    @XmlElement(name = "EAN")
    protected BigDecimal ean;
    @XmlElement(name = "ArtNoID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String artNoID;
    @XmlElement(name = "ArtNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String artNo;
    @XmlElement(name = "SupplierArtNoID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String supplierArtNoID;
    @XmlElement(name = "SupplierArtNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String supplierArtNo;
    @XmlElement(name = "CustomerArtNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String customerArtNo;
    @XmlElement(name = "CatalogArtNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String catalogArtNo;
    @XmlElement(name = "CatalogNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String catalogNo;
    // Qty is kept as a BigDecimal so decimal quantities keep their exact scale, for example 2.50
    // stays 2.50 and does not become 2.5.
    @XmlElement(name = "Qty")
    protected BigDecimal qty;
    @XmlElement(name = "QU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String qu;
    // StorageGoods is a TgYesNo value; null means the element is not written.
    @XmlElement(name = "StorageGoods")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo storageGoods;
    @XmlElement(name = "Description")
    protected TgDescription description;
    // The field stays null until getBidComm is first called; null and an empty list both mean no
    // BidComm elements are written.
    @XmlElement(name = "BidComm")
    protected List<TgMLText> bidComm;
    // Prices are BigDecimal so no binary rounding occurs; 19.99 is stored exactly.
    @XmlElement(name = "OfferPrice")
    protected BigDecimal offerPrice;
    @XmlElement(name = "NetPrice")
    protected BigDecimal netPrice;
    @XmlElement(name = "PriceBasis")
    protected BigDecimal priceBasis;
    @XmlElement(name = "AQU")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String aqu;
    // Address may repeat without limit; the list is created on demand by getAddress.
    @XmlElement(name = "Address")
    protected List<TgAddress> address;
    @XmlElement(name = "ModeOfShipment")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String modeOfShipment;
    // KindOfDate uses CollapsedStringAdapter to match xs:token, so leading and trailing spaces are
    // removed and inner runs of whitespace shrink to one space.
    @XmlElement(name = "KindOfDate")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String kindOfDate;
    // A date-only value; the XMLGregorianCalendar should carry no time fields, or it will not fit
    // xs:date when written.
    @XmlElement(name = "DeliveryDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar deliveryDate;
    // A time-only value, to match xs:time; no date part should be set.
    @XmlElement(name = "DeliveryTime")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar deliveryTime;
    // The schema requires a positiveInteger of at least 1, but this Integer field also takes zero
    // or negative values without any check.
    @XmlElement(name = "DeliveryWeek")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer deliveryWeek;
    // Created on demand by getPriceModification; there is no setter, so it is changed through the
    // returned list.
    @XmlElement(name = "PriceModification")
    protected List<TgPriceModification> priceModification;
    @XmlElement(name = "PriceChara")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String priceChara;
    // VAT is held as a decimal value as given in the document; this class applies no range check
    // to it.
    @XmlElement(name = "VAT")
    protected BigDecimal vat;
    @XmlElement(name = "ProvisionDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar provisionDate;
    // Created on demand by getUserValue; there is no setter.
    @XmlElement(name = "UserValue")
    protected List<TgUserValue> userValue;
    @XmlElement(name = "Dimension")
    protected TgDimension dimension;
    @XmlElement(name = "Weight")
    protected BigDecimal weight;
    @XmlElement(name = "UW")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String uw;
    @XmlElement(name = "TechnClarification")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo technClarification;
    @XmlElement(name = "OrderPosNo")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String orderPosNo;
    @XmlElement(name = "CountryOfOrigin")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String countryOfOrigin;
    @XmlElement(name = "Discountable")
    @XmlSchemaType(name = "normalizedString")
    protected TgYesNo discountable;
    // Created on demand by getMetalResources; null means no MetalResources elements are written.
    @XmlElement(name = "MetalResources")
    protected List<TgMetalResources> metalResources;
    // ID is required and marked @XmlID, so JAXB uses it as this item's key when resolving IDREF
    // links within the document. Its value must be unique in the document, and
    // CollapsedStringAdapter trims it before it is stored.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Ruft den Wert der itemChara-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getItemChara() {
        return itemChara;
    }

    /**
     * Legt den Wert der itemChara-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setItemChara(String value) {
        this.itemChara = value;
    }

    /**
     * Ruft den Wert der itemType-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * Legt den Wert der itemType-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setItemType(String value) {
        this.itemType = value;
    }

    /**
     * Ruft den Wert der repOrder-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRepOrder() {
        return repOrder;
    }

    /**
     * Legt den Wert der repOrder-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRepOrder(String value) {
        this.repOrder = value;
    }

    /**
     * Ruft den Wert der refItems-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgRefItems }
     *
     */
    public TgRefItems getRefItems() {
        return refItems;
    }

    /**
     * Legt den Wert der refItems-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgRefItems }
     *
     */
    public void setRefItems(TgRefItems value) {
        this.refItems = value;
    }

    /**
     * Ruft den Wert der deliveryChara-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDeliveryChara() {
        return deliveryChara;
    }

    /**
     * Legt den Wert der deliveryChara-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDeliveryChara(String value) {
        this.deliveryChara = value;
    }

    /**
     * Ruft den Wert der service-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getService() {
        return service;
    }

    /**
     * Legt den Wert der service-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setService(TgYesNo value) {
        this.service = value;
    }

    /**
     * Ruft den Wert der ean-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getEAN() {
        return ean;
    }

    /**
     * Legt den Wert der ean-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setEAN(BigDecimal value) {
        this.ean = value;
    }

    /**
     * Ruft den Wert der artNoID-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getArtNoID() {
        return artNoID;
    }

    /**
     * Legt den Wert der artNoID-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setArtNoID(String value) {
        this.artNoID = value;
    }

    /**
     * Ruft den Wert der artNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getArtNo() {
        return artNo;
    }

    /**
     * Legt den Wert der artNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setArtNo(String value) {
        this.artNo = value;
    }

    /**
     * Ruft den Wert der supplierArtNoID-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSupplierArtNoID() {
        return supplierArtNoID;
    }

    /**
     * Legt den Wert der supplierArtNoID-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSupplierArtNoID(String value) {
        this.supplierArtNoID = value;
    }

    /**
     * Ruft den Wert der supplierArtNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSupplierArtNo() {
        return supplierArtNo;
    }

    /**
     * Legt den Wert der supplierArtNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSupplierArtNo(String value) {
        this.supplierArtNo = value;
    }

    /**
     * Ruft den Wert der customerArtNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCustomerArtNo() {
        return customerArtNo;
    }

    /**
     * Legt den Wert der customerArtNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCustomerArtNo(String value) {
        this.customerArtNo = value;
    }

    /**
     * Ruft den Wert der catalogArtNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCatalogArtNo() {
        return catalogArtNo;
    }

    /**
     * Legt den Wert der catalogArtNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCatalogArtNo(String value) {
        this.catalogArtNo = value;
    }

    /**
     * Ruft den Wert der catalogNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCatalogNo() {
        return catalogNo;
    }

    /**
     * Legt den Wert der catalogNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCatalogNo(String value) {
        this.catalogNo = value;
    }

    /**
     * Ruft den Wert der qty-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Legt den Wert der qty-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setQty(BigDecimal value) {
        this.qty = value;
    }

    /**
     * Ruft den Wert der qu-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQU() {
        return qu;
    }

    /**
     * Legt den Wert der qu-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQU(String value) {
        this.qu = value;
    }

    /**
     * Ruft den Wert der storageGoods-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getStorageGoods() {
        return storageGoods;
    }

    /**
     * Legt den Wert der storageGoods-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setStorageGoods(TgYesNo value) {
        this.storageGoods = value;
    }

    /**
     * Ruft den Wert der description-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgDescription }
     *
     */
    public TgDescription getDescription() {
        return description;
    }

    /**
     * Legt den Wert der description-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgDescription }
     *
     */
    public void setDescription(TgDescription value) {
        this.description = value;
    }

    /**
     * Gets the value of the bidComm property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bidComm property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBidComm().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgMLText }
     *
     *
     * @return
     *     The value of the bidComm property.
     */
    public List<TgMLText> getBidComm() {
        // The list is created lazily on first call, so this getter never returns null, and adding
        // to the returned list changes this object.
        if (bidComm == null) {
            bidComm = new ArrayList<TgMLText>();
        }
        return this.bidComm;
    }

    /**
     * Ruft den Wert der offerPrice-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getOfferPrice() {
        return offerPrice;
    }

    /**
     * Legt den Wert der offerPrice-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setOfferPrice(BigDecimal value) {
        this.offerPrice = value;
    }

    /**
     * Ruft den Wert der netPrice-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getNetPrice() {
        return netPrice;
    }

    /**
     * Legt den Wert der netPrice-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setNetPrice(BigDecimal value) {
        this.netPrice = value;
    }

    /**
     * Ruft den Wert der priceBasis-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getPriceBasis() {
        return priceBasis;
    }

    /**
     * Legt den Wert der priceBasis-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setPriceBasis(BigDecimal value) {
        this.priceBasis = value;
    }

    /**
     * Ruft den Wert der aqu-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAQU() {
        return aqu;
    }

    /**
     * Legt den Wert der aqu-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAQU(String value) {
        this.aqu = value;
    }

    /**
     * Gets the value of the address property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the address property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddress().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgAddress }
     *
     *
     * @return
     *     The value of the address property.
     */
    public List<TgAddress> getAddress() {
        // Lazy creation means callers never receive null, and the returned list is the live field.
        if (address == null) {
            address = new ArrayList<TgAddress>();
        }
        return this.address;
    }

    /**
     * Ruft den Wert der modeOfShipment-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getModeOfShipment() {
        return modeOfShipment;
    }

    /**
     * Legt den Wert der modeOfShipment-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setModeOfShipment(String value) {
        this.modeOfShipment = value;
    }

    /**
     * Ruft den Wert der kindOfDate-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKindOfDate() {
        return kindOfDate;
    }

    /**
     * Legt den Wert der kindOfDate-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKindOfDate(String value) {
        this.kindOfDate = value;
    }

    /**
     * Ruft den Wert der deliveryDate-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Legt den Wert der deliveryDate-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setDeliveryDate(XMLGregorianCalendar value) {
        this.deliveryDate = value;
    }

    /**
     * Ruft den Wert der deliveryTime-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * Legt den Wert der deliveryTime-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setDeliveryTime(XMLGregorianCalendar value) {
        this.deliveryTime = value;
    }

    /**
     * Ruft den Wert der deliveryWeek-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getDeliveryWeek() {
        return deliveryWeek;
    }

    /**
     * Legt den Wert der deliveryWeek-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setDeliveryWeek(Integer value) {
        this.deliveryWeek = value;
    }

    /**
     * Gets the value of the priceModification property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the priceModification property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPriceModification().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgPriceModification }
     *
     *
     * @return
     *     The value of the priceModification property.
     */
    public List<TgPriceModification> getPriceModification() {
        // Lazy creation; the getter always returns the same live list from this point on.
        if (priceModification == null) {
            priceModification = new ArrayList<TgPriceModification>();
        }
        return this.priceModification;
    }

    /**
     * Ruft den Wert der priceChara-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPriceChara() {
        return priceChara;
    }

    /**
     * Legt den Wert der priceChara-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPriceChara(String value) {
        this.priceChara = value;
    }

    /**
     * Ruft den Wert der vat-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getVAT() {
        return vat;
    }

    /**
     * Legt den Wert der vat-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setVAT(BigDecimal value) {
        this.vat = value;
    }

    /**
     * Ruft den Wert der provisionDate-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getProvisionDate() {
        return provisionDate;
    }

    /**
     * Legt den Wert der provisionDate-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setProvisionDate(XMLGregorianCalendar value) {
        this.provisionDate = value;
    }

    /**
     * Gets the value of the userValue property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userValue property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserValue().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgUserValue }
     *
     *
     * @return
     *     The value of the userValue property.
     */
    public List<TgUserValue> getUserValue() {
        // Lazy creation; writes to the returned list are written out as UserValue elements.
        if (userValue == null) {
            userValue = new ArrayList<TgUserValue>();
        }
        return this.userValue;
    }

    /**
     * Ruft den Wert der dimension-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgDimension }
     *
     */
    public TgDimension getDimension() {
        return dimension;
    }

    /**
     * Legt den Wert der dimension-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgDimension }
     *
     */
    public void setDimension(TgDimension value) {
        this.dimension = value;
    }

    /**
     * Ruft den Wert der weight-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Legt den Wert der weight-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Ruft den Wert der uw-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUW() {
        return uw;
    }

    /**
     * Legt den Wert der uw-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUW(String value) {
        this.uw = value;
    }

    /**
     * Ruft den Wert der technClarification-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getTechnClarification() {
        return technClarification;
    }

    /**
     * Legt den Wert der technClarification-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setTechnClarification(TgYesNo value) {
        this.technClarification = value;
    }

    /**
     * Ruft den Wert der orderPosNo-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOrderPosNo() {
        return orderPosNo;
    }

    /**
     * Legt den Wert der orderPosNo-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOrderPosNo(String value) {
        this.orderPosNo = value;
    }

    /**
     * Ruft den Wert der countryOfOrigin-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    /**
     * Legt den Wert der countryOfOrigin-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCountryOfOrigin(String value) {
        this.countryOfOrigin = value;
    }

    /**
     * Ruft den Wert der discountable-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link TgYesNo }
     *
     */
    public TgYesNo getDiscountable() {
        return discountable;
    }

    /**
     * Legt den Wert der discountable-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TgYesNo }
     *
     */
    public void setDiscountable(TgYesNo value) {
        this.discountable = value;
    }

    /**
     * Gets the value of the metalResources property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metalResources property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetalResources().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TgMetalResources }
     *
     *
     * @return
     *     The value of the metalResources property.
     */
    public List<TgMetalResources> getMetalResources() {
        // Lazy creation; calling this getter alone turns null into an empty list, which still
        // writes nothing.
        if (metalResources == null) {
            metalResources = new ArrayList<TgMetalResources>();
        }
        return this.metalResources;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getID() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setID(String value) {
        // The value is stored as given here; trimming happens only when reading, through the
        // adapter.
        this.id = value;
    }

}
