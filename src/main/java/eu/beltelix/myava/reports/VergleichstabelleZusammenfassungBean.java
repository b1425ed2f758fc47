/*
 * Holds one summary row of a comparison table, with a project amount, a variant amount and
 * separate plus and minus differences. Group data comes from AbstractZusammenfassungBean. The net
 * difference treats missing sides as zero. The percentage covers missing or zero amounts with
 * fixed results before delegating to BigDecimalUtil.
 */
package eu.beltelix.myava.reports;

import eu.beltelix.myava.util.BigDecimalUtil;

import java.math.BigDecimal;

public class VergleichstabelleZusammenfassungBean extends AbstractZusammenfassungBean {
    private String id;

    private BigDecimal betragProjekt;
    private BigDecimal betragVariante;

    private BigDecimal differenzPlus;
    private BigDecimal differenzMinus;

    public BigDecimal getBetragProjekt() {
        return betragProjekt;
    }

    public void setBetragProjekt(BigDecimal betragProjekt) {
        this.betragProjekt = betragProjekt;
    }

    public BigDecimal getBetragVariante() {
        return betragVariante;
    }

    public void setBetragVariante(BigDecimal betragVariante) {
        this.betragVariante = betragVariante;
    }

    public BigDecimal getDifferenzPlus() {
        return differenzPlus;
    }

    public void setDifferenzPlus(BigDecimal differenzPlus) {
        this.differenzPlus = differenzPlus;
    }

    public BigDecimal getDifferenzMinus() {
        return differenzMinus;
    }

    public void setDifferenzMinus(BigDecimal differenzMinus) {
        this.differenzMinus = differenzMinus;
    }

    /**
     * A null side counts as zero, so plus 40 and minus null give 40, and two nulls give zero.
     */
    public BigDecimal getDifferenz() {
        BigDecimal bdPlus = BigDecimal.ZERO;
        if(differenzPlus != null)
            bdPlus = differenzPlus;
        BigDecimal bdMinus = BigDecimal.ZERO;
        if(differenzMinus != null)
            bdMinus = differenzMinus;

        return bdPlus.add(bdMinus);
    }

    /**
     * Both amounts null gives null. A null or zero project amount gives ONE, even when the variant
     * is zero too. A null or zero variant amount gives minus ONE. Only when both are non-zero is
     * the result taken from BigDecimalUtil.getPercentage of getDelta.
     */
    public BigDecimal getDifferenzProzent() {
        if(getBetragProjekt() == null && getBetragVariante() == null)
            return null;
        if(getBetragProjekt() == null || getBetragProjekt().compareTo(BigDecimal.ZERO) == 0)
            return BigDecimal.ONE;
        if(getBetragVariante() == null || getBetragVariante().compareTo(BigDecimal.ZERO) == 0)
            return BigDecimal.ONE.negate();
        return BigDecimalUtil.getPercentage(BigDecimalUtil.getDelta(getBetragProjekt(), getBetragVariante()));
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Builds a bean and sets its inherited group fields, but prints and returns nothing.
     */
    public static void main(String[] args) {
        VergleichstabelleZusammenfassungBean pkb = new VergleichstabelleZusammenfassungBean();

        pkb.setObergruppe("A");
        pkb.setGruppe("a1");
    }
}
