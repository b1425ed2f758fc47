package eu.beltelix.myava.util.mdb;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;

import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the contacts of the former program version (an Access database, table tblAdr) in the
 * naming of its position table: name/description, street and town in German (1) and Italian (2),
 * AdrTitel, AdrNachname, AdrVorname, AdrPLZ, AdrLand, AdrTel, AdrEmail, AdrPEC, AdrStNr (tax
 * number) and AdrMwStNr (VAT number). A row with a description is a company, one with a last name
 * only a person; rows with neither are left out.
 */
public class ContactImporter extends AbstractImporter {

	static final String TABLE_KONTAKTE = "tblAdr";

	public static List<Contact> getContacts(File f) throws IOException {
		List<Contact> contacts = new ArrayList<>();
		try (Database database = DatabaseBuilder.open(f)) {
			for (Row row : database.getTable(TABLE_KONTAKTE)) {
				String name1 = text(row, "AdrName1");
				String name2 = text(row, "AdrName2");
				String nachname = text(row, "AdrNachname");
				// Rows with neither company name nor last name are skipped without any trace.
				if (name1 == null && name2 == null && nachname == null) {
					continue;
				}
				Contact c = new Contact();
				// One company name in either language is enough to make the contact a company.
				c.setAffiliation(name1 != null || name2 != null ? AffiliationType.FIRMA : AffiliationType.PERSON);
				addLanguageStrings(c.getDescription(), name1, name2);
				c.setTitle(text(row, "AdrTitel"));
				c.setLastName(nachname);
				c.setFirstName(text(row, "AdrVorname"));
				addLanguageStrings(c.getAddressStreet(), text(row, "AdrStrasse1"), text(row, "AdrStrasse2"));
				addLanguageStrings(c.getAddressTown(), text(row, "AdrOrt1"), text(row, "AdrOrt2"));
				String plz = text(row, "AdrPLZ");
				// Only all-digit codes are kept, and leading zeros are lost: "01234" is stored as
				// 1234. Codes with letters or blanks are dropped.
				if (plz != null && plz.matches("\\d+")) {
					c.setAddressPostalCode(new BigInteger(plz));
				}
				c.setAddressCountry(text(row, "AdrLand"));
				String tel = text(row, "AdrTel");
				if (tel != null) {
					c.getTelephone().add(tel);
				}
				String email = text(row, "AdrEmail");
				if (email != null) {
					c.getEmail().add(email);
				}
				c.setPecEmail(text(row, "AdrPEC"));
				c.setTaxNumber(text(row, "AdrStNr"));
				c.setTaxNumberCompany(text(row, "AdrMwStNr"));
				contacts.add(c);
			}
		}
		return contacts;
	}

	/** The trimmed text of a column (numbers as digits); blank or missing gives null. */
	private static String text(Row row, String column) {
		Object value = row.get(column);
		// Numeric cells are written without decimals: 12345.0 becomes "12345", and any fraction is
		// cut off (39.7 gives "39").
		return value == null ? null : StringUtil.trimAndNull(value instanceof Number n ? String.valueOf(n.longValue()) : value.toString());
	}

	private static void addLanguageStrings(List<LanguageString> list, String de, String it) {
		// The German entry always comes before the Italian one, and missing languages add no
		// entry.
		if (de != null) {
			list.add(languageString("de", de));
		}
		if (it != null) {
			list.add(languageString("it", it));
		}
	}

	private static LanguageString languageString(String lang, String value) {
		LanguageString ls = new LanguageString();
		ls.setLang(lang);
		ls.setValue(value);
		return ls;
	}
}
