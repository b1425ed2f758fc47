/*
 * Binds the XML type tgTextComplement, inheriting all content from OriginalTgTextComplement and
 * declaring no fields of its own.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgTextComplement")
public class TgTextComplement
    extends OriginalTgTextComplement
{


}
