/*
 * Moves project data between the JavaFX system clipboard and domain objects in two text shapes.
 * The first is tab-separated tables with one record per line and empty cells for missing values.
 * The second is serialized lines of the form composite id, TOKEN_SEPARATOR, then the object
 * marshalled by ProjectSerDes with its line breaks flattened to spaces. Each public export builds
 * its text in a package-private method ending in 0 and passes it to export2Clipboard, and each
 * public import reads the clipboard string and hands it to the matching parser. Multi-line
 * Langtext and Zusatzinfo survive the one-line format by swapping breaks for NEW_LINE_TOKEN before
 * marshalling and back to LF after unmarshalling. Richtpreis exports may append an Infos block
 * after TOKEN_SEPARATOR_META, which the serialized importers cut off before splitting lines.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RegielistePosition;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This class provides import and export utility methods including:
 *
 * <p>
 * <li>{@link LeistungPosition} export in serialized format</li>
 * <li>{@link LeistungPosition} import from serialized format</li>
 * <li>{@link RegielistePosition} export in serialized format</li>
 * <li>{@link RegielistePosition} import from serialized format</li>
 * <li>{@link Preisanalyse} export to media format (plain text, table like)</li>
 * <li>{@link Preisanalyse} import from media format (plain text, table like)
 * </li>
 * <li>{@link Masse} export to media format (plain text, table like)</li>
 * <li>{@link Masse} import from media format (plain text, table like)</li>
 * <li>{@link Gruppe.Wert} export to media format (plain text, table like)</li>
 * <li>{@link Gruppe.Wert} import from media format (plain text, table like)
 * </li>
 * </p>
 */
public class ClipboardUtil {

    /**
     * Splits the composite id from the marshalled XML on each serialized line, and also joins a
     * Teilabschnitt name and id inside one Masse table cell. The serialized exports abort if the
     * marshalled text already contains it, because the importers demand exactly two tokens per
     * line.
     */
    public static final String TOKEN_SEPARATOR = "_%SEPARATOR%_";
    /**
     * Marks where the trailing Infos block of a Richtpreis export begins: text before its first
     * occurrence is line data, text after it is metadata.
     */
    public static final String TOKEN_SEPARATOR_META = "_%SEPARATOR_META%_";
    /**
     * Stands in for line breaks inside Langtext and Zusatzinfo so a record stays on one clipboard
     * line; any text that already contains this literal comes back as a line break on import.
     */
    public static final String NEW_LINE_TOKEN = "<br />";
    /**
     * One formatter instance shared by every date column on export and import; day and month are
     * zero-padded, so day 5 of month 3 is written as 05.03 followed by the four-digit year.
     * SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the next
     * month instead of failing.
     */
    static final SimpleDateFormat sdFormat = new SimpleDateFormat("dd.MM.yyyy");
    private static final Logger LOGGER = Logger.getLogger(ClipboardUtil.class.getName());

