/*
 * Maps the inherited DtMLSTRING content to the REFERENCE_DESCR element name and adds no fields of
 * its own.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "REFERENCE_DESCR")
public class REFERENCEDESCR
    extends DtMLSTRING
{


}
