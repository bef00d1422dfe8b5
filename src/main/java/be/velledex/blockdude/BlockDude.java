/*
 * Runs the BlockDude puzzle game on an 18 by 12 character screen and turns key presses into
 * actions on the current Environment. A single resource pack is shared by every instance: the
 * first construction builds it, and later constructions reuse it. onGameStart loads level 0.
 * loop() then redraws that environment, and the key handlers either move the dude or, while sneak
 * is held, pan the camera. Environment replaces itself through setEnvironment when a level is
 * reset or advanced, so each handler reads the environment again with getEnvironment().
 */
package be.velledex.blockdude;

import org.featherboard.api.FeatherBoardPlugin;
import org.featherboard.api.Logger;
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
import org.featherboard.api.player.events.KeyEvent;
import org.featherboard.api.player.events.KeyUpEvent;
import org.featherboard.api.resources.ResourcePack;

@GameAuthor("ExampleDev")
@GameName("BlockDude")
@GameVersion("1.1.0")
@GameDescription("TI-83 based puzzle game where you have to move blocks to get to the end")
@GameControls("WASD to move, sneak to pan the camera, space to grab or drop a block")
@GameConstraints(@GameConstraint(type = GameConstraint.ContraintType.FeatherBoard_VERSION, value = "2.0.0"))
@GameVersionChanges({ @GameVersionChange(version = "1.1.0", value = "Improved graphics"),
		@GameVersionChange(version = "1.0.0", value = "Initial release") })
public class BlockDude extends Game<CharacterCanvas> implements Game.KeyListener {
	// Static, so every game instance shares it; it stays null until the first constructor call
	// creates it.
	private static ResourcePack resourcePack = null;
	private Environment environment = null;

	public BlockDude(FeatherBoardPlugin plugin) {
		super(plugin);
		setOption(GameOption.SCREEN_HEIGHT, 12);
		setOption(GameOption.SCREEN_WIDTH, 18);
		setOption(GameOption.TPS, -1);
		setOption(GameOption.KEY_REPEAT_RATE, 500);

		try {
			// The icons are registered only on the first construction; later instances reuse the
			// pack they already hold.
			if (resourcePack == null) {
				resourcePack = new ResourcePack(this, 1);
				Environment.createGraphics(resourcePack);
			}
		} catch (Exception ex) {
			// A failure is only logged and construction continues, so the RESOURCE_PACK option
			// below gets whatever the static field holds at that point.
			Logger.severe(ex.getMessage(), ex);
		}
		setOption(GameOption.RESOURCE_PACK, resourcePack);
		addKeyListener(this);
	}

	/**
	 * Get the game resource pack
	 * 
	 * @return Resource pack
	 */
	public static ResourcePack getResourcePack() {
		return resourcePack;
	}

	/**
	 * Set the game resource pack
	 * 
	 * @param resourcePack
	 *            Resource pack
	 */
	public static void setResourcePack(ResourcePack resourcePack) {
		BlockDude.resourcePack = resourcePack;
	}

	@Override
	public void onGameStart(GameStartEvent event) {
		// The environment must exist before loop() or any key handler runs, because they all
		// dereference getEnvironment() without a null check.
		setEnvironment(Environment.loadLevel(this, 0));
		// A redraw is forced here so the first level appears at once.
		getEnvironment().update();
	}

	@Override
	public void loop() {
		getEnvironment().draw(getMainCanvas());
	}

	@Override
	public void onKeyDown(KeyDownEvent event) {
		switch (event.getKey()) {
		case UP:
			// While sneak is held, each arrow key moves the camera by one cell instead of the
			// dude.
			if (getEnvironment().isPanning()) {
				getEnvironment().moveUp();
			} else {
				getEnvironment().getDude().moveUp();
			}
			break;
		case DOWN:
			if (getEnvironment().isPanning()) {
				getEnvironment().moveDown();
			} else {
				// Outside panning, DOWN does not move the dude; it calls grabBlock instead.
				getEnvironment().getDude().grabBlock();
			}
			break;
		case LEFT:
			if (getEnvironment().isPanning()) {
				getEnvironment().moveLeft();
			} else {
				getEnvironment().getDude().moveLeft();
			}
			break;
		case RIGHT:
			if (getEnvironment().isPanning()) {
				getEnvironment().moveRight();
			} else {
				getEnvironment().getDude().moveRight();
			}
			break;
		case SNEAK:
			// Panning stays on until the matching key-up in onKeyUp.
			getEnvironment().setPanning(true);
			break;
		case DROP:
			// Discards the current environment and rebuilds the same level from its definition.
			getEnvironment().resetLevel();
			break;
		default:
			break;
		}
	}

	@Override
	public void onKeyUp(KeyUpEvent event) {
		if (event.getKey().equals(KeyEvent.Key.SNEAK)) {
			// When panning ends, the next draw recentres the view on the centre point, and the
			// forced update makes that visible at once.
			getEnvironment().setPanning(false);
			getEnvironment().update();
		}
	}

	public Environment getEnvironment() {
		return environment;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}
}
