/*
 * Binds the XML schema type tgRemark to a class that declares no members and inherits all its
 * state.
 */
package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgRemark")
public class TgRemark extends OriginalTgRemark {}
