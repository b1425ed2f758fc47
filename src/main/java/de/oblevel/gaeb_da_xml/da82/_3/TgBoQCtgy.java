package de.oblevel.gaeb_da_xml.da82._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tgBoQCtgy complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgBoQCtgy")
public class TgBoQCtgy
    extends OriginalTgBoQCtgy {

}
