/*
 * Gives JAXB one factory method per class of a document model rooted at Documento, whose nested
 * static types form a tree with Progetto, Prezzario and a set of directly attached types below the
 * root. The @XmlRegistry class holds no state. Each method only runs the no-argument constructor
 * of one type and returns the new object, so calls may come in any order and any number of times.
 * When a JAXB context is built from the package name, the runtime finds this class and learns the
 * bound types from the methods' return types.
 */
package xsd.six;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Each method name is create followed by the full nesting path of the returned type. For example,
 * Documento.Progetto.Contabilita.Sal gives createDocumentoProgettoContabilitaSal. Two nested types
 * with the same simple name under different parents would therefore still get distinct method
 * names.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The class has no fields, so the empty public constructor is all an instance needs, and one
     * factory can serve every call.
     */
    public ObjectFactory() {
    }

    /**
     * Root of the tree. Like every method here, it returns a fresh object on each call, never a
     * cached or shared one. It is never null, since the body is a plain new expression.
     */
    public Documento createDocumento() {
        return new Documento();
    }

    /**
     * Documento.Progetto is created without any Documento instance. This works only because the
     * nested types are static; an inner class would need outer.new, and this line would not
     * compile.
     */
    public Documento.Progetto createDocumentoProgetto() {
        return new Documento.Progetto();
    }

    /**
     * Each step down the path adds one segment to the method name: Progetto gives
     * createDocumentoProgetto, and adding Contabilita gives createDocumentoProgettoContabilita.
     */
    public Documento.Progetto.Contabilita createDocumentoProgettoContabilita() {
        return new Documento.Progetto.Contabilita();
    }

    /**
     * The returned objects are empty, and the factory sets no parent or child. Any link of a new
     * NotaContabile into its Contabilita is made elsewhere.
     */
    public Documento.Progetto.Contabilita.NotaContabile createDocumentoProgettoContabilitaNotaContabile() {
        return new Documento.Progetto.Contabilita.NotaContabile();
    }

    public Documento.Progetto.Contabilita.Fidejussione createDocumentoProgettoContabilitaFidejussione() {
        return new Documento.Progetto.Contabilita.Fidejussione();
    }

    public Documento.Progetto.Contabilita.Proroga createDocumentoProgettoContabilitaProroga() {
        return new Documento.Progetto.Contabilita.Proroga();
    }

    public Documento.Progetto.Contabilita.Sospensione createDocumentoProgettoContabilitaSospensione() {
        return new Documento.Progetto.Contabilita.Sospensione();
    }

    /**
     * Sal has eight direct nested types with factory methods in this file: ListaInEconomia,
     * CntLibrettoFerri, Certificato, CntRilevazione, StoricoRegistro and StoricoLibretto just
     * below, plus SalDescrizione and AttoDiSottomissione further down.
     */
    public Documento.Progetto.Contabilita.Sal createDocumentoProgettoContabilitaSal() {
        return new Documento.Progetto.Contabilita.Sal();
    }

    public Documento.Progetto.Contabilita.Sal.ListaInEconomia createDocumentoProgettoContabilitaSalListaInEconomia() {
        return new Documento.Progetto.Contabilita.Sal.ListaInEconomia();
    }

    /**
     * This type sits six segments deep, and the method name simply repeats the whole path after
     * create: Documento, Progetto, Contabilita, Sal, ListaInEconomia, CleRilevazione.
     */
    public Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione createDocumentoProgettoContabilitaSalListaInEconomiaCleRilevazione() {
        return new Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione();
    }

    public Documento.Progetto.Contabilita.Sal.CntLibrettoFerri createDocumentoProgettoContabilitaSalCntLibrettoFerri() {
        return new Documento.Progetto.Contabilita.Sal.CntLibrettoFerri();
    }

    /**
     * ClfMisura gets its own children, ClfCella and ClfCommento, in the second run of methods
     * further down. Declaration order carries no meaning, since reflection returns methods in no
     * fixed order.
     */
    public Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfMisura createDocumentoProgettoContabilitaSalCntLibrettoFerriClfMisura() {
        return new Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfMisura();
    }

    public Documento.Progetto.Contabilita.Sal.Certificato createDocumentoProgettoContabilitaSalCertificato() {
        return new Documento.Progetto.Contabilita.Sal.Certificato();
    }

    /**
     * Pagamento and Importo are sibling types under Certificato. Each has a description child
     * created later (PgmDescrizione, ImpDescrizione), and Importo also has ImpGrpValore.
     */
    public Documento.Progetto.Contabilita.Sal.Certificato.Pagamento createDocumentoProgettoContabilitaSalCertificatoPagamento() {
        return new Documento.Progetto.Contabilita.Sal.Certificato.Pagamento();
    }

    public Documento.Progetto.Contabilita.Sal.Certificato.Importo createDocumentoProgettoContabilitaSalCertificatoImporto() {
        return new Documento.Progetto.Contabilita.Sal.Certificato.Importo();
    }

    public Documento.Progetto.Contabilita.Sal.CntRilevazione createDocumentoProgettoContabilitaSalCntRilevazione() {
        return new Documento.Progetto.Contabilita.Sal.CntRilevazione();
    }

    /**
     * CntMisura, ClfMisura and PrvMisura are separate nested classes under different parents. Each
     * has its own Cella and Commento types, created further down.
     */
    public Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura createDocumentoProgettoContabilitaSalCntRilevazioneCntMisura() {
        return new Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura();
    }

    public Documento.Progetto.Contabilita.Sal.StoricoRegistro createDocumentoProgettoContabilitaSalStoricoRegistro() {
        return new Documento.Progetto.Contabilita.Sal.StoricoRegistro();
    }

    public Documento.Progetto.Contabilita.Sal.StoricoLibretto createDocumentoProgettoContabilitaSalStoricoLibretto() {
        return new Documento.Progetto.Contabilita.Sal.StoricoLibretto();
    }

    public Documento.Progetto.Contabilita.Registro createDocumentoProgettoContabilitaRegistro() {
        return new Documento.Progetto.Contabilita.Registro();
    }

    public Documento.Progetto.Contabilita.Libretto createDocumentoProgettoContabilitaLibretto() {
        return new Documento.Progetto.Contabilita.Libretto();
    }

    /**
     * Preventivo is a second branch under Progetto, beside Contabilita. Its deepest factory types,
     * such as PrmGrpValore and PrvCella, sit six segments down.
     */
    public Documento.Progetto.Preventivo createDocumentoProgettoPreventivo() {
        return new Documento.Progetto.Preventivo();
    }

    public Documento.Progetto.Preventivo.PrvSommaADisposizione createDocumentoProgettoPreventivoPrvSommaADisposizione() {
        return new Documento.Progetto.Preventivo.PrvSommaADisposizione();
    }

    public Documento.Progetto.Preventivo.PrvRilevazione createDocumentoProgettoPreventivoPrvRilevazione() {
        return new Documento.Progetto.Preventivo.PrvRilevazione();
    }

    /**
     * The path here is Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura, which gives a
     * five-segment method name.
     */
    public Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura createDocumentoProgettoPreventivoPrvRilevazionePrvMisura() {
        return new Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura();
    }

    /**
     * Prezzario is a direct child of Documento, beside Progetto. Its subtree is built by this run
     * and by the Prz, Prd, Nrm and other description methods later.
     */
    public Documento.Prezzario createDocumentoPrezzario() {
        return new Documento.Prezzario();
    }

    public Documento.Prezzario.Prodotto createDocumentoPrezzarioProdotto() {
        return new Documento.Prezzario.Prodotto();
    }

    /**
     * Analisi and Componente have factory methods only in this first run. Their one deeper child,
     * AcmDescrizione, comes near the end.
     */
    public Documento.Prezzario.Prodotto.Analisi createDocumentoPrezzarioProdottoAnalisi() {
        return new Documento.Prezzario.Prodotto.Analisi();
    }

    public Documento.Prezzario.Prodotto.Analisi.Componente createDocumentoPrezzarioProdottoAnalisiComponente() {
        return new Documento.Prezzario.Prodotto.Analisi.Componente();
    }

    public Documento.Prezzario.Prodotto.PrdQuotazione createDocumentoPrezzarioProdottoPrdQuotazione() {
        return new Documento.Prezzario.Prodotto.PrdQuotazione();
    }

    public Documento.Prezzario.Specie createDocumentoPrezzarioSpecie() {
        return new Documento.Prezzario.Specie();
    }

    public Documento.Prezzario.Normativa createDocumentoPrezzarioNormativa() {
        return new Documento.Prezzario.Normativa();
    }

    public Documento.Prezzario.ListaQuotazione createDocumentoPrezzarioListaQuotazione() {
        return new Documento.Prezzario.ListaQuotazione();
    }

    public Documento.Prezzario.AnalisiPercentuale createDocumentoPrezzarioAnalisiPercentuale() {
        return new Documento.Prezzario.AnalisiPercentuale();
    }

    public Documento.Prezzario.UnitaDiMisura createDocumentoPrezzarioUnitaDiMisura() {
        return new Documento.Prezzario.UnitaDiMisura();
    }

    /**
     * From here to Intestazione, the types hang directly off Documento, so their method names have
     * just two segments, for example createDocumentoSistema.
     */
    public Documento.ComposizioneAnalisi createDocumentoComposizioneAnalisi() {
        return new Documento.ComposizioneAnalisi();
    }

    public Documento.Sistema createDocumentoSistema() {
        return new Documento.Sistema();
    }

    public Documento.Gruppo createDocumentoGruppo() {
        return new Documento.Gruppo();
    }

    /**
     * GrpValore is itself a container. Its VlrDescrizione child is created near the end under a
     * four-segment name.
     */
    public Documento.Gruppo.GrpValore createDocumentoGruppoGrpValore() {
        return new Documento.Gruppo.GrpValore();
    }

    public Documento.Formula createDocumentoFormula() {
        return new Documento.Formula();
    }

    public Documento.Diametro createDocumentoDiametro() {
        return new Documento.Diametro();
    }

    public Documento.CategoriaSOA createDocumentoCategoriaSOA() {
        return new Documento.CategoriaSOA();
    }

    public Documento.MotivoDiSospensione createDocumentoMotivoDiSospensione() {
        return new Documento.MotivoDiSospensione();
    }

    public Documento.QuadroEconomico createDocumentoQuadroEconomico() {
        return new Documento.QuadroEconomico();
    }

    public Documento.Intestazione createDocumentoIntestazione() {
        return new Documento.Intestazione();
    }

    /**
     * A second run starts here and walks the same tree again for the nested types not covered
     * above, mostly description and GrpValore leaves. No method here returns a type already
     * produced by another method.
     */
    public Documento.Progetto.PrgDescrizione createDocumentoProgettoPrgDescrizione() {
        return new Documento.Progetto.PrgDescrizione();
    }

    public Documento.Progetto.PrgGrpValore createDocumentoProgettoPrgGrpValore() {
        return new Documento.Progetto.PrgGrpValore();
    }

    public Documento.Progetto.PrgPrezzario createDocumentoProgettoPrgPrezzario() {
        return new Documento.Progetto.PrgPrezzario();
    }

    public Documento.Progetto.DatiGenerali createDocumentoProgettoDatiGenerali() {
        return new Documento.Progetto.DatiGenerali();
    }

    public Documento.Progetto.Contabilita.CntGruppo createDocumentoProgettoContabilitaCntGruppo() {
        return new Documento.Progetto.Contabilita.CntGruppo();
    }

    public Documento.Progetto.Contabilita.Manodopera createDocumentoProgettoContabilitaManodopera() {
        return new Documento.Progetto.Contabilita.Manodopera();
    }

    /**
     * Across Contabilita, each record type such as NotaContabile has its own prefixed GrpValore or
     * description nested class, each with a separate factory method here.
     */
    public Documento.Progetto.Contabilita.NotaContabile.NtcGrpValore createDocumentoProgettoContabilitaNotaContabileNtcGrpValore() {
        return new Documento.Progetto.Contabilita.NotaContabile.NtcGrpValore();
    }

    public Documento.Progetto.Contabilita.NotaContabile.NtcDescrizione createDocumentoProgettoContabilitaNotaContabileNtcDescrizione() {
        return new Documento.Progetto.Contabilita.NotaContabile.NtcDescrizione();
    }

    public Documento.Progetto.Contabilita.Fidejussione.FdjDescrizione createDocumentoProgettoContabilitaFidejussioneFdjDescrizione() {
        return new Documento.Progetto.Contabilita.Fidejussione.FdjDescrizione();
    }

    public Documento.Progetto.Contabilita.Proroga.PraDescrizione createDocumentoProgettoContabilitaProrogaPraDescrizione() {
        return new Documento.Progetto.Contabilita.Proroga.PraDescrizione();
    }

    public Documento.Progetto.Contabilita.Sospensione.SspDescrizione createDocumentoProgettoContabilitaSospensioneSspDescrizione() {
        return new Documento.Progetto.Contabilita.Sospensione.SspDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.SalDescrizione createDocumentoProgettoContabilitaSalSalDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.SalDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.AttoDiSottomissione createDocumentoProgettoContabilitaSalAttoDiSottomissione() {
        return new Documento.Progetto.Contabilita.Sal.AttoDiSottomissione();
    }

    public Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleDescrizione createDocumentoProgettoContabilitaSalListaInEconomiaCleDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleGrpValore createDocumentoProgettoContabilitaSalListaInEconomiaCleGrpValore() {
        return new Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleGrpValore();
    }

    /**
     * This name has seven segments, the greatest depth of any type here, shared with ClfCella,
     * PgmDescrizione and CnmGrpValore:
     * Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione.ClrGrpValore.
     */
    public Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione.ClrGrpValore createDocumentoProgettoContabilitaSalListaInEconomiaCleRilevazioneClrGrpValore() {
        return new Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione.ClrGrpValore();
    }

    public Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione.ClrMisura createDocumentoProgettoContabilitaSalListaInEconomiaCleRilevazioneClrMisura() {
        return new Documento.Progetto.Contabilita.Sal.ListaInEconomia.CleRilevazione.ClrMisura();
    }

    public Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfGrpValore createDocumentoProgettoContabilitaSalCntLibrettoFerriClfGrpValore() {
        return new Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfGrpValore();
    }

    /**
     * Renaming or moving ClfCella means changing both the new expression and the method name. The
     * compiler flags the stale expression but not a stale method name.
     */
    public Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfMisura.ClfCella createDocumentoProgettoContabilitaSalCntLibrettoFerriClfMisuraClfCella() {
        return new Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfMisura.ClfCella();
    }

    public Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfMisura.ClfCommento createDocumentoProgettoContabilitaSalCntLibrettoFerriClfMisuraClfCommento() {
        return new Documento.Progetto.Contabilita.Sal.CntLibrettoFerri.ClfMisura.ClfCommento();
    }

    public Documento.Progetto.Contabilita.Sal.Certificato.CrtDescrizione createDocumentoProgettoContabilitaSalCertificatoCrtDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.Certificato.CrtDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.Certificato.Pagamento.PgmDescrizione createDocumentoProgettoContabilitaSalCertificatoPagamentoPgmDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.Certificato.Pagamento.PgmDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.Certificato.Importo.ImpGrpValore createDocumentoProgettoContabilitaSalCertificatoImportoImpGrpValore() {
        return new Documento.Progetto.Contabilita.Sal.Certificato.Importo.ImpGrpValore();
    }

    public Documento.Progetto.Contabilita.Sal.Certificato.Importo.ImpDescrizione createDocumentoProgettoContabilitaSalCertificatoImportoImpDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.Certificato.Importo.ImpDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.CntRilevazione.CrlGrpValore createDocumentoProgettoContabilitaSalCntRilevazioneCrlGrpValore() {
        return new Documento.Progetto.Contabilita.Sal.CntRilevazione.CrlGrpValore();
    }

    public Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura.CnmGrpValore createDocumentoProgettoContabilitaSalCntRilevazioneCntMisuraCnmGrpValore() {
        return new Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura.CnmGrpValore();
    }

    /**
     * CntCella and CntCommento sit under CntMisura the way ClfCella and ClfCommento sit under
     * ClfMisura. Keep their method names in step with the nested path when adding siblings.
     */
    public Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura.CntCella createDocumentoProgettoContabilitaSalCntRilevazioneCntMisuraCntCella() {
        return new Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura.CntCella();
    }

    public Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura.CntCommento createDocumentoProgettoContabilitaSalCntRilevazioneCntMisuraCntCommento() {
        return new Documento.Progetto.Contabilita.Sal.CntRilevazione.CntMisura.CntCommento();
    }

    public Documento.Progetto.Contabilita.Sal.StoricoRegistro.SrgDescrizione createDocumentoProgettoContabilitaSalStoricoRegistroSrgDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.StoricoRegistro.SrgDescrizione();
    }

    public Documento.Progetto.Contabilita.Sal.StoricoLibretto.SlbDescrizione createDocumentoProgettoContabilitaSalStoricoLibrettoSlbDescrizione() {
        return new Documento.Progetto.Contabilita.Sal.StoricoLibretto.SlbDescrizione();
    }

    public Documento.Progetto.Contabilita.Registro.RgtGrpValore createDocumentoProgettoContabilitaRegistroRgtGrpValore() {
        return new Documento.Progetto.Contabilita.Registro.RgtGrpValore();
    }

    public Documento.Progetto.Contabilita.Registro.RgtDescrizione createDocumentoProgettoContabilitaRegistroRgtDescrizione() {
        return new Documento.Progetto.Contabilita.Registro.RgtDescrizione();
    }

    public Documento.Progetto.Contabilita.Libretto.LbtGrpValore createDocumentoProgettoContabilitaLibrettoLbtGrpValore() {
        return new Documento.Progetto.Contabilita.Libretto.LbtGrpValore();
    }

    public Documento.Progetto.Contabilita.Libretto.LbtDescrizione createDocumentoProgettoContabilitaLibrettoLbtDescrizione() {
        return new Documento.Progetto.Contabilita.Libretto.LbtDescrizione();
    }

    public Documento.Progetto.Preventivo.PrvDescrizione createDocumentoProgettoPreventivoPrvDescrizione() {
        return new Documento.Progetto.Preventivo.PrvDescrizione();
    }

    public Documento.Progetto.Preventivo.PrvGruppo createDocumentoProgettoPreventivoPrvGruppo() {
        return new Documento.Progetto.Preventivo.PrvGruppo();
    }

    /**
     * PrvSommaADisposizione has its own PrsDescrizione and PrsGrpValore, whose prefix differs from
     * the Prv prefix used by its parent Preventivo.
     */
    public Documento.Progetto.Preventivo.PrvSommaADisposizione.PrsDescrizione createDocumentoProgettoPreventivoPrvSommaADisposizionePrsDescrizione() {
        return new Documento.Progetto.Preventivo.PrvSommaADisposizione.PrsDescrizione();
    }

    public Documento.Progetto.Preventivo.PrvSommaADisposizione.PrsGrpValore createDocumentoProgettoPreventivoPrvSommaADisposizionePrsGrpValore() {
        return new Documento.Progetto.Preventivo.PrvSommaADisposizione.PrsGrpValore();
    }

    public Documento.Progetto.Preventivo.PrvRilevazione.PrvGrpValore createDocumentoProgettoPreventivoPrvRilevazionePrvGrpValore() {
        return new Documento.Progetto.Preventivo.PrvRilevazione.PrvGrpValore();
    }

    /**
     * The declared return type is checked at compile time against the new expression. A nested
     * class without an accessible no-argument constructor therefore breaks this file rather than
     * failing at run time.
     */
    public Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrmGrpValore createDocumentoProgettoPreventivoPrvRilevazionePrvMisuraPrmGrpValore() {
        return new Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrmGrpValore();
    }

    public Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCella createDocumentoProgettoPreventivoPrvRilevazionePrvMisuraPrvCella() {
        return new Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCella();
    }

    public Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCommento createDocumentoProgettoPreventivoPrvRilevazionePrvMisuraPrvCommento() {
        return new Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCommento();
    }

    public Documento.Prezzario.PrzDescrizione createDocumentoPrezzarioPrzDescrizione() {
        return new Documento.Prezzario.PrzDescrizione();
    }

    public Documento.Prezzario.NrmGruppo createDocumentoPrezzarioNrmGruppo() {
        return new Documento.Prezzario.NrmGruppo();
    }

    public Documento.Prezzario.PrzGruppo createDocumentoPrezzarioPrzGruppo() {
        return new Documento.Prezzario.PrzGruppo();
    }

    public Documento.Prezzario.PrzGrpValore createDocumentoPrezzarioPrzGrpValore() {
        return new Documento.Prezzario.PrzGrpValore();
    }

    public Documento.Prezzario.Prodotto.PrdDescrizione createDocumentoPrezzarioProdottoPrdDescrizione() {
        return new Documento.Prezzario.Prodotto.PrdDescrizione();
    }

    public Documento.Prezzario.Prodotto.PrdGrpValore createDocumentoPrezzarioProdottoPrdGrpValore() {
        return new Documento.Prezzario.Prodotto.PrdGrpValore();
    }

    public Documento.Prezzario.Prodotto.PrdNormativa createDocumentoPrezzarioProdottoPrdNormativa() {
        return new Documento.Prezzario.Prodotto.PrdNormativa();
    }

    /**
     * AcmDescrizione sits under Prezzario, Prodotto, Analisi and Componente, which gives a
     * six-segment name after create.
     */
    public Documento.Prezzario.Prodotto.Analisi.Componente.AcmDescrizione createDocumentoPrezzarioProdottoAnalisiComponenteAcmDescrizione() {
        return new Documento.Prezzario.Prodotto.Analisi.Componente.AcmDescrizione();
    }

    public Documento.Prezzario.Prodotto.PrdQuotazione.PrqGrpValore createDocumentoPrezzarioProdottoPrdQuotazionePrqGrpValore() {
        return new Documento.Prezzario.Prodotto.PrdQuotazione.PrqGrpValore();
    }

    public Documento.Prezzario.Specie.SpcDescrizione createDocumentoPrezzarioSpecieSpcDescrizione() {
        return new Documento.Prezzario.Specie.SpcDescrizione();
    }

    public Documento.Prezzario.Normativa.NrmGrpValore createDocumentoPrezzarioNormativaNrmGrpValore() {
        return new Documento.Prezzario.Normativa.NrmGrpValore();
    }

    public Documento.Prezzario.Normativa.NrmDescrizione createDocumentoPrezzarioNormativaNrmDescrizione() {
        return new Documento.Prezzario.Normativa.NrmDescrizione();
    }

    public Documento.Prezzario.ListaQuotazione.LqtDescrizione createDocumentoPrezzarioListaQuotazioneLqtDescrizione() {
        return new Documento.Prezzario.ListaQuotazione.LqtDescrizione();
    }

    public Documento.Prezzario.AnalisiPercentuale.AprDescrizione createDocumentoPrezzarioAnalisiPercentualeAprDescrizione() {
        return new Documento.Prezzario.AnalisiPercentuale.AprDescrizione();
    }

    public Documento.Prezzario.UnitaDiMisura.UdmDescrizione createDocumentoPrezzarioUnitaDiMisuraUdmDescrizione() {
        return new Documento.Prezzario.UnitaDiMisura.UdmDescrizione();
    }

    /**
     * The remaining methods cover the description and parameter children of the two-segment types
     * created in the first run, such as ComposizioneAnalisi and Sistema.
     */
    public Documento.ComposizioneAnalisi.CmaDescrizione createDocumentoComposizioneAnalisiCmaDescrizione() {
        return new Documento.ComposizioneAnalisi.CmaDescrizione();
    }

    public Documento.Sistema.SisGruppo createDocumentoSistemaSisGruppo() {
        return new Documento.Sistema.SisGruppo();
    }

    public Documento.Gruppo.GrpDescrizione createDocumentoGruppoGrpDescrizione() {
        return new Documento.Gruppo.GrpDescrizione();
    }

    /**
     * Four segments: Documento, Gruppo, GrpValore, VlrDescrizione. This is the only type here
     * nested below GrpValore.
     */
    public Documento.Gruppo.GrpValore.VlrDescrizione createDocumentoGruppoGrpValoreVlrDescrizione() {
        return new Documento.Gruppo.GrpValore.VlrDescrizione();
    }

    /**
     * Formula is the only directly attached type here with a parameter class, FrmParametro,
     * alongside its FrmGrpValore.
     */
    public Documento.Formula.FrmParametro createDocumentoFormulaFrmParametro() {
        return new Documento.Formula.FrmParametro();
    }

    public Documento.Formula.FrmGrpValore createDocumentoFormulaFrmGrpValore() {
        return new Documento.Formula.FrmGrpValore();
    }

    public Documento.Diametro.DmtDescrizione createDocumentoDiametroDmtDescrizione() {
        return new Documento.Diametro.DmtDescrizione();
    }

    public Documento.CategoriaSOA.SoaDescrizione createDocumentoCategoriaSOASoaDescrizione() {
        return new Documento.CategoriaSOA.SoaDescrizione();
    }

    public Documento.MotivoDiSospensione.MtsDescrizione createDocumentoMotivoDiSospensioneMtsDescrizione() {
        return new Documento.MotivoDiSospensione.MtsDescrizione();
    }

    /**
     * This is the last factory method. A new nested type added under Documento needs a matching
     * method here for JAXB to learn it through this factory when the context is built from the
     * package.
     */
    public Documento.QuadroEconomico.QdeDescrizione createDocumentoQuadroEconomicoQdeDescrizione() {
        return new Documento.QuadroEconomico.QdeDescrizione();
    }
}
