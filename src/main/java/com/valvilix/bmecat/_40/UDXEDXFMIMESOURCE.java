/*
 * Maps UDX.EDXF.MIME_SOURCE elements, the items of UDXEDXFMIME's required source list.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Has no members of its own, so its content comes wholly from DtMLSTRING.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.MIME_SOURCE")
public class UDXEDXFMIMESOURCE
        extends DtMLSTRING {


}
