/*
 * Runs enemy behaviour as a per-tick state machine. update reads the bug's own state and, while
 * waiting, the shared player's state, then starts chase, step, finish or hit animations; paintBug
 * draws the matching scroller. Subclasses supply chooseDirection and call loadFrames and
 * initSounds to build five scrollers and two walk sounds. setPlayer must run before update or
 * paintBug. The static busy flag links all bugs: it is raised while a bug steps, which keeps idle
 * bugs from returning to WAIT until a finished walk clears it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;
import zalrivio.image.Region;
import zalrivio.sound.SoundPlayerException;
import zalrivio.util.BoundedRandom;

/**
 * Base for enemies. The static player is the one whose state drives every bug; busy and random
 * are shared by all bugs.
 */
public abstract class Bug extends Actor {
  /**
   * initRandom runs in every constructor but creates the shared generator only once.
   */
  public Bug() throws MobileGraphicException {
    super();
    initRandom();
  }

  /**
   * Every placement also resets per-bug state, so a moved bug starts blocked, with a fresh wait
   * limit and no counted steps.
   */
  public final void setPosition(int col, int row) {
    super.setPosition(col, row);
    resetState();
  }

  /**
   * Same reset as setPosition, run after the base class restores the position.
   */
  public final void resetPosition() {
    super.resetPosition();
    resetState();
  }

  protected final void resetState() {
    this.setBlocked(true);
    this.stepCount = 0;
    this.resetWait();
  }

  /**
   * Only a move the base class allows plays a sound. The toggle alternates the two walk sound
   * names, so consecutive steps switch between them.
   */
  public final void moveDirection(int direction) {
    if (this.canMove(direction)) {
      SwitchOnMain.playSound( (this.stepToggle ? "BugWalk_1" : "BugWalk_2"));
      this.stepToggle = !this.stepToggle;
      super.moveDirection(direction);
    }
  }

  /**
   * The cell coordinates are saved before the base handler runs, because the HIT branch of update
   * later clears the finished flag of that same cell. MazeCell.moveTo sets that flag when an actor
   * enters an occupied cell.
   */
  public final void onCrash() {
    this.savedCol = this.getCell().getCol();
    this.savedRow = this.getCell().getRow();
    super.onCrash();
  }

  public final synchronized void update() {
    switch (this.getState()) {
      case STATE_WAIT:
        // reacts to the state of the player
        switch (player.getState()) {
          // Each tick with the player in state 1 counts toward waitLimit. With a limit of 80,
          // ticks 1 to 81 raise waitCount to 81, and the 82nd tick starts the chase.
          case 1:
            if (this.waitCount > this.waitLimit) {
              this.startChase();
            } else {
              this.waitCount++;
            }
            // Clearing stepCount gives the next state-3 phase its full two steps.
            this.stepCount = 0;
            break;
          case 2:
            if (this.getState() == STATE_CHASE) {
              this.stopChase();
            }
            break;
          case 3:
            if (this.getState() == STATE_CHASE) {
              this.stopChase();
            }
            // Two steps are taken per phase: stepCount 0 and 1 each move, and on the third visit
            // the player is put back into state 1.
            if (this.stepCount == 2) {
              player.setState(1);
              this.stepCount = 0;
              break;
            }
            this.stepCount++;
            int direction = this.chooseDirection();
            if (direction != 0) {
              // busy is raised before moving; the walk branch clears it when its frame stops.
              this.setBusy(true);
              this.moveDirection(direction);
            } else {
              // With no usable direction the bug goes IDLE, and it returns to WAIT only once busy
              // is false.
              this.setState(STATE_IDLE);
            }
            break;
          case 9:
            if (this.getState() == STATE_CHASE) {
              this.stopChase();
            }
            // The finish animation always uses the right-facing scroller, placed on the current
            // cell and set to speed 10 before it starts.
            this.frame = this.getFrame(RIGHT_FINISH);
            this.getCell().updateBounds(this.frame);
            this.frame.setSpeed(10);
            this.setState(STATE_FINISH);
            this.frame.start();
            break;
        }
        break;
      case STATE_FINISH:
        // Once the frame has stopped, nextLevel is requested on every tick; its exceptions are
        // ignored.
        if (!this.frame.isRunning()) {
          try {
            game.nextLevel();
          } catch (Exception e) {}
        }
        break;
      case STATE_CHASE:
        // The chase continues only while the frame runs and the player is in state 1; otherwise
        // it falls back to WAIT with a new limit.
        if (this.frame.isRunning() && player.getState() == 1) {
          break;
        }
        this.stopChase();
        break;
      case STATE_HIT:
        // When the hit animation ends, the finished flag of the cell saved in onCrash is cleared;
        // the bug's state is not changed here.
        if (!this.frame.isRunning()) {
          this.frame.reset();
          game.getCell(this.savedCol, this.savedRow).setFinished(false);
          return;
        }
        break;
      case STATE_WALK:
        // When the walk animation ends, the bug returns to WAIT, releases busy for every bug and
        // then enters the cell in pendingDir.
        if (!this.frame.isRunning()) {
          this.frame.reset();
          this.setState(STATE_WAIT);
          this.setBusy(false);
          this.enterNextCell(this.pendingDir);
        }
        break;
      case STATE_IDLE:
        if (!busy) {
          this.setState(STATE_WAIT);
        }
        break;
    }
  }

