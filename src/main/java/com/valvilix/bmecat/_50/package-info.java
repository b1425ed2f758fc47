/**
 * Puts this package's mapped XML elements in the given namespace, with local elements qualified
 * too.
 */
@XmlSchema(namespace = "https://www.etim-international.com/bmecat/50", elementFormDefault = XmlNsForm.QUALIFIED)
package com.valvilix.bmecat._50;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
