/*
 * Reads and writes a Documento as uncompressed XML through one JAXB context built when the class
 * loads; unlike the other serdes classes it does no gzip handling, no version checks and no file
 * replacement.
 */
package eu.beltelix.myava.serdes;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.OutputStream;

import xsd.six.Documento;

public class SibxSerDes {
  static final Class<Documento> CLASS = Documento.class;

  private static final JAXBContext context;

  static {
    try {
      context = JAXBContext.newInstance(CLASS);
    } catch (JAXBException ex) {
      throw new RuntimeException(ex);
    }
  }

  public static Documento unmarshal(InputStream inputStream)
      throws JAXBException {
    final Unmarshaller unmarshaller = context.createUnmarshaller();
    // The caller keeps ownership of the stream, and an unexpected root type is reported as a
    // JAXBException.
    final Object result = unmarshaller.unmarshal(inputStream);
    if (result instanceof Documento) {
      return (Documento) result;
    } else {
      throw new JAXBException("No object of class " + CLASS);
    }
  }

  public static void marshal(Documento doc, OutputStream outputStream)
      throws JAXBException {
    final Marshaller marshaller = context.createMarshaller();
    // Output is indented.
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
    marshaller.marshal(doc, outputStream);
  }
}
