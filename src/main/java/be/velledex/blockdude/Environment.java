/*
 * Holds one loaded level as a grid of elements indexed by x and y, with y counting up from the
 * bottom row. loadLevel parses a level string into that grid and records the dude and the camera
 * centre. draw() copies an 18 by 12 window of the grid onto the canvas, clamped to the level
 * bounds. Level changes build a new Environment and hand it to the game rather than changing this
 * one.
 */
package be.velledex.blockdude;

import be.velledex.blockdude.elements.Block;
import be.velledex.blockdude.elements.Brick;
import be.velledex.blockdude.elements.Door;
import be.velledex.blockdude.elements.Dude;
import be.velledex.blockdude.elements.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.featherboard.api.game.geometry.Point2D;
import org.featherboard.api.graphics.CharacterCanvas;
import org.featherboard.api.resources.ResourcePack;

public class Environment {
	/**
	 * The point the view follows when not panning; loadLevel sets it to the dude's location.
	 */
	private Point2D center = new Point2D(0f, 0f);
	/**
	 * Bottom-left grid cell of the visible window, recomputed from center on each draw unless
	 * panning is on.
	 */
	private Point2D pan = new Point2D(0f, 0f);
	private boolean panning = false;
	private Dude dude = null;
	private int width = 0;
	private int height = 0;
	/**
	 * Indexed [x][y], sized to the longest level row by the number of rows; cells with no element
	 * stay null.
	 */
	private Element[][] grid = null;
	private int level = 0;
	private BlockDude game = null;

	public Environment(BlockDude game, int width, int height) {
		setGame(game);
		setWidth(width);
		setHeight(height);
		grid = new Element[getWidth()][getHeight()];
	}

	/**
	 * Create the necessary graphics
	 * 
	 * @param resourcePack
	 *            Resource pack
	 * @throws IOException
	 */
	public static void createGraphics(ResourcePack resourcePack) throws IOException {
		resourcePack.addIcon("empty", BlockDude.class.getResourceAsStream("/tiles/empty.png"));
		Brick.createGraphics(resourcePack);
		Block.createGraphics(resourcePack);
		Dude.createGraphics(resourcePack);
		Door.createGraphics(resourcePack);
	}

