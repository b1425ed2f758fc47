/*
 * Binds the MANUFACTURER_TYPE_DESCR element; it adds nothing to DtMLSTRING except the element name
 * it is mapped to.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "MANUFACTURER_TYPE_DESCR")
public class MANUFACTURERTYPEDESCR extends DtMLSTRING {
}
