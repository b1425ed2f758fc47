/*
 * Extends the Leistung3 tree node with a locked flag and a link to its matching Massbuch position.
 * The constructor finds that position in the project's Abrechnung, using the node's composite id,
 * neupreis flag, type, work category and groups. The node is locked if any of the position's
 * MasseVariante or MasseBaufortschritt entries has a value set, as judged by
 * MassenUtil.isAllUnset. Listeners then copy later edits of those key fields into the Massbuch
 * position, but only while the node is a leaf. A lock also spreads to every ancestor.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;

public class Leistung3Neupreis extends Leistung3 {

	private final static Logger LOGGER = Logger.getLogger(Leistung3Neupreis.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	/**
	 * Nothing in this class sets the flag back to false once it is true.
	 */
	private final BooleanProperty locked;
	/**
	 * Null when there is no LeistungPosition or no matching Massbuch position; every listener
	 * checks for this.
	 */
	private final MassbuchPosition mbp;

	public boolean isLocked() {
		return locked.get();
	}

	public BooleanProperty lockedProperty() {
		return locked;
	}

	public Leistung3Neupreis(Leistung3Neupreis parent, LeistungPosition l, ProjectCache projectCache) {
		super(parent, l, projectCache);
		boolean tempLocked = false;
		if (l != null) {

			Project.Abrechnung abrechnung = projectCache.getAbrechnung();
			// The lookup uses getters after super(), so it sees the values Leistung3 has already
			// set up.
			mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), getIdComposed(), getNeupreis(), getTyp(),
					getArbeitskategorie(), this.l.getGruppe());

			if (mbp != null) {
				if (!mbp.getMasseVariante().isEmpty()) {
					for (MasseVariante mv : mbp.getMasseVariante()) {
						boolean allUnset = MassenUtil.isAllUnset(mv);
						if (!allUnset) {
							// One set entry is enough to lock; later entries cannot undo it.
							tempLocked = true;
						}
					}
				}

				if (!mbp.getMasseBaufortschritt().isEmpty()) {
					for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
						boolean allUnset = MassenUtil.isAllUnset(mbf);
						if (!allUnset) {
							tempLocked = true;
						}
					}
				}
			}

			// keep mbp synchronized
			idComposed.addListener((ChangeListener<? super String>) (observable, oldValue, newValue) -> {
				// isLeaf is checked when the event fires, so a node that later gains children
				// stops forwarding.
				if (isLeaf() && mbp != null) {
					mbp.setLeistungId(newValue);
				}
			});
			getBooleanPropertyNeupreis().addListener(
					(ChangeListener<? super Boolean>) (observable, oldValue, newValue) -> {
						if (isLeaf() && mbp != null) {
							mbp.setNeupreis(newValue);
						}
					});
			typ.addListener((ChangeListener<? super LeistungTyp>) (observable, oldValue, newValue) -> {
				if (isLeaf() && mbp != null) {
					mbp.setTyp(newValue);
				}
			});
			arbeitskategorie.addListener((ChangeListener<? super String>) (observable, oldValue, newValue) -> {
				if (isLeaf() && mbp != null) {
					mbp.setArbeitskategorie(newValue);
				}
			});
			// Only group keys present at construction are watched; keys added later get no
			// listener.
			for (String k : gruppenMap.keySet()) {
				StringProperty sp = gruppenMap.get(k);
				if (sp != null) {
					sp.addListener((ChangeListener<? super String>) (observable, oldValue, newValue) -> {
						if (isLeaf() && mbp != null) {
							// The whole group list is rebuilt from deep copies, so mbp never
							// shares PositionGruppe objects with the LeistungPosition.
							mbp.getGruppe().clear();
							for (PositionGruppe pg : this.l.getGruppe()) {
								mbp.getGruppe().add(ProjectSerDes.deepCopyJAXB(pg));
							}
						}
					});
				}
			}
		} else {
			mbp = null;
		}
		// Created only after the mbp branch, because tempLocked is computed there.
		locked = new SimpleBooleanProperty(tempLocked);

		// update parent; a parent locked later by another child passes the lock on upwards
		if (parent != null) {
			// The listener fires only on changes, so an initial true is passed on separately
			// below. A grandchild locking its parent fires the parent's own listener, which locks
			// the grandparent.
			locked.addListener((observable, oldValue, newValue) -> {
				if (newValue) {
					parent.lockedProperty().set(true);
				}
			});
		}
		if (tempLocked && parent != null) {
			parent.lockedProperty().set(true);
		}
	}
}
