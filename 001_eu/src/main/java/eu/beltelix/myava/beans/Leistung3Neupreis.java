/*
 * Wraps a LeistungPosition as a tree node that keeps its matching Massbuch position in step with
 * edits and tracks whether that position already holds quantities. The constructor looks up the
 * MassbuchPosition once through MassbuchUtil, using the project cache's Abrechnung. It then scans
 * the position's MasseVariante and MasseBaufortschritt entries to decide the initial lock.
 * Listeners on the inherited composed id, neupreis flag, type, work category and group properties
 * copy each change into that position, but only while the node is a leaf. A locked node forces its
 * parent locked, and the parent's own listener carries this further up the tree.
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

public class Leistung3Neupreis extends Leistung3
{

    private final static Logger LOGGER = Logger.getLogger(Leistung3Neupreis.class.getName());
    /**
     * Attaches the shared file handler only when one is configured; a SecurityException is
     * swallowed so that loading the class does not fail.
     */
    static
    {
        try
        {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e)
        {
        }
    }

    private final BooleanProperty locked;
    private final MassbuchPosition mbp;

    public Leistung3Neupreis(Leistung3Neupreis parent, LeistungPosition l, ProjectCache projectCache)
    {
        super(parent, l, projectCache);

        boolean tempLocked = false;

        if (l != null)
        {
            final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            // The lookup is keyed by composed id, neupreis, type, category and groups; if it
            // yields null, every listener below skips its write and the node starts unlocked.
            mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), getIdComposed(), getNeupreis(), getTyp(), getArbeitskategorie(), this.l.getGruppe());

            if (mbp != null)
            {
                if (!mbp.getMasseVariante().isEmpty())
                    for (final MasseVariante mv : mbp.getMasseVariante())
                    {
                        // A single entry with any value set is enough to lock the node; the loop
                        // does not break, but later entries can only set the flag, never clear it.
                        final boolean allUnset = MassenUtil.isAllUnset(mv);
                        if (!allUnset)
                            tempLocked = true;
                    }

                if (!mbp.getMasseBaufortschritt().isEmpty())
                    for (final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt())
                    {
                        final boolean allUnset = MassenUtil.isAllUnset(mbf);
                        if (!allUnset)
                            tempLocked = true;
                    }
            }

            // register listeners for updates in mbp
            idComposed.addListener((ChangeListener) (observable, oldValue, newValue) -> {
                if (isLeaf() && mbp != null)
                    mbp.setLeistungId((String) newValue);
            });

            neupreis.addListener((ChangeListener) (observable, oldValue, newValue) -> {
                if (isLeaf() && mbp != null)
                    mbp.setNeupreis((Boolean) newValue);
            });

            typ.addListener((ChangeListener) (observable, oldValue, newValue) -> {
                if (isLeaf() && mbp != null)
                    mbp.setTyp((LeistungTyp) newValue);
            });

            arbeitskategorie.addListener((ChangeListener) (observable, oldValue, newValue) -> {
                if (isLeaf() && mbp != null)
                    mbp.setArbeitskategorie((String) newValue);
            });

            for (final String k : gruppenMap.keySet())
            {
                final StringProperty sp = gruppenMap.get(k);
                // Null entries in gruppenMap get no listener.
                if (sp != null)
                    sp.addListener((ChangeListener) (observable, oldValue, newValue) -> {
                        if (isLeaf() && mbp != null)
                        {

                            // Any group change replaces the whole group list with deep copies, so
                            // the Massbuch position never shares PositionGruppe objects with the
                            // position.
                            mbp.getGruppe().clear();
                            for (final PositionGruppe pg : this.l.getGruppe())
                                mbp.getGruppe().add(ProjectSerDes.deepCopyJAXB(pg));
                        }
                    });
            }
        } else
            mbp = null;

        locked = new SimpleBooleanProperty(tempLocked);

        // propagate lock
        if (parent != null)
            locked.addListener((observable, oldValue, newValue) -> {
                if (newValue)
                    parent.lockedProperty().set(true);
            });
        // Needed because the listener above fires only on later changes, not for the value given
        // at construction.
        if (tempLocked && parent != null)
            parent.lockedProperty().set(true);
    }

    public boolean isLocked()
    {
        return locked.get();
    }

    public BooleanProperty lockedProperty()
    {
        return locked;
    }
}
