/*
 * Binds an InfoPosition: leistungId, neupreis flag, typ and arbeitskategorie, then optional
 * PositionGruppe entries and a required Infos element, in that order. It has the same leading
 * fields as InfoPositionMerged, which lacks the gruppe list; the two classes share no supertype
 * here, so values move between them field by field.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InfoPosition", propOrder = {
    "leistungId",
    "neupreis",
    "typ",
    "arbeitskategorie",
    "gruppe",
    "infos"
})
public class InfoPosition {

    @XmlElement(required = true)
    protected String leistungId;
    // Primitive, so a missing neupreis element reads as false.
    protected boolean neupreis;
    // Written as string text.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected LeistungTyp typ;
    @XmlElement(required = true)
    protected String arbeitskategorie;
    // Created on the first getGruppe call and never null; entries added to the returned list are
    // the ones written as gruppe elements.
    protected List<PositionGruppe> gruppe;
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

    public List<PositionGruppe> getGruppe() {
        if (gruppe == null) {
            gruppe = new ArrayList<PositionGruppe>();
        }
        return this.gruppe;
    }

    public Infos getInfos() {
        return infos;
    }

    public void setInfos(Infos value) {
        this.infos = value;
    }

}
