package eu.beltelix.myava.forms;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class FormsManager {

	private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

	/**
	 * Carries one workbook and its three sheets through the export, with the next free row index
	 * for each sheet.
	 */
	static class ExportBean {
		XSSFWorkbook workbook;
		XSSFSheet sheet0;
		XSSFSheet sheet1;
		XSSFSheet sheet2;
		int rowSheet0Num;
		int rowSheet1Num;
		int rowSheet2Num;
	}

	
	/**
	 * Writes a three-sheet workbook with one sheet per LeistungTyp: NACH_MASS, PAUSCHAL,
	 * SICHERHEIT, in that order. importAbrechnung0 reads the sheets back by this same index order.
	 */
	static void exportAbrechnung0(Project proj, LocalDate from, LocalDate to, boolean template, String lang, File f) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			XSSFSheet sheet0 = workbook.createSheet(WorkbookUtil.createSafeSheetName(LeistungTypConverter.getStringSimple(LeistungTyp.NACH_MASS)));
			Row row = sheet0.createRow(0);
			int colNum = 0;
			
			CellStyle styleHeader = ExcelUtil.getStyleHeader(workbook);
			Cell cellKodex = row.createCell(colNum++);
			// Only "it" gives Italian headers; any other value, null included, gives German.
			cellKodex.setCellValue("it".equals(lang) ? "Codice" : "Kodex");
			cellKodex.setCellStyle(styleHeader);
			// Widths are in 1/256 of a character, so 4000 is about 15 characters. Columns without
			// a call keep the default width.
			sheet0.setColumnWidth(colNum -1, 4000);
			
			Cell cellNP = row.createCell(colNum++);
			cellNP.setCellValue("NP");
			cellNP.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 3000);

			Cell cellKodexDe = row.createCell(colNum++);
			cellKodexDe.setCellValue("it".equals(lang) ? "Codice Descrizione (de)" : "Kodex Beschreibung (de)");
			cellKodexDe.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellKodexIt = row.createCell(colNum++);
			cellKodexIt.setCellValue("it".equals(lang) ? "Codice Descrizione (it)" : "Kodex Beschreibung (it)");
			cellKodexIt.setCellStyle(styleHeader);			
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellSOA = row.createCell(colNum++);
			cellSOA.setCellValue("SOA");
			cellSOA.setCellStyle(styleHeader);		

			Cell cellDate = row.createCell(colNum++);
			cellDate.setCellValue("it".equals(lang) ? "Data" : "Datum");
			cellDate.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 3000);

			Cell cellMasseDe = row.createCell(colNum++);
			cellMasseDe.setCellValue("it".equals(lang) ? "Misura Descrizione (de)" : "Masse Beschreibung (de)");
			cellMasseDe.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellMasseIt = row.createCell(colNum++);
			cellMasseIt.setCellValue("it".equals(lang) ? "Misura Descrizione (it)" : "Masse Beschreibung (it)");
			cellMasseIt.setCellStyle(styleHeader);
			sheet0.setColumnWidth(colNum -1, 6000);
			
			Cell cellA = row.createCell(colNum++);
			cellA.setCellValue("it".equals(lang) ? "A (Numero)" : "A (Anzahl)");
			cellA.setCellStyle(styleHeader);
			
			Cell cellB = row.createCell(colNum++);
			cellB.setCellValue("it".equals(lang) ? "B (Lunghezza)" : "B (Länge)");
			cellB.setCellStyle(styleHeader);
			
			Cell cellC = row.createCell(colNum++);
			cellC.setCellValue("it".equals(lang) ? "C (Larghezza)" : "C (Breite)");
			cellC.setCellStyle(styleHeader);
			
			Cell cellD = row.createCell(colNum++);
			cellD.setCellValue("it".equals(lang) ? "D (Altezza)" : "D (Höhe)");
			cellD.setCellStyle(styleHeader);
			
			Cell cellE = row.createCell(colNum++);
			cellE.setCellValue("it".equals(lang) ? "E (Peso)" : "E (Gewicht)");
			cellE.setCellStyle(styleHeader);
			
			Cell cellF = row.createCell(colNum++);
			cellF.setCellValue("it".equals(lang) ? "F (Aritmetica)" : "F (Arithm. Ausdruck)");
			cellF.setCellStyle(styleHeader);
			
			// The header row must be complete before cloning, because each clone copies sheet 0 as
			// it is at that moment. The clones get their names by index, so they must stay at
			// positions 1 and 2.
			XSSFSheet sheet1 = workbook.cloneSheet(0);
			workbook.setSheetName(1, WorkbookUtil.createSafeSheetName(LeistungTypConverter.getStringSimple(LeistungTyp.PAUSCHAL)));
			XSSFSheet sheet2 = workbook.cloneSheet(0);
			workbook.setSheetName(2, WorkbookUtil.createSafeSheetName(LeistungTypConverter.getStringSimple(LeistungTyp.SICHERHEIT)));
			
			Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
			ProjectCache projectCache = new ProjectCache(proj);
			List<LeistungPosition> leistungenAbrechnung = projectCache.getLeistungenAllSortedAbrechnung();
			
			ExportBean eb = new ExportBean();
			eb.workbook = workbook;
			eb.sheet0 = sheet0;
			eb.sheet1 = sheet1;
			eb.sheet2 = sheet2;
			// Row 0 holds the header on every sheet, so content starts at row 1.
			eb.rowSheet0Num = 1;
			eb.rowSheet1Num = 1;
			eb.rowSheet2Num = 1;
			
			exportAbrechnung0Content(eb, abrechnung, leistungenAbrechnung, null, from, to, template);
			
			// Formulas are evaluated before writing so that the file stores their cached results.
			XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook); // enable values
			
			try (FileOutputStream out = new FileOutputStream(f)) {
				workbook.write(out);
				LOGGER.info("Excel written to: " + f);	
			}
		}
	}

	
	/**
	 * Opens the file and delegates; the stream is closed after the workbook has been read.
	 */
	public static Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> importAbrechnung0(File file, 
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol) throws IOException {
		
		try (FileInputStream fin = new FileInputStream(file)) {
			return importAbrechnung0(fin, kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);
		}
	}

	
	public static Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> importAbrechnung0(InputStream is, 
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol) throws IOException {
		
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is)) {
			return importAbrechnung0(workbook, kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol, beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol);
		}
	}
	
	
	/**
	 * Sheets 0, 1 and 2 are read as NACH_MASS, PAUSCHAL and SICHERHEIT. Missing sheets are
	 * skipped, and a workbook with no sheets gives an empty map. The same column layout applies to
	 * every sheet.
	 */
	public static Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> importAbrechnung0(XSSFWorkbook workbook, 
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol) throws IOException {

			
			Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> abrechnungen = new HashMap<>();

				FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
				
				if (workbook.getNumberOfSheets() >= 1) {

					XSSFSheet sheet0 = workbook.getSheetAt(0);
					importAbrechnungSheet(sheet0, formulaEvaluator, 1, LeistungTyp.NACH_MASS,
							kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol,
							beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol,
							abrechnungen);

					if (workbook.getNumberOfSheets() >= 2) {
						XSSFSheet sheet1 = workbook.getSheetAt(1);
						importAbrechnungSheet(sheet1, formulaEvaluator, 1, LeistungTyp.PAUSCHAL,
								kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol,
								beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol,
								abrechnungen);
						
						if (workbook.getNumberOfSheets() >= 3) {							
							XSSFSheet sheet2 = workbook.getSheetAt(2);
							importAbrechnungSheet(sheet2, formulaEvaluator, 1, LeistungTyp.SICHERHEIT,
									kodexCol, gruppenCol, neupreisCol, arbeitskategorieCol, datumCol,
									beschreibungDeCol, beschreibungItCol, aCol, bCol, cCol, dCol, eCol, fCol,
									abrechnungen);						
						}						
					}
				}
				
				return abrechnungen;			
	
	}
	
	
	/**
	 * Adds one measurement per data row to abrechnungen, keyed by position. Rows from startRow to
	 * the last row are read; rows before startRow, such as the header, are skipped. The map is
	 * filled in place, so entries from earlier sheets are kept.
	 */
	static void importAbrechnungSheet(XSSFSheet sheet, FormulaEvaluator formulaEvaluator, int startRow, LeistungTyp ltyp,
			int kodexCol,
			int gruppenCol,
			int neupreisCol,
			int arbeitskategorieCol,
			int datumCol,
			int beschreibungDeCol,
			int beschreibungItCol,
			int aCol,
			int bCol,
			int cCol,
			int dCol,
			int eCol,
			int fCol,
			Map<LeistungPositionUtil.LeistungUID,List<MasseBaufortschritt>> abrechnungen) {
		
		String prevKodex = null;
		
		for (int row = startRow; row <= sheet.getLastRowNum(); row++) {

			String kodex = ExcelUtil.getStringValue(sheet, row, kodexCol, formulaEvaluator);
			String gruppen = ExcelUtil.getStringValue(sheet, row, gruppenCol, formulaEvaluator);
			String np = ExcelUtil.getStringValue(sheet, row, neupreisCol, formulaEvaluator);
			String ak = ExcelUtil.getStringValue(sheet, row, arbeitskategorieCol, formulaEvaluator);
			Date datum = ExcelUtil.getDateValue(sheet, row, datumCol);
			
			String beschDe = ExcelUtil.getStringValue(sheet, row, beschreibungDeCol, formulaEvaluator);
			String beschIt = ExcelUtil.getStringValue(sheet, row, beschreibungItCol, formulaEvaluator);
			String a = ExcelUtil.getBerechnungValue(sheet, row, aCol, formulaEvaluator);
			String b = ExcelUtil.getBerechnungValue(sheet, row, bCol, formulaEvaluator);
			String c = ExcelUtil.getBerechnungValue(sheet, row, cCol, formulaEvaluator);
			String d = ExcelUtil.getBerechnungValue(sheet, row, dCol, formulaEvaluator);
			String e = ExcelUtil.getBerechnungValue(sheet, row, eCol, formulaEvaluator);
			String f = ExcelUtil.getBerechnungValue(sheet, row, fCol, formulaEvaluator);

			LOGGER.info(row + ": " + kodex + "\t" + np + "\t" + ak + "\t" + beschDe);
			
			// an empty code cell continues the previous position
			if ((kodex == null || kodex.trim().isEmpty()) && prevKodex != null && !prevKodex.trim().isEmpty()) {
				kodex = prevKodex;
			}
			
			// Rows with neither their own code nor an earlier one are dropped.
			if (kodex != null && !kodex.trim().isEmpty()) {
				
				MasseBaufortschritt mbf = new MasseBaufortschritt();
				
				LanguageString lsDe = new LanguageString();
				mbf.getBeschreibung().add(lsDe);
				lsDe.setLang("de");
				lsDe.setValue(beschDe);

				LanguageString lsIt = new LanguageString();
				mbf.getBeschreibung().add(lsIt);
				lsIt.setLang("it");
				lsIt.setValue(beschIt);
				
				mbf.setA(a);
				mbf.setB(b);
				mbf.setC(c);
				mbf.setD(d);
				mbf.setE(e);
				mbf.setF(f);
				
				// Rows with no measurement values add nothing, but their code is still remembered
				// below.
				if (!MassenUtil.isAllUnset(mbf)) {
					LocalDate ld;
					if (datum != null) {
						ld = TimeUtil.toLocalDate(datum);
					} else {
						// A row without a date is stamped with the day of the import.
						ld = LocalDate.now();
					}					
					mbf.setDatum(TimeUtil.toXMLGregorianCalendar(ld));
					
					// Any non-blank content in the NP cell marks a new price.
					boolean neupreis = np != null && !np.trim().isEmpty();
					
					LeistungPositionUtil.LeistungUID luid = new LeistungPositionUtil.LeistungUID(kodex, ltyp, neupreis, ak);

					// The group is trimmed but the code is not. A non-blank group switches to the
					// key type that includes groups.
					if (gruppen != null && !gruppen.trim().isEmpty()) {
						PositionGruppe pg = new PositionGruppe();
						pg.setRef(gruppen.trim());
						List<PositionGruppe> gruppenL = new ArrayList<>();
						gruppenL.add(pg);
						luid  = new LeistungPositionUtil.LeistungUIDGruppen(kodex, ltyp, neupreis, ak, gruppenL);
					}

					// Rows whose keys are equal share one list, in sheet order.
					if (!abrechnungen.containsKey(luid)) {
						abrechnungen.put(luid, new ArrayList<>());
					}
					List<MasseBaufortschritt> bfs = abrechnungen.get(luid);
					bfs.add(mbf);
					
				}
				
				prevKodex = kodex;
			}
			
		}

	}

	
	/**
	 * Gives "" for null and never uses exponent notation: 1E+3 becomes "1000". The scale is kept,
	 * so 2.50 stays "2.50".
	 */
	private static String toPlainIntegerString(BigDecimal bd) {
		return bd == null ? "" : bd.toPlainString();
	}
	
	/**
	 * Turns a null result from format2 into "" so that callers always get a string.
	 */
	private static String toNumberString(BigDecimal bd) {
		String s = NumberToFormat.format2(bd);
		return s == null ? "" : s;
	}
	
	
	/**
	 * Writes the document to a new .docx temp file and opens it. The document is closed here, so
	 * callers must not use it afterwards. File.createTempFile rejects a prefix shorter than three
	 * characters.
	 */
	static void createAndOpenWordTempFile(XWPFDocument document, String filePrefix, boolean deleteOnExit) throws IOException {
		File f = File.createTempFile(filePrefix,".docx");
		if (deleteOnExit) {
			// The file is only removed when the JVM exits, so it stays open to the viewer until
			// then.
			f.deleteOnExit();
		}

		try (FileOutputStream out = new FileOutputStream(f)) {
			document.write(out);
		}
		document.close();
		LOGGER.info("Word written to: " + f);	
		
		FileOperations.openFile(f);
	}

	
	/**
	 * Takes ownership of the document: it is closed once writing finishes.
	 */
	static void createWordFile(XWPFDocument document, File f) throws IOException {
		try (FileOutputStream out = new FileOutputStream(f)) {
			document.write(out);
		}
		document.close();
		LOGGER.info("Word written to: " + f);	
	}

	
	/**
	 * Takes ownership of the workbook: formulas are evaluated so that cached values are saved, and
	 * the workbook is closed after writing.
	 */
	static void createExcelFile(XSSFWorkbook workbook, File f) throws IOException {
		XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook); // enable values
		try (FileOutputStream out = new FileOutputStream(f)) {
			workbook.write(out);
			LOGGER.info("Excel written to: " + f);	
		}
		workbook.close();
	}

}
