// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.game;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.featherboard.api.FeatherBoardPlugin;
import org.featherboard.api.game.events.GameStartEvent;
import org.featherboard.api.player.events.KeyDownEvent;
import org.featherboard.api.player.events.KeyUpEvent;

/**
 * A game the host runs on its main canvas
 * 
 * @param <T>
 *            Canvas type
 */
public abstract class Game<T> {
	private final Map<GameOption, Object> options = new EnumMap<GameOption, Object>(GameOption.class);
	private final List<KeyListener> keyListeners = new ArrayList<KeyListener>();
	private T mainCanvas = null;

	public Game(FeatherBoardPlugin plugin) {
	}

	public void setOption(GameOption option, Object value) {
		options.put(option, value);
	}

	public Object getOption(GameOption option) {
		return options.get(option);
	}

	public void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public List<KeyListener> getKeyListeners() {
		return keyListeners;
	}

	public T getMainCanvas() {
		return mainCanvas;
	}

	public void setMainCanvas(T mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Redraw now: runs the loop once
	 */
	public void forceUpdate() {
		loop();
	}

	public abstract void onGameStart(GameStartEvent event);

	public abstract void loop();

	/**
	 * Receives the player's keys
	 */
	public interface KeyListener {
		void onKeyDown(KeyDownEvent event);

		void onKeyUp(KeyUpEvent event);
	}
}
