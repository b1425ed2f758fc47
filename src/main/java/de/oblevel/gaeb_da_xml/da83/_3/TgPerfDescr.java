package de.oblevel.gaeb_da_xml.da83._3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tgPerfDescr.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tgPerfDescr")
public class TgPerfDescr extends OriginalTgPerfDescr {

}
