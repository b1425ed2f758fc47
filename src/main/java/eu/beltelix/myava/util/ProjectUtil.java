/*
 * Static helpers that read, repair, prune and export a Project tree. getInformation and
 * getAbrechnung fill in missing sections with defaults on first access and are called by most
 * other helpers, so even read-style calls can change the project. Most delete and repair helpers
 * walk the LeistungPosition tree recursively: first the top-level list, then each Bauteil's list.
 * Abrechnung lookups join position ids along the path with dots. The export methods work on a deep
 * copy and write it to a file. The user picks the file in a save dialog that is scheduled on the
 * JavaFX application thread.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.stage.FileChooser;
import javafx.stage.Window;

/**
 * Has only static members and keeps no instance state. Every method works on the Project,
 * Information or list passed to it.
 */
public class ProjectUtil {
    
    private static final Logger LOGGER = Logger.getLogger(ProjectUtil.class.getName());
    /**
     * The Teilabschnitt group is given this id every time getInformation runs.
     * doCleanupProjektkosten also accepts this id as a Projektkosten group reference that points
     * to the Teilabschnitt.
     */
    public static final String PROJEKTKOSTEN_TEILABSCHNITT_ID = "TEILABSCHNITT";
    /**
     * Key in the Information parameter Infos. isKodexSortingNumeric returns true only when the
     * stored string equals ID_KODEX_SORT_VALUE_NUMERIC exactly.
     */
    public static final String ID_KODEX_SORT = "kodexSort";
    public static final String ID_KODEX_SORT_VALUE_NUMERIC = "numeric";
    public static final String ID_MASSE_DELTA_DESCRIPTION_DE = "masseDeltaDescriptionDe";
    public static final String ID_MASSE_DELTA_DESCRIPTION_IT = "masseDeltaDescriptionIt";
    /**
     * These three keys hold the project's Preisanalyse percentages. initPreisanalyseProzentsaetze
     * writes them and getPreisanalyseDefaults reads them.
     */
    public static final String ID_PREISANALYSE_SICHERHEIT = "preisanalyseSicherheit";
    public static final String ID_PREISANALYSE_ALLGEMEINSPESEN = "preisanalyseAllgemeinspesen";
    public static final String ID_PREISANALYSE_UNTERNEHMERGEWINN = "preisanalyseUnternehmergewinn";
    /**
     * A boolean flag and a text value in the parameter Infos. The text value is read only while
     * the flag is true, and setTableProperties clears it while the flag is false.
     */
    public static final String TABLE_PROPERTIES_MEMORIZE = "tablePropertiesMemorize";
    public static final String TABLE_PROPERTIES_VALUES = "tablePropertiesValues";
     
    /**
     * Returns null for a null project. Otherwise it fills every missing part of Information and
     * returns it, so callers can rely on a non-null parameter, Bauteil label, Teilabschnitt,
     * AusschreibungTyp, precision and at least one Projektkosten entry. The work runs under a lock
     * on the project, so two threads cannot both create and set a part. Running it again changes
     * nothing, apart from forcing the Teilabschnitt id once more.
     */
    public static Information getInformation(Project proj) {
        if(proj == null) {
            return null;
        }
        LOGGER.info("getInformation started");
        synchronized(proj) {
            if(proj.getInformation() == null) {
                proj.setInformation(new Information());
            }
            if(proj.getInformation().getParameter() == null) {
                proj.getInformation().setParameter(new Infos());
            }
            if(proj.getInformation().getBauteilLabel() == null) {
                proj.getInformation().setBauteilLabel(new Gruppe());
            }
            if(proj.getInformation().getTeilabschnitt() == null) {
                Gruppe gTA = new Gruppe();
                gTA.setId(PROJEKTKOSTEN_TEILABSCHNITT_ID);
                proj.getInformation().setTeilabschnitt(gTA);
            }
            else {
                proj.getInformation().getTeilabschnitt().setId(PROJEKTKOSTEN_TEILABSCHNITT_ID);
            }
            if(proj.getInformation().getAusschreibungTyp() == null) {
                proj.getInformation().setAusschreibungTyp(AusschreibungTyp.EINHEITSPREIS);
            }
            
            // The default is 8. Because this fills the value, doFixAufAbschlagPrecision2 only sets
            // its value of 2 when it runs before any getInformation call on the same project.
            if(proj.getInformation().getAufAbschlagPrecision() == null) {
                proj.getInformation().setAufAbschlagPrecision(8);
            }
            
            if(proj.getInformation().getProjektkosten().isEmpty()) {
                proj.getInformation().getProjektkosten().add(new Information.Projektkosten());
            }
            
            // Runs after the parameter Infos exists and at least one Projektkosten entry is
            // present. The first Projektkosten entry receives the default descriptions, and the
            // parameter receives the Preisanalyse percentages.
            initProjektkostenBeschreibungen(proj.getInformation());
            initPreisanalyseProzentsaetze(proj.getInformation());
            
            LOGGER.info("getInformation ended");
            return proj.getInformation();
        }
    }

