package eu.beltelix.myava.util.memory;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryNotificationInfo;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.management.NotificationEmitter;

/**
 * Warns when the heap pool that holds long-lived objects passes a share of its maximum (the usage
 * threshold). Listeners are told the used and the maximum bytes of that pool.
 */
public class MemoryWarningSystem {
	private static final Logger LOGGER = Logger.getLogger(MemoryWarningSystem.class.getName());

	public interface Listener {
		void memoryUsageLow(long usedMemory, long maxMemory);
	}

	/**
	 * Null when no heap pool supports a usage threshold. setPercentageUsageThreshold then only
	 * stores the share.
	 */
	private static final MemoryPoolMXBean TENURED_POOL = findTenuredPool();

	/** The share of the maximum (0..1) set as threshold last. */
	public static double currentPercentage;

	/**
	 * Copy-on-write lets addListener run while the notification thread iterates, without a
	 * ConcurrentModificationException.
	 */
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public MemoryWarningSystem() {
		NotificationEmitter emitter = (NotificationEmitter) ManagementFactory.getMemoryMXBean();
		// The memory MXBean emits notifications for every pool, so the type check keeps only
		// threshold crossings. A further crossing is reported only after usage has fallen below
		// the threshold again.
		emitter.addNotificationListener((notification, handback) -> {
			if (MemoryNotificationInfo.MEMORY_THRESHOLD_EXCEEDED.equals(notification.getType())) {
				long used = TENURED_POOL.getUsage().getUsed();
				long max = getMax();
				for (Listener listener : listeners) {
					listener.memoryUsageLow(used, max);
				}
			}
		}, null, null);
	}

	public boolean addListener(Listener listener) {
		return listeners.add(listener);
	}

	/**
	 * Sets the threshold to the given share of the pool's maximum.
	 *
	 * @throws IllegalArgumentException unless 0 &lt; percentage &lt;= 1
	 */
	public static void setPercentageUsageThreshold(double percentage) {
		if (percentage <= 0.0 || percentage > 1.0) {
			throw new IllegalArgumentException("Percentage not in range: " + percentage);
		}
		currentPercentage = percentage;
		if (TENURED_POOL != null) {
			// The cast truncates. A maximum of 1,000,000,000 bytes and 0.75 give a threshold of
			// 750,000,000 bytes.
			long threshold = (long) (getMax() * percentage);
			TENURED_POOL.setUsageThreshold(threshold);
			LOGGER.info("Memory usage threshold of " + TENURED_POOL.getName() + " set to " + threshold + " bytes (" + percentage + ")");
		}
	}

	private static long getMax() {
		long max = TENURED_POOL.getUsage().getMax();
		// A pool without a defined maximum reports -1, so the JVM-wide heap limit is used instead.
		return max > 0 ? max : Runtime.getRuntime().maxMemory();
	}

	/** The heap pool with a usage threshold and the largest maximum (the old generation). */
	private static MemoryPoolMXBean findTenuredPool() {
		MemoryPoolMXBean found = null;
		for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
			if (pool.getType() == MemoryType.HEAP && pool.isUsageThresholdSupported()
					&& (found == null || pool.getUsage().getMax() > found.getUsage().getMax())) {
				found = pool;
			}
		}
		return found;
	}
}
