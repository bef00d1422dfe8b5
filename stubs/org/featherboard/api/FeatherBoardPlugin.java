// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api;

/**
 * The host's plugin, handed to every game's constructor
 */
public class FeatherBoardPlugin {
}
