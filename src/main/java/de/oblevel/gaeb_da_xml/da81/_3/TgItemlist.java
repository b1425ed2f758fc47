/*
 * Maps the XML type tgItemlist to an empty subclass, so all bound content comes from
 * OriginalTgItemlist.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgItemlist")
public class TgItemlist extends OriginalTgItemlist {
}
