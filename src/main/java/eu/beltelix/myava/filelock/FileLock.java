/*
 * Cooperative file locking through sidecar ".lock" files, kept by one lazily created instance.
 * acquireLock writes an XML properties file next to the target with the OS user name, a timestamp
 * and every key set through putKey, then records the file in an in-memory set. A daemon Timer,
 * started together with the instance, runs FileLockTask every minute, and that task calls
 * updateLocks to rewrite the timestamp of each held lock. isFileLocked counts a file as locked
 * when this process holds it or when its lock file's timestamp lies within three minutes of now,
 * so the locks of a process that stops refreshing expire without further action. releaseLock
 * deletes the lock file and drops the file from the set.
 */
package eu.beltelix.myava.filelock;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.util.FileOperations;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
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

	/**
	 * lockUsername is null whenever isLocked is false; for locks held by this process it is the
	 * licenseUsername key value.
	 */
	public record LockInformation(File file, boolean isLocked, String lockUsername) {}

	/**
	 * SimpleDateFormat is not thread-safe, so every use synchronizes on it; the pattern has second
	 * resolution and no time zone, so writers and readers of a lock file must share clock and
	 * zone.
	 */
	static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

    /**
     * With a 60 000 ms refresh period and a 180 s validity window, a held lock is rewritten about
     * three times per window, so a single missed run does not free it.
     */
    public static final long TASK_PERIOD_MS = 1000 * 60;
    public final static long SECONDS_IN_BETWEEN = 3 * 60;

    public static final String LICENSE_USERNAME = "licenseUsername";

    public static final String USERNAME = "username";

    public static final String TIME = "time";

    private final static Logger LOGGER = Logger.getLogger(FileLock.class.getName());
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // ignore
        }
    }
	
	public static final String LOCK_EXTENSION = ".lock";
	
	static FileLock fileLock;

	/**
	 * Written into every lock file; the LICENSE_USERNAME entry is also reported as the owner of
	 * this process's own locks.
	 */
	final Map<String, String> keys = new HashMap<>();

    /**
     * Synchronized because the timer thread iterates the set while other threads add and remove
     * files.
     */
    final Set<File> locks = Collections.synchronizedSet(new HashSet<File>());

    private FileLock() {
		
	}
	
	public static FileLock getInstance() {
		if (fileLock == null) {
			fileLock = new FileLock();
			// The timer thread is a daemon, so it does not keep the JVM alive; the first run comes
			// one period later, since acquireLock already writes a fresh timestamp.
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
	
	public File getLockFile(File file) {
		// For example, "a/b.xml" gets the lock file "a/b.xml.lock" in the same directory.
		String path = file.getPath();
		String lockPath = path + LOCK_EXTENSION;
		return new File(lockPath);
		
	}
	
	public LockInformation isFileLocked(File file) throws IOException {
		
		// A null file is reported as unlocked instead of failing.
		if(file == null) {
			return new LockInformation(file, false, null);
		}
		//check internal collection
		Path pf = file.toPath();
		for(File l: locks) {
			Path pl = l.toPath();
			boolean same;
			// isSameFile compares the actual files, so different spellings of the same path match;
			// a held file that no longer exists raises NoSuchFileException and counts as a
			// different file.
			try {
				same = Files.isSameFile(pf, pl);
			} catch (NoSuchFileException e) {
				same = false;
			}
			if(same) {
				return new LockInformation(file, true, getKey(LICENSE_USERNAME));
			}
		}
		// The lock file on disk is consulted only when none of this process's own locks matched.
		File lockFile = getLockFile(file);
		if(!lockFile.exists()) {
			return new LockInformation(file, false, null);
		}
		//ok, lock file exists, let's check if we can calculate a date difference
		Properties properties = new Properties();

		try (FileInputStream fis = new FileInputStream(lockFile)){
			try {
				// A read failure is only logged: properties stay empty, stime is null, parsing it
				// fails below, and the file is reported as unlocked.
				properties.loadFromXML(fis);
			}
			catch(IOException ex) {
				LOGGER.warning("Failed to read lock file " + lockFile + ":" + ex.getMessage());
			}
		}
		
		Date d1, d2;
		d2 = new Date();
		String stime = properties.getProperty(TIME);
		String susername = properties.getProperty(LICENSE_USERNAME);
		try {
			synchronized(df) {
				d1 = df.parse(stime);
			}
			//we have dates
			long sib = getSecondsBetweenDates(d1, d2);
			// The window is open on both sides, so timestamps slightly in the future also count.
			// Example: a stamp written 150 s ago gives sib 150, so the file is locked; at 180 s,
			// 180 is not below 180, so it is unlocked and can be taken over.
			if(sib > -SECONDS_IN_BETWEEN && sib < SECONDS_IN_BETWEEN) {
				//the file is locked
				return new LockInformation(file, true, susername);
			}
		}catch(Exception e) {
			//not able to convert dates
		}
		// A missing, unparsable or stale timestamp all end here as unlocked.
		return new LockInformation(file, false, null);
	}
	
	long getSecondsBetweenDates(Date d1, Date d2) {
		// Integer division truncates toward zero, so for example 2 999 ms gives 2 seconds.
		return (d2.getTime() - d1.getTime()) / 1000;
		
	}
	

    public void updateLocks() throws IOException {
        // Iterating a synchronizedSet requires holding its monitor, which also makes add and
        // remove wait during a refresh. The first IOException ends the loop and leaves the
        // remaining locks unrefreshed for this round.
        synchronized(locks) {
            LOGGER.info("Updating *all* locks (for " + locks.size() + " files)");
            for (File lock : locks) {
                LOGGER.info("Start updating lock file: " + lock);
                updateLock(lock);
            }
            LOGGER.info("Updating *all* locks was successful.");
        }
    }
	
	String getTimeString(Date d) {
		
		synchronized(df) {
			return df.format(d);
		}
	}

	Properties getProperties() {
		Properties properties = new Properties();

        String userName = System.getProperty("user.name");
		properties.setProperty(FileLock.USERNAME, userName);
		properties.setProperty(FileLock.TIME, getTimeString(new Date()));
		// Keys are applied after the fixed entries, so a key named "username" or "time" overrides
		// them.
		for(String k: keys.keySet()) {
			properties.setProperty(k, keys.get(k));
		}
		return properties;
		
	}
	
	private void updateLock(File file) throws IOException {
		
		File lockFile = getLockFile(file);
		Properties properties = getProperties();

		// FileOutputStream truncates the file, so each update fully replaces the previous content.
		try (FileOutputStream  fos = new FileOutputStream(lockFile))  {
    		properties.storeToXML(fos, "LockFile for " + file);
            LOGGER.info("LockFile stored as XML to " + lockFile);
		}
	}
	
	public void acquireLock(File file) throws IOException, LockException {
		// This also fails when this process already holds the lock, so a second acquire throws; a
		// stale lock file passes this check and is then overwritten, which takes it over.
		if(isFileLocked(file).isLocked) {
            String msg = "Lock exists already for " + file;
            LOGGER.warning(msg);
			throw new LockException(msg);
		}
		
		File lockFile = getLockFile(file);
		if(!lockFile.exists()) {
			// file does not exists
			//ok, lock file does not exist, create and proceed
            LOGGER.info("About to create lock file: " + lockFile);
			// getParentFile is null for a bare relative file name, and in that case there is no
			// directory to create.
			if (lockFile.getParentFile() != null) {
				lockFile.getParentFile().mkdirs();
			}
			lockFile.createNewFile();
		}
		//create a dateformatted properties

        LOGGER.info("Start updating lock file: " + file + " (in acquireLock)");
		// The timestamp is written before the file joins the set, so a failed write throws here
		// and leaves the file unregistered and unrefreshed.
		updateLock(file);
        locks.add(file);
	}
	
	public void releaseLock(File file) {
		File lockFile = getLockFile(file);
        try {
            // If deletion fails, deleteOnExit retries when the JVM exits; until then the
            // unrefreshed file still expires once its timestamp leaves the window.
            boolean fileRemoved = FileOperations.deleteBestEffort(lockFile);
            if (fileRemoved){
                LOGGER.info("LockFile " + lockFile + " successfully deleted");
            }
            else {
                LOGGER.warning("LockFile " + lockFile + " could not be deleted (grr). Try deleteOnExit.");
                lockFile.deleteOnExit();
            }
        }
        catch(Exception ex){
            LOGGER.warning("LockFile " + lockFile + " could not be deleted: " + ex);
        }
        // The file is removed from the set whatever the deletion outcome, so the timer stops
        // refreshing it and isFileLocked falls back to the age of the lock file.
        locks.remove(file);
        LOGGER.info("LockFile released for " + file);
	}

}
