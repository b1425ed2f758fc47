/*
 * Binds the UDX.EDXF.MATERIAL_BASIS_SURCHARGE_TABLE element to inherited DtMLSTRING content, and
 * the empty type name makes its schema type anonymous.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.MATERIAL_BASIS_SURCHARGE_TABLE")
public class UDXEDXFMATERIALBASISSURCHARGETABLE
    extends DtMLSTRING
{


}
