/*
 * TimerTask run by FileLock's daemon timer every minute to refresh the timestamps of all lock
 * files held by this process.
 */
package eu.beltelix.myava.filelock;

import eu.beltelix.myava.Logging;

import java.io.IOException;
import java.util.TimerTask;
import java.util.logging.Logger;

public class FileLockTask extends TimerTask {
  
  private final static Logger LOGGER = Logger.getLogger(FileLockTask.class.getName());
  static {
      try {
          if (Logging.LOGGER_FILE_HANDLER != null) {
              LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
          }
      } catch (SecurityException e) {
          // ignore
      }
  }

  @Override
  public void run() {
      try {
          // The IOException is swallowed so it never leaves run, because an exception escaping a
          // TimerTask would cancel the Timer and stop all later refreshes.
          FileLock.getInstance().updateLocks();
      }
      catch (IOException  e){
          // just ignore exceptions
      }
  }
}
