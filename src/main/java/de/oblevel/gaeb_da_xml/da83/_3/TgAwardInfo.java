/*
 * Binds schema type tgAwardInfo to JAXB by field access; it adds no members to
 * OriginalTgAwardInfo.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgAwardInfo")
public class TgAwardInfo
    extends OriginalTgAwardInfo
{


}
