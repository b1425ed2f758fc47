package eu.beltelix.myava.forms;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.excel.ExcelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;
import javafx.concurrent.Task;
import javafx.stage.Window;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.DefaultIndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel export helpers (tables, cell styling, column sizing, workbook output)
 * and the loader for the special contract conditions PDF form.
 */
public class FormsManager {

    /**
     * getResource returns null if the PDF is missing from the classpath. The loader checks this
     * with requireNonNull.
     */
    public static final URL FORM_BesondereVertragsbedingungenTeilI = Resources.class.getResource("/forms/Capitolato_speciale_parte_I_2026_05_22.pdf");

    private static final Logger LOGGER = Logger.getLogger(FormsManager.class.getName());

    public enum ExcelDataFormat {
        DEFAULT,
        NUMBER,
        FORMULA,
        FORMULA_CURRENCY,
        PERCENTAGE,
        CURRENCY,
        DATE,
    }

    /**
     * Levels 1 to 3 give heading styles, from largest to smallest. Any other level returns an
     * empty builder, which yields default options.
     */
    public static ExcelDataCell.Options.Builder newInstanceOptionsBuilder(final int level) {
        ExcelDataCell.Options.Builder builder;
        switch (level) {
            case 1 :
                builder = new ExcelDataCell.Options.Builder()
                    .fontHeightInPoints((short) 15)
                    .bold(true)
                    .borderBottom(BorderStyle.MEDIUM)
                    .borderTop(BorderStyle.MEDIUM)
                    ;
                break;
            case 2 :
                builder = new ExcelDataCell.Options.Builder()
                    .fontHeightInPoints((short) 13)
                    .bold(true)
                    .borderBottom(BorderStyle.DASHED)
                    .borderTop(BorderStyle.DASHED)
                    ;
                break;
            case 3 :
                builder = new ExcelDataCell.Options.Builder().bold(true);
                break;
            default :
                builder = new ExcelDataCell.Options.Builder();
        }
        return builder;
    }
    
    public static record ExcelDataCell(Object value, ExcelDataCell.Options options) {
    
        public ExcelDataCell(final Object value) {
            this(value, null);
        }
    
        public static class Options {
    
            /**
             * Raw RGB bytes handed to XSSFColor.setRGB. Null or empty means no fill.
             */
            public final byte[] fillForegroundColor; 
            public final short fontHeightInPoints;
            public final boolean bold;
            public final boolean italic;
            public final BorderStyle borderBottom;
            public final BorderStyle borderLeft;
            public final BorderStyle borderRight;
            public final BorderStyle borderTop;
    
            private Options(final Builder builder) {
                super();
                this.fillForegroundColor = builder.fillForegroundColor;
                this.fontHeightInPoints = builder.fontHeightInPoints;
                this.bold = builder.bold;
                this.italic = builder.italic;
                this.borderBottom = builder.borderBottom;
                this.borderLeft = builder.borderLeft;
                this.borderRight = builder.borderRight;
                this.borderTop = builder.borderTop;
            }
    
            public boolean isDefault() {
                // fontHeightInPoints of 0 or below means "not set", which matches the builder
                // default of -1.
                return (this.fillForegroundColor == null || this.fillForegroundColor.length == 0) &&
                    this.fontHeightInPoints <= 0 &&
                    !this.bold &&
                    !this.italic &&
                    this.borderBottom == null &&
                    this.borderLeft == null &&
                    this.borderRight == null &&
                    this.borderTop == null
                    ;
            }
    
            /**
             * This returns a Builder rather than Options, so callers can change a few fields of
             * existing options. The color array is passed by reference, not copied.
             */
            @Override
            public Options.Builder clone() {
                return new Options.Builder()
                    .fillForegroundColor(this.fillForegroundColor)
                    .fontHeightInPoints(this.fontHeightInPoints)
                    .bold(this.bold)
                    .italic(this.italic)
                    .borderBottom(this.borderBottom)
                    .borderLeft(this.borderLeft)
                    .borderRight(this.borderRight)
                    .borderTop(this.borderTop)
                    ;
            }
    
            public static class Builder {
    
