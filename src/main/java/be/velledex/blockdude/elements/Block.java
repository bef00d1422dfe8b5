/*
 * A grid element the dude can pick up and carry. The constructor fetches the icon named "block"
 * from BlockDude's resource pack, so createGraphics must register that name first.
 */
package be.velledex.blockdude.elements;

import be.velledex.blockdude.BlockDude;
import be.velledex.blockdude.Environment;

import java.io.IOException;

import org.featherboard.api.resources.ResourcePack;

/**
 * Moveable block
 * 
 */
public class Block extends Element {
	public Block(Environment environment, int x, int y) {
		super(environment, x, y, BlockDude.getResourcePack().getIconByName(
				"block"));
	}

	public static void createGraphics(ResourcePack resourcePack)
			throws IOException {
		resourcePack.addIcon("block",
				BlockDude.class.getResourceAsStream("/tiles/block.png"));
	}
}
