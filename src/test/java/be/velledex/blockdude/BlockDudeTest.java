/*
 * Drives BlockDude through the same calls a host makes, then checks the result in two places: in
 * the game's grid through getEnvironment, and on the canvas by icon name. Every test begins with a
 * fresh game built by start. The key helpers send each key as a down and then an up to every
 * registered listener. Grid positions use the level's own coordinates, with y rising upward, while
 * canvas positions count from the top left, so each canvas check is the grid cell shifted by the
 * view.
 */
package be.velledex.blockdude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.velledex.blockdude.elements.Block;

import org.featherboard.api.FeatherBoardPlugin;
import org.featherboard.api.game.Game;
import org.featherboard.api.game.GameOption;
import org.featherboard.api.game.events.GameStartEvent;
import org.featherboard.api.graphics.CharacterCanvas;
import org.featherboard.api.player.events.KeyDownEvent;
import org.featherboard.api.player.events.KeyEvent.Key;
import org.featherboard.api.player.events.KeyUpEvent;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game as its host does: the canvas of the option size, the start, then key events. Level 1
 * (the first entry of GameConstants.BLOCK_LEVELS) shows grid columns 2 to 19 with its bottom row (y = 0)
 * on canvas row 11; the dude starts at (16, 1) facing right, with blocks at (14, 1) and (10, 1).
 */
public class BlockDudeTest {
	private BlockDude game;
	private CharacterCanvas canvas;

	@Before
	public void start() {
		// The canvas size comes from options the BlockDude constructor must already have set; an
		// unset one gives null, and the unboxing then throws.
		game = new BlockDude(new FeatherBoardPlugin());
		canvas = new CharacterCanvas((Integer) game.getOption(GameOption.SCREEN_WIDTH),
				(Integer) game.getOption(GameOption.SCREEN_HEIGHT));
		game.setMainCanvas(canvas);
		// The start comes last because tests read the drawn canvas straight after it, so the
		// canvas must already be attached.
		game.onGameStart(new GameStartEvent());
	}

	/**
	 * The swapped text is only seen during start, so the level must be read there; the finally
	 * puts the shared static entry back for later tests even if start throws.
	 */
	private void startWithFirstLevel(String level) {
		String first = GameConstants.BLOCK_LEVELS[0];
		GameConstants.BLOCK_LEVELS[0] = level;
		try {
			start();
		} finally {
			GameConstants.BLOCK_LEVELS[0] = first;
		}
	}

	/**
	 * Each key is a full down-then-up before the next one, so a sequence acts as separate presses.
	 */
	private void press(Key... keys) {
		for (Key key : keys) {
			down(key);
			up(key);
		}
	}

	private void down(Key key) {
		for (Game.KeyListener listener : game.getKeyListeners()) {
			listener.onKeyDown(new KeyDownEvent(key));
		}
	}

	private void up(Key key) {
		for (Game.KeyListener listener : game.getKeyListeners()) {
			listener.onKeyUp(new KeyUpEvent(key));
		}
	}

	/**
	 * Canvas coordinates: under level 1's view, grid (16, 1) shows at (16 - 2, 11 - 1) = (14, 10).
	 */
	private String icon(int x, int y) {
		return canvas.getPixel(x, y).getName();
	}

	private void assertDude(int x, int y) {
		assertEquals(x, game.getEnvironment().getDude().getX());
		assertEquals(y, game.getEnvironment().getDude().getY());
	}

	@Test
	public void startShowsLevelOneClampedToTheLevel() {
		assertEquals("&lLevel 1", canvas.getTitle());
		assertEquals("dudeRight", icon(14, 10));
		// Canvas column 0 is grid column 2, so (0, 11) is the floor at grid (2, 0).
		assertEquals("brick", icon(0, 11));
		assertEquals("empty", icon(0, 10));
		assertEquals("block", icon(12, 10));
		assertEquals("brick", icon(17, 6));
		assertEquals("empty", icon(17, 5));
	}

	@Test
	public void walkTurnsMovesStopsAndFalls() {
		press(Key.RIGHT);
		assertDude(17, 1);
		assertEquals("dudeRight", icon(15, 10));
		// From (17, 1) only the first press moves; the second is blocked at (18, 1).
		press(Key.RIGHT, Key.RIGHT);
		assertDude(18, 1);
		// While facing right, one LEFT both turns and steps, to (17, 1).
		press(Key.LEFT);
		assertDude(17, 1);
		assertEquals("dudeLeft", icon(15, 10));
		// Three presses reach only (15, 1), because the block at (14, 1) stops the third.
		press(Key.LEFT, Key.LEFT, Key.LEFT);
		assertDude(15, 1);
		// UP climbs onto the block to (14, 2); LEFT steps off it and the dude falls to (13, 1).
		press(Key.UP, Key.LEFT);
		assertDude(13, 1);
	}

