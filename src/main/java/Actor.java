import java.util.Vector;

import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;

/**
 * Anything that walks the board: the player and the bugs. An actor stands in one cell and walks to
 * the next in one of the MazeCell directions (1 right, 2 left, 16 up, 32 down, 51 hold).
 *
 * @see Bug
 * @see Skuld
 */
public abstract class Actor {

	//The board all actors walk on
	protected static GameBoard game = null;

	//The animations, filled by the subclass; 0 walks facing right and 1 facing left
	protected Vector frames;

	//The animation in use
	protected ImageScroller frame;

	//The actor faces right
	protected boolean facingRight;

	//The direction of the walk in progress
	protected int pendingDir;

	//Alternates the walk sounds
	protected boolean stepToggle;

	//The state of the actor
	private int state;

	//The cell the actor stands in
	private MazeCell cell;

	//The start cell
	private int startCol;
	private int startRow;

	/**
     * Creates an actor with no frames.
     *
     * @throws MobileGraphicException     if the subclass cannot load its frames
     */
	public Actor() throws MobileGraphicException {
		this.frames = new Vector();
		this.facingRight = true;
	}

	/**
     * Runs one tick of the actor.
     */
	public abstract void update();

	public final ImageScroller getFrame(int index) {
		return (ImageScroller)this.frames.elementAt(index);
	}

	public final int getState() {
		return this.state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final MazeCell getCell() {
		return this.cell;
	}

	/**
     * Leaves the current cell, unless another actor has taken it, and stands in the given one.
     *
     * @param cell 		the new cell
     */
	public final void setCell(MazeCell cell) {
		if (this.cell != null && this.cell.occupant == this) {
			this.cell.setOccupant(null);
		}
		this.cell = cell;
		cell.setOccupant(this);
	}

	/**
     * Sets the start cell and stands the actor in it.
     */
	public void setPosition(int col, int row) {
		this.startCol = col;
		this.startRow = row;
		resetPosition();
	}

	/**
     * Stands the actor in its start cell, waiting (state 1), with its animation stopped.
     */
	public void resetPosition() {
		if (this.frame != null) {
			this.frame.reset();
		}
		this.frame = getFrame(0);
		this.facingRight = true;
		setCell(game.getCell(this.startCol, this.startRow));
		setState(1);
	}

	/**
     * True where the side of the cell is open; the board closes its edge.
     *
     * @param direction 		the direction of the move
     */
	public boolean canMove(int direction) {
		return this.cell.isOpen(direction);
	}

	/**
     * Starts the walk to the next cell (state 2); the cell is entered when the walk ends.
     *
     * @param direction 		the direction of the move
     */
	public void moveDirection(int direction) {
		MazeCell next = nextCell(direction);
		this.pendingDir = direction;
		this.frame = getFrame(this.facingRight ? 0 : 1);
		this.frame.setRange(cellX(this.cell), cellY(this.cell), cellX(next), cellY(next));
		this.frame.start();
		setState(2);
	}

	/**
     * Enters the next cell, which is where traps, the exit, the key and collisions act. Holding
     * position enters nothing.
     *
     * @param direction 		the direction of the move
     */
	public final void enterNextCell(int direction) {
		MazeCell next = nextCell(direction);
		if (next != this.cell) {
			next.moveTo(this);
		}
	}

	/**
     * Called when another actor enters this actor's cell: state 5 and the hit animation.
     */
	public void onCrash() {
		this.frame = TileBackground.getSharedTiles();
		this.cell.updateBounds(this.frame);
		this.frame.start();
		setState(5);
	}

	/**
     * The cell next to this one in the given direction; holding position gives this one.
     */
	protected final MazeCell nextCell(int direction) {
		int col = this.cell.getCol();
		int row = this.cell.getRow();
		switch (direction) {
			case 1: col++; break;
			case 2: col--; break;
			case 16: row--; break;
			case 32: row++; break;
		}
		return game.getCell(col, row);
	}

	protected static int cellX(MazeCell cell) {
		return ScreenLayout.originX + ScreenLayout.offsetX + cell.getCol() * ScreenLayout.cellSize;
	}

	protected static int cellY(MazeCell cell) {
		return ScreenLayout.originY + ScreenLayout.offsetY + cell.getRow() * ScreenLayout.cellSize;
	}
}
