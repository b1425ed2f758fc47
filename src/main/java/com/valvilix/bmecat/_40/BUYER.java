package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer element contains BUYER_ID and BUYER_NAME-elements. (BMEcat: BUYER))
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}BUYER_ID" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.etim-international.com/bmecat/4.0}BUYER_NAME"/>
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
    "buyerid",
    "buyername"
})
@XmlRootElement(name = "BUYER")
public class BUYER {

    // May repeat or be empty. The list is created lazily, so the field stays null until the getter
    // is first called.
    @XmlElement(name = "BUYER_ID")
    protected List<TypePARTYID> buyerid;
    // Required by the schema but not checked by the setter.
    @XmlElement(name = "BUYER_NAME", required = true)
    protected String buyername;

    /**
     * This element can be repeated as often as necessary to fully describe the buyer. (BMEcat: BUYER_ID)
     * 
     * Gets the value of the buyerid property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the buyerid property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBUYERID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypePARTYID }
     * 
     * 
     */
    public List<TypePARTYID> getBUYERID() {
        // Creates the list on first access, so callers never get null and can add items straight
        // to the returned list. Because marshalling uses field access, a list that was never
        // touched writes no BUYER_ID elements at all.
        if (buyerid == null) {
            buyerid = new ArrayList<TypePARTYID>();
        }
        return this.buyerid;
    }

    /**
     * Gets the value of the buyername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBUYERNAME() {
        return buyername;
    }

    /**
     * Sets the value of the buyername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBUYERNAME(String value) {
        this.buyername = value;
    }

}
