import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import zalrivio.image.GraphicsUtils;
import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;

/**
 * Grid cell with at most one occupant. Direction codes: 1 right, 2 left, 16 up, 32 down.
 */
public class MazeCell {
  protected Actor occupant;
  protected boolean openLeft;
  protected boolean openDown;
  protected boolean openUp;
  protected boolean openRight;
  protected int col;
  protected int row;
  protected int doorSide;
  protected boolean finished;

  /**
   * Shared by every cell and built once by the first cell constructed.
   */
  protected static Vector wallImages = null;
  public MazeCell(int col, int row) throws MobileGraphicException {
    this.setPosition(col, row);
    this.setOccupant(null);
    this.reset();
    this.loadWallImages();
  }

  /**
   * After a reset every side is open and no side has a wall until setOpen closes it.
   */
  public final void reset() {
    this.setOccupant(null);
    this.openRight = true;
    this.openUp = true;
    this.openDown = true;
    this.openLeft = true;
    this.doorSide = 0;
    this.setFinished(false);
  }

  public void stop() {
    this.setOccupant(null);
    this.setFinished(false);
  }

  public final void setOccupant(Actor occupant) {
    this.occupant = occupant;
  }

  public final void setDoorSide(int side) {
    this.doorSide = side;
  }

  public final int getCol() {
    return this.col;
  }

  public final int getRow() {
    return this.row;
  }

  public final boolean hasOccupant() {
    return (this.occupant != null);
  }

  public final void setFinished(boolean flag) {
    this.finished = flag;
  }

  public final boolean isFinished() {
    return this.finished;
  }

  public final void setPosition(int col, int row) {
    this.col = col;
    this.row = row;
  }

  /**
   * Edges are drawn one pixel inside the next cell's origin. The down edge is skipped on the last
   * row, and the right edge on the last column. Example: cellSize 21, row 2 puts
   * the down edge at originY + 62.
   */
  public void paint(Graphics g) {
    // 32: down, 1: right
    if (this.hasWall(32) && this.row < GameBoard.getBoardHeight() -
        1) {
      GraphicsUtils.drawImage( (Image) wallImages.elementAt(0),
                ScreenLayout.originX +
                ScreenLayout.cellSize * this.getCol(),
                ScreenLayout.originY +
                ScreenLayout.cellSize * (this.getRow() + 1) - 1, g);
    }
    if (this.hasWall(1) && this.col < GameBoard.getBoardWidth() -
        1) {
      GraphicsUtils.drawImage( (Image) wallImages.elementAt(1),
                ScreenLayout.originX +
                ScreenLayout.cellSize * (this.getCol() + 1) - 1,
                ScreenLayout.originY +
                ScreenLayout.cellSize * this.getRow(), g);
    }
  }

  /**
   * A side has a wall when it is closed and is not the side of a door.
   */
  public final boolean hasWall(int direction) {
    return ( (!this.isOpen(direction)) && this.doorSide != direction);
  }

  final void setOpen(int direction, boolean flag) {
    switch (direction) {
      case 1:
        this.openRight = flag;
        break;
      case 2:
        this.openLeft = flag;
        break;
      case 16:
        this.openUp = flag;
        break;
      case 32:
        this.openDown = flag;
        break;
    }
  }

  /**
   * Entering an occupied cell marks it finished. The previous occupant gets onCrash only after the
   * newcomer's setCell.
   */
  public synchronized void moveTo(Actor actor) {
    if (this.occupant != null) {
      this.setFinished(true);
      Actor otherActor = this.occupant;
      actor.setCell(this);
      otherActor.onCrash();
    } else {
      actor.setCell(this);
    }
  }

  /**
   * 51 is 1|2|16|32 and always reports open; unknown codes report closed.
   */
  public final boolean isOpen(int direction) {
    switch (direction) {
      case 1:
        return this.openRight;
      case 2:
        return this.openLeft;
      case 16:
        return this.openUp;
      case 32:
        return this.openDown;
      case 51: // all four directions
        return true;
    }
    return false;
  }

  /**
   * Collapses the sprite range to one point. Example: small layout, col 2, row 1 gives originX +
   * 42, originY + 21.
   */
  public final void updateBounds(ImageScroller sprite) {
    sprite.setRange(ScreenLayout.originX + this.getCol() *
                    ScreenLayout.cellSize + ScreenLayout.offsetX,
                    ScreenLayout.originY + this.getRow() *
                    ScreenLayout.cellSize + ScreenLayout.offsetY,
                    ScreenLayout.originX + this.getCol() *
                    ScreenLayout.cellSize + ScreenLayout.offsetX,
                    ScreenLayout.originY + this.getRow() *
                    ScreenLayout.cellSize + ScreenLayout.offsetY);
  }

  /**
   * paint reads these by index: 0 is the horizontal bar for down edges, 1 the vertical bar
   * for right edges.
   */
  private synchronized void loadWallImages() throws MobileGraphicException {
    if (wallImages == null) {
      wallImages = new Vector();
      wallImages.addElement(GraphicsUtils.createFilledImage(ScreenLayout.cellSize,
                                               ScreenLayout.borderSize,
                                               192));
      wallImages.addElement(GraphicsUtils.createFilledImage(ScreenLayout.borderSize,
                                               ScreenLayout.cellSize,
                                               192));
    }
  }
}
