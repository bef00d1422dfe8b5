/*
 * A fixed element that keeps Element's push, which does nothing and returns false, so it only
 * blocks walking and falling. Its icon must be registered under "brick" before construction.
 */
package be.velledex.blockdude.elements;

import be.velledex.blockdude.BlockDude;
import be.velledex.blockdude.Environment;

import java.io.IOException;

import org.featherboard.api.resources.ResourcePack;

/**
 * Blocker element
 * 
 */
public class Brick extends Element {

	public Brick(Environment environment, int x, int y) {
		super(environment, x, y, BlockDude.getResourcePack().getIconByName(
				"brick"));
	}

	public static void createGraphics(ResourcePack resourcePack)
			throws IOException {
		resourcePack.addIcon("brick",
				BlockDude.class.getResourceAsStream("/tiles/brick.png"));
	}
}
