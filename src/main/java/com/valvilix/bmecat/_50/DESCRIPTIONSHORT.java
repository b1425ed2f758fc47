/*
 * Maps the DESCRIPTION_SHORT element to a text value with an optional lang attribute, both
 * inherited from DtMLSTRING.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DESCRIPTION_SHORT")
public class DESCRIPTIONSHORT
    extends DtMLSTRING
{


}