    static {
        // Attaches the shared file handler only when one is configured; a SecurityException from
        // addHandler is swallowed so class initialisation still completes and logging falls back
        // to the default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Pairs a LeistungPosition with the dotted id of its parent, which the serialized format
     * writes as parentId.id; equality delegates the position part to LeistungPositionUtil.equals
     * while ordering uses only the composed id string.
     */
    public record ParentIdLeistung(String parentId, LeistungPosition leistung) implements Comparable<ParentIdLeistung> {

        @Override
        public boolean equals(final Object other) {
            // Parent ids match when both are null or the strings are equal; an empty parent id is
            // a different value from null here.
            if (other instanceof ParentIdLeistung pother) {
                return (parentId == null && pother.parentId == null || parentId != null && parentId.equals(pother.parentId))
                        && LeistungPositionUtil.equals(leistung, pother.leistung);
            }

            return false;
        }

        @Override
        public int compareTo(final ParentIdLeistung o) {
            // Orders by the composed string, e.g. parent 01 and id 02 compare as "01.02"; the
            // comparison is lexicographic, so "01.10" sorts before "01.2". A null argument is
            // treated as equal and yields 0.
            if (o != null) {
                String thisComposedId = (parentId == null ? "" : parentId + ".");
                String otherComposedId = (o.parentId == null ? "" : o.parentId + ".");

                thisComposedId = thisComposedId + leistung.getId();
                otherComposedId = otherComposedId + o.leistung.getId();

                return thisComposedId.compareTo(otherComposedId);
            }

            return 0;
        }
    }

    /**
     * Same pairing for RichtpreisPosition, with a mutable parentId; equality requires matching
     * parent ids, non-null positions with equal non-null ids and equal isNeupreis flags, both null
     * also counting as equal.
     */
    public static class ParentIdRichtpreis implements Comparable<ParentIdRichtpreis> {
        public String parentId;
        public final RichtpreisPosition richtpreis;

        public ParentIdRichtpreis(final String parentId, final RichtpreisPosition richtpreis) {
            this.parentId = parentId;
            this.richtpreis = richtpreis;
        }

        @Override
        public boolean equals(final Object other) {
            if (other instanceof ParentIdRichtpreis pother) {
                return (parentId == null && pother.parentId == null || parentId != null && parentId.equals(pother.parentId))
                        && richtpreis != null && pother.richtpreis != null
                        && richtpreis.getId() != null && richtpreis.getId().equals(pother.richtpreis.getId())
                        && (richtpreis.isNeupreis() == null && pother.richtpreis.isNeupreis() == null ||
                        richtpreis.isNeupreis() != null && richtpreis.isNeupreis().equals(pother.richtpreis.isNeupreis()));
            }

            return false;
        }

        @Override
        public int compareTo(final ParentIdRichtpreis o) {
            // A null position adds nothing, so it sorts by its parent prefix alone, e.g. "01." for
            // parent 01; a null argument counts as equal.
            if (o != null) {
                String thisComposedId = (parentId == null ? "" : parentId + ".");
                String otherComposedId = (o.parentId == null ? "" : o.parentId + ".");

                if (richtpreis != null) {
                    thisComposedId = thisComposedId + richtpreis.getId();
                }
                if (o.richtpreis != null) {
                    otherComposedId = otherComposedId + o.richtpreis.getId();
                }

                return thisComposedId.compareTo(otherComposedId);
            }

            return 0;
        }
    }

    /**
     * Returns the text before the last dot: "01.02.03" gives "01.02", "01" gives null, and "01."
     * gives "01"; null input gives null.
     */
    public static String getParentId(final String compositeId) {
        String parentId = null;
        if (compositeId != null) {
            final int index = compositeId.lastIndexOf('.');
            if (index != -1) {
                parentId = compositeId.substring(0, index);
            }
        }

        return parentId;
    }

    /**
     * Used on every imported table cell except the unit columns and the raw XML token.
     */
    static String sanitize(String s) {
        if (s != null) {
            // Trim first, then collapse each remaining whitespace run, including tabs and line
            // breaks, to one space, e.g. "  a \t b\n" becomes "a b".
            s = s.trim();

            // please note: importing data from clipboard does not support
            // multiline data up to this point -> all whitespaces should be replaced by only ONE space character

            // replace all whitespaces to ' '
            s = s.replaceAll("\\s+", " ");
        }

        return s;
    }

    /**
     * Flattens marshalled XML to one line so the record fits between line separators; CRLF is
     * listed first in the alternation so a Windows break becomes one space rather than two.
     */
    static String replaceAnyLineBreak(final String s) {
        String res = s;
        if (res != null) {
            res = res.replaceAll("\\r\\n|\\r|\\n", " ");
        }

        return res;
    }

    /**
     * CRLF is replaced before lone CR and LF, so "a\r\nb" becomes "a<br />b" with one token
     * instead of two.
     */
    private static String addNewLineTokens(String str) {
        // replace CRLF, LF and CR with token
        str = str.replace("\r\n", NEW_LINE_TOKEN).replace("\r", NEW_LINE_TOKEN).replace("\n", NEW_LINE_TOKEN);

        return str;
    }

    /**
     * Inverse of addNewLineTokens, except that every token becomes LF, so text exported with CRLF
     * breaks returns with LF.
     */
    private static String replaceNewLineTokens(String str) {
        str = str.replace(NEW_LINE_TOKEN, "\n");  // always set to LF regardless of OS

        return str;
    }

    /**
     * Writes one line per value with three tab-separated columns: name, German description,
     * Italian description; a missing name or description leaves its cell empty so the line still
     * has the three columns importGruppeWerte0 insists on.
     */
    static StringBuilder exportGruppeWerte0(final List<Gruppe.Wert> werte) {
        final StringBuilder sb = new StringBuilder();
        for (final Gruppe.Wert gw : werte) {
            sb.append(gw.getName() == null ? "" : gw.getName());
            sb.append("\t");

            final LanguageString bde = LanguageStringUtil.retrieveLanguageString(gw.getBeschreibung(), "de");
            if (bde != null) {
                sb.append(bde.getValue() == null ? "" : bde.getValue());
            }
            sb.append("\t");

            final LanguageString bit = LanguageStringUtil.retrieveLanguageString(gw.getBeschreibung(), "it");
            if (bit != null) {
                sb.append(bit.getValue() == null ? "" : bit.getValue());
            }
            sb.append("\n");
        }

        return sb;
    }

    /**
     * Export the given Gruppewerte into the clipboard using the DE/IT table schema.
     *
     * @param werte the Gruppewerte to be exported.
     */
    public static void exportGruppeWerte(final List<Gruppe.Wert> werte) {
        // Builds the text first and then places it on the clipboard, replacing whatever it held.
        final StringBuilder sb = exportGruppeWerte0(werte);
        export2Clipboard(sb);
    }

    /**
     * Shortens a line for error messages: a 100-character line shows its first 80 characters plus
     * "...", while a line of 80 or fewer is shown whole.
     */
    private static String getLineShort(final String line) {
        if (line == null) {
            return null;
        }

        String lineShort = line.substring(0, Math.min(80, line.length()));
        if (lineShort.length() < line.length()) {
            lineShort += "...";
        }
        return lineShort;
    }

    /**
     * Each line must split into exactly three tab-separated cells; the split limit of -1 keeps
     * trailing empty cells, so "Name\tDE\t" still counts as three. Every imported value gets a
     * fresh random UUID, so importing the same text twice yields values with distinct ids.
     */
    static List<Gruppe.Wert> importGruppeWerte0(String value) throws FormatException {
        final String[] lines = getLines(value);
        final List<Gruppe.Wert> werte = new ArrayList<>();
        for (final String line : lines) {
            LOGGER.info("Process line: " + line);
            final String[] tokens = line.split("\t", -1);
            if (tokens.length != 3) {
                // The first malformed line aborts the whole import and no partial list is
                // returned.
                throw new FormatException(_wrongDataMessage(line, 3));
            } else {
                final Gruppe.Wert gw = new Gruppe.Wert();
                gw.setId(UUID.randomUUID().toString());
                gw.setName(sanitize(tokens[0]));
                final LanguageString de = new LanguageString();
                de.setLang("de");
                de.setValue(sanitize(tokens[1]));
                gw.getBeschreibung().add(de);
                final LanguageString it = new LanguageString();
                it.setLang("it");
                it.setValue(sanitize(tokens[2]));
                gw.getBeschreibung().add(it);

                werte.add(gw);
            }
        }
        return werte;
    }

    /**
     * Imports the Gruppewerte from the clipboard assuming a DE/IT table schema.
     *
     * @return a filled list with Gruppewerte.
     * @throws FormatException if the given data does not fit the assumed Gruppewerte scheme.
     */
    public static List<Gruppe.Wert> importGruppeWerte() throws FormatException {
        final String value = importFromClipboard();
        return importGruppeWerte0(value);
    }

    /**
     * Column order: 0 date, 1 Typ, 2 Kategorie, 3 Kodex, 4 and 5 German and Italian description, 6
     * Bemerkung, 7 Masse, 8 and 9 German and Italian unit, 10 unit price without delta, 11 delta,
     * 12 Sicherheit, 13 Allgemeinspesen, 14 Unternehmergewinn, and an optional 15 with the encoded
     * market-price survey. The 15 fixed columns match the minimum importPreisanalysen0_ checks.
     */
    static StringBuilder exportPreisanalysen0(final List<Preisanalyse> pas) {
        final StringBuilder sb = new StringBuilder();
        for (final Preisanalyse pa : pas) {
            String sLetzteAenderung;
            if (pa.getLetzteAenderung() != null) {
                // The stored calendar value is converted to a Date so the shared formatter can
                // write it; an absent date leaves the first cell empty.
                final Date d = TimeUtil.asDate(pa.getLetzteAenderung());

                sLetzteAenderung = sdFormat.format(d);
            } else {
                sLetzteAenderung = "";
            }
            sb.append(sLetzteAenderung);
            sb.append("\t");
            sb.append(pa.getTyp() == null ? "" : pa.getTyp());
            sb.append("\t");
            sb.append(pa.getKategorie() == null ? "" : pa.getKategorie());
            sb.append("\t");
            sb.append(pa.getKodex() == null ? "" : pa.getKodex());
            sb.append("\t");

            final LanguageString bde = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "de");
            if (bde != null) {
                sb.append(bde.getValue() == null ? "" : bde.getValue());
            }
            sb.append("\t");

            final LanguageString bit = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "it");
            if (bit != null) {
                sb.append(bit.getValue() == null ? "" : bit.getValue());
            }
            sb.append("\t");
            sb.append(pa.getBemerkung() == null ? "" : pa.getBemerkung());
            sb.append("\t");

            sb.append(pa.getMasse() == null ? "" : pa.getMasse());
            sb.append("\t");

            String mde = null;
            if (pa.getMasseinheit() != null) {
                // The unit is written once per language; if MasseinheitUtil finds no text for a
                // language the cell stays empty.
                mde = MasseinheitUtil.getMassheinheit(pa.getMasseinheit(), "de");
            }
            sb.append(mde == null ? "" : mde);
            sb.append("\t");

            String mit = null;
            if (pa.getMasseinheit() != null) {
                mit = MasseinheitUtil.getMassheinheit(pa.getMasseinheit(), "it");
            }
            sb.append(mit == null ? "" : mit);
            sb.append("\t");

            // The unit price is exported without its delta because the delta has its own column.
            sb.append(PreisanalyseUtil.getEinheitspreisWithoutDelta(pa) == null ? "" : PreisanalyseUtil.getEinheitspreisWithoutDelta(pa));
            sb.append("\t");
            sb.append(pa.getEinheitspreisDelta() == null ? "" : pa.getEinheitspreisDelta());
            sb.append("\t");
            sb.append(pa.getSicherheit() == null ? "" : pa.getSicherheit());
            sb.append("\t");
            sb.append(pa.getAllgemeinspesen() == null ? "" : pa.getAllgemeinspesen());
            sb.append("\t");
            sb.append(pa.getUnternehmergewinn() == null ? "" : pa.getUnternehmergewinn());

            // The survey is appended as a 16th column only when it holds at least one
            // Preiserhebung; it is marshalled to XML and Base64-encoded so its tabs and line
            // breaks cannot split the table. getBytes uses the platform default charset, as does
            // new String on the import side.
            if (pa.getEinheitspreisMarktpreisErhebung() != null &&
                    !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                final StringWriter sw = new StringWriter();
                ProjectSerDes.marshal(pa.getEinheitspreisMarktpreisErhebung(), sw);
                final String encodedString = Base64.getEncoder().encodeToString(sw.toString().getBytes());

                sb.append("\t");
                sb.append(encodedString);
            }

            sb.append("\n");
        }

