/*
 * Maps the element names of one XML namespace to Java classes for JAXB, and gives callers a way to
 * build instances of those classes. The no-argument create methods return new objects of the bound
 * types. The methods that return JAXBElement pair a value with one of the QName constants and
 * carry @XmlElementDecl, so a JAXBContext built from this registry knows which class belongs to
 * which element name. Only the GAEB declaration is global; every other one is scoped to a parent
 * class, which lets one name such as p resolve to different classes under different parents. The
 * factory holds no instance state, and the QName constants are immutable, so one instance can
 * serve any caller.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final QName _GAEB_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "GAEB");

	/**
	 * This name and the next three are used only for String children of TgRefItems. Each of their
	 * factory methods attaches NormalizedStringAdapter, so tabs, carriage returns and line feeds
	 * in their text become single spaces on reading.
	 */
	private static final QName _TgRefItemsCustomer_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Customer");

	private static final QName _TgRefItemsCustomerSubNo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "CustomerSubNo");

	private static final QName _TgRefItemsSupplier_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Supplier");

	private static final QName _TgRefItemsSupplierSubNo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "SupplierSubNo");

	/**
	 * Despite its name, this constant serves the p declarations of eight parents: TgtdTC, Tgtd,
	 * Tgth, TgliTC, Tgli, TgMLText, TgFText and TgFTextTC. The declared Java type depends on the
	 * scope: TgpTC under the TC parents, TgpMLText under TgMLText, and Tgp elsewhere. One QName
	 * therefore maps to three classes, and any change to it affects all eight parents at once.
	 */
	private static final QName _TgtdTCP_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "p");

	/**
	 * Shared like the p name across the same eight parents. The TC parents (TgtdTC, TgliTC,
	 * TgFTextTC) get TgdivTC, while Tgtd, Tgth, Tgli, TgMLText and TgFText get Tgdiv.
	 */
	private static final QName _TgtdTCDiv_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "div");

	/**
	 * span is declared in thirteen scopes, and every one of them uses Tgspan. Unlike p, div,
	 * table, ol and ul, span therefore has the same Java class whether or not its parent is a TC
	 * variant.
	 */
	private static final QName _TgtdTCSpan_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "span");

	/**
	 * br is declared in the same thirteen scopes as span. It is always a String value passed
	 * through NormalizedStringAdapter, so br never holds a nested object. For example, content
	 * "a\tb\nc" is read as "a b c", one space for each replaced character with no collapsing.
	 */
	private static final QName _TgtdTCBr_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "br");

	/**
	 * table is declared only under the cell classes Tgtd, Tgth and TgtdTC and under the two
	 * free-text containers TgFText and TgFTextTC. No li, div, p or TgMLText scope here declares
	 * table. TgtableTC is used under TgtdTC and TgFTextTC, and Tgtable under the others.
	 */
	private static final QName _TgtdTCTable_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "table");

	/**
	 * ol and ul share the same seven parents: TgtdTC, Tgtd, Tgth, TgliTC, Tgli, TgFText and
	 * TgFTextTC. The TC parents get TgolTC and TgulTC, the rest get Tgol and Tgul.
	 */
	private static final QName _TgtdTCOl_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "ol");

	private static final QName _TgtdTCUl_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "ul");

	/**
	 * TextComplement is declared in six scopes: TgtdTC, TgliTC, TgdivTC, TgpTC, TgFTextTC and
	 * TgBoQText. That is every TC container plus TgBoQText, and it is the main thing that sets
	 * each TC variant apart from its plain counterpart.
	 */
	private static final QName _TgtdTCTextComplement_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "TextComplement");

	/**
	 * Lowercase image, used only under Tgp and TgpTC. XML names are case-sensitive, so this is a
	 * different element from the capitalised Image two constants below, although both declare
	 * TgImage as their type.
	 */
	private static final QName _TgpTCImage_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "image");

	/**
	 * page is declared only under TgFText and TgFTextTC, always as a normalized String.
	 */
	private static final QName _TgFTextPage_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "page");

	/**
	 * Capitalised Image, used only under TgFText and TgFTextTC. A lowercase image inside those two
	 * parents has no declaration in this registry.
	 */
	private static final QName _TgFTextImage_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Image");

	/**
	 * Text appears only inside TgBoQText, and its value type is TgFTextTC. That means the
	 * TextComplement-capable variant of the free text, not TgFText.
	 */
	private static final QName _TgBoQTextText_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Text");

	/**
	 * attachment is a plain String child of TgBoQText, normalized like the other string elements.
	 */
	private static final QName _TgBoQTextAttachment_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "attachment");

	/**
	 * From here to the end of the constants, every name is used only by declarations scoped to
	 * OriginalTgItem, in the same order as their factory methods further down. This name and
	 * ALNSerNo carry Integer values.
	 */
	private static final QName _OriginalTgItemALNGroupNo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "ALNGroupNo");

	private static final QName _OriginalTgItemALNSerNo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "ALNSerNo");

	/**
	 * Accepted and Provis each carry their own enum-like type (TgAccepted, TgProvis) rather than
	 * the shared TgYesNo that the following flags use.
	 */
	private static final QName _OriginalTgItemAccepted_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Accepted");

	private static final QName _OriginalTgItemProvis_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Provis");

	private static final QName _OriginalTgItemProvisAccpt_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "ProvisAccpt");

	private static final QName _OriginalTgItemLumpSumItem_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "LumpSumItem");

	private static final QName _OriginalTgItemNotAppl_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "NotAppl");

	/**
	 * NotOffered uses TgYes instead of TgYesNo, so its value type admits only the yes case that
	 * TgYes defines. QtyTBD and SumDescr follow the same pattern.
	 */
	private static final QName _OriginalTgItemNotOffered_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "NotOffered");

	private static final QName _OriginalTgItemHourIt_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "HourIt");

	private static final QName _OriginalTgItemKeyIt_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "KeyIt");

	private static final QName _OriginalTgItemUPBkdn_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPBkdn");

	private static final QName _OriginalTgItemMarkupIt_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "MarkupIt");

	/**
	 * CONo carries an Integer, and COStatus carries a TgCOStatus.
	 */
	private static final QName _OriginalTgItemCONo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "CONo");

	private static final QName _OriginalTgItemCOStatus_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "COStatus");

	private static final QName _OriginalTgItemRefDescr_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "RefDescr");

	/**
	 * RefRNo, RefPerfNo and RefBaseItem all wrap the same TgRefItem class. Only the element name
	 * tells the three apart once marshalled.
	 */
	private static final QName _OriginalTgItemRefRNo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "RefRNo");

	private static final QName _OriginalTgItemRefPerfNo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "RefPerfNo");

	private static final QName _OriginalTgItemHoldOutType_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "HoldOutType");

	/**
	 * UseDur holds a BigDecimal, and UseDurLblTime holds its companion TgUseDurLblTime value.
	 */
	private static final QName _OriginalTgItemUseDur_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UseDur");

	private static final QName _OriginalTgItemUseDurLblTime_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UseDurLblTime");

	private static final QName _OriginalTgItemRefBaseItem_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "RefBaseItem");

	/**
	 * QtyTBD is a TgYes flag. Qty, PredQty and BillQty are BigDecimal amounts, and QtySplit is a
	 * structured TgQtySplit.
	 */
	private static final QName _OriginalTgItemQtyTBD_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "QtyTBD");

	private static final QName _OriginalTgItemQty_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Qty");

	private static final QName _OriginalTgItemQtySplit_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "QtySplit");

	private static final QName _OriginalTgItemPredQty_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "PredQty");

	private static final QName _OriginalTgItemBillQty_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "BillQty");

	/**
	 * QU is the only name among the OriginalTgItem declarations whose value is a String with
	 * NormalizedStringAdapter.
	 */
	private static final QName _OriginalTgItemQU_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "QU");

	private static final QName _OriginalTgItemCtlgAssign_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "CtlgAssign");

	/**
	 * UP and UP110 are separate BigDecimal elements, and UPComp1 through UPComp6 below are six
	 * more. BigDecimal keeps the decimal digits as written, so a value such as 12.50 is not
	 * rounded through a binary floating type.
	 */
	private static final QName _OriginalTgItemUP_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UP");

	private static final QName _OriginalTgItemUP110_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UP110");

	private static final QName _OriginalTgItemUPComp1_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPComp1");

	private static final QName _OriginalTgItemUPComp2_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPComp2");

	private static final QName _OriginalTgItemUPComp3_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPComp3");

	private static final QName _OriginalTgItemUPComp4_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPComp4");

	private static final QName _OriginalTgItemUPComp5_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPComp5");

	private static final QName _OriginalTgItemUPComp6_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPComp6");

	private static final QName _OriginalTgItemDiscountPcnt_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "DiscountPcnt");

	/**
	 * UPFrom, UPAvg and UPTo, and after them UPWgFrom, UPWgAvg and UPWgTo, form two triples of
	 * BigDecimal elements, each with its own name.
	 */
	private static final QName _OriginalTgItemUPFrom_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPFrom");

	private static final QName _OriginalTgItemUPAvg_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPAvg");

	private static final QName _OriginalTgItemUPTo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPTo");

	private static final QName _OriginalTgItemUPWgFrom_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPWgFrom");

	private static final QName _OriginalTgItemUPWgAvg_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPWgAvg");

	private static final QName _OriginalTgItemUPWgTo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "UPWgTo");

	/**
	 * IT and VAT are BigDecimal values, like most of the numeric children of OriginalTgItem.
	 */
	private static final QName _OriginalTgItemIT_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "IT");

	private static final QName _OriginalTgItemVAT_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "VAT");

	private static final QName _OriginalTgItemPriceInfo_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "PriceInfo");

	private static final QName _OriginalTgItemTimeQu_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "TimeQu");

	/**
	 * Description wraps TgDescription, and BidComm below wraps TgMLText. A BidComm value therefore
	 * brings in the TgMLText-scoped p, div, span and br declarations for its content.
	 */
	private static final QName _OriginalTgItemDescription_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Description");

	private static final QName _OriginalTgItemBidComm_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "BidComm");

	private static final QName _OriginalTgItemSumDescr_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "SumDescr");

	private static final QName _OriginalTgItemSubDescr_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "SubDescr");

	private static final QName _OriginalTgItemProduct_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "Product");

	private static final QName _OriginalTgItemAlterBidStatus_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "AlterBidStatus");

	private static final QName _OriginalTgItemCostApproach_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "CostApproach");

	private static final QName _OriginalTgItemCheckNote_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "CheckNote");

	private static final QName _OriginalTgItemQtyDeterm_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "QtyDeterm");

	/**
	 * BidUpDownReq is a TgYesNo flag, and BidUpDownPct is its BigDecimal partner. These two are
	 * the last names in the set.
	 */
	private static final QName _OriginalTgItemBidUpDownReq_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "BidUpDownReq");

	private static final QName _OriginalTgItemBidUpDownPct_QNAME = new QName("http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", "BidUpDownPct");

	/**
	 * Public and without arguments so JAXB and callers can instantiate the registry. It sets no
	 * state, since every field is static.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each no-argument create method returns a new, independent object on every call, with
	 * whatever defaults the class's own constructor sets. Nothing is cached or shared between
	 * calls.
	 */
	public TgQDetermItem createTgQDetermItem() {
		return new TgQDetermItem();
	}

	/**
	 * TgQuotation has a static nested Kind class that is created separately by
	 * createTgQuotationKind, further down.
	 */
	public TgQuotation createTgQuotation() {
		return new TgQuotation();
	}

	/**
	 * TgPriceModification also has a nested class named Quotation. That class is distinct from the
	 * top-level TgQuotation built just above.
	 */
	public TgPriceModification createTgPriceModification() {
		return new TgPriceModification();
	}

	/**
	 * TgCashDiscount.CashDiscDays, created further down, is a different class from the top-level
	 * TgCashDiscDays, even though the names match.
	 */
	public TgCashDiscount createTgCashDiscount() {
		return new TgCashDiscount();
	}

	/**
	 * Builds the object that createGAEB wraps as the root element. Marshalling a bare TgGAEB goes
	 * through that wrapper to obtain the GAEB element name.
	 */
	public TgGAEB createTgGAEB() {
		return new TgGAEB();
	}

	public TgGAEBInfo createTgGAEBInfo() {
		return new TgGAEBInfo();
	}

	public TgPrjInfo createTgPrjInfo() {
		return new TgPrjInfo();
	}

	public TgAward createTgAward() {
		return new TgAward();
	}

	public TgAwardInfo createTgAwardInfo() {
		return new TgAwardInfo();
	}

	public TgCOInfo createTgCOInfo() {
		return new TgCOInfo();
	}

	public TgMaintInfo createTgMaintInfo() {
		return new TgMaintInfo();
	}

	public TgMastAgrInfo createTgMastAgrInfo() {
		return new TgMastAgrInfo();
	}

	public TgContrValCode createTgContrValCode() {
		return new TgContrValCode();
	}

	public TgAddText createTgAddText() {
		return new TgAddText();
	}

	public TgOWN createTgOWN() {
		return new TgOWN();
	}

	public TgAddress createTgAddress() {
		return new TgAddress();
	}

	public TgBank createTgBank() {
		return new TgBank();
	}

	/**
	 * TgCtlgAssign is also the value type of the CtlgAssign element scoped to OriginalTgItem.
	 */
	public TgCtlgAssign createTgCtlgAssign() {
		return new TgCtlgAssign();
	}

	public TgRequester createTgRequester() {
		return new TgRequester();
	}

	public TgCTR createTgCTR() {
		return new TgCTR();
	}

	public TgInsAs createTgInsAs() {
		return new TgInsAs();
	}

	public TgCnstSite createTgCnstSite() {
		return new TgCnstSite();
	}

	public TgNotifSite createTgNotifSite() {
		return new TgNotifSite();
	}

	public TgTotals createTgTotals() {
		return new TgTotals();
	}

	public TgVATPart createTgVATPart() {
		return new TgVATPart();
	}

	public TgTotalNetUpComp createTgTotalNetUpComp() {
		return new TgTotalNetUpComp();
	}

	public TgBoQBody createTgBoQBody() {
		return new TgBoQBody();
	}

	public TgItemlist createTgItemlist() {
		return new TgItemlist();
	}

	public TgBoQ createTgBoQ() {
		return new TgBoQ();
	}

	public TgBoQInfo createTgBoQInfo() {
		return new TgBoQInfo();
	}

	public TgBoQBkdn createTgBoQBkdn() {
		return new TgBoQBkdn();
	}

	public TgCPVCode createTgCPVCode() {
		return new TgCPVCode();
	}

	public TgCostType createTgCostType() {
		return new TgCostType();
	}

	public TgRemark createTgRemark() {
		return new TgRemark();
	}

	/**
	 * TgDescription is the value type of OriginalTgItem's Description element.
	 */
	public TgDescription createTgDescription() {
		return new TgDescription();
	}

	public TgStLNo createTgStLNo() {
		return new TgStLNo();
	}

	public TgCompleteText createTgCompleteText() {
		return new TgCompleteText();
	}

	public TgSTLBBau createTgSTLBBau() {
		return new TgSTLBBau();
	}

	public TgSTLBBauCtlg createTgSTLBBauCtlg() {
		return new TgSTLBBauCtlg();
	}

	public TgSTLBBauID createTgSTLBBauID() {
		return new TgSTLBBauID();
	}

	public TgOutlTxt createTgOutlTxt() {
		return new TgOutlTxt();
	}

	public TgPerfDescr createTgPerfDescr() {
		return new TgPerfDescr();
	}

	public TgBoQCtgy createTgBoQCtgy() {
		return new TgBoQCtgy();
	}

	public TgItem createTgItem() {
		return new TgItem();
	}

	/**
	 * TgQtySplit is the value type of OriginalTgItem's QtySplit element.
	 */
	public TgQtySplit createTgQtySplit() {
		return new TgQtySplit();
	}

	/**
	 * TgSubDescr serves as OriginalTgItem's SubDescr value. OriginalTgSubDescr is a different
	 * class with its own factory method.
	 */
	public TgSubDescr createTgSubDescr() {
		return new TgSubDescr();
	}

	public TgProduct createTgProduct() {
		return new TgProduct();
	}

	public TgArticle createTgArticle() {
		return new TgArticle();
	}

	public TgCostApproach createTgCostApproach() {
		return new TgCostApproach();
	}

	/**
	 * There are four markup item classes: TgMarkupItem here, TgMarkupItemOWN and TgMarkupItemCTR
	 * further down, and OriginalTgMarkupItem. Each gets its own factory method, and choosing one
	 * does not convert to another.
	 */
	public TgMarkupItem createTgMarkupItem() {
		return new TgMarkupItem();
	}

	public TgMarkupSubQty createTgMarkupSubQty() {
		return new TgMarkupSubQty();
	}

	public TgLotGrp createTgLotGrp() {
		return new TgLotGrp();
	}

	public TgWgChange createTgWgChange() {
		return new TgWgChange();
	}

	/**
	 * TgBoQText is the scope of the Text, TextComplement and attachment declarations. Those three
	 * names map to classes only while JAXB is handling TgBoQText content.
	 */
	public TgBoQText createTgBoQText() {
		return new TgBoQText();
	}

	/**
	 * TgTextComplement is the single value type for every TextComplement declaration, in all six
	 * scopes that declare it. OriginalTgTextComplement is a different class.
	 */
	public TgTextComplement createTgTextComplement() {
		return new TgTextComplement();
	}

	/**
	 * TgFTextTC and TgFText below are built the same way but differ in scope. TgFTextTC's
	 * declarations add TextComplement and use the TC child types (TgpTC, TgdivTC, TgtableTC,
	 * TgolTC, TgulTC), while TgFText uses the plain ones.
	 */
	public TgFTextTC createTgFTextTC() {
		return new TgFTextTC();
	}

	public TgFText createTgFText() {
		return new TgFText();
	}

	/**
	 * TgMLText scopes only p, div, span and br. Its p maps to TgpMLText, not Tgp.
	 */
	public TgMLText createTgMLText() {
		return new TgMLText();
	}

	/**
	 * Tgp scopes span, br and lowercase image. TgpTC, created next, adds TextComplement to that
	 * set.
	 */
	public Tgp createTgp() {
		return new Tgp();
	}

	public TgpTC createTgpTC() {
		return new TgpTC();
	}

	/**
	 * TgpMLText scopes only span and br, a narrower set than Tgp.
	 */
	public TgpMLText createTgpMLText() {
		return new TgpMLText();
	}

	/**
	 * Tgspan is the only span class, shared by both the TC and the plain families.
	 */
	public Tgspan createTgspan() {
		return new Tgspan();
	}

	/**
	 * Tgdiv scopes span and br. TgdivTC, created next, adds TextComplement.
	 */
	public Tgdiv createTgdiv() {
		return new Tgdiv();
	}

	public TgdivTC createTgdivTC() {
		return new TgdivTC();
	}

	/**
	 * The list classes come in plain and TC pairs: Tgul/TgulTC, Tgol/TgolTC, Tgli/TgliTC. The li
	 * scopes declare p, div, span, br, ul and ol, and the TC form adds TextComplement.
	 */
	public Tgul createTgul() {
		return new Tgul();
	}

	public TgulTC createTgulTC() {
		return new TgulTC();
	}

	public Tgol createTgol() {
		return new Tgol();
	}

	public TgolTC createTgolTC() {
		return new TgolTC();
	}

	public Tgli createTgli() {
		return new Tgli();
	}

	public TgliTC createTgliTC() {
		return new TgliTC();
	}

	/**
	 * Tgtable and TgtableTC are the two table value types. Which one is declared depends on
	 * whether the parent is a TC class.
	 */
	public Tgtable createTgtable() {
		return new Tgtable();
	}

	public TgtableTC createTgtableTC() {
		return new TgtableTC();
	}

	public Tgtr createTgtr() {
		return new Tgtr();
	}

	public TgtrTC createTgtrTC() {
		return new TgtrTC();
	}

	/**
	 * Tgth is the only header-cell class here. Its scoped declarations cover the same seven names
	 * as Tgtd.
	 */
	public Tgth createTgth() {
		return new Tgth();
	}

	public Tgtd createTgtd() {
		return new Tgtd();
	}

	/**
	 * TgtdTC scopes eight names: the seven of Tgtd with their TC value types, plus TextComplement.
	 */
	public TgtdTC createTgtdTC() {
		return new TgtdTC();
	}

	/**
	 * TgImage is the value type for both the lowercase image and the capitalised Image
	 * declarations.
	 */
	public TgImage createTgImage() {
		return new TgImage();
	}

	public TgRefBoQCtgy createTgRefBoQCtgy() {
		return new TgRefBoQCtgy();
	}

	public TgRefLotGrp createTgRefLotGrp() {
		return new TgRefLotGrp();
	}

	public TgRefBoQ createTgRefBoQ() {
		return new TgRefBoQ();
	}

	public TgOutlineText createTgOutlineText() {
		return new TgOutlineText();
	}

	public TgCtlg createTgCtlg() {
		return new TgCtlg();
	}

	public TgQtyDetermInfo createTgQtyDetermInfo() {
		return new TgQtyDetermInfo();
	}

	public TgStyle createTgStyle() {
		return new TgStyle();
	}

	/**
	 * TgRefItem backs the RefRNo, RefPerfNo and RefBaseItem elements of OriginalTgItem.
	 */
	public TgRefItem createTgRefItem() {
		return new TgRefItem();
	}

	public TgCashDiscDays createTgCashDiscDays() {
		return new TgCashDiscDays();
	}

	public TgComplBodyDec createTgComplBodyDec() {
		return new TgComplBodyDec();
	}

	public TgComplBodyInt createTgComplBodyInt() {
		return new TgComplBodyInt();
	}

	public TgLblUpComp createTgLblUpComp() {
		return new TgLblUpComp();
	}

	public TgISOCur createTgISOCur() {
		return new TgISOCur();
	}

	public TgOrder createTgOrder() {
		return new TgOrder();
	}

	public TgOrderInfo createTgOrderInfo() {
		return new TgOrderInfo();
	}

	public TgSupplierInfo createTgSupplierInfo() {
		return new TgSupplierInfo();
	}

	public TgCustomerInfo createTgCustomerInfo() {
		return new TgCustomerInfo();
	}

	public TgDeliveryPlaceInfo createTgDeliveryPlaceInfo() {
		return new TgDeliveryPlaceInfo();
	}

	public TgPlannerInfo createTgPlannerInfo() {
		return new TgPlannerInfo();
	}

	public TgInvoiceInfo createTgInvoiceInfo() {
		return new TgInvoiceInfo();
	}

	public TgOrderTotals createTgOrderTotals() {
		return new TgOrderTotals();
	}

	public TgWeightPart createTgWeightPart() {
		return new TgWeightPart();
	}

	/**
	 * TgRefItems is the scope of the Customer, CustomerSubNo, Supplier and SupplierSubNo string
	 * declarations.
	 */
	public TgRefItems createTgRefItems() {
		return new TgRefItems();
	}

	public TgUserValue createTgUserValue() {
		return new TgUserValue();
	}

	public TgDimension createTgDimension() {
		return new TgDimension();
	}

	public TgOrderItem createTgOrderItem() {
		return new TgOrderItem();
	}

	public TgMetalResources createTgMetalResources() {
		return new TgMetalResources();
	}

	public TgCheckNote createTgCheckNote() {
		return new TgCheckNote();
	}

	public TgPaymentMade createTgPaymentMade() {
		return new TgPaymentMade();
	}

	public TgInvoiceMadeOut createTgInvoiceMadeOut() {
		return new TgInvoiceMadeOut();
	}

	public TgInvoiceHeader createTgInvoiceHeader() {
		return new TgInvoiceHeader();
	}

	public TgInvoiceCreator createTgInvoiceCreator() {
		return new TgInvoiceCreator();
	}

	public TgInvoiceRecipient createTgInvoiceRecipient() {
		return new TgInvoiceRecipient();
	}

	public TgInvoiceShare createTgInvoiceShare() {
		return new TgInvoiceShare();
	}

	public TgInvoice createTgInvoice() {
		return new TgInvoice();
	}

	public TgQtyDeterm createTgQtyDeterm() {
		return new TgQtyDeterm();
	}

	public TgIndivAgrInfo createTgIndivAgrInfo() {
		return new TgIndivAgrInfo();
	}

	public TgMastAgrItems createTgMastAgrItems() {
		return new TgMastAgrItems();
	}

	public TgHourItem createTgHourItem() {
		return new TgHourItem();
	}

	public TgMaterialItem createTgMaterialItem() {
		return new TgMaterialItem();
	}

	public TgMarkupItemOWN createTgMarkupItemOWN() {
		return new TgMarkupItemOWN();
	}

	public TgMarkupItemCTR createTgMarkupItemCTR() {
		return new TgMarkupItemCTR();
	}

	/**
	 * new Outer.Inner() with no outer instance compiles only for a static nested class. These four
	 * methods therefore build nested objects that are not tied to any parent instance; attaching
	 * one to its outer object is left to the caller.
	 */
	public TgQDetermItem.QTakeoff createTgQDetermItemQTakeoff() {
		return new TgQDetermItem.QTakeoff();
	}

	public TgQuotation.Kind createTgQuotationKind() {
		return new TgQuotation.Kind();
	}

	public TgPriceModification.Quotation createTgPriceModificationQuotation() {
		return new TgPriceModification.Quotation();
	}

	public TgCashDiscount.CashDiscDays createTgCashDiscountCashDiscDays() {
		return new TgCashDiscount.CashDiscDays();
	}

	/**
	 * The Original-prefixed classes each get their own factory methods and are separate types from
	 * the Tg-prefixed classes of similar name. Only OriginalTgItem serves as a scope for element
	 * declarations.
	 */
	public OriginalTgTextComplement createOriginalTgTextComplement() {
		return new OriginalTgTextComplement();
	}

	public OriginalTgMarkupItem createOriginalTgMarkupItem() {
		return new OriginalTgMarkupItem();
	}

	public OriginalTgSubDescr createOriginalTgSubDescr() {
		return new OriginalTgSubDescr();
	}

	public OriginalTgItem createOriginalTgItem() {
		return new OriginalTgItem();
	}

	public OriginalTgBoQCtgy createOriginalTgBoQCtgy() {
		return new OriginalTgBoQCtgy();
	}

	public OriginalTgPerfDescr createOriginalTgPerfDescr() {
		return new OriginalTgPerfDescr();
	}

	public OriginalTgRemark createOriginalTgRemark() {
		return new OriginalTgRemark();
	}

	public OriginalTgBoQInfo createOriginalTgBoQInfo() {
		return new OriginalTgBoQInfo();
	}

	public OriginalTgItemlist createOriginalTgItemlist() {
		return new OriginalTgItemlist();
	}

	/**
	 * OriginalTgGAEB is a separate class from TgGAEB. createGAEB accepts only TgGAEB, so an
	 * OriginalTgGAEB cannot be wrapped by that method.
	 */
	public OriginalTgGAEB createOriginalTgGAEB() {
		return new OriginalTgGAEB();
	}

	/**
	 * The only declaration without a scope attribute, and so the one global element here. It can
	 * appear as the document root and is found regardless of the surrounding parent.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "GAEB")
	public JAXBElement<TgGAEB> createGAEB(TgGAEB value) {
		// The null third argument marks the element as global. Passing null as the value is
		// allowed, and the resulting JAXBElement reports isNil() as true.
		return new JAXBElement<TgGAEB>(_GAEB_QNAME, TgGAEB.class, null, value);
	}

	/**
	 * The scope attribute limits this mapping to the content of TgRefItems. A Customer element
	 * under any other parent does not resolve through this declaration.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Customer", scope = TgRefItems.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgRefItemsCustomer(String value) {
		// The wrapper holds the given String reference. The name, the declared type String.class
		// and the scope TgRefItems.class are fixed per call, and only the value comes from the
		// caller.
		return new JAXBElement<String>(_TgRefItemsCustomer_QNAME, String.class, TgRefItems.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "CustomerSubNo", scope = TgRefItems.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgRefItemsCustomerSubNo(String value) {
		return new JAXBElement<String>(_TgRefItemsCustomerSubNo_QNAME, String.class, TgRefItems.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Supplier", scope = TgRefItems.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgRefItemsSupplier(String value) {
		return new JAXBElement<String>(_TgRefItemsSupplier_QNAME, String.class, TgRefItems.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "SupplierSubNo", scope = TgRefItems.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgRefItemsSupplierSubNo(String value) {
		return new JAXBElement<String>(_TgRefItemsSupplierSubNo_QNAME, String.class, TgRefItems.class, value);
	}

	/**
	 * When unmarshalling a p inside TgtdTC, JAXB picks this declaration and produces a TgpTC. The
	 * same p inside Tgtd uses createTgtdP and produces a Tgp.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = TgtdTC.class)
	public JAXBElement<TgpTC> createTgtdTCP(TgpTC value) {
		// The QName, the declared type and the scope class passed here must agree with the
		// annotation above. If they drift apart, the JAXBElement built here names a mapping that
		// differs from the one JAXB registered.
		return new JAXBElement<TgpTC>(_TgtdTCP_QNAME, TgpTC.class, TgtdTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = TgtdTC.class)
	public JAXBElement<TgdivTC> createTgtdTCDiv(TgdivTC value) {
		return new JAXBElement<TgdivTC>(_TgtdTCDiv_QNAME, TgdivTC.class, TgtdTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgtdTC.class)
	public JAXBElement<Tgspan> createTgtdTCSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgtdTC.class, value);
	}

	/**
	 * The adapter annotation tells JAXB to run NormalizedStringAdapter on this element's String
	 * value. On reading it replaces tab, CR and LF with spaces; on writing it returns the string
	 * unchanged.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgtdTC.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgtdTCBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgtdTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "table", scope = TgtdTC.class)
	public JAXBElement<TgtableTC> createTgtdTCTable(TgtableTC value) {
		return new JAXBElement<TgtableTC>(_TgtdTCTable_QNAME, TgtableTC.class, TgtdTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = TgtdTC.class)
	public JAXBElement<TgolTC> createTgtdTCOl(TgolTC value) {
		return new JAXBElement<TgolTC>(_TgtdTCOl_QNAME, TgolTC.class, TgtdTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = TgtdTC.class)
	public JAXBElement<TgulTC> createTgtdTCUl(TgulTC value) {
		return new JAXBElement<TgulTC>(_TgtdTCUl_QNAME, TgulTC.class, TgtdTC.class, value);
	}

	/**
	 * One of the six TextComplement declarations. Under TgtdTC the value is a TgTextComplement,
	 * the same class used in every other scope.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TextComplement", scope = TgtdTC.class)
	public JAXBElement<TgTextComplement> createTgtdTCTextComplement(TgTextComplement value) {
		return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME, TgTextComplement.class, TgtdTC.class, value);
	}

	/**
	 * Plain table cells use the non-TC value types: p maps to Tgp here, against TgpTC under
	 * TgtdTC.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = Tgtd.class)
	public JAXBElement<Tgp> createTgtdP(Tgp value) {
		return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, Tgtd.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = Tgtd.class)
	public JAXBElement<Tgdiv> createTgtdDiv(Tgdiv value) {
		return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class, Tgtd.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = Tgtd.class)
	public JAXBElement<Tgspan> createTgtdSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, Tgtd.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = Tgtd.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgtdBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, Tgtd.class, value);
	}

	/**
	 * Tgtd's table child is Tgtable, while TgtdTC's is TgtableTC. Mixing them when building
	 * content gives a JAXBElement whose declared type does not match the scope's declaration.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "table", scope = Tgtd.class)
	public JAXBElement<Tgtable> createTgtdTable(Tgtable value) {
		return new JAXBElement<Tgtable>(_TgtdTCTable_QNAME, Tgtable.class, Tgtd.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = Tgtd.class)
	public JAXBElement<Tgol> createTgtdOl(Tgol value) {
		return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, Tgtd.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = Tgtd.class)
	public JAXBElement<Tgul> createTgtdUl(Tgul value) {
		return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, Tgtd.class, value);
	}

	/**
	 * Tgth's declarations mirror Tgtd's in names and value types. Only the order of the ul and ol
	 * methods differs, which has no effect on mapping.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = Tgth.class)
	public JAXBElement<Tgp> createTgthP(Tgp value) {
		return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, Tgth.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = Tgth.class)
	public JAXBElement<Tgdiv> createTgthDiv(Tgdiv value) {
		return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class, Tgth.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = Tgth.class)
	public JAXBElement<Tgspan> createTgthSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, Tgth.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = Tgth.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgthBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, Tgth.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "table", scope = Tgth.class)
	public JAXBElement<Tgtable> createTgthTable(Tgtable value) {
		return new JAXBElement<Tgtable>(_TgtdTCTable_QNAME, Tgtable.class, Tgth.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = Tgth.class)
	public JAXBElement<Tgul> createTgthUl(Tgul value) {
		return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, Tgth.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = Tgth.class)
	public JAXBElement<Tgol> createTgthOl(Tgol value) {
		return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, Tgth.class, value);
	}

	/**
	 * Within TgliTC, p maps to TgpTC. Unlike the cell scopes, the li scopes declare no table.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = TgliTC.class)
	public JAXBElement<TgpTC> createTgliTCP(TgpTC value) {
		return new JAXBElement<TgpTC>(_TgtdTCP_QNAME, TgpTC.class, TgliTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = TgliTC.class)
	public JAXBElement<TgdivTC> createTgliTCDiv(TgdivTC value) {
		return new JAXBElement<TgdivTC>(_TgtdTCDiv_QNAME, TgdivTC.class, TgliTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgliTC.class)
	public JAXBElement<Tgspan> createTgliTCSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgliTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgliTC.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgliTCBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgliTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = TgliTC.class)
	public JAXBElement<TgulTC> createTgliTCUl(TgulTC value) {
		return new JAXBElement<TgulTC>(_TgtdTCUl_QNAME, TgulTC.class, TgliTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = TgliTC.class)
	public JAXBElement<TgolTC> createTgliTCOl(TgolTC value) {
		return new JAXBElement<TgolTC>(_TgtdTCOl_QNAME, TgolTC.class, TgliTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TextComplement", scope = TgliTC.class)
	public JAXBElement<TgTextComplement> createTgliTCTextComplement(TgTextComplement value) {
		return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME, TgTextComplement.class, TgliTC.class, value);
	}

	/**
	 * Plain list items use Tgp, Tgdiv, Tgul and Tgol for their block children.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = Tgli.class)
	public JAXBElement<Tgp> createTgliP(Tgp value) {
		return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, Tgli.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = Tgli.class)
	public JAXBElement<Tgdiv> createTgliDiv(Tgdiv value) {
		return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class, Tgli.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = Tgli.class)
	public JAXBElement<Tgspan> createTgliSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, Tgli.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = Tgli.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgliBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, Tgli.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = Tgli.class)
	public JAXBElement<Tgul> createTgliUl(Tgul value) {
		return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, Tgli.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = Tgli.class)
	public JAXBElement<Tgol> createTgliOl(Tgol value) {
		return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, Tgli.class, value);
	}

	/**
	 * TgdivTC declares only span, br and TextComplement. A p or div nested directly in a TgdivTC
	 * has no mapping in this registry.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgdivTC.class)
	public JAXBElement<Tgspan> createTgdivTCSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgdivTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgdivTC.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgdivTCBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgdivTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TextComplement", scope = TgdivTC.class)
	public JAXBElement<TgTextComplement> createTgdivTCTextComplement(TgTextComplement value) {
		return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME, TgTextComplement.class, TgdivTC.class, value);
	}

	/**
	 * Tgdiv declares just span and br, the TgdivTC set minus TextComplement.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = Tgdiv.class)
	public JAXBElement<Tgspan> createTgdivSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, Tgdiv.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = Tgdiv.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgdivBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, Tgdiv.class, value);
	}

	/**
	 * TgpMLText, the p type used inside TgMLText, accepts span and br only. It has no image
	 * declaration, unlike Tgp.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgpMLText.class)
	public JAXBElement<Tgspan> createTgpMLTextSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgpMLText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgpMLText.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgpMLTextBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgpMLText.class, value);
	}

	/**
	 * TgpTC's span is still Tgspan. No TC variant of span exists among these declarations.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgpTC.class)
	public JAXBElement<Tgspan> createTgpTCSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgpTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgpTC.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgpTCBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgpTC.class, value);
	}

	/**
	 * Lowercase image under TgpTC. The QName differs from the capitalised Image used by the
	 * free-text scopes, so the two are never interchangeable.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "image", scope = TgpTC.class)
	public JAXBElement<TgImage> createTgpTCImage(TgImage value) {
		return new JAXBElement<TgImage>(_TgpTCImage_QNAME, TgImage.class, TgpTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TextComplement", scope = TgpTC.class)
	public JAXBElement<TgTextComplement> createTgpTCTextComplement(TgTextComplement value) {
		return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME, TgTextComplement.class, TgpTC.class, value);
	}

	/**
	 * Tgp declares span, br and image; TgpTC below adds TextComplement to that set.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = Tgp.class)
	public JAXBElement<Tgspan> createTgpSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, Tgp.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = Tgp.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgpBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, Tgp.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "image", scope = Tgp.class)
	public JAXBElement<TgImage> createTgpImage(TgImage value) {
		return new JAXBElement<TgImage>(_TgpTCImage_QNAME, TgImage.class, Tgp.class, value);
	}

	/**
	 * TgMLText is the one scope whose p maps to TgpMLText. For example, a BidComm value holding a
	 * p child reads that child as TgpMLText, not Tgp.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = TgMLText.class)
	public JAXBElement<TgpMLText> createTgMLTextP(TgpMLText value) {
		return new JAXBElement<TgpMLText>(_TgtdTCP_QNAME, TgpMLText.class, TgMLText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = TgMLText.class)
	public JAXBElement<Tgdiv> createTgMLTextDiv(Tgdiv value) {
		return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class, TgMLText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgMLText.class)
	public JAXBElement<Tgspan> createTgMLTextSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgMLText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgMLText.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgMLTextBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgMLText.class, value);
	}

	/**
	 * TgFText declares nine names: p, div, span, ul, ol, table, br, page and Image. That is the
	 * widest set among the plain scopes.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = TgFText.class)
	public JAXBElement<Tgp> createTgFTextP(Tgp value) {
		return new JAXBElement<Tgp>(_TgtdTCP_QNAME, Tgp.class, TgFText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = TgFText.class)
	public JAXBElement<Tgdiv> createTgFTextDiv(Tgdiv value) {
		return new JAXBElement<Tgdiv>(_TgtdTCDiv_QNAME, Tgdiv.class, TgFText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgFText.class)
	public JAXBElement<Tgspan> createTgFTextSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgFText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = TgFText.class)
	public JAXBElement<Tgul> createTgFTextUl(Tgul value) {
		return new JAXBElement<Tgul>(_TgtdTCUl_QNAME, Tgul.class, TgFText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = TgFText.class)
	public JAXBElement<Tgol> createTgFTextOl(Tgol value) {
		return new JAXBElement<Tgol>(_TgtdTCOl_QNAME, Tgol.class, TgFText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "table", scope = TgFText.class)
	public JAXBElement<Tgtable> createTgFTextTable(Tgtable value) {
		return new JAXBElement<Tgtable>(_TgtdTCTable_QNAME, Tgtable.class, TgFText.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgFText.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgFTextBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgFText.class, value);
	}

	/**
	 * page is a String child with normalization, so whitespace control characters in its text
	 * become spaces on reading, as with br.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "page", scope = TgFText.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgFTextPage(String value) {
		return new JAXBElement<String>(_TgFTextPage_QNAME, String.class, TgFText.class, value);
	}

	/**
	 * Capitalised Image reuses TgImage, the same class as lowercase image; only the element name
	 * differs.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Image", scope = TgFText.class)
	public JAXBElement<TgImage> createTgFTextImage(TgImage value) {
		return new JAXBElement<TgImage>(_TgFTextImage_QNAME, TgImage.class, TgFText.class, value);
	}

	/**
	 * TgFTextTC declares the nine TgFText names with TC value types for p, div, ul, ol and table,
	 * and adds TextComplement for ten in all.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "p", scope = TgFTextTC.class)
	public JAXBElement<TgpTC> createTgFTextTCP(TgpTC value) {
		return new JAXBElement<TgpTC>(_TgtdTCP_QNAME, TgpTC.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "div", scope = TgFTextTC.class)
	public JAXBElement<TgdivTC> createTgFTextTCDiv(TgdivTC value) {
		return new JAXBElement<TgdivTC>(_TgtdTCDiv_QNAME, TgdivTC.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "span", scope = TgFTextTC.class)
	public JAXBElement<Tgspan> createTgFTextTCSpan(Tgspan value) {
		return new JAXBElement<Tgspan>(_TgtdTCSpan_QNAME, Tgspan.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ul", scope = TgFTextTC.class)
	public JAXBElement<TgulTC> createTgFTextTCUl(TgulTC value) {
		return new JAXBElement<TgulTC>(_TgtdTCUl_QNAME, TgulTC.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ol", scope = TgFTextTC.class)
	public JAXBElement<TgolTC> createTgFTextTCOl(TgolTC value) {
		return new JAXBElement<TgolTC>(_TgtdTCOl_QNAME, TgolTC.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "table", scope = TgFTextTC.class)
	public JAXBElement<TgtableTC> createTgFTextTCTable(TgtableTC value) {
		return new JAXBElement<TgtableTC>(_TgtdTCTable_QNAME, TgtableTC.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "br", scope = TgFTextTC.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgFTextTCBr(String value) {
		return new JAXBElement<String>(_TgtdTCBr_QNAME, String.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "page", scope = TgFTextTC.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgFTextTCPage(String value) {
		return new JAXBElement<String>(_TgFTextPage_QNAME, String.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Image", scope = TgFTextTC.class)
	public JAXBElement<TgImage> createTgFTextTCImage(TgImage value) {
		return new JAXBElement<TgImage>(_TgFTextImage_QNAME, TgImage.class, TgFTextTC.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TextComplement", scope = TgFTextTC.class)
	public JAXBElement<TgTextComplement> createTgFTextTCTextComplement(TgTextComplement value) {
		return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME, TgTextComplement.class, TgFTextTC.class, value);
	}

	/**
	 * Text within TgBoQText takes a TgFTextTC. Its nested content therefore follows the
	 * TgFTextTC-scoped declarations, including TextComplement.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Text", scope = TgBoQText.class)
	public JAXBElement<TgFTextTC> createTgBoQTextText(TgFTextTC value) {
		return new JAXBElement<TgFTextTC>(_TgBoQTextText_QNAME, TgFTextTC.class, TgBoQText.class, value);
	}

	/**
	 * TgBoQText declares TextComplement directly as well as through its Text child, so a
	 * complement can sit at either level.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TextComplement", scope = TgBoQText.class)
	public JAXBElement<TgTextComplement> createTgBoQTextTextComplement(TgTextComplement value) {
		return new JAXBElement<TgTextComplement>(_TgtdTCTextComplement_QNAME, TgTextComplement.class, TgBoQText.class, value);
	}

	/**
	 * attachment is a normalized String. A value such as "x\r\ny" reads as "x  y" (two spaces),
	 * because CR and LF are each replaced by one space.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "attachment", scope = TgBoQText.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createTgBoQTextAttachment(String value) {
		return new JAXBElement<String>(_TgBoQTextAttachment_QNAME, String.class, TgBoQText.class, value);
	}

	/**
	 * Integer rather than int lets the caller pass null, which yields a JAXBElement that reports
	 * isNil() as true.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ALNGroupNo", scope = OriginalTgItem.class)
	public JAXBElement<Integer> createOriginalTgItemALNGroupNo(Integer value) {
		return new JAXBElement<Integer>(_OriginalTgItemALNGroupNo_QNAME, Integer.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ALNSerNo", scope = OriginalTgItem.class)
	public JAXBElement<Integer> createOriginalTgItemALNSerNo(Integer value) {
		return new JAXBElement<Integer>(_OriginalTgItemALNSerNo_QNAME, Integer.class, OriginalTgItem.class, value);
	}

	/**
	 * Accepted and Provis take their own types, TgAccepted and TgProvis, instead of TgYesNo, so
	 * each accepts only the values its class defines.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Accepted", scope = OriginalTgItem.class)
	public JAXBElement<TgAccepted> createOriginalTgItemAccepted(TgAccepted value) {
		return new JAXBElement<TgAccepted>(_OriginalTgItemAccepted_QNAME, TgAccepted.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Provis", scope = OriginalTgItem.class)
	public JAXBElement<TgProvis> createOriginalTgItemProvis(TgProvis value) {
		return new JAXBElement<TgProvis>(_OriginalTgItemProvis_QNAME, TgProvis.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "ProvisAccpt", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemProvisAccpt(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemProvisAccpt_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "LumpSumItem", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemLumpSumItem(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemLumpSumItem_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "NotAppl", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemNotAppl(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemNotAppl_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	/**
	 * NotOffered takes TgYes, so a caller cannot pass a TgYesNo here; the compiler rejects the
	 * mismatch.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "NotOffered", scope = OriginalTgItem.class)
	public JAXBElement<TgYes> createOriginalTgItemNotOffered(TgYes value) {
		return new JAXBElement<TgYes>(_OriginalTgItemNotOffered_QNAME, TgYes.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "HourIt", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemHourIt(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemHourIt_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "KeyIt", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemKeyIt(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemKeyIt_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPBkdn", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemUPBkdn(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemUPBkdn_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "MarkupIt", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemMarkupIt(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemMarkupIt_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "CONo", scope = OriginalTgItem.class)
	public JAXBElement<Integer> createOriginalTgItemCONo(Integer value) {
		return new JAXBElement<Integer>(_OriginalTgItemCONo_QNAME, Integer.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "COStatus", scope = OriginalTgItem.class)
	public JAXBElement<TgCOStatus> createOriginalTgItemCOStatus(TgCOStatus value) {
		return new JAXBElement<TgCOStatus>(_OriginalTgItemCOStatus_QNAME, TgCOStatus.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "RefDescr", scope = OriginalTgItem.class)
	public JAXBElement<TgRefDescr> createOriginalTgItemRefDescr(TgRefDescr value) {
		return new JAXBElement<TgRefDescr>(_OriginalTgItemRefDescr_QNAME, TgRefDescr.class, OriginalTgItem.class, value);
	}

	/**
	 * RefRNo, RefPerfNo and RefBaseItem share TgRefItem as their value type and differ only in
	 * QName. Choose the method by the element name that should appear in the output.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "RefRNo", scope = OriginalTgItem.class)
	public JAXBElement<TgRefItem> createOriginalTgItemRefRNo(TgRefItem value) {
		return new JAXBElement<TgRefItem>(_OriginalTgItemRefRNo_QNAME, TgRefItem.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "RefPerfNo", scope = OriginalTgItem.class)
	public JAXBElement<TgRefItem> createOriginalTgItemRefPerfNo(TgRefItem value) {
		return new JAXBElement<TgRefItem>(_OriginalTgItemRefPerfNo_QNAME, TgRefItem.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "HoldOutType", scope = OriginalTgItem.class)
	public JAXBElement<TgHoldOutType> createOriginalTgItemHoldOutType(TgHoldOutType value) {
		return new JAXBElement<TgHoldOutType>(_OriginalTgItemHoldOutType_QNAME, TgHoldOutType.class, OriginalTgItem.class, value);
	}

	/**
	 * UseDur takes a BigDecimal. Any scale the caller sets on the value stays attached to that
	 * BigDecimal.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UseDur", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUseDur(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUseDur_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UseDurLblTime", scope = OriginalTgItem.class)
	public JAXBElement<TgUseDurLblTime> createOriginalTgItemUseDurLblTime(TgUseDurLblTime value) {
		return new JAXBElement<TgUseDurLblTime>(_OriginalTgItemUseDurLblTime_QNAME, TgUseDurLblTime.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "RefBaseItem", scope = OriginalTgItem.class)
	public JAXBElement<TgRefItem> createOriginalTgItemRefBaseItem(TgRefItem value) {
		return new JAXBElement<TgRefItem>(_OriginalTgItemRefBaseItem_QNAME, TgRefItem.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "QtyTBD", scope = OriginalTgItem.class)
	public JAXBElement<TgYes> createOriginalTgItemQtyTBD(TgYes value) {
		return new JAXBElement<TgYes>(_OriginalTgItemQtyTBD_QNAME, TgYes.class, OriginalTgItem.class, value);
	}

	/**
	 * Qty, PredQty and BillQty all take BigDecimal and share the OriginalTgItem scope. Each method
	 * fixes only its element name.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Qty", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemQty(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemQty_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "QtySplit", scope = OriginalTgItem.class)
	public JAXBElement<TgQtySplit> createOriginalTgItemQtySplit(TgQtySplit value) {
		return new JAXBElement<TgQtySplit>(_OriginalTgItemQtySplit_QNAME, TgQtySplit.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "PredQty", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemPredQty(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemPredQty_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "BillQty", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemBillQty(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemBillQty_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	/**
	 * The only OriginalTgItem declaration with NormalizedStringAdapter. For example, a QU text of
	 * "m\t2" is read as "m 2".
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "QU", scope = OriginalTgItem.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createOriginalTgItemQU(String value) {
		return new JAXBElement<String>(_OriginalTgItemQU_QNAME, String.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "CtlgAssign", scope = OriginalTgItem.class)
	public JAXBElement<TgCtlgAssign> createOriginalTgItemCtlgAssign(TgCtlgAssign value) {
		return new JAXBElement<TgCtlgAssign>(_OriginalTgItemCtlgAssign_QNAME, TgCtlgAssign.class, OriginalTgItem.class, value);
	}

	/**
	 * UP and UP110 both wrap a BigDecimal; the methods differ only in the QName they attach.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UP", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUP(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUP_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UP110", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUP110(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUP110_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	/**
	 * UPComp1 to UPComp6 are six parallel methods, each binding its own numbered QName to a
	 * BigDecimal under OriginalTgItem.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPComp1", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPComp1(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp1_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPComp2", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPComp2(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp2_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPComp3", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPComp3(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp3_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPComp4", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPComp4(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp4_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPComp5", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPComp5(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp5_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPComp6", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPComp6(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPComp6_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "DiscountPcnt", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemDiscountPcnt(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemDiscountPcnt_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	/**
	 * UPFrom, UPAvg and UPTo, and the UPWg triple after them, all wrap BigDecimal. The caller
	 * keeps any relation between the three values, since nothing here compares them.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPFrom", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPFrom(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPFrom_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPAvg", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPAvg(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPAvg_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPTo", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPTo(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPTo_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPWgFrom", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPWgFrom(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPWgFrom_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPWgAvg", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPWgAvg(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPWgAvg_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "UPWgTo", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemUPWgTo(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemUPWgTo_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "IT", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemIT(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemIT_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "VAT", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemVAT(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemVAT_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	/**
	 * PriceInfo takes a TgPriceInfo, which has no no-argument create method in this registry, so
	 * it is built elsewhere.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "PriceInfo", scope = OriginalTgItem.class)
	public JAXBElement<TgPriceInfo> createOriginalTgItemPriceInfo(TgPriceInfo value) {
		return new JAXBElement<TgPriceInfo>(_OriginalTgItemPriceInfo_QNAME, TgPriceInfo.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "TimeQu", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemTimeQu(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemTimeQu_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Description", scope = OriginalTgItem.class)
	public JAXBElement<TgDescription> createOriginalTgItemDescription(TgDescription value) {
		return new JAXBElement<TgDescription>(_OriginalTgItemDescription_QNAME, TgDescription.class, OriginalTgItem.class, value);
	}

	/**
	 * BidComm wraps a TgMLText, so its content falls under the TgMLText-scoped declarations for p,
	 * div, span and br.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "BidComm", scope = OriginalTgItem.class)
	public JAXBElement<TgMLText> createOriginalTgItemBidComm(TgMLText value) {
		return new JAXBElement<TgMLText>(_OriginalTgItemBidComm_QNAME, TgMLText.class, OriginalTgItem.class, value);
	}

	/**
	 * SumDescr takes TgYes, the single-value flag type also used by NotOffered and QtyTBD.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "SumDescr", scope = OriginalTgItem.class)
	public JAXBElement<TgYes> createOriginalTgItemSumDescr(TgYes value) {
		return new JAXBElement<TgYes>(_OriginalTgItemSumDescr_QNAME, TgYes.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "SubDescr", scope = OriginalTgItem.class)
	public JAXBElement<TgSubDescr> createOriginalTgItemSubDescr(TgSubDescr value) {
		return new JAXBElement<TgSubDescr>(_OriginalTgItemSubDescr_QNAME, TgSubDescr.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "Product", scope = OriginalTgItem.class)
	public JAXBElement<TgProduct> createOriginalTgItemProduct(TgProduct value) {
		return new JAXBElement<TgProduct>(_OriginalTgItemProduct_QNAME, TgProduct.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "AlterBidStatus", scope = OriginalTgItem.class)
	public JAXBElement<TgAlterBidStatus> createOriginalTgItemAlterBidStatus(TgAlterBidStatus value) {
		return new JAXBElement<TgAlterBidStatus>(_OriginalTgItemAlterBidStatus_QNAME, TgAlterBidStatus.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "CostApproach", scope = OriginalTgItem.class)
	public JAXBElement<TgCostApproach> createOriginalTgItemCostApproach(TgCostApproach value) {
		return new JAXBElement<TgCostApproach>(_OriginalTgItemCostApproach_QNAME, TgCostApproach.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "CheckNote", scope = OriginalTgItem.class)
	public JAXBElement<TgCheckNote> createOriginalTgItemCheckNote(TgCheckNote value) {
		return new JAXBElement<TgCheckNote>(_OriginalTgItemCheckNote_QNAME, TgCheckNote.class, OriginalTgItem.class, value);
	}

	/**
	 * QtyDeterm wraps a TgQtyDeterm built by createTgQtyDeterm above.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "QtyDeterm", scope = OriginalTgItem.class)
	public JAXBElement<TgQtyDeterm> createOriginalTgItemQtyDeterm(TgQtyDeterm value) {
		return new JAXBElement<TgQtyDeterm>(_OriginalTgItemQtyDeterm_QNAME, TgQtyDeterm.class, OriginalTgItem.class, value);
	}

	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "BidUpDownReq", scope = OriginalTgItem.class)
	public JAXBElement<TgYesNo> createOriginalTgItemBidUpDownReq(TgYesNo value) {
		return new JAXBElement<TgYesNo>(_OriginalTgItemBidUpDownReq_QNAME, TgYesNo.class, OriginalTgItem.class, value);
	}

	/**
	 * The last OriginalTgItem declaration: a BigDecimal named BidUpDownPct, companion to the
	 * BidUpDownReq flag just above.
	 */
	@XmlElementDecl(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA82/3.2", name = "BidUpDownPct", scope = OriginalTgItem.class)
	public JAXBElement<BigDecimal> createOriginalTgItemBidUpDownPct(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_OriginalTgItemBidUpDownPct_QNAME, BigDecimal.class, OriginalTgItem.class, value);
	}

}
