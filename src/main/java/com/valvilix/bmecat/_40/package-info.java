/**
 * Sets the package's default XML namespace and makes locally declared elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "https://www.etim-international.com/bmecat/40", elementFormDefault = XmlNsForm.QUALIFIED)
package com.valvilix.bmecat._40;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
