/*
 * The player element on the level grid, where y + 1 is up. Walking, climbing and dropping all go
 * through walkTo, which moves the dude, lets him fall and then keeps any carried block in the cell
 * above his head. grabBlock picks up or puts down a block in front of him. facing picks both the
 * icon and the side that climbing and grabbing act on.
 */
package be.velledex.blockdude.elements;

import be.velledex.blockdude.BlockDude;
import be.velledex.blockdude.Environment;

import java.io.IOException;

import org.featherboard.api.graphics.CharacterCanvas;
import org.featherboard.api.resources.ResourcePack;

/**
 * Element for player
 * 
 */
public class Dude extends Element {

	/**
	 * true means facing right (dx = +1); false means left (dx = -1).
	 */
	private boolean facing = false; // Idle = left
	/**
	 * The block held above the dude's head at (x, y + 1), or null when his hands are empty.
	 */
	private Block carry = null;

	public Dude(Environment environment, int x, int y) {
		// The icon is null because draw picks the left or right icon from facing.
		super(environment, x, y, null);

	}

	public static void createGraphics(ResourcePack resourcePack)
			throws IOException {
		resourcePack.addIcon("dudeLeft",
				BlockDude.class.getResourceAsStream("/tiles/dudeLeft.png"));
		resourcePack.addIcon("dudeRight",
				BlockDude.class.getResourceAsStream("/tiles/dudeRight.png"));
	}

	@Override
	public void draw(CharacterCanvas canvas, int x, int y) {
		canvas.drawPixel(x, y,
				facing ? BlockDude.getResourcePack().getIconByName("dudeRight")
						: BlockDude.getResourcePack().getIconByName("dudeLeft"));
	}

	public void moveRight() {
		setFacing(true);
		walkTo(getX() + 1, getY());
	}

	public void moveLeft() {
		setFacing(false);
		walkTo(getX() - 1, getY());
	}

	public void moveUp() {
		int dx = (facing ? 1 : -1);

		// He can only climb onto something in front of him; the cell above his head must be empty
		// or hold his own block. When carrying, the cell at (x + dx, y + 2) must also be free for
		// the block to end up above him.
		if (getEnvironment().get(getX() + dx, getY()) != null) {
			if (getEnvironment().get(getX(), getY() + 1) == null
					|| getEnvironment().get(getX(), getY() + 1) == carry) {
				if (carry == null
						|| getEnvironment().get(getX() + dx, getY() + 2) == null) {
					walkTo(getX() + dx, getY() + 1);
				}
			}
		}
	}

	private void walkTo(int x, int y) {
		if (getEnvironment().valid(x, y)) {
			// An empty target cell means he moves there and falls. An occupied one is pushed
			// instead, which is how a Door gets triggered.
			if (getEnvironment().get(x, y) == null) {
				moveTo(x, y);
				fall();

				if (carry != null) {
					// The carried block follows to (x, y + 1) and falls onto him. If that cell is
					// blocked or off the grid, the block drops where it is and is let go.
					if (getEnvironment().valid(x, y + 1)
							&& getEnvironment().get(x, y + 1) == null) {
						carry.moveTo(x, y + 1);
						carry.fall();
					} else {
						carry.fall();
						carry = null;
					}
				}
			} else {
				getEnvironment().get(x, y).push();
			}
		}
		redraw();
		if (carry != null) {
			carry.redraw();
		}
	}

	public void grabBlock() {
		int dx = (facing ? 1 : -1);

		// While carrying, the block is put down in front at (x + dx, y + 1) if that cell is free.
		// Otherwise he grabs a Block in front, but only if nothing sits on it and the space above
		// his head is empty.
		if (carry != null) {
			if (getEnvironment().valid(getX() + dx, getY() + 1)
					&& getEnvironment().get(getX() + dx, (getY() + 1)) == null) {
				carry.moveTo(getX() + dx, getY() + 1);
				carry.fall();
				carry = null;
			}
		} else if (getEnvironment().get(getX() + dx, getY()) != null
				&& getEnvironment().get(getX() + dx, (getY() + 1)) == null
				&& getEnvironment().get(getX(), getY() + 1) == null) {
			Element obj = getEnvironment().get(getX() + dx, getY());
			if (obj instanceof Block) {
				carry = (Block) obj;
				carry.moveTo(getX(), getY() + 1);
				carry.fall();
			}
		}

		redraw();
		if (carry != null) {
			carry.redraw();
		}
	}

	public boolean isFacing() {
		return facing;
	}

	public void setFacing(boolean facing) {
		this.facing = facing;
	}
}
