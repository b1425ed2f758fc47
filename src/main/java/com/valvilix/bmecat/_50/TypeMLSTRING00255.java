/*
 * Binds schema type typeMLSTRING00255 for JAXB, adding no members; all content comes from
 * DtMLSTRING.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMLSTRING00255")
public class TypeMLSTRING00255
    extends DtMLSTRING
{


}
