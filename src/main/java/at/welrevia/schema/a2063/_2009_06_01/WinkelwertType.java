package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for winkelwert.type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="winkelwert.type">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>double">
 *       &lt;attribute name="winkeleh" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="varref" type="{http://www.welrevia.at/schema/A2063/2009-06-01}varref.token" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "winkelwert.type", propOrder = {
    "value"
})
public class WinkelwertType {

    // The element's text content, parsed as a double. A primitive field reads 0.0 when nothing was
    // set, so a missing value looks like an angle of zero.
    @XmlValue
    protected double value;
    // The schema requires this attribute, but the setter accepts null and no check happens before
    // marshalling.
    @XmlAttribute(name = "winkeleh", required = true)
    protected String winkeleh;
    // Whitespace in varref is collapsed on read. For example, " a  b " becomes "a b". Values set
    // directly are stored unchanged.
    @XmlAttribute(name = "varref")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String varref;

    /**
     * Gets the value of the value property.
     * 
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Gets the value of the winkeleh property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWinkeleh() {
        return winkeleh;
    }

    /**
     * Sets the value of the winkeleh property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWinkeleh(String value) {
        this.winkeleh = value;
    }

    /**
     * Gets the value of the varref property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVarref() {
        return varref;
    }

    /**
     * Sets the value of the varref property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVarref(String value) {
        this.varref = value;
    }

}
