package com.valvilix.bmecat._40;

import com.valvilix.bmecat._50.DtCURRENCIES;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.valvilix.bmecat._40 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GENERATORINFO_QNAME = new QName("https://www.etim-international.com/bmecat/40", "GENERATOR_INFO");
    private final static QName _CATALOGID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "CATALOG_ID");
    private final static QName _CATALOGVERSION_QNAME = new QName("https://www.etim-international.com/bmecat/40", "CATALOG_VERSION");
    private final static QName _TERRITORY_QNAME = new QName("https://www.etim-international.com/bmecat/40", "TERRITORY");
    private final static QName _CURRENCY_QNAME = new QName("https://www.etim-international.com/bmecat/40", "CURRENCY");
    private final static QName _BUYERID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "BUYER_ID");
    private final static QName _BUYERNAME_QNAME = new QName("https://www.etim-international.com/bmecat/40", "BUYER_NAME");
    private final static QName _SUPPLIERID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "SUPPLIER_ID");
    private final static QName _SUPPLIERNAME_QNAME = new QName("https://www.etim-international.com/bmecat/40", "SUPPLIER_NAME");
    private final static QName _ADDRESS_QNAME = new QName("https://www.etim-international.com/bmecat/40", "ADDRESS");
    private final static QName _CONTENTUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/40", "CONTENT_UNIT");
    private final static QName _COUNTRYOFORIGIN_QNAME = new QName("https://www.etim-international.com/bmecat/40", "COUNTRY_OF_ORIGIN");
    private final static QName _CUSTOMSNUMBER_QNAME = new QName("https://www.etim-international.com/bmecat/40", "CUSTOMS_NUMBER");
    private final static QName _DAILYPRICE_QNAME = new QName("https://www.etim-international.com/bmecat/40", "DAILY_PRICE");
    private final static QName _DATE_QNAME = new QName("https://www.etim-international.com/bmecat/40", "DATE");
    private final static QName _EMAIL_QNAME = new QName("https://www.etim-international.com/bmecat/40", "EMAIL");
    private final static QName _FUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/40", "FUNIT");
    private final static QName _LOWERBOUND_QNAME = new QName("https://www.etim-international.com/bmecat/40", "LOWER_BOUND");
    private final static QName _MANUFACTURERNAME_QNAME = new QName("https://www.etim-international.com/bmecat/40", "MANUFACTURER_NAME");
    private final static QName _MANUFACTURERPID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "MANUFACTURER_PID");
    private final static QName _NOCUPEROU_QNAME = new QName("https://www.etim-international.com/bmecat/40", "NO_CU_PER_OU");
    private final static QName _ORDERUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/40", "ORDER_UNIT");
    private final static QName _PRICEAMOUNT_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PRICE_AMOUNT");
    private final static QName _PRICECURRENCY_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PRICE_CURRENCY");
    private final static QName _PRICEFACTOR_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PRICE_FACTOR");
    private final static QName _PRICEQUANTITY_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PRICE_QUANTITY");
    private final static QName _PRICETYPE_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PRICE_TYPE");
    private final static QName _PRODID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PROD_ID");
    private final static QName _PRODIDTO_QNAME = new QName("https://www.etim-international.com/bmecat/40", "PROD_ID_TO");
    private final static QName _SUPPLIERALTPID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "SUPPLIER_ALT_PID");
    private final static QName _REFERENCEFEATURESYSTEMNAME_QNAME = new QName("https://www.etim-international.com/bmecat/40", "REFERENCE_FEATURE_SYSTEM_NAME");
    private final static QName _REFERENCEFEATUREGROUPID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "REFERENCE_FEATURE_GROUP_ID");
    private final static QName _STATISTICSFACTOR_QNAME = new QName("https://www.etim-international.com/bmecat/40", "STATISTICS_FACTOR");
    private final static QName _QUANTITYMIN_QNAME = new QName("https://www.etim-international.com/bmecat/40", "QUANTITY_MIN");
    private final static QName _QUANTITYINTERVAL_QNAME = new QName("https://www.etim-international.com/bmecat/40", "QUANTITY_INTERVAL");
    private final static QName _TAX_QNAME = new QName("https://www.etim-international.com/bmecat/40", "TAX");
    private final static QName _SUPPLIERPID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "SUPPLIER_PID");
    private final static QName _URL_QNAME = new QName("https://www.etim-international.com/bmecat/40", "URL");
    private final static QName _USERDEFINEDEXTENSIONS_QNAME = new QName("https://www.etim-international.com/bmecat/40", "USER_DEFINED_EXTENSIONS");
    private final static QName _VATID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "VAT_ID");
    private final static QName _VERSION_QNAME = new QName("https://www.etim-international.com/bmecat/40", "VERSION");
    /**
     * The local names from here on contain dots, such as UDX.EDXF.MIME_CODE. A dot is legal in an
     * XML name, so these strings are used exactly as written. The Java field and method names
     * remove the dots only because a Java identifier cannot contain one.
     */
    private final static QName _UDXEDXFMIMECODE_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.MIME_CODE");
    private final static QName _UDXEDXFBONUSGROUPSUPPLIER_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.BONUS_GROUP_SUPPLIER");
    private final static QName _UDXEDXFBRANDNAME_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.BRAND_NAME");
    private final static QName _UDXEDXFCOUNTRY_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.COUNTRY");
    private final static QName _UDXEDXFDISCOUNTGROUPMANUFACTURER_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.DISCOUNT_GROUP_MANUFACTURER");
    private final static QName _UDXEDXFDISCOUNTGROUPSUPPLIER_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.DISCOUNT_GROUP_SUPPLIER");
    private final static QName _UDXEDXFEXPIRATIONDATE_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.EXPIRATION_DATE");
    private final static QName _UDXEDXFGTIN_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.GTIN");
    private final static QName _UDXEDXFGS1128_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.GS1_128");
    private final static QName _UDXEDXFMANUFACTURERACRONYM_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.MANUFACTURER_ACRONYM");
    private final static QName _UDXEDXFREGIONOFORIGIN_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.REGION_OF_ORIGIN");
    private final static QName _UDXEDXFPRODUCTTOSTOCK_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.PRODUCT_TO_STOCK");
    /**
     * This local name has a dot inside the suffix as well (REACH.INFO), unlike the other UDX.EDXF
     * names, which use underscores there. It must stay exactly as written to match the element in
     * instance documents.
     */
    private final static QName _UDXEDXFREACHINFO_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.REACH.INFO");
    private final static QName _UDXEDXFSURCHARGEMANNER_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.SURCHARGE_MANNER");
    private final static QName _UDXEDXFVALIDFROM_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.VALID_FROM");
    private final static QName _UDXEDXFVERSION_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.VERSION");
    private final static QName _UDXEDXFREFERENCEFEATUREMCID_QNAME = new QName("https://www.etim-international.com/bmecat/40", "UDX.EDXF.REFERENCE_FEATURE_MC_ID");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valvilix.bmecat._40
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CATALOG }
     * 
     */
    public CATALOG createCATALOG() {
        // Each plain create method returns a new, empty instance with no fields set. Required
        // content must be filled in before marshalling.
        return new CATALOG();
    }

    /**
     * Create an instance of {@link SUPPLIER }
     * 
     */
    public SUPPLIER createSUPPLIER() {
        return new SUPPLIER();
    }

    /**
     * Create an instance of {@link TNEWCATALOG }
     * 
     */
    public TNEWCATALOG createTNEWCATALOG() {
        return new TNEWCATALOG();
    }

    /**
     * Create an instance of {@link TUPDATEPRODUCTS }
     * 
     */
    public TUPDATEPRODUCTS createTUPDATEPRODUCTS() {
        return new TUPDATEPRODUCTS();
    }

    /**
     * Create an instance of {@link TUPDATEPRICES }
     * 
     */
    public TUPDATEPRICES createTUPDATEPRICES() {
        return new TUPDATEPRICES();
    }

    /**
     * Create an instance of {@link TNEWPRODUCTDATA }
     * 
     */
    public TNEWPRODUCTDATA createTNEWPRODUCTDATA() {
        return new TNEWPRODUCTDATA();
    }

    /**
     * Create an instance of {@link PRODUCTPRICEDETAILS }
     * 
     */
    public PRODUCTPRICEDETAILS createPRODUCTPRICEDETAILS() {
        return new PRODUCTPRICEDETAILS();
    }

    /**
     * Create an instance of {@link UDXEDXFCOUNTRYBRANCHNUMBERS }
     * 
     */
    public UDXEDXFCOUNTRYBRANCHNUMBERS createUDXEDXFCOUNTRYBRANCHNUMBERS() {
        return new UDXEDXFCOUNTRYBRANCHNUMBERS();
    }

    /**
     * Create an instance of {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS }
     * 
     */
    public UDXEDXFCOUNTRYBRANCHSUPPLIERIDS createUDXEDXFCOUNTRYBRANCHSUPPLIERIDS() {
        return new UDXEDXFCOUNTRYBRANCHSUPPLIERIDS();
    }

    /**
     * Create an instance of {@link BMECAT }
     * 
     */
    public BMECAT createBMECAT() {
        return new BMECAT();
    }

    /**
     * Create an instance of {@link HEADER }
     * 
     */
    public HEADER createHEADER() {
        return new HEADER();
    }

    /**
     * Create an instance of {@link LANGUAGE }
     * 
     */
    public LANGUAGE createLANGUAGE() {
        return new LANGUAGE();
    }

    /**
     * Create an instance of {@link CATALOGNAME }
     * 
     */
    public CATALOGNAME createCATALOGNAME() {
        return new CATALOGNAME();
    }

    /**
     * Create an instance of {@link DtMLSTRING }
     * 
     */
    public DtMLSTRING createDtMLSTRING() {
        return new DtMLSTRING();
    }

    /**
     * Create an instance of {@link CATALOG.DATETIME }
     * 
     */
    public CATALOG.DATETIME createCATALOGDATETIME() {
        // CATALOG.DATETIME and PRODUCTPRICEDETAILS.DATETIME are different nested classes with the
        // same simple name. The method name carries the outer class so the two stay apart.
        return new CATALOG.DATETIME();
    }

    /**
     * Create an instance of {@link MIMEROOT }
     * 
     */
    public MIMEROOT createMIMEROOT() {
        return new MIMEROOT();
    }

    /**
     * Create an instance of {@link BUYER }
     * 
     */
    public BUYER createBUYER() {
        return new BUYER();
    }

    /**
     * Create an instance of {@link TypePARTYID }
     * 
     */
    public TypePARTYID createTypePARTYID() {
        return new TypePARTYID();
    }

    /**
     * Create an instance of {@link SUPPLIER.ADDRESS }
     * 
     */
    public SUPPLIER.ADDRESS createSUPPLIERADDRESS() {
        // SUPPLIER.ADDRESS is a nested class and is separate from TypeADDRESS.
        return new SUPPLIER.ADDRESS();
    }

    /**
     * Create an instance of {@link MIMEINFO }
     * 
     */
    public MIMEINFO createMIMEINFO() {
        return new MIMEINFO();
    }

    /**
     * Create an instance of {@link MIME }
     * 
     */
    public MIME createMIME() {
        return new MIME();
    }

    /**
     * Create an instance of {@link MIMESOURCE }
     * 
     */
    public MIMESOURCE createMIMESOURCE() {
        return new MIMESOURCE();
    }

    /**
     * Create an instance of {@link MIMEDESCR }
     * 
     */
    public MIMEDESCR createMIMEDESCR() {
        return new MIMEDESCR();
    }

    /**
     * Create an instance of {@link MIMEALT }
     * 
     */
    public MIMEALT createMIMEALT() {
        return new MIMEALT();
    }

    /**
     * Create an instance of {@link UdxHEADER }
     * 
     */
    public UdxHEADER createUdxHEADER() {
        return new UdxHEADER();
    }

    /**
     * Create an instance of {@link TNEWCATALOG.PRODUCT }
     * 
     */
    public TNEWCATALOG.PRODUCT createTNEWCATALOGPRODUCT() {
        // Each of the four transaction types has its own nested PRODUCT class. They are not
        // interchangeable, so a product must be created through the factory method of the
        // transaction it belongs to.
        return new TNEWCATALOG.PRODUCT();
    }

    /**
     * Create an instance of {@link TUPDATEPRODUCTS.PRODUCT }
     * 
     */
    public TUPDATEPRODUCTS.PRODUCT createTUPDATEPRODUCTSPRODUCT() {
        return new TUPDATEPRODUCTS.PRODUCT();
    }

    /**
     * Create an instance of {@link TUPDATEPRICES.PRODUCT }
     * 
     */
    public TUPDATEPRICES.PRODUCT createTUPDATEPRICESPRODUCT() {
        return new TUPDATEPRICES.PRODUCT();
    }

    /**
     * Create an instance of {@link TNEWPRODUCTDATA.PRODUCT }
     * 
     */
    public TNEWPRODUCTDATA.PRODUCT createTNEWPRODUCTDATAPRODUCT() {
        return new TNEWPRODUCTDATA.PRODUCT();
    }

    /**
     * Create an instance of {@link TypeADDRESS }
     * 
     */
    public TypeADDRESS createTypeADDRESS() {
        return new TypeADDRESS();
    }

    /**
     * Create an instance of {@link ADDRESSREMARKS }
     * 
     */
    public ADDRESSREMARKS createADDRESSREMARKS() {
        return new ADDRESSREMARKS();
    }

    /**
     * Create an instance of {@link BUYERPID }
     * 
     */
    public BUYERPID createBUYERPID() {
        return new BUYERPID();
    }

    /**
     * Create an instance of {@link CITY }
     * 
     */
    public CITY createCITY() {
        return new CITY();
    }

    /**
     * Create an instance of {@link CONTACT }
     * 
     */
    public CONTACT createCONTACT() {
        return new CONTACT();
    }

    /**
     * Create an instance of {@link COUNTRY }
     * 
     */
    public COUNTRY createCOUNTRY() {
        return new COUNTRY();
    }

    /**
     * Create an instance of {@link CUSTOMSTARIFFNUMBER }
     * 
     */
    public CUSTOMSTARIFFNUMBER createCUSTOMSTARIFFNUMBER() {
        return new CUSTOMSTARIFFNUMBER();
    }

    /**
     * Create an instance of {@link DESCRIPTIONLONG }
     * 
     */
    public DESCRIPTIONLONG createDESCRIPTIONLONG() {
        return new DESCRIPTIONLONG();
    }

    /**
     * Create an instance of {@link DESCRIPTIONSHORT }
     * 
     */
    public DESCRIPTIONSHORT createDESCRIPTIONSHORT() {
        return new DESCRIPTIONSHORT();
    }

    /**
     * Create an instance of {@link FEATURE }
     * 
     */
    public FEATURE createFEATURE() {
        return new FEATURE();
    }

    /**
     * Create an instance of {@link FNAME }
     * 
     */
    public FNAME createFNAME() {
        return new FNAME();
    }

    /**
     * Create an instance of {@link FVALUE }
     * 
     */
    public FVALUE createFVALUE() {
        return new FVALUE();
    }

    /**
     * Create an instance of {@link FVALUEDETAILS }
     * 
     */
    public FVALUEDETAILS createFVALUEDETAILS() {
        return new FVALUEDETAILS();
    }

    /**
     * Create an instance of {@link INTERNATIONALPID }
     * 
     */
    public INTERNATIONALPID createINTERNATIONALPID() {
        return new INTERNATIONALPID();
    }

    /**
     * Create an instance of {@link KEYWORD }
     * 
     */
    public KEYWORD createKEYWORD() {
        return new KEYWORD();
    }

    /**
     * Create an instance of {@link MANUFACTURERTYPEDESCR }
     * 
     */
    public MANUFACTURERTYPEDESCR createMANUFACTURERTYPEDESCR() {
        return new MANUFACTURERTYPEDESCR();
    }

    /**
     * Create an instance of {@link PRODUCTDETAILS }
     * 
     */
    public PRODUCTDETAILS createPRODUCTDETAILS() {
        return new PRODUCTDETAILS();
    }

    /**
     * Create an instance of {@link SPECIALTREATMENTCLASS }
     * 
     */
    public SPECIALTREATMENTCLASS createSPECIALTREATMENTCLASS() {
        return new SPECIALTREATMENTCLASS();
    }

    /**
     * Create an instance of {@link REMARKS }
     * 
     */
    public REMARKS createREMARKS() {
        return new REMARKS();
    }

    /**
     * Create an instance of {@link PRODUCTSTATUS }
     * 
     */
    public PRODUCTSTATUS createPRODUCTSTATUS() {
        return new PRODUCTSTATUS();
    }

    /**
     * Create an instance of {@link TypeMLSTRING00250 }
     * 
     */
    public TypeMLSTRING00250 createTypeMLSTRING00250() {
        // TypeMLSTRING00250, TypeMLSTRING00255 and TypeMLSTRING04000 are separate classes. The
        // method must match the exact class a field expects.
        return new TypeMLSTRING00250();
    }

    /**
     * Create an instance of {@link PRODUCTFEATURES }
     * 
     */
    public PRODUCTFEATURES createPRODUCTFEATURES() {
        return new PRODUCTFEATURES();
    }

    /**
     * Create an instance of {@link PRODUCTLOGISTICDETAILS }
     * 
     */
    public PRODUCTLOGISTICDETAILS createPRODUCTLOGISTICDETAILS() {
        return new PRODUCTLOGISTICDETAILS();
    }

    /**
     * Create an instance of {@link PRODUCTORDERDETAILS }
     * 
     */
    public PRODUCTORDERDETAILS createPRODUCTORDERDETAILS() {
        return new PRODUCTORDERDETAILS();
    }

    /**
     * Create an instance of {@link PRODUCTPRICE }
     * 
     */
    public PRODUCTPRICE createPRODUCTPRICE() {
        return new PRODUCTPRICE();
    }

    /**
     * Create an instance of {@link PRODUCTPRICEDETAILS.DATETIME }
     * 
     */
    public PRODUCTPRICEDETAILS.DATETIME createPRODUCTPRICEDETAILSDATETIME() {
        return new PRODUCTPRICEDETAILS.DATETIME();
    }

    /**
     * Create an instance of {@link PRODUCTREFERENCE }
     * 
     */
    public PRODUCTREFERENCE createPRODUCTREFERENCE() {
        return new PRODUCTREFERENCE();
    }

    /**
     * Create an instance of {@link REFERENCEDESCR }
     * 
     */
    public REFERENCEDESCR createREFERENCEDESCR() {
        return new REFERENCEDESCR();
    }

    /**
     * Create an instance of {@link STREET }
     * 
     */
    public STREET createSTREET() {
        return new STREET();
    }

    /**
     * Create an instance of {@link UdxPRODUCT }
     * 
     */
    public UdxPRODUCT createUdxPRODUCT() {
        return new UdxPRODUCT();
    }

    /**
     * Create an instance of {@link ZIP }
     * 
     */
    public ZIP createZIP() {
        return new ZIP();
    }

    /**
     * Create an instance of {@link UDXEDXFMIMESOURCE }
     * 
     */
    public UDXEDXFMIMESOURCE createUDXEDXFMIMESOURCE() {
        return new UDXEDXFMIMESOURCE();
    }

    /**
     * Create an instance of {@link UDXEDXFMIMEALT }
     * 
     */
    public UDXEDXFMIMEALT createUDXEDXFMIMEALT() {
        return new UDXEDXFMIMEALT();
    }

    /**
     * Create an instance of {@link UDXEDXFMIMEDESIGNATION }
     * 
     */
    public UDXEDXFMIMEDESIGNATION createUDXEDXFMIMEDESIGNATION() {
        return new UDXEDXFMIMEDESIGNATION();
    }

    /**
     * Create an instance of {@link UDXEDXFMIME }
     * 
     */
    public UDXEDXFMIME createUDXEDXFMIME() {
        return new UDXEDXFMIME();
    }

    /**
     * Create an instance of {@link UDXEDXFMIMEINFO }
     * 
     */
    public UDXEDXFMIMEINFO createUDXEDXFMIMEINFO() {
        return new UDXEDXFMIMEINFO();
    }

    /**
     * Create an instance of {@link UDXEDXFADDITIONALFACTORINFO }
     * 
     */
    public UDXEDXFADDITIONALFACTORINFO createUDXEDXFADDITIONALFACTORINFO() {
        return new UDXEDXFADDITIONALFACTORINFO();
    }

    /**
     * Create an instance of {@link UDXEDXFADDITIONALFACTORS }
     * 
     */
    public UDXEDXFADDITIONALFACTORS createUDXEDXFADDITIONALFACTORS() {
        return new UDXEDXFADDITIONALFACTORS();
    }

    /**
     * Create an instance of {@link UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER }
     * 
     */
    public UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER createUDXEDXFCOUNTRYBRANCHNUMBERSUDXEDXFCOUNTRYBRANCHNUMBER() {
        // The nested item class sits inside its list class. The method name joins both names to
        // stay unique within this factory.
        return new UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER();
    }

    /**
     * Create an instance of {@link UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID }
     * 
     */
    public UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID createUDXEDXFCOUNTRYBRANCHSUPPLIERIDSUDXEDXFCOUNTRYBRANCHSUPPLIERID() {
        return new UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID();
    }

    /**
     * Create an instance of {@link UDXEDXFDESCRIPTIONVERYSHORT }
     * 
     */
    public UDXEDXFDESCRIPTIONVERYSHORT createUDXEDXFDESCRIPTIONVERYSHORT() {
        return new UDXEDXFDESCRIPTIONVERYSHORT();
    }

    /**
     * Create an instance of {@link UDXEDXFDISCOUNTGROUP }
     * 
     */
    public UDXEDXFDISCOUNTGROUP createUDXEDXFDISCOUNTGROUP() {
        return new UDXEDXFDISCOUNTGROUP();
    }

    /**
     * Create an instance of {@link UDXEDXFMATERIALBASISSURCHARGETABLE }
     * 
     */
    public UDXEDXFMATERIALBASISSURCHARGETABLE createUDXEDXFMATERIALBASISSURCHARGETABLE() {
        return new UDXEDXFMATERIALBASISSURCHARGETABLE();
    }

    /**
     * Create an instance of {@link UDXEDXFPACKINGUNIT }
     * 
     */
    public UDXEDXFPACKINGUNIT createUDXEDXFPACKINGUNIT() {
        return new UDXEDXFPACKINGUNIT();
    }

    /**
     * Create an instance of {@link UDXEDXFPACKINGUNITNAME }
     * 
     */
    public UDXEDXFPACKINGUNITNAME createUDXEDXFPACKINGUNITNAME() {
        return new UDXEDXFPACKINGUNITNAME();
    }

    /**
     * Create an instance of {@link UDXEDXFPACKINGUNITS }
     * 
     */
    public UDXEDXFPACKINGUNITS createUDXEDXFPACKINGUNITS() {
        return new UDXEDXFPACKINGUNITS();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTLOGISTICDETAILS }
     * 
     */
    public UDXEDXFPRODUCTLOGISTICDETAILS createUDXEDXFPRODUCTLOGISTICDETAILS() {
        return new UDXEDXFPRODUCTLOGISTICDETAILS();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTSERIES }
     * 
     */
    public UDXEDXFPRODUCTSERIES createUDXEDXFPRODUCTSERIES() {
        return new UDXEDXFPRODUCTSERIES();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTVARIATION }
     * 
     */
    public UDXEDXFPRODUCTVARIATION createUDXEDXFPRODUCTVARIATION() {
        return new UDXEDXFPRODUCTVARIATION();
    }

    /**
     * Create an instance of {@link UDXEDXFREACH }
     * 
     */
    public UDXEDXFREACH createUDXEDXFREACH() {
        return new UDXEDXFREACH();
    }

    /**
     * Create an instance of {@link UDXEDXFSURCHARGE }
     * 
     */
    public UDXEDXFSURCHARGE createUDXEDXFSURCHARGE() {
        return new UDXEDXFSURCHARGE();
    }

    /**
     * Create an instance of {@link UDXEDXFSURCHARGELIST }
     * 
     */
    public UDXEDXFSURCHARGELIST createUDXEDXFSURCHARGELIST() {
        return new UDXEDXFSURCHARGELIST();
    }

    /**
     * Create an instance of {@link UDXEDXFTENDERTEXT }
     * 
     */
    public UDXEDXFTENDERTEXT createUDXEDXFTENDERTEXT() {
        return new UDXEDXFTENDERTEXT();
    }

    /**
     * Create an instance of {@link UDXEDXFMATRIXVALUES }
     * 
     */
    public UDXEDXFMATRIXVALUES createUDXEDXFMATRIXVALUES() {
        return new UDXEDXFMATRIXVALUES();
    }

    /**
     * Create an instance of {@link UDXEDXFMATRIXVALUE }
     * 
     */
    public UDXEDXFMATRIXVALUE createUDXEDXFMATRIXVALUE() {
        return new UDXEDXFMATRIXVALUE();
    }

    /**
     * Create an instance of {@link UDXEDXFFEATUREMC }
     * 
     */
    public UDXEDXFFEATUREMC createUDXEDXFFEATUREMC() {
        return new UDXEDXFFEATUREMC();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTFEATURESMC }
     * 
     */
    public UDXEDXFPRODUCTFEATURESMC createUDXEDXFPRODUCTFEATURESMC() {
        return new UDXEDXFPRODUCTFEATURESMC();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTETIMDYNAMIC }
     * 
     */
    public UDXEDXFPRODUCTETIMDYNAMIC createUDXEDXFPRODUCTETIMDYNAMIC() {
        return new UDXEDXFPRODUCTETIMDYNAMIC();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTCHARACTERISTIC }
     * 
     */
    public UDXEDXFPRODUCTCHARACTERISTIC createUDXEDXFPRODUCTCHARACTERISTIC() {
        return new UDXEDXFPRODUCTCHARACTERISTIC();
    }

    /**
     * Create an instance of {@link TypeMLSTRING00255 }
     * 
     */
    public TypeMLSTRING00255 createTypeMLSTRING00255() {
        return new TypeMLSTRING00255();
    }

    /**
     * Create an instance of {@link TypeMLSTRING04000 }
     * 
     */
    public TypeMLSTRING04000 createTypeMLSTRING04000() {
        return new TypeMLSTRING04000();
    }

    /**
     * Create an instance of {@link UDXEDXFPRODUCTCHARACTERISTICS }
     * 
     */
    public UDXEDXFPRODUCTCHARACTERISTICS createUDXEDXFPRODUCTCHARACTERISTICS() {
        return new UDXEDXFPRODUCTCHARACTERISTICS();
    }

    /**
     * Create an instance of {@link TypeDATE }
     * 
     */
    public TypeDATE createTypeDATE() {
        return new TypeDATE();
    }

    /**
     * Create an instance of {@link UdxPRODUCTDATA }
     * 
     */
    public UdxPRODUCTDATA createUdxPRODUCTDATA() {
        return new UdxPRODUCTDATA();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "GENERATOR_INFO")
    public JAXBElement<String> createGENERATORINFO(String value) {
        // The third argument is null because every element declared in this class is global. A
        // null scope tells JAXB the element is not tied to one enclosing class. The declared type
        // passed here must equal the generic type argument, or JAXB reports a type mismatch when
        // it builds the context.
        return new JAXBElement<String>(_GENERATORINFO_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "CATALOG_ID")
    public JAXBElement<String> createCATALOGID(String value) {
        // Each element method only wraps the given value and does not check it. A null value gives
        // an element with nil content instead of an error at this point.
        return new JAXBElement<String>(_CATALOGID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "CATALOG_VERSION")
    public JAXBElement<String> createCATALOGVERSION(String value) {
        return new JAXBElement<String>(_CATALOGVERSION_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "TERRITORY")
    public JAXBElement<String> createTERRITORY(String value) {
        return new JAXBElement<String>(_TERRITORY_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DtCURRENCIES }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "CURRENCY")
    public JAXBElement<DtCURRENCIES> createCURRENCY(DtCURRENCIES value) {
        return new JAXBElement<DtCURRENCIES>(_CURRENCY_QNAME, DtCURRENCIES.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypePARTYID }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "BUYER_ID")
    public JAXBElement<TypePARTYID> createBUYERID(TypePARTYID value) {
        return new JAXBElement<TypePARTYID>(_BUYERID_QNAME, TypePARTYID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "BUYER_NAME")
    public JAXBElement<String> createBUYERNAME(String value) {
        return new JAXBElement<String>(_BUYERNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypePARTYID }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "SUPPLIER_ID")
    public JAXBElement<TypePARTYID> createSUPPLIERID(TypePARTYID value) {
        return new JAXBElement<TypePARTYID>(_SUPPLIERID_QNAME, TypePARTYID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "SUPPLIER_NAME")
    public JAXBElement<String> createSUPPLIERNAME(String value) {
        return new JAXBElement<String>(_SUPPLIERNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypeADDRESS }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "ADDRESS")
    public JAXBElement<TypeADDRESS> createADDRESS(TypeADDRESS value) {
        return new JAXBElement<TypeADDRESS>(_ADDRESS_QNAME, TypeADDRESS.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DtUNIT }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "CONTENT_UNIT")
    public JAXBElement<DtUNIT> createCONTENTUNIT(DtUNIT value) {
        return new JAXBElement<DtUNIT>(_CONTENTUNIT_QNAME, DtUNIT.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "COUNTRY_OF_ORIGIN")
    public JAXBElement<String> createCOUNTRYOFORIGIN(String value) {
        return new JAXBElement<String>(_COUNTRYOFORIGIN_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "CUSTOMS_NUMBER")
    public JAXBElement<String> createCUSTOMSNUMBER(String value) {
        return new JAXBElement<String>(_CUSTOMSNUMBER_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "DAILY_PRICE")
    public JAXBElement<String> createDAILYPRICE(String value) {
        return new JAXBElement<String>(_DAILYPRICE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "DATE")
    public JAXBElement<XMLGregorianCalendar> createDATE(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_DATE_QNAME, XMLGregorianCalendar.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "EMAIL")
    public JAXBElement<String> createEMAIL(String value) {
        return new JAXBElement<String>(_EMAIL_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "FUNIT")
    public JAXBElement<String> createFUNIT(String value) {
        return new JAXBElement<String>(_FUNIT_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "LOWER_BOUND", defaultValue = "1")
    public JAXBElement<BigDecimal> createLOWERBOUND(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_LOWERBOUND_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "MANUFACTURER_NAME")
    public JAXBElement<String> createMANUFACTURERNAME(String value) {
        return new JAXBElement<String>(_MANUFACTURERNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "MANUFACTURER_PID")
    public JAXBElement<String> createMANUFACTURERPID(String value) {
        return new JAXBElement<String>(_MANUFACTURERPID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "NO_CU_PER_OU", defaultValue = "1")
    public JAXBElement<BigDecimal> createNOCUPEROU(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_NOCUPEROU_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DtUNIT }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "ORDER_UNIT")
    public JAXBElement<DtUNIT> createORDERUNIT(DtUNIT value) {
        return new JAXBElement<DtUNIT>(_ORDERUNIT_QNAME, DtUNIT.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PRICE_AMOUNT")
    public JAXBElement<BigDecimal> createPRICEAMOUNT(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_PRICEAMOUNT_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DtCURRENCIES }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PRICE_CURRENCY")
    public JAXBElement<DtCURRENCIES> createPRICECURRENCY(DtCURRENCIES value) {
        return new JAXBElement<DtCURRENCIES>(_PRICECURRENCY_QNAME, DtCURRENCIES.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PRICE_FACTOR", defaultValue = "1")
    public JAXBElement<BigDecimal> createPRICEFACTOR(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_PRICEFACTOR_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PRICE_QUANTITY", defaultValue = "1")
    public JAXBElement<BigInteger> createPRICEQUANTITY(BigInteger value) {
        return new JAXBElement<BigInteger>(_PRICEQUANTITY_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PRICE_TYPE")
    public JAXBElement<String> createPRICETYPE(String value) {
        return new JAXBElement<String>(_PRICETYPE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PROD_ID")
    public JAXBElement<String> createPRODID(String value) {
        return new JAXBElement<String>(_PRODID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "PROD_ID_TO")
    public JAXBElement<String> createPRODIDTO(String value) {
        return new JAXBElement<String>(_PRODIDTO_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "SUPPLIER_ALT_PID")
    public JAXBElement<String> createSUPPLIERALTPID(String value) {
        return new JAXBElement<String>(_SUPPLIERALTPID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "REFERENCE_FEATURE_SYSTEM_NAME")
    public JAXBElement<String> createREFERENCEFEATURESYSTEMNAME(String value) {
        return new JAXBElement<String>(_REFERENCEFEATURESYSTEMNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "REFERENCE_FEATURE_GROUP_ID")
    public JAXBElement<String> createREFERENCEFEATUREGROUPID(String value) {
        return new JAXBElement<String>(_REFERENCEFEATUREGROUPID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "STATISTICS_FACTOR")
    public JAXBElement<BigDecimal> createSTATISTICSFACTOR(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_STATISTICSFACTOR_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "QUANTITY_MIN", defaultValue = "1")
    public JAXBElement<BigInteger> createQUANTITYMIN(BigInteger value) {
        return new JAXBElement<BigInteger>(_QUANTITYMIN_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "QUANTITY_INTERVAL", defaultValue = "1")
    public JAXBElement<BigInteger> createQUANTITYINTERVAL(BigInteger value) {
        return new JAXBElement<BigInteger>(_QUANTITYINTERVAL_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "TAX")
    public JAXBElement<BigDecimal> createTAX(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_TAX_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "SUPPLIER_PID")
    public JAXBElement<String> createSUPPLIERPID(String value) {
        return new JAXBElement<String>(_SUPPLIERPID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "URL")
    public JAXBElement<String> createURL(String value) {
        return new JAXBElement<String>(_URL_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UdxPRODUCT }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "USER_DEFINED_EXTENSIONS")
    public JAXBElement<UdxPRODUCT> createUSERDEFINEDEXTENSIONS(UdxPRODUCT value) {
        return new JAXBElement<UdxPRODUCT>(_USERDEFINEDEXTENSIONS_QNAME, UdxPRODUCT.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "VAT_ID")
    public JAXBElement<String> createVATID(String value) {
        return new JAXBElement<String>(_VATID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "VERSION")
    public JAXBElement<String> createVERSION(String value) {
        return new JAXBElement<String>(_VERSION_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.MIME_CODE")
    public JAXBElement<String> createUDXEDXFMIMECODE(String value) {
        return new JAXBElement<String>(_UDXEDXFMIMECODE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.BONUS_GROUP_SUPPLIER")
    public JAXBElement<String> createUDXEDXFBONUSGROUPSUPPLIER(String value) {
        return new JAXBElement<String>(_UDXEDXFBONUSGROUPSUPPLIER_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.BRAND_NAME")
    public JAXBElement<String> createUDXEDXFBRANDNAME(String value) {
        return new JAXBElement<String>(_UDXEDXFBRANDNAME_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.COUNTRY")
    public JAXBElement<String> createUDXEDXFCOUNTRY(String value) {
        return new JAXBElement<String>(_UDXEDXFCOUNTRY_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.DISCOUNT_GROUP_MANUFACTURER")
    public JAXBElement<String> createUDXEDXFDISCOUNTGROUPMANUFACTURER(String value) {
        return new JAXBElement<String>(_UDXEDXFDISCOUNTGROUPMANUFACTURER_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.DISCOUNT_GROUP_SUPPLIER")
    public JAXBElement<String> createUDXEDXFDISCOUNTGROUPSUPPLIER(String value) {
        return new JAXBElement<String>(_UDXEDXFDISCOUNTGROUPSUPPLIER_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.EXPIRATION_DATE")
    public JAXBElement<String> createUDXEDXFEXPIRATIONDATE(String value) {
        return new JAXBElement<String>(_UDXEDXFEXPIRATIONDATE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.GTIN")
    public JAXBElement<String> createUDXEDXFGTIN(String value) {
        return new JAXBElement<String>(_UDXEDXFGTIN_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.GS1_128")
    public JAXBElement<String> createUDXEDXFGS1128(String value) {
        return new JAXBElement<String>(_UDXEDXFGS1128_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.MANUFACTURER_ACRONYM")
    public JAXBElement<String> createUDXEDXFMANUFACTURERACRONYM(String value) {
        return new JAXBElement<String>(_UDXEDXFMANUFACTURERACRONYM_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.REGION_OF_ORIGIN")
    public JAXBElement<String> createUDXEDXFREGIONOFORIGIN(String value) {
        return new JAXBElement<String>(_UDXEDXFREGIONOFORIGIN_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.PRODUCT_TO_STOCK")
    public JAXBElement<String> createUDXEDXFPRODUCTTOSTOCK(String value) {
        return new JAXBElement<String>(_UDXEDXFPRODUCTTOSTOCK_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.REACH.INFO")
    public JAXBElement<String> createUDXEDXFREACHINFO(String value) {
        return new JAXBElement<String>(_UDXEDXFREACHINFO_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.SURCHARGE_MANNER")
    public JAXBElement<String> createUDXEDXFSURCHARGEMANNER(String value) {
        return new JAXBElement<String>(_UDXEDXFSURCHARGEMANNER_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.VALID_FROM")
    public JAXBElement<String> createUDXEDXFVALIDFROM(String value) {
        return new JAXBElement<String>(_UDXEDXFVALIDFROM_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.VERSION")
    public JAXBElement<String> createUDXEDXFVERSION(String value) {
        return new JAXBElement<String>(_UDXEDXFVERSION_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/40", name = "UDX.EDXF.REFERENCE_FEATURE_MC_ID")
    public JAXBElement<String> createUDXEDXFREFERENCEFEATUREMCID(String value) {
        return new JAXBElement<String>(_UDXEDXFREFERENCEFEATUREMCID_QNAME, String.class, null, value);
    }

}
