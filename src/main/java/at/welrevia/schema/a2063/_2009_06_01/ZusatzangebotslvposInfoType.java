package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for zusatzangebotslvpos-info.type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="zusatzangebotslvpos-info.type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="zusatzangebotslvnummer" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zusatzangebotslvpos-info.type", propOrder = {
    "zusatzangebotslvnummer",
    "status"
})
public class ZusatzangebotslvposInfoType {

    // A primitive int defaults to 0, so an absent number and an explicit 0 look the same. The
    // xs:integer values must fit the int range.
    @XmlSchemaType(name = "integer")
    protected int zusatzangebotslvnummer;
    // The enum is written as its @XmlEnumValue text, such as "Genehmigt". Text outside the three
    // listed values does not map to any constant.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ZusatzangebotslvposStatusType status;

    /**
     * Gets the value of the zusatzangebotslvnummer property.
     * 
     */
    public int getZusatzangebotslvnummer() {
        return zusatzangebotslvnummer;
    }

    /**
     * Sets the value of the zusatzangebotslvnummer property.
     * 
     */
    public void setZusatzangebotslvnummer(int value) {
        this.zusatzangebotslvnummer = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link ZusatzangebotslvposStatusType }
     *     
     */
    public ZusatzangebotslvposStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link ZusatzangebotslvposStatusType }
     *     
     */
    public void setStatus(ZusatzangebotslvposStatusType value) {
        this.status = value;
    }

}
