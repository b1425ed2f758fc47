/*
 * Manages advisory lock files that sit next to data files, so a file X gets a sibling X.lock. The
 * lock file holds XML properties: the OS user name, a timestamp and any extra keys set through
 * putKey. One shared instance, created by getInstance, also schedules a FileLockTask on a daemon
 * timer. acquireLock refuses a file that is already locked, writes its lock file and remembers it
 * in locks. releaseLock deletes the lock file and forgets it. isFileLocked reports a file as
 * locked if this process holds it, or if its lock file's timestamp is less than three minutes from
 * now.
 */
package eu.beltelix.myava.filelock;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.util.FileOperations;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.logging.Logger;

public class FileLock {

	public static record LockInformation(File file, boolean isLocked, String lockUsername) {
	}

	/**
	 * SimpleDateFormat is not thread-safe, so every parse and format below synchronizes on df. The
	 * pattern has no time zone, so it uses the local one.
	 */
	static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

	/**
	 * 1000 * 60 = 60000 ms, a one-minute timer period.
	 */
	public static final long TASK_PERIOD_MS = 1000L * 60;
	/**
	 * 3 * 60 = 180 seconds, the window in which a foreign lock file still counts as live.
	 */
	public static final long SECONDS_IN_BETWEEN = 3L * 60;

	public static final String LICENSE_USERNAME = "licenseUsername";
	public static final String USERNAME = "username";
	public static final String TIME = "time";
	public static final String SOFTWARE_VERSION = "softwareVersion";

