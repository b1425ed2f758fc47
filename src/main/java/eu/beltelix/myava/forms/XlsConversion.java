package eu.beltelix.myava.forms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Converts an old Excel workbook (.xls) to the current format (.xlsx), so that the program reads
 * both the same way. Sheets, cell values and formulas, merged cells, column widths and row
 * heights are taken over; cell formats are not.
 */
public class XlsConversion {

	/**
	 * Only the static method is used.
	 */
	private XlsConversion() {
	}

	public static void convertXLS2XLSX(InputStream xls, OutputStream xlsx) throws IOException {
		// Both workbooks are closed on return or failure, and nothing is written until every sheet
		// has been copied.
		try (HSSFWorkbook in = new HSSFWorkbook(xls); XSSFWorkbook out = new XSSFWorkbook()) {
			for (Sheet sheetIn : in) {
				Sheet sheetOut = out.createSheet(sheetIn.getSheetName());
				int maxColumn = 0;
				for (Row rowIn : sheetIn) {
					// Row numbers are kept, so empty rows between filled ones stay empty.
					Row rowOut = sheetOut.createRow(rowIn.getRowNum());
					rowOut.setHeight(rowIn.getHeight());
					for (Cell cellIn : rowIn) {
						copyCell(cellIn, rowOut.createCell(cellIn.getColumnIndex()));
						maxColumn = Math.max(maxColumn, cellIn.getColumnIndex());
					}
				}
				// Widths are copied only up to the highest filled column; a sheet without cells
				// still gets the width of column 0.
				for (int c = 0; c <= maxColumn; c++) {
					sheetOut.setColumnWidth(c, sheetIn.getColumnWidth(c));
				}
				for (CellRangeAddress region : sheetIn.getMergedRegions()) {
					sheetOut.addMergedRegion(region);
				}
			}
			out.write(xlsx);
		}
	}

	private static void copyCell(Cell in, Cell out) {
		switch (in.getCellType()) {
			case STRING -> out.setCellValue(in.getStringCellValue());
			case NUMERIC -> out.setCellValue(in.getNumericCellValue());
			case BOOLEAN -> out.setCellValue(in.getBooleanCellValue());
			// Only the formula text is copied, not its cached result.
			case FORMULA -> out.setCellFormula(in.getCellFormula());
			case ERROR -> out.setCellErrorValue(in.getErrorCellValue());
			// Blank cells and any other type end up as blank cells.
			default -> out.setBlank();
		}
	}
}
