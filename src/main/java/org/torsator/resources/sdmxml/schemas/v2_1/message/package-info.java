/**
 * Gives these message classes their own XML namespace; elements such as StructureUsage override it
 * explicitly.
 */
@XmlSchema(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message", elementFormDefault = XmlNsForm.QUALIFIED)
package org.torsator.resources.sdmxml.schemas.v2_1.message;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
