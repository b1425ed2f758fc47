/*
 * Reads an Access database through Jackcess and turns its group and position tables into flat
 * lists of RichtpreisPosition or LeistungPosition objects. Group rows become header positions
 * keyed by a dotted code built from their padded Nr1 to Nr3 numbers. Each matching position row
 * becomes a child under that code with German and Italian texts, unit, price, a new-price flag
 * and, for Leistungen, its Massen. Both public entry points collect into a TreeMap keyed by code,
 * rename priced parents with "X", add empty positions for missing ancestor codes and return the
 * values in string order of their codes. A static duplicate counter is reset by each import and
 * read after it.
 */
package eu.beltelix.myava.util.mdb;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.swing.JEditorPane;

/**
 * Stateless apart from the static duplicate counter, so all entry points are static and open and
 * close their own Database in try-with-resources.
 */
public class ArchitextImporter extends AbstractImporter
{
    private static final Logger LOGGER = Logger.getLogger(ArchitextImporter.class.getName());

    /**
     * Sends this class's records also to the shared file handler when one exists; a
     * SecurityException is swallowed so that loading the class never fails because of logging
     * setup.
     */
    static
    {
        try
        {
            if (Logging.LOGGER_FILE_HANDLER != null)
            {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        }
        catch (SecurityException e)
        {
        }
    }

    /**
     * Counts position rows dropped or renamed because their code was already taken; getRichtpreise
     * and getLeistungenMap reset it to 0, and it is printed in the summary line and returned by
     * getInternalLastLeistungenDuplicates.
     */
    private static int leistungenDuplicates = 0;

    /**
     * Maps the numeric SOA column of a position to its Arbeitskategorie label: keys 1 to 13 give
     * the OG labels, 14 to 52 the OS labels, some split into -A and -B; getSOA returns null for
     * any other key.
     */
    static final Map<Integer, String> mapSOA;

    static
    {
        mapSOA = new HashMap<>();
        mapSOA.put(1 , "OG1");
        mapSOA.put(2 , "OG2");
        mapSOA.put(3 , "OG3");
        mapSOA.put(4 , "OG4");
        mapSOA.put(5 , "OG5");
        mapSOA.put(6 , "OG6");
        mapSOA.put(7 , "OG7");
        mapSOA.put(8 , "OG8");
        mapSOA.put(9 , "OG9");
        mapSOA.put(10 , "OG10");
        mapSOA.put(11 , "OG11");
        mapSOA.put(12 , "OG12");
        mapSOA.put(13 , "OG13");
        mapSOA.put(14, "OS1");
        mapSOA.put(15, "OS2-A");
        mapSOA.put(16, "OS2-B");
        mapSOA.put(17, "OS3");
        mapSOA.put(18, "OS4");
        mapSOA.put(19, "OS5");
        mapSOA.put(20, "OS6");
        mapSOA.put(21, "OS7");
        mapSOA.put(22, "OS8");
        mapSOA.put(23, "OS9");
        mapSOA.put(24, "OS10");
        mapSOA.put(25, "OS11");
        mapSOA.put(26, "OS12-A");
        mapSOA.put(27, "OS12-B");
        mapSOA.put(28, "OS13");
        mapSOA.put(29, "OS14");
        mapSOA.put(30, "OS15");
        mapSOA.put(31, "OS16");
        mapSOA.put(32, "OS17");
        mapSOA.put(33, "OS18-A");
        mapSOA.put(34, "OS18-B");
        mapSOA.put(35, "OS19");
        mapSOA.put(36, "OS20-A");
        mapSOA.put(37, "OS20-B");
        mapSOA.put(38, "OS21");
        mapSOA.put(39, "OS22");
        mapSOA.put(40, "OS23");
        mapSOA.put(41, "OS24");
        mapSOA.put(42, "OS25");
        mapSOA.put(43, "OS26");
        mapSOA.put(44, "OS27");
        mapSOA.put(45, "OS28");
        mapSOA.put(46, "OS29");
        mapSOA.put(47, "OS30");
        mapSOA.put(48, "OS31");
        mapSOA.put(49, "OS32");
        mapSOA.put(50, "OS33");
        mapSOA.put(51, "OS34");
        mapSOA.put(52, "OS35");
    }

    /**
     * Scans the whole Massenberechnungen table for rows of one position, so each call reads every
     * row; idPos must not be null because equals is called on it, which the only caller checks
     * first.
     */
    static List<Masse> loadMassen(Database database, Integer idPos) throws IOException
    {
        List<Masse> massen = new ArrayList<>();
        Table tableMassenberechnungen = database.getTable("Massenberechnungen");
        for (Row row : tableMassenberechnungen)
        {
            Integer idPos2 = row.getInt("ID Pos");
            // Integer.equals compares values, so a row whose ID Pos is null never matches.
            if (idPos.equals(idPos2))
            {
                Masse m = new Masse();
                massen.add(m);
                // The same expression text is stored for both languages because the table holds
                // only one Ausdruck column.
                String sAusdruck = row.getString("Ausdruck");

                LanguageString lsDe = new LanguageString();
                m.getBeschreibung().add(lsDe);
                lsDe.setLang("de");
                lsDe.setValue(sAusdruck);

                LanguageString lsIt = new LanguageString();
                m.getBeschreibung().add(lsIt);
                lsIt.setLang("it");
                lsIt.setValue(sAusdruck);

                // BigDecimal.valueOf goes through Double.toString and toPlainString drops the
                // exponent, so an Erg of 1.0E7 becomes "10000000" and 2.5 stays "2.5"; a null Erg
                // leaves F unset.
                Double dAusdruck = row.getDouble("Erg");
                if (dAusdruck != null)
                    m.setF(BigDecimal.valueOf(dAusdruck).toPlainString());
            }
        }
        return massen;
    }

    /**
     * Pairs a two-character number segment with whether a leading or trailing "*" marked it as a
     * new-price position.
     */
    public static record KodexNP(String sNr, boolean np) { }
    /**
     * Normalizes one code segment: a null gives "??", one leading and one trailing "*" are removed
     * and set np, and a result shorter than two characters gets a "0" in front, so "5" gives "05",
     * "*7" gives "07" with np true, and "" gives "0".
     */
    protected static KodexNP get2CharsKodex(String sNr)
    {
        if (sNr == null)
            return new KodexNP("??", false);

        boolean np = false;
        if (sNr.startsWith("*"))
        {
            np = true;
            sNr = sNr.substring(1);
        }
        if (sNr.endsWith("*"))
        {
            np = true;
            sNr = sNr.substring(0, sNr.length() - 1);
        }

        // Only one zero is added, so an empty segment becomes "0" rather than "00", and segments
        // of two or more characters pass unchanged, for example "123".
        if (sNr.length() < 2)
            return new KodexNP("0" + sNr, np);
        else
            return new KodexNP(sNr, np);
    }

    /**
     * Builds the Richtpreis list from the Private Arbeitergruppen and Private Texte tables, or
     * from the Leistungen tables when only Arbeitergruppen exists; with neither table present the
     * result is an empty list.
     */
    public static List<RichtpreisPosition> getRichtpreise(File f) throws IOException
    {
        try (Database database = DatabaseBuilder.open(f))
        {
            Map<String, RichtpreisPosition> richtpreise = new TreeMap<>();
            leistungenDuplicates = 0;

            Table tableArbeitergruppen = database.getTable("Private Arbeitergruppen");
            // The fallback passes ignoreProject true, so positions of all projects are taken, then
            // converts each LeistungPosition through RichtpreisUtil under the same code.
            if (tableArbeitergruppen == null && database.getTable("Arbeitergruppen") != null)
            {
                LOGGER.warning("Rather LV than RPV -> switch to import Leistungen");
                Map<String, LeistungPosition> leistungen = getLeistungenMap(database, true);
                leistungen.forEach((key, value) -> richtpreise.put(key, RichtpreisUtil.toRichtpreisPosition(value)));
            }
            else if (tableArbeitergruppen != null)
            {
                for (Row rowArbeitergruppen : tableArbeitergruppen)
                {
                    RichtpreisPosition rpp = new RichtpreisPosition();

                    String iNr1 = getShortAsString(rowArbeitergruppen, "Nr1");
                    String iNr2 = getShortAsString(rowArbeitergruppen, "Nr2");
                    String iNr3 = getShortAsString(rowArbeitergruppen, "Nr3");

                    // Trailing empty numbers shorten the code: Nr1=1, Nr2=2, Nr3=null gives
                    // "01.02"; a null Nr1 with a non-null Nr2 still yields "??.02", and a row
                    // without any number gets "??".
                    String kodex;
                    if (iNr3 == null && iNr2 == null)
                        kodex = get2CharsKodex(iNr1).sNr();
                    else if (iNr3 == null)
                        kodex = get2CharsKodex(iNr1).sNr() + "." + get2CharsKodex(iNr2).sNr();
                    else
                        kodex = get2CharsKodex(iNr1).sNr() + "." + get2CharsKodex(iNr2).sNr() + "." + get2CharsKodex(iNr3).sNr();
                    rpp.setId(kodex);

                    // A later group with the same code replaces the earlier one here without being
                    // counted as a duplicate.
                    richtpreise.put(kodex, rpp);

                    // ID Gruppe links this group to its rows in Private Texte; that table is
                    // scanned in full once per group.
                    Integer iID_Gruppe = rowArbeitergruppen.getInt("ID Gruppe");
                    String sGewerkD = rowArbeitergruppen.getString("GewerkD");
                    String sGewerkI = rowArbeitergruppen.getString("GewerkI");
                    String sTVorbemerkungD = rowArbeitergruppen.getString("TVorbemerkungD");
                    sTVorbemerkungD = htmlToPlainText(sTVorbemerkungD);
                    String sTVorbemerkungI = rowArbeitergruppen.getString("TVorbemerkungI");
                    sTVorbemerkungI = htmlToPlainText(sTVorbemerkungI);

                    Position.Beschreibung gDe = new Position.Beschreibung();
                    rpp.getBeschreibung().add(gDe);
                    gDe.setLang("de");
                    gDe.setKurztext(StringUtil.replaceHtmlEntities(StringUtil.replaceAnyLineBreak(sGewerkD)));
                    gDe.setLangtext(StringUtil.replaceHtmlEntities(sTVorbemerkungD));

                    Position.Beschreibung gIt = new Position.Beschreibung();
                    rpp.getBeschreibung().add(gIt);
                    gIt.setLang("it");
                    gIt.setKurztext(StringUtil.replaceHtmlEntities(StringUtil.replaceAnyLineBreak(sGewerkI)));
                    gIt.setLangtext(StringUtil.replaceHtmlEntities(sTVorbemerkungI));

                    // Richtpreise
                    Table tablePrivateTexte = database.getTable("Private Texte");
                    if (tablePrivateTexte != null)
                    {
                        for (Row rowPosizionen : tablePrivateTexte)
                        {
                            Integer pIDArbGr = rowPosizionen.getInt("ID Gruppe");
                            // Rows with a null ID Gruppe are skipped before compareTo is reached.
                            if (pIDArbGr != null && pIDArbGr.compareTo(iID_Gruppe) == 0)
                            {
                                // Here the Nr column is read as Integer, while getLeistungenMap
                                // reads it as Short; both fall back to text for non-numeric
                                // columns.
                                String iNr = getIntAsString(rowPosizionen, "Nr");
                                String sUnterPos = rowPosizionen.getString("UnterPos");

                                KodexNP kodexNP = get2CharsKodex(iNr);

                                // The position code extends the group code, e.g. group "01.02"
                                // with Nr 3 and UnterPos " a " gives "01.02.03.a"; unlike
                                // getLeistungenMap, an UnterPos of "-" is appended as it stands.
                                String thisKodex = kodex + "." + kodexNP.sNr();
                                if (sUnterPos != null && !sUnterPos.trim().isEmpty())
                                    thisKodex += "." + sUnterPos.trim();

                                // Neupreis position?
                                Boolean bPosNP = kodexNP.np();

                                // A row counts as new-price when its number carries a "*",
                                // Neupreise is true or Land is explicitly false; a null Land
                                // leaves the flag unchanged.
                                Boolean bNeupreise = rowPosizionen.getBoolean("Neupreise");
                                if (bNeupreise != null && bNeupreise.booleanValue())
                                    bPosNP = Boolean.TRUE;

                                Boolean bLand = rowPosizionen.getBoolean("Land");
                                if (bLand != null && bLand == false)
                                    bPosNP = Boolean.TRUE;

                                String sDimD1 = rowPosizionen.getString("DimD");
                                String sDimI1 = rowPosizionen.getString("DimI");
                                String sSyntD = rowPosizionen.getString("SyntD");
                                String sSyntI = rowPosizionen.getString("SyntI");

                                String sTextD = rowPosizionen.getString("TextD");
                                sTextD = htmlToPlainText(sTextD);
                                String sTextI = rowPosizionen.getString("TextI");
                                sTextI = htmlToPlainText(sTextI);
                                JEditorPane pane = new JEditorPane();
                                pane.setContentType("text/rtf");

                                RichtpreisPosition l = new RichtpreisPosition();
                                l.setId(thisKodex);
                                l.setNeupreis(bPosNP);
                                // A null Preis1 leaves the unit price null, which the parent pass
                                // below treats like a missing price.
                                Double dPreis1 = rowPosizionen.getDouble("Preis1");
                                if (dPreis1 != null)
                                    l.setEinheitspreis(BigDecimalUtil.round2(BigDecimal.valueOf(dPreis1)));

                                Masseinheit me = new Masseinheit();
                                l.setMasseinheit(me);
                                Masseinheit.Beschreibung bMEIDe = new Masseinheit.Beschreibung();
                                me.getBeschreibung().add(bMEIDe);
                                bMEIDe.setLang("de");
                                bMEIDe.setValue(sDimD1);
                                Masseinheit.Beschreibung bMEIIt = new Masseinheit.Beschreibung();
                                me.getBeschreibung().add(bMEIIt);
                                bMEIIt.setLang("it");
                                bMEIIt.setValue(sDimI1);

                                Position.Beschreibung bDe = new Position.Beschreibung();
                                l.getBeschreibung().add(bDe);
                                bDe.setLang("de");
                                bDe.setKurztext(StringUtil.replaceAnyLineBreak(sSyntD));
                                bDe.setLangtext(sTextD);

                                Position.Beschreibung bIt = new Position.Beschreibung();
                                l.getBeschreibung().add(bIt);
                                bIt.setLang("it");
                                bIt.setKurztext(StringUtil.replaceAnyLineBreak(sSyntI));
                                bIt.setLangtext(sTextI);

                                // The position is fully built before this check, so a duplicate is
                                // discarded only after its texts are read.
                                if (richtpreise.containsKey(thisKodex))
                                {
                                    leistungenDuplicates++;
                                    continue; // the first entry is kept
                                }
                                else
                                    richtpreise.put(thisKodex, l);
                            }
                        }
                    }
                }
            }

            // Printed on standard output rather than through LOGGER.
            System.out.println("Anzahl Richtpreise: " + richtpreise.size() + " (Duplicates=" + leistungenDuplicates + ")");

            // Collects parents that have a non-zero price and at least one child; they are renamed
            // only after the loop because changing the TreeMap while iterating its keys would
            // throw ConcurrentModificationException.
            List<String> parentsWithPreisen = new ArrayList<>();
            for (String key : richtpreise.keySet())
            {
                // A key without "." or starting with "." has no parent here and is skipped.
                int index = key.lastIndexOf(".");
                if (index > 0)
                {
                    String kodexParent = key.substring(0, index);
                    RichtpreisPosition lParent = richtpreise.get(kodexParent);
                    if (lParent != null
                            && lParent.getEinheitspreis() != null
                            && BigDecimal.ZERO.compareTo(lParent.getEinheitspreis()) != 0
                            && !parentsWithPreisen.contains(kodexParent))
                    {
                        parentsWithPreisen.add(kodexParent);
                    }
                }
            }
            for (String kodex : parentsWithPreisen)
            {
                RichtpreisPosition lParent = richtpreise.remove(kodex);
                if (lParent != null)
                {
                    // Renaming frees the plain code for an empty header: a priced "01.02" with
                    // child "01.02.03" becomes "01.02X", and the next pass adds an empty "01.02",
                    // giving the order "01.02", "01.02.03", "01.02X".
                    String newKodex = lParent.getId() + "X";
                    lParent.setId(newKodex);
                    richtpreise.put(newKodex, lParent);
                }
            }

            // Add missing parents without prices
            List<String> missingParents = new ArrayList<>();
            // Walks every prefix of each code, so "01.02.03.a" checks "01.02.03", "01.02" and
            // "01"; new entries are collected in a list and inserted afterwards for the same
            // iteration reason as above.
            for (String key : richtpreise.keySet())
            {
                RichtpreisPosition l = richtpreise.get(key);
                String parentId = l.getId();
                // The id is used rather than the key, which always agree because every put uses
                // the position's own id as key.
                while (parentId.contains("."))
                {
                    int index = parentId.lastIndexOf('.');
                    parentId = parentId.substring(0, index);
                    if (!richtpreise.containsKey(parentId) && !missingParents.contains(parentId))
                    {
                        missingParents.add(parentId);
                    }
                }
            }
            for (String id : missingParents)
            {
                RichtpreisPosition rp = new RichtpreisPosition();
                rp.setId(id);
                richtpreise.put(id, rp);
            }

            // TreeMap iteration yields codes in String order, in which "." sorts before digits and
            // letters, so a header comes before its children.
            List<RichtpreisPosition> ls = new ArrayList<>();
            for (String key : richtpreise.keySet())
            {
                RichtpreisPosition rp = richtpreise.get(key);
                ls.add(rp);
            }
            return ls;
        }
    }

    /**
     * Reads a numeric column as text, e.g. 3 gives "3" and null gives null; any exception from
     * getShort, such as a text column, falls back to the raw string value.
     */
    static String getShortAsString(Row row, String colName)
    {
        try
        {
            Short iNr = row.getShort(colName);
            // The number is not padded here; get2CharsKodex adds the leading zero afterwards.
            return iNr == null ? null : "" + iNr;
        }
        catch (Exception e)
        {
            // column is not numeric: read it as text
            return row.getString(colName);
        }
    }

    /**
     * Same as getShortAsString but reads an Integer first, for columns whose values do not fit in
     * a Short.
     */
    static String getIntAsString(Row row, String colName)
    {
        try
        {
            Integer iNr = row.getInt(colName);
            return iNr == null ? null : "" + iNr;
        }
        catch (Exception e)
        {
            // column is not numeric: read it as text
            return row.getString(colName);
        }
    }

    /**
     * Returns the duplicate count of the most recent import in this class loader, whichever method
     * ran it.
     */
    static int getInternalLastLeistungenDuplicates()
    {
        return leistungenDuplicates;
    }

    /**
     * Imports only the positions of the project with the highest ID.
     */
    public static List<LeistungPosition> getLeistungen(File f) throws IOException
    {
        return getLeistungen(f, false);
    }

    /**
     * After building the map this applies the same parent renaming and filling of missing parents
     * as getRichtpreise, so both lists follow the same code layout.
     */
    public static List<LeistungPosition> getLeistungen(File f, boolean ignoreProject) throws IOException
    {
        try (Database database = DatabaseBuilder.open(f))
        {
            Map<String, LeistungPosition> leistungen = getLeistungenMap(database, ignoreProject);

            System.out.println("Anzahl Leistungen: " + leistungen.size() + " (Duplicates=" + leistungenDuplicates + ")");

            // Same priced-parent rule as in getRichtpreise: a parent with a non-null, non-zero
            // price and at least one child is moved to its code plus "X".
            List<String> parentsWithPreisen = new ArrayList<>();
            for (String key : leistungen.keySet())
            {
                int index = key.lastIndexOf(".");
                if (index > 0)
                {
                    String kodexParent = key.substring(0, index);
                    LeistungPosition lParent = leistungen.get(kodexParent);
                    if (lParent != null
                            && lParent.getEinheitspreis() != null
                            && BigDecimal.ZERO.compareTo(lParent.getEinheitspreis()) != 0
                            && !parentsWithPreisen.contains(kodexParent))
                    {
                        parentsWithPreisen.add(kodexParent);
                    }
                }
            }
            // Only codes collected above are moved, so a parent whose code already ends in "X" is
            // never renamed twice within one import.
            for (String kodex : parentsWithPreisen)
            {
                LeistungPosition lParent = leistungen.remove(kodex);
                if (lParent != null)
                {
                    String newKodex = lParent.getId() + "X";
                    lParent.setId(newKodex);
                    leistungen.put(newKodex, lParent);
                }
            }

            // Add missing parents without prices
            List<String> missingParents = new ArrayList<>();
            // Every missing ancestor gets an empty LeistungPosition with only its id set, so the
            // tree has no gaps even above a renamed "X" parent.
            for (String key : leistungen.keySet())
            {
                LeistungPosition l = leistungen.get(key);
                String parentId = l.getId();
                while (parentId.contains("."))
                {
                    int index = parentId.lastIndexOf('.');
                    parentId = parentId.substring(0, index);
                    if (!leistungen.containsKey(parentId) && !missingParents.contains(parentId))
                    {
                        missingParents.add(parentId);
                    }
                }
            }
            for (String id : missingParents)
            {
                LeistungPosition lp = new LeistungPosition();
                lp.setId(id);
                leistungen.put(id, lp);
            }

            List<LeistungPosition> ls = new ArrayList<>();
            for (String key : leistungen.keySet())
            {
                LeistungPosition l = leistungen.get(key);
                ls.add(l);
            }
            return ls;
        }
    }

    /**
     * Reads groups from Arbeitergruppen and their positions from Posizionen into a TreeMap keyed
     * by code; the Arbeitergruppen table is iterated twice, first to find the project and then to
     * import.
     */
    static Map<String, LeistungPosition> getLeistungenMap(Database database, boolean ignoreProject) throws IOException
    {
        Map<String, LeistungPosition> leistungen = new TreeMap<>();
        leistungenDuplicates = 0;

        Table tableArbeitergruppen = database.getTable("Arbeitergruppen");
        Set<Integer> projektIDs = new HashSet<>();
        // Starts at -1 so any non-negative ID replaces it; if every ID Projekt is null it stays -1
        // and, without ignoreProject, no group row is imported.
        Integer projektID = -1;
        for (Row rowArbeitergruppen : tableArbeitergruppen)
        {
            Integer iID = rowArbeitergruppen.getInt("ID Projekt");
            if (iID != null)
            {
                projektIDs.add(iID);
                if (projektID.intValue() < iID.intValue())
                    projektID = iID;
            }
        }

        // projektIDs is used only for this printout of all project IDs and the chosen one.
        System.out.println(projektIDs + " --> " + projektID);

        for (Row rowArbeitergruppen : tableArbeitergruppen)
        {
            // unless ignoreProject is set, only the project with the highest ID is imported
            Integer idID = rowArbeitergruppen.getInt("ID Projekt");
            // Objects.equals also handles a null ID Projekt, which never equals the chosen
            // project.
            if (!ignoreProject && !Objects.equals(idID, projektID))
                continue;

            LeistungPosition lg = new LeistungPosition();

            String iNr1 = getShortAsString(rowArbeitergruppen, "Nr1");
            String iNr2 = getShortAsString(rowArbeitergruppen, "Nr2");
            String iNr3 = getShortAsString(rowArbeitergruppen, "Nr3");

            // Unlike getRichtpreise, groups without any number are dropped here instead of being
            // stored under "??".
            if (iNr1 == null && iNr2 == null && iNr3 == null) // skip groups without any number
                continue;

            String kodex;
            if (iNr3 == null && iNr2 == null)
                kodex = get2CharsKodex(iNr1).sNr();
            else if (iNr3 == null)
                kodex = get2CharsKodex(iNr1).sNr() + "." + get2CharsKodex(iNr2).sNr();
            else
                kodex = get2CharsKodex(iNr1).sNr() + "." + get2CharsKodex(iNr2).sNr() + "." + get2CharsKodex(iNr3).sNr();
            lg.setId(kodex);

            leistungen.put(kodex, lg);

            // ID ArbGr links this group to its Posizionen rows; that table is scanned in full once
            // per imported group.
            Integer iIDArbGr = rowArbeitergruppen.getInt("ID ArbGr");
            String sGewerkD = rowArbeitergruppen.getString("GewerkD");
            String sGewerkI = rowArbeitergruppen.getString("GewerkI");
            String sTVorbemerkungD = rowArbeitergruppen.getString("TVorbemerkungD");
            sTVorbemerkungD = htmlToPlainText(sTVorbemerkungD);
            String sTVorbemerkungI = rowArbeitergruppen.getString("TVorbemerkungI");
            sTVorbemerkungI = htmlToPlainText(sTVorbemerkungI);

            Position.Beschreibung gDe = new Position.Beschreibung();
            lg.getBeschreibung().add(gDe);
            gDe.setLang("de");
            gDe.setKurztext(StringUtil.replaceHtmlEntities(StringUtil.replaceAnyLineBreak(sGewerkD)));
            gDe.setLangtext(StringUtil.replaceHtmlEntities(sTVorbemerkungD));

            Position.Beschreibung gIt = new Position.Beschreibung();
            lg.getBeschreibung().add(gIt);
            gIt.setLang("it");
            gIt.setKurztext(StringUtil.replaceHtmlEntities(StringUtil.replaceAnyLineBreak(sGewerkI)));
            gIt.setLangtext(StringUtil.replaceHtmlEntities(sTVorbemerkungI));

            Table tablePosizionen = database.getTable("Posizionen");

            for (Row rowPosizionen : tablePosizionen)
            {
                Integer pIDArbGr = rowPosizionen.getInt("ID ArbGr");
                if (pIDArbGr != null && pIDArbGr.compareTo(iIDArbGr) == 0)
                {
                    Integer iIDPos = rowPosizionen.getInt("ID Pos");
                    String iNr = getShortAsString(rowPosizionen, "Nr");
                    String sUnterPos = rowPosizionen.getString("UnterPos");

                    KodexNP kodexNP = get2CharsKodex(iNr);

                    // The code is built like in getRichtpreise, but an UnterPos of "-" adds no
                    // segment, so "01.02" with Nr 3 and UnterPos "-" gives "01.02.03".
                    String thisKodex = kodex + "." + kodexNP.sNr();
                    if (sUnterPos != null && !sUnterPos.trim().isEmpty())
                    {
                        sUnterPos = sUnterPos.trim();
                        if (!"-".equals(sUnterPos))
                            thisKodex += "." + sUnterPos;
                    }

                    // Neupreis position?
                    boolean np = kodexNP.np();
                    // A non-empty Code column overrides the built code after one leading and one
                    // trailing "*" are removed, either of which also sets the new-price flag.
                    String sCode = rowPosizionen.getString("Code");
                    if (sCode != null)
                    {
                        if (sCode.startsWith("*"))
                        {
                            np = true;
                            sCode = sCode.substring(1);
                        }
                        if (sCode.endsWith("*"))
                        {
                            np = true;
                            sCode = sCode.substring(0, sCode.length() - 1);
                        }
                    }

                    // Remove excess trailing "." from code number
                    if (sCode != null && !sCode.isEmpty())
                    {
                        // Strips every trailing dot, so "01.02.03.." becomes "01.02.03"; a code
                        // made only of dots ends up empty and the built code stays.
                        while (sCode.endsWith("."))
                            sCode = sCode.substring(0, sCode.length() - 1);
                    }

                    // Example: built code "01.02.03.a" and Code "*01.02.03.b." give a new-price
                    // position with id "01.02.03.b" and one warning.
                    if (sCode != null && !sCode.isEmpty() && !thisKodex.equals(sCode))
                    {
                        LOGGER.warning("Official vs. internal code: " + sCode + " <!> " + thisKodex);
                        thisKodex = sCode;
                    }

                    // The flag from the "*" marks is widened by Neupreise and Land below, the same
                    // rule as for Richtpreise.
                    Boolean bPosNP = Boolean.valueOf(np);

                    Boolean bNeupreise = rowPosizionen.getBoolean("Neupreise");
                    if (bNeupreise != null && bNeupreise.booleanValue())
                        bPosNP = Boolean.TRUE;

                    Boolean bLand = rowPosizionen.getBoolean("Land");
                    if (bLand != null && bLand == false)
                        bPosNP = Boolean.TRUE;

                    // Only an explicit true in Variante marks an Eventualposition; null and false
                    // both give false.
                    Boolean bPosVariante = Boolean.FALSE;
                    Boolean bVariante = rowPosizionen.getBoolean("Variante");
                    if (bVariante != null && bVariante.booleanValue())
                        bPosVariante = Boolean.TRUE;

                    // A null SOA or a value without an entry in mapSOA leaves the Arbeitskategorie
                    // null.
                    Integer iSOA = rowPosizionen.getInt("SOA");
                    String sSOA = getSOA(iSOA);

                    String sDimD1 = rowPosizionen.getString("DimD1");
                    String sDimI1 = rowPosizionen.getString("DimI1");
                    String sSyntD = rowPosizionen.getString("SyntD");
                    String sSyntI = rowPosizionen.getString("SyntI");

                    String sTextD = rowPosizionen.getString("TextD");
                    sTextD = htmlToPlainText(sTextD);
                    String sTextI = rowPosizionen.getString("TextI");
                    sTextI = htmlToPlainText(sTextI);
                    JEditorPane pane = new JEditorPane();
                    pane.setContentType("text/rtf");

                    LeistungPosition l = new LeistungPosition();
                    l.setId(thisKodex);
                    l.setNeupreis(bPosNP);
                    l.setEventualPosition(bPosVariante);
                    l.setArbeitskategorie(sSOA);
                    // A null Preis1 leaves the unit price null, which the equal-price check below
                    // compares through BigDecimalUtil.compare.
                    Double dPreis1 = rowPosizionen.getDouble("Preis1");
                    if (dPreis1 != null)
                        l.setEinheitspreis(BigDecimalUtil.round2(BigDecimal.valueOf(dPreis1)));

                    Masseinheit me = new Masseinheit();
                    l.setMasseinheit(me);
                    Masseinheit.Beschreibung bMEIDe = new Masseinheit.Beschreibung();
                    me.getBeschreibung().add(bMEIDe);
                    bMEIDe.setLang("de");
                    bMEIDe.setValue(sDimD1);
                    Masseinheit.Beschreibung bMEIIt = new Masseinheit.Beschreibung();
                    me.getBeschreibung().add(bMEIIt);
                    bMEIIt.setLang("it");
                    bMEIIt.setValue(sDimI1);

                    Position.Beschreibung bDe = new Position.Beschreibung();
                    l.getBeschreibung().add(bDe);
                    bDe.setLang("de");
                    bDe.setKurztext(StringUtil.replaceAnyLineBreak(sSyntD));
                    bDe.setLangtext(sTextD);

                    Position.Beschreibung bIt = new Position.Beschreibung();
                    l.getBeschreibung().add(bIt);
                    bIt.setLang("it");
                    bIt.setKurztext(StringUtil.replaceAnyLineBreak(sSyntI));
                    bIt.setLangtext(sTextI);

                    // An equal price merges only the Masse of the new row into the earlier entry
                    // and keeps the earlier text; a different price keeps both, the new one under
                    // the code with 'x' appended until it is free, e.g. "01.02.03" then
                    // "01.02.03x". Massen loaded below go to the map entry, so after a merge they
                    // join the earlier entry.
                    if (leistungen.containsKey(thisKodex))
                    {
                        LeistungPosition lpPrev = leistungen.get(thisKodex);
                        if (BigDecimalUtil.compare(lpPrev.getEinheitspreis(), l.getEinheitspreis()) == 0)
                            // same price: combine with the previous entry
                            lpPrev.getMasse().addAll(l.getMasse());
                        else
                        {
                            leistungenDuplicates++;
                            while (leistungen.containsKey(thisKodex))
                                thisKodex += 'x'; // make the code unique
                            l.setId(thisKodex);
                            leistungen.put(thisKodex, l);
                        }
                    }
                    else
                        leistungen.put(thisKodex, l);
                    // Looking the entry up by thisKodex attaches the Massen to whichever entry now
                    // holds that code, the earlier one after a merge or the new one after
                    // renaming.
                    if (iIDPos != null)
                    {
                        List<Masse> massen = loadMassen(database, iIDPos);
                        leistungen.get(thisKodex).getMasse().addAll(massen);
                    }
                }
            }
        }

        return leistungen;
    }

    /**
     * Returns null for a null number instead of looking it up.
     */
    static String getSOA(Integer iSOA)
    {
        if (iSOA != null)
            return mapSOA.get(iSOA);
        return null;
    }
}
