package eu.beltelix.myava.util.bim.xca;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.ExpressionUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.bim.BIMImporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * File format
 *
 * Delimiter: tab
 * Thousand delimiter: none
 *
 */
public class XCAImporter extends BIMImporter {

    public static final String MASSE_NOME_OGGETTO = "MASSE_NOME_OGGETTO";
    public static final String MASSE_NOME = "MASSE_NOME";
    public static final String MASSE_ALLRIGHT_COMP_ID = "MASSE_ALLRIGHT_COMP_ID";
    private static final Logger LOGGER = Logger.getLogger(XCAImporter.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException se) {
        }
    }

    static BigDecimal parseBigDecimal(String token) throws Exception {
        if (token == null) {
            throw new Exception("null");
        }
        token = token.trim();
        token = token.replace(',', '.');
        try {
            return new BigDecimal(token);
        } catch (Exception ignore) {
        }
        return null;
    }

    public static List<XCALine> importMassen(
            InputStream is) throws Exception {

        List<XCALine> list = new ArrayList<>();

        try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1))) {
            String line;
            int lineCnt = 0;
            while ((line = br.readLine()) != null) {
                if (lineCnt != 0
                        && !line.trim().isEmpty()) {
                    String[] tokens = line.split("\t", -1);

                    XCALine.Builder builder = new XCALine.Builder();
                    int columnCnt = 0;
                    while (tokens.length > columnCnt) {
                        String token = tokens[columnCnt];
                        if (token != null && token.trim().isEmpty()) {
                            token = null;
                        } else if (token != null) {
                            token = token.replace("\u0000", "");
                        }
                        switch (columnCnt) {
                            case 0: {
                                builder.codetext(token);
                                break;
                            }
                            case 1: {
                                builder.nomeOgetto(token);
                                break;
                            }
                            case 2: {
                                builder.testo1(token);
                                break;
                            }
                            case 3: {
                                builder.unita(token);
                                break;
                            }
                            case 4: {
                                builder.numeroComponente(token);
                                break;
                            }
                            case 5: {
                                if (token != null) {
                                    try {
                                        BigDecimal bdQuantita = parseBigDecimal(token);
                                        builder.quantita(bdQuantita);
                                    } catch (Exception ignore) {
                                        String msg = "Parsing Quantita failed for " + token;
                                        LOGGER.warning(msg);
                                        parseBigDecimal(token);
                                        throw new IllegalArgumentException(msg);
                                    }
                                }
                                break;
                            }
                            case 6: {
                                builder.nome(token);
                                break;
                            }
                            case 7: {
                                builder.topologiaVano(token);
                                break;
                            }
                            case 8: {
                                if (token != null) {
                                    try {
                                        int iNumeroStrato = Integer.parseInt(token);
                                        builder.numeroStrato(iNumeroStrato);
                                    } catch (NumberFormatException ignore) {
                                        String msg = "Parsing NumeroStrato failed for " + token;
                                        LOGGER.warning(msg);
                                        throw new IllegalArgumentException(msg);
                                    }
                                }
                                break;
                            }
                            case 9: {
                                builder.allrightCompID(token);
                                break;
                            }
                            case 10: {
                                builder.commento(token);
                                break;
                            }
                            case 11: {
                                if (token != null) {
                                    try {
                                        BigDecimal bdPrezzoUnitario = parseBigDecimal(token);
                                        builder.prezzoUnitario(bdPrezzoUnitario);
                                    } catch (Exception ignore) {
                                        String msg = "Parsing PrezzoUnitario failed for " + token;
                                        LOGGER.warning(msg);
                                        throw new IllegalArgumentException(msg);
                                    }
                                }
                                break;
                            }
                            case 12: {
                                if (token != null) {
                                    String tokenTrimmed = token.trim();
                                    if (!tokenTrimmed.isEmpty()) {
                                        tokenTrimmed = tokenTrimmed.replace("PI()", "PI");
                                        BigDecimal bdMisure = ExpressionUtil.eval(tokenTrimmed);
                                        if (bdMisure == null) {
                                            String msg = "Parsing Misure failed for " + token;
                                            LOGGER.warning(msg);
                                            throw new IllegalArgumentException(msg);
                                        }
                                        builder.misure(tokenTrimmed);
                                    }
                                }
                                break;
                            }
                            case 13: {
                                builder.testoBreve(token);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        columnCnt++;
                    }
                    list.add(builder.build());
                }
                lineCnt++;
            }
        }
        return list;
    }

    static boolean containsAllrightCompId(List<XCALine> xcas, String id) {
        return getXCA4AllrightCompId(xcas, id) != null;
    }

    static XCALine getXCA4AllrightCompId(List<XCALine> xcas, String id) {
        if (xcas != null) {
            for (XCALine xca : xcas) {
                if (xca.allrightCompID
                        != null
                        && xca.allrightCompID.trim().equals(id.trim())) {
                    return xca;
                }
            }
        }
        return null;
    }

    /**
     * Sammelt die Massen, deren Allright_Comp_ID in den XCALines nicht
     * enthalten ist, und entfernt sie bei doChange aus den Positionen.
     */
    static void removeMasseIfAllrightCompIdIsNotPresent(
            String parentId,
            List<LeistungPosition> list,
            Map<String, List<XCALine>> allrightCompIds,
            Map<String, List<Masse>> allrightCompIdsDeleted,
            boolean doChange) {

        for (LeistungPosition lp : list) {
            String thisId = parentId == null
                    ? lp.getId()
                    : parentId + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                List<XCALine> xcas = allrightCompIds.get(thisId);
                List<Masse> toRemove = new ArrayList<>();
                for (Masse m : lp.getMasse()) {
                    if (m.getInfos() != null) {
                        String id = InfosUtil.getString(m.getInfos(), "Allright_Comp_ID");
                        if (id != null) {
                            if (!containsAllrightCompId(xcas, id)) {
                                toRemove.add(m);
                            }
                        }
                    }
                }
                if (!toRemove.isEmpty()) {
                    if (!allrightCompIdsDeleted.containsKey(thisId)) {
                        allrightCompIdsDeleted.put(thisId, new ArrayList<>());
                    }
                    allrightCompIdsDeleted.get(thisId).addAll(toRemove);
                    if (doChange) {
                        lp.getMasse().removeAll(toRemove);
                    }
                }
            } else {
                removeMasseIfAllrightCompIdIsNotPresent(thisId, lp.getLeistung(), allrightCompIds, allrightCompIdsDeleted, doChange);
            }
        }
    }

    public static final class XCAChange {

        public final Masse m1;
        public final XCALine xcaLine;
        public final Masse m2;

        public XCAChange(Masse m1, XCALine xcaLine, Masse m2) {
            this.m1 = m1;
            this.xcaLine = xcaLine;
            this.m2 = m2;
        }
    }

    static void updateMasseIfAllrightCompIdIsFound(
            String parentId,
            List<LeistungPosition> list,
            Map<String, List<XCALine>> allrightCompIds,
            Map<String, List<XCAChange>> allrightCompIdsUpdated,
            Set<String> setBeschreibungen,
            boolean doChange) {

        for (LeistungPosition lp : list) {
            String thisId = parentId == null
                    ? lp.getId()
                    : parentId + "." + lp.getId();

            if (lp.getLeistung().isEmpty()) {
                List<XCALine> xcas = allrightCompIds.get(thisId);
                for (Masse m : lp.getMasse()) {
                    if (m.getInfos() != null) {
                        String id = InfosUtil.getString(m.getInfos(), "Allright_Comp_ID");
                        if (id != null) {
                            XCALine xca = getXCA4AllrightCompId(xcas, id);
                            if (xca != null) {
                                if (!allrightCompIdsUpdated.containsKey(thisId)) {
                                    allrightCompIdsUpdated.put(thisId, new ArrayList<>());
                                }
                                Masse mCopy = ProjectSerDes.deepCopyJAXB(m);
                                if (doChange) {
                                    updateMasse(m, xca, setBeschreibungen);
                                    allrightCompIdsUpdated.get(thisId).add(new XCAChange(mCopy, xca, m));
                                } else {
                                    updateMasse(mCopy, xca, setBeschreibungen);
                                    allrightCompIdsUpdated.get(thisId).add(new XCAChange(m, xca, mCopy));
                                }
                            }
                        }
                    }
                }
            } else {
                updateMasseIfAllrightCompIdIsFound(thisId, lp.getLeistung(), allrightCompIds, allrightCompIdsUpdated, setBeschreibungen, doChange);
            }
        }
    }

    public static class XCAUpdateResult {

        public final Map<String, List<Masse>> allrightCompIdsDeleted;
        public final Map<String, List<XCAChange>> allrightCompIdsUpdated;
        public final Set<XCALine> allrightCompIdsNew;

        public XCAUpdateResult(
                Map<String, List<Masse>> allrightCompIdsDeleted,
                Map<String, List<XCAChange>> allrightCompIdsUpdated,
                Set<XCALine> allrightCompIdsNew
        ) {
            this.allrightCompIdsDeleted = allrightCompIdsDeleted;
            this.allrightCompIdsUpdated = allrightCompIdsUpdated;
            this.allrightCompIdsNew = allrightCompIdsNew;
        }

    }

    /**
     * Ermittelt die Änderungen, ohne das übergebene Project zu verändern.
     */
    public static XCAUpdateResult updateProject(
            Project proj,
            List<XCALine> xcaLines,
            List<RichtpreisVerzeichnis> rpvs,
            boolean createNewPositionForEachMasse,
            Set<String> setBeschreibungen
    ) {
        return updateProject(proj, xcaLines, rpvs, createNewPositionForEachMasse, setBeschreibungen, false);
    }

    /**
     * Bei doChange wird das übergebene Project direkt verändert, sonst wird
     * mit Kopien gearbeitet. Mit Vorsicht verwenden!
     */
    public static XCAUpdateResult updateProject(
            Project proj,
            List<XCALine> xcaLines,
            List<RichtpreisVerzeichnis> rpvs,
            boolean createNewPositionForEachMasse,
            Set<String> setBeschreibungen,
            boolean doChange
    ) {
        // XCALines mit Allright_Comp_ID nach codetext gruppieren. Massen, deren Allright_Comp_ID nicht mehr enthalten ist, werden gelöscht, die übrigen aktualisiert

        Map<String, List<XCALine>> allrightCompIds = new HashMap<>(); // key: codetext-Id
        for (XCALine xca : xcaLines) {
            if (xca.codetext != null && !xca.codetext.trim().isEmpty()
                    && xca.allrightCompID != null && !xca.allrightCompID.trim().isEmpty()) {
                allrightCompIds.computeIfAbsent(xca.codetext.trim(), k -> new ArrayList<>());
                allrightCompIds.get(xca.codetext.trim()).add(xca);
            }
        }
        Map<String, List<Masse>> allrightCompIdsDeleted = new HashMap<>(); // key: codetext-Id
        removeMasseIfAllrightCompIdIsNotPresent(null, proj.getLeistung(), allrightCompIds, allrightCompIdsDeleted, doChange);
        for (Bauteil bt : proj.getBauteil()) {
            removeMasseIfAllrightCompIdIsNotPresent(null, bt.getLeistung(), allrightCompIds, allrightCompIdsDeleted, doChange);
        }
        Map<String, List<XCAChange>> allrightCompIdsUpdated = new HashMap<>(); // key: codetext-Id
        updateMasseIfAllrightCompIdIsFound(null, proj.getLeistung(), allrightCompIds, allrightCompIdsUpdated, setBeschreibungen, doChange);
        for (Bauteil bt : proj.getBauteil()) {
            updateMasseIfAllrightCompIdIsFound(null, bt.getLeistung(), allrightCompIds, allrightCompIdsUpdated, setBeschreibungen, doChange);
        }

        // Jetzt werden die XCALines bearbeitet, die keine AllRightCompID haben
        // bzw. diese aber nicht im Projekt vorkommt
        Set<XCALine> allrightCompIdsNew = new HashSet<>();
        if (!doChange) {
            proj = ProjectSerDes.deepCopyJAXB(proj);
        }
        for (XCALine xca : xcaLines) {
            if (!contains(allrightCompIdsUpdated, xca)) {
                if (xca.codetext != null && !xca.codetext.trim().isEmpty()) {
                    allrightCompIdsNew.add(xca);
                    boolean addedWithRPV = false;
                    for (RichtpreisVerzeichnis rpv : rpvs) {
                        List<RichtpreisPosition> rps = rpv.getRichtpreis();
                        boolean addedInternal = addXCA(proj, xca, null, rps, createNewPositionForEachMasse, setBeschreibungen);
                        if (addedInternal) {
                            addedWithRPV = true;
                            break;
                        }
                    }
                    if (!addedWithRPV) {
                        LeistungPosition l = findLeistung(xca.codetext, proj);
                        if (l == null || createNewPositionForEachMasse) {
                            String parentId = null;
                            StringTokenizer st = new StringTokenizer(xca.codetext.trim(), ".");
                            while (st.countTokens() > 1) {
                                String nt = st.nextToken();
                                String compId = parentId == null ? nt : parentId + "." + nt;
                                LeistungPosition lParent = findLeistung(compId, proj);
                                if (lParent == null) {
                                    lParent = new LeistungPosition();
                                    lParent.setId(nt);
                                    addEntry(proj, parentId, lParent);
                                }
                                parentId = compId;
                            }
                            String thisId = st.nextToken();
                            l = new LeistungPosition();
                            l.setId(thisId);
                            addEntry(proj, parentId, l);
                            if (xca.testoBreve != null) {
                                Position.Beschreibung lsDe = LanguageStringUtil.retrieveOrInitBeschreibung(l.getBeschreibung(), "de");
                                lsDe.setKurztext(xca.testoBreve);
                                Position.Beschreibung lsIt = LanguageStringUtil.retrieveOrInitBeschreibung(l.getBeschreibung(), "it");
                                lsIt.setKurztext(xca.testoBreve);
                            }
                            if (xca.prezzoUnitario != null) {
                                l.setEinheitspreis(xca.prezzoUnitario);
                            }
                            if (xca.unita != null && !xca.unita.trim().isEmpty()) {
                                String me = xca.unita.trim();
                                if (l.getMasseinheit() == null) {
                                    l.setMasseinheit(new Masseinheit());
                                }
                                Masseinheit.Beschreibung mbDe = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(l.getMasseinheit().getBeschreibung(), "de");
                                mbDe.setValue(me);
                                Masseinheit.Beschreibung mbIt = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(l.getMasseinheit().getBeschreibung(), "it");
                                mbIt.setValue(me);
                            }

                        }
                        Masse m = getMasse(xca, setBeschreibungen);
                        l.getMasse().add(m);
                    }
                }
            }
        }
        return new XCAUpdateResult(allrightCompIdsDeleted, allrightCompIdsUpdated, allrightCompIdsNew);
    }

    private static boolean contains(Map<String, List<XCAChange>> allrightCompIdsUpdated, XCALine xca) {
        if (allrightCompIdsUpdated.containsKey(xca.codetext)) {
            List<XCAChange> changes = allrightCompIdsUpdated.get(xca.codetext);
            for (XCAChange change : changes) {
                if (change != null && change.xcaLine == xca) {
                    return true;
                }
            }
        }
        return false;
    }

    static Masse getMasse(XCALine xca, Set<String> setBeschreibungen) {
        Masse m = new Masse();
        updateMasse(m, xca, setBeschreibungen);
        return m;
    }

    static void updateMasse(Masse m, XCALine xca, Set<String> setBeschreibungen) {
        String expr = xca.getMasseExpression();
        if (setBeschreibungen == null) {
            setBeschreibungen = Collections.emptySet();
        }

        m.setA(null);
        m.setB(null);
        m.setC(null);
        m.setD(null);
        m.setE(null);
        m.setF(null);

        if (expr != null) {
            m.setF(expr);
            if (xca.allrightCompID != null && !xca.allrightCompID.trim().isEmpty()) {
                if (m.getInfos() == null) {
                    m.setInfos(new Infos());
                }
                InfosUtil.setString(m.getInfos(), "Allright_Comp_ID", xca.allrightCompID.trim());
            }
            List<String> descriptions = new ArrayList<>();
            if (setBeschreibungen.contains(MASSE_NOME_OGGETTO)
                    && xca.nomeOgetto
                            != null && !xca.nomeOgetto.trim().isEmpty()) {
                descriptions.add(xca.nomeOgetto.trim());
            }
            if (setBeschreibungen.contains(MASSE_NOME)
                    && xca.nome
                            != null && !xca.nome.trim().isEmpty()) {
                descriptions.add(xca.nome.trim());
            }
            if (setBeschreibungen.contains(MASSE_ALLRIGHT_COMP_ID)
                    && xca.allrightCompID
                            != null && !xca.allrightCompID.trim().isEmpty()) {
                descriptions.add(xca.allrightCompID.trim());
            }
            String sDescriptions = String.join(", ", descriptions);
            if (!sDescriptions.trim().isEmpty()) {
                LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de");
                lsDe.setValue(sDescriptions);
                LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "it");
                lsIt.setValue(sDescriptions);
            }
        }
    }

    /**
     * @return boolean wurde richtpreiszuordnung gefunden
     */
    static boolean addXCA(Project proj, XCALine xca, String parentId, List<RichtpreisPosition> rps, boolean createNewPositionForEachMasse, Set<String> setBeschreibungen) {
        for (RichtpreisPosition rp : rps) {
            String thisId = parentId == null
                    ? rp.getId()
                    : parentId + "." + rp.getId();
            if (xca.codetext.equals(thisId) || xca.codetext.startsWith(thisId + ".")) {
                LeistungPosition l;
                if (rp.getRichtpreis().isEmpty() && createNewPositionForEachMasse) {
                    l = RichtpreisUtil.toLeistungPosition(rp);
                    addEntry(proj, parentId, l);
                } else {
                    l = findLeistung(thisId, proj);
                    if (l == null) {
                        l = RichtpreisUtil.toLeistungPosition(rp);
                        addEntry(proj, parentId, l);
                    }
                }
                if (xca.codetext.length() > thisId.length()) {
                    return addXCA(proj, xca, thisId, rp.getRichtpreis(), createNewPositionForEachMasse, setBeschreibungen);
                } else {
                    Masse m = getMasse(xca, setBeschreibungen);
                    l.getMasse().add(m);
                    return true;
                }
            }
        }
        return false;
    }

}
