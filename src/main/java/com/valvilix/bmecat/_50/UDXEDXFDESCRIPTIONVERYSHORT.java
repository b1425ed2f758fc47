/*
 * Lets DtMLSTRING content be marshalled or unmarshalled directly as the
 * UDX.EDXF.DESCRIPTION_VERY_SHORT element, adding no fields of its own.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.DESCRIPTION_VERY_SHORT")
public class UDXEDXFDESCRIPTIONVERYSHORT
    extends DtMLSTRING
{


}
