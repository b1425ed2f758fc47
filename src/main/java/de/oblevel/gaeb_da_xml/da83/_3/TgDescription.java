/*
 * Binds the schema type tgDescription while declaring nothing beyond what OriginalTgDescription
 * provides.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields directly, not getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgDescription")
public class TgDescription
		extends OriginalTgDescription {
}
