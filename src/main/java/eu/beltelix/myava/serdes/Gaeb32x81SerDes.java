package eu.beltelix.myava.serdes;

import de.oblevel.gaeb_da_xml.da81._3.ObjectFactory;
import de.oblevel.gaeb_da_xml.da81._3.TgGAEB;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.JAXBIntrospector;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes GAEB DA XML 3.2 X81 files. TgGAEB is no root element of its own: the GAEB root
 * comes from the ObjectFactory declaration, so it is unwrapped on reading and wrapped on writing.
 */
public class Gaeb32x81SerDes{
	static final Class<TgGAEB> CLASS = TgGAEB.class;
	/**
	 * Built once and shared. A JAXBContext may be used from several threads, but marshallers and
	 * unmarshallers may not, so each call creates its own.
	 */
	private static final JAXBContext context;
	
	
	static {
		try {
			context= JAXBContext.newInstance(CLASS);
		} catch (JAXBException ex) {
			// A failure here ends class initialisation. The first use of the class then throws
			// ExceptionInInitializerError, and every later use throws NoClassDefFoundError.
			throw new RuntimeException(ex);
		}
	}
	
	public static TgGAEB unmarshal(InputStream inputStream) throws JAXBException {
		Unmarshaller u = context.createUnmarshaller();
		// getValue unwraps a JAXBElement and returns any other object as it is.
		Object o = JAXBIntrospector.getValue(u.unmarshal(inputStream));
		// Only a GAEB root of the X81 namespace is accepted; anything else is reported as a JAXBException.
		if (o instanceof TgGAEB) return (TgGAEB)o;
		throw new JAXBException("No object of class " + CLASS);
	}
	
	public static void marshal(TgGAEB gaeb, OutputStream outputStream) throws JAXBException {
		Marshaller m = context.createMarshaller();
		// Output is indented for readability. The content is the same either way.
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(new ObjectFactory().createGAEB(gaeb), outputStream);		
	}
}
