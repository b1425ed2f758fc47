/**
 * Puts this package's elements in the structure namespace, qualified by default, unless a field
 * such as a Ref sets its own namespace.
 */
@XmlSchema(namespace = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure", elementFormDefault = XmlNsForm.QUALIFIED)
package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
