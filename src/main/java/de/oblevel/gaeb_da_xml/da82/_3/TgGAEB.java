/*
 * Binds the schema type tgGAEB with field access, taking all its state from its superclass and
 * adding no members of its own.
 */
package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgGAEB")
public class TgGAEB
    extends OriginalTgGAEB
{


}
