// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.game.events;

/**
 * Sent by the host when the game starts
 */
public class GameStartEvent {
}
