/**
 * Sets the package's default XML namespace and requires locally declared elements to carry it.
 */
@XmlSchema(namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", elementFormDefault = XmlNsForm.QUALIFIED)
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