  public final void paintBug(Graphics g) {
    // Animated states draw their running scroller. WAIT and IDLE draw frame 0 of the facing wait
    // scroller at the cell's pixel origin; for example, cellSize 21, col 2 and offsets 0 give x =
    // originX + 42.
    switch (this.getState()) {
      case STATE_CHASE:
      case STATE_FINISH:
      case STATE_HIT:
      case STATE_WALK:
        this.frame.render(g);
        break;
      case STATE_WAIT:
        // A waiting bug is not drawn while its cell is marked finished.
        if (!getCell().isFinished()) {
          getFrame(this.facingRight ? RIGHT_WAIT
                : LEFT_WAIT).drawFrameAt(0,
              ScreenLayout.originX + ScreenLayout.offsetX +
              getCell().getCol() * ScreenLayout.cellSize,
              ScreenLayout.originY + ScreenLayout.offsetY +
              getCell().getRow() * ScreenLayout.cellSize, g);
        }
        break;
      case STATE_IDLE:
        getFrame(
          this.facingRight ? RIGHT_WAIT : LEFT_WAIT).drawFrameAt(0,
            ScreenLayout.originX + ScreenLayout.offsetX +
            getCell().getCol() * ScreenLayout.cellSize,
            ScreenLayout.originY + ScreenLayout.offsetY +
            getCell().getRow() * ScreenLayout.cellSize, g);
        break;
    }
  }

  /**
   * Returns a direction code, or 0 when no move is possible, which update treats as going idle.
   */
  protected abstract int chooseDirection();

  public static void setPlayer(Skuld player) {
    Bug.player = player;
  }

  public final void setBlocked(boolean flag) {
    this.blocked = flag;
  }

  public final boolean isBlocked() {
    return this.blocked;
  }

  /**
   * Static and shared, so a step by any bug holds every idle bug in IDLE.
   */
  protected synchronized static void setBusy(boolean flag) {
    Bug.busy = flag;
  }

  protected final void resetWait() {
    // Each call draws a new limit of 50 plus random.nextBelow(100) ticks, so bugs start chasing at
    // different times.
    this.waitLimit = 50 + Bug.random.nextBelow(100);
    this.waitCount = 0;
  }

  protected final void updateFacing() {
    // A bug in the same column as the player faces right.
    this.facingRight =
      player.getCell().getCol() >= this.getCell().getCol();
  }

  /**
   * Synchronized, so bugs constructed on different threads still share one generator.
   */
  private static synchronized void initRandom() {
    if (Bug.random == null) {
      Bug.random = new BoundedRandom();
    }
  }

  private void startChase() {
    // The chase direction is fixed when the chase starts, from facingRight as last set by
    // updateFacing.
    this.frame = this.getFrame(this.facingRight ? RIGHT_CHASE : LEFT_CHASE);
    this.getCell().updateBounds(this.frame);
    this.frame.start();
    this.setState(STATE_CHASE);
  }

  private void stopChase() {
    this.frame.reset();
    this.setState(STATE_WAIT);
    // Each end of a chase draws a new wait limit and restarts the count.
    this.resetWait();
  }

