/*
 * Computes and organises price analyses (Preisanalyse rows) for service, reference-price and
 * day-work positions. A unit price comes either from a stored value or from the average of a
 * market price survey; a percentage delta is added to it, and then safety, overhead and profit
 * percentages are compounded in that order. Creation helpers build Preisanalyse and Preiserhebung
 * objects from reference-price positions, composing dotted ids from the parent path. Collection
 * methods walk position trees recursively, treating only leaves as carriers. They either list one
 * PreisanalyseLeistung per position or merge field-identical rows across positions into
 * PreisanalyseContainer objects, whose setters write through to every grouped row. Further helpers
 * validate a position's rows, sort rows by kodex and strip balancing rows from a copied position.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;

public class PreisanalyseUtil {

    private static final Logger LOGGER = Logger.getLogger(PreisanalyseUtil.class.getName());

    /**
     * Orders rows by kodex only, with null rows first. A null kodex counts as the empty string, so
     * it sorts before every other kodex. The comparison is plain String.compareTo, so "10" sorts
     * before "9". Both isSortBasedOnKodexRequired and sortBasedOnKodex use this comparator, so
     * they always agree on what counts as sorted.
     */
    static Comparator<Preisanalyse> preisanalyseComparator = (p1, p2) -> {
        if (p1 == null && p2 == null) return 0;
        if (p1 == null) return -1;
        if (p2 == null) return 1;

        String k1 = Objects.requireNonNullElse(p1.getKodex(), "");
        String k2 = Objects.requireNonNullElse(p2.getKodex(), "");
        return k1.compareTo(k2);
    };

    static {
        // A SecurityException here is swallowed because an exception escaping a static initializer
        // would make the whole class unusable; logging then falls back to the logger's default
        // handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException ignored) {
        }
    }

    public static final boolean ALLOW_ANY_AGS_UG_PERCENTAGE = true;

    /**
     * Each of the three percentages falls back to its own constant when the option is absent, so a
     * configuration may override only some of them. The full default triple is used only when
     * there is no configuration at all or it has no project options.
     */
    public static S_AGS_UG getPreisanalyseProzentsaetzeFromConfiguration() {
        Configuration cnf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
        if (cnf != null) {
            Configuration.ProjectOptions projectOptions = cnf.getProjectOptions();
            if (projectOptions != null) {
                // s/ags/ug
                BigDecimal bdS = InfosUtil.getDecimal(projectOptions, "preisanalyseSicherheit");
                if (bdS == null) bdS = Constants.PREISANALYSE_SICHERHEIT_DEFAULT;

                BigDecimal bdAGS = InfosUtil.getDecimal(projectOptions, "preisanalyseAllgemeinspesen");
                if (bdAGS == null) bdAGS = Constants.PREISANALYSE_ALLGEMEINSPESEN_DEFAULT;

                BigDecimal bdUG = InfosUtil.getDecimal(projectOptions, "preisanalyseUnternehmergewinn");
                if (bdUG == null) bdUG = Constants.PREISANALYSE_UNTERNEHMERGEWINN_DEFAULT;

                return new S_AGS_UG(bdS, bdAGS, bdUG);
            }
        }

        return Constants.PREISANALYSE_DEFAULTS;
    }

    /**
     * Returns the short text of the first description whose language code starts with lang, so
     * "de" also matches a longer code such as "de-AT". Every description is expected to carry a
     * non-null language. Returns null when no description matches.
     */
    private static String getBeschreibungKurztext(Position rp, String lang) {
        for (Position.Beschreibung b : rp.getBeschreibung()) {
            if (b.getLang().startsWith(lang)) {
                return b.getKurztext();
            }
        }

        return null;
    }

    /**
     * Builds a display string only for a non-zero delta. For example, price 12.5 and delta 5 yield
     * format2(12.5) + "€ + " + format2(5) + "%". A negative delta gets no plus sign, and its minus
     * sign comes from format2. Returns null when either value is null or the delta is zero.
     */
    public static String getDeltaEinheitspreis(BigDecimal einheitspreis, BigDecimal einheitspreisDelta) {
        String sDelta = null;
        if (einheitspreis != null && einheitspreisDelta != null && einheitspreisDelta.compareTo(BigDecimal.ZERO) != 0) {
            sDelta = NumberToFormat.format2(einheitspreis) + "€";
            if (einheitspreisDelta.signum() >= 0) {
                sDelta += " +";
            } else {
                sDelta += " ";
            }

            sDelta = sDelta + " " + NumberToFormat.format2(einheitspreisDelta) + "%";
        }
        return sDelta;
    }

    /**
     * Only ids starting with "BOL" are classified by their remaining path. After
     * removePossibleUnderscorePrefix, a path starting with 01.01 is labour, 01.02 or 01.03 is
     * machinery, and anything else is material. Every id without the prefix, and a null result
     * from the helper, falls through to "Materialien".
     */
    public static String getPreisanalyseTyp(String composedId) {
        if (composedId != null && composedId.startsWith("BOL")) {
            String id = RichtpreisUtil.removePossibleUnderscorePrefix(composedId);
            if (id != null && id.startsWith("01.01")) {
                return "Arbeitsaufwand";
            } else if (id != null && (id.startsWith("01.02") || id.startsWith("01.03"))) {
                return "MaschinenGeraete";
            } else {
                return "Materialien";
            }
        } else {
            return "Materialien";
        }
    }

    /**
     * Builds a Preisanalyse row from a reference-price position. Its kodex is the dotted path:
     * parentId "A.1" and id "3" give "A.1.3", while a null or empty parentId gives just "3". The
     * type derives from that kodex.
     */
    public static Preisanalyse createPreisanalyse(String parentId, Position parent, Position rp) {
        Preisanalyse pa = new Preisanalyse();
        String thisId = (parentId != null && !parentId.isEmpty() ? (parentId + ".") : "");
        thisId = thisId + rp.getId();

        pa.setKodex(thisId);
        pa.setTyp(getPreisanalyseTyp(thisId));

        // A German and an Italian LanguageString are always added, even when the position has no
        // text for that language, so both entries exist for later editing.
        LanguageString lsDe = new LanguageString();
        lsDe.setLang("de");
        pa.getBeschreibung().add(lsDe);

        String ktDe = getBeschreibungKurztext(rp, "de");
        if (ktDe != null) {
            if (parent != null) {
                String ktParentDe = getBeschreibungKurztext(parent, "de");
                // The parent's short text is prefixed unless it is blank or a lone "-". For
                // example, parent "Beton" and child "C25" give "Beton C25".
                if (ktParentDe != null && !ktParentDe.trim().isEmpty() && !ktParentDe.trim().equals("-")) {
                    ktDe = ktParentDe + " " + ktDe;
                }
            }
            lsDe.setValue(ktDe);
        }

        LanguageString lsIt = new LanguageString();
        lsIt.setLang("it");
        pa.getBeschreibung().add(lsIt);

        String ktIt = getBeschreibungKurztext(rp, "it");
        if (ktIt != null) {
            if (parent != null) {
                String ktParentIt = getBeschreibungKurztext(parent, "it");
                if (ktParentIt != null && !ktParentIt.trim().isEmpty() && !ktParentIt.trim().equals("-")) {
                    ktIt = ktParentIt + " " + ktIt;
                }
            }
            lsIt.setValue(ktIt);
        }

        pa.setEinheitspreis(PositionUtil.getEinheitspreis(rp));
        // A zero delta is not stored, so later price calculations see null and skip the delta step
        // entirely.
        if (rp.getEinheitspreisDelta() != null && rp.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
            pa.setEinheitspreisDelta(rp.getEinheitspreisDelta());
        }

        // The survey is attached only when it holds at least one Preiserhebung;
        // getEinheitspreisWithoutDelta then prefers its average over the stored Einheitspreis.
        if (rp.getMarktpreisErhebung() != null && !rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
            pa.setEinheitspreisMarktpreisErhebung(ProjectSerDes.deepCopyJAXB(rp.getMarktpreisErhebung()));
        }

        String meDe = MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "de");
        String meIt = MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "it");

        // A Masseinheit object is created only when at least one language has a unit name, so a
        // position without units leaves the field null.
        if (meDe != null || meIt != null) {
            pa.setMasseinheit(new Masseinheit());
        }

        if (meDe != null) {
            Masseinheit.Beschreibung lmb = new Masseinheit.Beschreibung();
            lmb.setLang("de");
            lmb.setValue(meDe);
            pa.getMasseinheit().getBeschreibung().add(lmb);
        }

        if (meIt != null) {
            Masseinheit.Beschreibung lmb = new Masseinheit.Beschreibung();
            lmb.setLang("it");
            lmb.setValue(meIt);
            pa.getMasseinheit().getBeschreibung().add(lmb);
        }

        return pa;
    }

    /**
     * Builds one survey entry from a reference-price position. The kodex is composed the same way
     * as in createPreisanalyse. Publisher, tax number and version date are taken from the optional
     * metadata, and every description's short text is copied under its own language code.
     */
    public static Preiserhebung createPreiserhebung(String parentId, RichtpreisPosition parent, RichtpreisPosition rp, Infos metaInformation) {
        Preiserhebung pe = new Preiserhebung();

        String thisId = (parentId != null && !parentId.isEmpty() ? (parentId + ".") : "");
        thisId = thisId + rp.getId();

        if (metaInformation != null) {
            pe.setUnternehmen(InfosUtil.getString(metaInformation, "Herausgeber"));
            pe.setUnternehmenSteuernummer(InfosUtil.getString(metaInformation, "Steuernummer"));

            // The version is set only when the metadata holds a date, leaving any existing value
            // otherwise.
            XMLGregorianCalendar xgc = InfosUtil.getDate(metaInformation, "Version");
            if (xgc != null)
                pe.setVersion(xgc);
        }

        pe.setKodex(thisId);

        for (Position.Beschreibung besch : rp.getBeschreibung()) {
            LanguageString ls = new LanguageString();
            ls.setLang(besch.getLang());
            ls.setValue(besch.getKurztext());
            pe.getBeschreibung().add(ls);
        }

        if (rp.getMasseinheit() != null) {
            pe.setMasseinheit(rp.getMasseinheit());
        }

        pe.setEinheitspreis(PositionUtil.getEinheitspreis(rp));
        if (rp.getEinheitspreisDelta() != null && rp.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
            pe.setEinheitspreisDelta(rp.getEinheitspreisDelta());
        }

        return pe;
    }

    /**
     * Returns the unit price of the Preisanalyse, <b>including</b> the Delta.
     */
    public static BigDecimal getEinheitspreis(Preisanalyse pa) {
        // Adds the delta as a percentage of the base price. For example, base 100 and a delta
        // whose percentage factor from getPercentage is 0.05 give 100 + multiply2(100, 0.05) =
        // 105. The result is null whenever the base price is null.
        BigDecimal ep = getEinheitspreisWithoutDelta(pa);
        if (ep != null && pa.getEinheitspreisDelta() != null) {
            BigDecimal bdPerc = BigDecimalUtil.getPercentage(pa.getEinheitspreisDelta());
            BigDecimal bdPercValue = BigDecimalUtil.multiply2(ep, bdPerc);
            ep = ep.add(bdPercValue);
        }
        return ep;
    }

    /* uses the MarktpreisErhebung if present, otherwise the stored Einheitspreis */
    public static BigDecimal getEinheitspreisWithoutDelta(Preisanalyse pa) {
        // A survey with at least one entry takes precedence, and it is evaluated with its own
        // safety, overhead and profit applied. Otherwise the stored Einheitspreis is returned
        // unchanged. A null row yields null.
        BigDecimal ep = null;

        if (pa != null) {
            if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                ep = getMarktpreisErhebung(pa.getEinheitspreisMarktpreisErhebung());
            } else
                ep = pa.getEinheitspreis();
        }

        return ep;
    }

    /**
     * Defaults to applying the survey's own safety, overhead and profit percentages to the
     * averaged price.
     */
    public static BigDecimal getMarktpreisErhebung(MarktpreisErhebung marktpreisErhebung) {
        return getMarktpreisErhebung(marktpreisErhebung, false);
    }

    /**
     * Collects the prices of the non-ignored Preiserhebungen.
     * Preiserhebungen sharing a group are summed up into a single value.
     */
    static List<BigDecimal> getMarktpreisErhebungPreise(List<Preiserhebung> preiserhebungen) {
        List<BigDecimal> list = new ArrayList<>();
        if (preiserhebungen != null) {

            // First pass: if no entry names a group, every price is listed individually and the
            // grouping map is skipped.
            boolean noGroup = true;

            for (Preiserhebung pe : preiserhebungen) {
                if (pe.getGruppe() != null && !pe.getGruppe().trim().isEmpty()) {
                    noGroup = false;
                    break;
                }
            }

            if (noGroup) {
                for (Preiserhebung pe : preiserhebungen) {
                    BigDecimal peWithDelta = getPreiserhebung(pe);
                    if (peWithDelta != null) list.add(peWithDelta);
                }
                return list;
            }

            // Grouped entries contribute one summed value per group, so a group of partial prices
            // counts as a single offer in the average. For example, group "A" with 4 and 6 plus an
            // ungrouped 11 gives the list [11, 10].
            Map<String, List<BigDecimal>> groupValues = new HashMap<>();

            List<BigDecimal> bds2 = new ArrayList<>();

            for (Preiserhebung pe : preiserhebungen) {
                BigDecimal peWithDelta = getPreiserhebung(pe);
                // Entries that getPreiserhebung rejects (ignored ones or those without a price)
                // are dropped before grouping, so they add neither a value nor to a group sum.
                if (peWithDelta != null) {
                    if (pe.getGruppe() != null && !pe.getGruppe().trim().isEmpty()) {
                        String groupId = pe.getGruppe().trim();
                        List<BigDecimal> bds = groupValues.computeIfAbsent(groupId, k -> new ArrayList<>());
                        bds.add(peWithDelta);
                    } else
                        list.add(peWithDelta);
                }
            }

            // Group sums are appended after all ungrouped values, in HashMap key order, so their
            // relative order in the list is not determined.
            for (String groupId : groupValues.keySet()) {
                List<BigDecimal> bds = groupValues.get(groupId);
                BigDecimal result = bds.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
                list.add(result);
            }

            return list;
        } else {
            return list;
        }
    }

    /**
     * Averages the collected prices and rounds with round2. For example, 10, 12 and 14 sum to 36,
     * and 36 / 3 = 12. The survey's safety, overhead and profit are then compounded on top unless
     * ohneS_AGS_UG is set. Returns null for a null survey or one without entries.
     */
    public static BigDecimal getMarktpreisErhebung(MarktpreisErhebung marktpreisErhebung, boolean ohneS_AGS_UG) {
        if (marktpreisErhebung == null || marktpreisErhebung.getPreiserhebung().isEmpty()) return null;

        List<BigDecimal> listMarktpreise = getMarktpreisErhebungPreise(marktpreisErhebung.getPreiserhebung());
        BigDecimal bdSum = listMarktpreise.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal ep = BigDecimalUtil.divide(bdSum, BigDecimal.valueOf(listMarktpreise.size()));
        ep = BigDecimalUtil.round2(ep);

        if (!ohneS_AGS_UG) {
            ep = applyS_AGS_UG(ep, marktpreisErhebung.getSicherheit(), marktpreisErhebung.getAllgemeinspesen(), marktpreisErhebung.getUnternehmergewinn());
        }

        return ep;
    }

    /**
     * Produces the formula behind the average, such as "(10,00 + 12,00 + 14,00) / 3" with format2
     * deciding the number format. Returns null when no entry survives filtering.
     */
    public static String getMarktpreisErhebungInfos(MarktpreisErhebung marktpreisErhebung) {
        if (marktpreisErhebung == null || marktpreisErhebung.getPreiserhebung().isEmpty()) return null;

        List<BigDecimal> listMarktpreise = getMarktpreisErhebungPreise(marktpreisErhebung.getPreiserhebung());
        List<String> mps = new ArrayList<>();
        for (BigDecimal mp : listMarktpreise) {
            mps.add(NumberToFormat.format2(mp));
        }

        if (mps.isEmpty()) return null;

        return "(" + String.join(" + ", mps) + ") / " + mps.size();
    }


    /**
     * Second pass of getMarktpreise. For each leaf it records the leaf's composed id on every
     * Marktpreis whose kodex matches one of the leaf's analysis rows. The id composition matches
     * updateMarktpreisErhebungen, so kodex values built from the same paths match.
     */
    private static void updateMarktpreiseUsedBy(String parentId, List<RichtpreisPosition> rps, Map<String, Marktpreis> marktpreiseMap) {
        for (RichtpreisPosition rp : rps) {
            String composedId = (parentId == null ? rp.getId() : (parentId + "." + rp.getId()));

            if (rp.getRichtpreis().isEmpty()) {
                if (!rp.getPreisanalyse().isEmpty()) {
                    for (Preisanalyse pa : rp.getPreisanalyse()) {
                        if (pa.getKodex() != null && marktpreiseMap.containsKey(pa.getKodex())) {
                            Marktpreis mp = marktpreiseMap.get(pa.getKodex());
                            // The check keeps usedBy free of duplicates, and re-sorting after each
                            // insert keeps it in ascending string order at all times.
                            if (!mp.usedBy().contains(composedId)) {
                                mp.usedBy().add(composedId);
                                Collections.sort(mp.usedBy());
                            }
                        }
                    }
                }
            } else {
                updateMarktpreiseUsedBy(composedId, rp.getRichtpreis(), marktpreiseMap);
            }
        }
    }

    /**
     * Two passes over the reference-price tree: the first collects every leaf with a non-empty
     * survey, and the second fills each one's usedBy list. The map is keyed by kodex, so if two
     * leaves share a composed id, only the later record receives usedBy entries.
     */
    public static List<Marktpreis> getMarktpreise(RichtpreisVerzeichnis rpv) {
        List<Marktpreis> marktpreise = new ArrayList<>();
        updateMarktpreisErhebungen(null, rpv.getRichtpreis(), marktpreise);

        // map
        Map<String, Marktpreis> marktpreiseMap = new HashMap<>();
        for (Marktpreis marktpreis : marktpreise) {
            marktpreiseMap.put(marktpreis.kodex(), marktpreis);
        }

        // get usedBy
        updateMarktpreiseUsedBy(null, rpv.getRichtpreis(), marktpreiseMap);

        return marktpreise;
    }

    /**
     * A surveyed reference-price leaf: its composed id, its survey and the sorted composed ids of
     * leaves whose analysis rows reference that id.
     */
    public record Marktpreis(String kodex, MarktpreisErhebung marktpreisErhebung, List<String> usedBy) {
    }

    ;

    /**
     * Recurses into child lists, extending the dotted id at each level. Only leaves with at least
     * one survey entry produce a Marktpreis, and the record holds the position's own survey
     * object.
     */
    private static void updateMarktpreisErhebungen(String parentId, List<RichtpreisPosition> rps, List<Marktpreis> marktpreise) {
        for (RichtpreisPosition rp : rps) {
            String composedId = (parentId == null ? rp.getId() : (parentId + "." + rp.getId()));

            if (rp.getRichtpreis().isEmpty()) {
                if (rp.getMarktpreisErhebung() != null && !rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                    Marktpreis mp = new Marktpreis(composedId, rp.getMarktpreisErhebung(), new ArrayList<>());
                    marktpreise.add(mp);
                }
            } else {
                updateMarktpreisErhebungen(composedId, rp.getRichtpreis(), marktpreise);
            }
        }
    }

    /**
     * Defaults to including the delta and excluding ignored entries.
     */
    public static BigDecimal getPreiserhebung(Preiserhebung pe) {
        return getPreiserhebung(pe, true);
    }

    public static BigDecimal getPreiserhebung(Preiserhebung pe, boolean withDelta) {
        return getPreiserhebung(pe, withDelta, false);
    }

    /**
     * Returns null for a null entry, for an ignored entry unless alsoIgnored is set, or for a
     * missing price. Otherwise the price is rounded with round2, multiplied by the optional
     * factor, and then raised by the delta. For example, price 10 with factor 2 gives 20, and a
     * delta whose percentage factor is 0.1 gives 22.
     */
    public static BigDecimal getPreiserhebung(Preiserhebung pe, boolean withDelta, boolean alsoIgnored) {
        if (pe == null || (pe.isIgnorieren() && !alsoIgnored) || pe.getEinheitspreis() == null) return null;

        BigDecimal ergebnis = pe.getEinheitspreis();

        if (ergebnis != null) {
            ergebnis = BigDecimalUtil.round2(ergebnis);
        }

        if (pe.getFaktor() != null) {
            BigDecimal bdFaktor = pe.getFaktor();
            ergebnis = BigDecimalUtil.multiply2(ergebnis, bdFaktor);
        }

        if (withDelta && pe.getEinheitspreisDelta() != null && pe.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal bdDelta = BigDecimalUtil.round2(pe.getEinheitspreisDelta());
            BigDecimal bdPerc = BigDecimalUtil.getPercentage(bdDelta);
            BigDecimal bdPercValue = BigDecimalUtil.multiply2(ergebnis, bdPerc);
            if (bdPercValue != null) {
                ergebnis = ergebnis.add(bdPercValue);
            }
        }

        return ergebnis;
    }

    public static BigDecimal getBetrag(Preisanalyse pa) {
        return getBetrag(pa, false);
    }

    /**
     * The quantity is stored as an expression string. A missing quantity, or one parseExpression
     * cannot evaluate, yields null rather than zero, and list sums then skip that row.
     */
    public static BigDecimal getBetrag(Preisanalyse pa, boolean ohneS_AGS_UG) {
        BigDecimal bdBetrag = null;
        if (pa.getMasse() != null) {
            BigDecimal bdMasse = BigDecimalUtil.parseExpression(pa.getMasse());
            if (bdMasse != null) {
                bdBetrag = getBetragWithGivenMasse(pa, bdMasse, ohneS_AGS_UG);
            }
        }

        return bdBetrag;
    }

    /**
     * Compounds each present percentage on the running amount: safety first, then overhead on the
     * already raised amount, then profit. With factors 0.05, 0.15 and 0.10, 100 becomes 105, then
     * 120.75, then 132.825, before multiply2 rounding. getBetragWithoutSicherheitAgsUg undoes the
     * steps in reverse order.
     */
    private static BigDecimal applyS_AGS_UG(BigDecimal bdBetrag, BigDecimal s, BigDecimal ags, BigDecimal ug) {
        if (bdBetrag != null) {
            if (s != null) {
                BigDecimal sPerc = BigDecimalUtil.getPercentage(s);
                bdBetrag = bdBetrag.add(BigDecimalUtil.multiply2(bdBetrag, sPerc));
            }

            if (ags != null) {
                BigDecimal agsPerc = BigDecimalUtil.getPercentage(ags);
                bdBetrag = bdBetrag.add(BigDecimalUtil.multiply2(bdBetrag, agsPerc));
            }

            if (ug != null) {
                BigDecimal ugPerc = BigDecimalUtil.getPercentage(ug);
                bdBetrag = bdBetrag.add(BigDecimalUtil.multiply2(bdBetrag, ugPerc));
            }
        }
        return bdBetrag;
    }

    private static BigDecimal getBetragWithGivenMasse(Preisanalyse pa, BigDecimal bdMasse, boolean ohneS_AGS_UG) {
        BigDecimal bdBetrag = null;
        if (bdMasse != null) {
            // Uses the unit price including the delta, so the delta is applied before any
            // surcharge.
            BigDecimal ep = getEinheitspreis(pa);
            if (ep != null) {
                bdBetrag = BigDecimalUtil.multiply2(ep, bdMasse);
                if (!ohneS_AGS_UG) {
                    bdBetrag = applyS_AGS_UG(bdBetrag, pa.getSicherheit(), pa.getAllgemeinspesen(), pa.getUnternehmergewinn());
                }
            }
        }

        return bdBetrag;
    }

    /**
     * Splits a row's amount into its three surcharge parts, using the same compounding order as
     * applyS_AGS_UG. With amount 100 and factors 0.05, 0.15 and 0.10 it yields 5, 15.75 and about
     * 12.08. All three parts stay zero when the quantity cannot be parsed or the row has no price.
     */
    public static S_AGS_UG getS_AGS_UG(Preisanalyse pa) {
        BigDecimal s = BigDecimal.ZERO;
        BigDecimal ags = BigDecimal.ZERO;
        BigDecimal ug = BigDecimal.ZERO;

        BigDecimal bdMasse = BigDecimalUtil.parseExpression(pa.getMasse());
        if (bdMasse != null && getEinheitspreisWithoutDelta(pa) != null) {
            BigDecimal ep = getEinheitspreis(pa);
            BigDecimal bdBetrag = BigDecimalUtil.multiply2(ep, bdMasse);

            if (pa.getSicherheit() != null) {
                BigDecimal sPerc = BigDecimalUtil.getPercentage(pa.getSicherheit());
                s = BigDecimalUtil.multiply2(bdBetrag, sPerc);
                bdBetrag = bdBetrag.add(s);
            }
            if (pa.getAllgemeinspesen() != null) {
                BigDecimal agsPerc = BigDecimalUtil.getPercentage(pa.getAllgemeinspesen());
                ags = BigDecimalUtil.multiply2(bdBetrag, agsPerc);
                bdBetrag = bdBetrag.add(ags);
            }
            // The profit part is not added to the running amount because no later step builds on
            // it.
            if (pa.getUnternehmergewinn() != null) {
                BigDecimal ugPerc = BigDecimalUtil.getPercentage(pa.getUnternehmergewinn());
                ug = BigDecimalUtil.multiply2(bdBetrag, ugPerc);
            }
        }
        return new S_AGS_UG(s, ags, ug);
    }

    public record S_AGS_UG(BigDecimal sicherheit, BigDecimal allgemeinspesen, BigDecimal unternehmergewinn) {
    }

    /**
     * Inverts the compounding by dividing by 1 + percentage in reverse order: profit, then
     * overhead, then safety. For example, 132.825 / 1.10 = 120.75, / 1.15 = 105, / 1.05 = 100. The
     * result is rounded only once at the end.
     */
    public static BigDecimal getBetragWithoutSicherheitAgsUg(BigDecimal bd, BigDecimal sicherheit, BigDecimal ags, BigDecimal ug) {
        if (bd != null) {
            if (ug != null) {
                bd = BigDecimalUtil.divide(bd, BigDecimal.ONE.add(BigDecimalUtil.getPercentage(ug)));
            }
            if (ags != null) {
                bd = BigDecimalUtil.divide(bd, BigDecimal.ONE.add(BigDecimalUtil.getPercentage(ags)));
            }
            if (sicherheit != null) {
                bd = BigDecimalUtil.divide(bd, BigDecimal.ONE.add(BigDecimalUtil.getPercentage(sicherheit)));
            }

            bd = BigDecimalUtil.round2(bd);
        }

        return bd;
    }

    public static BigDecimal getBetrag(List<Preisanalyse> pas) {
        return getBetrag(pas, false);
    }

    /**
     * Sums the amounts of all rows, skipping rows whose amount is null. A null or empty list
     * yields zero rather than null.
     */
    public static BigDecimal getBetrag(List<Preisanalyse> pas, boolean ohneS_AGS_UG) {
        BigDecimal sum = BigDecimal.ZERO;
        if (pas != null) {
            for (Preisanalyse pa : pas) {
                BigDecimal bdBetrag = getBetrag(pa, ohneS_AGS_UG);
                if (bdBetrag != null) {
                    sum = sum.add(bdBetrag);
                }
            }
        }
        return sum;
    }

    /**
     * Scans adjacent pairs and reports true at the first pair the comparator puts in descending
     * order. Empty lists and single-element lists never need sorting.
     */
    public static boolean isSortBasedOnKodexRequired(List<Preisanalyse> pas) {
        if (pas == null || pas.isEmpty()) return false;

        Iterator<Preisanalyse> iter = pas.iterator();
        Preisanalyse previous = iter.next(), current;
        while (iter.hasNext()) {
            current = iter.next();
            if (preisanalyseComparator.compare(previous, current) > 0) {
                return true;
            }
            previous = current;
        }

        return false;
    }

    public static void sortBasedOnKodex(List<Preisanalyse> pas) {
        if (pas == null || pas.isEmpty()) return;
        pas.sort(preisanalyseComparator);
    }

    /**
     * One position offered for price analysis: its composed kodex, the position, its total
     * quantity and its immediate parent (null at top level). New-price positions get a trailing
     * "*" on the kodex, which also affects sorting.
     */
    public static class PreisanalyseLeistung implements Comparable<PreisanalyseLeistung> {
        public final String kodex;
        public final LeistungPosition lp;
        public final BigDecimal masse;
        public final LeistungPosition parent;

        public PreisanalyseLeistung(String kodex, LeistungPosition lp, BigDecimal masse, LeistungPosition parent) {
            // isNeupreis returns a Boolean, hence the null check before unboxing.
            this.kodex = lp.isNeupreis() != null && lp.isNeupreis() ? kodex + "*" : kodex;
            this.lp = lp;
            this.masse = masse;
            this.parent = parent;
        }

        @Override
        public int compareTo(PreisanalyseLeistung o) {
            // Plain string order of the kodex, so "1.10" sorts before "1.9".
            // collectPreisanalyseLeistungen uses numeric comparison instead when the project asks
            // for it.
            return this.kodex.compareTo(o.kodex);
        }

        public PreisanalyseLeistung deepCopy() {
            LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
            LeistungPosition parentCopy = parent == null ? null : ProjectSerDes.deepCopyJAXB(parent);
            // The "*" is stripped before calling the constructor, which adds it again; without
            // this, each copy would gain another asterisk.
            String kodexOhneAsterix = lp.isNeupreis() != null && lp.isNeupreis() && kodex.endsWith("*") ? kodex.substring(0, kodex.length() - 1) : kodex;
            return new PreisanalyseLeistung(kodexOhneAsterix, lpCopy, masse, parentCopy);
        }
    }

    /**
     * Outcomes of checkValidityPreisanalyseProvinz; only the first problem found is reported.
     */
    public enum PreisanalyseProvinzValidity {
        OK,
        ISSUE_SICHERHEIT_PERCENTAGE,
        ISSUE_SICHERHEIT_POSITION,
        ISSUE_RP_CONTAINS_AGS_OR_UG,
        ISSUE_NO_AGS_OR_UG_OR_MISMATCH
    }

    /**
     * Returns the overhead percentage of the first row that has one, or 15 when no row sets it.
     */
    public static BigDecimal getAllgemeineSpesenPercentage(PreisanalyseLeistung pal) {
        BigDecimal bd = BigDecimal.valueOf(15);
        List<Preisanalyse> pas = pal.lp.getPreisanalyse();
        for (Preisanalyse pa : pas) {
            if (pa.getAllgemeinspesen() != null) {
                return pa.getAllgemeinspesen();
            }
        }

        return bd;
    }

    /**
     * Returns the profit percentage of the first row that has one, or 10 when no row sets it.
     */
    public static BigDecimal getUnternehmensgewinnPercentage(PreisanalyseLeistung pal) {
        BigDecimal bd = BigDecimal.valueOf(10);
        List<Preisanalyse> pas = pal.lp.getPreisanalyse();
        for (Preisanalyse pa : pas) {
            if (pa.getUnternehmergewinn() != null) {
                return pa.getUnternehmergewinn();
            }
        }

        return bd;
    }

    public static void initTyp(Preisanalyse pa) {
        if (pa != null && pa.getTyp() == null) {
            pa.setTyp("Materialien");
        }
    }

    /**
     * The first pass rejects any row of type "Sicherheit" or any non-zero safety percentage,
     * whichever appears first in row order. Returns null for a null argument.
     */
    public static PreisanalyseProvinzValidity checkValidityPreisanalyseProvinz(PreisanalyseLeistung pal) {
        if (pal != null) {
            List<Preisanalyse> pas = pal.lp.getPreisanalyse();
            for (Preisanalyse pa : pas) {
                if (pa.getTyp() != null && "Sicherheit".equals(pa.getTyp())) {
                    return PreisanalyseProvinzValidity.ISSUE_SICHERHEIT_POSITION;
                } else if (pa.getSicherheit() != null && pa.getSicherheit().compareTo(BigDecimal.ZERO) != 0) {
                    return PreisanalyseProvinzValidity.ISSUE_SICHERHEIT_PERCENTAGE;
                }
            }

            // The second pass looks only at priced rows. Rows with a kodex must carry neither
            // overhead nor profit. Rows without a kodex must carry both, and all of them must
            // agree. compareTo is used, so 15 and 15.00 count as equal.
            BigDecimal bdAGS = null, bdUG = null;
            for (Preisanalyse pa : pas) {
                if (getEinheitspreisWithoutDelta(pa) != null) {
                    if (pa.getKodex() != null && !pa.getKodex().trim().isEmpty()) {
                        if (pa.getAllgemeinspesen() != null || pa.getUnternehmergewinn() != null) {
                            return PreisanalyseProvinzValidity.ISSUE_RP_CONTAINS_AGS_OR_UG;
                        }
                    } else {
                        if (pa.getAllgemeinspesen() == null || pa.getUnternehmergewinn() == null) {
                            return PreisanalyseProvinzValidity.ISSUE_NO_AGS_OR_UG_OR_MISMATCH;
                        } else {
                            // Allgemeine Spesen mismatch
                            if (bdAGS == null)
                                bdAGS = pa.getAllgemeinspesen();
                            else if (bdAGS.compareTo(pa.getAllgemeinspesen()) != 0) {
                                return PreisanalyseProvinzValidity.ISSUE_NO_AGS_OR_UG_OR_MISMATCH;
                            }

                            // Unternehmergewinn mismatch
                            if (bdUG == null)
                                bdUG = pa.getUnternehmergewinn();
                            else if (bdUG.compareTo(pa.getUnternehmergewinn()) != 0) {
                                return PreisanalyseProvinzValidity.ISSUE_NO_AGS_OR_UG_OR_MISMATCH;
                            }
                        }
                    }
                }
            }
            return PreisanalyseProvinzValidity.OK;
        } else return null;
    }

    /**
     * Fills three maps keyed by composed id with the leaves that have a Preisanalyse, their
     * immediate parents and their quantities. A missing quantity counts as zero. If the same
     * composed id occurs again, its quantity is added to the earlier one rather than replacing it.
     */
    static void collectPreisanalyse(Map<String, LeistungPosition> map, Map<String, BigDecimal> mapMassen, Map<String, LeistungPosition> mapParent, String parentId, LeistungPosition parent, List<LeistungPosition> lps, ProjectCache projectCache) {
        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : (parentId + "." + lp.getId());

            // only leaf positions carry a Preisanalyse
            if (lp.getLeistung().isEmpty()) {
                if (PositionUtil.hasPreisanalyse(lp)) {
                    map.put(thisId, lp);
                    mapParent.put(thisId, parent);

                    BigDecimal masse = MassenUtil.getMasse(lp.getMasse(), projectCache);
                    if (masse == null) masse = BigDecimal.ZERO;

                    // add masse
                    BigDecimal prevMasse = mapMassen.get(thisId);
                    if (prevMasse == null) {
                        mapMassen.put(thisId, masse);
                    } else {
                        mapMassen.put(thisId, prevMasse.add(masse));
                    }
                }
            } else {
                collectPreisanalyse(map, mapMassen, mapParent, thisId, lp, lp.getLeistung(), projectCache);
            }
        }
    }

    public enum PreisanalyseTyp {
        AUSSCHREIBUNG,
        VARIANTE,
        REGIELISTE,
        RICHTPREISE
    }

    public enum PreisanalyseVorlage {
        PROVINZ,
        GENERISCH
    }

    public static List<PreisanalyseLeistung> collectPreisanalyseLeistungen(Project proj, PreisanalyseTyp paTyp) {
        return collectPreisanalyseLeistungen(proj, paTyp, -1, false);
    }

    /**
     * Selects positions by mode. VARIANTE uses the billing's new-price positions, REGIELISTE uses
     * day-work lists, and any other mode uses all service positions sorted through ProjectCache.
     * npId filters by protocol or list, and nurSternchenpositionen keeps only new-price positions.
     */
    public static List<PreisanalyseLeistung> collectPreisanalyseLeistungen(Project proj, PreisanalyseTyp paTyp, int npId, boolean nurSternchenpositionen) {
        Map<String, LeistungPosition> map = new HashMap<>();
        Map<String, BigDecimal> mapMassen = new HashMap<>();
        Map<String, LeistungPosition> mapParent = new HashMap<>();
        List<LeistungPosition> lps;
        if (paTyp == PreisanalyseTyp.VARIANTE) {
            lps = ProjectUtil.getAbrechnung(proj).getNeupreis();
            if (lps != null && !lps.isEmpty()) {
                // Delta updates run on the list built from deepCopyJAXB results, and the collected
                // positions are taken from that list.
                List<LeistungPosition> lpsCopy = new ArrayList<>();
                for (LeistungPosition lp : lps) {
                    lpsCopy.add(ProjectSerDes.deepCopyJAXB(lp));
                }

                LeistungPositionUtil.updateEinheitspreisDeltas(lpsCopy);

                lps = lpsCopy;
            }
        } else if (paTyp == PreisanalyseTyp.REGIELISTE) {
            Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);

            List<PreisanalyseLeistung> pals = new ArrayList<>();

            List<Regieliste> regielisteList = new ArrayList<>();
            // Here npId counts lists from 1: npId 1 selects index 0. npId 0 selects nothing
            // because the pre-decrement makes it -1, and a negative npId takes every list.
            if (npId < 0) {
                regielisteList.addAll(abrechnung.getRegieliste());
            } else {
                if (--npId >= 0 && npId < abrechnung.getRegieliste().size()) {
                    Regieliste rl = abrechnung.getRegieliste().get(npId);
                    regielisteList.add(rl);
                }
            }

            for (Regieliste rl : regielisteList) {
                for (RegielistePosition rp : rl.getLeistung()) {
                    if (!rp.getPreisanalyse().isEmpty()) {
                        String key = rp.getId();
                        // Each day-work position is wrapped in a synthetic LeistungPosition with
                        // an empty id. addAll puts the same description and Preisanalyse objects
                        // into it, so edits on the wrapper's rows reach the day-work list. This
                        // mode returns early, with quantity zero, no parent and no sorting.
                        LeistungPosition lp = new LeistungPosition();
                        lp.getBeschreibung().addAll(rp.getBeschreibung());
                        lp.setId("");
                        lp.getPreisanalyse().addAll(rp.getPreisanalyse());
                        BigDecimal masse = BigDecimal.ZERO; //DEFAULT
                        LeistungPosition parent = null;
                        PreisanalyseLeistung pal = new PreisanalyseLeistung(key, lp, masse, parent);
                        pals.add(pal);
                    }
                }
            }

            return pals;
        } else {
            ProjectCache projectCache = new ProjectCache(proj);
            lps = projectCache.getLeistungenAllSorted();
        }

        ProjectCache projectCache = new ProjectCache(proj);
        collectPreisanalyse(map, mapMassen, mapParent, null, null, lps, projectCache);

        List<PreisanalyseLeistung> pals = new ArrayList<>();
        Set<String> keys = map.keySet();
        // HashMap iteration order is arbitrary, which is why the list is sorted before it is
        // returned.
        for (String key : keys) {
            LeistungPosition lp = map.get(key);

            if (nurSternchenpositionen && !PositionUtil.isNeupreis(lp)) {
                continue;
            }

            LeistungPosition parent = mapParent.get(key);
            BigDecimal masse = mapMassen.get(key);
            if (masse == null) masse = BigDecimal.ZERO;

            PreisanalyseLeistung pal = new PreisanalyseLeistung(key, lp, masse, parent);
            if (paTyp == PreisanalyseTyp.VARIANTE) {
                // paTyp == VARIANTE
                if (npId < 0) {
                    pals.add(pal);
                } else {
                    // Protocols store ids without the new-price asterisk, so it is removed before
                    // the lookup.
                    String kodexOhneAsterix = pal.kodex.trim();
                    if (kodexOhneAsterix.endsWith("*")) {
                        kodexOhneAsterix = kodexOhneAsterix.substring(0, kodexOhneAsterix.length() - 1);
                    }

                    Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
                    // In VARIANTE mode npId is a 0-based protocol index. An index past the last
                    // protocol selects positions not yet in any protocol. For example, with 2
                    // protocols, npId 2 keeps only ids found in neither.
                    if (npId < abrechnung.getNeupreisProtokoll().size()) {
                        NeupreisProtokoll npp = abrechnung.getNeupreisProtokoll().get(npId);

                        if (npp.getNeupreisComposedIDs().contains(kodexOhneAsterix)) {
                            pals.add(pal);
                        }
                    } else {
                        boolean isSet = false;
                        for (NeupreisProtokoll npp : abrechnung.getNeupreisProtokoll()) {
                            if (npp.getNeupreisComposedIDs().contains(kodexOhneAsterix)) {
                                isSet = true;
                            }
                        }

                        // not yet part of any NeupreisProtokoll
                        if (!isSet) {
                            pals.add(pal);
                        }
                    }
                }
            } else if (paTyp == PreisanalyseTyp.REGIELISTE) {
                // should never happen here
            } else {
                pals.add(pal);
            }
        }

        // Sorting follows the project information: numeric comparison of composed ids, or
        // otherwise PreisanalyseLeistung's plain string order.
        if (ProjectUtil.isKodexSortingNumeric(projectCache.getInformation())) {
            pals.sort((p1, p2) -> LeistungPositionUtil.compareNumericComposedIds(p1.kodex, p2.kodex, null));
        } else {
            Collections.sort(pals);
        }

        return pals;
    }

    /**
     * Groups Preisanalyse rows that compareTo treats as equal, across positions. Four parallel
     * lists share one index per entry: the row, the list that owns it, its count (position
     * quantity times multiplier), and the position id, suffixed "(EV)" for eventual positions.
     * Bulk setters write to every row; the "At" variants ignore out-of-range indices.
     */
    public static class PreisanalyseContainer {
        final List<Preisanalyse> preisanalysen = new ArrayList<>();
        final List<List<Preisanalyse>> parents = new ArrayList<>();
        final List<BigDecimal> counter = new ArrayList<>();
        final List<String> positions = new ArrayList<>();

        public PreisanalyseContainer(Preisanalyse pa, List<Preisanalyse> parent, BigDecimal bdCount, String composedId, boolean isEventualPosition) {
            addPreisanalyse(pa, parent, bdCount, composedId, isEventualPosition);
        }

        public void addPreisanalyse(Preisanalyse pa, List<Preisanalyse> parent, BigDecimal bdCount, String composedId, boolean isEventualPosition) {
            // A null row is rejected up front, since the getters read fields from the first row.
            preisanalysen.add(Objects.requireNonNull(pa));
            parents.add(parent);
            counter.add(bdCount);

            String cId = composedId;
            if (isEventualPosition) {
                cId = cId + "(EV)";
            }
            positions.add(cId);
        }

        public List<Preisanalyse> getPreisanalysen() {
            return preisanalysen;
        }

        /**
         * Removes the entry from all four lists at once, keeping them aligned, and also removes
         * the row from its owning list in the model. Once every entry is removed, the
         * getFirst-based getters throw.
         */
        public void removePreisanalyseAt(int index) {
            Preisanalyse pa = preisanalysen.remove(index);
            List<Preisanalyse> pas = parents.remove(index);
            pas.remove(pa);
            counter.remove(index);
            positions.remove(index);
        }

        public List<String> getPositions() {
            return positions;
        }

        public Set<String> getUniquePositions() {
            // A TreeSet drops duplicate position ids and returns them in ascending string order.
            Set<String> sortSet = new TreeSet<>(positions);
            return sortSet;
        }

        public void setKodex(String k) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setKodex(k);
            }
        }

        public void setKodexAt(String k, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setKodex(k);
            }
        }

        public void setKategorie(String k) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setKategorie(k);
            }
        }

        public void setKategorieAt(String k, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setKategorie(k);
            }
        }

        public void setBeschreibungDe(String b) {
            for (Preisanalyse pa : preisanalysen) {
                LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "de").setValue(b);
            }
        }

        public void setBeschreibungDeAt(String b, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                LanguageStringUtil.retrieveOrInitLanguageString(preisanalysen.get(index).getBeschreibung(), "de").setValue(b);
            }
        }

        public void setBeschreibungIt(String b) {
            for (Preisanalyse pa : preisanalysen) {
                LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), "it").setValue(b);
            }
        }

        public void setBeschreibungItAt(String b, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                LanguageStringUtil.retrieveOrInitLanguageString(preisanalysen.get(index).getBeschreibung(), "it").setValue(b);
            }
        }

        public void setBemerkung(String b) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setBemerkung(b);
            }
        }

        public void setBemerkungAt(String b, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setBemerkung(b);
            }
        }

        public BigDecimal getEinheitspreis() {
            // All grouped rows compare equal on price, so the first row's price stands for the
            // whole container.
            return getEinheitspreisWithoutDelta(preisanalysen.getFirst());
        }

        // return true if successful
        public boolean setEinheitspreis(BigDecimal bd) {
            // Rows priced by a survey keep their survey price and make the result false; the other
            // rows are still updated.
            boolean result = true;
            for (Preisanalyse pa : preisanalysen) {
                if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                    // ignore; don't set the price
                    result = false;
                } else {
                    pa.setEinheitspreis(bd);
                }
            }

            return result;
        }

        // return true if successful
        public boolean setEinheitspreisAt(BigDecimal bd, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                if (preisanalysen.get(index).getEinheitspreisMarktpreisErhebung() != null && !preisanalysen.get(index).getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                    // ignore; don't set the price
                    return false;
                } else {
                    preisanalysen.get(index).setEinheitspreis(bd);
                    return true;
                }
            }

            // An out-of-range index also returns true.
            return true;
        }

        public BigDecimal getEinheitspreisDelta() {
            return preisanalysen.getFirst().getEinheitspreisDelta();
        }

        public BigDecimal getEinheitspreisInclDelta() {
            return PreisanalyseUtil.getEinheitspreis(preisanalysen.getFirst());
        }

        public void setEinheitspreisDelta(BigDecimal bd) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setEinheitspreisDelta(bd);
            }
        }

        // return true if successful
        public boolean setEinheitspreisDeltaInEinheitspreis() {
            // Folds each non-zero delta into the stored base price and clears the delta. For
            // example, base 100 with percentage factor 0.05 becomes 105 with no delta. Rows
            // without a delta are left alone, and survey-priced rows are skipped and make the
            // result false.
            boolean result = true;
            for (Preisanalyse pa : preisanalysen) {
                if (pa.getEinheitspreisDelta() != null && pa.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
                    if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                        // ignore; don't set the price and delta
                        result = false;
                    } else {
                        BigDecimal ep = PreisanalyseUtil.getEinheitspreisWithoutDelta(pa);
                        if (ep != null && pa.getEinheitspreisDelta() != null) {
                            BigDecimal bdFaktor = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(pa.getEinheitspreisDelta()));
                            ep = BigDecimalUtil.multiply2(ep, bdFaktor);
                        }
                        pa.setEinheitspreis(ep);
                        pa.setEinheitspreisDelta(null);
                    }
                }
            }

            return result;
        }

        public void setEinheitspreisDeltaAt(BigDecimal bd, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setEinheitspreisDelta(bd);
            }
        }

        // return true if successful
        public boolean setEinheitspreisDeltaInEinheitspreisAt(int index) {
            // Same folding as setEinheitspreisDeltaInEinheitspreis, for one row only. An
            // out-of-range index or a row without a delta returns true.
            if (preisanalysen.size() > index && index >= 0) {
                if (preisanalysen.get(index).getEinheitspreisDelta() != null && preisanalysen.get(index).getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
                    if (preisanalysen.get(index).getEinheitspreisMarktpreisErhebung() != null && !preisanalysen.get(index).getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                        // ignore; don't set the price and delta
                        return false;
                    } else {
                        BigDecimal ep = PreisanalyseUtil.getEinheitspreisWithoutDelta(preisanalysen.get(index));
                        if (ep != null && preisanalysen.get(index).getEinheitspreisDelta() != null) {
                            BigDecimal bdFaktor = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(preisanalysen.get(index).getEinheitspreisDelta()));
                            ep = BigDecimalUtil.multiply2(ep, bdFaktor);
                        }
                        preisanalysen.get(index).setEinheitspreis(ep);
                        preisanalysen.get(index).setEinheitspreisDelta(null);
                    }
                }
            }

            return true;
        }

        public BigDecimal getSicherheit() {
            return preisanalysen.getFirst().getSicherheit();
        }

        public void setSicherheit(BigDecimal bd) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setSicherheit(bd);
            }
        }

        public void setSicherheitAt(BigDecimal bd, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setSicherheit(bd);
            }
        }

        public BigDecimal getAllgemeinspesen() {
            return preisanalysen.getFirst().getAllgemeinspesen();
        }

        public void setAllgemeinspesen(BigDecimal bd) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setAllgemeinspesen(bd);
            }
        }

        public void setAllgemeinspesenAt(BigDecimal bd, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setAllgemeinspesen(bd);
            }
        }

        public BigDecimal getUnternehmergewinn() {
            return preisanalysen.getFirst().getUnternehmergewinn();
        }

        public void setUnternehmergewinn(BigDecimal bd) {
            for (Preisanalyse pa : preisanalysen) {
                pa.setUnternehmergewinn(bd);
            }
        }

        public void setUnternehmergewinnAt(BigDecimal bd, int index) {
            if (preisanalysen.size() > index && index >= 0) {
                preisanalysen.get(index).setUnternehmergewinn(bd);
            }
        }

        /**
         * Quantity of one entry: its quantity expression times its count. For example, "2" with
         * count 3 gives 6. Missing values give zero, and the result is rounded with round2.
         */
        public BigDecimal getMasseAt(int index) {
            BigDecimal bd = BigDecimal.ZERO;
            assert (preisanalysen.size() == counter.size());

            if (index >= 0 && index < preisanalysen.size()) {
                Preisanalyse pa = preisanalysen.get(index);
                BigDecimal bdi = ExpressionUtil.eval(pa.getMasse());
                BigDecimal lpMasse = counter.get(index);
                if (bdi != null && lpMasse != null) {
                    bd = bd.add(bdi.multiply(lpMasse));
                }
            }

            return BigDecimalUtil.round2(bd);
        }

        /**
         * Total quantity over all entries: for example, "2" with counts 3 and 4 gives 6 + 8 = 14.
         * Eventual positions have count zero and add nothing. The result is rounded with round4,
         * unlike getMasseAt.
         */
        public BigDecimal getMasse() {
            BigDecimal bd = BigDecimal.ZERO;
            assert (preisanalysen.size() == counter.size());

            for (int i = 0; i < preisanalysen.size(); i++) {
                Preisanalyse pa = preisanalysen.get(i);
                BigDecimal bdi = ExpressionUtil.eval(pa.getMasse());
                BigDecimal lpMasse = counter.get(i);
                if (bdi != null && lpMasse != null) {
                    bd = bd.add(bdi.multiply(lpMasse));
                }
            }

            return BigDecimalUtil.round4(bd);
        }

        public BigDecimal getBetrag(boolean ohneS_AGS_UG) {
            BigDecimal bdEP = getEinheitspreisInclDelta();
            if (bdEP == null) return BigDecimal.ZERO;

            // Rows are grouped without regard to quantity, so the first row's amount for a
            // quantity of 1 is multiplied by the total quantity. For example, a unit amount of 10
            // and a total of 14 give 140.
            BigDecimal bdBetrag = PreisanalyseUtil.getBetragWithGivenMasse(preisanalysen.getFirst(), BigDecimal.ONE, ohneS_AGS_UG);
            BigDecimal bdMasse = getMasse();
            bdBetrag = BigDecimalUtil.multiply2(bdMasse, bdBetrag);

            return bdBetrag;
        }

        /**
         * Compares two Preisanalysen field by field; Preisanalysen comparing equal
         * are grouped into the same PreisanalyseContainer.
         */
        public static int compareTo(Preisanalyse pa1, Preisanalyse pa2) {
            // Compares kodex, type, category, German and Italian descriptions, remark, base price,
            // delta, overhead, profit and safety, in that order; quantity is not compared. A
            // result of zero means the rows belong in the same container. Null rows sort first.
            if (pa1 == null && pa2 == null) return 0;
            if (pa1 == null) return -1;
            if (pa2 == null) return 1;

            int cmp;
            cmp = StringUtil.compare(pa1.getKodex(), pa2.getKodex(), true);
            if (cmp != 0) return cmp;

            cmp = StringUtil.compare(pa1.getTyp(), pa2.getTyp(), true);
            if (cmp != 0) return cmp;

            cmp = StringUtil.compare(pa1.getKategorie(), pa2.getKategorie(), true);
            if (cmp != 0) return cmp;

            final LanguageString lsDe1 = LanguageStringUtil.retrieveOrInitLanguageString(pa1.getBeschreibung(), "de");
            final LanguageString lsDe2 = LanguageStringUtil.retrieveOrInitLanguageString(pa2.getBeschreibung(), "de");

            cmp = StringUtil.compare(lsDe1.getValue(), lsDe2.getValue(), true);
            if (cmp != 0) return cmp;

            final LanguageString lsIt1 = LanguageStringUtil.retrieveOrInitLanguageString(pa1.getBeschreibung(), "it");
            final LanguageString lsIt2 = LanguageStringUtil.retrieveOrInitLanguageString(pa2.getBeschreibung(), "it");

            cmp = StringUtil.compare(lsIt1.getValue(), lsIt2.getValue(), true);
            if (cmp != 0) return cmp;

            cmp = StringUtil.compare(pa1.getBemerkung(), pa2.getBemerkung(), true);
            if (cmp != 0) return cmp;


            cmp = BigDecimalUtil.compare(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa1), PreisanalyseUtil.getEinheitspreisWithoutDelta(pa2));
            if (cmp != 0) return cmp;

            cmp = BigDecimalUtil.compare(pa1.getEinheitspreisDelta(), pa2.getEinheitspreisDelta());
            if (cmp != 0) return cmp;

            cmp = BigDecimalUtil.compare(pa1.getAllgemeinspesen(), pa2.getAllgemeinspesen());
            if (cmp != 0) return cmp;

            cmp = BigDecimalUtil.compare(pa1.getUnternehmergewinn(), pa2.getUnternehmergewinn());
            if (cmp != 0) return cmp;

            cmp = BigDecimalUtil.compare(pa1.getSicherheit(), pa2.getSicherheit());
            if (cmp != 0) return cmp;

            return cmp;
        }
    }

    public static List<PreisanalyseContainer> getPreisanalysenAusschreibung(ProjectCache projectCache) {
        final List<PreisanalyseContainer> preisanalysen = new ArrayList<>();

        // The project's own positions count once. Each Bauteil's positions are walked once per
        // BauteilMenge, with the evaluated quantity as multiplier, and a missing quantity means
        // zero. Every pass adds to the same container list, so equal rows merge across all passes.
        List<LeistungPosition> lps = projectCache.getProject().getLeistung();
        addPreisanalyse(null, lps, BigDecimal.ONE, projectCache, preisanalysen, null);

        // Bauteil traversal
        for (Bauteil bt : projectCache.getProject().getBauteil()) {
            for (BauteilMenge btm : bt.getBauteilMenge()) {
                BigDecimal bdMulti = ExpressionUtil.eval(btm.getMenge());
                bdMulti = bdMulti == null ? BigDecimal.ZERO : bdMulti;
                List<LeistungPosition> lps1 = bt.getLeistung();
                addPreisanalyse(null, lps1, bdMulti, projectCache, preisanalysen, null);
            }
        }

        return preisanalysen;
    }

    /**
     * Rows come from the offer's price for each merged position rather than from the position
     * itself. A null offer yields an empty list.
     */
    public static List<PreisanalyseContainer> getPreisanalysenAngebot(ProjectCache projectCache, Angebot angebot) {
        final List<PreisanalyseContainer> preisanalysen = new ArrayList<>();

        if (angebot != null) {
            List<LeistungPosition> leistungen = projectCache.getLeistungenAllMergedAndSorted();

            BigDecimal bdMulti = BigDecimal.ONE;
            addPreisanalyse(null, leistungen, bdMulti, projectCache, preisanalysen, angebot);
        }

        return preisanalysen;
    }

    private static void addPreisanalyse(String parentId, List<LeistungPosition> lps, BigDecimal bdMulti, ProjectCache projectCache, List<PreisanalyseContainer> preisanalysen, Angebot angebot) {
        if (lps != null) {
            for (LeistungPosition lp : lps) {
                String composedId = (parentId == null ? lp.getId() : (parentId + "." + lp.getId()));
                // Eventual positions are kept with a count of zero, so they appear in the listing
                // and are tagged "(EV)" but add no quantity.
                boolean isEventualPosition = lp.isEventualPosition() != null && lp.isEventualPosition();

                // only leaf positions carry a Preisanalyse
                if (lp.getLeistung().isEmpty()) {
                    BigDecimal bdCnt;
                    if (lp.isEventualPosition() != null && lp.isEventualPosition()) {
                        bdCnt = BigDecimal.ZERO;
                    } else {
                        BigDecimal lpMasse = PositionUtil.getMasse(lp, projectCache);
                        bdCnt = BigDecimalUtil.multiply2(lpMasse, bdMulti);
                    }

                    List<Preisanalyse> pas = null;
                    if (angebot == null) {
                        pas = lp.getPreisanalyse();
                    } else {
                        // The price is looked up by composed id together with the position's
                        // new-price flag, type and work category.
                        Angebot.Preis preis = AngebotUtil.getPreis(angebot, composedId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            pas = preis.getPreisanalyse();
                        }
                    }

                    if (pas != null && !pas.isEmpty()) {
                        for (Preisanalyse pa : pas) {
                            PreisanalyseContainer pc = null;
                            // Linear search against each container's first row. A row joins the
                            // first container it compares equal to, or starts a new one. The
                            // owning list is stored along with the row so that removal can reach
                            // back into the model.
                            for (PreisanalyseContainer pci : preisanalysen) {
                                int cmp = PreisanalyseContainer.compareTo(pci.getPreisanalysen().getFirst(), pa);
                                if (cmp == 0) {
                                    // equal, meaning add the preisanalyse to the container
                                    pc = pci;
                                    break;
                                }
                            }

                            if (pc == null) {
                                pc = new PreisanalyseContainer(pa, pas, bdCnt, composedId, isEventualPosition);
                                preisanalysen.add(pc);
                            } else {
                                pc.addPreisanalyse(pa, pas, bdCnt, composedId, isEventualPosition);
                            }
                        }
                    }
                } else {
                    addPreisanalyse(composedId, lp.getLeistung(), bdMulti, projectCache, preisanalysen, angebot);
                }
            }
        }
    }

    /**
     * Reference-price rows always count once: the multiplier is 1 and each leaf contributes 1, so
     * getMasse on a container sums only the rows' own quantity expressions.
     */
    public static List<PreisanalyseContainer> getPreisanalysenRichtpreise(RichtpreisVerzeichnis rpv) {
        final List<PreisanalyseContainer> preisanalysen = new ArrayList<>();

        if (rpv != null) {
            List<RichtpreisPosition> rp = rpv.getRichtpreis();

            BigDecimal bdMulti = BigDecimal.ONE;
            addPreisanalyse(null, rp, bdMulti, preisanalysen);
        }

        return preisanalysen;
    }

    private static void addPreisanalyse(String parentId, List<RichtpreisPosition> rps, BigDecimal bdMulti, List<PreisanalyseContainer> preisanalysen) {
        if (rps != null) {
            for (RichtpreisPosition rp : rps) {
                String composedId = (parentId == null ? rp.getId() : (parentId + "." + rp.getId()));

                // only leaf positions carry a Preisanalyse
                if (rp.getRichtpreis().isEmpty()) {
                    BigDecimal lpMasse = BigDecimal.ONE;
                    BigDecimal bdCnt = BigDecimalUtil.multiply2(lpMasse, bdMulti);

                    List<Preisanalyse> pas = rp.getPreisanalyse();
                    if (pas != null && !pas.isEmpty()) {
                        for (Preisanalyse pa : pas) {
                            PreisanalyseContainer pc = null;
                            for (PreisanalyseContainer pci : preisanalysen) {
                                int cmp = PreisanalyseContainer.compareTo(pci.getPreisanalysen().getFirst(), pa);
                                if (cmp == 0) {
                                    // equal, meaning add the preisanalyse to the container
                                    pc = pci;
                                    break;
                                }
                            }

                            if (pc == null) {
                                pc = new PreisanalyseContainer(pa, pas, bdCnt, composedId, false);
                                preisanalysen.add(pc);
                            } else {
                                pc.addPreisanalyse(pa, pas, bdCnt, composedId, false);
                            }
                        }
                    }
                } else {
                    addPreisanalyse(composedId, rp.getRichtpreis(), bdMulti, preisanalysen);
                }
            }
        }
    }

    /**
     * Returns a deep copy without balancing rows, or the unchanged argument when there are none,
     * so callers must not assume they receive a copy. Indices are gathered on the original and
     * then removed from the copy.
     */
    public static PreisanalyseLeistung createCopyForBerechnungsausgleich(PreisanalyseLeistung pa) {
        List<Integer> listBerechnungsausgleich = new ArrayList<>();
        for (int i = 0; i < pa.lp.getPreisanalyse().size(); i++) {
            Preisanalyse paLine = pa.lp.getPreisanalyse().get(i);
            if (isBerechnungsausgleich(paLine)) {
                listBerechnungsausgleich.add(i);
            }
        }

        if (!listBerechnungsausgleich.isEmpty()) {
            pa = pa.deepCopy();
            // Removing from the highest index down keeps the lower indices valid. For example, [1,
            // 3] removes 3 first, then 1.
            Collections.reverse(listBerechnungsausgleich);
            for (int i : listBerechnungsausgleich) {
                // i is an unboxed int, so List.remove(int) removes by position and not by matching
                // an Integer element.
                pa.lp.getPreisanalyse().remove(i);
            }
        }


        return pa;
    }

    /**
     * A balancing row has no kodex (null or blank), a German description containing "ausgleich"
     * and an Italian description containing "equal", both matched case-insensitively. It needs
     * both texts; if either is missing, the row does not count.
     */
    public static boolean isBerechnungsausgleich(Preisanalyse pa) {
        if (pa == null)
            return false;

        if (pa.getKodex() == null || pa.getKodex().trim().isEmpty()) {
            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "de");
            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "it");
            if (lsDe != null && lsDe.getValue() != null && lsIt != null && lsIt.getValue() != null) {
                return lsDe.getValue().toLowerCase().contains("ausgleich") && lsIt.getValue().toLowerCase().contains("equal");
            }
        }

        return false;
    }
}
