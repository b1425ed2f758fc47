/*
 * Summary row for a billing report. It inherits the group keys and descriptions and adds one
 * BigDecimal berechnung value.
 */
package eu.beltelix.myava.reports;

import java.math.BigDecimal;

public class AbrechnungZusammenfassungBean extends AbstractZusammenfassungBean {

    private BigDecimal berechnung;

    @SuppressWarnings("unused")
    public BigDecimal getBerechnung() {
        return berechnung;
    }

    @SuppressWarnings({"unused"})
    public void setBerechnung(BigDecimal berechnung) {
        this.berechnung = berechnung;
    }

    // TEST
    public static void main(String[] args) {
        // main only builds one bean and sets its two group keys; it prints and returns nothing.
        AbrechnungZusammenfassungBean pkb = new AbrechnungZusammenfassungBean();
        pkb.setObergruppe("A");
        pkb.setGruppe("a1");
    }

}
