package eu.beltelix.myava.util.bim;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;

import java.util.List;
import java.util.logging.Logger;

public abstract class BIMImporter {

	private static final Logger LOGGER = Logger.getLogger(BIMImporter.class.getName());
	static {
		// add the file handler if available
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER); 
			}
        } catch( java.lang.SecurityException e ) {  
        }
	}

	/**
	 * Checks for a matching element for given ID in the positions of the project and its components, including children.
	 * @param idToLookFor	The ID to check for
	 * @param proj	The project in which the ID should exist
	 * @return	The found element or null on any problem
	 */
	protected static LeistungPosition findLeistung(String idToLookFor, Project proj) {
		if (proj != null) {
			// The top-level positions are searched first. Components are searched in list order
			// only if nothing is found there, and the first match wins.
			LeistungPosition lp = findLeistung(idToLookFor, null, proj.getLeistung());
			if (lp == null) {
				for (Bauteil bt : proj.getBauteil()) {
					lp = findLeistung(idToLookFor, null, bt.getLeistung());
					if (lp != null) {
						return lp;
					}
				}
			}
			return lp;
		}

		return null;
	}
	
	static LeistungPosition findLeistung(String idToLookFor, String parentId, List<LeistungPosition> lps) {
		for (LeistungPosition lp : lps) {
			// IDs are dotted paths built from each level's own ID. For example, child "1" under
			// "2" is found as "2.1".
			String thisId = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
			if (thisId.equals(idToLookFor)) {
				return lp;
			} else if (!lp.getLeistung().isEmpty() && idToLookFor.startsWith(thisId)) {
				LeistungPosition lpSub = findLeistung(idToLookFor, thisId, lp.getLeistung());
				if (lpSub != null) {
					return lpSub;
				}
			}
		}
		return null;		
	}
	
	protected static void addEntry(Project proj, String parentId, LeistungPosition l) {
		if (l != null) {
			// A null parentId adds the position at project top level. A parent that cannot be
			// found throws instead of adding the position anywhere.
			if (parentId == null) {
				proj.getLeistung().add(l);
			} else {
				LeistungPosition lpParent = findLeistung(parentId, proj);			
				if (lpParent == null) {
					throw new RuntimeException("No position found for " + parentId);
				}
				lpParent.getLeistung().add(l);
			}							
		}
	}
}
