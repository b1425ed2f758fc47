/*
 * Binds the MIME_ROOT element, taking all content and accessors from DtMLSTRING and adding only
 * the element name.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "MIME_ROOT")
public class MIMEROOT extends DtMLSTRING {
}
