package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Type of the BUYER_ID and SUPPLIER_ID elements; nothing reads their content, so it declares no
 * members.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePARTYID")
public class TypePARTYID {

}
