/*
 * Reads and writes Contact records as XML with one shared JAXBContext; reading first passes the
 * stream through ProjectSerDes.getUnmarshallInputStream, and writing stamps a minimum format
 * version of 2025.01 onto the contact before marshalling.
 */
package eu.beltelix.myava.serdes;

import eu.beltelix.myava.project._2017.Contact;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerFactoryConfigurationError;

public class ContactSerDes{
	static final boolean USE_DEFLATE = false; 
	static final Class<Contact> CLASS = Contact.class;
	private static final JAXBContext context;
	
	static {
		try {
			context= JAXBContext.newInstance(CLASS);
		} catch (JAXBException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public static Contact unmarshal(InputStream inputStream) throws JAXBException, IOException  {
		// The stream from ProjectSerDes is closed by try-with-resources when the method returns or
		// throws.
		try (InputStream inputStream2 =  ProjectSerDes.getUnmarshallInputStream(inputStream)){
			Unmarshaller u = context.createUnmarshaller();
			Object o = u.unmarshal(inputStream2);
			if (o instanceof Contact c) {
				if (c.getFormatVersion()!=null&& c.getFormatVersion().compareTo("2025.01")>0) {
					//TODO compatibility issues			
				}
				return (Contact) c;
			}
			//if no class root?
			if (o instanceof JAXBElement<?> je) {
				// A root that comes back as a JAXBElement is unwrapped and accepted if it holds a
				// Contact.
				Object o2 = je.getValue();
				if (o2 instanceof Contact contact) return contact;
			}
			throw new JAXBException("No object of class " + CLASS+". Instead "+o);
		}
	}
	
	public static void marshal(Contact cnt, OutputStream outputStream) throws JAXBException,TransformerFactoryConfigurationError, IOException  {
		Marshaller m = context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);		
		// Versions compare as strings: null or a lower value such as 2024.12 becomes 2025.01 on
		// the passed contact itself.
		if (cnt.getFormatVersion() == null|| cnt.getFormatVersion().compareTo("2025.01")<0) {
			//TODO compatibility issues
			cnt.setFormatVersion("2025.01");			
		}		
		m.marshal(cnt, outputStream);
	}
}
