// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.resources;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.featherboard.api.game.Game;

/**
 * A game's icons by name
 */
public class ResourcePack {
	private final Map<String, ResourceIcon> icons = new HashMap<String, ResourceIcon>();

	public ResourcePack(Game<?> game, int version) {
	}

	/**
	 * Read an image and register it as an icon
	 * 
	 * @throws IOException
	 *             when the stream is null or holds no image
	 */
	public void addIcon(String name, InputStream image) throws IOException {
		if (image == null) {
			throw new IOException("No image for icon " + name);
		}
		BufferedImage read = ImageIO.read(image);
		if (read == null) {
			throw new IOException("Not an image: icon " + name);
		}
		icons.put(name, new ResourceIcon(name, read));
	}

	public ResourceIcon getIconByName(String name) {
		return icons.get(name);
	}
}
