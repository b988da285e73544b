import zalrivio.image.MobileGraphicException;

/**
 * A bug that chases its target, trying to
 * reach the target row first.
 *
 * @see Bug
 */
public final class ChaseMove extends Bug {

    /**
     * Creates and initializes a new bug.
     *
     * @throws MobileGraphicException     if an error occurs loading the
     *         bug sprite
     */
    public ChaseMove() throws MobileGraphicException {
		loadFrames(18);
	}

	/**
     * Choose the next move.
     *
     * Returns 0 if the bug cannot move.
     */
    protected final int chooseDirection() {

		//Face the player
		updateFacing();

		int direction = 0;

		//Look up (16) or down (32) toward the target row
		if (player.getCell().getRow() < getCell().getRow()) {
			// Rows are compared first, so a vertical step toward the target is preferred. Columns
			// are tried only when that step is blocked.
			direction = 16;
		}else if (player.getCell().getRow() > getCell().getRow()) {
			direction = 32;
		}

		//Otherwise look left (2) or right (1) toward the target column
		if (!this.canMove(direction)) {
			if (player.getCell().getCol() < getCell().getCol()) {
				direction = 2;
			}else if (player.getCell().getCol() > getCell().getCol()) {
				direction = 1;
			}
		}

		// When the target shares both row and column, direction stays 0, and 0 is returned either
		// way.
		if (!this.canMove(direction)) {
			return 0;
		}
		return direction;
    }
}
