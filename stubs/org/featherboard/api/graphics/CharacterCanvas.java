// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.graphics;

import org.featherboard.api.resources.ResourceIcon;

/**
 * A titled grid of icons, (0,0) at the top left
 */
public class CharacterCanvas {
	private final ResourceIcon[][] pixels;
	private String title = "";

	public CharacterCanvas(int width, int height) {
		pixels = new ResourceIcon[width][height];
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ResourceIcon getPixel(int x, int y) {
		return pixels[x][y];
	}

	public void drawPixel(int x, int y, ResourceIcon icon) {
		pixels[x][y] = icon;
	}
}
