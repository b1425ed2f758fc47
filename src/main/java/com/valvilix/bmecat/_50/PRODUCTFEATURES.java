/*
 * Binds PRODUCT_FEATURES, which is a reference to a feature system and group followed by any
 * number of FEATURE children. The two references are plain strings with setters, while the
 * features are managed only through the live list that getFEATURE returns.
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
    "referencefeaturesystemname",
    "referencefeaturegroupid",
    "feature"
})
@XmlRootElement(name = "PRODUCT_FEATURES")
public class PRODUCTFEATURES {

    // Both references are marked required, but they are only strings here, and null or empty
    // values are not checked.
    @XmlElement(name = "REFERENCE_FEATURE_SYSTEM_NAME", required = true)
    protected String referencefeaturesystemname;
    @XmlElement(name = "REFERENCE_FEATURE_GROUP_ID", required = true)
    protected String referencefeaturegroupid;
    @XmlElement(name = "FEATURE")
    protected List<FEATURE> feature;

    public String getREFERENCEFEATURESYSTEMNAME() {
        return referencefeaturesystemname;
    }

    public void setREFERENCEFEATURESYSTEMNAME(String value) {
        this.referencefeaturesystemname = value;
    }

    public String getREFERENCEFEATUREGROUPID() {
        return referencefeaturegroupid;
    }

    public void setREFERENCEFEATUREGROUPID(String value) {
        this.referencefeaturegroupid = value;
    }

    // Lazily creates the list; adding FEATURE objects to the returned list is the only way to set
    // the features, because no setter exists.
    public List<FEATURE> getFEATURE() {
        if (feature == null) {
            feature = new ArrayList<FEATURE>();
        }
        return this.feature;
    }

}
