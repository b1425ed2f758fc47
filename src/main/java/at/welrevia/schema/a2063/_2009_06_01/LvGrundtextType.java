package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for lv-grundtext.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lv-grundtext.type", propOrder = {
    "langtext"
})
public class LvGrundtextType {

    // Field access binds this field directly to a child element named "langtext". Renaming the
    // field changes the XML name unless an explicit @XmlElement name is added.
    protected LangtextType langtext;

    /**
     * Gets the value of the langtext property.
     * 
     * @return
     *     possible object is
     *     {@link LangtextType }
     *     
     */
    public LangtextType getLangtext() {
        return langtext;
    }

    /**
     * Sets the value of the langtext property.
     * 
     * @param value
     *     allowed object is
     *     {@link LangtextType }
     *     
     */
    public void setLangtext(LangtextType value) {
        this.langtext = value;
    }

}
