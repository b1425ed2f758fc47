/*
 * Builds a two-branch price tree from three spreadsheets. The first two are a German and an
 * Italian earthworks list, read row by row in lockstep. The third is a heating catalogue read from
 * one sheet, with both languages in separate columns. The paired lists must agree row for row on
 * code and unit price, or the import stops with a RuntimeException, while heating rows are taken
 * as they come. Both flat lists are then hung under fixed group nodes TB and HZ below a root node
 * BT. main writes that single root into a price directory file and reads it back to print it.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds only static members: importRichtpreise does the reading, and main wires fixed input and
 * output paths to it.
 */
public class Bautechnik {

    /**
     * sTiefbauDe and sTiefbauIt must be row-aligned, since row N of one is compared with row N of
     * the other. Returns a one-element list whose root holds both groups. IOException comes from
     * opening or reading the files, and RuntimeException from a mismatch or a missing price in the
     * paired lists.
     */
    public static List<RichtpreisPosition> importRichtpreise(String sTiefbauDe, String sTiefbauIt, String sHeizung) throws IOException {

        List<RichtpreisPosition> rpsTB = new ArrayList<>();

        // Both paired streams are closed by try-with-resources even when a mismatch exception is
        // thrown mid-loop.
        try (InputStream tiefbauDe = new FileInputStream(sTiefbauDe);
             InputStream tiefbauIt = new FileInputStream(sTiefbauIt)
             ) {

            XSSFWorkbook wbTiefbauDe = ExcelUtil.readExcel(tiefbauDe);
            XSSFWorkbook wbTiefbauIt = ExcelUtil.readExcel(tiefbauIt);

            // Only the sheet at index 0 of each workbook is read; further sheets are ignored.
            XSSFSheet sheetTiefbauDe = wbTiefbauDe.getSheetAt(0);
            XSSFSheet sheetTiefbauIt = wbTiefbauIt.getSheetAt(0);

            int startRow = 0;
            int columnKodex = 1;
            int columnBeschreibung = 1;
            int columnMasseinheit = 3;
            int columnEinheitspreis = 4;

            // The loop stops at the shorter sheet. If the German sheet's last row index is 119 and
            // the Italian one's is 117, German rows 118 and 119 are dropped without error.
            // Starting at row 0 means the first row is treated as data and must pass the same
            // checks.
            for(int row = startRow; row <= sheetTiefbauDe.getLastRowNum() && row <= sheetTiefbauIt.getLastRowNum(); row++) {

                // kodex
                String kodexDe = ExcelUtil.getStringValue(sheetTiefbauDe, row, 1);
                String kodexIt = ExcelUtil.getStringValue(sheetTiefbauIt, row, 1);

                // If both code cells read as null, Objects.equals counts them as equal, so the row
                // passes and yields a position with a null id.
                if(!Objects.equals(kodexDe, kodexIt)){
                    throw new RuntimeException("Kodex Mismatch: " + kodexDe + " vs. " + kodexIt);
                }

                // rp
                RichtpreisPosition rp = new RichtpreisPosition();
                // The position joins the list before it is filled, but any later throw aborts the
                // whole import, so a half-built list is never returned.
                rpsTB.add(rp);
                rp.setId(kodexDe);

                // rpb de
                Position.Beschreibung rpbDe = new Position.Beschreibung();
                rpbDe.setLang("de");
                // Each position gets exactly one de and then one it Beschreibung entry, in that
                // order.
                rp.getBeschreibung().add(rpbDe);
                String bDe = ExcelUtil.getStringValue(sheetTiefbauDe, row, 1);
                rpbDe.setKurztext(bDe);

                // rpb it
                Position.Beschreibung rpbIt = new Position.Beschreibung();
                rpbIt.setLang("it");
                rp.getBeschreibung().add(rpbIt);
                String bIt = ExcelUtil.getStringValue(sheetTiefbauIt, row, 1);
                rpbIt.setKurztext(bIt);

                // masseinheit
                Masseinheit me = new Masseinheit();
                rp.setMasseinheit(me);
                // masseinheit de / it
                String mDE = ExcelUtil.getStringValue(sheetTiefbauDe, row, 3);
                String mIt = ExcelUtil.getStringValue(sheetTiefbauIt, row, 3);

                // Blank or whitespace-only unit cells leave that language's unit text unset
                // instead of storing an empty value. Unlike the heating import, the stored value
                // here is not trimmed.
                if (mDE != null && !mDE.trim().isEmpty()) {
                    LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "de").setValue(mDE);
                }
                if (mIt != null && !mIt.trim().isEmpty()) {
                    LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "it").setValue(mIt);
                }

                // einheitspreis
                Double epDe = ExcelUtil.getNumericValue(sheetTiefbauDe, row, 4);
                Double epIt = ExcelUtil.getNumericValue(sheetTiefbauIt, row, 4);

                // A missing price on either side is an error for the paired lists, whereas the
                // heating import just leaves the price unset.
                if (epDe == null || epIt == null) {
                    throw new RuntimeException("Einheitspreis empty for : " + kodexDe);
                }

                // BigDecimal.valueOf uses the double's shortest decimal form, and compareTo rather
                // than equals is used so that only the numeric value counts, not the scale.
                BigDecimal bdDe = BigDecimal.valueOf(epDe);
                BigDecimal bdIt = BigDecimal.valueOf(epIt);
                if (bdDe.compareTo(bdIt) != 0) {
                    throw new RuntimeException("Einheitspreis mismatch for : " + kodexDe);
                }
                // The German value is stored without rounding, unlike heating prices, which go
                // through round2.
                rp.setEinheitspreis(bdDe);
            }
        }

