/*
 * Reads one fixed sample IFC file from the test resources into an IfcModel and, for each wall,
 * prints every item of each of its representations and then its object placement. The model must
 * be filled by readStepFile before any collection or lookup is queried.
 */
package eu.beltelix.myava.util.bim.ifc;

import com.apstex.ifctoolbox.ifc.IfcObjectPlacement;
import com.apstex.ifctoolbox.ifc.IfcProduct;
import com.apstex.ifctoolbox.ifc.IfcProductRepresentation;
import com.apstex.ifctoolbox.ifc.IfcRepresentation;
import com.apstex.ifctoolbox.ifc.IfcRepresentationItem;
import com.apstex.ifctoolbox.ifc.IfcWall;
import com.apstex.ifctoolbox.ifcmodel.IfcModel;
import com.apstex.step.core.SET;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collection;

public class IFCImporter {
	
	static void main(String[] args) throws Exception {
	
		// The try-with-resources closes the file stream once the block ends, whether reading
		// succeeds or throws.
		try(InputStream is = new FileInputStream("src/test/resources/extern/IFC/SAMPLE EINREICHPROJEKT 16-11-29.ifc")) {
			
			IfcModel ifcModel = new IfcModel();
			ifcModel.readStepFile(is);
			ifcModel.getIfcProject();
			
			{
				Collection<IfcWall> ifcWalls = ifcModel.getCollection(IfcWall.class);
				for(IfcWall ifcWall : ifcWalls) {
					IfcProductRepresentation repres = ifcWall.getRepresentation();
					// A wall can carry several representations, and each holds a set of geometry
					// items, so both levels are walked.
					for (IfcRepresentation rep : repres.getRepresentations()) {
						SET<? extends IfcRepresentationItem> set = rep.getItems();
						for(IfcRepresentationItem item : set) {
							System.out.println(item);
						}
					}
					IfcObjectPlacement placement = ifcWall.getObjectPlacement();
					System.out.println(placement);
				}
			}
			
			ifcModel.getCollection(IfcProduct.class);
			ifcModel.getObjectByEntityInstanceName(123);
			ifcModel.getObjectsSortedByEntityInstanceName();
						
		}
		
	}

}
