/*
 * Represents a variant quantity row of an offer, computing a second amount from the offer unit
 * price and blocking edits once its variant is marked as Endstand. The variant number is held
 * one-based for display, while the record and the project's variant list use zero-based indices.
 * Every edit hook for the quantity fields and both descriptions first checks isEditableBlocked and
 * drops the change when it is true. Each recomputation updates betragVariante and then asks the
 * owning Leistung3AngebotVariante to refresh its variant total.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;

public class Masse3Variante extends Masse3Leistung {
    public final Project.Abrechnung abrechnung;
    public final MasseVariante bm;
    public final Leistung3AngebotVariante l3ab;
    private final SimpleObjectProperty<Integer> variante;
    private final SimpleObjectProperty<BigDecimal> betragVariante;

    public Masse3Variante(final MasseVariante bm, final Leistung3AngebotVariante l3ab, final Project proj,
                          final ProjectCache projectCache) {
        super(bm, l3ab, ProjectUtil.getInformation(proj).getTeilabschnitt(), projectCache);
        this.bm = bm;
        this.l3ab = l3ab;
        this.abrechnung = ProjectUtil.getAbrechnung(proj);

        this.variante = new SimpleObjectProperty<>();
        // A stored zero-based value of 0 is shown as 1; a missing variant stays null, which never
        // blocks editing.
        this.variante.set(bm.getVariante() == null ? null : Integer.valueOf(bm.getVariante().intValue() + 1));
        this.betragVariante = new SimpleObjectProperty<>();

        // Called again because betragVariante and l3ab are set only after super returns; the null
        // checks in updateErgebnis make it harmless while they are still unset.
        updateErgebnis();
    }

    @Override
    void updateErgebnis() {
        super.updateErgebnis();
        if (betragVariante != null) {
            if (ergebnis.get() != null && l3ab.getEinheitspreisAngebot() != null) {
                betragVariante.set(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), ergebnis.get(), l3ab.getEinheitspreisAngebot()));
            } else {
                betragVariante.set(null);
            }
        }

        if (l3ab != null) {
            l3ab.updateBetragAngebotVariante();
        }
    }

    public SimpleObjectProperty<Integer> varianteProperty() {
        return this.variante;
    }

    public boolean isEditableBlocked() {
        if (this.variante.get() == null) {
            return false;
        }
        // Maps the displayed number back, so 3 becomes index 2 into the Abrechnung's variant list.
        int varianteId = this.variante.get() - 1;
        return isEditableBlocked(this.abrechnung.getVariante(), varianteId);
    }

    public static boolean isEditableBlocked(final List<Variante> varianten, final Integer varianteId) {
        if (varianteId == null) {
            return false;
        }
        int id = (int) varianteId;
        // Indices outside the list, such as -1 or the list size, count as not blocked rather than
        // throwing.
        if (id >= 0 && id < varianten.size()) {
            Variante v = varianten.get(id);
            return v.isEndstand();
        } else {
            return false;
        }
    }

    public SimpleObjectProperty<BigDecimal> betragVarianteProperty() {
        return betragVariante;
    }

    @Override
    void updateA(String newValue) {
        // A blocked row ignores the new text, so the model keeps its previous value.
        if (!isEditableBlocked()) {
            super.updateA(newValue);
        }
    }

    @Override
    void updateB(String newValue) {
        if (!isEditableBlocked()) {
            super.updateB(newValue);
        }
    }

    @Override
    void updateC(String newValue) {
        if (!isEditableBlocked()) {
            super.updateC(newValue);
        }
    }

    @Override
    void updateD(String newValue) {
        if (!isEditableBlocked()) {
            super.updateD(newValue);
        }
    }

    @Override
    void updateE(String newValue) {
        if (!isEditableBlocked()) {
            super.updateE(newValue);
        }
    }

    @Override
    void updateF(String newValue) {
        if (!isEditableBlocked()) {
            super.updateF(newValue);
        }
    }

    @Override
    public void setBeschreibungDe(String beschreibungDe) {
        if (!isEditableBlocked()) {
            super.setBeschreibungDe(beschreibungDe);
        }
    }

    @Override
    public void setBeschreibungIt(String beschreibungIt) {
        if (!isEditableBlocked()) {
            super.setBeschreibungIt(beschreibungIt);
        }
    }
}
