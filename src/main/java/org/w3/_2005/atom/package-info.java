/**
 * Sets the Atom namespace as the default for this package's XML elements, with local elements
 * qualified.
 */
@XmlSchema(namespace = "http://www.w3.org/2005/Atom", elementFormDefault = XmlNsForm.QUALIFIED)
package org.w3._2005.atom;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
