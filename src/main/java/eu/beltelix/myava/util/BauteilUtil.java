/*
 * Helpers for components (Bauteil): they total a component's quantity lines, compute a component's
 * amount through a temporary project, and create components that carry a random UUID.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.UUID;

public class BauteilUtil {

	  /**
     * returns the size of a component = the sum of all BauteilMenge's menges (WITHOUT multiplying by normPosMenges)
     */
	public static BigDecimal getBauteilMenge(Bauteil bauteil) {
		BigDecimal sumMenge = BigDecimal.ZERO;
		for (BauteilMenge btm : bauteil.getBauteilMenge()) {
			if (btm.getMenge() != null && !btm.getMenge().trim().isEmpty()) {
				// Blank lines are skipped, and so is any line whose expression evaluates to null;
				// if the lines give 2 and 3, the size is 5.
				BigDecimal bd = ExpressionUtil.eval(btm.getMenge());
				if (bd != null) {
					sumMenge = sumMenge.add(bd); // do not multiply yet by normPosMenges !
				}
			}
		}
		return sumMenge;
	}
	
    public static BigDecimal getBauteilBetrag(Bauteil bt, ProjectCache projectCache) {
    	// temporary project containing only this component
    	Project projBauteil = new Project();
    	projBauteil.setInformation(projectCache.getInformation());
    	projBauteil.getBauteil().clear();
    	projBauteil.getBauteil().add(bt);
    	// No loose positions remain, so the sum comes from this component alone.
    	projBauteil.getLeistung().clear();

    	ProjectCache projectCacheBauteil = new ProjectCache(projBauteil);
    	
    	// The new cache sees only the component, so its merged total is the component's amount.
    	return projectCacheBauteil.getSumAllMergedSorted();
    }
    
    public static String createRandomUUID() {
    	return UUID.randomUUID().toString();
    }
    
    public static Bauteil createBauteil() {
    	Bauteil bt = new Bauteil();
    	bt.setUuid(createRandomUUID());
    	return bt;
    }
    
    public static Bauteil createAndAddBauteil(Project proj, String name) {
    	Bauteil bt = createBauteil();
    	if (name == null || name.isEmpty())
    	{
    		// A blank name is replaced by the current epoch milliseconds as the id.
    		name = System.currentTimeMillis()+"";
    	}
    	bt.setId(name);
    	// Each new component starts with one quantity line of "1" and default German and Italian
    	// descriptions.
    	BauteilMenge btm = new BauteilMenge();
    	LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(btm.getBeschreibung(), "de");
    	lsDe.setValue("Beschreibung");
    	LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(btm.getBeschreibung(), "it");
    	lsIt.setValue("Descrizione");
    	btm.setMenge("1");
    	bt.getBauteilMenge().add(btm);
    	proj.getBauteil().add(bt);
    	return bt;
    }
    
}