                private byte[] fillForegroundColor;
                /**
                 * -1 marks the height as unset, so the workbook's default font size is kept.
                 */
                private short fontHeightInPoints = -1;
                private boolean bold = false;
                private boolean italic = false;
                private BorderStyle borderBottom;
                private BorderStyle borderLeft;
                private BorderStyle borderRight;
                private BorderStyle borderTop;
    
                public Builder() {}
    
                public Builder fillForegroundColor(final byte[] fillForegroundColor) {
                    this.fillForegroundColor = fillForegroundColor;
                    return this;
                }
    
                public Builder fontHeightInPoints(final short fontHeightInPoints) {
                    this.fontHeightInPoints = fontHeightInPoints;
                    return this;
                }
    
                public Builder bold(final boolean bold) {
                    this.bold = bold;
                    return this;
                }
    
                public Builder italic(final boolean italic) {
                    this.italic = italic;
                    return this;
                }
    
                public Builder borderBottom(final BorderStyle borderBottom) {
                    this.borderBottom = borderBottom;
                    return this;
                }
    
                public Builder borderLeft(final BorderStyle borderLeft) {
                    this.borderLeft = borderLeft;
                    return this;
                }
    
                public Builder borderRight(final BorderStyle borderRight) {
                    this.borderRight = borderRight;
                    return this;
                }
    
                public Builder borderTop(final BorderStyle borderTop) {
                    this.borderTop = borderTop;
                    return this;
                }
    
                public Options build() {
                    return new Options(this);
                }
            }
        }
    }

    static String getCellStringValue(final Object obj) {
        if (obj == null) {
            return null;
        }
        String s;
        if (obj instanceof String) {
            s = (String) obj;
        } else {
            s = obj.toString();
        }
        // 32767 is the longest text an Excel cell can hold, and POI rejects longer strings. Longer
        // text is cut to the first 32767 characters. A null input returns null.
        if (s != null && s.length() > 32767) {
            s = s.substring(0, 32767);
        }
        return s;
    }

