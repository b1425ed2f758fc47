/*
 * Works out unit prices (EP) and amounts for positions, tender offers, variants and
 * construction-progress quantities, and generates the next free sibling ID for a new node. A unit
 * price comes either from the position itself (price calculation, price analysis, market price
 * survey or the EP field) or from the offer, and an optional percentage delta is added on top.
 * Amounts multiply that price by each quantity at the project's mass precision from ProjectCache,
 * add them up, and round to two places at the end. Methods that take a ProjectCache need a
 * non-null one whenever there are quantities to evaluate.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.EinheitspreisBerechnung;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PositionUtil {
	
	/**
	 * Read by getNextId0: when the last character cannot be incremented, the ID keeps that
	 * character and gets a numeric counter appended instead of giving up.
	 */
	public static final boolean ADD_CODEX_TO_TAIL_IN_CASE_OF_CONFLICT = true;

	public static BigDecimal getEinheitspreisAngebot(AusschreibungTyp ausschreibungTyp, Angebot angebot,  LeistungPosition l, String idComposed) {
		return getEinheitspreisAngebot(ausschreibungTyp, angebot, l, idComposed, false, false);
	}
	
	/**
	 * Source order: SICHERHEIT positions use their own EP including delta; under AUF_ABGEBOT only
	 * positions without sub-Leistungen get their own EP, and the rest get null; every other case
	 * reads the offer's price. A missing offer price, or one with no amount, gives null.
	 */
	public static BigDecimal getEinheitspreisAngebot(AusschreibungTyp ausschreibungTyp, Angebot angebot,  LeistungPosition l, String idComposed, boolean withoutAngebotDelta, boolean paOhneS_AGS_UG) {
		BigDecimal bdEA = null;
		if (l == null) {
			return bdEA;
		}
		LeistungTyp typ = l.getTyp();
		if (typ == LeistungTyp.SICHERHEIT) {
			bdEA = getEinheitspreisIncludingDelta(l);
		} else if (ausschreibungTyp == AusschreibungTyp.AUF_ABGEBOT) {
			if (l.getLeistung().isEmpty()==true) {
				bdEA = getEinheitspreisIncludingDelta(l);
			}
		} else {
			Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, l.isNeupreis(), typ, l.getArbeitskategorie());
			if (p == null) {
				return bdEA;
			}
			// EP aus Preisanalyse oder EP-Feld
			if (p.getPreisanalyse().isEmpty()==false) {
				// A non-empty price analysis in the offer wins over its plain EP field;
				// paOhneS_AGS_UG is passed through only to this analysis.
				bdEA = PreisanalyseUtil.getBetrag(p.getPreisanalyse(), paOhneS_AGS_UG);
			} else {
				bdEA = p.getEinheitspreis();
			}
			if (bdEA == null) {
				return bdEA;
			}
			// Angebotsdelta nehmen
			if (withoutAngebotDelta==false && p.getEinheitspreisDelta() != null) {
				BigDecimal bdPercentage = BigDecimalUtil.getPercentage(p.getEinheitspreisDelta());
				bdEA = bdEA.add(BigDecimalUtil.multiply2(bdEA,bdPercentage));
			}
		}
		return bdEA;
	}

	/**
	 * Returns the offer's raw delta only in the case where getEinheitspreisAngebot would read the
	 * offer price; for SICHERHEIT, AUF_ABGEBOT or a missing price it returns null.
	 */
	public static BigDecimal getEinheitspreisAngebotDelta(AusschreibungTyp ausschreibungTyp, Angebot angebot,  LeistungPosition l, String idComposed) {
		BigDecimal bdEADelta = null;
		if (l == null) {
			return bdEADelta;
		}
		LeistungTyp typ = l.getTyp();
		if (typ != LeistungTyp.SICHERHEIT && ausschreibungTyp != AusschreibungTyp.AUF_ABGEBOT) {
			Angebot.Preis p = AngebotUtil.getPreis(angebot, idComposed, l.isNeupreis(), typ, l.getArbeitskategorie());
			if (p != null) {
				bdEADelta = p.getEinheitspreisDelta();
			}
		}
		return bdEADelta;
	}
	
	public static boolean hasEinheitspreisBerechnung(Position position) {
		if (position != null) {
			// A price calculation counts only if its Preis is set and not zero; with a zero Preis,
			// getEinheitspreis falls through to the next source.
			return position.getEinheitspreisBerechnung() != null && position.getEinheitspreisBerechnung().getPreis() != null && BigDecimalUtil.compare(BigDecimal.ZERO, position.getEinheitspreisBerechnung().getPreis()) != 0;
		}
		return false;
	}
	
	public static boolean hasMarktpreisErhebung(Position position) {
		if (position != null) {
			return position.getMarktpreisErhebung() != null && position.getMarktpreisErhebung().getPreiserhebung().isEmpty()==false;
		}
		return false;
	}
	public static boolean hasPreisanalyse(Position position) {
		if (position != null) {
			// Expects getPreisanalyse to return a list, never null.
			return position.getPreisanalyse().isEmpty()==false;
		}
		return false;
	}
	
	/**
	 * Liefert den EP der Position aus EPB, Preisanalyse, Marktpreiserhebung oder dem EP-Feld
	 * @param position
	 * @return
	 */
	public static BigDecimal getEinheitspreis(Position position) {
		// Priority order: price calculation, then price analysis, then market price survey, then
		// the EP field.
		if (position == null) {
			return null;
		}
		if (PositionUtil.hasEinheitspreisBerechnung(position)==true) {
			return getEinheitspreis(position.getEinheitspreisBerechnung());
		} else if (PositionUtil.hasPreisanalyse(position)==true) {
			return PreisanalyseUtil.getBetrag(position.getPreisanalyse());
		} else if (PositionUtil.hasMarktpreisErhebung(position)==true) {
			return PreisanalyseUtil.getMarktpreisErhebung(position.getMarktpreisErhebung());
		} else {
			return position.getEinheitspreis();
		}
	}
	
	public static BigDecimal getEinheitspreisBerechnungAllgemeinspesen(EinheitspreisBerechnung epb) {
		// Without a base price there is no surcharge; getEinheitspreis checks the same thing
		// before calling this.
		if (epb.getPreis() == null) {
			return null;
		}
		return BigDecimalUtil.multiply2(epb.getPreis(), BigDecimalUtil.getPercentage(epb.getAllgemeinspesen()));
	}
	public static BigDecimal getEinheitspreisBerechnungUnternehmergewinn(EinheitspreisBerechnung epb) {
		if (epb.getPreis() == null) {
			return null;
		}
		
		// The profit share is taken on price plus overhead, so it compounds: Preis 100 with
		// overhead factor 0.10 gives 10, and profit factor 0.05 on 110 gives 5.5, so the EP is
		// 115.5.
		BigDecimal preisPlusAS = epb.getPreis().add(getEinheitspreisBerechnungAllgemeinspesen(epb));
		return BigDecimalUtil.multiply2(preisPlusAS, BigDecimalUtil.getPercentage(epb.getUnternehmergewinn()));
	}
	
	public static BigDecimal getEinheitspreis(EinheitspreisBerechnung epb) {
		if (epb == null) {
			return null;
		}
		if (epb.getPreis() == null) {
			return null;
		}
		BigDecimal asBetrag = getEinheitspreisBerechnungAllgemeinspesen(epb);
		BigDecimal ugBetrag = getEinheitspreisBerechnungUnternehmergewinn(epb);
		return epb.getPreis().add(asBetrag).add(ugBetrag);
	}
	
	public static BigDecimal getEinheitspreisIncludingDelta(Position lp) {
		BigDecimal bdEP = getEinheitspreis(lp);
		// Without a delta the EP is returned unchanged; the delta is applied the same way as the
		// offer delta in getEinheitspreisAngebot.
		if (bdEP == null || lp.getEinheitspreisDelta() == null) {
			return bdEP;
		}
		BigDecimal bdPercentage = BigDecimalUtil.getPercentage(lp.getEinheitspreisDelta());
		bdEP = bdEP.add(BigDecimalUtil.multiply2(bdEP,bdPercentage));
		return bdEP;
	}
	
	public static BigDecimal getMasse(LeistungPosition lp, ProjectCache projectCache) {
		// Quantities only exist on leaf positions, meaning those without sub-Leistungen and with a
		// Masse list; otherwise the result is null.
		if (lp != null && lp.getLeistung().isEmpty()==true && lp.getMasse() != null) {
			return MassenUtil.getMasse(lp.getMasse(), projectCache);
		}
		return null;
	}
	
	public static BigDecimal getMasseDeltaPercentage(LeistungPosition lp, ProjectCache projectCache) {
		BigDecimal m = getMasse(lp, projectCache);
		BigDecimal bdPercentage = null;
		// Null unless the position also yields a quantity and has a delta set.
		if (lp != null && lp.getLeistung().isEmpty()==true && lp.getMasseDelta()!= null && m != null) {
			bdPercentage = BigDecimalUtil.getPercentage(lp.getMasseDelta());
		}
		return bdPercentage;
	}
	
	/**
	 * Berechnet Betrag aus Einheitspreis inkl. Delta * Masse für die angegebene Position
	 * @param lp
	 * @param projectCache 
	 * @return
	 */
	public static BigDecimal getBetrag(LeistungPosition lp, ProjectCache projectCache) {
		// Positions with sub-Leistungen have no amount of their own and return null.
		if (lp.getLeistung().isEmpty()==false) {
			return null;
		}
		BigDecimal bdEP = getEinheitspreisIncludingDelta(lp);
		return getBetragSingleMasse(bdEP, lp, projectCache);
	}
	
	public static BigDecimal getBetrag(RegielistePosition rp, ProjectCache projectCache) {
		// Regieliste positions use only their Masse list, with no Eventualposition or
		// quantity-delta handling.
		BigDecimal bdEP = getEinheitspreisIncludingDelta(rp);
		return getBetragSingleMasse(bdEP, rp.getMasse(), projectCache);
	}
	
	/**
	 * Has a side effect: when no description matches, a new one for the language is added to the
	 * position. A null position gets a detached empty description. Matching is by prefix, so "de"
	 * matches a stored "de-AT".
	 */
	public static Position.Beschreibung getBeschreibung(Position l, String lang) {
		if (l == null) {
			return new Position.Beschreibung();
		}
		for (Position.Beschreibung b: l.getBeschreibung()) {
			if (b.getLang() != null && b.getLang().startsWith(lang)==true) {
				return b;
			}
		}
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang(lang);
		l.getBeschreibung().add(b);
		return b;
	}
	
	/**
	 * Adds up preis times each quantity at the project's precision, skipping quantities that
	 * evaluate to null. An empty list, or a list where every quantity is null, gives null rather
	 * than zero.
	 */
	private static BigDecimal _getBetragSingleMasseWithoutRound(BigDecimal preis, List<? extends Masse> masse, ProjectCache projectCache){
		BigDecimal bd = null;
		for (Masse m: masse) {
			BigDecimal bdm = MassenUtil.getMasse(m, projectCache);
			if (bdm != null) {
				if (bd==null) {
					bd = BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), preis, bdm);
				} else {
					bd = bd.add(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), preis, bdm));
				}
			}
		}
		return bd;
	}
	
	public static BigDecimal getBetragSingleMasse(BigDecimal preis, List<? extends Masse> masse, ProjectCache projectCache){
		BigDecimal bd = _getBetragSingleMasseWithoutRound(preis, masse, projectCache);
		// Rounds once, on the sum, so individual products are never rounded separately here.
		bd = BigDecimalUtil.round2(bd);
		return bd;
	}
	
	private static BigDecimal _getBetragSingleMasseWithoutRound(BigDecimal preis, LeistungPosition lp, ProjectCache projectCache){
		// Eventualpositionen contribute zero whatever their quantities are.
		if (lp.isEventualPosition()!=null && lp.isEventualPosition()==true) {
			return BigDecimal.ZERO;
		}
		BigDecimal bd = _getBetragSingleMasseWithoutRound(preis, lp.getMasse(), projectCache);
		
		// Auch in der Leistung können delta-Massen definiert sein -> Aufgeteilte Leistungen werden nur über die Masse im attribut unterstützt
		if (lp.getLeistung().isEmpty()==true && lp.getMasseDelta()!= null && lp.getMasseDelta().compareTo(BigDecimal.ZERO)!=0) {
			final BigDecimal bdPercentage = BigDecimalUtil.getPercentage(lp.getMasseDelta());
			Map<String, BigDecimal> teilabschnittMassen = LeistungPositionUtil.collectMassenPerTeilabschnitt(lp, projectCache);
			for (BigDecimal mdAll: teilabschnittMassen.values()) {
				BigDecimal md = BigDecimalUtil.multiply2(mdAll, bdPercentage);
				if (md != null && md.compareTo(BigDecimal.ZERO)!=0) {
					if (bd==null) {
						bd = BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), preis, md);
					} else {
						bd = bd.add(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), preis, md));
					}
				}
			}
		}
		
		return bd;
	}
	
	/**
	 * Package-private, rounded counterpart of the position-based sum above.
	 */
	static BigDecimal getBetragSingleMasse(BigDecimal preis, LeistungPosition lp, ProjectCache projectCache){
		BigDecimal bd = _getBetragSingleMasseWithoutRound(preis, lp, projectCache);
		bd = BigDecimalUtil.round2(bd);
		return bd;
	}
	
	public static BigDecimal getBetragAngebot(AusschreibungTyp ausschreibungTyp, Angebot angebot,  LeistungPosition l, String idComposed, ProjectCache projectCache) {
		return getBetragAngebot(ausschreibungTyp, angebot, l, idComposed, projectCache, false);
	}
	
	public static BigDecimal getBetragAngebot(AusschreibungTyp ausschreibungTyp, Angebot angebot,  LeistungPosition l, String idComposed, ProjectCache projectCache, boolean paOhneS_AGS_UG) {
		BigDecimal bd = null;
		// Security positions ignore the offer and are priced from the position's own EP including
		// delta.
		if (l.getTyp()==LeistungTyp.SICHERHEIT) {
			bd = getBetrag(l, projectCache);
		} else {
			BigDecimal epAngebot = PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, l, idComposed, false, paOhneS_AGS_UG);
			if (epAngebot != null) {
				bd = PositionUtil.getBetragSingleMasse(epAngebot, l, projectCache);
			}
		}
		return bd;
	}

	public static BigDecimal getBetragAngebotVariante(AusschreibungTyp ausschreibungTyp, Angebot angebot, LeistungPosition l, String idComposed,
			Map<String, BigDecimal> einheitspreiseForNeupreise, List<MasseVariante> masseVariante, ProjectCache projectCache) {
		
		// EP aus dem Angebot, sonst aus den Neupreisen der Variante
		BigDecimal bdEP = getEinheitspreisAngebot(ausschreibungTyp, angebot, l, idComposed);
		// Falls back to the variant's new-price map only when the offer yields no EP.
		if (bdEP == null && einheitspreiseForNeupreise != null && idComposed != null) {
			bdEP = einheitspreiseForNeupreise.get(idComposed);
		}
		if (bdEP == null) {
			return null;
		}
		
		// Regulärer Betrag, bei PRECISION_8 bereits gerundet
		BigDecimal bdBetrag;
		// With PRECISION_8 the base amount is rounded here already; otherwise it stays unrounded
		// until the single rounding at the end.
		if (projectCache.getMassenAmountPrecision()==ProjectCache.Precision.PRECISION_8) {
			bdBetrag = getBetragSingleMasse(bdEP, l, projectCache);
		} else {
			bdBetrag = _getBetragSingleMasseWithoutRound(bdEP, l, projectCache);
		}
		
		// Variantenaufschlag / Abschlag
		if (masseVariante == null || masseVariante.isEmpty()==true) {
			bdBetrag =BigDecimalUtil.round2(bdBetrag);
			return bdBetrag;
		}
		
		BigDecimal bdVariante;
		if (projectCache.getMassenAmountPrecision()==ProjectCache.Precision.PRECISION_8) {
			// bd wurde gerundet und die Summe darf nicht mehr neu gerundet werden
			// Folge: wir rechnen die Varianten separat, runden auf 2 Stellen und rechnen die Summe
			bdVariante = BigDecimal.ZERO;
			// The base is already rounded, so each variant is rounded on its own and then added.
			// For example, 1.234 and 2.345 become 1.23 and 2.35, giving 3.58.
			for (MasseVariante mv: masseVariante) {
				BigDecimal bd = getBetragSingleMasse(bdEP, List.of(mv), projectCache);
				if (bd != null) {
					bdVariante = bdVariante.add(bd);
				}
			}
		} else {
			// Unrounded variant sum, rounded together with the base below.
			bdVariante = _getBetragSingleMasseWithoutRound(bdEP, masseVariante, projectCache);
		}
		
		if (bdVariante != null) {
			// Without a base amount, the variant amount alone is the result.
			if (bdBetrag==null) {
				bdBetrag = bdVariante;
			} else {
				bdBetrag = bdBetrag.add(bdVariante);
			}
		}
		bdBetrag = BigDecimalUtil.round2(bdBetrag);
		return bdBetrag;
	}
	
	public static BigDecimal getBetragDifferenzVariante(AusschreibungTyp ausschreibungTyp, Angebot angebot, LeistungPosition l, String idComposed,
			Map<String, BigDecimal> einheitspreiseForNeupreise, List<MasseVariante> masseVariante, ProjectCache projectCache) {
		
		// Returns only the variant share, with the base counted as zero. It gives zero when there
		// are no variants and null when no EP can be found.
		BigDecimal bdEP = getEinheitspreisAngebot(ausschreibungTyp, angebot, l, idComposed);
		if (bdEP == null && einheitspreiseForNeupreise != null && idComposed != null) {
			bdEP = einheitspreiseForNeupreise.get(idComposed);
		}
		if (bdEP == null) {
			return null;
		}
		
		// Regulärer Betrag
		BigDecimal bdBetrag = BigDecimal.ZERO;
		
		// Variantenaufschlag / Abschlag
		if (masseVariante == null || masseVariante.isEmpty()==true) {
			return bdBetrag;
		}
		
		BigDecimal bdVariante = getBetragSingleMasse(bdEP, masseVariante, projectCache);
		if (bdVariante != null) {
			bdBetrag = bdBetrag.add(bdVariante);
		}
		return bdBetrag;
	}
	
	public static BigDecimal getBetragAngebotBaufortschritt(AusschreibungTyp ausschreibungTyp, Angebot angebot,  LeistungPosition l, String idComposed,
			Map<String, BigDecimal> einheitspreiseForNeupreise, List<? extends Masse> masseBaufortschritt, ProjectCache projectCache) {
		
		final BigDecimal bdEP;
		// Here the new-price map takes priority over the offer, the reverse of the variant
		// methods. Because containsKey is used, a key mapped to null yields a null EP and
		// therefore a null amount.
		if (einheitspreiseForNeupreise != null && idComposed != null && einheitspreiseForNeupreise.containsKey(idComposed)) {
			// EP aus den Neupreisen hat Vorrang
			bdEP = einheitspreiseForNeupreise.get(idComposed);
		} else {
			bdEP = getEinheitspreisAngebot(ausschreibungTyp, angebot, l, idComposed);
		}
		
		return getBetragAngebotBaufortschritt (bdEP, masseBaufortschritt, projectCache);
	}
	
	public static BigDecimal getBetragAngebotBaufortschritt(BigDecimal bdEP, List<? extends Masse> masseBaufortschritt, ProjectCache projectCache) {
		// Returns null for a missing EP or an empty quantity list, and the rounded sum otherwise.
		if (bdEP == null) {
			return null;
		}

		BigDecimal bdBetrag = null;

		// Betrag der Baufortschrittsmassen
		if (masseBaufortschritt == null || masseBaufortschritt.isEmpty()==true) {
			return bdBetrag;
		}

		BigDecimal bdBaufortschritt = getBetragSingleMasse(bdEP, masseBaufortschritt, projectCache);
		if (bdBaufortschritt != null) {
			bdBetrag = bdBaufortschritt;
		}
		return bdBetrag;
	}
	
	/**
	 * Linear exact match; id must not be null.
	 */
	private static boolean containsId(List<String> siblings, String id) {
		for (String sib: siblings) {
			if (id.equals(sib) == true) {
				return true;
			}
		}
		return false;
	}
	
	private static String getNextId0(List<String> siblings, String selected) {
		
		// Increments the last character. On overflow it bumps the second-to-last character and
		// resets the last one: "A9" gives "BA", and "09" gives "10". Otherwise the fallback keeps
		// the last character and later appends a counter.
		selected = selected.trim();
		if (selected.isEmpty()) {
			return null;
		}
		
		boolean fallback = false;
		
		int lastIndex = selected.length()-1;
		String sBefore = selected.substring(0, lastIndex);
		char selectedLastChar = selected.charAt(lastIndex);
		// A trailing character that is neither a letter nor a digit yields null, and getNextId
		// then uses its level default.
		if (Character.isLetter(selectedLastChar) == false && Character.isDigit(selectedLastChar) == false) {
			return null;
		}
		
		// Calculate next id
		Character c = (char)(selected.charAt(lastIndex)+1);
		if (Character.isLetter(c)==true || Character.isDigit(c)==true) {
			// OK, next letter
		} else {
			// End of alphabet or numbers -> increase pre-last position
			c = null;
			// In case of more than one character we try to increase the pre-last position (digit or letter)
			if (selected.length()>1) {
				char selectedPreLastChar = selected.charAt(lastIndex-1);
				if (Character.isDigit(selectedPreLastChar)) {
					char newPreLastChar = (char)(selectedPreLastChar+1);
					if (Character.isDigit(newPreLastChar)==true) {
						sBefore =  selected.substring(0, lastIndex-1) + newPreLastChar;
						// A digit in the second-to-last place restarts the last character at '0'
						// whatever the last character was.
						c = '0';
					}
				} else if (Character.isLetter(selectedPreLastChar)) {
					char newPreLastChar = (char)(selectedPreLastChar+1);
					if (Character.isLetter(newPreLastChar)==true) {
						sBefore =  selected.substring(0, lastIndex-1) + newPreLastChar;
						if (Character.isLowerCase(newPreLastChar)) {
							c = 'a';
						} else {
							c = 'A';
						}
					}
				}
			}

			// Append character to last char (allows duplicate ids - instead creating something ending with 00)
			if (c==null && ADD_CODEX_TO_TAIL_IN_CASE_OF_CONFLICT	) {
				// Example: with "99", neither position can be incremented, so the candidate is
				// "99" itself, marked as a fallback.
				c = selectedLastChar;
				fallback = true;
			}
		}
		String nextId = sBefore + c;
		
		// Wenn id schon vorhanden -> nächste freie id suchen
		if (containsId(siblings, nextId)==true) {
			// A candidate that is not taken is returned directly.
			int counter = 0;
			// 'Rekursive' Suche
			if (fallback == false) {
				// Keeps incrementing through recursive calls, trying at most 101 candidates, and
				// returns the last candidate once the cap is reached.
				do {
					if (containsId(siblings, nextId)==false) {
						return nextId;
					}
					nextId = getNextId0(siblings, nextId);
					counter++;
				} while (counter <= 100);
			} else {
			 	// Appends 0, 1, 2, and so on until a free ID appears: if "99" and "990" are taken,
			 	// the result is "991". The counter is capped just above 100.
			 	while (containsId(siblings, nextId+counter)==true) {
			 		counter++;
			 		if (counter>100) {
			 			break;
			 		}
			 	}
				nextId += counter;
			}
		}
			
		return nextId;
	}
	
	/**
	 * Liefert nächste ID für einen Neuanlage unter dem selektierten Knoten
	 * @param siblings
	 * @param selected
	 * @param level
	 * @return
	 */
	public static String getNextId(List<String> siblings, String selected, int level) {

		// ID anhand der selektierten bzw. der letzten Position generieren
		if (siblings != null && siblings.isEmpty()==false) {
			
			// Sorts the caller's list in place, so the last element is the highest ID in natural
			// String order.
			Collections.sort(siblings);
			String nextId = null;
			
			// A non-blank selected ID is preferred over the last sibling.
			if (selected != null && selected.trim().isEmpty()==false) {
				nextId = getNextId0(siblings, selected);
			} else if (siblings.isEmpty()==false) {
				String lastId = siblings.getLast();
				nextId = getNextId0(siblings, lastId);
			}
			if (nextId != null) {
				return nextId;
			}
		}
		
		// Keine id ermittelt -> ab Ebene 5 'A', sonst '01'
		if (level > 4) {
			return "A";
		} else {
			return "01";
		}
	}	
	
	/**
	 * Liefert Flag ob die Position als Neupreis gekennzeichnet
	 * @param p
	 * @return
	 */
	public static boolean isNeupreis(Position p) {
		// Handles a null position or an unset Boolean flag, both of which count as false.
		if (p != null && p.isNeupreis()!= null) {
			return p.isNeupreis();
		}
		return false;
	}
	
	public static String getNeupreisInfo(Position p) {
		// Returns a marker string: a "*" prefix for new prices, combined with a symbol for the
		// price source, checked in the same priority as getEinheitspreis. It returns null when
		// there is neither a new-price flag nor a source.
		if (p != null) {
			if (isNeupreis(p) && hasEinheitspreisBerechnung(p)) {
				return "*\u21A6";
			} else if (isNeupreis(p) && hasPreisanalyse(p)) {
				return "*\u20AC";
			} else if (isNeupreis(p) &&  hasMarktpreisErhebung(p)) {
				return "*\uD83D\uDCCA";
			} else if (isNeupreis(p)) {
				return "*";
			} else if (hasEinheitspreisBerechnung(p)) {
				return "\u21A6";
			} else if (hasPreisanalyse(p)) {
				return "\u20AC";
			} else if (hasMarktpreisErhebung(p)) {
				return "\uD83D\uDCCA";
			}
		}
		return null;
	}
}