	/**
	 * Check if a given location is valid
	 * 
	 * @param x
	 *            X-coordinate
	 * @param y
	 *            Y-coordinate
	 * @return Valid
	 */
	public boolean valid(int x, int y) {
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return false;
		}
		return true;
	}

	/**
	 * Out-of-range coordinates return null, so draw() renders cells beyond the level as empty.
	 */
	public Element get(int x, int y) {
		if (!valid(x, y)) {
			return null;
		}
		return grid[x][y];
	}

	/**
	 * Unlike get, this has no bounds check, so callers must pass coordinates for which valid() is
	 * true.
	 */
	public void set(int x, int y, Element element) {
		grid[x][y] = element;
	}

	/**
	 * Draw the environment on the canvas
	 * 
	 * @param canvas
	 *            Character canvas
	 */
	public void draw(CharacterCanvas canvas) {
		// Index 11 gets a finished title instead of a level number; every other title shows the
		// index plus one.
		if (level == 11) { // Last level
			canvas.setTitle("&lGame finished!");
		} else {
			canvas.setTitle("&lLevel " + (level + 1));
		}
		Point2D c = getCenter();
		if (pan == null || !panning) {
			// Offsets 9 and 6 are half the 18 by 12 window, so the centre cell sits in the middle
			// of the view.
			pan = new Point2D(c.getX() - 9, c.getY() - 6);
		}
		// Example: width 30 and centre x 25 give pan x 16; 16 + 18 = 34 > 30, so pan x becomes 12.
		// The upper clamp runs before the lower one, so a level narrower than 18 ends at 0. For
		// width 10, pan x is first set to -8 and then to 0.
		if (Math.ceil(pan.getX() + 18) > getWidth()) {
			pan.setX(getWidth() - 18);
		}
		if (Math.ceil(pan.getY() + 12) > getHeight()) {
			pan.setY(getHeight() - 12);
		}
		if (Math.floor(pan.getX()) < 0) {
			pan.setX(0);
		}
		if (Math.floor(pan.getY()) < 0) {
			pan.setY(0);
		}
		// Flooring keeps pan on whole cells, so getPixelX and getPixelY map the window onto grid
		// indices.
		pan.setX((float) Math.floor(pan.getX()));
		pan.setY((float) Math.floor(pan.getY()));

		for (int y = 0; y < 12; y++) {
			for (int x = 0; x < 18; x++) {
				// Grid y grows upward but canvas rows grow downward, so row y is drawn at canvas
				// row 11 - y.
				Element obj = get(x + pan.getPixelX(), y + pan.getPixelY());
				if (obj == null) {
					canvas.drawPixel(x, 12 - y - 1, BlockDude.getResourcePack().getIconByName("empty"));
				} else if (obj instanceof Brick) {
					obj.draw(canvas, x, 12 - y - 1);
				} else if (obj instanceof Block) {
					obj.draw(canvas, x, 12 - y - 1);
				} else if (obj instanceof Door) {
					obj.draw(canvas, x, 12 - y - 1);
				} else if (obj instanceof Dude) {
					obj.draw(canvas, x, 12 - y - 1);
				} else {
					canvas.drawPixel(x, 12 - y - 1, BlockDude.getResourcePack().getIconByName("empty"));
				}
			}
		}
	}

	/**
	 * Load a level from the game constants
	 * 
	 * @param game
	 *            BlockDude instance
	 * @param level
	 *            Level number
	 * @return Loaded environment
	 */
	public static Environment loadLevel(BlockDude game, int level) {
		// level must be a valid index into GameConstants.BLOCK_LEVELS.
		String str = GameConstants.BLOCK_LEVELS[level];

		List<Element> elems = new ArrayList<Element>();
		String[] rows = str.split("\n");
		// Rows may differ in length; the widest one sets the grid width, and shorter rows leave
		// their right-hand cells empty.
		int mcols = 0;
		for (int r = 0; r < rows.length; r++) {
			if (rows[r].length() > mcols) {
				mcols = rows[r].length();
			}
		}
		Environment env = new Environment(game, mcols, rows.length);
		env.level = level;
		Dude dude = null;
		for (int r = 0; r < rows.length; r++) {
			// The first text row is the top, so it gets the highest y.
			int y = rows.length - r - 1;
			char[] chars = rows[r].toCharArray();
			for (int x = 0; x < chars.length; x++) {
				Element o = null;
				if (chars[x] == '#') {
					o = new Brick(env, x, y);
				} else if (chars[x] == 'U' || chars[x] == 'u') {
					// Only the first U or u makes the dude; later ones, and any unrecognised
					// characters, leave the cell empty.
					if (dude == null) {
						dude = new Dude(env, x, y);
						o = dude;
						if (chars[x] == 'U') {
							dude.setFacing(true);
						}
						// With no dude in the level, center stays at the origin and getDude()
						// returns null.
						env.setCenter(dude.getLocation());
					}
				} else if (chars[x] == 'B') {
					o = new Block(env, x, y);
				} else if (chars[x] == 'D') {
					o = new Door(env, x, y);
				}
				if (o != null) {
					elems.add(o);
				}
			}
		}
		env.setDude(dude);

		// Elements are placed only after the full scan, because the grid size is fixed first by
		// the width pass.
		for (Element element : elems) {
			env.set(element.getX(), element.getY(), element);
		}
		return env;
	}

	/**
	 * Update the environment (re-draw)
	 */
	public void update() {
		getGame().forceUpdate();
	}

	/**
	 * Reload the current level
	 */
	public void resetLevel() {
		// The new environment replaces this one in the game, so this instance and its panning
		// state are dropped.
		game.setEnvironment(Environment.loadLevel(game, level));
		game.getEnvironment().update();
	}
	
	/**
	 * Load the next level
	 */
	public void nextLevel() {
		// Loads the following index; calling this on the last defined level would exceed the level
		// array.
		game.setEnvironment(Environment.loadLevel(game, level + 1));
		game.getEnvironment().update();
	}

	/**
	 * Pan the camera up
	 */
	public void moveUp() {
		// Because y counts upward, panning up raises pan y; draw() still clamps the result to the
		// level bounds.
		pan.setY(pan.getY() + 1);
		update();
	}

	/**
	 * Pan the camera left
	 */
	public void moveLeft() {
		pan.setX(pan.getX() - 1);
		update();
	}

	/**
	 * Pan the camera right
	 */
	public void moveRight() {
		pan.setX(pan.getX() + 1);
		update();
	}

	/**
	 * Pan the camera down
	 */
	public void moveDown() {
		// Lowers pan y by one; a value below 0 is reset to 0 on the next draw.
		pan.setY(pan.getY() - 1);
		update();
	}

	public boolean isPanning() {
		return panning;
	}

	public Dude getDude() {
		return dude;
	}

	public void setDude(Dude dude) {
		this.dude = dude;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Point2D getCenter() {
		return center;
	}

	public void setPanning(boolean panning) {
		this.panning = panning;
	}

	public void setCenter(Point2D center) {
		this.center = center;
	}

	public BlockDude getGame() {
		return game;
	}

	public void setGame(BlockDude game) {
		this.game = game;
	}
}