        return sb;
    }

    /**
     * Column order: 0 date, 1 Unternehmen, 2 Steuernummer, 3 Kodex, 4 Version date, 5 and 6 German
     * and Italian description, 7 Einheitspreis, 8 and 9 units, 10 Faktor, 11 delta, 12 Bemerkung,
     * 13 "X" when ignored. A tab is also written before the line break, so a split yields a 15th
     * empty cell.
     */
    static StringBuilder exportPreiserhebungen0(final List<Preiserhebung> pas) {
        final StringBuilder sb = new StringBuilder();
        for (final Preiserhebung pa : pas) {
            String sLetzteAenderung;
            if (pa.getLetzteAenderung() != null) {
                final Date d = TimeUtil.asDate(pa.getLetzteAenderung());

                sLetzteAenderung = sdFormat.format(d);
            } else {
                sLetzteAenderung = "";
            }
            sb.append(sLetzteAenderung);
            sb.append("\t");
            sb.append(pa.getUnternehmen() == null ? "" : pa.getUnternehmen());
            sb.append("\t");
            sb.append(pa.getUnternehmenSteuernummer() == null ? "" : pa.getUnternehmenSteuernummer());
            sb.append("\t");
            sb.append(pa.getKodex() == null ? "" : pa.getKodex());
            sb.append("\t");

            String sVersion;
            if (pa.getVersion() != null) {
                final Date d = TimeUtil.asDate(pa.getVersion());

                sVersion = sdFormat.format(d);
            } else {
                sVersion = "";
            }
            sb.append(sVersion);
            sb.append("\t");

            final LanguageString bde = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "de");
            if (bde != null) {
                sb.append(bde.getValue() == null ? "" : bde.getValue());
            }
            sb.append("\t");

            final LanguageString bit = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "it");
            if (bit != null) {
                sb.append(bit.getValue() == null ? "" : bit.getValue());
            }
            sb.append("\t");

            sb.append(pa.getEinheitspreis() == null ? "" : pa.getEinheitspreis());
            sb.append("\t");

            String mde = null;
            if (pa.getMasseinheit() != null) {
                mde = MasseinheitUtil.getMassheinheit(pa.getMasseinheit(), "de");
            }
            sb.append(mde == null ? "" : mde);
            sb.append("\t");

            String mit = null;
            if (pa.getMasseinheit() != null) {
                mit = MasseinheitUtil.getMassheinheit(pa.getMasseinheit(), "it");
            }
            sb.append(mit == null ? "" : mit);
            sb.append("\t");

            sb.append(pa.getFaktor() == null ? "" : pa.getFaktor());
            sb.append("\t");
            sb.append(pa.getEinheitspreisDelta() == null ? "" : pa.getEinheitspreisDelta());
            sb.append("\t");
            sb.append(pa.getBemerkung() == null ? "" : pa.getBemerkung());
            sb.append("\t");
            // Only true writes a marker; the import treats any non-empty cell in this column as
            // ignored.
            sb.append(pa.isIgnorieren() ? "X" : "");
            sb.append("\t");

            sb.append("\n");
        }

        return sb;
    }

    /**
     * Export the given Preisanalysen into the clipboard using an appropriate table schema.
     *
     * @param pas the Preisanalysen to be exported.
     */
    public static void exportPreisanalysen(final List<Preisanalyse> pas) {
        // Same two-step flow as the other exports: build the table text, then replace the
        // clipboard content.
        final StringBuilder sb = exportPreisanalysen0(pas);
        export2Clipboard(sb);
    }

    /**
     * Export the given Preiserhebungen into the clipboard using an appropriate table schema.
     *
     * @param pas the Preiserhebungen to be exported.
     */
    public static void exportPreiserhebungen(final List<Preiserhebung> pas) {
        final StringBuilder sb = exportPreiserhebungen0(pas);
        export2Clipboard(sb);
    }

    /**
     * Accepts 14 or more cells per line and ignores any beyond index 13, which also covers the
     * empty trailing cell written by exportPreiserhebungen0.
     */
    static List<Preiserhebung> importPreiserhebungen0(String value) throws FormatException {
        final String[] lines = getLines(value);
        final List<Preiserhebung> pas = new ArrayList<>();
        for (final String line : lines) {
            LOGGER.info("Process line: " + line);
            final String[] tokens = line.split("\t", -1);
            if (tokens.length < 14) {
                throw new FormatException(_wrongDataMessage(line, "15+"));
            } else {
                final Preiserhebung pa = new Preiserhebung();
                String sLetzteAenderung = sanitize(tokens[0]);
                // A date that cannot be parsed, including an empty cell, is logged and left unset
                // rather than failing the line.
                try {
                    final Date d = sdFormat.parse(sLetzteAenderung);
                    if (d != null) {
                        final LocalDate ld = TimeUtil.toLocalDate(d);
                        final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        pa.setLetzteAenderung(xgc);
                    }
                } catch (ParseException ignored) {
                    LOGGER.warning("'" + sLetzteAenderung + "' could not be parsed as Date");
                }
                pa.setUnternehmen(sanitize(tokens[1]));
                pa.setUnternehmenSteuernummer(sanitize(tokens[2]));
                pa.setKodex(sanitize(tokens[3]));
                String sVersion = sanitize(tokens[4]);
                try {
                    final Date d = sdFormat.parse(sVersion);
                    if (d != null) {
                        final LocalDate ld = TimeUtil.toLocalDate(d);
                        final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        pa.setVersion(xgc);
                    }
                } catch (ParseException ignored) {
                    LOGGER.warning("'" + sVersion + "' could not be parsed as Date");
                }
                final LanguageString de = new LanguageString();
                de.setLang("de");
                de.setValue(sanitize(tokens[5]));
                pa.getBeschreibung().add(de);
                final LanguageString it = new LanguageString();
                it.setLang("it");
                it.setValue(sanitize(tokens[6]));
                pa.getBeschreibung().add(it);
                String sEinheitspreis = sanitize(tokens[7]);
                // Cells from split are never null, so sanitize returns a non-null string here; an
                // empty cell leaves the price unset, otherwise parseExpression's result is stored
                // as returned.
                if (!sEinheitspreis.isEmpty()) {
                    pa.setEinheitspreis(BigDecimalUtil.parseExpression(sEinheitspreis));
                }
                // A Masseinheit is always created, even when both unit cells are empty, and the
                // unit cells are stored without sanitizing.
                pa.setMasseinheit(new Masseinheit());
                final Masseinheit.Beschreibung mede = new Masseinheit.Beschreibung();
                mede.setLang("de");
                mede.setValue(tokens[8]);
                pa.getMasseinheit().getBeschreibung().add(mede);
                final Masseinheit.Beschreibung meit = new Masseinheit.Beschreibung();
                meit.setLang("it");
                meit.setValue(tokens[9]);
                pa.getMasseinheit().getBeschreibung().add(meit);
                String sFaktor = sanitize(tokens[10]);
                if (!sFaktor.isEmpty()) {
                    pa.setFaktor(BigDecimalUtil.parseExpression(sFaktor));
                }
                String sEinheitspreisDelta = sanitize(tokens[11]);
                if (!sEinheitspreisDelta.isEmpty()) {
                    pa.setEinheitspreisDelta(BigDecimalUtil.parseExpression(sEinheitspreisDelta));
                }
                String sBemerkung = sanitize(tokens[12]);
                if (sBemerkung != null && !sBemerkung.isEmpty()) {
                    pa.setBemerkung(sBemerkung);
                }
                // Any non-empty text sets the flag, not only the "X" written on export; an empty
                // cell leaves the flag at its default.
                String sIgnorieren = sanitize(tokens[13]);
                if (sIgnorieren != null && !sIgnorieren.isEmpty()) {
                    pa.setIgnorieren(true);
                }

                pas.add(pa);
            }
        }
        return pas;
    }

    /**
     * Tries three readings of the same text: the Preisanalyse table, then serialized Richtpreise,
     * then serialized Leistungen, the last only when the Richtpreise attempt left pas null.
     * Fallback failures are only logged. If nothing yields a list, the table parser's exception is
     * rethrown so the user sees why the text is not a valid table.
     */
    static List<Preisanalyse> importPreisanalysen0(final String value) throws Exception {
        List<Preisanalyse> pas = null;

        Exception exPA = null;
        try {
            pas = importPreisanalysen0_(value);
        } catch (final Exception _exPA) {
            exPA = _exPA;
        }

        if (exPA != null) {
            // does the data fit the RichtpreisPositionen format?
            try {
                try {
                    final List<ParentIdRichtpreis> rps = importRichtpreise0(value);
                    final Set<String> parentIds = new HashSet<>();
                    final Map<String, RichtpreisPosition> rp4id = new HashMap<>();
                    for (final ParentIdRichtpreis rp : rps) {
                        parentIds.add(rp.parentId);
                        final String thisId = rp.parentId == null ? rp.richtpreis.getId() : rp.parentId + "." + rp.richtpreis.getId();
                        rp4id.put(thisId, rp.richtpreis);
                    }

                    for (final ParentIdRichtpreis rp : rps) {
                        final String thisId = rp.parentId == null ? rp.richtpreis.getId() : rp.parentId + "." + rp.richtpreis.getId();
                        if (!parentIds.contains(thisId)) {
                            // For a root line the lookup uses a null key and finds no entry, so
                            // the analysis is created with a null parent.
                            final RichtpreisPosition parent = rp4id.get(rp.parentId);
                            final Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(rp.parentId, parent, rp.richtpreis);
                            // Analyses derived from positions carry the import day as their last
                            // change.
                            pa.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
                            // The list is created on first use so that text without any leaf keeps
                            // pas null and lets the Leistungen attempt run.
                            if (pas == null) {
                                pas = new ArrayList<>();
                            }
                            pas.add(pa);
                        }
                    }
                } catch (final Exception errorRP) {
                    // log error
                    LOGGER.warning(errorRP.getMessage());
                }

                // does the data fit the LeistungPosition format?
                if (pas == null) {
                    // Same leaf selection as above applied to Leistungen; a FormatException here
                    // goes to the outer catch and is only logged.
                    final List<ParentIdLeistung> lps = importLeistungen0(value);
                    final Set<String> parentIds = new HashSet<>();
                    final Map<String, LeistungPosition> rp4id = new HashMap<>();
                    for (final ParentIdLeistung lp : lps) {
                        parentIds.add(lp.parentId);
                        final String thisId = lp.parentId == null ? lp.leistung.getId() : lp.parentId + "." + lp.leistung.getId();
                        rp4id.put(thisId, lp.leistung);
                    }

                    for (final ParentIdLeistung lp : lps) {
                        final String thisId = lp.parentId == null ? lp.leistung.getId() : lp.parentId + "." + lp.leistung.getId();
                        if (!parentIds.contains(thisId)) {
                            final LeistungPosition parent = rp4id.get(lp.parentId);
                            final Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(lp.parentId, parent, lp.leistung);
                            pa.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
                            if (pas == null) {
                                pas = new ArrayList<>();
                            }
                            pas.add(pa);
                        }
                    }
                }
            } catch (final Exception errorLP) {
                // log error
                LOGGER.warning(errorLP.getMessage());
            }
        }

        // A successful table parse returns its list even when it is empty; only when that parse
        // failed and no fallback produced a list is the original exception thrown.
        if (pas == null && exPA != null) {
            // input could not be parsed -> throw exception
            throw exPA;
        }

        return pas;
    }

    /**
     * Needs at least 15 cells per line, with an optional 16th holding the encoded survey.
     */
    static List<Preisanalyse> importPreisanalysen0_(String value) throws FormatException {
        final String[] lines = getLines(value);
        final List<Preisanalyse> pas = new ArrayList<>();
        for (final String line : lines) {
            LOGGER.info("Process line: " + line);
            final String[] tokens = line.split("\t", -1);
            if (tokens.length < 15) {
                throw new FormatException(_wrongDataMessage(line, "15+"));
            } else {
                final Preisanalyse pa = new Preisanalyse();
                String sLetzteAenderung = sanitize(tokens[0]);
                try {
                    final Date d = sdFormat.parse(sLetzteAenderung);
                    if (d != null) {
                        final LocalDate ld = TimeUtil.toLocalDate(d);
                        final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
                        pa.setLetzteAenderung(xgc);
                    }
                } catch (ParseException ignored) {
                    LOGGER.warning("'" + sLetzteAenderung + "' could not be parsed as Date");
                }
                pa.setTyp(sanitize(tokens[1]));
                pa.setKategorie(sanitize(tokens[2]));
                // An empty Kategorie becomes null, unlike Typ, Kodex and Bemerkung, which keep
                // empty strings.
                if (pa.getKategorie() != null && pa.getKategorie().isEmpty()) {
                    pa.setKategorie(null);
                }
                pa.setKodex(sanitize(tokens[3]));
                final LanguageString de = new LanguageString();
                de.setLang("de");
                de.setValue(sanitize(tokens[4]));
                pa.getBeschreibung().add(de);
                final LanguageString it = new LanguageString();
                it.setLang("it");
                it.setValue(sanitize(tokens[5]));
                pa.getBeschreibung().add(it);
                pa.setBemerkung(sanitize(tokens[6]));
                // Masse text that does not evaluate to a number is dropped silently instead of
                // failing the line.
                pa.setMasse(nullIfEmptyOrError(tokens[7]));
                pa.setMasseinheit(new Masseinheit());
                final Masseinheit.Beschreibung mede = new Masseinheit.Beschreibung();
                mede.setLang("de");
                mede.setValue(tokens[8]);
                pa.getMasseinheit().getBeschreibung().add(mede);
                final Masseinheit.Beschreibung meit = new Masseinheit.Beschreibung();
                meit.setLang("it");
                meit.setValue(tokens[9]);
                pa.getMasseinheit().getBeschreibung().add(meit);
                String sEinheitspreis = sanitize(tokens[10]);
                if (!sEinheitspreis.isEmpty()) {
                    pa.setEinheitspreis(BigDecimalUtil.parseExpression(sEinheitspreis));
                }
                String sEinheitspreisDelta = sanitize(tokens[11]);
                if (!sEinheitspreisDelta.isEmpty()) {
                    pa.setEinheitspreisDelta(BigDecimalUtil.parseExpression(sEinheitspreisDelta));
                }
                String sS = sanitize(tokens[12]);
                if (!sS.isEmpty()) {
                    pa.setSicherheit(BigDecimalUtil.parseExpression(sS));
                }
                String sAGS = sanitize(tokens[13]);
                if (!sAGS.isEmpty()) {
                    pa.setAllgemeinspesen(BigDecimalUtil.parseExpression(sAGS));
                }
                String sUG = sanitize(tokens[14]);
                if (!sUG.isEmpty()) {
                    pa.setUnternehmergewinn(BigDecimalUtil.parseExpression(sUG));
                }
                // Invalid Base64 makes the decoder throw IllegalArgumentException;
                // importPreisanalysen0 catches it like a FormatException and then tries the
                // serialized formats.
                if (tokens.length > 15) {
                    String sMarktpreisErhebung = sanitize(tokens[15]);
                    final byte[] decodedBytes = Base64.getDecoder().decode(sMarktpreisErhebung);
                    final String decodedString = new String(decodedBytes);
                    final MarktpreisErhebung mpe = ProjectSerDes.unmarshal(decodedString, MarktpreisErhebung.class);
                    pa.setEinheitspreisMarktpreisErhebung(mpe);
                }

                pas.add(pa);
            }
        }
        return pas;
    }

    /**
     * Imports the Preisanalysen from the clipboard assuming an appropriate table schema.
     *
     * @return a filled list with Preisanalysen.
     */
    public static List<Preisanalyse> importPreisanalysen() throws Exception {
        final String value = importFromClipboard();
        return importPreisanalysen0(value);
    }

    /**
     * Imports the Preiserhebungen from the clipboard assuming an appropriate table schema.
     *
     * @return a filled list with Preiserhebungen.
     */
    public static List<Preiserhebung> importPreiserhebungen() throws FormatException {
        final String value = importFromClipboard();
        return importPreiserhebungen0(value);
    }

    /**
     * Reference entries are skipped. Each remaining entry gives ten columns: German and Italian
     * description, values A to F, the Teilabschnitt cell and "ZW" for a subtotal, where a null
     * Zwischensumme counts as false.
     */
    static StringBuilder exportMassen0(final List<Masse> massen, final Gruppe teilabschnitt) {
        final StringBuilder sb = new StringBuilder();
        for (final Masse masse : massen) {
            boolean ref = MassenUtil.isMassenReferenz(masse);
            if (ref) {
                continue;
            }

            final LanguageString de = LanguageStringUtil.retrieveLanguageString(masse.getBeschreibung(), "de");
            if (de != null) {
                sb.append(de.getValue() == null ? "" : de.getValue());
            }
            sb.append("\t");

            final LanguageString it = LanguageStringUtil.retrieveLanguageString(masse.getBeschreibung(), "it");
            if (it != null) {
                sb.append(it.getValue() == null ? "" : it.getValue());
            }
            sb.append("\t");

            sb.append(masse.getA() == null ? "" : masse.getA());
            sb.append("\t");
            sb.append(masse.getB() == null ? "" : masse.getB());
            sb.append("\t");
            sb.append(masse.getC() == null ? "" : masse.getC());
            sb.append("\t");
            sb.append(masse.getD() == null ? "" : masse.getD());
            sb.append("\t");
            sb.append(masse.getE() == null ? "" : masse.getE());
            sb.append("\t");
            sb.append(masse.getF() == null ? "" : masse.getF());
            sb.append("\t");

            // The Teilabschnitt cell is empty when the entry has none or its id is not among the
            // group values.
            sb.append(getExportTeilabschnittString(masse.getTeilabschnitt(), teilabschnitt));
            sb.append("\t");
            sb.append(masse.isZwischensumme() != null && masse.isZwischensumme() ? "ZW" : "");

            sb.append("\n");
        }

        return sb;
    }

    /**
     * Export the given Masse into the clipboard using the DE/IT table schema.
     *
     * @param massen      the Masse to be exported.
     * @param teilabschnitt the Teilabschnitt to be exported (incl. uuid & name).
     */
    public static void exportMassen(final List<Masse> massen, final Gruppe teilabschnitt) {
        // The group is needed so the Teilabschnitt cell can carry its name next to its id.
        final StringBuilder sb = exportMassen0(massen, teilabschnitt);
        export2Clipboard(sb);
    }

    /**
     * Four columns: Teilabschnitt as stored, German and Italian description, Menge; this matches
     * the exact count of four that importBauteilMengen0 checks.
     */
    static StringBuilder exportBauteilMengen0(final List<BauteilMenge> massen) {
        final StringBuilder sb = new StringBuilder();
        for (final BauteilMenge masse : massen) {
            sb.append(masse.getTeilabschnitt() == null ? "" : masse.getTeilabschnitt());
            sb.append("\t");

            final LanguageString de = LanguageStringUtil.retrieveLanguageString(masse.getBeschreibung(), "de");
            if (de != null) {
                sb.append(de.getValue() == null ? "" : de.getValue());
            }
            sb.append("\t");

            final LanguageString it = LanguageStringUtil.retrieveLanguageString(masse.getBeschreibung(), "it");
            if (it != null) {
                sb.append(it.getValue() == null ? "" : it.getValue());
            }
            sb.append("\t");

            sb.append(masse.getMenge() == null ? "" : masse.getMenge());
            sb.append("\n");
        }

        return sb;
    }

    /**
     * Export the given BauteilMenge into the clipboard using the DE/IT table schema.
     *
     * @param massen the Masse to be exported.
     */
    public static void exportBauteilMengen(final List<BauteilMenge> massen) {
        final StringBuilder sb = exportBauteilMengen0(massen);
        export2Clipboard(sb);
    }

    /**
     * Each line is the composite id, the separator and the marshalled copy of one position. The
     * copy drops child Leistungen, Arbeitskategorie, the massen reference id and groups, and its
     * massen are reduced to non-reference entries or removed entirely. Langtext and Zusatzinfo
     * breaks become tokens before marshalling, and remaining breaks in the XML become spaces.
     */
    static StringBuilder exportLeistungen0(final List<ParentIdLeistung> leistungen, final boolean exportMassen) {
        final StringBuilder sb = new StringBuilder();
        for (final ParentIdLeistung pil : leistungen) {
            final LeistungPosition l = pil.leistung;
            // A null or empty parent id produces a plain id with no leading dot, which getParentId
            // reads back as a root.
            if (pil.parentId == null || pil.parentId.isEmpty()) {
                sb.append(l.getId());
            } else {
                sb.append(pil.parentId).append(".").append(l.getId());
            }
            sb.append(TOKEN_SEPARATOR);

            // All trimming is done on the object returned by deepCopyJAXB rather than on l.
            final LeistungPosition lCopy = ProjectSerDes.deepCopyJAXB(l);
            lCopy.getLeistung().clear();
            lCopy.setArbeitskategorie(null);
            lCopy.setMassenReferenzId(null);
            lCopy.getGruppe().clear();
            if (exportMassen) {
                // massen references are not exported
                final List<Masse> toDelete = new ArrayList<>();
                for (Masse m : lCopy.getMasse()) {
                    if (MassenUtil.isMassenReferenz(m)) {
                        toDelete.add(m);
                    }
                }
                lCopy.getMasse().removeAll(toDelete);
            } else {
                lCopy.getMasse().clear();
            }
            for (final Position.Beschreibung pb : lCopy.getBeschreibung()) {
                if (pb.getLangtext() != null) {
                    pb.setLangtext(addNewLineTokens(pb.getLangtext()));
                }
                if (pb.getZusatzinfo() != null) {
                    pb.setZusatzinfo(addNewLineTokens(pb.getZusatzinfo()));
                }
            }

            final StringWriter sw = new StringWriter();
            ProjectSerDes.marshal(lCopy, sw);

            // replace all line breaks
            String s = sw.toString();
            s = replaceAnyLineBreak(s);

            sb.append(s);

            // ensure that the token separator does not appear within the data
            if (s.contains(TOKEN_SEPARATOR)) {
                throw new RuntimeException(_noCopyMessage(TOKEN_SEPARATOR));
            }

            sb.append("\n");
        }

        return sb;
    }

    /**
     * Turns a numeric expected count into the text form used by the other overload.
     */
    private static String _wrongDataMessage(final String line, final int cnts) {
        return _wrongDataMessage(line, "" + cnts);
    }

    private static String _wrongDataMessage(final String line, final String cnts) {
        String message;
        // Italian text only when the locale is exactly Locale.ITALY (an identity comparison);
        // every other locale gets German.
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
            message = "Set di dati\n\n" + getLineShort(line) + "\n\nnon corrisponde ai criteri (sono richiesti " + cnts + " valori)";
        } else {
            message = "Datenzeile\n\n" + getLineShort(line) + "\n\nentspricht nicht den Anforderungen (" + cnts + " Datenpunkte erforderlich)";
        }

        return message;
    }

    /**
     * Same locale rule as _wrongDataMessage; the offending separator is appended so the user sees
     * which string blocked the copy.
     */
    private static String _noCopyMessage(final String token) {
        String message;
        if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
            message = "Non è possibile copiare. Il testo contiene caratteri speciali: ";
        } else {
            message = "Kopieren nicht möglich. Der Text beinhaltet eine spezielle Zeichenkette: ";
        }
        message = message + token;

        return message;
    }

    /**
     * Export the given Leistungen into the clipboard using the serialized LeistungPosition format.
     *
     * @param leistungen the Leistungen to be exported.
     * @param exportMassen a boolean flag whether the Masse should be exported.
     */
    public static void exportLeistungen(final List<ParentIdLeistung> leistungen, final boolean exportMassen) {
        // Any RuntimeException from building the text propagates before the clipboard is touched.
        final StringBuilder sb = exportLeistungen0(leistungen, exportMassen);
        export2Clipboard(sb);
    }

    /**
     * Strips meta information, then expects exactly two separator tokens per line. Only the parent
     * id is taken from the first token; the position's own id is whatever the XML holds.
     * Line-break tokens in Langtext and Zusatzinfo are turned back into LF.
     */
    static List<ParentIdLeistung> importLeistungen0(String value) throws FormatException {
        value = sanitizeFromMetaInfos(value);
        final String[] lines = getLines(value);
        final List<ParentIdLeistung> leistungen = new ArrayList<>();
        for (final String line : lines) {
            LOGGER.info("Process line: " + line);
            final String[] tokens = line.split(TOKEN_SEPARATOR, -1);
            // split always returns at least one element, so tokens[0] exists even for a malformed
            // line.
            final String parentId = getParentId(tokens[0]);

            final int cnts = 2;
            if (tokens.length != cnts) {
                throw new FormatException(_wrongDataMessage(line, cnts));
            } else {
                final String sxml = tokens[1];
                final LeistungPosition l = ProjectSerDes.unmarshal(sxml, LeistungPosition.class);
                // When unmarshalling yields null, the pair is still added with a null position.
                if (l != null) {
                    for (final Position.Beschreibung bp : l.getBeschreibung()) {
                        if (bp.getLangtext() != null) {
                            bp.setLangtext(replaceNewLineTokens(bp.getLangtext()));
                        }
                        if (bp.getZusatzinfo() != null) {
                            bp.setZusatzinfo(replaceNewLineTokens(bp.getZusatzinfo()));
                        }
                    }
                }

                final ParentIdLeistung cil = new ParentIdLeistung(parentId, l);
                leistungen.add(cil);
            }
        }
        return leistungen;
    }

    /**
     * Imports the Leistungen from the clipboard assuming the serialized LeistungPosition format.
     *
     * @return a filled list with LeistungPositions.
     * @throws FormatException if the given data does not fit the assumed LeistungPosition scheme.
     */
    public static List<ParentIdLeistung> importLeistungen() throws FormatException {
        final String value = importFromClipboard();
        return importLeistungen0(value);
    }

    /**
     * Copies the given StringBuilder into the clipboard.
     *
     * @param sb the StringBuilder to be copied into the clipboard.
     */
    public static void export2Clipboard(final StringBuilder sb) {
        // A null builder is ignored and leaves the clipboard unchanged.
        if (sb != null) {
            export2Clipboard(sb.toString());
        }
    }

    /**
     * Copies the given String into the clipboard.
     *
     * @param s the String to be copied into the clipboard.
     */
    public static void export2Clipboard(final String s) {
        // Replaces the whole clipboard content with one plain string; JavaFX requires clipboard
        // access on the FX application thread.
        final ClipboardContent clipboardContent = new ClipboardContent();
        clipboardContent.putString(s);
        Clipboard.getSystemClipboard().setContent(clipboardContent);
    }

    /**
     * Returns null when the clipboard holds no string; getLines turns null into no lines, so the
     * table imports then return an empty list.
     */
    private static String importFromClipboard() {
        return Clipboard.getSystemClipboard().getString();
    }

    /**
     * Imports the Masse from the given value assuming an appropriate table schema and removes the Zwischensumme flags.
     *
     * @param value         the data to be imported.
     * @param teilabschnitt the Teilabschnitt group used to resolve the imported Teilabschnitt values.
     * @return a filled list with Masse.
     * @throws FormatException if the given data does not fit the assumed Masse scheme.
     */
    static List<Masse> importMassenWithoutZwischensummen0(final String value, final Gruppe teilabschnitt) throws FormatException {
        // Subtotal lines already had A to F and Teilabschnitt cleared by importMassen0; resetting
        // the flag here does not restore them.
        final List<Masse> massen = importMassen0(value, teilabschnitt);
        for (final Masse m : massen) {
            m.setZwischensumme(null);
        }

        return massen;
    }

    /**
     * Writes name, separator and id so the import can match by id first and fall back to the name;
     * an unknown id gives an empty cell.
     */
    private static String getExportTeilabschnittString(final String ta, final Gruppe teilabschnitt) {
        if (ta != null && teilabschnitt != null) {
            for (final Gruppe.Wert gw : teilabschnitt.getWert()) {
                if (StringUtil.compare(ta, gw.getId()) == 0) {
                    final String name = gw.getName() == null ? "" : gw.getName();
                    return name + TOKEN_SEPARATOR + ta;
                }
            }
        }

        return "";
    }

    /**
     * A cell with exactly one separator is read as name and id; any other cell is tried both as an
     * id and as a name. Id matches win over name matches, and the first matching value wins. E.g.
     * name Floor 1 with id abc resolves to abc even after a rename, while an unknown id with a
     * known name resolves to that value's id. No match or an empty cell sets null.
     */
    private static void updateTeilabschnitt(final Masse m, String token, final Gruppe teilabschnitt) {
        if (m != null) {
            token = sanitize(token);
            String ta = null;
            if (teilabschnitt != null && token != null && !token.isEmpty()) {
                final String[] tokens = token.split(TOKEN_SEPARATOR, -1);
                String name, id;
                // is data tokenized?
                if (tokens.length == 2) {
                    name = tokens[0];
                    id = tokens[1];
                } else {
                    name = token;
                    id = token;
                }

                for (final Gruppe.Wert gw : teilabschnitt.getWert()) {
                    if (StringUtil.compare(id, gw.getId()) == 0) {
                        ta = gw.getId();
                        break;
                    }
                }
                if (ta == null) {
                    for (final Gruppe.Wert gw : teilabschnitt.getWert()) {
                        if (StringUtil.compare(name, gw.getName()) == 0) {
                            ta = gw.getId();
                            break;
                        }
                    }
                }
            }
            //TODO: how to display an error message of invalid data -> invalid data?

            m.setTeilabschnitt(ta);
        }
    }

    /**
     * Accepts 8 to 10 cells per line. Columns: German and Italian description, values A to F,
     * optional Teilabschnitt, optional subtotal marker.
     */
    static List<Masse> importMassen0(String value, final Gruppe teilabschnitt) throws FormatException {
        final String[] lines = getLines(value);
        final List<Masse> massen = new ArrayList<>();
        for (final String line : lines) {
            LOGGER.info("Process line: " + line);
            String[] tokens = line.split("\t", -1);
            // Short lines are padded with null cells, e.g. "DE\tIT\t3" becomes 8 cells with A set
            // to 3 and B to F null; after padding only more than 10 cells can fail the check.
            if (tokens.length < 8) {
                tokens = Arrays.copyOf(tokens, 8);
            }

            if (tokens.length < 8 || tokens.length > 10) {
                throw new FormatException(_wrongDataMessage(line, "8-10"));
            } else {
                final Masse m = new Masse();

                final LanguageString de = new LanguageString();
                de.setLang("de");
                de.setValue(sanitize(tokens[0]));
                m.getBeschreibung().add(de);

                final LanguageString it = new LanguageString();
                it.setLang("it");
                it.setValue(sanitize(tokens[1]));
                m.getBeschreibung().add(it);

                m.setA(nullIfEmptyOrError(tokens[2]));
                m.setB(nullIfEmptyOrError(tokens[3]));
                m.setC(nullIfEmptyOrError(tokens[4]));
                m.setD(nullIfEmptyOrError(tokens[5]));
                m.setE(nullIfEmptyOrError(tokens[6]));
                m.setF(nullIfEmptyOrError(tokens[7]));

                // The Teilabschnitt is resolved only when a ninth cell exists; otherwise it keeps
                // the value of a new Masse.
                if (tokens.length > 8) {
                    // import teilabschnitt
                    updateTeilabschnitt(m, tokens[8], teilabschnitt);

                    // Any non-blank tenth cell marks a subtotal, not only "ZW"; such a line keeps
                    // its descriptions but loses Teilabschnitt and values A to F.
                    if (tokens.length > 9 && tokens[9] != null && !tokens[9].trim().isEmpty()) {
                        m.setZwischensumme(true);

                        m.setTeilabschnitt(null);
                        m.setA(null);
                        m.setB(null);
                        m.setC(null);
                        m.setD(null);
                        m.setE(null);
                        m.setF(null);
                    }
                }

                massen.add(m);
            }
        }
        return massen;
    }

    /**
     * Imports the Masse from the clipboard assuming an appropriate table schema.
     *
     * @param teilabschnitt the Teilabschnitt group used to resolve the imported Teilabschnitt values.
     * @return a filled list with Masse.
     * @throws FormatException if the given data does not fit the assumed Masse scheme.
     */
    public static List<Masse> importMassen(final Gruppe teilabschnitt) throws FormatException {
        // The group supplies the values the Teilabschnitt cells are matched against.
        final String value = importFromClipboard();
        return importMassen0(value, teilabschnitt);
    }

    /**
     * Imports the Masse from the clipboard assuming an appropriate table schema and removes the Zwischensumme flags.
     *
     * @param teilabschnitt the Teilabschnitt group used to resolve the imported Teilabschnitt values.
     * @return a filled list with Masse.
     * @throws FormatException if the given data does not fit the assumed Masse scheme.
     */
    public static List<Masse> importMassenWithoutZwischensummen(final Gruppe teilabschnitt) throws FormatException {
        final String value = importFromClipboard();
        return importMassenWithoutZwischensummen0(value, teilabschnitt);
    }

    /**
     * Exactly four cells per line; the Teilabschnitt is kept as sanitized text and not matched
     * against any group, while Menge goes through the numeric check.
     */
    static List<BauteilMenge> importBauteilMengen0(String value) throws FormatException {
        final String[] lines = getLines(value);
        final List<BauteilMenge> massen = new ArrayList<>();
        for (final String line : lines) {
            LOGGER.info("Process line: " + line);
            final String[] tokens = line.split("\t", -1);
            if (tokens.length != 4) {
                throw new FormatException(_wrongDataMessage(line, 4));
            } else {
                final BauteilMenge m = new BauteilMenge();
                m.setTeilabschnitt(sanitize(tokens[0]));

                final LanguageString de = new LanguageString();
                de.setLang("de");
                de.setValue(sanitize(tokens[1]));
                m.getBeschreibung().add(de);

                final LanguageString it = new LanguageString();
                it.setLang("it");
                it.setValue(sanitize(tokens[2]));
                m.getBeschreibung().add(it);

                m.setMenge(nullIfEmptyOrError(tokens[3]));

                massen.add(m);
            }
        }
        return massen;
    }

    /**
     * Imports the BauteilMenge from the clipboard assuming an appropriate table schema.
     *
     * @return a filled list with BauteilMenge.
     */
    public static List<BauteilMenge> importBauteilMengen() throws FormatException {
        final String value = importFromClipboard();
        return importBauteilMengen0(value);
    }

    /**
     * Null or blank input gives null. Otherwise the text is passed through
     * ExpressionUtil.fixLocalize and kept only if parseExpression can evaluate it. The returned
     * value is that text, not the evaluated number, so an expression stays an expression.
     */
    private static String nullIfEmptyOrError(String in) {
        if (in == null) {
            return null;
        } else if (in.trim().isEmpty()) {
            return null;
        }

        in = ExpressionUtil.fixLocalize(in);

        // check if the string value could be turned into a numeric value
        final BigDecimal bd = BigDecimalUtil.parseExpression(in);
        if (bd == null) {
            return null;
        }

        return in;
    }

    /**
     * Splits the given value into single lines.
     *
     * @param value a string data object with one or several line break separated lines.
     * @return a string array with each single line.
     */
    public static String[] getLines(final String value) {
        // Splits on runs of CR and LF, so blank lines between records vanish and trailing breaks
        // give no empty last element; a leading break does give one empty first element.
        if (value == null) {
            return new String[0];
        }

        return value.split("[\\r\\n]+");
    }

    /**
     * Export the given Regieliste into the clipboard using the serialized format.
     *
     * @param regieliste the {@link RegielistePosition} to be exported.
     */
    public static void exportRegieliste(final List<RegielistePosition> regieliste) {
        // Builds the serialized lines and then replaces the clipboard content.
        final StringBuilder sb = exportRegieliste0(regieliste);
        export2Clipboard(sb);
    }

    /**
     * The position's id is written as is; importRegieliste0 stores the full first token as the id,
     * so dotted ids survive a round trip. Only Langtext breaks are tokenized here, Zusatzinfo is
     * left as it is.
     */
    static StringBuilder exportRegieliste0(final List<RegielistePosition> regieliste) {
        final StringBuilder sb = new StringBuilder();
        for (final RegielistePosition rp : regieliste) {
            sb.append(rp.getId());
            sb.append(TOKEN_SEPARATOR);

            final RegielistePosition lCopy = ProjectSerDes.deepCopyJAXB(rp);
            for (final Position.Beschreibung pb : lCopy.getBeschreibung()) {
                if (pb.getLangtext() != null) {
                    pb.setLangtext(addNewLineTokens(pb.getLangtext()));
                }
            }

            final StringWriter sw = new StringWriter();
            ProjectSerDes.marshal(lCopy, sw);

            // replace all line breaks
            String s = sw.toString();
            s = replaceAnyLineBreak(s);

            sb.append(s);

            // ensure that the token separator does not appear within the data
            if (s.contains(TOKEN_SEPARATOR)) {
                throw new RuntimeException(_noCopyMessage(TOKEN_SEPARATOR));
            }

            sb.append("\n");
        }

        return sb;
    }

    /**
     * Imports the Regieliste from the clipboard assuming the serialized format.
     *
     * @return a filled list with RegielistePositions.
     * @throws FormatException if the given data does not fit the assumed RegielistePosition scheme.
     */
    public static List<RegielistePosition> importRegieliste() throws FormatException {
        final String value = importFromClipboard();
        return importRegieliste0(value);
    }

    /**
     * Unlike the Leistung and Richtpreis imports, the id is overwritten with the full composite
     * token. After parsing, any line named as a parent by another line is removed, and its
     * Kurztext is prepended to its direct children's Kurztext.
     */
    static List<RegielistePosition> importRegieliste0(String value) throws FormatException {
        value = sanitizeFromMetaInfos(value);
        final String[] lines = getLines(value);
        final List<RegielistePosition> regieliste = new ArrayList<>();
        final List<String> parentIds = new ArrayList<>();
        for (final String line : lines) {
            System.out.println("Process line: " + line);
            final String[] tokens = line.split(TOKEN_SEPARATOR, -1);
            final int cnts = 2;
            if (tokens.length != cnts) {
                throw new FormatException(_wrongDataMessage(line, cnts));
            } else {
                final String parentId = getParentId(tokens[0]);
                // Only direct parents are recorded: "01.02.03" registers "01.02" but not "01".
                if (parentId != null && !parentIds.contains(parentId)) {
                    parentIds.add(parentId);
                }

                final String sxml = tokens[1];
                final RegielistePosition l = ProjectSerDes.unmarshal(sxml, RegielistePosition.class);
                l.setId(tokens[0]);
                for (final Position.Beschreibung bp : l.getBeschreibung()) {
                    if (bp.getLangtext() != null) {
                        bp.setLangtext(replaceNewLineTokens(bp.getLangtext()));
                    }
                }

                regieliste.add(l);
            }
        }

        // remove parents if corresponding child(ren) are available
        final List<RegielistePosition> parentsToRemove = new ArrayList<>();
        for (final RegielistePosition rp : regieliste) {
            if (rp.getId() != null && parentIds.contains(rp.getId())) {
                parentsToRemove.add(rp);
            }
        }

        // keep the kurztext of removed parents by prepending it to their children
        regieliste.removeAll(parentsToRemove);
        for (final RegielistePosition rp : regieliste) {
            String parentId = getParentId(rp.getId());
            if (parentId != null) {
                // check whether we have kurztexte
                Position.Beschreibung bDe = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de");
                Position.Beschreibung bIt = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "it");
                // A child without German and Italian descriptions is left unchanged.
                if (bDe == null && bIt == null) {
                    continue;
                }

                // Only the direct parent is searched; a Kurztext is prepended only when the
                // parent's text is not blank and the child has a description in the same language.
                for (final RegielistePosition rpRemoved : parentsToRemove) {
                    if (parentId.equals(rpRemoved.getId())) {
                        final Position.Beschreibung bDeRemoved = LanguageStringUtil.retrieveBeschreibung(rpRemoved.getBeschreibung(), "de");
                        if (bDe != null && bDeRemoved != null &&
                                bDeRemoved.getKurztext() != null &&
                                !bDeRemoved.getKurztext().trim().isEmpty()) {
                            bDe.setKurztext(bDeRemoved.getKurztext().trim() + " " + bDe.getKurztext());
                        }

                        final Position.Beschreibung bItRemoved = LanguageStringUtil.retrieveBeschreibung(rpRemoved.getBeschreibung(), "it");
                        if (bIt != null && bItRemoved != null &&
                                bItRemoved.getKurztext() != null &&
                                !bItRemoved.getKurztext().trim().isEmpty()) {
                            bIt.setKurztext(bItRemoved.getKurztext().trim() + " " + bIt.getKurztext());
                        }
                        break;
                    }
                }
            }
        }

        return regieliste;
    }

    /**
     * Import the Richtpreise meta information from the clipboard assuming the serialized format.
     *
     * @return a Infos filled with meta information, null if there are no meta information inside the clipboard value.
     */
    public static Infos importRichtpreiseMetaInformation() {
        // Everything after the first meta separator is unmarshalled as Infos; an empty clipboard
        // or text without the separator gives null.
        final String value = importFromClipboard();
        if (value == null) {
            return null;
        }
        final int index = value.indexOf(TOKEN_SEPARATOR_META);
        if (index != -1) {
            final String sMetaInfos = value.substring(index + TOKEN_SEPARATOR_META.length());
            return ProjectSerDes.unmarshal(sMetaInfos, Infos.class);
        }
        return null;
    }

    /**
     * Export the given Richtpreisliste parts into the clipboard using the serialized format.
     *
     * @param richtpreise the {@link RichtpreisPosition} to be exported.
     */
    public static void exportRichtpreise(final List<ParentIdRichtpreis> richtpreise, final Infos metaInfos) {
        // Infos go after the last line's break, so sanitizeFromMetaInfos cuts them off before the
        // lines are split; with null metaInfos only the lines are exported.
        final StringBuilder sb = exportRichtpreise0(richtpreise);

        if (metaInfos != null) {
            sb.append(TOKEN_SEPARATOR_META);

            final StringWriter sw = new StringWriter();
            ProjectSerDes.marshal(metaInfos, sw);

            // replace all line breaks
            String s = sw.toString();
            s = replaceAnyLineBreak(s);

            // ensure that the token separator does not appear within the data
            if (s.contains(TOKEN_SEPARATOR_META)) {
                throw new RuntimeException(_noCopyMessage(TOKEN_SEPARATOR_META));
            }

            sb.append(s);
        }

        export2Clipboard(sb);
    }

    /**
     * Keeps only the text before the first meta separator, e.g. two lines followed by the
     * separator and an Infos block become just the two lines; null passes through.
     */
    static String sanitizeFromMetaInfos(String value) {
        // remove meta information from the data set, they do not matter
        if (value != null) {
            final int index = value.indexOf(TOKEN_SEPARATOR_META);
            if (index != -1) {
                value = value.substring(0, index);
            }
        }

        return value;
    }

    /**
     * Null positions are skipped. Root entries, those with a null or empty parent id, are copied
     * with shallowCopyWithoutChildren and the rest with deepCopyJAXB; in both cases the copy's
     * child list is cleared so each line carries a single position. Langtext and Zusatzinfo breaks
     * become tokens before marshalling.
     */
    static StringBuilder exportRichtpreise0(final List<ParentIdRichtpreis> richtpreise) {
        final StringBuilder sb = new StringBuilder();
        for (final ParentIdRichtpreis pir : richtpreise) {
            final RichtpreisPosition rp = pir.richtpreis;
            if (rp != null) {
                boolean isRoot;
                if (pir.parentId == null || pir.parentId.isEmpty()) {
                    sb.append(rp.getId());
                    isRoot = true;
                } else {
                    sb.append(pir.parentId).append(".").append(rp.getId());
                    isRoot = false;
                }
                sb.append(TOKEN_SEPARATOR);

                RichtpreisPosition lCopy;
                if (isRoot) {
                    // shallow copy (without child)
                    lCopy = RichtpreisUtil.shallowCopyWithoutChildren(rp);
                    lCopy.getRichtpreis().clear();
                } else {
                    lCopy = ProjectSerDes.deepCopyJAXB(rp);
                    lCopy.getRichtpreis().clear();
                }

                for (final Position.Beschreibung pb : lCopy.getBeschreibung()) {
                    if (pb.getLangtext() != null) {
                        pb.setLangtext(addNewLineTokens(pb.getLangtext()));
                    }
                    if (pb.getZusatzinfo() != null) {
                        pb.setZusatzinfo(addNewLineTokens(pb.getZusatzinfo()));
                    }
                }

                final StringWriter sw = new StringWriter();
                ProjectSerDes.marshal(lCopy, sw);

                // replace all line breaks
                String s = sw.toString();
                s = replaceAnyLineBreak(s);

                sb.append(s);

                // ensure that the token separator does not appear within the data
                if (s.contains(TOKEN_SEPARATOR)) {
                    throw new RuntimeException(_noCopyMessage(TOKEN_SEPARATOR));
                }

                sb.append("\n");
            }
        }

        return sb;
    }

    /**
     * Imports the RichtpreisPosition from the clipboard assuming the serialized format.
     *
     * @return a filled list with RichtpreisPositions.
     * @throws FormatException if the given data does not fit the assumed RichtpreisPositions scheme.
     */
    public static List<ParentIdRichtpreis> importRichtpreise() throws FormatException {
        final String value = importFromClipboard();
        return importRichtpreise0(value);
    }

    /**
     * Each line needs exactly two separator tokens; the parent id comes from the first token,
     * while the position's id in the result comes from the XML, since l is reassigned by
     * unmarshal.
     */
    static List<ParentIdRichtpreis> importRichtpreise0(String value) throws FormatException {
        value = sanitizeFromMetaInfos(value);
        final String[] lines = getLines(value);
        final List<ParentIdRichtpreis> richtpreise = new ArrayList<>();
        for (final String line : lines) {
            System.out.println("Process line: " + line);
            final String[] tokens = line.split(TOKEN_SEPARATOR, -1);
            RichtpreisPosition l = new RichtpreisPosition();
            final String parentId = getParentId(tokens[0]);
            // E.g. "01.02.03" gives parent "01.02" and id "03"; a root line gives a null parent
            // and its whole token as id.
            if (parentId != null && !parentId.isEmpty()) {
                l.setId(tokens[0].substring(parentId.length() + 1));
            } else {
                l.setId(tokens[0]);
            }

            final int cnts = 2;
            if (tokens.length != cnts) {
                throw new FormatException(_wrongDataMessage(line, cnts));
            } else {
                final String sxml = tokens[1];
                l = ProjectSerDes.unmarshal(sxml, RichtpreisPosition.class);
                // When unmarshalling yields null, the pair is still added with a null position.
                if (l != null) {
                    for (final Position.Beschreibung bp : l.getBeschreibung()) {
                        if (bp.getLangtext() != null) {
                            bp.setLangtext(replaceNewLineTokens(bp.getLangtext()));
                        }
                        if (bp.getZusatzinfo() != null) {
                            bp.setZusatzinfo(replaceNewLineTokens(bp.getZusatzinfo()));
                        }
                    }
                }

                final ParentIdRichtpreis cil = new ParentIdRichtpreis(parentId, l);
                richtpreise.add(cil);
            }
        }

        return richtpreise;
    }
}
