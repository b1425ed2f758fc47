/*
 * Models one node in a tree of offer positions and adds variant figures to the inherited offer
 * node. These figures are variant quantities, variant amounts, difference amounts and a delta
 * against the base offer amount. Quantities come from an attached MassbuchPosition (bf). For a
 * leaf, amounts are computed through PositionUtil. For a node with children, amounts are the sums
 * of the children's values. Each recompute in updateBetragAngebotVariante walks up the parent
 * chain so that ancestor sums stay current. Per-variant and per-Baufortschritt quantity properties
 * are built lazily on first access and cached by id.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class Leistung3AngebotVariante extends Leistung3Angebot {
    private static final Logger LOGGER = Logger.getLogger(Leistung3AngebotVariante.class.getName());
    static {
       // A missing file handler is skipped, and a SecurityException while attaching it is
       // swallowed, so loading this class never fails because of logging setup.
       try {
          if (Logging.LOGGER_FILE_HANDLER != null) LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
       } catch (java.lang.SecurityException e) {}
    }

    /**
     * Null until setMassbuchPosition is called. While it is null, the leaf quantity is null and
     * PositionUtil receives a null MasseVariante list.
     */
    public MassbuchPosition bf;

    /** mark for sum up masses for this Position; i.e. all sub position masses are sum up */
    final boolean sumUpMassen;  // / Baufortschritte
    /**
     * Holds the size of bf.getWeitervergabe() once a MassbuchPosition is set. Until then it keeps
     * the SimpleIntegerProperty default of 0.
     */
    private final IntegerProperty weitervergabeCount;

    ObjectProperty<Leistung3AngebotVariante> parentAngebotVarianteProperty;
    /**
     * Only additions to this list are forwarded into getSubLeistungenAngebot() by the
     * constructor's listener. Removals are not forwarded.
     */
    final ObservableList<Leistung3AngebotVariante> subLeistungenAngebotVariante = FXCollections.observableArrayList();  // / Angebot Variante
    private final SimpleObjectProperty<BigDecimal> masseVariante;
    private final SimpleObjectProperty<BigDecimal> masseAbrechnung;
    private final SimpleObjectProperty<BigDecimal> betragAngebotVariante;
    private final SimpleObjectProperty<BigDecimal> deltaAngebotVariante;
    private final SimpleObjectProperty<BigDecimal> betragDifferenzVariante;

    /**
     * Maps getIdComposed() to a unit price. For a leaf whose id is present, this price replaces
     * the offer price and blocks setEinheitspreisAngebot.
     */
    protected final Map<String, BigDecimal> einheitspreiseForNeupreise;

    /**
     * Initialized at declaration, so it is still null if _updateEinheitspreisX runs before this
     * class's field initializers, for example when called from the superclass constructor. That is
     * why each use is null-checked.
     */
    private final StringProperty neupreisInfoAngebotVariante = new SimpleStringProperty();


    List<Preisanalyse> preisanalyse;

    /**
     * Lazy caches keyed by variant id and by Baufortschritt id. Each entry is computed once on
     * first request and is not recomputed if bf changes later.
     */
    Map<Integer, SimpleObjectProperty<BigDecimal>> mapVariante;
    Map<Integer, SimpleObjectProperty<BigDecimal>> mapBaufortschritt;

    // ########################## Constructors ###########################


    public Leistung3AngebotVariante(Leistung3AngebotVariante parent, LeistungPosition l, ProjectCache projectCache, Angebot angebot,
                             Map<String, BigDecimal> einheitspreiseForNeupreise,
                             boolean sumUpMassen) {
        super(parent, l, projectCache, angebot);
        this.sumUpMassen = sumUpMassen;
        this.parentAngebotVarianteProperty =  new SimpleObjectProperty<>(parent);
        this.einheitspreiseForNeupreise = einheitspreiseForNeupreise;
        // Runs again after einheitspreiseForNeupreise is assigned. If the method ran earlier from
        // the superclass constructor, the map was still null and the override could not apply
        // then.
        _updateEinheitspreisX();

        this.weitervergabeCount = new SimpleIntegerProperty();
        this.masseVariante = new SimpleObjectProperty<>();
        this.masseAbrechnung = new SimpleObjectProperty<>();
        this.betragAngebotVariante = new SimpleObjectProperty<>();
        this.deltaAngebotVariante = new SimpleObjectProperty<>();
        this.betragDifferenzVariante = new SimpleObjectProperty<>();

        // A SimpleObjectProperty notifies ChangeListeners only when the new value is not equal to
        // the old one. When updateBetragAngebotVariante sets masseVariante itself, it re-enters at
        // most once until the value is stable.
        masseVariante.addListener((ChangeListener<BigDecimal>) (observable, oldValue, newValue) -> {
           updateBetragAngebotVariante();
        });

        // Keeps the inherited child list in step, so base-class offer sums also see children added
        // here.
        subLeistungenAngebotVariante.addListener((ListChangeListener<Leistung3AngebotVariante>) c -> {
            while(c.next()) {
                if (c.wasAdded()) {
                    for (Leistung3AngebotVariante l3a : c.getAddedSubList()) {
                        getSubLeistungenAngebot().add(l3a);
                    }
                }
            }
        });
        // bf is still null at this point, so a leaf starts with a null quantity and amounts
        // computed from a null MasseVariante list.
        updateBetragAngebotVariante();
    }

    // ########################### Basic Getters ###########################

    @Override
    void _updateEinheitspreisX() {
          // Override case: the node is a leaf and the price map has an entry for its composed id.
          if (isLeaf() && einheitspreiseForNeupreise != null && einheitspreiseForNeupreise.containsKey(getIdComposed())) {
              einheitspreisAngebot.set(einheitspreiseForNeupreise.get(getIdComposed()));

              // The override path copies neupreisInfoProperty(), whereas the fallback path copies
              // neupreisInfoAngebotProperty().
              if (neupreisInfoAngebotVariante != null) neupreisInfoAngebotVariante.set(neupreisInfoProperty().get());

              if (l != null) {
                  // einheitspreiseForNeupreise do not contain the preisanalyse by id,
                  // so we use the one from L
                  preisanalyse = l.getPreisanalyse();
              } else {
                  preisanalyse = Collections.emptyList();
              }
          } else {
              // The fallback lets the superclass set the offer unit price, then looks up the
              // matching Angebot.Preis to get its price analysis.
              super._updateEinheitspreisX();
              if (neupreisInfoAngebotVariante != null) neupreisInfoAngebotVariante.set(neupreisInfoAngebotProperty().get());

              if (l != null) {
                  // The price is looked up by composed id, new-price flag, type and work category.
                  // If no price matches, preisanalyse is an empty list.
                  Angebot.Preis preis = AngebotUtil.getPreis(angebot, getIdComposed(), l.isNeupreis(), getTyp(), getArbeitskategorie());
                  if (preis != null) {
                      preisanalyse = preis.getPreisanalyse();
                  } else {
                      preisanalyse = Collections.emptyList();
                  }
              } else {
                  preisanalyse = Collections.emptyList();
              }
          }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Preisanalyse> getPreisanalyse() {
        return preisanalyse;
    }

    public StringProperty neupreisInfoAngebotVarianteProperty() {
        return neupreisInfoAngebotVariante;
    }

    // ####################### Auxiliaries ############################

    public Map<String, BigDecimal> getEinheitspreiseForNeupreise() {
        return einheitspreiseForNeupreise;
    }

    public boolean getSumUpMassen() {
        return sumUpMassen;
    }

    public int getWeitervergabeCount() {
        return weitervergabeCount.get();
    }

    public IntegerProperty weitervergabeCountProperty() {
        return weitervergabeCount;
    }

    // ################# Angebot Variante #####################

    public ObjectProperty<Leistung3AngebotVariante> parentAngebotVarianteProperty() {
        return parentAngebotVarianteProperty;
    }

    public Leistung3AngebotVariante getParentAngebotVariante() {
        return parentAngebotVarianteProperty.get();
    }

    public ObservableList<Leistung3AngebotVariante> getSubLeistungenAngebotVariante() {
        return subLeistungenAngebotVariante;
    }

    /**
     * Recomputes this node, then each subtree top-down. Every child update also re-walks its
     * ancestors, so the upper nodes are recomputed once per descendant.
     */
    public void forceUpdateBetragAngebotVarianteChildren() {
        updateBetragAngebotVariante();
        for (Leistung3AngebotVariante l3a : subLeistungenAngebotVariante) {
            l3a.forceUpdateBetragAngebotVarianteChildren();
        }
    }

    /**
     * Has three cases. With no LeistungPosition, the node sums its children. A leaf computes from
     * bf and its own quantity. An inner position sums its children and clears its quantity to
     * null.
     */
    public void updateBetragAngebotVariante() {
        if (l == null) {
            betragAngebotVariante.set(_getBetragAngebotVariante(subLeistungenAngebotVariante));
            betragDifferenzVariante.set(_getBetragDifferenzVariante(subLeistungenAngebotVariante));
        } else if (isLeaf()) {
            // Setting a changed quantity fires the constructor's listener, which calls this method
            // again before the lines below run.
            masseVariante.set(_getMasseVariante());
            betragAngebotVariante.set(_getBetragAngebotVariante());
            betragDifferenzVariante.set(_getBetragDifferenzVariante());
        } else {
            betragAngebotVariante.set(_getBetragAngebotVariante(subLeistungenAngebotVariante));
            betragDifferenzVariante.set(_getBetragDifferenzVariante(subLeistungenAngebotVariante));
            masseVariante.set(null);
        }

        // Compares the base offer amount with the variant amount and stores the result from
        // BigDecimalUtil.getDelta.
        BigDecimal delta = BigDecimalUtil.getDelta(betragAngebotProperty().get(), betragAngebotVariante.get());
        deltaAngebotVariante.set(delta);

        // Upward propagation stops at the root, whose parent property holds null.
        if (parentAngebotVarianteProperty.get() != null) {
            parentAngebotVarianteProperty.get().updateBetragAngebotVariante();
        }
    }

    BigDecimal _getBetragDifferenzVariante()  {

        // Passes the variant quantities of the attached MassbuchPosition, or null when none is
        // attached.
        List<MasseVariante> masseVariante = bf == null ? null : bf.getMasseVariante();
        return PositionUtil.getBetragDifferenzVariante(ausschreibungTyp, angebot,  l, getIdComposed(),
                einheitspreiseForNeupreise, masseVariante, projectCache);
    }

    /**
     * Returns null for no children. Children with a null value are skipped.
     */
    BigDecimal _getBetragDifferenzVariante(ObservableList<Leistung3AngebotVariante> leistungen3) {
        if (leistungen3.isEmpty()) return null;
        BigDecimal sum = BigDecimal.ZERO;
        for (Leistung3AngebotVariante l3 : leistungen3) {
            BigDecimal uf = l3.betragDifferenzVarianteProperty().get();
            if (uf != null) sum = sum.add(uf);
        }
        // Only a sum that equals BigDecimal.ZERO, including its scale, becomes null. For example,
        // children 5 and -5 give 0 and so null, but 1.50 and -1.50 give 0.00, which is returned as
        // 0.00.
        return sum.equals(BigDecimal.ZERO) ? null : sum;
    }

    BigDecimal _getBetragAngebotVariante()  {
        List<MasseVariante> masseVariante = bf == null ? null : bf.getMasseVariante();
        return PositionUtil.getBetragAngebotVariante(ausschreibungTyp, angebot, l, getIdComposed(),
                einheitspreiseForNeupreise, masseVariante, projectCache);
    }

    /**
     * Sums the same way as _getBetragDifferenzVariante(list): it returns null for no children,
     * skips null values, and turns a sum of scale-0 zero into null.
     */
    BigDecimal _getBetragAngebotVariante(ObservableList<Leistung3AngebotVariante> leistungen3) {
        if (leistungen3.isEmpty()) return null;
        BigDecimal sum = BigDecimal.ZERO;
        for (Leistung3AngebotVariante l3 : leistungen3) {
            BigDecimal uf = l3.betragAngebotVarianteProperty().get();
            if (uf != null) sum = sum.add(uf);
        }
        return sum.equals(BigDecimal.ZERO) ? null : sum;
    }

    /**
     * Setting masseVariante may trigger the amount recompute through the listener. masseAbrechnung
     * sums every MasseBaufortschritt of the position.
     */
    public void setMassbuchPosition(MassbuchPosition bf) {
        this.bf = bf;
        masseVariante.set(_getMasseVariante());
        // When bf is null, masseAbrechnung and weitervergabeCount keep their previous values.
        if (this.bf != null) {
           BigDecimal bdMassbuch = MassenUtil.getMasse(this.bf.getMasseBaufortschritt(), projectCache);
           masseAbrechnung.set(bdMassbuch);
           weitervergabeCount.set(this.bf.getWeitervergabe().size());
        }
    }

    /**
     * Only leaf positions carry a variant quantity, and inner nodes return null.
     */
    BigDecimal _getMasseVariante() {
        if (bf == null) return null;
        if (isLeaf(l)) {
           // The sumUpMassen flag and the position's own quantity from getMasse() are passed to
           // MassbuchUtil to form the quantity including variants.
           return MassbuchUtil.getMasseInclVariante(bf, sumUpMassen, getMasse(), projectCache);
        }
        return null;
    }

    public BigDecimal getMasseVariante() {
        return masseVariante.get();
    }

    public SimpleObjectProperty<BigDecimal> masseVarianteProperty() {
        return masseVariante;
    }



    /**
     * returns the mass for one variante.
     * <p>
     * this method is only here to keep up the declaration of model as property chain;
     * as multible column for variante may exisit (i.e. more than two),
     * we cant use masseVarianteProperty()
     */
    public SimpleObjectProperty<BigDecimal> masseVarianteProperty(int varianteId) {
        // Created on first use. A property computed for an id stays in the map and is returned
        // as-is on later calls.
        if (mapVariante == null) mapVariante = new HashMap<>();
        SimpleObjectProperty<BigDecimal> sop = mapVariante.get(varianteId);
        if (sop == null) {
            sop = new SimpleObjectProperty<>();
            mapVariante.put(varianteId, sop);
            BigDecimal bd = null;
            // Sums the quantities of all MasseVariante entries with this id. A leading null is
            // replaced by the first non-null mass, and later nulls are skipped. For example,
            // masses null, 2 and 3 give 5. No matching entry leaves the value null.
            if (bf != null) {
                for (MasseVariante mv : bf.getMasseVariante()) {
                    if (varianteId == mv.getVariante()) {
                       BigDecimal m = MassenUtil.getMasse(mv, projectCache);
                       if (bd == null) bd = m;
                       else {
                           if (m != null) bd = bd.add(m);
                       }
                    }
                }
            }
            sop.set(bd);
        }
        return sop;
    }

    /**
     * returns the mass for one baufortschritt.
     * <p>
     * this method is only here to keep up the declaration of model as property chain;
     * as multible column for variante may exisit (i.e. more than two),
     * we cant use masseVarianteProperty()
     */
    public SimpleObjectProperty<BigDecimal> masseBaufortschrittProperty(Integer bfId) {
        // Uses the same lazy, compute-once caching as masseVarianteProperty(int), but keyed by
        // Baufortschritt id.
        if (mapBaufortschritt == null) mapBaufortschritt = new HashMap<>();
        SimpleObjectProperty<BigDecimal> sop = mapBaufortschritt.get(bfId);
        if (sop == null) {
            sop = new SimpleObjectProperty<>();
            mapBaufortschritt.put(bfId, sop);
            BigDecimal bd = null;
            if (bf != null) {
                for (MasseBaufortschritt mbf : bf.getMasseBaufortschritt()) {
                    // The id of each entry is resolved against the project's Abrechnung.
                    // Objects.equals lets a null bfId match entries whose resolved id is also
                    // null.
                    Integer mid = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), mbf);
                    if (Objects.equals(bfId, mid)) {
                       BigDecimal m = MassenUtil.getMasse(mbf, projectCache); // this is sum of all sub continer in mbf ...
                       // Uses the same null handling as the variant sum: the first non-null mass
                       // starts the total, and later nulls are ignored.
                       if (bd == null) bd = m;
                       else {
                           if (m != null) bd = bd.add(m);
                       }
                    }
                }
            }
            sop.set(bd);
        }
        return sop;
    }

    public SimpleObjectProperty<BigDecimal> masseAbrechnungProperty() { return masseAbrechnung; }

    public BigDecimal getBetragAngebotVariante() {
        return betragAngebotVariante.get();
    }

    public SimpleObjectProperty<BigDecimal> betragAngebotVarianteProperty() {
        return betragAngebotVariante;
    }

    public SimpleObjectProperty<BigDecimal> deltaAngebotVarianteProperty() {
        return deltaAngebotVariante;
    }

    public SimpleObjectProperty<BigDecimal> betragDifferenzVarianteProperty() { return betragDifferenzVariante; }

    @Override
    public void setEinheitspreisAngebot(BigDecimal ep) {
        // For a leaf priced from einheitspreiseForNeupreise, an externally set unit price is
        // ignored, so the map price stays in effect.
        if (isLeaf() && einheitspreiseForNeupreise != null && einheitspreiseForNeupreise.containsKey(getIdComposed())) {
            return;
        } else super.setEinheitspreisAngebot(ep);
    }

}
