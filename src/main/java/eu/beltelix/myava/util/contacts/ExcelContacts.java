/*
 * Moves contact records between spreadsheets and the Contact model. importContacts reads the first
 * sheet of a workbook row by row, using zero-based column indices supplied by the caller, and
 * returns one Contact per row. exportContacts0 writes a list of contacts into a new single-sheet
 * workbook. Its 24 columns follow the same order as importContacts' parameters, so a file it
 * writes can be read back with start row 1 and columns 0 to 23. exportContacts writes to a
 * temporary file and then opens it, while importGemeinden, called from main, turns a fixed
 * municipality sheet into stored contacts.
 */
package eu.beltelix.myava.util.contacts;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.project._2017.AffiliationType;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LegalType;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds only static methods and the shared logger; nothing is kept between calls.
 */
public class ExcelContacts {

	/**
	 * Class logger; the static block below also attaches the application's file handler when one
	 * is configured, so messages such as the export notice also reach that handler.
	 */
	private static final Logger LOGGER = Logger.getLogger(ExcelContacts.class.getName());
	static {
		// A SecurityException from adding the handler is swallowed so class loading never fails
		// because of logging setup; the logger then keeps only its default handlers.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ex) {
			// ignore me
		}
	}


	/**
	 * Reads the first sheet of a fixed workbook and stores each usable row as a GEMEINDE contact
	 * in a folder named after the workbook. The row index doubles as the stored id, so ids follow
	 * the sheet layout. Rows lacking either the German or the Italian name are skipped.
	 */
	private static void importGemeinden() throws IOException, JAXBException {
		
		// Sets the JVM-wide default locale to English for the rest of the process, so anything
		// locale-sensitive that runs afterwards, including the storage helper, sees that locale.
		Locale.setDefault(Locale.ENGLISH);
		
		String excelLocation = "./src/test/resources/extern/Adressen Gemeinden 2026-04-20.xlsx";
		// Cuts the path at its last dot, which belongs to the extension rather than the leading
		// "./", so "./a/list.xlsx" gives the folder "./a/list".
		String contactFolderExport = excelLocation.substring(0, excelLocation.lastIndexOf("."));
		File fContactFolderExport = new File(contactFolderExport);
		// mkdirs also creates missing parent folders; its boolean result is not checked, so a
		// failure only shows up later when storing.
		if (!fContactFolderExport.exists()) {
			fContactFolderExport.mkdirs();
		}
		
		AffiliationType affiliationType = AffiliationType.GEMEINDE;
		
		try (InputStream is = new FileInputStream(excelLocation);
			 XSSFWorkbook workbook = ExcelUtil.readExcel(is);) {
			XSSFSheet sheet0 = workbook.getSheetAt(0);
			
			// Row 0 holds headings; getLastRowNum is the zero-based index of the last row, hence
			// the inclusive bound.
			int startRow = 1;
			for (int row=startRow; row<=sheet0.getLastRowNum(); row++) {
				// Fixed zero-based columns: 0 and 1 are the German and Italian names, 5 and 6 the
				// street, 7 the postal code, 13 the PEC address, and 17 and 18 the two tax
				// numbers; other columns are ignored.
				String bezDe = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 0));
				String bezIt = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 1));
				String addrDe = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 5));
				String addrIt = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 6));
				Double plz = ExcelUtil.getNumericValue(sheet0, row, 7);
				String pec = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 13));
				String steuerNr = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 17));
				String mwstrNr = StringUtil.trim(ExcelUtil.getStringValue(sheet0, row, 18));
				
				// Both names feed the description and the town, so a row missing either is dropped
				// entirely.
				if (bezDe==null || bezIt==null) continue;
				
				Contact contact = new Contact();
				contact.setAffiliation(affiliationType);
				// The de and it entries are fetched or created through the helper and then filled;
				// the name becomes both the description, with a fixed prefix such as "Gemeinde X"
				// or "Comune di X", and the town.
				LanguageString lsDescDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "de");
				lsDescDe.setValue("Gemeinde " + bezDe); 
				LanguageString lsDescIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getDescription(), "it");
				lsDescIt.setValue("Comune di " + bezIt); 
				
				LanguageString lsOrtDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressTown(), "de");
				lsOrtDe.setValue(bezDe);
				LanguageString lsOrtIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressTown(), "it");
				lsOrtIt.setValue(bezIt);
				LanguageString lsAddDe = LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressStreet(), "de");
				lsAddDe.setValue(addrDe);
				LanguageString lsAddIt = LanguageStringUtil.retrieveOrInitLanguageString(contact.getAddressStreet(), "it");
				lsAddIt.setValue(addrIt);
				// The numeric cell is truncated to a whole number, so 39100.0 becomes 39100 and
				// any fractional part is dropped.
				if (plz!=null) {
					contact.setAddressPostalCode(BigInteger.valueOf(plz.longValue()));
				}
				
				contact.setPecEmail(pec);
				
				contact.setTaxNumber(steuerNr);
				contact.setTaxNumberCompany(mwstrNr);
				
				// The row index becomes the id, e.g. the row at index 3 is stored as "3";
				// reordering the sheet changes which contact gets which id.
				String id = ""+row;
				ContactUtil.storeContact(contact, contactFolderExport, id);
			}
			
		}
	}

	/**
	 * Reads the first sheet from startRow through its last row and builds one Contact per row, in
	 * sheet order. Each *Col argument is a zero-based column index for one field. Returns an empty
	 * list when the workbook has no sheets; I/O errors from opening or reading the file propagate
	 * to the caller.
	 */
	public static List<Contact> importContacts(
			File file,
			int startRow,
			int typCol,
			int rechtsfaehigkeitCol,
			int bezeichnungDeCol,
			int bezeichnungItCol,
			int titleCol,
			int lastnameCol,
			int firstnameCol,
			int adresseDeCol,
			int adresseItCol,
			int ortDeCol,
			int ortItCol,
			int postleitzahlCol,
			int landCol,
			int pecEmailCol,
			int telefonnummerCol,
			int steuernummerCol,
			int mwstNummerCol,
			int geburtsdatumCol,
			int geburtsortCol,
			int geburtslandCol,
			int inpsMatrikelnummerCol,
			int inailMatrikelnummerCol,
			int bauarbeiterkasseNummerCol,
			int bauarbeiterkasseEintragungCol
			) throws IOException {
	
		List<Contact> cnts = new ArrayList<>();
		
		try (FileInputStream fis = new FileInputStream(file);
			 XSSFWorkbook workbook = ExcelUtil.readExcel(fis);) {
			
			if (workbook.getNumberOfSheets()>=1) {
				XSSFSheet sheet = workbook.getSheetAt(0);
				
				for (int row=startRow; row<=sheet.getLastRowNum(); row++) {
					// The contact is added before any field is read, so every row in range yields
					// an entry, including rows whose cells are all empty.
					Contact cnt = new Contact();
					cnts.add(cnt);
					
					// valueOf needs the exact, case-sensitive constant name; anything else, or no
					// value at all, leaves NOT_SET instead of failing the import.
					String typ = ExcelUtil.getStringValue(sheet, row, typCol);
					LegalType lt = LegalType.NOT_SET;
					if (typ!=null) {
						try {
							lt = LegalType.valueOf(typ);
						} catch (IllegalArgumentException iae) {/*ignore me*/}
					}
					cnt.setLegal(lt);
					
					String rechtsfaehigkeit = ExcelUtil.getStringValue(sheet, row, rechtsfaehigkeitCol);
					AffiliationType at = AffiliationType.NOT_SET;
					if (rechtsfaehigkeit!=null) {
						try {
							at = AffiliationType.valueOf(rechtsfaehigkeit);
						} catch (IllegalArgumentException iae) {/*ignore me*/}
					}
					cnt.setAffiliation(at);
					
					// German and Italian texts are appended as separate LanguageString entries
					// tagged "de" and "it", and only when present, so a row may yield zero, one or
					// two entries per field.
					String bezeichnungDe = ExcelUtil.getStringValue(sheet, row, bezeichnungDeCol);
					if (bezeichnungDe!=null) {
						LanguageString ls = new LanguageString();
						ls.setLang("de");
						ls.setValue(bezeichnungDe);
						cnt.getDescription().add(ls);
					}
					String bezeichnungIt = ExcelUtil.getStringValue(sheet, row, bezeichnungItCol);
					if (bezeichnungIt!=null) {
						LanguageString ls = new LanguageString();
						ls.setLang("it");
						ls.setValue(bezeichnungIt);
						cnt.getDescription().add(ls);
					}
					
					String title = ExcelUtil.getStringValue(sheet, row, titleCol);
					cnt.setTitle(title);
					
					String lastname = ExcelUtil.getStringValue(sheet, row, lastnameCol);
					cnt.setLastName(lastname);
					String firstname = ExcelUtil.getStringValue(sheet, row, firstnameCol);
					cnt.setFirstName(firstname);
					
					String adresseDe = ExcelUtil.getStringValue(sheet, row, adresseDeCol);
					if (adresseDe!=null) {
						LanguageString ls = new LanguageString();
						ls.setLang("de");
						ls.setValue(adresseDe);
						cnt.getAddressStreet().add(ls);
					}
					String adresseIt = ExcelUtil.getStringValue(sheet, row, adresseItCol);
					if (adresseIt!=null) {
						LanguageString ls = new LanguageString();
						ls.setLang("it");
						ls.setValue(adresseIt);
						cnt.getAddressStreet().add(ls);
					}
	
					
					String ortDe = ExcelUtil.getStringValue(sheet, row, ortDeCol);
					if (ortDe!=null) {
						LanguageString ls = new LanguageString();
						ls.setLang("de");
						ls.setValue(ortDe);
						cnt.getAddressTown().add(ls);
					}
					String ortIt = ExcelUtil.getStringValue(sheet, row, ortItCol);
					if (ortIt!=null) {
						LanguageString ls = new LanguageString();
						ls.setLang("it");
						ls.setValue(ortIt);
						cnt.getAddressTown().add(ls);
					}
					
					Double postleitzahl = ExcelUtil.getNumericValue(sheet, row, postleitzahlCol);
					if (postleitzahl!=null) {
						// As in the municipality import, the numeric value is truncated to a long,
						// e.g. 39100.0 becomes 39100.
						cnt.setAddressPostalCode(BigInteger.valueOf(postleitzahl.longValue()));
					}
	
					
					String land = ExcelUtil.getStringValue(sheet, row, landCol);
					cnt.setAddressCountry(land);
					
					String pecEmail = ExcelUtil.getStringValue(sheet, row, pecEmailCol);
					cnt.setPecEmail(pecEmail);
	
					String telefonnummer = ExcelUtil.getStringValue(sheet, row, telefonnummerCol);
					// Infos is created on demand so the phone number always has a container; it is
					// stored under the key "telefonnummer", the same key exportContacts0 reads.
					if (cnt.getInfos()==null) cnt.setInfos(new Infos());
					InfosUtil.setString(cnt.getInfos(), "telefonnummer", telefonnummer);
	
					String steuernummer = ExcelUtil.getStringValue(sheet, row, steuernummerCol);
					cnt.setTaxNumber(steuernummer);
					String mwstNummer = ExcelUtil.getStringValue(sheet, row, mwstNummerCol);
					cnt.setTaxNumberCompany(mwstNummer);
					
					// Dates pass through LocalDate, so any time of day is dropped before the XML
					// calendar value is built; the registration date below is handled the same
					// way.
					Date geburtsdatum = ExcelUtil.getDateValue(sheet, row, geburtsdatumCol);
					if (geburtsdatum!=null) {
						LocalDate ld = TimeUtil.toLocalDate(geburtsdatum);
						cnt.setBirthDate(TimeUtil.toXMLGregorianCalendar(ld));
					}
					
					String geburtsort = ExcelUtil.getStringValue(sheet, row, geburtsortCol);
					cnt.setBirthPlace(geburtsort);
					String geburtsland = ExcelUtil.getStringValue(sheet, row, geburtslandCol);
					cnt.setBirthCountry(geburtsland);
					
					String inpsMatrikelnummer = ExcelUtil.getStringValue(sheet, row, inpsMatrikelnummerCol);
					cnt.setInps(inpsMatrikelnummer);
					String inailMatrikelnummer = ExcelUtil.getStringValue(sheet, row, inailMatrikelnummerCol);
					cnt.setInail(inailMatrikelnummer);
					String bauarbeiterkasseNummer = ExcelUtil.getStringValue(sheet, row, bauarbeiterkasseNummerCol);
					cnt.setBauarbeiterkasseNr(bauarbeiterkasseNummer);
					Date bauarbeiterkasseEintragung = ExcelUtil.getDateValue(sheet, row, bauarbeiterkasseEintragungCol);
					if (bauarbeiterkasseEintragung!=null) {
						LocalDate ld = TimeUtil.toLocalDate(bauarbeiterkasseEintragung);
						cnt.setBauarbeiterkasseEintragung(TimeUtil.toXMLGregorianCalendar(ld));
					}
					
				}
			}
		}
		
		return cnts;
	}
	
	/**
	 * Writes to a temporary .xlsx marked for deletion when the JVM exits, then hands it to
	 * FileOperations to open, so the file lasts only as long as the process.
	 */
	public static void exportContacts(List<Contact> cnts, String lang) throws IOException {
		File f = File.createTempFile("contacts", ".xlsx");
		f.deleteOnExit();
		exportContacts0(cnts, f, lang);
        FileOperations.openFile(f);
	}
	
	/**
	 * Builds a workbook with one sheet, with a header row at index 0 and one row per contact from
	 * index 1, then writes it to f. Any language other than "it", including null, gives German
	 * headings and a German sheet name.
	 */
	static void exportContacts0(List<Contact> cnts, File f, String lang) throws IOException {
		
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
	        // createSafeSheetName replaces characters a sheet name may not contain; both fixed
	        // names pass unchanged.
	        XSSFSheet sheet0 = workbook.createSheet(WorkbookUtil.createSafeSheetName("it".equals(lang) ? "Contatti" : "Kontakte"));
	        
	        int rowNum = 0;
	        Row row = sheet0.createRow(rowNum);
	        
	        // colNum advances once per heading, giving 24 columns in the order of importContacts'
	        // parameters, from the type at 0 to the Bauarbeiterkasse registration date at 23.
	        int colNum = 0; 
	        // One header style from ExcelUtil is shared by every heading cell.
	        CellStyle styleHeader = ExcelUtil.getStyleHeader(workbook);
	        Cell cellTyp = row.createCell(colNum++);
	        cellTyp.setCellValue("it".equals(lang) ? "Tipo" : "Typ");
	        cellTyp.setCellStyle(styleHeader);
	        Cell cellRechtsfaehigkeit = row.createCell(colNum++);
	        cellRechtsfaehigkeit.setCellValue("it".equals(lang) ? "Capacità giuridica" : "Rechtsfähigkeit");
	        cellRechtsfaehigkeit.setCellStyle(styleHeader);
	        Cell cellBezeichnungDe = row.createCell(colNum++);
	        cellBezeichnungDe.setCellValue("it".equals(lang) ? "Denominazione (de)" : "Bezeichnung (de)");
	        cellBezeichnungDe.setCellStyle(styleHeader);
	        Cell cellBezeichnungIt = row.createCell(colNum++);
	        cellBezeichnungIt.setCellValue("it".equals(lang) ? "Denominazione (it)" : "Bezeichnung (it)");
	        cellBezeichnungIt.setCellStyle(styleHeader);
	        Cell cellTitle = row.createCell(colNum++);
	        cellTitle.setCellValue("it".equals(lang) ? "Titolo" : "Titel");
	        cellTitle.setCellStyle(styleHeader);
	        Cell cellLastname = row.createCell(colNum++);
	        cellLastname.setCellValue("it".equals(lang) ? "Cognome" : "Nachname");
	        cellLastname.setCellStyle(styleHeader);
	        Cell cellFirstname = row.createCell(colNum++);
	        cellFirstname.setCellValue("it".equals(lang) ? "Nome" : "Vorname");
	        cellFirstname.setCellStyle(styleHeader);
	        Cell cellAdresseDe = row.createCell(colNum++);
	        cellAdresseDe.setCellValue("it".equals(lang) ? "Indirizzo (de)" : "Adresse (de)");
	        cellAdresseDe.setCellStyle(styleHeader);
	        Cell cellAdresseIt = row.createCell(colNum++);
	        cellAdresseIt.setCellValue("it".equals(lang) ? "Indirizzo (it)" : "Adresse (it)");
	        cellAdresseIt.setCellStyle(styleHeader);
	        Cell cellOrtDe = row.createCell(colNum++);
	        cellOrtDe.setCellValue("it".equals(lang) ? "Paese (de)" : "Ort (de)");
	        cellOrtDe.setCellStyle(styleHeader);
	        Cell cellOrtIt = row.createCell(colNum++);
	        cellOrtIt.setCellValue("it".equals(lang) ? "Paese (it)" : "Ort (it)");
	        cellOrtIt.setCellStyle(styleHeader);
	        Cell cellPostleitzahl = row.createCell(colNum++);
	        cellPostleitzahl.setCellValue("it".equals(lang) ? "Codice postale" : "Postleitzahl");
	        cellPostleitzahl.setCellStyle(styleHeader);
	        Cell cellLand = row.createCell(colNum++);
	        cellLand.setCellValue("it".equals(lang) ? "Paese" : "Land");
	        cellLand.setCellStyle(styleHeader);
	        Cell cellPecEmail = row.createCell(colNum++);
	        cellPecEmail.setCellValue("PEC Email");
	        cellPecEmail.setCellStyle(styleHeader);
	        Cell cellTelefonnummer = row.createCell(colNum++);
	        cellTelefonnummer.setCellValue("it".equals(lang) ? "Numero di telefono" : "Telefonnummer");
	        cellTelefonnummer.setCellStyle(styleHeader);
	        Cell cellSteuernummer = row.createCell(colNum++);
	        cellSteuernummer.setCellValue("it".equals(lang) ? "Codice fiscale" : "Steuernummer");
	        cellSteuernummer.setCellStyle(styleHeader);
	        Cell cellMwstNummer = row.createCell(colNum++);
	        cellMwstNummer.setCellValue("it".equals(lang) ? "Partita IVA" : "MwSt-Nummer");
	        cellMwstNummer.setCellStyle(styleHeader);
	        
	        Cell cellGeburtsdatum = row.createCell(colNum++);
	        cellGeburtsdatum.setCellValue("it".equals(lang) ? "Data di nascita" : "Geburtsdatum");
	        cellGeburtsdatum.setCellStyle(styleHeader);
	        Cell cellGeburtsort = row.createCell(colNum++);
	        cellGeburtsort.setCellValue("it".equals(lang) ? "Luogo di nascita" : "Geburtsort");
	        cellGeburtsort.setCellStyle(styleHeader);
	        Cell cellGeburtsland = row.createCell(colNum++);
	        cellGeburtsland.setCellValue("it".equals(lang) ? "Paese di nascita" : "Geburtsland");
	        cellGeburtsland.setCellStyle(styleHeader);
	        
	        Cell cellInpsMatrikelnummer = row.createCell(colNum++);
	        cellInpsMatrikelnummer.setCellValue("it".equals(lang) ? "INPS n. di matricola" : "INPS Matrikelnummer");
	        cellInpsMatrikelnummer.setCellStyle(styleHeader);
	        Cell cellInailMatrikelnummer = row.createCell(colNum++);
	        cellInailMatrikelnummer.setCellValue("it".equals(lang) ? "INAIL n. di matricola" : "INAIL Matrikelnummer");
	        cellInailMatrikelnummer.setCellStyle(styleHeader);
	        Cell cellBauarbeiterkasseNummer = row.createCell(colNum++);
	        cellBauarbeiterkasseNummer.setCellValue("it".equals(lang) ? "Cassa edile numero" : "Bauarbeiterkasse Nummer");
	        cellBauarbeiterkasseNummer.setCellStyle(styleHeader);
	        Cell cellBauarbeiterkasseEintragung = row.createCell(colNum++);
	        cellBauarbeiterkasseEintragung.setCellValue("it".equals(lang) ? "Cassa edile registrazione" : "Bauarbeiterkasse Eintragung");
	        cellBauarbeiterkasseEintragung.setCellStyle(styleHeader);
	        
	        // Records the column count of the last data row written; it stays 0 when the list is
	        // empty.
	        int nCols = 0;
			
			for (Contact cnt : cnts) {
				rowNum++;
				Row row1 = sheet0.createRow(rowNum);
				int colNum1 = 0;
				// getLegal and getAffiliation turn NOT_SET and null into null, so an unset value
				// leaves the cell without text, which importContacts reads back as NOT_SET.
				row1.createCell(colNum1++).setCellValue(getLegal(cnt.getLegal()));
				row1.createCell(colNum1++).setCellValue(getAffiliation(cnt.getAffiliation()));
				// The de and it values are read through retrieveOrInitLanguageString, so each
				// language keeps its own column whether or not the contact has that entry.
				row1.createCell(colNum1++).setCellValue(LanguageStringUtil.retrieveOrInitLanguageString(cnt.getDescription(), "de").getValue());
				row1.createCell(colNum1++).setCellValue(LanguageStringUtil.retrieveOrInitLanguageString(cnt.getDescription(), "it").getValue());
				row1.createCell(colNum1++).setCellValue(cnt.getTitle());
				row1.createCell(colNum1++).setCellValue(cnt.getLastName());
				row1.createCell(colNum1++).setCellValue(cnt.getFirstName());
				row1.createCell(colNum1++).setCellValue(LanguageStringUtil.retrieveOrInitLanguageString(cnt.getAddressStreet(), "de").getValue());
				row1.createCell(colNum1++).setCellValue(LanguageStringUtil.retrieveOrInitLanguageString(cnt.getAddressStreet(), "it").getValue());
				row1.createCell(colNum1++).setCellValue(LanguageStringUtil.retrieveOrInitLanguageString(cnt.getAddressTown(), "de").getValue());
				row1.createCell(colNum1++).setCellValue(LanguageStringUtil.retrieveOrInitLanguageString(cnt.getAddressTown(), "it").getValue());
				// Without a postal code the column index still advances, leaving that cell absent
				// so later values stay under their headings; the country still lands in column 12.
				if (cnt.getAddressPostalCode()!=null) {
				row1.createCell(colNum1++).setCellValue(cnt.getAddressPostalCode().longValue());
				} else colNum1++;
				row1.createCell(colNum1++).setCellValue(cnt.getAddressCountry());
				row1.createCell(colNum1++).setCellValue(cnt.getPecEmail());
				row1.createCell(colNum1++).setCellValue(InfosUtil.getString(cnt.getInfos(), "telefonnummer"));
				row1.createCell(colNum1++).setCellValue(cnt.getTaxNumber());
				row1.createCell(colNum1++).setCellValue(cnt.getTaxNumberCompany());
				
				
				CreationHelper createHelper = workbook.getCreationHelper();
				// The dd.MM.yyyy format makes the cell display as a date, e.g. 05.03.1980, rather
				// than the serial day number the sheet stores. A new style is created for each
				// row.
				short dateFormat = createHelper.createDataFormat().getFormat("dd.MM.yyyy");
		        CellStyle cellStyle = workbook.createCellStyle();
		        cellStyle.setDataFormat(dateFormat);
				Cell cellDate = row1.createCell(colNum1++);
				cellDate.setCellValue(TimeUtil.asDate(cnt.getBirthDate()));
				cellDate.setCellStyle(cellStyle);
				row1.createCell(colNum1++).setCellValue(cnt.getBirthPlace());
				row1.createCell(colNum1++).setCellValue(cnt.getBirthCountry());
				
				row1.createCell(colNum1++).setCellValue(cnt.getInps());
				row1.createCell(colNum1++).setCellValue(cnt.getInail());
				row1.createCell(colNum1++).setCellValue(cnt.getBauarbeiterkasseNr());

				// The same day format is used for the Bauarbeiterkasse registration date in the
				// last column.
				CreationHelper createHelper1 = workbook.getCreationHelper();
				short dateFormat1 = createHelper1.createDataFormat().getFormat("dd.MM.yyyy");
		        CellStyle cellStyle1 = workbook.createCellStyle();
		        cellStyle1.setDataFormat(dateFormat1);
				Cell cellDate1 = row1.createCell(colNum1++);
				cellDate1.setCellValue(TimeUtil.asDate(cnt.getBauarbeiterkasseEintragung()));
				cellDate1.setCellStyle(cellStyle1);
				
				// After the last data row this is 24, so the autosize call below covers columns 0
				// to 23.
				nCols = colNum1;
			}

	 	    // With an empty list the range passed is 0 to -1.
	 	    FormsManager.autoSizeColumns(sheet0, 0, nCols-1);
	 	    
	 	    // Recalculates any formula cells before saving so stored results are current; this
	 	    // method itself writes only plain values.
	 	    XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
	 	    
	 	    // Write the output to a file
	        try (FileOutputStream out = new FileOutputStream(f)) {
	            workbook.write(out);
	            LOGGER.info("Excel written to: " + f);
	        }
		}
		
	}
	
	/**
	 * Maps a legal type to its cell text, returning null for both a missing value and NOT_SET so
	 * the two look the same in the sheet.
	 */
	private static String getLegal(LegalType legalType) {
		if (legalType==null) return null;
		if (legalType==LegalType.NOT_SET) return null;
		return legalType.toString();
	}
	
	/**
	 * Applies the same mapping to the affiliation column.
	 */
	private static String getAffiliation(AffiliationType affiliationType) {
		if (affiliationType==null) return null;
		if (affiliationType==AffiliationType.NOT_SET) return null;
		return affiliationType.toString();
	}


	/**
	 * Entry point that runs only the municipality import; importContacts and the export methods
	 * are not called from here.
	 */
	public static void main(String[] args) throws Exception {
		importGemeinden();
	}
	
}
