/*
 * Checks a project's data for inconsistencies and reports each finding as a ConsistencyIssue in a
 * list that the caller gets back. The public entry points cover the tender positions and Bauteile,
 * Richtpreis directories (a general check and a stricter EASY check), Angebote,
 * Variante/Abrechnung data and group assignments. Recursive walkers descend the nested
 * LeistungPosition or RichtpreisPosition trees and build dotted ids from the parent id and the
 * node's own id. They share an issues list, and some also share maps of first-seen positions, so
 * that a later duplicate is compared with the first one. Nearly all issues go through addIssue,
 * which merges repeats of the same id and type. Several entry points also change the project they
 * inspect: missing units are filled in, an Angebot is created, duplicate group entries are
 * removed, or data is copied between matching positions.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.project._2017.ZusatzAbzug;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.rpv.EASY;
import eu.beltelix.myava.util.rpv.RPVUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.util.Pair;

/**
 * Holds no instance state; every member is static, and all working state travels through method
 * parameters.
 */
public class ConsistencyUtil {

    /**
     * Kinds of findings; getLocaleText turns one into a label, and isOnlyIgnorableIssues sorts
     * them into blocking and ignorable ones.
     */
    public enum ConsistencyIssueType {
        MUTTER_VS_PREISPOSITION,
        POSITION_VS_PREISANALYSE,
        STERNCHENPOSITION,
        STERNCHENPOSITION_PREISANALYSE,
        EVENTUAL_POSITION,
        EINHEITSPREIS,
        EINHEITSPREIS_ANGEBOT,
        EINHEITSPREIS_DELTA,
        MASSEINHEIT_DE,
        MASSEINHEIT_IT,
        EINHEITSPREIS_0,
        EINHEITSPREIS_0_BEI_PREISANALYSE,
        EINHEITSPREIS_KOMMASTELLEN_BEI_PREISANALYSE,
        EINHEITSPREIS_KOMMASTELLEN_BEI_ANGEBOT,
        MASSE_0,
        MASSE_0_BEI_BAUTEIL,
        MASSE_0_BEI_PREISANALYSE,
        KEIN_EINHEITSPREIS_MASSE,
        KEINE_MASSE_BEI_BAUTEIL,
        KEIN_EINHEITSPREIS_MASSE_BEI_PREISANALYSE,
        BESCHREIBUNG_DE,
        BESCHREIBUNG_IT,
        BESCHREIBUNG_KURZTEXT_DE,
        BESCHREIBUNG_KURZTEXT_IT,
        BESCHREIBUNG_LANGTEXT_DE,
        BESCHREIBUNG_LANGTEXT_IT,
        BESCHREIBUNG_ZUSATZINFO_DE,
        BESCHREIBUNG_ZUSATZINFO_IT,
        FORMULA,
        KODEX_SYNTAX,
        KODEX_PRESENT,
        GROUP_ID_COLLISION,
        CODEX_COLLISION,
        MASSBUCH_COLLISION,
        /**
         * The ABRECHNUNG_ constants are raised only by getIssuesVarianteAbrechnung and the helper
         * it calls for Neupreise.
         */
        ABRECHNUNG_WEITERVERGABE_EINHEITSPREIS,
        ABRECHNUNG_GARANTIERUECKBEHALTE_UNAUSGEWOGEN,
        ABRECHNUNG_NEUPREIS_NICHT_GENEHMIGT,
        /**
         * The EASY_ constants are raised only by the EASY Richtpreis checks:
         * walkOverRichtpreiseEASY, getEasyRichtpreiseIssue and checkEasyMasseinheit.
         */
        EASY_KODEX,
        EASY_KODEX_UNKNOWN,
        EASY_KURZTEXT,
        EASY_LANGTEXT,
        EASY_MASSEINHEIT,
        EASY_PREISANALYSE_KODEX_DUPLICATED,
        EASY_PREISANALYSE_PROZENTE,
        EASY_PREISANALYSE_TYP,
        EASY_MARKTPREISERHEBUNG_PROZENTE,
        EASY_MARKTPREISERHEBUNG_ABWEICHUNG,
        EASY_MARKTPREISERHEBUNG_GRUPPEN_UNTERSCHIEDLICHES_UNTERNEHMEN,
        EASY_MARKTPREISERHEBUNG_MIN3,
        EASY_MARKTPREISERHEBUNG_KODEX_MULTIPLE,
        EASY_MARKTPREISERHEBUNG_UNTERNEHMEN,
        EASY_MARKTPREISERHEBUNG_STEUERNUMMER;

