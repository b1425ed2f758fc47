/*
 * Binds the UDX.EDXF.PRODUCT_VARIATION root element to content inherited unchanged from
 * DtMLSTRING, with no fields of its own.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An empty type name leaves the XML type anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.PRODUCT_VARIATION")
public class UDXEDXFPRODUCTVARIATION
    extends DtMLSTRING
{


}