	@Test
	public void climbNeedsSomethingInFront() {
		// Nothing stands in front at (17, 1), so UP does nothing.
		press(Key.UP);
		assertDude(16, 1);
		press(Key.LEFT, Key.UP);
		assertDude(14, 2);
		assertEquals("dudeLeft", icon(12, 9));
	}

	@Test
	public void grabCarriesAndDropsABlockButNotABrick() {
		// DOWN at (15, 1), facing left, lifts the block from (14, 1); after RIGHT it rides above
		// the dude at grid (16, 2), which is canvas (14, 9).
		press(Key.LEFT, Key.DOWN, Key.RIGHT);
		assertEquals("block", icon(14, 9));
		assertNull(game.getEnvironment().get(14, 1));
		// Back at (15, 1) facing left, DOWN sets the block down at (14, 1).
		press(Key.LEFT, Key.DOWN);
		assertTrue(game.getEnvironment().get(14, 1) instanceof Block);

		// In level 5 the dude starts at (12, 5) beside a brick at (11, 5), with nothing on top of either.
		game.setEnvironment(Environment.loadLevel(game, 4));
		// LEFT leaves the dude facing the brick; DOWN must not lift it, so the cell above him at
		// (12, 6) stays empty.
		press(Key.LEFT, Key.DOWN);
		assertNull(game.getEnvironment().get(12, 6));
	}

	@Test
	public void sneakPansTheViewUntilReleased() {
		game.setEnvironment(Environment.loadLevel(game, 3));
		// The canvas is read only after update, so setEnvironment alone is not relied on to draw.
		game.getEnvironment().update();
		assertEquals("dudeRight", icon(11, 5));
		down(Key.SNEAK);
		// While SNEAK is held, LEFT and UP move the view instead of the dude, so he shows one
		// column right and one row lower, still facing right.
		press(Key.LEFT, Key.UP);
		assertEquals("dudeRight", icon(12, 6));
		// The release alone redraws; no update call comes before the view is checked back at (11,
		// 5).
		up(Key.SNEAK);
		assertEquals("dudeRight", icon(11, 5));
	}

	@Test
	public void dropResetsTheLevel() {
		// DROP while carrying reloads level 1: the dude is back at his start, the block is back at
		// (14, 1), and grid (14, 2) above it, canvas (12, 9), is empty.
		press(Key.LEFT, Key.DOWN, Key.DROP);
		assertDude(16, 1);
		assertTrue(game.getEnvironment().get(14, 1) instanceof Block);
		assertEquals("empty", icon(12, 9));
	}

	@Test
	public void doorLeadsToTheNextLevelAndTheLastIsFinished() {
		// This sequence brings the dude beside the door; the title changes only on the final LEFT.
		press(Key.LEFT, Key.DOWN, Key.LEFT, Key.DOWN, Key.UP, Key.UP, Key.LEFT, Key.DOWN, Key.LEFT, Key.LEFT,
				Key.UP, Key.LEFT, Key.LEFT, Key.DOWN, Key.UP, Key.UP, Key.LEFT, Key.LEFT);
		assertEquals("&lLevel 1", canvas.getTitle());
		press(Key.LEFT);
		assertEquals("&lLevel 2", canvas.getTitle());

		// A block set down so that it lands on the door leaves the level as it is.
		startWithFirstLevel("#    #\n#D Bu#\n######");
		// DOWN lifts the block at (3, 1), the two LEFTs walk to (2, 1), and DOWN sets the block on
		// the door's column, where it rests at (1, 2).
		press(Key.DOWN, Key.LEFT, Key.LEFT, Key.DOWN);
		assertEquals("&lLevel 1", canvas.getTitle());
		assertTrue(game.getEnvironment().get(1, 2) instanceof Block);

		// The last entry is loaded directly; it shows as finished rather than by its number.
		game.setEnvironment(Environment.loadLevel(game, GameConstants.BLOCK_LEVELS.length - 1));
		game.getEnvironment().update();
		assertEquals("&lGame finished!", canvas.getTitle());
	}

	@Test
	public void levelTextLowerCaseDudeFacesLeftAndShortRowsEndEmpty() {
		// The dude is at grid (1, 1) on four bricks; for this level, canvas x equals grid x, so he
		// shows at (1, 10).
		startWithFirstLevel("#u\n####");
		assertEquals("dudeLeft", icon(1, 10));
		// The top row ends at x = 1, so (3, 1) holds nothing and is drawn as empty.
		assertNull(game.getEnvironment().get(3, 1));
		assertEquals("empty", icon(3, 10));
	}
}
