/*
 * Binds the schema type typeMLSTRING00255 to DtMLSTRING content and adds no members of its own.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMLSTRING00255")
public class TypeMLSTRING00255
        extends DtMLSTRING {


}
