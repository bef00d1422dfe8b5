// Stand-in for the host program: a console host that loads BlockDude, prints its screen as text and turns
// typed letters into key events. Not the real host.
package org.featherboard.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.featherboard.api.FeatherBoardPlugin;
import org.featherboard.api.annotations.GameAuthor;
import org.featherboard.api.annotations.GameConstraint;
import org.featherboard.api.annotations.GameConstraints;
import org.featherboard.api.annotations.GameControls;
import org.featherboard.api.annotations.GameDescription;
import org.featherboard.api.annotations.GameName;
import org.featherboard.api.annotations.GameVersion;
import org.featherboard.api.annotations.GameVersionChange;
import org.featherboard.api.annotations.GameVersionChanges;
import org.featherboard.api.game.Game;
import org.featherboard.api.game.GameOption;
import org.featherboard.api.game.events.GameStartEvent;
import org.featherboard.api.graphics.CharacterCanvas;
import org.featherboard.api.player.events.KeyDownEvent;
import org.featherboard.api.player.events.KeyEvent.Key;
import org.featherboard.api.player.events.KeyUpEvent;
import org.featherboard.api.resources.ResourceIcon;

import be.velledex.blockdude.BlockDude;

/**
 * Keys: w up, a left, s down, d right, q drop, c sneak on and off
 */
public class ConsoleHost {
	private static final String KEY_LETTERS = "wasdq";
	private static final Key[] KEYS = { Key.UP, Key.LEFT, Key.DOWN, Key.RIGHT, Key.DROP };
	/** Icon names and the level text's letter for each, by position; anything else is blank */
	private static final List<String> ICONS = Arrays.asList("empty", "brick", "block", "door", "dudeLeft", "dudeRight");
	private static final String LETTERS = " #BD<>";

	public static void main(String[] args) throws IOException {
		BlockDude game = new BlockDude(new FeatherBoardPlugin());
		Class<?> type = game.getClass();
		System.out.println(type.getAnnotation(GameName.class).value() + " "
				+ type.getAnnotation(GameVersion.class).value() + " by "
				+ type.getAnnotation(GameAuthor.class).value());
		System.out.println(type.getAnnotation(GameDescription.class).value());
		System.out.println("Controls: " + type.getAnnotation(GameControls.class).value());
		for (GameConstraint constraint : type.getAnnotation(GameConstraints.class).value()) {
			System.out.println("Needs " + constraint.type() + " " + constraint.value());
		}
		for (GameVersionChange change : type.getAnnotation(GameVersionChanges.class).value()) {
			System.out.println(change.version() + ": " + change.value());
		}

		int width = (Integer) game.getOption(GameOption.SCREEN_WIDTH);
		int height = (Integer) game.getOption(GameOption.SCREEN_HEIGHT);
		CharacterCanvas canvas = new CharacterCanvas(width, height);
		game.setMainCanvas(canvas);
		game.onGameStart(new GameStartEvent());
		print(canvas, width, height);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		boolean sneaking = false;
		String line;
		while ((line = in.readLine()) != null) {
			for (char c : line.toCharArray()) {
				if (c == 'c') {
					sneaking = !sneaking;
					for (Game.KeyListener listener : game.getKeyListeners()) {
						if (sneaking) {
							listener.onKeyDown(new KeyDownEvent(Key.SNEAK));
						} else {
							listener.onKeyUp(new KeyUpEvent(Key.SNEAK));
						}
					}
				} else if (KEY_LETTERS.indexOf(c) >= 0) {
					Key key = KEYS[KEY_LETTERS.indexOf(c)];
					for (Game.KeyListener listener : game.getKeyListeners()) {
						listener.onKeyDown(new KeyDownEvent(key));
						listener.onKeyUp(new KeyUpEvent(key));
					}
				}
			}
			print(canvas, width, height);
		}
	}

	/**
	 * Print the title and each row between bars, an icon as the level text's letter
	 */
	private static void print(CharacterCanvas canvas, int width, int height) {
		System.out.println(canvas.getTitle());
		for (int y = 0; y < height; y++) {
			StringBuilder row = new StringBuilder("|");
			for (int x = 0; x < width; x++) {
				ResourceIcon icon = canvas.getPixel(x, y);
				int index = icon == null ? -1 : ICONS.indexOf(icon.getName());
				row.append(index < 0 ? ' ' : LETTERS.charAt(index));
			}
			System.out.println(row.append('|'));
		}
	}
}
