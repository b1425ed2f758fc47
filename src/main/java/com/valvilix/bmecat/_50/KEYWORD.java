/*
 * Binds the KEYWORD element; all content and accessors come from DtMLSTRING, and this class adds
 * only the element name.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "KEYWORD")
public class KEYWORD extends DtMLSTRING {
}
