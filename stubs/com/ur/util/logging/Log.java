// Stand-in for the host program's Log.
package com.ur.util.logging;

public class Log {

	public static void debug(String message) {
		System.err.println("DEBUG: " + message);
	}

	public static void error(String message) {
		System.err.println("ERROR: " + message);
	}

	public static void error(String message, Throwable cause) {
		System.err.println("ERROR: " + message + ": " + cause);
	}

	public static void warning(String message, Throwable cause) {
		System.err.println("WARNING: " + message + ": " + cause);
	}

	public enum Level {
		TRACE, DEBUG, WARNING, ERROR
	}

	/** Messages below this level are not logged. */
	private static final Level LEVEL = Level.DEBUG;

	public static boolean canLog(Level level) {
		return level.compareTo(LEVEL) >= 0;
	}

	public static void trace(String message) {
		if (canLog(Level.TRACE)) {
			System.err.println("TRACE: " + message);
		}
	}
}
