/*
 * Turns an IFC value wrapper into a plain Java value by testing its runtime type: a String,
 * Double, Integer or Boolean for simple types, and a List for the two list-based measures.
 */
package eu.beltelix.myava.util.bim.ifc.apstex;

import com.apstex.ifctoolbox.ifc.IfcComplexNumber;
import com.apstex.ifctoolbox.ifc.IfcCompoundPlaneAngleMeasure;
import com.apstex.ifctoolbox.ifc.IfcValue;
import com.apstex.step.core.BINARY;
import com.apstex.step.core.BOOLEAN;
import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.INTEGER;
import com.apstex.step.core.LIST;
import com.apstex.step.core.LOGICAL;
import com.apstex.step.core.STRING;

import java.util.ArrayList;
import java.util.List;

public class GetValue {
	
	public static Object getValue(IfcValue ifcValue) {
		if(ifcValue == null) {
			return null;
		}
		// The type checks run in order and the first match returns.
		if(ifcValue instanceof STRING) {
			String value = ((STRING) ifcValue).getValue();
			return value;
		}
		if(ifcValue instanceof DOUBLE) {
			Double value = ((DOUBLE) ifcValue).getValue();
			return value;
		}
		if(ifcValue instanceof INTEGER) {
			Integer value = ((INTEGER) ifcValue).getValue();
			return value;
		}
		if(ifcValue instanceof BOOLEAN) {
			Boolean value = ((BOOLEAN) ifcValue).getValue();
			return value;
		}
		if(ifcValue instanceof LOGICAL) {
			Boolean value = ((LOGICAL) ifcValue).getValue();
			return value;
		}
		if(ifcValue instanceof BINARY) {
			// A BINARY value comes back as an Integer, not as a byte array.
			Integer value = ((BINARY) ifcValue).getValue();
			return value;
		}
		if(ifcValue instanceof IfcComplexNumber) {
			@SuppressWarnings("unchecked")
			LIST<DOUBLE> values = (LIST<DOUBLE>) ifcValue;
			List<Double> values2 = new ArrayList<>();
			for(DOUBLE value : values) {
				values2.add(value.getValue());
			}
			return values2;
		}
		if(ifcValue instanceof IfcCompoundPlaneAngleMeasure) {
			@SuppressWarnings("unchecked")
			LIST<INTEGER> values = (LIST<INTEGER>) ifcValue;
			List<Integer> values2 = new ArrayList<>();
			for(INTEGER value : values) {
				values2.add(value.getValue());
			}
			return values2;
		}
		// Any other value type ends in a RuntimeException naming its class, so callers passing
		// arbitrary IfcValue instances must expect this.
		throw new RuntimeException("Not supported IfcValue type: " + ifcValue.getClassName());
	}

}
