// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.game;

/**
 * Options a game sets for its host
 */
public enum GameOption {
	SCREEN_HEIGHT, SCREEN_WIDTH, TPS, KEY_REPEAT_RATE, RESOURCE_PACK
}
