/*
 * Watches a folder for .rpvx files appearing or disappearing, so callers can ask whether its
 * contents have changed. run() registers a WatchService for create and delete events. It then
 * blocks in a loop and folds each event into two sets of net creations and net deletions.
 * isDirty() reports whether either set is non-empty and resetIsDirty() clears both; the sets are
 * shared between the thread running run() and those callers. The loop ends when the key becomes
 * invalid or the thread is interrupted while waiting. It also ends when cancel() has been called
 * and the next event wakes it.
 */
package eu.beltelix.myava.task;

import com.sun.nio.file.ExtendedWatchEventModifier;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.util.StringUtil;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashSet;
import java.util.Set;
import java.util.TimerTask;
import java.util.logging.Logger;

public class RichtpreisDirectoryWatchTask extends TimerTask {

    private final static Logger LOGGER = Logger.getLogger(RichtpreisDirectoryWatchTask.class.getName());

    final Path path;
    WatchService watcher;
    boolean cancelled;

    public RichtpreisDirectoryWatchTask(Path path) {
        this.path = path;
    }
    /**
     * Net changes since the last reset: a path is in at most one of the two sets, because an
     * opposite event removes it instead of adding it.
     */
    Set<Path> deletes = new HashSet<>();
    Set<Path> creates = new HashSet<>();

    static {

        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // don't log
        }
    }

    public boolean isDirty() {
        LOGGER.fine("Deletes: " + deletes);
        LOGGER.fine("Creates: " + creates);

        return (!deletes.isEmpty() || !creates.isEmpty());
    }

    public void resetIsDirty() {
        deletes.clear();
        creates.clear();
    }

    @Override
    public void run() {
        try {

            // Each run starts from a clean state, so changes seen by an earlier run are dropped.
            resetIsDirty();

            watcher = FileSystems.getDefault().newWatchService();
            WatchEvent.Kind<?>[] standardEvents = {
                StandardWatchEventKinds.ENTRY_CREATE,
                StandardWatchEventKinds.ENTRY_DELETE
            };
            // FILE_TREE is a JDK-specific modifier. It watches subdirectories too, but is not
            // supported on every platform (Linux); there only the folder itself is watched.
            try {
                path.register(watcher, standardEvents, ExtendedWatchEventModifier.FILE_TREE);
            } catch (UnsupportedOperationException e) {
                path.register(watcher, standardEvents);
            }

            for (;;) {
                // cancel() only sets the flag and the check comes round only after take() returns,
                // so a cancelled task still waits for one more event.
                if (cancelled) {
                    return;
                }

                // wait for key to be signaled
                WatchKey key;
                try {
                    key = watcher.take();
                } catch (InterruptedException x) {
                    return;
                }

                for (WatchEvent<?> event : key.pollEvents()) {
                    WatchEvent.Kind<?> kind = event.kind();

                    // OVERFLOW means events were lost and carries no path, so it is skipped.
                    if (kind == StandardWatchEventKinds.OVERFLOW) {
                        continue;
                    }

                    @SuppressWarnings("unchecked")
                    WatchEvent<Path> ev = (WatchEvent<Path>) event;
                    final Path filename = ev.context().toAbsolutePath();
                    LOGGER.info(kind + " -> " + filename);
                    if (StringUtil.endsWithIgnoreCase(filename.toString(), ".rpvx.new")
                            || StringUtil.endsWithIgnoreCase(filename.toString(), ".rpvx.old")
                            ) {

                        // ignore this
                    } else if (StringUtil.endsWithIgnoreCase(filename.toString(), ".rpvx")) {
                        // Example: deleting a.rpvx and creating it again leaves both sets empty,
                        // so a replaced file does not count as dirty; creating and then deleting
                        // b.rpvx cancels out the same way.
                        if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
                            if (creates.contains(filename)) {
                                // just remove it from both sets
                                creates.remove(filename);
                            } else {
                                deletes.add(filename);
                            }
                        } else if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
                            if (deletes.contains(filename)) {
                                // just remove it from both sets
                                deletes.remove(filename);
                            } else {
                                creates.add(filename);
                            }
                        }
                    }

                }
                LOGGER.info("isDirty: " + " -> " + isDirty());
                // Reset the key -- this step is critical if you want to
                // receive further watch events.  If the key is no longer valid,
                // the directory is inaccessible so exit the loop.
                boolean valid = key.reset();
                if (!valid) {
                    break;
                }
            }

        } catch (Exception e) {
            // Errors from creating or registering the watcher end the task with only a logged
            // message.
            LOGGER.warning(e.getMessage());
        }
    }

    @Override
    public boolean cancel() {
        cancelled = true;
        return super.cancel();
    }

}
