package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the features of the product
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
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}REFERENCE_FEATURE_SYSTEM_NAME"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}REFERENCE_FEATURE_GROUP_ID"/>
 *         &lt;element ref="{http://www.bmecat.org/bmecat/4.0}FEATURE" maxOccurs="unbounded"/>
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
    "referencefeaturesystemname",
    "referencefeaturegroupid",
    "feature"
})
@XmlRootElement(name = "PRODUCT_FEATURES")
public class PRODUCTFEATURES {

    // Required but a plain string; nothing here checks it against a known system.
    @XmlElement(name = "REFERENCE_FEATURE_SYSTEM_NAME", required = true)
    protected String referencefeaturesystemname;
    // Required; a null value set here is not caught before marshalling.
    @XmlElement(name = "REFERENCE_FEATURE_GROUP_ID", required = true)
    protected String referencefeaturegroupid;
    // Needs at least one FEATURE, yet the list starts null; the getter only creates an empty list.
    @XmlElement(name = "FEATURE", required = true)
    protected List<FEATURE> feature;

    /**
     * Gets the value of the referencefeaturesystemname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getREFERENCEFEATURESYSTEMNAME() {
        return referencefeaturesystemname;
    }

    /**
     * Sets the value of the referencefeaturesystemname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setREFERENCEFEATURESYSTEMNAME(String value) {
        this.referencefeaturesystemname = value;
    }

    /**
     * Gets the value of the referencefeaturegroupid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getREFERENCEFEATUREGROUPID() {
        return referencefeaturegroupid;
    }

    /**
     * Sets the value of the referencefeaturegroupid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setREFERENCEFEATUREGROUPID(String value) {
        this.referencefeaturegroupid = value;
    }

    /**
     * Gets the value of the feature property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the feature property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFEATURE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FEATURE }
     * 
     * 
     * @return
     *     The value of the feature property.
     */
    public List<FEATURE> getFEATURE() {
        // Never returns null; features are added through the returned list because there is no
        // setter.
        if (feature == null) {
            feature = new ArrayList<>();
        }
        return this.feature;
    }

}
