package eu.beltelix.myava.util.mdb;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.swing.text.BadLocationException;

/**
 * Reads an LV file of the former program version (.lv, an Access database with the position
 * table tblPos of the price lists PVImporter reads) into Leistungen: one per PosCode with the
 * German (1) and Italian (2) short text, RTF long text and unit, the unit price of tblPreis and the
 * new-price mark ("*" in PosModified). Codes above a position without a row of their own ("01" of
 * "01.02") are added without price, so the positions come parents first.
 */
public class LVImporter extends AbstractImporter {
	private static final Logger LOGGER = Logger.getLogger(LVImporter.class.getName());

	public static List<LeistungPosition> getLeistungen(File f) throws IOException, BadLocationException {
		try (Database database = DatabaseBuilder.open(f)) {
			Map<Integer, Double> preise = collectPreise(database);
			// The TreeMap sorts codes as strings, so a prefix comes before its extensions ("01"
			// before "01.02"). It also places "10" before "2".
			Map<String, LeistungPosition> leistungen = new TreeMap<>();
			int duplicates = 0;
			Table tablePos = database.getTable("tblPos");
			for (Row row : tablePos) {
				String code = StringUtil.trimAndNull(row.getString("PosCode"));
				if (code == null) {
					continue;
				}
				// the first row of a code is taken, as in the price lists
				if (leistungen.containsKey(code)) {
					duplicates++;
					continue;
				}
				LeistungPosition lp = new LeistungPosition();
				lp.setId(code);
				String modified = row.getString("PosModified");
				lp.setNeupreis(modified != null && modified.contains("*"));
				// A row without a PosID yields a null key, and the lookup then gives no price.
				Double preis = preise.get(row.getInt("PosID"));
				if (preis != null) {
					// valueOf goes through the decimal string of the double, so 12.5 stays 12.5
					// instead of its exact binary expansion.
					lp.setEinheitspreis(BigDecimal.valueOf(preis));
				}

				Masseinheit me = new Masseinheit();
				lp.setMasseinheit(me);
				// Both units are added even when a value is null, so a unit entry always exists
				// for de and it.
				me.getBeschreibung().add(masseinheit("de", row.getString("PosMEName1")));
				me.getBeschreibung().add(masseinheit("it", row.getString("PosMEName2")));

				lp.getBeschreibung().add(beschreibung("de", row.getString("PosKT1"), row.getString("PosLTRTF1")));
				lp.getBeschreibung().add(beschreibung("it", row.getString("PosKT2"), row.getString("PosLTRTF2")));
				leistungen.put(code, lp);
			}
			LOGGER.info("Leistungen: " + leistungen.size() + " (duplicates=" + duplicates + ")");

			// The keys are copied because missing parents are added to the map while it is being
			// iterated.
			for (String code : new ArrayList<>(leistungen.keySet())) {
				// Walks the dots from right to left: "01.02.03" checks "01.02" and then "01". i >
				// 0 keeps a leading dot from producing an empty parent.
				for (int i = code.lastIndexOf('.'); i > 0; i = code.lastIndexOf('.', i - 1)) {
					String parent = code.substring(0, i);
					if (!leistungen.containsKey(parent)) {
						LeistungPosition lp = new LeistungPosition();
						lp.setId(parent);
						leistungen.put(parent, lp);
					}
				}
			}
			// The values come out in key order, which puts every parent before its children.
			return new ArrayList<>(leistungen.values());
		}
	}

	private static Masseinheit.Beschreibung masseinheit(String lang, String value) {
		Masseinheit.Beschreibung b = new Masseinheit.Beschreibung();
		b.setLang(lang);
		b.setValue(value);
		return b;
	}

	private static Position.Beschreibung beschreibung(String lang, String kurztext, String langtextRtf) throws IOException, BadLocationException {
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang(lang);
		// Line breaks in the short text are replaced, so it stays on one line.
		b.setKurztext(StringUtil.replaceAnyLineBreak(kurztext));
		// The RTF is converted first, and characters that XML cannot hold are dropped afterwards
		// so the project file can store the long text.
		b.setLangtext(langtextRtf == null ? null : sanitizeXmlChars(rtfToPlainText(new StringReader(langtextRtf))));
		return b;
	}
}
