package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Item-list Container
 *               
 * 
 * <p>
 * Java class for tgItemlist complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgItemlist")
public class TgItemlist extends OriginalTgItemlist {

}
