/*
 * A tree node for guide-price positions wrapping a RichtpreisPosition. A node is a leaf when its
 * position has no sub-prices. Positions that have children are sanitized when the node is built.
 * updateBetrag recomputes the unit price with PositionUtil, stores it in both the model and the
 * property, and refreshes the neupreis information. Such nodes are always editable.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.PositionUtil;

import java.math.BigDecimal;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Richtpreis3 extends PositionAbstract3 implements Position3 {

	private final static Logger LOGGER = Logger.getLogger(Richtpreis3.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	// shortcut
	private ObservableList<Richtpreis3> subRichtpreise;

	public final RichtpreisPosition rp;

	@Override
	public void freeMemory() {
		super.freeMemory();
		if (subRichtpreise != null) {
			subRichtpreise = null;
		}
	}

	/**
	 * Only positions with children are passed to sanitizeNotLeaf; leaves are left untouched.
	 */
	void sanitizeRichtpreis() {
		if (rp != null && !rp.getRichtpreis().isEmpty()) {
			sanitizeNotLeaf(rp);
		}
	}

	public Richtpreis3(Richtpreis3 parent, RichtpreisPosition rp) {
		super(parent, rp);
		this.rp = rp;

		sanitizeRichtpreis();
		if (rp != null) {
			// Skipped for a null position, which has nothing to inspect.
			updateNeupreisInfo();
		}
	}

	@Override
	public boolean isEditableAlways() {
		return true;
	}

	@Override
	public void updateBetrag() {
		if (rp != null) {
			BigDecimal bdEP = PositionUtil.getEinheitspreis(rp);
			rp.setEinheitspreis(bdEP);
			einheitspreisProperty().setValue(bdEP);
			updateNeupreisInfo();
		}
	}

	public ObservableList<Richtpreis3> getSubRichtpreise() {
		// Created lazily; after freeMemory it comes back empty, and earlier contents are not
		// restored.
		if (subRichtpreise == null) {
			subRichtpreise = FXCollections.observableArrayList();
		}
		return subRichtpreise;
	}

	@Override
	public boolean isLeaf() {
		if (rp != null) {
			return rp.getRichtpreis().isEmpty();
		}
		// A node without a position counts as a non-leaf.
		return false;
	}
}
