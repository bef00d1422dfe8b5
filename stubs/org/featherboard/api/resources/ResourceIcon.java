// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.resources;

import java.awt.image.BufferedImage;

/**
 * A named image
 */
public class ResourceIcon {
	private final String name;
	private final BufferedImage image;

	public ResourceIcon(String name, BufferedImage image) {
		this.name = name;
		this.image = image;
	}

	public String getName() {
		return name;
	}
}
