/*
 * Empty subclass of OriginalTgGAEB that binds the schema type tgGAEB with field access, inheriting
 * all its content.
 */
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgGAEB")
public class TgGAEB
    extends OriginalTgGAEB
{


}
