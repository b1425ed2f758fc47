/*
 * Rewrites a PriMus price list workbook as a plain four-column sheet of code, description, unit
 * and price. Rows from startRow onward that have a non-blank code count as main positions. Their
 * unit and price are read from the row directly below, and each one becomes one output row under a
 * fixed header.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class PriMusDCF
{
	static final int COLUMN_KODEX = 1;
	static final int COLUMN_BESCHREIBUNG = 2;
	static final int COLUMN_EINHEIT = 3;
	static final int COLUMN_EINHEITSPREIS = 4;
	
	/**
	 * Reads only the first sheet; the new workbook is written to os, but neither stream is closed
	 * here.
	 */
	public static void modify(InputStream is, int startRow, OutputStream os) throws IOException
	{
		try (XSSFWorkbook workbook = ExcelUtil.readExcel(is))
		{
			XSSFSheet sheet = workbook.getSheetAt(0);

			try (XSSFWorkbook workbookModified = new XSSFWorkbook())
			{
				XSSFSheet sheetModified = workbookModified.createSheet("clean");
				// rowCount indexes output rows only; it starts at 1 after the header and is
				// independent of the input row.
				int rowCount = 0;				
				Row rH = sheetModified.createRow(rowCount);
				rH.createCell(0).setCellValue("Tariffa");
				rH.createCell(1).setCellValue("Descrizione");
				rH.createCell(2).setCellValue("Unita");
				rH.createCell(3).setCellValue("Prezzo");
				rowCount++;
				for (int row=startRow; row<=sheet.getLastRowNum(); row++)
				{
					String tariffa = ExcelUtil.getStringValue(sheet, row, COLUMN_KODEX);
					if (tariffa != null)
						tariffa = tariffa.replace("/", ".");
					
					String besch = ExcelUtil.getStringValue(sheet, row, COLUMN_BESCHREIBUNG);
					// Excel cells hold at most 32767 characters
					if (besch != null
						&& besch.length() > 32767)
						besch = besch.substring(0, 32767);

					boolean isMainposition = (tariffa != null) && (!tariffa.trim().isEmpty());
					// A main position on the very last row is skipped, because there is no row
					// below it to supply the unit and price.
					if (isMainposition 
							&& row < sheet.getLastRowNum())
					{
						// unit and price are in the row below the main position
						String einheit = ExcelUtil.getStringValue(sheet, row+1, COLUMN_EINHEIT);
						String ep = ExcelUtil.getStringValue(sheet, row+1, COLUMN_EINHEITSPREIS);
						BigDecimal bd = null;
						// A blank price leaves the price cell out of the row; a non-numeric price
						// makes new BigDecimal throw and stops the whole conversion.
						if (ep != null && !ep.trim().isEmpty())
							bd = new BigDecimal(ep);

						Row r = sheetModified.createRow(rowCount);
						r.createCell(0).setCellValue(tariffa);
						r.createCell(1).setCellValue(besch);
						r.createCell(2).setCellValue(einheit);
						if (bd != null)
							r.createCell(3).setCellValue(bd.doubleValue());
						rowCount++;
					}
	
				} // for ... row
				workbookModified.write(os);
			}
		}
	}

	public static void main(String[] args) throws IOException
	{
		
		
		String fileIn = "C:\\PRIVATE\\Workspace\\myAVA11\\src\\test\\resources\\customer\\2021-12-22 PriMus-DCF\\LisRFI_2021.xlsx";
		int startRow = 6;
		String fileOut = "C:\\PRIVATE\\Workspace\\myAVA11\\src\\test\\resources\\customer\\2021-12-22 PriMus-DCF\\LisRFI_2021-MOD.xlsx";
		
		modify(new FileInputStream(fileIn), startRow, new FileOutputStream(fileOut));
	}

}
