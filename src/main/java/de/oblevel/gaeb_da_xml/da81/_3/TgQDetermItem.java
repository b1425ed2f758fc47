package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgQDetermItem complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgQDetermItem", propOrder = {
    "qTakeoff",
    "ctlgAssign"
})
public class TgQDetermItem {

    // The required flag is not checked on set; a null here is written as a missing element.
    @XmlElement(name = "QTakeoff", required = true)
    protected TgQDetermItem.QTakeoff qTakeoff;
    @XmlElement(name = "CtlgAssign")
    protected List<TgCtlgAssign> ctlgAssign;

    /**
     * Gets the value of the qTakeoff property.
     * 
     * @return
     *     possible object is
     *     {@link TgQDetermItem.QTakeoff }
     *     
     */
    public TgQDetermItem.QTakeoff getQTakeoff() {
        return qTakeoff;
    }

    /**
     * Sets the value of the qTakeoff property.
     * 
     * @param value
     *     allowed object is
     *     {@link TgQDetermItem.QTakeoff }
     *     
     */
    public void setQTakeoff(TgQDetermItem.QTakeoff value) {
        this.qTakeoff = value;
    }

    /**
     * Gets the value of the ctlgAssign property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the ctlgAssign property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCtlgAssign().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TgCtlgAssign }
     * 
     * 
     * @return
     *     The value of the ctlgAssign property.
     */
    public List<TgCtlgAssign> getCtlgAssign() {
        // Created on first access; an empty list writes no CtlgAssign elements.
        if (ctlgAssign == null) {
            ctlgAssign = new ArrayList<>();
        }
        return this.ctlgAssign;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class QTakeoff {

        /**
         * The attribute is required in the schema but not checked on set. The adapter turns tabs
         * and line breaks into spaces.
         */
        @XmlAttribute(name = "Row", required = true)
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        protected String row;

        /**
         * Gets the value of the row property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRow() {
            return row;
        }

        /**
         * Sets the value of the row property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRow(String value) {
            this.row = value;
        }

    }

}
