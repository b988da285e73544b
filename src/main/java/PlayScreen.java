/*
 * A board cell that shows a looping three-tile animation and marks the player as having won when
 * the player enters it.
 */
import javax.microedition.lcdui.Graphics;

import zalrivio.image.ImageScroller;
import zalrivio.image.MobileGraphicException;
import zalrivio.image.Region;

public final class PlayScreen extends Scene {

  public PlayScreen() throws MobileGraphicException {
    super(0, 0);
  }

  public final void initLayout(int col, int row) {
    this.setPosition(col, row);
    // setPosition must come first, because updateBounds computes the sprite range from the cell
    // position.
    updateBounds(this.sprite);
    this.sprite.setLooping(true);
    this.sprite.start();
  }

  public final synchronized void moveTo(Actor actor) {
    if (actor instanceof Skuld) {
      ((Skuld)actor).setWon(true);
    }
    super.moveTo(actor);
  }

  public final void paint(Graphics g) {
    // The animation is drawn only while it runs; the base paint runs in every case.
    if (this.sprite.isRunning()) {
      this.sprite.render(g);
    }
    super.paint(g);
  }

  public final void resetSprite() {
    this.sprite.reset();
  }

  protected final synchronized void loadImages() throws MobileGraphicException {
    this.sprite = new ImageScroller(GameBoard.getSpriteSheet());
    for (int i = 0; i < 3; i++) {
      // Tiles come from sheet columns 33 to 35, which gives x 660, 680 and 700 with tileSize 20.
      this.sprite.addFrame(new Region(ScreenLayout.tileSize * (33 + i), 0,
                                      ScreenLayout.tileSize,
                                      ScreenLayout.tileSize));
    }
    this.sprite.setMode(2);
    this.sprite.setTicksPerFrame(5);
  }
}
