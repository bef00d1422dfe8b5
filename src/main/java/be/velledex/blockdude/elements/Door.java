/*
 * The level's exit. When the dude walks into it, or lands on it while falling, its push is called
 * and the environment advances to the next level.
 */
package be.velledex.blockdude.elements;

import be.velledex.blockdude.BlockDude;
import be.velledex.blockdude.Environment;

import java.io.IOException;

import org.featherboard.api.resources.ResourcePack;

/**
 * Element representing the end point
 * 
 */
public class Door extends Element {

	public Door(Environment environment, int x, int y) {
		super(environment, x, y, BlockDude.getResourcePack().getIconByName(
				"door"));
	}

	public static void createGraphics(ResourcePack resourcePack)
			throws IOException {
		resourcePack.addIcon("door",
				BlockDude.class.getResourceAsStream("/tiles/door.png"));
	}

	/**
	 * Returns false because the door never moves; its only effect is telling the environment to
	 * load the next level.
	 */
	@Override
	public boolean push() {
		getEnvironment().nextLevel(); // Show next level
		return false;
	}
}
