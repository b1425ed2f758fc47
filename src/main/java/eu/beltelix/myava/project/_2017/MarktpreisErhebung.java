/*
 * Binds three decimal figures followed by a list of Preiserhebung entries, written as child
 * elements in that fixed order through JAXB field access.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarktpreisErhebung", propOrder = {"sicherheit", "allgemeinspesen", "unternehmergewinn", "preiserhebung"})
public class MarktpreisErhebung {

    // Each decimal stays null when its element is absent. No arithmetic or range check is done
    // here, so scale and meaning are left to the code that reads them.
    protected BigDecimal sicherheit;
    protected BigDecimal allgemeinspesen;
    protected BigDecimal unternehmergewinn;
    protected List<Preiserhebung> preiserhebung;

    public BigDecimal getSicherheit() {
        return sicherheit;
    }

    public void setSicherheit(BigDecimal value) {
        this.sicherheit = value;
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

    // Never returns null; entries keep document order, and the returned list is the object's own,
    // so additions to it are marshalled.
    public List<Preiserhebung> getPreiserhebung() {
        if (preiserhebung == null) {
            preiserhebung = new ArrayList<Preiserhebung>();
        }
        return this.preiserhebung;
    }
}
