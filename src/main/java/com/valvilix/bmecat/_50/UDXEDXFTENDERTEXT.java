/*
 * Maps the XML root element UDX.EDXF.TENDER_TEXT through JAXB, with all its content inherited from
 * DtMLSTRING.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name leaves the type anonymous, so it is reached only through its root element
 * name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.TENDER_TEXT")
public class UDXEDXFTENDERTEXT extends DtMLSTRING {
}
