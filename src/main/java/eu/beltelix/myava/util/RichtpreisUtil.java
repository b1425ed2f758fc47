/*
 * Loads price catalogues (RichtpreisVerzeichnis) and compares them with projects and with other
 * catalogues. A catalogue is a tree of RichtpreisPosition nodes. Each node is addressed by a
 * dotted composite id made by joining its own id to its ancestors' ids as the tree walks recurse
 * from a null parentId. A background task fills a JavaFX menu from a folder tree of user
 * catalogues, guided by per-folder myAVA.xml properties that are inherited downward. The align,
 * recode and update methods record every difference as an AlignUpdate. Most of them change data
 * only when doNotChangeFor is non-null and does not contain an equal update, so a null set gives a
 * preview and a set of excluded updates applies the rest. Recoding reads an old-to-new kodex map
 * through a Callable, and the bundled mapping and its first-level delete list are cached in static
 * fields after the first load.
 */
package eu.beltelix.myava.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.Resources;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.excel.ExcelUtil;
import eu.beltelix.myava.util.gaeb.Gaeb32x81;
import eu.beltelix.myava.util.gaeb.Gaeb32x82;
import eu.beltelix.myava.util.rpv.WelreviaA2063;
import eu.beltelix.myava.util.rpv.RPVUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.stage.Window;
import javafx.util.Pair;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class RichtpreisUtil {

    /**
     * Class-wide logger; the static initializer attaches the shared file handler to it when one is
     * configured.
     */
    private static final Logger LOGGER = Logger.getLogger(RichtpreisUtil.class.getName());

    /**
     * Name of the per-directory XML properties file read by getDirectoryProperties; the PROPERTY_*
     * keys below are looked up in it.
     */
    public static final String PROPERTIES_FILE_NAME = "myAVA.xml";

    /**
     * When true for a folder, either locally or inherited through merged parent properties, the
     * editable menu hides that folder and everything below it unless extended mode is on.
     */
    public static final String PROPERTY_ALLOW_READ_ONLY = "allowReadOnly";
    /**
     * When true and the menu is built read-only, the folder is not turned into a submenu; it
     * becomes a single item that opens the whole folder.
     */
    public static final String PROPERTY_READ_ONLY_MERGED = "readOnlyMerged";
    /**
     * Prefix of numbered keys additionalRPV.1, additionalRPV.2 and so on; scanning stops at the
     * first missing number, so numbering must run without gaps from 1. Each value names a file
     * relative to the folder holding the properties file.
     */
    public static final String PROPERTY_ADDITIONAL_RPV = "additionalRPV.";
    /**
     * Suffixes appended to a numbered key, for example additionalRPV.1.name or
     * additionalRPV.1.treeView, giving the attributes of that additional catalogue; missing
     * boolean attributes read as false.
     */
    public static final String PROPERTY_ADDITIONAL_NAME = ".name";
    public static final String PROPERTY_ADDITIONAL_KODEX_PREFIX = ".kodexPrefix";
    public static final String PROPERTY_ADDITIONAL_TREEVIEW = ".treeView";
    public static final String PROPERTY_ADDITIONAL_HEAVYMEMORY = ".heavyMemory";
    public static final String PROPERTY_ADDITIONAL_RICHTPREISE = ".richtpreise";
    public static final String PROPERTY_NEW_POSITION_NO_NP = "newPosition.noNP";
    public static final String PROPERTY_MARKTPREIS_ERHEBUNG_S = "marktpreisErhebung.s";
    public static final String PROPERTY_MARKTPREIS_ERHEBUNG_AGS = "marktpreisErhebung.ags";
    public static final String PROPERTY_MARKTPREIS_ERHEBUNG_UG = "marktpreisErhebung.ug";
    /**
     * These keys share the additionalRPV. prefix but carry no number, so the numbered scans in
     * _refreshMenuBenutzerRichtpreise never pick them up as catalogue entries.
     */
    public static final String PROPERTY_ADDITIONAL_RPV_FILLSCREEN = "additionalRPV.fillscreen";
    public static final String PROPERTY_ADDITIONAL_RPV_FILLSCREEN_MAIN = "additionalRPV.fillscreen.main";
    public static final String PROPERTY_ADDITIONAL_RPV_SHOW_WINDOW = "additionalRPV.showWindow";
    public static final String PROPERTY_ADDITIONAL_RPV_TITLE = "additionalRPV.title";
    public static final String PROPERTY_ADDITIONAL_RPV_INFO_DE = "additionalRPV.info.de";
    public static final String PROPERTY_ADDITIONAL_RPV_INFO_IT = "additionalRPV.info.it";

    static {
        try {
            // The handler is added only when it exists; a SecurityException is ignored so that
            // loading the class never fails because of logging.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException ex) {
            // swallow
        }
    }

    /**
     * Returns the last path segment of the URL text after one trailing slash is dropped, e.g.
     * file:/data/rpv/ becomes file:/data/rpv and then rpv; text with no slash after index 0 is
     * returned whole, and a null URL gives null.
     */
    public static String getUrlName(URL url) {
        if (url == null) {
            return null;
        }
        String sUrl = url.toString();
        if (sUrl != null && sUrl.endsWith("/")) {
            sUrl = sUrl.substring(0, sUrl.length() - 1);
        }
        if (sUrl != null && sUrl.lastIndexOf("/") > 0) {
            int index = sUrl.lastIndexOf("/");
            sUrl = sUrl.substring(index + 1);
        }
        return sUrl;
    }

    /**
     * Builds a fresh node holding the source's own Position fields through setPosition; child
     * positions are not copied, so the copy is always a leaf.
     */
    public static RichtpreisPosition shallowCopyWithoutChildren(RichtpreisPosition rp) {
        RichtpreisPosition rpCopy = new RichtpreisPosition();
        setPosition(rpCopy, rp);
        return rpCopy;
    }

    /**
     * Copies id, descriptions, unit price, delta, unit, Neupreis flag, images, infos, price
     * calculation, price analyses and market survey. Most nested objects are deep-copied through
     * JAXB so edits to the target do not reach the source. Target lists are appended to and never
     * cleared, so the target must be a fresh position, as it is in all three callers here.
     */
    private static void setPosition(Position to, Position from) {
        to.setId(from.getId());

        // Each description is deep-copied separately and appended to the target's live list in
        // source order.
        List<Position.Beschreibung> bs = to.getBeschreibung();
        for (Position.Beschreibung b : from.getBeschreibung()) {
            Position.Beschreibung bCopy = ProjectSerDes.deepCopyJAXB(b);
            bs.add(bCopy);
        }

        // The price comes from PositionUtil.getEinheitspreis rather than the raw field; a null
        // result leaves the target's price unset.
        BigDecimal bdEP = PositionUtil.getEinheitspreis(from);
        if (bdEP != null) {
            to.setEinheitspreis(bdEP);
        }
        // A zero delta is treated like an absent one and not copied, so a source delta of 0 and a
        // missing delta give the same target.
        if (from.getEinheitspreisDelta() != null && from.getEinheitspreisDelta().compareTo(BigDecimal.ZERO) != 0) {
            to.setEinheitspreisDelta(from.getEinheitspreisDelta());
        }
        if (from.getMasseinheit() != null) {
            to.setMasseinheit(ProjectSerDes.deepCopyJAXB(from.getMasseinheit()));
        }
        // The flag is copied as is, including a null value.
        to.setNeupreis(from.isNeupreis());

        if (from.getBild() != null) {
            // Because the image objects end up in both positions, a change to an image through one
            // position shows in the other.
            to.getBild().addAll(from.getBild()); // share reference (no deep copy)
        }

        // Infos are deep-copied as a whole object.
        if (from.getInfos() != null) {
            to.setInfos(ProjectSerDes.deepCopyJAXB(from.getInfos()));
        }

        // The calculation is copied only when PositionUtil reports one is present.
        if (PositionUtil.hasEinheitspreisBerechnung(from)) {
            to.setEinheitspreisBerechnung(ProjectSerDes.deepCopyJAXB(from.getEinheitspreisBerechnung()));
        }

        // Every price analysis is deep-copied individually and keeps its order.
        if (!from.getPreisanalyse().isEmpty()) {
            for (Preisanalyse pa : from.getPreisanalyse()) {
                Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
                to.getPreisanalyse().add(paCopy);
            }
        }

        // A survey without Preiserhebung entries is not copied, so the target then has no survey
        // object at all.
        if (from.getMarktpreisErhebung() != null && !from.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
            to.setMarktpreisErhebung(ProjectSerDes.deepCopyJAXB(from.getMarktpreisErhebung()));
        }
    }

    /**
     * Turns a catalogue position into a project position through setPosition; children of rp are
     * not carried over.
     */
    public static LeistungPosition toLeistungPosition(RichtpreisPosition rp) {
        LeistungPosition l = new LeistungPosition();
        setPosition(l, rp);
        return l;
    }

    /**
     * Turns a project position into a catalogue position; the result has no children, whatever l
     * contains below it.
     */
    public static RichtpreisPosition toRichtpreisPosition(LeistungPosition l) {
        RichtpreisPosition rp = new RichtpreisPosition();
        setPosition(rp, l);
        return rp;
    }

    /**
     * Collects the distinct first kodex segments used by all price surveys in the catalogue; a
     * null catalogue gives an empty set.
     */
    public static Set<String> getPreiserhebungenKodexPrefixes(RichtpreisVerzeichnis rpv) {
        Set<String> kodexPrefixes = new HashSet<>();
        if (rpv != null) {
            addPreiserhebungenKodexPrefixes(rpv.getRichtpreis(), kodexPrefixes);
        }
        return kodexPrefixes;
    }

    /**
     * Only leaves contribute, and inner nodes are descended into. For each leaf the surveys inside
     * every price analysis are scanned first, then the position's own survey.
     */
    static void addPreiserhebungenKodexPrefixes(List<RichtpreisPosition> rps, Set<String> kodexPrefixes) {
        for (RichtpreisPosition rp : rps) {
            if (rp.getRichtpreis().isEmpty()) {
                if (!rp.getPreisanalyse().isEmpty()) {
                    for (Preisanalyse pa : rp.getPreisanalyse()) {
                        if (pa.getEinheitspreisMarktpreisErhebung() != null
                                && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                            _addPreiserhebungenKodexPrefixes(pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung(), kodexPrefixes);
                        }
                    }
                }

                if (rp.getMarktpreisErhebung() != null && !rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                    _addPreiserhebungenKodexPrefixes(rp.getMarktpreisErhebung().getPreiserhebung(), kodexPrefixes);
                }
            } else {
                addPreiserhebungenKodexPrefixes(rp.getRichtpreis(), kodexPrefixes);
            }
        }
    }

    /**
     * Adds the part of each trimmed kodex before its first dot, or the whole kodex when there is
     * no dot; e.g. LA-01.3.2 adds LA-01 and X adds X. Null or blank codes are skipped, and repeats
     * collapse because the target is a set.
     */
    static void _addPreiserhebungenKodexPrefixes(List<Preiserhebung> pes, Set<String> kodexPrefixes) {
        for (Preiserhebung pe : pes) {
            if (pe.getKodex() == null || pe.getKodex().trim().isEmpty()) {
                continue;
            }
            String kodex = pe.getKodex().trim();
            int indexDot = kodex.indexOf('.');
            if (indexDot == -1) {
                kodexPrefixes.add(kodex);
            } else {
                kodexPrefixes.add(kodex.substring(0, indexDot));
            }
        }
    }

    /**
     * Loads a catalogue from a URL. A local folder is assembled by RPVUtil. Otherwise the stream
     * is parsed by extension: .rpvx through RPVSerDes, .onlb and .onlv through the WelreviaA2063
     * importer, .x81 and .x82 through the GAEB importers. A null URL or an unknown extension gives
     * null and logs a warning, while parser exceptions propagate to the caller.
     */
    public static RichtpreisVerzeichnis loadRichtpreisReadOnly(URL url) throws Exception {

        LOGGER.info("Loading " + url);
        RichtpreisVerzeichnis rpv = null;
        if (url == null) {
            // swallow
        } else {
            // When getFileFromURL gives no folder, the URL itself is opened as a stream.
            File fDir = FileOperations.getFileFromURL(url);
            if (fDir != null && fDir.isDirectory()) {
                LOGGER.info("Trying to create RPV from folder " + fDir);
                rpv = RPVUtil.createRpvFromFolder(fDir);
            } else {
                String extForm = url.toExternalForm();
                LOGGER.info("Load " + extForm);
                // The stream is opened before the extension is checked, so an unknown extension
                // still opens and then closes the resource without reading it.
                try (InputStream is = url.openStream()) {
                    // Matching uses the lower-cased external form, so an upper-case name such as
                    // CATALOG.RPVX is accepted too.
                    if (extForm.toLowerCase().endsWith(".rpvx".toLowerCase())) {
                        rpv = RPVSerDes.unmarshal(is);
                        LOGGER.info("Load RPV: " + rpv);
                    } else if (extForm.toLowerCase().endsWith(".ONLB".toLowerCase())
                            || extForm.toLowerCase().endsWith(".ONLV".toLowerCase())) {
                        // ÖNORM LB/LV
                        rpv = new RichtpreisVerzeichnis();
                        // Imported positions become the root list of a new, otherwise empty
                        // catalogue; the same holds for the X81 and X82 branches.
                        rpv.getRichtpreis().addAll(WelreviaA2063.importRichtpreise(is));
                        LOGGER.info("Load WELREVIA: " + rpv);
                    } else if (extForm.toLowerCase().endsWith(".x81".toLowerCase())) {
                        rpv = new RichtpreisVerzeichnis();
                        rpv.getRichtpreis().addAll(Gaeb32x81.importRichtpreise(is));
                        LOGGER.info("Load X81: " + rpv);
                    } else if (extForm.toLowerCase().endsWith(".x82".toLowerCase())) {
                        rpv = new RichtpreisVerzeichnis();
                        rpv.getRichtpreis().addAll(Gaeb32x82.importRichtpreise(is));
                        LOGGER.info("Load X82: " + rpv);
                    }
                }
            }
        }
        if (rpv == null) {
            LOGGER.warning("Failed to load RPV for " + url);
        }
        return rpv;
    }

    /**
     * Overload for an automatic refresh without additional catalogues: manuallyTriggered and
     * withAdditionalRPVs are both false.
     */
    public static void refreshMenuBenutzerRichtpreise(final Menu menuRPV, final Invoke<Void, RichtpreisInfos> invoke, final ResourceBundle resourceBundleRPV, final boolean readOnly, final Window owner) {
        refreshMenuBenutzerRichtpreise(menuRPV, invoke, resourceBundleRPV, readOnly, false, owner, false);
    }

    /**
     * Overload for an automatic refresh that passes manuallyTriggered as false and keeps the
     * caller's choice on additional catalogues.
     */
    public static void refreshMenuBenutzerRichtpreise(final Menu menuRPV, final Invoke<Void, RichtpreisInfos> invoke, final ResourceBundle resourceBundleRPV, final boolean readOnly, final Window owner, final boolean withAdditionalRPVs) {
        refreshMenuBenutzerRichtpreise(menuRPV, invoke, resourceBundleRPV, readOnly, false, owner, withAdditionalRPVs);
    }

    /**
     * Rebuilds menuRPV without blocking the UI. A daemon thread scans the user catalogue folders,
     * and every menu change is queued with Platform.runLater. The first queued action clears the
     * menu and adds the rescan item, and the folder and file entries are queued after it. Because
     * runLater keeps submission order, the rescan item always stays at the top.
     */
    public static void refreshMenuBenutzerRichtpreise(final Menu menuRPV, final Invoke<Void, RichtpreisInfos> invoke, final ResourceBundle resourceBundleRPV, final boolean readOnly, final boolean manuallyTriggered, final Window owner, final boolean withAdditionalRPVs) {
        try {
            Task<Void> task = new Task<Void>() {

                @Override
                protected Void call() {

                    // The folder scan runs here on the background thread; manuallyTriggered is
                    // passed on to getUserRPVs.
                    List<Richtpreise.Node<File>> rpFiles = Richtpreise.getInstance().getUserRPVs(readOnly, manuallyTriggered);

                    Platform.runLater(() -> {
                        menuRPV.getItems().clear();

                        String sNeuDurchsuchen = resourceBundleRPV.getString("lbl.richtpreisOrdnerNeuDurchsuchen");
                        MenuItem mi = new MenuItem(sNeuDurchsuchen);
                        mi.setMnemonicParsing(false);
                        menuRPV.getItems().add(mi);
                        mi.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REFRESH));
                        // The rescan item calls this method again with manuallyTriggered true,
                        // which starts another background thread with the same flags and owner.
                        mi.setOnAction(event -> {
                            try {
                                refreshMenuBenutzerRichtpreise(menuRPV, invoke, resourceBundleRPV, readOnly, true, owner, withAdditionalRPVs);
                            } catch (Exception e) {
                                LOGGER.warning(e.getMessage());
                                DialogUtil.showAlertDialog(e, owner);
                            }
                        });
                    });

                    try {
                        // Runs on the background thread with no parent properties, so the top
                        // level sees only each folder's own myAVA.xml and none of its files get
                        // additional catalogues.
                        _refreshMenuBenutzerRichtpreise(menuRPV, invoke, resourceBundleRPV, readOnly, rpFiles, null, owner, withAdditionalRPVs);
                    } catch (IOException e) {
                        LOGGER.warning(e.getMessage());
                        DialogUtil.showAlertDialog(e, owner);
                    }

                    return null;
                }

                // Task calls this on the JavaFX thread when call() throws; the error is logged and
                // shown next to the owner window.
                @Override
                protected void failed() {
                    LOGGER.warning("refreshMenuBenutzerRichtpreise() failed with " + getException());
                    DialogUtil.showAlertDialog(getException(), owner);
                }
            };
            // A daemon thread, so a scan still running never keeps the JVM alive at exit.
            Thread th = new Thread(task);
            th.setDaemon(true);
            th.start();
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    /**
     * Returns myAVA.xml loaded in the XML properties format when the folder holds a file with
     * exactly that name. It returns null when dir is not a folder, cannot be listed, or has no
     * such file. Only the first match is read.
     */
    public static Properties getDirectoryProperties(File dir) throws IOException {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null && f.getName().equals(PROPERTIES_FILE_NAME)) {
                        Properties dirProps = new Properties();
                        dirProps.loadFromXML(new FileInputStream(f));
                        return dirProps;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Combines inherited and local properties with local values winning, e.g. parent
     * allowReadOnly=true and local allowReadOnly=false gives false. When one side is null the
     * other object itself is returned, so later writes to the result change that object. Two nulls
     * give null.
     */
    public static Properties getMergedProperties(Properties parent, Properties curr) {
        if (parent == null && curr == null) {
            return null;
        }
        if (parent == null) {
            return curr;
        }
        if (curr == null) {
            return parent;
        }

        // merge
        Properties merged = new Properties();
        // Parent entries go in first so the local ones overwrite them on shared keys.
        merged.putAll(parent);
        merged.putAll(curr);
        return merged;
    }

    /**
     * Fills one menu level and returns whether anything was added, either directly or through a
     * submenu. Folders are handled first, recursing with merged properties. Then this level's
     * additional catalogues are read from propsParent, then plain files become items, and
     * read-only merged folders come last. Within one menu, folders therefore appear before files,
     * and merged folders after files.
     */
    private static boolean _refreshMenuBenutzerRichtpreise(final Menu menuRPV, final Invoke<Void, RichtpreisInfos> invoke, final ResourceBundle resourceBundleRPV, final boolean readOnly, final List<Richtpreise.Node<File>> rpFiles, final Properties propsParent, final Window owner, final boolean withAdditionalRPVs) throws IOException {
        boolean anyValidEntry = false;
        List<File> dirsMerged = null;
        for (Richtpreise.Node<File> nodeEntry : rpFiles) {
            // The first pass over the nodes handles only existing folders; files are picked up by
            // the second loop.
            if (nodeEntry.data == null || !nodeEntry.data.isDirectory()) {
                // invalid node and/or file
                continue;
            }
            final File fEntry = nodeEntry.data;

            // Relative additionalRPV.N paths are rewritten in place to absolute paths, so that
            // child levels, which receive these properties merged, can resolve them. A missing
            // file keeps its relative value and is checked again with exists() later.
            Properties propsDir = getDirectoryProperties(fEntry);
            if (propsDir != null) {
                // resolve additional RPV paths relative to the directory
                int cnt = 1;
                String key = PROPERTY_ADDITIONAL_RPV + cnt;
                // Stops at the first absent number, e.g. keys .1, .2 and .4 process only .1 and
                // .2.
                while (propsDir.containsKey(key)) {
                    String sAdd = propsDir.getProperty(key);
                    File f = new File(fEntry, sAdd);
                    if (f.exists()) {
                        LOGGER.info("Update key='" + key + "' to '" + f.getAbsolutePath() + "'");
                        propsDir.setProperty(key, f.getAbsolutePath());
                    } else {
                        LOGGER.warning("File '" + f + "' does not exist");
                    }
                    cnt++;
                    key = PROPERTY_ADDITIONAL_RPV + cnt;
                }

                // In read-only mode a folder flagged readOnlyMerged is not descended into; it is
                // remembered and later listed as one item after the files.
                if (readOnly && Boolean.parseBoolean(propsDir.getProperty(PROPERTY_READ_ONLY_MERGED))) {
                    if (dirsMerged == null) {
                        dirsMerged = new ArrayList<>();
                    }
                    dirsMerged.add(fEntry);
                    continue;
                }
            }

            // Properties inherit downward: the parent's merged set plus this folder's own file,
            // with local keys winning.
            Properties props = getMergedProperties(propsParent, propsDir);
            // In edit mode a folder marked allowReadOnly, locally or by an ancestor, is skipped
            // together with its whole subtree unless extended mode is switched on.
            if (!readOnly && props != null && Boolean.parseBoolean(props.getProperty(PROPERTY_ALLOW_READ_ONLY)) && !Constants.EXTENDED_MODE.get()) {
                // skip completely
                continue;
            }

            List<Richtpreise.Node<File>> sub = nodeEntry.getChildren();
            // The submenu is built detached and attached only if the recursion finds something in
            // it.
            final Menu mSub = new Menu(fEntry.getName());
            mSub.setMnemonicParsing(false);
            // Recursion fills mSub with the merged properties as its parent set; a folder with no
            // valid entry at any depth is never added, so empty folder chains do not show.
            boolean validSub = _refreshMenuBenutzerRichtpreise(mSub, invoke, resourceBundleRPV, readOnly, sub, props, owner, withAdditionalRPVs);

            if (validSub) {
                anyValidEntry = validSub;
                // Attaching is queued on the JavaFX thread because this code runs on the
                // background thread.
                Platform.runLater(() -> {
                    mSub.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.FOLDER));
                    menuRPV.getItems().add(mSub);
                });
            }
        }

        // Additional catalogues come from propsParent, the merged properties of the folder whose
        // entries are listed here. At the top level propsParent is null, so this list stays empty
        // there.
        List<AdditionalRPV> additionalRPVs = new ArrayList<>();
        if (withAdditionalRPVs && propsParent != null) {
            int cnt = 1;
            String key = PROPERTY_ADDITIONAL_RPV + cnt;
            // The values were made absolute one level up when their files existed; entries whose
            // file does not exist now are skipped without breaking the numbering.
            while (propsParent.containsKey(key)) {
                String sFileAbsolute = propsParent.getProperty(key);
                File f = new File(sFileAbsolute);
                if (f.exists()) {
                    String name = propsParent.getProperty(key + PROPERTY_ADDITIONAL_NAME);
                    String kodexPrefix = propsParent.getProperty(key + PROPERTY_ADDITIONAL_KODEX_PREFIX);
                    String treeView = propsParent.getProperty(key + PROPERTY_ADDITIONAL_TREEVIEW);
                    String heavyMemory = propsParent.getProperty(key + PROPERTY_ADDITIONAL_HEAVYMEMORY);
                    String richtpreise = propsParent.getProperty(key + PROPERTY_ADDITIONAL_RICHTPREISE);
                    // A missing boolean attribute parses as false; a missing or blank name falls
                    // back to the URL's last segment through AdditionalRPV.name().
                    additionalRPVs.add(new AdditionalRPV(f.toURI().toURL(), name, kodexPrefix, Boolean.parseBoolean(treeView), Boolean.parseBoolean(heavyMemory), Boolean.parseBoolean(richtpreise)));
                }
                cnt++;
                key = PROPERTY_ADDITIONAL_RPV + cnt;
            }
        }

        // The second pass over the same nodes turns only regular files into menu items.
        for (Richtpreise.Node<File> nodeEntry : rpFiles) {
            // normal files
            if (nodeEntry.data == null || !nodeEntry.data.isFile()) {
                // invalid node and/or file
                continue;
            }
            final File fEntry = nodeEntry.data;
            // Any file counts as a valid entry, so a folder holding at least one file is always
            // shown.
            anyValidEntry = true;
            final String sReadOnly = resourceBundleRPV.getString("lbl.lesemodus");
            // In read-only mode the localized read-only label is appended to the file name shown.
            final MenuItem mif = new MenuItem(fEntry.getName() + (readOnly ? " " + sReadOnly : ""));
            mif.setMnemonicParsing(false);
            Platform.runLater(() -> {
                menuRPV.getItems().add(mif);
                mif.setOnAction(event -> {
                    try {
                        URL url = fEntry.toURI().toURL();
                        // All items on this level share the same additionalRPVs list. The
                        // properties are handed over only when that list is non-empty; otherwise
                        // the callback receives null.
                        invoke.call(new RichtpreisInfos(url, fEntry.getName(), additionalRPVs, additionalRPVs.isEmpty() ? null : propsParent));
                    } catch (Exception e) {
                        DialogUtil.showAlertDialog(e, owner);
                    }
                });
            });
        }

        // Merged folders are listed after the files; their items pass the folder's URL, so the
        // callback receives a directory rather than a file.
        if (dirsMerged != null) {
            for (final File dir : dirsMerged) {
                anyValidEntry = true;
                final String sReadOnly = resourceBundleRPV.getString("lbl.lesemodus");
                final MenuItem mif = new MenuItem(dir.getName() + (readOnly ? " " + sReadOnly : ""));
                mif.setMnemonicParsing(false);
                Platform.runLater(() -> {
                    menuRPV.getItems().add(mif);
                    mif.setOnAction(event -> {
                        try {
                            URL url = dir.toURI().toURL();
                            invoke.call(new RichtpreisInfos(url, dir.getName(), additionalRPVs, additionalRPVs.isEmpty() ? null : propsParent));
                        } catch (Exception e) {
                            DialogUtil.showAlertDialog(e, owner);
                        }
                    });
                });
            }
        }
        return anyValidEntry;
    }

    /**
     * Maps every trimmed massenReferenzId found on a leaf to that leaf and its dotted composite
     * id, e.g. leaf 5 under 2 under 1 with reference R1 gives R1 → (1.2.5, leaf). Inner nodes are
     * only descended into, a later leaf with the same reference id overwrites an earlier one, and
     * a null list is ignored.
     */
    static void collectMassenreferenzen(String parentId, List<LeistungPosition> lps, Map<String, LeistungPositionWithComposedId> massenReferenzen) {
        if (lps == null) {
            return;
        }

        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                if (lp.getMassenReferenzId() == null || lp.getMassenReferenzId().trim().isEmpty()) {
                    // no Massenreferenz
                } else {
                    massenReferenzen.put(lp.getMassenReferenzId().trim(), new LeistungPositionWithComposedId(thisId, lp));
                }
            } else {
                collectMassenreferenzen(thisId, lp.getLeistung(), massenReferenzen);
            }
        }
    }

    /**
     * For each leaf quantity that is a reference, sets the German text to "Siehe Position <id>"
     * and the Italian text to "Vedi voce <id>". The id is the referenced leaf's composite id, or
     * ??? when the reference is not in the map. Every differing text is recorded under the leaf's
     * own composite id, and inner nodes only pass their id down.
     */
    static void alignDescriptionMassenReferenzen(String parentId, List<LeistungPosition> lps, Map<String, LeistungPositionWithComposedId> massenReferenzen, final Set<AlignUpdate> doNotChangeFor, List<AlignUpdate> alignUpdates) {
        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                if (massenReferenzen != null && !massenReferenzen.isEmpty()) {
                    if (lp.getLeistung().isEmpty() && !lp.getMasse().isEmpty()) {
                        for (Masse m : lp.getMasse()) {
                            if (MassenUtil.isMassenReferenz(m)) {
                                // DE
                                String idTo = "???";
                                // Looks up the target leaf by the quantity's reference id; a miss
                                // keeps the ??? placeholder.
                                LeistungPositionWithComposedId lpWithId = massenReferenzen.get(m.getMassenReferenzId());
                                if (lpWithId != null) {
                                    idTo = lpWithId.composedId();
                                }
                                // The German entry is fetched or initialised through
                                // LanguageStringUtil before it is compared with the expected text.
                                LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de");
                                String sDe = "Siehe Position " + idTo;
                                if (StringUtil.compare(lsDe.getValue(), sDe, true) != 0) {
                                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.BESCHREIBUNG_MASSENREFERENZ);
                                    au.setData(lsDe.getValue(), sDe);
                                    alignUpdates.add(au);
                                    // Equality of AlignUpdate includes the old and new text, so
                                    // excluding the German update does not exclude the Italian
                                    // one.
                                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                                        lsDe.setValue(sDe);
                                    }
                                }

                                // IT
                                LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "it");
                                // The Italian text uses the same id, so both languages always
                                // point at the same position.
                                String sIt = "Vedi voce " + idTo;
                                if (StringUtil.compare(lsIt.getValue(), sIt, true) != 0) {
                                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.BESCHREIBUNG_MASSENREFERENZ);
                                    au.setData(lsIt.getValue(), sIt);
                                    alignUpdates.add(au);
                                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                                        lsIt.setValue(sIt);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                alignDescriptionMassenReferenzen(thisId, lp.getLeistung(), massenReferenzen, doNotChangeFor, alignUpdates);
            }
        }
    }

    /**
     * Runs in two passes: every reference target in the main tree is collected first and
     * descriptions are rewritten afterwards, so a reference may point to a position before or
     * after itself. Only proj.getLeistung() is walked, and a null project gives an empty list.
     */
    public static List<AlignUpdate> alignDescriptionMassenReferenzen(Project proj, final Set<AlignUpdate> doNotChangeFor) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        if (proj != null) {
            Map<String, LeistungPositionWithComposedId> massenReferenzen = new HashMap<>();
            collectMassenreferenzen(null, proj.getLeistung(), massenReferenzen);

            alignDescriptionMassenReferenzen(null, proj.getLeistung(), massenReferenzen, doNotChangeFor, alignUpdates);
        }

        return alignUpdates;
    }

    /**
     * Strips everything up to and including the first underscore, but only when that underscore
     * comes before the first dot or there is no dot. For example KG_3.1 becomes 3.1, A_B becomes
     * B, and 3.1_a stays as it is. Null is passed through.
     */
    public static String removePossibleUnderscorePrefix(String kodex) {
        if (kodex != null) {
            int indexDot = kodex.indexOf('.');
            int indexUnderscore = kodex.indexOf('_');
            if (indexDot == -1 && indexUnderscore == -1) {
                // neither dot nor underscore - keep as is
            } else if (indexDot == -1) {
                kodex = kodex.substring(indexUnderscore + 1);
            } else if (indexUnderscore < indexDot) {
                kodex = kodex.substring(indexUnderscore + 1);
            }
        }
        return kodex;
    }

    /**
     * Compares alpha-numeric LP ids like
     * <ul>
     * <li>"3H3"</li>
     * <li>"3E4a"</li>
     * </ul>
     * and retains the natural sorting/ordering if the ids are correspondingly '0' padded like
     * <ul>
     * <li>"3.24"</li>
     * <li>"03.5"</li>
     * <li>"03.06"</li>
     * </ul>
     *
     * @param s1 the first string to be compared
     * @param s2 the second string to be compared
     * @return the value {@code 0} if the argument str1 is equal to
     * str2; a value less than {@code 0} if str1
     * is less than str2; and a value greater than
     * {@code 0} if str1 is greater than str2
     */
    public static int compareNumericId(String s1, String s2) {
        s1 = s1 == null ? "" : s1;
        // The flags start false and are passed by value to getNumericPaddingCharacter.
        boolean containsNP1 = false;
        s2 = s2 == null ? "" : s2;
        boolean containsNP2 = false;

        // Each side gets its own padding character, chosen by LeistungPositionUtil from that id.
        char c1 = LeistungPositionUtil.getNumericPaddingCharacter(s1, containsNP1);
        char c2 = LeistungPositionUtil.getNumericPaddingCharacter(s2, containsNP2);

        // The shorter id is left-padded to the longer length, e.g. with '0' as padding 9 vs 10
        // becomes 09 vs 10 and sorts before it; equal lengths such as 3.24 vs 03.5 are compared as
        // they are.
        if (s1.length() != s2.length()) {
            int maxLen = Math.max(s1.length(), s2.length());
            if (containsNP1 || containsNP2) {
                // NP to the right. Ensure length up to +1 (i.e. +1 for NP)
                maxLen += 1;
            }
            s1 = StringUtil.padLeft(s1, maxLen, c1);
            s2 = StringUtil.padLeft(s2, maxLen, c2);
        } else if (containsNP1 || containsNP2) {
            int len2 = s1.length() + 1;
            s1 = StringUtil.padLeft(s1, len2, c1);
            s2 = StringUtil.padLeft(s2, len2, c2);
        }
        // The final order is String.compareTo on the padded texts, so it compares UTF-16 code
        // units and is case-sensitive.
        return s1.compareTo(s2);
    }

    /**
     * Plain natural String order on ids; ids must be non-null, because Comparator.comparing calls
     * compareTo on them.
     */
    static final Comparator<RichtpreisPosition> lexicalComparatorDefault = Comparator.comparing(Position::getId);

    /**
     * Numeric mode uses compareNumericId; otherwise the shared lexical comparator is returned.
     */
    static Comparator<RichtpreisPosition> getKodexComparator(boolean sortNumeric) {
        final Comparator<RichtpreisPosition> lpComparator;
        if (sortNumeric) {
            lpComparator = (lp1, lp2) -> {
                // A null position compares as equal to anything, and List.sort is stable, so such
                // entries keep their relative order.
                if (lp1 == null || lp2 == null) {
                    // ignore but keep stable
                    return 0;
                }
                return compareNumericId(lp1.getId(), lp2.getId());
            };
        } else {
            lpComparator = lexicalComparatorDefault;
        }
        return lpComparator;
    }

    /**
     * Sorts each sibling list in place and then recurses into every child list; positions are only
     * reordered among their own siblings, never moved between levels.
     */
    public static void sortRichtpreisPositionen(List<RichtpreisPosition> lps, boolean sortNumeric) {
        Comparator<RichtpreisPosition> lpComparator = getKodexComparator(sortNumeric);

        lps.sort(lpComparator);

        // children
        for (RichtpreisPosition lp : lps) {
            if (!lp.getRichtpreis().isEmpty()) {
                sortRichtpreisPositionen(lp.getRichtpreis(), sortNumeric);
            }
        }
    }

    /**
     * The last kodex segment must equal the id of the new position, otherwise a RuntimeException
     * is thrown. For example, kodex "3.1.7" with id "7" inserts below "3.1". A kodex without a dot
     * targets the root, and the position is appended to the root list.
     */
    public static boolean addRichtpreisPosition(RichtpreisPosition rpToAdd, String kodex, RichtpreisVerzeichnis rpv) {
        // kodex must be non-null; its last dot separates the parent path from the new position's
        // own id.
        int indexLastDot = kodex.lastIndexOf('.');
        if (indexLastDot == -1) {
            // root
            rpv.getRichtpreis().add(rpToAdd);
            return true;
        } else {
            // E.g. kodex 3.1.7 with id 7 passes this check and leaves 3.1 as the parent path to
            // search.
            String kodexPosition = kodex.substring(indexLastDot + 1);
            if (StringUtil.compare(kodexPosition, rpToAdd.getId()) != 0) {
                throw new RuntimeException("Kodex Mismatch " + kodexPosition + " vs. " + rpToAdd.getId());
            }
            kodex = kodex.substring(0, indexLastDot);
        }
        // The search starts at the root list with no parent id, so composite ids are built from
        // the top.
        return addRichtpreisPosition(rpToAdd, kodex, rpv.getRichtpreis(), null);
    }

    /**
     * Searches for the node whose composite id equals kodex and appends rpToAdd to its children.
     * It descends only into nodes whose composite id is a text prefix of kodex, and it never
     * creates missing parents, so a missing parent gives false.
     */
    private static boolean addRichtpreisPosition(RichtpreisPosition rpToAdd, String kodex, List<RichtpreisPosition> rps, String parentId) {
        for (RichtpreisPosition rp : rps) {
            String thisIdRPV = parentId == null ? rp.getId() : parentId + "." + rp.getId();
            if (StringUtil.compare(kodex, thisIdRPV, true) == 0) {
                // match
                rp.getRichtpreis().add(rpToAdd);
                return true;
            } else if (rp.getRichtpreis().isEmpty()) {
                // leaf reached without match - abort
                return false;
            } else if (kodex.startsWith(thisIdRPV)) {
                // traverse
                boolean added = addRichtpreisPosition(rpToAdd, kodex, rp.getRichtpreis(), thisIdRPV);
                if (added) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds a catalogue position by dotted kodex and returns it with its composite id and direct
     * parent, or null when there is none; rpv must be non-null.
     */
    public static FoundRichtpreisPosition findRichtpreisPosition(String kodex, RichtpreisVerzeichnis rpv) {
        return findRichtpreisPosition(kodex, rpv.getRichtpreis(), null, null);
    }

    /**
     * Leaves must equal the whole kodex, after an optional first-segment prefix swap. Inner nodes
     * either match or are descended into, and for them underscore prefixes are stripped on both
     * sides.
     */
    private static FoundRichtpreisPosition findRichtpreisPosition(String kodex, List<RichtpreisPosition> rps, String parentIdRPV, RichtpreisPosition parentRPV) {
        for (RichtpreisPosition rp : rps) {
            String thisIdRPV = parentIdRPV == null ? rp.getId() : parentIdRPV + "." + rp.getId();
            if (rp.getRichtpreis().isEmpty()) {
                // no children - perform exact match

                // The first kodex segment may carry a different prefix before the underscore;
                // treat it as a match if the first two characters and the part from the underscore on are equal.
                String mKodex = kodex;
                // Both first segments are isolated, the catalogue's from its composite id and the
                // query's from kodex.
                int indexFirstRP = thisIdRPV.indexOf('.');
                String rpId = indexFirstRP < 0 ? thisIdRPV : thisIdRPV.substring(0, indexFirstRP);
                int indexFirstLP = kodex.indexOf('.');
                String lpId = indexFirstLP < 0 ? kodex : kodex.substring(0, indexFirstLP);
                int indexRP = rpId.indexOf("_");
                int indexLP = lpId.indexOf("_");

                boolean prefixMatch = false;
                // Example: leaf KG1_3.7 and kodex KG2_3.7. The underscore is at index 3 in both,
                // the first two characters are KG in both, and the tails _3.7 are equal, so the
                // query's first segment is swapped and KG1_3.7 matches.
                boolean suffixMatch = StringUtil.compare(indexRP < 0 ? "" : thisIdRPV.substring(indexRP), indexLP < 0 ? "" : kodex.substring(indexLP)) == 0;
                // The underscore must sit beyond index 2, so prefixes of two characters or fewer
                // never take part in this swap.
                if (indexRP > 2 && indexLP > 2) {
                    String startRP = rpId.substring(0, 2);
                    String startLP = lpId.substring(0, 2);
                    prefixMatch = StringUtil.compare(startRP, startLP) == 0;
                }

                if (indexRP >= 0 && indexLP >= 0 && prefixMatch && suffixMatch) {
                    // Replaces the query's first segment with the catalogue's, so that the exact
                    // comparison below can succeed.
                    mKodex = kodex.replaceFirst(lpId, rpId);
                }

                if (thisIdRPV != null && thisIdRPV.equals(mKodex)) {
                    return new FoundRichtpreisPosition(rp, thisIdRPV, parentRPV);
                }
            } else {
                // children - perform prefix match (check suffix-prefix overlap)
                String thisIdRPV_ = removePossibleUnderscorePrefix(thisIdRPV);
                String kodex_ = removePossibleUnderscorePrefix(kodex);
                // E.g. node KG_3 and kodex 3.7 compare as 3 and 3.7, which are not equal. Since
                // 3.7 starts with 3, the search descends with the original kodex.
                if (StringUtil.compare(kodex_, thisIdRPV_, true) == 0) {
                    return new FoundRichtpreisPosition(rp, thisIdRPV, parentRPV);
                } else if (kodex_.startsWith(thisIdRPV_)) {
                    // The unstripped kodex is passed down so that leaf matching can still apply
                    // its own prefix rule.
                    FoundRichtpreisPosition rpt = findRichtpreisPosition(kodex, rp.getRichtpreis(), thisIdRPV, rp);
                    if (rpt != null) {
                        return rpt;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks a catalogue tree and aligns the price analyses of every leaf against the catalogue rps
     * by kodex; inner nodes only pass their composite id down.
     */
    public static void alignPARichtpreise(List<RichtpreisPosition> lps, List<RichtpreisPosition> rps,
            final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) {
        for (RichtpreisPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getRichtpreis().isEmpty()) {
                // leaf
                alignPAPosition(lp, thisId, rps, doNotChangeFor, alignUpdates);
            } else {
                // non-leaf
                alignPARichtpreise(lp.getRichtpreis(), rps, doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * Same walk, but aligns the market surveys of every leaf against a list of catalogues, where
     * the first one containing a kodex wins.
     */
    public static void alignPreiserhebungenRichtpreise(List<RichtpreisPosition> lps, List<RichtpreisVerzeichnis> rpvs,
            final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) {
        for (RichtpreisPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getRichtpreis().isEmpty()) {
                // leaf
                alignPreiserhebungenPosition(lp, thisId, rpvs, doNotChangeFor, alignUpdates);
            } else {
                // non-leaf
                alignPreiserhebungenRichtpreise(lp.getRichtpreis(), rpvs, doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * For each analysis that has a kodex, finds the referenced catalogue position and builds a
     * reference analysis from it. It then compares kodex, German and Italian short descriptions,
     * unit price, delta and unit against that reference. Updates are keyed owner->kodex, and a
     * missing reference yields one NOT_FOUND per key.
     */
    public static void alignPreisanalysen(List<Preisanalyse> preisanalysen, String thisId, List<RichtpreisPosition> rps,
            final Set<AlignUpdate> doNotChangeFor, List<AlignUpdate> alignUpdates) {
        if (preisanalysen == null) {
            return;
        }
        // index counts every analysis, skipped ones included, so it matches the analysis' place in
        // the list; it is shown 1-based in unit-price messages.
        int index = 0;
        for (Preisanalyse pa : preisanalysen) {
            if (pa.getKodex() == null || pa.getKodex().trim().isEmpty()) {
                // no kodex - cannot align
                index++;
                continue;
            }
            String kodex = pa.getKodex().trim();
            FoundRichtpreisPosition rp = findRichtpreisPosition(kodex, rps, null, null);
            if (rp != null) {
                // The reference analysis is built from the found position and its parent; it is
                // only compared against and never stored.
                Preisanalyse paRP = PreisanalyseUtil.createPreisanalyse(null, rp.rpParent(), rp.rp());

                // kodex
                if (StringUtil.compare(pa.getKodex(), rp.rpId()) != 0) {
                    AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.KODEX);
                    au.setData(pa.getKodex(), rp.rpId());
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        pa.setKodex(rp.rpId());
                    }
                }

                // check descriptions
                String[] langs = new String[]{"de", "it"};
                for (String lang : langs) {
                    // The project entry is fetched or initialised so that its value can be set
                    // directly when the change is applied.
                    LanguageString lsPA = LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), lang);
                    LanguageString lsRP = LanguageStringUtil.retrieveOrInitLanguageString(paRP.getBeschreibung(), lang);
                    if (StringUtil.compare(lsPA.getValue(), lsRP.getValue(), true) != 0) {
                        AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.BESCHREIBUNG_KURZTEXT);
                        au.setData(lsPA.getValue(), lsRP.getValue());
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lsPA.setValue(lsRP.getValue());
                        }
                    }
                }

                // check Einheitspreis
                alignPreisanalyseEinheitspreis(pa, paRP, index, alignUpdates, doNotChangeFor, thisId, kodex);

                // check delta
                if (BigDecimalUtil.compare(pa.getEinheitspreisDelta(), paRP.getEinheitspreisDelta()) != 0) {
                    AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.EINHEITSPREIS_DELTA);
                    au.setData(pa.getEinheitspreisDelta(), paRP.getEinheitspreisDelta());
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        pa.setEinheitspreisDelta(paRP.getEinheitspreisDelta());
                    }
                }

                // check Masseinheit
                if (pa.getMasseinheit() == null) {
                    pa.setMasseinheit(new Masseinheit());
                }
                alignMasseinheit(pa.getMasseinheit(), rp.rp(), doNotChangeFor, thisId + "->" + kodex, alignUpdates);
            } else {
                // not found
                String kodexAU = thisId + "->" + kodex;
                // Deduplicated by key, so the same missing kodex under one owner is reported once.
                if (!containsKodex(alignUpdates, kodexAU)) {
                    AlignUpdate au = new AlignUpdate(kodexAU, AlignUpdateType.NOT_FOUND);
                    alignUpdates.add(au);
                }
            }
            index++;
        }
    }

    /**
     * Positions without price analyses produce no updates.
     */
    public static void alignPAPosition(Position p, String thisId, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor, List<AlignUpdate> alignUpdates) {
        if (p.getPreisanalyse().isEmpty()) {
            // nothing to do here
        } else {
            alignPreisanalysen(p.getPreisanalyse(), thisId, rps, doNotChangeFor, alignUpdates);
        }
    }

    /**
     * Pendant of {@link #alignPreisanalysen(java.util.List, java.lang.String, java.util.List, java.util.Set, java.util.List)
     * }
     * for {@link Preiserhebung}
     *
     * @param preiserhebungen The marktpreiserhebungen
     * @param thisId Identifier
     * @param rpvs The list of richtpreisverzeichnisse
     * @param doNotChangeFor AlignUpdates to exclude
     * @param alignUpdates Output/Affected align updates
     */
    public static void alignPreiserhebungen(List<Preiserhebung> preiserhebungen, String thisId, List<RichtpreisVerzeichnis> rpvs,
            final Set<AlignUpdate> doNotChangeFor, List<AlignUpdate> alignUpdates) {
        if (preiserhebungen == null) {
            return;
        }
        // Unlike alignPreisanalysen, no running index is kept, because survey messages carry no
        // analysis number.
        for (Preiserhebung pa : preiserhebungen) {
            if (pa.getKodex() == null || pa.getKodex().trim().isEmpty()) {
                // no kodex - cannot align
                continue;
            }
            String kodex = pa.getKodex().trim();
            // Logs every kodex that is checked, with the owner id in brackets.
            LOGGER.info("[" + thisId + "] Checking for alignment: " + kodex);
            FoundRichtpreisPosition rp = null;
            RichtpreisVerzeichnis rpv = null;
            // Catalogues are tried in list order and the first one containing the kodex wins, so
            // earlier catalogues take precedence.
            for (RichtpreisVerzeichnis rpvX : rpvs) {
                rp = findRichtpreisPosition(kodex, rpvX.getRichtpreis(), null, null);
                if (rp != null) {
                    rpv = rpvX;
                    break;
                }
            }
            if (rp != null && rpv != null) {
                // The reference is built without a parent position, unlike in alignPreisanalysen.
                Preisanalyse paRP = PreisanalyseUtil.createPreisanalyse(null, null, rp.rp());

                // kodex
                if (StringUtil.compare(pa.getKodex(), rp.rpId()) != 0) {
                    AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.KODEX);
                    au.setData(pa.getKodex(), rp.rpId());
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        pa.setKodex(rp.rpId());
                    }
                }

                // check descriptions
                String[] langs = new String[]{"de", "it"};
                for (String lang : langs) {
                    LanguageString lsPA = LanguageStringUtil.retrieveOrInitLanguageString(pa.getBeschreibung(), lang);
                    LanguageString lsRP = LanguageStringUtil.retrieveOrInitLanguageString(paRP.getBeschreibung(), lang);
                    if (StringUtil.compare(lsPA.getValue(), lsRP.getValue(), true) != 0) {
                        AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.BESCHREIBUNG_KURZTEXT);
                        au.setData(lsPA.getValue(), lsRP.getValue());
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lsPA.setValue(lsRP.getValue());
                        }
                    }
                }

                // check Einheitspreis
                if (BigDecimalUtil.compare(pa.getEinheitspreis(), PreisanalyseUtil.getEinheitspreisWithoutDelta(paRP)) != 0) {
                    if (pa.getEinheitspreis() != null) {
                        AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.EINHEITSPREIS);
                        // Both prices are formatted with format2 for display; the reference value
                        // is the price without delta.
                        au.setData(NumberToFormat.format2(pa.getEinheitspreis()), NumberToFormat.format2(PreisanalyseUtil.getEinheitspreisWithoutDelta(paRP)));
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            pa.setEinheitspreis(PreisanalyseUtil.getEinheitspreisWithoutDelta(paRP));
                        }
                    }
                }

                // check delta
                if (BigDecimalUtil.compare(pa.getEinheitspreisDelta(), paRP.getEinheitspreisDelta()) != 0) {
                    AlignUpdate au = new AlignUpdate(thisId + "->" + kodex, AlignUpdateType.EINHEITSPREIS_DELTA);
                    au.setData(pa.getEinheitspreisDelta(), paRP.getEinheitspreisDelta());
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        pa.setEinheitspreisDelta(paRP.getEinheitspreisDelta());
                    }
                }

                // check Masseinheit
                if (pa.getMasseinheit() == null) {
                    pa.setMasseinheit(new Masseinheit());
                }
                alignMasseinheit(pa.getMasseinheit(), rp.rp(), doNotChangeFor, thisId + "->" + kodex, alignUpdates);

                // Publisher, tax number and version are copied from the matching catalogue's meta
                // information whenever doNotChangeFor is non-null, without recording an update or
                // checking the exclusion set. A catalogue without meta information clears all
                // three fields.
                if (doNotChangeFor != null) {
                    // take over publisher data from the RPV meta information
                    String herausgeber = null;
                    String steuernummer = null;
                    XMLGregorianCalendar version = null;
                    if (rpv.getMetaInformation() != null) {
                        herausgeber = InfosUtil.getString(rpv.getMetaInformation(), "Herausgeber");
                        steuernummer = InfosUtil.getString(rpv.getMetaInformation(), "Steuernummer");
                        version = InfosUtil.getDate(rpv.getMetaInformation(), "Version");
                    }
                    pa.setUnternehmen(herausgeber);
                    pa.setUnternehmenSteuernummer(steuernummer);
                    pa.setVersion(version);
                }
            } else {
                // not found
                String kodexAU = thisId + "->" + kodex;
                if (!containsKodex(alignUpdates, kodexAU)) {
                    AlignUpdate au = new AlignUpdate(kodexAU, AlignUpdateType.NOT_FOUND);
                    // This NOT_FOUND also carries the trimmed kodex in info and data1 for display.
                    au.info = kodex;
                    au.data1 = kodex;
                    alignUpdates.add(au);
                }
            }
        }
    }

    /**
     * Surveys nested in price analyses are aligned first, then the position's own survey, all
     * under the same owner id.
     */
    public static void alignPreiserhebungenPosition(Position p, String thisId, List<RichtpreisVerzeichnis> rpvs, final Set<AlignUpdate> doNotChangeFor, List<AlignUpdate> alignUpdates) {
        if (!p.getPreisanalyse().isEmpty()) {
            for (Preisanalyse pa : p.getPreisanalyse()) {
                if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                    // align Preiserhebungen
                    alignPreiserhebungen(pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung(), thisId, rpvs, doNotChangeFor, alignUpdates);
                }
            }
        }
        if (p.getMarktpreisErhebung() != null && !p.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
            // align Preiserhebungen
            alignPreiserhebungen(p.getMarktpreisErhebung().getPreiserhebung(), thisId, rpvs, doNotChangeFor, alignUpdates);
        }
    }

    /**
     * Linear search by key over every update type, so any earlier update with the same key, not
     * only a NOT_FOUND, suppresses a new NOT_FOUND.
     */
    private static boolean containsKodex(List<AlignUpdate> alignUpdates, String kodex) {
        if (alignUpdates != null) {
            for (AlignUpdate au : alignUpdates) {
                if (Objects.equals(kodex, au.kodex)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rewrites kodex references inside price analyses with a mapping from old to new codes, each
     * optionally prefixed with pfx. forAusschreibung covers the main tree and every Bauteil.
     * forAngebote covers offer prices, but only for unit-price tenders or an unset tender type.
     * Updates from a Bauteil carry its id in info, and updates from an offer carry the offer's
     * name.
     */
    public static List<AlignUpdate> recodePreisanalyse(Callable<Map<String, String>> umkodierungMap, String pfx, Project proj, final Set<AlignUpdate> doNotChangeFor, boolean forAusschreibung, boolean forAngebote) throws Exception {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        if (forAusschreibung) {
            // hauptleistung
            recodePreisanalyse(umkodierungMap, pfx, proj.getLeistung(), doNotChangeFor, null, alignUpdates);

            // bauteile
            for (Bauteil bt : proj.getBauteil()) {
                // Each Bauteil gets its own list so that only its updates are tagged with its id
                // before they are merged.
                List<AlignUpdate> alignUpdatesBT = new ArrayList<>();
                recodePreisanalyse(umkodierungMap, pfx, bt.getLeistung(), doNotChangeFor, null, alignUpdatesBT);
                for (AlignUpdate au : alignUpdatesBT) {
                    au.info = bt.getId();
                }
                alignUpdates.addAll(alignUpdatesBT);
            }
        }
        if (forAngebote) {
            // A project without an information object skips offers entirely.
            if (proj.getInformation() != null && (proj.getInformation().getAusschreibungTyp() == null || proj.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)) {
                for (Angebot a : proj.getAngebot()) {
                    for (Angebot.Preis p : a.getPreis()) {
                        List<AlignUpdate> alignUpdatesAng = new ArrayList<>();
                        if (!p.getPreisanalyse().isEmpty()) {
                            // Offer prices have no tree; their LeistungId serves as the owner id
                            // of their updates.
                            recodePreisanalyse(umkodierungMap, pfx, p.getPreisanalyse(), p.getLeistungId(), doNotChangeFor, alignUpdatesAng);
                        }
                        for (AlignUpdate au : alignUpdatesAng) {
                            au.info = a.getName();
                        }
                        alignUpdates.addAll(alignUpdatesAng);
                    }
                }
            }
        }
        return alignUpdates;
    }

    /**
     * Tree walk over project positions: leaves are recoded, and inner nodes pass their composite
     * id down.
     */
    static void recodePreisanalyse(Callable<Map<String, String>> umkodierungMap, String pfx, List<LeistungPosition> lps, final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) throws Exception {
        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                // leaf
                recodePreisanalyse(umkodierungMap, pfx, lp, thisId, doNotChangeFor, alignUpdates);
            } else {
                // non-leaf
                recodePreisanalyse(umkodierungMap, pfx, lp.getLeistung(), doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * The same walk over a catalogue tree, public so that catalogues can be recoded with the same
     * mapping.
     */
    public static void recodeRichtpreisePreisanalyse(Callable<Map<String, String>> umkodierungMap, String pfx, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) throws Exception {
        for (RichtpreisPosition rp : rps) {
            String thisId = parentId == null ? rp.getId() : parentId + "." + rp.getId();
            if (rp.getRichtpreis().isEmpty()) {
                // leaf
                recodePreisanalyse(umkodierungMap, pfx, rp, thisId, doNotChangeFor, alignUpdates);
            } else {
                // non-leaf
                recodeRichtpreisePreisanalyse(umkodierungMap, pfx, rp.getRichtpreis(), doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * Positions without price analyses are skipped.
     */
    static void recodePreisanalyse(Callable<Map<String, String>> umkodierungMap, String pfx, Position p, String thisId, final Set<AlignUpdate> doNotChangeFor, List<AlignUpdate> alignUpdates) throws Exception {
        if (!p.getPreisanalyse().isEmpty()) {
            recodePreisanalyse(umkodierungMap, pfx, p.getPreisanalyse(), thisId, doNotChangeFor, alignUpdates);
        }
    }

    /**
     * The Callable is called once per analysis; getProvinzUmkodierung2023To2024 builds its map
     * only on the first call, so repeated calls stay cheap.
     */
    static void recodePreisanalyse(Callable<Map<String, String>> umkodierungMap, String pfx, List<Preisanalyse> preisanalysen, String thisId, final Set<AlignUpdate> doNotChangeFor,
            List<AlignUpdate> alignUpdates) throws Exception {
        if (preisanalysen == null) {
            return;
        }

        for (Preisanalyse pa : preisanalysen) {
            if (pa.getKodex() == null || pa.getKodex().trim().isEmpty()) {
                continue;
            }
            String oldKodex = pa.getKodex().trim();
            // The lookup uses the trimmed kodex; a missing or empty target counts as NOT_FOUND.
            String newKodex = umkodierungMap.call().get(oldKodex);
            if (newKodex == null || newKodex.isEmpty()) {
                String kodexAU = thisId + "->" + oldKodex;
                if (!containsKodex(alignUpdates, kodexAU)) {
                    AlignUpdate au = new AlignUpdate(kodexAU, AlignUpdateType.NOT_FOUND);
                    alignUpdates.add(au);
                }
            } else {
                // The key and the old value use the old kodex, while the new value includes pfx,
                // e.g. 3.1.2 mapped to 3.1.5 with pfx KG_ gives 3.1.2 → KG_3.1.5.
                AlignUpdate au = new AlignUpdate(thisId + "->" + oldKodex, AlignUpdateType.KODEX);
                if (pfx != null) {
                    newKodex = pfx + newKodex;
                }
                au.setData(oldKodex, newKodex);
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    pa.setKodex(newKodex);
                }
            }
        }
    }

    /**
     * Aligns price analyses of the main tree, of each Bauteil and, for unit-price or untyped
     * tenders, of each offer against one catalogue. Bauteil ids or offer names go into info.
     */
    public static List<AlignUpdate> alignPALeistungen(Project proj, RichtpreisVerzeichnis rpv, final Set<AlignUpdate> doNotChangeFor, boolean forAusschreibung, boolean forAngebote) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        if (forAusschreibung) {
            // hauptleistung
            alignPALeistungen(proj.getLeistung(), rpv.getRichtpreis(), doNotChangeFor, null, alignUpdates);

            // bauteile
            for (Bauteil bt : proj.getBauteil()) {
                List<AlignUpdate> alignUpdatesBT = new ArrayList<>();
                alignPALeistungen(bt.getLeistung(), rpv.getRichtpreis(), doNotChangeFor, null, alignUpdatesBT);
                for (AlignUpdate au : alignUpdatesBT) {
                    au.info = bt.getId();
                }
                alignUpdates.addAll(alignUpdatesBT);
            }
        }
        if (forAngebote) {
            if (proj.getInformation() != null && (proj.getInformation().getAusschreibungTyp() == null || proj.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)) {
                for (Angebot a : proj.getAngebot()) {
                    for (Angebot.Preis p : a.getPreis()) {
                        List<AlignUpdate> alignUpdatesAng = new ArrayList<>();
                        if (!p.getPreisanalyse().isEmpty()) {
                            alignPreisanalysen(p.getPreisanalyse(), p.getLeistungId(), rpv.getRichtpreis(), doNotChangeFor, alignUpdatesAng);
                        }
                        for (AlignUpdate au : alignUpdatesAng) {
                            au.info = a.getName();
                        }
                        alignUpdates.addAll(alignUpdatesAng);
                    }
                }
            }
        }
        return alignUpdates;
    }

    /**
     * Project tree walk that hands every leaf to alignPAPosition with its composite id.
     */
    static void alignPALeistungen(List<LeistungPosition> lps, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) {
        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                // leaf
                alignPAPosition(lp, thisId, rps, doNotChangeFor, alignUpdates);
            } else {
                // non-leaf
                alignPALeistungen(lp.getLeistung(), rps, doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * Single-catalogue form that wraps rpv in an immutable list; rpv must be non-null, because
     * List.of rejects null.
     */
    public static List<AlignUpdate> alignPreiserhebungenLeistungen(Project proj, RichtpreisVerzeichnis rpv, final Set<AlignUpdate> doNotChangeFor, boolean forAusschreibung, boolean forAngebote) {
        return alignPreiserhebungenLeistungen(proj, List.of(rpv), doNotChangeFor, forAusschreibung, forAngebote);
    }

    /**
     * Aligns the market surveys of the main tree, of each Bauteil and of offers against several
     * catalogues, tagging updates the same way as alignPALeistungen.
     */
    public static List<AlignUpdate> alignPreiserhebungenLeistungen(Project proj, List<RichtpreisVerzeichnis> rpvs, final Set<AlignUpdate> doNotChangeFor, boolean forAusschreibung, boolean forAngebote) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        if (forAusschreibung) {
            // hauptleistung
            alignPreiserhebungenLeistungen(proj.getLeistung(), rpvs, doNotChangeFor, null, alignUpdates);

            // bauteile
            for (Bauteil bt : proj.getBauteil()) {
                List<AlignUpdate> alignUpdatesBT = new ArrayList<>();
                alignPreiserhebungenLeistungen(bt.getLeistung(), rpvs, doNotChangeFor, null, alignUpdatesBT);
                for (AlignUpdate au : alignUpdatesBT) {
                    au.info = bt.getId();
                }
                alignUpdates.addAll(alignUpdatesBT);
            }
        }
        if (forAngebote) {
            if (proj.getInformation() != null && (proj.getInformation().getAusschreibungTyp() == null || proj.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)) {
                for (Angebot a : proj.getAngebot()) {
                    for (Angebot.Preis p : a.getPreis()) {
                        List<AlignUpdate> alignUpdatesAng = new ArrayList<>();
                        // For offers, only the surveys nested in price analyses are checked, since
                        // an offer price has no survey of its own here.
                        if (!p.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : p.getPreisanalyse()) {
                                if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                                    alignPreiserhebungen(pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung(), p.getLeistungId(), rpvs, doNotChangeFor, alignUpdatesAng);
                                }
                            }
                        }
                        for (AlignUpdate au : alignUpdatesAng) {
                            au.info = a.getName();
                        }
                        alignUpdates.addAll(alignUpdatesAng);
                    }
                }
            }
        }
        return alignUpdates;
    }

    /**
     * Project tree walk that hands every leaf to alignPreiserhebungenPosition.
     */
    static void alignPreiserhebungenLeistungen(List<LeistungPosition> lps, List<RichtpreisVerzeichnis> rpvs, final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) {
        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                // leaf
                alignPreiserhebungenPosition(lp, thisId, rpvs, doNotChangeFor, alignUpdates);
            } else {
                // non-leaf
                alignPreiserhebungenLeistungen(lp.getLeistung(), rpvs, doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * Cached old-to-new kodex map; null means it has not been loaded yet.
     */
    private static Map<String, String> from2023To2024 = null;
    /**
     * First-level codes marked for removal, filled in the same load as the map.
     */
    private static List<String> firstLevelDelete = null;

    /**
     * Loads the kodex mapping from the first sheet of a bundled workbook and caches it. Column 0
     * holds the old code and column 1 the new one, and rows are read from index 4. Every row goes
     * into the map. A first-level old code, one without a dot, goes on the delete list when its
     * new entry contains lösch or cancel or does not start with the old code, e.g. A01 → A01.1
     * stays and A02 → B02 is listed.
     */
    public static Map<String, String> getProvinzUmkodierung2023To2024() throws Exception {
        if (from2023To2024 == null) {
            from2023To2024 = new HashMap<>();
            firstLevelDelete = new ArrayList<>();
            // The resource must be present; otherwise the call fails with a RuntimeException.
            if (Resources.RICHTPREISE_2024_BOZEN_UMKODIERUNG_2023_2024 == null) {
                LOGGER.warning("Resources.RICHTPREISE_2024_BOZEN_UMKODIERUNG_2023_2024 is null");
                throw new RuntimeException("Resources.RICHTPREISE_2024_BOZEN_UMKODIERUNG_2023_2024 is null");
            }
            try (XSSFWorkbook workbook = ExcelUtil.readExcel(Resources.RICHTPREISE_2024_BOZEN_UMKODIERUNG_2023_2024.openStream())) {
                if (workbook.getNumberOfSheets() >= 0) {
                    XSSFSheet sheet = workbook.getSheetAt(0);
                    int startRow = 4;
                    int COLUMN_2023 = 0;
                    int COLUMN_2024 = 1;
                    // getLastRowNum is inclusive in POI, hence the <= bound.
                    for (int row = startRow; row <= sheet.getLastRowNum(); row++) {
                        String s2023 = ExcelUtil.getStringValue(sheet, row, COLUMN_2023);
                        String s2024 = ExcelUtil.getStringValue(sheet, row, COLUMN_2024);
                        from2023To2024.put(s2023, s2024);
                        if (s2023.indexOf('.') < 0) {
                            if (s2024.contains("lösch") || s2024.contains("cancel")) {
                                firstLevelDelete.add(s2023);
                            } else {
                                if (!s2024.startsWith(s2023)) {
                                    firstLevelDelete.add(s2023);
                                }
                            }
                        }
                    }
                }
            }
        }
        return from2023To2024;
    }

    /**
     * If the list is not built yet, calling the Callable loads it as a side effect; this relies on
     * the Callable being getProvinzUmkodierung2023To2024 or something that fills the same field.
     */
    static List<String> getProvinzUmkodierung2023To2024DeleteFirstLevel(Callable<Map<String, String>> umkodierungMap) throws Exception {
        if (firstLevelDelete == null) {
            umkodierungMap.call();
        }
        return firstLevelDelete;
    }

    /**
     * Applies the mapping to one sibling list. A leaf whose composite id maps to a different code
     * is renamed in place when only its last segment changes; otherwise it is detached and moved
     * under the new parent. Targets containing lösch or cancel are reported as NOT_FOUND, and the
     * position stays. Inner nodes are reported only when deleted and are always recursed into.
     */
    private static List<AlignUpdate> recodeProject(final Callable<Map<String, String>> umkodierungMap, final List<LeistungPosition> lpsRoot, final Map<String, LeistungPosition> mapParents, final Set<AlignUpdate> doNotChangeFor, List<LeistungPosition> lps, String parentId) throws Exception {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        List<LeistungPosition> lps2Remove = new ArrayList<>();
        List<LeistungPositionMove> listLpsMoves = new ArrayList<>();
        // Iterating a snapshot lets removals and moves be applied to lps after the loop.
        List<LeistungPosition> lpsCopy = new ArrayList<>(lps);
        for (LeistungPosition lp : lpsCopy) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                // leaf / Position
                String newPosition = umkodierungMap.call().get(thisId);
                if (newPosition != null) {
                    if (newPosition.contains("lösch") || newPosition.contains("cancel")) {
                        // A trailing * marks a Neupreis position in the key, e.g. 3.1.2*.
                        String thisIdNP = thisId + (PositionUtil.isNeupreis(lp) ? "*" : "");
                        AlignUpdate au = new AlignUpdate(thisIdNP, AlignUpdateType.NOT_FOUND);
                        au.setData(thisId, null);
                        au.info = newPosition;
                        alignUpdates.add(au);
                        continue;
                    }
                    if (StringUtil.compare(thisId, newPosition) != 0) {
                        // Compute move
                        String newPositionParent;
                        // A target without a dot has no parent; such a leaf is reported, and the
                        // check below leaves it unchanged.
                        if (newPosition.lastIndexOf('.') < 0) {
                            newPositionParent = null;
                        } else {
                            newPositionParent = newPosition.substring(0, newPosition.lastIndexOf('.'));
                        }

                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.KODEX);
                        au.setData(thisId, newPosition);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            int iThisLast = thisId.lastIndexOf('.');
                            int iNewLast = newPosition.lastIndexOf('.');

                            if (newPositionParent == null) {
                                // this is on root level
                                continue;
                            }
                            // Same depth and same parent path means only the last segment changes,
                            // e.g. 3.1.2 → 3.1.5 sets id 5 in place without moving the leaf.
                            if (iThisLast == iNewLast && iThisLast > 0 && StringUtil.compare(thisId.substring(0, iThisLast), newPosition.substring(0, iNewLast)) == 0) {
                                // overwrite id with new suffix
                                lp.setId(newPosition.substring(iNewLast + 1));
                            } else {
                                // move
                                LeistungPosition lpNewParent = mapParents.get(newPositionParent);
                                List<String> intermediaryCodices = new ArrayList<>();
                                // Walks up the target path until an existing inner node is found
                                // and collects the missing segments deepest first. E.g. target
                                // 4.2.7 with 4 present but 4.2 absent collects 2 and stops at 4.
                                // If no ancestor exists, the top segment is collected and the
                                // parent stays null, meaning the root.
                                while (lpNewParent == null) {
                                    int indexDot = newPositionParent.lastIndexOf('.');
                                    if (indexDot < 0) {
                                        intermediaryCodices.add(newPositionParent);
                                        break;
                                    } else {
                                        intermediaryCodices.add(newPositionParent.substring(indexDot + 1));
                                    }
                                    newPositionParent = newPositionParent.substring(0, indexDot);
                                    lpNewParent = mapParents.get(newPositionParent);
                                }

                                // The leaf keeps its object identity and takes the last target
                                // segment as its id.
                                lp.setId(newPosition.substring(iNewLast + 1));
                                listLpsMoves.add(new LeistungPositionMove(lpNewParent, intermediaryCodices, lp));
                                lps2Remove.add(lp);
                            }
                        }
                    }
                }
            } else {
                String newPosition = umkodierungMap.call().get(thisId);
                if (newPosition != null && (newPosition.contains("lösch") || newPosition.contains("cancel"))) {
                    String thisIdNP = thisId + (PositionUtil.isNeupreis(lp) ? "*" : "");
                    AlignUpdate au = new AlignUpdate(thisIdNP, AlignUpdateType.NOT_FOUND);
                    au.setData(thisId, null);
                    au.info = newPosition;
                    alignUpdates.add(au);
                }

                // non-leaf
                List<AlignUpdate> updatesChildren = recodeProject(umkodierungMap, lpsRoot, mapParents, doNotChangeFor, lp.getLeistung(), thisId);
                alignUpdates.addAll(updatesChildren);
            }
        }
        // All moved leaves leave this list together after the loop.
        lps.removeAll(lps2Remove);
        for (LeistungPositionMove lpm : listLpsMoves) {
            LeistungPosition lpParent = lpm.parent;
            // The collected segments are reversed into top-down order. Each one reuses a sibling
            // with that id or is created, so two leaves moved into the same new path share one
            // intermediate chain.
            Collections.reverse(lpm.intermediaryCodices);
            for (String cod : lpm.intermediaryCodices) {
                LeistungPosition lpI = new LeistungPosition();
                lpI.setId(cod);
                if (lpParent == null) {
                    LeistungPosition exist = containsParentNodeAlreadyL(lpsRoot, cod);
                    if (exist == null) {
                        lpsRoot.add(lpI);
                    } else {
                        lpI = exist;
                    }
                } else {
                    LeistungPosition exist = containsParentNodeAlreadyL(lpParent.getLeistung(), cod);
                    if (exist == null) {
                        lpParent.getLeistung().add(lpI);
                    } else {
                        lpI = exist;
                    }
                }
                lpParent = lpI;
            }
            // The leaf is appended at the end of its new parent's children, so their order follows
            // the order of moves, not the kodex.
            lpParent.getLeistung().add(lpm.child);
        }

        // remove the now empty parent
        if (doNotChangeFor != null && lps.isEmpty()) {
            LeistungPosition lpParent = null;
            String iParentId = parentId;
            if (iParentId != null) {
                int lastDot = iParentId.lastIndexOf('.');
                if (lastDot >= 0) {
                    lpParent = mapParents.get(iParentId);
                    String parentParentId = iParentId.substring(0, lastDot);
                    LeistungPosition lpParentParent = mapParents.get(parentParentId);
                    if (lpParentParent != null) {
                        lpParentParent.getLeistung().remove(lpParent);
                    }
                }
            }
        }
        return alignUpdates;
    }

    /**
     * Catalogue counterpart of the private recodeProject. It walks getRichtpreis children, reuses
     * intermediate nodes through containsParentNodeAlreadyR and defers moves until after the loop
     * in the same way.
     */
    private static List<AlignUpdate> recodeRichtpreis(final Callable<Map<String, String>> umkodierungMap, final List<RichtpreisPosition> lpsRoot, final Map<String, RichtpreisPosition> mapParents, final Set<AlignUpdate> doNotChangeFor, List<RichtpreisPosition> lps, String parentId) throws Exception {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        List<RichtpreisPosition> lps2Remove = new ArrayList<>();
        List<RichtpreisPositionMove> listLpsMoves = new ArrayList<>();
        List<RichtpreisPosition> lpsCopy = new ArrayList<>(lps);
        // A snapshot again, so lps can be edited once the loop is done.
        for (RichtpreisPosition lp : lpsCopy) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getRichtpreis().isEmpty()) {
                // leaf / Position
                String newPosition = umkodierungMap.call().get(thisId);
                if (newPosition != null) {
                    if (newPosition.contains("lösch") || newPosition.contains("cancel")) {
                        String thisIdNP = thisId + (PositionUtil.isNeupreis(lp) ? "*" : "");
                        AlignUpdate au = new AlignUpdate(thisIdNP, AlignUpdateType.NOT_FOUND);
                        au.setData(thisId, null);
                        au.info = newPosition;
                        alignUpdates.add(au);
                        continue;
                    }
                    if (StringUtil.compare(thisId, newPosition) != 0) {
                        // Compute move
                        String newPositionParent;
                        if (newPosition.lastIndexOf('.') < 0) {
                            newPositionParent = null;
                        } else {
                            newPositionParent = newPosition.substring(0, newPosition.lastIndexOf('.'));
                        }

                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.KODEX);
                        au.setData(thisId, newPosition);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            int iThisLast = thisId.lastIndexOf('.');
                            int iNewLast = newPosition.lastIndexOf('.');

                            if (newPositionParent == null) {
                                // this is on root level
                                continue;
                            }
                            // Only the last segment differs, so the id is changed without moving
                            // the node.
                            if (iThisLast == iNewLast && iThisLast > 0
                                    && StringUtil.compare(thisId.substring(0, iThisLast), newPosition.substring(0, iNewLast)) == 0) {
                                // overwrite id with new suffix
                                lp.setId(newPosition.substring(iNewLast + 1));
                            } else {
                                // move
                                RichtpreisPosition lpNewParent = mapParents.get(newPositionParent);
                                List<String> intermediaryCodices = new ArrayList<>();
                                // Climbs toward the root until an indexed inner node is found;
                                // reaching a top segment that is not indexed means the chain
                                // starts at the root.
                                while (lpNewParent == null) {
                                    int indexDot = newPositionParent.lastIndexOf('.');
                                    if (indexDot < 0) {
                                        intermediaryCodices.add(newPositionParent);
                                        break;
                                    } else {
                                        intermediaryCodices.add(newPositionParent.substring(indexDot + 1));
                                    }
                                    newPositionParent = newPositionParent.substring(0, indexDot);
                                    lpNewParent = mapParents.get(newPositionParent);
                                }

                                lp.setId(newPosition.substring(iNewLast + 1));
                                listLpsMoves.add(new RichtpreisPositionMove(lpNewParent, intermediaryCodices, lp));
                                lps2Remove.add(lp);
                            }
                        }
                    }
                }
            } else {
                // Inner nodes are checked only for deletion markers; renaming applies to leaves
                // only.
                String newPosition = umkodierungMap.call().get(thisId);
                if (newPosition != null && (newPosition.contains("lösch") || newPosition.contains("cancel"))) {
                    String thisIdNP = thisId + (PositionUtil.isNeupreis(lp) ? "*" : "");
                    AlignUpdate au = new AlignUpdate(thisIdNP, AlignUpdateType.NOT_FOUND);
                    au.setData(thisId, null);
                    au.info = newPosition;
                    alignUpdates.add(au);
                }

                // non-leaf
                List<AlignUpdate> updatesChildren = recodeRichtpreis(umkodierungMap, lpsRoot, mapParents, doNotChangeFor, lp.getRichtpreis(), thisId);
                alignUpdates.addAll(updatesChildren);
            }
        }
        lps.removeAll(lps2Remove);
        // Intermediate catalogue nodes are created or reused top-down before the moved leaf is
        // appended to the deepest one.
        for (RichtpreisPositionMove lpm : listLpsMoves) {
            RichtpreisPosition lpParent = lpm.parent;
            Collections.reverse(lpm.intermediaryCodices);
            for (String cod : lpm.intermediaryCodices) {
                RichtpreisPosition lpI = new RichtpreisPosition();
                lpI.setId(cod);
                if (lpParent == null) {
                    RichtpreisPosition exist = containsParentNodeAlreadyR(lpsRoot, cod);
                    if (exist == null) {
                        lpsRoot.add(lpI);
                    } else {
                        lpI = exist;
                    }
                } else {
                    RichtpreisPosition exist = containsParentNodeAlreadyR(lpParent.getRichtpreis(), cod);
                    if (exist == null) {
                        lpParent.getRichtpreis().add(lpI);
                    } else {
                        lpI = exist;
                    }
                }
                lpParent = lpI;
            }
            lpParent.getRichtpreis().add(lpm.child);
        }

        // remove the now empty parent
        if (doNotChangeFor != null && lps.isEmpty()) {
            RichtpreisPosition lpParent = null;
            String iParentId = parentId;
            if (iParentId != null) {
                int lastDot = iParentId.lastIndexOf('.');
                if (lastDot >= 0) {
                    lpParent = mapParents.get(iParentId);
                    String parentParentId = iParentId.substring(0, lastDot);
                    RichtpreisPosition lpParentParent = mapParents.get(parentParentId);
                    if (lpParentParent != null) {
                        lpParentParent.getRichtpreis().remove(lpParent);
                    }
                }
            }
        }
        return alignUpdates;
    }

    /**
     * True when the node itself, if it is a leaf, or any leaf below it has a non-null raw unit
     * price field; null and other Position subtypes give false.
     */
    static boolean hasPreispositionen(Position p) {
        if (p != null) {
            if (p instanceof LeistungPosition lp) {
                if (lp.getLeistung().isEmpty()) {
                    // leaf
                    return lp.getEinheitspreis() != null;
                } else {
                    for (LeistungPosition ch : lp.getLeistung()) {
                        boolean has = hasPreispositionen(ch);
                        if (has) {
                            return true;
                        }
                    }
                }
            } else if (p instanceof RichtpreisPosition rp) {
                if (rp.getRichtpreis().isEmpty()) {
                    // leaf
                    return rp.getEinheitspreis() != null;
                } else {
                    for (RichtpreisPosition ch : rp.getRichtpreis()) {
                        boolean has = hasPreispositionen(ch);
                        if (has) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first sibling whose id equals kodex, or null; used to reuse existing
     * intermediate nodes during moves.
     */
    static LeistungPosition containsParentNodeAlreadyL(List<LeistungPosition> lps, String kodex) {
        for (LeistungPosition lp : lps) {
            if (StringUtil.compare(lp.getId(), kodex) == 0) {
                return lp;
            }
        }
        return null;
    }

    /**
     * Catalogue counterpart of containsParentNodeAlreadyL.
     */
    static RichtpreisPosition containsParentNodeAlreadyR(List<RichtpreisPosition> rps, String kodex) {
        for (RichtpreisPosition rp : rps) {
            if (StringUtil.compare(rp.getId(), kodex) == 0) {
                return rp;
            }
        }
        return null;
    }

    /**
     * Indexes inner nodes only, by composite id; leaves are left out, so a move target's parent
     * must already be an inner node to be found here.
     */
    private static void updateParentsMapL(Map<String, LeistungPosition> mapParents, List<LeistungPosition> lps, String parentId) {
        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                // leaf
            } else {
                // non-leaf
                mapParents.put(thisId, lp);
                updateParentsMapL(mapParents, lp.getLeistung(), thisId);
            }
        }
    }

    /**
     * Catalogue counterpart of updateParentsMapL, again with inner nodes only.
     */
    private static void updateParentsMapR(Map<String, RichtpreisPosition> mapParents, List<RichtpreisPosition> rps, String parentId) {
        for (RichtpreisPosition rp : rps) {
            String thisId = parentId == null ? rp.getId() : parentId + "." + rp.getId();
            if (rp.getRichtpreis().isEmpty()) {
                // leaf
            } else {
                // non-leaf
                mapParents.put(thisId, rp);
                updateParentsMapR(mapParents, rp.getRichtpreis(), thisId);
            }
        }
    }

    /**
     * Recodes the main tree and then each Bauteil, rebuilding the parent index for each tree
     * because ids are relative to their own tree. Then the first-level ids of every tree are
     * aligned to a bundled reference catalogue. In change mode, first-level groups on the delete
     * list that contain no priced leaf are removed. Throws when the reference resource is absent.
     */
    public static List<AlignUpdate> recodeProject(final Callable<Map<String, String>> umkodierungMap, Project proj, final Set<AlignUpdate> doNotChangeFor) throws Exception {
        Map<String, LeistungPosition> mapParents = new HashMap<>();
        updateParentsMapL(mapParents, proj.getLeistung(), null);
        List<AlignUpdate> alignUpdates = recodeProject(umkodierungMap, proj.getLeistung(), mapParents, doNotChangeFor, proj.getLeistung(), null);
        for (Bauteil bt : proj.getBauteil()) {
            // The parent index is cleared for each Bauteil so lookups never reach into another
            // tree.
            mapParents.clear();
            updateParentsMapL(mapParents, bt.getLeistung(), null);
            // bauteile
            List<AlignUpdate> alignUpdatesBT = recodeProject(umkodierungMap, bt.getLeistung(), mapParents, doNotChangeFor, bt.getLeistung(), null);
            for (AlignUpdate au : alignUpdatesBT) {
                au.info = bt.getId();
            }
            alignUpdates.addAll(alignUpdatesBT);
        }

        if (Resources.RICHTPREISE_2024_1_BOZEN != null) {
            // check
            List<RichtpreisPosition> rps2024 = loadRichtpreisReadOnly(Resources.RICHTPREISE_2024_1_BOZEN).getRichtpreis();
            // hauptleistung
            List<AlignUpdate> alignUpdatesL = recodeProject(proj.getLeistung(), rps2024, doNotChangeFor, null);
            alignUpdates.addAll(alignUpdatesL);

            // bauteile
            for (Bauteil bt : proj.getBauteil()) {
                List<AlignUpdate> alignUpdatesBT = recodeProject(bt.getLeistung(), rps2024, doNotChangeFor, null);
                for (AlignUpdate au : alignUpdatesBT) {
                    au.info = bt.getId();
                }
                alignUpdates.addAll(alignUpdatesBT);
            }

            // Clean-up runs only in change mode, after all trees were recoded and aligned.
            if (doNotChangeFor != null) {
                cleanUpEmpty(umkodierungMap, proj.getLeistung());
                for (Bauteil bt : proj.getBauteil()) {
                    cleanUpEmpty(umkodierungMap, bt.getLeistung());
                }
            }

            return alignUpdates;
        } else {
            throw new RuntimeException("RICHTPREISE_2024_BOZEN is null");
        }
    }

    /**
     * Catalogue version of recodeProject: it recodes the tree, aligns the first-level ids to a
     * bundled reference catalogue named by a different resource constant, and cleans up in change
     * mode.
     */
    public static List<AlignUpdate> recodeRichtpreisverzeichnis(final Callable<Map<String, String>> umkodierungMap, final RichtpreisVerzeichnis rpv, final Set<AlignUpdate> doNotChangeFor) throws Exception {
        Map<String, RichtpreisPosition> mapParents = new HashMap<>();
        updateParentsMapR(mapParents, rpv.getRichtpreis(), null);
        List<AlignUpdate> alignUpdates = recodeRichtpreis(umkodierungMap, rpv.getRichtpreis(), mapParents, doNotChangeFor, rpv.getRichtpreis(), null);
        if (Resources.RICHTPREISE_2024_BOZEN != null) {
            // check
            List<RichtpreisPosition> rps2024 = loadRichtpreisReadOnly(Resources.RICHTPREISE_2024_BOZEN).getRichtpreis();
            List<AlignUpdate> alignUpdatesL = recodeProject(rpv.getRichtpreis(), rps2024, doNotChangeFor, null);
            alignUpdates.addAll(alignUpdatesL);
            if (doNotChangeFor != null) {
                cleanUpEmpty(umkodierungMap, rpv.getRichtpreis());
            }

            return alignUpdates;
        } else {
            throw new RuntimeException("RICHTPREISE_2024_BOZEN is null");
        }
    }

    /**
     * Mapping-only variant: no first-level alignment against a bundled catalogue and no clean-up.
     */
    public static List<AlignUpdate> recodeRichtpreisverzeichnis2(final Callable<Map<String, String>> umkodierungMap, final RichtpreisVerzeichnis rpv, final Set<AlignUpdate> doNotChangeFor) throws Exception {
        Map<String, RichtpreisPosition> mapParents = new HashMap<>();
        updateParentsMapR(mapParents, rpv.getRichtpreis(), null);
        List<AlignUpdate> alignUpdates = recodeRichtpreis(umkodierungMap, rpv.getRichtpreis(), mapParents, doNotChangeFor, rpv.getRichtpreis(), null);
        return alignUpdates;
    }

    /**
     * Removes root entries whose id is on the first-level delete list and that hold no priced
     * leaf; groups with any priced leaf stay. The removal happens after the scan so that the list
     * is not changed while it is iterated.
     */
    static void cleanUpEmpty(final Callable<Map<String, String>> umkodierungMap, final List<? extends Position> lpsRoot) throws Exception {
        List<Position> toDelete = new ArrayList<>();
        // delete first-level without preispositionen
        for (Position lp : lpsRoot) {
            for (String fl : getProvinzUmkodierung2023To2024DeleteFirstLevel(umkodierungMap)) {
                if (StringUtil.compare(fl, lp.getId()) == 0) {
                    boolean hasP = hasPreispositionen(lp);
                    if (!hasP) {
                        toDelete.add(lp);
                    }
                }
            }
        }
        lpsRoot.removeAll(toDelete);
    }

    /**
     * Matches each given entry against the reference's root entries by id, with equal Neupreis
     * flags required. When the project id has no underscore, the reference id's part up to and
     * including its first underscore is ignored, so project 3 matches KG300_3. A match with a
     * different id records a KODEX update and adopts the reference id. The method does not
     * recurse.
     */
    static List<AlignUpdate> recodeProject(List<? extends Position> lps, List<RichtpreisPosition> rps2024, final Set<AlignUpdate> doNotChangeFor, String parentId) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        for (Position lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            RichtpreisPosition rpExactMatch = null;
            for (RichtpreisPosition rp : rps2024) {
                String rpId = rp.getId();
                String lpId = lp.getId();
                if (parentId == null) {
                    int indexRP = rpId.indexOf("_");
                    int indexLP = lpId.indexOf("_");
                    if (indexRP >= 0 && indexLP < 0) {
                        rpId = rpId.substring(indexRP + 1);
                    }
                }
                // equalsNeupreis decides flag equality, so a Neupreis position matches only a
                // reference position with the same flag state.
                if (rpId.equals(lpId) && LeistungPositionUtil.equalsNeupreis(rp.isNeupreis(), lp.isNeupreis())) {
                    rpExactMatch = rp;
                    break;
                }
            }

            if (rpExactMatch != null) {
                // Check Kodex like A01 vs. LA-01 for first-level codes
                String rpId = rpExactMatch.getId();
                String lpId = lp.getId();
                if (thisId != null && thisId.indexOf('.') < 0) {
                    if (!rpId.equals(lpId)) {
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.KODEX);
                        au.setData(lpId, rpId);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lp.setId(rpExactMatch.getId());
                        }
                    }
                }
            }
        }
        return alignUpdates;
    }

    /**
     * Aligns the main tree and each Bauteil against the catalogue rps. In change mode it then
     * merges leaf nodes that became exact matches. Bauteil updates get the Bauteil id appended to
     * any info they already have, e.g. "Neupreis Position, B1".
     */
    public static List<AlignUpdate> alignProject(Project proj, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor) {
        // hauptleistung
        List<AlignUpdate> alignUpdates = alignLeistungenWithRPV(proj.getLeistung(), rps, doNotChangeFor, null);
        if (doNotChangeFor != null) {
            LeistungPositionUtil.mergeLeafNodes(proj.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH, true);
        }

        // bauteile
        for (Bauteil bt : proj.getBauteil()) {
            List<AlignUpdate> alignUpdatesBT = alignLeistungenWithRPV(bt.getLeistung(), rps, doNotChangeFor, null);
            if (doNotChangeFor != null) {
                LeistungPositionUtil.mergeLeafNodes(bt.getLeistung(), LeistungPositionUtil.EqualityType.EXACT_MATCH, true);
            }
            for (AlignUpdate au : alignUpdatesBT) {
                if (au.info != null && !au.info.isEmpty()) {
                    au.info = au.info + ", " + bt.getId();
                } else {
                    au.info = bt.getId();
                }
            }
            alignUpdates.addAll(alignUpdatesBT);
        }

        return alignUpdates;
    }

    /**
     * Applies one bulk Update to a whole catalogue; with doChange false it only collects what
     * would change.
     */
    public static List<AlignUpdate> updateRichtpreisVerzeichnis(RichtpreisVerzeichnis rpv, final Update update, final boolean doChange) {
        return updateRichtpreisVerzeichnis(rpv.getRichtpreis(), update, doChange, null);
    }

    /**
     * The expected type is derived from the kodex by PreisanalyseUtil, and a missing type counts
     * as Materialien. The difference is recorded even when doChange is false.
     */
    private static void updatePreisanalyseTyp(Preisanalyse pa, boolean doChange, String thisId, List<AlignUpdate> alignUpdates) {
        if (pa != null) {
            String sTypExpected = PreisanalyseUtil.getPreisanalyseTyp(pa.getKodex());
            String sTypeNow = pa.getTyp() == null ? "Materialien" : pa.getTyp();
            if (StringUtil.compare(sTypeNow, sTypExpected, true) != 0) {
                // different Typ
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                au.setData(sTypeNow, sTypExpected);
                alignUpdates.add(au);
                if (doChange) {
                    pa.setTyp(sTypExpected);
                }
            }
        }
    }

    /**
     * Replaces the unit text in one language only when the stored value, trimmed, equals from;
     * e.g. from m2 to m² also changes a stored " m2 ". An absent entry for that language is left
     * alone.
     */
    private static void updateMasseinheit(Masseinheit me, String language, String from, String to, boolean doChange, String thisId, List<AlignUpdate> alignUpdates) {
        if (me != null) {
            Masseinheit.Beschreibung meB = LanguageStringUtil.retrieveMasseinheitBeschreibung(me.getBeschreibung(), language);
            if (meB != null && meB.getValue() != null && StringUtil.compare(from, meB.getValue().trim(), true) == 0) {
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.MASSEINHEIT);
                au.setData(from, to);
                alignUpdates.add(au);
                if (doChange) {
                    meB.setValue(to);
                }
            }
        }
    }

    /**
     * Renames the company in every survey whose current name equals from and is not already to.
     */
    private static void updateMarktpreisUnternehmenBezeichnung(List<Preiserhebung> preiserhebungen, String from, String to, boolean doChange, String thisId, List<AlignUpdate> alignUpdates) {
        if (preiserhebungen != null) {
            for (Preiserhebung pe : preiserhebungen) {
                String sUnternehmen = pe.getUnternehmen() == null ? null : pe.getUnternehmen();
                if (StringUtil.compare(from, sUnternehmen, true) == 0 && StringUtil.compare(sUnternehmen, to, true) != 0) {
                    // found but changed
                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.MARKTPREIS_ERHEBUNG);
                    au.setData(from, to);
                    alignUpdates.add(au);
                    if (doChange) {
                        pe.setUnternehmen(to);
                    }
                }
            }
        }
    }

    /**
     * Find a corresponding marktpreiserhebung for the <code>forUnternehmen</code> and
     * replace its steuernummer with <code>to</code>.
     * Note that <code>to</code> may be empty (to remove a wrong input)
     *
     * @param preiserhebungen
     *
     * @param forUnternehmen
     *
     * @param to
     *
     * @param doChange
     * @param thisId
     * @param alignUpdates
     */
    private static void updateMarktpreisUnternehmenSteuernummer(List<Preiserhebung> preiserhebungen, String forUnternehmen, String to, boolean doChange, String thisId, List<AlignUpdate> alignUpdates) {
        if (preiserhebungen != null) {
            for (Preiserhebung pe : preiserhebungen) {
                String sUnternehmen = pe.getUnternehmen() == null ? null : pe.getUnternehmen();
                String sSteuernummer = pe.getUnternehmenSteuernummer() == null ? null : pe.getUnternehmenSteuernummer();
                // Reports every survey of the given company whose tax number differs from to,
                // including when to is empty.
                if (StringUtil.compare(forUnternehmen, sUnternehmen, true) == 0 && StringUtil.compare(to, sSteuernummer, true) != 0) {
                    // found but changed
                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.MARKTPREIS_ERHEBUNG);
                    au.setData(forUnternehmen, to);
                    alignUpdates.add(au);
                    if (doChange) {
                        pe.setUnternehmenSteuernummer(to);
                    }
                }
            }
        }
    }

    /**
     * For each node, Neupreis removal applies to inner nodes and leaves alike, while every other
     * update type acts only on leaves. Company updates cover both the surveys nested in price
     * analyses and the position's own survey.
     */
    public static List<AlignUpdate> updateRichtpreisVerzeichnis(List<RichtpreisPosition> lps, final Update update, final boolean doChange, String parentId) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        for (RichtpreisPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();

            // first check for Neupreis flag
            if (lp.isNeupreis() != null && lp.isNeupreis() && update.updateType() == UPDATE_TYPE.NEUPREIS_FLAG_ENTFERNEN) {
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.STERNCHENPOSITION);
                au.setData(Boolean.TRUE.toString(), Boolean.FALSE.toString());
                alignUpdates.add(au);
                if (doChange) {
                    lp.setNeupreis(Boolean.FALSE);
                }
            }

            if (lp.getRichtpreis().isEmpty()) {
                // leaf
                if (update.updateType() == UPDATE_TYPE.MASSEINHEIT_DE || update.updateType() == UPDATE_TYPE.MASSEINHEIT_IT) {
                    // getLanguage turns the update type into de or it.
                    updateMasseinheit(lp.getMasseinheit(), update.updateType().getLanguage(), update.from(), update.to(), doChange, thisId, alignUpdates);
                } else if (update.updateType() == UPDATE_TYPE.PREISANALYSE_TYP) {
                    for (Preisanalyse pa : lp.getPreisanalyse()) {
                        updatePreisanalyseTyp(pa, doChange, thisId, alignUpdates);
                    }
                } else if (update.updateType() == UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_DE || update.updateType() == UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_IT) {
                    for (Preisanalyse pa : lp.getPreisanalyse()) {
                        updateMasseinheit(pa.getMasseinheit(), update.updateType().getLanguage(), update.from(), update.to(), doChange, thisId, alignUpdates);
                    }
                } else if (update.updateType() == UPDATE_TYPE.PREISANALYSE_SORT_KODEX) {
                    // A needed re-sort is reported as <> → >, and applying it sorts the analyses
                    // by kodex.
                    if (PreisanalyseUtil.isSortBasedOnKodexRequired(lp.getPreisanalyse())) {
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData("<>", ">");
                        alignUpdates.add(au);
                        if (doChange) {
                            PreisanalyseUtil.sortBasedOnKodex(lp.getPreisanalyse());
                        }
                    }
                } else if (update.updateType() == UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG) {
                    for (Preisanalyse pa : lp.getPreisanalyse()) {
                        if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                            List<Preiserhebung> preiserhebungen = pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung();
                            updateMarktpreisUnternehmenBezeichnung(preiserhebungen, update.from(), update.to(), doChange, thisId, alignUpdates);
                        }
                    }
                } else if (update.updateType() == UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_STEUERNUMMER) {
                    for (Preisanalyse pa : lp.getPreisanalyse()) {
                        if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                            List<Preiserhebung> preiserhebungen = pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung();
                            updateMarktpreisUnternehmenSteuernummer(preiserhebungen, update.from(), update.to(), doChange, thisId, alignUpdates);
                        }
                    }
                }
                // The position's own survey is handled separately from the analysis surveys above,
                // for the two company update types only.
                if (update.updateType() == UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG) {
                    if (lp.getMarktpreisErhebung() != null && !lp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                        List<Preiserhebung> preiserhebungen = lp.getMarktpreisErhebung().getPreiserhebung();
                        updateMarktpreisUnternehmenBezeichnung(preiserhebungen, update.from(), update.to(), doChange, thisId, alignUpdates);
                    }
                } else if (update.updateType() == UPDATE_TYPE.MARKTPREIS_UNTERNEHMEN_STEUERNUMMER) {
                    if (lp.getMarktpreisErhebung() != null && !lp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                        List<Preiserhebung> preiserhebungen = lp.getMarktpreisErhebung().getPreiserhebung();
                        updateMarktpreisUnternehmenSteuernummer(preiserhebungen, update.from(), update.to(), doChange, thisId, alignUpdates);
                    }
                }
            } else {
                // non-leaf
                List<AlignUpdate> alignUpdatesNested = updateRichtpreisVerzeichnis(lp.getRichtpreis(), update, doChange, thisId);
                alignUpdates.addAll(alignUpdatesNested);
            }
        }
        return alignUpdates;
    }

    /**
     * Aligns a whole catalogue against another catalogue's root list, starting with no parent id.
     */
    public static List<AlignUpdate> alignRichtpreisVerzeichnis(final RichtpreisVerzeichnis rpv, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor) {
        return alignRichtpreiseWithRPV(rpv.getRichtpreis(), rps, doNotChangeFor, null);
    }

    /**
     * Matches nodes level by level by id, with prefixes cleaned at the root, and copies price
     * analyses from each match. The Neupreis flag is not compared. Unmatched nodes and their
     * subtrees are skipped without a NOT_FOUND.
     */
    public static void copyPARichtpreise(List<RichtpreisPosition> lps, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor, String parentId, List<AlignUpdate> alignUpdates) {
        for (RichtpreisPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            RichtpreisPosition rpKodexMatch = null;

            for (RichtpreisPosition rp : rps) {
                Pair<String, String> kodexPair = getPfxCleanedKodexPairIfMatches(parentId, rp, lp);
                String rpId = kodexPair.getKey();
                String lpId = kodexPair.getValue();
                if (rpId.equals(lpId)) {
                    rpKodexMatch = rp;
                    break;
                }
            }

            if (rpKodexMatch != null) {
                List<AlignUpdate> alignUpdatesMatch = copyPA(lp, rpKodexMatch, doNotChangeFor, thisId);
                alignUpdates.addAll(alignUpdatesMatch);

                // recursive call
                copyPARichtpreise(lp.getRichtpreis(), rpKodexMatch.getRichtpreis(), doNotChangeFor, thisId, alignUpdates);
            }
        }
    }

    /**
     * Records an update whenever the reference has analyses, with the entry counts as old and new
     * values. Applying it adds the reference's analysis objects directly, so both trees share them
     * afterwards.
     */
    private static List<AlignUpdate> copyPA(RichtpreisPosition lp, RichtpreisPosition rp, final Set<AlignUpdate> doNotChangeFor, String thisId) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();
        if (!rp.getPreisanalyse().isEmpty()) {
            AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
            au.setData("Einträge: " + lp.getPreisanalyse().size(), "Einträge: " + rp.getPreisanalyse().size());
            alignUpdates.add(au);
            if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                lp.getPreisanalyse().clear();
                lp.getPreisanalyse().addAll(rp.getPreisanalyse());
            }
        }

        return alignUpdates;
    }

    /**
     * Pairs a leaf with its dotted composite id for reference lookups.
     */
    record LeistungPositionWithComposedId(String composedId, LeistungPosition leistungPosition) {
    }

    /**
     * Matches level by level. For each node rps is searched for the same id, prefix-cleaned at the
     * root. An id match with equal Neupreis flags is exact: it is aligned field by field and its
     * children are compared against the match's children. An id match with a different flag is
     * reported as NOT_FOUND with a hint, but its children are still compared. Without any id match
     * the subtree is not visited.
     */
    static List<AlignUpdate> alignLeistungenWithRPV(List<LeistungPosition> lps, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor, String parentId) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();

        for (LeistungPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            RichtpreisPosition rpExactMatch = null;
            RichtpreisPosition rpKodexMatch = null;

            // The search stops at the first exact match; without one, rpKodexMatch holds the last
            // id match found.
            for (RichtpreisPosition rp : rps) {
                Pair<String, String> kodexPair = getPfxCleanedKodexPairIfMatches(parentId, rp, lp);
                String rpId = kodexPair.getKey();
                String lpId = kodexPair.getValue();
                if (rpId.equals(lpId)) {
                    rpKodexMatch = rp;
                    if (LeistungPositionUtil.equalsNeupreis(rp.isNeupreis(), lp.isNeupreis())) {
                        rpExactMatch = rp;
                        break;
                    }
                }
            }

            if (rpExactMatch != null) {
                List<AlignUpdate> alignUpdatesMatch = alignRPV(lp, rpExactMatch, doNotChangeFor, thisId);
                alignUpdates.addAll(alignUpdatesMatch);

                // recursive call
                List<AlignUpdate> alignUpdatesMatchChildren = alignLeistungenWithRPV(lp.getLeistung(), rpExactMatch.getRichtpreis(), doNotChangeFor, thisId);
                alignUpdates.addAll(alignUpdatesMatchChildren);
            } else {
                if (!containsKodex(alignUpdates, thisId)) {
                    // The key gets a * for Neupreis positions, e.g. 3.1.2*.
                    String thisIdNP = thisId + (PositionUtil.isNeupreis(lp) ? "*" : "");
                    AlignUpdate au = new AlignUpdate(thisIdNP, AlignUpdateType.NOT_FOUND);
                    alignUpdates.add(au);

                    if (rpKodexMatch != null) {
                        // The hint is Italian when the UI locale is Locale.ITALY and German
                        // otherwise; it tells whether only the Neupreis flag differs or the
                        // position itself is a Neupreis one.
                        au.info = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Differenza nuovo prezzo?" : "Neupreis Unterschied?";
                    } else if (lp.isNeupreis() != null && lp.isNeupreis()) {
                        au.info = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Voce nuovo prezzo" : "Neupreis Position";
                    }
                }

                if (rpKodexMatch != null) {
                    // recursive call
                    List<AlignUpdate> alignUpdatesMatchChildren = alignLeistungenWithRPV(lp.getLeistung(), rpKodexMatch.getRichtpreis(), doNotChangeFor, thisId);
                    alignUpdates.addAll(alignUpdatesMatchChildren);
                }
            }
        }

        return alignUpdates;
    }

    /**
     * Compare with prefix (remove "KG300_3.7" to "3.7")
     */
    static Pair<String, String> getPfxCleanedKodexPairIfMatches(String parentId, RichtpreisPosition rp, Position lp) {
        String rpId = rp.getId();
        String lpId = lp.getId();
        if (parentId == null) {
            int indexRP = rpId.indexOf("_");
            int indexLP = lpId.indexOf("_");

            boolean prefixMatch = false;
            if (indexRP > 2 && indexLP > 2) {
                String startRP = rpId.substring(0, 2);
                String startLP = lpId.substring(0, 2);
                prefixMatch = StringUtil.compare(startRP, startLP) == 0;
            }

            if (indexRP >= 0 && indexLP >= 0 && prefixMatch) {
                rpId = rpId.substring(indexRP + 1);
                lpId = lpId.substring(indexLP + 1);
            }
        }
        return new Pair<>(rpId, lpId);
    }

    /**
     * Catalogue-against-catalogue counterpart of alignLeistungenWithRPV, with the same matching
     * rules and NOT_FOUND hints.
     */
    public static List<AlignUpdate> alignRichtpreiseWithRPV(List<RichtpreisPosition> lps, List<RichtpreisPosition> rps, final Set<AlignUpdate> doNotChangeFor, String parentId) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();

        for (RichtpreisPosition lp : lps) {
            String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            RichtpreisPosition rpExactMatch = null;
            RichtpreisPosition rpKodexMatch = null;

            for (RichtpreisPosition rp : rps) {
                Pair<String, String> kodexPair = getPfxCleanedKodexPairIfMatches(parentId, rp, lp);
                String rpId = kodexPair.getKey();
                String lpId = kodexPair.getValue();
                if (rpId.equals(lpId)) {
                    rpKodexMatch = rp;
                    if (LeistungPositionUtil.equalsNeupreis(rp.isNeupreis(), lp.isNeupreis())) {
                        rpExactMatch = rp;
                        break;
                    }
                }
            }

            if (rpExactMatch != null) {
                List<AlignUpdate> alignUpdatesMatch = alignRPV(lp, rpExactMatch, doNotChangeFor, thisId);
                alignUpdates.addAll(alignUpdatesMatch);

                // recursive call
                List<AlignUpdate> alignUpdatesMatchChildren = alignRichtpreiseWithRPV(lp.getRichtpreis(), rpExactMatch.getRichtpreis(), doNotChangeFor, thisId);
                alignUpdates.addAll(alignUpdatesMatchChildren);
            } else {
                if (!containsKodex(alignUpdates, thisId)) {
                    String thisIdNP = thisId + (PositionUtil.isNeupreis(lp) ? "*" : "");
                    AlignUpdate au = new AlignUpdate(thisIdNP, AlignUpdateType.NOT_FOUND);
                    alignUpdates.add(au);

                    if (rpKodexMatch != null) {
                        au.info = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Differenza nuovo prezzo?" : "Neupreis Unterschied?";
                    } else if (lp.isNeupreis() != null && lp.isNeupreis()) {
                        au.info = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Voce nuovo prezzo" : "Neupreis Position";
                    }
                }

                if (rpKodexMatch != null) {
                    // recursive call
                    List<AlignUpdate> alignUpdatesMatchChildren = alignRichtpreiseWithRPV(lp.getRichtpreis(), rpKodexMatch.getRichtpreis(), doNotChangeFor, thisId);
                    alignUpdates.addAll(alignUpdatesMatchChildren);
                }
            }
        }

        return alignUpdates;
    }

    /**
     * Lists the differences for one matched pair without applying them, since doNotChangeFor is
     * null; only an empty unit may be created on lp.
     */
    public static List<AlignUpdate> getListOfUpdates(LeistungPosition lp, RichtpreisPosition rp, String thisId) {
        return alignRPV(lp, rp, null, thisId);
    }

    /**
     * Compares one matched pair in this order: first-level kodex, price analyses, unit price or
     * price calculation, delta, unit and descriptions. When the number of analyses differs the
     * whole list is replaced; otherwise each analysis is compared with the reference analysis at
     * the same index.
     */
    private static List<AlignUpdate> alignRPV(Position lp, RichtpreisPosition rp, final Set<AlignUpdate> doNotChangeFor, String thisId) {
        List<AlignUpdate> alignUpdates = new ArrayList<>();

        String rpId = rp.getId();
        String lpId = lp.getId();
        // Check Kodex like A01 vs. LA-01 for first-level codes
        if (thisId != null && thisId.indexOf('.') < 0) {
            if (!rpId.equals(lpId)) {
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.KODEX);
                au.setData(lpId, rpId);
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    lp.setId(rp.getId());
                }
            }
        }

        // With different counts no per-index comparison is possible, so the list is replaced and
        // the price calculation dropped; the reference's analysis objects are shared, not copied.
        if (lp.getPreisanalyse().size() != rp.getPreisanalyse().size()) {
            // un-equal size
            AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
            au.setData("Einträge: " + lp.getPreisanalyse().size(), "Einträge: " + rp.getPreisanalyse().size());
            alignUpdates.add(au);
            if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                lp.getPreisanalyse().clear();
                lp.setEinheitspreisBerechnung(null);
                lp.getPreisanalyse().addAll(rp.getPreisanalyse());
            }
        } else {
            // equal size - check all
            if (!lp.getPreisanalyse().isEmpty()) {
                for (int i = 0; i < lp.getPreisanalyse().size(); i++) {
                    Preisanalyse lpa = lp.getPreisanalyse().get(i);
                    Preisanalyse rpa = rp.getPreisanalyse().get(i);
                    // Both sides go through initTyp before their types are compared.
                    PreisanalyseUtil.initTyp(lpa);
                    PreisanalyseUtil.initTyp(rpa);
                    if (StringUtil.compare(lpa.getTyp(), rpa.getTyp(), true) != 0) {
                        // different Typ
                        String data1 = "Typ" + (i + 1) + ": " + lpa.getTyp();
                        String data2 = "Typ" + (i + 1) + ": " + rpa.getTyp();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setTyp(rpa.getTyp());
                        }
                    }

                    if (StringUtil.compare(lpa.getKodex(), rpa.getKodex(), true) != 0) {
                        // different Kodex
                        String data1 = "Kodex" + (i + 1) + ": " + lpa.getKodex();
                        String data2 = "Kodex" + (i + 1) + ": " + rpa.getKodex();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setKodex(rpa.getKodex());
                        }
                    }

                    LanguageString lsDeLPA = LanguageStringUtil.retrieveLanguageString(lpa.getBeschreibung(), "de");
                    String lsDeLPAs = lsDeLPA == null ? null : lsDeLPA.getValue();
                    LanguageString lsDeRPA = LanguageStringUtil.retrieveLanguageString(rpa.getBeschreibung(), "de");
                    String lsDeRPAs = lsDeRPA == null ? null : lsDeRPA.getValue();
                    if (StringUtil.compare(lsDeLPAs, lsDeRPAs, true) != 0) {
                        // different beschreibung
                        String data1 = "Beschreibung" + (i + 1) + ": " + lsDeLPAs;
                        String data2 = "Beschreibung" + (i + 1) + ": " + lsDeRPAs;
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        // A German text missing on the project side is reported but not created,
                        // because only an existing entry is set.
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au) && lsDeLPA != null) {
                            lsDeLPA.setValue(lsDeRPAs);
                        }
                    }

                    LanguageString lsItLPA = LanguageStringUtil.retrieveLanguageString(lpa.getBeschreibung(), "it");
                    String lsItLPAs = lsItLPA == null ? null : lsItLPA.getValue();
                    LanguageString lsItRPA = LanguageStringUtil.retrieveLanguageString(rpa.getBeschreibung(), "it");
                    String lsItRPAs = lsItRPA == null ? null : lsItRPA.getValue();
                    if (StringUtil.compare(lsItLPAs, lsItRPAs, true) != 0) {
                        // different beschreibung
                        String data1 = "Beschreibung" + (i + 1) + ": " + lsItLPAs;
                        String data2 = "Beschreibung" + (i + 1) + ": " + lsItRPAs;
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        // Same rule as for German: a missing Italian entry on the project side is
                        // not created.
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au) && lsItLPA != null) {
                            lsItLPA.setValue(lsItRPAs);
                        }
                    }

                    // No kodex is passed, so price updates are keyed by thisId alone.
                    alignPreisanalyseEinheitspreis(lpa, rpa, i, alignUpdates, doNotChangeFor, thisId, null);

                    if (BigDecimalUtil.compare(lpa.getEinheitspreisDelta(), rpa.getEinheitspreisDelta()) != 0) {
                        // different EinheitspreisDelta
                        String data1 = "EinheitspreisDelta" + (i + 1) + ": " + lpa.getEinheitspreisDelta();
                        String data2 = "EinheitspreisDelta" + (i + 1) + ": " + rpa.getEinheitspreisDelta();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setEinheitspreisDelta(rpa.getEinheitspreisDelta());
                        }
                    }

                    if (StringUtil.compare(lpa.getMasse(), rpa.getMasse(), true) != 0) {
                        // different Masse
                        String data1 = "Masse" + (i + 1) + ": " + lpa.getMasse();
                        String data2 = "Masse" + (i + 1) + ": " + rpa.getMasse();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setMasse(rpa.getMasse());
                        }
                    }

                    // Units are compared only when both analyses have one; unlike the
                    // descriptions, a missing language entry is created when the change is
                    // applied.
                    if (lpa.getMasseinheit() != null && rpa.getMasseinheit() != null) {
                        Masseinheit.Beschreibung meDeLPA = LanguageStringUtil.retrieveMasseinheitBeschreibung(lpa.getMasseinheit().getBeschreibung(), "de");
                        String meDeLPAValue = meDeLPA == null ? null : meDeLPA.getValue();
                        Masseinheit.Beschreibung meDeRPA = LanguageStringUtil.retrieveMasseinheitBeschreibung(rpa.getMasseinheit().getBeschreibung(), "de");
                        String meDeRPAValue = meDeRPA == null ? null : meDeRPA.getValue();
                        if (StringUtil.compare(meDeLPAValue, meDeRPAValue, true) != 0) {
                            String data1 = "Masseinheit" + (i + 1) + ": " + meDeLPAValue;
                            String data2 = "Masseinheit" + (i + 1) + ": " + meDeRPAValue;
                            AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                            au.setData(data1, data2);
                            alignUpdates.add(au);
                            if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                                if (meDeLPA == null) {
                                    meDeLPA = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lpa.getMasseinheit().getBeschreibung(), "de");
                                }
                                meDeLPA.setValue(meDeRPAValue);
                            }
                        }

                        Masseinheit.Beschreibung meItLPA = LanguageStringUtil.retrieveMasseinheitBeschreibung(lpa.getMasseinheit().getBeschreibung(), "it");
                        String meItLPAValue = meItLPA == null ? null : meItLPA.getValue();
                        Masseinheit.Beschreibung meItRPA = LanguageStringUtil.retrieveMasseinheitBeschreibung(rpa.getMasseinheit().getBeschreibung(), "it");
                        String meItRPAValue = meItRPA == null ? null : meItRPA.getValue();
                        if (StringUtil.compare(meItLPAValue, meItRPAValue, true) != 0) {
                            String data1 = "Masseinheit" + (i + 1) + ": " + meItLPAValue;
                            String data2 = "Masseinheit" + (i + 1) + ": " + meItRPAValue;
                            AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                            au.setData(data1, data2);
                            alignUpdates.add(au);
                            if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                                if (meItLPA == null) {
                                    meItLPA = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(lpa.getMasseinheit().getBeschreibung(), "it");
                                }
                                meItLPA.setValue(meItRPAValue);
                            }
                        }
                    }

                    // Sicherheit, Allgemeinspesen and Unternehmergewinn are compared with
                    // BigDecimalUtil and reported with the analysis number, one update each.
                    if (BigDecimalUtil.compare(lpa.getSicherheit(), rpa.getSicherheit()) != 0) {
                        // different Sicherheit
                        String data1 = "Sicherheit" + (i + 1) + ": " + lpa.getSicherheit();
                        String data2 = "Sicherheit" + (i + 1) + ": " + rpa.getSicherheit();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setSicherheit(rpa.getSicherheit());
                        }
                    }
                    if (BigDecimalUtil.compare(lpa.getAllgemeinspesen(), rpa.getAllgemeinspesen()) != 0) {
                        // different Allgemeinspesen
                        String data1 = "Allgemeinspesen" + (i + 1) + ": " + lpa.getAllgemeinspesen();
                        String data2 = "Allgemeinspesen" + (i + 1) + ": " + rpa.getAllgemeinspesen();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setAllgemeinspesen(rpa.getAllgemeinspesen());
                        }
                    }
                    if (BigDecimalUtil.compare(lpa.getUnternehmergewinn(), rpa.getUnternehmergewinn()) != 0) {
                        // different Unternehmergewinn
                        String data1 = "Unternehmergewinn" + (i + 1) + ": " + lpa.getUnternehmergewinn();
                        String data2 = "Unternehmergewinn" + (i + 1) + ": " + rpa.getUnternehmergewinn();
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.PREISANALYSE);
                        au.setData(data1, data2);
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            lpa.setUnternehmergewinn(rpa.getUnternehmergewinn());
                        }
                    }
                }
            }
        }

        // The position-level checks run whatever the analysis comparison found.
        alignEinheitspreis(lp, rp, false, doNotChangeFor, thisId, alignUpdates);

        alignEinheitspreisDelta(lp, rp, doNotChangeFor, thisId, alignUpdates);

        // An empty unit is created even in a preview so that alignMasseinheit has a target.
        if (lp.getMasseinheit() == null) {
            lp.setMasseinheit(new Masseinheit());
        }
        alignMasseinheit(lp.getMasseinheit(), rp, doNotChangeFor, thisId, alignUpdates);

        alignBeschreibungen(lp, rp, doNotChangeFor, thisId, alignUpdates);

        return alignUpdates;
    }

    /**
     * Compares prices without delta; a null reference price is never reported or copied. When
     * applied, the market survey is taken over as well, deep-copied from the reference or cleared
     * when the reference has none. With a null kodex the key is thisId, otherwise thisId->kodex.
     */
    private static void alignPreisanalyseEinheitspreis(Preisanalyse lpa, Preisanalyse rpa, int i, List<AlignUpdate> alignUpdates, final Set<AlignUpdate> doNotChangeFor, String thisId, String kodex) {
        BigDecimal bdL = PreisanalyseUtil.getEinheitspreisWithoutDelta(lpa);
        BigDecimal bdR = PreisanalyseUtil.getEinheitspreisWithoutDelta(rpa);
        // bdR holds the same value as the reference price computed inline here.
        if (BigDecimalUtil.compare(bdL, PreisanalyseUtil.getEinheitspreisWithoutDelta(rpa)) != 0) {
            if (PreisanalyseUtil.getEinheitspreisWithoutDelta(rpa) != null) {
                // different Einheitspreis
                String data1 = "Einheitspreis" + (i + 1) + ": " + bdL;
                String data2 = "Einheitspreis" + (i + 1) + ": " + bdR;
                String id = kodex == null ? thisId : thisId + "->" + kodex;
                AlignUpdate au = new AlignUpdate(id, AlignUpdateType.PREISANALYSE);
                au.setData(data1, data2);
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    lpa.setEinheitspreis(bdR);
                    if (rpa.getEinheitspreisMarktpreisErhebung() != null) {
                        // align Marktpreis erhebung
                        MarktpreisErhebung meCopy = ProjectSerDes.deepCopyJAXB(rpa.getEinheitspreisMarktpreisErhebung());
                        lpa.setEinheitspreisMarktpreisErhebung(meCopy);
                    } else {
                        lpa.setEinheitspreisMarktpreisErhebung(null);
                    }
                }
            }
        }
    }

    /**
     * Runs only when the original position has no price analyses. Three cases depend on which
     * sides have a price calculation. Both: net price, overhead and profit are compared and the
     * whole calculation is copied. Neither: plain prices are compared. One each: the difference is
     * reported and the reference's form is taken over. ignoreEmptyEP suppresses reports when the
     * reference price is null or zero.
     */
    public static void alignEinheitspreis(Position pOriginal, Position pNew, boolean ignoreEmptyEP, final Set<AlignUpdate> doNotChangeFor, String thisId, List<AlignUpdate> alignUpdates) {
        if (pOriginal.getPreisanalyse().isEmpty() && pOriginal.getPreisanalyse().isEmpty()) {
            // Align Einheitspreis or Berechnung
            BigDecimal lpEP = PositionUtil.getEinheitspreis(pOriginal);
            BigDecimal rpEP = PositionUtil.getEinheitspreis(pNew);

            boolean lpEpBerechnung = PositionUtil.hasEinheitspreisBerechnung(pOriginal);
            boolean rpEpBerechnung = PositionUtil.hasEinheitspreisBerechnung(pNew);

            if (lpEpBerechnung == rpEpBerechnung && rpEpBerechnung) {
                // check
                boolean diff = BigDecimalUtil.compare(pOriginal.getEinheitspreisBerechnung().getPreis(), pNew.getEinheitspreisBerechnung().getPreis()) != 0;
                if (BigDecimalUtil.compare(pOriginal.getEinheitspreisBerechnung().getAllgemeinspesen(), pNew.getEinheitspreisBerechnung().getAllgemeinspesen()) != 0) {
                    diff = true;
                }
                if (BigDecimalUtil.compare(pOriginal.getEinheitspreisBerechnung().getUnternehmergewinn(), pNew.getEinheitspreisBerechnung().getUnternehmergewinn()) != 0) {
                    diff = true;
                }
                if (diff) {
                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.EINHEITSPREIS_VS_EINHEITSPREIS_BERECHNUNG);
                    // The values shown are the effective prices from
                    // PositionUtil.getEinheitspreis, formatted with format2.
                    au.setData(NumberToFormat.format2(lpEP), NumberToFormat.format2(rpEP));
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        pOriginal.setEinheitspreisBerechnung(ProjectSerDes.deepCopyJAXB(pNew.getEinheitspreisBerechnung()));
                    }
                }
            } else if (lpEpBerechnung == rpEpBerechnung && !rpEpBerechnung) {
                // both no berechnung
                if (BigDecimalUtil.compare(lpEP, rpEP) != 0) {
                    // E.g. with ignoreEmptyEP true, project 12.50 vs reference 0 is not reported,
                    // while 12.50 vs 13.00 is.
                    if (((rpEP != null && BigDecimal.ZERO.compareTo(rpEP) != 0) || !ignoreEmptyEP)) {
                        // different Einheitspreis
                        AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.EINHEITSPREIS);
                        au.setData(NumberToFormat.format2(lpEP), NumberToFormat.format2(rpEP));
                        alignUpdates.add(au);
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            pOriginal.setEinheitspreis(rpEP);
                        }
                    }
                }
            } else {
                // one berechnung and one no berechnung - overwrite whatever LVB has
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.EINHEITSPREIS_VS_EINHEITSPREIS_BERECHNUNG);
                au.setData(NumberToFormat.format2(lpEP), NumberToFormat.format2(rpEP));
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    // If the original had a calculation, it is dropped and the reference's plain
                    // price set; otherwise the reference calculation is deep-copied in.
                    if (lpEpBerechnung) {
                        pOriginal.setEinheitspreisBerechnung(null);
                        pOriginal.setEinheitspreis(rpEP);
                    } else {
                        pOriginal.setEinheitspreisBerechnung(ProjectSerDes.deepCopyJAXB(pNew.getEinheitspreisBerechnung()));
                    }
                }
            }
        }
    }

    /**
     * Values are shown as percent text, e.g. 5 becomes "5 %" and null becomes an empty string.
     */
    public static void alignEinheitspreisDelta(Position pOriginal, Position pNew, final Set<AlignUpdate> doNotChangeFor, String thisId, List<AlignUpdate> alignUpdates) {
        if (BigDecimalUtil.compare(pOriginal.getEinheitspreisDelta(), pNew.getEinheitspreisDelta()) != 0) {
            String data1 = "";
            if (pOriginal.getEinheitspreisDelta() != null) {
                data1 += pOriginal.getEinheitspreisDelta() + " %";
            }
            String data2 = "";
            if (pNew.getEinheitspreisDelta() != null) {
                data2 += pNew.getEinheitspreisDelta() + " %";
            }
            // different Delta
            AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.EINHEITSPREIS_DELTA);
            au.setData(data1, data2);
            alignUpdates.add(au);
            if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                pOriginal.setEinheitspreisDelta(pNew.getEinheitspreisDelta());
            }
        }
    }

    /**
     * For each language of the reference, fetches or initialises the project's entry and aligns
     * short text, long text and additional info; languages present only in the project are left
     * untouched.
     */
    public static void alignBeschreibungen(Position pOriginal, Position pNew, final Set<AlignUpdate> doNotChangeFor, String thisId, List<AlignUpdate> alignUpdates) {
        for (Position.Beschreibung brp : pNew.getBeschreibung()) {
            Position.Beschreibung blp = LanguageStringUtil.retrieveOrInitBeschreibung(pOriginal.getBeschreibung(), brp.getLang());
            // kurztext
            if (StringUtil.compare(blp.getKurztext(), brp.getKurztext(), true) != 0) {
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.BESCHREIBUNG_KURZTEXT);
                au.setData(blp.getKurztext(), brp.getKurztext());
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    blp.setKurztext(brp.getKurztext());
                }
            }
            // langtext
            if (StringUtil.compare(blp.getLangtext(), brp.getLangtext(), true) != 0) {
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.BESCHREIBUNG_LANGTEXT);
                au.setData(blp.getLangtext(), brp.getLangtext());
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    blp.setLangtext(brp.getLangtext());
                }
            }
            // zusatzinfo
            if (StringUtil.compare(blp.getZusatzinfo(), brp.getZusatzinfo(), true) != 0) {
                AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.BESCHREIBUNG_ZUSATZINFO);
                au.setData(blp.getZusatzinfo(), brp.getZusatzinfo());
                alignUpdates.add(au);
                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                    blp.setZusatzinfo(brp.getZusatzinfo());
                }
            }
        }
    }

    /**
     * A null target is ignored. With a reference unit, every reference language is aligned.
     * Without one, every non-empty project value is reported as removed, and if any of these
     * removals is applied, all texts and the decimal places are cleared together.
     */
    public static void alignMasseinheit(Masseinheit masseinheit, RichtpreisPosition rp, final Set<AlignUpdate> doNotChangeFor, String thisId, List<AlignUpdate> alignUpdates) {
        if (masseinheit == null) {
            return;
        }
        if (rp.getMasseinheit() != null) {
            for (Masseinheit.Beschreibung brp : rp.getMasseinheit().getBeschreibung()) {
                Masseinheit.Beschreibung brl = LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(masseinheit.getBeschreibung(), brp.getLang());
                // value
                if (StringUtil.compare(brl.getValue(), brp.getValue(), true) != 0) {
                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.MASSEINHEIT);
                    au.setData(brl.getValue(), brp.getValue());
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        brl.setValue(brp.getValue());
                    }
                }
            }
        } else if (rp.getMasseinheit() == null) {
            boolean doChange = false;
            for (Masseinheit.Beschreibung blp : masseinheit.getBeschreibung()) {
                // Only values that StringUtil.compare treats as different from null are reported
                // as removed.
                if (StringUtil.compare(blp.getValue(), null, true) != 0) {
                    AlignUpdate au = new AlignUpdate(thisId, AlignUpdateType.MASSEINHEIT);
                    au.setData(blp.getValue(), null);
                    alignUpdates.add(au);
                    if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                        doChange = true;
                    }
                }
            }
            // The clear happens once, after all languages were checked, so one applied removal
            // clears every language.
            if (doChange) {
                masseinheit.setDezimalstellen(null);
                masseinheit.getBeschreibung().clear();
            }
        }
    }

    /**
     * Flat index of every node by composite id. With ignoreKodexPrefix the root segment's short
     * prefix is dropped and children inherit the shortened id, e.g. KG_3 with child 7 gives keys 3
     * and 3.7. Later duplicates overwrite earlier ones.
     */
    public static Map<String, RichtpreisPosition> getRichtpreisPositionMap(RichtpreisVerzeichnis rpv, boolean ignoreKodexPrefix) {
        Map<String, RichtpreisPosition> map = new HashMap<>();
        updateRichtpreisPositionMap(map, null, rpv.getRichtpreis(), ignoreKodexPrefix);
        return map;
    }

    /**
     * Remove some prefix P of maximum length of 9, i.e. everything before and including '_' like
     * <ul>
     * <li>P_123.4.5 => 123.4.5</li>
     * <li>19_3.1 => 3.1</li>
     * </ul>
     * if such prefix does exist.
     */
    public static String getKodexWithPrefixRemoved(String kodex) {
        if (kodex != null) {
            int index = kodex.indexOf('_');
            // An underscore at index 0 or beyond index 9 keeps the kodex whole, e.g. ABCDEFGHIJ_1
            // stays unchanged.
            if (index > 0 && index < 10) {
                // prefix of len<10 'XYZ' 'XYZ_' 'KG_' etc.
                kodex = kodex.substring(index + 1);
            }
        }
        return kodex;
    }

    /**
     * Only root ids are prefix-stripped, since deeper composite ids are built from the already
     * stripped parent id.
     */
    private static void updateRichtpreisPositionMap(Map<String, RichtpreisPosition> map, String parent, List<RichtpreisPosition> list, boolean ignoreKodexPrefix) {
        for (RichtpreisPosition rp : list) {
            String composedId = parent == null ? rp.getId() : parent + "." + rp.getId();
            if (ignoreKodexPrefix && parent == null) {
                // remove KG300 to 3.7
                composedId = getKodexWithPrefixRemoved(composedId);
            }
            map.put(composedId, rp);
            if (!rp.getRichtpreis().isEmpty()) {
                updateRichtpreisPositionMap(map, composedId, rp.getRichtpreis(), ignoreKodexPrefix);
            }
        }
    }

    /**
     * Search result holding the node, its dotted id in the catalogue, and its parent, which is
     * null at the root.
     */
    public record FoundRichtpreisPosition(RichtpreisPosition rp, String rpId, RichtpreisPosition rpParent) {
    }

    /**
     * A deferred move: the existing target parent (null for the root), the missing segment ids
     * collected deepest first, and the leaf to move.
     */
    record LeistungPositionMove(LeistungPosition parent, List<String> intermediaryCodices, LeistungPosition child) {
    }

    /**
     * Catalogue counterpart of LeistungPositionMove.
     */
    record RichtpreisPositionMove(RichtpreisPosition parent, List<String> intermediaryCodices, RichtpreisPosition child) {
    }

    /**
     * Callback through which menu items hand the chosen catalogue to the caller.
     */
    public interface Invoke<T, V> {

        T call(V input);
    }

    /**
     * Category of a recorded difference; getLocaleText gives its label for display.
     */
    public enum AlignUpdateType {
        NOT_FOUND, // in RPV not found
        KODEX,
        PREISANALYSE,
        MARKTPREIS_ERHEBUNG,
        EINHEITSPREIS,
        EINHEITSPREIS_VS_EINHEITSPREIS_BERECHNUNG,
        EINHEITSPREIS_DELTA,
        MASSEINHEIT,
        STERNCHENPOSITION,
        BESCHREIBUNG_KURZTEXT,
        BESCHREIBUNG_LANGTEXT,
        BESCHREIBUNG_ZUSATZINFO,
        BESCHREIBUNG_MASSENREFERENZ,
        ;

        /**
         * Italian labels are chosen only when the UI locale equals Locale.ITALY exactly; any other
         * locale, including Italian without a country, gets the German label.
         */
        public static String getLocaleText(AlignUpdateType type) {
            Locale locale = LanguageResourceBundle.getLocalee();
            switch (type) {
                case NOT_FOUND:
                    if (locale.equals(Locale.ITALY)) {
                        return "Non trovato";
                    } else {
                        return "Nicht gefunden";
                    }
                case KODEX:
                    if (locale.equals(Locale.ITALY)) {
                        return "Codice";
                    } else {
                        return "Kodex";
                    }
                case PREISANALYSE:
                    if (locale.equals(Locale.ITALY)) {
                        return "Analisi prezzo";
                    } else {
                        return "Preisanalyse";
                    }
                case MARKTPREIS_ERHEBUNG:
                    if (locale.equals(Locale.ITALY)) {
                        return "Sondaggio di mercato";
                    } else {
                        return "Marktpreis Erhebung";
                    }
                case EINHEITSPREIS:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo unitario";
                    } else {
                        return "Einheitspreis";
                    }
                case EINHEITSPREIS_VS_EINHEITSPREIS_BERECHNUNG:
                    if (locale.equals(Locale.ITALY)) {
                        return "Prezzo unitario vs. Prezzo unitario (Netto+SG+UI)";
                    } else {
                        return "Einheitspreis vs. Einheitspreis (Netto+AS+UG)";
                    }
                case EINHEITSPREIS_DELTA:
                    if (locale.equals(Locale.ITALY)) {
                        return "\u0394 Prezzo unitario";
                    } else {
                        return "\u0394 Einheitspreis";
                    }
                case MASSEINHEIT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Unità";
                    } else {
                        return "Maßeinheit";
                    }
                case STERNCHENPOSITION:
                    if (locale.equals(Locale.ITALY)) {
                        return "Sternchenposition";
                    } else {
                        return "Voce asterisco";
                    }
                case BESCHREIBUNG_KURZTEXT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo breve";
                    } else {
                        return "Kurzbeschreibung";
                    }
                case BESCHREIBUNG_LANGTEXT:
                    if (locale.equals(Locale.ITALY)) {
                        return "Testo esteso";
                    } else {
                        return "Langtext";
                    }
                case BESCHREIBUNG_ZUSATZINFO:
                    if (locale.equals(Locale.ITALY)) {
                        return "Ulteriori informazioni";
                    } else {
                        return "Zusatzinfo";
                    }
                case BESCHREIBUNG_MASSENREFERENZ:
                    if (locale.equals(Locale.ITALY)) {
                        return "Descrizione riferimento di massa";
                    } else {
                        return "Beschreibung Massenreferenz";
                    }
                default:
                    return type.toString();
            }
        }
    }

    /**
     * One recorded difference: a key (a composite id, often owner->kodex), its type, optional old
     * and new values, and free info text. Equality covers key, type and both values but not info,
     * which is how entries in a doNotChangeFor set are recognised in later runs.
     */
    public static class AlignUpdate {

        public final String kodex;
        public final AlignUpdateType type;
        /**
         * Free text set by callers after creation, such as a Bauteil id, an offer name or a hint.
         */
        public String info;
        Object data1, data2;

        public AlignUpdate(String kodex, AlignUpdateType type) {
            this.kodex = kodex;
            this.type = type;
        }

        /**
         * data1 is the current value and data2 the value that would be applied.
         */
        public void setData(Object data1, Object data2) {
            this.data1 = data1;
            this.data2 = data2;
        }

        public Object getData1() {
            return data1;
        }

        public Object getData2() {
            return data2;
        }

        /**
         * Uses only kodex and type, which equal updates always share, so the hash agrees with
         * equals.
         */
        @Override
        public final int hashCode() {
            int hash = 0;
            if (kodex != null) {
                hash ^= kodex.hashCode();
            }
            if (type != null) {
                hash = type.hashCode();
            }
            return hash;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AlignUpdate other) {
                // The key is compared with StringUtil.compare and the two values with
                // compareObject.
                return StringUtil.compare(kodex, other.kodex) == 0
                        && type == other.type
                        && compareObject(data1, other.data1) == 0
                        && compareObject(data2, other.data2) == 0;
            }
            return false;
        }

        @Override
        public String toString() {
            // E.g. KODEX (3.1.2): 3.1.2 -> KG_3.1.5, i=B1.
            String s = type + " (" + kodex + "): " + data1 + " -> " + data2;
            if (info != null) {
                s += ", i=" + info;
            }
            return s;
        }

        /**
         * Sorts a non-null value before null. Strings, BigDecimals and Booleans compare naturally
         * against their own type, e.g. BigDecimal 1.0 vs 1.00 gives 0. Any other pairing compares
         * the toString texts.
         */
        private int compareObject(Object o1, Object o2) {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 != null) {
                if (o2 == null) {
                    return -1;
                } else {
                    switch (o1) {
                        case String os1 when o2 instanceof String os2 -> {
                            return os1.compareTo(os2);
                        }
                        case BigDecimal os1 when o2 instanceof BigDecimal os2 -> {
                            return os1.compareTo(os2);
                        }
                        case Boolean os1 when o2 instanceof Boolean os2 -> {
                            return os1.compareTo(os2);
                        }
                        default -> {
                            return o1.toString().compareTo(o2.toString());
                        }
                    }
                }
            } else // o2 != null
            {
                return 1;
            }
        }
    }

    public enum UPDATE_TYPE {
        // depend on the getLanguage method below
        MASSEINHEIT_DE,
        MASSEINHEIT_IT,
        PREISANALYSE_MASSEINHEIT_DE,
        PREISANALYSE_MASSEINHEIT_IT,
        PREISANALYSE_SORT_KODEX,
        PREISANALYSE_TYP,
        MARKTPREIS_UNTERNEHMEN_BEZEICHNUNG,
        MARKTPREIS_UNTERNEHMEN_STEUERNUMMER,
        NEUPREIS_FLAG_ENTFERNEN,;

        /**
         * Language code for the four unit update types; every other type gets ??.
         */
        String getLanguage() {
            switch (this) {
                case MASSEINHEIT_DE:
                case PREISANALYSE_MASSEINHEIT_DE:
                    return "de";
                case MASSEINHEIT_IT:
                case PREISANALYSE_MASSEINHEIT_IT:
                    return "it";
                default:
                    return "??";
            }
        }
    }

    /**
     * A bulk change request made of a type plus an old and a new value; from and to mean a unit
     * text, a company name or a tax number depending on the type.
     */
    public record Update(UPDATE_TYPE updateType, String from, String to) {
    }

    /**
     * An extra catalogue configured through numbered additionalRPV.N keys, with its URL and flags
     * parsed from the properties.
     */
    public record AdditionalRPV(URL url, String name, String kodexPrefix, boolean treeView, boolean heavyMemory, boolean richtpreise) {
        public String name() {
            // A null or blank name falls back to the last path segment of the URL.
            return name == null || name.trim().isEmpty() ? getUrlName(url) : name;
        }
    }

    /**
     * Payload handed to the Invoke callback: the catalogue URL, a display hint (the file or folder
     * name), the extra catalogues, and the level's properties, which are null when there are no
     * extras.
     */
    public record RichtpreisInfos(URL url, String hint, List<AdditionalRPV> additionalRPVs, Properties properties) {
    }
}
