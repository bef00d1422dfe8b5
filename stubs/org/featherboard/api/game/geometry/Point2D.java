// Stand-in for the host program's game API: not the real host, just enough for the game to run.
package org.featherboard.api.game.geometry;

/**
 * A point with float coordinates
 */
public class Point2D {
	private float x;
	private float y;

	public Point2D() {
	}

	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getPixelX() {
		return (int) Math.floor(x);
	}

	public int getPixelY() {
		return (int) Math.floor(y);
	}
}
