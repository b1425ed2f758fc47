package generated;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the generated package. 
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

    private final static QName _CopyRight_QNAME = new QName("", "CopyRight");
    /**
     * Each QName is shared by every JAXBElement its factory method returns, and QName is
     * immutable, so one static instance per name is enough.
     */
    private final static QName _TipoDocumento_QNAME = new QName("", "TipoDocumento");
    private final static QName _TipoFormato_QNAME = new QName("", "TipoFormato");
    private final static QName _Versione_QNAME = new QName("", "Versione");
    private final static QName _SourceVersione_QNAME = new QName("", "SourceVersione");
    private final static QName _SourceNome_QNAME = new QName("", "SourceNome");
    private final static QName _FileNameDocumento_QNAME = new QName("", "FileNameDocumento");
    private final static QName _Fgs_QNAME = new QName("", "Fgs");
    private final static QName _PercPrezzi_QNAME = new QName("", "PercPrezzi");
    private final static QName _Comune_QNAME = new QName("", "Comune");
    private final static QName _Provincia_QNAME = new QName("", "Provincia");
    private final static QName _Oggetto_QNAME = new QName("", "Oggetto");
    private final static QName _Committente_QNAME = new QName("", "Committente");
    private final static QName _Impresa_QNAME = new QName("", "Impresa");
    private final static QName _ParteOpera_QNAME = new QName("", "ParteOpera");
    private final static QName _DesSintetica_QNAME = new QName("", "DesSintetica");
    private final static QName _DesEstesa_QNAME = new QName("", "DesEstesa");
    private final static QName _DataInit_QNAME = new QName("", "DataInit");
    private final static QName _Durata_QNAME = new QName("", "Durata");
    private final static QName _CodFase_QNAME = new QName("", "CodFase");
    private final static QName _Percentuale_QNAME = new QName("", "Percentuale");
    private final static QName _Codice_QNAME = new QName("", "Codice");
    private final static QName _CU_QNAME = new QName("", "CU");
    private final static QName _CUParent_QNAME = new QName("", "CUParent");
    /**
     * "TITOLO" is a separate element from any mixed-case name, because XML names are
     * case-sensitive.
     */
    private final static QName _TITOLO_QNAME = new QName("", "TITOLO");
    /**
     * "CODICE" and "Codice" are two distinct elements with two distinct factory methods. Merging
     * them would bind one name to the wrong declaration.
     */
    private final static QName _CODICE_QNAME = new QName("", "CODICE");
    private final static QName _SpeseUtili_QNAME = new QName("", "SpeseUtili");
    private final static QName _SpeseGenerali_QNAME = new QName("", "SpeseGenerali");
    private final static QName _UtiliImpresa_QNAME = new QName("", "UtiliImpresa");
    private final static QName _OneriAccessoriSc_QNAME = new QName("", "OneriAccessoriSc");
    private final static QName _ConfQuantita_QNAME = new QName("", "ConfQuantita");
    private final static QName _Divisa_QNAME = new QName("", "Divisa");
    private final static QName _ConversioniIN_QNAME = new QName("", "ConversioniIN");
    private final static QName _FattoreConversione_QNAME = new QName("", "FattoreConversione");
    private final static QName _Cambio_QNAME = new QName("", "Cambio");
    private final static QName _PartiUguali_QNAME = new QName("", "PartiUguali");
    private final static QName _Lunghezza_QNAME = new QName("", "Lunghezza");
    private final static QName _Larghezza_QNAME = new QName("", "Larghezza");
    private final static QName _HPeso_QNAME = new QName("", "HPeso");
    private final static QName _Quantita_QNAME = new QName("", "Quantita");
    private final static QName _Prezzi_QNAME = new QName("", "Prezzi");
    private final static QName _PrezziTotale_QNAME = new QName("", "PrezziTotale");
    private final static QName _ConvPrezzi_QNAME = new QName("", "ConvPrezzi");
    private final static QName _ConvPrezziTotale_QNAME = new QName("", "ConvPrezziTotale");
    private final static QName _IncidenzaPercentuale_QNAME = new QName("", "IncidenzaPercentuale");
    private final static QName _Aliquote_QNAME = new QName("", "Aliquote");
    private final static QName _TipoEP_QNAME = new QName("", "TipoEP");
    private final static QName _Tariffa_QNAME = new QName("", "Tariffa");
    private final static QName _Articolo_QNAME = new QName("", "Articolo");
    private final static QName _DesRidotta_QNAME = new QName("", "DesRidotta");
    private final static QName _DesBreve_QNAME = new QName("", "DesBreve");
    private final static QName _UnMisura_QNAME = new QName("", "UnMisura");
    /**
     * Prezzo1 is bound to BigDecimal while Prezzo2 to Prezzo5 are bound to BigInteger. A change to
     * any of these types has to match both the element declaration and the field that holds the
     * value.
     */
    private final static QName _Prezzo1_QNAME = new QName("", "Prezzo1");
    private final static QName _Prezzo2_QNAME = new QName("", "Prezzo2");
    private final static QName _Prezzo3_QNAME = new QName("", "Prezzo3");
    private final static QName _Prezzo4_QNAME = new QName("", "Prezzo4");
    private final static QName _Prezzo5_QNAME = new QName("", "Prezzo5");
    private final static QName _IDSpCap_QNAME = new QName("", "IDSpCap");
    private final static QName _IDCap_QNAME = new QName("", "IDCap");
    private final static QName _IDSbCap_QNAME = new QName("", "IDSbCap");
    private final static QName _Flags_QNAME = new QName("", "Flags");
    private final static QName _Data_QNAME = new QName("", "Data");
    private final static QName _AdrInternet_QNAME = new QName("", "AdrInternet");
    private final static QName _IncMAT_QNAME = new QName("", "IncMAT");
    private final static QName _IncATTR_QNAME = new QName("", "IncATTR");
    private final static QName _PweEPAnalisi_QNAME = new QName("", "PweEPAnalisi");
    private final static QName _IDEP_QNAME = new QName("", "IDEP");
    private final static QName _DataMis_QNAME = new QName("", "DataMis");
    private final static QName _IDSpCat_QNAME = new QName("", "IDSpCat");
    private final static QName _IDCat_QNAME = new QName("", "IDCat");
    private final static QName _IDSbCat_QNAME = new QName("", "IDSbCat");
    private final static QName _CodiceWBS_QNAME = new QName("", "CodiceWBS");
    private final static QName _IDVV_QNAME = new QName("", "IDVV");
    private final static QName _Descrizione_QNAME = new QName("", "Descrizione");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: generated
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PweDocumento }
     * 
     */
    public PweDocumento createPweDocumento() {
        // Each create method returns a new instance on every call and keeps no reference to it, so
        // callers own what they get.
        return new PweDocumento();
    }

    /**
     * Create an instance of {@link PweDatiGenerali }
     * 
     */
    public PweDatiGenerali createPweDatiGenerali() {
        return new PweDatiGenerali();
    }

    /**
     * Create an instance of {@link PweDGProgetto }
     * 
     */
    public PweDGProgetto createPweDGProgetto() {
        return new PweDGProgetto();
    }

    /**
     * Create an instance of {@link PweDGDatiGenerali }
     * 
     */
    public PweDGDatiGenerali createPweDGDatiGenerali() {
        return new PweDGDatiGenerali();
    }

    /**
     * Create an instance of {@link PweDGCapitoliCategorie }
     * 
     */
    public PweDGCapitoliCategorie createPweDGCapitoliCategorie() {
        return new PweDGCapitoliCategorie();
    }

    /**
     * Create an instance of {@link PweDGSuperCapitoli }
     * 
     */
    public PweDGSuperCapitoli createPweDGSuperCapitoli() {
        return new PweDGSuperCapitoli();
    }

    /**
     * Create an instance of {@link DGSuperCapitoliItem }
     * 
     */
    public DGSuperCapitoliItem createDGSuperCapitoliItem() {
        return new DGSuperCapitoliItem();
    }

    /**
     * Create an instance of {@link PweDGCapitoli }
     * 
     */
    public PweDGCapitoli createPweDGCapitoli() {
        return new PweDGCapitoli();
    }

    /**
     * Create an instance of {@link DGCapitoliItem }
     * 
     */
    public DGCapitoliItem createDGCapitoliItem() {
        return new DGCapitoliItem();
    }

    /**
     * Create an instance of {@link PweDGSubCapitoli }
     * 
     */
    public PweDGSubCapitoli createPweDGSubCapitoli() {
        return new PweDGSubCapitoli();
    }

    /**
     * Create an instance of {@link DGSubCapitoliItem }
     * 
     */
    public DGSubCapitoliItem createDGSubCapitoliItem() {
        return new DGSubCapitoliItem();
    }

    /**
     * Create an instance of {@link PweDGSuperCategorie }
     * 
     */
    public PweDGSuperCategorie createPweDGSuperCategorie() {
        return new PweDGSuperCategorie();
    }

    /**
     * Create an instance of {@link DGSuperCategorieItem }
     * 
     */
    public DGSuperCategorieItem createDGSuperCategorieItem() {
        return new DGSuperCategorieItem();
    }

    /**
     * Create an instance of {@link PweDGCategorie }
     * 
     */
    public PweDGCategorie createPweDGCategorie() {
        return new PweDGCategorie();
    }

    /**
     * Create an instance of {@link DGCategorieItem }
     * 
     */
    public DGCategorieItem createDGCategorieItem() {
        return new DGCategorieItem();
    }

    /**
     * Create an instance of {@link PweDGSubCategorie }
     * 
     */
    public PweDGSubCategorie createPweDGSubCategorie() {
        return new PweDGSubCategorie();
    }

    /**
     * Create an instance of {@link DGSubCategorieItem }
     * 
     */
    public DGSubCategorieItem createDGSubCategorieItem() {
        return new DGSubCategorieItem();
    }

    /**
     * Create an instance of {@link PweDGWBS }
     * 
     */
    public PweDGWBS createPweDGWBS() {
        return new PweDGWBS();
    }

    /**
     * Create an instance of {@link DGWBSItem }
     * 
     */
    public DGWBSItem createDGWBSItem() {
        return new DGWBSItem();
    }

    /**
     * Create an instance of {@link PweDGModuli }
     * 
     */
    public PweDGModuli createPweDGModuli() {
        return new PweDGModuli();
    }

    /**
     * Create an instance of {@link PweDGAnalisi }
     * 
     */
    public PweDGAnalisi createPweDGAnalisi() {
        return new PweDGAnalisi();
    }

    /**
     * Create an instance of {@link PweDGConfigurazione }
     * 
     */
    public PweDGConfigurazione createPweDGConfigurazione() {
        return new PweDGConfigurazione();
    }

    /**
     * Create an instance of {@link PweDGConfigNumeri }
     * 
     */
    public PweDGConfigNumeri createPweDGConfigNumeri() {
        return new PweDGConfigNumeri();
    }

    /**
     * Create an instance of {@link PweMisurazioni }
     * 
     */
    public PweMisurazioni createPweMisurazioni() {
        return new PweMisurazioni();
    }

    /**
     * Create an instance of {@link PweElencoPrezzi }
     * 
     */
    public PweElencoPrezzi createPweElencoPrezzi() {
        return new PweElencoPrezzi();
    }

    /**
     * Create an instance of {@link EPItem }
     * 
     */
    public EPItem createEPItem() {
        return new EPItem();
    }

    /**
     * Create an instance of {@link PweVociComputo }
     * 
     */
    public PweVociComputo createPweVociComputo() {
        return new PweVociComputo();
    }

    /**
     * Create an instance of {@link VCItem }
     * 
     */
    public VCItem createVCItem() {
        return new VCItem();
    }

    /**
     * Create an instance of {@link PweVCMisure }
     * 
     */
    public PweVCMisure createPweVCMisure() {
        return new PweVCMisure();
    }

    /**
     * Create an instance of {@link RGItem }
     * 
     */
    public RGItem createRGItem() {
        return new RGItem();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CopyRight")
    public JAXBElement<String> createCopyRight(String value) {
        // A null scope makes JAXBElement record GlobalScope, which marks this as a top-level
        // element declaration. The same null scope is used by every element factory below. A null
        // value is accepted, and isNil() then reports true.
        return new JAXBElement<String>(_CopyRight_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TipoDocumento")
    public JAXBElement<BigInteger> createTipoDocumento(BigInteger value) {
        // The BigInteger binding holds whole numbers of any size. Its value is carried unchanged
        // inside the returned element.
        return new JAXBElement<BigInteger>(_TipoDocumento_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TipoFormato")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createTipoFormato(String value) {
        // The CollapsedStringAdapter declared on this method applies only when unmarshalling. It
        // trims leading and trailing whitespace and turns each inner run of whitespace into one
        // space, so "  A   B " reads as "A B". Marshalling writes the string unchanged.
        return new JAXBElement<String>(_TipoFormato_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Versione")
    public JAXBElement<BigDecimal> createVersione(BigDecimal value) {
        // Versione is the only header value bound to BigDecimal, so fractional values such as 1.5
        // are kept exactly with their scale.
        return new JAXBElement<BigDecimal>(_Versione_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SourceVersione")
    public JAXBElement<String> createSourceVersione(String value) {
        // Unlike SourceNome, this string has no collapsing adapter, so surrounding and inner
        // whitespace are kept as read.
        return new JAXBElement<String>(_SourceVersione_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SourceNome")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createSourceNome(String value) {
        // Whitespace is collapsed on unmarshal through the adapter on this method, as for
        // TipoFormato, Divisa and ConversioniIN.
        return new JAXBElement<String>(_SourceNome_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FileNameDocumento")
    public JAXBElement<String> createFileNameDocumento(String value) {
        return new JAXBElement<String>(_FileNameDocumento_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Fgs")
    public JAXBElement<String> createFgs(String value) {
        return new JAXBElement<String>(_Fgs_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PercPrezzi")
    public JAXBElement<BigInteger> createPercPrezzi(BigInteger value) {
        return new JAXBElement<BigInteger>(_PercPrezzi_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Comune")
    public JAXBElement<String> createComune(String value) {
        return new JAXBElement<String>(_Comune_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Provincia")
    public JAXBElement<String> createProvincia(String value) {
        return new JAXBElement<String>(_Provincia_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Oggetto")
    public JAXBElement<String> createOggetto(String value) {
        return new JAXBElement<String>(_Oggetto_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Committente")
    public JAXBElement<String> createCommittente(String value) {
        return new JAXBElement<String>(_Committente_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Impresa")
    public JAXBElement<String> createImpresa(String value) {
        return new JAXBElement<String>(_Impresa_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ParteOpera")
    public JAXBElement<String> createParteOpera(String value) {
        return new JAXBElement<String>(_ParteOpera_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DesSintetica")
    public JAXBElement<String> createDesSintetica(String value) {
        return new JAXBElement<String>(_DesSintetica_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DesEstesa")
    public JAXBElement<String> createDesEstesa(String value) {
        return new JAXBElement<String>(_DesEstesa_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DataInit")
    public JAXBElement<String> createDataInit(String value) {
        // The date is bound as plain String, so no date parsing or format check happens at bind
        // time. Any text the document holds is passed through.
        return new JAXBElement<String>(_DataInit_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Durata")
    public JAXBElement<BigInteger> createDurata(BigInteger value) {
        return new JAXBElement<BigInteger>(_Durata_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CodFase")
    public JAXBElement<String> createCodFase(String value) {
        return new JAXBElement<String>(_CodFase_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Percentuale")
    public JAXBElement<BigInteger> createPercentuale(BigInteger value) {
        // Bound to BigInteger, so this percentage can only carry whole numbers.
        return new JAXBElement<BigInteger>(_Percentuale_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Codice")
    public JAXBElement<String> createCodice(String value) {
        return new JAXBElement<String>(_Codice_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CU")
    public JAXBElement<String> createCU(String value) {
        return new JAXBElement<String>(_CU_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CUParent")
    public JAXBElement<String> createCUParent(String value) {
        return new JAXBElement<String>(_CUParent_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TITOLO")
    public JAXBElement<String> createTITOLO(String value) {
        return new JAXBElement<String>(_TITOLO_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CODICE")
    public JAXBElement<String> createCODICE(String value) {
        return new JAXBElement<String>(_CODICE_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SpeseUtili")
    public JAXBElement<BigInteger> createSpeseUtili(BigInteger value) {
        // SpeseUtili, SpeseGenerali, UtiliImpresa and OneriAccessoriSc are all BigInteger
        // bindings, so they too hold only integral values.
        return new JAXBElement<BigInteger>(_SpeseUtili_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SpeseGenerali")
    public JAXBElement<BigInteger> createSpeseGenerali(BigInteger value) {
        return new JAXBElement<BigInteger>(_SpeseGenerali_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UtiliImpresa")
    public JAXBElement<BigInteger> createUtiliImpresa(BigInteger value) {
        return new JAXBElement<BigInteger>(_UtiliImpresa_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "OneriAccessoriSc")
    public JAXBElement<BigInteger> createOneriAccessoriSc(BigInteger value) {
        return new JAXBElement<BigInteger>(_OneriAccessoriSc_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ConfQuantita")
    public JAXBElement<String> createConfQuantita(String value) {
        return new JAXBElement<String>(_ConfQuantita_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Divisa")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createDivisa(String value) {
        // Whitespace in Divisa is collapsed on unmarshal by its adapter. Marshalling leaves the
        // value as given.
        return new JAXBElement<String>(_Divisa_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ConversioniIN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createConversioniIN(String value) {
        // Whitespace in ConversioniIN is collapsed on unmarshal by its adapter, for example " X
        // Y" becomes "X Y".
        return new JAXBElement<String>(_ConversioniIN_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FattoreConversione")
    public JAXBElement<BigDecimal> createFattoreConversione(BigDecimal value) {
        // FattoreConversione keeps the exact decimal value as BigDecimal, so no binary
        // floating-point rounding happens at bind time.
        return new JAXBElement<BigDecimal>(_FattoreConversione_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Cambio")
    public JAXBElement<BigInteger> createCambio(BigInteger value) {
        // Cambio is bound to BigInteger, unlike FattoreConversione, which is BigDecimal.
        return new JAXBElement<BigInteger>(_Cambio_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PartiUguali")
    public JAXBElement<String> createPartiUguali(String value) {
        // PartiUguali and the measure elements that follow are bound to String. Their text is kept
        // as written, with no numeric parsing, so any arithmetic has to parse it later.
        return new JAXBElement<String>(_PartiUguali_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Lunghezza")
    public JAXBElement<String> createLunghezza(String value) {
        return new JAXBElement<String>(_Lunghezza_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Larghezza")
    public JAXBElement<String> createLarghezza(String value) {
        return new JAXBElement<String>(_Larghezza_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "HPeso")
    public JAXBElement<String> createHPeso(String value) {
        return new JAXBElement<String>(_HPeso_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Quantita")
    public JAXBElement<String> createQuantita(String value) {
        // Quantita is carried as String. A value such as "1,5" passes binding untouched whatever
        // decimal separator it uses.
        return new JAXBElement<String>(_Quantita_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Prezzi")
    public JAXBElement<String> createPrezzi(String value) {
        // The price and total elements from here to Aliquote are String bindings. Their lexical
        // form is kept exactly as read.
        return new JAXBElement<String>(_Prezzi_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PrezziTotale")
    public JAXBElement<String> createPrezziTotale(String value) {
        return new JAXBElement<String>(_PrezziTotale_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ConvPrezzi")
    public JAXBElement<String> createConvPrezzi(String value) {
        return new JAXBElement<String>(_ConvPrezzi_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ConvPrezziTotale")
    public JAXBElement<String> createConvPrezziTotale(String value) {
        return new JAXBElement<String>(_ConvPrezziTotale_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IncidenzaPercentuale")
    public JAXBElement<String> createIncidenzaPercentuale(String value) {
        return new JAXBElement<String>(_IncidenzaPercentuale_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Aliquote")
    public JAXBElement<String> createAliquote(String value) {
        return new JAXBElement<String>(_Aliquote_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TipoEP")
    public JAXBElement<BigInteger> createTipoEP(BigInteger value) {
        return new JAXBElement<BigInteger>(_TipoEP_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Tariffa")
    public JAXBElement<String> createTariffa(String value) {
        return new JAXBElement<String>(_Tariffa_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Articolo")
    public JAXBElement<String> createArticolo(String value) {
        return new JAXBElement<String>(_Articolo_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DesRidotta")
    public JAXBElement<String> createDesRidotta(String value) {
        return new JAXBElement<String>(_DesRidotta_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DesBreve")
    public JAXBElement<String> createDesBreve(String value) {
        return new JAXBElement<String>(_DesBreve_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UnMisura")
    public JAXBElement<String> createUnMisura(String value) {
        return new JAXBElement<String>(_UnMisura_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Prezzo1")
    public JAXBElement<BigDecimal> createPrezzo1(BigDecimal value) {
        // Prezzo1 is exact-decimal, whereas the other four price slots take integers only.
        return new JAXBElement<BigDecimal>(_Prezzo1_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Prezzo2")
    public JAXBElement<BigInteger> createPrezzo2(BigInteger value) {
        // Prezzo2 is BigInteger, so only whole values can be held here.
        return new JAXBElement<BigInteger>(_Prezzo2_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Prezzo3")
    public JAXBElement<BigInteger> createPrezzo3(BigInteger value) {
        return new JAXBElement<BigInteger>(_Prezzo3_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Prezzo4")
    public JAXBElement<BigInteger> createPrezzo4(BigInteger value) {
        return new JAXBElement<BigInteger>(_Prezzo4_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Prezzo5")
    public JAXBElement<BigInteger> createPrezzo5(BigInteger value) {
        return new JAXBElement<BigInteger>(_Prezzo5_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDSpCap")
    public JAXBElement<BigInteger> createIDSpCap(BigInteger value) {
        // The IDSpCap, IDCap and IDSbCap identifiers are BigInteger, so they are not limited to
        // the range of int or long.
        return new JAXBElement<BigInteger>(_IDSpCap_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDCap")
    public JAXBElement<BigInteger> createIDCap(BigInteger value) {
        return new JAXBElement<BigInteger>(_IDCap_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDSbCap")
    public JAXBElement<BigInteger> createIDSbCap(BigInteger value) {
        return new JAXBElement<BigInteger>(_IDSbCap_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Flags")
    public JAXBElement<BigInteger> createFlags(BigInteger value) {
        // Flags is carried as one BigInteger value. No bit meanings are defined in this factory.
        return new JAXBElement<BigInteger>(_Flags_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Data")
    public JAXBElement<String> createData(String value) {
        // Data is a String binding, so it is not validated as a date here.
        return new JAXBElement<String>(_Data_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AdrInternet")
    public JAXBElement<String> createAdrInternet(String value) {
        return new JAXBElement<String>(_AdrInternet_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IncMAT")
    public JAXBElement<BigInteger> createIncMAT(BigInteger value) {
        return new JAXBElement<BigInteger>(_IncMAT_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IncATTR")
    public JAXBElement<BigInteger> createIncATTR(BigInteger value) {
        return new JAXBElement<BigInteger>(_IncATTR_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PweEPAnalisi")
    public JAXBElement<String> createPweEPAnalisi(String value) {
        // PweEPAnalisi is bound to plain String, even though its name matches the Pwe-prefixed
        // element classes created above.
        return new JAXBElement<String>(_PweEPAnalisi_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDEP")
    public JAXBElement<BigInteger> createIDEP(BigInteger value) {
        // IDEP is a BigInteger identifier, bound the same way as the chapter and category IDs.
        return new JAXBElement<BigInteger>(_IDEP_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DataMis")
    public JAXBElement<String> createDataMis(String value) {
        return new JAXBElement<String>(_DataMis_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDSpCat")
    public JAXBElement<BigInteger> createIDSpCat(BigInteger value) {
        // The IDSpCat, IDCat and IDSbCat identifiers mirror the Cap identifiers, each bound to
        // BigInteger.
        return new JAXBElement<BigInteger>(_IDSpCat_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDCat")
    public JAXBElement<BigInteger> createIDCat(BigInteger value) {
        return new JAXBElement<BigInteger>(_IDCat_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDSbCat")
    public JAXBElement<BigInteger> createIDSbCat(BigInteger value) {
        return new JAXBElement<BigInteger>(_IDSbCat_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CodiceWBS")
    public JAXBElement<String> createCodiceWBS(String value) {
        // CodiceWBS is a String. It is distinct from Codice and CODICE.
        return new JAXBElement<String>(_CodiceWBS_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "IDVV")
    public JAXBElement<BigInteger> createIDVV(BigInteger value) {
        // IDVV is bound to BigInteger like the other ID elements.
        return new JAXBElement<BigInteger>(_IDVV_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Descrizione")
    public JAXBElement<String> createDescrizione(String value) {
        // Descrizione is a plain String with no whitespace adapter, so line breaks and spacing are
        // preserved on unmarshal.
        return new JAXBElement<String>(_Descrizione_QNAME, String.class, null, value);
    }

}
