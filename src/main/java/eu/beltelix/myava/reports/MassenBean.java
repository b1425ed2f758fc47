/*
 * Holds the quantities and amounts of one report row and derives a variant amount and a percentage
 * delta from them. Each setter that changes a quantity, the unit price or the base amount calls
 * updateGesamtbetragVariante. That method combines the inherited gesamtmasse and gesamtbetrag with
 * the plus and minus differences priced at einheitspreis. A strich flag hides the price and amount
 * getters for the row. Static helpers sum amounts and differences over lists of beans.
 */
package eu.beltelix.myava.reports;

import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.util.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.List;

public class MassenBean extends AbstractMassenBean {
    private BigDecimal gesamtmasseDifferenzPlus;
    private BigDecimal gesamtmasseDifferenzMinus;
    /**
     * Null means no variant quantity is set, and getGesamtmasseVariante then falls back to the
     * inherited gesamtmasse.
     */
    private BigDecimal gesamtmasseVariante;
    private BigDecimal einheitspreis;
    private String einheitspreis1;
    private String einheitspreis2;
    /**
     * Stored as FALSE when null is passed in, but it is only reported by getEinheitspreisStrich
     * when a unit price is set and lt is not SICHERHEIT.
     */
    private Boolean einheitspreisStrich;
    private BigDecimal gesamtbetragDifferenzPlus;
    private BigDecimal gesamtbetragDifferenzMinus;
    private BigDecimal gesamtbetragVariante;
    /**
     * When an update computes a non-null delta, one of the two fields is set and the other is
     * cleared. A delta of zero counts as negative.
     */
    private BigDecimal gesamtbetragDeltaPositiv;
    private BigDecimal gesamtbetragDeltaNegativ;


    public void setGesamtmasseVariante(BigDecimal gesamtmasseVariante) {
        this.gesamtmasseVariante = gesamtmasseVariante;
        updateGesamtbetragVariante();
    }

    public BigDecimal getGesamtmasseVariante() {
        if(gesamtmasseVariante != null)
            return gesamtmasseVariante;
        return gesamtmasse;
    }

    /**
     * Null only when neither difference is set; a single missing side counts as zero, so plus 10
     * and minus null give 10.
     */
    public BigDecimal getGesamtmasseDifferenz() {
        if(gesamtmasseDifferenzPlus == null && gesamtmasseDifferenzMinus == null)
            return null;

        BigDecimal gesamtmasseDifferenz = BigDecimal.ZERO;
        if(gesamtmasseDifferenzPlus != null)
            gesamtmasseDifferenz = gesamtmasseDifferenz.add(gesamtmasseDifferenzPlus);
        if(gesamtmasseDifferenzMinus != null)
            gesamtmasseDifferenz = gesamtmasseDifferenz.add(gesamtmasseDifferenzMinus);
        return gesamtmasseDifferenz;
    }

    /**
     * bd is only checked for null and then stored; the amount is the sum over lMasse of each entry
     * multiplied with einheitspreis via BigDecimalUtil.multiply2. A null lMasse throws once this
     * branch is taken.
     */
    public void setGesamtmasseDifferenzPlus(BigDecimal bd, List<BigDecimal> lMasse) {
        gesamtmasseDifferenzPlus = bd;
        // einheitspreis must be set before this call, because setEinheitspreis does not reprice
        // the differences and the amount would otherwise stay null.
        if(einheitspreis != null && gesamtmasseDifferenzPlus != null) {
            gesamtbetragDifferenzPlus = BigDecimal.ZERO;
            for(BigDecimal bdm : lMasse)
                gesamtbetragDifferenzPlus = gesamtbetragDifferenzPlus.add(BigDecimalUtil.multiply2(bdm, einheitspreis));
        } else {
            gesamtbetragDifferenzPlus = null;
        }

        updateGesamtbetragVariante();
    }

    public BigDecimal getGesamtmasseDifferenzPlus() {
        return gesamtmasseDifferenzPlus;
    }

