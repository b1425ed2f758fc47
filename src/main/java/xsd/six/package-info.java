/**
 * Puts the elements that JAXB maps in this package in the six.xsd namespace, with qualified names.
 */
@XmlSchema(namespace = "six.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package xsd.six;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
