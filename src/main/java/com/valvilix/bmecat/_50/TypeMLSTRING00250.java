package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeMLSTRING00250 complex type. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMLSTRING00250")
@XmlSeeAlso({ PRODUCTSTATUS.class })
public class TypeMLSTRING00250
    extends DtMLSTRING {

}
