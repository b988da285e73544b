/*
 * A one-item menu that lets the player pick a starting level and reports back to its listener.
 * Selecting stores the chosen value in the static selectedLevel and sends ID_LOAD. Backing out
 * sends the normal-exit id, which OpeningScreen, its listener there, treats as a plain return to
 * the title menu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import zalrivio.image.GraphicsUtils;
import zalrivio.menu.MenuCanvas;
import zalrivio.menu.MenuScreen;
import zalrivio.menu.SelectionListener;
import zalrivio.menu.TextRangeMenuItem;

public final class LevelSelectScreen
  extends MenuScreen {
  private SelectionListener listener;
  /**
   * Static, so the range item reopens at the last chosen level. It is 1-based, and OpeningScreen
   * subtracts one.
   */
  public static int selectedLevel = 1;

  public LevelSelectScreen(Display display, SelectionListener listener) {
    super(display, "Cancel");
    TextRangeMenuItem.setLabelFont(MenuCanvas.getLargeFont());
    TextRangeMenuItem.setSelectedColor(0x00484aec);
    this.listener = listener;
    this.thread.start();
  }

  public final void onSelect() {
    LevelSelectScreen.selectedLevel = ( (Integer)this.getItem(0).getValue()).
      intValue();
    // The listener reads selectedLevel, so it is set before the notification.
    this.listener.onSelect(ID_LOAD);
  }

  public final void onBack() {
    this.listener.onSelect(16711850);
  }

  public final void paint(Graphics g) {
    super.paint(g);
    g.setFont(getLargeFont());
    GraphicsUtils.drawCenteredChars("LOAD LEVEL".toCharArray(), largeFont, 0,
                                    getWidth(), 0x00f44a6a, g);
  }

  protected final void drawContent(Graphics g) {
    g.setColor(0x00fafec8);
    // Fills a layout-sized band centred on the canvas; a canvas 150 wide with layoutWidth 128
    // starts the band at x 11.
    g.fillRect( (getWidth() - ScreenLayout.layoutWidth) / 2, 0,
               ScreenLayout.layoutWidth, ScreenLayout.layoutHeight);
  }

  public final void populate() {
    this.addItem(new TextRangeMenuItem("LEVEL",
                                       50, selectedLevel, 1,
                                       GameBoard.LEVELS));
  }

  public final void dispose() {
    super.dispose();
    this.listener = null;
    System.gc();
  }

  public final static int ID_LOAD = 184549377;
}
