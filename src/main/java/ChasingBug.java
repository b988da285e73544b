/*
 * An enemy that steps toward the player: horizontally toward the player's column first, vertically
 * toward the player's row only when that is blocked, and not at all (0) if neither works.
 */
import zalrivio.image.MobileGraphicException;

public final class ChasingBug extends Bug {
  public ChasingBug() throws MobileGraphicException {
    super();
    // Frames come from sprite sheet columns starting at 9.
    loadFrames(9);
  }

  protected final int chooseDirection() {
    int direction = 0;
    updateFacing();
    if (player.getCell().getCol() < this.getCell().getCol()) {
      direction = 2; // left
    } else if (player.getCell().getCol() > this.getCell().getCol()) {
      direction = 1; // right
    }
    if (!canMove(direction)) {
      if (player.getCell().getRow() < this.getCell().getRow()) {
        direction = 16; // up
      } else if (player.getCell().getRow() > this.getCell().getRow()) {
        direction = 32; // down
      }
    }
    return (canMove(direction) ? direction : 0);
  }
}