//======================================================================================================================
// Heizung

        List<RichtpreisPosition> rpsHZ = new ArrayList<>();

        // Opened only after the paired files are closed; a failure here discards the earthworks
        // list already built.
        try (InputStream heizung = new FileInputStream(sHeizung)
             ) {

            XSSFWorkbook wbHeizung = ExcelUtil.readExcel(heizung);
            XSSFSheet sheetHeizung = wbHeizung.getSheetAt(0);
            // Starts at row 1, so row 0 of the heating sheet is never imported.
            int startRow = 1;
            int columnKodex = 2;
            int columnMarca = 0;
            int columnDescIt = 6;
            int columnDescDe = 7;
            int columnLongIt = 10;
            int columnLongDe = 11;
            int columnEinheitspreis = 12;
            int columnMasseinheitIt = 5;
            int columnMasseinheitDe = 4;

            // This loop makes no consistency checks. Every row becomes a position, and a code cell
            // read as null gives a null id.
            for(int row = startRow; row <= sheetHeizung.getLastRowNum(); row++) {

                // kodex
                String kodex = ExcelUtil.getStringValue(sheetHeizung, row, 2);

                // rp
                RichtpreisPosition rp = new RichtpreisPosition();
                rpsHZ.add(rp);
                rp.setId(kodex);

                // rpb de
                Position.Beschreibung rpbDe = new Position.Beschreibung();
                rpbDe.setLang("de");
                rp.getBeschreibung().add(rpbDe);
                // rpb it
                Position.Beschreibung rpbIt = new Position.Beschreibung();
                rpbIt.setLang("it");
                rp.getBeschreibung().add(rpbIt);

                // beschreibung
                String sMarca = ExcelUtil.getStringValue(sheetHeizung, row, 0);
                String descIt = ExcelUtil.getStringValue(sheetHeizung, row, 6);
                String descDe = ExcelUtil.getStringValue(sheetHeizung, row, 7);
                // de
                String sKurzDe = (sMarca == null ? "" : sMarca) + " " + (descDe == null ? "" : descDe);
                sKurzDe = sKurzDe.trim();
                rpbDe.setKurztext(sKurzDe);
                // it
                String sKurzIt = (sMarca == null ? "" : sMarca) + " " + (descIt == null ? "" : descIt);
                sKurzIt = sKurzIt.trim();
                rpbIt.setKurztext(sKurzIt);

                // long
                String longIt = ExcelUtil.getStringValue(sheetHeizung, row, 10);
                // Long texts stay null when the cell reads null and are trimmed otherwise; an
                // empty cell stays an empty string.
                rpbIt.setLangtext(longIt == null ? null : longIt.trim());
                String longDe = ExcelUtil.getStringValue(sheetHeizung, row, 11);
                rpbDe.setLangtext(longDe == null ? null : longDe.trim());

                // masseinheit
                Masseinheit me = new Masseinheit();
                rp.setMasseinheit(me);

                // masseinheit
                String meIt = ExcelUtil.getStringValue(sheetHeizung, row, 5);
                // Units are trimmed before storing and blank cells are skipped, so a position can
                // end up with a unit object holding no text in one or both languages.
                if (meIt != null && !meIt.trim().isEmpty()) {
                    LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "it").setValue(meIt.trim());
                }
                String meDe = ExcelUtil.getStringValue(sheetHeizung, row, 4);
                if (meDe != null && !meDe.trim().isEmpty()) {
                    LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "de").setValue(meDe.trim());
                }

                // einheitspreis
                Double ep = ExcelUtil.getNumericValue(sheetHeizung, row, 12);
                // A missing price leaves Einheitspreis unset; a present price is rounded through
                // BigDecimalUtil.round2.
                if (ep != null) {
                    rp.setEinheitspreis(BigDecimalUtil.round2(BigDecimal.valueOf(ep)));
                }
            }
        }

        // wrap everything in a coherent structure
        // BT
        RichtpreisPosition rpRoot = new RichtpreisPosition();
        // Root node with the fixed id BT; its German and Italian short texts are the same word.
        rpRoot.setId("BT");
        LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Bautechnik");
        LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Bautechnik");

        // TB
        RichtpreisPosition rpTiefbau = new RichtpreisPosition();
        // Each group is attached to the root before it is filled, and the root's children are
        // ordered TB then HZ.
        rpRoot.getRichtpreis().add(rpTiefbau);
        rpTiefbau.setId("TB");
        LanguageStringUtil.retrieveOrInitBeschreibung(rpTiefbau.getBeschreibung(), "de").setKurztext("Tiefbau");
        LanguageStringUtil.retrieveOrInitBeschreibung(rpTiefbau.getBeschreibung(), "it").setKurztext("Costruzione");
        // addAll keeps the positions in spreadsheet row order.
        rpTiefbau.getRichtpreis().addAll(rpsTB);

        // HZ
        RichtpreisPosition rpHeizung = new RichtpreisPosition();
        rpRoot.getRichtpreis().add(rpHeizung);
        rpHeizung.setId("HZ");
        LanguageStringUtil.retrieveOrInitBeschreibung(rpHeizung.getBeschreibung(), "de").setKurztext("Heizung");
        LanguageStringUtil.retrieveOrInitBeschreibung(rpHeizung.getBeschreibung(), "it").setKurztext("Riscaldamento");
        rpHeizung.getRichtpreis().addAll(rpsHZ);

        // Collections.singletonList is immutable, so a caller needing more roots must copy it;
        // main only reads it through addAll.
        return Collections.singletonList(rpRoot);
    }

    /**
     * Works on fixed relative paths, so it must be started from the project directory.
     */
    public static void main(String[] args) throws Exception {
        // Setting the default locale to English before any work makes default locale-dependent
        // formatting follow English conventions regardless of the machine.
        Locale.setDefault(Locale.ENGLISH);

        String sTiefbauDe = "./src/test/resources/extern/Bautechnik/Tiefbau Preisliste DE 03-02-2020.xlsx";
        String sTiefbauIt = "./src/test/resources/extern/Bautechnik/Tiefbau Preisliste IT 03-02-2020.xlsx";
        String sHeizung = "./src/test/resources/extern/Bautechnik/Heizung Preiskatalog 2020-03-02.xlsx";

        String rpvLocation = "./src/test/resources/extern/Bautechnik/Bautechnik_2020-03-02.rpvx";

        RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
        List<RichtpreisPosition> rps = importRichtpreise(sTiefbauDe, sTiefbauIt, sHeizung);
        rpv.getRichtpreis().addAll(rps);

        File f = new File(rpvLocation);
        // Missing directories are created, and the result flags of mkdirs and createNewFile are
        // ignored; a real write failure surfaces as an exception from FileOutputStream.
        if (f.getParentFile() != null) {
            //noinspection ResultOfMethodCallIgnored
            f.getParentFile().mkdirs();
        }
        //noinspection ResultOfMethodCallIgnored
        f.createNewFile();
        // The directory is marshalled, then read back with RPVSerDes.unmarshal and printed, as a
        // round-trip check that the written document parses.
        try (FileOutputStream fos = new FileOutputStream(f)) {
            RPVSerDes.marshal(rpv, fos);
            try (InputStream is = new FileInputStream(f)) {
                RichtpreisVerzeichnis rpvX = RPVSerDes.unmarshal(is);
                System.out.println(rpvX);
            }
        }
    }
}
