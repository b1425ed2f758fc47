/*
 * Maps the CATALOG_NAME element to inherited text content plus optional lang attribute; CATALOG
 * keeps a list of these.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CATALOG_NAME")
public class CATALOGNAME
    extends DtMLSTRING
{


}
