/*
 * Binds the root element UDX.EDXF.DESCRIPTION_VERY_SHORT to DtMLSTRING content and adds no members
 * of its own.
 */
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name leaves the schema type anonymous, known only by its element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.DESCRIPTION_VERY_SHORT")
public class UDXEDXFDESCRIPTIONVERYSHORT
        extends DtMLSTRING {


}
