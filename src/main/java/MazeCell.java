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
  protected Actor screen;
  protected boolean openLeft;
  protected boolean openDown;
  protected boolean openUp;
  protected boolean openRight;
  protected int col;
  protected int row;
  protected int pendingDirection;
  protected boolean finished;

  /**
   * Shared by every cell and built once by the first cell constructed.
   */
  protected static java.util.Vector arrowImages = null;
  public MazeCell(int col, int row) throws MobileGraphicException {
    this.setPosition(col, row);
    this.setScreen(null);
    this.reset();
    this.loadArrows();
  }

  /**
   * canMove treats an open flag as blocking, so after a reset no direction is movable until
   * setOpen clears a flag.
   */
  public final void reset() {
    this.setScreen(null);
    this.openRight = true;
    this.openUp = true;
    this.openDown = true;
    this.openLeft = true;
    this.pendingDirection = 0;
    this.setFinished(false);
  }

  public void stop() {
    this.setScreen(null);
    this.setFinished(false);
  }

  public final void setScreen(Actor screen) {
    this.screen = screen;
  }

  public final void setDirection(int direction) {
    this.pendingDirection = direction;
  }

  public final int getCol() {
    return this.col;
  }

  public final int getRow() {
    return this.row;
  }

  public final boolean hasScreen() {
    return (this.screen != null);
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
  public void paintArrows(Graphics g) {
    // 32: down, 1: right
    if (this.canMove(32) && this.row < GameBoard.getBoardHeight() -
        1) {
      GraphicsUtils.drawImage( (Image) arrowImages.elementAt(0),
                ScreenLayout.originX +
                ScreenLayout.cellSize * this.getCol(),
                ScreenLayout.originY +
                ScreenLayout.cellSize * (this.getRow() + 1) - 1, g);
    }
    if (this.canMove(1) && this.col < GameBoard.getBoardWidth() -
        1) {
      GraphicsUtils.drawImage( (Image) arrowImages.elementAt(1),
                ScreenLayout.originX +
                ScreenLayout.cellSize * (this.getCol() + 1) - 1,
                ScreenLayout.originY +
                ScreenLayout.cellSize * this.getRow(), g);
    }
  }

  /**
   * A direction is movable only when its flag is false and it differs from the pending direction.
   */
  public final boolean canMove(int direction) {
    return ( (!this.isOpen(direction)) && this.pendingDirection != direction);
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
    if (this.screen != null) {
      this.setFinished(true);
      Actor otherActor = this.screen;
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
   * paintArrows reads these by index: 0 is the horizontal bar for down edges, 1 the vertical bar
   * for right edges.
   */
  private synchronized void loadArrows() throws MobileGraphicException {
    if (arrowImages == null) {
      arrowImages = new Vector();
      arrowImages.addElement(GraphicsUtils.createFilledImage(ScreenLayout.cellSize,
                                               ScreenLayout.borderSize,
                                               192));
      arrowImages.addElement(GraphicsUtils.createFilledImage(ScreenLayout.borderSize,
                                               ScreenLayout.cellSize,
                                               192));
    }
  }
}
