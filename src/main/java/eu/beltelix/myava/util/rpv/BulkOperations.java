/*
 * Runs batch operations over every `.rpvx` file in a directory tree. Each public operation creates
 * three result collections (a TreeMap from each changed file to its AlignUpdate list, plus lists
 * of unchanged and locked files) and passes them to a private recursive method of the same name
 * that fills them. That method lists a directory and handles its files first and its
 * subdirectories afterwards. It skips any file whose lock file exists, unmarshals the rest with
 * RPVSerDes, applies one transformation, and marshals the model back over the file only when
 * doChange is true. The public method then renders the collections as a plain-text report, while
 * further read-only walks collect kodex mismatches against folder and file names, files by
 * extension, files containing a search text, and file dates wrapped as JavaFX properties.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.AbstractRichtpreiseFilter;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.RichtpreiseViewFilter;
import eu.beltelix.myava.beans.Richtpreis3View;
import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.xml.stream.XMLStreamException;

/**
 * Operations on richtpreise verzeichnisse in several (sub)folders.
 *
 */
public class BulkOperations {

    private static final Logger LOGGER = Logger.getLogger(BulkOperations.class.getName());

    static {
        // Attaches the shared file handler when one is configured. A SecurityException from
        // addHandler is swallowed, so loading the class does not fail and logging stays on the
        // default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (java.lang.SecurityException e) {
            // Ignore
        }
    }

    /**
     * Cuts the absolute path of selectedDirectory off the front of f's absolute path, so the
     * result keeps its leading separator: with /data/rpv and /data/rpv/a/b.rpvx it returns
     * /a/b.rpvx. A file whose path does not start with the directory's path is returned as its
     * full absolute path.
     */
    public static String getSimplifiedFileName(File selectedDirectory, File f) {
        String sDir = selectedDirectory.getAbsolutePath();
        String sFile = f.getAbsolutePath();
        if (sFile.startsWith(sDir)) {
            return sFile.substring(sDir.length());
        } else {
            return sFile;
        }
    }

    /**
     * Runs the update over the whole tree and returns only the report text, unlike the other bulk
     * operations, which return a BulkUpdate. With doChange false the files are read and evaluated
     * but not written, so the report works as a preview.
     */
    public static String updateRPV(File dir, RichtpreisUtil.Update update, boolean doChange) throws IOException, JAXBException, XMLStreamException {
        // TreeMap keys keep the changed files sorted by path in the report, while locked and
        // unchanged files stay in the order the walk met them.
        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        updateRPV(dir, update, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();
        // The report starts with the three counts on one line, then has a section each for locked,
        // changed and unchanged files, with every path shown relative to dir.
        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            // Every update of a file is written on that file's line, each followed by a comma and
            // a space, so the line ends in a trailing separator.
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Depth-first walk used by updateRPV. Results accumulate in the three caller-owned
     * collections, which is why they are passed down unchanged through every recursive call. A
     * null, missing or non-directory dir returns at once and leaves the collections untouched.
     */
    private static void updateRPV(File dir, RichtpreisUtil.Update update, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws IOException, JAXBException, XMLStreamException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            // A null listing is treated like an empty directory, and the walk simply returns.
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                // The extension test ignores case, so a.RPVX counts too; every other file is
                // ignored and appears in no list.
                if (!fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    continue;
                }

                // A file is reported as locked, and is neither read nor written, when its lock
                // file exists; the lock file itself is not created here.
                File lockFile = FileLock.getInstance().getLockFile(fEntry);
                if (lockFile.exists()) {
                    filesLocked.add(fEntry);
                    continue;
                }

                RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                // The returned list decides the file's category: empty means unchanged, anything
                // else means changed. doChange is handed to the update itself as well as guarding
                // the write below.
                List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.updateRichtpreisVerzeichnis(rpv, update, doChange);
                if (alignUpdates.isEmpty()) {
                    filesNoChanges.add(fEntry);
                } else {
                    // computeIfAbsent creates one list per file; each file is visited once, so the
                    // list is created and filled in the same step.
                    List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                    changes.addAll(alignUpdates);
                    if (doChange) {
                        // The whole model is written back over the original file; nothing is
                        // written for unchanged or locked files.
                        RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                    }
                }
            }
            // Subdirectories are walked only after all files of this directory, so a directory's
            // own files come before those of its subfolders in the locked and unchanged lists.
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    updateRPV(fEntry, update, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }
        }
    }

    /**
     * Same walk and report as updateRPV, but aligns the Preiserhebungen against the given lists
     * and returns the collections together with the report text in a BulkUpdate.
     */
    public static BulkUpdate alignPreiserhebungen(File dir, List<RichtpreisVerzeichnis> listenHersteller, boolean doChange) throws IOException, JAXBException, XMLStreamException {
        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        alignPreiserhebungen(dir, listenHersteller, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();
        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        return new BulkUpdate(filesChanges, filesNoChanges, filesLocked, sb.toString());
    }

    /**
     * Recursive worker of the public alignPreiserhebungen; the walk, lock handling and writing
     * match those of updateRPV.
     */
    private static void alignPreiserhebungen(File dir, List<RichtpreisVerzeichnis> listenHersteller, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws IOException, JAXBException, XMLStreamException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                if (!fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    continue;
                }

                File lockFile = FileLock.getInstance().getLockFile(fEntry);
                if (lockFile.exists()) {
                    filesLocked.add(fEntry);
                    continue;
                }

                RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                // A fresh list per file receives the updates, so the categories of different files
                // never mix.
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                // Passes an empty HashSet when doChange is true and null otherwise; in
                // alignBOLxxRPV below, this pair means apply every update versus only record it.
                // Updates are added to the list given as the last argument rather than returned.
                RichtpreisUtil.alignPreiserhebungenRichtpreise(rpv.getRichtpreis(), listenHersteller, doChange ? new HashSet<>() : null, null, alignUpdates);
                if (alignUpdates.isEmpty()) {
                    filesNoChanges.add(fEntry);
                } else {
                    List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                    changes.addAll(alignUpdates);
                    if (doChange) {
                        RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                    }
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    alignPreiserhebungen(fEntry, listenHersteller, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }
        }
    }

    /**
     * Renames kodexe in every file through the mapping the Callable supplies; the signature
     * declares Exception because a Callable may throw any exception. NOT_FOUND updates are dropped
     * per file before counting, so they neither appear in the report nor cause a rewrite.
     */
    public static BulkUpdate recodeKodexe(File dir, Callable<Map<String, String>> umkodierungMap, boolean doChange) throws Exception {
        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        recodeKodexe(dir, umkodierungMap, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();
        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        return new BulkUpdate(filesChanges, filesNoChanges, filesLocked, sb.toString());
    }

    /**
     * Recursive worker of recodeKodexe. Each file gets two recoding passes whose updates are
     * merged before the NOT_FOUND filter is applied.
     */
    private static void recodeKodexe(File dir, Callable<Map<String, String>> umkodierungMap, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws Exception {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                if (!fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    continue;
                }

                File lockFile = FileLock.getInstance().getLockFile(fEntry);
                if (lockFile.exists()) {
                    filesLocked.add(fEntry);
                    continue;
                }

                RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                // Logged at INFO for each file actually read, so locked and non-rpvx files leave
                // no entry.
                LOGGER.info("recodeRPV " + fEntry);
                // First pass over the whole verzeichnis; the second pass's updates are appended to
                // the list it returns.
                List<RichtpreisUtil.AlignUpdate> alignUpdates = RichtpreisUtil.recodeRichtpreisverzeichnis2(umkodierungMap, rpv, doChange ? new HashSet<>() : null);
                List<RichtpreisUtil.AlignUpdate> alignUpdatesPA = new ArrayList<>();
                // The second pass works on the Preisanalysen of the top-level positions and
                // reports into its own list, alignUpdatesPA, which is then appended.
                RichtpreisUtil.recodeRichtpreisePreisanalyse(umkodierungMap, null, rpv.getRichtpreis(), doChange ? new HashSet<>() : null, null, alignUpdatesPA);
                alignUpdates.addAll(alignUpdatesPA);

                // Remove updates that couldn't be found
                List<RichtpreisUtil.AlignUpdate> notFound = new ArrayList<>();
                // Entries are collected first and removed afterwards, so the list is not changed
                // while it is being iterated. A file whose only updates were NOT_FOUND ends up in
                // the unchanged list and is not rewritten.
                for (RichtpreisUtil.AlignUpdate u : alignUpdates) {
                    if (u.type == RichtpreisUtil.AlignUpdateType.NOT_FOUND) {
                        notFound.add(u);
                    }
                }
                alignUpdates.removeAll(notFound);

                if (alignUpdates.isEmpty()) {
                    filesNoChanges.add(fEntry);
                } else {
                    List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                    changes.addAll(alignUpdates);
                    if (doChange) {
                        RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                    }
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    recodeKodexe(fEntry, umkodierungMap, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }

        }
    }

    /**
     * Aligns the Preisanalysen of every file against the positions of rpvToAlign, which is the
     * single reference for the whole tree; the report and result match those of the other
     * BulkUpdate operations.
     */
    public static BulkUpdate alignPA(File dir, RichtpreisVerzeichnis rpvToAlign, boolean doChange) throws IOException, JAXBException, XMLStreamException {
        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        alignPA(dir, rpvToAlign, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();
        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        return new BulkUpdate(filesChanges, filesNoChanges, filesLocked, sb.toString());
    }

    /**
     * Recursive worker of alignPA; rpvToAlign is passed down unchanged and only read here.
     */
    private static void alignPA(File dir, RichtpreisVerzeichnis rpvToAlign, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws IOException, JAXBException, XMLStreamException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                if (!fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    continue;
                }

                File lockFile = FileLock.getInstance().getLockFile(fEntry);
                if (lockFile.exists()) {
                    filesLocked.add(fEntry);
                    continue;
                }

                RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
                // The file's top-level positions are compared with the reference's top-level
                // positions. Updates go into alignUpdates, with the same empty-set-or-null rule
                // for doChange as above.
                RichtpreisUtil.alignPARichtpreise(rpv.getRichtpreis(), rpvToAlign.getRichtpreis(), doChange ? new HashSet<>() : null, null, alignUpdates);
                // Remove updates that couldn't be found
                List<RichtpreisUtil.AlignUpdate> toRemove = new ArrayList<>();
                // As in recodeKodexe, NOT_FOUND entries are dropped, so a position missing from
                // the reference neither counts as a change nor forces a rewrite.
                for (RichtpreisUtil.AlignUpdate au : alignUpdates) {
                    if (au.type == RichtpreisUtil.AlignUpdateType.NOT_FOUND) {
                        toRemove.add(au);
                    }
                }
                alignUpdates.removeAll(toRemove);

                if (alignUpdates.isEmpty()) {
                    filesNoChanges.add(fEntry);
                } else {
                    List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                    changes.addAll(alignUpdates);
                    if (doChange) {
                        RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                    }
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    alignPA(fEntry, rpvToAlign, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }
        }
    }


    /**
     * Result of a bulk run: the same three collections filled during the walk, with changed files
     * sorted by path, plus the rendered report in sUpdates.
     */
    public record BulkUpdate(Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanged, List<File> filesNoChanges,
                             List<File> filesLocked, String sUpdates) {
    }

    /**
     * Aligns every file in the tree with rpvToAlign, position by position, through the list-level
     * alignBOLxxRPV. Unlike alignPA and recodeKodexe, this operation keeps NOT_FOUND updates, so
     * manual-decision entries show up in the report and make their file count as changed.
     */
    public static BulkUpdate alignBOLxxRPV(File dir, RichtpreisVerzeichnis rpvToAlign, boolean doChange) throws IOException, JAXBException, XMLStreamException {
        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        alignBOLxxRPV(dir, rpvToAlign, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();

        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        return new BulkUpdate(filesChanges, filesNoChanges, filesLocked, sb.toString());
    }

    /**
     * Recursive worker of the public alignBOLxxRPV, with the usual walk, lock check and
     * conditional write.
     */
    private static void alignBOLxxRPV(File dir, RichtpreisVerzeichnis rpvToAlign, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws IOException, JAXBException, XMLStreamException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                if (!fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    continue;
                }

                File lockFile = FileLock.getInstance().getLockFile(fEntry);
                if (lockFile.exists()) {
                    filesLocked.add(fEntry);
                    continue;
                }

                RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                // doChange becomes the doNotChangeFor set: an empty set lets every update be
                // applied, and null makes the run record updates without touching the model.
                List<RichtpreisUtil.AlignUpdate> alignUpdates = alignBOLxxRPV(rpv, rpvToAlign, doChange ? new HashSet<>() : null);
                if (alignUpdates.isEmpty()) {
                    filesNoChanges.add(fEntry);
                } else {
                    List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                    changes.addAll(alignUpdates);
                    if (doChange) {
                        RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                    }
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    alignBOLxxRPV(fEntry, rpvToAlign, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }
        }
    }

    /**
     * Entry point for two whole verzeichnisse. A null parentId marks the root level, where the id
     * prefix matching below applies. rpvNew is only read; rpvOriginal is changed in place when
     * doNotChangeFor is non-null.
     */
    public static List<RichtpreisUtil.AlignUpdate> alignBOLxxRPV(RichtpreisVerzeichnis rpvOriginal, RichtpreisVerzeichnis rpvNew, Set<RichtpreisUtil.AlignUpdate> doNotChangeFor) {
        return alignBOLxxRPV(rpvOriginal.getRichtpreis(), rpvNew.getRichtpreis(), doNotChangeFor, null);
    }

    /**
     * Walks rpsOriginal and, for each position, searches rpsNew at the same level for the first
     * position with a matching id. Original positions without a partner are skipped, and new
     * positions without a partner are never added. A matched pair is compared for
     * Marktpreiserhebung, Preisanalyse, Einheitspreis, Einheitspreis delta, Masseinheit and
     * Beschreibungen, and then its children are aligned recursively. All updates of this level and
     * below are returned in walk order.
     */
    public static List<RichtpreisUtil.AlignUpdate> alignBOLxxRPV(List<RichtpreisPosition> rpsOriginal, List<RichtpreisPosition> rpsNew, Set<RichtpreisUtil.AlignUpdate> doNotChangeFor, String parentId) {
        List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
        for (RichtpreisPosition rpOriginal : rpsOriginal) {
            // The dotted path of the position: for example, parent id BOLxx_01 and id 02 give
            // BOLxx_01.02. It labels log lines and AlignUpdates and becomes the children's
            // parentId.
            String thisId = (parentId == null ? rpOriginal.getId() : parentId + "." + rpOriginal.getId());
            RichtpreisPosition rpNew = null;
            for (RichtpreisPosition rp : rpsNew) {
                String rpId = rp.getId();
                String lpId = rpOriginal.getId();
                // Only at the root may ids differ before their first underscore. Both underscores
                // must lie beyond index 2 and the first two characters must compare equal; then
                // both ids are cut after the underscore. Example: ABc_01 and ABd_01 both have '_'
                // at index 3 and start with AB, so they compare as 01 and 01 and match; A_01 has
                // '_' at index 1 and is compared whole.
                if (parentId == null) {
                    // on root level, strip the prefix up to '_' in both ids if both start alike
                    int indexRP = rpId.indexOf('_');
                    int indexLP = lpId.indexOf('_');
                    boolean prefixMatch = false;
                    if (indexRP > 2 && indexLP > 2) {
                        String startRP = rpId.substring(0, 2);
                        String startLP = lpId.substring(0, 2);
                        prefixMatch = (StringUtil.compare(startRP, startLP) == 0);
                    }

                    if (indexRP >= 0 && indexLP >= 0 && prefixMatch) {
                        rpId = rpId.substring(indexRP + 1);
                        lpId = lpId.substring(indexLP + 1);
                    }
                }
                // Below the root, or when the prefixes differ, the ids must be exactly equal; the
                // first match ends the search.
                if (rpId.equals(lpId)) {
                    rpNew = rp;
                    break;
                }
            }
            if (rpNew != null) {

                // This block only logs, at FINE level, which side carries a Marktpreiserhebung; it
                // changes nothing.
                if (PositionUtil.hasMarktpreisErhebung(rpOriginal) || PositionUtil.hasMarktpreisErhebung(rpNew)) {
                    if (PositionUtil.hasMarktpreisErhebung(rpOriginal) && !PositionUtil.hasMarktpreisErhebung(rpNew)) {
                        LOGGER.fine("MarktpreisErhebung in myAVA only, keep as is for " + thisId);
                    } else if (!PositionUtil.hasMarktpreisErhebung(rpOriginal) && PositionUtil.hasMarktpreisErhebung(rpNew)) {
                        LOGGER.fine("MarktpreisErhebung in EASY only, take over for " + thisId);
                    } else {
                        LOGGER.fine("MarktpreisErhebung in EASY/myAVA , compare for " + thisId);
                    }
                } else {
                    LOGGER.fine("*No* MarktpreisErhebung for " + thisId);
                }
                // A new position that carries a Marktpreiserhebung aborts the whole run with a
                // RuntimeException. Files written earlier in the walk stay written, since each
                // file is marshalled as soon as it is done.
                if (PositionUtil.hasMarktpreisErhebung(rpNew)) {
                    throw new RuntimeException("BOLxx to compare with should not have Marktpreiserhebung, " + thisId);
                }

                // There are three cases: a Preisanalyse only in the original is kept, one only in
                // the new side is copied over, and when both sides have one the lines are compared
                // first.
                if (PositionUtil.hasPreisanalyse(rpOriginal) || PositionUtil.hasPreisanalyse(rpNew)) {
                    if (PositionUtil.hasPreisanalyse(rpOriginal) && !PositionUtil.hasPreisanalyse(rpNew)) {
                        // No changes to be done, keep PA as is
                        LOGGER.fine("Preisanalyse in myAVA only, keep as is for " + thisId);
                    } else if (!PositionUtil.hasPreisanalyse(rpOriginal) && PositionUtil.hasPreisanalyse(rpNew)) {
                        LOGGER.fine("Preisanalyse in EASY only, take over for " + thisId);
                        // The update records the change as no PA before and the number of new PA
                        // lines after.
                        RichtpreisUtil.AlignUpdate au = new RichtpreisUtil.AlignUpdate(thisId, RichtpreisUtil.AlignUpdateType.PREISANALYSE);
                        au.setData("*no* PA", rpNew.getPreisanalyse().size() + " PA Zeilen");
                        alignUpdates.add(au);
                        // The model changes only when doNotChangeFor is non-null and does not
                        // contain an equal update; with null the update is reported, but nothing
                        // is copied.
                        if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                            rpOriginal.getPreisanalyse().clear();
                            for (Preisanalyse pa : rpNew.getPreisanalyse()) {
                                // Each line is deep-copied through JAXB, so the original
                                // verzeichnis does not share objects with rpNew, and the copy's
                                // last-change date is set to today.
                                Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
                                paCopy.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
                                rpOriginal.getPreisanalyse().add(paCopy);
                            }
                        }
                    } else {
                        //----------------------------------------
                        // Do we really have different PAs? So far, "assume" we do not
                        //----------------------------------------
                        boolean identical = true;
                        // The check runs from the new side: every new line needs a partner among
                        // the original lines with the same kodex and a parsed masse that
                        // BigDecimalUtil.compare, with tolerance 0.005, treats as equal.
                        // indicesUsed remembers which original lines were taken. Original lines
                        // left without a partner do not make the sides count as different.
                        Set<Integer> indicesUsed = new HashSet<>();
                        for (Preisanalyse pa : rpNew.getPreisanalyse()) {
                            boolean foundPA = false;
                            int index = 0;
                            for (Preisanalyse paX : rpOriginal.getPreisanalyse()) {
                                if (StringUtil.compare(pa.getKodex(), paX.getKodex(), true) == 0) {
                                    BigDecimal mNew = BigDecimalUtil.parseExpression(pa.getMasse());
                                    BigDecimal mOriginal = BigDecimalUtil.parseExpression(paX.getMasse());
                                    if (BigDecimalUtil.compare(mOriginal, mNew, BigDecimal.valueOf(0.005)) == 0) {
                                        foundPA = true;
                                        indicesUsed.add(index);
                                        break;
                                    }
                                }
                                index++;
                            }
                            // Only for the two kodexe named here, an unmatched new line may
                            // instead pair with any original line not yet used, whatever that
                            // line's kodex. Example: a new line of 2 x 10.00 = 20.00 against an
                            // original line of 4 x 5.01 = 20.04 differs by 0.04, inside the 0.05
                            // tolerance.
                            if (!foundPA && ((StringUtil.compare(pa.getKodex(), "BOLxx_01.04.32.01A.01") == 0) || (StringUtil.compare(pa.getKodex(), "BOLxx_01.02.07.07A.10") == 0))) {
                                // Kleinmaterial/Geraete: compare the amounts (Masse * Einheitspreis) of not yet matched lines
                                LOGGER.fine("Kleinmaterial/Gerate: " + pa.getKodex() + "in " + thisId);
                                BigDecimal mNew = BigDecimalUtil.parseExpression(pa.getMasse());
                                BigDecimal epNew = PreisanalyseUtil.getEinheitspreis(pa);
                                BigDecimal betragNew = BigDecimalUtil.multiply2(mNew, epNew);
                                index = 0;
                                for (Preisanalyse paX : rpOriginal.getPreisanalyse()) {
                                    BigDecimal mOrig = BigDecimalUtil.parseExpression(paX.getMasse());
                                    BigDecimal epOrig = PreisanalyseUtil.getEinheitspreis(paX);
                                    BigDecimal betragOrig = BigDecimalUtil.multiply2(mOrig, epOrig);
                                    // Lines already claimed by an exact match or by an earlier
                                    // amount match are skipped, so an original line is claimed by
                                    // at most one fallback match.
                                    if (!indicesUsed.contains(index)) {
                                        if (BigDecimalUtil.compare(betragNew, betragOrig, BigDecimal.valueOf(0.05)) == 0) {
                                            // assume identical if the amounts match within a tolerance of 0.05
                                            foundPA = true;
                                            indicesUsed.add(index);
                                            break;
                                        }
                                    }
                                    index++;
                                }
                            }
                            // The first new line without a partner settles the result, so the
                            // remaining new lines are not examined.
                            if (!foundPA) {
                                identical = false;
                                break;
                            }
                        }

                        if (identical) {
                            LOGGER.fine("Preisanalyse in myAVA & EASY identical for " + thisId);
                        } else {
                            // Count the unofficial entries (BOLxx_AA or BOLxx_ZA) on both sides
                            int cntUnofficialOriginal = 0;
                            // The kodex lists, null entries included, only feed the message text;
                            // the counts alone decide which side is kept.
                            List<String> kOriginal = new ArrayList<>();
                            for (Preisanalyse pa : rpOriginal.getPreisanalyse()) {
                                kOriginal.add(pa.getKodex());
                                if (pa.getKodex() != null) {
                                    if (pa.getKodex().startsWith("BOLxx_AA") || pa.getKodex().startsWith("BOLxx_ZA")) {
                                        cntUnofficialOriginal++;
                                    }
                                }
                            }
                            int cntUnofficialNew = 0;
                            List<String> kNew = new ArrayList<>();
                            for (Preisanalyse pa : rpNew.getPreisanalyse()) {
                                kNew.add(pa.getKodex());
                                if (pa.getKodex() != null) {
                                    if (pa.getKodex().startsWith("BOLxx_AA") || pa.getKodex().startsWith("BOLxx_ZA")) {
                                        cntUnofficialNew++;
                                    }
                                }
                            }
                            // Equal counts leave the choice open: a NOT_FOUND update asks for a
                            // manual decision, its id gets a trailing * when the original position
                            // is a Neupreis, and the model is not touched.
                            if (cntUnofficialOriginal == cntUnofficialNew) {
                                String sAddition = "Inoffiziell gleich! MANUELL ENTSCHEIDEN!";
                                String thisIdNP = thisId + (PositionUtil.isNeupreis(rpOriginal) ? "*" : "");
                                RichtpreisUtil.AlignUpdate au = new RichtpreisUtil.AlignUpdate(thisIdNP, RichtpreisUtil.AlignUpdateType.NOT_FOUND);
                                au.setData("Mismatch Preisanalyse " + sAddition, String.join(",", kOriginal) + " vs. " + String.join(",", kNew));
                                alignUpdates.add(au);
                            } else if (cntUnofficialOriginal < cntUnofficialNew) {
                                LOGGER.fine("Preisanalyse in myAVA weniger inoffiziell -> beibehalten for " + thisId);
                            } else {
                                // The new side has fewer such entries, so its lines replace the
                                // original ones under the same copy and apply rule as above; the
                                // data shows the new count before the original one, for example 1
                                // vs. 3.
                                RichtpreisUtil.AlignUpdate au = new RichtpreisUtil.AlignUpdate(thisId, RichtpreisUtil.AlignUpdateType.PREISANALYSE);
                                au.setData("Inoffizielle Positionen in EASY/BOL25 weniger -> übernehmen", cntUnofficialNew + " vs. " + cntUnofficialOriginal);
                                alignUpdates.add(au);
                                if (doNotChangeFor != null && !doNotChangeFor.contains(au)) {
                                    rpOriginal.getPreisanalyse().clear();
                                    for (Preisanalyse pa : rpNew.getPreisanalyse()) {
                                        Preisanalyse paCopy = ProjectSerDes.deepCopyJAXB(pa);
                                        paCopy.setLetzteAenderung(TimeUtil.toXMLGregorianCalendar(LocalDate.now()));
                                        rpOriginal.getPreisanalyse().add(paCopy);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LOGGER.fine("*No* Preisanalyse for " + thisId);
                }

                boolean npOriginal = (rpOriginal.isNeupreis() != null && rpOriginal.isNeupreis());
                boolean npNew = (rpNew.isNeupreis() != null && rpNew.isNeupreis());
                // This check runs after the Preisanalyse step. A position that just received
                // copied lines in an applied run skips this price alignment, while in a
                // record-only run (null set) nothing was copied and the alignment still runs.
                if (!PositionUtil.hasPreisanalyse(rpOriginal) && !PositionUtil.hasMarktpreisErhebung(rpOriginal)) {
                    RichtpreisUtil.alignEinheitspreis(rpOriginal, rpNew, false, doNotChangeFor, thisId, alignUpdates);
                }
                // The delta is aligned for every matched pair, with or without a Preisanalyse or
                // Marktpreiserhebung.
                RichtpreisUtil.alignEinheitspreisDelta(rpOriginal, rpNew, doNotChangeFor, thisId, alignUpdates);
                // An empty Masseinheit is created first because alignMasseinheit receives the
                // original's Masseinheit object itself; this happens even in a record-only run.
                if (rpOriginal.getMasseinheit() == null) {
                    rpOriginal.setMasseinheit(new Masseinheit());
                }
                RichtpreisUtil.alignMasseinheit(rpOriginal.getMasseinheit(), rpNew, doNotChangeFor, thisId, alignUpdates);
                RichtpreisUtil.alignBeschreibungen(rpOriginal, rpNew, doNotChangeFor, thisId, alignUpdates);
                // Children are matched only among the children of this pair, with thisId as
                // parentId, so the root-level prefix stripping does not apply to them.
                List<RichtpreisUtil.AlignUpdate> alignUpdatesMatchChildren = alignBOLxxRPV(rpOriginal.getRichtpreis(), rpNew.getRichtpreis(), doNotChangeFor, thisId);
                alignUpdates.addAll(alignUpdatesMatchChildren);
            }
        }
        return alignUpdates;
    }

    /**
     * Deletes the given kodexe from the files whose folder and file name prefixes lead to them.
     * reallyDelete chooses between removing the position and blanking it in place, and doChange
     * decides whether files are written. The report gains an Issues Manually section listing the
     * requested kodexe that produced no update in any file.
     */
    public static String deleteBOLxxRPV(File dir, String[] kodexesToDelete, boolean reallyDelete, boolean doChange) throws IOException, JAXBException, XMLStreamException {

        List<String> listKodexesToDelete = cleanBOLxxCodices(kodexesToDelete);
        // The cleaned list is printed to standard output, not to the logger.
        System.out.println(listKodexesToDelete);
        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        // A null parentKodex starts the kodex path at the top directory.
        deleteBOLxxRPV(null, dir, listKodexesToDelete, reallyDelete, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();
        // This is computed from the changed-file map after the walk, so a kodex whose only file
        // was locked also lands in this list.
        List<String> listNotHandled = getListNotHandled(listKodexesToDelete, filesChanges);
        if (!listNotHandled.isEmpty()) {
            sb.append("Issues Manually=").append(listNotHandled.size());
            sb.append("\n");
            for (String k : listNotHandled) {
                sb.append(k);
                sb.append("\n");
            }
            sb.append("\n");
            sb.append("\n");
        }

        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Trims the entries in place, so the caller's array is changed too. Blank entries are dropped,
     * and an empty result throws. After sorting, an entry is dropped when it equals one already
     * kept or starts with it followed by '.', since handling the shorter kodex covers it. Example: " 01.03", "01.02.05",
     * "01.02" become "01.02", "01.03".
     */
    private static List<String> cleanBOLxxCodices(String[] kodexesTo) {
        Arrays.parallelSetAll(kodexesTo, i -> kodexesTo[i].trim());
        List<String> listKodexes = new ArrayList<>(Arrays.asList(kodexesTo));
        listKodexes.removeAll(Arrays.asList("", null));
        if (listKodexes.isEmpty()) {
            throw new RuntimeException("No Codices!");
        }
        // Sorting puts a kodex before its longer extensions, for example 01.02 before 01.02.05,
        // which the single forward pass below needs in order to drop the extension rather than
        // keep both.
        Collections.sort(listKodexes);
        List<String> listKodexesTo = new ArrayList<>();
        for (String k : listKodexes) {
            if (!listKodexesTo.contains(k)) {
                boolean exists = false;
                for (String i : listKodexesTo) {
                    if (k.startsWith(i + ".")) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    listKodexesTo.add(k);
                }
            }
        }
        return listKodexesTo;
    }

    /**
     * Starts from every requested kodex and removes each one named by an update's kodex field.
     * Delete and import store the requested kodex there exactly as given, not in the BOLxx_ form,
     * so the names match. List.remove drops only the first equal entry, which is enough because
     * the cleaned list holds no duplicates.
     */
    private static List<String> getListNotHandled(List<String> listKodexesTo, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges) {
        List<String> listNotHandled = new ArrayList<>(listKodexesTo);
        for (File f : filesChanges.keySet()) {
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                listNotHandled.remove(alignUpdate.kodex);
            }
        }
        return listNotHandled;
    }

    /**
     * Copies the given kodexe from rpvToImport into the files whose folder and file name prefixes
     * lead to them, with the same cleaning, walk, Issues Manually section and report as
     * deleteBOLxxRPV.
     */
    public static String importBOLxxRPV(File dir, RichtpreisVerzeichnis rpvToImport, String[] kodexesToImport, boolean doChange) throws IOException, JAXBException, XMLStreamException {
        List<String> listKodexesToImport = cleanBOLxxCodices(kodexesToImport);
        System.out.println(listKodexesToImport);

        Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges = new TreeMap<>();
        List<File> filesNoChanges = new ArrayList<>();
        List<File> filesLocked = new ArrayList<>();
        importBOLxxRPV(null, dir, rpvToImport, listKodexesToImport, doChange, filesChanges, filesNoChanges, filesLocked);

        StringBuilder sb = new StringBuilder();
        List<String> listNotHandled = getListNotHandled(listKodexesToImport, filesChanges);
        if (!listNotHandled.isEmpty()) {
            sb.append("Issues Manually=").append(listNotHandled.size());
            sb.append("\n");
            for (String k : listNotHandled) {
                sb.append(k);
                sb.append("\n");
            }
            sb.append("\n");
            sb.append("\n");
        }

        sb.append("LockedFiles=").append(filesLocked.size()).append(", ChangedFiles=").append(filesChanges.size()).append(", OtherFiles=").append(filesNoChanges.size());
        sb.append("\n");
        sb.append("\n");
        sb.append("# Locked Files");
        sb.append("\n");
        for (File f : filesLocked) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files changed");
        sb.append("\n");
        for (File f : filesChanges.keySet()) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append(" --> ");
            List<RichtpreisUtil.AlignUpdate> updates = filesChanges.get(f);
            for (RichtpreisUtil.AlignUpdate alignUpdate : updates) {
                sb.append(alignUpdate).append(", ");
            }
            sb.append("\n");
        }
        sb.append("\n");
        sb.append("# Files *not* changed");
        sb.append("\n");
        for (File f : filesNoChanges) {
            sb.append(getSimplifiedFileName(dir, f));
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Returns the part before the first underscore: for example, 01_A.rpvx gives 01. A name
     * starting with '_' gives an empty string, and a null name or a name without an underscore
     * gives null.
     */
    private static String getStringBeforeUnderscore(String s) {
        if (s != null) {
            int indexU = s.indexOf('_');
            if (indexU != -1) {
                return s.substring(0, indexU);
            }
        }
        return null;
    }

    /**
     * Recursive worker of deleteBOLxxRPV. parentKodex holds the dotted prefixes of the directories
     * above, and a file's own prefix is appended to it.
     */
    private static void deleteBOLxxRPV(String parentKodex, File dir, List<String> listKodexesToDelete, boolean reallyDelete, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws IOException, JAXBException, XMLStreamException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                String sFileName = fEntry.getName();
                if (!sFileName.toLowerCase().endsWith(".rpvx")) {
                    continue;
                }
                // Example: inside directory 01_A (parentKodex 01), file 02_B.rpvx gives 01.02. At
                // the top level, a file name without an underscore gives null, and such a file is
                // never of interest.
                String thisKodex = (parentKodex == null ? getStringBeforeUnderscore(sFileName) : parentKodex + "." + getStringBeforeUnderscore(sFileName));
                List<String> isOfInterestFor = new ArrayList<>();
                // A requested kodex belongs to this file when it starts with the file's kodex as a
                // plain string, so both 01.02 itself and 01.02.05 select the file for 01.02.
                for (String k : listKodexesToDelete) {
                    if (thisKodex != null && k.startsWith(thisKodex)) {
                        isOfInterestFor.add(k);
                    }
                }
                if (!isOfInterestFor.isEmpty()) {
                    // The lock is checked only for files of interest; other files go to the
                    // unchanged list without being read.
                    File lockFile = FileLock.getInstance().getLockFile(fEntry);
                    if (lockFile.exists()) {
                        filesLocked.add(fEntry);
                    } else {
                        RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                        for (String kodex : isOfInterestFor) {
                            String bolKodex = kodex;
                            // Requested kodexe may be given with or without the BOLxx_ prefix; the
                            // position search uses the prefixed form.
                            if (!bolKodex.startsWith("BOLxx_")) {
                                bolKodex = "BOLxx_" + bolKodex;
                            }
                            RichtpreisUtil.FoundRichtpreisPosition rpt = RichtpreisUtil.findRichtpreisPosition(bolKodex, rpv);
                            if (rpt == null) {
                                // A kodex that matches a file's name path but no position in it
                                // aborts the whole run; files already written stay written.
                                throw new RuntimeException("Position " + bolKodex + " not found to delete!");
                            }
                            if (reallyDelete) {
                                // XXX Hard way
                                int sizeBefore = rpt.rpParent().getRichtpreis().size();
                                rpt.rpParent().getRichtpreis().remove(rpt.rp());
                                int sizeAfter = rpt.rpParent().getRichtpreis().size();
                                if (sizeBefore == sizeAfter) {
                                    throw new RuntimeException("Position " + bolKodex + " could not be deleted!");
                                }
                            } else {
                                // XXX Soft way
                                rpt.rp().getRichtpreis().clear();
                                rpt.rp().getPreisanalyse().clear();
                                rpt.rp().setMarktpreisErhebung(null);
                                rpt.rp().setMasseinheit(null);
                                rpt.rp().setEinheitspreis(null);
                                rpt.rp().setEinheitspreisDelta(null);
                                Position.Beschreibung bDe = LanguageStringUtil.retrieveOrInitBeschreibung(rpt.rp().getBeschreibung(), "de");
                                bDe.setKurztext("GELÖSCHT - NUR NACH RÜCKSPRACHE WIEDER BENUTZEN");
                                bDe.setLangtext("-");
                                bDe.setZusatzinfo(null);
                                bDe.setZusatzvermerk(null);
                                Position.Beschreibung bIt = LanguageStringUtil.retrieveOrInitBeschreibung(rpt.rp().getBeschreibung(), "it");
                                bIt.setKurztext("ITA GELÖSCHT - NUR NACH RÜCKSPRACHE WIEDER BENUTZEN");
                                bIt.setLangtext("-");
                                bIt.setZusatzinfo(null);
                                bIt.setZusatzvermerk(null);
                            }

                            // One KODEX update is recorded per requested kodex, stored under the
                            // kodex as given so getListNotHandled can match it; the file is filed
                            // as changed even in a preview run.
                            List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                            RichtpreisUtil.AlignUpdate alignUpdate = new RichtpreisUtil.AlignUpdate(kodex, RichtpreisUtil.AlignUpdateType.KODEX);
                            alignUpdate.setData(null, "XXX TODO ");
                            changes.add(alignUpdate);
                        }
                        // The file is written once, after all its kodexe are handled, not once per
                        // kodex.
                        if (doChange) {
                            RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                        }
                    }
                } else {
                    filesNoChanges.add(fEntry);
                }
            }
            // A directory's prefix extends the path for its contents. A top-level directory
            // without an underscore yields null, so its contents are treated as top level again.
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    String sDirName = fEntry.getName();
                    String thisKodex = (parentKodex == null ? getStringBeforeUnderscore(sDirName) : parentKodex + "." + getStringBeforeUnderscore(sDirName));
                    deleteBOLxxRPV(thisKodex, fEntry, listKodexesToDelete, reallyDelete, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }

        }
    }

    /**
     * Recursive worker of importBOLxxRPV. It shares the name-path matching and lock handling of
     * deleteBOLxxRPV, but looks positions up in rpvToImport and adds them to each file's model.
     */
    private static void importBOLxxRPV(String parentKodex, File dir, RichtpreisVerzeichnis rpvToImport, List<String> listKodexesToImport, boolean doChange, Map<File, List<RichtpreisUtil.AlignUpdate>> filesChanges, List<File> filesNoChanges, List<File> filesLocked) throws IOException, JAXBException, XMLStreamException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }
            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                String sFileName = fEntry.getName();
                if (!sFileName.toLowerCase().endsWith(".rpvx")) {
                    continue;
                }
                String thisKodex = (parentKodex == null ? getStringBeforeUnderscore(sFileName) : parentKodex + "." + getStringBeforeUnderscore(sFileName));
                List<String> isOfInterestFor = new ArrayList<>();
                for (String k : listKodexesToImport) {
                    if (thisKodex != null && k.startsWith(thisKodex)) {
                        isOfInterestFor.add(k);
                    }
                }
                if (!isOfInterestFor.isEmpty()) {
                    File lockFile = FileLock.getInstance().getLockFile(fEntry);
                    if (lockFile.exists()) {
                        filesLocked.add(fEntry);
                    } else {
                        RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                        for (String kodex : isOfInterestFor) {
                            String bolKodex = kodex;
                            if (!bolKodex.startsWith("BOLxx_")) {
                                bolKodex = "BOLxx_" + bolKodex;
                            }
                            // The position is searched in the source verzeichnis, not in the file;
                            // a miss aborts the whole run.
                            RichtpreisUtil.FoundRichtpreisPosition rpt = RichtpreisUtil.findRichtpreisPosition(bolKodex, rpvToImport);
                            if (rpt == null) {
                                throw new RuntimeException("Position " + bolKodex + " not found to delete!");
                            }

                            // Add new Position
                            boolean added = RichtpreisUtil.addRichtpreisPosition(rpt.rp(), bolKodex, rpv);
                            if (!added) {
                                throw new RuntimeException("Position " + bolKodex + " could not found to be added!");
                            }

                            List<RichtpreisUtil.AlignUpdate> changes = filesChanges.computeIfAbsent(fEntry, k -> new ArrayList<>());
                            RichtpreisUtil.AlignUpdate alignUpdate = new RichtpreisUtil.AlignUpdate(kodex, RichtpreisUtil.AlignUpdateType.KODEX);
                            alignUpdate.setData(null, "XXX TODO " + added);
                            changes.add(alignUpdate);
                        }
                        if (doChange) {
                            RPVSerDes.marshal(rpv, new FileOutputStream(fEntry));
                        }
                    }
                } else {
                    filesNoChanges.add(fEntry);
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    String sDirName = fEntry.getName();
                    String thisKodex = (parentKodex == null ? getStringBeforeUnderscore(sDirName) : parentKodex + "." + getStringBeforeUnderscore(sDirName));
                    importBOLxxRPV(thisKodex, fEntry, rpvToImport, listKodexesToImport, doChange, filesChanges, filesNoChanges, filesLocked);
                }
            }

        }
    }

    /**
     * Reads every rpvx file in the tree, locked or not, and maps each file to the kodexe that do
     * not fit the dotted path built from the underscore prefixes of its folders and its own name.
     * Directories without such a prefix get a marker entry instead. The HashMap keeps no order.
     */
    public static Map<File, List<String>> getIssuesWithKodexMismatch(File dir) throws JAXBException, IOException {
        Map<File, List<String>> issues = new HashMap<>();
        // The root itself contributes no prefix, so the path starts empty.
        List<String> parentKodexe = new ArrayList<>();
        checkForKodexMismatch(dir, issues, parentKodexe);
        return issues;
    }

    /**
     * Adds the dotted ids of all positions depth-first, each parent before its children. At the
     * root the first BOLxx_ is removed, and children are built from the shortened id: root
     * BOLxx_01 with child 02 gives 01 and 01.02.
     */
    static void _addKodexToList(String parentId, List<RichtpreisPosition> rps, List<String> kodexe) {
        for (RichtpreisPosition rp : rps) {
            String thisId = (parentId == null ? rp.getId() : parentId + "." + rp.getId());
            if (parentId == null && thisId.startsWith("BOLxx_")) {
                thisId = thisId.replaceFirst("BOLxx_", "");
            }
            kodexe.add(thisId);
            if (!rp.getRichtpreis().isEmpty()) {
                _addKodexToList(thisId, rp.getRichtpreis(), kodexe);
            }
        }
    }

    /**
     * Returns a copy with the name's part before the first underscore appended: for example, [01]
     * and 02_B give [01, 02]. The copy keeps sibling entries from seeing each other's prefixes.
     * Without an underscore the same list instance comes back, which checkForKodexMismatch tests
     * by identity.
     */
    private static List<String> addNewParentKodex(File fEntry, List<String> parentKodexe) {
        String name = fEntry.getName();
        int index = name.indexOf('_');
        if (index != -1) {
            List<String> parentKodexeNew = new ArrayList<>(parentKodexe);
            String kodex = name.substring(0, index);
            parentKodexeNew.add(kodex);
            return parentKodexeNew;
        }
        return parentKodexe;
    }

    /**
     * Recursive worker of getIssuesWithKodexMismatch; parentKodexe carries the prefixes of the
     * directories above and is never modified.
     */
    private static void checkForKodexMismatch(File dir, Map<File, List<String>> issues, List<String> parentKodexe)
            throws IOException, JAXBException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }

            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                if (!fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    continue;
                }

                // The file's own prefix joins the path, so for directories 01_A and 02_B and file
                // 03_C.rpvx the expected path is 01.02.03; a file without an underscore is checked
                // against the directory path alone.
                List<String> parentKodexeNew = addNewParentKodex(fEntry, parentKodexe);
                RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                List<String> kodexe = new ArrayList<>();
                _addKodexToList(null, rpv.getRichtpreis(), kodexe);
                // Sorting puts each file's issue list in ascending order.
                Collections.sort(kodexe);

                String pKodex = String.join(".", parentKodexeNew);
                for (String kodex : kodexe) {
                    if (pKodex.length() > kodex.length()) {
                        // a kodex shorter than the parent kodex has to be a prefix of it
                        if (!pKodex.startsWith(kodex)) {
                            // A file gets its list on its first issue, so files without issues
                            // have no key at all.
                            List<String> listKodexe = issues.computeIfAbsent(fEntry, k -> new ArrayList<>());
                            listKodexe.add(kodex);
                        }
                    } else {
                        if (!kodex.startsWith(pKodex)) {
                            List<String> listKodexe = issues.computeIfAbsent(fEntry, k -> new ArrayList<>());
                            listKodexe.add(kodex);
                        }
                    }
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    List<String> parentKodexeNew = addNewParentKodex(fEntry, parentKodexe);
                    // Identity comparison: only a directory with an underscore prefix is descended
                    // into; one without gets the marker entry, and its contents are not checked.
                    if (parentKodexeNew != parentKodexe) {
                        checkForKodexMismatch(fEntry, issues, parentKodexeNew);
                    } else {
                        List<String> listKodexe = issues.computeIfAbsent(fEntry, k -> new ArrayList<>());
                        listKodexe.add("No proper kodex at all !?=!?!");
                    }
                }
            }

        }
    }

    /**
     * Collects every file below dir whose name ends with fileExtension, ignoring case, with the
     * files of a directory before those of its subdirectories. An empty extension matches every
     * file.
     */
    public static List<File> getFilesForExtension(File dir, String fileExtension) {

        List<File> files = new ArrayList<>();
        checkForExtension(dir, files, fileExtension);
        return files;
    }

    private static void checkForExtension(File dir, List<File> listFiles, String fileExtension) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }

            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                if (fEntry.getName().toLowerCase().endsWith(fileExtension.toLowerCase())) {
                    listFiles.add(fEntry);
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    checkForExtension(fEntry, listFiles, fileExtension);
                }
            }

        }
    }

    /**
     * Lists the rpvx files below dir that contain searchText, ignoring case, in any searchable
     * value of any position at any depth; locked files are read as well.
     */
    public static List<File> getFilesForSearch(File dir, String searchText) throws JAXBException, IOException {
        List<File> files = new ArrayList<>();
        // The text is lowercased once here, and every value is lowercased before the contains
        // test.
        checkForSearch(dir, files, searchText.toLowerCase());
        return files;
    }

    private static void checkForSearch(File dir, List<File> listFiles, String lowerCaseFilter) throws IOException, JAXBException {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }

            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                // Only rpvx files are parsed, and other files never appear in the result.
                if (fEntry.getName().toLowerCase().endsWith(".rpvx")) {
                    RichtpreisVerzeichnis rpv = RPVSerDes.unmarshal(new FileInputStream(fEntry));
                    boolean found = checkForSearchList(rpv.getRichtpreis(), lowerCaseFilter);
                    if (found) {
                        listFiles.add(fEntry);
                    }
                }
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    checkForSearch(fEntry, listFiles, lowerCaseFilter);
                }
            }

        }
    }

    /**
     * Depth-first over the positions: for each one the view values are tried first, then its
     * Preisanalyse lines, then its Preiserhebungen, and only then its children. The first hit
     * returns true at once.
     */
    private static boolean checkForSearchList(List<RichtpreisPosition> rps, String lowerCaseFilter) {
        for (RichtpreisPosition rp : rps) {

            // getSValues works on a view, so each position is wrapped in a Richtpreis3View with a
            // null first argument; the filter options are rebuilt for every position.
            Richtpreis3View rpView = new Richtpreis3View(null, rp);
            AbstractRichtpreiseFilter.FilterOptions filterOptions = new AbstractRichtpreiseFilter.FilterOptions(AbstractRichtpreiseFilter.SearchType.SINGLE_TERMS, true, true, true, true, false);
            boolean found = false;
            List<String> sValues = RichtpreiseViewFilter.getSValues(rpView, filterOptions);
            for (String sValue : sValues) {
                if (sValue != null) {
                    if (sValue.toLowerCase().contains(lowerCaseFilter)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                // Empty lists are passed as null to the RichtpreiseViewFilter checks.
                List<Preisanalyse> pas = null;
                if (!rp.getPreisanalyse().isEmpty()) {
                    pas = rp.getPreisanalyse();
                }
                found = RichtpreiseViewFilter.checkValuesPreisanalyse(lowerCaseFilter, pas, filterOptions);
                if (!found) {
                    List<Preiserhebung> pes = null;
                    if ((rp.getMarktpreisErhebung() != null) && !rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                        pes = rp.getMarktpreisErhebung().getPreiserhebung();
                    }
                    found = RichtpreiseViewFilter.checkValuesPreiserhebung(lowerCaseFilter, pes, filterOptions);
                }
            }
            if (found) {
                return true;
            }

            if (!rp.getRichtpreis().isEmpty()) {
                boolean foundChildren = checkForSearchList(rp.getRichtpreis(), lowerCaseFilter);
                if (foundChildren) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Lists every file below dir, whatever its extension, with its last-modified time;
     * File.lastModified gives 0 when the time cannot be read, which shows as the epoch.
     */
    public static List<FileChanges> getFileInformation(File dir) {
        List<FileChanges> files = new ArrayList<>();
        checkForInformation(dir, files);
        return files;
    }

    /**
     * Recursive worker of getFileInformation; the files of a directory come before those of its
     * subdirectories.
     */
    private static void checkForInformation(File dir, List<FileChanges> listFiles) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(dir);
            if (fEntries == null) {
                return;
            }

            for (File fEntry : fEntries) {
                if (!fEntry.isFile()) {
                    continue;
                }
                // Every regular file is listed, including lock files and non-rpvx files.
                listFiles.add(new FileChanges(fEntry, new Date(fEntry.lastModified())));
            }
            for (File fEntry : fEntries) {
                if (fEntry.isDirectory()) {
                    checkForInformation(fEntry, listFiles);
                }
            }

        }
    }


    /**
     * Row for a JavaFX table of files: the file, its absolute path as a StringProperty and its
     * last-modified date as an ObjectProperty, all set once in the constructor.
     */
    public static class FileChanges {
        final File file;
        final StringProperty fileName;
        final ObjectProperty<Date> lastModified;

        public FileChanges(File file, Date lastModified) {
            this.file = file;
            // The absolute path is captured as a string here, so this property shows the path the
            // file had when the row was built.
            this.fileName = new SimpleStringProperty(file.getAbsolutePath());
            this.lastModified = new SimpleObjectProperty<>(lastModified);
        }

        public StringProperty getFileNameProperty() {
            return fileName;
        }

        /**
         * With a directory, each call builds a new property holding the path relative to dir,
         * separate from the stored fileName property; with null, it returns the stored
         * absolute-path property.
         */
        public StringProperty getFileNameProperty(File dir) {
            if (dir != null) {
                String sSimple = BulkOperations.getSimplifiedFileName(dir, file);
                return new SimpleStringProperty(sSimple);
            } else {
                return fileName;
            }
        }

        public ObjectProperty<Date> getLastModifiedProperty() {
            return lastModified;
        }
    }

}
