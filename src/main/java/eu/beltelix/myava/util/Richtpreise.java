/*
 * Singleton holding two parallel trees of price-list folders and files, one of everything readable
 * and one of writable .rpvx files, built from the first configured RPV folder plus an optional
 * folder from the user preferences. The first getInstance call runs init, which starts a
 * background watch task on that configured folder if it exists. getUserRPVs rebuilds both trees on
 * its first call, on a manual trigger, or when the watch task reports a change, and then clears
 * the change flag. Folders come before files at every level of the tree.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.task.RichtpreisDirectoryWatchTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

public class Richtpreise {

    private static final Logger LOGGER = Logger.getLogger(Richtpreise.class.getName());

    static {
        try {
            // The file handler is attached only when one exists; a SecurityException is caught so
            // that loading this class doesn't fail.
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * Created lazily by getInstance.
     */
    private static Richtpreise instance;
    /**
     * Daemon timer, so it doesn't keep the JVM running; null when no watch is active.
     */
    Timer timerWatch;
    /**
     * Its dirty flag tells getUserRPVs that the watched folder has changed and the trees must be
     * rebuilt.
     */
    RichtpreisDirectoryWatchTask directoryWatchTask;

    /**
     * Trees for selection in read-only mode; files of every supported type.
     */
    private List<Node<File>> readableRichtpreise; // Nur lesende Richtpreise
    /**
     * Trees for selection in write mode; folders plus .rpvx files that can be written.
     */
    private List<Node<File>> writableRichtpreise; // Les- und schreibbare Richtpreise

    private Richtpreise() {
    }

    public static Richtpreise getInstance() {
        // init runs once, right after the instance is created.
        if (instance == null) {
            instance = new Richtpreise();
            instance.init();
        }
        return instance;
    }

    private void init() {
        Configuration conf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
        if (conf != null && !conf.getRpvsFolder().isEmpty()) {
            LOGGER.info("Configuration==" + conf + ", RPVs==" + conf.getRpvsFolder().toString());
            // Only the first configured folder is watched, the same folder that is scanned.
            Path path = Paths.get(conf.getRpvsFolder().getFirst());
            // Without an existing directory no watch task is started, so rebuilds then happen only
            // on the first request or on a manual trigger.
            if (Files.exists(path) && Files.isDirectory(path)) {
                startWatchTask(path);
            }
        }
    }

    /** Configure and start the task that watches the given RPV folder. */
    void startWatchTask(Path path) {
        LOGGER.info("startWatchTask for " + path);

        // Any running watch is stopped first, so at most one timer and task exist.
        if (timerWatch != null) {
            stopWatchTask(); // Restart
        }

        // 1. Anlegen des Timers, der im Hintergrund läuft.
        timerWatch = new Timer(true);
        // delayMs... wait n milliseconds before the task starts.
        long delayMs = 500;
        // 2. Anlegen des Tasks.

        directoryWatchTask = new RichtpreisDirectoryWatchTask(path);

        // 3. Starten...
        timerWatch.schedule(directoryWatchTask, delayMs);
    }

    /**
     * Cancels the timer and the task and clears both fields, so getUserRPVs stops checking the
     * dirty flag until a new watch is started.
     */
    public void stopWatchTask() {
        LOGGER.info("stopWatchTask");

        if (timerWatch != null) {
            timerWatch.cancel();
            timerWatch.purge();
        }
        if (directoryWatchTask != null) {
            directoryWatchTask.cancel();
        }
        timerWatch = null;
        directoryWatchTask = null;
    }

    public List<Node<File>> getUserRPVs(boolean readOnly, boolean manuallyTriggered) {
        // The check and rebuild are synchronized on the instance so that two threads don't clear
        // and refill the lists at the same time; the dirty flag is reset only after the rebuild
        // has finished.
        synchronized (this) {
            // Erstmal komplett neu einlesen...
            if (manuallyTriggered || readableRichtpreise == null || writableRichtpreise == null ||
                (directoryWatchTask != null && directoryWatchTask.isDirty())) {
                updateUserRPVs(manuallyTriggered);
                if (directoryWatchTask != null) {
                    directoryWatchTask.resetIsDirty();
                }
            }
        }
        // The same list objects are returned every time and are cleared and refilled on each
        // rebuild, so callers hold lists that change.
        if (readOnly) {
            return readableRichtpreise;
        } else {
            return writableRichtpreise;
        }
    }

    /** Parse the (Richt)preisverzeichnis and setup the Richtpreis trees.
     * You can see them via getUserRPVs. */
    private void updateUserRPVs(boolean manuallyTriggered) {
        // Existing lists are cleared rather than replaced, which keeps references held by callers
        // valid.
        if (readableRichtpreise == null) {
            readableRichtpreise = new ArrayList<Node<File>>();
        } else {
            readableRichtpreise.clear();
        }
        if (writableRichtpreise == null) {
            writableRichtpreise = new ArrayList<Node<File>>();
        } else {
            writableRichtpreise.clear();
        }

        Configuration conf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
        if (conf != null && !conf.getRpvsFolder().isEmpty()) {
            LOGGER.info("Configuration==" + conf + ", RPVs==" + conf.getRpvsFolder().toString());
            // Only the first configured folder is scanned, the same folder that init watches.
            String projFolder = conf.getRpvsFolder().getFirst(); // use the first element
            File fProjFolder = new File(projFolder);
            // The warning dialog is shown only for a manual refresh; automatic rebuilds just log
            // when the folder can't be read.
            if (manuallyTriggered && !fProjFolder.exists()) {
                // Projekt-Ordner existiert gar nicht. Warnung den Nutzer...
                String msg;
                if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
                    msg = " La cartella '" + projFolder + "' non è accessibile.";
                } else {
                    msg = "Auf den Richtpreis-Ordner '" + projFolder + "' kann nicht zugegriffen werden.";
                }
                DialogUtil.showWarningDialog(msg, null);
            }

            // Called even for a missing folder; updateUserRPV then only logs and adds nothing.
            updateUserRPV(fProjFolder, readableRichtpreise, writableRichtpreise);

            LOGGER.info("Readable: " + readableRichtpreise.toString());
            LOGGER.info("Writable: " + writableRichtpreise.toString());
        } else {
            // No configuration or no configured folder: the trees stay empty apart from the
            // preference folder below.
            String msg = "cnf==" + conf;
            if (conf != null) {
                msg += ", " + conf.getRpvsFolder().toString();
            }
            LOGGER.warning("Getting user RPVs failed. " + msg);
        }

        // Der User kann explizit einen weiteren, benutzer-spezifischen Richtpreise-Ordner angegeben haben:

        Preferences prefs = Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE);
        // The optional folder from the "rpvFolder" user preference is scanned in addition to the
        // configured one.
        String rpvFolder = prefs.get("rpvFolder", null);
        if (rpvFolder != null) {
            File dRpvFolder = new File(rpvFolder);
            // Unlike the configured folder, whose entries go straight to the top level, this
            // folder becomes a top-level node placed first, with its contents nested under it; a
            // missing or non-directory path is skipped without a message.
            if (dRpvFolder.isDirectory()) {
                // Extra RPV-Ordner als erster Knoten einfuegen!
                Node<File> rpnReadable = new Node<>(dRpvFolder);
                Node<File> rpnWritable = new Node<>(dRpvFolder);
                readableRichtpreise.addFirst(rpnReadable);
                writableRichtpreise.addFirst(rpnWritable);

                updateUserRPV(dRpvFolder, rpnReadable.getChildren(), rpnWritable.getChildren());
            }
        }
    }

    /** Scan recursively the user RPVs. */
    private void updateUserRPV(File folder, List<Node<File>> readables, List<Node<File>> writables) {
        // Recursive scan. Subfolders are added to both trees and scanned; then files: .rpvx goes
        // to readables and, if writable, to writables, while .onlb, .onlv, .x81 and .x82 are
        // read-only, all matched regardless of case. Example: subfolder "x", writable "a.RPVX" and
        // "b.onlv" give readables [x, a.RPVX, b.onlv] and writables [x, a.RPVX].
        LOGGER.info("UserRPVS " + folder);
        if (folder != null && folder.exists() && folder.isDirectory()) {
            File[] fEntries = FileOperations.getFileEntries(folder);
            // A null result from FileOperations adds nothing to the tree.
            if (fEntries != null) {
                LOGGER.info("UserRPVS files: " + Arrays.toString(fEntries));
                // First add the folders
                for (File fEntry : fEntries) {
                    // Folders are added even when they contain no supported file, so empty nodes
                    // can appear in both trees.
                    if (fEntry.isDirectory()) {
                        Node<File> rpnReadable = new Node<>(fEntry);
                        Node<File> rpnWritable = new Node<>(fEntry);
                        readables.add(rpnReadable);
                        writables.add(rpnWritable);

                        // recursively...
                        updateUserRPV(fEntry, rpnReadable.getChildren(), rpnWritable.getChildren());
                    }
                }

                // now we can add files...
                for (File fEntry : fEntries) {
                    if (fEntry.isFile()) {
                        if (fEntry.getName().toLowerCase().endsWith(".rpvx".toLowerCase())) {
                            readables.add(new Node<>(fEntry));
                            if (fEntry.canWrite()) {
                                writables.add(new Node<>(fEntry));
                            }
                        } else if (fEntry.getName().toLowerCase().endsWith(".ONLB".toLowerCase())) {
                            readables.add(new Node<>(fEntry));
                        } else if (fEntry.getName().toLowerCase().endsWith(".ONLV".toLowerCase())) {
                            readables.add(new Node<>(fEntry));
                        } else if (fEntry.getName().toLowerCase().endsWith(".x81".toLowerCase())) {
                            readables.add(new Node<>(fEntry));
                        } else if (fEntry.getName().toLowerCase().endsWith(".x82".toLowerCase())) {
                            readables.add(new Node<>(fEntry));
                        }
                    }
                }
            }
        } else {
            // Logs why the folder was skipped; for a null folder only the name is logged.
            String msgAdd = "";
            if (folder != null) {
                msgAdd = " (exists=" + folder.exists() + ", isDirectory=" + folder.isDirectory() + ")";
            }
            LOGGER.info("Looking into UserRPVS failed for " + folder + msgAdd);
        }
    }

    /** A simple tree implementation. */
    public static class Node<T> {
        public T data;
        public List<Node<T>> children;

        public Node(T data) {
            this.data = data;
        }

        /**
         * The children list is created on first access, so a leaf has null children until
         * something calls this method.
         */
        public List<Node<T>> getChildren() {
            // Lazy List init.
            if (children == null) {
                children = new ArrayList<>();
            }
            return children;
        }

        public T getData() {
            return data;
        }

        @Override
        public String toString() {
            // Shows only this node's data and its direct children's data, e.g.
            // "{/rpv,[/rpv/a,/rpv/b.rpvx]}"; it doesn't descend further and creates an empty
            // children list as a side effect.
            StringBuilder sb = new StringBuilder();
            sb.append("{").append(getData()).append(",[");

            int i = 0;
            for (Node<T> e : getChildren()) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(e.getData());
                i++;
            }
            sb.append("]").append("}");
            return sb.toString();
        }
    }
}
