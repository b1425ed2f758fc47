/*
 * Binds DtMLSTRING content as the UDX.EDXF.ADDITIONAL_FACTOR_INFO root element.
 * UDXEDXFADDITIONALFACTORS keeps these in a list it creates on first access.
 */
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UDX.EDXF.ADDITIONAL_FACTOR_INFO")
public class UDXEDXFADDITIONALFACTORINFO
    extends DtMLSTRING
{


}
