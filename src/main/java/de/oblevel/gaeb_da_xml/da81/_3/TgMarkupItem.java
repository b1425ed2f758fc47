/*
 * Binds the XML type tgMarkupItem to an empty subclass, so OriginalTgMarkupItem supplies every
 * mapped field.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgMarkupItem")
public class TgMarkupItem extends OriginalTgMarkupItem {
	
}
