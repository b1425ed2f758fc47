/*
 * Binds the XML type tgSubDescr and adds no fields of its own to what OriginalTgSubDescr provides.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgSubDescr")
public class TgSubDescr
    extends OriginalTgSubDescr
{


}
