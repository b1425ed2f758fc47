/*
 * A JavaFX row model for a tree of offer positions that compares the progress amount and quantity
 * with the offered variant, one Weitervergabe (or the main position) at a time. Leaves compute
 * quantity and amount from the MassbuchPosition's MasseBaufortschritt entries, filtered by
 * weitervergabeId. Inner nodes and the root sum their children. Every recalculation refreshes
 * percentage and deltas, then climbs to the parent so that sums stay current up to the root.
 * setMassbuchPosition also pads or trims the position's subcontractor list to one entry per
 * project contact and splits the unit price across the unternehmer properties.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class Leistung3AngebotVarianteBaufortschritt extends Leistung3AngebotVariante implements Position3Weitervergabe {

    /**
     * The static block below attaches the shared file handler only when one is configured. A
     * SecurityException is swallowed, so class loading continues.
     */
    private static final Logger LOGGER = Logger.getLogger(Leistung3AngebotVarianteBaufortschritt.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
        }
    }

    /**
     * Null for the root. updateBetragAngebotBaufortschritt follows this link upward after every
     * recalculation.
     */
    ObjectProperty<Leistung3AngebotVarianteBaufortschritt> parentAngebotBaufortschrittProperty;
    /**
     * The constructor's listener copies additions into the superclass list
     * getSubLeistungenAngebotVariante. Only added elements are copied.
     */
    final ObservableList<Leistung3AngebotVarianteBaufortschritt> subLeistungenAngebotBaufortschritt = FXCollections.observableArrayList();
    private final SimpleObjectProperty<BigDecimal> masseBaufortschritt;
    private final SimpleObjectProperty<BigDecimal> massePercentageAngebotVarianteBaufortschritt;
    private final SimpleObjectProperty<BigDecimal> betragAngebotBaufortschritt;
    private final SimpleObjectProperty<BigDecimal> deltaAngebotVarianteBaufortschritt;
    private final SimpleObjectProperty<BigDecimal> deltaEuroAngebotVarianteBaufortschritt;
    /**
     * Holds one property per project contact, created in the constructor. Index 0 holds the
     * remainder of the unit price, and the others mirror bf.getSubunternehmer().
     */
    private final List<SimpleObjectProperty<BigDecimal>> unternehmerList = new ArrayList<>();
    private final SimpleObjectProperty<String> bietergemeinschaftInfo;
    // null: only masses without Weitervergabe, negative: all masses, otherwise index of the Weitervergabe
    private final Integer weitervergabeId;
    /**
     * Null when no project cache was given. getUnternehmenBezeichnung then answers "???".
     */
    final Project.Abrechnung abrechnung;

    public Leistung3AngebotVarianteBaufortschritt(Leistung3AngebotVarianteBaufortschritt parent,
            LeistungPosition l, ProjectCache projectCache, Angebot angebot, 
            Map<String, BigDecimal> einheitspreiseForNeupreise, Integer weitervergabeId) {
        super(parent, 
                l, 
                projectCache,
                angebot,
                einheitspreiseForNeupreise,
                true);
     
        this.weitervergabeId = weitervergabeId;
          this.parentAngebotBaufortschrittProperty = new SimpleObjectProperty<>(parent);
        // A composed id found in the Neupreis map overrides the leaf's offered unit price. This
        // runs after the superclass constructor has set up the row.
        if(isLeaf() && (einheitspreiseForNeupreise != null) && einheitspreiseForNeupreise.containsKey(getIdComposed())) {
              this.einheitspreisAngebot.set(einheitspreiseForNeupreise.get(getIdComposed()));
          }      

        masseBaufortschritt = new SimpleObjectProperty<>();
        massePercentageAngebotVarianteBaufortschritt = new SimpleObjectProperty<>();
        betragAngebotBaufortschritt = new SimpleObjectProperty<>();
        deltaAngebotVarianteBaufortschritt = new SimpleObjectProperty<>();
        deltaEuroAngebotVarianteBaufortschritt = new SimpleObjectProperty<>();
        bietergemeinschaftInfo = new SimpleObjectProperty<>();

        // Any change of the progress quantity re-runs the amount, percentage and delta
        // calculation.
        masseBaufortschritt.addListener((ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue, BigDecimal newValue) -> {
            updateBetragAngebotBaufortschritt();
        });

        subLeistungenAngebotBaufortschritt.addListener((ListChangeListener.Change<? extends Leistung3AngebotVarianteBaufortschritt> c) -> {
            while (c.next()) {
                if (c.wasAdded()) {
                    for (Leistung3AngebotVarianteBaufortschritt l3a : c.getAddedSubList()) {
                        getSubLeistungenAngebotVariante().add(l3a);
                    }
                }
            }
        });
        
        // The list size is fixed here from the contact count. setMassbuchPosition later sizes the
        // position's subcontractor list to that same count.
        if(projectCache != null) {
            abrechnung = projectCache.getAbrechnung();
            for (ProjectContact pc : abrechnung.getProjectContact()) {
                unternehmerList.add(new SimpleObjectProperty<>());
            }
        } else {
            abrechnung = null;
        }

        // The first calculation already notifies the parent, so a parent built before its children
        // gets refreshed as each child is created.
        updateBetragAngebotBaufortschritt();

    }

    @Override
    public Integer getWeitervergabeId() {
        return weitervergabeId;
    }

    public ObjectProperty<Leistung3AngebotVarianteBaufortschritt> parentAngebotBaufortschrittProperty() {
        return parentAngebotBaufortschrittProperty;
    }

    public Leistung3AngebotVarianteBaufortschritt getParentAngebotBaufortschritt() {
        return parentAngebotBaufortschrittProperty.get();
    }

    public ObservableList<Leistung3AngebotVarianteBaufortschritt> getSubLeistungenAngebotBaufortschritt() {
        return subLeistungenAngebotBaufortschritt;
    }
    
    /**
     * Depth-first refresh. Each node's update also climbs to its ancestors, so an ancestor is
     * recomputed once for every descendant visited.
     */
    public void forceUpdateBetragAngebotBaufortschrittChildren() {
        updateBetragAngebotBaufortschritt();
        for (Leistung3AngebotVarianteBaufortschritt l3a : subLeistungenAngebotBaufortschritt) {
            l3a.forceUpdateBetragAngebotBaufortschrittChildren();
        }
    }

    /**
     * There are three cases. Without a position (the root) the amount is the children's sum. A
     * leaf takes quantity and amount from its own masses. An inner node sums its children and
     * shows no quantity. The amount must be set before the percentage and the deltas, which read
     * it.
     */
    public void updateBetragAngebotBaufortschritt() {
        if (l == null) {
            betragAngebotBaufortschritt.set(_getBetragAngebotBaufortschritt(subLeistungenAngebotBaufortschritt));
        } else if (isLeaf()) {
            masseBaufortschritt.set(_getMasseBaufortschritt());
            betragAngebotBaufortschritt.set(_getBetragAngebotBaufortschritt());
        } else {
            betragAngebotBaufortschritt.set(_getBetragAngebotBaufortschritt(subLeistungenAngebotBaufortschritt));
            masseBaufortschritt.set(null);
        }
        updateMassePercentageAngebotVarianteBaufortschrittProperty();
        BigDecimal delta = BigDecimalUtil.getDelta(betragAngebotVarianteProperty().get(), betragAngebotBaufortschritt.get());
        this.deltaAngebotVarianteBaufortschritt.set(delta);
        // The Euro delta is progress minus variant. For example, variant 1000 and progress 1200
        // give (1000 − 1200).negate() = 200. A missing variant yields the progress amount, and a
        // missing progress yields the negated variant.
        if (betragAngebotVarianteProperty().get() == null) {
            deltaEuroAngebotVarianteBaufortschritt.set(betragAngebotBaufortschritt.get());
        } else if (betragAngebotBaufortschritt.get() == null) {
            deltaEuroAngebotVarianteBaufortschritt.set(betragAngebotVarianteProperty().get().negate());
        } else {
            deltaEuroAngebotVarianteBaufortschritt.set(betragAngebotVarianteProperty().get().subtract(betragAngebotBaufortschritt.get()).negate());
        }

        // Climbs one level, and the parent repeats the same steps until a node with a null parent
        // is reached.
        if (parentAngebotBaufortschrittProperty.get() != null) {
            ((Leistung3AngebotVarianteBaufortschritt)parentAngebotBaufortschrittProperty.get()).updateBetragAngebotBaufortschritt();
        }
    }

    /**
     * Without a MassbuchPosition the list passed is null. Otherwise a null id keeps only entries
     * with no Weitervergabe, and a negative id keeps all entries. Any other id keeps entries whose
     * getWeitervergabe() equals it; for example, id 1 keeps only the entries tagged 1.
     */
    BigDecimal _getBetragAngebotBaufortschritt() {
        if(bf == null) {
            return PositionUtil.getBetragAngebotBaufortschritt(ausschreibungTyp, angebot, l, getIdComposed(), einheitspreiseForNeupreise, null, projectCache);
        }
        if(weitervergabeId == null) {
            List<MasseBaufortschritt> listSel = new ArrayList<>();
            for(MasseBaufortschritt mbf : bf.getMasseBaufortschritt()) {
                if(mbf.getWeitervergabe() == null) {
                   listSel.add(mbf); 
                }
            }
            return PositionUtil.getBetragAngebotBaufortschritt(ausschreibungTyp, angebot, l, getIdComposed(), einheitspreiseForNeupreise, listSel, projectCache);
        } else if(weitervergabeId < 0) {
            List<MasseBaufortschritt> masseBaufortschritt = bf.getMasseBaufortschritt();
            return PositionUtil.getBetragAngebotBaufortschritt(ausschreibungTyp, angebot, l, getIdComposed(), einheitspreiseForNeupreise, masseBaufortschritt, projectCache);
        } else {
            List<MasseBaufortschritt> listSel = new ArrayList<>();
            for(MasseBaufortschritt mbf : bf.getMasseBaufortschritt()) {
                if(weitervergabeId.equals(mbf.getWeitervergabe())) {
                   listSel.add(mbf);
                }
            }
            return PositionUtil.getBetragAngebotBaufortschritt(ausschreibungTyp, angebot, l, getIdComposed(), einheitspreiseForNeupreise, listSel, projectCache);
        }
    }

    /**
     * Children with a null amount are skipped. An empty list gives null. A sum equal to
     * BigDecimal.ZERO also gives null, for example 100, null, −100. BigDecimal.equals compares
     * scale, so a sum of 0.00 is returned as is.
     */
    BigDecimal _getBetragAngebotBaufortschritt(ObservableList<Leistung3AngebotVarianteBaufortschritt> leistungen3) {
        if (leistungen3.isEmpty()) {
            return null;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Leistung3AngebotVarianteBaufortschritt l3 : leistungen3) {
            BigDecimal uf = l3.betragAngebotBaufortschrittProperty().get();
            if (uf != null) {
                sum = sum.add(uf);
            }
        }
        return sum.equals(BigDecimal.ZERO) ? null : sum;
    }

    /**
     * Leaves the label unchanged when there is no position or when the id is past the
     * Weitervergabe list. In the null and negative cases, 0 or null means no Bietergemeinschaft.
     */
    void updateBietergemeinschaft() {
        if (bf == null) {
            return;
        }

        if (weitervergabeId == null) {
            if (bf.getBietergemeinschaft() == null || bf.getBietergemeinschaft() == 0) {
                bietergemeinschaftInfo.set(null);
            } else {
                bietergemeinschaftInfo.set(getUnternehmenBezeichnung(bf.getBietergemeinschaft()));
            }
        } else if (weitervergabeId < 0) {
            if (bf.getBietergemeinschaft() == null || bf.getBietergemeinschaft() == 0) {
                bietergemeinschaftInfo.set(null);
            } else {
                bietergemeinschaftInfo.set(getUnternehmenBezeichnung(bf.getBietergemeinschaft()));
            }
        } else if (weitervergabeId < bf.getWeitervergabe().size()) {
            final Weitervergabe wv = bf.getWeitervergabe().get(weitervergabeId);
            final Integer bg = bf.getBietergemeinschaft();
            if (wv.getBietergemeinschaft() == null && bg != null) {
                bietergemeinschaftInfo.set(getUnternehmenBezeichnung(bg));
            } else if (wv.getBietergemeinschaft() == null || wv.getBietergemeinschaft() == 0) {
                bietergemeinschaftInfo.set(null);
            } else {
                bietergemeinschaftInfo.set(getUnternehmenBezeichnung(wv.getBietergemeinschaft()));
            }
        }
    }

    /**
     * The index selects a project contact. An out-of-range index gives "??Index??", and a missing
     * Abrechnung gives "???".
     */
    String getUnternehmenBezeichnung(int i) {
        if (abrechnung != null) {
            if (i < 0 || i >= abrechnung.getProjectContact().size()) {
                return "??Index??";
            }
            final ProjectContact pc = abrechnung.getProjectContact().get(i);
            return AbrechnungUtil.getProjectContactName(pc, i);
        } else {
            return "???";
        }
    }

    /**
     * Only leaves with a position are handled here, and inner nodes defer to the superclass.
     */
    @Override
    BigDecimal _getBetragAngebotVariante() {
        if(bf == null) {
            return null;
        }
        if(isLeaf(l)) {
            // For a null id, the variant masses are priced together with one negated entry per
            // Weitervergabe mass. For example, 50 with Weitervergaben of 10 and 5 prices 50, −10
            // and −5, so 35 units.
            if (weitervergabeId == null) {
                // masses of the variant minus the masses passed on to Weitervergaben
                List<MasseVariante> masseVarianteAbzueglichWeitervergabe = new ArrayList<>();
                if(bf != null) {
                    masseVarianteAbzueglichWeitervergabe.addAll(bf.getMasseVariante());
                    for(Weitervergabe wv : bf.getWeitervergabe()) {
                        if(wv.getMasse() != null) {
                            MasseVariante mv = new MasseVariante();
                            BigDecimal bd = wv.getMasse();
                            bd = bd.negate();
                            mv.setF(bd.toPlainString());
                            masseVarianteAbzueglichWeitervergabe.add(mv);
                        }
                    }
                }
                return PositionUtil.getBetragAngebotVariante(ausschreibungTyp, angebot, l, getIdComposed(), einheitspreiseForNeupreise, masseVarianteAbzueglichWeitervergabe, projectCache);
            } else if (weitervergabeId < 0) {
                return super._getBetragAngebotVariante();
            } else {
                // For a Weitervergabe row, the unit price comes from the offer, or else from the
                // Neupreis map. Only that Weitervergabe's mass is priced.
                BigDecimal ep = PositionUtil.getEinheitspreisAngebot(ausschreibungTyp, angebot, l, getIdComposed());
                if(ep == null && einheitspreiseForNeupreise != null && getIdComposed() != null) {
                    ep = einheitspreiseForNeupreise.get(getIdComposed());
                }
                final Masse m = new Masse();
                // An index beyond the Weitervergabe list falls back to the full variant amount, as in _getMasseVariante.
                if (weitervergabeId >= bf.getWeitervergabe().size()) {
                    return super._getBetragAngebotVariante();
                }
                final Weitervergabe wv = bf.getWeitervergabe().get(weitervergabeId);
                // If the Weitervergabe has no mass, the Masse is priced with f unset.
                if(wv.getMasse() != null) {
                    m.setF(wv.getMasse().toPlainString());
                }
                return PositionUtil.getBetragAngebotBaufortschritt(ep, Collections.singletonList(m), projectCache);
            }
        } else {
            return super._getBetragAngebotVariante();
        }
    }

    /**
     * Uses the same id rules as _getBetragAngebotVariante. Inner nodes return null, and so does a
     * leaf without a position.
     */
    @Override
    BigDecimal _getMasseVariante() {
        if(bf == null) {
            return null;
        }
        if (isLeaf(l)) {
            if (weitervergabeId == null) {
                if (bf.getWeitervergabe().isEmpty()) {
                    return super._getMasseVariante();

                } else {
                    // A missing variant quantity counts as zero, so the result can be negative.
                    // For example, no variant mass and one Weitervergabe of 4 give −4.
                    BigDecimal bd = super._getMasseVariante();
                    if (bd == null) {
                        bd = BigDecimal.ZERO;
                    }
                    for (final Weitervergabe w : bf.getWeitervergabe()) {
                        if (w.getMasse() != null) {
                            bd = bd.subtract(w.getMasse());
                        }
                    }
                    return bd;
                }
            } else if (weitervergabeId < 0) {
                return super._getMasseVariante();
            } else {
                if (weitervergabeId < bf.getWeitervergabe().size()) {
                    final Weitervergabe w = bf.getWeitervergabe().get(weitervergabeId);
                    // A Weitervergabe row shows that Weitervergabe's mass rounded by round2.
                    return BigDecimalUtil.round2(w.getMasse());
                } else {
                    return super._getMasseVariante();
                }
            }
        } else {
            return null;
        }
    }

    /**
     * The order matters. The superclass stores bf, then the label and the variant amount are
     * refreshed. Setting the quantity then fires the listener that recomputes the progress amount
     * and deltas. This method changes the passed position's subcontractor list.
     */
    @Override
    public void setMassbuchPosition(MassbuchPosition bf) {
        super.setMassbuchPosition(bf);
        updateBietergemeinschaft();
        updateBetrag();
        masseBaufortschritt.set(_getMasseBaufortschritt());
        
        if(this.bf != null && projectCache != null) {
            Project.Abrechnung abrechnung = projectCache.getAbrechnung();
            // With a single contact there is nothing to split, so the stored list is emptied and
            // the unternehmer properties are left untouched.
            if(abrechnung.getProjectContact().size() == 1) {
                this.bf.getSubunternehmer().clear();
            } else {
                // one entry per project contact
                int wantedEntries = abrechnung.getProjectContact().size();
                // The list is trimmed, then padded with nulls, to exactly the contact count. The
                // index loop in updateUnternehmerValues therefore stays in range while the contact
                // list matches the one used in the constructor.
                while(this.bf.getSubunternehmer().size() > wantedEntries) {
                    this.bf.getSubunternehmer().removeLast();
                }
                while(this.bf.getSubunternehmer().size() < wantedEntries) {
                    this.bf.getSubunternehmer().add(null);
                }
                
                updateUnternehmerValues();
            }
        }
    }

    /**
     * For example, a unit price of 80 with stored entries [x, 20, null, 15] sets properties 1 to 3
     * to 20, null and 15, and property 0 to 80 − 20 − 15 = 45. Stored entry 0 is never read. A
     * null unit price leaves property 0 null.
     */
    private void updateUnternehmerValues() {
        // the first entry gets the remainder of the unit price
        BigDecimal remValue = einheitspreisAngebotProperty().get();
        for (int i = 1; i < unternehmerList.size(); i++) {
            final BigDecimal subVal = this.bf.getSubunternehmer().get(i);
            unternehmerList.get(i).set(subVal);
            if(remValue == null || subVal == null) {
                continue;
            }
            remValue = remValue.subtract(subVal);
        }
            
        unternehmerList.getFirst().set(remValue);
    }

    /**
     * Filters the MasseBaufortschritt entries by the same weitervergabeId rules as
     * _getBetragAngebotBaufortschritt, then combines them with MassenUtil.getMasse. Inner nodes
     * have no quantity.
     */
    private BigDecimal _getMasseBaufortschritt() {
        if(bf == null) {
            return null;
        }
        if (isLeaf(l)) {
            List<Masse> lm = new ArrayList<>();
            for(MasseBaufortschritt mb : bf.getMasseBaufortschritt()) {
                if(weitervergabeId == null) {
                    if(mb.getWeitervergabe() == null) {
                        lm.add(mb);
                    }
                } else if(weitervergabeId < 0) {
                    lm.add(mb);
                } else if(weitervergabeId.equals(mb.getWeitervergabe())) {
                    lm.add(mb);
                }
            }
            return MassenUtil.getMasse(lm, projectCache);
        } else {
            return null;
        }
    }
    
    public BigDecimal getMasseBaufortschritt() {
        return masseBaufortschritt.get();
    }
    
    /**
     * The ratio of progress quantity to variant quantity is scaled to a percentage. For example,
     * 30 of 40 gives 0.75, then 75. If the division yields null, the property is set to null.
     */
    void updateMassePercentageAngebotVarianteBaufortschrittProperty() {
        BigDecimal massePerc = BigDecimalUtil.divide(getMasseBaufortschritt(), getMasseVariante());
        if (massePerc != null) {
            massePerc = BigDecimalUtil.multiply2(massePerc, BigDecimalUtil.BIG_DECIMAL_100);
        }
        massePercentageAngebotVarianteBaufortschritt.set(massePerc);
    }

    public SimpleObjectProperty<BigDecimal> massePercentageAngebotVarianteBaufortschrittProperty() {
        return massePercentageAngebotVarianteBaufortschritt;
    }

    public SimpleObjectProperty<BigDecimal> masseBaufortschrittProperty() {
        return masseBaufortschritt;
    }

    public BigDecimal getBetragAngebotBaufortschritt() {
        return betragAngebotBaufortschritt.get();
    }

    public SimpleObjectProperty<BigDecimal> betragAngebotBaufortschrittProperty() {
        return betragAngebotBaufortschritt;
    }

    public SimpleObjectProperty<BigDecimal> deltaAngebotVarianteBaufortschrittProperty() {
        return deltaAngebotVarianteBaufortschritt;
    }

    public SimpleObjectProperty<BigDecimal> deltaEuroAngebotVarianteBaufortschrittProperty() {
        return deltaEuroAngebotVarianteBaufortschritt;
    }

    public SimpleObjectProperty<BigDecimal> unternehmerProperty(int id) {
        // Main-position rows get the property from unternehmerList. Otherwise this returns a new
        // property built from the Weitervergabe's list. It is not bound to anything, so writes to
        // it are not stored.
        if (weitervergabeId == null && id >= 0 && id < unternehmerList.size()) {
            return unternehmerList.get(id);
        }
        if (weitervergabeId == null || weitervergabeId < 0 || weitervergabeId >= bf.getWeitervergabe().size()) {
            return new SimpleObjectProperty<>();
        }
        final Weitervergabe wv = bf.getWeitervergabe().get(weitervergabeId);
        if (id < 0 || id >= wv.getSubunternehmer().size()) {
            return new SimpleObjectProperty<>();
        }
        return new SimpleObjectProperty<>(wv.getSubunternehmer().get(id));
    }
    /**
     * Only leaves with a position and at least two contacts accept values. Index 0 is rejected
     * because it is always derived as the remainder. A valid write goes into the position's list,
     * and then the split is recomputed.
     */
    public void setUnternehmer(int id, BigDecimal value) {
        if(!isLeaf() || bf == null || unternehmerList.isEmpty() || unternehmerList.size() == 1) {
            return;
        }
        if(id == 0) {
            return;
        }
        if(id < 0 || id >= unternehmerList.size()) {
            return;
        }
        bf.getSubunternehmer().set(id, value);
        updateUnternehmerValues();
    }

    /**
     * Zero and negative ids are both stored as null, meaning no Bietergemeinschaft. Only the label
     * is refreshed afterwards, and no amounts are recomputed.
     */
    public void setBietergemeinschaft(int id) {
        if(!isLeaf() || bf == null) {
            return;
        }
        if(id <= 0) {
            bf.setBietergemeinschaft(null);
        } else {
            bf.setBietergemeinschaft(id);
        }
        updateBietergemeinschaft();
    }

    public SimpleObjectProperty<String> bietergemeinschaftInfoProperty() {
        return bietergemeinschaftInfo;
    }
}
