package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the description of the source
 * 
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}MIME_SOURCE" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}MIME_DESCR" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}MIME_ALT" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mimesource",
    "mimedescr",
    "mimealt"
})
@XmlRootElement(name = "MIME")
public class MIME {

    // At least one entry is required, but the list starts empty; callers must add a source before
    // marshalling.
    @XmlElement(name = "MIME_SOURCE", required = true)
    protected List<MIMESOURCE> mimesource;
    // Optional and repeatable; no pairing to MIME_SOURCE entries is kept by index or otherwise.
    @XmlElement(name = "MIME_DESCR")
    protected List<MIMEDESCR> mimedescr;
    @XmlElement(name = "MIME_ALT")
    protected List<MIMEALT> mimealt;

    /**
     * Gets the value of the mimesource property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mimesource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMIMESOURCE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MIMESOURCE }
     * 
     * 
     * @return
     *     The value of the mimesource property.
     */
    public List<MIMESOURCE> getMIMESOURCE() {
        // Created lazily, so the getter never returns null; the returned list is the field itself,
        // so edits to it change this object.
        if (mimesource == null) {
            mimesource = new ArrayList<>();
        }
        return this.mimesource;
    }

    /**
     * Gets the value of the mimedescr property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mimedescr property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMIMEDESCR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MIMEDESCR }
     * 
     * 
     * @return
     *     The value of the mimedescr property.
     */
    public List<MIMEDESCR> getMIMEDESCR() {
        // Calling this getter just to check for content still sets the field to an empty list.
        if (mimedescr == null) {
            mimedescr = new ArrayList<>();
        }
        return this.mimedescr;
    }

    /**
     * Gets the value of the mimealt property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mimealt property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMIMEALT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MIMEALT }
     * 
     * 
     * @return
     *     The value of the mimealt property.
     */
    public List<MIMEALT> getMIMEALT() {
        // Same lazy rule as the other lists; an empty list is marshalled as no MIME_ALT elements.
        if (mimealt == null) {
            mimealt = new ArrayList<>();
        }
        return this.mimealt;
    }

}
