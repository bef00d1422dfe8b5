// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.player.events;

public class KeyDownEvent extends KeyEvent {
	public KeyDownEvent(Key key) {
		super(key);
	}
}
