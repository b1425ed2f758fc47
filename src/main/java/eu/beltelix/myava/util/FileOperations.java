/*
 * File helpers: copying a stream to a file, opening a file in the desktop's default application on
 * a background thread, deleting and moving files with retries, counting non-directory paths under
 * a folder tree, turning a URL into a File, and listing a folder with shortcut (.lnk) files
 * replaced by their targets. Retried operations log each failed attempt and sleep briefly before
 * the next one. openFile reports its errors through the logger and a dialog instead of throwing
 * them. Every method is static and uses one logger, which is also attached to the shared log file
 * handler when there is one.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.stream.Stream;

import mslinks.ShellLink;

/**
 * Utility class for {@link File} operations.
 */
public class FileOperations {

    /**
     * The static initializer below attaches the file handler to this logger, so its messages also
     * go to the shared log file.
     */
    private static final Logger LOGGER = Logger.getLogger(FileOperations.class.getName());

    /**
     * Four attempts in total: the first one plus three retries.
     */
    private static final int BEST_EFFORT_TRIES = 1 + 3;
    /**
     * The actual wait is this base value plus the attempt number: 151, 152, 153 and then 154 ms.
     * The last wait also follows the final failed attempt, just before the loop exits.
     */
    private static final int BEST_EFFORT_DELAY_MS_INIT = 150;

    private static final boolean USE_JAVA_NIO = true;

