/*
 * Declares the contract of an editable position on top of the read-only Position3View. It provides
 * a hook to recompute the position's amount, and has/get pairs for EinheitspreisBerechnung,
 * Preisanalyse and MarktpreisErhebung data. It also exposes JavaFX properties for the De and It
 * texts, units, unit price, type and Arbeitskategorie, along with string key-value access to
 * groups. Because these are observable properties, bound views follow changes without polling
 * getters.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.EinheitspreisBerechnung;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Preisanalyse;

import java.math.BigDecimal;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;

public interface Position3 extends Position3View {
    void updateBetrag();

    boolean hasEinheitspreisBerechnung();

    EinheitspreisBerechnung getEinheitspreisBerechnung();

    boolean hasPreisanalyse();

    List<Preisanalyse> getPreisanalyse();

    boolean hasMarktpreisErhebung();

    MarktpreisErhebung getMarktpreisErhebung();

    @Override
    boolean isLeaf();

    StringProperty idProperty();

    BooleanProperty neupreisProperty();

    StringProperty descriptionShortDeProperty();

    StringProperty descriptionShortItProperty();

    StringProperty descriptionLongDeProperty();

    StringProperty descriptionLongItProperty();

    StringProperty zusatzinfoDeProperty();

    StringProperty zusatzinfoItProperty();

    StringProperty zusatzvermerkDeProperty();

    StringProperty zusatzvermerkItProperty();

    StringProperty masseinheitDeProperty();

    StringProperty masseinheitItProperty();

    SimpleObjectProperty<BigDecimal> einheitspreisProperty();

    SimpleObjectProperty<LeistungTyp> typProperty();

    StringProperty arbeitskategorieProperty();

    void setGruppe(final String key, final String value);

    String getGruppe(final String key);

    /**
     * Implementations that don't override this never report themselves as always editable.
     */
    default boolean isEditableAlways() {
        return false;
    }
}
