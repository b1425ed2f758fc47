/*
 * A table cell that shows its item as plain text and, while editing, switches to a text field
 * whose keys commit the value and move the edit to neighbouring cells. The constructor wires all
 * behaviour. Item changes refresh the text through the converter. Enter and focus loss commit.
 * Escape cancels. Tab and Shift+Tab move the selection right and left, and Up and Down move it
 * between rows. When traversal is enabled, the edit in the target cell is started by
 * makeCellEditable. getNextVisibleColumn picks the target column from leaf columns filtered by
 * isTraversable. updateIndex records oldIndex so a focus-loss commit can name the row the cell
 * showed before its last reuse.
 */
package eu.beltelix.myava.javafx;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.util.TableUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.Event;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Pair;
import javafx.util.StringConverter;
import javafx.util.converter.DefaultStringConverter;

public class EditCell<S, T> extends TableCell<S,T> {
 
	private static final Logger LOGGER = Logger.getLogger(EditCell.class.getName());
	static {
		try {
			// The handler is attached only when one exists. A SecurityException is swallowed so
			// that loading the class cannot fail because of logging.
			if(Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		}
		catch (java.lang.SecurityException e) {
			// ignore;
		}
	}
	
	/**
	 * Indicator-value to set on a {@link TableColumn}'s <i>user data</i> in order to prevent furthet traversable behaviour on that column.
	 */
	public static final Object NOT_TRAVERSABLE = new Object();
	
    /**
     * One text field serves as the graphic for the cell's whole life; editing only toggles the
     * content display between text and this field.
     */
    final TextField textField = new TextField();
 
    /**
     * Used in both directions: item to text for display and editing, and text to item for every
     * commit.
     */
    final StringConverter<T> converter;
    
    final Callable<Void> callableOnRowEnd;
    
    /**
     * Index the cell held before the most recent updateIndex call; the focus-loss commit passes it
     * so the commit event targets that row.
     */
    int oldIndex;

    /**
     * Constructs a new EditCell with a DefaultStringConverter.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public EditCell() {
        // The raw cast lets a String converter stand in for any T, so this constructor only fits
        // columns whose items are Strings.
        this((StringConverter) new DefaultStringConverter());
    }
    
    /**
     * Constructs a new EditCell with a @param converter to use.
     */
    public EditCell(StringConverter<T> converter) {
        this(converter, false);
    }
    
    /**
     * Constructs a new EditCell with a @param converter to use.
     * 
     * @param traverseEditableCell if {@code true} then moving up and down by the cursor keys will initiate an edit action for text fields.
     * 
     * @see #NOT_TRAVERSABLE
     */
    public EditCell(StringConverter<T> converter, boolean traverseEditableCell) {
    	this(converter, traverseEditableCell, null);
    }
    
    /**
     * Constructs a new EditCell with a @param converter to use.
     * 
     * @param traverseEditableCell if {@code true} then moving up and down by the cursor keys will initiate an edit action for text fields.
     * @param callableOnRowEnd can be {@code null}. If not, then on reaching the last row by "move down", the callback is executed.
     * 
     * @see #NOT_TRAVERSABLE
     */
    public EditCell(StringConverter<T> converter, boolean traverseEditableCell, Callable<Void> callableOnRowEnd) {
        this.converter = converter;
        this.callableOnRowEnd = callableOnRowEnd;
 
        // A null item clears the text instead of being passed to the converter.
        itemProperty().addListener((obx, oldItem, newItem) -> {
            if (newItem == null) {
            	setText(null);
            } 
            else {
            	setText(converter.toString(newItem));
            }
        });
        setGraphic(textField);
        // The field stays the graphic but is hidden by TEXT_ONLY until startEdit switches to
        // GRAPHIC_ONLY.
        setContentDisplay(ContentDisplay.TEXT_ONLY);
        
        textField.setOnAction(evt -> {
       		commitEdit(this.converter.fromString(textField.getText()));
        });
        textField.focusedProperty().addListener((obs, wasFocused, isNowFocused) -> {
        	if(!isNowFocused) {
        		// Focus loss commits against oldIndex rather than the current index.
        		commitEdit(this.converter.fromString(textField.getText()), oldIndex);
        	}
        });
        textField.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
        	if (event.getCode() == KeyCode.ESCAPE) {
	       		// The field text is reset to the current item before cancelling, and the event is
	       		// consumed so the table does not also react to Escape.
	       		textField.setText(converter.toString(getItem()));
	            cancelEdit();
	            event.consume();
        	}
        	else if(!event.isShiftDown() && event.getCode() == KeyCode.TAB) {
                event.consume();
                getTableView().getSelectionModel().selectRightCell();
                if(traverseEditableCell) {
                	// If the search ran off the right edge, the edit wraps to the first
                	// traversable column of the next row. Otherwise it stays in this row. Example:
                	// with traversable leaves A, B, C and C being edited, the index goes to 3, is
                	// clamped to 2 with the edge flag set, and moveRowDown moves to A.
                	Pair<TableColumn<S,?>, Boolean> pairTcEnd = getNextVisibleColumn(true);
                	if(pairTcEnd.getValue() != null && pairTcEnd.getValue().booleanValue() == true) {
                		TableColumn<S,?> tc0 = getFirstTraversableColumn();
                		if(tc0 != null) {
	                		moveRowDown(tc0, event, traverseEditableCell);
                		}
                	}
                	else {
                		makeCellEditable(getTableRow().getIndex(), getTableView(), pairTcEnd.getKey());
                	}
            	}
            } 
        	else if(event.isShiftDown() && event.getCode() == KeyCode.TAB) {
                event.consume();
                getTableView().getSelectionModel().selectLeftCell();
                if(traverseEditableCell) {
                	// Mirror of the Tab case. Running off the left edge wraps to the last
                	// traversable column of the row above.
                	Pair<TableColumn<S,?>, Boolean> pairTcEnd = getNextVisibleColumn(false);
                	if(pairTcEnd.getValue() != null && pairTcEnd.getValue().booleanValue() == true) {
                		TableColumn<S,?> tcLast = getLastTraversableColumn();
                		if(tcLast != null) {
	                		moveRowUp(tcLast, event, traverseEditableCell);
                		}
                	}
                	else {
                		makeCellEditable(getTableRow().getIndex(), getTableView(), pairTcEnd.getKey());
                	}
            	}
            } 
        	else if (event.getCode() == KeyCode.UP) {
                // Up and Down keep the current column and only change the row.
                moveRowUp(getTableColumn(), event, traverseEditableCell);
            } 
        	else if (event.getCode() == KeyCode.DOWN) {
                moveRowDown(getTableColumn(), event, traverseEditableCell);
            }
        });
    }
 
    /** {@inheritDoc} */
    @Override public void startEdit() {
        // A non-editable cell ignores the request, so the text field is never shown.
        if (!editableProperty().get()) {
            return;
        }
        super.startEdit();
        textField.setText(converter.toString(getItem()));
        // The field is filled from the item before it is shown, so the edit starts from the
        // committed value.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        textField.requestFocus();
    }
 
    /** {@inheritDoc} */
    @Override public void cancelEdit() {
        super.cancelEdit();
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    /** {@inheritDoc} */
    @Override
    public void updateIndex(int i) {
    	// The old index must be read before super.updateIndex replaces it.
    	oldIndex = getIndex();
    	super.updateIndex(i);
    }
    
    /** {@inheritDoc} */
    @Override public void commitEdit(T item) {
    	commitEdit(item, null);
    }
    
    private void commitEdit(T item, Integer providedIndex) {
        // The explicit CellEditEvent is fired only when the cell is no longer editing, the item is
        // non-null and the item differs from the current one. TableCell.commitEdit returns without
        // firing when not editing, so this branch covers commits that arrive after editing ended.
        // super.commitEdit runs in every case.
        if (!this.isEditing() && item != null && !item.equals(getItem())) {

            final TableView<S> table = getTableView();
            if (table != null) {

                final TableColumn<S, T> column = getTableColumn();
                // A non-null, non-negative provided index wins; for example oldIndex 4 gives row
                // 4, while null or -1 falls back to getIndex().
                final int index = (providedIndex != null && providedIndex.intValue() >= 0) ? providedIndex.intValue() : getIndex();

                TableColumn.CellEditEvent<S, T> event = new TableColumn.CellEditEvent<>(table,
                        new TablePosition<>(table, index, column),
                        TableColumn.editCommitEvent(), item);

                // Fired on the column, so the column's edit-commit handler receives it.
                Event.fireEvent(column, event);
            }
        }
        super.commitEdit(item);
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    /**
     * A null column does nothing. Otherwise a daemon thread pauses 10 ms and then posts the edit
     * to the FX thread, so the edit starts only after the current key handler has returned.
     */
    void makeCellEditable(final int row, final TableView<S> tw, final TableColumn<S,?> tc) {
        if (tc == null) {
        	return;
        }
    	Task<Void> task = new Task<Void> () {
    		@Override
    		protected Void call() throws Exception {
    			Thread.sleep(10L);
    			Platform.runLater(() -> {
    				// Rows outside the item list are skipped. These include -1 after moving up
    				// from row 0, and size after moving down from the last row when no item was
    				// added.
    				if(row >= 0 && row < tw.getItems().size()) {
	    				LOGGER.info("Request edit row=" + row + " col=" + tc.getId());
			    		tw.edit(row, tc);
			    		tw.getSelectionModel().clearAndSelect(row, tc);
    				}
    			});
    			return null;
    		}
    	};
    	Thread th = new Thread(task);
    	th.setDaemon(true);
    	th.start();
    }
    
    /**
     * Only top-level columns are scanned, unlike getNextVisibleColumn, which flattens nested
     * columns.
     */
    private TableColumn<S,?> getFirstTraversableColumn() {
        for(TableColumn<S,?> tc : getTableView().getColumns()) {
            if(isTraversable(tc)) {
            	return tc;
            }
        }
        return null;
    }
    
    TableColumn<S,?> getLastTraversableColumn() {
        for(int i=getTableView().getColumns().size() - 1; i>=0; i--) {
        	TableColumn<S,?> tc = (TableColumn<S,?>)getTableView().getColumns().get(i);
            if(isTraversable(tc)) {
            	return tc;
            }
        }
        return null;
    }
    
    /**
     * The value is committed before the selection moves. Past the last row the callback runs
     * synchronously and any exception is only logged. Because makeCellEditable checks the row
     * count later on the FX thread, an item added by the callback can then be edited.
     */
    private void moveRowDown(TableColumn<S,?> tc, Event event, boolean traverseEditableCell) {
		commitEdit(converter.fromString(textField.getText()));
        event.consume();
        int row = getTableRow().getIndex() + 1;
        if(row >= getTableView().getItems().size()) {
        	if(callableOnRowEnd!=null) {
        		try {
        			callableOnRowEnd.call();
        		}
        		catch(Exception e) {
        			LOGGER.warning(e.getMessage());
        		}
        	}
        }
        getTableView().getSelectionModel().clearAndSelect(row, tc);
        if(traverseEditableCell) {
        	makeCellEditable(row, getTableView(), tc);
        }
        // The scroll target is computed from the current row, the same value as row.
        TableUtil.scrollTo(getTableView(), getTableRow().getIndex() + 1);
    }
    
    void moveRowUp(TableColumn<S,?> tc, Event event, boolean traverseEditableCell) {
		commitEdit(converter.fromString(textField.getText()));
        event.consume();
        // From row 0 this gives -1; makeCellEditable's bounds check then skips the edit.
        int row = getTableRow().getIndex() - 1;
        getTableView().getSelectionModel().clearAndSelect(row, tc);
        if(traverseEditableCell) {
        	makeCellEditable(row, getTableView(), tc);
        }
        TableUtil.scrollTo(getTableView(), getTableRow().getIndex() - 1);
    }

    
	/**
	 * Walks the flattened list of traversable leaf columns from the current column's position,
	 * skipping invisible ones. At either end it clamps to the edge and sets the flag. Example:
	 * with leaves A, B (hidden), C and A current, forward gives B (hidden) and then C, returning
	 * (C, false). From C forward the index is clamped back to C and the result is (C, true).
	 */
	Pair<TableColumn<S,?>, Boolean> getNextVisibleColumn(boolean forward) {
		List<TableColumn<S,?>> columns = new ArrayList<>();
		for (TableColumn<S,?> column : getTableView().getColumns()) {
			columns.addAll(getLeaves(column));
		}
		int nextIndex = columns.indexOf(getTableColumn());
		boolean reachedEdge = false;
		TableColumn<S,?> tc;
		do {
			if(forward) {
				nextIndex++;
				if (nextIndex > columns.size() - 1) {
					nextIndex = columns.size() - 1;
					reachedEdge = true;
				}
			}
			else {
				nextIndex --;
				if (nextIndex < 0) {
					nextIndex = 0;
					reachedEdge = true;
				}
			}
			tc = columns.get(nextIndex);
		} while (!tc.isVisible() && !reachedEdge);
		return new Pair<>(tc, Boolean.valueOf(reachedEdge));
	}
	
	/**
	 * Column groups contribute only their leaf columns, and only those that pass isTraversable.
	 */
	private List<TableColumn<S,?>> getLeaves(TableColumn<S,?> root) {
		List<TableColumn<S,?>> columns = new ArrayList<>();
		if (root.getColumns().isEmpty()) {
			if(isTraversable(root)) {
				columns.add(root);
			}
			return columns;
		} else {
			for (TableColumn<S,?> column : root.getColumns()) {
				columns.addAll(getLeaves(column));
			}
			return columns;
		}
	}
	
	private boolean isTraversable(TableColumn<S,?> tc) {
		if(tc != null) {
			// The user data is compared by identity with the NOT_TRAVERSABLE marker, so only that
			// exact object excludes a column.
			return tc.isEditable() && tc.getUserData() != NOT_TRAVERSABLE;
		}
		else {
			return false;
		}
	}
	
	/**
	 * String factories use the identity converter, so the text is committed unchanged.
	 */
	public static <S> EditCell<S, String> createStringEditCell() {
         return new EditCell<>(IDENTITY_CONVERTER);
     }
	
    public static <S> EditCell<S, String> createStringEditCell(boolean traverseEditableCell) {
        return new EditCell<>(IDENTITY_CONVERTER, traverseEditableCell);
   }
    
    public static <S> EditCell<S, String> createStringEditCell(boolean traverseEditableCell, Callable<Void> callableOnRowEnd) {
        return new EditCell<>(IDENTITY_CONVERTER, traverseEditableCell, callableOnRowEnd);
   }
    
    /**
     * Passes strings through both ways, so a null item stays null.
     */
    public static final StringConverter<String> IDENTITY_CONVERTER = new StringConverter<String>() {
        @Override public String toString(String object) {
            return object;
        }

        @Override public String fromString(String string) {
            return string;
        }
    };
}
