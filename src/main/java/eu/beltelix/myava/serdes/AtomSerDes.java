/*
 * Reads and writes Atom feeds with one JAXBContext built for FeedType when the class loads; each
 * call creates its own Unmarshaller or Marshaller, since those are not thread-safe.
 */
package eu.beltelix.myava.serdes;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.OutputStream;

import org.w3._2005.atom.FeedType;

public class AtomSerDes {
	static final Class<FeedType> CLASS = FeedType.class;
	private static final JAXBContext context;
	
	
	static {
		try {
			context= JAXBContext.newInstance(CLASS);
		} catch (JAXBException ex) {
			// A context failure is rethrown unchecked, so the first use of this class fails with
			// ExceptionInInitializerError.
			throw new RuntimeException(ex);
		}
	}
	
	public static FeedType unmarshal(InputStream inputStream) throws JAXBException {
		Unmarshaller u = context.createUnmarshaller();
		Object o = u.unmarshal(inputStream);
		if (o instanceof FeedType) return (FeedType)o;
		//TODO no feed: search elements for feed element?
		if (o instanceof JAXBElement<?> je) {
			// A root returned as a JAXBElement wrapper is unwrapped and accepted when its value is
			// a feed.
			Object o2 = je.getValue();
			if (o2 instanceof FeedType) return (FeedType)o2;
		}
		throw new JAXBException("No object of class " + CLASS);
	}
	
	public static void marshal(FeedType doc, OutputStream outputStream) throws JAXBException {
		Marshaller m = context.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(doc, outputStream);	
	}
}
