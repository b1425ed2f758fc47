/*
 * Looks up, matches, counts and removes group assignments on the service positions of a project. A
 * position's PositionGruppe entries point to a Gruppe by id (getRef) and to one of its values by
 * id (getWertRef). The project-wide methods walk the top-level positions and then the positions of
 * each Bauteil, and recurse into nested positions through getLeistung(). Removing a group strips
 * its assignments from the positions first and then drops the group from the project's Information
 * list. Lookups that find nothing return null or -1.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class GruppenUtil {

    /**
     * Shared logger; the static block attaches the common file handler when one exists and
     * swallows a SecurityException so class loading does not fail.
     */
    private final static Logger LOGGER = Logger.getLogger(GruppenUtil.class.getName());
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER !=null) LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
            // nix gscheit's zum Loggen findaba
        }
    }

    /**
     * Matches are gathered in toDelete and removed after the scan, because removing from
     * l.getGruppe() inside its own for-each loop would throw ConcurrentModificationException; then
     * recurses into the position's child positions.
     */
    static void removeGruppeLV(Gruppe g, List<LeistungPosition> leistungen) {
        for (LeistungPosition l:leistungen) {
            List<PositionGruppe> toDelete = new ArrayList<>();
            for (PositionGruppe lg:l.getGruppe()) {
                if (lg.getRef().equals(g.getId())) {
                    toDelete.add(lg);
                }
            }
            for (PositionGruppe gg:toDelete) l.getGruppe().remove(gg);
            if (!l.getLeistung().isEmpty()) removeGruppeLV(g, l.getLeistung());
        }
    }
    
    /**
     * Assignments are removed from top-level positions and from every Bauteil's positions before
     * the group itself leaves the Information list.
     */
    public static void removeGruppe(Project proj, Gruppe g) {
        Information inf = ProjectUtil.getInformation(proj);

        removeGruppeLV(g, proj.getLeistung());
        for (Bauteil bt:proj.getBauteil()) removeGruppeLV(g, bt.getLeistung());
        inf.getGruppe().remove(g);
    }

    /**
     * Linear search by value id; returns the first match, or null when the group has no value with
     * that id.
     */
    public static Gruppe.Wert getWert(Gruppe gruppe, String wertRef) {
        for (Gruppe.Wert wert: gruppe.getWert()) {
            if (wert.getId().equals(wertRef)) return wert;
        }
        return null;
    }

    /**
     * Returns the value ref of the first entry assigned to gruppeId; a null gruppeId or no
     * matching entry gives null.
     */
    public static String getGruppeWertRef(List<PositionGruppe> lp, String gruppeId) {
        if (gruppeId!=null) {
            for (PositionGruppe gruppe : lp) {
                if (gruppeId.equals(gruppe.getRef())) return gruppe.getWertRef();
            }
        }
        return null;
    }

    /**
     * Parses "Name[Value]", e.g. "Qualität[Top]" gives sGruppe "Qualität" and sWert "Top". Every
     * available group with that name and every value of it with that name is tried, and true comes
     * only when pgs holds an entry whose ref and wertRef equal those ids.
     */
    public static boolean matchesGruppe(String sGroup, List<PositionGruppe> pgs, List<Gruppe> availableGroups) {
        
        // Format soll sein: Gruppenname[Wertname], zB: Qualität[Top]

        if (sGroup==null || sGroup.trim().isEmpty() || pgs==null) return false;
        sGroup = sGroup.trim();
        
        int indexSquareStart = sGroup.indexOf("["); // "öffnende" Eckige Klammer
        int indexSquareEnd = sGroup.indexOf("]"); // schließende Eckige Klammer
        
        // Uses the first '[' and first ']'; a start index above 0 requires a non-empty group name,
        // so "[Top]" returns false, as does "A]b[c" where ']' comes first; text after ']' is
        // ignored.
        if (indexSquareStart>0 && indexSquareEnd>0 && indexSquareStart<indexSquareEnd) {
            String sGruppe = sGroup.substring(0, indexSquareStart);
            String sWert = sGroup.substring(indexSquareStart+1, indexSquareEnd);
            
            for (Gruppe g:availableGroups) {
                if (StringUtil.compare(g.getName(), sGruppe, true)==0) {
                    for (Gruppe.Wert w:g.getWert() ) {
                        if (StringUtil.compare(w.getName(), sWert, true)==0) {
                            // match gefunden -> jetzt muss sie nur noch
                            // bei der Position vorhanden sein.
                            for (PositionGruppe pg:pgs) {
                                if (StringUtil.compare(g.getId(),pg.getRef(), true)==0) {
                                    if (StringUtil.compare(w.getId(),pg.getWertRef(), true)==0) {
                                        // match in Position gefunden
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the first assignment on the position that refers to this group's id, or null.
     */
    public static PositionGruppe getGruppe(LeistungPosition lp, Gruppe gruppe) {
        for (PositionGruppe lpGruppe: lp.getGruppe()) {
            if (lpGruppe.getRef().equals(gruppe.getId())) return lpGruppe; 
        }
        return null;
    }

    public static int getGruppeWertIndex(LeistungPosition lp, Gruppe gruppe) {
        return getGruppeWertIndex(lp.getGruppe(), gruppe);
    }
    
    /**
     * Gives the position of the assigned value inside gruppe.getWert(), e.g. values [v1, v2, v3]
     * with wertRef v2 gives 1; -1 for null arguments, no entry for the group, or a wertRef
     * matching none of its values, in which case later entries for the same group are still
     * checked.
     */
    public static int getGruppeWertIndex(List<PositionGruppe> gruppen, Gruppe gruppe) {
        if (gruppen!=null && gruppe!=null) {
            for (PositionGruppe lpGruppe: gruppen) {
                if (lpGruppe.getRef().equals(gruppe.getId())) {
                    for (int i=0; i<gruppe.getWert().size(); i++) {
                        Gruppe.Wert w = gruppe.getWert().get(i);
                        if (w.getId().equals(lpGruppe.getWertRef())) return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Counts, per position and recursively through children, each group assignment whose wertRef
     * is the value's id plus each Masse line whose teilabschnitt is that id; every occurrence adds
     * one.
     */
    static int getReferenceCount(List<LeistungPosition> leistungen, Gruppe.Wert w) {
        int cnt = 0;
        for (LeistungPosition lp:leistungen) {
            for (PositionGruppe lpg:lp.getGruppe()) {
                if (lpg.getWertRef()!=null && lpg.getWertRef().equals(w.getId())) cnt++;
            }
            for (Masse m:lp.getMasse()) {
                if (m.getTeilabschnitt()!=null && m.getTeilabschnitt().equals(w.getId())) cnt++;
            }
            if (!lp.getLeistung().isEmpty()) cnt += getReferenceCount(lp.getLeistung(), w);
        }
        return cnt;
    }
    
    /**
     * Adds the count from top-level positions to, for each Bauteil, its BauteilMenge entries with
     * that teilabschnitt, its positions' count, and one more if its label ids contain the value
     * id; contains() adds at most one per Bauteil.
     */
    public static int getReferenceCount(Project proj, Gruppe.Wert w) {
        int cnt = 0;
        cnt += getReferenceCount(proj.getLeistung(), w);
        for (Bauteil bt:proj.getBauteil()) {
            for (BauteilMenge btm:bt.getBauteilMenge()) {
                if (btm.getTeilabschnitt()!=null && btm.getTeilabschnitt().equals(w.getId())) cnt++;
            }
            cnt += getReferenceCount(bt.getLeistung(), w);
            if (bt.getBauteilLabelIDs().contains(w.getId())) cnt++;
        }
        return cnt;
    }

    /**
     * Checks only the groups present in lp1, so entries that exist only in lp2 are ignored: an
     * empty or null lp1 against lp2 holding one assignment still gives true.
     */
    public static boolean equalsGruppen(List<PositionGruppe> lp1, List<PositionGruppe> lp2) {
        String s1, s2;
        if (lp1!=null) {
            for (PositionGruppe g: lp1) {
                // s1 is looked up again in lp1, so with two entries for the same ref the first
                // one's value is compared each time.
                s1 = getGruppeWertRef(lp1, g.getRef());
                s2 = getGruppeWertRef(lp2, g.getRef());
                // Group assigned in neither list counts as equal.
                if (s1==null && s2==null) continue; // -> equals
                // Null is mapped to "" so a missing assignment and an empty value ref compare as
                // equal.
                s1 = s1==null?"":s1;
                s2 = s2==null?"":s2;
                if (!s1.equals(s2)) return false;
            }
        }
        return true;
    }

}
