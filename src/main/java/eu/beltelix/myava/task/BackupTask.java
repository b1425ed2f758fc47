/*
 * Keeps rolling backups of an open project as a TimerTask that is scheduled repeatedly. Each run
 * that passes a 30-second throttle writes a ".back" file next to the project and a timestamped
 * copy in the system temp folder. The first successful run copies the file as it is on disk and
 * makes a ".backS" temp copy. Later runs marshal the in-memory Project instead. Instance fields
 * carry this state between runs, cancel() stops further backups and deletes the sibling, and
 * CleanupTempTask later removes old temp copies by the shared prefix.
 */
package eu.beltelix.myava.task;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.FileOperations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TimerTask;
import java.util.logging.Logger;

public class BackupTask extends TimerTask {

    private final static Logger LOGGER = Logger.getLogger(BackupTask.class.getName());

    static {

        // Adds the shared file handler when one is configured; a SecurityException from addHandler
        // is swallowed so class initialisation does not fail on it.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // don't log
        }
    }

    public static final String BACKUP_FILE_PREFIX = "myAVA-backup-";
    public static final String BACKUP_EXTENSION = ".back";
    public static final String BACKUP_STARTUP_EXTENSION = ".backS";
    final Project proj;
    final File file;
    /**
     * Set only after the startup copy has succeeded, so a failed first attempt is retried on the
     * next run.
     */
    boolean startUpAlready = false;
    boolean cancelled = false;
    /**
     * Starts at 0, so the first run always passes the 30-second throttle.
     */
    long lastRun;

    public BackupTask(Project proj, File file) {
        this.lastRun = 0;
        this.proj = proj;
        // For an unsaved project a temporary .avax file is created; createTempFile creates it
        // empty, so run() finds that it exists. If creation fails the field stays null and run()
        // writes no backups.
        if (file == null) {
            // for new proj, have a dummy file
            try {
                file = File.createTempFile("UnnamedProject-", ".avax");
            } catch (Exception ex) {
            }
        }
        this.file = file;
    }

    private File getFileBackup() {
        return getFileBackup(file);
    }

    public static File getFileBackup(final File f) {
        if (f == null) {
            return null;
        }
        // Example: /p/Haus.avax gives /p/Haus.avax.back, so each project has exactly one sibling
        // backup, overwritten on every run.
        return new File(f.getPath() + BACKUP_EXTENSION);
    }

    @Override
    public void run() {
        try {
            final long curTime = System.currentTimeMillis();
            // A run closer than 30 000 ms to the last accepted one does nothing, not even the
            // memory log.
            if (curTime - lastRun > (30 * 1000)) {
                lastRun = curTime;
                if (file != null && file.exists() && !cancelled) {
                    final String name = file.getName();
                    // The millisecond timestamp plus createTempFile's own random part keep the
                    // temp names unique, e.g. myAVA-backup-Haus.avax-<millis>-<random>.backS.
                    final String id = "" + System.currentTimeMillis();
                    if (!startUpAlready) {
                        final Path pathFile = Paths.get(file.getPath());
                        final File fileBackup = getFileBackup();
                        try (OutputStream os = new FileOutputStream(fileBackup)) {
                            Files.copy(pathFile, os);
                        }

                        final File backupFileStartup = File.createTempFile(BACKUP_FILE_PREFIX + name + "-" + id + "-", BACKUP_STARTUP_EXTENSION);
                        try (OutputStream os = new FileOutputStream(backupFileStartup)) {
                            Files.copy(pathFile, os);
                        }

                        LOGGER.info("Backupfile '" + backupFileStartup + "' stored for startup");
                        startUpAlready = true;
                    } else if (proj != null) {

                        // The in-memory project is marshalled to the sibling first and that file
                        // is then copied to temp, so both hold the same bytes.
                        final File fileBackup = getFileBackup();
                        try (OutputStream os = new FileOutputStream(fileBackup)) {
                            ProjectSerDes.marshalProject(proj, os);
                        }

                        final File backupFileRunning = File.createTempFile(BACKUP_FILE_PREFIX + name + "-" + id + "-", BACKUP_EXTENSION);
                        try (OutputStream os = new FileOutputStream(backupFileRunning)) {
                            Files.copy(Paths.get(fileBackup.getPath()), os);
                        }
                        LOGGER.info("Backupfile '" + backupFileRunning + "' stored while running");
                    }
                }

                // Logged on every throttled run, even when no backup was written.
                LOGGER.info(
                        "totalMemory=" + Runtime.getRuntime().totalMemory()
                        + "\tmaxMemory=" + Runtime.getRuntime().maxMemory()
                        + "\tfreeMemory=" + Runtime.getRuntime().freeMemory()
                );

            }
        } catch (Exception e) {
            // Any failure, including a failed write, only logs its message and the task stays
            // scheduled.
            LOGGER.warning(e.getMessage());
        }
    }

    @Override
    public boolean cancel() {
        cancelled = true;
        final File fileBackup = getFileBackup();
        // Removing the sibling here means a normal close leaves no .back file; the cancelled flag
        // set above makes run() skip backups if it is still invoked.
        cleanUpBackupFile(fileBackup);

        return super.cancel();
    }

    public static void cleanUpBackupFile(final File fileBackup) {
        // clean-up backupfile, best effort
        try {
            // The outcome is only logged; neither a false result nor an exception reaches the
            // caller.
            final boolean fileRemoved = FileOperations.deleteBestEffort(fileBackup);
            if (fileRemoved) {
                LOGGER.info("BackupFile " + fileBackup + " successfully deleted");
            } else {
                LOGGER.warning("BackupFile " + fileBackup + " could not be deleted (grr).");
            }
        } catch (Exception ex) {
            LOGGER.warning("BackupFile " + fileBackup + " could not be deleted: " + ex);
        }
    }

}