    public static void exportTable0(
        final XSSFWorkbook workbook, final String sheetName,
        final List<String> headers, final List<ExcelDataFormat> dataFormats,
        final List<List<ExcelDataCell>> data
    ) {
        final XSSFSheet sheet = workbook.createSheet(sheetName);
        int rownum = 0;
		// Row 0 holds the headers, and data rows start at index 1.
		final Row row = sheet.createRow(rownum++);
		final CellStyle styleHeader = ExcelUtil.getStyleHeader(workbook);
        int cellnum = 0;
        for (final String h : headers) {
            final Cell cell = row.createCell(cellnum++);
            cell.setCellValue(h);
            cell.setCellStyle(styleHeader);
        }
        final CreationHelper createHelper = workbook.getCreationHelper();
        // These styles are created once per sheet and shared by every cell, so the workbook's
        // style count does not grow with the row count.
        final CellStyle noStyle = workbook.createCellStyle();
        final CellStyle numberStyle = workbook.createCellStyle(); {
            final short numberFormat = createHelper.createDataFormat().getFormat("###,###,##0.00");
            numberStyle.setDataFormat(numberFormat);
        }
        final CellStyle percentageStyle = workbook.createCellStyle(); {
            final short percentageFormat = createHelper.createDataFormat().getFormat("0.00%");
            percentageStyle.setDataFormat(percentageFormat);
        }
        final CellStyle euroStyle = workbook.createCellStyle();
        // This is a built-in format index, so no pattern string is registered through
        // createHelper.
        euroStyle.setDataFormat((short) 7);
        final CellStyle dateStyle = workbook.createCellStyle(); {
            final short dateFormat = createHelper.createDataFormat().getFormat("dd.MM.yyyy");
            dateStyle.setDataFormat(dateFormat);
        }
        for (final List<ExcelDataCell> datai : data) {
    		final Row row1 = sheet.createRow(rownum++);
            for (int cellnum1 = 0; cellnum1 < datai.size(); cellnum1++) {
                final Cell cell = row1.createCell(cellnum1);
                final ExcelDataCell edc = datai.get(cellnum1);
                Object obj = null;
                if (edc != null) {
                    obj = edc.value;
                }
                // A missing ExcelDataCell or a null value still creates the cell, left empty with
                // no format.
                CellStyle thisCellStyle = noStyle;
                if (obj != null) {
                    switch (obj) {
                        // A guarded case must come before the plain String case, otherwise the
                        // plain case would dominate it and the switch would not compile.
                        case final String s when dataFormats == null : {
                            cell.setCellValue(getCellStringValue(obj));
                        }
                        break;
                        case final String s : {
                            // When dataFormats is given, it needs an entry for every column that
                            // holds a String. Unlike the BigDecimal branch, there is no size check
                            // here.
                            final ExcelDataFormat df = dataFormats.get(cellnum1);
                            if (df == ExcelDataFormat.FORMULA || df == ExcelDataFormat.FORMULA_CURRENCY) {
                                thisCellStyle = numberStyle;
                                cell.setCellFormula(getCellStringValue(obj));
                            } else {
                                cell.setCellValue(getCellStringValue(obj));
                            }
                            // This runs after the formula branch, so FORMULA_CURRENCY ends up with
                            // euroStyle, overriding the numberStyle set just above.
                            if (df == ExcelDataFormat.FORMULA_CURRENCY) {
                                thisCellStyle = euroStyle;
                            }
                        }
                        break;
                        // Integers are written as plain numbers, whatever dataFormats says for the
                        // column.
                        case final Integer i : {
                            cell.setCellValue(i);
                        }
                        break;
                        case final BigDecimal bd : {
                            final double value = bd.doubleValue();
                            cell.setCellValue(value);
                            // If dataFormats is null or has no entry for this column, the value
                            // stays a number with no format applied.
                            if (dataFormats != null && dataFormats.size() >= cellnum1 + 1) {
                                final ExcelDataFormat df = dataFormats.get(cellnum1);
                                if (df != null) {
                                    switch (df) {
                                        case NUMBER: {
                                            thisCellStyle = numberStyle;
                                            break;
                                        }
                                        case CURRENCY:
                                        case FORMULA_CURRENCY: {
                                            thisCellStyle = euroStyle;
                                            break;
                                        }
                                        case PERCENTAGE: {
                                            thisCellStyle = percentageStyle;
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                        case final Date d : {
                            cell.setCellValue(d);
                            thisCellStyle = dateStyle;
                        }
                        break;
                        default: {
                            cell.setCellValue(getCellStringValue(obj));
                        }
                    }
                }
                // Options with nothing set count as no options, so they reuse the shared style
                // instead of creating a new one.
                if (edc == null || edc.options == null || edc.options.isDefault()) {
                    cell.setCellStyle(thisCellStyle);
                } else {
                    // Each styled cell gets its own new style and font, copied from the base style
                    // so the number or date format survives. If anything goes wrong, the cell
                    // falls back to the plain base style.
                    try {
                        final XSSFCellStyle thisStyleClone = workbook.createCellStyle();
                        thisStyleClone.cloneStyleFrom(thisCellStyle);
                        if (edc.options.fillForegroundColor != null) {
                            final XSSFColor color = new XSSFColor(new DefaultIndexedColorMap());
                            color.setRGB(edc.options.fillForegroundColor);
                            thisStyleClone.setFillForegroundColor(color);
                            thisStyleClone.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                        }
                        if (edc.options.borderBottom != null) {
                            thisStyleClone.setBorderBottom(edc.options.borderBottom);
                        }
                        if (edc.options.borderLeft != null) {
                            thisStyleClone.setBorderLeft(edc.options.borderLeft);
                        }
                        if (edc.options.borderRight != null) {
                            thisStyleClone.setBorderRight(edc.options.borderRight);
                        }
                        if (edc.options.borderTop != null) {
                            thisStyleClone.setBorderTop(edc.options.borderTop);
                        }
                        XSSFFont font = null;
                        if (edc.options.fontHeightInPoints > 0) {
                            font = workbook.createFont();
                            font.setFontHeightInPoints(edc.options.fontHeightInPoints);
                        }
                        if (edc.options.bold) {
                            if (font == null) {
                                font = workbook.createFont();
                            }
                            font.setBold(true);
                        }
                        if (edc.options.italic) {
                            if (font == null) {
                                font = workbook.createFont();
                            }
                            font.setItalic(true);
                        }
                        if (font != null) {
                            thisStyleClone.setFont(font);
                        }
                        cell.setCellStyle(thisStyleClone);
                    } catch (Exception ignored) {
                        cell.setCellStyle(thisCellStyle);
                    }
                }
            }
        }
        // Only the header columns are sized; data cells beyond the last header keep their default
        // width.
        autoSizeColumns(sheet, 0, headers.size() - 1);
    }

    public static void autoSizeColumns(final XSSFSheet sheet, final int beginIndex, final int endIndex) {
        // Column widths are counted in 1/256 of a character, so 100 * 64 = 6400 caps a column at
        // 25 characters.
        autoSizeColumns(sheet, beginIndex, endIndex, 100 * 64);
    }

    public static void autoSizeColumns(final XSSFSheet sheet, final int beginIndex, final int endIndex, final int maxWidth) {
        // An empty header list gives endIndex -1, so no column is sized.
        if (sheet == null || beginIndex < 0 || endIndex < 0 || beginIndex > endIndex) {
            return;
        }
        for (int i = beginIndex; i <= endIndex; i++) {
            autoSizeColumn(sheet, i, maxWidth);
        }
    }

    public static void autoSizeColumn(final XSSFSheet sheet, final int columnIndex, final int maxWidth) {
        autoSizeColumn(sheet, columnIndex, maxWidth, -1);
    }

    public static void autoSizeColumn(final XSSFSheet sheet, final int columnIndex, final int maxWidth, final int minWidth) {
        sheet.autoSizeColumn(columnIndex);
        final int w = sheet.getColumnWidth(columnIndex);
        // Both bounds are compared with the auto-sized width w. If maxWidth < minWidth and w is
        // above both, the min call runs last and wins. A bound of 0 or below is ignored.
        if (maxWidth > 0 && w > maxWidth) {
            sheet.setColumnWidth(columnIndex, maxWidth);
        }
        if (minWidth > 0 && w < minWidth) {
            sheet.setColumnWidth(columnIndex, minWidth);
        }
    }

    public static void exportTable(
        final String sheetName,
        final List<String> headers, final List<ExcelDataFormat> dataFormats,
        final List<List<ExcelDataCell>> data
    ) throws IOException {
        // The workbook is written inside the try block, before try-with-resources closes it.
        try (final XSSFWorkbook workbook = new XSSFWorkbook()) {
            exportTable0(workbook, sheetName, headers, dataFormats, data);
            exportWorkbook(workbook);
        }
    }

    public static void exportWorkbook(final XSSFWorkbook workbook) throws IOException {
        // The temp file is removed when the JVM exits, so it only lives while the application is
        // running.
        final File f = File.createTempFile("myAVA-export", ".xlsx");
        f.deleteOnExit();
        // The stream is closed before openFile, so the external program sees the complete file.
        try (final FileOutputStream out = new FileOutputStream(f);) {
            workbook.write(out);
        }
        FileOperations.openFile(f);
    }

    public static void loadBesondereVertragsbedingungenTeilI(final Window owner) {
        // The copy and open run on a background thread so the JavaFX thread is not blocked. A
        // missing resource or an IO error ends up in failed().
        final Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                final File f = File.createTempFile("BesondereVertragsbedingungenTeilI", ".pdf");
                FileOperations.inputStreamToFile(Objects.requireNonNull(FORM_BesondereVertragsbedingungenTeilI).openStream(), f);
                FileOperations.openFile(f);
                return null;
            }
            @Override
            protected void failed() {
                LOGGER.warning("loadBesondereVertragsbedingungenTeilI() failed with " + getException());
                DialogUtil.showAlertDialog(getException(), owner);
            }
        };
        final Thread th = new Thread(task);
        // Daemon, so an open or stuck copy does not keep the JVM alive on exit.
        th.setDaemon(true);
        th.start();
    }
}
