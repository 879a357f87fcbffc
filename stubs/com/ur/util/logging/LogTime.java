// Stand-in for the host program's LogTime: logs how long a named piece of work took.
package com.ur.util.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogTime {

	private static final Map<String, Long> started = new ConcurrentHashMap<>();

	public static void startLog(String name) {
		started.put(name, System.nanoTime());
	}

	/** Logs the time since startLog of the same name; a name not started is ignored. */
	public static void stopLog(String name) {
		Long start = started.remove(name);
		if (start != null) {
			System.err.println("TIME: " + name + " took " + (System.nanoTime() - start) / 1000000 + " ms");
		}
	}
}
