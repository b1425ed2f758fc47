/*
 * Binds the root element UDX.EDXF.PRODUCT_SERIES to the content inherited from DtMLSTRING, and
 * adds no fields of its own.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes JAXB treat the type as anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.PRODUCT_SERIES")
public class UDXEDXFPRODUCTSERIES
    extends DtMLSTRING
{


}
