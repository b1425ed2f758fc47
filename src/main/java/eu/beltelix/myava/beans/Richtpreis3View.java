/*
 * Wraps one RichtpreisPosition as a read-only tree node for the view. The constructor copies the
 * German and Italian texts, the unit, the price, the new-price flag and the images out of the
 * position once, into final fields, so later changes to the position are not seen here. Nodes link
 * upward through parent and downward through subRichtpreise, which starts empty and is filled by
 * other code. The parent chain yields the composed id and the level, and setSelected walks it to
 * cascade selection. A null position gives an empty node at level 0 with every text null.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.PositionUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Richtpreis3View implements Position3View {

	private static final Logger LOGGER = Logger.getLogger(Richtpreis3View.class.getName());

	static {
		// Attaches the shared file handler only when one exists. A SecurityException from
		// addHandler is ignored, so logging setup cannot stop the class from loading.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			// ignore
		}
	}

	protected boolean showingChildren;

	protected final String id;

	protected final String idComposed;

	private final int level;

	private final String descriptionShortDe;
	private final String descriptionShortIt;
	private final String descriptionLongDe;
	private final String descriptionLongIt;

	private final String zusatzinfoDe;
	private final String zusatzinfoIt;

	private final String zusatzvermerkDe;
	private final String zusatzvermerkIt;

	private final String masseinheitDe;
	private final String masseinheitIt;

	private final BigDecimal einheitspreis;
	private final BigDecimal einheitspreisDelta;

	protected final boolean neupreis;
	private final String neupreisInfo;

	private final boolean bild;
	private final List<byte[]> bilder;

	/**
	 * These are the child nodes. The constructor leaves the list empty. setSelected reads it on
	 * the parent to decide whether a deselection travels further up.
	 */
	final ObservableList<Richtpreis3View> subRichtpreise = FXCollections.observableArrayList();

	public final Richtpreis3View parent;

	public final RichtpreisPosition rp;

	private final BooleanProperty selected;

	public Richtpreis3View(Richtpreis3View parent, RichtpreisPosition rp) {
		this.rp = rp;
		this.parent = parent;

		selected = new SimpleBooleanProperty();

		if (rp != null) {
			id = rp.getId();
			// For example, a parent with idComposed "01.02" and an id "A" give "01.02.A". Under a
			// parent with a null rp, whose idComposed is null, the child uses just its own id.
			idComposed = (parent != null && parent.getIdComposed() != null) ? parent.getIdComposed() + "." + rp.getId()
					: rp.getId();
			// A node without a parent is level 1. A child of the empty level-0 node also gets 0 +
			// 1 = 1.
			level = (parent == null) ? 1 : parent.getLevel() + 1;

			Position.Beschreibung bDe = PositionUtil.getBeschreibung(rp, "de");
			descriptionShortDe = bDe.getKurztext();
			descriptionLongDe = bDe.getLangtext();
			zusatzinfoDe = bDe.getZusatzinfo();
			zusatzvermerkDe = bDe.getZusatzvermerk();

			Position.Beschreibung bIt = PositionUtil.getBeschreibung(rp, "it");
			descriptionShortIt = bIt.getKurztext();
			descriptionLongIt = bIt.getLangtext();
			zusatzinfoIt = bIt.getZusatzinfo();
			zusatzvermerkIt = bIt.getZusatzvermerk();

			// isNeupreis returns a Boolean, and null counts as false.
			neupreis = (rp.isNeupreis() != null && rp.isNeupreis());
			neupreisInfo = PositionUtil.getNeupreisInfo(rp);

			masseinheitDe = MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "de");
			masseinheitIt = MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "it");

			einheitspreis = PositionUtil.getEinheitspreis(rp);

			einheitspreisDelta = rp.getEinheitspreisDelta();
			// The images are copied into a new list, so this view keeps its own list, but the byte
			// arrays inside it are the same objects.
			if (rp.getBild().isEmpty()) {
				bild = false;
				bilder = Collections.emptyList();
			} else {
				bild = true;
				bilder = new ArrayList<>();
				bilder.addAll(rp.getBild());
			}
		} else {
			id = null;
			idComposed = null;
			level = 0;

			descriptionShortDe = null;
			descriptionShortIt = null;
			descriptionLongDe = null;
			descriptionLongIt = null;

			zusatzinfoDe = null;
			zusatzinfoIt = null;

			zusatzvermerkDe = null;
			zusatzvermerkIt = null;

			masseinheitDe = null;
			masseinheitIt = null;

			einheitspreis = null;
			einheitspreisDelta = null;
			neupreis = false;
			neupreisInfo = null;

			bild = false;
			bilder = Collections.emptyList();
		}
	}

	public String getId() {
		return id;
	}

	@Override
	public String getIdComposed() {
		return idComposed;
	}

	@Override
	public int getLevel() {
		return level;
	}

	public String getLevelAsString() {
		return "" + level;
	}

	/**
	 * @return null oder eine Info
	 */
	public String getNeupreisInfo() {
		return neupreisInfo;
	}

	@Override
	public String getDescriptionShortIt() {
		return descriptionShortIt;
	}

	@Override
	public String getDescriptionShortDe() {
		return descriptionShortDe;
	}

	@Override
	public String getDescriptionLongIt() {
		return descriptionLongIt;
	}

	@Override
	public String getDescriptionLongDe() {
		return descriptionLongDe;
	}

	public String getZusatzinfoIt() {
		return zusatzinfoIt;
	}

	public String getZusatzinfoDe() {
		return zusatzinfoDe;
	}

	public String getMasseinheitIt() {
		return masseinheitIt;
	}

	public String getMasseinheitDe() {
		return masseinheitDe;
	}

	public BigDecimal getEinheitspreis() {
		return einheitspreis;
	}

	public BigDecimal getEinheitspreisDelta() {
		return einheitspreisDelta;
	}

	public ObservableList<Richtpreis3View> getSubRichtpreise() {
		return subRichtpreise;
	}

	public BooleanProperty selectedProperty() {
		return selected;
	}

	public boolean getSelected() {
		return selected.get();
	}

	public void setSelected(boolean b) {
		selected.set(b);

		// Every call is logged, including the recursive calls for ancestors.
		LOGGER.info("setSelected to " + b);

		// recursion: if set to true, also set the parents to true
		if (b == true) {
			// parent is already typed Richtpreis3View, so this test only checks that it is not
			// null.
			if (parent instanceof Richtpreis3View) {
				Richtpreis3View rp3 = (Richtpreis3View) parent;
				while (rp3.parent != null) {
					rp3.setSelected(true);
					rp3 = rp3.parent;
				}
			}
		} else {
			// if set to false: if all siblings are false, set also parent
			// to false
			if (parent instanceof Richtpreis3View) {
				Richtpreis3View rp3 = (Richtpreis3View) parent;
				List<Richtpreis3View> sub = rp3.getSubRichtpreise();
				// The siblings include this node, which was just set to false, so only another
				// selected sibling stops the cascade. Otherwise the parent is deselected and
				// repeats the same check one level higher.
				for (Richtpreis3View sib : sub) {
					if (sib.getSelected()) {
						return;
					}
				}
				rp3.setSelected(false);
			}
		}
	}

	@Override
	public boolean isLeaf() {
		// A node is a leaf when its position has no child Richtpreis entries. The empty node with
		// a null rp is never a leaf.
		if (rp != null) {
			return rp.getRichtpreis().isEmpty();
		}
		return false;
	}

	@Override
	public boolean isShowingChildren() {
		return showingChildren;
	}
}
