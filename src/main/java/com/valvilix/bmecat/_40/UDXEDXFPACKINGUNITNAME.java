/*
 * Maps UDX.EDXF.PACKING_UNIT_NAME elements, the items of UDXEDXFPACKINGUNIT's name list.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The body is empty, so it binds only what DtMLSTRING declares, under this element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.PACKING_UNIT_NAME")
public class UDXEDXFPACKINGUNITNAME
        extends DtMLSTRING {


}
