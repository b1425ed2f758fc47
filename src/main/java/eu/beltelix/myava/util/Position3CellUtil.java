/*
 * Styles and fills JavaFX table cells for position and quantity rows. updateItemCellLevel marks a
 * row by its level with a style class, indent and icon, and can show an expand or collapse marker.
 * The other methods add a tooltip when cell text is cut off, or set warning, subtotal and
 * reference style classes from the row's item. Each method first removes the classes it manages,
 * because cells and rows are reused for other items.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.beans.Masse3;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.Position3Weitervergabe;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;

public class Position3CellUtil {

	public static void updateItemCellLevel(String item, boolean empty, TableCell<? extends Position3View, String> cell) {
		updateItemCellLevel(item, empty, cell, false);
	}
	
	/**
	 * With reactOnShowing false the cell ends with no text once the row's item is found; the item
	 * text from the first branch is kept only when the row index is out of range or there is no
	 * row.
	 */
	public static void updateItemCellLevel(String item, boolean empty, TableCell<? extends Position3View, String> cell, boolean reactOnShowing  ) {
		if (cell == null)
			return;
		cell.setGraphic(null);
		if (item != null && !empty) {
				cell.setText(item);
		} else {
				cell.setText(null);
		}
				
		int rowIndex = -1;
		if (cell.getTableRow() != null)
			rowIndex = cell.getTableRow().getIndex();
	
		ObservableList<? extends Position3View> items = cell.tableViewProperty().get().getItems();
		if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
			Position3View lv = items.get(rowIndex);
			TableRow<?> currentRow = cell.getTableRow();
			if (currentRow != null) {
				// All level classes are cleared before one is added, so a row reused for another
				// level never keeps two.
				currentRow.getStyleClass().remove("level1");
				currentRow.getStyleClass().remove("level2");
				currentRow.getStyleClass().remove("level3");
				currentRow.getStyleClass().remove("level4");
				currentRow.getStyleClass().remove("level5");
				currentRow.getStyleClass().remove("levelX");
				// Leaf rows get no level class; levels above 5 or below 1 share levelX.
				if (!lv.isLeaf())
					switch (lv.getLevel()) {
						case 1 -> currentRow.getStyleClass().add("level1");
						case 2 -> currentRow.getStyleClass().add("level2");
						case 3 -> currentRow.getStyleClass().add("level3");
						case 4 -> currentRow.getStyleClass().add("level4");
						case 5 -> currentRow.getStyleClass().add("level5");
						default -> currentRow.getStyleClass().add("levelX");
					}
				
				if (reactOnShowing) {
					if (lv.isLeaf())
						cell.setText("  ");
					else if (lv.isShowingChildren())
						cell.setText("⏷");
					else
						cell.setText("⏵");
				} else
						cell.setText(null);
				cell.setStyle("");

				String sTransparency = "";
									
				String switchGraphicAndText = ""; 
				switchGraphicAndText = "; -fx-content-display: right"; // graphic on the right of the text
				
				
				final int marginLeft = 5;
				// The fourth -fx-padding value is the left inset and grows by 10 per level, e.g.
				// level 3 gives 5 + 10*2 = 25.
				int paddingRight = marginLeft + 10*(lv.getLevel()-1);
				
				cell.setStyle("-fx-padding: 0 0 0 " + paddingRight + sTransparency + switchGraphicAndText);
				Node icon = IconUtil.getIcon(lv.getLevel());
				if (icon != null)
					cell.setGraphic(icon);
				
				// A Weitervergabe id of 0 or more replaces the level icon, using the id plus one,
				// so id 0 asks for icon 1.
				if (lv instanceof Position3Weitervergabe) {
					Position3Weitervergabe lvWG = (Position3Weitervergabe) lv;
					if (lvWG.getWeitervergabeId() != null && lvWG.getWeitervergabeId() >= 0) {
						Node nw = IconUtil.getIconWeitervergabe(lvWG.getWeitervergabeId() + 1);
						if (nw != null)
							cell.setGraphic(nw);
					}
				}
			} 	
		}
	}

	public static void updateTooltip(TableCell<?,String> cell) {
		if (cell != null) {
			String item = cell.getText();
			// A tooltip is set only while the text is non-empty and actually truncated; otherwise
			// any earlier tooltip is removed.
			if (item != null && !item.isEmpty() && cell.isTextTruncated()) {
				Tooltip tooltip = new Tooltip(item);
				tooltip.setMaxWidth(350);
				tooltip.setWrapText(true);
				cell.setTooltip(tooltip);
			} else
				cell.setTooltip(null);
		}
	}
	
	public static void informAboutPossibleError(TableCell<? extends Masse3, String> cell) {
		if (cell != null) {
			// The class is removed on every call so a reused cell does not keep the warning from a
			// previous item.
			cell.getStyleClass().remove("warningCell");
			
			if (cell.getTableRow() != null) {
				int row = cell.getTableRow().getIndex();
				ObservableList<? extends Masse3> obsLVAs = cell.getTableView().getItems();
				if (obsLVAs != null && indexExists(obsLVAs, row)) {
					Masse3 lva = cell.getTableView().getItems().get(row);
					if (lva != null) {
						if (lva.isaInvalid())
							cell.getStyleClass().add("warningCell");
					}
				}	
			}
		}
	}

	/**
	 * Subtotal and mass-reference are checked separately, so one cell can carry both classes.
	 */
	public static void informAbout(TableCell<? extends Masse3, String> cell) {
		if (cell != null) {
			cell.getStyleClass().remove("zwischensummeCell");
			cell.getStyleClass().remove("massenReferenzCell");
			
			if (cell.getTableRow() != null) {
				int row = cell.getTableRow().getIndex();
				ObservableList<? extends Masse3> obsLVAs = cell.getTableView().getItems();
				if (obsLVAs != null && indexExists(obsLVAs, row)) {
					Masse3 lva = (Masse3) cell.getTableView().getItems().get(row);
					if (lva != null) {
						if (lva.isZwischensumme())
							cell.getStyleClass().add("zwischensummeCell");
						if (lva.isMassenReferenz())
							cell.getStyleClass().add("massenReferenzCell");
					}
				}
			}
		}
	}

	/**
	 * True only for indexes from 0 to size minus one; a row index of -1 for an empty row gives
	 * false.
	 */
	public static boolean indexExists(final List<?> list, final int index) {
	    return index >= 0 && index < list.size();
	}
}
