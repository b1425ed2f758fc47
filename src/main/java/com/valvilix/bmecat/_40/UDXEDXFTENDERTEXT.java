/*
 * Binds the root element UDX.EDXF.TENDER_TEXT to the content inherited from DtMLSTRING, and adds
 * no fields of its own.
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
@XmlRootElement(name = "UDX.EDXF.TENDER_TEXT")
public class UDXEDXFTENDERTEXT
    extends DtMLSTRING
{


}
