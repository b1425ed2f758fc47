/*
 * Converts between GAEB DA XML 3.2 award documents and the project's position model, in both
 * directions. Import unmarshals a stream and walks the award's bill-of-quantities body
 * recursively: categories become positions whose children are filled from their own body, and
 * items become leaf positions with German description, quantity, unit and unit price. The
 * Richtpreis and Leistung paths are parallel copies that differ only in the position class and the
 * child list they fill. Export takes the merged, sorted positions from a ProjectCache and builds
 * the GAEB tree top-down, then marshals it. The text flattening in append serves import only.
 */
package eu.beltelix.myava.util.gaeb;

import de.oblevel.gaeb_da_xml.da82._3.ObjectFactory;
import de.oblevel.gaeb_da_xml.da82._3.TgAward;
import de.oblevel.gaeb_da_xml.da82._3.TgBoQ;
import de.oblevel.gaeb_da_xml.da82._3.TgBoQBkdn;
import de.oblevel.gaeb_da_xml.da82._3.TgBoQBkdnType;
import de.oblevel.gaeb_da_xml.da82._3.TgBoQBody;
import de.oblevel.gaeb_da_xml.da82._3.TgBoQCtgy;
import de.oblevel.gaeb_da_xml.da82._3.TgBoQText;
import de.oblevel.gaeb_da_xml.da82._3.TgCompleteText;
import de.oblevel.gaeb_da_xml.da82._3.TgDescription;
import de.oblevel.gaeb_da_xml.da82._3.TgFTextTC;
import de.oblevel.gaeb_da_xml.da82._3.TgGAEB;
import de.oblevel.gaeb_da_xml.da82._3.TgItem;
import de.oblevel.gaeb_da_xml.da82._3.TgItemlist;
import de.oblevel.gaeb_da_xml.da82._3.TgMLText;
import de.oblevel.gaeb_da_xml.da82._3.TgOutlCompl;
import de.oblevel.gaeb_da_xml.da82._3.TgOutlTxt;
import de.oblevel.gaeb_da_xml.da82._3.TgOutlineText;
import de.oblevel.gaeb_da_xml.da82._3.TgTextComplement;
import de.oblevel.gaeb_da_xml.da82._3.TgYesNo;
import de.oblevel.gaeb_da_xml.da82._3.Tgdiv;
import de.oblevel.gaeb_da_xml.da82._3.TgdivTC;
import de.oblevel.gaeb_da_xml.da82._3.TgpMLText;
import de.oblevel.gaeb_da_xml.da82._3.TgpTC;
import de.oblevel.gaeb_da_xml.da82._3.Tgspan;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.serdes.Gaeb32x82SerDes;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public class Gaeb32x82 {
	/**
	 * Flattens GAEB mixed text into plain text, recursing into nested containers. Paragraphs of
	 * type TgpTC end with a newline and br elements give one; spans are joined without any
	 * separator, and element types not listed here are dropped.
	 */
	static void append(StringBuilder sb, List<JAXBElement<?>> jaxs) {
		// Elements are handled in list order, and text is appended in that order, so the flattened
		// text keeps the document's reading order.
		for (JAXBElement<?> jax : jaxs) {
			if (jax.getValue() instanceof TgpMLText pMLText) {
				append(sb, pMLText.getSpanOrBr());
			} else if (jax.getValue() instanceof Tgspan span) {
				sb.append(span.getValue());
			} else if (jax.getValue() instanceof Tgdiv div) {
				append(sb, div.getSpanOrBr());
			} else if (jax.getValue() instanceof TgpTC pTC) {
				append(sb, pTC.getSpanOrBrOrImage());
				// The newline follows the paragraph's own content, so the last paragraph leaves a
				// trailing newline that callers trim or replace.
				sb.append("\n");
			} else if (jax.getValue() instanceof TgFTextTC fTextTC) {
				append(sb, fTextTC.getPOrDivOrSpan());
			} else if (jax.getValue() instanceof TgdivTC divTC) {
				append(sb, divTC.getSpanOrBrOrTextComplement());
			} else if (jax.getValue() instanceof TgTextComplement textComplement) {
				append(sb, textComplement);
			} else if (jax.getName().getLocalPart().equals("br")) {
				sb.append("\n");
			} else if (jax.getValue() instanceof String) {
				sb.append(jax.getValue().toString());
			}
		}
	}

	/**
	 * Appends caption, body and tail in that fixed order and skips any part that is null; a null
	 * complement appends nothing.
	 */
	static void append(StringBuilder sb, TgTextComplement textComplement) {
		if (textComplement != null) {
	        if (textComplement.getComplCaption() != null) {
	            TgMLText complCaption = textComplement.getComplCaption();
	            append(sb, complCaption.getPOrDivOrSpan());
	        }
	        if (textComplement.getComplBody() != null) {
	            TgMLText complBody = textComplement.getComplBody();
	            append(sb, complBody.getPOrDivOrSpan());
	        }
	        if (textComplement.getComplTail() != null) {
	            TgMLText complTail = textComplement.getComplTail();
	            append(sb, complTail.getPOrDivOrSpan());
	        }
		}
	}

	static void updatePosition(Position p, TgBoQCtgy boQCtgy) {
		// RNoPart holds only this level's part of the ordinal number, not the full dotted number.
		p.setId(boQCtgy.getRNoPart());

		// Beschreibung bei Kategorie auf LblTx beschraenkt
		if (boQCtgy.getLblTx() != null) {
			TgMLText LblTx = boQCtgy.getLblTx();
			StringBuilder sbKurz = new StringBuilder();
			append(sbKurz, LblTx.getPOrDivOrSpan());
			Position.Beschreibung rpb = new Position.Beschreibung();
			rpb.setLang("de");
			// Paragraph and br elements in the label leave newlines in the buffer, so the text
			// goes through StringUtil.replaceAnyLineBreak before it is stored as the short text.
			String sKurz = StringUtil.replaceAnyLineBreak(sbKurz.toString());
			rpb.setKurztext(sKurz);
			p.getBeschreibung().add(rpb);
		}
	}

	/**
	 * The category's nested body is converted through handleBoQBody, which calls back into the
	 * create methods, so recursion depth follows the nesting of categories in the document.
	 */
	static RichtpreisPosition createRichtpreisPosition(TgBoQCtgy boQCtgy) {
		RichtpreisPosition p = new RichtpreisPosition();

		updatePosition(p, boQCtgy);

		if (boQCtgy.getBoQBody() != null) {
			TgBoQBody boQBodyX = boQCtgy.getBoQBody();
			handleBoQBody(p, boQBodyX);
		}

		return p;
	}

	static LeistungPosition createLeistungPosition(TgBoQCtgy boQCtgy) {
		LeistungPosition p = new LeistungPosition();

		updatePosition(p, boQCtgy);

		if (boQCtgy.getBoQBody() != null) {
			TgBoQBody boQBodyX = boQCtgy.getBoQBody();
			handleBoQBody(p, boQBodyX);
		}

		return p;
	}

	/**
	 * Content entries are recognised either by value type (Description) or by element local name
	 * (Qty, UP, QU); entries with a null value and any other names are ignored.
	 */
	static void updatePosition(Position p, TgItem item) {
		p.setId(item.getRNoPart());

		List<JAXBElement<?>> jaxs = item.getContent();
		for (JAXBElement<?> jax : jaxs) {
			if (jax.getValue() != null) {
				// Description
				if (jax.getValue() instanceof TgDescription description) {
					// A Beschreibung is added for every Description, even one without
					// CompleteText, so two Description elements give two German entries.
					Position.Beschreibung rpb = new Position.Beschreibung();
					rpb.setLang("de");
					if (description.getCompleteText() != null) {
						TgCompleteText completeText = description.getCompleteText();
						if (completeText.getOutlineText() != null) {
							TgOutlineText outlineText = completeText.getOutlineText();
							if (outlineText.getOutlTxt() != null) {
								StringBuilder sbKurz = new StringBuilder();
								TgOutlTxt outlTxt = outlineText.getOutlTxt();
								List<Object> os = outlTxt.getTextOutlTxtOrTextComplement();
								for (Object o : os) {
									if (o instanceof TgMLText mlText) {
										append(sbKurz, mlText.getPOrDivOrSpan());
									} else if (o instanceof TgTextComplement textComplement) {
										append(sbKurz, textComplement);
									}
								}
								// Short text is not trimmed, unlike the long text below.
								String sKurz = StringUtil.replaceAnyLineBreak(sbKurz.toString());
								rpb.setKurztext(sKurz);
							}
						}
						if (completeText.getDetailTxt() != null) {
							StringBuilder sbLang = new StringBuilder();
							TgBoQText detailTxt = completeText.getDetailTxt();
							List<JAXBElement<?>> jaxsD = detailTxt.getTextOrTextComplementOrAttachment();
							append(sbLang, jaxsD);
							// The trim removes the trailing newline left by a final paragraph, as
							// well as any leading or trailing blanks.
							rpb.setLangtext(sbLang.toString().trim());
						}
					}
					p.getBeschreibung().add(rpb);
				}

				// Qty, Tags: Qty
				else if (jax.getName().getLocalPart().equals("Qty")) {
					// A quantity is kept only for LeistungPosition, and each Qty adds another
					// Masse entry. For example, BigDecimal 1.5E+3 is stored as "1500" through
					// toPlainString.
					if (p instanceof LeistungPosition lp) {
						if (jax.getValue() instanceof BigDecimal bd) {
							Masse m = new Masse();
							m.setF(bd.toPlainString());
							lp.getMasse().add(m);
						}
					}
				}

				// UP, Tags: Item, UP
				else if (jax.getName().getLocalPart().equals("UP")) {
					if (jax.getValue() instanceof BigDecimal) {
						// A later UP overwrites an earlier one, so the last unit price in the
						// content wins.
						p.setEinheitspreis((BigDecimal) jax.getValue());
					}
				}

				// QU, Tags: Item, QU
				else if (jax.getName().getLocalPart().equals("QU")) {
					if (jax.getValue() instanceof String) {
						Masseinheit me = new Masseinheit();
						// Each QU replaces the position's unit with a new one that holds a single
						// German description.
						p.setMasseinheit(me);
						Masseinheit.Beschreibung med = new Masseinheit.Beschreibung();
						me.getBeschreibung().add(med);
						med.setLang("de");
						med.setValue((String) jax.getValue());
					}
				}
			} // if jax.getValue() != null
		}
	}

	static RichtpreisPosition createRichtpreisPosition(TgItem item) {
		RichtpreisPosition p = new RichtpreisPosition();

		updatePosition(p, item);

		return p;
	}

	static LeistungPosition createLeistungPosition(TgItem item) {
		LeistungPosition p = new LeistungPosition();

		updatePosition(p, item);

		return p;
	}

	/**
	 * Categories are added before items whatever their order in the document, because the two
	 * lists are walked separately. Remarks and other entries are skipped, and a null body adds
	 * nothing.
	 */
	static void handleBoQBody(RichtpreisPosition parent, TgBoQBody boQBody) {
		if (boQBody != null) {
			if (boQBody.getRemarkOrPerfDescrOrBoQCtgy() != null) {
				List<Object> remarkOrPerfDescrOrBoQCtgys = boQBody.getRemarkOrPerfDescrOrBoQCtgy();
				for (Object remarkOrPerfDescrOrBoQCtgy : remarkOrPerfDescrOrBoQCtgys) {
					if (remarkOrPerfDescrOrBoQCtgy instanceof TgBoQCtgy boQCtgy) {
						RichtpreisPosition p = createRichtpreisPosition(boQCtgy);
						parent.getRichtpreis().add(p);
					}
				}
			}
			if (boQBody.getItemlist() != null) {
				TgItemlist itemlist = boQBody.getItemlist();
				List<Object> remarkOrPerfDescrOrItems = itemlist.getRemarkOrPerfDescrOrItem();
				for (Object remarkOrPerfDescrOrItem : remarkOrPerfDescrOrItems) {
					if (remarkOrPerfDescrOrItem instanceof TgItem item) {
						// Items are leaves: the TgItem overloads of the create methods never look
						// for a nested body.
						RichtpreisPosition p = createRichtpreisPosition(item);
						parent.getRichtpreis().add(p);
					}
				}
			}
		}
	}

	static void handleBoQBody(LeistungPosition parent, TgBoQBody boQBody) {
		if (boQBody != null) {
			if (boQBody.getRemarkOrPerfDescrOrBoQCtgy() != null) {
				List<Object> remarkOrPerfDescrOrBoQCtgys = boQBody.getRemarkOrPerfDescrOrBoQCtgy();
				for (Object remarkOrPerfDescrOrBoQCtgy : remarkOrPerfDescrOrBoQCtgys) {
					if (remarkOrPerfDescrOrBoQCtgy instanceof TgBoQCtgy boQCtgy) {
						LeistungPosition p = createLeistungPosition(boQCtgy);
						parent.getLeistung().add(p);
					}
				}
			}
			if (boQBody.getItemlist() != null) {
				TgItemlist itemlist = boQBody.getItemlist();
				List<Object> remarkOrPerfDescrOrItems = itemlist.getRemarkOrPerfDescrOrItem();
				for (Object remarkOrPerfDescrOrItem : remarkOrPerfDescrOrItems) {
					if (remarkOrPerfDescrOrItem instanceof TgItem item) {
						LeistungPosition p = createLeistungPosition(item);
						parent.getLeistung().add(p);
					}
				}
			}
		}
	}

	/**
	 * Returns only the top-level positions, with deeper levels nested inside them. The result is
	 * empty when the document has no Award or no BoQ.
	 */
	public static List<RichtpreisPosition> importRichtpreise(InputStream is) throws JAXBException {
		List<RichtpreisPosition> rps = new ArrayList<>();

		TgGAEB gaeb = Gaeb32x82SerDes.unmarshal(is);
		System.out.println(gaeb);

		if (gaeb.getAward() != null) {
			TgAward award = gaeb.getAward();
			if (award.getBoQ() != null) {
				TgBoQ boQ = award.getBoQ();
				TgBoQBody boQBody = boQ.getBoQBody();
				// The throwaway parent only collects the top-level children, so that handleBoQBody
				// can be reused unchanged; the parent itself is discarded.
				RichtpreisPosition dummyParent = new RichtpreisPosition();
				handleBoQBody(dummyParent, boQBody);
				rps.addAll(dummyParent.getRichtpreis());
			}
		}

		return rps;
	}

	public static List<LeistungPosition> importLeistungen(InputStream is) throws JAXBException {
		List<LeistungPosition> lps = new ArrayList<>();

		TgGAEB gaeb = Gaeb32x82SerDes.unmarshal(is);
		System.out.println(gaeb);

		if (gaeb.getAward() != null) {
			TgAward award = gaeb.getAward();
			if (award.getBoQ() != null) {
				TgBoQ boQ = award.getBoQ();
				// The body may be null here; handleBoQBody then adds nothing.
				TgBoQBody boQBody = boQ.getBoQBody();
				LeistungPosition dummyParent = new LeistungPosition();
				handleBoQBody(dummyParent, boQBody);
				lps.addAll(dummyParent.getLeistung());
			}
		}

		return lps;
	}

	/**
	 * Builds the complete GAEB tree in memory and writes it only once at the end, so a mixed-level
	 * error thrown during the recursion leaves the stream unwritten.
	 */
	public static void exportLeistungen(Project proj, OutputStream os) throws JAXBException, DatatypeConfigurationException {
		ProjectCache projectCache = new ProjectCache(proj);

		de.oblevel.gaeb_da_xml.da82._3.ObjectFactory of = new  de.oblevel.gaeb_da_xml.da82._3.ObjectFactory();

		TgGAEB gaeb = new TgGAEB();
			gaeb.setGAEBInfo(of.createTgGAEBInfo());
				// Version and both dates are fixed literals and are not taken from the project.
				gaeb.getGAEBInfo().setVersion("3.2");
				gaeb.getGAEBInfo().setVersDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2013-10"));
				gaeb.getGAEBInfo().setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2006-05-04"));
			gaeb.setAward(of.createTgAward());
				gaeb.getAward().setDP("82");
				gaeb.getAward().setBoQ(of.createTgBoQ());
					gaeb.getAward().getBoQ().setID("LV");
					gaeb.getAward().getBoQ().setBoQInfo(of.createTgBoQInfo());
						gaeb.getAward().getBoQ().getBoQInfo().setName("");
						gaeb.getAward().getBoQ().getBoQInfo().setLblBoQ("");
						gaeb.getAward().getBoQ().getBoQInfo().setOutlCompl(TgOutlCompl.ALL_TXT);
						// Declares a single breakdown entry of BoQ-level type with the label
						// "Kategorie", length 1 and numbering enabled.
						TgBoQBkdn b1 = of.createTgBoQBkdn();
						b1.setType(TgBoQBkdnType.BO_Q_LEVEL);
						b1.setLblBoQBkdn("Kategorie");
						b1.setLength(1);
						b1.setNum(TgYesNo.YES);
					gaeb.getAward().getBoQ().getBoQInfo().getBoQBkdn().add(b1);
					gaeb.getAward().getBoQ().setBoQBody(of.createTgBoQBody());
						List<LeistungPosition> lps;
						lps = projectCache.getLeistungenAllMergedAndSorted();
						// A null parentId marks the top level, so ids there are not prefixed.
						handleExportLeistungen(null, lps, gaeb.getAward().getBoQ().getBoQBody(), of, projectCache);
		Gaeb32x82SerDes.marshal(gaeb, os);
	}

	/**
	 * Works in two passes. The first checks that all siblings are of the same kind, and the second
	 * emits them. A position counts as an item when it has no children and a unit price; anything
	 * else becomes a category, including a childless position without a price.
	 */
	public static void handleExportLeistungen(String parentId, List<LeistungPosition> lps, TgBoQBody boQBody, ObjectFactory of, ProjectCache projectCache) {
		// Three states: null until the first sibling decides the kind, then true for items or
		// false for categories.
		Boolean isPreisPosition = null;
		for (LeistungPosition lp : lps) {
			if (lp.getLeistung().isEmpty() && PositionUtil.getEinheitspreis(lp) != null) {
				if (isPreisPosition == null) {
					isPreisPosition = true;
				} else {
					if (isPreisPosition == false) {
						// For example, siblings [A: no children, price 10; B: has children] set
						// true on A, then fail on B. The message names parentId, which is null at
						// the top level.
						throw new RuntimeException("GAEB unterstützt nicht verschiedene Positionstypen auf selben Ebene (Preis vs. Kategorie). siehe Kinder von " + parentId);
					}
				}
			} else {
				if (isPreisPosition == null) {
					isPreisPosition = false;
				} else {
					if (isPreisPosition == true) {
						throw new RuntimeException("GAEB unterstützt nicht verschiedene Positionstypen auf selben Ebene (Preis vs. Kategorie). siehe Kinder von " + parentId);
					}
				}
			}
		}

		for (LeistungPosition lp : lps) {
			// For parent "1.2" and child id "3", composedId is "1.2.3" and the ID is "ID1.2.3",
			// while RNoPart gets only "3".
			String composedId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
			String id = "ID" + composedId;

			if (lp.getLeistung().isEmpty() && PositionUtil.getEinheitspreis(lp) != null) {
				// The item list is created lazily, so a body holding only categories gets no item
				// list.
				if (boQBody.getItemlist() == null) {
					boQBody.setItemlist(of.createTgItemlist());
				}
				TgItem item = of.createTgItem();
				boQBody.getItemlist().getRemarkOrPerfDescrOrItem().add(item);

				item.setID(id);
				item.setRNoPart(lp.getId());
				// The quantity comes from PositionUtil using the project cache; when it yields
				// null, no Qty element is written.
				BigDecimal masse = PositionUtil.getMasse(lp, projectCache);
				if (masse != null) {
					item.getContent().add(of.createOriginalTgItemQty(masse));
				}
				if (lp.getMasseinheit() != null) {
					// Only the German unit description is exported; without one, QU is left out.
					Masseinheit.Beschreibung mbDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), "de");
					if (mbDe != null && mbDe.getValue() != null) {
						item.getContent().add(of.createOriginalTgItemQU(mbDe.getValue()));
					}
				}
				BigDecimal ep = PositionUtil.getEinheitspreis(lp);
				if (ep != null) {
					item.getContent().add(of.createOriginalTgItemUP(ep));
				}

				// Without a German description, the item gets no Description element.
				Position.Beschreibung pb = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de");
				if (pb != null) {
					TgDescription description = of.createTgDescription();
					item.getContent().add(of.createOriginalTgItemDescription(description));

					description.setCompleteText(of.createTgCompleteText());
					if (pb.getKurztext() != null) {
						// The short text goes out as a single span inside the outline text,
						// matching the TgMLText case read back by updatePosition.
						description.getCompleteText().setOutlineText(of.createTgOutlineText());

					TgMLText text = of.createTgMLText();
					Tgspan span = of.createTgspan();
					span.setValue(pb.getKurztext());
					text.getPOrDivOrSpan().add(of.createTgtdTCSpan(span));

						description.getCompleteText().getOutlineText().setOutlTxt(of.createTgOutlTxt());
						description.getCompleteText().getOutlineText().getOutlTxt().getTextOutlTxtOrTextComplement().add(text);
					}

					if (pb.getLangtext() != null) {
						// The split accepts LF or CRLF and drops trailing empty lines. Each line
						// becomes its own text element with one span, and a br follows every line
						// except the last. For example, "a\nb" gives [span a, br] and [span b],
						// which import flattens back to "a\nb".
						String[] lines = pb.getLangtext().split("\\r?\\n");
						description.getCompleteText().setDetailTxt(of.createTgBoQText());
						description.getCompleteText().getDetailTxt().getTextOrTextComplementOrAttachment();

						for (int i = 0; i < lines.length; i++) {
							TgFTextTC fTextTC = of.createTgFTextTC();
							description.getCompleteText().getDetailTxt().getTextOrTextComplementOrAttachment().add(of.createTgBoQTextText(fTextTC));
							String line = lines[i];
							Tgspan span = of.createTgspan();
							span.setValue(line);
							fTextTC.getPOrDivOrSpan().add(of.createTgtdTCSpan(span));
							if (i+1 < lines.length) {
								fTextTC.getPOrDivOrSpan().add(of.createTgtdTCBr(""));
							}
						} // for lines
					} // if pb.langtext != null
				} // if pb != null

			} else { // Kategorie
				TgBoQCtgy boQCtgy = of.createTgBoQCtgy();
				boQBody.getRemarkOrPerfDescrOrBoQCtgy().add(boQCtgy);			
				boQCtgy.setID(id);
				boQCtgy.setRNoPart(lp.getId());
				Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de");
				// The empty default ensures that every category label still holds one span.
				String kt = "";
				if (pbDe != null && pbDe.getKurztext() != null) {
					kt = pbDe.getKurztext();
				}
				boQCtgy.setLblTx(of.createTgMLText());
					Tgspan span = of.createTgspan();
					span.setValue(kt);
					boQCtgy.getLblTx().getPOrDivOrSpan().add(of.createTgtdTCSpan(span));
				boQCtgy.setBoQBody(of.createTgBoQBody());
				// The child ids are prefixed with this category's composed id, so numbering
				// accumulates down the tree; a childless category gets an empty body.
				handleExportLeistungen(composedId, lp.getLeistung(), boQCtgy.getBoQBody(), of, projectCache);
			}
		} // for lp: lps
	}
}
