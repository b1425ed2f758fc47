/*
 * Pairs a Richtpreis3 position with the JavaFX TreeItem that displays it, and keeps its parent
 * typed as a Richtpreis3TreeItem. The parent given here is also passed to the Richtpreis3
 * constructor. recentlyAdded starts false on every new instance.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.RichtpreisPosition;

import java.util.logging.Logger;

import javafx.scene.control.TreeItem;

public class Richtpreis3TreeItem extends Richtpreis3 {
    private static final Logger LOGGER = Logger.getLogger(Richtpreis3TreeItem.class.getName());

    static {
	try {
	    if (Logging.LOGGER_FILE_HANDLER != null) {
		LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
	    }
	} catch (SecurityException ex) {
	}
    }

    public final Richtpreis3TreeItem parentTreeItem;

    public final TreeItem<String> treeItem;

    public boolean recentlyAdded = false;

    public Richtpreis3TreeItem(Richtpreis3TreeItem parent, RichtpreisPosition rp, TreeItem<String> treeItem) {
	super(parent, rp);
	this.parentTreeItem = parent;
	this.treeItem = treeItem;
    }

}