    /**
     * Returns null unless the memorize flag is exactly TRUE and the stored text is not blank. The
     * text is parsed in java.util.Properties format. A read error is logged and also gives null,
     * so callers must handle a null result.
     */
    public static Properties getTableProperties(Information information) {
        if(information != null) {
            Boolean bPropertiesMemorize = InfosUtil.getBoolean(information.getParameter(),  TABLE_PROPERTIES_MEMORIZE);
            if(bPropertiesMemorize != null && bPropertiesMemorize) {
                String sProperties = InfosUtil.getString(information.getParameter(), TABLE_PROPERTIES_VALUES);
                try {
                    if(sProperties == null || sProperties.trim().isEmpty()) {
                        return null;
                    }                    
                    Properties props = new Properties();
                    props.load(new StringReader(sProperties));
                    return props;
                } catch (IOException e) {
                    LOGGER.warning(e.getMessage());
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when either argument is null. With the memorize flag set, the properties are
     * serialized with Properties.store and saved as one string. With the flag unset or missing,
     * the stored string is set to null, so switching memorizing off discards the saved layout.
     */
    public static void setTableProperties(final Information information, final Properties props) {
        if(information != null && props != null) {
            Boolean bPropertiesMemorize = InfosUtil.getBoolean(information.getParameter(),  TABLE_PROPERTIES_MEMORIZE);
            if(bPropertiesMemorize != null && bPropertiesMemorize) {
                try {
                    StringWriter sw = new StringWriter();
                    props.store(sw, null);
                    InfosUtil.setString(information.getParameter(), TABLE_PROPERTIES_VALUES, sw.toString());
                } catch (IOException e) {
                    LOGGER.warning(e.getMessage());
                }
            }
            else {
                InfosUtil.setString(information.getParameter(), TABLE_PROPERTIES_VALUES, null);
            }
        }
    }
    
    /**
     * A null project gets the constant defaults as they are. Otherwise each percentage is read
     * from the parameter Infos and falls back to the matching constant when missing. Any value
     * that BigDecimalUtil.compare finds equal to zero becomes null. So a stored 0 for Sicherheit
     * gives a null sicherheit in the result, while 5 stays 5.
     */
    public static PreisanalyseUtil.S_AGS_UG getPreisanalyseDefaults(final Project proj) {
        if(proj == null) {
                return Constants.PREISANALYSE_DEFAULTS;
        }
        // getInformation usually already stored all three values through
        // initPreisanalyseProzentsaetze. The null fallbacks below therefore only apply if a value
        // is removed afterwards.
        final Information information = getInformation(proj);
        
        BigDecimal bdS = InfosUtil.getDecimal(information.getParameter(), ID_PREISANALYSE_SICHERHEIT);
        if(bdS == null) {
            bdS = Constants.PREISANALYSE_DEFAULTS.sicherheit();
        }
        if(BigDecimalUtil.compare(BigDecimal.ZERO, bdS) == 0) {
            bdS = null;
        }
        BigDecimal bdAgs = InfosUtil.getDecimal(information.getParameter(), ID_PREISANALYSE_ALLGEMEINSPESEN);
        if(bdAgs == null) {
            bdAgs = Constants.PREISANALYSE_DEFAULTS.allgemeinspesen();
        }
        if(BigDecimalUtil.compare(BigDecimal.ZERO, bdAgs) == 0) {
            bdAgs = null;
        }
        BigDecimal bdUg = InfosUtil.getDecimal(information.getParameter(), ID_PREISANALYSE_UNTERNEHMERGEWINN);
        if(bdUg == null) {
            bdUg = Constants.PREISANALYSE_DEFAULTS.unternehmergewinn();
        }
        if(BigDecimalUtil.compare(BigDecimal.ZERO, bdUg) == 0) {
            bdUg = null;
        }
        return new PreisanalyseUtil.S_AGS_UG(bdS, bdAgs, bdUg);
    }

    /**
     * Collects the ids of the top-level Neupreis roots that have at least one child; empty roots
     * are skipped. The list is created only when a first id is found. With nothing found, the
     * immutable empty list is returned, so callers must not add to the result.
     */
    public static List<String> getAbrechnungNeupreisIDs(Project.Abrechnung abrechnung) {
        if(abrechnung == null) {
            return Collections.emptyList();
        }
        List<String> npIds = null;
        for(LeistungPosition lpNP : abrechnung.getNeupreis()) {
            if(!lpNP.getLeistung().isEmpty()) {
                if(npIds == null) {
                    npIds = new ArrayList<String>();
                }
                npIds.add(lpNP.getId());
            }
        }
        return npIds == null ? Collections.emptyList() : npIds;
    }

    public static boolean isKodexSortingNumeric(Information information) {
        
        if(information == null || information.getParameter() == null) {
            return false;
        }
        final String strategy = InfosUtil.getString(information.getParameter(), ID_KODEX_SORT);
        return (strategy != null && strategy.equals(ID_KODEX_SORT_VALUE_NUMERIC));
    }
    
    /**
     * Each call gives the group a new random UUID string as its id, so two created groups never
     * share an id by construction.
     */
    public static Gruppe createGruppe() {
        Gruppe g = new Gruppe();
        String id = UUID.randomUUID().toString();
        g.setId(id);
        return g;
    }

    public static Gruppe.Wert createGruppeWert() {
        Gruppe.Wert w = new Gruppe.Wert();
        String id = UUID.randomUUID().toString();
        w.setId(id);
        return w;
    }
    
    /**
     * Returns the live contact list from Information, so changes to the list change the project.
     */
    public static List<ProjectContact> getProjectContacts(Project proj) {
        Information information = getInformation(proj);
        return information.getProjectContact();
    }
    
    /**
     * Like the two getters that follow, this creates the section through getInformation and a lazy
     * setter, then returns the same instance stored in Information.
     */
    public static Information.Vertragsbedingungen getVertragsbedingungen(Project proj) {
        Information information = getInformation(proj); 
        if(information.getVertragsbedingungen() == null) {
            information.setVertragsbedingungen(new Information.Vertragsbedingungen());
        }
        return information.getVertragsbedingungen();
    }
    
    public static Information.Lohnkostenanteil getLohnkostenanteil(Project proj) {
        Information information = getInformation(proj); 
        if(information.getLohnkostenanteil() == null) {
            information.setLohnkostenanteil(new Information.Lohnkostenanteil());
        }
        return information.getLohnkostenanteil();
    }
    
    public static Information.Kostenindizes getKostenindizes(Project proj) {
        Information information = getInformation(proj); 
        if(information.getKostenindizes() == null) {
            information.setKostenindizes(new Information.Kostenindizes());
        }
        return information.getKostenindizes();
    }
    
    /**
     * Unlike the overload below, this reads proj.getInformation() directly and does not run
     * getInformation. Information must therefore already exist. An empty Projektkosten list gets
     * one new entry, and the first entry is returned.
     */
    public static Information.Projektkosten getProjektkosten(Project proj) {
        Information information = proj.getInformation(); 
        if(information.getProjektkosten().isEmpty()) {
            information.getProjektkosten().add(new Information.Projektkosten());
        }
        return information.getProjektkosten().getFirst();
    }    

    /**
     * Returns the first entry whose gruppeRef equals the given non-null gruppeRef and whose wert
     * ref either equals gruppeWertRef or is null together with it. A null gruppeRef never matches,
     * so the result is then null. Example: a call with ("G", null) matches an entry with ("G",
     * null) but not one with ("G", "W1").
     */
    public static Information.Projektkosten getProjektkosten(Project proj, String gruppeRef, String gruppeWertRef) {
        Information information = getInformation(proj); 
    
        Information.Projektkosten pk;
        for(final Information.Projektkosten pki : information.getProjektkosten()) {
            if(gruppeRef != null && gruppeRef.equals(pki.getGruppeRef())) {
                if(gruppeWertRef == null && pki.getGruppeWertRef() == null) {
                    pk = pki;
                    return pk;
                }
                if(pki.getGruppeWertRef() != null && pki.getGruppeWertRef().equals(gruppeWertRef)) {
                    pk = pki;
                    return pk;
                }
            }
        }
        return null;
    }    

    /**
     * Looks up the entry first, so an existing matching entry is returned and not duplicated. When
     * none matches, a new entry with both refs is appended. A null gruppeRef never matches in the
     * lookup, so each such call appends a new entry.
     */
    public static Information.Projektkosten getOrCreateProjektkosten(Project proj, String gruppeRef, String gruppeWertRef) {
        Information.Projektkosten pk = getProjektkosten(proj, gruppeRef, gruppeWertRef);
        if(pk == null) {
            Information information = getInformation(proj);
            pk = new Information.Projektkosten();
            pk.setGruppeRef(gruppeRef);
            pk.setGruppeWertRef(gruppeWertRef);
            information.getProjektkosten().add(pk);
        }
        return pk;
    }    
    
    /**
     * True only when the Leistung, Bauteil and Angebot lists are all empty. The Abrechnung and
     * Information are not checked.
     */
    public static boolean isEmpty(final Project proj) {
        return proj.getLeistung().isEmpty() && proj.getBauteil().isEmpty() && proj.getAngebot().isEmpty();
    }
    
    /**
     * Under a lock on the project, this creates the Abrechnung and its required parts when missing
     * and normalizes contact relations. It moves Neupreis masses into the Massbuch, trims
     * per-contact Subunternehmer values and sets Vorschuss defaults. Most helpers call it before
     * touching the Abrechnung, so it must stay safe to repeat: masses that were moved are cleared
     * from their source, and defaults are only set when they are missing.
     */
    public static Project.Abrechnung getAbrechnung(Project proj) {
        synchronized(proj) {
            LOGGER.info("getAbrechnung started");
            if(proj.getAbrechnung() == null) {
                proj.setAbrechnung(new Project.Abrechnung());
            }
            // The first contact must always exist. Contact index 0 is treated specially below and
            // in the Massbuch Subunternehmer slots.
            if(proj.getAbrechnung().getProjectContact().isEmpty()) {
                ProjectContact pc = new ProjectContact();
                pc.setContact(new Contact());
                proj.getAbrechnung().getProjectContact().add(pc);
            }
            // Index 0 always has its relation set to null. Any later contact with a blank relation
            // becomes "Subunternehmer". Example: relations [x, null, "Teilnehmend"] become [null,
            // "Subunternehmer", "Teilnehmend"].
            for(int i = 0; i < proj.getAbrechnung().getProjectContact().size(); i++) {
                ProjectContact pc = proj.getAbrechnung().getProjectContact().get(i);
                if(i == 0) {
                    pc.setRelation(null);
                }
                else if(pc.getRelation() == null || pc.getRelation().trim().isEmpty()) {
                    pc.setRelation("Subunternehmer");
                }
            }
            // Guarantees a Neupreis root, which the migration loop below reads through getFirst.
            if(proj.getAbrechnung().getNeupreis().isEmpty()) {
                final LeistungPosition lpRoot = new LeistungPosition();
                BaufortschrittUtil.initRootLeistungPosition(lpRoot);
                proj.getAbrechnung().getNeupreis().add(lpRoot);
            }
            if(proj.getAbrechnung().getNeupreisProtokoll().isEmpty()) {
                proj.getAbrechnung().getNeupreisProtokoll().add(VarianteUtil.createNeupreisProtokoll());
            }
            if(proj.getAbrechnung().getVariante().isEmpty()) {
                proj.getAbrechnung().getVariante().add(VarianteUtil.createVariante());
            }
            
            // Migration: masses on each direct child of the Neupreis root become MasseVariante
            // entries on the Massbuch position with the composed id "root.child". A missing
            // position is created through getOrCreateMassbuchPosition. Deeper levels are not
            // visited.
            Project.Abrechnung abrechnungCurrent = proj.getAbrechnung();
            final LeistungPosition npRoot = abrechnungCurrent.getNeupreis().getFirst();
            for(final LeistungPosition lp : npRoot.getLeistung()) {
                final String idComposed = npRoot.getId() + "." + lp.getId();
                MassbuchPosition mbp = MassbuchUtil.getOrCreateMassbuchPosition(proj.getAbrechnung().getMassbuch(), idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                for(final Masse m : lp.getMasse()) {
                    // Masses with nothing set are skipped. All masses are still cleared below, so
                    // these are dropped and not moved.
                    if(MassenUtil.isAllUnset(m)) {
                        continue;
                    }
                    
                    MasseVariante mv = VarianteUtil.createMasseVariante(proj.getAbrechnung());
                    
                    mv.getBeschreibung().addAll(m.getBeschreibung());
                    mv.setTeilabschnitt(m.getTeilabschnitt());
                    mv.setA(m.getA());
                    mv.setB(m.getB());
                    mv.setC(m.getC());
                    mv.setD(m.getD());
                    mv.setE(m.getE());
                    mv.setF(m.getF());
                    mbp.getMasseVariante().add(mv);
                }
                // Clearing the source means a later call finds no masses and does not add the
                // variants a second time.
                lp.getMasse().clear();    
            }     
            
            // Each Massbuch position keeps at most one Subunternehmer value per contact; trailing
            // extras are removed. For every contact whose relation is not "Subunternehmer",
            // including index 0, the slot at that index is set to null if it exists. Example:
            // three contacts with slots [7, 3, 9, 4] give [null, 3, 9] when only contacts 1 and 2
            // are Subunternehmer.
            for(final MassbuchPosition mbp : abrechnungCurrent.getMassbuch()) {
                while(mbp.getSubunternehmer().size() > abrechnungCurrent.getProjectContact().size()) {
                    mbp.getSubunternehmer().removeLast();
                }
                
                for(int i = 0; i < abrechnungCurrent.getProjectContact().size(); i++) {
                    final ProjectContact pc = abrechnungCurrent.getProjectContact().get(i);
                    if(!"Subunternehmer".equals(pc.getRelation())) {
                        if("Teilnehmend".equals(pc.getRelation())) {                            
                            if(mbp.getSubunternehmer().size() > i) {
                                mbp.getSubunternehmer().set(i, null);
                            }
                        }
                        else {
                            if(mbp.getSubunternehmer().size() > i) {
                                mbp.getSubunternehmer().set(i, null);
                            }
                        }
                    }
                }
            }
            
            // These defaults only apply when Vorschuss entries exist. The BF share key is only
            // used when the AusschreibungTyp is not EINHEITSPREIS. Values that are already set are
            // kept.
            if(!abrechnungCurrent.getVorschuss().isEmpty()) {
                final String vorschussVariante = InfosUtil.getString(abrechnungCurrent, "VorschussVariante");
                if(vorschussVariante == null) {
                    InfosUtil.setString(abrechnungCurrent, "VorschussVariante", "VorschussVarianteVerhaeltnisKosten");
                }
                
                final Information information = getInformation(proj);
                if(information.getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
                    final String anteil = InfosUtil.getString(abrechnungCurrent, "VorschussAnteilBF");
                    if(anteil == null) {
                        InfosUtil.setString(abrechnungCurrent, "VorschussAnteilBF", "VorschussAnteilBFBrutto");
                    }
                }
            }
            
            LOGGER.info("getAbrechnung ended");
            return proj.getAbrechnung();
        }
    }
    
    /**
     * Chooses what _doDeleteMassen removes. ALL removes every mass. MENGE_0 removes masses whose
     * computed quantity is zero. MENGE_NULL removes masses that MassenUtil.isAllNoMasse reports as
     * empty. ZWISCHENSUMME removes subtotal rows.
     */
    public enum MASSEN_DELETE {
        ALL,
        MENGE_0,
        MENGE_NULL,
        ZWISCHENSUMME
    }
    
    /**
     * Walks the whole subtree and applies the same rule at every level, group nodes included.
     * Matches are collected first and removed afterwards, which avoids changing the list while
     * iterating over it. Whenever a position ends with no masses, its MasseDelta is cleared too,
     * because a delta without masses has no base.
     */
    private static void _doDeleteMassen(List<LeistungPosition> leistungen, MASSEN_DELETE type, final ProjectCache projectCache) {
        for(LeistungPosition lp : leistungen) {
            if(type == MASSEN_DELETE.ALL) {
                lp.getMasse().clear();
                lp.setMasseDelta(null);
            }
            else {
                final List<Masse> toDelete = new ArrayList<Masse>();
                for(final Masse m : lp.getMasse()) {
                    if(type == MASSEN_DELETE.MENGE_0) {
                        // Subtotals and mass references are never deleted by MENGE_0. Only masses
                        // whose value, computed through the cache, is non-null and compares equal
                        // to zero are removed. Example: 0.000 is removed because compareTo ignores
                        // scale, while a null result is kept.
                        if(!MassenUtil.isZwischensumme(m) && !MassenUtil.isMassenReferenz(m)) {
                            final BigDecimal bd = MassenUtil.getMasse(m, projectCache);
                            if(bd != null && BigDecimal.ZERO.compareTo(bd) == 0) {
                                toDelete.add(m);
                            }
                        }
                        continue;
                    }
                    if(type == MASSEN_DELETE.MENGE_NULL) {
                        if(MassenUtil.isAllNoMasse(m)) {
                            toDelete.add(m);
                        }
                        continue;
                    }
                    if(type == MASSEN_DELETE.ZWISCHENSUMME) {
                        if(MassenUtil.isZwischensumme(m)) {
                            toDelete.add(m);
                        }
                        continue;
                    }
                }
                lp.getMasse().removeAll(toDelete);
                if(lp.getMasse().isEmpty()) {
                    lp.setMasseDelta(null);
                } 
            }
            if(!lp.getLeistung().isEmpty()) {
                _doDeleteMassen(lp.getLeistung(), type, projectCache);
            }
        }
    }
    
    /**
     * One ProjectCache is built before any deletion and shared by the top-level tree and every
     * Bauteil tree, so all MENGE_0 quantities use the same cache instance.
     */
    public static void doDeleteAusschreibungMassen(Project proj, MASSEN_DELETE type) {        
        if(proj != null) {
            final ProjectCache projectCache = new ProjectCache(proj);
            _doDeleteMassen(proj.getLeistung(), type, projectCache);
            for(Bauteil bt : proj.getBauteil()) {
                _doDeleteMassen(bt.getLeistung(), type, projectCache);
            }
        }
    }
    
    /**
     * Clears the description lists of every mass at all depths. The masses themselves and their
     * values stay.
     */
    private static void _doDeleteMassenDetails(List<LeistungPosition> leistungen) {
        for(LeistungPosition lp : leistungen) {
            for(Masse m : lp.getMasse()) {
                m.getBeschreibung().clear();
            }
            if(!lp.getLeistung().isEmpty()) {
                _doDeleteMassenDetails(lp.getLeistung());
            }
        }
    }
    
    /**
     * Also clears the descriptions of each Bauteil's BauteilMenge entries, which are not part of
     * any Leistung tree.
     */
    public static void doDeleteAusschreibungMassenDetails(Project proj) {
        if(proj != null) {
            _doDeleteMassenDetails(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                for(final BauteilMenge btm : bt.getBauteilMenge()) {
                    btm.getBeschreibung().clear();
                }
                _doDeleteMassenDetails(bt.getLeistung());
            }
        }
    }

    /**
     * Removes the Teilabschnitt assignment from every mass at all depths. The values stay.
     */
    private static void _doDeleteMassenTeilabschnitt(List<LeistungPosition> leistungen) {
        for(LeistungPosition lp : leistungen) {
            for(Masse m : lp.getMasse()) {
                m.setTeilabschnitt(null);
            }
            if(!lp.getLeistung().isEmpty()) {
                _doDeleteMassenTeilabschnitt(lp.getLeistung());
            }
        }
    }
    
    /**
     * Also clears the Teilabschnitt of every BauteilMenge, so no Ausschreibung quantity keeps a
     * section.
     */
    public static void doDeleteAusschreibungMassenTeilabschnitt(Project proj) {
        if(proj != null) {
            _doDeleteMassenTeilabschnitt(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                for(final BauteilMenge btm : bt.getBauteilMenge()) {
                    btm.setTeilabschnitt(null);
                }
                _doDeleteMassenTeilabschnitt(bt.getLeistung());
            }
        }
    }
    
    private static void _doDeleteEinheitspreis(List<LeistungPosition> leistungen) {        
        _doDeleteEinheitspreis(leistungen, false);
    }
    
    /**
     * Clears the unit price, its delta, the Preisanalyse list and the Marktpreis survey. With
     * keepSecurity true, positions of type SICHERHEIT keep theirs, and the walk still descends
     * into their children. Example: keepSecurity true leaves a SICHERHEIT leaf priced while a
     * NACH_MASS sibling is cleared.
     */
    private static void _doDeleteEinheitspreis(List<LeistungPosition> leistungen, boolean keepSecurity) {   
        for(LeistungPosition lp : leistungen) {
            if(!keepSecurity || lp.getTyp() != LeistungTyp.SICHERHEIT) {
                lp.setEinheitspreis(null);
                lp.setEinheitspreisDelta(null);
                lp.getPreisanalyse().clear();
                lp.setMarktpreisErhebung(null);
            }
            if(!lp.getLeistung().isEmpty()) {
                _doDeleteEinheitspreis(lp.getLeistung(), keepSecurity);
            }
        }
    }

    public static void doDeleteAusschreibungEinheitspreis(Project proj) {        
        doDeleteAusschreibungEinheitspreis(proj, false);
    }
    
    /**
     * Applies to the top-level tree and every Bauteil tree. Neupreise in the Abrechnung and prices
     * in Angebote are not touched.
     */
    public static void doDeleteAusschreibungEinheitspreis(Project proj, boolean keepSecurity) {        
        if(proj != null) {
            _doDeleteEinheitspreis(proj.getLeistung(), keepSecurity);
            for(Bauteil bt : proj.getBauteil()) {
                _doDeleteEinheitspreis(bt.getLeistung(), keepSecurity);
            }
        }
    }
    
    /**
     * Sets the Arbeitskategorie to null at every depth. Since _getId appends the Arbeitskategorie
     * to composed ids, positions lose that part of their lookup key.
     */
    private static void _doDeleteSOA(List<LeistungPosition> leistungen) {
        for(LeistungPosition lp : leistungen) {
            lp.setArbeitskategorie(null);
            if(!lp.getLeistung().isEmpty()) {
                _doDeleteSOA(lp.getLeistung());
            }
        }
    }
    
    public static void doDeleteAusschreibungSOA(Project proj) {
        if(proj != null) {
            _doDeleteSOA(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                _doDeleteSOA(bt.getLeistung());
            }
        }
    }

    /**
     * Clears the Projektkosten group reference and all entries. The next getInformation call adds
     * one new empty entry with the default descriptions.
     */
    public static void doDeleteAusschreibungProjektkosten(Project proj) {
        if(proj != null) {          
            Information information = getInformation(proj);
            information.setProjektkostenGruppeRef(null);
            information.getProjektkosten().clear();
        }
    }
    
    /**
     * Removes all positions, Bauteile, Angebote and the whole Abrechnung. Information stays, so
     * project settings survive.
     */
    public static void doDeleteAusschreibung(Project proj) {
        if(proj != null) {
            proj.getLeistung().clear();
            proj.getBauteil().clear();
            doDeleteAngebot(proj);
            doDeleteAbrechnungVariante(proj);
        }
    }

    public static void doDeleteAngebot(Project proj) {
        if(proj != null) {            
            proj.getAngebot().clear();
        }
    }

    /**
     * Setting the Abrechnung to null means the next getAbrechnung builds a new default one.
     */
    public static void doDeleteAbrechnungVariante(Project proj) {
        if(proj != null) {            
            proj.setAbrechnung(null);
        }
    }

    /**
     * Covers the Ausschreibung trees and the Abrechnung Neupreise. Because getAbrechnung is
     * called, a project without an Abrechnung gets a default one as a side effect.
     */
    public static void doDeletePreisanalyse(Project proj) {
        if(proj != null) {
            // ausschreibung
            deletePreisanalyse(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                deletePreisanalyse(bt.getLeistung());
            }
            // (neupreise in) abrechnung
            Project.Abrechnung abrechnung = getAbrechnung(proj);
            deletePreisanalyse(abrechnung.getNeupreis());
        }
    }
    
    /**
     * For each position with an analysis, the unit price is read while the analysis is still
     * present and stored as the plain Einheitspreis. Only then is the analysis cleared, so the
     * price the position had is kept as a fixed value.
     */
    private static void deletePreisanalyse(List<LeistungPosition> lps) {
        if(lps != null) {
            for(LeistungPosition lp : lps) {
                if(PositionUtil.hasPreisanalyse(lp)) {
                    final BigDecimal bd = PositionUtil.getEinheitspreis(lp);
                    lp.setEinheitspreis(bd);
                    lp.getPreisanalyse().clear();
                }
                if(!lp.getLeistung().isEmpty()) {
                    deletePreisanalyse(lp.getLeistung());
                }
            }
        }
    }
    
    /**
     * Same pattern as doDeletePreisanalyse, applied to the EinheitspreisBerechnung of the
     * Ausschreibung trees and the Abrechnung Neupreise.
     */
    public static void doDeleteEinheitspreisBerechnung(Project proj) {
        if(proj != null) {
            // ausschreibung
            deleteEinheitspreisBerechnung(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                deleteEinheitspreisBerechnung(bt.getLeistung());
            }
            // (neupreise in) abrechnung
            Project.Abrechnung abrechnung = getAbrechnung(proj);
            deleteEinheitspreisBerechnung(abrechnung.getNeupreis());
        }
    }
    
    private static void deleteEinheitspreisBerechnung(List<LeistungPosition> lps) {
        if(lps != null) {
            // The price is taken through PositionUtil.getEinheitspreis before the calculation is
            // removed, so the fixed value is the one the position had while the calculation was
            // still present.
            for(LeistungPosition lp : lps) {
                if(PositionUtil.hasEinheitspreisBerechnung(lp)) {
                    final BigDecimal bd = PositionUtil.getEinheitspreis(lp);
                    lp.setEinheitspreis(bd);
                    lp.setEinheitspreisBerechnung(null);
                }
                if(!lp.getLeistung().isEmpty()) {
                    deleteEinheitspreisBerechnung(lp.getLeistung());
                }
            }
        }
    }

    /**
     * Clears the Langtext of every description entry, in every language entry of every position.
     * This covers the Ausschreibung and the Abrechnung Neupreise.
     */
    public static void doDeleteLangtext(Project proj) {
        if(proj != null) {
            // ausschreibung
            deleteLangtext(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                deleteLangtext(bt.getLeistung());
            }
            // (neupreise in) abrechnung
            Project.Abrechnung abrechnung = getAbrechnung(proj);
            deleteLangtext(abrechnung.getNeupreis());
        }
    }
    
    private static void deleteLangtext(List<LeistungPosition> lps) {
        if(lps != null) {
            for(LeistungPosition lp : lps) {
                for(Position.Beschreibung pb : lp.getBeschreibung()) {
                    pb.setLangtext(null);
                }
                if(!lp.getLeistung().isEmpty()) {
                    deleteLangtext(lp.getLeistung());
                }
            }
        }
    }

    /**
     * Same walk as doDeleteLangtext, but only Zusatzinfo is set to null. Langtext and
     * Zusatzvermerk stay.
     */
    public static void doDeleteZusatzinfo(Project proj) {
        if(proj != null) {
            // ausschreibung
            deleteZusatzinfo(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                deleteZusatzinfo(bt.getLeistung());
            }
            // (neupreise in) abrechnung
            Project.Abrechnung abrechnung = getAbrechnung(proj);
            deleteZusatzinfo(abrechnung.getNeupreis());
        }
    }
    
    private static void deleteZusatzinfo(List<LeistungPosition> lps) {
        if(lps != null) {
            for(LeistungPosition lp : lps) {
                for(Position.Beschreibung pb : lp.getBeschreibung()) {
                    pb.setZusatzinfo(null);
                }
                if(!lp.getLeistung().isEmpty()) {
                    deleteZusatzinfo(lp.getLeistung());
                }
            }
        }
    }

    /**
     * Same walk again, clearing only Zusatzvermerk in every description entry.
     */
    public static void doDeleteZusatzvermerk(Project proj) {
        if(proj != null) {
            // ausschreibung
            deleteZusatzvermerk(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                deleteZusatzvermerk(bt.getLeistung());
            }
            // (neupreise in) abrechnung
            Project.Abrechnung abrechnung = getAbrechnung(proj);
            deleteZusatzvermerk(abrechnung.getNeupreis());
        }
    }
    
    private static void deleteZusatzvermerk(List<LeistungPosition> lps) {
        if(lps != null) {
            for(LeistungPosition lp : lps) {
                for(Position.Beschreibung pb : lp.getBeschreibung()) {
                    pb.setZusatzvermerk(null);
                }
                if(!lp.getLeistung().isEmpty()) {
                    deleteZusatzvermerk(lp.getLeistung());
                }
            }
        }
    }

    /**
     * Removes only the price delta everywhere. Base unit prices, analyses and calculations are
     * kept.
     */
    public static void doDeleteEinheitspreisDelta(Project proj) {
        if(proj != null) {
            // ausschreibung
            deleteEinheitspreisDelta(proj.getLeistung());
            for(Bauteil bt : proj.getBauteil()) {
                deleteEinheitspreisDelta(bt.getLeistung());
            }
            // (neupreise in) abrechnung
            Project.Abrechnung abrechnung = getAbrechnung(proj);
            deleteEinheitspreisDelta(abrechnung.getNeupreis());
        }
    }
    
    private static void deleteEinheitspreisDelta(List<LeistungPosition> lps) {
        if(lps != null) {
            for(LeistungPosition lp : lps) {
                lp.setEinheitspreisDelta(null);
                
                if(!lp.getLeistung().isEmpty()) {
                    deleteEinheitspreisDelta(lp.getLeistung());
                }
            }
        }
    }
    
    /**
     * Builds one new, detached Massbuch position per leaf, with the id joined along the path.
     * Example: root "A" with child "1" and leaf "2" gives "A.1.2". Group nodes produce no entry.
     * The list is only used for comparison and is never attached to the project.
     */
    private static void _getRequiredMassbuchPositions(final List<LeistungPosition> lps, final String parentId, final List<MassbuchPosition> mbps) {
        for(final LeistungPosition lp : lps) {
            final String idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if(lp.getLeistung().isEmpty()) {
                MassbuchPosition mbp = MassbuchUtil.createMassbuchPosition(idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                mbps.add(mbp);
            }
            else {
                _getRequiredMassbuchPositions(lp.getLeistung(), idComposed, mbps);
            }
        }
    }
    
    /**
     * Compares every pair of Massbuch positions with MassbuchUtil.equals(..., true), logs each
     * match, and returns the positions recorded as conflicts. With fix false nothing is removed.
     * Example with two equal entries P then Q: the pass with P outside records Q as a conflict;
     * the pass with Q outside finds Q already recorded and, when fix is true, marks P for removal.
     */
    public static List<MassbuchPosition> doFixMassbuchPosition(Project proj, boolean fix) {
        final Project.Abrechnung abrechnung = getAbrechnung(proj);
        final List<MassbuchPosition> conflicts = new ArrayList<MassbuchPosition>();
        final List<MassbuchPosition> toDelete = new ArrayList<MassbuchPosition>();
        
        final List<MassbuchPosition> mbps = abrechnung.getMassbuch();
        for(final MassbuchPosition mbpOuter : mbps) {
            for(final MassbuchPosition mbpInner : mbps) {
                if(mbpOuter == mbpInner) {
                    continue;
                }
                
                boolean isEqual = MassbuchUtil.equals(mbpOuter, mbpInner, true);
                if(isEqual) {
                    LOGGER.warning("Duplicate for " + mbpInner);
                    boolean foundAlready = false;
                    for(final MassbuchPosition mbX : conflicts) {
                        if(MassbuchUtil.equals(mbX, mbpInner, true)) {
                            foundAlready = true;
                        }
                    }
                    if(foundAlready && fix) {
                        toDelete.add(mbpInner);
                    }
                    if(!foundAlready) {
                        conflicts.add(mbpInner);
                    }
                }
            }
        }
        // Removal happens after both loops finish, because deleting from the list during iteration
        // would break the iterators.
        abrechnung.getMassbuch().removeAll(toDelete);
        
        return conflicts;
    }   
    
    /**
     * Gives a Bauteil a new UUID from BauteilUtil only when its UUID is null or blank after
     * trimming. An existing UUID is never replaced.
     */
    public static void doCleanupBauteil(final Bauteil bt) {
        if(bt != null) {
            if(bt.getUuid() == null || bt.getUuid().trim().isEmpty()) {
                bt.setUuid(BauteilUtil.createRandomUUID());
            }            
        }
    }

    public static void doCleanupBauteile(final Project proj) {
        if(proj != null && !proj.getBauteil().isEmpty()) {
            for(final Bauteil bt : proj.getBauteil()) {
                doCleanupBauteil(bt);
            }
        }
    }

    /**
     * Finds the group that Projektkosten are split by: the Teilabschnitt, when the reference
     * equals its id or the fixed id, or otherwise every Gruppe with that id. Entries pointing to
     * values that no longer exist in that group are removed. Nothing happens when the reference is
     * blank. The Teilabschnitt must be non-null, which getInformation guarantees.
     */
    public static void doCleanupProjektkosten(final Project proj) {
        if(proj != null && proj.getInformation() != null) {
            final Information info = proj.getInformation();
            if(info.getProjektkostenGruppeRef() != null && !info.getProjektkostenGruppeRef().trim().isEmpty()) {
                final List<Information.Projektkosten> pks = info.getProjektkosten();
                if(info.getProjektkostenGruppeRef().equals(info.getTeilabschnitt().getId()) || info.getProjektkostenGruppeRef().equals(PROJEKTKOSTEN_TEILABSCHNITT_ID)) {
                    final Gruppe ta = info.getTeilabschnitt();
                    _doCleanupProjektkosten(pks, ta);
                }
                else {
                    for(final Gruppe g : info.getGruppe()) {
                        if(g.getId() != null && g.getId().equals(info.getProjektkostenGruppeRef())) {
                            _doCleanupProjektkosten(pks, g);
                        }                
                    }
                }
            }
        }
    }

    /**
     * Entries with a null wert ref are always kept; the default first entry has none. Entries
     * whose wert ref matches no value id in the group, as judged by StringUtil.compare, are
     * collected and removed after the loop.
     */
    static void _doCleanupProjektkosten(List<Information.Projektkosten> pks, final Gruppe ta) {
        final List<Information.Projektkosten> pksToRemove = new ArrayList<Information.Projektkosten>();
        for(final Information.Projektkosten pk : pks) {
            if(pk.getGruppeWertRef() != null) {
                boolean found = false;
                for(final Gruppe.Wert gw : ta.getWert()) {
                    if(StringUtil.compare(pk.getGruppeWertRef(), gw.getId()) == 0) {
                        found = true;
                        break;
                    }
                }
                if(!found) {
                    pksToRemove.add(pk);
                }
            }
        }
        pks.removeAll(pksToRemove);
    }

    /**
     * Calls getAbrechnung, then removes every Massbuch position that has no equal in the positions
     * required by the current leaf positions. Missing positions are not added. Afterwards, each
     * Baufortschritt mass without a date is reported in an alert.
     */
    public static void doCleanupAbrechnug(final Project proj) {        
        final Project.Abrechnung abrechnung = getAbrechnung(proj);        
        final ProjectCache projectCache = new ProjectCache(proj);
        
        // sync abrechnung
        final List<LeistungPosition> lpsA = projectCache.getLeistungenAllSortedAbrechnung();
        final List<MassbuchPosition> mbpsRequired = new ArrayList<MassbuchPosition>();
        _getRequiredMassbuchPositions(lpsA, null, mbpsRequired);
        
        final List<MassbuchPosition> mbpsCurrent = abrechnung.getMassbuch();
        final List<MassbuchPosition> mbpsToRemove = new ArrayList<MassbuchPosition>();
        
        // Each current position is compared with the same MassbuchUtil.equals rule used for
        // duplicates, so a position survives only if some required leaf has a matching id,
        // Neupreis flag, type, category and groups.
        for(final MassbuchPosition mbpC : mbpsCurrent) {
            boolean eq = false;
            for(final MassbuchPosition mbpR : mbpsRequired) {
                if(MassbuchUtil.equals(mbpC, mbpR, true)) {
                    eq = true;
                    break;
                }
            }
            if(!eq) {                    
                mbpsToRemove.add(mbpC);
            }
        }
        mbpsCurrent.removeAll(mbpsToRemove);
        
        // no date
        for(final MassbuchPosition mbp : abrechnung.getMassbuch()) {            
            for(final MasseBaufortschritt bm : mbp.getMasseBaufortschritt()) {                
                if(bm.getDatum() == null) {
                    // The alert is scheduled on the JavaFX thread and runs after this method
                    // returns, with one alert per undated entry. It is only shown when the
                    // computed quantity is non-null. The text includes the position id, the
                    // quantity and any non-blank German and Italian descriptions, separated by " |
                    // ".
                    Platform.runLater(() -> {
                        final BigDecimal bdMasse = MassenUtil.getMasse(bm, projectCache);
                        if(bdMasse != null) {  
                            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(bm.getBeschreibung(), "de");
                            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(bm.getBeschreibung(), "it");
                            String desc = " | ";
                            if(lsDe != null && lsDe.getValue() != null && !lsDe.getValue().trim().isEmpty()) {
                                desc += " " + lsDe.getValue() + " | ";
                            }
                            if(lsIt != null && lsIt.getValue() != null && !lsIt.getValue().trim().isEmpty()) {
                                desc += " " + lsIt.getValue();
                            }
                            DialogUtil.showAlertDialog(
                              new RuntimeException("WARNING!\n\n" +
                                                   "There was a problem that should be reported to the myAVA team.\n\n" +
                                                   "Entry in " + mbp.getLeistungId() + " has been detected with no valid date.\n" +
                                                   "\"" + bdMasse + desc),
                              null);                                            
                        }
                    });
                }
            }
        }
    }
    
    /**
     * Maps each leaf key, made of the composed id plus the Arbeitskategorie, to its type; a null
     * type counts as NACH_MASS. When two leaves produce the same key, the later one wins.
     */
    private static void _collectLeistungTyp(Map<String, LeistungTyp> mapLTs, String parentId, List<LeistungPosition> lps) {
        for(LeistungPosition lp : lps) {
            final String composedId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if(lp.getLeistung().isEmpty()) {
                mapLTs.put(_getId(composedId, lp.getArbeitskategorie()), lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp());
            }
            else {
                _collectLeistungTyp(mapLTs, composedId, lp.getLeistung());
            }
        }
    }
    
    /**
     * Appends the trimmed Arbeitskategorie directly to the id with no separator. A null category
     * leaves the id unchanged. Example: "A.1.2" with " X " gives "A.1.2X".
     */
    private static String _getId(final String composedId, final String arbeitskategorie) {
        if(composedId == null) {
            return null;
        }
        String id = composedId;
        if(arbeitskategorie != null) {
            String t = arbeitskategorie.trim();
            id += t;
        }
        return id;
    }
    
    /**
     * For each Variante, a new NeupreisProtokoll is created whose approval flag copies the
     * Variante's Endstand flag, and the Variante's Neupreis ids are moved into it. A second run
     * adds one more Protokoll per Variante, but with no ids, because the first run emptied the
     * lists.
     */
    public static void doFixMoveNPsToNeupreisProtokoll(Project proj) {
        if(proj != null && proj.getAbrechnung() != null) {
            for(Variante v : proj.getAbrechnung().getVariante()) {
                final NeupreisProtokoll npp = VarianteUtil.createNeupreisProtokoll();
                proj.getAbrechnung().getNeupreisProtokoll().add(npp);
                
                npp.setGenehmigt(v.isEndstand());
                npp.getNeupreisComposedIDs().addAll(v.getNeupreisComposedIDs());
                v.getNeupreisComposedIDs().clear();                
            }
        }
    }
    
    /**
     * Only null or empty UUIDs are replaced, here with a random java.util.UUID. Unlike
     * doCleanupBauteil, a UUID made of spaces is kept.
     */
    public static void doFixBauteileByCreatingUUID(Project proj) {
        if(proj != null) {
            for(Bauteil bt : proj.getBauteil()) {
                if(bt.getUuid() == null || bt.getUuid().isEmpty()) {                    
                    bt.setUuid(UUID.randomUUID().toString());
                }
            }
        }
    }
    
    /**
     * Applies only to projects with an AusschreibungTyp other than EINHEITSPREIS and a precision
     * that is still null. It must run before getInformation, which otherwise sets the precision to
     * 8 first.
     */
    public static void doFixAufAbschlagPrecision2(Project proj) {
        if(proj != null && proj.getInformation() != null 
                && proj.getInformation().getAusschreibungTyp() != AusschreibungTyp.EINHEITSPREIS) {
            if(proj.getInformation().getAufAbschlagPrecision() == null) {
                proj.getInformation().setAufAbschlagPrecision(2);
            }
        }
    }
    
    /**
     * Adds the default descriptions only to an entry that has none. When several entries share the
     * id, the last one is used. A missing entry is created and added to pk0's list before it
     * receives the descriptions. The descriptions are deep-copied so the shared
     * defaults are never aliased.
     */
    private static void updateOrAddDefaultProjektkostenBeschreibungen(final Information.Projektkosten pk0, final String bId, final List<LanguageString> bDesc)  {
        if(pk0 == null || bId == null || bDesc == null) {
            return;
        }
        Information.Projektkosten.Eintrag pke = null;
        for(final Information.Projektkosten.Eintrag pkei : pk0.getEintrag()) {
            if(bId.equals(pkei.getId())) {
                pke = pkei;
            }
        }
        if(pke == null) {
            pke = new Information.Projektkosten.Eintrag();
            pke.setId(bId);
            pk0.getEintrag().add(pke);
        }
        if(pke.getBeschreibung().isEmpty()) {
            for(LanguageString ls : bDesc) {
                pke.getBeschreibung().add(ProjectSerDes.deepCopyJAXB(ls));
            }
        }
    }
    
    /**
     * Makes sure a first Projektkosten entry exists, then gives it the thirteen default
     * description entries b1 to b7 and c1 to c6. Descriptions that are already present stay, so
     * edited texts survive repeated calls. Entries after the first are not touched.
     */
    public static void initProjektkostenBeschreibungen(final Information information) {
        if(information == null) {
            return;
        }
        
        final List<Information.Projektkosten> pks = information.getProjektkosten();
        if(pks.isEmpty()) {
            pks.add(new Information.Projektkosten());
        }
        final Information.Projektkosten pk0 = pks.getFirst();
        
        // set missing projektkosten descriptions if not given
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b1", ProjektkostenUtil.B1_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b2", ProjektkostenUtil.B2_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b3", ProjektkostenUtil.B3_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b4", ProjektkostenUtil.B4_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b5", ProjektkostenUtil.B5_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b6", ProjektkostenUtil.B6_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "b7", ProjektkostenUtil.B7_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "c1", ProjektkostenUtil.C1_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "c2", ProjektkostenUtil.C2_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "c3", ProjektkostenUtil.C3_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "c4", ProjektkostenUtil.C4_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "c5", ProjektkostenUtil.C5_DESC);
        updateOrAddDefaultProjektkostenBeschreibungen(pk0, "c6", ProjektkostenUtil.C6_DESC);
    }
    
    /**
     * Consults the configuration only when at least one of the three percentages is missing. Each
     * missing value comes from the configuration, or from the matching constant when there is no
     * configuration, and is stored in the parameter Infos. Example: Sicherheit stored,
     * Allgemeinspesen missing and no configuration means only Allgemeinspesen is set, to its
     * constant.
     */
    public static void initPreisanalyseProzentsaetze(Information information) {
        if(information != null) {
            if(information.getParameter() == null) {
                information.setParameter(new Infos());
            }
            BigDecimal bdS = InfosUtil.getDecimal(information.getParameter(), ID_PREISANALYSE_SICHERHEIT);
            BigDecimal bdAGS = InfosUtil.getDecimal(information.getParameter(), ID_PREISANALYSE_ALLGEMEINSPESEN);
            BigDecimal bdUG = InfosUtil.getDecimal(information.getParameter(), ID_PREISANALYSE_UNTERNEHMERGEWINN);
            if(bdS == null || bdAGS == null || bdUG == null) {                    
                PreisanalyseUtil.S_AGS_UG globalS_AGS_UG = PreisanalyseUtil.getPreisanalyseProzentsaetzeFromConfiguration();
                if(bdS == null) {
                    if(globalS_AGS_UG == null) {
                        bdS = Constants.PREISANALYSE_SICHERHEIT_DEFAULT;
                    }
                    else {
                        bdS = globalS_AGS_UG.sicherheit();
                    }
                    InfosUtil.setDecimal(information.getParameter(), ID_PREISANALYSE_SICHERHEIT, bdS);
                }
                if(bdAGS == null) {
                    if(globalS_AGS_UG == null) {
                        bdAGS = Constants.PREISANALYSE_ALLGEMEINSPESEN_DEFAULT;
                    }
                    else {
                        bdAGS = globalS_AGS_UG.allgemeinspesen();
                    }
                    InfosUtil.setDecimal(information.getParameter(), ID_PREISANALYSE_ALLGEMEINSPESEN, bdAGS);
                }
                if(bdUG == null) {
                    if(globalS_AGS_UG == null) {
                        bdUG = Constants.PREISANALYSE_UNTERNEHMERGEWINN_DEFAULT;
                    }
                    else {
                        bdUG = globalS_AGS_UG.unternehmergewinn();
                    }
                    InfosUtil.setDecimal(information.getParameter(), ID_PREISANALYSE_UNTERNEHMERGEWINN, bdUG);
                }
            }
        }
    }
    
    /**
     * Builds a map from leaf key to type over the merged and sorted Ausschreibung positions. For
     * EINHEITSPREIS or unset projects, it corrects the type of each Angebot price whose key is in
     * the map. It then adds the Neupreis leaves to the map and corrects every Massbuch position.
     * Mismatches are logged before they are overwritten, and keys absent from the map are left
     * alone.
     */
    public static void doFixIssueWithLeistungPositionUtilEqualsLeistungTyp(Project proj) {
        final ProjectCache projectCache = new ProjectCache(proj);
        final List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();
        final Map<String, LeistungTyp> mapLTs = new HashMap<>();
        _collectLeistungTyp(mapLTs, null, lps);
                
        if(proj.getInformation() != null) {
            if(proj.getInformation().getAusschreibungTyp() == null
                    || proj.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
                for(Angebot a : proj.getAngebot()) {
                    for(Angebot.Preis p : a.getPreis()) {
                        final LeistungTyp ltA = mapLTs.get(_getId(p.getLeistungId(), p.getArbeitskategorie()));
                        if(ltA != null) {
                            final LeistungTyp ltThis = p.getTyp() == null ? LeistungTyp.NACH_MASS : p.getTyp();
                            if(ltA != ltThis) {
                                LOGGER.warning("Change AusschreibungPreis LeistungTyp for " + p.getLeistungId() + " from " + ltThis + " to " + ltA);
                                p.setTyp(ltA);
                            }
                        }
                    }
                }
            }
        }
        
        // Neupreis types are added only after the Angebot pass, so Angebot prices are checked only
        // against Ausschreibung positions. The Massbuch is checked against both, with Neupreis
        // entries winning when keys collide.
        if(proj.getAbrechnung() != null) {
            _collectLeistungTyp(mapLTs, null, proj.getAbrechnung().getNeupreis());
        }
                
        // getAbrechnung creates an Abrechnung when none exists, so a project without one is given
        // a default one here.
        final Project.Abrechnung abrechnung = getAbrechnung(proj);
        for(MassbuchPosition mbp : abrechnung.getMassbuch()) {
            final LeistungTyp ltA = mapLTs.get(_getId(mbp.getLeistungId(), mbp.getArbeitskategorie()));
            if(ltA != null) {
                final LeistungTyp ltThis = mbp.getTyp() == null ? LeistungTyp.NACH_MASS : mbp.getTyp();
                if(ltA != ltThis) {
                    LOGGER.warning("Change MassbuchPosition LeistungTyp for " + mbp.getLeistungId() + " from " + ltThis + " to " + ltA);
                    mbp.setTyp(ltA);
                }
            }
            mbp.getWeitervergabe();
        }
        
    }

    private static boolean usedAsMassenReferenz(List<LeistungPosition> leistungen, String mrId) {
        if(mrId != null) {
            for(LeistungPosition lp : leistungen) {
                if(lp.getLeistung().isEmpty()) {
                    for(Masse m : lp.getMasse()) {
                        if(MassenUtil.isMassenReferenz(m) && mrId.equals(m.getMassenReferenzId())) {
                            return true;
                        }
                    }
                }
                else {
                    lp.setMassenReferenzId(null);
                    final boolean usedDownTheTree = usedAsMassenReferenz(lp.getLeistung(), mrId);
                    if(usedDownTheTree) {
                        return true;
                    }
                }   
            }
        }
        return false;
    }
    
    /**
     * Leaves keep their MassenReferenzId only if some mass still uses it. Group nodes always lose
     * theirs. Example: a leaf with id "R1" keeps it when the set contains "R1" and loses it when
     * the set does not.
     */
    private static void removeMassenReferenzId(List<LeistungPosition> leistungen, Set<String> massenReferenzIdsInUse) {
        if(leistungen != null && massenReferenzIdsInUse != null) {
            for(LeistungPosition lp : leistungen) {
                if(lp.getLeistung().isEmpty()) {
                    if(lp.getMassenReferenzId() != null && !massenReferenzIdsInUse.contains(lp.getMassenReferenzId())) {
                        lp.setMassenReferenzId(null);
                    }
                }
                else {
                    lp.setMassenReferenzId(null);
                    removeMassenReferenzId(lp.getLeistung(), massenReferenzIdsInUse);
                }
            }
        }
    }

    /**
     * Collects every non-empty reference id from the masses of the leaves. Along the way it also
     * clears the MassenReferenzId of every group node it passes.
     */
    private static void collectMassenReferenzIds(List<LeistungPosition> leistungen, Set<String> massenReferenzIdsInUse) {
        if(leistungen != null && massenReferenzIdsInUse != null) {
            for(LeistungPosition lp : leistungen) {
                if(lp.getLeistung().isEmpty()) {
                    for(Masse m : lp.getMasse()) {
                        if(m.getMassenReferenzId() != null && !m.getMassenReferenzId().isEmpty()) {
                            massenReferenzIdsInUse.add(m.getMassenReferenzId());
                        }
                    }
                }
                else {
                    lp.setMassenReferenzId(null);
                    collectMassenReferenzIds(lp.getLeistung(), massenReferenzIdsInUse);
                }
            }
        }
    }
    
    /**
     * For each leaf mass with a reference, the formula is computed through the cache before A to E
     * are cleared. It is then stored in F, so the mass keeps its result without pointing to
     * another position. The reference id and section are cleared on every mass, even on masses
     * that had none.
     */
    private static void _doRemoveMassenReferenzen(List<LeistungPosition> leistungen, final ProjectCache projectCache) {
        if(leistungen != null && projectCache != null) {
            for(LeistungPosition lp : leistungen) {
                if(lp.getLeistung().isEmpty()) {
                    for(Masse m : lp.getMasse()) {
                        if(m.getMassenReferenzId() != null && !m.getMassenReferenzId().isEmpty()) {
                            final String formel = MassenUtil.getFormel(m, projectCache);
                            m.setA(null);
                            m.setB(null);
                            m.setC(null);
                            m.setD(null);
                            m.setE(null);
                            m.setF(formel);
                        }
                        m.setMassenReferenzId(null);
                        m.setMassenReferenzSection(null);
                    }
                }
                else {
                    lp.setMassenReferenzId(null);
                    _doRemoveMassenReferenzen(lp.getLeistung(), projectCache);
                }
            }
        }
    }

    /**
     * Runs only when hasMassenReferenz finds a leaf with its own reference id, and walks only the
     * top-level Leistung tree, not the Bauteil trees. The cleanup afterwards finds no references
     * still in use and clears the leaf ids.
     */
    public static void doRemoveMassenReferenzen(final Project proj) {
        if(proj != null) {
            final boolean hasMR = hasMassenReferenz(proj, null);
            if(hasMR) {
                _doRemoveMassenReferenzen(proj.getLeistung(), new ProjectCache(proj));
                doCleanUpMassenReferenzen(proj);
            }    
        }
    }
    
    /**
     * Calls getInformation so that Information exists and is filled in, then clears every
     * MassenReferenzId in the top-level tree that no mass references.
     */
    public static void doCleanUpMassenReferenzen(final Project proj) {
        if(proj != null) {
            getInformation(proj);
            final Set<String> massenReferenzIdsInUse = new HashSet<String>();
            collectMassenReferenzIds(proj.getLeistung(), massenReferenzIdsInUse);
            removeMassenReferenzId(proj.getLeistung(), massenReferenzIdsInUse);
        }
    }

    /**
     * Checks only the MassenReferenzId of leaves. Group ids and the masses' own references are not
     * looked at. It returns at the first hit in depth-first order.
     */
    private static boolean _hasMassenReferenz(List<LeistungPosition> leistungen) {
        for(LeistungPosition lp : leistungen) {
            if(lp.getLeistung().isEmpty()) {
                if(lp.getMassenReferenzId() != null && !lp.getMassenReferenzId().isEmpty()) {
                    return true;
                }
            }
            else {
                final boolean hasMR = _hasMassenReferenz(lp.getLeistung());
                if(hasMR) {
                    return hasMR;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns false whenever a non-empty section is given. Only a null or empty section checks the
     * top-level tree.
     */
    public static boolean hasMassenReferenz(final Project proj, final String section) {
        if(proj != null && (section == null || section.isEmpty())) {            
            return _hasMassenReferenz(proj.getLeistung());
        }
        return false;
    }

    /**
     * Converts the per-position Subunternehmer value lists into Weitervergabe entries and links
     * Baufortschritt masses to them by index. The "MassenaufteilungUnternehmer" flag chooses
     * between two paths: one that also turns per-mass company ids into their own Weitervergabe
     * entries, and a simpler one. The flag is removed at the end, so the Abrechnung no longer
     * carries it after the call.
     */
    public static void doUpdateToNewWeitervergabe(final Project proj) {
        final Project.Abrechnung abrechnung = getAbrechnung(proj);
        
        final boolean isMassenaufteilung = InfosUtil.getBoolean(abrechnung, "MassenaufteilungUnternehmer");
        if(isMassenaufteilung) {
            for(final MassbuchPosition mbp : abrechnung.getMassbuch()) {
                // If any Subunternehmer value is non-null, the whole list and the
                // Bietergemeinschaft move into a new Weitervergabe. Masses without a company are
                // pointed to index 0, and the old list is cleared.
                boolean isSub = false;
                for(final BigDecimal bdSub : mbp.getSubunternehmer()) {
                    if(bdSub != null) {
                        isSub = true;
                        break;
                    }
                }                
                if(isSub) {
                    Weitervergabe wvSub = new Weitervergabe();
                    mbp.getWeitervergabe().add(wvSub);
                    for(final BigDecimal bdSub : mbp.getSubunternehmer()) {
                        wvSub.getSubunternehmer().add(bdSub);
                    }
                    if(mbp.getBietergemeinschaft() != null) {
                        wvSub.setBietergemeinschaft(mbp.getBietergemeinschaft());
                    }                    
                    for(final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                        if(mbf.getUnternehmen() == null) {
                            mbf.setWeitervergabe(0);
                        }
                    }                    
                    mbp.getSubunternehmer().clear();
                }
                
                // Gathers each distinct company index in the order it first appears, so every
                // company gets exactly one Weitervergabe below.
                final List<Integer> uIds = new ArrayList<Integer>(); 
                for(final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                    if(mbf.getUnternehmen() != null) {                        
                        final Integer mbfUid = mbf.getUnternehmen();
                        if(!uIds.contains(mbfUid)) {
                            uIds.add(mbfUid);
                        }
                    }
                }
                
                
                // The price comes from the selected Angebot, which is created if needed, using the
                // position's id, Neupreis flag, type and category. It stays null when there is no
                // matching price.
                final Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(proj);
                final Angebot.Preis p = AngebotUtil.getPreis(angebot, mbp.getLeistungId(), mbp.isNeupreis(), mbp.getTyp(), mbp.getArbeitskategorie());
                BigDecimal bdPreis = null;
                if(p != null && p.getEinheitspreis() != null) {
                    bdPreis = p.getEinheitspreis();
                }
                
                // For each company a Weitervergabe is appended and padded with nulls to the
                // contact count. A Subunternehmer contact gets the Angebot price in its own slot;
                // any other contact becomes the Bietergemeinschaft. Example: contacts [main, sub]
                // and company 1 give values [null, price]. Masses of that company are then linked
                // to the new index and lose their company id.
                for(final Integer uId : uIds) {
                    final Weitervergabe wv = new Weitervergabe();
                    mbp.getWeitervergabe().add(wv);
                    
                    final int weitervergabeId = mbp.getWeitervergabe().indexOf(wv);
                    
                    while(abrechnung.getProjectContact().size() > wv.getSubunternehmer().size()) {
                        wv.getSubunternehmer().add(null);
                    }
                    final ProjectContact pc = abrechnung.getProjectContact().get(uId);
                    if(pc.getRelation() != null && "Subunternehmer".equals(pc.getRelation())) {
                        wv.getSubunternehmer().set(uId, bdPreis);
                    }
                    else {
                        wv.setBietergemeinschaft(uId);
                    }
                    
                    for(final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                        if(mbf.getUnternehmen() != null && Objects.equals(uId, mbf.getUnternehmen())) {
                            mbf.setWeitervergabe(weitervergabeId);
                            mbf.setUnternehmen(null);
                        }
                    }                    
                }
            }
        }
        else {
            // Without the flag, only positions that have a non-null Subunternehmer value are
            // converted. All their Baufortschritt masses point to index 0 of the Weitervergabe
            // list.
            for(MassbuchPosition mbp : abrechnung.getMassbuch()) {    
                boolean isSub = false;
                for(final BigDecimal bdSub : mbp.getSubunternehmer()) {
                    if(bdSub != null) {
                        isSub = true;
                        break;
                    }
                }
                if(isSub) {
                    Weitervergabe wv = new Weitervergabe();
                    mbp.getWeitervergabe().add(wv);
                    
                    for(final BigDecimal bdSub : mbp.getSubunternehmer()) {
                        wv.getSubunternehmer().add(bdSub);
                    }
                    
                    if(mbp.getBietergemeinschaft() != null) {
                        wv.setBietergemeinschaft(mbp.getBietergemeinschaft());
                    }
                    
                    for(final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                        mbf.setWeitervergabe(0);
                    }
                    
                    mbp.getSubunternehmer().clear();
                }
            }
        }
        InfosUtil.removeBoolean(abrechnung, "MassenaufteilungUnternehmer");
    }
    
    /**
     * Clears the image lists at every depth of the tree.
     */
    private static void clearImage(List<LeistungPosition> lps) {
        for(LeistungPosition lp : lps) {
            lp.getBild().clear();
            if(!lp.getLeistung().isEmpty()) {
                clearImage(lp.getLeistung());
            }
        }
    }
    
    /**
     * Removes the Baufortschritt masses dated within from to to, both ends included, but only
     * those not before the initial date of BaufortschrittUtil's possible range. Undated masses
     * always stay. The removed masses are returned to the caller. Example: from day 1, to day 31,
     * initial day 15: a day-10 mass stays and a day-20 mass is removed.
     */
    public static List<MasseBaufortschritt> clearAbrechnungMassenInRange(final Project proj, final LocalDate from, final LocalDate to) {
        final List<MasseBaufortschritt> removed = new ArrayList<MasseBaufortschritt>();
        
        final Project.Abrechnung abrechnung = getAbrechnung(proj);       
        final RangeDatePicker.DateRange dateRange = BaufortschrittUtil.getPossibleRange(abrechnung);

        for(final MassbuchPosition mb : abrechnung.getMassbuch()) {
            final List<MasseBaufortschritt> mbf2Remove = new ArrayList<MasseBaufortschritt>();
            for(final MasseBaufortschritt mbf : mb.getMasseBaufortschritt()) {
                LocalDate ld = null;
                if(mbf.getDatum() != null) {
                    ld = TimeUtil.toLocalDate(mbf.getDatum());
                }
                if(ld != null && !ld.isBefore(from) && !ld.isAfter(to) && !ld.isBefore(dateRange.getInitialDate())) {
                    mbf2Remove.add(mbf);
                }
            }
            mb.getMasseBaufortschritt().removeAll(mbf2Remove);
            removed.addAll(mbf2Remove);
        }
        
        return removed;
    }
    
    /**
     * Works on a deep copy, so the caller's project is not changed. Only the selected Angebot is
     * kept, and it is created on the copy if missing. Images and Abrechnung documents are dropped.
     * With template true, all Baufortschritt masses and the Baufortschritt list are emptied.
     * Otherwise only masses dated within from to to, both ends included, remain.
     */
    public static Project getExportAbrechnung(Project _proj, LocalDate from, LocalDate to, boolean template) {
        final Project projCopy = ProjectSerDes.deepCopyJAXB(_proj);
               
        final Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projCopy);
        projCopy.getAngebot().retainAll(Collections.singletonList(angebot));
        
        final Project.Abrechnung abrechnung = getAbrechnung(projCopy);
        
        for(final MassbuchPosition mb : abrechnung.getMassbuch()) {
            if(template) {
                mb.getMasseBaufortschritt().clear();
                continue;
            }
            final List<MasseBaufortschritt> mbf2Remove = new ArrayList<MasseBaufortschritt>();
            for(final MasseBaufortschritt mbf : mb.getMasseBaufortschritt()) {
                LocalDate ld = null;
                if(mbf.getDatum() != null) {
                    ld = TimeUtil.toLocalDate(mbf.getDatum());
                }
                // Unlike clearAbrechnungMassenInRange, undated masses are removed from the export
                // here.
                if(ld == null || ld.isBefore(from) || ld.isAfter(to)) {
                    mbf2Remove.add(mbf);
                }
            }
            mb.getMasseBaufortschritt().removeAll(mbf2Remove);
        }
               
        if(template) {
            abrechnung.getBaufortschritt().clear();
        }
        
        clearImage(projCopy.getLeistung());
        for(Bauteil bt : projCopy.getBauteil()) {
            clearImage(bt.getLeistung());
        }
        abrechnung.getDokument().clear();
        
        return projCopy;
    }

    /**
     * Deep-copies the project and removes positions, Bauteile, Angebote, Baufortschritt, the
     * Massbuch, Variante and Neupreis entries. Only Regielisten whose id appears in regielistenIDs
     * are kept, and documents are dropped.
     */
    public static Project getExportRegielisten(Project _proj, List<String> regielistenIDs) {
        final Project projCopy = ProjectSerDes.deepCopyJAXB(_proj);
               
        projCopy.getLeistung().clear();
        projCopy.getBauteil().clear();
        projCopy.getAngebot().clear();
        
        final Project.Abrechnung abrechnung = getAbrechnung(projCopy);
        abrechnung.getBaufortschritt().clear();
        abrechnung.getMassbuch().clear();
        abrechnung.getVariante().clear();
        abrechnung.getNeupreis().clear();
        final List<Regieliste> toRemove = new ArrayList<Regieliste>();
        for(final Regieliste rl : abrechnung.getRegieliste()) {
            if(!regielistenIDs.contains(rl.getId())) {
                toRemove.add(rl);
            }
        }
        abrechnung.getRegieliste().removeAll(toRemove);
        
        clearImage(projCopy.getLeistung());
        for(Bauteil bt : projCopy.getBauteil()) {
            clearImage(bt.getLeistung());
        }
        abrechnung.getDokument().clear();
        
        return projCopy;
    }
    
    /**
     * Deep-copies the project and adds a group with id "$BAUTEIL$". Each Bauteil with positions
     * becomes a value of that group, named after the Bauteil's 1-based place in the list, and all
     * its leaves are assigned to that value. The counter also advances for empty Bauteile.
     * Example: [with, empty, with] gives values named "1" and "3".
     */
    public static Project getProjectWithBauteilGruppen(Project _proj) {
        final Project projCopy = ProjectSerDes.deepCopyJAXB(_proj);
                
        final Gruppe gBauteile = new Gruppe();
        gBauteile.setId("$BAUTEIL$");
        getInformation(projCopy).getGruppe().add(gBauteile);
        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(gBauteile.getDescription(), "de");
        lsDe.setValue("Bauteil");
        LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(gBauteile.getDescription(), "it");
        lsIt.setValue("elemento d'opera");
               
        int cnt = 1;
        for(Bauteil bt : projCopy.getBauteil()) {
            if(!bt.getLeistung().isEmpty()) {
                final String sCnt = "" + cnt;
                final Gruppe.Wert w = createGruppeWert();
                gBauteile.getWert().add(w);
                w.setName(sCnt);
                final LanguageString wDe = LanguageStringUtil.retrieveOrInitLanguageString(w.getBeschreibung(), "de");
                // The value's description in both languages is the Bauteil id, or an empty string
                // when the id is null.
                wDe.setValue(bt.getId() == null ? "" : bt.getId());
                final LanguageString wIt = LanguageStringUtil.retrieveOrInitLanguageString(w.getBeschreibung(), "it");
                wIt.setValue(wDe.getValue());
                
                setGruppeWert(bt.getLeistung(), gBauteile, w);
            }
            cnt++;
        }
               
        return projCopy;
    }
    
    /**
     * On every leaf, reuses the PositionGruppe for g that GruppenUtil finds, or appends a new one
     * that references g. The wert ref is always overwritten with w's id.
     */
    public static void setGruppeWert(List<LeistungPosition> lps, Gruppe g, Gruppe.Wert w) {
        for(final LeistungPosition lp : lps) {
            if(lp.getLeistung().isEmpty()) {
                PositionGruppe pg = GruppenUtil.getGruppe(lp, g);
                if(pg == null) {
                    pg = new PositionGruppe();
                    lp.getGruppe().add(pg);
                    pg.setRef(g.getId());
                }
                pg.setWertRef(w.getId());
            }
            else {
                setGruppeWert(lp.getLeistung(), g, w);
            }
        }
    }
    
    public static void exportAbrechnung(Project _proj, LocalDate from, LocalDate to, boolean template, Window owner) {
        exportAbrechnung(_proj, from, to, template, false, false, false, owner);
    }
        
    /**
     * The optional deletions run on the export copy only. The file name is "export" for templates
     * and "export_<from>_<to>" otherwise, using LocalDate's ISO text. The save dialog and the
     * write are scheduled on the JavaFX thread. A missing file and its parent folders are created,
     * and any failure is shown in an alert dialog attached to owner.
     */
    public static void exportAbrechnung(Project _proj, LocalDate from, LocalDate to, boolean template, boolean deletePreisanalyse, boolean deleteLangtext, boolean deleteZusatzinfo, Window owner) {
        final Project projCopy = getExportAbrechnung(_proj, from, to, template);
       
        if(deletePreisanalyse) {
            doDeletePreisanalyse(projCopy);
        }
        
        if(deleteLangtext) {
            doDeleteLangtext(projCopy);
        }
        
        if(deleteZusatzinfo) {
            doDeleteZusatzinfo(projCopy);
        }
        
        FileChooser fc;
        if(template) {
            fc = FileChooserUtil.getFileChooserAVAX(null);
            String initialFileName = "export";
            fc.setInitialFileName(initialFileName);
        }
        else {
            fc = FileChooserUtil.getFileChooserAVAXExport(null);
            String initialFileName = "export" + "_" + from.toString() + "_" + to.toString();
            fc.setInitialFileName(initialFileName);
        }
        final FileChooser chooser = fc;
        Platform.runLater(() -> {
            try {
                File f = chooser.showSaveDialog(null);
                if(f != null) {
                    if(!f.exists()) {
                        if(f.getParentFile() != null) {
                            f.getParentFile().mkdirs();
                        }
                        f.createNewFile();
                    }
                    try(OutputStream os = new FileOutputStream(f)) {
                        ProjectSerDes.marshalProject(projCopy, os);
                    }
                }
            } catch(Exception e) {  
                DialogUtil.showAlertDialog(e, owner);
            }  
        });
    }
    
    /**
     * Chooses the source for the masses in the Ausschreibung export: ABRECHNUNG uses the
     * Baufortschritt masses, VARIANTE uses the MasseVariante entries.
     */
    public enum ABRECHNUNG_OR_VARIANTE {
        ABRECHNUNG,
        VARIANTE
    }
    
    /**
     * Sets EventualPosition to FALSE on the position and its whole subtree, so no exported
     * position is marked as an eventual item.
     */
    private static void unsetEventualPosition(final LeistungPosition lp) {
        if(lp != null) {
            lp.setEventualPosition(Boolean.FALSE);
            for(final LeistungPosition lpChild : lp.getLeistung()) {
                unsetEventualPosition(lpChild);
            }
        }
    }

    /**
     * Builds a new Ausschreibung from the Abrechnung. The cache reads the original, and all edits
     * go to a deep copy whose Ausschreibung, Angebote and Abrechnung are cleared first. Deep
     * copies of all Abrechnung positions become the new tree, and their masses come from the
     * Massbuch. For EINHEITSPREIS projects, prices come from the original's selected Angebot,
     * which is created there if missing, with Neupreise as the fallback.
     */
    public static Project getExportAlsAusschreibung(ABRECHNUNG_OR_VARIANTE kind, Project _proj) {
        final ProjectCache projectCache = new ProjectCache(_proj);
        final Project projCopy = ProjectSerDes.deepCopyJAXB(_proj);
        
        // clear everything
        doDeleteAusschreibung(projCopy);
        
        // copy leistungen as "leistungsverzeichnis"
        for(final LeistungPosition lp : projectCache.getLeistungenAllSortedAbrechnung()) {
            final LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
            unsetEventualPosition(lpCopy);
            projCopy.getLeistung().add(lpCopy);
        }
        
        // clear massen, standard leistungsverzeichnis
        if(kind != ABRECHNUNG_OR_VARIANTE.VARIANTE) {
            _doDeleteMassen(projCopy.getLeistung(), MASSEN_DELETE.ALL, projectCache);
        }        

        _updateMassenWie(kind, null, projCopy.getLeistung(), projectCache.getAbrechnung());
        
        // preise only for einheitspreis
        final Information information = getInformation(projCopy);
        if(information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
            // Prices are cleared except on SICHERHEIT positions, which keep theirs and have them
            // fixed in _updateEinheitspreisWieAbrechnung.
            _doDeleteEinheitspreis(projCopy.getLeistung(), true);
            
            final Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(_proj);
            final Map<String, LeistungPosition> lpForNeupreise = MassbuchUtil.getLeistungPositionForNeupreise(projectCache.getAbrechnung());
            _updateEinheitspreisWieAbrechnung(null, projCopy.getLeistung(), angebot, lpForNeupreise);
        }
        else {
            projCopy.getAngebot().clear();
        }
        
        return projCopy;
    }
    
    public static void exportAbrechnungAlsAusschreibung(Project _proj, Window owner) {
        final Project projCopy = getExportAlsAusschreibung(ABRECHNUNG_OR_VARIANTE.ABRECHNUNG, _proj);

        exportFooAlsAusschreibung(projCopy, owner);
    }
                  
    public static void exportVarianteAlsAusschreibung(Project _proj, Window owner) {
        final Project projCopy = getExportAlsAusschreibung(ABRECHNUNG_OR_VARIANTE.VARIANTE, _proj);

        exportFooAlsAusschreibung(projCopy, owner);
    }
                      
    /**
     * Writes a copy prepared by getExportAlsAusschreibung, using the AVA file chooser with the
     * initial name "export". The dialog and the write run later on the JavaFX thread, and errors
     * are shown with owner.
     */
    static void exportFooAlsAusschreibung(Project projCopy, final Window owner) {
        final FileChooser fc = FileChooserUtil.getFileChooserAVAX(null);
        String initialFileName = "export";
        fc.setInitialFileName(initialFileName);
        
        Platform.runLater(() -> {
            try {
                File f = fc.showSaveDialog(null);
                if(f != null) {
                    if(!f.exists()) {
                        if(f.getParentFile() != null) {
                            f.getParentFile().mkdirs();
                        }
                        f.createNewFile();
                    }
                    try(OutputStream os = new FileOutputStream(f)) {
                        ProjectSerDes.marshalProject(projCopy, os);
                    }
                }
            } catch(Exception e) {  
                DialogUtil.showAlertDialog(e, owner);
            }  
        });
    }

    /**
     * Finds the Massbuch position for each leaf by composed id, Neupreis flag, type, category and
     * groups. Leaves without a match keep their masses. VARIANTE appends deep copies of the
     * MasseVariante entries. ABRECHNUNG replaces the masses with deep copies of the Baufortschritt
     * masses.
     */
    private static void _updateMassenWie(final ABRECHNUNG_OR_VARIANTE kind, final String parentId, final List<LeistungPosition> lps, final Project.Abrechnung abrechnung) {
        for(LeistungPosition lp : lps) {
            final String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if(lp.getLeistung().isEmpty()) {
                final MassbuchPosition mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), thisId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), lp.getGruppe());
                if(mbp != null) {
                    if(kind == ABRECHNUNG_OR_VARIANTE.VARIANTE) {
                        for(final MasseVariante mv : mbp.getMasseVariante()) {
                            lp.getMasse().add(ProjectSerDes.deepCopyJAXB(mv));
                        }
                    }
                    else {
                        lp.getMasse().clear();
                        for(final MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                            lp.getMasse().add(ProjectSerDes.deepCopyJAXB(mbf));
                        }
                    }
                }
            }
            else {
                _updateMassenWie(kind, thisId, lp.getLeistung(), abrechnung);
            }
        }
    }

    /**
     * For each leaf there are three cases. SICHERHEIT positions have their computed price fixed
     * and their analysis dropped. Positions with an Angebot price copy its price, its delta and
     * deep copies of its analyses. Otherwise a Neupreis with the same composed id supplies deep
     * copies of its analyses, or a fixed price when it has none, plus its delta. Leaves matching
     * none of these stay as _doDeleteEinheitspreis left them.
     */
    private static void _updateEinheitspreisWieAbrechnung(final String parentId, final List<LeistungPosition> lps, final Angebot angebot, final Map<String, LeistungPosition> lpForNeupreise) {
        for(final LeistungPosition lp : lps) {
            final String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if(lp.getLeistung().isEmpty()) {
                if(lp.getTyp() == LeistungTyp.SICHERHEIT) {
                    final BigDecimal bdEP = PositionUtil.getEinheitspreis(lp);
                    lp.setEinheitspreis(bdEP);
                    lp.setEinheitspreisDelta(lp.getEinheitspreisDelta());
                    lp.getPreisanalyse().clear();
                }
                else {
                    final Angebot.Preis preis = AngebotUtil.getPreis(angebot, thisId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                    if(preis != null) {
                        lp.setEinheitspreis(preis.getEinheitspreis());
                        lp.setEinheitspreisDelta(preis.getEinheitspreisDelta());
                        lp.getPreisanalyse().clear();
                        for(final Preisanalyse pa : preis.getPreisanalyse()) {
                            lp.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pa));
                        }
                    }
                    else {                        
                        if(lpForNeupreise.containsKey(thisId)) {
                            final LeistungPosition lpNP = lpForNeupreise.get(thisId);
                            if(PositionUtil.hasPreisanalyse(lpNP)) {
                                lp.getPreisanalyse().clear();
                                for(final Preisanalyse pa : lpNP.getPreisanalyse()) {
                                    lp.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pa));
                                }   
                            }
                            else {
                                final BigDecimal ep = PositionUtil.getEinheitspreis(lpNP);
                                lp.setEinheitspreis(ep);
                            }
                            lp.setEinheitspreisDelta(lpNP.getEinheitspreisDelta());
                        }
                    }
                }
            }
            else {
                _updateEinheitspreisWieAbrechnung(thisId, lp.getLeistung(), angebot, lpForNeupreise);
            }
        }
    }

    /**
     * Writes the copy from getExportRegielisten using the export file chooser with the initial
     * name "export_RL". The save dialog and the write are scheduled on the JavaFX thread, and
     * failures are shown in an alert attached to owner.
     */
    public static void exportRegielisten(Project _proj, List<String> regielistenIDs, Window owner) {
        Project projCopy = getExportRegielisten(_proj, regielistenIDs);
        
        FileChooser fc = FileChooserUtil.getFileChooserAVAXExport(null);
        String initialFileName = "export" + "_" + "RL";
        fc.setInitialFileName(initialFileName);
        final FileChooser chooser = fc;
        Platform.runLater(() -> {
            try {
                File f = chooser.showSaveDialog(null);
                if(f != null) {
                    if(!f.exists()) {
                        if(f.getParentFile() != null) {
                            f.getParentFile().mkdirs();
                        }
                        f.createNewFile();
                    }
                    try(OutputStream os = new FileOutputStream(f)) {
                        ProjectSerDes.marshalProject(projCopy, os);
                    }
                }
            } catch(Exception e) {  
                DialogUtil.showAlertDialog(e, owner);
            }  
        });        
    }    
}