  /**
   * Builds five scrollers in the order of the RIGHT_WAIT to LEFT_CHASE constants (0 to 4), taking
   * tiles from sheet row 0 at column offset index. For ChasingBug (index 9), wait uses columns 9
   * to 11, finish uses 12 to 14 and then 27 to 30, and chase uses 9 and then 15 to 17. The left
   * variants mirror the same tiles.
   */
  protected final synchronized void loadFrames(int index) throws
      MobileGraphicException {
    for (int i = 0; i < 5; i++) {
      this.frames.addElement(new ImageScroller(GameBoard.getSpriteSheet()));
      getFrame(i).setMode(2);
    }
    for (int i = 0; i < 3; i++) {
      getFrame(RIGHT_WAIT).addFrame(new Region(
          (i + index) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
          ScreenLayout.tileSize));
    }
    getFrame(RIGHT_WAIT).setSpeed(10);
    for (int i = 0; i < 3; i++) {
      getFrame(LEFT_WAIT).addFrame(new Region(
          (i + index) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
          ScreenLayout.tileSize, Sprite.TRANS_MIRROR));
    }
    getFrame(LEFT_WAIT).setSpeed(10);
    for (int i = 0; i < 3; i++) {
      getFrame(RIGHT_FINISH).addFrame(new Region(
          (i + index + 3) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
          ScreenLayout.tileSize));
    }
    // These four finish tiles do not depend on index, so every bug type shares them.
    for (int i = 0; i < 4; i++) {
      getFrame(RIGHT_FINISH).addFrame(new Region(
          (i + 27) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
          ScreenLayout.tileSize));
    }
    getFrame(RIGHT_FINISH).setTicksPerFrame(2);
    getFrame(RIGHT_CHASE).addFrame(new Region(
        (0 + index) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
        ScreenLayout.tileSize));
    for (int i = 6; i < 9; i++) {
      getFrame(RIGHT_CHASE).addFrame(new Region(
          (i + index) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
          ScreenLayout.tileSize));
    }
    getFrame(RIGHT_CHASE).setSpeed(5);
    getFrame(RIGHT_CHASE).setTicksPerFrame(2);
    getFrame(LEFT_CHASE).addFrame(new Region(
        (0 + index) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
        ScreenLayout.tileSize, Sprite.TRANS_MIRROR));
    for (int i = 6; i < 9; i++) {
      getFrame(LEFT_CHASE).addFrame(new Region(
          (i + index) * ScreenLayout.tileSize, 0, ScreenLayout.tileSize,
          ScreenLayout.tileSize, Sprite.TRANS_MIRROR));
    }
    getFrame(LEFT_CHASE).setSpeed(5);
    getFrame(LEFT_CHASE).setTicksPerFrame(2);
  }

  protected final void initSounds() {
    // Loading is skipped when BugWalk_1 is already registered, so only the first bug loads. Both
    // names come from the same file so moveDirection can alternate them. A load failure is only
    // printed.
    if (!SwitchOnMain.getSoundPlayer().isLoaded("BugWalk_1")) {
      try {
        SwitchOnMain.getSoundPlayer().load("/sounds/walk_bug.amr", "BugWalk_1",
                                           1);
        SwitchOnMain.getSoundPlayer().load("/sounds/walk_bug.amr", "BugWalk_2",
                                           1);
      } catch (SoundPlayerException e) {
        System.out.println(e + " [cannot load sound for Bugs]");
      }
    }
  }

  public final static int STATE_WAIT = 1;
  public final static int STATE_WALK = 2;
  public final static int STATE_HIT = 5;
  public final static int STATE_IDLE = 3;
  public final static int STATE_FINISH = 8;
  public final static int STATE_CHASE = 4;
  /**
   * Scroller indices; they must match the order in which loadFrames appends the scrollers.
   */
  public final static int RIGHT_WAIT = 0;
  public final static int LEFT_WAIT = 1;
  public final static int RIGHT_CHASE = 3;
  public final static int LEFT_CHASE = 4;
  public final static int RIGHT_FINISH = 2;
  /**
   * Shared by all bugs and read in update, paintBug, updateFacing and chooseDirection without null
   * checks.
   */
  protected static Skuld player = null;
  protected static BoundedRandom random = null;
  protected static boolean busy = false;
  protected boolean blocked;
  /**
   * Ticks spent waiting with the player in state 1, compared against waitLimit.
   */
  protected int waitCount;
  protected int waitLimit;
  /**
   * Steps taken in the current player-state-3 phase, from 0 to 2.
   */
  protected int stepCount;
  /**
   * Cell saved by onCrash, whose finished flag is cleared when the hit animation ends.
   */
  protected int savedCol;
  protected int savedRow;
}
