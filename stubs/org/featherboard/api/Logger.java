// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api;

import java.util.logging.Level;

/**
 * Host logger
 */
public class Logger {
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("featherboard");

	public static void severe(String message, Throwable error) {
		LOGGER.log(Level.SEVERE, message, error);
	}
}
