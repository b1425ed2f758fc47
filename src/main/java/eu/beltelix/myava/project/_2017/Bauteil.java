/*
 * Binds the bauteil root element, so a Bauteil can be marshalled or unmarshalled as a document on
 * its own. It holds LeistungPosition and BauteilMenge entries, a whitespace-separated list of
 * label IDs, and id, uuid and formatVersion attributes; all three lists are created lazily by
 * their getters, which are the only way to fill them.
 */
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "leistung",
    "bauteilMenge",
    "bauteilLabelIDs"
})
@XmlRootElement(name = "bauteil")
public class Bauteil {

    protected List<LeistungPosition> leistung;
    protected List<BauteilMenge> bauteilMenge;
    // Serialized as a single element whose text is the IDs joined by spaces, so IDs must not
    // contain whitespace.
    @XmlList
    @XmlElement(required = true)
    protected List<String> bauteilLabelIDs;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "uuid", required = true)
    protected String uuid;
    // Namespace-qualified, unlike id and uuid, so it is written with the project namespace prefix.
    @XmlAttribute(name = "formatVersion", namespace = "http://www.vendor.example/myava/project/2017", required = true)
    protected String formatVersion;

    // Never null; changes made to the returned list are what get written.
    public List<LeistungPosition> getLeistung() {
        if (leistung == null) {
            leistung = new ArrayList<LeistungPosition>();
        }
        return this.leistung;
    }

    public List<BauteilMenge> getBauteilMenge() {
        if (bauteilMenge == null) {
            bauteilMenge = new ArrayList<BauteilMenge>();
        }
        return this.bauteilMenge;
    }

    public List<String> getBauteilLabelIDs() {
        if (bauteilLabelIDs == null) {
            bauteilLabelIDs = new ArrayList<String>();
        }
        return this.bauteilLabelIDs;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    public void setFormatVersion(String value) {
        this.formatVersion = value;
    }

}
