/*
 * Computes a project's cost breakdown in four groups, A (works), B (additional costs), C
 * (technical expenses) and D (total), each as a net sum, a VAT amount and a sum including VAT.
 * Group A amounts are summed from the project's service positions and held in a
 * ProjektkostenFixed, which callers build first and then pass to every sum method. Amounts for B
 * and C are expression strings stored in the Eintrag entries of an Information.Projektkosten,
 * keyed by ids such as b1 or c3. ExpressionUtil evaluates them with the variables a1 and a2. VAT
 * rates and the percentage rates of c2, c4 and c6 are read from the Projektkosten returned by
 * ProjectUtil.getProjektkosten. When the Information holds several Projektkosten, the amount asked
 * of that one is built by joining the others' expressions with "+".
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

@SuppressWarnings("FieldCanBeLocal")
public class ProjektkostenUtil {

    private static final Logger LOGGER = Logger.getLogger(ProjektkostenUtil.class.getName());

    static {
        // Attaches the shared file handler only when one is configured; a SecurityException is
        // swallowed so that loading this class never fails because of logging setup.
        try {
            if ( Logging.LOGGER_FILE_HANDLER != null ) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        }
        catch (SecurityException ignored) {
        }
    }

    /**
     * Group A: works (ARBEITEN)
     */
    public static final String A_GROUP = "A";

    /**
     * Group B: additional costs (ZUSATZKOSTEN)
     */
    public static final String B_GROUP = "B";

    /**
     * Group C: technical expenses (TECHNISCHE SPESEN)
     */
    public static final String C_GROUP = "C";

    /**
     * Group D: total amount (GESAMTBETRAG)
     */
    public static final String D_GROUP = "D";

    /**
     * Each label list comes from createLanguageStrings, so it holds a German entry followed by an
     * Italian one; the lists are plain ArrayLists shared by everyone who reads the constant.
     */
    public static final List<LanguageString> GESAMT_DESC = createLanguageStrings("Gesamtbetrag", "Totale");
    public static final List<LanguageString> GESAMT_AND_MWSTR_DESC = createLanguageStrings("Gesamtbetrag inkl MwSt.", "Totale + IVA");

    public static final List<LanguageString> SUM_DESC = createLanguageStrings("Summe", "Somma");
    public static final List<LanguageString> MWSTR_DESC = createLanguageStrings("MwSt.", "IVA");
    public static final List<LanguageString> SUM_AND_MWSTR_DESC = createLanguageStrings("Summe inkl MwSt.", "Somma + IVA");

    public static final List<LanguageString> A_DESC = createLanguageStrings("ARBEITEN", "LAVORI");
    public static final List<LanguageString> A1_DESC = createLanguageStrings("Ausschreibungsbetrag", "Importo a base d'asta");
    public static final List<LanguageString> A2_DESC = createLanguageStrings("Sicherheit", "Sicurezza");

    public static final List<LanguageString> B_DESC = createLanguageStrings("ZUSATZKOSTEN", "COSTI AGGIUNTIVI");
    public static final List<LanguageString> B1_DESC = createLanguageStrings("Regiearbeiten", "Lavori in economia");
    public static final List<LanguageString> B2_DESC = createLanguageStrings("Anschlüsse", "Allacciamenti");
    public static final List<LanguageString> B3_DESC = createLanguageStrings("Ankäufe", "Acquisti");
    public static final List<LanguageString> B4_DESC = createLanguageStrings("Entschädigungen", "Indennizzi");
    public static final List<LanguageString> B5_DESC = createLanguageStrings("Aufnahmen, Untersuchungen, Analysen", "Rilievi, accertamenti, analisi");
    public static final List<LanguageString> B6_DESC = createLanguageStrings("Einrichtung Ausstattung", "Arredamento ed attrezzature");
    public static final List<LanguageString> B7_DESC = createLanguageStrings("Unvorhergesehenes", "Imprevisti");

    public static final List<LanguageString> C_DESC = createLanguageStrings("TECHNISCHE SPESEN", "SPESE TECNICHE");
    public static final List<LanguageString> C1_DESC = createLanguageStrings("Technische Spesen 1", "Spese tecniche 1");
    public static final List<LanguageString> C2_DESC = createLanguageStrings("Fürsorgebeitrag 1", "Contributo previdenziale 1");
    public static final List<LanguageString> C3_DESC = createLanguageStrings("Technische Spesen 2", "Spese tecniche 2");
    public static final List<LanguageString> C4_DESC = createLanguageStrings("Fürsorgebeitrag 2", "Contributo previdenziale 2");
    public static final List<LanguageString> C5_DESC = createLanguageStrings("Technische Spesen 3", "Spese tecniche 3");
    public static final List<LanguageString> C6_DESC = createLanguageStrings("Fürsorgebeitrag 3", "Contributo previdenziale 3");

    public static final List<LanguageString> D_DESC = createLanguageStrings("GESAMTBETRAG", "IMPORTO TOTALE");

    /**
     * Builds a new two-element list on each call, with "de" at index 0 and "it" at index 1, so two
     * constants never share a list instance.
     */
    static List<LanguageString> createLanguageStrings(String valueDe, String valueIt) {
        List<LanguageString> list = new ArrayList<>();
        LanguageString  de = new LanguageString();
        de.setLang("de");
        de.setValue(valueDe);
        list.add(de);
        LanguageString it = new LanguageString();
        it.setLang("it");
        it.setValue(valueIt);
        list.add(it);
        return list;
    }

    /**
     * These strings are the ids of Projektkosten entries. a1 and a2 are also the variable names
     * that may appear inside amount expressions, where updateVariables replaces them by plain
     * text.
     */
    public static final String a1 = "a1";
    public static final String a2 = "a2";
    public static final String b1 = "b1";
    public static final String b2 = "b2";
    public static final String b3 = "b3";
    public static final String b4 = "b4";
    public static final String b5 = "b5";
    public static final String b6 = "b6";
    public static final String b7 = "b7";
    public static final String bExtra1 = "bExtra1";
    public static final String bExtra2 = "bExtra2";
    public static final String bExtra3 = "bExtra3";
    public static final String bExtra4 = "bExtra4";
    public static final String bExtra5 = "bExtra5";
    public static final String c1 = "c1";
    public static final String c2 = "c2";
    public static final String c3 = "c3";
    public static final String c4 = "c4";
    public static final String c5 = "c5";
    public static final String c6 = "c6";

    /**
     * @param information Project information
     * @param projektkosten projektkosten to check
     * @param id id of the entry
     * @return true, if provided projektkosten is the master projektkosten instance and the id is an extra id.
     */
    public static boolean isExtraMaster(Information information, Information.Projektkosten projektkosten, String id) {
        // the first projektkosten is the master
        Information.Projektkosten projektkostenMaster = null;
        // The master is the first element of the list; with an empty list it stays null and the
        // method returns false.
        if (!information.getProjektkosten().isEmpty()) {
            projektkostenMaster = information.getProjektkosten().getFirst();
        }
        // The master test compares references, so an equal but distinct Projektkosten object does
        // not count as the master; isExtra is only evaluated once the reference check has passed.
        return (projektkostenMaster != null) & (projektkostenMaster == projektkosten) && isExtra(id);
    }

    /**
     * Returns true for b1 to b7, bExtra1 to bExtra5 and c1 to c6, and false for null, a1, a2 or
     * any other string; isExtra("b3") is true and isExtra("a1") is false.
     */
    public static boolean isExtra(String id) {
        boolean isExtra = false;
        if (id != null) {
            isExtra = switch (id) {
                case b1, b2, b3, b4, b5, b6, b7, bExtra1, bExtra2, bExtra3, bExtra4, bExtra5, c1, c2, c3, c4, c5, c6 ->
                        true;
                default -> false;
            };
        }
        return isExtra;
    }

    /**
     * Both branches below call the same method with the same arguments, so the result depends only
     * on whether a master exists and the id is an extra id; the passed projektkosten never changes
     * the outcome. Otherwise the immutable empty list is returned.
     */
    public static List<LanguageString> getExtraLanguageString(Information information, Information.Projektkosten projektkosten, String id) {
        List<LanguageString> ls = Collections.emptyList();
        // the first projektkosten is the master
        Information.Projektkosten projektkostenMaster = null;
        if (!information.getProjektkosten().isEmpty()) {
            projektkostenMaster = information.getProjektkosten().getFirst();
        }
        if ((projektkostenMaster != null) & (projektkostenMaster == projektkosten) && isExtra(id)) {
            // getOrCreateBeschreibung appends a new entry to the master when none has this id yet,
            // so this read can change the master's entry list.
            ls = getOrCreateBeschreibung(projektkostenMaster, id);
        }
        // for a non-master projektkosten the description of the master is used as well
        else if (projektkostenMaster != null && isExtra(id)) {
            ls = getOrCreateBeschreibung(projektkostenMaster, id);
        }
        return ls;
    }

    /**
     * Holds projektkosten that does not need to be computed multiple times, e.g. {@link ProjektkostenFixed#betragA1},
     * and the variables a1 and a2 used in expressions.
     */
    public static class ProjektkostenFixed {

        //----------------------------------------------------------
        // Members
        //----------------------------------------------------------

        public final Project proj;

        /**
         * Filled lazily by getInformation on the first call and reused afterwards; the constructor
         * never sets it.
         */
        private Information information;

        /**
         * The three amounts are never null: the constructor turns a null argument into
         * BigDecimal.ZERO.
         */
        public final BigDecimal betragA1NurMass;
        public final BigDecimal betragA1NurPauschal;
        public final BigDecimal betragA1;
        public final BigDecimal betragA2;

        /**
         * Holds exactly two pairs, a1 and a2, with the amounts as plain strings;
         * getBetragAsBigDecimal and the C2, C4 and C6 methods hand this list to
         * ExpressionUtil.eval.
         */
        public final List<ExpressionUtil.VariableValuePair> variables;

        //----------------------------------------------------------
        // Constructor(s)
        //----------------------------------------------------------

        private ProjektkostenFixed(Project proj, BigDecimal betragA1NurMass, BigDecimal betragA1NurPauschal, BigDecimal betragA2) {
            this.proj = proj;
            // Missing sums count as zero, so callers such as getSumA can add the fields without
            // null checks.
            this.betragA1NurMass = betragA1NurMass == null ? BigDecimal.ZERO : betragA1NurMass;
            this.betragA1NurPauschal = betragA1NurPauschal == null ? BigDecimal.ZERO : betragA1NurPauschal;
            // A1 is the sum of the measured and the lump-sum part; for example 1000.00 measured
            // plus 500.00 lump sum gives betragA1 = 1500.00.
            this.betragA1 = this.betragA1NurMass.add(this.betragA1NurPauschal);
            this.betragA2 = betragA2 == null ? BigDecimal.ZERO : betragA2;

            this.variables = new ArrayList<>();
            // Here betragA1 names the already set field, which is never null, while betragA2 names
            // the constructor parameter; the "0" branch is therefore only reachable for a2. With
            // the example above the pairs become a1 = "1500.00" and a2 = "0" when no safety amount
            // was passed.
            this.variables.add(new ExpressionUtil.VariableValuePair(a1, betragA1 == null ? "0" : betragA1.toPlainString()));
            this.variables.add(new ExpressionUtil.VariableValuePair(a2, betragA2 == null ? "0" : betragA2.toPlainString()));
        }

        //----------------------------------------------------------
        // Methods
        //----------------------------------------------------------

        public Information getInformation() {
            if ( information == null ) {
                // Retrieves the Information from the project once; later calls return the stored
                // reference even if the project has since changed.
                information = ProjectUtil.getInformation(proj);
            }
            return information;
        }

    }

    public static ProjektkostenFixed getProjektkostenFixed(Project proj) {
        // A null group value selects the project-wide path, which sums all positions of the
        // project.
        return getProjektkostenFixed(proj, null);
    }

    public static ProjektkostenFixed getProjektkostenFixed(Project proj, LeistungPositionUtil.GruppenWert gw) {

        // A new ProjectCache is made on every call, so nothing is cached across calls;
        // updateVariables calls this once per expression that contains a1 or a2.
        ProjectCache projectCache = new ProjectCache(proj);
        ProjektkostenFixed pkf;
        if ( gw == null || gw.gruppe == null ) {
            // Project-wide path: the positions are collected once and summed three times, by type
            // NACH_MASS, PAUSCHAL and SICHERHEIT, to give the measured part, the lump-sum part and
            // the safety amount.
            List<LeistungPosition> allLeistungen = LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.MERGE_BASED_ON_SOA_ONLY);
            BigDecimal betragA1NurMass = LeistungPositionUtil.getGesamtsumme(allLeistungen, LeistungTyp.NACH_MASS, projectCache);
            BigDecimal betragA1NurPauschal = LeistungPositionUtil.getGesamtsumme(allLeistungen, LeistungTyp.PAUSCHAL, projectCache);
            BigDecimal betragA2 = LeistungPositionUtil.getGesamtsumme(allLeistungen, LeistungTyp.SICHERHEIT, projectCache);
            pkf = new ProjektkostenFixed(proj, betragA1NurMass, betragA1NurPauschal, betragA2);
        }
        else {
            // Group path: the positions are split by the group gw.gruppe, and the loop below picks
            // one resulting LeistungsverzeichnisGruppe by name. If several match, the last one
            // wins. If none match, all three amounts stay null and the constructor turns them into
            // zero.
            List<LeistungPosition> allLeistungen = LeistungPositionUtil.getAllLeistungPositionen(proj);
            List<LeistungsverzeichnisGruppe> lGruppen = LeistungPositionUtil.getLeistungsbeschreibungen(allLeistungen, gw.gruppe, projectCache);
            BigDecimal betragA1NurMass = null, betragA1NurPauschal = null, betragA2 = null;
            for ( LeistungsverzeichnisGruppe lvg : lGruppen ) {
                if ( gw.wert == null ) {
                    // Without a group value the positions that carry no value for the group are
                    // wanted; they are the entry whose name is null, empty or only whitespace.
                    if (lvg.getName() == null || lvg.getName().trim().isEmpty()) {
                        betragA1NurMass = lvg.getAufMassPreis();
                        betragA1NurPauschal = lvg.getPauschalPreis();
                        betragA2 = lvg.getSicherheitsPreis();
                    }
                }
                else {
                    // With a group value the entry whose name equals the value's id is taken.
                    if ( gw.wert.getId().equals(lvg.getName()) ) {
                        betragA1NurMass = lvg.getAufMassPreis();
                        betragA1NurPauschal = lvg.getPauschalPreis();
                        betragA2 = lvg.getSicherheitsPreis();
                    }
                }
            }
            pkf = new ProjektkostenFixed(proj, betragA1NurMass, betragA1NurPauschal, betragA2);
        }
        return pkf;

    }

    public static BigDecimal getSumA(ProjektkostenFixed pkf) {
        // Never null, because the constructor replaced null sums by zero; for A1 = 1500.00 and A2
        // = 200.00 the result is 1700.00.
        return pkf.betragA1.add(pkf.betragA2);
    }

    public static BigDecimal getMwstrA(ProjektkostenFixed pkf) {
        BigDecimal bdBetrag = BigDecimal.ZERO;
        if ( pkf.betragA1 != null ) {
            bdBetrag = bdBetrag.add(pkf.betragA1);
        }
        if ( pkf.betragA2 != null ) {
            bdBetrag = bdBetrag.add(pkf.betragA2);
        }
        // Both A1 and A2 use the VAT rate stored under a1. The rate is turned into a factor by
        // BigDecimalUtil.getPercentage and applied to A1 + A2 by multiply2.
        BigDecimal mwstrA = BigDecimalUtil.getPercentage(getMwstr(pkf, a1));
        mwstrA = BigDecimalUtil.multiply2(mwstrA, bdBetrag);
        return mwstrA;
    }

    public static BigDecimal getSumAndMwstrA(ProjektkostenFixed pkf) {
        return getSumA(pkf).add(getMwstrA(pkf));
    }

    /**
     * Unlike the overload with pkf first, this one returns the finished amount for c2, c4 and c6,
     * meaning the rate already applied to c1, c3 or c5 as a plain number string, or null when no
     * rate is set.
     */
    public static String getBetrag(Information.Projektkosten projektkosten, ProjektkostenFixed pkf, String id) {
        switch ( id ) {
            case c2 -> {
                BigDecimal bd = getBetragC2(projektkosten, pkf);
                if (bd == null) {
                    return null;
                }
                return bd.toPlainString();
            }
            case c4 -> {
                BigDecimal bd = getBetragC4(projektkosten, pkf);
                if (bd == null) {
                    return null;
                }
                return bd.toPlainString();
            }
            case c6 -> {
                BigDecimal bd = getBetragC6(projektkosten, pkf);
                if (bd == null) {
                    return null;
                }
                return bd.toPlainString();
            }
            case null, default -> {
                Information.Projektkosten projektkosten0 = ProjectUtil.getProjektkosten(pkf.proj);
                // Aggregation applies only when the Information holds more than one Projektkosten
                // and the one passed is the very object returned by ProjectUtil.getProjektkosten.
                // Its own entries are then ignored, and the amount is the "+"-joined expressions
                // of the others at indices 1 onward.
                if ( pkf.getInformation().getProjektkosten().size() > 1 && projektkosten0 == projektkosten ) {
                    // determine sum for master entry
                    StringBuilder bdBetrag = null;
                    String bd;
                    for ( int i=1; i<pkf.getInformation().getProjektkosten().size(); i++) {
                        Information.Projektkosten projektkosteni  = pkf.getInformation().getProjektkosten().get(i);
                        // The expression of each further Projektkosten is fetched raw and then
                        // given its own a1 and a2 values for index i, since a1 and a2 in
                        // pkf.variables only hold the project-wide sums.
                        bd = getBetrag(pkf, projektkosteni, id);
                        if ( bd != null ) {
                            bd = updateVariables(bd, pkf, i);
                        }
                        if ( bd != null ) {
                            if (bdBetrag == null) {
                                bdBetrag = new StringBuilder(bd);
                            }
                            else {
                                // Example: index 1 holds "a1*0.05" and index 2 holds "200"; after
                                // substitution the result is "<A1 of positions without group
                                // value>*0.05+200". The joined string is evaluated later as a
                                // single expression. Entries returning null are skipped, and if
                                // all do, the result is null.
                                bdBetrag.append("+").append(bd);
                            }
                        }
                    }
                    return bdBetrag == null ? null : bdBetrag.toString();
                }
                else {
                    // Any other Projektkosten, or a single one, returns its own raw expression for
                    // the id, with a1 and a2 left in place.
                    return getBetrag(pkf, projektkosten, id);
                }
            }
        }
    }

    public static BigDecimal getBetragAsBigDecimal(Information.Projektkosten projektkosten, ProjektkostenFixed pkf, String id) {
        String s = getBetrag(projektkosten, pkf, id);
        // A missing expression, or one that ExpressionUtil.eval cannot evaluate to a value, counts
        // as zero, so the result is never null. Remaining a1 and a2 are resolved from
        // pkf.variables, the amounts pkf was built with.
        if ( s == null || ExpressionUtil.eval(s, pkf.variables) == null ) {
            return BigDecimal.ZERO;
        }
        return ExpressionUtil.eval(s, pkf.variables);
    }

    /**
     * Net B sum over b1 to b7 and bExtra1 to bExtra5; each term is zero when unset or not
     * evaluable.
     */
    public static BigDecimal getSumB(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        BigDecimal bd1 = getBetragAsBigDecimal(projektkosten, pkf, b1);
        BigDecimal bd2 = getBetragAsBigDecimal(projektkosten, pkf, b2);
        BigDecimal bd3 = getBetragAsBigDecimal(projektkosten, pkf, b3);
        BigDecimal bd4 = getBetragAsBigDecimal(projektkosten, pkf, b4);
        BigDecimal bd5 = getBetragAsBigDecimal(projektkosten, pkf, b5);
        BigDecimal bd6 = getBetragAsBigDecimal(projektkosten, pkf, b6);
        BigDecimal bd7 = getBetragAsBigDecimal(projektkosten, pkf, b7);
        BigDecimal bdExtra1 = getBetragAsBigDecimal(projektkosten, pkf, bExtra1);
        BigDecimal bdExtra2 = getBetragAsBigDecimal(projektkosten, pkf, bExtra2);
        BigDecimal bdExtra3 = getBetragAsBigDecimal(projektkosten, pkf, bExtra3);
        BigDecimal bdExtra4 = getBetragAsBigDecimal(projektkosten, pkf, bExtra4);
        BigDecimal bdExtra5 = getBetragAsBigDecimal(projektkosten, pkf, bExtra5);
        return bd1.add(bd2).add(bd3).add(bd4).add(bd5).add(bd6).add(bd7).add(bdExtra1).add(bdExtra2).add(bdExtra3).add(
                bdExtra4).add(bdExtra5);
    }

    public static BigDecimal getMwstrBX(ProjektkostenFixed pkf, Information.Projektkosten projektkosten, String id) {
        // The VAT rate is looked up by the same id in the project-level entries and applied to
        // that id's amount in the given Projektkosten.
        BigDecimal mwstrBX = BigDecimalUtil.getPercentage(getMwstr(pkf, id));
        mwstrBX = BigDecimalUtil.multiply2(mwstrBX, getBetragAsBigDecimal(projektkosten, pkf, id));
        return mwstrBX;
    }

    public static BigDecimal getMwstrB(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        // Each of the twelve B ids has its own rate, so VAT is computed per id and then added up,
        // not applied once to the B sum.
        BigDecimal mwstrB1 = getMwstrBX(pkf, projektkosten, b1);
        BigDecimal mwstrB2 = getMwstrBX(pkf, projektkosten, b2);
        BigDecimal mwstrB3 = getMwstrBX(pkf, projektkosten, b3);
        BigDecimal mwstrB4 = getMwstrBX(pkf, projektkosten, b4);
        BigDecimal mwstrB5 = getMwstrBX(pkf, projektkosten, b5);
        BigDecimal mwstrB6 = getMwstrBX(pkf, projektkosten, b6);
        BigDecimal mwstrB7 = getMwstrBX(pkf, projektkosten, b7);
        BigDecimal mwstrBExtra1 = getMwstrBX(pkf, projektkosten, bExtra1);
        BigDecimal mwstrBExtra2 = getMwstrBX(pkf, projektkosten, bExtra2);
        BigDecimal mwstrBExtra3 = getMwstrBX(pkf, projektkosten, bExtra3);
        BigDecimal mwstrBExtra4 = getMwstrBX(pkf, projektkosten, bExtra4);
        BigDecimal mwstrBExtra5 = getMwstrBX(pkf, projektkosten, bExtra5);
        return mwstrB1.add(mwstrB2).add(mwstrB3).add(mwstrB4).add(mwstrB5).add(mwstrB6).add(mwstrB7).add(mwstrBExtra1)
                .add(mwstrBExtra2).add(mwstrBExtra3).add(mwstrBExtra4).add(mwstrBExtra5);
    }

    public static BigDecimal getSumAndMwstrB(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        return getSumB(projektkosten, pkf).add(getMwstrB(projektkosten, pkf));
    }

    public static BigDecimal getBetragC2(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        // The c2 rate comes only from the project-level Projektkosten; the passed projektkosten is
        // used only for the c1 base below.
        String bds = getBetragC2NoPerc(projektkosten, pkf);
        if ( bds == null || ExpressionUtil.eval(bds, pkf.variables) == null ) {
            return null;
        }
        // The rate expression is evaluated with the variables of pkf, converted by getPercentage
        // and multiplied by the c1 amount. A missing or unevaluable rate gives null, which
        // getBetragAsBigDecimal later turns into zero.
        BigDecimal bd = ExpressionUtil.eval(bds, pkf.variables);
        bd = BigDecimalUtil.getPercentage(bd);
        return BigDecimalUtil.multiply2(bd, getBetragAsBigDecimal(projektkosten, pkf, c1));
    }

    /**
     * Ignores its projektkosten argument. If several entries carry id c2, the last one wins,
     * because the loop does not stop at the first match.
     */
    public static String getBetragC2NoPerc(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        Information.Projektkosten projektkosten0 = ProjectUtil.getProjektkosten(pkf.proj);
        String bd = null;
        for ( Information.Projektkosten.Eintrag d : projektkosten0.getEintrag() ) {
            if ( d.getId().equals(c2) ) {
                bd = d.getBetrag();
            }
        }
        return bd;
    }

    public static BigDecimal getBetragC4(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        // Same steps as getBetragC2, with the rate from c4 and the base amount from c3.
        String bds = getBetragC4NoPerc(projektkosten, pkf);
        if ( bds == null || ExpressionUtil.eval(bds, pkf.variables) == null ) {
            return null;
        }
        BigDecimal bd = ExpressionUtil.eval(bds, pkf.variables);
        bd = BigDecimalUtil.getPercentage(bd);
        return BigDecimalUtil.multiply2(bd, getBetragAsBigDecimal(projektkosten, pkf, c3));
    }

    public static BigDecimal getBetragC6(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        // Same steps as getBetragC2, with the rate from c6 and the base amount from c5.
        String bds = getBetragC6NoPerc(projektkosten, pkf);
        if ( bds == null || ExpressionUtil.eval(bds, pkf.variables) == null ) {
            return null;
        }
        BigDecimal bd = ExpressionUtil.eval(bds, pkf.variables);
        bd = BigDecimalUtil.getPercentage(bd);
        return BigDecimalUtil.multiply2(bd, getBetragAsBigDecimal(projektkosten, pkf, c5));
    }

    /**
     * Like getBetragC2NoPerc, but for id c4; the last matching project-level entry wins.
     */
    public static String getBetragC4NoPerc(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        Information.Projektkosten projektkosten0 = ProjectUtil.getProjektkosten(pkf.proj);
        String bd = null;
        for ( Information.Projektkosten.Eintrag d : projektkosten0.getEintrag() ) {
            if ( d.getId().equals(c4) ) {
                bd = d.getBetrag();
            }
        }
        return bd;
    }

    /**
     * Like getBetragC2NoPerc, but for id c6; the last matching project-level entry wins.
     */
    public static String getBetragC6NoPerc(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        Information.Projektkosten projektkosten0 = ProjectUtil.getProjektkosten(pkf.proj);
        String bd = null;
        for ( Information.Projektkosten.Eintrag d : projektkosten0.getEintrag() ) {
            if ( d.getId().equals(c6) ) {
                bd = d.getBetrag();
            }
        }
        return bd;
    }

    public static BigDecimal getSumC(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        // can be null, so replace with 0
        BigDecimal bd1 = null2Zero(getBetragAsBigDecimal(projektkosten, pkf, c1));
        // The c2, c4 and c6 terms go through getBetrag, which for those ids already applies the
        // rate, so each contributes its computed amount and not the rate itself.
        BigDecimal bd2 = null2Zero(getBetragAsBigDecimal(projektkosten, pkf, c2));
        BigDecimal bd3 = null2Zero(getBetragAsBigDecimal(projektkosten, pkf, c3));
        BigDecimal bd4 = null2Zero(getBetragAsBigDecimal(projektkosten, pkf, c4));
        BigDecimal bd5 = null2Zero(getBetragAsBigDecimal(projektkosten, pkf, c5));
        BigDecimal bd6 = null2Zero(getBetragAsBigDecimal(projektkosten, pkf, c6));
        return bd1.add(bd2).add(bd3).add(bd4).add(bd5).add(bd6);
    }

    public static BigDecimal getMwstrC1(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        BigDecimal mwstrC1 = BigDecimalUtil.getPercentage(getMwstr(pkf, c1));
        mwstrC1 = BigDecimalUtil.multiply2(mwstrC1, getBetragAsBigDecimal(projektkosten, pkf, c1));
        return mwstrC1;
    }

    public static BigDecimal getMwstrC2(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        // c2 is charged at the VAT rate of c1, since the code passes c1 to getMwstr here.
        BigDecimal mwstrC2 = BigDecimalUtil.getPercentage(getMwstr(pkf, c1));
        mwstrC2 = BigDecimalUtil.multiply2(mwstrC2, getBetragAsBigDecimal(projektkosten, pkf, c2));
        return mwstrC2;
    }

    public static BigDecimal getMwstrC3(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        BigDecimal mwstrC3 = BigDecimalUtil.getPercentage(getMwstr(pkf, c3));
        mwstrC3 = BigDecimalUtil.multiply2(mwstrC3, getBetragAsBigDecimal(projektkosten, pkf, c3));
        return mwstrC3;
    }

    public static BigDecimal getMwstrC4(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        // c4 is charged at the VAT rate of c3.
        BigDecimal mwstrC4 = BigDecimalUtil.getPercentage(getMwstr(pkf, c3));
        mwstrC4 = BigDecimalUtil.multiply2(mwstrC4, getBetragAsBigDecimal(projektkosten, pkf, c4));
        return mwstrC4;
    }

    public static BigDecimal getMwstrC5(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        BigDecimal mwstrC5 = BigDecimalUtil.getPercentage(getMwstr(pkf, c5));
        mwstrC5 = BigDecimalUtil.multiply2(mwstrC5, getBetragAsBigDecimal(projektkosten, pkf, c5));
        return mwstrC5;
    }

    public static BigDecimal getMwstrC6(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        // c6 is charged at the VAT rate of c5.
        BigDecimal mwstrC6 = BigDecimalUtil.getPercentage(getMwstr(pkf, c5));
        mwstrC6 = BigDecimalUtil.multiply2(mwstrC6, getBetragAsBigDecimal(projektkosten, pkf, c6));
        return mwstrC6;
    }

    public static BigDecimal getMwstrC(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        // can be null, so replace with 0
        BigDecimal mwstrC1 = null2Zero(getMwstrC1(pkf, projektkosten));
        BigDecimal mwstrC2 = null2Zero(getMwstrC2(pkf, projektkosten));
        BigDecimal mwstrC3 = null2Zero(getMwstrC3(pkf, projektkosten));
        BigDecimal mwstrC4 = null2Zero(getMwstrC4(pkf, projektkosten));
        BigDecimal mwstrC5 = null2Zero(getMwstrC5(pkf, projektkosten));
        BigDecimal mwstrC6 = null2Zero(getMwstrC6(pkf, projektkosten));
        return mwstrC1.add(mwstrC2).add(mwstrC3).add(mwstrC4).add(mwstrC5).add(mwstrC6);
    }

    public static BigDecimal getSumAndMwstrC(Information.Projektkosten projektkosten, ProjektkostenFixed pkf) {
        return getSumC(projektkosten, pkf).add(getMwstrC(projektkosten, pkf));
    }

    public static BigDecimal getSumD(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        // A comes from pkf alone, while B and C come from the passed projektkosten; calling this
        // for a non-master Projektkosten still adds the A sums that pkf was built with.
        BigDecimal bd1 = getSumA(pkf);
        BigDecimal bd2 = getSumB(projektkosten, pkf);
        BigDecimal bd3 = getSumC(projektkosten, pkf);
        return bd1.add(bd2).add(bd3);
    }

    public static BigDecimal getMwstrD(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        // Same split as getSumD: the VAT of A comes from pkf, the VAT of B and C from
        // projektkosten.
        BigDecimal bd1 = getMwstrA(pkf);
        BigDecimal bd2 = getMwstrB(projektkosten, pkf);
        BigDecimal bd3 = getMwstrC(projektkosten, pkf);
        return bd1.add(bd2).add(bd3);
    }

    public static BigDecimal getSumAndMwstrD(ProjektkostenFixed pkf, Information.Projektkosten projektkosten) {
        // Computes every B and C amount twice, once for the net sum and once for the VAT, each
        // time evaluating expressions anew.
        return getSumD(pkf, projektkosten).add(getMwstrD(pkf, projektkosten));
    }

    private static BigDecimal null2Zero(BigDecimal bd) {
        // Maps null to BigDecimal.ZERO and returns any other value unchanged.
        return Objects.requireNonNullElse(bd, BigDecimal.ZERO);
    }

    /**
     * Replaces the variables a1 and a2 in the betrag expression by the amounts of the group value that belongs to
     * index {@code i}.
     *
     * @param bd the betrag string to be processed
     * @param pkf see {@link ProjektkostenFixed}
     * @param i the index used to retrieve {@link Information.Projektkosten} from {@link
     * Information#getProjektkosten()}
     * @return the updated bd
     */
    static String updateVariables(String bd, ProjektkostenFixed pkf, int i) {
        if (bd == null) {
            return null;
        }
        // Only a plain substring test is made; an expression without either name is returned
        // unchanged without loading any group.
        if (bd.contains(a1) || bd.contains(a2)) {
            Information info = pkf.getInformation();
            Gruppe gA = null;
            // The group whose values split the Projektkosten is the Teilabschnitt when the
            // reference equals its id or the literal "TEILABSCHNITT". Otherwise it is the group
            // with the referenced id, the last one if several share it. If no group matches, gA
            // stays null and the expression keeps a1 and a2.
            if (!info.getProjektkostenGruppeRef().equals(info.getTeilabschnitt().getId()) && !info.getProjektkostenGruppeRef().equals("TEILABSCHNITT")) {
                for ( Gruppe g : info.getGruppe() ) {
                    if ( g.getId() != null && g.getId().equals(info.getProjektkostenGruppeRef())) {
                        gA = g;
                    }
                }
            }
            else {
                gA = info.getTeilabschnitt();
            }
            // The check uses size() + 2 > i, so the highest i that passes is size+1, which maps to
            // the last group value. An expression whose index fails the check keeps a1 and a2
            // unreplaced.
            if (gA != null && gA.getWert().size() + 2 > i) {
                // index 0 is the master, index 1 the entries without group value, the rest map to the group values
                ProjektkostenFixed pkfi;
                switch (i) {
                    // Index 0 reuses pkf, so a1 and a2 get the project-wide sums that pkf already
                    // holds.
                    case 0 -> pkfi = pkf;
                    case 1 -> {
                        LeistungPositionUtil.GruppenWert gw1 = new LeistungPositionUtil.GruppenWert(gA, null);
                        // Index 1 builds sums over the positions without any value of group gA.
                        pkfi = getProjektkostenFixed(pkf.proj, gw1);
                    }
                    default -> {
                        // Index i of 2 or more takes group value i - 2; with three values, index 2
                        // maps to the first and index 4 to the third.
                        LeistungPositionUtil.GruppenWert gwN = new LeistungPositionUtil.GruppenWert(gA, gA.getWert().get(i-2));
                        pkfi = getProjektkostenFixed(pkf.proj, gwN);
                    }
                }
                // The names are replaced as text by the plain amount of the chosen
                // ProjektkostenFixed; for an A1 of 800.00, "a1*0.1" becomes "800.00*0.1", so
                // pkf.variables no longer affect the result.
                bd = bd.replace(a1, pkfi.betragA1 == null ? "0" : pkfi.betragA1.toPlainString());
                bd = bd.replace(a2, pkfi.betragA2 == null ? "0" : pkfi.betragA2.toPlainString());
            }
        }
        return bd;
    }

    public static String getBetrag(ProjektkostenFixed pkf, Information.Projektkosten projektkosten, String id) {
        // Raw counterpart of the other getBetrag: for c2, c4 and c6 it returns the unevaluated
        // rate expression from the project-level entries instead of the applied amount.
        return switch (id) {
            case c2 -> getBetragC2NoPerc(projektkosten, pkf);
            case c4 -> getBetragC4NoPerc(projektkosten, pkf);
            case c6 -> getBetragC6NoPerc(projektkosten, pkf);
            case null, default -> {
                Information.Projektkosten projektkosten0 = ProjectUtil.getProjektkosten(pkf.proj);
                // Same aggregation rule as in the other overload; each further Projektkosten is
                // read through this method, and a1 and a2 are replaced with updateVariables.
                if ( pkf.getInformation().getProjektkosten().size() > 1 && projektkosten0 == projektkosten ) {
                    StringBuilder bdBetrag = null;
                    String bd;
                    for ( int i=1; i<pkf.getInformation().getProjektkosten().size(); i++) {
                        Information.Projektkosten projektkosteni = pkf.getInformation().getProjektkosten().get(i);
                        bd = getBetrag(pkf, projektkosteni, id);
                        if ( bd != null ) {
                            bd = updateVariables(bd, pkf, i);
                        }
                        if ( bd != null ) {
                            if (bdBetrag == null) {
                                bdBetrag = new StringBuilder(bd);
                            }
                            else {
                                bdBetrag.append("+").append(bd);
                            }
                        }
                    }
                    yield bdBetrag == null ? null : bdBetrag.toString();
                }
                else {
                    // Without aggregation the first entry whose id matches gives the result; null
                    // means no entry has the id.
                    for ( Information.Projektkosten.Eintrag d : projektkosten.getEintrag() ) {
                        if (d.getId().equals(id)) {
                            yield d.getBetrag();
                        }
                    }
                    yield null;
                }
            }
        };
    }

    public static BigDecimal getMwstr(ProjektkostenFixed pkf, String id) {
        // Rates are always read from the Projektkosten returned by ProjectUtil.getProjektkosten,
        // whatever Projektkosten the amount comes from.
        Information.Projektkosten projektkosten0 = ProjectUtil.getProjektkosten(pkf.proj);
        // a2 uses the VAT rate of a1
        if ( "a2".equals(id) ) {
            id = "a1";
        }
        // The first entry with the id decides; null is returned when none has it, or when that
        // entry has no rate.
        for ( Information.Projektkosten.Eintrag d : projektkosten0.getEintrag() ) {
            if ( d.getId().equals(id) ) {
                return d.getMwstr();
            }
        }
        return null;
    }

    public static void updateOrSetBetrag(Information.Projektkosten projektkosten, String id, String bd) {
        // Only the first entry with the id is updated. A missing entry is appended with just id
        // and amount set, so repeated calls never add a second entry for one id.
        for ( Information.Projektkosten.Eintrag d : projektkosten.getEintrag() ) {
            if (d.getId().equals(id)) {
                d.setBetrag(bd);
                return;
            }
        }
        Information.Projektkosten.Eintrag d = new Information.Projektkosten.Eintrag();
        d.setId(id);
        d.setBetrag(bd);
        projektkosten.getEintrag().add(d);
    }

    public static void updateOrSetMwstr(Information.Projektkosten projektkosten, String id, BigDecimal bd) {
        // Mirrors updateOrSetBetrag for the rate: update the first match, or append a new entry
        // holding only id and rate.
        for ( Information.Projektkosten.Eintrag d : projektkosten.getEintrag() ) {
            if ( d.getId().equals(id) ) {
                d.setMwstr(bd);
                return;
            }
        }
        Information.Projektkosten.Eintrag d = new Information.Projektkosten.Eintrag();
        d.setId(id);
        d.setMwstr(bd);
        projektkosten.getEintrag().add(d);
    }

    public static List<LanguageString> getOrCreateBeschreibung(Information.Projektkosten projektkosten, String id) {
        // A null Projektkosten or id gives the immutable empty list and changes nothing.
        if ( projektkosten == null || id == null ) {
            return Collections.emptyList();
        }
        List<LanguageString> ls = null;
        for ( Information.Projektkosten.Eintrag d : projektkosten.getEintrag() ) {
            if ( d.getId().equals(id) ) {
                ls = d.getBeschreibung();
                break;
            }
        }
        // When no entry carries the id, a new entry is appended to projektkosten, and the method
        // returns what that entry's getBeschreibung yields, so even a pure lookup can grow the
        // entry list.
        if ( ls == null ) {
            Information.Projektkosten.Eintrag e = new Information.Projektkosten.Eintrag();
            e.setId(id);
            projektkosten.getEintrag().add(e);
            ls = e.getBeschreibung();
        }
        return ls;
    }

}
