/*
 * Binds the schema type typeMLSTRING00250 to DtMLSTRING content and adds no members of its own.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso pulls PRODUCTSTATUS into any JAXB context built from this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMLSTRING00250")
@XmlSeeAlso({PRODUCTSTATUS.class})
public class TypeMLSTRING00250
        extends DtMLSTRING {


}
