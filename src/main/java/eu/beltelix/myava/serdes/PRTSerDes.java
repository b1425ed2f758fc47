/*
 * Converts Prezzario documents between XML streams and objects using a JAXBContext built once when
 * the class loads and shared by both static methods.
 */
package eu.beltelix.myava.serdes;

import it.toscana.regione.prezzariollpp.prezzariort.Prezzario;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.OutputStream;

public class PRTSerDes{
	static final Class<Prezzario> CLASS = Prezzario.class;
	private static final JAXBContext context;
	
	
	static {
		try {
			context= JAXBContext.newInstance(CLASS);
		} catch (JAXBException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public static Prezzario unmarshal(InputStream inputStream) throws JAXBException {
		Unmarshaller u = context.createUnmarshaller();
		Object o = u.unmarshal(inputStream);
		// Only a Prezzario root is accepted; anything else, including a JAXBElement wrapper,
		// raises JAXBException.
		if (o instanceof Prezzario) return (Prezzario)o;
		throw new JAXBException("No object of class " + CLASS);
	}
	
	public static void marshal(Prezzario doc, OutputStream outputStream) throws JAXBException {
		Marshaller m = context.createMarshaller();
		// Output is indented for readability; each call uses a fresh Marshaller.
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(doc, outputStream);		
	}
}
