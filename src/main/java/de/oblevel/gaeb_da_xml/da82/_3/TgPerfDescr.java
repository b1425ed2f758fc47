package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Kapitel, Position -> Lang(Matrix)Text
 * <p>
 * Java-Klasse für tgPerfDescr complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code
 * <complexType name="tgPerfDescr">
 *   <complexContent>
 *     <extension base="{}originalTgPerfDescr">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPerfDescr")
public class TgPerfDescr
    extends OriginalTgPerfDescr
{


}
