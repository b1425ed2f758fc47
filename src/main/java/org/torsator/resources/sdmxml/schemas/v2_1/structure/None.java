/*
 * Binds an empty None element to a class with no fields, so an unmarshalled instance records only
 * that the element was present.
 */
package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "None")
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
public class None {
}
