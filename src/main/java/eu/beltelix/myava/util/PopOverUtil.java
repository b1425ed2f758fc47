/*
 * Builds a hover popup for a table cell that lists a position's identifier, German and Italian
 * descriptions and prices, each with a button that copies that value to the system clipboard.
 * initPopOverCopy wires each cell to its own PopOver and a two-second delay; when the delay runs
 * out, updateCopyGridPane refills the cell's grid for the row's item, adding one row per value
 * through addCopyLine. Cells passed the same AtomicReference share it, so opening one cell's popup
 * hides the one that was open before.
 */
package eu.beltelix.myava.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Leistung3Analyse;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Leistung3Neupreis;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.resource.LanguageResourceBundle;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import javafx.animation.Animation;
import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

import org.controlsfx.control.PopOver;

public class PopOverUtil {

	private final static Logger LOGGER = Logger.getLogger(PopOverUtil.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
			// ignore
		}
	}
	
	/**
	 * The AtomicReference holds whichever PopOver is open and must be the same instance for every
	 * cell that should show at most one popup at a time; popOver, gridPane and the delay are
	 * created once per call and reused on every hover of this cell.
	 */
	public static void initPopOverCopy(TableCell<? extends PositionAbstract3, String> cell, AtomicReference<PopOver> currentCopyPopOver) {
		PopOver popOver = new PopOver(null);
		popOver.setAutoHide(true);
		popOver.setAutoFix(true);
	    popOver.setHideOnEscape(true);
	    popOver.setDetachable(false);
	    
		Animation delayShowingCopyPopOver = new PauseTransition(Duration.seconds(2));
		GridPane gridPane = new GridPane();
		
		// Entering restarts the delay from zero, so the popup appears only after two seconds of
		// unbroken hovering; leaving before then stops it.
		cell.addEventHandler(MouseEvent.MOUSE_ENTERED, e -> {
			if (currentCopyPopOver.get() != null && currentCopyPopOver.get() != popOver)
				currentCopyPopOver.get().hide();
			delayShowingCopyPopOver.playFromStart();
		});
		
		cell.addEventHandler(MouseEvent.MOUSE_EXITED, e -> {
			delayShowingCopyPopOver.stop();
		});
		
		// The row item is looked up again when the delay ends, not when the cell was wired,
		// because table cells are reused for different rows while scrolling.
		delayShowingCopyPopOver.setOnFinished(e -> {
			if (currentCopyPopOver.get() != null && currentCopyPopOver.get() != popOver)
				currentCopyPopOver.get().hide();
			currentCopyPopOver.set(popOver);
			popOver.setContentNode(null);
			PositionAbstract3 lva = null;
			if (cell.getTableRow() != null && cell.getTableView() != null) {
				int row = cell.getTableRow().getIndex();
				ObservableList<? extends PositionAbstract3> obsLVAs = cell.getTableView().getItems();
				if (obsLVAs != null && indexExists(obsLVAs, row)) {
					lva = (PositionAbstract3) cell.getTableView().getItems().get(row);
					updateCopyGridPane(gridPane, lva);
					popOver.setContentNode(gridPane);
				}
			}
			// The content is still set for an item with a null or blank id, but the popup is then
			// not shown.
			if (lva != null && lva.getId() != null && !lva.getId().trim().isEmpty())
				popOver.show(cell);
		});
		
		// Leaving the grid, not the cell, closes the popup, so the pointer can move from the cell
		// onto the copy buttons.
		gridPane.setOnMouseExited(e -> {
			popOver.hide();
			delayShowingCopyPopOver.stop();
		});
	}
	
	private static boolean indexExists(final List<?> list, final int index) {
	    return index >= 0 && index < list.size();
	}
	
	/**
	 * The label shows the prefix plus the text with line breaks turned into " ↵ ", but the button
	 * copies only the raw text, so for example "├ " or "€ " never reaches the clipboard.
	 */
	private static void addCopyLine(GridPane gridPane, int line, String text, String pfxNotCopying) {
		if (gridPane != null) {
			String textLabel = pfxNotCopying == null ? text : pfxNotCopying + text;
			textLabel = StringUtil.replaceAnyLineBreak(textLabel, " ↵ ");
			Label label = new Label(textLabel);
			// The listener runs only when truncation changes; it then sets a wrapping tooltip with
			// the full text, or clears it when the text is blank.
			label.textTruncatedProperty().addListener((observable, oldValue, newValue) -> {
				if (text != null && !text.trim().isEmpty()) {
					Tooltip tooltip = new Tooltip(text);
					tooltip.setMaxWidth(350);
					tooltip.setWrapText(true);
					label.setTooltip(tooltip);
				} else
					label.setTooltip(null);
			});
			label.setMaxWidth(250);
			label.setWrapText(false);
			gridPane.add(label, 0, line++);
			Button bDescriptionShortDe = new Button();
			gridPane.add(bDescriptionShortDe, 1, line-1);
			bDescriptionShortDe.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.COPY));
			// The tooltip text is Italian only when the locale is exactly Locale.ITALY; any other
			// locale gets the German label.
			bDescriptionShortDe.setTooltip(new Tooltip(LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Copia"
					: "Kopieren"));
			bDescriptionShortDe.setOnAction(e -> {
				Clipboard clipboard = Clipboard.getSystemClipboard();
		        ClipboardContent content = new ClipboardContent();
		        content.putString(text);
		        clipboard.setContent(content);
			});
		}
	}

	private static void updateCopyGridPane(GridPane gridPane, PositionAbstract3 lva) {
		if (gridPane != null) {
			gridPane.setPadding(new Insets(10, 10, 10, 10));
			gridPane.setVgap(5);
			gridPane.setHgap(5);
			gridPane.setStyle("-fx-background: rgba(255,255,255, 0.1); -fx-font-weight: normal;");
			// Old rows are cleared first because the same grid is refilled each time the popup
			// opens.
			gridPane.getChildren().clear();
			
			// Rows are numbered only for values present, e.g. id, German short text and a price
			// give rows 0, 1 and 2, and the focus pane goes to row 3.
			int line = 0;
			addCopyLine(gridPane, line++, lva.getIdComposed(), null);
			if (lva.getDescriptionShortDe() != null && !lva.getDescriptionShortDe().trim().isEmpty())
				addCopyLine(gridPane, line++, lva.getDescriptionShortDe(), null);
			if (lva.getDescriptionLongDe() != null && !lva.getDescriptionLongDe().trim().isEmpty())
				addCopyLine(gridPane, line++, lva.getDescriptionLongDe(), "├ ");
			if (lva.getDescriptionShortIt() != null && !lva.getDescriptionShortIt().trim().isEmpty())
				addCopyLine(gridPane, line++, lva.getDescriptionShortIt(), null);
			if (lva.getDescriptionLongIt() != null && !lva.getDescriptionLongIt().trim().isEmpty())
				addCopyLine(gridPane, line++, lva.getDescriptionLongIt(), "├ ");
			
			// The unit price including delta is shown for every type except
			// Leistung3AngebotVariante.
			BigDecimal epInclDelta = PositionUtil.getEinheitspreisIncludingDelta(lva.p);
			if (epInclDelta != null) {
				if (!(lva instanceof Leistung3AngebotVariante))
					addCopyLine(gridPane, line++, NumberToFormat.format2(epInclDelta), "€ ");
			}
			
			if (lva instanceof Leistung3Analyse lvaAnalyse) {
				Angebot a = null;
				lvaAnalyse.betragAngebotProperty(a);
			}
			
			if (lva instanceof Leistung3Angebot lvaAngebot) {
				BigDecimal bdAngebot = lvaAngebot.getEinheitspreisAngebot();
				if (bdAngebot != null)
					addCopyLine(gridPane, line++, NumberToFormat.format2(bdAngebot), "€ ");
			}
			
			if (lva instanceof Leistung3Neupreis neupreis) {
			} 
			
			if (lva instanceof Leistung3AngebotVariante variante) {
			}
			
			// Focus is requested through runLater, so it runs after the current event has been
			// handled; the empty pane then holds focus instead of a copy button.
			Pane pFocus = new Pane();
			gridPane.add(pFocus, 0, line);
			Platform.runLater(pFocus::requestFocus);	
		}
	}
	
}
