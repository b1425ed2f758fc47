package eu.beltelix.myava.util.excel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


/**
 * Klasse zur Umwandlung von Excel-xlsm in pdf, 
 * die Umwandlung erfolgt über ein Visual-Basic-Script, das Excel steuert.
 *
 */
public class Excel2PDF {

	/**
	 * Writes a VBScript to a temp file and runs it with wscript, so this needs Windows with Excel
	 * installed; input and output paths are fixed under C:\Temp.
	 */
	public static void createExcelToPDF () throws IOException, InterruptedException {
		Path tempScript = Files.createTempFile("script", ".vbs");
		String savePath = "C:\\Temp";

		List<String> script = new ArrayList<>();

		// statt test.xlsm sollten DateiModus-Endungen verwendet werden und der zugehörige Formulartyp übergeben werden. 

		script.add("Option Explicit");
		script.add("Dim objExcel, strExcelPath, objSheet");
		script.add("");
		script.add("strExcelPath = \"XL_FILE\"");
		script.add("");
		script.add("");
		script.add("Set objExcel = CreateObject(\"Excel.Application\")");
		script.add("objExcel.WorkBooks.Open strExcelPath");
		// Only the first worksheet of the opened workbook is exported.
		script.add("Set objSheet = objExcel.ActiveWorkbook.Worksheets(1)");

		script.add("");
		// The first argument 0 selects PDF as the export type; "PDF_FILE" is a placeholder that is
		// replaced below.
		script.add("objSheet.ExportAsFixedFormat 0, \"PDF_FILE\",0, 1, 0, , , 0");
		script.add("");
		script.add("objExcel.ActiveWorkbook.Close");
		script.add("objExcel.Application.Quit");



		String templateFile = savePath + "\\test.xlsm";
		// Backslashes are doubled because replaceAll treats a backslash in the replacement as an
		// escape; "C:\\Temp" then comes out in the script as "C:\Temp".
		templateFile = templateFile.replace("\\", "\\\\");
		String pdfFile = savePath + "\\test.pdf";
		pdfFile = pdfFile.replace("\\", "\\\\");
		System.out.println("templateFile is: " + templateFile);
		System.out.println("pdfFile is: " + pdfFile);


		// replace the placeholders "XL_FILE" and "PDF_FILE" in the script 
		for (int i=0;i<script.size();i++) {
			script.set(i, script.get(i).replaceAll("XL_FILE", templateFile));
			script.set(i, script.get(i).replaceAll("PDF_FILE", pdfFile)); 
			System.out.println("Line " + i + " is: " + script.get(i));
		}

		// Writes the script into temp file
		Files.write(tempScript, script);

		// execute the script
		ProcessBuilder pb = new ProcessBuilder("wscript", tempScript.toString());
		Process process = pb.start();
		long timeout = 500;
		TimeUnit unit = TimeUnit.MILLISECONDS;
		// Returns false once 500 ms have passed; the process is not stopped then and may still
		// finish the export later.
		boolean success = process.waitFor(timeout, unit);
		if (!success) {
			System.out.println("Error: Could not print PDF within " + timeout + unit );
		} else {
			System.out.println("Process to run visual basic script for pdf conversion succeeded.");
		}

	}

	public static void main(String[] args) throws IOException, InterruptedException {
		
		createExcelToPDF();

	}

}
