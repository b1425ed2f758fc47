/*
 * Computes progress-billing (Baufortschritt) amounts for a project. It builds copies of the
 * project cut down to the quantity entries of chosen Baufortschritte or of a date range, then
 * drops positions that have nothing left. It walks the position tree of such a copy, adding unit
 * price times recorded quantity per LeistungTyp. The results are combined with Regielisten, an
 * optional Auf-/Abschlag percentage, additional deductions and advance shares into
 * BaufortschrittSummen and BaufortschrittZusammenfassung. Baufortschritt ids are 1-based list
 * positions in the Abrechnung. A quantity entry belongs to the first Baufortschritt whose
 * Abschluss is on or after the entry's date.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;

public class BaufortschrittUtil {

    private static final Logger LOGGER = Logger.getLogger(BaufortschrittUtil.class.getName());

    static {
        // The file handler is attached only when Logging provides one. A SecurityException from
        // addHandler is swallowed so that class initialisation does not fail.
        try {
            // only add the file logger handler if one is configured
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * Id given to the root position holding Neupreise by initRootLeistungPosition.
     */
    public static final String NEUPREISE_ID = "NP";

    /**
     * Only the id is set, as a random UUID string; all other fields keep their defaults.
     */
    public static Baufortschritt createBaufortschritt() {
        Baufortschritt bf = new Baufortschritt();
        bf.setId(UUID.randomUUID().toString());
        return bf;
    }

    /**
     * Matches by reference (==), not equals, so only that very instance is found. Returns its
     * 1-based list position, e.g. the third entry yields 3, or null when the instance is not in
     * the list.
     */
    public static Integer getBaufortschrittId(Project.Abrechnung abrechnung, Baufortschritt bf) {
        for (int i = 0; i < abrechnung.getBaufortschritt().size(); i++) {
            Baufortschritt bfX = abrechnung.getBaufortschritt().get(i);
            if (bfX == bf) {
                return i + 1;
            }
        }
        return null;
    }

    /**
     * Assigns a quantity entry to the first Baufortschritt in list order whose Abschluss is on or
     * after the entry's date, and returns its 1-based position. Undated entries and
     * Baufortschritte without Abschluss are skipped, so an undated entry, or one dated after every
     * Abschluss, yields null. Example: Abschluss dates 31.03 and 30.06 and an entry dated 15.04
     * give 2.
     */
    public static Integer getBaufortschrittId(Project.Abrechnung abrechnung, MasseBaufortschritt bm) {
        for (int i = 0; i < abrechnung.getBaufortschritt().size(); i++) {
            Baufortschritt bf = abrechnung.getBaufortschritt().get(i);
            if (bm.getDatum() != null && bf.getAbschluss() != null) {
                // TimeUtil.ignoreTime is applied to both stored calendars before comparing; its
                // result is not used, so it is called for its effect on these objects.
                TimeUtil.ignoreTime(bm.getDatum());
                TimeUtil.ignoreTime(bf.getAbschluss());
                // if masse.date <= bf.getAbschluss()
                // take i!
                int result = bm.getDatum().toGregorianCalendar().compareTo(bf.getAbschluss().toGregorianCalendar());
                if (result <= 0) {
                    return i + 1; // BF-IDs start with 1
                }
            }
        }
        return null;
    }

    // this method is shared between the. Baufortschritt and the overall sum
    // ("ausgezahlter Betrag") -> only difference is if-else-statements.
    // Nachträge/Abzüge etc. are NOT added here!
    static BigDecimal getSumme(List<LeistungPosition> positionen,
                               Project proj, boolean aufAbgebot,
                               LeistungTyp lt, ProjectCache projectCache) {
        // The Angebot and the Neupreis unit prices are fetched once here and passed down. The
        // recursive overload then starts at the top level with no parent id.
        Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(proj);
        Project.Abrechnung abrechnung = proj.getAbrechnung();
        // Keyed by composed position id, the same key used for Massbuch positions below.
        Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(abrechnung);
        return getSumme(positionen, null, proj, angebot, abrechnung, einheitspreiseForNeupreise, aufAbgebot, lt, projectCache);
    }

    /**
     * Walks the position tree depth first. Ids are composed from parent to child with dots, e.g.
     * parent "01" and child "002" give "01.002". Only leaf positions contribute. With lt null,
     * every type is summed; otherwise only leaves of that type are summed.
     */
    static BigDecimal getSumme(List<LeistungPosition> positionen, String parentId,
                               Project proj, Angebot angebot,
                               Project.Abrechnung abrechnung,
                               Map<String, BigDecimal> einheitspreiseForNeupreise,
                               boolean aufAbgebot, LeistungTyp lt, ProjectCache projectCache) {
        abrechnung.getNeupreis();
        BigDecimal sum = BigDecimal.ZERO;
        for (LeistungPosition lp : positionen) {
            String idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            // A position without typ is treated as NACH_MASS, both for the lt filter and for the
            // Massbuch lookup.
            LeistungTyp typ = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();
            if (lp.getLeistung().isEmpty()) {
                // only take final position for sums
                if (lt == null || lt == typ) { // check defined leistung-type of position
                    BigDecimal bd;
                    // A Neupreis unit price for the composed id overrides both other price
                    // sources.
                    if (einheitspreiseForNeupreise.containsKey(idComposed)) {
                        bd = einheitspreiseForNeupreise.get(idComposed);
                    } else {
                        // auf Abgebot (except Sicherheit): unit price of the position,
                        // otherwise the unit price from the Angebot
                        if (typ != LeistungTyp.SICHERHEIT && aufAbgebot) {
                            bd = PositionUtil.getEinheitspreis(lp);
                        } else {
                            bd = PositionUtil.getEinheitspreisAngebot(proj.getInformation().getAusschreibungTyp(), angebot, lp, idComposed);
                        }
                    }
                    // A leaf without any unit price is left out of the sum rather than counted as
                    // zero.
                    if (bd != null) {
                        // The leaf's quantities come from its Massbuch position, identified by the
                        // composed id together with the Neupreis flag, type, Arbeitskategorie and
                        // Gruppe.
                        MassbuchPosition bfp = MassbuchUtil.getOrCreateMassbuchPosition(
                                abrechnung.getMassbuch(), idComposed, lp.isNeupreis(), typ,
                                lp.getArbeitskategorie(), lp.getGruppe());
                        // A null amount for the leaf adds nothing to the sum.
                        BigDecimal bdM = PositionUtil.getBetragSingleMasse(
                                bd, bfp.getMasseBaufortschritt(), projectCache
                        );
                        if (bdM != null) {
                            sum = sum.add(bdM);
                        }
                    }
                }
            } else {
                // Not a leaf: recurse with this composed id as prefix and add the subtotal.
                BigDecimal bdSum = getSumme(
                        lp.getLeistung(),
                        idComposed,
                        proj,
                        angebot,
                        abrechnung,
                        einheitspreiseForNeupreise,
                        aufAbgebot,
                        lt,
                        projectCache);

                sum = sum.add(bdSum);
            }
        }
        return sum;
    }

    /**
     * A fixed Wert takes precedence over Prozent; with neither set the result is zero. With only a
     * percentage, the result is netto times the factor from BigDecimalUtil.getPercentage,
     * multiplied via multiply2.
     */
    public static BigDecimal getZusatzAbschlagValue(BigDecimal netto, ZusatzAbzug za) {
        BigDecimal bdZA = BigDecimal.ZERO;
        if (za.getWert() != null) {
            bdZA = bdZA.add(za.getWert());
        } else if (za.getProzent() != null) {
            BigDecimal bdPerc = BigDecimalUtil.getPercentage(za.getProzent());
            BigDecimal bdPercValue = BigDecimalUtil.multiply2(netto, bdPerc);
            bdZA = bdZA.add(bdPercValue);
        }

        return bdZA;
    }

    /**
     * Each entry is valued against the same netto and the values are added; an empty list gives
     * zero.
     */
    public static BigDecimal getZusatzAbschlag(BigDecimal netto, List<ZusatzAbzug> zas) {
        BigDecimal bdZA = BigDecimal.ZERO;
        for (ZusatzAbzug za : zas) {
            bdZA = bdZA.add(getZusatzAbschlagValue(netto, za));
        }
        return bdZA;
    }

    /**
     * Holds the per-type sums and their derived totals in final fields. gesamt is nachMass +
     * pauschal + sicherheit + regielisten. The Auf-/Abschlag is applied only to nachMass +
     * pauschal, and netto is gesamt + aufAbschlag.
     */
    public static class BaufortschrittSummen {
        public final BigDecimal nachMass;
        public final BigDecimal pauschal;
        public final BigDecimal sicherheit;
        public final BigDecimal regielisten;
        public final BigDecimal gesamtOhneSicherheitOhneRegielisten;
        public final BigDecimal gesamt;
        /**
         * BigDecimal.ONE here marks the case with no Auf-/Abschlag; the constructors never leave
         * this field null.
         */
        public final BigDecimal percAufAbschlag;
        public final BigDecimal aufAbschlag;
        public final BigDecimal netto;

        /**
         * Passing ONE as the percentage leaves aufAbschlag at zero and netto equal to gesamt.
         */
        public BaufortschrittSummen(BigDecimal nachMass, BigDecimal pauschal, BigDecimal sicherheit, BigDecimal regielisten) {
            this(nachMass, pauschal, sicherheit, regielisten, BigDecimal.ONE);
        }

        /**
         * All four amounts must be non-null, since they are added directly.
         */
        public BaufortschrittSummen(BigDecimal nachMass, BigDecimal pauschal, BigDecimal sicherheit, BigDecimal regielisten, BigDecimal percAufAbschlag) {
            this.nachMass = nachMass;
            this.pauschal = pauschal;
            this.sicherheit = sicherheit;
            this.regielisten = regielisten;

            this.gesamtOhneSicherheitOhneRegielisten = nachMass.add(pauschal);
            this.gesamt = gesamtOhneSicherheitOhneRegielisten.add(sicherheit).add(regielisten);

            // if there is a percentage other than the default (BigDecimal.ONE) defined for our Auf-/Abschlag
            // do the calculation!
            if (percAufAbschlag != null && percAufAbschlag.compareTo(BigDecimal.ONE) != 0) {
                this.percAufAbschlag = percAufAbschlag;
                BigDecimal percAbschlag = BigDecimalUtil.getPercentage(percAufAbschlag);
                // Example: nachMass 1000, pauschal 200, sicherheit 50 and regielisten 30 give a
                // gesamt of 1280. The percentage is applied to 1200 only, and that amount is added
                // to 1280 to give netto.
                this.aufAbschlag = BigDecimalUtil.multiply2(gesamtOhneSicherheitOhneRegielisten, percAbschlag);
                this.netto = gesamt.add(aufAbschlag);
            } else {
                this.aufAbschlag = BigDecimal.ZERO;
                // A null percentage is normalised to ONE as well, so it behaves like the default.
                this.percAufAbschlag = BigDecimal.ONE;
                this.netto = gesamt;
            }
        }

        /**
         * Used when summing up several Baufortschritte: the lists hold one entry per
         * Baufortschritt, and null entries are skipped in the totals. The Auf-/Abschlag is
         * computed per Baufortschritt with multiply2 on that entry's nachMass + pauschal, and the
         * results are added.
         */
        public BaufortschrittSummen(List<BigDecimal> lNachMass, List<BigDecimal> lPauschal, List<BigDecimal> lSicherheit, BigDecimal regielisten, BigDecimal percAufAbschlag) {
            // The NachMass and Pauschal lists must line up index by index, since the loop below
            // pairs them; this is checked only when assertions are enabled.
            assert lNachMass.size() == lPauschal.size();

            // do sums
            this.nachMass = doSum(lNachMass);
            this.pauschal = doSum(lPauschal);
            this.sicherheit = doSum(lSicherheit);
            this.regielisten = regielisten;

            this.gesamtOhneSicherheitOhneRegielisten = nachMass.add(pauschal);
            this.gesamt = gesamtOhneSicherheitOhneRegielisten.add(sicherheit).add(regielisten);

            // if there is a percentage other than the default (BigDecimal.ONE) defined for our Auf-/Abschlag
            // do the calculation!
            if (percAufAbschlag != null && percAufAbschlag.compareTo(BigDecimal.ONE) != 0) {
                this.percAufAbschlag = percAufAbschlag;
                BigDecimal percAbschlag = BigDecimalUtil.getPercentage(percAufAbschlag);
                BigDecimal bdAufAbschlag = BigDecimal.ZERO;
                for (int i = 0; i < lNachMass.size(); i++) {
                    // Entries are paired by index and added without the null check that doSum
                    // applies, so here they must be non-null.
                    BigDecimal nMP = lNachMass.get(i).add(lPauschal.get(i));
                    bdAufAbschlag = bdAufAbschlag.add(BigDecimalUtil.multiply2(nMP, percAbschlag));
                }
                this.aufAbschlag = bdAufAbschlag;
                this.netto = gesamt.add(aufAbschlag);
            } else {
                this.aufAbschlag = BigDecimal.ZERO;
                this.percAufAbschlag = BigDecimal.ONE;
                this.netto = gesamt;
            }
        }

        /**
         * Null entries are skipped; an empty list gives zero.
         */
        private BigDecimal doSum(List<BigDecimal> l) {
            BigDecimal sum = BigDecimal.ZERO;
            for (BigDecimal bd : l) {
                if (bd != null) {
                    sum = sum.add(bd);
                }
            }
            return sum;
        }

    }

    // method used for sums of Bx. Baufortschritt
    // as well as overall-sum "ausgezahlter Betrag"
    public static BaufortschrittSummen getBaufortschrittSummen(ProjectCache projectCache,
                                                               Baufortschritt baufortschritt,
                                                               boolean summingUp) {
        // Auf Abgebot decides both the price source in getSumme and whether an Auf-/Abschlag
        // percentage is applied at all. With summingUp, the result covers every Baufortschritt up
        // to and including the given one; without it, only the given one.
        boolean aufAbgebot = false;
        Information information = projectCache.getInformation();
        if (information.getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT) {
            aufAbgebot = true;
        }

        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        BigDecimal nachMass = null;
        BigDecimal pauschal = null;
        BigDecimal sicherheit = null;
        List<BigDecimal> lNachMass = new ArrayList<>();
        List<BigDecimal> lPauschal = new ArrayList<>();
        List<BigDecimal> lSicherheit = new ArrayList<>();

        // Summing up on Auf Abgebot values each Baufortschritt separately, with one cut-down copy
        // each, in list order until the requested one. This lets the list constructor apply the
        // Auf-/Abschlag per Baufortschritt. If the requested one is not in the list, every
        // Baufortschritt is included.
        if (summingUp && aufAbgebot) {
            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                // make a copy of this single baufortschritt
                Project projCopyBF = getProjectCopyForBaufortschritt(projectCache, bf, false);
                ProjectCache projectCacheBF = new ProjectCache(projCopyBF);
                List<LeistungPosition> leistungenBF = projectCacheBF.getLeistungenAllSortedAbrechnung();
                // The per-copy cache only supplies the sorted position list; getSumme is still
                // given the original projectCache.
                lNachMass.add(getSumme(leistungenBF, projCopyBF, aufAbgebot, LeistungTyp.NACH_MASS, projectCache));
                lPauschal.add(getSumme(leistungenBF, projCopyBF, aufAbgebot, LeistungTyp.PAUSCHAL, projectCache));
                lSicherheit.add(getSumme(leistungenBF, projCopyBF, aufAbgebot, LeistungTyp.SICHERHEIT, projectCache));
                if (baufortschritt == bf) {
                    break;
                }
            }
        } else {
            // make a copy only until current baufortschritt
            Project projCopy = getProjectCopyForBaufortschritt(projectCache, baufortschritt, summingUp);
            ProjectCache projectCacheCopy = new ProjectCache(projCopy);
            List<LeistungPosition> leistungen = projectCacheCopy.getLeistungenAllSortedAbrechnung();
            // Three passes over the same copy, one per LeistungTyp; leaves of other types add
            // nothing to each pass.
            nachMass = getSumme(leistungen, projCopy, aufAbgebot, LeistungTyp.NACH_MASS, projectCache);
            pauschal = getSumme(leistungen, projCopy, aufAbgebot, LeistungTyp.PAUSCHAL, projectCache);
            sicherheit = getSumme(leistungen, projCopy, aufAbgebot, LeistungTyp.SICHERHEIT, projectCache);
        }

        // Final Baufortschritt Betrag wird mit Pauschal/Nachmaß/Regielisten zusammengerechnet.
        // Regielisten werden in den Zahlungsbescheinigungen wiederholt dargestellt
        // (wenn bereits abgschlossen unter Regielisten, und auch unter den jeweiligen Abschlag-Pos)
        // --> es wird der Wert bis vorherigen Baufortschritt und dann nur die Summe von Regielisten
        //     des BF addiert; nur bei letztem BF kommen alle Regielisten drauf
        BigDecimal regielisten;
        if (summingUp) {
            regielisten = RegielisteUtil.getBetragBisBF(baufortschritt, abrechnung, projectCache);
        } else {
            // hier (immer) einfachen Betrag des aktuellen Baufortschritts verwenden.
            regielisten = RegielisteUtil.getBetrag(baufortschritt, abrechnung, projectCache);
        }

        BaufortschrittSummen bfs;
        // Only Auf Abgebot projects get a percentage, deltaOhneSicherheit from the Angebot
        // summary. Otherwise the four-argument constructor leaves netto equal to gesamt. The list
        // constructor is used exactly when the lists were filled above, that is for summingUp with
        // Auf Abgebot.
        if (aufAbgebot) {
            AngebotUtil.AngebotSummary angebotSummary = projectCache.getAngebotSummary();
            if (summingUp) {
                bfs = new BaufortschrittSummen(lNachMass, lPauschal, lSicherheit, regielisten, angebotSummary.deltaOhneSicherheit);
            } else {
                bfs = new BaufortschrittSummen(nachMass, pauschal, sicherheit, regielisten, angebotSummary.deltaOhneSicherheit);
            }
        } else {
            bfs = new BaufortschrittSummen(nachMass, pauschal, sicherheit, regielisten);
        }
        return bfs;
    }

    /**
     * Amount of a single Baufortschritt, never summed up. For Auf Abgebot it is gesamt plus the
     * Auf-/Abschlag, which equals netto. Otherwise all leaf types are summed at once (lt null)
     * with Angebot or Neupreis unit prices, and the Regielisten amount is added, with null counted
     * as zero.
     */
    public static BigDecimal getBaufortschrittSumme(ProjectCache projectCache, Baufortschritt baufortschritt) {
        Information information = projectCache.getInformation();
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        if (information.getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT) {
            BaufortschrittSummen bfs = getBaufortschrittSummen(projectCache, baufortschritt, false);
            return bfs.gesamt.add(bfs.aufAbschlag);
        } else {
            Project projCopy = getProjectCopyForBaufortschritt(projectCache, baufortschritt, false);
            ProjectCache projectCacheCopy = new ProjectCache(projCopy);
            List<LeistungPosition> leistungenCopy = projectCacheCopy.getLeistungenAllSortedAbrechnung();
            BigDecimal bdPositionen = getSumme(leistungenCopy, projCopy, false, null, projectCache);
            if (bdPositionen == null) {
                bdPositionen = BigDecimal.ZERO;
            }
            BigDecimal bdRegielisten = RegielisteUtil.getBetrag(baufortschritt, abrechnung, projectCache);
            if (bdRegielisten == null) {
                return bdPositionen;
            }
            return bdPositionen.add(bdRegielisten);
        }
    }

    /**
     * Turns the given position into the Neupreise root: children are cleared, the id and Neupreis
     * flag are set, and German and Italian short texts are appended. Existing Beschreibung entries
     * are kept, so a second call appends a second pair.
     */
    public static void initRootLeistungPosition(LeistungPosition lpRoot) {
        lpRoot.getLeistung().clear();
        lpRoot.setId(NEUPREISE_ID);
        lpRoot.setNeupreis(true);
        Position.Beschreibung bDe = new Position.Beschreibung();
        bDe.setLang("de");
        bDe.setKurztext("Neupreise");
        lpRoot.getBeschreibung().add(bDe);
        Position.Beschreibung bIt = new Position.Beschreibung();
        bIt.setLang("it");
        bIt.setKurztext("Nuovi Prezzi");
        lpRoot.getBeschreibung().add(bIt);
    }

    /**
     * A null bf becomes a list holding null, because List.of rejects null elements. That null
     * resolves to id null, which selects the entries not assigned to any closed Baufortschritt.
     */
    public static Project getProjectCopyForBaufortschritt(ProjectCache projectCache,
                                                          Baufortschritt bf,
                                                          boolean summingUp) {
        List<Baufortschritt> bfs;
        if (bf == null) {
            bfs = new ArrayList<>();
            bfs.add(null);
        } else {
            bfs = List.of(bf);
        }
        return getProjectCopyForBaufortschritte(projectCache, bfs, summingUp);
    }

    /**
     * Copies the project and replaces its top-level Leistung list with a copy of each position
     * from projectCache.getLeistungenAllSorted(), in that order.
     */
    public static Project getProjectCopyForAbrechnung(ProjectCache projectCache) {
        Project projCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
        List<LeistungPosition> lAll = projectCache.getLeistungenAllSorted();
        List<LeistungPosition> lAllCopy = new ArrayList<>(lAll.size());
        for (LeistungPosition lp : lAll) {
            LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
            lAllCopy.add(lpCopy);
        }
        // important: remove all Bauteile --> only keep Positionen
        // (otherwise they would be considered twice)
        projCopy.getBauteil().clear();
        projCopy.getLeistung().clear();
        projCopy.getLeistung().addAll(lAllCopy);
        return projCopy;
    }

    /**
     * Cuts the Massbuch of an Abrechnung copy down to the entries of the requested
     * Baufortschritte. An entry with id null is kept only if null is requested. Without summingUp,
     * an entry is kept only if its own id is requested. With summingUp, it is kept if its id is at
     * most some requested id, or always when null is requested. Example: requesting [2] with
     * summingUp keeps the entries of Baufortschritte 1 and 2.
     */
    public static Project getProjectCopyForBaufortschritte(ProjectCache projectCache,
                                                           List<Baufortschritt> bfs,
                                                           boolean summingUp) {
        List<Integer> bdIds = new ArrayList<>();
        if (bfs != null) {
            for (Baufortschritt bf : bfs) {
                // Requested ids are resolved by identity against the original project. A
                // Baufortschritt not in the list gives null, which has the same effect as
                // requesting the open one.
                Integer bdId = BaufortschrittUtil.getBaufortschrittId(ProjectUtil.getAbrechnung(projectCache.getProject()), bf);
                bdIds.add(bdId);
            }
        }
        Project projCopy = getProjectCopyForAbrechnung(projectCache);
        Project.Abrechnung abrechnungCopy = projCopy.getAbrechnung();
        for (MassbuchPosition mbp : abrechnungCopy.getMassbuch()) {
            // Entries to drop are collected first and removed after the inner loop, not while the
            // list is being iterated.
            List<MasseBaufortschritt> toDelete = new ArrayList<>();
            for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                // The entry's id is derived from its date against the copy's Baufortschritte.
                Integer id = BaufortschrittUtil.getBaufortschrittId(abrechnungCopy, mbf);
                // if id == null: include only in current bf
                if (id == null) {
                    if (!bdIds.contains((Integer) null)) {
                        toDelete.add(mbf);
                    }
                } else {
                    if (summingUp) {
                        if (!bdIds.contains((Integer) null)) {
                            boolean isIdSmallerEqual = false;
                            for (Integer bdId : bdIds) {
                                if (bdId != null && id.compareTo(bdId) <= 0) {
                                    isIdSmallerEqual = true;
                                    break;
                                }
                            }
                            // smaller or same id -> relevant
                            // else -> bigger -> nothing to add
                            if (!isIdSmallerEqual) {
                                toDelete.add(mbf);
                            }
                        } else {
                            // current (open) baufortschritt requested -> keep all entries
                        }
                    } else {
                        if (!bdIds.contains(id)) {
                            toDelete.add(mbf);
                        }
                    }
                }
            }
            mbp.getMasseBaufortschritt().removeAll(toDelete);
        }
        // very important:
        // after truncation: delete all positions w/o entry
        // this is done s.t. in the resulting abrechnung only
        // the truncated positions + leistungspositions are present
        deletePositionWithNoEntry(projCopy);
        return projCopy;

    }

    /**
     * Same cut as by Baufortschritt, but by date: an entry is kept only when its date lies in
     * from..to, both ends inclusive. Example: from 01.04 to 30.04 keeps an entry dated 30.04 but
     * not one dated 01.05.
     */
    public static Project getProjectCopyForMassenFromTo(ProjectCache projectCache, LocalDate from, LocalDate to) {
        Project projCopy = getProjectCopyForAbrechnung(projectCache);
        Project.Abrechnung abrechnungCopy = projCopy.getAbrechnung();
        for (MassbuchPosition mbp : abrechnungCopy.getMassbuch()) {
            List<MasseBaufortschritt> toDelete = new ArrayList<>();
            for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                XMLGregorianCalendar xgc = mbf.getDatum();
                // Entries without a date are dropped, as is any entry whose date converts to null.
                LocalDate localDate = TimeUtil.toLocalDate(xgc);
                if (localDate == null) {
                    toDelete.add(mbf);
                } else {
                    if (localDate.isBefore(from) || localDate.isAfter(to)) {
                        toDelete.add(mbf);
                    }
                }
            }
            mbp.getMasseBaufortschritt().removeAll(toDelete);
        }
        // very important:
        // after truncation: delete all positions w/o entry
        // this is done s.t. in the resulting abrechnung only
        // the truncated positions + leistungspositions are present
        deletePositionWithNoEntry(projCopy);
        return projCopy;
    }

    // very important:
    // after truncating a position (when making a copy for an abrechnung from/till certain date)
    // it has to be uniquely identifiable which positions are part of the truncated copy
    // -> massbuch with its positions is iterated and its id is matched with given leistungspositions:
    //    to be relevant, the leistungsposition has to be present in the truncated section,
    //    therefore all positions w/o matches (and their children) are deleted
    public static void deletePositionWithNoEntry(Project proj) {
        Project.Abrechnung abrechnung = proj.getAbrechnung();
        List<MassbuchPosition> toDelete = new ArrayList<>();
        List<MassbuchPosition> bfPositionen = new ArrayList<>();
        // iterate massbuch and check if positions are empty
        //     -> if so: move to delete array,
        //     -> if not: keep as relevant only if not all entries are unset
        for (MassbuchPosition mbp : abrechnung.getMassbuch()) {
            // A Massbuch position is removed from the Massbuch only when it has no entries at all.
            // One whose entries are all unset stays in the Massbuch but does not keep its
            // Leistungsposition.
            if (mbp.getMasseBaufortschritt().isEmpty()) {
                toDelete.add(mbp);
            } else {
                boolean allUnset = true;
                for (MasseBaufortschritt mb : mbp.getMasseBaufortschritt()) {
                    // The loop stops at the first entry that is not all unset, so a single set
                    // entry makes the position relevant; otherwise allUnset ends true.
                    allUnset = MassenUtil.isAllUnset(mb);
                    if (!allUnset) {
                        break;
                    }
                }
                if (!allUnset) {
                    bfPositionen.add(mbp);
                }
            }
        }
        // remove positions from massbuch
        abrechnung.getMassbuch().removeAll(toDelete);

        // iterate all positions and delete only if not defined in now reduced massbuch
        deletePositionen(proj.getLeistung(), null, bfPositionen);

        // Bauteil lists are pruned by the same rule; in copies from getProjectCopyForAbrechnung,
        // the Bauteil list is already empty.
        for (Bauteil bt : proj.getBauteil()) {
            deletePositionen(bt.getLeistung(), null, bfPositionen);
        }

        // same algorithm for neupreis positions
        deletePositionen(abrechnung.getNeupreis(), null, bfPositionen);
    }

    /**
     * A position survives when a relevant Massbuch position has exactly its composed id with
     * matching type, Neupreis flag, Arbeitskategorie and Gruppe. It also survives when a Massbuch
     * id starts with its composed id and is longer. Example: Massbuch id "01.002" keeps "01" by
     * the prefix rule, and then child "002" by the exact rule in the recursive call.
     */
    static void deletePositionen(List<LeistungPosition> leistungen, String parentId, List<MassbuchPosition> bfPositionen) {
        List<LeistungPosition> toDelete = new ArrayList<>();
        for (LeistungPosition lp : leistungen) {
            String idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            boolean contains = false;
            for (MassbuchPosition mbp : bfPositionen) {
                String id = mbp.getLeistungId();
                if (id.equals(idComposed)) {
                    // The Gruppe comparison is done in both argument orders, and both must hold.
                    if (LeistungPositionUtil.equalsLeistungTyp(mbp.getTyp(), lp.getTyp())
                            && LeistungPositionUtil.equalsNeupreis(mbp.isNeupreis(), lp.isNeupreis())
                            && LeistungPositionUtil.equalsArbeitskategorie(mbp.getArbeitskategorie(), lp.getArbeitskategorie())
                            && GruppenUtil.equalsGruppen(mbp.getGruppe(), lp.getGruppe())
                            && GruppenUtil.equalsGruppen(lp.getGruppe(), mbp.getGruppe())) {
                        contains = true;
                        break;
                    }
                } else {
                    if (id.startsWith(idComposed)) {
                        if (idComposed.length() < id.length()) {
                            contains = true;
                            break;
                        }
                    }
                }
            }
            if (!contains) {
                toDelete.add(lp);
            }
        }
        // Removal happens before recursion, so only retained positions are descended into, each
        // with its composed id as the new prefix.
        leistungen.removeAll(toDelete);

        // recursive call on children
        for (LeistungPosition lp : leistungen) {
            if (!lp.getLeistung().isEmpty()) {
                String idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
                deletePositionen(lp.getLeistung(), idComposed, bfPositionen);
            }
        }
    }

    /**
     * The range ends today. It starts the day after the Abschluss of the last Baufortschritt in
     * list order that has one, or twenty years back when none has an Abschluss.
     */
    public static RangeDatePicker.DateRange getPossibleRange(Project.Abrechnung abrechnung) {
        LocalDate now = LocalDate.now();
        LocalDate initialDate = now.minusYears(20);

        for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
            if (bf.getAbschluss() != null) {
                if (Constants.EXTENDED_MODE.get()) {}
                initialDate = TimeUtil.toLocalDate(bf.getAbschluss()).plusDays(1);
            }
        }
        return new RangeDatePicker.DateRange(initialDate, now);
    }

    /**
     * The start is the day after the Abschluss of the Baufortschritt directly before the given
     * one, matched by identity. The start falls back to ten years before today when the given one
     * is first, absent, or its predecessor has no Abschluss. The end is always today.
     */
    public static RangeDatePicker.DateRange getPossibleRangeForBaufortschritt(ProjectCache projectCache, Baufortschritt baufortschritt) {
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();

        // min possible
        LocalDate possibleMinFrom;
        // max possible AND from
        LocalDate now = LocalDate.now();
        LocalDate initialDate = now.minusYears(10);

        Baufortschritt bfPrev = null;
        for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
            if (bf == baufortschritt && bfPrev != null) {
                if (bfPrev.getAbschluss() != null) {
                    possibleMinFrom = TimeUtil.toLocalDate(bfPrev.getAbschluss());
                    initialDate = possibleMinFrom.plusDays(1);
                }
            }
            bfPrev = bf;
        }
        return new RangeDatePicker.DateRange(initialDate, now);
    }

    // returns min/max date range
    // if nothing found: min = max = today
    public static RangeDatePicker.DateRange getMinMaxRange(Project proj) {
        LocalDate now = LocalDate.now();
        // from starts at today and to at ten years back, so each dated entry can only pull from
        // earlier and to later. Example: entries dated 10.02 and 20.05 of this year give 10.02 to
        // 20.05. With no dated entries, to stays before from and both end up today.
        LocalDate from = now;
        LocalDate to = now.minusYears(10);
        Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
        for (MassbuchPosition mb : abrechnung.getMassbuch()) {
            for (MasseBaufortschritt mbf : mb.getMasseBaufortschritt()) {
                if (mbf.getDatum() != null) {
                    LocalDate ld = TimeUtil.toLocalDate(mbf.getDatum());
                    if (ld.isBefore(from)) {
                        from = ld;
                    }
                    if (ld.isAfter(to)) {
                        to = ld;
                    }
                }
            }
        }
        if (to.isBefore(from)) {
            to = from;
        }
        return new RangeDatePicker.DateRange(from, to);
    }

    /**
     * Advance (Vorschuss) amount attributed to one Baufortschritt.
     */
    public record AnteilVorschuss(Baufortschritt baufortschritt, BigDecimal betrag) {
    }

    /**
     * Summary for a payment certificate: the totals plus additional deductions, advance shares
     * and, when summing up, the certificates of earlier Baufortschritte. Derived sums are computed
     * on first access and then cached, so list changes made after the first getter call are not
     * reflected.
     */
    public static class BaufortschrittZusammenfassung {

        public final BaufortschrittSummen bfs;
        public final List<ZusatzAbzug> listeZA;
        private BigDecimal zusatzAbzug = null;
        public final List<AnteilVorschuss> listeAV;
        private BigDecimal anteilVorschuss = null;
        private BigDecimal zahlungsbescheinigung = null;

        public final List<BigDecimal> listVorangegangeZBs;
        private BigDecimal summeVorangegangenerZBs;

        public BaufortschrittZusammenfassung(BaufortschrittSummen bfs,
                                             List<ZusatzAbzug> listeZA,
                                             List<AnteilVorschuss> listeAV) {
            this(bfs, listeZA, listeAV, Collections.emptyList());
        }

        public BaufortschrittZusammenfassung(BaufortschrittSummen bfs,
                                             List<ZusatzAbzug> listeZA,
                                             List<AnteilVorschuss> listeAV,
                                             List<BigDecimal> listVorangegangeZBs) {
            this.bfs = bfs;
            this.listeZA = listeZA;
            this.listeAV = listeAV;
            this.listVorangegangeZBs = listVorangegangeZBs;
        }

        /**
         * Adds only entries that have a Wert and no Prozent. getBaufortschrittZusammenfassung
         * hands in percentage entries already converted to a Wert. The sum is added in
         * getZahlungsbescheinigung, so the sign of each Wert decides its effect.
         */
        public BigDecimal getZusatzAbzug() {
            if (zusatzAbzug == null) {
                zusatzAbzug = BigDecimal.ZERO;
                for (ZusatzAbzug za : listeZA) {
                    if (za.getProzent() == null && za.getWert() != null) {
                        zusatzAbzug = zusatzAbzug.add(za.getWert());
                    }
                }
            }
            return zusatzAbzug;
        }

        /**
         * Sum of all advance shares; each betrag must be non-null, and an empty list gives zero.
         */
        public BigDecimal getAnteilVorchuss() {
            if (anteilVorschuss == null) {
                anteilVorschuss = BigDecimal.ZERO;
                for (AnteilVorschuss av : listeAV) {
                    anteilVorschuss = anteilVorschuss.add(av.betrag);
                }
            }
            return anteilVorschuss;
        }

        /**
         * netto plus Zusatzabzug minus Anteil Vorschuss. Example: netto 10000, Zusatzabzug -500
         * and advance 1000 give 8500.
         */
        public BigDecimal getZahlungsbescheinigung() {
            if (zahlungsbescheinigung == null) {
                zahlungsbescheinigung = bfs.netto;
                zahlungsbescheinigung = zahlungsbescheinigung.add(getZusatzAbzug());
                zahlungsbescheinigung = zahlungsbescheinigung.subtract(getAnteilVorchuss());
            }
            return zahlungsbescheinigung;
        }

        /**
         * Sums the certificates passed in for earlier Baufortschritte; zero when built with the
         * three-argument constructor.
         */
        public BigDecimal getSummeVorangegangenerZBs() {
            if (summeVorangegangenerZBs == null) {
                summeVorangegangenerZBs = BigDecimal.ZERO;
                for (BigDecimal bd : listVorangegangeZBs) {
                    summeVorangegangenerZBs = summeVorangegangenerZBs.add(bd);
                }
            }
            return summeVorangegangenerZBs;
        }
    }

    /**
     * Converts a percentage into an amount of the given Bausumme, using the same getPercentage and
     * multiply2 pair as the Auf-/Abschlag.
     */
    static BigDecimal getWertFromBausumme(BigDecimal prozent, BigDecimal bausumme) {
        BigDecimal perc = BigDecimalUtil.getPercentage(prozent);
        return BigDecimalUtil.multiply2(perc, bausumme);
    }

    /**
     * Builds the summary for one Baufortschritt, or with summingUp for all up to it. Deductions,
     * advance shares and earlier certificates are each collected in list order up to the requested
     * one. Earlier certificates come from recursive calls without summingUp, so each
     * Baufortschritt is recomputed from its own cut-down copy.
     */
    public static BaufortschrittZusammenfassung getBaufortschrittZusammenfassung(ProjectCache projectCache,
                                                                                 Baufortschritt baufortschritt,
                                                                                 boolean summingUp) {
        BaufortschrittSummen bfs = getBaufortschrittSummen(projectCache, baufortschritt, summingUp);

        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        List<ZusatzAbzug> listeZA = new ArrayList<>();
        if (summingUp) {
            // Every Baufortschritt's deductions are listed separately. The German and Italian
            // descriptions of each copy get its number appended, e.g. " (2. Baufortschritt)".
            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
                String addDe = " (" + bfId + ". Baufortschritt)";
                String addIt = " (" + bfId + ". SAL)";
                for (ZusatzAbzug za : bf.getZusatzAbzug()) {
                    ZusatzAbzug zac = ProjectSerDes.deepCopyJAXB(za);
                    listeZA.add(zac);
                    LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(zac.getBeschreibung(), "de");
                    lsDe.setValue(lsDe.getValue() + addDe);
                    LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(zac.getBeschreibung(), "it");
                    lsIt.setValue(lsIt.getValue() + addIt);
                    // A percentage is turned into a fixed Wert from that Baufortschritt's own
                    // amount, given by getBaufortschrittSumme, not from the summed total.
                    if (zac.getProzent() != null) {
                        BigDecimal perc = zac.getProzent();
                        zac.setProzent(null);
                        BigDecimal bausumme = getBaufortschrittSumme(projectCache, bf);
                        BigDecimal bdWert = getWertFromBausumme(perc, bausumme);
                        zac.setWert(bdWert);
                    }
                }
                if (baufortschritt == bf) {
                    break;
                }
            }
        } else {
            // Entries with a fixed Wert are passed on as they are. A percentage entry is replaced
            // by the result of deepCopyJAXB, whose Prozent is cleared and whose Wert is set from
            // this Baufortschritt's amount.
            for (ZusatzAbzug za : baufortschritt.getZusatzAbzug()) {
                if (za.getProzent() != null) {
                    ZusatzAbzug zac = ProjectSerDes.deepCopyJAXB(za);
                    listeZA.add(zac);
                    BigDecimal perc = za.getProzent();
                    zac.setProzent(null);
                    BigDecimal bausumme = getBaufortschrittSumme(projectCache, baufortschritt);
                    BigDecimal bdWert = getWertFromBausumme(perc, bausumme);
                    zac.setWert(bdWert);
                } else {
                    listeZA.add(za);
                }
            }
        }

        List<AnteilVorschuss> listeAV = new ArrayList<>();
        // The total advance is fetched once and shared out. With summingUp, each Baufortschritt's
        // share is based on its own non-summed totals.
        BigDecimal bdVorschussGesamt = AbrechnungUtil.getVorschussGesamt(projectCache);
        if (summingUp) {
            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                BaufortschrittSummen bfsX = getBaufortschrittSummen(projectCache, bf, false);
                BigDecimal bdVorschussBFX = AbrechnungUtil.getVorschussAnteil(projectCache, bf, bfsX, bdVorschussGesamt);
                AnteilVorschuss av = new AnteilVorschuss(bf, bdVorschussBFX);
                listeAV.add(av);
                if (baufortschritt == bf) {
                    break;
                }
            }
        } else {
            BigDecimal bdV = AbrechnungUtil.getVorschussAnteil(projectCache, baufortschritt, bfs, bdVorschussGesamt);
            AnteilVorschuss av = new AnteilVorschuss(baufortschritt, bdV);
            listeAV.add(av);
        }

        BaufortschrittZusammenfassung bfsz;

        if (summingUp) {
            List<BigDecimal> listVorangegangeZBs = new ArrayList<>();
            // Stops before the requested Baufortschritt, so the list holds only earlier ones and
            // stays empty for the first.
            for (Baufortschritt bf : abrechnung.getBaufortschritt()) {
                if (baufortschritt == bf) {
                    break;
                }
                BaufortschrittZusammenfassung bfszX = getBaufortschrittZusammenfassung(projectCache, bf, false);
                listVorangegangeZBs.add(bfszX.getZahlungsbescheinigung());
            }
            bfsz = new BaufortschrittZusammenfassung(bfs, listeZA, listeAV, listVorangegangeZBs);
        } else {
            bfsz = new BaufortschrittZusammenfassung(bfs, listeZA, listeAV);
        }

        return bfsz;
    }

}
