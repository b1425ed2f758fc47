package eu.beltelix.myava.util.excel;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.forms.XlsConversion;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import org.apache.poi.openxml4j.exceptions.OLE2NotOfficeXmlFileException;
import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 *
 * 
 *         Excel Utility Methoden: Lesen von Excel-Files und
 *         Umwandeln von Zellverweisen
 * 
 * 
 */

public class ExcelUtil {

	private static final Logger LOGGER = Logger.getLogger(ExcelUtil.class.getName());


	static {
		// A SecurityException while attaching the file handler is ignored so that class loading
		// never fails because of logging.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (java.lang.SecurityException e) {
			// ignore
		}
	}

	/**
	 * Read an excel file and get the names of all sheets in that file.
	 * 
	 * @param f the file.
	 * @return a list with the names of all sheets.
	 * @throws IOException
	 */
	public static List<String> getExcelSheets(File f) throws IOException {

		XSSFWorkbook workbook = readExcel(f);
		return getExcelSheets(workbook);
	}

	/**
	 * From a given workbook, get the names of all sheets in that file.
	 * 
	 * @param workbook the workbook.
	 * @return a list with the names of all sheets.
	 */
	public static List<String> getExcelSheets(XSSFWorkbook workbook) {

		List<String> sheets = new ArrayList<>();
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			Sheet sheet = workbook.getSheetAt(i);
			sheets.add(sheet.getSheetName());
		}

		return sheets;
	}

	/**
	 * read the excel (.xlsx or xls) into a workbook.
	 * 
	 * @param f the excel file
	 * @return the workbook
	 * @throws IOException
	 */
	public static XSSFWorkbook readExcel(File f) throws IOException {

		try( FileInputStream fis = new FileInputStream(f)) {
			return readExcel(fis);
		}
	}
	
	public static XSSFWorkbook readExcel(InputStream is) throws IOException {

		// The whole stream is buffered in memory so the same bytes can be parsed a second time if
		// the .xls conversion is needed.
		byte[] byteIn = getBytesFromInputStream(is);
		
			// These limits are set process-wide on every call and affect every later POI or JDK
			// XML parse in the JVM, not only this workbook.
			ZipSecureFile.setMinInflateRatio(0.0);
			
            // workaround to be able to read large excel-workbooks-files: set the max byte array size higher
            IOUtils.setByteArrayMaxOverride(600000000);
            
            // *** two more possible workarounds ***
            System.setProperty("jdk.xml.maxGeneralEntitySizeLimit", "0");  
            System.setProperty("jdk.xml.totalEntitySizeLimit", "0");  
			
			XSSFWorkbook workbook;
			try {
				// POI throws OLE2NotOfficeXmlFileException for the binary .xls format; that data
				// is converted to .xlsx bytes and parsed again.
				workbook = new XSSFWorkbook(new ByteArrayInputStream(byteIn));
			} catch (OLE2NotOfficeXmlFileException e) {
				// old .xls format: convert to .xlsx first
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				XlsConversion.convertXLS2XLSX(new ByteArrayInputStream(byteIn), baos);
				workbook = new XSSFWorkbook(new ByteArrayInputStream(baos.toByteArray()));
			}
		return workbook;
	
    }
	
	 public static byte[] getBytesFromInputStream(InputStream is) throws IOException {
         ByteArrayOutputStream os = new ByteArrayOutputStream();
         // The buffer holds 0xFFFF = 65535 bytes; the stream is read to the end but not closed, so
         // the caller stays responsible for closing it.
         byte[] buffer = new byte[0xFFFF];
         for (int len = is.read(buffer); len != -1; len = is.read(buffer)) { 
             os.write(buffer, 0, len);
         }
         return os.toByteArray();
     }
	 

	/**
	 * Create a Cell Style for a Header.
	 * 
	 * @param workbook in which the style shall be used
	 * @return bold font, wrapping around and vertically alignment on top
	 */
	public static CellStyle getStyleHeader(XSSFWorkbook workbook) {
		CellStyle styleHeader = workbook.createCellStyle();
		XSSFFont fontHeader = workbook.createFont();
		fontHeader.setBold(true);
		styleHeader.setFont(fontHeader);
		styleHeader.setWrapText(true);
		styleHeader.setVerticalAlignment(VerticalAlignment.TOP);
		return styleHeader;  
	}
	
	/** 
	 * Get "A" -> 0, "B" -> 1, "C" -> 2, ..."Z" -> 25, "AA" -> 26, etc.
	 * @param colName
	 * @return the column-index
	 */
	public static int getColumnIndexForName(String colName) {
		// Expects upper-case letters A–Z only; null or empty gives -1. Example: "AB" gives 1*26 +
		// 2 = 28, minus 1 = 27.
		if (colName == null || colName.isEmpty()) return -1;
	    int result = 0;
	    for (int i = 0; i < colName.length(); i++) {
	        result *= 26;
	        result += colName.charAt(i) - 'A' + 1;
	    }
	    return result - 1;
	}
	
	/**
	 * Get the numeric value in the specified row and column for the spreadsheet, if the cell contains a numeric value or a string that can be parsed as a double. 
	 * @param sheet
	 * @param row
	 * @param col
	 * @return the value as a Double or null if not found.
	 */
	public static Double getNumericValue(XSSFSheet sheet, int row, int col) {
		return getNumericValue(sheet, row, col, null);
	}

	/**
	 * Get the formula in the specified row and column for the spreadsheet, if the cell contains a formula.
	 * 
	 * @param sheet
	 * @param row
	 * @param col
	 * @return the String representing the formula or null
	 */
	public static String getNumericFormula(XSSFSheet sheet, int row, int col) {
		if (row < 0 || col < 0)
			return null;
		XSSFCell cellNr = null;
		if (sheet.getRow(row) != null) {
			cellNr = sheet.getRow(row).getCell(col);
		} else {
			LOGGER.info("getNumericValue row null: " + row);
		}
		// Only cells of type FORMULA qualify; a cell holding a plain number or text yields null.
		if (cellNr == null || cellNr.getCellType() != CellType.FORMULA)
			return null;
		return cellNr.getCellFormula();
	}
	
	/**
	 * Get the numeric value in the specified row and column for the spreadsheet, if the cell contains a formula value or a numeric value or a string that can be parsed as a double.
	 * @param sheet
	 * @param row
	 * @param col
	 * @param formulaEvaluator
	 * @return the value as a Double or null if not found.
	 */
	public static Double getNumericValue(XSSFSheet sheet, int row, int col, FormulaEvaluator formulaEvaluator) {
		if (row < 0 || col < 0)
			return null;
		Double d = null;
		XSSFCell cellNr = null;
		if (sheet.getRow(row) != null) {
			cellNr = sheet.getRow(row).getCell(col);
		} else {
			LOGGER.info("getNumericValue row null: " + row);
		}
		if (cellNr != null) {
			// Order: plain number, then formula (only when an evaluator is given), then text
			// parsed as a double.
			if (cellNr.getCellType() == CellType.NUMERIC) {
				d = cellNr.getNumericCellValue();
			} else if (formulaEvaluator != null && cellNr.getCellType() == CellType.FORMULA) {
				// the value can be a formula
				if (formulaEvaluator.evaluateFormulaCell(cellNr) == CellType.NUMERIC) {
					d = cellNr.getNumericCellValue();
				}
			} else {
				// Without an evaluator a formula cell also ends up here; any exception from
				// reading it as text is swallowed and the result stays null.
				String sd = null;
				try {
					sd = cellNr.getStringCellValue();
				} catch (Exception e) {
					// ignore
				}
				if (sd != null && !sd.trim().isEmpty()) {
					// Spaces are removed, so "1 234.5" becomes 1234.5; a decimal comma such as
					// "2,5" does not parse and gives null.
					sd = sd.replaceAll(" ", "");
					try {
						d = Double.parseDouble(sd);
					} catch (NumberFormatException e) {
						// ignore
					}
				}
			}
		}

		return d;
	}

	/**
	 * Get the berechnung value in the specified row and column for the form, if it is a numeric value or a formula, that can be represented as a string.
	 * @param sheet
	 * @param row
	 * @param col
	 * @param formulaEvaluator
	 * @return the value as a string or null if not found.
	 */
	public static String getBerechnungValue(XSSFSheet sheet, int row, int col, FormulaEvaluator formulaEvaluator) {
		if (row < 0 || col < 0)
			return null;
		// Tries the numeric value, then the text, then the raw formula text; whichever is found
		// must pass ExpressionUtil.eval, or it is dropped.
		Double nv = getNumericValue(sheet, row, col, formulaEvaluator);
		String berechnung;
		if (nv == null) {
			berechnung = getStringValue(sheet, row, col, formulaEvaluator);
		} else {
			// value is numeric.
			berechnung = nv.toString();
		}
		if (berechnung == null) {
			berechnung = getFormulaValue(sheet, row, col);
		}
		if (berechnung != null && ExpressionUtil.eval(berechnung) == null) {
			// we better return a correctly formatted string.
			String berechnung2 = berechnung.replace(',', '.');
			if (ExpressionUtil.eval(berechnung2) == null) {
				// we don't use the value at all.
				berechnung = null;
			} else {
				berechnung = berechnung2;
			}
		}
		return berechnung;
	}

	/**
	 * Get the string value in the specified row and column for the spreadsheet, if the cell contains a String.
	 * @param sheet
	 * @param row
	 * @param col
	 * @return the String value of the cell.
	 */
	public static String getStringValue(XSSFSheet sheet, int row, int col) {
		return getStringValue(sheet, row, col, null);
	}

	/**
	 * Get the string value in the specified row and column for the spreadsheet, if the cell contains a String.
	 * @param sheet
	 * @param row
	 * @param col
	 * @param formulaEvaluator if set, cells with formula values are also accepted.
	 * @return the String value of the cell.
	 */
	public static String getStringValue(XSSFSheet sheet, int row, int col, FormulaEvaluator formulaEvaluator) {
		if (row < 0 || col < 0)
			return null;
		String s = null;
		XSSFCell cellNr = null;
		if (sheet.getRow(row) != null) {
			cellNr = sheet.getRow(row).getCell(col);
		} else {
			LOGGER.info("getStringValue row null: " + row);
		}
		if (cellNr != null) {
			// With an evaluator, only formulas that evaluate to text count; without one, formula
			// cells always give null here.
			if (formulaEvaluator != null && cellNr.getCellType() == CellType.FORMULA) {
				// the value can be a formula
				if (formulaEvaluator.evaluateFormulaCell(cellNr) == CellType.STRING) {
					s = cellNr.getStringCellValue();
				}
			} else if (cellNr.getCellType() == CellType.STRING) {
				s = cellNr.getStringCellValue();
			}
		}

		return s;
	}

	/**
	 * Get the formula of a cell (or null if the cell does not contain a formula).
	 * @param sheet
	 * @param row
	 * @param col
	 * @return the formula as string.
	 */
	public static String getFormulaValue(XSSFSheet sheet, int row, int col) {
		if (row < 0 || col < 0)
			return null;
		String s = null;
		XSSFCell cellNr = null;
		if (sheet.getRow(row) != null) {
			cellNr = sheet.getRow(row).getCell(col);
		} else {
			LOGGER.info("getFormulaValue row null: " + row);
		}
		if (cellNr != null && cellNr.getCellType() == CellType.FORMULA) {
			s = cellNr.getCellFormula();
		}

		return s;
	}

	/**
	 * Get the date at the row and column of the sheet, if it is a datetime cell or a string that can be parsed. 
	 * @param sheet
	 * @param row
	 * @param col
	 * @return the date.
	 */
	public static Date getDateValue(XSSFSheet sheet, int row, int col) {
		if (row < 0 || col < 0)
			return null;
		Date d = null;
		XSSFCell cellNr = null;
		if (sheet.getRow(row) != null) {
			cellNr = sheet.getRow(row).getCell(col);
		} else {
			LOGGER.info("getDateValue row null: " + row);
		}
		// Every numeric cell is read as a date whatever its format; text must be in the ISO form
		// year-month-day, and anything else gives null.
		if (cellNr != null && cellNr.getCellType() == CellType.NUMERIC) {
			d = cellNr.getDateCellValue();
		} else if (cellNr != null && cellNr.getCellType() == CellType.STRING) {
			try {
				LocalDate ld = LocalDate.parse(cellNr.getStringCellValue());
				d = TimeUtil.toDate(ld);
			} catch (Exception e) {
				// ignore
			}
		}

		return d;
	}

	/**
	 * Set the string value in the specified row and column for the spreadsheet,
	 * which must exist.
	 * 
	 * @param s     String
	 * @param sheet Spread
	 * @param row   int
	 * @param col   int
	 */
	public static void setStringValue(String s, XSSFSheet sheet, int row, int col) {
		if (row < 0 || col < 0)
			return;
		// The row must already exist: a missing row is only logged and nothing is written, while a
		// missing cell is created.
		if (sheet.getRow(row) != null) {
			XSSFRow rowNr = sheet.getRow(row);
			XSSFCell cellNr;
			if (rowNr.getCell(col) == null) {
				cellNr = rowNr.createCell(col);
			} else {
				cellNr = rowNr.getCell(col);
			}

			cellNr.setCellValue(s);
		} else {
			LOGGER.info("setStringValue row null: " + row);
		}

	}

	/**
	 * Set the double value in the specified row and column for the spreadsheet,
	 * which must exist.
	 * 
	 * @param d     double
	 * @param sheet Spread
	 * @param row   int
	 * @param col   int
	 */
	public static void setDoubleValue(double d, XSSFSheet sheet, int row, int col) {
		if (row < 0 || col < 0)
			return;
		// Same rule as setStringValue: a missing row is only logged, a missing cell is created.
		if (sheet.getRow(row) != null) {
			XSSFRow rowNr = sheet.getRow(row);
			XSSFCell cellNr;
			if (rowNr.getCell(col) == null) {
				cellNr = rowNr.createCell(col);
			} else {
				cellNr = rowNr.getCell(col);
			}

			cellNr.setCellValue(d);
		} else {
			LOGGER.info("setDoubleValue row null: " + row);
		}

	}
}
