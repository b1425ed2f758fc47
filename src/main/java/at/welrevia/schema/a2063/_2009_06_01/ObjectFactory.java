/*
 * Serves as the JAXB registry for the package's schema namespace. A JAXBContext built on the
 * package reads this class: the return types of the create methods tell it which classes to bind,
 * and the @XmlElementDecl methods declare elements that exist only inside a given parent class.
 * The no-argument methods build empty objects for callers who assemble a document tree by hand.
 * The JAXBElement methods wrap a value with an element name, a declared type and a scope, so one
 * local name can carry different value types under different parents. The static QName constants
 * are the only shared state, and several methods reuse the same constant.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import javax.xml.namespace.QName;

/**
 * Without this annotation JAXB does not treat the class as a registry, so none of the scoped
 * element declarations below would be picked up when a context is built from the package.
 */
@XmlRegistry
public class ObjectFactory
{
	private static final QName _EkElementEigenschaftenTypeElementaufbauTextzeile_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "textzeile"); 
	/**
	 * Used only for the Elementaufbau scope, where it sits beside textzeile. That parent's content
	 * therefore mixes plain String lines with Komponente objects, and the element name tells them
	 * apart.
	 */
	private static final QName _EkElementEigenschaftenTypeElementaufbauKomponente_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "komponente"); 
	/**
	 * Shared by the MebeMengenberechnungType and MebeHilfsberechnungenType scopes. In both it
	 * carries a String passed through NormalizedStringAdapter.
	 */
	private static final QName _MebeMengenberechnungTypeK_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "k"); 
	/**
	 * Reused under Formel171.Breiten with FormelwertType as the value type instead of
	 * MebeFormelergebnisType. The QName alone does not fix the Java type; the scope class decides
	 * which declaration applies.
	 */
	private static final QName _MebeMengenberechnungTypeA_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "a"); 
	/**
	 * Only MebeMengenberechnungType uses this name, and it carries MebeTeilergebnisType. The a and
	 * h names in the same scope both carry MebeFormelergebnisType.
	 */
	private static final QName _MebeMengenberechnungTypeT_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "t"); 
	/**
	 * Lower-case h. QName equality compares the local part case-sensitively, so this is a separate
	 * element from the upper-case H used under Formel174.Stationen.
	 */
	private static final QName _MebeMengenberechnungTypeH_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "h"); 
	/**
	 * Despite its name, this constant backs br in seven scopes: OntextMemoType, OntextTdType,
	 * OntextPType, OntextLiType, OntextBlkHeadType, OntextInlPresType and OntextLueckeType.
	 * Constant names follow the first scope that declared them, and reuse happens by value.
	 */
	private static final QName _OntextMemoTypeBr_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "br"); 
	/**
	 * This constant and the seven after it are scoped only to LvPosnrRefType. Every one of them is
	 * a String passed through CollapsedStringAdapter, so surrounding and repeated whitespace in
	 * these values is not kept on unmarshal.
	 */
	private static final QName _LvPosnrRefTypeHg_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "hg"); 
	private static final QName _LvPosnrRefTypeOg_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "og"); 
	private static final QName _LvPosnrRefTypeLg_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "lg"); 
	private static final QName _LvPosnrRefTypeUlg_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "ulg"); 
	private static final QName _LvPosnrRefTypeGtnr_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "gtnr"); 
	private static final QName _LvPosnrRefTypeFtnr_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "ftnr"); 
	private static final QName _LvPosnrRefTypeMfv_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "mfv"); 
	/**
	 * Lower-case nr. It stays distinct from the capitalised Nr under Formel390 even though both
	 * sit in the same namespace.
	 */
	private static final QName _LvPosnrRefTypeNr_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "nr"); 
	/**
	 * The h1 to table constants are shared by the OntextTextType, OntextTdType and OntextLiType
	 * scopes. In each of those scopes they map to the same value types, so a table cell or list
	 * item can hold the same block content as top-level text.
	 */
	private static final QName _OntextTextTypeH1_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "h1"); 
	private static final QName _OntextTextTypeH2_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "h2"); 
	private static final QName _OntextTextTypeH3_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "h3"); 
	private static final QName _OntextTextTypeUl_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "ul"); 
	private static final QName _OntextTextTypeOl_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "ol"); 
	private static final QName _OntextTextTypeP_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "p"); 
	private static final QName _OntextTextTypeTable_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "table"); 
	/**
	 * The tt, i, b, sub, sup and u constants carry OntextInlPresType in every Ontext scope that
	 * uses them. al and bl carry OntextLueckeType.
	 */
	private static final QName _OntextTdTypeTt_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "tt"); 
	private static final QName _OntextTdTypeI_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "i"); 
	/**
	 * Besides the inline-text scopes, b is reused for Formel174.Stationen, Formel173.Stationen and
	 * Formel171.Breiten, where its value is a FormelwertType.
	 */
	private static final QName _OntextTdTypeB_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "b"); 
	private static final QName _OntextTdTypeSub_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "sub"); 
	private static final QName _OntextTdTypeSup_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "sup"); 
	private static final QName _OntextTdTypeU_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "u"); 
	private static final QName _OntextTdTypeAl_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "al"); 
	private static final QName _OntextTdTypeBl_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "bl"); 
	/**
	 * x and y are reused across the Punkte classes of Formel520, Formel404, Formel136, Formel129
	 * and Formel126, and also under Formel127.Grundflue4che. In every one of those scopes they
	 * carry FormelwertType.
	 */
	private static final QName _Formel520PunkteX_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "x"); 
	private static final QName _Formel520PunkteY_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "y"); 
	/**
	 * Capitalised names such as Nr, Typ, Azimut and Zenit appear only under Formel390. Writing
	 * them in lower case would produce different QNames that no declaration here matches.
	 */
	private static final QName _Formel390Nr_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Nr"); 
	private static final QName _Formel390Typ_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Typ"); 
	private static final QName _Formel390R_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "r"); 
	private static final QName _Formel390Azimut_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Azimut"); 
	private static final QName _Formel390Zenit_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Zenit"); 
	/**
	 * Shared by both Stationen classes, those of Formel174 and Formel173. Only the Formel174 one
	 * also declares H.
	 */
	private static final QName _Formel174StationenS_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "s"); 
	/**
	 * Upper-case H, separate from the lower-case h constant used by the Mebe scopes.
	 */
	private static final QName _Formel174StationenH_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "H"); 
	/**
	 * Kj1 to Kj3 are declared only for Formel136.Prismen, each carrying FormelwertType.
	 */
	private static final QName _Formel136PrismenKj1_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Kj1"); 
	private static final QName _Formel136PrismenKj2_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Kj2"); 
	private static final QName _Formel136PrismenKj3_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "Kj3"); 
	/**
	 * z is declared only under Formel136.Punkte, so that is the only Punkte scope here that
	 * accepts a third coordinate.
	 */
	private static final QName _Formel136PunkteZ_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "z"); 
	private static final QName _Formel127KantenK1_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "K1"); 
	/**
	 * The local name keeps its trailing underscore even though the factory method that uses it is
	 * named createFormel127KantenK. When searching, go by the QName text and not by the method
	 * name.
	 */
	private static final QName _Formel127KantenK_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "K_"); 
	/**
	 * x_ and y_ are distinct from x and y. Formel127.Deckflue4che declares the underscored pair,
	 * while Formel127.Grundflue4che declares the plain pair.
	 */
	private static final QName _Formel127DeckflächeX_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "x_"); 
	private static final QName _Formel127DeckflächeY_QNAME = new QName ("http://www.welrevia.at/schema/A2063/2009-06-01", "y_"); 
	/**
	 * JAXB instantiates the registry by reflection, so this public no-argument constructor has to
	 * stay. It sets no state, because the only fields are static constants that are initialised
	 * when the class loads.
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Every no-argument create method in this class is a single constructor call. Each call yields
	 * a distinct object with default field values; nothing is cached, validated or attached to a
	 * parent, so the caller has to link the result into the tree.
	 */
	public Onlb createOnlb()
	{
		// Onlb, Onlv and Onre are the outermost classes whose nested types this factory reaches,
		// each through several levels of nesting.
		return new Onlb();
	}

	public Onlv createOnlv()
	{
		return new Onlv();
	}

	public Onre createOnre()
	{
		return new Onre();
	}

	/**
	 * EkElementEigenschaftenType has three nested classes created next: Elementaufbau,
	 * Katalogzuordnungen and Grafiklinks. Their own children (Komponente, Katalogzuordnung,
	 * Grafiklink) are created much further down. The order of methods in this file does not follow
	 * the nesting.
	 */
	public EkElementEigenschaftenType createEkElementEigenschaftenType()
	{
		return new EkElementEigenschaftenType();
	}

	/**
	 * `new EkElementEigenschaftenType.Elementaufbau()` compiles without an enclosing instance, so
	 * every nested class built this way is a static nested class. The same holds for every
	 * qualified name constructed in this file.
	 */
	public EkElementEigenschaftenType.Elementaufbau createEkElementEigenschaftenTypeElementaufbau()
	{
		// The returned Elementaufbau is the scope for the textzeile and komponente JAXBElement
		// methods near the end of the file. That is the only way to produce the wrappers its mixed
		// content holds.
		return new EkElementEigenschaftenType.Elementaufbau();
	}

	public EkElementEigenschaftenType.Katalogzuordnungen createEkElementEigenschaftenTypeKatalogzuordnungen()
	{
		return new EkElementEigenschaftenType.Katalogzuordnungen();
	}

	public EkElementEigenschaftenType.Grafiklinks createEkElementEigenschaftenTypeGrafiklinks()
	{
		return new EkElementEigenschaftenType.Grafiklinks();
	}

	public EkElementgruppeEigenschaftenType createEkElementgruppeEigenschaftenType()
	{
		return new EkElementgruppeEigenschaftenType();
	}

	/**
	 * This is the group counterpart to Elementaufbau. Its Referenz child is created later, and no
	 * scoped JAXBElement declarations target it.
	 */
	public EkElementgruppeEigenschaftenType.Elementgruppenaufbau createEkElementgruppeEigenschaftenTypeElementgruppenaufbau()
	{
		return new EkElementgruppeEigenschaftenType.Elementgruppenaufbau();
	}

	public LvWvbPosType createLvWvbPosType()
	{
		return new LvWvbPosType();
	}

	/**
	 * Berechnetemengen has two children: Jeakz, created just below, and Gesamt, created far later.
	 * Jeakz in turn contains Akz, created near the Gesamt method.
	 */
	public LvWvbPosType.Berechnetemengen createLvWvbPosTypeBerechnetemengen()
	{
		return new LvWvbPosType.Berechnetemengen();
	}

	public LvWvbPosType.Berechnetemengen.Jeakz createLvWvbPosTypeBerechnetemengenJeakz()
	{
		return new LvWvbPosType.Berechnetemengen.Jeakz();
	}

	public GesamtsummeType createGesamtsummeType()
	{
		return new GesamtsummeType();
	}

	/**
	 * GesamtsummeType.Ustanteile and Onre.Einzelrechnung.Rechnungsbetraege.Ustanteile share a
	 * simple name but are separate classes. Each has its own Ustanteil child and its own create
	 * method, so the full outer path decides which one is returned.
	 */
	public GesamtsummeType.Ustanteile createGesamtsummeTypeUstanteile()
	{
		return new GesamtsummeType.Ustanteile();
	}

	public IndexwarenkorbzuordnungType createIndexwarenkorbzuordnungType()
	{
		return new IndexwarenkorbzuordnungType();
	}

	/**
	 * PzzvType has four nested children (Normalposition, NormalpositionEinerVariante,
	 * Wahlposition, Eventualposition), all created in the later block of child factories.
	 */
	public PzzvType createPzzvType()
	{
		return new PzzvType();
	}

	public PreisanteilmodellType createPreisanteilmodellType()
	{
		return new PreisanteilmodellType();
	}

	public PreisanteilmodellType.Preisanteile createPreisanteilmodellTypePreisanteile()
	{
		return new PreisanteilmodellType.Preisanteile();
	}

	/**
	 * KontaktType.Person is created further down. The separate top-level KontaktPersonType near
	 * the Kontakt group is a different class.
	 */
	public KontaktType createKontaktType()
	{
		return new KontaktType();
	}

	/**
	 * The FormelNNN classes created here are the ones with nested classes: points, segments,
	 * widths, stations, prisms and faces. Their scoped coordinate elements are declared near the
	 * end of the file, after the nested classes are created.
	 */
	public Formel520 createFormel520()
	{
		return new Formel520();
	}

	public Formel404 createFormel404()
	{
		return new Formel404();
	}

	public Formel380 createFormel380()
	{
		return new Formel380();
	}

	public Formel201 createFormel201()
	{
		return new Formel201();
	}

	public Formel191 createFormel191()
	{
		return new Formel191();
	}

	public Formel181 createFormel181()
	{
		return new Formel181();
	}

	/**
	 * Formel174 and Formel173 both have a nested Stationen class, but these are two separate
	 * classes. The scoped declarations differ: Formel174.Stationen accepts b, s and H, while
	 * Formel173.Stationen accepts only b and s.
	 */
	public Formel174 createFormel174()
	{
		return new Formel174();
	}

	public Formel173 createFormel173()
	{
		return new Formel173();
	}

	public Formel171 createFormel171()
	{
		return new Formel171();
	}

	public Formel161 createFormel161()
	{
		return new Formel161();
	}

	public Formel151 createFormel151()
	{
		return new Formel151();
	}

	/**
	 * Formel136 is the one formula class here with two nested classes, Punkte and Prismen, that
	 * both have scoped elements. Its Punkte is also the only one that accepts z.
	 */
	public Formel136 createFormel136()
	{
		return new Formel136();
	}

	public Formel129 createFormel129()
	{
		return new Formel129();
	}

	/**
	 * Formel127 has three nested classes (Grundflue4che, Deckflue4che and Kanten), and each has
	 * its own set of scoped elements below.
	 */
	public Formel127 createFormel127()
	{
		return new Formel127();
	}

	public Formel126 createFormel126()
	{
		return new Formel126();
	}

	/**
	 * The chain starting here descends up to eight levels under Onre.Einzelrechnung. Each create
	 * method returns only the named level, so a caller building a full path must call one method
	 * per level and link every result to its parent.
	 */
	public Onre.Einzelrechnung createOnreEinzelrechnung()
	{
		return new Onre.Einzelrechnung();
	}

	/**
	 * Rechnungsbetraege holds several Gliederung variants created below: GliederungPosfrei,
	 * GliederungLg, GliederungOg and GliederungHg. Each has its own nested list classes.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege createOnreEinzelrechnungRechnungsbetraege()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.Ustanteile createOnreEinzelrechnungRechnungsbetraegeUstanteile()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.Ustanteile();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei createOnreEinzelrechnungRechnungsbetraegeGliederungPosfrei()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei();
	}

	/**
	 * Preisumrechnung's child Rechnungsteilbetrag is created much later, in the block of deepest
	 * children.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Preisumrechnung createOnreEinzelrechnungRechnungsbetraegeGliederungPosfreiPreisumrechnung()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Preisumrechnung();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen createOnreEinzelrechnungRechnungsbetraegeGliederungPosfreiPositionen()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen();
	}

	/**
	 * Position is nested three levels under GliederungPosfrei. Its Positionsergebnis and the Menge
	 * inside that come next and near the end, respectively.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position createOnreEinzelrechnungRechnungsbetraegeGliederungPosfreiPositionenPosition()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis createOnreEinzelrechnungRechnungsbetraegeGliederungPosfreiPositionenPositionPositionsergebnis()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg createOnreEinzelrechnungRechnungsbetraegeGliederungLg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg();
	}

	/**
	 * The LgListe, Lg, UlgListe, Ulg, Positionen and Grundtextnr levels here repeat, by simple
	 * name, the chains under Onlv.ZusatzangebotsLv and Onlb. They are still separate classes, so
	 * an object from one chain is not a value of the matching class in another.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListe()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLgUlgListe()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLgUlgListeUlg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLgUlgListeUlgPositionen()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen();
	}

	/**
	 * Grundtextnr's two children, Ungeteilteposition and Folgeposition, are created in the late
	 * block of child factories, one for each of the three parallel chains.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLgUlgListeUlgPositionenGrundtextnr()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungOg createOnreEinzelrechnungRechnungsbetraegeGliederungOg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungOg();
	}

	/**
	 * OgListe and HgListe each have one element class (Og, Hg) whose create method comes later.
	 * These letter names are used here as they stand.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungOg.OgListe createOnreEinzelrechnungRechnungsbetraegeGliederungOgOgListe()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungOg.OgListe();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungHg createOnreEinzelrechnungRechnungsbetraegeGliederungHg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungHg();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungHg.HgListe createOnreEinzelrechnungRechnungsbetraegeGliederungHgHgListe()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungHg.HgListe();
	}

	/**
	 * Mengenberechnung has one nested child, Ambl, which is created further down.
	 */
	public Onre.Einzelrechnung.Mengenberechnung createOnreEinzelrechnungMengenberechnung()
	{
		return new Onre.Einzelrechnung.Mengenberechnung();
	}

	/**
	 * Teilschlussrechnung.Abgrenzung has three nested children, Lvposition, Akz and Lz, all
	 * created in the late block.
	 */
	public Onre.Teilschlussrechnung createOnreTeilschlussrechnung()
	{
		return new Onre.Teilschlussrechnung();
	}

	public Onre.Teilschlussrechnung.Abgrenzung createOnreTeilschlussrechnungAbgrenzung()
	{
		return new Onre.Teilschlussrechnung.Abgrenzung();
	}

	/**
	 * Umrechnungsprozentsaetze nests Pp, then Leistungsteile, then Leistungsteil. That
	 * Leistungsteil is a separate class from Onlv.Leistungsteiltabelle.Leistungsteil.
	 */
	public Onre.Umrechnungsprozentsaetze createOnreUmrechnungsprozentsaetze()
	{
		return new Onre.Umrechnungsprozentsaetze();
	}

	public Onre.Umrechnungsprozentsaetze.Pp createOnreUmrechnungsprozentsaetzePp()
	{
		return new Onre.Umrechnungsprozentsaetze.Pp();
	}

	public Onre.Umrechnungsprozentsaetze.Pp.Leistungsteile createOnreUmrechnungsprozentsaetzePpLeistungsteile()
	{
		return new Onre.Umrechnungsprozentsaetze.Pp.Leistungsteile();
	}

	/**
	 * The ZusatzangebotsLv subtree mirrors the Gliederung layout of
	 * Onre.Einzelrechnung.Rechnungsbetraege, but has no Preisumrechnung and no Positionsergebnis.
	 * Instead it adds Teilangebotssummen and Variantenzusammenstellungstabelle.
	 */
	public Onlv.ZusatzangebotsLv createOnlvZusatzangebotsLv()
	{
		return new Onlv.ZusatzangebotsLv();
	}

	public Onlv.ZusatzangebotsLv.Teilangebotssummen createOnlvZusatzangebotsLvTeilangebotssummen()
	{
		return new Onlv.ZusatzangebotsLv.Teilangebotssummen();
	}

	public Onlv.ZusatzangebotsLv.Teilangebotssummen.Teilangebot createOnlvZusatzangebotsLvTeilangebotssummenTeilangebot()
	{
		return new Onlv.ZusatzangebotsLv.Teilangebotssummen.Teilangebot();
	}

	/**
	 * This nested class and Variantenzusammenstellungstabelle further down share the word
	 * Variantenzusammenstellung but are separate classes. Summevariantenzusammenstellung belongs
	 * to this one, while Zuordnungen and Zuordnung belong to the table.
	 */
	public Onlv.ZusatzangebotsLv.Teilangebotssummen.Teilangebot.Variantenzusammenstellungen createOnlvZusatzangebotsLvTeilangebotssummenTeilangebotVariantenzusammenstellungen()
	{
		return new Onlv.ZusatzangebotsLv.Teilangebotssummen.Teilangebot.Variantenzusammenstellungen();
	}

	public Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle createOnlvZusatzangebotsLvVariantenzusammenstellungstabelle()
	{
		return new Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle();
	}

	public Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle.Variantenzusammenstellung createOnlvZusatzangebotsLvVariantenzusammenstellungstabelleVariantenzusammenstellung()
	{
		return new Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle.Variantenzusammenstellung();
	}

	public Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle.Variantenzusammenstellung.Zuordnungen createOnlvZusatzangebotsLvVariantenzusammenstellungstabelleVariantenzusammenstellungZuordnungen()
	{
		return new Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle.Variantenzusammenstellung.Zuordnungen();
	}

	public Onlv.ZusatzangebotsLv.GliederungPosfrei createOnlvZusatzangebotsLvGliederungPosfrei()
	{
		return new Onlv.ZusatzangebotsLv.GliederungPosfrei();
	}

	/**
	 * Here Positionen sits directly under GliederungPosfrei, with Position created later. In the
	 * Onre chain, Position has an additional Positionsergebnis level that this chain lacks.
	 */
	public Onlv.ZusatzangebotsLv.GliederungPosfrei.Positionen createOnlvZusatzangebotsLvGliederungPosfreiPositionen()
	{
		return new Onlv.ZusatzangebotsLv.GliederungPosfrei.Positionen();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg createOnlvZusatzangebotsLvGliederungLg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe createOnlvZusatzangebotsLvGliederungLgLgListe()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg createOnlvZusatzangebotsLvGliederungLgLgListeLg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe createOnlvZusatzangebotsLvGliederungLgLgListeLgUlgListe()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg createOnlvZusatzangebotsLvGliederungLgLgListeLgUlgListeUlg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen createOnlvZusatzangebotsLvGliederungLgLgListeLgUlgListeUlgPositionen()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr createOnlvZusatzangebotsLvGliederungLgLgListeLgUlgListeUlgPositionenGrundtextnr()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr();
	}

	public Onlv.ZusatzangebotsLv.GliederungOg createOnlvZusatzangebotsLvGliederungOg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungOg();
	}

	public Onlv.ZusatzangebotsLv.GliederungOg.OgListe createOnlvZusatzangebotsLvGliederungOgOgListe()
	{
		return new Onlv.ZusatzangebotsLv.GliederungOg.OgListe();
	}

	public Onlv.ZusatzangebotsLv.GliederungHg createOnlvZusatzangebotsLvGliederungHg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungHg();
	}

	public Onlv.ZusatzangebotsLv.GliederungHg.HgListe createOnlvZusatzangebotsLvGliederungHgHgListe()
	{
		return new Onlv.ZusatzangebotsLv.GliederungHg.HgListe();
	}

	/**
	 * Zugelassenenachlaesse, Akztabelle and Leistungsteiltabelle each have one nested child
	 * (Hierarchiestufen, Akzelement, Leistungsteil) that is created in the late block.
	 */
	public Onlv.Zugelassenenachlaesse createOnlvZugelassenenachlaesse()
	{
		return new Onlv.Zugelassenenachlaesse();
	}

	public Onlv.Akztabelle createOnlvAkztabelle()
	{
		return new Onlv.Akztabelle();
	}

	public Onlv.Leistungsteiltabelle createOnlvLeistungsteiltabelle()
	{
		return new Onlv.Leistungsteiltabelle();
	}

	/**
	 * Under Onlb the Lg list hangs directly off the root, with no Gliederung wrapper, so this
	 * chain is one level shallower than the Onlv and Onre ones.
	 */
	public Onlb.LgListe createOnlbLgListe()
	{
		return new Onlb.LgListe();
	}

	public Onlb.LgListe.Lg createOnlbLgListeLg()
	{
		return new Onlb.LgListe.Lg();
	}

	public Onlb.LgListe.Lg.UlgListe createOnlbLgListeLgUlgListe()
	{
		return new Onlb.LgListe.Lg.UlgListe();
	}

	public Onlb.LgListe.Lg.UlgListe.Ulg createOnlbLgListeLgUlgListeUlg()
	{
		return new Onlb.LgListe.Lg.UlgListe.Ulg();
	}

	public Onlb.LgListe.Lg.UlgListe.Ulg.Positionen createOnlbLgListeLgUlgListeUlgPositionen()
	{
		return new Onlb.LgListe.Lg.UlgListe.Ulg.Positionen();
	}

	public Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr createOnlbLgListeLgUlgListeUlgPositionenGrundtextnr()
	{
		return new Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr();
	}

	public Onlb.Metadaten createOnlbMetadaten()
	{
		return new Onlb.Metadaten();
	}

	/**
	 * LbKenndatenType is a top-level class even though its factory sits among the Onlb nested
	 * ones. Read the qualified name, not the position in the file, to see the nesting.
	 */
	public LbKenndatenType createLbKenndatenType()
	{
		return new LbKenndatenType();
	}

	public Onlb.Grafiktabelle createOnlbGrafiktabelle()
	{
		return new Onlb.Grafiktabelle();
	}

	public LbSvbType createLbSvbType()
	{
		return new LbSvbType();
	}

	public MebeHilfsberechnungenType createMebeHilfsberechnungenType()
	{
		return new MebeHilfsberechnungenType();
	}

	/**
	 * The Onlv nested classes from EntwurfsLv through AbrechnungsLv are siblings at one level with
	 * no nested children shown here. Their Kenndaten counterparts are the LvKenndaten types
	 * created later.
	 */
	public Onlv.EntwurfsLv createOnlvEntwurfsLv()
	{
		return new Onlv.EntwurfsLv();
	}

	public Onlv.KostenschaetzungsLv createOnlvKostenschaetzungsLv()
	{
		return new Onlv.KostenschaetzungsLv();
	}

	public Onlv.AusschreibungsLv createOnlvAusschreibungsLv()
	{
		return new Onlv.AusschreibungsLv();
	}

	public Onlv.AngebotsLv createOnlvAngebotsLv()
	{
		return new Onlv.AngebotsLv();
	}

	public Onlv.AlternativangebotsLv createOnlvAlternativangebotsLv()
	{
		return new Onlv.AlternativangebotsLv();
	}

	public Onlv.AbaenderungsangebotLv createOnlvAbaenderungsangebotLv()
	{
		return new Onlv.AbaenderungsangebotLv();
	}

	public Onlv.VertragsLv createOnlvVertragsLv()
	{
		return new Onlv.VertragsLv();
	}

	public Onlv.AbrechnungsLv createOnlvAbrechnungsLv()
	{
		return new Onlv.AbrechnungsLv();
	}

	/**
	 * LvKenndatenAbrechnungslvType is created apart from the other LvKenndaten types, which appear
	 * in a group further down.
	 */
	public LvKenndatenAbrechnungslvType createLvKenndatenAbrechnungslvType()
	{
		return new LvKenndatenAbrechnungslvType();
	}

	/**
	 * Abschlagsrechnung, Schlussrechnung and Regierechnung are direct nested classes of Onre.
	 * Unlike Einzelrechnung and Teilschlussrechnung, they have no deeper factories here.
	 */
	public Onre.Abschlagsrechnung createOnreAbschlagsrechnung()
	{
		return new Onre.Abschlagsrechnung();
	}

	public Onre.Schlussrechnung createOnreSchlussrechnung()
	{
		return new Onre.Schlussrechnung();
	}

	public Onre.Regierechnung createOnreRegierechnung()
	{
		return new Onre.Regierechnung();
	}

	/**
	 * FormelType and the numbered Formel classes after it have no nested classes here; only the
	 * numbered ones created earlier do. The numbers jump (6 to 10, 15 to 20, 33 to 40), so a
	 * number's presence cannot be inferred from its neighbours.
	 */
	public FormelType createFormelType()
	{
		return new FormelType();
	}

	public Formel1 createFormel1()
	{
		return new Formel1();
	}

	public Formel2 createFormel2()
	{
		return new Formel2();
	}

	public Formel3 createFormel3()
	{
		return new Formel3();
	}

	public Formel4 createFormel4()
	{
		return new Formel4();
	}

	public Formel5 createFormel5()
	{
		return new Formel5();
	}

	public Formel6 createFormel6()
	{
		return new Formel6();
	}

	public Formel10 createFormel10()
	{
		return new Formel10();
	}

	public Formel11 createFormel11()
	{
		return new Formel11();
	}

	public Formel12 createFormel12()
	{
		return new Formel12();
	}

	public Formel13 createFormel13()
	{
		return new Formel13();
	}

	public Formel14 createFormel14()
	{
		return new Formel14();
	}

	public Formel15 createFormel15()
	{
		return new Formel15();
	}

	public Formel20 createFormel20()
	{
		return new Formel20();
	}

	public Formel21 createFormel21()
	{
		return new Formel21();
	}

	public Formel22 createFormel22()
	{
		return new Formel22();
	}

	public Formel23 createFormel23()
	{
		return new Formel23();
	}

	public Formel27 createFormel27()
	{
		return new Formel27();
	}

	public Formel30 createFormel30()
	{
		return new Formel30();
	}

	public Formel31 createFormel31()
	{
		return new Formel31();
	}

	public Formel32 createFormel32()
	{
		return new Formel32();
	}

	public Formel33 createFormel33()
	{
		return new Formel33();
	}

	public Formel40 createFormel40()
	{
		return new Formel40();
	}

	public Formel41 createFormel41()
	{
		return new Formel41();
	}

	public Formel42 createFormel42()
	{
		return new Formel42();
	}

	public Formel43 createFormel43()
	{
		return new Formel43();
	}

	public Formel46 createFormel46()
	{
		return new Formel46();
	}

	public Formel47 createFormel47()
	{
		return new Formel47();
	}

	public Formel48 createFormel48()
	{
		return new Formel48();
	}

	public Formel49 createFormel49()
	{
		return new Formel49();
	}

	public Formel50 createFormel50()
	{
		return new Formel50();
	}

	public Formel51 createFormel51()
	{
		return new Formel51();
	}

	public Formel52 createFormel52()
	{
		return new Formel52();
	}

	public Formel53 createFormel53()
	{
		return new Formel53();
	}

	public Formel56 createFormel56()
	{
		return new Formel56();
	}

	public Formel57 createFormel57()
	{
		return new Formel57();
	}

	public Formel58 createFormel58()
	{
		return new Formel58();
	}

	public Formel59 createFormel59()
	{
		return new Formel59();
	}

	public Formel60 createFormel60()
	{
		return new Formel60();
	}

	public Formel61 createFormel61()
	{
		return new Formel61();
	}

	public Formel62 createFormel62()
	{
		return new Formel62();
	}

	public Formel63 createFormel63()
	{
		return new Formel63();
	}

	public Formel66 createFormel66()
	{
		return new Formel66();
	}

	public Formel67 createFormel67()
	{
		return new Formel67();
	}

	public Formel68 createFormel68()
	{
		return new Formel68();
	}

	public Formel69 createFormel69()
	{
		return new Formel69();
	}

	public Formel70 createFormel70()
	{
		return new Formel70();
	}

	public Formel71 createFormel71()
	{
		return new Formel71();
	}

	public Formel72 createFormel72()
	{
		return new Formel72();
	}

	public Formel73 createFormel73()
	{
		return new Formel73();
	}

	public Formel76 createFormel76()
	{
		return new Formel76();
	}

	public Formel77 createFormel77()
	{
		return new Formel77();
	}

	public Formel78 createFormel78()
	{
		return new Formel78();
	}

	public Formel79 createFormel79()
	{
		return new Formel79();
	}

	public Formel80 createFormel80()
	{
		return new Formel80();
	}

	public Formel81 createFormel81()
	{
		return new Formel81();
	}

	public Formel82 createFormel82()
	{
		return new Formel82();
	}

	public Formel83 createFormel83()
	{
		return new Formel83();
	}

	public Formel86 createFormel86()
	{
		return new Formel86();
	}

	public Formel87 createFormel87()
	{
		return new Formel87();
	}

	public Formel88 createFormel88()
	{
		return new Formel88();
	}

	public Formel89 createFormel89()
	{
		return new Formel89();
	}

	public Formel90 createFormel90()
	{
		return new Formel90();
	}

	public Formel91 createFormel91()
	{
		return new Formel91();
	}

	public Formel92 createFormel92()
	{
		return new Formel92();
	}

	public Formel93 createFormel93()
	{
		return new Formel93();
	}

	public Formel96 createFormel96()
	{
		return new Formel96();
	}

	public Formel97 createFormel97()
	{
		return new Formel97();
	}

	public Formel98 createFormel98()
	{
		return new Formel98();
	}

	public Formel99 createFormel99()
	{
		return new Formel99();
	}

	public Formel100 createFormel100()
	{
		return new Formel100();
	}

	public Formel101 createFormel101()
	{
		return new Formel101();
	}

	public Formel102 createFormel102()
	{
		return new Formel102();
	}

	public Formel103 createFormel103()
	{
		return new Formel103();
	}

	public Formel110 createFormel110()
	{
		return new Formel110();
	}

	public Formel111 createFormel111()
	{
		return new Formel111();
	}

	public Formel112 createFormel112()
	{
		return new Formel112();
	}

	public Formel113 createFormel113()
	{
		return new Formel113();
	}

	public Formel120 createFormel120()
	{
		return new Formel120();
	}

	public Formel121 createFormel121()
	{
		return new Formel121();
	}

	public Formel122 createFormel122()
	{
		return new Formel122();
	}

	public Formel128 createFormel128()
	{
		return new Formel128();
	}

	public Formel141 createFormel141()
	{
		return new Formel141();
	}

	public Formel142 createFormel142()
	{
		return new Formel142();
	}

	public Formel143 createFormel143()
	{
		return new Formel143();
	}

	public Formel144 createFormel144()
	{
		return new Formel144();
	}

	public Formel145 createFormel145()
	{
		return new Formel145();
	}

	public Formel146 createFormel146()
	{
		return new Formel146();
	}

	/**
	 * Formel150, Formel160 and so on continue the numbered run without nested classes. Their
	 * siblings Formel151, Formel161 and others, which do have nested classes, are created in the
	 * earlier block.
	 */
	public Formel150 createFormel150()
	{
		return new Formel150();
	}

	public Formel160 createFormel160()
	{
		return new Formel160();
	}

	public Formel170 createFormel170()
	{
		return new Formel170();
	}

	public Formel172 createFormel172()
	{
		return new Formel172();
	}

	public Formel180 createFormel180()
	{
		return new Formel180();
	}

	public Formel190 createFormel190()
	{
		return new Formel190();
	}

	public Formel200 createFormel200()
	{
		return new Formel200();
	}

	public Formel210 createFormel210()
	{
		return new Formel210();
	}

	public Formel211 createFormel211()
	{
		return new Formel211();
	}

	public Formel212 createFormel212()
	{
		return new Formel212();
	}

	public Formel213 createFormel213()
	{
		return new Formel213();
	}

	public Formel220 createFormel220()
	{
		return new Formel220();
	}

	public Formel221 createFormel221()
	{
		return new Formel221();
	}

	public Formel230 createFormel230()
	{
		return new Formel230();
	}

	public Formel231 createFormel231()
	{
		return new Formel231();
	}

	public Formel240 createFormel240()
	{
		return new Formel240();
	}

	public Formel241 createFormel241()
	{
		return new Formel241();
	}

	public Formel246 createFormel246()
	{
		return new Formel246();
	}

	public Formel250 createFormel250()
	{
		return new Formel250();
	}

	public Formel251 createFormel251()
	{
		return new Formel251();
	}

	public Formel260 createFormel260()
	{
		return new Formel260();
	}

	public Formel261 createFormel261()
	{
		return new Formel261();
	}

	public Formel270 createFormel270()
	{
		return new Formel270();
	}

	public Formel271 createFormel271()
	{
		return new Formel271();
	}

	public Formel280 createFormel280()
	{
		return new Formel280();
	}

	public Formel281 createFormel281()
	{
		return new Formel281();
	}

	public Formel290 createFormel290()
	{
		return new Formel290();
	}

	public Formel291 createFormel291()
	{
		return new Formel291();
	}

	public Formel293 createFormel293()
	{
		return new Formel293();
	}

	public Formel300 createFormel300()
	{
		return new Formel300();
	}

	public Formel301 createFormel301()
	{
		return new Formel301();
	}

	public Formel310 createFormel310()
	{
		return new Formel310();
	}

	public Formel311 createFormel311()
	{
		return new Formel311();
	}

	/**
	 * Formel390 has no nested class, yet it is the scope for five element declarations below (Nr,
	 * Typ, r, Azimut, Zenit). That makes it the only formula class here whose own content, and not
	 * a nested class, takes JAXBElement values.
	 */
	public Formel390 createFormel390()
	{
		return new Formel390();
	}

	public Formel401 createFormel401()
	{
		return new Formel401();
	}

	public Formel402 createFormel402()
	{
		return new Formel402();
	}

	public Formel403 createFormel403()
	{
		return new Formel403();
	}

	public Formel405 createFormel405()
	{
		return new Formel405();
	}

	public Formel411 createFormel411()
	{
		return new Formel411();
	}

	public Formel412 createFormel412()
	{
		return new Formel412();
	}

	public Formel413 createFormel413()
	{
		return new Formel413();
	}

	public Formel421 createFormel421()
	{
		return new Formel421();
	}

	public Formel431 createFormel431()
	{
		return new Formel431();
	}

	public Formel432 createFormel432()
	{
		return new Formel432();
	}

	public Formel500 createFormel500()
	{
		return new Formel500();
	}

	public Formel501 createFormel501()
	{
		return new Formel501();
	}

	public Formel502 createFormel502()
	{
		return new Formel502();
	}

	public Formel503 createFormel503()
	{
		return new Formel503();
	}

	public Formel511 createFormel511()
	{
		return new Formel511();
	}

	public Formel530 createFormel530()
	{
		return new Formel530();
	}

	public Formel531 createFormel531()
	{
		return new Formel531();
	}

	public Formel532 createFormel532()
	{
		return new Formel532();
	}

	public Formel533 createFormel533()
	{
		return new Formel533();
	}

	public Formel536 createFormel536()
	{
		return new Formel536();
	}

	public Formel550 createFormel550()
	{
		return new Formel550();
	}

	public Formel551 createFormel551()
	{
		return new Formel551();
	}

	public Formel560 createFormel560()
	{
		return new Formel560();
	}

	public Formel561 createFormel561()
	{
		return new Formel561();
	}

	public Formel571 createFormel571()
	{
		return new Formel571();
	}

	public Formel572 createFormel572()
	{
		return new Formel572();
	}

	public Formel580 createFormel580()
	{
		return new Formel580();
	}

	public Formel581 createFormel581()
	{
		return new Formel581();
	}

	/**
	 * FormelwertType is the value type of almost every formula element declared below, and
	 * WinkelwertType is used only for Azimut and Zenit. Because the declared type is fixed per
	 * declaration, passing a subclass instance makes the marshaller record its runtime type with
	 * xsi:type.
	 */
	public FormelwertType createFormelwertType()
	{
		return new FormelwertType();
	}

	public WinkelwertType createWinkelwertType()
	{
		return new WinkelwertType();
	}

	/**
	 * The Ontext types created from here on form a recursive text model. The scoped declarations
	 * below let paragraphs, cells, list items, headings and inline runs contain one another as
	 * JAXBElement children.
	 */
	public OntextLueckeType createOntextLueckeType()
	{
		return new OntextLueckeType();
	}

	/**
	 * OntextBrType is the value of every br declaration here, in all seven scopes that accept it.
	 */
	public OntextBrType createOntextBrType()
	{
		return new OntextBrType();
	}

	public OntextInlPresType createOntextInlPresType()
	{
		return new OntextInlPresType();
	}

	public OntextBlkHeadType createOntextBlkHeadType()
	{
		return new OntextBlkHeadType();
	}

	public OntextLiType createOntextLiType()
	{
		return new OntextLiType();
	}

	public OntextOlType createOntextOlType()
	{
		return new OntextOlType();
	}

	public OntextUlType createOntextUlType()
	{
		return new OntextUlType();
	}

	public OntextPType createOntextPType()
	{
		return new OntextPType();
	}

	public OntextTdType createOntextTdType()
	{
		return new OntextTdType();
	}

	public OntextTrType createOntextTrType()
	{
		return new OntextTrType();
	}

	public OntextTableType createOntextTableType()
	{
		return new OntextTableType();
	}

	public OntextMemoType createOntextMemoType()
	{
		return new OntextMemoType();
	}

	public OntextTextType createOntextTextType()
	{
		return new OntextTextType();
	}

	/**
	 * MemoType, FormatmemoType, FormatmemoAlblType and BildmitformatType have no scoped
	 * declarations in this registry. Only OntextMemoType, the type created just before, is a
	 * scope, and only for br.
	 */
	public MemoType createMemoType()
	{
		return new MemoType();
	}

	public FormatmemoType createFormatmemoType()
	{
		return new FormatmemoType();
	}

	public FormatmemoAlblType createFormatmemoAlblType()
	{
		return new FormatmemoAlblType();
	}

	public BildmitformatType createBildmitformatType()
	{
		return new BildmitformatType();
	}

	/**
	 * The four Kontakt types here are top-level and separate from KontaktType.Person, which is
	 * nested.
	 */
	public KontaktAdresseType createKontaktAdresseType()
	{
		return new KontaktAdresseType();
	}

	public KontaktKommunikationType createKontaktKommunikationType()
	{
		return new KontaktKommunikationType();
	}

	public KontaktFirmaType createKontaktFirmaType()
	{
		return new KontaktFirmaType();
	}

	public KontaktPersonType createKontaktPersonType()
	{
		return new KontaktPersonType();
	}

	public LangtextType createLangtextType()
	{
		return new LangtextType();
	}

	public LangtextAlblType createLangtextAlblType()
	{
		return new LangtextAlblType();
	}

	public BetragmitpreisanteilenType createBetragmitpreisanteilenType()
	{
		return new BetragmitpreisanteilenType();
	}

	public GrafikelementType createGrafikelementType()
	{
		return new GrafikelementType();
	}

	public LbKommentarType createLbKommentarType()
	{
		return new LbKommentarType();
	}

	public LbAenderungskennzeichnungenType createLbAenderungskennzeichnungenType()
	{
		return new LbAenderungskennzeichnungenType();
	}

	/**
	 * LbPosnrRefType has no scoped elements here. Only its Lv counterpart, LvPosnrRefType, gets
	 * the hg to nr declarations, so the String children belong to that one.
	 */
	public LbPosnrRefType createLbPosnrRefType()
	{
		return new LbPosnrRefType();
	}

	public LbKenndatenPreisdatenbestandType createLbKenndatenPreisdatenbestandType()
	{
		return new LbKenndatenPreisdatenbestandType();
	}

	/**
	 * The Lb group of Lg, Ulg, Grundtext and WvbPos types parallels the Lv group created further
	 * down. They are separate classes, and so is the LbSvbType created earlier.
	 */
	public LbLgType createLbLgType()
	{
		return new LbLgType();
	}

	public LbUlgType createLbUlgType()
	{
		return new LbUlgType();
	}

	public LbGrundtextType createLbGrundtextType()
	{
		return new LbGrundtextType();
	}

	public LbWvbPosType createLbWvbPosType()
	{
		return new LbWvbPosType();
	}

	public LbElementSimpleType createLbElementSimpleType()
	{
		return new LbElementSimpleType();
	}

	/**
	 * The six LvKenndaten types created from here, together with the Abrechnungs one earlier, line
	 * up by name with the Onlv variants EntwurfsLv through ZusatzangebotsLv.
	 */
	public LvKenndatenEntwurfslvType createLvKenndatenEntwurfslvType()
	{
		return new LvKenndatenEntwurfslvType();
	}

	public LvKenndatenKostenschaetzungslvType createLvKenndatenKostenschaetzungslvType()
	{
		return new LvKenndatenKostenschaetzungslvType();
	}

	public LvKenndatenAusschreibungslvType createLvKenndatenAusschreibungslvType()
	{
		return new LvKenndatenAusschreibungslvType();
	}

	public LvKenndatenAngebotslvType createLvKenndatenAngebotslvType()
	{
		return new LvKenndatenAngebotslvType();
	}

	public LvKenndatenVertragslvType createLvKenndatenVertragslvType()
	{
		return new LvKenndatenVertragslvType();
	}

	public LvKenndatenZusatzangebotslvType createLvKenndatenZusatzangebotslvType()
	{
		return new LvKenndatenZusatzangebotslvType();
	}

	public NotizType createNotizType()
	{
		return new NotizType();
	}

	/**
	 * LvPosnrRefType is the scope for the eight CollapsedStringAdapter String elements declared
	 * near the end.
	 */
	public LvPosnrRefType createLvPosnrRefType()
	{
		return new LvPosnrRefType();
	}

	public NachlassType createNachlassType()
	{
		return new NachlassType();
	}

	public GruppensummeType createGruppensummeType()
	{
		return new GruppensummeType();
	}

	public ZusatzangebotslvposInfoType createZusatzangebotslvposInfoType()
	{
		return new ZusatzangebotslvposInfoType();
	}

	public LvSvbType createLvSvbType()
	{
		return new LvSvbType();
	}

	public LvHgType createLvHgType()
	{
		return new LvHgType();
	}

	public LvOgType createLvOgType()
	{
		return new LvOgType();
	}

	public LvLgType createLvLgType()
	{
		return new LvLgType();
	}

	public LvUlgType createLvUlgType()
	{
		return new LvUlgType();
	}

	public LvGrundtextType createLvGrundtextType()
	{
		return new LvGrundtextType();
	}

	public LvElementSimpleType createLvElementSimpleType()
	{
		return new LvElementSimpleType();
	}

	/**
	 * Within the Mebe types, MebeFormelergebnisType is the value of the a and h elements, and
	 * MebeTeilergebnisType is the value of t. MebeMengenberechnungType is the scope that accepts
	 * all four of k, a, t and h.
	 */
	public MebeRechenansatzType createMebeRechenansatzType()
	{
		return new MebeRechenansatzType();
	}

	public MebeFormelergebnisType createMebeFormelergebnisType()
	{
		return new MebeFormelergebnisType();
	}

	public MebeTeilergebnisType createMebeTeilergebnisType()
	{
		return new MebeTeilergebnisType();
	}

	public MebeMengenberechnungType createMebeMengenberechnungType()
	{
		return new MebeMengenberechnungType();
	}

	public AekKenndatenType createAekKenndatenType()
	{
		return new AekKenndatenType();
	}

	public PekKenndatenType createPekKenndatenType()
	{
		return new PekKenndatenType();
	}

	public EkKenndatenPreiseType createEkKenndatenPreiseType()
	{
		return new EkKenndatenPreiseType();
	}

	public EkUeberschriftEigenschaftenType createEkUeberschriftEigenschaftenType()
	{
		return new EkUeberschriftEigenschaftenType();
	}

	public OnrePositionsteilergebnisType createOnrePositionsteilergebnisType()
	{
		return new OnrePositionsteilergebnisType();
	}

	/**
	 * From here on the file creates the deepest child of each nested chain started earlier. A
	 * missing level in a hand-built tree is usually a factory from this block that was never
	 * called.
	 */
	public EkElementEigenschaftenType.Elementaufbau.Komponente createEkElementEigenschaftenTypeElementaufbauKomponente()
	{
		return new EkElementEigenschaftenType.Elementaufbau.Komponente();
	}

	public EkElementEigenschaftenType.Katalogzuordnungen.Katalogzuordnung createEkElementEigenschaftenTypeKatalogzuordnungenKatalogzuordnung()
	{
		return new EkElementEigenschaftenType.Katalogzuordnungen.Katalogzuordnung();
	}

	public EkElementEigenschaftenType.Grafiklinks.Grafiklink createEkElementEigenschaftenTypeGrafiklinksGrafiklink()
	{
		return new EkElementEigenschaftenType.Grafiklinks.Grafiklink();
	}

	public EkElementgruppeEigenschaftenType.Elementgruppenaufbau.Referenz createEkElementgruppeEigenschaftenTypeElementgruppenaufbauReferenz()
	{
		return new EkElementgruppeEigenschaftenType.Elementgruppenaufbau.Referenz();
	}

	/**
	 * Gesamt is the second child of Berechnetemengen, a sibling of Jeakz.
	 */
	public LvWvbPosType.Berechnetemengen.Gesamt createLvWvbPosTypeBerechnetemengenGesamt()
	{
		return new LvWvbPosType.Berechnetemengen.Gesamt();
	}

	public LvWvbPosType.Berechnetemengen.Jeakz.Akz createLvWvbPosTypeBerechnetemengenJeakzAkz()
	{
		return new LvWvbPosType.Berechnetemengen.Jeakz.Akz();
	}

	public GesamtsummeType.Ust createGesamtsummeTypeUst()
	{
		return new GesamtsummeType.Ust();
	}

	public GesamtsummeType.Ustanteile.Ustanteil createGesamtsummeTypeUstanteileUstanteil()
	{
		return new GesamtsummeType.Ustanteile.Ustanteil();
	}

	public IndexwarenkorbzuordnungType.Index createIndexwarenkorbzuordnungTypeIndex()
	{
		return new IndexwarenkorbzuordnungType.Index();
	}

	public IndexwarenkorbzuordnungType.Warenkorb createIndexwarenkorbzuordnungTypeWarenkorb()
	{
		return new IndexwarenkorbzuordnungType.Warenkorb();
	}

	/**
	 * The four PzzvType children are separate classes, one for each kind of position named.
	 * Nothing here forces a PzzvType to hold only one of them.
	 */
	public PzzvType.Normalposition createPzzvTypeNormalposition()
	{
		return new PzzvType.Normalposition();
	}

	public PzzvType.NormalpositionEinerVariante createPzzvTypeNormalpositionEinerVariante()
	{
		return new PzzvType.NormalpositionEinerVariante();
	}

	public PzzvType.Wahlposition createPzzvTypeWahlposition()
	{
		return new PzzvType.Wahlposition();
	}

	public PzzvType.Eventualposition createPzzvTypeEventualposition()
	{
		return new PzzvType.Eventualposition();
	}

	public PreisanteilmodellType.Preisanteile.Preisanteilbez createPreisanteilmodellTypePreisanteilePreisanteilbez()
	{
		return new PreisanteilmodellType.Preisanteile.Preisanteilbez();
	}

	public KontaktType.Person createKontaktTypePerson()
	{
		return new KontaktType.Person();
	}

	/**
	 * The Punkte classes of Formel520, Formel404, Formel136, Formel129 and Formel126 are separate
	 * classes. Each one is a distinct scope, which is why every x and y declaration below is
	 * repeated per class.
	 */
	public Formel520.Punkte createFormel520Punkte()
	{
		return new Formel520.Punkte();
	}

	public Formel404.Punkte createFormel404Punkte()
	{
		return new Formel404.Punkte();
	}

	public Formel380.Gerade createFormel380Gerade()
	{
		return new Formel380.Gerade();
	}

	public Formel380.Kreissegment createFormel380Kreissegment()
	{
		return new Formel380.Kreissegment();
	}

	public Formel380.Parabelsegment createFormel380Parabelsegment()
	{
		return new Formel380.Parabelsegment();
	}

	/**
	 * The method name is spelled differently from the nested class it returns. A text search for
	 * the class name will not find this method, and the reverse is also true.
	 */
	public Formel201.Abstue4nde createFormel201Abstände()
	{
		return new Formel201.Abstue4nde();
	}

	/**
	 * Same spelling difference as the Formel201 one: the method name and the returned class name
	 * do not match textually.
	 */
	public Formel191.Abstue4nde createFormel191Abstände()
	{
		return new Formel191.Abstue4nde();
	}

	/**
	 * Formel181.Breiten has no scoped declarations here. Formel171.Breiten does, for b and a.
	 */
	public Formel181.Breiten createFormel181Breiten()
	{
		return new Formel181.Breiten();
	}

	public Formel174.Stationen createFormel174Stationen()
	{
		return new Formel174.Stationen();
	}

	public Formel173.Stationen createFormel173Stationen()
	{
		return new Formel173.Stationen();
	}

	public Formel171.Breiten createFormel171Breiten()
	{
		return new Formel171.Breiten();
	}

	public Formel161.Breiten createFormel161Breiten()
	{
		return new Formel161.Breiten();
	}

	/**
	 * Formel151.Rechtecke has no scoped elements in this registry.
	 */
	public Formel151.Rechtecke createFormel151Rechtecke()
	{
		return new Formel151.Rechtecke();
	}

	public Formel136.Punkte createFormel136Punkte()
	{
		return new Formel136.Punkte();
	}

	public Formel136.Prismen createFormel136Prismen()
	{
		return new Formel136.Prismen();
	}

	public Formel129.Punkte createFormel129Punkte()
	{
		return new Formel129.Punkte();
	}

	/**
	 * Grundflue4che takes plain x and y, while Deckflue4che takes x_ and y_, so the two faces are
	 * told apart by element name and not only by their parent class.
	 */
	public Formel127.Grundflue4che createFormel127Grundfläche()
	{
		return new Formel127.Grundflue4che();
	}

	public Formel127.Deckflue4che createFormel127Deckfläche()
	{
		return new Formel127.Deckflue4che();
	}

	/**
	 * Kanten accepts K1 and K_ as scoped elements.
	 */
	public Formel127.Kanten createFormel127Kanten()
	{
		return new Formel127.Kanten();
	}

	public Formel126.Punkte createFormel126Punkte()
	{
		return new Formel126.Punkte();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.Ustanteile.Ustanteil createOnreEinzelrechnungRechnungsbetraegeUstanteileUstanteil()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.Ustanteile.Ustanteil();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Preisumrechnung.Rechnungsteilbetrag createOnreEinzelrechnungRechnungsbetraegeGliederungPosfreiPreisumrechnungRechnungsteilbetrag()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Preisumrechnung.Rechnungsteilbetrag();
	}

	/**
	 * Menge is the deepest level in this file, nested eight times under Onre.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge createOnreEinzelrechnungRechnungsbetraegeGliederungPosfreiPositionenPositionPositionsergebnisMenge()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge();
	}

	/**
	 * Ungeteilteposition and Folgeposition are the two children of Grundtextnr. The same pair
	 * exists under the Onlv and Onlb chains, created by the matching methods below.
	 */
	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLgUlgListeUlgPositionenGrundtextnrUngeteilteposition()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition createOnreEinzelrechnungRechnungsbetraegeGliederungLgLgListeLgUlgListeUlgPositionenGrundtextnrFolgeposition()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungOg.OgListe.Og createOnreEinzelrechnungRechnungsbetraegeGliederungOgOgListeOg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungOg.OgListe.Og();
	}

	public Onre.Einzelrechnung.Rechnungsbetraege.GliederungHg.HgListe.Hg createOnreEinzelrechnungRechnungsbetraegeGliederungHgHgListeHg()
	{
		return new Onre.Einzelrechnung.Rechnungsbetraege.GliederungHg.HgListe.Hg();
	}

	public Onre.Einzelrechnung.Mengenberechnung.Ambl createOnreEinzelrechnungMengenberechnungAmbl()
	{
		return new Onre.Einzelrechnung.Mengenberechnung.Ambl();
	}

	/**
	 * The three Abgrenzung children are all built separately; linking them to an Abgrenzung
	 * instance is up to the caller.
	 */
	public Onre.Teilschlussrechnung.Abgrenzung.Lvposition createOnreTeilschlussrechnungAbgrenzungLvposition()
	{
		return new Onre.Teilschlussrechnung.Abgrenzung.Lvposition();
	}

	public Onre.Teilschlussrechnung.Abgrenzung.Akz createOnreTeilschlussrechnungAbgrenzungAkz()
	{
		return new Onre.Teilschlussrechnung.Abgrenzung.Akz();
	}

	public Onre.Teilschlussrechnung.Abgrenzung.Lz createOnreTeilschlussrechnungAbgrenzungLz()
	{
		return new Onre.Teilschlussrechnung.Abgrenzung.Lz();
	}

	public Onre.Umrechnungsprozentsaetze.Pp.Leistungsteile.Leistungsteil createOnreUmrechnungsprozentsaetzePpLeistungsteileLeistungsteil()
	{
		return new Onre.Umrechnungsprozentsaetze.Pp.Leistungsteile.Leistungsteil();
	}

	/**
	 * This belongs to the Teilangebotssummen branch, not to the Variantenzusammenstellungstabelle
	 * branch created next.
	 */
	public Onlv.ZusatzangebotsLv.Teilangebotssummen.Teilangebot.Variantenzusammenstellungen.Summevariantenzusammenstellung createOnlvZusatzangebotsLvTeilangebotssummenTeilangebotVariantenzusammenstellungenSummevariantenzusammenstellung()
	{
		return new Onlv.ZusatzangebotsLv.Teilangebotssummen.Teilangebot.Variantenzusammenstellungen.Summevariantenzusammenstellung();
	}

	public Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle.Variantenzusammenstellung.Zuordnungen.Zuordnung createOnlvZusatzangebotsLvVariantenzusammenstellungstabelleVariantenzusammenstellungZuordnungenZuordnung()
	{
		return new Onlv.ZusatzangebotsLv.Variantenzusammenstellungstabelle.Variantenzusammenstellung.Zuordnungen.Zuordnung();
	}

	public Onlv.ZusatzangebotsLv.GliederungPosfrei.Positionen.Position createOnlvZusatzangebotsLvGliederungPosfreiPositionenPosition()
	{
		return new Onlv.ZusatzangebotsLv.GliederungPosfrei.Positionen.Position();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition createOnlvZusatzangebotsLvGliederungLgLgListeLgUlgListeUlgPositionenGrundtextnrUngeteilteposition()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition();
	}

	public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition createOnlvZusatzangebotsLvGliederungLgLgListeLgUlgListeUlgPositionenGrundtextnrFolgeposition()
	{
		return new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition();
	}

	public Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og createOnlvZusatzangebotsLvGliederungOgOgListeOg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og();
	}

	public Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg createOnlvZusatzangebotsLvGliederungHgHgListeHg()
	{
		return new Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg();
	}

	/**
	 * Hierarchiestufen is the only nested child of Zugelassenenachlaesse created here.
	 */
	public Onlv.Zugelassenenachlaesse.Hierarchiestufen createOnlvZugelassenenachlaesseHierarchiestufen()
	{
		return new Onlv.Zugelassenenachlaesse.Hierarchiestufen();
	}

	public Onlv.Akztabelle.Akzelement createOnlvAkztabelleAkzelement()
	{
		return new Onlv.Akztabelle.Akzelement();
	}

	public Onlv.Leistungsteiltabelle.Leistungsteil createOnlvLeistungsteiltabelleLeistungsteil()
	{
		return new Onlv.Leistungsteiltabelle.Leistungsteil();
	}

	/**
	 * The Onlb versions of the Grundtextnr children close the three parallel chains.
	 */
	public Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition createOnlbLgListeLgUlgListeUlgPositionenGrundtextnrUngeteilteposition()
	{
		return new Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition();
	}

	public Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition createOnlbLgListeLgUlgListeUlgPositionenGrundtextnrFolgeposition()
	{
		return new Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition();
	}

	/**
	 * NormalizedStringAdapter turns each tab, carriage return and line feed into a space on
	 * unmarshal, without trimming or merging: "Wand\tTür\n" comes back as "Wand Tür ". On marshal
	 * it returns the string unchanged.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "textzeile", scope = EkElementEigenschaftenType.Elementaufbau.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createEkElementEigenschaftenTypeElementaufbauTextzeile(String value)
	{
		// The element name and declared type come from a constant and a class literal, so
		// JAXBElement's null check on them never fires. Only value may be null; a null value is
		// stored, and isNil then reports true.
		return new JAXBElement<String>(_EkElementEigenschaftenTypeElementaufbauTextzeile_QNAME, String.class, EkElementEigenschaftenType.Elementaufbau.class, value);
	}

	/**
	 * Komponente has no adapter. Its element content is bound by the Komponente class itself, not
	 * by string processing.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "komponente", scope = EkElementEigenschaftenType.Elementaufbau.class)
	public JAXBElement<EkElementEigenschaftenType.Elementaufbau.Komponente> createEkElementEigenschaftenTypeElementaufbauKomponente(EkElementEigenschaftenType.Elementaufbau.Komponente value)
	{
		return new JAXBElement<EkElementEigenschaftenType.Elementaufbau.Komponente>(_EkElementEigenschaftenTypeElementaufbauKomponente_QNAME, EkElementEigenschaftenType.Elementaufbau.Komponente.class, EkElementEigenschaftenType.Elementaufbau.class, value);
	}

	/**
	 * Same whitespace handling as textzeile: tabs and line breaks become spaces, and leading or
	 * trailing spaces remain.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "k", scope = MebeMengenberechnungType.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createMebeMengenberechnungTypeK(String value)
	{
		return new JAXBElement<String>(_MebeMengenberechnungTypeK_QNAME, String.class, MebeMengenberechnungType.class, value);
	}

	/**
	 * Within MebeMengenberechnungType, a, t, h and k are told apart only by QName, since a and h
	 * share a value type. A value wrapped by the wrong method is written under the wrong element
	 * name.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "a", scope = MebeMengenberechnungType.class)
	public JAXBElement<MebeFormelergebnisType> createMebeMengenberechnungTypeA(MebeFormelergebnisType value)
	{
		return new JAXBElement<MebeFormelergebnisType>(_MebeMengenberechnungTypeA_QNAME, MebeFormelergebnisType.class, MebeMengenberechnungType.class, value);
	}

	/**
	 * t is the only Mebe element that carries MebeTeilergebnisType.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "t", scope = MebeMengenberechnungType.class)
	public JAXBElement<MebeTeilergebnisType> createMebeMengenberechnungTypeT(MebeTeilergebnisType value)
	{
		return new JAXBElement<MebeTeilergebnisType>(_MebeMengenberechnungTypeT_QNAME, MebeTeilergebnisType.class, MebeMengenberechnungType.class, value);
	}

	/**
	 * Shares value type and scope with a; only the QName differs.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h", scope = MebeMengenberechnungType.class)
	public JAXBElement<MebeFormelergebnisType> createMebeMengenberechnungTypeH(MebeFormelergebnisType value)
	{
		return new JAXBElement<MebeFormelergebnisType>(_MebeMengenberechnungTypeH_QNAME, MebeFormelergebnisType.class, MebeMengenberechnungType.class, value);
	}

	/**
	 * br is the only element declared with OntextMemoType as its scope in this registry.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextMemoType.class)
	public JAXBElement<OntextBrType> createOntextMemoTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextMemoType.class, value);
	}

	/**
	 * CollapsedStringAdapter trims leading and trailing whitespace and folds each inner run of
	 * whitespace into one space on unmarshal: "  01  A\n" becomes "01 A". Marshalling returns the
	 * string as given, so values set in code are not collapsed.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "hg", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeHg(String value)
	{
		// The scope argument ties this element to LvPosnrRefType. An hg element met under any
		// other parent is not matched by this declaration.
		return new JAXBElement<String>(_LvPosnrRefTypeHg_QNAME, String.class, LvPosnrRefType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "og", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeOg(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeOg_QNAME, String.class, LvPosnrRefType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "lg", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeLg(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeLg_QNAME, String.class, LvPosnrRefType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ulg", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeUlg(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeUlg_QNAME, String.class, LvPosnrRefType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "gtnr", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeGtnr(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeGtnr_QNAME, String.class, LvPosnrRefType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ftnr", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeFtnr(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeFtnr_QNAME, String.class, LvPosnrRefType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "mfv", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeMfv(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeMfv_QNAME, String.class, LvPosnrRefType.class, value);
	}

	/**
	 * nr closes the eight LvPosnrRefType String elements. Every one of them uses the same
	 * collapsing adapter, so they all compare after whitespace folding on read.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "nr", scope = LvPosnrRefType.class)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createLvPosnrRefTypeNr(String value)
	{
		return new JAXBElement<String>(_LvPosnrRefTypeNr_QNAME, String.class, LvPosnrRefType.class, value);
	}

	/**
	 * h1, h2 and h3 all carry OntextBlkHeadType and differ only in QName, so the heading level is
	 * known only from the element name inside the JAXBElement.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h1", scope = OntextTextType.class)
	public JAXBElement<OntextBlkHeadType> createOntextTextTypeH1(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH1_QNAME, OntextBlkHeadType.class, OntextTextType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h2", scope = OntextTextType.class)
	public JAXBElement<OntextBlkHeadType> createOntextTextTypeH2(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH2_QNAME, OntextBlkHeadType.class, OntextTextType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h3", scope = OntextTextType.class)
	public JAXBElement<OntextBlkHeadType> createOntextTextTypeH3(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH3_QNAME, OntextBlkHeadType.class, OntextTextType.class, value);
	}

	/**
	 * ul and ol carry different types, OntextUlType and OntextOlType, which are created
	 * separately; each list's items are presumably OntextLiType values, though those links are not
	 * declared in this registry.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ul", scope = OntextTextType.class)
	public JAXBElement<OntextUlType> createOntextTextTypeUl(OntextUlType value)
	{
		return new JAXBElement<OntextUlType>(_OntextTextTypeUl_QNAME, OntextUlType.class, OntextTextType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ol", scope = OntextTextType.class)
	public JAXBElement<OntextOlType> createOntextTextTypeOl(OntextOlType value)
	{
		return new JAXBElement<OntextOlType>(_OntextTextTypeOl_QNAME, OntextOlType.class, OntextTextType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "p", scope = OntextTextType.class)
	public JAXBElement<OntextPType> createOntextTextTypeP(OntextPType value)
	{
		return new JAXBElement<OntextPType>(_OntextTextTypeP_QNAME, OntextPType.class, OntextTextType.class, value);
	}

	/**
	 * Within OntextTextType only block elements are declared: headings, lists, p and table. Inline
	 * runs such as b or br need a paragraph or other container.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "table", scope = OntextTextType.class)
	public JAXBElement<OntextTableType> createOntextTextTypeTable(OntextTableType value)
	{
		return new JAXBElement<OntextTableType>(_OntextTextTypeTable_QNAME, OntextTableType.class, OntextTextType.class, value);
	}

	/**
	 * OntextTdType reuses the block constants declared for OntextTextType, so a table cell accepts
	 * the same block content as the top-level text.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h1", scope = OntextTdType.class)
	public JAXBElement<OntextBlkHeadType> createOntextTdTypeH1(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH1_QNAME, OntextBlkHeadType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h2", scope = OntextTdType.class)
	public JAXBElement<OntextBlkHeadType> createOntextTdTypeH2(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH2_QNAME, OntextBlkHeadType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h3", scope = OntextTdType.class)
	public JAXBElement<OntextBlkHeadType> createOntextTdTypeH3(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH3_QNAME, OntextBlkHeadType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ul", scope = OntextTdType.class)
	public JAXBElement<OntextUlType> createOntextTdTypeUl(OntextUlType value)
	{
		return new JAXBElement<OntextUlType>(_OntextTextTypeUl_QNAME, OntextUlType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ol", scope = OntextTdType.class)
	public JAXBElement<OntextOlType> createOntextTdTypeOl(OntextOlType value)
	{
		return new JAXBElement<OntextOlType>(_OntextTextTypeOl_QNAME, OntextOlType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "p", scope = OntextTdType.class)
	public JAXBElement<OntextPType> createOntextTdTypeP(OntextPType value)
	{
		return new JAXBElement<OntextPType>(_OntextTextTypeP_QNAME, OntextPType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "table", scope = OntextTdType.class)
	public JAXBElement<OntextTableType> createOntextTdTypeTable(OntextTableType value)
	{
		return new JAXBElement<OntextTableType>(_OntextTextTypeTable_QNAME, OntextTableType.class, OntextTdType.class, value);
	}

	/**
	 * Unlike OntextTextType, a table cell also accepts br and the inline elements directly,
	 * without a surrounding p.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextTdType.class)
	public JAXBElement<OntextBrType> createOntextTdTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextTdType.class, value);
	}

	/**
	 * tt, i, b, sub, sup and u all carry OntextInlPresType, so the formatting kind lives only in
	 * the element name. Changing a run from bold to italic means building a new JAXBElement with
	 * the other factory method, because a JAXBElement's name is set at construction.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "tt", scope = OntextTdType.class)
	public JAXBElement<OntextInlPresType> createOntextTdTypeTt(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeTt_QNAME, OntextInlPresType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "i", scope = OntextTdType.class)
	public JAXBElement<OntextInlPresType> createOntextTdTypeI(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeI_QNAME, OntextInlPresType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = OntextTdType.class)
	public JAXBElement<OntextInlPresType> createOntextTdTypeB(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeB_QNAME, OntextInlPresType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sub", scope = OntextTdType.class)
	public JAXBElement<OntextInlPresType> createOntextTdTypeSub(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSub_QNAME, OntextInlPresType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sup", scope = OntextTdType.class)
	public JAXBElement<OntextInlPresType> createOntextTdTypeSup(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSup_QNAME, OntextInlPresType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "u", scope = OntextTdType.class)
	public JAXBElement<OntextInlPresType> createOntextTdTypeU(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeU_QNAME, OntextInlPresType.class, OntextTdType.class, value);
	}

	/**
	 * al and bl both carry OntextLueckeType and differ only in QName.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "al", scope = OntextTdType.class)
	public JAXBElement<OntextLueckeType> createOntextTdTypeAl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeAl_QNAME, OntextLueckeType.class, OntextTdType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "bl", scope = OntextTdType.class)
	public JAXBElement<OntextLueckeType> createOntextTdTypeBl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeBl_QNAME, OntextLueckeType.class, OntextTdType.class, value);
	}

	/**
	 * OntextPType is declared only with br and the inline elements, so a paragraph here cannot
	 * contain a heading, list, table or nested p.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextPType.class)
	public JAXBElement<OntextBrType> createOntextPTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "tt", scope = OntextPType.class)
	public JAXBElement<OntextInlPresType> createOntextPTypeTt(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeTt_QNAME, OntextInlPresType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "i", scope = OntextPType.class)
	public JAXBElement<OntextInlPresType> createOntextPTypeI(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeI_QNAME, OntextInlPresType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = OntextPType.class)
	public JAXBElement<OntextInlPresType> createOntextPTypeB(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeB_QNAME, OntextInlPresType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sub", scope = OntextPType.class)
	public JAXBElement<OntextInlPresType> createOntextPTypeSub(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSub_QNAME, OntextInlPresType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sup", scope = OntextPType.class)
	public JAXBElement<OntextInlPresType> createOntextPTypeSup(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSup_QNAME, OntextInlPresType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "u", scope = OntextPType.class)
	public JAXBElement<OntextInlPresType> createOntextPTypeU(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeU_QNAME, OntextInlPresType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "al", scope = OntextPType.class)
	public JAXBElement<OntextLueckeType> createOntextPTypeAl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeAl_QNAME, OntextLueckeType.class, OntextPType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "bl", scope = OntextPType.class)
	public JAXBElement<OntextLueckeType> createOntextPTypeBl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeBl_QNAME, OntextLueckeType.class, OntextPType.class, value);
	}

	/**
	 * OntextLiType accepts both block and inline content, like OntextTdType, so a list item can
	 * hold a nested ul or ol through createOntextLiTypeUl and createOntextLiTypeOl.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h1", scope = OntextLiType.class)
	public JAXBElement<OntextBlkHeadType> createOntextLiTypeH1(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH1_QNAME, OntextBlkHeadType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h2", scope = OntextLiType.class)
	public JAXBElement<OntextBlkHeadType> createOntextLiTypeH2(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH2_QNAME, OntextBlkHeadType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h3", scope = OntextLiType.class)
	public JAXBElement<OntextBlkHeadType> createOntextLiTypeH3(OntextBlkHeadType value)
	{
		return new JAXBElement<OntextBlkHeadType>(_OntextTextTypeH3_QNAME, OntextBlkHeadType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ul", scope = OntextLiType.class)
	public JAXBElement<OntextUlType> createOntextLiTypeUl(OntextUlType value)
	{
		return new JAXBElement<OntextUlType>(_OntextTextTypeUl_QNAME, OntextUlType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "ol", scope = OntextLiType.class)
	public JAXBElement<OntextOlType> createOntextLiTypeOl(OntextOlType value)
	{
		return new JAXBElement<OntextOlType>(_OntextTextTypeOl_QNAME, OntextOlType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "p", scope = OntextLiType.class)
	public JAXBElement<OntextPType> createOntextLiTypeP(OntextPType value)
	{
		return new JAXBElement<OntextPType>(_OntextTextTypeP_QNAME, OntextPType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "table", scope = OntextLiType.class)
	public JAXBElement<OntextTableType> createOntextLiTypeTable(OntextTableType value)
	{
		return new JAXBElement<OntextTableType>(_OntextTextTypeTable_QNAME, OntextTableType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextLiType.class)
	public JAXBElement<OntextBrType> createOntextLiTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "tt", scope = OntextLiType.class)
	public JAXBElement<OntextInlPresType> createOntextLiTypeTt(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeTt_QNAME, OntextInlPresType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "i", scope = OntextLiType.class)
	public JAXBElement<OntextInlPresType> createOntextLiTypeI(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeI_QNAME, OntextInlPresType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = OntextLiType.class)
	public JAXBElement<OntextInlPresType> createOntextLiTypeB(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeB_QNAME, OntextInlPresType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sub", scope = OntextLiType.class)
	public JAXBElement<OntextInlPresType> createOntextLiTypeSub(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSub_QNAME, OntextInlPresType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sup", scope = OntextLiType.class)
	public JAXBElement<OntextInlPresType> createOntextLiTypeSup(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSup_QNAME, OntextInlPresType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "u", scope = OntextLiType.class)
	public JAXBElement<OntextInlPresType> createOntextLiTypeU(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeU_QNAME, OntextInlPresType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "al", scope = OntextLiType.class)
	public JAXBElement<OntextLueckeType> createOntextLiTypeAl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeAl_QNAME, OntextLueckeType.class, OntextLiType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "bl", scope = OntextLiType.class)
	public JAXBElement<OntextLueckeType> createOntextLiTypeBl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeBl_QNAME, OntextLueckeType.class, OntextLiType.class, value);
	}

	/**
	 * Headings accept br and inline runs but no block elements.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextBrType> createOntextBlkHeadTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "tt", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextInlPresType> createOntextBlkHeadTypeTt(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeTt_QNAME, OntextInlPresType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "i", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextInlPresType> createOntextBlkHeadTypeI(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeI_QNAME, OntextInlPresType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextInlPresType> createOntextBlkHeadTypeB(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeB_QNAME, OntextInlPresType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sub", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextInlPresType> createOntextBlkHeadTypeSub(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSub_QNAME, OntextInlPresType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sup", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextInlPresType> createOntextBlkHeadTypeSup(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSup_QNAME, OntextInlPresType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "u", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextInlPresType> createOntextBlkHeadTypeU(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeU_QNAME, OntextInlPresType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "al", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextLueckeType> createOntextBlkHeadTypeAl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeAl_QNAME, OntextLueckeType.class, OntextBlkHeadType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "bl", scope = OntextBlkHeadType.class)
	public JAXBElement<OntextLueckeType> createOntextBlkHeadTypeBl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeBl_QNAME, OntextLueckeType.class, OntextBlkHeadType.class, value);
	}

	/**
	 * OntextInlPresType is its own scope for tt through u, which allows nesting. For example, wrap
	 * an OntextInlPresType with createOntextInlPresTypeI, then place it inside another run built
	 * by createOntextPTypeB to get italic inside bold.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextInlPresType.class)
	public JAXBElement<OntextBrType> createOntextInlPresTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "tt", scope = OntextInlPresType.class)
	public JAXBElement<OntextInlPresType> createOntextInlPresTypeTt(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeTt_QNAME, OntextInlPresType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "i", scope = OntextInlPresType.class)
	public JAXBElement<OntextInlPresType> createOntextInlPresTypeI(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeI_QNAME, OntextInlPresType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = OntextInlPresType.class)
	public JAXBElement<OntextInlPresType> createOntextInlPresTypeB(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeB_QNAME, OntextInlPresType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sub", scope = OntextInlPresType.class)
	public JAXBElement<OntextInlPresType> createOntextInlPresTypeSub(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSub_QNAME, OntextInlPresType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "sup", scope = OntextInlPresType.class)
	public JAXBElement<OntextInlPresType> createOntextInlPresTypeSup(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeSup_QNAME, OntextInlPresType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "u", scope = OntextInlPresType.class)
	public JAXBElement<OntextInlPresType> createOntextInlPresTypeU(OntextInlPresType value)
	{
		return new JAXBElement<OntextInlPresType>(_OntextTdTypeU_QNAME, OntextInlPresType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "al", scope = OntextInlPresType.class)
	public JAXBElement<OntextLueckeType> createOntextInlPresTypeAl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeAl_QNAME, OntextLueckeType.class, OntextInlPresType.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "bl", scope = OntextInlPresType.class)
	public JAXBElement<OntextLueckeType> createOntextInlPresTypeBl(OntextLueckeType value)
	{
		return new JAXBElement<OntextLueckeType>(_OntextTdTypeBl_QNAME, OntextLueckeType.class, OntextInlPresType.class, value);
	}

	/**
	 * OntextLueckeType is declared only with br, so al and bl content cannot nest inline
	 * formatting.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "br", scope = OntextLueckeType.class)
	public JAXBElement<OntextBrType> createOntextLueckeTypeBr(OntextBrType value)
	{
		return new JAXBElement<OntextBrType>(_OntextMemoTypeBr_QNAME, OntextBrType.class, OntextLueckeType.class, value);
	}

	/**
	 * Formel520.Punkte accepts x and y. The z element is not declared for this scope.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x", scope = Formel520.Punkte.class)
	public JAXBElement<FormelwertType> createFormel520PunkteX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteX_QNAME, FormelwertType.class, Formel520.Punkte.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y", scope = Formel520.Punkte.class)
	public JAXBElement<FormelwertType> createFormel520PunkteY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteY_QNAME, FormelwertType.class, Formel520.Punkte.class, value);
	}

	/**
	 * Formel404 reuses the Formel520 constants; only the scope class differs.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x", scope = Formel404.Punkte.class)
	public JAXBElement<FormelwertType> createFormel404PunkteX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteX_QNAME, FormelwertType.class, Formel404.Punkte.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y", scope = Formel404.Punkte.class)
	public JAXBElement<FormelwertType> createFormel404PunkteY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteY_QNAME, FormelwertType.class, Formel404.Punkte.class, value);
	}

	/**
	 * Nr here carries a FormelwertType value, not a String, even though the similarly named nr
	 * under LvPosnrRefType is a String.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Nr", scope = Formel390.class)
	public JAXBElement<FormelwertType> createFormel390Nr(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel390Nr_QNAME, FormelwertType.class, Formel390.class, value);
	}

	/**
	 * Typ is a String with no whitespace adapter, so unlike k, textzeile and the LvPosnrRefType
	 * elements, its text is kept exactly as read, including tabs and line breaks.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Typ", scope = Formel390.class)
	public JAXBElement<String> createFormel390Typ(String value)
	{
		return new JAXBElement<String>(_Formel390Typ_QNAME, String.class, Formel390.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "r", scope = Formel390.class)
	public JAXBElement<FormelwertType> createFormel390R(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel390R_QNAME, FormelwertType.class, Formel390.class, value);
	}

	/**
	 * Azimut and Zenit are the only declarations in this registry that carry WinkelwertType.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Azimut", scope = Formel390.class)
	public JAXBElement<WinkelwertType> createFormel390Azimut(WinkelwertType value)
	{
		return new JAXBElement<WinkelwertType>(_Formel390Azimut_QNAME, WinkelwertType.class, Formel390.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Zenit", scope = Formel390.class)
	public JAXBElement<WinkelwertType> createFormel390Zenit(WinkelwertType value)
	{
		return new JAXBElement<WinkelwertType>(_Formel390Zenit_QNAME, WinkelwertType.class, Formel390.class, value);
	}

	/**
	 * The same local name b maps to FormelwertType here and to OntextInlPresType under the Ontext
	 * scopes. On unmarshal, the parent class picks the declaration: a b inside Formel174.Stationen
	 * yields JAXBElement of FormelwertType, and a b inside OntextPType yields JAXBElement of
	 * OntextInlPresType.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = Formel174.Stationen.class)
	public JAXBElement<FormelwertType> createFormel174StationenB(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_OntextTdTypeB_QNAME, FormelwertType.class, Formel174.Stationen.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "s", scope = Formel174.Stationen.class)
	public JAXBElement<FormelwertType> createFormel174StationenS(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel174StationenS_QNAME, FormelwertType.class, Formel174.Stationen.class, value);
	}

	/**
	 * Formel174.Stationen is the only scope accepting upper-case H.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "H", scope = Formel174.Stationen.class)
	public JAXBElement<FormelwertType> createFormel174StationenH(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel174StationenH_QNAME, FormelwertType.class, Formel174.Stationen.class, value);
	}

	/**
	 * Formel173.Stationen accepts only b and s; an H under it has no declaration in this registry.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = Formel173.Stationen.class)
	public JAXBElement<FormelwertType> createFormel173StationenB(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_OntextTdTypeB_QNAME, FormelwertType.class, Formel173.Stationen.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "s", scope = Formel173.Stationen.class)
	public JAXBElement<FormelwertType> createFormel173StationenS(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel174StationenS_QNAME, FormelwertType.class, Formel173.Stationen.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "b", scope = Formel171.Breiten.class)
	public JAXBElement<FormelwertType> createFormel171BreitenB(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_OntextTdTypeB_QNAME, FormelwertType.class, Formel171.Breiten.class, value);
	}

	/**
	 * a here carries FormelwertType, while a in MebeMengenberechnungType carries
	 * MebeFormelergebnisType; the scope class selects between them.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "a", scope = Formel171.Breiten.class)
	public JAXBElement<FormelwertType> createFormel171BreitenA(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_MebeMengenberechnungTypeA_QNAME, FormelwertType.class, Formel171.Breiten.class, value);
	}

	/**
	 * Kj1, Kj2 and Kj3 are separate element names rather than one repeated element, so each prism
	 * value is identified by which factory method wrapped it.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Kj1", scope = Formel136.Prismen.class)
	public JAXBElement<FormelwertType> createFormel136PrismenKj1(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel136PrismenKj1_QNAME, FormelwertType.class, Formel136.Prismen.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Kj2", scope = Formel136.Prismen.class)
	public JAXBElement<FormelwertType> createFormel136PrismenKj2(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel136PrismenKj2_QNAME, FormelwertType.class, Formel136.Prismen.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "Kj3", scope = Formel136.Prismen.class)
	public JAXBElement<FormelwertType> createFormel136PrismenKj3(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel136PrismenKj3_QNAME, FormelwertType.class, Formel136.Prismen.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x", scope = Formel136.Punkte.class)
	public JAXBElement<FormelwertType> createFormel136PunkteX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteX_QNAME, FormelwertType.class, Formel136.Punkte.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y", scope = Formel136.Punkte.class)
	public JAXBElement<FormelwertType> createFormel136PunkteY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteY_QNAME, FormelwertType.class, Formel136.Punkte.class, value);
	}

	/**
	 * Formel136.Punkte is the only Punkte scope with z, so three-coordinate points can be built
	 * only for Formel136.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "z", scope = Formel136.Punkte.class)
	public JAXBElement<FormelwertType> createFormel136PunkteZ(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel136PunkteZ_QNAME, FormelwertType.class, Formel136.Punkte.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x", scope = Formel129.Punkte.class)
	public JAXBElement<FormelwertType> createFormel129PunkteX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteX_QNAME, FormelwertType.class, Formel129.Punkte.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y", scope = Formel129.Punkte.class)
	public JAXBElement<FormelwertType> createFormel129PunkteY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteY_QNAME, FormelwertType.class, Formel129.Punkte.class, value);
	}

	/**
	 * Kanten has two element names, K1 and K_. The factory method for K_ drops the underscore from
	 * its name, but the element it produces keeps it.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "K1", scope = Formel127.Kanten.class)
	public JAXBElement<FormelwertType> createFormel127KantenK1(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel127KantenK1_QNAME, FormelwertType.class, Formel127.Kanten.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "K_", scope = Formel127.Kanten.class)
	public JAXBElement<FormelwertType> createFormel127KantenK(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel127KantenK_QNAME, FormelwertType.class, Formel127.Kanten.class, value);
	}

	/**
	 * The method name contains a non-ASCII letter, unlike the nested class it scopes to, so
	 * calling code must spell it exactly as written here.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x_", scope = Formel127.Deckflue4che.class)
	public JAXBElement<FormelwertType> createFormel127DeckflächeX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel127DeckflächeX_QNAME, FormelwertType.class, Formel127.Deckflue4che.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y_", scope = Formel127.Deckflue4che.class)
	public JAXBElement<FormelwertType> createFormel127DeckflächeY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel127DeckflächeY_QNAME, FormelwertType.class, Formel127.Deckflue4che.class, value);
	}

	/**
	 * The Grundflue4che methods reuse the plain x and y constants shared with the Punkte classes,
	 * while Deckflue4che has its own underscored pair.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x", scope = Formel127.Grundflue4che.class)
	public JAXBElement<FormelwertType> createFormel127GrundflächeX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteX_QNAME, FormelwertType.class, Formel127.Grundflue4che.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y", scope = Formel127.Grundflue4che.class)
	public JAXBElement<FormelwertType> createFormel127GrundflächeY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteY_QNAME, FormelwertType.class, Formel127.Grundflue4che.class, value);
	}

	/**
	 * Formel126.Punkte accepts only x and y, like the Formel520, Formel404 and Formel129 Punkte
	 * classes.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "x", scope = Formel126.Punkte.class)
	public JAXBElement<FormelwertType> createFormel126PunkteX(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteX_QNAME, FormelwertType.class, Formel126.Punkte.class, value);
	}

	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "y", scope = Formel126.Punkte.class)
	public JAXBElement<FormelwertType> createFormel126PunkteY(FormelwertType value)
	{
		return new JAXBElement<FormelwertType>(_Formel520PunkteY_QNAME, FormelwertType.class, Formel126.Punkte.class, value);
	}

	/**
	 * MebeHilfsberechnungenType accepts only k and h from the Mebe element names; a and t are
	 * declared only for MebeMengenberechnungType. k keeps the normalizing adapter in this scope
	 * too.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "k", scope = MebeHilfsberechnungenType.class)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<String> createMebeHilfsberechnungenTypeK(String value)
	{
		return new JAXBElement<String>(_MebeMengenberechnungTypeK_QNAME, String.class, MebeHilfsberechnungenType.class, value);
	}

	/**
	 * This reuses the lower-case h constant and the MebeFormelergebnisType value type from
	 * MebeMengenberechnungType, with only the scope changed.
	 */
	@XmlElementDecl(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", name = "h", scope = MebeHilfsberechnungenType.class)
	public JAXBElement<MebeFormelergebnisType> createMebeHilfsberechnungenTypeH(MebeFormelergebnisType value)
	{
		return new JAXBElement<MebeFormelergebnisType>(_MebeMengenberechnungTypeH_QNAME, MebeFormelergebnisType.class, MebeHilfsberechnungenType.class, value);
	}

}