    /**
     * Same pricing rule as the plus side, with the sum kept separately so both sides can be
     * reported.
     */
    public void setGesamtmasseDifferenzMinus(BigDecimal bd, List<BigDecimal> lMasse) {
        gesamtmasseDifferenzMinus = bd;

        if(einheitspreis != null && gesamtmasseDifferenzMinus != null) {
            gesamtbetragDifferenzMinus = BigDecimal.ZERO;
            for(BigDecimal bdm : lMasse)
                gesamtbetragDifferenzMinus = gesamtbetragDifferenzMinus.add(BigDecimalUtil.multiply2(bdm, einheitspreis));
        } else {
            gesamtbetragDifferenzMinus = null;
        }

        updateGesamtbetragVariante();
    }

    public BigDecimal getGesamtmasseDifferenzMinus() {
        return gesamtmasseDifferenzMinus;
    }

    public void setEinheitspreis(BigDecimal einheitspreis) {
        this.einheitspreis = einheitspreis;
        updateGesamtbetragVariante();
    }

    public BigDecimal getEinheitspreis() {
        // While the strich flag is active, the unit price, both price strings and getGesamtbetrag
        // all return null, so the report shows no price for this row.
        return getEinheitspreisStrich() ? null : einheitspreis;
    }

    public void setEinheitspreis1(String ep) {
        einheitspreis1 = ep;
    }

    public String getEinheitspreis1() {
        return getEinheitspreisStrich() ? null : einheitspreis1;
    }

    public void setEinheitspreis2(String ep) {
        einheitspreis2 = ep;
    }

    public String getEinheitspreis2() {
        return getEinheitspreisStrich() ? null : einheitspreis2;
    }

    public void setEinheitspreisStrich(Boolean eps) {
        einheitspreisStrich = eps == null ? Boolean.FALSE : eps;
    }

    public Boolean getEinheitspreisStrich() {
        // strich nur bei gesetztem einheitspreis und nicht bei LeistungTyp.SICHERHEIT
        return einheitspreisStrich != null && lt != LeistungTyp.SICHERHEIT && einheitspreis != null ? einheitspreisStrich : Boolean.FALSE;
    }

    @Override
    public void setGesamtbetrag(BigDecimal gesamtbetrag) {
        super.setGesamtbetrag(gesamtbetrag);
        updateGesamtbetragVariante();
    }

    @Override
    public BigDecimal getGesamtbetrag() {
        return getEinheitspreisStrich() ? null : super.getGesamtbetrag();
    }

    /**
     * Falls back to the raw gesamtbetrag field and not to getGesamtbetrag, so the strich flag does
     * not hide this value.
     */
    public BigDecimal getGesamtbetragVariante() {
        if(gesamtbetragVariante != null)
            return gesamtbetragVariante;
        return gesamtbetrag;
    }

    public BigDecimal getGesamtbetragDifferenzPlus() {
        return gesamtbetragDifferenzPlus;
    }

    public BigDecimal getGesamtbetragDifferenzMinus() {
        return gesamtbetragDifferenzMinus;
    }

    /**
     * The combined difference is split by sign: for example plus 30 and minus -50 give -20, so
     * this returns null and the Minus variant returns -20. A total of zero returns null from both.
     */
    public BigDecimal getGesamtbetragDifferenzGesamtPlus() {
        BigDecimal diffGesamt = getGesamtbetragDifferenzGesamt();

        if(diffGesamt.compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }

        return diffGesamt;
    }

    private BigDecimal getGesamtbetragDifferenzGesamt() {
        BigDecimal diffGesamt = BigDecimal.ZERO;
        if(getGesamtbetragDifferenzPlus() != null) {
            diffGesamt = diffGesamt.add(getGesamtbetragDifferenzPlus());
        }
        if(getGesamtbetragDifferenzMinus() != null) {
            diffGesamt = diffGesamt.add(getGesamtbetragDifferenzMinus());
        }
        return diffGesamt;
    }

    public BigDecimal getGesamtbetragDifferenzGesamtMinus() {
        BigDecimal diffGesamt = getGesamtbetragDifferenzGesamt();

        if(diffGesamt.compareTo(BigDecimal.ZERO) < 0) {
            return diffGesamt;
        }

        return null;
    }

