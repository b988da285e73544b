import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;
import zalrivio.image.Region;

/**
 * The player. His state drives the bugs: 1 waits for a key, 2 walks, 3 is the bugs' turn (a bug
 * sets 1 again), 5 dies, 6 has entered a trap and 9 has won the level.
 *
 * @see Bug
 */
public final class Skuld extends Actor {

	//The move taken from the keys, started on the next tick
	private int nextMove;

	/**
     * Creates the player with his walk frames, tiles 0 to 8 of the sprite sheet.
     *
     * @throws MobileGraphicException     if the sprite sheet cannot be loaded
     */
	public Skuld() throws MobileGraphicException {
		super();
		for (int i = 0; i < 2; i++) {
			this.frames.addElement(new ImageScroller(GameBoard.getSpriteSheet()));
			for (int n = 0; n < 9; n++) {
				getFrame(i).addFrame(new Region(n * ScreenLayout.tileSize, 0,
					ScreenLayout.tileSize, ScreenLayout.tileSize,
					i == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR));
			}
			getFrame(i).setSpeed(9);
		}
	}

	/**
     * Takes a move from the keys only while waiting for one. It starts on the next tick, after
     * every bug has seen the player waiting, since a bug clears its steps only then.
     *
     * @param direction 		the direction of the move, 51 holds position
     */
	public final void moveDirection(int direction) {
		synchronized (game) {
			if (getState() == 1) {
				this.nextMove = direction;
			}
		}
	}

	public final boolean canMove(int direction) {
		if (!super.canMove(direction)) {
			return false;
		}
		MazeCell next = nextCell(direction);
		return next == getCell() || !next.hasOccupant();
	}

	/**
     * Called by the exit: a Skuld moving out has won the level.
     */
	public final void setWon(boolean won) {
		if (won) {
			setState(9);
		}
	}

	/**
     * Per-tick state machine. A waiting Skuld starts the move taken from the keys, unless a wall,
     * the edge or a bug is in the way. A finished walk enters the next cell and hands the turn to
     * the bugs, unless the cell was a trap (6) or the exit (9). A trap plays the hit animation,
     * and when that ends the level starts again.
     */
	public final synchronized void update() {
		switch (getState()) {
			case 1:
				int direction = this.nextMove;
				this.nextMove = 0;
				if (direction != 0 && canMove(direction)) {
					if (direction == 1 || direction == 2) {
						this.facingRight = direction == 1;
					}
					game.countMove();
					super.moveDirection(direction);
				}
				break;
			case 2:
				if (!this.frame.isRunning()) {
					this.frame.reset();
					setState(3);
					enterNextCell(this.pendingDir);
				}
				break;
			case 6:
				onCrash();
				break;
			case 5:
				if (!this.frame.isRunning()) {
					game.restart();
				}
				break;
		}
	}

	/**
     * Draws the walk or hit animation while it runs, else the standing frame.
     *
     * @param g the Graphics object used to paint the player
     */
	public final void paint(Graphics g) {
		if (this.frame.isRunning()) {
			this.frame.render(g);
		} else if (getState() != 5) {
			getFrame(this.facingRight ? 0 : 1).drawFrameAt(0,
				cellX(getCell()), cellY(getCell()), g);
		}
	}
}
