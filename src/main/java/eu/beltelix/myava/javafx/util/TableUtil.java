/*
 * Static helpers for JavaFX tables: selecting and scrolling to rows, saving and restoring column
 * width, visibility and order in a Properties object, sizing columns to their content or to the
 * spare table width, and adding header tooltips. Selection and scrolling run on the FX application
 * thread, directly when already on it and through Platform.runLater otherwise. Column settings are
 * keyed by a caller prefix, a constant tag and the upper-cased column text, so
 * listenTableWidthVisibilityPosition writes the same keys that restoreTableWidthVisibilityPosition
 * reads, and columns whose upper-cased text is equal share one key.
 */
package eu.beltelix.myava.javafx.util;

import eu.beltelix.myava.Logging;

import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.skin.TableViewSkin;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.text.Text;

public class TableUtil {
	private static final Logger LOGGER = Logger.getLogger(TableUtil.class.getName());
	
    /**
     * Key segments placed between the caller prefix and the upper-cased column text, e.g. prefix
     * "MAIN_" and column "Name" give MAIN_COLUMN_WIDTH_NAME.
     */
    private static final String COLUMN_WIDTH_ = "COLUMN_WIDTH_";
    private static final String COLUMN_VISIBILITY_ = "COLUMN_VISIBILITY_";
    private static final String COLUMN_POSITION_ = "COLUMN_POSITION_";
    
