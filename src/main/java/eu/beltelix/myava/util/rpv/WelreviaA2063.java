/*
 * Converts between three XML exchange documents (Onlb, Onlv and Onre) and the project model.
 * Reading goes through the nested SerDes class, whose SAX NamespaceFilter maps one namespace URI
 * onto the one the generated JAXB classes bind. The import methods then walk the nested Lg, Ulg,
 * Grundtextnr and Folgeposition lists and build RichtpreisPosition or LeistungPosition trees, or a
 * map of measured quantities. Rich text is flattened to plain strings by the recursive appendValue
 * family, and the update helpers write those strings into German descriptions. The exports build
 * the JAXB trees from the project: Leistungen as up to five nested levels, Abrechnung entries as
 * one quantity list. Nothing is marshalled until the whole tree is complete.
 */
package eu.beltelix.myava.util.rpv;

import at.welrevia.schema.a2063._2009_06_01.BetragmitpreisanteilenType;
import at.welrevia.schema.a2063._2009_06_01.FormatmemoType;
import at.welrevia.schema.a2063._2009_06_01.GruppensummeType;
import at.welrevia.schema.a2063._2009_06_01.IndexwarenkorbzuordnungType;
import at.welrevia.schema.a2063._2009_06_01.KontaktFirmaType;
import at.welrevia.schema.a2063._2009_06_01.KontaktType;
import at.welrevia.schema.a2063._2009_06_01.LangtextAlblType;
import at.welrevia.schema.a2063._2009_06_01.LangtextType;
import at.welrevia.schema.a2063._2009_06_01.LbGrundtextType;
import at.welrevia.schema.a2063._2009_06_01.LbKommentarType;
import at.welrevia.schema.a2063._2009_06_01.LbLgType;
import at.welrevia.schema.a2063._2009_06_01.LbUlgType;
import at.welrevia.schema.a2063._2009_06_01.LbWvbPosType;
import at.welrevia.schema.a2063._2009_06_01.LvElementSimpleType;
import at.welrevia.schema.a2063._2009_06_01.LvGrundtextType;
import at.welrevia.schema.a2063._2009_06_01.LvKenndatenAbrechnungslvType;
import at.welrevia.schema.a2063._2009_06_01.LvLgType;
import at.welrevia.schema.a2063._2009_06_01.LvOgType;
import at.welrevia.schema.a2063._2009_06_01.LvPosnrRefType;
import at.welrevia.schema.a2063._2009_06_01.LvUlgType;
import at.welrevia.schema.a2063._2009_06_01.LvWvbPosType;
import at.welrevia.schema.a2063._2009_06_01.MebeFormelergebnisType;
import at.welrevia.schema.a2063._2009_06_01.MebeRechenansatzType;
import at.welrevia.schema.a2063._2009_06_01.ObjectFactory;
import at.welrevia.schema.a2063._2009_06_01.Onlb;
import at.welrevia.schema.a2063._2009_06_01.Onlv;
import at.welrevia.schema.a2063._2009_06_01.Onre;
import at.welrevia.schema.a2063._2009_06_01.OnrePositionsteilergebnisType;
import at.welrevia.schema.a2063._2009_06_01.OntextBlkHeadType;
import at.welrevia.schema.a2063._2009_06_01.OntextBrType;
import at.welrevia.schema.a2063._2009_06_01.OntextInlPresType;
import at.welrevia.schema.a2063._2009_06_01.OntextLiType;
import at.welrevia.schema.a2063._2009_06_01.OntextLueckeType;
import at.welrevia.schema.a2063._2009_06_01.OntextOlType;
import at.welrevia.schema.a2063._2009_06_01.OntextPType;
import at.welrevia.schema.a2063._2009_06_01.OntextTableType;
import at.welrevia.schema.a2063._2009_06_01.OntextTdType;
import at.welrevia.schema.a2063._2009_06_01.OntextTrType;
import at.welrevia.schema.a2063._2009_06_01.OntextUlType;
import at.welrevia.schema.a2063._2009_06_01.PreisanteilmodellType;
import at.welrevia.schema.a2063._2009_06_01.PreiserstellungsverfahrenType;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.UnmarshallerHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Import and export Welrevia A2063
 * 
 */