        /**
         * Reads the current locale on every call and returns Italian text only when it equals
         * Locale.ITALY, which includes the country; any other locale gets German. Equivalent
         * checks elsewhere in this class use equals in the same way. A null type makes the switch
         * throw NullPointerException.
         */
        public static String getLocaleText(ConsistencyIssueType type) {
            Locale locale = LanguageResourceBundle.getLocalee();
            switch (type) {
                case MUTTER_VS_PREISPOSITION:
                    if (locale.equals(Locale.ITALY)) {
                        return "Voce madre vs. voce prezzo";
                    }
                    return "Mutter- vs. Preisposition";
                case POSITION_VS_PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Voce vs. analisi prezzo";
                    }
                    return "Position vs. Preisanalyse";
                case STERNCHENPOSITION:
                    if (locale.equals(Locale.ITALY)) {
                        return "Voce asterisco";
                    }
                    return "Sternchenposition";
                case STERNCHENPOSITION_PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Voce asterisco (Analisi prezzo)";
                    }
                    return "Sternchenposition (Preisanalyse)";
                case EVENTUAL_POSITION:
                    if (locale.equals(Locale.ITALY)) {
                        return "Voce eventuale";
                    }
                    return "Eventual-Position";
                case EINHEITSPREIS:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo unitario";
                    }
                    return "Einheitspreis";
                case EINHEITSPREIS_ANGEBOT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo unitario Offerta";
                    }
                    return "Einheitspreis Angebot";
                case EINHEITSPREIS_DELTA:
                    if (locale.equals(Locale.ITALY)) {
                        return "Delta del prezzo unitario";
                    }
                    return "Einheitspreis-Delta";
                case MASSEINHEIT_DE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Unità (de)";
                    }
                    return "Maßeinheit (de)";
                case MASSEINHEIT_IT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Unità (it)";
                    }
                    return "Maßeinheit (it)";
                case EINHEITSPREIS_0:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo unitario è pari a zero";
                    }
                    return "Einheitspreis gleich null";
                case EINHEITSPREIS_0_BEI_PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzo (prezzo unitario è pari a zero)";
                    }
                    return "Preisanalyse (Einheitspreis gleich null)";
                case EINHEITSPREIS_KOMMASTELLEN_BEI_PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzo (prezzo unitario (o delta) ha più di 2 cifre decimali)";
                    }
                    return "Preisanalyse (Einheitspreis (oder Delta) hat mehr als 2 Kommastellen)";
                case EINHEITSPREIS_KOMMASTELLEN_BEI_ANGEBOT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Offerta (prezzo unitario ha più di 2 cifre decimali)";
                    }
                    return "Angebot (Einheitspreis hat mehr als 2 Kommastellen)";
                case MASSE_0:
                    if (locale.equals(Locale.ITALY)) {
                        return "Massa è uguale a zero";
                    }
                    return "Masse gleich null";
                case MASSE_0_BEI_BAUTEIL:
                    if (locale.equals(Locale.ITALY)) {
                        return "Elemento d'opera (massa è uguale a zero)";
                    }
                    return "Bauteil (Masse gleich null)";
                case MASSE_0_BEI_PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzo (massa è uguale a zero)";
                    }
                    return "Preisanalyse (Masse gleich null)";
                case KEIN_EINHEITSPREIS_MASSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo unitario o massa mancante";
                    }
                    return "Einheitspreis bzw. Masse fehlt";
                case KEINE_MASSE_BEI_BAUTEIL:
                    if (locale.equals(Locale.ITALY)) {
                        return "Elemento d'opera (massa mancante)";
                    }
                    return "Bauteil (Masse fehlt)";
                case KEIN_EINHEITSPREIS_MASSE_BEI_PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzo (prezzo unitario o massa mancante)";
                    }
                    return "Preisanalyse (Einheitspreis bzw. Masse fehlt)";
                case BESCHREIBUNG_DE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Descrizione (de)";
                    }
                    return "Beschreibung (de)";
                case BESCHREIBUNG_IT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Descrizione (it)";
                    }
                    return "Beschreibung (it)";
                case BESCHREIBUNG_KURZTEXT_DE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo breve (de)";
                    }
                    return "Kurzbeschreibung (de)";
                case BESCHREIBUNG_KURZTEXT_IT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo breve (it)";
                    }
                    return "Kurzbeschreibung (it)";
                case BESCHREIBUNG_LANGTEXT_DE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo esteso (de)";
                    }
                    return "Langtext (de)";
                case BESCHREIBUNG_LANGTEXT_IT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo esteso (it)";
                    }
                    return "Langtext (it)";
                case BESCHREIBUNG_ZUSATZINFO_DE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Ulteriori informazioni (de)";
                    }
                    return "Zusatzinfo (de)";
                case BESCHREIBUNG_ZUSATZINFO_IT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Ulteriori informazioni (it)";
                    }
                    return "Zusatzinfo (it)";
                case FORMULA:
                    if (locale.equals(Locale.ITALY)) {
                        return "Formula";
                    }
                    return "Formel";
                case KODEX_SYNTAX:
                    if (locale.equals(Locale.ITALY)) {
                        return "Sintattico codice";
                    }
                    return "Syntax Kodex";
                case KODEX_PRESENT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Il codice esiste già";
                    }
                    return "Kodex existiert bereits";
                case MASSBUCH_COLLISION:
                    if (locale.equals(Locale.ITALY)) {
                        return "Libretto delle misure - Struttura interna duplicata";
                    }
                    return "Maßbuch - Interne Struktur doppelt";
                case ABRECHNUNG_WEITERVERGABE_EINHEITSPREIS:
                    if (locale.equals(Locale.ITALY)) {
                        return "Assegnazione posizioni senza prezzo unitario per subappaltatore";
                    }
                    return "Weitervergabe ohne Einheitspreis für Subunternehmer";
                case ABRECHNUNG_GARANTIERUECKBEHALTE_UNAUSGEWOGEN:
                    if (locale.equals(Locale.ITALY)) {
                        return "Ritenute di garanzia non bilanciate";
                    }
                    return "Garantierückbehalte unausgewogen";
                case ABRECHNUNG_NEUPREIS_NICHT_GENEHMIGT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Nuovo prezzo con massa non approvato";
                    }
                    return "Neupreis mit Masse nicht genehmigt";
                case EASY_KODEX:
                    if (locale.equals(Locale.ITALY)) {
                        return "Sintattico codice (Prefisso BOLxx_, livello 5, *)";
                    }
                    return "Syntax Kodex (Prefix BOLxx_, 5.Level, *)";
                case EASY_KODEX_UNKNOWN:
                    if (locale.equals(Locale.ITALY)) {
                        return "Codice sconosciuto";
                    }
                    return "Kodex unbekannt";
                case EASY_KURZTEXT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo breve";
                    }
                    return "Kurzbeschreibung";
                case EASY_LANGTEXT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo esteso";
                    }
                    return "Langtext";
                case EASY_MASSEINHEIT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Unità di misura";
                    }
                    return "Maßeinheit";
                case EASY_PREISANALYSE_KODEX_DUPLICATED:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzi codice raddoppiato (>10%)";
                    }
                    return "Preisanalyse Kodex doppelt vorhanden (>10%)";
                case EASY_PREISANALYSE_PROZENTE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzi con % per S/SA/UI";
                    }
                    return "Preisanalyse mit % für S/AGS/UG";
                case EASY_PREISANALYSE_TYP:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzi tip";
                    }
                    return "Preisanalyse Typ";
                case EASY_MARKTPREISERHEBUNG_PROZENTE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo mercato % per S/SA/UI deve essere 0/15/10";
                    }
                    return "Marktpreis % für S/AGS/UG müssen 0/15/10 sein";
                case EASY_MARKTPREISERHEBUNG_ABWEICHUNG:
                    if (locale.equals(Locale.ITALY)) {
                        return "Deviazione del prezzo di mercato";
                    }
                    return "Abweichung Marktpreis";
                case EASY_MARKTPREISERHEBUNG_GRUPPEN_UNTERSCHIEDLICHES_UNTERNEHMEN:
                    if (locale.equals(Locale.ITALY)) {
                        return "rezzo di mercato gruppi - aziende diverse";
                    }
                    return "Marktpreis Gruppen - Unterschiedliche Unternehmen";
                case EASY_MARKTPREISERHEBUNG_MIN3:
                    if (locale.equals(Locale.ITALY)) {
                        return "Sono richiesti almeno 3 prezzi di mercato";
                    }
                    return "Mindestens 3 Marktpreise notwendig";
                case EASY_MARKTPREISERHEBUNG_KODEX_MULTIPLE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Codice prezzo di mercato utilizzato più volte";
                    }
                    return "Marktpreis Kodex mehrfach verwendet";
                case EASY_MARKTPREISERHEBUNG_UNTERNEHMEN:
                    if (locale.equals(Locale.ITALY)) {
                        return "Società";
                    }
                    return "Unternehmen";
                case EASY_MARKTPREISERHEBUNG_STEUERNUMMER:
                    if (locale.equals(Locale.ITALY)) {
                        return "Codice Fiscale (Società)";
                    }
                    return "Steuernummer (Unternehmen)";
                // Constants without a case here, such as GROUP_ID_COLLISION and CODEX_COLLISION,
                // fall through and are shown by their enum name.
                default:
                    break;
            }
            return type.toString();
        }
    }

    /**
     * One finding. The final idComposed and type are its identity for addIssue's merging. The
     * package-private data fields carry display values and can be overwritten after the issue has
     * been added to a list.
     */
    public static class ConsistencyIssue {
        public final String idComposed;
        public final ConsistencyIssueType type;
        /**
         * A pair of compared values, e.g. this position's price and the first-seen position's
         * price; their type varies by check (String, BigDecimal, Boolean, Integer or a description
         * object).
         */
        Object data1;
        Object data2;
        /**
         * Context text, usually where the finding came from, such as a Bauteil id, an Angebot name
         * or "first vs. current" hints.
         */
        String hint;

        public ConsistencyIssue(String idComposed, ConsistencyIssueType type) {
            this.idComposed = idComposed;
            this.type = type;
        }

        /**
         * Replaces all three fields at once, hint included. Because addIssue hands back an
         * existing issue for a repeated id and type, a later setData overwrites the data of an
         * earlier finding.
         */
        public void setData(Object data1, Object data2, String hint) {
            this.data1 = data1;
            this.data2 = data2;
            this.hint = hint;
        }

        public Object getData1() {
            return this.data1;
        }

        public Object getData2() {
            return this.data2;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getHint() {
            return this.hint;
        }

        /**
         * Prints the enum name, not the localized text. The pair is appended only when both values
         * are non-null, e.g. "1.2: EINHEITSPREIS (10.00 vs. 12.00)". Empty strings still count, so
         * setData("", "", h) gives "id: TYPE ( vs. )".
         */
        public String toString() {
            String s = this.idComposed + ": " + this.type;
            if (this.data1 != null && this.data2 != null) {
                s = s + " (" + this.data1 + " vs. " + this.data2 + ")";
            }
            return s;
        }
    }

    /**
     * Default form: merges the finding into an existing issue of the same id and type.
     */
    static ConsistencyIssue addIssue(List<ConsistencyIssue> issues, String idComposed, ConsistencyIssueType type) {
        return addIssue(issues, idComposed, type, false);
    }

    /**
     * When merging, it scans the whole list linearly for an issue with the same type and an id
     * that StringUtil.compare (with the true flag) calls equal, and returns that issue instead of
     * adding one. The caller's later setData or setHint then overwrites it, so only the last
     * detail per id and type survives. With allowDuplicates true a new entry is always appended.
     */
    static ConsistencyIssue addIssue(List<ConsistencyIssue> issues, String idComposed, ConsistencyIssueType type, boolean allowDuplicates) {
        ConsistencyIssue cir = null;
        if (!allowDuplicates) {
            boolean found = false;
            for (ConsistencyIssue ci : issues) {
                if (ci.type == type && StringUtil.compare(ci.idComposed, idComposed, true) == 0) {
                    found = true;
                    cir = ci;
                    break;
                }
            }
            if (!found) {
                cir = new ConsistencyIssue(idComposed, type);
                issues.add(cir);
                return cir;
            }
            return cir;
        }
        cir = new ConsistencyIssue(idComposed, type);
        issues.add(cir);
        return cir;
    }

    /**
     * Treats null and blank as equal and ignores leading and trailing whitespace; comparison is
     * otherwise exact and case-sensitive.
     */
    static boolean compareStrings(String s1, String s2) {
        return compareStrings(s1, s2, false);
    }

    /**
     * Examples: null vs "  " gives true, "a " vs "a" gives true, "a" vs "A" gives false. With
     * containsNewLines, "x\r\ny" equals "x\ny" because both sides are normalized before trimming.
     */
    static boolean compareStrings(String s1, String s2, boolean containsNewLines) {
        if (s1 == null && s2 == null) {
            return true;
        }
        if (s1 != null && s2 != null) {
            if (containsNewLines) {
                s1 = normalizeLineEnds(s1);
                s2 = normalizeLineEnds(s2);
            }
            // Both non-null: only the trimmed texts decide. The later branches cover the case
            // where exactly one side is null, which matches only a blank other side.
            return s1.trim().equals(s2.trim());
        }
        if (s1 == null) {
            return s2.trim().isEmpty();
        }
        return s1.trim().isEmpty();
    }

    private static String normalizeLineEnds(String s) {
        if (s == null) {
            return null;
        }
        // The order matters: "\r\n" is replaced first, so that a Windows line end becomes a single
        // "\n" rather than two breaks, as it would if lone '\r' were replaced first.
        return s.replace("\r\n", "\n").replace('\r', '\n');
    }

    /**
     * Checks the six formula fields A to F of every Masse row. Because all rows report under the
     * same id and type, at most one FORMULA issue exists per id, carrying the last failing
     * formula.
     */
    static void checkFormulas(List<? extends Masse> lm, List<ConsistencyIssue> issues, String idComposed, String hint) {
        for (Masse m : lm) {
            checkFormula(m.getA(), issues, idComposed, hint);
            checkFormula(m.getB(), issues, idComposed, hint);
            checkFormula(m.getC(), issues, idComposed, hint);
            checkFormula(m.getD(), issues, idComposed, hint);
            checkFormula(m.getE(), issues, idComposed, hint);
            checkFormula(m.getF(), issues, idComposed, hint);
        }
    }

    /**
     * Blank or null fields are skipped. A null result from parseExpression counts as an invalid
     * formula, whose text goes into data1 with an empty data2.
     */
    static void checkFormula(String m, List<ConsistencyIssue> issues, String idComposed, String hint) {
        if (m == null || m.trim().isEmpty()) {
            return;
        }
        BigDecimal bd = BigDecimalUtil.parseExpression(m);
        if (bd == null) {
            ConsistencyIssue ci = addIssue(issues, idComposed, ConsistencyIssueType.FORMULA);
            ci.setData(m, "", hint);
        }
    }

    /**
     * Checks the lines of a price analysis and reports under the owning position's id, not under a
     * line's kodex. All lines of one position therefore share one issue per type, and the hint
     * keeps only the latest one.
     */
    static void walkOverPreisanalyse(List<Preisanalyse> preisanalysen, List<ConsistencyIssue> issues, String positionId, String hint) {
        for (Preisanalyse pa : preisanalysen) {
            ConsistencyIssue ci;
            boolean noMasseOrEinheitspreis = false;
            boolean hasEP = PreisanalyseUtil.getEinheitspreisWithoutDelta(pa) != null;
            boolean hasMasse = pa.getMasse() != null && !pa.getMasse().trim().isEmpty();
            // exactly one of unit price and quantity is set
            if ((hasEP || hasMasse) && (!hasEP || !hasMasse)) {
                noMasseOrEinheitspreis = true;
                ConsistencyIssue ci2 = addIssue(issues, positionId, ConsistencyIssueType.KEIN_EINHEITSPREIS_MASSE_BEI_PREISANALYSE);
                if (hint != null) {
                    ci2.setHint(hint);
                }
            }
            // The price, decimal and Masse checks run only when both price and Masse are set or
            // both are missing. When neither is set, the price is null and the Masse is blank, so
            // none of the checks below fires.
            if (!noMasseOrEinheitspreis) {
                // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero.
                if (PreisanalyseUtil.getEinheitspreisWithoutDelta(pa) != null && BigDecimal.ZERO.compareTo(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa)) == 0) {
                    ConsistencyIssue ci3 = addIssue(issues, positionId, ConsistencyIssueType.EINHEITSPREIS_0_BEI_PREISANALYSE);
                    if (hint != null) {
                        ci3.setHint(hint);
                    }
                }
                if (PreisanalyseUtil.getEinheitspreisWithoutDelta(pa) != null) {
                    // Flags a price that round2 changes. Since compareTo ignores scale, a value
                    // like 12.340 is not flagged when round2 yields 12.34, while one that round2
                    // actually changes is flagged. The offending value is appended to the hint in
                    // plain notation.
                    BigDecimal bd2 = BigDecimalUtil.round2(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa));
                    if (bd2.compareTo(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa)) != 0) {
                        ConsistencyIssue ci4 = addIssue(issues, positionId, ConsistencyIssueType.EINHEITSPREIS_KOMMASTELLEN_BEI_PREISANALYSE);
                        if (hint != null) {
                            ci4.setHint(hint + ". " + PreisanalyseUtil.getEinheitspreisWithoutDelta(pa).toPlainString());
                        } else {
                            ci4.setHint(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa).toPlainString());
                        }
                    } else if (pa.getEinheitspreisDelta() != null) {
                        BigDecimal delta2 = BigDecimalUtil.round2(pa.getEinheitspreisDelta());
                        if (delta2.compareTo(pa.getEinheitspreisDelta()) != 0) {
                            ConsistencyIssue ci5 = addIssue(issues, positionId, ConsistencyIssueType.EINHEITSPREIS_KOMMASTELLEN_BEI_PREISANALYSE);
                            if (hint != null) {
                                ci5.setHint(hint + ". " + pa.getEinheitspreisDelta().toPlainString());
                            } else {
                                ci5.setHint(pa.getEinheitspreisDelta().toPlainString());
                            }
                        }
                    }
                }
                if (pa.getMasse() != null && !pa.getMasse().trim().isEmpty()) {
                    BigDecimal bdMasse = BigDecimalUtil.parseExpression(pa.getMasse());
                    // An unparsable Masse expression is treated like zero and reported the same
                    // way.
                    if (bdMasse == null || BigDecimal.ZERO.compareTo(bdMasse) == 0) {
                        ci = addIssue(issues, positionId, ConsistencyIssueType.MASSE_0_BEI_PREISANALYSE);
                        if (hint != null) {
                            ci.setHint(hint);
                        }
                    }
                }
            }
        }
    }

    /**
     * "?? €" marks a missing price in issue data; otherwise the price is formatted with format2.
     */
    private static String getEinheitspreisInfo(BigDecimal ep) {
        if (ep == null) {
            return "?? €";
        }
        return NumberToFormat.format2(ep) + " €";
    }

    /**
     * Builds "value unit" for issue data. The unit text comes from the UI language ("it" for
     * Locale.ITALY, "de" otherwise) and falls back to the other language when that text is missing
     * or blank. A null value gives "?? " plus the unit, and a missing unit leaves only the value
     * and a trailing space.
     */
    private static String getMasseInfo(BigDecimal m, Masseinheit me) {
        String sme = "";
        if (me != null) {
            Locale localeCurrent = LanguageResourceBundle.getLocalee();
            Masseinheit.Beschreibung meX = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), localeCurrent == Locale.ITALY ? "it" : "de");
            if (meX == null || meX.getValue() == null || meX.getValue().trim().isEmpty()) {
                meX = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), localeCurrent == Locale.ITALY ? "de" : "it");
            }
            if (meX != null && meX.getValue() != null) {
                sme = meX.getValue();
            }
        }
        if (m == null) {
            return "?? " + sme;
        }
        return NumberToFormat.format2(m) + " " + sme;
    }

    /**
     * Default form with all price and Masse checks enabled.
     */
    static void walkOverPositionen(Map<LeistungPositionUtil.LeistungUIDKodex, LeistungPosition> uniquePositionen, Map<LeistungPositionUtil.LeistungUIDKodex, String> uniquePositionenHint, List<ConsistencyIssue> issues, String parentId, List<LeistungPosition> positionen, String hint, ProjectCache projectCache) {
        walkOverPositionen(uniquePositionen, uniquePositionenHint, issues, parentId, positionen, hint, projectCache, false);
    }

    /**
     * Walks one level of positions and recurses into children. For each node it builds a
     * LeistungUIDKodex from parentId and the position, checks price and Masse, checks the node
     * itself, and then either compares it with the first position stored under an equal key or
     * stores it. Callers share the two maps across several calls, so a position under one Bauteil
     * is compared with the same key under the Leistungen or another Bauteil.
     * doNotCheckMasseOrEinheitspreis turns off the pairing, MASSE_0 and zero-price checks, and is
     * passed down to children.
     */
    static void walkOverPositionen(Map<LeistungPositionUtil.LeistungUIDKodex, LeistungPosition> uniquePositionen, Map<LeistungPositionUtil.LeistungUIDKodex, String> uniquePositionenHint, List<ConsistencyIssue> issues, String parentId, List<LeistungPosition> positionen, String hint, ProjectCache projectCache, boolean doNotCheckMasseOrEinheitspreis) {
        for (LeistungPosition lp : positionen) {
            LeistungPositionUtil.LeistungUIDKodex lUID = new LeistungPositionUtil.LeistungUIDKodex(parentId, lp);
            boolean noMasseOrEinheitspreis = false;
            if (!doNotCheckMasseOrEinheitspreis) {
                BigDecimal epThis = PositionUtil.getEinheitspreis(lp);
                BigDecimal mThis = MassenUtil.getMasse(lp.getMasse(), projectCache);
                // True when price and Masse are both present or both absent. Price 10 with Masse
                // null fails and yields data like "10,00 € vs. ?? m", with the hint prefixed by
                // the first-seen hint when the key is already known.
                if ((epThis != null || mThis == null) && (epThis == null || mThis != null)) {
                    noMasseOrEinheitspreis = false;
                } else {
                    noMasseOrEinheitspreis = true;
                    ConsistencyIssue ci2 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.KEIN_EINHEITSPREIS_MASSE);
                    // The hint map is read before this node is stored further down, so a first
                    // occurrence gets only its own hint, while a repeat gets "firstHint vs.
                    // currentHint".
                    String shint = uniquePositionenHint.get(lUID) == null ? hint : uniquePositionenHint.get(lUID) + " vs. " + hint;
                    ci2.setData(getEinheitspreisInfo(epThis), getMasseInfo(mThis, lp.getMasseinheit()), shint);
                }
            }
            // Runs for every node, parents included. The zero-price check inside is skipped when
            // the price and Masse mismatch was already reported for this node.
            checkLeafPosition(lp, issues, lUID.idComposed, hint, noMasseOrEinheitspreis);
            checkFormulas(lp.getMasse(), issues, lUID.idComposed, hint);
            // MASSE_0 runs only when the pairing check ran and passed, the Masse list is non-empty
            // and the raw price is set. A Masse that MassenUtil cannot resolve (null) is reported
            // like a zero.
            if (!doNotCheckMasseOrEinheitspreis && !noMasseOrEinheitspreis && !lp.getMasse().isEmpty() && lp.getEinheitspreis() != null) {
                BigDecimal bdMasse = MassenUtil.getMasse(lp.getMasse(), projectCache);
                if (bdMasse == null || BigDecimal.ZERO.compareTo(bdMasse) == 0) {
                    ConsistencyIssue ci3 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.MASSE_0);
                    if (hint != null) {
                        ci3.setHint(hint);
                    }
                }
            }
            // Repeat of a stored key: every comparison below is made against the first stored
            // position, never against the previous repeat. Each finding carries "firstHint vs.
            // currentHint".
            if (uniquePositionen.containsKey(lUID)) {
                LeistungPosition prevLp = uniquePositionen.get(lUID);
                // One of the two has child positions and the other has none. The data labels each
                // side as a parent ("Mutter"/"Voce madre") or a price position.
                if (lUID.lp.getLeistung().isEmpty() && !prevLp.getLeistung().isEmpty() || !lUID.lp.getLeistung().isEmpty() && prevLp.getLeistung().isEmpty()) {
                    Locale locale = LanguageResourceBundle.getLocalee();
                    String data1 = "";
                    String data2 = "";
                    if (locale.equals(Locale.ITALY)) {
                        data1 = !lUID.lp.getLeistung().isEmpty() ? "Voce madre" : "voce prezzo";
                        data2 = !prevLp.getLeistung().isEmpty() ? "Voce madre" : "voce prezzo";
                    } else {
                        data1 = !lUID.lp.getLeistung().isEmpty() ? "Mutter" : "Preisposition";
                        data2 = !prevLp.getLeistung().isEmpty() ? "Mutter" : "Preisposition";
                    }
                    ConsistencyIssue ci4 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.MUTTER_VS_PREISPOSITION);
                    ci4.setData(data1, data2, uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                // A null Boolean counts as false, here and for the eventual flag below.
                boolean npThis = lUID.lp.isNeupreis() != null && lUID.lp.isNeupreis().booleanValue();
                boolean npPrev = prevLp.isNeupreis() != null && prevLp.isNeupreis().booleanValue();
                if (npThis != npPrev) {
                    ConsistencyIssue ci5 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.STERNCHENPOSITION);
                    ci5.setData(Boolean.valueOf(npThis), Boolean.valueOf(npPrev), uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                boolean bPAThis = PositionUtil.hasPreisanalyse(lp);
                boolean bPAPrev = PositionUtil.hasPreisanalyse(prevLp);
                if (bPAThis != bPAPrev) {
                    ConsistencyIssue ci6 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.STERNCHENPOSITION_PREISANALYSE);
                    ci6.setData(Boolean.valueOf(bPAThis), Boolean.valueOf(bPAPrev), uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                boolean evpThis = lUID.lp.isEventualPosition() != null && lUID.lp.isEventualPosition().booleanValue();
                boolean evpPrev = prevLp.isEventualPosition() != null && prevLp.isEventualPosition().booleanValue();
                if (evpThis != evpPrev) {
                    ConsistencyIssue ci7 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.EVENTUAL_POSITION);
                    ci7.setData(Boolean.valueOf(evpThis), Boolean.valueOf(evpPrev), uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                BigDecimal epThis2 = PositionUtil.getEinheitspreis(lp);
                BigDecimal epPrev2 = PositionUtil.getEinheitspreis(prevLp);
                // Reported when exactly one price is null, or when both are set and differ by
                // compareTo (so 10.0 and 10.00 match). With one side null, toString omits the pair
                // because a data value is null.
                if ((epThis2 != null || epPrev2 != null) && (epThis2 == null || epPrev2 == null || epThis2.compareTo(epPrev2) != 0)) {
                    ConsistencyIssue ci8 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.EINHEITSPREIS);
                    ci8.setData(epThis2, epPrev2, uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                BigDecimal epThis3 = lp.getEinheitspreisDelta();
                BigDecimal epPrev3 = prevLp.getEinheitspreisDelta();
                if ((epThis3 != null || epPrev3 != null) && (epThis3 == null || epPrev3 == null || epThis3.compareTo(epPrev3) != 0)) {
                    ConsistencyIssue ci9 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.EINHEITSPREIS_DELTA);
                    ci9.setData(epThis3, epPrev3, uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                // Changes the project: a missing unit is replaced by an empty Masseinheit on
                // either side, because the lookups below call getBeschreibung on it.
                if (lp.getMasseinheit() == null) {
                    lp.setMasseinheit(new Masseinheit());
                }
                if (prevLp.getMasseinheit() == null) {
                    prevLp.setMasseinheit(new Masseinheit());
                }
                Masseinheit.Beschreibung pbDeThis = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), "de");
                Masseinheit.Beschreibung pbDePrev = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(prevLp.getMasseinheit().getBeschreibung(), "de");
                Masseinheit.Beschreibung pbItThis = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lp.getMasseinheit().getBeschreibung(), "it");
                Masseinheit.Beschreibung pbItPrev = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(prevLp.getMasseinheit().getBeschreibung(), "it");
                // compareStrings makes a missing unit text equal a blank one; any other
                // difference, including letter case, is reported.
                if (!compareStrings(pbDeThis.getValue(), pbDePrev.getValue())) {
                    ConsistencyIssue ci10 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.MASSEINHEIT_DE);
                    ci10.setData(pbDeThis.getValue(), pbDePrev.getValue(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                if (!compareStrings(pbItThis.getValue(), pbItPrev.getValue())) {
                    ConsistencyIssue ci11 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.MASSEINHEIT_IT);
                    ci11.setData(pbItThis.getValue(), pbItPrev.getValue(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                }
                // A description may be missing per language (null). If both sides have one, the
                // three texts are compared, with Langtext and Zusatzinfo normalized for line ends.
                // If only one side has one, an issue is raised only if that side has any non-empty
                // text, and the missing side's null description object is then placed in the data.
                Position.Beschreibung pbDeThis2 = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de");
                Position.Beschreibung pbDePrev2 = LanguageStringUtil.retrieveBeschreibung(prevLp.getBeschreibung(), "de");
                Position.Beschreibung pbItThis2 = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "it");
                Position.Beschreibung pbItPrev2 = LanguageStringUtil.retrieveBeschreibung(prevLp.getBeschreibung(), "it");
                if (pbDeThis2 != null || pbDePrev2 != null) {
                    if (pbDeThis2 != null && pbDePrev2 != null) {
                        if (!compareStrings(pbDeThis2.getKurztext(), pbDePrev2.getKurztext())) {
                            ConsistencyIssue ci12 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_KURZTEXT_DE);
                            ci12.setData(pbDeThis2.getKurztext(), pbDePrev2.getKurztext(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                        if (!compareStrings(pbDeThis2.getLangtext(), pbDePrev2.getLangtext(), true)) {
                            ConsistencyIssue ci13 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_LANGTEXT_DE);
                            ci13.setData(pbDeThis2.getLangtext(), pbDePrev2.getLangtext(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                        if (!compareStrings(pbDeThis2.getZusatzinfo(), pbDePrev2.getZusatzinfo(), true)) {
                            ConsistencyIssue ci14 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_ZUSATZINFO_DE);
                            ci14.setData(pbDeThis2.getZusatzinfo(), pbDePrev2.getZusatzinfo(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                    } else if (pbDeThis2 == null) {
                        if (StringUtil.compare("", pbDePrev2.getKurztext(), true) != 0 || StringUtil.compare("", pbDePrev2.getLangtext(), true) != 0 || StringUtil.compare("", pbDePrev2.getZusatzinfo(), true) != 0) {
                            ConsistencyIssue ci15 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_DE);
                            ci15.setData(pbDeThis2, pbDePrev2.getKurztext(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                    } else if (StringUtil.compare("", pbDeThis2.getKurztext(), true) != 0 || StringUtil.compare("", pbDeThis2.getLangtext(), true) != 0 || StringUtil.compare("", pbDeThis2.getZusatzinfo(), true) != 0) {
                        ConsistencyIssue ci16 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_DE);
                        ci16.setData(pbDeThis2.getKurztext(), pbDePrev2, uniquePositionenHint.get(lUID) + " vs. " + hint);
                    }
                }
                // Same three cases as above for the Italian description.
                if (pbItThis2 != null || pbItPrev2 != null) {
                    if (pbItThis2 != null && pbItPrev2 != null) {
                        if (!compareStrings(pbItThis2.getKurztext(), pbItPrev2.getKurztext())) {
                            ConsistencyIssue ci17 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_KURZTEXT_IT);
                            ci17.setData(pbItThis2.getKurztext(), pbItPrev2.getKurztext(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                        if (!compareStrings(pbItThis2.getLangtext(), pbItPrev2.getLangtext(), true)) {
                            ConsistencyIssue ci18 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_LANGTEXT_IT);
                            ci18.setData(pbItThis2.getLangtext(), pbItPrev2.getLangtext(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                        if (!compareStrings(pbItThis2.getZusatzinfo(), pbItPrev2.getZusatzinfo(), true)) {
                            ConsistencyIssue ci19 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_ZUSATZINFO_IT);
                            ci19.setData(pbItThis2.getZusatzinfo(), pbItPrev2.getZusatzinfo(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                    } else if (pbItThis2 == null) {
                        if (StringUtil.compare("", pbItPrev2.getKurztext(), true) != 0 || StringUtil.compare("", pbItPrev2.getLangtext(), true) != 0 || StringUtil.compare("", pbItPrev2.getZusatzinfo(), true) != 0) {
                            ConsistencyIssue ci20 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_IT);
                            ci20.setData(pbItThis2, pbItPrev2.getKurztext(), uniquePositionenHint.get(lUID) + " vs. " + hint);
                        }
                    } else if (StringUtil.compare("", pbItThis2.getKurztext(), true) != 0 || StringUtil.compare("", pbItThis2.getLangtext(), true) != 0 || StringUtil.compare("", pbItThis2.getZusatzinfo(), true) != 0) {
                        ConsistencyIssue ci21 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.BESCHREIBUNG_IT);
                        ci21.setData(pbItThis2.getKurztext(), pbItPrev2, uniquePositionenHint.get(lUID) + " vs. " + hint);
                    }
                }
            } else {
                // The first occurrence and its hint are stored once; later repeats never replace
                // them.
                uniquePositionen.put(lUID, lp);
                uniquePositionenHint.put(lUID, hint);
            }
            // Children are walked with this node's composed id as parent, so ids nest like
            // "1.2.3", and with the same hint and flags.
            if (!lp.getLeistung().isEmpty()) {
                walkOverPositionen(uniquePositionen, uniquePositionenHint, issues, lUID.idComposed, lp.getLeistung(), hint, projectCache, doNotCheckMasseOrEinheitspreis);
            }
        }
    }

    /**
     * Returns true when every issue's type is one of the 19 listed, so an empty list gives true.
     * Any other type, such as FORMULA, KODEX_SYNTAX, EINHEITSPREIS, GROUP_ID_COLLISION,
     * CODEX_COLLISION or any EASY_ type, makes it false. A new enum constant counts as blocking
     * unless it is added to this condition.
     */
    public static boolean isOnlyIgnorableIssues(List<ConsistencyIssue> issues) {
        boolean onlyIgnorableIssues = true;
        for (ConsistencyIssue issue : issues) {
            if (ConsistencyIssueType.KEIN_EINHEITSPREIS_MASSE != issue.type && ConsistencyIssueType.KEINE_MASSE_BEI_BAUTEIL != issue.type && ConsistencyIssueType.KEIN_EINHEITSPREIS_MASSE_BEI_PREISANALYSE != issue.type && ConsistencyIssueType.EINHEITSPREIS_0 != issue.type && ConsistencyIssueType.EINHEITSPREIS_0_BEI_PREISANALYSE != issue.type && ConsistencyIssueType.EINHEITSPREIS_KOMMASTELLEN_BEI_PREISANALYSE != issue.type && ConsistencyIssueType.EINHEITSPREIS_KOMMASTELLEN_BEI_ANGEBOT != issue.type && ConsistencyIssueType.MASSE_0 != issue.type && ConsistencyIssueType.MASSE_0_BEI_BAUTEIL != issue.type && ConsistencyIssueType.MASSE_0_BEI_PREISANALYSE != issue.type && ConsistencyIssueType.MASSEINHEIT_DE != issue.type && ConsistencyIssueType.MASSEINHEIT_IT != issue.type && ConsistencyIssueType.EINHEITSPREIS_ANGEBOT != issue.type && ConsistencyIssueType.ABRECHNUNG_GARANTIERUECKBEHALTE_UNAUSGEWOGEN != issue.type && ConsistencyIssueType.ABRECHNUNG_WEITERVERGABE_EINHEITSPREIS != issue.type && ConsistencyIssueType.ABRECHNUNG_NEUPREIS_NICHT_GENEHMIGT != issue.type && ConsistencyIssueType.POSITION_VS_PREISANALYSE != issue.type && ConsistencyIssueType.KODEX_PRESENT != issue.type && ConsistencyIssueType.MASSBUCH_COLLISION != issue.type) {
                onlyIgnorableIssues = false;
                break;
            }
        }
        return onlyIgnorableIssues;
    }

    /**
     * Two passes. The walk first fills a map from composed id to node, groups included. Then each
     * price analysis line with a kodex is matched to the node whose composed id equals that kodex
     * exactly and the prices are compared. The second pass needs the complete map, which is why it
     * follows the walk. A kodex with no matching node gives null, which
     * checkMismatchPositionPreisanalyse ignores. A null directory yields an empty list.
     */
    public static List<ConsistencyIssue> getIssuesRichtpreise(RichtpreisVerzeichnis rpv) {
        List<ConsistencyIssue> issues = new ArrayList<>();
        Map<String, RichtpreisPosition> uniquePositionen = new HashMap<>();
        if (rpv != null) {
            walkOverRichtpreise(rpv.getRichtpreis(), issues, null, uniquePositionen);
        }
        uniquePositionen.forEach((k, v) -> {
            if (!v.getPreisanalyse().isEmpty()) {
                for (Preisanalyse pa : v.getPreisanalyse()) {
                    if (pa.getKodex() != null && !pa.getKodex().trim().isEmpty()) {
                        RichtpreisPosition rp = uniquePositionen.get(pa.getKodex());
                        checkMismatchPositionPreisanalyse(rp, pa, issues, k);
                    }
                }
            }
        });
        return issues;
    }

    /**
     * Stores every node before the leaf test, so group nodes can also be matched by kodex later.
     * For leaves, a unit in either language without a price is reported, with Masse shown as 1.
     * Then the node checks run with no hint, and siblings are compared for code collisions.
     */
    static void walkOverRichtpreise(List<RichtpreisPosition> richtpreise, List<ConsistencyIssue> issues, String parentId, Map<String, RichtpreisPosition> uniquePositionen) {
        for (RichtpreisPosition rp : richtpreise) {
            String idComposed = parentId == null ? rp.getId() : parentId + "." + rp.getId();
            uniquePositionen.put(idComposed, rp);
            if (rp.getRichtpreis().isEmpty()) {
                Pair<Boolean, Boolean> pMeDeIt = isValidMasseinheit(rp.getMasseinheit());
                if ((pMeDeIt.getKey().booleanValue() || pMeDeIt.getValue().booleanValue()) && PositionUtil.getEinheitspreis(rp) == null) {
                    ConsistencyIssue ci = addIssue(issues, idComposed, ConsistencyIssueType.KEIN_EINHEITSPREIS_MASSE);
                    ci.setData(getEinheitspreisInfo(null), getMasseInfo(BigDecimal.ONE, rp.getMasseinheit()), null);
                }
                checkLeafPosition(rp, issues, idComposed, null);
                // Compares only with siblings in the same list, skipping itself by identity. Both
                // members of a colliding pair report under their own ids, and addIssue keeps one
                // issue per id.
                for (RichtpreisPosition rpOther : richtpreise) {
                    if (rpOther != rp && RPVUtil.equalsSimple(rp, rpOther)) {
                        addIssue(issues, idComposed, ConsistencyIssueType.CODEX_COLLISION);
                    }
                }
            } else {
                walkOverRichtpreise(rp.getRichtpreis(), issues, idComposed, uniquePositionen);
            }
        }
    }

    /**
     * Runs the EASY checks on the directory alone.
     */
    public static List<ConsistencyIssue> getIssuesRichtpreiseEASY(RichtpreisVerzeichnis rpv) {
        return getIssuesRichtpreiseEASY(rpv, null);
    }

    /**
     * The first directory is checked against EASY rules. The optional second one is scanned for
     * price analysis kodexes that cannot be found in it and for market price kodexes used more
     * than once. The two scans are independent, and either directory may be null.
     */
    public static List<ConsistencyIssue> getIssuesRichtpreiseEASY(RichtpreisVerzeichnis rpv, RichtpreisVerzeichnis rpvRichtpreise) {
        List<ConsistencyIssue> issues = new ArrayList<>();
        if (rpv != null) {
            walkOverRichtpreiseEASY(rpv.getRichtpreis(), issues, null);
        }
        if (rpvRichtpreise != null) {
            Map<String, List<String>> marktpreisKodexeInUse = new HashMap<>();
            getEasyRichtpreiseIssue(rpvRichtpreise, rpvRichtpreise.getRichtpreis(), issues, null, marktpreisKodexeInUse);
            // Reported under the market price kodex, with the hint listing the users, e.g. "[A.1,
            // B.2]". The count is per entry, so one position that lists the same kodex twice also
            // triggers it.
            for (String mpKodex : marktpreisKodexeInUse.keySet()) {
                List<String> kodexe = marktpreisKodexeInUse.get(mpKodex);
                if (kodexe.size() > 1) {
                    ConsistencyIssue ci = addIssue(issues, mpKodex, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_KODEX_MULTIPLE);
                    ci.setData("", "", "[" + String.join(", ", kodexe) + "]");
                }
            }
        }
        return issues;
    }

    /**
     * Scans only leaves. Price analysis lines are checked only when their raw price is set: a
     * blank kodex is reported with hint "empty", and one that findRichtpreisPosition cannot
     * resolve in the same directory is reported with the kodex as hint. Per position only the last
     * unknown kodex remains in the hint. Market price kodexes are collected for the caller's
     * duplicate check.
     */
    private static void getEasyRichtpreiseIssue(RichtpreisVerzeichnis rpvRichtpreise, List<RichtpreisPosition> richtpreise, List<ConsistencyIssue> issues, String parentId, Map<String, List<String>> marktpreisKodexeInUse) {
        ConsistencyIssue ci;
        for (RichtpreisPosition rp : richtpreise) {
            String idComposed = parentId == null ? rp.getId() : parentId + "." + rp.getId();
            if (rp.getRichtpreis().isEmpty()) {
                if (PositionUtil.hasPreisanalyse(rp)) {
                    for (Preisanalyse pa : rp.getPreisanalyse()) {
                        if (pa.getEinheitspreis() != null) {
                            String paKodex = pa.getKodex() == null ? "" : pa.getKodex().trim();
                            if (paKodex.isEmpty()) {
                                ci = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX_UNKNOWN);
                                ci.setData(null, null, "empty");
                            } else {
                                RichtpreisUtil.FoundRichtpreisPosition frp = RichtpreisUtil.findRichtpreisPosition(paKodex, rpvRichtpreise);
                                if (frp == null) {
                                    ci = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX_UNKNOWN);
                                    ci.setData(null, null, paKodex);
                                }
                            }
                        }
                    }
                }
                if (PositionUtil.hasMarktpreisErhebung(rp)) {
                    for (Preiserhebung pe : rp.getMarktpreisErhebung().getPreiserhebung()) {
                        if (pe.getKodex() != null && !pe.getKodex().trim().isEmpty()) {
                            String mpKodex2 = pe.getKodex().trim();
                            // Groups by trimmed kodex, so " K1" and "K1" count as the same code.
                            List<String> kodexe = marktpreisKodexeInUse.computeIfAbsent(mpKodex2, k -> {
                                return new ArrayList<>();
                            });
                            kodexe.add(idComposed);
                        }
                    }
                }
            } else {
                getEasyRichtpreiseIssue(rpvRichtpreise, rp.getRichtpreis(), issues, idComposed, marktpreisKodexeInUse);
            }
        }
    }

    /**
     * Both German and Italian unit texts must be present, and each present text must appear
     * exactly (trimmed) in its Constants list. All findings share one id and type, so each setData
     * overwrites the last. If German is missing and the Italian text is not supported, only the
     * "nicht unterstützt" hint remains. The same holds across calls for a position and its
     * analysis lines.
     */
    static void checkEasyMasseinheit(Masseinheit me, List<ConsistencyIssue> issues, String idComposed, String paKodex) {
        String meDe = null;
        String meIt = null;
        ConsistencyIssue ci;
        if (me != null) {
            Masseinheit.Beschreibung mDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "de");
            if (mDe != null && mDe.getValue() != null && !mDe.getValue().trim().isEmpty()) {
                meDe = mDe.getValue().trim();
            }
            Masseinheit.Beschreibung mIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "it");
            if (mIt != null && mIt.getValue() != null && !mIt.getValue().trim().isEmpty()) {
                meIt = mIt.getValue().trim();
            }
        }
        if (meDe == null || meIt == null) {
            ci = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MASSEINHEIT);
            String hint = "Keine Masseinheit gesetzt";
            if (paKodex != null) {
                hint = hint + " > " + paKodex;
            }
            ci.setData(null, null, hint);
        }
        if (meDe != null && !meDe.trim().isEmpty() && !Constants.obsMasseinheitenDe.contains(meDe.trim())) {
            ci = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MASSEINHEIT);
            String hint2 = "Masseinheit '" + meDe + "' nicht unterstützt";
            if (paKodex != null) {
                hint2 = hint2 + " > " + paKodex;
            }
            ci.setData(null, null, hint2);
        }
        if (meIt != null && !meIt.trim().isEmpty() && !Constants.obsMasseinheitenIt.contains(meIt.trim())) {
            ci = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MASSEINHEIT);
            String hint3 = "Masseinheit '" + meIt + "' nicht unterstützt";
            if (paKodex != null) {
                hint3 = hint3 + " > " + paKodex;
            }
            ci.setData(null, null, hint3);
        }
    }

    /**
     * Applies to every node, groups included: the composed id needs the prefix, a Neupreis star is
     * rejected, and at least one Kurztext and one Langtext must exist in either language. Leaves
     * with data face further checks on level, unit, price analyses and market price surveys.
     */
    static void walkOverRichtpreiseEASY(List<RichtpreisPosition> richtpreise, List<ConsistencyIssue> issues, String parentId) {
        for (RichtpreisPosition rp : richtpreise) {
            String idComposed = parentId == null ? rp.getId() : parentId + "." + rp.getId();
            String kodexPrefix = "BOLxx_";
            // Child ids are appended to the parent's, so in practice the top-level id decides
            // whether the whole subtree passes the prefix test.
            if (idComposed == null || !idComposed.startsWith(kodexPrefix)) {
                ConsistencyIssue ci2 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX);
                ci2.setData("", "", kodexPrefix + " ??");
            }
            // Shares the EASY_KODEX type with the prefix check, so for the same id this hint "*
            // ??" replaces the prefix hint.
            if (rp.isNeupreis() != null && rp.isNeupreis().booleanValue()) {
                ConsistencyIssue ci3 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX);
                ci3.setData("", "", "* ??");
            }
            String kurzDe = null;
            String kurzIt = null;
            String langDe = null;
            String langIt = null;
            Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de");
            if (bDe != null) {
                if (bDe.getKurztext() != null && !bDe.getKurztext().trim().isEmpty()) {
                    kurzDe = bDe.getKurztext().trim();
                }
                if (bDe.getLangtext() != null && !bDe.getLangtext().trim().isEmpty()) {
                    langDe = bDe.getLangtext().trim();
                }
            }
            Position.Beschreibung bIt = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "it");
            if (bIt != null) {
                if (bIt.getKurztext() != null && !bIt.getKurztext().trim().isEmpty()) {
                    kurzIt = bIt.getKurztext().trim();
                }
                if (bIt.getLangtext() != null && !bIt.getLangtext().trim().isEmpty()) {
                    langIt = bIt.getLangtext().trim();
                }
            }
            // One language is enough; the issue is raised only when both are missing.
            if (kurzDe == null && kurzIt == null) {
                addIssue(issues, idComposed, ConsistencyIssueType.EASY_KURZTEXT);
            }
            if (langDe == null && langIt == null) {
                addIssue(issues, idComposed, ConsistencyIssueType.EASY_LANGTEXT);
            }
            if (rp.getRichtpreis().isEmpty()) {
                if (rp.getEinheitspreis() != null) {
                    // level = number of '.' separators + 1
                    int level = 1 + ((int) (idComposed == null ? "" : idComposed).chars().filter(num -> {
                        return num == '.';
                    }).count());
                    // For example "A.B.C.D.E" has four dots, which gives level 5 and passes, while
                    // "A.B.C" gives level 3 and is reported with hint "Level 3".
                    if (level != 5) {
                        ConsistencyIssue ci4 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX);
                        ci4.setData("", "", "Level " + level);
                    }
                }
                // A unit is required only for leaves that carry a price.
                if (rp.getEinheitspreis() != null) {
                    checkEasyMasseinheit(rp.getMasseinheit(), issues, idComposed, null);
                }
                if (!rp.getPreisanalyse().isEmpty()) {
                    // Groups the lines by kodex for the duplicate check below; a null kodex is
                    // grouped with empty ones under "".
                    Map<String, List<Preisanalyse>> listMap = new HashMap<>();
                    for (Preisanalyse pa : rp.getPreisanalyse()) {
                        listMap.computeIfAbsent(pa.getKodex() == null ? "" : pa.getKodex(), k -> {
                            return new ArrayList<>();
                        });
                        listMap.get(pa.getKodex() == null ? "" : pa.getKodex()).add(pa);
                        // Each analysis line's own kodex must also carry the prefix; a null kodex
                        // fails this test.
                        if (pa.getKodex() == null || !pa.getKodex().startsWith(kodexPrefix)) {
                            ConsistencyIssue ci5 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX);
                            ci5.setData(pa.getKodex(), "", "Preisanalyse / Analisi prezzo - " + kodexPrefix + " ??");
                        }
                        // The level check applies only to lines that have both a price and a
                        // kodex; it counts dots in the kodex alone.
                        if (!(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa) == null || pa.getKodex() == null)) {
                            int level2 = 1 + ((int) pa.getKodex().chars().filter(num -> {
                                return num == '.';
                            }).count());
                            if (level2 != 5) {
                                ConsistencyIssue ci6 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX);
                                ci6.setData(pa.getKodex(), level2 + " ", "Preisanalyse / Analisi prezzo - Level " + level2);
                            }
                        }
                        if (PreisanalyseUtil.getEinheitspreisWithoutDelta(pa) != null) {
                            checkEasyMasseinheit(pa.getMasseinheit(), issues, idComposed, pa.getKodex());
                            // Security (S), general costs (AGS) and profit (UG) must be null or
                            // zero. All three share one id and type, so only the last non-zero one
                            // remains, e.g. data (kodex, 15, "AGS").
                            if (pa.getSicherheit() != null && BigDecimal.ZERO.compareTo(pa.getSicherheit()) != 0) {
                                ConsistencyIssue ci7 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_PREISANALYSE_PROZENTE);
                                ci7.setData(pa.getKodex(), pa.getSicherheit(), "S");
                            }
                            if (pa.getAllgemeinspesen() != null && BigDecimal.ZERO.compareTo(pa.getAllgemeinspesen()) != 0) {
                                ConsistencyIssue ci8 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_PREISANALYSE_PROZENTE);
                                ci8.setData(pa.getKodex(), pa.getAllgemeinspesen(), "AGS");
                            }
                            if (pa.getUnternehmergewinn() != null && BigDecimal.ZERO.compareTo(pa.getUnternehmergewinn()) != 0) {
                                ConsistencyIssue ci9 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_PREISANALYSE_PROZENTE);
                                ci9.setData(pa.getKodex(), pa.getUnternehmergewinn(), "UG");
                            }
                            // The expected type is derived from the kodex, and only the
                            // Arbeitsaufwand and MaschinenGeraete types are enforced. The expected
                            // German label comes from PREISANALYSE_TYPES_DE at the same index, or
                            // null if the type is not in the list.
                            String sTyp = PreisanalyseUtil.getPreisanalyseTyp(pa.getKodex());
                            if (StringUtil.compare("Arbeitsaufwand", sTyp, true) == 0) {
                                if (StringUtil.compare("Arbeitsaufwand", pa.getTyp(), true) != 0) {
                                    ConsistencyIssue ci10 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_PREISANALYSE_TYP);
                                    int index = Constants.PREISANALYSE_TYPES.indexOf("Arbeitsaufwand");
                                    String sTypeExpected = null;
                                    if (index >= 0) {
                                        sTypeExpected = Constants.PREISANALYSE_TYPES_DE.get(index) + " ?";
                                    }
                                    ci10.setData(pa.getKodex(), sTypeExpected, null);
                                }
                            } else if (StringUtil.compare("MaschinenGeraete", sTyp, true) == 0 && StringUtil.compare("MaschinenGeraete", pa.getTyp(), true) != 0) {
                                ConsistencyIssue ci11 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_PREISANALYSE_TYP);
                                int index2 = Constants.PREISANALYSE_TYPES.indexOf("MaschinenGeraete");
                                String sTypeExpected2 = null;
                                if (index2 >= 0) {
                                    sTypeExpected2 = Constants.PREISANALYSE_TYPES_DE.get(index2) + " ?";
                                }
                                ci11.setData(pa.getKodex(), sTypeExpected2, null);
                            }
                        }
                    }
                    // For each kodex used more than once, the line with the largest parsed Masse
                    // becomes the reference. Every other line whose kodex is not kept as is then
                    // has its delta to that reference tested with EASY.isKleinmaterial. Each
                    // failing line adds its own issue, since allowDuplicates is true, with hint
                    // "#" plus the group size.
                    for (String kodex : listMap.keySet()) {
                        List<Preisanalyse> pas = listMap.get(kodex);
                        if (pas.size() > 1) {
                            Preisanalyse paMax = pas.getFirst();
                            // The first line starts as the reference, and an unparsable first
                            // Masse counts as zero; unparsable later ones never become the
                            // reference.
                            BigDecimal bdMasseMax = (BigDecimal) Objects.requireNonNullElse(BigDecimalUtil.parseExpression(pas.getFirst().getMasse()), BigDecimal.ZERO);
                            for (int i = 1; i < pas.size(); i++) {
                                Preisanalyse pa2 = pas.get(i);
                                BigDecimal bdMasse = BigDecimalUtil.parseExpression(pa2.getMasse());
                                // Strict less-than keeps the earliest line among equal maxima.
                                // With Masse 2, 5, 5 the first 5 is the reference, and the 2 and
                                // the second 5 are tested against it.
                                if (bdMasse != null && bdMasseMax.compareTo(bdMasse) < 0) {
                                    paMax = pa2;
                                    bdMasseMax = bdMasse;
                                }
                            }
                            for (Preisanalyse pa3 : pas) {
                                if (pa3 != paMax && !EASY.isKleinmaterialKeepAsIs(pa3.getKodex())) {
                                    BigDecimal bdMasse2 = BigDecimalUtil.parseExpression(pa3.getMasse());
                                    BigDecimal bdDelta = BigDecimalUtil.getDelta(bdMasseMax, bdMasse2);
                                    if (bdDelta != null && !EASY.isKleinmaterial(bdDelta, true)) {
                                        ConsistencyIssue ci12 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_PREISANALYSE_KODEX_DUPLICATED, true);
                                        ci12.setData(kodex, "", "#" + pas.size());
                                    }
                                }
                            }
                        }
                    }
                }
                // Market price checks run only when a survey exists and holds at least one
                // Preiserhebung.
                if (!(rp.getMarktpreisErhebung() == null || rp.getMarktpreisErhebung().getPreiserhebung().isEmpty())) {
                    MarktpreisErhebung mpe = rp.getMarktpreisErhebung();
                    // Expects S = 0 (null counts as 0), AGS = 15 and UG = 10, tested in that
                    // order, and only the first failure is reported: a wrong S gives "%S", else a
                    // wrong AGS gives "%AGS", else a wrong UG gives "%UG". A null AGS or UG counts
                    // as wrong.
                    if (mpe.getSicherheit() == null || BigDecimalUtil.compare(BigDecimal.valueOf(0), mpe.getSicherheit()) == 0) {
                        if (mpe.getAllgemeinspesen() == null || BigDecimalUtil.compare(BigDecimal.valueOf(15), mpe.getAllgemeinspesen()) != 0) {
                            ConsistencyIssue ci13 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_PROZENTE);
                            ci13.setData(NumberToFormat.format2(mpe.getAllgemeinspesen()) + "%", null, "%AGS");
                        } else if (mpe.getUnternehmergewinn() == null || BigDecimalUtil.compare(BigDecimal.valueOf(10), mpe.getUnternehmergewinn()) != 0) {
                            ConsistencyIssue ci14 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_PROZENTE);
                            ci14.setData(NumberToFormat.format2(mpe.getUnternehmergewinn()) + "%", null, "%UG");
                        }
                    } else {
                        ConsistencyIssue ci15 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_PROZENTE);
                        ci15.setData(NumberToFormat.format2(mpe.getSicherheit()) + "%", null, "%S");
                    }
                    // Each price is compared with the survey average through
                    // BigDecimalUtil.getDelta. A result whose absolute value exceeds 40 is
                    // flagged, so -45 counts as well as 45, and the hint labels the limit as a
                    // percentage. All flagged prices are listed in data2.
                    BigDecimal epAVG = PreisanalyseUtil.getMarktpreisErhebung(rp.getMarktpreisErhebung(), true);
                    List<BigDecimal> marktpreise = PreisanalyseUtil.getMarktpreisErhebungPreise(rp.getMarktpreisErhebung().getPreiserhebung());
                    List<String> listMEs = new ArrayList<>();
                    int delta = 40;
                    boolean hasLargeAbweichung = false;
                    for (BigDecimal epME : marktpreise) {
                        if (epAVG != null && epME != null) {
                            BigDecimal bdDelta2 = BigDecimalUtil.getDelta(epAVG, epME);
                            if (bdDelta2.abs().compareTo(BigDecimal.valueOf((long) delta)) > 0) {
                                hasLargeAbweichung = true;
                                listMEs.add(NumberToFormat.format2(epME) + "€");
                            }
                        }
                    }
                    if (hasLargeAbweichung) {
                        ConsistencyIssue ci16 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_ABWEICHUNG);
                        ci16.setData(NumberToFormat.format2(epAVG) + "€", String.join(" / ", listMEs), "Δ > " + delta + "%");
                    }
                    // Counts the prices that getMarktpreisErhebungPreise returns; for instance two
                    // prices give data 2 and hint "2 < 3".
                    if (marktpreise.size() < 3) {
                        ConsistencyIssue ci17 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_MIN3);
                        ci17.setData(Integer.valueOf(marktpreise.size()), null, marktpreise.size() + " < 3");
                    }
                    // The first entry seen for a group id fixes the expected company; later
                    // entries of that group must be equal by EASY.Unternehmen.equals.
                    Map<String, EASY.Unternehmen> groupUnternehmen = new HashMap<>();
                    for (Preiserhebung pe : rp.getMarktpreisErhebung().getPreiserhebung()) {
                        BigDecimal epME2 = PreisanalyseUtil.getPreiserhebung(pe);
                        // A company name and tax number are required only for entries that yield a
                        // price.
                        if (epME2 != null) {
                            if (pe.getUnternehmen() == null || pe.getUnternehmen().trim().isEmpty()) {
                                ConsistencyIssue ci18 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_UNTERNEHMEN);
                                ci18.setData(pe.getKodex(), "", "");
                            }
                            if (pe.getUnternehmenSteuernummer() == null || pe.getUnternehmenSteuernummer().trim().isEmpty()) {
                                ConsistencyIssue ci19 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_STEUERNUMMER);
                                ci19.setData(pe.getKodex(), "", "");
                            }
                        }
                        // A kodex longer than 40 characters is reported as EASY_KODEX with hint ">
                        // 40".
                        if (pe.getKodex() != null && pe.getKodex().length() > 40) {
                            ConsistencyIssue ci20 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_KODEX);
                            ci20.setData(pe.getKodex(), "", "> 40");
                        }
                        if (pe.getGruppe() != null && !pe.getGruppe().trim().isEmpty()) {
                            String groupId = pe.getGruppe().trim();
                            EASY.Unternehmen u = EASY.getUnternehmen(pe);
                            if (groupUnternehmen.containsKey(groupId)) {
                                if (!groupUnternehmen.get(groupId).equals(u)) {
                                    ConsistencyIssue ci21 = addIssue(issues, idComposed, ConsistencyIssueType.EASY_MARKTPREISERHEBUNG_GRUPPEN_UNTERSCHIEDLICHES_UNTERNEHMEN);
                                    ci21.setData(groupUnternehmen.get(groupId), u, "");
                                }
                            } else {
                                groupUnternehmen.put(groupId, u);
                            }
                        }
                    }
                }
            } else {
                walkOverRichtpreiseEASY(rp.getRichtpreis(), issues, idComposed);
            }
        }
    }

    /**
     * One ProjectCache serves all walks. The project Leistungen are walked first and each Bauteil
     * after, all with the same maps, so positions are compared across these sources. The Bauteil
     * quantity checks run between the walks. The cross-check between analyses and positions comes
     * last because it needs the complete map.
     */
    public static List<ConsistencyIssue> getIssuesAusschreibung(Project proj) {
        List<ConsistencyIssue> issues = new ArrayList<>();
        Map<LeistungPositionUtil.LeistungUIDKodex, LeistungPosition> uniquePositionen = new HashMap<>();
        Map<LeistungPositionUtil.LeistungUIDKodex, String> uniquePositionenHint = new HashMap<>();
        ProjectCache projectCache = new ProjectCache(proj);
        String sLeistungen = LanguageResourceBundle.getLocalee().equals(Locale.ITALY) ? "Prestazioni" : "Leistungen";
        walkOverPositionen(uniquePositionen, uniquePositionenHint, issues, null, proj.getLeistung(), sLeistungen, projectCache);
        for (Bauteil bt : proj.getBauteil()) {
            // An unparsable Menge counts as missing only when the Bauteil's total quantity is
            // zero, and a parsed zero counts as zero. If both occur, only the missing-quantity
            // issue is raised.
            boolean isBauteilMengeNull = false;
            boolean isBauteilMenge0 = false;
            BigDecimal bdBTM = BauteilUtil.getBauteilMenge(bt);
            for (BauteilMenge btm : bt.getBauteilMenge()) {
                BigDecimal bdm = BigDecimalUtil.parseExpression(btm.getMenge());
                if (bdm == null) {
                    if (bdBTM.compareTo(BigDecimal.ZERO) == 0) {
                        isBauteilMengeNull = true;
                    }
                } else if (bdm.compareTo(BigDecimal.ZERO) == 0) {
                    isBauteilMenge0 = true;
                }
            }
            if (isBauteilMengeNull) {
                addIssue(issues, bt.getId(), ConsistencyIssueType.KEINE_MASSE_BEI_BAUTEIL);
            } else if (isBauteilMenge0) {
                addIssue(issues, bt.getId(), ConsistencyIssueType.MASSE_0_BEI_BAUTEIL);
            }
            walkOverPositionen(uniquePositionen, uniquePositionenHint, issues, null, bt.getLeistung(), bt.getId(), projectCache);
        }
        // For each price analysis line with a kodex, it scans all stored keys for one whose
        // composed id matches and compares prices. The scan costs a full pass over the keys per
        // line, and every matching key is checked.
        uniquePositionen.forEach((k, v) -> {
            if (!v.getPreisanalyse().isEmpty()) {
                for (Preisanalyse pa : v.getPreisanalyse()) {
                    if (pa.getKodex() != null && !pa.getKodex().trim().isEmpty()) {
                        for (LeistungPositionUtil.LeistungUIDKodex lk : uniquePositionen.keySet()) {
                            if (StringUtil.compare(pa.getKodex(), lk.idComposed) == 0) {
                                checkMismatchPositionPreisanalyse(lk.lp, pa, issues, k.idComposed);
                            }
                        }
                    }
                }
            }
        });
        return issues;
    }

    /**
     * No-op if any argument is null. It compares the position's price with the line's price
     * without delta through BigDecimalUtil.compare, and reports under the line's kodex. Several
     * positions using the same kodex therefore share one issue, holding the last mismatch. The
     * hint names the fourth argument, which callers pass as the id of the position that owns the
     * analysis.
     */
    static void checkMismatchPositionPreisanalyse(Position p, Preisanalyse pa, List<ConsistencyIssue> issues, String kodexPA) {
        if (p == null || pa == null || issues == null) {
            return;
        }
        BigDecimal bdEP = PositionUtil.getEinheitspreis(p);
        if (BigDecimalUtil.compare(bdEP, PreisanalyseUtil.getEinheitspreisWithoutDelta(pa)) != 0) {
            ConsistencyIssue ci = addIssue(issues, pa.getKodex(), ConsistencyIssueType.POSITION_VS_PREISANALYSE);
            ci.setData(NumberToFormat.format2(bdEP) + "€", NumberToFormat.format2(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa)) + "€", "€ PA " + kodexPA);
        }
    }

    /**
     * Collects the positions whose composed id equals kodex exactly (String.equals). A matching
     * node is not descended into; only non-matching parents are.
     */
    static void updateMatchingPositions(List<LeistungPosition> lps, String parentId, String kodex, List<LeistungPosition> matches) {
        for (LeistungPosition lp : lps) {
            String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (kodex.equals(id)) {
                matches.add(lp);
            } else if (!lp.getLeistung().isEmpty()) {
                updateMatchingPositions(lp.getLeistung(), id, kodex, matches);
            }
        }
    }

    /**
     * Copies the master's Neupreis and eventual flags, price, delta, unit, price analyses and
     * descriptions into every match, skipping the master by identity. The lists are cleared first,
     * so their contents are replaced rather than extended. Lists, unit and descriptions are copied
     * with deepCopyJAXB, so later edits to the master do not reach the copies. Children, masses,
     * ids and groups are not touched.
     */
    static void doUpdateMatchingPositions(List<LeistungPosition> lps, String parentId, String kodex, LeistungPosition lpMaster) {
        for (LeistungPosition lp : lps) {
            String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (kodex.equals(id)) {
                if (lp != lpMaster) {
                    lp.setNeupreis(lpMaster.isNeupreis());
                    lp.getPreisanalyse().clear();
                    for (Preisanalyse pp : lpMaster.getPreisanalyse()) {
                        lp.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pp));
                    }
                    lp.setEventualPosition(lpMaster.isEventualPosition());
                    lp.setEinheitspreis(lpMaster.getEinheitspreis());
                    lp.setEinheitspreisDelta(lpMaster.getEinheitspreisDelta());
                    lp.setMasseinheit(ProjectSerDes.deepCopyJAXB(lpMaster.getMasseinheit()));
                    lp.getBeschreibung().clear();
                    for (Position.Beschreibung pb : lpMaster.getBeschreibung()) {
                        lp.getBeschreibung().add(ProjectSerDes.deepCopyJAXB(pb));
                    }
                }
            } else if (!lp.getLeistung().isEmpty()) {
                doUpdateMatchingPositions(lp.getLeistung(), id, kodex, lpMaster);
            }
        }
    }

    /**
     * Searches the project Leistungen and every Bauteil, since one kodex can occur in several of
     * them. A null project or kodex yields an empty list.
     */
    public static List<LeistungPosition> getMatchingPositions(Project proj, String kodex) {
        List<LeistungPosition> matches = new ArrayList<>();
        if (proj != null && kodex != null) {
            updateMatchingPositions(proj.getLeistung(), null, kodex, matches);
            for (Bauteil bt : proj.getBauteil()) {
                updateMatchingPositions(bt.getLeistung(), null, kodex, matches);
            }
        }
        return matches;
    }

    /**
     * Brings every position with this composed id in line with lp. lp need not be in the tree, and
     * if it is, it is skipped. A null project or kodex does nothing.
     */
    public static void updateMatchingPositions(Project proj, String kodex, LeistungPosition lp) {
        if (proj != null && kodex != null) {
            doUpdateMatchingPositions(proj.getLeistung(), null, kodex, lp);
            for (Bauteil bt : proj.getBauteil()) {
                doUpdateMatchingPositions(bt.getLeistung(), null, kodex, lp);
            }
        }
    }

    /**
     * makeSureAngebotExists runs first and may add to the project. For the AUF_ABGEBOT tender type
     * no per-position checks are made and the list stays empty. Otherwise each Angebot is checked
     * against the merged and sorted Leistungen.
     */
    public static List<ConsistencyIssue> getIssuesAngebot(Project proj) {
        List<ConsistencyIssue> issues = new ArrayList<>();
        AngebotUtil.makeSureAngebotExists(proj);
        ProjectCache projectCache = new ProjectCache(proj);
        if (projectCache.getInformation().getAusschreibungTyp() != AusschreibungTyp.AUF_ABGEBOT) {
            List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();
            for (Angebot a : proj.getAngebot()) {
                checkAngebot(a, issues, projectCache, null, lps);
            }
        }
        return issues;
    }

    /**
     * Checks leaves only, skipping the SICHERHEIT type, and asks for an offered price only where
     * the position has a Masse or a price. Missing-price issues are created directly rather than
     * through addIssue, so each Angebot adds its own entry even for the same id. The offered
     * price's analysis lines are then walked with the Angebot name as hint.
     */
    static void checkAngebot(Angebot a, List<ConsistencyIssue> issues, ProjectCache projectCache, String parentId, List<LeistungPosition> lps) {
        ConsistencyIssue ci;
        for (LeistungPosition lp : lps) {
            String idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                if (lp.getTyp() != LeistungTyp.SICHERHEIT) {
                    BigDecimal bdm = MassenUtil.getMasse(lp.getMasse(), projectCache);
                    if (bdm != null || lp.getEinheitspreis() != null) {
                        Angebot.Preis p = AngebotUtil.getPreis(a, idComposed, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                        if (p == null || p.getEinheitspreis() == null) {
                            ConsistencyIssue ci2 = new ConsistencyIssue(idComposed, ConsistencyIssueType.EINHEITSPREIS_ANGEBOT);
                            ci2.setHint(a.getName());
                            issues.add(ci2);
                        } else {
                            BigDecimal bdEP = p.getEinheitspreis();
                            // Unlike the analysis check, this one tests scale: 12.340 has scale 3
                            // and is reported although it is numerically 12.34.
                            if (bdEP.scale() > 2) {
                                ci = new ConsistencyIssue(idComposed, ConsistencyIssueType.EINHEITSPREIS_KOMMASTELLEN_BEI_ANGEBOT);
                                ci.setData(bdEP.toPlainString(), null, a.getName());
                                issues.add(ci);
                            }
                        }
                        if (!(p == null || p.getPreisanalyse().isEmpty())) {
                            walkOverPreisanalyse(p.getPreisanalyse(), issues, idComposed, a.getName());
                        }
                    }
                }
            } else {
                checkAngebot(a, issues, projectCache, idComposed, lp.getLeistung());
            }
        }
    }

    /**
     * Checks one position with the zero-price check enabled.
     */
    static void checkLeafPosition(Position p, List<ConsistencyIssue> issues, String idComposed, String hint) {
        checkLeafPosition(p, issues, idComposed, hint, false);
    }

    /**
     * Called for parent nodes too, not only leaves. An id that is null or contains "." breaks the
     * dotted composition and gives KODEX_SYNTAX. The price analysis is walked with no hint. A
     * priced position needs unit texts in both languages, and only one unit issue is raised:
     * German first, Italian only when German is valid. A zero price is reported unless
     * doNotCheckEinheitspreis is set.
     */
    static void checkLeafPosition(Position p, List<ConsistencyIssue> issues, String idComposed, String hint, boolean doNotCheckEinheitspreis) {
        if (p != null) {
            if (p.getId() == null || p.getId().contains(".")) {
                ConsistencyIssue ci2 = addIssue(issues, idComposed, ConsistencyIssueType.KODEX_SYNTAX);
                ci2.setData(p.getId(), "", hint);
            }
            if (!p.getPreisanalyse().isEmpty()) {
                walkOverPreisanalyse(p.getPreisanalyse(), issues, idComposed, null);
            }
            BigDecimal pdEP = PositionUtil.getEinheitspreis(p);
            Masseinheit me = p.getMasseinheit();
            Pair<Boolean, Boolean> pMeDeIt = isValidMasseinheit(me);
            if (pdEP != null) {
                // A null unit would also give (false, false) from isValidMasseinheit, so both
                // branches report MASSEINHEIT_DE.
                if (me == null) {
                    addIssue(issues, idComposed, ConsistencyIssueType.MASSEINHEIT_DE);
                } else if (!pMeDeIt.getKey().booleanValue() || !pMeDeIt.getValue().booleanValue()) {
                    if (!pMeDeIt.getKey().booleanValue()) {
                        addIssue(issues, idComposed, ConsistencyIssueType.MASSEINHEIT_DE);
                    } else if (!pMeDeIt.getValue().booleanValue()) {
                        addIssue(issues, idComposed, ConsistencyIssueType.MASSEINHEIT_IT);
                    }
                }
            }
            if (!doNotCheckEinheitspreis) {
                BigDecimal bdEP = PositionUtil.getEinheitspreis(p);
                if (bdEP != null && BigDecimal.ZERO.compareTo(bdEP) == 0) {
                    ConsistencyIssue ci3 = addIssue(issues, idComposed, ConsistencyIssueType.EINHEITSPREIS_0);
                    if (hint != null) {
                        ci3.setHint(hint);
                    }
                }
            }
        }
    }

    /**
     * Returns (German valid, Italian valid), where valid means a description exists with non-blank
     * text; a null unit gives (false, false).
     */
    static Pair<Boolean, Boolean> isValidMasseinheit(Masseinheit me) {
        if (me != null) {
            Masseinheit.Beschreibung meDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "de");
            boolean validDe = true;
            Masseinheit.Beschreibung meIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), "it");
            boolean validIt = true;
            if (meDe == null || meDe.getValue() == null || meDe.getValue().trim().isEmpty()) {
                validDe = false;
            }
            if (meIt == null || meIt.getValue() == null || meIt.getValue().trim().isEmpty()) {
                validIt = false;
            }
            return new Pair<>(Boolean.valueOf(validDe), Boolean.valueOf(validIt));
        }
        return new Pair<>(false, false);
    }

    /**
     * Maps every composed id of the merged Leistungen, parents included, to its position; where an
     * id repeats, the later put overwrites the earlier.
     */
    private static Map<String, LeistungPosition> getKodexeAusschreibung(ProjectCache projectCache) {
        Map<String, LeistungPosition> map = new HashMap<>();
        updateKodexe(null, projectCache.getLeistungenAllMergedAndSorted(), map);
        return map;
    }

    /**
     * Empty lists add nothing; ids nest by appending "." plus the child id.
     */
    private static void updateKodexe(String parent, List<LeistungPosition> lps, Map<String, LeistungPosition> map) {
        if (!lps.isEmpty()) {
            for (LeistungPosition lp : lps) {
                String composedKodex = parent == null ? lp.getId() : parent + "." + lp.getId();
                map.put(composedKodex, lp);
                if (!lp.getLeistung().isEmpty()) {
                    updateKodexe(composedKodex, lp.getLeistung(), map);
                }
            }
        }
    }

    /**
     * Walks the Variante Neupreise and checks only leaves. The price analysis is walked a second
     * time after checkLeafPosition has already walked it; since addIssue merges by id and type,
     * this adds no new entries. The Zusatzvermerk (German first, else Italian) names a kodex; if
     * the tender has that composed id, KODEX_PRESENT is raised with data (this id, that kodex).
     */
    static void checkVarianteNeupreise(Map<String, LeistungPosition> mapAusschreibung, List<LeistungPosition> neupreise, List<ConsistencyIssue> issues, String parentId) {
        if (neupreise != null && !neupreise.isEmpty()) {
            for (LeistungPosition np : neupreise) {
                String idComposed = parentId == null ? np.getId() : parentId + "." + np.getId();
                if (np.getLeistung().isEmpty()) {
                    checkLeafPosition(np, issues, idComposed, null);
                    if (!np.getPreisanalyse().isEmpty()) {
                        walkOverPreisanalyse(np.getPreisanalyse(), issues, idComposed, null);
                    }
                    String originalKodex = null;
                    Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(np.getBeschreibung(), "de");
                    if (pbDe != null && pbDe.getZusatzvermerk() != null && !pbDe.getZusatzvermerk().trim().isEmpty()) {
                        originalKodex = pbDe.getZusatzvermerk().trim();
                    }
                    Position.Beschreibung pbIt = LanguageStringUtil.retrieveBeschreibung(np.getBeschreibung(), "it");
                    if (originalKodex == null && pbIt != null && pbIt.getZusatzvermerk() != null && !pbIt.getZusatzvermerk().trim().isEmpty()) {
                        originalKodex = pbIt.getZusatzvermerk().trim();
                    }
                    if (originalKodex != null && mapAusschreibung.containsKey(originalKodex)) {
                        ConsistencyIssue ci = addIssue(issues, idComposed, ConsistencyIssueType.KODEX_PRESENT);
                        String hint = LanguageResourceBundle.getLocalee().equals(Locale.ITALY) ? "Appalto" : "Ausschreibung";
                        ci.setData(idComposed, originalKodex, hint);
                    }
                } else {
                    checkVarianteNeupreise(mapAusschreibung, np.getLeistung(), issues, idComposed);
                }
            }
        }
    }

    /**
     * nps collects the leaves accepted so far. Each new leaf is turned into a MassbuchPosition
     * from its id, Neupreis flag, type, Arbeitskategorie and groups, and compared with every
     * accepted one. A colliding leaf is reported but not added, so later leaves are compared only
     * with non-colliding ones. The issue id gets the resolved groups appended, e.g. "3.1: Los=A";
     * group references that are blank or unknown are left out.
     */
    static void checkVarianteNeupreiseKollisionen(List<Gruppe> gruppen, List<LeistungPositionUtil.LeistungUIDKodex> nps, List<LeistungPosition> neupreise, List<ConsistencyIssue> issues, String parentId) {
        if (neupreise != null && !neupreise.isEmpty()) {
            for (LeistungPosition np : neupreise) {
                String idComposed = parentId == null ? np.getId() : parentId + "." + np.getId();
                if (np.getLeistung().isEmpty()) {
                    MassbuchPosition bfpThis = MassbuchUtil.createMassbuchPosition(idComposed, np.isNeupreis(), np.getTyp(), np.getArbeitskategorie(), np.getGruppe());
                    boolean isKollission = false;
                    for (LeistungPositionUtil.LeistungUIDKodex other : nps) {
                        MassbuchPosition bfpOther = MassbuchUtil.createMassbuchPosition(other.idComposed, other.lp.isNeupreis(), other.lp.getTyp(), other.lp.getArbeitskategorie(), other.lp.getGruppe());
                        if (MassbuchUtil.equals(bfpThis, bfpOther, true)) {
                            isKollission = true;
                            break;
                        }
                    }
                    if (isKollission) {
                        List<String> sGruppen = new ArrayList<>();
                        for (PositionGruppe pg : bfpThis.getGruppe()) {
                            if (!(pg.getRef() == null || pg.getRef().trim().isEmpty() || pg.getWertRef() == null || pg.getWertRef().trim().isEmpty())) {
                                for (Gruppe g : gruppen) {
                                    if (StringUtil.compare(pg.getRef(), g.getId(), true) == 0) {
                                        Gruppe.Wert wert = GruppenUtil.getWert(g, pg.getWertRef());
                                        if (wert != null) {
                                            sGruppen.add(g.getName() + "=" + wert.getName());
                                        }
                                    }
                                }
                            }
                        }
                        String sgs = String.join(",", sGruppen);
                        ConsistencyIssue ci = addIssue(issues, idComposed + (sgs.trim().isEmpty() ? "" : ": " + sgs), ConsistencyIssueType.CODEX_COLLISION);
                        ci.setData(null, null, null);
                    } else {
                        nps.add(new LeistungPositionUtil.LeistungUIDKodex(parentId, np));
                    }
                } else {
                    checkVarianteNeupreiseKollisionen(gruppen, nps, np.getLeistung(), issues, idComposed);
                }
            }
        }
    }

    /**
     * Runs a fixed sequence of checks on the Abrechnung. The Neupreise are walked without price
     * and Masse checks. The tender is walked into discarded issue lists only to fill the
     * comparison maps. Then come clashes between Neupreise and tender positions, Massbuch formulas
     * and conflicts, Zusatzvermerk and collision checks on the Neupreise, Regieliste analyses,
     * subcontractor prices, retention balance and Neupreis approvals.
     */
    public static List<ConsistencyIssue> getIssuesVarianteAbrechnung(Project proj) {
        String sVariante;
        String sAbrechnung;
        List<ConsistencyIssue> issues = new ArrayList<>();
        Locale locale = LanguageResourceBundle.getLocalee();
        // "Variante" is the same in both languages; only the Abrechnung label differs.
        if (locale.equals(Locale.ITALY)) {
            sVariante = "Variante";
            sAbrechnung = "Contabilità";
        } else {
            sVariante = "Variante";
            sAbrechnung = "Abrechnung";
        }
        ProjectCache projectCache = new ProjectCache(proj);
        Project.Abrechnung abrechnung = projectCache.getAbrechnung();
        Map<LeistungPositionUtil.LeistungUIDKodex, LeistungPosition> uniquePositionen = new HashMap<>();
        Map<LeistungPositionUtil.LeistungUIDKodex, String> uniquePositionenHint = new HashMap<>();
        walkOverPositionen(uniquePositionen, uniquePositionenHint, issues, null, abrechnung.getNeupreis(), "NPs Variante", projectCache, true);
        String sLeistungen = LanguageResourceBundle.getLocalee().equals(Locale.ITALY) ? "Prestazioni" : "Leistungen";
        Map<LeistungPositionUtil.LeistungUIDKodex, LeistungPosition> uniquePositionenAusschreibung = new HashMap<>();
        Map<LeistungPositionUtil.LeistungUIDKodex, String> uniquePositionenHintAusschreibung = new HashMap<>();
        // The issues of these walks are thrown away, but the walks still fill empty units into
        // duplicate tender positions, as walkOverPositionen does.
        walkOverPositionen(uniquePositionenAusschreibung, uniquePositionenHintAusschreibung, new ArrayList(), null, proj.getLeistung(), sLeistungen, projectCache);
        for (Bauteil bt : proj.getBauteil()) {
            walkOverPositionen(uniquePositionenAusschreibung, uniquePositionenHintAusschreibung, new ArrayList(), null, bt.getLeistung(), bt.getId(), projectCache);
        }
        // Only tender leaves count: a Neupreis key that matches a tender parent node is not
        // reported. These issues are added directly without merging.
        for (LeistungPositionUtil.LeistungUIDKodex lUID : uniquePositionen.keySet()) {
            if (uniquePositionenAusschreibung.containsKey(lUID) && uniquePositionenAusschreibung.get(lUID).getLeistung().isEmpty()) {
                ConsistencyIssue ci = new ConsistencyIssue(lUID.idComposed, ConsistencyIssueType.KODEX_PRESENT);
                ci.setHint(sLeistungen + " vs. NPs Variante");
                issues.add(ci);
            }
        }
        // Variante and Baufortschritt masses report under the Massbuch's Leistung id with type
        // FORMULA, so they merge into one issue per id whose hint and data come from the last
        // failure.
        for (MassbuchPosition mb : abrechnung.getMassbuch()) {
            List<MasseVariante> lmv = mb.getMasseVariante();
            checkFormulas(lmv, issues, mb.getLeistungId(), sVariante);
            List<MasseBaufortschritt> lmbf = mb.getMasseBaufortschritt();
            checkFormulas(lmbf, issues, mb.getLeistungId(), sAbrechnung);
        }
        // Called with false; each returned conflict becomes one MASSBUCH_COLLISION entry, added
        // without merging.
        List<MassbuchPosition> conflicts = ProjectUtil.doFixMassbuchPosition(proj, false);
        for (MassbuchPosition mb2 : conflicts) {
            ConsistencyIssue ci2 = new ConsistencyIssue(mb2.getLeistungId(), ConsistencyIssueType.MASSBUCH_COLLISION);
            issues.add(ci2);
        }
        checkVarianteNeupreise(getKodexeAusschreibung(projectCache), abrechnung.getNeupreis(), issues, null);
        List<LeistungPositionUtil.LeistungUIDKodex> nps = new ArrayList<>();
        checkVarianteNeupreiseKollisionen(projectCache.getInformation().getGruppe(), nps, abrechnung.getNeupreis(), issues, null);
        // The 1-based list number in the hint counts every Regieliste, including those without
        // analyses, so the third list is always "Regieliste 3".
        int rCnt = 1;
        for (Regieliste rl : abrechnung.getRegieliste()) {
            for (RegielistePosition rlp : rl.getLeistung()) {
                if (!rlp.getPreisanalyse().isEmpty()) {
                    walkOverPreisanalyse(rlp.getPreisanalyse(), issues, rlp.getId(), "Regieliste " + rCnt);
                }
            }
            rCnt++;
        }
        // Contacts are split by their index in the list: relation exactly "Subunternehmer" makes a
        // subcontractor, and anything else, null included, does not. The check below runs only
        // with at least one subcontractor and at most one other contact.
        List<Integer> subs = new ArrayList<>();
        List<Integer> haupts = new ArrayList<>();
        for (int i = 0; i < abrechnung.getProjectContact().size(); i++) {
            ProjectContact pc = (ProjectContact) abrechnung.getProjectContact().get(i);
            if ("Subunternehmer".equals(pc.getRelation())) {
                subs.add(Integer.valueOf(i));
            } else {
                haupts.add(Integer.valueOf(i));
            }
        }
        if (!subs.isEmpty() && haupts.size() <= 1) {
            for (MassbuchPosition mb3 : abrechnung.getMassbuch()) {
                // Each Weitervergabe needs a non-null price at some subcontractor's contact index
                // in its getSubunternehmer list; out-of-range indexes count as no price. With
                // contacts [main, sub, sub] the indexes are [1, 2], so [null, 12.5] passes and
                // [null] fails. Entries are not merged, so two failing Weitervergaben of one
                // Massbuch give two issues.
                for (Weitervergabe wv : mb3.getWeitervergabe()) {
                    boolean hasEP = false;
                    List<BigDecimal> epSubs = wv.getSubunternehmer();
                    for (Integer sub : subs) {
                        if (sub != null && sub.intValue() >= 0 && sub.intValue() < epSubs.size() && epSubs.get(sub.intValue()) != null) {
                            hasEP = true;
                            break;
                        }
                    }
                    if (!hasEP) {
                        ConsistencyIssue ci3 = new ConsistencyIssue(mb3.getLeistungId(), ConsistencyIssueType.ABRECHNUNG_WEITERVERGABE_EINHEITSPREIS);
                        issues.add(ci3);
                    }
                }
            }
        }
        // Only Baufortschritte with a non-null Abschluss count, numbered from 1. The issue is
        // raised when some of them have a retention and others do not.
        List<Integer> withGarantierueckbehalt = new ArrayList<>();
        List<Integer> withoutGarantierueckbehalt = new ArrayList<>();
        for (int i2 = 0; i2 < abrechnung.getBaufortschritt().size(); i2++) {
            Baufortschritt bf = (Baufortschritt) abrechnung.getBaufortschritt().get(i2);
            if (bf.getAbschluss() != null) {
                boolean bfContainsGarantierueckbehalt = false;
                for (ZusatzAbzug za : bf.getZusatzAbzug()) {
                    if (AbrechnungUtil.isGarantierueckbehalt(za)) {
                        bfContainsGarantierueckbehalt = true;
                        break;
                    }
                }
                if (bfContainsGarantierueckbehalt) {
                    withGarantierueckbehalt.add(Integer.valueOf(i2 + 1));
                } else {
                    withoutGarantierueckbehalt.add(Integer.valueOf(i2 + 1));
                }
            }
        }
        if (!withGarantierueckbehalt.isEmpty() && !withoutGarantierueckbehalt.isEmpty()) {
            ConsistencyIssue ci4 = new ConsistencyIssue("", ConsistencyIssueType.ABRECHNUNG_GARANTIERUECKBEHALTE_UNAUSGEWOGEN);
            // Joining with "., " turns [1, 3] into "1., 3", so the German data reads "1., 3 . BF
            // mit Garantierückbehalt".
            String sWithGarantierueckbehalt = (String) withGarantierueckbehalt.stream().map(String::valueOf).collect(Collectors.joining("., "));
            String sWithoutGarantierueckbehalt = (String) withoutGarantierueckbehalt.stream().map(String::valueOf).collect(Collectors.joining("., "));
            if (locale.equals(Locale.ITALY)) {
                ci4.setData(sWithGarantierueckbehalt + " .SAL con ritenute di garanzia", sWithoutGarantierueckbehalt + " .SAL senza ritenute di garanzia", "");
            } else {
                ci4.setData(sWithGarantierueckbehalt + " . BF mit Garantierückbehalt", sWithoutGarantierueckbehalt + " . BF ohne Garantierückbehalt", "");
            }
            issues.add(ci4);
        }
        // The approval check runs only when the Abrechnung has Neupreise.
        if (!abrechnung.getNeupreis().isEmpty()) {
            checkNeupreiseAbrechnung(issues, abrechnung, null, abrechnung.getNeupreis());
        }
        return issues;
    }

    /**
     * For each Neupreis leaf it looks up the matching Massbuch position; none found means nothing
     * to check. If any Baufortschritt mass is not all unset, the composed id must appear in an
     * approved NeupreisProtokoll, otherwise one issue is added directly. An empty parentId is
     * treated like null when composing ids.
     */
    static void checkNeupreiseAbrechnung(List<ConsistencyIssue> issues, Project.Abrechnung abrechnung, String parentId, List<LeistungPosition> nps) {
        for (LeistungPosition np : nps) {
            String composedId = (parentId == null || parentId.isEmpty()) ? np.getId() : parentId + "." + np.getId();
            if (np.getLeistung().isEmpty()) {
                MassbuchPosition mbp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), composedId, np.isNeupreis(), np.getTyp(), np.getArbeitskategorie(), np.getGruppe());
                if (mbp != null) {
                    boolean noMasse = true;
                    for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
                        if (!MassenUtil.isAllUnset(mbf)) {
                            noMasse = false;
                            break;
                        }
                    }
                    if (!noMasse) {
                        boolean isPartOfProtokoll = false;
                        for (NeupreisProtokoll npProtokoll : abrechnung.getNeupreisProtokoll()) {
                            if (npProtokoll.isGenehmigt() && npProtokoll.getNeupreisComposedIDs().contains(composedId)) {
                                isPartOfProtokoll = true;
                                break;
                            }
                        }
                        if (!isPartOfProtokoll) {
                            ConsistencyIssue ci = new ConsistencyIssue(composedId, ConsistencyIssueType.ABRECHNUNG_NEUPREIS_NICHT_GENEHMIGT);
                            issues.add(ci);
                        }
                    }
                }
            } else {
                checkNeupreiseAbrechnung(issues, abrechnung, composedId, np.getLeistung());
            }
        }
    }

    /**
     * Recurses through parents and inspects each leaf's group entries, counting them per group
     * reference (a null reference is counted as a key too). Without fix, every repeated reference
     * is reported with data (1, count). With fix, repeats are removed as described below, and
     * otherwise reported. All findings of one leaf share one id and type, so the issue keeps the
     * count of the last repeated reference.
     */
    static void walkOverPositionenGroups(List<ConsistencyIssue> issues, String parentId, List<LeistungPosition> positionen, String hint, boolean fix, boolean pickLastInCaseOfCollision) {
        for (LeistungPosition lp : positionen) {
            LeistungPositionUtil.LeistungUIDKodex lUID = new LeistungPositionUtil.LeistungUIDKodex(parentId, lp);
            if (!lp.getLeistung().isEmpty()) {
                walkOverPositionenGroups(issues, lUID.idComposed, lp.getLeistung(), hint, fix, pickLastInCaseOfCollision);
            } else {
                Map<String, Integer> gIdsCount = new HashMap<>();
                Map<String, List<String>> gIds = new HashMap<>();
                for (PositionGruppe pg : lp.getGruppe()) {
                    String gId = pg.getRef();
                    if (!gIdsCount.containsKey(gId)) {
                        gIdsCount.put(gId, 1);
                        List<String> list = new ArrayList<>();
                        list.add(pg.getWertRef());
                        gIds.put(gId, list);
                    } else {
                        gIdsCount.put(gId, Integer.valueOf(gIdsCount.get(gId).intValue() + 1));
                        gIds.get(gId).add(pg.getWertRef());
                    }
                }
                for (String gId2 : gIdsCount.keySet()) {
                    int cnt = gIdsCount.get(gId2).intValue();
                    if (cnt != 1) {
                        if (fix) {
                            List<String> list2 = gIds.get(gId2);
                            boolean allTheSame = true;
                            // Compares neighbouring values with StringUtil.compare and stops at
                            // the first difference; cnt is at least 2 here, so at least one pair
                            // is compared.
                            for (int i = 0; i < list2.size() - 1; i++) {
                                String w1 = list2.get(i);
                                String w2 = list2.get(i + 1);
                                if (StringUtil.compare(w1, w2) != 0) {
                                    allTheSame = false;
                                    break;
                                }
                            }
                            // With fix on, removal happens only when all values are equal or
                            // pickLastInCaseOfCollision is set. Each pass removes the first entry
                            // of this group, until one entry remains.
                            if (allTheSame || pickLastInCaseOfCollision) {
                                List<PositionGruppe> listg = lp.getGruppe();
                                // Ends because cnt equals the number of entries with this
                                // reference, and each pass finds and removes one of them.
                                // Objects.equals matches a null reference the same way the HashMap
                                // counted it.
                                while (cnt != 1) {
                                    PositionGruppe pg2Delete = null;
                                    for (PositionGruppe pg : listg) {
                                        // Only entries of this group are removed, so the last one remains.
                                        if (Objects.equals(pg.getRef(), gId2)) {
                                            pg2Delete = pg;
                                            break;
                                        }
                                    }
                                    if (pg2Delete != null) {
                                        listg.remove(pg2Delete);
                                        cnt--;
                                    }
                                }
                            } else {
                                ConsistencyIssue ci = addIssue(issues, lUID.idComposed, ConsistencyIssueType.GROUP_ID_COLLISION);
                                ci.setData(1, Integer.valueOf(cnt), hint);
                            }
                        } else {
                            ConsistencyIssue ci2 = addIssue(issues, lUID.idComposed, ConsistencyIssueType.GROUP_ID_COLLISION);
                            ci2.setData(1, Integer.valueOf(cnt), hint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the project Leistungen with a localized hint, then each Bauteil with its id as hint;
     * Bauteil positions start from a null parent, so their ids carry no Bauteil prefix. With fix,
     * the project is changed in place and only the collisions that could not be fixed are
     * returned.
     */
    public static List<ConsistencyIssue> getGroupIssuesAusschreibung(Project proj, boolean fix, boolean pickLastInCaseOfCollision) {
        List<ConsistencyIssue> issues = new ArrayList<>();
        Locale locale = LanguageResourceBundle.getLocalee();
        String sLeistungen = locale.equals(Locale.ITALY) ? "Prestazioni" : "Leistungen";
        walkOverPositionenGroups(issues, null, proj.getLeistung(), sLeistungen, fix, pickLastInCaseOfCollision);
        for (Bauteil bt : proj.getBauteil()) {
            walkOverPositionenGroups(issues, null, bt.getLeistung(), bt.getId(), fix, pickLastInCaseOfCollision);
        }
        return issues;
    }
}