	static {
		try {
			// The file handler is added only when Logging provides one, and a SecurityException is
			// swallowed so that loading this class does not fail.
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}
    
	public enum Direction {
		BEFORE, NEUTRAL, AFTER
	}
	
	/**
	 * Scroll to and select a row in a table
	 * @param table
	 * @param newIndex
	 */
	public static void scrollToAndSelect(TableView<?> table, int newIndex) {
		if (table!=null && newIndex>=0) {
			// Always deferred through runLater, even on the FX thread; a null table or a negative
			// index does nothing, and afterwards only that row is selected.
			Platform.runLater(()->{
				table.getSelectionModel().clearAndSelect(newIndex);
				scrollTo(table, newIndex);
			});
		}
	}

	/**
	 * 
	 * @param table
	 * @param indices
	 * @param direction shifts the selected rows and the scroll target by one row
	 * before or after the passed indices.
	 */
	public static void scrollToAndSelect(TableView<?> table, List<Integer> indices, Direction direction) {
		if (Platform.isFxApplicationThread()) {
			_scrollToAndSelect(table,indices, direction);
		}
		else {
			Platform.runLater(()->{
				_scrollToAndSelect(table,indices, direction);
			});
		}
	}
	
	private static void _scrollToAndSelect(TableView<?> table, List<Integer> indices, Direction direction) {
		if (table==null || indices==null || indices.isEmpty())
			return;
		
		// Clearing first makes the selection exactly the shifted indices rather than adding them
		// to an earlier selection.
		table.getSelectionModel().clearSelection();
		
		for (Integer index : indices) {
			if (direction == Direction.BEFORE) {
				index = index - 1;
			}
			else if (direction == Direction.AFTER) {
				index = index + 1;
			}

			// Example with BEFORE: indices [0, 3] become -1 and 2; -1 is skipped, so only row 2 is
			// selected.
			if (index >= 0) {
				table.getSelectionModel().select(index.intValue());
			}
		}	
			

		// The scroll target is the first list entry for BEFORE and NEUTRAL and the last for AFTER,
		// e.g. AFTER with [4, 7] scrolls to 8; a BEFORE target of -1 is ignored by _scrollTo.
		if (direction == Direction.BEFORE) {
			scrollTo(table, indices.getFirst() - 1);
		}
		else if (direction == Direction.AFTER) {
			scrollTo(table, indices.getLast() + 1);
		}
		else {
			scrollTo(table, indices.getFirst());
		}
	}
	
	public static void scrollTo(TableView<?> table, int index) {
		if (Platform.isFxApplicationThread()) {
			_scrollTo(table, index);
		}
		else {
			Platform.runLater(()->{
				_scrollTo(table, index);
			});
		}
	}
	
	/**
	 * Scrolls the passed TableView to the element index passed, unless that row
	 * is already visible.
	 * @param table
	 * @param index
	 */	
	private static void _scrollTo(TableView<?> table, int index) {
		if (table != null && index>=0) {
			boolean scrollCheckSuccesful = false;
			@SuppressWarnings("unchecked")
			TableViewSkin<?> tableSkin = (TableViewSkin<?>)table.getSkin();
			if (tableSkin!=null) {
				// Expects the skin's second child to be the VirtualFlow that lays out the rows;
				// its first and last visible cells give the visible index range.
				VirtualFlow<?> virtualFlow = (VirtualFlow<?>) tableSkin.getChildren().get(1);
				if (virtualFlow!=null && virtualFlow.getFirstVisibleCell() != null && virtualFlow.getLastVisibleCell() != null) {
					int first = virtualFlow.getFirstVisibleCell().getIndex();
					int last = virtualFlow.getLastVisibleCell().getIndex();
					scrollCheckSuccesful = true;
					
					LOGGER.info("scrollTo: "+index+" ("+first+" <--> "+last+")");
					// Example: with rows 10 to 25 visible, index 18 leaves the view unchanged
					// while index 30 scrolls.
					if (first > index || last < index)
					{
						LOGGER.info("--> scrollTo: "+index);
						table.scrollTo(index);
					}
				}
			}
			
			// Taken when the table has no skin or no visible cells yet, e.g. before it is first
			// shown.
			if (scrollCheckSuccesful==false) { //fallback if no information is available
				table.scrollTo(index);
			}
		}
	}
    
    public static void setColumnVisibility(TableColumn<?,?> column, boolean newVisibility,
    		Properties props, String pfx) {
    	// A null Properties turns saving off; otherwise the new visibility is stored as "true" or
    	// "false".
    	if (props==null) {
    		return;
    	}
        String columnLabel = column.getText().toUpperCase();
        props.setProperty(pfx+COLUMN_VISIBILITY_+columnLabel, String.valueOf(newVisibility));
    }
    
    public static void listenTableWidthVisibilityPosition(TableView<?> tbl, Properties props, String pfx) {
        // Width and visibility listeners go only on the columns present at this call; columns
        // added later get none.
        for (TableColumn<?,?> column: tbl.getColumns())
        {
            column.widthProperty().addListener((observable,oldWidth,newWidth)->{
                //update properties
                String columnLabel = column.getText().toUpperCase();
                // Each width change overwrites the entry with the new width as text, e.g. "120.0".
                props.setProperty(pfx+COLUMN_WIDTH_+columnLabel, String.valueOf(newWidth));
            });
            
            column.visibleProperty().addListener((observable,oldVisibility,newVisibility)->{
            	setColumnVisibility(column, newVisibility, props, pfx);
            });

        }
        
        //update position
        tbl.getColumns().addListener((ListChangeListener.Change<? extends TableColumn<?,?>> c)-> {
        	// Every change to the column list, a reorder included, rewrites the index of every
        	// column in the list, not only of the moved ones.
        	while (c.next()) {
        		ObservableList<? extends TableColumn<?,?>> updatedList = c.getList();
        		for (int i=0; i<updatedList.size(); i++) {
        			TableColumn<?,?> tc = updatedList.get(i);
        			String columnLabel = tc.getText().toUpperCase();
        			props.setProperty(pfx+COLUMN_POSITION_+ columnLabel, String.valueOf(i));
        		}
        	}
        });
        
    }
    
    public static void restoreTableWidthVisibilityPosition(TableView<?> tbl, Properties props, String pfx) {
    	if (props == null)
    		return;
    	
        // copy list
    	List<TableColumn<?,?>> columns = List.copyOf(tbl.getColumns());  	
    	
        for (TableColumn<?,?> column: columns)
        {
            //restore width
            String label = pfx+COLUMN_WIDTH_;
            String property = props.getProperty(label + column.getText().toUpperCase());
            if (property!=null)
            {
                try {
					// A width that does not parse is ignored and the column keeps its current
					// width.
					double width = Double.parseDouble(property);
					column.setPrefWidth(width);
				} catch (NumberFormatException e) {
				}
            }
                      
            //restore visibility
            label = pfx+COLUMN_VISIBILITY_;
            property = props.getProperty(label + column.getText().toUpperCase());
            if (property!=null)
            {
              	try {
					// parseBoolean yields true only for "true" in any case, so any other stored
					// text hides the column.
					boolean visibility = Boolean.parseBoolean(property);
					column.setVisible(visibility);
				} catch (Exception e) {
				}
            }

        }
        
        //restore position
      	tbl.getColumns().sort((tc1,tc2)->{
    		// Both default to -1, so a column without a stored position sorts before one
    		// with a stored position of 0. Columns without a stored position keep their
    		// relative order.
    		int index1 = -1;
    		int index2 = -1;
    		
            String label = pfx+COLUMN_POSITION_;
            String property = props.getProperty(label + tc1.getText().toUpperCase());
            if (property!=null)
            {
              	try {
					index1 = Integer.parseInt(property);
				} catch (NumberFormatException e) {
				}
            }
            
            label = pfx+COLUMN_POSITION_;
            property = props.getProperty(label + tc2.getText().toUpperCase());
            if (property!=null)
            {
              	try {
					index2 = Integer.parseInt(property);
				} catch (NumberFormatException e) {
				}
            }
      
            // Example: stored NAME=1 and DATE=0 with no entry for ID order the columns ID, DATE,
            // NAME.
            return Integer.compare(index1, index2);
    		
    	});
       	
    }
    
    static int getVisibleColumnsCount(List<? extends TableColumn<?, ?>> columns) {
        int cntVisibleColumns = 0;
        for (TableColumn<?,?> tc : columns) {
            if (tc.isVisible())
            	cntVisibleColumns++;
        }
        
        return cntVisibleColumns;
    }

    /**
     * Adds the current rendered widths of visible columns only; hidden columns count as zero.
     */
    static double getColumnsWidth(List<? extends TableColumn<?,?>> columns) {
        double columnsWidth = 0;
        for (TableColumn<?,?> tc : columns) {
            if (tc.isVisible()) {
            	columnsWidth += tc.widthProperty().doubleValue();
            }
        }
        
        return columnsWidth;
    }
    
    static double getColumnsSpaceWidthChange(TableView<?> tbv, Number newTablewWidthValue) {
    	if (tbv != null && newTablewWidthValue != null)
    	{
            final int cntVisibleColumns = getVisibleColumnsCount(tbv.getColumns());
		    final double columnsWidth = getColumnsWidth(tbv.getColumns());
		    // Reserves 10 units plus 2 per visible column, e.g. a 600-wide table with 3 visible
		    // columns totalling 450 gives 600 - 16 - 450 = 134; a negative result means the
		    // columns are wider than the room left.
		    double rightSpace = 10.0;
		    rightSpace = rightSpace + (cntVisibleColumns * 2);
		    return newTablewWidthValue.doubleValue() - rightSpace - columnsWidth;
    	}
    	
    	// Returns 0 for a null table or width, so adjustColumnsToGrow then adds nothing to the
    	// current widths.
    	return 0.0;
    }
    
    public static void autoResizeColumns(TableView<?> table) {
        table.getColumns().forEach((column) -> {
           autoResizeColumns(table, column);
        });        
    }
    
    public static void autoResizeColumns(TableView<?> table, TableColumn<?,?> column)
    {
        //Minimal width = columnheader
        Text t = new Text(column.getText());
        // Starts from the width of the header text, measured in a new Text node's default font, so
        // the column is not narrower than its title.
        double max = t.getLayoutBounds().getWidth();
        // Measures every item's cell value through toString, so the cost grows with the number of
        // rows.
        for (int i = 0; i < table.getItems().size(); i++) 
        {
            //cell must not be empty
            if (column.getCellData(i) != null) 
            {
                t = new Text(column.getCellData(i).toString());
                double calcwidth = t.getLayoutBounds().getWidth();
                //remember new max-width
                if (calcwidth > max) {
                    max = calcwidth;
                }
            }
        }
        //set the new max-widht with some extra space
        column.setPrefWidth(max + 10.0d);
    }
    
    public static void adjustColumnsToGrow(TableView<?> tbv, Number newTablewWidthValue, 
    		double minWidth, 
    		TableColumn<?,?> col1, TableColumn<?,?> col2) {
    	double spaceChange = getColumnsSpaceWidthChange(tbv, newTablewWidthValue);
    	
    	TableColumn<?,?> colToGrow = null;
    	int cols = 0;
    	// colToGrow ends as the last visible one of the two and is read only when exactly one is
    	// visible.
    	if (col1 != null && col1.isVisible()) {
    		colToGrow = col1;
    		cols++;
    	}
    	if (col2 != null && col2.isVisible()) {
    		colToGrow = col2;
    		cols++;
    	}
    	
        if (cols == 2) {       	
        	// Both visible: col1's width plus half the spare space becomes the width of both, e.g.
        	// col1 at 100 with 40 spare sets each to 120.
        	double spaceChange2 = spaceChange/2.0;
            double newWidth = col1.widthProperty().doubleValue() + spaceChange2;
            if (newWidth < minWidth)
            	newWidth = minWidth;
            col1.setPrefWidth(newWidth);
            col2.setPrefWidth(newWidth);
        }
        else if (cols == 1) {
            // One visible: it takes all the spare space, clamped to minWidth, e.g. 80 with -50
            // spare and minWidth 50 gives 50; the result goes to both non-null columns, the hidden
            // one included.
            double newWidth = colToGrow.widthProperty().doubleValue() + spaceChange;
            if (newWidth < minWidth)
            	newWidth = minWidth;
            if (col1 != null)
            	col1.setPrefWidth(newWidth);
            if (col2 != null)
            	col2.setPrefWidth(newWidth);
        }
    }
    
    public static void updateHeaderToolTip(TableView<?> tbv) {
    	Task<Void> task = new Task<>() {
            @Override
            protected Void call() throws Exception {
                // Waits 100 ms on a daemon thread, then does the header lookups on the FX thread;
                // a header that does not exist yet is skipped by the lookup check below.
                Thread.sleep(100);
                Platform.runLater(() -> {
            		if (tbv != null) {
             			for (TableColumn<?,?> ttc: tbv.getColumns()) {
            				updateHeaderToolTip(ttc);
                		}
             		}
         
                });
                return null;
            }
        };
        Thread th = new Thread(task);
        th.setDaemon(true);
        th.start();
    }
    
    private static void updateHeaderToolTip(TableColumn<?,?> ttc) {
		TableView<?> tbv = ttc.getTableView();
		if (tbv != null) {
	        // Finds the header node by a CSS id lookup built from the column's id.
	        Node header = tbv.lookup("#"+ttc.getId());
	        if (header!=null) {
	            Label label = (Label)header.lookup(".label");
				// An existing tooltip is left as it is, so repeated calls do not replace it; blank
				// column text gets no tooltip.
				if (label.getTooltip()==null) {
					LOGGER.fine("Create tooltip for column: "+ttc.getText());
					if (ttc.getText()!=null && !ttc.getText().trim().isEmpty()) {
						Tooltip tooltip = new Tooltip();
						// Bound in both directions to the column text, so renaming the column
						// changes the tooltip text.
						tooltip.textProperty().bindBidirectional(ttc.textProperty());
						tooltip.setWrapText(true);
						tooltip.setMaxWidth(200d);
						label.setTooltip(tooltip);
						// Lets the label grow to whatever size its header gives it.
						label.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
					}
				}
			}
	
		}    	
    }

}
