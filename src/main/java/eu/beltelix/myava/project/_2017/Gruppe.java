/*
 * JAXB binding of one grouping of positions: a Gruppe with its name, its descriptions per language
 * and its list of values, and a nested Wert with its own name, descriptions and id. With field
 * access the fields map straight to the XML: the id attributes are required, and the other fields
 * are elements written in the order that propOrder gives. The list getters create their list on
 * first call and hand out that live list, so callers add to the returned list instead of setting a
 * new one.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouping of the positions: a named list of values that positions refer to by
 * {@link PositionGruppe} (ref is the id of the Gruppe, wertRef the id of the Wert).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Gruppe", propOrder = {"name", "description", "wert"})
public class Gruppe {

    protected String name;
    protected List<LanguageString> description;
    protected List<Wert> wert;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Never returns null; when the element is absent, an empty list is created and kept, so
    // entries added to the returned list are marshalled with the group.
    public List<LanguageString> getDescription() {
        if (description == null) {
            description = new ArrayList<LanguageString>();
        }
        return this.description;
    }

    public List<Wert> getWert() {
        if (wert == null) {
            wert = new ArrayList<Wert>();
        }
        return this.wert;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // One value of the grouping; PrintManager matches it by id only among the values of one
    // Gruppe, and prints its name as the group value of a position.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"name", "beschreibung"})
    public static class Wert {

        protected String name;
        protected List<LanguageString> beschreibung;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public List<LanguageString> getBeschreibung() {
            if (beschreibung == null) {
                beschreibung = new ArrayList<LanguageString>();
            }
            return this.beschreibung;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }
}
