/*
 * Finds or adds the InfoPositionMerged entry in a list that matches a LeistungUID key built from
 * leistung id, type, neupreis flag and arbeitskategorie.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.InfoPositionMerged;

import java.util.List;

public class InfoPositionMergedUtil {

    /**
     * Rebuilds a key from each entry's four fields and compares with compareTo; returns the first
     * match, or null for null arguments or no match.
     */
    public static InfoPositionMerged getInfoPosition(List<InfoPositionMerged> infoPositions, LeistungPositionUtil.LeistungUID luid) {
        if (infoPositions!=null && luid!=null) {
            for (InfoPositionMerged ipm:infoPositions) {
                LeistungPositionUtil.LeistungUID luidOther = new LeistungPositionUtil.LeistungUID(ipm.getLeistungId(), ipm.getTyp(), ipm.isNeupreis(),ipm.getArbeitskategorie());
                if (luid.compareTo(luidOther)==0) return ipm;
            }
        }
        return null;
    }
    
    /**
     * When no entry matches, a new one is filled with the key's four fields and appended, so a
     * later lookup with the same luid finds it; infoPositions must not be null, since add is then
     * called on it.
     */
    public static InfoPositionMerged getOrCreateInfoPosition(List<InfoPositionMerged> infoPositions, LeistungPositionUtil.LeistungUID luid) {
        
        InfoPositionMerged ipm = getInfoPosition(infoPositions, luid);
        
        if (ipm==null) {
            ipm = new InfoPositionMerged();
            ipm.setLeistungId(luid.idComposed);
            ipm.setTyp(luid.ltyp);
            ipm.setNeupreis(luid.neupreis);
            ipm.setArbeitskategorie(luid.arbeitskategorie);
            infoPositions.add(ipm);
        }

        return ipm;
    }
}
