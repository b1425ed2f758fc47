package eu.beltelix.myava.util.rpv;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelRpv {

	static void main(String[] args) throws Exception {
		Locale.setDefault(Locale.ENGLISH);
		
		// Selects one input workbook and its column layout. The same value drives both if-chains
		// below, so a new case needs an entry in each.
		int t = 27;
		String excelLocation = null;
		File fileLocation = null;
		String rpvLocation = null;
		if( t == 1 ) {
			excelLocation = "./src/test/resources/extern/selelistpub_20180713-simpler.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			// The output name is the input file name with its extension replaced, e.g.
			// "huber_2605.xlsx" becomes "huber_2605.rpvx". A name with no dot makes lastIndexOf
			// return -1, and substring then throws.
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 2 ) {
			excelLocation = "./src/test/resources/extern/STRASSENINSTANDHALTUNGSARBEITEN_2020-05-14.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 3 ) {
			excelLocation = "./src/test/resources/extern/wildbach-2020-ohne-Ueberschrift.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 4 ) {
			excelLocation = "./src/test/resources/extern/forst-2020-ohne-ueberschrift.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 5 ) {
			excelLocation = "./src/test/resources/extern/Sicurezza_TBIN20_Tiefbauarbeiten-OpereNonEdili_20200707.xls";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 6 ) {
			excelLocation = "./src/test/resources/extern/Ambito Regionale_Articoli_2019-X.xls";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 7 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/giovannini_260604_Ordtel_Esportazione_Articoli_FlatFile_A1.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 8 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/huber_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 9 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/selectra_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 10 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/HK-BZ_2408.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 11 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/bautechnik_2512.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 12 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/innerhofer_2503.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 13 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/hilti_2505.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 14 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/sonepar_2605.xlsx";
			// Case 14 first rewrites the source sheet into a simpler four-column workbook (code,
			// description, price, unit). It then converts that rewritten file, not the original.
			try(XSSFWorkbook workbookOut = new XSSFWorkbook()) {
				XSSFSheet sheetOut = workbookOut.createSheet("revised");
				XSSFRow rowH = sheetOut.createRow(0);
				rowH.createCell(0).setCellValue("Codice");
				rowH.createCell(1).setCellValue("Descrizione");
				rowH.createCell(2).setCellValue("Prezzo");
				rowH.createCell(3).setCellValue("Unita");
				XSSFWorkbook workbookIn = ExcelUtil.readExcel(new FileInputStream(excelLocation));
				if( workbookIn.getNumberOfSheets() >= 1 ) {
					FormulaEvaluator formulaEvaluator = workbookIn.getCreationHelper().createFormulaEvaluator();
					XSSFSheet sheet0 = workbookIn.getSheetAt(0);
					// Row 0 of the source is a header and is skipped. The output header is written
					// separately.
					int startRow = 1;
					for( int row = startRow; row <= sheet0.getLastRowNum(); row++ ) {
						String descrizione = ExcelUtil.getStringValue(sheet0, row, ExcelUtil.getColumnIndexForName("B"));
						// Falls back in order: text cell, then numeric formula, then evaluated
						// number. This way a description stored as a number is kept as text
						// instead of lost.
						if( descrizione == null ) {
							descrizione = ExcelUtil.getNumericFormula(sheet0, row, ExcelUtil.getColumnIndexForName("B"));
							if( descrizione == null ) {
								Double nr = ExcelUtil.getNumericValue(sheet0, row, ExcelUtil.getColumnIndexForName("B"), formulaEvaluator);
								if( nr != null ) {
									// toPlainString keeps numeric descriptions out of exponent
									// form, e.g. 1.0E7 becomes "10000000".
									descrizione = BigDecimal.valueOf(nr).toPlainString();
								}
							}
						}
						if( descrizione != null ) {
							descrizione = descrizione.trim();
						}
						Double prezzo = ExcelUtil.getNumericValue(sheet0, row, ExcelUtil.getColumnIndexForName("G"), formulaEvaluator);
						String unita = ExcelUtil.getStringValue(sheet0, row, ExcelUtil.getColumnIndexForName("H"));
						if( unita != null ) {
							unita = unita.trim();
						}
						Double quantita = ExcelUtil.getNumericValue(sheet0, row, ExcelUtil.getColumnIndexForName("I"), formulaEvaluator);
						BigDecimal bdQuantita = null;
						if( quantita != null ) {
							// The quantity is rounded to two decimals first. toBigIntegerExact
							// below then throws ArithmeticException if any fraction remains, e.g.
							// 2.5 fails while 3.00 gives 3.
							bdQuantita = BigDecimalUtil.round2(BigDecimal.valueOf(quantita));
						}
						// A row with a quantity but neither unit nor description is passed through
						// unchanged. If only one of the two is present, the conversion stops with
						// the row number (1-based, as shown in Excel).
						if( bdQuantita != null && (unita != null || descrizione != null) ) {
							if( unita == null || descrizione == null ) {
								String errMsg = "unita or descrizione null at row=" + (row + 1) + " \t" + unita + " \t" + descrizione;
								throw new RuntimeException(errMsg);
							}
							BigInteger biQuantita = bdQuantita.toBigIntegerExact();
							// Appends the pack size to the description, e.g. "Cavo", 100 and "m"
							// become "Cavo (100 m)".
							descrizione += " (" + biQuantita + " " + unita + ")";
						}
						String codice = ExcelUtil.getStringValue(sheet0, row, ExcelUtil.getColumnIndexForName("M"));
						if( codice != null ) {
							codice = codice.trim();
						}
						// The output row keeps the source row index, so output row 0 stays the
						// header and row numbers match between the two files.
						XSSFRow rowOut = sheetOut.createRow(row);
						rowOut.createCell(0).setCellValue(codice);
						rowOut.createCell(1).setCellValue(descrizione);
						// A missing price becomes a blank cell rather than 0, so it is not read
						// back as a zero price.
						if( prezzo == null ) {
							rowOut.createCell(2).setBlank();
						} else {
							rowOut.createCell(2).setCellValue(prezzo);
						}
						rowOut.createCell(3).setCellValue(unita);
					}
				}
				// excelLocation is reassigned before the write, so fileLocation and rpvLocation
				// below point at the rewritten file.
				excelLocation = "./src/test/resources/extern/Handelskammer/sonepar_2605_FIX.xlsx";
				workbookOut.write(new FileOutputStream(excelLocation));
				System.out.println("FILE " + excelLocation + " created!");
			}
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 15 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/sanheinze_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 16 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/raci_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 17 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/riv_2410.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 18 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/greiner_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 19 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/ognibeni_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 20 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/global_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 21 ) {
			// no input file configured
		} else if( t == 22 ) {
			// no input file configured
		} else if( t == 23 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/systemair_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 24 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/emme_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 25 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/mival_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 26 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/bauexpert_2505.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 27 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/tonini_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 28 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/ame_2504.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 29 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/matrial_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 30 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/eurotherm_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 31 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/caleffi_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 32 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/weishaupt_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 33 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/baltur_2412.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 34 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/dehn_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 35 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/isodomus_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 36 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/rbm_2412.xls";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 37 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/proepster_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 38 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/s_p_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 39 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/tophaus_2511.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 40 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/terzer_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 41 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/imperial_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 42 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/iob_2501.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 43 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/viessmann_2502.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 44 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/koellensperger_2502.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 45 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/kwb_2502v2.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 46 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/hoval_2503v2.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 47 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/almar_2502v2.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 48 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/schachermayer_2605.xlsx";
			fileLocation = new File(excelLocation);
			String sName = fileLocation.getName();
			rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 49 ) {
			excelLocation = "./src/test/resources/extern/Handelskammer/egger_2502.xlsx";
			fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
		} else if( t == 50 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/metallsider_2502.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 51 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/tecnoprisma_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 52 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/delsante_2504v2.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 53 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/termoservice_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 54 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/sttecnica_2501.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 55 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/farko_2502.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 56 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/isoldem_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 57 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/hafele_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 58 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/baustoff+metall_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 59 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/fbr_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 60 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/grundfos_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 61 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/gruenbeck_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 62 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/tubosystem_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 63 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/reflex-winkelmann_2503.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 64 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/oli_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 65 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/würth_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 66 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/proklima_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 67 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/geosun_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 68 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/neolit_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 69 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/beton_eisack_2504v3.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 70 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/betonexpert_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 71 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/beton_lana_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 72 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/rienz_beton_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 73 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/idro-amg_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 74 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/industrial-trading_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 75 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/brüder-theurl_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 76 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/uponor_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 77 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/bauma_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 78 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/holzelan_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 79 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/bocciolone-antincendio_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 80 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/erdbau_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 81 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/aco_2605.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 82 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/ramoser_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 83 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/holz-marberger_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 84 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/elatec_2505.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 85 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/sanikal_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 86 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/karl_pichler_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 87 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/raytech_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 88 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/riwega_2504.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 89 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/grohe_2505.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 90 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/mitterer-rohre_2510.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 91 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/bonetti-raffaele_2505.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 92 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/sto_italia_2506v2.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 93 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/gerflor_2511.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 94 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/britex-jordan_2511.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	} else if( t == 95 ) {
		excelLocation = "./src/test/resources/extern/Handelskammer/kasan_2602.xlsx";
		fileLocation = new File(excelLocation);
		String sName = fileLocation.getName();
		rpvLocation = "./src/test/resources/extern/Handelskammer/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";
	}
	
	List<RichtpreisPosition> rps = null;
	Infos metaInformation = null;
	// The stream is opened once and handed to whichever branch matches t. For t 21 and 22 no file
	// is set, so fileLocation is still null here and the constructor throws before any import
	// runs.
	try(InputStream is = new FileInputStream(fileLocation)) {
	if( t == 1 ) {
		// Each array lists up to five columns per field; -1 marks a slot that is not used. The
		// inline letters give the Excel columns for the used indices, e.g. 0 and 3 are A and D.
		int[] kodexCols = new int[] {0, 3, -1, -1, -1};// kodex=A,D
		int[] kurzbeschreibungDeCols = new int[] {1, 4, -1, -1, -1};// de=B,E
		int[] kurzbeschreibungItCols = new int[] {2, 6, -1, -1, -1};// it=C,G
		int[] langtextDeCols = new int[] {-1, 5, -1, -1, -1};// de=_,F
		int[] langtextItCols = new int[] {-1, 7, -1, -1, -1};// it=_,H
		// In this layout the unit and price are single columns shared by all rows; only code and
		// texts span several columns.
		int einheitDeCol = 12;// de=M
		int einheitItCol = 13;// it=N
		int einheitspreisCol = 14;// O
		int einheitspreisDeltaCol = -1;
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 0;
		rps = importRichtpreise(is, sheet, startRow, kodexCols, neupreisCol, kurzbeschreibungDeCols, kurzbeschreibungItCols, 
				langtextDeCols, langtextItCols, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol);
	} else if( t == 2 ) {
		// templ=STRASSENINSTANDHALTUNGSARBEITEN_2020-05-14.xlsx
		int einheitspreisDeltaCol = -1;
		int kodexCol = 0;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 7;
		int kurzbeschreibungItCol = 1;
		int langtextDeCol = -8;
		int langtextItCol = 2;
		int einheitDeCol = 9;
		int einheitItCol = 3;
		int einheitspreisCol = 4;
		rps = importRichtpreiseComposed(is, 0, 0, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 3 ) {
		// templ=wildbach-2020-ohne-Ueberschrift.xlsx
		int kodexCol = 0;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 1;
		int kurzbeschreibungItCol = 2;
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitDeCol = 3;
		int einheitItCol = 4;
		int einheitspreisCol = 6;
		int einheitspreisDeltaCol = -1;
		rps = importRichtpreiseComposed(is, 0, 0, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 4 ) {
		// templ=forst-2020-ohne-ueberschrift.xlsx
		int firstRow = 1;
		int kodexCol = 1;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 2;
		int kurzbeschreibungItCol = 3;
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitDeCol = 4;
		int einheitItCol = 5;
		int einheitspreisCol = 6;
		int einheitspreisDeltaCol = -1;
		rps = importRichtpreiseComposed(is, 0, firstRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 5 ) {
		// templ=Sicurezza_TBIN20_Tiefbauarbeiten-OpereNonEdili_20200707.xls
		int kodexCol = 0;
		int neupreisCol = -1;
		int kurzbeschreibungDeCol = 1;
		int kurzbeschreibungItCol = 2;
		int langtextDeCol = 3;
		int langtextItCol = 4;
		int einheitDeCol = 5;
		int einheitItCol = 6;
		int einheitspreisCol = 7;
		int einheitspreisDeltaCol = -1;
		rps = importRichtpreiseComposed(is, 0, 0, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
	} else if( t == 6 ) {
		// templ=Ambito Regionale_Articoli_2019-X.xls
		int[] kodexCols = new int[] {0,1,2,3,-1};// kodex=A,B,C,D
		int[] kurzbeschreibungDeCols = new int[] {4,5,6,7,-1};// de=E,F,G,H
		// The same columns are used for both languages, so German and Italian texts come out
		// identical for this source.
		int[] kurzbeschreibungItCols = new int[] {4,5,6,7,-1};// it=E,F,G,H
		int[] langtextDeCols = new int[] {-1, -1, -1, -1, -1};// de=_
		int[] langtextItCols = new int[] {-1, -1, -1, -1, -1};// it=_
		int einheitDeCol = 8;// de=I
		int einheitItCol = 8;// it=I
		int einheitspreisCol = 10;// K
		int einheitspreisDeltaCol = -1;
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreise(is, sheet, startRow, kodexCols, neupreisCol, kurzbeschreibungDeCols, kurzbeschreibungItCols, 
				langtextDeCols, langtextItCols, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol);
	} else if( t == 7 ) {
		// templ=giovannini_260604_Ordtel_Esportazione_Articoli_FlatFile_A1.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		// The source has only one description column, so it fills both the German and the Italian
		// short text.
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("AG");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("AN");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("S");
		int einheitItCol = ExcelUtil.getColumnIndexForName("S");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		// Runs on the flat list before it is wrapped, so it sees the imported positions as
		// siblings, not as children of the root.
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GIOVANNINI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GRUPPO GIOVANNINI S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00611500224");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 8);
		// The version date is stored as an XML calendar value in the meta information, not as a
		// LocalDate.
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		// Every import from here on is wrapped under one root position. Its id becomes the prefix
		// of every child path checked by checkEasy40Kodex, so a longer root id leaves less room
		// for position codes.
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GIOV");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Gruppo Giovannini");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Gruppo Giovannini");
		rpRoot.getRichtpreis().addAll(rps);
		// List.of returns an unmodifiable list, so after this point rps can no longer have
		// positions added or removed.
		rps = List.of(rpRoot);
	} else if( t == 8 ) {
		// templ=huber_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("K");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Huber
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HUBER SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00381900216");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HUBER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Huber");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Huber");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 9 ) {
		// templ=selectra_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Selectra
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SELECTRA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00123700213");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 25);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SEL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Selectra");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Selectra");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 10 ) {
		// templ=HK-BZ_2408.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HT-HEIZTECHNIK
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HT-HEIZTECHNIK G.M.B.H.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02306450210");
		// Version
		LocalDate ld = LocalDate.of(2024, 8, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HTHEIZ");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("HT-Heiztechnik");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("HT-Heiztechnik");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 11 ) {
		// templ=bautechnik_2512.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Bautechnik
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUTECHNIK S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00602610214");
		// Version
		LocalDate ld = LocalDate.of(2025, 12, 16);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bautechnik");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bautechnik");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 12 ) {
		// templ=innerhofer_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("G");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("H");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("I");
		int langtextItCol = ExcelUtil.getColumnIndexForName("J");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("K");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("N");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From INNERHOFER SPA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "INNERHOFER SPA");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02473410211");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 19);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("INNERH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Innerhofer");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Innerhofer");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 13 ) {
		// templ=hilti_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HILTI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HILTI ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00822480158");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HILTI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Hilti");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Hilti");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 14 ) {
		// templ=sonepar_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SONEPAR
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SONEPAR ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00825330285");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 14);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SONEPAR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sonepar");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sonepar");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 15 ) {
		// templ=sanheinze_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		// drop positions without a unit price
		Set<RichtpreisPosition> rps2delete = new HashSet<>();
		// Positions whose price compares equal to zero are collected. compareTo is used rather
		// than equals, so 0, 0.0 and 0.00 all match.
		for( RichtpreisPosition rp : rps ) {
			if( rp.getEinheitspreis() != null && rp.getEinheitspreis().compareTo(BigDecimal.ZERO) == 0 ) {
				rps2delete.add(rp);
			}
		}
		// Acts as a guard on the input file: fewer than 700 zero-price rows means the sheet
		// differs from the one this filter was written for, and the run stops instead of writing a
		// partial list.
		if( rps2delete.size() < 700 ) {
			throw new RuntimeException("Expect 700+ positions with no rate");
		}
		// The removal happens on the list returned by the import, so that list has to be
		// modifiable. It must also happen before the wrap below, because afterwards rps is
		// immutable.
		rps.removeAll(rps2delete);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SANITAER-HEINZE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SANITAER-HEINZE SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02734990217");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SANHEINZE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sanitär-Heinze");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sanitär-Heinze");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 16 ) {
		// templ=raci_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("H");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("F");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RACI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RACI S.R.L");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "012976840152");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RACI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Raci");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Raci");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 17 ) {
		// templ=riv_2410.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("K");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("K");
		int langtextDeCol = -1;
		int langtextItCol = -1;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIV
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RIV RUBINETTERIE ITALIANE VELATTA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00469610026");
		// Version
		LocalDate ld = LocalDate.of(2024, 10, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIV");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Rubinetterie Italiane Velatta");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Rubinetterie Italiane Velatta");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 18 ) {
		// templ=greiner_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("T");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("T");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("W");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("U");
		int einheitItCol = ExcelUtil.getColumnIndexForName("V");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GREINER
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GREINER S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00278160171");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GREINER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Greiner");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Greiner");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 19 ) {
		// templ=ognibeni_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("M");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("M");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("J");
		int einheitItCol = ExcelUtil.getColumnIndexForName("K");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From OGNIBENI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "AGENZIA OGNIBENI SAS DI MARIO ROSSI & C.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02687590220");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("OGNIBENI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Ognibeni");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Ognibeni");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 20 ) {
		// templ=global_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("G");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GLOBAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GLOBAL DI ESEMPIO FRANCO E C. S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00334360161");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GLOBAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Global di Esempio Franco");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Global di Esempio Franco");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 21 ) {
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("I");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("K");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("L");
		int einheitItCol = ExcelUtil.getColumnIndexForName("L");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIELLO
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TERMOSERVICE DI BIANCHI LUCA & C. SNC");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01417900212");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIELLO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Riello");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Riello");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 22 ) {
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("M");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("M");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("N");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TERMOSERVICE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TERMOSERVICE DI BIANCHI LUCA & C. SNC");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01417900212");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ANCAMINI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("An Camini");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("An Camini");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 23 ) {
		// templ=systemair_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SYSTEMAIR
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SYSTEMAIR ITALY S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "10521630961");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SYSTEMAIR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Systemair");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Systemair");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 24 ) {
		// templ=emme_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From EMME
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "EMME ANTINCENDIO S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "11208251006");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 9);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("EMME");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("EMME Antincendio");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("EMME Antincendio");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 25 ) {
		// templ=mival_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MIVAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MIVAL S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00836900159");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 4);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("MIVAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Mival");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Mival");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 26 ) {
		// templ=bauexpert_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BAUEXPERT
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUEXPERT S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01756770218");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 21);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUEX");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bauexpert");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bauexpert");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 27 ) {
		// templ=tonini_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TONINI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "AGENZIA TONINI SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02700100353");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TONINI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Tonini");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Tonini");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 28 ) {
		// templ=ame_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From AME
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "AME G.M.B.H.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02404470219");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 1);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("AME");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("A.M.E.");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("A.M.E.");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 29 ) {
		// templ=matrial_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MATRIAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MATRIAL S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02432980213");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 9);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("MATRIAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Matrial");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Matrial");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 30 ) {
		// templ=eurotherm_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From EUROTHERM - SOCIETA' PER AZIONI SOCIETA' BENEFIT IN BREVE EUROTHERM SPA SB
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "EUROTHERM - SOCIETA' PER AZIONI SOCIETA' BENEFIT IN BREVE EUROTHERM SPA SB");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01124390210");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("EUROTH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Eurotherm");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Eurotherm");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 31 ) {
		// templ=caleffi_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("R");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("R");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("P");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("Q");
		int einheitItCol = ExcelUtil.getColumnIndexForName("Q");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From CALEFFI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "CALEFFI S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "04104030962");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("CALEF");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Caleffi");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Caleffi");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 32 ) {
		// templ=weishaupt_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("G");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Weishaupt Italia SpA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Weishaupt Italia SpA");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01494750126");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 16);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("WEISH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Weishaupt");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Weishaupt");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 33 ) {
		// templ=baltur_2412.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("I");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BALTUR SOCIETA' PER AZIONI
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BALTUR SOCIETA' PER AZIONI");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00040200388");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 16);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BALT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Baltur");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Baltur");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 34 ) {
		// templ=dehn_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("J");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("I");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From DEHN ITALIA S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "DEHN ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01442800213");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("DEHN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Dehn");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Dehn");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 35 ) {
		// templ=isodomus_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("C");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("I");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ISODOMUS SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ISODOMUS SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02915730218");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ISODOM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Isodomus");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Isodomus");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 36 ) {
		// templ=rbm_2412.xls
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("AF");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("AG");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From R.B.M. S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "R.B.M. S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00293730172");
		// Version
		LocalDate ld = LocalDate.of(2024, 12, 19);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RBM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("R.B.M.");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("R.B.M.");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 37 ) {
		// templ=proepster_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From J. Pröpster GmbH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "J. Pröpster GmbH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "133211151");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		// This id holds a non-ASCII letter. The length check counts Java chars, so it counts as
		// one.
		rpRoot.setId("JPRÖ");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("J. Pröpster");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("J. Pröpster");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 38 ) {
		// templ=s_p_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From S & P ITALIA S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "S & P ITALIA S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02146050121");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SOLPAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Soler & Palau");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Soler & Palau");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 39 ) {
		// templ=tophaus_2511.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("J");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("O");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("L");
		int einheitItCol = ExcelUtil.getColumnIndexForName("L");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TOPHAUS S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TOPHAUS S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02560430213");
		// Version
		LocalDate ld = LocalDate.of(2025, 11, 5);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TOPHAUS");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("TopHaus");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("TopHaus");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 40 ) {
		// templ=terzer_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MATERIALI EDILI ROMAN TERZER S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MATERIALI EDILI ROMAN TERZER S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01156180216");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 23);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TERZER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Terzer");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Terzer");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 41 ) {
		// templ=imperial_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From IMPERIAL SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "IMPERIAL SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00956720213");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("IMPERIAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Imperial");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Imperial");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 42 ) {
		// templ=iob_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("J");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("K");
		int einheitItCol = ExcelUtil.getColumnIndexForName("K");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Iob S.r.l.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Iob S.r.l.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01907710220");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 30);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("IOB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Iob");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Iob");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 43 ) {
		// templ=viessmann_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From VIESSMANN S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "VIESSMANN S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02168810238");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 5);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("VIESSM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Viessmann");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Viessmann");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 44 ) {
		// templ=koellensperger_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("K");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KÖLLENSPERGER STAHLHANDEL GMBH & CO KG
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Köllensperger Stahlhandel GmbH & Co KG");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "ATU56499499");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 5);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KÖLLE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Köllensperger Stahl");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Köllensperger Stahl");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 45 ) {
		// templ=kwb_2502v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KWB ITALIA SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "KWB ITALIA SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01730680210");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 17);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KWB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("KWB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("KWB");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 46 ) {
		// templ=hoval_2503v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Hoval S.r.l.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Hoval S.r.l.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03264450168");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 25);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HOVAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Hoval");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Hoval");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 47 ) {
		// templ=almar_2502v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ALMAR
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ALMAR DES MUSTER PETER");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "XXXXXX00X00X000X");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 21);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ALMAR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Almar");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Almar");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 48 ) {
		// templ=schachermayer_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SCHACHERMAYER ITALIA GMBH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SCHACHERMAYER ITALIA GMBH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02474540214");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SCHMAY");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Schachermayer");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Schachermayer");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 49 ) {
		// templ=egger_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("E");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From EGGER SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "EGGER SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01094130216");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("EGGER");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Egger");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Egger");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 50 ) {
		// templ=metallsider_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("E");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From METALLSIDER S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "METALLSIDER S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00961500212");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("METSID");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Metallsider");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Metallsider");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 51 ) {
		// templ=tecnoprisma_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TECNOPRISMA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TECNOPRISMA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02424870216");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TECPRI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Tecnoprisma");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Tecnoprisma");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 52 ) {
		// templ=delsante_2504v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("E");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From DELSANTE RAPPRESENTANZE SNC/OHG
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "DELSANTE RAPPRESENTANZE SNC/OHG");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02569380211");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 3);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("DELSANTE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Delsante");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Delsante");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 53 ) {
		// templ=termoservice_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("D");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("E");
		int einheitItCol = ExcelUtil.getColumnIndexForName("E");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From TERMOSERVICE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "TERMOSERVICE DI BIANCHI LUCA & C. SNC");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01417900212");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TERMSERV");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Termoservice");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Termoservice");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 54 ) {
		// templ=sttecnica_2501.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("G");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ST TECNICA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ST TECNICA SNC DI VERDI PAOLO & C.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01122510256");
		// Version
		LocalDate ld = LocalDate.of(2025, 1, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("STTECNICA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ST TECNICA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ST TECNICA");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 55 ) {
		// templ=farko_2502.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("H");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("G");
		int einheitItCol = ExcelUtil.getColumnIndexForName("G");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From FARKO
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "FARKO SAS DI HANS MUSTER & CO.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00759690217");
		// Version
		LocalDate ld = LocalDate.of(2025, 2, 20);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("FARKO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("FARKO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("FARKO");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 56 ) {
		// templ=isoldem_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ISOLDEM SOCIETA' A RESPONSABILITA' LIMITATA SEMPLIFICATA
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ISOLDEM SOCIETA' A RESPONSABILITA' LIMITATA SEMPLIFICATA");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03047580216");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ISOLDEM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ISOLDEM");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ISOLDEM");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 57 ) {
		// templ=hafele_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("L");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HAFELE ITALIA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HAFELE ITALIA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "08113550159");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HAFELE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Häfele");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Häfele");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 58 ) {
		// templ=baustoff+metall_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BAUSTOFF + METALL ITALIA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUSTOFF + METALL ITALIA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02489580213");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 17);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUMET");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Baustoff+Metall");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Baustoff+Metall");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 59 ) {
		// templ=fbr_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From F.B.R. BRUCIATORI - S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "F.B.R. BRUCIATORI - S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00549380236");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 17);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("FBR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("F.B.R. Bruciatori");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("F.B.R. Bruciatori");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 60 ) {
		// templ=grundfos_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GRUNDFOS POMPE ITALIA SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GRUNDFOS POMPE ITALIA SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "09062370151");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GRUNDFOS");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Grundfos");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Grundfos");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 61 ) {
		// templ=gruenbeck_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GRUENBECK ITALIA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GRUENBECK ITALIA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "07026180963");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GRUENB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Grünbeck");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Grünbeck");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 62 ) {
		// templ=tubosystem_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Tubosystem Srl
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Tubosystem Srl");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00755060159");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 25);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("TUBOS");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Tubosystem");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Tubosystem");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 63 ) {
		// templ=reflex-winkelmann_2503.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From REFLEX WINKELMANN GMBH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "REFLEX WINKELMANN GMBH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "DE178726058");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 24);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("REFWIN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Reflex Winkelmann");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Reflex Winkelmann");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 64 ) {
		// templ=oli_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From OLI S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "OLI S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01853380986");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("OLI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("OLI");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("OLI");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 65 ) {
		// templ=würth_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From WÜRTH S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "WÜRTH S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00125230219");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 15);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("WÜRTH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Würth");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Würth");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 66 ) {
		// templ=proklima_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("J");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Proklima S.r.l.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Proklima S.r.l.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02420550218");
		// Version
		LocalDate ld = LocalDate.of(2025, 3, 27);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("PROKLIMA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ProKlima");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ProKlima");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 67 ) {
		// templ=geosun_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GEO SUN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GEO SUN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02901310215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 2);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GEOSUN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("GeoSun");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("GeoSun");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 68 ) {
		// templ=neolit_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From NEOLIT ITALY SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "NEOLIT ITALY SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03053540211");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 2);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("NEOLIT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Neolit");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Neolit");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 69 ) {
		// templ=beton_eisack_2504v3.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BETON EISACK S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BETON EISACK S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00482240215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BETONEISACK");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Beton Eisack");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Beton Eisack");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 70 ) {
		// templ=betonexpert_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BETONEXPERT S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BETONEXPERT S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02922460213");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 3);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BETONEXPERT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Betonexpert");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Betonexpert");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 71 ) {
		// templ=beton_lana_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BETON LANA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BETON LANA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02618640219");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 3);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BETONLANA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Beton Lana");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Beton Lana");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 72 ) {
		// templ=rienz_beton_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIENZ BETON GMBH - SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RIENZ BETON GMBH - SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00694600214");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 11);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIENZBETON");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Rienz Beton");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Rienz Beton");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 73 ) {
		// templ=idro-amg_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From IDRO AMG SAS
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "IDRO AMG SAS");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "03101230211");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 7);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("IDROAMG");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("IDRO AMG");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("IDRO AMG");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 74 ) {
		// templ=industrial-trading_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("C");
		int langtextItCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From INDUSTRIAL TRADING S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "INDUSTRIAL TRADING S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "05098370157");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("INDTRAD");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Industrial Trading");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Industrial Trading");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 75 ) {
		// templ=brüder-theurl_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BRÜDER THEURL GMBH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BRÜDER THEURL GMBH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "AT57315505");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 13);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BRÜTHE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Brüder Theurl");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Brüder Theurl");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 76 ) {
		// templ=uponor_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("F");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("K");
		int einheitItCol = ExcelUtil.getColumnIndexForName("K");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From UPONOR S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "UPONOR S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01390860060");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 27);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("UPONOR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Uponor");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Uponor");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 77 ) {
		// templ=bauma_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BAUMA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BAUMA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02428920215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BAUMA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("BAUMA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("BAUMA");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 78 ) {
		// templ=holzelan_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From HOLZ ELAN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "HOLZ ELAN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01692450214");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 12);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HOLZELAN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Holz Elan");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Holz Elan");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 79 ) {
		// templ=bocciolone-antincendio_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Bocciolone Antincendio S.p.a.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Bocciolone Antincendio S.p.a.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01935550028");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 15);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BOCANT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bocciolone Antincendio");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bocciolone Antincendio");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 80 ) {
		// templ=erdbau_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		// A fixed row count guards against a changed input sheet. The check is placed before
		// checkAndUpdateFlat so it counts the raw imported positions.
		if( rps.size() != 206 ) {
			throw new RuntimeException("Size not 206");
		}
		checkAndUpdateFlat(rps);
		// spot checks on the imported positions
		if( null == findComposedRichtpreisPosition("2.1", null, rps)
		 || null == findComposedRichtpreisPosition("3.16", null, rps)
		 || null == findComposedRichtpreisPosition("20.7", null, rps)
		 || null == findComposedRichtpreisPosition("37.9", null, rps) ) {
			throw new RuntimeException("Positions not found");
		}
		metaInformation = new Infos();
		// From ERDBAU S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ERDBAU S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01153820210");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 9);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ERDBAU");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Erdbau");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Erdbau");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 81 ) {
		// templ=aco_2605.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("F");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("K");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("J");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ACO S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ACO S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01955420169");
		// Version
		LocalDate ld = LocalDate.of(2026, 5, 8);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ACO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ACO");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ACO");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 82 ) {
		// templ=ramoser_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Ramoser Holz Srl.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Ramoser Holz Srl.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01207570217");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RAMHZ");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Ramoser Holz");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Ramoser Holz");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 83 ) {
		// templ=holz-marberger_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From holz-marberger gmbh
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "holz-marberger gmbh");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "AT77192235");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 23);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("HZMARB");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Holz-Marberger");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Holz-Marberger");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 84 ) {
		// templ=elatec_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("F");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("F");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("L");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("J");
		int einheitItCol = ExcelUtil.getColumnIndexForName("J");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From ELATEC
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "ELATEC S.N.C. DI NERI GIANNI E GIALLI SERGIO");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02871670218");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("ELATEC");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("ELAtec");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("ELAtec");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 85 ) {
		// templ=sanikal_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("D");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("C");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("H");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From SANIKAL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "SANIKAL KG DES BEISPIEL KARL & CO.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01248270215");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 28);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SANIKAL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sanikal");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sanikal");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 86 ) {
		// templ=karl_pichler_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KARL PICHLER S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "KARL PICHLER S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00198340218");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 28);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KARPICH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Karl Pichler");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Karl Pichler");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 87 ) {
		// templ=raytech_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("C");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("E");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RAYTECH S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RAYTECH S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "11325760152");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 30);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RAYTECH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Raytech");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Raytech");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 88 ) {
		// templ=riwega_2504.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = ExcelUtil.getColumnIndexForName("D");
		int langtextItCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From RIWEGA S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "RIWEGA S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01694780212");
		// Version
		LocalDate ld = LocalDate.of(2025, 4, 30);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("RIWEGA");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Riwega");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Riwega");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 89 ) {
		// templ=grohe_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("G");
		int einheitspreisDeltaCol = -1;
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("H");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From Grohe GmbH
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "Grohe GmbH");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00738890219");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 6);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GROHE");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Grohe");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Grohe");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 90 ) {
		// templ=mitterer-rohre_2510.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From MITTERER ROHRE
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "MITTERER ROHRE SAS DI MUSTER FRANZ & CO.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "01638210219");
		// Version
		LocalDate ld = LocalDate.of(2025, 10, 22);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("MITTROH");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Mitterer Rohre");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Mitterer Rohre");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 91 ) {
		// templ=bonetti-raffaele_2505.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("C");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("C");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("I");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BONETTI RAFFAELE S.R.L.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BONETTI RAFFAELE S.R.L.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "00428500219");
		// Version
		LocalDate ld = LocalDate.of(2025, 5, 27);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BONERAFF");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bonetti Raffaele");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bonetti Raffaele");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 92 ) {
		// templ=sto_italia_2506v2.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("E");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("E");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("F");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("G");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("H");
		int einheitItCol = ExcelUtil.getColumnIndexForName("I");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From STO ITALIA SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "STO ITALIA SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "05483230487");
		// Version
		LocalDate ld = LocalDate.of(2025, 6, 24);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("STOIT");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Sto Italia");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Sto Italia");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 93 ) {
		// templ=gerflor_2511.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("D");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("I");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("I");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("J");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("F");
		int einheitItCol = ExcelUtil.getColumnIndexForName("F");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From GERFLOR S.P.A.
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "GERFLOR S.P.A.");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "04993020157");
		// Version
		LocalDate ld = LocalDate.of(2025, 11, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("GERFLOR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Gerflor");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Gerflor");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 94 ) {
		// templ=britex-jordan_2511.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("B");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("B");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("D");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("C");
		int einheitItCol = ExcelUtil.getColumnIndexForName("C");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 1;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From BRITEX JORDAN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "BRITEX JORDAN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "02898700212");
		// Version
		LocalDate ld = LocalDate.of(2025, 11, 10);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("BRIJOR");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Britex Jordan");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Britex Jordan");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	} else if( t == 95 ) {
		// templ=kasan_2602.xlsx
		int kodexCol = ExcelUtil.getColumnIndexForName("A");
		int kurzbeschreibungDeCol = ExcelUtil.getColumnIndexForName("H");
		int kurzbeschreibungItCol = ExcelUtil.getColumnIndexForName("H");
		int langtextDeCol = Integer.MIN_VALUE;
		int langtextItCol = Integer.MIN_VALUE;
		int einheitspreisCol = ExcelUtil.getColumnIndexForName("E");
		int einheitspreisDeltaCol = ExcelUtil.getColumnIndexForName("F");
		int einheitDeCol = ExcelUtil.getColumnIndexForName("D");
		int einheitItCol = ExcelUtil.getColumnIndexForName("D");
		int neupreisCol = -1;
		int sheet = 0;
		int startRow = 2;
		rps = importRichtpreiseComposed(is, sheet, startRow, kodexCol, neupreisCol, kurzbeschreibungDeCol, kurzbeschreibungItCol, 
				langtextDeCol, langtextItCol, einheitDeCol, einheitItCol, einheitspreisCol, einheitspreisDeltaCol, null);
		checkAndUpdateFlat(rps);
		metaInformation = new Infos();
		// From KASAN SRL
		// Herausgeber
		InfosUtil.setString(metaInformation, "Herausgeber", "KASAN SRL");
		// Steuernummer
		InfosUtil.setString(metaInformation, "Steuernummer", "04998770269");
		// Version
		LocalDate ld = LocalDate.of(2026, 2, 18);
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("KASAN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("KASAN");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("KASAN");
		rpRoot.getRichtpreis().addAll(rps);
		rps = List.of(rpRoot);
	}
	// Runs after every branch has wrapped its positions under a single root, so the root id counts
	// toward the length limit. If no branch assigned rps, it is still null here and the loop
	// fails.
	checkEasy40Kodex(null, rps);
	// write and re-read...
	RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
	// rpv receives the top-level list. After the wrapping above, that is a single root position
	// for most cases.
	if( rps != null ) {
		rpv.getRichtpreis().addAll(rps);
	}
	if( metaInformation != null ) {
		rpv.setMetaInformation(metaInformation);
	}
	File f = new File(rpvLocation);
	// Creates the target directory first so that a new output folder does not make the file
	// creation fail.
	if( f.getParentFile() != null ) {
		f.getParentFile().mkdirs();
	}
	// createNewFile does nothing if the file already exists; the FileOutputStream below truncates
	// it in any case.
	f.createNewFile();
	try(FileOutputStream fos = new FileOutputStream(f)) {
		RPVSerDes.marshal(rpv, fos);
		// The freshly written file is read back and printed. This confirms that the serialized
		// form parses again with the same library.
		try(InputStream isX = new FileInputStream(f)) {
			rpv = RPVSerDes.unmarshal(isX);
			System.out.println(rpv);
		}
	}
	} // FS is
}

/**
 * Walks the position tree and builds each dotted id from its parent's id. It throws on the first
 * id longer than 38 characters; an id of exactly 38 passes. For example, root "HUBER" with child
 * "A1" gives "HUBER.A1", which is 8 characters.
 */
static void checkEasy40Kodex(String parentId, List<RichtpreisPosition> rps) {
	for( RichtpreisPosition rp : rps ) {
		// Top-level positions use their own id. Nested ones get the parent path plus a dot, so
		// depth and root id length both add up.
		String thisId = parentId == null ? rp.getId() : (parentId + "." + rp.getId());
		if( thisId.length() > 38 ) {
			throw new RuntimeException(thisId + " exceeds length of 38 (is " + thisId.length() + " chars)");
		}
		// Recurses only into non-empty child lists, so the check covers leaves at any depth.
		if( !rp.getRichtpreis().isEmpty() ) {
			checkEasy40Kodex(thisId, rp.getRichtpreis());
		}
	}
}

}
