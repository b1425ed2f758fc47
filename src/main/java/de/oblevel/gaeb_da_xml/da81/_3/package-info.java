/**
 * Qualified element form puts every element in this package into the DA81 3.2 namespace, and
 * elements in another namespace do not bind.
 */
@XmlSchema(namespace = "http://www.oblevel.de/GAEB_DA_XML/DA81/3.2", elementFormDefault = XmlNsForm.QUALIFIED)
package de.oblevel.gaeb_da_xml.da81._3;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