    static {
        // A SecurityException from adding the handler is ignored, so loading this class never
        // fails because of logging setup.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) { /* ignore */ }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Only the output stream is closed here, and the
     * caller keeps ownership of the input stream. An existing target file is truncated and
     * overwritten.
     */
    public static void inputStreamToFile(final InputStream inputStream, final File f) throws IOException {
        try (OutputStream outputStream = new FileOutputStream(f)) {
            int read;
            byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        }
    }

    /**
     * Returns right away. The open runs on its own thread, and any failure is logged and shown in
     * a dialog rather than thrown to the caller.
     */
    public static void openFile(final File f) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Thread th = new Thread(() -> {
                    try {
                        Desktop.getDesktop().open(f);
                    } catch (IOException e) {
                        LOGGER.warning(e.getMessage());
                        DialogUtil.showAlertDialog(e, null);
                    }
                });
                // Being a daemon, this thread does not keep the JVM alive if the desktop
                // application is slow to open.
                th.setDaemon(true);
                th.start();
            } else {
                String msg = "Error opening file (Desktop not supported) " + f;
                LOGGER.severe(msg);
                DialogUtil.showAlertDialog(new Exception(msg), null);
                throw new Exception(msg);
            }
        } catch (Exception e) {
            LOGGER.severe(e.getMessage());
            DialogUtil.showAlertDialog(e, null);
        }
    }

    /**
     * Returns false for null. A file that does not exist also gives false: the loop still runs all
     * four times, but without deleting or sleeping.
     */
    public static boolean deleteBestEffort(final File f) {
        boolean fileDeleted = false;
        if (f != null) {
            int fileDeleteTries = 0;
            do {
                fileDeleteTries++;
                if (f.exists()) {
                    try {
                        // Files.delete throws an IOException on failure, for example for a
                        // non-empty directory, so the error message can be logged. File.delete
                        // would only return false.
                        Files.delete(f.toPath());
                        fileDeleted = true;
                    } catch (IOException e) {
                        LOGGER.severe(e.getMessage());
                    }
                    if (!fileDeleted) {
                        LOGGER.warning("File " + f + " could not be deleted (" + fileDeleteTries + ")");
                        try {
                            Thread.sleep(BEST_EFFORT_DELAY_MS_INIT + fileDeleteTries);
                        } catch (InterruptedException e) { /* ignore */ }
                    }
                }
            } while (!fileDeleted && (fileDeleteTries < BEST_EFFORT_TRIES));
        }
        if (fileDeleted) {
            LOGGER.info("File " + f + " successfully deleted");
        } else {
            LOGGER.warning("File " + f + " could not be deleted (grrr)");
        }
        return fileDeleted;
    }

    /**
     * Returns false if either argument is null or if the source file does not exist. The existence
     * check runs again on every attempt.
     */
    public static boolean renameToBestEffort(final File fFrom, final File fTo) {
        boolean fileRenamed = false;
        if (fFrom != null && fTo != null) {
            int fileRenameToTries = 0;
            do {
                fileRenameToTries++;
                if (fFrom.exists()) {
                    if (fTo.exists()) {
                        LOGGER.warning("File " + fTo + " exists and " + fFrom + " most probably cannot be renamed to it!");
                    }
                    try {
                        // With no copy options, Files.move fails when the target already exists.
                        // The warning above only reports this case, and the attempt is still made.
                        Files.move(fFrom.toPath(), fTo.toPath());
                        fileRenamed = true;
                    } catch (IOException e) {
                        LOGGER.severe(e.getMessage());
                    }
                    if (!fileRenamed) {
                        LOGGER.warning("File " + fFrom + " could not be renamed to " + fTo + " (" + fileRenameToTries + ")");
                        try {
                            Thread.sleep(BEST_EFFORT_DELAY_MS_INIT + fileRenameToTries);
                        } catch (InterruptedException e) { /* ignore */ }
                    }
                }
            } while (!fileRenamed && (fileRenameToTries < BEST_EFFORT_TRIES));
        }
        if (fileRenamed) {
            LOGGER.info("File " + fFrom + " successfully renamed to " + fTo);
        } else {
            LOGGER.warning("File " + fFrom + " could not be renamed to " + fTo + " (grrr)");
        }
        return fileRenamed;
    }

    /**
     * The count includes the start path itself when that path is a file. The walk stream is closed
     * by try-with-resources, and the filter runs in parallel.
     */
    public static long fileCount(Path dir) throws IOException {
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.parallel().filter(p -> !p.toFile().isDirectory()).count();
        }
    }

    /**
     * Returns null for resources inside a jar, because those have no File of their own.
     */
    public static File getFileFromURL(final URL url) throws URISyntaxException {
        assert url != null;
        final String protocol = url.getProtocol();
        if (protocol != null && protocol.equals("jar")) {
            return null;
        }
        File f = new File(url.getFile());
        // url.getFile() keeps percent-escapes such as %20, so that path may not exist on disk.
        // Converting through toURI decodes the escapes.
        if (!f.exists()) {
            // This might happen due to special characters like %20
            LOGGER.warning("File not found, probably due due to special characters like %20. Try via url.toURI() for: " + url);
            f = new File(url.toURI());
        }
        return f;
    }

    /**
     * Returns an empty array if the folder is null, does not exist, or is not a directory.
     * Directory entries are never changed.
     */
    public static File[] getFileEntries(final File folder) {
        if (folder != null && folder.exists() && folder.isDirectory()) {
            File[] fEntries = folder.listFiles();
            if (fEntries != null) {
                for (int i = 0; i < fEntries.length; i++) {
                    File fEntry = fEntries[i];
                    if (!fEntry.isDirectory()) {
                        // The check is case-insensitive on the name ending, so Report.LNK matches
                        // too.
                        if (fEntry.getName().toLowerCase().endsWith("lnk")) {
                            try {
                                // If resolution fails, the exception is ignored, and a target that
                                // does not exist is skipped. In both cases the shortcut file
                                // itself stays in the array.
                                ShellLink sl = new ShellLink(fEntry);
                                File fShellLink = new File(sl.resolveTarget());
                                if (fShellLink.exists()) {
                                    fEntries[i] = fShellLink;
                                }
                            } catch (Exception e) { /* ignore */ }
                        }
                    }
                }
            }
            // The array from listFiles is returned as it is, with shortcuts replaced in place, so
            // a null from listFiles reaches the caller.
            return fEntries;
        }
        return new File[0];
    }
}
