/*
 * Helpers for the Regielisten of a project's Abrechnung: a wrapper that labels a Regieliste for
 * selection lists, creation of a new Regieliste with a random UUID and default German and Italian
 * descriptions, amount totals, and building a RegielistePosition from a RichtpreisPosition.
 * Amounts are computed in a chain: getBetragBisBF adds up getBetrag per Baufortschritt, which
 * looks up each referenced Regieliste by ID and adds up getBetrag per Regieliste, which sums
 * PositionUtil.getBetrag over its positions. The optional unternehmen index is passed down the
 * whole chain, so a filter given at the top applies to every Regieliste that gets summed.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Logger;

public class RegielisteUtil {

    private static final Logger LOGGER = Logger.getLogger(RegielisteUtil.class.getName());

    static {
        // The file handler is attached only when one exists; a SecurityException is caught so that
        // loading this class never fails because logging can't be set up, and logging then just
        // stays on the default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // Keine Berechtigung zum Anlegen von Log-Dateien
        }
    }

    /** Helper for Regieliste */
    public static class RegielisteWahl {
        /**
         * Label prefixes used by toString; the Italian one is chosen only for Locale.ITALY, the
         * German one for every other locale.
         */
        public static final String de = "Regieliste";
        public static final String it = "Lista in economia";

        /**
         * The wrapped Regieliste; equals and hashCode depend on its ID, not on rlId.
         */
        public final Regieliste regieliste;
        final ProjectCache projectCache;
        /**
         * Number shown in the label, separate from the Regieliste's own string ID.
         */
        final Integer rlId;
        final boolean showAmount;

        /**
         * Leaves the amount out of the label.
         */
        public RegielisteWahl(Regieliste regieliste, ProjectCache projectCache, Integer rlId) {
            this(regieliste, projectCache, rlId, false);
        }

        public RegielisteWahl(Regieliste regieliste, ProjectCache projectCache, Integer rlId, boolean showAmount) {
            this.regieliste = regieliste;
            this.projectCache = projectCache;
            this.rlId = rlId;
            this.showAmount = showAmount;
        }

        @Override
        public String toString() {
            // Builds labels such as "Regieliste 3" or, under Locale.ITALY, "Lista in economia 3";
            // with showAmount the formatted total from getBetrag is appended in parentheses with a
            // euro sign, and without a Regieliste the label is "???".
            Locale locale = LanguageResourceBundle.getLocalee();
            if (regieliste == null) {
                return "???";
            }

            String bf;
            if (locale == Locale.ITALY) {
                bf = RegielisteWahl.it + " " + rlId;
            } else {
                bf = RegielisteWahl.de + " " + rlId;
            }

            if (showAmount) {
                // The Betrag is computed again on every call, with no Unternehmen filter, so all
                // positions of the Regieliste are summed.
                BigDecimal bdBetrag = getBetrag(regieliste, projectCache);
                if (bdBetrag != null) {
                    bf += " (" + NumberToFormat.format2(bdBetrag) + "€)";
                }
            }
            return bf;
        }

        /**
         * Returns the display number rlId, not the Regieliste's string ID.
         */
        public Integer getId() {
            return rlId;
        }

        /**
         * Equal if the IDs of the Regielisten are equal.
         * Instances whose Regieliste has no ID are equal to each other.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof RegielisteWahl) {
                RegielisteWahl other = (RegielisteWahl) o;
                // Two wrappers with different rlId values but the same Regieliste ID count as
                // equal, and any two wrappers whose Regielisten have no ID are equal to each
                // other.
                if (this.regieliste.getId() == null) {
                    return other.regieliste.getId() == null;
                }
                return this.regieliste.getId().equals(other.regieliste.getId());
            }
            return false;
        }

        /**
         * For IDs the hash is the ID hash,
         * without ID the hash is a constant value.
         */
        @Override
        public final int hashCode() {
            // Matches equals: equal IDs give equal hashes, and every wrapper without an ID shares
            // the constant 123456, so all of them land in the same hash bucket.
            int result = 123456;
            if (regieliste != null && regieliste.getId() != null) {
                result = regieliste.getId().hashCode();
            }
            return result;
        }
    }

    /** Set the ID of the given Regieliste to a random UUID. */
    public static void setRandomID(Regieliste rl) {
        // A null Regieliste is ignored; any existing ID is replaced.
        if (rl != null) {
            String id = UUID.randomUUID().toString();
            rl.setId(id);
        }
    }

    /**
     * The new Regieliste is appended to the project's Abrechnung list, so it is included in any
     * later amount lookups by ID; its German and Italian descriptions start as "Beschreibung" and
     * "Descrizione".
     */
    public static Regieliste createAndAddRegieliste(Project proj) {
        Regieliste rl = new Regieliste();
        setRandomID(rl);

        LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(rl.getBeschreibung(), "de");
        lsDe.setValue("Beschreibung");
        LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(rl.getBeschreibung(), "it");
        lsIt.setValue("Descrizione");

        proj.getAbrechnung().getRegieliste().add(rl);
        return rl;
    }

    /** Compute the amount (Betrag) of all Regielisten until the given Baufortschritt. */
    public static BigDecimal getBetragBisBF(Baufortschritt bf, Project.Abrechnung abrechnung, ProjectCache projectCache) {
        return getBetragBisBF(bf, abrechnung, projectCache, null);
    }

    /** Compute the amount (Betrag) of all Regielisten until the given Baufortschritt. */
    public static BigDecimal getBetragBisBF(Baufortschritt bf, Project.Abrechnung abrechnung, ProjectCache projectCache, Integer unternehmen) {
        // Walks the Baufortschritte in list order and adds each one's amount, including that of bf
        // itself, then stops. If bf is not in the list (or is null), every Baufortschritt is
        // summed. Example: with amounts 100, 50 and 30 and bf the second, the result is 150.
        BigDecimal bd = BigDecimal.ZERO;
        for (Baufortschritt currentBF : abrechnung.getBaufortschritt()) {
            BigDecimal bdBF = getBetrag(currentBF, abrechnung, projectCache, unternehmen);
            if (bdBF != null) {
                bd = bd.add(bdBF);
            }
            if (currentBF == bf) {
                break;
            }
        }
        return bd;
    }

    /** Compute the amount (Betrag) of the given Baufortschritt. */
    public static BigDecimal getBetrag(Baufortschritt bf, Project.Abrechnung abrechnung, ProjectCache projectCache) {
        return getBetrag(bf, abrechnung, projectCache, null);
    }

    /** Compute the amount (Betrag) of the given Baufortschritt. */
    public static BigDecimal getBetrag(Baufortschritt bf, Project.Abrechnung abrechnung, ProjectCache projectCache, Integer unternehmen) {
        // Each ID in the Baufortschritt is resolved to the first Regieliste with an equal ID; IDs
        // with no match add nothing, and an ID listed twice is counted twice. A null
        // Baufortschritt gives zero.
        BigDecimal bd = BigDecimal.ZERO;
        if (bf != null) {
            for (String rlID : bf.getRegielisteIDs()) {
                for (Regieliste rl : abrechnung.getRegieliste()) {
                    if (Objects.equals(rl.getId(), rlID)) {
                        BigDecimal bdBetrag = getBetrag(rl, projectCache, unternehmen);
                        bd = bd.add(bdBetrag);
                        break;
                    }
                }
            }
        }
        return bd;
    }

    /** Compute the amount (Betrag) of the given Regieliste. */
    public static BigDecimal getBetrag(Regieliste regieliste, ProjectCache projectCache) {
        return getBetrag(regieliste, projectCache, null);
    }

    /** Compute the amount (Betrag) of the given Regieliste. */
    public static BigDecimal getBetrag(Regieliste regieliste, ProjectCache projectCache, Integer unternehmen) {
        BigDecimal bdBetrag = BigDecimal.ZERO;
        // A Regieliste without an Unternehmen counts as index 0. With a null filter every
        // Regieliste is summed; otherwise only those with a matching index are. Example: filter 1
        // and a Regieliste with no Unternehmen gives 0 != 1, so the result is ZERO.
        int rlIndex = (regieliste.getUnternehmen() == null ? 0 : regieliste.getUnternehmen().intValue()); // Falls nicht gesetzt, dann ist es das erste.
        if (unternehmen == null || unternehmen.equals(rlIndex)) {
            List<RegielistePosition> rps = regieliste.getLeistung();
            for (RegielistePosition rp : rps) {
                // Positions whose Betrag is null are skipped, so the sum is ZERO rather than null
                // when nothing can be priced.
                BigDecimal bd = PositionUtil.getBetrag(rp, projectCache);
                if (bd != null) {
                    bdBetrag = bdBetrag.add(bd);
                }
            }
        }
        return bdBetrag;
    }

    /** Create a Regieliste Position for the given richtpreisPosition */
    public static RegielistePosition createRegielistePosition(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, RichtpreisAddable.Options options) {
        RegielistePosition pa = new RegielistePosition();

        // The ID is the parent ID and the Richtpreis ID joined by a dot, e.g. "01" and "A" give
        // "01.A"; with a null or empty parentId it is just "A".
        String thisId = (parentId == null || parentId.isEmpty() ? "" : (parentId + ".")) + rp.getId();
        pa.setId(thisId);

        // Copy Beschreibungen
        for (Position.Beschreibung b : rp.getBeschreibung()) {
            // Each Beschreibung is deep-copied, so later edits to the new position don't change
            // the Richtpreis it came from.
            pa.getBeschreibung().add(ProjectSerDes.deepCopyJAXB(b));
        }

        // The German Beschreibung is fetched or created before the Kurztext is known, so it exists
        // even when the Richtpreis has no German Kurztext.
        Position.Beschreibung lsDe = LanguageStringUtil.retrieveOrInitBeschreibung(pa.getBeschreibung(), "de");
        String ktDe = getBeschreibungKurztext(rp, "de");

        // Prepend parent (level) Kurztext to Beschreibung
        if (ktDe != null) {
            if (parent != null) {

                // Example: parent "Mauerwerk" and child "Ziegel" give "Mauerwerk; Ziegel". If the
                // parent Kurztext is blank or "-", the trimmed, non-blank grandparent Kurztext
                // from options is used instead; if that is missing too, or the parent has no
                // German entry at all, the child's Kurztext stays alone.
                String ktParentDe = getBeschreibungKurztext(parent, "de");

                // Ist der Eltern-Kurztext leer oder nur die Hilfszeile "-", dann wird
                // stattdessen der Kurztext des Grosseltern-Eintrags vorangestellt.
                if (ktParentDe != null && !ktParentDe.trim().isEmpty() && !ktParentDe.trim().equals("-")) {

                    // Alles ok, dann mit Parent
                    ktDe = ktParentDe + "; " + ktDe;

                } else if (ktParentDe != null && options != null && options.parentOfParent() != null) {

                    // Position.Beschreibung (LanguageString) bestimmen, davon dann das Kurztext
                    Position.Beschreibung pbParentParent =
                        LanguageStringUtil.retrieveBeschreibung(options.parentOfParent().getBeschreibung(), "de");

                    if (pbParentParent != null && pbParentParent.getKurztext() != null && !pbParentParent.getKurztext().trim().isEmpty()) {
                        ktDe = pbParentParent.getKurztext().trim() + "; " + ktDe;
                    }
                }
            }

            // Overwrites the Kurztext that was copied from the Richtpreis with the prefixed one.
            lsDe.setKurztext(ktDe);
        }

        // Same steps as for German, using the Italian Beschreibung and Kurztexte.
        Position.Beschreibung lsIt = LanguageStringUtil.retrieveOrInitBeschreibung(pa.getBeschreibung(), "it");
        String ktIt = getBeschreibungKurztext(rp, "it");

        // Prepend parent (level) Kurztext to Beschreibung
        if (ktIt != null) {
            if (parent != null) {

                String ktParentIt = getBeschreibungKurztext(parent, "it");

                // Ist der Eltern-Kurztext leer oder nur die Hilfszeile "-", dann wird
                // stattdessen der Kurztext des Grosseltern-Eintrags vorangestellt.
                if (ktParentIt != null && !ktParentIt.trim().isEmpty() && !ktParentIt.trim().equals("-")) {

                    // Alles ok, dann mit Parent
                    ktIt = ktParentIt + "; " + ktIt;

                } else if (ktParentIt != null && options != null && options.parentOfParent() != null) {

                    // Position.Beschreibung (LanguageString) bestimmen, davon dann das Kurztext
                    Position.Beschreibung pbParentParent =
                        LanguageStringUtil.retrieveBeschreibung(options.parentOfParent().getBeschreibung(), "it");

                    if (pbParentParent != null && pbParentParent.getKurztext() != null && !pbParentParent.getKurztext().trim().isEmpty()) {
                        ktIt = pbParentParent.getKurztext().trim() + "; " + ktIt;
                    }
                }
            }

            lsIt.setKurztext(ktIt);
        }

        // The Einheitspreis is taken from PositionUtil; the price calculation is deep-copied only
        // when PositionUtil reports that one exists.
        pa.setEinheitspreis(PositionUtil.getEinheitspreis(rp));
        if (PositionUtil.hasEinheitspreisBerechnung(rp)) {
            pa.setEinheitspreisBerechnung(ProjectSerDes.deepCopyJAXB(rp.getEinheitspreisBerechnung()));
        }
        // Preisanalyse entries are added by reference, and the MarktpreisErhebung is shared only
        // when it holds at least one Preiserhebung, so changes to these objects show up in both
        // positions.
        pa.getPreisanalyse().addAll(rp.getPreisanalyse());
        if (rp.getMarktpreisErhebung() != null && !rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
            pa.setMarktpreisErhebung(rp.getMarktpreisErhebung());
        }

        pa.setMasseinheit(rp.getMasseinheit());

        return pa;
    }

    /** return the Kurztext for the given language of this richtpreis position. */
    private static String getBeschreibungKurztext(RichtpreisPosition rp, String lang) {
        // Returns the first Beschreibung whose language starts with lang, so "de" also matches
        // values like "de-AT". Each entry checked before the match is logged as a warning, and
        // null is returned when none matches.
        for (Position.Beschreibung b : rp.getBeschreibung()) {
            if (b.getLang().startsWith(lang)) {
                return b.getKurztext();
            }
            LOGGER.warning("Unexpected language for Richtpreis: " + b.getLang());
        }
        return null;
    }
}
