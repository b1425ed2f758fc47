/*
 * Unmarshals SDMX 2.1 XML streams into either a `GenericData` or a `Structure` message. Both
 * methods share one JAXB context, create a fresh unmarshaller per call, and accept the root either
 * directly or wrapped in a `JAXBElement`.
 */
package eu.beltelix.myava.serdes;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;

import org.torsator.resources.sdmxml.schemas.v2_1.message.GenericData;
import org.torsator.resources.sdmxml.schemas.v2_1.message.Structure;

public class SdmxSerDes {

	private static final JAXBContext context;
	static {
		try {
			// If the context cannot be built, the RuntimeException makes class initialisation
			// fail, so no method of this class becomes usable.
			context = JAXBContext.newInstance(GenericData.class, Structure.class);
		} catch (JAXBException ex) {
			throw new RuntimeException(ex);
		}
	}

	public static GenericData unmarshalGenericDataType(InputStream inputStream) throws JAXBException {

		Unmarshaller unmarshaller = context.createUnmarshaller();

		Object object = unmarshaller.unmarshal(inputStream);

		if (object instanceof GenericData genericData) {
			return genericData;
		} else {
			if (object instanceof JAXBElement<?> je) {
				Object value = je.getValue();
				if (value instanceof GenericData genericDataValue) {
					return genericDataValue;
				}
			}
		}
		// Reached when the root is neither the expected type nor a `JAXBElement` wrapping it, for
		// example a `Structure` passed to the `GenericData` method.
		throw new JAXBException("Object of class " + object);

	}

	public static Structure unmarshalStructureType(InputStream inputStream) throws JAXBException {

		Unmarshaller unmarshaller = context.createUnmarshaller();

		Object object = unmarshaller.unmarshal(inputStream);

		if (object instanceof Structure structure) {
			return structure;
		} else {
			if (object instanceof JAXBElement<?> je) {
				Object value = je.getValue();
				if (value instanceof Structure structureValue) {
					return structureValue;
				}
			}
		}
		throw new JAXBException("Object of class " + object);
	}
}
