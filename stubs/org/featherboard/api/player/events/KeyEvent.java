// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.player.events;

/**
 * A key the player pressed or released
 */
public class KeyEvent {
	public enum Key {
		UP, DOWN, LEFT, RIGHT, SNEAK, DROP
	}

	private final Key key;

	public KeyEvent(Key key) {
		this.key = key;
	}

	public Key getKey() {
		return key;
	}
}
