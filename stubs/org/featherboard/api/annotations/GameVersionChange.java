// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameVersionChange {
	String version();

	String value();
}
