/*
 * Builds the objects that JAXB binds to one XML namespace and gives it the mapping between element
 * names and Java types. The no-argument create methods each return a new, empty instance of a
 * bound class. The annotated create methods take a value and wrap it in a JAXBElement under a
 * fixed qualified element name; this covers elements that have no class of their own, or whose
 * value type is shared with other elements. The static QName constants are the only shared state:
 * each is created once when the class loads and is used by one wrapper method. No method reads or
 * changes instance state, so the methods can be called in any order.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _GENERATORINFO_QNAME = new QName("https://www.etim-international.com/bmecat/50", "GENERATOR_INFO");
    private final static QName _CATALOGID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "CATALOG_ID");
    private final static QName _CATALOGVERSION_QNAME = new QName("https://www.etim-international.com/bmecat/50", "CATALOG_VERSION");
    private final static QName _TERRITORY_QNAME = new QName("https://www.etim-international.com/bmecat/50", "TERRITORY");
    private final static QName _CURRENCY_QNAME = new QName("https://www.etim-international.com/bmecat/50", "CURRENCY");
    private final static QName _BUYERID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "BUYER_ID");
    private final static QName _BUYERNAME_QNAME = new QName("https://www.etim-international.com/bmecat/50", "BUYER_NAME");
    private final static QName _SUPPLIERID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "SUPPLIER_ID");
    private final static QName _SUPPLIERNAME_QNAME = new QName("https://www.etim-international.com/bmecat/50", "SUPPLIER_NAME");
    private final static QName _ADDRESS_QNAME = new QName("https://www.etim-international.com/bmecat/50", "ADDRESS");
    private final static QName _CONTENTUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/50", "CONTENT_UNIT");
    private final static QName _COUNTRYOFORIGIN_QNAME = new QName("https://www.etim-international.com/bmecat/50", "COUNTRY_OF_ORIGIN");
    private final static QName _CUSTOMSNUMBER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "CUSTOMS_NUMBER");
    private final static QName _DAILYPRICE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "DAILY_PRICE");
    /**
     * DATE is the only name in this block whose wrapper carries an XMLGregorianCalendar value; see
     * createDATE for how that differs from the date-like UDX.EDXF names further down.
     */
    private final static QName _DATE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "DATE");
    private final static QName _DELIVERYTIME_QNAME = new QName("https://www.etim-international.com/bmecat/50", "DELIVERY_TIME");
    private final static QName _EMAIL_QNAME = new QName("https://www.etim-international.com/bmecat/50", "EMAIL");
    private final static QName _FUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/50", "FUNIT");
    private final static QName _LOWERBOUND_QNAME = new QName("https://www.etim-international.com/bmecat/50", "LOWER_BOUND");
    private final static QName _MANUFACTURERNAME_QNAME = new QName("https://www.etim-international.com/bmecat/50", "MANUFACTURER_NAME");
    private final static QName _MANUFACTURERPID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "MANUFACTURER_PID");
    private final static QName _NOCUPEROU_QNAME = new QName("https://www.etim-international.com/bmecat/50", "NO_CU_PER_OU");
    private final static QName _ORDERUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/50", "ORDER_UNIT");
    private final static QName _PRICEAMOUNT_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_AMOUNT");
    private final static QName _PRICEUNIT_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_UNIT");
    /**
     * PRICE_UNIT_FACTOR sits between BigDecimal-typed price names but its wrapper is Float-typed.
     * The value type of each name is set by its create method below, not by where the constant
     * sits in this list.
     */
    private final static QName _PRICEUNITFACTOR_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_UNIT_FACTOR");
    private final static QName _PRICECURRENCY_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_CURRENCY");
    private final static QName _PRICEFACTOR_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_FACTOR");
    private final static QName _PRICEQUANTITY_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_QUANTITY");
    private final static QName _PRICETYPE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRICE_TYPE");
    private final static QName _PRODID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PROD_ID");
    private final static QName _PRODIDTO_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PROD_ID_TO");
    private final static QName _SUPPLIERALTPID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "SUPPLIER_ALT_PID");
    private final static QName _PRODUCTTYPE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "PRODUCT_TYPE");
    private final static QName _REFERENCEFEATURESYSTEMNAME_QNAME = new QName("https://www.etim-international.com/bmecat/50", "REFERENCE_FEATURE_SYSTEM_NAME");
    private final static QName _REFERENCEFEATUREGROUPID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "REFERENCE_FEATURE_GROUP_ID");
    private final static QName _STATISTICSFACTOR_QNAME = new QName("https://www.etim-international.com/bmecat/50", "STATISTICS_FACTOR");
    private final static QName _QUANTITYMIN_QNAME = new QName("https://www.etim-international.com/bmecat/50", "QUANTITY_MIN");
    private final static QName _QUANTITYINTERVAL_QNAME = new QName("https://www.etim-international.com/bmecat/50", "QUANTITY_INTERVAL");
    private final static QName _TAX_QNAME = new QName("https://www.etim-international.com/bmecat/50", "TAX");
    private final static QName _SUPPLIERPID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "SUPPLIER_PID");
    private final static QName _URL_QNAME = new QName("https://www.etim-international.com/bmecat/50", "URL");
    private final static QName _USERDEFINEDEXTENSIONS_QNAME = new QName("https://www.etim-international.com/bmecat/50", "USER_DEFINED_EXTENSIONS");
    private final static QName _VATID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "VAT_ID");
    private final static QName _VERSION_QNAME = new QName("https://www.etim-international.com/bmecat/50", "VERSION");
    /**
     * From here on the local names contain dots, as in UDX.EDXF.MIME_CODE; dots are legal in XML
     * names. The constant names drop the dots, so the Java identifier cannot be used to rebuild
     * the element name, and the string literal is the only authority.
     */
    private final static QName _UDXEDXFMIMECODE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.MIME_CODE");
    private final static QName _UDXEDXFBONUSGROUPSUPPLIER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.BONUS_GROUP_SUPPLIER");
    private final static QName _UDXEDXFBRANDNAME_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.BRAND_NAME");
    private final static QName _UDXEDXFCOUNTRY_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.COUNTRY");
    private final static QName _UDXEDXFDISCOUNTGROUPMANUFACTURER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.DISCOUNT_GROUP_MANUFACTURER");
    private final static QName _UDXEDXFDISCOUNTGROUPSUPPLIER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.DISCOUNT_GROUP_SUPPLIER");
    private final static QName _UDXEDXFEXPIRATIONDATE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.EXPIRATION_DATE");
    private final static QName _UDXEDXFGTIN_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.GTIN");
    private final static QName _UDXEDXFGS1128_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.GS1_128");
    private final static QName _UDXEDXFMANUFACTURERACRONYM_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.MANUFACTURER_ACRONYM");
    private final static QName _UDXEDXFREGIONOFORIGIN_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.REGION_OF_ORIGIN");
    private final static QName _UDXEDXFPRODUCTTOSTOCK_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.PRODUCT_TO_STOCK");
    private final static QName _UDXEDXFPREDECESSORPID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.PREDECESSOR_PID");
    private final static QName _UDXEDXFSHELFLIFEPERIOD_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.SHELF_LIFE_PERIOD");
    private final static QName _UDXEDXFROHSINDICATOR_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.ROHS_INDICATOR");
    /**
     * This local name has a dot between REACH and INFO, but the constant name reads the same
     * whether the literal uses a dot or an underscore there. When copying this pattern for a new
     * element, check the literal character by character.
     */
    private final static QName _UDXEDXFREACHINFO_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.REACH.INFO");
    private final static QName _UDXEDXFSCIPNUMBER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.SCIP_NUMBER");
    private final static QName _UDXEDXFUFICODE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.UFI_CODE");
    private final static QName _UDXEDXFUNNUMBER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.UN_NUMBER");
    private final static QName _UDXEDXFPACKINGGROUP_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.PACKING_GROUP");
    private final static QName _UDXEDXFTRANSPORTCATEGORY_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.TRANSPORT_CATEGORY");
    private final static QName _UDXEDXFAGGREGATIONSTATE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.AGGREGATION_STATE");
    private final static QName _UDXEDXFHAZARDCLASS_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.HAZARD_CLASS");
    private final static QName _UDXEDXFTUNNELCODE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.TUNNEL_CODE");
    private final static QName _UDXEDXFGHSLABELCODE_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.GHS_LABEL_CODE");
    private final static QName _UDXEDXFGHSSIGNALWORD_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.GHS_SIGNAL_WORD");
    private final static QName _UDXEDXFSURCHARGEMANNER_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.SURCHARGE_MANNER");
    private final static QName _UDXEDXFVALIDFROM_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.VALID_FROM");
    private final static QName _UDXEDXFVERSION_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.VERSION");
    private final static QName _UDXEDXFREFERENCEFEATUREMCID_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.REFERENCE_FEATURE_MC_ID");
    private final static QName _UDXEDXFBIMSTATUS_QNAME = new QName("https://www.etim-international.com/bmecat/50", "UDX.EDXF.BIM_STATUS");


    /**
     * The class has no instance fields, so the constructor has nothing to set up. Any number of
     * instances behave identically, and one instance can be reused for every call.
     */
    public ObjectFactory() {
    }

    
    /**
     * Every parameterless create method works this way: it calls the type's no-argument
     * constructor and returns the result unchanged. Any initial field values come from that
     * constructor alone. The new object is not attached to any parent, so the caller fills it
     * through its own accessors and links it into the tree before marshalling.
     */
    public CATALOG createCATALOG() {
        return new CATALOG();
    }

    
    /**
     * SUPPLIER is built here as a whole object, whereas the SUPPLIER_ID and SUPPLIER_NAME elements
     * have no class and reach a document only as the JAXBElement values from createSUPPLIERID and
     * createSUPPLIERNAME.
     */
    public SUPPLIER createSUPPLIER() {
        return new SUPPLIER();
    }

    
    /**
     * TNEWCATALOG, TUPDATEPRODUCTS, TUPDATEPRICES and TNEWPRODUCTDATA each have their own nested
     * PRODUCT class, created by the four methods that start at createTNEWCATALOGPRODUCT. When
     * filling one of these outer objects, pick the PRODUCT factory whose outer class matches it,
     * because the nested classes are four distinct Java types.
     */
    public TNEWCATALOG createTNEWCATALOG() {
        return new TNEWCATALOG();
    }

    
    public TUPDATEPRODUCTS createTUPDATEPRODUCTS() {
        return new TUPDATEPRODUCTS();
    }

    
    public TUPDATEPRICES createTUPDATEPRICES() {
        return new TUPDATEPRICES();
    }

    
    public TNEWPRODUCTDATA createTNEWPRODUCTDATA() {
        return new TNEWPRODUCTDATA();
    }

    
    /**
     * Both PRODUCTPRICEDETAILS and CATALOG have a nested class named DATETIME.
     * createCATALOGDATETIME and createPRODUCTPRICEDETAILSDATETIME return those two distinct types,
     * and at the call site only the method name tells them apart.
     */
    public PRODUCTPRICEDETAILS createPRODUCTPRICEDETAILS() {
        return new PRODUCTPRICEDETAILS();
    }

    
    /**
     * UDXEDXFCOUNTRYBRANCHNUMBERS and UDXEDXFCOUNTRYBRANCHSUPPLIERIDS are outer types. Their
     * nested entry classes are created by separate long-named methods further down, so building a
     * container does not build any entries.
     */
    public UDXEDXFCOUNTRYBRANCHNUMBERS createUDXEDXFCOUNTRYBRANCHNUMBERS() {
        return new UDXEDXFCOUNTRYBRANCHNUMBERS();
    }

    
    public UDXEDXFCOUNTRYBRANCHSUPPLIERIDS createUDXEDXFCOUNTRYBRANCHSUPPLIERIDS() {
        return new UDXEDXFCOUNTRYBRANCHSUPPLIERIDS();
    }

    
    /**
     * BMECAT is created the same way as every other type here. The factory does not mark it as the
     * document root and does not create a HEADER or any transaction object inside it; the caller
     * assembles that structure.
     */
    public BMECAT createBMECAT() {
        return new BMECAT();
    }

    
    public HEADER createHEADER() {
        return new HEADER();
    }

    
    public LANGUAGE createLANGUAGE() {
        return new LANGUAGE();
    }

    
    public CATALOGNAME createCATALOGNAME() {
        return new CATALOGNAME();
    }

    
    /**
     * DtMLSTRING is a class of its own, separate from the TypeMLSTRING00250, TypeMLSTRING00255 and
     * TypeMLSTRING04000 classes created further down. The factory does not convert between any of
     * them.
     */
    public DtMLSTRING createDtMLSTRING() {
        return new DtMLSTRING();
    }

    
    /**
     * The CATALOG.DATETIME returned here is a nested type and is not interchangeable by name with
     * PRODUCTPRICEDETAILS.DATETIME.
     */
    public CATALOG.DATETIME createCATALOGDATETIME() {
        return new CATALOG.DATETIME();
    }

    
    public MIMEROOT createMIMEROOT() {
        return new MIMEROOT();
    }

    
    public BUYER createBUYER() {
        return new BUYER();
    }

    
    /**
     * A TypePARTYID built here is the value that createBUYERID and createSUPPLIERID wrap. Building
     * the object is the first step; wrapping it with the method for the intended element name is
     * the second, and that second step alone decides which element it becomes.
     */
    public TypePARTYID createTypePARTYID() {
        return new TypePARTYID();
    }

    
    /**
     * SUPPLIER.ADDRESS is nested in SUPPLIER and is a different Java type from the TypeADDRESS
     * returned by createTypeADDRESS. The ADDRESS wrapper below takes TypeADDRESS, not this nested
     * class.
     */
    public SUPPLIER.ADDRESS createSUPPLIERADDRESS() {
        return new SUPPLIER.ADDRESS();
    }

    
    /**
     * MIMEINFO, MIME, MIMESOURCE, MIMEDESCR and MIMEALT have UDXEDXF-prefixed counterparts created
     * further down, such as UDXEDXFMIMEINFO. The two sets are separate classes, and nothing here
     * maps one set onto the other.
     */
    public MIMEINFO createMIMEINFO() {
        return new MIMEINFO();
    }

    
    public MIME createMIME() {
        return new MIME();
    }

    
    public MIMESOURCE createMIMESOURCE() {
        return new MIMESOURCE();
    }

    
    public MIMEDESCR createMIMEDESCR() {
        return new MIMEDESCR();
    }

    
    public MIMEALT createMIMEALT() {
        return new MIMEALT();
    }

    
    /**
     * UdxHEADER, UdxPRODUCT and UdxPRODUCTDATA are three separate types, each with its own create
     * method. Of the three, only UdxPRODUCT is also used as the value type of an element wrapper,
     * the one for USER_DEFINED_EXTENSIONS.
     */
    public UdxHEADER createUdxHEADER() {
        return new UdxHEADER();
    }

    
    /**
     * The nested PRODUCT of TNEWCATALOG. Its three siblings follow in the same order as their
     * outer classes above.
     */
    public TNEWCATALOG.PRODUCT createTNEWCATALOGPRODUCT() {
        return new TNEWCATALOG.PRODUCT();
    }

    
    public TUPDATEPRODUCTS.PRODUCT createTUPDATEPRODUCTSPRODUCT() {
        return new TUPDATEPRODUCTS.PRODUCT();
    }

    
    public TUPDATEPRICES.PRODUCT createTUPDATEPRICESPRODUCT() {
        return new TUPDATEPRICES.PRODUCT();
    }

    
    public TNEWPRODUCTDATA.PRODUCT createTNEWPRODUCTDATAPRODUCT() {
        return new TNEWPRODUCTDATA.PRODUCT();
    }

    
    /**
     * TypeADDRESS is the type that createADDRESS wraps under the ADDRESS element name. Build it
     * here, fill it, then pass it to createADDRESS.
     */
    public TypeADDRESS createTypeADDRESS() {
        return new TypeADDRESS();
    }

    
    public ADDRESSREMARKS createADDRESSREMARKS() {
        return new ADDRESSREMARKS();
    }

    
    public BUYERPID createBUYERPID() {
        return new BUYERPID();
    }

    
    public CITY createCITY() {
        return new CITY();
    }

    
    public CONTACT createCONTACT() {
        return new CONTACT();
    }

    
    public COUNTRY createCOUNTRY() {
        return new COUNTRY();
    }

    
    public CUSTOMSTARIFFNUMBER createCUSTOMSTARIFFNUMBER() {
        return new CUSTOMSTARIFFNUMBER();
    }

    
    public DESCRIPTIONLONG createDESCRIPTIONLONG() {
        return new DESCRIPTIONLONG();
    }

    
    public DESCRIPTIONSHORT createDESCRIPTIONSHORT() {
        return new DESCRIPTIONSHORT();
    }

    
    public FEATURE createFEATURE() {
        return new FEATURE();
    }

    
    public FNAME createFNAME() {
        return new FNAME();
    }

    
    public FVALUE createFVALUE() {
        return new FVALUE();
    }

    
    public FVALUEDETAILS createFVALUEDETAILS() {
        return new FVALUEDETAILS();
    }

    
    public INTERNATIONALPID createINTERNATIONALPID() {
        return new INTERNATIONALPID();
    }

    
    public KEYWORD createKEYWORD() {
        return new KEYWORD();
    }

    
    public MANUFACTURERTYPEDESCR createMANUFACTURERTYPEDESCR() {
        return new MANUFACTURERTYPEDESCR();
    }

    
    public PRICEBASE createPRICEBASE() {
        return new PRICEBASE();
    }

    
    public PRODUCTDETAILS createPRODUCTDETAILS() {
        return new PRODUCTDETAILS();
    }

    
    public SPECIALTREATMENTCLASS createSPECIALTREATMENTCLASS() {
        return new SPECIALTREATMENTCLASS();
    }

    
    public REMARKS createREMARKS() {
        return new REMARKS();
    }

    
    public PRODUCTSTATUS createPRODUCTSTATUS() {
        return new PRODUCTSTATUS();
    }

    
    /**
     * TypeMLSTRING00250 here and TypeMLSTRING00255 and TypeMLSTRING04000 further down are three
     * distinct classes despite their similar names. Each call site must pick the one the parent
     * object's field is declared with.
     */
    public TypeMLSTRING00250 createTypeMLSTRING00250() {
        return new TypeMLSTRING00250();
    }

    
    public PRODUCTFEATURES createPRODUCTFEATURES() {
        return new PRODUCTFEATURES();
    }

    
    public PRODUCTLOGISTICDETAILS createPRODUCTLOGISTICDETAILS() {
        return new PRODUCTLOGISTICDETAILS();
    }

    
    public PRODUCTORDERDETAILS createPRODUCTORDERDETAILS() {
        return new PRODUCTORDERDETAILS();
    }

    
    public PRODUCTPRICE createPRODUCTPRICE() {
        return new PRODUCTPRICE();
    }

    
    /**
     * This nested DATETIME belongs to PRODUCTPRICEDETAILS; see createCATALOGDATETIME for the
     * CATALOG one.
     */
    public PRODUCTPRICEDETAILS.DATETIME createPRODUCTPRICEDETAILSDATETIME() {
        return new PRODUCTPRICEDETAILS.DATETIME();
    }

    
    public PRODUCTREFERENCE createPRODUCTREFERENCE() {
        return new PRODUCTREFERENCE();
    }

    
    public REFERENCEDESCR createREFERENCEDESCR() {
        return new REFERENCEDESCR();
    }

    
    public STREET createSTREET() {
        return new STREET();
    }

    
    /**
     * The UdxPRODUCT created here can be passed directly to createUSERDEFINEDEXTENSIONS. That
     * method wraps it under the USER_DEFINED_EXTENSIONS name with UdxPRODUCT as the declared type.
     */
    public UdxPRODUCT createUdxPRODUCT() {
        return new UdxPRODUCT();
    }

    
    public ZIP createZIP() {
        return new ZIP();
    }

    
    public UDXEDXFMIMESOURCE createUDXEDXFMIMESOURCE() {
        return new UDXEDXFMIMESOURCE();
    }

    
    public UDXEDXFMIMEALT createUDXEDXFMIMEALT() {
        return new UDXEDXFMIMEALT();
    }

    
    public UDXEDXFMIMEDESIGNATION createUDXEDXFMIMEDESIGNATION() {
        return new UDXEDXFMIMEDESIGNATION();
    }

    
    public UDXEDXFMIME createUDXEDXFMIME() {
        return new UDXEDXFMIME();
    }

    
    public UDXEDXFMIMEINFO createUDXEDXFMIMEINFO() {
        return new UDXEDXFMIMEINFO();
    }

    
    public UDXEDXFADDITIONALFACTORINFO createUDXEDXFADDITIONALFACTORINFO() {
        return new UDXEDXFADDITIONALFACTORINFO();
    }

    
    public UDXEDXFADDITIONALFACTORS createUDXEDXFADDITIONALFACTORS() {
        return new UDXEDXFADDITIONALFACTORS();
    }

    
    /**
     * The entry object comes back detached from any UDXEDXFCOUNTRYBRANCHNUMBERS instance. The
     * caller creates the container and the entries separately and must add each entry to the
     * container itself.
     */
    public UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER createUDXEDXFCOUNTRYBRANCHNUMBERSUDXEDXFCOUNTRYBRANCHNUMBER() {
        return new UDXEDXFCOUNTRYBRANCHNUMBERS.UDXEDXFCOUNTRYBRANCHNUMBER();
    }

    
    /**
     * Same arrangement as the entry method above: the UDXEDXFCOUNTRYBRANCHSUPPLIERID entry is
     * created on its own and is linked into its UDXEDXFCOUNTRYBRANCHSUPPLIERIDS container by the
     * caller.
     */
    public UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID createUDXEDXFCOUNTRYBRANCHSUPPLIERIDSUDXEDXFCOUNTRYBRANCHSUPPLIERID() {
        return new UDXEDXFCOUNTRYBRANCHSUPPLIERIDS.UDXEDXFCOUNTRYBRANCHSUPPLIERID();
    }

    
    public UDXEDXFDESCRIPTIONVERYSHORT createUDXEDXFDESCRIPTIONVERYSHORT() {
        return new UDXEDXFDESCRIPTIONVERYSHORT();
    }

    
    public UDXEDXFDISCOUNTGROUP createUDXEDXFDISCOUNTGROUP() {
        return new UDXEDXFDISCOUNTGROUP();
    }

    
    public UDXEDXFMATERIALBASISSURCHARGETABLE createUDXEDXFMATERIALBASISSURCHARGETABLE() {
        return new UDXEDXFMATERIALBASISSURCHARGETABLE();
    }

    
    /**
     * UDXEDXFPACKINGUNIT and UDXEDXFPACKINGUNITS are two classes told apart by one letter. The
     * same holds for UDXEDXFMATRIXVALUE and UDXEDXFMATRIXVALUES, and for
     * UDXEDXFPRODUCTCHARACTERISTIC and UDXEDXFPRODUCTCHARACTERISTICS, so check which one a field
     * expects before calling.
     */
    public UDXEDXFPACKINGUNIT createUDXEDXFPACKINGUNIT() {
        return new UDXEDXFPACKINGUNIT();
    }

    
    public UDXEDXFPACKINGUNITNAME createUDXEDXFPACKINGUNITNAME() {
        return new UDXEDXFPACKINGUNITNAME();
    }

    
    public UDXEDXFPACKINGUNITS createUDXEDXFPACKINGUNITS() {
        return new UDXEDXFPACKINGUNITS();
    }

    
    public UDXEDXFPRODUCTLOGISTICDETAILS createUDXEDXFPRODUCTLOGISTICDETAILS() {
        return new UDXEDXFPRODUCTLOGISTICDETAILS();
    }

    
    public UDXEDXFPRODUCTSERIES createUDXEDXFPRODUCTSERIES() {
        return new UDXEDXFPRODUCTSERIES();
    }

    
    public UDXEDXFPRODUCTVARIATION createUDXEDXFPRODUCTVARIATION() {
        return new UDXEDXFPRODUCTVARIATION();
    }

    
    public UDXEDXFREACH createUDXEDXFREACH() {
        return new UDXEDXFREACH();
    }

    
    public UDXEDXFSPECIALTREATMENTCLASSDETAILS createUDXEDXFSPECIALTREATMENTCLASSDETAILS() {
        return new UDXEDXFSPECIALTREATMENTCLASSDETAILS();
    }

    
    public UDXEDXFHAZARDOUSSUBSTANCES createUDXEDXFHAZARDOUSSUBSTANCES() {
        return new UDXEDXFHAZARDOUSSUBSTANCES();
    }

    
    /**
     * UDXEDXFSURCHARGE and UDXEDXFSURCHARGELIST are separate types, each created empty. The
     * factory does not put a surcharge into a list.
     */
    public UDXEDXFSURCHARGE createUDXEDXFSURCHARGE() {
        return new UDXEDXFSURCHARGE();
    }

    
    public UDXEDXFSURCHARGELIST createUDXEDXFSURCHARGELIST() {
        return new UDXEDXFSURCHARGELIST();
    }

    
    public UDXEDXFWARRANTY createUDXEDXFWARRANTY() {
        return new UDXEDXFWARRANTY();
    }

    
    public UDXEDXFTENDERTEXT createUDXEDXFTENDERTEXT() {
        return new UDXEDXFTENDERTEXT();
    }

    
    public UDXEDXFMATRIXVALUES createUDXEDXFMATRIXVALUES() {
        return new UDXEDXFMATRIXVALUES();
    }

    
    public UDXEDXFMATRIXVALUE createUDXEDXFMATRIXVALUE() {
        return new UDXEDXFMATRIXVALUE();
    }

    
    public UDXEDXFFEATUREMC createUDXEDXFFEATUREMC() {
        return new UDXEDXFFEATUREMC();
    }

    
    public UDXEDXFPRODUCTFEATURESMC createUDXEDXFPRODUCTFEATURESMC() {
        return new UDXEDXFPRODUCTFEATURESMC();
    }

    
    public UDXEDXFPRODUCTETIMDYNAMIC createUDXEDXFPRODUCTETIMDYNAMIC() {
        return new UDXEDXFPRODUCTETIMDYNAMIC();
    }

    
    public UDXEDXFPRODUCTCHARACTERISTIC createUDXEDXFPRODUCTCHARACTERISTIC() {
        return new UDXEDXFPRODUCTCHARACTERISTIC();
    }

    
    public TypeMLSTRING00255 createTypeMLSTRING00255() {
        return new TypeMLSTRING00255();
    }

    
    public TypeMLSTRING04000 createTypeMLSTRING04000() {
        return new TypeMLSTRING04000();
    }

    
    public UDXEDXFPRODUCTCHARACTERISTICS createUDXEDXFPRODUCTCHARACTERISTICS() {
        return new UDXEDXFPRODUCTCHARACTERISTICS();
    }

    
    /**
     * TypeDATE is a class of its own and is not the value type of createDATE, which takes an
     * XMLGregorianCalendar directly. A TypeDATE cannot be passed to that method.
     */
    public TypeDATE createTypeDATE() {
        return new TypeDATE();
    }

    
    public UdxPRODUCTDATA createUdxPRODUCTDATA() {
        // Last of the parameterless factories; from here on every method takes a value and returns
        // it wrapped in a JAXBElement.
        return new UdxPRODUCTDATA();
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "GENERATOR_INFO")
    public JAXBElement<String> createGENERATORINFO(String value) {
        // When the scope argument is null, JAXBElement substitutes its GlobalScope marker. That
        // matches an @XmlElementDecl with no scope attribute, so the element is declared globally
        // rather than for one containing class.
        return new JAXBElement<>(_GENERATORINFO_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "CATALOG_ID")
    public JAXBElement<String> createCATALOGID(String value) {
        // The argument is not checked: a null value is accepted, and the returned JAXBElement then
        // reports isNil() as true. An empty string is kept as an empty string and is not treated
        // as null.
        return new JAXBElement<>(_CATALOGID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "CATALOG_VERSION")
    public JAXBElement<String> createCATALOGVERSION(String value) {
        // The version string is wrapped unchanged. Any format rule the schema places on it takes
        // effect only where the marshaller or unmarshaller validates against a schema, not in this
        // method.
        return new JAXBElement<>(_CATALOGVERSION_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "TERRITORY")
    public JAXBElement<String> createTERRITORY(String value) {
        return new JAXBElement<>(_TERRITORY_QNAME, String.class, null, value);
    }

    
    /**
     * CURRENCY and PRICE_CURRENCY both take DtCURRENCIES, so the same value object can be wrapped
     * under either name. Only the QName on the wrapper decides which element is written.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "CURRENCY")
    public JAXBElement<DtCURRENCIES> createCURRENCY(DtCURRENCIES value) {
        return new JAXBElement<>(_CURRENCY_QNAME, DtCURRENCIES.class, null, value);
    }

    
    /**
     * BUYER_ID and SUPPLIER_ID wrap the same TypePARTYID class. Calling createSUPPLIERID where
     * createBUYERID was meant compiles without error and silently writes the other element name,
     * so the method choice is the only guard.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "BUYER_ID")
    public JAXBElement<TypePARTYID> createBUYERID(TypePARTYID value) {
        return new JAXBElement<>(_BUYERID_QNAME, TypePARTYID.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "BUYER_NAME")
    public JAXBElement<String> createBUYERNAME(String value) {
        return new JAXBElement<>(_BUYERNAME_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "SUPPLIER_ID")
    public JAXBElement<TypePARTYID> createSUPPLIERID(TypePARTYID value) {
        return new JAXBElement<>(_SUPPLIERID_QNAME, TypePARTYID.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "SUPPLIER_NAME")
    public JAXBElement<String> createSUPPLIERNAME(String value) {
        return new JAXBElement<>(_SUPPLIERNAME_QNAME, String.class, null, value);
    }

    
    /**
     * The element named ADDRESS carries a TypeADDRESS; a SUPPLIER.ADDRESS object does not fit this
     * parameter.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "ADDRESS")
    public JAXBElement<TypeADDRESS> createADDRESS(TypeADDRESS value) {
        return new JAXBElement<>(_ADDRESS_QNAME, TypeADDRESS.class, null, value);
    }

    
    /**
     * CONTENT_UNIT, ORDER_UNIT and PRICE_UNIT all take DtUNIT. The three elements differ only by
     * the QName their wrapper stamps on the value.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "CONTENT_UNIT")
    public JAXBElement<DtUNIT> createCONTENTUNIT(DtUNIT value) {
        return new JAXBElement<>(_CONTENTUNIT_QNAME, DtUNIT.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "COUNTRY_OF_ORIGIN")
    public JAXBElement<String> createCOUNTRYOFORIGIN(String value) {
        return new JAXBElement<>(_COUNTRYOFORIGIN_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "CUSTOMS_NUMBER")
    public JAXBElement<String> createCUSTOMSNUMBER(String value) {
        return new JAXBElement<>(_CUSTOMSNUMBER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "DAILY_PRICE")
    public JAXBElement<String> createDAILYPRICE(String value) {
        return new JAXBElement<>(_DAILYPRICE_QNAME, String.class, null, value);
    }

    
    /**
     * The calendar is stored as given. In its lexical form an XMLGregorianCalendar leaves out
     * fields that were never set, so a value with no time zone is written without one. By
     * contrast, UDX.EDXF.EXPIRATION_DATE and UDX.EDXF.VALID_FROM take plain String and get no date
     * handling in this class.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "DATE")
    public JAXBElement<XMLGregorianCalendar> createDATE(XMLGregorianCalendar value) {
        return new JAXBElement<>(_DATE_QNAME, XMLGregorianCalendar.class, null, value);
    }

    
    /**
     * BigDecimal keeps the scale it was built with. new BigDecimal("2.0") and
     * BigDecimal.valueOf(2) are both accepted, but the first is written as 2.0 and the second as
     * 2.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "DELIVERY_TIME")
    public JAXBElement<BigDecimal> createDELIVERYTIME(BigDecimal value) {
        return new JAXBElement<>(_DELIVERYTIME_QNAME, BigDecimal.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "EMAIL")
    public JAXBElement<String> createEMAIL(String value) {
        return new JAXBElement<>(_EMAIL_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "FUNIT")
    public JAXBElement<String> createFUNIT(String value) {
        return new JAXBElement<>(_FUNIT_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "LOWER_BOUND", defaultValue = "1")
    public JAXBElement<BigDecimal> createLOWERBOUND(BigDecimal value) {
        // The defaultValue "1" on the annotation is declaration metadata for JAXB; this method
        // does not apply it. createLOWERBOUND(null) therefore wraps null, not 1, and a caller who
        // wants the value 1 written has to pass BigDecimal.ONE.
        return new JAXBElement<>(_LOWERBOUND_QNAME, BigDecimal.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "MANUFACTURER_NAME")
    public JAXBElement<String> createMANUFACTURERNAME(String value) {
        return new JAXBElement<>(_MANUFACTURERNAME_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "MANUFACTURER_PID")
    public JAXBElement<String> createMANUFACTURERPID(String value) {
        return new JAXBElement<>(_MANUFACTURERPID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "NO_CU_PER_OU", defaultValue = "1")
    public JAXBElement<BigDecimal> createNOCUPEROU(BigDecimal value) {
        // The declared "1" is not substituted here either. Because the type is BigDecimal,
        // fractional values such as 0.5 are representable, unlike the two Integer-typed UDX.EDXF
        // wrappers further down.
        return new JAXBElement<>(_NOCUPEROU_QNAME, BigDecimal.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "ORDER_UNIT")
    public JAXBElement<DtUNIT> createORDERUNIT(DtUNIT value) {
        return new JAXBElement<>(_ORDERUNIT_QNAME, DtUNIT.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_AMOUNT")
    public JAXBElement<BigDecimal> createPRICEAMOUNT(BigDecimal value) {
        return new JAXBElement<>(_PRICEAMOUNT_QNAME, BigDecimal.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_UNIT")
    public JAXBElement<DtUNIT> createPRICEUNIT(DtUNIT value) {
        return new JAXBElement<>(_PRICEUNIT_QNAME, DtUNIT.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Float }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_UNIT_FACTOR", defaultValue = "1")
    public JAXBElement<Float> createPRICEUNITFACTOR(Float value) {
        // Unlike PRICE_FACTOR and PRICE_QUANTITY, this wrapper is typed Float. The value is a
        // binary float with about seven significant decimal digits, so 0.1f is held as the nearest
        // float rather than exactly 0.1. A caller holding a BigDecimal has to convert with
        // floatValue(), which can round. The declared default "1" is not applied when null is
        // passed.
        return new JAXBElement<>(_PRICEUNITFACTOR_QNAME, Float.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_CURRENCY")
    public JAXBElement<DtCURRENCIES> createPRICECURRENCY(DtCURRENCIES value) {
        return new JAXBElement<>(_PRICECURRENCY_QNAME, DtCURRENCIES.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_FACTOR", defaultValue = "1")
    public JAXBElement<BigDecimal> createPRICEFACTOR(BigDecimal value) {
        // Also BigDecimal with a declared default of "1". BigDecimal.ONE and new
        // BigDecimal("1.00") hold the same amount but differ in scale, so BigDecimal.equals treats
        // them as different and they are written as 1 and 1.00.
        return new JAXBElement<>(_PRICEFACTOR_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_QUANTITY", defaultValue = "1")
    public JAXBElement<BigDecimal> createPRICEQUANTITY(BigDecimal value) {
        // Same rules as PRICE_FACTOR: BigDecimal, declared default "1", and a null argument is
        // wrapped as null rather than replaced.
        return new JAXBElement<>(_PRICEQUANTITY_QNAME, BigDecimal.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRICE_TYPE")
    public JAXBElement<String> createPRICETYPE(String value) {
        return new JAXBElement<>(_PRICETYPE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PROD_ID")
    public JAXBElement<String> createPRODID(String value) {
        return new JAXBElement<>(_PRODID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PROD_ID_TO")
    public JAXBElement<String> createPRODIDTO(String value) {
        return new JAXBElement<>(_PRODIDTO_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "SUPPLIER_ALT_PID")
    public JAXBElement<String> createSUPPLIERALTPID(String value) {
        return new JAXBElement<>(_SUPPLIERALTPID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "PRODUCT_TYPE")
    public JAXBElement<String> createPRODUCTTYPE(String value) {
        return new JAXBElement<>(_PRODUCTTYPE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "REFERENCE_FEATURE_SYSTEM_NAME")
    public JAXBElement<String> createREFERENCEFEATURESYSTEMNAME(String value) {
        return new JAXBElement<>(_REFERENCEFEATURESYSTEMNAME_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "REFERENCE_FEATURE_GROUP_ID")
    public JAXBElement<String> createREFERENCEFEATUREGROUPID(String value) {
        return new JAXBElement<>(_REFERENCEFEATUREGROUPID_QNAME, String.class, null, value);
    }

    
    /**
     * STATISTICS_FACTOR has no defaultValue on its annotation, unlike the factor and quantity
     * names above; its value type is still BigDecimal.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "STATISTICS_FACTOR")
    public JAXBElement<BigDecimal> createSTATISTICSFACTOR(BigDecimal value) {
        return new JAXBElement<>(_STATISTICSFACTOR_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Float }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "QUANTITY_MIN", defaultValue = "1")
    public JAXBElement<Float> createQUANTITYMIN(Float value) {
        // Float-typed with a declared default of "1". As with PRICE_UNIT_FACTOR, the value is not
        // rounded or range-checked here; 0 and negative numbers are wrapped as given.
        return new JAXBElement<>(_QUANTITYMIN_QNAME, Float.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Float }{@code >}}
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "QUANTITY_INTERVAL", defaultValue = "1")
    public JAXBElement<Float> createQUANTITYINTERVAL(Float value) {
        // Float-typed like QUANTITY_MIN, with the same declared default, and with no check here
        // that it relates in any way to the QUANTITY_MIN value.
        return new JAXBElement<>(_QUANTITYINTERVAL_QNAME, Float.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "TAX")
    public JAXBElement<BigDecimal> createTAX(BigDecimal value) {
        // The figure is wrapped exactly as given, with no range or scale check, so 19 and 0.19 are
        // both stored unchanged.
        return new JAXBElement<>(_TAX_QNAME, BigDecimal.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "SUPPLIER_PID")
    public JAXBElement<String> createSUPPLIERPID(String value) {
        return new JAXBElement<>(_SUPPLIERPID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "URL")
    public JAXBElement<String> createURL(String value) {
        // The URL is kept as a String: it is not parsed or normalised, so a malformed address is
        // wrapped as readily as a valid one.
        return new JAXBElement<>(_URL_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "USER_DEFINED_EXTENSIONS")
    public JAXBElement<UdxPRODUCT> createUSERDEFINEDEXTENSIONS(UdxPRODUCT value) {
        // The declared type handed to JAXBElement is UdxPRODUCT.class, so JAXB marshals the value
        // as a UdxPRODUCT under the USER_DEFINED_EXTENSIONS name.
        return new JAXBElement<>(_USERDEFINEDEXTENSIONS_QNAME, UdxPRODUCT.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "VAT_ID")
    public JAXBElement<String> createVATID(String value) {
        return new JAXBElement<>(_VATID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "VERSION")
    public JAXBElement<String> createVERSION(String value) {
        return new JAXBElement<>(_VERSION_QNAME, String.class, null, value);
    }

    
    /**
     * From here the wrappers bind UDX.EDXF-prefixed names in the same namespace as all the others.
     * The prefix is part of the local name, not a separate namespace or XML prefix.
     */
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.MIME_CODE")
    public JAXBElement<String> createUDXEDXFMIMECODE(String value) {
        return new JAXBElement<>(_UDXEDXFMIMECODE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.BONUS_GROUP_SUPPLIER")
    public JAXBElement<String> createUDXEDXFBONUSGROUPSUPPLIER(String value) {
        return new JAXBElement<>(_UDXEDXFBONUSGROUPSUPPLIER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.BRAND_NAME")
    public JAXBElement<String> createUDXEDXFBRANDNAME(String value) {
        return new JAXBElement<>(_UDXEDXFBRANDNAME_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.COUNTRY")
    public JAXBElement<String> createUDXEDXFCOUNTRY(String value) {
        return new JAXBElement<>(_UDXEDXFCOUNTRY_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.DISCOUNT_GROUP_MANUFACTURER")
    public JAXBElement<String> createUDXEDXFDISCOUNTGROUPMANUFACTURER(String value) {
        return new JAXBElement<>(_UDXEDXFDISCOUNTGROUPMANUFACTURER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.DISCOUNT_GROUP_SUPPLIER")
    public JAXBElement<String> createUDXEDXFDISCOUNTGROUPSUPPLIER(String value) {
        return new JAXBElement<>(_UDXEDXFDISCOUNTGROUPSUPPLIER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.EXPIRATION_DATE")
    public JAXBElement<String> createUDXEDXFEXPIRATIONDATE(String value) {
        // Although the name suggests a date, the value type is String, so no date parsing or
        // formatting happens and the caller supplies the exact lexical text.
        return new JAXBElement<>(_UDXEDXFEXPIRATIONDATE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.GTIN")
    public JAXBElement<String> createUDXEDXFGTIN(String value) {
        // Kept as a String, so leading zeros in a value such as "04012345678901" survive. No
        // length check and no GTIN check-digit check happen here.
        return new JAXBElement<>(_UDXEDXFGTIN_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.GS1_128")
    public JAXBElement<String> createUDXEDXFGS1128(String value) {
        return new JAXBElement<>(_UDXEDXFGS1128_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.MANUFACTURER_ACRONYM")
    public JAXBElement<String> createUDXEDXFMANUFACTURERACRONYM(String value) {
        return new JAXBElement<>(_UDXEDXFMANUFACTURERACRONYM_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.REGION_OF_ORIGIN")
    public JAXBElement<String> createUDXEDXFREGIONOFORIGIN(String value) {
        return new JAXBElement<>(_UDXEDXFREGIONOFORIGIN_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.PRODUCT_TO_STOCK")
    public JAXBElement<String> createUDXEDXFPRODUCTTOSTOCK(String value) {
        return new JAXBElement<>(_UDXEDXFPRODUCTTOSTOCK_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.PREDECESSOR_PID")
    public JAXBElement<String> createUDXEDXFPREDECESSORPID(String value) {
        return new JAXBElement<>(_UDXEDXFPREDECESSORPID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.SHELF_LIFE_PERIOD")
    public JAXBElement<Integer> createUDXEDXFSHELFLIFEPERIOD(Integer value) {
        // One of the two Integer-typed wrappers, with UDX.EDXF.TRANSPORT_CATEGORY. The boxed
        // parameter allows null, and there is no range check, so a negative number is wrapped as
        // given.
        return new JAXBElement<>(_UDXEDXFSHELFLIFEPERIOD_QNAME, Integer.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.ROHS_INDICATOR")
    public JAXBElement<String> createUDXEDXFROHSINDICATOR(String value) {
        return new JAXBElement<>(_UDXEDXFROHSINDICATOR_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.REACH.INFO")
    public JAXBElement<String> createUDXEDXFREACHINFO(String value) {
        // The local name written here is the literal UDX.EDXF.REACH.INFO, with a dot between REACH
        // and INFO.
        return new JAXBElement<>(_UDXEDXFREACHINFO_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.SCIP_NUMBER")
    public JAXBElement<String> createUDXEDXFSCIPNUMBER(String value) {
        return new JAXBElement<>(_UDXEDXFSCIPNUMBER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.UFI_CODE")
    public JAXBElement<String> createUDXEDXFUFICODE(String value) {
        return new JAXBElement<>(_UDXEDXFUFICODE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.UN_NUMBER")
    public JAXBElement<String> createUDXEDXFUNNUMBER(String value) {
        return new JAXBElement<>(_UDXEDXFUNNUMBER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.PACKING_GROUP")
    public JAXBElement<String> createUDXEDXFPACKINGGROUP(String value) {
        return new JAXBElement<>(_UDXEDXFPACKINGGROUP_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.TRANSPORT_CATEGORY")
    public JAXBElement<Integer> createUDXEDXFTRANSPORTCATEGORY(Integer value) {
        // Integer-typed like UDX.EDXF.SHELF_LIFE_PERIOD; the number is wrapped as given, and no
        // check against a set of allowed categories happens here.
        return new JAXBElement<>(_UDXEDXFTRANSPORTCATEGORY_QNAME, Integer.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.AGGREGATION_STATE")
    public JAXBElement<String> createUDXEDXFAGGREGATIONSTATE(String value) {
        return new JAXBElement<>(_UDXEDXFAGGREGATIONSTATE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.HAZARD_CLASS")
    public JAXBElement<String> createUDXEDXFHAZARDCLASS(String value) {
        return new JAXBElement<>(_UDXEDXFHAZARDCLASS_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.TUNNEL_CODE")
    public JAXBElement<String> createUDXEDXFTUNNELCODE(String value) {
        return new JAXBElement<>(_UDXEDXFTUNNELCODE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.GHS_LABEL_CODE")
    public JAXBElement<String> createUDXEDXFGHSLABELCODE(String value) {
        return new JAXBElement<>(_UDXEDXFGHSLABELCODE_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.GHS_SIGNAL_WORD")
    public JAXBElement<String> createUDXEDXFGHSSIGNALWORD(String value) {
        return new JAXBElement<>(_UDXEDXFGHSSIGNALWORD_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.SURCHARGE_MANNER")
    public JAXBElement<String> createUDXEDXFSURCHARGEMANNER(String value) {
        return new JAXBElement<>(_UDXEDXFSURCHARGEMANNER_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.VALID_FROM")
    public JAXBElement<String> createUDXEDXFVALIDFROM(String value) {
        // Like UDX.EDXF.EXPIRATION_DATE, this is a String-typed wrapper, so the value is written
        // verbatim with no date validation.
        return new JAXBElement<>(_UDXEDXFVALIDFROM_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.VERSION")
    public JAXBElement<String> createUDXEDXFVERSION(String value) {
        return new JAXBElement<>(_UDXEDXFVERSION_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.REFERENCE_FEATURE_MC_ID")
    public JAXBElement<String> createUDXEDXFREFERENCEFEATUREMCID(String value) {
        return new JAXBElement<>(_UDXEDXFREFERENCEFEATUREMCID_QNAME, String.class, null, value);
    }

    
    @XmlElementDecl(namespace = "https://www.etim-international.com/bmecat/50", name = "UDX.EDXF.BIM_STATUS")
    public JAXBElement<String> createUDXEDXFBIMSTATUS(String value) {
        // Each call builds a new, mutable JAXBElement. Calling setValue on one returned element
        // never affects another call's result, while the QName inside every element from this
        // method is the one shared constant.
        return new JAXBElement<>(_UDXEDXFBIMSTATUS_QNAME, String.class, null, value);
    }

}