	private final static Logger LOGGER = Logger.getLogger(FileLock.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	public static final String LOCK_EXTENSION = ".lock";

	static FileLock fileLock;

	/**
	 * Extra properties copied into every lock file this process writes. Its LICENSE_USERNAME entry
	 * is also reported as the owner of files locked by this process.
	 */
	final Map<String, String> keys = new HashMap<>();
	/**
	 * Holds the data files, not the .lock files, that this process has locked.
	 */
	final Set<File> locks = Collections.synchronizedSet(new HashSet<File>());

	private FileLock() {

	}

	public static FileLock getInstance() {
		if (fileLock == null) {
			fileLock = new FileLock();

			// A daemon timer does not keep the JVM alive; its first run comes one period after
			// start.
			Timer timerLockFile = new Timer(true);
			timerLockFile.scheduleAtFixedRate(new FileLockTask(), TASK_PERIOD_MS, TASK_PERIOD_MS);
		}
		return fileLock;
	}

	public void putKey(String propertName, String propertyValue) {
		keys.put(propertName, propertyValue);
	}

	public String getKey(String propertName) {
		return keys.get(propertName);
	}

	/**
	 * For example, /data/p.xml maps to /data/p.xml.lock.
	 */
	public File getLockFile(File file) {
		String path = file.getPath();
		String lockPath = path + LOCK_EXTENSION;
		return new File(lockPath);
	}

	public LockInformation isFileLocked(File file) throws IOException {
		if (file == null) {
			// this should never happen
			return new LockInformation(file, false, null);
		}
		Path pf = file.toPath();
		for (File l : locks) {
			Path pl = l.toPath();
			boolean same;
			try {
				// isSameFile compares the real file identity, so different paths to one file still
				// match; an IOException, such as for a missing file, counts as no match.
				same = Files.isSameFile(pf, pl);
			} catch (IOException e) {
				same = false;
			}
			if (same) {
				return new LockInformation(file, true, getKey(LICENSE_USERNAME));
			}
		}
		File lockFile = getLockFile(file);
		if (lockFile.exists()) {
			Properties properties = new Properties();
			try (FileInputStream fis = new FileInputStream(lockFile)) {
				try {
					// A corrupt file only logs a warning and leaves properties empty; the TIME
					// lookup then returns null, the parse below fails and the file is reported as
					// unlocked.
					properties.loadFromXML(fis);
				} catch (IOException ex) {
					LOGGER.warning("Failed to read lock file " + lockFile + ":" + ex.getMessage());
				}
			}

			Date d2 = new Date();
			String stime = properties.getProperty(TIME);
			String susername = properties.getProperty(LICENSE_USERNAME);
			try {
				Date d1;
				synchronized (df) {
					d1 = df.parse(stime);
				}
				long sib = getSecondsBetweenDates(d1, d2);
				// Example: a timestamp written 120 s ago gives sib = 120 < 180, so the file is
				// locked. At 240 s old the lock is stale. The negative bound accepts timestamps up
				// to 3 minutes in the future.
				if ((sib > -SECONDS_IN_BETWEEN) && (sib < SECONDS_IN_BETWEEN)) {
					return new LockInformation(file, true, susername);
				}
			} catch (Exception e) {
				// just ignore a missing or unparsable time
			}
		}
		return new LockInformation(file, false, null);
	}

	long getSecondsBetweenDates(Date d1, Date d2) {
		return (d2.getTime() - d1.getTime()) / 1000;
	}

	public void updateLocks() throws IOException {
		// Holds the set's own monitor, which Collections.synchronizedSet also uses for add and
		// remove, so acquire and release wait until the loop ends. If one update throws, the
		// remaining files are skipped.
		synchronized (locks) {
			LOGGER.info("Updating *all* locks (for " + locks.size() + " files)");
			for (File lock : locks) {
				LOGGER.info("Start updating lock file: " + lock);
				updateLock(lock);
			}
			LOGGER.info("Updating *all* locks was successful.");
		}
	}

	String getTimeString(Date d) {
		synchronized (df) {
			return df.format(d);
		}
	}

	Properties getProperties() {
		Properties properties = new Properties();
		String userName = System.getProperty("user.name");
		properties.setProperty(USERNAME, userName);
		properties.setProperty(TIME, getTimeString(new Date()));
		// Keys are applied after USERNAME and TIME, so a key with one of those names overrides
		// them.
		for (String k : keys.keySet()) {
			properties.setProperty(k, keys.get(k));
		}
		return properties;
	}

	private void updateLock(File file) throws IOException {
		File lockFile = getLockFile(file);
		Properties properties = getProperties();
		// FileOutputStream truncates the file, so every update replaces the content with a fresh
		// timestamp.
		try (FileOutputStream fos = new FileOutputStream(lockFile)) {
			properties.storeToXML(fos, "LockFile for " + file);
			LOGGER.info("LockFile stored as XML to " + lockFile);
		}
	}

	public void acquireLock(File file) throws IOException, LockException {
		// A file already held by this process also counts as locked, so acquiring it twice throws.
		if (isFileLocked(file).isLocked) {
			String msg = "Lock exists already for " + file;
			LOGGER.warning(msg);
			throw new LockException(msg);
		}
		File lockFile = getLockFile(file);
		// A stale lock file left by someone else is reused and overwritten by updateLock.
		if (!lockFile.exists()) {
			LOGGER.info("About to create lock file: " + lockFile);
			if (lockFile.getParentFile() != null) {
				lockFile.getParentFile().mkdirs();
			}
			lockFile.createNewFile();
		}
		LOGGER.info("Start updating lock file: " + file + " (in acquireLock)");
		updateLock(file);
		locks.add(file);
	}

	public void releaseLock(File file) {
		File lockFile = getLockFile(file);
		try {
			boolean fileRemoved = FileOperations.deleteBestEffort(lockFile);
			if (fileRemoved) {
				LOGGER.info("LockFile " + lockFile + " successfully deleted");
			} else {
				LOGGER.warning("LockFile " + lockFile + " could not be deleted (grr). Try deleteOnExit.");
				// If deletion fails now, the file is scheduled for removal at JVM exit.
				lockFile.deleteOnExit();
			}
		} catch (Exception ex) {
			LOGGER.warning("LockFile " + lockFile + " could not be deleted: " + ex);
		}
		// The file is removed from locks even if deletion failed, so updateLocks no longer
		// rewrites its lock file.
		locks.remove(file);

		LOGGER.info("LockFile released for " + file);
	}

}
