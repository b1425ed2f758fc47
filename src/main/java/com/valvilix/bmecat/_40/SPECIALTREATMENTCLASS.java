package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binds the SPECIAL_TREATMENT_CLASS element; nothing reads its content, so it declares no members.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SPECIAL_TREATMENT_CLASS")
public class SPECIALTREATMENTCLASS {

}
