/*
 * Binds an InfoPositionMerged: the same leistungId, neupreis, typ, arbeitskategorie and Infos
 * fields as InfoPosition in the same order, but with no gruppe list, so every field is a plain
 * value with a getter and setter and nothing is created lazily.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InfoPositionMerged", propOrder = {
    "leistungId",
    "neupreis",
    "typ",
    "arbeitskategorie",
    "infos"
})
public class InfoPositionMerged {

    @XmlElement(required = true)
    protected String leistungId;
    // Primitive boolean, so absence of the element and an explicit false both give false.
    protected boolean neupreis;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected LeistungTyp typ;
    @XmlElement(required = true)
    protected String arbeitskategorie;
    // Required and held by reference; getInfos returns the stored object itself.
    @XmlElement(required = true)
    protected Infos infos;

    public String getLeistungId() {
        return leistungId;
    }

    public void setLeistungId(String value) {
        this.leistungId = value;
    }

    public boolean isNeupreis() {
        return neupreis;
    }

    public void setNeupreis(boolean value) {
        this.neupreis = value;
    }

    public LeistungTyp getTyp() {
        return typ;
    }

    public void setTyp(LeistungTyp value) {
        this.typ = value;
    }

    public String getArbeitskategorie() {
        return arbeitskategorie;
    }

    public void setArbeitskategorie(String value) {
        this.arbeitskategorie = value;
    }

    public Infos getInfos() {
        return infos;
    }

    public void setInfos(Infos value) {
        this.infos = value;
    }

}
