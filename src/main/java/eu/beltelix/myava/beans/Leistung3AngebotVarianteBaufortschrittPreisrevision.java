/*
 * Adds a price-revision layer to the offer/variant/progress tree: each node holds a revised unit
 * price, its difference to the offer unit price, and a revised amount. A leaf's amount is the
 * difference priced against its progress quantities by PositionUtil. Inner nodes, and the root
 * where l is null, sum their children instead. Editing a leaf's revised price writes it into the
 * attached PositionPreisrevision and recomputes the amount; setBetragPreisrevision pushes the
 * recalculation to the parent only when the rounded value actually changes. Children added to the
 * revision list are also added to the inherited progress and variant child lists.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.PositionPreisrevision;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class Leistung3AngebotVarianteBaufortschrittPreisrevision extends Leistung3AngebotVarianteBaufortschritt
{

    final SimpleObjectProperty<BigDecimal> einheitspreisPreisrevision;
    final SimpleObjectProperty<BigDecimal> einheitspreisPreisrevisionDiff;
    final SimpleObjectProperty<BigDecimal> betragPreisrevision;

    final ObservableList<Leistung3AngebotVarianteBaufortschrittPreisrevision> subLeistungenAngebotBaufortschrittPreisrevision = FXCollections.observableArrayList();

    final ObjectProperty<Leistung3AngebotVarianteBaufortschrittPreisrevision> parentPreisrevisionProperty;

    PositionPreisrevision preisrevision;

    public Leistung3AngebotVarianteBaufortschrittPreisrevision(Leistung3AngebotVarianteBaufortschrittPreisrevision parent, LeistungPosition l, ProjectCache projectCache, Angebot angebot, Map<String, BigDecimal> einheitspreiseForNeupreise, Integer weitervergabeId)
    {
        super(parent, l, projectCache, angebot, einheitspreiseForNeupreise, weitervergabeId);

        parentPreisrevisionProperty = new SimpleObjectProperty(parent);

        einheitspreisPreisrevision = new SimpleObjectProperty<BigDecimal>();
        einheitspreisPreisrevisionDiff = new SimpleObjectProperty<BigDecimal>();
        betragPreisrevision = new SimpleObjectProperty<BigDecimal>();

        // only leaves can be edited
        isFixed = !isLeaf();

        // On a fixed node any non-null value is reset at once; that reset fires this listener
        // again with null, which does nothing. On an editable node the value is stored in the
        // attached record, if any, and the amount is recomputed.
        einheitspreisPreisrevision.addListener((observable, oldValue, newValue) -> {
            // suppress all changes for fixed values
            if (isFixed)
            {
                if (newValue != null)
                    einheitspreisPreisrevision.set(null);
            } else
            {
                if (preisrevision != null)
                    preisrevision.setEinheitspreis((BigDecimal) newValue);
                updateBetragPreisrevision();
            }
        });

        // Each added child is also appended to the inherited progress and variant child lists, so
        // the same node objects appear in all three.
        subLeistungenAngebotBaufortschrittPreisrevision.addListener((ListChangeListener.Change<? extends Leistung3AngebotVarianteBaufortschrittPreisrevision> c) -> {
            while (c.next())
            {
                if (c.wasAdded())
                {
                    for (final Leistung3AngebotVarianteBaufortschrittPreisrevision l3a : c.getAddedSubList())
                    {
                        getSubLeistungenAngebotBaufortschritt().add(l3a);
                        getSubLeistungenAngebotVariante().add(l3a);
                    }
                }
            }
        });
    }

    /**
     * Recomputes this node first, then each descendant depth-first; each child's update may in
     * turn call this node's update again through setBetragPreisrevision.
     */
    public void forceUpdateBetragPreisrevisionChildren()
    {
        updateBetragPreisrevision();
        for (final Leistung3AngebotVarianteBaufortschrittPreisrevision l3a : subLeistungenAngebotBaufortschrittPreisrevision)
        {
            l3a.forceUpdateBetragPreisrevisionChildren();
        }
    }

    /**
     * A root sums its children, a leaf prices its own quantities, and an inner node with a
     * position sums its children and clears its own revised unit price.
     */
    void updateBetragPreisrevision()
    {
        if (l == null)
            setBetragPreisrevision(_getBetragPreisrevision(this.subLeistungenAngebotBaufortschrittPreisrevision));
        else if (isLeaf())
            setBetragPreisrevision(_getBetragPreisrevision());
        else
        {
            setBetragPreisrevision(_getBetragPreisrevision(this.subLeistungenAngebotBaufortschrittPreisrevision));
            einheitspreisPreisrevision.set(null);
        }
    }

    /**
     * Example: a revised price of 12.50 against an offer price of 10.00 gives a difference of
     * 2.50, which is priced against the progress quantities. With no offer price, the revised
     * price itself is used as the difference. Without a progress record (bf) the result is null.
     * Non-leaf nodes return their stored amount rather than recomputing it.
     */
    BigDecimal _getBetragPreisrevision()
    {
        if (isLeaf())
        {
            final BigDecimal bdPreisrevision = einheitspreisPreisrevision.get();
            final BigDecimal bdAusschreibung = einheitspreisAngebotProperty().get();
            if (bdPreisrevision != null && bdAusschreibung != null)
            {
                einheitspreisPreisrevisionDiff.set(bdPreisrevision.subtract(bdAusschreibung));
            } else
                einheitspreisPreisrevisionDiff.set(bdPreisrevision);

            if (bf != null)
            {
                final List<? extends Masse> masse = bf.getMasseBaufortschritt();
                return PositionUtil.getBetragSingleMasse(einheitspreisPreisrevisionDiff.get(), masse, projectCache);
            } 
            return null;
        } else
            return betragPreisrevision.get();
    }

    /**
     * An empty list gives null, and children with null amounts are skipped. Because equals also
     * compares scale, only an untouched ZERO becomes null; for example 1.50 plus -1.50 yields
     * 0.00, which is returned as is.
     */
    BigDecimal _getBetragPreisrevision(ObservableList<Leistung3AngebotVarianteBaufortschrittPreisrevision> leistungen3)
    {
        if (leistungen3.isEmpty())
            return null;

        BigDecimal sum = BigDecimal.ZERO;
        for (final Leistung3AngebotVarianteBaufortschrittPreisrevision l3 : leistungen3)
        {
            final BigDecimal uf = l3._getBetragPreisrevision();
            if (uf != null)
                sum = sum.add(uf);
        }
        return sum.equals(BigDecimal.ZERO) ? null : sum;
    }

    public void setBetragPreisrevision(BigDecimal b)
    {
        b = BigDecimalUtil.round2(b);

        // Skips the update when both values are null or numerically equal (compareTo treats 2.5
        // and 2.50 as equal), so the upward recalculation stops at the first level whose value is
        // unchanged.
        if (!(b == null && betragPreisrevision.get() == null) && !(b != null && betragPreisrevision.get() != null && b.compareTo(betragPreisrevision.get()) == 0))
        {
            betragPreisrevision.set(b);
            // A root node never notifies a parent; only nodes with a position pass the change
            // upward.
            if (l != null && parentPreisrevisionProperty.get() != null)
                parentPreisrevisionProperty.get().updateBetragPreisrevision();
        }
    }

    public ObservableList<Leistung3AngebotVarianteBaufortschrittPreisrevision> getSubLeistungenAngebotBaufortschrittPreisrevision()
    {
        return subLeistungenAngebotBaufortschrittPreisrevision;
    }

    /**
     * Setting the price fires the listener, which writes the same value back into the record and
     * recomputes. The explicit update also covers a null record or an unchanged price, where no
     * listener fires.
     */
    public void setPreisrevision(PositionPreisrevision preisrevision)
    {
        this.preisrevision = preisrevision;
        if (preisrevision != null)
            this.einheitspreisPreisrevision.set(preisrevision.getEinheitspreis());

        updateBetragPreisrevision();
    }

    public SimpleObjectProperty<BigDecimal> einheitspreisPreisrevisionProperty()
    {
        return einheitspreisPreisrevision;
    }

    public SimpleObjectProperty<BigDecimal> einheitspreisPreisrevisionDiffProperty()
    {
        return einheitspreisPreisrevisionDiff;
    }

    public SimpleObjectProperty<BigDecimal> betragPreisrevisionProperty()
    {
        return betragPreisrevision;
    }

}
