/*
 * Binds an EinheitspreisBerechnung with a required preis and optional allgemeinspesen and
 * unternehmergewinn decimals, written in that order; the class only stores the three values and
 * computes nothing from them.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EinheitspreisBerechnung", propOrder = {
    "preis",
    "allgemeinspesen",
    "unternehmergewinn"
})
public class EinheitspreisBerechnung {

    @XmlElement(required = true)
    protected BigDecimal preis;
    // Optional, so null when absent and callers must check before arithmetic; scale is kept, so
    // 2.0 and 2.00 differ under equals.
    protected BigDecimal allgemeinspesen;
    protected BigDecimal unternehmergewinn;

    public BigDecimal getPreis() {
        return preis;
    }

    public void setPreis(BigDecimal value) {
        this.preis = value;
    }

    public BigDecimal getAllgemeinspesen() {
        return allgemeinspesen;
    }

    public void setAllgemeinspesen(BigDecimal value) {
        this.allgemeinspesen = value;
    }

    public BigDecimal getUnternehmergewinn() {
        return unternehmergewinn;
    }

    public void setUnternehmergewinn(BigDecimal value) {
        this.unternehmergewinn = value;
    }

}
