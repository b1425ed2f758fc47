package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "" )
@XmlRootElement(name = "REFERENCE_DESCR" )
public class REFERENCEDESCR
    extends DtMLSTRING {

}
