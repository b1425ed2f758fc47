/*
 * Same read and write pair as for the _40 binding, here bound to the _50 BMECAT classes through
 * its own JAXBContext built once when the class loads.
 */
package eu.beltelix.myava.serdes;

import com.valvilix.bmecat._50.BMECAT;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.OutputStream;

public class Bmecat50SerDes{
	static final Class<BMECAT> CLASS = BMECAT.class;
	private static final JAXBContext context;
	
	
	static {
		try {
			context= JAXBContext.newInstance(CLASS);
		} catch (JAXBException ex) {
			// If the context cannot be built, class initialization fails and no method of this
			// class is usable.
			throw new RuntimeException(ex);
		}
	}
	
	public static BMECAT unmarshal(InputStream inputStream)  throws JAXBException {
		Unmarshaller u = context.createUnmarshaller();
		Object o = u.unmarshal(inputStream);
		// Wrapped or foreign roots are rejected.
		if (o instanceof BMECAT) return (BMECAT)o;
		throw new JAXBException("No object of class " + CLASS);
	}
	
	public static void marshal(BMECAT bmecat, OutputStream outputStream) throws JAXBException {
		Marshaller m = context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(bmecat, outputStream);		
	}

}
