/*
 * Binds a MIME element made of three repeatable children, written as sources, then descriptions,
 * then alternative texts. There are no setters, so callers get each list through its getter and
 * change it in place.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mimesource",
    "mimedescr",
    "mimealt"
})
@XmlRootElement(name = "MIME")
public class MIME {

    @XmlElement(name = "MIME_SOURCE", required = true)
    protected List<MIMESOURCE> mimesource;
    @XmlElement(name = "MIME_DESCR")
    protected List<MIMEDESCR> mimedescr;
    @XmlElement(name = "MIME_ALT")
    protected List<MIMEALT> mimealt;
    
    // Creates the list on first call, so callers never receive null. The returned list is the live
    // field, so entries added to it are what gets marshalled. MIME_SOURCE is marked required, but
    // an empty list is not rejected here.
    public List<MIMESOURCE> getMIMESOURCE() {
        if (mimesource == null) {
            mimesource = new ArrayList<MIMESOURCE>();
        }
        return this.mimesource;
    }

    public List<MIMEDESCR> getMIMEDESCR() {
        if (mimedescr == null) {
            mimedescr = new ArrayList<MIMEDESCR>();
        }
        return this.mimedescr;
    }

    public List<MIMEALT> getMIMEALT() {
        if (mimealt == null) {
            mimealt = new ArrayList<MIMEALT>();
        }
        return this.mimealt;
    }
}
