/*
 * Checks that XlsConversion.convertXLS2XLSX carries an .xls workbook over to .xlsx. The workbook
 * is built in memory with an empty sheet plus a sheet holding a string, a number, a formula and a
 * merged region. The converted bytes are then read back with XSSFWorkbook and each of these is
 * compared.
 */
package eu.beltelix.myava.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class XlsConversionTest {

	@Test
	void xlsSheetsValuesFormulasAndMergesSurvive() throws Exception {
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		try (HSSFWorkbook wb = new HSSFWorkbook()) {
			// An empty sheet must survive too, which is why two sheets are expected after
			// conversion.
			wb.createSheet("Leer");
			HSSFSheet sheet = wb.createSheet("Kontakte");
			sheet.createRow(0).createCell(0).setCellValue("Gemeinde");
			// Cell C1 (row 0, column 2); the formula below refers to it.
			sheet.getRow(0).createCell(2).setCellValue(39100);
			// Row 3, column 1 is cell B4; the formula text itself must be kept, not only its
			// value.
			sheet.createRow(3).createCell(1).setCellFormula("C1*2");
			// Row 0, columns 0 to 1 are written as "A1:B1" after conversion.
			sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 1));
			wb.write(xls);
		}
		ByteArrayOutputStream xlsx = new ByteArrayOutputStream();

		// Reads the .xls from the input stream and writes the .xlsx to the output stream.
		XlsConversion.convertXLS2XLSX(new ByteArrayInputStream(xls.toByteArray()), xlsx);

		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx.toByteArray()))) {
			assertEquals(2, wb.getNumberOfSheets());
			XSSFSheet sheet = wb.getSheet("Kontakte");
			assertEquals("Gemeinde", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals(39100, sheet.getRow(0).getCell(2).getNumericCellValue());
			assertEquals("C1*2", sheet.getRow(3).getCell(1).getCellFormula());
			assertEquals("A1:B1", sheet.getMergedRegion(0).formatAsString());
		}
	}
}
