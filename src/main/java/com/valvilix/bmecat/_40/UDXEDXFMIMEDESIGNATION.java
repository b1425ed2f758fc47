/*
 * Maps UDX.EDXF.MIME_DESIGNATION elements, the items of UDXEDXFMIME's designation list.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Declares no members, so everything it binds is inherited from DtMLSTRING.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.MIME_DESIGNATION")
public class UDXEDXFMIMEDESIGNATION
        extends DtMLSTRING {


}
