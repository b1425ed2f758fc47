/*
 * Tests three importers that read Access databases. Each test creates a Jackcess V2000 file in a
 * temporary directory, holding only the tables and columns that importer reads. It fills in rows
 * and closes the file, then passes the file to the importer. Finally it checks the resulting
 * LeistungPosition or Contact objects.
 */
package eu.beltelix.myava.util.mdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.LeistungPosition;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MdbImportTest {

	/**
	 * Each column spec has the form "name:TYPE", where TYPE is a Jackcess DataType constant name
	 * such as "Preis:DOUBLE". The spec is split on ":", and an unknown type name makes valueOf
	 * throw IllegalArgumentException.
	 */
	private static Table table(Database db, String name, String... columns) throws Exception {
		TableBuilder tb = new TableBuilder(name);
		for (String c : columns) {
			String[] nameType = c.split(":");
			tb.addColumn(new ColumnBuilder(nameType[0], DataType.valueOf(nameType[1])));
		}
		return tb.toTable(db);
	}

	@Test
	void lvFileGivesLeistungenParentsFirstWithPricesAndPlainLongTexts(@TempDir Path dir) throws Exception {
		File f = dir.resolve("alt.lv").toFile();
		// Closing the database at the end of the block writes the rows out before the importer
		// opens the same file.
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, f)) {
			Table pos = table(db, "tblPos", "PosID:LONG", "PosCode:TEXT", "PosModified:TEXT", "PosMEName1:TEXT", "PosMEName2:TEXT",
					"PosKT1:TEXT", "PosKT2:TEXT", "PosLTRTF1:MEMO", "PosLTRTF2:MEMO");
			// Column pairs ending in 1 and 2 hold the two languages. The CRLF in the short text is
			// expected to become a single space. The RTF long text is expected to become plain
			// text, with \par turned into a newline and the \b formatting dropped.
			pos.addRow(1, "01.01", null, "m³", "m³", "Aushub\r\nmaschinell", "Scavo", "{\\rtf1\\ansi Aushub \\b tief\\b0\\par bis 2 m\\par}", null);
			// The "*" in PosModified is what the test expects to mark 01.02 as a new price.
			pos.addRow(2, "01.02", "*", "m", "m", "Graben", "Fossa", null, null);
			// A second row with code 01.01 yields no second 01.01 in the result list.
			pos.addRow(3, "01.01", null, "St", "pz", "doppelt", "doppio", null, null);
			// Neither 02 nor 02.01 has a row of its own, yet both appear in the result as
			// generated parents.
			pos.addRow(4, "02.01.01", null, "m²", "m²", "Putz", "Intonaco", null, null);
			// Only PosID 1 gets a price.
			Table preis = table(db, "tblPreis", "PosID:LONG", "Preis:DOUBLE");
			preis.addRow(1, 12.5);
		}

		List<LeistungPosition> ls = LVImporter.getLeistungen(f);

		// Parents come before their children, and codes are in order, even though the rows were
		// inserted as 01.01, 01.02, 01.01, 02.01.01.
		assertEquals(List.of("01", "01.01", "01.02", "02", "02.01", "02.01.01"), ls.stream().map(LeistungPosition::getId).toList());
		LeistungPosition aushub = ls.get(1);
		assertEquals(0, new BigDecimal("12.5").compareTo(aushub.getEinheitspreis()));
		assertEquals("Aushub maschinell", aushub.getBeschreibung().get(0).getKurztext());
		assertEquals("Aushub tief\nbis 2 m", aushub.getBeschreibung().get(0).getLangtext());
		assertEquals("m³", aushub.getMasseinheit().getBeschreibung().get(0).getValue());
		assertEquals(Boolean.TRUE, ls.get(2).isNeupreis());
		// The generated group 01 has a null price, not zero.
		assertNull(ls.get(0).getEinheitspreis());
	}

	/** Architext: a second row with the same code and price joins the first, Massen included. */
	@Test
	void architextRowsWithTheSameCodeAndPriceKeepAllMassen(@TempDir Path dir) throws Exception {
		File f = dir.resolve("architext.mdb").toFile();
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, f)) {
			// One group with id 7 and Nr1 1 gives the top-level id "01".
			table(db, "Arbeitergruppen", "ID Projekt:LONG", "ID ArbGr:LONG", "Nr1:INT").addRow(1, 7, 1);
			Table pos = table(db, "Posizionen", "ID ArbGr:LONG", "ID Pos:LONG", "Nr:INT", "Preis1:DOUBLE");
			// Both positions in group 7 have Nr 2 and price 10.0, so they merge into the single
			// position "01.02". Its Massen 6.0 and 4.0 stay in row order.
			pos.addRow(7, 1, 2, 10.0);
			pos.addRow(7, 2, 2, 10.0);
			Table massen = table(db, "Massenberechnungen", "ID Pos:LONG", "Ausdruck:TEXT", "Erg:DOUBLE");
			massen.addRow(1, "2*3", 6.0);
			massen.addRow(2, "4", 4.0);
		}

		List<LeistungPosition> ls = ArchitextImporter.getLeistungen(f);

		assertEquals(List.of("01", "01.02"), ls.stream().map(LeistungPosition::getId).toList());
		assertEquals(List.of("6.0", "4.0"), ls.get(1).getMasse().stream().map(m -> m.getF()).toList());
	}

	@Test
	void oldContactsBecomeCompaniesOrPersons(@TempDir Path dir) throws Exception {
		File f = dir.resolve("kontakte.mdb").toFile();
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, f)) {
			Table adr = table(db, ContactImporter.TABLE_KONTAKTE, "AdrName1:TEXT", "AdrName2:TEXT", "AdrNachname:TEXT", "AdrVorname:TEXT",
					"AdrOrt1:TEXT", "AdrOrt2:TEXT", "AdrPLZ:TEXT", "AdrTel:TEXT", "AdrPEC:TEXT");
			// This company row fills both languages; index 1 of the description and town lists
			// holds the second-language values.
			adr.addRow("Baufirma GmbH", "Impresa Srl", null, null, "Bozen", "Bolzano", "39100", "0471 123", "bau@pec.example");
			// This row has a blank company name, a first name and no last name, and it yields no
			// contact. The two results are the company and the Rossi row.
			adr.addRow(" ", null, null, "Anna", null, null, null, null, null);
			// With no company name but a last name, this row becomes a person. Only the second
			// town column is set, yet it lands at index 0 tagged "it". The postal code "I-39012"
			// is not numeric and gives null.
			adr.addRow(null, null, "Rossi", "Mario", null, "Merano", "I-39012", null, null);
		}

		List<Contact> contacts = ContactImporter.getContacts(f);

		assertEquals(2, contacts.size());
		Contact firma = contacts.get(0);
		assertEquals(AffiliationType.FIRMA, firma.getAffiliation());
		assertEquals("Impresa Srl", firma.getDescription().get(1).getValue());
		assertEquals("Bolzano", firma.getAddressTown().get(1).getValue());
		assertEquals(BigInteger.valueOf(39100), firma.getAddressPostalCode());
		assertEquals(List.of("0471 123"), firma.getTelephone());
		Contact person = contacts.get(1);
		assertEquals(AffiliationType.PERSON, person.getAffiliation());
		assertEquals("Rossi", person.getLastName());
		assertEquals("it", person.getAddressTown().get(0).getLang());
		assertNull(person.getAddressPostalCode());
	}
}
