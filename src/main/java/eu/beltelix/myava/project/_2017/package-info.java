/**
 * Maps this package's JAXB types to the project XML namespace, with namespace-qualified elements.
 */
@XmlSchema(namespace = "http://www.dolomiten-software.eu/myava/project/2017", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
