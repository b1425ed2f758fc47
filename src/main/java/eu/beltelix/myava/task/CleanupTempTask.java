/*
 * Deletes stale backup copies from the JVM temp folder. It scans only the folder's direct entries.
 * It removes regular files whose name starts with BackupTask's prefix and that were last modified
 * more than three days ago, and leaves every other entry alone. Errors end the scan and are only
 * logged.
 */
package eu.beltelix.myava.task;

import eu.beltelix.myava.Logging;

import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.EnumSet;
import java.util.TimerTask;
import java.util.logging.Logger;

public class CleanupTempTask extends TimerTask {

    private static final Logger LOGGER = Logger.getLogger(CleanupTempTask.class.getName());
    static {

        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // don't log
        }
    }
    /**
     * 3 * 24 * 60 * 60 * 1_000 = 259 200 000 ms, which still fits in int arithmetic before the
     * cast.
     */
    static final long DAYS_SINCE_MS = (long) (3 * 24 * 60 * 60 * 1_000); // 3 days
    @Override
    public void run() {
        try {
            final String tmpdir = System.getProperty("java.io.tmpdir");
            LOGGER.info("Clean-up temp folder of backup files: " + tmpdir);
            // With depth 1 the walk reaches only the folder's direct children; at this depth
            // subdirectories are also handed to visitFile, which is why regular files are checked
            // below.
            final int maxDepth = 1;
            Files.walkFileTree(
                    Paths.get(tmpdir),
                    EnumSet.noneOf(FileVisitOption.class),
                    maxDepth,
                    new SimpleFileVisitor<Path>() {

                        // this method is called for all files visited
                        @Override
                        public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                            final String name = file.getName(file.getNameCount() - 1).toString();
                            if (Files.isRegularFile(file)
                                    && name.startsWith(BackupTask.BACKUP_FILE_PREFIX)
                            ) {
                                final FileTime fileTime = attrs.lastModifiedTime();
                                final long nowMs = System.currentTimeMillis();
                                // Example: a file modified four days ago is 345 600 000 ms old,
                                // above the limit, and is deleted.
                                if (nowMs - fileTime.toMillis() > DAYS_SINCE_MS) {
                                    LOGGER.info("Delete old backup file: " + file);
                                    file.toFile().delete();
                                }
                            }
                            return FileVisitResult.CONTINUE;
                        }
                    });
        } catch (Exception e) {
            // An unreadable entry makes SimpleFileVisitor's default visitFileFailed throw, which
            // ends the whole scan here.
            LOGGER.warning(e.getMessage());
        }
    }

}
