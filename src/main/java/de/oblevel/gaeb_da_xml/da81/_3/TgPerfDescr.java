/*
 * Gives OriginalTgPerfDescr the tgPerfDescr XML type name and field access, and adds no members of
 * its own.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPerfDescr")
public class TgPerfDescr extends OriginalTgPerfDescr {
	
}
