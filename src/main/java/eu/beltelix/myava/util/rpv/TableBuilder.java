/*
 * Lays out rows of strings as left-aligned text columns. Rows are collected first; toString then
 * finds the widest cell of each column index and pads every cell to it, adding a fixed gap.
 */
package eu.beltelix.myava.util.rpv;

import java.util.ArrayList;
import java.util.List;

public class TableBuilder {
    private final List<String[]> rows = new ArrayList<>();
    /**
     * Extra gap after each cell's padding; the no-argument constructor uses 3.
     */
    private final int spacesBetweenColumns;

    public TableBuilder() {
    	this(3);
    }

    public TableBuilder(int spacesBetweenColumn) {
    	this.spacesBetweenColumns = spacesBetweenColumn;
    }

    /**
     * Rows may have different lengths; a column's width is taken only from rows that reach that
     * index.
     */
    public void addRow(String... cols) {
        rows.add(cols);
    }

    public String toString() {
        List<Integer> maxColWidths = new ArrayList<>();

        // A null cell throws a NullPointerException here, because its length is read.
        for(String[] row: rows) {
            for(int colIdx = 0; colIdx < row.length; colIdx++) {
                String col = row[colIdx];
                if(maxColWidths.size() <= colIdx) {
                    maxColWidths.add(col.length());
                } else if(col.length() > maxColWidths.get(colIdx)) {
                    maxColWidths.set(colIdx, col.length());
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for(String[] row: rows) {
            for(int colIdx = 0; colIdx < row.length; colIdx++) {
                String col = row[colIdx];
                stretchColumn(sb, col, maxColWidths.get(colIdx));
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    private void stretchColumn(StringBuilder sb, String col, int maxColWidth) {
        sb.append(col);
        // This loop runs (width - length + 1) times, so each cell fills width + 1 characters. With
        // width 5, cell "abc" and a gap of 3, the cell gets 3 spaces here and 4 below, 10
        // characters in all. The last cell of a row is padded too.
        for(int spaces = (maxColWidth - col.length()); spaces >= 0; spaces--) {
            sb.append(' ');
        }
        for(int spaces = spacesBetweenColumns; spaces >= 0; spaces--) {
            sb.append(' ');
        }

    }

}
