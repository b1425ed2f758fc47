/**
 * Places every element of this package in one XML namespace and requires qualified names on nested
 * elements too.
 */
@XmlSchema(namespace = "http://www.vendor.example/myava/configuration/2017", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.beltelix.myava.configuration._2017;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
