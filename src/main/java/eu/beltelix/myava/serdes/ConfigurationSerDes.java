/*
 * Loads and saves the Configuration object as formatted XML through one JAXBContext created at
 * class load; each call makes its own Unmarshaller or Marshaller.
 */
package eu.beltelix.myava.serdes;

import eu.beltelix.myava.configuration._2017.Configuration;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerFactoryConfigurationError;

public class ConfigurationSerDes {
	static final boolean USE_DEFLATE = false;
	static final Class<Configuration> CLASS = Configuration.class;
	private static final JAXBContext context;
	
	
	static {
		try {
			// Creation failure is turned into an unchecked exception, which makes loading this
			// class fail.
			context= JAXBContext.newInstance(CLASS);
		} catch (JAXBException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public static Configuration unmarshal(InputStream inputStream) throws JAXBException, IOException {
		Unmarshaller u = context.createUnmarshaller();
		// Reads the stream to a root object; malformed XML raises JAXBException.
		Object o = u.unmarshal(inputStream);
		if (o instanceof Configuration) return (Configuration)o;
		// The message includes the object actually unmarshalled, such as a JAXBElement wrapper,
		// which this method does not unwrap.
		throw new JAXBException("No object of class " + CLASS + ". Instead " + o);
	}
	
	public static void marshal(Configuration cnf, OutputStream outputStream) throws JAXBException, TransformerFactoryConfigurationError, IOException {
		Marshaller m = context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(cnf,outputStream);		
	}
}
