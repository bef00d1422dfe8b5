package be.velledex.blockdude.elements;

import be.velledex.blockdude.Environment;

import org.featherboard.api.game.geometry.Point2D;
import org.featherboard.api.graphics.CharacterCanvas;
import org.featherboard.api.resources.ResourceIcon;

/**
 * Classes representing elements of the environment
 * 
 */
public class Element {
	private Point2D location = new Point2D();
	private ResourceIcon icon = null;
	private Environment environment = null;

	/**
	 * Dude passes a null icon and overrides draw to pick its own.
	 */
	public Element(Environment environment, int x, int y, ResourceIcon icon) {
		setIcon(icon);
		setEnvironment(environment);
		setLocation(new Point2D(x, y));
	}

	/**
	 * Get the X location (pixel based)
	 * 
	 * @return x coordinate
	 */
	public int getX() {
		return getLocation().getPixelX();
	}

	/**
	 * Get the Y location (pixel based)
	 * 
	 * @return y coordinate
	 */
	public int getY() {
		return getLocation().getPixelY();
	}

	/**
	 * Get the location of the element
	 * 
	 * @return Point
	 */
	public Point2D getLocation() {
		return location;
	}

	/**
	 * Set the location of the element
	 * 
	 * @param point
	 *            Point
	 */
	public void setLocation(Point2D point) {
		this.location = point;
	}

	/**
	 * Draw this element
	 * 
	 * @param canvas
	 *            CharacterCanvas to draw on
	 * @param x
	 *            coordinate
	 * @param y
	 *            coordinate
	 */
	public void draw(CharacterCanvas canvas, int x, int y) {
		canvas.drawPixel(x, y, getIcon());
	}

	/**
	 * Make this item fall
	 */
	public void fall() {
		// Moves down one cell at a time (down is y - 1) until the cell below is off the grid or
		// taken. The dude then pushes whatever he rests on, even if he did not move, so his landing
		// on a Door triggers it; a block landing there does not.
		while (getEnvironment().valid(getX(), getY() - 1)
				&& getEnvironment().get(getX(), getY() - 1) == null) {
			moveTo(getX(), getY() - 1);
		}

		if (this instanceof Dude && getEnvironment().get(getX(), getY() - 1) != null) {
			getEnvironment().get(getX(), getY() - 1).push();
		}
	}

	/**
	 * When something hits this element
	 * 
	 * @return moved
	 */
	public boolean push() {
		return false;
	}

	/**
	 * Walk to position
	 * 
	 * @param x
	 *            coordinate
	 * @param y
	 *            coordinate
	 */
	public void moveTo(int x, int y) {
		// The old cell must be cleared before the location changes. In the other order the new
		// cell would be wiped instead, and a move to the current cell still ends with it set.
		getEnvironment().set(getX(), getY(), null);
		getLocation().setX(x);
		getLocation().setY(y);
		getEnvironment().set(getX(), getY(), this);
	}

	/**
	 * Redraw this component
	 */
	public void redraw() {
		getEnvironment().update();
	}

	/**
	 * Get icon
	 * 
	 * @return ResourceIcon
	 */
	public ResourceIcon getIcon() {
		return icon;
	}

	/**
	 * Set icon
	 * 
	 * @param icon
	 *            ResourceIcon
	 */
	public void setIcon(ResourceIcon icon) {
		this.icon = icon;
	}

	/**
	 * Get parent environment
	 * 
	 * @return Environment
	 */
	public Environment getEnvironment() {
		return environment;
	}

	/**
	 * Set parent environment
	 * 
	 * @param environment
	 *            Environment
	 */
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}
}
