// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.player.events;

public class KeyUpEvent extends KeyEvent {
	public KeyUpEvent(Key key) {
		super(key);
	}
}
