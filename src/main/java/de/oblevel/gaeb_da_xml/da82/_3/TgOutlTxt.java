package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tgOutlTxt complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgOutlTxt", propOrder = {
    "textOutlTxtOrTextComplement"
})
public class TgOutlTxt {

    // Each item's class, TgMLText or TgTextComplement, picks the element name it is written under.
    // The list keeps the document order in which the two kinds interleave.
    @XmlElements({
        @XmlElement(name = "TextOutlTxt", type = TgMLText.class),
        @XmlElement(name = "TextComplement", type = TgTextComplement.class)
    })
    protected List<Object> textOutlTxtOrTextComplement;

    /**
     * Gets the value of the textOutlTxtOrTextComplement property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot;
     * that is why there is no <CODE>set</CODE> method for the textOutlTxtOrTextComplement property.
     * Objects of the following type(s) are allowed in the list
     * {@link TgMLText }
     * {@link TgTextComplement }
     */
    public List<Object> getTextOutlTxtOrTextComplement() {
        // Created on first access, so a new object returns an empty list rather than null.
        if (textOutlTxtOrTextComplement == null) {
            textOutlTxtOrTextComplement = new ArrayList<Object>();
        }
        return this.textOutlTxtOrTextComplement;
    }

}