public class WelreviaA2063 {
	private static final Logger LOGGER = Logger.getLogger(WelreviaA2063.class.getName());
	static {
		// A SecurityException from adding the shared file handler is swallowed, so class loading
		// never fails over logging; the logger then keeps only its default handlers.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (final SecurityException e) {
			// ignore
		}
	}

	/**
	 * Stateless JAXB entry points for the three document roots. Each public method builds a fresh
	 * JAXBContext from the package of its root class, so no context is cached or shared between
	 * calls.
	 */
	static class WelreviaA2063SerDes {
		/**
		 * All three root classes live in the same generated package, so a context built from any
		 * of their packages loads the same ObjectFactory.
		 */
		static final Class<Onlb> CLASS_ONLB = Onlb.class;
		static final Class<Onlv> CLASS_ONLV = Onlv.class;
		static final Class<Onre> CLASS_ONRE = Onre.class;
		
		/**
		 * Parses through a namespace-aware SAX reader wrapped in NamespaceFilter and feeds the
		 * events to the unmarshaller's handler. It returns whatever root that handler built,
		 * either the bound object or a JAXBElement around it, and leaves the callers to tell the
		 * two apart. Parse errors surface as exceptions from parse.
		 */
		private static Object unmarshal(final Unmarshaller u, final InputStream inputStream) throws Exception {
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// do not resolve external entities or DTDs
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This feature name is specific to some parser implementations; a factory that does
			// not recognise it throws from setFeature, so the whole unmarshal fails before any
			// parsing starts.
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			final SAXParser sp = spf.newSAXParser();
			final XMLReader xmlReader = sp.getXMLReader();
			// Elements in the first URI reach JAXB as if they were in the second, so documents
			// using either namespace bind to the same generated classes; any other namespace
			// passes through unchanged.
			final NamespaceFilter xmlFilter = new NamespaceFilter(xmlReader,//
					"http://www.welrevia.at/schema/A2063/2015-07-15",//
					"http://www.welrevia.at/schema/A2063/2009-06-01" //
			);
			// The handler must be installed as the filter's content handler before parse.
			// getResult only has a value after the events have been delivered, and it throws if
			// parsing did not complete.
			final UnmarshallerHandler unmarshallerHandler = u.getUnmarshallerHandler();
			xmlFilter.setContentHandler(unmarshallerHandler);
			xmlFilter.parse(new InputSource(inputStream));
			final Object o = unmarshallerHandler.getResult();
			return o;
		}
		
		/**
		 * @param inputStream
		 * 
		 * @return Onlb object
		 * 
		 * @throws Exception
		 */
		public static Onlb unmarshalOnlb(final InputStream inputStream) throws Exception {
			// Accepts the root either directly or wrapped in a JAXBElement, since the unmarshaller
			// may return either for a root element. Any other root, such as an Onlv file passed
			// here, ends in a JAXBException naming the expected class.
			final String packageName = Onlb.class.getPackage().getName();
			final JAXBContext jc = JAXBContext.newInstance(packageName);
			final Unmarshaller u = jc.createUnmarshaller();
			final Object o = unmarshal(u, inputStream);
			if (o instanceof Onlb xo) {
				return xo;
			}
			if (o instanceof JAXBElement<?> je) {
				final Object o2 = je.getValue();
				if (o2 instanceof Onlb xo2) {
					return xo2;
				}
			}
			throw new JAXBException("No object of class " + Onlb.class);
		}

		/**
		 * @param inputStream
		 * 
		 * @return Onlv object
		 * 
		 * @throws Exception
		 */
		public static Onlv unmarshalOnlv(final InputStream inputStream) throws Exception {
			// Same unwrapping as unmarshalOnlb; an Onlb or Onre file passed here fails with a
			// JAXBException instead of being partly read.
			final String packageName = Onlv.class.getPackage().getName();
			final JAXBContext jc = JAXBContext.newInstance(packageName);
			final Unmarshaller u = jc.createUnmarshaller();
			final Object o = unmarshal(u, inputStream);
			if (o instanceof Onlv xo) {
				return xo;
			}
			if (o instanceof JAXBElement<?> je) {
				final Object o2 = je.getValue();
				if (o2 instanceof Onlv xo2) {
					return xo2;
				}
			}
			throw new JAXBException("No object of class " + Onlv.class);
		}

		/**
		 * Same two-step unwrapping for Onre roots, used by importAbrechnungMengen; any other root
		 * type throws JAXBException.
		 */
		public static Onre unmarshalOnre(final InputStream inputStream) throws Exception {
			final String packageName = Onre.class.getPackage().getName();
			final JAXBContext jc = JAXBContext.newInstance(packageName);
			final Unmarshaller u = jc.createUnmarshaller();
			final Object o = unmarshal(u, inputStream);
			if (o instanceof Onre xo) {
				return xo;
			}
			if (o instanceof JAXBElement<?> je) {
				final Object o2 = je.getValue();
				if (o2 instanceof Onre xo2) {
					return xo2;
				}
			}
			throw new JAXBException("No object of class " + Onre.class);
		}

		/**
		 * SAX filter that renames one namespace URI to another as events pass from the reader to
		 * the content handler. Only prefix mappings and element start and end events are
		 * rewritten. Attributes are forwarded as they are, so an attribute qualified with the old
		 * URI keeps it.
		 */
		public static class NamespaceFilter extends XMLFilterImpl {

			private final String uriToReplace;
			private final String newUri;

			/**
			 * uriToReplace is compared against event URIs, and newUri replaces it verbatim in
			 * every event that matches.
			 */
			public NamespaceFilter(final XMLReader reader, final String uriToReplace, final String newUri) {
				super(reader);
				this.uriToReplace = uriToReplace;
				this.newUri = newUri;
			}

			/**
			 * Rewriting the mappings as well as the elements keeps a prefix declared for the old
			 * URI bound to the new one in the handler's view, consistent with the renamed
			 * elements.
			 */
			@Override
			public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
				if (uri.equals(uriToReplace)) {
					super.startPrefixMapping(prefix, newUri);
				} else {
					super.startPrefixMapping(prefix, uri);
				}
			}

			@Override
			public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
				if (uri.equals(uriToReplace)) {
					super.startElement(newUri, localName, qName, attributes);
				} else {
					super.startElement(uri, localName, qName, attributes);
				}
			}
			
			/**
			 * startElement and endElement must rewrite alike; otherwise the handler would see an
			 * end tag in a namespace that does not match its start tag.
			 */
			@Override
			public void endElement(final String uri, final String localName, final String qName) throws SAXException {
				if (uri.equals(uriToReplace)) {
					super.endElement(newUri, localName, qName);
				} else {
					super.endElement(uri, localName, qName);
				}
			}
		}
		
		/**
		 * @param doc
		 * 
		 * @throws JAXBException
		 */
		public static void marshal(final Onlb doc, final OutputStream outputStream) throws JAXBException {
			// Formatted output indents the XML. This method writes to the stream but does not
			// close it, so closing stays with the caller.
			final String packageName = Onlb.class.getPackage().getName();
			final JAXBContext jc = JAXBContext.newInstance(packageName);
			final Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.marshal(doc, outputStream);
		}
		
		/**
		 * @param doc
		 * 
		 * @throws JAXBException
		 */
		public static void marshal(final Onlv doc, final OutputStream outputStream) throws JAXBException {
			// Same settings as the Onlb overload, for the Onlv documents built by
			// exportLeistungen.
			final String packageName = Onlv.class.getPackage().getName();
			final JAXBContext jc = JAXBContext.newInstance(packageName);
			final Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.marshal(doc, outputStream);
		}

		/**
		 * @param doc
		 * 
		 * @throws JAXBException
		 */
		public static void marshal(final Onre doc, final OutputStream outputStream) throws JAXBException {
			// Same settings again, for the Onre documents built by exportAbrechnungMengen.
			final String packageName = Onre.class.getPackage().getName();
			final JAXBContext jc = JAXBContext.newInstance(packageName);
			final Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.marshal(doc, outputStream);
		}
	}

	/**
	 * Gap marker written where the source marks a blank to fill in: after a Stichwort-Lücke in a
	 * Kurztext, and in front of the content of each OntextLueckeType element.
	 */
	static final String LUECKE_TEXT = "______________";

	/**
	 * Sets the Kurztext from a heading, with line breaks replaced by StringUtil. A null
	 * Beschreibung is ignored; a null heading is passed on to replaceAnyLineBreak, and that method
	 * decides the result.
	 */
	static void updateLgBeschreibungKurztext(final Position.Beschreibung b, final String ueberschrift) {
		if (b != null) {
			b.setKurztext(StringUtil.replaceAnyLineBreak(ueberschrift));
		}
	}

	/**
	 * Flattens the Vorbemerkung's block list and replaces the Langtext only when something was
	 * rendered, so an empty or missing Vorbemerkung leaves any earlier Langtext in place.
	 */
	static void updateLgBeschreibungLangtext(final Position.Beschreibung b, final LangtextType vorbemerkung) {
		if (b != null) {
			if (vorbemerkung != null) {
				final StringBuilder sb = new StringBuilder();
				appendValues(sb, vorbemerkung.getOntextBlockMix());
				if (!sb.isEmpty()) {
					b.setLangtext(sb.toString());
				}
			}
		}
	}

	/**
	 * The comment is rendered through the matching append overload, which does nothing for a null
	 * comment. The Zusatzinfo is therefore only written when text came out.
	 */
	static void updateLgBeschreibungZusatzinfo(final Position.Beschreibung b, final LbKommentarType kommentar) {
		if (b != null) {
			final StringBuilder sb = new StringBuilder();
			append(sb, kommentar);
			if (!sb.isEmpty()) {
				b.setZusatzinfo(sb.toString());
			}
		}
	}

	static void updateUlgBeschreibungKurztext(final Position.Beschreibung b, final String ueberschrift) {
		if (b != null) {
			b.setKurztext(StringUtil.replaceAnyLineBreak(ueberschrift));
		}
	}

	/**
	 * Unlike the Lg variant, this appends to an existing non-blank Langtext instead of replacing
	 * it, with a space and a newline in between. Example: an existing 'A' and a rendered 'B\n'
	 * give 'A \nB\n'.
	 */
	static void updateUlgBeschreibungLangtext(final Position.Beschreibung b, final LangtextType vorbemerkung) {
		if (b != null) {
			if (vorbemerkung != null) {
				final StringBuilder sb = new StringBuilder();
				appendValues(sb, vorbemerkung.getOntextBlockMix());
				if (!sb.isEmpty()) {
					if ((b.getLangtext() != null) && !b.getLangtext().trim().isEmpty()) {
						b.setLangtext(b.getLangtext() + " \n" + sb);
					} else {
						b.setLangtext(sb.toString());
					}
				}
			}
		}
	}

	static void updateUlgBeschreibungZusatzinfo(final Position.Beschreibung b, final LbKommentarType kommentar) {
		if (b != null) {
			if (kommentar != null) {
				final StringBuilder sb = new StringBuilder();
				append(sb, kommentar);
				if (!sb.isEmpty()) {
					b.setZusatzinfo(sb.toString());
				}
			}
		}
	}

	/**
	 * Writes the rendered text even when it is empty, so a Langtext element without content clears
	 * an earlier Langtext to an empty string. The callers then take the Kurztext from the trimmed
	 * result.
	 */
	static void updateGrundtextBeschreibungLangtext(final Position.Beschreibung b, final LangtextType langtext) {
		if (b != null) {
			if (langtext != null) {
				final StringBuilder sb = new StringBuilder();
				append(sb, langtext);
				b.setLangtext(sb.toString());
			}
		}
	}

	static void updateGrundtextBeschreibungZusatzinfo(final Position.Beschreibung b, final LbKommentarType kommentar) {
		if (b != null) {
			if (kommentar != null) {
				final StringBuilder sb = new StringBuilder();
				append(sb, kommentar);
				if (!sb.isEmpty()) {
					b.setZusatzinfo(sb.toString());
				}
			}
		}
	}

	/**
	 * Joins the three keywords with single spaces, puts the gap marker after the Lücke part, then
	 * trims and removes line breaks. Example: 'Wand', null and 'Dicke' give 'Wand
	 * Dicke______________'. With all three null the Kurztext is still overwritten, replacing any
	 * Kurztext set earlier.
	 */
	static void updatePositionBeschreibungKurztext(final Position.Beschreibung b, final String stichwort, final String stichwortKurz, final String stichwortLuecke) {
		if (b != null) {
			String sKurztext = "";
			if (stichwort != null) {
				sKurztext += stichwort;
			}
			if (stichwortKurz != null) {
				sKurztext += (" " + stichwortKurz);
			}
			if (stichwortLuecke != null) {
				sKurztext += (" " + stichwortLuecke + LUECKE_TEXT);
			}
			b.setKurztext(StringUtil.replaceAnyLineBreak(sKurztext.trim()));
		}
	}

	/**
	 * Replaces the Langtext only when the position's long text renders to something; otherwise a
	 * Langtext taken from the Grundtext stays in place.
	 */
	static void updatePositionBeschreibungLangtext(final Position.Beschreibung b, final LangtextAlblType langtext) {
		if (b != null) {
			if (langtext != null) {
				final StringBuilder sb = new StringBuilder();
				append(sb, langtext);
				if (!sb.isEmpty()) {
					b.setLangtext(sb.toString());
				}
			}
		}
	}

	static void updatePositionBeschreibungZusatzinfo(final Position.Beschreibung b, final LbKommentarType kommentar) {
		if (b != null) {
			if (kommentar != null) {
				final StringBuilder sb = new StringBuilder();
				append(sb, kommentar);
				if (!sb.isEmpty()) {
					b.setZusatzinfo(sb.toString());
				}
			}
		}
	}

	/**
	 * Import Richtpreise from ONLB
	 * 
	 * @param is
	 * @return List of RichtpreisPosition
	 * 
	 * @throws Exception
	 */
	public static List<RichtpreisPosition> importRichtpreise(final InputStream is) throws Exception {
		// Builds one RichtpreisPosition per Lg and nests Ulg, Grundtextnr and Folgeposition
		// entries below it, four levels in all. Ids come from each element's Nr or Ftnr, and every
		// text goes into the German Beschreibung, created on demand.
		final List<RichtpreisPosition> rps = new ArrayList<>();
		// A root other than Onlb throws here, before any position is created.
		final Onlb onlb = WelreviaA2063SerDes.unmarshalOnlb(is);
		System.out.println(onlb);
		final Onlb.LgListe lgListe = onlb.getLgListe();
		if (lgListe != null) {
			for (final Onlb.LgListe.Lg lg : lgListe.getLg()) {
				final RichtpreisPosition rp1 = new RichtpreisPosition();
				rps.add(rp1);
				rp1.setId(lg.getNr());
				// Missing Lg properties leave rp1 with only its id and children; the lower levels
				// follow the same rule.
				final LbLgType lgEigenschaften = lg.getLgEigenschaften();
				if (lgEigenschaften != null) {
					final Position.Beschreibung b1 = LanguageStringUtil.retrieveOrInitBeschreibung(rp1.getBeschreibung(), "de");
					updateLgBeschreibungKurztext(b1, lgEigenschaften.getUeberschrift());
					updateLgBeschreibungLangtext(b1, lgEigenschaften.getVorbemerkung());
					updateLgBeschreibungZusatzinfo(b1, lgEigenschaften.getKommentar());
				}
				final Onlb.LgListe.Lg.UlgListe ulgListe = lg.getUlgListe();
				if (ulgListe != null) {
					for (final Onlb.LgListe.Lg.UlgListe.Ulg ulg : ulgListe.getUlg()) {
						final RichtpreisPosition rp2 = new RichtpreisPosition();
						rp1.getRichtpreis().add(rp2);
						rp2.setId(ulg.getNr());
						final LbUlgType ulgEigenschaften = ulg.getUlgEigenschaften();
						if (ulgEigenschaften != null) {
							final Position.Beschreibung b2 = LanguageStringUtil.retrieveOrInitBeschreibung(rp2.getBeschreibung(), "de");
							updateUlgBeschreibungKurztext(b2, ulgEigenschaften.getUeberschrift());
							updateUlgBeschreibungLangtext(b2, ulgEigenschaften.getVorbemerkung());
							updateUlgBeschreibungZusatzinfo(b2, ulgEigenschaften.getKommentar());
						}
						final Onlb.LgListe.Lg.UlgListe.Ulg.Positionen positionen = ulg.getPositionen();
						if (positionen != null) {
							for (final Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr grundtextnr : positionen.getGrundtextnr()) {
								final RichtpreisPosition rp3 = new RichtpreisPosition();
								rp2.getRichtpreis().add(rp3);
								rp3.setId(grundtextnr.getNr());
								final LbGrundtextType grundtext = grundtextnr.getGrundtext();
								if (grundtext != null) {
									final Position.Beschreibung b3 = LanguageStringUtil.retrieveOrInitBeschreibung(rp3.getBeschreibung(), "de");
									updateGrundtextBeschreibungLangtext(b3, grundtext.getLangtext());
									updateGrundtextBeschreibungZusatzinfo(b3, grundtext.getKommentar());
									// The Kurztext defaults to the first line of the trimmed
									// Grundtext Langtext; for example 'Mauerwerk\nZiegel 25 cm'
									// gives 'Mauerwerk'. An undivided position below may overwrite
									// it.
									if ((b3.getLangtext() != null) && !b3.getLangtext().trim().isEmpty()) {
										final String sl = b3.getLangtext().trim();
										b3.setKurztext(sl.split("\n")[0]);
									}
								}
								// The undivided position belongs to the Grundtextnr itself, so its
								// texts and unit land on rp3 instead of on a new child.
								// updatePositionBeschreibungKurztext always writes, so its
								// Stichwort replaces the first-line Kurztext derived above.
								if (grundtextnr.getUngeteilteposition() != null) {
									final Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition ungeteilteposition = grundtextnr.getUngeteilteposition();
									final LbWvbPosType posEigenschaften = ungeteilteposition.getPosEigenschaften();
									if (posEigenschaften != null) {
										final Position.Beschreibung b3 = LanguageStringUtil.retrieveOrInitBeschreibung(rp3.getBeschreibung(), "de");
										updatePositionBeschreibungKurztext(b3, posEigenschaften.getStichwort(), posEigenschaften.getStichwortKurz(), posEigenschaften.getStichwortLuecke());
										updatePositionBeschreibungLangtext(b3, posEigenschaften.getLangtext());
										updatePositionBeschreibungZusatzinfo(b3, posEigenschaften.getKommentar());
										// getMasseinheit returns null for a blank unit, so a
										// missing Einheit keeps whatever unit rp3 already had.
										final Masseinheit me = getMasseinheit(posEigenschaften.getEinheit());
										if (me != null) {
											rp3.setMasseinheit(me);
										}
									}
								}
								// Folgepositionen are only read when the Grundtextnr has a
								// Grundtext; without one, its Folgepositionen produce no
								// RichtpreisPosition.
								if (grundtext != null) {
									for (final Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition folgeposition : grundtextnr.getFolgeposition()) {
										final RichtpreisPosition rp4 = new RichtpreisPosition();
										rp3.getRichtpreis().add(rp4);
										// Folgepositionen are keyed by Ftnr and form the fourth
										// level under Lg, Ulg and Grundtextnr.
										rp4.setId(folgeposition.getFtnr());
										final LbWvbPosType posEigenschaften = folgeposition.getPosEigenschaften();
										if (posEigenschaften != null) {
											final Position.Beschreibung b4 = LanguageStringUtil.retrieveOrInitBeschreibung(rp4.getBeschreibung(), "de");
											updatePositionBeschreibungKurztext(b4, posEigenschaften.getStichwort(), posEigenschaften.getStichwortKurz(), posEigenschaften.getStichwortLuecke());
											updatePositionBeschreibungLangtext(b4, posEigenschaften.getLangtext());
											updatePositionBeschreibungZusatzinfo(b4, posEigenschaften.getKommentar());
											final Masseinheit me = getMasseinheit(posEigenschaften.getEinheit());
											if (me != null) {
												rp4.setMasseinheit(me);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// One entry per Lg in document order; the list is empty when the document has no LgListe.
		return rps;
	}

	/**
	 * LV Type in Welrevia
	 * 
	 */
	public static enum LV_TYPE {
		/**
		 * Each value selects the matching wrapper element in exportLeistungen. All of them receive
		 * the same Og structure, so the choice changes only the wrapper element.
		 */
		ENTWURFS_LV, //
		KOSTENSCHAETZUNGS_LV, //
		AUSSCHREIBUNGS_LV, //
		ANGEBOTS_LV, //
		ALTERNATIVANGEBOTS_LV, //
		ABAENDERUNGSANGEBOT_LV, //
		VERTRAGS_LV, //
		ABRECHNUNGS_LV, //
		ZUSATZANGEBOTS_LV //
	}

	/**
	 * Export project into ONLV
	 * 
	 * @param proj
	 * @param lvType
	 * @param os
	 * @throws Exception
	 */
	public static void exportLeistungen(final Project proj, final LV_TYPE lvType, final OutputStream os) throws Exception {
		// The cache supplies the merged and sorted Leistungen. It is also used later to resolve
		// quantities through MassenUtil.getMasse.
		final ProjectCache projectCache = new ProjectCache(proj);
		final List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();
		final Onlv onlv = new Onlv();
		// Every wrapper's setGliederungOg accepts the GliederungOg type nested in
		// ZusatzangebotsLv, so one instance is built and hung under whichever wrapper lvType
		// selects.
		final Onlv.ZusatzangebotsLv.GliederungOg gliederungOg = new Onlv.ZusatzangebotsLv.GliederungOg();
		switch (lvType) {
		case ENTWURFS_LV: {
			final Onlv.EntwurfsLv entwurfsLv = new Onlv.EntwurfsLv();
			entwurfsLv.setGliederungOg(gliederungOg);
			onlv.setEntwurfsLv(entwurfsLv);
			break;
		}
		case KOSTENSCHAETZUNGS_LV: {
			final Onlv.KostenschaetzungsLv kostenschaetzungsLv = new Onlv.KostenschaetzungsLv();
			kostenschaetzungsLv.setGliederungOg(gliederungOg);
			onlv.setKostenschaetzungsLv(kostenschaetzungsLv);
			break;
		}
		case AUSSCHREIBUNGS_LV: {
			final Onlv.AusschreibungsLv ausschreibungsLv = new Onlv.AusschreibungsLv();
			ausschreibungsLv.setGliederungOg(gliederungOg);
			onlv.setAusschreibungsLv(ausschreibungsLv);
			break;
		}
		case ANGEBOTS_LV: {
			final Onlv.AngebotsLv angebotsLv = new Onlv.AngebotsLv();
			angebotsLv.setGliederungOg(gliederungOg);
			onlv.setAngebotsLv(angebotsLv);
			break;
		}
		case ALTERNATIVANGEBOTS_LV: {
			final Onlv.AlternativangebotsLv alternativangebotsLv = new Onlv.AlternativangebotsLv();
			alternativangebotsLv.setGliederungOg(gliederungOg);
			onlv.setAlternativangebotsLv(alternativangebotsLv);
			break;
		}
		case ABAENDERUNGSANGEBOT_LV: {
			final Onlv.AbaenderungsangebotLv abaenderungsangebotLv = new Onlv.AbaenderungsangebotLv();
			abaenderungsangebotLv.setGliederungOg(gliederungOg);
			onlv.setAbaenderungsangebotLv(abaenderungsangebotLv);
			break;
		}
		case VERTRAGS_LV: {
			final Onlv.VertragsLv vertragsLv = new Onlv.VertragsLv();
			vertragsLv.setGliederungOg(gliederungOg);
			onlv.setVertragsLv(vertragsLv);
			break;
		}
		case ABRECHNUNGS_LV: {
			final Onlv.AbrechnungsLv abrechnungsLv = new Onlv.AbrechnungsLv();
			abrechnungsLv.setGliederungOg(gliederungOg);
			onlv.setAbrechnungsLv(abrechnungsLv);
			break;
		}
		case ZUSATZANGEBOTS_LV: {
			final Onlv.ZusatzangebotsLv zusatzangebotsLv = new Onlv.ZusatzangebotsLv();
			zusatzangebotsLv.setGliederungOg(gliederungOg);
			onlv.setZusatzangebotsLv(zusatzangebotsLv);
			break;
		}
		// Reached only for a value without a case above, and each of the nine current values has
		// one. A null lvType throws NullPointerException at the switch instead.
		default:
			throw new RuntimeException(lvType + " nicht unterstützt");
		}
		// The OgListe is created before the loop, so an empty Leistungen list still yields an
		// empty list element.
		gliederungOg.setOgListe(new Onlv.ZusatzangebotsLv.GliederungOg.OgListe());
		final ObjectFactory factory = new ObjectFactory();

		// Level mapping: lp1 becomes an Og, lp2 an Lg, lp3 a Ulg, lp4 a Grundtextnr and lp5 a
		// Folgeposition. At each level the element number is the LeistungPosition id and the
		// heading is the German Kurztext, with the Beschreibung created on demand when it is
		// missing.
		for (final LeistungPosition lp1 : lps) {
			final Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og og = new Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og();
			gliederungOg.getOgListe().getOg().add(og);
			og.setNr(lp1.getId());
			final Position.Beschreibung b1 = LanguageStringUtil.retrieveOrInitBeschreibung(lp1.getBeschreibung(), "de");
			og.setOgEigenschaften(new LvOgType());
			og.getOgEigenschaften().setUeberschrift(b1.getKurztext());
			final LangtextType lt1 = new LangtextType();
			final OntextPType p1 = new OntextPType();
			p1.getContent().add(b1.getLangtext());
			lt1.getOntextBlockMix().add(factory.createOntextTextTypeP(p1));
			og.setLgListe(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe());
			for (final LeistungPosition lp2 : lp1.getLeistung()) {
				final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg lg = new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg();
				og.getLgListe().getLg().add(lg);
				lg.setNr(lp2.getId());
				final Position.Beschreibung b2 = LanguageStringUtil.retrieveOrInitBeschreibung(lp2.getBeschreibung(), "de");
				lg.setLgEigenschaften(new LvLgType());
				final LvLgType lgEigenschaften = lg.getLgEigenschaften();
				// The Kurztext becomes the Lg heading, and the Langtext goes into the Vorbemerkung
				// as a single paragraph, without being split into paragraphs or lists.
				lgEigenschaften.setUeberschrift(b2.getKurztext());
				final LangtextType lt2 = new LangtextType();
				final OntextPType p2 = new OntextPType();
				p2.getContent().add(b2.getLangtext());
				lt2.getOntextBlockMix().add(factory.createOntextTextTypeP(p2));
				lgEigenschaften.setVorbemerkung(lt2);

				lg.setUlgListe(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe());
				for (final LeistungPosition lp3 : lp2.getLeistung()) {
					final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg ulg = new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg();
					lg.getUlgListe().getUlg().add(ulg);
					ulg.setNr(lp3.getId());
					final Position.Beschreibung b3 = LanguageStringUtil.retrieveOrInitBeschreibung(lp3.getBeschreibung(), "de");
					ulg.setUlgEigenschaften(new LvUlgType());
					ulg.getUlgEigenschaften().setUeberschrift(b3.getKurztext());
					final LangtextType lt3 = new LangtextType();
					final OntextPType p3 = new OntextPType();
					p3.getContent().add(b3.getLangtext());
					lt3.getOntextBlockMix().add(factory.createOntextTextTypeP(p3));
					ulg.getUlgEigenschaften().setVorbemerkung(lt3);

					ulg.setPositionen(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen());
					for (final LeistungPosition lp4 : lp3.getLeistung()) {
						final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr grundtextnr = new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr();
						ulg.getPositionen().getGrundtextnr().add(grundtextnr);
						grundtextnr.setNr(lp4.getId());
						final Position.Beschreibung b4 = LanguageStringUtil.retrieveOrInitBeschreibung(lp4.getBeschreibung(), "de");

						// After this block the Grundtextnr holds an Ungeteilteposition with fresh
						// properties. The isEmpty guards below therefore find the list non-empty,
						// and every getFirst addresses that same entry.
						if (grundtextnr.getUngeteilteposition().isEmpty()) {
							grundtextnr.getUngeteilteposition().add(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition());
						}
						grundtextnr.getUngeteilteposition().getFirst().setPosEigenschaften(new LvWvbPosType());
						grundtextnr.getUngeteilteposition().getFirst().getPosEigenschaften().setStichwort(b4.getKurztext());

						// The Langtext goes into the Grundtext as one paragraph, while the
						// Kurztext went into the undivided position's Stichwort above.
						grundtextnr.setGrundtext(new LvGrundtextType());
						final LangtextType lt4 = new LangtextType();
						final OntextPType p4 = new OntextPType();
						p4.getContent().add(b4.getLangtext());
						lt4.getOntextBlockMix().add(factory.createOntextTextTypeP(p4));
						grundtextnr.getGrundtext().setLangtext(lt4);
						final String me4 = MasseinheitUtil.getMassheinheit(lp4.getMasseinheit(), "de");
						if ((me4 != null) && !me4.isEmpty()) {
							if (grundtextnr.getUngeteilteposition().isEmpty()) {
								grundtextnr.getUngeteilteposition().add(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition());
								grundtextnr.getUngeteilteposition().getFirst().setPosEigenschaften(new LvWvbPosType());
							}
							grundtextnr.getUngeteilteposition().getFirst().getPosEigenschaften().setEinheit(me4);
						}
						// Pospreis starts as the stored unit price; when a price analysis exists,
						// it is overwritten below with the computed price.
						if (lp4.getEinheitspreis() != null) {
							if (grundtextnr.getUngeteilteposition().isEmpty()) {
								grundtextnr.getUngeteilteposition().add(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition());
								grundtextnr.getUngeteilteposition().getFirst().setPosEigenschaften(new LvWvbPosType());
							}
							grundtextnr.getUngeteilteposition().getFirst().getPosEigenschaften().setPospreis(lp4.getEinheitspreis());
						}
						// Splits the price analysis into two shares. Amounts of entries typed
						// Arbeitsaufwand add up to Preisanteil1; all others, typed or untyped, add
						// up to Preisanteil2; entries without an amount are skipped. Example:
						// Arbeitsaufwand 30, Materialien 20 and another entry at 5 give shares of
						// 30 and 25. Gesamt comes from PositionUtil.getEinheitspreis and not from
						// these sums, so the two can differ.
						if (PositionUtil.hasPreisanalyse(lp4)) {
							final BigDecimal ep = PositionUtil.getEinheitspreis(lp4);
							final BetragmitpreisanteilenType betragmitpreisanteilenType = new BetragmitpreisanteilenType();
							betragmitpreisanteilenType.setGesamt(ep);
							BigDecimal bd1 = BigDecimal.ZERO;
							BigDecimal bd2 = BigDecimal.ZERO;
							for (final Preisanalyse pa : lp4.getPreisanalyse()) {
								final BigDecimal bd = PreisanalyseUtil.getBetrag(pa);
								if (bd != null) {
									if ("Arbeitsaufwand".equals(pa.getTyp())) {
										bd1 = bd1.add(bd);
									} else {
										bd2 = bd2.add(bd);
									}
								}
							}
							betragmitpreisanteilenType.setPreisanteil1(bd1);
							betragmitpreisanteilenType.setPreisanteil2(bd2);
							if (grundtextnr.getUngeteilteposition().isEmpty()) {
								grundtextnr.getUngeteilteposition().add(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition());
								grundtextnr.getUngeteilteposition().getFirst().setPosEigenschaften(new LvWvbPosType());
							}
							grundtextnr.getUngeteilteposition().getFirst().getPosEigenschaften().setPreis(betragmitpreisanteilenType);
							grundtextnr.getUngeteilteposition().getFirst().getPosEigenschaften().setPospreis(ep);
						}
						// MassenUtil.getMasse resolves the quantity list against the project
						// cache; a null result leaves Lvmenge unset.
						final BigDecimal m4 = MassenUtil.getMasse(lp4.getMasse(), projectCache);
						if (m4 != null) {
							if (grundtextnr.getUngeteilteposition().isEmpty()) {
								grundtextnr.getUngeteilteposition().add(new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition());
								grundtextnr.getUngeteilteposition().getFirst().setPosEigenschaften(new LvWvbPosType());
							}
							grundtextnr.getUngeteilteposition().getFirst().getPosEigenschaften().setLvmenge(m4);
						}

						// Folgepositionen get their properties directly, without the
						// undivided-position step, and carry their Langtext in the Alb long text
						// type.
						for (final LeistungPosition lp5 : lp4.getLeistung()) {
							final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition folgeposition = new Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition();
							grundtextnr.getFolgeposition().add(folgeposition);
							folgeposition.setFtnr(lp5.getId());
							final Position.Beschreibung b5 = LanguageStringUtil.retrieveOrInitBeschreibung(lp5.getBeschreibung(), "de");

							folgeposition.setPosEigenschaften(new LvWvbPosType());
							folgeposition.getPosEigenschaften().setStichwort(b5.getKurztext());

							final LangtextAlblType lt5 = new LangtextAlblType();
							final OntextPType p5 = new OntextPType();
							p5.getContent().add(b5.getLangtext());
							lt5.getOntextBlockMix().add(factory.createOntextTextTypeP(p5));
							folgeposition.getPosEigenschaften().setLangtext(lt5);

							final String me5 = MasseinheitUtil.getMassheinheit(lp5.getMasseinheit(), "de");
							if ((me5 != null) && !me5.isEmpty()) {
								folgeposition.getPosEigenschaften().setEinheit(me5);
							}
							if (lp5.getEinheitspreis() != null) {
								folgeposition.getPosEigenschaften().setPospreis(lp5.getEinheitspreis());
							}
							// Same two-share split as at the Grundtextnr level, with Pospreis
							// again replaced by the computed unit price.
							if (PositionUtil.hasPreisanalyse(lp5)) {
								final BigDecimal ep = PositionUtil.getEinheitspreis(lp5);
								final BetragmitpreisanteilenType betragmitpreisanteilenType = new BetragmitpreisanteilenType();
								betragmitpreisanteilenType.setGesamt(ep);
								BigDecimal bd1 = BigDecimal.ZERO;
								BigDecimal bd2 = BigDecimal.ZERO;
								for (final Preisanalyse pa : lp5.getPreisanalyse()) {
									final BigDecimal bd = PreisanalyseUtil.getBetrag(pa);
									if (bd != null) {
										if ("Arbeitsaufwand".equals(pa.getTyp())) {
											bd1 = bd1.add(bd);
										} else {
											bd2 = bd2.add(bd);
										}
									}
								}
								betragmitpreisanteilenType.setPreisanteil1(bd1);
								betragmitpreisanteilenType.setPreisanteil2(bd2);

								folgeposition.getPosEigenschaften().setPreis(betragmitpreisanteilenType);
								folgeposition.getPosEigenschaften().setPospreis(ep);
							}
							final BigDecimal m5 = MassenUtil.getMasse(lp5.getMasse(), projectCache);
							if (m5 != null) {
								folgeposition.getPosEigenschaften().setLvmenge(m5);
							}
							// Checked after lp5 is written, but throwing here abandons the whole
							// export. Marshalling only runs after the loops, so nothing reaches
							// the stream. Example: a Leistung under ids 1, 2, 3, 4 and 5 that has
							// children of its own is reported as Kodex 1.2.3.4.5.
							if (!lp5.getLeistung().isEmpty()) {
								final String cId5 = lp1.getId() + "." + lp2.getId() + "." + lp3.getId() + "." + lp4.getId() + "." + lp5.getId();
								throw new RuntimeException("ÖNORM unterstützt maximal 5 Ebenen. Kodex " + cId5 + " hat mehr Ebenen!");
							}
						}
					}
				}
			}
		}

		// Runs once, after the tree is complete.
		WelreviaA2063SerDes.marshal(onlv, os);
	}

	/**
	 * Wraps a non-blank unit string as a Masseinheit with one German Beschreibung, trimmed and
	 * with line breaks replaced. Null or blank input yields null, which every caller treats as no
	 * unit.
	 */
	static Masseinheit getMasseinheit(final String einheit) {
		Masseinheit me = null;
		if ((einheit != null) && !einheit.trim().isEmpty()) {
			me = new Masseinheit();
			final Masseinheit.Beschreibung meb = new Masseinheit.Beschreibung();
			me.getBeschreibung().add(meb);
			meb.setLang("de");
			meb.setValue(StringUtil.replaceAnyLineBreak(einheit.trim()));
		}
		return me;
	}

	/**
	 * Reads the Lg-based layout. Each Lg becomes a LeistungPosition appended to lps, and its Ulg,
	 * Grundtextnr and Folgeposition entries become nested children. Headings, Vorbemerkungen, long
	 * texts, units, quantities and prices are read; comments are not mapped to Zusatzinfo here,
	 * unlike the Onlb import.
	 */
	static void updateLgListe(final List<LeistungPosition> lps, final Onlv.ZusatzangebotsLv.GliederungLg.LgListe lgListe) {
		if (lgListe != null) {
			for (final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg lg : lgListe.getLg()) {
				final LeistungPosition lp1 = new LeistungPosition();
				lps.add(lp1);
				lp1.setId(lg.getNr());
				final LvLgType lgEigenschaften = lg.getLgEigenschaften();
				if (lgEigenschaften != null) {
					final Position.Beschreibung b1 = LanguageStringUtil.retrieveOrInitBeschreibung(lp1.getBeschreibung(), "de");
					updateLgBeschreibungKurztext(b1, lgEigenschaften.getUeberschrift());
					updateLgBeschreibungLangtext(b1, lgEigenschaften.getVorbemerkung());
				}
				final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe ulgListe = lg.getUlgListe();
				if (ulgListe != null) {
					for (final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg ulg : ulgListe.getUlg()) {
						final LeistungPosition lp2 = new LeistungPosition();
						lp1.getLeistung().add(lp2);
						lp2.setId(ulg.getNr());
						final LvUlgType ulgEigenschaften = ulg.getUlgEigenschaften();
						if (ulgEigenschaften != null) {
							final Position.Beschreibung b2 = LanguageStringUtil.retrieveOrInitBeschreibung(lp2.getBeschreibung(), "de");
							updateUlgBeschreibungKurztext(b2, ulgEigenschaften.getUeberschrift());
							updateUlgBeschreibungLangtext(b2, ulgEigenschaften.getVorbemerkung());
						}
						final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen positionen = ulg.getPositionen();
						if (positionen != null) {
							for (final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr grundtextnr : positionen.getGrundtextnr()) {
								final LeistungPosition lp3 = new LeistungPosition();
								lp2.getLeistung().add(lp3);
								lp3.setId(grundtextnr.getNr());
								final LvGrundtextType grundtext = grundtextnr.getGrundtext();
								if (grundtext != null) {
									final Position.Beschreibung b3 = LanguageStringUtil.retrieveOrInitBeschreibung(lp3.getBeschreibung(), "de");
									updateGrundtextBeschreibungLangtext(b3, grundtext.getLangtext());
									if ((b3.getLangtext() != null) && !b3.getLangtext().trim().isEmpty()) {
										final String sl = b3.getLangtext().trim();
										b3.setKurztext(sl.split("\n")[0]);
									}
								}
								// Every Ungeteilteposition updates the same lp3. Later ones
								// overwrite the texts, unit and Pospreis, while each one with a LV-Menge
								// adds another Masse.
								if (grundtextnr.getUngeteilteposition() != null) {
									final List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition> ungeteiltepositionen = grundtextnr.getUngeteilteposition();
									for (final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition ungeteilteposition : ungeteiltepositionen) {
										final LvWvbPosType posEigenschaften = ungeteilteposition.getPosEigenschaften();
										if (posEigenschaften != null) {
											final Position.Beschreibung b3 = LanguageStringUtil.retrieveOrInitBeschreibung(lp3.getBeschreibung(), "de");
											updatePositionBeschreibungKurztext(b3, posEigenschaften.getStichwort(), posEigenschaften.getStichwortKurz(), posEigenschaften.getStichwortLuecke());
											updatePositionBeschreibungLangtext(b3, posEigenschaften.getLangtext());
											final Masseinheit me = getMasseinheit(posEigenschaften.getEinheit());
											if (me != null) {
												lp3.setMasseinheit(me);
											}
											// Each LV-Menge becomes a Masse whose F value is the
											// plain decimal string. For example 1E+3 is written as
											// 1000 and 12.50 stays 12.50, so no exponent form
											// reaches F.
											final BigDecimal menge = posEigenschaften.getLvmenge();
											if (menge != null) {
												Masse masse = new Masse();
												masse.setF(menge.toPlainString());
												lp3.getMasse().add(masse);
											}
											// Set unconditionally, so a position without a
											// Pospreis resets the unit price to null.
											lp3.setEinheitspreis(posEigenschaften.getPospreis());
										}
									}
								}
								if (grundtext != null) {
									for (final Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition folgeposition : grundtextnr.getFolgeposition()) {
										final LeistungPosition lp4 = new LeistungPosition();
										lp3.getLeistung().add(lp4);
										lp4.setId(folgeposition.getFtnr());
										final LvWvbPosType posEigenschaften = folgeposition.getPosEigenschaften();
										if (posEigenschaften != null) {
											final Position.Beschreibung b4 = LanguageStringUtil.retrieveOrInitBeschreibung(lp4.getBeschreibung(), "de");
											updatePositionBeschreibungKurztext(b4, posEigenschaften.getStichwort(), posEigenschaften.getStichwortKurz(), posEigenschaften.getStichwortLuecke());
											updatePositionBeschreibungLangtext(b4, posEigenschaften.getLangtext());
											final Masseinheit me = getMasseinheit(posEigenschaften.getEinheit());
											if (me != null) {
												lp4.setMasseinheit(me);
											}
											final BigDecimal menge = posEigenschaften.getLvmenge();
											if (menge != null) {
												Masse masse = new Masse();
												masse.setF(menge.toPlainString());
												lp4.getMasse().add(masse);
											}
											final LvWvbPosType.Berechnetemengen berechneteMenge = posEigenschaften.getBerechnetemengen();
											if (berechneteMenge != null) {
												berechneteMenge.getGesamt();
											}
											lp4.setEinheitspreis(posEigenschaften.getPospreis());
											// A price with shares becomes two price-analysis
											// entries with quantity 1: Arbeitsaufwand at
											// Preisanteil1 and Materialien at Preisanteil2.
											// exportLeistungen reads them back into the same two
											// shares, but several non-labour entries merge into
											// one Materialien entry on the round trip. Gesamt is
											// not read.
											if (posEigenschaften.getPreis() != null) {
												BetragmitpreisanteilenType betragmitpreisanteilenType = posEigenschaften.getPreis();
												Preisanalyse pa1 = new Preisanalyse();
												pa1.setTyp("Arbeitsaufwand");
												pa1.setEinheitspreis(betragmitpreisanteilenType.getPreisanteil1());
												pa1.setMasse("1");
												Preisanalyse pa2 = new Preisanalyse();
												pa2.setTyp("Materialien");
												pa2.setEinheitspreis(betragmitpreisanteilenType.getPreisanteil2());
												pa2.setMasse("1");
												lp4.getPreisanalyse().add(pa1);
												lp4.getPreisanalyse().add(pa2);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Import Leistungen from ONLV
	 * 
	 * @param is
	 * @return List of LeistungPosition
	 * 
	 * @throws Exception
	 */
	public static List<LeistungPosition> importLeistungen(final InputStream is) throws Exception {
		// Accepts any of the nine LV wrappers and takes the first non-null one, in the fixed order
		// below. The wrappers share the Gliederung types, so one set of variables covers all of
		// them.
		final List<LeistungPosition> lps = new ArrayList<>();
		final Onlv onlv = WelreviaA2063SerDes.unmarshalOnlv(is);
		System.out.println(onlv);

		Onlv.ZusatzangebotsLv.GliederungOg gliederungOg = null;
		Onlv.ZusatzangebotsLv.GliederungLg gliederungLg = null;
		Onlv.ZusatzangebotsLv.GliederungHg gliederungHg = null;
		if (onlv.getEntwurfsLv() != null) {
			final Onlv.EntwurfsLv entwurfsLv = onlv.getEntwurfsLv();
			gliederungOg = entwurfsLv.getGliederungOg();
			gliederungLg = entwurfsLv.getGliederungLg();
			gliederungHg = entwurfsLv.getGliederungHg();
		} else if (onlv.getKostenschaetzungsLv() != null) {
			final Onlv.KostenschaetzungsLv kostenschaetzungsLv = onlv.getKostenschaetzungsLv();
			gliederungOg = kostenschaetzungsLv.getGliederungOg();
			gliederungLg = kostenschaetzungsLv.getGliederungLg();
			gliederungHg = kostenschaetzungsLv.getGliederungHg();
		} else if (onlv.getAusschreibungsLv() != null) {
			final Onlv.AusschreibungsLv ausschreibungsLv = onlv.getAusschreibungsLv();
			gliederungOg = ausschreibungsLv.getGliederungOg();
			gliederungLg = ausschreibungsLv.getGliederungLg();
			gliederungHg = ausschreibungsLv.getGliederungHg();
		} else if (onlv.getAngebotsLv() != null) {
			final Onlv.AngebotsLv angebotsLv = onlv.getAngebotsLv();
			gliederungOg = angebotsLv.getGliederungOg();
			gliederungLg = angebotsLv.getGliederungLg();
			gliederungHg = angebotsLv.getGliederungHg();
		} else if (onlv.getAlternativangebotsLv() != null) {
			final Onlv.AlternativangebotsLv alternativangebotsLv = onlv.getAlternativangebotsLv();
			gliederungOg = alternativangebotsLv.getGliederungOg();
			gliederungLg = alternativangebotsLv.getGliederungLg();
			gliederungHg = alternativangebotsLv.getGliederungHg();
		} else if (onlv.getAbaenderungsangebotLv() != null) {
			final Onlv.AbaenderungsangebotLv abaenderungsangebotLv = onlv.getAbaenderungsangebotLv();
			gliederungOg = abaenderungsangebotLv.getGliederungOg();
			gliederungLg = abaenderungsangebotLv.getGliederungLg();
			gliederungHg = abaenderungsangebotLv.getGliederungHg();
		} else if (onlv.getVertragsLv() != null) {
			final Onlv.VertragsLv vertragsLv = onlv.getVertragsLv();
			gliederungOg = vertragsLv.getGliederungOg();
			gliederungLg = vertragsLv.getGliederungLg();
			gliederungHg = vertragsLv.getGliederungHg();
		} else if (onlv.getAbrechnungsLv() != null) {
			final Onlv.AbrechnungsLv abrechnungsLv = onlv.getAbrechnungsLv();
			gliederungOg = abrechnungsLv.getGliederungOg();
			gliederungLg = abrechnungsLv.getGliederungLg();
			gliederungHg = abrechnungsLv.getGliederungHg();
		} else if (onlv.getZusatzangebotsLv() != null) {
			final Onlv.ZusatzangebotsLv zusatzangebotsLv = onlv.getZusatzangebotsLv();
			gliederungOg = zusatzangebotsLv.getGliederungOg();
			gliederungLg = zusatzangebotsLv.getGliederungLg();
			gliederungHg = zusatzangebotsLv.getGliederungHg();
		}
		// Og structure is preferred over Lg, and Lg over Hg; only the first one present is read.
		// With Og, each Og becomes a top-level LeistungPosition carrying only a Kurztext, and its
		// Lg tree sits one level deeper than in the Lg-only case.
		if (gliederungOg != null) {
			final Onlv.ZusatzangebotsLv.GliederungOg.OgListe ogListe = gliederungOg.getOgListe();
			if (ogListe != null) {
				for (final Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og og : ogListe.getOg()) {
					final LeistungPosition lp = new LeistungPosition();
					lp.setId(og.getNr());
					lps.add(lp);
					final LvOgType eigenschaften = og.getOgEigenschaften();
					if (eigenschaften != null) {
						final Position.Beschreibung b1 = LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de");
						updateLgBeschreibungKurztext(b1, eigenschaften.getUeberschrift());
					}
					if (og.getLgListe() != null) {
						updateLgListe(lp.getLeistung(), og.getLgListe());
					}
				}
			}
		} else if (gliederungLg != null) {
			final Onlv.ZusatzangebotsLv.GliederungLg.LgListe lgListe = gliederungLg.getLgListe();
			updateLgListe(lps, lgListe);
		} else if (gliederungHg != null) {
			// Hg structure: collects the LgListe of every Og under every Hg, while the Hg and Og
			// levels themselves produce no LeistungPosition. Exactly one LgListe is accepted; more
			// than one throws, and none leaves the result empty.
			final List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe> lgListen = new ArrayList<>();
			final Onlv.ZusatzangebotsLv.GliederungHg.HgListe hgListe = gliederungHg.getHgListe();
			if (hgListe != null) {
				for (final Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg hg : hgListe.getHg()) {
					final Onlv.ZusatzangebotsLv.GliederungOg.OgListe ogListe = hg.getOgListe();
					if (ogListe != null) {
						for (final Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og og : ogListe.getOg()) {
							final Onlv.ZusatzangebotsLv.GliederungLg.LgListe lgListe = og.getLgListe();
							if (lgListe != null) {
								lgListen.add(lgListe);
							}
						}
					}
				}
			}
			if (!lgListen.isEmpty()) {
				if (lgListen.size() != 1) {
					throw new RuntimeException("Mehrere LgListen in GliederungHg");
				}
				updateLgListe(lps, lgListen.getFirst());
			}
		}
		// Empty when the document has no recognised wrapper or no structure list.
		return lps;
	}

	/**
	 * Import Abrechnung quantities from ONRE
	 * 
	 * @param is
	 * @return quantities per Leistung
	 * @throws Exception
	 */
	public static Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> importAbrechnungMengen(final InputStream is) throws Exception {
		// Reads only the quantity blocks of the Abschlagsrechnung. Each entry with a position
		// number yields one MasseBaufortschritt, grouped under a LeistungUID built from the joined
		// number.
		final Onre onre = WelreviaA2063SerDes.unmarshalOnre(is);
		System.out.println(onre);

		final Map<LeistungPositionUtil.LeistungUID, List<MasseBaufortschritt>> abrechnungen = new HashMap<>();
		// A document without an Abschlagsrechnung, or without its Mengenberechnung, yields an
		// empty map.
		if ((onre.getAbschlagsrechnung() != null) && (onre.getAbschlagsrechnung().getMengenberechnung() != null)) {
			for (final Onre.Einzelrechnung.Mengenberechnung.Ambl ambl : onre.getAbschlagsrechnung().getMengenberechnung().getAmbl()) {
				for (final OnrePositionsteilergebnisType p : ambl.getP()) {
					final LvPosnrRefType posNr = p.getPosnr();
					if (posNr != null) {
						// Joins the number parts with dots in document order; for example the
						// parts 01, 02, 03 and A give 01.02.03.A. While the accumulated text is
						// still blank, a part replaces it instead of being appended, so leading
						// blank parts leave no stray dot.
						StringBuilder idComposed = new StringBuilder();
						for (final JAXBElement<String> jbs : posNr.getContent()) {
							if (idComposed.toString().trim().isEmpty()) {
								idComposed = new StringBuilder(jbs.getValue());
							} else {
								idComposed.append(".").append(jbs.getValue());
							}
						}
						// All other constructor arguments are fixed, so keys differ only through
						// the composed id. Grouping relies on LeistungUID's equals and hashCode.
						final LeistungTyp ltyp = LeistungTyp.NACH_MASS;
						final LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(idComposed.toString(), ltyp, false, null);
						final List<MasseBaufortschritt> massen;
						if (abrechnungen.containsKey(luid)) {
							massen = abrechnungen.get(luid);
						} else {
							massen = new ArrayList<>();
							abrechnungen.put(luid, massen);
						}
						final MasseBaufortschritt mbf = new MasseBaufortschritt();
						massen.add(mbf);
						// A missing Ergebnis leaves F unset instead of zero.
						if (p.getErgebnis() != null) {
							mbf.setF(p.getErgebnis().toPlainString());
						}
						final LanguageString ls = LanguageStringUtil.retrieveOrInitLanguageString(mbf.getBeschreibung(), "de");
						// The description combines block name and keyword as 'Bezeichnung;
						// Stichwort', so 'Keller' and 'Wand Nord' give 'Keller; Wand Nord'. With a
						// blank block name the raw Stichwort is used, even when it is null.
						if ((ambl.getBezeichnung() != null) && !ambl.getBezeichnung().trim().isEmpty()) {
							if ((p.getStichwort() != null) && !p.getStichwort().trim().isEmpty()) {
								ls.setValue(ambl.getBezeichnung().trim() + "; " + p.getStichwort().trim());
							} else {
								ls.setValue(ambl.getBezeichnung().trim());
							}
						} else {
							ls.setValue(p.getStichwort());
						}
						// Without an Lz the entry is dated today, so importing the same file on
						// different days produces different dates.
						if (p.getLz() == null) {
							mbf.setDatum(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
						} else {
							mbf.setDatum(p.getLz());
						}
					}
				}
			}
		}
		return abrechnungen;
	}

	/**
	 * Export project into ONRE
	 * 
	 * @param proj
	 * @param from
	 * @param to
	 * @param os
	 * @throws Exception
	 */
	public static void exportAbrechnungMengen(final Project proj, final LocalDate from, final LocalDate to, final OutputStream os) throws Exception {
		// Builds an Onre with one Abschlagsrechnung numbered 1 and one quantity block, and fills
		// the descriptive fields with fixed values. The quantities come from the Massbuch of the
		// Abrechnung returned by ProjectUtil.getExportAbrechnung for the given range.
		final ObjectFactory factory = new ObjectFactory();
		final Onre onre = new Onre();

		// The Onlb Metadaten type is what Onre.setMetadaten takes. The creation time is now; file
		// name and program fields are constants.
		final Onlb.Metadaten metadaten = new Onlb.Metadaten();
		metadaten.setErstelltam(TimeUtil.toXMLGregorianCalendar(LocalDate.now(), LocalTime.now()));
		metadaten.setDateiname("Project.avax");
		metadaten.setProgrammsystem("myAVA");
		metadaten.setProgrammversion(Constants.getVersionShort());

		onre.setMetadaten(metadaten);

		// Header values are fixed and do not depend on the project; Keinepreisanteile is set to an
		// empty string.
		final LvKenndatenAbrechnungslvType lvkenndaten = new LvKenndatenAbrechnungslvType();
		lvkenndaten.setLvcode("unbekannt");
		lvkenndaten.setVorhaben("unbekannt");
		lvkenndaten.setLvbezeichnung("1");
		{
			lvkenndaten.setAuftraggeber(new KontaktType());
			lvkenndaten.getAuftraggeber().setFirma(new KontaktFirmaType());
			lvkenndaten.getAuftraggeber().getFirma().setName("unbekannt");
			lvkenndaten.setPreisanteilmodell(new PreisanteilmodellType());
			lvkenndaten.getPreisanteilmodell().setKeinepreisanteile("");
			lvkenndaten.setWkz("EUR");
			lvkenndaten.setAngebotsfrist(TimeUtil.toXMLGregorianCalendar(LocalDate.now(), LocalTime.now()));
			lvkenndaten.setBieterAuftragnehmer(new KontaktType());
			lvkenndaten.getBieterAuftragnehmer().setFirma(new KontaktFirmaType());
			lvkenndaten.getBieterAuftragnehmer().getFirma().setName("unbekannt");
			lvkenndaten.setBieternummer(1);
		}
		lvkenndaten.setAuftragcode("1");
		onre.setLvkenndaten(lvkenndaten);

		// A single Leistungsteil numbered 1, whose two price-share definitions are labelled 1 and
		// 2.
		final Onlv.Leistungsteiltabelle leistungsteiltabelle = new Onlv.Leistungsteiltabelle();
		leistungsteiltabelle.getLeistungsteil().add(new Onlv.Leistungsteiltabelle.Leistungsteil());
		leistungsteiltabelle.getLeistungsteil().getFirst().setNr(1);
		{
			leistungsteiltabelle.getLeistungsteil().getFirst().setDefinitionPreisanteil1(new IndexwarenkorbzuordnungType());
			leistungsteiltabelle.getLeistungsteil().getFirst().getDefinitionPreisanteil1().setWarenkorb(new IndexwarenkorbzuordnungType.Warenkorb());
			leistungsteiltabelle.getLeistungsteil().getFirst().getDefinitionPreisanteil1().getWarenkorb().setBezeichnung("1");
			leistungsteiltabelle.getLeistungsteil().getFirst().setDefinitionPreisanteil2(new IndexwarenkorbzuordnungType());
			leistungsteiltabelle.getLeistungsteil().getFirst().getDefinitionPreisanteil2().setWarenkorb(new IndexwarenkorbzuordnungType.Warenkorb());
			leistungsteiltabelle.getLeistungsteil().getFirst().getDefinitionPreisanteil2().getWarenkorb().setBezeichnung("2");
		}
		onre.setLeistungsteiltabelle(leistungsteiltabelle);

		final Onre.Abschlagsrechnung abschlagsrechnung = new Onre.Abschlagsrechnung();
		abschlagsrechnung.setNr(1);
		onre.setAbschlagsrechnung(abschlagsrechnung);
		{
			onre.getAbschlagsrechnung().setMengenberechnung(new Onre.Einzelrechnung.Mengenberechnung());
			final Onre.Einzelrechnung.Mengenberechnung.Ambl ambl = new Onre.Einzelrechnung.Mengenberechnung.Ambl();
			ambl.setNr("0001");
			ambl.setBezeichnung("unbekannt");
			onre.getAbschlagsrechnung().getMengenberechnung().getAmbl().add(ambl);

			// Quantities are resolved with a cache of projCopy, the project returned for the
			// range, and not with one of proj.
			final Project projCopy = ProjectUtil.getExportAbrechnung(proj, from, to, false);
			final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(projCopy);
			final ProjectCache projectCacheCopy = new ProjectCache(projCopy);
			for (final MassbuchPosition mbp : abrechnung.getMassbuch()) {
				for (final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
					// Each Massbuch id must split on dots into exactly four parts, mapped to Lg,
					// Ulg, Gtnr and Ftnr; for example 01.02.0301.A. Null or empty ids are skipped.
					// Any other part count aborts the export before anything is written, since
					// marshalling happens last.
					final String composedId = mbp.getLeistungId();
					if ((composedId != null) && !composedId.isEmpty()) {
						final String[] ids = composedId.split("\\.");
						if (ids.length == 4) {
							final OnrePositionsteilergebnisType p = new OnrePositionsteilergebnisType();
							ambl.getP().add(p);
							final LvPosnrRefType pNr = new LvPosnrRefType();
							pNr.getContent().add(factory.createLvPosnrRefTypeLg(ids[0]));
							pNr.getContent().add(factory.createLvPosnrRefTypeUlg(ids[1]));
							pNr.getContent().add(factory.createLvPosnrRefTypeGtnr(ids[2]));
							pNr.getContent().add(factory.createLvPosnrRefTypeFtnr(ids[3]));
							p.setPosnr(pNr);
							// The German description becomes the Stichwort, or '?' when it is
							// missing or empty.
							String stichwort = "?";
							final LanguageString beschreibung = LanguageStringUtil.retrieveLanguageString(mbf.getBeschreibung(), "de");
							if ((beschreibung != null) && (beschreibung.getValue() != null) && !beschreibung.getValue().isEmpty()) {
								stichwort = beschreibung.getValue();
							}
							p.setStichwort(stichwort);
							// Unit and date are the same for every entry: the fixed unit string
							// and the range start.
							String eh = "PA";
							p.setEh(eh);
							p.setLz(TimeUtil.toXMLGregorianCalendar(from));
							p.setAkz("");
							// The calculation holds a single formula '1' with result 1, while the
							// real quantity goes into Ergebnis below. importAbrechnungMengen reads
							// only Ergebnis, so it gets the computed quantity back.
							p.setBerechnung(factory.createMebeMengenberechnungType());
							{
								final MebeFormelergebnisType a = new MebeFormelergebnisType();
								a.setRechenansatz(new MebeRechenansatzType());
								a.getRechenansatz().getContent().add("1");
								a.setErgebnis(BigDecimal.ONE);
								p.getBerechnung().getKOrAOrT().add(factory.createMebeMengenberechnungTypeA(a));

							}
							final BigDecimal masse = MassenUtil.getMasse(mbf, projectCacheCopy);
							p.setErgebnis(masse);
						} else {
							throw new RuntimeException("ID=" + composedId + " does not have 4 ids");
						}
					}
				}
			}

			// The invoice amounts are constant and not taken from the project: one position
			// numbered 1 with quantity zero dated today, sums of 1 and a tax rate of 22.
			onre.getAbschlagsrechnung().setRechnungsbetraege(new Onre.Einzelrechnung.Rechnungsbetraege());
			onre.getAbschlagsrechnung().getRechnungsbetraege().setGliederungPosfrei(new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().setPreiserstellungsverfahren(PreiserstellungsverfahrenType.PREISANGEBOTSVERFAHREN);
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().setPositionen(new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().add(new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().setNr("1");
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().setPosEigenschaften(new LvElementSimpleType());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().getPosEigenschaften().setStichwort("unbekannt");
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().setPositionsergebnis(new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().getPositionsergebnis().getMenge().add(new Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().getPositionsergebnis().getMenge().getFirst().setLz(TimeUtil.toXMLGregorianCalendar(LocalDate.now(), true));
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().getPositionsergebnis().getMenge().getFirst().setAkz("");
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGliederungPosfrei().getPositionen().getPosition().getFirst().getPositionsergebnis().getMenge().getFirst().setValue(BigDecimal.ZERO);
			onre.getAbschlagsrechnung().getRechnungsbetraege().setGesamtleistungssumme(new GruppensummeType());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGesamtleistungssumme().setSumme(new BetragmitpreisanteilenType());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGesamtleistungssumme().getSumme().setGesamt(BigDecimal.ONE);
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGesamtleistungssumme().setSummeInklNa(new BetragmitpreisanteilenType());
			onre.getAbschlagsrechnung().getRechnungsbetraege().getGesamtleistungssumme().getSummeInklNa().setGesamt(BigDecimal.ONE);
			onre.getAbschlagsrechnung().getRechnungsbetraege().setUstsatz(BigDecimal.valueOf(22));
		}
		WelreviaA2063SerDes.marshal(onre, os);
	}

	/**
	 * Renders a formatted memo's block list into sb; a null builder or a null memo makes this a
	 * no-op.
	 */
	static void append(final StringBuilder sb, final FormatmemoType formatmemoType) {
		if ((sb != null) && (formatmemoType != null)) {
			final List<JAXBElement<?>> jaxs = formatmemoType.getOntextBlockMix();
			append(sb, jaxs);
		}
	}

	/**
	 * Same as the memo overload, for the Alb long text that position properties carry.
	 */
	static void append(final StringBuilder sb, final LangtextAlblType langtext) {
		if ((sb != null) && (langtext != null)) {
			final List<JAXBElement<?>> jaxs = langtext.getOntextBlockMix();
			append(sb, jaxs);
		}
	}

	/**
	 * Renders each element in order with no separator. Separators come from the elements
	 * themselves, such as the newline after each paragraph.
	 */
	static void appendValues(final StringBuilder sb, final List<?> os) {
		for (final Object o : os) {
			appendValue(sb, o);
		}
	}

	/**
	 * Recursive renderer for mixed text content. Strings are appended as they are, JAXBElements
	 * are unwrapped, lists are walked, and each text element type adds its own layout. Any other
	 * class throws, so one unsupported element aborts the whole import that reached it. A null
	 * element throws NullPointerException, because the switch has no null case.
	 */
	static void appendValue(final StringBuilder sb, final Object o) {
		switch (o) {
		case String s -> sb.append(o);
		case JAXBElement<?> jbe -> appendValue(sb, jbe.getValue());
		case List<?> list -> appendValues(sb, list);
		case OntextBlkHeadType blkHeadType -> appendValues(sb, blkHeadType.getContent());
		// Each cell is rendered on its own and TableBuilder lays out the rows. The table text is
		// trimmed, a table that renders blank is dropped, and no newline is added after it.
		case OntextTableType tableType -> {
			final TableBuilder tb = new TableBuilder();
			for (final OntextTrType row : tableType.getTr()) {
				final List<String> lcols = new ArrayList<>();
				for (final OntextTdType col : row.getTd()) {
					final StringBuilder sbCol = new StringBuilder();
					appendValues(sbCol, col.getContent());
					lcols.add(sbCol.toString());
				}
				final String[] sarray = lcols.toArray(new String[0]);
				tb.addRow(sarray);
			}
			String sTable = tb.toString();
			sTable = sTable.trim();
			if (!sTable.isEmpty())
				sb.append(sTable);
		}
		// Each item becomes ' * ', then its content, then a newline; items a and b give ' * a\n *
		// b\n'.
		case OntextUlType ulType -> {
			final List<OntextLiType> lis = ulType.getLi();
			for (final OntextLiType li : lis) {
				sb.append(" * ");
				final List<Serializable> cs = li.getContent();
				appendValue(sb, cs);
				sb.append("\n");
			}
		}
		// Numbering starts at 1 for each list, giving ' 1. a\n 2. b\n'; a nested list restarts at
		// 1.
		case OntextOlType olType -> {
			final List<OntextLiType> lis = olType.getLi();
			olType.getLi();
			int cnt = 1;
			for (final OntextLiType li : lis) {
				sb.append(" ").append(cnt).append(". ");
				final List<Serializable> cs = li.getContent();
				appendValue(sb, cs);
				sb.append("\n");
				cnt++;
			}
		}
		// A paragraph ends with one newline, which the Grundtext import relies on when it takes
		// the first line as Kurztext.
		case OntextPType pType -> {
			final List<Serializable> content = pType.getContent();
			appendValues(sb, content);
			sb.append("\n");
		}
		// The gap marker comes before the gap's own content, so content 'cm' renders as
		// '______________cm'.
		case OntextLueckeType lueckeType -> {
			final List<Serializable> cs = lueckeType.getContent();
			appendValue(sb, LUECKE_TEXT);
			appendValues(sb, cs);
		}
		// A line break becomes a single newline inside the current paragraph.
		case OntextBrType ontextBrType -> appendValue(sb, "\n");
		// Inline presentation elements contribute only their text content.
		case OntextInlPresType inlPresType -> {
			final List<Serializable> cs = inlPresType.getContent();
			appendValues(sb, cs);
		}
		default -> throw new RuntimeException("Unsupported Class " + o.getClass().getName());
		}
	}

	/**
	 * Overload used by the typed append methods; appendValue unwraps each JAXBElement.
	 */
	static void append(final StringBuilder sb, final List<JAXBElement<?>> jaxs) {
		for (final JAXBElement<?> jax : jaxs) {
			appendValue(sb, jax);
		}
	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(final String[] args) throws Exception {
		// Imports a fixed test Onlb file as a Richtpreis list, writes it as an rpvx file next to
		// it, reads that file back and prints the result. The English default locale applies to
		// locale-sensitive formatting during the run.
		Locale.setDefault(Locale.ENGLISH);

		final String location = "./src/test/resources/extern/welrevia_a2063/LBH20.ONLB";
		final File fileLocation = new File(location);
		// The base name is cut at the first dot and reused for the output file; for example
		// LBH20.ONLB gives LBH20.
		String sName = fileLocation.getName();
		if (sName.contains(".")) {
			sName = sName.substring(0, sName.indexOf('.'));
		}

		final String rpvLocation = "./src/test/resources/extern/welrevia_a2063/" + sName + ".rpvx";

		try (final InputStream is = new FileInputStream(fileLocation)) {
			final RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
			final List<RichtpreisPosition> rps = WelreviaA2063.importRichtpreise(is);
			rpv.getRichtpreis().addAll(rps);
			final File f = new File(rpvLocation);

			// Parent directories are created first, so opening the output stream does not fail on
			// a missing folder.
			if (f.getParentFile() != null) {
				f.getParentFile().mkdirs();
			}
			f.createNewFile();
			try (final FileOutputStream fos = new FileOutputStream(f)) {
				RPVSerDes.marshal(rpv, fos);

				// The file is read back while the output stream is still open, as a check that the
				// written data unmarshals.
				try (final InputStream isu = new FileInputStream(f)) {
					final RichtpreisVerzeichnis rpvX = RPVSerDes.unmarshal(isu);
					System.out.println(rpvX);
				}

			}
		}
	}
}
