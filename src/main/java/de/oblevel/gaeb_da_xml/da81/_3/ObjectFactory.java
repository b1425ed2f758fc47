package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the de.oblevel.gaeb_da_xml.da81._3 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This is the one global declaration: createGAEB passes a null scope, so GAEB is the only
     * element here that can appear as a document root. Every other declaration below is scoped to
     * one class.
     */
    private final static QName _GAEB_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "GAEB");
    private final static QName _TgRefItemsCustomer_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Customer");
    private final static QName _TgRefItemsCustomerSubNo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "CustomerSubNo");
    private final static QName _TgRefItemsSupplier_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Supplier");
    private final static QName _TgRefItemsSupplierSubNo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "SupplierSubNo");
    /**
     * One QName per local name, reused across scopes. This "p" constant also serves Tgtd, Tgth,
     * TgliTC, Tgli, TgMLText, TgFText and TgFTextTC. The runtime tells them apart only by the
     * scope class passed to JAXBElement, so editing the local part here renames the element in
     * every one of those scopes.
     */
    private final static QName _TgtdTCP_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "p");
    /**
     * Shared by every div declaration, with the same reach as the "p" constant: a change here
     * alters all of them.
     */
    private final static QName _TgtdTCDiv_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "div");
    /**
     * Shared by every span declaration, from table cells through paragraphs. It is the most widely
     * reused name in the file.
     */
    private final static QName _TgtdTCSpan_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "span");
    /**
     * Shared by every br declaration. Each br factory also carries NormalizedStringAdapter, so any
     * text content is normalised in every scope.
     */
    private final static QName _TgtdTCBr_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "br");
    /**
     * Shared by the table declarations in TgtdTC, Tgtd, Tgth, TgFText and TgFTextTC. A table may
     * nest inside a cell through these.
     */
    private final static QName _TgtdTCTable_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "table");
    private final static QName _TgtdTCOl_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "ol");
    private final static QName _TgtdTCUl_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "ul");
    /**
     * Shared by the TextComplement declarations in TgtdTC, TgliTC, TgdivTC, TgpTC, TgFTextTC and
     * TgBoQText.
     */
    private final static QName _TgtdTCTextComplement_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "TextComplement");
    /**
     * Lower-case "image" is used inside paragraphs (TgpTC, Tgp). XML names are case-sensitive, so
     * this is a different element from the capitalised "Image" below.
     */
    private final static QName _TgpTCImage_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "image");
    private final static QName _TgFTextPage_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "page");
    /**
     * Capitalised "Image" is used directly under TgFText and TgFTextTC. Merging it with the
     * lower-case constant would break matching in one set of scopes.
     */
    private final static QName _TgFTextImage_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Image");
    private final static QName _TgBoQTextText_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Text");
    private final static QName _TgBoQTextAttachment_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "attachment");
    /**
     * The constants from here on belong only to OriginalTgItem scope. Their names start with that
     * class but the QNames themselves carry no scope; scope comes from the factory call.
     */
    private final static QName _OriginalTgItemALNGroupNo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "ALNGroupNo");
    private final static QName _OriginalTgItemALNSerNo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "ALNSerNo");
    private final static QName _OriginalTgItemAccepted_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Accepted");
    private final static QName _OriginalTgItemProvis_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Provis");
    private final static QName _OriginalTgItemProvisAccpt_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "ProvisAccpt");
    private final static QName _OriginalTgItemLumpSumItem_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "LumpSumItem");
    private final static QName _OriginalTgItemNotAppl_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "NotAppl");
    private final static QName _OriginalTgItemNotOffered_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "NotOffered");
    private final static QName _OriginalTgItemHourIt_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "HourIt");
    private final static QName _OriginalTgItemKeyIt_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "KeyIt");
    private final static QName _OriginalTgItemUPBkdn_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPBkdn");
    private final static QName _OriginalTgItemMarkupIt_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "MarkupIt");
    private final static QName _OriginalTgItemCONo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "CONo");
    private final static QName _OriginalTgItemCOStatus_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "COStatus");
    private final static QName _OriginalTgItemRefDescr_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "RefDescr");
    private final static QName _OriginalTgItemRefRNo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "RefRNo");
    private final static QName _OriginalTgItemRefPerfNo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "RefPerfNo");
    private final static QName _OriginalTgItemHoldOutType_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "HoldOutType");
    private final static QName _OriginalTgItemUseDur_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UseDur");
    private final static QName _OriginalTgItemUseDurLblTime_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UseDurLblTime");
    private final static QName _OriginalTgItemRefBaseItem_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "RefBaseItem");
    private final static QName _OriginalTgItemQtyTBD_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "QtyTBD");
    private final static QName _OriginalTgItemQty_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Qty");
    private final static QName _OriginalTgItemQtySplit_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "QtySplit");
    private final static QName _OriginalTgItemPredQty_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "PredQty");
    private final static QName _OriginalTgItemBillQty_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "BillQty");
    private final static QName _OriginalTgItemQU_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "QU");
    private final static QName _OriginalTgItemCtlgAssign_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "CtlgAssign");
    private final static QName _OriginalTgItemUP_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UP");
    /**
     * The local name "UP110" is taken literally from the element name. The digits are part of the
     * name and are not a value.
     */
    private final static QName _OriginalTgItemUP110_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UP110");
    private final static QName _OriginalTgItemUPComp1_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPComp1");
    private final static QName _OriginalTgItemUPComp2_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPComp2");
    private final static QName _OriginalTgItemUPComp3_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPComp3");
    private final static QName _OriginalTgItemUPComp4_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPComp4");
    private final static QName _OriginalTgItemUPComp5_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPComp5");
    private final static QName _OriginalTgItemUPComp6_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPComp6");
    private final static QName _OriginalTgItemDiscountPcnt_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "DiscountPcnt");
    private final static QName _OriginalTgItemUPFrom_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPFrom");
    private final static QName _OriginalTgItemUPAvg_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPAvg");
    private final static QName _OriginalTgItemUPTo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPTo");
    private final static QName _OriginalTgItemUPWgFrom_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPWgFrom");
    private final static QName _OriginalTgItemUPWgAvg_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPWgAvg");
    private final static QName _OriginalTgItemUPWgTo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "UPWgTo");
    private final static QName _OriginalTgItemIT_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "IT");
    private final static QName _OriginalTgItemVAT_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "VAT");
    private final static QName _OriginalTgItemPriceInfo_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "PriceInfo");
    private final static QName _OriginalTgItemTimeQu_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "TimeQu");
    private final static QName _OriginalTgItemDescription_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Description");
    private final static QName _OriginalTgItemBidComm_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "BidComm");
    private final static QName _OriginalTgItemSumDescr_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "SumDescr");
    private final static QName _OriginalTgItemSubDescr_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "SubDescr");
    private final static QName _OriginalTgItemProduct_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "Product");
    private final static QName _OriginalTgItemAlterBidStatus_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "AlterBidStatus");
    private final static QName _OriginalTgItemCostApproach_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "CostApproach");
    private final static QName _OriginalTgItemCheckNote_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "CheckNote");
    private final static QName _OriginalTgItemQtyDeterm_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "QtyDeterm");
    private final static QName _OriginalTgItemBidUpDownReq_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "BidUpDownReq");
    private final static QName _OriginalTgItemBidUpDownPct_QNAME = new QName(
            "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", "BidUpDownPct");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: de.oblevel.gaeb_da_xml.da81._3
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TgQDetermItem }
     * 
     */
    public TgQDetermItem createTgQDetermItem() {
        // Each plain create method simply calls the class's no-arg constructor and sets nothing.
        // Any defaults come from the class itself.
        return new TgQDetermItem();
    }

    /**
     * Create an instance of {@link TgQuotation }
     * 
     */
    public TgQuotation createTgQuotation() {
        return new TgQuotation();
    }

    /**
     * Create an instance of {@link TgPriceModification }
     * 
     */
    public TgPriceModification createTgPriceModification() {
        return new TgPriceModification();
    }

    /**
     * Create an instance of {@link TgCashDiscount }
     * 
     */
    public TgCashDiscount createTgCashDiscount() {
        return new TgCashDiscount();
    }

    /**
     * Create an instance of {@link TgGAEB }
     * 
     */
    public TgGAEB createTgGAEB() {
        return new TgGAEB();
    }

    /**
     * Create an instance of {@link TgGAEBInfo }
     * 
     */
    public TgGAEBInfo createTgGAEBInfo() {
        return new TgGAEBInfo();
    }

    /**
     * Create an instance of {@link TgPrjInfo }
     * 
     */
    public TgPrjInfo createTgPrjInfo() {
        return new TgPrjInfo();
    }

    /**
     * Create an instance of {@link TgAward }
     * 
     */
    public TgAward createTgAward() {
        return new TgAward();
    }

    /**
     * Create an instance of {@link TgAwardInfo }
     * 
     */
    public TgAwardInfo createTgAwardInfo() {
        return new TgAwardInfo();
    }

    /**
     * Create an instance of {@link TgCOInfo }
     * 
     */
    public TgCOInfo createTgCOInfo() {
        return new TgCOInfo();
    }

    /**
     * Create an instance of {@link TgMaintInfo }
     * 
     */
    public TgMaintInfo createTgMaintInfo() {
        return new TgMaintInfo();
    }

    /**
     * Create an instance of {@link TgMastAgrInfo }
     * 
     */
    public TgMastAgrInfo createTgMastAgrInfo() {
        return new TgMastAgrInfo();
    }

    /**
     * Create an instance of {@link TgContrValCode }
     * 
     */
    public TgContrValCode createTgContrValCode() {
        return new TgContrValCode();
    }

    /**
     * Create an instance of {@link TgAddText }
     * 
     */
    public TgAddText createTgAddText() {
        return new TgAddText();
    }

    /**
     * Create an instance of {@link TgOWN }
     * 
     */
    public TgOWN createTgOWN() {
        return new TgOWN();
    }

    /**
     * Create an instance of {@link TgAddress }
     * 
     */
    public TgAddress createTgAddress() {
        return new TgAddress();
    }

    /**
     * Create an instance of {@link TgBank }
     * 
     */
    public TgBank createTgBank() {
        return new TgBank();
    }

    /**
     * Create an instance of {@link TgCtlgAssign }
     * 
     */
    public TgCtlgAssign createTgCtlgAssign() {
        return new TgCtlgAssign();
    }

    /**
     * Create an instance of {@link TgRequester }
     * 
     */
    public TgRequester createTgRequester() {
        return new TgRequester();
    }

    /**
     * Create an instance of {@link TgCTR }
     * 
     */
    public TgCTR createTgCTR() {
        return new TgCTR();
    }

    /**
     * Create an instance of {@link TgInsAs }
     * 
     */
    public TgInsAs createTgInsAs() {
        return new TgInsAs();
    }

    /**
     * Create an instance of {@link TgCnstSite }
     * 
     */
    public TgCnstSite createTgCnstSite() {
        return new TgCnstSite();
    }

    /**
     * Create an instance of {@link TgNotifSite }
     * 
     */
    public TgNotifSite createTgNotifSite() {
        return new TgNotifSite();
    }

    /**
     * Create an instance of {@link TgTotals }
     * 
     */
    public TgTotals createTgTotals() {
        return new TgTotals();
    }

    /**
     * Create an instance of {@link TgVATPart }
     * 
     */
    public TgVATPart createTgVATPart() {
        return new TgVATPart();
    }

    /**
     * Create an instance of {@link TgTotalNetUpComp }
     * 
     */
    public TgTotalNetUpComp createTgTotalNetUpComp() {
        return new TgTotalNetUpComp();
    }

    /**
     * Create an instance of {@link TgBoQBody }
     * 
     */
    public TgBoQBody createTgBoQBody() {
        return new TgBoQBody();
    }

    /**
     * Create an instance of {@link TgItemlist }
     * 
     */
    public TgItemlist createTgItemlist() {
        return new TgItemlist();
    }

    /**
     * Create an instance of {@link TgBoQ }
     * 
     */
    public TgBoQ createTgBoQ() {
        return new TgBoQ();
    }

    /**
     * Create an instance of {@link TgBoQInfo }
     * 
     */
    public TgBoQInfo createTgBoQInfo() {
        return new TgBoQInfo();
    }

    /**
     * Create an instance of {@link TgBoQBkdn }
     * 
     */
    public TgBoQBkdn createTgBoQBkdn() {
        return new TgBoQBkdn();
    }

    /**
     * Create an instance of {@link TgCPVCode }
     * 
     */
    public TgCPVCode createTgCPVCode() {
        return new TgCPVCode();
    }

    /**
     * Create an instance of {@link TgCostType }
     * 
     */
    public TgCostType createTgCostType() {
        return new TgCostType();
    }

    /**
     * Create an instance of {@link TgRemark }
     * 
     */
    public TgRemark createTgRemark() {
        return new TgRemark();
    }

    /**
     * Create an instance of {@link TgDescription }
     * 
     */
    public TgDescription createTgDescription() {
        return new TgDescription();
    }

    /**
     * Create an instance of {@link TgStLNo }
     * 
     */
    public TgStLNo createTgStLNo() {
        return new TgStLNo();
    }

    /**
     * Create an instance of {@link TgCompleteText }
     * 
     */
    public TgCompleteText createTgCompleteText() {
        return new TgCompleteText();
    }

    /**
     * Create an instance of {@link TgSTLBBau }
     * 
     */
    public TgSTLBBau createTgSTLBBau() {
        return new TgSTLBBau();
    }

    /**
     * Create an instance of {@link TgSTLBBauCtlg }
     * 
     */
    public TgSTLBBauCtlg createTgSTLBBauCtlg() {
        return new TgSTLBBauCtlg();
    }

    /**
     * Create an instance of {@link TgSTLBBauID }
     * 
     */
    public TgSTLBBauID createTgSTLBBauID() {
        return new TgSTLBBauID();
    }

    /**
     * Create an instance of {@link TgOutlTxt }
     * 
     */
    public TgOutlTxt createTgOutlTxt() {
        return new TgOutlTxt();
    }

    /**
     * Create an instance of {@link TgPerfDescr }
     * 
     */
    public TgPerfDescr createTgPerfDescr() {
        return new TgPerfDescr();
    }

    /**
     * Create an instance of {@link TgBoQCtgy }
     * 
     */
    public TgBoQCtgy createTgBoQCtgy() {
        return new TgBoQCtgy();
    }

    /**
     * Create an instance of {@link TgItem }
     * 
     */
    public TgItem createTgItem() {
        return new TgItem();
    }

    /**
     * Create an instance of {@link TgQtySplit }
     * 
     */
    public TgQtySplit createTgQtySplit() {
        return new TgQtySplit();
    }

    /**
     * Create an instance of {@link TgSubDescr }
     * 
     */
    public TgSubDescr createTgSubDescr() {
        return new TgSubDescr();
    }

    /**
     * Create an instance of {@link TgProduct }
     * 
     */
    public TgProduct createTgProduct() {
        return new TgProduct();
    }

    /**
     * Create an instance of {@link TgArticle }
     * 
     */
    public TgArticle createTgArticle() {
        return new TgArticle();
    }

    /**
     * Create an instance of {@link TgCostApproach }
     * 
     */
    public TgCostApproach createTgCostApproach() {
        return new TgCostApproach();
    }

    /**
     * Create an instance of {@link TgMarkupItem }
     * 
     */
    public TgMarkupItem createTgMarkupItem() {
        return new TgMarkupItem();
    }

    /**
     * Create an instance of {@link TgMarkupSubQty }
     * 
     */
    public TgMarkupSubQty createTgMarkupSubQty() {
        return new TgMarkupSubQty();
    }

    /**
     * Create an instance of {@link TgLotGrp }
     * 
     */
    public TgLotGrp createTgLotGrp() {
        return new TgLotGrp();
    }

    /**
     * Create an instance of {@link TgWgChange }
     * 
     */
    public TgWgChange createTgWgChange() {
        return new TgWgChange();
    }

    /**
     * Create an instance of {@link TgBoQText }
     * 
     */
    public TgBoQText createTgBoQText() {
        return new TgBoQText();
    }

    /**
     * Create an instance of {@link TgTextComplement }
     * 
     */
    public TgTextComplement createTgTextComplement() {
        return new TgTextComplement();
    }

    /**
     * Create an instance of {@link TgFTextTC }
     * 
     */
    public TgFTextTC createTgFTextTC() {
        return new TgFTextTC();
    }

    /**
     * Create an instance of {@link TgFText }
     * 
     */
    public TgFText createTgFText() {
        return new TgFText();
    }

    /**
     * Create an instance of {@link TgMLText }
     * 
     */
    public TgMLText createTgMLText() {
        return new TgMLText();
    }

    /**
     * Create an instance of {@link Tgp }
     * 
     */
    public Tgp createTgp() {
        return new Tgp();
    }

    /**
     * Create an instance of {@link TgpTC }
     * 
     */
    public TgpTC createTgpTC() {
        return new TgpTC();
    }

    /**
     * Create an instance of {@link TgpMLText }
     * 
     */
    public TgpMLText createTgpMLText() {
        return new TgpMLText();
    }

    /**
     * Create an instance of {@link Tgspan }
     * 
     */
    public Tgspan createTgspan() {
        return new Tgspan();
    }

    /**
     * Create an instance of {@link Tgdiv }
     * 
     */
    public Tgdiv createTgdiv() {
        return new Tgdiv();
    }

    /**
     * Create an instance of {@link TgdivTC }
     * 
     */
    public TgdivTC createTgdivTC() {
        return new TgdivTC();
    }

    /**
     * Create an instance of {@link Tgul }
     * 
     */
    public Tgul createTgul() {
        return new Tgul();
    }

    /**
     * Create an instance of {@link TgulTC }
     * 
     */
    public TgulTC createTgulTC() {
        return new TgulTC();
    }

    /**
     * Create an instance of {@link Tgol }
     * 
     */
    public Tgol createTgol() {
        return new Tgol();
    }

    /**
     * Create an instance of {@link TgolTC }
     * 
     */
    public TgolTC createTgolTC() {
        return new TgolTC();
    }

    /**
     * Create an instance of {@link Tgli }
     * 
     */
    public Tgli createTgli() {
        return new Tgli();
    }

    /**
     * Create an instance of {@link TgliTC }
     * 
     */
    public TgliTC createTgliTC() {
        return new TgliTC();
    }

    /**
     * Create an instance of {@link Tgtable }
     * 
     */
    public Tgtable createTgtable() {
        return new Tgtable();
    }

    /**
     * Create an instance of {@link TgtableTC }
     * 
     */
    public TgtableTC createTgtableTC() {
        return new TgtableTC();
    }

    /**
     * Create an instance of {@link Tgtr }
     * 
     */
    public Tgtr createTgtr() {
        return new Tgtr();
    }

    /**
     * Create an instance of {@link TgtrTC }
     * 
     */
    public TgtrTC createTgtrTC() {
        return new TgtrTC();
    }

    /**
     * Create an instance of {@link Tgth }
     * 
     */
    public Tgth createTgth() {
        return new Tgth();
    }

    /**
     * Create an instance of {@link Tgtd }
     * 
     */
    public Tgtd createTgtd() {
        return new Tgtd();
    }

    /**
     * Create an instance of {@link TgtdTC }
     * 
     */
    public TgtdTC createTgtdTC() {
        return new TgtdTC();
    }

    /**
     * Create an instance of {@link TgImage }
     * 
     */
    public TgImage createTgImage() {
        return new TgImage();
    }

    /**
     * Create an instance of {@link TgRefBoQCtgy }
     * 
     */
    public TgRefBoQCtgy createTgRefBoQCtgy() {
        return new TgRefBoQCtgy();
    }

    /**
     * Create an instance of {@link TgRefLotGrp }
     * 
     */
    public TgRefLotGrp createTgRefLotGrp() {
        return new TgRefLotGrp();
    }

    /**
     * Create an instance of {@link TgRefBoQ }
     * 
     */
    public TgRefBoQ createTgRefBoQ() {
        return new TgRefBoQ();
    }

    /**
     * Create an instance of {@link TgOutlineText }
     * 
     */
    public TgOutlineText createTgOutlineText() {
        return new TgOutlineText();
    }

    /**
     * Create an instance of {@link TgCtlg }
     * 
     */
    public TgCtlg createTgCtlg() {
        return new TgCtlg();
    }

    /**
     * Create an instance of {@link TgQtyDetermInfo }
     * 
     */
    public TgQtyDetermInfo createTgQtyDetermInfo() {
        return new TgQtyDetermInfo();
    }

    /**
     * Create an instance of {@link TgStyle }
     * 
     */
    public TgStyle createTgStyle() {
        return new TgStyle();
    }

    /**
     * Create an instance of {@link TgRefItem }
     * 
     */
    public TgRefItem createTgRefItem() {
        return new TgRefItem();
    }

    /**
     * Create an instance of {@link TgCashDiscDays }
     * 
     */
    public TgCashDiscDays createTgCashDiscDays() {
        return new TgCashDiscDays();
    }

    /**
     * Create an instance of {@link TgComplBodyDec }
     * 
     */
    public TgComplBodyDec createTgComplBodyDec() {
        return new TgComplBodyDec();
    }

    /**
     * Create an instance of {@link TgComplBodyInt }
     * 
     */
    public TgComplBodyInt createTgComplBodyInt() {
        return new TgComplBodyInt();
    }

    /**
     * Create an instance of {@link TgLblUpComp }
     * 
     */
    public TgLblUpComp createTgLblUpComp() {
        return new TgLblUpComp();
    }

    /**
     * Create an instance of {@link TgISOCur }
     * 
     */
    public TgISOCur createTgISOCur() {
        return new TgISOCur();
    }

    /**
     * Create an instance of {@link TgOrder }
     * 
     */
    public TgOrder createTgOrder() {
        return new TgOrder();
    }

    /**
     * Create an instance of {@link TgOrderInfo }
     * 
     */
    public TgOrderInfo createTgOrderInfo() {
        return new TgOrderInfo();
    }

    /**
     * Create an instance of {@link TgSupplierInfo }
     * 
     */
    public TgSupplierInfo createTgSupplierInfo() {
        return new TgSupplierInfo();
    }

    /**
     * Create an instance of {@link TgCustomerInfo }
     * 
     */
    public TgCustomerInfo createTgCustomerInfo() {
        return new TgCustomerInfo();
    }

    /**
     * Create an instance of {@link TgDeliveryPlaceInfo }
     * 
     */
    public TgDeliveryPlaceInfo createTgDeliveryPlaceInfo() {
        return new TgDeliveryPlaceInfo();
    }

    /**
     * Create an instance of {@link TgPlannerInfo }
     * 
     */
    public TgPlannerInfo createTgPlannerInfo() {
        return new TgPlannerInfo();
    }

    /**
     * Create an instance of {@link TgInvoiceInfo }
     * 
     */
    public TgInvoiceInfo createTgInvoiceInfo() {
        return new TgInvoiceInfo();
    }

    /**
     * Create an instance of {@link TgOrderTotals }
     * 
     */
    public TgOrderTotals createTgOrderTotals() {
        return new TgOrderTotals();
    }

    /**
     * Create an instance of {@link TgWeightPart }
     * 
     */
    public TgWeightPart createTgWeightPart() {
        return new TgWeightPart();
    }

    /**
     * Create an instance of {@link TgRefItems }
     * 
     */
    public TgRefItems createTgRefItems() {
        return new TgRefItems();
    }

    /**
     * Create an instance of {@link TgUserValue }
     * 
     */
    public TgUserValue createTgUserValue() {
        return new TgUserValue();
    }

    /**
     * Create an instance of {@link TgDimension }
     * 
     */
    public TgDimension createTgDimension() {
        return new TgDimension();
    }

    /**
     * Create an instance of {@link TgOrderItem }
     * 
     */
    public TgOrderItem createTgOrderItem() {
        return new TgOrderItem();
    }

    /**
     * Create an instance of {@link TgMetalResources }
     * 
     */
    public TgMetalResources createTgMetalResources() {
        return new TgMetalResources();
    }

    /**
     * Create an instance of {@link TgCheckNote }
     * 
     */
    public TgCheckNote createTgCheckNote() {
        return new TgCheckNote();
    }

    /**
     * Create an instance of {@link TgPaymentMade }
     * 
     */
    public TgPaymentMade createTgPaymentMade() {
        return new TgPaymentMade();
    }

    /**
     * Create an instance of {@link TgInvoiceMadeOut }
     * 
     */
    public TgInvoiceMadeOut createTgInvoiceMadeOut() {
        return new TgInvoiceMadeOut();
    }

    /**
     * Create an instance of {@link TgInvoiceHeader }
     * 
     */
    public TgInvoiceHeader createTgInvoiceHeader() {
        return new TgInvoiceHeader();
    }

    /**
     * Create an instance of {@link TgInvoiceCreator }
     * 
     */
    public TgInvoiceCreator createTgInvoiceCreator() {
        return new TgInvoiceCreator();
    }

    /**
     * Create an instance of {@link TgInvoiceRecipient }
     * 
     */
    public TgInvoiceRecipient createTgInvoiceRecipient() {
        return new TgInvoiceRecipient();
    }

    /**
     * Create an instance of {@link TgInvoiceShare }
     * 
     */
    public TgInvoiceShare createTgInvoiceShare() {
        return new TgInvoiceShare();
    }

    /**
     * Create an instance of {@link TgInvoice }
     * 
     */
    public TgInvoice createTgInvoice() {
        return new TgInvoice();
    }

    /**
     * Create an instance of {@link TgQtyDeterm }
     * 
     */
    public TgQtyDeterm createTgQtyDeterm() {
        return new TgQtyDeterm();
    }

    /**
     * Create an instance of {@link TgIndivAgrInfo }
     * 
     */
    public TgIndivAgrInfo createTgIndivAgrInfo() {
        return new TgIndivAgrInfo();
    }

    /**
     * Create an instance of {@link TgMastAgrItems }
     * 
     */
    public TgMastAgrItems createTgMastAgrItems() {
        return new TgMastAgrItems();
    }

    /**
     * Create an instance of {@link TgHourItem }
     * 
     */
    public TgHourItem createTgHourItem() {
        return new TgHourItem();
    }

    /**
     * Create an instance of {@link TgMaterialItem }
     * 
     */
    public TgMaterialItem createTgMaterialItem() {
        return new TgMaterialItem();
    }

    /**
     * Create an instance of {@link TgMarkupItemOWN }
     * 
     */
    public TgMarkupItemOWN createTgMarkupItemOWN() {
        return new TgMarkupItemOWN();
    }

    /**
     * Create an instance of {@link TgMarkupItemCTR }
     * 
     */
    public TgMarkupItemCTR createTgMarkupItemCTR() {
        return new TgMarkupItemCTR();
    }

    /**
     * Create an instance of {@link TgQDetermItem.QTakeoff }
     * 
     */
    public TgQDetermItem.QTakeoff createTgQDetermItemQTakeoff() {
        // Nested static types get their own factory methods too, so the runtime can build them
        // while unmarshalling. The method name joins the outer and inner class names.
        return new TgQDetermItem.QTakeoff();
    }

    /**
     * Create an instance of {@link TgQuotation.Kind }
     * 
     */
    public TgQuotation.Kind createTgQuotationKind() {
        return new TgQuotation.Kind();
    }

    /**
     * Create an instance of
     * {@link TgPriceModification.Quotation }
     * 
     */
    public TgPriceModification.Quotation createTgPriceModificationQuotation() {
        return new TgPriceModification.Quotation();
    }

    /**
     * Create an instance of {@link TgCashDiscount.CashDiscDays }
     * 
     */
    public TgCashDiscount.CashDiscDays createTgCashDiscountCashDiscDays() {
        return new TgCashDiscount.CashDiscDays();
    }

    /**
     * Create an instance of {@link OriginalTgTextComplement }
     * 
     */
    public OriginalTgTextComplement createOriginalTgTextComplement() {
        // The Original* classes have their own factories separate from their Tg* counterparts.
        // Only OriginalTgItem has scoped element declarations in this file.
        return new OriginalTgTextComplement();
    }

    /**
     * Create an instance of {@link OriginalTgMarkupItem }
     * 
     */
    public OriginalTgMarkupItem createOriginalTgMarkupItem() {
        return new OriginalTgMarkupItem();
    }

    /**
     * Create an instance of {@link OriginalTgSubDescr }
     * 
     */
    public OriginalTgSubDescr createOriginalTgSubDescr() {
        return new OriginalTgSubDescr();
    }

    /**
     * Create an instance of {@link OriginalTgItem }
     * 
     */
    public OriginalTgItem createOriginalTgItem() {
        return new OriginalTgItem();
    }

    /**
     * Create an instance of {@link OriginalTgBoQCtgy }
     * 
     */
    public OriginalTgBoQCtgy createOriginalTgBoQCtgy() {
        return new OriginalTgBoQCtgy();
    }

    /**
     * Create an instance of {@link OriginalTgPerfDescr }
     * 
     */
    public OriginalTgPerfDescr createOriginalTgPerfDescr() {
        return new OriginalTgPerfDescr();
    }

    /**
     * Create an instance of {@link OriginalTgRemark }
     * 
     */
    public OriginalTgRemark createOriginalTgRemark() {
        return new OriginalTgRemark();
    }

    /**
     * Create an instance of {@link OriginalTgBoQInfo }
     * 
     */
    public OriginalTgBoQInfo createOriginalTgBoQInfo() {
        return new OriginalTgBoQInfo();
    }

    /**
     * Create an instance of {@link OriginalTgItemlist }
     * 
     */
    public OriginalTgItemlist createOriginalTgItemlist() {
        return new OriginalTgItemlist();
    }

    /**
     * Create an instance of {@link OriginalTgGAEB }
     * 
     */
    public OriginalTgGAEB createOriginalTgGAEB() {
        return new OriginalTgGAEB();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgGAEB }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "GAEB")
    public JAXBElement<TgGAEB> createGAEB(TgGAEB value) {
        // The declared type TgGAEB.class must match the generic argument, and the scope must stay
        // null. Marshalling a TgGAEB as a root needs this wrapper unless the class itself is
        // annotated as a root element.
        return new JAXBElement<TgGAEB>(_GAEB_QNAME, TgGAEB.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Customer", scope = TgRefItems.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgRefItemsCustomer(String value) {
        // Scoped to TgRefItems, the element is only recognised as a child of that class. The
        // NormalizedStringAdapter on the factory turns tabs, carriage returns and line feeds into
        // spaces when strings are read.
        return new JAXBElement<String>(_TgRefItemsCustomer_QNAME,
                String.class, TgRefItems.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "CustomerSubNo", scope = TgRefItems.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgRefItemsCustomerSubNo(String value) {
        return new JAXBElement<String>(_TgRefItemsCustomerSubNo_QNAME,
                String.class, TgRefItems.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Supplier", scope = TgRefItems.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgRefItemsSupplier(String value) {
        return new JAXBElement<String>(_TgRefItemsSupplier_QNAME,
                String.class, TgRefItems.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "SupplierSubNo", scope = TgRefItems.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgRefItemsSupplierSubNo(String value) {
        return new JAXBElement<String>(_TgRefItemsSupplierSubNo_QNAME,
                String.class, TgRefItems.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgpTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = TgtdTC.class)
    public JAXBElement<TgpTC> createTgtdTCP(TgpTC value) {
        // TgtdTC and Tgtd both declare "p" but with different value types: TgpTC here, Tgp in the
        // plain variant. The scope class is what selects between them, so it must not be swapped.
        return new JAXBElement<TgpTC>(_TgtdTCP_QNAME, TgpTC.class, TgtdTC.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgdivTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = TgtdTC.class)
    public JAXBElement<TgdivTC> createTgtdTCDiv(TgdivTC value) {
        // Same split for div: the TC scopes take TgdivTC and the plain scopes take Tgdiv under the
        // shared QName.
        return new JAXBElement<TgdivTC>(_TgtdTCDiv_QNAME, TgdivTC.class,
                TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgtdTC.class)
    public JAXBElement<Tgspan> createTgtdTCSpan(Tgspan value) {
        // Every span, in every scope, takes the single Tgspan type. No TC variant of span is
        // declared here.
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgtdTC.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgtdTCBr(String value) {
        // br is declared as a String. A null value yields a JAXBElement whose isNil() is true,
        // which marshals as an element marked xsi:nil instead of being left out.
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgtableTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "table", scope = TgtdTC.class)
    public JAXBElement<TgtableTC> createTgtdTCTable(TgtableTC value) {
        // TgtdTC nests TgtableTC, keeping text-complement content inside nested tables of the TC
        // family.
        return new JAXBElement<TgtableTC>(_TgtdTCTable_QNAME, TgtableTC.class,
                TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgolTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = TgtdTC.class)
    public JAXBElement<TgolTC> createTgtdTCOl(TgolTC value) {
        return new JAXBElement<TgolTC>(_TgtdTCOl_QNAME, TgolTC.class,
                TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgulTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = TgtdTC.class)
    public JAXBElement<TgulTC> createTgtdTCUl(TgulTC value) {
        return new JAXBElement<TgulTC>(_TgtdTCUl_QNAME, TgulTC.class,
                TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgTextComplement }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TextComplement", scope = TgtdTC.class)
    public JAXBElement<TgTextComplement> createTgtdTCTextComplement(
            TgTextComplement value) {
        // TextComplement is only declared under the TC-family scopes and TgBoQText. The plain
        // Tgtd, Tgth, Tgli, Tgdiv and TgFText scopes have no such declaration, so the element
        // would not be recognised there.
        return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME,
                TgTextComplement.class, TgtdTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgp }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = Tgtd.class)
    public JAXBElement<Tgp> createTgtdP(Tgp value) {
        // From here the plain family starts: Tgtd nests Tgp, Tgdiv, Tgtable, Tgol and Tgul,
        // mirroring the TC factories above but with the non-TC types.
        return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, Tgtd.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgdiv }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = Tgtd.class)
    public JAXBElement<Tgdiv> createTgtdDiv(Tgdiv value) {
        return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class,
                Tgtd.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = Tgtd.class)
    public JAXBElement<Tgspan> createTgtdSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                Tgtd.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = Tgtd.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgtdBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                Tgtd.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgtable }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "table", scope = Tgtd.class)
    public JAXBElement<Tgtable> createTgtdTable(Tgtable value) {
        return new JAXBElement<Tgtable>(_TgtdTCTable_QNAME, Tgtable.class,
                Tgtd.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgol }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = Tgtd.class)
    public JAXBElement<Tgol> createTgtdOl(Tgol value) {
        return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, Tgtd.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgul }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = Tgtd.class)
    public JAXBElement<Tgul> createTgtdUl(Tgul value) {
        return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, Tgtd.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgp }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = Tgth.class)
    public JAXBElement<Tgp> createTgthP(Tgp value) {
        // Tgth, a header cell, takes the same child set as Tgtd, except that ul is declared before
        // ol. Declaration order here does not fix element order in documents.
        return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, Tgth.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgdiv }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = Tgth.class)
    public JAXBElement<Tgdiv> createTgthDiv(Tgdiv value) {
        return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class,
                Tgth.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = Tgth.class)
    public JAXBElement<Tgspan> createTgthSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                Tgth.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = Tgth.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgthBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                Tgth.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgtable }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "table", scope = Tgth.class)
    public JAXBElement<Tgtable> createTgthTable(Tgtable value) {
        return new JAXBElement<Tgtable>(_TgtdTCTable_QNAME, Tgtable.class,
                Tgth.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgul }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = Tgth.class)
    public JAXBElement<Tgul> createTgthUl(Tgul value) {
        return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, Tgth.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgol }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = Tgth.class)
    public JAXBElement<Tgol> createTgthOl(Tgol value) {
        return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, Tgth.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgpTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = TgliTC.class)
    public JAXBElement<TgpTC> createTgliTCP(TgpTC value) {
        // TgliTC, a list item, accepts p, div, span, br, ul, ol and TextComplement but no table.
        // Its plain counterpart Tgli also has no table declaration.
        return new JAXBElement<TgpTC>(_TgtdTCP_QNAME, TgpTC.class, TgliTC.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgdivTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = TgliTC.class)
    public JAXBElement<TgdivTC> createTgliTCDiv(TgdivTC value) {
        return new JAXBElement<TgdivTC>(_TgtdTCDiv_QNAME, TgdivTC.class,
                TgliTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgliTC.class)
    public JAXBElement<Tgspan> createTgliTCSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgliTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgliTC.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgliTCBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgliTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgulTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = TgliTC.class)
    public JAXBElement<TgulTC> createTgliTCUl(TgulTC value) {
        return new JAXBElement<TgulTC>(_TgtdTCUl_QNAME, TgulTC.class,
                TgliTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgolTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = TgliTC.class)
    public JAXBElement<TgolTC> createTgliTCOl(TgolTC value) {
        return new JAXBElement<TgolTC>(_TgtdTCOl_QNAME, TgolTC.class,
                TgliTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgTextComplement }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TextComplement", scope = TgliTC.class)
    public JAXBElement<TgTextComplement> createTgliTCTextComplement(
            TgTextComplement value) {
        return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME,
                TgTextComplement.class, TgliTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgp }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = Tgli.class)
    public JAXBElement<Tgp> createTgliP(Tgp value) {
        return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, Tgli.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgdiv }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = Tgli.class)
    public JAXBElement<Tgdiv> createTgliDiv(Tgdiv value) {
        return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class,
                Tgli.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = Tgli.class)
    public JAXBElement<Tgspan> createTgliSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                Tgli.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = Tgli.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgliBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                Tgli.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgul }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = Tgli.class)
    public JAXBElement<Tgul> createTgliUl(Tgul value) {
        return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, Tgli.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgol }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = Tgli.class)
    public JAXBElement<Tgol> createTgliOl(Tgol value) {
        return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, Tgli.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgdivTC.class)
    public JAXBElement<Tgspan> createTgdivTCSpan(Tgspan value) {
        // TgdivTC only declares span, br and TextComplement children. Block elements such as p are
        // not declared in this scope.
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgdivTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgdivTC.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgdivTCBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgdivTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgTextComplement }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TextComplement", scope = TgdivTC.class)
    public JAXBElement<TgTextComplement> createTgdivTCTextComplement(
            TgTextComplement value) {
        return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME,
                TgTextComplement.class, TgdivTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = Tgdiv.class)
    public JAXBElement<Tgspan> createTgdivSpan(Tgspan value) {
        // Tgdiv only declares span and br.
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                Tgdiv.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = Tgdiv.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgdivBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                Tgdiv.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgpMLText.class)
    public JAXBElement<Tgspan> createTgpMLTextSpan(Tgspan value) {
        // TgpMLText declares only span and br; it has neither image nor TextComplement.
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgpMLText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgpMLText.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgpMLTextBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgpMLText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgpTC.class)
    public JAXBElement<Tgspan> createTgpTCSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgpTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgpTC.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgpTCBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgpTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgImage }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "image", scope = TgpTC.class)
    public JAXBElement<TgImage> createTgpTCImage(TgImage value) {
        // TgpTC is the only paragraph type here that declares both image and TextComplement.
        return new JAXBElement<TgImage>(_TgpTCImage_QNAME, TgImage.class,
                TgpTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgTextComplement }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TextComplement", scope = TgpTC.class)
    public JAXBElement<TgTextComplement> createTgpTCTextComplement(
            TgTextComplement value) {
        return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME,
                TgTextComplement.class, TgpTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = Tgp.class)
    public JAXBElement<Tgspan> createTgpSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                Tgp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = Tgp.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgpBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                Tgp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgImage }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "image", scope = Tgp.class)
    public JAXBElement<TgImage> createTgpImage(TgImage value) {
        // Tgp declares image but not TextComplement.
        return new JAXBElement<TgImage>(_TgpTCImage_QNAME, TgImage.class,
                Tgp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgpMLText }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = TgMLText.class)
    public JAXBElement<TgpMLText> createTgMLTextP(TgpMLText value) {
        // TgMLText nests TgpMLText paragraphs rather than Tgp, so paragraphs in this scope cannot
        // carry images.
        return new JAXBElement<TgpMLText>(_TgtdTCP_QNAME, TgpMLText.class,
                TgMLText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgdiv }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = TgMLText.class)
    public JAXBElement<Tgdiv> createTgMLTextDiv(Tgdiv value) {
        return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class,
                TgMLText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgMLText.class)
    public JAXBElement<Tgspan> createTgMLTextSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgMLText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgMLText.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgMLTextBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgMLText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgp }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = TgFText.class)
    public JAXBElement<Tgp> createTgFTextP(Tgp value) {
        // TgFText is the broadest plain scope. Besides the shared block elements it declares page
        // and Image, which belong only to TgFText and TgFTextTC.
        return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, TgFText.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgdiv }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = TgFText.class)
    public JAXBElement<Tgdiv> createTgFTextDiv(Tgdiv value) {
        return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class,
                TgFText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgFText.class)
    public JAXBElement<Tgspan> createTgFTextSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgFText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgul }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = TgFText.class)
    public JAXBElement<Tgul> createTgFTextUl(Tgul value) {
        return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, TgFText.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgol }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = TgFText.class)
    public JAXBElement<Tgol> createTgFTextOl(Tgol value) {
        return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, TgFText.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgtable }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "table", scope = TgFText.class)
    public JAXBElement<Tgtable> createTgFTextTable(Tgtable value) {
        return new JAXBElement<Tgtable>(_TgtdTCTable_QNAME, Tgtable.class,
                TgFText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgFText.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgFTextBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgFText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "page", scope = TgFText.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgFTextPage(String value) {
        // "page" is a String element with normalisation applied; like br, a null value produces a
        // nil element.
        return new JAXBElement<String>(_TgFTextPage_QNAME, String.class,
                TgFText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgImage }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Image", scope = TgFText.class)
    public JAXBElement<TgImage> createTgFTextImage(TgImage value) {
        return new JAXBElement<TgImage>(_TgFTextImage_QNAME, TgImage.class,
                TgFText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgpTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "p", scope = TgFTextTC.class)
    public JAXBElement<TgpTC> createTgFTextTCP(TgpTC value) {
        // TgFTextTC mirrors TgFText with TC child types, and additionally declares TextComplement.
        return new JAXBElement<TgpTC>(_TgtdTCP_QNAME, TgpTC.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgdivTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "div", scope = TgFTextTC.class)
    public JAXBElement<TgdivTC> createTgFTextTCDiv(TgdivTC value) {
        return new JAXBElement<TgdivTC>(_TgtdTCDiv_QNAME, TgdivTC.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tgspan }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "span", scope = TgFTextTC.class)
    public JAXBElement<Tgspan> createTgFTextTCSpan(Tgspan value) {
        return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgulTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ul", scope = TgFTextTC.class)
    public JAXBElement<TgulTC> createTgFTextTCUl(TgulTC value) {
        return new JAXBElement<TgulTC>(_TgtdTCUl_QNAME, TgulTC.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgolTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ol", scope = TgFTextTC.class)
    public JAXBElement<TgolTC> createTgFTextTCOl(TgolTC value) {
        return new JAXBElement<TgolTC>(_TgtdTCOl_QNAME, TgolTC.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgtableTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "table", scope = TgFTextTC.class)
    public JAXBElement<TgtableTC> createTgFTextTCTable(TgtableTC value) {
        return new JAXBElement<TgtableTC>(_TgtdTCTable_QNAME, TgtableTC.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "br", scope = TgFTextTC.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgFTextTCBr(String value) {
        return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "page", scope = TgFTextTC.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgFTextTCPage(String value) {
        return new JAXBElement<String>(_TgFTextPage_QNAME, String.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgImage }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Image", scope = TgFTextTC.class)
    public JAXBElement<TgImage> createTgFTextTCImage(TgImage value) {
        return new JAXBElement<TgImage>(_TgFTextImage_QNAME, TgImage.class,
                TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgTextComplement }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TextComplement", scope = TgFTextTC.class)
    public JAXBElement<TgTextComplement> createTgFTextTCTextComplement(
            TgTextComplement value) {
        return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME,
                TgTextComplement.class, TgFTextTC.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgFTextTC }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Text", scope = TgBoQText.class)
    public JAXBElement<TgFTextTC> createTgBoQTextText(TgFTextTC value) {
        // Within TgBoQText, "Text" holds a TgFTextTC. This is the link from a BoQ text to the full
        // text-complement content model.
        return new JAXBElement<TgFTextTC>(_TgBoQTextText_QNAME, TgFTextTC.class,
                TgBoQText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgTextComplement }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TextComplement", scope = TgBoQText.class)
    public JAXBElement<TgTextComplement> createTgBoQTextTextComplement(
            TgTextComplement value) {
        return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME,
                TgTextComplement.class, TgBoQText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "attachment", scope = TgBoQText.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createTgBoQTextAttachment(String value) {
        // attachment is a String with normalised whitespace, so line breaks in a value read from
        // XML become spaces.
        return new JAXBElement<String>(_TgBoQTextAttachment_QNAME,
                String.class, TgBoQText.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ALNGroupNo", scope = OriginalTgItem.class)
    public JAXBElement<Integer> createOriginalTgItemALNGroupNo(Integer value) {
        // Integer-valued elements are wrapped in JAXBElement. The property in OriginalTgItem can
        // then hold an element whose value is null (nil), which a bare Integer field could not
        // tell apart from an absent element.
        return new JAXBElement<Integer>(_OriginalTgItemALNGroupNo_QNAME,
                Integer.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ALNSerNo", scope = OriginalTgItem.class)
    public JAXBElement<Integer> createOriginalTgItemALNSerNo(Integer value) {
        return new JAXBElement<Integer>(_OriginalTgItemALNSerNo_QNAME,
                Integer.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgAccepted }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Accepted", scope = OriginalTgItem.class)
    public JAXBElement<TgAccepted> createOriginalTgItemAccepted(
            TgAccepted value) {
        // The remaining factories are all scoped to OriginalTgItem. The scope class must match the
        // class whose property references these names, or unmarshalling will not bind them.
        return new JAXBElement<TgAccepted>(_OriginalTgItemAccepted_QNAME,
                TgAccepted.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgProvis }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Provis", scope = OriginalTgItem.class)
    public JAXBElement<TgProvis> createOriginalTgItemProvis(TgProvis value) {
        return new JAXBElement<TgProvis>(_OriginalTgItemProvis_QNAME,
                TgProvis.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "ProvisAccpt", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemProvisAccpt(
            TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemProvisAccpt_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "LumpSumItem", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemLumpSumItem(TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemLumpSumItem_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "NotAppl", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemNotAppl(TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemNotAppl_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYes }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "NotOffered", scope = OriginalTgItem.class)
    public JAXBElement<TgYes> createOriginalTgItemNotOffered(TgYes value) {
        // NotOffered takes TgYes, not TgYesNo, as do QtyTBD and SumDescr below. The two types must
        // not be swapped in the declared type.
        return new JAXBElement<TgYes>(_OriginalTgItemNotOffered_QNAME,
                TgYes.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "HourIt", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemHourIt(TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemHourIt_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "KeyIt", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemKeyIt(TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemKeyIt_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPBkdn", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemUPBkdn(TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemUPBkdn_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "MarkupIt", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemMarkupIt(TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemMarkupIt_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "CONo", scope = OriginalTgItem.class)
    public JAXBElement<Integer> createOriginalTgItemCONo(Integer value) {
        return new JAXBElement<Integer>(_OriginalTgItemCONo_QNAME,
                Integer.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgCOStatus }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "COStatus", scope = OriginalTgItem.class)
    public JAXBElement<TgCOStatus> createOriginalTgItemCOStatus(
            TgCOStatus value) {
        return new JAXBElement<TgCOStatus>(_OriginalTgItemCOStatus_QNAME,
                TgCOStatus.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgRefDescr }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "RefDescr", scope = OriginalTgItem.class)
    public JAXBElement<TgRefDescr> createOriginalTgItemRefDescr(
            TgRefDescr value) {
        return new JAXBElement<TgRefDescr>(_OriginalTgItemRefDescr_QNAME,
                TgRefDescr.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgRefItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "RefRNo", scope = OriginalTgItem.class)
    public JAXBElement<TgRefItem> createOriginalTgItemRefRNo(TgRefItem value) {
        // RefRNo, RefPerfNo and RefBaseItem all use TgRefItem as their value type. Only the
        // element name tells them apart, so the QName on each factory must stay distinct.
        return new JAXBElement<TgRefItem>(_OriginalTgItemRefRNo_QNAME,
                TgRefItem.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgRefItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "RefPerfNo", scope = OriginalTgItem.class)
    public JAXBElement<TgRefItem> createOriginalTgItemRefPerfNo(TgRefItem value) {
        return new JAXBElement<TgRefItem>(_OriginalTgItemRefPerfNo_QNAME,
                TgRefItem.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgHoldOutType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "HoldOutType", scope = OriginalTgItem.class)
    public JAXBElement<TgHoldOutType> createOriginalTgItemHoldOutType(
            TgHoldOutType value) {
        return new JAXBElement<TgHoldOutType>(_OriginalTgItemHoldOutType_QNAME,
                TgHoldOutType.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UseDur", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUseDur(BigDecimal value) {
        // BigDecimal-valued elements keep the exact decimal text; for example "1.50" keeps its
        // scale of 2 and is written back as 1.50, not 1.5.
        return new JAXBElement<BigDecimal>(_OriginalTgItemUseDur_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgUseDurLblTime }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UseDurLblTime", scope = OriginalTgItem.class)
    public JAXBElement<TgUseDurLblTime> createOriginalTgItemUseDurLblTime(
            TgUseDurLblTime value) {
        return new JAXBElement<TgUseDurLblTime>(_OriginalTgItemUseDurLblTime_QNAME,
                TgUseDurLblTime.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgRefItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "RefBaseItem", scope = OriginalTgItem.class)
    public JAXBElement<TgRefItem> createOriginalTgItemRefBaseItem(
            TgRefItem value) {
        return new JAXBElement<TgRefItem>(_OriginalTgItemRefBaseItem_QNAME,
                TgRefItem.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYes }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "QtyTBD", scope = OriginalTgItem.class)
    public JAXBElement<TgYes> createOriginalTgItemQtyTBD(TgYes value) {
        return new JAXBElement<TgYes>(_OriginalTgItemQtyTBD_QNAME, TgYes.class,
                OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Qty", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemQty(BigDecimal value) {
        // Qty, PredQty and BillQty are separate BigDecimal elements under one scope. They differ
        // only in QName, so copying a factory without renaming the constant would map two
        // properties to the same name.
        return new JAXBElement<BigDecimal>(_OriginalTgItemQty_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgQtySplit }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "QtySplit", scope = OriginalTgItem.class)
    public JAXBElement<TgQtySplit> createOriginalTgItemQtySplit(
            TgQtySplit value) {
        return new JAXBElement<TgQtySplit>(_OriginalTgItemQtySplit_QNAME,
                TgQtySplit.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "PredQty", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemPredQty(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemPredQty_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "BillQty", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemBillQty(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemBillQty_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "QU", scope = OriginalTgItem.class)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<String> createOriginalTgItemQU(String value) {
        // QU is the only normalised String in OriginalTgItem scope.
        return new JAXBElement<String>(_OriginalTgItemQU_QNAME, String.class,
                OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgCtlgAssign }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "CtlgAssign", scope = OriginalTgItem.class)
    public JAXBElement<TgCtlgAssign> createOriginalTgItemCtlgAssign(
            TgCtlgAssign value) {
        return new JAXBElement<TgCtlgAssign>(_OriginalTgItemCtlgAssign_QNAME,
                TgCtlgAssign.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UP", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUP(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUP_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UP110", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUP110(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUP110_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPComp1", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPComp1(BigDecimal value) {
        // UPComp1 to UPComp6 are six parallel BigDecimal elements, each with its own constant.
        // Adding a seventh needs a new QName, a new factory and a matching property in the scope
        // class.
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp1_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPComp2", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPComp2(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp2_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPComp3", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPComp3(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp3_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPComp4", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPComp4(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp4_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPComp5", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPComp5(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp5_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPComp6", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPComp6(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp6_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "DiscountPcnt", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemDiscountPcnt(
            BigDecimal value) {
        // DiscountPcnt is stored as a plain BigDecimal. Nothing here scales or checks its range.
        return new JAXBElement<BigDecimal>(_OriginalTgItemDiscountPcnt_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPFrom", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPFrom(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPFrom_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPAvg", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPAvg(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPAvg_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPTo", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPTo(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPTo_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPWgFrom", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPWgFrom(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPWgFrom_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPWgAvg", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPWgAvg(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPWgAvg_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "UPWgTo", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemUPWgTo(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemUPWgTo_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "IT", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemIT(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemIT_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "VAT", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemVAT(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemVAT_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgPriceInfo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "PriceInfo", scope = OriginalTgItem.class)
    public JAXBElement<TgPriceInfo> createOriginalTgItemPriceInfo(
            TgPriceInfo value) {
        return new JAXBElement<TgPriceInfo>(_OriginalTgItemPriceInfo_QNAME,
                TgPriceInfo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "TimeQu", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemTimeQu(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_OriginalTgItemTimeQu_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgDescription }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Description", scope = OriginalTgItem.class)
    public JAXBElement<TgDescription> createOriginalTgItemDescription(
            TgDescription value) {
        return new JAXBElement<TgDescription>(_OriginalTgItemDescription_QNAME,
                TgDescription.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgMLText }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "BidComm", scope = OriginalTgItem.class)
    public JAXBElement<TgMLText> createOriginalTgItemBidComm(TgMLText value) {
        return new JAXBElement<TgMLText>(_OriginalTgItemBidComm_QNAME,
                TgMLText.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYes }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "SumDescr", scope = OriginalTgItem.class)
    public JAXBElement<TgYes> createOriginalTgItemSumDescr(TgYes value) {
        return new JAXBElement<TgYes>(_OriginalTgItemSumDescr_QNAME, TgYes.class,
                OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgSubDescr }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "SubDescr", scope = OriginalTgItem.class)
    public JAXBElement<TgSubDescr> createOriginalTgItemSubDescr(
            TgSubDescr value) {
        return new JAXBElement<TgSubDescr>(_OriginalTgItemSubDescr_QNAME,
                TgSubDescr.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgProduct }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "Product", scope = OriginalTgItem.class)
    public JAXBElement<TgProduct> createOriginalTgItemProduct(TgProduct value) {
        return new JAXBElement<TgProduct>(_OriginalTgItemProduct_QNAME,
                TgProduct.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgAlterBidStatus }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "AlterBidStatus", scope = OriginalTgItem.class)
    public JAXBElement<TgAlterBidStatus> createOriginalTgItemAlterBidStatus(
            TgAlterBidStatus value) {
        return new JAXBElement<TgAlterBidStatus>(_OriginalTgItemAlterBidStatus_QNAME,
                TgAlterBidStatus.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgCostApproach }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "CostApproach", scope = OriginalTgItem.class)
    public JAXBElement<TgCostApproach> createOriginalTgItemCostApproach(
            TgCostApproach value) {
        return new JAXBElement<TgCostApproach>(_OriginalTgItemCostApproach_QNAME,
                TgCostApproach.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgCheckNote }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "CheckNote", scope = OriginalTgItem.class)
    public JAXBElement<TgCheckNote> createOriginalTgItemCheckNote(
            TgCheckNote value) {
        return new JAXBElement<TgCheckNote>(_OriginalTgItemCheckNote_QNAME,
                TgCheckNote.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link TgQtyDeterm }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "QtyDeterm", scope = OriginalTgItem.class)
    public JAXBElement<TgQtyDeterm> createOriginalTgItemQtyDeterm(
            TgQtyDeterm value) {
        return new JAXBElement<TgQtyDeterm>(_OriginalTgItemQtyDeterm_QNAME,
                TgQtyDeterm.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TgYesNo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "BidUpDownReq", scope = OriginalTgItem.class)
    public JAXBElement<TgYesNo> createOriginalTgItemBidUpDownReq(
            TgYesNo value) {
        return new JAXBElement<TgYesNo>(_OriginalTgItemBidUpDownReq_QNAME,
                TgYesNo.class, OriginalTgItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", name = "BidUpDownPct", scope = OriginalTgItem.class)
    public JAXBElement<BigDecimal> createOriginalTgItemBidUpDownPct(
            BigDecimal value) {
        // BidUpDownPct has the same handling as the other BigDecimal elements: no range check or
        // rounding happens in the factory.
        return new JAXBElement<BigDecimal>(_OriginalTgItemBidUpDownPct_QNAME,
                BigDecimal.class, OriginalTgItem.class, value);
    }

}
