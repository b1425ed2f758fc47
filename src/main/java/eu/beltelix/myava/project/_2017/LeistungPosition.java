/*
 * Extends Position with the data of a work item: nested sub-items, groups, quantities, a type and
 * flags, bound through JAXB field access. Because leistung holds further LeistungPosition objects,
 * items form a tree whose depth depends on the data, and code that walks it has to recurse. JAXB
 * writes the elements inherited from Position before the ones listed here.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeistungPosition", propOrder = {"leistung", "arbeitskategorie", "gruppe", "masse", "massenReferenzId", "typ", "masseDelta", "eventualPosition", "einheitspreisFest"})
public class LeistungPosition
    extends Position
{

    // Child items of the same type; an empty list marks a leaf of the tree.
    protected List<LeistungPosition> leistung;
    protected String arbeitskategorie;
    protected List<PositionGruppe> gruppe;
	// Quantities are held as a list of Masse entries, while massenReferenzId is a separate string
	// that this class does not resolve against them.
	protected List<Masse> masse;
    protected String massenReferenzId;
    // NACH_MASS is declared only at the binding level; a new object holds null here until the
    // field is set or unmarshalled.
    @XmlElement(defaultValue = "NACH_MASS")
    @XmlSchemaType(name = "string")
    protected LeistungTyp typ;
    // Null means the element was absent, which is distinct from a zero delta.
    protected BigDecimal masseDelta;
    protected Boolean eventualPosition;
    protected Boolean einheitspreisFest;

    public List<LeistungPosition> getLeistung() {
        if (leistung == null) {
            leistung = new ArrayList<LeistungPosition>();
        }
        return this.leistung;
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

	public List<Masse> getMasse() {
		if (masse == null) {
			masse = new ArrayList<Masse>();
		}
		return this.masse;
	}

    public String getMassenReferenzId() {
        return massenReferenzId;
    }

    public void setMassenReferenzId(String value) {
        this.massenReferenzId = value;
    }

    public LeistungTyp getTyp() {
        return typ;
    }

    public void setTyp(LeistungTyp value) {
        this.typ = value;
    }

    public BigDecimal getMasseDelta() {
        return masseDelta;
    }

    public void setMasseDelta(BigDecimal value) {
        this.masseDelta = value;
    }

    // Returns the wrapper, so the result is null when the element was missing; unboxing it then
    // throws NullPointerException.
    public Boolean isEventualPosition() {
        return eventualPosition;
    }

    public void setEventualPosition(Boolean value) {
        this.eventualPosition = value;
    }

    public Boolean isEinheitspreisFest() {
        return einheitspreisFest;
    }

    public void setEinheitspreisFest(Boolean value) {
        this.einheitspreisFest = value;
    }
}