    /**
     * The positive value wins if both are set, which only happens when an update returned before
     * the delta step.
     */
    public BigDecimal getGesamtbetragDelta() {
        if(gesamtbetragDeltaPositiv != null)
            return gesamtbetragDeltaPositiv;
        if(gesamtbetragDeltaNegativ != null)
            return gesamtbetragDeltaNegativ;
        return null;
    }

    public BigDecimal getGesamtbetragDeltaPositiv() {
        return gesamtbetragDeltaPositiv;
    }

    public BigDecimal getGesamtbetragDeltaNegativ() {
        return gesamtbetragDeltaNegativ;
    }

    /**
     * Runs after every relevant setter and keeps no other state. On each early return, earlier
     * variant and delta values are left as they were.
     */
    void updateGesamtbetragVariante() {
        // A variant without a base quantity gets a zero base quantity, and a missing base amount
        // is priced from that zero quantity.
        if(gesamtmasse == null && gesamtmasseVariante != null) {
            gesamtmasse = BigDecimal.ZERO;

            if(gesamtbetrag == null && einheitspreis != null)
                gesamtbetrag = BigDecimalUtil.multiply2(einheitspreis, gesamtmasse);
        }


        if(gesamtmasseVariante == null)
            return;

        if(einheitspreis == null)
            return;

        // Missing sides count as nothing. For example, gesamtbetrag 100 with plus 20 and minus -5
        // gives a variant amount of 115.
        if(gesamtbetragDifferenzPlus == null && gesamtbetragDifferenzMinus == null) {
            gesamtbetragVariante = BigDecimal.ZERO;
        } else if(gesamtbetragDifferenzPlus == null) {
            gesamtbetragVariante = gesamtbetragDifferenzMinus;
        } else if(gesamtbetragDifferenzMinus == null) {
            gesamtbetragVariante = gesamtbetragDifferenzPlus;
        } else {
            gesamtbetragVariante = gesamtbetragDifferenzPlus.add(gesamtbetragDifferenzMinus);
        }
        if(gesamtbetrag != null)
            gesamtbetragVariante = gesamtbetragVariante.add(gesamtbetrag);

        if(gesamtbetrag == null)
            return;


        // No delta is computed without a base amount. A null delta from BigDecimalUtil.getDelta
        // keeps the previous delta fields.
        BigDecimal delta = BigDecimalUtil.getDelta(gesamtbetrag, gesamtbetragVariante);
        if(delta != null) {
            if(BigDecimal.ZERO.compareTo(delta) >= 0) {
                gesamtbetragDeltaNegativ = BigDecimalUtil.getPercentage(delta);
                gesamtbetragDeltaPositiv = null;
            } else {
                gesamtbetragDeltaPositiv = BigDecimalUtil.getPercentage(delta);
                gesamtbetragDeltaNegativ = null;
            }
        }
    }

    /**
     * Goes through getGesamtbetrag, so beans that return null, such as a MassenBean with an active
     * strich, add nothing. An empty list gives zero.
     */
    public static BigDecimal getGesamtbetrag(List<? extends AbstractMassenBean> dataBeanList) {
        BigDecimal bd = BigDecimal.ZERO;
        for(AbstractMassenBean mab : dataBeanList)
            if(mab.getGesamtbetrag() != null)
                bd = bd.add(mab.getGesamtbetrag());
        return bd;
    }

    public static BigDecimal getGesamtbetragDifferenz(List<MassenBean> dataBeanList) {
        return getGesamtbetragDifferenz(dataBeanList, null);
    }

    /**
     * A null filter includes every bean; otherwise only beans whose lt equals the filter are
     * summed. Null differences are skipped.
     */
    public static BigDecimal getGesamtbetragDifferenz(List<MassenBean> dataBeanList, LeistungTyp filter) {
        BigDecimal bd = BigDecimal.ZERO;
        for(MassenBean mab : dataBeanList) {
            if(filter != null && mab.lt != filter)
                continue;

            if(mab.getGesamtbetragDifferenzPlus() != null)
                bd = bd.add(mab.getGesamtbetragDifferenzPlus());
            if(mab.getGesamtbetragDifferenzMinus() != null)
                bd = bd.add(mab.getGesamtbetragDifferenzMinus());
        }
        return bd;
    }
}
