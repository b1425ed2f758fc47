/**
 * Sets the default XML namespace for this package's JAXB bindings and makes local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
