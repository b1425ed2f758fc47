/*
 * JAXB binding for tgSTLBBau: one required catalogue element followed by any number of STLBBauID
 * elements, written in that order because of propOrder.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSTLBBau", propOrder = {
    "stlbBauCtlg",
    "stlbBauID"
})
public class TgSTLBBau {

    @XmlElement(name = "STLBBauCtlg", required = true)
    protected TgSTLBBauCtlg stlbBauCtlg;
    @XmlElement(name = "STLBBauID")
    protected List<TgSTLBBauID> stlbBauID;

    public TgSTLBBauCtlg getSTLBBauCtlg() {
        return stlbBauCtlg;
    }

    public void setSTLBBauCtlg(TgSTLBBauCtlg value) {
        this.stlbBauCtlg = value;
    }

    // Creates the list on first call and then keeps returning the same live list; with no setter,
    // callers add entries through it, and JAXB fills the field directly during unmarshalling.
    public List<TgSTLBBauID> getSTLBBauID() {
        if (stlbBauID == null) {
            stlbBauID = new ArrayList<>();
        }
        return this.stlbBauID;
    }

}
