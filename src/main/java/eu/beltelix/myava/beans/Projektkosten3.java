/*
 * Presents one project cost entry, picked by id, as two editable properties: an amount text and a
 * VAT rate. Starting values are read through ProjektkostenUtil when the object is built. Listeners
 * then write each later change into the projektkosten model. The update methods re-read the values
 * and push them back into the properties, which triggers those same write-back listeners.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.util.ProjektkostenUtil;

import java.math.BigDecimal;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;

public class Projektkosten3 {

    public final ProjektkostenUtil.ProjektkostenFixed pkf;
    public final Information.Projektkosten projektkosten;
    public final String id;

    private final ObjectProperty<String> betrag;
    private final ObjectProperty<BigDecimal> mwstr;

    public Projektkosten3(ProjektkostenUtil.ProjektkostenFixed pkf, Information.Projektkosten projektkosten, String id) {
        this.pkf = pkf;
        this.projektkosten = projektkosten;
        this.id = id;

        // Both properties are set before their listeners are added, so the initial values are not
        // written back into the model.
        betrag = new SimpleObjectProperty<>();
        mwstr = new SimpleObjectProperty<>();

        String b = ProjektkostenUtil.getBetrag(projektkosten, pkf, id);
        betrag.set(b);
        // A change listener runs only when the new value differs from the old one, so setting an
        // unchanged amount writes nothing.
        betrag.addListener((ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
            ProjektkostenUtil.updateOrSetBetrag(projektkosten, id, newValue);
        });

        // The rate is read from pkf but written into projektkosten.
        BigDecimal m = ProjektkostenUtil.getMwstr(pkf, id);
        mwstr.set(m);
        mwstr.addListener((ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue, BigDecimal newValue) -> {
            ProjektkostenUtil.updateOrSetMwstr(projektkosten, id, newValue);
        });

    }

    public void updateBetrag() {
        // Calls the getBetrag overload that takes pkf first; if the result differs, the listener
        // above stores it into projektkosten.
        betrag.set(ProjektkostenUtil.getBetrag(pkf, projektkosten, id));
    }

    public void updateMwstr() {
        mwstr.set(ProjektkostenUtil.getMwstr(pkf, id));
    }

    public String getBetrag() {
        return betrag.get();
    }

    public ObjectProperty<String> betragProperty() {
        return betrag;
    }

    public void setBetrag(String bd) {
        this.betrag.set(bd);
    }

    public BigDecimal getMwstr() {
        return mwstr.get();
    }

    public ObjectProperty<BigDecimal> mwstrProperty() {
        return mwstr;
    }

    public void setMwstr(BigDecimal bd) {
        this.mwstr.set(bd);
    }

}
