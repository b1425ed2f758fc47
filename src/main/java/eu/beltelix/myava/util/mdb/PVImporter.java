/*
 * Reads an Access database through Jackcess and turns each row of table tblPos into a
 * RichtpreisPosition. Each position gets a German and an Italian unit name, short text and long
 * text, plus a price looked up by PosID in the map that collectPreise builds from the same
 * database. Positions are gathered in a TreeMap keyed by PosCode, so the returned list is ordered
 * by code and only the first row of a repeated code survives. Each kept position is also printed
 * to standard output as one tab-separated summary line.
 */
package eu.beltelix.myava.util.mdb;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

public class PVImporter extends AbstractImporter {

	/**
	 * Every row needs a non-null PosCode, because a TreeMap with natural ordering throws
	 * NullPointerException for a null key; the database is closed by try-with-resources whether or
	 * not that happens.
	 */
	public static List<RichtpreisPosition> getRichtpreise(File f) throws IOException, BadLocationException {
		try (Database database = DatabaseBuilder.open(f)) {
			Map<Integer, Double> preise = collectPreise(database);
			System.out.println("Anzahl Preise: " + preise.size());

			Map<String, RichtpreisPosition> leistungen = new TreeMap<>();
			// Counts rows whose PosCode is already stored; they are dropped, not merged, and only
			// show up in the summary line.
			int leistungenDuplicates = 0;
			Table tablePos = database.getTable("tblPos");
			for (Row row : tablePos) {
				Integer iPosID = row.getInt("PosID");

				String sPosCode = row.getString("PosCode");
				Boolean bPosNP = Boolean.FALSE;

				// a "*" in PosModified marks a new price
				String sPosModified = row.getString("PosModified");
				// A null PosModified leaves the position marked as not new.
				if (sPosModified != null) {
					if (sPosModified.contains("*")) {
						bPosNP = Boolean.TRUE;
					}
				}
				String sPosMEName1 = row.getString("PosMEName1");
				String sPosMEName2 = row.getString("PosMEName2");
				String sPosKT1 = row.getString("PosKT1");
				String sPosKT2 = row.getString("PosKT2");
				String sPosLTRTF1 = row.getString("PosLTRTF1");
				// A missing RTF long text becomes an empty string, so rtfToPlainText is only
				// called with real content.
				sPosLTRTF1 = sPosLTRTF1 == null ? "" : rtfToPlainText(new StringReader(sPosLTRTF1));
				String sPosLTRTF2 = row.getString("PosLTRTF2");
				sPosLTRTF2 = sPosLTRTF2 == null ? "" : rtfToPlainText(new StringReader(sPosLTRTF2));

				JEditorPane pane = new JEditorPane();
				pane.setContentType("text/rtf");

				//SK_RICHTPREIS
				RichtpreisPosition l = new RichtpreisPosition();
				l.setId(sPosCode);
				l.setNeupreis(bPosNP);

				// A PosID without a price leaves Einheitspreis unset. BigDecimal.valueOf goes
				// through Double.toString, so a stored 12.5 becomes exactly 12.5 rather than its
				// binary expansion.
				Double d = preise.get(iPosID);
				if (d != null) {
					l.setEinheitspreis(BigDecimal.valueOf(d.doubleValue()));
				}

				Masseinheit me = new Masseinheit();
				l.setMasseinheit(me);
				Masseinheit.Beschreibung bMEIDe = new Masseinheit.Beschreibung();
				me.getBeschreibung().add(bMEIDe);
				bMEIDe.setLang("de");
				bMEIDe.setValue(sPosMEName1);
				Masseinheit.Beschreibung bMEIIt = new Masseinheit.Beschreibung();
				me.getBeschreibung().add(bMEIIt);
				bMEIIt.setLang("it");
				bMEIIt.setValue(sPosMEName2);

				//POSITION
				Position.Beschreibung bDe = new Position.Beschreibung();
				l.getBeschreibung().add(bDe);
				bDe.setLang("de");
				bDe.setKurztext(StringUtil.replaceAnyLineBreak(sPosKT1));
				bDe.setLangtext(sanitizeXmlChars(sPosLTRTF1));

				Position.Beschreibung bIt = new Position.Beschreibung();
				l.getBeschreibung().add(bIt);
				bIt.setLang("it");
				bIt.setKurztext(StringUtil.replaceAnyLineBreak(sPosKT2));
				bIt.setLangtext(sanitizeXmlChars(sPosLTRTF2));

				// First occurrence wins: a later row with the same PosCode is fully built but then
				// discarded.
				if (leistungen.containsKey(sPosCode)) {
					leistungenDuplicates++;
				} else {
					leistungen.put(sPosCode, l);
				}
			}
			System.out.println("Anzahl Leistungen: " + leistungen.size() + " (Duplicates=" + leistungenDuplicates + ")");

			List<RichtpreisPosition> ls = new ArrayList<>();
			// Walks the TreeMap in key order, so both the printout and the returned list are
			// sorted by PosCode.
			for (String key : leistungen.keySet()) {
				RichtpreisPosition l = leistungen.get(key);
				String line = l.getId();//key = ID: sPosCode
				Position.Beschreibung b0 = null;
				Position.Beschreibung b1 = null;
				if (!l.getBeschreibung().isEmpty()) {
					b0 = l.getBeschreibung().get(0);
					line += "\t(" + b0.getLang() + ")" + b0.getKurztext();//b0 ~ de
					if (l.getBeschreibung().size() > 1) {
						b1 = l.getBeschreibung().get(1);
						line += "\t(" + b1.getLang() + ")" + b1.getKurztext();//b1 ~ it
					}
				}
				if (l.getEinheitspreis() != null) {
					line += "\t" + l.getEinheitspreis();
				}

				// Long texts of 20 or more characters are cut to 20 plus "...": a 25-character
				// text shows its first 20 characters, and one of exactly 20 keeps all 20 but still
				// gets "...".
				if (b0 != null) {
					if (b0.getLangtext().length() < 20) {
						line += "\t" + b0.getLangtext();
					} else {
						line += "\t" + b0.getLangtext().substring(0, 20) + "...";
					}
					if (b1 != null) {
						if (b1.getLangtext().length() < 20) {
							line += "\t" + b1.getLangtext();
						} else {
							line += "\t" + b1.getLangtext().substring(0, 20) + "...";
						}
					}
				}

				line = StringUtil.replaceAnyLineBreak(line);

				System.out.println(line);
				ls.add(l);
			}
			return ls;
		}
	}
}
