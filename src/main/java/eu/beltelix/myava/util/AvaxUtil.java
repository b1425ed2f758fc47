/*
 * Static helpers that rewrite a Project's group (Gruppe) and section (Teilabschnitt) catalogue
 * together with every reference to it: remapping or dropping ids according to user choices,
 * importing a second project, cutting a project down to or away from one group value, converting
 * groups and sections into each other, and moving price-analysis codes into remarks. Almost every
 * operation walks the recursive LeistungPosition tree, descending into positions that have
 * children and treating childless positions as leaves that carry Massen and PositionGruppe
 * references. Catalogue entries are changed first and the tree walkers then rewrite the ids that
 * point at them. The project is mutated in place, except in updateProjectTeilabschnittAsGroup,
 * which works on a deep copy and returns it.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Allgemeine Zusatzfunktionen fuer AVAXml
 *
 */
public class AvaxUtil {

    private static final Logger LOGGER = Logger.getLogger(AvaxUtil.class.getName());

    static {
        // The shared file handler from Logging is attached only when it exists; a
        // SecurityException is swallowed so that loading the class never fails because of logging
        // setup.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Display labels for the choice entries below; toString picks the Italian text only when the
     * current locale is the Locale.ITALY constant by reference, and every other locale gets the
     * German text.
     */
    static final String neuHinzufuegenDE = "* Neu Hinzufügen *";
    static final String neuHinzufuegenIT = "* Aggiungi *";
    static final String nichtSetzenDE = "* Nicht Setzen *";
    static final String nichtSetzenIT = "* Non impostare *";
    static final String gleichsetzenMitDE = "";
    static final String gleichsetzenMitIT = "";

    /**
     * The first flag gates the MasseVariante split in
     * updateLeistungenVarianteNeupreiseTeilabschnittAsGroup; with it false, new-price leaves would
     * keep their Massbuch variants and never be split.
     */
    static final boolean TEILABSCHNITT_AS_GROUP_VARIANTE = true;
    static final boolean TEILABSCHNITT_AS_GROUP_ABRECHNUNG = false;
    
    /**
     * One user choice for a group: the NEW and NOT_SET sentinels both hold a null group and are
     * told apart only by identity, so callers must compare with == against these constants; any
     * other instance means "map onto g".
     */
    public static class GruppeWahl {
        public static final GruppeWahl NEW = new GruppeWahl(null);
        public static final GruppeWahl NOT_SET = new GruppeWahl(null);
        
        /**
         * Target group of a mapping choice; null for both sentinels, and updateGruppe reads it
         * only after ruling them out.
         */
        public final Gruppe g;
        
        public GruppeWahl(Gruppe g) {
            this.g = g;
        }
        
        @Override
        public String toString() {
            // Sentinels are checked before g, because both sentinels also have a null g and would
            // otherwise fall through to the fallback label.
            Locale locale = LanguageResourceBundle.getLocalee();
            if (this == NEW)
                return locale == Locale.ITALY ? neuHinzufuegenIT : neuHinzufuegenDE;
            if (this == NOT_SET)
                return locale == Locale.ITALY ? nichtSetzenIT : nichtSetzenDE;
            if (g != null)
                return (locale == Locale.ITALY ? gleichsetzenMitIT : gleichsetzenMitDE) + g.getName();
            // Reached only for a non-sentinel instance created with a null group.
            return "???";
        }
    }
    
    /**
     * Same choice scheme as GruppeWahl, but for a single group value; updateTeilabschnitt and
     * updateGruppeIds compare against NEW and NOT_SET with ==.
     */
    public static class GruppeWertWahl {
        public static final GruppeWertWahl NEW = new GruppeWertWahl(null);
        public static final GruppeWertWahl NOT_SET = new GruppeWertWahl(null);
        
        public final Gruppe.Wert gw;
        
        public GruppeWertWahl(Gruppe.Wert gw) {
            this.gw = gw;
        }

        @Override
        public String toString() {
            Locale locale = LanguageResourceBundle.getLocalee();
            if (this == NEW)
                return locale == Locale.ITALY ? neuHinzufuegenIT : neuHinzufuegenDE;
            if (this == NOT_SET)
                return locale == Locale.ITALY ? nichtSetzenIT : nichtSetzenDE;
            if (gw != null)
                return (locale == Locale.ITALY ? gleichsetzenMitIT : gleichsetzenMitDE) + gw.getName();
            return "???";
        }
    }
    
    /**
     * Replaces the section id oldId by newId on every Masse of every position at any depth, so
     * parents with children are checked as well as leaves. oldId must be non-null because equals
     * is called on it; null entries in a mass list are skipped, and a null newId clears the
     * section.
     */
    private static void updateTeilabschnittIds(List<LeistungPosition> lps, String oldId, String newId) {
        for (LeistungPosition lp : lps) {
            for (Masse m : lp.getMasse()) {
                if (m != null && oldId.equals(m.getTeilabschnitt()))
                    m.setTeilabschnitt(newId);
            }

            // Recursion happens only when children exist, so the walk ends at the leaves.
            if (!lp.getLeistung().isEmpty())
                updateTeilabschnittIds(lp.getLeistung(), oldId, newId);
        }
    }
    
    /**
     * Visits the top-level Leistungen and each Bauteil's Leistungen; masses under the Abrechnung
     * (new prices and Massbuch) are not visited by this overload.
     */
    private static void updateTeilabschnittIds(Project proj, String oldId, String newId) {
        updateTeilabschnittIds(proj.getLeistung(), oldId, newId);
        for (Bauteil bt : proj.getBauteil())
            updateTeilabschnittIds(bt.getLeistung(), oldId, newId);
    }

    /**
     * Aktualisiert die Teilabschnitte
     *
     * @param existingWerte - Alle Gruppen Instanzen im Projekt
     * @param proj - Projekt
     * @param gwSettings - Einstellungen fuer die Ersetzungsvorgaenge
     */
    public static void updateTeilabschnitt(List<Gruppe.Wert> existingWerte, Project proj, Map<Gruppe.Wert, GruppeWertWahl> gwSettings) {
        // For each section value in the project's catalogue, the matching choice decides: NEW
        // keeps the value but gives it a fresh UUID when its id already occurs in existingWerte,
        // NOT_SET drops it and clears the section on referencing masses, and a concrete choice
        // drops it and repoints masses to the chosen value's id. Every catalogue value needs an
        // entry in gwSettings, because a missing one reaches gww.gw as null; lookup uses the map
        // keys' equals and hashCode.
        Information information = ProjectUtil.getInformation(proj);

        // Speichere zum Loeschen
        List<Gruppe.Wert> toRemove = new ArrayList<>();

        // Loesche alle die zu entfernen sind
        for (Gruppe.Wert gw : information.getTeilabschnitt().getWert()) {
            // The choice is fetched by the catalogue value itself, so the map must be keyed by the
            // same values (or equal ones) that the catalogue holds.
            GruppeWertWahl gww = gwSettings.get(gw);
            if (gww == GruppeWertWahl.NEW) {
                String oldId = gw.getId();
                
                // check if exist
                boolean ifExist = false;
                // Clash detection goes through StringUtil.compare on the ids; the first hit ends
                // the scan.
                for (Gruppe.Wert gwEx : existingWerte) {
                    if (StringUtil.compare(gwEx.getId(), oldId, true) == 0) {
                        ifExist = true;
                        break;
                    }                    
                }
                
                // if exist assign new gruppe
                if (ifExist) { 
                    // Example: a value with id "A" also found in existingWerte gets a random UUID
                    // u, and every Masse whose section was "A" now reads u, so it no longer
                    // collides with the existing value.
                    String newId = UUID.randomUUID().toString();
                    gw.setId(newId);
                    updateTeilabschnittIds(proj, oldId, newId);
                }
                
            } else if (gww == GruppeWertWahl.NOT_SET) {
                String oldId = gw.getId();
                toRemove.add(gw);
                updateTeilabschnittIds(proj, oldId, null);
            } else if (gww.gw != null) {
                String oldId = gw.getId();
                String newId = gww.gw.getId();
                toRemove.add(gw);
                updateTeilabschnittIds(proj, oldId, newId);
            }
        }

        // Removal waits until the loop ends because removing from the list while the for-each
        // iterator runs over it would break the iteration.
        information.getTeilabschnitt().getWert().removeAll(toRemove);

    }

    /**
     * For every position at any depth, PositionGruppe entries pointing at group oldId are either
     * dropped (blank or null newId) or repointed to newId, with their value reference remapped
     * through gwSettings. gwwIds and gwwIdNames are output maps owned by the caller: they collect
     * each generated value id (old value id to new id) and its name, so updateGruppe can create
     * the matching Gruppe.Wert entries afterwards.
     */
    private static void updateGruppeIds(List<LeistungPosition> lps, String oldId, String newId, Map<Gruppe.Wert, GruppeWertWahl> gwSettings, Map<String, String> gwwIds, Map<String, String> gwwIdNames) {
        for (LeistungPosition lp : lps) {
            if (oldId != null) {
                List<PositionGruppe> pgs = lp.getGruppe();

                // Speichere alle zum Loeschen
                List<PositionGruppe> toRemove = new ArrayList<>();

                // Loesche alle die zu entfernen sind
                for (PositionGruppe pg : pgs) {
                    if (oldId.equals(pg.getRef())) {
                        // A newId that is only whitespace is treated like null, so the reference
                        // is removed rather than pointed at a blank id.
                        if (newId == null || newId.trim().isEmpty())
                            toRemove.add(pg);
                        else {
                            pg.setRef(newId);
                            String oldWertId = pg.getWertRef();
                            if (oldWertId != null) {
                                // Value choices are found by comparing ids with every key, so a
                                // value reference with no matching key keeps its old id unchanged.
                                for (Gruppe.Wert gw : gwSettings.keySet()) {
                                    if (oldWertId.equals(gw.getId())) {
                                        GruppeWertWahl gww = gwSettings.get(gw);
                                        if (gww == GruppeWertWahl.NEW) {
                                            // Erzeuge ein neues wenn es noetig ist
                                            String newWertId;
                                            // Example: positions P1 and P2 both reference value
                                            // "w1", whose choice is NEW. P1 creates UUID u and
                                            // stores w1→u plus u→name; P2 finds w1 in gwwIds and
                                            // reuses u, so both positions still share one value.
                                            if (gwwIds.containsKey(oldWertId))
                                                newWertId = gwwIds.get(oldWertId);
                                            else  {
                                                newWertId = UUID.randomUUID().toString();
                                                gwwIds.put(oldWertId, newWertId);
                                                gwwIdNames.put(newWertId, gw.getName());
                                            }

                                            pg.setWertRef(newWertId);

                                        } else if (gww == GruppeWertWahl.NOT_SET) {
                                            pg.setWertRef(null);
                                        } else {
                                            pg.setWertRef(gww.gw.getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Dropped references are removed after the scan so that the list is not changed
                // while it is being iterated.
                pgs.removeAll(toRemove);                
            }

            if (!lp.getLeistung().isEmpty())
                updateGruppeIds(lp.getLeistung(), oldId, newId, gwSettings, gwwIds, gwwIdNames);
        }
    }
    
    /**
     * Walks the top-level Leistungen and each Bauteil's Leistungen with the same output maps, so a
     * value regenerated in one Bauteil keeps the same new id everywhere.
     */
    private static void updateGruppeIds(Project proj, String oldId, String newId, Map<Gruppe.Wert, GruppeWertWahl> gwSettings, Map<String, String> gwwIds, Map<String, String> gwwIdNames) {
        updateGruppeIds(proj.getLeistung(), oldId, newId, gwSettings, gwwIds, gwwIdNames);
        for (Bauteil bt : proj.getBauteil())
            updateGruppeIds(bt.getLeistung(), oldId, newId, gwSettings, gwwIds, gwwIdNames);
    }    
    
    /**
     * Aktualisiert die Gruppen
     * 
     * @param existingGruppen - Alle Gruppen Instanzen im Projekt
     * @param proj - Projekt
     * @param gSettings - Einstellungen fuer die Ersetzungsvorgaenge
     * @param gwSettings - Einstellungen fuer die Ersetzungsvorgaenge
     */
    public static void updateGruppe(List<Gruppe> existingGruppen, Project proj,  Map<Gruppe, GruppeWahl> gSettings, Map<Gruppe.Wert, GruppeWertWahl> gwSettings) {
        // For each catalogue group, NEW renumbers the group with a UUID only when its id clashes
        // with existingGruppen, NOT_SET drops the group and every PositionGruppe pointing to it,
        // and a concrete choice gives the group the chosen group's id (the group itself stays in
        // the catalogue) and repoints references. Value ids created during the remapping are then
        // added as new values to that group. As with sections, every catalogue group needs an
        // entry in gSettings.
        Information information = ProjectUtil.getInformation(proj);

        // Speichere zum Loeschen
        List<Gruppe> toRemove = new ArrayList<>();

        // Loesche alle die zu entfernen sind
        for (Gruppe g : information.getGruppe()) {
            GruppeWahl gw = gSettings.get(g);

            // Wenn es nicht gesetzt ist speichere die renames
            Map<String, String> gwwIds = new HashMap<>();
            Map<String, String> gwwIdNames = new HashMap<>();

            if (gw == GruppeWahl.NEW) {
                String oldId = g.getId();

                // check if exist
                boolean ifExist = false;
                for (Gruppe gEx : existingGruppen) {
                    if (StringUtil.compare(gEx.getId(), oldId, true) == 0) {
                        ifExist = true;
                        break;
                    }

                }
                
                if (ifExist) {
                    String newId = UUID.randomUUID().toString();
                    g.setId(newId);
                    updateGruppeIds(proj, oldId, newId, gwSettings, gwwIds, gwwIdNames);
                }
                
            } else if (gw == GruppeWahl.NOT_SET) {
                String oldId = g.getId();
                toRemove.add(g);
                updateGruppeIds(proj, oldId, null, gwSettings, gwwIds, gwwIdNames);
            } else if (gw.g != null) {
                String oldId = g.getId();
                String newId = gw.g.getId();
                // Unlike the section case the group object is kept and only takes over the chosen
                // id; its values are still remapped through gwSettings inside updateGruppeIds.
                g.setId(newId);
                updateGruppeIds(proj, oldId, newId, gwSettings, gwwIds, gwwIdNames);
            }
            
            // Each new value id has its name stored at the same moment it is generated, so the new
            // value carries the original value's name; i only numbers the loop passes, and HashMap
            // iteration order decides which value comes first.
            int i = 1;
            for (String newGwIds : gwwIds.values()) {
                Gruppe.Wert w = new Gruppe.Wert();
                w.setId(newGwIds);
                
                if (gwwIdNames.containsKey(newGwIds))
                    w.setName(gwwIdNames.get(newGwIds));
                else
                    w.setName("Gen" + i);

                g.getWert().add(w);
                i++;
            }
            
        }

        // Groups marked NOT_SET leave the catalogue only after the loop, which has also appended
        // generated values to them.
        information.getGruppe().removeAll(toRemove);
    }
    
    /**
     * Importiere ein Projekt
     * 
     * @param proj - Projekt
     * @param projToImport - Zu importierendes Projekt
     */
    public static void importProject(Project proj, Project projToImport) {
        // Both sums are computed from fresh caches before anything is merged, because the merge
        // below mutates proj and the check at the end compares against these pre-merge totals.
        ProjectCache projCache = new ProjectCache(proj);
        Information projInformation = projCache.getInformation();
        BigDecimal bd = projCache.getSumAllMergedSorted();

        ProjectCache projCacheToImport = new ProjectCache(projToImport);
        Information projToImportInformation = projCacheToImport.getInformation();
        BigDecimal bdToImport = projCacheToImport.getSumAllMergedSorted();

        // Bauteil Label anpassen
        for (Gruppe.Wert gw : projToImportInformation.getBauteilLabel().getWert()) {
            // Section and label values are matched by exact id; values already present in proj
            // win, and the imported value objects themselves are added, not copies.
            if (!containsWertId(projInformation.getBauteilLabel().getWert(), gw.getId()))
                projInformation.getBauteilLabel().getWert().add(gw);
        }

        // Teilabschnitt anpassen
        for (Gruppe.Wert gw : projToImportInformation.getTeilabschnitt().getWert()) {
            if (!containsWertId(projInformation.getTeilabschnitt().getWert(), gw.getId()))
                projInformation.getTeilabschnitt().getWert().add(gw);
        }

        // Gruppen anpassen
        for (Gruppe g : projToImportInformation.getGruppe()) {
            // A group present in both projects gets the imported values it lacks; an unknown group
            // is appended as the imported object.
            Gruppe gExists = containsGruppeId(projInformation.getGruppe(), g.getId());
            if (gExists != null) {
                for (Gruppe.Wert gw : g.getWert()) {
                    if (!containsWertId(gExists.getWert(), gw.getId()))
                        gExists.getWert().add(gw);
                }

            } else {
                projInformation.getGruppe().add(g);
            }
        }

        // Summenkontrolle noetig wenn Massenreferenzen vorliegen
        boolean showAlertDialog = false;

        // The sum check is needed only when both projects have top-level Leistungen and either has
        // mass references; references in proj are dissolved only when the imported project
        // contains some.
        if (!proj.getLeistung().isEmpty() && !projToImport.getLeistung().isEmpty()) {
            boolean projHasMR = ProjectUtil.hasMassenReferenz(proj, null);
            boolean projToImportHasMR = ProjectUtil.hasMassenReferenz(projToImport, null);
            if (projHasMR || projToImportHasMR) {
                showAlertDialog = true;

                if (projToImportHasMR)
                    ProjectUtil.doRemoveMassenReferenzen(proj);
            }
        }

        // Merge Leistungen
        LeistungPositionUtil.mergeLeistungen(proj.getLeistung(), projToImport.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH, null);

        // add Bauteile
        proj.getBauteil().addAll(projToImport.getBauteil());

        // Example: proj sums to 100 and the import to 50, so the merged total must be 150.
        // compareTo ignores scale, so 150.0 and 150.00 pass, while 149.99 throws. By then proj has
        // already been merged, and the exception does not undo that.
        if (showAlertDialog) {
            // Summen ruft die Massenberechnungen auf
            ProjectCache projCache2 = new ProjectCache(proj);
            BigDecimal bdNew = projCache2.getSumAllMergedSorted();
            BigDecimal bdSumShould = bd.add(bdToImport);

            // Check summen
            if (bdNew.compareTo(bdSumShould) != 0)
                throw new RuntimeException("Bitte Kontrollieren! Summen stimmen nicht überein (" + bd + " + " + bdToImport + ") werden nicht " + bdSumShould + ". Sind " + bdNew);
        }

    }
    
    /**
     * REMOVE deletes the entries that match the selected section or group value; EXPORT keeps only
     * those and deletes all others.
     */
    public static enum MODIFICATION_TYPE {
        EXPORT, REMOVE
    }


    
    /**
     * Selection for updateProject: with isTeilabschnitt true only gw matters and is matched
     * against mass or quantity sections, otherwise g with gw is matched against position group
     * references; a null gw stands for "no value".
     */
    public static class GruppeWertContainer {
        public final Gruppe g;
        public final Gruppe.Wert gw;
        public final boolean isTeilabschnitt;

        /**
        *
        * @param g - Gruppe Instant
        * @param gw - Gruppen Wert
        * @param isTeilabschnitt - true = g is ignored (its Teilabschnitt Only)
        *                          false = Gruppe g with Wert gw
        */
        public GruppeWertContainer(Gruppe g, Gruppe.Wert gw, boolean isTeilabschnitt) {
            this.g = g;
            this.gw = gw;
            this.isTeilabschnitt = isTeilabschnitt;
        }
    }
    
    // Returns true if the teilabschnitt and gruppenwert are equals
    // null handled as null/empty
    static boolean equalsTeilabschnitt(String teilabschnitt, Gruppe.Wert gw) {
        // A null value matches a null or blank section; otherwise both sides are trimmed and
        // compared exactly. For example " A " matches a value with id "A". gw's id must be
        // non-null.
        if (gw == null) return teilabschnitt == null || teilabschnitt.trim().isEmpty();
        String id = gw.getId().trim();
        return teilabschnitt != null && teilabschnitt.trim().compareTo(id) == 0;
    }
    
    static boolean containsGruppenWert(List<PositionGruppe> gruppen, Gruppe g, Gruppe.Wert gw) {
        // A null group never matches; a null value is compared as "" against each reference's
        // value id through StringUtil.compare.
        if (g == null) return false;
        String gwId = gw == null ? "" : gw.getId();
        for (PositionGruppe pg : gruppen) {
            if (StringUtil.compare(pg.getRef(),  g.getId()) == 0 && StringUtil.compare(pg.getWertRef(), gwId) == 0)
                return true;
        }
        return false;
    }
    
    // Returns true if the gruppe und and gruppenwert are equals
    // null handled as null/empty
    static boolean equalsGruppe(LeistungPosition lp, Gruppe g, Gruppe.Wert gw) {
        // Only the first PositionGruppe referring to g decides. With a null gw, a position without
        // that group also counts as a match, while a value search without the group fails; g and
        // every ref must be non-null because they are trimmed. The value check trims only the
        // position side.
        if (lp == null) return false;
        
        if (gw == null) {
            for (PositionGruppe pg : lp.getGruppe()) {
                if (pg.getRef().trim().equals(g.getId().trim()))
                    return pg.getWertRef() == null || pg.getWertRef().trim().isEmpty();
            }
            return true;
            
        } else {
            for (PositionGruppe pg : lp.getGruppe()) {
                if (pg.getRef().trim().equals(g.getId().trim()))
                    return pg.getWertRef() != null && pg.getWertRef().trim().compareTo(gw.getId()) == 0;
            }
            return false;            
        }
    }
    
    static void updateLeistungen(
            List<LeistungPosition> lps, 
            List<BauteilMenge> btms, 
            MODIFICATION_TYPE type, 
            GruppeWertContainer gwContainer) {
        
        // Leaves are filtered in one of two ways. In section mode the masses (or, for a Bauteil,
        // its shared quantity list) are filtered by section. In group mode the whole leaf is kept
        // or removed. Positions with children are only descended into and never removed here;
        // cleanUpEmptyMassen removes the ones that end up empty.
        List<LeistungPosition> toRemoveLps = new ArrayList<>();
        
        for (LeistungPosition lp : lps) {
            if (lp.getLeistung().isEmpty()) {
                
                if (gwContainer.isTeilabschnitt) {
                    // Liste aller Zwischensummen
                    List<Masse> toRemove = new ArrayList<>();
                    
                    // 1. Delete Zwischensumme am Ende
                    for (Masse m : lp.getMasse()) {
                        // In section mode every subtotal mass is dropped regardless of type, since
                        // it would still sum masses that the filter removes.
                        if (MassenUtil.isZwischensumme(m)) {
                            toRemove.add(m);
                        }
                    }
                    
                    // (unterschiedliche Behandlung dann wenn bauteilMengen vorliegen
                    if (btms == null) {
                        for (Masse m : lp.getMasse()) {
                            if (equalsTeilabschnitt(m.getTeilabschnitt(), gwContainer.gw)) {
                                if (type == MODIFICATION_TYPE.REMOVE) 
                                    toRemove.add(m);
                            } else {
                                if (type == MODIFICATION_TYPE.EXPORT)                            
                                    toRemove.add(m);
                            }
                        }

                    } else {
                        // The quantity list belongs to the Bauteil, not the leaf, so it is
                        // filtered again for each leaf; after the first pass nothing left matches
                        // the removal rule, so later passes remove nothing.
                        List<BauteilMenge> toRemoveBTM = new ArrayList<>();

                        for (BauteilMenge btm : btms) {
                            if (equalsTeilabschnitt(btm.getTeilabschnitt(), gwContainer.gw)) {
                                if (type == MODIFICATION_TYPE.REMOVE) 
                                    toRemoveBTM.add(btm);
                            } else {
                                if (type == MODIFICATION_TYPE.EXPORT)                            
                                    toRemoveBTM.add(btm);
                            }
                        }

                        btms.removeAll(toRemoveBTM);
                    }
                    
                    lp.getMasse().removeAll(toRemove);
                    
                } else {
                    
                    // In group mode masses are untouched and the whole leaf is judged by
                    // equalsGruppe.
                    if (equalsGruppe(lp, gwContainer.g, gwContainer.gw)) {
                        if (type == MODIFICATION_TYPE.REMOVE) 
                            toRemoveLps.add(lp);
                    } else {
                        if (type == MODIFICATION_TYPE.EXPORT)                            
                            toRemoveLps.add(lp);
                    }
                }
                
            } else {
                updateLeistungen(lp.getLeistung(), btms, type, gwContainer);
            }
        }
        
        // Leaves are removed after the loop so the list is not changed while it is being iterated.
        lps.removeAll(toRemoveLps);
    }
    
    /**
     * Removes leaves whose masses all satisfy isAllNoMasse (a leaf with no masses counts too) and
     * parents whose children are all removed. Top-level positions with id "00" or "50" are neither
     * checked nor descended into. The dotted path, for example "01" then "01.02", is only passed
     * down the recursion.
     */
    static void cleanUpEmptyMassen(String parent, List<LeistungPosition> lps) {
        List<LeistungPosition> toRemove = new ArrayList<>();
        for (LeistungPosition lp : lps) {
            String composedId = parent == null ? lp.getId() : parent + "." + lp.getId();

            if (parent == null) {
                if ("00".equals(lp.getId()) || "50".equals(lp.getId())) continue;
            }
            
            if (lp.getLeistung().isEmpty()) {
                boolean allNoMasse = true;
                for (Masse m : lp.getMasse()) {
                    if (!MassenUtil.isAllNoMasse(m))
                        allNoMasse = false;
                }
                if (allNoMasse)
                    toRemove.add(lp);
            } else {
                cleanUpEmptyMassen(composedId, lp.getLeistung());
                if (lp.getLeistung().isEmpty())
                    toRemove.add(lp);
            }
        }
        
        lps.removeAll(toRemove);
    }
    
    /**
     * Like cleanUpEmptyMassen, but a leaf's masses come from its Massbuch position, looked up by
     * dotted path (parent "01" and id "02" give "01.02") plus new-price flag, type, work category
     * and groups. A leaf with no Massbuch position, or called with mbs null, counts as empty and
     * is removed. There is no exception for "00" or "50" here.
     */
    static void cleanUpEmptyMassenAbrechnung(String parent, List<LeistungPosition> lps, List<MassbuchPosition> mbs) {
        List<LeistungPosition> toRemove = new ArrayList<>();
        for (LeistungPosition lp : lps) {
            String composedId = parent == null ? lp.getId() : parent + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                
                boolean allNoMasse = true;
                List<? extends Masse> massen = null;                
                
                // hole die richtige massen
                if (mbs != null) {
                    MassbuchPosition mb = MassbuchUtil.getMassbuchPosition(mbs, composedId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                    if (mb != null) massen = mb.getMasseBaufortschritt();
                }
                
                if (massen != null) {
                    for (Masse m : massen) { // keine Note maesen oder nur leere oder nullen
                        if (!MassenUtil.isAllNoMasse(m))
                            allNoMasse = false;
                    }
                }

                if (allNoMasse) {
                    toRemove.add(lp);
                }

            } else {
                cleanUpEmptyMassenAbrechnung(composedId, lp.getLeistung(), mbs);
                if (lp.getLeistung().isEmpty()) {
                    toRemove.add(lp);
                }
            }
        }

        lps.removeAll(toRemove);
    }
    
    /**
     * update Project 
     * Type = Remove, Remove akt Teilabschnitt oder Gruppenwert
     * Type = Export, lasse nur den akt Teilabschnitt oder Gruppenwert uebrig
     * @param proj - Projekt
     * @param type EXPORT/REMOVE
     * @param gwContainer Gruppen und Wert
     */
    public static void updateProject(Project proj, MODIFICATION_TYPE type, GruppeWertContainer gwContainer) {
        // Variant (non-settlement) mode.
        updateProject(proj, type, gwContainer, false);
    }      
    
    /**
     * update Project 
     * Type = Remove, Remove akt Teilabschnitt oder Gruppenwert
     * Type = Export, lasse nur den akt Teilabschnitt oder Gruppenwert uebrig
     * @param proj - Projekt
     * @param type EXPORT/REMOVE
     * @param gwContainer Gruppen und Wert
     * @param isAbrechnung true/false
     */
    public static void updateProject(Project proj, MODIFICATION_TYPE type, GruppeWertContainer gwContainer, boolean isAbrechnung) {
        // A null container leaves the project untouched; otherwise mass references in proj are
        // dissolved before any mass or position is filtered.
        if (gwContainer != null) {
            
            // Remove Massen Referenzen
            ProjectUtil.doRemoveMassenReferenzen(proj);
 
            // Erstelle Liste aller Leistungspositionen
            // durchsuche alle Leistungspositionen
            // 1. suche nur bei leeren Leistungspositionen
            // 2. Nutze Massen fuer Export, Loesche andere 
            // 3. Loesche alle Massen nur im Remove Modus
            // 4. Loesche Zwischensummen und alle oder 1 Proz andere Massen
            // 5. Remove Leistunspositionen
            // 6. Loesche alle BauteilMengen und Bauteile
            // 7. Cleanup der Massen wegen Massenreferenzen
            
            if (isAbrechnung) {
                                    
                // 1. Clean up Bauabrechnung Leistungspositionen
                updateLeistungen(proj.getLeistung(), null, type, gwContainer);
                // Bauteil leaves get the Bauteil's quantity list, so in section mode its
                // quantities are filtered instead of the leaf masses.
                for (Bauteil bt : proj.getBauteil()) {
                    List<BauteilMenge> btms = bt.getBauteilMenge();
                    updateLeistungen(bt.getLeistung(), btms, type, gwContainer);
                }
                
                // 2. Clean up Abrechnung Massenbuch
                Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                
                // 2.1 Neupreise
                updateLeistungen(proj.getAbrechnung().getNeupreis(), null, type, gwContainer);
                
                // 2.2 Massbuch
                if (gwContainer.isTeilabschnitt) {
                    // TeilabschnittEntferne alle Massen
                    for (MassbuchPosition mbp : abrechnung.getMassbuch()) {
                        // In section mode each Massbuch position keeps or loses its progress
                        // masses by section, with the same keep and drop rule as updateLeistungen.
                        List<MasseBaufortschritt> toRemove = new ArrayList<>();
                        
                        // durchsuche alle Massen
                        for (MasseBaufortschritt m : mbp.getMasseBaufortschritt()) {
                            // Nutze Massen fuer Export
                            if (equalsTeilabschnitt(m.getTeilabschnitt(), gwContainer.gw)) {
                                if (type == MODIFICATION_TYPE.REMOVE) 
                                    toRemove.add(m);
                            } else {
                                // Loesche andere
                                if (type == MODIFICATION_TYPE.EXPORT)                            
                                    toRemove.add(m);
                            }
                        }
                        
                        // Remove die Massen welche gefunden wurden
                        mbp.getMasseBaufortschritt().removeAll(toRemove);
                    }

                } else {

                    // Gruppen
                    List<MassbuchPosition> toRemove = new ArrayList<>();
                        
                        // In group mode whole Massbuch positions are kept or dropped by their
                        // group references.
                        for (MassbuchPosition mbp : abrechnung.getMassbuch()) {
                            // Export nutze Massen
                            if (containsGruppenWert(mbp.getGruppe(), gwContainer.g, gwContainer.gw) ) {
                                if (type == MODIFICATION_TYPE.REMOVE) 
                                    toRemove.add(mbp);                           
                            } else {
                                if (type == MODIFICATION_TYPE.EXPORT)                            
                                    toRemove.add(mbp);
                            }
                        }

                    abrechnung.getMassbuch().removeAll(toRemove);
                }
                
                // Clean up leere Massen, 
                cleanUpEmptyMassenAbrechnung(null, proj.getLeistung(), abrechnung.getMassbuch());
                // Cleanup must follow the Massbuch filtering, because emptiness is judged from the
                // Massbuch masses that remain; it runs over the top-level, Bauteil and new-price
                // lists.
                for (Bauteil bt : proj.getBauteil()) {
                    cleanUpEmptyMassenAbrechnung(null, bt.getLeistung(), abrechnung.getMassbuch());
                }    
                cleanUpEmptyMassenAbrechnung(null, abrechnung.getNeupreis(), abrechnung.getMassbuch());
                
                // Cleanup BaufortschrittPosition
                BaufortschrittUtil.deletePositionWithNoEntry(proj);
                
                
            } else {
                // Varianten
                updateLeistungen(proj.getLeistung(), null, type, gwContainer);
                // The same filtering as in settlement mode, without Abrechnung or Massbuch
                // handling.
                for (Bauteil bt : proj.getBauteil()) {
                    List<BauteilMenge> btms = bt.getBauteilMenge();
                    updateLeistungen(bt.getLeistung(), btms, type, gwContainer);
                }

                // Bauteile whose quantity list was filtered to nothing are dropped in section
                // mode.
                if (gwContainer.isTeilabschnitt) {
                    // Nun entferne alle null referenzen wegen null BauteilMengen (falls vorhanden)
                    List<Bauteil> btToRemove = new ArrayList<>();

                    for (Bauteil bt : proj.getBauteil()) {
                        List<BauteilMenge> btms = bt.getBauteilMenge();
                        if (btms.isEmpty())
                            btToRemove.add(bt);
                    }

                    proj.getBauteil().removeAll(btToRemove);               
                }

                // Clean up leere Massen, 
                cleanUpEmptyMassen(null, proj.getLeistung());
                // Each Bauteil's Leistungen are cleaned like the top level, so the check below
                // sees their final state.
                for (Bauteil bt : proj.getBauteil()) {
                    cleanUpEmptyMassen(null, bt.getLeistung());
                }    

                // Entferne alle Leere Leistungspositionen
                List<Bauteil> btToRemove = new ArrayList<>();
                
                // Bauteile left without any Leistungen are removed after the cleanup above.
                for (Bauteil bt : proj.getBauteil()) {
                    if (bt.getLeistung().isEmpty())
                        btToRemove.add(bt);
                }
                
                proj.getBauteil().removeAll(btToRemove);

            }
            
        }
    }
    
    /**
     * Setze alle Bauteile als Leistungen ein
     * 
     * @param proj Projekt
     */
    public static void updateProjectBauteileAsLeistungen(Project proj) {
        // All positions are collected and sorted while the Bauteile still exist; only then are
        // both lists cleared and the collected list becomes the whole top level, so the order of
        // these steps matters.
        if (proj != null) {
            List<LeistungPosition> ls = LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.EXACT_MATCH);
            LeistungPositionUtil.sortLeistungPositionen(ls, false, null);

            // Loesche alle Bauteileee
            proj.getBauteil().clear();
            proj.getLeistung().clear();
            proj.getLeistung().addAll(ls);
        }
    }

    /**
     * On each leaf that references the group, every mass takes that reference's value id as its
     * section and the reference is removed; leaves without the group are unchanged.
     */
    private static void moveGroupToTeilabschnitt(List<LeistungPosition> leistungen, Gruppe group) {
        for (LeistungPosition lp : leistungen) {
            if (lp.getLeistung().isEmpty()) {
                PositionGruppe pg = GruppenUtil.getGruppe(lp, group);
                if (pg != null) {
                    for (Masse m : lp.getMasse()) {
                        m.setTeilabschnitt(pg.getWertRef());
                    }

                    lp.getGruppe().remove(pg);
                }
            } else {
                moveGroupToTeilabschnitt(lp.getLeistung(), group);
            }
        }    
    }

    /**
     * Update And Move Group into Teilabschnitte
     * 
     * @param proj Projekt
     * @param group Gruppe
     */
    public static void updateProjectGroupAsTeilabschnitt(Project proj, Gruppe group) {
        // Group values are deep-copied into the section catalogue with their ids, so the value ids
        // that moveGroupToTeilabschnitt writes into masses resolve as sections. Example: value
        // "w1" becomes section "w1", and a leaf with value reference "w1" gets masses with section
        // "w1". Positions are merged through ProjectCache before Bauteile are dropped, and merged
        // again once the group is removed.
        if (proj != null && group != null) {
            Information information = ProjectUtil.getInformation(proj);
            
            // Kopiere Gruppen Werte als Teilabschnitt
            for (Gruppe.Wert gw : group.getWert()) {
                Gruppe.Wert gwCopy = ProjectSerDes.deepCopyJAXB(gw);
                information.getTeilabschnitt().getWert().add(gwCopy);
            }
            
            // Bereinige alle Leistungen
            ProjectCache projectCache = new ProjectCache(proj);
            List<LeistungPosition> leistungen = projectCache.getLeistungenAllSorted();

            // Kopieren von alle Leistungen
            proj.getLeistung().clear();
            proj.getLeistung().addAll(leistungen);
            
            // Entferne alle Bauteile
            proj.getBauteil().clear();
            
            // Verschiebe als Teilabschnitte
            moveGroupToTeilabschnitt(proj.getLeistung(), group);
            
            // Bereinige Gruppe
            GruppenUtil.removeGruppe(proj, group);

            // Bereinige alle Leistungen
            ProjectCache projectCache2 = new ProjectCache(proj);
            // A second cache pass runs after the group is gone, so positions that only differed by
            // that group reference are merged.
            List<LeistungPosition> leistungen2 = projectCache2.getLeistungenAllSorted();

            // Kopieren von alle Leistungen
            proj.getLeistung().clear();
            proj.getLeistung().addAll(leistungen2);
        }        
        
    }
        
    /**
     * move Teilabschnitt as Group
     * 
     * @param proj Projekt
     * @return Project
     */
    public static Project updateProjectTeilabschnittAsGroup(Project proj) {
        // A new group is created only to obtain a fresh id for the converted sections.
        String gId = ProjectUtil.createGruppe().getId();
        return updateProjectTeilabschnittAsGroup(proj, gId);
    }
    
    /**
     * Maps null to "" and otherwise trims, so null and blank sections compare alike.
     */
    private static String getCleanedTA(String ta) {
        if (ta != null) ta = ta.trim();
        else ta = "";
        return ta;
    }
    
    /**
     * move Teilabschnitt as Group
     * 
     * @param proj - Projekt
     * @param gId - Gruppen ID
     * @return Project
     */
    public static Project updateProjectTeilabschnittAsGroup(Project proj, String gId) {
        // Works on a deep copy, so the caller's project is unchanged, and returns the copy (null
        // for a null project). Only when sections exist does the copy change beyond dissolved mass
        // references: the section catalogue becomes a new group "TA" with id gId. Leaves are then
        // split into one copy per section, each referring to that group, and the section catalogue
        // is emptied.
        if (proj != null) {
            // Erzeuge eine Deep Copy
            proj = ProjectSerDes.deepCopyJAXB(proj);
            
            // Entferne evt. Massenreferenzen
            ProjectUtil.doRemoveMassenReferenzen(proj);
            
            // Gehe alle LeistungPositionen durch
            // Suche alle Leere Positionen und durchsuche deren Massen
            // Maler Sonderfaelle:
            // 1) Massen haben Teilabschnitt das ist hier Hauptgruppe
            // 2) Massen haben keinen Teilabschnitt
            // 3) Bei Neupreise haben die Massenbuch positionen 
            //    die Entsprechenden TAs aber hier die leere positionen 
            //    haben nicht das entsprechende TA
            // 4) Einzelne Massen sind mit No Symbol als Doppelpunkt markert, diese werden nicht gezaehlt
            
            Information information = ProjectUtil.getInformation(proj);

            // Without section values the copy is returned after only the mass references were
            // dissolved.
            if (information.getTeilabschnitt() != null && !information.getTeilabschnitt().getWert().isEmpty()) {
                // Kopiere Information
                Gruppe gTA = ProjectSerDes.deepCopyJAXB(information.getTeilabschnitt());
                
                // Setze neue Gruppen ID
                gTA.setId(gId);

                // The new group reuses the section values with their ids, so the old section ids
                // become this group's value ids.
                gTA.setName("TA");
                
                // Descriptions are set for the "de" and "it" language codes, creating the entries
                // when missing.
                LanguageStringUtil.retrieveOrInitLanguageString(gTA.getDescription(), "de").setValue("Teilabschnitt");
                LanguageStringUtil.retrieveOrInitLanguageString(gTA.getDescription(), "it").setValue("Settore parziale");
                
                // The group is registered before the walks below, which reference its id.
                information.getGruppe().add(gTA);
                
                // Leistungspositionen
                updateLeistungenTeilabschnittAsGroup(proj.getLeistung(), gTA, null);
                
                // Bauteile
                for (Bauteil bt : proj.getBauteil()) {
                    // Bauteil leaves receive the Bauteil's quantities, so they are split per
                    // quantity instead of per mass section.
                    List<BauteilMenge> btms = bt.getBauteilMenge();
                    updateLeistungenTeilabschnittAsGroup(bt.getLeistung(), gTA, btms);
                }
                
                // Neu Preise
                Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                
                // Durchlaufe alle Massbuchpositionen (ohne Aenderungen)
                for (MassbuchPosition mbp : abrechnung.getMassbuch()) {
                    if (!mbp.getMasseVariante().isEmpty()) {
                        for (MasseVariante mv : mbp.getMasseVariante()) {
                            if (!MassenUtil.isAllNoMasse(mv)) {

                            }
                        }
                    }
                }

                // NeuPreise (nachsehen wegen leere Massen)
                updateLeistungenVarianteNeupreiseTeilabschnittAsGroup(null, abrechnung.getNeupreis(), gTA, abrechnung);
                
                // Clean up Information und BauteilMenge Referenzen
                information.getTeilabschnitt().getWert().clear();
                // Each Bauteil ends with a single quantity "1" without section; the per-quantity
                // copies built above carry each original quantity's section in their group
                // reference.
                for (Bauteil bt : proj.getBauteil()) {
                    bt.getBauteilMenge().clear();
                    BauteilMenge btm = new BauteilMenge();
                    btm.setMenge("1");
                    bt.getBauteilMenge().add(btm);                    
                }
            }
        }
        
        return proj;
    }
    
    /**
     * An existing reference to group taID is kept unchanged and only a missing one is created with
     * value taWertID. Example: two masses with section "A" share one copy, so the first call adds
     * (taID, "A") and the second finds it. Every ref in the list must be non-null.
     */
    static void updateOrCreatePositionGruppe(LeistungPosition lpCopy, String taID, String taWertID) {
        if (lpCopy == null) return;
        
        // Massen werden neu angelegt / Positionsgruppen re-erzeugen
        PositionGruppe posGr = null;
        for (PositionGruppe pg : lpCopy.getGruppe()) {
            if (pg.getRef().equals(taID)) {
                posGr = pg;
                break;
            }
        }

        if (posGr == null) {
            posGr = new PositionGruppe();
            posGr.setRef(taID);
            posGr.setWertRef(taWertID);
            
            lpCopy.getGruppe().add(posGr);
        }
    }
    
    /**
     * For new-price leaves, the Massbuch position is found by dotted path, its variants are copied
     * out and its list cleared, then each non-empty variant is moved into a Massbuch position
     * keyed by the groups of a leaf copy made for that variant's section. The original leaf is
     * replaced only if at least one copy was made; otherwise it stays while its Massbuch variants
     * are gone.
     */
    static void updateLeistungenVarianteNeupreiseTeilabschnittAsGroup(String parent, List<LeistungPosition> lps, Gruppe gTA, Project.Abrechnung abrechnung) {
        List<LeistungPosition> toRemoveLps = new ArrayList<>();
        List<LeistungPosition> toAddLps = new ArrayList<>();
        
        for (LeistungPosition lp : lps) {
            String thisId = parent == null ? lp.getId() : parent + "." + lp.getId();
            
            if (lp.getLeistung().isEmpty()) {                
                Map<String, LeistungPosition> leistungPerTA = new HashMap<>();
                if (TEILABSCHNITT_AS_GROUP_VARIANTE) {
                    MassbuchPosition mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), thisId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                    if (mbp != null && !mbp.getMasseVariante().isEmpty()) {
                        List<MasseVariante> mvs = new ArrayList<>();
                        // The variants are copied out before the list is cleared, and the copies
                        // are what get redistributed.
                        for (MasseVariante mv : mbp.getMasseVariante()) {
                            mvs.add(ProjectSerDes.deepCopyJAXB(mv));
                        }
                                                
                        mbp.getMasseVariante().clear();

                        for (MasseVariante m : mvs) {
                            // ignoriere keine massen
                            if (MassenUtil.isAllNoMasse(m)) continue;
                            
                            // Rehole ein existierendes Leistungsposition oder erzeuge diese neu
                            String ta = m.getTeilabschnitt() != null && !m.getTeilabschnitt().trim().isEmpty()
                                    ? m.getTeilabschnitt() : null;
                            
                            LeistungPosition lpCopy;
                            
                            // HashMap accepts a null key, so all variants with a blank section
                            // share one copy whose group value reference is null.
                            if (leistungPerTA.containsKey(ta)) {
                                lpCopy = leistungPerTA.get(ta);
                            } else {
                                lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                                leistungPerTA.put(ta, lpCopy);
                                toAddLps.add(lpCopy);
                            }

                            updateOrCreatePositionGruppe(lpCopy, gTA.getId(), ta);

                            // Clean up
                            m.setTeilabschnitt(null);
                            
                            MassbuchPosition mbpNew = MassbuchUtil.getOrCreateMassbuchPosition(abrechnung.getMassbuch(), thisId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lpCopy.getGruppe());
                            mbpNew.getMasseVariante().add(m);
                        }
                    }
                }

                // speichere es zum loeschen
                if (!leistungPerTA.isEmpty())
                    toRemoveLps.add(lp);
                
            } else {
                updateLeistungenVarianteNeupreiseTeilabschnittAsGroup(thisId, lp.getLeistung(), gTA, abrechnung);
            }
        }
        
        // Replacement happens after the loop, so copies are appended at the end of the list
        // instead of at the original leaf's place.
        lps.removeAll(toRemoveLps);
        lps.addAll(toAddLps);
    }
    
    /**
     * Splits every leaf with masses into copies per section. With Bauteil quantities there is one
     * copy per quantity, whose masses are adapted to that quantity's amount, description and
     * section; otherwise the leaf's masses are grouped by section. Each copy references gTA with
     * the section as value. Leaves without masses are left as they are.
     */
    static void updateLeistungenTeilabschnittAsGroup(List<LeistungPosition> lps, Gruppe gTA, List<BauteilMenge> btms) {
        // speichere alle Leistungspositionen bei denen es weitergeht
        // Kopiere alle Leistungspositionen notwenig um sie in neuen Gruppen
        List<LeistungPosition> toRemoveLps = new ArrayList<>();
        List<LeistungPosition> toAddLps = new ArrayList<>();
        
        for (LeistungPosition lp : lps) {
            if (lp.getLeistung().isEmpty()) {
                // keine Massen gefunden
                if (lp.getMasse().isEmpty()) continue;
                
                // speichere es zum loeschen
                toRemoveLps.add(lp);
                
                // Teste bauteile
                if (btms != null && !btms.isEmpty()) {
                    // Nutze BTMs
                    for (BauteilMenge btm : btms) {
                        // Example: quantities (2, section "A") and (3, section "B") turn one leaf
                        // into two copies referencing values "A" and "B".
                        LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                        toAddLps.add(lpCopy);

                        // Erzeuge Adaptierte Massen aus Bauteilmengen
                        List<Masse> massen = LeistungPositionUtil.getAdaptedMassen(lpCopy, btm.getMenge(), btm.getBeschreibung(), btm.getTeilabschnitt());
                        
                        // Dann ueberschreibe mit dem richtigen TA
                        for (Masse m : massen)
                            m.setTeilabschnitt(btm.getTeilabschnitt());

                        PositionGruppe posGr = new PositionGruppe();
                        posGr.setRef(gTA.getId());
                        posGr.setWertRef(btm.getTeilabschnitt());
                        lpCopy.getGruppe().add(posGr);

                        // Loesche und Masse ersetzen und erzeugen
                        lpCopy.getMasse().clear();
                        lpCopy.getMasse().addAll(massen);                            
                    }

                } else {
                    
                    // Each copy starts empty and receives the original Masse objects themselves,
                    // whose section is cleared; if every mass is empty no copy is made, and since
                    // the leaf is already marked for removal it disappears.
                    Map<String, LeistungPosition> leistungPerTA = new HashMap<>();
                    
                    for (Masse m : lp.getMasse()) {
                        // ignoriere keine massen
                        if (MassenUtil.isAllNoMasse(m)) continue;
                        
                        // Rehole ein existierendes Leistungsposition oder erzeuge diese neu
                        String ta = m.getTeilabschnitt() != null && !m.getTeilabschnitt().trim().isEmpty()
                                ? m.getTeilabschnitt() : null;
                        
                        LeistungPosition lpCopy;
                        
                        if (leistungPerTA.containsKey(ta)) {
                            lpCopy = leistungPerTA.get(ta);
                        } else {
                            lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                            // Loesche alle Massen
                            lpCopy.getMasse().clear();
                            
                            leistungPerTA.put(ta, lpCopy);
                            toAddLps.add(lpCopy);
                        }
                        
                        // Massen werden neu angelegt / Positionsgruppe re-erzeugen
                        updateOrCreatePositionGruppe(lpCopy, gTA.getId(), ta);

                        // Clean up
                        m.setTeilabschnitt(null);
                        lpCopy.getMasse().add(m);
                    }
                }
                
            } else {
                updateLeistungenTeilabschnittAsGroup(lp.getLeistung(), gTA, btms);
            }
        }
        
        // Copies are appended after the originals are removed, so they follow the remaining
        // siblings instead of taking the original's place.
        lps.removeAll(toRemoveLps);
        lps.addAll(toAddLps);
    }    
    
    /**
     * Null-safe id test: a null list gives false, and a null id matches a value whose id is also
     * null. Example: ids ["a", null] give true for "a" and for null, false for "b".
     */
    static boolean containsWertId(List<Gruppe.Wert> gws, String id) {
        if (gws != null) {
            for (Gruppe.Wert gw : gws) {
                if (gw.getId() == null && id == null)
                    return true;

                if (gw.getId() != null && gw.getId().equals(id))
                    return true;
            }
        }

        return false;
    }
    
    /**
     * Same matching as containsWertId but returns the first matching group, so importProject can
     * merge values into it; no match gives null.
     */
    static Gruppe containsGruppeId(List<Gruppe> gs, String id) {
        if (gs != null) {
            for (Gruppe g : gs) {
                if (g.getId() == null && id == null)
                    return g;

                if (g.getId() != null && g.getId().equals(id))
                    return g;
            }
        }

        return null;
    }

    
    
    /**
     * Update alle preisanalysen, verschiebe, wenn sie den Kodex
     * start mit der gesetzten String prefix ist in ein Kommentar 
     * 
     * @param proj Projekt
     * @param pfx Prefix String
     * @return Anzahl der Aenderungen
     */
    public static int updatePreisanalyseKodexToNotes(Project proj, String pfx) {
        // Returns the total number of moved codes from the top-level, Bauteil and new-price lists;
        // a null project or prefix changes nothing and gives 0.
        int changes = 0;
        
        if (proj != null && pfx != null) {
            changes += updatePreisanalyseKodexToNotes(proj.getLeistung(), pfx);
            for (Bauteil bt : proj.getBauteil())
                changes += updatePreisanalyseKodexToNotes(bt.getLeistung(), pfx);
            
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            changes += updatePreisanalyseKodexToNotes(abrechnung.getNeupreis(), pfx);
        }
        
        return changes;
    }
    
    /**
     * On each leaf with price analyses, a code starting with pfx is moved into the remark (after a
     * space if the remark is not blank) and cleared. Example: remark "Alt", code "X-12" and prefix
     * "X-" give remark "Alt X-12", no code, and one change.
     */
    static int updatePreisanalyseKodexToNotes(List<LeistungPosition> lps, String pfx) {
        int changes = 0;
        
        for (LeistungPosition lp : lps) {
            if (lp.getLeistung().isEmpty()) {

                if (PositionUtil.hasPreisanalyse(lp)) {
                    List<Preisanalyse> pas = lp.getPreisanalyse();
                    for (Preisanalyse pa : pas) {
                        if (pa.getKodex() != null && pa.getKodex().startsWith(pfx)) {
                            if (pa.getBemerkung() != null && !pa.getBemerkung().trim().isEmpty())
                                pa.setBemerkung(pa.getBemerkung() + " " + pa.getKodex());
                            else
                                pa.setBemerkung(pa.getKodex());
                            
                            pa.setKodex(null);
                            changes++;
                        }
                    }
                }

            } else {
                changes += updatePreisanalyseKodexToNotes(lp.getLeistung(), pfx);
            }
        }

        return changes;
    }    

}
