/*
 * Builds an XMLStreamWriter on the given output stream from a fresh XMLOutputFactory and wraps it
 * in EscapingXMLStreamWriter for callers in this package.
 */
package eu.beltelix.myava.serdes;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class AbstractSerDes {
	static XMLStreamWriter getEscapingXMLStreamWriter(OutputStream outputStream) throws XMLStreamException {
		XMLOutputFactory output = XMLOutputFactory.newInstance();
		XMLStreamWriter writer = output.createXMLStreamWriter(outputStream);
		return new EscapingXMLStreamWriter(writer);
	}
}
